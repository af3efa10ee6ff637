/*
 * Converts values between boxed, primitive, String and BigDecimal types, and looks up a class's
 * fields together with their bean-style getters and setters. getField, getGetter and getSetter
 * share one lazy path: the first lookup for a class runs cacheAccessors, which walks the class
 * hierarchy through getFields and stores three maps keyed by class name. Later lookups only read
 * those maps. Only fields that have both a public getter and a matching setter are stored, so the
 * three maps hold the same field names.
 */
package android.framework.util;

import android.framework.exception.ErrorLogger;
import android.framework.exception.FrameworkException;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.HashMap;

public class ReflectUtil
{
	/**
	 * Maps a class name to a map from field name to Field. The lookup methods check for a key here
	 * to decide whether a class has already been cached.
	 */
	private static final HashMap<String, HashMap<String, Field>> fieldCache = new HashMap<String, HashMap<String, Field>>();

	private static final HashMap<String, HashMap<String, Method>> getterCache = new HashMap<String, HashMap<String, Method>>();

	private static final HashMap<String, HashMap<String, Method>> setterCache = new HashMap<String, HashMap<String, Method>>();

	/**
	 * Returns value unchanged when its runtime class already equals clazz or is the wrapper for a
	 * primitive clazz. Any value converts to String through toString, and Strings parse into int,
	 * float, double or BigDecimal. For example, "12" to int.class gives Integer 12, while "" or
	 * "12a" throws FrameworkException. Any other pair, such as Long to int, throws
	 * FrameworkException naming both simple class names, and a null value fails at getClass. Every
	 * failure leaves through sneakyThrow without being wrapped.
	 */
	public static Object convertValue(Class<?> clazz, Object value) throws FrameworkException
	{
		try
		{
			Class<?> sourceClass = value.getClass();

			if (sourceClass == clazz || (sourceClass == Integer.class && clazz == int.class)
					|| (sourceClass == Double.class && clazz == double.class) || (sourceClass == Float.class && clazz == float.class)
					|| (sourceClass == Short.class && clazz == short.class) || (sourceClass == Boolean.class && clazz == boolean.class)
					|| (sourceClass == Long.class && clazz == long.class))
			{
				/* 类型一致，无需转换 */
			}
			else if (clazz == String.class)
			{
				value = value.toString();
			}
			else if (sourceClass == String.class && (clazz == int.class || clazz == Integer.class))
			{
				String str = (String) value;
				if (StringUtil.isEmpty(str))
				{
					throw new FrameworkException("值不能为空");
				}
				try
				{
					value = Integer.parseInt(str);
				}
				catch (Exception e)
				{
					throw new FrameworkException("存在非数字字符");
				}
			}
			else if (sourceClass == String.class && (clazz == float.class || clazz == Float.class))
			{
				String str = (String) value;
				if (StringUtil.isEmpty(str))
				{
					throw new FrameworkException("值不能为空");
				}
				try
				{
					value = Float.parseFloat(str);
				}
				catch (Exception e)
				{
					throw new FrameworkException("存在非数字字符");
				}
			}
			else if (sourceClass == String.class && (clazz == double.class || clazz == Double.class))
			{
				String str = (String) value;
				if (StringUtil.isEmpty(str))
				{
					throw new FrameworkException("值不能为空");
				}
				try
				{
					value = Double.parseDouble(str);
				}
				catch (Exception e)
				{
					throw new FrameworkException("存在非数字字符");
				}
			}
			else if (sourceClass == String.class && clazz == BigDecimal.class)
			{
				String str = (String) value;
				if (StringUtil.isEmpty(str))
				{
					throw new FrameworkException("值不能为空");
				}
				try
				{
					value = new BigDecimal(str);
				}
				catch (Exception e)
				{
					throw new FrameworkException("存在非数字字符");
				}
			}
			else if ((sourceClass == float.class || sourceClass == Float.class) && clazz == BigDecimal.class)
			{
				value = BigDecimal.valueOf((float) value);
			}
			else if ((sourceClass == double.class || sourceClass == Double.class) && clazz == BigDecimal.class)
			{
				value = BigDecimal.valueOf((double) value);
			}
			else if ((sourceClass == int.class || sourceClass == Integer.class) && clazz == BigDecimal.class)
			{
				// Uses the int constructor, so Integer 7 becomes BigDecimal 7 with scale 0.
				value = new BigDecimal((int) value);
			}
			else
			{
				throw new FrameworkException("未处理的转换：" + value.getClass().getSimpleName() + " -> " + clazz.getSimpleName());
			}

			return value;
		}
		catch (Throwable ex)
		{
			throw sneakyThrow(ex);
		}
	}

	/**
	 * 获取一个类的字段
	 *
	 * @param clazz
	 * @param name
	 * @return
	 */
	public static Field getField(Class<?> clazz, String name)
	{
		// The test and the read both run under the lock, so a second thread neither rebuilds nor
		// reads maps that the first is still storing.
		HashMap<String, Field> fields;
		synchronized (fieldCache)
		{
			if (!fieldCache.containsKey(clazz.getName()))
			{
				cacheAccessors(clazz);
			}

			// Returns null both for a name without a cached accessor pair and for a class whose
			// caching failed.
			fields = fieldCache.get(clazz.getName());
		}
		if (fields != null)
		{
			return fields.get(name);
		}
		else
		{
			return null;
		}
	}

	/**
	 * 获取entity和父类的字段列表，并检查是否存在相同的字段名
	 *
	 * @param clazz
	 * @return
	 */
	public static HashMap<String, Field> getFields(Class<?> clazz) throws Exception
	{
		return getFields(clazz, false);
	}

	/**
	 * 获取entity和父类的字段列表，并检查是否存在相同的字段名
	 *
	 * @param clazz
	 * @param includeStatic
	 * @return
	 */
	public static HashMap<String, Field> getFields(Class<?> clazz, boolean includeStatic) throws Exception
	{
		String className = clazz.getName();
		HashMap<String, Field> fields = new HashMap<>();
		// Collects subclass fields before superclass fields. If the same name is declared at two
		// levels of the hierarchy, the whole call throws instead of letting one field hide the
		// other.
		collectFields(fields, clazz, className, includeStatic);
		return fields;
	}

	/**
	 * 递归获取字段
	 *
	 * @param fields
	 * @param clazz
	 * @param className
	 * @param includeStatic
	 * @throws Exception
	 */
	private static void collectFields(HashMap<String, Field> fields, Class<?> clazz, String className, boolean includeStatic) throws Exception
	{
		for (Field field : clazz.getDeclaredFields())
		{
			if (!includeStatic)
			{
				// Static fields are recognised from the modifier text that Field.toString()
				// prints, such as "private static final".
				String fieldText = field.toString();
				if ((" " + fieldText).contains(" static "))
				{
					continue;
				}
			}
			String fieldName = field.getName();
			if (!fields.containsKey(fieldName))
			{
				fields.put(fieldName, field);
			}
			else
			{
				throw new Exception(className + "类和父类存在相同的字段：" + fieldName);
			}
		}

		// Recursion stops after java.lang.Object, whose getSuperclass() returns null; fields
		// declared on interfaces are never visited.
		Class<?> superClass = clazz.getSuperclass();
		if (superClass != null)
		{
			collectFields(fields, superClass, className, includeStatic);
		}
	}

	/**
	 * 获取一个类的getter
	 *
	 * @param clazz
	 * @param name
	 * @return
	 */
	public static Method getGetter(Class<?> clazz, String name)
	{
		HashMap<String, Method> getters;
		synchronized (fieldCache)
		{
			if (!fieldCache.containsKey(clazz.getName()))
			{
				cacheAccessors(clazz);
			}
			getters = getterCache.get(clazz.getName());
		}
		if (getters != null)
		{
			return getters.get(name);
		}
		else
		{
			return null;
		}
	}

	/**
	 * 缓存字段及对应的getter和setter
	 *
	 * @param clazz
	 */
	private static void cacheAccessors(Class<?> clazz)
	{
		try
		{
			HashMap<String, Field> fields = new HashMap<String, Field>();
			HashMap<String, Method> getters = new HashMap<String, Method>();
			HashMap<String, Method> setters = new HashMap<String, Method>();

			// getFields throws on duplicate names and that lands in the outer catch, so nothing is
			// stored for the class. Every later lookup then tries again and returns null.
			for (Field field : ReflectUtil.getFields(clazz).values())
			{
				Method getter;
				Method setter;
				String fieldName = field.getName();
				try
				{
					// Only the first character is upper-cased, so field "price" maps to getPrice
					// and setPrice(type).
					String methodName = field.getName().substring(0, 1).toUpperCase() + field.getName().substring(1, field.getName().length());
					getter = clazz.getMethod("get" + methodName);
					try
					{
						// getMethod finds only public methods, inherited ones included, and the
						// setter's parameter must be exactly the field's declared type.
						setter = clazz.getMethod("set" + methodName, field.getType());
					}
					catch (Exception e)
					{
						setter = null;
					}
				}
				catch (Exception e)
				{
					getter = null;
					setter = null;
				}

				// A field missing either accessor is left out of all three maps, which keeps them
				// aligned.
				if (getter != null && setter != null)
				{
					fields.put(fieldName, field);
					getters.put(fieldName, getter);
					setters.put(fieldName, setter);
				}
			}

			// The maps are stored only after the whole hierarchy has been scanned, so a class is
			// never cached partly.
			fieldCache.put(clazz.getName(), fields);
			getterCache.put(clazz.getName(), getters);
			setterCache.put(clazz.getName(), setters);
		}
		catch (Exception e)
		{
			ErrorLogger.log(e);
		}
	}

	/**
	 * 获取一个类的setter
	 *
	 * @param clazz
	 * @param name
	 * @return
	 */
	public static Method getSetter(Class<?> clazz, String name)
	{
		HashMap<String, Method> setters;
		synchronized (fieldCache)
		{
			if (!fieldCache.containsKey(clazz.getName()))
			{
				cacheAccessors(clazz);
			}
			setters = setterCache.get(clazz.getName());
		}
		if (setters != null)
		{
			return setters.get(name);
		}
		else
		{
			return null;
		}
	}

	// 不声明受检异常而原样抛出
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast to the type variable T is unchecked and erased, so the original Throwable is
		// thrown as it is, checked or not. The RuntimeException return type exists only so callers
		// can write throw sneakyThrow(ex).
		throw (T) thrown;
	}
}

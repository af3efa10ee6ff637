/*
 * Converts object graphs to and from a tagged binary format. Each value starts with a one-byte
 * type tag chosen by writeValue and dispatched on by readValue, followed by that type's payload,
 * and containers and entities recurse element by element. Entity classes are resolved through
 * TypeMapping entries indexed by lowercased javaName and netName. Entity fields are read and
 * written only through getter/setter pairs cached once, when the singleton is built. serialize and
 * deserialize are the synchronized entry points: they reset the per-call state (written entity
 * hashes, input length bound) that the recursive methods rely on, and they log any failure and
 * rethrow it wrapped in a new exception.
 */
package android.app.binaryio;

import android.annotation.SuppressLint;
import android.framework.config.PageInfo;
import android.framework.entity.BaseEntity;
import android.framework.entity.DataTable;
import android.framework.entity.EmptySentinel;
import android.framework.entity.EntityMarker;
import android.framework.entity.EntityStatus;
import android.framework.entity.Row;
import android.framework.exception.ErrorLogger;
import android.framework.network.Serializer;
import android.framework.session.NullSafeHashtable;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;
import java.util.Vector;

/* 通信中使用的二进制序列化器
 */
@SuppressLint("DefaultLocale")
public class BinarySerializer implements Serializer
{
    
    /* 存放java类的字段集合
     * <key=className, fieldDictionary>
     * fieldDictionary=<key=fieldName, value=Field>
     */
    private static java.util.HashMap<String, HashMap<String, Field>> fieldCache;
    
    /* getter缓存
     * <key=className$propertyName, getter>
     */
    private static java.util.HashMap<String, Method> getterCache;
    
    /* setter缓存
     * <key=className$propertyName, setter>
     */
    private static java.util.HashMap<String, Method> setterCache;
    
    /* 已写入实体的hashCode，防止循环引用 */
    private ArrayList<Integer> writtenHashes = new ArrayList<Integer>();
    
    /* 当前反序列化数据的字节数，用于校验读取的长度 */
    private int inputLength = Integer.MAX_VALUE;
    
    /* 日期格式化字符串表示 */
    @SuppressLint("SimpleDateFormat")
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    
    /**
     * Built lazily by getInstance; the static caches are created only in the private constructor,
     * so findMethod and getSetter need getInstance to have run first.
     */
    private static BinarySerializer instance;
    
    /**
     * TypeMapping entries keyed by lowercased javaName; writeValue resolves Java classes here, so
     * class-name lookups ignore case.
     */
    private static Hashtable<String, TypeMapping> typesByClassName = new Hashtable<String, TypeMapping>();
    
    /**
     * The same entries keyed by lowercased netName; readValue resolves the alias strings it reads
     * from the stream through this table.
     */
    private static Hashtable<String, TypeMapping> typesByAlias = new Hashtable<String, TypeMapping>();
    
    private BinarySerializer()
    {
        try
        {
            // The caches are created before cacheAccessors runs, because it fills fieldCache
            // through getFieldMap and fills both accessor caches.
            fieldCache = new HashMap<String, HashMap<String, Field>>();
            getterCache = new HashMap<String, Method>();
            setterCache = new HashMap<String, Method>();
            
            loadTypes();
            
            cacheAccessors();
        }
        catch (Exception ex)
        {
            // A failure here is only logged, so the instance can start with partly filled caches;
            // findMethod and getSetter throw only when their cache is completely empty.
            ErrorLogger.log(ex);
        }
    }
    
    /**
     * The constructor is private, so this is the only path that builds the instance and its static
     * caches.
     */
    public static synchronized BinarySerializer getInstance()
    {
        if (instance == null)
        {
            instance = new BinarySerializer();
        }
        return instance;
    }
    
    /**
     * The lookup ignores case because both the stored keys and the argument are lowercased; an
     * unknown alias throws rather than returning null, so readValue never continues without a
     * mapping.
     */
    private static TypeMapping findTypeByAlias(String aliasName) throws Exception
    {
        if (!typesByAlias.containsKey(aliasName.toLowerCase()))
        {
            throw new Exception("配置表中不存在的数据类型:" + aliasName);
        }
        return typesByAlias.get(aliasName.toLowerCase());
    }
    
    /* 获取指定类的字段集合
     * <key=fieldName, value=Field>
     */
    private static HashMap<String, Field> getFieldMap(Class theClass) throws Exception
    {
        // Results are cached by fully qualified class name, so the hierarchy walk happens once per
        // class; every caller receives the same cached map object.
        final String className = theClass.getName();
        HashMap<String, Field> fields;
        if (fieldCache.containsKey(className))
        {
            fields = fieldCache.get(className);
        }
        else
        {
            fields = new HashMap<String, Field>();
            collectFields(fields, theClass, className);
            
            fieldCache.put(className, fields);
        }
        return fields;
    }
    
    /**
     * Walks from the given class up through each superclass, adding every non-static declared
     * field. className is passed down unchanged so that the duplicate message names the class
     * originally requested. Subclass fields are added first, so a superclass field with the same
     * name throws instead of being shadowed.
     */
    private static void collectFields(HashMap<String, Field> fields, Class theClass, String className)
            throws Exception
    {
        Field[] fieldArray = theClass.getDeclaredFields();
        for (Field field : fieldArray)
        {
            // 静态字段不参与序列化
            if (field.toString().contains(" static "))
            {
                // Field.toString lists modifiers before the type, so a field printed as, for
                // example, "private static int ..." matches the test and is skipped.
                continue;
            }
            
            String fieldName = field.getName();
            if (fields.containsKey(fieldName))
            {
                // 字段发生冲突，抛出异常
                throw new Exception(className + "类和父类存在相同的字段：" + fieldName);
            }
            fields.put(fieldName, field);
        }
        
        // getSuperclass returns null for Object, which ends the recursion.
        Class superClass = theClass.getSuperclass();
        if (superClass != null)
        {
            collectFields(fields, superClass, className);
        }
    }
    
    /**
     * Mirror of findTypeByAlias over the javaName table; the argument is a Class.getName() string
     * or a generic argument name, and an unmapped class throws.
     */
    private static TypeMapping findTypeByClassName(String javaName) throws Exception
    {
        if (!typesByClassName.containsKey(javaName.toLowerCase()))
        {
            throw new Exception("配置表中不存在的数据类型:" + javaName);
        }
        
        return typesByClassName.get(javaName.toLowerCase());
    }
    
    /**
     * Indexes every mapping twice, by lowercased javaName and by lowercased netName; when two
     * mappings share a lowercased name, the later one in the list replaces the earlier.
     */
    private static void loadTypes()
    {
        List<TypeMapping> types = TypeMapping.getMappings();
        for (int i = 0; i < types.size(); i++)
        {
            TypeMapping typeMap = types.get(i);
            typesByClassName.put(typeMap.javaName.toLowerCase(), typeMap);
            typesByAlias.put(typeMap.netName.toLowerCase(), typeMap);
        }
    }
    
    /**
     * Any failure from Class.forName is logged and turned into one exception naming the class, so
     * callers see the same error whether the class is unknown or failed to load.
     */
    private static Class loadClass(String className) throws Exception
    {
        Class theClass = null;
        try
        {
            theClass = Class.forName(className);
        }
        catch (Exception ex)
        {
            ErrorLogger.log(ex);
        }
        
        if (theClass == null)
        {
            throw new Exception("不存在类型：" + className);
        }
        
        return theClass;
    }
    
    /**
     * Caches accessors only for mapped classes that can be created with newInstance and are
     * EntityMarker instances. Other mappings, such as enums or String, are skipped without error.
     */
    private static void cacheAccessors() throws Exception
    {
        List<TypeMapping> types = TypeMapping.getMappings();
        
        for (TypeMapping tm : types)
        {
            Class theClass;
            Object theObj;
            try
            {
                theClass = loadClass(tm.javaName);
                
                theObj = theClass.newInstance();
            }
            catch (Exception ex)
            {
                continue;
            }
            
            if (theObj == null)
            {
                continue;
            }
            
            if (!(theObj instanceof EntityMarker))
            {
                continue;
            }
            
            HashMap<String, Field> fieldHash = BinarySerializer.getFieldMap(theClass);
            for (Field f : fieldHash.values())
            {
                Method setter = null, getter = null;
                try
                {
                    // Capitalises the first letter: field "name" looks up getName() and
                    // setName(T), where T is the field's declared type, and a field already named
                    // "Status" looks up getStatus and setStatus.
                    String methodName = f.getName().substring(0, 1).toUpperCase()
                            + f.getName().substring(1, f.getName().length());
                    
                    getter = theClass.getMethod("get" + methodName);
                    setter = theClass.getMethod("set" + methodName, f.getType());
                }
                catch (Exception ex)
                {
                    // A field missing either accessor is only logged and left out of both caches,
                    // so writeValue skips it and readValue discards its value.
                    Log.i("BinaryHelper:", ex.toString());
                }
                
                if (getter != null && setter != null)
                {
                    // Keys use tm.javaName exactly as written in the mapping, while writeValue
                    // queries them with Class.getName(), so the two strings must match in case for
                    // a field to be found.
                    getterCache.put(tm.javaName + "$" + f.getName(), getter);
                    setterCache.put(tm.javaName + "$" + f.getName(), setter);
                }
            }
        }
    }
    
    /**
     * Rejects a length that is negative or larger than the whole input. For a 100-byte message, a
     * count of 5000 fails here before any list or array storage is allocated. Outside deserialize,
     * inputLength is Integer.MAX_VALUE, so only negatives are caught.
     */
    private int checkLength(int length) throws Exception
    {
        if (length < 0 || length > inputLength)
        {
            throw new Exception("数据长度无效：" + length);
        }
        return length;
    }
    
    /**
     * Reads one tag byte, then that tag's payload, recursing for every nested value. Each case
     * must consume bytes in exactly the order writeValue produced them, or every value after it is
     * misread.
     */
    public Object readValue(LittleEndianDataReader reader) throws Exception
    {
        Object value = null;
        String fieldName = null;// 字段名称
        int type = reader.readByte();
        
        switch (type)
        {
            // Tag 11 yields null; writeValue also emits it for an entity met again inside its own
            // fields (a cycle), not for one written in full elsewhere in the same call.
            case 11:
                // 空
                break;
            case 1:
                value = reader.readBoolean();
                break;
            case 2:
                value = reader.readByte();
                break;
            case 3:
                value = reader.readChar();
                break;
            case 14:
                value = reader.readString();
                break;
            case 7:
                value = reader.readShort();
                break;
            case 8:
                value = reader.readInt();
                break;
            case 9:
                value = reader.readLong();
                break;
            case 10:
                value = reader.readFloat();
                break;
            case 6:
                value = reader.readDouble();
                break;
            case 5:
                value = reader.readBigDecimal();
                break;
            case 4:
                // Dates travel as text in dateFormat's pattern, so seconds survive and
                // milliseconds are dropped; the shared static formatter is reached through the
                // synchronized entry points.
                value = dateFormat.parse(reader.readString());
                break;
            case 15:
                // The count is validated before it is used as the initial capacity. Example: tag
                // 15, count 2, a tag-14 string "a", then tag 11 reads back as ["a", null], with
                // the null kept in place.
                int listLength = checkLength(reader.readInt());
                ArrayList<Object> list = new ArrayList<Object>(listLength);
                for (int i = 0; i < listLength; i++)
                {
                    list.add(readValue(reader));
                }
                value = list;
                break;
            case 16:
                // Entries whose value reads as null are left out, so the map can come back smaller
                // than the count that was written.
                HashMap<Object, Object> hashMap = new HashMap<Object, Object>();
                int mapLength = reader.readInt();
                for (int i = 0; i < mapLength; i++)
                {
                    Object mapKey = readValue(reader);
                    Object mapValue = readValue(reader);
                    if (mapValue != null)
                    {
                        hashMap.put(mapKey, mapValue);
                    }
                }
                value = hashMap;
                break;
            case 21:
                // The nine strings are read in the same fixed order writeValue writes them;
                // reordering either side shifts every field after the change.
                PageInfo pageInfo = new PageInfo();
                pageInfo.setPageName(reader.readString());
                pageInfo.setPageID(reader.readString());
                pageInfo.setModelName(reader.readString());
                pageInfo.setModelID(reader.readString());
                pageInfo.setEntityName(reader.readString());
                pageInfo.setControllerName(reader.readString());
                pageInfo.setAssemblyPage(reader.readString());
                pageInfo.setAssemblyEntity(reader.readString());
                pageInfo.setAssemblyControll(reader.readString());
                value = pageInfo;
                break;
            case 19:
                NullSafeHashtable nshashTable = new NullSafeHashtable();
                int nsHashLen = reader.readInt();
                for (int i = 0; i < nsHashLen; i++)
                {
                    // These keys carry no tag byte and are bare strings, matching the
                    // NullSafeHashtable branch of writeValue; null values are again dropped.
                    String htKey = reader.readString();
                    Object htValue = readValue(reader);
                    if (htValue != null)
                    {
                        nshashTable.put(htKey, htValue);
                    }
                }
                value = nshashTable;
                break;
            case 25:
                // The length is bounded by checkLength before the array is allocated, and the reads
                // below fill it from the stream; end of stream before that throws EOFException.
                byte[] byteArray = new byte[checkLength(reader.readInt())];
                int filled = 0;
                while (filled < byteArray.length)
                {
                    int count = reader.read(byteArray, filled, byteArray.length - filled);
                    if (count < 0)
                    {
                        throw new EOFException();
                    }
                    filled += count;
                }
                value = byteArray;
                break;
            case 26:
                // Tag 26 maps back to the EmptySentinel singleton rather than to null, which keeps
                // it distinct from tag 11.
                value = EmptySentinel.getInstance();
                break;
            case 27:
                // Layout is column count, column names, row count, then one name/value pair per
                // column for each row. Each row reads exactly colLength pairs and uses the names
                // from the stream, not the header order.
                DataTable dt = new DataTable();
                int colLength = reader.readInt();
                for (int i = 0; i < colLength; i++)
                {
                    dt.addColumn(reader.readString());
                }
                int rowLength = reader.readInt();
                for (int i = 0; i < rowLength; i++)
                {
                    Row row = dt.newRow();
                    for (int j = 0; j < colLength; j++)
                    {
                        fieldName = reader.readString();
                        Object fieldValue = readValue(reader);
                        row.setValue(fieldName, fieldValue);
                    }
                    dt.addRow(row);
                }
                value = dt;
                break;
            case 22:
                // The first string is the element type's assemblyName, which writeValue puts
                // before the alias; it is ignored, and the alias alone selects the Java component
                // class.
                reader.readString();
                String arrayType = reader.readString();
                int arrayLength = checkLength(reader.readInt());
                value = Array.newInstance(loadClass(findTypeByAlias(arrayType).javaName), arrayLength);
                for (int i = 0; i < arrayLength; i++)
                {
                    // Array.set unboxes each element when the component type is primitive, so an
                    // element read with a mismatching tag makes it throw.
                    Array.set(value, i, readValue(reader));
                }
                break;
            case 13:
                // Same layout as arrays, with a leading assemblyName that is ignored; Enum.valueOf
                // looks up the constant by the string writeValue produced with toString.
                reader.readString();
                String classNetName = reader.readString();
                String enumValue = reader.readString();
                Class theClass = loadClass(findTypeByAlias(classNetName).javaName);
                value = Enum.valueOf(theClass, enumValue);
                break;
            case 18:
                Vector<Object> vector = new Vector<Object>();
                int vecLength = reader.readInt();
                // The two type strings are present only when the count is non-zero, mirroring
                // writeValue; they are skipped because every element carries its own tag.
                if (vecLength != 0)
                {
                    reader.readString(); // 元素类型的映射信息
                    reader.readString();
                }
                for (int i = 0; i < vecLength; i++)
                {
                    vector.add(readValue(reader));
                }
                value = vector;
                break;
            case 24:
                Hashtable<Object, Object> hashtable = new Hashtable<Object, Object>();
                int htLength = reader.readInt();
                // Four type strings (key netName, key assemblyName, value netName, value
                // assemblyName) appear only for a non-empty table and are skipped for the same
                // reason.
                if (htLength != 0)
                {
                    reader.readString(); // 键类型的映射信息
                    reader.readString();
                    reader.readString(); // 值类型的映射信息
                    reader.readString();
                }
                for (int i = 0; i < htLength; i++)
                {
                    Object key = readValue(reader);
                    Object value1 = readValue(reader);
                    if (value1 != null)
                    {
                        hashtable.put(key, value1);
                    }
                }
                value = hashtable;
                break;
            case 23:
                
                // --------------------------------------------------------------------------------
                // 类型别名,程序集名称,字段个数,
                // 之后逐个字段:字段名称,字段值
                String serializableType = reader.readString();
                // The assemblyName string is skipped; only the alias selects the class, which
                // newInstance can create only through an accessible no-argument constructor.
                reader.readString();
                int serializableLength = reader.readInt();
                
                // 获取类型映射表对象
                TypeMapping theType = findTypeByAlias(serializableType);
                Class theClass1 = loadClass(theType.javaName);
                value = theClass1.newInstance();
                
                boolean isBaseEntity = false;
                
                // This default is applied only if a Status field arrives; otherwise isBaseEntity
                // stays false and the setter is never re-invoked.
                Object baseStatus = EntityStatus.Status.Inserted;
                
                Method baseStsObj = null;
                
                for (int i = 0; i < serializableLength; i++)
                {
                    
                    fieldName = reader.readString();
                    Object fieldValue = readValue(reader);
                    
                    // A field with no cached setter still has its value read, so its bytes are
                    // consumed and the stream stays aligned; the value is then discarded.
                    Method setter = getSetter(theType.javaName, fieldName);
                    if (setter == null)
                    {
                        continue;
                    }
                    
                    try
                    {
                        // The value read from the stream is passed straight to the setter, so its
                        // tag must produce the parameter's type; a mismatch surfaces as the
                        // wrapped invoke error below.
                        setter.invoke(value, fieldValue);
                        
                        // Status is recorded only for BaseEntity instances; it is set immediately
                        // like any field and then applied again after the loop.
                        if (fieldName.equals("Status") && value instanceof BaseEntity)
                        {
                            
                            isBaseEntity = true;
                            baseStsObj = setter;
                            baseStatus = fieldValue;
                        }
                    }
                    catch (Exception ex)
                    {
                        throw new Exception("class:invoke过程异常：" + ex.toString());
                    }
                }
                
                // 其他字段设置完后再恢复Status
                if (isBaseEntity)
                {
                    try
                    {
                        // Applying Status again after every other setter makes the streamed value
                        // final, whatever order the fields arrived in and even if another setter
                        // changed Status.
                        baseStsObj.invoke(value, baseStatus);
                    }
                    catch (Exception ex)
                    {
                        throw new Exception("恢复实体Status过程异常" + ex.toString());
                    }
                }
                
                // --------------------------------------------------------------------------------
                
                break;
            default:
                // An unknown tag aborts the read, because the size of its payload cannot be known.
                throw new Exception("不支持的类型：" + type);
        }
        
        return value;
    }
    
    /**
     * Null or empty input returns null without reading. Otherwise the whole array is read as one
     * value, with inputLength set to its size so checkLength can bound the counts read from it;
     * any bytes after that value are not examined.
     */
    @Override
    public synchronized Object deserialize(byte[] bytes) throws Exception
    {
        Object ret = null;
        
        if (bytes == null || bytes.length == 0)
        {
            return null;
        }
        
        ByteArrayInputStream reader = null;
        LittleEndianDataReader leReader = null;
        try
        {
            if (writtenHashes == null)
            {
                writtenHashes = new ArrayList<Integer>();
            }
            
            // writtenHashes matters only while writing, but it is cleared here too so that no
            // state carries over between calls.
            writtenHashes.clear();
            
            inputLength = bytes.length;
            reader = new ByteArrayInputStream(bytes);
            leReader = new LittleEndianDataReader(reader);
            ret = readValue(leReader);
        }
        catch (Exception ex)
        {
            ErrorLogger.log(ex);
            // Every failure, including a bad length or an unknown tag, is logged and rethrown as a
            // plain Exception that embeds the original message.
            throw new Exception("通信底层错误：" + ex.toString());
        }
        finally
        {
            // Restored in finally so that later direct readValue calls are not bounded by this
            // message's size.
            inputLength = Integer.MAX_VALUE;
            if (reader != null)
            {
                reader.close();
            }
            if (leReader != null)
            {
                leReader.close();
            }
        }
        
        return ret;
    }
    
    /**
     * Returns the cached getter for className$propertyName, or null when that pair was not cached;
     * it throws only when the getter cache is completely empty, meaning cacheAccessors cached
     * nothing.
     */
    @Override
    public Method findMethod(String className, String propertyName) throws Exception
    {
        if (getterCache.size() == 0)
        {
            throw new Exception("对象字段访问器缓存无效");
        }
        
        final String key = className + "$" + propertyName;
        
        return getterCache.containsKey(key) ? getterCache.get(key) : null;
    }
    
    /**
     * Writes one tag byte and the payload for value, recursing into containers and entities.
     * arguments holds Java class names of generic type parameters and is read only for a non-empty
     * Hashtable or Vector; nested calls pass null except for entity fields.
     */
    public void writeValue(LittleEndianDataWriter writer, Object value, String[] arguments)
            throws Exception
    {
        if (value == null)
        {
            // 空
            writer.writeByte(11);
        }
        else if (value instanceof EmptySentinel)
        {
            // 空
            writer.writeByte(26);
        }
        else if (value instanceof String)
        {
            writer.writeByte(14);
            writer.writeString((String)value);
        }
        else if (value instanceof BigDecimal)
        {
            writer.writeByte(5);
            writer.writeBigDecimal((BigDecimal)value);
        }
        else if (value instanceof Integer)
        {
            // Only the boxed types tested in this chain are accepted; any other object that
            // matches no branch reaches the final exception.
            writer.writeByte(8);
            writer.writeInt((Integer)value);
        }
        else if (value instanceof Boolean)
        {
            writer.writeByte(1);
            writer.writeBoolean((Boolean)value);
        }
        else if (value instanceof Double)
        {
            writer.writeByte(6);
            writer.writeDouble((Double)value);
        }
        else if (value instanceof Date)
        {
            // Formatted with the same pattern that readValue's tag-4 case parses.
            writer.writeByte(4);
            Date date = (Date)value;
            String dateValue = dateFormat.format(date);
            writer.writeString(dateValue);
        }
        else if (value instanceof ArrayList)
        {
            // Elements are written with null arguments, so a non-empty Vector or Hashtable nested
            // inside a list throws for lack of type arguments.
            writer.writeByte(15);
            ArrayList<Object> list = (ArrayList<Object>)value;
            writer.writeInt(list.size());
            for (int i = 0; i < list.size(); i++)
            {
                writeValue(writer, list.get(i), null);
            }
        }
        else if (value instanceof NullSafeHashtable)
        {
            // Tested before HashMap and Hashtable so that a NullSafeHashtable keeps tag 19 even if
            // it derives from one of them; its keys go out as bare strings without tags.
            writer.writeByte(19);
            writer.writeInt(((NullSafeHashtable)value).size());
            NullSafeHashtable nsHash = ((NullSafeHashtable)value);
            Set<String> keys = nsHash.keySet();
            for (String key : keys)
            {
                writer.writeString(key);
                writeValue(writer, nsHash.get(key), null);
            }
        }
        else if (value instanceof HashMap)
        {
            // Null values are written as tag 11 but dropped by readValue, so the map that is read
            // back lacks those keys.
            writer.writeByte(16);
            HashMap<Object, Object> map = (HashMap<Object, Object>)value;
            writer.writeInt(map.size());
            Set<Object> keys = map.keySet();
            for (Object key : keys)
            {
                writeValue(writer, key, null);
                writeValue(writer, map.get(key), null);
            }
        }
        else if (value instanceof PageInfo)
        {
            /* 写入页面信息 */
            writer.writeByte(21);
            PageInfo pi = (PageInfo)value;
            writer.writeString(pi.getPageName());
            writer.writeString(pi.getPageID());
            writer.writeString(pi.getModelName());
            writer.writeString(pi.getModelID());
            writer.writeString(pi.getEntityName());
            writer.writeString(pi.getControllerName());
            writer.writeString(pi.getAssemblyPage());
            writer.writeString(pi.getAssemblyEntity());
            writer.writeString(pi.getAssemblyControll());
        }
        else if (value instanceof byte[])
        {
            /* 字节数组处理 */
            writer.writeByte(25);
            byte[] resultBytes = (byte[])value;
            // The length prefix lets readValue allocate the array and then read the raw bytes that
            // follow, with no per-element tags.
            writer.writeInt(resultBytes.length);
            writer.writeBytes(resultBytes);
        }
        else if (value instanceof Byte)
        {
            writer.writeByte(2);
            writer.writeByte((Byte)value);
        }
        else if (value instanceof Character)
        {
            writer.writeByte(3);
            writer.writeChar((Character)value);
        }
        else if (value instanceof Short)
        {
            writer.writeByte(7);
            writer.writeShort((Short)value);
        }
        else if (value instanceof Long)
        {
            writer.writeByte(9);
            writer.writeLong((Long)value);
        }
        else if (value instanceof Float)
        {
            writer.writeByte(10);
            writer.writeFloat((Float)value);
        }
        else if (value instanceof Enum)
        {
            // Written as assemblyName, alias, then the constant's toString, the order readValue's
            // tag-13 case expects; the enum class must be mapped or findTypeByClassName throws.
            writer.writeByte(13);
            TypeMapping enumType = findTypeByClassName(value.getClass().getName());
            writer.writeString(enumType.assemblyName);
            writer.writeString(enumType.netName);
            writer.writeString(value.toString());
        }
        else if (value.getClass().isArray())
        {
            // Reached only after byte[] and the boxed types above, so byte arrays keep their
            // compact tag-25 form. The component class, for example java.lang.String for String[],
            // must be mapped.
            writer.writeByte(22);
            TypeMapping arrayType =
                    findTypeByClassName(value.getClass().getComponentType().getName());
            int arraySize = Array.getLength(value);
            writer.writeString(arrayType.assemblyName);
            writer.writeString(arrayType.netName);
            writer.writeInt(arraySize);
            for (int i = 0; i < arraySize; i++)
            {
                writeValue(writer, Array.get(value, i), null);
            }
        }
        else if (value instanceof Hashtable)
        {
            
            /* HASHTABLE处理 */
            writer.writeByte(24);
            // An empty Hashtable is written as just the tag and a zero count. A non-empty one
            // needs arguments such as {"java.lang.String", "java.lang.Integer"}, whose mapped
            // names are written before the entries.
            Hashtable<Object, Object> hashtable = (Hashtable<Object, Object>)value;
            int ahLength = hashtable.size();
            writer.writeInt(ahLength);
            if (ahLength != 0)
            {
                if (arguments == null || arguments.length < 2)
                {
                    throw new Exception("对Hashtable<T,V>序列化时，没有泛型参数");
                }
                
                TypeMapping keyType = findTypeByClassName(arguments[0]); // 取K类型
                TypeMapping valueType = findTypeByClassName(arguments[1]); // 取V类型
                
                // These type strings go netName first, the reverse of the enum and array branches;
                // readValue skips all four of them.
                writer.writeString(keyType.netName);
                writer.writeString(keyType.assemblyName);
                
                writer.writeString(valueType.netName);
                writer.writeString(valueType.assemblyName);
                
                Set<Object> keys = hashtable.keySet();
                for (Object key : keys)
                {
                    writeValue(writer, key, null);
                    writeValue(writer, hashtable.get(key), null);
                }
            }
        }
        else if (value instanceof Vector)
        {
            /* VECTOR处理 */
            writer.writeByte(18);
            // An empty Vector writes only the tag and a zero count; otherwise arguments[0] must
            // name a mapped element class.
            Vector<Object> vector = (Vector<Object>)value;
            int vbLength = vector.size();
            writer.writeInt(vbLength);
            
            if (vbLength != 0)
            {
                if (arguments == null || arguments.length < 1)
                {
                    throw new Exception("对Vector<T>序列化时，没有泛型参数");
                }
                
                TypeMapping keyType = findTypeByClassName(arguments[0]); // 取元素类型
                
                writer.writeString(keyType.netName);
                writer.writeString(keyType.assemblyName);
                
                for (int i = 0; i < vector.size(); i++)
                {
                    writeValue(writer, vector.get(i), null);
                }
            }
            
        }
        else if (value instanceof EntityMarker)
        {
            // Cycle detection uses hashCode: an entity met again while its own fields are being
            // written becomes tag 11. For example, a parent reached again from its child is
            // written as null there; the same row met again elsewhere is written in full.
            final int hash = value.hashCode();
            if (writtenHashes.contains(hash))
            {
                writer.writeByte(11);
            }
            else
            {
                writtenHashes.add(hash);
                java.util.HashMap<String, Object> fieldValues =
                        new java.util.HashMap<String, Object>();
                
                java.util.HashMap<String, String[]> genArguments =
                        new java.util.HashMap<String, String[]>();
                
                Class valueClass = value.getClass();
                
                // Checked before any getters run, so an unmapped entity fails with a message
                // naming its class.
                if (!typesByClassName.containsKey(valueClass.getName().toLowerCase()))
                {
                    throw new Exception("类型：[" + valueClass.getName() + "] 未在映射表中注册");
                }
                
                HashMap<String, Field> fieldHash = getFieldMap(valueClass);
                
                for (Field f : fieldHash.values())
                {
                    // UniqueKey is never written, so a deserialized entity keeps the value its
                    // no-argument constructor gives it.
                    if (f.getName().equals("UniqueKey"))
                    {
                        continue;
                    }
                    Method getter = findMethod(valueClass.getName(), f.getName());
                    
                    if (getter == null)
                    {
                        continue;
                    }
                    
                    // Null field values are skipped entirely, so the count written below covers
                    // only non-null fields, and readValue leaves the other fields at their
                    // defaults.
                    Object fieldValue = getter.invoke(value);
                    if (fieldValue == null)
                    {
                        continue;
                    }
                    
                    fieldValues.put(f.getName(), fieldValue);
                    // PrintWlList is added and then removed, so it never reaches the output; only
                    // fieldValues decides which fields are written.
                    if ("PrintWlList".equals(f.getName()))
                    {// PrintWlList字段不写入
                        fieldValues.remove(f.getName());
                    }
                    
                    // Vector and Hashtable need the field's declared type arguments, which cannot
                    // be recovered from the value itself; NullSafeHashtable is excluded because
                    // its branch needs none.
                    if ((fieldValue instanceof Vector || fieldValue instanceof Hashtable)
                            && !(fieldValue instanceof NullSafeHashtable))
                    {
                        // A field declared as Object carries no type arguments, so such values are
                        // rejected with a hint to use ArrayList or HashMap, whose branches need
                        // none.
                        if (f.getType() == Object.class && fieldValue instanceof Vector)
                        {
                            throw new Exception(f.getName() + "字段值应该使用ArrayList代替Vector");
                        }
                        if (f.getType() == Object.class && fieldValue instanceof Hashtable)
                        {
                            throw new Exception(f.getName() + "字段值应该使用HashMap代替Hashtable");
                        }
                        
                        // Each argument must be a plain class. For example, a field declared
                        // Vector<String> yields {"java.lang.String"}, stored under the field name
                        // for the write loop.
                        Type[] types = ((ParameterizedType)f.getGenericType()).getActualTypeArguments();
                        if (types == null || types.length == 0)
                        {
                            throw new Exception(f.getName() + "字段未指定具体泛型类型");
                        }
                        
                        String[] argumentTypes = new String[types.length];
                        for (int i = 0; i < argumentTypes.length; i++)
                        {
                            argumentTypes[i] = ((Class)types[i]).getName();
                        }
                        genArguments.put(f.getName(), argumentTypes);
                    }
                    
                }
                
                // The header is tag 23, alias, assemblyName, then the field count; readValue's
                // tag-23 case reads the alias and skips the second string.
                TypeMapping objType = findTypeByClassName(value.getClass().getName());
                writer.writeByte(23);
                writer.writeString(objType.netName);
                writer.writeString(objType.assemblyName);
                writer.writeInt(fieldValues.size());
                
                Set<String> keys = fieldValues.keySet();
                // Field order follows HashMap iteration and is not fixed; readValue does not
                // depend on it, because it handles Status by applying it again last.
                for (String key : keys)
                {
                    String[] args = genArguments.containsKey(key) ? genArguments.get(key) : null;
                    writer.writeString(key);
                    writeValue(writer, fieldValues.get(key), args);
                }
                writtenHashes.remove(Integer.valueOf(hash));
            }
        }
        else
        {
            // Any unsupported type aborts the whole serialize call.
            throw new Exception("类型" + value.getClass().getName());
        }
    }
    
    @Override
    public synchronized byte[] serialize(Object value) throws Exception
    {
        return this.serializeWithGenerics(value, null);
    }
    
    /**
     * genArgs serves as arguments for the top-level value, which lets a non-empty Vector or
     * Hashtable be serialized directly; for example, genArgs {"java.lang.String"} for a Vector of
     * strings. serialize passes null.
     */
    public synchronized byte[] serializeWithGenerics(Object value, String[] genArgs) throws Exception
    {
        byte[] ret = null;
        // A static counter on the writer class, reset at the start of every call.
        LittleEndianDataWriter.totalWriteMillis = 0;
        LittleEndianDataWriter writer = null;
        ByteArrayOutputStream byteStream = null;
        
        try
        {
            if (writtenHashes == null)
            {
                writtenHashes = new ArrayList<Integer>();
            }
            // Cleared per call so that an entity written in an earlier message is written in full
            // again rather than as null.
            writtenHashes.clear();
            
            // 10000 is only the starting capacity; the stream grows as needed.
            byteStream = new ByteArrayOutputStream(10000);
            writer = new LittleEndianDataWriter(byteStream);
            writeValue(writer, value, genArgs);
            
            ret = byteStream.toByteArray();
        }
        catch (Exception ex)
        {
            ErrorLogger.log(ex);
            throw new Exception("通信底层错误：" + ex.toString());
        }
        finally
        {
            if (byteStream != null)
            {
                byteStream.close();
            }
            if (writer != null)
            {
                writer.close();
            }
        }
        
        return ret;
    }
    
    /**
     * Counterpart of findMethod over setterCache and used by readValue's tag-23 case; a null
     * result means the field has no cached setter and its value is discarded.
     */
    public Method getSetter(String className, String propertyName) throws Exception
    {
        if (setterCache.size() == 0)
        {
            throw new Exception("对象字段访问器缓存无效");
        }
        
        final String key = className + "$" + propertyName;
        return setterCache.containsKey(key) ? setterCache.get(key) : null;
    }
}

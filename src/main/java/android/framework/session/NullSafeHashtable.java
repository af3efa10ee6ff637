/*
 * Hashtable of session values whose get returns null for a null or absent key, where Hashtable
 * would throw on null. copyFrom merges another table in, overwriting matching keys and keeping the
 * rest.
 */
package android.framework.session;

import java.util.Hashtable;

/**
* 该对象与HashTable作用是一样的，它使用了同步化方法，但 get 时如果key为null或containsKey(key)==false 返回null.
*
*/
public class NullSafeHashtable extends Hashtable<String, Object>
{
	/**
	 * 将另一个NullSafeHashtable中的数据加入到当前Hashtable中
	 */
	public void copyFrom(NullSafeHashtable source)
	{
		this.putAll(source);
	}
	
	/**
	 * 如果key不存在或为null,返回null
	 */
	@Override
	public synchronized Object get(Object key) 
	{
		if (key != null && super.containsKey(key))
		{
			return super.get(key);
		}
		else
		{
			return null;
		}
	}
}

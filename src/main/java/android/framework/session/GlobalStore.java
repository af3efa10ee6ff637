/*
 * Holds one process-wide NullSafeHashtable of session values. It is created on the first
 * getInstance, and setInstance can replace it.
 */
package android.framework.session;

/**
* 全局参数(该变量存储了服务端传回来的值)
*/
public class GlobalStore 
{	 
	private static NullSafeHashtable instance;
	
	/**
	 * 第一次使用时创建实例
	 */
	public static NullSafeHashtable getInstance()
	{
		if (instance == null)
		{
			instance = new NullSafeHashtable();
		}
		return instance;
	}

	
	public static void setInstance(NullSafeHashtable value)
	{
		instance = value;
	}

	
	
}

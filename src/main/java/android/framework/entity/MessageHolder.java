/*
 * Mutable holder through which a called method hands back a message string.
 */
package android.framework.entity;

/**
 * 信息保持类
 */
public class MessageHolder
{
	private String message;

	/**
	 * 信息
	 */
	public String getMessage()
	{
		return message;
	}
	/**
	 * 信息
	 */
	public void setMessage(String value)
	{
		message = value;
	}



	
}

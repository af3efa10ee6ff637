/*
 * Treats null and zero-length strings as empty; a string of only whitespace counts as content.
 */
package android.framework.util;

public class StringUtil
{
	public static boolean isEmpty(String str){
		if(str == null || str.length() == 0)
			return true;
		else
			return false;
	}


}

/*
 * Writes an info-level log line under the fixed tag "info".
 */
package android.framework.util;

import android.util.Log;

public class Logger {
	public static void info(String message){
		Log.i("info", message);	
	}
}

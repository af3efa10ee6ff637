/*
 * Records an exception in the log (message and stack trace) and never throws: it is called from
 * catch and finally blocks, and ClientInvoker relies on it to stop a callback's exception there.
 */
package android.framework.exception;

import android.util.Log;

public class ErrorLogger {

    private static final String TAG = "error";

    public static void log(Throwable ex) {
        try {
            Log.e(TAG, String.valueOf(ex), ex);
        } catch (Throwable ignored) {
        }
    }
}

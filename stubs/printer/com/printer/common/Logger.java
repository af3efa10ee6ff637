/*
 * Stand-in for the label printer SDK: writes the connection's messages to the Android log.
 */
package com.printer.common;

import android.util.Log;

public class Logger {
    private static final String TAG = "Printer";

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}

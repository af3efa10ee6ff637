/*
 * Stand-in for the label printer SDK: runs the connection's callbacks on the main thread, since
 * the screens' callbacks touch views.
 */
package com.printer.common;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}

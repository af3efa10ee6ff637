/*
 * Shares one d_2 instance, fetched from d_2.a() once when the class loads, and both isInitialized
 * and display delegate to it.
 */
package com.study.fileselectlibrary.image;

import android.graphics.Bitmap;

import com.d.a.b.d_2;

public class ImageLoaderHelper {

    private static d_2 imageLoader = d_2.a();

    public static void display(String path, com.d.a.b.e.a_2 imageAware, int placeholder) {
        // Fresh options are built on every call: the placeholder id goes to all three resource
        // setters, and bitmaps use RGB_565.
        com.d.a.b.c_2 options = new com.d.a.b.c_2.a_2()
                .a(placeholder)
                .b(placeholder)
                .c(placeholder)
                .a(true)
                .b(false)
                .a(Bitmap.Config.RGB_565)
                .a(new com.d.a.b.c.b_2())
                .a();
        imageLoader.a(path, imageAware, options);
    }

    public static boolean isInitialized() {
        return imageLoader.b();
    }
}

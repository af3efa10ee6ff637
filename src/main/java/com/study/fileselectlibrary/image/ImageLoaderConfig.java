/*
 * Passes an e_2 built from the context, 280, 280, 5 and g.LIFO to d_2.a(), but only while
 * ImageLoaderHelper.isInitialized() returns false, so repeat calls do nothing.
 */
package com.study.fileselectlibrary.image;

import android.content.Context;

import com.d.a.b.a.g;
import com.d.a.b.d_2;
import com.d.a.b.e_2;

public class ImageLoaderConfig {

    public static void init(Context context) {
        if (!ImageLoaderHelper.isInitialized()) {
            e_2 config = new e_2.a_2(context)
                    .a(280, 280)
                    .a(5)
                    .a()
                    .a(g.LIFO)
                    .b();
            d_2.a().a(config);
        }
    }
}

/*
 * Returns the given bitmap instance unchanged; the key argument is accepted but never read.
 */
package com.study.fileselectlibrary.image;

import android.graphics.Bitmap;

public class ImageTransform {

    // Returns the bitmap unchanged
    public static Bitmap process(Bitmap bitmap, String key) {
        return bitmap;
    }
}

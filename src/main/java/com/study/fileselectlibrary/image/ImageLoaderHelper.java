/*
 * Shares one ImageLoader instance, fetched from ImageLoader.getInstance() once when the class loads, and both isInitialized
 * and display delegate to it.
 */
package com.study.fileselectlibrary.image;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public class ImageLoaderHelper {

    private static ImageLoader imageLoader = ImageLoader.getInstance();

    public static void display(String path, ImageAware imageAware, int placeholder) {
        // Fresh options are built on every call: the placeholder id goes to all three resource
        // setters, and bitmaps use RGB_565.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholder)
                .showImageForEmptyUri(placeholder)
                .showImageOnFail(placeholder)
                .cacheInMemory(true)
                .cacheOnDisk(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new SimpleBitmapDisplayer())
                .build();
        imageLoader.displayImage(path, imageAware, options);
    }

    public static boolean isInitialized() {
        return imageLoader.isInited();
    }
}

/*
 * Passes a configuration built from the context, 280, 280, 5 and LIFO to the ImageLoader, but only while
 * ImageLoaderHelper.isInitialized() returns false, so repeat calls do nothing.
 */
package com.study.fileselectlibrary.image;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class ImageLoaderConfig {

    public static void init(Context context) {
        if (!ImageLoaderHelper.isInitialized()) {
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                    .memoryCacheExtraOptions(280, 280)
                    .threadPoolSize(5)
                    .denyCacheImageMultipleSizesInMemory()
                    .tasksProcessingOrder(QueueProcessingType.LIFO)
                    .build();
            ImageLoader.getInstance().init(config);
        }
    }
}

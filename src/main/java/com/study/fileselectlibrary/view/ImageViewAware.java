/*
 * Adapts an ImageView to the ImageAware interface while holding it only through a WeakReference. Every
 * method first checks that the view still exists and falls back to 0, null or false once it has
 * been collected. getWidth and getHeight report a width and a height through the same fallback chain, and
 * setImageBitmap passes the bitmap through ImageTransform.process with the stored key.
 */
package com.study.fileselectlibrary.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.study.fileselectlibrary.image.ImageTransform;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public class ImageViewAware implements ImageAware {
    protected Reference<ImageView> viewRef;
    protected boolean checkActualSize;
    private String key;

    public ImageViewAware(ImageView imageView, String key) {
        this(imageView, false);
        this.key = key;
    }

    public ImageViewAware(ImageView imageView, boolean checkActualViewSize) {
        this.viewRef = new WeakReference<>(imageView);
        this.checkActualSize = checkActualViewSize;
    }

    /**
     * The measured width is used only when checkActualSize is set and the layout width is not
     * WRAP_CONTENT. Otherwise a positive layout width is used, then mMaxWidth, then 0. Example:
     * checkActualSize false with layout width 200 gives 200, while -1 falls through to mMaxWidth.
     */
    @Override
    public int getWidth() {
        ImageView imageView = this.viewRef.get();
        if (imageView != null) {
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            int width = 0;
            if (this.checkActualSize && params != null && params.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
                width = imageView.getWidth();
            }
            if (width <= 0 && params != null) {
                width = params.width;
            }
            if (width <= 0) {
                width = readIntField(imageView, "mMaxWidth");
            }
            return width;
        } else {
            return 0;
        }
    }

    /**
     * Follows the same chain as getWidth() for the vertical side: measured height, then layout height,
     * then mMaxHeight, then 0.
     */
    @Override
    public int getHeight() {
        ImageView imageView = this.viewRef.get();
        if (imageView != null) {
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            int height = 0;
            if (this.checkActualSize && params != null && params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                height = imageView.getHeight();
            }

            if (height <= 0 && params != null) {
                height = params.height;
            }

            if (height <= 0) {
                height = readIntField(imageView, "mMaxHeight");
            }

            return height;
        } else {
            return 0;
        }
    }

    @Override
    public ViewScaleType getScaleType() {
        ImageView imageView = this.viewRef.get();
        return imageView != null ? ViewScaleType.fromImageView(imageView) : null;
    }

    @Override
    public View getWrappedView() {
        return this.getImageView();
    }

    @Override
    public boolean isCollected() {
        return this.viewRef.get() == null;
    }

    /**
     * Identity follows the view's hash; after collection it falls back to this wrapper's own hash.
     */
    @Override
    public int getId() {
        ImageView imageView = this.viewRef.get();
        return imageView == null ? super.hashCode() : imageView.hashCode();
    }

    /**
     * Returns false even when a bitmap was set, whereas the Drawable overload returns true
     * whenever the view still exists.
     */
    @Override
    public boolean setImageBitmap(Bitmap bitmap) {
        ImageView imageView = this.viewRef.get();
        if (imageView != null) {
            Bitmap processed = ImageTransform.process(bitmap, key);
            imageView.setImageBitmap(processed);
        }
        return false;
    }

    @Override
    public boolean setImageDrawable(Drawable drawable) {
        ImageView imageView = this.viewRef.get();
        if (imageView != null) {
            imageView.setImageDrawable(drawable);
            return true;
        } else {
            return false;
        }
    }

    public ImageView getImageView() {
        return this.viewRef.get();
    }

    /**
     * Reads the private field by reflection on ImageView; a missing or inaccessible field, a value
     * not above 0, or Integer.MAX_VALUE all yield 0.
     */
    private static int readIntField(Object imageView, String fieldName) {
        int value = 0;
        try {
            Field field = ImageView.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            value = (Integer) field.get(imageView);
            if (value <= 0 || value >= Integer.MAX_VALUE) {
                value = 0;
            }
        } catch (Exception e) {
            // Field missing or inaccessible: fall back to 0
        }

        return value;
    }
}

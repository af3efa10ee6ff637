/*
 * Shows one image file whose path newInstance stores in the argument Bundle. The view step
 * inflates the preview layout, wraps the ImageView in mAttacher, loads the file as a Bitmap, sets
 * it on the view and then calls mAttacher.j(). A callback registered on mAttacher calls toggleBars
 * on the ImagePreviewActivity.
 */
package com.study.fileselectlibrary.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.p;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import android.app.ui.R;

import c.a.a.a.d;

import com.a.a.g_2;
import com.study.fileselectlibrary.view.ImagePreviewActivity;

import java.io.File;

public class ImagePreviewFragment extends p {


    /**
     * The path is stored in the argument Bundle under the key path, and the view step reads it
     * back under that same key, so the two must match.
     */
    public static ImagePreviewFragment newInstance(String path) {
        final ImagePreviewFragment f = new ImagePreviewFragment();
        final Bundle args = new Bundle();
        args.putString("path", path);
        f.b(args);
        return f;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_image_preview, container, false);
        final ImageView imageView = (ImageView) rootView.findViewById(R.id.preview_image);
        final d mAttacher = new d(imageView);

        g_2.b(container.getContext())
                .a(new File(b().getString("path")))
                .d()
                .a(new com.a.a.h.b.c_2<Bitmap>(480, 800) {
                    @Override
                    public void a(Bitmap resource, com.a.a.h.a.c_2<? super Bitmap> transition) {
                        imageView.setImageBitmap(resource);
                        mAttacher.j();
                    }
                });

        // c() is cast to ImagePreviewActivity inside the callback, so any other value throws
        // ClassCastException when the callback fires.
        mAttacher.a(new d.f() {
            @Override
            public void a(View view, float x, float y) {
                ((ImagePreviewActivity) c()).toggleBars();
            }
        });
        return rootView;
    }
}

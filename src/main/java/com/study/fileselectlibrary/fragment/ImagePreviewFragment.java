/*
 * Shows one image file whose path newInstance stores in the argument Bundle. The view step
 * inflates the preview layout, wraps the ImageView in mAttacher, loads the file as a Bitmap, sets
 * it on the view and then calls mAttacher.update(). A callback registered on mAttacher calls toggleBars
 * on the ImagePreviewActivity.
 */
package com.study.fileselectlibrary.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import android.app.ui.R;

import uk.co.senab.photoview.PhotoViewAttacher;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.study.fileselectlibrary.view.ImagePreviewActivity;

import java.io.File;

public class ImagePreviewFragment extends Fragment {


    /**
     * The path is stored in the argument Bundle under the key path, and the view step reads it
     * back under that same key, so the two must match.
     */
    public static ImagePreviewFragment newInstance(String path) {
        final ImagePreviewFragment f = new ImagePreviewFragment();
        final Bundle args = new Bundle();
        args.putString("path", path);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_image_preview, container, false);
        final ImageView imageView = (ImageView) rootView.findViewById(R.id.preview_image);
        final PhotoViewAttacher mAttacher = new PhotoViewAttacher(imageView);

        Glide.with(container.getContext())
                .load(new File(getArguments().getString("path")))
                .asBitmap()
                .into(new SimpleTarget<Bitmap>(480, 800) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                        imageView.setImageBitmap(resource);
                        mAttacher.update();
                    }
                });

        // getActivity() is cast to ImagePreviewActivity inside the callback, so any other value throws
        // ClassCastException when the callback fires.
        mAttacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                ((ImagePreviewActivity) getActivity()).toggleBars();
            }
        });
        return rootView;
    }
}

/*
 * Lists the pictures the device's media store knows (jpg and png, the kinds the preview shows) for
 * selection, newest first. It runs the base class's cursor path (loadFiles) instead of the
 * directory scan, and shows each row with its picture.
 */
package com.study.fileselectlibrary.fragment;

import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;

import android.app.ui.R;

import com.study.fileselectlibrary.type.FileType;

import java.io.File;

/**
 * 图片列表
 */
public class PictureFragment extends DocumentFileFragment {

    @Override
    public void initQuery() {
        displayNameColumn = MediaStore.Images.Media.DISPLAY_NAME;
        dataColumn = MediaStore.Images.Media.DATA;
        sizeColumn = MediaStore.Images.Media.SIZE;
        dateColumn = MediaStore.Images.Media.DATE_MODIFIED;
        useFileScan = false;
        setLayoutResId(R.layout.fragment_video);
    }

    @Override
    protected Cursor queryFiles() {
        String[] proj = {MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.DATE_MODIFIED
        };
        return context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " desc");
    }

    @Override
    protected void setupListView(View view) {
        adapter.setFileType(FileType.IMAGE);
        listView.setAdapter(adapter);
    }

    /**
     * The file must exist, be non-empty and end in .jpg or .png in any letter case.
     */
    @Override
    public boolean isValidFile(String path) {
        File file = new File(path);
        String name = file.getName().toLowerCase();
        return file.exists() && file.length() > 0 && (name.endsWith(".jpg") || name.endsWith(".png"));
    }
}

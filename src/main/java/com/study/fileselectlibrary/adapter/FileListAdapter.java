/*
 * Binds a list of FileItem entries to rows showing the name, the size and a checkbox that mirrors
 * the item's selected flag. Folders show neither size nor checkbox. For FileType.IMAGE the row's
 * icon is the picture itself, loaded from the item's path. The list is held by reference, so a
 * caller refills or re-flags it and then calls notifyDataSetChanged.
 */
package com.study.fileselectlibrary.adapter;

import android.app.ui.R;
import android.content.Context;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.study.fileselectlibrary.image.ImageLoaderHelper;
import com.study.fileselectlibrary.model.FileItem;
import com.study.fileselectlibrary.type.FileType;
import com.study.fileselectlibrary.view.ImageViewAware;

import java.util.List;

public class FileListAdapter extends BaseAdapter {
    private final Context context;
    private final List<FileItem> items;
    private FileType fileType = FileType.DEFAULT;

    public FileListAdapter(Context context, List<FileItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setFileType(FileType fileType) {
        this.fileType = fileType;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = View.inflate(context, R.layout.item_file_list, null);
        }
        FileItem item = items.get(position);
        ImageView icon = (ImageView) view.findViewById(R.id.iv_file_icon);
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb);
        ((TextView) view.findViewById(R.id.tv_file_name)).setText(item.getName());
        ((TextView) view.findViewById(R.id.tv_file_size)).setText(item.isFile() ? Formatter.formatFileSize(context, item.getFileSize()) : "");
        checkBox.setVisibility(item.isFile() ? View.VISIBLE : View.GONE);
        checkBox.setChecked(item.isSelected());
        icon.setVisibility(fileType == FileType.IMAGE ? View.VISIBLE : View.GONE);
        if (fileType == FileType.IMAGE) {
            try {
                ImageLoaderHelper.display("file://" + item.getPath(), new ImageViewAware(icon, item.getPath()), R.drawable.image_default);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return view;
    }
}

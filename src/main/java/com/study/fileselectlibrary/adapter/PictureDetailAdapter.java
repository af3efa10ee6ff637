/*
 * Binds a list of FileItem pictures to rows, each showing the image loaded from the item's file
 * path and a checkbox that mirrors the item's selected flag. The list is held by reference, so a
 * caller changes item flags and then calls notifyDataSetChanged to redraw the rows.
 */
package com.study.fileselectlibrary.adapter;

import android.app.ui.AppResources;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.study.fileselectlibrary.model.FileItem;
import com.study.fileselectlibrary.view.ImageViewAware;
import com.study.fileselectlibrary.image.ImageLoaderHelper;

import java.util.List;

public class PictureDetailAdapter extends BaseAdapter {
    private final Context context;
    private final List<FileItem> items;

    public PictureDetailAdapter(Context context, List<FileItem> items) {
        this.context = context;
        this.items = items;
    }

    public FileItem getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        // The count tolerates a null list, but getItemAt and getView index the list directly and
        // expect it to be non-null.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the position rather than the item.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        FileItem item = items.get(position);

        // Child views are looked up only for a newly inflated row; a recycled row reuses the
        // ViewHolder stored in its tag.
        if (view == null) {
            view = View.inflate(context, AppResources.LayoutIds.item_pick_picture_detail, null);
            holder = new ViewHolder();
            holder.image = (ImageView) view.findViewById(AppResources.ViewIds.child_image);
            holder.checkBox = (CheckBox) view.findViewById(AppResources.ViewIds.cb);
            holder.checkLayout = (LinearLayout) view.findViewById(AppResources.ViewIds.checkbox_ll);
            view.setTag(holder);
        }
        holder = (ViewHolder) view.getTag();
        // Set on every bind because a recycled row still carries the previous item's checked
        // state.
        if (item.isSelected()) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        // 加载图片
        try {
            ImageLoaderHelper.display("file://" + item.getPath(), new ImageViewAware(holder.image, item.getPath()), AppResources.DrawableIds.image_default);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    private class ViewHolder {
        LinearLayout checkLayout;
        ImageView image;
        CheckBox checkBox;
    }
}

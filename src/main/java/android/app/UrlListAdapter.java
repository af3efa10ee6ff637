/*
 * Shows the stored server addresses, one text row each, and highlights the chosen row
 * (setSelectedPosition, -1 for none). The screens refresh it with notifyDataSetInvalidated.
 */
package android.app;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class UrlListAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Never null once the constructor has run, because setUrlList turns a null list into an empty
     * one, so getCount gives 0 rather than throwing.
     */
    private List<String> urlList;
    /**
     * The value -1 matches no position, so no row is highlighted; setSelectedPosition does no
     * range check, and any other out-of-range value also highlights nothing.
     */
    private int selectedPosition = -1;

    public UrlListAdapter(Context context, List<String> urlList) {
        this.context = context;
        setUrlList(urlList);
    }

    public void setUrlList(List<String> urlList) {
        // A non-null list is kept by reference, so the caller's later changes to it appear once
        // the list is refreshed.
        this.urlList = urlList == null ? new ArrayList<String>() : urlList;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public int getCount() {
        return urlList.size();
    }

    @Override
    public Object getItem(int position) {
        return urlList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a recycled TextView is reused; any other recycled view is replaced by a new
        // TextView.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setPadding(16, 16, 16, 16);
        view.setText(urlList.get(position));
        // The background is set on every bind, so a recycled row that was highlighted goes back to
        // transparent.
        view.setBackgroundColor(position == selectedPosition ? Color.parseColor("#87CEFA") : Color.TRANSPARENT);
        return view;
    }
}

/*
 * An adapter that takes a DataGrid configuration and can be told to refresh.
 */
package android.framework.adapter;

import android.framework.widget.grid.DataGrid;

public interface BindableAdapter {
    public void setConfig(DataGrid config);
    public void notifyDataSetChanged();
}

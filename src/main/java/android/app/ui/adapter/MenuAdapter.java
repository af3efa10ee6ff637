/*
 * Feeds a grid of menu functions from a Vector of SYS_FUNCTION, showing each entry's icon and
 * description. getView reuses cached cell views and looks up the entry's IMAGEID as a drawable
 * name at runtime, falling back to a default drawable. It picks the English or the default
 * description according to the Language value in GlobalStore.
 */
package android.app.ui.adapter;

import android.app.domain.sys.SYS_FUNCTION;
import android.app.ui.AppResources;
import android.app.ui.sys.Menu_Activity;
import android.content.Context;
import android.framework.session.GlobalStore;
import android.framework.util.StringUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Vector;

public class MenuAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Vector<SYS_FUNCTION> functions;
    private Menu_Activity activity;

    public MenuAdapter(Menu_Activity activity, Vector<SYS_FUNCTION> functions) {
        this.activity = activity;
        this.functions = functions;
        this.inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Scans from the last character backward and stops at the first non-digit. An empty string has
     * nothing to scan and counts as digits; "12" gives true and "a1" gives false.
     */
    public static boolean isDigits(String str) {
        boolean result = true;
        for (int i = str.length(); --i >= 0; ) {
            if (!Character.isDigit(str.charAt(i))) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * Resources.getIdentifier returns 0 when no drawable has that name, and getView uses that to
     * fall back to the default icon.
     */
    public int getDrawableId(String name) {
        return activity.getResources().getIdentifier(name, "drawable",
                activity.getPackageName());
    }

    @Override
    public int getCount() {
        return functions.size();
    }

    @Override
    public Object getItem(int position) {
        return functions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(
                    AppResources.LayoutIds.menubody_gridview_item, null);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView
                    .findViewById(AppResources.ViewIds.function_view);
            holder.nameView = (TextView) convertView
                    .findViewById(AppResources.ViewIds.function_name);
            holder.itemLayout = (RelativeLayout) convertView
                    .findViewById(AppResources.ViewIds.gridviewitem);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only a non-empty IMAGEID that is not purely numeric is looked up, lowercased because
        // Android resource names are lowercase. For example, "Stock" is looked up as "stock",
        // while "" or "105" go straight to the default icon.
        if (!"".equals(functions.get(position).getIMAGEID())
                && (!isDigits(functions.get(position).getIMAGEID()))) {
            if (getDrawableId(functions.get(position).getIMAGEID()
                    .toLowerCase()) == 0) {
                holder.icon
                        .setImageResource(AppResources.DrawableIds.defaultid);
            } else {
                holder.icon.setImageResource(getDrawableId(functions
                        .get(position).getIMAGEID().toLowerCase()));
            }
        } else {
            holder.icon.setImageResource(AppResources.DrawableIds.defaultid);
        }

        // The Language entry is trimmed and compared case-insensitively, so " EN " selects
        // English; an empty value or any other language shows FUNCTIONDESC.
        String lang = GlobalStore.getInstance().get("Language").toString();
        if (!StringUtil.isEmpty(lang)) {
            if ("en".equalsIgnoreCase(lang.trim())) {
                String desc = functions.get(position).getFUNCTIONDESC_EN();
                // Only null falls back to the default description; an empty English description is
                // shown as empty text.
                desc = desc == null ? functions.get(position).getFUNCTIONDESC() : desc;
                holder.nameView.setText(desc);
            } else {
                holder.nameView.setText(functions.get(position)
                        .getFUNCTIONDESC());
            }
        } else {
            holder.nameView.setText(functions.get(position).getFUNCTIONDESC());
        }
        return convertView;
    }

    /**
     * Holds the cell's views on the convertView tag so recycled cells skip findViewById.
     */
    private class ViewHolder {
        ImageView icon;
        TextView nameView;
        RelativeLayout itemLayout;
    }
}

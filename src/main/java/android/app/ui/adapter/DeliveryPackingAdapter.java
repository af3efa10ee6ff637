/*
 * Binds packing rows from a DataGrid to checkable list rows that show the position, order, item
 * and picked and unpicked quantities; the model's data may be a java.util.List or a DataTable.
 * setConfig must run before the list asks for anything, because getCount, getItem and getView all
 * read the model it stores. getView builds a new CheckableLayout wrapper around the inflated row,
 * or reuses a recycled one. It then installs a CheckController that records the row's position in
 * the model's selected rows, and fills the text fields from the row object. Rows with nothing left
 * to pick get their own background color, which the controller restores when such a row is
 * unchecked.
 */
package android.app.ui.adapter;

import android.app.domain.nbjl.delivery.T_D_DELIVERY_PACKING;
import android.app.ui.AppResources;
import android.app.ui.nbjl.delivery.DeliveryPackingList;
import android.app.ui.nbjl.delivery.DeliveryPackingList2;
import android.content.Context;
import android.framework.ui.ActivityController;
import android.framework.entity.DataTable;
import android.framework.widget.grid.DataGrid;
import android.framework.exception.ErrorLogger;
import android.framework.util.StringUtil;
import android.framework.adapter.BindableAdapter;
import android.framework.adapter.CheckController;
import android.framework.adapter.CheckableLayout;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.List;

public class DeliveryPackingAdapter extends BaseAdapter
        implements BindableAdapter {

    /**
     * Set by setConfig and null until then, so every other method of the adapter depends on
     * setConfig having been called first.
     */
    public DataGrid model;
    public Context context;
    private ActivityController loader;

    /**
     * Both colors start as white and are replaced in setConfig only when the model supplies a
     * non-empty color string.
     */
    private int selectedColor = Color.WHITE;
    private int unselectedColor = Color.WHITE;

    /**
     * Which of these two is set depends on the constructor used; the other stays null.
     */
    private DeliveryPackingList2 packingList2;
    private DeliveryPackingList packingList;

    public DeliveryPackingAdapter(DeliveryPackingList packingList) {
        this.packingList = packingList;
    }

    public DeliveryPackingAdapter(DeliveryPackingList2 packingList2) {
        this.packingList2 = packingList2;
    }

    @Override
    public void setConfig(DataGrid model) {
        this.model = model;
        // The application context, not the activity, is kept and later used to create the
        // CheckableLayout wrapper and the row inflater.
        this.context = model.getContext().getApplicationContext();
        if (!StringUtil.isEmpty(model.getSelectedColor())) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a
            // malformed color in the model makes setConfig itself fail.
            selectedColor = Color.parseColor(model.getSelectedColor());
        }
        if (!StringUtil.isEmpty(model.getBackgroundColor())) {
            unselectedColor = Color.parseColor(model.getBackgroundColor());
        }
        this.loader = new ActivityController(null, context);
    }

    @Override
    public int getCount() {

        // Only a List or a DataTable is counted; null data or any other type yields 0 rows, and
        // the list then shows nothing.
        int ret = 0;
        if (model.getData() != null) {
            if (model.getData() instanceof List<?>) {
                ret = ((List<?>) model.getData()).size();
            } else if (model.getData() instanceof DataTable) {
                ret = ((DataTable) model.getData()).getRowCount();
            }
        }
        return ret;
    }

    @Override
    public Object getItem(int position) {

        Object obj = null;
        // An out-of-range position or a failing row lookup is logged and becomes null, which
        // getView treats as a row with nothing to bind.
        try {
            if (model.getData() instanceof List<?>) {
                obj = ((List<?>) model.getData()).get(position);
            } else if (model.getData() instanceof DataTable) {
                obj = ((DataTable) model.getData()).getRow(position);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return obj;
    }

    @Override
    public long getItemId(int position) {

        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final View convertViewF = convertView;
        View view = null;
        final ViewHolder vh;
        try {
            // A null convertView means no recycled row is available, so a wrapper, row layout and
            // holder are built; otherwise the holder cached in the tag is reused and all
            // findViewById lookups are skipped.
            if (convertViewF == null) {
                // Use "CheckableLayout combination container" to wrap your view layout instead of generating this view layout
                CheckableLayout l = new CheckableLayout(context);
                view = l;
                LayoutInflater vi = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View rowView = vi.inflate(
                        AppResources.LayoutIds.row_delivery_packing_list_adapter,
                        null);
                vh = new ViewHolder();
                vh.allLayout = (LinearLayout) rowView.findViewById(
                        AppResources.ViewIds.Alllayout);
                vh.xhBox = (TextView) rowView.findViewById(
                        AppResources.ViewIds.xhBox);
                vh.gdhBox = (TextView) rowView.findViewById(
                        AppResources.ViewIds.gdhBox);
                vh.wlbmBox = (TextView) rowView.findViewById(
                        AppResources.ViewIds.wlbmBox);
                vh.wlmcBox = (TextView) rowView.findViewById(
                        AppResources.ViewIds.wlmcBox);
                vh.yjslBox = (TextView) rowView
                        .findViewById(AppResources.ViewIds.yjslBox);
                vh.wjslBox = (TextView) rowView
                        .findViewById(AppResources.ViewIds.wjslBox);

                vh.layout = l;
                // The row was inflated with no parent, so it has no layout params until they are
                // set here, before it is added to the wrapper.
                rowView.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                l.addView(rowView);
                // Set the layout of the view tag to the corresponding item,
                // to facilitate the acquisition of control item layout
                view.setTag(vh);
            } else {
                view = convertViewF;
                vh = (ViewHolder) convertViewF.getTag();
            }
            // The controllers below capture this holder and a new one is installed on every bind,
            // so each carries the position shown now, not the position the recycled view had
            // before.
            final ViewHolder holder2 = vh;

            //<editor-fold defaultstate="collapsed" desc="checkbox event">
            if (this.model.getChoiceMode() == ListView.CHOICE_MODE_SINGLE) {
                // In choice mode 1 at most one position is kept, because checking a row clears the
                // selected rows before adding its own position; for example, checking 3 after 1
                // leaves only 3. Unchecking resets the background to holder2.backgroundColor,
                // which is read at that moment and so reflects the value assigned later in this
                // same getView call.
                holder2.layout.setController(new CheckController() {
                    @Override
                    public void setChecked(boolean checked) {
                        try {
                            if (checked) {
                                holder2.layout
                                        .setBackgroundColor(selectedColor);
                                // 添加.
                                if (model.getSelectedRows().size() > 0) {
                                    model.getSelectedRows().clear();
                                }
                                model.getSelectedRows().add(position);
                            } else {
                                holder2.layout.setBackgroundColor(holder2.backgroundColor);
                            }
                        } catch (Exception e) {
                            ErrorLogger.log(e);
                        }
                    }

                    @Override
                    public boolean isChecked() {
                        // Checked state is looked up by position in the model rather than held by
                        // the view, so a recycled view reports the state of the position it now
                        // shows.
                        return model.getSelectedRows().contains(position);
                    }

                    @Override
                    public void toggle() {
                    }
                });
            } else if (this.model.getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE) {
                // Choice mode 2 lets several positions be selected: checking adds the position,
                // and unchecking restores the row's color and passes the position to the
                // selection's remove.
                holder2.layout.setController(new CheckController() {
                    @Override
                    public void setChecked(boolean checked) {
                        try {
                            if (checked) {
                                holder2.layout
                                        .setBackgroundColor(selectedColor);
                                model.getSelectedRows().add(position);
                            } else {
                                holder2.layout.setBackgroundColor(holder2.backgroundColor);
                                model.getSelectedRows().remove(position);
                            }
                        } catch (Exception e) {
                            ErrorLogger.log(e);
                        }
                    }

                    @Override
                    public boolean isChecked() {
                        return model.getSelectedRows().contains(position);
                    }

                    @Override
                    public void toggle() {
                    }
                });
            }
            //</editor-fold>

            Object rowObj = getItem(position);
            if (rowObj != null) {


                // The cast requires the model to hold T_D_DELIVERY_PACKING rows; any other row
                // type throws ClassCastException, which the outer catch logs.
                T_D_DELIVERY_PACKING packing = (T_D_DELIVERY_PACKING) rowObj;
                /*
                 * xhBox   序号
                 * gdhBox  工单号
                 * wlbmBox 物料编码
                 * wlmcBox 物料名称
                 * yjslBox 已拣数量
                 * wjslBox 未拣数量
                 */
                holder2.xhBox.setText( position + 1 + "" );
                // The xhBox text set on the preceding line adds 1 to the position as an int before
                // concatenating the empty string, so position 0 displays 1 and position 4 displays
                // 5.
                holder2.gdhBox.setText( packing.getDB_WO_DOC() );
                holder2.wlbmBox.setText( packing.getDB_ITEM_CODE() );
                holder2.wlmcBox.setText( packing.getUDF_ITEM_NAME() );
                // toString on a null quantity throws; the outer catch logs it, and the row is
                // returned with only the fields set before that point.
                holder2.yjslBox.setText( packing.getDB_PICKED_NUM().toString() );
                holder2.wjslBox.setText( packing.getUDF_UNPICKED_NUM().toString() );

                // compareTo ignores scale, so an unpicked quantity of 0.00 counts as zero here,
                // where equals would not. Such rows get a fixed background color, and other rows
                // get the model's background color when one is configured.
                if (packing.getUDF_UNPICKED_NUM().compareTo(BigDecimal.ZERO) == 0) {
                    holder2.backgroundColor = Color.parseColor("#96222222");
                } else if (!StringUtil.isEmpty(this.model.getBackgroundColor())) {
                    holder2.backgroundColor = Color.parseColor(this.model
                            .getBackgroundColor());
                } else {
                    holder2.backgroundColor = unselectedColor;
                }


            }
        } catch (Exception e) {
            // Any failure while building or binding is logged, and getView still returns the view
            // it has, which is null only if creating the wrapper failed.
            ErrorLogger.log(e);
        }
        return view;
    }


    private class ViewHolder {

        public CheckableLayout layout;
        public LinearLayout allLayout;

        public TextView xhBox;
        public TextView gdhBox;
        public TextView wlbmBox;
        public TextView wlmcBox;
        public TextView yjslBox;
        public TextView wjslBox;

        /**
         * The color a row returns to when it is unchecked; it is set during binding from the
         * unpicked quantity and read by the check controller.
         */
        public int backgroundColor;
    }


}

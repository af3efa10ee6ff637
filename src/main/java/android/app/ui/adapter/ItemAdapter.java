/*
 * Binds work-order operation detail rows from a DataGrid, held as a List or a DataTable, to
 * editable list rows with a warehouse spinner and three buttons. setConfig must run first because
 * every other method reads the model it stores. Each bind reinstalls a check controller for the
 * row's position and refreshes the spinner from the callback's currentTable. It also stores
 * the current row object in the item code view's tag. The spinner listener and the buttons read
 * that tag when they fire, write the chosen warehouse or a new operate quantity into the row
 * object, and report back through the callback's showEditDialog or refreshGrid.
 */
package android.app.ui.adapter;

import android.app.domain.workorder.UDF_WO_OPERATION_DET;
import android.app.ui.AppResources;
import android.app.ui.storage.UDF_WO_OPERATIONEdit;
import android.content.Context;
import android.framework.ui.ActivityController;
import android.framework.entity.DataTable;
import android.framework.widget.grid.DataGrid;
import android.framework.exception.ErrorLogger;
import android.framework.util.StringUtil;
import android.framework.adapter.BindableAdapter;
import android.framework.adapter.CheckController;
import android.framework.adapter.CheckableLayout;
import android.framework.adapter.SpinnerDataAdapter;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.List;

public class ItemAdapter extends BaseAdapter
        implements BindableAdapter {

    public DataGrid model;
    public Context context;
    private ActivityController loader;

    private int selectedColor = Color.WHITE;
    private int unselectedColor = Color.WHITE;

    /**
     * Supplies the warehouse records shown in every row's spinner and is the first argument to
     * each SpinnerDataAdapter; it also receives the detail-click and quantity-changed
     * notifications.
     */
    private UDF_WO_OPERATIONEdit callback;

    public ItemAdapter(UDF_WO_OPERATIONEdit callback) {
        this.callback = callback;
    }

    @Override
    public void setConfig(DataGrid model) {
        this.model = model;
        // The application context is used for the CheckableLayout wrapper and the row inflater in
        // getView.
        this.context = model.getContext().getApplicationContext();
        if (!StringUtil.isEmpty(model.getSelectedColor())) {
            // Colors change from white only when the model gives a non-empty string, and
            // Color.parseColor throws for a malformed one.
            selectedColor = Color.parseColor(model.getSelectedColor());
        }
        if (!StringUtil.isEmpty(model.getBackgroundColor())) {
            unselectedColor = Color.parseColor(model.getBackgroundColor());
        }
        this.loader = new ActivityController(null, context);
    }

    @Override
    public int getCount() {

        // Null data, or a type other than List or DataTable, counts as zero rows.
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
        // Out-of-range positions or lookup errors are logged and return null, and getView then
        // leaves the row's fields unbound.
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

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final View convertViewF = convertView;
        View view = null;
        final ViewHolder vh;
        try {
            // New rows are wrapped in a CheckableLayout and get their spinner adapter once, here.
            // Recycled rows reuse both through the holder in the tag, and only the adapter's
            // records and selection are refreshed on each bind.
            if (convertViewF == null) {
                // Use "CheckableLayout combination container" to wrap your view layout instead of generating this view layout
                CheckableLayout l = new CheckableLayout(context);
                view = l;
                LayoutInflater vi = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View rowView = vi.inflate(
                        AppResources.LayoutIds.row_udf_wo_operationedit,
                        null);
                vh = new ViewHolder();
                vh.allLayout = (LinearLayout) rowView.findViewById(
                        AppResources.ViewIds.Alllayout);

                vh.qtyView = (TextView) rowView
                        .findViewById(AppResources.ViewIds.czslBox);

                vh.editButton = (Button) rowView
                        .findViewById(AppResources.ViewIds.xgBtn);

                vh.zlButton = (Button) rowView
                        .findViewById(AppResources.ViewIds.zlBtn);

                vh.zmButton = (Button) rowView
                        .findViewById(AppResources.ViewIds.zmBtn);

                vh.docView = (TextView) rowView
                        .findViewById(AppResources.ViewIds.gdhBox);

                vh.spinner = (Spinner) rowView
                        .findViewById(AppResources.ViewIds.ckspinner);
                vh.spinnerButton = (ImageButton) rowView
                        .findViewById(AppResources.ViewIds.ckspinnerbtn);
                // The adapter is created once per row view and stays attached across recycling;
                // its records are filled in during binding, not here.
                SpinnerDataAdapter spinnerA = new SpinnerDataAdapter(callback,
                        vh.spinner, "TSD_NA", "TSD_VAL");
                vh.spinner.setAdapter(spinnerA);

                vh.itemCodeView = (TextView) rowView
                        .findViewById(AppResources.ViewIds.wlbmBox);

                vh.itemNameView = (TextView) rowView
                        .findViewById(AppResources.ViewIds.wlmcBox);
                vh.itemSpecView = (TextView) rowView
                        .findViewById(AppResources.ViewIds.wlggBox);


                vh.totalQtyView = (TextView) rowView
                        .findViewById(AppResources.ViewIds.xqzlBox);
                vh.issueQtyView = (TextView) rowView
                        .findViewById(AppResources.ViewIds.yxdslBox);

                vh.returnedQtyView = (TextView) rowView
                        .findViewById(AppResources.ViewIds.tlzlBox);

                // The image button only forwards a click to the spinner, which opens its choices,
                // so tapping either control has the same effect.
                vh.spinnerButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        vh.spinner.performClick();

                    }

                });

                vh.layout = l;
                // Inflated without a parent, the row has no layout params until these are set,
                // before it is added to the wrapper.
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
            // The controller and listeners below capture this holder and are replaced on every
            // bind, so each acts on the position and row object shown now rather than on those of
            // an earlier use of the view.
            final ViewHolder holder2 = vh;

            //<editor-fold defaultstate="collapsed" desc="checkbox event">
            if (this.model.getChoiceMode() == ListView.CHOICE_MODE_SINGLE) {
                // In choice mode 1, checking a row empties the selection before adding its
                // position, so only one position is kept; unchecking only resets the background to
                // the unselected color.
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
                                holder2.layout.setBackgroundColor(unselectedColor);
                            }
                        } catch (Exception e) {
                            ErrorLogger.log(e);
                        }
                    }

                    @Override
                    public boolean isChecked() {
                        // Checked state is looked up by position in the model, not held by the
                        // view.
                        return model.getSelectedRows().contains(position);
                    }

                    @Override
                    public void toggle() {
                    }
                });
            } else if (this.model.getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE) {
                // Choice mode 2 lets several positions be selected; unchecking resets the color
                // and passes the position to the selection's remove.
                holder2.layout.setController(new CheckController() {
                    @Override
                    public void setChecked(boolean checked) {
                        try {
                            if (checked) {
                                holder2.layout
                                        .setBackgroundColor(selectedColor);
                                model.getSelectedRows().add(position);
                            } else {
                                holder2.layout.setBackgroundColor(unselectedColor);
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

                // 更新Text值
                UDF_WO_OPERATION_DET dbValue = (UDF_WO_OPERATION_DET) rowObj;
                // The cast requires UDF_WO_OPERATION_DET rows, and a null operate quantity is
                // shown as empty text. A failure here is caught by the outer catch and logged, and
                // the fields after it are not set in this bind.
                holder2.qtyView.setText(dbValue.getUDF_OPERATE_QTY() == null ? "" : dbValue.getUDF_OPERATE_QTY().toString());
                holder2.docView.setText(dbValue.getUDF_DOC());

                // Records are set from the callback on every bind, so the spinner shows the
                // current currentTable; the null check covers a spinner that has no adapter.
                SpinnerDataAdapter spinnerAdapter = (SpinnerDataAdapter) holder2.spinner.getAdapter();
                if (spinnerAdapter != null) {
                    spinnerAdapter.setRecords(callback.currentTable);
                    spinnerAdapter.notifyDataSetChanged();

                    // 设置默认值
                    if (StringUtil.isEmpty(dbValue.getUDF_WAREHOUSE_DID())) {
                        // An empty UDF_WAREHOUSE_DID clears the spinner's selection, and the else
                        // branch selects the row's stored warehouse id.
                        spinnerAdapter.setSelectedValue(null);
                    } else {
                        spinnerAdapter.setSelectedValue(dbValue.getUDF_WAREHOUSE_DID());
                    }
                }

                holder2.itemCodeView.setText(dbValue.getUDF_ITEM_CODE());
                holder2.itemNameView.setText(dbValue.getUDF_ITEM_NAME());
                holder2.itemSpecView.setText(dbValue.getUDF_ITEM_SPEC());
                holder2.totalQtyView.setText(dbValue.getUDF_QTY().toString());
                holder2.issueQtyView.setText(dbValue.getUDF_ISSUE_QTY().toString());
                holder2.returnedQtyView.setText(dbValue.getUDF_RETURNED_QTY().toString());

                //将model数据设置为行标识对象
                holder2.itemCodeView.setTag(dbValue);


                // The row object was just stored as itemCodeView's tag. The spinner and button
                // listeners read that tag when they fire instead of capturing dbValue, and the
                // next bind replaces the tag on a recycled view.
                holder2.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        SpinnerDataAdapter spinnerAdapter2 = (SpinnerDataAdapter) parent.getAdapter();
                        UDF_WO_OPERATION_DET dbValue2 = (UDF_WO_OPERATION_DET) holder2.itemCodeView.getTag();
                        if (dbValue2 != null) {
                            try {
                                // The selected spinner value becomes the row's warehouse id. Any
                                // exception, such as a null selected value, is caught and ignored,
                                // and the row is left unchanged.
                                dbValue2.setUDF_WAREHOUSE_DID(spinnerAdapter2.getSelectedValue().toString());
                            } catch (Exception e) {
                            }
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                holder2.editButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Hands the row object currently shown to the callback; any exception
                            // is ignored.
                            callback.showEditDialog((UDF_WO_OPERATION_DET) holder2.itemCodeView.getTag());
                        } catch (Exception e) {
                        }

                    }
                });

                holder2.zlButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {

                            UDF_WO_OPERATION_DET dbValue = (UDF_WO_OPERATION_DET) holder2.itemCodeView.getTag();
                            // Sets the operate quantity to 0 and then calls refreshGrid; the list
                            // itself is not refreshed here.
                            dbValue.setUDF_OPERATE_QTY(new BigDecimal(0));

                            callback.refreshGrid();
                        } catch (Exception e) {
                        }

                    }
                });

                holder2.zmButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {
                            UDF_WO_OPERATION_DET dbValue = (UDF_WO_OPERATION_DET) holder2.itemCodeView.getTag();
                            BigDecimal v1 = dbValue.getUDF_QTY();
                            BigDecimal v2 = dbValue.getUDF_ISSUE_QTY();
                            // The operate quantity becomes the total minus the issued quantity
                            // with no clamping, so 10 - 4 gives 6 and 10 - 12 gives -2. A null
                            // quantity throws, and that click is ignored.
                            BigDecimal v3 = v1.subtract(v2);
                            dbValue.setUDF_OPERATE_QTY(v3);

                            callback.refreshGrid();
                        } catch (Exception e) {
                        }

                    }
                });
            }
        } catch (Exception e) {
            // Errors in building or binding are logged, and the returned view is null only if
            // creating the wrapper failed.
            ErrorLogger.log(e);
        }
        return view;
    }


    /**
     * Caches the row's widgets on the wrapper's tag; itemCodeView also carries the row object the
     * listeners act on.
     */
    private class ViewHolder {

        public CheckableLayout layout;
        public LinearLayout allLayout;

        public Spinner spinner;
        public ImageButton spinnerButton;
        public TextView itemCodeView;
        public TextView itemNameView;
        public TextView itemSpecView;
        public TextView totalQtyView;
        public TextView issueQtyView;
        public TextView returnedQtyView;
        public TextView qtyView;
        public TextView docView;

        public Button editButton;
        public Button zlButton;
        public Button zmButton;
    }


}

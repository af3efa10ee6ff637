/*
 * Binds work-order operation detail rows from a DataGrid's data into checkable list rows. Each row
 * shows item code, name and spec, the operate quantity, stock and usable stock, plus two buttons
 * that act on the row. setConfig must run first to supply the grid, the application context and
 * the row colours. getView builds or reuses a row through a holder kept as the view's tag,
 * installs a CheckController that mirrors check state into the grid's selected rows, and fills the
 * text views. It stores the row object as the item-code view's tag, so both buttons report back
 * through the UDF_WO_OPERATION_DET_Edit callback for the row currently shown.
 */
package android.app.ui.adapter;

import android.app.domain.workorder.UDF_WO_OPERATION_DET;
import android.app.ui.AppResources;
import android.app.ui.nbjl.storage.UDF_WO_OPERATION_DET_Edit;
import android.content.Context;
import android.framework.adapter.BindableAdapter;
import android.framework.adapter.CheckController;
import android.framework.adapter.CheckableLayout;
import android.framework.entity.DataTable;
import android.framework.exception.ErrorLogger;
import android.framework.widget.grid.DataGrid;
import android.framework.ui.ActivityController;
import android.framework.util.StringUtil;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.List;

public class OperationDetAdapter extends BaseAdapter implements BindableAdapter {

	public Context context;
	private ActivityController loader;
	public DataGrid model;
	/**
	 * Opaque white is kept whenever the grid gives no colour string.
	 */
	private int selectedColor = Color.WHITE;
	private int unselectedColor = Color.WHITE;
	/**
	 * Receives the quantity-dialog and grid-refresh requests that come from row buttons.
	 */
	private UDF_WO_OPERATION_DET_Edit callback;

	public OperationDetAdapter(UDF_WO_OPERATION_DET_Edit callback) {
		this.callback = callback;
	}

	@Override
	public int getCount() {
		// Returns a List's size or a DataTable's row count. Null data, or data of any other type,
		// gives 0.
		int rst = 0;
		if (model.getData() != null) {
			if (model.getData() instanceof java.util.List<?>) {
				rst = ((List<?>) model.getData()).size();
			} else if (model.getData() instanceof DataTable) {
				rst = ((DataTable) model.getData()).getRowCount();
			}
		}
		return rst;
	}

	@Override
	public Object getItem(int position) {
		Object item = null;
		// Any failure is logged and null is returned, and getView then leaves that row's views
		// unbound.
		try {
			if (model.getData() instanceof java.util.List<?>) {
				item = ((List<?>) model.getData()).get(position);
			} else if (model.getData() instanceof DataTable) {
				DataTable table = (DataTable) model.getData();
				item = table.getRow(position);
			}

		} catch (Exception e) {
			ErrorLogger.log(e);
		}
		return item;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View row = convertView;
		OperationDetHolder holder = null;
		try {
			// A new row is built only when there is no view to recycle. A recycled view brings its
			// holder back through its tag.
			if (row == null) {
				CheckableLayout container = new CheckableLayout(context);
				// the checkable container is the row view handed back to the list
				row = container;
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// The layout is inflated without a parent, so the MATCH_PARENT params set below
				// are the ones the container uses.
				View content = inflater
						.inflate(
								AppResources.LayoutIds.row_udf_wo_operation_det_edit_nbjl,
								null);
				holder = new OperationDetHolder();
				holder.allLayout = (LinearLayout) content
						.findViewById(AppResources.ViewIds.Alllayout);
				holder.qtyBox = (TextView) content
						.findViewById(AppResources.ViewIds.tdslBox);
				holder.editButton = (Button) content
						.findViewById(AppResources.ViewIds.xgBtn);
				holder.zlButton = (Button) content
						.findViewById(AppResources.ViewIds.zlBtn);
				holder.stockQtyBox = (TextView) content
						.findViewById(AppResources.ViewIds.kclBox);
				holder.canUseStockQtyBox = (TextView) content
						.findViewById(AppResources.ViewIds.kykclBox);
				holder.itemCodeBox = (TextView) content
						.findViewById(AppResources.ViewIds.wlbmBox);
				holder.itemNameBox = (TextView) content
						.findViewById(AppResources.ViewIds.wlmcBox);
				holder.itemSpecBox = (TextView) content
						.findViewById(AppResources.ViewIds.wlggBox);

				holder.container = container;

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				content.setLayoutParams(params);
				container.addView(content);
				row.setTag(holder);
			} else {
				holder = (OperationDetHolder) row.getTag();
			}

			final OperationDetHolder holder2 = holder;

			// A fresh controller is set on every bind because it captures this position; other
			// choice modes get none here.
			if (model.getChoiceMode() == android.widget.ListView.CHOICE_MODE_SINGLE) {
				holder.container.setController(new CheckController() {
					@Override
					public void setChecked(boolean checked) {
						try {
							// Single mode clears all selected rows before adding this position.
							// Unchecking only changes the background colour.
							if (checked) {
								holder2.container.setBackgroundColor(selectedColor);
								if (model.getSelectedRows().size() > 0) {
									model.getSelectedRows().clear();
								}
								model.getSelectedRows().add(position);

							} else {
								holder2.container
										.setBackgroundColor(unselectedColor);
							}
						} catch (Exception e) {
							ErrorLogger.log(e);
						}
					}

					@Override
					public boolean isChecked() {
						// Check state comes from the grid model, so it follows the position rather
						// than the recycled view.
						return model.getSelectedRows().contains(position);
					}

					@Override
					public void toggle() {

					}
				});

			} else if (model.getChoiceMode() == android.widget.ListView.CHOICE_MODE_MULTIPLE) {
				holder.container.setController(new CheckController() {
					@Override
					public void setChecked(boolean checked) {
						try {
							// In multiple mode each check adds only this position, and other
							// selections are kept.
							if (checked) {
								holder2.container.setBackgroundColor(selectedColor);
								model.getSelectedRows().add(position);
							} else {
								holder2.container
										.setBackgroundColor(unselectedColor);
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

			// Binding is skipped when getItem returns null, and each data row is cast to
			// UDF_WO_OPERATION_DET.
			Object item = getItem(position);
			if (item != null) {
				UDF_WO_OPERATION_DET row2 = (UDF_WO_OPERATION_DET) item;

				holder.qtyBox.setText(row2.getUDF_OPERATE_QTY().toString());
				holder.stockQtyBox.setText(row2.getUDF_STOCK_QTY().toString());
				holder.canUseStockQtyBox.setText(row2
						.getUDF_CANUSE_STOCK_QTY().toString());
				holder.itemCodeBox.setText(row2.getUDF_ITEM_CODE());
				holder.itemNameBox.setText(row2.getUDF_ITEM_NAME());
				holder.itemSpecBox.setText(row2.getUDF_ITEM_SPEC());

				// Both click handlers read the row from this tag when clicked, so they act on the
				// row the view currently displays.
				holder.itemCodeBox.setTag(row2);

				final OperationDetHolder holder3 = holder;
				// Opens the callback's quantity dialog for the tagged row.
				holder.editButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							UDF_WO_OPERATION_DET row3 = null;
							if (((UDF_WO_OPERATION_DET) holder3.itemCodeBox
									.getTag()) != null) {
								row3 = ((UDF_WO_OPERATION_DET) holder3.itemCodeBox
										.getTag());
								callback.showQtyDialog(row3);
							}
						} catch (Exception e) {
							ErrorLogger.log(e);
						}
					}
				});
				// Resets the operate quantity to zero and asks the callback to refresh the grid so
				// the row redraws.
				holder.zlButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							UDF_WO_OPERATION_DET row3 = null;
							if (((UDF_WO_OPERATION_DET) holder3.itemCodeBox
									.getTag()) != null) {
								row3 = ((UDF_WO_OPERATION_DET) holder3.itemCodeBox
										.getTag());
								BigDecimal qty = new BigDecimal(0);
								row3.setUDF_OPERATE_QTY(qty);
								callback.refreshGrid();

							}
						} catch (Exception e) {
							ErrorLogger.log(e);
						}
					}
				});
			}
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
		return row;
	}

	@Override
	public void setConfig(DataGrid model) {
		// Must run before the list first asks for a count or a view, since both use model and
		// context.
		this.model = model;
		this.context = model.getContext().getApplicationContext();

		// Each colour is parsed only when the grid gives one. An unparseable string makes
		// Color.parseColor throw out of setConfig.
		if (!StringUtil.isEmpty(model.getSelectedColor())) {
			this.selectedColor = Color.parseColor(model.getSelectedColor());
		}

		if (!StringUtil.isEmpty(model.getBackgroundColor())) {
			this.unselectedColor = Color.parseColor(model.getBackgroundColor());
		}

		// 定义Activity加载器
		this.loader = new ActivityController(null, context);
	}

	/**
	 * Caches one row's views so a recycled row skips the view lookups.
	 */
	private class OperationDetHolder {
		public CheckableLayout container;
		public LinearLayout allLayout;
		public TextView qtyBox;
		public Button editButton;
		public Button zlButton;
		public TextView stockQtyBox;
		public TextView canUseStockQtyBox;
		public TextView itemCodeBox;
		public TextView itemNameBox;
		public TextView itemSpecBox;
	}
}

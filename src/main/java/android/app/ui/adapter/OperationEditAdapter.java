/*
 * Binds work-order operation detail rows (UDF_WO_OPERATION_DET) from a DataGrid's data, either a
 * List or a DataTable, into checkable list rows with quantity buttons and a warehouse spinner.
 * setConfig must run first, because it stores the grid and the application context and resolves
 * the row colours that getView uses later. getView builds or reuses a row and installs a
 * CheckController that mirrors check state into the grid's selected rows. It then fills the views
 * from the row object and wires buttons that change that row in place. Those buttons call back
 * into the UDF_WO_OPERATIONEdit instance for the quantity dialog, grid refresh, material
 * replacement and stock lookups.
 */
package android.app.ui.adapter;

import android.app.domain.workorder.UDF_WO_OPERATION_DET;
import android.app.ui.AppResources;
import android.app.ui.nbjl.storage.UDF_WO_OPERATIONEdit;
import android.content.Context;
import android.framework.adapter.BindableAdapter;
import android.framework.adapter.CheckController;
import android.framework.adapter.CheckableLayout;
import android.framework.adapter.SpinnerDataAdapter;
import android.framework.entity.DataTable;
import android.framework.exception.ErrorLogger;
import android.framework.widget.grid.DataGrid;
import android.framework.ui.ActivityController;
import android.framework.util.StringUtil;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.List;

public class OperationEditAdapter extends BaseAdapter implements
		BindableAdapter {

	public Context context;
	private ActivityController loader;
	public DataGrid model;
	/**
	 * The default is opaque white. It stays that way unless setConfig finds a
	 * non-empty colour in the grid; the same applies to unselectedColor.
	 */
	private int selectedColor = Color.WHITE;
	private int unselectedColor = Color.WHITE;
	/**
	 * Receives every row action and supplies warehouseResult, the record list that each row's
	 * warehouse spinner shows.
	 */
	private UDF_WO_OPERATIONEdit callback;

	public OperationEditAdapter(UDF_WO_OPERATIONEdit callback) {
		this.callback = callback;
	}

	@Override
	public int getCount() {
		// A List is counted by its size and a DataTable by its row count. Null data, or data of
		// any other type, yields 0, so the list shows no rows.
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
		// Any failure here, such as a position past the end, is logged and null is returned.
		// getView then skips binding for that position.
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
		// The position doubles as the id, so ids follow order rather than row identity.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View row = convertView;
		OperationEditHolder holder = null;
		try {
			// A row view is built only when the list offers none to recycle. Otherwise the holder
			// stored as the view's tag is reused, so the view lookups run once per row view.
			if (row == null) {
				CheckableLayout container = new CheckableLayout(context);
				// the checkable container is the row view handed back to the list
				row = container;
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// The layout is inflated with no parent, so its root layout params are dropped.
				// MATCH_PARENT params are set below before the view is added to the container.
				View content = inflater.inflate(
						AppResources.LayoutIds.row_udf_wo_operationedit_nbjl,
						null);
				holder = new OperationEditHolder();
				holder.allLayout = (LinearLayout) content
						.findViewById(AppResources.ViewIds.Alllayout);
				holder.operateQtyBox = (TextView) content
						.findViewById(AppResources.ViewIds.czslBox);
				holder.editButton = (Button) content
						.findViewById(AppResources.ViewIds.xgBtn);
				holder.zlButton = (Button) content
						.findViewById(AppResources.ViewIds.zlBtn);
				holder.zmButton = (Button) content
						.findViewById(AppResources.ViewIds.zmBtn);
				holder.tdlButton = (Button) content
						.findViewById(AppResources.ViewIds.tdlBtn);
				holder.docBox = (TextView) content
						.findViewById(AppResources.ViewIds.gdhBox);

				holder.warehouseSpinner = (Spinner) content
						.findViewById(AppResources.ViewIds.ckspinner);
				holder.warehouseSpinnerButton = (ImageButton) content
						.findViewById(AppResources.ViewIds.ckspinnerbtn);
				// Each row view gets its own spinner adapter built over the callback. TSD_NA and
				// TSD_VAL are passed exactly as given, and the records are supplied later, at bind
				// time.
				SpinnerDataAdapter whspin = new SpinnerDataAdapter(callback,
						holder.warehouseSpinner, "TSD_NA", "TSD_VAL");
				holder.warehouseSpinner.setAdapter(whspin);

				holder.itemCodeBox = (TextView) content
						.findViewById(AppResources.ViewIds.wlbmBox);
				holder.mainItemCodeBox = (TextView) content
						.findViewById(AppResources.ViewIds.zlbmBox);
				holder.itemNameBox = (TextView) content
						.findViewById(AppResources.ViewIds.wlmcBox);
				holder.itemSpecBox = (TextView) content
						.findViewById(AppResources.ViewIds.wlggBox);

				holder.demandQtyBox = (TextView) content
						.findViewById(AppResources.ViewIds.xqzlBox);
				holder.issueQtyBox = (TextView) content
						.findViewById(AppResources.ViewIds.yxdslBox);
				holder.returnQtyBox = (TextView) content
						.findViewById(AppResources.ViewIds.tlzlBox);
				holder.stockQtyBox = (TextView) content
						.findViewById(AppResources.ViewIds.kcslBox);
				holder.refreshStockButton = (Button) content
						.findViewById(AppResources.ViewIds.sxkcBtn);

				final OperationEditHolder holder2 = holder;

				// The image button does nothing except open the spinner's dropdown.
				holder2.warehouseSpinnerButton
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								holder2.warehouseSpinner.performClick();
							}
						});

				// This listener lasts only until the first bind with a non-null item, which
				// installs the listener that writes the warehouse back to the row.
				holder2.warehouseSpinner
						.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
							@Override
							public void onItemSelected(
									AdapterView<?> parent, View view,
									int pos, long id) {
								String item = (String) parent
										.getItemAtPosition(pos);
							}

							@Override
							public void onNothingSelected(
									AdapterView<?> parent) {

							}

						});
				holder.container = container;

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				content.setLayoutParams(params);
				container.addView(content);
				// Storing the holder on the row view is what lets the recycle branch recover it.
				row.setTag(holder);
			} else {
				holder = (OperationEditHolder) row.getTag();
			}

			final OperationEditHolder holder2 = holder;

			// The controller is replaced on every bind because it captures this call's position.
			// In any other choice mode no controller is set here.
			if (model.getChoiceMode() == android.widget.ListView.CHOICE_MODE_SINGLE) {
				holder.container.setController(new CheckController() {
					@Override
					public void setChecked(boolean checked) {
						try {
							// Checking clears the grid's selected rows before adding this
							// position, so single mode holds at most one entry. Unchecking only
							// restores the background and leaves the set as it is.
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
						// Check state is read from the grid's selected rows, not from the view, so
						// it stays tied to the position when views are recycled.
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
							// In multiple mode other selected positions are left in place.
							// Checking adds this one and recolours the row.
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

			// Binding runs only for a non-null item, and the cast expects every data row to be a
			// UDF_WO_OPERATION_DET.
			Object item = getItem(position);
			if (item != null) {
				UDF_WO_OPERATION_DET row2 = (UDF_WO_OPERATION_DET) item;

				holder.operateQtyBox.setText(row2.getUDF_OPERATE_QTY()
						.toString());
				holder.docBox.setText(row2.getUDF_DOC());

				SpinnerDataAdapter apt = (SpinnerDataAdapter) holder.warehouseSpinner
						.getAdapter();

				// On every bind the spinner's records are reset to callback.warehouseResult. The
				// row's warehouse id is then selected, or the selection is cleared to null when
				// that id is empty.
				if (apt != null) {
					apt.setRecords(callback.warehouseResult);
					apt.notifyDataSetChanged();
					if (StringUtil.isEmpty(row2.getUDF_WAREHOUSE_DID())) {
						apt.setSelectedValue(null);
					} else {
						apt.setSelectedValue(row2.getUDF_WAREHOUSE_DID());
					}
				}

				holder.itemCodeBox.setText(row2.getUDF_ITEM_CODE());
				holder.mainItemCodeBox.setText(row2.getUDF_MAIN_ITEM_CODE());
				holder.itemNameBox.setText(row2.getUDF_ITEM_NAME());
				holder.itemSpecBox.setText(row2.getUDF_ITEM_SPEC());

				holder.demandQtyBox.setText(row2.getUDF_QTY().toString());
				holder.issueQtyBox.setText(row2.getUDF_ISSUE_QTY().toString());
				holder.returnQtyBox.setText(row2.getUDF_RETURNED_QTY()
						.toString());
				holder.stockQtyBox.setText(row2.getUDF_STOCK_QTY().toString());

				// The button is shown only when the flag equals exactly "Y". Any other value,
				// including null, hides it with GONE, so it takes no space.
				if ("Y".equals(row2.getUDF_HAVE_REPLACE_MAT())) {
					holder.tdlButton.setVisibility(View.VISIBLE);
				} else {
					holder.tdlButton.setVisibility(View.GONE);
				}

				// Every handler below reads the row object from this tag when the event fires, so
				// a recycled view always acts on the row it currently shows.
				holder.itemCodeBox.setTag(row2);

				final OperationEditHolder holder4 = holder;
				// This replaces the listener set when the row was created. Selecting a warehouse
				// writes the spinner adapter's selected value, as a string, into the row's
				// warehouse id, and any exception is swallowed.
				holder.warehouseSpinner
						.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
							@Override
							public void onItemSelected(
									AdapterView<?> parent, View view,
									int pos, long id) {
								SpinnerDataAdapter apt = (SpinnerDataAdapter) parent
										.getAdapter();

								UDF_WO_OPERATION_DET row3 = null;
								if (((UDF_WO_OPERATION_DET) holder4.itemCodeBox
										.getTag()) != null) {
									row3 = ((UDF_WO_OPERATION_DET) holder4.itemCodeBox
											.getTag());

								}

								try {
									row3.setUDF_WAREHOUSE_DID(apt
											.getSelectedValue().toString());
								} catch (Exception e) {
								}
							}

							@Override
							public void onNothingSelected(
									AdapterView<?> parent) {

							}
						});

				final OperationEditHolder holder3 = holder;
				// Passes the row to the callback's quantity dialog; this adapter changes nothing
				// itself.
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
						}
					}
				});

				// Sets the operate quantity to zero, then asks the callback to redraw the detail
				// grid so the new value appears.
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
								callback.refreshDetailGrid();

							}
						} catch (Exception e) {
						}
					}
				});

				holder.zmButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							UDF_WO_OPERATION_DET row3 = null;
							if (((UDF_WO_OPERATION_DET) holder3.itemCodeBox
									.getTag()) != null) {
								row3 = ((UDF_WO_OPERATION_DET) holder3.itemCodeBox
										.getTag());

								// The operate quantity becomes the absolute difference between
								// demand and issued quantity. For example, demand 10 with 4 issued
								// gives 6, and demand 4 with 10 issued also gives 6 because of
								// abs.
								BigDecimal qty = ((UDF_WO_OPERATION_DET) holder3.itemCodeBox
										.getTag())
										.getUDF_QTY()
										.subtract(
												((UDF_WO_OPERATION_DET) holder3.itemCodeBox
														.getTag())
														.getUDF_ISSUE_QTY());
								qty = qty.abs();
								row3.setUDF_OPERATE_QTY(qty);

								callback.refreshDetailGrid();

							}
						} catch (Exception e) {
						}
					}
				});

				// Passes the row to the callback's replacement flow. The button can only be
				// clicked while it is visible, that is, when the row's flag is "Y".
				holder.tdlButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							UDF_WO_OPERATION_DET row3 = null;
							if (((UDF_WO_OPERATION_DET) holder3.itemCodeBox
									.getTag()) != null) {
								row3 = ((UDF_WO_OPERATION_DET) holder3.itemCodeBox
										.getTag());

								callback.replaceMaterial(row3);
							}
						} catch (Exception e) {
						}
					}
				});

				holder.refreshStockButton
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								try {

									SpinnerDataAdapter apt = (SpinnerDataAdapter) holder3.warehouseSpinner
											.getAdapter();

									// A non-empty selected warehouse is first copied onto the row,
									// so the row handed on carries the spinner's current choice.
									// An empty value leaves the row's warehouse as it was.
									if (apt != null
											&& !"".equals(apt
													.getSelectedValue()
													.toString())) {// 如果仓库为全部时不改值

										UDF_WO_OPERATION_DET row3 = null;
										if (((UDF_WO_OPERATION_DET) holder3.itemCodeBox
												.getTag()) != null) {
											row3 = ((UDF_WO_OPERATION_DET) holder3.itemCodeBox
													.getTag());

											row3.setUDF_WAREHOUSE_DID(apt
													.getSelectedValue()
													.toString());
										}
									}

									// The stock refresh is requested in both cases, as long as the
									// view is tagged with a row.
									UDF_WO_OPERATION_DET row3 = null;
									if (((UDF_WO_OPERATION_DET) holder3.itemCodeBox
											.getTag()) != null) {
										row3 = ((UDF_WO_OPERATION_DET) holder3.itemCodeBox
												.getTag());

										callback.refreshStockQty(row3);
									}
								} catch (Exception e) {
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
		// setConfig must run before any list uses the adapter, because getCount and getView
		// dereference model and getView builds views from context.
		this.model = model;
		// The application context is kept instead of the grid's own context, and row containers
		// and the inflater are created from it.
		this.context = model.getContext().getApplicationContext();

		// Colours are parsed only when given. Color.parseColor throws on a string it cannot parse,
		// and nothing here catches that.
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
	 * Caches the views of one row; they are looked up once, when the row view is built.
	 */
	private class OperationEditHolder {
		public CheckableLayout container;
		public LinearLayout allLayout;
		public TextView operateQtyBox;
		public Button editButton;
		public Button zlButton;
		public Button zmButton;
		public Button tdlButton;
		public TextView docBox;
		public Spinner warehouseSpinner;
		public ImageButton warehouseSpinnerButton;
		public TextView itemCodeBox;
		public TextView mainItemCodeBox;
		public TextView itemNameBox;
		public TextView itemSpecBox;
		public TextView demandQtyBox;
		public TextView issueQtyBox;
		public TextView returnQtyBox;
		public TextView stockQtyBox;
		public Button refreshStockButton;
	}
}

/*
 * Shows a paged, single-selection grid of records loaded through ClientInvoker and returns the
 * UDF_DOC of the chosen row to the caller as an activity result. Setup is split across the
 * base-activity hooks: ConfigActivity sets the layout, InitView looks up the widgets, InitEvent
 * wires the listeners and builds the grid, and OnCreateCompleted starts the first "query" load.
 * Each load sends EntityTask under a command name, and on reply replaces EntityTask with the
 * returned task, rebinds the pager and fills the grid. All paging state lives in EntityTask, whose
 * zero-based page index the buttons and dialogs change before each load.
 */
package android.app.ui.entry;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.entry.UDF_ENTRY_PUTAWAY;
import android.app.ui.AppResources;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.TileSizes;
import android.content.DialogInterface;
import android.content.Intent;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.framework.widget.grid.DataGrid;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Vector;

public class UDF_ENTRY_PUTAWAYSelect extends BaseActivity {
	/**
	 * Pager widgets; bindData fills them from EntityTask, and tapping the two EditTexts opens a
	 * number-entry dialog.
	 */
	protected TextView dataCountBox;
	protected EditText pageSizeBox;
	protected ImageButton firstPageBtn;
	protected ImageButton previousPageBtn;
	protected ImageButton nextPageBtn;
	protected ImageButton lastPageBtn;
	protected EditText pageIndexBox;
	protected TextView pageCountBox;

	/**
	 * Scan boxes chained by InitEvent: a scan into snBox runs ScanRightItemSn, the middle boxes
	 * pass the cursor on, and ckbmBox ends the chain with a query.
	 */
	EditText snBox;
	EditText wlbmBox;
	EditText gysBox;
	EditText dhBox;
	EditText ckbmBox;
	Button cxBtn;
	Button qdBtn;

	TextView titleBox;
	LinearLayout gridPanel;
	/**
	 * Created in initGrid, so it stays null until InitEvent runs; loadData checks for that before
	 * calling setData.
	 */
	DataGrid dataGrid;

	@Override
	protected void ConfigActivity() {
		OrientationHelper.applyOrientation(this);
		setContentView(AppResources.LayoutIds.activity_udf_entry_putawayselect);
	}

	@Override
	protected void InitView() {
		super.InitView();

		this.dataCountBox = (TextView) findViewById(AppResources.ViewIds.dataCountBox);
		this.pageSizeBox = (EditText) findViewById(AppResources.ViewIds.pageSizeBox);
		this.firstPageBtn = (ImageButton) findViewById(AppResources.ViewIds.firstPageBtn);
		this.previousPageBtn = (ImageButton) findViewById(AppResources.ViewIds.previousPageBtn);
		this.nextPageBtn = (ImageButton) findViewById(AppResources.ViewIds.nextPageBtn);
		this.lastPageBtn = (ImageButton) findViewById(AppResources.ViewIds.lastPageBtn);
		this.pageIndexBox = (EditText) findViewById(AppResources.ViewIds.pageIndexBox);
		this.pageCountBox = (TextView) findViewById(AppResources.ViewIds.pageCountBox);
		this.snBox = (EditText) findViewById(AppResources.ViewIds.snBox);
		this.wlbmBox = (EditText) findViewById(AppResources.ViewIds.wlbmBox);
		this.gysBox = (EditText) findViewById(AppResources.ViewIds.gysBox);
		this.dhBox = (EditText) findViewById(AppResources.ViewIds.dhBox);
		this.ckbmBox = (EditText) findViewById(AppResources.ViewIds.ckbmBox);
		this.cxBtn = (Button) findViewById(AppResources.ViewIds.cxBtn);
		this.qdBtn = (Button) findViewById(AppResources.ViewIds.qdBtn);
		this.titleBox = (TextView) findViewById(AppResources.ViewIds.titleBox);
		this.gridPanel = (LinearLayout) findViewById(AppResources.ViewIds.gridPanel);
	}

	@Override
	protected boolean BeforeExecCommand(Task currentTask) {
		return true;
	}

	@Override
	protected void AfterExecCommand() {
		super.AfterExecCommand();
	}

	@Override
	protected void InitEvent() {
		super.InitEvent();

		this.firstPageBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Page indexes are zero-based here, while pageIndexBox shows index + 1.
				EntityTask.setPageIndex(0);
				try {
					loadData("query");
				} catch (Exception ex) {
				}
			}
		});

		this.previousPageBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// bindData disables this button when the index is 0 or less, so it only decrements
				// from a page after the first.
				EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
				try {
					loadData("prev");
				} catch (Exception ex) {
				}
			}
		});

		this.nextPageBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// bindData disables this button on the last page (index + 1 >= page count), so the
				// increment stays inside the known pages.
				EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
				try {
					loadData("next");
				} catch (Exception ex) {
				}
			}
		});

		this.lastPageBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Last page is pageCount - 1; with 5 pages the index becomes 4 and pageIndexBox
				// then shows 5.
				EntityTask.setPageIndex(Math.max(0, EntityTask.getPageCount() - 1));
				try {
					loadData("query");
				} catch (Exception ex) {
				}
			}
		});

		this.pageSizeBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final EditText input = new EditText(UDF_ENTRY_PUTAWAYSelect.this);
				input.setInputType(InputType.TYPE_CLASS_NUMBER);
				input.setGravity(Gravity.CENTER);
				AlertDialog.Builder builder = new AlertDialog.Builder(UDF_ENTRY_PUTAWAYSelect.this);
				builder.setTitle(AppResources.StringIds.pagemode_dialog_title).setView(input).setNegativeButton(AppResources.StringIds.title_qx, null)
						.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(
									DialogInterface dialog,
									int which) {
								int pageSize;
								try {
									// Empty or non-numeric input throws NumberFormatException, and
									// the dialog closes with nothing changed.
									pageSize = Integer.valueOf(input.getText().toString());
								} catch (NumberFormatException ex) {
									return;
								}
								// A new size is applied only when it is positive and at least one
								// page exists; with a page count of 0 the entry is ignored.
								if (pageSize > 0 && EntityTask.getPageCount() > 0) {
									EntityTask.setPageSize(pageSize);
									EntityTask.setPageIndex(0);
									try {
										loadData("query");
									} catch (Exception ex) {
									}
								}
							}
						}).show();
			}
		});

		this.pageIndexBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final EditText input = new EditText(UDF_ENTRY_PUTAWAYSelect.this);
				input.setInputType(InputType.TYPE_CLASS_NUMBER);
				input.setGravity(Gravity.CENTER);
				AlertDialog.Builder builder = new AlertDialog.Builder(UDF_ENTRY_PUTAWAYSelect.this);
				builder.setTitle(AppResources.StringIds.pagemode_dialog_title1).setView(input).setNegativeButton(AppResources.StringIds.title_qx, null)
						.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								int pageIndex;
								try {
									pageIndex = Integer.valueOf(input.getText().toString());
								} catch (NumberFormatException ex) {
									return;
								}
								// The user types a 1-based page number: with 3 pages, entering 3
								// sets index 2, while 0 or 4 are ignored.
								if (pageIndex > 0 && pageIndex <= EntityTask.getPageCount()) {
									EntityTask.setPageIndex(pageIndex - 1);
									try {
										loadData("query");
									} catch (Exception ex) {
									}
								}
							}
						}).show();
			}
		});

		// A scan into snBox goes to the server first; on success scanRightItemSn itself reloads
		// page 0 of the list.
		this.RegisterTextBoxScanEnd(this.snBox, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
				scanRightItemSn();
			}
		});

		this.RegisterTextBoxScanEnd(this.wlbmBox, new ThrowingRunnable() {
			@Override
			public void run() {
				MoveCursor(gysBox, false);
			}
		});

		this.RegisterTextBoxScanEnd(this.gysBox, new ThrowingRunnable() {
			@Override
			public void run() {
				MoveCursor(dhBox, false);
			}
		});

		this.RegisterTextBoxScanEnd(this.dhBox, new ThrowingRunnable() {
			@Override
			public void run() {
				MoveCursor(ckbmBox, false);
			}
		});

		this.RegisterTextBoxScanEnd(this.ckbmBox, new ThrowingRunnable() {
			@Override
			public void run() {
				// Finishing the last scan box restarts from the first page so the new filter
				// values are not applied to a later page.
				EntityTask.setPageIndex(0);
				try {
					loadData("query");
				} catch (Exception ex) {
				}
			}
		});

		this.RegisterButtonEvent(this.cxBtn, new ThrowingRunnable() {
			@Override
			public void run() {
				EntityTask.setPageIndex(0);
				try {
					loadData("query");
				} catch (Exception ex) {
				}
			}
		});

		this.RegisterButtonEvent(this.qdBtn, new ThrowingRunnable() {
			@Override
			public void run() {
				returnResult();
			}
		});

		// Built after the listeners so dataGrid exists before OnCreateCompleted's first load hands
		// it rows.
		this.initGrid();
	}

	@Override
	protected void DataBind() throws FrameworkException {
		super.DataBind();
		// Refreshes the pager labels and button states from the current EntityTask.
		bindData();
	}

	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();

		// The title changes only when a parent task exists and its command name is
		// "UDF_SNLIST_COLLECTION"; otherwise the layout's title stays.
		if (this.EntityTask.getParentTask() != null
				&& "UDF_SNLIST_COLLECTION".equals(this.EntityTask.getParentTask().getOwnCommandName())) {
			this.titleBox.setText(AppResources.StringIds.title_rkdcx);
		}

		// Focus starts in snBox so the first scan lands there.
		this.MoveCursor(this.snBox, false);

		try {
			this.loadData("query");
		} catch (Exception ex) {
		}
	}

	private void loadData(String commandName) throws Exception {
		ShowProgressBar();
		// Runs before the invoke, so whatever it writes into EntityTask travels with the request.
		AutoViewToEntity();

		ClientInvoker.executeCommandWithTask("android.app.ui.entry.UDF_ENTRY_PUTAWAYSelect", commandName, this.EntityTask,
				new ClientCallback() {
					@Override
					public void onTaskResult(Task task, String result) {
						if (task.getBoolControllResult()) {
							// Adopting the returned task makes the server's page index, size and
							// counts the ones bindData shows.
							EntityTask = task;
							ReBindData();

							if (EntityTask.getObjectResult() != null) {
								// Only a Vector result reaches the grid; any other non-null object
								// is left on the task.
								if (EntityTask.getObjectResult() instanceof Vector) {
									@SuppressWarnings("unchecked")
									Vector<UDF_ENTRY_PUTAWAY> items = (Vector<UDF_ENTRY_PUTAWAY>) EntityTask
											.getObjectResult();
									if (dataGrid != null) {
										dataGrid.setData(items);
									}
									// Cleared once handed to the grid so the rows are not carried
									// on the task sent with the next command.
									EntityTask.setObjectResult(null);
								}
							}
							HideProgressBar();
						} else {
							baseHandler.sendRemind(result);
							// A failed result still replaces EntityTask, so the pager reflects
							// whatever state the server returned.
							EntityTask = task;
							ReBindData();
							HideProgressBar();
						}
					}

					@Override
					public void onError(String result) {
						// On a transport error EntityTask is kept as it was, a prev or next step of
						// its page index undone, and the grid keeps its current rows.
						if ("prev".equals(commandName)) {
							EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
						} else if ("next".equals(commandName)) {
							EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
						}
						baseHandler.sendRemind(result);
						HideProgressBar();
					}
				});
	}

	private void scanRightItemSn() throws Exception {
		ShowProgressBar();
		AutoViewToEntity();

		ClientInvoker.executeCommandWithTask("android.app.ui.entry.UDF_ENTRY_PUTAWAYSelect", "ScanRightItemSn", this.EntityTask,
				new ClientCallback() {
					@Override
					public void onTaskResult(Task task, String result) {
						if (task.getBoolControllResult()) {
							EntityTask = task;
							// The progress bar is hidden here and shown again by the loadData call
							// that follows.
							ReBindData();
							HideProgressBar();
							// 扫描序列号成功后，加载单据列表
							EntityTask.setPageIndex(0);
							try {
								loadData("query");
							} catch (Exception ex) {
							}
						} else {
							baseHandler.sendRemind(result);
							EntityTask = task;
							ReBindData();
							HideProgressBar();
						}
					}

					@Override
					public void onError(String result) {
						baseHandler.sendRemind(result);
						HideProgressBar();
					}
				});
	}

	private void returnResult() {
		Intent intent = new Intent();
		// All three checks must pass; with single selection mode only the first selected item is used.
		if (this.dataGrid.getData() != null && this.dataGrid.getSelectedItems() != null
				&& this.dataGrid.getSelectedItems().size() > 0) {
			UDF_ENTRY_PUTAWAY item = (UDF_ENTRY_PUTAWAY) this.dataGrid.getSelectedItems().get(0);
			intent.putExtra("return_entity", item.getUDF_DOC().toString());
		} else {
			// An empty string is sent when nothing is selected, so the caller always receives the
			// "return_entity" extra.
			intent.putExtra("return_entity", "");
		}
		// Both branches use the same result code, so the caller tells a selection apart only by
		// whether the string is empty.
		setResult(1002, intent);
		finish();
	}

	private void bindData() {
		this.dataCountBox.setText(String.valueOf(this.EntityTask.getDataCount()));
		this.pageSizeBox.setText(String.valueOf(this.EntityTask.getPageSize()));
		this.pageIndexBox.setText(String.valueOf(this.EntityTask.getPageIndex() + 1));
		this.pageCountBox.setText(String.valueOf(this.EntityTask.getPageCount()));

		// Previous is enabled only past the first page; for example, index 0 disables it and index
		// 1 enables it.
		if (this.EntityTask.getPageIndex() <= 0) {
			this.previousPageBtn.setEnabled(false);
		} else {
			this.previousPageBtn.setEnabled(true);
		}

		// With 3 pages, index 2 gives 3 >= 3 and disables Next; a page count of 0 also disables
		// it.
		if (this.EntityTask.getPageIndex() + 1 >= this.EntityTask.getPageCount()) {
			this.nextPageBtn.setEnabled(false);
		} else {
			this.nextPageBtn.setEnabled(true);
		}
	}

	private void initGrid() {

		this.dataGrid = new DataGrid(this);
		this.dataGrid.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		this.dataGrid.setBackgroundColor("#96DEDEDE");
		this.dataGrid.setSelectedColor("#87CEFA");
		this.dataGrid.setSingleLine(false);
		this.dataGrid.setCellTextSize(TileSizes.getTopMargin(this));
		this.dataGrid.setHeaderTextSize(TileSizes.getBottomMargin(this));

		this.dataGrid
				.setColumnHeaders(new String[] { getString(AppResources.StringIds.title_rkdh), getString(AppResources.StringIds.title_ywdh),
						getString(AppResources.StringIds.title_ckbm), getString(AppResources.StringIds.title_ckmc),
						getString(AppResources.StringIds.title_gysbm), getString(AppResources.StringIds.title_gysmc),
						getString(AppResources.StringIds.title_khbm), getString(AppResources.StringIds.title_khmc) });
		// Eight widths, one per header column.
		this.dataGrid.setColumnWidths(TileSizes.getTileSizes8i(this, 8));
		// Field names pair with the headers by position, so both arrays must keep the same order
		// and length.
		this.dataGrid.setCellValues(new String[] { "UDF_DOC", "UDF_BUSINESS_DOC", "UDF_WAREHOUSE_CODE", "UDF_WAREHOUSE_NAME",
				"UDF_SUPPLIER_CODE", "UDF_SUPPLIER_NAME", "UDF_CUSTOMER_CODE", "UDF_CUSTOMER_NAME" });

		HorizontalScrollView hsv = (HorizontalScrollView) this.dataGrid.createDefaultView();
		// Keeps focus in the scan boxes instead of the grid when it is added.
		hsv.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);// 不自动获得焦点
		// The grid's view goes into the placeholder panel from the layout, so gridPanel must be
		// found in InitView first.
		this.gridPanel.addView(hsv);
	}
}

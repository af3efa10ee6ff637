/*
 * Shows a paged, read-only grid of stock log rows for the NBJL storage screens, filtered by
 * scanned or typed fields. InitView finds the widgets and fills the business-type spinner.
 * InitEvent wires the paging buttons, the two number dialogs, the scan chain and the search
 * button, then builds the grid. Every path ends in queryData, which sends EntityTask to the
 * server. On success it adopts the returned task and loads its Vector result into the grid. Paging
 * state lives only in EntityTask; updatePageInfo mirrors it into the bar and runs from DataBind.
 */
package android.app.ui.nbjl.storage;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.storage.T_S_STOCK_LOG;
import android.app.ui.AppResources;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.TileSizes;
import android.content.DialogInterface;
import android.framework.callback.ThrowingRunnable;
import android.framework.entity.EmptySentinel;
import android.framework.exception.FrameworkException;
import android.framework.session.GlobalStore;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.framework.widget.grid.DataGrid;
import android.framework.util.StringUtil;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public class UDF_OPSTOCK_QUERYList extends BaseActivity {
	/**
	 * Paging bar widgets; updatePageInfo writes their text and enabled state from EntityTask.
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
	 * Filter inputs; queryData refuses to run while wlbmBox, kctmBox, dhBox and kwBox are all
	 * empty.
	 */
	EditText wlbmBox;
	EditText kctmBox;
	EditText dhBox;
	Spinner ywlxSpinner;
	ImageButton ywlxSpinnerBtn;
	EditText kwBox;
    Button searchBtn;
	LinearLayout gridPanel;
	/**
	 * Stays null until setupGrid runs at the end of InitEvent, which is why the query callback
	 * checks it before loading rows.
	 */
	DataGrid gridHelper;
	/**
	 * Page index of the last task returned by the server, restored when a query does not run or
	 * the call fails.
	 */
	private int confirmedPageIndex;

	@Override
	protected void ConfigActivity() {
		OrientationHelper.applyOrientation(this);
		setContentView(AppResources.LayoutIds.activity_opstock_list_nbjl);
	}

	@Override
	protected void DataBind() throws FrameworkException {
		super.DataBind();
		// Runs after the base binding, so the paging bar shows the page values of the current
		// EntityTask.
		updatePageInfo();
	}

	@Override
	protected void InitView() {
		super.InitView();
		dataCountBox = ((TextView) findViewById(AppResources.ViewIds.dataCountBox));
		pageSizeBox = ((EditText) findViewById(AppResources.ViewIds.pageSizeBox));
		firstPageBtn = ((ImageButton) findViewById(AppResources.ViewIds.firstPageBtn));
		previousPageBtn = ((ImageButton) findViewById(AppResources.ViewIds.previousPageBtn));
		nextPageBtn = ((ImageButton) findViewById(AppResources.ViewIds.nextPageBtn));
		lastPageBtn = ((ImageButton) findViewById(AppResources.ViewIds.lastPageBtn));
		pageIndexBox = ((EditText) findViewById(AppResources.ViewIds.pageIndexBox));
		pageCountBox = ((TextView) findViewById(AppResources.ViewIds.pageCountBox));
		wlbmBox = ((EditText) findViewById(AppResources.ViewIds.wlbmBox));
		kctmBox = ((EditText) findViewById(AppResources.ViewIds.kctmBox));
		dhBox = ((EditText) findViewById(AppResources.ViewIds.dhBox));

		ywlxSpinner = ((Spinner) findViewById(AppResources.ViewIds.ywlxspinner));
		HashMap params = new HashMap<>();
		// The current user goes to the spinner query as its only parameter, under the key
		// CurrentUser.
		params.put("CurrentUser", GlobalStore.getInstance().get("CurrentUser")
				.toString());
		// Fills the spinner from the DDL_SELECT_TOS_VALID_AUTH_RF query using the TSD_NA and
		// TSD_VAL columns, with EmptySentinel as the last argument.
		Controller.bindSpinnerQuery(ywlxSpinner, "DDL_SELECT_TOS_VALID_AUTH_RF","TSD_NA", "TSD_VAL", params,
				false,  EmptySentinel.getInstance());

		ywlxSpinnerBtn = ((ImageButton) findViewById(AppResources.ViewIds.ywlxspinnerbtn));
		kwBox = ((EditText) findViewById(AppResources.ViewIds.kwBox));

		searchBtn = ((Button) findViewById(AppResources.ViewIds.cxBtn));
		gridPanel = ((LinearLayout) findViewById(AppResources.ViewIds.gridPanel));
	}

	@Override
	protected void AfterExecCommand() {
		super.AfterExecCommand();
	}


	@Override
	protected void InitEvent() {
		super.InitEvent();

		firstPageBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Search resets to page zero, so a new filter always starts on its first page.
				EntityTask.setPageIndex(0);
				try {
					queryData("query");
				} catch (Exception ex) {
				}
			}
		});
		previousPageBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// updatePageInfo disables this button when the index is zero, which keeps the
				// index from going below zero through this handler.
				EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
				try {
					queryData("prev");
				} catch (Exception ex) {
				}
			}
		});
		nextPageBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
				try {
					queryData("next");
				} catch (Exception ex) {
				}
			}
		});
		lastPageBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Page count 5 gives index 4, the zero-based last page; the query tag is query,
				// not next.
				EntityTask.setPageIndex(Math.max(0, EntityTask.getPageCount() - 1));
				try {
					queryData("query");
				} catch (Exception ex) {
				}
			}
		});
		pageSizeBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each click builds a new dialog, so the typed value never carries over between
				// openings.
				final EditText input = new EditText(UDF_OPSTOCK_QUERYList.this);
				input.setInputType(InputType.TYPE_CLASS_NUMBER);
				input.setGravity(Gravity.CENTER);
				AlertDialog.Builder builder = new AlertDialog.Builder(
						UDF_OPSTOCK_QUERYList.this);
				builder.setTitle(AppResources.StringIds.pagemode_dialog_title)
						.setView(input)
						.setNegativeButton(AppResources.StringIds.title_qx,
								null);
				builder.setPositiveButton(AppResources.StringIds.title_qd,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
												int which) {
								// Text that isn't an integer, including an empty box, closes the
								// dialog with no change.
								String numText = input.getText()
										.toString();
								int num;
								try {
									num = Integer.valueOf(numText);
								} catch (NumberFormatException nfe) {
									return;
								}
								// The size is only applied after a query has produced at least one
								// page; with a page count of 0 a valid size such as 20 is dropped.
								if ((num > 0)
										&& (EntityTask
										.getPageCount() > 0)) {
									EntityTask
											.setPageSize(num);
									EntityTask.setPageIndex(0);
									try {
										queryData("query");
									} catch (Exception e) {
									}
								}
							}
						});
				builder.show();
			}
		});
		pageIndexBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final EditText input = new EditText(UDF_OPSTOCK_QUERYList.this);
				input.setInputType(InputType.TYPE_CLASS_NUMBER);
				input.setGravity(Gravity.CENTER);
				AlertDialog.Builder builder = new AlertDialog.Builder(
						UDF_OPSTOCK_QUERYList.this);
				builder.setTitle(AppResources.StringIds.pagemode_dialog_title1)
						.setView(input)
						.setNegativeButton(AppResources.StringIds.title_qx,
								null);
				builder.setPositiveButton(AppResources.StringIds.title_qd,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
												int which) {
								// Same parse as the page size dialog; non-numeric text does
								// nothing.
								String numText = input.getText()
										.toString();
								int num;
								try {
									num = Integer.valueOf(numText);
								} catch (NumberFormatException nfe) {
									return;
								}
								// The typed page is 1-based; with 5 pages only 1 to 5 pass this
								// check.
								if ((num <= 0) || (num > EntityTask
										.getPageCount())) {
									return;
								}
								// Converts to zero-based: typing 5 stores index 4.
								EntityTask.setPageIndex(num - 1);
								try {
									queryData("query");
								} catch (Exception e) {
								}
							}
						});
				builder.show();
			}
		});
		// Scan chain: a completed scan in dhBox moves the cursor to wlbmBox, then kctmBox, then
		// kwBox.
		RegisterTextBoxScanEnd(dhBox, new ThrowingRunnable() {
			@Override
			public void run() {
				MoveCursor(wlbmBox, false);
			}
		});
		RegisterTextBoxScanEnd(wlbmBox, new ThrowingRunnable() {
			@Override
			public void run() {
				MoveCursor(kctmBox, false);
			}
		});
		RegisterTextBoxScanEnd(kctmBox, new ThrowingRunnable() {
			@Override
			public void run() {
				MoveCursor(kwBox, false);
			}
		});
		RegisterButtonEvent(searchBtn, new ThrowingRunnable() {
			@Override
			public void run() {
				EntityTask.setPageIndex(0);
				try {
					queryData("query");
				} catch (Exception ex) {
				}
			}
		});
		// Runs after the listeners, so gridHelper exists before any query result can arrive.
		setupGrid();
	}

	private void updatePageInfo() {
		// The stored index is zero-based and shown one higher, so index 0 appears as page 1.
		dataCountBox.setText(String.valueOf(EntityTask.getDataCount()));
		pageSizeBox.setText(String.valueOf(EntityTask.getPageSize()));
		pageIndexBox.setText(String.valueOf(EntityTask.getPageIndex() + 1));
		pageCountBox.setText(String.valueOf(EntityTask.getPageCount()));
		// Previous is off on the first page.
		if (EntityTask.getPageIndex() <= 0) {
			previousPageBtn.setEnabled(false);
		} else {
			previousPageBtn.setEnabled(true);
		}
		// Next is off on the last page: index 4 with 5 pages gives 5 >= 5. With 0 pages both
		// buttons are off.
		if (EntityTask.getPageIndex() + 1 >= EntityTask
				.getPageCount()) {
			nextPageBtn.setEnabled(false);
		} else {
			nextPageBtn.setEnabled(true);
		}
	}

	/**
	 * from is passed to the server call unchanged as query, prev or next.
	 */
	private void queryData(final String from) throws Exception {
		// at least one search criterion is required
		if ((StringUtil.isEmpty(kctmBox.getText().toString()))
				&& (StringUtil.isEmpty(kwBox.getText().toString()))
				&& (StringUtil.isEmpty(wlbmBox.getText().toString()))
				&& (StringUtil.isEmpty(dhBox.getText().toString()))) {
			baseHandler.sendRemind(getString(AppResources.StringIds.title_warncxtj));
			EntityTask.setPageIndex(confirmedPageIndex);
			updatePageInfo();
			return;
		}
		// The progress bar is shown only after the criteria check, so the early return never
		// leaves it showing.
		ShowProgressBar();
		AutoViewToEntity();
		((T_S_STOCK_LOG) EntityTask.getEntity())
				.setSelectStatement("SelectOPSTOCK_QUERY");
		// Sends EntityTask with this class name and the from tag. The callback either replaces
		// EntityTask or, in onError, leaves it as it was.
		ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.storage.UDF_OPSTOCK_QUERYList", from, EntityTask, new ClientCallback() {
			@Override
			public void onTaskResult(Task sEntityTask, String errMsg) {
				if (sEntityTask.getBoolControllResult()) {
					// The server's task, with its page index, size and count, becomes the screen's
					// state.
					EntityTask = sEntityTask;
					confirmedPageIndex = EntityTask.getPageIndex();
					// Selection is cleared before rebinding, while the grid still holds the old
					// rows the selected positions refer to.
					clearGridSelection();
					ReBindData();
					if ((EntityTask
							.getObjectResult() != null)
							&& ((EntityTask
							.getObjectResult() instanceof Vector))) {
						Vector queryData = (Vector) EntityTask
								.getObjectResult();
						if (gridHelper != null) {
							gridHelper.setData(queryData);
						}
						// Once handed to the grid, the rows are dropped from the task, so the grid
						// is their only holder.
						EntityTask
								.setObjectResult(null);
					}
					HideProgressBar();
				} else {
					baseHandler.sendRemind(errMsg);
					// A failed result still replaces EntityTask and rebinds, so the bar shows the
					// page values the server returned.
					EntityTask = sEntityTask;
					confirmedPageIndex = EntityTask.getPageIndex();
					ReBindData();
					HideProgressBar();
				}
			}

			@Override
			public void onError(String errMsg) {
				// A call error shows the message, hides the progress bar and restores the page
				// index of the last returned task.
				baseHandler.sendRemind(errMsg);
				EntityTask.setPageIndex(confirmedPageIndex);
				updatePageInfo();
				HideProgressBar();
			}
		});
	}

	private void setupGrid() {
		gridHelper = new DataGrid(this);
		gridHelper.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		gridHelper.setBackgroundColor("#96DEDEDE");

		gridHelper.setSelectedColor("#87CEFA");
		gridHelper.setSingleLine(false);
		gridHelper
				.setCellTextSize(TileSizes.getTopMargin(this));
		gridHelper.setHeaderTextSize(TileSizes
				.getBottomMargin(this));
		// Headers and columns are parallel arrays of 28 entries; header i labels the field in
		// columns i, so any change must keep both in the same order.
		String[] headers = {
				getString(AppResources.StringIds.title_dh),
				getString(AppResources.StringIds.title_kctm),
				getString(AppResources.StringIds.title_cjsj),
				getString(AppResources.StringIds.title_zdr),
				getString(AppResources.StringIds.title_wlbm),
				getString(AppResources.StringIds.title_zz),
				getString(AppResources.StringIds.title_hz),
				getString(AppResources.StringIds.title_ckbm),
				getString(AppResources.StringIds.title_ckmc),
				getString(AppResources.StringIds.title_wlmc),
				getString(AppResources.StringIds.title_kwbm),
				getString(AppResources.StringIds.title_rqtm),
				getString(AppResources.StringIds.title_kq),
				getString(AppResources.StringIds.title_lj),
				getString(AppResources.StringIds.title_ystm),
				getString(AppResources.StringIds.title_kcsl),
				getString(AppResources.StringIds.title_kczt),
				getString(AppResources.StringIds.title_fcsm),
				getString(AppResources.StringIds.title_pcz),
				getString(AppResources.StringIds.title_rql),
				getString(AppResources.StringIds.title_czlx),
				getString(AppResources.StringIds.title_czsl),
				getString(AppResources.StringIds.title_ywlx),
				getString(AppResources.StringIds.title_djlx),
				getString(AppResources.StringIds.title_djsm),
				getString(AppResources.StringIds.title_jdsm),
				getString(AppResources.StringIds.title_xgsj),
				getString(AppResources.StringIds.title_xgr) };
		gridHelper.setColumnHeaders(headers);
		gridHelper
				.setColumnWidths(TileSizes.getTileSizes29(this, 29));
		// Field names read from each row of the result Vector.
		String[] columns = { "DB_DOC", "DB_SN", "CDATE", "ZDR",
				"DB_ITEM_CODE", "DB_ORGAN_CODE", "DB_OWNER_CODE",
				"DB_WAREHOUSE_CODE", "REL_WAREHOUSE_NAME",
				"REL_ITEM_NAME", "DB_LOCATION_CODE", "DB_CONTAINER_SN",
				"DB_AREA_CODE", "DB_RACK_CODE", "DB_ORIGINAL_SN",
				"DB_QTY", "DB_STATUS", "DB_CCS_DESC", "DB_BATCH_VALUE",
				"DB_CONTAINER_CHAIN", "REL_OPERATE_TYPE",
				"DB_OPERATE_QTY", "REL_TOS_NAME", "REL_FREEZE_TYPE",
				"DB_FREEZE_DESC", "DB_THAW_DESC", "MDATE", "XGR" };
		gridHelper.setCellValues(columns);
		// The grid's view is a HorizontalScrollView, so wide rows scroll sideways inside
		// gridPanel.
		HorizontalScrollView scrollView = (HorizontalScrollView) gridHelper
				.createDefaultView();
		scrollView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		gridPanel.addView(scrollView);
	}

	/**
	 * Drops every selected position from the grid's set and replays a click on that row, so the
	 * list view's own state follows.
	 */
	private void clearGridSelection() {
		Iterator iterator = gridHelper.getSelectedRows()
				.iterator();
		while (iterator.hasNext()) {
			int num = ((Integer) iterator.next()).intValue();
			try {
				// The position leaves the set through the iterator, the one way to change the set
				// during this loop without ConcurrentModificationException.
				iterator.remove();
				gridHelper.getListView().performItemClick(
						gridHelper.getListView().getChildAt(num),
						num,
						gridHelper
								.getListView()
								.getItemIdAtPosition(num));
			} catch (Exception ex) {
			}
		}
	}

	@Override
	protected boolean BeforeExecCommand(Task sEntityTask) {
		// Returns true for every task, without checking it.
		return true;
	}

	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();

		// Places the cursor in kctmBox once creation completes, so input starts there, not in
		// dhBox where the scan chain begins.
		MoveCursor(kctmBox, false);
	}

	@Override
	public void finish() {
		super.finish();
	}

}

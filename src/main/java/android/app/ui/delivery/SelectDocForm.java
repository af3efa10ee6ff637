/*
 * Pages through document rows returned by a remote command, lets the user pick one row, and hands
 * its UDF_DELIVERY_DOC value back to the calling activity. EntityTask carries the paging state:
 * paging and query handlers set its page index or size, runQuery sends it to ClientInvoker under
 * this class's name, and the callback adopts the returned task and fills the grid from any Vector
 * result. refreshPaging, called from DataBind, mirrors the task into the paging bar. qdBtn ends
 * the form through returnSelection, which sets result code 1002 and finishes the activity.
 * InitView must run before InitEvent, because the handlers use the views it finds.
 */
package android.app.ui.delivery;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.delivery.UDF_OFF_SHELVE_SELECT_DOC_PARAM;
import android.app.ui.AppResources;
import android.app.ui.label.TileSizes;
import android.content.DialogInterface;
import android.content.Intent;
import android.framework.activity.BaseActivity;
import android.framework.callback.ThrowingRunnable;
import android.framework.entity.EmptySentinel;
import android.framework.exception.FrameworkException;
import android.framework.widget.grid.DataGrid;
import android.framework.tasks.Task;
import android.app.ui.label.OrientationHelper;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Vector;

public class SelectDocForm extends BaseActivity {
	
	
    /**
     * Paging bar views, written only by refreshPaging. The size and index boxes double as triggers
     * for number-entry dialogs.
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
     * Filter input. A scan in this box runs the query straight away, resetting to the first page.
     */
    EditText czdhBox;
    Button cxBtn;
    Button qdBtn;
    /**
     * Filled in InitView through Controller.bindSpinner, with EmptySentinel passed as its last
     * argument.
     */
    Spinner ztSpinner;
    ImageButton ztSpinnerBtn;
    LinearLayout gridPanel;
    /**
     * Null until initGrid runs at the end of InitEvent. The result callback and returnSelection
     * both use it.
     */
    DataGrid grid;
    private int shownPageIndex;
	
	/**
	 * Converts the zero-based index to one-based text. Example: index 1 of 4 pages shows "2" and
	 * enables both previous and next.
	 */
	private void refreshPaging() {
		dataCountBox.setText(String.valueOf(EntityTask.getDataCount()));
		pageSizeBox.setText(String.valueOf(EntityTask.getPageSize()));
		shownPageIndex = EntityTask.getPageIndex();
		pageIndexBox.setText(String.valueOf(EntityTask.getPageIndex() + 1));
		pageCountBox.setText(String.valueOf(EntityTask.getPageCount()));
		if(EntityTask.getPageIndex() <= 0){
			previousPageBtn.setEnabled(false);
		}else{
			previousPageBtn.setEnabled(true);
		}
		// Example: index 3 of 4 gives 4 >= 4, so next is disabled. With 0 pages, next is disabled
		// as well.
		if(EntityTask.getPageIndex() + 1 >= EntityTask.getPageCount()){
			nextPageBtn.setEnabled(false);
		}else{
			nextPageBtn.setEnabled(true);
		}
	}
	/**
	 * Sends the current EntityTask and returns at once. Paging state changes only when the
	 * callback adopts the task that comes back.
	 */
	private void runQuery(String commandName) throws Exception {
		ShowProgressBar();
		AutoViewToEntity();
		// Tags the request with this form's class name and the command string chosen by the
		// caller.
		ClientInvoker.executeCommandWithTask("android.app.ui.delivery.SelectDocForm", commandName, EntityTask, new ClientCallback() {
			@SuppressWarnings("rawtypes")
			@Override
            public void onTaskResult(Task task, String msg) {
				if (task.getBoolControllResult()) {
					// A successful result replaces the form's task before rebinding, so the
					// returned counts drive the paging bar.
					EntityTask = task;
					ReBindData();
					if (EntityTask.getObjectResult() != null && EntityTask.getObjectResult() instanceof Vector) {
						Vector vector = (Vector) EntityTask.getObjectResult();
						if (grid != null)
							grid.setData(vector);
						// Cleared after the rows reach the grid, so the adopted task no longer
						// holds them.
						EntityTask.setObjectResult(null);
					}
					HideProgressBar();
				}else {
					// A failed result shows the message and still adopts the returned task. Grid
					// rows are left untouched.
					baseHandler.sendRemind(msg);
					EntityTask = task;
					ReBindData();
					HideProgressBar();
				}
			}
			@Override
			public void onError(String msg) {
				// Errors keep the previous task, with the page index put back to the page shown.
				EntityTask.setPageIndex(shownPageIndex);
				baseHandler.sendRemind(msg);
				HideProgressBar();
			}
		});
	}
	/**
	 * Returns an empty string when the grid has no data or nothing is selected. Otherwise only the
	 * first selected row is used: it is cast to UDF_OFF_SHELVE_SELECT_DOC_PARAM and its
	 * UDF_DELIVERY_DOC value is passed as text. Either way the result code is 1002 and the
	 * activity finishes, so the caller must read the "return_entity" extra and handle the empty
	 * case.
	 */
	private void returnSelection() {
		Intent intent = new Intent();
		if (grid.getData() == null || grid.getSelectedItems() == null || grid.getSelectedItems().size() <= 0)
			intent.putExtra("return_entity", "");
		else
			intent.putExtra("return_entity", 
					((UDF_OFF_SHELVE_SELECT_DOC_PARAM) grid.getSelectedItems()
						.get(0)).getUDF_DELIVERY_DOC().toString()
			);
		setResult(1002, intent);
		finish();
	}
	/**
	 * Headers and property names are paired by position, six each, matching the 6 given to
	 * getTileSizes6j. Column 1 shows UDF_DELIVERY_DOC, the value returnSelection sends back.
	 */
	private void initGrid() {
		grid = new DataGrid(this);
		grid.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		grid.setBackgroundColor("#96DEDEDE");
		grid.setSelectedColor("#87CEFA");
		grid.setSingleLine(false);
		grid.setCellTextSize(TileSizes.getTopMargin(this));
		grid.setHeaderTextSize(TileSizes.getBottomMargin(this));
		grid.setColumnHeaders(new String[] { 
			getString(AppResources.StringIds.title_ywdh), //0
			getString(AppResources.StringIds.title_ckdh), //1
			getString(AppResources.StringIds.title_cjsj), //2
			getString(AppResources.StringIds.title_gdh), //3
			getString(AppResources.StringIds.title_cjr), //4
			getString(AppResources.StringIds.title_djzt), //5
		});
		grid.setColumnWidths(TileSizes.getTileSizes6j(this, 6));
		grid.setCellValues(new String[] {
			"UDF_BUSSINESS_DOC", 
			"UDF_DELIVERY_DOC", 
			"UDF_CDATE", 
			"UDF_WO_DOC", 
			"UDF_CUSER", 
			"UDF_STATUS", 
		});
		HorizontalScrollView hs = (HorizontalScrollView) grid.createDefaultView();
		// Keeps focus off the grid's children, so input stays in czdhBox.
		hs.setDescendantFocusability(HorizontalScrollView.FOCUS_BLOCK_DESCENDANTS);
		gridPanel.addView(hs);
	}
	@Override
	protected void AfterExecCommand() {
		super.AfterExecCommand();
	}
	@Override
	protected boolean BeforeExecCommand(Task task) {
		return true;
	}
	@Override
	protected void ConfigActivity() {
		OrientationHelper.applyOrientation(this);
		setContentView(AppResources.LayoutIds.activity_selectdocform);
	}
	@Override
	protected void DataBind() throws FrameworkException {
		super.DataBind();
		// Rebinding always ends with the paging bar refreshed from EntityTask.
		refreshPaging();
	}
	@Override
	protected void InitEvent() {
		super.InitEvent();
		firstPageBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// First and last send "query" after setting the index. Only previous and next send
				// "prev" and "next".
				EntityTask.setPageIndex(0);
				try {
				    runQuery("query");
				} catch (Exception ex) {
				}
			}
		});
		previousPageBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// refreshPaging disables this button at index 0, which keeps the index from going
				// negative.
				EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
				try {
				    runQuery("prev");
				} catch (Exception ex) {
				}
			}
		});
		nextPageBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
				try {
				    runQuery("next");
				} catch (Exception ex) {
				}
			}
		});
		lastPageBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Example: 6 pages gives index 5.
				EntityTask.setPageIndex(Math.max(EntityTask.getPageCount() - 1, 0));
				try {
				    runQuery("query");
				} catch (Exception ex) {
				}
			}
		});
		pageSizeBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final EditText et = new EditText(SelectDocForm.this);
				et.setInputType(InputType.TYPE_CLASS_NUMBER);
				et.setGravity(Gravity.CENTER);
				AlertDialog.Builder builder = new AlertDialog.Builder(SelectDocForm.this);
				builder.setTitle(AppResources.StringIds.pagemode_dialog_title);
				builder.setView(et);
				builder.setNegativeButton(AppResources.StringIds.title_qx, null);
				builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						int value;
						try {
							// Empty or non-numeric input throws NumberFormatException, and the
							// dialog closes with no change.
							value = Integer.valueOf(et.getText().toString());
						} catch (NumberFormatException e) {
							return;
						}
						// Zero, negative values and the no-pages case are ignored. Example:
						// entering 20 with 3 pages sets the size to 20 and requeries.
						if (value <= 0 || EntityTask.getPageCount() <= 0)
							return;
						EntityTask.setPageSize(value);
						EntityTask.setPageIndex(0);
						try {
						    runQuery("query");
						} catch (Exception e) {
						}
					}
				});
				builder.show();
			}
		});
		pageIndexBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final EditText et = new EditText(SelectDocForm.this);
				et.setInputType(InputType.TYPE_CLASS_NUMBER);
				et.setGravity(Gravity.CENTER);
				AlertDialog.Builder builder = new AlertDialog.Builder(SelectDocForm.this);
				builder.setTitle(AppResources.StringIds.pagemode_dialog_title1);
				builder.setView(et);
				builder.setNegativeButton(AppResources.StringIds.title_qx, null);
				builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						int value;
						try {
							value = Integer.valueOf(et.getText().toString());
						} catch (NumberFormatException e) {
							return;
						}
						// Maps one-based entry to a zero-based index. Example: 4 of 4 pages gives
						// index 3, and 5 is rejected.
						if (value <= 0 || value > EntityTask.getPageCount())
							return;
						EntityTask.setPageIndex(value - 1);
						try {
						    runQuery("query");
						} catch (Exception e) {
						}
					}
				});
				builder.show();
			}
		});
		RegisterTextBoxScanEnd(czdhBox, new ThrowingRunnable() {
			@Override
			public void run() {
				// A scan or the query button restarts from page one so new filters are not applied
				// at a stale index.
				EntityTask.setPageIndex(0);
				try {
				    runQuery("query");
				} catch (Exception ex) {
				}
			}
		});
		RegisterButtonEvent(cxBtn, new ThrowingRunnable() {
			@Override
			public void run() {
				EntityTask.setPageIndex(0);
				try {
				    runQuery("query");
				} catch (Exception ex) {
				}
			}
		});
		RegisterButtonEvent(qdBtn, new ThrowingRunnable() {
			@Override
			public void run() {
				// Ends the form, even if nothing is selected.
				returnSelection();
			}
		});
		// Grid creation needs gridPanel from InitView and runs after every handler is registered.
		initGrid();
	}
	@Override
	protected void InitView() {
		super.InitView();
		dataCountBox = (TextView) findViewById(AppResources.ViewIds.dataCountBox);
		pageSizeBox = (EditText) findViewById(AppResources.ViewIds.pageSizeBox);
		firstPageBtn = (ImageButton) findViewById(AppResources.ViewIds.firstPageBtn);
		previousPageBtn = (ImageButton) findViewById(AppResources.ViewIds.previousPageBtn);
		nextPageBtn = (ImageButton) findViewById(AppResources.ViewIds.nextPageBtn);
		lastPageBtn = (ImageButton) findViewById(AppResources.ViewIds.lastPageBtn);
		pageIndexBox = (EditText) findViewById(AppResources.ViewIds.pageIndexBox);
		pageCountBox = (TextView) findViewById(AppResources.ViewIds.pageCountBox);
		czdhBox = (EditText) findViewById(AppResources.ViewIds.czdhBox);
		cxBtn = (Button) findViewById(AppResources.ViewIds.cxBtn);
		qdBtn = (Button) findViewById(AppResources.ViewIds.qdBtn);
		ztSpinner = (Spinner) findViewById(AppResources.ViewIds.ztspinner);
		// Bound right after lookup, during InitView, before any query is sent.
		Controller.bindSpinnerQuery(ztSpinner, "DDL_DELIVERY_STATUS", "TSD_NA", "TSD_VAL", null, true, EmptySentinel.getInstance());
		ztSpinnerBtn = (ImageButton) findViewById(AppResources.ViewIds.ztspinnerbtn);
	    gridPanel = (LinearLayout) findViewById(AppResources.ViewIds.gridPanel);
	}
	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();
		// Focuses czdhBox for scanning, then fetches the first page.
		MoveCursor(czdhBox, false);
		try {
		    runQuery("query");
		} catch (Exception e) {
		}
	}
}

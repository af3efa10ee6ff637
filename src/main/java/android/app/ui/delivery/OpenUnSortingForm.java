/*
 * Lists rows returned by a remote command in a six-column DataGrid, one page at a time, and lets
 * the user move between pages, resize pages and filter by four scanned fields. EntityTask is the
 * shared state: click and scan handlers change its page index or page size, runQuery sends it to
 * ClientInvoker under this class's name, and the callback swaps in the returned task and loads any
 * Vector result into the grid. DataBind then copies the task's counts into the paging bar.
 * InitEvent uses the fields that InitView fills, so InitView must run first, and OnCreateCompleted
 * starts the first query.
 */
package android.app.ui.delivery;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.ui.AppResources;
import android.app.ui.label.TileSizes;
import android.content.DialogInterface;
import android.framework.activity.BaseActivity;
import android.framework.callback.ThrowingRunnable;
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
import android.widget.TextView;

import java.util.Vector;

public class OpenUnSortingForm extends BaseActivity {
	
	
    /**
     * Paging bar views. Only refreshPaging writes their text. pageSizeBox and pageIndexBox also
     * take clicks that open number-entry dialogs.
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
     * Filter boxes, chained in the order gdh, ckdh, wlbm, wltm by the scan handlers in InitEvent.
     * Nothing in this class reads their text directly; runQuery calls AutoViewToEntity before
     * every request.
     */
    EditText gdhBox;
    EditText ckdhBox;
    EditText wlbmBox;
    EditText wltmBox;
    Button cxBtn;
    LinearLayout gridPanel;
    /**
     * Stays null until initGrid runs at the end of InitEvent, which is why the result callback
     * checks it.
     */
    DataGrid grid;
    private int boundPageIndex;
	
	/**
	 * Shows the zero-based page index as one-based. Example: index 0 of 3 pages shows "1",
	 * disables previous and enables next.
	 */
	private void refreshPaging() {
		boundPageIndex = EntityTask.getPageIndex();
		dataCountBox.setText(String.valueOf(EntityTask.getDataCount()));
		pageSizeBox.setText(String.valueOf(EntityTask.getPageSize()));
		pageIndexBox.setText(String.valueOf(EntityTask.getPageIndex() + 1));
		pageCountBox.setText(String.valueOf(EntityTask.getPageCount()));
		if(EntityTask.getPageIndex() <= 0){
			previousPageBtn.setEnabled(false);
		}else{
			previousPageBtn.setEnabled(true);
		}
		// Example: index 2 of 3 gives 3 >= 3, so next is disabled. With 0 pages, 1 >= 0 also
		// disables it.
		if(EntityTask.getPageIndex() + 1 >= EntityTask.getPageCount()){
			nextPageBtn.setEnabled(false);
		}else{
			nextPageBtn.setEnabled(true);
		}
	}
	/**
	 * Asynchronous: it returns once the request is sent, and the callback later replaces
	 * EntityTask. Any page change a handler made beforehand travels inside the task being sent.
	 */
	private void runQuery(String commandName) throws Exception {
		ShowProgressBar();
		try {
		AutoViewToEntity();
		// The class name and the command string ("query", "prev" or "next") go with the task, so
		// the receiving side knows which form is asking and what to do.
		ClientInvoker.executeCommandWithTask("android.app.ui.delivery.OpenUnSortingForm", commandName, EntityTask, new ClientCallback() {
			@SuppressWarnings("rawtypes")
			@Override
            public void onTaskResult(Task task, String msg) {
				if (task.getBoolControllResult()) {
					// Adopts the returned task, so its page index, page size and counts become the
					// form's state before ReBindData runs.
					EntityTask = task;
					ReBindData();
					if (EntityTask.getObjectResult() != null && EntityTask.getObjectResult() instanceof Vector) {
						Vector vector = (Vector) EntityTask.getObjectResult();
						if (grid != null)
							grid.setData(vector);
						// Cleared once handed to the grid, so the adopted task no longer holds the
						// rows.
						EntityTask.setObjectResult(null);
					}
					HideProgressBar();
				}else {
					// A failed result still replaces and rebinds the task, so the paging bar
					// follows what came back, but the grid keeps its old rows.
					baseHandler.sendRemind(msg);
					EntityTask = task;
					ReBindData();
					HideProgressBar();
				}
			}
			@Override
			public void onError(String msg) {
				// On a transport error EntityTask is not replaced, so the page index goes back to
				// the one the paging bar last showed.
				EntityTask.setPageIndex(boundPageIndex);
				baseHandler.sendRemind(msg);
				HideProgressBar();
			}
		});
		} catch (Exception e) {
			HideProgressBar();
			baseHandler.sendRemind(e.toString());
		}
	}
	/**
	 * The header array and the property-name array are parallel: entry i of each forms column i.
	 * Both have six entries, matching the 6 passed to getTileSizes6d. Keep all three in step when
	 * adding or removing a column.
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
			getString(AppResources.StringIds.title_ckdh), //0
			getString(AppResources.StringIds.title_gdh), //1
			getString(AppResources.StringIds.title_wlbm), //2
			getString(AppResources.StringIds.title_wltm), //3
			getString(AppResources.StringIds.title_wlmc), //4
			getString(AppResources.StringIds.title_wfjsl), //5
		});
		grid.setColumnWidths(TileSizes.getTileSizes6d(this, 6));
		grid.setCellValues(new String[] {
			"UDF_DOC", //0ckdh
			"UDF_WO_DOC", //1gdh
			"UDF_ITEM_CODE", //2wlbm
			"UDF_SN", //3wltm
			"UDF_ITEMNAME", //4
			"UDF_QTY", //5wfjsl
		});
		HorizontalScrollView hs = (HorizontalScrollView) grid.createDefaultView();
		// Stops the grid's child views from taking focus, so scanning and typing stay in the
		// filter boxes.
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
		setContentView(AppResources.LayoutIds.activity_openunsortingform);
	}
	@Override
	protected void DataBind() throws FrameworkException {
		super.DataBind();
		// Runs after base binding, so the paging bar always reflects the current EntityTask.
		refreshPaging();
	}
	@Override
	protected void InitEvent() {
		super.InitEvent();
		firstPageBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Jumps to index 0 and sends a plain "query". Only previous and next use their own
				// command names.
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
				// Can reach -1 only if the button is clicked while enabled at index 0.
				// refreshPaging disables it there.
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
				// Example: 4 pages gives index 3.
				EntityTask.setPageIndex(Math.max(0, EntityTask.getPageCount() - 1));
				try {
				    runQuery("query");
				} catch (Exception ex) {
				}
			}
		});
		pageSizeBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final EditText et = new EditText(OpenUnSortingForm.this);
				et.setInputType(InputType.TYPE_CLASS_NUMBER);
				et.setGravity(Gravity.CENTER);
				AlertDialog.Builder builder = new AlertDialog.Builder(OpenUnSortingForm.this);
				builder.setTitle(AppResources.StringIds.pagemode_dialog_title);
				builder.setView(et);
				builder.setNegativeButton(AppResources.StringIds.title_qx, null);
				builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						int value;
						try {
							// Empty or non-numeric text throws NumberFormatException, and the
							// dialog then closes without changing anything.
							value = Integer.valueOf(et.getText().toString());
						} catch (NumberFormatException e) {
							return;
						}
						// A new page size is accepted only if it is positive and at least one page
						// exists. The page index restarts at the first page when the size changes.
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
				final EditText et = new EditText(OpenUnSortingForm.this);
				et.setInputType(InputType.TYPE_CLASS_NUMBER);
				et.setGravity(Gravity.CENTER);
				AlertDialog.Builder builder = new AlertDialog.Builder(OpenUnSortingForm.this);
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
						// Entry is one-based. Example: 3 of 5 pages sets index 2, while 0 or 6 is
						// ignored.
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
		// Each box passes the cursor to the next in the chain. The last box runs the query
		// instead.
		RegisterTextBoxScanEnd(gdhBox, new ThrowingRunnable() {
			@Override
			public void run() {
				MoveCursor(ckdhBox, false);
			}
		});
		RegisterTextBoxScanEnd(ckdhBox, new ThrowingRunnable() {
			@Override
			public void run() {
				MoveCursor(wlbmBox, false);
			}
		});
		RegisterTextBoxScanEnd(wlbmBox, new ThrowingRunnable() {
			@Override
			public void run() {
				MoveCursor(wltmBox, false);
			}
		});
		RegisterTextBoxScanEnd(wltmBox, new ThrowingRunnable() {
			@Override
			public void run() {
				// A new filter always starts again from the first page.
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
		// Built last, after all handlers are wired. It needs gridPanel, which InitView looks up.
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
		gdhBox = (EditText) findViewById(AppResources.ViewIds.gdhBox);
		ckdhBox = (EditText) findViewById(AppResources.ViewIds.ckdhBox);
		wlbmBox = (EditText) findViewById(AppResources.ViewIds.wlbmBox);
		wltmBox = (EditText) findViewById(AppResources.ViewIds.wltmBox);
		cxBtn = (Button) findViewById(AppResources.ViewIds.cxBtn);
	    gridPanel = (LinearLayout) findViewById(AppResources.ViewIds.gridPanel);
	}
	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();
		// Puts the cursor in the first box of the scan chain, then loads the first page with
		// whatever filters the view holds.
		MoveCursor(gdhBox, false);
		try {
			runQuery("query");
		} catch (Exception e) {
		}
	}
}

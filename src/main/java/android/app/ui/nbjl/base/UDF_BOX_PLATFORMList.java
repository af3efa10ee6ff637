/*
 * Shows a paged, filterable list of records in a DataGrid and keeps the paging controls in step
 * with the shared EntityTask. Every query path first sets a page index on EntityTask. executeQuery
 * then sends a named command with the task, adopts the task that comes back and loads any Vector
 * result into the grid. The base activity's hooks split the work: InitView binds the views,
 * InitEvent wires the listeners and builds the grid, DataBind refreshes the paging labels, and
 * OnCreateCompleted runs the first query. Scanning through the four filter boxes in order ends in
 * a query from the first page.
 */
package android.app.ui.nbjl.base;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.ui.AppResources;
import android.app.ui.label.TileSizes;
import android.app.ui.label.OrientationHelper;
import android.content.DialogInterface;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.framework.widget.grid.DataGrid;
import android.support.v7.app.AlertDialog.Builder;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Vector;

/**
 * Activity: 月台信息列表
 */
public class UDF_BOX_PLATFORMList extends BaseActivity{
	
	/**
	 * Paging controls; updatePagingInfo rewrites their text and enabled state from EntityTask
	 * after every bind.
	 */
	protected ImageButton firstPageBtn;
	protected ImageButton previousPageBtn;
	protected ImageButton nextPageBtn;
	protected ImageButton lastPageBtn;
	protected TextView dataCountBox;
	protected EditText pageSizeBox;
	protected EditText pageIndexBox;
	protected TextView pageCountBox;
	/**
	 * The scan chain in InitEvent moves focus through these boxes in the order dxsnBox, wlbmBox,
	 * tpmBox, wldhBox, and finishing wldhBox runs a query.
	 */
	EditText dxsnBox;
	EditText wlbmBox;
	EditText tpmBox;
	EditText wldhBox;
	Button queryBtn;
	LinearLayout gridPanel;
	/**
	 * Built once by setupGrid and null until then, which is why executeQuery checks it before
	 * loading rows.
	 */
	DataGrid gridBuilder;
	
	/**
	 * EntityTask holds a zero-based page index, but the box shows it one-based. Example: pageIndex
	 * 2 with pageCount 3 shows "3" of "3", enables previous and disables next because 2 + 1 >= 3.
	 * With pageCount 0 and index 0, both buttons end up disabled.
	 */
	private void updatePagingInfo() {
		this.dataCountBox.setText(String.valueOf(EntityTask.getDataCount()));
		this.pageSizeBox.setText(String.valueOf(EntityTask.getPageSize()));
		this.pageIndexBox.setText(String.valueOf(EntityTask.getPageIndex() + 1));
		this.pageCountBox.setText(String.valueOf(EntityTask.getPageCount()));

		if (EntityTask.getPageIndex() <= 0)
			previousPageBtn.setEnabled(false);
		else
			previousPageBtn.setEnabled(true);

		if ((EntityTask.getPageIndex() + 1) >= EntityTask.getPageCount())
			nextPageBtn.setEnabled(false);
		else
			nextPageBtn.setEnabled(true);
	}
	
	/**
	 * cmdName names the command ("query", "prev" or "next" here) and is sent with this class name
	 * and the current EntityTask, so callers must set the page index first. The callback replaces
	 * EntityTask on both success and controlled failure, so paging and fields reflect what came
	 * back; only onError keeps the old task.
	 */
	private void executeQuery(String cmdName) throws Exception {
        ShowProgressBar();
        try {
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.base.UDF_BOX_PLATFORMList", cmdName, EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task result, String message) {
            	if(result.getBoolControllResult()){
            		EntityTask = result;
            		ReBindData();
            		// Only a Vector result is treated as grid rows; any other object result is
            		// left on the task.
            		if(EntityTask.getObjectResult() != null && EntityTask.getObjectResult() instanceof Vector){
    					Vector gridData = (Vector) EntityTask.getObjectResult();
            			if(gridBuilder != null){
    						gridBuilder.setData(gridData);
    					}
    					// Clearing the rows stops them from riding along on the next request,
    					// since this same task object is passed back to executeCommandWithTask.
    					EntityTask.setObjectResult(null);// 清空
        			}
            		HideProgressBar();
            	}else{
            		// On a controlled failure the returned task is still adopted and rebound, but
            		// the grid keeps its previous rows.
            		baseHandler.sendError(message);
                    EntityTask = result;
            		ReBindData();
            		HideProgressBar();
            	}
            }

            @Override
            public void onError(String message) {
                baseHandler.sendError(message);
                HideProgressBar();
            }
        });
        } catch (Exception e) {
            baseHandler.sendError(e.toString());
            HideProgressBar();
            throw e;
        }
    }
	
	
	/**
	 * Headers, cell property names and column widths are parallel arrays: index i of each
	 * describes the same column, so all three must change together (seven columns now). Text sizes
	 * come from the TileSizes helpers as called. The method needs gridPanel to be set by InitView
	 * beforehand.
	 */
	private void setupGrid(){
		gridBuilder = new DataGrid(this);
		gridBuilder.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		gridBuilder.setBackgroundColor("#96DEDEDE");
		gridBuilder.setSelectedColor("#87CEFA");
		gridBuilder.setSingleLine(false);
		int cellTextSize = TileSizes.getTopMargin(this); 
		gridBuilder.setCellTextSize(cellTextSize);
		int headerTextSize = TileSizes.getBottomMargin(this); 
		gridBuilder.setHeaderTextSize(headerTextSize);
		
		gridBuilder.setColumnHeaders(new String[]{
				getString(AppResources.StringIds.title_dxsn),
				getString(AppResources.StringIds.title_sl),
				getString(AppResources.StringIds.title_tpm),
				getString(AppResources.StringIds.title_wlbm),
				getString(AppResources.StringIds.title_wlmc),
				getString(AppResources.StringIds.title_wlgg),
				getString(AppResources.StringIds.title_wldh),
		});
		gridBuilder.setColumnWidths(TileSizes.getTileSizes7c(this, 7));
		//实体属性名称
		gridBuilder.setCellValues(new String[]{
				"DB_SN",
				"DB_QTY",
				"DB_PALLET_CODE",
				"DB_ITEM_CODE",
				"REL_ITEM_NAME",
				"REL_ITEM_SPEC",
				"DB_LOGISTICAL_NO",
		});
		
		HorizontalScrollView dg = (HorizontalScrollView)gridBuilder.createDefaultView();
		// FOCUS_BLOCK_DESCENDANTS stops the grid's child views from taking focus away from the
		// input boxes.
		dg.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		gridPanel.addView(dg);
	}
	
	@Override
	protected void AfterExecCommand() {
		super.AfterExecCommand();
	}
	
	
	@Override
	protected boolean BeforeExecCommand(Task task) {
		// Always lets a command proceed; no check is made here.
		return true;
	}
	
	
	
	@Override
	protected void ConfigActivity() {
		// The orientation is applied before the layout is set.
		OrientationHelper.applyOrientation(this);
		setContentView(AppResources.LayoutIds.activity_udf_box_platformlist_nbjl);
	}
	
	
	@Override
	protected void DataBind() throws FrameworkException {
		super.DataBind();
		// Runs after the base bind, so the paging labels read the task as it stands after binding.
		updatePagingInfo();
	}
	
	
	
	@Override
	protected void InitEvent() {
		super.InitEvent();
		
		firstPageBtn.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(android.view.View v) {
				// Jumps to page one (index 0) and reloads with the plain query command.
				EntityTask.setPageIndex(0);
				try {
					executeQuery("query");
				} catch (Exception e) {
				}
			}
		});

		previousPageBtn.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(android.view.View v) {
				// There is no lower-bound check here; updatePagingInfo disables this button at
				// index 0, so the UI cannot drive the index below zero.
				EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
				try {
					executeQuery("prev");
				} catch (Exception e) {
				}
			}
		});

		nextPageBtn.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(android.view.View v) {
				// Likewise bounded only by the next button being disabled on the last page.
				EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
				try {
					executeQuery("next");
				} catch (Exception e) {
				}
			}
		});

		lastPageBtn.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(android.view.View v) {
				// The last page is pageCount - 1 in zero-based terms; for example, 4 pages gives
				// index 3.
				EntityTask.setPageIndex(Math.max(0, EntityTask.getPageCount() - 1));
				try {
					executeQuery("query");
				} catch (Exception e) {
				}
			}
		});

		// Tapping the page-size box opens a numeric dialog instead of editing the box in place.
		pageSizeBox.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(android.view.View v) {
				final EditText inputBox = new EditText(UDF_BOX_PLATFORMList.this);
				inputBox.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
				inputBox.setGravity(Gravity.CENTER);
				Builder builder = new Builder(UDF_BOX_PLATFORMList.this);
				builder.setTitle(AppResources.StringIds.pagemode_dialog_title).setView(inputBox).setNegativeButton(AppResources.StringIds.title_qx, null);
				builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						int ps;
						try {
							ps = Integer.valueOf(inputBox.getText().toString());
						} catch (NumberFormatException e) {
							// 输入为空或不是数字时不处理
							return;
						}

						// Accepts only a positive size, and only once a result has pages. The page
						// index restarts at 0, so the query runs with the new size from the first
						// page.
						if (ps > 0 && EntityTask.getPageCount() > 0) {
							EntityTask.setPageSize(ps);
							EntityTask.setPageIndex(0);
							try {
								executeQuery("query");
							} catch (Exception e) {
							}
						}
					}
				});
				builder.show();
			}
		});

		pageIndexBox.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(android.view.View v) {
				final EditText inputBox = new EditText(UDF_BOX_PLATFORMList.this);
				inputBox.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
				inputBox.setGravity(Gravity.CENTER);
				Builder builder = new Builder(UDF_BOX_PLATFORMList.this);
				builder.setTitle(AppResources.StringIds.pagemode_dialog_title1).setView(inputBox).setNegativeButton(AppResources.StringIds.title_qx, null);
				builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						int pi;
						try {
							pi = Integer.valueOf(inputBox.getText().toString());
						} catch (NumberFormatException e) {
							// 输入为空或不是数字时不处理
							return;
						}
						// Input is one-based: with 5 pages, entering 3 sets index 2, while 0 or 6
						// is ignored without any message.
						if (pi > 0 && pi <= EntityTask.getPageCount()) {
							EntityTask.setPageIndex(pi - 1);
							try {
								executeQuery("query");
							} catch (Exception e) {
							}
						}
					}
				});
				builder.show();
			}
		});
		
		// Each scan end moves focus to the next filter box; only the last box in the chain runs a
		// query.
		RegisterTextBoxScanEnd(dxsnBox,new ThrowingRunnable() {
			@Override
			public void run() {
				MoveCursor(wlbmBox,false);
			}
		});
		
		RegisterTextBoxScanEnd(wlbmBox,new ThrowingRunnable() {
			@Override
			public void run() {
				MoveCursor(tpmBox,false);
			}
		});
		
		RegisterTextBoxScanEnd(tpmBox,new ThrowingRunnable() {
			@Override
			public void run() {
				MoveCursor(wldhBox,false);
			}
		});
		
		RegisterTextBoxScanEnd(wldhBox,new ThrowingRunnable() {
			@Override
			public void run() {
				// New filter values restart the list at page one.
				EntityTask.setPageIndex(0);
				try {
					executeQuery("query");
				} catch (Exception e) {
				}
			}
		});
		
		RegisterButtonEvent(queryBtn, new ThrowingRunnable() {
		 	@Override
		 	public void run() {
		 		// Resets to index 0 for the same reason as the wldhBox scan end.
		 		EntityTask.setPageIndex(0);
				try {
					executeQuery("query");
				} catch (Exception e) {
				}
		 	}
		});
		
		// Called last, after all listeners are wired; it relies on gridPanel already being bound.
		setupGrid();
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
		dxsnBox = (EditText) findViewById(AppResources.ViewIds.dxsnBox);
		wlbmBox = (EditText) findViewById(AppResources.ViewIds.wlbmBox);
		tpmBox = (EditText) findViewById(AppResources.ViewIds.tpmBox);
		wldhBox = (EditText) findViewById(AppResources.ViewIds.wldhBox);
		// The query button is looked up by the cxBtn id.
		queryBtn = (Button) findViewById(AppResources.ViewIds.cxBtn);
		gridPanel = (LinearLayout) findViewById(AppResources.ViewIds.gridPanel);
    }
	
	
	
	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();
		// Focus starts on the first filter box, then the first query loads with whatever page
		// state EntityTask holds.
		MoveCursor(dxsnBox,false);
		try {
			executeQuery("query");
		} catch (Exception e) {
		}
	}
}

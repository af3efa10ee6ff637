/*
 * Shows a paged, filterable list of documents fetched from the server and hands one picked row
 * back to the caller. It works like SelectFinishInsCheckDocForm apart from its layout, its column
 * widths and the name it passes to ClientInvoker. All paging state lives in the inherited
 * EntityTask: buttons, dialogs and filter scans change its page index or size, then requestPage
 * sends it. The callback replaces it with the server's task and loads any returned Vector of rows
 * into resultGrid. Confirm ends the activity with result code 1002 and the chosen UDF_DOC text.
 */
package android.app.ui.inspection;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.inspection.UDF_INSPECT_SELECT_DOC_PARAM;
import android.app.ui.AppResources;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.TileSizes;
import android.content.DialogInterface;
import android.content.Intent;
import android.framework.activity.BaseActivity;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.widget.grid.DataGrid;
import android.framework.tasks.Task;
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

public class SelectUnFinishInsCheckDocForm extends BaseActivity {

	/**
	 * Paging widgets filled by refreshPageInfo; the page size and page index boxes act as buttons
	 * that open number dialogs.
	 */
	protected TextView dataCountView;
	protected EditText pageSizeBox;
	protected ImageButton firstPageButton;
	protected ImageButton previousPageButton;
	protected ImageButton nextPageButton;
	protected ImageButton lastPageButton;
	protected EditText pageIndexBox;
	protected TextView pageCountView;
	
	/**
	 * Filter boxes whose scan-end handlers each send a first-page query.
	 */
	EditText jydhBox;
	EditText zjdhBox;
	EditText wlbmBox;
	
	Button queryButton;
	Button confirmButton;
	
	LinearLayout gridPanel;
	/**
	 * Null until initResultGrid creates it; the result callback checks for this before setting
	 * data.
	 */
	DataGrid resultGrid;
	
	/**
	 * Page index of the last task returned by the server.
	 */
	private int shownPageIndex = 0;
	
	/**
	 * Shows the task's counts and its page index plus one. Index 0 of 4 pages shows 1, disables
	 * previous and enables next; index 3 of 4 disables next because 3 + 1 >= 4.
	 */
	private void refreshPageInfo(){
		dataCountView.setText(String.valueOf(EntityTask.getDataCount()));
		pageSizeBox.setText(String.valueOf(EntityTask.getPageSize()));
		pageIndexBox.setText(String.valueOf(EntityTask.getPageIndex() + 1));
		pageCountView.setText(String.valueOf(EntityTask.getPageCount()));
		
		if(EntityTask.getPageIndex() <= 0){
			previousPageButton.setEnabled(false);
		}
		else{
			previousPageButton.setEnabled(true);
		}
		
		if((EntityTask.getPageIndex() + 1) >= EntityTask.getPageCount()){
			nextPageButton.setEnabled(false);
		}
		else{
			nextPageButton.setEnabled(true);
		}
	}
	
	/**
	 * Sends EntityTask under the given command, with the progress bar up until a callback arrives.
	 * Callers adjust the page index or size before calling, so the request carries the intended
	 * page.
	 */
	private void requestPage(String command) throws Exception {
		ShowProgressBar();

		try {
		// Called before the invoker receives the task, so anything it writes into EntityTask is
		// part of this request.
		AutoViewToEntity();
		ClientInvoker.executeCommandWithTask("android.app.ui.inspection.SelectUnFinishInsCheckDocForm", 
                command, EntityTask, new ClientCallback() {
		@Override
		public void onTaskResult(Task resultTask, String message) {
			shownPageIndex = resultTask.getPageIndex();
			// Both outcomes adopt the returned task and rebind; only a successful one can carry a
			// Vector of rows for the grid.
			if (resultTask.getBoolControllResult()) {
				EntityTask = resultTask;
				ReBindData();
                if(EntityTask.getObjectResult() != null && EntityTask.getObjectResult() instanceof Vector){
                    Vector dataItems = (Vector)EntityTask.getObjectResult();
                    if(resultGrid != null){
                        resultGrid.setData(dataItems);
                    }
                    // The row list is dropped from the task after the grid has it, so EntityTask
                    // does not keep it.
                    EntityTask.setObjectResult(null);
                }
				HideProgressBar();
			} else {
				// The failure message comes in the command parameter.
				baseHandler.sendRemind(message);			
				EntityTask = resultTask;
				ReBindData();
				HideProgressBar();
			}
		}
		@Override
		public void onError(String message) {
			// EntityTask is not replaced here; a page index already moved by the caller is put
			// back to the last shown page.
			baseHandler.sendRemind(message);
			EntityTask.setPageIndex(shownPageIndex);
			refreshPageInfo();
			HideProgressBar();
		}
		});
		} catch (Exception ex) {
			HideProgressBar();
			baseHandler.sendRemind(ex.toString());
			throw ex;
		}
	}
	
	/**
	 * Returns an empty string when there is no data or nothing is selected, otherwise the first
	 * selected item's UDF_DOC as text. Result code 1002 is set either way before the activity
	 * finishes.
	 */
	private void returnSelectedDoc(){
		Intent result = new Intent();
		if(resultGrid.getData() == null || 
		   resultGrid.getSelectedItems() == null || 
			resultGrid.getSelectedItems().size() <= 0){
           result.putExtra("return_entity", "");
        }
        else{      				
        	UDF_INSPECT_SELECT_DOC_PARAM p = (UDF_INSPECT_SELECT_DOC_PARAM)resultGrid.getSelectedItems().get(0);
            result.putExtra("return_entity", p.getUDF_DOC().toString());
        }
		setResult(1002, result);
		finish();
	}
	
	private void initResultGrid() {
		resultGrid = new DataGrid(this);
		// CHOICE_MODE_SINGLE goes directly to DataGrid; only the first selected item is ever read back.
		resultGrid.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		resultGrid.setBackgroundColor("#96DEDEDE");
		resultGrid.setSelectedColor("#87CEFA");
		resultGrid.setSingleLine(false);
		resultGrid.setCellTextSize(TileSizes.getTopMargin(this));
		resultGrid.setHeaderTextSize(TileSizes.getBottomMargin(this));
		// Headers and the property names in setCellValues line up by position; changing one array
		// means changing the other.
		resultGrid.setColumnHeaders(new String[]{
			getString(AppResources.StringIds.title_jydh),
			getString(AppResources.StringIds.title_wlbm),
			getString(AppResources.StringIds.title_zjdh),
			getString(AppResources.StringIds.title_zt),
        });
		// Widths for four columns, kept in step with the four headers and cell values.
		resultGrid.setColumnWidths(TileSizes.getTileSizes4(this, 4));
		resultGrid.setCellValues(new String[]{
			"UDF_DOC",
			"UDF_ITEM_CODE",
			"UDF_INSPECT_DOC",
			"UDF_STATUS_DESC"});
		HorizontalScrollView sv = (HorizontalScrollView)resultGrid.createDefaultView();
		// Views inside the scroll view are blocked from taking focus.
		sv.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		// Depends on gridPanel having been looked up in InitView.
		gridPanel.addView(sv);
	}

	@Override
	protected void AfterExecCommand() {
		super.AfterExecCommand();
	}

	@Override
	protected boolean BeforeExecCommand(Task task) {
		// Commands always proceed; the task is not inspected.
		return true;
	}

	@Override
	protected void ConfigActivity() {
		// Orientation is set before the layout is inflated.
		OrientationHelper.applyOrientation(this);
		setContentView(AppResources.LayoutIds.activity_selectunfinishinscheckdocform);
	}
	
	@Override
	protected void DataBind() throws FrameworkException {
		super.DataBind();
		
		// Updates the paging widgets from the current EntityTask after the base binding.
		refreshPageInfo();
	}

	@Override
	protected void InitEvent() {
		super.InitEvent();

		firstPageButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Back to index 0, then a normal query.
				EntityTask.setPageIndex(0);
				try {
                    requestPage("query");
				} catch (Exception ex) {
				}
			}
        });

		previousPageButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Steps back one page; refreshPageInfo keeps this button disabled at index 0.
				EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
				try {
                    requestPage("prev");
				} catch (Exception ex) {
				}
			}
        });

		nextPageButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Steps forward one page; refreshPageInfo disables this button once the last page
				// is shown.
				EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
				try {
                    requestPage("next");
				} catch (Exception ex) {
				}
			}
        });

		lastPageButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Sets the index to page count minus one, so 5 pages give index 4, and sends
				// "query".
				EntityTask.setPageIndex(Math.max(EntityTask.getPageCount() - 1, 0));
				try {
                    requestPage("query");
				} catch (Exception ex) {
				}
			}
        });

		pageSizeBox.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				final EditText inputBox = new EditText(SelectUnFinishInsCheckDocForm.this);				
				inputBox.setInputType(InputType.TYPE_CLASS_NUMBER);
				inputBox.setGravity(Gravity.CENTER);
				
				AlertDialog.Builder builder = new AlertDialog.Builder(SelectUnFinishInsCheckDocForm.this);
				builder.setTitle(AppResources.StringIds.pagemode_dialog_title).setView(inputBox)
                        .setNegativeButton(AppResources.StringIds.title_qx, null);
				builder.setPositiveButton(AppResources.StringIds.title_qd,
                        new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						int pageSize;
						try {
							pageSize = Integer.valueOf(inputBox.getText().toString());
						} catch (NumberFormatException ex) {
							// empty or out-of-range input: ignore
							return;
						}
						// A positive size is accepted only while the page count is above 0; for
						// example 15 with 3 pages sets size 15 and queries again. The page index
						// restarts at the first page.
						if(pageSize > 0 && EntityTask.getPageCount() > 0) {
							EntityTask.setPageSize(pageSize);
							EntityTask.setPageIndex(0);
							try {
                                requestPage("query");
							} catch (Exception ex) {
							}
						}
					}
				});
				builder.show();
			}
        });

		pageIndexBox.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				final EditText inputBox = new EditText(SelectUnFinishInsCheckDocForm.this);				
				inputBox.setInputType(InputType.TYPE_CLASS_NUMBER);
				inputBox.setGravity(Gravity.CENTER);
				
				AlertDialog.Builder builder = new AlertDialog.Builder(SelectUnFinishInsCheckDocForm.this);
				builder.setTitle(AppResources.StringIds.pagemode_dialog_title1)
                        .setView(inputBox).setNegativeButton(AppResources.StringIds.title_qx, null);
				builder.setPositiveButton(AppResources.StringIds.title_qd,
                        new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						int pageIndex;
						try {
							pageIndex = Integer.valueOf(inputBox.getText().toString());
						} catch (NumberFormatException ex) {
							// empty or out-of-range input: ignore
							return;
						}
						// The user types a one-based page: with 4 pages, 4 becomes index 3, while
						// 0 or 5 is silently ignored.
						if(pageIndex > 0 && pageIndex <= EntityTask.getPageCount()) {
							EntityTask.setPageIndex(pageIndex - 1);
							try {
                                requestPage("query");
							} catch (Exception ex) {
							}
						}
					}
				});
				builder.show();
			}
        });

		this.RegisterTextBoxScanEnd(jydhBox, new ThrowingRunnable() {
			@Override
			public void run() {
				// A completed scan restarts from the first page so the new filter starts from the
				// top.
				EntityTask.setPageIndex(0);
				try {
                    requestPage("query");
				} catch (Exception ex) {
				}
			}
        });
		
		this.RegisterTextBoxScanEnd(zjdhBox, new ThrowingRunnable() {
			@Override
			public void run() {
				EntityTask.setPageIndex(0);
				try {
                    requestPage("query");
				} catch (Exception ex) {
				}
			}
        });
		
		this.RegisterTextBoxScanEnd(wlbmBox, new ThrowingRunnable() {
			@Override
			public void run() {
				EntityTask.setPageIndex(0);
				try {
                    requestPage("query");
				} catch (Exception ex) {
				}
			}
        });		
		
		this.RegisterButtonEvent(queryButton, new ThrowingRunnable() {
			@Override
			public void run() {
				// The query button restarts from page one as well.
				EntityTask.setPageIndex(0);
				try {
                    requestPage("query");
				} catch (Exception ex) {
				}
			}
        });
		
		this.RegisterButtonEvent(confirmButton, new ThrowingRunnable() {
			@Override
			public void run() {
				// Returns the selected document and closes.
				returnSelectedDoc();
			}
        });
		
		// Created once the handlers are set up; uses gridPanel from InitView.
		initResultGrid();
	}

	@Override
	protected void InitView() {
		super.InitView();

		// Binds every widget used by the handlers and refreshPageInfo; each cast must match the
		// layout's view type.
		dataCountView = (TextView)findViewById(AppResources.ViewIds.dataCountBox);
		pageSizeBox = (EditText)findViewById(AppResources.ViewIds.pageSizeBox);
		firstPageButton = (ImageButton)findViewById(AppResources.ViewIds.firstPageBtn);
		previousPageButton = (ImageButton)findViewById(AppResources.ViewIds.previousPageBtn);
		nextPageButton = (ImageButton)findViewById(AppResources.ViewIds.nextPageBtn);
		lastPageButton = (ImageButton)findViewById(AppResources.ViewIds.lastPageBtn);
		pageIndexBox = (EditText)findViewById(AppResources.ViewIds.pageIndexBox);
		pageCountView = (TextView)findViewById(AppResources.ViewIds.pageCountBox);
		
	    jydhBox = (EditText)findViewById(AppResources.ViewIds.jydhBox);
	    zjdhBox = (EditText)findViewById(AppResources.ViewIds.zjdhBox);
	    wlbmBox = (EditText)findViewById(AppResources.ViewIds.wlbmBox);
		
		queryButton = (Button)findViewById(AppResources.ViewIds.cxBtn);
		confirmButton = (Button)findViewById(AppResources.ViewIds.qdBtn);
		
		gridPanel = (LinearLayout)findViewById(AppResources.ViewIds.gridPanel);
	}

	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();
		
		// Puts the cursor in jydhBox, then loads the first page.
		MoveCursor(jydhBox, false);
		try {
            requestPage("query");
		} catch (Exception ex) {
		}
	}
}

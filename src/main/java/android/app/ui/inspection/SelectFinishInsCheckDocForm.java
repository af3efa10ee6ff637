/*
 * Lets the user page through documents fetched from the server, filtered by three text boxes, and
 * hands one chosen row back to the calling activity. The inherited EntityTask holds all shared
 * state: page index, page size, counts and filter data. Every paging button, dialog or filter scan
 * edits that task and then calls requestPage, which sends it through ClientInvoker under this
 * class's name. The callback swaps in the returned task, rebinds, and loads any returned rows into
 * resultGrid. Confirm sends back the selected row's UDF_DOC with result code 1002 and closes the
 * activity.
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

public class SelectFinishInsCheckDocForm extends BaseActivity {

	/**
	 * Paging widgets; refreshPageInfo writes the task's counts into them, and tapping either box
	 * widget opens a number dialog instead of editing in place.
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
	 * Filter boxes; a finished scan in any of them restarts the query from the first page.
	 */
	EditText jydhBox;
	EditText zjdhBox;
	EditText wlbmBox;
	
	Button queryButton;
	Button confirmButton;
	
	LinearLayout gridPanel;
	/**
	 * Stays null until initResultGrid runs, which is why the result callback checks it before
	 * handing over rows.
	 */
	DataGrid resultGrid;
	
	/**
	 * Page index of the rows currently shown, taken from the last successful reply.
	 */
	private int shownPageIndex;
	
	/**
	 * Copies paging values from EntityTask into the widgets and shows the zero-based page index as
	 * one-based. With index 2 of 3 pages the box shows 3, previous is enabled and next is
	 * disabled; with 0 pages both are disabled, since 0 <= 0 and 0 + 1 >= 0.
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
	 * Sends the current EntityTask with the given command, and the reply is handled in the
	 * callback. Callers set the page index or size first, so the request carries the page they
	 * want. The progress bar shown here is hidden in every callback branch.
	 */
	private void requestPage(String command) throws Exception {
		ShowProgressBar();

		try {
		// Called before the task is handed to the invoker, so anything it writes into EntityTask
		// goes out with this request.
		AutoViewToEntity();
		ClientInvoker.executeCommandWithTask("android.app.ui.inspection.SelectFinishInsCheckDocForm",
                command, EntityTask, new ClientCallback() {
		@Override
		public void onTaskResult(Task resultTask, String message) {
			// Success and failure both replace EntityTask with the returned task and rebind, so
			// the paging widgets always show the latest counts; only success looks for rows.
			if (resultTask.getBoolControllResult()) {
				EntityTask = resultTask;
				ReBindData();
				shownPageIndex = EntityTask.getPageIndex();
                if(EntityTask.getObjectResult() != null && EntityTask.getObjectResult() instanceof Vector){
                    Vector dataItems = (Vector)EntityTask.getObjectResult();
                    if(resultGrid != null){
                        resultGrid.setData(dataItems);
                    }
                    // Cleared once handed to the grid, so the task kept in EntityTask no longer
                    // holds the row list.
                    EntityTask.setObjectResult(null);
                }
				HideProgressBar();
			} else {
				// The failure text arrives in the command parameter and is shown before rebinding.
				baseHandler.sendRemind(message);			
				EntityTask = resultTask;
				ReBindData();
				HideProgressBar();
			}
		}
		@Override
		public void onError(String message) {
			// On error EntityTask goes back to the page index of the rows still shown.
			EntityTask.setPageIndex(shownPageIndex);
			baseHandler.sendRemind(message);
			HideProgressBar();
		}
		});
		} catch (Exception ex) {
			EntityTask.setPageIndex(shownPageIndex);
			baseHandler.sendRemind(ex.getMessage() != null ? ex.getMessage() : ex.toString());
			HideProgressBar();
			throw ex;
		}
    }
	
	/**
	 * Builds the activity result: an empty string when the grid has no data or no selected row,
	 * otherwise the UDF_DOC of the first selected item. Both cases use result code 1002 and finish
	 * the activity.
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
		// CHOICE_MODE_SINGLE is passed straight to DataGrid; returnSelectedDoc reads only the first
		// selected item either way.
		resultGrid.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		resultGrid.setBackgroundColor("#96DEDEDE");
		resultGrid.setSelectedColor("#87CEFA");
		resultGrid.setSingleLine(false);
		resultGrid.setCellTextSize(TileSizes.getTopMargin(this));
		resultGrid.setHeaderTextSize(TileSizes.getBottomMargin(this));
		// The four headers pair by position with the four property names given to setCellValues,
		// so both arrays must keep the same order and length.
		resultGrid.setColumnHeaders(new String[]{
			getString(AppResources.StringIds.title_jydh),
			getString(AppResources.StringIds.title_wlbm),
			getString(AppResources.StringIds.title_zjdh),
			getString(AppResources.StringIds.title_zt),
        });
		// Widths are requested for four columns, matching the headers above and the cell values
		// below.
		resultGrid.setColumnWidths(TileSizes.getTileSizes4b(this, 4));
		resultGrid.setCellValues(new String[]{
			"UDF_DOC",
			"UDF_ITEM_CODE",
			"UDF_INSPECT_DOC",
			"UDF_STATUS_DESC"});
		HorizontalScrollView sv = (HorizontalScrollView)resultGrid.createDefaultView();
		// FOCUS_BLOCK_DESCENDANTS keeps the views inside the scroll view from taking focus.
		sv.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		// Needs gridPanel, which InitView looks up.
		gridPanel.addView(sv);
	}

	@Override
	protected void AfterExecCommand() {
		super.AfterExecCommand();
	}

	@Override
	protected boolean BeforeExecCommand(Task task) {
		// Always lets commands proceed; the task is not checked.
		return true;
	}

	@Override
	protected void ConfigActivity() {
		// Orientation is applied before the layout is inflated.
		OrientationHelper.applyOrientation(this);
		setContentView(AppResources.LayoutIds.activity_selectfinishinscheckdocform);
	}
	
	@Override
	protected void DataBind() throws FrameworkException {
		super.DataBind();
		
		// Runs after the base binding so the paging widgets show the values of the current
		// EntityTask.
		refreshPageInfo();
	}

	@Override
	protected void InitEvent() {
		super.InitEvent();

		firstPageButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// First page: the index is reset to 0 and a plain query is sent.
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
				// Moves back one page before requesting; refreshPageInfo disables this button at
				// index 0.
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
				// Moves forward one page; refreshPageInfo disables this button on the last page.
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
				// Jumps to the last zero-based index, so with 5 pages the index becomes 4 and with
				// none it stays 0, and sends "query" rather than "next".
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
				final EditText inputBox = new EditText(SelectFinishInsCheckDocForm.this);				
				inputBox.setInputType(InputType.TYPE_CLASS_NUMBER);
				inputBox.setGravity(Gravity.CENTER);
				
				AlertDialog.Builder builder = new AlertDialog.Builder(SelectFinishInsCheckDocForm.this);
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
						// The size is applied only when positive and the current result has at
						// least one page. Entering 20 with 5 pages sets size 20 and queries again;
						// any entry is ignored while the page count is 0. The page index restarts
						// at the first page.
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
				final EditText inputBox = new EditText(SelectFinishInsCheckDocForm.this);				
				inputBox.setInputType(InputType.TYPE_CLASS_NUMBER);
				inputBox.setGravity(Gravity.CENTER);
				
				AlertDialog.Builder builder = new AlertDialog.Builder(SelectFinishInsCheckDocForm.this);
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
						// The entry is one-based: with 5 pages, 3 becomes index 2, while 0 or 6 is
						// ignored without a message.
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
				// A finished scan restarts from page one, so the new filter is not applied to an
				// old page index.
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
				// The query button also starts from the first page.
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
				// Returns the selection and closes the activity.
				returnSelectedDoc();
			}
        });
		
		// Built after the handlers are registered; it depends on gridPanel from InitView.
		initResultGrid();
	}

	@Override
	protected void InitView() {
		super.InitView();

		// Looks up every widget that the handlers and refreshPageInfo use; each cast must match
		// the view type in the layout.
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
		
		// Focus goes to jydhBox, then the first query loads the opening page.
		MoveCursor(jydhBox, false);
		try {
            requestPage("query");
		} catch (Exception ex) {
		}
	}
}

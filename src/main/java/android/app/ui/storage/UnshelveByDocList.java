/*
 * Shows a paged grid of records for a document number. Paging state lives in EntityTask, where the
 * page index is zero-based but displayed one-based. Every query path sets the page index or size
 * on EntityTask first and then calls queryData with a direction name. queryData replaces
 * EntityTask with the returned task, rebinds the page fields through DataBind, and loads any
 * Vector result into the grid. The screen runs its first query as soon as creation completes.
 */
package android.app.ui.storage;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.ui.AppResources;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.TileSizes;
import android.content.DialogInterface;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.framework.widget.grid.DataGrid;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Vector;

public class UnshelveByDocList extends BaseActivity {

	protected TextView dataCountView;
	protected EditText pageSizeBox;
	protected ImageButton firstPageButton;
	protected ImageButton previousPageButton;
	protected ImageButton nextPageButton;
	protected ImageButton lastPageButton;
	protected EditText pageIndexBox;
	protected TextView pageCountView;
	private int shownPageIndex; // page index last shown in the pager
	EditText docNoBox;
	Button queryButton;
	LinearLayout gridPanel;
	
	/**
	 * Shows the stored index plus one, and enables previous or next only where another page
	 * exists. For example, index 0 of 3 pages shows 1 with previous off and next on. Index 2 of 3
	 * turns next off because 2 + 1 >= 3. With 0 pages, both buttons are off.
	 */
	private void refreshPageInfo() {
		
		dataCountView.setText(String.valueOf(EntityTask.getDataCount()));
		pageSizeBox.setText(String.valueOf(EntityTask.getPageSize()));
		
		shownPageIndex = EntityTask.getPageIndex();
		pageIndexBox.setText(String.valueOf(EntityTask.getPageIndex() + 1));
		pageCountView.setText(String.valueOf(EntityTask.getPageCount()));
		
		if (EntityTask.getPageIndex() <= 0) {
			previousPageButton.setEnabled(false);
		} else {
			previousPageButton.setEnabled(true);
		}
		
		if (EntityTask.getPageIndex() + 1 >= EntityTask.getPageCount()) {
			nextPageButton.setEnabled(false);
		} else {
			nextPageButton.setEnabled(true);
		}
		
	}
	
	/**
	 * direct is sent as the command name, so "query", "prev" and "next" each reach a different
	 * command. The page index must already be set on EntityTask before the call.
	 */
	private void queryData(String direct) throws Exception {
		
		ShowProgressBar();
		
		AutoViewToEntity();
		
		ClientInvoker.executeCommandWithTask("android.app.ui.storage.UnshelveByDocList", 
				direct, EntityTask, new ClientCallback() {

					@Override
					public void onTaskResult(Task task, String result) {
						if (task.getBoolControllResult()) {
							
							EntityTask = task;
							ReBindData();
							
							// Rows are handed to the grid only when the result is a Vector. The
							// scanGrid null check covers a query that finishes before setupGrid
							// has run.
							if (EntityTask.getObjectResult() != null 
								&& (EntityTask.getObjectResult() instanceof Vector<?>)) {
								
								Vector rowData = (Vector)EntityTask.getObjectResult();
								
								if (scanGrid != null) {
									scanGrid.setData(rowData);
								}
								
								// The rows are cleared from the task after loading, so the
								// EntityTask sent with the next command no longer holds them.
								EntityTask.setObjectResult(null);
							}
							
							HideProgressBar();
							
						} else {
							// On failure the returned task still replaces EntityTask and is
							// rebound, so the page fields follow what came back while the grid
							// keeps its old rows.
							baseHandler.sendError(result);
							EntityTask = task;
							ReBindData();
							HideProgressBar();
						}
					}

					@Override
					public void onError(String err) {
						baseHandler.sendError(err);
						EntityTask.setPageIndex(shownPageIndex);
						HideProgressBar();
					}
					
		});
		
	}
	
	DataGrid scanGrid;
	
	/**
	 * Builds a five-column grid whose headers line up by position with the entity field names in
	 * cellValues. It is added to gridPanel, which InitView must already have assigned.
	 */
	private void setupGrid() {
		
		scanGrid = new DataGrid(this);
		
		scanGrid.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		
		scanGrid.setBackgroundColor("#96DEDEDE");
		scanGrid.setSelectedColor("#87CEFA");
		scanGrid.setSingleLine(false);
		
		scanGrid.setCellTextSize(TileSizes.getTopMargin(this));
		scanGrid.setHeaderTextSize(TileSizes.getBottomMargin(this));
		
		String[] columnHeaders = new String[] {
				getString(AppResources.StringIds.title_hz), 
				getString(AppResources.StringIds.title_xjtm), 
				getString(AppResources.StringIds.title_xjkw), 
				getString(AppResources.StringIds.title_zjrq), 
				getString(AppResources.StringIds.title_xjslzj)
				};
		
		scanGrid.setColumnHeaders(columnHeaders);
		
		// The widths are computed for exactly five columns, matching the five headers and five
		// fields.
		int[] columnWidths = TileSizes.getTileSizes5i(this, 5);
		scanGrid.setColumnWidths(columnWidths);
		
		String[] cellValues = new String[] {
				"UDF_OWNER_NAME", 
				"UDF_ORIGINAL_SN", 
				"UDF_LOCATION_CODE", 
				"UDF_CONTAINER_SN", 
				"UDF_UNSHELVE_SUM"
				};
		
		scanGrid.setCellValues(cellValues);
		
		HorizontalScrollView scrollView = (HorizontalScrollView) scanGrid.createDefaultView();
		// Blocks focus from moving into the grid's children.
		scrollView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		
		gridPanel.addView(scrollView);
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

		setContentView(AppResources.LayoutIds.activity_unshelvebydoclist); 

	}

	@Override
	protected void DataBind() throws FrameworkException {

		super.DataBind();
		refreshPageInfo();
	}

	@Override
	protected void InitEvent() {

		super.InitEvent();
	    
		/* 首页查询事件 */
	    firstPageButton.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				EntityTask.setPageIndex(0);
				
				try {
					queryData("query");
				} catch (Exception e) {
					
				}
			}});
	    
	    /* 上翻查询事件 */
	    previousPageButton.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				// Previous and next adjust the index by one before querying. refreshPageInfo
				// disables each button at its end of the range, so the index stays between 0 and
				// the page count minus one.
				EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
				
				try {
					queryData("prev");
				} catch (Exception e) {
					
				}
			}});
	    
	    /* 下翻查询事件 */
	    nextPageButton.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
				
				try {
					queryData("next");
				} catch (Exception e) {
					
				}
			}});
	    
	    /* 尾页查询事件 */
	    lastPageButton.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				// Jumps to the last page through the generic "query" command rather than "next".
				// For example, with 5 pages the index becomes 4.
				EntityTask.setPageIndex(Math.max(EntityTask.getPageCount() - 1, 0));
				
				try {
					queryData("query");
				} catch (Exception e) {
					
				}
			}});
	    
	    /* 设置每页大小 */
	    pageSizeBox.setOnClickListener(new OnClickListener(){
	    	
	    	@Override
	    	public void onClick(View v) {
	    		final EditText editText = new EditText(UnshelveByDocList.this);
	    		editText.setInputType(InputType.TYPE_CLASS_NUMBER); 
	    		editText.setGravity(Gravity.CENTER);
	    		AlertDialog.Builder builder = new AlertDialog.Builder(UnshelveByDocList.this);
	    		
	    		builder.setTitle(AppResources.StringIds.pagemode_dialog_title)
	    		.setView(editText)
				.setNegativeButton(AppResources.StringIds.title_qx, null);
				builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener(){
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
						int pageSize;
						try {
							// Input that is not a whole number just closes the dialog without a
							// query.
							pageSize = Integer.valueOf(editText.getText().toString());
						} catch (NumberFormatException e) {
							return;
						}
						
						// A new size is taken only if it is positive and the current result has at
						// least one page. The page index returns to the first page, so the query
						// reads page one at the new size.
						if (pageSize > 0 && EntityTask.getPageCount() > 0) {
							EntityTask.setPageSize(pageSize);
							EntityTask.setPageIndex(0);
						} else {
							return;
						}
						
						try {
							queryData("query");
						} catch (Exception e) {
							
						}
				
					}});
				
				builder.show();
	    	}
	    	
	    });
	    
	    /* 设置当前页数 */
	    pageIndexBox.setOnClickListener(new OnClickListener(){
	    	
	    	@Override
	    	public void onClick(View v) {
	    		final EditText editText = new EditText(UnshelveByDocList.this);
	    		editText.setInputType(InputType.TYPE_CLASS_NUMBER); 
	    		editText.setGravity(Gravity.CENTER);
	    		AlertDialog.Builder builder = new AlertDialog.Builder(UnshelveByDocList.this);
	    		
	    		builder.setTitle(AppResources.StringIds.pagemode_dialog_title1)
	    		.setView(editText)
				.setNegativeButton(AppResources.StringIds.title_qx, null);
				builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener(){
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
						int pageNo;
						try {
							pageNo = Integer.valueOf(editText.getText().toString());
						} catch (NumberFormatException e) {
							return;
						}
						
						// Accepts a one-based page number from 1 to the page count. For example,
						// entering 2 with 3 pages sets index 1, while 0 or 4 is ignored.
						if (pageNo > 0 && pageNo <= EntityTask.getPageCount()) {
							EntityTask.setPageIndex(pageNo - 1);
						} else {
							return;
						}
						
						try {
							queryData("query");
						} catch (Exception e) {
							
						}
				
					}});
				
				builder.show();
	    	}
	    	
	    });
	    
	    RegisterTextBoxScanEnd(docNoBox, new ThrowingRunnable() {

			@Override
			public void run() {
				// A new document number always starts again from the first page.
				EntityTask.setPageIndex(0);
				
				try {
					queryData("query");
				} catch (Exception e) {
					
				}
			}
			
		});
	    
	    RegisterButtonEvent(queryButton, new ThrowingRunnable() {

			@Override
			public void run() {
				EntityTask.setPageIndex(0);
				
				try {
					queryData("query");
				} catch (Exception e) {
					
				}
			}
		});
	    
	    // The grid is built after the handlers are set, and it relies on views that InitView has
	    // found.
	    setupGrid();

	}

	@Override
	protected void InitView() {

		super.InitView();
		
		dataCountView = (TextView) findViewById(AppResources.ViewIds.dataCountBox);
		pageSizeBox = (EditText) findViewById(AppResources.ViewIds.pageSizeBox);
		firstPageButton = (ImageButton) findViewById(AppResources.ViewIds.firstPageBtn);
	    previousPageButton = (ImageButton) findViewById(AppResources.ViewIds.previousPageBtn);
	    nextPageButton = (ImageButton) findViewById(AppResources.ViewIds.nextPageBtn);
	    lastPageButton = (ImageButton) findViewById(AppResources.ViewIds.lastPageBtn);
	    pageIndexBox = (EditText) findViewById(AppResources.ViewIds.pageIndexBox);
	    pageCountView = (TextView) findViewById(AppResources.ViewIds.pageCountBox);
	    docNoBox = (EditText) findViewById(AppResources.ViewIds.dhBox);
	    queryButton = (Button) findViewById(AppResources.ViewIds.cxBtn);
	    gridPanel = (LinearLayout) findViewById(AppResources.ViewIds.gridPanel);
	}

	@Override
	protected void OnCreateCompleted() {

		super.OnCreateCompleted();
		
		// The cursor goes to the document number box, then the first query runs at once with
		// whatever EntityTask holds.
		MoveCursor(docNoBox, false);
		
		try {
			queryData("query");
		} catch (Exception e) {
			
		}
	}

}

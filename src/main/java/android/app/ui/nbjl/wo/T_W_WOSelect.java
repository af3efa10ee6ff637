/*
 * Lets the user search work orders by order number, product code, batch number and a date range,
 * page through the results in a grid, and return the chosen rows to the calling screen. The
 * inherited EntityTask is the shared state: it carries the query entity, the paging values and the
 * server result, and every query or paging action edits it before runCommand sends it. Each server
 * reply replaces EntityTask, rebinds the form, loads any returned Vector into the grid and
 * refreshes the paging bar. The multiple-choice flag on the entity decides the grid's selection
 * mode, the page size and how the result is handed back.
 */
package android.app.ui.nbjl.wo;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.workorder.T_W_WO;
import android.app.ui.AppResources;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.SharedData;
import android.app.ui.label.TileSizes;
import android.content.DialogInterface;
import android.content.Intent;
import android.framework.activity.BaseActivity;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.widget.grid.DataGrid;
import android.framework.tasks.Task;
import android.framework.util.StringUtil;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Vector;

public class T_W_WOSelect extends BaseActivity {
	
    /**
     * Paging bar widgets; refreshPageInfo fills them from EntityTask after every rebind, and the
     * two edit boxes open number-entry dialogs when tapped.
     */
    protected TextView dataCountBox;
    protected EditText pageSizeBox;
    protected ImageButton firstPageButton;
    protected ImageButton previousPageButton;
    protected ImageButton nextPageButton;
    protected ImageButton lastPageButton;
    protected EditText pageIndexBox;
    protected TextView pageCountBox;
    EditText orderNoBox;
    EditText productCodeBox;
    EditText batchNoBox;
    /**
     * Date boxes hold yyyy-MM-dd text; runCommand appends a time of day to each before parsing.
     */
    EditText startDateBox;
    EditText endDateBox;
    Button queryButton;
    Button confirmButton;
    LinearLayout gridPanel;
    /**
     * Created in initGrid, which InitEvent calls, so it is null before that point; the reply
     * callback checks for null before loading rows.
     */
    DataGrid grid;
    private int shownPageIndex; //page index last shown in the pager
    /**
     * Shows the zero-based page index as one-based. With pageIndex 0 and pageCount 3 the box shows
     * 1, previous is disabled and next is enabled; at pageIndex 2 next is disabled as well. With
     * pageCount 0 both buttons are disabled, because 0 + 1 >= 0.
     */
    private void refreshPageInfo()
	{
		dataCountBox.setText(String.valueOf(EntityTask.getDataCount()));
		pageSizeBox.setText(String.valueOf(EntityTask.getPageSize()));
		shownPageIndex = EntityTask.getPageIndex();
		pageIndexBox.setText(String.valueOf(EntityTask.getPageIndex() +1));
		pageCountBox.setText(String.valueOf(EntityTask.getPageCount()));
		
	    if(EntityTask.getPageIndex() <= 0){
	    	previousPageButton.setEnabled(false);
		}else{
			previousPageButton.setEnabled(true);
		}
		
		if(EntityTask.getPageIndex() + 1 >= EntityTask.getPageCount()){
			nextPageButton.setEnabled(false);
		}else{
			nextPageButton.setEnabled(true);
		}
	
	}
    /**
     * Copies the form into the entity, sets the date range, and sends the task to the server under
     * this class's name with strCommand. The progress bar is hidden on every path through the
     * callback.
     */
    private void runCommand(String strCommand) throws Exception
	{
		ShowProgressBar();

		try {
		AutoViewToEntity();
		
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		
		// The start date is stamped 00:00:00 and the end date 23:59:59, so the range covers both
		// whole days. Text that fails to parse is silently skipped, and the entity keeps whatever
		// dates it already had.
		try{
		 ((T_W_WO)EntityTask.getEntity()).setBEGIN_CDATE(format.parse(this.startDateBox.getText().toString() + " 00:00:00"));
		 ((T_W_WO)EntityTask.getEntity()).setEND_CDATE(format.parse(this.endDateBox.getText().toString() + " 23:59:59"));
	 	}catch(Exception exp){}
		
		ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.wo.T_W_WOSelect", 
				strCommand,
				EntityTask, 
				new ClientCallback() {

					@Override
					public void onTaskResult(Task task, String message) {
						if (task.getBoolControllResult()) {
							
							// The returned task becomes the new shared state, so paging values and
							// the entity now come from the server.
							EntityTask = task;
							
							if(((T_W_WO)T_W_WOSelect.this.EntityTask.getEntity()).getUDF_MULTIPLE_CHOICE())
							{
								// Runs while the grid still holds the old rows, before ReBindData
								// and setData replace them.
								toggleSelectedItems();
							}
							
							ReBindData();
							
							if(EntityTask.getObjectResult() != null)
								if(EntityTask.getObjectResult() instanceof Vector){
								Vector model = (Vector) EntityTask.getObjectResult();
								if(null != grid){
									grid.setData(model);
								}
								// The result is cleared so it will not be loaded into the grid
								// again later.
								EntityTask.setObjectResult(null);
							}
							
							HideProgressBar();
							
						} else {
							baseHandler.sendError(message);
							// A failed reply still replaces EntityTask and rebinds, so the form
							// shows the server's view of the task.
							EntityTask = task;
							ReBindData();
							HideProgressBar();
						}
					}

					@Override
					public void onError(String message) {
						EntityTask.setPageIndex(shownPageIndex);
						baseHandler.sendError(message);
						HideProgressBar();
					}
				});
		} catch (Exception e) {
			baseHandler.sendError(e.getMessage());
			HideProgressBar();
			throw e;
		}
	}
    
    /**
     * Results go back under code 1013. In multiple-choice mode the selected rows go into
     * SharedData and the entity's LEFT_ITEM_CODE is sent as return_entity1. In single mode the
     * DB_DOC of the first selected row is sent as return_entity. With no rows or no selection the
     * matching key holds an empty string, and in multiple mode SharedData is set to null.
     */
    private void returnResult()
    {
    	Intent intent = new Intent();
		
    	if(grid.getData() != null && grid.getSelectedItems() != null && grid.getSelectedItems().size() > 0)
		{
			if(((T_W_WO)EntityTask.getEntity()).getUDF_MULTIPLE_CHOICE())
			{
				SharedData.setWorkOrders(grid.getSelectedItems());
				
				intent.putExtra("return_entity1", ((T_W_WO)EntityTask.getEntity()).getLEFT_ITEM_CODE());
			}
			else
			{
				intent.putExtra("return_entity", ((T_W_WO)grid.getSelectedItems().get(0)).getDB_DOC().toString());
			}

		}
		else
		{
			if(((T_W_WO)EntityTask.getEntity()).getUDF_MULTIPLE_CHOICE())
			{
				SharedData.setWorkOrders(null);
				
				intent.putExtra("return_entity1", "");
			}
			else
			{
				intent.putExtra("return_entity", "");
			}
		}
		
		setResult(1013, intent);

		finish();
    }
  
    /**
     * Needs gridPanel from InitView and the entity's multiple-choice flag, so it can only run once
     * both exist.
     */
    private void initGrid(){
    	
        grid = new DataGrid(this);
        
		if(((T_W_WO)EntityTask.getEntity()).getUDF_MULTIPLE_CHOICE())
		{
			grid.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		}
		else
		{
			grid.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		}
		grid.setBackgroundColor("#96DEDEDE");
		grid.setSelectedColor("#87CEFA");
		grid.setSingleLine(false);
		
		grid.setCellTextSize(TileSizes.getTopMargin(this));
		grid.setHeaderTextSize(TileSizes.getBottomMargin(this));
		// Titles and the field names below match by position, giving six columns, which is why six
		// column widths are requested.
		grid.setColumnHeaders(new String[]{getString(AppResources.StringIds.title_gddh),
				getString(AppResources.StringIds.title_hbdh),
				getString(AppResources.StringIds.title_cpbm),
				getString(AppResources.StringIds.title_cpmc),
				getString(AppResources.StringIds.title_cpgg),
				getString(AppResources.StringIds.title_scts),
		});
		grid.setColumnWidths(TileSizes.getTileSizes6k(this, 6));
		grid.setCellValues(new String[]{"DB_DOC",
				"DB_MERGE_DOC",
				"DB_PRODUCT_CODE",
				"REL_PRODUCT_NAME",
				"REL_PRODUCT_SPEC",
				"DB_SET_NUMBER"
				});
		
		
		HorizontalScrollView s = ( HorizontalScrollView ) grid.createDefaultView();
		  
		// Stops the grid's child views from taking focus.
		s.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		
		gridPanel.addView(s);

    }
    
    // Clicks each previously selected row again so the selection is restored after a rebind
    private void toggleSelectedItems()
    {
    	 // Each position is taken out of the selected set through the iterator, then its row is
    	 // clicked. The row view is found by offsetting the position by the first visible position,
    	 // and is null when the row is off screen. A failure on one row is swallowed so the other
    	 // rows are still processed.
    	 Iterator<Integer> it = grid.getSelectedRows().iterator();
    	 
	     while (it.hasNext()) {
	    	 
	           int i = it.next().intValue();
	          
	           try{
	              it.remove();
	              grid.getListView().performItemClick(grid.getListView().getChildAt(i - grid.getListView().getFirstVisiblePosition()), i, grid.getListView().getItemIdAtPosition(i));
	           }
	           catch(Exception ex)
	           {
	        	   
	           }
	     }
    }
	@Override
	protected void AfterExecCommand() {		
		super.AfterExecCommand();
	}

	@Override
	protected boolean BeforeExecCommand(Task task) {	
		// Always lets a command run.
		return true;
	}
	
	@Override
	protected void ConfigActivity() {	
		
		// Orientation is applied before the layout is inflated.
		OrientationHelper.applyOrientation(this);
		
		setContentView(AppResources.LayoutIds.activity_t_w_woselect_nbjl);
	}
	
	@Override
	 protected void DataBind() throws FrameworkException {
		super.DataBind();
		refreshPageInfo();		
	}

	@Override
	protected void InitEvent() {		
		super.InitEvent();

		// In multiple-choice mode the page size is raised to 1000 so most results fit on one page,
		// where they can be selected together.
		if(((T_W_WO)EntityTask.getEntity()).getUDF_MULTIPLE_CHOICE())
		{
		  this.EntityTask.setPageSize(1000);
		}
		
			this.firstPageButton.setOnClickListener(new View.OnClickListener() {

		          @Override
		          public void onClick(View v) {
		        	  
		        	  T_W_WOSelect.this.EntityTask.setPageIndex(0);
		  			try {
		  				T_W_WOSelect.this.runCommand("query");
		  			} catch (Exception e) {
		  				
		  			}  
		          }
		    });
		
       this.previousPageButton.setOnClickListener(new View.OnClickListener() {

           @Override
           public void onClick(View v) {
          	 // The previous button is disabled on the first page by refreshPageInfo, so this path
          	 // should not take the index below zero.
          	 T_W_WOSelect.this.EntityTask.setPageIndex(T_W_WOSelect.this.EntityTask.getPageIndex() - 1);
   			try {
   				T_W_WOSelect.this.runCommand("prev");
   			} catch (Exception e) {
   				
   			}  
           }
       });
       this.nextPageButton.setOnClickListener(new View.OnClickListener() {

   		@Override
   		public void onClick(View v) {
             	 T_W_WOSelect.this.EntityTask.setPageIndex(T_W_WOSelect.this.EntityTask.getPageIndex() + 1);
      			try {
      				T_W_WOSelect.this.runCommand("next");
      			} catch (Exception e) {
      				
      			}
   		}
       });
       this.lastPageButton.setOnClickListener(new View.OnClickListener() {

   		@Override
   		public void onClick(View v) {
           	 // Jumps to the last page using the count from the latest reply, then sends a plain
           	 // query.
           	 T_W_WOSelect.this.EntityTask.setPageIndex(Math.max(T_W_WOSelect.this.EntityTask.getPageCount() - 1, 0));
      			try {
      				T_W_WOSelect.this.runCommand("query");
      			} catch (Exception e) {
      				
      			}
   		}
       });
       this.pageSizeBox.setOnClickListener(new View.OnClickListener() {

   		@Override
   		public void onClick(View v) {
   			final EditText pageInput = new EditText(T_W_WOSelect.this);
   			pageInput.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
   			pageInput.setGravity(Gravity.CENTER);
   			
   			AlertDialog.Builder builder = new AlertDialog.Builder(T_W_WOSelect.this);
   			builder.setTitle(AppResources.StringIds.pagemode_dialog_title).setView(pageInput).setNegativeButton(AppResources.StringIds.title_qx, null);
   			
   		    builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
   		    	
   				@Override
   				public void onClick(DialogInterface dialog, int which) {
   					
   					// Text that is not a number closes the dialog without a change. A size is
   					// applied only if it is positive and a query has already returned at least one
   					// page, and it is followed by a fresh query.
   					int ps;
   					try {
   						ps = Integer.valueOf(pageInput.getText().toString());
   					} catch (NumberFormatException e) {
   						return;
   					}
   					if (ps > 0 && T_W_WOSelect.this.EntityTask.getPageCount() > 0) {	
   						
   						T_W_WOSelect.this.EntityTask.setPageSize(ps);
   						T_W_WOSelect.this.EntityTask.setPageIndex(0);
   		    			try {
   		    				T_W_WOSelect.this.runCommand("query");
   		    				} catch (Exception e) {
   		    				
   		    			}
   					}
   				}
   			});
   		    
   		    builder.show();
   			}
       });
       this.pageIndexBox.setOnClickListener(new View.OnClickListener() {

   		@Override
   		public void onClick(View v) {
   			final EditText pageInput = new EditText(T_W_WOSelect.this);
   			pageInput.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
   			pageInput.setGravity(Gravity.CENTER);
   			
   			AlertDialog.Builder builder = new AlertDialog.Builder(T_W_WOSelect.this);
   			builder.setTitle(AppResources.StringIds.pagemode_dialog_title1).setView(pageInput).setNegativeButton(AppResources.StringIds.title_qx, null);
   			
   		    builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
   		    	
   				@Override
   				public void onClick(DialogInterface dialog, int which) {
   					
   					// Input is one-based. With five pages, entering 3 sets pageIndex 2. Values
   					// below 1 or above the page count are ignored.
   					int ps;
   					try {
   						ps = Integer.valueOf(pageInput.getText().toString());
   					} catch (NumberFormatException e) {
   						return;
   					}
   					if (ps > 0 && ps <= T_W_WOSelect.this.EntityTask.getPageCount()) {	
   						
   						T_W_WOSelect.this.EntityTask.setPageIndex(ps - 1);
   		    			try {
   		    				T_W_WOSelect.this.runCommand("query");
   		    				} catch (Exception e) {
   		    				
   		    			}
   					}
   				}
   			});
   		    
   		    builder.show();
   			}
       });
       
       // A scan in one box moves the cursor to the next: order number, then product code, then
       // batch number.
       RegisterTextBoxScanEnd(orderNoBox, new ThrowingRunnable() {

   		@Override
   		public void run() {
   			MoveCursor(productCodeBox, false);
   		}
       });
		
		
		RegisterTextBoxScanEnd(productCodeBox, new ThrowingRunnable() {

			@Override
			public void run() {
				MoveCursor(batchNoBox, false);
			}
        });
		
		// A scan into the last box starts a new query from the first page, just like the query
		// button.
		RegisterTextBoxScanEnd(batchNoBox, new ThrowingRunnable() {

			@Override
			public void run() {
	  			T_W_WOSelect.this.EntityTask.setPageIndex(0);
	   			try {
	   				T_W_WOSelect.this.runCommand("query");
	   			} catch (Exception e) {
	   				
	   			}  
			}
        });
		
		RegisterButtonEvent(queryButton,new ThrowingRunnable() {
			
			@Override
			public void run() {
					T_W_WOSelect.this.EntityTask.setPageIndex(0);
		  			try {
		  				T_W_WOSelect.this.runCommand("query");
		  			} catch (Exception e) {
		  				
		  			}  
			}
		});
		
		RegisterButtonEvent(confirmButton,new ThrowingRunnable() {
			
			@Override
			public void run() {
				returnResult();	
			}
		});
		
		// Runs last, after the page size may have been raised for multiple choice.
		initGrid();


	}
	
	@Override
	protected void InitView() {	
		 super.InitView();
		 
	     dataCountBox = (TextView) findViewById(AppResources.ViewIds.dataCountBox);
	     pageSizeBox = (EditText) findViewById(AppResources.ViewIds.pageSizeBox);
	     firstPageButton = (ImageButton) findViewById(AppResources.ViewIds.firstPageBtn);
	     previousPageButton = (ImageButton) findViewById(AppResources.ViewIds.previousPageBtn);
	     nextPageButton = (ImageButton) findViewById(AppResources.ViewIds.nextPageBtn);
	     lastPageButton = (ImageButton) findViewById(AppResources.ViewIds.lastPageBtn);
	     pageIndexBox = (EditText) findViewById(AppResources.ViewIds.pageIndexBox);
	     pageCountBox = (TextView) findViewById(AppResources.ViewIds.pageCountBox);
	     this.orderNoBox = (EditText)findViewById(AppResources.ViewIds.gddhBox);
	     this.productCodeBox = (EditText)findViewById(AppResources.ViewIds.wlbmBox);
	     this.batchNoBox = (EditText)findViewById(AppResources.ViewIds.hbdhBox);
	     this.startDateBox = (EditText)findViewById(AppResources.ViewIds.kdsjBox);
	     this.endDateBox = (EditText)findViewById(AppResources.ViewIds.zBox);
	     this.queryButton = (Button)findViewById(AppResources.ViewIds.cxBtn);
	     this.confirmButton = (Button)findViewById(AppResources.ViewIds.qdBtn);
	     this.gridPanel = (LinearLayout)findViewById(AppResources.ViewIds.gridPanel);
	}

	@Override
	protected void OnCreateCompleted() {
		
		super.OnCreateCompleted();

		((T_W_WO)EntityTask.getEntity()).setSelectOperate("Y");
		
		MoveCursor(orderNoBox, false);
		
		// If no start date is present, the range defaults to one month ago through today. On March
		// 31, Calendar clamps one month back to the last day of February. Adding zero days leaves
		// today unchanged.
		if(StringUtil.isEmpty(startDateBox.getText().toString()))
		{
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			Calendar c0 = Calendar.getInstance();
			c0.add(Calendar.MONTH, -1);
			Calendar c = Calendar.getInstance();
		    c.add(Calendar.DAY_OF_MONTH, 0);
		    
			this.startDateBox.setText(df.format(c0.getTime()));
			this.endDateBox.setText(df.format(c.getTime()));
		}
	}
}

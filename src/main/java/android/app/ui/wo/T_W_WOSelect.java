/*
 * Lets the user search work orders by number, merge document and date range, pages through the
 * results in a read-only grid, and hands the chosen rows back to the caller. InitView finds the
 * controls, and InitEvent wires the paging, dialog, scan and button handlers before building the
 * grid. OnCreateCompleted marks the entity as a select operation and fills in default dates. Every
 * query goes through runQuery, which sends EntityTask off asynchronously; its callback replaces
 * EntityTask, rebinds, and loads any returned Vector into the grid. The page index, size and count
 * on EntityTask are the shared state that all the paging controls read and write.
 */
package android.app.ui.wo;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.workorder.T_W_WO;
import android.app.ui.AppResources.LayoutIds;
import android.app.ui.AppResources.StringIds;
import android.app.ui.AppResources.ViewIds;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.SharedData;
import android.app.ui.label.TileSizes;
import android.content.DialogInterface;
import android.content.Intent;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.util.StringUtil;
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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Vector;

public class T_W_WOSelect extends BaseActivity {

	//controls
	protected TextView dataCountBox;
	protected EditText pageSizeBox;
	protected ImageButton firstPageBtn;
	protected ImageButton previousPageBtn;
	protected ImageButton nextPageBtn;
	protected ImageButton lastPageBtn;
	protected EditText pageIndexBox;
	protected TextView pageCountBox;
	EditText workOrderBox;
	EditText mergeDocBox;
	EditText beginDateBox;
	EditText endDateBox;
	Button queryBtn;
	Button confirmBtn;
	LinearLayout gridPanel;

	//grid
	DataGrid gridHelper;
	private int shownPageIndex; //page index last shown in the pager

	/**
	 * Shows the zero-based page index as one-based and enables Previous and Next to match. For
	 * example, with index 0 and a count of 3 it shows "1" and enables only Next; at index 2 the
	 * test 2+1 >= 3 disables Next. With a count of 0 both buttons are disabled. First and Last are
	 * never toggled here.
	 */
	private void refreshPageInfo(){
		this.dataCountBox.setText(String.valueOf(this.EntityTask.getDataCount()));
    	this.pageSizeBox.setText(String.valueOf(this.EntityTask.getPageSize()));
    	this.shownPageIndex = this.EntityTask.getPageIndex();
    	this.pageIndexBox.setText(String.valueOf(this.EntityTask.getPageIndex() + 1));
    	this.pageCountBox.setText(String.valueOf(this.EntityTask.getPageCount()));
    	
    	if(this.EntityTask.getPageIndex() <= 0){
    		this.previousPageBtn.setEnabled(false);
    	}
    	else{
    		this.previousPageBtn.setEnabled(true);
    	}
    	if((this.EntityTask.getPageIndex() + 1) >= this.EntityTask.getPageCount()){
    		this.nextPageBtn.setEnabled(false);
    	}
    	else{
    		this.nextPageBtn.setEnabled(true);
    	}
	}
	
	/**
	 * The progress bar goes up before the asynchronous call, and the callback is what hides it
	 * again. AutoViewToEntity runs first so the date bounds set below are written over the values
	 * copied from the view.
	 */
	private void runQuery(String command) throws Exception{
		this.ShowProgressBar();
		this.AutoViewToEntity(); 
		// The begin date is padded to the start of its day and the end date to 23:59:59, so the
		// same date in both boxes covers that whole day. A date that fails to parse is silently
		// ignored, and the entity keeps whatever bound it already had.
		try{
			((T_W_WO)this.EntityTask.getEntity()).setBEGIN_CDATE(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(this.beginDateBox.getText().toString() 
					+ " 00:00:00"));
			((T_W_WO)this.EntityTask.getEntity()).setEND_CDATE(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(this.endDateBox.getText().toString() 
					+ " 23:59:59"));
		}
		catch (Exception e){}
		
		// The class name and the command string travel together with EntityTask. The result
		// arrives only through the callback below, not as a return value.
		ClientInvoker.executeCommandWithTask(T_W_WOSelect.class.getName(), command, this.EntityTask, new ClientCallback(){

			@Override
			public void onTaskResult(Task resultTask, String message) {
				// On success the returned task replaces EntityTask, so the page count and index
				// shown afterwards come from the reply. In multiple-choice mode the previously
				// checked rows are clicked again and their positions dropped before the new rows
				// arrive.
				if(resultTask.getBoolControllResult()){
		    		EntityTask = resultTask;
		    		
		    		if(((T_W_WO)EntityTask.getEntity()).getUDF_MULTIPLE_CHOICE()){
		    			performCheckedItemClicks();
		    		}
		    		
		        	ReBindData();
		        	
		        	// A null or non-Vector result leaves the grid's rows unchanged. A Vector is
		        	// handed to the grid and then cleared from the task.
		        	if((EntityTask.getObjectResult() != null) && (EntityTask.getObjectResult() instanceof Vector)){
		        		Vector res = (Vector)EntityTask.getObjectResult();
    					if(gridHelper != null){
    						gridHelper.setData(res);
    					}
    					EntityTask.setObjectResult(null);
		        	}
		        	
		    		HideProgressBar();
		        }
				else{
					baseHandler.sendRemind(message);
					EntityTask = resultTask;
					ReBindData();
					HideProgressBar();
				}
			}

			@Override
			public void onError(String msg) {
				EntityTask.setPageIndex(shownPageIndex);
				baseHandler.sendRemind(msg);
				HideProgressBar();
			}
		});
	}
	
	/**
	 * Single choice returns the DB_DOC of the first selected row as the "return_entity" extra, or
	 * an empty string if nothing is selected. Multiple choice puts no extra on the intent and
	 * instead stores the selected items, or null, in SharedData.
	 */
	private void returnSelection(){
		Intent returnIntent = new Intent();
		
		if((gridHelper.getData() != null) && (gridHelper.getSelectedItems() != null) && (gridHelper.getSelectedItems().size() > 0)){
			if(((T_W_WO)this.EntityTask.getEntity()).getUDF_MULTIPLE_CHOICE()){
				SharedData.setWorkOrders(this.gridHelper.getSelectedItems());
			}
			else{
				returnIntent.putExtra("return_entity", ((T_W_WO)this.gridHelper.getSelectedItems().get(0)).getDB_DOC().toString());
			}
		}
		else{
			if(((T_W_WO)this.EntityTask.getEntity()).getUDF_MULTIPLE_CHOICE()){
				SharedData.setWorkOrders(null);
			}
			else{
				returnIntent.putExtra("return_entity", "");
			}
		}
		
		// Result code 1013 is set on every path, including an empty selection.
		setResult(1013, returnIntent);
    	this.finish();
	}
	
	/**
	 * CHOICE_MODE_MULTIPLE is used for multiple choice and CHOICE_MODE_SINGLE for single choice.
	 * The header titles and member names are parallel six-entry arrays, so their order must match
	 * column for column.
	 * Must run after InitView has found gridPanel, because the grid's scroll view is added to it.
	 */
	private void initGrid(){	
		this.gridHelper = new DataGrid(this);
		
		if(((T_W_WO)this.EntityTask.getEntity()).getUDF_MULTIPLE_CHOICE()){
			this.gridHelper.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		}
		else{
			this.gridHelper.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		}
		this.gridHelper.setBackgroundColor("#96DEDEDE");
		this.gridHelper.setSelectedColor("#87CEFA");
		this.gridHelper.setSingleLine(false);
		this.gridHelper.setCellTextSize(TileSizes.getTopMargin(this));
		this.gridHelper.setHeaderTextSize(TileSizes.getBottomMargin(this));

		//header
		String[] headerTitles = new String[] {
											this.getString(StringIds.title_gddh), 
											this.getString(StringIds.title_hbdh), 
											this.getString(StringIds.title_cpbm),
											this.getString(StringIds.title_cpmc),
											this.getString(StringIds.title_cpgg),
											this.getString(StringIds.title_scts)
											};
		this.gridHelper.setColumnHeaders(headerTitles);
		
		//column widths
		int[] headerSizes = TileSizes.getTileSizes6(this,6);
		this.gridHelper.setColumnWidths(headerSizes);
		
		//data
		String[] members = new String[] {"DB_DOC", "DB_MERGE_DOC", "DB_PRODUCT_CODE", "REL_PRODUCT_NAME", "REL_PRODUCT_SPEC", "DB_SET_NUMBER"};
		this.gridHelper.setCellValues(members);
		
		HorizontalScrollView mainScroll = (HorizontalScrollView)this.gridHelper.createDefaultView();
		// Nothing inside the grid's scroll view can take focus.
		mainScroll.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		
		this.gridPanel.addView(mainScroll);
	}
	
	// drops each remembered checked position and clicks that row again
	private void performCheckedItemClicks(){
		// Positions are removed through the iterator while the loop runs. Any exception from a
		// click is swallowed and the loop moves on to the next position.
		Iterator<Integer> iter = this.gridHelper.getSelectedRows().iterator();
        while (iter.hasNext()){
        	int pos = iter.next().intValue();
        	try{
        		iter.remove();
        		this.gridHelper.getListView().performItemClick(this.gridHelper.getListView().getChildAt(pos), pos, this.gridHelper.getListView().getItemIdAtPosition(pos));
        	}
        	catch (Exception e){}
        }
	}
	
	@Override
	protected void AfterExecCommand() {
		super.AfterExecCommand();
	}

	@Override
	protected boolean BeforeExecCommand(Task entityTask) {
		return true;
	}

	@Override
	protected void ConfigActivity() {
		// Orientation is applied before the layout is inflated.
		OrientationHelper.applyOrientation(this);

		this.setContentView(LayoutIds.activity_t_w_woselect);
		
	}

	@Override
	protected void DataBind() throws FrameworkException {
		// The paging boxes refresh after every base data bind.
		super.DataBind();
		refreshPageInfo();
	}

	@Override
	protected void InitEvent() {	
		super.InitEvent();
		
		// multiple choice loads the rows on one large page
		if(((T_W_WO)this.EntityTask.getEntity()).getUDF_MULTIPLE_CHOICE()){
			// This is set before any query runs; the size dialog can change it later.
			this.EntityTask.setPageSize(1000);
		}
		
		this.firstPageBtn.setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View v) {
	        	EntityTask.setPageIndex(0);
	        	try{runQuery("query");}catch (Exception e){}
	        }
	    });
		this.previousPageBtn.setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View v) {
	        	// Previous is disabled at index 0 by refreshPageInfo, so this button does not step
	        	// below the first page.
	        	EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
	        	try{runQuery("prev");}catch (Exception e){}
	        }
	    });
		this.nextPageBtn.setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View v) {
	        	EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
	        	try{runQuery("next");}catch (Exception e){}
	        }
	    });
		this.lastPageBtn.setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View v) {
	        	// The target is the last page according to the count from the latest reply.
	        	EntityTask.setPageIndex(Math.max(EntityTask.getPageCount() - 1, 0));
	        	try{runQuery("query");}catch (Exception e){}
	        }
	    });
		
		// Opens a numeric dialog; the confirm handler below applies the entered page size.
		this.pageSizeBox.setOnClickListener(new OnClickListener() {
		    @Override
		    public void onClick(View v) {
		        final EditText input = new EditText(T_W_WOSelect.this);
		        input.setInputType(InputType.TYPE_CLASS_NUMBER);
		        input.setGravity(Gravity.CENTER);
		        
		        AlertDialog.Builder builder = new AlertDialog.Builder(T_W_WOSelect.this);
		        builder.setTitle(StringIds.pagemode_dialog_title)
		        	   .setView(input)
		               .setNegativeButton(StringIds.title_qx, null);
		        builder.setPositiveButton(StringIds.title_qd, new DialogInterface.OnClickListener() {
		        	@Override
		        	public void onClick(DialogInterface dialog, int which) {
		        		int size;
		        		try{
		        			size = Integer.valueOf(input.getText().toString());
		        		}
		        		catch (NumberFormatException e){
		        			return;
		        		}
		        		// Non-numeric input is ignored. The size must be positive, and there must
		        		// already be at least one page. For example, entering 20 with a page count
		        		// of 5 sets size 20 and re-queries from the first page.
		        		if((size > 0) && (EntityTask.getPageCount() > 0)){
		        			EntityTask.setPageSize(size);
		        			EntityTask.setPageIndex(0);
		        			try{runQuery("query");}catch (Exception e){}
		        		}
		        	}
		        });

		        builder.show();
		    }
		});
		this.pageIndexBox.setOnClickListener(new OnClickListener() {
		    @Override
		    public void onClick(View v) {
		        final EditText input = new EditText(T_W_WOSelect.this);
		        input.setInputType(InputType.TYPE_CLASS_NUMBER);
		        input.setGravity(Gravity.CENTER);
		        
		        AlertDialog.Builder builder = new AlertDialog.Builder(T_W_WOSelect.this);
		        builder.setTitle(StringIds.pagemode_dialog_title1)
		        	   .setView(input)
		               .setNegativeButton(StringIds.title_qx, null);
		        builder.setPositiveButton(StringIds.title_qd, new DialogInterface.OnClickListener() {
		        	@Override
		        	public void onClick(DialogInterface dialog, int which) {
		        		int index;
		        		try{
		        			index = Integer.valueOf(input.getText().toString());
		        		}
		        		catch (NumberFormatException e){
		        			return;
		        		}
		        		// Input is one-based. With a page count of 4, entering 4 loads index 3,
		        		// while 0 or 5 is ignored.
		        		if((index > 0) && (index <= EntityTask.getPageCount())){
		        			EntityTask.setPageIndex(index - 1);
		        			try{runQuery("query");}catch (Exception e){}
		        		}
		        	}
		        });

		        builder.show();
		    }
		});
				
		// A scan into the work order box moves the cursor on to the merge document box, and a scan
		// into that box then starts a query from the first page.
		RegisterTextBoxScanEnd(this.workOrderBox, new ThrowingRunnable() {
			@Override
			public void run() {
				MoveCursor(mergeDocBox, false);
			}
		});
		
		RegisterTextBoxScanEnd(this.mergeDocBox, new ThrowingRunnable() {
			@Override
			public void run() {
				EntityTask.setPageIndex(0);
				try{
					runQuery("query");
				}
				catch (Exception e) {}
			}
		});
		
		// Every fresh search restarts at the first page.
		RegisterButtonEvent(this.queryBtn, new ThrowingRunnable() {
			@Override
			public void run() {
				EntityTask.setPageIndex(0);
				try{
					runQuery("query");
				}
				catch (Exception e) {}
			}
		});
		
		RegisterButtonEvent(this.confirmBtn, new ThrowingRunnable() {
			@Override
			public void run() {
				returnSelection();
			}
		});
		
		// The grid is built last, after the multiple-choice page size is set, because initGrid
		// reads the same flag to choose its selection mode.
		this.initGrid();
	}

	@Override
	protected void InitView() {
		super.InitView();
		
		//paging
		this.dataCountBox = (TextView) findViewById(ViewIds.dataCountBox);
    	this.pageSizeBox = (EditText) findViewById(ViewIds.pageSizeBox);
    	this.firstPageBtn = (ImageButton) findViewById(ViewIds.firstPageBtn);
    	this.previousPageBtn = (ImageButton) findViewById(ViewIds.previousPageBtn);
    	this.nextPageBtn = (ImageButton) findViewById(ViewIds.nextPageBtn);
    	this.lastPageBtn = (ImageButton) findViewById(ViewIds.lastPageBtn);
    	this.pageIndexBox = (EditText) findViewById(ViewIds.pageIndexBox);
    	this.pageCountBox = (TextView) findViewById(ViewIds.pageCountBox);
    	
		//header
    	this.workOrderBox = (EditText) findViewById(ViewIds.gddhBox);
    	this.mergeDocBox = (EditText) findViewById(ViewIds.hbdhBox);
    	this.beginDateBox = (EditText) findViewById(ViewIds.kdsjBox);
    	this.endDateBox = (EditText) findViewById(ViewIds.zBox);
    	this.queryBtn = (Button) findViewById(ViewIds.cxBtn);
    	this.confirmBtn = (Button) findViewById(ViewIds.qdBtn);
    	
    	//grid
    	this.gridPanel = (LinearLayout) findViewById(ViewIds.gridPanel);		
	}
	
	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();
		
		((T_W_WO)this.EntityTask.getEntity()).setSelectOperate("Y");
		
		MoveCursor(this.workOrderBox, false);
		
		// Defaults apply only when no begin date is present: the begin date is one month before
		// today and the end date is today. Calendar clamps the day, so on the 31st a 30-day
		// previous month gives the 30th.
		if(StringUtil.isEmpty(this.beginDateBox.getText().toString())){
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Calendar ca = Calendar.getInstance();
			ca.add(Calendar.MONTH, -1);
			Calendar ca1 = Calendar.getInstance();
			ca1.add(Calendar.DAY_OF_MONTH, 0);
			
			this.beginDateBox.setText(sdf.format(ca.getTime()));
			this.endDateBox.setText(sdf.format(ca1.getTime()));
		}
	}
}

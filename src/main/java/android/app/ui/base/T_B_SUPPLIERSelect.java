/*
 * Runs a paged supplier search screen where the user filters, pages through results and picks one
 * supplier to hand back to the calling activity. InitView finds the widgets and binds the organ
 * spinner. InitEvent wires the paging, query, scan and confirm handlers and then builds the grid.
 * OnCreateCompleted runs the first query. Every query goes through executeQuery, which replaces
 * the shared EntityTask with the task the server returns and rebinds, so the page counters always
 * follow the last reply.
 */
package android.app.ui.base;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.base.T_B_SUPPLIER;
import android.app.ui.AppResources;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.TileSizes;
import android.content.DialogInterface;
import android.content.Intent;
import android.framework.callback.TableCallback;
import android.framework.callback.ThrowingRunnable;
import android.framework.entity.DataTable;
import android.framework.entity.EmptySentinel;
import android.framework.exception.FrameworkException;
import android.framework.session.GlobalStore;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.framework.widget.grid.DataGrid;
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
import java.util.Vector;

/**
 * The widget fields are filled in InitView. EntityTask, baseHandler and Controller are not
 * declared here, so they come from BaseActivity; EntityTask carries the entity, page index, page
 * size and counts from one query to the next.
 */
public class T_B_SUPPLIERSelect extends BaseActivity {
	protected TextView    dataCountBox;
	protected EditText    pageSizeBox;
	protected ImageButton firstPageButton;
	protected ImageButton previousPageButton;
	protected ImageButton nextPageButton;
	protected ImageButton lastPageButton;
	protected EditText    pageIndexBox;
	protected TextView    pageCountBox;
	Spinner         organValidSpinner;
	ImageButton     organSpinnerButton;
	EditText        supplierCodeBox;
	EditText        supplierNameBox;
	Button          queryButton;
	Button          confirmButton;
	LinearLayout    gridPanel;
	/**
	 * Stays null until initGrid runs at the end of InitEvent, which is why the query callback
	 * checks it before filling rows.
	 */
	DataGrid        gridHelper; 
    /**
     * The page index is zero-based in EntityTask but shown one-based. With index 0 of 3 pages the
     * boxes show 1 and 3, previous is disabled and next is enabled. With index 2 of 3, next is
     * disabled because 2+1 >= 3. With 0 pages both buttons end up disabled.
     */
    private void refreshPageInfo() {
        shownPageIndex = EntityTask.getPageIndex();
        dataCountBox.setText(String.valueOf(EntityTask.getDataCount()));
        pageSizeBox.setText(String.valueOf(EntityTask.getPageSize())); 
        pageIndexBox.setText(String.valueOf(EntityTask.getPageIndex()+1));  
        pageCountBox.setText(String.valueOf(EntityTask.getPageCount()));  
        if(EntityTask.getPageIndex()<=0) {previousPageButton.setEnabled(false);}else{previousPageButton.setEnabled(true);}
        if(EntityTask.getPageIndex()+1>=EntityTask.getPageCount()) {nextPageButton.setEnabled(false);}else{nextPageButton.setEnabled(true);}
    }

    private int shownPageIndex;

    /**
     * The command name is sent along with EntityTask, so the caller must set the page index first.
     * The progress bar is shown here and hidden only in the callbacks.
     */
    private void executeQuery(String command) throws Exception {
        ShowProgressBar();
        try {
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.base.T_B_SUPPLIERSelect", command, EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String responseText) {
                // The task is adopted on both success and failure, so the page fields always
                // reflect the server's reply.
                if (task.getBoolControllResult()) {
                    EntityTask = task;
                    ReBindData();
                    // Only a Vector result carries rows. Any other result leaves the grid showing
                    // its previous rows.
                    if (EntityTask.getObjectResult() == null || !(EntityTask.getObjectResult() instanceof Vector)) {
                        HideProgressBar();
                        return;
                    }
                    final Vector<T_B_SUPPLIER> results = (Vector<T_B_SUPPLIER>) EntityTask.getObjectResult();
                    if (gridHelper == null) { HideProgressBar(); return; }
                    // Resolve validity codes to their display text before filling the grid
                    ClientInvoker.requestAsync("DDL_Y/N", null, new TableCallback() {
                        @Override
                        public void accept(DataTable sdt) throws Exception {
                            // For each supplier, scans the lookup rows for the first whose TSD_VAL
                            // equals its DB_VALID and copies that row's TSD_NA into DB_VALID_Desc.
                            // A supplier with no match keeps whatever description it had.
                            for (int i = 0; i < results.size(); i++) {
                                for (int j = 0; j < sdt.getRowCount(); j++) {
                                    if (sdt.getRow(j).getValue("TSD_VAL").equals(results.get(i).getDB_VALID())) {
                                        results.get(i).setDB_VALID_Desc(sdt.getRow(j).getValue("TSD_NA").toString());
                                        break;
                                    }
                                }
                            }
                            gridHelper.setData(results);
                            // Drops the row Vector from the shared task so the next query does not
                            // send it back or reuse it.
                            EntityTask.setObjectResult(null);
                            HideProgressBar();
                        }
                    });
                } else {
                    // On a failed command the error text is shown, but the returned task is still
                    // adopted and rebound.
                    baseHandler.sendError(responseText);
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                }
            }
            @Override
            public void onError(String errorText) {
                // The page index is put back to the one last shown, so a change made by a click
                // handler does not stay in place.
                EntityTask.setPageIndex(shownPageIndex);
                baseHandler.sendError(errorText);
                HideProgressBar();
            }
        });
        } catch (Exception ex) {
            HideProgressBar();
            baseHandler.sendError(ex.toString());
        }
    }

	// Returns the first selected supplier (id, code, name) to the caller
	private void finishWithResult() {
		Intent returnData = new Intent();
		 // With no current row or no selection, all three keys are still sent as empty strings, so
		 // the caller always finds them present.
		 if(gridHelper.getData()==null||gridHelper.getSelectedItems()==null||gridHelper.getSelectedItems().size()<=0){
			  returnData.putExtra("return_entity0", "");
			  returnData.putExtra("return_entity", "");
			  returnData.putExtra("return_entity1", "");} else{
		   // Only the first selected item is used; multi-select is turned off in initGrid, so
		   // there is at most one.
		   returnData.putExtra("return_entity0", ((T_B_SUPPLIER)gridHelper.getSelectedItems().get(0)).getDID().toString());
		   returnData.putExtra("return_entity", ((T_B_SUPPLIER)gridHelper.getSelectedItems().get(0)).getDB_SUPPLIER_CODE().toString());
		   returnData.putExtra("return_entity1", ((T_B_SUPPLIER)gridHelper.getSelectedItems().get(0)).getDB_SUPPLIER_NAME().toString()); }
		                        // The same result code is used whether or not a supplier was
		                        // chosen; the caller tells the two cases apart by the empty
		                        // strings.
		                        setResult(1016, returnData);
		                        finish(); 
	}

	/**
	 * Titles, widths and field names are all five long and matched by position: column n shows
	 * field n under title n. DB_VALID_Desc is not filled by the query itself but by the lookup in
	 * executeQuery.
	 */
	private void initGrid() {
		gridHelper = new DataGrid(this);
		gridHelper.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		gridHelper.setBackgroundColor("#96DEDEDE");
		gridHelper.setSelectedColor("#87CEFA");
		gridHelper.setSingleLine(false);
		gridHelper.setCellTextSize(TileSizes.getTopMargin(this));
		gridHelper.setHeaderTextSize(TileSizes.getBottomMargin(this));
		gridHelper.setColumnHeaders(new String[] { getString(AppResources.StringIds.title_zzbm), getString(AppResources.StringIds.title_zzmc), getString(AppResources.StringIds.title_gysbm), getString(AppResources.StringIds.title_gysmc), getString(AppResources.StringIds.title_yx) });
		gridHelper.setColumnWidths(TileSizes.getTileSizes5e(this,5));  
		gridHelper.setCellValues(new String[] { "DB_ORGAN_CODE", "REL_ORGAN_NAME", "DB_SUPPLIER_CODE", "DB_SUPPLIER_NAME", "DB_VALID_Desc" }); 
		// The cast relies on DataGrid.getView returning a HorizontalScrollView. Descendant focus
		// is blocked so the grid's children never take keyboard focus.
		HorizontalScrollView hsv=(HorizontalScrollView) gridHelper.createDefaultView();
        hsv.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        gridPanel.addView(hsv);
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
		setContentView(AppResources.LayoutIds.activity_t_b_supplierselect); 
	}

	@Override
	protected void DataBind() throws FrameworkException {
		// Base binding runs first, then the page boxes and buttons are refreshed from the current
		// EntityTask.
		super.DataBind();  
		refreshPageInfo();  
	}

	@Override
	protected void InitEvent() {
		super.InitEvent();  
		organSpinnerButton.setOnClickListener(new View.OnClickListener(){
		@Override
		public void onClick(View v){
		organValidSpinner.performClick(); 
		}
		});    
		// First and last send "query" with an explicit index, while previous and next send their
		// own command names after shifting the index by one.
		firstPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EntityTask.setPageIndex(0);
                try { executeQuery("query"); } catch (Exception ex) {}
            }
        });
        previousPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
                try { executeQuery("prev"); } catch (Exception ex) {}
            }
        });
        nextPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
                try { executeQuery("next"); } catch (Exception ex) {}
            }
        });
        lastPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps to the zero-based last page. For example, 4 pages gives index 3.
                EntityTask.setPageIndex(Math.max(0, EntityTask.getPageCount() - 1));
                try { executeQuery("query"); } catch (Exception ex) {}
            }
        });
        // Opens a numeric prompt for the page size. Empty or non-numeric input simply closes the
        // dialog.
        pageSizeBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditText input = new EditText(T_B_SUPPLIERSelect.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);
                AlertDialog.Builder builder = new AlertDialog.Builder(T_B_SUPPLIERSelect.this);
                builder.setTitle(AppResources.StringIds.pagemode_dialog_title).setView(input).setNegativeButton(AppResources.StringIds.title_qx, null);
                builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int pageSize;
                        try { pageSize = Integer.valueOf(input.getText().toString()); } catch (NumberFormatException ex) { return; }
                        // A new size is applied only when it is positive and there are already
                        // pages. The page index restarts at the first page.
                        if (pageSize > 0 && EntityTask.getPageCount() > 0) {
                            EntityTask.setPageSize(pageSize);
                            EntityTask.setPageIndex(0);
                            try { executeQuery("query"); } catch (Exception ex) {} 
                        }
                    }
                });
                builder.show();
            }
        });
        pageIndexBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditText input = new EditText(T_B_SUPPLIERSelect.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);
                AlertDialog.Builder builder = new AlertDialog.Builder(T_B_SUPPLIERSelect.this);
                // The prompt takes a one-based page number.
                builder.setTitle(AppResources.StringIds.pagemode_dialog_title1).setView(input).setNegativeButton(AppResources.StringIds.title_qx, null);
                builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int pageIndex;
                        try { pageIndex = Integer.valueOf(input.getText().toString()); } catch (NumberFormatException ex) { return; }
                        // For example, with 5 pages, entering 3 sets index 2; entering 0 or 6 is
                        // ignored.
                        if (pageIndex > 0 && pageIndex <= EntityTask.getPageCount()) {
                            EntityTask.setPageIndex(pageIndex - 1);
                            try { executeQuery("query"); } catch (Exception ex) {} 
                        }
                    }
                });
                builder.show();
            }
        });              
		  // When a scan finishes in the code box, the cursor moves to the name box. A scan in the
		  // name box then starts a search.
		  RegisterTextBoxScanEnd (supplierCodeBox,  new ThrowingRunnable() {
			  @Override
			  public void run(){
				 MoveCursor(supplierNameBox, false);
			  } 
		  });
		  RegisterTextBoxScanEnd (supplierNameBox,  new ThrowingRunnable() {
			  @Override
			  public void run(){
			  // A new search always restarts at the first page, so a filter change is never
			  // applied to a stale page index.
			  EntityTask.setPageIndex(0); 
					try{executeQuery("query");}
					catch(Exception ex){
					}
			  } 
		  });
		  RegisterButtonEvent (queryButton,new ThrowingRunnable() {
			  @Override
			  public void run(){
				  EntityTask.setPageIndex(0); 
					try{executeQuery("query");}
					catch(Exception ex){
					}	  
		 	 } 
		  });
		  // Confirm closes the screen with the selection, even when nothing is selected.
		  RegisterButtonEvent (confirmButton,new ThrowingRunnable() {
			  @Override
			  public void run(){
					  finishWithResult();	  
		  } 
		  });
		 // The grid is built here because gridPanel must already have been found in InitView.
		 initGrid(); 
	}

	@Override
	protected void InitView() {
	 // Base initialisation runs before the widget lookups.
	 super.InitView();
	 dataCountBox          = (TextView)   findViewById(AppResources.ViewIds.dataCountBox);  
	 pageSizeBox           = (EditText)   findViewById(AppResources.ViewIds.pageSizeBox); 
     firstPageButton       = (ImageButton) findViewById(AppResources.ViewIds.firstPageBtn);  
	 previousPageButton	   = (ImageButton) findViewById(AppResources.ViewIds.previousPageBtn); 
	 nextPageButton	       = (ImageButton) findViewById(AppResources.ViewIds.nextPageBtn);  
	 lastPageButton		   = (ImageButton) findViewById(AppResources.ViewIds.lastPageBtn);  
	 pageIndexBox          = (EditText)   findViewById(AppResources.ViewIds.pageIndexBox); 
	 pageCountBox          = (TextView)   findViewById(AppResources.ViewIds.pageCountBox);  
	 organValidSpinner     = (Spinner)      findViewById(AppResources.ViewIds.zzspinner);
     // The current user is passed to the spinner lookup, so GlobalStore must hold a "CurrentUser"
     // value before this screen opens; toString is called on it directly.
     HashMap params = new HashMap();  
     params.put("CurrentUser", GlobalStore.getInstance().get("CurrentUser").toString());
	 // The spinner displays TSD_NA and stores TSD_VAL for each row returned by
	 // DDL_SELECT_ORGAN_VALID_AUTH.
	 Controller.bindSpinnerQuery(organValidSpinner, "DDL_SELECT_ORGAN_VALID_AUTH", "TSD_NA", "TSD_VAL", params, true, EmptySentinel.getInstance());           
	 organSpinnerButton	   = (ImageButton) findViewById(AppResources.ViewIds.zzspinnerbtn);
	 supplierCodeBox       = (EditText)   findViewById(AppResources.ViewIds.gysbmBox); 
	 supplierNameBox       = (EditText)   findViewById(AppResources.ViewIds.gysmcBox); 
	 queryButton           = (Button)      findViewById(AppResources.ViewIds.cxBtn);  
	 confirmButton         = (Button)      findViewById(AppResources.ViewIds.qdBtn);  
	 gridPanel 			   = (LinearLayout)   findViewById(AppResources.ViewIds.gridPanel); 
	} 

	@Override
	protected void OnCreateCompleted() {
	super.OnCreateCompleted();  
	// When the parent task's command is UDF_ENTRY_PRINT_SRC, the organ spinner and its button are
	// locked so the organ filter cannot be changed.
	if(EntityTask.getParentTask()!=null&&"UDF_ENTRY_PRINT_SRC".equals(EntityTask.getParentTask().getOwnCommandName())){
	organValidSpinner.setClickable(false);
	organValidSpinner.setEnabled(false);
	organSpinnerButton.setEnabled(false);  
	} 
	((T_B_SUPPLIER)EntityTask.getEntity()).setSelectOperate("Y");
	// The cursor starts in the supplier code box so the first scan lands there; the initial query
	// then loads page one.
	MoveCursor(supplierCodeBox, false); 
   	try{executeQuery("query");}
	catch(Exception ex){
	}
	}
}

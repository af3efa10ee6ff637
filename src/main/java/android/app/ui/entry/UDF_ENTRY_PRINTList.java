/*
 * Queries rows by order number and item code, shows them page by page in a grid, and sends the
 * selected rows off for printing. Every server round trip goes through ClientInvoker with the
 * shared EntityTask. That task carries the paging state (index, size and counts) and is replaced
 * by the task returned in each callback. Paging buttons, the page-size and page-index dialogs, the
 * scan-end handlers and the query button all adjust EntityTask and then call executeCommand, whose
 * callback rebinds data and feeds row vectors to the grid. InitView must assign the widgets before
 * InitEvent wires the listeners and builds the grid, and finish closes the printer port.
 */
package android.app.ui.entry;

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
import android.framework.util.ToastUtil;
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

import cpcl.PrinterHelper;

import java.util.Vector;

public class UDF_ENTRY_PRINTList extends BaseActivity{
	/**
	 * 数据总数文本框
	 */
	protected TextView dataCountText;
	/**
	 * 每页数量编辑框
	 */
	protected EditText pageSizeEdit;
	/**
	 * 首页按钮
	 */
	protected ImageButton firstPageButton;
	/**
	 * 上页按钮
	 */
	protected ImageButton previousPageButton;
	/**
	 * 下页按钮
	 */
	protected ImageButton nextPageButton;
	/**
	 * 尾页按钮
	 */
	protected ImageButton lastPageButton;
	/**
	 * 当前页编辑框
	 */
	protected EditText pageIndexEdit;
	/**
	 * 总页数文本框
	 */
	protected TextView pageCountText;
	/*
	* 订单号编辑框
	*/	
	EditText orderNoEdit ;
	/*
	* 物料编码编辑框
	*/	
	EditText itemCodeEdit ;
	/*
	* 查询按钮
	*/	
	Button queryButton ;
	/*
	* 打印按钮
	*/	
	Button printButton ;
	/*
	* 明细表格框
	*/	
	LinearLayout gridPanel ;
	/*
	* 明细表格
	*/	
	DataGrid gridView ;	
	/**
	 * Copies EntityTask's paging state into the footer controls; the page index is zero-based in
	 * the task and shown one-based.
	 */
	private void refreshPaging() {
		dataCountText.setText(String.valueOf(EntityTask.getDataCount()));
		pageSizeEdit.setText(String.valueOf(EntityTask.getPageSize()));
		pageIndexEdit.setText(String.valueOf(EntityTask.getPageIndex() + 1));
		pageCountText.setText(String.valueOf(EntityTask.getPageCount()));

		
		// Previous is disabled on the first page, and next is disabled once the shown page reaches
		// the page count. For example, index 2 with 3 pages shows "3" and disables next. With zero
		// pages, index 0 gives 1 >= 0, so both are disabled.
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
	 * Sends cmd with the current EntityTask under this screen's class name and handles the reply
	 * asynchronously; the progress bar shown here is hidden again in every callback branch.
	 */
	private void executeCommand(String cmd) throws Exception{
		ShowProgressBar();
		// Runs before the task is handed to the invoker, so anything it writes into EntityTask
		// goes out with the command.
		AutoViewToEntity();
		ClientInvoker.executeCommandWithTask("android.app.ui.entry.UDF_ENTRY_PRINTList", cmd, EntityTask, new ClientCallback() {

			@Override
			public void onTaskResult(Task endTask, String endMessage) {
				if (endTask.getBoolControllResult()) {
					// The returned task replaces EntityTask, so later paging clicks start from the
					// page index, size and counts that came back.
					EntityTask = endTask;
					
					ReBindData();
					
					if (EntityTask.getObjectResult() != null) {
						// Only a Vector result is treated as grid rows; any other object result is
						// left on the task. Once the grid has taken the rows, the result is
						// cleared so the stored task no longer holds them.
						if (EntityTask.getObjectResult() instanceof Vector) {
							Vector rows = (Vector<?>) EntityTask
									.getObjectResult();

							if (gridView != null) {
								gridView.setData(rows);
							}
							EntityTask.setObjectResult(null);
						}
					}
					
					HideProgressBar();									

				} else {
					// On failure the message is shown, yet the returned task is still adopted and
					// rebound, so the screen follows whatever state came back.
					baseHandler.sendError(endMessage);
					EntityTask = endTask;
					ReBindData();
					HideProgressBar();	
				}
			}

			@Override
			public void onError(String exceptionString) {
				// Errors reported here keep the old EntityTask; a prev or next step of its page
				// index is undone, and the message is shown.
				if ("prev".equals(cmd)) {
					EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
				} else if ("next".equals(cmd)) {
					EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
				}
				baseHandler.sendError(exceptionString);
				HideProgressBar();
			}

		});				
	}
	
	private void submitPrint() throws Exception {
		// At least one grid row must be selected; with none, a warning toast is shown and nothing
		// is sent or displayed as busy.
		if(gridView.getSelectedItems() == null || gridView.getSelectedItems().size() ==0){
			ToastUtil.show(getString(AppResources.StringIds.title_warnmx), 2);
			return;
		}
		ShowProgressBar();
		
		AutoViewToEntity();

		// The selected items travel as a list together with EntityTask under the command "XXX".
		ClientInvoker.sendCommandWithTaskList("android.app.ui.entry.UDF_ENTRY_PRINTList","XXX", gridView.getSelectedItems(),EntityTask,new ClientCallback() {
			@Override
			public void onTaskResult(Task endTask, String endMessage) {
				if (endTask.getBoolControllResult()) {
				  EntityTask = endTask;

					ReBindData();
					
					// A non-empty next view in the reply means navigation. A new task is built for
					// that page and entity, with a parent task recording the current command,
					// argument, own command and tag.
					if ((endTask.getNextView() != null)
							&& (endTask.getNextView().length() > 0)) {

						// The reply's command name and argument become nextTask's own-command
						// fields, while parentTask keeps both the command and own-command pairs as
						// they were.
						Task nextTask = new Task();
						nextTask.setOwnCommandName(endTask.getCommandName());
						nextTask.setOwnCommandArgument(endTask
								.getCommandArgument());
						nextTask.setOwnDesc(endTask.getCmdDesc());
						nextTask.setCertificationId(endTask.getCertificationId());
						Task parentTask = new Task();
						parentTask.setCommandName(endTask.getCommandName());
						parentTask
								.setCommandArgument(endTask.getCommandArgument());
						parentTask.setOwnCommandName(endTask.getOwnCommandName());
						parentTask.setOwnCommandArgument(endTask
								.getOwnCommandArgument());

						parentTask.setTag(endTask.getTag());

						nextTask.setParentTask(parentTask);
						nextTask.setPageID(endTask.getNextView());
						nextTask.setEntity(endTask.getNextObject());

						// The navigation target is cleared on the reply before it is stored with
						// setEntityTask, so the task kept by this screen no longer carries the
						// next view or object.
						endTask.setNextView("");
						endTask.setNextObject(null);
						setEntityTask(endTask);
						try{
							// If opening the next screen throws, the exception is dropped and the
							// progress bar is still hidden below.
							OpenNewActivity(nextTask);
						}catch(Exception subEx){
							
						}
					}
					
					HideProgressBar();									

				} else {
					baseHandler.sendError(endMessage);
					EntityTask = endTask;
					ReBindData();
					HideProgressBar();	
				}
			}

			@Override
			public void onError(String exceptionString) {
				baseHandler.sendError(exceptionString);
				HideProgressBar();
			}
		});
	}
	
	/**
	 * Builds the grid and adds its scroll view to gridPanel, so gridPanel must already have been
	 * found by InitView.
	 */
	private void initGrid(){
    	gridView = new DataGrid(this);
    	gridView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
    	gridView.setBackgroundColor("#96DEDEDE");
    	gridView.setSelectedColor("#87CEFA");
    	gridView.setSingleLine(false);
    	gridView.setCellTextSize(TileSizes.getTopMargin(this));
    	gridView.setHeaderTextSize(TileSizes.getBottomMargin(this));
    	// Headers and cell field names are matched by position. Column 0 shows UDF_RECEIVE_DOC
    	// under title_shdh, and column 4 shows UDF_PACKAGE_QTY under title_bzbzsl. The header,
    	// cell and width arrays must all keep five entries.
    	String[] headers = new String[5];
    	
    	headers[0] = getString(AppResources.StringIds.title_shdh);
    	headers[1] = getString(AppResources.StringIds.title_wlbm);
    	headers[2] = getString(AppResources.StringIds.title_wlmc);
    	headers[3] = getString(AppResources.StringIds.title_wlgg);
    	headers[4] = getString(AppResources.StringIds.title_bzbzsl);
    	gridView.setColumnHeaders(headers);
    	
    	int[] widths = TileSizes.getTileSizes5s(this, 5);
    
    	gridView.setColumnWidths(widths);    	
    	
    	String[] cells = new String[5];	
    
    	cells[0] = "UDF_RECEIVE_DOC";

    	cells[1] = "UDF_ITEM_CODE";
    	cells[2] = "UDF_ITEM_NAME";
    	cells[3] = "UDF_ITEM_SPEC";
    	cells[4] = "UDF_PACKAGE_QTY";

    	
    	gridView.setCellValues(cells);
    	

    	HorizontalScrollView hsv = (HorizontalScrollView) gridView.createDefaultView();
    	// The scroll view may take focus itself, but none of its descendants can.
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
		// Orientation is applied before the layout is inflated.
		OrientationHelper.applyOrientation(this );
		setContentView(AppResources.LayoutIds.activity_udf_entry_printlist);
		
	}
    
	@Override
	protected void DataBind() throws FrameworkException {
		// After the base binding, the paging footer is refreshed from EntityTask.
		super.DataBind();
		refreshPaging();
	}

	@Override
	protected void InitEvent() {
		super.InitEvent();
		firstPageButton.setOnClickListener(new View.OnClickListener()
        {

            public void onClick(View v)
            {
            	 // First and last both send "query" with an explicit index. Previous and next
            	 // instead send "prev" and "next" after shifting the index by one.
            	 EntityTask.setPageIndex(0);
	            	 try{
	            		executeCommand("query");
	            	 }catch(Exception ex){
	            		 
	            	 }                 
            }
        });
		
		previousPageButton.setOnClickListener(new View.OnClickListener()
        {

            public void onClick(View v)
            {
            	 // The index is not bounded here; refreshPaging disables this button on page 0 and
            	 // the next button on the last page.
            	 EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
	            	 try{
	            		executeCommand("prev");
	            	 }catch(Exception ex){
	            		 
	            	 }                 
            }
        });
		
		nextPageButton.setOnClickListener(new View.OnClickListener()
        {

            public void onClick(View v)
            {
            	 EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
	            	 try{
	            		executeCommand("next");
	            	 }catch(Exception ex){
	            		 
	            	 }
            	
               
            }
        });
		
		lastPageButton.setOnClickListener(new View.OnClickListener()
        {

            public void onClick(View v)
            {
	            	 // The last page index is pageCount - 1, e.g. 4 for five pages.
	            	 EntityTask.setPageIndex(Math.max(0, EntityTask.getPageCount()- 1));
	            	 try{
	            		executeCommand("query");
	            	 }catch(Exception ex){
	            		 
	            	 }
            }
        });
		
		// Tapping the page-size box opens a numeric input dialog rather than editing in place;
		// only the confirm button applies the value.
		pageSizeEdit.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                final EditText input = new EditText(UDF_ENTRY_PRINTList.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);
                AlertDialog.Builder builder = new AlertDialog.Builder(UDF_ENTRY_PRINTList.this);

                builder.setTitle(AppResources.StringIds.pagemode_dialog_title).setView(input)
                        .setNegativeButton(AppResources.StringIds.title_qx, null);
                builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener()
                {

                    public void onClick(DialogInterface dialog, int which)
                    {
                        int pageSize;
                        try {
                            // Empty or non-numeric input throws NumberFormatException, and the
                            // dialog closes with no change.
                            pageSize = Integer.valueOf(input.getText().toString());
                        } catch (NumberFormatException ex) {
                            // 输入为空或无效时忽略
                            return;
                        }
                        // The size is applied only if it is positive and a query has produced at
                        // least one page. The page index goes back to 0 before the new query.
                        if (pageSize > 0 && EntityTask.getPageCount() > 0)
                        {
                            EntityTask.setPageSize(pageSize);
                            EntityTask.setPageIndex(0);
                           	 try{
			            		executeCommand("query");
			            	 }catch(Exception ex){
		            		 
			            	 }
                           
                        }
                    }
                });

                builder.show();
            }
        });
		
		// Uses the same dialog pattern for jumping straight to a page.
		pageIndexEdit.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                final EditText input = new EditText(UDF_ENTRY_PRINTList.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);
                AlertDialog.Builder builder = new AlertDialog.Builder(UDF_ENTRY_PRINTList.this);

                builder.setTitle(AppResources.StringIds.pagemode_dialog_title1).setView(input)
                        .setNegativeButton(AppResources.StringIds.title_qx, null);
                builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener()
                {

                    public void onClick(DialogInterface dialog, int which)
                    {
                        int pageIndex;
                        try {
                            pageIndex = Integer.valueOf(input.getText().toString());
                        } catch (NumberFormatException ex) {
                            // 输入为空或无效时忽略
                            return;
                        }
                        // Input is one-based: with 5 pages, entering 3 passes the check and sets
                        // index 2, while 0 or 6 are ignored.
                        if (pageIndex > 0 && pageIndex <= EntityTask.getPageCount())
                        {
                            EntityTask.setPageIndex(pageIndex - 1);
                           	 try{
			            		executeCommand("query");
			            	 }catch(Exception ex){
		            		 
			            	 }
                           
                        }
                    }
                });

                builder.show();
            }
        });
		
		RegisterTextBoxScanEnd(orderNoEdit,new ThrowingRunnable() {
			   public void run() {
                   // Finishing a scan in the order number field moves the cursor on to the item
                   // code field.
                   MoveCursor(itemCodeEdit, false);
			   }
			});
		
		RegisterTextBoxScanEnd(itemCodeEdit,new ThrowingRunnable() {
			   public void run() {				   
				   // Finishing a scan in the item code field starts a fresh query from the first
				   // page, exactly like the query button.
				   EntityTask.setPageIndex(0);
					try{
						executeCommand("query");
					}catch(Exception ex){
		            		 
					}				   
			   }
			});
		
		RegisterButtonEvent(queryButton, new ThrowingRunnable() {
			public void run() {				   
				   EntityTask.setPageIndex(0);
					try{
						executeCommand("query");
					}catch(Exception ex){
		            		 
					}				   
			   }
			});
		
		RegisterButtonEvent(printButton,new ThrowingRunnable() {
			   public void run() throws Exception {				   
				   // This runnable may throw, so exceptions from submitPrint are passed up to
				   // RegisterButtonEvent instead of being caught here.
				   submitPrint();			   
			   }
			});
		
		// Built after all listeners are set; it relies on gridPanel having been assigned in
		// InitView.
		initGrid();
	}
    
	@Override
	protected void InitView() {
		super.InitView();
		

		dataCountText = (TextView) findViewById(AppResources.ViewIds.dataCountBox
				);
		pageSizeEdit = (EditText) findViewById(AppResources.ViewIds.pageSizeBox
				);
		firstPageButton = (ImageButton) findViewById(AppResources.ViewIds.firstPageBtn
				);
		previousPageButton = (ImageButton) findViewById(AppResources.ViewIds.previousPageBtn
				);
		nextPageButton = (ImageButton) findViewById(AppResources.ViewIds.nextPageBtn
				);
		lastPageButton = (ImageButton) findViewById(AppResources.ViewIds.lastPageBtn
				);
		pageIndexEdit = (EditText) findViewById(AppResources.ViewIds.pageIndexBox
				);
		pageCountText = (TextView) findViewById(AppResources.ViewIds.pageCountBox
				);
		orderNoEdit = (EditText)findViewById(AppResources.ViewIds.dhBox);
		itemCodeEdit = (EditText)findViewById(AppResources.ViewIds.wlbmBox);
		queryButton = (Button)findViewById(AppResources.ViewIds.cxBtn);
		printButton = (Button)findViewById(AppResources.ViewIds.dyBtn);
		gridPanel = (LinearLayout)findViewById(AppResources.ViewIds.gridPanel);
	}

	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();
		// Focus starts in the order number field, the first step of the scan sequence.
		MoveCursor(orderNoEdit, false);
	}	
	
	@Override
	public void finish() {
		// The printer port is closed on every finish; any failure while closing it is ignored, so
		// the activity still finishes.
		try {
			PrinterHelper.portClose();
		}catch(Exception ex){
			
		}
		super.finish();
	}
}

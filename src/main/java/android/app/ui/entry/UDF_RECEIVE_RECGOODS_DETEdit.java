/*
 * Pages through a server-side list of detail rows shown in a grid, lets the user change the
 * quantity on one selected row, and sends that change back. Every paging or query round trip goes
 * through executeCommand, which copies view input into EntityTask, runs a named command, swaps in
 * the returned task, rebinds and loads any returned Vector into the grid. The paging buttons and
 * the page-size and page-index dialogs only adjust EntityTask's page fields before calling it, and
 * refreshPageInfo redraws the pager from EntityTask on each bind. The confirm dialog writes the
 * edited quantity into the selected row, posts the selected rows through confirmDelete, and that
 * callback reruns "query" so the grid reflects the server. The views looked up in InitView must
 * exist before InitEvent attaches listeners and initGrid adds to gridPanel.
 */
package android.app.ui.entry;

import android.app.AlertDialog;
import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.entry.UDF_RECEIVE_RECGOODS_DET;
import android.app.ui.AppResources;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.TileSizes;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.framework.activity.BaseActivity;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.widget.grid.DataGrid;
import android.framework.tasks.Task;
import android.framework.util.StringUtil;
import android.framework.util.ToastUtil;
import android.os.Handler;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.Vector;

public class UDF_RECEIVE_RECGOODS_DETEdit extends BaseActivity {
   /**
    * Pager widgets: all are looked up in InitView and rewritten by refreshPageInfo from
    * EntityTask, never kept as separate state.
    */
   protected TextView dataCountView;
   protected EditText pageSizeEdit;
   protected ImageButton firstPageButton;
   protected ImageButton previousPageButton;
   protected ImageButton nextPageButton;
   protected ImageButton lastPageButton;
   protected EditText pageIndexEdit;
   protected TextView pageCountView;
   /**
    * Page index last drawn by refreshPageInfo, put back into EntityTask when a request fails.
    */
   private int shownPageIndex;
   EditText itemCodeEdit; 
   Button queryButton; 
   Button confirmButton;    
   LinearLayout gridPanel;  
   
   /**
    * Created in initGrid and null before that, which is why the executeCommand callback checks it
    * before loading rows.
    */
   DataGrid gridTable; 
   /**
    * Holds the most recently shown quantity dialog, so the button listeners dismiss whichever
    * dialog they were built with.
    */
   AlertDialog editDialog;   

   /**
    * EntityTask keeps a zero-based page index but the box shows it one-based: index 0 of 3 pages
    * shows "1", disables previous and enables next; index 2 of 3 disables next. With 0 pages, 0 +
    * 1 >= 0 disables next as well.
    */
   private void refreshPageInfo() {
	   this.dataCountView.setText(String.valueOf(this.EntityTask.getDataCount()));
	   this.pageSizeEdit.setText(String.valueOf(this.EntityTask.getPageSize()));
	   this.pageIndexEdit.setText(String.valueOf(this.EntityTask.getPageIndex() + 1));
	   this.shownPageIndex = this.EntityTask.getPageIndex();
	   this.pageCountView.setText(String.valueOf(this.EntityTask.getPageCount()));
	   if (this.EntityTask.getPageIndex() <= 0) {
		   this.previousPageButton.setEnabled(false);
	   } else {
		   this.previousPageButton.setEnabled(true);
	   }
	   
	   if (this.EntityTask.getPageIndex() + 1 >= this.EntityTask.getPageCount()) {
		   this.nextPageButton.setEnabled(false);
	   } else {
		   this.nextPageButton.setEnabled(true);
	   }   
   }   
   
   /**
    * Focus is requested before showSoftInput so the keyboard opens attached to this field.
    */
   private void focusAndShowKeyboard(EditText editText) {  
	       InputMethodManager inputManager =  
	                 (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);  
             editText.requestFocus();  
             inputManager.showSoftInput(editText, 0);  
   }   
   
   /**
    * The progress bar is shown first and hidden on every callback path. AutoViewToEntity runs
    * before sending so the command carries what is currently typed in the view, such as the item
    * code filter.
    */
   private void executeCommand(final String actionName) throws Exception
   {
	   ShowProgressBar();
	   AutoViewToEntity();
       ClientInvoker.executeCommandWithTask("android.app.ui.entry.UDF_RECEIVE_RECGOODS_DETEdit",
                                            actionName, 
                                            this.EntityTask, 
                                            new ClientCallback() {
		@Override
		public void onTaskResult(Task task, String message) {
			// Both result branches replace EntityTask with the returned task and rebind, so page
			// index, size and count always come back from the server, even on failure.
			if (task.getBoolControllResult()) {
                UDF_RECEIVE_RECGOODS_DETEdit.this.EntityTask = task;
				UDF_RECEIVE_RECGOODS_DETEdit.this.ReBindData();
				
				// Only a Vector result is loaded into the grid; any other result type leaves the
				// grid rows as they were.
				if (UDF_RECEIVE_RECGOODS_DETEdit.this.EntityTask.getObjectResult() != null
						&& UDF_RECEIVE_RECGOODS_DETEdit.this.EntityTask.getObjectResult() instanceof Vector) {
					Vector result = (Vector)(UDF_RECEIVE_RECGOODS_DETEdit.this.EntityTask.getObjectResult());
					if (UDF_RECEIVE_RECGOODS_DETEdit.this.gridTable != null) {
						UDF_RECEIVE_RECGOODS_DETEdit.this.gridTable.setData(result);
					}
					
					UDF_RECEIVE_RECGOODS_DETEdit.this.EntityTask.setObjectResult(null);
				}
				UDF_RECEIVE_RECGOODS_DETEdit.this.HideProgressBar();
			} else {
				// On a false control result the returned text goes to baseHandler before the
				// returned task still replaces EntityTask.
				UDF_RECEIVE_RECGOODS_DETEdit.this.baseHandler.sendRemind(message);
                UDF_RECEIVE_RECGOODS_DETEdit.this.EntityTask = task;
				UDF_RECEIVE_RECGOODS_DETEdit.this.ReBindData();
				UDF_RECEIVE_RECGOODS_DETEdit.this.HideProgressBar();
			}
		}
		
		@Override
		public void onError(String errorMessage) {
			UDF_RECEIVE_RECGOODS_DETEdit.this.EntityTask.setPageIndex(UDF_RECEIVE_RECGOODS_DETEdit.this.shownPageIndex);
			UDF_RECEIVE_RECGOODS_DETEdit.this.baseHandler.sendRemind(errorMessage);
			UDF_RECEIVE_RECGOODS_DETEdit.this.HideProgressBar();
		}
	   });
   }	   
   
   /**
    * Needs grid data and at least one selected row; otherwise it shows a warning and opens
    * nothing. Only the first selected row is edited, and the grid is set to single choice in
    * initGrid.
    */
   private void showReceiveDialog()
   {
	   if ((gridTable.getData() == null) 
		   || (gridTable.getSelectedItems() == null) 
		   || (gridTable.getSelectedItems().size() <= 0)) {
		   ToastUtil.show(getString(AppResources.StringIds.title_warnmx), 2);
		   return;
	   }  

		LayoutInflater inflater = LayoutInflater.from(UDF_RECEIVE_RECGOODS_DETEdit.this);
		View view = inflater.inflate(AppResources.LayoutIds.dialog_udf_receive_recgoods_detedit, null);	
		editDialog = new AlertDialog.Builder(UDF_RECEIVE_RECGOODS_DETEdit.this).create();
		editDialog.setView(view);
		editDialog.show();		
		
		final EditText sl = (EditText)view.findViewById(AppResources.ViewIds.shslBox);
		Button confirm = (Button)view.findViewById(AppResources.ViewIds.qdbtn);
		Button back = (Button)view.findViewById(AppResources.ViewIds.fhbtn);
		
		final UDF_RECEIVE_RECGOODS_DET item = (UDF_RECEIVE_RECGOODS_DET)gridTable.getSelectedItems().get(0);
		// The field is prefilled with the row's current UDF_REC_QTY, later selected by selectAll
		// so typing replaces it.
		sl.setText(item.getUDF_REC_QTY().toString());
		
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				editDialog.dismiss();
				
				// hideKeyboard reads getCurrentFocus, so it is posted to run after the dismissal
				// instead of inside this click.
				new Handler().postDelayed(new Runnable() {  
					@Override
					public void run() {  
						hideKeyboard();  
					}  
				}, 100);  				
			}
		});			
		
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty field shows a warning and leaves the dialog open; any other text is
				// parsed by BigDecimal, e.g. "12.5".
				if (StringUtil.isEmpty(sl.getText().toString())) {
					ToastUtil.show(getString(AppResources.StringIds.title_warnsl), 2);
				} else {
					// The new quantity is set on the row object before confirmDelete, because
					// confirmDelete sends gridTable.getSelectedItems(), so the edited value
					// travels with the request.
					BigDecimal qty;
					try {
						qty = new BigDecimal(sl.getText().toString());
					} catch (NumberFormatException ex) {
						ToastUtil.show(getString(AppResources.StringIds.title_warnsl), 2);
						return;
					}
					item.setUDF_REC_QTY(qty);
					
					try {
						confirmDelete();
					} catch (Exception ex) {}
					
					// Redraws the edited cell at once, before the server reply triggers the reload
					// through "query".
					gridTable.getAdapter().notifyDataSetChanged();
					editDialog.dismiss();
					
					new Handler().postDelayed(new Runnable() {  
						@Override
						public void run() {  
							hideKeyboard();  
						}  
					}, 100);  						
				}	
			}
		});		
		
		sl.selectAll();
		// Showing the keyboard waits 100 ms after show() so the dialog's field is on screen before
		// focus is requested.
		new Handler().postDelayed(new Runnable() {  
            @Override
            public void run() {  
            	focusAndShowKeyboard(sl);  
            }  
        }, 100);  	
		
		//注册扫描按键
		this.RegisterTextBoxScanEnd(sl, new ThrowingRunnable() {
			@Override
			public void run() {	
				
			}
		});		   	   
   }   
   
   /**
    * Sends the "DelRecGoodsConfirm" command with the selected rows and EntityTask. On success it
    * toasts the reply, plays the success sound and reruns "query" on the current page index; on
    * failure it plays the error sound and, unlike executeCommand, keeps the existing EntityTask.
    */
   private void confirmDelete() throws Exception
   {
	   ShowProgressBar();
	   AutoViewToEntity();
       ClientInvoker.sendCommandWithTaskList("android.app.ui.entry.UDF_RECEIVE_RECGOODS_DETEdit",
    		                                 "DelRecGoodsConfirm", 
                                             this.gridTable.getSelectedItems(), 
                                             this.EntityTask, new ClientCallback() {
		@Override
		public void onTaskResult(Task task, String message) {
			if (task.getBoolControllResult()) {
				ToastUtil.show(message, 2);
				SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
				UDF_RECEIVE_RECGOODS_DETEdit.this.HideProgressBar();
				
				try{
					executeCommand("query");
				} catch (Exception ex) {
				}
			} else {
				UDF_RECEIVE_RECGOODS_DETEdit.this.baseHandler.sendRemind(message);
				SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));			
				UDF_RECEIVE_RECGOODS_DETEdit.this.HideProgressBar();
			}
		}
		
		@Override
		public void onError(String errorMessage) {
			UDF_RECEIVE_RECGOODS_DETEdit.this.baseHandler.sendRemind(errorMessage);
			UDF_RECEIVE_RECGOODS_DETEdit.this.HideProgressBar();            
		}
	 });		   
   }
   
	/**
	 * Hides the keyboard using the window token of whichever view holds focus at the moment it
	 * runs.
	 */
	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
	}	   
	
	/**
	 * Headers, cell property names and the width count are matched by position, so all three lists
	 * must keep six entries in the same order; e.g. the fourth header title_shsl shows
	 * UDF_DEL_QTY.
	 */
	private void initGrid()
	{
		gridTable = new DataGrid(this);
		//setting选择模式为单选
		this.gridTable.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		//setting背景色
		this.gridTable.setBackgroundColor("#96DEDEDE");
        //setting选中背景色
        this.gridTable.setSelectedColor("#87CEFA");
		//disable 排序
		this.gridTable.setSingleLine(false);	
		//1.表格内容文字大小
		this.gridTable.setCellTextSize(TileSizes.getTopMargin(this));
		//2.表头标题文字大小
		this.gridTable.setHeaderTextSize(TileSizes.getBottomMargin(this));
		
		this.gridTable.setColumnHeaders(new String[] 
		{		
		this.getString(AppResources.StringIds.title_wlbm),
						this.getString(AppResources.StringIds.title_wlmc),
						this.getString(AppResources.StringIds.title_wlgg),
						this.getString(AppResources.StringIds.title_shsl),
						this.getString(AppResources.StringIds.title_shouhsl),
						this.getString(AppResources.StringIds.title_wssl)
		});
		//按总列数6设置列宽
		this.gridTable.setColumnWidths(TileSizes.getTileSizes6g(this, 6));
		
		this.gridTable.setCellValues(new String[] 
		{ 
		"UDF_ITEM_CODE", 
		"UDF_ITEM_NAME", 
		"UDF_ITEM_SPEC", 
                                                "UDF_DEL_QTY", 
		"UDF_REC_QTY", 
		"UDF_NOT_REC_QTY" 
							
		});
										
		// Blocking descendant focus keeps focus out of the grid's cells, so it stays with the
		// input fields.
		HorizontalScrollView scrollView = (HorizontalScrollView)gridTable.createDefaultView();
		scrollView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		gridPanel.addView(scrollView);    		
	}	      
	
	@Override
	protected void AfterExecCommand() {
		super.AfterExecCommand();
	}	
	
	/**
	 * Returns true for every task, adding no check of its own before a command runs.
	 */
	@Override
	protected boolean BeforeExecCommand(Task task)
	{
		return true;
	}
	
	@Override
	protected void ConfigActivity() {
		// Orientation is applied before setContentView inflates the layout.
		OrientationHelper.applyOrientation(this);
		setContentView(AppResources.LayoutIds.activity_udf_receive_recgoods_detedit);

	}

	@Override
	protected void DataBind() throws FrameworkException {
		super.DataBind();
		
		// Pager text and button states are refreshed on every bind from whatever EntityTask then
		// holds.
		refreshPageInfo();
	}
	
	@Override
	protected void InitEvent() {
		super.InitEvent();
		
		//first page event
		this.firstPageButton.setOnClickListener(new View.OnClickListener() {  
			@Override()  
	        public void onClick(View v) {
				// Jumps to index 0 and reloads with the same "query" command used for a fresh
				// search.
				UDF_RECEIVE_RECGOODS_DETEdit.this.EntityTask.setPageIndex(0);
				try{
					executeCommand("query");
				} catch (Exception ex) {
					
				}
			}     
		});			
		
		//prev event
		this.previousPageButton.setOnClickListener(new View.OnClickListener() {  
			@Override()  
	        public void onClick(View v) {
				// Decrements the index and sends "prev"; refreshPageInfo disables this button at
				// index 0, so the UI never asks for index -1 here.
				UDF_RECEIVE_RECGOODS_DETEdit.this.EntityTask.setPageIndex(UDF_RECEIVE_RECGOODS_DETEdit.this.EntityTask.getPageIndex() - 1);
				try{
					executeCommand("prev");
				} catch (Exception ex) {
					
				}	            
			}     
		});
		
		//next event
		this.nextPageButton.setOnClickListener(new View.OnClickListener() {  
			@Override()  
	        public void onClick(View v) {
				// Increments the index and sends "next"; the button is disabled once index + 1
				// reaches the page count.
				UDF_RECEIVE_RECGOODS_DETEdit.this.EntityTask.setPageIndex(UDF_RECEIVE_RECGOODS_DETEdit.this.EntityTask.getPageIndex() + 1);
				try{
					executeCommand("next");
				} catch (Exception ex) {
					
				}	            
			}
		});
		
		//last event
		this.lastPageButton.setOnClickListener(new View.OnClickListener() {  
			@Override()  
	        public void onClick(View v) {
				// Moves to the last zero-based index, e.g. 5 pages gives index 4, then reloads
				// with "query".
				UDF_RECEIVE_RECGOODS_DETEdit.this.EntityTask.setPageIndex(Math.max(0, UDF_RECEIVE_RECGOODS_DETEdit.this.EntityTask.getPageCount() - 1));
				try{
					executeCommand("query");
				} catch (Exception ex) {
					
				}	            
			}
		});
		
		// Tapping the page-size box opens a numeric-only prompt instead of editing the box in
		// place.
		this.pageSizeEdit.setOnClickListener(new View.OnClickListener() {  
			@Override()  
	        public void onClick(View v) {
				final EditText editText = new EditText(UDF_RECEIVE_RECGOODS_DETEdit.this);
				editText.setInputType(InputType.TYPE_CLASS_NUMBER);
				editText.setGravity(Gravity.CENTER);
				android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(UDF_RECEIVE_RECGOODS_DETEdit.this);
				builder.setTitle(AppResources.StringIds.pagemode_dialog_title).setView(editText).setNegativeButton(AppResources.StringIds.title_qx, null);
				builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {  
		            @Override
		            public void onClick(DialogInterface dialog, int which) {  
		            	int pageSize;
		            	try {
		            		pageSize = Integer.valueOf(editText.getText().toString());
		            	} catch (NumberFormatException ex) {
		            		return;
		            	}
		            	// A size is applied only when positive and at least one page exists; e.g.
		            	// entering 20 with 3 pages sets size 20 and reruns "query" from the first
		            	// page. Otherwise the dialog closes with no change.
		            	if (pageSize > 0 && UDF_RECEIVE_RECGOODS_DETEdit.this.EntityTask.getPageCount() > 0) {
		            		UDF_RECEIVE_RECGOODS_DETEdit.this.EntityTask.setPageSize(pageSize);
		            		UDF_RECEIVE_RECGOODS_DETEdit.this.EntityTask.setPageIndex(0);
		            		
		    				try{
		    					executeCommand("query");
		    				} catch (Exception ex) {
		    					
		    				}		            		
		            	}	            	
		            }  
		        });  
				builder.show();	            
			}
		});		
		
		this.pageIndexEdit.setOnClickListener(new View.OnClickListener() {  
			@Override()  
	        public void onClick(View v) {
				final EditText editText = new EditText(UDF_RECEIVE_RECGOODS_DETEdit.this);
				editText.setInputType(InputType.TYPE_CLASS_NUMBER);
				editText.setGravity(Gravity.CENTER);
				android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(UDF_RECEIVE_RECGOODS_DETEdit.this);
				builder.setTitle(AppResources.StringIds.pagemode_dialog_title1).setView(editText).setNegativeButton(AppResources.StringIds.title_qx, null);
				builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {  
		            @Override
		            public void onClick(DialogInterface dialog, int which) {
		            	int pageIndex;
		            	try {
		            		pageIndex = Integer.valueOf(editText.getText().toString());
		            	} catch (NumberFormatException ex) {
		            		return;
		            	}
		            	// The entry is one-based: typing 3 with 5 pages sets index 2; 0 or
		            	// anything above the page count is ignored.
		            	if (pageIndex > 0 && pageIndex <= UDF_RECEIVE_RECGOODS_DETEdit.this.EntityTask.getPageCount()) {
		            		UDF_RECEIVE_RECGOODS_DETEdit.this.EntityTask.setPageIndex(pageIndex - 1);
		            		
		    				try{
		    					executeCommand("query");
		    				} catch (Exception ex) {
		    					
		    				}		            		
		            	}	            	
		            }  
		        });  
				
				builder.show();	            
			}
		});			
		
		//注册扫描按键
		this.RegisterTextBoxScanEnd(this.itemCodeEdit, new ThrowingRunnable() {
			@Override
			public void run() {	
				// A finished scan in the item code field restarts from page one so the new
				// filter's results begin at the top.
				UDF_RECEIVE_RECGOODS_DETEdit.this.EntityTask.setPageIndex(0);
				try{
					executeCommand("query");
				} catch (Exception ex) {
					
				}
			}
		});
		
		// Same reset to index 0 as a scan, so a manual query never opens on a stale page.
		this.RegisterButtonEvent(this.queryButton, new ThrowingRunnable() {
			@Override
			public void run() {
				UDF_RECEIVE_RECGOODS_DETEdit.this.EntityTask.setPageIndex(0);
				try{
					executeCommand("query");
				} catch (Exception ex) {
					
				}						
			}
		});	
		
		this.RegisterButtonEvent(this.confirmButton, new ThrowingRunnable() {
			@Override
			public void run() {	
				showReceiveDialog();
			}
		});   
		
		// Runs last, after the listeners above, and relies on gridPanel found in InitView.
		initGrid();
	}	    
	
	@Override
	protected void InitView() {
		super.InitView();

		this.dataCountView = (TextView)findViewById(AppResources.ViewIds.dataCountBox);
		this.pageSizeEdit = (EditText)findViewById(AppResources.ViewIds.pageSizeBox);
		this.firstPageButton = (ImageButton)findViewById(AppResources.ViewIds.firstPageBtn);
		this.previousPageButton = (ImageButton)findViewById(AppResources.ViewIds.previousPageBtn);
		this.nextPageButton = (ImageButton)findViewById(AppResources.ViewIds.nextPageBtn);
		this.lastPageButton = (ImageButton)findViewById(AppResources.ViewIds.lastPageBtn);
		this.pageIndexEdit = (EditText)findViewById(AppResources.ViewIds.pageIndexBox);
		this.pageCountView = (TextView)findViewById(AppResources.ViewIds.pageCountBox);		
		
		this.itemCodeEdit = (EditText)findViewById(AppResources.ViewIds.wlbmBox);	
        this.queryButton = (Button)findViewById(AppResources.ViewIds.cxBtn);
        this.confirmButton = (Button)findViewById(AppResources.ViewIds.shqrBtn);
        this.gridPanel = (LinearLayout)findViewById(AppResources.ViewIds.gridPanel);
	}	
     
	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();		
		//将光标移至需要录入的位置
		this.MoveCursor(itemCodeEdit, false);
        
        //执行第一次查询
        try{
        	// The first load runs once creation is complete, with the cursor already placed in the
        	// item code field.
        	executeCommand("query");
        } catch (Exception ex) {
			
		}		
	}
	
	@Override
	public void finish() {  
        Intent data=new Intent();     
        // Every exit path, back key included, returns result code 1002 with an empty Intent to the
        // caller.
        setResult(1002, data);     
        super.finish();     
	} 
}

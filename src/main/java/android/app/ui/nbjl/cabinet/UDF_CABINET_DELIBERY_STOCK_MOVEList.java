/*
 * Runs a cabinet stock-move screen: three scan boxes pass focus from first to second to target,
 * and finishing the target scan sends a move command, while a button moves a whole container.
 * Every server call goes through ClientInvoker or the base ExecuteCommand with the shared
 * EntityTask, and each callback replaces EntityTask with the returned task and calls ReBindData so
 * the views show its values. The paging controls change the page index or size on EntityTask
 * before resending a query, and a Vector result fills the grid. The listeners and initGrid use
 * fields assigned in InitView, so InitView must run before InitEvent.
 */
package android.app.ui.nbjl.cabinet;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.nbjl.delivery.UDF_CABINET_DELIBERY_STOCK_MOVE;
import android.app.ui.AppResources.LayoutIds;
import android.app.ui.AppResources.StringIds;
import android.app.ui.AppResources.ViewIds;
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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Vector;

public class UDF_CABINET_DELIBERY_STOCK_MOVEList extends BaseActivity{
	/**
	 * Paging controls, filled from EntityTask by bindPageInfo on every data bind.
	 */
	protected TextView dataCountBox;
	protected EditText  pageSizeBox;
	protected ImageButton  firstPageBtn;

	protected ImageButton  previousPageBtn;
	protected ImageButton  nextPageBtn;
	protected ImageButton  lastPageBtn;

	protected EditText  pageIndexBox;
	protected TextView pageCountBox;

	 

	 
	/**
	 * Scan inputs chained by RegisterTextBoxScanEnd in InitEvent; only the target box triggers a
	 * server call.
	 */
	EditText firstScanBox;
	EditText secondScanBox;
	EditText targetScanBox;
	Button clearBtn;
			 
	Button queryBtn;
			 
	Button containerAllBtn; 				 
	Button checkBtn; 				 
	Button sendFormBtn;
	Button splitBtn;

	LinearLayout gridPanel;
	/**
	 * Stays null until initGrid runs, which is why executeAction checks it before loading rows.
	 */
	DataGrid gridHelper;
	/**
	 * Clears the form by giving EntityTask a new empty entity and rebinding, then puts the cursor
	 * back on the first scan box to start a new move.
	 */
	private void clearPage()
	{
		UDF_CABINET_DELIBERY_STOCK_MOVE entity=new UDF_CABINET_DELIBERY_STOCK_MOVE();
		this.EntityTask.setEntity(entity);
		this.ReBindData();
		MoveCursor(firstScanBox);
	}
	/**
	 * Shared path for query and paging: copies view values into the entity, sends the action under
	 * this class's name, and on reply rebinds from the returned task.
	 */
	private void executeAction(String actionName) throws Exception{
		ShowProgressBar();
		  //更新绑定数据
		  //由基类方法获取任务数据
		  AutoViewToEntity();
		  ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.cabinet.UDF_CABINET_DELIBERY_STOCK_MOVEList",actionName,
				  EntityTask, new ClientCallback(){
			@Override
			public void onTaskResult(Task task, String message) {
				  if(task.getBoolControllResult()){
					  // The returned task becomes the shared state before rebinding, so both the
					  // fields and the paging info reflect the server's answer.
					  EntityTask=task;
					  //重新绑定数据
					  ReBindData();
					  if(EntityTask.getObjectResult()!=null) {
						  // Only a Vector result is treated as grid rows; the result is then set
						  // to null so the task no longer holds the rows once they have been
						  // handed to the grid.
						  if (EntityTask.getObjectResult()instanceof Vector){
							  Vector srcData=(Vector)EntityTask.getObjectResult();
							  if(gridHelper!=null) {
								  gridHelper.setData(srcData);
							  }
							  EntityTask.setObjectResult(null);
						  }
					  }
					  HideProgressBar();
				  }
				  else{
					  // On failure the callback's message is shown, and the
					  // returned task is still bound so the screen matches the server state.
					  baseHandler.sendRemind(message);
					  EntityTask=task;
					  //重新绑定数据
					  ReBindData();
					  HideProgressBar();
				  }				
			}
			
			@Override
			public void onError(String message) {
				baseHandler.sendRemind(message);
				HideProgressBar();
			}
		  });	
	}
	 private void showResultDialog(String message,Boolean isSuccess,int layoutMode){
	     	AlertDialog.Builder builder=new AlertDialog.Builder(this); 
	     	builder.setMessage(message);   	
	 		 builder.create().show();
	     }
	/**
	 * The page index is zero-based but shown one-based. Example: index 0 of 3 pages shows "1",
	 * disables previous and enables next; index 2 shows "3", and since 3 >= 3 next is disabled.
	 * With 0 pages next is disabled too.
	 */
	private void bindPageInfo(){
		  dataCountBox.setText(String.valueOf(EntityTask.getDataCount()));
		  pageSizeBox.setText(String.valueOf(EntityTask.getPageSize()));
		  pageIndexBox.setText(String.valueOf(EntityTask.getPageIndex()+1));
		  pageCountBox.setText(String.valueOf(EntityTask.getPageCount()));
		  if(EntityTask.getPageIndex()<=0){
			  previousPageBtn.setEnabled(false);
		  }
		  else{
			  previousPageBtn.setEnabled(true);
		  }
		  if(EntityTask.getPageIndex()+1>=EntityTask.getPageCount()){
			  nextPageBtn.setEnabled(false);
		  }
		  else{
			  nextPageBtn.setEnabled(true);
		  }
	  }
	 /**
	  * Sends the whole-container move; success and failure both show a dialog, play a sound and
	  * rebind, but the cursor is not moved.
	  */
	 private void moveAllContainer() throws Exception{
		  ShowProgressBar();
		  //更新绑定数据
		  //由基类方法获取任务数据
		  AutoViewToEntity();
		  ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.cabinet.UDF_CABINET_DELIBERY_STOCK_MOVEList","RFCabinetMoveAllContainer",
				  EntityTask, new ClientCallback(){
			@Override
			public void onTaskResult(Task task, String message) {
				  if(task.getBoolControllResult()){
						showResultDialog(message, true, 0);
						SoundPlayer.playSound(getString(StringIds.title_sound_suc));
					  EntityTask=task;
					  //重新绑定数据
					  ReBindData();
					  HideProgressBar();
				  }
				  else{
						showResultDialog(message, true, 1);
						SoundPlayer.playSound(getString(StringIds.title_sound_err));
					  EntityTask=task;
					  //重新绑定数据
					  ReBindData();
					  HideProgressBar();
				  }				
			}
			
			@Override
			public void onError(String message) {
				  SoundPlayer.playSound(getString(StringIds.title_sound_err));
				HideProgressBar();
			}
		  });	
		  
	  }
	 /**
	  * Sends the move of the scanned item to the target container, started when the target scan
	  * box finishes a scan.
	  */
	 private void moveTargetContainer() throws Exception{
		  ShowProgressBar();
		  //更新绑定数据
		  //由基类方法获取任务数据
		  AutoViewToEntity();
		  ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.cabinet.UDF_CABINET_DELIBERY_STOCK_MOVEList","RFCabinetMoveTargetContainer",
				  EntityTask, new ClientCallback(){
			@Override
			public void onTaskResult(Task task, String message) {
				  if(task.getBoolControllResult()){
						showResultDialog(message, true, 0);
						SoundPlayer.playSound(getString(StringIds.title_sound_suc));
					  EntityTask=task;
					  //重新绑定数据
					  ReBindData();
					  // After a successful move focus returns to the second scan box so the next
					  // item code can be scanned.
					  MoveCursor(secondScanBox);
					  HideProgressBar();
				  }
				  else{
						showResultDialog(message, true, 1);
						SoundPlayer.playSound(getString(StringIds.title_sound_err));
					  EntityTask=task;
					  //重新绑定数据
					  ReBindData();
					  HideProgressBar();
				  }				
			}
			
			@Override
			public void onError(String message) {
				SoundPlayer.playSound(getString(StringIds.title_sound_err));
				
				HideProgressBar();
			}
		  });	
		  
	  }
	 /**
	  * Builds the result grid; headers, widths and cell keys are parallel arrays of four, so
	  * column 3 shows UDF_QTY at width 100.
	  */
	 private void initGrid(){	
			gridHelper=new DataGrid(this);//创建datagrid工具类
			gridHelper.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
			gridHelper.setBackgroundColor("#96DEDEDE");
			gridHelper.setSelectedColor("#87CEFA");
			//设置datagrid是否支持排序
			gridHelper.setSingleLine(false);
			gridHelper.setCellTextSize(TileSizes.getTopMargin(this));
			gridHelper.setHeaderTextSize(TileSizes.getBottomMargin(this));
			gridHelper.setColumnHeaders(new String[]{
					getString(StringIds.title_gd),
					getString(StringIds.title_wlbm),
					getString(StringIds.title_sl),
					getString(StringIds.title_wltm)});
			gridHelper.setColumnWidths(new int[]{200, 200, 100,250});//设置列宽度
			gridHelper.setCellValues(new String[]{"UDF_WO_CODE","UDF_ITEM_CODE","UDF_QTY","UDF_SN"});
			View dataGridView=gridHelper.createDefaultView();
			// The cast assumes createDefaultView returns a HorizontalScrollView; any other view
			// type would throw ClassCastException here.
			HorizontalScrollView scrollView = (HorizontalScrollView)dataGridView; 
			//阻止子元素获得焦点
			scrollView .setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);  
			gridPanel.addView(scrollView);//将表格加入布局
		}
	@Override
	protected void AfterExecCommand() {
		super.AfterExecCommand();
	}

	@Override
	protected boolean BeforeExecCommand(Task task) {
		// Accepts every command without checks.
		return true;
	}

	@Override
	protected void ConfigActivity() {
		OrientationHelper.applyOrientation(this);//设置横竖屏
		setContentView(LayoutIds.activity_udf_cabinet_delibery_stock_move);//设置页面布局
	}

	/**
	 * Page info is bound after the base bind so it reads the EntityTask left by the latest
	 * callback.
	 */
	@Override
	protected void DataBind() throws FrameworkException {
		super.DataBind();
		 bindPageInfo();
	}

	@Override
	protected void InitEvent() {
		super.InitEvent();
		firstPageBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				EntityTask.setPageIndex(0);
				try {
					executeAction("query");					
				} catch (Exception e) {}
			}			
		});
		previousPageBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// No lower bound is checked here; bindPageInfo disables this button at index 0.
				EntityTask.setPageIndex(EntityTask.getPageIndex()-1);
				try {
					executeAction("prev");	
				} catch (Exception e) {}
			}		
		});
		nextPageBtn .setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// No upper bound is checked here; bindPageInfo disables this button on the last
				// page.
				EntityTask.setPageIndex(EntityTask.getPageIndex()+1);
				try {
					executeAction("next");	
				} catch (Exception e) {}
			}			
		});
		lastPageBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Jumps to the zero-based last page, e.g. 4 pages gives index 3, and reuses the
				// "query" action.
				EntityTask.setPageIndex(Math.max(EntityTask.getPageCount()-1, 0));
				try {
					executeAction("query");
				} catch (Exception e) {}
			}		
		});
		pageSizeBox.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				final EditText input=new EditText(UDF_CABINET_DELIBERY_STOCK_MOVEList.this);;
				input.setInputType(InputType.TYPE_CLASS_NUMBER);
				input.setGravity(Gravity.CENTER);
				AlertDialog.Builder dialogBuilder=new AlertDialog.Builder(UDF_CABINET_DELIBERY_STOCK_MOVEList.this);
				dialogBuilder.setTitle(StringIds.pagemode_dialog_title)
				.setView(input)
				.setNegativeButton(StringIds.title_qx,null);
				dialogBuilder.setPositiveButton(StringIds.title_qd, new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Empty or non-numeric input makes the dialog close without change; a size
						// is applied only if positive and at least one page already exists, e.g.
						// "20" with 3 pages sets size 20 and requeries.
						int size;
						try {
							size=Integer.valueOf(input.getText().toString());
						} catch (NumberFormatException e) {
							return;
						}
						if(size>0&&EntityTask.getPageCount()>0){
							EntityTask.setPageSize(size);
							EntityTask.setPageIndex(0);
							try {
								executeAction("query");
							} catch (Exception e) {}
						}						
					}        	
        });
			dialogBuilder.show();				
			}			
		});
		pageIndexBox.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				final EditText input=new EditText(UDF_CABINET_DELIBERY_STOCK_MOVEList.this);
				input.setInputType(InputType.TYPE_CLASS_NUMBER);
				input.setGravity(Gravity.CENTER);
				AlertDialog.Builder dialogBuilder=new AlertDialog.Builder(UDF_CABINET_DELIBERY_STOCK_MOVEList.this);
				dialogBuilder.setTitle(StringIds.pagemode_dialog_title1)
				.setView(input)
				.setNegativeButton(StringIds.title_qx,null);
				dialogBuilder.setPositiveButton(StringIds.title_qd, new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Entry is one-based and must lie in 1..page count; with 5 pages, "5" sets
						// index 4 and "6" is ignored.
						int pageIndex;
						try {
							pageIndex=Integer.valueOf(input.getText().toString());
						} catch (NumberFormatException e) {
							return;
						}
						if(pageIndex>0&&pageIndex<=EntityTask.getPageCount()){
							EntityTask.setPageIndex(pageIndex-1);
							try {
								executeAction("query");
							} catch (Exception e) {}
						}						
					}        	
        });
			dialogBuilder.show();		
			}			
		});
		 
		RegisterButtonEvent(queryBtn, new ThrowingRunnable() {
			@Override
			public void run(){	
				// A new query always restarts from the first page.
				EntityTask.setPageIndex(0);
				try {
					executeAction("query");;//设置查询事件
				} catch (Exception e) {}		
			}	
		});  		      
      RegisterButtonEvent(containerAllBtn, new ThrowingRunnable() {
        @Override
        public void run() throws Exception{
        	moveAllContainer();
        }	
    });
   RegisterButtonEvent(checkBtn, new ThrowingRunnable() {
       @Override
       public void run(){
    	  // These buttons use the base ExecuteCommand rather than executeAction, so any Vector
    	  // result they return is not loaded into the grid here.
    	  ExecuteCommand("RFCabinetMoveShowCheck");
       }	
   });
   RegisterButtonEvent(sendFormBtn, new ThrowingRunnable() {
       @Override
       public void run(){
    	  ExecuteCommand("RFCabinetMoveShowSendForm");
       }	
   });
   // A finished scan in the first box only moves focus on; no request is sent until the target box
   // completes.
   RegisterTextBoxScanEnd(firstScanBox, new ThrowingRunnable() {			
			@Override
			public void run() throws Exception{
				MoveCursor(secondScanBox, false);
			}
		});
   RegisterTextBoxScanEnd(secondScanBox, new ThrowingRunnable() {			
			@Override
			public void run() throws Exception{
				MoveCursor(targetScanBox, false);
			}
		});
   RegisterTextBoxScanEnd(targetScanBox, new ThrowingRunnable() {			
			@Override
			public void run() throws Exception{
					moveTargetContainer();
			}
		});
   RegisterButtonEvent(splitBtn, new ThrowingRunnable() {
       @Override
       public void run(){
    	   ExecuteCommand("RFCabinetSplit");//设置拆分事件
       }	
   });
   RegisterButtonEvent(clearBtn, new ThrowingRunnable() {
       @Override
       public void run(){
    	   // The clear button resets the entity instead of calling the server.
    	   clearPage();//设置清空事件
       }	
   });
		// Runs last in InitEvent; it needs gridPanel, assigned in InitView.
		initGrid();
	}

	@Override
	protected void InitView() {
		super.InitView();
		//绑定页面控件
		clearBtn=(Button)findViewById(ViewIds.clearBtn);
		dataCountBox=(TextView)findViewById(ViewIds.dataCountBox);
		pageSizeBox=(EditText) findViewById(ViewIds.pageSizeBox);
		firstPageBtn=(ImageButton)findViewById(ViewIds.firstPageBtn);
		previousPageBtn=(ImageButton)findViewById(ViewIds.previousPageBtn);
		nextPageBtn=(ImageButton)findViewById(ViewIds.nextPageBtn);
		lastPageBtn=(ImageButton)findViewById(ViewIds.lastPageBtn);
		pageIndexBox=(EditText)findViewById(ViewIds.pageIndexBox);
		pageCountBox=(TextView) findViewById(ViewIds.pageCountBox);
		firstScanBox=(EditText) findViewById(ViewIds.lyrqBox);
		secondScanBox=(EditText) findViewById(ViewIds.wltmBox);
		targetScanBox=(EditText) findViewById(ViewIds.mbrqBox);
		queryBtn=(Button)findViewById(ViewIds.cxBtn);
		containerAllBtn=(Button)findViewById(ViewIds.zrqydBtn);
		checkBtn=(Button)findViewById(ViewIds.wlfhBtn);
		sendFormBtn=(Button)findViewById(ViewIds.dddpsBtn);
		splitBtn=(Button)findViewById(ViewIds.tmcfBtn);
		gridPanel=(LinearLayout)findViewById(ViewIds.gridPanel);
	}

	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();
		// Initial focus goes to the first scan box so scanning can start at once.
		MoveCursor(firstScanBox,false);
	}
}

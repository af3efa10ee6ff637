/*
 * Runs the scan-and-bind screen for a virtual work order: the user scans a work order, or adds
 * one, and then scans barcodes against it. Each action sends EntityTask to the server as a named
 * command and, in the callback, usually adopts the returned task, rebinds the view and shows the
 * result text. EntityTask is the state that all handlers share. At startup a fixed work order may
 * be read and scanned automatically. After a successful save the input is reset and that fixed
 * work order is scanned again.
 */
package android.app.ui.nbjl.wo;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.nbjl.workorder.T_W_WO_VIRTUAL;
import android.app.ui.AppResources;
import android.app.ui.label.OrientationHelper;
import android.framework.callback.TableCallback;
import android.framework.callback.ThrowingRunnable;
import android.framework.entity.DataTable;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.framework.datetime.AskYesNoDialog;
import android.framework.util.StringUtil;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class UDF_VIRTUAL_WO_BIND extends BaseActivity {
    
	/**
	 * Holds the work order number; it must be non-empty before RFScanVirtualWO is sent.
	 */
	EditText workOrderBox;//工单号
	
	EditText barcodeBox;//条码
	
	Button addNewButton;//新增
	
	Button bindingListButton;//条码清单
	
	Button saveButton;//保存
	
	Button deleteAllButton;//删除所有条码
	
	LinearLayout dynamicPanel;
	
	 //消息显示
	TextView messageView;
	
	/**
	 * Holds the fixed work order found at startup; it keeps its initial empty string when none was
	 * found.
	 */
	String savedWorkOrder="";
	
	//扫描工单操作
	private void scanWorkOrder()throws Exception{
		
		// Hides any earlier message first, so a stale result is never shown next to the new
		// request.
		showMessage("", false, 1);
		
		if(StringUtil.isEmpty(workOrderBox.getText().toString()))
		{
			showMessage(getString(AppResources.StringIds.title_warnxngdh), true, 1);
		}else{
			ShowProgressBar();
			// AutoViewToEntity runs before EntityTask is sent. addNewWorkOrder, saveBinding and
			// deleteAllBindings skip this step and send EntityTask as last returned.
			AutoViewToEntity();
			
			ClientInvoker.executeCommandWithTask(UDF_VIRTUAL_WO_BIND.class.getName(), "RFScanVirtualWO", EntityTask, new ClientCallback(){

				@Override
				public void onTaskResult(Task task, String result) {
					if(task.getBoolControllResult()){
						//扫描成功
						showMessage(result, true, 0);
						// Adopts the server's task on both success and failure, so later commands
						// build on the server's latest entity.
						EntityTask=task;
						ReBindData();
						MoveCursor(barcodeBox);//移动光标到条码
						
						
						// Once a work order is active, New stays disabled until resetInput or a
						// restart turns it back on.
						addNewButton.setEnabled(false);
						
						HideProgressBar();
					}else{
						showMessage(result, true, 1);
						EntityTask=task;
						ReBindData();
						HideProgressBar();
					}
				}

				@Override
				public void onError(String errorMessage) {
					showMessage(errorMessage, true, 1);
					HideProgressBar();
				}
				
			});
		}
		
	}
	
	 /**
	  * Shows the message when visiable is true and clears and hides it otherwise. Any type above 0
	  * gives red text and type 0 gives a fixed opaque color, so callers pass 0 for success and 1
	  * for warnings and errors.
	  */
	 private void showMessage(String message,Boolean visiable,int type){
	    	if(visiable){
	    		messageView.setVisibility(View.VISIBLE);
	    		messageView.setText(message);
	    		if(type>0){
	    			messageView.setTextColor(Color.RED);
	    		}else{
	    			messageView.setTextColor(0xff00688b);
	    		}
	    	}else{
	    		messageView.setVisibility(View.INVISIBLE);
	    		messageView.setText("");
	    	}
	    }
	
	private void addNewWorkOrder(){
		showMessage("", false, 1);
		ShowProgressBar();
		ClientInvoker.executeCommandWithTask(UDF_VIRTUAL_WO_BIND.class.getName(), "RFAddNewVirtualWO", EntityTask, new ClientCallback(){

			@Override
			public void onTaskResult(Task task, String result) {
				
				if(task.getBoolControllResult()){
					//新增成功
					showMessage(result, true, 0);
					EntityTask=task;
					ReBindData();
					MoveCursor(barcodeBox);//移动光标到条码
					
					addNewButton.setEnabled(false);
					HideProgressBar();
				}else{
					showMessage(result, true, 1);
					EntityTask=task;
					ReBindData();
					HideProgressBar();
				}
			}

			@Override
			public void onError(String errorMessage) {
				showMessage(errorMessage, true, 1);
				HideProgressBar();
			}
			
		});
	}
	
	/**
	 * Sends the scanned barcode with RFScanSN; an empty box only shows the barcode warning.
	 */
	private void scanSerial()throws Exception{
		
		showMessage("", false, 1);
		
		if(StringUtil.isEmpty(barcodeBox.getText().toString())){
			showMessage(getString(AppResources.StringIds.title_warntm), true, 1);
		}else{
			
			AutoViewToEntity();
			
			ShowProgressBar();
			
			ClientInvoker.executeCommandWithTask(UDF_VIRTUAL_WO_BIND.class.getName(), "RFScanSN", EntityTask, new ClientCallback(){

				@Override
				public void onTaskResult(Task task, String result) {
					if(task.getBoolControllResult()){
						//扫描成功
						showMessage(result, true, 0);
						
						EntityTask=task;
						
						ReBindData();
						HideProgressBar();
					}else{
						showMessage(result, true, 1);
						EntityTask=task;
						ReBindData();
						// Selects the rejected barcode so the next scan replaces it instead of
						// being appended to it.
						barcodeBox.selectAll();
						HideProgressBar();
					}
				}

				@Override
				public void onError(String errorMessage) {
					showMessage(errorMessage, true, 1);
					HideProgressBar();
				}
				
			});
		}
	}
	
	
	private void saveBinding(){
		
		showMessage("", false, 1);
		
		ShowProgressBar();
		
		// On success the returned task is not adopted; resetInput puts a fresh empty entity into
		// the current EntityTask instead.
		ClientInvoker.executeCommandWithTask(UDF_VIRTUAL_WO_BIND.class.getName(), "RFSaveBindingSN", EntityTask, new ClientCallback(){

			@Override
			public void onTaskResult(Task task, String result) {
				if(task.getBoolControllResult()){
					showMessage(result, true, 0);
					resetInput();
					
					HideProgressBar();
				}else{
					showMessage(result, true, 1);
					EntityTask=task;
					ReBindData();
					HideProgressBar();
				}
			}

			@Override
			public void onError(String errorMessage) {
				showMessage(errorMessage, true, 1);
				HideProgressBar();
			}
			
		});
		
	}
	
	
	/**
	 * Reached only through the Yes branch of the confirmation dialog in InitEvent.
	 */
	private void deleteAllBindings(){
		showMessage("", false, 1);
		
		ShowProgressBar();
		
		ClientInvoker.executeCommandWithTask(UDF_VIRTUAL_WO_BIND.class.getName(), "RFDelAllBindingSN", EntityTask, new ClientCallback(){

			@Override
			public void onTaskResult(Task task, String result) {
				if(task.getBoolControllResult()){
					//删除所有条码成功
					showMessage(result, true, 0);
					EntityTask=task;
					ReBindData();
					MoveCursor(barcodeBox);//移动光标到条码
					
					addNewButton.setEnabled(false);
					
					HideProgressBar();
				}else{
					showMessage(result, true, 1);
					EntityTask=task;
					ReBindData();
					
					HideProgressBar();
				}
			}

			@Override
			public void onError(String errorMessage) {
				showMessage(errorMessage, true, 1);
				HideProgressBar();
			}
			
		});
	}
	
	 /**
	    * 输入的条码重置
	    */
		private void resetInput(){
			
			// Replacing the entity with an empty T_W_WO_VIRTUAL and rebinding clears the bound
			// fields before the next work order.
			T_W_WO_VIRTUAL tWOData=new T_W_WO_VIRTUAL();
			EntityTask.setEntity(tWOData);
			ReBindData();
			
			//移动光标到单据号
			MoveCursor(workOrderBox);
			
			addNewButton.setEnabled(true);
			//自动执行工单扫描
			if(savedWorkOrder!=""){
				workOrderBox.setText(savedWorkOrder);
				try{
				scanWorkOrder();
				}catch(Exception ex){
					
				}
			}
		}
	
	

	@Override
	protected void ConfigActivity() {
		OrientationHelper.applyOrientation(this);
		setContentView(AppResources.LayoutIds.activity_udf_virtual_wo_bind);
	}

	@Override
	protected void InitEvent() {
		super.InitEvent();
		
		//单号回车
		RegisterTextBoxScanEnd(workOrderBox, new ThrowingRunnable(){

			@Override
			public void run() throws Exception {
				scanWorkOrder();
			}
		});
		
		
		//条码回车
		RegisterTextBoxScanEnd(barcodeBox, new ThrowingRunnable(){

			@Override
			public void run() throws Exception {
				scanSerial();
			}
		});
		
		//新增
		RegisterButtonEvent(addNewButton, new ThrowingRunnable(){

			@Override
			public void run() {
				addNewWorkOrder();
			}
			
		});
		
		//保存
		RegisterButtonEvent(saveButton, new ThrowingRunnable(){

			@Override
			public void run() {
				saveBinding();
			}
			
		});
		
		//删除全部绑定
		RegisterButtonEvent(deleteAllButton, new ThrowingRunnable(){

			@Override
			public void run() {
				// Yes deletes every binding; No runs an empty action and leaves the bindings
				// unchanged.
				AskYesNoDialog.show(UDF_VIRTUAL_WO_BIND.this,"确认", "确认删除全部绑定？", new ThrowingRunnable(){

					@Override
					public void run() {
						deleteAllBindings();
					}
				
				},new ThrowingRunnable(){

					@Override
					public void run() {
						
					}
					
				});
			}
			
		});
		
		RegisterButtonEvent(bindingListButton,new ThrowingRunnable(){
			 @Override
		        public void run() {
		            ExecuteCommand("RFShowBindingList");
		        }
		});
		
	}

	@Override
	protected void InitView() {
		super.InitView();
		
		workOrderBox=(EditText) findViewById(AppResources.ViewIds.gdhBox);
		
		barcodeBox=(EditText) findViewById(AppResources.ViewIds.tmBox);
		
		addNewButton=(Button) findViewById(AppResources.ViewIds.newWObtn);
		
		bindingListButton=(Button) findViewById(AppResources.ViewIds.tmqdBtn);
		
		saveButton=(Button) findViewById(AppResources.ViewIds.bcBtn);
		
		deleteAllButton=(Button) findViewById(AppResources.ViewIds.sctmqdBtn);
		
		dynamicPanel=(LinearLayout) findViewById(AppResources.ViewIds.DynamicPanel);
		messageView=(TextView) findViewById(AppResources.ViewIds.msgBox);
	}

	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();
		// The barcode box is made read-only at startup.
		SetReadOnly(barcodeBox);
		addNewButton.setEnabled(true);
		MoveCursor(workOrderBox);
		
		//读取固定工单，有则自动扫描
		ClientInvoker.requestAsync("DDL_VIRTUAL_WO_FIX", null, new TableCallback(){
			@Override
			public void accept(DataTable table) throws Exception {
				String workOrders="";
				// Each row overwrites workOrders, so the last TSD_VAL wins. The loop stops at the
				// first null or empty value, which leaves nothing to scan. For example, rows
				// "A","B" give "B", while rows "A","" give "". An empty table also gives "".
				for(int index=0;index<table.getRowCount();index++){
					workOrders=(String)table.getRow(index).getValue("TSD_VAL");
					if(workOrders==null||workOrders.isEmpty()){
						//退出循环
						break;
					} 
				}
				if(workOrders!=null&&!workOrders.isEmpty()){
					savedWorkOrder=workOrders;
					workOrderBox.setText(workOrders);
					scanWorkOrder();
				}
			}
		});
	}

}

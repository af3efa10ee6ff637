/*
 * Drives a scanner screen that works through a stock serial, then a location, then a container,
 * once an owner is picked in a spinner. Each scan first checks for an owner. It then shows the
 * progress bar and sends a named command with the shared EntityTask through ClientInvoker. Every
 * callback adopts the returned task as EntityTask, rebinds the views and hides the progress bar.
 * On success it moves the cursor on, steered by the entity's UDF_FOCUS. The container step ends a
 * cycle by clearing all three boxes, and the clear button swaps in a blank entity.
 */
package android.app.ui.entry;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.entry.UDF_INITIAL_CANCEL_PUTAWAY;
import android.app.ui.AppResources;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
import android.framework.activity.BaseActivity;
import android.framework.adapter.SpinnerDataAdapter;
import android.framework.callback.ThrowingRunnable;
import android.framework.entity.EmptySentinel;
import android.framework.exception.FrameworkException;
import android.framework.session.GlobalStore;
import android.framework.tasks.Task;
import android.framework.util.StringUtil;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.HashMap;

public class UDF_INITIAL_CANCEL_PUTAWAYEdit extends BaseActivity {
    /**
     * Bound in InitView to the DDL_SELECT_OWNER_VALID_AUTH list, and its adapter's selected value
     * gates all three scan handlers.
     */
    Spinner ownerSpinner;
    
    ImageButton ownerButton;
    
    EditText stockSnBox;
    
    EditText locationBox;
    
    EditText containerBox;
    
    /**
     * Filled in DataBind from the entity's UDF_TIP_LIST; it is not redrawn directly by the scan
     * callbacks.
     */
    LinearLayout dynamicPanel;
    
    /**
     * Written only through showMessage, which sets its visibility, text and colour together.
     */
    TextView messageView;
    
    Button clearButton;
    
	
	/**
	 * Uses the widgets looked up in InitView, so those fields must already be assigned or these
	 * listener registrations would fail on null.
	 */
	@Override
    protected void InitEvent(){
        super.InitEvent();
        
        // The image button only opens the spinner's own dropdown, so both controls lead to the
        // same owner selection.
        ownerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                ownerSpinner.performClick();
            }
        });
        
        // Each box's scan-end hook runs one handler, and each handler sends a different command
        // name.
        RegisterTextBoxScanEnd(stockSnBox,new ThrowingRunnable(){
            @Override
            public void run() throws Exception {
                handleStockSnScan();
            }
        });
        
        RegisterTextBoxScanEnd(locationBox,new ThrowingRunnable(){
            @Override
            public void run() throws Exception {
                handleLocationScan();
            }
        });
        
        RegisterTextBoxScanEnd(containerBox,new ThrowingRunnable(){
            @Override
            public void run() throws Exception {
                handleContainerScan();
            }
        });
        
        // Clearing hides the message and replaces the entity; the current owner selection is left
        // as it is.
        RegisterButtonEvent(clearButton,new ThrowingRunnable() {
            @Override
            public void run() {
                //清空消息框
                showMessage("", false,1);
                
                resetEntity();
            }
        });
    }
    
    @Override
    protected void InitView(){
        super.InitView();
        ownerSpinner = (Spinner)this.findViewById(AppResources.ViewIds.hzspinner);
        HashMap<String,String> params = new HashMap<String, String>();
        // The session's CurrentUser is the only parameter handed to the owner query.
        params.put("CurrentUser",GlobalStore.getInstance().get("CurrentUser").toString());
        Controller.bindSpinnerQuery(ownerSpinner, "DDL_SELECT_OWNER_VALID_AUTH", "TSD_NA", "TSD_VAL", params, false,
                EmptySentinel.getInstance());
        
        ownerButton = (ImageButton)this.findViewById(AppResources.ViewIds.hzspinnerbtn);
        
        stockSnBox = (EditText)this.findViewById(AppResources.ViewIds.cztmBox);
        
        locationBox = (EditText)this.findViewById(AppResources.ViewIds.kwBox);
        
        containerBox = (EditText)this.findViewById(AppResources.ViewIds.rqBox);
        
        dynamicPanel = (LinearLayout)this.findViewById(AppResources.ViewIds.DynamicPanel);
        
        messageView = (TextView)this.findViewById(AppResources.ViewIds.msgBox);
        
        clearButton = (Button)this.findViewById(AppResources.ViewIds.clearBtn);
        
    }
    
    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        // The cast assumes EntityTask already holds this entity type; any other entity would throw
        // ClassCastException here.
        UDF_INITIAL_CANCEL_PUTAWAY tudf_initial_cancel_putaway = (UDF_INITIAL_CANCEL_PUTAWAY)EntityTask.getEntity();
        DynamicPanel.fillPanel(this,tudf_initial_cancel_putaway.getUDF_TIP_LIST(), dynamicPanel,0,0);
    }
    
    @Override
    protected void ConfigActivity(){
        // Orientation is applied before setContentView inflates the layout.
        OrientationHelper.applyOrientation(this);
        setContentView(AppResources.LayoutIds.activity_udf_initial_cancel_putawayedit);
    }
    
    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        // The location and container boxes are read-only, and the cursor starts on the stock
        // serial box, where every cycle begins.
        SetReadOnly(locationBox);
        SetReadOnly(containerBox);
        MoveCursor(stockSnBox);
    }
    
    @Override
    protected boolean BeforeExecCommand(Task task){
        // Returning true for every task means nothing here blocks a command from running.
        return true;
    }
    
    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }
    
	/**
	*存货条码扫码
	*/
	private void handleStockSnScan() throws Exception{
    	//清空消息框
        showMessage("", false,1);
        
        // A null adapter or an empty selected value both count as no owner chosen, and the owner
        // warning is shown without contacting the server.
        SpinnerDataAdapter hzadapter = (SpinnerDataAdapter)ownerSpinner.getAdapter();        
        if(hzadapter!=null&&!"".equals(hzadapter.getSelectedValue().toString())){
            // An empty serial box gives a warning and no command is sent.
            if(StringUtil.isEmpty(stockSnBox.getText().toString())){
                showMessage(getString(AppResources.StringIds.title_warncztm), true,1);
            }else{
                // The progress bar shown here is hidden in every callback branch, both results and
                // the error path.
                ShowProgressBar();
                AutoViewToEntity();
                ClientCallback callback = new ClientCallback() {
					@Override
					public void onTaskResult(Task task,String msg) {
						// A true controller result shows the message with flag 0, so it is not
						// red.
						if(task.getBoolControllResult()){
                            showMessage(msg, true,0);
                            //重新绑定数据
                            EntityTask = task;
                            ReBindData();
                            
                            UDF_INITIAL_CANCEL_PUTAWAY tUDF = (UDF_INITIAL_CANCEL_PUTAWAY)EntityTask.getEntity();
                                
                            // A focus of STOCK_SN empties and refocuses the serial box for another
                            // serial; any other value, including LOATION or null, moves on to the
                            // location box.
                            if("STOCK_SN".equals(tUDF.getUDF_FOCUS())){
                                stockSnBox.setText("");
                                MoveCursor(stockSnBox);
                            }else if("LOATION".equals(tUDF.getUDF_FOCUS())){
                                MoveCursor(locationBox);
                            }else{
                                MoveCursor(locationBox);
                            }
                            // Focus is reset on the entity after routing, so the next command goes
                            // out without the old value.
                            tUDF.setUDF_FOCUS(null);
                            // The success sound plays only when UDF_FINISH is exactly "Y"; other
                            // successes stay silent.
                            if("Y".equals(tUDF.getUDF_FINISH())){
                                SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                            }
                            HideProgressBar();
                        }else{
                            // A failure still adopts and rebinds the returned task, so the screen
                            // shows the server's state, and then it plays the error sound.
                            showMessage(msg, true,1);
                            //重新绑定数据
                            EntityTask = task;
                            ReBindData();

                            SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                            HideProgressBar();
                        }
					}
					
					@Override
					public void onError(String error) {
                        showMessage(error, true,1);
                        HideProgressBar();
					}
				};
                
                ClientInvoker.executeCommandWithTask("android.app.ui.entry.UDF_INITIAL_CANCEL_PUTAWAYEdit", "CancelSnScan", EntityTask, callback);
            }
        }else{
            showMessage(getString(AppResources.StringIds.title_warnhz), true,1);
        }
    }
    
    /**
     * With visible false the view is hidden and emptied whatever the flag; with visible true, flag
     * 1 gives red and flag 0 the dark blue rgb(0, 104, 139).
     */
    private void showMessage(String msg,Boolean visible,int flag){
        if(visible){
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(msg);
            if(flag>0){
                messageView.setTextColor(Color.RED);
            }else{
                messageView.setTextColor(Color.rgb(0, 104, 139));
            }
        }else{
            messageView.setVisibility(View.INVISIBLE);
            messageView.setText("");
        }
    }
    
    /**
	*库位扫码
	*/
    private void handleLocationScan()throws Exception{
    	//清空消息框
        showMessage("", false,1);
        
        // Same owner gate as the serial scan, with the location warning used when the box is
        // empty.
        SpinnerDataAdapter hzadapter = (SpinnerDataAdapter)ownerSpinner.getAdapter();        
        if(hzadapter!=null&&!"".equals(hzadapter.getSelectedValue().toString())){
            if(StringUtil.isEmpty(locationBox.getText().toString())){
                showMessage(getString(AppResources.StringIds.title_warnkwtm), true,1);
            }else{
                ShowProgressBar();
                AutoViewToEntity();
                ClientCallback callback = new ClientCallback() {
					@Override
					public void onTaskResult(Task task,String msg) {
						if(task.getBoolControllResult()){
                            showMessage(msg, true,0);
                            //重新绑定数据
                            EntityTask = task;
                            ReBindData();
                            
                            UDF_INITIAL_CANCEL_PUTAWAY tUDF = (UDF_INITIAL_CANCEL_PUTAWAY)EntityTask.getEntity();
                                
                            // After a location scan, STOCK_SN sends the user back to a fresh
                            // serial; any other focus value moves on to the container box.
                            if("STOCK_SN".equals(tUDF.getUDF_FOCUS())){
                                stockSnBox.setText("");
                                MoveCursor(stockSnBox);
                            }else if("CONTAINER".equals(tUDF.getUDF_FOCUS())){
                                MoveCursor(containerBox);
                            }else{
                                MoveCursor(containerBox);
                            }
                            tUDF.setUDF_FOCUS(null);
                            if("Y".equals(tUDF.getUDF_FINISH())){
                                SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                            }
                            HideProgressBar();
                        }else{
                            showMessage(msg, true,1);
                            //重新绑定数据
                            EntityTask = task;
                            ReBindData();

                            SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                            HideProgressBar();
                        }
					}
					
					@Override
					public void onError(String error) {
                        showMessage(error, true,1);
                        HideProgressBar();
					}
				};
                
                // The command name is the only difference from the serial request; the same
                // EntityTask and callback pattern are used.
                ClientInvoker.executeCommandWithTask("android.app.ui.entry.UDF_INITIAL_CANCEL_PUTAWAYEdit", "LocationScan", EntityTask, callback);
            }
        }else{
            showMessage(getString(AppResources.StringIds.title_warnhz), true,1);
        }
    }
    
	/**
	*容器号扫码
	*/
    private void handleContainerScan()throws Exception{
    	//清空消息框
        showMessage("", false,1);
        
        SpinnerDataAdapter hzadapter = (SpinnerDataAdapter)ownerSpinner.getAdapter();        
        // This handler checks the owner, and an empty container box gives a warning and sends no command.
        if(hzadapter!=null&&!"".equals(hzadapter.getSelectedValue().toString())){
                if(StringUtil.isEmpty(containerBox.getText().toString())){
                    showMessage(getString(AppResources.StringIds.title_warnrqh), true,1);
                    return;
                }
                ShowProgressBar();
                AutoViewToEntity();
                ClientCallback callback = new ClientCallback() {
					@Override
					public void onTaskResult(Task task,String msg) {
						if(task.getBoolControllResult()){
                            showMessage(msg, true,0);
                            //重新绑定数据
                            EntityTask = task;
                            ReBindData();
                            
                            UDF_INITIAL_CANCEL_PUTAWAY tUDF = (UDF_INITIAL_CANCEL_PUTAWAY)EntityTask.getEntity();
                            
                            // A successful container scan completes a cycle: all three boxes are
                            // emptied and the cursor returns to the serial box.
                            stockSnBox.setText("");
                            locationBox.setText("");
                            containerBox.setText("");
                            MoveCursor(stockSnBox);
                            
                            if("Y".equals(tUDF.getUDF_FINISH())){
                                SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                            }
                            HideProgressBar();
                        }else{
                            showMessage(msg, true,1);
                            //重新绑定数据
                            EntityTask = task;
                            ReBindData();

                            // As with the other steps, a failed result keeps the boxes as they are
                            // so the user can rescan.
                            SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                            HideProgressBar();
                        }
					}
					
					@Override
					public void onError(String error) {
                        showMessage(error, true,1);
                        HideProgressBar();
					}
				};
                
                ClientInvoker.executeCommandWithTask("android.app.ui.entry.UDF_INITIAL_CANCEL_PUTAWAYEdit", "ContainerScan", EntityTask, callback);
        }else{
            showMessage(getString(AppResources.StringIds.title_warnhz), true,1);
        }
    }
    
    /**
     * Replaces the entity on the existing task instead of creating a new task, so later commands
     * still go through the same EntityTask.
     */
    private void resetEntity(){
        UDF_INITIAL_CANCEL_PUTAWAY tUDF_INITIAL_CANCEL_PUTAWAY = new UDF_INITIAL_CANCEL_PUTAWAY();
        EntityTask.setEntity(tUDF_INITIAL_CANCEL_PUTAWAY);
        // Rebinding pushes the blank entity into the views, clearing what the previous scans had
        // shown.
        ReBindData();
        MoveCursor(stockSnBox);
    }
    
}

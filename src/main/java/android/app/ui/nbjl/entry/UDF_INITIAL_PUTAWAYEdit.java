/*
 * Drives a scanner-led putaway screen. The operator scans a code into the first box, picks an
 * owner, scans a location, scans an SN barcode, then enters a quantity and confirms it.
 * Each step copies the views into the entity held by EntityTask with AutoViewToEntity and sends a
 * named command (ErpWarehouseCodeScan, LocationCodeScan, SnScan, QtyScan) through ClientInvoker
 * under this class's name. Every reply, whether it succeeds or fails, replaces EntityTask with the
 * returned task and rebinds the views, so the server's copy of the entity is always the one shown.
 * Each step re-checks the earlier fields before it sends, which keeps the scans in order.
 */
package android.app.ui.nbjl.entry;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.entry.UDF_INITIAL_PUTAWAY;
import android.app.ui.AppResources;
import android.app.ui.AppResources.LayoutIds;
import android.app.ui.AppResources.StringIds;
import android.app.ui.AppResources.ViewIds;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
import android.framework.adapter.SpinnerDataAdapter;
import android.framework.callback.ThrowingRunnable;
import android.framework.entity.EmptySentinel;
import android.framework.exception.FrameworkException;
import android.framework.session.GlobalStore;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.framework.datetime.AskYesNoDialog;
import android.framework.util.StringUtil;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * @ClassName: UDF_INITIAL_PUTAWAYEdit
 * @Description: 自定义初始化上架
 * 
 */
public class UDF_INITIAL_PUTAWAYEdit extends BaseActivity {

	/**
	 * View references are filled in InitView. The location, SN and quantity boxes are passed to
	 * SetReadOnly in OnCreateCompleted, and the confirm button stays disabled until an SN scan
	 * routes the cursor to the quantity box.
	 */
	EditText erpCodeBox;
	Spinner ownerSpinner;
	ImageButton ownerSpinnerButton;
	EditText locationBox;
	EditText snBox;
	EditText quantityBox;
	Button confirmButton;
	LinearLayout dynamicPanel;
	TextView messageView;
	Button returnButton;
	Button clearButton;
    
     
                	/**
                	 * Runs when a scan ends in the first box. It hides any old message, refuses an
                	 * empty box with a red warning and sends no request. On success it shows the
                	 * reply in the normal colour and moves the cursor to the location box. On
                	 * failure it still adopts the returned task and rebinds but leaves the cursor
                	 * where it was. The progress bar is hidden on every path, including onError.
                	 */
                	private void scanErpCode() throws Exception {
                		showMessage("", false, 1);
                		if (StringUtil.isEmpty(erpCodeBox.getText().toString())) {
                			showMessage(getString(StringIds.title_warnerpck), true, 1); return;
                		}
                		ShowProgressBar();
                		AutoViewToEntity();
                		ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_INITIAL_PUTAWAYEdit", "ErpWarehouseCodeScan", EntityTask,  new ClientCallback() { @Override
                		public void onTaskResult(Task innerTask, String innerMsg) {
                			if (innerTask.getBoolControllResult()){
                				showMessage(innerMsg, true, 0);
                				EntityTask = innerTask;
                				ReBindData();
         	                    MoveCursor(locationBox); 
                				HideProgressBar();
                				}
                			 else  {
                	                showMessage(innerMsg, true, 1);
                	                EntityTask=innerTask;
                                    ReBindData();
                    				HideProgressBar();
                			}}
                		
                		@Override
                		public void onError(String innerMsg){
                			showMessage(innerMsg, true, 1);
                			HideProgressBar();
                		}});
                	}
                	/**
                	 * A level above 0 paints the text red; 0 or below paints it rgb(0,104,139).
                	 * When isShow is false the level is ignored and the view is cleared and made
                	 * INVISIBLE, so it keeps its layout space.
                	 */
                	private void showMessage(String message, Boolean isShow, int messageLevel) {
                		if (isShow) {
                			messageView.setVisibility(View.VISIBLE);
                			messageView.setText(message);
                			if (messageLevel > 0)
                				messageView.setTextColor(Color.RED);
                			else
                				messageView.setTextColor(Color.rgb(0, 104, 139));
                		} else  
                		{
                			messageView.setVisibility(View.INVISIBLE);
                			messageView.setText("");
                		}
                	}
	
	               
                	/**
                	 * Runs when a location scan ends. It needs the first box filled, an
                	 * owner selected and a location. The owner counts as missing when the spinner
                	 * has no adapter or its selected value prints as an empty string. A successful
                	 * reply moves the cursor to the SN box.
                	 */
                	private void scanLocation() throws Exception {
                		showMessage("", false, 1);
                		if (StringUtil.isEmpty(erpCodeBox.getText().toString())) {
                			showMessage(getString(StringIds.title_warnerpck), true, 1);return;}
                		SpinnerDataAdapter owner = (SpinnerDataAdapter) ownerSpinner.getAdapter();
                		if (owner == null || "".equals(owner.getSelectedValue().toString())) {
                			showMessage(getString(StringIds.title_warnhz), true, 1);return;
                		}
                		
                		if (StringUtil.isEmpty(locationBox.getText().toString())) {
                			showMessage(getString(StringIds.title_warnkw), true, 1); return;
                		}
                		
                		ShowProgressBar();
                		AutoViewToEntity();
                		ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_INITIAL_PUTAWAYEdit", "LocationCodeScan", EntityTask,  new ClientCallback() { @Override
                		public void onTaskResult(Task innerTask, String innerMsg) {
                			if (innerTask.getBoolControllResult()){
                				showMessage(innerMsg, true, 0);
                				EntityTask = innerTask;
                				ReBindData();
         	                    MoveCursor(snBox); 
                				HideProgressBar();
                				}
                			 else  {
                	                showMessage(innerMsg, true, 1);
                	                EntityTask=innerTask;
                                    ReBindData();
                    				HideProgressBar();
                			}}
                		
                		@Override
                		public void onError(String innerMsg){
                			showMessage(innerMsg, true, 1);
                			HideProgressBar();
                		}});
                	}
	
                    
                	/**
                	 * Runs when an SN scan ends, after the same first-box and owner checks as
                	 * scanLocation plus a non-empty SN box. The location itself is not
                	 * re-checked here. A failed reply also plays the error sound, while onError
                	 * plays none.
                	 */
                	private void scanSn() throws Exception {
                		showMessage("", false, 1);
                		if (StringUtil.isEmpty(erpCodeBox.getText().toString())) {
                			showMessage(getString(StringIds.title_warnerpck), true, 1); return;
                		}
                		SpinnerDataAdapter owner = (SpinnerDataAdapter) ownerSpinner.getAdapter();
                		if (owner == null || "".equals(owner.getSelectedValue().toString())) {
                			showMessage(getString(StringIds.title_warnhz), true, 1); return;
                		}
                		
                		if (StringUtil.isEmpty(snBox.getText().toString())) {
                			showMessage(getString(StringIds.title_warncztm), true, 1); return;
                		}
                		
                		ShowProgressBar();
                		AutoViewToEntity();
                		ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_INITIAL_PUTAWAYEdit", "SnScan", EntityTask,  new ClientCallback() { @Override
                		public void onTaskResult(Task innerTask, String innerMsg) {
                			if (innerTask.getBoolControllResult()){
                				showMessage(innerMsg, true, 0);
                				EntityTask = innerTask;
                				ReBindData();
                				UDF_INITIAL_PUTAWAY info = (UDF_INITIAL_PUTAWAY) EntityTask.getEntity();
                                // The reply's UDF_FOCUS picks the next step. "QTY" goes to the
                                // quantity box and enables confirm. "LOATION", spelled as the code
                                // has it, wipes location and SN, resets quantity to "0" and returns
                                // to the location box without enabling confirm. Any other value,
                                // including null, behaves like "QTY".
                                if("QTY".equals(info.getUDF_FOCUS()))
                			    {
                                	MoveCursor(quantityBox); 
                                	confirmButton.setEnabled(true);
                			    }else if ("LOATION".equals(info.getUDF_FOCUS())) {
                                	locationBox.setText(""); 
                                	snBox.setText(""); 
                                    quantityBox.setText("0"); 
                                    MoveCursor(locationBox); }
                         	          else{
          	                    MoveCursor(quantityBox); 
          	                  confirmButton.setEnabled(true);
                                }
                                // Cleared once routing is done, so the entity held in EntityTask
                                // no longer carries this reply's focus value.
                                info.setUDF_FOCUS(null);
                                // The success sound plays only when the reply marks UDF_FINISH as
                                // "Y". A plain successful scan stays silent.
                                if ("Y".equals(info.getUDF_FINISH())) {
                                	SoundPlayer.playSound(getString(StringIds.title_sound_suc));
								}
              				HideProgressBar();
                				}
                			 else  {
                	                showMessage(innerMsg, true, 1);
                	                EntityTask=innerTask;
                	                ReBindData();
                					SoundPlayer.playSound(getString(StringIds.title_sound_err));
                    				HideProgressBar();
                			}}
                		
                		@Override
                		public void onError(String innerMsg){
                			showMessage(innerMsg, true, 1);
                			HideProgressBar();}});}
	
                	
                	/**
                	 * Runs only from the confirm dialog's yes branch, never from a scan. Quantity
                	 * must parse as a BigDecimal greater than zero: "0" or "-1" gets the quantity
                	 * warning, while "2.5" passes. Text BigDecimal cannot parse throws
                	 * NumberFormatException out of this method before any request is sent.
                	 */
                	private void submitQuantity() throws Exception {
                		showMessage("", false, 1);
                		if (StringUtil.isEmpty(erpCodeBox.getText().toString()))  {
                			showMessage(getString(StringIds.title_warnerpck), true, 1); return;
                		}
                		SpinnerDataAdapter owner = (SpinnerDataAdapter) ownerSpinner.getAdapter();
                		if (owner == null || "".equals(owner.getSelectedValue().toString()))  {
                			showMessage(getString(StringIds.title_warnhz), true, 1); return;
                		}
                		if (StringUtil.isEmpty(quantityBox.getText().toString()) || (new BigDecimal(quantityBox.getText().toString()).compareTo(new BigDecimal(0))) <= 0) {
                			showMessage(getString(StringIds.title_warnczsl), true, 1); return;
                		}
                		ShowProgressBar();
                		AutoViewToEntity();
                		ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_INITIAL_PUTAWAYEdit", "QtyScan", EntityTask,  new ClientCallback() { @Override
                		public void onTaskResult(Task innerTask, String innerMsg) {
                			if (innerTask.getBoolControllResult()){
                				showMessage(innerMsg, true, 0);
                				EntityTask = innerTask;
                				ReBindData();
                                UDF_INITIAL_PUTAWAY info = (UDF_INITIAL_PUTAWAY) EntityTask.getEntity();
                    	        // After a confirmed quantity, SN and quantity are reset and
                    	        // confirm is disabled. The first box, the owner and the location
                    	        // text are kept, and the cursor goes to the location box to start
                    	        // the next item.
                    	        snBox.setText("");
                    			quantityBox.setText("0");
                    			confirmButton.setEnabled(false);
                    			MoveCursor(locationBox);
                    			if ("Y".equals(info.getUDF_FINISH())) {
                                	SoundPlayer.playSound(getString(StringIds.title_sound_suc));
								}
            				HideProgressBar();
                				}
                			 else  {
                				 showMessage(innerMsg, true, 1);
                    	                EntityTask=innerTask;
                    	                ReBindData();
                    					SoundPlayer.playSound(getString(StringIds.title_sound_err));
                        				HideProgressBar();
                			}}
                		
                		@Override
                		public void onError(String innerMsg){
                			showMessage(innerMsg, true, 1);
                			HideProgressBar();
                		}});}
	
                	/**
                	 * Replaces the entity with a fresh empty UDF_INITIAL_PUTAWAY and rebinds so
                	 * the views show it. The cursor goes back to the first box and confirm is
                	 * disabled, restarting the sequence.
                	 */
                	private void createNewEntity() {
                		UDF_INITIAL_PUTAWAY entity = new  UDF_INITIAL_PUTAWAY();
                		EntityTask.setEntity(entity);
                		ReBindData();
                		MoveCursor(erpCodeBox); 
                		confirmButton.setEnabled(false);
                	}
                	
                	/**
                	 * Steps back one field from whichever box has focus. From quantity it goes to
                	 * SN and disables confirm, leaving the quantity text. From SN it goes to
                	 * location and clears SN. From location it goes to the first box and clears the
                	 * location. Any other focus, or a null CurrentBox, does nothing.
                	 */
                	private void clearCurrentField() {if (CurrentBox == null) return;
                	if (AppResources.ViewIds.czslBox == CurrentBox.getId()) {
                		MoveCursor(snBox);
                		confirmButton.setEnabled(false);
            		}          	else if (AppResources.ViewIds.cztmBox == CurrentBox.getId())
                	{
                		MoveCursor(locationBox);
                		snBox.setText("");
                	}
                	else if (AppResources.ViewIds.kwBox == CurrentBox.getId())
                	{
                		MoveCursor(erpCodeBox);
                		locationBox.setText("");
                	}}	

	
	@Override
	protected void ConfigActivity() {
		// Orientation is applied before setContentView inflates the layout.
		OrientationHelper.applyOrientation(this);
		setContentView(LayoutIds.activity_udf_initial_putawayedit_nbjl);
	}
	
	@Override
	protected void InitView() {
		super.InitView();
		erpCodeBox = (EditText) findViewById(ViewIds.erpckBox);
		ownerSpinner = (Spinner) findViewById(ViewIds.hzspinner);  
		// The owner list is bound through a named query with display and value columns, filtered
		// by the current user. GlobalStore must already hold "CurrentUser", or the toString call
		// throws.
		Map<Object, Object> params = new HashMap<Object, Object>();
		params.put("CurrentUser", GlobalStore.getInstance().get("CurrentUser").toString());
		Controller.bindSpinnerQuery(ownerSpinner, "DDL_SELECT_OWNER_VALID_AUTH", "TSD_NA", "TSD_VAL", params, false, EmptySentinel.getInstance());
		ownerSpinnerButton = (ImageButton) findViewById(ViewIds.hzspinnerbtn);
		locationBox = (EditText) findViewById(ViewIds.kwBox);
		snBox = (EditText) findViewById(ViewIds.cztmBox);
		quantityBox = (EditText) findViewById(ViewIds.czslBox);
		confirmButton = (Button) findViewById(ViewIds.qrBtn);
		dynamicPanel = (LinearLayout) findViewById(ViewIds.DynamicPanel);
		messageView = (TextView) findViewById(ViewIds.msgBox);
		returnButton = (Button) findViewById(ViewIds.fhsybBtn);
		clearButton = (Button) findViewById(ViewIds.clearBtn);
	}
	
	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();
		// Runs after InitView has assigned the views, so every field used here is non-null.
		SetReadOnly(locationBox);
        SetReadOnly(snBox);
        SetReadOnly(quantityBox);
        confirmButton.setEnabled(false);
		MoveCursor(erpCodeBox); 
	}
	
	@Override
	protected void InitEvent() {
		super.InitEvent();
		// The image button beside the spinner opens its dropdown by simulating a click on the
		// spinner.
		ownerSpinnerButton.setOnClickListener(new View.OnClickListener() {  @Override
		public void onClick(View view) {ownerSpinner.performClick();}});  
		
	    // Each box's scan-end handler triggers its step, giving the order erp → location → SN.
	    RegisterTextBoxScanEnd(erpCodeBox,new ThrowingRunnable() {
	    	@Override
	    	public void run() throws Exception {
	    		scanErpCode();
	    	}
		});
	    
        RegisterTextBoxScanEnd(locationBox,new ThrowingRunnable() {
	    	@Override
	    	public void run() throws Exception {
	    		scanLocation();
	    	}
		});
	    
        RegisterTextBoxScanEnd(snBox,new ThrowingRunnable() {
	    	@Override
	    	public void run() throws Exception {
	    		scanSn();
	    	}
		});
	    
        // Ending a scan in the quantity box does nothing; quantity reaches the server only through
        // the confirm button.
        RegisterTextBoxScanEnd(quantityBox,new ThrowingRunnable() {
	    	@Override
	    	public void run() throws Exception {
	    	}});
		
		// Confirm asks the operator to check the typed quantity, placed between two string
		// resources. Yes runs submitQuantity, and no closes the dialog with no action.
		RegisterButtonEvent(confirmButton,new ThrowingRunnable() { 
			public void run() {
	        		String message = getString(StringIds.title_czslw) + quantityBox.getText().toString() + "," + getString(StringIds.title_sftjw);
					AskYesNoDialog.show(UDF_INITIAL_PUTAWAYEdit.this, getString(StringIds.title_xw), message, 
							new ThrowingRunnable() {public void run() throws Exception{ submitQuantity();} }, 
							new ThrowingRunnable() {public void run(){}});
			} 
		});
				
		// The return button undoes one step of the scan sequence rather than leaving the screen.
		RegisterButtonEvent(returnButton, new ThrowingRunnable(){
		     public void run() 
		     { clearCurrentField();}});
	         
		// Clear hides the message first, then resets the entity and cursor through
		// createNewEntity.
		RegisterButtonEvent(clearButton, new ThrowingRunnable(){ @Override
 		 public void run() {showMessage("", false, 1); createNewEntity();}});
		 
		
	}
	
	/**
	 * Returns true for every task and adds no check of its own before a command runs.
	 */
	@Override
	protected boolean BeforeExecCommand(Task innerTask) { return true;}
	
	@Override
	protected void AfterExecCommand() {super.AfterExecCommand();}
	
	@Override
	protected void DataBind() throws FrameworkException {
		super.DataBind();
		UDF_INITIAL_PUTAWAY udf_initial_putaway = (UDF_INITIAL_PUTAWAY) EntityTask.getEntity();
    	DynamicPanel.fillPanel(UDF_INITIAL_PUTAWAYEdit.this, udf_initial_putaway.getUDF_TIP_LIST(), dynamicPanel, 0, 0);
	}
}

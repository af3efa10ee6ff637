/*
 * Drives a screen that collects serial numbers against an order chosen in rkdBox and sends each
 * step to the "android.app.ui.nbjl.entry.UDF_SNLIST_COLLECTION" commands. Every step clears the
 * message, checks its field, normalises slBox, shows progress and calls AutoViewToEntity, then
 * runs a named command. Its callback adopts the returned task as EntityTask, rebinds the view and
 * moves the cursor to the next box. Scanning goes dcBox, zjrqBox, zjtmxlhBox, slBox, and
 * SNListSave posts the collected list. EntityTask and the isXzrkdBtnEnable flag are the state the
 * handlers share.
 */
package android.app.ui.nbjl.entry;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.ui.AppResources;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
import android.content.Intent;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.framework.datetime.AskYesNoDialog;
import android.framework.util.StringUtil;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;

public class UDF_SNLIST_COLLECTION extends BaseActivity {
	EditText rkdBox;
	Button xzrkdBtn;
	EditText wlbmBox;
	Button xzwlbmBtn;
	EditText dcBox;
	EditText zjrqBox;
	EditText slBox;
	EditText zjtmxlhBox;
    CheckBox sdslCheckBox;
    LinearLayout dynamicPanel;
	TextView msgBox;
	Button jzzhjlBtn;
	Button clearBtn;
	Button saveBtn;
	Button cjxxBtn;
	Button fhsybBtn;
	Button kssjBtn;
	Button showCabinetTaskBtn;
	
	/**
	 * Mirrors whether xzrkdBtn is enabled. A successful ScanQty or LoadLastRecord turns it off,
	 * and only clearInput turns it back on, so the order cannot be reselected while a record is in
	 * progress.
	 */
	boolean isXzrkdBtnEnable = true;

	@Override
	protected void ConfigActivity() {		
		OrientationHelper.applyOrientation(this);
		setContentView(AppResources.LayoutIds.activity_udf_snlist_collection_nbjl);
	}

	@Override
	protected boolean BeforeExecCommand(Task task) {
		// Approves every task unconditionally; the individual handlers do their own checks before
		// sending a command.
		return true;
	}
	
	@Override
	protected void DataBind() throws FrameworkException {		
		super.DataBind();

		// The cast expects the domain UDF_SNLIST_COLLECTION type, which is what clearInput
		// installs. Each bind refills dynamicPanel from that entity's UDF_TIP_LIST.
		android.app.domain.entry.UDF_SNLIST_COLLECTION entity = (android.app.domain.entry.UDF_SNLIST_COLLECTION) EntityTask.getEntity();
		DynamicPanel.fillPanel(this, entity.getUDF_TIP_LIST(), dynamicPanel, 0, 0);
	}

	@Override
	protected void AfterExecCommand() {
		super.AfterExecCommand();
	}

	@Override
	protected void InitEvent() {
		super.InitEvent();
		
		// Order selection has no precondition; slBox is normalised first so it holds at least zero
		// when the command runs.
		RegisterButtonEvent(xzrkdBtn, 
				new ThrowingRunnable()
				{
					@Override
				    public void run()
				    {
				        resetQtyIfInvalid();
				        ExecuteCommand("SelectEntry");
				    }
				});

		// Material selection needs an order first; with rkdBox empty it only shows the
		// title_warnrkd warning and stops.
		RegisterButtonEvent(xzwlbmBtn, 
				new ThrowingRunnable()
				{
					@Override
				    public void run()
				    {
				        showMessage("", false, 1);
				        if(StringUtil.isEmpty(rkdBox.getText().toString())) { 
							 showMessage(getString(AppResources.StringIds.
									 title_warnrkd),true,1);
							 return;
						 }
				        	
				        resetQtyIfInvalid();
				        ExecuteCommand("SelectEntryDet");
				    }
				});
		
		// The scan-end handlers chain the boxes: success in dcBox moves to zjrqBox, zjrqBox to
		// zjtmxlhBox, and zjtmxlhBox to slBox. Success in slBox moves back to zjtmxlhBox for the
		// next serial.
		RegisterTextBoxScanEnd(dcBox,
                new ThrowingRunnable()
                {
                    @Override
                    public void run() throws Exception
                    {
                    	checkDcCode();
                    }
                });

		RegisterTextBoxScanEnd(zjrqBox,
                new ThrowingRunnable()
                {
                    @Override
                    public void run() throws Exception
                    {
                    	scanContainerSn();
                    }
                });
		
		RegisterTextBoxScanEnd(zjtmxlhBox,
                new ThrowingRunnable()
                {
                    @Override
                    public void run() throws Exception
                    {
                    	scanSn();
                    }
                });
		
		RegisterTextBoxScanEnd(slBox,
                new ThrowingRunnable()
                {
                    @Override
                    public void run() throws Exception
                    {
                    	scanQty();
                    }
                });
		
		// Loading the last record goes through a yes/no dialog. The no branch is an empty
		// runnable, so declining leaves the screen unchanged.
		RegisterButtonEvent(jzzhjlBtn, 
				new ThrowingRunnable()
				{
					@Override
				    public void run()
				    {
				        AskYesNoDialog.show(UDF_SNLIST_COLLECTION.this,
				        					getString(AppResources.StringIds.
				        							title_xw),
											getString(AppResources.StringIds.
				        							title_sfjxjzjl),
				        					new ThrowingRunnable() {
												@Override
												public void run() throws Exception {
													loadLastRecord();
												}},
											new ThrowingRunnable() {
												@Override
												public void run() {}
				        					});
				    }
				});

		// Hides the message before clearInput so no result text from the previous record stays
		// visible.
		RegisterButtonEvent(clearBtn, 
				new ThrowingRunnable()
				{
					@Override
				    public void run()
				    {						        	
				        showMessage("",false,1);
				        clearInput();
				    }
				});
		
		RegisterButtonEvent(showCabinetTaskBtn, 
				new ThrowingRunnable()
				{
					@Override
				    public void run()
				    {						        	
				        ExecuteCommand("RFShowCabinetTaskList");
				    }
				});

		RegisterButtonEvent(saveBtn, 
				new ThrowingRunnable()
				{
					@Override
				    public void run() throws Exception
				    {
				        saveSnList();
				    }
				});

		// cjxxBtn and kssjBtn only normalise slBox and hand off to their named commands, with no
		// field checks.
		RegisterButtonEvent(cjxxBtn, 
				new ThrowingRunnable()
				{
					@Override
				    public void run()
				    {						        	
				        resetQtyIfInvalid();
				        ExecuteCommand("ShowRecord");
				    }
				});

		RegisterButtonEvent(kssjBtn, 
				new ThrowingRunnable()
				{
					@Override
				    public void run()
				    {						        	
				        resetQtyIfInvalid();
				        ExecuteCommand("ChangeToFastPutaway");
				    }
				});

		// Steps the cursor back one box; see focusByBox.
		RegisterButtonEvent(fhsybBtn, 
				new ThrowingRunnable()
				{
					@Override
				    public void run()
				    {	
				    	focusByBox();
				    }
				});
	}

	@Override
	protected void InitView() {		
		super.InitView();
		
		// Every handler in this class dereferences these fields, so each id must exist in the
		// layout that ConfigActivity sets.
		rkdBox = (EditText) findViewById(AppResources.ViewIds.rkdBox);
		xzrkdBtn = (Button) findViewById(AppResources.ViewIds.xzrkdBtn);;
		wlbmBox = (EditText) findViewById(AppResources.ViewIds.wlbmBox);;
		xzwlbmBtn = (Button) findViewById(AppResources.ViewIds.xzwlbmBtn);;
		dcBox = (EditText) findViewById(AppResources.ViewIds.dcBox);;
		zjrqBox = (EditText) findViewById(AppResources.ViewIds.zjrqBox);;
		zjtmxlhBox = (EditText) findViewById(AppResources.ViewIds.zjtmxlhBox);;
		slBox = (EditText) findViewById(AppResources.ViewIds.slBox);;
		sdslCheckBox = (CheckBox) findViewById(AppResources.ViewIds.sdsl_checkBox);;
		dynamicPanel = (LinearLayout) findViewById(AppResources.ViewIds.DynamicPanel);
		msgBox = (TextView) findViewById(AppResources.ViewIds.msgBox);;
		jzzhjlBtn = (Button) findViewById(AppResources.ViewIds.jzzhjlBtn);;
		clearBtn = (Button) findViewById(AppResources.ViewIds.clearBtn);;
		saveBtn = (Button) findViewById(AppResources.ViewIds.saveBtn);;
		cjxxBtn = (Button) findViewById(AppResources.ViewIds.cjxxBtn);;
		fhsybBtn = (Button) findViewById(AppResources.ViewIds.fhsybBtn);;
		kssjBtn = (Button) findViewById(AppResources.ViewIds.kssjBtn);;
		showCabinetTaskBtn = (Button) findViewById(AppResources.ViewIds.showCabinetTaskBtn);;
	}
	
	@Override
	protected void OnCreateCompleted() {		
		super.OnCreateCompleted();

		// Four boxes are made read-only, and the cursor starts on zjrqBox, the box whose scan runs
		// ScanContainerSN, rather than on dcBox.
		SetReadOnly(rkdBox);
		SetReadOnly(wlbmBox);
		SetReadOnly(zjtmxlhBox);
		SetReadOnly(slBox);
		MoveCursor(zjrqBox);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {		
		super.onActivityResult(requestCode, resultCode, data);

		// The result code, not the request code, picks the box that receives the returned
		// "return_entity" string. An empty string leaves the screen untouched.
		switch(resultCode) {
			case 1002:				
				if(!"".equals(data.getStringExtra("return_entity").toString())) {
					// A newly returned order first discards everything collected so far through
					// clearInput. selectOrder then runs AfterSelectEntry for it.
					clearInput();
					rkdBox.setText(data.getStringExtra("return_entity").toString());

					try {
						selectOrder();
					} catch (Exception e) {
						showMessage(e.getMessage(),true,1);
						HideProgressBar();
					}
				}

				break;
				
			case 1019:				
				if(!"".equals(data.getStringExtra("return_entity").toString())) {					
					wlbmBox.setText(data.getStringExtra("return_entity").toString());
				}

				break;
				
			default:
				break;
		}
	}
	
	/**
	 * Normalises slBox so that an empty box or any value at or below zero becomes "0", while
	 * positive values stay as typed. For example, "" and "-2" both become "0", and "3.5" is kept.
	 */
	private void resetQtyIfInvalid() {
		if(StringUtil.isEmpty(slBox.getText().toString()) ||
			new BigDecimal(slBox.getText().toString()).compareTo(
					 new BigDecimal(0)) <= 0) slBox.setText("0");
	}

    // type > 0 shows the message in the error colour
    private void showMessage(String msg, Boolean visible, int type) {
		if (visible) {
			msgBox.setVisibility(View.VISIBLE);
			msgBox.setText(msg);

			// Any positive type uses opaque red. Type 0 selects the other colour, which the
			// handlers pass for success results.
			if (type > 0) msgBox.setTextColor(0xFFFF0000);
			else msgBox.setTextColor(0xFF00688B);
		} else {
			// Hiding also blanks the text, so each handler's opening showMessage("", false, 1)
			// wipes the previous result.
			msgBox.setVisibility(View.INVISIBLE);
			msgBox.setText("");
		}
	}
    
    /**
     * Sends AfterSelectEntry for the order in rkdBox. On failure the returned task is still
     * adopted, but rkdBox is then blanked, so saveSnList refuses to run until another order is
     * chosen.
     */
    private void selectOrder() throws Exception {
    	showMessage("",false,1);
	
    	if(StringUtil.isEmpty(rkdBox.getText().toString())) {
			 showMessage(getString(AppResources.StringIds.
					 title_warnrkd),true,1);
			 return;
		 }

		resetQtyIfInvalid();
		ShowProgressBar();

		AutoViewToEntity();
		
		// The first argument names this screen's command set and the second the command. All
		// follow-up work, including hiding the progress bar, is done in the callback.
		ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_SNLIST_COLLECTION", "AfterSelectEntry", EntityTask,
				new ClientCallback() {

					@Override
					public void onTaskResult(Task task, String result) {
						// Both branches adopt the returned task, so whatever the command put into
						// the entity is shown even when it reports failure.
						if (task.getBoolControllResult()) {							
							showMessage(result,true,0);
							EntityTask = task;
							
							ReBindData();
							HideProgressBar();
						} else {							
							showMessage(result,true,1);
							EntityTask = task;
							
							ReBindData();
							
							rkdBox.setText("");
							HideProgressBar();
						}
					}

					@Override
					public void onError(String error) {
						showMessage(error,true,1);
						HideProgressBar();
					}
				});
    }
    
	/**
	 * Requires a value in dcBox, showing title_warndc otherwise, and sends CheckDC. On success the
	 * cursor goes to zjrqBox and dcBox is made editable; on failure the cursor stays where it was.
	 */
	private void checkDcCode() throws Exception {
		showMessage("",false,1);
	
		if(StringUtil.isEmpty(dcBox.getText().toString())) {
			 showMessage(getString(AppResources.StringIds.
					 title_warndc),true,1);
			 return;
		 } 
		
		resetQtyIfInvalid();
		ShowProgressBar();
	
		AutoViewToEntity();
		ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_SNLIST_COLLECTION", "CheckDC", EntityTask,
				new ClientCallback() {
					@Override
					public void onTaskResult(Task task, String result) {
						if (task.getBoolControllResult()) {							
							showMessage(result,true,0);
							EntityTask = task;
							
							ReBindData();	
							MoveCursor(zjrqBox);
	                        SetEditable(dcBox);
	                        HideProgressBar();
						} else {							
							showMessage(result,true,1);
							EntityTask = task;
							
							ReBindData();	
							HideProgressBar();
						}
					}			

					@Override
					public void onError(String error) {
						showMessage(error,true,1);
						HideProgressBar();
					}
				});
	}

	/**
	 * Sends ScanContainerSN with whatever zjrqBox holds. On success the cursor moves on to
	 * zjtmxlhBox for ScanSN.
	 */
	private void scanContainerSn() throws Exception {
        showMessage("", false, 1);

        resetQtyIfInvalid();
        ShowProgressBar();

        AutoViewToEntity();
        
		ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_SNLIST_COLLECTION", "ScanContainerSN", EntityTask,
				new ClientCallback() {

					@Override
					public void onTaskResult(Task task, String result) {
						if (task.getBoolControllResult()) {							
							showMessage(result,true,0);
							EntityTask = task;
							
							ReBindData();
							MoveCursor(zjtmxlhBox);
							HideProgressBar();
						} else {							
							showMessage(result,true,1);
							EntityTask = task;
							
							ReBindData();
							HideProgressBar();
						}
					}

					@Override
					public void onError(String error) {
						showMessage(error,true,1);
						HideProgressBar();
					}
				});
    }
    
	/**
	 * Requires a value in zjtmxlhBox, showing title_warnzjtmxlh otherwise, and sends ScanSN.
	 */
	private void scanSn() throws Exception {
    	showMessage("",false,1);
    
        if(StringUtil.isEmpty(zjtmxlhBox.getText().toString())) { 
			 showMessage(getString(AppResources.StringIds.
					 title_warnzjtmxlh),true,1);
			 return;
		 } 
        
        resetQtyIfInvalid();
        ShowProgressBar();
    
        AutoViewToEntity();
		ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_SNLIST_COLLECTION", "ScanSN", EntityTask,
				new ClientCallback() {

					@Override
					public void onTaskResult(Task task, String result) {
						if (task.getBoolControllResult()) {							
							showMessage(result,true,0);
							EntityTask = task;
							
							ReBindData();
							MoveCursor(slBox);						
							HideProgressBar();
							
							// The returned entity's UDF_FOCUS decides the next step. "STOCK_SN"
							// empties both scan boxes and restarts at zjrqBox, overriding the
							// earlier move to slBox.
							if("STOCK_SN".equals(((android.app.domain.entry.UDF_SNLIST_COLLECTION) EntityTask.getEntity()).getUDF_FOCUS())){
								zjrqBox.setText("");
								zjtmxlhBox.setText("");
								MoveCursor(zjrqBox);
							}else{
								// Otherwise, when sdslCheckBox is ticked and slBox already holds a
								// positive quantity, ScanQty follows at once. For example, ticked
								// with slBox "2" records the quantity immediately, while slBox "0"
								// leaves the cursor waiting in slBox.
								if(sdslCheckBox.isChecked() &&
										!StringUtil.isEmpty(slBox.getText().toString()) &&
										new BigDecimal(slBox.getText().toString()).compareTo(new BigDecimal(0)) > 0) 
								{						
									try {
										scanQty();
									} catch (Exception e) {
										showMessage(e.getMessage(),true,1);
										HideProgressBar();
									}
								}								
							}

						} else {							
							showMessage(result,true,1);
							EntityTask = task;
							
							ReBindData();
							HideProgressBar();
						}
					}

					@Override
					public void onError(String error) {
						showMessage(error,true,1);
						HideProgressBar();
					}
				});
	}

	/**
	 * Refuses an empty or non-positive quantity with title_warnsl instead of normalising it, then
	 * sends ScanQty.
	 */
	private void scanQty() throws Exception {
		showMessage("",false,1);
		
		if(StringUtil.isEmpty(slBox.getText().toString()) ||
				 new BigDecimal(slBox.getText().toString()).compareTo(new BigDecimal(0)) <= 0) { 
			 showMessage(getString(AppResources.StringIds.
					 title_warnsl),true,1);
			 return;
		 }

		resetQtyIfInvalid();
	    ShowProgressBar();
	
	    AutoViewToEntity();
		ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_SNLIST_COLLECTION", "ScanQty", EntityTask,
				new ClientCallback() {

					@Override
					public void onTaskResult(Task task, String result) {
						if (task.getBoolControllResult()) {							
							showMessage(result,true,0);
							EntityTask = task;
							
							ReBindData();
							// After a quantity is recorded, the serial box is emptied and focused
							// for the next serial. slBox returns to "0" unless sdslCheckBox keeps
							// the quantity for reuse.
							MoveCursor(zjtmxlhBox);
							zjtmxlhBox.setText("");						
							
							if(!sdslCheckBox.isChecked()){
								slBox.setText("0");
							}
							
							// The first successful ScanQty disables xzrkdBtn; the flag prevents
							// repeated disabling until clearInput resets it.
							if(isXzrkdBtnEnable){
                                xzrkdBtn.setEnabled(false);
                                isXzrkdBtnEnable = false;
                            }
							
							HideProgressBar();
						} else {												
							showMessage(result,true,1);
							EntityTask = task;
							
							ReBindData();	
							HideProgressBar();
						}
					}
						
					@Override
					public void onError(String error) {
						showMessage(error,true,1);
						HideProgressBar();
					}
				});
    }

	/**
	 * Requires an order in rkdBox and sends SNListSave. Success starts a fresh record through
	 * clearInput and plays the title_sound_suc sound; failure rebinds the returned data and plays
	 * title_sound_err.
	 */
	private void saveSnList() throws Exception {
		showMessage("", false, 1);

		if(StringUtil.isEmpty(rkdBox.getText().toString())) { 
			showMessage(getString(AppResources.StringIds.
					 title_warnrkd),true,1);
			 return;
		}

		resetQtyIfInvalid();
	    ShowProgressBar();
	
	    AutoViewToEntity();
		ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_SNLIST_COLLECTION", "SNListSave", EntityTask,
				new ClientCallback() {

					@Override
					public void onTaskResult(Task task, String result) {
						if (task.getBoolControllResult()) {							
							showMessage(result,true,0);
							EntityTask = task;
							
							// clearInput replaces the entity just adopted, so nothing from the
							// saved record stays bound.
							clearInput();
							
							SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
							HideProgressBar();
						} else {
							showMessage(result,true,1);
							EntityTask = task;
							
							ReBindData();
							
							SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
							HideProgressBar();
						}
					}
					
					@Override
					public void onError(String error) {
						showMessage(error,true,1);
						HideProgressBar();
					}
				});
	}
	
	/**
	 * Resets the screen by installing a new domain entity and rebinding. It then puts the cursor
	 * on zjrqBox and makes dcBox editable, and re-enables xzrkdBtn if a scan or load had disabled
	 * it.
	 */
	private void clearInput() {		
		android.app.domain.entry.UDF_SNLIST_COLLECTION entity = new android.app.domain.entry.UDF_SNLIST_COLLECTION();
		// Carries the checkbox state into the new entity, so the quantity lock survives a clear or
		// a save.
		entity.setUDF_LOCK_QTY(sdslCheckBox.isChecked());
		EntityTask.setEntity(entity);
		ReBindData();

		MoveCursor(zjrqBox);
        SetEditable(dcBox);
        
        if(!isXzrkdBtnEnable){
            xzrkdBtn.setEnabled(true);
            isXzrkdBtnEnable = true;
        }
	}

	/**
	 * Sends LoadLastRecord. Success rebinds to the returned record, restarts scanning at zjrqBox
	 * and disables xzrkdBtn just as a successful ScanQty does.
	 */
	private void loadLastRecord() throws Exception {
		showMessage("", false, 1);

		resetQtyIfInvalid();
	    ShowProgressBar();
	
	    AutoViewToEntity();
		ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_SNLIST_COLLECTION", "LoadLastRecord", EntityTask,
				new ClientCallback() {

					@Override
					public void onTaskResult(Task task, String result) {
						if (task.getBoolControllResult()) {							
							showMessage(result,true,0);
							EntityTask = task;
							
							ReBindData();

							MoveCursor(zjrqBox);
							SetEditable(dcBox);

							if(isXzrkdBtnEnable){
								xzrkdBtn.setEnabled(false);
								isXzrkdBtnEnable = false;
							}

							HideProgressBar();
						} else {
							showMessage(result,true,1);
							EntityTask = task;
							
							ReBindData();
							HideProgressBar();
						}
					}
					
					@Override
					public void onError(String error) {
						showMessage(error,true,1);
						HideProgressBar();
					}
				});
	}

	/**
	 * Moves the cursor one box backwards along the scan order: slBox to zjtmxlhBox, zjtmxlhBox to
	 * zjrqBox, and zjrqBox to dcBox. With no current box, or with any other box focused, it does
	 * nothing.
	 */
	private void focusByBox() {
		if (CurrentBox == null) return;

		if (AppResources.ViewIds.slBox == CurrentBox.getId()) {
			MoveCursor(zjtmxlhBox);
		} else if (AppResources.ViewIds.zjtmxlhBox == CurrentBox.getId()) {
			MoveCursor(zjrqBox);
		} else if (AppResources.ViewIds.zjrqBox == CurrentBox.getId()) {
			MoveCursor(dcBox);
		}
	}

 }

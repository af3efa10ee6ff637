/*
 * Runs a put-away scanning screen where the operator fills in a document number, a material code,
 * a put-away SN, a location and a quantity, one after another. Each scan sends one named command
 * through ClientInvoker with the shared EntityTask. The callback then adopts the returned task,
 * rebinds the view and moves focus to the next box. The entity's UDF_FOCUS, UDF_LOCK_QTY and
 * UDF_FINISH values decide the next box, whether the quantity resets and whether the success sound
 * plays. The two keep-checkboxes chain scans, so one scan can carry through to the next step
 * automatically. Finish and Unfinish blank the entity on success, and picker screens report back
 * through onActivityResult.
 */
package android.app.ui.nbjl.entry;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.nbjl.entry.UDF_ENTRY_PUTAWAY_MATERAIL_SELMAT;
import android.app.ui.AppResources;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
import android.content.Intent;
import android.framework.activity.BaseActivity;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.util.StringUtil;
import android.framework.tasks.Task;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;

/**
 * Holds no scan state of its own apart from the view fields. All entity data lives in the
 * EntityTask field, which every successful or failed callback replaces before rebinding.
 */
public class UDF_ENTRY_PUTAWAY_MATERIAL_SELMATEdit extends BaseActivity {
	/**
	 * These view fields stay null until InitView assigns them, so no scan, event or focus method
	 * may run before InitView.
	 */
	EditText docNoBox;
	Button selectDocButton;
	Button selectMaterialButton;
	EditText materialCodeBox;
	EditText putAwaySnBox;
	EditText locationCodeBox;
	CheckBox keepLocationCheckBox;
	EditText qtyBox;
	LinearLayout dynamicPanel;
	TextView messageView;
	CheckBox keepQtyCheckBox;
	Button clearButton;
	Button returnButton;
	Button finishButton;
	Button cancelFinishButton;
	Button snInfoButton;
	Button detailInfoButton;
	/**
	 * Sends ScanDoc for the typed document number, and sends nothing if the box is empty. On
	 * success focus moves to putAwaySnBox. On failure the returned task is still adopted and
	 * rebound, and the document box is emptied so the next scan starts clean.
	 */
	private  void scanDocument()  throws Exception {
		showMessage("", false,1);
		if (StringUtil.isEmpty((docNoBox.getText().toString()))){
			showMessage(getString(AppResources.StringIds.title_warndh),true,1);
		}
		else{
			ShowProgressBar();
			AutoViewToEntity();
				// The result comes through the callback rather than as a return value. Every
				// branch, including onError, must therefore call HideProgressBar, or the progress
				// bar shown above stays up.
				ClientInvoker.executeCommandWithTask(UDF_ENTRY_PUTAWAY_MATERIAL_SELMATEdit.class.getName(),"ScanDoc",EntityTask,new ClientCallback(){
				@Override
				public void onTaskResult(Task task, String expandMessage) {
				if(task.getBoolControllResult()){
				 	showMessage(expandMessage,true, 0);
				 	// EntityTask is replaced before ReBindData so the view is rebuilt from the
				 	// entity the server returned, not the one that was sent.
				 	EntityTask=task;
				 	ReBindData();
					MoveCursor(putAwaySnBox);
					HideProgressBar();
				}
				else{
				 	 showMessage(expandMessage,true, 1);
				 	EntityTask=task;
				 	ReBindData();
					docNoBox.setText("");
					HideProgressBar();
				 }
				}
				@Override
				public void onError(String message) {
				 	showMessage(message,true, 1);
					HideProgressBar();
				}
				});
		}
	}

	// level > 0 shows the message as a warning (red)
	private  void showMessage(String message, Boolean isVisible,int level){
		// When isVisible is false the message is hidden and emptied, and level is ignored; callers
		// still pass 1 only to fill the argument. When visible, level 0 uses the blue
		// rgb(0,104,139).
		if (isVisible) {
			messageView.setVisibility(View.VISIBLE);
			messageView.setText(message);
			if (level > 0) {
				messageView.setTextColor(Color.RED);
			} else {
				messageView.setTextColor(Color.rgb(0, 104, 139));
			}
		} else {
			messageView.setVisibility(View.INVISIBLE);
			messageView.setText("");
		}
	}

	/**
	 * Sends ScanPutAwaySn, and an empty SN box only shows a warning. On failure the SN text is
	 * kept so it can be corrected. On success focus moves to the location box.
	 */
	private  void scanPutAwaySn()  throws Exception {
		showMessage("", false,1);
		if (StringUtil.isEmpty((putAwaySnBox.getText().toString()))){
			showMessage(getString(AppResources.StringIds.title_warnsjtm),true,1);
		}
		else{
			ShowProgressBar();
			AutoViewToEntity();
				ClientInvoker.executeCommandWithTask(UDF_ENTRY_PUTAWAY_MATERIAL_SELMATEdit.class.getName(),"ScanPutAwaySn",EntityTask,new ClientCallback(){
				@Override
				public void onTaskResult(Task task, String expandMessage) {
				if(task.getBoolControllResult()){
				 	showMessage(expandMessage,true, 0);
				 	EntityTask=task;
				 	ReBindData();
					MoveCursor(locationCodeBox);
					HideProgressBar();
					// When the operator keeps the location and the box still holds one,
					// scanLocation runs straight away with that kept value, so one SN scan also
					// completes the location step. It runs after HideProgressBar because
					// scanLocation shows its own bar.
					if(keepLocationCheckBox.isChecked()&&!StringUtil.isEmpty(locationCodeBox.getText().toString() )){
						try{
							scanLocation();
						}catch(Exception ex){
						}

					}
				}
				else{
				 	 showMessage(expandMessage,true, 1);
				 	EntityTask=task;
				 	ReBindData();
					HideProgressBar();
				 }
				}
				@Override
				public void onError(String message) {
				 	showMessage(message,true, 1);
					HideProgressBar();
				}
				});
		}
	}

	/**
	 * Sends ScanLocationCode for the location box. On success the server's UDF_FOCUS picks the
	 * next step. Every failure plays the error sound, while onError does not.
	 */
	private  void scanLocation()  throws Exception {
		showMessage("", false,1);
		if (StringUtil.isEmpty((locationCodeBox.getText().toString()))){
			showMessage(getString(AppResources.StringIds.title_warnkwtm),true,1);
		}
		else{
			ShowProgressBar();
			AutoViewToEntity();
				ClientInvoker.executeCommandWithTask(UDF_ENTRY_PUTAWAY_MATERIAL_SELMATEdit.class.getName(),"ScanLocationCode",EntityTask,new ClientCallback(){
				@Override
				public void onTaskResult(Task task, String expandMessage) {
				if(task.getBoolControllResult()){
				 	showMessage(expandMessage,true, 0);
				 	EntityTask=task;
				 	ReBindData();
					UDF_ENTRY_PUTAWAY_MATERAIL_SELMAT entity=(UDF_ENTRY_PUTAWAY_MATERAIL_SELMAT)EntityTask.getEntity();
					// "QTY" just waits in the quantity box. "STOCK_SN" treats the line as complete
					// and resets for the next SN. Any other value, null included, goes to the
					// quantity box and, if keepQtyCheckBox is checked, runs scanQty with the kept
					// amount. Example: with focus null and keep-quantity checked holding "5",
					// ScanPutAwayQty is sent at once.
					if("QTY".equals(entity.getUDF_FOCUS())){
						MoveCursor(qtyBox);
					}else if("STOCK_SN".equals(entity.getUDF_FOCUS())){
						putAwaySnBox.setText("");
						if(!keepLocationCheckBox.isChecked()){
							locationCodeBox.setText("");
						}
						// The quantity resets to "0" only when the server has not locked it. With
						// UDF_LOCK_QTY true, the old amount stays for the next SN.
						if(!entity.getUDF_LOCK_QTY()){
							qtyBox.setText("0");
						}
						MoveCursor(putAwaySnBox);
					}
					else{
						MoveCursor(qtyBox);
						if(keepQtyCheckBox.isChecked()){
							try{
								scanQty();
							}catch(Exception ex){
							}
						}
					}
					// UDF_FOCUS is cleared after the branch is chosen, so the local entity no
					// longer carries this step's focus value.
					entity.setUDF_FOCUS(null);
					// The success sound plays only when the server marks the work finished with
					// "Y". An ordinary successful location scan stays silent.
					if("Y".equals(entity.getUDF_FINISH())){
						SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
					}
					HideProgressBar();
				}
				else{
				 	 showMessage(expandMessage,true, 1);
				 	EntityTask=task;
				 	ReBindData();
					SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
					HideProgressBar();
				 }
				}
				@Override
				public void onError(String message) {
				 	showMessage(message,true, 1);
					HideProgressBar();
				}
				});
		}
	}

	/**
	 * Rejects an empty or non-positive amount. For example, "0" and "-2" show the warning, while
	 * "3.5" is sent. Text that is not a number makes new BigDecimal throw NumberFormatException,
	 * which leaves this method before any command is sent.
	 */
	private  void scanQty()  throws Exception {
		showMessage("", false,1);
		if (StringUtil.isEmpty((qtyBox.getText().toString())) ||(new BigDecimal(qtyBox.getText().toString()).compareTo(new BigDecimal(0)) <= 0)){
			showMessage(getString(AppResources.StringIds.title_warnsjsl),true,1);
		}
		else{
			ShowProgressBar();
			AutoViewToEntity();
				ClientInvoker.executeCommandWithTask(UDF_ENTRY_PUTAWAY_MATERIAL_SELMATEdit.class.getName(),"ScanPutAwayQty",EntityTask,new ClientCallback(){
				@Override
				public void onTaskResult(Task task, String expandMessage) {
				if(task.getBoolControllResult()){
				 	showMessage(expandMessage,true, 0);
				 	EntityTask=task;
				 	ReBindData();
					UDF_ENTRY_PUTAWAY_MATERAIL_SELMAT entity=(UDF_ENTRY_PUTAWAY_MATERAIL_SELMAT)EntityTask.getEntity();
					// A successful quantity scan resets the same way as the STOCK_SN branch of
					// scanLocation. The SN is cleared, the location is cleared unless kept, and
					// the quantity goes to "0" unless locked. Focus then returns to the SN box.
					putAwaySnBox.setText("");
					if(!keepLocationCheckBox.isChecked()){
						locationCodeBox.setText("");
					}
					if(!entity.getUDF_LOCK_QTY()){
						qtyBox.setText("0");
					}
					MoveCursor(putAwaySnBox);
					if("Y".equals(entity.getUDF_FINISH())){
						SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
					}
					HideProgressBar();
				}
				else{
				 	 showMessage(expandMessage,true, 1);
				 	EntityTask=task;
				 	ReBindData();
					SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
					HideProgressBar();
				 }
				}
				@Override
				public void onError(String message) {
				 	showMessage(message,true, 1);
					HideProgressBar();
				}
				});
		}
	}

	/**
	 * Sends Finish for the current document, and needs a document number first. On success the
	 * screen is blanked through resetEntity. On failure the server's entity is rebound so the data
	 * stays on screen.
	 */
	private  void finishTask()  throws Exception {
		showMessage("", false,1);
		if (StringUtil.isEmpty((docNoBox.getText().toString()))){
			showMessage(getString(AppResources.StringIds.title_warndh),true,1);
		}
		else{
			ShowProgressBar();
			AutoViewToEntity();
				ClientInvoker.executeCommandWithTask(UDF_ENTRY_PUTAWAY_MATERIAL_SELMATEdit.class.getName(),"Finish",EntityTask,new ClientCallback(){
				@Override
				public void onTaskResult(Task task, String expandMessage) {
				if(task.getBoolControllResult()){
				 	showMessage(expandMessage,true, 0);
				 	EntityTask=task;
				 	// resetEntity runs after EntityTask takes the returned task, so the blank
				 	// entity is placed into the server's task rather than into the old one.
				 	resetEntity();
					SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
					HideProgressBar();
				}
				else{
				 	 showMessage(expandMessage,true, 1);
				 	EntityTask=task;
				 	ReBindData();
					SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
					HideProgressBar();
				 }
				}
				@Override
				public void onError(String message) {
				 	showMessage(message,true, 1);
					HideProgressBar();
				}
				});
		}
	}

	/**
	 * Follows the same flow as finishTask but sends Unfinish, with the same reset on success and
	 * the same rebind on failure.
	 */
	private  void unfinishTask()  throws Exception {
		showMessage("", false,1);
		if (StringUtil.isEmpty((docNoBox.getText().toString()))){
			showMessage(getString(AppResources.StringIds.title_warndh),true,1);
		}
		else{
			ShowProgressBar();
			AutoViewToEntity();
				ClientInvoker.executeCommandWithTask(UDF_ENTRY_PUTAWAY_MATERIAL_SELMATEdit.class.getName(),"Unfinish",EntityTask,new ClientCallback(){
				@Override
				public void onTaskResult(Task task, String expandMessage) {
				if(task.getBoolControllResult()){
				 	showMessage(expandMessage,true, 0);
				 	EntityTask=task;
				 	resetEntity();
					SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
					HideProgressBar();
				}
				else{
				 	 showMessage(expandMessage,true, 1);
				 	EntityTask=task;
				 	ReBindData();
					SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
					HideProgressBar();
				 }
				}
				@Override
				public void onError(String message) {
				 	showMessage(message,true, 1);
					HideProgressBar();
				}
				});
		}
	}

	/**
	 * Unlike the other scans, the material box is not checked for emptiness, so whatever it holds,
	 * blank included, is sent with ScanItemCode and the server judges it. On success focus moves
	 * to the SN box through the two-argument MoveCursor.
	 */
	private  void scanItem()  throws Exception {
		showMessage("", false,1);
			ShowProgressBar();
			AutoViewToEntity();
				ClientInvoker.executeCommandWithTask(UDF_ENTRY_PUTAWAY_MATERIAL_SELMATEdit.class.getName(),"ScanItemCode",EntityTask,new ClientCallback(){
				@Override
				public void onTaskResult(Task task, String expandMessage) {
				if(task.getBoolControllResult()){
				 	showMessage(expandMessage,true, 0);
				 	EntityTask=task;
				 	ReBindData();
					MoveCursor(putAwaySnBox,false);
					HideProgressBar();
				}
				else{
				 	 showMessage(expandMessage,true, 1);
				 	EntityTask=task;
				 	ReBindData();
					HideProgressBar();
				 }
				}
				@Override
				public void onError(String message) {
				 	showMessage(message,true, 1);
					HideProgressBar();
				}
				});
	}

	/**
	 * Puts a new empty entity into the current EntityTask, rebinds the view from it and sends
	 * focus back to the document box. EntityTask must already be set.
	 */
	private void resetEntity() {
		UDF_ENTRY_PUTAWAY_MATERAIL_SELMAT entity=new UDF_ENTRY_PUTAWAY_MATERAIL_SELMAT();
		EntityTask.setEntity(entity);
		ReBindData();
		MoveCursor(docNoBox);
	}

	// steps the cursor back to the previous input box
	private void moveCursorToCurrentBox(){
		// Steps focus one box back in the order document, material, SN, location, quantity, and
		// resets the box being left. Quantity is reset to "0" unless kept, and location is cleared
		// unless kept. The SN and material boxes are always cleared. Example: focus in the
		// location box with keep-location unchecked moves focus to the SN box and empties the
		// location. With CurrentBox null, or in the document box, nothing happens.
		if(CurrentBox!=null){
			if(AppResources.ViewIds.sjslBox== CurrentBox.getId()){
				MoveCursor(locationCodeBox);
				if(!keepQtyCheckBox.isChecked()){
					qtyBox.setText("0");
				}
			}
			else if(AppResources.ViewIds.kwtmBox== CurrentBox.getId()){
				MoveCursor(putAwaySnBox);
				if(!keepLocationCheckBox.isChecked()){
					locationCodeBox.setText("");
				}
			} else if(AppResources.ViewIds.sjtmBox== CurrentBox.getId()){
				MoveCursor(materialCodeBox);
				putAwaySnBox.setText("");
			}else if(AppResources.ViewIds.wlbmBox== CurrentBox.getId()){
				MoveCursor(docNoBox,false);
				materialCodeBox.setText("");
			}
		}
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
		setContentView(AppResources.LayoutIds.activity_udf_entry_putaway_material_selmatedit);
	}

	@Override
	protected void DataBind() throws FrameworkException {
		super.DataBind();
		UDF_ENTRY_PUTAWAY_MATERAIL_SELMAT entity=(UDF_ENTRY_PUTAWAY_MATERAIL_SELMAT)EntityTask.getEntity();
		DynamicPanel.fillPanel(this,entity.getUDF_TIP_LIST(),dynamicPanel,0, 0);
	}

	@Override
	protected void InitEvent() {
		super.InitEvent();
			  RegisterTextBoxScanEnd(docNoBox,new ThrowingRunnable(){
				  @Override
				  public void run() throws Exception {
					  UDF_ENTRY_PUTAWAY_MATERIAL_SELMATEdit.this.scanDocument();
				  }

			  });
			  RegisterButtonEvent(selectDocButton, new ThrowingRunnable() {
				  @Override
				  public void run() {
					  UDF_ENTRY_PUTAWAY_MATERIAL_SELMATEdit.this.ExecuteCommand("QryDocSelect");
				  }
			  });
			  RegisterButtonEvent(selectMaterialButton, new ThrowingRunnable() {
				  @Override
				  public void run() {
					  UDF_ENTRY_PUTAWAY_MATERIAL_SELMATEdit.this.ExecuteCommand("QryDocMatSelect");
				  }
			  });
			  RegisterTextBoxScanEnd(putAwaySnBox,new ThrowingRunnable(){
				  @Override
				  public void run() throws Exception {
					  UDF_ENTRY_PUTAWAY_MATERIAL_SELMATEdit.this.scanPutAwaySn();
				  }

			  });
			  RegisterTextBoxScanEnd(locationCodeBox,new ThrowingRunnable(){
				  @Override
				  public void run() throws Exception {
					  UDF_ENTRY_PUTAWAY_MATERIAL_SELMATEdit.this.scanLocation();
				  }

			  });
			  RegisterTextBoxScanEnd(qtyBox,new ThrowingRunnable(){
				  @Override
				  public void run() throws Exception {
					  UDF_ENTRY_PUTAWAY_MATERIAL_SELMATEdit.this.scanQty();
				  }

			  });
			  RegisterTextBoxScanEnd(materialCodeBox,new ThrowingRunnable(){
				  @Override
				  public void run() throws Exception {
					  UDF_ENTRY_PUTAWAY_MATERIAL_SELMATEdit.this.scanItem();
				  }

			  });
			  // The message is hidden before the reset, so no text from an earlier scan stays over
			  // the blank form.
			  RegisterButtonEvent(clearButton, new ThrowingRunnable() {
				  @Override
				  public void run() {
					  UDF_ENTRY_PUTAWAY_MATERIAL_SELMATEdit.this.showMessage("", false,1);
					  UDF_ENTRY_PUTAWAY_MATERIAL_SELMATEdit.this.resetEntity();
				  }
			  });
			  // Does not leave the screen; it steps focus back one box through
			  // moveCursorToCurrentBox.
			  RegisterButtonEvent(returnButton, new ThrowingRunnable() {
				  @Override
				  public void run() {
					  UDF_ENTRY_PUTAWAY_MATERIAL_SELMATEdit.this.moveCursorToCurrentBox();
				  }
			  });
			  RegisterButtonEvent(finishButton, new ThrowingRunnable() {
				  @Override
				  public void run() throws Exception {
					  UDF_ENTRY_PUTAWAY_MATERIAL_SELMATEdit.this.finishTask();
				  }
			  });
			  RegisterButtonEvent(cancelFinishButton, new ThrowingRunnable() {
				  @Override
				  public void run() throws Exception {
					  UDF_ENTRY_PUTAWAY_MATERIAL_SELMATEdit.this.unfinishTask();
				  }
			  });
			  RegisterButtonEvent(snInfoButton, new ThrowingRunnable() {
				  @Override
				  public void run() {
					  UDF_ENTRY_PUTAWAY_MATERIAL_SELMATEdit.this.ExecuteCommand("ShowSnInfo");
				  }
			  });
			  RegisterButtonEvent(detailInfoButton, new ThrowingRunnable() {
				  @Override
				  public void run() {
					  UDF_ENTRY_PUTAWAY_MATERIAL_SELMATEdit.this.ExecuteCommand("ShowDetInfo");
				  }
			  });

	}

	@Override
	protected void InitView() {
		super.InitView();
		docNoBox=(EditText)findViewById(AppResources.ViewIds.dhBox);
		selectDocButton=(Button)findViewById(AppResources.ViewIds.xzBtn);
		selectMaterialButton=(Button)findViewById(AppResources.ViewIds.xzwlBtn);
		materialCodeBox=(EditText)findViewById(AppResources.ViewIds.wlbmBox);
		locationCodeBox=(EditText)findViewById(AppResources.ViewIds.kwtmBox);
		putAwaySnBox=(EditText)findViewById(AppResources.ViewIds.sjtmBox);
		locationCodeBox=(EditText)findViewById(AppResources.ViewIds.kwtmBox);
		keepLocationCheckBox=(CheckBox)findViewById(AppResources.ViewIds.sdkw_checkBox);
		qtyBox=(EditText)findViewById(AppResources.ViewIds.sjslBox);
		dynamicPanel=(LinearLayout)findViewById(AppResources.ViewIds.DynamicPanel);
		messageView=(TextView)findViewById(AppResources.ViewIds.msgBox);
		clearButton=(Button)findViewById(AppResources.ViewIds.clearBtn);
		returnButton=(Button)findViewById(AppResources.ViewIds.fhsybBtn);
		finishButton=(Button)findViewById(AppResources.ViewIds.wcBtn);
		cancelFinishButton=(Button)findViewById(AppResources.ViewIds.qxwcBtn);
		snInfoButton=(Button)findViewById(AppResources.ViewIds.tmxxBtn);
		detailInfoButton=(Button)findViewById(AppResources.ViewIds.mxxxBtn);
		keepQtyCheckBox=(CheckBox)findViewById(AppResources.ViewIds.sdsl_checkBox);
	}

	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();
		SetReadOnly(putAwaySnBox);
		SetReadOnly(locationCodeBox);
		SetReadOnly(qtyBox);
		MoveCursor(docNoBox);
		if(!StringUtil.isEmpty(docNoBox.getText().toString())){
			MoveCursor(putAwaySnBox);
		}
	}

	@Override
	public void finish() {
		Intent data = new Intent();
		 
		setResult(1002, data);
		super.finish();
	}

	@Override
	protected void onActivityResult(int requesCode, int resultCode, Intent intent) {
		super.onActivityResult(requesCode, resultCode, intent);
 	 	switch (resultCode) {
		case 1002:
			if(!"".equals(intent.getStringExtra("return_entity").toString())){
			 	docNoBox.setText(intent.getStringExtra("return_entity").toString());
			 	MoveCursor(docNoBox);
				try{
					scanDocument();
				}catch(Exception ex){

				}
			}
			break;
		case 1017:
			if(!"".equals(intent.getStringExtra("return_entity").toString())){
			 	materialCodeBox.setText(intent.getStringExtra("return_entity").toString());
			 	MoveCursor(materialCodeBox);
				try{
					scanItem();
				}catch(Exception ex){

				}
			}
			break;
		 
		}
	}
	 

}

/*
 * Drives a step-by-step scan screen. The operator scans a location, then a container, picks a
 * document from a spinner, scans a barcode and then a quantity. Each step validates its box,
 * copies the views into the entity, sends a named command with the shared EntityTask through
 * ClientInvoker, and in the callback replaces EntityTask with the returned task, rebinds the
 * views, shows the message and moves the cursor. The returned entity's UDF_FOCUS value and the
 * task's next view decide which box comes next or whether a child activity opens. The child's
 * result codes bring control back into the barcode or quantity step.
 */
package android.app.ui.nbjl.delivery;

import android.app.Dialog;
import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.nbjl.delivery.UDF_CABINET_DELIVERY;
import android.app.ui.AppResources;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
import android.content.Intent;
import android.framework.adapter.SpinnerDataAdapter;
import android.framework.callback.ThrowingRunnable;
import android.framework.entity.EmptySentinel;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.framework.util.StringUtil;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * Every handler reads or replaces the inherited EntityTask, so the entity shown on screen is
 * always the one from the most recent callback or from resetEntity.
 */
public class UDF_CABINET_DELIVERY_Edit extends BaseActivity {
     
	/**
	 * The scan boxes are filled in order: location, container, target, barcode, quantity;
	 * focusCurrentBox walks the same chain backwards.
	 */
	EditText  locationBox;
	EditText  containerBox;
	/**
	 * Holds the document list; the placeholder entry with value "" means no document is chosen,
	 * and the barcode and quantity steps refuse to run while it is selected.
	 */
	Spinner orderSpinner;
    ImageButton orderSpinnerButton;
	EditText  barcodeBox;
	EditText  quantityBox;
	CheckBox lowLocationCheckBox;
	CheckBox palletNotFullCheckBox;
	LinearLayout dynamicPanel;
	TextView  messageView;
	EditText targetBox;
	
	Button finishButton;
	Button backButton;
	Button returnButton;
	Button distributeButton;
    Button clearButton;
    /**
     * Used only by showProgress and hideProgress around the document-selection command; the other
     * commands use ShowProgressBar and HideProgressBar instead.
     */
    Dialog progressDialog;

    // a positive value shows the message as an error (red)
    private void showMessage(String msg, Boolean showmsg, int stringlength) {
			// Hiding also empties the text, so the showMessage("",false,1) call at the start of
			// each handler clears the previous result before a new command runs.
			if(showmsg){
				messageView.setVisibility(View.VISIBLE);
				messageView.setText(msg);
				if(stringlength>0) {
					messageView.setTextColor(Color.RED);
				}else {
					// Callers pass 0 after a successful command, so success messages use this
					// fixed colour rather than red.
					messageView.setTextColor(0xFF00688B);
				}
			}else{
				messageView.setVisibility(View.INVISIBLE);
				messageView.setText("");
			}
	}
	
	/**
	 * Copies the entity's Y/N flags into the two check boxes; it runs from DataBind, so the boxes
	 * follow the entity whenever that binding runs.
	 */
	private void refreshCheckStates() {
		UDF_CABINET_DELIVERY entity = (UDF_CABINET_DELIVERY)EntityTask.getEntity();
		if("Y".equals(entity.getUDF_LOW_LOCATION_STATUS())) {
			lowLocationCheckBox.setChecked(true);
		}else {
			lowLocationCheckBox.setChecked(false);
		}
		// The pallet box is usable only when the field holds exactly "Y" or "N". Any other value,
		// including null, disables and unchecks it. A later saveCheckStates then writes "N" for
		// that unchecked box, so a null field becomes "N" on the next command.
		if("Y".equals(entity.getUDF_PALLET_IS_NOTFULL())) {
			palletNotFullCheckBox.setClickable(true);
			palletNotFullCheckBox.setFocusable(true);
			palletNotFullCheckBox.setEnabled(true);
			palletNotFullCheckBox.setChecked(true);
		}else if("N".equals(entity.getUDF_PALLET_IS_NOTFULL())) {
			palletNotFullCheckBox.setClickable(true);
			palletNotFullCheckBox.setFocusable(true);
			palletNotFullCheckBox.setEnabled(true);
			palletNotFullCheckBox.setChecked(false);
		}else {
			palletNotFullCheckBox.setClickable(false);
			palletNotFullCheckBox.setFocusable(false);
			palletNotFullCheckBox.setEnabled(false);
			palletNotFullCheckBox.setChecked(false);
		}
	}
	
	/**
	 * Writes the check boxes back as "Y"/"N" before a command is sent. It must run before
	 * AutoViewToEntity and the send, or the command would carry stale flags.
	 */
	private void saveCheckStates() {
		UDF_CABINET_DELIVERY entity = (UDF_CABINET_DELIVERY)EntityTask.getEntity();
		if(lowLocationCheckBox.isChecked()) {
			entity.setUDF_LOW_LOCATION_STATUS("Y");
		}else {
			entity.setUDF_LOW_LOCATION_STATUS("N");
		}
		if(palletNotFullCheckBox.isChecked()) {
			entity.setUDF_PALLET_IS_NOTFULL("Y");
		}else {
			entity.setUDF_PALLET_IS_NOTFULL("N");
		}
	}
	
	// moves the cursor back to the box before the current one
	private void focusCurrentBox() {
		// When no box has the focus nothing happens; the location box has no earlier box, so
		// returning from it also does nothing.
		if(CurrentBox != null) {
			if(AppResources.ViewIds.czslBox == CurrentBox.getId()){
				MoveCursor(barcodeBox);
				SetEditable(barcodeBox);
			}else if(AppResources.ViewIds.cztmBox == CurrentBox.getId()){
				MoveCursor(targetBox);
				SetEditable(targetBox);
			}else if(AppResources.ViewIds.mbrqBox == CurrentBox.getId()){
				MoveCursor(containerBox);
				SetEditable(containerBox);
			}else if(AppResources.ViewIds.rqhBox == CurrentBox.getId()){
				MoveCursor(locationBox);
				SetEditable(locationBox);
			}
		}
	}
	
	/**
	 * The first step. An empty location only shows a warning. Otherwise the
	 * RF_CABINET_SCAN_POSTION result replaces EntityTask, and success moves the cursor to the
	 * container box.
	 */
	private void onLocationScanned() throws Exception {
		showMessage("",false,1);
		if(StringUtil.isEmpty(locationBox.getText().toString())){
			showMessage(getString(AppResources.StringIds.title_warnwzm) ,true,1);
		}else{
			ShowProgressBar();
			AutoViewToEntity();
			ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.delivery.UDF_CABINET_DELIVERY_Edit","RF_CABINET_SCAN_POSTION",EntityTask, new ClientCallback(){
				public void onTaskResult(Task task, String msg) {
					if(task.getBoolControllResult()){
						showMessage(msg ,true,0);
						EntityTask = task;
						ReBindData();
						MoveCursor(containerBox);
						HideProgressBar();
					}else{
						showMessage(msg,true,1);
						EntityTask = task;
						ReBindData();
						HideProgressBar();
					}
				}
				public void onError(String error){
					showMessage(error,true,1);
					HideProgressBar();
				}
			});
		}
	}
	
	/**
	 * The second step. On success the document spinner is reloaded for the scanned container; on
	 * failure it goes back to the single placeholder entry, which blocks the barcode and quantity
	 * steps.
	 */
	private void onContainerScanned() throws Exception {
		showMessage("",false,1);
		if(StringUtil.isEmpty(containerBox.getText().toString())){
			showMessage(getString(AppResources.StringIds.title_warnrqh) ,true,1);
		}else{
			saveCheckStates();
			ShowProgressBar();
			AutoViewToEntity();
			ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.delivery.UDF_CABINET_DELIVERY_Edit","RF_CABINET_DELIVERY_SCAN_CONTAINER",EntityTask, new ClientCallback(){
				public void onTaskResult(Task task, String msg) {
					if(task.getBoolControllResult()){
						showMessage(msg ,true,0);
						EntityTask = task;
						ReBindData();
						MoveCursor(barcodeBox);
						
						UDF_CABINET_DELIVERY entity = (UDF_CABINET_DELIVERY)EntityTask.getEntity();
						HashMap<String,Object> filter = new HashMap<>();
						// The filter pairs the entity's document DID with its container SN, so the
						// list holds only documents for this container.
						filter.put("UDF_CABINET_DOC_DID", entity.getUDF_CABINET_DOC_DID());
						filter.put("UDF_CONTAINER_SN", entity.getUDF_CONTAINER_SN());
						Controller.bindSpinnerQuery(orderSpinner, "DDL_CABINET_DELIVERY_DOC", "TSD_NA", "TSD_VAL", filter, true, EmptySentinel.getInstance());
						SpinnerDataAdapter docspinner = (SpinnerDataAdapter) orderSpinner.getAdapter();
						// Reselects the entity's current UDF_DOC after reloading. If that value is
						// missing or not in the list, the exception is ignored and the adapter
						// keeps its own default selection.
						try {
							docspinner.setSelectedValue(entity.getUDF_DOC()); 
						}catch (Exception e) {
						}
						HideProgressBar();
					}else{
						showMessage(msg,true,1);
						EntityTask = task;
						ReBindData();
						Controller.bindSpinnerArray(orderSpinner, new String[] {""}, new String[] {""});
						HideProgressBar();
					}
				}
				public void onError(String error){
					showMessage(error,true,1);
					HideProgressBar();
				}
			});
		}
	}
	
	/**
	 * The third step. It needs both a selected document with a non-empty value and a scanned
	 * barcode before RF_CABINET_DELIVERY_SCAN_SN is sent.
	 */
	private void onBarcodeScanned() throws Exception {
		showMessage("",false,1);
		SpinnerDataAdapter docspinner = (SpinnerDataAdapter) orderSpinner.getAdapter();
		// Right after InitView, or after any reset, the adapter holds only the "" placeholder, so
		// this check fails and the warning is shown before any command is sent.
		if(docspinner == null || "".equals(docspinner.getSelectedValue().toString())) {
			showMessage(getString(AppResources.StringIds.title_warnczdj) ,true,1);
			return;
		}
		if(StringUtil.isEmpty(barcodeBox.getText().toString())){
			showMessage(getString(AppResources.StringIds.title_warncztm) ,true,1);
		}else{
			saveCheckStates();
			ShowProgressBar();
			AutoViewToEntity();
			ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.delivery.UDF_CABINET_DELIVERY_Edit","RF_CABINET_DELIVERY_SCAN_SN",EntityTask, new ClientCallback(){
				public void onTaskResult(Task task, String msg) {
					if(task.getBoolControllResult()){
						showMessage(msg ,true,0);
						EntityTask = task;
						ReBindData();
						// A non-empty next view means the result must continue in another screen,
						// so a child activity is opened instead of moving the cursor.
						if (task.getNextView()!=null&&task.getNextView().length()>0){
							// This one page ID is swapped for another before the child activity
							// opens; every other next view is used unchanged.
							if (task.getNextView().equals("android.app.ui.storage.StockSplit")){
								task.setNextView("android.app.ui.storage.StockSplit2");
							}
							
							// backtask carries the current command as its own command, and
							// childtask copies the current command and own command as backtask's
							// parent; the next object becomes backtask's entity.
							Task backtask = new Task();
							backtask.setOwnCommandName(task.getCommandName());
							backtask.setOwnCommandArgument(task.getCommandArgument());
							backtask.setOwnDesc(task.getCmdDesc());
							backtask.setCertificationId(task.getCertificationId());
							
							Task childtask = new Task();
							childtask.setCommandName(task.getCommandName());
							childtask.setCommandArgument(task.getCommandArgument());
							childtask.setOwnCommandName(task.getOwnCommandName());
							childtask.setOwnCommandArgument(task.getOwnCommandArgument());
							childtask.setTag(task.getTag());
							
							backtask.setParentTask(childtask);
							backtask.setPageID(task.getNextView());
							backtask.setEntity(task.getNextObject());
							
							// The navigation data is cleared on the kept task before
							// setEntityTask, so only backtask carries the page and object to open.
							// UDF_FOCUS is not reset on this path, so case 3006 in
							// onActivityResult can still read it when the child returns.
							task.setNextView("");
							task.setNextObject(null);
							
							setEntityTask(task);
							try {
								OpenNewActivity(backtask);
							}catch (Exception e) {
								
							}
							HideProgressBar();
						}else {
							UDF_CABINET_DELIVERY entity = (UDF_CABINET_DELIVERY)EntityTask.getEntity();
							// The returned UDF_FOCUS picks the next step. "CONTAINER" restarts at
							// the container box with an empty document list, "QTY" asks for a
							// quantity, and any other value stays on this container for another
							// barcode.
							if("CONTAINER".equals(entity.getUDF_FOCUS())) {
								MoveCursor(containerBox);
								Controller.bindSpinnerArray(orderSpinner, new String[] {""}, new String[] {""});
								HideProgressBar();
								SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
							}else if("QTY".equals(entity.getUDF_FOCUS())) {
								MoveCursor(quantityBox);
								HideProgressBar();
							}else {
								HideProgressBar();
								barcodeBox.setText("");
								
								// Resetting the printed flag to "" means a later 3006 result,
								// which checks only for "T", takes its quantity branch until the
								// flag is set again.
								entity.setUDF_PARENTSN_PRINTED("");
								HashMap<String,Object> filter = new HashMap<>();
								filter.put("UDF_CABINET_DOC_DID", entity.getUDF_CABINET_DOC_DID());
								filter.put("UDF_CONTAINER_SN", entity.getUDF_CONTAINER_SN());
								Controller.bindSpinnerQuery(orderSpinner, "DDL_CABINET_DELIVERY_DOC", "TSD_NA", "TSD_VAL", filter, true, EmptySentinel.getInstance());
								SpinnerDataAdapter docspinner = (SpinnerDataAdapter) orderSpinner.getAdapter();
								try {
									docspinner.setSelectedValue(entity.getUDF_DOC()); 
								}catch (Exception e) {
								}
								SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
							}
							// Focus is cleared once it has been acted on, so a later callback or
							// case 3006 does not act on the same value again.
							entity.setUDF_FOCUS(null);
						}
					}else{
						showMessage(msg,true,1);
						EntityTask = task;
						ReBindData();
						HideProgressBar();
					}
				}
				public void onError(String error){
					showMessage(error,true,1);
					HideProgressBar();
				}
			});
		}
	}
	
	/**
	 * The fourth step. It needs a selected document and a quantity greater than zero, then sends
	 * RF_CABINET_DELIVERY_SCAN_QTY; its next-view and focus handling matches the barcode step,
	 * except that "QTY" has no branch here.
	 */
	private void onQuantityScanned() throws Exception {
		showMessage("",false,1);
        SpinnerDataAdapter docspinner = (SpinnerDataAdapter) orderSpinner.getAdapter();
        if(docspinner == null || "".equals(docspinner.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnczdj) ,true,1);
            return;
        }
		// "0", "-1" or an empty box are rejected, while "2.5" passes. After a successful scan the
		// box is set to "0", so rescanning without a new quantity is rejected here.
		if(StringUtil.isEmpty(quantityBox.getText().toString()) || new BigDecimal(quantityBox.getText().toString()).compareTo(new BigDecimal(0)) <= 0){
			showMessage(getString(AppResources.StringIds.title_warnczsl) ,true,1);
		}else{
			saveCheckStates();
			ShowProgressBar();
			AutoViewToEntity();
			ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.delivery.UDF_CABINET_DELIVERY_Edit","RF_CABINET_DELIVERY_SCAN_QTY",EntityTask, new ClientCallback(){
				public void onTaskResult(Task task, String msg) {
					if(task.getBoolControllResult()){
						showMessage(msg ,true,0);
						EntityTask = task;
						ReBindData();
						UDF_CABINET_DELIVERY entity = (UDF_CABINET_DELIVERY)EntityTask.getEntity();
						if (task.getNextView()!=null&&task.getNextView().length()>0){
							Task backtask = new Task();
							backtask.setOwnCommandName(task.getCommandName());
							backtask.setOwnCommandArgument(task.getCommandArgument());
							backtask.setOwnDesc(task.getCmdDesc());
							backtask.setCertificationId(task.getCertificationId());
							
							Task childtask = new Task();
							childtask.setCommandName(task.getCommandName());
							childtask.setCommandArgument(task.getCommandArgument());
							childtask.setOwnCommandName(task.getOwnCommandName());
							childtask.setOwnCommandArgument(task.getOwnCommandArgument());
							childtask.setTag(task.getTag());
							
							backtask.setParentTask(childtask);
							backtask.setPageID(task.getNextView());
							backtask.setEntity(task.getNextObject());
							
							task.setNextView("");
							task.setNextObject(null);
							
							setEntityTask(task);
							try {
								OpenNewActivity(backtask);
							}catch (Exception e) {
								
							}
							HideProgressBar();
						}else if("CONTAINER".equals(entity.getUDF_FOCUS())) {
							MoveCursor(containerBox);
							Controller.bindSpinnerArray(orderSpinner, new String[] {""}, new String[] {""});
							HideProgressBar();
							SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
						}else {
							MoveCursor(barcodeBox);
							barcodeBox.setText("");
							// The quantity box is set to "0" rather than emptied, so the next
							// barcode scan starts with a quantity that the check above would
							// reject.
							quantityBox.setText("0");
							
							entity.setUDF_PARENTSN_PRINTED("");
							HashMap<String,Object> filter = new HashMap<>();
							filter.put("UDF_CABINET_DOC_DID", entity.getUDF_CABINET_DOC_DID());
							filter.put("UDF_CONTAINER_SN", entity.getUDF_CONTAINER_SN());
							Controller.bindSpinnerQuery(orderSpinner, "DDL_CABINET_DELIVERY_DOC", "TSD_NA", "TSD_VAL", filter, true, EmptySentinel.getInstance());
							SpinnerDataAdapter docspinner = (SpinnerDataAdapter) orderSpinner.getAdapter();
							try {
								docspinner.setSelectedValue(entity.getUDF_DOC()); 
							}catch (Exception e) {
							}
							
							SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
						}
					}else{
						showMessage(msg,true,1);
						EntityTask = task;
						ReBindData();
						HideProgressBar();
						SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
					}
				}
				public void onError(String error){
					showMessage(error,true,1);
					HideProgressBar();
				}
			});
		}
	}
	
	/**
	 * Sends RF_CABINET_DELIVERY_SELECT_DOC whenever a non-empty document is chosen. When the
	 * returned focus is "MB_CONTAINER" the cursor goes to the target box; otherwise the cursor is
	 * left where it was.
	 */
	private void onDocSelected() throws Exception {
		showMessage("",false,1);
		saveCheckStates();
		showProgress();
		AutoViewToEntity();
		ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.delivery.UDF_CABINET_DELIVERY_Edit","RF_CABINET_DELIVERY_SELECT_DOC",EntityTask, new ClientCallback(){
			public void onTaskResult(Task task, String msg) {
				if(task.getBoolControllResult()){
					showMessage(msg ,true,0);
					EntityTask = task;
					UDF_CABINET_DELIVERY entity = (UDF_CABINET_DELIVERY)EntityTask.getEntity();
					ReBindData();
					hideProgress();
					if("MB_CONTAINER".equals(entity.getUDF_FOCUS())) {
						MoveCursor(targetBox);
					}
				}else{
					showMessage(msg ,true,1);
					EntityTask = task;
					ReBindData();
					hideProgress();
				}
			}
			public void onError(String error){
				showMessage(error ,true,1);
				hideProgress();
			}
		});
	}
	
	/**
	 * Sends RFFinish. On success the returned task is bound first, and then resetEntity swaps in a
	 * blank entity, so the screen starts over at the location box.
	 */
	private void onFinish() throws Exception {
		showMessage("",false,1);
		saveCheckStates();
		ShowProgressBar();
		AutoViewToEntity();
		ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.delivery.UDF_CABINET_DELIVERY_Edit","RFFinish",EntityTask, new ClientCallback(){
			public void onTaskResult(Task task, String msg) {
				if(task.getBoolControllResult()){
					showMessage(msg ,true,0);
					EntityTask = task;
					ReBindData();
					resetEntity();
					SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
					HideProgressBar();
				}else{
					showMessage(msg,true,1);
					EntityTask = task;
					ReBindData();
					SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
					HideProgressBar();
				}
			}
			public void onError(String error){
				showMessage(error ,true,1);
				HideProgressBar();
			}
		});
	}
	
	/**
	 * Both location and container must be filled, checked in that order, so an empty location
	 * reports its own warning even when the container is also empty.
	 */
	private void onBack() throws Exception {
		showMessage("",false,1);
		if(StringUtil.isEmpty(locationBox.getText().toString())){
			showMessage(getString(AppResources.StringIds.title_warnczwz) ,true,1);
		}else if(StringUtil.isEmpty(containerBox.getText().toString())){
			showMessage(getString(AppResources.StringIds.title_warnrqh) ,true,1);
		}else{
			saveCheckStates();
			ShowProgressBar();
			AutoViewToEntity();
			ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.delivery.UDF_CABINET_DELIVERY_Edit","RF_CABINET_DELIVERY_BACK",EntityTask, new ClientCallback(){
				public void onTaskResult(Task task, String msg) {
					if(task.getBoolControllResult()){
						showMessage(msg ,true,0);
						EntityTask = task;
						ReBindData();
						SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
						HideProgressBar();
					}else{
						showMessage(msg,true,1);
						EntityTask = task;
						ReBindData();
						SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
						HideProgressBar();
					}
				}
				public void onError(String error){
					showMessage(error,true,1);
					HideProgressBar();
				}
			});
		}
	}
	
	/**
	 * Replaces the entity inside the current EntityTask rather than the task itself, then clears
	 * the views by rebinding them and puts the spinner back to the placeholder.
	 */
	private void resetEntity() {
		UDF_CABINET_DELIVERY entity = new UDF_CABINET_DELIVERY();
		EntityTask.setEntity(entity);
		ReBindData();
		MoveCursor(locationBox);
		Controller.bindSpinnerArray(orderSpinner, new String[] {""}, new String[] {""});
	
	}
	
	@Override
	protected void AfterExecCommand() {
		super.AfterExecCommand();
	}
	
	@Override
	protected boolean BeforeExecCommand(Task task) {
		// Runs before commands sent through ExecuteCommand, such as distribute and the pallet
		// toggles, so they carry the current check box flags; it always returns true.
		saveCheckStates();
		return true;
	}
	
	@Override
	protected void ConfigActivity() {
		OrientationHelper.applyOrientation(this);
		setContentView(AppResources.LayoutIds.activity_udf_cabinet_delivery_edit_nbjl);
	}
	
	@Override
	protected void DataBind() throws FrameworkException {
		super.DataBind();
		UDF_CABINET_DELIVERY entity = (UDF_CABINET_DELIVERY)EntityTask.getEntity();
		// Rebuilds the tip panel from UDF_TIP_LIST and then resyncs the check boxes after the base
		// binding has filled the other views.
		DynamicPanel.fillPanel(this, entity.getUDF_TIP_LIST(), dynamicPanel, 0,0);
		refreshCheckStates();
	}
	
	@Override
	protected void InitEvent() {
		super.InitEvent();
        orderSpinnerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderSpinner.performClick();
            }
        });
		// Only entries with a non-empty value trigger the document command; selecting the ""
		// placeholder does nothing, and any exception from the handler is ignored.
		orderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView< ? > parent, View v, int position, long id) {
				try {
					SpinnerDataAdapter docspinner = (SpinnerDataAdapter) parent.getAdapter();         
					if(!"".equals(docspinner.getSelectedValue().toString())) {
						onDocSelected();
					}
				}catch (Exception e) {
				}
			}
			public void onNothingSelected(AdapterView< ? > arg0) {
			}
		});
		// Unlike the scan steps, this button goes through ExecuteCommand, so BeforeExecCommand
		// saves the check box flags first.
		RegisterButtonEvent(distributeButton, new ThrowingRunnable() {
            public void run() {
            	ExecuteCommand("RFCabinetDistirubte");
            }
        });	
		RegisterTextBoxScanEnd(locationBox, new ThrowingRunnable() {          
            public void run() throws Exception {
            	onLocationScanned();
            }
        });
		RegisterTextBoxScanEnd(containerBox, new ThrowingRunnable() {          
            public void run() throws Exception {
            	onContainerScanned();
            }
        });
		RegisterTextBoxScanEnd(barcodeBox, new ThrowingRunnable() {          
            public void run() throws Exception {
            	onBarcodeScanned();
            }
        });
		// Scanning the target box sends no command; it only moves the cursor on to the barcode
		// box.
		RegisterTextBoxScanEnd(targetBox, new ThrowingRunnable() {          
            public void run() {
            	MoveCursor(barcodeBox);
            }
        });
		RegisterTextBoxScanEnd(quantityBox, new ThrowingRunnable() {          
			public void run() throws Exception {
				onQuantityScanned();
			}
		});
		RegisterButtonEvent(finishButton, new ThrowingRunnable() {
            public void run() throws Exception {
            	onFinish();
            }
        });
		RegisterButtonEvent(backButton, new ThrowingRunnable() {
            public void run() throws Exception {
            	onBack();
            }
        });
		RegisterButtonEvent(returnButton, new ThrowingRunnable() {
            public void run() {
            	focusCurrentBox();
            }
        });
		// Clears the views and the spinner locally without sending any command. Only the tip list
		// and the printed flag are reset on the entity, and all its other fields stay as they are.
		RegisterButtonEvent(clearButton, new ThrowingRunnable() {
            public void run() {
            	locationBox.setText("");
				MoveCursor(locationBox);
				SetEditable(locationBox);
            	containerBox.setText("");
				Controller.bindSpinnerArray(orderSpinner, new String[] {""}, new String[] {""});
				targetBox.setText("");
				barcodeBox.setText("");
				quantityBox.setText("");
				lowLocationCheckBox.setChecked(false);
				palletNotFullCheckBox.setClickable(false);
				palletNotFullCheckBox.setFocusable(false);
				palletNotFullCheckBox.setEnabled(false);
				palletNotFullCheckBox.setChecked(false);
				UDF_CABINET_DELIVERY entity = (UDF_CABINET_DELIVERY)EntityTask.getEntity();
				entity.setUDF_TIP_LIST(null);
				entity.setUDF_PARENTSN_PRINTED("");
		        // Redraws the panel from the now-null tip list, so the tips shown so far
		        // disappear.
		        DynamicPanel.fillPanel(UDF_CABINET_DELIVERY_Edit.this, entity.getUDF_TIP_LIST(), dynamicPanel, 0,0);
            }
        });	
		// setChecked notifies this listener when the state actually changes, so refreshCheckStates
		// and the clear button can also send ChangePalletOK or ChangePalletNG, not just a user
		// tap.
		palletNotFullCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				try {
					AutoViewToEntity();
					if(isChecked) {
						ExecuteCommand("ChangePalletOK");
					}else {
						ExecuteCommand("ChangePalletNG");
					}
	            }catch (Exception e) {
	            	e.printStackTrace();
	            }
	    	}
	    });
	}
	
	@Override
	protected void InitView() {
		super.InitView();

		locationBox =  (EditText)findViewById(AppResources.ViewIds.czwzBox);
		containerBox =  (EditText)findViewById(AppResources.ViewIds.rqhBox);
		orderSpinner =  (Spinner)findViewById(AppResources.ViewIds.czdjspinner);
		// The spinner starts with a single "" entry, so the barcode and quantity steps stay
		// blocked until a container scan loads real documents.
		Controller.bindSpinnerArray(orderSpinner, new String[] {""}, new String[] {""});
        orderSpinnerButton = (ImageButton) findViewById(AppResources.ViewIds.czdjspinnerbtn);
		barcodeBox =  (EditText)findViewById(AppResources.ViewIds.cztmBox);
		quantityBox =  (EditText)findViewById(AppResources.ViewIds.czslBox);
		lowLocationCheckBox =  (CheckBox)findViewById(AppResources.ViewIds.dhwbs_checkBox);
		palletNotFullCheckBox =  (CheckBox)findViewById(AppResources.ViewIds.bmztp_checkBox);
		dynamicPanel =  (LinearLayout)findViewById(AppResources.ViewIds.DynamicPanel);
		messageView = (TextView) findViewById(AppResources.ViewIds.msgBox);
		targetBox =  (EditText)findViewById(AppResources.ViewIds.mbrqBox);
		
		finishButton =  (Button)findViewById(AppResources.ViewIds.ckwcBtn);
		backButton =  (Button)findViewById(AppResources.ViewIds.lkhkBtn);
		returnButton =  (Button)findViewById(AppResources.ViewIds.fhsybBtn);
		distributeButton = (Button) findViewById(AppResources.ViewIds.cabinetDistributeBtn);
		clearButton = (Button) findViewById(AppResources.ViewIds.qkBtn);
	}
	
	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();
		// Only the location box accepts input at start; focusCurrentBox's SetEditable calls
		// re-enable earlier boxes, and the pallet box stays disabled until refreshCheckStates sees
		// "Y" or "N".
		SetReadOnly(containerBox);
		SetReadOnly(barcodeBox);
		SetReadOnly(quantityBox);
		MoveCursor(locationBox);
		palletNotFullCheckBox.setClickable(false);
		palletNotFullCheckBox.setFocusable(false);
		palletNotFullCheckBox.setEnabled(false);
	}
	
	/**
	 * Creates the dialog lazily; because hideProgress drops the reference, each showProgress call
	 * builds a new dialog.
	 */
	public void showProgress() {
	        if (progressDialog == null) {
	            progressDialog = this.Controller.createBaffleDialog();
	        }

	        if (progressDialog != null) {
	            progressDialog.show();
	        }
	    }

    public void hideProgress() {
    	if (progressDialog != null) {
    		progressDialog.dismiss();
    	}
		// The reference is dropped even after a dismiss, so a second hideProgress does nothing and
		// the next showProgress starts fresh.
		progressDialog = null;
    }
    
    @Override
    protected void onActivityResult(int requestCode,int resultcode, Intent intent){
    	super.onActivityResult(requestCode, resultcode, intent);
    	
    	// The switch is on the result code, not the request code, so any child returning 1002 or
    	// 3006 re-enters the flow here.
    	switch (resultcode){
    	// returns a barcode and its quantity
    	case 1002:
				// With a non-empty "return_entity", the barcode and quantity boxes are filled from
				// the two extras and the barcode step is run again as if the barcode had been
				// scanned.
				if (!("".equals(intent.getStringExtra("return_entity").toString()))){
					barcodeBox.setText(intent.getStringExtra("return_entity").toString());
					quantityBox.setText(intent.getStringExtra("return_entity1").toString());
					MoveCursor(barcodeBox);
					try {
						onBarcodeScanned();
					}catch (Exception e) {
					}
            	}
    			break;
            // back from the parent SN print
            case 3006:
                UDF_CABINET_DELIVERY entity = (UDF_CABINET_DELIVERY)EntityTask.getEntity();
            	// "T" continues with the step chosen by the retained UDF_FOCUS. Any other value
            	// marks the flag "Y" and resubmits the quantity step, so the next 3006 result with
            	// the flag still unchanged takes this same branch again.
            	if("T".equals(entity.getUDF_PARENTSN_PRINTED())) {
                    if("CONTAINER".equals(entity.getUDF_FOCUS())) {
                        MoveCursor(containerBox);
                        Controller.bindSpinnerArray(orderSpinner, new String[] {""}, new String[] {""});
                        SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                    }else if("QTY".equals(entity.getUDF_FOCUS())) {
                        MoveCursor(quantityBox);
                    }else {
                        barcodeBox.setText("");
                        entity.setUDF_PARENTSN_PRINTED("");
                        HashMap<String,Object> filter = new HashMap<>();
                        filter.put("UDF_CABINET_DOC_DID", entity.getUDF_CABINET_DOC_DID());
                        filter.put("UDF_CONTAINER_SN", entity.getUDF_CONTAINER_SN());
                        Controller.bindSpinnerQuery(orderSpinner, "DDL_CABINET_DELIVERY_DOC", "TSD_NA", "TSD_VAL", filter, true, EmptySentinel.getInstance());
                        SpinnerDataAdapter docspinner = (SpinnerDataAdapter) orderSpinner.getAdapter();
                        try {
                            docspinner.setSelectedValue(entity.getUDF_DOC());
                        }catch (Exception e) {
                        }
                        SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                    }
            	}else {
                    entity.setUDF_PARENTSN_PRINTED("Y");
                    MoveCursor(quantityBox);
                    try {
                        onQuantityScanned();
                    }catch (Exception e) {
                    }
				}
    			break;
            default:
            	break;
    	}

    }
    
}

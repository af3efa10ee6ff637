/*
 * Drives a barcode scanning screen that builds a UDF_SNLIST_COLLECTION entity step by step:
 * position or DC, then the container box (sent as ScanContainerSN), then serial number,
 * then quantity, and finally a save or a cabinet issue. Each scan-end or button handler checks its
 * box, normalises the quantity and sends the shared EntityTask to a named command through
 * ClientInvoker. The callback swaps in the returned task, rebinds the views and moves the cursor
 * to the next box. The _SelectStatus flag and the select button are kept in step. A document
 * number returned from another activity re-enters the flow through scanInbound.
 */
package android.app.ui.nbjl.entry;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.entry.UDF_SNLIST_COLLECTION;
import android.app.ui.AppResources;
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

public class UDF_SNLIST_COLLECTION_PHASE_TWO extends BaseActivity
{
	/**
	 * True while the select button is enabled; every setEnabled call on select is guarded by this
	 * flag and flips it, so the flag and the button stay in step.
	 */
	boolean _SelectStatus = true;
	EditText UDF_DOC,UDF_POSITION,UDF_DC,UDF_CONTAINER_SN,UDF_SERIAL_NO,UDF_QTY;
	Button select,Show_cabinet_task,Step_back,IsuseCabinetBtn;
	Button Load_records,Clear_input,Show_records,Save_list,Fast_shelf;
	/**
	 * When checked, the quantity is kept after a successful quantity scan, and a successful serial
	 * scan submits the kept quantity at once; its state is also copied into every new entity as
	 * the lock-qty flag.
	 */
	CheckBox SDSL;
	LinearLayout DynamicPanel;
	TextView msgBox;
	
	@Override
	protected void ConfigActivity() {
		OrientationHelper.applyOrientation(this);
		setContentView(AppResources.LayoutIds.activity_udf_snlist_collection_nbjl_phase_two);
	}
    
    @Override
	protected void InitView() {
		super.InitView();
		UDF_DOC = (EditText)findViewById(AppResources.ViewIds.rkdBox);
		select = (Button)findViewById(AppResources.ViewIds.xzrkdBtn);
		UDF_POSITION = (EditText)findViewById(AppResources.ViewIds.zykBox);
		UDF_DC = (EditText)findViewById(AppResources.ViewIds.dcBox);
		UDF_CONTAINER_SN = (EditText)findViewById(AppResources.ViewIds.zjrqBox);
		UDF_SERIAL_NO = (EditText)findViewById(AppResources.ViewIds.zjtmxlhBox);
		UDF_QTY = (EditText)findViewById(AppResources.ViewIds.slBox);
        SDSL = (CheckBox)findViewById(AppResources.ViewIds.sdsl_checkBox);
		DynamicPanel=(LinearLayout)findViewById(AppResources.ViewIds.DynamicPanel);
		msgBox = (TextView)findViewById(AppResources.ViewIds.msgBox);
		Load_records = (Button)findViewById(AppResources.ViewIds.jzzhjlBtn); //装载最近使用记录
		Clear_input = (Button)findViewById(AppResources.ViewIds.clearBtn); //清空
		Save_list = (Button)findViewById(AppResources.ViewIds.saveBtn); //保存
		Show_records = (Button)findViewById(AppResources.ViewIds.cjxxBtn);//显示记录
		Step_back = (Button)findViewById(AppResources.ViewIds.fhsybBtn);
		Fast_shelf = (Button)findViewById(AppResources.ViewIds.kssjBtn);//快速上架
		Show_cabinet_task = (Button)findViewById(AppResources.ViewIds.showCabinetTaskBtn); //显示出柜任务
		IsuseCabinetBtn = (Button)findViewById(AppResources.ViewIds.IsuseCabinetBtn);    //出柜
	}




	@Override
	protected void InitEvent() {
		super.InitEvent();
		this.RegisterButtonEvent(select, new ThrowingRunnable() {
			@Override
			public void run() {
				// Normalises the quantity so the box holds a positive number or 0 before the
				// command runs.
				resetQtyIfInvalid();
				ExecuteCommand("SelectEntry");
			}
		});
		
		// Scan-end handlers form the chain: position and DC lead to the container box, the
		// container box to the serial box and the serial box to the quantity box, each advancing
		// only when the command succeeds.
		this.RegisterTextBoxScanEnd(UDF_POSITION, new ThrowingRunnable() {
			
			@Override
			public void run() throws Exception {
				 scanPosition();
			}
		});

		this.RegisterTextBoxScanEnd(UDF_DC, new ThrowingRunnable() {

			@Override
			public void run() throws Exception {
				checkDc();
			}
		});

		this.RegisterTextBoxScanEnd(UDF_CONTAINER_SN, new ThrowingRunnable() {

			@Override
			public void run() throws Exception {
				scanContainerSn();
			}
		});
       
		this.RegisterTextBoxScanEnd(UDF_SERIAL_NO, new ThrowingRunnable() {
			
			@Override
			public void run() throws Exception {
				scanSerialNumber();
			}
		});

		
		this.RegisterTextBoxScanEnd(UDF_QTY, new ThrowingRunnable() {
			
			@Override
			public void run() throws Exception {
				scanQuantity();
			}
		});
		this.RegisterButtonEvent(Load_records, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
				String strMessage = getString(AppResources.StringIds.title_sfjxjzjl);
				String title = getString(AppResources.StringIds.title_xw);
				// The last record is loaded only after the user confirms; the no branch does
				// nothing.
				AskYesNoDialog.show(UDF_SNLIST_COLLECTION_PHASE_TWO.this, title, strMessage, new ThrowingRunnable() {

					@Override
					public void run() throws Exception {
						loadLastRecord();
					}
				},new ThrowingRunnable() {

					@Override
					public void run() throws Exception {

					}
				});
			}
		});
        this.RegisterButtonEvent(Clear_input, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
				// Clears the message and replaces the entity with an empty one that keeps only the
				// lock-qty flag.
				showMessage("", false, 1);
				resetEntity();
			}
		});
		this.RegisterButtonEvent(Show_cabinet_task,new ThrowingRunnable() {
			@Override
			public void run()  {
				ExecuteCommand("RFShowCabinetTaskList");
			}
		});
        // This button saves the collected list through saveSnList.
        this.RegisterButtonEvent(Save_list, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
				saveSnList();
			}
		});
        
        this.RegisterButtonEvent(Show_records,new ThrowingRunnable() {
			@Override
			public void run()  {
				resetQtyIfInvalid();
				ExecuteCommand("ShowRecord");
			}
		});
		this.RegisterButtonEvent(Fast_shelf,new ThrowingRunnable() {
			@Override
			public void run()  {
				resetQtyIfInvalid();
				ExecuteCommand("ChangeToFastPutaway");
			}
		});
		this.RegisterButtonEvent(Step_back,new ThrowingRunnable() {
			@Override
			public void run()  {
				// Steps the cursor back one box in the scan chain instead of leaving the screen.
				moveCursorToCurrentBox();
			}
		});
		this.RegisterButtonEvent(IsuseCabinetBtn,new ThrowingRunnable() {
			@Override
			public void run () throws Exception {
				issueCabinet();
			}
		});



	}

	@Override
	protected void DataBind() throws FrameworkException {
		super.DataBind();
		// Rebuilds the dynamic panel from the entity's tip list on each bind, so the tips follow
		// whichever task the last reply installed.
		android.app.ui.label.DynamicPanel.fillPanel(this, ((UDF_SNLIST_COLLECTION)this.EntityTask.getEntity()).getUDF_TIP_LIST(), DynamicPanel,0,0);
	}
	
	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();
		// Only the position and DC boxes are left editable here; the cursor starts in the position
		// box, the first step of the chain.
		SetReadOnly(UDF_DOC);
		SetReadOnly(UDF_SERIAL_NO);
		SetReadOnly(UDF_QTY);
		SetReadOnly(UDF_CONTAINER_SN);
		MoveCursor(UDF_POSITION);
	}
	
	/**
	 * Forces the quantity box to 0 when it is empty or not above zero. For example, "" and "-3"
	 * become "0" while "2.5" stays. Every remote command calls it before AutoViewToEntity so the
	 * quantity reaches the entity as a number.
	 */
	private void resetQtyIfInvalid() {
		if (StringUtil.isEmpty(UDF_QTY.getText().toString()) || new BigDecimal(UDF_QTY.getText().toString()).compareTo(new BigDecimal(0)) <= 0) {
			UDF_QTY.setText("0");
		}
	}

	/**
	 * 选择入库单后加载单据信息
	 * 
	 * @throws Exception
	 */
	private void scanInbound() throws Exception {
		showMessage("", false, 1);
		if(StringUtil.isEmpty(UDF_DOC.getText().toString())) {
			String message = getString(AppResources.StringIds.title_warnrkd);
			showMessage(message, true, 1);
			return;
		}
		resetQtyIfInvalid();
		ShowProgressBar();
		AutoViewToEntity();
		// On failure the document box is cleared so a rejected document number does not stay on
		// screen, though the returned task still replaces EntityTask.
		ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_SNLIST_COLLECTION_PHASE_TWO","AfterSelectEntry", EntityTask,new ClientCallback() {
			@Override
			public void onTaskResult(Task task, String output) {
				// Both branches replace EntityTask with the returned task and rebind, so the
				// screen shows the command's copy of the entity; onError keeps the old task and
				// only shows the error.
				if (task.getBoolControllResult()) {
					showMessage(output, true,0);
					EntityTask = task;
					ReBindData();
					HideProgressBar();
				} else {
					showMessage(output, true, 1);
					EntityTask = task;
					ReBindData();
					UDF_DOC.setText("");
					HideProgressBar();
				}
			}
			
			@Override
			public void onError(String error) {
				showMessage(error, true,1);
				HideProgressBar();
			}
		});
	}

	/**
	 * Sends ScanPosition. On success the cursor skips the DC box and goes straight to the container
	 * box, and the position box is made editable again.
	 */
	private void scanPosition() throws Exception {
		showMessage("", false, 1);
		if(StringUtil.isEmpty(UDF_POSITION.getText().toString())) {
			String message = getString(AppResources.StringIds.title_warnzykbm);
			showMessage(message, true, 1);
			return;
		}
		resetQtyIfInvalid();
		ShowProgressBar();
		AutoViewToEntity();
		ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_SNLIST_COLLECTION_PHASE_TWO", "ScanPosition", EntityTask,new ClientCallback() {
			@Override
			public void onTaskResult(Task task, String output) {
				if (task.getBoolControllResult()) {
					showMessage(output, true,0);
					EntityTask = task;
					ReBindData();
					MoveCursor(UDF_CONTAINER_SN);
					SetEditable(UDF_POSITION);
					HideProgressBar();
				} else {
					showMessage(output, true, 1);
					EntityTask = task;
					ReBindData();
					HideProgressBar();
				}
			}
			
			@Override
			public void onError(String error) {
				showMessage(error, true,1);
				HideProgressBar();
			}
		});
	}

	/**
	 * Sends CheckDC with the same guard as scanPosition. On success the cursor also goes to the
	 * container box and the DC box is made editable.
	 */
	private void checkDc() throws Exception {
		showMessage("", false, 1);
		if(StringUtil.isEmpty(UDF_DC.getText().toString())) {
			String message = getString(AppResources.StringIds.title_warndc);
			showMessage(message, true, 1);
			return;
		}
		resetQtyIfInvalid();
		ShowProgressBar();
		AutoViewToEntity();
		ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_SNLIST_COLLECTION_PHASE_TWO", "CheckDC", EntityTask,new ClientCallback() {
			@Override
			public void onTaskResult(Task task, String output) {
				if (task.getBoolControllResult()) {
					showMessage(output, true,0);
					EntityTask = task;
					ReBindData();
					MoveCursor(UDF_CONTAINER_SN);
					SetEditable(UDF_DC);
					HideProgressBar();
				} else {
					showMessage(output, true, 1);
					EntityTask = task;
					ReBindData();
					HideProgressBar();
				}
			}
			
			@Override
			public void onError(String error) {
				showMessage(error, true,1);
				HideProgressBar();
			}
		});
	}

	/**
	 * Has no empty check, so an empty container box is still sent as ScanContainerSN; on success the
	 * cursor moves to the serial box.
	 */
	private void scanContainerSn() throws Exception {
		showMessage("", false, 1);
		resetQtyIfInvalid();
		ShowProgressBar();
		AutoViewToEntity();
		ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_SNLIST_COLLECTION_PHASE_TWO","ScanContainerSN", EntityTask,new ClientCallback() {
			@Override
			public void onTaskResult(Task task, String output) {
				if (task.getBoolControllResult()) {
					showMessage(output, true,0);
					EntityTask = task;
					ReBindData();
					MoveCursor(UDF_SERIAL_NO);
					HideProgressBar();
				} else {
					showMessage(output, true, 1);
					EntityTask = task;
					ReBindData();
					HideProgressBar();
				}
			}
			
			@Override
			public void onError(String error) {
				showMessage(error, true,1);
				HideProgressBar();
			}
		});
	}
	private void scanSerialNumber() throws Exception {
		showMessage("", false, 1);
		if(StringUtil.isEmpty(UDF_SERIAL_NO.getText().toString())) {
			String message = getString(AppResources.StringIds.title_warnzjtmxlh);
			showMessage(message, true, 1);
			return;
		}
		resetQtyIfInvalid();
		ShowProgressBar();
		AutoViewToEntity();
		// ScanSN2 requires a non-empty serial box. On success the cursor first moves to the
		// quantity box, and the checks below may move it again.
		ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_SNLIST_COLLECTION_PHASE_TWO", "ScanSN2", EntityTask,new ClientCallback() {
			@Override
			public void onTaskResult(Task task, String output) {
				if (task.getBoolControllResult()) {
					showMessage(output, true,0);
					EntityTask = task;
					ReBindData();
					MoveCursor(UDF_QTY);
					HideProgressBar();
					// A focus of STOCK_SN clears the container and serial boxes and returns the
					// cursor to the container box, overriding the move to the quantity box above.
					String focus = ((UDF_SNLIST_COLLECTION)EntityTask.getEntity()).getUDF_FOCUS();
					if("STOCK_SN".equals(focus)){
						UDF_CONTAINER_SN.setText("");
						UDF_SERIAL_NO.setText("");
						MoveCursor(UDF_CONTAINER_SN);
					}
					else if(SDSL.isChecked()){
						if(!StringUtil.isEmpty(UDF_QTY.getText().toString()) && new BigDecimal(UDF_QTY.getText().toString()).compareTo(new BigDecimal(0)) > 0){
							try {
								scanQuantity();
							}
							catch (Exception e) {
								showMessage(e.getMessage(), true, 1);
								HideProgressBar();
				
							}
						}
					}
				} else {
					showMessage(output, true, 1);
					EntityTask = task;
					ReBindData();
					HideProgressBar();
				}
			}
			
			@Override
			public void onError(String error) {
				showMessage(error, true,1);
				HideProgressBar();
			}
		});
	}
	/**
	 * Unlike resetQtyIfInvalid, this rejects an empty or non-positive quantity with a warning
	 * instead of rewriting it. For example, "0" shows the quantity warning and sends nothing.
	 */
	private void scanQuantity() throws Exception {
		showMessage("", false, 1);
		if(StringUtil.isEmpty(UDF_QTY.getText().toString()) || new BigDecimal(UDF_QTY.getText().toString()).compareTo(new BigDecimal(0)) <= 0) {
			String message = getString(AppResources.StringIds.title_warnsl);
			showMessage(message, true, 1);
			return;
		}
		resetQtyIfInvalid();
		ShowProgressBar();
		AutoViewToEntity();
		ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_SNLIST_COLLECTION_PHASE_TWO", "ScanQty2", EntityTask,new ClientCallback() {
			@Override
			public void onTaskResult(Task task, String output) {
				if (task.getBoolControllResult()) {
					showMessage(output, true,0);
					EntityTask = task;
					ReBindData();
					// After an accepted quantity the serial box is cleared for the next item; the
					// quantity returns to 0 unless SDSL keeps it.
					MoveCursor(UDF_SERIAL_NO);
					UDF_SERIAL_NO.setText("");
					if(!SDSL.isChecked()){
						UDF_QTY.setText("0");
					}
					// The first accepted quantity disables document selection until resetEntity or
					// copyEntityFields enables it again.
					if(_SelectStatus){
						select.setEnabled(false);
					    _SelectStatus = false;
				    }
					HideProgressBar();
				} else {
					showMessage(output, true, 1);
					EntityTask = task;
					ReBindData();
					HideProgressBar();
				}
			}
			
			@Override
			public void onError(String error) {
				showMessage(error, true,1);
				HideProgressBar();
			}
		});
	}
	/**
	 * Requires a document number. On success the entity is rebuilt by copyEntityFields instead of
	 * being rebound as returned, and a success or error sound follows the result.
	 */
	private void saveSnList() throws Exception {
		showMessage("", false, 1);
		if(StringUtil.isEmpty(UDF_DOC.getText().toString())) {
			String message = getString(AppResources.StringIds.title_warnrkd);
			showMessage(message, true, 1);
			return;
		}
		resetQtyIfInvalid();
		ShowProgressBar();
		AutoViewToEntity();
		ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_SNLIST_COLLECTION_PHASE_TWO","SNListSave", EntityTask,new ClientCallback() {
			@Override
			public void onTaskResult(Task task, String response) {
				if (task.getBoolControllResult()) {
					EntityTask = task;
					showMessage(response, true,0);
					copyEntityFields();
					String path = getString(AppResources.StringIds.title_sound_suc);
					SoundPlayer.playSound(path);
					HideProgressBar();
				} else {
					showMessage(response, true, 1);
					EntityTask = task;
					ReBindData();
					String path = getString(AppResources.StringIds.title_sound_err);
					SoundPlayer.playSound(path);
					HideProgressBar();
				}
			}

			@Override
			public void onError(String error) {
				showMessage(error, true, 1);
				HideProgressBar();
			}
		});
	}

	/**
	 * Uses the same guard and flow as saveSnList, but a successful IsuseCabinet discards the whole
	 * entity through resetEntity.
	 */
	private void issueCabinet() throws Exception {
		showMessage("", false, 1);
		if (StringUtil.isEmpty(UDF_DOC.getText().toString())) {
			String message = getString(AppResources.StringIds.title_warnrkd);
			showMessage(message, true, 1);
			return;
		}
		resetQtyIfInvalid();
		ShowProgressBar();
		AutoViewToEntity();
		ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_SNLIST_COLLECTION_PHASE_TWO", "IsuseCabinet", EntityTask, new ClientCallback() {
			@Override
			public void onTaskResult(Task task, String response) {
				if (task.getBoolControllResult()) {
					EntityTask = task;
					showMessage(response, true, 0);
					resetEntity();
					String path = getString(AppResources.StringIds.title_sound_suc);
					SoundPlayer.playSound(path);
					HideProgressBar();
				} else {
					showMessage(response, true, 1);
					EntityTask = task;
					ReBindData();
					String path = getString(AppResources.StringIds.title_sound_err);
					SoundPlayer.playSound(path);
					HideProgressBar();
				}
			}

			@Override
			public void onError(String error) {
				showMessage(error, true, 1);
				HideProgressBar();
			}
		});
	}




	/**
	 * Starts a blank entity that keeps only the SDSL state, rebinds, returns the cursor to the
	 * position box and re-enables selection. It is used by the clear button, a successful cabinet
	 * issue and a returned document.
	 */
	private void resetEntity() {
		UDF_SNLIST_COLLECTION entity = new UDF_SNLIST_COLLECTION();
		entity.setUDF_LOCK_QTY(SDSL.isChecked());
		EntityTask.setEntity(entity);
		ReBindData();
		MoveCursor(UDF_POSITION);
		SetEditable(UDF_DC);
		if(!_SelectStatus){
			select.setEnabled(true);
		    _SelectStatus = true;
		}
	}
	/**
	 * 保存成功后保留单号、库位、DC和容器序列号，其余字段清空
	 */
	private void copyEntityFields() {
		// Reads the entity from the task the save reply just installed, so the kept values are the
		// command's, not the screen's.
		UDF_SNLIST_COLLECTION source = (UDF_SNLIST_COLLECTION) EntityTask.getEntity();
		UDF_SNLIST_COLLECTION newEntity = new UDF_SNLIST_COLLECTION();
		newEntity.setUDF_DOC(source.getUDF_DOC());
		newEntity.setUDF_POSITION(source.getUDF_POSITION());
		newEntity.setUDF_DC(source.getUDF_DC());
		newEntity.setUDF_CONTAINER_SN(source.getUDF_CONTAINER_SN());
		newEntity.setUDF_LOCK_QTY(SDSL.isChecked());
		EntityTask.setEntity(newEntity);
		ReBindData();
		// The cursor goes to the container box, so the next container can be scanned under the same
		// document, position and DC.
		MoveCursor(UDF_CONTAINER_SN);
		SetEditable(UDF_DC);
		if(!_SelectStatus){
			select.setEnabled(true);
		    _SelectStatus = true;
		}
	}

	/**
	 * Sends LoadLastRecord with no guard. On success the cursor returns to the position box and
	 * selection is disabled, as after a quantity scan.
	 */
	private void loadLastRecord() throws Exception {
		showMessage("", false, 1);
		resetQtyIfInvalid();
		ShowProgressBar();
		AutoViewToEntity();
		ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_SNLIST_COLLECTION_PHASE_TWO","LoadLastRecord", EntityTask,new ClientCallback() {
			@Override
			public void onTaskResult(Task task, String output) {
				if (task.getBoolControllResult()) {
					showMessage(output, true,0);
					EntityTask = task;
					ReBindData();
					MoveCursor(UDF_POSITION);
					SetEditable(UDF_DC);
					if(_SelectStatus){
						select.setEnabled(false);
					    _SelectStatus = false;
				    }
					HideProgressBar();
				} else {
					showMessage(output, true, 1);
					EntityTask = task;
					ReBindData();
					HideProgressBar();
				}
			}
			
			@Override
			public void onError(String error) {
				showMessage(error, true,1);
				HideProgressBar();
			}
		});
	}

	@Override	
	protected boolean BeforeExecCommand(Task task) {
		// Always returns true, with no check of the task.
		return true;
	}
	
	
	/**
	 * When visible is false the box is hidden and emptied whatever the state. When visible is
	 * true, a state above 0 (the handlers pass 1 for warnings and failures) paints the text opaque
	 * red, and 0 uses the other ARGB color for success.
	 */
	private void showMessage(String message, Boolean visible, int state){
		if(visible){
			msgBox.setVisibility(View.VISIBLE);
			msgBox.setText(message);
			if(state > 0)
				msgBox.setTextColor(0xffff0000);
			else 
				msgBox.setTextColor(0xff00688b);
		}
		else 
		{
			msgBox.setVisibility(View.INVISIBLE);
			msgBox.setText("");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 1002 is handled; it carries a document number in the return_entity
		// extra.
		switch (resultCode){
			case 1002:
				// An empty return leaves the current entity untouched. Otherwise the entity is
				// reset before the number is placed in the document box, so scanInbound starts
				// from a blank entity that carries only that number.
				if("".equals(data.getStringExtra("return_entity").toString())){
					return;
				}
				resetEntity();
				UDF_DOC.setText(data.getStringExtra("return_entity").toString());
				try {
					scanInbound();
				} catch (Exception e) {
					showMessage(e.getMessage(), true, 1);
					HideProgressBar();
				}
				break;
		}
	}
	/**
	 * Maps the focused box to the one before it in the chain: quantity goes to serial, serial to
	 * container, container to DC and DC to position. The position box, or no current box, leaves
	 * the cursor where it is.
	 */
	private void moveCursorToCurrentBox(){
		if(CurrentBox != null){
			if(AppResources.ViewIds.slBox == CurrentBox.getId()){
				MoveCursor(UDF_SERIAL_NO);
			}else if(AppResources.ViewIds.zjtmxlhBox == CurrentBox.getId()){
				MoveCursor(UDF_CONTAINER_SN);
			}else if(AppResources.ViewIds.zjrqBox == CurrentBox.getId()){
				MoveCursor(UDF_DC);
			}else if(AppResources.ViewIds.dcBox == CurrentBox.getId()){
				MoveCursor(UDF_POSITION);
			}
		}
	}

	
	@Override
	protected void AfterExecCommand() {
		// Adds nothing beyond the base behavior after a command.
		super.AfterExecCommand();
	}
}

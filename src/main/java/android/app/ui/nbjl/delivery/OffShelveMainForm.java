/*
 * Runs a warehouse off-shelve screen that is driven by a document number typed or scanned into
 * docBox. Each server action first checks that docBox is not empty. It then sends a named command
 * together with EntityTask through ClientInvoker. When the callback returns, it replaces
 * EntityTask with the returned task, rebinds the view and shows the result text, in red when the
 * command failed. Some successful actions build a child task from the returned next view and open
 * that page. The activity also opens and tracks a Bluetooth CPCL printer connection that is shared
 * through SharedData, and it reports the connection's progress in connStateView through the
 * PrinterCallback methods.
 */
package android.app.ui.nbjl.delivery;

import android.Manifest;
import android.app.Dialog;
import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.delivery.UDF_OFF_SHELVE_MAIN_PARAM;
import android.app.ui.AppResources;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.PermissionHelper;
import android.app.ui.label.SharedData;
import android.app.ui.bluetoothchat.BluetoothDeviceList;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.printer.common.ConnectionType;
import com.printer.common.PrintLanguage;
import com.printer.common.PrinterCallback;
import com.printer.config.ConnectionConfig;
import com.printer.connection.BluetoothConnection;
import com.printer.connection.PrinterConnection;

import cpcl.PrinterHelper;

import java.lang.reflect.Method;
import java.util.HashMap;

//Description:下架
public class OffShelveMainForm extends BaseActivity implements PrinterCallback {

	/**
	 * Document number field; an empty value stops every server action before any progress
	 * indicator appears.
	 */
	EditText docBox;
	Button selectDocButton;
	Spinner targetAreaSpinner;
	ImageButton targetAreaButton;
	Spinner areaSpinner;
	ImageButton areaButton;
	/**
	 * Item field made read-only in OnCreateCompleted, so it changes only through a result with
	 * code 1017, the clear-item button or a change of area.
	 */
	EditText itemBox;
	Button selectItemButton;
	Button clearItemButton;
	Spinner warehouseTypeSpinner;
	ImageButton warehouseTypeButton;
	/**
	 * Single status line shared by all actions and written only through showMessage.
	 */
	TextView messageView;
	Button offShelveButton;
	Button containerButton;
	Button finishButton;
	Button distributeButton;
	Button clearButton;
	/**
	 * Printer connection state text, set by the PrinterCallback methods, by OnCreateCompleted and
	 * by a result with code 3030.
	 */
	TextView connStateView;
	Button bluetoothButton;
	/**
	 * Dialog used only by autoOffShelve through showProgress and hideProgress, apart from the base
	 * ShowProgressBar and HideProgressBar pair that the other actions use.
	 */
	Dialog progressDialog;

	//region 事件
	private void showMessage(String message,Boolean visible, int type){
		if(visible){
			messageView.setVisibility(View.VISIBLE);
			messageView.setText(message);
			if(type>0)
				messageView.setTextColor(Color.RED);
			else
				messageView.setTextColor(0xFF00688B);
		}else{
			messageView.setVisibility(View.INVISIBLE);
			messageView.setText("");
		}
	}

	/**
	 * Sends ScanDoc; on success it fills the three spinners with server lists keyed by the
	 * document and decides whether the target area can still be changed.
	 */
	private void scanDoc() throws Exception {
		showMessage("",false,1);
		// The empty check returns before ShowProgressBar, so nothing needs hiding on this path.
		if( StringUtil.isEmpty(docBox.getText().toString()))
		{
			showMessage(getString(AppResources.StringIds.title_warnczdh),true,1);
			return ;
		}
		ShowProgressBar();
		// Runs before the command is sent, so whatever it prepares on EntityTask is in place when
		// EntityTask is passed along.
		AutoViewToEntity();
		ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.delivery.OffShelveMainForm", "ScanDoc", EntityTask, new ClientCallback() {
			@Override
			public void onTaskResult(Task t, String result) {
				if(t.getBoolControllResult())
				{
					showMessage(result,true,0);
					// Storing the returned task means later commands send the state the server
					// just produced, and the entity read below comes from it.
					EntityTask= t;
					//绑定控件
					UDF_OFF_SHELVE_MAIN_PARAM entity=	(UDF_OFF_SHELVE_MAIN_PARAM)EntityTask.getEntity();
					// The target and area lists take the document number itself as their key,
					// while the warehouse type list below takes a map.
					Controller.bindSpinnerQuery(targetAreaSpinner, "DDL_SELECT_DELIVERY_GOAL", "TSD_NA", "TSD_VAL",
							entity.getUDF_DELIVERY_DOC(), true, EmptySentinel.getInstance());
					Controller.bindSpinnerQuery(areaSpinner, "DDL_SELECT_DISTRIBUTE_CAN_UP_SHELVE_AREA", "TSD_NA", "TSD_VAL",
							entity.getUDF_DELIVERY_DOC(), true, EmptySentinel.getInstance());

					// The warehouse type query receives the document under the QRY_DOC key.
					HashMap<String,String> params=new HashMap<>();
					params.put("QRY_DOC", entity.getUDF_DELIVERY_DOC());
					Controller.bindSpinnerQuery(warehouseTypeSpinner, "DDL_SELECT_DISTRIBUTE_CAN_UP_SHELVE_WAREHOUSE_TYPE", "TSD_NA", "TSD_VAL",
							params, true, EmptySentinel.getInstance());
					ReBindData();
					// The constant comes first in equals, so a null status is handled and falls
					// into the locked branch.
					if("Create".equals(entity.getUDF_DELIVERY_STATUS())){
						targetAreaSpinner.setClickable(true);
						targetAreaSpinner.setEnabled(true);
						targetAreaButton.setEnabled(true);
					}
					else{
						targetAreaSpinner.setClickable(false);
						targetAreaSpinner.setEnabled(false);
						targetAreaButton.setEnabled(false);
					}
				}else
				{
					showMessage(result,true,1);
					EntityTask=t;
					ReBindData();
					// A failed scan empties docBox so the next scan starts from a blank field.
					docBox.setText("");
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
	 * Sends RFOffShelveToContainer; on success it can move on to the page named by the returned
	 * next view.
	 */
	private void offShelveToContainer() throws Exception {
		showMessage("",false,1);
		if( StringUtil.isEmpty(docBox.getText().toString()))
		{
			showMessage(getString(AppResources.StringIds.title_warnczdh),true,1);
			return ;
		}
		ShowProgressBar();
		AutoViewToEntity();
		ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.delivery.OffShelveMainForm", "RFOffShelveToContainer", EntityTask, new ClientCallback() {
			@Override
			public void onTaskResult(Task t, String result) {
				if(t.getBoolControllResult())
				{
					showMessage(result,true,0);
					EntityTask= t;
					ReBindData();
					// A null or empty next view keeps the user on this screen.
					if(t.getNextView() !=null && t.getNextView().length()>0){
						//打开页面
						Task task=new Task();
						task.setOwnCommandName(t.getCommandName());
						task.setOwnCommandArgument(t.getCommandArgument());
						task.setOwnDesc(t.getCmdDesc());
						task.setCertificationId(t.getCertificationId());
						Task parentTask=new Task();
						parentTask.setCommandName(t.getCommandName());
						parentTask.setCommandArgument(t.getCommandArgument());

						parentTask.setOwnCommandName(t.getOwnCommandName());
						parentTask.setOwnCommandArgument(t.getOwnCommandArgument());
						parentTask.setTag(t.getTag());
						task.setParentTask(parentTask);
						task.setPageID(t.getNextView());
						task.setEntity(t.getNextObject());
						// Clearing the navigation fields before storing the task means the saved
						// EntityTask no longer carries the page request.
						t.setNextView("");
						t.setNextObject(null);
						setEntityTask(t);
						// An exception from opening the page is caught here, so HideProgressBar
						// below still runs.
						try {
							OpenNewActivity(task);
						} catch (Exception e) {
						}
					}
					HideProgressBar();
				}else
				{
					showMessage(result,true,1);
					EntityTask=t;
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
	 * Follows the same flow as offShelveToContainer, including the optional page navigation, but
	 * sends RFOffShelve.
	 */
	private void offShelve() throws Exception {
		showMessage("",false,1);
		if( StringUtil.isEmpty(docBox.getText().toString()))
		{
			showMessage(getString(AppResources.StringIds.title_warnczdh),true,1);
			return ;
		}
		ShowProgressBar();
		AutoViewToEntity();
		ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.delivery.OffShelveMainForm", "RFOffShelve", EntityTask, new ClientCallback() {
			@Override
			public void onTaskResult(Task t, String result) {
				if(t.getBoolControllResult())
				{
					showMessage(result,true,0);
					EntityTask= t;
					ReBindData();
					if(t.getNextView() !=null && t.getNextView().length()>0){
						//打开页面
						Task task=new Task();
						task.setOwnCommandName(t.getCommandName());
						task.setOwnCommandArgument(t.getCommandArgument());
						task.setOwnDesc(t.getCmdDesc());
						task.setCertificationId(t.getCertificationId());
						Task parentTask=new Task();
						parentTask.setCommandName(t.getCommandName());
						parentTask.setCommandArgument(t.getCommandArgument());

						parentTask.setOwnCommandName(t.getOwnCommandName());
						parentTask.setOwnCommandArgument(t.getOwnCommandArgument());
						parentTask.setTag(t.getTag());
						task.setParentTask(parentTask);
						task.setPageID(t.getNextView());
						task.setEntity(t.getNextObject());
						t.setNextView("");
						t.setNextObject(null);
						setEntityTask(t);
						try {
							OpenNewActivity(task);
						} catch (Exception e) {
						}
					}
					HideProgressBar();
				}else
				{
					showMessage(result,true,1);
					EntityTask=t;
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
	 * Sends RFFinish and signals the outcome with the success or error sound; it never navigates.
	 */
	private void finishTask() throws Exception {
		showMessage("",false,1);
		if( StringUtil.isEmpty(docBox.getText().toString()))
		{
			showMessage(getString(AppResources.StringIds.title_warnczdh),true,1);
			return ;
		}
		ShowProgressBar();
		AutoViewToEntity();
		ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.delivery.OffShelveMainForm", "RFFinish", EntityTask, new ClientCallback() {
			@Override
			public void onTaskResult(Task t, String result) {
				if(t.getBoolControllResult())
				{
					showMessage(result,true,0);
					EntityTask= t;
					ReBindData();
					SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
					HideProgressBar();
				}else
				{
					showMessage(result,true,1);
					EntityTask=t;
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
	 * Sends RFDistribute with the same sound-based feedback as finishTask.
	 */
	private void distribute() throws Exception {
		showMessage("",false,1);
		if( StringUtil.isEmpty(docBox.getText().toString()))
		{
			showMessage(getString(AppResources.StringIds.title_warnczdh),true,1);
			return ;
		}
		ShowProgressBar();
		AutoViewToEntity();
		ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.delivery.OffShelveMainForm", "RFDistribute", EntityTask, new ClientCallback() {
			@Override
			public void onTaskResult(Task t, String result) {
				if(t.getBoolControllResult())
				{
					showMessage(result,true,0);
					EntityTask= t;
					ReBindData();
					SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
					HideProgressBar();
				}else
				{
					showMessage(result,true,1);
					EntityTask=t;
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

	//自动下架
	private void autoOffShelve() throws Exception {
		showMessage("",false,1);
		if( StringUtil.isEmpty(docBox.getText().toString()))
		{
			showMessage(getString(AppResources.StringIds.title_warnczdh),true,1);
			return ;
		}
		// This is the only action that uses showProgress, and each of its callback paths ends in
		// hideProgress.
		showProgress();
		AutoViewToEntity();
		ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.delivery.OffShelveMainForm", "RFOffShelve", EntityTask, new ClientCallback() {
			@Override
			public void onTaskResult(Task t, String result) {
				if(t.getBoolControllResult())
				{
					showMessage(result,true,0);
					EntityTask= t;
					ReBindData();
					if(t.getNextView() !=null && t.getNextView().length()>0){
						//打开页面
						Task task=new Task();
						task.setOwnCommandName(t.getCommandName());
						task.setOwnCommandArgument(t.getCommandArgument());
						task.setOwnDesc(t.getCmdDesc());
						task.setCertificationId(t.getCertificationId());
						Task parentTask=new Task();
						parentTask.setCommandName(t.getCommandName());
						parentTask.setCommandArgument(t.getCommandArgument());

						parentTask.setOwnCommandName(t.getOwnCommandName());
						parentTask.setOwnCommandArgument(t.getOwnCommandArgument());
						parentTask.setTag(t.getTag());
						task.setParentTask(parentTask);
						task.setPageID(t.getNextView());
						task.setEntity(t.getNextObject());
						t.setNextView("");
						t.setNextObject(null);
						setEntityTask(t);
						try {
							OpenNewActivity(task);
						} catch (Exception e) {
						}
					}
					hideProgress();
				}else
				{
					showMessage(result,true,1);
					EntityTask=t;
					ReBindData();
					hideProgress();
				}
			}
			@Override
			public void onError(String error) {
				showMessage(error,true,1);
				hideProgress();
			}
		});
	}

	/**
	 * Resets to a fresh empty entity, rebinds the view and puts the cursor back in docBox. It also
	 * re-enables the target area, which scanDoc may have locked.
	 */
	private void clearForm(){
		UDF_OFF_SHELVE_MAIN_PARAM entity = new UDF_OFF_SHELVE_MAIN_PARAM();
		EntityTask.setEntity(entity);
		ReBindData();
		MoveCursor(docBox);
		// Each spinner goes back to a single empty display/value pair, the same state InitView
		// gives it.
		Controller.bindSpinnerArray(targetAreaSpinner, new String[]{""}, new String[]{""});
		Controller.bindSpinnerArray(areaSpinner, new String[]{""}, new String[]{""});
		Controller.bindSpinnerArray(warehouseTypeSpinner, new String[]{""}, new String[]{""});
		targetAreaSpinner.setClickable(true);
		targetAreaSpinner.setEnabled(true);
		targetAreaButton.setEnabled(true);
	}
	//endregion

	//region 基类
	@Override
	protected void AfterExecCommand() {
		super.AfterExecCommand();
	}

	/**
	 * Returns true for every task without inspecting it.
	 */
	@Override
	protected boolean BeforeExecCommand(Task task) {
		//执行命令前调用
		return true;
	}

	@Override
	protected void ConfigActivity() {
		OrientationHelper.applyOrientation(this);
		setContentView(AppResources.LayoutIds.activity_offshelvemainform_nbjl);
	}

	@Override
	protected void DataBind() throws FrameworkException {
		super.DataBind();
	}

	@Override
	protected void InitEvent() {
		super.InitEvent();
		// Each image button opens its spinner's drop-down through performClick, so tapping the
		// arrow behaves like tapping the spinner.
		targetAreaButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				targetAreaSpinner.performClick();
			}
		});
		areaButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				areaSpinner.performClick();
			}
		});
		warehouseTypeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				warehouseTypeSpinner.performClick();
			}
		});
		// Any change of area discards the item chosen so far, both the entity's item id and the
		// visible text.
		areaSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				UDF_OFF_SHELVE_MAIN_PARAM entity;
				// If the entity is not of the expected type, the ClassCastException is swallowed
				// and the item is left unchanged.
				try {
					entity = (UDF_OFF_SHELVE_MAIN_PARAM)EntityTask.getEntity();
					entity.setUDF_POINT_ITEM_DID("");
					itemBox.setText("");
				} catch (Exception e) {
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		// A finished scan into docBox triggers scanDoc directly, with no button press.
		RegisterTextBoxScanEnd(docBox, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
				scanDoc();
			}
		});
		RegisterButtonEvent(selectDocButton, new ThrowingRunnable() {
			@Override
			public void run() {
				ExecuteCommand("RFSelectDoc");
			}
		});
		RegisterButtonEvent(selectItemButton, new ThrowingRunnable() {
			@Override
			public void run() {
				ExecuteCommand("RFSelectItem");
			}
		});
		// Clears only the chosen item, leaving the document and spinners as they are.
		RegisterButtonEvent(clearItemButton, new ThrowingRunnable() {
			@Override
			public void run() {
				UDF_OFF_SHELVE_MAIN_PARAM entity=(UDF_OFF_SHELVE_MAIN_PARAM )EntityTask.getEntity();
				entity.setUDF_POINT_ITEM_DID("");
				itemBox.setText("");
			}
		});
		// The message is hidden first because clearForm does not touch it.
		RegisterButtonEvent(clearButton, new ThrowingRunnable() {
			@Override
			public void run() {
				showMessage("",false,1);
				clearForm();
			}
		});
		RegisterButtonEvent(containerButton, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
				offShelveToContainer();
			}
		});
		RegisterButtonEvent(offShelveButton, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
				offShelve();
			}
		});
		RegisterButtonEvent(finishButton, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
				finishTask();
			}
		});
		RegisterButtonEvent(distributeButton, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
				distribute();
			}
		});
		// Asks for location and Bluetooth permissions under request code 300.
		RegisterButtonEvent(bluetoothButton, new ThrowingRunnable() {
			@Override
			public void run() {
				String[] permissions = { Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.BLUETOOTH };
				int request=PermissionHelper.requestMissingPermissions(OffShelveMainForm.this,permissions,300,null);
				// The device list opens at once only when the helper returns 0; otherwise
				// onRequestPermissionsResult for code 300 opens it once everything is granted.
				if(request==0)
					//连接蓝牙打印机
					openBluetoothList();
			}
		});
	}

	@Override
	protected void InitView() {
		super.InitView();
		docBox=(EditText)findViewById(AppResources.ViewIds.czdhBox);
		selectDocButton= (Button)findViewById(AppResources.ViewIds.xzBtn);
		targetAreaSpinner = (Spinner)findViewById(AppResources.ViewIds.mbkwspinner);
		Controller.bindSpinnerArray(targetAreaSpinner, new String[]{""}, new String[]{""});
		targetAreaButton = (ImageButton)findViewById(AppResources.ViewIds.mbkwspinnerbtn);
		areaSpinner = (Spinner)findViewById(AppResources.ViewIds.czkqspinner);
		Controller.bindSpinnerArray(areaSpinner, new String[]{""}, new String[]{""});
		areaButton = (ImageButton)findViewById(AppResources.ViewIds.czkqspinnerbtn);
		itemBox = (EditText)findViewById(AppResources.ViewIds.czwlBox);
		selectItemButton = (Button)findViewById(AppResources.ViewIds.xzwlBtn);
		clearItemButton = (Button)findViewById(AppResources.ViewIds.wlqkBtn);
		warehouseTypeSpinner = (Spinner)findViewById(AppResources.ViewIds.cklbspinner);
		Controller.bindSpinnerArray(warehouseTypeSpinner, new String[]{""}, new String[]{""});
		warehouseTypeButton = (ImageButton)findViewById(AppResources.ViewIds.cklbspinnerbtn);
		messageView= (TextView)findViewById(AppResources.ViewIds.msgBox);
		offShelveButton= (Button)findViewById(AppResources.ViewIds.xjBtn);
		containerButton= (Button)findViewById(AppResources.ViewIds.xjrqBtn);
		finishButton= (Button)findViewById(AppResources.ViewIds.wcBtn);
		distributeButton=(Button)findViewById(AppResources.ViewIds.fpBtn);
		clearButton=(Button)findViewById(AppResources.ViewIds.clearBtn);
		connStateView=(TextView)findViewById(AppResources.ViewIds.tv_connState);
		bluetoothButton=(Button)findViewById(AppResources.ViewIds.btnBT);
	}

	@Override
	protected void OnCreateCompleted() {
		//页面创建完毕后调用
		super.OnCreateCompleted();
		if(EntityTask.getOwnCommandName().equals("OffShelveMainForm_PHASE_THREE"))
		{

		}
		// Shows the connected state if a connected printer connection is already shared from
		// elsewhere; exceptions from that check are ignored.
		try {
			if (SharedData.getListener()!=null && SharedData.getListener().isConnected())
				connStateView.setText(AppResources.StringIds.conned);
		}catch (Exception ex)
		{
		}
		SetReadOnly(itemBox);
		MoveCursor(docBox);
		// Starts the off-shelve immediately when the parent task's own command is
		// UDF_WO_OPERATIONEditAutoOut and the entity is not marked for hand distribution.
		if("UDF_WO_OPERATIONEditAutoOut".equals(EntityTask.getParentTask().getOwnCommandName()) && !((UDF_OFF_SHELVE_MAIN_PARAM)EntityTask.getEntity()).getUDF_IS_HAND_DISTRIBUTE()) {
			try {
				autoOffShelve();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Creates the dialog lazily; the second null check covers createProgressDialog returning null.
	 */
	public void showProgress(){
		if(progressDialog==null){
			progressDialog= Controller.createBaffleDialog();
		}
		if(progressDialog !=null){
			progressDialog.show();
		}
	}
	/**
	 * The field is always set back to null, so each showProgress call builds a new dialog.
	 */
	public void hideProgress(){
		if(progressDialog !=null)
		{
			progressDialog.dismiss();
		}
		progressDialog=null;
	}
	//endregion

	//region 连接蓝牙打印机
	public void openBluetoothList() {
		Intent serverIntent = new Intent(this, BluetoothDeviceList.class);
		startActivityForResult(serverIntent,1);
	}

	@Override
	public void finish() {
		try{
			PrinterHelper.portClose();
		}catch (Exception ex){}
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
			case 1002: {
				// Only a non-empty return_entity is used; it becomes the document number and is
				// scanned at once.
				if(!"".equals(data.getStringExtra("return_entity").toString())) {
					docBox.setText(data.getStringExtra("return_entity").toString());
					MoveCursor(docBox);
					try {
						scanDoc();
					} catch (Exception e) {
						showMessage(e.getMessage(), true, 1);
						HideProgressBar();
					}
				}
				break;
			}
			case 1017:{
				// return_entity0 is stored as the entity's item id, while return_entity is only
				// the text shown in itemBox.
				if(!"".equals(data.getStringExtra("return_entity").toString())){
					UDF_OFF_SHELVE_MAIN_PARAM entity=(UDF_OFF_SHELVE_MAIN_PARAM)EntityTask.getEntity();
					entity.setUDF_POINT_ITEM_DID(data.getStringExtra("return_entity0").toString());
					itemBox.setText(data.getStringExtra("return_entity").toString());
				}
				break;
			}
			case RESULT_OK: {
				// Any previously shared connection is disconnected and cleared first, so only one
				// shared connection exists at a time.
				if(SharedData.getListener()!=null){
					SharedData.getListener().disconnect();
					SharedData.setListener(null);
				}
				String address = data.getStringExtra("address");
				// Builds a Bluetooth connection to the chosen MAC address that uses CPCL and
				// reports back to this activity's callbacks.
				ConnectionConfig config = new ConnectionConfig.Builder().withContext(OffShelveMainForm.this).withType(ConnectionType.BLUETOOTH)
						.withMac(address).withLanguage(PrintLanguage.CPCL).withCallback(this).build();
				PrinterConnection connection = new BluetoothConnection(config);
				connection.connect();
				SharedData.setListener(connection);
				//开始配对
				if(SharedData.getListener()!=null && SharedData.getListener().isConnected() ) {
					BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
					BluetoothDevice device = adapter.getRemoteDevice(address);
					try {
						// A device that is already bonded hits break, which leaves the switch and
						// skips createBond.
						if (adapter.getBondedDevices().size() > 0
								&& adapter.getBondedDevices().contains(device))
							break;
						// createBond is looked up and called by reflection; any failure is
						// ignored.
						Method createBondMethod = BluetoothDevice.class.getMethod("createBond");
						// 配对
						createBondMethod.invoke(device);
					} catch (Exception ex) {
					}
				}
				break;
			}
			// Shows the connected text only when a shared connection exists and reports connected;
			// otherwise the text is blanked.
			case 3030:{
				try{
					if (SharedData.getListener()!=null ) {
						if (SharedData.getListener().isConnected())
							connStateView.setText(AppResources.StringIds.conned);
						else
							connStateView.setText("");
					}
					else
						connStateView.setText("");

				}catch (Exception ex){}
			}
		}
	}

	@Override
	public void onCheckCommand() {
		connStateView.setText(getString(AppResources.StringIds.checking));
	}

	@Override
	public void onConnecting() {
		connStateView.setText(getString(AppResources.StringIds.conning));
	}

	@Override
	public void onDisconnect() {
		// On disconnect the user sees a toast, but connStateView keeps its previous text.
		Toast.makeText(this, getString(AppResources.StringIds.disconnect), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFailure() {
		connStateView.setText(getString(AppResources.StringIds.conn_fail));
	}

	@Override
	public void onReceive(byte[] data) {

	}

	@Override
	public void onSuccess(ConnectionConfig config) {
		connStateView.setText(getString(AppResources.StringIds.conned));
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case 300: {
				boolean allGranted=grantResults.length>0;
				// The results are ANDed together: with two permissions where one is denied,
				// allGranted ends false and the list stays closed; an empty array leaves it false.
				for(int i=0;i<permissions.length;i++){
					allGranted&=(grantResults[i] == PackageManager.PERMISSION_GRANTED);
				}
				if(allGranted)
					//连接蓝牙打印机
					openBluetoothList();
			}
		}
	}
	//endregion
}

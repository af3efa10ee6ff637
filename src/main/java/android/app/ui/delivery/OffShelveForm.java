/*
 * Runs an off-shelving screen where a user scans a barcode, then a location, a container and a
 * quantity. Each scan copies the views into the shared entity with AutoViewToEntity and sends a
 * named command through ClientInvoker with EntityTask. The callback replaces EntityTask with the
 * returned task, rebinds the views, and picks the next focused box and sound from the entity's
 * UDF_FOCUS and UDF_DELIVERY_FINISH flags. Those flags are cleared after use so a later reply
 * cannot reuse them. On start, the location, container and quantity boxes go to SetReadOnly and
 * the init command runs; results from child screens either rescan or reset the form.
 */
package android.app.ui.delivery;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.delivery.UDF_OFF_SHELVE_OPERATE_PARAM;
import android.app.ui.AppResources;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
import android.content.Intent;
import android.framework.activity.BaseActivity;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.util.StringUtil;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;

/**
 * 下架作业页面：依次扫描条码、库位、容器、数量并提交下架命令。
 */
public class OffShelveForm extends BaseActivity {

	EditText snBox;		//条码
	EditText locationBox; 	//库位
	EditText containerBox;	//容器
	EditText qtyBox;		//数量
	LinearLayout dynamicPanel; //待下架明细
	TextView msgView; 	//提示消息
	CheckBox bjbfCheckBox;
	Button clearButton;		
	/**
	 * Sends RFLightOff for the delivery doc held in the entity; see lightOff.
	 */
	Button lightOffButton;
	Button noOffShelveInfoButton;
	Button offShelveInfoButton;
	Button initButton;
	Button pickSplitInfoButton;

	@Override
	protected void ConfigActivity() {
		// Orientation is applied before the layout is inflated, so the layout is built for the
		// chosen orientation.
		OrientationHelper.applyOrientation(this);
		setContentView(AppResources.LayoutIds.activity_offshelveform);
	}

	@Override
	protected void InitView() {
		super.InitView();
		bjbfCheckBox = (CheckBox) findViewById(AppResources.ViewIds.bjbf_checkBox);

		// Every field below is used by the event and scan methods, so InitView must run before
		// InitEvent and before any scan.
		snBox = (EditText) findViewById(AppResources.ViewIds.cztmBox);
		locationBox = (EditText) findViewById(AppResources.ViewIds.kwBox);
		containerBox = (EditText) findViewById(AppResources.ViewIds.zjrqBox);
		qtyBox = (EditText) findViewById(AppResources.ViewIds.czslBox);
		dynamicPanel = (LinearLayout) findViewById(AppResources.ViewIds.DynamicPanel);
		msgView = (TextView) findViewById(AppResources.ViewIds.msgBox);
		clearButton = (Button) findViewById(AppResources.ViewIds.clearBtn);
		lightOffButton = (Button) findViewById(AppResources.ViewIds.mdBtn);
		noOffShelveInfoButton = (Button) findViewById(AppResources.ViewIds.dxjmxBtn);
		offShelveInfoButton = (Button) findViewById(AppResources.ViewIds.yxjmxBtn);
		initButton = (Button) findViewById(AppResources.ViewIds.sxxjfpBtn);
		pickSplitInfoButton = (Button) findViewById(AppResources.ViewIds.bjbfxxBtn);
	}

	@Override
	protected void InitEvent() {
		super.InitEvent();

		// The end of a scan in each box calls its matching method, and each reply moves the cursor
		// to the next box, which chains barcode, location, container and quantity.
		RegisterTextBoxScanEnd(snBox, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
				scanSn();
			}
		});
		RegisterTextBoxScanEnd(locationBox, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
				scanLocation();
			}
		});
		RegisterTextBoxScanEnd(containerBox, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
				scanContainer();
			}
		});
		RegisterTextBoxScanEnd(qtyBox, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
				scanQty();
			}
		});

		// Clearing hides the message and runs resetForm, which also drops the entity's tip list,
		// unlike the clearFields call after a quantity scan.
		RegisterButtonEvent(clearButton, new ThrowingRunnable() {
			@Override
			public void run() {
				showMessage("", false,1);
				resetForm();
			}
		});
		RegisterButtonEvent(lightOffButton, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
				lightOff();
			}
		});
		// These three buttons only call ExecuteCommand with a fixed name and do not copy the views
		// into the entity first.
		RegisterButtonEvent(noOffShelveInfoButton, new ThrowingRunnable() {
			@Override
			public void run() {
				ExecuteCommand("ShowDistributeNoOffShelveInfo");
			}
		});
		RegisterButtonEvent(offShelveInfoButton, new ThrowingRunnable() {
			@Override
			public void run() {
				ExecuteCommand("ShowDistributeOffShelveInfo");
			}
		});
		RegisterButtonEvent(pickSplitInfoButton, new ThrowingRunnable() {
			@Override
			public void run() {
				ExecuteCommand("ShowOffShelvePickSplitForm");
			}
		});
		// Re-sends the init command with the current entity, the same call OnCreateCompleted makes
		// on start.
		RegisterButtonEvent(initButton, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
				initOffShelve();
			}
		});

	}

	@Override
	protected void DataBind() throws FrameworkException {
		super.DataBind();
		// Builds the pending-detail panel from the entity's UDF_TIP_LIST, so EntityTask's entity
		// must be a UDF_OFF_SHELVE_OPERATE_PARAM or the cast throws.
		DynamicPanel.fillPanel(this, ((UDF_OFF_SHELVE_OPERATE_PARAM) EntityTask.getEntity()).getUDF_TIP_LIST(),
				dynamicPanel, 0,0);
	}

	/**
	 * Full reset: empties the boxes, sets the quantity to "0", clears the container id and the tip
	 * list, and returns the cursor to the barcode box.
	 */
	private void resetForm(){
		snBox.setText("");
		locationBox.setText("");
		containerBox.setText("");
		qtyBox.setText("0");
		((UDF_OFF_SHELVE_OPERATE_PARAM) EntityTask.getEntity()).setUDF_CONTAINER_DID(null);
		((UDF_OFF_SHELVE_OPERATE_PARAM) EntityTask.getEntity()).setUDF_TIP_LIST(null);
		dynamicPanel.removeAllViews();
		MoveCursor(snBox);
	}

	/**
	 * Same as resetForm but keeps UDF_TIP_LIST in the entity, so the list survives while the item
	 * fields are emptied for the next scan.
	 */
	private void clearFields(){
		snBox.setText("");
		locationBox.setText("");
		containerBox.setText("");
		qtyBox.setText("0");
		((UDF_OFF_SHELVE_OPERATE_PARAM) EntityTask.getEntity()).setUDF_CONTAINER_DID(null);
		dynamicPanel.removeAllViews();
		MoveCursor(snBox);
	}

	/**
	 * Both result branches adopt the returned task and rebind; they differ only in message colour
	 * (type 0 normal, type 1 red), and onError leaves EntityTask as it was.
	 */
	private void initOffShelve() throws Exception{
		showMessage("", false,1);
		ShowProgressBar();
		AutoViewToEntity();
		ClientInvoker.executeCommandWithTask("android.app.ui.delivery.OffShelveForm", "RFOffShelveInit", EntityTask, new ClientCallback() {
			@Override
			public void onTaskResult(Task t, String msg) {
				if(t.getBoolControllResult())
				{
					showMessage(msg, true,  0);
					EntityTask = t;
					ReBindData();
					HideProgressBar();
				} else
				{
					showMessage(msg, true,  1);
					EntityTask = t;
					ReBindData();
					HideProgressBar();
				}
			}

			@Override
			public void onError(String message) {
				showMessage(message, true,  1);
				HideProgressBar();
			}
		});
	}

	/**
	 * Rejects an empty barcode on the device with a warning and no command; otherwise sends
	 * RFOffShelveScanSn and routes by the reply.
	 */
	private void scanSn() throws Exception
	{
		showMessage("",false,1);
		if(StringUtil.isEmpty(snBox.getText().toString())){
			showMessage(getString(AppResources.StringIds.title_warncztm), true,  1);
		} else {
			ShowProgressBar();
			AutoViewToEntity();
			ClientInvoker.executeCommandWithTask("android.app.ui.delivery.OffShelveForm", "RFOffShelveScanSn", EntityTask, new ClientCallback() {
				@Override
				public void onTaskResult(Task t, String msg) {
					if(t.getBoolControllResult())
					{
						showMessage(msg, true,  0);
						EntityTask = t;
						ReBindData();

						// 后端指定了下一页面时跳转过去，否则按返回的焦点字段移动光标
					if(t.getNextView()!=null && t.getNextView().length() > 0)
						{
							// Builds the child task for the next page: it inherits t's command,
							// argument, description and certification as its own, and its parent
							// task carries t's command, own command and tag.
							Task t2 = new Task();
							t2.setOwnCommandName(t.getCommandName());
							t2.setOwnCommandArgument(t.getCommandArgument());
							t2.setOwnDesc(t.getCmdDesc());
							t2.setCertificationId(t.getCertificationId());
							Task parentTask = new Task();
							parentTask.setCommandName(t.getCommandName());
							parentTask.setCommandArgument(t.getCommandArgument());
							parentTask.setOwnCommandName(t.getOwnCommandName());
							parentTask.setOwnCommandArgument(t.getOwnCommandArgument());
                            parentTask.setTag(t.getTag());
							t2.setParentTask(parentTask);

							t2.setPageID(t.getNextView());
							t2.setEntity(t.getNextObject());

							// The next view is cleared on t before it is stored, so the stored
							// task no longer names a page to open.
							t.setNextView("");
							t.setNextObject(null);
							setEntityTask(t);
							// Any exception from opening the page is caught and ignored, and
							// HideProgressBar below still runs.
							try {
								OpenNewActivity(t2);
							}catch (Exception e){}
						}else {
							UDF_OFF_SHELVE_OPERATE_PARAM ent = (UDF_OFF_SHELVE_OPERATE_PARAM) EntityTask.getEntity();
							// With focus STOCK_SN the cursor stays on the barcode box;
							// UDF_DELIVERY_FINISH "Y" plays the all-done sound, while any other
							// value, null included, plays the success sound.
							if("STOCK_SN".equals(ent.getUDF_FOCUS())){
								MoveCursor(snBox);
								if("Y".equals(ent.getUDF_DELIVERY_FINISH()))
									SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_qbxjwc));
								else
									SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
								ent.setUDF_DELIVERY_FINISH(null);
							}else if("LOCATION".equals(ent.getUDF_FOCUS()))
								MoveCursor(locationBox);
							else if("CONTAINER".equals(ent.getUDF_FOCUS()))
								MoveCursor(containerBox);
							else if("QTY".equals(ent.getUDF_FOCUS()))
								MoveCursor(qtyBox);
							else
								MoveCursor(snBox);
							// Clearing the focus means a later reply that sets none falls through
							// to the default branch.
							ent.setUDF_FOCUS(null);
						}
						HideProgressBar();
					} else
					{
						showMessage(msg, true,  1);
						EntityTask = t;
						ReBindData();
						SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
						HideProgressBar();
					}
				}

				@Override
				public void onError(String message) {
					showMessage(message, true,  1);
					HideProgressBar();
				}
			});
		}
	}

	/**
	 * Only the location box is checked for emptiness here; on success the focus picks container or
	 * quantity, and any other value keeps the cursor on the location box for a rescan.
	 */
	private void scanLocation() throws Exception
	{
		showMessage("",false,1);
		if(StringUtil.isEmpty(locationBox.getText().toString()))
		{
			showMessage(getString(AppResources.StringIds.title_warnkwtm), true,  1);
		} else {
			ShowProgressBar();
			AutoViewToEntity();
			// Unlike the barcode and quantity scans, this reply plays no sound on success or
			// failure.
			ClientInvoker.executeCommandWithTask("android.app.ui.delivery.OffShelveForm", "RFOffShelveScanLocation", EntityTask, new ClientCallback() {
				@Override
				public void onTaskResult(Task t, String msg) {
					if (t.getBoolControllResult()) {
						showMessage(msg, true, 0);
						EntityTask = t;
						ReBindData();
						UDF_OFF_SHELVE_OPERATE_PARAM ent = (UDF_OFF_SHELVE_OPERATE_PARAM) EntityTask.getEntity();
						if ("CONTAINER".equals(ent.getUDF_FOCUS()))
							MoveCursor(containerBox);
						else if ("QTY".equals(ent.getUDF_FOCUS()))
							MoveCursor(qtyBox);
						else
							MoveCursor(locationBox);
						ent.setUDF_FOCUS(null);
						HideProgressBar();
					} else {
						showMessage(msg, true, 1);
						EntityTask = t;
						ReBindData();
						HideProgressBar();
					}
				}

				@Override
				public void onError(String message) {
					showMessage(message, true, 1);
					HideProgressBar();
				}
			});
		}
	}

	/**
	 * No emptiness check is made, so a blank container is sent as is and the reply decides;
	 * success always moves the cursor to the quantity box.
	 */
	private void scanContainer() throws Exception
	{
		showMessage("",false,1);
		ShowProgressBar();
		AutoViewToEntity();
		ClientInvoker.executeCommandWithTask("android.app.ui.delivery.OffShelveForm", "RFOffShelveScanContainer", EntityTask, new ClientCallback() {
			@Override
			public void onTaskResult(Task t, String msg) {
				if (t.getBoolControllResult()) {
					showMessage(msg, true, 0);
					EntityTask = t;
					ReBindData();
					MoveCursor(qtyBox);
					HideProgressBar();
				} else {
					showMessage(msg, true, 1);
					EntityTask = t;
					ReBindData();
					HideProgressBar();
				}
			}

			@Override
			public void onError(String message) {
				showMessage(message, true, 1);
				HideProgressBar();
			}
		});
	}

	private void scanQty() throws Exception
	{
		showMessage("",false,1);
		// Blank, "0" or "-1" shows the warning; "2.5" passes; text such as "abc" makes new
		// BigDecimal throw NumberFormatException out of scanQty.
		if(StringUtil.isEmpty(qtyBox.getText().toString()) || new BigDecimal(qtyBox.getText().toString()).compareTo(new BigDecimal(0))<=0)
		{
			showMessage(getString(AppResources.StringIds.title_warnczsl), true,  1);
		} else{
			ShowProgressBar();
			AutoViewToEntity();
			ClientInvoker.executeCommandWithTask("android.app.ui.delivery.OffShelveForm", "RFOffShelveScanQTY", EntityTask, new ClientCallback() {
				@Override
				public void onTaskResult(Task t, String msg) {
					if (t.getBoolControllResult()) {
						showMessage(msg, true, 0);
						EntityTask = t;
						ReBindData();
						// clearFields runs after ReBindData and empties the item fields for the
						// next item; it does not touch UDF_DELIVERY_FINISH, so the flag read below
						// is still the reply's.
						clearFields();
						UDF_OFF_SHELVE_OPERATE_PARAM ent = (UDF_OFF_SHELVE_OPERATE_PARAM) EntityTask.getEntity();
						if("Y".equals(ent.getUDF_DELIVERY_FINISH()))
							SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_qbxjwc));
						else
							SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
						// Reset so the all-done sound plays only once per reply.
						ent.setUDF_DELIVERY_FINISH(null);
						HideProgressBar();
					} else {
						showMessage(msg, true, 1);
						EntityTask = t;
						ReBindData();
						SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
						HideProgressBar();
					}
				}

				@Override
				public void onError(String message) {
					showMessage(message, true, 1);
					HideProgressBar();
				}
			});
		}
	}

	private void lightOff() throws Exception
	{
		showMessage("",false,1);
		// The check reads the delivery doc already in the entity before AutoViewToEntity runs, so
		// it must have been set by an earlier reply.
		if(StringUtil.isEmpty(((UDF_OFF_SHELVE_OPERATE_PARAM) EntityTask.getEntity()).getUDF_DELIVERY_DOC()))
		{
			showMessage(getString(AppResources.StringIds.title_warnczdh), true,  1);
		} else{
			ShowProgressBar();
			AutoViewToEntity();
			ClientInvoker.executeCommandWithTask("android.app.ui.delivery.OffShelveForm", "RFLightOff", EntityTask, new ClientCallback() {
				@Override
				public void onTaskResult(Task t, String msg) {
					if (t.getBoolControllResult()) {
						showMessage(msg, true, 0);
						EntityTask = t;
						ReBindData();
						SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
						HideProgressBar();
					} else {
						showMessage(msg, true, 1);
						EntityTask = t;
						ReBindData();
						SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
						HideProgressBar();
					}
				}

				@Override
				public void onError(String message) {
					showMessage(message, true, 1);
					HideProgressBar();
				}
			});
		}
	}

	/**
	 * With isVisibility false the message and type are ignored and the view is hidden and emptied;
	 * otherwise iTyp above 0 shows red text and 0 or below shows rgb(0,104,139).
	 */
	private void showMessage(String message,Boolean isVisibility, int iTyp){
		if(isVisibility) {
			msgView.setVisibility(View.VISIBLE);
			msgView.setText(message);
			if (iTyp > 0) msgView.setTextColor(Color.RED);
			else msgView.setTextColor(Color.rgb(0,104,139));
		}else{
			msgView.setVisibility(View.INVISIBLE);
			msgView.setText("");
		}
	}

	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();
		// Only the barcode box is left out of SetReadOnly and gets the cursor, so work always
		// begins with a barcode scan.
		SetReadOnly(locationBox); 	//库位
		SetReadOnly(containerBox);	//容器
		SetReadOnly(qtyBox);		//数量
		MoveCursor(snBox);
		try {
			// Exceptions thrown while starting the init command are caught and ignored, so the
			// screen still opens.
			initOffShelve();
		}catch (Exception ex){}
	}

	@Override
	protected boolean BeforeExecCommand(Task t){
		// Returns true for every task.
		return true;
	}

	@Override
	protected void AfterExecCommand(){
		super.AfterExecCommand();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Dispatch is on resultCode, not requestCode; codes other than 1002 and 3002 do nothing.
		switch (resultCode){
			case 1002:
				// For 1002, a non-empty return_entity becomes the barcode and return_entity1 the
				// quantity, then scanSn runs as if the barcode had been scanned.
				String strStarPackTmList = data.getStringExtra("return_entity").toString();
				if (!"".equals(strStarPackTmList)) {
					snBox.setText(data.getStringExtra("return_entity").toString());
					qtyBox.setText(data.getStringExtra("return_entity1").toString());
					MoveCursor(snBox);
					try {
						scanSn();
					} catch (Exception ex) {
					}
				}
				break;
			case 3002:
				// For 3002 the whole form, tip list included, is reset before the init command
				// runs again.
				resetForm();
				try{
					initOffShelve();
				}catch (Exception ex){}
				break;
		}
	}
}

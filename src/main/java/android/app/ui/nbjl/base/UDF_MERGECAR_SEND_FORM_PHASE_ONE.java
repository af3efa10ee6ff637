/*
 * Runs a three-step scan form: container barcode, then begin area, then end area. Each step copies
 * the views into the entity held by EntityTask and sends it to a named command through
 * ClientInvoker. When the reply comes back, EntityTask is replaced by the returned task and the
 * views are rebound; on success focus moves to the next box. A successful end-area step installs a
 * blank entity and sends focus back to the container box, so the next cycle starts empty. Buttons
 * fire other commands through ExecuteCommand, and values chosen in other screens come back through
 * onActivityResult.
 */
package android.app.ui.nbjl.base;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.nbjl.base.UDF_CABINET_AGV_SEND;
import android.app.ui.AppResources;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
import android.content.Intent;
import android.framework.activity.BaseActivity;
import android.framework.callback.ThrowingRunnable;
import android.framework.datetime.AskYesNoDialog;
import android.framework.entity.EmptySentinel;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.ui.ActivityController;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

public class UDF_MERGECAR_SEND_FORM_PHASE_ONE extends BaseActivity {
	/**
	 * First box in the scan order; OnCreateCompleted and resetEntity both put focus here.
	 */
	EditText containerBox;//载具条码TextBox
	//起始调度区域条码
	EditText beginAreaBox;//起始调度区域条码TextBox
	//终点调度区域条码
	EditText endAreaBox;//终点调度区域条码TextBox
	//发送AGV任务
	Button sendAgvTaskButton;//发送AGV任务Button
	//去AGV任务
	Button gotoTaskButton;//去AGV任务Button
	//去载具绑定货位
	Button gotoBindCarToPortButton;//去设备绑定货位Button
	/**
	 * Refilled in DataBind from the entity's tip list on every rebind.
	 */
	LinearLayout dynamicPanel;
	/**
	 * Holds the last command's message; it is shown and hidden only through showMessage.
	 */
	TextView messageBox;
	Button clearButton;//清除Button
	//翻转扫描条码
	Button toggleAreaButton;//翻转扫描区域Button
	//选择AGV区域
	Button selectAreaButton;//选择AGV区域Button
	//选择AGV点位
	Button selectLocationButton;//选择AGV点位Button
	//选择起始AGV区域
	Button selectBeginAreaButton;//选择起始AGV区域Button
	//选择起始AGV点位
	Button selectBeginLocationButton;//选择起始AGV点位Button
	//柜子绑定查询
	Button showCabinetBindingButton;//柜子绑定查询Button
	/**
	 * Filled by a query in InitView; modeSpinnerButton opens its list.
	 */
	Spinner modeSpinner;
	ImageButton modeSpinnerButton;

	/**
	 * Moves focus one box back and clears the box it leaves: from end area to begin area, or from
	 * begin area to container. Nothing happens when no box has focus or when focus is on the
	 * container box.
	 */
	private void switchAreaFocus() {
if (CurrentBox != null){
	// 输入框为终点调度区域
	if (AppResources.ViewIds.endAreaBox == CurrentBox.getId()){
		// 将焦点移到起始调度区域条码
		MoveCursor(beginAreaBox);
		// 终点调度区域条码为空
		endAreaBox.setText("");
	}
	// 输入框为起始调度区域
	else if (AppResources.ViewIds.begAreaBox == CurrentBox.getId()){
		// 将焦点移到载具条码
		MoveCursor(containerBox);
		// 起始调度区域条码为空
		beginAreaBox.setText("");
	}
}
	}

	/**
	 * When show is false, the box is hidden and emptied whatever error holds. When show is true,
	 * any error above 0 paints it red and 0 or below paints it blue; callers pass 1 for failures
	 * and 0 for success.
	 */
	private void showMessage(String message, Boolean show, int error){
		if (show) {
			//消息区域可见
			messageBox.setVisibility(View.VISIBLE);
			//显示消息
			messageBox.setText(message);
			//如果有错误
			if (error > 0){
				//1:红
				messageBox.setTextColor(0xFFFF0000);  
			}
			else{
				//0:蓝
				messageBox.setTextColor(0xFF00688B);  
			}
		} else {
			//消息区域不可见
			messageBox.setVisibility(View.INVISIBLE);
			//清除消息
			messageBox.setText("");
		}
	}

	/**
	 * Last step of the cycle; it runs only after the user answers yes in the call-AGV dialog.
	 */
	private void scanEndAreaCode() throws Exception {
		//隐藏消息
		showMessage("",false,1);
		//加载进度条
		ShowProgressBar();
		//自动view到实体
		AutoViewToEntity();
		//执行命令
		ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.base.UDF_MERGECAR_SEND_FORM_PHASE_ONE", "ScanEndAreaCode", EntityTask, new ClientCallback() {
	@Override
	public void onTaskResult(Task result, String message) {
		if (result.getBoolControllResult())
		{
			// On success the server's task is bound first so its tips show, then resetEntity swaps
			// in a blank entity and focus returns to the container box.
			showMessage(message,true,0);
			EntityTask = result;
			ReBindData();
			//清除
			resetEntity();
			HideProgressBar();
		}
		else
		{
			// On failure the returned task is still bound so its values show, but focus stays put
			// so the user can correct the entry.
			showMessage(message,true,1);
			EntityTask = result;
			ReBindData();
			HideProgressBar();
		}
	}

	@Override
	public void onError(String message) {
		// EntityTask is left unchanged here, so the entity keeps the values copied from the views.
		showMessage(message,true,1);
		HideProgressBar();
	}
		});
	}

	/**
	 * Second step; on success focus moves to the end-area box.
	 */
	private void scanBeginAreaCode() throws Exception {
		//隐藏消息
		showMessage("",false,1);
		//加载进度条
		ShowProgressBar();
		//自动view到实体
		AutoViewToEntity();
		//执行命令
		ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.base.UDF_MERGECAR_SEND_FORM_PHASE_ONE", "ScanBeginAreaCode", EntityTask, new ClientCallback() {
	@Override
	public void onTaskResult(Task result, String message) {
		if (result.getBoolControllResult())
		{
			showMessage(message,true,0);
			EntityTask = result;
			ReBindData();
			MoveCursor(endAreaBox);
			HideProgressBar();
		}
		else
		{
			showMessage(message,true,1);
			EntityTask = result;
			ReBindData();
			HideProgressBar();
		}
	}

	@Override
	public void onError(String message) {
		showMessage(message,true,1);
		HideProgressBar();
	}
		});
	}

	/**
	 * First step; on success focus moves to the begin-area box.
	 */
	private void scanContainerCode() throws Exception {
		//隐藏消息
		showMessage("",false,1);
		//加载进度条
		ShowProgressBar();
		//自动view到实体
		AutoViewToEntity();
		//执行命令
		ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.base.UDF_MERGECAR_SEND_FORM_PHASE_ONE", "ScanContainerCode", EntityTask, new ClientCallback() {
	@Override
	public void onTaskResult(Task result, String message) {
		if (result.getBoolControllResult())
		{
			showMessage(message,true,0);
			EntityTask = result;
			ReBindData();
			MoveCursor(beginAreaBox);
			HideProgressBar();
		}
		else
		{
			showMessage(message,true,1);
			EntityTask = result;
			ReBindData();
			HideProgressBar();
		}
	}

	@Override
	public void onError(String message) {
		showMessage(message,true,1);
		HideProgressBar();
	}
		});
	}

	/**
	 * Replaces only the entity inside the current EntityTask, so ReBindData pushes empty values to
	 * every bound view. The clear button and a successful end-area step both use it.
	 */
	private void resetEntity() {
		//构造实体
		UDF_CABINET_AGV_SEND ClearEntity = new UDF_CABINET_AGV_SEND();
		//设置实体
		EntityTask.setEntity(ClearEntity);
		//重绑数据
		ReBindData();
		//载具条码获取焦点
		MoveCursor(containerBox);
	}

	@Override
	protected void AfterExecCommand() {
		super.AfterExecCommand();
	}

	@Override
	protected void AutoEntityToView() throws FrameworkException {
	//实体自动保存到各个view
	ActivityController.bindViews(ViewList, EntityTask.getEntity());
	}

	@Override
	protected void AutoViewToEntity() throws Exception {
	//view自动保存到实体
	ActivityController.saveViews(ViewList, EntityTask.getEntity(), this);
	}

	@Override
	protected boolean BeforeExecCommand(Task entityTask) {
		// Returns true for every task, so no check is applied here before a command.
		return true;
	}

	@Override
	protected void ConfigActivity() {
		OrientationHelper.applyOrientation(this);
		setContentView(AppResources.LayoutIds.activity_udf_mergecar_send_form_phase_one_nbjl);
	}

	@Override
	protected void DataBind() throws FrameworkException {
		super.DataBind();
		// The cast relies on the entity always being a UDF_CABINET_AGV_SEND; resetEntity installs
		// that type, so the cast still holds after a clear.
		DynamicPanel.fillPanel(this,((UDF_CABINET_AGV_SEND)EntityTask.getEntity()).getUDF_TIP_LIST(),dynamicPanel,0,0);
	}

	@Override
	protected void InitEvent() {
		super.InitEvent();
		modeSpinnerButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only forwards the click, so tapping the image opens the spinner's list.
				modeSpinner.performClick();
			}
		});
	}

	@Override
	protected void InitView() {
		super.InitView();
		// GET ViewFields
		dynamicPanel = (LinearLayout) findViewById(AppResources.ViewIds.DynamicPanel);
		messageBox = (TextView) findViewById(AppResources.ViewIds.msgBox);
		clearButton = (Button) findViewById(AppResources.ViewIds.clearBtn);
		toggleAreaButton = (Button) findViewById(AppResources.ViewIds.fhsybBtn);
		containerBox = (EditText) findViewById(AppResources.ViewIds.contianerBox);
		beginAreaBox = (EditText) findViewById(AppResources.ViewIds.begAreaBox);
		endAreaBox = (EditText) findViewById(AppResources.ViewIds.endAreaBox);
		sendAgvTaskButton = (Button) findViewById(AppResources.ViewIds.sendAGVTaskBtn);
		gotoTaskButton = (Button) findViewById(AppResources.ViewIds.gotoTaskBtn);
		gotoBindCarToPortButton = (Button) findViewById(AppResources.ViewIds.gotoBindCarToPortBtn);
		selectAreaButton = (Button) findViewById(AppResources.ViewIds.xzqyBtn);
		selectLocationButton = (Button) findViewById(AppResources.ViewIds.xzdwBtn);
		selectBeginAreaButton = (Button) findViewById(AppResources.ViewIds.qsxzqyBtn);
		selectBeginLocationButton = (Button) findViewById(AppResources.ViewIds.qsxzdwBtn);
		showCabinetBindingButton = (Button) findViewById(AppResources.ViewIds.lcbdBtn);
		//register edittext events
		//载具条码
		RegisterTextBoxScanEnd(containerBox, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
scanContainerCode();
			}
		});
		//起始调度区域
		RegisterTextBoxScanEnd(beginAreaBox, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
scanBeginAreaCode();
			}
		});
		//终点调度区域
		RegisterTextBoxScanEnd(endAreaBox, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
				// 询问是否呼叫AGV？
				AskYesNoDialog.show(UDF_MERGECAR_SEND_FORM_PHASE_ONE.this, "询问", "是否呼叫AGV？",new ThrowingRunnable() {
	@Override
	public void run() throws Exception {
		scanEndAreaCode();
	}
				}
		,new ThrowingRunnable() {
	@Override
	public void run() {
		//结束
	}
				}
				);
			}
		});
		//register button events
		//发送AGV任务Button
		RegisterButtonEvent(sendAgvTaskButton, new ThrowingRunnable() {
			@Override
			public void run() {
				ExecuteCommand("SendAGVTask");
			}
		});
		//去AGV任务Button
		RegisterButtonEvent(gotoTaskButton, new ThrowingRunnable() {
			@Override
			public void run() {
				ExecuteCommand("GotoTask");
			}
		});
		//去设备绑定货位Button
		RegisterButtonEvent(gotoBindCarToPortButton, new ThrowingRunnable() {
			@Override
			public void run() {
				ExecuteCommand("GotoBindCarToPort");
			}
		});
		//清除Button
		RegisterButtonEvent(clearButton, new ThrowingRunnable() {
			@Override
			public void run() {
// The message is hidden before the reset, so no earlier result stays on screen over the empty
// form.
showMessage("",false,1);
//清除
resetEntity();
			}
		});
		//翻转扫描区域Button
		RegisterButtonEvent(toggleAreaButton, new ThrowingRunnable() {
			@Override
			public void run() {
switchAreaFocus();
			}
		});
		//选择AGV区域Button
		RegisterButtonEvent(selectAreaButton, new ThrowingRunnable() {
			@Override
			public void run() {
ExecuteCommand("SelectAgvArea");
			}
		});
		//选择AGV点位Button
		RegisterButtonEvent(selectLocationButton, new ThrowingRunnable() {
			@Override
			public void run() {
ExecuteCommand("SelectAgvLocation");
			}
		});
		//选择起始AGV区域Button
		RegisterButtonEvent(selectBeginAreaButton, new ThrowingRunnable() {
			@Override
			public void run() {
				ExecuteCommand("SelectBeginAgvArea");
			}
		});
		//选择起始AGV点位Button
		RegisterButtonEvent(selectBeginLocationButton, new ThrowingRunnable() {
			@Override
			public void run() {
				ExecuteCommand("SelectBeginAgvLocation");
			}
		});
		//柜子绑定查询Button
		RegisterButtonEvent(showCabinetBindingButton, new ThrowingRunnable() {
			@Override
			public void run() {
				ExecuteCommand("ShowCabinetBangDing");
			}
		});
		modeSpinner = (Spinner) findViewById(AppResources.ViewIds.sfmcspinner);
		// Fills the spinner from the "DDL_Y/N" query using the two named columns, with
		// EmptySentinel passed as the empty choice.
		Controller.bindSpinnerQuery(modeSpinner, "DDL_Y/N", "TSD_NA", "TSD_VAL", null, true, EmptySentinel.getInstance());
		//Spinner操作扩展按钮
		modeSpinnerButton = (ImageButton) findViewById(AppResources.ViewIds.sfmcspinnerbtn);
	}

	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();
		// 用户只能读取不可修改
		SetReadOnly(beginAreaBox);
		// 用户只能读取不可修改
		SetReadOnly(endAreaBox);
		// 载具条码获取焦点
		MoveCursor(containerBox);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Branches on resultCode, not requestCode; 1025 and 1014 are handled the same way.
		switch(resultCode) {
			case 1025: // 选择区域回传
				// An empty return_entity means nothing was chosen, and nothing changes.
				if (!"".equals(data.getStringExtra("return_entity").toString())) {
					try {
						// is_begin equal to "Y" fills the begin box. If it is missing or holds any
						// other value, for example "N", the end box is filled and the call-AGV
						// prompt opens, just as after an end-area scan.
						if (data.getStringExtra("is_begin")!= null && "Y".equals(data.getStringExtra("is_begin").toString())){
							beginAreaBox.setText(data.getStringExtra("return_entity").toString());
							MoveCursor(beginAreaBox);
						} else {
							endAreaBox.setText(data.getStringExtra("return_entity").toString());
							MoveCursor(endAreaBox);

							// 询问是否呼叫AGV？
							AskYesNoDialog.show(UDF_MERGECAR_SEND_FORM_PHASE_ONE.this, "询问", "是否呼叫AGV？",new ThrowingRunnable() {
								@Override
								public void run() throws Exception {
									scanEndAreaCode();
								}
							}
									,new ThrowingRunnable() {
								@Override
								public void run() {
									//结束
								}
							}
							);

						}
					} catch (Exception e) {
					}
				}
				break;
			// Only fills the container box and focuses it; no scan command is sent here.
			case 1026: // 载具条码回传
				if (!"".equals(data.getStringExtra("return_entity").toString())) {
					containerBox.setText(data.getStringExtra("return_entity").toString());
					MoveCursor(containerBox);
				}
				break;
			// Same handling as 1025: the begin box is filled when is_begin is "Y", otherwise the
			// end box is filled and the call-AGV prompt opens.
			case 1014: // 选择区域回传
				if (!"".equals(data.getStringExtra("return_entity").toString())) {
					try {
						if (data.getStringExtra("is_begin")!= null && "Y".equals(data.getStringExtra("is_begin").toString())){
							beginAreaBox.setText(data.getStringExtra("return_entity").toString());
							MoveCursor(beginAreaBox);
						} else {
							endAreaBox.setText(data.getStringExtra("return_entity").toString());
							MoveCursor(endAreaBox);

							// 询问是否呼叫AGV？
							AskYesNoDialog.show(UDF_MERGECAR_SEND_FORM_PHASE_ONE.this, "询问", "是否呼叫AGV？",new ThrowingRunnable() {
								@Override
								public void run() throws Exception {
									scanEndAreaCode();
								}
							}
									,new ThrowingRunnable() {
								@Override
								public void run() {
									//结束
								}
							}
							);

						}
					} catch (Exception e) {
					}
				}
		}
	}
}

/*
 * Runs a step-by-step scan screen where erpCodeBox, locationBox, snBox and qtyBox are filled in
 * that order, each finished scan sending a named command (ErpWarehouseCodeScan, LocationCodeScan,
 * SnScan, QtyScan) with the shared EntityTask through ClientInvoker. Each handler first hides the
 * message, checks the earlier boxes and the ownerSpinner selection, then shows the progress
 * bar and calls AutoViewToEntity before sending. Success and failure results both replace
 * EntityTask and rebind the views, while onError leaves EntityTask unchanged. Success moves the
 * cursor forward, and a finished quantity returns it to locationBox for the next item.
 */
package android.app.ui.entry;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.entry.UDF_INITIAL_PUTAWAY;
import android.app.ui.AppResources.LayoutIds;
import android.app.ui.AppResources.StringIds;
import android.app.ui.AppResources.ViewIds;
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

import java.math.BigDecimal;
import java.util.HashMap;

public class UDF_INITIAL_PUTAWAYEdit extends BaseActivity
{
	// region views
	// ERP仓库
	EditText erpCodeBox;

	// 货主下拉列表
	Spinner ownerSpinner;

	// 货主下拉按钮
	ImageButton ownerSpinnerButton;

	// 库位
	EditText locationBox;

	// 操作条码
	EditText snBox;

	// 操作数量
	EditText qtyBox;

	// 动态面板
	LinearLayout dynamicPanel;

	/**
	 * Shared status line written only through showMessage.
	 */
	TextView messageBox;

	/**
	 * Bound to moveFocusBack, which steps the cursor back one box.
	 */
	Button backButton;
	Button clearButton;

	/**
	 * First step of the sequence, so it checks only that erpCodeBox is filled; the spinner
	 * selection is checked only from the location step on.
	 */
	private void handleErpCodeScan() throws Exception
	{
		showMessage("",false,1);

		// 非空检查
		if(StringUtil.isEmpty(erpCodeBox.getText().toString()))
		{
			showMessage(getString(StringIds.title_warnerpck), true, 1);
		}
		else
		{
			ShowProgressBar();
			AutoViewToEntity();
			ClientInvoker.executeCommandWithTask(UDF_INITIAL_PUTAWAYEdit.class.getName(), "ErpWarehouseCodeScan", EntityTask, new ClientCallback() {
				@Override
				public void onTaskResult(Task resultTask, String message) {
					if (resultTask.getBoolControllResult()) {
						showMessage(message, true, 0);
						// The returned task becomes the screen's state, so the next command sends
						// what the server handed back.
						EntityTask=resultTask;
						ReBindData();
						MoveCursor(locationBox);
						HideProgressBar();
					} else {
						showMessage(message, true, 1);
						// A failed result is still stored and rebound, but the cursor stays where
						// it was so the user can rescan.
						EntityTask=resultTask;
						ReBindData();
						HideProgressBar();
					}
				}

				@Override
				public void onError(String errorMessage) {
					// Transport errors do not touch EntityTask, so the last good state is kept.
					showMessage(errorMessage, true, 1);
					HideProgressBar();
				}
			});
		}
	}


	/**
	 * Type above zero shows red text, zero or below the blue-green colour; for example type 1
	 * gives red and type 0 gives rgb(0,104,139).
	 */
	private void showMessage(String message, Boolean visible, int type)
	{
		if(visible)
		{
			messageBox.setVisibility(View.VISIBLE);
			messageBox.setText(message);
			if(type>0)
			{
				messageBox.setTextColor(Color.RED);
			}
			else
			{
				messageBox.setTextColor(Color.rgb(0,104,139));
			}
		}
		else
		{
			// INVISIBLE rather than GONE keeps the box's space, so the layout does not shift each
			// time the message is cleared.
			messageBox.setVisibility(View.INVISIBLE);
			messageBox.setText("");
		}
	}

	/**
	 * 处理库位扫描事件
	 * @throws Exception
	 */
	private void handleLocationScan() throws Exception {

		showMessage("",false,1);

		//ERP仓库非空判断
		if(StringUtil.isEmpty(erpCodeBox.getText().toString())){
			showMessage(getString(StringIds.title_warnerpck), true, 1);
		}else {
			//货主非空判断
			SpinnerDataAdapter adapter =((SpinnerDataAdapter)ownerSpinner.getAdapter());
			// An adapter whose selected value is an empty string counts as no selection and ends
			// with the title_warnhz warning.
			if (adapter!=null&& !"".equals(adapter.getSelectedValue().toString())) {
				//库位非空判断
				if (StringUtil.isEmpty(locationBox.getText().toString())) {
					showMessage(getString(StringIds.title_warnkw), true, 1);
				} else {
					ShowProgressBar();
					AutoViewToEntity();
					ClientInvoker.executeCommandWithTask(UDF_INITIAL_PUTAWAYEdit.class.getName(), "LocationCodeScan", EntityTask, new ClientCallback() {
						@Override
						public void onTaskResult(Task resultTask, String message) {
							// On success the cursor advances from locationBox to snBox.
							if (resultTask.getBoolControllResult()) {
								showMessage(message, true, 0);
								EntityTask=resultTask;
								ReBindData();
								MoveCursor(snBox);
								HideProgressBar();
							} else {
								showMessage(message, true, 1);
								EntityTask=resultTask;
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
			} else {
				showMessage(getString(StringIds.title_warnhz), true, 1);
			}
		}
	}


	/**
	 * 处理操作条码扫描事件
	 * @throws Exception
	 */
	private void handleSnScan() throws Exception
	{
		showMessage("",false,1);

		//ERP仓库非空判断
		if(StringUtil.isEmpty(erpCodeBox.getText().toString())){
			showMessage(getString(StringIds.title_warnerpck), true, 1);
		}else {
			//货主非空判断
			SpinnerDataAdapter adapter = ((SpinnerDataAdapter)ownerSpinner.getAdapter());
			if (adapter!=null && !"".equals(adapter.getSelectedValue().toString())) {
				//操作条码非空判断
				if (StringUtil.isEmpty(snBox.getText().toString())) {
					showMessage(getString(StringIds.title_warncztm), true, 1);
				} else {
					ShowProgressBar();
					AutoViewToEntity();

					ClientInvoker.executeCommandWithTask(UDF_INITIAL_PUTAWAYEdit.class.getName(), "SnScan", EntityTask, new ClientCallback() {
						@Override
						public void onTaskResult(Task resultTask, String message) {
							if (resultTask.getBoolControllResult()) {
								showMessage(message, true, 0);
								EntityTask=resultTask;
								ReBindData();
								// The entity is read after the returned task is stored, so
								// UDF_FOCUS and UDF_FINISH come from the server's reply.
								UDF_INITIAL_PUTAWAY entity=(UDF_INITIAL_PUTAWAY)EntityTask.getEntity();
								// "QTY" and any unmatched value both send the cursor to qtyBox;
								// only "LOATION" restarts at locationBox with the later boxes
								// cleared.
								if ("QTY".equals(entity.getUDF_FOCUS())) {
									MoveCursor(qtyBox);
								} else if ("LOATION".equals(entity.getUDF_FOCUS())) {
									locationBox.setText("");
									snBox.setText("");
									// Resetting to "0" means handleQtyScan refuses to send until a
									// positive amount is entered.
									qtyBox.setText("0");
									MoveCursor(locationBox);
								} else {
									MoveCursor(qtyBox);
								}

								// Cleared after the cursor is chosen, on the entity that goes out
								// with the next command, so an old focus value is not sent back.
								entity.setUDF_FOCUS(null);
								// The success sound plays only when the reply marks the item
								// finished with "Y"; other successes are silent.
								if ("Y".equals(entity.getUDF_FINISH())) {
									SoundPlayer.playSound(getString(StringIds.title_sound_suc));
								}
								HideProgressBar();
							} else {
								showMessage(message, true, 1);
								EntityTask=resultTask;
								ReBindData();
								// Every failed result plays the error sound, but onError does not.
								SoundPlayer.playSound(getString(StringIds.title_sound_err));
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
			} else {
				showMessage(getString(StringIds.title_warnhz), true, 1);
			}
		}
	}

	/**
	 * 处理操作数量扫描事件
	 * @throws Exception
	 */
	private void handleQtyScan() throws Exception
	{
		showMessage("",false,1);
		//ERP仓库非空判断
		if(StringUtil.isEmpty(erpCodeBox.getText().toString())){
			showMessage(getString(StringIds.title_warnerpck), true, 1);
		}else {
			//货主非空判断
			SpinnerDataAdapter adapter = ((SpinnerDataAdapter)ownerSpinner.getAdapter());
			if (adapter!=null && !"".equals(adapter.getSelectedValue().toString())){
				//操作数量非空判断
				if(StringUtil.isEmpty(qtyBox.getText().toString()) || (new BigDecimal(qtyBox.getText().toString()).compareTo(new BigDecimal(0))<=0)) {
					showMessage(getString(StringIds.title_warnczsl), true, 1);
				}else {
					ShowProgressBar();
					AutoViewToEntity();
					ClientInvoker.executeCommandWithTask(UDF_INITIAL_PUTAWAYEdit.class.getName(), "QtyScan", EntityTask, new ClientCallback() {
						@Override
						public void onTaskResult(Task resultTask, String message) {
							if (resultTask.getBoolControllResult()) {
								showMessage(message, true, 0);
								EntityTask=resultTask;
								ReBindData();
								UDF_INITIAL_PUTAWAY entity=(UDF_INITIAL_PUTAWAY)EntityTask.getEntity();
								//返回成功之后清空操作数量和操作条码并跳转到库位
								snBox.setText("");
								qtyBox.setText("0");
								MoveCursor(locationBox);
								if ("Y".equals(entity.getUDF_FINISH())) {
									SoundPlayer.playSound(getString(StringIds.title_sound_suc));
								}
								HideProgressBar();
							} else {
								showMessage(message, true, 1);
								EntityTask=resultTask;
								ReBindData();
								SoundPlayer.playSound(getString(StringIds.title_sound_err));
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
			} else {
				showMessage(getString(StringIds.title_warnhz), true, 1);
			}
		}
	}
	/**
	 * 清除按钮事件
	 */
	private void resetEntity() {
		// A fresh entity replaces the current one while EntityTask itself is kept, and rebinding
		// pushes the empty values into every box.
		UDF_INITIAL_PUTAWAY entity = new UDF_INITIAL_PUTAWAY();
		EntityTask.setEntity(entity);
		ReBindData();
		MoveCursor(erpCodeBox);
	}

	/**
	 * 返回上一步按钮事件
	 */
	private void moveFocusBack() {
		// With no current box nothing happens; from qtyBox the barcode is kept, but stepping back
		// from snBox or locationBox clears the box being left, and erpCodeBox has no earlier step.
		if(CurrentBox!=null){
			if(ViewIds.czslBox==CurrentBox.getId()){
				MoveCursor(snBox);
			}else if(ViewIds.cztmBox==CurrentBox.getId()){
				MoveCursor(locationBox);
				snBox.setText("");
			}else if(ViewIds.kwBox==CurrentBox.getId()){
				MoveCursor(erpCodeBox);
				locationBox.setText("");
			}
		}
	}

	/**
	 * Returns true for every task, adding no check of its own.
	 */
	@Override
	protected boolean BeforeExecCommand(Task task)
	{
		return true;
	}

	@Override
	protected void AfterExecCommand()
	{
		super.AfterExecCommand();
	}

	@Override
	protected void DataBind() throws FrameworkException
	{
		super.DataBind();
		// Runs after the base binding and casts the entity to UDF_INITIAL_PUTAWAY, which holds
		// while EntityTask only ever gets that type, as resetEntity ensures; its UDF_TIP_LIST
		// fills dynamicPanel.
		DynamicPanel.fillPanel(this,((UDF_INITIAL_PUTAWAY)EntityTask.getEntity()).getUDF_TIP_LIST(),this.dynamicPanel,0,0);
	}

	@Override
	protected void ConfigActivity()
	{
		// 方向
		OrientationHelper.applyOrientation(this);
		setContentView(LayoutIds.activity_udf_initial_putawayedit);
	}

	@Override
	protected void InitEvent()
	{
		super.InitEvent();

		ownerSpinnerButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The image button only opens the spinner's dropdown; the selection itself is read
				// later through the adapter.
				ownerSpinner.performClick();
			}
		});


		// Each box's scan-end event runs its own handler, so the steps can only be triggered in
		// the boxes shown.
		RegisterTextBoxScanEnd(erpCodeBox, new ThrowingRunnable() {
			@Override
			public void run() throws Exception
			{
				handleErpCodeScan();
			}
		});
		RegisterTextBoxScanEnd(locationBox, new ThrowingRunnable() {
			@Override
			public void run() throws Exception
			{
				handleLocationScan();
			}
		});
		RegisterTextBoxScanEnd(snBox, new ThrowingRunnable() {
			@Override
			public void run() throws Exception
			{
				handleSnScan();
			}
		});
		RegisterTextBoxScanEnd(qtyBox, new ThrowingRunnable() {
			@Override
			public void run() throws Exception
			{
				handleQtyScan();
			}
		});

		RegisterButtonEvent(backButton, new ThrowingRunnable() {
			@Override
			public void run()
			{
				moveFocusBack();
			}
		});

		RegisterButtonEvent(clearButton, new ThrowingRunnable() {
			@Override
			public void run()
			{
				// The message is hidden before the reset so no earlier warning stays on the
				// cleared screen.
				showMessage("",false,1);
				resetEntity();
			}
		});
	}

	@Override
	protected void InitView()
	{
		super.InitView();

		erpCodeBox = findViewById(ViewIds.erpckBox);
		ownerSpinner = findViewById(ViewIds.hzspinner);
		//控件数据源加载
		HashMap<String, Object> par = new HashMap<>();
		// The current user from GlobalStore is the only parameter sent with the spinner's data
		// command.
		par.put("CurrentUser", GlobalStore.getInstance().get("CurrentUser").toString());
		// The spinner is loaded here, after it is found but before the other views, so it already
		// has its adapter when the scan handlers read it.
		Controller.bindSpinnerQuery(ownerSpinner,"DDL_SELECT_OWNER_VALID_AUTH","TSD_NA","TSD_VAL",par,false,EmptySentinel.getInstance());
		ownerSpinnerButton = findViewById(ViewIds.hzspinnerbtn);
		locationBox = findViewById(ViewIds.kwBox);
		snBox = findViewById(ViewIds.cztmBox);
		qtyBox = findViewById(ViewIds.czslBox);
		dynamicPanel = findViewById(ViewIds.DynamicPanel);
		messageBox = findViewById(ViewIds.msgBox);
		backButton = findViewById(ViewIds.fhsybBtn);
		clearButton = findViewById(ViewIds.clearBtn);
	}

	@Override
	protected void OnCreateCompleted()
	{
		super.OnCreateCompleted();

		// 设置库位、操作条码、操作数量不可编辑
		SetReadOnly(locationBox);
		// locationBox, snBox and qtyBox are set read-only, and the cursor then starts at
		// erpCodeBox, the first step.
		SetReadOnly(snBox);
		SetReadOnly(qtyBox);
		//默认跳转到ERP仓库
		MoveCursor(erpCodeBox);
	}
}

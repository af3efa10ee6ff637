/*
 * Drives a stock-count screen where the operator enters a count document, then a serial, location,
 * container and quantity in turn. Each entry copies the view into the shared EntityTask, sends it
 * to a server command through ClientInvoker and, in the callback, adopts the returned task,
 * rebinds the screen and moves focus to the next box. A UDF_FOCUS value on the returned
 * UDF_CHECK_PARAM can redirect that focus and is cleared once used. Buttons pass fixed command
 * names to ExecuteCommand, and onActivityResult takes back a chosen document number or batch
 * attribute values from SharedData.
 */
package android.app.ui.storage;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.config.storage.UDF_CHECK_PARAM;
import android.app.domain.storage.T_S_STOCK_BATCH_VALUE;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.SharedData;
import android.app.ui.AppResources;
import android.content.Intent;
import android.framework.exception.FrameworkException;
import android.framework.activity.BaseActivity;
import android.framework.callback.ThrowingRunnable;
import android.framework.util.StringUtil;
import android.framework.tasks.Task;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.Vector;

public class Check extends BaseActivity {
	// 定义控件[盘点单号文本框]
	EditText docBox;
	// 定义控件[选择按钮]
	Button selectDocButton;
	// 定义控件[条码文本框]
	EditText snBox;
	// 定义控件[库位文本框]
	EditText locationBox;
	// 定义控件[箱号文本框]
	EditText containerBox;
	// 定义控件[数量文本框]
	EditText qtyBox;
	// 定义控件[窗口动态内容]
	LinearLayout dynamicPanel;
	// 定义控件[消息文本框]
	TextView messageView;
	// 定义控件[清除按钮]
	Button clearButton;
	// 定义控件[查看信息按钮]
	Button chainMsgButton;
	// 定义控件[亮灯按钮]
	Button lightOnButton;
	// 定义控件[关灯按钮]
	Button lightOffButton;
	// 定义控件[出库按钮]
	Button deliveryButton;
	// 定义控件[货柜调出按钮]
	Button cabinetContainerButton;
	// 定义控件[货柜退回按钮]
	Button cabinetContainerBackButton;

	@Override
	protected void ConfigActivity() {
		OrientationHelper.applyOrientation(this);
		setContentView(AppResources.LayoutIds.activity_check);
	}

	@Override
	protected boolean BeforeExecCommand(Task t) {
		// Returns true for every task, so no command is held back at this point.
		return true;
	}

	@Override
	protected void AfterExecCommand() {
		super.AfterExecCommand();
	}

	@Override
	protected void InitView() {
		super.InitView();
		docBox = (EditText) findViewById(AppResources.ViewIds.pddhBox);
		selectDocButton = (Button) findViewById(AppResources.ViewIds.xzBtn);
		snBox = (EditText) findViewById(AppResources.ViewIds.pdtmBox);
		locationBox = (EditText) findViewById(AppResources.ViewIds.pdkwBox);
		containerBox = (EditText) findViewById(AppResources.ViewIds.zjrqBox);
		qtyBox = (EditText) findViewById(AppResources.ViewIds.pdslBox);
		dynamicPanel = (LinearLayout) findViewById(AppResources.ViewIds.DynamicPanel);
		messageView = (TextView) findViewById(AppResources.ViewIds.msgBox);
		lightOnButton = (Button) findViewById(AppResources.ViewIds.buttonLightOn);
		lightOffButton = (Button) findViewById(AppResources.ViewIds.buttonLightOff);
		deliveryButton = (Button) findViewById(AppResources.ViewIds.yqckBtn);
		clearButton = (Button) findViewById(AppResources.ViewIds.clearBtn);
		chainMsgButton = (Button) findViewById(AppResources.ViewIds.ckrqxxBtn);
		cabinetContainerButton = (Button) findViewById(AppResources.ViewIds.btnCabinetContainer);
		cabinetContainerBackButton = (Button) findViewById(AppResources.ViewIds.btnCabinetContainerBack);
	}

	@Override
	protected void InitEvent() {
		super.InitEvent();

		// Finishing a scan or entry in a box calls that box's scan method, which checks the text
		// before anything is sent.
		RegisterTextBoxScanEnd(docBox, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
				scanDoc();
			}
		});

		RegisterButtonEvent(selectDocButton, new ThrowingRunnable() {
			@Override
			public void run() {
				ExecuteCommand("RFSelectCheckDoc");
			}
		});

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

		RegisterButtonEvent(clearButton, new ThrowingRunnable() {
			@Override
			public void run() {
				// Hides any message, then resets the entity so the count starts again from the
				// document box.
				showMessage("", false, 1);
				clearEntry();
			}
		});

		RegisterButtonEvent(chainMsgButton, new ThrowingRunnable() {
			@Override
			public void run() {
				ExecuteCommand("ShowChainMsg");
			}
		});

		RegisterButtonEvent(lightOnButton, new ThrowingRunnable() {
			@Override
			public void run() {
				ExecuteCommand("CheckshelveLightOn");
			}
		});

		RegisterButtonEvent(lightOffButton, new ThrowingRunnable() {
			@Override
			public void run() {
				ExecuteCommand("CheckshelveLightOff");
			}
		});

		RegisterButtonEvent(deliveryButton, new ThrowingRunnable() {
			@Override
			public void run() {
				ExecuteCommand("ShowDeliveryPhaseOneForm");
			}
		});

		RegisterButtonEvent(cabinetContainerButton, new ThrowingRunnable() {
			@Override
			public void run() {
				ExecuteCommand("RF_CABINET_OPEN_STOCK_CHECK_CALL_OUT");
			}
		});

		RegisterButtonEvent(cabinetContainerBackButton, new ThrowingRunnable() {
			@Override
			public void run() {
				ExecuteCommand("RF_CABINET_STOCK_CHECK_BACK");
			}
		});
	}

	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();

		// The four scan boxes are set read-only and focus goes to the document box, so a count
		// begins with a document scan.
		SetReadOnly(snBox);
		SetReadOnly(locationBox);
		SetReadOnly(containerBox);
		SetReadOnly(qtyBox);

		MoveCursor(docBox);
	}

	@Override
	protected void DataBind() throws FrameworkException {
		super.DataBind();

		// The entity must be a UDF_CHECK_PARAM or the cast throws; its tip list fills the dynamic
		// panel each time data is bound.
		UDF_CHECK_PARAM uParam = (UDF_CHECK_PARAM) EntityTask.getEntity();
		DynamicPanel.fillPanel(this, uParam.getUDF_TIP_LIST(), dynamicPanel, 0, 0);
	}

	/**
	 * An empty document box only shows a warning; otherwise the view is copied into EntityTask
	 * first so the server receives the typed document number.
	 */
	private void scanDoc() throws Exception {
		showMessage("", false, 1);
		if (StringUtil.isEmpty(docBox.getText().toString())) {
			showMessage(getString(AppResources.StringIds.title_warnpddh), true, 1);
		} else {
			ShowProgressBar();
			AutoViewToEntity();
			ClientInvoker.executeCommandWithTask("android.app.ui.storage.Check", "CheckScanDoc", EntityTask, new ClientCallback() {
				@Override
				public void onTaskResult(Task task, String message) {
					// On success the message is shown in the normal colour and focus moves to the
					// serial box. On failure the returned task is still adopted and rebound so the
					// screen matches the server, but focus stays put. onError keeps the old
					// EntityTask.
					if (task.getBoolControllResult()) {
						showMessage(message, true, 0);
						EntityTask = task;
						ReBindData();

						MoveCursor(snBox);
						HideProgressBar();
					} else {
						showMessage(message, true, 1);
						EntityTask = task;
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
	}

	// type > 0 显示为错误(红色), 否则显示为正常
	private void showMessage(String message, Boolean visable, int type) {
		// When visable is false the text is cleared and the view hidden whatever type is; every
		// scan begins with this call so the previous message is gone before a new request.
		if (visable) {
			messageView.setVisibility(View.VISIBLE);
			messageView.setText(message);
			if (type > 0)
				messageView.setTextColor(Color.RED);
			else
				messageView.setTextColor(0xFF00688B);
		} else {
			messageView.setVisibility(View.INVISIBLE);
			messageView.setText("");
		}
	}

	private void scanSn() throws Exception {
		showMessage("", false, 1);
		if (StringUtil.isEmpty(snBox.getText().toString())) {
			showMessage(getString(AppResources.StringIds.title_warnpdtm), true, 1);
		} else {
			ShowProgressBar();
			AutoViewToEntity();
			ClientInvoker.executeCommandWithTask("android.app.ui.storage.Check", "CheckScanSN", EntityTask, new ClientCallback() {
				@Override
				public void onTaskResult(Task task, String message) {
					if (task.getBoolControllResult()) {
						showMessage(message, true, 0);
						EntityTask = task;
						ReBindData();
						// A non-empty NextView opens a follow-up screen instead of moving focus.
						// nextTask records the current command as its own and carries the next
						// page id and next object as its entity. parentTask copies the command,
						// own-command fields and tag as its parent. NextView and NextObject are
						// then blanked on the kept task so they are not carried forward with it.
						if (task.getNextView() != null && task.getNextView().length() > 0) {
							Task nextTask = new Task();
							nextTask.setOwnCommandName(task.getCommandName());
							nextTask.setOwnCommandArgument(task.getCommandArgument());
							nextTask.setOwnDesc(task.getCmdDesc());
							nextTask.setCertificationId(task.getCertificationId());
							Task parentTask = new Task();
							parentTask.setCommandName(task.getCommandName());
							parentTask.setCommandArgument(task.getCommandArgument());
							parentTask.setOwnCommandName(task.getOwnCommandName());
							parentTask.setOwnCommandArgument(task.getOwnCommandArgument());
							parentTask.setTag(task.getTag());
							nextTask.setParentTask(parentTask);
							nextTask.setPageID(task.getNextView());
							nextTask.setEntity(task.getNextObject());
							task.setNextView("");
							task.setNextObject(null);
							setEntityTask(task);

							try {
								OpenNewActivity(nextTask);
							} catch (Exception ex) {
								showMessage(ex.getMessage(), true, 1);
							}
						} else {
							// Focus follows the server's hint: "STOCK_SN" goes to serial, "QTY" to
							// quantity, and "LOCATION", null or any other value to location. The
							// hint is then cleared so it applies to this response only.
							UDF_CHECK_PARAM uParam = (UDF_CHECK_PARAM) EntityTask.getEntity();

							if ("STOCK_SN".equals(uParam.getUDF_FOCUS())) {
								MoveCursor(snBox);
							} else if ("LOCATION".equals(uParam.getUDF_FOCUS())) {
								MoveCursor(locationBox);
							} else if ("QTY".equals(uParam.getUDF_FOCUS())) {
								MoveCursor(qtyBox);
							} else {
								MoveCursor(locationBox);
							}
							uParam.setUDF_FOCUS(null);

							// A finish flag of "Y" plays the success sound; failures of this scan
							// play the error sound.
							if ("Y".equals(uParam.getUDF_FINISH()))
								SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
						}

						HideProgressBar();
					} else {
						showMessage(message, true, 1);
						EntityTask = task;
						ReBindData();
						SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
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
	}

	/**
	 * An empty location box only shows a warning, and nothing is sent.
	 */
	private void scanLocation() throws Exception {
		showMessage("", false, 1);
		if (StringUtil.isEmpty(locationBox.getText().toString())) {
			showMessage(getString(AppResources.StringIds.title_warnpdkw), true, 1);
		} else {
			ShowProgressBar();
			AutoViewToEntity();
			ClientInvoker.executeCommandWithTask("android.app.ui.storage.Check", "CheckScanLocation", EntityTask, new ClientCallback() {
				@Override
				public void onTaskResult(Task task, String message) {
					if (task.getBoolControllResult()) {
						showMessage(message, true, 0);
						EntityTask = task;
						ReBindData();

						UDF_CHECK_PARAM uParam = (UDF_CHECK_PARAM) EntityTask.getEntity();
						// "QTY" skips straight to the quantity box; "CONTAINER", null or anything
						// else goes to the container box.
						if ("CONTAINER".equals(uParam.getUDF_FOCUS())) {
							MoveCursor(containerBox);
						} else if ("QTY".equals(uParam.getUDF_FOCUS())) {
							MoveCursor(qtyBox);
						} else {
							MoveCursor(containerBox);
						}
						uParam.setUDF_FOCUS(null);
						HideProgressBar();
					} else {
						showMessage(message, true, 1);
						EntityTask = task;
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
	}

	/**
	 * Unlike the other scans, there is no empty-text check here, so an empty container box is
	 * still sent to CheckScanContainer.
	 */
	private void scanContainer() throws Exception {
		showMessage("", false, 1);
		ShowProgressBar();
		AutoViewToEntity();
		ClientInvoker.executeCommandWithTask("android.app.ui.storage.Check", "CheckScanContainer", EntityTask, new ClientCallback() {
			@Override
			public void onTaskResult(Task task, String message) {
				if (task.getBoolControllResult()) {
					showMessage(message, true, 0);
					EntityTask = task;
					ReBindData();

					// On success the next step is always the quantity box.
					MoveCursor(qtyBox);
					HideProgressBar();
				} else {
					showMessage(message, true, 1);
					EntityTask = task;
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

	private void scanQty() throws Exception {
		showMessage("", false, 1);
		// The empty check comes first so BigDecimal never parses an empty string. "0" or "-2"
		// gives the warning, "3.5" is sent, and text that is not a number makes BigDecimal throw
		// NumberFormatException out of scanQty.
		if (StringUtil.isEmpty(qtyBox.getText().toString()) || new BigDecimal(qtyBox.getText().toString()).compareTo(new BigDecimal(0)) <= 0) {
			showMessage(getString(AppResources.StringIds.title_warnsl2), true, 1);
		} else {
			ShowProgressBar();
			AutoViewToEntity();
			ClientInvoker.executeCommandWithTask("android.app.ui.storage.Check", "CheckScanQty", EntityTask, new ClientCallback() {
				@Override
				public void onTaskResult(Task task, String message) {
					if (task.getBoolControllResult()) {
						showMessage(message, true, 0);
						EntityTask = task;
						ReBindData();

						UDF_CHECK_PARAM uParam = (UDF_CHECK_PARAM) EntityTask.getEntity();

						// These assignments come after ReBindData, so they override what binding
						// showed. The item boxes empty, quantity resets to "0" and the document
						// stays, ready for the next item on the same document.
						snBox.setText("");
						locationBox.setText("");
						containerBox.setText("");
						qtyBox.setText("0");

						MoveCursor(snBox);

						if ("Y".equals(uParam.getUDF_FINISH()))
							SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));

						HideProgressBar();
					} else {
						showMessage(message, true, 1);
						EntityTask = task;
						ReBindData();
						// On a rejected quantity only a "STOCK_SN" hint moves focus, to the serial
						// box; any other hint is cleared without moving focus.
						UDF_CHECK_PARAM uParam = (UDF_CHECK_PARAM) EntityTask.getEntity();
						if ("STOCK_SN".equals(uParam.getUDF_FOCUS())) {
							MoveCursor(snBox);
						}
						uParam.setUDF_FOCUS(null);
						SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));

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
	}

	/**
	 * Replaces the entity with a new UDF_CHECK_PARAM, so rebinding shows its values in place of
	 * the last scan, and returns focus to the document box.
	 */
	private void clearEntry() {
		UDF_CHECK_PARAM pInVal = new UDF_CHECK_PARAM();
		EntityTask.setEntity(pInVal);
		ReBindData();

		MoveCursor(docBox);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Branches on the result code, not the request code, so any child screen that returns 1002
		// or 1003 is handled the same way.
		switch (resultCode) {
		case 1002: {
			// 返回盘点单号后自动扫描
			if (!"".equals(data.getStringExtra("return_entity").toString())) {
				docBox.setText(data.getStringExtra("return_entity").toString());
				MoveCursor(docBox);
				try {
					scanDoc();
				} catch (Exception ex) {
					showMessage(ex.getMessage(), true, 1);
					HideProgressBar();
				}
			}
			break;
		}
		case 1003: {
			// 返回批次属性值
			Vector<T_S_STOCK_BATCH_VALUE> batchValues = SharedData.getStockBatchValues();
			SharedData.setStockBatchValues(null);
			UDF_CHECK_PARAM uParam = (UDF_CHECK_PARAM) EntityTask.getEntity();
			// If the entity has no stock batch, the returned values are dropped and focus is left
			// unchanged; otherwise focus follows the same hint rule as the serial scan.
			if (uParam.getUDF_STOCK_BATCH() != null) {
				uParam.getUDF_STOCK_BATCH().setT_S_STOCK_BATCH_VALUE_LIST(batchValues);

				if ("STOCK_SN".equals(uParam.getUDF_FOCUS())) {
					MoveCursor(snBox);
				} else if ("LOCATION".equals(uParam.getUDF_FOCUS())) {
					MoveCursor(locationBox);
				} else if ("QTY".equals(uParam.getUDF_FOCUS())) {
					MoveCursor(qtyBox);
				} else {
					MoveCursor(locationBox);
				}
				uParam.setUDF_FOCUS(null);
			}
			break;
		}
		default:
			break;
		}

	}
}

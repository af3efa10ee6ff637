/*
 * Drives a scanner form in which each field's scan sends the shared EntityTask to a named server
 * command through ClientInvoker. The returned task then replaces EntityTask, is rebound to the
 * views, and chooses which field gets the cursor next. A container barcode scan that the server
 * marks as finished, or a quantity scan, ends one operation: fields are cleared, a sound plays and
 * a label print may follow. Printing fetches label rows with a further command and hands them to
 * LabelPrinter while the listener kept in SharedData reports a connection. That listener is built
 * here after a Bluetooth device is picked, and results coming back through onActivityResult
 * refresh its status text, refill the barcode or reload the form.
 */
package android.app.ui.nbjl.delivery;

import android.Manifest;
import android.app.Activity;
import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.delivery.UDF_OFF_SHELVE_OPERATE_PARAM;
import android.app.ui.R;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.LabelPrinter;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.PermissionHelper;
import android.app.ui.label.SharedData;
import android.app.ui.bluetoothchat.BluetoothDeviceList;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.widget.Toast;

import com.printer.common.ConnectionType;

import java.lang.reflect.Method;
import java.math.BigDecimal;

/**
 * Overrides the BaseActivity hooks ConfigActivity, InitView, InitEvent, OnCreateCompleted and
 * DataBind. This activity is also passed as the callback when the printer configuration is built,
 * so the connection callbacks at the end of the class run here.
 */
public class OffShelveToContainerForm extends BaseActivity implements com.printer.common.PrinterCallback {
	CheckBox splitCheckBox;
	CheckBox printAfterScanCheckBox;
	EditText containerBarcodeBox;
	EditText locationBox;
	EditText containerBox;
	EditText targetContainerBox;
	EditText quantityBox;
	LinearLayout dynamicPanel;
	TextView messageText;
	Button clearButton;
	Button detailButton;
	Button noOffShelveInfoButton;
	Button offShelveInfoButton;
	Button splitPrintButton;
	Button pickSplitInfoButton;
	Button phaseOneButton;
	TextView connStateText;
	Button bluetoothButton;
	Button printButton;

	// 返回标志 扫描标识
	String fromReturnFlag = "";

	/**
	 * Holds the barcode refilled by a returning screen (result 1002). scanContainerBarcode clears
	 * both this and fromReturnFlag as soon as the box text differs from it, so the print is
	 * skipped only for that exact returned barcode.
	 */
	String lastContainerCode = "";

	/**
	 * When showStatus is false the message is hidden and emptied. When true it turns red if level
	 * is positive and a fixed non-red color otherwise, so callers pass 0 for success and 1 for
	 * errors. No sound is played here.
	 */
	private void showMessage(String message, Boolean showStatus, int level) {
		if (showStatus) {
			messageText.setVisibility(View.VISIBLE);
			messageText.setText(message);
			if (level > 0) {
				messageText.setTextColor(Color.RED);
			} else {
				messageText.setTextColor(0xFF00688B);
			}
		} else {
			messageText.setVisibility(View.INVISIBLE);
			messageText.setText("");
		}
	}

	// 初始化下架单
	private void initOffShelve() throws Exception {
		// 显示消息
		this.showMessage("", false, 1);
		// 显示进度条
		this.ShowProgressBar();
		// 实体处理
		this.AutoViewToEntity();
		// 业务处理
		ClientInvoker.executeCommandWithTask(
				"android.app.ui.nbjl.delivery.OffShelveToContainerForm",
				"RFOffShelveInit",
				EntityTask,
				new ClientCallback() {

					@Override
					public void onTaskResult(Task task, String res) {
						// Both branches adopt the returned task as EntityTask and rebind it, so
						// even a failed command's entity is shown. Only on success can the cursor
						// jump to the target container, and only when the entity marks it with Y.
						if (task.getBoolControllResult() == true) {
							showMessage(res, true, 0);
							EntityTask = task;
							// 数据绑定处理
							ReBindData();
							// 光标处理
							// （由于默认聚焦条码框，故此处仅针对聚焦非条码框时处理）
							UDF_OFF_SHELVE_OPERATE_PARAM model = (UDF_OFF_SHELVE_OPERATE_PARAM) EntityTask
									.getEntity();
							if ("Y".equals(model.getUDF_TARGETCONTAINER_FOCUSED())) {
								MoveCursor(targetContainerBox);
							}
							// 去除进度条
							HideProgressBar();
						} else {
							showMessage(res, true, 1);
							EntityTask = task;
							// 数据绑定处理
							ReBindData();
							// 去除进度条
							HideProgressBar();
						}
					}

					@Override
					public void onError(String error) {
						// On a transport error EntityTask stays unchanged and nothing is rebound;
						// every command below handles onError this way.
						showMessage(error, true, 1);
						// 去除进度条
						HideProgressBar();
					}
				});
	}

	// 条码扫描完
	private void scanContainerBarcode() throws Exception {
		// 条码变更时清空返回标识
		if (containerBarcodeBox.getText().toString().equals(lastContainerCode) == false) {
			// 从其他页面返回标识清空
			fromReturnFlag = "";
			// 最新容器条码清空
			lastContainerCode = "";
		}
		// 显示消息
		this.showMessage("", false, 1);
		// The target container is checked before the barcode, so with both boxes empty the target
		// container warning shows. Either warning stops the command from being sent.
		if (StringUtil.isEmpty(targetContainerBox.getText().toString())) {
			this.showMessage(getString(R.string.title_warnmbrq), true, 1);
		} else if (StringUtil.isEmpty(containerBarcodeBox.getText().toString())) {
			this.showMessage(getString(R.string.title_warncztm), true, 1);
		} else {
			// 显示进度条
			this.ShowProgressBar();
			// 实体处理
			this.AutoViewToEntity();
			// 业务处理
			ClientInvoker.executeCommandWithTask(
					"android.app.ui.nbjl.delivery.OffShelveToContainerForm",
					"RFOffShelveScanSn",
					EntityTask,
					new ClientCallback() {

						@Override
						public void onTaskResult(Task task, String res) {
							if (task.getBoolControllResult() == true) {
								showMessage(res, true, 0);
								EntityTask = task;
								// 数据绑定处理
								ReBindData();
								// 去除进度条
								HideProgressBar();

								// 跳转下一页面
								if (task.getNextView() != null && task.getNextView().length() > 0) {
									// When the server names a next view, a child task is built. It
									// carries this command's name, argument, description and
									// certification id as its own, plus a parent snapshot of the
									// current task, and it takes over the next view and next
									// object.
									Task newTask = new Task();
									newTask.setOwnCommandName(task.getCommandName());
									newTask.setOwnCommandArgument(task.getCommandArgument());
									newTask.setOwnDesc(task.getCmdDesc());
									newTask.setCertificationId(task.getCertificationId());
									Task parentTask = new Task();
									parentTask.setCommandName(task.getCommandName());
									parentTask.setCommandArgument(task.getCommandArgument());
									parentTask.setOwnCommandName(task.getOwnCommandName());
									parentTask.setOwnCommandArgument(task.getOwnCommandArgument());
									parentTask.setTag(task.getTag());
									newTask.setParentTask(parentTask);
									newTask.setPageID(task.getNextView());
									newTask.setEntity(task.getNextObject());
									// NextView and NextObject are cleared on the kept task before
									// setEntityTask stores it, so the stored task no longer
									// carries the navigation request.
									task.setNextView("");
									task.setNextObject(null);
									setEntityTask(task);
									try {
										// Results from the opened page arrive in onActivityResult,
										// which routes them by result code.
										OpenNewActivity(newTask);
									} catch (Exception e) {
									}
								} else {
									// 光标处理
									UDF_OFF_SHELVE_OPERATE_PARAM model = (UDF_OFF_SHELVE_OPERATE_PARAM) EntityTask.getEntity();
									// UDF_FOCUS from the server picks the next field. The STOCK_SN
									// branch is the one that treats the scan as finished: it plays
									// the final or success sound, may print, and resets the return
									// markers.
									if ("STOCK_SN".equals(model.getUDF_FOCUS())) {
										MoveCursor(containerBarcodeBox);
										// 是否最后一个完成
										if ("Y".equals(model.getUDF_DELIVERY_FINISH())) {
											SoundPlayer.playSound(getString(R.string.title_sound_qbxjwc));
										} else {
											SoundPlayer.playSound(getString(R.string.title_sound_suc));
										}
										// The finish flag is cleared on the local entity after the
										// sound, so the entity sent with the next command no
										// longer carries it.
										model.setUDF_DELIVERY_FINISH(null);
										// 是否打印标签
										if (!"Y".equals(fromReturnFlag) && printAfterScanCheckBox.isChecked()) {
											// Printing is skipped when the barcode came back from
											// another screen (fromReturnFlag is Y) or when
											// print-after-scan is unchecked.
											try {
												printDeliveryOut();
											} catch (Exception e1) {
											}
										}
										fromReturnFlag = "";
										lastContainerCode = "";
									} else if ("LOCATION".equals(model.getUDF_FOCUS())) {
										MoveCursor(locationBox);
									} else if ("CONTAINER".equals(model.getUDF_FOCUS())) {
										MoveCursor(containerBox);
									} else if ("TARGETCONTAINER".equals(model.getUDF_FOCUS())) {
										MoveCursor(targetContainerBox);
									} else if ("QTY".equals(model.getUDF_FOCUS())) {
										MoveCursor(quantityBox);
									} else {
										// Any other or missing focus value falls back to the
										// barcode box and also resets the return markers.
										MoveCursor(containerBarcodeBox);
										fromReturnFlag = "";
										lastContainerCode = "";
									}
									// Cleared after use, so the entity sent with the next command
									// does not carry the old target field.
									model.setUDF_FOCUS(null);
								}
							} else {
								// A failure here plays the error sound, unlike failures of the
								// location, container and target container scans, which stay
								// silent.
								showMessage(res, true, 1);
								EntityTask = task;
								// 数据绑定处理
								ReBindData();
								// 错误音效
								SoundPlayer.playSound(getString(R.string.title_sound_err));
								// 去除进度条
								HideProgressBar();
							}
						}

						@Override
						public void onError(String error) {
							showMessage(error, true, 1);
							// 去除进度条
							HideProgressBar();
						}
					});
		}
	}

	// 库位扫描完
	private void scanLocation() throws Exception {
		// 显示消息
		this.showMessage("", false, 1);
		// An empty location stops here with a warning; the command is sent only when the box has
		// text.
		if (StringUtil.isEmpty(locationBox.getText().toString())) {
			this.showMessage(getString(R.string.title_warnkwtm), true, 1);
		} else {
			// 显示进度条
			this.ShowProgressBar();
			// 实体处理
			this.AutoViewToEntity();
			// 业务处理
			ClientInvoker.executeCommandWithTask(
					"android.app.ui.nbjl.delivery.OffShelveToContainerForm",
					"RFOffShelveScanLocation",
					EntityTask,
					new ClientCallback() {

						@Override
						public void onTaskResult(Task task, String res) {
							if (task.getBoolControllResult() == true) {
								showMessage(res, true, 0);
								EntityTask = task;
								// 数据绑定处理
								ReBindData();
								// 光标处理
								UDF_OFF_SHELVE_OPERATE_PARAM model = (UDF_OFF_SHELVE_OPERATE_PARAM) EntityTask.getEntity();
								// After a location scan the focus can only go to container, target
								// container or quantity. Any other value leaves the cursor in the
								// location box for a rescan.
								if ("CONTAINER".equals(model.getUDF_FOCUS())) {
									MoveCursor(containerBox);
								} else if ("TARGETCONTAINER".equals(model.getUDF_FOCUS())) {
									MoveCursor(targetContainerBox);
								} else if ("QTY".equals(model.getUDF_FOCUS())) {
									MoveCursor(quantityBox);
								} else {
									MoveCursor(locationBox);
								}
								model.setUDF_FOCUS(null);
								// 去除进度条
								HideProgressBar();
							} else {
								showMessage(res, true, 1);
								EntityTask = task;
								// 数据绑定处理
								ReBindData();
								// 去除进度条
								HideProgressBar();
							}
						}

						@Override
						public void onError(String error) {
							showMessage(error, true, 1);
							// 去除进度条
							HideProgressBar();
						}
					});
		}
	}

	// 周转容器扫描完
	private void scanContainer() throws Exception {
		// 显示消息
		this.showMessage("", false, 1);
		// 显示进度条
		this.ShowProgressBar();
		// 实体处理
		this.AutoViewToEntity();
		// 业务处理
		ClientInvoker.executeCommandWithTask(
				"android.app.ui.nbjl.delivery.OffShelveToContainerForm",
				"RFOffShelveScanContainer",
				EntityTask,
				new ClientCallback() {

					@Override
					public void onTaskResult(Task task, String res) {
						// No input check is made before sending. On success the cursor always
						// moves to the quantity box, so a container scan is followed by the
						// quantity.
						if (task.getBoolControllResult() == true) {
							showMessage(res, true, 0);
							EntityTask = task;
							// 数据绑定处理
							ReBindData();
							// 光标处理
							MoveCursor(quantityBox);
							// 去除进度条
							HideProgressBar();
						} else {
							showMessage(res, true, 1);
							EntityTask = task;
							// 数据绑定处理
							ReBindData();
							// 去除进度条
							HideProgressBar();
						}
					}

					@Override
					public void onError(String error) {
						showMessage(error, true, 1);
						// 去除进度条
						HideProgressBar();
					}
				});
	}

	// 目标容器扫描完
	private void scanTargetContainer() throws Exception {
		// 显示消息
		this.showMessage("", false, 1);
		if (StringUtil.isEmpty(targetContainerBox.getText().toString())) {
			this.showMessage(getString(R.string.title_warnmbrq), true, 1);
		} else {
			// 显示进度条
			this.ShowProgressBar();
			// 实体处理
			this.AutoViewToEntity();
			// 业务处理
			ClientInvoker.executeCommandWithTask(
					"android.app.ui.nbjl.delivery.OffShelveToContainerForm",
					"RFOffShelveScanTargetContainer",
					EntityTask,
					new ClientCallback() {

						@Override
						public void onTaskResult(Task task, String res) {
							// On success the cursor returns to the barcode box, whose scan needs
							// this target container to be non-empty.
							if (task.getBoolControllResult() == true) {
								showMessage(res, true, 0);
								EntityTask = task;
								// 数据绑定处理
								ReBindData();
								// 光标处理
								MoveCursor(containerBarcodeBox);
								// 去除进度条
								HideProgressBar();
							} else {
								showMessage(res, true, 1);
								EntityTask = task;
								// 数据绑定处理
								ReBindData();
								// 去除进度条
								HideProgressBar();
							}
						}

						@Override
						public void onError(String error) {
							showMessage(error, true, 1);
							// 去除进度条
							HideProgressBar();
						}
					});
		}
	}

	// 操作数量扫描完
	private void scanQuantity() throws Exception {
		// 显示消息
		this.showMessage("", false, 1);
		// The quantity must be present and above zero: 0 or -1 gives the warning, while 0.5
		// passes. The empty check comes first, so BigDecimal is never built from an empty string.
		if (StringUtil.isEmpty(quantityBox.getText().toString()) || new BigDecimal(quantityBox.getText().toString()).compareTo(new BigDecimal(0)) <= 0) {
			this.showMessage(getString(R.string.title_warnczsl), true, 1);
		} else {
			// 显示进度条
			this.ShowProgressBar();
			// 实体处理
			this.AutoViewToEntity();
			// 业务处理
			ClientInvoker.executeCommandWithTask(
					"android.app.ui.nbjl.delivery.OffShelveToContainerForm",
					"RFOffShelveScanQTY",
					EntityTask,
					new ClientCallback() {

						@Override
						public void onTaskResult(Task task, String res) {
							if (task.getBoolControllResult() == true) {
								showMessage(res, true, 0);
								EntityTask = task;
								// 数据绑定处理
								ReBindData();
								// 清空输入框
								clearInputsAfterQuantity();
								// 是否最后一个完成
								UDF_OFF_SHELVE_OPERATE_PARAM model = (UDF_OFF_SHELVE_OPERATE_PARAM) EntityTask.getEntity();
								// This path always counts as finished. clearInputsAfterQuantity
								// has already emptied every field except the barcode, and the
								// sound is then chosen by UDF_DELIVERY_FINISH.
								if ("Y".equals(model.getUDF_DELIVERY_FINISH())) {
									SoundPlayer.playSound(getString(R.string.title_sound_qbxjwc));
								} else {
									SoundPlayer.playSound(getString(R.string.title_sound_suc));
								}
								model.setUDF_DELIVERY_FINISH(null);
								// 去除进度条
								HideProgressBar();
								// 是否打印标签
								if (!"Y".equals(fromReturnFlag) && printAfterScanCheckBox.isChecked()) {
									// The print starts after the progress bar is hidden, and
									// printDeliveryOut shows the bar again for its own command.
									try {
										printDeliveryOut();
									} catch (Exception e1) {
									}
								}
								// The markers are reset whether or not a print happened, so each
								// returned barcode gets exactly one print decision.
								fromReturnFlag = "";
								lastContainerCode = "";
							} else {
								showMessage(res, true, 1);
								EntityTask = task;
								// 数据绑定处理
								ReBindData();
								// 错误音效
								SoundPlayer.playSound(getString(R.string.title_sound_err));
								// 去除进度条
								HideProgressBar();
							}
						}

						@Override
						public void onError(String error) {
							showMessage(error, true, 1);
							// 去除进度条
							HideProgressBar();
						}
					});
		}
	}

	// 灭灯处理
	private void lightOffAction() throws Exception {
		// 显示消息
		this.showMessage("", false, 1);
		// The delivery document is read from the entity as it stands before AutoViewToEntity, so
		// it must already be loaded by an earlier command. Without it the warning shows and
		// nothing is sent.
		UDF_OFF_SHELVE_OPERATE_PARAM model = (UDF_OFF_SHELVE_OPERATE_PARAM) EntityTask.getEntity();
		if (StringUtil.isEmpty(model.getUDF_DELIVERY_DOC())) {
			this.showMessage(getString(R.string.title_warnczdh), true, 1);
		} else {
			// 显示进度条
			this.ShowProgressBar();
			// 实体处理
			this.AutoViewToEntity();
			// 业务处理
			ClientInvoker.executeCommandWithTask(
					"android.app.ui.nbjl.delivery.OffShelveToContainerForm",
					"RFLightOff",
					EntityTask,
					new ClientCallback() {

						@Override
						public void onTaskResult(Task task, String res) {
							if (task.getBoolControllResult() == true) {
								showMessage(res, true, 0);
								EntityTask = task;
								// 数据绑定处理
								ReBindData();
								// 成功音效
								SoundPlayer.playSound(getString(R.string.title_sound_suc));
								// 去除进度条
								HideProgressBar();
							} else {
								showMessage(res, true, 1);
								EntityTask = task;
								// 数据绑定处理
								ReBindData();
								// 错误音效
								SoundPlayer.playSound(getString(R.string.title_sound_err));
								// 去除进度条
								HideProgressBar();
							}
						}

						@Override
						public void onError(String error) {
							showMessage(error, true, 1);
							// 去除进度条
							HideProgressBar();
						}
					});
		}
	}

	// 打印
	private void printDeliveryOut() throws Exception {
		// 显示进度条
		this.ShowProgressBar();
		// 实体处理
		this.AutoViewToEntity();
		// 业务处理
		ClientInvoker.executeCommandWithTask(
				"android.app.ui.nbjl.delivery.OffShelveToContainerForm",
				"DeliveryOutPrint",
				EntityTask,
				new ClientCallback() {

					@Override
					public void onTaskResult(Task task, String res) {
						// Success shows no message text. printLabelData reads UDF_PRINT_DATAList
						// from EntityTask, which is why EntityTask is replaced and rebound before
						// the call.
						if (task.getBoolControllResult() == true) {
							EntityTask = task;
							// 数据绑定处理
							ReBindData();
							// 打印
							try {
								// Right after this call the print list is set to null, so each
								// print uses only this command's rows and later commands are sent
								// without them.
								printLabelData();
							} catch (Exception e) {
							}
							// 清空打印实体
							((UDF_OFF_SHELVE_OPERATE_PARAM) EntityTask.getEntity()).setUDF_PRINT_DATAList(null);
							// 去除进度条
							HideProgressBar();
						} else {
							showMessage(res, true, 1);
							EntityTask = task;
							// 数据绑定处理
							ReBindData();
							// 去除进度条
							HideProgressBar();
						}
					}

					@Override
					public void onError(String error) {
						showMessage(error, true, 1);
						// 去除进度条
						HideProgressBar();
					}
				});
	}

	// 清空输入
	private void clearInputs() {
		// Resets every input and the entity fields tied to the current item. Container id and tip
		// list become null, the pack flag returns to Y as InitView sets it, and the quantity shows
		// 0 rather than empty.
		containerBarcodeBox.setText("");
		locationBox.setText("");
		containerBox.setText("");
		targetContainerBox.setText("");
		quantityBox.setText("0");
		((UDF_OFF_SHELVE_OPERATE_PARAM) EntityTask.getEntity()).setUDF_CONTAINER_DID(null);
		((UDF_OFF_SHELVE_OPERATE_PARAM) EntityTask.getEntity()).setUDF_TIP_LIST(null);
		((UDF_OFF_SHELVE_OPERATE_PARAM) EntityTask.getEntity()).setUDF_NEED_PACK("Y");
		// The panel is emptied here directly, because the null tip list only reaches the panel on
		// the next DataBind.
		dynamicPanel.removeAllViews();
		// 光标处理
		MoveCursor(containerBarcodeBox);
		// 从其他页面返回标识清空
		fromReturnFlag = "";
		// 最新容器条码清空
		lastContainerCode = "";

		// The cursor goes to the barcode box first and moves to the target container only when the
		// entity marks it with Y. OnCreateCompleted and clearInputsAfterQuantity apply the same
		// rule.
		UDF_OFF_SHELVE_OPERATE_PARAM model = (UDF_OFF_SHELVE_OPERATE_PARAM) EntityTask.getEntity();
		if ("Y".equals(model.getUDF_TARGETCONTAINER_FOCUSED())) {
			// 光标处理
			MoveCursor(targetContainerBox);
		}
	}

	// 清空操作完后输入
	private void clearInputsAfterQuantity() {
		// Unlike clearInputs, this keeps the barcode text, the tip list and the return markers;
		// scanQuantity resets the markers itself after its print decision.
		locationBox.setText("");
		containerBox.setText("");
		targetContainerBox.setText("");
		quantityBox.setText("0");
		((UDF_OFF_SHELVE_OPERATE_PARAM) EntityTask.getEntity()).setUDF_CONTAINER_DID(null);
		((UDF_OFF_SHELVE_OPERATE_PARAM) EntityTask.getEntity()).setUDF_NEED_PACK("Y");
		dynamicPanel.removeAllViews();
		// 光标处理
		MoveCursor(containerBarcodeBox);

		UDF_OFF_SHELVE_OPERATE_PARAM model = (UDF_OFF_SHELVE_OPERATE_PARAM) EntityTask.getEntity();
		if ("Y".equals(model.getUDF_TARGETCONTAINER_FOCUSED())) {
			// 光标处理
			MoveCursor(targetContainerBox);
		}
	}

	// 打印
	private void printLabelData() {
		// With no print rows only a short toast appears. Otherwise the printer counts as connected
		// only if the status text contains the connected string, which the connection callbacks
		// and onActivityResult keep current. UDF_SMALL_SN set to Y selects short labels; any other
		// value selects semi-finished labels.
		UDF_OFF_SHELVE_OPERATE_PARAM model = (UDF_OFF_SHELVE_OPERATE_PARAM) EntityTask.getEntity();
		if (model.getUDF_PRINT_DATAList() == null || model.getUDF_PRINT_DATAList().size() == 0) {
			Toast.makeText(this, getString(R.string.title_warndysj), Toast.LENGTH_SHORT).show();
		} else {
			// 是否连接蓝牙标签
			if (connStateText.getText().toString().contains(getString(R.string.conned))) {
				if ("Y".equals(model.getUDF_SMALL_SN())) {
					LabelPrinter.printShortLabels(model.getUDF_PRINT_DATAList(), this);
				} else {
					LabelPrinter.printRawAndSemiFinishedLabels(model.getUDF_PRINT_DATAList(), this);
				}
			} else {
				Toast.makeText(this, getString(R.string.title_warnBT), Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	protected boolean BeforeExecCommand(Task cmd) {
		return true;
	}

	@Override
	protected void AfterExecCommand() {
		super.AfterExecCommand();
	}

	@Override
	protected void ConfigActivity() {
		// 设置屏幕旋转方向
		OrientationHelper.applyOrientation(this);
		// 加载当有Activity的layout布局
		setContentView(R.layout.activity_offshelvetocontainerform_nbjl);
	}

	/**
	 * After the base binding, the entity's UDF_TIP_LIST is drawn into dynamicPanel with
	 * highlights; this is the list that clearInputs sets to null.
	 */
	@Override
	protected void DataBind() throws FrameworkException {
		super.DataBind();
		// 动态标签
		DynamicPanel.fillPanelWithHighlights(
				OffShelveToContainerForm.this,
				((UDF_OFF_SHELVE_OPERATE_PARAM)EntityTask.getEntity()).getUDF_TIP_LIST(),
				dynamicPanel,
				0,
				0);
	}

	/**
	 * Each of the five text boxes runs its scan method when RegisterTextBoxScanEnd reports the end
	 * of input, and each button maps to one action. The four detail buttons only issue named
	 * commands through ExecuteCommand, and splitPrintButton reloads the form through
	 * initOffShelve.
	 */
	@Override
	protected void InitEvent() {
		super.InitEvent();

		// 注册条码扫描完
		RegisterTextBoxScanEnd(
				containerBarcodeBox,
				new ThrowingRunnable() {
					@Override
					public void run() throws Exception {
						// 业务处理
						scanContainerBarcode();
					}
				});

		// 注册库位扫描完
		RegisterTextBoxScanEnd(
				locationBox,
				new ThrowingRunnable() {
					@Override
					public void run() throws Exception {
						// 业务处理
						scanLocation();
					}
				});

		// 注册周转容器扫描完
		RegisterTextBoxScanEnd(
				containerBox,
				new ThrowingRunnable() {
					@Override
					public void run() throws Exception {
						// 业务处理
						scanContainer();
					}
				});

		// 注册目标容器扫描完
		RegisterTextBoxScanEnd(
				targetContainerBox,
				new ThrowingRunnable() {
					@Override
					public void run() throws Exception {
						// 业务处理
						scanTargetContainer();
					}
				});

		// 注册操作数量扫描完
		RegisterTextBoxScanEnd(
				quantityBox,
				new ThrowingRunnable() {
					@Override
					public void run() throws Exception {
						// 业务处理
						scanQuantity();
					}
				});

		// 注册清空按钮
		RegisterButtonEvent(
				clearButton,
				new ThrowingRunnable() {
					@Override
					public void run() {
						// 消息处理
						showMessage("", false, 1);
						// 清空
						clearInputs();
					}
				});

		// 注册灭灯按钮
		RegisterButtonEvent(
				detailButton,
				new ThrowingRunnable() {
					@Override
					public void run() throws Exception {
						// 业务处理
						lightOffAction();
					}
				});

		// 注册待下架明细
		RegisterButtonEvent(
				noOffShelveInfoButton,
				new ThrowingRunnable() {
					@Override
					public void run() {
						// 跳转页面
						ExecuteCommand("ShowDistributeNoOffShelveInfo");
					}
				});

		// 注册已下架明细
		RegisterButtonEvent(
				offShelveInfoButton,
				new ThrowingRunnable() {
					@Override
					public void run() {
						// 跳转页面
						ExecuteCommand("ShowDistributeOffShelveInfo");
					}
				});

		// 注册上下架分盘
		RegisterButtonEvent(
				pickSplitInfoButton,
				new ThrowingRunnable() {
					@Override
					public void run() {
						// 跳转页面
						ExecuteCommand("ShowOffShelvePickSplitForm");
					}
				});

		// 注册移启出库
		RegisterButtonEvent(
				phaseOneButton,
				new ThrowingRunnable() {
					@Override
					public void run() {
						// 跳转页面
						ExecuteCommand("ShowDeliveryPhaseOneForm");
					}
				});

		// 注册刷新按钮
		RegisterButtonEvent(
				splitPrintButton,
				new ThrowingRunnable() {
					@Override
					public void run() throws Exception {
						// 业务处理
						initOffShelve();
					}
				});

		// 注册蓝牙按钮
		RegisterButtonEvent(
				bluetoothButton,
				new ThrowingRunnable() {
					@Override
					public void run() {
						// 跳转蓝牙列表页面
						if (PermissionHelper.requestMissingPermissions(
								OffShelveToContainerForm.this,
								new String[] {
										Manifest.permission.ACCESS_FINE_LOCATION,
										Manifest.permission.BLUETOOTH
								},
								300,
								null) == 0) {
							// The list opens at once only when requestMissingPermissions returns
							// 0. Otherwise request code 300 brings the answer to
							// onRequestPermissionsResult, which opens the list only once every
							// permission is granted.
							openBluetoothDeviceList();
						}
					}
				});

		// 注册打印按钮
		RegisterButtonEvent(
				printButton,
				new ThrowingRunnable() {
					@Override
					public void run() throws Exception {
						// 业务处理
						printDeliveryOut();
					}
				});
	}

	@Override
	protected void InitView() {
		// Looks up every view by id, then sets the entity's need-pack flag to Y, the default both
		// clear methods restore. EntityTask must therefore already hold its entity at this point.
		super.InitView();
		// 获取控件对象
		splitCheckBox = (CheckBox)findViewById(R.id.bjbf_checkBox);
		printAfterScanCheckBox = (CheckBox)findViewById(R.id.ckdytm_checkBox);
		containerBarcodeBox = (EditText)findViewById(R.id.cztmBox);
		locationBox = (EditText)findViewById(R.id.kwBox);
		containerBox = (EditText)findViewById(R.id.zjrqBox);
		targetContainerBox = (EditText)findViewById(R.id.mbrqBox);
		quantityBox = (EditText)findViewById(R.id.czslBox);
		dynamicPanel = (LinearLayout)findViewById(R.id.DynamicPanel);
		messageText = (TextView)findViewById(R.id.msgBox);
		clearButton = (Button)findViewById(R.id.clearBtn);
		detailButton = (Button)findViewById(R.id.mdBtn);
		noOffShelveInfoButton = (Button)findViewById(R.id.dxjmxBtn);
		offShelveInfoButton = (Button)findViewById(R.id.yxjmxBtn);
		splitPrintButton = (Button)findViewById(R.id.sxxjfpBtn);
		pickSplitInfoButton = (Button)findViewById(R.id.bjbfxxBtn);
		phaseOneButton = (Button)findViewById(R.id.yqckBtn);
		connStateText = (TextView) findViewById(R.id.tv_connState);
		bluetoothButton = (Button)findViewById(R.id.btnBT);
		printButton = (Button)findViewById(R.id.dyBtn);
		// 需要打包标识
		((UDF_OFF_SHELVE_OPERATE_PARAM)EntityTask.getEntity()).setUDF_NEED_PACK("Y");
	}

	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();
		// 设置文本框为只读
		SetReadOnly(locationBox);
		// Location, container and quantity are made read-only; the barcode and target container
		// boxes stay editable.
		SetReadOnly(containerBox);
		SetReadOnly(quantityBox);
		// 光标处理
		MoveCursor(containerBarcodeBox);

		UDF_OFF_SHELVE_OPERATE_PARAM model = (UDF_OFF_SHELVE_OPERATE_PARAM) EntityTask.getEntity();
		if ("Y".equals(model.getUDF_TARGETCONTAINER_FOCUSED())) {
			// 光标处理
			MoveCursor(targetContainerBox);
		}
		// 蓝牙标签状态
		try {
			// The status shows connected only if SharedData already holds a listener whose isConnected()
			// returns true; otherwise it keeps its layout value. initOffShelve runs last, after
			// the cursor is placed, and may move the cursor again.
			if (SharedData.getListener() != null && SharedData.getListener().isConnected()) {
				connStateText.setText(R.string.conned);
			}
		} catch (Exception e) {
		}
		// 初始化下架单
		try {
			initOffShelve();
		} catch (Exception e) {
			// 此处忽略异常
		}
	}

	/**
	 * onActivityResult switches on resultCode alone, so this request code plays no part in
	 * routing; RESULT_OK is the case that connects to the chosen address.
	 */
	public void openBluetoothDeviceList() {
		Intent serverIntent = new Intent(this, BluetoothDeviceList.class);
		startActivityForResult(serverIntent, 1);
	}

	/**
	 * Sets result 3030 before finishing. A caller using this same onActivityResult treats that
	 * code as a return from a following page and only refreshes its status text.
	 */
	@Override
	public void finish() {
		// 页面finish时返回值给上一页面
		try {
			//创建意图对象
			Intent intent = new Intent();
			//返回值到上一个页面
			this.setResult(3030, intent);
		} catch (Exception e) {
		}
		// 调用父类的finish()方法
		super.finish();
	}

	@Override
	protected void onActivityResult(int reqCode, int resultCode, Intent data) {
		super.onActivityResult(reqCode, resultCode, data);
		// 返回值分类处理
		switch (resultCode) {

			// 蓝牙成功
		case Activity.RESULT_OK:
			// 连接前先断开
			if (SharedData.getListener() != null) {
				// Any existing listener has disconnect() called and is removed from SharedData before a new
				// one is built, so SharedData holds only the newest.
				SharedData.getListener().disconnect();
				SharedData.setListener(null);
			}
			// 连接
			String address = data.getStringExtra("address");
			// The configuration is built from this context, the picked address and this activity
			// as callback. The listener built from it has connect() called and is stored in SharedData,
			// where printing and the status refreshes read it.
			com.printer.config.ConnectionConfig config = new com.printer.config.ConnectionConfig.Builder()
					.withContext(this)
					.withType(ConnectionType.BLUETOOTH)
					.withMac(address)
					.withLanguage(com.printer.common.PrintLanguage.CPCL)
					.withCallback((com.printer.common.PrinterCallback) this)
					.build();
			com.printer.connection.PrinterConnection listener = new com.printer.connection.BluetoothConnection(config);
			listener.connect();
			SharedData.setListener(listener);

			// 配对处理
			if (SharedData.getListener() != null && SharedData.getListener().isConnected()) {
				// When isConnected() returns true and the device is not among the bonded devices, createBond
				// is looked up and invoked by reflection.
				BluetoothDevice device = null;
				BluetoothAdapter bluetoothAdapter = null;
				bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
				device = bluetoothAdapter.getRemoteDevice(address);
				try {
					if (bluetoothAdapter.getBondedDevices().size() <= 0
							|| !bluetoothAdapter.getBondedDevices().contains(device)) {
						Method createBondMethod = BluetoothDevice.class.getMethod("createBond");
						createBondMethod.invoke(device);
					}
				} catch (Exception e) {
				}
			}
			break;

			// 扫描页面返回
		case 1002:
			// The same status refresh runs for 1002, 3002 and 3030: the connected text when a
			// listener exists and isConnected() is true, empty text otherwise.
			try {
				// 按连接状态处理
				if (SharedData.getListener() != null) {
					if (SharedData.getListener().isConnected()) {
						connStateText.setText(R.string.conned);
					} else {
						connStateText.setText("");
					}
				} else {
					connStateText.setText("");
				}
			} catch (Exception e) {
			}
			// 返回值处理
			String return_entity = data.getStringExtra("return_entity").toString();
			// A non-empty returned barcode is put back with its quantity. lastContainerCode is set
			// to it and fromReturnFlag to Y, so scanContainerBarcode keeps the flag: for example,
			// a returned code X stays flagged while the box still reads X, and the finishing
			// branch then skips the print.
			if (!"".equals(return_entity)) {
				containerBarcodeBox.setText(return_entity);
				quantityBox.setText(data.getStringExtra("return_entity1").toString());
				// 光标处理
				MoveCursor(containerBarcodeBox);
				fromReturnFlag = "Y";
				lastContainerCode = containerBarcodeBox.getText().toString();
				try {
					// 业务处理
					scanContainerBarcode();
				} catch (Exception e) {
				}
			}
			break;

			// 页面返回后重新初始化
		case 3002:
			try {
				// 按连接状态处理
				if (SharedData.getListener() != null) {
					if (SharedData.getListener().isConnected()) {
						connStateText.setText(R.string.conned);
					} else {
						connStateText.setText("");
					}
				} else {
					connStateText.setText("");
				}
			} catch (Exception e) {
			}
			// 清空输入
			clearInputs();
			// For 3002 every input is cleared first, then the form is reloaded from the server.
			try {
				initOffShelve();
			} catch (Exception e) {
				// 此处忽略异常
			}
			break;

			// 下一页面返回
		case 3030:
			try {
				// 按连接状态处理
				if (SharedData.getListener() != null) {
					if (SharedData.getListener().isConnected()) {
						connStateText.setText(R.string.conned);
					} else {
						connStateText.setText("");
					}
				} else {
					connStateText.setText("");
				}
			} catch (Exception e) {
			}
			break;

			// 其他
		default:
			break;
		}
	}

	/**
	 * The connection callbacks each write a matching string into connStateText, which
	 * printLabelData checks for the connected text. onDisconnect shows a toast and empties the
	 * status text.
	 */
	@Override
	public void onCheckCommand() {
		// 检测中
		connStateText.setText(getString(R.string.checking));
	}

	@Override
	public void onReceive(byte[] arg0) {
	}

	@Override
	public void onSuccess(com.printer.config.ConnectionConfig config) {
		// 成功
		connStateText.setText(getString(R.string.conned));
	}

	@Override
	public void onConnecting() {
		// 连接中
		connStateText.setText(getString(R.string.conning));
	}

	@Override
	public void onDisconnect() {
		// 断开
		connStateText.setText("");
		Toast.makeText(this, getString(R.string.disconnect), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFailure() {
		// 失败
		connStateText.setText(getString(R.string.conn_fail));
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] strings, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, strings, grantResults);
		// Matches the 300 passed to requestMissingPermissions. The list opens only if every
		// requested permission was granted, so location granted but Bluetooth denied leaves it
		// closed.
		if (requestCode == 300) {
			boolean isAllPermissionsGranted = grantResults.length > 0;
			for (int i = 0; i < strings.length; i++) {
				isAllPermissionsGranted &= grantResults[i] == PackageManager.PERMISSION_GRANTED;
			}
			if (isAllPermissionsGranted) {
				openBluetoothDeviceList();
			}
		}
	}
}

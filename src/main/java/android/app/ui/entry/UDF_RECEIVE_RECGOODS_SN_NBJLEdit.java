/*
 * Runs the serial-number goods receiving screen. The user first scans or picks a document number,
 * then scans stock serials and quantities. Each of these steps sends a server command along with
 * the shared EntityTask. Every server callback, whether it succeeds or fails, adopts the returned
 * task as EntityTask and rebinds the views, so the screen reflects the entity the server sent
 * back; that entity's focus, finish and status fields then choose the next box and the sounds. The
 * document must be queried before scanning, since only the document box is editable at start and
 * it locks once the query succeeds. Finish resets to a blank entity, and refusal returns through
 * onActivityResult.
 */
package android.app.ui.entry;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.entry.UDF_RECEIVE_RECGOODS_SN;
import android.app.ui.AppResources;
import android.app.ui.label.OrientationHelper;
import android.content.Intent;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.framework.util.StringUtil;
import android.graphics.Color;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;

public class UDF_RECEIVE_RECGOODS_SN_NBJLEdit extends BaseActivity {

	/**
	 * 单号编辑框
	 */
	EditText docNoBox;
	/**
	 * 选择单据按钮
	 */
	Button selectDocButton;
	/**
	 * 完成按钮
	 */
	Button submitButton;
	/**
	 * 收货条码编辑框
	 */
	EditText stockSnBox;
	/**
	 * 收货数量编辑框
	 */
	EditText qtyBox;
	/**
	 * 动态面板
	 */
	android.widget.LinearLayout dynamicPanel;
	/**
	 * 提示信息
	 */
	TextView messageView;
	/**
	 * 清除按钮
	 */
	Button clearButton;
	/**
	 * 返回上一步按钮
	 */
	Button backButton;
	/**
	 * 条码信息按钮
	 */
	Button itemInfoButton;
	/**
	 * 明细信息按钮
	 */
	Button detailInfoButton;
	/**
	 * 拒收按钮
	 */
	Button refuseButton;

	/**
	 * 按单号查询单据
	 */
	private void queryDoc() throws Exception {
		// Hides any earlier message before validating, so a stale error doesn't stay beside the
		// new result.
		showMessage("", false, 1);
		if (StringUtil.isEmpty(docNoBox.getText().toString())) {
			showMessage(getString(AppResources.StringIds.title_warndh), true, 1);
		} else {
			this.ShowProgressBar();
			// AutoViewToEntity is called before every server command here, so whatever it moves
			// from the views is part of the EntityTask that is sent.
			this.AutoViewToEntity();

			ClientInvoker.executeCommandWithTask(
					"android.app.ui.entry.UDF_RECEIVE_RECGOODS_SN_NBJLEdit",
					"QRY_DOC_NBJL", EntityTask, new ClientCallback() {

						@Override
						public void onError(String errMsg) {
							showMessage(errMsg, true, 1);
							HideProgressBar();
						}

						@Override
						public void onTaskResult(Task controlerTask,
								String message) {
							// On success the cursor moves to the serial box and the document box
							// becomes read-only, so the document can't change mid-receipt; on
							// failure the returned task is still adopted and rebound, but the
							// document box stays editable for another try.
							if (controlerTask.getBoolControllResult()) {
								showMessage(message, true, 0);
								UDF_RECEIVE_RECGOODS_SN_NBJLEdit.this.EntityTask = controlerTask;
								UDF_RECEIVE_RECGOODS_SN_NBJLEdit.this
										.ReBindData();
								UDF_RECEIVE_RECGOODS_SN_NBJLEdit.this
										.MoveCursor(stockSnBox);
								HideProgressBar();
								SetReadOnly(docNoBox);
							} else {
								showMessage(message, true, 1);
								UDF_RECEIVE_RECGOODS_SN_NBJLEdit.this.EntityTask = controlerTask;
								UDF_RECEIVE_RECGOODS_SN_NBJLEdit.this
										.ReBindData();
								HideProgressBar();
							}
						}
					});
		}
	}

	/**
	 * msgType above zero shows red text, and zero or below shows the other color; for example
	 * showMessage(err, true, 1) is red and showMessage(err, true, 0) is not. When isShow is false,
	 * the view is hidden and emptied whatever msgType is.
	 */
	private void showMessage(String msg, Boolean isShow, int msgType) {
		if (isShow) {
			messageView.setVisibility(android.view.View.VISIBLE);
			messageView.setText(msg);
			if (msgType > 0) {
				messageView.setTextColor(Color.RED);// 文字变成红色
			} else {
				messageView.setTextColor(Color.rgb(0, 104, 139));
			}

		} else {
			messageView.setVisibility(android.view.View.INVISIBLE);
			messageView.setText("");
		}
	}

	private void scanStockSn() throws Exception {
		showMessage("", false, 1);
		if (StringUtil.isEmpty(stockSnBox.getText().toString())) {
			showMessage(getString(AppResources.StringIds.title_warnshtm), true, 1);
		} else {
			this.ShowProgressBar();
			this.AutoViewToEntity();

			ClientInvoker.executeCommandWithTask(
					"android.app.ui.entry.UDF_RECEIVE_RECGOODS_SN_NBJLEdit",
					"ScanRecGoodsSn", EntityTask, new ClientCallback() {

						@Override
						public void onError(String errMsg) {
							showMessage(errMsg, true, 1);
							HideProgressBar();
						}

						@Override
						public void onTaskResult(Task controlerTask,
								String message) {
							if (controlerTask.getBoolControllResult()) {
								showMessage(message, true, 0);
								UDF_RECEIVE_RECGOODS_SN_NBJLEdit.this.EntityTask = controlerTask;
								UDF_RECEIVE_RECGOODS_SN_NBJLEdit.this
										.ReBindData();
								UDF_RECEIVE_RECGOODS_SN entity = (UDF_RECEIVE_RECGOODS_SN) UDF_RECEIVE_RECGOODS_SN_NBJLEdit.this.EntityTask
										.getEntity();
								// The server's UDF_FOCUS picks the next box: "QTY" goes to
								// quantity, "STOCK_SN" clears the serial box and stays there for
								// the next scan, and any other value, null included, also goes to
								// quantity.
								if ("QTY".equals(entity.getUDF_FOCUS())) {
									UDF_RECEIVE_RECGOODS_SN_NBJLEdit.this
											.MoveCursor(qtyBox);
								} else if ("STOCK_SN".equals(entity
										.getUDF_FOCUS())) {
									stockSnBox.setText("");
									UDF_RECEIVE_RECGOODS_SN_NBJLEdit.this
											.MoveCursor(stockSnBox);
								} else
									UDF_RECEIVE_RECGOODS_SN_NBJLEdit.this
											.MoveCursor(qtyBox);
								// The hint is cleared on the local entity after use, so it doesn't
								// stay set in the entity the next command sends.
								entity.setUDF_FOCUS(null);
								// The two checks are independent, so a scan that returns
								// UDF_FINISH "Y" and status "Finish" plays both sounds in turn.
								if ("Y".equals(entity.getUDF_FINISH())) {
									SoundPlayer
											.playSound(getString(AppResources.StringIds.title_sound_suc));
								}
								if ("Finish".equals(entity.getUDF_STATUS())) {
									SoundPlayer
											.playSound(getString(AppResources.StringIds.title_sound_qbshwc));
								}
								HideProgressBar();
							} else {
								showMessage(message, true, 1);
								UDF_RECEIVE_RECGOODS_SN_NBJLEdit.this.EntityTask = controlerTask;
								UDF_RECEIVE_RECGOODS_SN_NBJLEdit.this
										.ReBindData();
								// A failed scan leaves the serial text in place and plays the
								// error sound, so the user can see and rescan the rejected code.
								SoundPlayer
										.playSound(getString(AppResources.StringIds.title_sound_err));
								HideProgressBar();
							}
						}
					});
		}
	}

	private void scanQty() throws Exception {
		showMessage("", false, 1);
		// The empty check comes first in the ||, so a BigDecimal is only built from non-empty
		// text; "0" or "-2" show the quantity warning, while "3" goes to the server.
		if (StringUtil.isEmpty(qtyBox.getText().toString())
				|| (new BigDecimal(qtyBox.getText().toString())
						.compareTo(new BigDecimal(0)) <= 0)) {
			showMessage(getString(AppResources.StringIds.title_warnshsl), true, 1);
		} else {
			this.ShowProgressBar();
			this.AutoViewToEntity();

			ClientInvoker.executeCommandWithTask(
					"android.app.ui.entry.UDF_RECEIVE_RECGOODS_SN_NBJLEdit",
					"ScanRecQty", EntityTask, new ClientCallback() {

						@Override
						public void onError(String errMsg) {
							showMessage(errMsg, true, 1);
							HideProgressBar();
						}

						@Override
						public void onTaskResult(Task controlerTask,
								String message) {
							if (controlerTask.getBoolControllResult()) {
								showMessage(message, true, 0);
								UDF_RECEIVE_RECGOODS_SN_NBJLEdit.this.EntityTask = controlerTask;
								UDF_RECEIVE_RECGOODS_SN_NBJLEdit.this
										.ReBindData();
								UDF_RECEIVE_RECGOODS_SN entity = (UDF_RECEIVE_RECGOODS_SN) UDF_RECEIVE_RECGOODS_SN_NBJLEdit.this.EntityTask
										.getEntity();
								// After an accepted quantity, the serial box is cleared and the
								// quantity set back to "0", and the cursor returns to the serial
								// box for the next item.
								stockSnBox.setText("");
								qtyBox.setText("0");
								UDF_RECEIVE_RECGOODS_SN_NBJLEdit.this
										.MoveCursor(stockSnBox);
								if ("Y".equals(entity.getUDF_FINISH())) {
									SoundPlayer
											.playSound(getString(AppResources.StringIds.title_sound_suc));
								}
								if ("Finish".equals(entity.getUDF_STATUS())) {
									SoundPlayer
											.playSound(getString(AppResources.StringIds.title_sound_qbshwc));
								}
								HideProgressBar();
							} else {
								showMessage(message, true, 1);
								UDF_RECEIVE_RECGOODS_SN_NBJLEdit.this.EntityTask = controlerTask;
								UDF_RECEIVE_RECGOODS_SN_NBJLEdit.this
										.ReBindData();
								SoundPlayer
										.playSound(getString(AppResources.StringIds.title_sound_err));
								HideProgressBar();
							}
						}
					});
		}
	}

	/**
	 * Swaps a fresh, empty entity into the current task rather than replacing the task, then
	 * rebinds so every bound box shows the blank entity.
	 */
	private void resetEntity() {

		UDF_RECEIVE_RECGOODS_SN entity = new UDF_RECEIVE_RECGOODS_SN();
		this.EntityTask.setEntity(entity);
		ReBindData();
		MoveCursor(docNoBox);
	}

	/**
	 * Steps back one box: from quantity to serial (quantity reset to "0"), and from serial to
	 * document (serial cleared). A null CurrentBox, or any other box, does nothing.
	 */
	private void focusByCurrentBox() {

		if (CurrentBox != null)
			if (AppResources.ViewIds.shslBox == CurrentBox.getId()) {
				MoveCursor(stockSnBox);
				qtyBox.setText("0");
			} else if (AppResources.ViewIds.shtmBox == CurrentBox.getId()) {
				MoveCursor(docNoBox);
				stockSnBox.setText("");
			}
	}

	private void selectRefuseReason() {
		showMessage("", false, 1);
		// Only the document box text is checked here; Refuse_Submit itself is sent later, from
		// onActivityResult under result code 1014.
		if (StringUtil.isEmpty(docNoBox.getText().toString())) {
			showMessage(getString(AppResources.StringIds.title_warndh), true, 1);
		} else {
			this.ExecuteCommand("SelectRefuseReason");
		}
	}

	private void submitReceive() throws Exception {
		showMessage("", false, 1);
		UDF_RECEIVE_RECGOODS_SN entity = (UDF_RECEIVE_RECGOODS_SN) EntityTask
				.getEntity();
		// The check reads the entity's document field, not the box text; a null or empty value
		// shows the document-number warning and sends nothing.
		if (entity.getUDF_RECEIVE_DOC() == null
				|| "".equals(entity.getUDF_RECEIVE_DOC().toString())) {
			showMessage(getString(AppResources.StringIds.title_warndh), true, 1);
		} else {
			this.ShowProgressBar();
			this.AutoViewToEntity();

			ClientInvoker.executeCommandWithTask(
					"android.app.ui.entry.UDF_RECEIVE_RECGOODS_SN_NBJLEdit",
					"Finish", EntityTask, new ClientCallback() {

						@Override
						public void onError(String errMsg) {
							showMessage(errMsg, true, 1);
							HideProgressBar();
						}

						@Override
						public void onTaskResult(Task controlerTask,
								String message) {
							// The returned task is adopted first, and resetEntity then puts a
							// blank entity into it, so the next receipt starts from the document
							// box.
							if (controlerTask.getBoolControllResult()) {
								showMessage(message, true, 0);
								UDF_RECEIVE_RECGOODS_SN_NBJLEdit.this.EntityTask = controlerTask;
								resetEntity();
								SoundPlayer
										.playSound(getString(AppResources.StringIds.title_sound_suc));
								HideProgressBar();
							} else {
								showMessage(message, true, 1);
								UDF_RECEIVE_RECGOODS_SN_NBJLEdit.this.EntityTask = controlerTask;
								UDF_RECEIVE_RECGOODS_SN_NBJLEdit.this
										.ReBindData();
								SoundPlayer
										.playSound(getString(AppResources.StringIds.title_sound_err));
								HideProgressBar();
							}
						}
					});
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
		// Orientation is applied before setContentView inflates the layout.
		OrientationHelper.applyOrientation(this);
		setContentView(AppResources.LayoutIds.activity_udf_receive_recgoods_snnbjledit);
	}

	@Override
	protected void DataBind() throws FrameworkException {
		super.DataBind();
		// Runs after the base binding, so every ReBindData also refills dynamicPanel from the
		// current entity's tip list.
		android.app.ui.label.DynamicPanel.fillPanel(this, ((UDF_RECEIVE_RECGOODS_SN) EntityTask.getEntity()).getUDF_TIP_LIST(),dynamicPanel , 0, 0);
	}

	@Override
	protected void InitEvent() {
		// Scan-end on the document, serial and quantity boxes drives queryDoc, scanStockSn and
		// scanQty; the buttons map to finish, document picker, refusal, clear, step back and the
		// two info commands.
		super.InitEvent();
		this.RegisterButtonEvent(submitButton, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
				UDF_RECEIVE_RECGOODS_SN_NBJLEdit.this.submitReceive();
			}
		});
		this.RegisterTextBoxScanEnd(docNoBox, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
				UDF_RECEIVE_RECGOODS_SN_NBJLEdit.this.queryDoc();
			}
		});
		this.RegisterButtonEvent(selectDocButton, new ThrowingRunnable() {
			@Override
			public void run() {
				UDF_RECEIVE_RECGOODS_SN_NBJLEdit.this
						.ExecuteCommand("RFSelectQryDoc");
			}
		});
		this.RegisterButtonEvent(refuseButton, new ThrowingRunnable() {
			@Override
			public void run() {
				UDF_RECEIVE_RECGOODS_SN_NBJLEdit.this.selectRefuseReason();
			}
		});
		this.RegisterTextBoxScanEnd(stockSnBox, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
				UDF_RECEIVE_RECGOODS_SN_NBJLEdit.this.scanStockSn();
			}
		});
		this.RegisterTextBoxScanEnd(qtyBox, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
				UDF_RECEIVE_RECGOODS_SN_NBJLEdit.this.scanQty();
			}
		});
		this.RegisterButtonEvent(clearButton, new ThrowingRunnable() {
			@Override
			public void run() {
				// Clear hides the message and blanks the entity, returning the cursor to the
				// document box.
				UDF_RECEIVE_RECGOODS_SN_NBJLEdit.this.showMessage("", false, 1);
				UDF_RECEIVE_RECGOODS_SN_NBJLEdit.this.resetEntity();
			}
		});
		this.RegisterButtonEvent(backButton, new ThrowingRunnable() {
			@Override
			public void run() {
				// This button steps back a box through focusByCurrentBox.
				UDF_RECEIVE_RECGOODS_SN_NBJLEdit.this.focusByCurrentBox();
			}
		});
		this.RegisterButtonEvent(itemInfoButton, new ThrowingRunnable() {
			@Override
			public void run() {
				UDF_RECEIVE_RECGOODS_SN_NBJLEdit.this
						.ExecuteCommand("ShowSnInfo_NBJL");
			}
		});
		this.RegisterButtonEvent(detailInfoButton, new ThrowingRunnable() {
			@Override
			public void run() {
				UDF_RECEIVE_RECGOODS_SN_NBJLEdit.this
						.ExecuteCommand("ShowDetInfo_NBJL");
			}
		});
	}

	@Override
	protected void InitView() {
		super.InitView();
		docNoBox = (EditText) this.findViewById(AppResources.ViewIds.dhBox);
		selectDocButton = (Button) this
				.findViewById(AppResources.ViewIds.xzBtn);
		submitButton = (Button) this.findViewById(AppResources.ViewIds.wcBtn);
		stockSnBox = (EditText) this
				.findViewById(AppResources.ViewIds.shtmBox);
		qtyBox = (EditText) this.findViewById(AppResources.ViewIds.shslBox);
		dynamicPanel = (android.widget.LinearLayout) this
				.findViewById(AppResources.ViewIds.DynamicPanel);
		messageView = (TextView) this
				.findViewById(AppResources.ViewIds.msgBox);
		clearButton = (Button) this
				.findViewById(AppResources.ViewIds.clearBtn);
		backButton = (Button) this.findViewById(AppResources.ViewIds.fhsybBtn);
		itemInfoButton = (Button) this
				.findViewById(AppResources.ViewIds.tmxxBtn);
		detailInfoButton = (Button) this
				.findViewById(AppResources.ViewIds.mxxxBtn);
		refuseButton = (Button) this.findViewById(AppResources.ViewIds.jsBtn);
	}

	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();
		// Serial and quantity start read-only, so at first only the document box accepts input.
		this.SetReadOnly(stockSnBox);
		this.SetReadOnly(qtyBox);
		this.MoveCursor(docNoBox);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The switch reads resultCode, not requestCode; codes other than 1002 and 1014 are
		// ignored.
		switch (resultCode) {
		case 1002:
			// A non-empty returned string becomes the document number and is queried as if it had
			// been scanned; an empty string leaves the screen unchanged.
			if (!"".equals(data.getStringExtra("return_entity").toString())) {
				docNoBox.setText(data.getStringExtra("return_entity")
						.toString());
				MoveCursor(docNoBox);
				try {
					queryDoc();
				} catch (Exception e) {
				}
			}
			break;

		case 1014:
			if (!"".equals(data.getStringExtra("return_entity").toString())) {
				try {
					// The returned string is stored as the task tag before AutoViewToEntity, so it
					// is sent with Refuse_Submit; the command is still sent if either call throws.
					EntityTask.setTag(data.getStringExtra("return_entity")
							.toString());
					this.ShowProgressBar();
					this.AutoViewToEntity();
				} catch (Exception e1) {
					e1.printStackTrace();
				}

				ClientInvoker
						.executeCommandWithTask(
								"android.app.ui.entry.UDF_RECEIVE_RECGOODS_SN_NBJLEdit",
								"Refuse_Submit", EntityTask,
								new ClientCallback() {

									@Override
									public void onError(String errMsg) {
										showMessage(errMsg, true, 1);
										HideProgressBar();
									}

									@Override
									public void onTaskResult(Task controlerTask,
											String message) {
										// Both branches adopt the returned task and rebind,
										// differing only in message color; unlike Finish, the
										// entity is not reset here.
										if (controlerTask
												.getBoolControllResult()) {
											showMessage(message, true, 0);
											UDF_RECEIVE_RECGOODS_SN_NBJLEdit.this.EntityTask = controlerTask;
											UDF_RECEIVE_RECGOODS_SN_NBJLEdit.this
													.ReBindData();
											HideProgressBar();
										} else {
											showMessage(message, true, 1);
											UDF_RECEIVE_RECGOODS_SN_NBJLEdit.this.EntityTask = controlerTask;
											UDF_RECEIVE_RECGOODS_SN_NBJLEdit.this
													.ReBindData();
											HideProgressBar();
										}
									}
								});
			}
			break;

		default:
			break;
		}
	}
}

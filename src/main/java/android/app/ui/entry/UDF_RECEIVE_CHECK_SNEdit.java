/*
 * Runs a receiving check screen where the operator works through three fields in order: a document
 * number, then a barcode, then a quantity. Each scan copies the screen into the shared EntityTask
 * and sends it to a named server command through ClientInvoker. Each reply replaces EntityTask
 * with the returned task, rebinds the views and moves the cursor to the next field. The message
 * colour, the sounds and the cursor target depend on getBoolControllResult and on the entity's
 * UDF_FOCUS and UDF_FINISH values. The clear and back buttons step the operator back through the
 * same sequence.
 */
package android.app.ui.entry;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.entry.UDF_RECEIVE_CHECK_SN;
import android.app.ui.AppResources.LayoutIds;
import android.app.ui.AppResources.StringIds;
import android.app.ui.AppResources.ViewIds;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
import android.content.Intent;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.util.StringUtil;
import android.graphics.Color;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;

/**
 * 收货条码清点
 * 
 * 
 */
public class UDF_RECEIVE_CHECK_SNEdit extends android.framework.activity.BaseActivity {
	/**
	 * 单号输入框
	 */
	EditText docNoBox;
	/**
	 * 选择单号按钮
	 */
	Button selectDocBtn;
	/**
	 * 清点条码输入框
	 */
	EditText snBox;
	/**
	 * 清点数量输入框
	 */
	EditText qtyBox;
	/**
	 * 动态面板布局
	 */
	LinearLayout dynamicPanel;
	/**
	 * 消息提示
	 */
	TextView messageBox;
	/**
	 * 清理按钮
	 */
	Button clearBtn;
	/**
	 * 返回上一步按钮
	 */
	Button backBtn;
	/**
	 * 条码信息按钮
	 */
	Button snInfoBtn;
	/**
	 * 明细信息按钮
	 */
	Button detailInfoBtn;

	@Override
	protected void OnCreateCompleted() {
		// snBox and qtyBox go through SetReadOnly, and the cursor starts in docNoBox, so a
		// document number is the first input the screen expects.
		super.OnCreateCompleted();
		SetReadOnly(snBox);
		SetReadOnly(qtyBox);
		MoveCursor(docNoBox);
	}

	@Override
	protected void DataBind() throws FrameworkException {
		// The tip rows in dynamicPanel come from whatever entity EntityTask holds at bind time, so
		// they show the latest task that a callback stored.
		super.DataBind();
		DynamicPanel.fillPanel(
				this,
				((UDF_RECEIVE_CHECK_SN) this.EntityTask.getEntity())
						.getUDF_TIP_LIST(), dynamicPanel, 0, 0);
	}

	@Override
	protected void InitEvent() {
		super.InitEvent();
		// Each scan-end handler drives one step of the sequence: the document number runs
		// queryDoc, the barcode runs checkSn and the quantity runs checkQty.
		this.RegisterTextBoxScanEnd(this.docNoBox,
				new ThrowingRunnable() {

					@Override
					public void run() throws Exception {
						queryDoc();
					}
				});
		this.RegisterButtonEvent(this.selectDocBtn,
				new ThrowingRunnable() {

					@Override
					public void run() {
						ExecuteCommand("RFSelectQryDoc");
					}
				});
		this.RegisterTextBoxScanEnd(this.snBox,
				new ThrowingRunnable() {

					@Override
					public void run() throws Exception {
						checkSn();
					}
				});
		this.RegisterTextBoxScanEnd(this.qtyBox,
				new ThrowingRunnable() {

					@Override
					public void run() throws Exception {
						checkQty();
					}
				});
		this.RegisterButtonEvent(this.clearBtn,
				new ThrowingRunnable() {

					@Override
					public void run() {
						// Hides the old message before resetEntity swaps in an empty entity, so no
						// stale result stays on screen.
						showMessage("", false,1);
						resetEntity();
					}
				});
		this.RegisterButtonEvent(this.backBtn,
				new ThrowingRunnable() {

					@Override
					public void run() {
						resetCurrentInput();
					}
				});
		this.RegisterButtonEvent(this.snInfoBtn,
				new ThrowingRunnable() {

					@Override
					public void run() {
						ExecuteCommand("ShowSnInfo");
					}
				});
		this.RegisterButtonEvent(this.detailInfoBtn,
				new ThrowingRunnable() {

					@Override
					public void run() {
						ExecuteCommand("ShowDetInfo");
					}
				});
	}

	@Override
	protected void InitView() {
		super.InitView();
		this.docNoBox = (EditText) this.findViewById(ViewIds.dhBox);
		this.selectDocBtn = (Button) this.findViewById(ViewIds.xzBtn);
		this.snBox = (EditText) this.findViewById(ViewIds.qdtmBox);
		this.qtyBox = (EditText) this.findViewById(ViewIds.qdslBox);
		this.dynamicPanel = (LinearLayout) this
				.findViewById(ViewIds.DynamicPanel);
		this.messageBox = (TextView) this.findViewById(ViewIds.msgBox);
		this.clearBtn = (Button) this.findViewById(ViewIds.clearBtn);
		this.backBtn = (Button) this.findViewById(ViewIds.fhsybBtn);
		this.snInfoBtn = (Button) this.findViewById(ViewIds.tmxxBtn);
		this.detailInfoBtn = (Button) this.findViewById(ViewIds.mxxxBtn);
	}

	@Override
	protected void ConfigActivity() {
		OrientationHelper.applyOrientation(this);
		this.setContentView(LayoutIds.activity_udf_receive_check_snedit);
	}

	@Override
	protected boolean BeforeExecCommand(Task task) {
		// Always returns true, so no command is ever blocked by a pre-check here.
		return true;
	}

	@Override
	protected void AfterExecCommand() {
		super.AfterExecCommand();
	}

	/**
	 * 扫描单号之后
	 * 
	 * @throws Exception
	 */
	private void queryDoc() throws Exception {
		// Clears the previous message first, so an earlier error does not stay visible while the
		// new request is in flight.
		this.showMessage("", false,1);
		// An empty document number shows the warning in red (type 1) and sends nothing to the
		// server.
		if (StringUtil.isEmpty(this.docNoBox.getText().toString())) {
			this.showMessage(
					getString(StringIds.title_warndh),
					true,1);
			return;
		}
		ShowProgressBar();
		// Copies the current box values into the entity before the task is sent, so the server
		// sees what was just scanned.
		this.AutoViewToEntity();
		ClientInvoker.executeCommandWithTask(UDF_RECEIVE_CHECK_SNEdit.class.getName(), "QRY_DOC",
				EntityTask, new ClientCallback() {

					@Override
					public void onTaskResult(Task task, String result) {
						// On success the message uses type 0, which is not red. The returned task
						// becomes EntityTask, and the cursor moves on to the barcode box.
						if (task.getBoolControllResult()) {
							UDF_RECEIVE_CHECK_SNEdit.this.showMessage(result, true,0);
							UDF_RECEIVE_CHECK_SNEdit.this.EntityTask = task;
							UDF_RECEIVE_CHECK_SNEdit.this.ReBindData();
							UDF_RECEIVE_CHECK_SNEdit.this
									.MoveCursor(UDF_RECEIVE_CHECK_SNEdit.this.snBox);
							UDF_RECEIVE_CHECK_SNEdit.this.HideProgressBar();
						} else {
							UDF_RECEIVE_CHECK_SNEdit.this.showMessage(result, true,1);
							UDF_RECEIVE_CHECK_SNEdit.this.EntityTask = task;
							UDF_RECEIVE_CHECK_SNEdit.this.ReBindData();
							UDF_RECEIVE_CHECK_SNEdit.this.HideProgressBar();
						}
					}

					@Override
					public void onError(String error) {
						// A transport error leaves EntityTask as it was and only reports the text.
						UDF_RECEIVE_CHECK_SNEdit.this.showMessage(error, true,1);
						UDF_RECEIVE_CHECK_SNEdit.this.HideProgressBar();
					}
				});
	}

	/**
	 * 条码校验
	 * 
	 * @throws Exception
	 */
	private void checkSn() throws Exception {
		this.showMessage("", false,1);
		// An empty barcode is rejected with a red warning before any server call is made.
		if (StringUtil.isEmpty(this.snBox.getText().toString())) {
			this.showMessage(
					getString(StringIds.title_warnqdtm),
					true,1);
			return;
		}
		this.ShowProgressBar();
		this.AutoViewToEntity();
		ClientInvoker.executeCommandWithTask(UDF_RECEIVE_CHECK_SNEdit.class.getName(), "ScanCheckSn",
				EntityTask, new ClientCallback() {
					@Override
					public void onTaskResult(Task task, String result) {
						if (task.getBoolControllResult()) {
							UDF_RECEIVE_CHECK_SNEdit.this.showMessage(result, true,0);
							UDF_RECEIVE_CHECK_SNEdit.this.EntityTask = task;
							UDF_RECEIVE_CHECK_SNEdit.this.ReBindData();
							// The entity is read after ReBindData. Its UDF_FOCUS picks the next
							// field: "QTY" goes to qtyBox, "STOCK_SN" clears the barcode for
							// another scan, and any other value, null included, also goes to
							// qtyBox.
							UDF_RECEIVE_CHECK_SN rcsn = ((UDF_RECEIVE_CHECK_SN) EntityTask
									.getEntity());
							if ("QTY"
									.equals(rcsn.getUDF_FOCUS())) {
								UDF_RECEIVE_CHECK_SNEdit.this
										.MoveCursor(UDF_RECEIVE_CHECK_SNEdit.this.qtyBox);
							} else if ("STOCK_SN"
									.equals(rcsn.getUDF_FOCUS())) {
								UDF_RECEIVE_CHECK_SNEdit.this.snBox.setText("");
								UDF_RECEIVE_CHECK_SNEdit.this
										.MoveCursor(UDF_RECEIVE_CHECK_SNEdit.this.snBox);
							}else{
								UDF_RECEIVE_CHECK_SNEdit.this
								.MoveCursor(UDF_RECEIVE_CHECK_SNEdit.this.qtyBox);
							}
							// UDF_FOCUS is reset to null after it is used, so the next request
							// sent from this entity carries no leftover focus value.
							rcsn.setUDF_FOCUS(null);
							// A UDF_FINISH of "Y" adds the success sound on top of the normal
							// success message.
							if ("Y".equals(rcsn
									.getUDF_FINISH())) {
								SoundPlayer.playSound(getString(StringIds.title_sound_suc));
							}
							UDF_RECEIVE_CHECK_SNEdit.this.HideProgressBar();
						} else {
							UDF_RECEIVE_CHECK_SNEdit.this.showMessage(result, true,1);
							UDF_RECEIVE_CHECK_SNEdit.this.EntityTask = task;
							UDF_RECEIVE_CHECK_SNEdit.this.ReBindData();
							// Failures in barcode checking also play the error sound, unlike
							// queryDoc, which stays silent on failure.
							SoundPlayer.playSound(getString(StringIds.title_sound_err));
							UDF_RECEIVE_CHECK_SNEdit.this.HideProgressBar();
						}
					}

					@Override
					public void onError(String error) {
						UDF_RECEIVE_CHECK_SNEdit.this.showMessage(error, true,1);
						UDF_RECEIVE_CHECK_SNEdit.this.HideProgressBar();
					}
				});
	}

	/**
	 * 数量校验
	 * 
	 * @throws Exception
	 */
	private void checkQty() throws Exception {
		this.showMessage("", false,1);
		// The quantity must be non-empty and greater than zero. For example "0" or "-2" show the
		// warning and "1.5" is sent. The || short-circuits, so no BigDecimal is built from empty
		// text.
		boolean badQty;
		try {
			badQty = StringUtil.isEmpty(this.qtyBox.getText().toString())
					|| ((new BigDecimal(this.qtyBox.getText().toString())).compareTo(new BigDecimal(0))) <= 0;
		} catch (NumberFormatException e) {
			badQty = true;
		}
		if (badQty) {
			this.showMessage(
					getString(StringIds.title_warnqdsl),
					true,1);
			return;
		}
		this.ShowProgressBar();
		this.AutoViewToEntity();
		ClientInvoker.executeCommandWithTask(UDF_RECEIVE_CHECK_SNEdit.class.getName(), "ScanCheckQty",
				EntityTask, new ClientCallback() {
					@Override
					public void onTaskResult(Task task, String result) {
						if (task.getBoolControllResult()) {
							UDF_RECEIVE_CHECK_SNEdit.this.showMessage(result, true,0);
							UDF_RECEIVE_CHECK_SNEdit.this.EntityTask = task;
							UDF_RECEIVE_CHECK_SNEdit.this.ReBindData();
							UDF_RECEIVE_CHECK_SN rcsn = ((UDF_RECEIVE_CHECK_SN) EntityTask
									.getEntity());
							// After an accepted quantity the barcode is cleared, the quantity is
							// reset to "0" and the cursor goes back to snBox, ready for the next
							// item.
							UDF_RECEIVE_CHECK_SNEdit.this.snBox.setText("");
							UDF_RECEIVE_CHECK_SNEdit.this.qtyBox.setText("0");
							UDF_RECEIVE_CHECK_SNEdit.this
									.MoveCursor(UDF_RECEIVE_CHECK_SNEdit.this.snBox);
							if ("Y".equals(rcsn
									.getUDF_FINISH())) {
								SoundPlayer.playSound(getString(StringIds.title_sound_suc));
							}
							UDF_RECEIVE_CHECK_SNEdit.this.HideProgressBar();
						} else {
							UDF_RECEIVE_CHECK_SNEdit.this.showMessage(result, true,1);
							UDF_RECEIVE_CHECK_SNEdit.this.EntityTask = task;
							UDF_RECEIVE_CHECK_SNEdit.this.ReBindData();
							SoundPlayer.playSound(getString(StringIds.title_sound_err));
							UDF_RECEIVE_CHECK_SNEdit.this.HideProgressBar();
						}
					}

					@Override
					public void onError(String error) {
						UDF_RECEIVE_CHECK_SNEdit.this.showMessage(error, true,1);
						UDF_RECEIVE_CHECK_SNEdit.this.HideProgressBar();
					}
				});
	}

	/**
	 * 重置
	 */
	private void resetEntity() {
		// Only the entity is replaced; the same EntityTask object is kept. Rebinding with the
		// empty entity clears the bound views before the cursor returns to the document box.
		UDF_RECEIVE_CHECK_SN entity = new UDF_RECEIVE_CHECK_SN();
		this.EntityTask.setEntity(entity);
		this.ReBindData();
		this.MoveCursor(this.docNoBox);
	}

	/**
	 * 返回上一步
	 */
	private void resetCurrentInput() {
		// Steps back one field from wherever the cursor is. From quantity it goes to barcode and
		// resets the quantity to "0". From barcode it goes to document and clears the barcode. Any
		// other box, or a null CurrentBox, does nothing.
		if (this.CurrentBox != null) {
			if (ViewIds.qdslBox == this.CurrentBox
					.getId()) {
				this.MoveCursor(this.snBox);
				this.qtyBox.setText("0");
			} else if (ViewIds.qdtmBox == this.CurrentBox
					.getId()) {
				this.MoveCursor(this.docNoBox);
				this.snBox.setText("");
			}
		}
	}

	/**
	 * 消息提示
	 * 
	 * @param message
	 * @param show
	 * @param type
	 */
	private void showMessage(String message, Boolean show,int type) {
		// Type values above zero colour the text red and zero or below use the other colour.
		// Hiding uses INVISIBLE, so the box keeps its space in the layout, and its text is also
		// cleared.
		if (show) {
			messageBox.setVisibility(TextView.VISIBLE);
			messageBox.setText(message);
			if(type>0){
				messageBox.setTextColor(Color.RED);
			}else{
				messageBox.setTextColor(Color.rgb(0,0x68,0x8B));
			}
			
		} else {
			messageBox.setVisibility(TextView.INVISIBLE);
			messageBox.setText("");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Switches on resultCode rather than requestCode, and only 1002 is acted on.
		switch (resultCode) {
		case 1002:
			// A non-empty return_entity is put into docNoBox and queryDoc runs as if it had been
			// scanned. Exceptions from queryDoc are swallowed here.
			if (!"".equals(data.getStringExtra("return_entity").toString())) {
				docNoBox.setText(data.getStringExtra("return_entity").toString());
				this.MoveCursor(docNoBox);
				try {
					this.queryDoc();
				} catch (Exception e) {
				}
			}
			break;
		default:
			break;
		}
	}

}

/*
 * Runs a three-step scan form. A scan in snBox, then in containerSnBox, then in backQtyBox each
 * sends the shared EntityTask to a remote command and replaces EntityTask with the returned task.
 * The screen is then rebound and the result is shown in msgBox. A successful scan moves focus to
 * the next box. itemCodeBox and oldContainerSnBox are disabled, so only rebinding fills them.
 * Buttons run local commands through ExecuteCommand, and AfterExecCommand puts focus back on snBox
 * after ClearPage.
 */
package android.app.ui.nbjl.entry;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.ui.AppResources.LayoutIds;
import android.app.ui.AppResources.ViewIds;
import android.app.ui.label.OrientationHelper;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class UDF_ENTRY_TEMP_CHECK_STOCKBACKEdit extends BaseActivity {

	EditText snBox;
	EditText containerSnBox;
	EditText itemCodeBox;
	EditText oldContainerSnBox;
	EditText backQtyBox;
	Button outWarehouseButton;
	Button inWarehouseButton;
	Button clearButton;
	TextView msgBox;

	/**
	 * The message is hidden before ClearPage runs, and AfterExecCommand then returns focus to
	 * snBox, so the form is ready for the first scan.
	 */
	private void clearPage() {
		showMessage("",false,1);
		ExecuteCommand("ClearPage", null);
	}

	/**
	 * When isShow is false, the text is emptied and the view is made INVISIBLE, so it keeps its
	 * layout space. level above zero gives red; zero or below gives the other color. Callers
	 * pass 0 for a successful command and 1 for a rejected one or a transport error. isShow is
	 * unboxed, so a null would throw; every caller passes a literal.
	 */
	private void showMessage(String msg, Boolean isShow, int level) {
		if (isShow) {
			msgBox.setVisibility(View.VISIBLE);
			msgBox.setText(msg);
			if (level > 0) {
				msgBox.setTextColor(Color.RED);
			} else {
				msgBox.setTextColor(Color.argb(255, 0, 104, 139));
			}
		} else {
			msgBox.setVisibility(View.INVISIBLE);
			msgBox.setText("");
		}
	}

	/**
	 * The view is copied into the entity before the "ScanSn" request. Both result branches adopt
	 * resultTask, so a rejected scan still shows what the server returned. Only success moves
	 * focus on to containerSnBox. onError leaves EntityTask untouched and only hides the progress
	 * bar.
	 */
	private void scanSn() throws Exception {
		showMessage("",false,1);
		ShowProgressBar();
		AutoViewToEntity();

		ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_ENTRY_TEMP_CHECK_STOCKBACKEdit", "ScanSn", EntityTask, new ClientCallback() {
			@Override
			public void onTaskResult(Task resultTask, String result) {
				if (resultTask.getBoolControllResult()) {
					showMessage(result,true,0);
					EntityTask = resultTask;
					ReBindData();
					HideProgressBar();
					MoveCursor(containerSnBox,false);
				} else {
					showMessage(result,true,1);
					EntityTask = resultTask;
					ReBindData();
					HideProgressBar();
				}
			}

			@Override
			public void onError(String errorMsg) {

				showMessage(errorMsg,true,1);
				HideProgressBar();
			}
		});
	}

	/**
	 * Same pattern as scanSn, for the "ScanContainSn" command; on success focus moves on to
	 * backQtyBox.
	 */
	private void scanContainSn() throws Exception {
		showMessage("",false,1);
		ShowProgressBar();
		AutoViewToEntity();

		ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_ENTRY_TEMP_CHECK_STOCKBACKEdit", "ScanContainSn", EntityTask,
				new ClientCallback() {
					@Override
					public void onTaskResult(Task resultTask, String result) {
						if (resultTask.getBoolControllResult()) {
							showMessage(result,true,0);
							EntityTask = resultTask;
							ReBindData();
							HideProgressBar();
							MoveCursor(backQtyBox,false);
						} else {
							showMessage(result,true,1);
							EntityTask = resultTask;
							ReBindData();
							HideProgressBar();
						}
					}

					@Override
					public void onError(String errorMsg) {

						showMessage(errorMsg,true,1);
						HideProgressBar();
					}
				});
	}

	/**
	 * Last step of the chain: the cursor is not moved in either branch, so focus stays wherever it
	 * was.
	 */
	private void scanBackQty() throws Exception {
		showMessage("",false,1);
		ShowProgressBar();
		AutoViewToEntity();

		ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_ENTRY_TEMP_CHECK_STOCKBACKEdit", "ScanBackQty", EntityTask,
				new ClientCallback() {
					@Override
					public void onTaskResult(Task resultTask, String result) {
						if (resultTask.getBoolControllResult()) {
							showMessage(result,true,0);
							EntityTask = resultTask;
							ReBindData();
							HideProgressBar();
						} else {
							showMessage(result,true,1);
							EntityTask = resultTask;
							ReBindData();
							HideProgressBar();
						}
					}

					@Override
					public void onError(String errorMsg) {

						showMessage(errorMsg,true,1);
						HideProgressBar();
					}
				});
	}

	/**
	 * Dispatches on the command name stored in EntityTask. Only "ClearPage" refocuses snBox, and
	 * the base handling runs after that.
	 */
	@Override
	protected void AfterExecCommand() {
		switch (EntityTask.getCommandName()) {
			case "ClearPage":
				MoveCursor(snBox, false);
				break;
			default:
				break;
		}
		super.AfterExecCommand();
	}

	@Override
	protected boolean BeforeExecCommand(Task task) {
		return super.BeforeExecCommand(task);
	}

	@Override
	protected void ConfigActivity() {
		OrientationHelper.applyOrientation(this);
		setContentView(LayoutIds.activity_udf_entry_temp_check_stockbackedit);

	}

	@Override
	protected void DataBind() throws FrameworkException {
		super.DataBind();

	}

	@Override
	protected void InitEvent() {
		super.InitEvent();

		// Each scan-end handler starts one step of the chain; the steps are ordered only by the
		// cursor moves inside their callbacks.
		RegisterTextBoxScanEnd(snBox, new ThrowingRunnable() {

			@Override
			public void run() throws Exception {
				scanSn();
			}
		});

		RegisterTextBoxScanEnd(containerSnBox, new ThrowingRunnable() {

			@Override
			public void run() throws Exception {
				scanContainSn();
			}
		});

		RegisterTextBoxScanEnd(backQtyBox, new ThrowingRunnable() {

			@Override
			public void run() throws Exception {
				scanBackQty();
			}
		});

		// Both warehouse buttons clear the message first, so stale text from a scan is not shown
		// next to the result of the new command.
		RegisterButtonEvent(outWarehouseButton, new ThrowingRunnable() {

			@Override
			public void run() {
				showMessage("",false,1);
				ExecuteCommand("OpenContainerOutWareHourse", null);
			}
		});

		RegisterButtonEvent(inWarehouseButton, new ThrowingRunnable() {

			@Override
			public void run() {
				showMessage("",false,1);
				ExecuteCommand("OpenContainerInWareHourse", null);
			}
		});

		RegisterButtonEvent(clearButton, new ThrowingRunnable() {

			@Override
			public void run() {
				clearPage();
			}
		});


	}

	@Override
	protected void InitView() {
		super.InitView();
		snBox = (EditText) findViewById(ViewIds.snBox);
		containerSnBox = (EditText) findViewById(ViewIds.containerSnBox);
		itemCodeBox = (EditText) findViewById(ViewIds.itemCodeBox);
		oldContainerSnBox = (EditText) findViewById(ViewIds.oldContainerSnBox);
		backQtyBox = (EditText) findViewById(ViewIds.backQtyBox);
		outWarehouseButton = (Button) findViewById(ViewIds.lkckBtn);
		inWarehouseButton = (Button) findViewById(ViewIds.lkrkBtn);
		clearButton = (Button) findViewById(ViewIds.clearBtn);
		msgBox = (TextView) findViewById(ViewIds.msgBox);

	}


	/**
	 * Initial focus is on the first scan box.
	 */
	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();
		MoveCursor(snBox, false);
		itemCodeBox.setEnabled(false);
		oldContainerSnBox.setEnabled(false);
	}

}

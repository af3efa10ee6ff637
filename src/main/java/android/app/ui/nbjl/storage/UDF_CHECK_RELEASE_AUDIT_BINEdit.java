/*
 * Runs a container check: a value scanned into containerBox is sent with EntityTask to the server
 * command "RFScanCheckContiner", and the returned task and message replace the screen's state. As
 * on the location check screen, the entity is a UDF_CHECK_PHASE_ONE, and DataBind rebuilds
 * dynamicPanel from its tip list on every bind. locationBox and orderBox are disabled and only
 * show bound values. commandButton runs "RFShowCabinetCheckTaskList" through ExecuteCommand.
 */
package android.app.ui.nbjl.storage;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.nbjl.storage.UDF_CHECK_PHASE_ONE;
import android.app.ui.AppResources;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class UDF_CHECK_RELEASE_AUDIT_BINEdit extends BaseActivity {

	EditText locationBox;

	EditText containerBox;

	EditText orderBox;

	TextView messageView;

	Button commandButton;

	LinearLayout dynamicPanel;






	/**
	 * View values are copied into EntityTask first, so the server sees the scanned container with
	 * the current location and order. The returned task replaces EntityTask on both success and
	 * failure, and the rebind refreshes all three boxes and the tip panel.
	 */
	private void scanContainer() throws Exception {
	this.showMessage("", false, 1);
	this.ShowProgressBar();

	this.AutoViewToEntity();
	ClientInvoker.executeCommandWithTask(
			UDF_CHECK_RELEASE_AUDIT_BINEdit.class.getName(),
			"RFScanCheckContiner",this.EntityTask,
			new ClientCallback() {
				@Override
				public void onTaskResult(Task resultTask, String message) {
					if (resultTask.getBoolControllResult() == true) {
						showMessage(message, true, 0);
						EntityTask = resultTask;
						ReBindData();
						HideProgressBar();
					} else {
						showMessage(message, true, 1);
						EntityTask = resultTask;
						ReBindData();
						HideProgressBar();
					}
				}

				// On a call error EntityTask is kept unchanged and no rebind happens; only the red
				// message and the hidden progress bar change.
				@Override
				public void onError(String msg) {
					showMessage(msg, true, 1);
					HideProgressBar();
				}
			});
}


	// iresult > 0 时以红色显示错误，否则以深青色显示成功
	private void showMessage(String msg, Boolean visible, int iresult) {
	if (visible == true) {
		messageView.setVisibility(View.VISIBLE);
		messageView.setText(msg);
		if (iresult > 0) {
			messageView.setTextColor(Color.RED);
		} else {
			messageView.setTextColor(0xFF00688B);
		}
	} else {
		messageView.setVisibility(View.INVISIBLE);
		messageView.setText("");
	}
}


	@Override
	protected void AfterExecCommand() {
		super.AfterExecCommand();
	}

	/**
	 * Returns true for every task and adds no checks of its own.
	 */
	@Override
	protected boolean BeforeExecCommand(Task task) {
		return true;
	}

	@Override
	protected void ConfigActivity() {
		OrientationHelper.applyOrientation(this);
		setContentView(AppResources.LayoutIds.activity_udf_check_release_audit_binedit);
	}

	@Override
	protected void DataBind() throws FrameworkException {
		//动态填值 提示列表
		DynamicPanel.fillPanel(this, ((UDF_CHECK_PHASE_ONE) this.EntityTask.getEntity()).getUDF_TIP_LIST(), dynamicPanel, 0, 0);
		super.DataBind();
	}

	@Override
	protected void InitEvent() {
		super.InitEvent();
		// Finishing a scan in containerBox triggers scanContainer; locationBox has no scan handler
		// because it is disabled.
		RegisterTextBoxScanEnd(containerBox,new ThrowingRunnable(){
			@Override
			public void run() throws Exception {
				scanContainer();
			}
		});

		RegisterButtonEvent(commandButton,new ThrowingRunnable(){
			@Override
			public void run() {
				ExecuteCommand("RFShowCabinetCheckTaskList");
			}
		});

	}

	@Override
	protected void InitView() {
		super.InitView();
		locationBox = (EditText) findViewById(AppResources.ViewIds.pdwBox);
		containerBox = (EditText) findViewById(AppResources.ViewIds.rqbmBox);
		orderBox = (EditText) findViewById(AppResources.ViewIds.pddhBox);
		messageView = (TextView) findViewById(AppResources.ViewIds.msgBox);
		commandButton = (Button) findViewById(AppResources.ViewIds.ckxfrwBtn);
		dynamicPanel = (LinearLayout) findViewById(AppResources.ViewIds.DynamicPanel);

	}

	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();
		// Both boxes are disabled here, after creation completes, so they stay display-only and
		// scans can only go to containerBox.
		locationBox.setEnabled(false);
		orderBox.setEnabled(false);

		MoveCursor(containerBox);
	}
}

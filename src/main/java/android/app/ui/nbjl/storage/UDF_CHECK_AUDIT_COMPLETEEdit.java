/*
 * Runs a location check: a value scanned into scanBox is sent with EntityTask to the server
 * command "RFScanCheckLocation", and the returned task and message replace the screen's state. The
 * entity in EntityTask is a UDF_CHECK_PHASE_ONE, and DataBind rebuilds dynamicPanel from its tip
 * list on every bind, including the rebind after each reply. orderBox only displays data because
 * it is disabled once creation completes, and focus starts in scanBox.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class UDF_CHECK_AUDIT_COMPLETEEdit extends BaseActivity {

	EditText scanBox;

	EditText orderBox;

	TextView messageView;


	LinearLayout dynamicPanel;








	/**
	 * AutoViewToEntity must run before the call so the scanned location is in EntityTask. Pass or
	 * fail, the returned task replaces EntityTask and ReBindData redraws the views and the tip
	 * panel. The message colour shows the result: red for failure, the success colour otherwise.
	 */
	private void scanCheckLocation() throws Exception {
	this.showMessage("", false, 1);
	this.ShowProgressBar();

	this.AutoViewToEntity();
	ClientInvoker.executeCommandWithTask(
			UDF_CHECK_AUDIT_COMPLETEEdit.class.getName(),
			"RFScanCheckLocation",this.EntityTask,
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

				// A call error keeps the old EntityTask and skips the rebind, so the tip panel
				// still shows the previous list.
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

	@Override
	protected boolean BeforeExecCommand(Task task) {
		return true;
	}

	@Override
	protected void ConfigActivity() {
		OrientationHelper.applyOrientation(this);
		setContentView(AppResources.LayoutIds.activity_udf_check_audit_completeedit);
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
		// Finishing a scan in scanBox is the only trigger for the server call on this screen.
		RegisterTextBoxScanEnd(scanBox,new ThrowingRunnable(){
			@Override
			public void run() throws Exception {
				scanCheckLocation();
			}
		});
	}

	@Override
	protected void InitView() {
		super.InitView();
		scanBox = (EditText) findViewById(AppResources.ViewIds.pdwBox);
		orderBox = (EditText) findViewById(AppResources.ViewIds.pddhBox);
		messageView = (TextView) findViewById(AppResources.ViewIds.msgBox);
		dynamicPanel = (LinearLayout) findViewById(AppResources.ViewIds.DynamicPanel);
	}

	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();
		// Disabled so the bound order value cannot be edited by hand.
		orderBox.setEnabled(false);
		MoveCursor(scanBox);
	}
}

/*
 * Activity that sends a scanned code in scanBox to the server as the "ScanSnToPackStock" command,
 * carrying EntityTask. Whatever task comes back, success or failure, becomes the new EntityTask.
 * DataBind then fills dynamicPanel from the UDF_TIP_LIST of its UDF_SN_PACK_PARAM. There is no
 * forced path. clearButton only swaps in a blank UDF_SN_PACK_PARAM and returns focus to scanBox.
 */
package android.app.ui.quality;

import android.app.ui.AppResources.LayoutIds;
import android.app.ui.AppResources.StringIds;
import android.app.ui.AppResources.ViewIds;
import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.quality.UDF_SN_PACK_PARAM;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
import android.framework.activity.BaseActivity;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.util.StringUtil;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class UDF_SN_PACKEdit extends BaseActivity {

	// 界面对象
	EditText scanBox;
	LinearLayout dynamicPanel;
	TextView msgView;
	Button clearButton;

	// 逻辑方法
	private void scanSnToPackStock() throws Exception{
		// Hides the previous result before a new attempt, so an old message never sits beside a
		// new request.
		showMessage("", false, 1);
		// Empty input gives a warning and returns without sending or showing the progress bar.
		if(StringUtil.isEmpty(scanBox.getText().toString())){
			showMessage(this.getString(StringIds.title_warncztm), true, 1);
		}else{
			ShowProgressBar();
			AutoViewToEntity();
			ClientInvoker.executeCommandWithTask("android.app.ui.quality.UDF_SN_PACKEdit", "ScanSnToPackStock", EntityTask, new ClientCallback() {
				@Override
				public void onTaskResult(Task task, String resultMessage) {
					// Success and failure both adopt the returned task and rebind. Only success
					// clears scanBox, so a rejected code stays visible for correction.
					if(task.getBoolControllResult()){
						showMessage(resultMessage, true, 0);
						EntityTask = task;
						ReBindData();
						scanBox.setText("");
						SoundPlayer.playSound(getString(StringIds.title_sound_suc));	
						HideProgressBar();
					}else{
						showMessage(resultMessage, true, 1);
						EntityTask = task;
						ReBindData();
						SoundPlayer.playSound(getString(StringIds.title_sound_err));	
						HideProgressBar();						
					}
				}

				@Override
				public void onError(String message) {
					// Transport errors keep the current EntityTask and leave scanBox as it was.
					showMessage(message, true, 1);
					HideProgressBar();
				}
			});
		}
	}
	
	/**
	 * visible false hides and empties msgView regardless of type. Otherwise type above zero gives
	 * opaque red text and zero or below gives the other color, so (m, true, 1) marks an error.
	 */
	private void showMessage(String message, Boolean visible, int type){
		if(visible){
			msgView.setVisibility(View.VISIBLE);
			msgView.setText(message);
			if(type>0){
				msgView.setTextColor(Color.RED);
			}else{
				msgView.setTextColor(0xFF00688B);
			}	
		}else{
			// INVISIBLE rather than GONE keeps the layout from shifting when the message clears.
			msgView.setVisibility(View.INVISIBLE);
			msgView.setText("");
		}

	}

	private void resetPackEntity(){
		UDF_SN_PACK_PARAM entity = new UDF_SN_PACK_PARAM();
		// Replacing the entity outright discards every value and tip held from earlier scans
		// before the rebind.
		EntityTask.setEntity(entity);
		ReBindData();
		MoveCursor(scanBox);
	}
	
	// 系统方法
	@Override
	protected void AfterExecCommand() {
		super.AfterExecCommand();
	}

	@Override
	protected boolean BeforeExecCommand(Task task) {
		// Always true, so no command is held back here.
		return true;
	}

	@Override
	protected void ConfigActivity() {
		OrientationHelper.applyOrientation(this);
		setContentView(LayoutIds.activity_udf_sn_packedit);
	}

	@Override
	protected void DataBind() throws FrameworkException {
		super.DataBind();
		UDF_SN_PACK_PARAM entity = (UDF_SN_PACK_PARAM)EntityTask.getEntity();
		// Runs on each rebind, after every server reply and after a reset.
		DynamicPanel.fillPanel(this, entity.getUDF_TIP_LIST(), dynamicPanel, 0, 0);
	}

	@Override
	protected void InitEvent() {
		super.InitEvent();
		// The end of a scan triggers the pack command. clearButton first hides the message, then
		// resets the entity.
		RegisterTextBoxScanEnd(scanBox, new ThrowingRunnable(){

			@Override
			public void run() throws Exception {
				scanSnToPackStock();
			}
		});
		RegisterButtonEvent(clearButton, new ThrowingRunnable(){

			@Override
			public void run() {
				showMessage("", false, 1);
				resetPackEntity();
			}
		});
	}

	@Override
	protected void InitView() {
		super.InitView();
		scanBox = (EditText) findViewById(ViewIds.cztmBox);
		dynamicPanel = (LinearLayout) findViewById(ViewIds.DynamicPanel);
		msgView = (TextView) findViewById(ViewIds.msgBox);
		clearButton = (Button) findViewById(ViewIds.clearBtn);
	}
	
	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();
		// Focus goes to scanBox at start so the first scan lands in it.
		MoveCursor(scanBox);
	}
}

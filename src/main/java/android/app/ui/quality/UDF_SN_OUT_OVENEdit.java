/*
 * Activity that sends a scanned code typed into scanBox to the server as the "ScanSnOutOven"
 * command, or as "ForceSnOutOven" when qzcgButton is pressed. Both commands carry EntityTask. The
 * task that comes back replaces EntityTask, and DataBind redraws dynamicPanel from the
 * UDF_TIP_LIST of its UDF_SN_OUT_OVEN_PARAM. clearButton swaps in a blank UDF_SN_OUT_OVEN_PARAM
 * instead.
 */
package android.app.ui.quality;

import android.app.ui.AppResources.LayoutIds;
import android.app.ui.AppResources.StringIds;
import android.app.ui.AppResources.ViewIds;
import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.quality.UDF_SN_OUT_OVEN_PARAM;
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

public class UDF_SN_OUT_OVENEdit extends BaseActivity {

	// 界面对象
	EditText scanBox;
	LinearLayout dynamicPanel;
	TextView msgView;
	Button qzcgButton;
	Button clearButton;

	// 逻辑方法
	private void scanSnOutOven() throws Exception{
		// Hides any earlier result first, so a stale message never stays on screen while a new
		// request runs.
		showMessage("", false, 1);
		// Empty scan text ends here with a warning: nothing is sent and the progress bar is never
		// shown.
		if(StringUtil.isEmpty(scanBox.getText().toString())){
			showMessage(this.getString(StringIds.title_warncztm), true, 1);
		}else{
			ShowProgressBar();
			// Runs only after the emptiness check and before the send, so the view values are
			// copied into the entity only for requests that actually go out.
			AutoViewToEntity();
			ClientInvoker.executeCommandWithTask("android.app.ui.quality.UDF_SN_OUT_OVENEdit", "ScanSnOutOven", EntityTask, new ClientCallback() {
				@Override
				public void onTaskResult(Task task, String resultMessage) {
					// Both branches adopt the returned task and rebind, so the tip list sent back
					// is shown even on failure. Only success clears scanBox, which leaves a
					// rejected code in place to fix or to force with qzcgButton.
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
					// On a transport error EntityTask is left unchanged and the scanned text stays
					// in scanBox.
					showMessage(message, true, 1);
					HideProgressBar();
				}
			});
		}
	}
	
	/**
	 * visible false hides and empties msgView and ignores type. visible true shows message in
	 * opaque red when type is above zero, and in the other color when type is zero or below. For
	 * example, (resultMessage, true, 0) on success gives the non-red text.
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
			// INVISIBLE keeps the view's layout space, so the screen does not shift as messages
			// come and go.
			msgView.setVisibility(View.INVISIBLE);
			msgView.setText("");
		}

	}
	
	/**
	 * Follows the same checks and reply handling as scanSnOutOven and needs a non-empty scanBox
	 * too; only the command name "ForceSnOutOven" differs.
	 */
	private void forceSnOutOven() throws Exception{
		showMessage("", false, 1);
		if(StringUtil.isEmpty(scanBox.getText().toString())){
			showMessage(this.getString(StringIds.title_warncztm), true, 1);
		}else{
			ShowProgressBar();
			AutoViewToEntity();
			ClientInvoker.executeCommandWithTask("android.app.ui.quality.UDF_SN_OUT_OVENEdit", "ForceSnOutOven", EntityTask, new ClientCallback() {
				@Override
				public void onTaskResult(Task task, String resultMessage) {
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
					showMessage(message, true, 1);
					HideProgressBar();
				}
			});
		}
	}
	
	private void resetOutOvenEntity(){
		UDF_SN_OUT_OVEN_PARAM entity = new UDF_SN_OUT_OVEN_PARAM();
		// A fresh UDF_SN_OUT_OVEN_PARAM replaces the whole entity, so the rebind below draws the
		// panel from the blank object's tip list.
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
		// Always true, so nothing in this activity blocks a command from running.
		return true;
	}

	@Override
	protected void ConfigActivity() {
		OrientationHelper.applyOrientation(this);
		setContentView(LayoutIds.activity_udf_sn_out_ovenedit);
	}

	@Override
	protected void DataBind() throws FrameworkException {
		super.DataBind();
		UDF_SN_OUT_OVEN_PARAM entity = (UDF_SN_OUT_OVEN_PARAM)EntityTask.getEntity();
		// Runs on every rebind: after each server reply, whether success or failure, and after a
		// reset.
		DynamicPanel.fillPanel(this, entity.getUDF_TIP_LIST(), dynamicPanel, 0, 0);
	}

	@Override
	protected void InitEvent() {
		super.InitEvent();
		// The end of a scan on scanBox starts the normal path, qzcgButton starts the forced path,
		// and clearButton hides the message and resets the entity.
		RegisterTextBoxScanEnd(scanBox, new ThrowingRunnable(){

			@Override
			public void run() throws Exception {
				scanSnOutOven();
			}
		});
		RegisterButtonEvent(qzcgButton, new ThrowingRunnable(){

			@Override
			public void run() throws Exception {
				forceSnOutOven();
			}
		});
		RegisterButtonEvent(clearButton, new ThrowingRunnable(){

			@Override
			public void run() {
				showMessage("", false, 1);
				resetOutOvenEntity();
			}
		});
	}

	@Override
	protected void InitView() {
		super.InitView();
		scanBox = (EditText) findViewById(ViewIds.cztmBox);
		dynamicPanel = (LinearLayout) findViewById(ViewIds.DynamicPanel);
		msgView = (TextView) findViewById(ViewIds.msgBox);
		qzcgButton = (Button) findViewById(ViewIds.qzcgBtn);
		clearButton = (Button) findViewById(ViewIds.clearBtn);
	}
	
	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();
		// Puts focus in scanBox at start so the first scan lands there.
		MoveCursor(scanBox);
	}
}

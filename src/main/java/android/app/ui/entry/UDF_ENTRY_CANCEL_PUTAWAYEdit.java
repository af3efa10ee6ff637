/*
 * Takes a scanned value in tmrqBox and sends it to the server command RFCancelEntryPutaway
 * together with the shared EntityTask. An empty box only shows a red warning. A reply shows the
 * server message, plays a success or error sound, replaces EntityTask with the returned task and
 * rebinds. Each rebind refills the dynamic panel from the entity's UDF_TIP_LIST. The clear button
 * swaps in a fresh UDF_CANCEL_ENTRY_PARAM and rebinds.
 */
package android.app.ui.entry;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.entry.UDF_CANCEL_ENTRY_PARAM;
import android.app.ui.AppResources;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.framework.util.StringUtil;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class UDF_ENTRY_CANCEL_PUTAWAYEdit extends BaseActivity {

	EditText tmrqBox;
	LinearLayout dynamicPanel;
	TextView msgBox;
	Button clearBtn;
	
	// 提交取消上架
	private void submitTmrq() throws Exception{
		
		// Any earlier message is hidden before the new submission, so only the latest outcome is
		// shown.
		showMessage("", false, 1);
		if (StringUtil.isEmpty(tmrqBox.getText().toString())) {
			showMessage(getString(AppResources.StringIds.title_warntmrq), true, 1);
		}else {
			
			ShowProgressBar();
			AutoViewToEntity();
			ClientInvoker.executeCommandWithTask("android.app.ui.entry.UDF_ENTRY_CANCEL_PUTAWAYEdit", "RFCancelEntryPutaway", EntityTask, new ClientCallback() {
				@Override
				public void onTaskResult(Task task, String message) {
					
					if (task.getBoolControllResult()) {
						showMessage(message, true, 0);
						EntityTask = task;
						ReBindData();
						// The box is emptied only on success; after a failure the scanned value
						// stays for another try.
						tmrqBox.setText("");
						SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
						HideProgressBar();
					}else {
						showMessage(message, true, 1);
						EntityTask = task;
						ReBindData();
						SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
						HideProgressBar();
					}
				}
				
				@Override
				public void onError(String message) {
					// On a transport error the task is not replaced and no sound plays.
					showMessage(message, true, 1);
					HideProgressBar();
				}
			});		
		}
	}
	
	/**
	 * When isShow is false the box is hidden and emptied whatever errorFlag is. When it is shown,
	 * any errorFlag above 0 gives red text and 0 or less gives rgb(0,104,139).
	 */
	private void showMessage(String message,Boolean isShow,int errorFlag)
	{
		if(isShow)
		{
			msgBox.setVisibility(View.VISIBLE);
			msgBox.setText(message);
			if(errorFlag>0){
				msgBox.setTextColor(Color.RED);
			}else{
				msgBox.setTextColor(Color.rgb(0, 104, 139));
			}
		}else
		{
			// INVISIBLE keeps the box's layout space, so the panel below does not shift as
			// messages come and go.
			msgBox.setVisibility(View.INVISIBLE);
			msgBox.setText("");
		}
	}
	
	// 重置实体
	private void resetEntity() {
		// Rebinding after the swap refills the dynamic panel from the empty parameter, and the
		// cursor returns to tmrqBox for the next scan.
		UDF_CANCEL_ENTRY_PARAM _param = new UDF_CANCEL_ENTRY_PARAM();
		EntityTask.setEntity(_param);
		ReBindData();
		MoveCursor(tmrqBox);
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
		setContentView(AppResources.LayoutIds.activity_udf_entry_cancel_putawayedit);
	}

	@Override
	protected void DataBind() throws FrameworkException {
		super.DataBind();
		
		// The entity must be a UDF_CANCEL_ENTRY_PARAM, which resetEntity keeps true, or this cast
		// fails during binding.
		DynamicPanel.fillPanel(this, ((UDF_CANCEL_ENTRY_PARAM)EntityTask.getEntity()).getUDF_TIP_LIST(), 
				dynamicPanel, 73, 135);
	}

	@Override
	protected void InitEvent() {
		super.InitEvent();
		
		RegisterTextBoxScanEnd(tmrqBox, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
				submitTmrq();
			}
		});
		
		RegisterButtonEvent(clearBtn, new ThrowingRunnable() {
			@Override
			public void run() {
				showMessage("", false, 1);
				resetEntity();
			}
		});
	}

	@Override
	protected void InitView() {
		super.InitView();
		
		tmrqBox = (EditText)findViewById(AppResources.ViewIds.tmrqBox);
		dynamicPanel = (LinearLayout)findViewById(AppResources.ViewIds.DynamicPanel);
		msgBox = (TextView)findViewById(AppResources.ViewIds.msgBox);
		clearBtn = (Button)findViewById(AppResources.ViewIds.clearBtn);
	}

	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();
		MoveCursor(tmrqBox);
	}	
}

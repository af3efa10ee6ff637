/*
 * Drives a two-scan location transfer: first the source location in ykwBox, then the goal location
 * in mbkwBox. Each scan checks its box is not blank, copies the view into the inherited EntityTask
 * and sends its own command. The reply task replaces EntityTask and is rebound, which refills
 * dynamicPanel from the entity's UDF_TIP_LIST. msgBox shows each reply, in red for failures, and
 * the goal scan also plays a success or error sound.
 */
package android.app.ui.storage;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.config.storage.UDF_TRANSFER_LOCATION_PARAM;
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

public class TransferLocation extends BaseActivity {
	// control definition
	EditText ykwBox;
	EditText mbkwBox;
	LinearLayout dynamicPanel;
	TextView msgBox;
	Button clearBtn;

	@Override
	protected void InitView() {
		super.InitView();

		ykwBox = (EditText) findViewById(AppResources.ViewIds.ykwBox);
		mbkwBox = (EditText) findViewById(AppResources.ViewIds.mbkwBox);
		dynamicPanel = (LinearLayout) findViewById(AppResources.ViewIds.DynamicPanel);
		msgBox = (TextView) findViewById(AppResources.ViewIds.msgBox);
		clearBtn = (Button) findViewById(AppResources.ViewIds.clearBtn);

	}

	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();
		// mbkwBox starts read-only and the cursor starts in ykwBox; this code moves the cursor to
		// the goal box only after a successful source scan.
		SetReadOnly(mbkwBox);
		MoveCursor(ykwBox);
	}

	@Override
	protected void ConfigActivity() {
		OrientationHelper.applyOrientation(this);
		setContentView(AppResources.LayoutIds.activity_transferlocation);
	}

	@Override
	protected void AfterExecCommand() {
		super.AfterExecCommand();
	}

	@Override
	protected void DataBind() throws FrameworkException {
		super.DataBind();
		// The cast assumes the task's entity is a UDF_TRANSFER_LOCATION_PARAM, as prepareEntity
		// sets after a clear; the tip list refills dynamicPanel on every bind.
		UDF_TRANSFER_LOCATION_PARAM entity = (UDF_TRANSFER_LOCATION_PARAM) EntityTask.getEntity();
		DynamicPanel.fillPanel(this, entity.getUDF_TIP_LIST(), dynamicPanel, 0, 0);
	}

	@Override
	protected void InitEvent() {
		super.InitEvent();
		RegisterTextBoxScanEnd(ykwBox, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
				scanSourceLocation();
			}
		});

		RegisterTextBoxScanEnd(mbkwBox, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
				scanGoalLocation();
			}
		});

		RegisterButtonEvent(clearBtn, new ThrowingRunnable() {
			@Override
			public void run() {
				// Clearing hides the message and swaps in a fresh entity, which resets the panel
				// and returns the cursor to ykwBox.
				showMessage("", false, 1);
				prepareEntity();
			}
		});
	}

	@Override
	protected boolean BeforeExecCommand(Task task) {
		return true;
	}

	private void scanSourceLocation() throws Exception {
		// The previous message is hidden first; a blank box shows a red warning and sends nothing.
		showMessage("", false, 1); 
		if (StringUtil.isEmpty(ykwBox.getText().toString())) {
			showMessage(getString(AppResources.StringIds.title_warnykw), true, 1);
			return;
		}
		ShowProgressBar();
		AutoViewToEntity();
		ClientInvoker.executeCommandWithTask("android.app.ui.storage.TransferLocation", "TransferLocationScanSourceLocation",
				EntityTask, new ClientCallback() {
					@Override
					public void onTaskResult(Task result, String messageResult) {
						// On success the message uses the normal colour and the cursor moves on to
						// mbkwBox; on failure the cursor is not moved.
						if (result.getBoolControllResult()) {
							showMessage(messageResult, true, 0);
							EntityTask = result;
							ReBindData();
							MoveCursor(mbkwBox);
							HideProgressBar();
						} else {
							showMessage(messageResult, true, 1);
							EntityTask = result;
							ReBindData();
							HideProgressBar();
						}
					}

					@Override
					public void onError(String error) {
						showMessage(error, true, 1);
						HideProgressBar();
					}
				});
	}

	/**
	 * Any level above 0 colours the text red, and 0 or below uses rgb(0, 104, 139). Hiding also
	 * empties the text and ignores level.
	 */
	private void showMessage(String msg, Boolean isvisible, int level) {
		
			if (isvisible) {
				msgBox.setVisibility(View.VISIBLE);
				msgBox.setText(msg);
				if (level > 0) {
					msgBox.setTextColor(Color.RED);
				} else {
					msgBox.setTextColor(Color.rgb(0, 104, 139));
				}
			} else {
				msgBox.setVisibility(View.INVISIBLE);
				msgBox.setText("");
			}			
		
	}

	private void scanGoalLocation() throws Exception {
		showMessage("",false,1);
		if (StringUtil.isEmpty(mbkwBox.getText().toString())) {
			showMessage(getString(AppResources.StringIds.title_warnmbkw), true, 1);
			return;
		}
		ShowProgressBar();
		AutoViewToEntity();
		ClientInvoker.executeCommandWithTask("android.app.ui.storage.TransferLocation", "TransferLocationScanGoalLocation",
				EntityTask, new ClientCallback() {
					@Override
					public void onTaskResult(Task result, String messageResult) {
						// A completed transfer empties both boxes and sends the cursor back to
						// ykwBox for the next pair, with a success sound. A refusal keeps both
						// boxes' text and plays the error sound.
						if (result.getBoolControllResult()) {
							showMessage(messageResult, true, 0);
							EntityTask = result;
							ReBindData();
							ykwBox.setText("");
							mbkwBox.setText("");
							MoveCursor(ykwBox);
							SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
							HideProgressBar();
						} else {
							showMessage(messageResult, true, 1);
							EntityTask = result;
							ReBindData();
							SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
							HideProgressBar();
						}
					}

					@Override
					public void onError(String error) {
						showMessage(error, true, 1);
						HideProgressBar();
					}
				});
	}

	private void prepareEntity() {
		// A new entity replaces the old one, so the following bind fills the panel from the new
		// entity's tip list.
		UDF_TRANSFER_LOCATION_PARAM entity = new UDF_TRANSFER_LOCATION_PARAM();
		EntityTask.setEntity(entity);
		ReBindData();
		MoveCursor(ykwBox);
	}
}

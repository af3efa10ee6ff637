/*
 * A scan-driven form that collects a container code, a begin area and an end area, checking each
 * value on the server in that order. The current entity lives in the shared EntityTask. Each scan
 * copies the views into that entity and sends the task as a named command. On success or failure
 * the task that comes back replaces EntityTask, and the views are rebound from it. A confirmed
 * end-area scan completes the entry and resets to a blank entity. Selection screens can also fill
 * the boxes, reporting their pick through onActivityResult.
 */
package android.app.ui.nbjl.base;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.nbjl.base.UDF_CABINET_AGV_SEND;
import android.app.ui.AppResources;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.DynamicPanel;
import android.content.Intent;
import android.framework.callback.ThrowingRunnable;
import android.framework.entity.EmptySentinel;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.ui.ActivityController;
import android.framework.activity.BaseActivity;
import android.framework.datetime.AskYesNoDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

public class UDF_CABINET_AGV_SEND_FORM extends BaseActivity {
	Button clearButton;
	Button refocusAreaButton;
	Button sendAgvTaskButton;
	Button gotoTaskButton;
	Button gotoBindCarToPortButton;
	EditText containerBox;
	EditText beginAreaBox;
	EditText endAreaBox;
	Spinner yesNoSpinner;
	LinearLayout dynamicPanel;
	ImageButton yesNoSpinnerButton;
	TextView messageBox;
	Button selectAreaButton;
	Button selectLocationButton;
	Button selectBeginAreaButton;
	Button selectBeginLocationButton;
	Button selectContainerButton;
	Button showBangDingButton;

	@Override
	protected void DataBind() throws FrameworkException {
		super.DataBind();
		// The cast assumes the task always carries this entity type; its tip list is redrawn into
		// dynamicPanel each time this binding runs.
		UDF_CABINET_AGV_SEND entity = (UDF_CABINET_AGV_SEND) EntityTask.getEntity();
		DynamicPanel.fillPanelWithHighlights(
			this,
			entity.getUDF_TIP_LIST(),
			dynamicPanel,
			0,
			0
		);
	}

	@Override
	protected boolean BeforeExecCommand(Task task) {
		// Returning true lets every ExecuteCommand call proceed with no pre-check.
		return true;
	}

	@Override
	protected void AfterExecCommand() {
		super.AfterExecCommand();
	}

	@Override
	protected void ConfigActivity() {
		// Orientation is applied before the layout is inflated.
		OrientationHelper.applyOrientation(this);
		setContentView(AppResources.LayoutIds.activity_udf_cabinet_agv_send_form_nbjl);
	}

	@Override
	protected void InitEvent() {
		super.InitEvent();
		yesNoSpinnerButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The image button only forwards its click, so tapping it opens the spinner's
				// dropdown.
				yesNoSpinner.performClick();
			}
		});
	}

	@Override
	protected void InitView() {
		super.InitView();
		dynamicPanel = (LinearLayout) findViewById(AppResources.ViewIds.DynamicPanel);
		messageBox = (TextView) findViewById(AppResources.ViewIds.msgBox);
		clearButton = (Button) findViewById(AppResources.ViewIds.clearBtn);
		refocusAreaButton = (Button) findViewById(AppResources.ViewIds.fhsybBtn);
		containerBox = (EditText) findViewById(AppResources.ViewIds.contianerBox);
		beginAreaBox = (EditText) findViewById(AppResources.ViewIds.begAreaBox);
		endAreaBox = (EditText) findViewById(AppResources.ViewIds.endAreaBox);
		sendAgvTaskButton = (Button) findViewById(AppResources.ViewIds.sendAGVTaskBtn);
		gotoTaskButton = (Button) findViewById(AppResources.ViewIds.gotoTaskBtn);
		gotoBindCarToPortButton = (Button) findViewById(AppResources.ViewIds.gotoBindCarToPortBtn);
		selectAreaButton = (Button) findViewById(AppResources.ViewIds.xzqyBtn);
		selectLocationButton = (Button) findViewById(AppResources.ViewIds.xzdwBtn);
		selectBeginAreaButton = (Button) findViewById(AppResources.ViewIds.qsxzqyBtn);
		selectBeginLocationButton = (Button) findViewById(AppResources.ViewIds.qsxzdwBtn);
		selectContainerButton = (Button) findViewById(AppResources.ViewIds.xzrqBtn);
		showBangDingButton = (Button) findViewById(AppResources.ViewIds.lcbdBtn);

		// Finishing a scan in a box triggers that box's server check, and each successful check
		// moves the cursor on to the next box.
		RegisterTextBoxScanEnd(containerBox, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
				scanContainerCode();
			}
		});

		RegisterTextBoxScanEnd(beginAreaBox, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
				scanBeginAreaCode();
			}
		});

		RegisterTextBoxScanEnd(endAreaBox, new ThrowingRunnable() {
			@Override
			public void run() {
				// The end-area step first asks for a yes/no confirmation; only the yes branch
				// sends the command, and no leaves the scanned value in the box.
				AskYesNoDialog.show(UDF_CABINET_AGV_SEND_FORM.this, "询问", "是否呼叫AGV？", new ThrowingRunnable() {
					@Override
					public void run() throws Exception {
						scanEndAreaCode();
					}
				}, new ThrowingRunnable() {
					@Override
					public void run() {
					}
				});
			}
		});

		RegisterButtonEvent(sendAgvTaskButton, new ThrowingRunnable() {
			@Override
			public void run() {
				ExecuteCommand("SendAGVTask");
			}
		});

		RegisterButtonEvent(gotoTaskButton, new ThrowingRunnable() {
			@Override
			public void run() {
				ExecuteCommand("GotoTask");
			}
		});

		RegisterButtonEvent(gotoBindCarToPortButton, new ThrowingRunnable() {
			@Override
			public void run() {
				ExecuteCommand("GotoBindCarToPort");
			}
		});

		RegisterButtonEvent(clearButton, new ThrowingRunnable() {
			@Override
			public void run() {
				// Clearing hides any message, then replaces the entity with a blank one and
				// refocuses the container box.
				showMessage("", false, 1);
				resetEntity();
			}
		});

		RegisterButtonEvent(refocusAreaButton, new ThrowingRunnable() {
			@Override
			public void run() {
				clearAreaInput();
			}
		});

		RegisterButtonEvent(selectAreaButton, new ThrowingRunnable() {
			@Override
			public void run() {
				ExecuteCommand("SelectAgvArea");
			}
		});

		RegisterButtonEvent(selectLocationButton, new ThrowingRunnable() {
			@Override
			public void run() {
				ExecuteCommand("SelectAgvLocation");
			}
		});

		RegisterButtonEvent(selectBeginAreaButton, new ThrowingRunnable() {
			@Override
			public void run() {
				ExecuteCommand("SelectBeginAgvArea");
			}
		});

		RegisterButtonEvent(selectBeginLocationButton, new ThrowingRunnable() {
			@Override
			public void run() {
				ExecuteCommand("SelectBeginAgvLocation");
			}
		});

		RegisterButtonEvent(selectContainerButton, new ThrowingRunnable() {
			@Override
			public void run() {
				ExecuteCommand("SelectCabinetContainer");
			}
		});

		RegisterButtonEvent(showBangDingButton, new ThrowingRunnable() {
			@Override
			public void run() {
				ExecuteCommand("ShowCabinetBangDing");
			}
		});

		// The button listener set in InitEvent uses yesNoSpinnerButton, which is assigned only
		// here, so this method must have run before InitEvent.
		yesNoSpinner = (Spinner) findViewById(AppResources.ViewIds.sfmcspinner);
		Controller.bindSpinnerQuery(yesNoSpinner, "DDL_Y/N", "TSD_NA", "TSD_VAL", null, true, EmptySentinel.getInstance());
		yesNoSpinnerButton = (ImageButton) findViewById(AppResources.ViewIds.sfmcspinnerbtn);
	}

	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();
		// The begin and end area boxes take no typing; they are filled by scanning or by a
		// selection screen, and input starts at the container box.
		SetReadOnly(beginAreaBox);
		SetReadOnly(endAreaBox);
		MoveCursor(containerBox);
	}

	private void clearAreaInput() {
		// Steps back one field: from the end box it moves to the begin box and clears the end box;
		// from the begin box it moves to the container box and clears the begin box; otherwise
		// nothing changes.
		if (null != CurrentBox) {
			if (AppResources.ViewIds.endAreaBox == CurrentBox.getId()) {
				MoveCursor(beginAreaBox);
				endAreaBox.setText("");
			} else if (AppResources.ViewIds.begAreaBox == CurrentBox.getId()) {
				MoveCursor(containerBox);
				beginAreaBox.setText("");
			}
		}
	}

	private void showMessage(final String message, final Boolean isVisible, final int tone) {
		// A tone above zero shows the text in red for failures, and zero uses a different colour
		// for success; hiding also blanks the text.
		if (isVisible) {
			messageBox.setVisibility(View.VISIBLE);
			messageBox.setText(message);
			if (tone > 0) {
				// 0xFFFF0000 is opaque red in Android's ARGB colour format.
				messageBox.setTextColor(0xFFFF0000);
			} else {
				messageBox.setTextColor(0xFF00688B);
			}
			return;
		}
		messageBox.setVisibility(View.INVISIBLE);
		messageBox.setText("");
	}

	private void scanEndAreaCode() throws Exception {
		showMessage("", false, 1);
		// The views must be copied into the entity before the command is sent, because the server
		// reads its input from EntityTask.
		ShowProgressBar();
		AutoViewToEntity();
		ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.base.UDF_CABINET_AGV_SEND_FORM", "ScanEndAreaCode", EntityTask, new ClientCallback() {
			@Override
			public void onTaskResult(final Task task, final String message) {
				// On both outcomes the returned task replaces EntityTask, so the views show
				// whatever the server put in the entity.
				if (task.getBoolControllResult()) {
					showMessage(message, true, 0);
					EntityTask = task;
					ReBindData();
					// Only a successful end-area check starts a fresh entry; a failure keeps the
					// entered data so it can be corrected.
					resetEntity();
					HideProgressBar();
				} else {
					showMessage(message, true, 1);
					EntityTask = task;
					ReBindData();
					HideProgressBar();
				}
			}

			@Override
			public void onError(String message) {
				// On a transport error EntityTask is left unchanged and nothing is rebound, so the
				// user's input stays as typed.
				showMessage(message, true, 1);
				HideProgressBar();
			}
		});
	}

	private void scanBeginAreaCode() throws Exception {
		showMessage("", false, 1);
		ShowProgressBar();
		AutoViewToEntity();
		ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.base.UDF_CABINET_AGV_SEND_FORM", "ScanBeginAreaCode", EntityTask, new ClientCallback() {
			@Override
			public void onTaskResult(final Task task, final String message) {
				if (task.getBoolControllResult()) {
					showMessage(message, true, 0);
					EntityTask = task;
					ReBindData();
					// A valid begin area moves input on to the end area box.
					MoveCursor(endAreaBox);
					HideProgressBar();
				} else {
					showMessage(message, true, 1);
					// A rejected begin area keeps the cursor in the begin box for a rescan.
					EntityTask = task;
					ReBindData();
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

	private void scanContainerCode() throws Exception {
		showMessage("", false, 1);
		ShowProgressBar();
		AutoViewToEntity();
		ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.base.UDF_CABINET_AGV_SEND_FORM", "ScanContainerCode", EntityTask, new ClientCallback() {
			@Override
			public void onTaskResult(final Task task, final String message) {
				if (task.getBoolControllResult()) {
					showMessage(message, true, 0);
					EntityTask = task;
					ReBindData();
					// A valid container moves input on to the begin area box.
					MoveCursor(beginAreaBox);
					HideProgressBar();
				} else {
					showMessage(message, true, 1);
					// A rejected container keeps the cursor in the container box.
					EntityTask = task;
					ReBindData();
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

	private void resetEntity() {
		// The blank entity goes into the existing task rather than a new one, and rebinding then
		// empties every bound view.
		UDF_CABINET_AGV_SEND entity = new UDF_CABINET_AGV_SEND();
		EntityTask.setEntity(entity);
		ReBindData();
		MoveCursor(containerBox);
	}

	@Override
	protected void AutoEntityToView() throws FrameworkException {
		// Copies the current entity's values into every view in ViewList.
		ActivityController.bindViews(ViewList, EntityTask.getEntity());
	}

	@Override
	protected void AutoViewToEntity() throws Exception {
		// Reads every view in ViewList back into the current entity; the scan methods rely on this
		// before sending.
		ActivityController.saveViews(ViewList, EntityTask.getEntity(), this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The selection screens report what they picked through the result code
		if (resultCode == 1026) {
			// Result code 1026 fills the container box; an empty return_entity leaves the box
			// unchanged.
			if (!"".equals(data.getStringExtra("return_entity").toString())) {
				containerBox.setText(data.getStringExtra("return_entity").toString());
				MoveCursor(containerBox);
			}
			return;
		}
		// Result codes 1014 and 1025 both return an area or location value, and an empty value is
		// ignored.
		if (resultCode == 1014 || resultCode == 1025) {
			if ("".equals(data.getStringExtra("return_entity").toString())) {
				return;
			}
			try {
				// A missing is_begin extra counts as not "Y", so the value goes to the end box.
				if (null != data.getStringExtra("is_begin") && "Y".equals(data.getStringExtra("is_begin").toString())) {
					beginAreaBox.setText(data.getStringExtra("return_entity").toString());
					MoveCursor(beginAreaBox);
				} else {
					endAreaBox.setText(data.getStringExtra("return_entity").toString());
					MoveCursor(endAreaBox);
					// A picked end value goes through the same confirmation as a scanned one
					// before the end-area command is sent.
					AskYesNoDialog.show(this, "询问", "是否呼叫AGV？", new ThrowingRunnable() {
						@Override
						public void run() throws Exception {
							scanEndAreaCode();
						}
					}, new ThrowingRunnable() {
						@Override
						public void run() {
						}
					});
				}
			} catch (Exception ex) {
			}
		}
	}
}

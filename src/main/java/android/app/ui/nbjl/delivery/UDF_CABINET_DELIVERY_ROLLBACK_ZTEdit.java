/*
 * Drives a scan-then-submit screen for a rollback record held as the entity in EntityTask.
 * Scanning into rqhBox sends RF_CABINET_DELIVERY_ROLLBACK_ZT_SCAN_CONTAINER and, on success, moves
 * the cursor to cztmBox. Each scan there sends RF_CABINET_DELIVERY_ROLLBACK_ZT_SCAN_SN and clears
 * the box for the next scan. ztBtn submits the record; on success it swaps in a fresh entity and
 * returns the cursor to rqhBox. Every server reply replaces EntityTask, results appear in msgBox
 * through showMessage, and DataBind refills dynamicPanel from the entity's tip list on each
 * rebind.
 */
package android.app.ui.nbjl.delivery;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.nbjl.delivery.UDF_CABINET_DELIVERY_ROLLBACK;
import android.app.ui.R;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.activity.BaseActivity;
import android.framework.util.StringUtil;
import android.framework.tasks.Task;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class UDF_CABINET_DELIVERY_ROLLBACK_ZTEdit extends BaseActivity {

    EditText rqhBox;
    EditText cztmBox;
    LinearLayout dynamicPanel;
    TextView msgBox;
    Button ztBtn;
    Button ckztqdBtn;
    Button clearBtn;

	/**
	 * Sends the scanned container to RF_CABINET_DELIVERY_ROLLBACK_ZT_SCAN_CONTAINER.
	 */
	private void scanContainer() throws Exception {
		// Hides any earlier message before the input is checked.
		showMessage("", false, 1);
		// Only rqhBox's text is checked; when it is empty a warning is shown and no request is
		// sent.
		if (StringUtil.isEmpty(rqhBox.getText().toString())) {
			showMessage(getString(R.string.title_warnrqh), true, 1);
		} else {
			ShowProgressBar();
			AutoViewToEntity();
			ClientInvoker
					.executeCommandWithTask(
							"android.app.ui.nbjl.delivery.UDF_CABINET_DELIVERY_ROLLBACK_ZTEdit",
							"RF_CABINET_DELIVERY_ROLLBACK_ZT_SCAN_CONTAINER",
							EntityTask, new ClientCallback() {
								@Override
								public void onTaskResult(Task returnTask,
										String message) {
									if (returnTask.getBoolControllResult()) {
										showMessage(message, true, 0);
										EntityTask = returnTask;
										ReBindData();
										// Only a successful container scan moves the cursor on to
										// cztmBox; on failure focus stays where it was.
										MoveCursor(cztmBox);
										HideProgressBar();
									} else {
										showMessage(message, true, 1);
										EntityTask = returnTask;
										ReBindData();
										HideProgressBar();
									}
								}

								@Override
								public void onError(String errorMessage) {
									showMessage(errorMessage, true, 1);
									HideProgressBar();
								}
							});
		}
	}

	/**
	 * Displays a message in the message box, red when flag is positive.
	 */
	private void showMessage(String msg, Boolean success, int flag) {
		// success alone decides visibility: false hides and empties the box whatever flag is. With
		// true, flag > 0 picks the error color and 0 or below the other. Callers pass 1 for
		// failures and 0 for successes.
		if (success) {
			msgBox.setVisibility(View.VISIBLE);
			msgBox.setText(msg);
			if (flag > 0) {
				msgBox.setTextColor(0xffff0000);
			} else {
				msgBox.setTextColor(0xff00688b);
			}
		} else {
			msgBox.setVisibility(View.INVISIBLE);
			msgBox.setText("");
		}
	}

	/**
	 * Sends the scanned SN to RF_CABINET_DELIVERY_ROLLBACK_ZT_SCAN_SN.
	 */
	private void scanSn() throws Exception {
		showMessage("", false, 1);
		// An SN scan requires text in cztmBox; rqhBox is not checked here.
		if (StringUtil.isEmpty(cztmBox.getText().toString())) {
			showMessage(getString(R.string.title_warncztm), true, 1);
		} else {
			ShowProgressBar();
			AutoViewToEntity();
			ClientInvoker
					.executeCommandWithTask(
							"android.app.ui.nbjl.delivery.UDF_CABINET_DELIVERY_ROLLBACK_ZTEdit",
							"RF_CABINET_DELIVERY_ROLLBACK_ZT_SCAN_SN",
							EntityTask, new ClientCallback() {
								@Override
								public void onTaskResult(Task returnTask,
										String message) {
									if (returnTask.getBoolControllResult()) {
										showMessage(message, true, 0);
										EntityTask = returnTask;
										ReBindData();
										// After an accepted SN the box is emptied for the next
										// scan; on failure the scanned text stays visible.
										cztmBox.setText("");
										HideProgressBar();
									} else {
										showMessage(message, true, 1);
										EntityTask = returnTask;
										ReBindData();
										HideProgressBar();
									}
								}

								@Override
								public void onError(String errorMessage) {
									showMessage(errorMessage, true, 1);
									HideProgressBar();
								}
							});
		}
	}

	/**
	 * Submits the rollback with RF_CABINET_DELIVERY_ROLLBACK_ZT.
	 */
	private void submitRollback() throws Exception {
		showMessage("", false, 1);
		if (StringUtil.isEmpty(rqhBox.getText().toString())) {
			showMessage(getString(R.string.title_warnrqh), true, 1);
		} else {
			ShowProgressBar();
			AutoViewToEntity();
			ClientInvoker
					.executeCommandWithTask(
							"android.app.ui.nbjl.delivery.UDF_CABINET_DELIVERY_ROLLBACK_ZTEdit", "RF_CABINET_DELIVERY_ROLLBACK_ZT",
							EntityTask, new ClientCallback() {
								@Override
								public void onTaskResult(Task returnTask,
										String message) {
									if (returnTask.getBoolControllResult()) {
										showMessage(message, true, 0);
										EntityTask = returnTask;
										// On success the returned entity is replaced rather than
										// shown, so the form starts empty for the next container.
										newRollbackEntity();
                                        SoundPlayer.playSound(getString(R.string.title_sound_suc));
                                        HideProgressBar();
									} else {
										showMessage(message, true, 1);
										EntityTask = returnTask;
										ReBindData();
                                        // On failure the returned entity stays on screen and the
                                        // error sound plays. onError plays no sound.
                                        SoundPlayer.playSound(getString(R.string.title_sound_err));
										HideProgressBar();
									}
								}

								@Override
								public void onError(String errorMessage) {
									showMessage(errorMessage, true, 1);
									HideProgressBar();
								}
							});
		}
	}

    //创建一个新的主数据对象
    private void newRollbackEntity() {
        // The new entity goes into the existing EntityTask, and ReBindData then shows it in the
        // views.
        UDF_CABINET_DELIVERY_ROLLBACK newEntity = new UDF_CABINET_DELIVERY_ROLLBACK();
        EntityTask.setEntity(newEntity);
        ReBindData();
        MoveCursor(rqhBox);
    }

	@Override
	protected void AfterExecCommand() {
		super.AfterExecCommand();
	}

	@Override
	protected boolean BeforeExecCommand(Task returnTask) {
		return true;
	}

	@Override
	protected void ConfigActivity() {
		OrientationHelper.applyOrientation(this);
		setContentView(R.layout.activity_udf_cabinet_delivery_rollback_ztedit_nbjl);
		
	}

	@Override
	protected void DataBind() throws FrameworkException {
        super.DataBind();
        // Runs on every rebind, so the panel follows the current entity. The cast requires
        // EntityTask to hold an UDF_CABINET_DELIVERY_ROLLBACK.
        DynamicPanel.fillPanel(this, ((UDF_CABINET_DELIVERY_ROLLBACK) EntityTask.getEntity()).getUDF_TIP_LIST(), dynamicPanel, 0, 0);
    }

	@Override
	protected void InitEvent() {
		super.InitEvent();

		// The end of a scan in either box starts that box's request.
		RegisterTextBoxScanEnd(rqhBox, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
				scanContainer();
			}
		});
		RegisterTextBoxScanEnd(cztmBox, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
				scanSn();
			}
		});
        RegisterButtonEvent(ztBtn, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                submitRollback();
            }
        });
        // Clear hides the message and resets to an empty entity without contacting the server.
        RegisterButtonEvent(clearBtn,new ThrowingRunnable() {
            @Override
            public void run() {
                showMessage("", false, 1);
                newRollbackEntity();
            }
        });
        RegisterButtonEvent(ckztqdBtn,new ThrowingRunnable() {
            @Override
            public void run() {
                // Passed by name to ExecuteCommand, unlike the other actions, which are sent with
                // ClientInvoker.
                ExecuteCommand("RF_CABINET_DELIVERY_ROLLBACK_SHOW_SNLIST");
            }
        });


	}

	@Override
	protected void InitView() {
		super.InitView();
		rqhBox=(EditText)findViewById(R.id.rqhBox);
		cztmBox=(EditText)findViewById(R.id.cztmBox);
		dynamicPanel=(LinearLayout)findViewById(R.id.DynamicPanel);
		msgBox=(TextView)findViewById(R.id.msgBox);
		ztBtn=(Button)findViewById(R.id.ztBtn);
		ckztqdBtn=(Button)findViewById(R.id.ckztqdBtn);
		clearBtn=(Button)findViewById(R.id.clearBtn);
	}

	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();
		// cztmBox is made read-only and the cursor starts in rqhBox, the first step of the flow.
		SetReadOnly(cztmBox);
        MoveCursor(rqhBox);
    }

}

/*
 * Drives a two-step scan screen: a scan in docBox sends RFScanDoc to the server, and on success
 * focus moves to fhtmBox, whose scan sends RFScanSN. Both commands go through ClientInvoker with
 * the shared EntityTask. Each callback replaces EntityTask with the returned task and rebinds the
 * views, so the entity is the state carried from one scan to the next. After a serial scan the
 * server chooses the next focused box through the entity's UDF_FOCUS. A document picked on another
 * screen comes back through onActivityResult and runs the same document scan.
 */
package android.app.ui.delivery;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.delivery.UDF_DELIVERY_CHECK_CANCEL;
import android.app.ui.AppResources.LayoutIds;
import android.app.ui.AppResources.StringIds;
import android.app.ui.AppResources.ViewIds;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
import android.content.Intent;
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

public class UDF_DELIVERY_CHECK_CANCELEdit extends BaseActivity {

    /**
     * Container that DataBind refills from the entity's UDF_TIP_LIST each time binding runs.
     */
    LinearLayout dynamicPanel;
    EditText docBox, fhtmBox;
    /**
     * Single status line shared by every action; showMessage is the only code here that writes to
     * it.
     */
    TextView msgBox;
    Button selectBtn, clearBtn, backHomeBtn, sendDetailBtn, noSendDetailBtn;

    // region 私有方法
    private void scanDoc() throws Exception {
        // The previous message is cleared before validating, so an empty docBox leaves only the
        // warning visible.
        showMessage("", false, 1);
        if (StringUtil.isEmpty(docBox.getText().toString())) {
            showMessage(getString(StringIds.title_warndh), true, 1);
            return;
        }

        ShowProgressBar();
        AutoViewToEntity();
        // On success the message is shown and focus moves to fhtmBox. On failure the message is
        // shown in red, the returned task is still adopted and rebound, and docBox is emptied for
        // a rescan.
        ClientInvoker.executeCommandWithTask("android.app.ui.delivery.UDF_DELIVERY_CHECK_CANCELEdit", "RFScanDoc", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String resultMsg) {
                if (task.getBoolControllResult()) {
                    showMessage(resultMsg, true, 0);
                    EntityTask = task;
                    ReBindData();
                    MoveCursor(fhtmBox);
                    HideProgressBar();
                } else {
                    showMessage(resultMsg, true, 1);
                    EntityTask = task;
                    ReBindData();
                    docBox.setText("");
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String exMsg) {
                showMessage(exMsg, true, 1);
                HideProgressBar();
            }
        });
    }

    /**
     * With visible false the box is hidden and its text blanked, whatever warnType is. When
     * visible, a warnType above 0 colours the text red and 0 or below uses the fixed ARGB colour;
     * for example, scan successes pass 0 and failures pass 1.
     */
    private void showMessage(String msg, Boolean visible, int warnType) {
        if (visible) {
            msgBox.setVisibility(View.VISIBLE);
            msgBox.setText(msg);
            if (warnType > 0) {
                msgBox.setTextColor(Color.RED);
            } else {
                msgBox.setTextColor(0xFF00688B);
            }
        } else {
            msgBox.setVisibility(View.INVISIBLE);
            msgBox.setText("");
        }
    }

    private void scanSn() throws Exception {
        showMessage("", false, 1);
        if (StringUtil.isEmpty(fhtmBox.getText().toString())) {
            showMessage(getString(StringIds.title_warnfhtm), true, 1);
            return;
        }

        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.delivery.UDF_DELIVERY_CHECK_CANCELEdit", "RFScanSN", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String resultMsg) {
                if (task.getBoolControllResult()) {
                    showMessage(resultMsg, true, 0);
                    EntityTask = task;
                    ReBindData();
                    // The server sets UDF_FOCUS to pick the next box. "DOC" sends focus back to
                    // docBox for a new document; any other value, including null, keeps it on
                    // fhtmBox.
                    UDF_DELIVERY_CHECK_CANCEL entity = (UDF_DELIVERY_CHECK_CANCEL) EntityTask.getEntity();

                    //定位焦点
                    if ("DOC".equals(entity.getUDF_FOCUS())) {
                        MoveCursor(docBox);
                    } else {
                        MoveCursor(fhtmBox);
                    }
                    // Cleared after reading, so the value is not sent back with the next command.
                    entity.setUDF_FOCUS(null);
                    HideProgressBar();
                } else {
                    showMessage(resultMsg, true, 1);
                    EntityTask = task;
                    ReBindData();
                    // Only failed serial scans play the error sound; failed document scans do not.
                    SoundPlayer.playSound(getString(StringIds.title_sound_err));
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String exMsg) {
                showMessage(exMsg, true, 1);
                HideProgressBar();
            }
        });
    }

    /**
     * Replaces the entity with a new one but keeps the same EntityTask, rebinds from the empty
     * entity, and returns focus to docBox.
     */
    private void resetEntity() {
        UDF_DELIVERY_CHECK_CANCEL entity = new UDF_DELIVERY_CHECK_CANCEL();
        EntityTask.setEntity(entity);
        ReBindData();
        MoveCursor(docBox);
    }

    /**
     * From fhtmBox it returns to docBox and empties fhtmBox. From docBox it only refocuses. With
     * no CurrentBox, or any other box, it does nothing.
     */
    private void restoreFocus() {
            if (CurrentBox == null)
                return;
            if (ViewIds.fhtmBox == CurrentBox.getId()) {
                MoveCursor(docBox);
                fhtmBox.setText("");
            } else if (ViewIds.dhBox == CurrentBox.getId()) {
                MoveCursor(docBox);
            }
    }

    //endregion
    // region 重写父类方法
    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        UDF_DELIVERY_CHECK_CANCEL entity = (UDF_DELIVERY_CHECK_CANCEL) EntityTask.getEntity();
        // Runs after the base binding, so the tip panel always reflects the entity that was just
        // bound.
        DynamicPanel.fillPanel(this, entity.getUDF_TIP_LIST(), dynamicPanel, 0, 0);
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
        setContentView(LayoutIds.activity_udf_delivery_check_canceledit);
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();
        // End of a scan in docBox or fhtmBox starts the server round trips. The buttons either run
        // framework commands by name or act locally.
        RegisterTextBoxScanEnd(docBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanDoc();
            }
        });
        RegisterButtonEvent(selectBtn, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("RFSelectDoc");
            }
        });
        RegisterTextBoxScanEnd(fhtmBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanSn();
            }
        });
        RegisterButtonEvent(clearBtn, new ThrowingRunnable() {
            @Override
            public void run() {
                showMessage("", false, 1);
                resetEntity();
            }
        });
        RegisterButtonEvent(backHomeBtn, new ThrowingRunnable() {
            @Override
            public void run() {
                restoreFocus();
            }
        });
        RegisterButtonEvent(sendDetailBtn, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("ShowSendDetInfo");
            }
        });
        RegisterButtonEvent(noSendDetailBtn, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("ShowNoSendDetInfo");
            }
        });

    }

    @Override
    protected void InitView() {
        super.InitView();
        docBox = (EditText) findViewById(ViewIds.dhBox);
        selectBtn = (Button) findViewById(ViewIds.xzBtn);
        fhtmBox = (EditText) findViewById(ViewIds.fhtmBox);
        dynamicPanel = (LinearLayout) findViewById(ViewIds.DynamicPanel);
        msgBox = (TextView) findViewById(ViewIds.msgBox);
        clearBtn = (Button) findViewById(ViewIds.clearBtn);
        backHomeBtn = (Button) findViewById(ViewIds.fhsybBtn);
        sendDetailBtn = (Button) findViewById(ViewIds.toSendDetBtn);
        noSendDetailBtn = (Button) findViewById(ViewIds.toNoSendDetBtn);
    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        // fhtmBox starts read-only and focus starts in docBox, matching the document-then-serial
        // order.
        SetReadOnly(fhtmBox);
        MoveCursor(docBox);
    }

    //endregion

    @Override
    public void finish() {
        Intent intent = new Intent();
        // Every exit reports result code 1002 with an empty intent, whatever happened on the
        // screen.
        setResult(1002, intent);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1002 is handled. A non-empty return_entity is written into docBox and
        // scanned at once, as if it had been scanned in.
        switch (resultCode) {
            case 1002:
                if (!"".equals(data.getStringExtra("return_entity").toString())) {
                    docBox.setText(data.getStringExtra("return_entity").toString());
                    MoveCursor(docBox);
                    try {
                        scanDoc();
                    } catch (Exception ex) {
                        showMessage(ex.getMessage(), true, 1);
                        HideProgressBar();
                    }
                }
                break;
        }
    }
}

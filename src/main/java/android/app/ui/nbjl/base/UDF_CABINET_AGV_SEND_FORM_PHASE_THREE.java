/*
 * Runs a handheld form that sends a container from a begin area to an end area through server
 * commands. A successful container scan moves the cursor to the begin area box. The end area box
 * is read-only, and this class sets it only from onActivityResult. Every scan or button first
 * clears the message, shows the progress bar and writes the views into the current entity. It then
 * sends EntityTask under a command name through ClientInvoker and, on a reply, replaces EntityTask
 * with the returned task and rebinds. EntityTask is the shared state that every step reads and
 * overwrites.
 */
package android.app.ui.nbjl.base;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.nbjl.base.UDF_CABINET_AGV_SEND;
import android.app.ui.AppResources;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
import android.content.Intent;
import android.framework.activity.BaseActivity;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.ui.ActivityController;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class UDF_CABINET_AGV_SEND_FORM_PHASE_THREE extends BaseActivity {

    /**
     * Filled in DataBind from the entity's UDF_TIP_LIST, so its contents follow whatever task is
     * current after each rebind.
     */
    LinearLayout dynamicPanel;
    TextView messageBox;
    Button clearButton;
    EditText containerBox;
    EditText beginAreaBox;
    /**
     * Made read-only in OnCreateCompleted, so the operator can't type or scan into it; its value
     * comes from onActivityResult or from data binding.
     */
    EditText endAreaBox;
    Button selectAreaButton;
    Button selectLocationButton;
    Button saveButton;
    Button cancelTaskButton;
    Button cabinetTaskButton;

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    @Override
    protected void AutoEntityToView() throws FrameworkException {
        // Reads from whatever task EntityTask holds at call time; the callbacks swap EntityTask
        // before rebinding, so the form shows the server's returned entity.
        ActivityController.bindViews(ViewList, EntityTask.getEntity());
    }

    @Override
    protected void AutoViewToEntity() throws Exception {
        // Every request method calls this before sending, so the server receives what is currently
        // typed in the boxes rather than the last bound values.
        ActivityController.saveViews(ViewList, EntityTask.getEntity(), this);
    }

    @Override
    protected boolean BeforeExecCommand(Task task) {
        // Always returns true, so this form vetoes no command.
        return true;
    }

    @Override
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);
        // The layout must be set before InitView runs findViewById, otherwise every lookup there
        // returns null.
        setContentView(AppResources.LayoutIds.activity_udf_cabinet_agv_send_form_phase_three);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        // The cast holds after resetForm, which always installs a UDF_CABINET_AGV_SEND; any other
        // entity type in the task would throw ClassCastException here.
        UDF_CABINET_AGV_SEND entity = (UDF_CABINET_AGV_SEND) EntityTask.getEntity();
        DynamicPanel.fillPanel(this, entity.getUDF_TIP_LIST(), dynamicPanel, 0, 0);
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();
    }

    @Override
    protected void InitView() {
        super.InitView();
        dynamicPanel = (LinearLayout) findViewById(AppResources.ViewIds.DynamicPanel);
        messageBox = (TextView) findViewById(AppResources.ViewIds.msgBox);
        clearButton = (Button) findViewById(AppResources.ViewIds.clearBtn);
        containerBox = (EditText) findViewById(AppResources.ViewIds.contianerBox);
        beginAreaBox = (EditText) findViewById(AppResources.ViewIds.begAreaBox);
        endAreaBox = (EditText) findViewById(AppResources.ViewIds.endAreaBox);
        selectAreaButton = (Button) findViewById(AppResources.ViewIds.xzqyBtn);
        selectLocationButton = (Button) findViewById(AppResources.ViewIds.xzdwBtn);
        saveButton = (Button) findViewById(AppResources.ViewIds.qdpsBtn);
        cancelTaskButton = (Button) findViewById(AppResources.ViewIds.qxrwBtn);
        cabinetTaskButton = (Button) findViewById(AppResources.ViewIds.ckxfrwBtn);

        // Only the container and begin area boxes react to a scan end; the end area box has no
        // handler because it is read-only.
        RegisterTextBoxScanEnd(containerBox, () -> scanContainer());
        RegisterTextBoxScanEnd(beginAreaBox, () -> scanStartPosition());

        // Clearing hides the message first, then swaps in an empty entity, so no stale message
        // stays over the blank form.
        RegisterButtonEvent(clearButton, () -> {
            showMessage("", false, 1);
            resetForm();
        });

        RegisterButtonEvent(saveButton, () -> saveCallAgv());

        RegisterButtonEvent(cancelTaskButton, () -> cancelTask());

        // These three buttons run named commands instead of sending a request from this class.
        RegisterButtonEvent(selectAreaButton, () -> ExecuteCommand("SelectAgvArea"));

        RegisterButtonEvent(selectLocationButton, () -> ExecuteCommand("SelectAgvLocation"));

        RegisterButtonEvent(cabinetTaskButton, () -> ExecuteCommand("RFShowCabinetTaskList"));
    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        // The cursor starts on the container box, which is the first field the scan flow expects.
        SetReadOnly(endAreaBox);
        MoveCursor(containerBox, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode, not requestCode; 1014 and 1025 are handled identically and any
        // other code is ignored.
        switch (resultCode) {
            case 1014:
                // An empty return_entity leaves both boxes untouched. For example, return_entity
                // "A1" with is_begin "Y" puts "A1" in the begin box and moves the cursor there;
                // without is_begin it goes to the end box.
                if (!"".equals(data.getStringExtra("return_entity").toString())) {
                    try {
                        // The null check comes first so that a missing is_begin extra falls
                        // through to the end box instead of throwing.
                        if (data.getStringExtra("is_begin") != null
                                && "Y".equals(data.getStringExtra("is_begin").toString())) {
                            beginAreaBox.setText(data.getStringExtra("return_entity").toString());
                            MoveCursor(beginAreaBox);
                        } else {
                            endAreaBox.setText(data.getStringExtra("return_entity").toString());
                        }
                    } catch (Exception e) {
                    }
                }
                break;
            case 1025:
                if (!"".equals(data.getStringExtra("return_entity").toString())) {
                    try {
                        if (data.getStringExtra("is_begin") != null
                                && "Y".equals(data.getStringExtra("is_begin").toString())) {
                            beginAreaBox.setText(data.getStringExtra("return_entity").toString());
                            MoveCursor(beginAreaBox);
                        } else {
                            endAreaBox.setText(data.getStringExtra("return_entity").toString());
                        }
                    } catch (Exception e) {
                    }
                }
                break;
        }
    }

    /**
     * 取消任务
     *
     * @throws Exception
     */
    private void cancelTask() throws Exception {
        showMessage("", false, 1);
        ShowProgressBar();
        this.AutoViewToEntity();
        // Sends the whole EntityTask under RF_CANCEL_TASK; the reply arrives in the callback and
        // the progress bar stays up until then.
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.base.UDF_CABINET_AGV_SEND_FORM_PHASE_THREE", "RF_CANCEL_TASK", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String message) {
                // Both branches replace EntityTask and rebind, so even a refused cancel shows the
                // entity the server returned; only success sends the cursor back to the container
                // box.
                if (task.getBoolControllResult()) {
                    showMessage(message, true, 0);
                    EntityTask = task;
                    MoveCursor(containerBox, false);
                    ReBindData();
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
                // On a transport error EntityTask is kept and nothing is rebound, so the
                // operator's input stays on screen for a retry.
                showMessage(message, true, 1);
                HideProgressBar();
            }
        });
    }

    /**
     * 保存调用agv
     *
     * @throws Exception
     */
    private void saveCallAgv() throws Exception {
        showMessage("", false, 1);
        ShowProgressBar();
        this.AutoViewToEntity();
        // Same request pattern as cancelTask but under RF_SAVE_CALL_AGV; success returns the
        // cursor to the container box for the next send.
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.base.UDF_CABINET_AGV_SEND_FORM_PHASE_THREE",
                "RF_SAVE_CALL_AGV", EntityTask, new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task, String message) {
                        if (task.getBoolControllResult()) {
                            showMessage(message, true, 0);
                            EntityTask = task;
                            MoveCursor(containerBox, false);
                            ReBindData();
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
                        showMessage(message, true, 1);
                        HideProgressBar();
                    }
                });
    }

    /**
     * 展示提示信息
     *
     * @param message message
     * @param isShow  isShow
     * @param type    type
     */
    private void showMessage(String message, Boolean isShow, int type) {
        // isShow false hides the box with INVISIBLE, which keeps its layout space, and empties its
        // text. Any positive type shows red, while 0 or below uses the fixed colour literal; every
        // success callback passes 0 and every failure passes 1.
        if (isShow) {
            messageBox.setVisibility(View.VISIBLE);
            messageBox.setText(message);
            if (type > 0) {
                messageBox.setTextColor(Color.RED);
            } else {
                messageBox.setTextColor(-16750453);
            }
        } else {
            messageBox.setVisibility(View.INVISIBLE);
            messageBox.setText("");
        }
    }

    /**
     * 起点扫码事件
     *
     * @throws Exception
     */
    private void scanStartPosition() throws Exception {
        showMessage("", false, 1);
        ShowProgressBar();
        this.AutoViewToEntity();
        // Sends under RF_AGV_SCAN_START_POSITION; unlike the container scan, neither branch moves
        // the cursor.
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.base.UDF_CABINET_AGV_SEND_FORM_PHASE_THREE", "RF_AGV_SCAN_START_POSITION", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String message) {
                if (task.getBoolControllResult()) {
                    showMessage(message, true, 0);
                    EntityTask = task;
                    ReBindData();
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
                showMessage(message, true, 1);
                HideProgressBar();
            }
        });
    }

    /**
     * 容器扫码
     *
     * @throws Exception
     */
    private void scanContainer() throws Exception {
        showMessage("", false, 1);
        ShowProgressBar();
        this.AutoViewToEntity();
        // Sends under RF_AGV_SCAN_CONTAINER; on success the cursor advances to the begin area box,
        // which chains into scanStartPosition on the next scan.
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.base.UDF_CABINET_AGV_SEND_FORM_PHASE_THREE", "RF_AGV_SCAN_CONTAINER", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String message) {
                if (task.getBoolControllResult()) {
                    showMessage(message, true, 0);
                    EntityTask = task;
                    ReBindData();
                    MoveCursor(beginAreaBox, false);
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
                showMessage(message, true, 1);
                HideProgressBar();
            }
        });
    }

    /**
     * 重置表单
     */
    private void resetForm() {
        // Puts a new empty entity into the existing task instead of creating a new task, so the
        // task object itself carries over. The rebind then empties the bound boxes.
        UDF_CABINET_AGV_SEND entity = new UDF_CABINET_AGV_SEND();
        EntityTask.setEntity(entity);
        ReBindData();
        MoveCursor(containerBox, false);
    }

}

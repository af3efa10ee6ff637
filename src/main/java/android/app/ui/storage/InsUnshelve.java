/*
 * Runs a scan-driven unshelving form: the user enters or picks a document number, then scans
 * serial barcodes and enters quantities. Each step copies the views into the inherited EntityTask
 * with AutoViewToEntity and sends a named command through ClientInvoker. When the callback
 * returns, it adopts the returned task and calls ReBindData, so the server's version of the entity
 * always drives what is shown. Two buttons send light on/off commands for the current document.
 * Other screens return values through onActivityResult, which fills the boxes and reruns the
 * matching check. Results appear in msgBox, red for failures and dark blue for success.
 */
package android.app.ui.storage;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.config.storage.UDF_INSUNSHELVE_PARAM;
import android.app.ui.AppResources;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
import android.content.Intent;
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

/**
 * The fields hold only widget references found in InitView; all business data lives in the
 * inherited EntityTask and its UDF_INSUNSHELVE_PARAM entity.
 */
public class InsUnshelve extends BaseActivity {
    //region Variable
    EditText docNoBox;//单号
    Button selectDocButton;//选择单据
    EditText snBox;//序列条码
    EditText qtyBox;//数量
    /**
     * DataBind fills this container from the entity's tip list, so its children change whenever
     * the entity is rebound.
     */
    LinearLayout dynamicPanel;//dynamic
    TextView msgBox;//消息
    Button lightOnButton;//亮灯
    Button lightOffButton;//灭灯
    Button clearButton;//清除
    Button checkSnButton;//检查序列
    //endregion

    //region Method
    @Override
    protected boolean BeforeExecCommand(Task task) {
        // Always returns true, so this screen adds no check of its own before a command task runs.
        return true;
    }

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    @Override
    protected void ConfigActivity() {
        // Orientation is applied before the layout is set, so the layout is inflated after the
        // orientation call.
        OrientationHelper.applyOrientation(this);
        setContentView(AppResources.LayoutIds.activity_insunshelve);
    }

    @Override
    protected void InitView() {
        super.InitView();
        // The casts assume the layout declares each id with this widget type; a mismatched type
        // throws ClassCastException here.
        docNoBox = (EditText) findViewById(AppResources.ViewIds.jydhBox);
        selectDocButton = (Button) findViewById(AppResources.ViewIds.xzBtn);
        snBox = (EditText) findViewById(AppResources.ViewIds.xjtmBox);
        qtyBox = (EditText) findViewById(AppResources.ViewIds.xjslBox);
        dynamicPanel = (LinearLayout) findViewById(AppResources.ViewIds.DynamicPanel);
        msgBox = (TextView) findViewById(AppResources.ViewIds.msgBox);
        lightOnButton = (Button) findViewById(AppResources.ViewIds.ldBtn);
        lightOffButton = (Button) findViewById(AppResources.ViewIds.mdBtn);
        clearButton = (Button) findViewById(AppResources.ViewIds.clearBtn);
        checkSnButton = (Button) findViewById(AppResources.ViewIds.ckdxjqdBtn);
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();
        //检查单号
        RegisterTextBoxScanEnd(docNoBox,
                new ThrowingRunnable() {
                    @Override
                    public void run() throws Exception {
                        checkDocNo();
                    }
                });
        //选择单据
        RegisterButtonEvent(selectDocButton,
                new ThrowingRunnable() {
                    @Override
                    public void run() {
                        // The chosen document comes back through onActivityResult with result code
                        // 1002, as handled below.
                        ExecuteCommand("RFSelectDocUn");
                    }
                });

        //扫描序列条码
        RegisterTextBoxScanEnd(snBox,
                new ThrowingRunnable() {
                    @Override
                    public void run() throws Exception {
                        scanSn();
                    }
                });

        //数量回车
        RegisterTextBoxScanEnd(qtyBox,
                new ThrowingRunnable() {
                    @Override
                    public void run() throws Exception {
                        scanQty();
                    }
                });
        //查看序列清单
        RegisterButtonEvent(checkSnButton,
                new ThrowingRunnable() {
                    @Override
                    public void run() {
                        ExecuteCommand("InsUnshelveQueryInspectionCheckSn");
                    }
                });
        //亮灯
        RegisterButtonEvent(lightOnButton,
                new ThrowingRunnable() {
                    @Override
                    public void run() throws Exception {
                        lightOn();
                    }
                });

        //灭灯
        RegisterButtonEvent(lightOffButton,
                new ThrowingRunnable() {
                    @Override
                    public void run() throws Exception {
                        lightOff();
                    }
                });

        //清除
        RegisterButtonEvent(clearButton,
                new ThrowingRunnable() {
                    @Override
                    public void run() {
                        // The message is hidden first, so clearing never leaves an old warning on
                        // screen.
                        showMessage("", false, 1);
                        clearForm();
                    }
                });
    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        // The serial box is made read-only and the cursor starts in the document box, so the
        // document number is the first input.
        SetReadOnly(snBox);
        MoveCursor(docNoBox);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        // The cast assumes the task's entity is a UDF_INSUNSHELVE_PARAM; any other entity type
        // throws ClassCastException during binding.
        UDF_INSUNSHELVE_PARAM param=(UDF_INSUNSHELVE_PARAM) EntityTask.getEntity();
        DynamicPanel.fillPanel(this,param.getUDF_TIP_LIST(),dynamicPanel,0,0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on resultCode, not requestCode, so any returning screen that sets 1002 or
        // 5002 triggers these branches; other codes are ignored.
        switch (resultCode) {
            case 1002://选择单据返回
                // Only a non-empty return_entity is copied into the document box. It is then
                // checked exactly as if it had been scanned, and exceptions thrown before the
                // command is sent are discarded.
                if (!StringUtil.isEmpty(data.getStringExtra("return_entity")) && !"".equals(data.getStringExtra("return_entity").toString())) {
                    docNoBox.setText(data.getStringExtra("return_entity").toString());
                    MoveCursor(docNoBox);
                    try {
                        checkDocNo();
                    } catch (Exception ex) {

                    }
                }
                break;
            case 5002:
                // Both extras must be non-empty. return_entity fills the serial box and
                // return_entity1 fills the quantity box; if either is empty, nothing changes.
                if (!StringUtil.isEmpty(data.getStringExtra("return_entity")) && !StringUtil.isEmpty(data.getStringExtra("return_entity1"))
                        && !"".equals(data.getStringExtra("return_entity").toString()) && !"".equals(data.getStringExtra("return_entity1").toString())) {
                    snBox.setText(data.getStringExtra("return_entity").toString());
                    qtyBox.setText(data.getStringExtra("return_entity1").toString());
                    MoveCursor(qtyBox);
                    try {
                        // The pair just received is sent for synchronisation; exceptions are
                        // dropped, so only messages from synchronizeSplitSn reach the user.
                        synchronizeSplitSn();
                    } catch (Exception ex) {

                    }
                }
                break;
        }
    }

    /**
     * Validates the document number with InsUnShelveCheckDoc. The cursor moves to the serial box
     * only on success, so serial scanning follows a checked document.
     */
    private void checkDocNo() throws Exception {
        // The previous message is cleared before the request, so an old result is not shown beside
        // the new one.
        showMessage("", false, 1);

        if (StringUtil.isEmpty(docNoBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnjydh), true, 1);
            return;
        }
        // The progress bar is hidden in every callback branch, including onError, so each request
        // that reaches the server ends with it closed.
        ShowProgressBar();
        //赋值到实体类上
        AutoViewToEntity();

        //执行业务命令
        ClientInvoker.executeCommandWithTask("android.app.ui.storage.InsUnshelve", "InsUnShelveCheckDoc", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String result) {
                // Both branches adopt the returned task and rebind, so entity changes made by the
                // command appear even when it fails; only the colour and the cursor move differ.
                if (task.getBoolControllResult()) {
                    showMessage(result, true, 0);
                    EntityTask = task;
                    ReBindData();
                    MoveCursor(snBox);
                    HideProgressBar();
                } else {
                    showMessage(result, true, 1);
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String errorMessage) {
                // On a transport error EntityTask is kept as it was and the views are not rebound.
                showMessage(errorMessage, true, 1);
                HideProgressBar();
            }
        });

    }

    /**
     * The visibility flag must not be null, because it is unboxed. A type above 0 shows red text,
     * and 0 or below shows the opaque colour 0xFF00688B. Every call here passes 1 for failures and
     * 0 for success.
     */
    private void showMessage(String result, Boolean visibility, int type) {
        if (visibility) {
            msgBox.setVisibility(View.VISIBLE);
            msgBox.setText(result);
            if (type > 0) {
                msgBox.setTextColor(Color.RED);
            } else {
                msgBox.setTextColor(0xFF00688B);
            }
        } else {
            // INVISIBLE rather than GONE keeps the box's space in the layout, so the views around
            // it do not shift when messages come and go.
            msgBox.setVisibility(View.INVISIBLE);
            msgBox.setText("");
        }
    }

    /**
     * Sends the scanned serial with InsUnshelveScanSN. An empty box gives a warning and sends
     * nothing.
     */
    private void scanSn() throws Exception {

        showMessage("", false, 1);

        if (StringUtil.isEmpty(snBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnxjtm), true, 1);
            return;
        }
        ShowProgressBar();
        AutoViewToEntity();

        ClientInvoker.executeCommandWithTask("android.app.ui.storage.InsUnshelve", "InsUnshelveScanSN", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String result) {
                if (task.getBoolControllResult()) {
                    UDF_INSUNSHELVE_PARAM param = (UDF_INSUNSHELVE_PARAM) task.getEntity();
                    // When the returned UDF_FINISH equals "Y", the serial box is emptied for the
                    // next scan. Any other value sends the cursor to the quantity box so a
                    // quantity can be entered for this serial.
                    if (param.getUDF_FINISH().equals("Y")) {
                        showMessage(result, true, 0);
                        EntityTask = task;
                        ReBindData();
                        snBox.setText("");
                        SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                        HideProgressBar();
                    } else {
                        showMessage(result, true, 0);
                        EntityTask = task;
                        ReBindData();
                        MoveCursor(qtyBox);
                        SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                        HideProgressBar();
                    }
                } else {
                    showMessage(result, true, 1);
                    EntityTask = task;
                    ReBindData();
                    // Scan outcomes are also signalled by sound (success or error), but onError
                    // plays no sound.
                    SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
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

    /**
     * Sends the entered quantity with InsUnshelveScanQty. There is no empty check here, so judging
     * the quantity is left to the command.
     */
    private void scanQty() throws Exception {
        showMessage("", false, 1);

        ShowProgressBar();
        AutoViewToEntity();

        ClientInvoker.executeCommandWithTask("android.app.ui.storage.InsUnshelve", "InsUnshelveScanQty", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String result) {
                if (task.getBoolControllResult()) {
                    showMessage(result, true, 0);
                    EntityTask = task;
                    ReBindData();

                    // A non-empty next view means the command asked to open another screen. The
                    // child task carries the current command's name, argument, description and
                    // certification id as its own. A parent snapshot keeps the command, own
                    // command and tag.
                    if (task.getNextView() != null && task.getNextView().length() > 0) {
                        Task childTask = new Task();
                        childTask.setOwnCommandName(task.getCommandName());
                        childTask.setOwnCommandArgument(task.getCommandArgument());
                        childTask.setOwnDesc(task.getCmdDesc());
                        childTask.setCertificationId(task.getCertificationId());

                        Task parentTask = new Task();
                        parentTask.setCommandName(task.getCommandName());
                        parentTask.setCommandArgument(task.getCommandArgument());
                        parentTask.setOwnCommandName(task.getOwnCommandName());
                        parentTask.setOwnCommandArgument(task.getOwnCommandArgument());
                        parentTask.setTag(task.getTag());

                        childTask.setParentTask(parentTask);
                        childTask.setPageID(task.getNextView());
                        childTask.setEntity(task.getNextObject());
                        //使用完清空
                        task.setNextView("");
                        // The next view and object are cleared on the stored task, so later
                        // commands sent with it do not carry the navigation request.
                        task.setNextObject(null);

                        setEntityTask(task);
                        try {
                            // A failure to open the child screen is swallowed, and the progress
                            // bar is still hidden below.
                            OpenNewActivity(childTask);
                        } catch (Exception e) {
                        }
                    } else {
                        // With no next screen, the serial box is cleared and refocused, so the
                        // next item can be scanned at once.
                        snBox.setText("");
                        MoveCursor(snBox);
                        SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                    }
                    HideProgressBar();
                } else {
                    showMessage(result, true, 1);
                    EntityTask = task;
                    ReBindData();
                    SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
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

    /**
     * Sends the serial and quantity filled in from the 5002 result with
     * InsUnshelveSynchronizeSplitSn. The cursor returns to the quantity box whatever the outcome,
     * so the user can adjust the quantity.
     */
    private void synchronizeSplitSn() throws Exception {

        ShowProgressBar();
        AutoViewToEntity();

        ClientInvoker.executeCommandWithTask("android.app.ui.storage.InsUnshelve", "InsUnshelveSynchronizeSplitSn", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String result) {
                if (task.getBoolControllResult()) {
                    showMessage(result, true, 0);
                    EntityTask = task;
                    MoveCursor(qtyBox);
                    ReBindData();
                    HideProgressBar();
                } else {
                    showMessage(result, true, 1);
                    EntityTask = task;
                    MoveCursor(qtyBox);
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

    /**
     * Needs a document number before sending InsUnshelveLightOn. The result is only shown and
     * rebound, with no cursor move or sound.
     */
    private void lightOn() throws Exception {
        showMessage("", false, 1);

        if (StringUtil.isEmpty(docNoBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnjydh), true, 1);
            return;
        }
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.storage.InsUnshelve", "InsUnshelveLightOn", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String result) {
                if (task.getBoolControllResult()) {
                    showMessage(result, true, 0);
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                } else {
                    showMessage(result, true, 1);
                    EntityTask = task;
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

    /**
     * Mirrors lightOn with InsUnshelveLightOff and the same document-number check.
     */
    private void lightOff() throws Exception {
        showMessage("", false, 1);

        if (StringUtil.isEmpty(docNoBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnjydh), true, 1);
            return;
        }
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.storage.InsUnshelve", "InsUnshelveLightOff", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String result) {
                if (task.getBoolControllResult()) {
                    showMessage(result, true, 0);
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                } else {
                    showMessage(result, true, 1);
                    EntityTask = task;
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

    /**
     * Replaces only the entity with a fresh UDF_INSUNSHELVE_PARAM and keeps the same EntityTask
     * object. ReBindData then redraws the views from the empty entity, and the cursor returns to
     * the document box to start over.
     */
    private void clearForm() {
        UDF_INSUNSHELVE_PARAM param = new UDF_INSUNSHELVE_PARAM();
        EntityTask.setEntity(param);
        ReBindData();
        MoveCursor(docNoBox);
    }

    //endregion

}

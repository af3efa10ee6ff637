/*
 * Drives a handheld scanning screen for an off-shelve pick. It walks the operator through the
 * operation point, document number, car number, item barcode and tray, in that order. Each scan
 * handler checks that its box is not empty, shows the progress bar, calls AutoViewToEntity and
 * sends a named command with the shared EntityTask through ClientInvoker. In the callback, a
 * server reply always replaces EntityTask with the returned task and rebinds the view. Success
 * moves the cursor to the next box; failure shows a red message and usually clears the scanned
 * box. Flags on the returned UDF_OFF_SHELVE_PICK_PARAM decide whether pickSn opens another page,
 * asks a yes/no question or resends itself, and resetPickParam starts a new document but keeps the
 * operation point.
 */
package android.app.ui.nbjl.delivery;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.delivery.UDF_OFF_SHELVE_PICK_PARAM;
import android.app.ui.AppResources;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
import android.content.Intent;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.framework.datetime.AskYesNoDialog;
import android.framework.util.StringUtil;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cpcl.PrinterHelper;

public class LRCOffShelvePickForm extends BaseActivity {

    /**
     * InitView fills in these input boxes and their selector buttons. The scan order is
     * operatPointBox, docNoBox, carNoBox, snBox, then trayBox, and each select button becomes
     * unclickable once its box is accepted by the server.
     */
    EditText docNoBox;
    Button selectDocButton;
    EditText carNoBox;
    Button selectCarButton;
    EditText snBox;
    CheckBox lowLocationCheckBox;
    EditText operatPointBox;
    EditText trayBox;
    /**
     * Container that DataBind fills with the tip strings carried by the entity.
     */
    LinearLayout dynamicPanel;
    /**
     * Single status line that every handler writes through showMessage.
     */
    TextView messageView;
    Button finishButton;
    Button clearButton;
    Button showPickInfoButton;
    Button returnButton;
    Button lightOnButton;
    Button lightOffButton;
    Button callEmptyCarButton;
    Button changeCarButton;
    Button showNoOffShelveButton;
    Button showOffShelveButton;

    /**
     * 设置界面样式。
     */
    @Override
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation( this);
        setContentView(AppResources.LayoutIds.activity_lrcoffshelvepickform_nbjl);
    }

    /**
     * 初始化界面。
     */
    @Override
    protected void InitView() {
        super.InitView();
        // These lookups depend on the layout set in ConfigActivity; if an id is missing,
        // findViewById gives null and the field stays null.
        this.docNoBox = (EditText)this.findViewById(AppResources.ViewIds.ckdhBox);
        this.selectDocButton = (Button)this.findViewById(AppResources.ViewIds.xzBtn);
        this.carNoBox = (EditText)this.findViewById(AppResources.ViewIds.lchBox);
        this.selectCarButton = (Button)this.findViewById(AppResources.ViewIds.xzlcBtn);
        this.snBox = (EditText)this.findViewById(AppResources.ViewIds.cztmBox);
        this.operatPointBox = (EditText)this.findViewById(AppResources.ViewIds.zykBox);
        this.lowLocationCheckBox = (CheckBox)this.findViewById(AppResources.ViewIds.ld_checkBox);
        this.trayBox = (EditText)this.findViewById(AppResources.ViewIds.cwhBox);
        this.dynamicPanel = (LinearLayout)this.findViewById(AppResources.ViewIds.DynamicPanel);
        this.messageView = (TextView)this.findViewById(AppResources.ViewIds.msgBox);
        this.finishButton = (Button)this.findViewById(AppResources.ViewIds.wcBtn);
        this.clearButton = (Button)this.findViewById(AppResources.ViewIds.clearBtn);
        this.showPickInfoButton = (Button)this.findViewById(AppResources.ViewIds.cktljlBtn);
        this.returnButton = (Button)this.findViewById(AppResources.ViewIds.fhsybBtn);
        this.lightOnButton = (Button)this.findViewById(AppResources.ViewIds.ldBtn);
        this.lightOffButton = (Button)this.findViewById(AppResources.ViewIds.mdBtn);
        this.callEmptyCarButton = (Button)this.findViewById(AppResources.ViewIds.jkcBtn);
        this.changeCarButton = (Button)this.findViewById(AppResources.ViewIds.hcBtn);
        this.showNoOffShelveButton = (Button)this.findViewById(AppResources.ViewIds.dxjmxBtn);
        this.showOffShelveButton = (Button)this.findViewById(AppResources.ViewIds.yxjmxBtn);
    }

    /**
     * 对页面上的控件进行事件注册。
     */
    @Override
    protected void InitEvent() {
        super.InitEvent();

        // A scan-end in the document box sends the document to the server through checkDocNo.
        RegisterTextBoxScanEnd(this.docNoBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                checkDocNo();
            }
        });
        // Opens document selection through the base command mechanism; onActivityResult handles
        // result code 1002 by filling docNoBox and running checkDocNo again.
        RegisterButtonEvent(this.selectDocButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("RFSelectDoc");
            }
        });
        RegisterTextBoxScanEnd(this.carNoBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                checkCarNo();
            }
        });
        RegisterButtonEvent(this.selectCarButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("RFSelectCarNo");
            }
        });
        RegisterTextBoxScanEnd(this.snBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                checkSn();
            }
        });

        // A tray scan goes on to pickSn only when the tray box is not empty; the barcode box is
        // checked again inside pickSn.
        RegisterTextBoxScanEnd(this.trayBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                if (StringUtil.isEmpty(trayBox.getText().toString())) {
                    showMessage(getString(AppResources.StringIds.title_warncwh), true, 1);
                    return;
                }
                pickSn();
            }
        });
        RegisterTextBoxScanEnd(this.operatPointBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                checkOperatPoint();
            }
        });
        RegisterButtonEvent(this.finishButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                finishDoc();
            }
        });
        // Clear hides the message and rebuilds the entity, keeping only the operation point.
        RegisterButtonEvent(this.clearButton, new ThrowingRunnable() {
            @Override
            public void run() {
                showMessage("", false, 1);
                resetPickParam();
            }
        });
        RegisterButtonEvent(this.showPickInfoButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("LRCShowDeliveryPickInfo");
            }
        });
        // The return button steps the cursor back one box instead of leaving the screen.
        RegisterButtonEvent(this.returnButton, new ThrowingRunnable() {
            @Override
            public void run() {
                focusCurrentBox();
            }
        });
        // Light-on goes through a local handler that checks the document number, while light-off
        // is sent straight as a command with no local check.
        RegisterButtonEvent(this.lightOnButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                submitFirstLightOn();
            }
        });
        RegisterButtonEvent(this.lightOffButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("RFDeliveryFirstLightOff");
            }
        });
        RegisterButtonEvent(this.callEmptyCarButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // Calling an empty car and changing the car are sent as plain commands; the
                // change-car prompts in checkSn and pickSn use a different command,
                // RFJumpToChangeCarPositon.
                ExecuteCommand("RFLRCPickCallEmptyCar");
            }
        });
        RegisterButtonEvent(this.changeCarButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("RFLRCPickChangeCar");
            }
        });
        RegisterButtonEvent(this.showNoOffShelveButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // Both detail buttons send fixed command names with no local check and no change
                // of screen state.
                ExecuteCommand("ShowDistributeNoOffShelveInfo_Pick");
            }
        });
        RegisterButtonEvent(this.showOffShelveButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("ShowDistributeOffShelveInfo_Pick");
            }
        });
    }

    /**
     * 初始化后一次进行控件数值填充和属性设置。
     */
    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        // The car, barcode and tray boxes start read-only, and focusCurrentBox makes them editable
        // again when stepping back. The cursor starts on the operation point box, the first step
        // of the scan order.
        SetReadOnly(this.carNoBox);
        SetReadOnly(this.snBox);
        SetReadOnly(this.trayBox);
        MoveCursor(this.operatPointBox);
    }

    /**
     * 将后台服务端处理后返回的对象界面展示。
     *
     * @throws FrameworkException
     */
    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();

        // The entity must be a UDF_OFF_SHELVE_PICK_PARAM, or this cast throws ClassCastException;
        // its tip list is laid out into dynamicPanel.
        java.util.Vector<android.app.domain.standard.UdfTip> displayList = ((UDF_OFF_SHELVE_PICK_PARAM)this.EntityTask.getEntity()).getUDF_TIP_LIST();
        DynamicPanel.fillPanel(this, displayList, this.dynamicPanel, 0, 0);
    }

    /**
     * 业务进行前的通用业务判断。
     */
    @Override
    protected boolean BeforeExecCommand(Task task) {
        // Always returns true, so no command is held back by a pre-check on this screen.
        return true;
    }

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    /**
     * 关闭打印机通讯端口。
     */
    @Override
    public void finish() {
        // Closing the printer port is best effort: any exception is swallowed so that super.finish
        // always runs.
        try {
            PrinterHelper.portClose();
        } catch (Exception e) {
        }

        super.finish();
    }

    /**
     * 接受其他页面返回的参数，界面绑定方法。
     *
     * @param requestCode 前端发出的请求Id，等返回后区分
     * @param resultCode  返回的结果代码
     * @param data        返回的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on resultCode, not requestCode; codes other than 1002, 1003 and 1020 get only
        // the base handling.
        switch (resultCode) {
            case 1002:
                // An empty returned string leaves docNoBox untouched. Otherwise the value is
                // written in and checked at once, and any exception from checkDocNo is dropped so
                // this handler never throws.
                if (!"".equals(data.getStringExtra("return_entity").toString())) {
                    this.docNoBox.setText(data.getStringExtra("return_entity").toString());
                    this.MoveCursor(this.docNoBox);

                    try {
                        checkDocNo();
                    } catch (Exception e) {
                    }
                }
                return;
            case 1003:
                // Same pattern for the car number, checked with checkCarNo.
                if (!"".equals(data.getStringExtra("return_entity").toString())) {
                    this.carNoBox.setText(data.getStringExtra("return_entity").toString());
                    this.MoveCursor(this.carNoBox);

                    try {
                        checkCarNo();
                    } catch (Exception e) {
                    }
                }
                return;
            case 1020:
                ((UDF_OFF_SHELVE_PICK_PARAM)this.EntityTask.getEntity()).setUDF_IS_ASK("Y");
                try {
                    pickSn();
                } catch (Exception e) {
                }
                return;
        }
    }

    /**
     * 在编辑框随扫码结束事件触发
     *
     * @throws Exception
     */
    private void checkDocNo() throws Exception {
        // Clears any earlier message before checking, so an old result is never shown beside the
        // new one.
        this.showMessage("", false, 1);

        if (StringUtil.isEmpty(this.docNoBox.getText().toString())) {
            this.showMessage(this.getString(AppResources.StringIds.title_warnckdh), true, 1);
            return;
        }

        // The progress bar shown here is hidden on every callback path, including onError.
        this.ShowProgressBar();
        this.AutoViewToEntity();

        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.delivery.LRCOffShelvePickForm", "RFPickScanDoc", this.EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String errInfo) {
                // On success the car number box is next, and the document selector stays disabled
                // until focusCurrentBox or resetPickParam enables it again. On failure the
                // document box is emptied for a rescan.
                if (task.getBoolControllResult()) {
                    showMessage(errInfo, true, 0);
                    EntityTask = task;
                    ReBindData();
                    MoveCursor(carNoBox);
                    selectDocButton.setClickable(false);
                    HideProgressBar();
                }else{
                    showMessage(errInfo, true, 1);
                    EntityTask = task;
                    ReBindData();
                    docNoBox.setText("");
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String errInfo) {
                // On a transport error EntityTask keeps its old value and the box is not cleared,
                // so the operator can retry the same value.
                showMessage(errInfo, true, 1);
                HideProgressBar();
            }
        });
    }

    /**
     * 显示或隐藏提示信息，errorStatus 大于 0 时以红色显示。
     */
    private void showMessage(String errInfo, Boolean showAble,
                             int errorStatus) {
        // When showAble is false the view is hidden and its text emptied. errorStatus only matters
        // when the message is shown: for example, 1 gives red text and 0 gives the fixed opaque
        // colour.
        if (showAble) {
            this.messageView.setVisibility(View.VISIBLE);
            this.messageView.setText(errInfo);
            if (errorStatus > 0) {
                this.messageView.setTextColor(Color.RED);
            } else {
                this.messageView.setTextColor(0xFF00688B);
            }
        } else {
            this.messageView.setVisibility(View.INVISIBLE);
            this.messageView.setText("");
        }
    }

    /**
     * Sends RFDeliveryFirstLightOn for the current document. Unlike the scan checks, it moves no
     * cursor and clears no box on either outcome.
     */
    private void submitFirstLightOn() throws Exception {
        this.showMessage("", false,1);
        if (StringUtil.isEmpty(this.docNoBox.getText().toString())) {
            this.showMessage(this.getString(AppResources.StringIds.title_warnckdh),true,1);
            return;
        }

        this.ShowProgressBar();
        this.AutoViewToEntity();

        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.delivery.LRCOffShelvePickForm", "RFDeliveryFirstLightOn", this.EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String errInfo) {
                if (task.getBoolControllResult()) {
                    showMessage(errInfo, true, 0);
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                }else{
                    showMessage(errInfo, true, 1);
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String errInfo) {
                showMessage(errInfo, true,1);
                HideProgressBar();
            }
        });
    }

    /**
     * Car number check, reached by a scan or by a selection that returns result 1003.
     */
    private void checkCarNo() throws Exception {
        this.showMessage("", false,1);
        if (StringUtil.isEmpty(this.carNoBox.getText().toString())) {
            this.showMessage(this.getString(AppResources.StringIds.title_warnlch),true,1);
            return;
        }

        this.ShowProgressBar();
        this.AutoViewToEntity();

        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.delivery.LRCOffShelvePickForm", "RFPickScanCarNo", this.EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String errInfo) {
                // Success moves on to the barcode box and disables the car selector; failure
                // empties carNoBox.
                if (task.getBoolControllResult()) {
                    showMessage(errInfo, true, 0);
                    EntityTask = task;
                    ReBindData();
                    MoveCursor(snBox);
                    selectCarButton.setClickable(false);
                    HideProgressBar();
                }else{
                    showMessage(errInfo, true, 1);
                    EntityTask = task;
                    ReBindData();
                    carNoBox.setText("");
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String errInfo) {
                showMessage(errInfo, true, 1);
                HideProgressBar();
            }
        });
    }

    /**
     * First step of the flow: on success the cursor moves to the document box, and on failure the
     * operation point box is emptied.
     */
    private void checkOperatPoint() throws Exception {
        this.showMessage("", false,1);
        if (StringUtil.isEmpty(this.operatPointBox.getText().toString())) {
            this.showMessage(this.getString(AppResources.StringIds.title_warnzykbm),true,1);
            return;
        }

        this.ShowProgressBar();
        this.AutoViewToEntity();

        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.delivery.LRCOffShelvePickForm", "RFLRCCheckScanOperatPoint", this.EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String errInfo) {
                if (task.getBoolControllResult()) {
                    showMessage(errInfo, true, 0);
                    EntityTask = task;
                    ReBindData();
                    MoveCursor(docNoBox);
                    HideProgressBar();
                }else{
                    showMessage(errInfo, true, 1);
                    EntityTask = task;
                    ReBindData();
                    operatPointBox.setText("");
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String errInfo) {
                showMessage(errInfo, true, 1);
                HideProgressBar();
            }
        });
    }

    /**
     * Checks a scanned barcode with RFLRCCheckScanSn before the pick itself is done in pickSn.
     */
    private void checkSn() throws Exception {
        this.showMessage("", false,1);
        if (StringUtil.isEmpty(this.snBox.getText().toString())) {
            this.showMessage(this.getString(AppResources.StringIds.title_warncztm),true,1);
            return;
        }

        this.ShowProgressBar();
        this.AutoViewToEntity();

        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.delivery.LRCOffShelvePickForm", "RFLRCCheckScanSn", this.EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String errInfo) {
                if (task.getBoolControllResult()) {
                    showMessage(errInfo, true, 0);
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();

                    // The flags are read from the entity that just came back, because EntityTask
                    // was replaced above.
                    final UDF_OFF_SHELVE_PICK_PARAM fmParme = (UDF_OFF_SHELVE_PICK_PARAM) EntityTask.getEntity();
                    // A change-car flag comes before the tray type. It is cleared before the
                    // dialog so that a later request made with this entity does not carry Y. Yes
                    // jumps to the change-car command; No does nothing and leaves the cursor where
                    // it was.
                    if ("Y".equals(fmParme.getUDF_IS_CHANGECAR())) {
                        fmParme.setUDF_IS_CHANGECAR("");
                        AskYesNoDialog.show(
                                LRCOffShelvePickForm.this,
                                LRCOffShelvePickForm.this.getString(AppResources
                                        .StringIds.title_xw), errInfo, new ThrowingRunnable() {
                                    @Override
                                    public void run() {
                                        ExecuteCommand("RFJumpToChangeCarPositon");
                                    }
                                }, new ThrowingRunnable() {
                                    @Override
                                    public void run() {
                                    }
                                });
                    } else if ("1".equals(fmParme.getUDF_TRAY_TYPE())) {
                        //直接发送托盘号
                        try {
                            // Tray type 1 needs no tray scan, so the pick is sent at once with
                            // whatever trayBox holds, and any exception is dropped. For other tray
                            // types the cursor waits in trayBox, whose scan-end starts pickSn.
                            pickSn();
                        } catch (Exception e) {
                        }
                    } else {
                        MoveCursor(trayBox);
                    }
                }else{
                    showMessage(errInfo, true, 1);
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String errInfo) {
                showMessage(errInfo, true, 1);
                HideProgressBar();
            }
        });
    }

    /**
     * Does the pick itself with RFLRCPickScanSn. It checks snBox, not trayBox, because it is
     * reached from the tray scan, the tray-type 1 shortcut, result 1020, or a dialog answer that
     * resends it.
     */
    private void pickSn() throws Exception {
        this.showMessage("", false,1);
        if (StringUtil.isEmpty(this.snBox.getText().toString())) {
            this.showMessage(this.getString(AppResources.StringIds.title_warncztm),true,1);
            return;
        }

        this.ShowProgressBar();
        this.AutoViewToEntity();

        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.delivery.LRCOffShelvePickForm", "RFLRCPickScanSn", this.EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String errInfo) {
                if (task.getBoolControllResult()) {
                    // On success the returned task replaces EntityTask before any branch runs, so
                    // every flag below comes from the server reply.
                    EntityTask = task;
                    ReBindData();

                    //需要跳转
                    if(task.getNextView()!=null && task.getNextView().length() > 0){
                        //克隆任务对象，空当前entity
                        Task _task = new Task();
                        // The child task takes the returned task's command name, argument,
                        // description and certification id as its own values.
                        _task.setOwnCommandName(task.getCommandName());
                        _task.setOwnCommandArgument(task.getCommandArgument());
                        _task.setOwnDesc(task.getCmdDesc());
                        _task.setCertificationId(task.getCertificationId());

                        // The parent task records the returned task's command, own command and
                        // tag, and is attached to the child as the task to call back.
                        Task _parentTask = new Task();
                        _parentTask.setCommandName(task.getCommandName());
                        _parentTask.setCommandArgument(task.getCommandArgument());
                        _parentTask.setOwnCommandName(task.getOwnCommandName());
                        _parentTask.setOwnCommandArgument(task.getOwnCommandArgument());
                        _parentTask.setTag(task.getTag());

                        //处置回调任务
                        _task.setParentTask(_parentTask);

                        //下个页面的Id
                        _task.setPageID(task.getNextView());
                        //下个页面的对象
                        _task.setEntity(task.getNextObject());

                        // Next view and next object are cleared on the returned task before it is
                        // stored as the current one, so the stored task no longer asks for the
                        // page once it is opened.
                        task.setNextView("");

                        task.setNextObject(null);

                        //设置当前任务，回调任务用
                        setEntityTask(task);

                        // A failure to open the page is swallowed; the progress bar is still
                        // hidden below, and no message is shown on this path.
                        try {
                            //打开新页面
                            OpenNewActivity(_task);
                        }catch (Exception ex){

                        }
                    } else {
                        final UDF_OFF_SHELVE_PICK_PARAM fmParme = (UDF_OFF_SHELVE_PICK_PARAM) EntityTask.getEntity();
                        // UDF_RESULT true means the pick is done: the barcode box is cleared for
                        // the next item, trayBox is set to 0 and the success sound plays. Only
                        // when it is false are the prompt flags checked, in the order change car,
                        // split, ask-full.
                        if (fmParme.getUDF_RESULT()) {
                            // OK
                            showMessage(errInfo, true, 0);
                            MoveCursor(snBox);
                            snBox.setText("");
                            trayBox.setText("0");
                            SoundPlayer.playSound(LRCOffShelvePickForm.this.getString(AppResources.StringIds.title_sound_suc));
                        }
                        else if ("Y".equals(fmParme.getUDF_IS_CHANGECAR())) {
                            fmParme.setUDF_IS_CHANGECAR("");
                            AskYesNoDialog.show(
                                    LRCOffShelvePickForm.this,
                                    LRCOffShelvePickForm.this.getString(AppResources
                                            .StringIds.title_xw), errInfo, new ThrowingRunnable() {
                                        @Override
                                        public void run() {
                                            ExecuteCommand("RFJumpToChangeCarPositon");
                                        }
                                    }, new ThrowingRunnable() {
                                        @Override
                                        public void run() {
                                        }
                                    });
                        }
                        else if ("Y".equals(fmParme.getUDF_IS_SPLIT())) {
                            // Split prompt: Yes jumps to the split command. No sets UDF_IS_ASK to
                            // Y and resends the pick with that answer, with the same effect as
                            // result 1020.
                            fmParme.setUDF_IS_SPLIT("");
                            AskYesNoDialog.show(
                                    LRCOffShelvePickForm.this,
                                    LRCOffShelvePickForm.this.getString(AppResources
                                            .StringIds.title_xw), errInfo, new ThrowingRunnable() {
                                        @Override
                                        public void run() {
                                            ExecuteCommand("RFJumpToLRCPickSplit");
                                        }
                                    },new ThrowingRunnable() {
                                        @Override
                                        public void run() throws Exception {
                                            fmParme.setUDF_IS_ASK("Y");
                                            pickSn();
                                        }
                                    });
                        }
                        else if ("ASK".equals(fmParme.getUDF_IS_ASK_FULL())) {
                            // The ask-full flag is not cleared before the dialog. Yes sets it to Y
                            // and resends the pick; No leaves ASK on the entity.
                            AskYesNoDialog.show(
                                    LRCOffShelvePickForm.this,
                                    LRCOffShelvePickForm.this.getString(AppResources
                                            .StringIds.title_xw), errInfo, new ThrowingRunnable() {
                                        @Override
                                        public void run() throws Exception {
                                            fmParme.setUDF_IS_ASK_FULL("Y");
                                            pickSn();
                                        }
                                    }, new ThrowingRunnable() {
                                        @Override
                                        public void run() {
                                        }
                                    });
                        }
                        else if ("Y".equals(fmParme.getUDF_IS_CHANGECAR())) {
                            fmParme.setUDF_IS_CHANGECAR("");
                            AskYesNoDialog.show(
                                    LRCOffShelvePickForm.this,
                                    LRCOffShelvePickForm.this.getString(AppResources
                                            .StringIds.title_xw), errInfo, new ThrowingRunnable() {
                                        @Override
                                        public void run() {
                                            ExecuteCommand("RFJumpToChangeCarPositon");
                                        }
                                    }, new ThrowingRunnable() {
                                        @Override
                                        public void run() {
                                        }
                                    });
                        }
                    }

                    // Hidden once after whichever success branch ran, including the page-opening
                    // branch.
                    HideProgressBar();
                }else{
                    // A failed pick plays the error sound and keeps the barcode and tray boxes as
                    // they were scanned.
                    showMessage(errInfo, true, 1);
                    EntityTask = task;
                    ReBindData();
                    SoundPlayer.playSound(getString(AppResources
                            .StringIds.title_sound_err));
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String errInfo) {
                showMessage(errInfo, true, 1);
                HideProgressBar();
            }
        });
    }

    /**
     * Closes the document with RFFinish. On success the entity is rebuilt by resetPickParam
     * instead of binding the reply, so only the operation point carries over to the next document.
     */
    private void finishDoc() throws Exception {
        this.showMessage("", false,1);
        if (StringUtil.isEmpty(this.docNoBox.getText().toString())) {
            this.showMessage(this.getString(AppResources.StringIds.title_warnckdh),true,1);
            return;
        }

        this.ShowProgressBar();
        this.AutoViewToEntity();

        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.delivery.LRCOffShelvePickForm", "RFFinish", this.EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String errInfo) {
                if (task.getBoolControllResult()) {
                    showMessage(errInfo, true, 0);
                    EntityTask = task;
                    resetPickParam();
                    SoundPlayer.playSound(LRCOffShelvePickForm.this.getString(AppResources.StringIds.title_sound_suc));
                    HideProgressBar();
                }else{
                    showMessage(errInfo, true, 1);
                    EntityTask = task;
                    ReBindData();
                    SoundPlayer.playSound(getString(AppResources
                            .StringIds.title_sound_err));
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String errInfo) {
                showMessage(errInfo, true, 1);
                HideProgressBar();
            }
        });
    }

    /**
     * 返回上一步：根据当前输入框把光标移回前一个输入框。
     */
    private void focusCurrentBox() {
        // CurrentBox comes from the base activity; when it is null or is the operation point box,
        // nothing moves. Example: with the cursor in snBox, the cursor goes to carNoBox, which
        // becomes editable, and the car selector can be clicked again.
        if (CurrentBox != null) {
            if (AppResources.ViewIds.cwhBox == CurrentBox.getId()) {
                MoveCursor(snBox);
                SetEditable(snBox);
            } else if (AppResources.ViewIds.cztmBox == CurrentBox.getId()) {
                MoveCursor(carNoBox);
                SetEditable(carNoBox);
                selectCarButton.setClickable(true);
            } else if (AppResources.ViewIds.lchBox == CurrentBox.getId()) {
                MoveCursor(docNoBox);
                SetEditable(docNoBox);
                selectDocButton.setClickable(true);
            } else if (AppResources.ViewIds.ckdhBox == CurrentBox.getId()) {
                MoveCursor(operatPointBox);
                SetEditable(operatPointBox);
            }
        }
    }

    /**
     * EntityTask must hold a UDF_OFF_SHELVE_PICK_PARAM. Everything except UDF_OPERAT_POINT is
     * dropped, so the document, car and prompt flags are not carried into the new entity that
     * ReBindData shows.
     */
    private void resetPickParam() {
        UDF_OFF_SHELVE_PICK_PARAM fmParme = (UDF_OFF_SHELVE_PICK_PARAM) EntityTask.getEntity();

        UDF_OFF_SHELVE_PICK_PARAM newFM = new UDF_OFF_SHELVE_PICK_PARAM();
        newFM.setUDF_OPERAT_POINT(fmParme.getUDF_OPERAT_POINT());

        EntityTask.setEntity(newFM);

        ReBindData();

        // The cursor goes back to the document box, not the operation point box, because the
        // operation point is kept; both selectors are enabled again.
        MoveCursor(this.docNoBox);
        this.selectDocButton.setClickable(true);
        this.selectCarButton.setClickable(true);
    }
}

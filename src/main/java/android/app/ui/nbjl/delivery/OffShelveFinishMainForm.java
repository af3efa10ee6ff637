/*
 * Runs a handheld screen for taking a scanned delivery document off the shelves. Each server
 * action copies the views into the shared EntityTask entity with AutoViewToEntity, then sends a
 * named command (ScanDoc, RFOffShelve, RFFinish or RFDistribute) through ClientInvoker. The task
 * that comes back replaces EntityTask and is rebound, and every action first requires a non-empty
 * document box. ScanDoc reloads the three dropdowns for the document, while RFOffShelve may open a
 * follow-up screen that the server names. The activity also acts as a printer callback: it
 * connects a CPCL Bluetooth printer picked from a device list, keeps the connection in SharedData
 * and shows its state in a label.
 */
package android.app.ui.nbjl.delivery;

import android.app.Activity;
import android.app.Dialog;
import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.delivery.UDF_OFF_SHELVE_MAIN_PARAM;
import android.app.ui.AppResources;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.SharedData;
import android.app.ui.bluetoothchat.BluetoothDeviceList;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.framework.activity.BaseActivity;
import android.framework.callback.ThrowingRunnable;
import android.framework.entity.EmptySentinel;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.util.StringUtil;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.printer.connection.BluetoothConnection;
import com.printer.connection.PrinterConnection;
import com.printer.common.ConnectionType;
import com.printer.common.PrintLanguage;
import com.printer.common.PrinterCallback;
import com.printer.config.ConnectionConfig;

import cpcl.PrinterHelper;

import java.util.HashMap;

/**
* @ClassName OffShelveFinishMainForm
* @PackagePath android.app.ui.nbjl.delivery
*/
@SuppressWarnings("unchecked")
public class OffShelveFinishMainForm extends BaseActivity implements PrinterCallback {

    // ------------------------- 全局变量声明 ----------------------
    EditText scanDocBox;
    Button selectDocButton;
    Spinner targetLocationSpinner;
    ImageButton targetLocationButton;
    Spinner areaSpinner ;
    ImageButton areaButton ;
    EditText itemBox ;
    Button selectItemButton ;
    Button clearItemButton ;
    Spinner warehouseTypeSpinner ;
    ImageButton warehouseTypeButton ;
    TextView messageView;
    Button submitButton ;
    Button finishButton ;
    Button distributeButton ;
    Button clearButton ;
    /**
     * Label for the printer connection state. The printer callbacks, OnCreateCompleted and result
     * code 3030 in onActivityResult write to it.
     */
    TextView connectionStateView;
    /**
     * Built lazily by showDialog and set back to null by dismissDialog, so each showDialog after a
     * dismiss creates a new dialog. Only the automatic off-shelve path uses it; the other actions
     * use the base class's ShowProgressBar and HideProgressBar.
     */
    Dialog progressDialog;

    // ------------------------- 全局函数 --------------------------
    private void showMessage(String message, Boolean isVisiable, int event) {
        // When visible, an event above zero paints the text red as an error, and zero or below
        // uses the fixed success color. For example, showMessage(result, true, 0) after a
        // successful call shows the result in the success color.
        if (isVisiable) {
            this.messageView.setVisibility(View.VISIBLE);
            this.messageView.setText(message);
            if (event>0){
                this.messageView.setTextColor(Color.RED);
            }else{
                this.messageView.setTextColor(0xff00688B);
            }
        } else {
            // Hiding also blanks the text, so an old message cannot reappear the next time the
            // view is made visible.
            this.messageView.setVisibility(View.INVISIBLE);
            this.messageView.setText("");
        }
    }

    /**
     * Sends ScanDoc for the number in scanDocBox. On success the returned entity's document number
     * drives three dropdown queries, and the target-location controls are unlocked only while the
     * document status is Create. On failure the box is cleared.
     */
    private void scanDocument() throws Exception {

        // 清空消息提示
        showMessage("", false, 1);

        // 当前任务扫描的单据数据是否合法
        if (StringUtil.isEmpty(this.scanDocBox.getText().toString())) {
            // With an empty box the warning is shown in red, no progress indicator appears and
            // nothing is sent to the server.
            showMessage(getString(AppResources.StringIds.title_warnczdh), true, 1);
        } else {

            // 调用服务前，显示加载图标
            ShowProgressBar();

            // 实体数据赋值
            AutoViewToEntity();

            // 后台调用服务器方法
            ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.delivery.OffShelveFinishMainForm", "ScanDoc", this.EntityTask, new ClientCallback() {
                // Called when the server answers. The task passed in carries the success flag, the
                // entity the server returned and any follow-up screen data.
                @Override
                public void onTaskResult(Task task, String result) {

                    // 服务运行结果为成功
                    if (task.getBoolControllResult()) {

                        //服务执行成功，打印返回信息
                        showMessage(result, true, 0);
                        // EntityTask is replaced before its entity is read, so the dropdown
                        // queries below use the document number as the server returned it, not as
                        // it was typed.
                        EntityTask = task;

                        // 解析出返回的实体数据
                        UDF_OFF_SHELVE_MAIN_PARAM form = (UDF_OFF_SHELVE_MAIN_PARAM) EntityTask.getEntity();

                        // 将返回的目标库位加载到目标库位Spinner
                        Controller.bindSpinnerQuery(targetLocationSpinner, "DDL_SELECT_DELIVERY_GOAL", "TSD_NA", "TSD_VAL", form.getUDF_DELIVERY_DOC(),true, EmptySentinel.getInstance());

                        // 将返回的出货区域加载到出货区域Spinner
                        Controller.bindSpinnerQuery(areaSpinner, "DDL_SELECT_DISTRIBUTE_CAN_UP_SHELVE_AREA", "TSD_NA", "TSD_VAL", form.getUDF_DELIVERY_DOC(),true, EmptySentinel.getInstance());

                        // 将返回的仓库类型加载到仓库类型Spinner
                        HashMap<String, String> params = new HashMap<>();
                        // The warehouse-type query takes its document number through a parameter
                        // map under QRY_DOC, while the other two dropdowns take it as a direct
                        // argument.
                        params.put("QRY_DOC",form.getUDF_DELIVERY_DOC());
                        Controller.bindSpinnerQuery(warehouseTypeSpinner, "DDL_SELECT_DISTRIBUTE_CAN_UP_SHELVE_WAREHOUSE_TYPE", "TSD_NA", "TSD_VAL", params,true, EmptySentinel.getInstance());

                        ReBindData();

                        //根据当前单据状态确定目标库位Spinner是否可用
                        if ("Create".equals(form.getUDF_DELIVERY_STATUS())){
                            // Target location stays editable only while the status equals Create.
                            // Any other status, including null, disables the spinner, stops its
                            // clicks and disables the icon button that opens it.
                            targetLocationSpinner.setClickable(true);
                            targetLocationSpinner.setEnabled(true);
                            targetLocationButton.setEnabled(true);
                        }else{
                            targetLocationSpinner.setClickable(false);
                            targetLocationSpinner.setEnabled(false);
                            targetLocationButton.setEnabled(false);
                        }

                    } else {
                        //服务执行失败，打印返回信息
                        showMessage(result, true, 1);
                        // On failure the returned task still replaces EntityTask, so the entity
                        // the server sent back overrides what was on the screen.
                        EntityTask = task;
                        ReBindData();
                        // Clearing the box means the rejected number is not sent again by the next
                        // action, because every action checks this box first.
                        scanDocBox.setText("");
                        HideProgressBar();
                    }
                }

                // A transport error leaves EntityTask untouched. Only the red message is shown and
                // the progress bar is hidden.
                @Override
                public void onError(String result) {

                    //打印返回信息
                    showMessage(result, true, 1);
                    HideProgressBar();
                }
            });
        }
    }

    /**
     * Sends RFOffShelve for the current document. If the server names a next view, it builds a
     * child task for that screen and opens it after storing the current task.
     */
    private void submitOffShelve() throws Exception {

        // 清空消息提示
        showMessage("", false, 1);

        // 当前任务扫描的单据数据是否合法
        if (StringUtil.isEmpty(this.scanDocBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnczdh), true, 1);
        } else {

            // 调用服务前，显示加载图标
            ShowProgressBar();

            // 实体数据赋值
            AutoViewToEntity();

            // 后台调用服务器方法
            ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.delivery.OffShelveFinishMainForm", "RFOffShelve", this.EntityTask, new ClientCallback() {
                @Override
                public void onTaskResult(Task task, String result) {

                    // 服务运行结果为成功
                    if (task.getBoolControllResult()) {

                        //服务执行成功，打印返回信息
                        showMessage(result, true, 0);
                        EntityTask = task;
                        ReBindData();

                        // 判断是否有下一个任务，有的话进入相应的UI界面
                        if (null != task.getNextView() && 0 < task.getNextView().length()) {

                            // nextTask is the task for the follow-up screen. nptask is its parent
                            // and records this screen's command, own command and tag, so the new
                            // screen knows where it was opened from.
                            Task nextTask = new Task();
                            Task nptask = new Task();

                            // The follow-up's own command, argument, description and certification
                            // id come from the task that just returned.
                            nextTask.setOwnCommandName(task.getCommandName());
                            nextTask.setOwnCommandArgument(task.getCommandArgument());
                            nextTask.setOwnDesc(task.getCmdDesc());
                            nextTask.setCertificationId(task.getCertificationId());

                            nptask.setCommandName(task.getCommandName());
                            nptask.setCommandArgument(task.getCommandArgument());

                            nptask.setOwnCommandName(task.getOwnCommandName());
                            nptask.setOwnCommandArgument(task.getOwnCommandArgument());

                            nptask.setTag(task.getTag());

                            nextTask.setParentTask(nptask);
                            nextTask.setPageID(task.getNextView());
                            // The new screen's entity is the object the server returned for it,
                            // not this screen's entity.
                            nextTask.setEntity(task.getNextObject());

                            // The next-view data is blanked before the task is stored. The task
                            // this screen keeps no longer asks for the follow-up screen, although
                            // nextTask already holds copies of those values.
                            task.setNextView("");
                            task.setNextObject(null);

                            setEntityTask(task);

                            // If opening the follow-up screen throws, the exception is caught here
                            // and the progress bar below is still hidden.
                            try {
                                OpenNewActivity(nextTask);
                            } catch (Exception e) {

                            }
                        }

                        HideProgressBar();
                    } else {

                        //服务执行失败，打印返回信息
                        showMessage(result, true, 1);
                        EntityTask = task;
                        ReBindData();

                        HideProgressBar();
                    }
                }

                @Override
                public void onError(String result) {

                    //打印返回信息
                    showMessage(result, true, 1);
                    HideProgressBar();
                }
            });
        }
    }

    /**
     * Sends RFFinish for the current document. Unlike submit, it plays the success or error sound
     * depending on the server's result flag. A transport error only shows the message, with no
     * sound.
     */
    private void finishOffShelve() throws Exception {

        // 清空消息提示
        showMessage("", false, 1);

        // 当前任务扫描的单据数据是否合法
        if (StringUtil.isEmpty(this.scanDocBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnczdh), true, 1);
        } else {

            // 调用服务前，显示加载图标
            ShowProgressBar();

            // 实体数据赋值
            AutoViewToEntity();

            // 后台调用服务器方法
            ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.delivery.OffShelveFinishMainForm", "RFFinish", this.EntityTask, new ClientCallback() {
                @Override
                public void onTaskResult(Task task, String result) {

                    // 服务运行结果为成功
                    if (task.getBoolControllResult()) {

                        //服务执行成功，打印返回信息
                        showMessage(result, true, 0);
                        // Both outcomes replace EntityTask and rebind, so the screen always shows
                        // the entity the server returned.
                        EntityTask = task;
                        ReBindData();

                        //提示音
                        SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));

                        HideProgressBar();
                    } else {

                        //服务执行失败，打印返回信息
                        showMessage(result, true, 1);
                        EntityTask = task;
                        ReBindData();

                        //提示音
                        SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));

                        HideProgressBar();
                    }
                }

                @Override
                public void onError(String result) {

                    //打印返回信息
                    showMessage(result, true, 1);
                    HideProgressBar();
                }
            });
        }
    }

    /**
     * Sends RFDistribute. It follows the same flow as finishOffShelve, including the success and
     * error sounds, and differs only in the command name.
     */
    private void distributeOffShelve() throws Exception {

        // 清空消息提示
        showMessage("", false, 1);

        // 当前任务扫描的单据数据是否合法
        if (StringUtil.isEmpty(this.scanDocBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnczdh), true, 1);
        } else {

            // 调用服务前，显示加载图标
            ShowProgressBar();

            // 实体数据赋值
            AutoViewToEntity();

            // 后台调用服务器方法
            ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.delivery.OffShelveFinishMainForm", "RFDistribute", this.EntityTask, new ClientCallback() {
                @Override
                public void onTaskResult(Task task, String result) {

                    // 服务运行结果为成功
                    if (task.getBoolControllResult()) {

                        //服务执行成功，打印返回信息
                        showMessage(result, true, 0);
                        // The returned task becomes the current task in both branches before the
                        // views are rebound.
                        EntityTask = task;
                        ReBindData();

                        //提示音
                        SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));

                        HideProgressBar();
                    } else {

                        //服务执行失败，打印返回信息
                        showMessage(result, true, 1);
                        EntityTask = task;
                        ReBindData();

                        //提示音
                        SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));

                        HideProgressBar();
                    }
                }

                @Override
                public void onError(String result) {

                    //打印返回信息
                    showMessage(result, true, 1);
                    HideProgressBar();
                }
            });
        }
    }

    /**
     * Sends the same RFOffShelve command as submitOffShelve and follows the same path to a
     * follow-up screen. It differs only in using this activity's own progressDialog through
     * showDialog and dismissDialog. OnCreateCompleted calls it right after the screen is created.
     */
    private void autoOffShelve() throws Exception {

        // 清空消息提示
        showMessage("", false, 1);

        // 当前任务扫描的单据数据是否合法
        if (StringUtil.isEmpty(this.scanDocBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnczdh), true, 1);
        } else {

            // 调用服务前，显示加载图标
            showDialog();

            // 实体数据赋值
            AutoViewToEntity();

            // 后台调用服务器方法
            ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.delivery.OffShelveFinishMainForm", "RFOffShelve", this.EntityTask, new ClientCallback() {
                @Override
                public void onTaskResult(Task task, String result) {

                    // 服务运行结果为成功
                    if (task.getBoolControllResult()) {

                        //服务执行成功，打印返回信息
                        showMessage(result, true, 0);
                        // As in submit, the returned task replaces EntityTask before the follow-up
                        // screen is considered.
                        EntityTask = task;
                        ReBindData();

                        // 判断是否有下一个任务，有的话进入相应的UI界面
                        if (null != task.getNextView() && 0 < task.getNextView().length()) {

                            Task nextTask = new Task();
                            Task nptask = new Task();

                            nextTask.setOwnCommandName(task.getCommandName());
                            nextTask.setOwnCommandArgument(task.getCommandArgument());
                            nextTask.setOwnDesc(task.getCmdDesc());
                            nextTask.setCertificationId(task.getCertificationId());

                            nptask.setCommandName(task.getCommandName());
                            nptask.setCommandArgument(task.getCommandArgument());

                            nptask.setOwnCommandName(task.getOwnCommandName());
                            nptask.setOwnCommandArgument(task.getOwnCommandArgument());

                            nptask.setTag(task.getTag());

                            nextTask.setParentTask(nptask);
                            nextTask.setPageID(task.getNextView());
                            nextTask.setEntity(task.getNextObject());

                            // The follow-up data is cleared from the stored task after being
                            // copied into nextTask, the same as in submitOffShelve.
                            task.setNextView("");
                            task.setNextObject(null);

                            setEntityTask(task);

                            try {
                                OpenNewActivity(nextTask);
                            } catch (Exception e) {

                            }
                        }

                        // The dialog is dismissed even after a follow-up screen opens.
                        // dismissDialog sets the field to null, so a later auto run creates a new
                        // dialog.
                        dismissDialog();
                    } else {

                        //服务执行失败，打印返回信息
                        showMessage(result, true, 1);
                        EntityTask = task;
                        ReBindData();

                        dismissDialog();
                    }
                }

                @Override
                public void onError(String result) {

                    //打印返回信息
                    showMessage(result, true, 1);
                    dismissDialog();
                }
            });
        }
    }

    /**
     * Replaces the entity with a new empty one, rebinds the views and puts the cursor back in the
     * document box.
     */
    private void resetForm(){
        UDF_OFF_SHELVE_MAIN_PARAM entity = new UDF_OFF_SHELVE_MAIN_PARAM();
        EntityTask.setEntity(entity);
        ReBindData();

        MoveCursor(scanDocBox);

        // Each spinner is rebound to a single blank entry, the same starting state InitView gives
        // it, so values from the last document disappear.
        Controller.bindSpinnerArray(targetLocationSpinner, new String[]{""}, new String[]{""});
        Controller.bindSpinnerArray(areaSpinner, new String[]{""}, new String[]{""});
        Controller.bindSpinnerArray(warehouseTypeSpinner, new String[]{""}, new String[]{""});

        // Re-enables target location, which a scan of a document whose status was not Create may
        // have locked.
        targetLocationSpinner.setClickable(true);
        targetLocationSpinner.setEnabled(true);
        targetLocationButton.setEnabled(true);
    }

    // ------------------------- 重写父类函数 ----------------------
    /**
     * 执行后台处理程序执行方式
     */
    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    /**
     * 加载前方法
     * @param task
     * @return
     */
    @Override
    protected boolean BeforeExecCommand(Task task){
        // Always returns true, so this screen rejects no task before a command runs.
        return true;
    }

    /**
     * 配置Activity
     */
    @Override
    protected void ConfigActivity() {

        // 设置当前UI的屏幕方向
        OrientationHelper.applyOrientation(this);

        // 设置显示布局
        setContentView(AppResources.LayoutIds.activity_offshelvefinishmainform_nbjl);
    }

    /**
     * 绑定数据事件处理
     * @throws FrameworkException
     */
    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
    }

    /**
     * 用户自定义控件触发事件
     */
    @Override
    protected void InitEvent() {
        super.InitEvent();

        //点击图标按钮触发目标库位下拉菜单
        targetLocationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each icon button only opens its spinner's dropdown list. The selection itself
                // still goes through the spinner.
                targetLocationSpinner.performClick();
            }
        });

        //点击图标按钮触发出货区域下拉菜单
        areaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                areaSpinner.performClick();
            }
        });

        //点击图标按钮触发仓库类型下拉菜单
        warehouseTypeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                warehouseTypeSpinner.performClick();
            }
        });

        // Selecting an area clears the chosen item: its id in the entity and the text in itemBox.
        // Android can also report a selection when the list is first shown or refilled, which
        // clears the item as well.
        areaSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Any exception from the entity cast or the setter is caught, leaving the item as
                // it was.
                try {
                    UDF_OFF_SHELVE_MAIN_PARAM param = (UDF_OFF_SHELVE_MAIN_PARAM) EntityTask.getEntity();
                    param.setUDF_POINT_ITEM_DID("");
                    itemBox.setText("");
                }catch (Exception e){

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // 回车触发事件 - 扫描单据
        RegisterTextBoxScanEnd(this.scanDocBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                // Pressing enter or finishing a scan in the document box runs the ScanDoc request.
                scanDocument();
            }
        });

        // 按钮触发事件 - 选择单据
        RegisterButtonEvent(selectDocButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // The chosen document comes back through onActivityResult under result code 1002,
                // which puts it into the box and scans it.
                ExecuteCommand("RFSelectDoc");
            }
        });

        // 按钮触发事件 - 选择物料
        RegisterButtonEvent(selectItemButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // The chosen item comes back under result code 1017, which fills both the item id
                // in the entity and the read-only item box.
                ExecuteCommand("RFSelectItem");
            }
        });

        // 按钮触发事件 - 清空物料
        RegisterButtonEvent(clearItemButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // Clears the item the same way as an area change, but without a try block, so any
                // exception goes to the handler registered by RegisterButtonEvent.
                UDF_OFF_SHELVE_MAIN_PARAM param = (UDF_OFF_SHELVE_MAIN_PARAM) EntityTask.getEntity();
                param.setUDF_POINT_ITEM_DID("");
                itemBox.setText("");
            }
        });

        // 按钮触发事件 - 清空
        RegisterButtonEvent(clearButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // Hides the message before resetting, so no old result stays on screen above the
                // empty form.
                showMessage("", false, 1);
                resetForm();
            }
        });

        // 按钮触发事件 - 下架处理
        RegisterButtonEvent(submitButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                // The off-shelve, finish and distribute buttons each run their request with
                // whatever the views hold at the moment of the click.
                submitOffShelve();
            }
        });

        // 按钮触发事件 - 完成处理
        RegisterButtonEvent(finishButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                finishOffShelve();
            }
        });

        // 按钮触发事件 - 分配处理
        RegisterButtonEvent(distributeButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                distributeOffShelve();
            }
        });


    }

    /**
     * 用户自定义控件声明
     */
    @Override
    protected void InitView() {
        // Each spinner is bound to a single blank entry right after it is looked up. Spinners then
        // have items before the first scan, and resetForm returns them to the same state.
        super.InitView();

        scanDocBox = (EditText) findViewById(AppResources.ViewIds.czdhBox);
        selectDocButton = (Button) findViewById(AppResources.ViewIds.xzBtn);
        targetLocationSpinner = (Spinner) findViewById(AppResources.ViewIds.mbkwspinner);
        Controller.bindSpinnerArray(this.targetLocationSpinner, new String[]{""},new String[]{""});
        targetLocationButton = (ImageButton) findViewById(AppResources.ViewIds.mbkwspinnerbtn);
        areaSpinner = (Spinner) findViewById(AppResources.ViewIds.czkqspinner);
        Controller.bindSpinnerArray(this.areaSpinner, new String[]{""},new String[]{""});
        areaButton = (ImageButton) findViewById(AppResources.ViewIds.czkqspinnerbtn);
        itemBox = (EditText) findViewById(AppResources.ViewIds.czwlBox);
        selectItemButton = (Button) findViewById(AppResources.ViewIds.xzwlBtn);
        clearItemButton = (Button) findViewById(AppResources.ViewIds.wlqkBtn);
        warehouseTypeSpinner = (Spinner) findViewById(AppResources.ViewIds.cklbspinner);
        Controller.bindSpinnerArray(this.warehouseTypeSpinner, new String[]{""},new String[]{""});
        warehouseTypeButton = (ImageButton) findViewById(AppResources.ViewIds.cklbspinnerbtn);
        messageView = (TextView) findViewById(AppResources.ViewIds.msgBox);
        submitButton = (Button) findViewById(AppResources.ViewIds.xjBtn);
        finishButton = (Button) findViewById(AppResources.ViewIds.wcBtn);
        distributeButton = (Button) findViewById(AppResources.ViewIds.fpBtn);
        clearButton = (Button) findViewById(AppResources.ViewIds.clearBtn);
        // Label updated by the printer callbacks. It must be found here because OnCreateCompleted
        // writes to it.
        connectionStateView= (TextView) findViewById(AppResources.ViewIds.tv_connState);
    }

    /**
     * 窗口启动完成初始化
     */
    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();

        if (EntityTask.getOwnCommandName().equals("OffShelveFinishMainForm_PHASE_THREE")){
        }

        try {
            // A printer connected on another screen is kept in SharedData, so this screen shows it
            // as connected at start. An exception while checking is ignored.
            if (SharedData.getListener()!=null && SharedData.getListener().isConnected()){
                connectionStateView.setText(AppResources.StringIds.conned);
            }
        }catch (Exception e){

        }

        // The item box is read-only because an item is set only by the item-picker result or
        // cleared by the buttons, which keep the entity's item id in step with the text.
        SetReadOnly(this.itemBox);
        MoveCursor(this.scanDocBox);

        // 非手工分配时自动执行下架
        if ("UDF_WO_OPERATIONEditAutoOut".equals(EntityTask.getParentTask().getOwnCommandName())){
            // This auto run applies only when the parent task's own command is
            // UDF_WO_OPERATIONEditAutoOut and the entity says distribution is not manual.
            UDF_OFF_SHELVE_MAIN_PARAM form = ((UDF_OFF_SHELVE_MAIN_PARAM) EntityTask.getEntity());
            if (!form.getUDF_IS_HAND_DISTRIBUTE()){
                try {
                    // If the automatic off-shelve throws before sending, the exception is caught
                    // and the screen stays open for manual use.
                    autoOffShelve();
                }catch (Exception e){

                }
            }
        }

    }

    /**
     * Creates the dialog only when none exists. If Controller.createProgressDialog returns null,
     * nothing is shown and dismissDialog later does nothing.
     */
    public void showDialog(){

        //如果进度框为空，则初始化进度框
        if(progressDialog==null){
            progressDialog = Controller.createBaffleDialog();
        }

        //显示进度框
        if(progressDialog!=null){
            progressDialog.show();
        }
    }

    /**
     * The field is set to null even when no dialog existed, so the next showDialog always starts
     * from a new dialog.
     */
    public void dismissDialog(){
        //关闭进度框
        if(progressDialog!=null){
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    public void openBluetoothDeviceList(){
        // Opens the Bluetooth device list with request code 1. onActivityResult switches on the
        // result code, so the device list's result is handled under RESULT_OK.
        Intent intent = new Intent(this, BluetoothDeviceList.class);
        startActivityForResult(intent, 1);
    }

    @Override
    public void finish(){

        try {
            // Closes the printer port before the activity finishes. An exception from the close is
            // caught, so it never stops super.finish from running.
            PrinterHelper.portClose();
        }catch (Exception e){

        }

        super.finish();
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The switch is on the result code, not the request code, so each child screen is
        // recognised by the result code it returns.
        switch (resultCode) {
            // Refreshes the connection label from the shared listener. The label is blanked when
            // there is no listener or it is disconnected.
            case 3030:
                try {
                    if(SharedData.getListener()!=null){
                        if(SharedData.getListener().isConnected()){
                            connectionStateView.setText(AppResources.StringIds.conned);
                        } else {
                            connectionStateView.setText("");
                        }
                    }else{
                        connectionStateView.setText("");
                    }
                }catch (Exception ex){

                }
                break;

            case Activity.RESULT_OK:
                // Any existing shared connection is disconnected and cleared first, so only one
                // printer connection is held in SharedData.
                if ( SharedData.getListener() != null ) {
                    SharedData.getListener().disconnect();
                    SharedData.setListener(null);
                }
                // The device list returns the chosen device's MAC address under the extra
                // "address". It is used both for the connection and for the pairing lookup below.
                String address = data.getStringExtra("address");
                ConnectionConfig config = new ConnectionConfig.Builder()
                        .withContext(this)
                        .withType(ConnectionType.BLUETOOTH)
                        .withMac(address)
                        .withLanguage(PrintLanguage.CPCL)
                        .withCallback( this)
                        .build();
                PrinterConnection connection = new BluetoothConnection( config );
                // connect is called before the connection is stored, and isConnected is read right
                // after. Pairing is attempted only if the connection already reports connected at
                // that point.
                connection.connect();
                SharedData.setListener(connection);

                if(SharedData.getListener()!=null&&SharedData.getListener().isConnected()){
                    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                    BluetoothDevice device = adapter .getRemoteDevice(address);
                    try {
                        //未配对时开始配对
                        if(!(adapter.getBondedDevices().size() > 0 && adapter.getBondedDevices().contains(device))){
                            BluetoothDevice.class.getMethod("createBond").invoke(device);
                        }
                    } catch (Exception ex) {

                    }
                }
                break;

            case 1002:
                //选择单据带回
                if(!"".equals(data.getStringExtra("return_entity").toString())) {

                    this.scanDocBox.setText(data.getStringExtra("return_entity").toString());
                    MoveCursor(this.scanDocBox);
                    try {
                        scanDocument();
                    }catch (Exception e){

                    }
                }

                break;

            case 1017:
                //物料带回
                if(!"".equals(data.getStringExtra("return_entity").toString())) {
                    UDF_OFF_SHELVE_MAIN_PARAM param = (UDF_OFF_SHELVE_MAIN_PARAM) EntityTask.getEntity();
                    // The extra return_entity0 goes into the entity as the item id, while
                    // return_entity is the text shown in the read-only item box.
                    param.setUDF_POINT_ITEM_DID(data.getStringExtra("return_entity0").toString());
                    this.itemBox.setText(data.getStringExtra("return_entity").toString());
                }

                break;
        }
    }

    @Override
    public void onCheckCommand() {
        // Shown while the printer connection checks a command. The printer callbacks write only
        // status text to the label.
        connectionStateView.setText(getString(AppResources.StringIds.checking));
    }

    /**
     * Process data received from printer
     * @param data
     */
    @Override
    public void onReceive(byte[] data){

    }

    /**
     * Tells the user when it's connecting with a device.
     */
    @Override
    public void onConnecting(){
        // Shows the connecting text on the label while the printer connection is being set up.
        connectionStateView.setText(getString(AppResources.StringIds.conning));
    }

    /**
     * Tells the user once the connection was successful.
     * @param config configuration bound to the connection.
     */
    @Override
    public void onSuccess(ConnectionConfig config){
        // A successful connection sets the same text that result code 3030 and OnCreateCompleted
        // show for a connected printer.
        connectionStateView.setText(getString(AppResources.StringIds.conned));
    }

    /**
     * Tells the user when the connection could not be established.
     */
    @Override
    public void onFailure(){
        // Shows the connection-failure text in the label. The listener stays in SharedData, so a
        // later isConnected check decides the state.
        connectionStateView.setText(getString(AppResources.StringIds.conn_fail));
    }

    /**
     * Tells the user when the connection has been disconnected.
     */
    @Override
    public void onDisconnect(){
        // A disconnect is reported only with a short toast. The label keeps its last text until
        // another callback or result code 3030 updates it.
        Toast.makeText(this,getString(AppResources.StringIds.disconnect),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 300 is handled here. Other permission results go no further than the
        // base class.
        if ( requestCode == 300 ) {
            boolean allPermissionsGranted = grantResults.length > 0;
            for (int i = 0; i < permissions.length; i++ )
            {
                // Every permission must be granted for the result to stay true. An empty result
                // array, as from a cancelled request, leaves it false and the list closed.
                allPermissionsGranted &= ( grantResults[i] == PackageManager.PERMISSION_GRANTED );
            }

            if ( allPermissionsGranted ) {
                openBluetoothDeviceList();
            }
        }
    }

}

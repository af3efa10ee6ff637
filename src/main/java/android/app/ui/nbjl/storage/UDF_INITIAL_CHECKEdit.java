/*
 * Drives a stocktake screen that is filled in three steps: scan a location, scan a barcode, then
 * confirm a quantity. Each step first checks that a warehouse and an owner are selected and that
 * its own input is present, then sends one shared EntityTask to the server as a LocationCodeScan,
 * SnScan or QtyScan command. Each reply replaces EntityTask, rebinds the screen, and moves the
 * cursor to the next field. All three steps share the EntityTask, which holds a T_S_STOCKTAKE
 * entity, and the status line shown through showMessage.
 */
package android.app.ui.nbjl.storage;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.nbjl.storage.T_S_STOCKTAKE;
import android.app.ui.AppResources;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
import android.framework.adapter.SpinnerDataAdapter;
import android.framework.session.GlobalStore;
import android.framework.entity.EmptySentinel;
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.HashMap;

public class UDF_INITIAL_CHECKEdit extends BaseActivity {

    //region Token 4: 控件声明

    /***
     * 回退按钮
     */
    Button fhsybBtn;
    /***
     * 清除按钮
     */
    Button clearBtn;
    /***
     * 下拉框-仓库
     */
    Spinner ckspinner;
    /***
     * 按钮-仓库
     */
    ImageButton ckspinnerbtn;
    /***
     * 勾选时确认数量后按当前库位重新扫描
     */
    CheckBox lockLocationCheckBox;
    /***
     * 下拉框-货主
     */
    Spinner hzspinner;
    /***
     * 按钮-展开货主下拉框
     */
    ImageButton hzspinnerbtn;
    /***
     * 录入库位
     */
    EditText kwBox;
    /***
     * 扫描条码
     */
    EditText cztmBox;
    /***
     * 确定数量
     */
    EditText czslBox;
    /***
     * 确认提交Button
     */
    Button qrBtn;
    /***
     * 动态提示移动设备端明细提示信息
     */
    LinearLayout DynamicPanel;
    /***
     * 状态栏、提示信息
     */
    TextView msgBox;

    //endregion

    //region Token 9: 命令事件与方法

    /***
     * 确认数量后提交盘点
     */
    private void scanQty() throws Exception {
        // Hides any earlier message, so a leftover warning cannot be mistaken for the result of
        // this submission.
        showMessage("", false, 1);

        SpinnerDataAdapter ckdata = (SpinnerDataAdapter) ckspinner.getAdapter();
        if (ckdata == null || "".equals(ckdata.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnck), true, 1); //仓库为空
            return;
        }
        SpinnerDataAdapter hzdata = (SpinnerDataAdapter) hzspinner.getAdapter();
        if (hzdata == null || "".equals(hzdata.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnhz), true, 1); //货主为空
            return;
        }
        // The quantity must parse and be greater than zero, so 0.5 passes while 0 and -1 are
        // rejected before anything is sent.
        if (StringUtil.isEmpty(czslBox.getText().toString()) || (new BigDecimal(czslBox.getText().toString()).compareTo(new BigDecimal(0)) <= 0)) {
            showMessage(getString(AppResources.StringIds.title_warnczsl), true, 1); //请录入数量或数量不能为0
            return;
        }

        ShowProgressBar();
        // Runs right before the command because the same EntityTask object is what
        // executeCommandWithTask sends.
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.storage.UDF_INITIAL_CHECKEdit", "QtyScan", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String xmlMsg) {
                // On success the returned task becomes the new EntityTask, so later scans build on
                // the server's updated entity.
                if (task.getBoolControllResult()) {
                    showMessage(xmlMsg, true, 0);
                    EntityTask = task;
                    ReBindData();
                    // The entity is read here, before any location rescan, so the finish check
                    // further down uses the QtyScan result even if scanLocation later replaces
                    // EntityTask.
                    T_S_STOCKTAKE entity = (T_S_STOCKTAKE) EntityTask.getEntity();
                    //清空条码，数量置0
                    UDF_INITIAL_CHECKEdit.this.cztmBox.setText("");
                    // The quantity box is set to "0" rather than left empty, and the confirm
                    // button is disabled, so a new barcode scan is needed before the next
                    // submission.
                    UDF_INITIAL_CHECKEdit.this.czslBox.setText("0");
                    //确认按钮不可用
                    qrBtn.setEnabled(false);
                    // The location is rescanned only when the checkbox is ticked and the location
                    // box still has text; otherwise the cursor goes back to the location box for a
                    // new one.
                    if (lockLocationCheckBox.isChecked() && !StringUtil.isEmpty(kwBox.getText().toString())) {
                        //按当前库位重新扫描
                        try {
                            // scanLocation repeats the warehouse and owner checks and shows its
                            // own progress bar, and any exception it throws is dropped here.
                            scanLocation();
                        } catch (Exception e) {
                            // 重新扫描库位失败时忽略
                        }
                    } else {
                        MoveCursor(UDF_INITIAL_CHECKEdit.this.kwBox);
                    }

                    // The success sound plays only when the server marks the entity finished with
                    // "Y"; an ordinary successful count makes no sound.
                    if ("Y".equals(entity.getUDF_FINISH()))  //判断单据盘点完毕
                    {
                        SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                    }
                    HideProgressBar();
                } else {
                    // A rejected submission still rebinds from the returned task, so the screen
                    // shows the server's entity alongside the red message and the error sound.
                    showMessage(xmlMsg, true, 1);
                    EntityTask = task;
                    ReBindData();
                    SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String errorMsg) {
                // A transport-level error leaves EntityTask untouched and plays no sound.
                showMessage(errorMsg, true, 1);
                HideProgressBar();
            }
        });
    }

    /***
     * 当扫描器读码后的事件后自动触发
     */
    private void scanSn() throws Exception {
        showMessage("", false, 1);

        SpinnerDataAdapter ckdata = (SpinnerDataAdapter) ckspinner.getAdapter();
        if (ckdata == null || "".equals(ckdata.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnck), true, 1); //仓库为空
            return;
        }
        SpinnerDataAdapter hzdata = (SpinnerDataAdapter) hzspinner.getAdapter();
        if (hzdata == null || "".equals(hzdata.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnhz), true, 1); //货主为空
            return;
        }
        // Only the barcode is checked here, not the location box, so a barcode can be sent with
        // whatever location the entity already holds.
        if (StringUtil.isEmpty(cztmBox.getText().toString())) { //如果条码为空时
            showMessage(getString(AppResources.StringIds.title_warncztm), true, 1); //请录入或扫描条码
            return;
        }

        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.storage.UDF_INITIAL_CHECKEdit", "SnScan", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String xmlMsg) {
                if (task.getBoolControllResult()) {
                    showMessage(xmlMsg, true, 0);
                    EntityTask = task;
                    ReBindData();

                    T_S_STOCKTAKE entity = (T_S_STOCKTAKE) EntityTask.getEntity();
                    //获取下一个焦点
                    if ("QTY".equals(entity.getUDF_FOCUS())) {
                        MoveCursor(UDF_INITIAL_CHECKEdit.this.czslBox); //移动到数量框
                        // Enabling qrBtn here is the only way the confirm button becomes usable
                        // after a scan.
                        qrBtn.setEnabled(true);
                    } else if ("LOATION".equals(entity.getUDF_FOCUS())) {
                        //清空输入，回到库位
                        kwBox.setText("");
                        cztmBox.setText("");
                        czslBox.setText("0");
                        MoveCursor(kwBox);
                    } else {
                        MoveCursor(UDF_INITIAL_CHECKEdit.this.czslBox); //移动到数量框
                        qrBtn.setEnabled(true);
                    }

                    ((T_S_STOCKTAKE) EntityTask.getEntity()).setUDF_FOCUS(null);

                    // The local entity variable points to the same object as EntityTask's entity,
                    // so clearing UDF_FOCUS does not affect this UDF_FINISH check.
                    if ("Y".equals(entity.getUDF_FINISH()))  //判断单据盘点完毕
                    {
                        SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                    }

                    HideProgressBar();
                } else {
                    showMessage(xmlMsg, true, 1);
                    EntityTask = task;
                    ReBindData();
                    SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String errorMsg) {
                showMessage(errorMsg, true, 1);
                HideProgressBar();
            }
        });
    }

    /***
     * 当扫描器读码后的事件后自动触发
     */
    private void scanLocation() throws Exception {
        showMessage("", false, 1);

        SpinnerDataAdapter ckdata = (SpinnerDataAdapter) ckspinner.getAdapter();
        if (ckdata == null || "".equals(ckdata.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnck), true, 1); //仓库为空
            return;
        }
        SpinnerDataAdapter hzdata = (SpinnerDataAdapter) hzspinner.getAdapter();
        if (hzdata == null || "".equals(hzdata.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnhz), true, 1); //货主为空
            return;
        }
        // An empty location stops the scan before the progress bar is shown, so a failed check
        // never leaves the bar visible.
        if (StringUtil.isEmpty(kwBox.getText().toString())) { //如果库位为空时
            showMessage(getString(AppResources.StringIds.title_warnkw), true, 1); //请录入库位
            return;
        }
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.storage.UDF_INITIAL_CHECKEdit", "LocationCodeScan", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String xmlMsg) {
                if (task.getBoolControllResult()) {
                    showMessage(xmlMsg, true, 0);
                    EntityTask = task;
                    ReBindData();
                    // A successful location scan always moves the cursor to the barcode box;
                    // unlike the other steps, neither success nor failure plays a sound.
                    MoveCursor(UDF_INITIAL_CHECKEdit.this.cztmBox);
                    HideProgressBar();
                } else {
                    showMessage(xmlMsg, true, 1);
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String errorMsg) {
                showMessage(errorMsg, true, 1);
                HideProgressBar();
            }
        });
    }

    /**
     * Steps the cursor back one field based on which box is current: from quantity back to
     * barcode, from barcode back to location, and from location it stays put and clears it. With
     * no current box, or any other box, nothing happens.
     */
    private void clearFocusedBox() {
        if (CurrentBox != null) {
            if (AppResources.ViewIds.czslBox == CurrentBox.getId()) {
                MoveCursor(UDF_INITIAL_CHECKEdit.this.cztmBox); //移动到条码框
                // The quantity text is left as it is, but disabling confirm forces a fresh barcode
                // scan before it can be submitted again.
                qrBtn.setEnabled(false);
            } else if (AppResources.ViewIds.cztmBox == CurrentBox.getId()) {
                MoveCursor(UDF_INITIAL_CHECKEdit.this.kwBox); //移动到库位
                cztmBox.setText("");
            } else if (AppResources.ViewIds.kwBox == CurrentBox.getId()) {
                MoveCursor(UDF_INITIAL_CHECKEdit.this.kwBox);
                kwBox.setText("");
            }
        }
    }

    /***
     * 打开状态栏显示提示文本信息
     * @param msg
     * @param displayoption
     * @param msgtype 大于0时以红色显示
     */
    private void showMessage(String msg, Boolean displayoption, int msgtype) {
        // When displayoption is false the text is cleared and hidden whatever msgtype says;
        // INVISIBLE keeps the status line's space in the layout.
        if (displayoption) {
            msgBox.setVisibility(View.VISIBLE);
            msgBox.setText(msg);
            if (msgtype > 0) {
                msgBox.setTextColor(Color.RED);
            } else {
                // Any msgtype of zero or less shows the text in this fixed ARGB color instead of
                // red.
                msgBox.setTextColor(0xFF00688B);
            }
        } else {
            msgBox.setVisibility(View.INVISIBLE);
            msgBox.setText("");
        }
    }

    /***
     * 重置盘点实体并回到库位输入
     */
    private void resetStocktake() {
        // Puts a blank entity into the existing task rather than creating a new task, then
        // rebinds, so every bound field shows the empty entity.
        T_S_STOCKTAKE stocktake = new T_S_STOCKTAKE();
        EntityTask.setEntity(stocktake);
        ReBindData();
        MoveCursor(kwBox);
        qrBtn.setEnabled(false);
    }

    //endregion

    //region Token 5: 加载布局

    /***
     * 配置当前布局
     */
    @Override
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);
        setContentView(AppResources.LayoutIds.activity_udf_initial_checkedit_nbjl);
    }

    //endregion

    //region Token 6: 初始化视图控件对象

    /***
     * 初始化控件对象
     */
    @Override
    protected void InitView() {
        super.InitView();
        //清除按钮
        clearBtn = (Button) findViewById(AppResources.ViewIds.clearBtn);
        //填充仓库下拉框
        ckspinner = (Spinner) findViewById(AppResources.ViewIds.ckspinner);
        HashMap<String, Object> paras = new HashMap<>();
        // Both dropdowns pass the CurrentUser value from GlobalStore as a parameter, so their
        // lists depend on who is signed in.
        paras.put("CurrentUser", GlobalStore.getInstance().get("CurrentUser").toString());
        // The warehouse list comes from the DDL_SELECT_WAREHOUSE_AUTH query, with TSD_NA and
        // TSD_VAL passed as the column names for the binding.
        Controller.bindSpinnerQuery(ckspinner, "DDL_SELECT_WAREHOUSE_AUTH", "TSD_NA", "TSD_VAL", paras, false, EmptySentinel.getInstance());
        ckspinnerbtn = (ImageButton) findViewById(AppResources.ViewIds.ckspinnerbtn);
        //是否按库位重新扫描选择器
        lockLocationCheckBox = (CheckBox) findViewById(AppResources.ViewIds.sdkw_checkBox);
        //货主下拉框
        hzspinner = (Spinner) findViewById(AppResources.ViewIds.hzspinner);
        //填充货主下拉框
        HashMap<String, Object> paras1 = new HashMap<>();
        paras1.put("CurrentUser", GlobalStore.getInstance().get("CurrentUser").toString());
        // The owner list uses the DDL_SELECT_OWNER_VALID_AUTH query with the same column names and
        // parameter shape as the warehouse list.
        Controller.bindSpinnerQuery(hzspinner, "DDL_SELECT_OWNER_VALID_AUTH", "TSD_NA", "TSD_VAL", paras1, false, EmptySentinel.getInstance());
        hzspinnerbtn = (ImageButton) findViewById(AppResources.ViewIds.hzspinnerbtn);
        //库位输入框
        kwBox = (EditText) findViewById(AppResources.ViewIds.kwBox);
        //条码输入框
        cztmBox = (EditText) findViewById(AppResources.ViewIds.cztmBox);
        //确定数量文本框
        czslBox = (EditText) findViewById(AppResources.ViewIds.czslBox);
        //确认提交Button
        qrBtn = (Button) findViewById(AppResources.ViewIds.qrBtn);
        //动态提示移动设备端明细提示信息
        DynamicPanel = (LinearLayout) findViewById(AppResources.ViewIds.DynamicPanel);
        //状态栏、提示信息
        msgBox = (TextView) findViewById(AppResources.ViewIds.msgBox);
        //回退按钮
        fhsybBtn = (Button) findViewById(AppResources.ViewIds.fhsybBtn);
    }

    //endregion

    //region Token 7: 数据绑定

    /***
     * 绑定数据并在动态面板中显示明细提示信息
     * @throws FrameworkException
     */
    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        // Fills DynamicPanel from the entity's UDF_TIP_LIST; the cast needs EntityTask to hold a
        // T_S_STOCKTAKE entity, which resetStocktake also keeps true.
        android.app.ui.label.DynamicPanel.fillPanel(this, ((T_S_STOCKTAKE) EntityTask.getEntity()).getUDF_TIP_LIST(), DynamicPanel, 0, 0);
    }

    //endregion

    //region Token 10: 事件绑定

    /***
     * 将含有事件方法与符合条件元素进行绑定
     */
    @Override
    protected void InitEvent() {
        super.InitEvent();
        //点击按钮展开货主下拉框
        hzspinnerbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image button only opens the owner dropdown; no matching listener for the
                // warehouse button is registered here.
                hzspinner.performClick();
            }
        });
        // Finishing a scan in the location box or the barcode box sends that box's command
        // straight away.
        RegisterTextBoxScanEnd(kwBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanLocation();
            }
        });
        RegisterTextBoxScanEnd(cztmBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanSn();
            }
        });
        // The scan-end handler for the quantity box does nothing, so the quantity is submitted
        // only through qrBtn and its confirmation dialog.
        RegisterTextBoxScanEnd(czslBox, new ThrowingRunnable() {
            @Override
            public void run() {

            }
        });
        RegisterButtonEvent(qrBtn, new ThrowingRunnable() {
            @Override
            public void run() {
                // The confirmation text puts the typed quantity between two resource strings, so
                // the user sees the exact value before scanQty runs.
                String message = getString(AppResources.StringIds.title_czslw) + czslBox.getText().toString() + "," + getString(AppResources.StringIds.title_sftjw);
                AskYesNoDialog.show(UDF_INITIAL_CHECKEdit.this, getString(AppResources.StringIds.title_xw), message, new ThrowingRunnable() {
                    @Override
                    public void run() throws Exception {
                        scanQty();
                    }
                }, new ThrowingRunnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });
        RegisterButtonEvent(fhsybBtn, new ThrowingRunnable() {
            @Override
            public void run() {
                clearFocusedBox();
            }
        });
        RegisterButtonEvent(clearBtn, new ThrowingRunnable() {
            @Override
            public void run() {
                // Clear hides the status line first, then resetStocktake blanks the entity and
                // disables confirm.
                showMessage("", false, 1);
                resetStocktake();
            }
        });
    }

    //endregion

    //region 不需要修改的内容

    /***
     * 当加载后OnCreate后
     */
    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        // The barcode and quantity boxes are set read-only and confirm starts disabled, with the
        // cursor on the location box, so work begins with a location scan.
        SetReadOnly(cztmBox);
        SetReadOnly(czslBox);
        qrBtn.setEnabled(false);
        MoveCursor(this.kwBox);
    }

    /***
     * 在命令执行后
     */
    @Override
    protected void AfterExecCommand() {
        // Adds nothing to the base behaviour after a command.
        super.AfterExecCommand();
    }

    //endregion

    //region 方法预留

    @Override
    protected boolean BeforeExecCommand(Task task) {
        // Always returns true, so this screen never stops a command before it is executed.
        return true;
    }

    //endregion

}

/*
 * Drives a handheld stock-transfer screen. The user picks an owner and a warehouse, then scans a
 * barcode, a source location, an optional container, a target location and a quantity. Each scan
 * copies the views into the shared EntityTask and sends it to a named server command. The reply
 * replaces EntityTask, the views are rebound, and the reply's UDF_FOCUS or the boxes' contents
 * decide which box gets the cursor next, so one step can trigger the next. A finished transfer
 * resets the entity but keeps the owner, warehouse, accumulated quantity and, when locked, the
 * target. The screen also connects a Bluetooth printer, stores the connection in SharedData and
 * prints labels the server returns.
 */
package android.app.ui.storage;

import android.Manifest;
import android.app.Activity;
import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.storage.UDF_TRANSFER_STOCK_PARAM;
import android.app.ui.AppResources;
import android.app.ui.bluetoothchat.BluetoothDeviceList;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.LabelPrinter;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.PermissionHelper;
import android.app.ui.label.SharedData;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.framework.activity.BaseActivity;
import android.framework.adapter.SpinnerDataAdapter;
import android.framework.callback.ThrowingRunnable;
import android.framework.entity.EmptySentinel;
import android.framework.exception.FrameworkException;
import android.framework.session.GlobalStore;
import android.framework.tasks.Task;
import android.framework.util.StringUtil;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.printer.config.ConnectionConfig;
import com.printer.connection.BluetoothConnection;
import com.printer.connection.PrinterConnection;
import com.printer.common.ConnectionType;
import com.printer.common.PrintLanguage;
import com.printer.common.PrinterCallback;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.HashMap;

/**
 * Implements PrinterCallback so the Bluetooth connection it opens reports its state back here.
 * That state is written as text into statusView, and printLabels later reads that same text to
 * decide whether it may print.
 */
public class TransferStock extends BaseActivity implements PrinterCallback {
    // 货主下拉框
    Spinner ownerSpinner;
    /**
     * Tapping this button opens the owner dropdown through performClick, as wired in InitEvent.
     */
    ImageButton ownerSpinnerButton;

    // 仓库下拉框
    Spinner warehouseSpinner;
    /**
     * Tapping this button opens the warehouse dropdown the same way as the owner button.
     */
    ImageButton warehouseSpinnerButton;

    // 转移条码
    EditText barcodeBox;

    // 源容器
    EditText locationBox;

    // 转移容器
    EditText containerBox;

    // 目标容器
    EditText targetLocationBox;

    // 锁定容器
    CheckBox lockPositionCheckBox;

    // 转移数量
    EditText quantityBox;

    // 动态面板
    LinearLayout dynamicPanel;

    // 错误消息面板
    TextView messageView;

    // 清空按钮
    Button clearButton;

    // 返回上一步按钮
    Button returnButton;

    // 打印按钮
    Button printButton;

    // 蓝牙连接按钮
    Button bluetoothButton;

    // 蓝牙连接状态
    TextView statusView;

    /**
     * Runs after the view and events are set up, so statusView and the boxes already exist when
     * they are used here.
     */
    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        try {
            // The printer connection lives in SharedData, so a printer connected from another
            // screen shows as connected here. printLabels relies on this label, so restoring it
            // matters.
            if (SharedData.getListener() != null && SharedData.getListener().isConnected()) {
                statusView.setText(AppResources.StringIds.conned);
            }
        } catch (Exception ignored) {
        }

        // The source, container and target boxes are passed to SetReadOnly, while the barcode and
        // quantity boxes stay editable. The cursor starts on the barcode box, which is where the
        // transfer flow begins.
        SetReadOnly(locationBox);
        SetReadOnly(containerBox);
        SetReadOnly(targetLocationBox);

        MoveCursor(barcodeBox);
    }

    @Override
    protected void ConfigActivity() {
        // The orientation is applied before the layout is set, which is the only ordering this
        // screen needs.
        OrientationHelper.applyOrientation(this);

        setContentView(AppResources.LayoutIds.activity_transferstock);
    }

    @Override
    protected void InitView() {
        super.InitView();
        // The owner dropdown is filled by the DDL_SELECT_OWNER_VALID_AUTH query. The CurrentUser
        // value from GlobalStore goes in the extra-info map, so the list depends on the logged-in
        // user.
        ownerSpinner = findViewById(AppResources.ViewIds.hzspinner);


        HashMap<String, Object> extInfo1 = new HashMap<String, Object>();


        // The toString call needs a CurrentUser entry to be present in GlobalStore when the screen
        // is built.
        extInfo1.put("CurrentUser", GlobalStore.getInstance().get("CurrentUser").toString());
        Controller.bindSpinnerQuery(ownerSpinner, "DDL_SELECT_OWNER_VALID_AUTH", "TSD_NA", "TSD_VAL", extInfo1, false, EmptySentinel.getInstance());


        ownerSpinnerButton = findViewById(AppResources.ViewIds.hzspinnerbtn);

        // The warehouse dropdown uses the same binding pattern and arguments, but with the
        // DDL_SELECT_WAREHOUSE_AUTH query and its own map.
        warehouseSpinner = findViewById(AppResources.ViewIds.ckspinner);
        HashMap<String, Object> extInfo2 = new HashMap<String, Object>();

        extInfo2.put("CurrentUser", GlobalStore.getInstance().get("CurrentUser").toString());
        Controller.bindSpinnerQuery(warehouseSpinner, "DDL_SELECT_WAREHOUSE_AUTH", "TSD_NA", "TSD_VAL", extInfo2, false, EmptySentinel.getInstance());

        warehouseSpinnerButton = findViewById(AppResources.ViewIds.ckspinnerbtn);

        barcodeBox = findViewById(AppResources.ViewIds.zytmBox);

        locationBox = findViewById(AppResources.ViewIds.ykwBox);

        containerBox = findViewById(AppResources.ViewIds.zjrqBox);

        targetLocationBox = findViewById(AppResources.ViewIds.mbwzBox);

        lockPositionCheckBox = findViewById(AppResources.ViewIds.sdkw_checkBox);

        quantityBox = findViewById(AppResources.ViewIds.slBox);

        dynamicPanel = findViewById(AppResources.ViewIds.DynamicPanel);

        messageView = findViewById(AppResources.ViewIds.msgBox);

        clearButton = findViewById(AppResources.ViewIds.clearBtn);

        returnButton = findViewById(AppResources.ViewIds.fhsybBtn);

        statusView = findViewById(AppResources.ViewIds.tv_connState);

        bluetoothButton = findViewById(AppResources.ViewIds.btnBT);

        printButton = findViewById(AppResources.ViewIds.dyBtn);
    }

    /**
     * Always returns true, so this screen never blocks a command before it runs.
     */
    @Override
    protected boolean BeforeExecCommand(Task task) {
        return true;
    }

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();
        // The image buttons only forward the tap to their spinner, so the arrow icon opens the
        // same dropdown the spinner itself would.
        ownerSpinnerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ownerSpinner.performClick();
            }
        });

        warehouseSpinnerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                warehouseSpinner.performClick();
            }
        });

        // Mirrors the owner choice into the entity at once, so the DID and NAME pair always
        // matches the visible selection. An empty selected value clears both fields to empty
        // strings instead of leaving the previous owner.
        ownerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    SpinnerDataAdapter ownerAdapter = (SpinnerDataAdapter) adapterView.getAdapter();
                    if (!"".equals(ownerAdapter.getSelectedValue().toString())) {
                        ((UDF_TRANSFER_STOCK_PARAM) EntityTask.getEntity()).setUDF_OWNER_DID(ownerAdapter.getSelectedValue().toString());
                        ((UDF_TRANSFER_STOCK_PARAM) EntityTask.getEntity()).setUDF_OWNER_NAME(ownerAdapter.getSelectedText().toString());
                    } else {
                        ((UDF_TRANSFER_STOCK_PARAM) EntityTask.getEntity()).setUDF_OWNER_DID("");
                        ((UDF_TRANSFER_STOCK_PARAM) EntityTask.getEntity()).setUDF_OWNER_NAME("");
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Keeps the warehouse DID and NAME pair in the entity in step with the dropdown. An empty
        // selection clears both, just as the owner handler does.
        warehouseSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    SpinnerDataAdapter warehouseAdapter = (SpinnerDataAdapter) adapterView.getAdapter();
                    if (!"".equals(warehouseAdapter.getSelectedValue().toString())) {
                        ((UDF_TRANSFER_STOCK_PARAM) EntityTask.getEntity()).setUDF_WAREHOUSE_DID(warehouseAdapter.getSelectedValue().toString());
                        ((UDF_TRANSFER_STOCK_PARAM) EntityTask.getEntity()).setUDF_WAREHOUSE_NAME(warehouseAdapter.getSelectedText().toString());
                    } else {
                        ((UDF_TRANSFER_STOCK_PARAM) EntityTask.getEntity()).setUDF_WAREHOUSE_DID("");
                        ((UDF_TRANSFER_STOCK_PARAM) EntityTask.getEntity()).setUDF_WAREHOUSE_NAME("");
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // When a scan ends in each box, that box's server step runs. The steps then chain in this
        // order: barcode, source location, container, target location, quantity.
        RegisterTextBoxScanEnd(barcodeBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanSn();
            }
        });

        RegisterTextBoxScanEnd(locationBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanOffLocation();
            }
        });

        RegisterTextBoxScanEnd(containerBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanContainer();
            }
        });


        RegisterTextBoxScanEnd(targetLocationBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanOnLocation();
            }
        });


        RegisterTextBoxScanEnd(quantityBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanOnQty();
            }
        });

        // Hides the message and builds a fresh entity without tips. Owner, warehouse, accumulated
        // quantity, the lock flag and a locked target survive the reset.
        RegisterButtonEvent(clearButton, new ThrowingRunnable() {
            @Override
            public void run() {
                showMessage("", Boolean.FALSE, 1);
                prepareTransferParam();
            }
        });

        // Steps the user back one stage according to the box that currently has focus. See
        // resetFocusForBox.
        RegisterButtonEvent(returnButton, new ThrowingRunnable() {
            @Override
            public void run() {
                resetFocusForBox();
            }
        });

        // Needs fine location and Bluetooth permission before listing devices. Request code 300
        // must match the check in onRequestPermissionsResult.
        RegisterButtonEvent(bluetoothButton, new ThrowingRunnable() {
            @Override
            public void run() {
                String[] perms = {
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.BLUETOOTH
                };
                // When requestMissingPermissions reports nothing missing, the device list opens at
                // once. Otherwise it opens later from onRequestPermissionsResult, once request 300
                // comes back with every permission granted.
                int missingCount = PermissionHelper.requestMissingPermissions(
                        TransferStock.this, perms, 300, null);
                if (missingCount == 0) {
                    openBluetoothList();
                }
            }
        });

        // Asks the server for transfer-barcode print data and prints it. This needs only an owner
        // to be selected.
        RegisterButtonEvent(printButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                printTransferSn();
            }
        });
    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        // Fills dynamicPanel from the UDF_TIP_LIST on the current entity, so the tips follow
        // whichever entity EntityTask holds when the data is bound.
        DynamicPanel.fillPanel(this, (((UDF_TRANSFER_STOCK_PARAM) EntityTask.getEntity())).getUDF_TIP_LIST(), dynamicPanel, 0, 0);
    }

    /**
     * 打开蓝牙列表
     */
    public void openBluetoothList() {
        // Request code 1 is sent here, but onActivityResult switches only on resultCode, so any
        // activity returning RESULT_OK goes through the printer-connect path.
        Intent intent = new Intent(TransferStock.this, BluetoothDeviceList.class);
        // 跳转
        startActivityForResult(intent, 1);
    }

    /**
     * 返回消息
     * @param msg 消息文本
     * @param isVisable 可视
     * @param messagLevel 消息等级
     */
    private void showMessage(String msg, Boolean isVisable, int messagLevel) {
        // A visible message with level above zero is shown in red as an error. Level zero or below
        // uses the dark blue info color. When not visible, the text is also cleared, so
        // showMessage("", FALSE, 1) hides the message whatever level is passed.
        if (isVisable) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(msg);

            if (messagLevel > 0) {
                messageView.setTextColor(Color.RED);
            } else {
                messageView.setTextColor(Color.rgb(0, 104, 139));
            }
        } else {
            messageView.setVisibility(View.INVISIBLE);
            messageView.setText("");
        }
    }

    /**
     * 扫描sn
     * @throws Exception 异常
     */
    private void scanSn() throws Exception {
        // Clears the old message first, so a warning shown below always belongs to this attempt.
        showMessage("", Boolean.FALSE, 1);
        // 判断货主是否已选择，没有显示提示
        SpinnerDataAdapter ownerAdapter = (SpinnerDataAdapter) ownerSpinner.getAdapter();
        SpinnerDataAdapter warehouseAdapter = (SpinnerDataAdapter) warehouseSpinner.getAdapter();
        // A missing adapter counts the same as an empty selection. Each failed check shows its
        // warning and returns before the progress bar, so no request is sent.
        if (ownerAdapter == null || "".equals(ownerAdapter.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnhz), Boolean.TRUE, 1);
            return;
        }
        if (warehouseAdapter == null || "".equals(warehouseAdapter.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnck), Boolean.TRUE, 1);
            return;
        }
        if (StringUtil.isEmpty(barcodeBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnzytm), Boolean.TRUE, 1);
            return;
        }

        // The progress bar is shown only after validation passes, and every callback path below
        // hides it again.
        ShowProgressBar();

        // 赋值Entity
        AutoViewToEntity();

        // The screen's class name plus TransferScanSN selects the server step. EntityTask is sent
        // as it stands after AutoViewToEntity.
        ClientInvoker.executeCommandWithTask("android.app.ui.storage.TransferStock", "TransferScanSN", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String text) {
                // On both success and failure the returned task replaces EntityTask and the views
                // are rebound. Whatever the server changed stays on screen even when it refuses
                // the scan.
                if (task.getBoolControllResult()) {
                    // 保存成功
                    showMessage(text, Boolean.TRUE, 0);
                    // 给EntityTask赋值
                    EntityTask = task;
                    // 重新绑定
                    ReBindData();

                    // After a good barcode, the source location is the next expected input.
                    MoveCursor(locationBox);

                    // The progress bar is hidden before the possible automatic scanOffLocation
                    // below, because that call validates again and shows the bar itself.
                    HideProgressBar();

                    // 如果有上一个容器，直接提交
                    if (!StringUtil.isEmpty(locationBox.getText().toString())) {
                        // A source location still in the box, kept from the rebound entity, is
                        // submitted at once. With the same source, repeated transfers then need
                        // only a barcode scan each.
                        try {
                            scanOffLocation();
                        } catch (Exception e) {
                        }
                    }
                } else {
                    showMessage(text, Boolean.TRUE, 1);
                    // 给EntityTask赋值
                    EntityTask = task;
                    // 重新绑定
                    ReBindData();

                    // Failure plays the error sound so the operator notices without looking at the
                    // screen.
                    SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));

                    HideProgressBar();
                }
            }

            @Override
            public void onError(String error) {
                // On a transport error EntityTask is left untouched. Only the message and the
                // progress bar change.
                showMessage(error, Boolean.TRUE, 1);
                HideProgressBar();
            }
        });
    }

    /**
     * 扫描原库位
     * @throws Exception 异常
     */
    private void scanOffLocation() throws Exception {
        // Same owner and warehouse checks as scanSn, but the required box here is the source
        // location.
        showMessage("", Boolean.FALSE, 1);
        // 判断货主是否已选择，没有显示提示
        SpinnerDataAdapter ownerAdapter = (SpinnerDataAdapter) ownerSpinner.getAdapter();
        SpinnerDataAdapter warehouseAdapter = (SpinnerDataAdapter) warehouseSpinner.getAdapter();
        if (ownerAdapter == null || "".equals(ownerAdapter.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnhz), Boolean.TRUE, 1);
            return;
        }
        if (warehouseAdapter == null || "".equals(warehouseAdapter.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnck), Boolean.TRUE, 1);
            return;
        }
        if (StringUtil.isEmpty(locationBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnykw), Boolean.TRUE, 1);
            return;
        }

        ShowProgressBar();

        // 赋值Entity
        AutoViewToEntity();

        // Sends TransferScanOffLocation. Next the reply's UDF_FOCUS decides where the flow
        // continues.
        ClientInvoker.executeCommandWithTask("android.app.ui.storage.TransferStock", "TransferScanOffLocation", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String text) {
                if (task.getBoolControllResult()) {
                    // 保存成功
                    showMessage(text, Boolean.TRUE, 0);
                    // 给EntityTask赋值
                    EntityTask = task;
                    // 重新绑定
                    ReBindData();
                    // tempParam is the entity of the task just adopted. Clearing its UDF_FOCUS
                    // after routing edits the live entity, so the same hint cannot steer a later
                    // reply.
                    UDF_TRANSFER_STOCK_PARAM tempParam = (UDF_TRANSFER_STOCK_PARAM) EntityTask.getEntity();

                    // CONTAINER sends the user to the container box and QTY to the quantity box.
                    // Any other value, null included, goes to the target location step.
                    if ("CONTAINER".equals(tempParam.getUDF_FOCUS())) {
                        MoveCursor(containerBox);
                    } else if ("QTY".equals(tempParam.getUDF_FOCUS())) {
                        MoveCursor(quantityBox);
                    } else {
                        // 判断锁定库位是否已勾选并且目标库位已有值
                        if (lockPositionCheckBox.isChecked() && !StringUtil.isEmpty(targetLocationBox.getText().toString())) {
                            // A checked lock with a target still present submits the target step
                            // at once. prepareTransferParam keeps the target only while the box is
                            // locked, so with a locked target each transfer needs only the barcode
                            // and source scans.
                            try {
                                scanOnLocation();
                            } catch (Exception e) {
                            }
                        } else {
                            // Without a locked, filled target, the user must scan the target
                            // location next.
                            MoveCursor(targetLocationBox);
                        }
                    }
                    // 处理后，清空Focus状态
                    tempParam.setUDF_FOCUS(null);

                    HideProgressBar();
                } else {
                    showMessage(text, Boolean.TRUE, 1);
                    // 给EntityTask赋值
                    EntityTask = task;
                    // 重新绑定
                    ReBindData();
                    // Like the barcode step, a refusal still adopts and rebinds the returned task
                    // before the error sound plays.
                    SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));

                    HideProgressBar();
                }
            }

            @Override
            public void onError(String error) {
                showMessage(error, Boolean.TRUE, 1);
                HideProgressBar();
            }
        });
    }

    /**
     * 扫描容器容器
     * @throws Exception 异常
     */
    private void scanContainer() throws Exception {
        // Only owner and warehouse are checked. Unlike the other scan steps, an empty container
        // box is still sent to the server.
        showMessage("", Boolean.FALSE, 1);
        // 判断货主是否已选择，没有显示提示
        SpinnerDataAdapter ownerAdapter = (SpinnerDataAdapter) ownerSpinner.getAdapter();
        SpinnerDataAdapter warehouseAdapter = (SpinnerDataAdapter) warehouseSpinner.getAdapter();
        if (ownerAdapter == null || "".equals(ownerAdapter.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnhz), Boolean.TRUE, 1);
            return;
        }
        if (warehouseAdapter == null || "".equals(warehouseAdapter.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnck), Boolean.TRUE, 1);
            return;
        }

        ShowProgressBar();

        // 赋值Entity
        AutoViewToEntity();

        ClientInvoker.executeCommandWithTask("android.app.ui.storage.TransferStock", "TransferScanContainer", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String text) {
                if (task.getBoolControllResult()) {
                    // 保存成功
                    showMessage(text, Boolean.TRUE, 0);
                    // 给EntityTask赋值
                    EntityTask = task;
                    // 重新绑定
                    ReBindData();

                    // A successful container scan always leads to the target location, with no
                    // UDF_FOCUS routing.
                    MoveCursor(targetLocationBox);

                    HideProgressBar();
                } else {
                    showMessage(text, Boolean.TRUE, 1);
                    // 给EntityTask赋值
                    EntityTask = task;
                    // 重新绑定
                    ReBindData();

                    SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));

                    HideProgressBar();
                }
            }

            @Override
            public void onError(String error) {
                showMessage(error, Boolean.TRUE, 1);
                HideProgressBar();
            }
        });
    }


    /**
     * 扫描目标位置
     * @throws Exception 异常
     */
    private void scanOnLocation() throws Exception {
        // The target box must be filled. When the lock shortcut calls this from scanOffLocation,
        // that is already known to be true.
        showMessage("", Boolean.FALSE, 1);
        // 判断货主是否已选择，没有显示提示
        SpinnerDataAdapter ownerAdapter = (SpinnerDataAdapter) ownerSpinner.getAdapter();
        SpinnerDataAdapter warehouseAdapter = (SpinnerDataAdapter) warehouseSpinner.getAdapter();
        if (ownerAdapter == null || "".equals(ownerAdapter.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnhz), Boolean.TRUE, 1);
            return;
        }
        if (warehouseAdapter == null || "".equals(warehouseAdapter.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnck), Boolean.TRUE, 1);
            return;
        }
        if (StringUtil.isEmpty(targetLocationBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnmbwz), Boolean.TRUE, 1);
            return;
        }

        ShowProgressBar();

        // 赋值Entity
        AutoViewToEntity();

        // Sends TransferScanOnLocation. The server may finish the transfer here or ask for a
        // quantity through UDF_FOCUS.
        ClientInvoker.executeCommandWithTask("android.app.ui.storage.TransferStock", "TransferScanOnLocation", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String text) {
                if (task.getBoolControllResult()) {
                    // 保存成功
                    showMessage(text, Boolean.TRUE, 0);
                    // 给EntityTask赋值
                    EntityTask = task;
                    // 重新绑定
                    ReBindData();
                    UDF_TRANSFER_STOCK_PARAM tempParam = (UDF_TRANSFER_STOCK_PARAM) EntityTask.getEntity();

                    // QTY means the server needs a quantity before it can finish. Any other focus
                    // means the transfer is complete.
                    if ("QTY".equals(tempParam.getUDF_FOCUS())) {
                        MoveCursor(quantityBox);
                    } else {
                        // 准备下一次输入
                        prepareTransferParamWithTips();

                        // The success sound plays only when the transfer finishes at this step,
                        // not when it continues to the quantity box.
                        SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                    }
                    // 处理后，清空Focus状态
                    tempParam.setUDF_FOCUS(null);

                    HideProgressBar();
                } else {
                    showMessage(text, Boolean.TRUE, 1);
                    // 给EntityTask赋值
                    EntityTask = task;
                    // 重新绑定
                    ReBindData();

                    SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));

                    HideProgressBar();
                }
            }

            @Override
            public void onError(String error) {
                showMessage(error, Boolean.TRUE, 1);
                HideProgressBar();
            }
        });
    }

    /**
     * 提交
     * @throws Exception 异常
     */
    private void scanOnQty() throws Exception {
        // Final step. Owner, warehouse and target must all be set, and the quantity must be
        // present and positive.
        showMessage("", Boolean.FALSE, 1);
        // 判断货主是否已选择，没有显示提示
        SpinnerDataAdapter ownerAdapter = (SpinnerDataAdapter) ownerSpinner.getAdapter();
        SpinnerDataAdapter warehouseAdapter = (SpinnerDataAdapter) warehouseSpinner.getAdapter();
        if (ownerAdapter == null || "".equals(ownerAdapter.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnhz), Boolean.TRUE, 1);
            return;
        }
        if (warehouseAdapter == null || "".equals(warehouseAdapter.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnck), Boolean.TRUE, 1);
            return;
        }
        if (StringUtil.isEmpty(targetLocationBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnmbwz), Boolean.TRUE, 1);
            return;
        }
        // The quantity is compared as a BigDecimal against zero. For example "0" and "-3" are
        // rejected with the quantity warning, while "2.5" passes.
        if (StringUtil.isEmpty(quantityBox.getText().toString()) || new BigDecimal(quantityBox.getText().toString()).compareTo(new BigDecimal(0)) <= 0) {
            showMessage(getString(AppResources.StringIds.title_warnczsl), Boolean.TRUE, 1);
            return;
        }

        ShowProgressBar();

        // 赋值Entity
        AutoViewToEntity();

        // Sends TransferScanOnQty. A success may return print data and may name a further page to
        // open.
        ClientInvoker.executeCommandWithTask("android.app.ui.storage.TransferStock", "TransferScanOnQty", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String text) {
                if (task.getBoolControllResult()) {
                    // 保存成功
                    showMessage(text, Boolean.TRUE, 0);
                    // 给EntityTask赋值
                    EntityTask = task;
                    // 重新绑定
                    ReBindData();
                    UDF_TRANSFER_STOCK_PARAM tempParam = (UDF_TRANSFER_STOCK_PARAM) EntityTask.getEntity();
                    // Labels are printed only when the reply carries print data. Any printing
                    // exception is swallowed, so the transfer still counts as done.
                    if (tempParam.getUDF_PRINT_DATAList() != null && tempParam.getUDF_PRINT_DATAList().size() > 0) {
                        try {
                            printLabels();
                        } catch (Exception ignored) {
                        }
                    }

                    // No NextView means the transfer ends on this screen: the entity is reset with
                    // tips kept, the success sound plays and the cursor returns to the barcode
                    // box.
                    if (task.getNextView() == null || task.getNextView().length() <= 0) {
                        // 准备下一次输入
                        prepareTransferParamWithTips();

                        SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                        HideProgressBar();
                    } else {
                        // The task for the new page records this screen's command, argument,
                        // description and certification id as its own. A second task holding the
                        // current command, own command and tag is attached through setParentTask.
                        Task nextTask = new Task();
                        nextTask.setOwnCommandName(task.getCommandName());
                        nextTask.setOwnCommandArgument(task.getCommandArgument());
                        nextTask.setOwnDesc(task.getCmdDesc());
                        nextTask.setCertificationId(task.getCertificationId());

                        Task parentTask = new Task();
                        parentTask.setCommandName(task.getCommandName());
                        parentTask.setCommandArgument(task.getCommandArgument());
                        parentTask.setOwnCommandName(task.getOwnCommandName());
                        parentTask.setOwnCommandArgument(task.getOwnCommandArgument());
                        parentTask.setTag(task.getTag());
                        nextTask.setParentTask(parentTask);

                        // The page to open and its entity come from the NextView and NextObject
                        // the server returned.
                        nextTask.setPageID(task.getNextView());
                        nextTask.setEntity(task.getNextObject());

                        // NextView and NextObject are cleared on the current task before it is
                        // stored with setEntityTask. The kept task then no longer points at the
                        // next page.
                        task.setNextView("");
                        task.setNextObject(null);
                        setEntityTask(task);
                        try {
                            // The progress bar is hidden whether or not opening the new page
                            // throws.
                            OpenNewActivity(nextTask);
                            HideProgressBar();
                        } catch (Exception e) {
                            HideProgressBar();
                        }

                    }


                } else {
                    // A failed final step leaves the entity as the server returned it, so the user
                    // can correct the quantity or target and submit again.
                    showMessage(text, Boolean.TRUE, 1);
                    // 给EntityTask赋值
                    EntityTask = task;
                    // 重新绑定
                    ReBindData();

                    SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String error) {
                showMessage(error, Boolean.TRUE, 1);
                HideProgressBar();
            }
        });
    }

    /**
     * 为下次输入准备entity对象
     */
    private void prepareTransferParam() {

        // Builds a fresh entity that carries only the accumulated quantity, the lock flag, owner,
        // warehouse and, when locked, the target location. Barcode, source, container, quantity
        // and tips start at the new object's defaults.
        UDF_TRANSFER_STOCK_PARAM param = new UDF_TRANSFER_STOCK_PARAM();
        param.setUDF_ACCUMULATE_QTY(((UDF_TRANSFER_STOCK_PARAM) EntityTask.getEntity()).getUDF_ACCUMULATE_QTY());
        param.setUDF_LOCK_POSITION(lockPositionCheckBox.isChecked());
        param.setUDF_OWNER_DID(((UDF_TRANSFER_STOCK_PARAM) EntityTask.getEntity()).getUDF_OWNER_DID());
        param.setUDF_OWNER_NAME(((UDF_TRANSFER_STOCK_PARAM) EntityTask.getEntity()).getUDF_OWNER_NAME());
        param.setUDF_WAREHOUSE_DID(((UDF_TRANSFER_STOCK_PARAM) EntityTask.getEntity()).getUDF_WAREHOUSE_DID());
        param.setUDF_WAREHOUSE_NAME(((UDF_TRANSFER_STOCK_PARAM) EntityTask.getEntity()).getUDF_WAREHOUSE_NAME());

        // The target is kept only while locked. That is what lets scanOffLocation's shortcut
        // submit the next target without a rescan.
        if(lockPositionCheckBox.isChecked())
        {
            param.setUDF_GOAL_LOCATION_CODE(((UDF_TRANSFER_STOCK_PARAM) EntityTask.getEntity()).getUDF_GOAL_LOCATION_CODE());
        }

        // The fresh entity replaces the current one and the views are rebound from it before the
        // cursor returns to the barcode box.
        EntityTask.setEntity(param);
        ReBindData();
        MoveCursor(barcodeBox);
    }

    /**
     * 为下次输入准备entity对象,带提示
     */
    private void prepareTransferParamWithTips() {

        // Same reset as prepareTransferParam, except that UDF_TIP_LIST is carried over. Tips from
        // the last server reply stay on the dynamic panel after a finished transfer, while the
        // clear button drops them.
        UDF_TRANSFER_STOCK_PARAM param = new UDF_TRANSFER_STOCK_PARAM();
        param.setUDF_ACCUMULATE_QTY(((UDF_TRANSFER_STOCK_PARAM) EntityTask.getEntity()).getUDF_ACCUMULATE_QTY());
        param.setUDF_LOCK_POSITION(lockPositionCheckBox.isChecked());
        param.setUDF_OWNER_DID(((UDF_TRANSFER_STOCK_PARAM) EntityTask.getEntity()).getUDF_OWNER_DID());
        param.setUDF_OWNER_NAME(((UDF_TRANSFER_STOCK_PARAM) EntityTask.getEntity()).getUDF_OWNER_NAME());
        param.setUDF_WAREHOUSE_DID(((UDF_TRANSFER_STOCK_PARAM) EntityTask.getEntity()).getUDF_WAREHOUSE_DID());
        param.setUDF_WAREHOUSE_NAME(((UDF_TRANSFER_STOCK_PARAM) EntityTask.getEntity()).getUDF_WAREHOUSE_NAME());
        param.setUDF_TIP_LIST(((UDF_TRANSFER_STOCK_PARAM) EntityTask.getEntity()).getUDF_TIP_LIST());

        if(lockPositionCheckBox.isChecked())
        {
            param.setUDF_GOAL_LOCATION_CODE(((UDF_TRANSFER_STOCK_PARAM) EntityTask.getEntity()).getUDF_GOAL_LOCATION_CODE());
        }

        EntityTask.setEntity(param);
        ReBindData();
        MoveCursor(barcodeBox);
    }

    /**
     * 重置焦点方法，返回按钮绑定事件
     */
    private void resetFocusForBox() {
        // CurrentBox is the box that has focus. With no focused box nothing happens, and a focused
        // barcode box is not handled either.
        if (CurrentBox != null) {
            // From the target box the flow goes back to the source box, clearing both container
            // and target, because the container step is optional and may have been skipped.
            if (AppResources.ViewIds.mbwzBox == CurrentBox.getId()) {
                MoveCursor(locationBox);
                containerBox.setText("");
                targetLocationBox.setText("");
            } else if (AppResources.ViewIds.zjrqBox == CurrentBox.getId()) {
                // From the container box the flow goes back to the source box, clearing only the
                // container text.
                MoveCursor(locationBox);
                containerBox.setText("");
            } else if (AppResources.ViewIds.ykwBox == CurrentBox.getId()) {
                // From the source box the flow goes back to the barcode box, clearing the source
                // location.
                MoveCursor(barcodeBox);
                locationBox.setText("");
            } else if (AppResources.ViewIds.slBox == CurrentBox.getId()) {
                // From the quantity box the flow goes back to the target box, and the quantity is
                // reset to "0" rather than left empty.
                MoveCursor(targetLocationBox);
                quantityBox.setText("0");
            }
        }
    }

    /**
     * 打印转移条码
     * @throws Exception 异常
     */
    private void printTransferSn() throws Exception {
        // Only the owner is validated here. The warehouse and the scan boxes are not checked
        // before the request.
        showMessage("", Boolean.FALSE, 1);
        // 判断货主是否已选择，没有显示提示
        SpinnerDataAdapter ownerAdapter = (SpinnerDataAdapter) ownerSpinner.getAdapter();
        if (ownerAdapter == null || "".equals(ownerAdapter.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnhz), Boolean.TRUE, 1);
            return;
        }


        ShowProgressBar();

        // 赋值Entity
        AutoViewToEntity();

        // Sends PrintTransferSn. On success printing is attempted, and any exception from it is
        // swallowed.
        ClientInvoker.executeCommandWithTask("android.app.ui.storage.TransferStock", "PrintTransferSn", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String text) {
                if (task.getBoolControllResult()) {
                    // 保存成功
                    showMessage(text, Boolean.TRUE, 0);
                    // 给EntityTask赋值
                    EntityTask = task;
                    // 重新绑定
                    ReBindData();

                    //  执行打印
                    try {
                        printLabels();
                    } catch (Exception ignored) {
                    }

                    HideProgressBar();
                } else {
                    // Unlike the scan steps, a refused print request plays no error sound.
                    showMessage(text, Boolean.TRUE, 1);
                    // 给EntityTask赋值
                    EntityTask = task;
                    // 重新绑定
                    ReBindData();
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String error) {
                showMessage(error, Boolean.TRUE, 1);
                HideProgressBar();
            }
        });
    }

    /**
     * Shows a short toast when there is no print data. Whether a printer is connected is judged
     * only by statusView's text containing the conned string, which the PrinterCallback methods
     * and OnCreateCompleted keep up to date. If that text is missing, a long toast asks for
     * Bluetooth.
     */
    private void printLabels() {
        UDF_TRANSFER_STOCK_PARAM param = ((UDF_TRANSFER_STOCK_PARAM) EntityTask.getEntity());
        if (param.getUDF_PRINT_DATAList() == null || param.getUDF_PRINT_DATAList().size() <= 0) {
            Toast.makeText(this, getString(AppResources.StringIds.title_warndysj), Toast.LENGTH_SHORT).show();
            return;
        }

        // 已连接打印机时才打印
        if (statusView.getText().toString().contains((getString(AppResources.StringIds.conned))))
            LabelPrinter.printLabels(param.getUDF_PRINT_DATAList(), this);
        else {
            Toast.makeText(this, getString(AppResources.StringIds.title_warnBT), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 跳转新页面后的结果处理
     * @param requestCode 请求code码
     * @param resultCode 结果code码
     * @param data 数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled. A cancelled or failed device choice leaves any existing
        // connection as it was.
        super.onActivityResult(requestCode, resultCode, data);

        switch (resultCode) {
            case Activity.RESULT_OK:
                // Any previous printer connection is disconnected and removed first, so SharedData
                // holds at most the one being made here.
                if (null != SharedData.getListener()) {

                    SharedData.getListener().disconnect();
                    SharedData.setListener(null);
                }

                // The device list returns the chosen printer's MAC in the "address" extra.
                String mac = data.getStringExtra("address");
                // Builds a Bluetooth connection that prints in CPCL and reports to this activity,
                // so the status text follows its progress.
                ConnectionConfig config = new ConnectionConfig.Builder()
                        .withContext(this)
                        .withType(ConnectionType.BLUETOOTH)
                        .withMac(mac)
                        .withLanguage(PrintLanguage.CPCL)
                        .withCallback(this)
                        .build();
                PrinterConnection connection = new BluetoothConnection(config);
                connection.connect();
                // The connection is stored whatever connect() achieved. Pairing below is tried
                // only when isConnected is already true right after connect returns.
                SharedData.setListener(connection);

                if (null != SharedData.getListener() && SharedData.getListener().isConnected()) {
                    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    BluetoothDevice device = bluetoothAdapter.getRemoteDevice(mac);
                    try {
                        boolean isExist = false;
                        // The device counts as known only if it appears in the bonded device set.
                        // Otherwise createBond is invoked on it, and any exception from that is
                        // swallowed.
                        if (bluetoothAdapter.getBondedDevices().size() > 0) {
                            if (bluetoothAdapter.getBondedDevices().contains(device)) {
                                isExist = true;
                            }
                        }
                        // 未配对时通过反射发起配对
                        if (!isExist) {
                            Method method = BluetoothDevice.class.getMethod("createBond");
                            method.invoke(device);
                        }
                    } catch (Exception e) {
                    }
                }
                break;
        }
    }

    @Override
    public void onCheckCommand() {
        // Status updates replace the whole statusView text. That matters because printLabels tests
        // the text for the conned string.
        statusView.setText(getString(AppResources.StringIds.checking));
    }

    /**
     * 连接中
     */
    @Override
    public void onConnecting() {
        // While connecting, the label stops containing the conned string, so printing is refused
        // until success arrives.
        statusView.setText(getString(AppResources.StringIds.conning));
    }

    /**
     * 连接断开
     */
    @Override
    public void onDisconnect() {
        // A disconnect shows a toast and replaces statusView's text, so printLabels refuses to
        // print.
        statusView.setText(getString(AppResources.StringIds.disconnect));
        Toast.makeText(this, getString(AppResources.StringIds.disconnect), Toast.LENGTH_SHORT).show();
    }

    /**
     * 连接失败
     */
    @Override
    public void onFailure() {
        // A failed connection replaces the status text, so printLabels refuses to print.
        statusView.setText(getString(AppResources.StringIds.conn_fail));
    }

    /**
     * 连接成功
     * @param connectionConfig 连接配置
     */
    @Override
    public void onSuccess(ConnectionConfig connectionConfig) {
        // This is the only callback that writes the conned string that printLabels looks for.
        statusView.setText(getString(AppResources.StringIds.conned));
    }

    /**
     * Data received from the printer is ignored.
     */
    @Override
    public void onReceive(byte[] bytes) {

    }

    /**
     * 权限回调处理
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request 300 from the Bluetooth button is handled. The device list opens only if
        // every returned permission is granted.
        if (requestCode == 300){
            boolean granted = grantResults.length > 0;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            if (granted){
                openBluetoothList();
            }
        }
    }
}

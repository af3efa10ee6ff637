/*
 * Runs a screen that splits a parent barcode and prints labels for the result over a Bluetooth
 * printer. Scanning the parent barcode sends "GetPrintInfo", and scanning the split quantity sends
 * "SnSplit". A successful split goes on to "PrintSn", and a successful "PrintSn" hands the
 * entity's print data to LabelPrinter. Every command follows the same cycle on the shared
 * EntityTask: AutoViewToEntity copies the views into the entity, the returned task replaces
 * EntityTask, and ReBindData refreshes the views. The printer connection is kept in SharedData,
 * and the PrinterCallback methods report its state in connStateView.
 */
package android.app.ui.storage;

import android.Manifest;
import android.app.Activity;
import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.storage.UDF_SN_SPLIT;
import android.app.ui.R;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.LabelPrinter;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.PermissionHelper;
import android.app.ui.label.SharedData;
import android.app.ui.bluetoothchat.BluetoothDeviceList;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.framework.adapter.SpinnerDataAdapter;
import android.framework.callback.ThrowingRunnable;
import android.framework.entity.EmptySentinel;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.util.StringUtil;
import android.framework.activity.BaseActivity;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.printer.common.ConnectionType;
import com.printer.common.PrintLanguage;
import com.printer.common.PrinterCallback;
import com.printer.config.ConnectionConfig;
import com.printer.connection.BluetoothConnection;
import com.printer.connection.PrinterConnection;

import java.lang.reflect.Method;
import java.math.BigDecimal;

/**
 * Implements PrinterCallback so the connection built in onActivityResult reports its state back
 * here; the text those callbacks write into connStateView is what printData later checks before
 * printing.
 */
public class UDF_SN_SPLITEdit extends BaseActivity implements PrinterCallback {
    //region Your private members
    Spinner dympSpinner; // 打印标签的Spinner
    ImageButton dympSpinnerButton; // 点击Spinner弹出下拉框的按钮

    EditText mptmInput; // 母品条码
    EditText tmslInput; // 条码数量
    EditText cftmInput; // 裁分后条码
    EditText cfslInput; // 裁分数量

    LinearLayout dynamicPanel; // 栅格控件
    TextView messageView; // 消息框
    Button clearButton; // 清屏按钮

    /**
     * Its displayed text also serves as the connection flag, because printData only prints when it
     * contains R.string.conned.
     */
    TextView connStateView; // 蓝牙连接状态的文本控件
    Button bluetoothButton; // 搜索蓝牙按钮
    Button printButton; // 打印按钮
    //endregion

    //region BaseActivity method

    @Override
    protected void ConfigActivity() {
        // Orientation is applied before setContentView, so the layout is inflated once in the
        // chosen orientation.
        OrientationHelper.applyOrientation(this);

        /* Set content view */
        setContentView(R.layout.activity_udf_sn_splitedit);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        // The cast requires EntityTask to hold a UDF_SN_SPLIT; its UDF_TIP_LIST is laid out in
        // dynamicPanel.
        DynamicPanel.fillPanel(this, ((UDF_SN_SPLIT) EntityTask.getEntity()).getUDF_TIP_LIST(), dynamicPanel, 0, 0);
    }

    @Override
    protected void InitView() {
        super.InitView();

        this.dympSpinner = findViewById(R.id.dympspinner);
        // Binds the spinner to the "DDL_Y/N" list, with TSD_NA as the display field and TSD_VAL as
        // the value, and an empty sentinel entry.
        Controller.bindSpinnerQuery(this.dympSpinner, "DDL_Y/N", "TSD_NA", "TSD_VAL", null, false, EmptySentinel.getInstance());
        this.dympSpinnerButton = findViewById(R.id.dympspinnerbtn);

        this.mptmInput = findViewById(R.id.mptmBox);
        this.tmslInput = findViewById(R.id.tmslBox);
        this.cftmInput = findViewById(R.id.cftmBox);
        this.cfslInput = findViewById(R.id.cfslBox);

        this.dynamicPanel = findViewById(R.id.DynamicPanel);
        this.messageView = findViewById(R.id.msgBox);
        this.clearButton = findViewById(R.id.clearBtn);

        // 蓝牙连接信息
        this.connStateView = findViewById(R.id.tv_connState);
        this.bluetoothButton = findViewById(R.id.btnBT);
        this.printButton = findViewById(R.id.dyBtn);
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();

        // 弹出下拉框
        dympSpinnerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the button click to the spinner, so both open the same dropdown.
                dympSpinner.performClick();
            }
        });
        // 母品条码的扫描事件
        RegisterTextBoxScanEnd(mptmInput, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                queryPrintInfo();
            }
        });
        // 裁分数量的扫描事件
        RegisterTextBoxScanEnd(cfslInput, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                splitSn();
            }
        });

        // 清空按钮的点击事件
        RegisterButtonEvent(clearButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // Hides the message and replaces the entity with a fresh one, clearing every bound
                // field.
                showMessage("", false, 1);
                resetEntity();
            }
        });

        // 搜索蓝牙按钮的点击事件
        RegisterButtonEvent(this.bluetoothButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // The device list opens at once when the helper returns 0; request code 300 links
                // this request to onRequestPermissionsResult, which opens the list once the
                // permissions come back granted.
                if (PermissionHelper.requestMissingPermissions(UDF_SN_SPLITEdit.this, new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.BLUETOOTH
                }, 300, null) == 0) {
                    openDeviceList();
                }
            }
        });
        // 打印按钮的点击事件
        RegisterButtonEvent(this.printButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                printSn();
            }
        });
    }

    @Override
    protected boolean BeforeExecCommand(Task task) {
        // Always returns true, so no command is blocked before it runs.
        return true;
    }

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();

        try {
            // 判断是否或当前页面是否已连接蓝牙
            if (SharedData.getListener() != null && SharedData.getListener().isConnected()) {
                this.connStateView.setText(R.string.conned);
            }
        } catch (Exception ignored) {
        }

        // 默认选中“Y”
        SpinnerDataAdapter adapter = (SpinnerDataAdapter) this.dympSpinner.getAdapter();
        try {
            adapter.setSelectedValue("Y");
        } catch (Exception ignored) {
        }

        //只读
        SetReadOnly(this.tmslInput);
        SetReadOnly(this.cftmInput);
        SetReadOnly(this.cfslInput);
        MoveCursor(this.mptmInput);
    }
    //endregion

    //region Private methods
    private void showMessage(String _msg, Boolean _ifShow, int state) {
        // When _ifShow is false, the box is hidden and emptied whatever the state is. Otherwise
        // state 1 (used for errors) shows red text, and state 0 (used for success) shows the dark
        // blue rgb(0,104,139).
        if (_ifShow) {
            this.messageView.setVisibility(View.VISIBLE);
            this.messageView.setText(_msg);
            if (state > 0) {
                this.messageView.setTextColor(Color.RED);
            } else {
                this.messageView.setTextColor(Color.rgb(0, 104, 139));
            }
        } else {
            this.messageView.setVisibility(View.INVISIBLE);
            this.messageView.setText("");
        }
    }

    /**
     * Sends "GetPrintInfo" for the scanned parent barcode. On success it moves focus to the split
     * quantity box so the next scan triggers splitSn.
     */
    private void queryPrintInfo() throws Exception {
        showMessage("", false, 1);
        if (StringUtil.isEmpty(this.mptmInput.getText().toString())) {
            showMessage(getString(R.string.title_warnmptm), true, 1);
            return;
        }

        ShowProgressBar();

        // Copies the current view values into EntityTask's entity before it is sent.
        AutoViewToEntity();

        ClientInvoker.executeCommandWithTask("android.app.ui.storage.UDF_SN_SPLITEdit", "GetPrintInfo", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String message) {
                if (task.getBoolControllResult()) {
                    showMessage(message, true, 0);

                    //绑定界面控件
                    EntityTask = task;

                    ReBindData(); //重要！！刷新对应的数据源

                    MoveCursor(cfslInput);

                    HideProgressBar();
                } else {
                    showMessage(message, true, 1);

                    EntityTask = task;

                    ReBindData(); //重要！！刷新对应的数据源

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

    private void splitSn() throws Exception {
        showMessage("", false, 1);
        // The quantity must parse as a number greater than zero. For example, "0" or "-2" shows
        // the warning and "2.5" passes. Non-numeric text makes the BigDecimal constructor throw
        // NumberFormatException, which leaves this method before any command is sent.
        if (StringUtil.isEmpty(this.cfslInput.getText().toString()) || new BigDecimal(this.cfslInput.getText().toString()).compareTo(new BigDecimal(0)) <= 0) {
            showMessage(getString(R.string.title_warnsl2), true, 1);
            return;
        }

        ShowProgressBar();

        AutoViewToEntity();

        ClientInvoker.executeCommandWithTask("android.app.ui.storage.UDF_SN_SPLITEdit", "SnSplit", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String message) {
                if (task.getBoolControllResult()) {
                    showMessage(message, true, 0);

                    //绑定界面控件
                    EntityTask = task;

                    ReBindData(); //重要！！刷新对应的数据源

                    // Locks the quantity box again after a successful split.
                    SetReadOnly(cfslInput);

                    // A success sound plays here and an error sound in the failure branch, giving
                    // feedback without reading the screen.
                    SoundPlayer.playSound(getString(R.string.title_sound_suc));

                    HideProgressBar();
                    // Printing starts automatically after a successful split; any exception from
                    // it is dropped, so the split result stays shown.
                    try {
                        printSn();
                    } catch (Exception ignored) {
                    }
                } else {
                    showMessage(message, true, 1);

                    EntityTask = task;

                    ReBindData(); //重要！！刷新对应的数据源

                    SoundPlayer.playSound(getString(R.string.title_sound_err));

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

    private void printSn() throws Exception {
        // Returns without a message while the split barcode box is empty, meaning no split has
        // produced a child barcode yet.
        if (StringUtil.isEmpty(this.cftmInput.getText().toString())) {
            return;
        }

        ShowProgressBar();

        AutoViewToEntity();

        ClientInvoker.executeCommandWithTask("android.app.ui.storage.UDF_SN_SPLITEdit", "PrintSn", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String message) {
                // Success binds the returned print data and then prints locally; errors go to
                // baseHandler.showError instead of messageView.
                if (task.getBoolControllResult()) {
                    //绑定界面控件
                    EntityTask = task;

                    ReBindData(); //重要！！刷新对应的数据源
                    // A failure inside printData is ignored, so the progress bar is still hidden
                    // below.
                    try {
                        printData();
                    } catch (Exception ignored) {
                    }
                    HideProgressBar();
                } else {
                    baseHandler.sendError(message);
                    EntityTask = task;

                    ReBindData(); //重要！！刷新对应的数据源

                    HideProgressBar();
                }
            }

            @Override
            public void onError(String message) {
                baseHandler.sendError(message);
                HideProgressBar();
            }
        });
    }

    private void resetEntity() {
        // A new, empty entity replaces the current one, and ReBindData then clears the views.
        UDF_SN_SPLIT entity = new UDF_SN_SPLIT();
        EntityTask.setEntity(entity);

        ReBindData(); //重要！！刷新对应的数据源

        MoveCursor(mptmInput);
    }

    private void printData() {
        UDF_SN_SPLIT entity = (UDF_SN_SPLIT) EntityTask.getEntity();
        // A null or empty print list only shows a short toast, and nothing is sent to the printer.
        if (entity.getUDF_PRINT_DATAList() == null || entity.getUDF_PRINT_DATAList().size() == 0) {
            Toast.makeText(this, getString(R.string.title_warndysj), Toast.LENGTH_SHORT).show();
            return;
        }
        // The connection is judged from the state text rather than from the connection object, so
        // it relies on the callbacks having set R.string.conned.
        if (!this.connStateView.getText().toString().contains(getString(R.string.conned))) {
            Toast.makeText(this, getString(R.string.title_warnBT), Toast.LENGTH_LONG).show();
            return;
        }
        LabelPrinter.printLabels(entity.getUDF_PRINT_DATAList(), this);
    }


    /**
     * open BluetoothDeviceList page
     */
    public void openDeviceList() {
        Intent intent = new Intent(this, BluetoothDeviceList.class);
        // Request code 1 is not checked on return; onActivityResult acts on resultCode alone.
        startActivityForResult(intent, 1);
    }
    //endregion

    //region Androidevent
    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK builds a connection, and a cancelled device pick changes nothing.
        switch (resultCode) {
            case Activity.RESULT_OK:
                // Any previous connection is disconnected and cleared before the new one is
                // stored, so SharedData holds at most one connection.
                if (SharedData.getListener() != null) {
                    SharedData.getListener().disconnect();
                    SharedData.setListener(null);
                }
                // The device list returns the chosen device's MAC under "address"; data is
                // dereferenced without a null check.
                String mac = data.getStringExtra("address");
                // Builds a Bluetooth CPCL connection with this activity as its callback, so
                // connection events update connStateView.
                ConnectionConfig config = new ConnectionConfig.Builder()
                        .withContext(this)
                        .withType(ConnectionType.BLUETOOTH)
                        .withMac(mac)
                        .withLanguage(PrintLanguage.CPCL)
                        .withCallback(this)
                        .build();
                PrinterConnection connection = new BluetoothConnection(config);
                connection.connect();
                SharedData.setListener(connection);

                // The connection is checked right after connect(); pairing is only attempted when
                // it already reports connected.
                if (SharedData.getListener() != null && SharedData.getListener().isConnected()) {
                    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                    BluetoothDevice device = adapter.getRemoteDevice(mac);
                    try {
                        // When the device is not among the bonded devices, the hidden createBond
                        // method is called through reflection, and any failure there is ignored.
                        if (adapter.getBondedDevices().size() <= 0 || !adapter.getBondedDevices().contains(device)) {
                            Method createBondMethod = BluetoothDevice.class.getMethod("createBond");
                            createBondMethod.invoke(device);
                        }
                    } catch (Exception ignored) {
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckCommand() {
        // The following callbacks mirror each connection phase in connStateView.
        connStateView.setText(getString(R.string.checking));
    }

    @Override
    public void onConnecting() {
        connStateView.setText(getString(R.string.conning));
    }

    @Override
    public void onDisconnect() {
        // Shows a toast and sets connStateView to the disconnected text.
        connStateView.setText(getString(R.string.disconnect));
        Toast.makeText(this, getString(R.string.disconnect), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure() {
        connStateView.setText(getString(R.string.conn_fail));
    }

    @Override
    public void onReceive(byte[] bytes) {
    }

    @Override
    public void onSuccess(ConnectionConfig config) {
        connStateView.setText(getString(R.string.conned));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Request code 300 matches the permission request made by the Bluetooth button.
        if (requestCode == 300) {
            boolean accept = grantResults.length > 0;
            for (int i = 0; i < permissions.length; i++) {
                // A value of 0 is PackageManager.PERMISSION_GRANTED, and any denial makes accept
                // false. When the arrays are empty, accept starts false and the list stays closed.
                accept &= grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
            if (accept) {
                openDeviceList();
            }
        }
    }
    //endregion
}

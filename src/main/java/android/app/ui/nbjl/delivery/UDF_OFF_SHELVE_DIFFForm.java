/*
 * An Android form that walks a picker through three server commands: scanning a serial, entering a
 * quantity, and entering a target car number. Each command sends the current EntityTask through
 * ClientInvoker, replaces EntityTask with the returned task, rebinds the view, and uses the
 * entity's UDF_FOCUS to choose which box takes the cursor next. A successful quantity step stores
 * the serial, old serial, picked quantity and print data in fields. printLabel later sends that
 * print data to a Bluetooth CPCL printer, and finish hands the values back to the calling
 * activity. Printer connection state is shown in connStateView, and printing depends on the text
 * in that view.
 */
package android.app.ui.nbjl.delivery;

import android.app.Activity;
import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.entry.T_E_PRINT_DATA;
import android.app.domain.nbjl.delivery.UDF_OFF_SHELVE_DIFF_PARAM;
import android.app.ui.AppResources;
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
import android.widget.Toast;

import com.printer.common.ConnectionType;
import com.printer.common.PrintLanguage;
import com.printer.common.PrinterCallback;
import com.printer.config.ConnectionConfig;
import com.printer.connection.BluetoothConnection;
import com.printer.connection.PrinterConnection;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.Vector;

/**
 * As the PrinterCallback for the shared connection, this activity writes each connection state
 * into connStateView, and printLabel checks that text before printing.
 */
public class UDF_OFF_SHELVE_DIFFForm extends BaseActivity implements PrinterCallback {

    //region 控件
    EditText targetCarNoBox;
    EditText scanSnBox;
    EditText qtyBox;
    LinearLayout dynamicPanel;
    TextView messageView;
    TextView connStateView;
    Button bluetoothButton;
    //endregion 控件

    //region 自定义变量
    Button dynamicButton;
    /**
     * Set only in OnCreateCompleted, when the serial box already holds text on creation; finish
     * sets an activity result only when this is true.
     */
    boolean hasInitialScan = false;
    BigDecimal initialOperateQty = new BigDecimal(0);
    /**
     * Refreshed from the entity's UDF_OPERATE_QTY after every successful serial scan, and copied
     * into initialQty when a quantity is submitted.
     */
    BigDecimal entityOperateQty = new BigDecimal(0);
    //第一次加载的数量用于计算退回数量
    BigDecimal initialQty = new BigDecimal(0);
    //加载次数
    int loadCount = 0;
    /**
     * Filled only by a successful quantity submit; while it is empty, printLabel refuses to print
     * and finish returns result 3030.
     */
    String sn = "";
    String oldSn = "";
    /**
     * The operate quantity the server returns after the quantity step; finish subtracts it from
     * initialQty.
     */
    BigDecimal pickedQty = new BigDecimal(0);

    /**
     * Replaced with the entity's print data list after each successful quantity submit; printLabel
     * rejects both a null and an empty list.
     */
    Vector<T_E_PRINT_DATA> printDataList = new Vector<T_E_PRINT_DATA>();

    //endregion 自定义变量

    //region 事件响应
    @Override
    protected void InitEvent() {
        super.InitEvent();
        // Each scan-end handler starts one of the three server steps, so every box triggers its
        // own command when input ends.
        RegisterTextBoxScanEnd(scanSnBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                UDF_OFF_SHELVE_DIFFForm.this.submitScanSn();
            }
        });

        RegisterTextBoxScanEnd(qtyBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                UDF_OFF_SHELVE_DIFFForm.this.submitQty();
            }
        });
        RegisterTextBoxScanEnd(targetCarNoBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                UDF_OFF_SHELVE_DIFFForm.this.submitTargetCarNo();
            }
        });

        RegisterButtonEvent(bluetoothButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // Request code 300 ties this request to the check in onRequestPermissionsResult,
                // which opens the device list once all permissions are granted.
                final int REQUEST_CODE_BLE = 300;
                String[] requiredPermissions = new String[]{
                        android.Manifest.permission.ACCESS_FINE_LOCATION,
                        android.Manifest.permission.BLUETOOTH
                };
                int requestStatus = PermissionHelper.requestMissingPermissions(
                        UDF_OFF_SHELVE_DIFFForm.this, requiredPermissions, REQUEST_CODE_BLE, null);
                // A status of 0 opens the device list at once; for any other status the list opens
                // only later, through onRequestPermissionsResult.
                if (requestStatus == 0) {
                    openBluetoothDeviceList();
                }
            }
        });

        // dynamicButton prints the labels that the most recent quantity step returned.
        RegisterButtonEvent(dynamicButton, new ThrowingRunnable() {
            @Override
            public void run() {
                UDF_OFF_SHELVE_DIFFForm.this.printLabel();
            }
        });
    }
    //endregion 事件响应

    //region 初始化
    @Override
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);
        setContentView(AppResources.LayoutIds.activity_udf_off_shelve_diff_form);
    }

    @Override
    protected void InitView() {
        super.InitView();
        this.scanSnBox = (EditText) findViewById(AppResources.ViewIds.cztmBox);
        this.qtyBox = (EditText) findViewById(AppResources.ViewIds.czslBox);
        this.targetCarNoBox = (EditText) findViewById(AppResources.ViewIds.mbrqBox);
        this.dynamicPanel = (LinearLayout) findViewById(AppResources.ViewIds.DynamicPanel);
        this.messageView = (TextView) findViewById(AppResources.ViewIds.msgBox);
        this.connStateView = (TextView) findViewById(AppResources.ViewIds.tv_connState);
        this.bluetoothButton = (Button) findViewById(AppResources.ViewIds.btnBT);
        this.dynamicButton = (Button) findViewById(AppResources.ViewIds.dyBtn);
    }

    @Override
    protected boolean BeforeExecCommand(Task task) {
        return true;
    }

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        // Fills dynamicPanel from the entity's UDF_TIP_LIST.
        DynamicPanel.fillPanel(this, ((UDF_OFF_SHELVE_DIFF_PARAM) this.EntityTask.getEntity()).getUDF_TIP_LIST(), this.dynamicPanel, 0, 0);
    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        // The target car and quantity boxes start read-only and the cursor starts in the serial
        // box.
        SetReadOnly(this.targetCarNoBox);
        SetReadOnly(this.qtyBox);
        MoveCursor(this.scanSnBox);
        // When the serial box already holds text at creation, the cursor skips to quantity and
        // hasInitialScan is set, so finish will report back to the caller.
        if ((!StringUtil.isEmpty(scanSnBox.getText().toString()))) {
            MoveCursor(this.qtyBox);
            hasInitialScan = true;
            initialOperateQty = ((UDF_OFF_SHELVE_DIFF_PARAM) this.EntityTask.getEntity()).getUDF_OPERATE_QTY();


            try {
                // The label shows the connected text only when a shared connection exists and
                // reports connected; an exception from the check is ignored and leaves the label
                // unchanged.
                if (SharedData.getListener() != null && SharedData.getListener().isConnected()) {
                    this.connStateView.setText(AppResources.StringIds.conned);
                }
            } catch (Exception ex) {

            }

        } else {
            try {
                if (SharedData.getListener() != null && SharedData.getListener().isConnected()) {
                    this.connStateView.setText(AppResources.StringIds.conned);
                }
            } catch (Exception ex) {

            }
        }

    }
    //endregion 初始化


    private void submitScanSn() throws Exception {
        // Each submit hides and clears the previous message before validating.
        showMessage("", false, 1);
        if ((StringUtil.isEmpty(this.scanSnBox.getText().toString()))) {
            showMessage(getString(AppResources.StringIds.title_warncztm), true, 1);
        } else {
            ShowProgressBar();
            AutoViewToEntity();
            ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.delivery.UDF_OFF_SHELVE_DIFFForm", "SecondPickScanSn", this.EntityTask, new ClientCallback() {
                @Override
                public void onTaskResult(Task result, String message) {
                    // On failure, the returned task still replaces EntityTask and is rebound, so
                    // the form shows what the server sent back.
                    if (result.getBoolControllResult()) {
                        showMessage(message, true, 0);
                        UDF_OFF_SHELVE_DIFFForm.this.EntityTask = result;
                        UDF_OFF_SHELVE_DIFFForm.this.ReBindData();
                        UDF_OFF_SHELVE_DIFF_PARAM model = (UDF_OFF_SHELVE_DIFF_PARAM) UDF_OFF_SHELVE_DIFFForm.this.EntityTask.getEntity();
                        entityOperateQty = model.getUDF_OPERATE_QTY();
                        // loadCount stops at 1, so initialQty keeps the quantity from the first
                        // successful scan. For example, if the first scan returns 10 and a later
                        // scan returns 8, initialQty stays 10 until submitQty overwrites it.
                        if (loadCount == 0) {
                            loadCount++;
                            initialQty = entityOperateQty;
                        }

                        // The server's UDF_FOCUS chooses the next box; with no recognised value,
                        // the serial box is cleared for the next scan and the success sound plays.
                        if ("TARGET_CAR_NO".equals(model.getUDF_FOCUS())) {
                            MoveCursor(targetCarNoBox);
                            HideProgressBar();
                        } else if ("QTY".equals(model.getUDF_FOCUS())) {
                            MoveCursor(qtyBox);
                            HideProgressBar();
                        } else {
                            HideProgressBar();
                            scanSnBox.setText("");
                            SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                        }

                        // Clearing the focus hint means the entity goes out with the next command
                        // without the old value.
                        model.setUDF_FOCUS(null);
                    } else {
                        showMessage(message, true, 1);
                        EntityTask = result;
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
    }

    private void submitQty() throws Exception {
        showMessage("", false, 1);
        // The quantity must be present and greater than zero. Text that is not a number makes the
        // BigDecimal constructor throw NumberFormatException, which leaves submitQty before any
        // command is sent.
        if (StringUtil.isEmpty(this.qtyBox.getText().toString()) || ((new BigDecimal(this.qtyBox.getText().toString())).compareTo(new BigDecimal(0)) <= 0)) {
            showMessage(getString(AppResources.StringIds.title_warnczsl), true, 1);
        } else {
            ShowProgressBar();
            AutoViewToEntity();
            ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.delivery.UDF_OFF_SHELVE_DIFFForm", "SecondPickQty", this.EntityTask, new ClientCallback() {
                @Override
                public void onTaskResult(Task result, String message) {
                    if (result.getBoolControllResult()) {
                        showMessage(message, true, 0);
                        UDF_OFF_SHELVE_DIFFForm.this.EntityTask = result;
                        UDF_OFF_SHELVE_DIFFForm.this.ReBindData();
                        UDF_OFF_SHELVE_DIFF_PARAM entity = (UDF_OFF_SHELVE_DIFF_PARAM) EntityTask.getEntity();
                        sn = entity.getUDF_SN();
                        oldSn = entity.getUDF_OLD_SN();
                        pickedQty = entity.getUDF_OPERATE_QTY();
                        // initialQty becomes the operate quantity from the latest serial scan. For
                        // example, a scan that returned 10 and a pick that returns 4 give finish a
                        // difference of "6".
                        initialQty = entityOperateQty;
                        printDataList = entity.getUDF_PRINT_DATAList();

                        if ("TARGET_CAR_NO".equals(entity.getUDF_FOCUS())) {
                            MoveCursor(targetCarNoBox);
                            HideProgressBar();
                            SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                        }
                        else{
                            MoveCursor(scanSnBox);
                            scanSnBox.setText("");
                            qtyBox.setText("0");
                            HideProgressBar();
                            SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                        }

                    } else {
                        showMessage(message, true, 1);
                        EntityTask = result;
                        ReBindData();
                        HideProgressBar();
                        SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                    }
                }

                @Override
                public void onError(String message) {
                    showMessage(message, true, 1);
                    HideProgressBar();
                }
            });

        }
    }


    private void submitTargetCarNo() throws Exception {
        showMessage("", false, 1);
        if ((StringUtil.isEmpty(this.targetCarNoBox.getText().toString()))) {
            showMessage(getString(AppResources.StringIds.title_warnrqh), true, 1);
        } else {
            ShowProgressBar();
            AutoViewToEntity();
            ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.delivery.UDF_OFF_SHELVE_DIFFForm", "SecondPickTargetCarNo", this.EntityTask, new ClientCallback() {
                @Override
                public void onTaskResult(Task result, String message) {
                    // Both branches rebind the returned task; only on success does the cursor go
                    // back to the serial box.
                    if (!result.getBoolControllResult()) {
                        showMessage(message, true, 1);
                        EntityTask = result;
                        ReBindData();
                        HideProgressBar();
                    } else {
                        showMessage(message, true, 0);
                        EntityTask = result;
                        ReBindData();
                        MoveCursor(scanSnBox);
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
    }



    private void printLabel() {
        UDF_OFF_SHELVE_DIFF_PARAM entity = (UDF_OFF_SHELVE_DIFF_PARAM) this.EntityTask.getEntity();
        // Printing needs a serial from a successful quantity step and non-empty print data.
        // Whether the printer is connected is judged only from the connStateView text.
        if (StringUtil.isEmpty(sn)) {
            Toast.makeText(this, getString(AppResources.StringIds.title_wscxtm), Toast.LENGTH_SHORT).show();
        } else if (printDataList == null || printDataList.size() == 0) {
            Toast.makeText(this, getString(AppResources.StringIds.title_warndysj), Toast.LENGTH_SHORT).show();
        } else {
            if (connStateView.getText().toString().contains(getString(AppResources.StringIds.conned))) {
                LabelPrinter.printLabels(printDataList, this);
            } else {
                Toast.makeText(this, getString(AppResources.StringIds.title_warnBT), Toast.LENGTH_LONG).show();
            }
        }
    }

    // style 大于 0 时以红色显示
    private void showMessage(String msg, Boolean visible, int style) {
        // When visible is false, the style is ignored and the view is hidden with its text
        // cleared.
        if (visible) {
            this.messageView.setVisibility(View.VISIBLE);
            messageView.setText(msg);
            if (style > 0) {
                messageView.setTextColor(Color.RED);
            } else {
                messageView.setTextColor(Color.rgb(0, 104, 139));
            }

        } else {
            this.messageView.setVisibility(View.INVISIBLE);
            messageView.setText("");
        }

    }

    public void openBluetoothDeviceList() {
        Intent serverIntent = new Intent(this, BluetoothDeviceList.class);
        // Request code 1 is not checked later, because onActivityResult switches on the result
        // code only.
        startActivityForResult(serverIntent, 1);
    }

    @Override
    public void finish() {
        try {
            // A result is set only when the form opened with a pre-filled serial. Code 5002
            // carries the serial, the picked quantity, the old serial and initialQty minus
            // pickedQty as strings; with no serial, code 3030 is set with an empty intent. Any
            // exception skips setting the result, and the activity still finishes.
            if (hasInitialScan) {
                UDF_OFF_SHELVE_DIFF_PARAM model = (UDF_OFF_SHELVE_DIFF_PARAM) this.EntityTask.getEntity();
                if (!StringUtil.isEmpty(sn)) {
                    Intent intent = new Intent();
                    intent.putExtra("return_entity", sn);
                    intent.putExtra("return_entity1", pickedQty.toString());
                    intent.putExtra("return_entity2", oldSn);
                    intent.putExtra("return_entity3", initialQty.subtract(pickedQty).toString());
                    setResult(5002, intent);
                } else {
                    setResult(3030, new Intent());
                }
            }
        } catch (Exception ex) {
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK comes back from the device list with the chosen printer. Code 1002 brings back
        // a serial and quantity to submit.
        switch (resultCode) {
            case Activity.RESULT_OK: {
                // Any earlier shared connection is disconnected and cleared before the new one is
                // made, so SharedData holds at most one printer.
                if (SharedData.getListener() != null) {
                    SharedData.getListener().disconnect();
                    SharedData.setListener(null);
                }
                String deviceAddress = data.getStringExtra("address");
                ConnectionConfig config = new ConnectionConfig.Builder()
                        .withContext(this)
                        .withType(ConnectionType.BLUETOOTH)
                        .withMac(deviceAddress)
                        .withLanguage(PrintLanguage.CPCL)
                        .withCallback(this)
                        .build();
                PrinterConnection connection = new BluetoothConnection(config);
                // The connection is stored in SharedData even if connect fails; the callbacks
                // report the actual state in connStateView.
                connection.connect();
                SharedData.setListener(connection);
                // If the printer reports connected right after connect, the device is checked
                // against the adapter's bonded set. When it is not there, createBond is called by
                // reflection, and any failure there is ignored.
                if (SharedData.getListener() != null && SharedData.getListener().isConnected()) {
                    BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
                    BluetoothDevice device = btAdapter.getRemoteDevice(deviceAddress);
                    try {
                        if (btAdapter.getBondedDevices().size() > 0 &&
                                btAdapter.getBondedDevices().contains(device)) {
                        } else {
                            Method creMethod = BluetoothDevice.class.getMethod("createBond");
                            creMethod.invoke(device);
                        }
                    } catch (Exception ex) {
                    }
                }
                break;
            }
            case 1002:


                // A non-empty returned serial fills both boxes and resubmits the serial, so the
                // server reloads the entity for it; exceptions from that submit are ignored.
                if (!"".equals(data.getStringExtra("return_entity").toString())) {
                    scanSnBox.setText(data.getStringExtra("return_entity").toString());
                    qtyBox.setText(data.getStringExtra("return_entity1").toString());
                    MoveCursor(scanSnBox);
                    try {
                        submitScanSn();  //提交编码补充扫描到的信息
                    } catch (Exception ex) {

                    }
                }
                break;
        }
    }

    @Override
    public void onSuccess(ConnectionConfig config) {
        // onSuccess writes the connected text that printLabel and OnCreateCompleted look for.
        connStateView.setText(getString(AppResources.StringIds.conned));
    }

    @Override
    public void onReceive(byte[] data) {
    }

    @Override
    public void onFailure() {
        connStateView.setText(getString(AppResources.StringIds.conn_fail));
    }

    @Override
    public void onConnecting() {
        connStateView.setText(getString(AppResources.StringIds.conning));
    }

    @Override
    public void onDisconnect() {
        connStateView.setText(getString(AppResources.StringIds.disconnect));
        Toast.makeText(this, getString(AppResources.StringIds.disconnect), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCheckCommand() {
        connStateView.setText(getString(AppResources.StringIds.checking));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every requested permission must be granted; the &= loop makes one denial enough to keep
        // the device list closed.
        if (requestCode == 300) {
            boolean granted = grantResults.length > 0;
            for (int i = 0; i < permissions.length; i++) {
                granted &= (grantResults[i] == PackageManager.PERMISSION_GRANTED);
            }
            if (granted) {
                openBluetoothDeviceList();
            }
        }
    }
}

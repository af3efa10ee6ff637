/*
 * Drives a scan screen for splitting a stocked item. The operator scans a barcode, which is sent
 * with the bound entity to the server command SplitScanSN, and then enters a quantity, which is
 * checked against any locked split quantity and sent as SplitScanQty. Both calls run
 * asynchronously through ClientInvoker, and their callbacks replace EntityTask with the returned
 * task and rebind the views, so the entity in EntityTask is the state every step reads. A
 * Bluetooth printer connection, kept in SharedData, is chosen from a device-picker activity and
 * used to print the label data the server returns. When the screen opens with a barcode already
 * filled in, finish() hands the split result back to the caller.
 */
package android.app.ui.storage;

import android.Manifest;
import android.app.Activity;
import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.config.storage.UDF_STOCK_SPLIT_PARAM;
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
import android.framework.adapter.SpinnerDataAdapter;
import android.framework.callback.ThrowingRunnable;
import android.framework.entity.EmptySentinel;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.framework.util.StringUtil;
import android.view.View;
import android.widget.Button;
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
import java.util.Set;

/**
 * 入库拆分
 */
public class InsStockSplit extends BaseActivity implements PrinterCallback {

    Spinner spinner;
    ImageButton spinnerButton;
    EditText cftmEditText;
    EditText cfslEditText;
    LinearLayout dynamicPanel;
    TextView messageView;
    Button clearButton;
    TextView connStateView;
    Button bluetoothButton;
    Button printButton;


    /**
     * Set only in OnCreateCompleted, when the barcode box already holds text at start. finish()
     * returns a result to the caller only while this is true.
     */
    boolean loaded = false;
    /**
     * Captures the entity's split quantity when the screen opens pre-filled, and stays zero
     * otherwise.
     */
    BigDecimal originalSplitQty = new BigDecimal(0);

    /**
     * 设置消息
     *
     * @param mes        消息内容
     * @param show       是否显示消息
     * @param alertLevel 消息の警告级别，大于0将显示红色文本，否则显示蓝色
     */
    private void showMessage(String mes, Boolean show, int alertLevel) {
        // With show false the view is hidden, its text is cleared and alertLevel is ignored. Each
        // handler calls it that way first, so the previous result disappears before a new step
        // starts.
        if (show) {
            messageView.setVisibility(android.widget.TextView.VISIBLE);
            messageView.setText(mes);
            if (alertLevel > 0) {
                messageView.setTextColor(android.graphics.Color.RED);
            } else {
                // Any level of zero or below gets the dark blue used for success messages.
                messageView.setTextColor(android.graphics.Color.rgb(0, 0x68, 0x8b));
            }
        } else {
            messageView.setVisibility(android.widget.TextView.INVISIBLE);
            messageView.setText("");
        }
    }

    /**
     * Runs when scanning ends on the barcode box. An empty box only shows a warning; otherwise the
     * view values go into the entity and are sent as SplitScanSN. Both outcomes store the returned
     * task and rebind, so the server's entity is shown even on failure, but only success moves
     * focus to the quantity box. The callback's second argument is what gets shown as the message
     * text.
     */
    private void onCftmScanned() throws Exception {
        showMessage("", false, 1);
        if (StringUtil.isEmpty(cftmEditText.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warncftm), true, 1);
        } else {
            ShowProgressBar();
            // Must run before the call so the server receives the barcode just scanned, not the
            // value bound earlier.
            AutoViewToEntity();
            ClientInvoker.executeCommandWithTask("android.app.ui.storage.InsStockSplit", "SplitScanSN", EntityTask, new ClientCallback() {
                @Override
                public void onTaskResult(Task task, String message) {
                    if (task.getBoolControllResult()) {
                        showMessage(message, true, 0);
                        // Replacing EntityTask before ReBindData is what makes the views and the
                        // next step see the server's updated entity.
                        EntityTask = task;
                        ReBindData();
                        MoveCursor(cfslEditText);
                        HideProgressBar();
                    } else {
                        showMessage(message, true, 1);
                        EntityTask = task;
                        ReBindData();
                        HideProgressBar();
                    }
                }

                // EntityTask is left untouched here, so a failed call keeps the previous entity
                // and focus as they were.
                @Override
                public void onError(String errMsg) {
                    showMessage(errMsg, true, 1);
                    HideProgressBar();
                }
            });
        }
    }

    /**
     * Runs when scanning ends on the quantity box. The text is parsed with new BigDecimal, so
     * non-numeric text throws NumberFormatException, which propagates out of this method.
     */
    private void onQtyScanned() throws Exception {
        showMessage("", false, 1);
        // 如果数量为空或为0，不做处理
        if (StringUtil.isEmpty(cfslEditText.getText().toString()) || new BigDecimal(cfslEditText.getText().toString()).compareTo(new BigDecimal(0)) <= 0) {
            showMessage(getString(AppResources.StringIds.title_warnsl2), true, 1);
        }
        // 如果已锁定拆分数，则需要比较入库时输入的数和已锁定的拆分数相等
        else {
            if (loaded) {
            }
            AutoViewToEntity();
            UDF_STOCK_SPLIT_PARAM param = (UDF_STOCK_SPLIT_PARAM) EntityTask.getEntity();
            // A locked quantity above zero forces the entered split quantity to match it.
            // Values are compared numerically, so a lock of 5 and an entry of 5.00 count as equal;
            // a different value shows the locked value instead of calling the server.
            if (param.getUDF_LOCK_SPLIT_QTY().compareTo(BigDecimal.ZERO) > 0 && param.getUDF_LOCK_SPLIT_QTY().compareTo(param.getUDF_SPLIT_QTY()) != 0) {
                showMessage(getString(AppResources.StringIds.title_sdcfsl) + param.getUDF_LOCK_SPLIT_QTY().toString(), true, 1);

            }
            // 调用服务端方法分板完成
            else {
                ShowProgressBar();
                ClientInvoker.executeCommandWithTask("android.app.ui.storage.InsStockSplit", "SplitScanQty", EntityTask, new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task, String message) {
                        if (task.getBoolControllResult()) {
                            showMessage(message, true, 0);
                            EntityTask = task;
                            ReBindData();
                            // After a successful split the quantity box becomes read-only, so the
                            // same quantity cannot be entered again on this screen.
                            SetReadOnly(cfslEditText);
                            SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                            HideProgressBar();
                        } else {
                            showMessage(message, true, 1);
                            EntityTask = task;
                            ReBindData();
                            SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String errMsg) {
                        showMessage(errMsg, true, 1);
                        HideProgressBar();
                    }
                });
            }
        }
    }

    /**
     * Replaces the entity with a fresh one that carries over only UDF_INSPECT_DOC. This drops
     * barcode, quantities and print data; it then rebinds and puts focus back on the barcode box.
     * The quantity box's read-only state is not changed here.
     */
    private void resetEntity() {
        UDF_STOCK_SPLIT_PARAM param = (UDF_STOCK_SPLIT_PARAM) EntityTask.getEntity();
        UDF_STOCK_SPLIT_PARAM param1 = new UDF_STOCK_SPLIT_PARAM();
        param1.setUDF_INSPECT_DOC(param.getUDF_INSPECT_DOC());
        EntityTask.setEntity(param1);
        ReBindData();
        MoveCursor(cftmEditText);
    }

    /**
     * The checks run in order: a split barcode must exist, print data must be non-empty, and the
     * connection label must contain the connected text. Only then is a label layout chosen. The
     * connection state is read from the text of connStateView, which the printer callbacks keep
     * updated.
     */
    private void printLabel() {
        UDF_STOCK_SPLIT_PARAM param = (UDF_STOCK_SPLIT_PARAM) EntityTask.getEntity();
        if (StringUtil.isEmpty(param.getUDF_SPLITSN())) {
            Toast.makeText(this, getString(AppResources.StringIds.title_wscxtm), Toast.LENGTH_SHORT).show();
        } else if (param.getUDF_PRINT_DATAList() == null || param.getUDF_PRINT_DATAList().size() == 0) {
            Toast.makeText(this, getString(AppResources.StringIds.title_warndysj), Toast.LENGTH_SHORT).show();
        } else if (connStateView.getText().toString().contains(getString(AppResources.StringIds.conned))) {
            // 特定项目打印UDF_PRINT_DATA
            if ("示例项目WMS".equals(DynamicPanel.getCachedValue("ProjectName"))) {
                // When the cached ProjectName equals the project name checked above, project
                // labels are printed whatever UDF_SMALL_SN holds.
                LabelPrinter.printLabels(param.getUDF_PRINT_DATAList(), this);
            } else {
                // "Y" selects the short layout; any other value, including null, selects the
                // standard one.
                if ("Y".equals(param.getUDF_SMALL_SN())) {
                    LabelPrinter.printShortLabels(param.getUDF_PRINT_DATAList(), this);
                } else {
                    LabelPrinter.printLabels(param.getUDF_PRINT_DATAList(), this);
                }
            }
        } else {
            Toast.makeText(this, getString(AppResources.StringIds.title_warnBT), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();

    }

    @Override
    protected boolean BeforeExecCommand(Task task) {
        // Always returns true, so no command is blocked before it runs.
        return true;
    }

    @Override
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);
        setContentView(AppResources.LayoutIds.activity_insstocksplit);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        UDF_STOCK_SPLIT_PARAM eo = (UDF_STOCK_SPLIT_PARAM) EntityTask.getEntity();
        // After the base binding, the entity's UDF_TIP_LIST refills the dynamic panel, so every
        // ReBindData also refreshes the tips.
        DynamicPanel.fillPanel(this, eo.getUDF_TIP_LIST(), dynamicPanel, 0, 0);
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();

        // The image button just opens the spinner's own drop-down.
        spinnerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinner.performClick();
            }
        });
        RegisterTextBoxScanEnd(cftmEditText, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                onCftmScanned();
            }
        });

        RegisterTextBoxScanEnd(cfslEditText, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                onQtyScanned();
            }
        });

        RegisterButtonEvent(clearButton, new ThrowingRunnable() {
            @Override
            public void run() {
                showMessage("", false, 1);
                resetEntity();
            }
        });

        RegisterButtonEvent(bluetoothButton, new ThrowingRunnable() {
            @Override
            public void run() {
                String[] permissions = new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.BLUETOOTH
                };
                // Request code 300 links this request to onRequestPermissionsResult. A return of
                // zero is treated as nothing left to grant, so the device list opens at once;
                // otherwise it opens from the permission callback once every permission is
                // granted.
                if (PermissionHelper.requestMissingPermissions(InsStockSplit.this, permissions, 300, null) == 0) {
                    openDeviceList();
                }
            }
        });

        RegisterButtonEvent(printButton, new ThrowingRunnable() {
            @Override
            public void run() {
                printLabel();
            }
        });
    }

    @Override
    protected void InitView() {
        super.InitView();
        spinner = findViewById(AppResources.ViewIds.dympspinner);
        // Binds the spinner to the DDL_Y/N list, with TSD_NA as the shown text and TSD_VAL as the
        // value.
        Controller.bindSpinnerQuery(spinner, "DDL_Y/N", "TSD_NA", "TSD_VAL", null, false, EmptySentinel.getInstance());
        spinnerButton = findViewById(AppResources.ViewIds.dympspinnerbtn);
        cftmEditText = findViewById(AppResources.ViewIds.cftmBox);
        cfslEditText = findViewById(AppResources.ViewIds.cfslBox);
        dynamicPanel = findViewById(AppResources.ViewIds.DynamicPanel);
        messageView = findViewById(AppResources.ViewIds.msgBox);
        clearButton = findViewById(AppResources.ViewIds.clearBtn);
        connStateView = findViewById(AppResources.ViewIds.tv_connState);
        bluetoothButton = findViewById(AppResources.ViewIds.btnBT);
        printButton = findViewById(AppResources.ViewIds.dyBtn);
    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        SpinnerDataAdapter adapter = (SpinnerDataAdapter) spinner.getAdapter();
        try {
            // Defaults the spinner to "N". Any exception is ignored so the screen still opens.
            adapter.setSelectedValue("N");
        } catch (Exception ignored) {
        }
        // The quantity box starts read-only and focus starts on the barcode box; the branch below
        // changes focus only for a pre-filled screen.
        SetReadOnly(cfslEditText);
        MoveCursor(cftmEditText);
        // A barcode present at start means the screen was opened with data. In that case focus
        // moves to the quantity box and the clear button is hidden, so resetEntity cannot be
        // triggered. The opening split quantity is also recorded.
        if (!StringUtil.isEmpty(cftmEditText.getText().toString())) {
            MoveCursor(cfslEditText);
            clearButton.setVisibility(View.GONE);
            loaded = true;
            originalSplitQty = ((UDF_STOCK_SPLIT_PARAM) EntityTask.getEntity()).getUDF_SPLIT_QTY();
            try {
                // Shows a printer connection already held in SharedData, for example one opened
                // from another screen. Exceptions from the connection check are swallowed in both
                // branches.
                if (SharedData.getListener() != null && SharedData.getListener().isConnected()) {
                    connStateView.setText(AppResources.StringIds.conned);
                }
            } catch (Exception ex) {
            }
        } else {
            try {
                if (SharedData.getListener() != null && SharedData.getListener().isConnected()) {
                    connStateView.setText(AppResources.StringIds.conned);
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * 打开蓝牙连接对话框
     *
     */
    public void openDeviceList() {
        Intent serverIntent = new Intent(this, BluetoothDeviceList.class);
        // Request code 1 is passed, but onActivityResult switches only on the result code.
        startActivityForResult(serverIntent, 1);
    }

    @Override
    public void finish() {
        try {
            // Result 5002 carries the split barcode, split quantity, source barcode and remaining
            // quantity; 3030 with an empty intent means no split barcode was produced. Example: a
            // stock quantity of 10 and a split of 4 give return_entity3 "6". Any exception is
            // swallowed, so super.finish always runs.
            if (loaded) {
                UDF_STOCK_SPLIT_PARAM param = (UDF_STOCK_SPLIT_PARAM) EntityTask.getEntity();
                if (!StringUtil.isEmpty(param.getUDF_SPLITSN())) {
                    Intent intent = new Intent();
                    intent.putExtra("return_entity", param.getUDF_SPLITSN());
                    intent.putExtra("return_entity1", param.getUDF_SPLIT_QTY().toString());
                    intent.putExtra("return_entity2", param.getUDF_SN());
                    intent.putExtra("return_entity3", param.getUDF_STOCK_QTY().subtract(param.getUDF_SPLIT_QTY()).toString());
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

        // Only RESULT_OK from the device list is handled. Any existing connection is disconnected
        // and cleared first, so SharedData holds at most one printer connection.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (SharedData.getListener() != null) {
                    SharedData.getListener().disconnect();
                    SharedData.setListener(null);
                }
                // 回调处理
                String deviceAddress = data.getStringExtra("address");
                // Builds a Bluetooth CPCL connection with this activity as callback. Progress then
                // arrives at onConnecting, onSuccess, onFailure and the other callbacks below.
                ConnectionConfig connectionConfig = new ConnectionConfig.Builder()
                        .withContext(this)
                        .withType(ConnectionType.BLUETOOTH)
                        .withMac(deviceAddress)
                        .withLanguage(PrintLanguage.CPCL)
                        .withCallback(this)
                        .build();
                PrinterConnection connection = new BluetoothConnection(connectionConfig);
                connection.connect();
                SharedData.setListener(connection);
                // Runs right after connect() returns; pairDevice does nothing unless the connection
                // already reports connected by then.
                pairDevice(deviceAddress);
                break;
            default:
                break;
        }
    }

    /**
     * Asks the system to pair with the chosen device, unless it is already among the bonded
     * devices. createBond is called through reflection, and every exception from lookup or
     * invocation is ignored.
     */
    private void pairDevice(String deviceAddress) {
        if (SharedData.getListener() == null || !SharedData.getListener().isConnected()) {
            return;
        }
        // 配对
        BluetoothAdapter bluAdapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice btDev = bluAdapter.getRemoteDevice(deviceAddress);
        try {
            Set<BluetoothDevice> bondedDevices = bluAdapter.getBondedDevices();
            if (bondedDevices.size() > 0 && bondedDevices.contains(btDev)) {
                return;
            }
            Method createBondMethod = BluetoothDevice.class.getMethod("createBond");
            createBondMethod.invoke(btDev);
        } catch (Exception ignored) {
        }
    }

    /**
     * 检查指令
     */
    @Override
    public void onCheckCommand() {
        connStateView.setText(getString(AppResources.StringIds.checking));
    }

    /**
     * 正在连接
     */
    @Override
    public void onConnecting() {
        connStateView.setText(getString(AppResources.StringIds.conning));
    }

    /**
     * 断开连接
     */
    @Override
    public void onDisconnect() {
        // Shows a toast and sets connStateView to the disconnected text.
        connStateView.setText(getString(AppResources.StringIds.disconnect));
        Toast.makeText(this, getString(AppResources.StringIds.disconnect), Toast.LENGTH_SHORT).show();
    }

    /**
     * 连接失败
     */
    @Override
    public void onFailure() {
        connStateView.setText(getString(AppResources.StringIds.conn_fail));
    }

    /**
     * 连接成功
     *
     * @param connectionConfig
     */
    @Override
    public void onSuccess(ConnectionConfig connectionConfig) {
        connStateView.setText(getString(AppResources.StringIds.conned));
    }

    /**
     * 接收数据
     *
     * @param bytes
     */
    @Override
    public void onReceive(byte[] bytes) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are combined with a bitwise AND, where 0 is
        // PackageManager.PERMISSION_GRANTED. Example: grants {0, -1} give 1 & 1 = 1 and then 1 & 0
        // = 0, so the device list stays closed. An empty result array starts the result at 0.
        if (requestCode == 300) {
            int result = grantResults.length > 0 ? 1 : 0;
            for (int i = 0; i < permissions.length; i++) {
                result &= grantResults[i] == PackageManager.PERMISSION_GRANTED ? 1 : 0;
            }
            if (result == 1) {
                openDeviceList();
            }
        }
    }
}

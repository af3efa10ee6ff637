/*
 * Drives a scan-by-scan form: a document, an sn, a container and a split quantity are scanned into
 * text boxes in that order. Each scan copies the view into the shared EntityTask and sends a named
 * command through ClientInvoker. The reply replaces EntityTask, is bound back to the view, and on
 * success moves focus to the next box. The print button runs PrintNewSn and then prints the
 * returned entity's print list over a Bluetooth label-printer connection. That connection is
 * chosen in a device list, kept in SharedData, and reported back through the PrinterCallback
 * methods into connStateView, which printDataList reads before printing.
 */
package android.app.ui.nbjl.entry;

import android.app.Activity;
import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.nbjl.entry.UDF_ENTRY_TEMP_CHECK_SPLIT_CONTAINER;
import android.app.ui.AppResources;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.PermissionHelper;
import android.app.ui.label.LabelPrinter;
import android.app.ui.label.SharedData;
import android.app.ui.bluetoothchat.BluetoothDeviceList;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.printer.common.ConnectionType;
import com.printer.common.PrintLanguage;
import com.printer.common.PrinterCallback;
import com.printer.config.ConnectionConfig;
import com.printer.connection.BluetoothConnection;
import com.printer.connection.PrinterConnection;

import java.lang.reflect.Method;
import java.util.Set;

/**
 * Implements PrinterCallback so the connection built in onActivityResult reports its state changes
 * to this screen, which shows them in connStateView.
 */
public class UDF_ENTRY_TEMP_CHECK_SPLIT_CONTAINEREdit extends BaseActivity implements PrinterCallback {
    EditText docBox;
    EditText snBox;
    EditText containerBox;
    EditText splitBox;
    /**
     * Made read-only in OnCreateCompleted, so it is filled only when a command reply is bound back
     * to the view.
     */
    EditText newSnBox;
    TextView msgBox;
    Button ctqdButton;
    Button lkrkButton;
    Button clearButton;
    /**
     * The text of this label also works as the connection flag: printDataList prints only when it
     * contains the conned string.
     */
    TextView connStateView;
    Button bluetoothButton;
    Button printButton;

    @Override
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);
        setContentView(AppResources.LayoutIds.activity_udf_entry_temp_check_split_containeredit);
    }

    @Override
    protected void InitView() {
        super.InitView();
        // Each widget is looked up once and cached in a field; the scan handlers, button handlers
        // and callbacks below all use these fields.
        this.docBox = (EditText) findViewById(AppResources.ViewIds.docBox);
        this.snBox = (EditText) findViewById(AppResources.ViewIds.snBox);
        this.containerBox = (EditText) findViewById(AppResources.ViewIds.containerBox);
        this.splitBox = (EditText) findViewById(AppResources.ViewIds.splitBox);
        this.newSnBox = (EditText) findViewById(AppResources.ViewIds.newSnBox);
        this.msgBox = (TextView) findViewById(AppResources.ViewIds.msgBox);
        this.ctqdButton = (Button) findViewById(AppResources.ViewIds.ctqdBT);
        this.lkrkButton = (Button) findViewById(AppResources.ViewIds.lkrkBtn);
        this.clearButton = (Button) findViewById(AppResources.ViewIds.clearBtn);
        this.connStateView = (TextView) findViewById(AppResources.ViewIds.tv_connState);
        this.bluetoothButton = (Button) findViewById(AppResources.ViewIds.btnBT);
        this.printButton = (Button) findViewById(AppResources.ViewIds.dyBtn);
    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        // Focus starts on docBox because the document scan is the first step of the chain.
        SetReadOnly(newSnBox);
        MoveCursor(docBox, false);
        try
        {
            // Shows the connected text at once if a printer connection made on another screen is
            // still held in SharedData; if the check throws, the label keeps its default text.
            if(SharedData.getListener() != null && SharedData.getListener().isConnected())
                connStateView.setText(AppResources.StringIds.conned);
        }
        catch(Exception ex) {}
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();

        // When scanning ends in each box, that box's command runs; each success handler moves
        // focus to the next box, which gives the order doc, sn, container, split quantity.
        RegisterTextBoxScanEnd(docBox, () -> {
            scanDoc();
        });
        RegisterTextBoxScanEnd(snBox, () -> {
            scanSplitSn();
        });
        RegisterTextBoxScanEnd(containerBox, () -> {
            scanContainerSn();
        });
        RegisterTextBoxScanEnd(splitBox, () -> {
            scanSplitQty();
        });
        RegisterButtonEvent(ctqdButton, () -> {
            // Runs a named framework command with no argument; these two buttons do not go through
            // ClientInvoker.
            ExecuteCommand("OpenTempOutContainerList", null);
        });
        RegisterButtonEvent(lkrkButton, () -> {
            ExecuteCommand("OpenTempInContainerList", null);
        });
        RegisterButtonEvent(clearButton, () -> {
            clearPage();
        });
        RegisterButtonEvent(bluetoothButton, () -> {
            connectBluetooth();
        });
        RegisterButtonEvent(printButton, () -> {
            printNewSn();
        });
    }

    /**
     * With show false the box is hidden and emptied, and status is ignored. With show true, status
     * above 0 turns the text red, and 0 or below uses a fixed ARGB color. For example,
     * showMessage(errMsg, true, 0) shows a success text in the non-red color, while callers pass 1
     * for errors.
     */
    private void showMessage(String msg, Boolean show, int status) {
        if (show == true) {
            msgBox.setVisibility(View.VISIBLE);
            msgBox.setText(msg);
            if(status > 0) {
                msgBox.setTextColor(Color.RED);
            }
            else {
                msgBox.setTextColor(0xFF00688B);
            }
        } else {
            msgBox.setVisibility(View.INVISIBLE);
            msgBox.setText("");
        }
    }

    @Override
    protected void DataBind() throws FrameworkException {
        // Only delegates; binding comes from the framework and from ReBindData in the callbacks.
        super.DataBind();
    }

    /**
     * Starts the first step. AutoViewToEntity runs before the call so EntityTask carries what was
     * just scanned. All five command methods share this pattern and differ only in the command
     * name and in where focus goes after a success.
     */
    private void scanDoc() throws Exception {
        showMessage("", false, 1);
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask(UDF_ENTRY_TEMP_CHECK_SPLIT_CONTAINEREdit.class.getName(), "ScanDoc", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task result, String errMsg) {
                // errMsg is shown on both branches, so the server's text is shown whether or not
                // the command succeeded, and only its color changes.
                if (result.getBoolControllResult()) {
                    showMessage(errMsg, true, 0);
                    EntityTask = result;
                    ReBindData();
                    MoveCursor(snBox, false);
                    HideProgressBar();
                } else {
                    showMessage(errMsg, true, 1);
                    // On failure the returned task still replaces EntityTask and is rebound, so
                    // the view shows the server's state, but focus stays in docBox for a rescan.
                    EntityTask = result;
                    ReBindData();
                    HideProgressBar();
                }
            }
            @Override
            public void onError(String errMsg) {
                // A transport error leaves EntityTask unchanged, so the previous entity stays
                // bound; every path hides the progress bar.
                showMessage(errMsg, true, 1);
                HideProgressBar();
            }
        });
    }

    /**
     * Second step: sends ScanSplitSn and, on success, moves focus to containerBox.
     */
    private void scanSplitSn() throws Exception {
        showMessage("", false, 1);
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask(UDF_ENTRY_TEMP_CHECK_SPLIT_CONTAINEREdit.class.getName(), "ScanSplitSn", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task result, String errMsg) {
                if (result.getBoolControllResult()) {
                    showMessage(errMsg, true, 0);
                    EntityTask = result;
                    ReBindData();

                    UDF_ENTRY_TEMP_CHECK_SPLIT_CONTAINER entity = (UDF_ENTRY_TEMP_CHECK_SPLIT_CONTAINER)EntityTask.getEntity();

                    MoveCursor(containerBox, false);
                    HideProgressBar();
                } else {
                    showMessage(errMsg, true, 1);
                    EntityTask = result;
                    ReBindData();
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

    /**
     * Third step: sends ScanContainerSn and, on success, moves focus to splitBox.
     */
    private void scanContainerSn() throws Exception {
        showMessage("", false, 1);
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask(UDF_ENTRY_TEMP_CHECK_SPLIT_CONTAINEREdit.class.getName(), "ScanContainerSn", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task result, String errMsg) {
                if (result.getBoolControllResult()) {
                    showMessage(errMsg, true, 0);
                    EntityTask = result;
                    ReBindData();
                    MoveCursor(splitBox, false);
                    HideProgressBar();
                } else {
                    showMessage(errMsg, true, 1);
                    EntityTask = result;
                    ReBindData();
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

    /**
     * Last step: sends ScanSplitQty; focus is not moved on either path.
     */
    private void scanSplitQty() throws Exception {
        showMessage("", false, 1);
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask(UDF_ENTRY_TEMP_CHECK_SPLIT_CONTAINEREdit.class.getName(), "ScanSplitQty", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task result, String errMsg) {
                if (result.getBoolControllResult()) {
                    showMessage(errMsg, true, 0);
                    EntityTask = result;
                    ReBindData();
                    HideProgressBar();
                } else {
                    showMessage(errMsg, true, 1);
                    EntityTask = result;
                    ReBindData();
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

    /**
     * Asks the server for the new sn and the labels to print with PrintNewSn. Printing happens
     * only in the success branch, after EntityTask holds the reply, because printDataList reads
     * the print list from that entity.
     */
    private void printNewSn() throws Exception {
        showMessage("", false, 1);
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask(UDF_ENTRY_TEMP_CHECK_SPLIT_CONTAINEREdit.class.getName(), "PrintNewSn", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task result, String errMsg) {
                if (result.getBoolControllResult()) {
                    showMessage(errMsg, true, 0);
                    EntityTask = result;
                    ReBindData();
                    // Any exception from printing is caught and shown as an error so that
                    // HideProgressBar below still runs.
                    try {
                        printDataList();
                    } catch (Exception ex) {
                        showMessage(ex.toString(), true, 1);
                    }
                    HideProgressBar();
                } else {
                    showMessage(errMsg, true, 1);
                    EntityTask = result;
                    ReBindData();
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

    /**
     * Hides the message, then runs ClearPage; AfterExecCommand sends focus back to docBox once
     * that command finishes.
     */
    private void clearPage() {
        showMessage("", false, 1);
        ExecuteCommand("ClearPage", null);
    }

    /**
     * There are three outcomes. A null or empty print list shows a short warning toast. Otherwise
     * the labels are printed only if connStateView's text contains the conned string. If it does
     * not, a long toast asks for a Bluetooth connection.
     */
    private void printDataList() {
        UDF_ENTRY_TEMP_CHECK_SPLIT_CONTAINER entity = (UDF_ENTRY_TEMP_CHECK_SPLIT_CONTAINER)EntityTask.getEntity();

        if(entity.getUDF_DATA_PRINT_LIST() == null || entity.getUDF_DATA_PRINT_LIST().size() == 0)
        {
            Toast.makeText(UDF_ENTRY_TEMP_CHECK_SPLIT_CONTAINEREdit.this, getString(AppResources.StringIds.title_warndysj), Toast.LENGTH_SHORT).show();
        }
        else
        {
            // The connection is judged by the label text, which onSuccess and OnCreateCompleted
            // set, not by asking SharedData directly.
            if(connStateView.getText().toString().contains(getString(AppResources.StringIds.conned)))
                LabelPrinter.printRawLabels(entity.getUDF_DATA_PRINT_LIST(), UDF_ENTRY_TEMP_CHECK_SPLIT_CONTAINEREdit.this);
            else
                Toast.makeText(UDF_ENTRY_TEMP_CHECK_SPLIT_CONTAINEREdit.this, getString(AppResources.StringIds.title_warnBT), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void AfterExecCommand() {
        // Only ClearPage has a follow-up step here; every command name still reaches
        // super.AfterExecCommand.
        switch (EntityTask.getCommandName()) {
            case "ClearPage":
                MoveCursor(docBox, false);
                break;
        }
        super.AfterExecCommand();
    }

    @Override
    protected boolean BeforeExecCommand(Task newTask) {
        // Returns true for every task, so no command is ever blocked here.
        return true;
    }

    public void connectBluetooth() {
        // requestMissingPermissions returns how many of the permissions are still missing. When
        // none are, the device list opens at once. Otherwise request code 300 is used, and
        // onRequestPermissionsResult opens the list once the user grants them.
        int neededCount = PermissionHelper.requestMissingPermissions(
                this,
                new String[]{
                        android.Manifest.permission.ACCESS_FINE_LOCATION,
                        android.Manifest.permission.BLUETOOTH
                },
                300,
                null
        );
        if (neededCount == 0) {
            startDeviceList();
        }
    }

    public void startDeviceList() {
        // Request code 1; onActivityResult looks only at resultCode, so any result returned with
        // RESULT_OK is taken as a chosen device.
        startActivityForResult(new Intent(UDF_ENTRY_TEMP_CHECK_SPLIT_CONTAINEREdit.this, BluetoothDeviceList.class), 1);
    }
    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code other than RESULT_OK leaves the current connection as it is.
        switch (resultCode) {
            case Activity.RESULT_OK:
                // An existing connection is disconnected and cleared first, so SharedData holds at
                // most one connection at a time.
                if (SharedData.getListener() != null) {
                    SharedData.getListener().disconnect();
                    SharedData.setListener(null);
                }
                String address = data.getStringExtra("address");
                // The connection uses the device address from the "address" extra and the CPCL
                // language, and passes this activity as callback so the state methods below update
                // connStateView.
                ConnectionConfig config = new ConnectionConfig.Builder()
                        .withContext(this)
                        .withType(ConnectionType.BLUETOOTH)
                        .withMac(address)
                        .withLanguage(PrintLanguage.CPCL)
                        .withCallback(this)
                        .build();
                PrinterConnection conn = new BluetoothConnection(config);
                conn.connect();
                SharedData.setListener(conn);

                // Bonding is tried only when isConnected() is already true right after connect()
                // returns.
                if (SharedData.getListener() != null && SharedData.getListener().isConnected()) {
                    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    BluetoothDevice bluetoothDevice = bluetoothAdapter.getRemoteDevice(address);
                    try {
                        // Pair with the device through reflection when it is not bonded yet
                        if (bluetoothAdapter.getBondedDevices().size() > 0) {
                            Set devices = bluetoothAdapter.getBondedDevices();
                            if (!devices.contains(bluetoothDevice)) {
                                Method createBondMethod = BluetoothDevice.class.getMethod("createBond");
                                createBondMethod.invoke(bluetoothDevice);
                            }
                        } else {
                            Method createBondMethod = BluetoothDevice.class.getMethod("createBond");
                            createBondMethod.invoke(bluetoothDevice);
                        }
                    } catch (Exception e) {
                    }
                }
                break;
        }
    }

    @Override
    public void onCheckCommand() {
        // Each state callback writes its status text into connStateView, and printDataList reads
        // that text.
        connStateView.setText(getString(AppResources.StringIds.checking));
    }
    @Override
    public void onConnecting() {
        connStateView.setText(getString(AppResources.StringIds.conning));
    }
    @Override
    public void onDisconnect() {
        // Shows a short toast and writes the disconnected text to connStateView.
        connStateView.setText(getString(AppResources.StringIds.disconnect));
        Toast.makeText(UDF_ENTRY_TEMP_CHECK_SPLIT_CONTAINEREdit.this, getString(AppResources.StringIds.disconnect), Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onFailure() {
        connStateView.setText(getString(AppResources.StringIds.conn_fail));
    }
    @Override
    public void onReceive(byte[] datas) {
    }
    @Override
    public void onSuccess(ConnectionConfig params) {
        // This is the text printDataList looks for, so printing works only after this callback has
        // run or after OnCreateCompleted found a live connection.
        connStateView.setText(getString(AppResources.StringIds.conned));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 300 matches the request code passed in connectBluetooth; other codes only reach the
        // superclass.
        if (requestCode == 300) {
            // 检查是否所有蓝牙权限都被授予
            boolean allGranted = true;
            // Every grant result is ANDed together. For example, [GRANTED, DENIED] gives false and
            // the list does not open. When permissions is empty the loop does not run, allGranted
            // stays true, and the list opens.
            for (int i = 0; i < permissions.length; i++) {
                allGranted &= grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }

            if (allGranted) {
                // 权限授予后打开设备列表
                startDeviceList();
            }
        }
    }
}

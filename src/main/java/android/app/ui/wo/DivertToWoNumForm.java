/*
 * Runs a step-by-step form: the user enters a document number, then a serial, then a quantity, and
 * finally confirms. Each step copies the boxes into the shared EntityTask and sends it to a named
 * server command through ClientInvoker. The returned task replaces EntityTask and is rebound to
 * the views. After a successful confirm, only the print-data list is kept, and labels are printed
 * over a Bluetooth CPCL printer connection stored in SharedData. The activity also requests
 * permissions, picks a device through a list activity, connects and bonds, and shows
 * PrinterCallback events in a status text.
 */
package android.app.ui.wo;

import android.Manifest;
import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.workorder.UDF_WO_DIVERT_OPERATE_PARAM;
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
 * Implements PrinterCallback so that the connection built in onActivityResult, which passes this
 * as its callback, reports connection events straight back to connStateText.
 */
public class DivertToWoNumForm extends BaseActivity implements PrinterCallback {

    /**
     * These are bound in InitView and stay null until it runs; every box except docNoBox is passed
     * to SetReadOnly in OnCreateCompleted.
     */
    EditText docNoBox, mbhDocBox, snBox, qtyBox, sourceDocBox, sourceLineBox;
    Button selectDocButton, confirmButton, splitButton, returnButton, clearButton, bluetoothButton, printButton;
    LinearLayout dynamicPanel;
    /**
     * connStateText also serves as the printer connection flag: printDivertLabel prints only when
     * its text contains the conned string.
     */
    TextView msgText, connStateText;

    /**
     * When show is false, the text is cleared and hidden whatever the type. Otherwise any
     * type above zero paints it red (type 1 for warnings), and zero or below uses the fixed ARGB
     * value 0xFF00688B (type 0 for success).
     */
    private void showMessage(String message, Boolean show, int type) {
        if (show) {
            msgText.setVisibility(View.VISIBLE);
            msgText.setText(message);
            if (type > 0) {
                msgText.setTextColor(Color.RED);
            } else {
                msgText.setTextColor(0xFF00688B);
            }
        } else {
            msgText.setVisibility(View.INVISIBLE);
            msgText.setText("");
        }
    }

    /**
     * First step: the document number must be non-empty. On both success and failure, the returned
     * task replaces EntityTask and is rebound, but only success moves the cursor on to snBox.
     * onError keeps the previous EntityTask untouched.
     */
    private void onDocNoScanned() throws Exception {
        showMessage("", false, 1);

        if (StringUtil.isEmpty(docNoBox.getText().toString())) {
            showMessage(this.getString(AppResources.StringIds.title_warnmbgdh), true, 1);
            return;
        }

        // The empty-input return comes before this line, so every path that shows the progress bar
        // reaches a HideProgressBar in one of the callback branches.
        ShowProgressBar();

        // Copies the current box text into the entity before the call; without it the command
        // would receive stale values.
        AutoViewToEntity();

        ClientInvoker.executeCommandWithTask("android.app.ui.wo.DivertToWoNumForm", "DivertScanDoc", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String message) {
                if (task.getBoolControllResult()) {
                    showMessage(message, true, 0);
                    EntityTask = task;
                    ReBindData();
                    MoveCursor(snBox);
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
     * Second step, with the same pattern as onDocNoScanned: a non-empty serial is required, the
     * result replaces EntityTask either way, and success advances to qtyBox.
     */
    private void onSnScanned() throws Exception {
        showMessage("", false, 1);

        if (StringUtil.isEmpty(snBox.getText().toString())) {
            showMessage(this.getString(AppResources.StringIds.title_warncztm), true, 1);
            return;
        }

        ShowProgressBar();

        AutoViewToEntity();

        ClientInvoker.executeCommandWithTask("android.app.ui.wo.DivertToWoNumForm", "DivertScanSn", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String message) {
                if (task.getBoolControllResult()) {
                    showMessage(message, true, 0);
                    EntityTask = task;
                    ReBindData();
                    MoveCursor(qtyBox);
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

    private void onQtyScanned() throws Exception {
        showMessage("", false, 1);

        // The || short-circuits, so empty text never reaches the BigDecimal constructor. The
        // quantity must be strictly positive: "0" and "-3" are rejected, while "2.5" passes. Text
        // that BigDecimal cannot parse throws NumberFormatException out of this method.
        if (StringUtil.isEmpty(qtyBox.getText().toString()) || new BigDecimal(qtyBox.getText().toString()).compareTo(new BigDecimal(0)) <= 0) {
            showMessage(this.getString(AppResources.StringIds.title_warnczsl), true, 1);
            return;
        }

        ShowProgressBar();

        AutoViewToEntity();

        ClientInvoker.executeCommandWithTask("android.app.ui.wo.DivertToWoNumForm", "DivertScanQTY", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String message) {
                // Unlike the earlier steps, success here leaves the cursor where it is, so the
                // user goes on to confirm.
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
     * Sends the whole entity to DivertConfirm with no input checks of its own; it relies on the
     * earlier scan steps.
     */
    private void onDivertConfirm() throws Exception {
        showMessage("", false, 1);

        ShowProgressBar();

        AutoViewToEntity();

        ClientInvoker.executeCommandWithTask("android.app.ui.wo.DivertToWoNumForm", "DivertConfirm", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String message) {
                if (task.getBoolControllResult()) {
                    showMessage(message, true, 0);
                    EntityTask = task;
                    ReBindData();
                    // The order matters: keepPrintData swaps in an entity that holds only the
                    // returned print-data list, and printDivertLabel reads that list from the new
                    // entity.
                    keepPrintData();

                    // Any exception from printing is caught here, so the success sound still plays
                    // and the progress bar is still hidden.
                    try {
                        printDivertLabel();
                    } catch (Exception e) {
                    }

                    SoundPlayer.playSound(DivertToWoNumForm.this.getString(AppResources.StringIds.title_sound_suc));
                    HideProgressBar();
                } else {
                    showMessage(message, true, 1);
                    EntityTask = task;
                    ReBindData();
                    // A failed confirm keeps the returned entity as it is and does no printing.
                    SoundPlayer.playSound(DivertToWoNumForm.this.getString(AppResources.StringIds.title_sound_err));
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
     * Replaces the entity with an empty one, so rebinding clears every box and drops any print
     * data; the next print then only shows the no-data toast.
     */
    private void resetEntity() {
        UDF_WO_DIVERT_OPERATE_PARAM entity = new UDF_WO_DIVERT_OPERATE_PARAM();
        EntityTask.setEntity(entity);
        ReBindData();
        MoveCursor(docNoBox);
    }

    /**
     * Carries only the print-data list over into a fresh entity. The form clears for the next
     * document, while the print button can still print the last labels.
     */
    private void keepPrintData() {
        UDF_WO_DIVERT_OPERATE_PARAM current = (UDF_WO_DIVERT_OPERATE_PARAM) EntityTask.getEntity();
        UDF_WO_DIVERT_OPERATE_PARAM entity = new UDF_WO_DIVERT_OPERATE_PARAM();
        entity.setUDF_PRINT_DATAList(current.getUDF_PRINT_DATAList());

        EntityTask.setEntity(entity);
        ReBindData();
        MoveCursor(docNoBox);
    }

    /**
     * Steps one field back from CurrentBox. From the quantity box, the cursor returns to snBox,
     * the quantity becomes "0" and both source boxes are cleared. From the serial box, the cursor
     * returns to docNoBox and the serial is cleared. Any other box, or null, does nothing. Only
     * view text changes; the entity sees it at the next AutoViewToEntity.
     */
    private void resetByBox() {
        if (CurrentBox == null) {
            return;
        }
        if (AppResources.ViewIds.czslBox == CurrentBox.getId()) {
            MoveCursor(snBox);
            qtyBox.setText("0");
            sourceDocBox.setText("");
            sourceLineBox.setText("");
        } else if (AppResources.ViewIds.cztmBox == CurrentBox.getId()) {
            MoveCursor(docNoBox);
            snBox.setText("");
        }
    }

    /**
     * A null or empty print list shows a short toast and prints nothing. Otherwise the connection
     * is judged only by the status text, not by asking SharedData, and a missing connection shows
     * a long toast.
     */
    private void printDivertLabel() {
        UDF_WO_DIVERT_OPERATE_PARAM current = (UDF_WO_DIVERT_OPERATE_PARAM) EntityTask.getEntity();
        if (current.getUDF_PRINT_DATAList() == null || current.getUDF_PRINT_DATAList().size() == 0) {
            Toast.makeText(this, this.getString(AppResources.StringIds.title_warndysj), Toast.LENGTH_SHORT).show();
            return;
        }
        if (connStateText.getText().toString().contains(this.getString(AppResources.StringIds.conned))) {
            LabelPrinter.printLabels(current.getUDF_PRINT_DATAList(), this);
        } else {
            Toast.makeText(this, this.getString(AppResources.StringIds.title_warnBT), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The orientation is applied before the layout is inflated.
     */
    @Override
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);
        setContentView(AppResources.LayoutIds.activity_diverttowonumform);
    }

    @Override
    protected void InitView() {
        super.InitView();
        docNoBox = (EditText) this.findViewById(AppResources.ViewIds.mbgdhBox);
        selectDocButton = (Button) this.findViewById(AppResources.ViewIds.xzBtn);
        mbhDocBox = (EditText) this.findViewById(AppResources.ViewIds.mbhbgdhBox);
        snBox = (EditText) this.findViewById(AppResources.ViewIds.cztmBox);
        qtyBox = (EditText) this.findViewById(AppResources.ViewIds.czslBox);
        sourceDocBox = (EditText) this.findViewById(AppResources.ViewIds.ygdhBox);
        sourceLineBox = (EditText) this.findViewById(AppResources.ViewIds.yhbgdhBox);
        dynamicPanel = (LinearLayout) this.findViewById(AppResources.ViewIds.DynamicPanel);
        msgText = (TextView) this.findViewById(AppResources.ViewIds.msgBox);
        confirmButton = (Button) this.findViewById(AppResources.ViewIds.qrBtn);
        splitButton = (Button) this.findViewById(AppResources.ViewIds.ckcfxxBtn);
        returnButton = (Button) this.findViewById(AppResources.ViewIds.fhsybBtn);
        clearButton = (Button) this.findViewById(AppResources.ViewIds.clearBtn);
        connStateText = (TextView) this.findViewById(AppResources.ViewIds.tv_connState);
        bluetoothButton = (Button) this.findViewById(AppResources.ViewIds.btnBT);
        printButton = (Button) this.findViewById(AppResources.ViewIds.dyBtn);
    }

    /**
     * Always returns true, so this activity never blocks a command before it runs.
     */
    @Override
    protected boolean BeforeExecCommand(Task task) {
        return true;
    }

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    /**
     * Scan-end on the three input boxes runs the matching step method. The select and split
     * buttons run the named commands SelectWoDoc and ShowDivertSplitForm through ExecuteCommand.
     */
    @Override
    protected void InitEvent() {
        super.InitEvent();

        RegisterTextBoxScanEnd(docNoBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                onDocNoScanned();
            }
        });

        RegisterButtonEvent(selectDocButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("SelectWoDoc");
            }
        });

        RegisterTextBoxScanEnd(snBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                onSnScanned();
            }
        });

        RegisterTextBoxScanEnd(qtyBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                onQtyScanned();
            }
        });

        RegisterButtonEvent(confirmButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                onDivertConfirm();
            }
        });

        RegisterButtonEvent(clearButton, new ThrowingRunnable() {
            @Override
            public void run() {
                showMessage("", false, 1);
                resetEntity();
            }
        });

        RegisterButtonEvent(returnButton, new ThrowingRunnable() {
            @Override
            public void run() {
                resetByBox();
            }
        });

        RegisterButtonEvent(splitButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("ShowDivertSplitForm");
            }
        });

        RegisterButtonEvent(bluetoothButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // Uses request code 300, which onRequestPermissionsResult matches. A return of 0
                // opens the device list at once; otherwise the list opens only from the permission
                // callback.
                String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.BLUETOOTH
                };
                int missing = PermissionHelper.requestMissingPermissions(DivertToWoNumForm.this, permissions, 300, null);
                if (missing == 0)
                    openBluetoothList();
            }
        });

        RegisterButtonEvent(printButton, new ThrowingRunnable() {
            @Override
            public void run() {
                printDivertLabel();
            }
        });
    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        // After the base binding, fills dynamicPanel from the entity's tip list, passing 73 and
        // 185 through as given. It runs on every ReBindData, so the tips follow each returned
        // entity.
        DynamicPanel.fillPanel(this, ((UDF_WO_DIVERT_OPERATE_PARAM) EntityTask.getEntity()).getUDF_TIP_LIST(), dynamicPanel, 73, 185);
    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();

        //			检测条码打印类的打印机是否连接
        try {
            // SharedData keeps the connection outside this activity, so a printer connected before
            // this screen opened shows as connected. Any exception from the check is ignored and
            // the status text stays as it was.
            if (SharedData.getListener() != null) {
                if (SharedData.getListener().isConnected()) {

                    connStateText.setText(AppResources.StringIds.conned);

                }
            }
        } catch (Exception e) {
        }


        SetReadOnly(mbhDocBox);
        SetReadOnly(snBox);
        SetReadOnly(qtyBox);
        SetReadOnly(sourceDocBox);
        SetReadOnly(sourceLineBox);
        // Input starts at the document-number box.
        MoveCursor(docNoBox);
    }

    public void openBluetoothList() {
        Intent deviceListIntent = new Intent(DivertToWoNumForm.this, BluetoothDeviceList.class);
        // Request code 1. onActivityResult switches on resultCode, not requestCode, so the device
        // list's returned result code decides the branch.
        startActivityForResult(deviceListIntent, 1);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code alone. 1013 carries a document number in the return_entity
        // extra, RESULT_OK carries a device address, and 3030 refreshes the connection status.
        switch (resultCode) {
            case 1013:
                // Only non-empty text is used. The quantity and source fields are reset as in
                // resetByBox, then onDocNoScanned runs as if the number had been scanned, with its
                // exceptions ignored.
                if (!"".equals(data.getStringExtra("return_entity").toString())) {
                    docNoBox.setText(data.getStringExtra("return_entity").toString());
                    MoveCursor(docNoBox);
                    qtyBox.setText("0");
                    sourceDocBox.setText("");
                    sourceLineBox.setText("");

                    try {
                        onDocNoScanned();
                    } catch (Exception e) {
                    }
                }
                break;
            case RESULT_OK://连接打印机
                // Any existing connection is disconnected and cleared first, so SharedData holds
                // at most the one connection made below.
                if (SharedData.getListener() != null) {
                    //先断开
                    SharedData.getListener().disconnect();
                    SharedData.setListener(null);
                }
                String address = data.getStringExtra("address");
                // Builds a Bluetooth configuration for the chosen address using the CPCL print
                // language, with this activity receiving the PrinterCallback events.
                ConnectionConfig connectionConfig = new ConnectionConfig.Builder()
                        .withContext(this)
                        .withType(ConnectionType.BLUETOOTH)
                        .withMac(address)
                        .withLanguage(PrintLanguage.CPCL)
                        .withCallback(this)
                        .build();

                PrinterConnection printerConnection = new BluetoothConnection(connectionConfig);
                printerConnection.connect();
                // The connection is stored before its state is checked, so SharedData keeps it
                // even if it is not yet connected.
                SharedData.setListener(printerConnection);

                if (SharedData.getListener() != null) {
                    if (SharedData.getListener().isConnected()) {
                        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                        BluetoothDevice device = adapter.getRemoteDevice(address);
                        try {
                            // Bonding is attempted through reflective createBond when the adapter
                            // has no bonded devices at all, or when this device is not among them.
                            // An already bonded device is left alone, and any reflection or
                            // Bluetooth exception is ignored.
                            if (adapter.getBondedDevices().size() > 0) {

                                if (!adapter.getBondedDevices().contains(device)) {
                                    Method createBondMethod = BluetoothDevice.class.getMethod("createBond");
                                    createBondMethod.invoke(device);
                                } else {
                                    //已配对
                                }
                            } else {
                                Method createBondMethod = BluetoothDevice.class.getMethod("createBond");
                                createBondMethod.invoke(device);
                            }
                        } catch (Exception e) {

                        }
                    }
                }

                break;

            // Updates the status from the stored connection: the conned text when connected, and
            // empty when there is no connection or it is not connected.
            case 3030:
                try {
                    if (SharedData.getListener() != null) {
                        if (SharedData.getListener().isConnected()) {
                            connStateText.setText(AppResources.StringIds.conned);
                        } else {
                            connStateText.setText("");
                        }
                    } else {
                        connStateText.setText("");
                    }
                } catch (Exception e) {

                }
                break;

            default:
                break;
        }
    }

    /**
     * ANDs all the results into permissionCheck, which starts at 1 and drops to 0 on any denial
     * and stays there. For example, granted then denied gives 1&1=1, then 1&0=0, so the list stays
     * closed. An empty result array starts it at 0 and the list stays closed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 300) {
            int permissionCheck = grantResults.length > 0 ? 1 : 0;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    permissionCheck = permissionCheck & 1;
                } else {
                    permissionCheck = permissionCheck & 0;
                }
            }

            if (permissionCheck == 1) {
                openBluetoothList();
            }
        }
    }

    @Override
    public void onCheckCommand() {
        connStateText.setText(getString(AppResources.StringIds.checking));
    }

    /**
     * This text is the one printDivertLabel looks for, so only a successful connection makes
     * printing possible.
     */
    @Override
    public void onSuccess(ConnectionConfig config) {
        connStateText.setText(getString(AppResources.StringIds.conned));
    }

    @Override
    public void onFailure() {
        connStateText.setText(getString(AppResources.StringIds.conn_fail));
    }

    @Override
    public void onConnecting() {
        connStateText.setText(getString(AppResources.StringIds.conning));
    }

    /**
     * Shows a toast and sets connStateText to the disconnect text, so printing is refused.
     */
    @Override
    public void onDisconnect() {
        connStateText.setText(getString(AppResources.StringIds.disconnect));
        Toast.makeText(this, getString(AppResources.StringIds.disconnect), Toast.LENGTH_SHORT).show();
    }

    /**
     * Incoming printer data is ignored.
     */
    @Override
    public void onReceive(byte[] data) {
    }
}

/*
 * Runs a label screen for semi-finished items: the user picks a spinner value, selects an item,
 * scans a date code and quantity, then sends Print or RePrint commands whose returned print list
 * goes to a Bluetooth printer. Each command maps the boxes into EntityTask and runs it through
 * ClientInvoker. On return, EntityTask is replaced with the result task and the views are rebound.
 * The printer listener lives in SharedData, so a connection outlives this screen. This activity is
 * the printer callback and writes connection state into connectionStateView, whose text
 * printDataList checks before printing.
 */
package android.app.ui.nbjl.entry;

import android.Manifest;
import android.app.Activity;
import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.entry.UDF_ENTRY_PRINT;
import android.app.ui.AppResources;
import android.app.ui.bluetoothchat.BluetoothDeviceList;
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
import android.framework.tasks.Task;
import android.framework.util.StringUtil;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.printer.common.ConnectionType;

import java.lang.reflect.Method;
import java.math.BigDecimal;

/**
 * Implements PrinterCallback so this activity can be passed as the printer callback in
 * onActivityResult and receive the on* state methods below.
 */
public class UDF_ENTRY_PRINT_SRC_SEMI extends BaseActivity implements com.printer.common.PrinterCallback {

    Spinner dateFormatSpinner;
    ImageButton dateFormatSpinnerButton;
    EditText materialCodeBox;
    Button selectItemButton;
    EditText materialNameBox;
    EditText dateCodeBox;
    EditText quantityBox;
    EditText printModeBox;
    TextView messageView;
    Button clearButton;
    TextView connectionStateView;
    Button bluetoothButton;
    Button printButton;

    private Button rePrintButton = null;

    @Override
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);
        setContentView(AppResources.LayoutIds.activity_udf_entry_print_src_semi_nbjl);//指定Layout
    }

    @Override
    protected boolean BeforeExecCommand(Task task) {//可在Command执行前进行一些逻辑检查，返回True，才会继续执行Command，False则不执行Command
        return true;
    }

    @Override
    protected void AfterExecCommand() {//Command执行后会执行本过程
        super.AfterExecCommand();
    }

    @Override
    protected void OnCreateCompleted() {//整个OnCreate完成后会执行本过程
        super.OnCreateCompleted();
        // A failure while reading the stored listener is ignored, so the screen still opens, just
        // without the connected text.
        try {
            //打印机已连接时显示连接状态
            if (SharedData.getListener() != null && SharedData.getListener().isConnected()) {
                connectionStateView.setText(AppResources.StringIds.conned);
            }
        } catch (Exception ignored) {
        }

        // Item code and name are read-only because onActivityResult fills them from the item
        // selection result; input starts at the date code and the print mode defaults to "1".
        SetReadOnly(materialCodeBox);
        SetReadOnly(materialNameBox);
        MoveCursor(dateCodeBox, false);
        printModeBox.setText("1");
    }

    @Override
    protected void InitView() {
        super.InitView();

        dateFormatSpinner = (Spinner) findViewById(AppResources.ViewIds.dcgsspinner);
        // Fills the spinner with a SpinnerDataAdapter whose selected value is read by the
        // date-code check and both print paths, where an empty value counts as no selection.
        Controller.bindSpinnerQuery(dateFormatSpinner, "DDL_DATETIEM_FORMAT", "TSD_NA", "TSD_VAL", null, false, EmptySentinel.getInstance());
        dateFormatSpinnerButton = (ImageButton) findViewById(AppResources.ViewIds.dcgsspinnerbtn);
        materialCodeBox = (EditText) findViewById(AppResources.ViewIds.wlbmBox);
        selectItemButton = (Button) findViewById(AppResources.ViewIds.xzwlBtn);
        materialNameBox = (EditText) findViewById(AppResources.ViewIds.wlmcBox);
        dateCodeBox = (EditText) findViewById(AppResources.ViewIds.dcBox);
        quantityBox = (EditText) findViewById(AppResources.ViewIds.slBox);
        printModeBox = (EditText) findViewById(AppResources.ViewIds.dyfsBox);
        messageView = (TextView) findViewById(AppResources.ViewIds.msgBox);
        clearButton = (Button) findViewById(AppResources.ViewIds.clearBtn);
        connectionStateView = (TextView) findViewById(AppResources.ViewIds.tv_connState);
        bluetoothButton = (Button) findViewById(AppResources.ViewIds.btnBT);
        printButton = (Button) findViewById(AppResources.ViewIds.dyBtn);
        rePrintButton = (Button) findViewById(AppResources.ViewIds.cxdyBtn);
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();
        dateFormatSpinnerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The image button only opens the spinner's dropdown.
                dateFormatSpinner.performClick();
            }
        });
        RegisterButtonEvent(selectItemButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // Normalizes the numeric boxes first so the SelectItem command maps valid quantity
                // and print mode values.
                normalizeInputs();
                ExecuteCommand("SelectItem");
            }
        });
        // Scan order is date code, then quantity, then print mode, and each successful step moves
        // the cursor to the next box.
        RegisterTextBoxScanEnd(dateCodeBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                checkDateCode();
            }
        });
        RegisterTextBoxScanEnd(quantityBox, new ThrowingRunnable() {
            @Override
            public void run() {
                showMessage("", false, 1);
                // An empty or non-positive quantity such as "0" shows a warning and leaves the
                // cursor in place, while "5" moves on to the print mode box.
                if (StringUtil.isEmpty(quantityBox.getText().toString()) || new BigDecimal(quantityBox.getText().toString()).compareTo(new BigDecimal(0)) <= 0) {
                    showMessage(getString(AppResources.StringIds.title_warnsl2), true, 1);
                    return;
                }
                MoveCursor(printModeBox, false);
            }
        });
        RegisterTextBoxScanEnd(printModeBox, new ThrowingRunnable() {
            @Override
            public void run() {

            }
        });
        RegisterButtonEvent(clearButton, new ThrowingRunnable() {
            @Override
            public void run() {
                showMessage("", false, 1);
                resetForNextPrint();

            }
        });
        RegisterButtonEvent(bluetoothButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // Location and Bluetooth permissions are requested under code 300; when the helper
                // returns 0 the device list opens at once, and otherwise
                // onRequestPermissionsResult opens it after the grants come back.
                if (PermissionHelper.requestMissingPermissions(UDF_ENTRY_PRINT_SRC_SEMI.this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH},
                        300,
                        null) == 0) {
                    openBluetoothDeviceList();
                }
            }
        });
        RegisterButtonEvent(printButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                printLabel();
            }
        });
        RegisterButtonEvent(rePrintButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                rePrintLabel();
            }
        });

    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
    }


    /**
     * 消息显示
     */
    private void showMessage(String content, Boolean show, int type) {
        // Hides and clears the message line when show is false; otherwise it shows content in red
        // for type above zero and in a second fixed color for type zero, which the command
        // callbacks use for success. Handlers call it with false first so an old message never
        // lingers over a new check.
        if (show) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(content);
            if (type > 0) {
                messageView.setTextColor(Color.RED);
            } else {
                messageView.setTextColor(Color.parseColor("#00688B"));
            }

        } else {
            messageView.setVisibility(View.INVISIBLE);
            messageView.setText("");
        }
    }

    /**
     * 整理输入
     */
    private void normalizeInputs() {
        // Only rewrites out-of-range values: an empty or non-positive quantity becomes "0" and an
        // empty or non-positive print mode becomes "1", so "-3" and "" give quantity "0" and mode
        // "1", while "5" stays. Non-numeric text makes the BigDecimal constructor throw out of
        // this method. Callers run it just before AutoViewToEntity so the mapped entity carries
        // parseable numbers.
        if (StringUtil.isEmpty(quantityBox.getText().toString()) || new BigDecimal(quantityBox.getText().toString()).compareTo(new BigDecimal(0)) <= 0) {
            quantityBox.setText("0");
        }
        if (StringUtil.isEmpty(printModeBox.getText().toString()) || new BigDecimal(printModeBox.getText().toString()).compareTo(new BigDecimal(0)) <= 0) {
            printModeBox.setText("1");
        }
    }

    /**
     * 校验DC
     */
    private void checkDateCode() throws Exception {
        // Needs a selected spinner value and a non-empty date code, checked in that order; the
        // first failure is shown and no command is sent. Quantity is not required here, so
        // normalizeInputs may write "0" into an empty quantity box before CheckDC runs.
        showMessage("", false, 1);
        SpinnerDataAdapter dcgs = (SpinnerDataAdapter) dateFormatSpinner.getAdapter();
        if (dcgs == null || "".equals(dcgs.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warndcgs), true, 1);
            return;
        }
        if (StringUtil.isEmpty(dateCodeBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warndc), true, 1);
            return;
        }
        normalizeInputs();
        this.ShowProgressBar();//显示进度条
        AutoViewToEntity();//将界面输入内容映射回Entity
        // Both result branches store the returned task in EntityTask before ReBindData so the
        // screen shows the server's version of the entity. Only success moves the cursor on to
        // quantity; after a failed check the cursor is left where it was.
        ClientInvoker.executeCommandWithTask(UDF_ENTRY_PRINT_SRC_SEMI.class.getName(), "CheckDC", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String msg) {
                if (task.getBoolControllResult()) {
                    showMessage(msg, true, 0);
                    EntityTask = task;
                    ReBindData();//把新结果再绑定到界面上
                    MoveCursor(quantityBox, false);
                    HideProgressBar();//隐藏进度条
                } else {//进行业务逻辑后，认为有错
                    showMessage(msg, true, 1);
                    EntityTask = task;
                    ReBindData();//把新结果再绑定到界面上
                    HideProgressBar();//隐藏进度条
                }
            }

            @Override
            public void onError(String errorMsg) {
                showMessage(errorMsg, true, 1);
                HideProgressBar();//隐藏进度条
            }
        });
    }

    /**
     * 打印
     */
    private void printLabel() throws Exception {
        // Validates spinner selection, item code, date code and a quantity above zero, in that
        // order, stopping at the first failure with its own warning. Because quantity has already
        // passed, normalizeInputs can only change the print mode box here, for example turning an
        // empty mode into "1".
        showMessage("", false, 1);
        UDF_ENTRY_PRINT thisEntity = (UDF_ENTRY_PRINT) EntityTask.getEntity();
        SpinnerDataAdapter dcgs = (SpinnerDataAdapter) dateFormatSpinner.getAdapter();
        if (dcgs == null || "".equals(dcgs.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warndcgs), true, 1);
            return;
        }
        if (StringUtil.isEmpty(materialCodeBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnwlbm), true, 1);
            return;
        }
        if (StringUtil.isEmpty(dateCodeBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warndc), true, 1);
            return;
        }
        if (StringUtil.isEmpty(quantityBox.getText().toString()) || new BigDecimal(quantityBox.getText().toString()).compareTo(new BigDecimal(0)) <= 0) {
            showMessage(getString(AppResources.StringIds.title_warnsl2), true, 1);
            return;
        }
        normalizeInputs();
        this.ShowProgressBar();//显示进度条
        AutoViewToEntity();//将界面输入内容映射回Entity
        // On success the returned task must be stored in EntityTask before printDataList runs,
        // since that method reads the print list from EntityTask's entity. Any exception from
        // printing is shown in place of the success message and HideProgressBar is still reached.
        ClientInvoker.executeCommandWithTask(UDF_ENTRY_PRINT_SRC_SEMI.class.getName(), "Print", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String msg) {
                if (task.getBoolControllResult()) {
                    showMessage(msg, true, 0);
                    EntityTask = task;
                    ReBindData();//把新结果再绑定到界面上
                    try {
                        printDataList();
                    } catch (Exception e) {
                        showMessage(e.toString(), true, 1);
                    }
                    HideProgressBar();//隐藏进度条
                } else {//进行业务逻辑后，认为有错
                    showMessage(msg, true, 1);
                    EntityTask = task;
                    ReBindData();//把新结果再绑定到界面上
                    HideProgressBar();//隐藏进度条
                }
            }

            @Override
            public void onError(String errorMsg) {
                showMessage(errorMsg, true, 1);
                HideProgressBar();//隐藏进度条
            }
        });
    }

    /**
     * 重新打印
     */
    private void rePrintLabel() throws Exception {
        // Same checks and flow as printLabel, differing only in the RePrint command name; the
        // returned print list likewise goes to printDataList.
        showMessage("", false, 1);
        UDF_ENTRY_PRINT thisEntity = (UDF_ENTRY_PRINT) EntityTask.getEntity();
        SpinnerDataAdapter dcgs = (SpinnerDataAdapter) dateFormatSpinner.getAdapter();
        if (dcgs == null || "".equals(dcgs.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warndcgs), true, 1);
            return;
        }
        if (StringUtil.isEmpty(materialCodeBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnwlbm), true, 1);
            return;
        }
        if (StringUtil.isEmpty(dateCodeBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warndc), true, 1);
            return;
        }
        if (StringUtil.isEmpty(quantityBox.getText().toString()) || new BigDecimal(quantityBox.getText().toString()).compareTo(new BigDecimal(0)) <= 0) {
            showMessage(getString(AppResources.StringIds.title_warnsl2), true, 1);
            return;
        }
        normalizeInputs();
        this.ShowProgressBar();//显示进度条
        AutoViewToEntity();//将界面输入内容映射回Entity
        ClientInvoker.executeCommandWithTask(UDF_ENTRY_PRINT_SRC_SEMI.class.getName(), "RePrint", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String msg) {
                if (task.getBoolControllResult()) {
                    showMessage(msg, true, 0);
                    EntityTask = task;
                    ReBindData();//把新结果再绑定到界面上
                    try {
                        printDataList();
                    } catch (Exception e) {
                        showMessage(e.toString(), true, 1);
                    }
                    HideProgressBar();//隐藏进度条
                } else {//进行业务逻辑后，认为有错
                    showMessage(msg, true, 1);
                    EntityTask = task;
                    ReBindData();//把新结果再绑定到界面上
                    HideProgressBar();//隐藏进度条
                }
            }

            @Override
            public void onError(String errorMsg) {
                showMessage(errorMsg, true, 1);
                HideProgressBar();//隐藏进度条
            }
        });
    }

    /**
     * 清空界面，保留DC格式
     */
    private void resetForNextPrint() {
        // Builds a fresh entity instead of clearing boxes one by one. Only the date-code format is
        // carried over from the current entity and the print quantity is set to 1, so after
        // ReBindData every other bound box shows the new entity's defaults. The cursor returns to
        // the date code box, the first scan of the next label.
        UDF_ENTRY_PRINT tempEntity = new UDF_ENTRY_PRINT();
        tempEntity.setDB_DC_FORMAT(((UDF_ENTRY_PRINT) EntityTask.getEntity()).getDB_DC_FORMAT());
        tempEntity.setDB_PRINT_QTY(new BigDecimal(1));
        EntityTask.setEntity(tempEntity);
        ReBindData();
        MoveCursor(dateCodeBox, false);
    }


    /**
     * Opens the device picker with request code 1; the chosen address comes back through
     * onActivityResult with RESULT_OK in the "address" extra.
     */
    public void openBluetoothDeviceList() {
        Intent serverIntent = new Intent(this, BluetoothDeviceList.class);
        startActivityForResult(serverIntent, 1);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch keys on resultCode, not requestCode: RESULT_OK is handled as the device
        // picker's return and the other case as an item selection result carrying return_entity
        // extras.
        switch (resultCode) {
            case Activity.RESULT_OK://选择蓝牙设备返回

                // Any previous printer listener is dropped from SharedData before the new one is
                // built, so the old connection is not left alongside the new one.
                if (SharedData.getListener() != null) {
                    SharedData.getListener().disconnect();//断开已有连接
                    SharedData.setListener(null);
                }
                // Get the device MAC address
                String address = data.getStringExtra("address");

                // The builder takes this activity as context, the Bluetooth connection type, the
                // picked address, the CPCL command language and this activity as callback, so the
                // on* methods below receive this connection's state changes.
                com.printer.config.ConnectionConfig config = new com.printer.config.ConnectionConfig.Builder()
                        .withContext(this)
                        .withType(ConnectionType.BLUETOOTH)
                        .withMac(address)
                        .withLanguage(com.printer.common.PrintLanguage.CPCL)
                        .withCallback(this)
                        .build();
                com.printer.connection.PrinterConnection printer = new com.printer.connection.BluetoothConnection(config);
                printer.connect();//连接打印机
                // Storing the printer in SharedData lets OnCreateCompleted find it on a later
                // visit and show the connected state.
                SharedData.setListener(printer);
                if (SharedData.getListener() != null && SharedData.getListener().isConnected()) {
                    //如果是未配对的蓝牙，则尝试配对
                    BluetoothAdapter blueToothAdapter = null;
                    blueToothAdapter = BluetoothAdapter.getDefaultAdapter();
                    BluetoothDevice blueToothDevice = blueToothAdapter.getRemoteDevice(address);
                    try {
                        // If the adapter has no bonded devices or the picked one is not among
                        // them, createBond is invoked on it by reflection. Every failure in this
                        // step is ignored, so the connection state shown on screen is unaffected.
                        if (blueToothAdapter.getBondedDevices().size() <= 0 || !blueToothAdapter.getBondedDevices().contains(blueToothDevice)) {
                            Method creMethod = BluetoothDevice.class.getMethod("createBond");
                            creMethod.invoke(blueToothDevice);
                        }
                    } catch (Exception e) {
                    }
                }

                break;
            case 1017://选择物料
                // A non-empty return_entity carries the item code. Its companion extras set the
                // item id, spec and classification on the entity, and the code and name go into
                // the two read-only boxes.
                if (!"".equals(data.getStringExtra("return_entity").toString())) {
                    UDF_ENTRY_PRINT thisEntity = (UDF_ENTRY_PRINT) EntityTask.getEntity();
                    thisEntity.setDB_ITEM_DID(data.getStringExtra("return_entity0").toString());
                    materialCodeBox.setText(data.getStringExtra("return_entity").toString());
                    materialNameBox.setText(data.getStringExtra("return_entity1"));
                    thisEntity.setREL_ITEM_SPEC(data.getStringExtra("return_entity2"));
                    thisEntity.setUDF_CLASSIFICATION_CODE(data.getStringExtra("return_entity4"));
                }
                break;
        }
    }

    /**
     * Prints nothing and shows a short toast when the print list is null or empty. Connection is
     * judged from connectionStateView's text rather than from the listener, so printing depends on
     * the callbacks below or on OnCreateCompleted having written the connected string.
     */
    private void printDataList() {
        UDF_ENTRY_PRINT thisEntity = (UDF_ENTRY_PRINT) EntityTask.getEntity();
        if (!(thisEntity.getUDF_DATA_PRINT_LIST() != null && thisEntity.getUDF_DATA_PRINT_LIST().size() != 0)) {
            Toast.makeText(this, getString(AppResources.StringIds.title_warndysj), Toast.LENGTH_SHORT).show();
            return;
        }
        //执行打印操作
        if (connectionStateView.getText().toString().contains(getString(AppResources.StringIds.conned))) {
            LabelPrinter.printRawAndSemiFinishedLabels(thisEntity.getUDF_DATA_PRINT_LIST(), this);
        } else {
            Toast.makeText(this, getString(AppResources.StringIds.title_warnBT), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * These printer callbacks only update the state label whose text printDataList tests;
     * onDisconnect also shows a toast.
     */
    @Override
    public void onConnecting() {
        connectionStateView.setText(getString(AppResources.StringIds.conning));
    }

    @Override
    public void onSuccess(com.printer.config.ConnectionConfig cfg) {
        connectionStateView.setText(getString(AppResources.StringIds.conned));
    }

    @Override
    public void onFailure() {
        connectionStateView.setText(getString(AppResources.StringIds.conn_fail));
    }

    @Override
    public void onDisconnect() {
        connectionStateView.setText(getString(AppResources.StringIds.disconnect));
        Toast.makeText(this, getString(AppResources.StringIds.disconnect), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onReceive(byte[] bytes) {
    }


    @Override
    public void onCheckCommand() {
        connectionStateView.setText(getString(AppResources.StringIds.checking));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Matches the request code 300 used by the Bluetooth button. The list opens only when
        // every returned permission was granted; an empty result array leaves allGranted true.
        if (requestCode == 300) {
            boolean allGranted = true;
            for (int i = 0; i < permissions.length; i++) {
                allGranted &= grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
            if (allGranted) {
                openBluetoothDeviceList();
            }
        }
    }

}

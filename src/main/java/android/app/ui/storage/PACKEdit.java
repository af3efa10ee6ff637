/*
 * Runs a packing screen. The user picks an owner, then scans a location, a parent SN, child SNs,
 * an optional container code and a quantity. Each scan is sent as a named command
 * ("PackScanLocation", "PackScanParentSn" and so on) together with the shared EntityTask, whose
 * UDF_PACK_PARAM entity holds the screen's state. Every reply callback replaces EntityTask with
 * the returned task, rebinds the views and moves the cursor to the next box, chosen by the result
 * or by the entity's UDF_FOCUS field. A successful location scan locks the owner selection until
 * the clear button resets the entity. The class is also the PrinterCallback for a Bluetooth CPCL
 * printer connection kept in SharedData: it shows that connection's state in connStateView and
 * prints the entity's UDF_PRINT_DATAList through LabelPrinter when that label reads as connected.
 */
package android.app.ui.storage;

import android.app.Activity;
import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.config.storage.UDF_PACK_PARAM;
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
import android.framework.session.GlobalStore;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.framework.util.StringUtil;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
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

import cpcl.PrinterHelper;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Set;

/**
 * Implements PrinterCallback so that the connection built in onActivityResult, which passes this
 * activity as its callback, reports its progress to the handlers below, and those handlers write
 * it into connStateView.
 */
public class PACKEdit extends BaseActivity implements PrinterCallback {
    // 定义控件
    Spinner ownerSpinner;
    /**
     * Opens the owner spinner on tap. It is disabled together with the spinner once a location
     * scan succeeds, and only clearEntity enables it again.
     */
    ImageButton ownerSpinnerButton;
    EditText locationBox; // 库位
    EditText parentSnBox; // 父SN
    EditText childSnBox; // 子SN
    EditText containerBox; // 客户箱码
    /**
     * Written directly in this class only when confirmPack succeeds, where it is reset to "0".
     */
    EditText totalQtyBox; // 累计数量
    /**
     * Parsed as a BigDecimal by scanQty, and reset to "0" after each finished quantity round or
     * confirmed pack.
     */
    EditText qtyBox; // 数量
    LinearLayout dynamicPanel; // 动态面板
    /**
     * Written only through showMessage, which also sets its colour and visibility.
     */
    TextView messageView; // 消息框
    Button clearButton; // 清空按钮
    Button scanRecordButton; // 采集记录按钮
    Button packButton; // 打包按钮
    // 蓝牙连接状态显示
    TextView connStateView;
    // 蓝牙连接按钮
    Button bluetoothButton;
    // 打印按钮
    Button printPackButton;
    // 标签打印按钮
    Button printContainerButton;

    //region 重写方法
    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    @Override
    protected boolean BeforeExecCommand(Task task) {
        // Returns true for every task, so this class adds no precondition of its own before a
        // command runs.
        return true;
    }

    @Override
    protected void ConfigActivity() {
        // Runs before setContentView, so the orientation is already set when the layout is set.
        OrientationHelper.applyOrientation(this);
        setContentView(AppResources.LayoutIds.activity_packedit);
    }

    @Override
    protected void DataBind() throws FrameworkException
    {
        super.DataBind();

        // Runs after the base DataBind. The entity of EntityTask must be a UDF_PACK_PARAM or the
        // cast throws, and its UDF_TIP_LIST is rendered into dynamicPanel.
        DynamicPanel.fillPanel(this,((UDF_PACK_PARAM)EntityTask.getEntity()).getUDF_TIP_LIST(),
                dynamicPanel,0,0);
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();
        /**
         * 点击货主按钮时展开货主下拉框
         */
        ownerSpinnerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the tap to the spinner, so the image button opens the same dropdown.
                ownerSpinner.performClick();
            }
        });
        ownerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    SpinnerDataAdapter dataAdapter = (SpinnerDataAdapter) parent.getAdapter();
                    // A selected value of "" is treated as no owner. The DID and name are then
                    // cleared on the entity, so an earlier pick is not left behind.
                    if(!"".equals(dataAdapter.getSelectedValue().toString())) {
                        // 当选择的项不为空时，设置对应的业务实体值
                        ((UDF_PACK_PARAM)EntityTask.getEntity()).setUDF_OWNER_DID(dataAdapter.getSelectedValue().toString());
                        ((UDF_PACK_PARAM)EntityTask.getEntity()).setUDF_OWNER_NAME(dataAdapter.getSelectedText().toString());
                    }
                    else{
                        // 当置为空值时，则清空对应的业务实体
                        ((UDF_PACK_PARAM)EntityTask.getEntity()).setUDF_OWNER_DID("");
                        ((UDF_PACK_PARAM)EntityTask.getEntity()).setUDF_OWNER_NAME("");
                    }
                }
                catch (Exception ex){

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Each scan-end hook maps one box to its scan method, giving the sequence location, parent
        // SN, child SN, then container or quantity. The methods below decide where the cursor goes
        // next.
        RegisterTextBoxScanEnd(locationBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception
            {
                scanLocation();
            }
        });

        RegisterTextBoxScanEnd(parentSnBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception
            {
                scanParentSn();
            }
        });

        RegisterTextBoxScanEnd(childSnBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception
            {
                scanChildSn();
            }
        });

        RegisterTextBoxScanEnd(containerBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception
            {
                scanContainer();
            }
        });

        RegisterTextBoxScanEnd(qtyBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception
            {
                scanQty();
            }
        });

        RegisterButtonEvent(clearButton, new ThrowingRunnable() {
            @Override
            public void run()
            {
                // Hides the message before clearEntity rebuilds the entity, so an old warning does
                // not stay over the reset form.
                showMessage("",false,1);
                clearEntity();
            }
        });

        RegisterButtonEvent(packButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                confirmPack();
            }
        });

        RegisterButtonEvent(scanRecordButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("ShowScanRecordList");
            }
        });
        // 蓝牙打开按钮事件
        RegisterButtonEvent(bluetoothButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // Permissions are requested with code 300, the same code
                // onRequestPermissionsResult checks. The list opens here only when the helper
                // returns 0; otherwise it opens from that callback, once every permission is
                // granted.
                if(PermissionHelper.requestMissingPermissions(PACKEdit.this,
                        new String[] {
                                android.Manifest.permission.ACCESS_FINE_LOCATION,
                                android.Manifest.permission.BLUETOOTH
                        }, 300, null)
                        == 0){
                    openBluetoothList();
                }
            }
        });
        // 打印柜码事件
        RegisterButtonEvent(printPackButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                printContainerSn();
            }
        });
        // 打印打包后序列号事件
        RegisterButtonEvent(printContainerButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                printPackSn();
            }
        });
    }

    @Override
    protected  void InitView(){
        super.InitView();

        // 实现 控件 绑定
        ownerSpinner = (Spinner) findViewById(AppResources.ViewIds.hzspinner);
        // The owner list is filtered by the CurrentUser value from GlobalStore. If that entry is
        // null, toString throws, and InitView stops here before any other view is bound.
        HashMap<String,Object> commandCondition = new HashMap<String,Object>();
        commandCondition.put("CurrentUser",GlobalStore.getInstance().get("CurrentUser").toString());
        // Binds the spinner through the DDL_SELECT_OWNER_VALID_AUTH command with TSD_NA and
        // TSD_VAL. getOwnerSpinnerValue and the selection listener later read this adapter.
        Controller.bindSpinnerQuery(ownerSpinner,
                "DDL_SELECT_OWNER_VALID_AUTH", "TSD_NA", "TSD_VAL",
                commandCondition, false, EmptySentinel.getInstance());

        ownerSpinnerButton = (ImageButton) findViewById(AppResources.ViewIds.hzspinnerbtn);

        locationBox = (EditText) findViewById((AppResources.ViewIds.kwBox));
        parentSnBox = (EditText) findViewById(AppResources.ViewIds.frqBox);
        childSnBox = (EditText) findViewById(AppResources.ViewIds.dbtmBox);
        containerBox = (EditText) findViewById(AppResources.ViewIds.szrqBox);
        totalQtyBox = (EditText) findViewById(AppResources.ViewIds.ljdbslBox);
        qtyBox = (EditText) findViewById(AppResources.ViewIds.dbslBox);

        dynamicPanel = (LinearLayout) findViewById((AppResources.ViewIds.DynamicPanel));

        messageView = (TextView) findViewById(AppResources.ViewIds.msgBox);

        clearButton = (Button) findViewById(AppResources.ViewIds.clearBtn);
        scanRecordButton = (Button) findViewById(AppResources.ViewIds.ckcjjlBtn);
        packButton = (Button) findViewById(AppResources.ViewIds.dbBtn);

        connStateView = (TextView) findViewById(AppResources.ViewIds.tv_connState);
        bluetoothButton = (Button) findViewById(AppResources.ViewIds.btnBT);

        printPackButton = (Button) findViewById(AppResources.ViewIds.dyBtn);
        printContainerButton = (Button) findViewById(AppResources.ViewIds.dytmBtn);
    }

    /**
     * 启动后事件
     */
    @Override
    protected void OnCreateCompleted(){
        super.OnCreateCompleted();

        try {
            // A printer connected earlier stays in SharedData, so the label gets the connected
            // text here. printLabels later relies on that text to decide whether to print.
            if (SharedData.getListener() != null && SharedData.getListener().isConnected()) {
                connStateView.setText(AppResources.StringIds.conned);
            }
        }
        catch (Exception ex)
        {
        }
        // 设置父SN、子SN、箱码为只读
        SetReadOnly(parentSnBox);
        SetReadOnly(childSnBox);
        SetReadOnly(containerBox);

        // 初始光标
        MoveCursor(locationBox);
    }

    public void openBluetoothList() {
        // Uses request code 1, but onActivityResult switches on the result code, so a RESULT_OK
        // from this list is what starts the printer connection.
        Intent serverIntent = new Intent(this, BluetoothDeviceList.class);
        startActivityForResult(serverIntent, 1);
    }

    @Override
    public void finish() {
        try {
            // Closes the CPCL port before finishing. Any exception is ignored, so super.finish is
            // still reached.
            PrinterHelper.portClose();
        } catch (Exception e) {
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Switches on resultCode, not requestCode: RESULT_OK means a device was picked, and 1002
        // triggers a re-sum of the pack quantities.
        switch (resultCode) {
            case Activity.RESULT_OK:
                // 释放之前连接
                if (SharedData.getListener() != null) {
                    SharedData.getListener().disconnect();
                    SharedData.setListener(null);
                }

                // The chosen device's MAC address comes from the "address" extra. A null data
                // intent would throw here.
                String address = data
                        .getStringExtra("address");
                // Printer configuration
                ConnectionConfig connectionConfig = new ConnectionConfig.Builder(

                )
                        .withContext(this)
                        .withType(ConnectionType.BLUETOOTH) // Define connection type: Bluetooth
                        .withMac(address)
                        .withLanguage(PrintLanguage.CPCL) // Define print format: CPCL
                        .withCallback(this) // Add the communication callback
                        .build(); // Generate a configuration object

                // The config passes this activity as the callback, so onConnecting, onSuccess,
                // onFailure and the other events update this screen.
                PrinterConnection printerConnection = new BluetoothConnection(connectionConfig);
                printerConnection.connect();
                // Stored even if connect did not succeed, so the next RESULT_OK still disconnects
                // it before reconnecting.
                SharedData.setListener(printerConnection);

                // Bonding is only attempted after isConnected reports true for the new connection.
                if (SharedData.getListener() != null
                        && SharedData.getListener().isConnected() == true) {
                    BluetoothAdapter btAdap = BluetoothAdapter
                            .getDefaultAdapter();
                    BluetoothDevice btDev = btAdap.getRemoteDevice(address);
                    try {
                        Set<BluetoothDevice> devices = btAdap
                                .getBondedDevices();
                        // This break leaves the switch, so a device already in the bonded set
                        // skips createBond.
                        if (devices.size() > 0) { // 此处调用的是系统API
                            if (devices.contains(btDev)) {
                                break;
                            }
                        }

                        // createBond is looked up and invoked by reflection on the chosen device.
                        // Any exception from the lookup or the call is caught and ignored.
                        Method createBondMethod = BluetoothDevice.class
                                .getMethod("createBond");
                        createBondMethod.invoke(btDev);
                    } catch (Exception ex) {

                    }
                }
                break;
            // After resumePackSum is started, control falls into default, which only breaks.
            case 1002:
                try {
                    // 重新汇总打包数量
                    resumePackSum();
                }
                catch (Exception ex){

                }
            default:
                break;
        }
    }

    @Override
    public void onCheckCommand() {
        connStateView.setText(getString(AppResources.StringIds.checking));
    }

    @Override
    public void onConnecting() {
        connStateView.setText(getString(AppResources.StringIds.conning));
    }

    @Override
    public void onDisconnect() {
        // Shows a toast and replaces connStateView's text, so printLabels no longer finds the
        // conned text.
        connStateView.setText(getString(AppResources.StringIds.disconnect));
        Toast.makeText(this, getString(AppResources.StringIds.disconnect),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure() {
        connStateView.setText(getString(AppResources.StringIds.conn_fail));
    }

    @Override
    public void onReceive(byte[] arg0) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        boolean bPermissionPass = grantResults.length > 0;
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == 300) {
            // 所有权限均已授予时才打开蓝牙设备列表
            for (int i = 0; i < permissions.length; i++) {
                // A result of 0 is PackageManager.PERMISSION_GRANTED, so one denied entry makes
                // the result false. Empty arrays start it false, and the list stays closed.
                bPermissionPass &= grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
            if(bPermissionPass) {
                openBluetoothList();
            }
        }
    }

    @Override
    public void onSuccess(ConnectionConfig arg0) {
        // printLabels tests for this text with contains. If another state text contained it,
        // printLabels would treat that state as connected.
        connStateView.setText(getString(AppResources.StringIds.conned));
    }
    //endregion

    //region 私有方法
    private void showMessage(String message,Boolean bShow,int mode){
        // When bShow is false, mode is ignored: the box is hidden with INVISIBLE, which keeps its
        // layout space, and its text is blanked. Any mode above 0 (1 for errors here) shows red,
        // and 0 shows the rgb(0, 104, 139) colour used for success replies.
        if (bShow){
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
            if(mode > 0){
                messageView.setTextColor(Color.RED);
            }
            else{
                messageView.setTextColor(Color.rgb(0, 104, 139));
            }
        }
        else{
            messageView.setVisibility(View.INVISIBLE);
            messageView.setText("");
        }
    }

    /**
     * 获取选择的货主信息，未选择货主时返回null
     */
    private SpinnerDataAdapter getOwnerSpinnerValue() throws Exception {
        // Returns the adapter itself rather than a value, so callers only test it for null. A
        // selected value of "" counts as no owner, and a null selected value would make toString
        // throw.
        SpinnerDataAdapter dataAdapter = (SpinnerDataAdapter) ownerSpinner.getAdapter();
        if (dataAdapter != null) {
            if ("".equals(dataAdapter.getSelectedValue().toString())) {
                return null;
            }
            return dataAdapter;
        } else {
            return null;
        }
    }

    /**
     * Requires an owner and a non-empty location. On success the cursor moves to parentSnBox and
     * the owner controls are locked, so the owner cannot change during a pack until clearEntity
     * runs.
     */
    private void scanLocation() throws Exception {
        showMessage("",false,1);

        SpinnerDataAdapter dataAdapter = getOwnerSpinnerValue();
        if (dataAdapter == null) {
            showMessage(getString(AppResources.StringIds.title_warnhz),true,1);
            return;
        }
        if(StringUtil.isEmpty(locationBox.getText().toString())){
            showMessage(getString(AppResources.StringIds.title_warnkwtm),true,1);
        }
        else {
            ShowProgressBar();
            // AutoViewToEntity runs before the command is sent with EntityTask. Both branches of
            // onTaskResult then replace EntityTask with the returned task and call ReBindData. The
            // other requests in this class use the same order.
            AutoViewToEntity();
            ClientInvoker.executeCommandWithTask("android.app.ui.storage.PACKEdit", "PackScanLocation", EntityTask, new ClientCallback() {
                @Override
                public void onTaskResult(Task task, String message)  {
                    if(task.getBoolControllResult()){
                        showMessage(message, true, 0);
                        EntityTask = task;
                        ReBindData();
                        MoveCursor(parentSnBox);

                        // 完成校验后货主设为不可选
                        ownerSpinner.setClickable(false);
                        ownerSpinner.setEnabled(false);
                        ownerSpinnerButton.setEnabled(false);

                        HideProgressBar();
                    }
                    else {
                        // On failure the cursor stays where it was and the owner stays selectable.
                        showMessage(message, true, 1);
                        EntityTask = task;
                        ReBindData();

                        HideProgressBar();
                    }
                }
                @Override
                public void onError(String message) {
                    showMessage(message,true,1);

                    HideProgressBar();
                }
            });
        }
    }

    /**
     * Unlike scanLocation and scanChildSn, sends PackScanParentSn without checking that
     * parentSnBox has text; only the owner is required.
     */
    private void scanParentSn() throws Exception {
        showMessage("",false,1);

        SpinnerDataAdapter dataAdapter = getOwnerSpinnerValue();
        if (dataAdapter == null) {
            showMessage(getString(AppResources.StringIds.title_warnhz),true,1);
            return;
        }
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.storage.PACKEdit", "PackScanParentSn", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String message)  {
                if(task.getBoolControllResult()){
                    showMessage(message,true,0);
                    EntityTask = task;
                    ReBindData();
                    MoveCursor(childSnBox);

                    HideProgressBar();
                }
                else {
                    showMessage(message,true,1);
                    EntityTask = task;
                    ReBindData();

                    HideProgressBar();
                }
            }
            @Override
            public void onError(String message) {
                showMessage(message,true,1);

                HideProgressBar();
            }
        });
    }

    private void scanChildSn() throws Exception {
        showMessage("",false,1);

        SpinnerDataAdapter dataAdapter = getOwnerSpinnerValue();
        if (dataAdapter == null) {
            showMessage(getString(AppResources.StringIds.title_warnhz),true,1);
            return;
        }
        // An empty child box shows the title_warndbtm warning and sends nothing.
        if(StringUtil.isEmpty(childSnBox.getText().toString())){
            showMessage(getString(AppResources.StringIds.title_warndbtm),true,1);
        }
        else {
            ShowProgressBar();
            AutoViewToEntity();
            ClientInvoker.executeCommandWithTask("android.app.ui.storage.PACKEdit", "PackScanChildSn", EntityTask, new ClientCallback() {
                @Override
                public void onTaskResult(Task task, String message)  {
                    if(task.getBoolControllResult()){
                        showMessage(message,true,0);
                        EntityTask = task;
                        ReBindData();
                        // 根据返回的焦点字段移动光标
                        UDF_PACK_PARAM param = ((UDF_PACK_PARAM)EntityTask.getEntity());
                        // UDF_FOCUS from the reply picks the next box: "CONTAINER" goes to
                        // containerBox and "QTY" to qtyBox. Any other value, including null,
                        // clears childSnBox so the next child SN can be scanned into it.
                        if ("CONTAINER".equals(param.getUDF_FOCUS())){
                            MoveCursor(containerBox);
                        }
                        else if ("QTY".equals(param.getUDF_FOCUS())){
                            MoveCursor(qtyBox);
                        }
                        else{
                            childSnBox.setText("");
                        }
                        SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                        // Reset on the kept entity, so this focus value does not stay on it for
                        // the next command.
                        param.setUDF_FOCUS(null);
                        HideProgressBar();
                    }
                    else {
                        showMessage(message,true,1);
                        EntityTask = task;
                        ReBindData();

                        SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                        HideProgressBar();
                    }
                }
                @Override
                public void onError(String message) {
                    showMessage(message,true,1);

                    HideProgressBar();
                }
            });
        }
    }

    /**
     * Sends PackContainer with no check that containerBox has text. A "QTY" focus moves on to
     * qtyBox; otherwise the child and container boxes are cleared and the cursor returns to
     * childSnBox for the next child.
     */
    private void scanContainer() throws Exception {
        showMessage("",false,1);

        SpinnerDataAdapter dataAdapter = getOwnerSpinnerValue();
        if (dataAdapter == null) {
            showMessage(getString(AppResources.StringIds.title_warnhz),true,1);
            return;
        }
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.storage.PACKEdit", "PackContainer", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String message)  {
                if(task.getBoolControllResult()){
                    showMessage(message,true,0);
                    EntityTask = task;
                    ReBindData();
                    // 根据返回的焦点字段移动光标
                    UDF_PACK_PARAM param = ((UDF_PACK_PARAM)EntityTask.getEntity());
                    if ("QTY".equals(param.getUDF_FOCUS())){
                        MoveCursor(qtyBox);
                    }
                    else{
                        childSnBox.setText("");
                        containerBox.setText("");
                        MoveCursor(childSnBox);
                    }
                    HideProgressBar();
                }
                else {
                    showMessage(message,true,1);
                    EntityTask = task;
                    ReBindData();

                    HideProgressBar();
                }
            }
            @Override
            public void onError(String message) {
                showMessage(message,true,1);

                HideProgressBar();
            }
        });
    }

    /**
     * Unlike the other scans, this one does not check the owner; it requires only a positive
     * quantity in qtyBox.
     */
    private void scanQty() throws Exception {
        showMessage("",false,1);
        BigDecimal decQty;
        if (StringUtil.isEmpty(qtyBox.getText().toString()) == true ) {
            showMessage(getString(AppResources.StringIds.title_warnsl2), true,1);
        }
        else {
            // Example: "2.5" parses and passes the > 0 test. "0" or "-1" reaches the title_warnsl2
            // warning in the else branch. Text that is not a number makes the BigDecimal
            // constructor throw before any request is sent.
            decQty = new BigDecimal(qtyBox.getText().toString());
            // 如果小于等于0，则提示数量错误
            if (decQty.compareTo(new BigDecimal(0)) > 0) {
                ShowProgressBar();
                AutoViewToEntity();
                ClientInvoker.executeCommandWithTask("android.app.ui.storage.PACKEdit", "PackScanQty", EntityTask, new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task, String message) {
                       HideProgressBar();
                       if (task.getBoolControllResult()) {
                           showMessage(message, true, 0);
                           EntityTask = task;
                           ReBindData();
                           // 自动打印清单
                           UDF_PACK_PARAM entity = (UDF_PACK_PARAM) EntityTask.getEntity();
                           // Auto-prints only when the reply carries print data. printLabels reads
                           // the same list from EntityTask, and its exceptions are ignored, so the
                           // next-view handling below still runs.
                           if (entity.getUDF_PRINT_DATAList() != null && entity.getUDF_PRINT_DATAList().size() > 0) {
                               try {
                                   printLabels();
                               } catch (Exception ex) {
                               }
                           }
                           // A non-empty next view opens another page. task2 carries this task's
                           // command name, argument and description as its own, plus its
                           // certification ID, and a parent task copied from this one, with the
                           // next view as its page ID and the next object as its entity.
                           if (task.getNextView() != null && task.getNextView().length() > 0) {
                               Task task2 = new Task();
                               task2.setOwnCommandName(task.getCommandName());
                               task2.setOwnCommandArgument(task.getCommandArgument());
                               task2.setOwnDesc(task.getCmdDesc());

                               task2.setCertificationId(task.getCertificationId());

                               Task fatherTask = new Task();
                               fatherTask.setCommandName(task.getCommandName());
                               fatherTask.setCommandArgument(task.getCommandArgument());
                               fatherTask.setOwnCommandName(task.getOwnCommandName());
                               fatherTask.setOwnCommandArgument(task.getOwnCommandArgument());
                               fatherTask.setTag(task.getTag());

                               task2.setParentTask(fatherTask);
                               task2.setPageID(task.getNextView());
                               task2.setEntity(task.getNextObject());

                               // The next-page fields are cleared before the task is stored with
                               // setEntityTask, so the task kept by this screen no longer names
                               // the page being opened.
                               task.setNextView("");
                               task.setNextObject(null);

                               setEntityTask(task);
                               try {
                                   OpenNewActivity(task2);
                                   HideProgressBar();
                               } catch (Exception e) {
                                   HideProgressBar();
                               }

                           } else {
                               // With no next page the round ends: the child and container boxes
                               // are cleared, the quantity is reset to "0" and the cursor returns
                               // to childSnBox. The location, parent SN and owner stay for the
                               // next child.
                               childSnBox.setText("");
                               containerBox.setText("");
                               qtyBox.setText("0");
                               MoveCursor(childSnBox);

                               HideProgressBar();
                           }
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
            } else {
                showMessage(getString(AppResources.StringIds.title_warnsl2), true, 1);
            }
        }
    }

    /**
     * Requires only an owner. On success the boxes are set to blanks and "0" after ReBindData, so
     * these values override whatever was bound. The owner controls stay locked, because
     * clearEntity is not called.
     */
    private void confirmPack() throws Exception {
        showMessage("",false,1);

        SpinnerDataAdapter dataAdapter = getOwnerSpinnerValue();
        if (dataAdapter == null) {
            showMessage(getString(AppResources.StringIds.title_warnhz),true,1);
            return;
        }
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.storage.PACKEdit", "ConfirmPack", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String message)  {
                if(task.getBoolControllResult()){
                    showMessage(message,true,0);
                    EntityTask = task;
                    ReBindData();

                    MoveCursor(locationBox);

                    locationBox.setText("");
                    parentSnBox.setText("");
                    childSnBox.setText("");
                    containerBox.setText("");
                    totalQtyBox.setText("0");
                    qtyBox.setText("0");

                    SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));

                    HideProgressBar();
                }
                else {
                    showMessage(message,true,1);
                    EntityTask = task;
                    ReBindData();

                    SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));

                    HideProgressBar();
                }
            }
            @Override
            public void onError(String message) {
                showMessage(message,true,1);

                HideProgressBar();
            }
        });
    }

    // 打印 打包后序列号
    private void printPackSn() throws Exception {
        // Sends PrintPackSn and, on success, prints from the returned entity. printLabels shows
        // its own toast when there is no print data or no connection, and any exception from
        // printing is ignored.
        showMessage("",false,1);

        SpinnerDataAdapter dataAdapter = getOwnerSpinnerValue();
        if (dataAdapter == null) {
            showMessage(getString(AppResources.StringIds.title_warnhz),true,1);
            return;
        }
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.storage.PACKEdit", "PrintPackSn", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String message)  {
                if(task.getBoolControllResult()){
                    showMessage(message,true,0);
                    EntityTask = task;
                    ReBindData();
                    try {
                        printLabels();
                    }
                    catch (Exception ex){}
                    HideProgressBar();
                }
                else {
                    showMessage(message,true,1);
                    EntityTask = task;
                    ReBindData();

                    HideProgressBar();
                }
            }
            @Override
            public void onError(String message) {
                showMessage(message,true,1);

                HideProgressBar();
            }
        });
    }

    // 打印 柜码
    private void printContainerSn() throws Exception {
        // Follows the same flow as printPackSn; only the PrintContainerSn command differs.
        showMessage("",false,1);

        SpinnerDataAdapter dataAdapter = getOwnerSpinnerValue();
        if (dataAdapter == null) {
            showMessage(getString(AppResources.StringIds.title_warnhz),true,1);
            return;
        }
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.storage.PACKEdit", "PrintContainerSn", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String message)  {
                if(task.getBoolControllResult()){
                    showMessage(message,true,0);
                    EntityTask = task;
                    ReBindData();
                    try {
                        printLabels();
                    }
                    catch (Exception ex){}
                    HideProgressBar();
                }
                else {
                    showMessage(message,true,1);
                    EntityTask = task;
                    ReBindData();

                    HideProgressBar();
                }
            }
            @Override
            public void onError(String message) {
                showMessage(message,true,1);

                HideProgressBar();
            }
        });
    }

    /**
     * Replaces the entity with a new UDF_PACK_PARAM that keeps only the owner DID and name, so the
     * spinner selection still matches the entity after ReBindData. All other fields, including
     * UDF_TIP_LIST and the print list, start from the new object's defaults.
     */
    private void clearEntity(){
        UDF_PACK_PARAM param = new UDF_PACK_PARAM();
        // 重置后，保留原货主信息
        param.setUDF_OWNER_DID(((UDF_PACK_PARAM) EntityTask.getEntity()).getUDF_OWNER_DID());
        param.setUDF_OWNER_NAME(((UDF_PACK_PARAM) EntityTask.getEntity()).getUDF_OWNER_NAME());

        EntityTask.setEntity(param);
        ReBindData();
        MoveCursor(locationBox);
        // 在清空后，放开货主选择
        ownerSpinner.setClickable(true);
        ownerSpinner.setEnabled(true);
        ownerSpinnerButton.setEnabled(true);
    }

    /**
     * Runs for result code 1002 without an owner check. A failed result goes to
     * baseHandler.showError instead of messageView, while onError still writes to messageView.
     */
    private void resumePackSum() throws Exception {
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.storage.PACKEdit", "ReSumPackSum", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String message)  {
                if(task.getBoolControllResult()){
                    EntityTask = task;
                    ReBindData();

                    HideProgressBar();
                }
                else {
                    baseHandler.sendError(message);
                    EntityTask = task;
                    ReBindData();

                    HideProgressBar();
                }
            }
            @Override
            public void onError(String message) {
                showMessage(message,true,1);

                HideProgressBar();
            }
        });
    }

    /**
     * Decides by label text, not by the SharedData connection. Example: a reply with three print
     * entries, while the label shows the connected text, passes that three-entry list to
     * LabelPrinter.printSemiFinishedLabels. With any other state text the title_warnBT toast
     * appears instead, and a null or empty list shows title_warndysj.
     */
    private void printLabels() {
        // 先判断返回的实体中，打印数据不为空且元素大于0
        UDF_PACK_PARAM entity = (UDF_PACK_PARAM) EntityTask.getEntity();
        if(entity.getUDF_PRINT_DATAList() != null && entity.getUDF_PRINT_DATAList().size() > 0){
            if(connStateView.getText().toString().contains(getString(AppResources.StringIds.conned))){
                LabelPrinter.printRawAndSemiFinishedLabels(entity.getUDF_PRINT_DATAList(), PACKEdit.this);
            }
            else{
                Toast.makeText(PACKEdit.this, getString(AppResources.StringIds.title_warnBT),
                        Toast.LENGTH_LONG).show();
            }
        }
        else{
            Toast.makeText(PACKEdit.this, getString(AppResources.StringIds.title_warndysj),
                    Toast.LENGTH_SHORT).show();
        }
    }
    //endregion
}

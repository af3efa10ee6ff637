/*
 * An Android screen that takes stock off shelves by scanning a barcode, then a location, a
 * container and a quantity. Each scan sends the shared EntityTask to a server command through
 * ClientInvoker, stores the returned task and rebinds the views. The returned entity's UDF_FOCUS
 * picks the next input, and UDF_DELIVERY_FINISH picks the sound. After a successful barcode or
 * quantity scan, the print data is fetched and sent to a Bluetooth printer whose connection is
 * held in SharedData. The printer callbacks and the results of other pages keep the connection
 * label current, and the results also reset the form or start a rescan.
 */
package android.app.ui.nbjl.delivery;

import android.Manifest;
import android.app.Activity;
import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.delivery.UDF_OFF_SHELVE_OPERATE_PARAM;
import android.app.ui.AppResources.LayoutIds;
import android.app.ui.AppResources.StringIds;
import android.app.ui.AppResources.ViewIds;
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
import android.framework.activity.BaseActivity;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.util.StringUtil;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.printer.connection.BluetoothConnection;
import com.printer.connection.PrinterConnection;
import com.printer.common.ConnectionType;
import com.printer.common.PrintLanguage;
import com.printer.common.PrinterCallback;
import com.printer.config.ConnectionConfig;

import java.lang.reflect.Method;
import java.math.BigDecimal;

//  下架页面
public class OffShelveForm extends BaseActivity implements PrinterCallback {

    CheckBox splitCheckBox;
    /**
     * When checked, a successful barcode or quantity scan calls printDeliveryOut, unless
     * returnFlag is "Y" at that moment.
     */
    CheckBox printBarcodeCheckBox;
    /**
     * First step of the scan sequence: its scan-end handler runs scanSn, and resetForm,
     * resetContainerFields and several focus branches return the cursor here.
     */
    EditText snInput;
    EditText locationInput;
    EditText containerInput;
    EditText qtyInput;
    /**
     * Cleared by both reset methods and refilled from UDF_TIP_LIST on every DataBind.
     */
    LinearLayout dynamicPanel;
    TextView messageView;
    Button clearButton;
    Button noDetailButton;
    Button detailButton;
    Button offShelveButton;
    Button splitInfoButton;
    /**
     * Holds the printer connection text, and printLabels treats text containing the conned string
     * as a live connection, so every write here also changes whether printing is attempted.
     */
    TextView connStateView;
    Button bluetoothButton;
    Button printButton;

    // 条码由返回页面带回时为 "Y"，此时扫描成功后不自动打印
    String returnFlag = "";
    // 由返回页面带回的条码
    String lastScanSn = "";

    // msgSeverity > 0 显示为错误（红色）
    private void showMessage(String msg, Boolean havMsg, int msgSeverity) {
        // havMsg is a boxed Boolean, so a null argument would throw NullPointerException on
        // unboxing; every caller here passes a literal.
        if (havMsg) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(msg);
            // Callers pass 1 for failures and 0 for success, so only failures show red; any other
            // value above zero would also be red.
            if (msgSeverity > 0) {
                messageView.setTextColor(Color.RED);
            } else {
                messageView.setTextColor(0xFF00688B);
            }
        } else {
            // INVISIBLE rather than GONE keeps the message row's space, so the layout does not
            // shift as messages come and go.
            messageView.setVisibility(View.INVISIBLE);
            messageView.setText("");
        }
    }

    /**
     * Loads the form from the server command RFOffShelveInit; runs on create, from
     * offShelveButton, and after result code 3002.
     */
    private void initForm() throws Exception {
        showMessage("", false, 1);
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask(
                "android.app.ui.nbjl.delivery.OffShelveForm", "RFOffShelveInit",
                EntityTask, new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task, String outMsg) {
                        // Both branches store the returned task and rebind, so even a failed init
                        // replaces the entity; only the message colour differs.
                        if (task.getBoolControllResult()) {
                            showMessage(outMsg, true, 0);
                            EntityTask = task;
                            ReBindData();
                            HideProgressBar();
                        } else {
                            showMessage(outMsg, true, 1);
                            EntityTask = task;
                            ReBindData();
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String exception) {
                        showMessage(exception, true, 1);
                        HideProgressBar();
                    }
                });
    }

    /**
     * Sends the scanned barcode to RFOffShelveScanSn and, on success, either opens a page the
     * server asks for or moves the cursor by UDF_FOCUS.
     */
    private void scanSn() throws Exception {
        // The return marker applies only while the box still holds the barcode that came back: if
        // lastScanSn is "A1" and the user scans "B2", both markers are cleared and printing works
        // as usual.
        if (!snInput.getText().toString().equals(lastScanSn)) {
            returnFlag = "";
            lastScanSn = "";
        }
        showMessage("", false, 1);
        // An empty barcode only shows a warning, and no server call is made.
        if (StringUtil.isEmpty(snInput.getText().toString())) {
            showMessage(getString(StringIds.title_warncztm), true, 1);
        } else {
            ShowProgressBar();
            AutoViewToEntity();
            ClientInvoker.executeCommandWithTask(
                    "android.app.ui.nbjl.delivery.OffShelveForm",
                    "RFOffShelveScanSn", EntityTask,
                    new ClientCallback() {
                        @Override
                        public void onTaskResult(Task task, String outMsg) {
                            if (task.getBoolControllResult()) {
                                showMessage(outMsg, true, 0);
                                EntityTask = task;
                                ReBindData();
                                HideProgressBar();
                                // A non-empty NextView means the server wants another page; t
                                // becomes that page's task, and tt holds copies of this task's
                                // command data as its parent.
                                if (task.getNextView() != null
                                        && task.getNextView().length() > 0) {
                                    Task t = new Task();
                                    t.setOwnCommandName(task.getCommandName());
                                    t.setOwnCommandArgument(task
                                            .getCommandArgument());
                                    t.setOwnDesc(task.getCmdDesc());
                                    t.setCertificationId(task
                                            .getCertificationId());

                                    Task tt = new Task();
                                    tt.setCommandName(task.getCommandName());
                                    tt.setCommandArgument(task
                                            .getCommandArgument());
                                    tt.setOwnCommandName(task
                                            .getOwnCommandName());
                                    tt.setOwnCommandArgument(task
                                            .getOwnCommandArgument());
                                    tt.setTag(task.getTag());
                                    t.setParentTask(tt);

                                    t.setPageID(task.getNextView());
                                    t.setEntity(task.getNextObject());
                                    // Clears the navigation request on the stored task, so the
                                    // task kept by this screen no longer points at the next page.
                                    task.setNextView("");
                                    task.setNextObject(null);
                                    setEntityTask(task);
                                    try {
                                        OpenNewActivity(t);
                                    } catch (Exception e) {
                                    }
                                } else {
                                    // No navigation was requested, so the entity's UDF_FOCUS
                                    // decides which input is scanned next.
                                    UDF_OFF_SHELVE_OPERATE_PARAM tmpEntity = (UDF_OFF_SHELVE_OPERATE_PARAM) EntityTask
                                            .getEntity();
                                    // Focus back on the barcode means the current item is
                                    // finished, so this branch plays the sound and may print.
                                    if ("STOCK_SN".equals(tmpEntity
                                            .getUDF_FOCUS())) {
                                        // 焦点在条码框
                                        MoveCursor(snInput);
                                        if ("Y".equals(tmpEntity
                                                .getUDF_DELIVERY_FINISH())) {
                                            // 全部下架完成
                                            SoundPlayer
                                                    .playSound(getString(StringIds.title_sound_qbxjwc));
                                        } else {
                                            // 正常播放
                                            SoundPlayer
                                                    .playSound(getString(StringIds.title_sound_suc));
                                        }
                                        // Clears the finish flag on the entity this screen keeps,
                                        // so it is not carried into the next command.
                                        tmpEntity
                                                .setUDF_DELIVERY_FINISH(null);
                                        // Printing happens only when the barcode did not come back
                                        // from the return page and the print box is ticked.
                                        if (!"Y".equals(returnFlag)) {
                                            if (printBarcodeCheckBox
                                                    .isChecked()) {
                                                try {
                                                    printDeliveryOut();
                                                } catch (Exception e) {
                                                }
                                            }
                                        }
                                        // Markers are cleared after handling, so only the first
                                        // scan after a return skips printing.
                                        returnFlag = "";
                                        lastScanSn = "";
                                    } else if ("LOCATION".equals(tmpEntity
                                            .getUDF_FOCUS())) {
                                        // 焦点在库位号
                                        MoveCursor(locationInput);
                                    } else if ("CONTAINER".equals(tmpEntity
                                            .getUDF_FOCUS())) {
                                        // 焦点在容器
                                        MoveCursor(containerInput);
                                    } else if ("QTY".equals(tmpEntity
                                            .getUDF_FOCUS())) {
                                        // 焦点在下架数量
                                        MoveCursor(qtyInput);
                                    } else {
                                        // A null or unknown focus value falls back to the barcode
                                        // box and drops any return markers.
                                        MoveCursor(snInput);
                                        returnFlag = "";
                                        lastScanSn = "";
                                    }
                                    // Clears the focus hint once it has been used, so it is not
                                    // sent back with the next command.
                                    tmpEntity.setUDF_FOCUS(null);
                                }
                            } else {
                                // On failure the returned task is still stored and rebound, and an
                                // error sound plays.
                                showMessage(outMsg, true, 1);
                                EntityTask = task;
                                ReBindData();
                                SoundPlayer
                                        .playSound(getString(StringIds.title_sound_err));
                                HideProgressBar();
                            }
                        }

                        @Override
                        public void onError(String exception) {
                            showMessage(exception, true, 1);
                            HideProgressBar();
                        }
                    });
        }
    }

    /**
     * Sends the location to RFOffShelveScanLocation; only CONTAINER or QTY focus moves the cursor
     * on, and any other value keeps it on the location box for a rescan.
     */
    private void scanLocation() throws Exception {
        showMessage("", false, 1);
        if (StringUtil.isEmpty(locationInput.getText().toString())) {
            // An empty location shows a warning and makes no server call.
            showMessage(getString(StringIds.title_warnkwtm), true, 1);
        } else {
            ShowProgressBar();
            AutoViewToEntity();
            ClientInvoker.executeCommandWithTask(
                    "android.app.ui.nbjl.delivery.OffShelveForm",
                    "RFOffShelveScanLocation", EntityTask,
                    new ClientCallback() {
                        @Override
                        public void onTaskResult(Task task, String outMsg) {
                            if (task.getBoolControllResult()) {
                                showMessage(outMsg, true, 0);
                                EntityTask = task;
                                ReBindData();
                                UDF_OFF_SHELVE_OPERATE_PARAM tmpEntity = (UDF_OFF_SHELVE_OPERATE_PARAM) EntityTask
                                        .getEntity();
                                if ("CONTAINER"
                                        .equals(tmpEntity.getUDF_FOCUS())) {
                                    // 焦点在容器
                                    MoveCursor(containerInput);
                                } else if ("QTY".equals(tmpEntity
                                        .getUDF_FOCUS())) {
                                    // 焦点在下架数量
                                    MoveCursor(qtyInput);
                                } else {
                                    MoveCursor(locationInput);
                                }
                                tmpEntity.setUDF_FOCUS(null);
                                HideProgressBar();
                            } else {
                                showMessage(outMsg, true, 1);
                                EntityTask = task;
                                ReBindData();
                                HideProgressBar();
                            }
                        }

                        @Override
                        public void onError(String exception) {
                            showMessage(exception, true, 1);
                            HideProgressBar();
                        }
                    });
        }
    }

    /**
     * Unlike the other scans, this one sends the request even when the container box is empty, and
     * on success it always moves to quantity without reading UDF_FOCUS.
     */
    private void scanContainer() throws Exception {
        showMessage("", false, 1);
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask(
                "android.app.ui.nbjl.delivery.OffShelveForm",
                "RFOffShelveScanContainer", EntityTask,
                new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task, String outMsg) {
                        if (task.getBoolControllResult()) {
                            showMessage(outMsg, true, 0);
                            EntityTask = task;
                            ReBindData();
                            MoveCursor(qtyInput);
                            HideProgressBar();
                        } else {
                            showMessage(outMsg, true, 1);
                            EntityTask = task;
                            ReBindData();
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String exception) {
                        showMessage(exception, true, 1);
                        HideProgressBar();
                    }
                });
    }

    /**
     * Sends the quantity to RFOffShelveScanQTY; on success it clears the per-item fields, plays
     * the finish or success sound and may print.
     */
    private void scanQty() throws Exception {
        showMessage("", false, 1);
        // Short-circuit order matters: the BigDecimal is built only for non-empty text. "0", the
        // reset value, is rejected, while "2.5" passes; non-numeric text makes the BigDecimal
        // constructor throw NumberFormatException out of this method.
        if (StringUtil.isEmpty(qtyInput.getText().toString())
                || new BigDecimal(qtyInput.getText().toString())
                .compareTo(BigDecimal.ZERO) <= 0) {
            showMessage(getString(StringIds.title_warnczsl), true, 1);
        } else {
            ShowProgressBar();
            AutoViewToEntity();
            ClientInvoker.executeCommandWithTask(
                    "android.app.ui.nbjl.delivery.OffShelveForm",
                    "RFOffShelveScanQTY", EntityTask,
                    new ClientCallback() {
                        @Override
                        public void onTaskResult(Task task, String outMsg) {
                            if (task.getBoolControllResult()) {
                                showMessage(outMsg, true, 0);
                                EntityTask = task;
                                ReBindData();
                                // Runs after ReBindData so the cleared location, container and
                                // quantity overwrite whatever the rebind put into those views.
                                resetContainerFields();
                                UDF_OFF_SHELVE_OPERATE_PARAM tmpEntity = (UDF_OFF_SHELVE_OPERATE_PARAM) EntityTask
                                        .getEntity();
                                // "Y" from the server selects the all-finished sound; anything
                                // else, including null, selects the normal success sound.
                                if ("Y".equals(tmpEntity
                                        .getUDF_DELIVERY_FINISH())) {
                                    // 全部下架完成
                                    SoundPlayer
                                            .playSound(getString(StringIds.title_sound_qbxjwc));
                                } else {
                                    // 正常播放
                                    SoundPlayer.playSound(getString(StringIds.title_sound_suc));
                                }
                                // Same clearing as in scanSn, so the finish flag does not reach
                                // the next command.
                                tmpEntity.setUDF_DELIVERY_FINISH(null);
                                // The progress bar is hidden before printing, and printDeliveryOut
                                // shows it again for its own command.
                                HideProgressBar();
                                // Same print rule as the barcode path: skipped for a returned
                                // barcode or when the box is unticked, and markers are cleared
                                // afterwards.
                                if (!"Y".equals(returnFlag)) {
                                    if (printBarcodeCheckBox.isChecked()) {
                                        try {
                                            printDeliveryOut();
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                                returnFlag = "";
                                lastScanSn = "";
                            } else {
                                showMessage(outMsg, true, 1);
                                EntityTask = task;
                                ReBindData();
                                SoundPlayer
                                        .playSound(getString(StringIds.title_sound_err));
                                HideProgressBar();
                            }
                        }

                        @Override
                        public void onError(String exception) {
                            showMessage(exception, true, 1);
                            HideProgressBar();
                        }
                    });
        }
    }

    /**
     * Fetches label data through DeliveryOutPrint and prints it; reached after successful scans
     * and directly from the print button, whatever the checkbox state.
     */
    private void printDeliveryOut() throws Exception {
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask(
                "android.app.ui.nbjl.delivery.OffShelveForm",
                "DeliveryOutPrint", EntityTask, new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task, String outMsg) {
                        // Success shows no message, so the text from the preceding scan stays on
                        // screen.
                        if (task.getBoolControllResult()) {
                            EntityTask = task;
                            ReBindData();
                            try {
                                printLabels();
                            } catch (Exception e) {
                            }

                            // The print list is cleared after printing, so the labels are not kept
                            // on the entity or sent back with the next command.
                            UDF_OFF_SHELVE_OPERATE_PARAM tmpEntity = (UDF_OFF_SHELVE_OPERATE_PARAM) EntityTask
                                    .getEntity();
                            tmpEntity.setUDF_PRINT_DATAList(null);
                            HideProgressBar();
                        } else {
                            showMessage(outMsg, true, 1);
                            EntityTask = task;
                            ReBindData();
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String exception) {
                        showMessage(exception, true, 1);
                        HideProgressBar();
                    }
                });
    }

    /**
     * Returns the screen to its first step: all inputs are emptied, the quantity is set to "0",
     * and the container id and tip list are cleared. Clearing the tip list also keeps the next
     * DataBind from refilling the panel.
     */
    private void resetForm() {
        snInput.setText("");
        locationInput.setText("");
        containerInput.setText("");
        qtyInput.setText("0");
        ((UDF_OFF_SHELVE_OPERATE_PARAM) EntityTask.getEntity())
                .setUDF_CONTAINER_DID(null);
        ((UDF_OFF_SHELVE_OPERATE_PARAM) EntityTask.getEntity())
                .setUDF_TIP_LIST(null);
        dynamicPanel.removeAllViews();
        MoveCursor(snInput);
        // Also ends any return-page state, so the next barcode is treated as a fresh scan.
        returnFlag = "";
        lastScanSn = "";
    }

    /**
     * Per-item reset after a successful quantity: the barcode text, tip list and return markers
     * are kept, and only the location, container, quantity and container id are cleared.
     */
    private void resetContainerFields() {
        locationInput.setText("");
        containerInput.setText("");
        qtyInput.setText("0");
        ((UDF_OFF_SHELVE_OPERATE_PARAM) EntityTask.getEntity()).setUDF_CONTAINER_DID(null);
        dynamicPanel.removeAllViews();
        MoveCursor(snInput);
    }

    /**
     * Needs print data on the entity and a connected label in connStateView; UDF_SMALL_SN "Y"
     * selects short labels, and any other value, including null, selects semi-finished labels.
     */
    private void printLabels() {
        UDF_OFF_SHELVE_OPERATE_PARAM tmpEntity = (UDF_OFF_SHELVE_OPERATE_PARAM) EntityTask.getEntity();
        // A null or empty list shows a short toast and sends nothing to the printer.
        if (tmpEntity.getUDF_PRINT_DATAList() == null || tmpEntity.getUDF_PRINT_DATAList().size() == 0) {
            Toast.makeText(this, getString(StringIds.title_warndysj), Toast.LENGTH_SHORT).show();
        } else if (connStateView.getText().toString().contains(getString(StringIds.conned))) {
            if ("Y".equals(tmpEntity.getUDF_SMALL_SN())) {
                LabelPrinter.printShortLabels(tmpEntity.getUDF_PRINT_DATAList(), this);
            } else {
                LabelPrinter.printRawAndSemiFinishedLabels(tmpEntity.getUDF_PRINT_DATAList(), this);
            }
        } else {
            // Data is present but the label does not show a connection, so a long toast is shown
            // instead.
            Toast.makeText(this, getString(StringIds.title_warnBT), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    /**
     * Returns true for every task, so no command is held back before it runs.
     */
    @Override
    protected boolean BeforeExecCommand(Task task) {
        return true;
    }

    @Override
    protected void ConfigActivity() {
        // Orientation is applied before setContentView, so the layout is inflated with the chosen
        // orientation.
        OrientationHelper.applyOrientation(this);
        setContentView(LayoutIds.activity_offshelveform_nbjl);
    }

    /**
     * After the base binding, rebuilds the dynamic panel from the entity's tip list; a list
     * cleared by resetForm leaves it empty.
     */
    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        DynamicPanel.fillPanelWithHighlights(this,
                ((UDF_OFF_SHELVE_OPERATE_PARAM) EntityTask.getEntity())
                        .getUDF_TIP_LIST(), dynamicPanel, 0, 0);
    }

    /**
     * Scan-end on each of the four inputs runs its scan method, and the buttons run local actions
     * or named framework commands.
     */
    @Override
    protected void InitEvent() {
        super.InitEvent();
        RegisterTextBoxScanEnd(snInput, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanSn();
            }
        });
        RegisterTextBoxScanEnd(locationInput, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanLocation();
            }
        });
        RegisterTextBoxScanEnd(containerInput, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanContainer();
            }
        });
        RegisterTextBoxScanEnd(qtyInput, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanQty();
            }
        });
        RegisterButtonEvent(clearButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // The message is hidden before the reset, so no old result text stays over an
                // empty form.
                showMessage("", false, 1);
                resetForm();
            }
        });
        RegisterButtonEvent(noDetailButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("ShowDistributeNoOffShelveInfo");
            }
        });
        RegisterButtonEvent(detailButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("ShowDistributeOffShelveInfo");
            }
        });
        RegisterButtonEvent(splitInfoButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("ShowOffShelvePickSplitForm");
            }
        });
        RegisterButtonEvent(offShelveButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                initForm();
            }
        });
        RegisterButtonEvent(bluetoothButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // Asks for location and Bluetooth permissions with request code 300. A zero result
                // opens the device list at once; otherwise the list can open later from
                // onRequestPermissionsResult, which checks the same code.
                String[] appPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH};
                int permsRequestCode = 300;
                int missingCount = PermissionHelper.requestMissingPermissions(OffShelveForm.this, appPermissions, permsRequestCode, null);
                if (missingCount == 0) {
                    openBluetoothDeviceList();
                }
            }
        });
        RegisterButtonEvent(printButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                // Prints on demand through the same server command used after scans, with no
                // checkbox or returnFlag check.
                printDeliveryOut();
            }
        });
    }

    /**
     * Binds every view field; the scan and event methods depend on these being set before
     * InitEvent runs.
     */
    @Override
    protected void InitView() {
        super.InitView();
        splitCheckBox = findViewById(ViewIds.bjbf_checkBox);
        printBarcodeCheckBox = findViewById(ViewIds.ckdytm_checkBox);
        snInput = findViewById(ViewIds.cztmBox);
        locationInput = findViewById(ViewIds.kwBox);
        containerInput = findViewById(ViewIds.zjrqBox);
        qtyInput = findViewById(ViewIds.czslBox);
        dynamicPanel = findViewById(ViewIds.DynamicPanel);
        messageView = findViewById(ViewIds.msgBox);
        clearButton = findViewById(ViewIds.clearBtn);
        noDetailButton = findViewById(ViewIds.dxjmxBtn);
        detailButton = findViewById(ViewIds.yxjmxBtn);
        offShelveButton = findViewById(ViewIds.sxxjfpBtn);
        splitInfoButton = findViewById(ViewIds.bjbfxxBtn);
        connStateView = findViewById(ViewIds.tv_connState);
        bluetoothButton = findViewById(ViewIds.btnBT);
        printButton = findViewById(ViewIds.dyBtn);
    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        // Location, container and quantity are read-only from the start, so they take values from
        // scans, rebinds and resets.
        SetReadOnly(locationInput);
        SetReadOnly(containerInput);
        SetReadOnly(qtyInput);
        MoveCursor(snInput);
        try {
            // Shows the connected label only if a listener already exists in SharedData and
            // reports a connection; otherwise the label keeps its layout text.
            if (SharedData.getListener() != null) {
                if (SharedData.getListener().isConnected()) {
                    connStateView.setText(StringIds.conned);
                }
            }
        } catch (Exception e) {
        }
        try {
            // Loads the initial form state once the views and events are ready.
            initForm();
        } catch (Exception e) {
        }
    }

    public void openBluetoothDeviceList() {
        // Request code 1 is never read back, because onActivityResult switches on the result code
        // only.
        Intent intent = new Intent(this, BluetoothDeviceList.class);
        startActivityForResult(intent, 1);
    }

    @Override
    public void finish() {
        try {
            // Every close reports result code 3030 with an empty Intent; this class treats 3030 as
            // a request to refresh the connection label.
            setResult(3030, new Intent());
        } catch (Exception e) {
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on resultCode, not requestCode: RESULT_OK comes with a chosen printer
        // address, 1002 carries a returned barcode, 3002 reloads the form and 3030 only refreshes
        // the label.
        switch (resultCode) {
            case Activity.RESULT_OK:
                // Any previous printer connection is closed and dropped before a new one is made,
                // so SharedData never holds two.
                if (SharedData.getListener() != null) {
                    SharedData.getListener().disconnect();
                    SharedData.setListener(null);
                }
                String address = data.getStringExtra("address");
                // Builds a Bluetooth connection in CPCL for the chosen address, with this activity
                // as the callback target for connection events.
                ConnectionConfig connectionConfig = (new ConnectionConfig.Builder())
                        .withContext(this).withType(ConnectionType.BLUETOOTH)
                        .withMac(address).withLanguage(PrintLanguage.CPCL)
                        .withCallback(this).build();
                PrinterConnection listener = new BluetoothConnection(
                        connectionConfig);
                listener.connect();
                SharedData.setListener(listener);
                // Pairing is attempted only if connect() already reports a connection when it
                // returns.
                if (SharedData.getListener() != null) {
                    if (SharedData.getListener().isConnected()) {
                        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter
                                .getDefaultAdapter();
                        BluetoothDevice device = mBluetoothAdapter
                                .getRemoteDevice(address);
                        try {
                            // 设备未配对时发起配对
                            if (!(mBluetoothAdapter.getBondedDevices().size() > 0 && mBluetoothAdapter
                                    .getBondedDevices().contains(device))) {
                                Method createBondMethod = BluetoothDevice.class
                                        .getMethod("createBond");
                                createBondMethod.invoke(device);
                            }
                        } catch (Exception e) {
                        }
                    }
                }
                break;
            // Result from the return page: return_entity holds a barcode and return_entity1 a
            // quantity.
            case 1002:
                try {
                    // The same label refresh appears in 1002, 3002 and 3030: connected text if the
                    // shared listener reports a connection, empty otherwise.
                    if (SharedData.getListener() != null) {
                        if (SharedData.getListener().isConnected()) {
                            connStateView.setText(StringIds.conned);
                        } else {
                            connStateView.setText("");
                        }
                    } else {
                        connStateView.setText("");
                    }
                } catch (Exception e) {
                }
                // An empty returned barcode only refreshes the label; a non-empty one fills the
                // inputs and rescans.
                if (!"".equals(data.getStringExtra("return_entity")
                        .toString())) {
                    snInput.setText(data.getStringExtra("return_entity")
                            .toString());
                    qtyInput.setText(data.getStringExtra("return_entity1")
                            .toString());
                    MoveCursor(snInput);
                    // Marks the barcode as returned before scanSn, so scanSn keeps the markers and
                    // skips printing. Trace: a return of "X9" sets lastScanSn to "X9", scanSn
                    // finds the box equal to it and keeps "Y", and a STOCK_SN success then plays
                    // the sound without printing and clears both markers.
                    returnFlag = "Y";
                    lastScanSn = snInput.getText().toString();
                    try {
                        scanSn();
                    } catch (Exception e) {
                    }
                }
                break;
            case 3002:
                try {
                    if (SharedData.getListener() != null) {
                        if (SharedData.getListener().isConnected()) {
                            connStateView.setText(StringIds.conned);
                        } else {
                            connStateView.setText("");
                        }
                    } else {
                        connStateView.setText("");
                    }
                } catch (Exception e) {
                }
                // Form is fully reset and then reloaded from the server.
                resetForm();
                try {
                    initForm();
                } catch (Exception e) {
                }
                break;
            case 3030:
                try {
                    if (SharedData.getListener() != null) {
                        if (SharedData.getListener().isConnected()) {
                            connStateView.setText(StringIds.conned);
                        } else {
                            connStateView.setText("");
                        }
                    } else {
                        connStateView.setText("");
                    }
                } catch (Exception e) {
                }
                break;
        }
    }

    @Override
    public void onSuccess(ConnectionConfig config) {
        // The conned text written here is what printLabels looks for before printing.
        connStateView.setText(getString(StringIds.conned));
    }

    @Override
    public void onFailure() {
        // Replaces the label with the failure text, so printLabels will not print until a
        // connection is reported again.
        connStateView.setText(getString(StringIds.conn_fail));
    }

    @Override
    public void onReceive(byte[] data) {

    }

    @Override
    public void onDisconnect() {
        connStateView.setText(getString(StringIds.disconnect));
        Toast.makeText(OffShelveForm.this, getString(StringIds.disconnect)
                , Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCheckCommand() {
        // This checking text and the connecting text below both lack the connected marker, so
        // printing is refused while they are shown.
        connStateView.setText(getString(StringIds.checking));
    }

    @Override
    public void onConnecting() {
        connStateView.setText(getString(StringIds.conning));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as when the request is interrupted, counts as refused.
        boolean isGranted = grantResults.length > 0;
        if (requestCode == 300) {
            for (int i = 0; i < permissions.length; i++) {
                // Every requested permission must be granted; a single denial stops the device
                // list from opening.
                isGranted = isGranted && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
            if (isGranted) {
                openBluetoothDeviceList();
            }
        }
    }
}

/*
 * A scan-driven form for finishing off-shelf operations. The operator scans a barcode into
 * cztmBox, and depending on the response also a location, a container and a quantity. Each step
 * copies the views into the shared EntityTask, sends it to a named server command through
 * ClientInvoker, and takes the returned task as the new EntityTask before rebinding. The UDF_FOCUS
 * value in the returned entity chooses the next box, and sdkwCheckBox lets one barcode scan run
 * location and quantity without further input. Labels come from DeliveryOutPrint and go to a
 * Bluetooth CPCL printer connection kept in SharedData, whose state arrives through the
 * PrinterCallback methods and is shown in connStateText.
 */
package android.app.ui.nbjl.delivery;

import android.Manifest;
import android.app.Activity;
import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.delivery.UDF_OFF_SHELVE_OPERATE_PARAM;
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

import java.math.BigDecimal;

/**
 * Implements PrinterCallback because the form passes itself as the callback when it builds the
 * Bluetooth connection, so connection events update this screen.
 */
public class OffShelveFinishForm extends BaseActivity implements PrinterCallback {

    CheckBox bjbfCheckBox;
    CheckBox ckdytmCheckBox;
    EditText cztmBox;
    CheckBox sdkwCheckBox;
    EditText kwBox;
    EditText zjrqBox;
    EditText czslBox;
    LinearLayout dynamicPanel;

    /**
     * Holds the kwBox text taken just before a quantity submit while sdkwCheckBox is checked. It
     * is written back into kwBox after every outcome of that submit (success, failure or error),
     * so the operator's fixed location replaces whatever the rebind left there.
     */
    String lastLocation = "";
    /**
     * Set to "Y" only when a barcode arrives through result code 1002. While it is "Y", the
     * automatic print after a completed scan is skipped. It goes back to "" after each completed
     * scan, after a clear, or once a different barcode is entered.
     */
    String fromListFlag = "";
    /**
     * The barcode text delivered with result code 1002. onSnScanEnd compares cztmBox with it to
     * tell whether the operator has since entered a different barcode.
     */
    String lastSn = "";
    TextView msgBox;

    Button clearBtn;
    Button dxjmxBtn;
    Button yxjmxBtn;
    Button sxxjfpBtn;
    Button bjbfxxBtn;

    TextView connStateText;

    Button bluetoothBtn;

    Button printBtn;

    /**
     * Passing show false hides the box and empties its text. Otherwise a level above 0 paints the
     * message red and any other level uses a fixed ARGB colour, so callers pass 1 for errors and 0
     * for server success text.
     */
    private void showMessage(String msg, Boolean show, int level) {
        if (show) {
            msgBox.setVisibility(View.VISIBLE);
            msgBox.setText(msg);
            if (level > 0) {
                msgBox.setTextColor(Color.RED);
            } else {
                msgBox.setTextColor(0xFF00688B);
            }
        } else {
            msgBox.setVisibility(View.INVISIBLE);
            msgBox.setText("");
        }
    }

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    @Override
    protected boolean BeforeExecCommand(Task task) {
        // Always returns true, with no check on the task.
        return true;
    }

    @Override
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);
        setContentView(AppResources.LayoutIds.activity_offshelvefinishform_nbjl);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        // The task entity is always cast to UDF_OFF_SHELVE_OPERATE_PARAM, so every command this
        // form sends must return that entity type.
        UDF_OFF_SHELVE_OPERATE_PARAM e = (UDF_OFF_SHELVE_OPERATE_PARAM) EntityTask.getEntity();

        // Renders the entity's tip list into dynamicPanel on each bind. clearInput nulls that list
        // and empties the panel so old tips do not come back.
        DynamicPanel.fillPanelWithHighlights(this, e.getUDF_TIP_LIST(), dynamicPanel, 0, 0);
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();
        // Each box is wired to its own step: barcode, location, container and quantity. The server
        // decides through UDF_FOCUS which of these the operator reaches next.
        RegisterTextBoxScanEnd(cztmBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                onSnScanEnd();
            }
        });
        RegisterTextBoxScanEnd(kwBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanLocation();
            }

        });
        RegisterTextBoxScanEnd(zjrqBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanContainer();
            }
        });
        RegisterTextBoxScanEnd(czslBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanQty();
            }
        });
        // Hides any message before clearing, so no old result text stays next to empty boxes.
        RegisterButtonEvent(clearBtn, new ThrowingRunnable() {
            @Override
            public void run() {
                showMessage("", false, 1);
                clearInput();
            }
        });
        RegisterButtonEvent(dxjmxBtn, new ThrowingRunnable() {
            @Override
            public void run() {
                OffShelveFinishForm.this.ExecuteCommand("ShowDistributeNoOffShelveInfo");
            }
        });
        RegisterButtonEvent(yxjmxBtn, new ThrowingRunnable() {
            @Override
            public void run() {
                OffShelveFinishForm.this.ExecuteCommand("ShowDistributeOffShelveInfo");
            }
        });
        RegisterButtonEvent(bjbfxxBtn, new ThrowingRunnable() {
            @Override
            public void run() {
                OffShelveFinishForm.this.ExecuteCommand("ShowOffShelvePickSplitForm");
            }
        });
        // Lets the operator reload the init data by hand, which is the same call made when the
        // form opens.
        RegisterButtonEvent(sxxjfpBtn, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                loadInit();
            }

        });
        RegisterButtonEvent(bluetoothBtn, new ThrowingRunnable() {
            @Override
            public void run() {
                // Asks for location and Bluetooth permissions under request code 300. When it
                // returns 0, the device list opens at once. Otherwise onRequestPermissionsResult
                // opens the list after the same code comes back with every permission granted.
                int missingPermissions = PermissionHelper.requestMissingPermissions(
                        OffShelveFinishForm.this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH},
                        300,
                        null);
                if (missingPermissions == 0) {
                    openBluetoothList();
                }
            }
        });
        RegisterButtonEvent(printBtn, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                printDelivery();
            }
        });

    }


    @Override
    protected void InitView() {
        super.InitView();
        bjbfCheckBox = (CheckBox) findViewById(AppResources.ViewIds.bjbf_checkBox);
        ckdytmCheckBox = (CheckBox) findViewById(AppResources.ViewIds.ckdytm_checkBox);
        cztmBox = (EditText) findViewById(AppResources.ViewIds.cztmBox);
        sdkwCheckBox = (CheckBox) findViewById(AppResources.ViewIds.sdkw_checkBox);
        kwBox = (EditText) findViewById(AppResources.ViewIds.kwBox);
        zjrqBox = (EditText) findViewById(AppResources.ViewIds.zjrqBox);
        czslBox = (EditText) findViewById(AppResources.ViewIds.czslBox);
        dynamicPanel = (LinearLayout) findViewById(AppResources.ViewIds.DynamicPanel);
        msgBox = (TextView) findViewById(AppResources.ViewIds.msgBox);
        clearBtn = (Button) findViewById(AppResources.ViewIds.clearBtn);
        dxjmxBtn = (Button) findViewById(AppResources.ViewIds.dxjmxBtn);
        yxjmxBtn = (Button) findViewById(AppResources.ViewIds.yxjmxBtn);
        sxxjfpBtn = (Button) findViewById(AppResources.ViewIds.sxxjfpBtn);
        bjbfxxBtn = (Button) findViewById(AppResources.ViewIds.bjbfxxBtn);
        connStateText = (TextView) findViewById(AppResources.ViewIds.tv_connState);
        bluetoothBtn = (Button) findViewById(AppResources.ViewIds.btnBT);
        printBtn = (Button) findViewById(AppResources.ViewIds.dyBtn);
    }
    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        // The location, container and quantity boxes are made read-only, and the cursor starts in
        // the barcode box, which is where every operation begins.
        SetReadOnly(kwBox);
        SetReadOnly(zjrqBox);
        SetReadOnly(czslBox);
        MoveCursor(cztmBox);
        // Shows "connected" when a printer connection held in SharedData is already connected as
        // the form opens. Any exception from the check is ignored, so the form still loads.
        try {
            if (SharedData.getListener() != null) {
                if (SharedData.getListener().isConnected()) {
                    connStateText.setText(AppResources.StringIds.conned);
                }
            }
        } catch (Exception ex) {}
        try
        {
            // Runs the first load. A thrown exception is ignored, so the form still appears with
            // whatever was bound.
            loadInit();
        } catch (Exception ex) {}
    }

    /**
     * Sends RFOffShelveInit with the current view values. On both success and failure the returned
     * task replaces EntityTask and is rebound, and only the message colour differs. onError keeps
     * the old EntityTask.
     */
    private void loadInit() throws Exception {
        showMessage("", false, 1);
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask(
                "android.app.ui.nbjl.delivery.OffShelveFinishForm",
                "RFOffShelveInit",
                EntityTask,
                new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task, String strMsg) {
                        if (task.getBoolControllResult()) {
                            showMessage(strMsg, true, 0);
                            EntityTask = task;
                            ReBindData();
                            HideProgressBar();
                        } else {
                            showMessage(strMsg, true, 1);
                            EntityTask = task;
                            ReBindData();
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String strMsg) {
                        showMessage(strMsg, true, 1);
                        HideProgressBar();
                    }
                }
        );
    }

    private void onSnScanEnd() throws Exception {
        // When the box no longer holds the barcode that came from the list, the list origin no
        // longer applies. For example, the list returns "A1", then the operator scans "B2": both
        // fields are cleared and the automatic print is allowed again.
        if (!cztmBox.getText().toString().equals(lastSn)) {
            fromListFlag = "";
            lastSn = "";
        }
        showMessage("", false, 1);
        // An empty barcode only shows a warning. No request is sent and the progress bar is not
        // shown.
        if (StringUtil.isEmpty(cztmBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warncztm), true, 1);
        } else {
            ShowProgressBar();
            AutoViewToEntity();
            scanSn();
        }
    }

    /**
     * Submits the barcode with RFOffShelveScanSn. On success, the response either opens another
     * page or sets the next input step from UDF_FOCUS. On failure, it rebinds, shows the message
     * in red and plays the error sound.
     */
    private void scanSn() {
        ClientInvoker.executeCommandWithTask(
                "android.app.ui.nbjl.delivery.OffShelveFinishForm",
                "RFOffShelveScanSn",
                EntityTask,
                new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task, String strMsg) {
                        if (task.getBoolControllResult()) {
                            showMessage(strMsg, true, 0);
                            EntityTask = task;
                            ReBindData();

                            HideProgressBar();

                            UDF_OFF_SHELVE_OPERATE_PARAM e = (UDF_OFF_SHELVE_OPERATE_PARAM) EntityTask.getEntity();
                            // A page is opened only when the server names a NextView and
                            // sdkwCheckBox is unchecked. With sdkwCheckBox checked, the response
                            // always goes to the focus routing below, even if a NextView was
                            // returned.
                            if (task.getNextView() != null && task.getNextView().length() > 0 && !sdkwCheckBox.isChecked())
                            {
                                // The new task keeps this task's command, argument, description
                                // and certification id as its own. A PreRecord parent records the
                                // current command, argument, own command and tag, and the NextView
                                // and NextObject become the new page and its entity.
                                Task nextTask = new Task();
                                nextTask.setOwnCommandName(task.getCommandName());
                                nextTask.setOwnCommandArgument(task.getCommandArgument());
                                nextTask.setOwnDesc(task.getCmdDesc());
                                nextTask.setCertificationId(task.getCertificationId());

                                Task PreRecord = new Task();
                                PreRecord.setCommandName(task.getCommandName());
                                PreRecord.setCommandArgument(task.getCommandArgument());
                                PreRecord.setOwnCommandName(task.getOwnCommandName());
                                PreRecord.setOwnCommandArgument(task.getOwnCommandArgument());
                                PreRecord.setTag(task.getTag());
                                nextTask.setParentTask(PreRecord);

                                nextTask.setPageID(task.getNextView());
                                nextTask.setEntity(task.getNextObject());
                                // The pending page and object are taken off the returned task
                                // before it is stored, so the stored EntityTask no longer points
                                // at that page.
                                task.setNextView("");
                                task.setNextObject(null);

                                setEntityTask(task);

                                try {
                                    OpenNewActivity(nextTask);
                                } catch (Exception ex) {
                                }

                            }
                            else {
                                // STOCK_SN focus means the barcode alone finished the step. The
                                // finish sound plays when UDF_DELIVERY_FINISH is "Y", and the flag
                                // is then nulled so a later response without it does not repeat
                                // that sound.
                                if ("STOCK_SN".equals(e.getUDF_FOCUS())) {
                                    MoveCursor(cztmBox);
                                    if ("Y".equals(e.getUDF_DELIVERY_FINISH())) {
                                        SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_qbxjwc));
                                    } else {
                                        SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                                    }
                                    e.setUDF_DELIVERY_FINISH(null);

                                    // Prints automatically only when ckdytmCheckBox is checked and
                                    // the barcode did not come from the list. Print exceptions are
                                    // ignored, so both tracking fields are still reset.
                                    if (!"Y".equals(fromListFlag)) {
                                        if (ckdytmCheckBox.isChecked()) {
                                            try {
                                                printDelivery();
                                            } catch (Exception ex) {
                                            }
                                        }
                                    }
                                    fromListFlag = "";
                                    lastSn = "";
                                } else if ("LOCATION".equals(e.getUDF_FOCUS())) {
                                    // With sdkwCheckBox checked, a location code already set and
                                    // UDF_IS_EXCEL "N", the location is submitted at once.
                                    // scanLocation then fills quantity 1 and submits it, so one
                                    // barcode scan runs the whole sequence.
                                    if (sdkwCheckBox.isChecked() && !StringUtil.isEmpty(e.getUDF_LOCATION_CODE()) && e.getUDF_IS_EXCEL().equals("N")) {
                                        try {
                                            e.setUDF_LOCATION_CODE(e.getUDF_LOCATION_CODE());
                                            scanLocation();
                                        } catch (Exception ex) {
                                        }
                                    } else {
                                        MoveCursor(kwBox);
                                    }
                                } else if ("CONTAINER".equals(e.getUDF_FOCUS())) {
                                    MoveCursor(zjrqBox);
                                } else if ("QTY".equals(e.getUDF_FOCUS())) {
                                    MoveCursor(czslBox);
                                } else {
                                    // Any other focus, including null, sends the cursor back to
                                    // the barcode box and drops the list origin.
                                    MoveCursor(cztmBox);
                                    fromListFlag = "";
                                    lastSn = "";
                                }
                                // The focus is cleared after use so the next request does not
                                // carry this step's value back to the server.
                                e.setUDF_FOCUS(null);
                            }
                        } else {
                            showMessage(strMsg, true, 1);
                            EntityTask = task;
                            ReBindData();
                            SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String strMsg) {
                        showMessage(strMsg, true, 1);
                        HideProgressBar();
                    }
                }
        );
    }

    private void scanLocation() throws Exception {
        showMessage("", false, 1);
        // An empty location only shows a warning, and no request is sent.
        if (StringUtil.isEmpty(kwBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnkwtm), true, 1);
        } else {
            ShowProgressBar();
            AutoViewToEntity();

            ClientInvoker.executeCommandWithTask(
                    "android.app.ui.nbjl.delivery.OffShelveFinishForm",
                    "RFOffShelveScanLocation",
                    EntityTask,
                    new ClientCallback() {
                        @Override
                        public void onTaskResult(Task task, String strMsg) {
                            if (task.getBoolControllResult()) {
                                showMessage(strMsg, true, 0);
                                EntityTask = task;
                                ReBindData();

                                UDF_OFF_SHELVE_OPERATE_PARAM e = (UDF_OFF_SHELVE_OPERATE_PARAM) EntityTask.getEntity();
                                // Uses the same sdkwCheckBox, location and UDF_IS_EXCEL "N" test
                                // as scanSn. When it passes, the quantity is forced to "1" and
                                // submitted without waiting for the operator.
                                if (sdkwCheckBox.isChecked() && !StringUtil.isEmpty(e.getUDF_LOCATION_CODE()) && e.getUDF_IS_EXCEL().equals("N")) {
                                    try {
                                        czslBox.setText("1");
                                        scanQty();
                                    } catch (Exception ex) {
                                    }
                                } else if ("CONTAINER".equals(e.getUDF_FOCUS())) {
                                    MoveCursor(zjrqBox);
                                } else if ("QTY".equals(e.getUDF_FOCUS())) {
                                    MoveCursor(czslBox);
                                } else {
                                    MoveCursor(kwBox);
                                }
                                // The focus is nulled on every success path, so it is never
                                // resent.
                                e.setUDF_FOCUS(null);
                                HideProgressBar();
                            } else {
                                showMessage(strMsg, true, 1);
                                EntityTask = task;
                                ReBindData();
                                HideProgressBar();
                            }
                        }

                        @Override
                        public void onError(String strMsg) {
                            showMessage(strMsg, true, 1);
                            HideProgressBar();
                        }
                    }
            );
        }
    }

    /**
     * Unlike the other steps, there is no empty-input check here. The container box is sent as it
     * is, and success always moves the cursor to quantity whatever the focus says.
     */
    private void scanContainer() throws Exception {
        showMessage("", false, 1);
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask(
                "android.app.ui.nbjl.delivery.OffShelveFinishForm",
                "RFOffShelveScanContainer",
                EntityTask,
                new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task, String strMsg) {
                        if (task.getBoolControllResult()) {
                            showMessage(strMsg, true, 0);
                            EntityTask = task;
                            ReBindData();
                            MoveCursor(czslBox);
                            HideProgressBar();
                        } else {
                            showMessage(strMsg, true, 1);
                            EntityTask = task;
                            ReBindData();
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String strMsg) {
                        showMessage(strMsg, true, 1);
                        HideProgressBar();
                    }
                }
        );
    }

    private void scanQty() throws Exception {
        showMessage("", false, 1);
        // Rejects empty text or a value of zero or below. For example, "0" and "-2" warn, while
        // "1.5" is sent. Text that is not a number makes the BigDecimal constructor throw out of
        // this method.
        if (StringUtil.isEmpty(czslBox.getText().toString()) || (new BigDecimal(czslBox.getText().toString())).compareTo(new BigDecimal(0)) <= 0) {
            showMessage(getString(AppResources.StringIds.title_warnczsl), true, 1);
        } else {
            ShowProgressBar();
            AutoViewToEntity();

            if (sdkwCheckBox.isChecked()) {
                // The location is captured before the request, because rebinding and resetting may
                // change kwBox before the callback restores it.
                lastLocation = kwBox.getText().toString();
            }
            ClientInvoker.executeCommandWithTask(
                    "android.app.ui.nbjl.delivery.OffShelveFinishForm",
                    "RFOffShelveScanQTY",
                    EntityTask,
                    new ClientCallback() {
                        @Override
                        public void onTaskResult(Task task, String strMsg) {
                            if (task.getBoolControllResult()) {
                                showMessage(strMsg, true, 0);
                                EntityTask = task;
                                ReBindData();
                                // Resets the boxes for the next barcode before reading the entity.
                                // The quantity becomes "1", and the location is kept only when
                                // sdkwCheckBox is checked.
                                resetAfterQty();
                                UDF_OFF_SHELVE_OPERATE_PARAM e = (UDF_OFF_SHELVE_OPERATE_PARAM) EntityTask.getEntity();
                                if ("Y".equals(e.getUDF_DELIVERY_FINISH())) {
                                    SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_qbxjwc));
                                } else {
                                    SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                                }
                                // UDF_IS_EXCEL is emptied, so the automatic location test, which
                                // needs "N", fails until a later response sets it again.
                                e.setUDF_IS_EXCEL("");
                                e.setUDF_DELIVERY_FINISH(null);
                                HideProgressBar();

                                // Same print rule as a STOCK_SN completion: print automatically
                                // only when ckdytmCheckBox is checked and the barcode did not come
                                // from the list.
                                if (!"Y".equals(fromListFlag)) {
                                    if (ckdytmCheckBox.isChecked()) {
                                        try {
                                            printDelivery();
                                        } catch (Exception ex) {
                                        }
                                    }
                                }
                                fromListFlag = "";
                                lastSn = "";

                                if (sdkwCheckBox.isChecked()) {
                                    kwBox.setText(lastLocation);
                                }
                            } else {
                                showMessage(strMsg, true, 1);
                                EntityTask = task;
                                ReBindData();
                                // The error sound plays only for a server rejection. onError below
                                // shows the message without sound.
                                SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                                HideProgressBar();
                                if (sdkwCheckBox.isChecked()) {
                                    kwBox.setText(lastLocation);
                                }
                            }
                        }

                        @Override
                        public void onError(String strMsg) {
                            showMessage(strMsg, true, 1);
                            HideProgressBar();
                            if (sdkwCheckBox.isChecked()) {
                                kwBox.setText(lastLocation);
                            }
                        }
                    }
            );
        }
    }

    /**
     * Asks the server for label data with DeliveryOutPrint. On success, printLabels sends it to
     * the printer. On failure, only the red message appears and nothing is printed.
     */
    private void printDelivery() throws Exception {
        ShowProgressBar();
        AutoViewToEntity();

        ClientInvoker.executeCommandWithTask(
                "android.app.ui.nbjl.delivery.OffShelveFinishForm",
                "DeliveryOutPrint",
                EntityTask,
                new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task, String strMsg) {
                        if (task.getBoolControllResult()) {
                            EntityTask = task;
                            ReBindData();
                            // Print exceptions are ignored. The print data list is then nulled, so
                            // a later rebind or print call does not send the same labels again.
                            try {
                                printLabels();
                            } catch (Exception ex) {
                            }
                            ((UDF_OFF_SHELVE_OPERATE_PARAM) EntityTask.getEntity()).setUDF_PRINT_DATAList(null);
                            HideProgressBar();
                        } else {
                            showMessage(strMsg, true, 1);
                            EntityTask = task;
                            ReBindData();
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String strMsg) {
                        showMessage(strMsg, true, 1);
                        HideProgressBar();
                    }
                }
        );
    }

    private void clearInput() {
        cztmBox.setText("");
        kwBox.setText("");
        zjrqBox.setText("");
        // The quantity is set to "0" here but to "1" in resetAfterQty, so after a clear the
        // operator must enter a positive quantity before scanQty accepts it.
        czslBox.setText("0");
        ((UDF_OFF_SHELVE_OPERATE_PARAM) EntityTask.getEntity()).setUDF_CONTAINER_DID(null);
        ((UDF_OFF_SHELVE_OPERATE_PARAM) EntityTask.getEntity()).setUDF_TIP_LIST(null);
        dynamicPanel.removeAllViews();
        MoveCursor(cztmBox);

        fromListFlag = "";
        lastSn = "";

    }

    /**
     * Prepares for the next barcode after a quantity is accepted. The container id is dropped and
     * the tips are removed, and kwBox is kept only when sdkwCheckBox is checked.
     */
    private void resetAfterQty() {
        if (!sdkwCheckBox.isChecked()) {
            kwBox.setText("");
        }
        zjrqBox.setText("");
        czslBox.setText("1");
        ((UDF_OFF_SHELVE_OPERATE_PARAM) EntityTask.getEntity()).setUDF_CONTAINER_DID(null);
        dynamicPanel.removeAllViews();
        MoveCursor(cztmBox);
    }

    public void openBluetoothList() {
        Intent intent = new Intent(this, BluetoothDeviceList.class);
        // Request code 1 is passed, but onActivityResult switches on the result code only. Any
        // child returning RESULT_OK therefore takes the connection path.
        startActivityForResult(intent, 1);
    }

    @Override
    public void finish() {
        try {
            // Every close of this form reports result code 3030 to whatever launched it. Any
            // exception from setting the result is ignored, so super.finish still runs.
            setResult(3030, new Intent());
        } catch (Exception ex) {
        }
        super.finish();
    }


    /**
     * 蓝牙设备选择及子页面返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Branches on resultCode. Results from the device list and from pages opened by this form
        // are told apart only by that value.
        switch (resultCode) {
            case Activity.RESULT_OK:
                // Any existing printer connection is disconnected and removed before the new one
                // replaces it, so only one connection is kept in SharedData.
                if (SharedData.getListener() != null) {
                    SharedData.getListener().disconnect();
                    SharedData.setListener(null);
                }

                final String addressEX = intent.getStringExtra("address");
                // Builds a Bluetooth CPCL connection to the address returned in the "address"
                // extra, with this form as the callback that reports its state.
                ConnectionConfig config = new ConnectionConfig.Builder()
                        .withContext(this)
                        .withType(ConnectionType.BLUETOOTH)
                        .withMac(addressEX)
                        .withLanguage(PrintLanguage.CPCL)
                        .withCallback(this)
                        .build();
                PrinterConnection connection = new BluetoothConnection(config);
                connection.connect();
                SharedData.setListener(connection);

                // When the connection reports connected, the device is bonded through the
                // reflective createBond call, unless it is already in the bonded set. Reflection
                // errors are ignored.
                if (SharedData.getListener() != null) {
                    if (SharedData.getListener().isConnected()) {
                        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                        BluetoothDevice blueDevice = adapter.getRemoteDevice(addressEX);
                        try {
                            // pair the printer if it is not bonded yet
                            if (!(adapter.getBondedDevices().size() > 0 && adapter.getBondedDevices().contains(blueDevice))) {
                                BluetoothDevice.class.getMethod("createBond").invoke(blueDevice);
                            }
                        } catch (Exception ex) {

                        }
                    }
                }
                break;
            // Updates the connection text first. If the child returned a barcode, it and the
            // quantity are put into the boxes, and fromListFlag and lastSn are set before
            // onSnScanEnd runs. Because the text then equals lastSn, the flag survives and the
            // automatic print is skipped.
            case 1002:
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
                } catch (Exception ex) {
                }
                if (!"".equals(intent.getStringExtra("return_entity").toString())) {
                    cztmBox.setText(intent.getStringExtra("return_entity").toString());
                    czslBox.setText(intent.getStringExtra("return_entity1").toString());
                    MoveCursor(cztmBox);
                    fromListFlag = "Y";
                    lastSn = cztmBox.getText().toString();
                    try {
                        onSnScanEnd();
                    } catch (Exception ex) {
                    }
                }
                break;
            // Updates the connection text, clears all input and runs the init load again.
            case 3002:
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
                } catch (Exception ex) {
                }
                clearInput();
                try {
                    loadInit();
                } catch (Exception ex) {
                }
                break;
            // Only updates the connection text. This is the same code this form sets in finish.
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
                } catch (Exception ex) {
                }
                break;
            default:
                break;
        }
    }

    /**
     * These PrinterCallback hooks write the state into connStateText. printLabels checks that text
     * for the connected string before printing, so the text acts as the connection gate.
     */
    @Override
    public void onCheckCommand() {
        connStateText.setText(getString(AppResources.StringIds.checking));
    }

    @Override
    public void onConnecting() {
        connStateText.setText(getString(AppResources.StringIds.conning));
    }

    @Override
    public void onDisconnect() {
        connStateText.setText(getString(AppResources.StringIds.disconnect));
        Toast.makeText(this, getString(AppResources.StringIds.disconnect), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure() {
        connStateText.setText(getString(AppResources.StringIds.conn_fail));
    }

    @Override
    public void onReceive(byte[] data) {
    }

    @Override
    public void onSuccess(ConnectionConfig config) {
        connStateText.setText(getString(AppResources.StringIds.conned));
    }

    /**
     * There are three outcomes. Missing or empty print data gives a warning toast, and a connected
     * printer gets the labels. Otherwise a Bluetooth warning appears. UDF_SMALL_SN "Y" chooses
     * short labels over standard ones.
     */
    private void printLabels() {
        UDF_OFF_SHELVE_OPERATE_PARAM e = (UDF_OFF_SHELVE_OPERATE_PARAM) EntityTask.getEntity();
        if (e.getUDF_PRINT_DATAList() == null || e.getUDF_PRINT_DATAList().size() == 0) {
            Toast.makeText(this, getString(AppResources.StringIds.title_warndysj), Toast.LENGTH_SHORT).show();
        } else if (connStateText.getText().toString().contains(getString(AppResources.StringIds.conned))) {
            if ("Y".equals(e.getUDF_SMALL_SN())) {
                LabelPrinter.printShortLabels(e.getUDF_PRINT_DATAList(), this);
            } else {
                LabelPrinter.printLabels(e.getUDF_PRINT_DATAList(), this);
            }
        } else {
            Toast.makeText(this, getString(AppResources.StringIds.title_warnBT), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 300, the one used by the Bluetooth button, is handled. Each grant
        // result is ANDed into a flag starting at 1. For example, with two permissions and the
        // second denied, the flag becomes 1 & 1 & 0 = 0 and the list stays closed. Empty arrays,
        // as from an interrupted request, start the flag at 0.
        if (requestCode == 300) {
            int granted = grantResults.length > 0 ? 1 : 0;
            for (int i = 0; i < permissions.length; i++) {
                granted &= (grantResults[i] == PackageManager.PERMISSION_GRANTED) ? 1 : 0;
            }
            if (granted != 0) {
                openBluetoothList();
            }
        }
    }
}

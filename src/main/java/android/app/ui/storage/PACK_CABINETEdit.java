/*
 * Drives a handheld scan-to-pack screen: the operator picks an owner, then scans a keyword, the
 * current bin, child barcodes, an optional container and a quantity. Each action sends EntityTask
 * as a named command to the PACKEdit controller through ClientInvoker. The Task that comes back
 * becomes the new EntityTask and is rebound to the views, and the returned entity's UDF_FOCUS
 * field picks which box gets the cursor next, so the reply steers the scan order. Print commands
 * return label data that printLabels sends to a Bluetooth CPCL printer; that connection is held in
 * SharedData and reports its state back through the PrinterCallback methods. The listeners set in
 * InitEvent use the views looked up in InitView, so those fields must be assigned first.
 */
package android.app.ui.storage;

import android.Manifest;
import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.config.storage.UDF_PACK_PARAM;
import android.app.ui.AppResources;
import android.app.ui.label.LabelPrinter;
import android.app.ui.label.DynamicPanel;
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

import com.printer.config.ConnectionConfig;
import com.printer.connection.BluetoothConnection;
import com.printer.connection.PrinterConnection;
import com.printer.common.ConnectionType;
import com.printer.common.PrintLanguage;
import com.printer.common.PrinterCallback;

import cpcl.PrinterHelper;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.HashMap;

public class PACK_CABINETEdit extends BaseActivity implements PrinterCallback {
    /**
     * Its adapter's selected value is the owner id, and an empty string means no owner is chosen.
     * Most scan and print actions refuse to send a command in that case.
     */
    Spinner ownerSpinner;//货主选择
    /**
     * Opens the owner dropdown. A successful keyword scan disables it together with the spinner,
     * and only resetEntity enables both again.
     */
    ImageButton spinnerButton;
    EditText keywordBox;//关键字
    EditText locationBox;//扫描当前料箱
    EditText childSnBox;//绑定箱条码
    EditText containerBox;//绑定容器
    /**
     * Shows the accumulated packed quantity. confirmPack resets it to "0" after a pack is
     * confirmed.
     */
    EditText packedQtyBox;//累计绑定数量
    EditText qtyBox;//绑定数量
    /**
     * Filled by DataBind from the entity's UDF_TIP_LIST through DynamicPanel.fillPanel.
     */
    LinearLayout dynamicPanel;//动态绑定
    TextView messageView;//提示信息
    Button clearButton;//清空
    Button scanRecordButton;//查看扫描记录
    Button packButton;//组合
    /**
     * printLabels checks whether this text contains the connected string, so the PrinterCallback
     * methods that write it also decide whether printing is attempted.
     */
    TextView connStateView;//连接状态
    Button bluetoothButton;//蓝牙
    Button printPackButton;//打印组合条码
    Button printSnButton;//打印子条码

    /**
     * When issuc is true, msg is shown in red if intCx is positive and in rgb(0,104,139)
     * otherwise; callers pass 1 for warnings and errors and 0 for success. When issuc is false,
     * the view is hidden and cleared, and msg and intCx are ignored. issuc must not be null,
     * because comparing the boxed Boolean with true unboxes it.
     */
    private void showMessage(String msg, Boolean issuc, int intCx) {
        if (issuc == true) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(msg);
            if (intCx > 0) {
                messageView.setTextColor(Color.RED);
            } else {
                messageView.setTextColor(Color.rgb(0, 104, 139));
            }
        } else {
            messageView.setVisibility(View.INVISIBLE);
            messageView.setText("");
        }
    }

    //region 事件
    //关键字扫描结束
    private void onKeywordScanned() throws Exception {
        // Every action first hides the previous message, so a stale result never stays on screen
        // beside a new scan.
        showMessage("", false, 1);
        SpinnerDataAdapter spa = (SpinnerDataAdapter) ownerSpinner.getAdapter();
        // Owner guard shared by the scan and print actions: a missing adapter or an empty selected
        // value shows the owner warning and returns before any command is sent.
        if (spa == null || "".equals(spa.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnhz), true, 1);
            return;
        }
        // An empty keyword stops here with the keyword warning, and no progress bar is shown.
        if (StringUtil.isEmpty(keywordBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnkwtm), true, 1);
            return;
        }
        // Every command follows the same order: show the progress bar, run AutoViewToEntity, then
        // send EntityTask. The reply replaces EntityTask before ReBindData runs, and the progress
        // bar is hidden on every path.
        ShowProgressBar();
        AutoViewToEntity();
        // The keyword scan is sent as PackScanLocation to the PACKEdit controller, so this screen
        // uses that controller's commands rather than its own.
        ClientInvoker.executeCommandWithTask("android.app.ui.storage.PACKEdit", "PackScanLocation", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task result, String errmsg) {
                // On success the cursor moves to the bin box and the owner is locked. The owner
                // cannot change for the rest of the pack until the clear button runs resetEntity.
                if (result.getBoolControllResult()) {
                    showMessage(errmsg, true, 0);
                    EntityTask = result;
                    ReBindData();
                    MoveCursor(locationBox);
                    ownerSpinner.setClickable(false);
                    ownerSpinner.setEnabled(false);
                    spinnerButton.setEnabled(false);
                    HideProgressBar();
                } else {
                    showMessage(errmsg, true, 1);
                    EntityTask = result;
                    ReBindData();
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String errmsg) {
                showMessage(errmsg, true, 1);
                HideProgressBar();
            }
        });
    }

    //当前料箱扫描结束
    private void onLocationScanned() throws Exception {
        showMessage("", false, 1);
        SpinnerDataAdapter spa = (SpinnerDataAdapter) ownerSpinner.getAdapter();
        if (spa == null || "".equals(spa.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnhz), true, 1);
            return;
        }
        ShowProgressBar();
        AutoViewToEntity();
        // The bin scan uses the cabinet-specific PackScanParentSn_CABINET command. On success the
        // cursor moves to the child barcode box.
        ClientInvoker.executeCommandWithTask("android.app.ui.storage.PACKEdit", "PackScanParentSn_CABINET", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task result, String errmsg) {
                if (result.getBoolControllResult()) {
                    showMessage(errmsg, true, 0);
                    EntityTask = result;
                    ReBindData();
                    MoveCursor(childSnBox);
                    HideProgressBar();
                } else {
                    showMessage(errmsg, true, 1);
                    EntityTask = result;
                    ReBindData();
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String errmsg) {
                showMessage(errmsg, true, 1);
                HideProgressBar();
            }
        });
    }

    //绑定条码扫描结束
    private void onChildSnScanned() throws Exception {
        showMessage("", false, 1);
        SpinnerDataAdapter spa = (SpinnerDataAdapter) ownerSpinner.getAdapter();
        if (spa == null || "".equals(spa.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnhz), true, 1);
            return;
        }
        // An empty child barcode shows its own warning and returns before anything is sent.
        if (StringUtil.isEmpty(childSnBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warndbtm), true, 1);
            return;
        }
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.storage.PACKEdit", "PackScanChildSn", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task result, String errmsg) {
                if (result.getBoolControllResult()) {
                    showMessage(errmsg, true, 0);
                    EntityTask = result;
                    ReBindData();
                    // The reply's UDF_FOCUS picks the next step: CONTAINER moves to the container
                    // box and QTY to the quantity box. Any other value, including null, only
                    // clears the child box so another child can be scanned.
                    UDF_PACK_PARAM e = (UDF_PACK_PARAM) EntityTask.getEntity();
                    if ("CONTAINER".equals(e.getUDF_FOCUS())) {
                        MoveCursor(containerBox);
                    } else if ("QTY".equals(e.getUDF_FOCUS())) {
                        MoveCursor(qtyBox);
                    } else {
                        childSnBox.setText("");
                    }
                    SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                    // UDF_FOCUS is cleared on the entity after it has steered the cursor, so only
                    // the next reply's value will be read.
                    e.setUDF_FOCUS(null);
                    HideProgressBar();
                } else {
                    showMessage(errmsg, true, 1);
                    EntityTask = result;
                    ReBindData();
                    // A failed child scan plays the error sound and a successful one the success
                    // sound; among the actions here, only this scan and confirmPack play sounds.
                    SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String errmsg) {
                showMessage(errmsg, true, 1);
                HideProgressBar();
            }
        });
    }

    //容器条码扫描结束
    private void onContainerScanned() throws Exception {
        showMessage("", false, 1);
        SpinnerDataAdapter spa = (SpinnerDataAdapter) ownerSpinner.getAdapter();
        if (spa == null || "".equals(spa.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnhz), true, 1);
            return;
        }
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.storage.PACKEdit", "PackContainer", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task result, String errmsg) {
                if (result.getBoolControllResult()) {
                    showMessage(errmsg, true, 0);
                    EntityTask = result;
                    ReBindData();
                    UDF_PACK_PARAM e = (UDF_PACK_PARAM) EntityTask.getEntity();
                    // After a container scan only QTY is checked. Any other focus clears the child
                    // and container boxes and returns the cursor to the child box.
                    if ("QTY".equals(e.getUDF_FOCUS())) {
                        MoveCursor(qtyBox);
                    } else {
                        childSnBox.setText("");
                        containerBox.setText("");
                        MoveCursor(childSnBox);
                    }
                    HideProgressBar();
                } else {
                    showMessage(errmsg, true, 1);
                    EntityTask = result;
                    ReBindData();
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String errmsg) {
                showMessage(errmsg, true, 1);
                HideProgressBar();
            }
        });
    }

    //绑定数量扫描结束
    private void onQtyScanned() throws Exception {
        showMessage("", false, 1);
        // The quantity must parse as a number greater than zero, so 0 or -2 show the warning. A
        // non-numeric entry such as "abc" makes new BigDecimal throw NumberFormatException, which
        // leaves this method before anything is sent.
        if (StringUtil.isEmpty(qtyBox.getText().toString()) || new BigDecimal(qtyBox.getText().toString()).compareTo(new BigDecimal(0)) <= 0) {
            showMessage(getString(AppResources.StringIds.title_warnsl2), true, 1);
            return;
        }
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.storage.PACKEdit", "PackScanQty", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task result, String errmsg) {
                HideProgressBar();
                if (result.getBoolControllResult()) {
                    showMessage(errmsg, true, 0);
                    EntityTask = result;
                    ReBindData();
                    UDF_PACK_PARAM e = (UDF_PACK_PARAM) EntityTask.getEntity();
                    // If the reply carries label data, it is printed at once. Print exceptions are
                    // caught here, so navigation and the form reset still run.
                    if (e.getUDF_PRINT_DATAList() != null && e.getUDF_PRINT_DATAList().size() > 0) {
                        try {
                            printLabels();
                        } catch (Exception ex) {
                        }
                    }
                    // A non-empty NextView means the reply asks for another page. tx is built to
                    // open it with NextObject as its entity; it takes this reply's command name,
                    // argument, description and certification id as its own, and a parentTask
                    // copies the command, own command and tag.
                    if (result.getNextView() != null && result.getNextView().length() > 0) {
                        Task tx = new Task();
                        tx.setOwnCommandName(result.getCommandName());
                        tx.setOwnCommandArgument(result.getCommandArgument());
                        tx.setOwnDesc(result.getCmdDesc());
                        tx.setCertificationId(result.getCertificationId());
                        Task parentTask = new Task();
                        parentTask.setCommandName(result.getCommandName());
                        parentTask.setCommandArgument(result.getCommandArgument());
                        parentTask.setOwnCommandName(result.getOwnCommandName());
                        parentTask.setOwnCommandArgument(result.getOwnCommandArgument());
                        parentTask.setTag(result.getTag());
                        tx.setParentTask(parentTask);
                        tx.setPageID(result.getNextView());
                        tx.setEntity(result.getNextObject());
                        // NextView and NextObject are cleared on the reply before setEntityTask
                        // stores it, so the stored Task no longer carries the pending navigation.
                        result.setNextView("");
                        result.setNextObject(null);
                        setEntityTask(result);
                        try {
                            OpenNewActivity(tx);
                            HideProgressBar();
                        } catch (Exception ex) {
                            HideProgressBar();
                        }
                    } else {
                        // With no navigation, the child, container and quantity boxes are reset,
                        // with quantity set to "0", and the cursor returns to the child box for
                        // the next item.
                        childSnBox.setText("");
                        containerBox.setText("");
                        qtyBox.setText("0");
                        MoveCursor(childSnBox);
                        HideProgressBar();
                    }
                } else {
                    showMessage(errmsg, true, 1);
                    EntityTask = result;
                    ReBindData();
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String errmsg) {
                showMessage(errmsg, true, 1);
                HideProgressBar();
            }
        });
    }

    //组合
    private void confirmPack() throws Exception {
        showMessage("", false, 1);
        SpinnerDataAdapter spa = (SpinnerDataAdapter) ownerSpinner.getAdapter();
        if (spa == null || "".equals(spa.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnhz), true, 1);
            return;
        }
        ShowProgressBar();
        AutoViewToEntity();
        // ConfirmPack closes the current pack using whatever AutoViewToEntity left in EntityTask.
        ClientInvoker.executeCommandWithTask("android.app.ui.storage.PACKEdit", "ConfirmPack", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task result, String errmsg) {
                if (result.getBoolControllResult()) {
                    showMessage(errmsg, true, 0);
                    EntityTask = result;
                    ReBindData();
                    // A confirmed pack clears every scan box, zeros both quantities and returns
                    // the cursor to the keyword box. The owner stays locked, since only
                    // resetEntity unlocks it.
                    MoveCursor(keywordBox);
                    keywordBox.setText("");
                    locationBox.setText("");
                    childSnBox.setText("");
                    containerBox.setText("");
                    packedQtyBox.setText("0");
                    qtyBox.setText("0");

                    SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                    HideProgressBar();
                } else {
                    showMessage(errmsg, true, 1);
                    EntityTask = result;
                    ReBindData();
                    SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String errmsg) {
                showMessage(errmsg, true, 1);
                HideProgressBar();
            }
        });
    }

    //打印子条码
    private void printPackSn() throws Exception {
        showMessage("", false, 1);
        SpinnerDataAdapter spa = (SpinnerDataAdapter) ownerSpinner.getAdapter();
        if (spa == null || "".equals(spa.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnhz), true, 1);
            return;
        }
        ShowProgressBar();
        AutoViewToEntity();
        // printSnButton reaches this method, which sends PrintPackSn.
        ClientInvoker.executeCommandWithTask("android.app.ui.storage.PACKEdit", "PrintPackSn", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task result, String errmsg) {
                if (result.getBoolControllResult()) {
                    showMessage(errmsg, true, 0);
                    EntityTask = result;
                    ReBindData();
                    // printLabels reads its label list from EntityTask, so it has to run after the
                    // reply has replaced EntityTask. Its exceptions are ignored, so the progress
                    // bar is still hidden.
                    try {
                        printLabels();
                    } catch (Exception ex) {
                    }
                    HideProgressBar();
                } else {
                    showMessage(errmsg, true, 1);
                    EntityTask = result;
                    ReBindData();
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String errmsg) {
                showMessage(errmsg, true, 1);
                HideProgressBar();
            }
        });
    }

    //打印组合条码
    private void printContainerSn() throws Exception {
        showMessage("", false, 1);
        SpinnerDataAdapter spa = (SpinnerDataAdapter) ownerSpinner.getAdapter();
        if (spa == null || "".equals(spa.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnhz), true, 1);
            return;
        }
        ShowProgressBar();
        AutoViewToEntity();
        // printPackButton reaches this method, which sends PrintContainerSn. The reply is handled
        // the same way as in printPackSn.
        ClientInvoker.executeCommandWithTask("android.app.ui.storage.PACKEdit", "PrintContainerSn", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task result, String errmsg) {
                if (result.getBoolControllResult()) {
                    showMessage(errmsg, true, 0);
                    EntityTask = result;
                    ReBindData();
                    try {
                        printLabels();
                    } catch (Exception ex) {
                    }
                    HideProgressBar();
                } else {
                    showMessage(errmsg, true, 1);
                    EntityTask = result;
                    ReBindData();
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String errmsg) {
                showMessage(errmsg, true, 1);
                HideProgressBar();
            }
        });
    }

    //清空
    private void resetEntity() {
        // Builds a new entity that copies only the owner id and name, so the owner selection
        // survives a clear. Every other field starts from the UDF_PACK_PARAM constructor, and no
        // command is sent.
        UDF_PACK_PARAM p = new UDF_PACK_PARAM();
        p.setUDF_OWNER_DID(((UDF_PACK_PARAM) EntityTask.getEntity()).getUDF_OWNER_DID());
        p.setUDF_OWNER_NAME(((UDF_PACK_PARAM) EntityTask.getEntity()).getUDF_OWNER_NAME());
        EntityTask.setEntity(p);
        ReBindData();
        MoveCursor(keywordBox);
        // Enables the spinner and its button again; this is the only place the lock set by a
        // successful keyword scan is undone.
        ownerSpinner.setClickable(true);
        ownerSpinner.setEnabled(true);
        spinnerButton.setEnabled(true);
    }

    //重新汇总组合累计数量
    private void resumePackSum() throws Exception {
        // Recalculates the packed quantity with ReSumPackSum. onActivityResult calls it for result
        // code 1002. It checks no owner and shows no success message.
        ShowProgressBar();
        AutoViewToEntity();

        ClientInvoker.executeCommandWithTask("android.app.ui.storage.PACKEdit", "ReSumPackSum", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task result, String errmsg) {
                if (result.getBoolControllResult()) {
                    EntityTask = result;
                    ReBindData();
                    HideProgressBar();

                } else {
                    // Unlike the other commands, a failed reply goes to baseHandler.showError
                    // rather than the message line, although EntityTask is still replaced and
                    // rebound.
                    baseHandler.sendError(errmsg);
                    EntityTask = result;
                    ReBindData();
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String errmsg) {
                showMessage(errmsg, true, 1);
                HideProgressBar();
            }
        });
    }
    //endregion

    //打印
    private void printLabels() {
        // Printing needs a non-empty UDF_PRINT_DATAList and connection-state text that contains
        // the connected string. With data but no connection a long toast is shown; with no data a
        // short toast is shown.
        UDF_PACK_PARAM e = (UDF_PACK_PARAM) EntityTask.getEntity();
        if (e.getUDF_PRINT_DATAList() != null && e.getUDF_PRINT_DATAList().size() > 0) {
            if (connStateView.getText().toString().contains(getString(AppResources.StringIds.conned))) {
                LabelPrinter.printRawAndSemiFinishedLabels(e.getUDF_PRINT_DATAList(), this);
            } else {
                Toast.makeText(this, getString(AppResources.StringIds.title_warnBT), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, getString(AppResources.StringIds.title_warndysj), Toast.LENGTH_SHORT).show();
        }
    }

    //初始化基础控件
    @Override
    protected void InitEvent() {
        super.InitEvent();
        spinnerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The image button only forwards a click to the spinner so its dropdown opens.
                ownerSpinner.performClick();
            }
        });
        ownerSpinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // Copies the chosen owner id and display text into the entity, or blanks both
                    // when the empty entry is chosen. Exceptions, such as an entity that is not
                    // yet set, are caught here.
                    SpinnerDataAdapter spa = (SpinnerDataAdapter) adapterView.getAdapter();
                    if (!"".equals(spa.getSelectedValue().toString())) {
                        ((UDF_PACK_PARAM) EntityTask.getEntity()).setUDF_OWNER_DID(spa.getSelectedValue().toString());
                        ((UDF_PACK_PARAM) EntityTask.getEntity()).setUDF_OWNER_NAME(spa.getSelectedText().toString());
                    } else {
                        ((UDF_PACK_PARAM) EntityTask.getEntity()).setUDF_OWNER_DID("");
                        ((UDF_PACK_PARAM) EntityTask.getEntity()).setUDF_OWNER_NAME("");
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Each scan box runs its handler when RegisterTextBoxScanEnd signals the end of input. The
        // handlers are ThrowingRunnables, so an exception such as the quantity parse failure
        // leaves through run().
        RegisterTextBoxScanEnd(keywordBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                onKeywordScanned();
            }
        });
        RegisterTextBoxScanEnd(locationBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                onLocationScanned();
            }
        });
        RegisterTextBoxScanEnd(childSnBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                onChildSnScanned();
            }
        });
        RegisterTextBoxScanEnd(containerBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                onContainerScanned();
            }
        });

        RegisterTextBoxScanEnd(qtyBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                onQtyScanned();
            }
        });
        RegisterButtonEvent(clearButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // Clearing hides the message and resets the entity locally; the scan record button
                // instead sends ShowScanRecordList through ExecuteCommand.
                showMessage("", false, 1);
                resetEntity();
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

        RegisterButtonEvent(bluetoothButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // Asks for location and Bluetooth permissions with request code 300, the same code
                // onRequestPermissionsResult checks. Only a missing count of zero opens the device
                // list here; otherwise opening waits for the grant callback.
                String[] PERMISSIONS = new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,//GPS权限(搜索蓝牙和wifi都需要)
                        Manifest.permission.BLUETOOTH,//蓝牙
                };
                int REQUEST_CODE_CONTACT = 300;
                int nPermissionCount = PermissionHelper.requestMissingPermissions(PACK_CABINETEdit.this, PERMISSIONS, REQUEST_CODE_CONTACT, null);
                if (nPermissionCount == 0) {
                    openBluetoothDeviceList();
                }
            }
        });
        // Note the cross mapping: printPackButton calls printContainerSn and printSnButton calls
        // printPackSn.
        RegisterButtonEvent(printPackButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                printContainerSn();
            }
        });

        RegisterButtonEvent(printSnButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                printPackSn();
            }
        });
    }

    //初始化视图控件
    @Override
    protected void InitView() {
        super.InitView();
        // The owner spinner is filled from DDL_SELECT_OWNER_VALID_AUTH, using TSD_NA and TSD_VAL
        // as column names and CurrentUser from GlobalStore as a parameter. CurrentUser must
        // already be in GlobalStore, or toString throws.
        ownerSpinner = findViewById(AppResources.ViewIds.hzspinner);
        HashMap<String, Object> pars = new HashMap<>();
        pars.put("CurrentUser", GlobalStore.getInstance().get("CurrentUser").toString());
        Controller.bindSpinnerQuery(ownerSpinner, "DDL_SELECT_OWNER_VALID_AUTH", "TSD_NA", "TSD_VAL", pars, false, EmptySentinel.getInstance());
        spinnerButton = findViewById(AppResources.ViewIds.hzspinnerbtn);
        keywordBox = findViewById(AppResources.ViewIds.kwBox);
        locationBox = findViewById(AppResources.ViewIds.frqBox);
        childSnBox = findViewById(AppResources.ViewIds.dbtmBox);
        containerBox = findViewById(AppResources.ViewIds.szrqBox);
        packedQtyBox = findViewById(AppResources.ViewIds.ljdbslBox);
        qtyBox = findViewById(AppResources.ViewIds.dbslBox);
        dynamicPanel = findViewById(AppResources.ViewIds.DynamicPanel);
        messageView = findViewById(AppResources.ViewIds.msgBox);

        clearButton = findViewById(AppResources.ViewIds.clearBtn);
        scanRecordButton = findViewById(AppResources.ViewIds.ckcjjlBtn);
        packButton = findViewById(AppResources.ViewIds.dbBtn);
        connStateView = findViewById(AppResources.ViewIds.tv_connState);
        bluetoothButton = findViewById(AppResources.ViewIds.btnBT);
        printPackButton = findViewById(AppResources.ViewIds.dyBtn);
        printSnButton = findViewById(AppResources.ViewIds.dytmBtn);
    }

    //需要设置不可以编辑的控件，放在这里
    @Override
    protected void OnCreateCompleted() {
        // A printer connection held in SharedData from earlier survives across screens. If it is
        // connected, the state text is set to connected so printLabels can print without picking a
        // device again.
        super.OnCreateCompleted();
        try {
            if (SharedData.getListener() != null) {
                if (SharedData.getListener().isConnected()) {
                    connStateView.setText(AppResources.StringIds.conned);
                }
            }
        } catch (Exception ex) {
        }
        // The bin, child and container boxes are made read-only, while the keyword and quantity
        // boxes stay editable. The cursor starts on the keyword box.
        SetReadOnly(locationBox);
        SetReadOnly(childSnBox);
        SetReadOnly(containerBox);

        MoveCursor(keywordBox);
    }

    @Override
    protected boolean BeforeExecCommand(Task tx) {
        // Always returning true lets every command go through without a local pre-check.
        return true;
    }

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    @Override
    protected void ConfigActivity() {
        // The orientation is applied before the layout is set. activity_packedit must contain
        // every view ID that InitView looks up.
        OrientationHelper.applyOrientation(this);
        setContentView(AppResources.LayoutIds.activity_packedit);
    }

    //自定义绑定逻辑
    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        // After the base binding, the tip panel is rebuilt from the entity's UDF_TIP_LIST.
        DynamicPanel.fillPanel(this, ((UDF_PACK_PARAM) EntityTask.getEntity()).getUDF_TIP_LIST(), dynamicPanel, 0, 0);
    }

    //region bluetooth

    /**
     * Open the bluetooth device list
     */
    public void openBluetoothDeviceList() {
        Intent serverIntent = new Intent(this, BluetoothDeviceList.class);
        // Starts the device list with request code 1. onActivityResult dispatches on the result
        // code, so this request code is not checked there.
        startActivityForResult(serverIntent, 1);
    }

    @Override
    public void finish() {
        // Closes the CPCL port through PrinterHelper before the activity finishes, and ignores any
        // error from the close.
        try {
            PrinterHelper.portClose();
        } catch (Exception ex) {
        }
        super.finish();
    }

    /**
     * onActivityResult(int requestCode, int resultCode, Intent data)
     *
     * @param requestCode int ：请求码, resultCode：返回码, data：返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (resultCode) {
            case RESULT_OK:
                // Any existing connection is disconnected and cleared before the new one is made,
                // so SharedData never holds two printers.
                if (SharedData.getListener() != null) {
                    SharedData.getListener().disconnect();
                    SharedData.setListener(null);
                }
                // The chosen device's address comes back in the "address" extra and is used both
                // for the connection and for the bond lookup.
                String address = data.getStringExtra("address"); // Get the Bluetooth device Mac address.
                // The config uses CPCL and passes this activity as the callback, so connection
                // events update connStateView here.
                ConnectionConfig config = new ConnectionConfig.Builder().withContext(this).withType(ConnectionType.BLUETOOTH).withMac(address).withLanguage(PrintLanguage.CPCL).withCallback(this).build(); // Establish connection configuration
                PrinterConnection printer = new BluetoothConnection(config); // depending on whether the connection establishment making parameters, creating printer objects
                printer.connect(); //attempt to connect to the printer
                // The new connection is stored even if connect did not succeed, so the later
                // isConnected checks decide whether it is usable.
                SharedData.setListener(printer); //printer assignment
                if (SharedData.getListener() != null && SharedData.getListener().isConnected()) {
                    // Gets the Bluetooth default adapter
                    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    //Get the Bluetooth device
                    BluetoothDevice bluetoothDevice = bluetoothAdapter.getRemoteDevice(address);
                    try {
                        // Once connected, if the device is not among the bonded devices,
                        // createBond is called through reflection; any failure is ignored.
                        if (bluetoothAdapter.getBondedDevices().size() <= 0 || !bluetoothAdapter.getBondedDevices().contains(bluetoothDevice)) {
                            // Using the reflect api
                            Method mCreatebondMethod = BluetoothDevice.class.getMethod("createBond");
                            mCreatebondMethod.invoke(bluetoothDevice);
                        }
                    } catch (Exception ex) {
                    }
                }
                break;
            // Result code 1002 recalculates the packed quantity, and its exception is ignored.
            case 1002:
                try {
                    resumePackSum();
                } catch (Exception ex) {
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every requested permission must be granted; for example, with two requested and one
        // denied, b ends false and the list stays closed. An empty result array starts b
        // false.
        if (requestCode == 300) {
            boolean b = grantResults.length > 0;
            for (int i = 0; i < permissions.length; i++) {
                b = b && (grantResults[i] == PackageManager.PERMISSION_GRANTED);
            }
            if (b) {
                openBluetoothDeviceList();
            }
        }
    }

    @Override
    public void onCheckCommand() {
        // The connection callbacks each write a state string from AppResources into connStateView,
        // which printLabels then reads.
        connStateView.setText(getString(AppResources.StringIds.checking));
    }

    @Override
    public void onSuccess(ConnectionConfig config) {
        connStateView.setText(getString(AppResources.StringIds.conned));
    }

    @Override
    public void onReceive(byte[] bytes) {
        // To receive a command supported printer response data
    }

    @Override
    public void onFailure() {
        connStateView.setText(getString(AppResources.StringIds.conn_fail));
    }

    @Override
    public void onDisconnect() {
        // A disconnect shows a toast and sets the state text to the disconnected text.
        connStateView.setText(getString(AppResources.StringIds.disconnect));
        Toast.makeText(this, getString(AppResources.StringIds.disconnect), Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onConnecting() {
        // Shows the connecting state while the connection attempt is in progress.
        connStateView.setText(getString(AppResources.StringIds.conning));
    }
    //endregion
}

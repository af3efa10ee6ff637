/*
 * Runs a stock-transfer screen where the operator picks an owner and a warehouse and then fills
 * five boxes in turn by scanning: serial barcode, source location, the container box, target
 * location and quantity. The end of each scan calls one submit method. It checks the spinners and
 * its box, sends a named command through ClientInvoker with the shared EntityTask, and on reply
 * swaps in the returned task, rebinds the views and moves the cursor to the next box, sometimes
 * using the UDF_FOCUS hint in the reply. A finished transfer resets the entity for the next item
 * and plays a success sound. Label printing uses a Bluetooth connection held in SharedData, and
 * the PrinterCallback methods report its state in connStateText, which printLabels later reads.
 */
package android.app.ui.storage;

import android.Manifest;
import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.storage.UDF_TRANSFER_STOCK_PARAM;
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
import android.widget.CheckBox;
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
import java.util.HashMap;
import java.util.Set;

/**
 * Implements PrinterCallback so that the Bluetooth connection built in onActivityResult reports
 * its connect, fail and disconnect events back to this activity.
 */
public class TransferStock_NBJL extends BaseActivity implements PrinterCallback {

    /**
     * Its selected value is copied into the entity's owner fields by the listener set in
     * InitEvent. An empty value blocks every submit method.
     */
    Spinner ownerSpinner;
    ImageButton ownerButton;
    Spinner warehouseSpinner;
    ImageButton warehouseButton;
    /**
     * First box of the scan sequence; rebuildEntity and rebuildEntityWithSuggestion return the
     * cursor here.
     */
    EditText barcodeBox;
    EditText locationBox;
    EditText containerBox;
    EditText targetLocationBox;
    /**
     * When checked, both rebuild methods keep the goal location, and submitLocationScan may go
     * straight on to submitTargetLocationScan.
     */
    CheckBox lockCheckBox;
    /**
     * Must hold a positive number before submitQuantityScan sends anything; clearCurrentBox resets
     * it to "0".
     */
    EditText quantityBox;
    LinearLayout dynamicPanel;
    TextView messageBox;
    Button clearButton;
    Button returnButton;
    /**
     * Its text also serves as the printer-connected flag: printLabels prints only when it contains
     * the conned string.
     */
    TextView connStateText;
    Button bluetoothButton;
    Button printButton;

    /**
     * Shows or hides the single message line. With visible true the text is shown, red when type is
     * above 0, otherwise in the fixed 0xFF00688B colour. With visible false the line is hidden and
     * emptied. Callers pass type = 1 for warnings and failures and type = 0 for server success messages.
     */
    private void showMessage(String message, Boolean visible, int type) {
        if (visible) {
            this.messageBox.setVisibility(View.VISIBLE);
            this.messageBox.setText(message);
            if (type > 0)
                messageBox.setTextColor(Color.RED);
            else {
                messageBox.setTextColor(0xFF00688B);
            }
        } else {
            this.messageBox.setVisibility(View.INVISIBLE);
            this.messageBox.setText("");
        }
    }

    /**
     * First scan step. It checks owner, warehouse and barcode in that order and shows the first
     * warning that applies, so only one problem is reported at a time. It then sends
     * TransferScanSN. On success the cursor moves to locationBox, and if the rebound entity
     * already filled that box the location step runs at once.
     */
    private void submitSerialScan() throws Exception {
        // Clears any earlier message so that a stale error does not stay beside the new result.
        this.showMessage("", false, 1);
        SpinnerDataAdapter ownerAdapter = (SpinnerDataAdapter) this.ownerSpinner.getAdapter();
        SpinnerDataAdapter warehouseAdapter = (SpinnerDataAdapter) this.warehouseSpinner.getAdapter();
        // A missing adapter or an empty selected value both count as no owner chosen.
        if (ownerAdapter == null || "".equals(ownerAdapter.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnhz), true, 1);
        } else if (warehouseAdapter == null || "".equals(warehouseAdapter.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnck), true, 1);
        } else if (StringUtil.isEmpty(this.barcodeBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnzytm), true, 1);
        } else {
            // The progress bar is hidden only inside the callback, in onTaskResult or onError, so
            // every reply path must call HideProgressBar.
            ShowProgressBar();
            AutoViewToEntity();
            String MethodTxt = "TransferScanSN";
            ClientCallback clientCallback = new ClientCallback() {
                @Override
                public void onTaskResult(Task task, String msg) {
                    // Both branches store the returned task in EntityTask and rebind, so the
                    // entity the server sent back becomes the screen state even when the command
                    // failed.
                    if (task.getBoolControllResult()) {
                        showMessage(msg, true, 0);
                        EntityTask = task;
                        ReBindData();

                        MoveCursor(locationBox);
                        HideProgressBar();

                        // Chains into the next step when the location is already known, saving the
                        // operator a scan; an exception thrown by that chained call is caught and
                        // ignored here.
                        if (!StringUtil.isEmpty(locationBox.getText().toString())) {
                            try {
                                submitLocationScan();
                            } catch (Exception ex) {
                            }
                        }
                    } else {
                        showMessage(msg, true, 1);
                        EntityTask = task;
                        ReBindData();
                        SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                        HideProgressBar();
                    }
                }

                @Override
                public void onError(String s) {
                    TransferStock_NBJL.this.showMessage(s, true, 1);
                    HideProgressBar();
                }
            };
            // The first argument names this activity and MethodTxt picks the server command; the
            // same EntityTask instance is what every step sends and replaces.
            ClientInvoker.executeCommandWithTask("android.app.ui.storage.TransferStock_NBJL", MethodTxt, this.EntityTask, clientCallback);
        }
    }

    /**
     * Second scan step, sending TransferScanOffLocation after the owner, warehouse and
     * source-location checks. The reply's UDF_FOCUS picks the next box: "CONTAINER" goes to
     * containerBox, "QTY" goes to quantityBox. Otherwise, with lockCheckBox checked and a target
     * already present, the target step runs at once; failing that the cursor goes to
     * targetLocationBox. Example: lock checked, target kept by rebuildEntity, UDF_FOCUS null, so
     * the transfer goes on to TransferScanOnLocation with no further scan.
     */
    private void submitLocationScan() throws Exception {
        this.showMessage("", false, 1);
        SpinnerDataAdapter ownerAdapter = (SpinnerDataAdapter) this.ownerSpinner.getAdapter();
        SpinnerDataAdapter warehouseAdapter = (SpinnerDataAdapter) this.warehouseSpinner.getAdapter();
        if (ownerAdapter == null || "".equals(ownerAdapter.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnhz), true, 1);
        } else if (warehouseAdapter == null || "".equals(warehouseAdapter.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnck), true, 1);
        } else if (StringUtil.isEmpty(this.locationBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnykw), true, 1);
        } else {
            ShowProgressBar();
            AutoViewToEntity();
            String MethodTxt = "TransferScanOffLocation";
            ClientCallback clientCallback = new ClientCallback() {
                @Override
                public void onTaskResult(Task task, String msg) {
                    if (task.getBoolControllResult()) {
                        showMessage(msg, true, 0);
                        EntityTask = task;
                        ReBindData();
                        // Reads the entity from the task just stored, so the focus hint comes from
                        // this reply.
                        UDF_TRANSFER_STOCK_PARAM param = ((UDF_TRANSFER_STOCK_PARAM) EntityTask.getEntity());
                        if ("CONTAINER".equals(param.getUDF_FOCUS())) {
                            MoveCursor(containerBox);
                        } else if ("QTY".equals(param.getUDF_FOCUS())) {
                            MoveCursor(quantityBox);
                        } else if (lockCheckBox.isChecked() &&
                                !StringUtil.isEmpty(targetLocationBox.getText().toString())) {
                            try {
                                submitTargetLocationScan();
                            } catch (Exception ex) {
                            }
                        } else {
                            MoveCursor(targetLocationBox);
                        }
                        // Clears the hint on the stored entity so that the next command does not
                        // send it back.
                        param.setUDF_FOCUS(null);
                        HideProgressBar();
                    } else {
                        showMessage(msg, true, 1);
                        EntityTask = task;
                        ReBindData();
                        SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                        HideProgressBar();
                    }
                }

                @Override
                public void onError(String s) {
                    TransferStock_NBJL.this.showMessage(s, true, 1);
                    HideProgressBar();
                }
            };
            ClientInvoker.executeCommandWithTask("android.app.ui.storage.TransferStock_NBJL", MethodTxt, this.EntityTask, clientCallback);
        }
    }

    /**
     * Container step, sending TransferScanContainer. Only owner and warehouse are checked, so
     * an empty containerBox is sent as it is. Success always moves the cursor to targetLocationBox.
     */
    private void submitContainerScan() throws Exception {
        this.showMessage("", false, 1);
        SpinnerDataAdapter ownerAdapter = (SpinnerDataAdapter) this.ownerSpinner.getAdapter();
        SpinnerDataAdapter warehouseAdapter = (SpinnerDataAdapter) this.warehouseSpinner.getAdapter();
        if (ownerAdapter == null || "".equals(ownerAdapter.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnhz), true, 1);
        } else if (warehouseAdapter == null || "".equals(warehouseAdapter.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnck), true, 1);
        } else {
            ShowProgressBar();
            AutoViewToEntity();
            String MethodTxt = "TransferScanContainer";
            ClientCallback clientCallback = new ClientCallback() {
                @Override
                public void onTaskResult(Task task, String msg) {
                    if (task.getBoolControllResult()) {
                        showMessage(msg, true, 0);
                        EntityTask = task;
                        ReBindData();
                        MoveCursor(targetLocationBox);
                        HideProgressBar();
                    } else {
                        showMessage(msg, true, 1);
                        EntityTask = task;
                        ReBindData();
                        SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                        HideProgressBar();
                    }
                }

                @Override
                public void onError(String s) {
                    TransferStock_NBJL.this.showMessage(s, true, 1);
                    HideProgressBar();
                }
            };
            ClientInvoker.executeCommandWithTask("android.app.ui.storage.TransferStock_NBJL", MethodTxt, this.EntityTask, clientCallback);
        }
    }

    /**
     * Target-location step, sending TransferScanOnLocation after the spinner and target checks. If
     * the reply's UDF_FOCUS is "QTY" the operator must still enter a quantity. Otherwise the
     * transfer counts as finished: rebuildEntity resets the entity for the next item and the
     * success sound plays.
     */
    private void submitTargetLocationScan() throws Exception {
        this.showMessage("", false, 1);
        SpinnerDataAdapter ownerAdapter = (SpinnerDataAdapter) this.ownerSpinner.getAdapter();
        SpinnerDataAdapter warehouseAdapter = (SpinnerDataAdapter) this.warehouseSpinner.getAdapter();
        if (ownerAdapter == null || "".equals(ownerAdapter.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnhz), true, 1);
        } else if (warehouseAdapter == null || "".equals(warehouseAdapter.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnck), true, 1);
        } else if (StringUtil.isEmpty(this.targetLocationBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnmbwz), true, 1);
        } else {
            ShowProgressBar();
            AutoViewToEntity();
            String MethodTxt = "TransferScanOnLocation";
            ClientCallback clientCallback = new ClientCallback() {
                @Override
                public void onTaskResult(Task task, String msg) {
                    if (task.getBoolControllResult()) {
                        showMessage(msg, true, 0);
                        EntityTask = task;
                        ReBindData();
                        // The cast assumes the server always returns a UDF_TRANSFER_STOCK_PARAM
                        // entity; another type would throw ClassCastException inside the callback.
                        UDF_TRANSFER_STOCK_PARAM param = ((UDF_TRANSFER_STOCK_PARAM) EntityTask.getEntity());
                        if ("QTY".equals(param.getUDF_FOCUS())) {
                            MoveCursor(quantityBox);
                        } else {
                            // Runs before the sound, so the boxes are already reset and the cursor
                            // is back in barcodeBox when the operator hears the confirmation.
                            rebuildEntity();
                            //转移成功会播放一段声音.
                            SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                        }
                        param.setUDF_FOCUS(null);
                        HideProgressBar();
                    } else {
                        showMessage(msg, true, 1);
                        EntityTask = task;
                        ReBindData();
                        SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                        HideProgressBar();
                    }
                }

                @Override
                public void onError(String s) {
                    TransferStock_NBJL.this.showMessage(s, true, 1);
                    HideProgressBar();
                }
            };
            ClientInvoker.executeCommandWithTask("android.app.ui.storage.TransferStock_NBJL", MethodTxt, this.EntityTask, clientCallback);
        }
    }

    /**
     * Quantity step, sending TransferScanOnQty. Beyond the spinner and target checks, the quantity
     * must parse as a BigDecimal greater than zero: "0" or "-1" show the quantity warning, "2.5"
     * passes. Text that does not parse makes the BigDecimal constructor throw
     * NumberFormatException, which leaves this method before any request is sent.
     */
    private void submitQuantityScan() throws Exception {
        this.showMessage("", false, 1);
        SpinnerDataAdapter ownerAdapter = (SpinnerDataAdapter) this.ownerSpinner.getAdapter();
        SpinnerDataAdapter warehouseAdapter = (SpinnerDataAdapter) this.warehouseSpinner.getAdapter();
        if (ownerAdapter == null || "".equals(ownerAdapter.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnhz), true, 1);
        } else if (warehouseAdapter == null || "".equals(warehouseAdapter.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnck), true, 1);
        } else if (StringUtil.isEmpty(this.targetLocationBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnmbwz), true, 1);
        } else if (StringUtil.isEmpty(this.quantityBox.getText().toString())
                || new java.math.BigDecimal(this.quantityBox.getText().toString()).compareTo(new java.math.BigDecimal(0)) <= 0) {
            showMessage(getString(AppResources.StringIds.title_warnczsl), true, 1);
        } else {
            ShowProgressBar();
            AutoViewToEntity();
            String MethodTxt = "TransferScanOnQty";
            ClientCallback clientCallback = new ClientCallback() {
                @Override
                public void onTaskResult(Task task, String msg) {
                    if (task.getBoolControllResult()) {
                        showMessage(msg, true, 0);
                        EntityTask = task;
                        ReBindData();
                        UDF_TRANSFER_STOCK_PARAM param = ((UDF_TRANSFER_STOCK_PARAM) EntityTask.getEntity());
                        // Prints labels only when the reply carries print data; printing runs
                        // before any navigation, so labels go out even if another screen opens
                        // next.
                        if (param.getUDF_PRINT_DATAList() != null && param.getUDF_PRINT_DATAList().size() > 0) {
                            try {
                                printLabels();
                            } catch (Exception ex) {
                            }
                        }
                        // A non-empty next view means the server asked for another screen. The new
                        // task records this task's command as its own, gets a parent copying both
                        // command pairs and the tag, and takes the next view as page id and the
                        // next object as entity.
                        if (task.getNextView() != null && task.getNextView().length() > 0) {
                            Task nextTask = new Task();
                            nextTask.setOwnCommandName(task.getCommandName());
                            nextTask.setOwnCommandArgument(task.getCommandArgument());
                            nextTask.setOwnDesc(task.getCmdDesc());
                            nextTask.setCertificationId(task.getCertificationId());
                            Task pTask = new Task();
                            pTask.setCommandName(task.getCommandName());
                            pTask.setCommandArgument(task.getCommandArgument());
                            pTask.setOwnCommandName(task.getOwnCommandName());
                            pTask.setOwnCommandArgument(task.getOwnCommandArgument());
                            pTask.setTag(task.getTag());
                            nextTask.setParentTask(pTask);
                            nextTask.setPageID(task.getNextView());
                            nextTask.setEntity(task.getNextObject());
                            // Clears the navigation request from the task before storing it with
                            // setEntityTask, so the stored task no longer asks for that screen.
                            task.setNextView("");
                            task.setNextObject(null);
                            setEntityTask(task);
                            try {
                                // HideProgressBar is called on both the success and the exception
                                // path, so a failed launch still removes the progress bar.
                                OpenNewActivity(nextTask);
                                HideProgressBar();
                            } catch (Exception ex) {
                                HideProgressBar();
                            }
                        } else {
                            // No follow-on screen: the item is done, so the entity is reset for
                            // the next scan and the success sound plays.
                            rebuildEntity();
                            //转移成功会播放一段声音.
                            SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                            HideProgressBar();
                        }
                    } else {
                        showMessage(msg, true, 1);
                        EntityTask = task;
                        ReBindData();
                        SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                        HideProgressBar();
                    }
                }

                @Override
                public void onError(String s) {
                    TransferStock_NBJL.this.showMessage(s, true, 1);
                    HideProgressBar();
                }
            };
            ClientInvoker.executeCommandWithTask("android.app.ui.storage.TransferStock_NBJL", MethodTxt, this.EntityTask, clientCallback);
        }
    }

    /**
     * Clear-button reset. It builds a fresh entity keeping only the accumulated quantity, the lock
     * flag, owner and warehouse ids and names, and the suggested location code, plus the goal
     * location when lockCheckBox is checked. Barcode, source location, container and quantity are
     * dropped. Unlike rebuildEntity it carries the suggested location code rather than the tip
     * list.
     */
    private void rebuildEntityWithSuggestion() {
        UDF_TRANSFER_STOCK_PARAM param = new UDF_TRANSFER_STOCK_PARAM();
        param.setUDF_ACCUMULATE_QTY(((UDF_TRANSFER_STOCK_PARAM) EntityTask.getEntity()).getUDF_ACCUMULATE_QTY());
        param.setUDF_LOCK_POSITION(lockCheckBox.isChecked());
        param.setUDF_OWNER_DID(((UDF_TRANSFER_STOCK_PARAM) EntityTask.getEntity()).getUDF_OWNER_DID());
        param.setUDF_OWNER_NAME(((UDF_TRANSFER_STOCK_PARAM) EntityTask.getEntity()).getUDF_OWNER_NAME());
        param.setUDF_WAREHOUSE_DID(((UDF_TRANSFER_STOCK_PARAM) EntityTask.getEntity()).getUDF_WAREHOUSE_DID());
        param.setUDF_WAREHOUSE_NAME(((UDF_TRANSFER_STOCK_PARAM) EntityTask.getEntity()).getUDF_WAREHOUSE_NAME());

        param.setUDF_SUGGEST_LOCATION_CODE(((UDF_TRANSFER_STOCK_PARAM) EntityTask.getEntity()).getUDF_SUGGEST_LOCATION_CODE());
        if (lockCheckBox.isChecked()) {
            param.setUDF_GOAL_LOCATION_CODE(((UDF_TRANSFER_STOCK_PARAM) EntityTask.getEntity()).getUDF_GOAL_LOCATION_CODE());
        }
        // The entity is replaced before ReBindData so that the views redraw from the trimmed
        // object, then the cursor returns to the first scan box.
        EntityTask.setEntity(param);
        ReBindData();
        MoveCursor(barcodeBox);
    }

    /**
     * Reset after a completed transfer. It keeps the same fields as rebuildEntityWithSuggestion
     * except that it carries UDF_TIP_LIST, which DataBind feeds to the dynamic panel, instead of
     * the suggested location code.
     */
    private void rebuildEntity() {
        UDF_TRANSFER_STOCK_PARAM param = new UDF_TRANSFER_STOCK_PARAM();
        param.setUDF_ACCUMULATE_QTY(((UDF_TRANSFER_STOCK_PARAM) EntityTask.getEntity()).getUDF_ACCUMULATE_QTY());
        param.setUDF_LOCK_POSITION(lockCheckBox.isChecked());
        param.setUDF_OWNER_DID(((UDF_TRANSFER_STOCK_PARAM) EntityTask.getEntity()).getUDF_OWNER_DID());
        param.setUDF_OWNER_NAME(((UDF_TRANSFER_STOCK_PARAM) EntityTask.getEntity()).getUDF_OWNER_NAME());
        param.setUDF_WAREHOUSE_DID(((UDF_TRANSFER_STOCK_PARAM) EntityTask.getEntity()).getUDF_WAREHOUSE_DID());
        param.setUDF_WAREHOUSE_NAME(((UDF_TRANSFER_STOCK_PARAM) EntityTask.getEntity()).getUDF_WAREHOUSE_NAME());

        param.setUDF_TIP_LIST(((UDF_TRANSFER_STOCK_PARAM) EntityTask.getEntity()).getUDF_TIP_LIST());
        if (lockCheckBox.isChecked()) {
            param.setUDF_GOAL_LOCATION_CODE(((UDF_TRANSFER_STOCK_PARAM) EntityTask.getEntity()).getUDF_GOAL_LOCATION_CODE());
        }
        EntityTask.setEntity(param);
        ReBindData();
        MoveCursor(barcodeBox);
    }

    /**
     * Return button: steps back one stage according to the box that has focus, clearing only view
     * text and not the entity. From the target box it goes back to the source location and clears
     * container and target. From the container box it goes to the source location and clears it. From
     * the source location it goes to the barcode. From quantity it goes to the target and sets
     * "0". Any other focused box, or none, does nothing.
     */
    private void clearCurrentBox() {
        if (CurrentBox != null) {
            if (AppResources.ViewIds.mbwzBox == CurrentBox.getId()) {
                MoveCursor(locationBox);
                containerBox.setText("");
                targetLocationBox.setText("");

            } else if (AppResources.ViewIds.zjrqBox == CurrentBox.getId()) {
                MoveCursor(locationBox);
                containerBox.setText("");
            } else if (AppResources.ViewIds.ykwBox == CurrentBox.getId()) {
                MoveCursor(barcodeBox);
                locationBox.setText("");
            } else if (AppResources.ViewIds.slBox == CurrentBox.getId()) {
                MoveCursor(targetLocationBox);
                quantityBox.setText("0");
            }
        }
    }

    /**
     * Print button. Only the owner is checked here, not the warehouse, before PrintTransferSn is
     * sent. A successful reply goes straight to printLabels. A failed one shows the message but,
     * unlike the scan steps, plays no error sound.
     */
    private void printTransferSerial() throws Exception {
        this.showMessage("", false, 1);
        SpinnerDataAdapter ownerAdapter = (SpinnerDataAdapter) this.ownerSpinner.getAdapter();
        if (ownerAdapter == null || "".equals(ownerAdapter.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnhz), true, 1);
        } else {
            ShowProgressBar();
            AutoViewToEntity();
            String MethodTxt = "PrintTransferSn";
            ClientCallback clientCallback = new ClientCallback() {
                @Override
                public void onTaskResult(Task task, String msg) {
                    if (task.getBoolControllResult()) {
                        showMessage(msg, true, 0);
                        EntityTask = task;
                        ReBindData();
                        try {
                            printLabels();
                        } catch (Exception ex) {
                        }
                        HideProgressBar();
                    } else {
                        showMessage(msg, true, 1);
                        EntityTask = task;
                        ReBindData();
                        HideProgressBar();
                    }
                }

                @Override
                public void onError(String s) {
                    TransferStock_NBJL.this.showMessage(s, true, 1);
                    HideProgressBar();
                }
            };
            ClientInvoker.executeCommandWithTask("android.app.ui.storage.TransferStock_NBJL", MethodTxt, this.EntityTask, clientCallback);
        }
    }

    // 打印条码
    private void printLabels() {
        // Prints only when the entity holds print data and connStateText shows the connected text;
        // otherwise a toast explains which condition is missing. The printer connection itself is
        // not queried here.
        UDF_TRANSFER_STOCK_PARAM param = ((UDF_TRANSFER_STOCK_PARAM) EntityTask.getEntity());
        if (param.getUDF_PRINT_DATAList() != null
                && param.getUDF_PRINT_DATAList().size() > 0) {
            if (connStateText.getText().toString().contains(getString(AppResources.StringIds.conned))) {
                LabelPrinter.printRawAndSemiFinishedLabels(
                        param.getUDF_PRINT_DATAList(),
                        this
                );
            } else {
                Toast.makeText(this, getString(AppResources.StringIds.title_warnBT), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, getString(AppResources.StringIds.title_warndysj), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    /**
     * Always returns true, so this screen never vetoes a command before it runs.
     */
    @Override
    protected boolean BeforeExecCommand(Task task) {
        return true;
    }

    /**
     * Orientation is applied before setContentView so that the layout is inflated once in the
     * chosen orientation.
     */
    @Override
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);
        setContentView(AppResources.LayoutIds.activity_transferstock);
    }

    /**
     * After the base binding, the tip list of the current entity is rendered into dynamicPanel, so
     * the panel always matches whatever entity EntityTask holds at that moment.
     */
    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        DynamicPanel.fillPanel(this, ((UDF_TRANSFER_STOCK_PARAM) EntityTask.getEntity()).getUDF_TIP_LIST(), this.dynamicPanel, 0, 0);
    }

    /**
     * Wires the screen. The image buttons open their spinners, and the spinner listeners write the
     * choice into the current entity. Each scan box runs its submit step when its scan ends, and
     * the buttons run clear, step-back, Bluetooth and print.
     */
    @Override
    protected void InitEvent() {
        super.InitEvent();
        this.ownerButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View target) {
                TransferStock_NBJL.this.ownerSpinner.performClick();
            }
        });
        this.warehouseButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View target) {
                TransferStock_NBJL.this.warehouseSpinner.performClick();
            }
        });
        // Writes the owner straight into the entity held by EntityTask at selection time. An empty
        // selected value stores empty id and name, and any exception during the update is caught
        // and ignored.
        ownerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    SpinnerDataAdapter adapter = (SpinnerDataAdapter) parent.getAdapter();
                    if ("".equals(adapter.getSelectedValue().toString())) {
                        ((UDF_TRANSFER_STOCK_PARAM) EntityTask.getEntity()).setUDF_OWNER_DID("");
                        ((UDF_TRANSFER_STOCK_PARAM) EntityTask.getEntity()).setUDF_OWNER_NAME("");
                    } else {
                        ((UDF_TRANSFER_STOCK_PARAM) EntityTask.getEntity()).setUDF_OWNER_DID(adapter.getSelectedValue().toString());
                        ((UDF_TRANSFER_STOCK_PARAM) EntityTask.getEntity()).setUDF_OWNER_NAME(adapter.getSelectedText().toString());
                    }
                } catch (Exception e) {
                }
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Same handling as the owner listener, for the warehouse id and name.
        warehouseSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    SpinnerDataAdapter adapter = (SpinnerDataAdapter) parent.getAdapter();
                    if ("".equals(adapter.getSelectedValue().toString())) {
                        ((UDF_TRANSFER_STOCK_PARAM) EntityTask.getEntity()).setUDF_WAREHOUSE_DID("");
                        ((UDF_TRANSFER_STOCK_PARAM) EntityTask.getEntity()).setUDF_WAREHOUSE_NAME("");
                    } else {
                        ((UDF_TRANSFER_STOCK_PARAM) EntityTask.getEntity()).setUDF_WAREHOUSE_DID(adapter.getSelectedValue().toString());
                        ((UDF_TRANSFER_STOCK_PARAM) EntityTask.getEntity()).setUDF_WAREHOUSE_NAME(adapter.getSelectedText().toString());
                    }
                } catch (Exception e) {
                }
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // The scan-end handlers set the order of the flow: barcode, source location,
        // date/container, target location, quantity. Each one calls only its own submit step.
        this.RegisterTextBoxScanEnd(this.barcodeBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                submitSerialScan();
            }
        });
        this.RegisterTextBoxScanEnd(this.locationBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                submitLocationScan();
            }
        });
        this.RegisterTextBoxScanEnd(this.containerBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                submitContainerScan();
            }
        });
        this.RegisterTextBoxScanEnd(this.targetLocationBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                submitTargetLocationScan();
            }
        });
        this.RegisterTextBoxScanEnd(this.quantityBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                submitQuantityScan();
            }
        });
        // Hides the message and resets the entity, keeping owner, warehouse and the suggested
        // location.
        this.RegisterButtonEvent(this.clearButton, new ThrowingRunnable() {
            @Override
            public void run() {
                showMessage("", false, 1);
                rebuildEntityWithSuggestion();
            }
        });
        this.RegisterButtonEvent(this.returnButton, new ThrowingRunnable() {
            @Override
            public void run() {
                clearCurrentBox();
            }
        });
        // Request code 300 must match the check in onRequestPermissionsResult. A zero result opens
        // the device list at once; otherwise the list opens from that callback once every
        // requested permission is granted.
        this.RegisterButtonEvent(this.bluetoothButton, new ThrowingRunnable() {
            @Override
            public void run() {
                int bt = PermissionHelper.requestMissingPermissions(TransferStock_NBJL.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.BLUETOOTH}, 300, null);
                if (bt == 0) {
                    openBluetoothDeviceList();
                }
            }
        });
        this.RegisterButtonEvent(this.printButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                printTransferSerial();
            }
        });
    }

    /**
     * Finds the views and binds both spinners through Controller with the CurrentUser value from
     * GlobalStore, so a CurrentUser entry must exist before this screen is built. Each spinner
     * gets its own parameter map.
     */
    @Override
    protected void InitView() {
        super.InitView();
        this.ownerSpinner = (Spinner) findViewById(AppResources.ViewIds.hzspinner);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("CurrentUser", GlobalStore.getInstance().get("CurrentUser").toString());
        Controller.bindSpinnerQuery(this.ownerSpinner, "DDL_SELECT_OWNER_VALID_AUTH",
                "TSD_NA", "TSD_VAL", params, false, EmptySentinel.getInstance());
        this.ownerButton = (ImageButton) findViewById(AppResources.ViewIds.hzspinnerbtn);

        this.warehouseSpinner = (Spinner) findViewById(AppResources.ViewIds.ckspinner);
        params = new HashMap<String, String>();
        params.put("CurrentUser", GlobalStore.getInstance().get("CurrentUser").toString());
        Controller.bindSpinnerQuery(this.warehouseSpinner, "DDL_SELECT_WAREHOUSE_AUTH",
                "TSD_NA", "TSD_VAL", params, false, EmptySentinel.getInstance());
        this.warehouseButton = (ImageButton) findViewById(AppResources.ViewIds.ckspinnerbtn);

        // The layout ids are used as given here and again in clearCurrentBox to tell which box has
        // focus.
        this.barcodeBox = (EditText) findViewById(AppResources.ViewIds.zytmBox);
        this.locationBox = (EditText) findViewById(AppResources.ViewIds.ykwBox);
        this.containerBox = (EditText) findViewById(AppResources.ViewIds.zjrqBox);
        this.targetLocationBox = (EditText) findViewById(AppResources.ViewIds.mbwzBox);
        this.lockCheckBox = (CheckBox) findViewById(AppResources.ViewIds.sdkw_checkBox);
        this.quantityBox = (EditText) findViewById(AppResources.ViewIds.slBox);
        this.dynamicPanel = (LinearLayout) findViewById(AppResources.ViewIds.DynamicPanel);
        this.messageBox = (TextView) findViewById(AppResources.ViewIds.msgBox);
        this.clearButton = (Button) findViewById(AppResources.ViewIds.clearBtn);
        this.returnButton = (Button) findViewById(AppResources.ViewIds.fhsybBtn);
        this.connStateText = (TextView) findViewById(AppResources.ViewIds.tv_connState);
        this.bluetoothButton = (Button) findViewById(AppResources.ViewIds.btnBT);
        this.printButton = (Button) findViewById(AppResources.ViewIds.dyBtn);
    }

    @Override
    protected void OnCreateCompleted() {
        // If a shared printer connection is already connected, the label shows the connected text,
        // so printLabels works without reconnecting on this screen. Any exception during this
        // check is caught and ignored.
        super.OnCreateCompleted();
        try {
            if (SharedData.getListener() != null && SharedData.getListener().isConnected()) {
                connStateText.setText(AppResources.StringIds.conned);
            }
        } catch (Exception ex) {
        }
        // Marks the three middle boxes through SetReadOnly, then puts the cursor in barcodeBox to
        // start the scan sequence.
        this.SetReadOnly(this.locationBox);
        this.SetReadOnly(this.containerBox);
        this.SetReadOnly(this.targetLocationBox);
        this.MoveCursor(this.barcodeBox);
    }

    /**
     * Starts the device picker with request code 1; its result comes back through
     * onActivityResult.
     */
    public void openBluetoothDeviceList() {
        Intent intent = new Intent(this, BluetoothDeviceList.class);
        startActivityForResult(intent, 1);
    }

    //连接蓝牙打印机
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts on the picker result by result code only, whatever the request code. On RESULT_OK
        // any previous shared connection is disconnected and dropped first, so only one printer
        // connection is held at a time.
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                if (SharedData.getListener() != null) {
                    SharedData.getListener().disconnect();
                    SharedData.setListener(null);
                }
                // The device list returns the chosen device's MAC under the "address" extra; on
                // RESULT_OK, data is read without a null check.
                String mac = data.getStringExtra("address");
                //连接蓝牙
                ConnectionConfig config = new ConnectionConfig.Builder()
                        .withContext(this)//当前Activity
                        .withType(ConnectionType.BLUETOOTH)//连接方式
                        .withMac(mac).withLanguage(PrintLanguage.CPCL)//指令类型
                        .withCallback(this)//设置回调
                        .build();//创建

                // The connection reports back through this activity's PrinterCallback methods and
                // is stored in SharedData, where other screens and OnCreateCompleted can find it.
                PrinterConnection connection = new BluetoothConnection(config);//得到连接对象
                connection.connect();//连接
                SharedData.setListener(connection);

                // Pairing is attempted only when the connection reports connected right after
                // connect() returns.
                if (SharedData.getListener() != null && SharedData.getListener().isConnected()) {
                    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    BluetoothDevice device = bluetoothAdapter.getRemoteDevice(mac);
                    //设备尚未配对时发起配对
                    try {

                        Set<BluetoothDevice> bondedDevices = bluetoothAdapter.getBondedDevices();

                        // Both branches bond when the device is not yet paired: an empty bonded
                        // set, or a set without this device. createBond is called through
                        // reflection, and any exception is caught and ignored.
                        if (bondedDevices.size() > 0) {

                            if (bondedDevices.contains(device)) {

                            } else {
                                Method creMethod = BluetoothDevice.class
                                        .getMethod("createBond");
                                creMethod.invoke(device);
                            }

                        } else {
                            Method creMethod = BluetoothDevice.class
                                    .getMethod("createBond");
                            creMethod.invoke(device);
                        }


                    } catch (Exception e) {
                    }
                }
        }
    }

    /**
     * Sets the connected text that printLabels looks for, which enables printing.
     */
    @Override
    public void onSuccess(ConnectionConfig config) {
        connStateText.setText(getString(AppResources.StringIds.conned));

    }

    /**
     * Replaces the label text, so printLabels refuses to print until a later connection succeeds.
     */
    @Override
    public void onFailure() {
        connStateText.setText(getString(AppResources.StringIds.conn_fail));


    }

    /**
     * Data sent back by the printer is ignored.
     */
    @Override
    public void onReceive(byte[] data) {
    }

    /**
     * Shows a toast and sets connStateText to the disconnected text.
     */
    @Override
    public void onDisconnect() {
        connStateText.setText(getString(AppResources.StringIds.disconnect));
        Toast.makeText(this, getString(AppResources.StringIds.disconnect), Toast.LENGTH_SHORT).show();

    }

    /**
     * Shows the checking text while the connection checks commands.
     */
    @Override
    public void onCheckCommand() {
        connStateText.setText(getString(AppResources.StringIds.checking));

    }

    /**
     * Shows the connecting text until onSuccess or onFailure replaces it.
     */
    @Override
    public void onConnecting() {
        connStateText.setText(getString(AppResources.StringIds.conning));

    }

    /**
     * Handles request 300 from the Bluetooth button. The device list opens only if every result is
     * PERMISSION_GRANTED: results [GRANTED, DENIED] give false. An empty result array starts
     * granted false, so the list stays closed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 300) {
            boolean granted = grantResults.length > 0;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted = granted & true;
                } else {
                    granted = granted & false;
                }
            }
            if (granted) {
                openBluetoothDeviceList();
            }
        }
    }
}

/*
 * Drives a label-printing screen: the user fills in date-code, quantity and item fields, the
 * server validates and prepares the record, and the resulting label list is sent to a Bluetooth
 * printer. Field values reach the shared EntityTask through AutoViewToEntity before each server
 * command (CheckDC, Print, RePrint, SelectSupplier, SelectItem, SelectWO). Each callback replaces
 * EntityTask with the returned task and calls ReBindData to refresh the view. Selection screens
 * and the device list report back through onActivityResult, and the printer's connection state is
 * read back from the text of txtTips. Under the DemoWMS project, four extra fields are shown and
 * validated.
 */
package android.app.ui.entry;

import android.app.ProgressDialog;
import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.entry.UDF_ENTRY_PRINT;
import android.app.ui.AppResources;
import android.app.ui.bluetoothchat.BluetoothChatHelper;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.LabelPrinter;
import android.app.ui.label.OrientationHelper;
import android.app.ui.bluetoothchat.Activity_DeviceList_E3plus;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.framework.activity.BaseActivity;
import android.framework.adapter.SpinnerDataAdapter;
import android.framework.callback.ThrowingRunnable;
import android.framework.entity.EmptySentinel;
import android.framework.exception.FrameworkException;
import android.framework.session.GlobalStore;
import android.framework.tasks.Task;
import android.framework.util.StringUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.printer.PrinterUtils;

import cpcl.PrinterHelper;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class UDF_ENTRY_PRINT_SRC extends BaseActivity {
    EditText UDF_WORK_ORDER_NO_Box;
    Button btnUDF_WORK_ORDER_NO;
    Button btnClear;
    Spinner dylySpinner;
    ImageButton dylySpinnerButton;
    EditText lydhBox;
    Spinner hzspinner;
    ImageButton hzspinnerbtn;
    Spinner dcgsspinner;
    ImageButton dcgsspinnerbtn;
    EditText gysbmBox;
    Button xzgysBtn;
    EditText gysmcBox;
    EditText wlbmBox;
    Button xzwlBtn;
    EditText wlmcBox;
    EditText bzslBox;
    EditText dcBox;
    EditText slBox;
    EditText dyfsBox;
    EditText xtlsdyfsBox;
    TextView msgBox;

    /**
     * These four layouts are set to VISIBLE in OnCreateCompleted only when the cached ProjectName
     * is DemoWMS, and the extra checks on their boxes in print and rePrint run under the same
     * condition.
     */
    LinearLayout lotnolayout;
    EditText lotnoBox;
    LinearLayout fwmlayout;
    EditText fwmBox;
    LinearLayout wymlayout;
    EditText wymBox;
    LinearLayout gdlayout;

    private Button btnBT = null;
    private Button dyBtn = null;
    private Button cxdyBtn = null;
    private TextView txtTips = null;
    private String deviceType = "";
    /**
     * Set to true in OnCreateCompleted when the incoming entity already has a DB_SRC_TYPE. It
     * decides whether resetForm clears the boxes in place or builds a new entity, and whether
     * finish closes the printer port.
     */
    boolean printPortType = false;

    /**
     * Normalises the three quantity boxes before a command, so AutoViewToEntity never sees a blank
     * or non-positive count. The quantity box falls back to 0, and the two copy-count boxes fall
     * back to 1. For example, "-3" in dyfsBox becomes "1", while a blank slBox becomes "0". Text
     * that is not a number makes the BigDecimal constructor throw NumberFormatException, which
     * reaches the caller.
     */
    private void fixInvalidQuantities() {
        // The isEmpty check comes first, so the BigDecimal constructor is never given an empty
        // string.
        if (StringUtil.isEmpty(slBox.getText().toString()) || new BigDecimal(slBox.getText().toString()).compareTo(new BigDecimal(0)) <= 0) {
            slBox.setText("0");
        }

        if (StringUtil.isEmpty(dyfsBox.getText().toString()) || new BigDecimal(dyfsBox.getText().toString()).compareTo(new BigDecimal(0)) <= 0) {
            dyfsBox.setText("1");
        }

        if (StringUtil.isEmpty(xtlsdyfsBox.getText().toString()) || new BigDecimal(xtlsdyfsBox.getText().toString()).compareTo(new BigDecimal(0)) <= 0) {
            xtlsdyfsBox.setText("1");
        }
    }

    /**
     * A msgType above 0 marks an error and shows red text; 0 shows the text in rgb(0,104,139).
     * Passing visible=false hides the box and clears its text, which is how every handler resets
     * the message before it validates.
     */
    private void showMessage(String message, Boolean visible, int msgType) {
        if (visible) {
            msgBox.setVisibility(View.VISIBLE);
            msgBox.setText(message);

            if (msgType > 0) {
                msgBox.setTextColor(Color.RED);
            } else {
                msgBox.setTextColor(Color.rgb(0, 104, 139));
            }
        } else {
            msgBox.setVisibility(View.INVISIBLE);
            msgBox.setText("");
        }
    }

    /**
     * Called when a scan ends in dcBox. It needs a selected format in dcgsspinner and a non-empty
     * dcBox, then sends CheckDC with the current entity. On success, focus goes to lotnoBox under
     * DemoWMS and to slBox otherwise.
     */
    private void checkDc() throws Exception {
        showMessage("", false, 1);
        SpinnerDataAdapter adapter = (SpinnerDataAdapter) dcgsspinner.getAdapter();
        // An adapter whose selected value is the empty string counts as "nothing chosen". The
        // bound empty entry (EmptySentinel) is assumed to report that value.
        if (adapter == null || "".equals(adapter.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warndcgs), true, 1);

            return;
        }
        if (StringUtil.isEmpty(dcBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warndc), true, 1);
        } else {
            // The quantities are fixed before AutoViewToEntity, so the entity sent with CheckDC
            // carries usable counts even though this path never checks them itself.
            fixInvalidQuantities();

            ShowProgressBar();
            AutoViewToEntity();
            // The command runs asynchronously. Everything after it happens in the ClientCallback,
            // and each of its branches must call HideProgressBar to close the bar opened just
            // above.
            ClientInvoker.executeCommandWithTask(UDF_ENTRY_PRINT_SRC.class.getName(), "CheckDC", EntityTask, new ClientCallback() {
                @Override
                public void onTaskResult(Task task, String message) {
                    if (task.getBoolControllResult()) {
                        showMessage(message, true, 0);

                        // EntityTask is replaced even when CheckDC fails, so any values the server
                        // changed still appear on screen after ReBindData.
                        EntityTask = task;
                        ReBindData();

                        // Under DemoWMS the cursor starts at the lot box, so the scan-end chain
                        // lot → fwm → wym → work order → quantity runs before the quantity is
                        // entered.
                        if ("DemoWMS".equals(DynamicPanel.getCachedValue("ProjectName"))) {
                            MoveCursor(lotnoBox, false);
                        } else {
                            MoveCursor(slBox, false);
                        }
                        HideProgressBar();
                    } else {
                        showMessage(message, true, 1);

                        EntityTask = task;
                        ReBindData();

                        HideProgressBar();
                    }
                }

                @Override
                public void onError(String error) {
                    showMessage(error, true, 1);
                    HideProgressBar();
                }
            });
        }
    }

    /**
     * Validates the whole form, then sends Print. Only after the server succeeds does it push the
     * returned label list to the Bluetooth printer. The checks run in a fixed order, and only the
     * first failure is shown, so the user fixes one field at a time.
     */
    private void print() throws Exception {
        showMessage("", false, 1);

        // The classification code is read from the entity as it stood before this call's
        // AutoViewToEntity. It is set when an item is picked (result 1017) or when the server
        // returns a task.
        UDF_ENTRY_PRINT udf_entry_print = ((UDF_ENTRY_PRINT) EntityTask.getEntity());

        SpinnerDataAdapter adapter = (SpinnerDataAdapter) dcgsspinner.getAdapter();
        if (adapter == null || "".equals(adapter.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warndcgs), true, 1);

            return;
        }

        if (StringUtil.isEmpty(wlbmBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnwlbm), true, 1);

            return;
        }

        if (StringUtil.isEmpty(dcBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warndc), true, 1);

            return;
        }

        // Unlike fixInvalidQuantities, a zero or negative quantity stops printing here instead of
        // being silently replaced.
        if (StringUtil.isEmpty(slBox.getText().toString()) || new BigDecimal(slBox.getText().toString()).compareTo(new BigDecimal(0)) <= 0) {
            showMessage(getString(AppResources.StringIds.title_warnsl2), true, 1);

            return;
        }


        // DemoWMS rules: RAW_MATERIAL items need a lot number, an fwm code and a wym value. Other
        // items need a work order number instead.
        if ("DemoWMS".equals(DynamicPanel.getCachedValue("ProjectName"))) {
            if ("RAW_MATERIAL".equals(udf_entry_print.getUDF_CLASSIFICATION_CODE()) && StringUtil.isEmpty(lotnoBox.getText().toString())) {
                showMessage(getString(AppResources.StringIds.title_warnlotno), true, 1);

                return;
            }

            if ("RAW_MATERIAL".equals(udf_entry_print.getUDF_CLASSIFICATION_CODE()) && StringUtil.isEmpty(fwmBox.getText().toString())) {
                showMessage(getString(AppResources.StringIds.title_warnjlfwm), true, 1);

                return;
            }

            // A non-empty fwm code must be exactly 9 characters, start with "W", and have
            // characters 1 to 8 that parse as yyyyMMdd. "W" followed by today's date, as filled in
            // after an item is picked, passes. An 8-character value fails the length test, and one
            // starting with "X" fails the prefix test.
            if (!StringUtil.isEmpty(fwmBox.getText().toString())) {
                if (fwmBox.getText().toString().length() != 9) {
                    showMessage(getString(AppResources.StringIds.title_warnjlfwm), true, 1);

                    return;
                }

                if (!fwmBox.getText().toString().startsWith("W")) {
                    showMessage(getString(AppResources.StringIds.title_warnjlfwm), true, 1);

                    return;
                }

                // substring(1, 9) is in range because the length was already checked to be 9. The
                // parsed Date is discarded; only a parse exception matters here.
                String sDate = fwmBox.getText().toString().substring(1, 1 + 8);
                try {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
                    Date date = formatter.parse(sDate);
                } catch (Exception e) {
                    showMessage(getString(AppResources.StringIds.title_warnjlfwm), true, 1);

                    return;
                }
            }

            if ("RAW_MATERIAL".equals(udf_entry_print.getUDF_CLASSIFICATION_CODE()) && StringUtil.isEmpty(wymBox.getText().toString())) {
                showMessage(getString(AppResources.StringIds.title_warnwym), true, 1);

                return;
            }

            // The wym value may not contain an ASCII comma or a full-width comma (U+FF0C).
            if (!StringUtil.isEmpty(wymBox.getText().toString()) && (wymBox.getText().toString().contains(",") || wymBox.getText().toString().contains("\uff0c"))) {
                showMessage(getString(AppResources.StringIds.title_warnwym2), true, 1);

                return;
            }

            // The work order is required only for non-RAW_MATERIAL items, the opposite of the
            // three checks above.
            if (!"RAW_MATERIAL".equals(udf_entry_print.getUDF_CLASSIFICATION_CODE()) && StringUtil.isEmpty(UDF_WORK_ORDER_NO_Box.getText().toString())) {
                showMessage(getString(AppResources.StringIds.title_warngd), true, 1);

                return;
            }
        }

        // The quantity checks above have already passed, so this call can only change the two
        // copy-count boxes.
        fixInvalidQuantities();

        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask(UDF_ENTRY_PRINT_SRC.class.getName(), "Print", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String message) {
                if (task.getBoolControllResult()) {
                    showMessage(message, true, 0);

                    EntityTask = task;
                    ReBindData();

                    // Label printing runs only after a successful Print. An exception from it is
                    // caught so that HideProgressBar below still runs. The server result message
                    // already shown stays on screen.
                    try {
                        printBluetoothLabels();
                    } catch (Exception e) {

                    }

                    HideProgressBar();
                } else {
                    showMessage(message, true, 1);

                    EntityTask = task;
                    ReBindData();

                    HideProgressBar();
                }
            }

            @Override
            public void onError(String error) {
                showMessage(error, true, 1);
                HideProgressBar();
            }
        });
    }

    /**
     * Repeats print's validation and success handling exactly, but sends the RePrint command. A
     * change to the checks in one method has to be mirrored in the other.
     */
    private void rePrint() throws Exception {
        showMessage("", false, 1);

        UDF_ENTRY_PRINT udf_entry_print = ((UDF_ENTRY_PRINT) EntityTask.getEntity());

        SpinnerDataAdapter adapter = (SpinnerDataAdapter) dcgsspinner.getAdapter();
        if (adapter == null || "".equals(adapter.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warndcgs), true, 1);

            return;
        }
        if (StringUtil.isEmpty(wlbmBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnwlbm), true, 1);

            return;
        }
        if (StringUtil.isEmpty(dcBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warndc), true, 1);

            return;
        }

        if (StringUtil.isEmpty(slBox.getText().toString()) || new BigDecimal(slBox.getText().toString()).compareTo(new BigDecimal(0)) <= 0) {
            showMessage(getString(AppResources.StringIds.title_warnsl2), true, 1);

            return;
        }


        if ("DemoWMS".equals(DynamicPanel.getCachedValue("ProjectName"))) {
            if ("RAW_MATERIAL".equals(udf_entry_print.getUDF_CLASSIFICATION_CODE()) && StringUtil.isEmpty(lotnoBox.getText().toString())) {
                showMessage(getString(AppResources.StringIds.title_warnlotno), true, 1);

                return;
            }

            if ("RAW_MATERIAL".equals(udf_entry_print.getUDF_CLASSIFICATION_CODE()) && StringUtil.isEmpty(fwmBox.getText().toString())) {
                showMessage(getString(AppResources.StringIds.title_warnjlfwm), true, 1);

                return;
            }

            if (!StringUtil.isEmpty(fwmBox.getText().toString())) {
                if (fwmBox.getText().toString().length() != 9) {
                    showMessage(getString(AppResources.StringIds.title_warnjlfwm), true, 1);

                    return;
                }

                if (!fwmBox.getText().toString().startsWith("W")) {
                    showMessage(getString(AppResources.StringIds.title_warnjlfwm), true, 1);

                    return;
                }

                String sDate = fwmBox.getText().toString().substring(1, 1 + 8);
                try {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
                    Date date = formatter.parse(sDate);
                } catch (Exception e) {
                    showMessage(getString(AppResources.StringIds.title_warnjlfwm), true, 1);

                    return;
                }
            }

            if ("RAW_MATERIAL".equals(udf_entry_print.getUDF_CLASSIFICATION_CODE()) && StringUtil.isEmpty(wymBox.getText().toString())) {
                showMessage(getString(AppResources.StringIds.title_warnwym), true, 1);

                return;
            }

            if (!StringUtil.isEmpty(wymBox.getText().toString()) && (wymBox.getText().toString().contains(",") || wymBox.getText().toString().contains("\uff0c"))) {
                showMessage(getString(AppResources.StringIds.title_warnwym2), true, 1);

                return;
            }

            if (!"RAW_MATERIAL".equals(udf_entry_print.getUDF_CLASSIFICATION_CODE()) && StringUtil.isEmpty(UDF_WORK_ORDER_NO_Box.getText().toString())) {
                showMessage(getString(AppResources.StringIds.title_warngd), true, 1);

                return;
            }
        }

        fixInvalidQuantities();

        ShowProgressBar();
        AutoViewToEntity();
        // The success branch again replaces EntityTask and prints the returned
        // UDF_DATA_PRINT_LIST, so reprinted labels come from the server's reply and not from the
        // previous print.
        ClientInvoker.executeCommandWithTask(UDF_ENTRY_PRINT_SRC.class.getName(), "RePrint", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String message) {
                if (task.getBoolControllResult()) {
                    showMessage(message, true, 0);

                    EntityTask = task;
                    ReBindData();

                    try {
                        printBluetoothLabels();
                    } catch (Exception e) {

                    }

                    HideProgressBar();
                } else {
                    showMessage(message, true, 1);

                    EntityTask = task;
                    ReBindData();

                    HideProgressBar();
                }
            }

            @Override
            public void onError(String error) {
                showMessage(error, true, 1);

                HideProgressBar();
            }
        });
    }

    /**
     * Clears the form for the next label and puts the cursor back on dcBox. The supplier, item and
     * owner fields survive in the first branch because only the listed boxes are reset.
     */
    private void resetForm() {
        // When the screen opened with a source type, the entity is kept and only the per-label
        // boxes go back to their defaults: quantity 0 and both copy counts 1.
        if (printPortType) {
            dcBox.setText("");
            slBox.setText("0");
            dyfsBox.setText("1");
            xtlsdyfsBox.setText("1");
            lotnoBox.setText("");
            fwmBox.setText("");
            wymBox.setText("");
            UDF_WORK_ORDER_NO_Box.setText("");

            MoveCursor(dcBox, false);
        } else {
            // Otherwise, a new entity replaces the old one. It keeps only the owner and date-code
            // format, sets source type "1" and sets both quantities to 1, so ReBindData empties
            // every other bound field.
            UDF_ENTRY_PRINT udf_entry_print = new UDF_ENTRY_PRINT();
            udf_entry_print.setDB_SRC_TYPE("1");
            udf_entry_print.setDB_OWNER_DID(((UDF_ENTRY_PRINT) EntityTask.getEntity()).getDB_OWNER_DID());
            udf_entry_print.setDB_DC_FORMAT(((UDF_ENTRY_PRINT) EntityTask.getEntity()).getDB_DC_FORMAT());
            udf_entry_print.setDB_PRINT_QTY(new BigDecimal(1));
            udf_entry_print.setDB_COPISE_QTY(new BigDecimal(1));

            EntityTask.setEntity(udf_entry_print);

            ReBindData();

            MoveCursor(dcBox, false);
        }
    }

    /**
     * Sends UDF_DATA_PRINT_LIST to LabelPrinter. It stops with a toast when the list is null or
     * empty, when the device has no Bluetooth adapter, or when the printer is not marked
     * connected.
     */
    private void printBluetoothLabels() {
        UDF_ENTRY_PRINT udf_entry_print = ((UDF_ENTRY_PRINT) EntityTask.getEntity());
        if (udf_entry_print.getUDF_DATA_PRINT_LIST() == null || udf_entry_print.getUDF_DATA_PRINT_LIST().size() == 0) {
            Toast.makeText(this, getString(AppResources.StringIds.title_warndysj), Toast.LENGTH_SHORT).show();

            return;
        }

        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            Toast.makeText(this, getString(AppResources.StringIds.title_nosupprotBT), Toast.LENGTH_LONG).show();
            return;
        }

        // The connection state is tracked only by txtTips: the label holds the "connected" string
        // once onActivityResult or OnCreateCompleted has set it, and this contains-check relies on
        // that text.
        if (!txtTips.getText().toString().contains(getString(AppResources.StringIds.activity_main_connected))) {
            Toast.makeText(this, getString(AppResources.StringIds.title_warnBT), Toast.LENGTH_LONG).show();

            return;
        }
        // The activity is passed in as the context. The label layout and the transport are handled
        // inside LabelPrinter.
        LabelPrinter.printLabels(udf_entry_print.getUDF_DATA_PRINT_LIST(), this);
    }

    /**
     * Opens the device list so the user can pick a printer. The list reports back through
     * onActivityResult with request code 0x3.
     */
    private void connectBluetooth() {
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter != null) {
            // When Bluetooth is off, it is only switched on and the device list is not opened. The
            // user has to press the button again once the adapter is enabled.
            if (!mBluetoothAdapter.isEnabled()) {
                mBluetoothAdapter.enable();
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    deviceType = "Bluetooth";
                    // Both SDK branches set deviceType and start the same device-list activity.
                    startActivityForResult(new Intent(UDF_ENTRY_PRINT_SRC.this, Activity_DeviceList_E3plus.class), 0x3);
                } else {
                    deviceType = "Bluetooth";
                    startActivityForResult(new Intent(UDF_ENTRY_PRINT_SRC.this, Activity_DeviceList_E3plus.class), 0x3);
                }
            }
        }
    }

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    @Override
    protected boolean BeforeExecCommand(Task task) {
        return true;
    }

    /**
     * The orientation is applied before setContentView, so the layout is inflated with the
     * orientation already chosen.
     */
    @Override
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);
        setContentView(AppResources.LayoutIds.activity_udf_entry_print_src);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
    }

    /**
     * Wires the buttons and the scan-end chain. Each scan handler validates its own box and moves
     * the cursor on only when the value is acceptable, so an invalid entry keeps focus and shows
     * the warning.
     */
    @Override
    protected void InitEvent() {
        super.InitEvent();

        // The image buttons beside the spinners open the spinner dropdown by simulating a click on
        // the spinner.
        hzspinnerbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hzspinner.performClick();
            }
        });

        dcgsspinnerbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dcgsspinner.performClick();
            }
        });

        //select supplier
        RegisterButtonEvent(xzgysBtn, new ThrowingRunnable() {
            @Override
            public void run() {
                // The quantities are normalised before each selection command, so the entity sent
                // along holds parseable counts.
                fixInvalidQuantities();

                ExecuteCommand("SelectSupplier");
            }
        });

        //select item
        RegisterButtonEvent(xzwlBtn, new ThrowingRunnable() {
            @Override
            public void run() {
                fixInvalidQuantities();

                ExecuteCommand("SelectItem");
            }
        });

        // Finishing a scan in dcBox triggers the server-side CheckDC, not a local check.
        RegisterTextBoxScanEnd(dcBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                checkDc();
            }
        });

        // A non-positive quantity keeps the cursor on slBox. A positive one moves on to the first
        // copy-count box.
        RegisterTextBoxScanEnd(slBox, new ThrowingRunnable() {
            @Override
            public void run() {
                showMessage("", false, 1);

                if (StringUtil.isEmpty(slBox.getText().toString()) || new BigDecimal(slBox.getText().toString()).compareTo(new BigDecimal(0)) <= 0) {
                    showMessage(getString(AppResources.StringIds.title_warnsl2), true, 1);
                } else {
                    MoveCursor(dyfsBox, false);
                }
            }
        });

        // The copy-count boxes only pass focus along. xtlsdyfsBox ends the chain with no action,
        // so printing starts only from the button.
        RegisterTextBoxScanEnd(dyfsBox, new ThrowingRunnable() {
            @Override
            public void run() {
                MoveCursor(xtlsdyfsBox, false);
            }
        });

        // An empty handler still registers scan-end handling on this box, but nothing follows a
        // scan here.
        RegisterTextBoxScanEnd(xtlsdyfsBox, new ThrowingRunnable() {
            @Override
            public void run() {
            }
        });

        // The classification code is read from the current entity, so before an item is chosen it
        // is usually not RAW_MATERIAL and a blank lot number passes.
        RegisterTextBoxScanEnd(lotnoBox, new ThrowingRunnable() {
            @Override
            public void run() {
                showMessage("", false, 1);

                if ("RAW_MATERIAL".equals(((UDF_ENTRY_PRINT) EntityTask.getEntity()).getUDF_CLASSIFICATION_CODE()) && StringUtil.isEmpty(lotnoBox.getText().toString())) {
                    showMessage(getString(AppResources.StringIds.title_warnlotno), true, 1);
                } else {
                    MoveCursor(fwmBox, false);
                }
            }
        });

        // Same fwm rules as print: required for RAW_MATERIAL, and when present it must be "W"
        // followed by a yyyyMMdd date, 9 characters in all. Any failure returns before the cursor
        // moves to wymBox.
        RegisterTextBoxScanEnd(fwmBox, new ThrowingRunnable() {
            @Override
            public void run() {
                showMessage("", false, 1);

                if ("RAW_MATERIAL".equals(((UDF_ENTRY_PRINT) EntityTask.getEntity()).getUDF_CLASSIFICATION_CODE()) && StringUtil.isEmpty(fwmBox.getText().toString())) {
                    showMessage(getString(AppResources.StringIds.title_warnjlfwm), true, 1);

                    return;
                }

                if (!StringUtil.isEmpty(fwmBox.getText().toString())) {
                    if (fwmBox.getText().toString().length() != 9) {
                        showMessage(getString(AppResources.StringIds.title_warnjlfwm), true, 1);

                        return;
                    }

                    if (!fwmBox.getText().toString().startsWith("W")) {
                        showMessage(getString(AppResources.StringIds.title_warnjlfwm), true, 1);

                        return;
                    }

                    String sDate = fwmBox.getText().toString().substring(1, 1 + 8);
                    try {
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
                        Date date = formatter.parse(sDate);
                    } catch (Exception e) {
                        showMessage(getString(AppResources.StringIds.title_warnjlfwm), true, 1);

                        return;
                    }
                }
                MoveCursor(wymBox, false);

            }
        });

        // Blank is rejected for RAW_MATERIAL. A value containing either comma form is rejected for
        // every item. Otherwise focus moves to the work order box.
        RegisterTextBoxScanEnd(wymBox, new ThrowingRunnable() {
            @Override
            public void run() {
                showMessage("", false, 1);

                if ("RAW_MATERIAL".equals(((UDF_ENTRY_PRINT) EntityTask.getEntity()).getUDF_CLASSIFICATION_CODE()) && StringUtil.isEmpty(wymBox.getText().toString())) {
                    showMessage(getString(AppResources.StringIds.title_warnwym), true, 1);
                } else {
                    if (!StringUtil.isEmpty(wymBox.getText().toString()) && (wymBox.getText().toString().contains(",") || wymBox.getText().toString().contains("\uff0c"))) {
                        showMessage(getString(AppResources.StringIds.title_warnwym2), true, 1);
                    } else {
                        MoveCursor(UDF_WORK_ORDER_NO_Box, false);
                    }
                }
            }
        });

        // Last box of the DemoWMS chain. Focus returns to slBox, so the quantity is entered after
        // the extra fields. A synthetic Enter sent from onActivityResult (result 1013) also
        // arrives here.
        RegisterTextBoxScanEnd(UDF_WORK_ORDER_NO_Box, new ThrowingRunnable() {
            @Override
            public void run() {
                showMessage("", false, 1);

                if (!"RAW_MATERIAL".equals(((UDF_ENTRY_PRINT) EntityTask.getEntity()).getUDF_CLASSIFICATION_CODE()) && StringUtil.isEmpty(UDF_WORK_ORDER_NO_Box.getText().toString())) {
                    showMessage(getString(AppResources.StringIds.title_warngd), true, 1);
                } else {
                    MoveCursor(slBox, false);
                }
            }
        });

        //select WO
        RegisterButtonEvent(btnUDF_WORK_ORDER_NO, new ThrowingRunnable() {
            @Override
            public void run() {
                // Picking a work order returns through onActivityResult with result code 1013.
                fixInvalidQuantities();

                ExecuteCommand("SelectWO");
            }
        });


        // showMessage clears any warning before resetForm decides how much of the form to keep.
        RegisterButtonEvent(btnClear, new ThrowingRunnable() {
            @Override
            public void run() {
                showMessage("", false, 1);

                resetForm();
            }
        });

        //connect bluetooth
        RegisterButtonEvent(btnBT, new ThrowingRunnable() {
            @Override
            public void run() {
                connectBluetooth();
            }
        });

        //print
        RegisterButtonEvent(dyBtn, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                print();
            }
        });

        //re print
        RegisterButtonEvent(cxdyBtn, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                rePrint();
            }
        });
    }

    /**
     * Looks up every view and binds the three spinners through Controller. It also creates the
     * chat helper and the main-thread Handler used by the bitmap print path in onActivityResult.
     */
    @Override
    protected void InitView() {
        super.InitView();

        dylySpinner = (Spinner) findViewById(AppResources.ViewIds.dylyspinner);
        // The print-source spinner is bound with the flag set to true, unlike the other two.
        // OnCreateCompleted then disables it, so its value comes only from code.
        Controller.bindSpinnerQuery(dylySpinner, "DDL_PRINT_SRC", "TSD_NA", "TSD_VAL", null, true, EmptySentinel.getInstance());
        dylySpinnerButton = (ImageButton) findViewById(AppResources.ViewIds.dylyspinnerbtn);
        lydhBox = (EditText) findViewById(AppResources.ViewIds.lydhBox);
        hzspinner = (Spinner) findViewById(AppResources.ViewIds.hzspinner);
        {
            // The owner list is filtered by the CurrentUser value held in GlobalStore. toString()
            // is called on that value directly, so it must be present when this view opens.
            HashMap param = new HashMap();
            param.put("CurrentUser", GlobalStore.getInstance().get("CurrentUser").toString());
            Controller.bindSpinnerQuery(hzspinner, "DDL_SELECT_OWNER_VALID_AUTH", "TSD_NA", "TSD_VAL", param, false, EmptySentinel.getInstance());
        }

        hzspinnerbtn = (ImageButton) findViewById(AppResources.ViewIds.hzspinnerbtn);
        dcgsspinner = (Spinner) findViewById(AppResources.ViewIds.dcgsspinner);
        Controller.bindSpinnerQuery(dcgsspinner, "DDL_DATETIEM_FORMAT", "TSD_NA", "TSD_VAL", null, false, EmptySentinel.getInstance());
        dcgsspinnerbtn = (ImageButton) findViewById(AppResources.ViewIds.dcgsspinnerbtn);

        gysbmBox = (EditText) findViewById(AppResources.ViewIds.gysbmBox);
        xzgysBtn = (Button) findViewById(AppResources.ViewIds.xzgysBtn);
        gysmcBox = (EditText) findViewById(AppResources.ViewIds.gysmcBox);

        wlbmBox = (EditText) findViewById(AppResources.ViewIds.wlbmBox);
        xzwlBtn = (Button) findViewById(AppResources.ViewIds.xzwlBtn);
        wlmcBox = (EditText) findViewById(AppResources.ViewIds.wlmcBox);
        bzslBox = (EditText) findViewById(AppResources.ViewIds.bzbzslBox);

        dcBox = (EditText) findViewById(AppResources.ViewIds.dcBox);

        slBox = (EditText) findViewById(AppResources.ViewIds.slBox);
        dyfsBox = (EditText) findViewById(AppResources.ViewIds.dyfsBox);
        xtlsdyfsBox = (EditText) findViewById(AppResources.ViewIds.xtlsdyfsBox);

        msgBox = (TextView) findViewById(AppResources.ViewIds.msgBox);

        lotnolayout = (LinearLayout) findViewById(AppResources.ViewIds.lotnolayout);
        lotnoBox = (EditText) findViewById(AppResources.ViewIds.lotnoBox);
        fwmlayout = (LinearLayout) findViewById(AppResources.ViewIds.fwmlayout);
        fwmBox = (EditText) findViewById(AppResources.ViewIds.fwmBox);
        wymlayout = (LinearLayout) findViewById(AppResources.ViewIds.wymlayout);
        wymBox = (EditText) findViewById(AppResources.ViewIds.wymBox);
        gdlayout = (LinearLayout) findViewById(AppResources.ViewIds.gdlayout);
        UDF_WORK_ORDER_NO_Box = (EditText) findViewById(AppResources.ViewIds.gdBox);
        btnUDF_WORK_ORDER_NO = (Button) findViewById(AppResources.ViewIds.xzgdBtn);

        btnClear = (Button) findViewById(AppResources.ViewIds.clearBtn);

        txtTips = (TextView) findViewById(AppResources.ViewIds.txtTips);
        btnBT = (Button) findViewById(AppResources.ViewIds.btnBT);
        dyBtn = (Button) findViewById(AppResources.ViewIds.dyBtn);
        cxdyBtn = (Button) findViewById(AppResources.ViewIds.cxdyBtn);

        // mChatHelper is used only by the picture-printing branches of onActivityResult (result
        // codes 1 and 2).
        mChatHelper = new BluetoothChatHelper(UDF_ENTRY_PRINT_SRC.this);
        // A Handler created without arguments posts to the thread that builds it, so the worker
        // thread in onActivityResult can report through it. Message 1 means the bitmap printed;
        // anything else means it failed. Both branches cancel pDialog, which is created before
        // that thread starts.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    Toast.makeText(UDF_ENTRY_PRINT_SRC.this, "succeed", Toast.LENGTH_LONG).show();
                    pDialog.cancel();
                } else {
                    Toast.makeText(UDF_ENTRY_PRINT_SRC.this, "failure", Toast.LENGTH_LONG).show();
                    pDialog.cancel();
                }
            }
        };
    }

    /**
     * Runs after the views and events are set up. It locks the looked-up fields, sets the default
     * copy counts, and decides printPortType from the entity the screen was opened with.
     */
    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();

        // The print source is shown but cannot be changed by the user. It is set below or comes
        // from the entity.
        dylySpinner.setClickable(false);
        dylySpinner.setEnabled(false);

        SetReadOnly(lydhBox);

        SetReadOnly(gysbmBox);
        SetReadOnly(gysmcBox);

        SetReadOnly(wlbmBox);
        SetReadOnly(wlmcBox);
        SetReadOnly(bzslBox);

        MoveCursor(dcBox, false);

        dyfsBox.setText("1");
        xtlsdyfsBox.setText("1");

        // The exceptions caught here include a missing adapter on dylySpinner. They are ignored,
        // so the rest of the setup still runs.
        UDF_ENTRY_PRINT udf_entry_print = (UDF_ENTRY_PRINT) EntityTask.getEntity();
        try {
            if (StringUtil.isEmpty(udf_entry_print.getDB_SRC_TYPE())) {
                SpinnerDataAdapter adapter = (SpinnerDataAdapter) dylySpinner.getAdapter();
                adapter.setSelectedValue("1");
            } else {
                // With a source type present, an already open printer port is shown as connected.
                // printBluetoothLabels can then print without going through the device list.
                printPortType = true;
                if (PrinterHelper.IsOpened()) {
                    txtTips.setText(getString(AppResources.StringIds.activity_main_connected));
                }
            }
        } catch (Exception ex) {

        }

        // The four DemoWMS rows are made visible here to match the extra checks in print, rePrint
        // and the scan handlers.
        if ("DemoWMS".equals(DynamicPanel.getCachedValue("ProjectName"))) {
            lotnolayout.setVisibility(View.VISIBLE);
            fwmlayout.setVisibility(View.VISIBLE);
            wymlayout.setVisibility(View.VISIBLE);
            gdlayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Refreshed from BluetoothAdapter.getDefaultAdapter() on each connect and print, so a null
     * value only means this device has no adapter.
     */
    private BluetoothAdapter mBluetoothAdapter;

    private BluetoothChatHelper mChatHelper = null;

    private Handler mHandler = null;
    private ProgressDialog pDialog = null;

    /**
     * The port is closed only when printPortType is false. When it is true, the port is left open
     * after this screen exits. Any error from closing is ignored so that super.finish() always
     * runs.
     */
    @Override
    public void finish() {
        try {
            if (!printPortType) {
                PrinterHelper.portClose();
            }
        } catch (Exception ex) {

        }

        super.finish();
    }

    /**
     * Handles results from the device list, the picture chooser and the supplier, item and
     * work-order pickers. Each case that succeeds returns early. A case that throws logs the error
     * and breaks, so super.onActivityResult runs only on an exception or an unmatched code.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // The switch uses resultCode, not requestCode. The launched screens must set these numbers
        // as their result codes.
        switch (resultCode) {
            case 4:
                try {
                    if ((data.getExtras().getString("is_connected").equals("NO"))) {
                        txtTips.setText(getString(AppResources.StringIds.activity_main_scan_error));
                    } else {
                        txtTips.setText(getString(AppResources.StringIds.activity_main_connected));
                    }
                    return;
                } catch (Exception e) {
                    Log.e("HPRTSDKSample", ("Activity_Main --> onActivityResult " + e.getMessage()));
                }
                break;
            case 3:
                //Get data from the device list menu and connect
                try {
                    if (data.getExtras().getString("is_connected").equals("NO")) {
                        txtTips.setText(getString(AppResources.StringIds.activity_main_scan_error));
                    } else {
                        txtTips.setText(getString(AppResources.StringIds.activity_main_connected));
                    }
                    return;
                } catch (Exception e) {
                    Log.e("HPRTSDKSample", ("Activity_Main --> onActivityResult " + e.getMessage()));
                }
                break;
            case 2:
                //Get data from the picture manager, the bluetooth label printnumber printing.
                try {
                    // The file path comes from the "FilePath" extra. The file is printed
                    // synchronously on the calling thread between start() and stop().
                    mChatHelper.connect();
                    mChatHelper.start();
                    String fileName = data.getExtras().getString("FilePath");
                    System.out.println(fileName);

                    PrinterUtils.printFile(fileName);
                    return;
                } catch (Exception e) {
                    Log.e("HPRTSDKSample", ("Activity_Main --> onActivityResult " + e.getMessage()));
                } finally {
                    mChatHelper.stop();
                }

                break;

            case 1:
                //Get data from the picture manager, the bluetooth label printnumber printing.
                try {
                    // The dialog is stored in pDialog before the thread starts, because mHandler
                    // cancels it when the print finishes.
                    pDialog = new ProgressDialog(this);
                    pDialog.setMessage("Printing.....");
                    pDialog.setProgress(100);
                    pDialog.show();

                    // Decoding the bitmap and printing run off the calling thread. The result
                    // reaches the UI only through mHandler messages 1 and 0.
                    new Thread() {
                        public void run() {
                            mChatHelper.start();
                            String fileName = data.getExtras().getString("FilePath");
                            Bitmap bm = BitmapFactory.decodeFile(fileName);

                            try {
                                // A positive return value counts as success. Zero, a negative
                                // value or an exception all send message 0.
                                int res = PrinterUtils.printBitmap(bm, (byte) 0, (byte) 0, 200);
                                if (res > 0) {
                                    mHandler.sendEmptyMessage(1);
                                } else {
                                    mHandler.sendEmptyMessage(0);
                                }

                            } catch (Exception e) {
                                mHandler.sendEmptyMessage(0);
                            }
                            mChatHelper.stop();
                        }
                    }.start();
                    return;
                } catch (Exception e) {
                    Log.e("HPRTSDKSample", ("Activity_Main --> onActivityResult " + e.getMessage()));
                }
                break;
            // A non-empty work order fills the box, then a synthetic Enter key press (down and
            // then up) is dispatched to it, the same key that ends a typed entry.
            case 1013://select wo
                try {
                    if (!"".equals(data.getStringExtra("return_entity").toString())) {
                        UDF_WORK_ORDER_NO_Box.setText(data.getStringExtra("return_entity").toString());
                        MoveCursor(UDF_WORK_ORDER_NO_Box, false);
                        UDF_WORK_ORDER_NO_Box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
                        UDF_WORK_ORDER_NO_Box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
                    }
                    return;
                } catch (Exception ex) {
                    Log.e("HPRTSDKSample", ("Activity_Main --> onActivityResult " + ex.getMessage()));
                }
                break;
            case 1016://select sup
                try {
                    // return_entity0 carries the supplier id stored on the entity. return_entity
                    // and return_entity1 fill the two display boxes.
                    if (!"".equals(data.getStringExtra("return_entity").toString())) {
                        ((UDF_ENTRY_PRINT) EntityTask.getEntity()).setDB_SUPPLIER_DID(data.getStringExtra("return_entity0").toString());
                        gysbmBox.setText(data.getStringExtra("return_entity").toString());
                        gysmcBox.setText(data.getStringExtra("return_entity1").toString());
                    }
                    return;
                } catch (Exception ex) {
                    Log.e("HPRTSDKSample", ("Activity_Main --> onActivityResult " + ex.getMessage()));
                }
                break;
            // The item result fills the entity and the display boxes. return_entity4 sets the
            // classification code that the DemoWMS rules check.
            case 1017://select item
                try {
                    if (!"".equals(data.getStringExtra("return_entity").toString())) {
                        UDF_ENTRY_PRINT udf_entry_print = ((UDF_ENTRY_PRINT) EntityTask.getEntity());
                        udf_entry_print.setDB_ITEM_DID(data.getStringExtra("return_entity0").toString());
                        wlbmBox.setText(data.getStringExtra("return_entity").toString());
                        wlmcBox.setText(data.getStringExtra("return_entity1"));
                        udf_entry_print.setREL_ITEM_SPEC(data.getStringExtra("return_entity2"));
                        bzslBox.setText(data.getStringExtra("return_entity3").toString());
                        udf_entry_print.setUDF_CLASSIFICATION_CODE(data.getStringExtra("return_entity4"));

                        // raw material gets a default tag code of "W" plus today's date
                        if ("RAW_MATERIAL".equals(udf_entry_print.getUDF_CLASSIFICATION_CODE())) {
                            // "W" plus today's date in yyyyMMdd gives 9 characters, so the default
                            // value passes the length, prefix and date checks on fwmBox.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
                            String today = simpleDateFormat.format(new Date(System.currentTimeMillis()));
                            fwmBox.setText("W" + today);
                        }
                    }
                    return;
                } catch (Exception ex) {
                    Log.e("HPRTSDKSample", ("Activity_Main --> onActivityResult " + ex.getMessage()));
                }
                break;
        }
        // Reached only for unmatched result codes or after a handled case threw an exception.
        super.onActivityResult(requestCode, resultCode, data);
    }
}

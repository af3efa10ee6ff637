/*
 * Runs a label-printing entry screen. The user scans or picks a source serial, a date code, an
 * item, a supplier and quantities; the form is copied into the UDF_ENTRY_PRINT entity held by
 * EntityTask and sent to named server commands through ClientInvoker. Each command callback
 * replaces EntityTask with the returned task and rebinds the views, so the returned entity becomes
 * the screen's state. Print and RePrint then send the entity's print list to a Bluetooth printer.
 * Scan-end handlers move focus from field to field, and a group of extra fields is shown and
 * checked only when the cached ProjectName equals the project constant used throughout. The
 * printer connection is kept in SharedData, and the text of connStateView, set by the connection
 * callbacks, is what printDataList checks before it prints.
 */
package android.app.ui.nbjl.entry;

import android.Manifest;
import android.app.Activity;
import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.entry.UDF_ENTRY_PRINT;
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
import android.framework.adapter.SpinnerDataAdapter;
import android.framework.activity.BaseActivity;
import android.framework.callback.ThrowingRunnable;
import android.framework.entity.EmptySentinel;
import android.framework.exception.FrameworkException;
import android.framework.session.GlobalStore;
import android.framework.tasks.Task;
import android.framework.util.StringUtil;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 描述：UDF_ENTRY_PRINT_SRC UI
 **/
public class UDF_ENTRY_PRINT_SRC extends BaseActivity implements com.printer.common.PrinterCallback {

    /**
     * Scan target that starts the flow: a non-empty value is sent to the AnalyOriginSn command,
     * and an empty one just moves focus to dcBox.
     */
    EditText originSnBox;
    Spinner labelSpinner;
    ImageButton labelSpinnerButton;
    EditText sourceDocBox;
    Spinner ownerSpinner;
    ImageButton ownerButton;
    /**
     * Date-code format selector; every DC check and print requires a non-empty selected text here
     * before it looks at dcBox.
     */
    Spinner dcFormatSpinner;
    ImageButton dcFormatButton;
    EditText supplierCodeBox;
    Button selectSupplierButton;
    EditText supplierNameBox;
    EditText itemCodeBox;
    Button selectItemButton;
    EditText itemNameBox;
    /**
     * Filled only from the item picker result (return_entity3) and set read-only in
     * OnCreateCompleted.
     */
    EditText packQtyBox;
    EditText dcBox;
    EditText qtyBox;
    EditText printCopiesBox;
    /**
     * Read-only after OnCreateCompleted, so its value comes from defaults, normalizeQuantities or
     * the rebound entity, not from typing.
     */
    EditText systemCopiesBox;
    TextView messageView;
    //项目自定义
    LinearLayout lotNoLayout;
    EditText lotNoBox;
    LinearLayout fwmLayout;
    EditText fwmBox;
    LinearLayout wymLayout;
    EditText wymBox;
    LinearLayout gdLayout;
    EditText gdBox;
    Button selectWoButton;
    Button clearButton;
    /**
     * Its text is the only connection state the screen keeps: onSuccess writes the conned string
     * and printDataList prints only while the text contains it.
     */
    TextView connStateView;
    Button bluetoothButton;
    Button printButton;
    private Button rePrintButton = null;

    /**
     * Set to true in OnCreateCompleted when the entity already carries a DB_SRC_TYPE; clearForm
     * then wipes only the entry fields instead of replacing the entity.
     */
    boolean isBlankEntity = false;

    /**
     * isShow=false hides the view and clears its text, whatever isError says; otherwise any
     * isError above zero shows red and zero shows the dark blue 0xFF00688B used for success
     * messages.
     */
    private void showMessage(String content, Boolean isShow, int isError) {
        if (isShow) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(content);
            if (isError > 0) {
                messageView.setTextColor(Color.RED);
            } else {
                messageView.setTextColor(0xFF00688B);
            }
        } else {
            messageView.setVisibility(View.INVISIBLE);
            messageView.setText("");
        }
    }

    /**
     * Gives the three quantity boxes usable values before the form is copied into the entity: an
     * empty or non-positive quantity becomes "0" and empty or non-positive copy counts become "1".
     * Text that is not a number makes the BigDecimal constructor throw NumberFormatException,
     * which reaches the caller.
     */
    private void normalizeQuantities() {
        if (StringUtil.isEmpty(qtyBox.getText().toString()) || new java.math.BigDecimal(qtyBox.getText().toString()).compareTo(new java.math.BigDecimal(0)) <= 0) {
            qtyBox.setText("0");
        }
        // Example: "-2" compares below zero and is replaced by "1"; "3" is kept.
        if (StringUtil.isEmpty(printCopiesBox.getText().toString()) || new BigDecimal(printCopiesBox.getText().toString()).compareTo(new java.math.BigDecimal(0)) <= 0) {
            printCopiesBox.setText("1");
        }
        if (StringUtil.isEmpty(systemCopiesBox.getText().toString()) || new java.math.BigDecimal(systemCopiesBox.getText().toString()).compareTo(new java.math.BigDecimal(0)) <= 0) {
            systemCopiesBox.setText("1");
        }
    }


    /**
     * Sends the scanned source serial to the server, which may fill the rest of the form. The
     * quantities are normalized before AutoViewToEntity, so the entity sent never carries a blank
     * or negative copy count.
     */
    private void analyOriginSn() throws Exception {
        // Clears any earlier message so that a stale error does not stay on screen while the
        // request runs.
        showMessage("", false, 1);
        // No serial means no server call; focus moves on to the date code instead.
        if (StringUtil.isEmpty(originSnBox.getText().toString())) {
            MoveCursor(dcBox, false);
            return;
        }

        normalizeQuantities();
        // The progress bar is hidden in every callback branch, including onError, so it cannot
        // remain showing after a reply.
        ShowProgressBar();
        AutoViewToEntity();

        //开始异步调用！
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_ENTRY_PRINT_SRC", "AnalyOriginSn", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String message) {
                if (task.getBoolControllResult()) {
                    showMessage(message, true, 0);
                    // The failing branch also adopts the returned task, so fields the server
                    // changed are shown even when it rejects the serial.
                    EntityTask = task;
                    ReBindData();
                    //跳转到数量。
                    MoveCursor(qtyBox, false);
                    HideProgressBar();
                } else {
                    showMessage(message, true, 1);
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String msg) {
                showMessage(msg, true, 1);
                HideProgressBar();
            }

        });

    }

    /**
     * Checks the date code on the server. Both the format selection and dcBox must be non-empty;
     * otherwise a warning is shown and no request is made.
     */
    private void checkDc() throws Exception {
        showMessage("", false, 1);
        SpinnerDataAdapter selectedTargetSpinnerDataAdapter = (SpinnerDataAdapter) dcFormatSpinner.getAdapter();
        // The format check comes first: with no adapter or an empty selected text the user gets
        // the format warning even if dcBox is filled.
        if (selectedTargetSpinnerDataAdapter != null && !"".equals(selectedTargetSpinnerDataAdapter.getSelectedText().toString())) {
            if (StringUtil.isEmpty(dcBox.getText().toString())) {
                showMessage(getString(AppResources.StringIds.title_warndc), true, 1);
                return;
            }
        } else {
            showMessage(getString(AppResources.StringIds.title_warndcgs), true, 1);
            return;
        }
        normalizeQuantities();
        ShowProgressBar();
        AutoViewToEntity();

        //开始异步调用！
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_ENTRY_PRINT_SRC", "CheckDC", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String message) {
                if (task.getBoolControllResult()) {
                    showMessage(message, true, 0);
                    EntityTask = task;
                    ReBindData();
                    //跳转到数量。
                    if ("示例公司WMS".equals(DynamicPanel.getCachedValue("ProjectName")))
                        MoveCursor(lotNoBox, false);
                    else
                        MoveCursor(qtyBox, false);
                    HideProgressBar();
                } else {
                    showMessage(message, true, 1);
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();

                }
            }

            @Override
            public void onError(String msg) {
                showMessage(msg, true, 1);
                HideProgressBar();
            }

        });


    }

    /**
     * Checks the form locally, then sends the Print command and prints the returned label list.
     * The checks run in a fixed order and stop at the first failure, each showing its own warning:
     * format and item code, date code, a positive quantity, then the project-only rules.
     */
    private void print() throws Exception {
        showMessage("", false, 1);
        // The classification code read here is the one already on the entity, set by the item
        // picker or by an earlier rebind, not one in the form.
        UDF_ENTRY_PRINT entity = (UDF_ENTRY_PRINT) this.EntityTask.getEntity();
        SpinnerDataAdapter selectedTargetSpinnerDataAdapter = (SpinnerDataAdapter) dcFormatSpinner.getAdapter();
        if (selectedTargetSpinnerDataAdapter != null && !"".equals(selectedTargetSpinnerDataAdapter.getSelectedText().toString())) {
            if (StringUtil.isEmpty(itemCodeBox.getText().toString())) {
                showMessage(getString(AppResources.StringIds.title_warnwlbm), true, 1);
                return;
            }

            if (StringUtil.isEmpty(dcBox.getText().toString())) {
                showMessage(getString(AppResources.StringIds.title_warndc), true, 1);
                return;
            }
        } else {
            showMessage(getString(AppResources.StringIds.title_warndcgs), true, 1);
            return;
        }
        // A positive quantity is required here, unlike normalizeQuantities, which would only turn
        // an empty or negative value into "0".
        if (StringUtil.isEmpty(qtyBox.getText().toString()) || new java.math.BigDecimal(qtyBox.getText().toString()).compareTo(new java.math.BigDecimal(0)) <= 0) {
            showMessage(getString(AppResources.StringIds.title_warnsl2), true, 1);
            return;
        }
        //项目自定义
        if ("示例公司WMS".equals(DynamicPanel.getCachedValue("ProjectName"))) {
            // RAW_MATERIAL items need a lot number and an fwm value; every other classification
            // needs a gd value instead.
            if ("RAW_MATERIAL".equals(entity.getUDF_CLASSIFICATION_CODE()) && StringUtil.isEmpty(lotNoBox.getText().toString())) {
                showMessage(getString(AppResources.StringIds.title_warnlotno), true, 1);
                return;
            }
            if ("RAW_MATERIAL".equals(entity.getUDF_CLASSIFICATION_CODE()) && StringUtil.isEmpty(fwmBox.getText().toString())) {
                showMessage(getString(AppResources.StringIds.title_warnjlfwm), true, 1);
                return;
            }

            // A non-empty fwm must be "W" followed by eight characters that SimpleDateFormat
            // accepts as yyyyMMdd; substring(1, 9) takes indexes 1 to 8, which exist because the
            // length was checked to be exactly 9.
            if (!StringUtil.isEmpty(fwmBox.getText().toString())) {
                if (fwmBox.getText().toString().length() != 9) {
                    showMessage(getString(AppResources.StringIds.title_warnjlfwm), true, 1);
                    return;
                }
                if (!fwmBox.getText().toString().startsWith("W")) {
                    showMessage(getString(AppResources.StringIds.title_warnjlfwm), true, 1);
                    return;
                }
                String daystr = fwmBox.getText().toString().substring(1, 9);
                try {
                    DateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
                    simpleDateFormat.setLenient(false);
                    simpleDateFormat.parse(daystr);
                } catch (Exception e) {
                    showMessage(getString(AppResources.StringIds.title_warnjlfwm), true, 1);
                    return;
                }
            }
            if (!StringUtil.isEmpty(wymBox.getText().toString())) {
                // Both the ASCII comma and the full-width comma "，" are rejected.
                if (wymBox.getText().toString().contains(",") || wymBox.getText().toString().contains("，")) {
                    showMessage(getString(AppResources.StringIds.title_warnwym2), true, 1);
                    return;
                }
            }
            if (!"RAW_MATERIAL".equals(entity.getUDF_CLASSIFICATION_CODE()) && StringUtil.isEmpty(gdBox.getText().toString())) {
                showMessage(getString(AppResources.StringIds.title_warngd), true, 1);
                return;
            }
        }

        // Normalizing here does not undo the quantity check above, because that check has already
        // confirmed the quantity is positive.
        normalizeQuantities();
        ShowProgressBar();
        AutoViewToEntity();

        //开始异步调用！
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_ENTRY_PRINT_SRC", "Print", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String message) {
                if (task.getBoolControllResult()) {
                    showMessage(message, true, 0);
                    // The returned task is adopted before printing, so printDataList reads the
                    // print list the server just produced.
                    EntityTask = task;
                    ReBindData();
                    //打印
                    try {
                        // An exception thrown while printing is caught here, so HideProgressBar
                        // below still runs.
                        printDataList();
                    } catch (Exception e) {
                        showMessage(e.toString(), true, 1);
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
            public void onError(String msg) {
                showMessage(msg, true, 1);
                HideProgressBar();
            }

        });
    }

    /**
     * Same local checks and flow as print(), but it sends the RePrint command; the label list
     * printed afterwards is whatever that command returns.
     */
    private void rePrint() throws Exception {
        showMessage("", false, 1);
        UDF_ENTRY_PRINT entity = (UDF_ENTRY_PRINT) this.EntityTask.getEntity();

        SpinnerDataAdapter selectedTargetSpinnerDataAdapter = (SpinnerDataAdapter) dcFormatSpinner.getAdapter();
        if (selectedTargetSpinnerDataAdapter != null && !"".equals(selectedTargetSpinnerDataAdapter.getSelectedText().toString())) {
            if (StringUtil.isEmpty(itemCodeBox.getText().toString())) {
                showMessage(getString(AppResources.StringIds.title_warnwlbm), true, 1);
                return;
            }

            if (StringUtil.isEmpty(dcBox.getText().toString())) {
                showMessage(getString(AppResources.StringIds.title_warndc), true, 1);
                return;
            }
        } else {
            showMessage(getString(AppResources.StringIds.title_warndcgs), true, 1);
            return;
        }
        if (StringUtil.isEmpty(qtyBox.getText().toString()) || new java.math.BigDecimal(qtyBox.getText().toString()).compareTo(new java.math.BigDecimal(0)) <= 0) {
            showMessage(getString(AppResources.StringIds.title_warnsl2), true, 1);
            return;
        }
        //项目自定义
        if ("示例公司WMS".equals(DynamicPanel.getCachedValue("ProjectName"))) {
            if ("RAW_MATERIAL".equals(entity.getUDF_CLASSIFICATION_CODE()) && StringUtil.isEmpty(lotNoBox.getText().toString())) {
                showMessage(getString(AppResources.StringIds.title_warnlotno), true, 1);
                return;
            }
            if ("RAW_MATERIAL".equals(entity.getUDF_CLASSIFICATION_CODE()) && StringUtil.isEmpty(fwmBox.getText().toString())) {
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
                String daystr = fwmBox.getText().toString().substring(1, 9);
                try {
                    DateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
                    simpleDateFormat.setLenient(false);
                    simpleDateFormat.parse(daystr);
                } catch (Exception e) {
                    showMessage(getString(AppResources.StringIds.title_warnjlfwm), true, 1);
                    return;
                }
            }
            if (!StringUtil.isEmpty(wymBox.getText().toString())) {
                if (wymBox.getText().toString().contains(",") || wymBox.getText().toString().contains("，")) {
                    showMessage(getString(AppResources.StringIds.title_warnwym2), true, 1);
                    return;
                }
            }
            if (!"RAW_MATERIAL".equals(entity.getUDF_CLASSIFICATION_CODE()) && StringUtil.isEmpty(gdBox.getText().toString())) {
                showMessage(getString(AppResources.StringIds.title_warngd), true, 1);
                return;
            }
        }

        normalizeQuantities();
        ShowProgressBar();
        AutoViewToEntity();

        //开始异步调用！
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_ENTRY_PRINT_SRC", "RePrint", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String message) {
                if (task.getBoolControllResult()) {
                    showMessage(message, true, 0);
                    EntityTask = task;
                    ReBindData();
                    //打印
                    try {
                        printDataList();
                    } catch (Exception e) {
                        showMessage(e.toString(), true, 1);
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
            public void onError(String msg) {
                showMessage(msg, true, 1);
                HideProgressBar();
            }

        });
    }

    /**
     * Resets the form for the next label. When isBlankEntity is true, only the date code,
     * quantities and project fields are reset and the scanned, supplier and item fields stay.
     * Otherwise the entity is replaced with a new one that keeps only owner and date-code format,
     * and the cursor goes back to the serial scan.
     */
    private void clearForm() {
        if (isBlankEntity) {
            dcBox.setText("");
            // Same defaults that normalizeQuantities would apply: quantity 0 and both copy counts
            // 1.
            qtyBox.setText("0");
            printCopiesBox.setText("1");
            systemCopiesBox.setText("1");
            //自定义项
            lotNoBox.setText("");
            fwmBox.setText("");
            wymBox.setText("");
            gdBox.setText("");

            MoveCursor(dcBox, false);
        } else {
            UDF_ENTRY_PRINT entityForm = new UDF_ENTRY_PRINT();
            // Source type "1" matches the label-source value that OnCreateCompleted selects for an
            // entity without a source type.
            entityForm.setDB_SRC_TYPE("1");

            // Owner and DC format are read from the current entity before setEntity replaces it,
            // which is why they survive the clear.
            entityForm.setDB_OWNER_DID(((UDF_ENTRY_PRINT) this.EntityTask.getEntity()).getDB_OWNER_DID());
            entityForm.setDB_DC_FORMAT(((UDF_ENTRY_PRINT) this.EntityTask.getEntity()).getDB_DC_FORMAT());
            entityForm.setDB_PRINT_QTY(new java.math.BigDecimal(1));
            entityForm.setDB_COPISE_QTY(new java.math.BigDecimal(1));


            // ReBindData must follow setEntity, or the views would still show the old entity's
            // values.
            this.EntityTask.setEntity(entityForm);
            ReBindData();
            MoveCursor(originSnBox, false);
        }
    }

    /**
     * Prints the entity's UDF_DATA_PRINT_LIST through LabelPrinter. A null or empty list only
     * shows a short toast, and a connection-state text without the conned string shows a long
     * toast; no printing happens in either case.
     */
    private void printDataList() {
        UDF_ENTRY_PRINT entity = (UDF_ENTRY_PRINT) this.EntityTask.getEntity();
        if (entity.getUDF_DATA_PRINT_LIST() == null || entity.getUDF_DATA_PRINT_LIST().size() == 0) {
            Toast.makeText(this, getString(AppResources.StringIds.title_warndysj), Toast.LENGTH_SHORT).show();
            return;
        }
        // Connection is judged by the text in connStateView, so the conned string written by
        // onSuccess must stay in sync with the one checked here.
        if (connStateView.getText().toString().contains(getString(AppResources.StringIds.conned))) {
            //打印
            LabelPrinter.printLabels(entity.getUDF_DATA_PRINT_LIST(), this);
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
        return true;
    }

    @Override
    protected void ConfigActivity() {
        // Orientation is applied before setContentView, while the layout is inflated.
        OrientationHelper.applyOrientation(this);
        setContentView(AppResources.LayoutIds.activity_udf_entry_print_src_nbjl);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();

        // The image buttons next to the owner and format spinners only open the spinner's
        // dropdown.
        ownerButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ownerSpinner.performClick();
            }
        });
        dcFormatButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dcFormatSpinner.performClick();
            }
        });


        // End of a serial scan triggers the server analysis, and its result moves focus to the
        // quantity.
        this.RegisterTextBoxScanEnd(this.originSnBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                analyOriginSn();
            }
        });

        this.RegisterButtonEvent(this.selectSupplierButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // Quantities are normalized before every picker command, as before the
                // asynchronous commands; the picker's answer comes back through onActivityResult
                // code 1016.
                normalizeQuantities();
                ExecuteCommand("SelectSupplier");
            }
        });

        this.RegisterButtonEvent(this.selectItemButton, new ThrowingRunnable() {
            @Override
            public void run() {
                normalizeQuantities();
                // The item picker answers through onActivityResult code 1017, which also sets the
                // classification that print() checks.
                ExecuteCommand("SelectItem");
            }
        });

        this.RegisterTextBoxScanEnd(this.dcBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                checkDc();
            }
        });
        // Ending input in the quantity box checks only that it is positive and then moves focus to
        // the print copies; it sends nothing to the server.
        this.RegisterTextBoxScanEnd(this.qtyBox, new ThrowingRunnable() {
            @Override
            public void run() {
                showMessage("", false, 1);
                if (StringUtil.isEmpty(qtyBox.getText().toString()) || new java.math.BigDecimal(qtyBox.getText().toString()).compareTo(new java.math.BigDecimal(0)) <= 0) {
                    showMessage(getString(AppResources.StringIds.title_warnsl2), true, 1);
                    return;
                }
                MoveCursor(printCopiesBox, false);
            }
        });
        // Both copy boxes are registered with handlers that do nothing, so ending input there has
        // no effect.
        this.RegisterTextBoxScanEnd(this.printCopiesBox, new ThrowingRunnable() {
            @Override
            public void run() {
            }
        });

        this.RegisterTextBoxScanEnd(this.systemCopiesBox, new ThrowingRunnable() {
            @Override
            public void run() {
            }
        });
        this.RegisterTextBoxScanEnd(this.lotNoBox, new ThrowingRunnable() {
            @Override
            public void run() {
                showMessage("", false, 1);
                // The same RAW_MATERIAL rule that print() enforces, checked here so the user
                // learns of it before leaving the field.
                if ("RAW_MATERIAL".equals(((UDF_ENTRY_PRINT) EntityTask.getEntity()).getUDF_CLASSIFICATION_CODE()) && StringUtil.isEmpty(lotNoBox.getText().toString())) {
                    showMessage(getString(AppResources.StringIds.title_warnlotno), true, 1);
                    return;
                }
                MoveCursor(fwmBox, false);
            }
        });
        this.RegisterTextBoxScanEnd(this.fwmBox, new ThrowingRunnable() {
            @Override
            public void run() {
                showMessage("", false, 1);
                if ("RAW_MATERIAL".equals(((UDF_ENTRY_PRINT) EntityTask.getEntity()).getUDF_CLASSIFICATION_CODE()) && StringUtil.isEmpty(fwmBox.getText().toString())) {
                    showMessage(getString(AppResources.StringIds.title_warnjlfwm), true, 1);
                    return;
                }
                // Repeats print()'s fwm format check, so a bad value is reported as soon as the
                // field is left.
                if (!StringUtil.isEmpty(fwmBox.getText().toString())) {
                    if (fwmBox.getText().toString().length() != 9) {
                        showMessage(getString(AppResources.StringIds.title_warnjlfwm), true, 1);
                        return;
                    }
                    if (!fwmBox.getText().toString().startsWith("W")) {
                        showMessage(getString(AppResources.StringIds.title_warnjlfwm), true, 1);
                        return;
                    }
                    String daystr = fwmBox.getText().toString().substring(1, 9);
                    try {
                        DateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
                        simpleDateFormat.setLenient(false);
                        simpleDateFormat.parse(daystr);
                    } catch (Exception e) {
                        showMessage(getString(AppResources.StringIds.title_warnjlfwm), true, 1);
                        return;
                    }
                }
                MoveCursor(wymBox, false);
            }
        });
        this.RegisterTextBoxScanEnd(this.wymBox, new ThrowingRunnable() {
            @Override
            public void run() {
                showMessage("", false, 1);
                // The entity read here is not used by the check below, which looks only at the
                // text.
                UDF_ENTRY_PRINT entity = (UDF_ENTRY_PRINT) EntityTask.getEntity();
                if (!StringUtil.isEmpty(wymBox.getText().toString())) {
                    if (wymBox.getText().toString().contains(",") || wymBox.getText().toString().contains("，")) {
                        showMessage(getString(AppResources.StringIds.title_warnwym2), true, 1);
                        return;
                    }
                }
                MoveCursor(gdBox, false);
            }
        });
        this.RegisterTextBoxScanEnd(this.gdBox, new ThrowingRunnable() {
            @Override
            public void run() {
                showMessage("", false, 1);
                // gd is required only for classifications other than RAW_MATERIAL; the chain then
                // returns focus to the quantity.
                if (!"RAW_MATERIAL".equals(((UDF_ENTRY_PRINT) EntityTask.getEntity()).getUDF_CLASSIFICATION_CODE()) && StringUtil.isEmpty(gdBox.getText().toString())) {
                    showMessage(getString(AppResources.StringIds.title_warngd), true, 1);
                    return;
                }
                MoveCursor(qtyBox, false);
            }
        });


        this.RegisterButtonEvent(this.selectWoButton, new ThrowingRunnable() {
            @Override
            public void run() {
                normalizeQuantities();
                // The work-order picker answers through onActivityResult code 1013, which writes
                // gdBox and replays Enter on it.
                ExecuteCommand("SelectWO");
            }
        });


        this.RegisterButtonEvent(this.clearButton, new ThrowingRunnable() {
            @Override
            public void run() {
                showMessage("", false, 1);
                // The message is cleared first, so a warning from the last scan does not stay
                // after the reset.
                clearForm();
            }
        });

        this.RegisterButtonEvent(this.bluetoothButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // Request code 300 is the value onRequestPermissionsResult waits for; when the
                // helper returns 0 the device list opens now, otherwise it opens from that
                // callback once every permission is granted.
                int result = PermissionHelper.requestMissingPermissions(
                        UDF_ENTRY_PRINT_SRC.this,
                        new String[]{
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.BLUETOOTH
                        },
                        300,
                        null
                );

                if (result == 0) {
                    openBluetoothList();
                }
            }
        });


        this.RegisterButtonEvent(this.printButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                print();
            }
        });

        this.RegisterButtonEvent(this.rePrintButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                rePrint();
            }
        });

    }

    @Override
    protected void InitView() {
        super.InitView();

        this.originSnBox = (EditText) findViewById(AppResources.ViewIds.yctmBox);
        this.labelSpinner = (Spinner) findViewById(AppResources.ViewIds.dylyspinner);
        // The label-source spinner is bound here but disabled in OnCreateCompleted; its value is
        // set in code, not by the user.
        Controller.bindSpinnerQuery(this.labelSpinner, "DDL_PRINT_SRC", "TSD_NA", "TSD_VAL", null, true, EmptySentinel.getInstance());
        this.labelSpinnerButton = (ImageButton) findViewById(AppResources.ViewIds.dylyspinnerbtn);
        this.sourceDocBox = (EditText) findViewById(AppResources.ViewIds.lydhBox);

        this.ownerSpinner = (Spinner) findViewById(AppResources.ViewIds.hzspinner);
        Map pins = new HashMap();
        pins.put("CurrentUser", GlobalStore.getInstance().get("CurrentUser").toString());
        Controller.bindSpinnerQuery(this.ownerSpinner, "DDL_SELECT_OWNER_VALID_AUTH", "TSD_NA", "TSD_VAL", pins, false, EmptySentinel.getInstance());
        this.ownerButton = (ImageButton) findViewById(AppResources.ViewIds.hzspinnerbtn);

        this.dcFormatSpinner = (Spinner) findViewById(AppResources.ViewIds.dcgsspinner);
        Controller.bindSpinnerQuery(this.dcFormatSpinner, "DDL_DATETIEM_FORMAT", "TSD_NA", "TSD_VAL", null, false, EmptySentinel.getInstance());
        this.dcFormatButton = (ImageButton) findViewById(AppResources.ViewIds.dcgsspinnerbtn);

        this.supplierCodeBox = (EditText) findViewById(AppResources.ViewIds.gysbmBox);
        this.selectSupplierButton = (Button) findViewById(AppResources.ViewIds.xzgysBtn);
        this.supplierNameBox = (EditText) findViewById(AppResources.ViewIds.gysmcBox);

        this.itemCodeBox = (EditText) findViewById(AppResources.ViewIds.wlbmBox);
        this.selectItemButton = (Button) findViewById(AppResources.ViewIds.xzwlBtn);
        this.itemNameBox = (EditText) findViewById(AppResources.ViewIds.wlmcBox);
        this.packQtyBox = (EditText) findViewById(AppResources.ViewIds.bzbzslBox);

        this.dcBox = (EditText) findViewById(AppResources.ViewIds.dcBox);
        this.qtyBox = (EditText) findViewById(AppResources.ViewIds.slBox);
        this.printCopiesBox = (EditText) findViewById(AppResources.ViewIds.dyfsBox);
        this.systemCopiesBox = (EditText) findViewById(AppResources.ViewIds.xtlsdyfsBox);

        this.messageView = (TextView) findViewById(AppResources.ViewIds.msgBox);
        //项目自定义
        this.lotNoLayout = (LinearLayout) findViewById(AppResources.ViewIds.lotnolayout);
        this.lotNoBox = (EditText) findViewById(AppResources.ViewIds.lotnoBox);
        this.fwmLayout = (LinearLayout) findViewById(AppResources.ViewIds.fwmlayout);
        this.fwmBox = (EditText) findViewById(AppResources.ViewIds.fwmBox);
        this.wymLayout = (LinearLayout) findViewById(AppResources.ViewIds.wymlayout);
        this.wymBox = (EditText) findViewById(AppResources.ViewIds.wymBox);
        this.gdLayout = (LinearLayout) findViewById(AppResources.ViewIds.gdlayout);
        this.gdBox = (EditText) findViewById(AppResources.ViewIds.gdBox);
        this.selectWoButton = (Button) findViewById(AppResources.ViewIds.xzgdBtn);

        this.clearButton = (Button) findViewById(AppResources.ViewIds.clearBtn);

        this.connStateView = (TextView) findViewById(AppResources.ViewIds.tv_connState);
        this.bluetoothButton = (Button) findViewById(AppResources.ViewIds.btnBT);
        this.printButton = (Button) findViewById(AppResources.ViewIds.dyBtn);
        this.rePrintButton = (Button) findViewById(AppResources.ViewIds.cxdyBtn);

    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();

        // Both calls are needed: setEnabled(false) alone still leaves the control clickable.
        this.labelSpinner.setClickable(false);
        this.labelSpinner.setEnabled(false);

        this.SetReadOnly(sourceDocBox);
        this.SetReadOnly(supplierCodeBox);
        this.SetReadOnly(supplierNameBox);
        this.SetReadOnly(itemCodeBox);
        this.SetReadOnly(itemNameBox);
        this.SetReadOnly(packQtyBox);
        this.SetReadOnly(systemCopiesBox);

        //初始化光标
        MoveCursor(this.originSnBox, false);
        // Defaults match normalizeQuantities, so a new screen never starts with empty copy counts.
        printCopiesBox.setText("1");
        systemCopiesBox.setText("1");


        UDF_ENTRY_PRINT entity = (UDF_ENTRY_PRINT) this.EntityTask.getEntity();
        try {

            // An entity without a source type is treated as new and gets label source "1"; one
            // that already has a source type sets isBlankEntity instead. Both branches show the
            // connected state when the shared listener already reports a connection.
            if (StringUtil.isEmpty(entity.getDB_SRC_TYPE())) {
                ((SpinnerDataAdapter) labelSpinner.getAdapter()).setSelectedValue("1");
                if (SharedData.getListener() != null && SharedData.getListener().isConnected()) {
                    connStateView.setText(AppResources.StringIds.conned);
                }
            } else {
                isBlankEntity = true;
                if (SharedData.getListener() != null && SharedData.getListener().isConnected()) {
                    connStateView.setText(AppResources.StringIds.conned);
                }
            }
        } catch (Exception ex) {
        }
        //项目自定义
        if ("示例公司WMS".equals(DynamicPanel.getCachedValue("ProjectName"))) {
            // The four project layouts start hidden in the layout and are shown only for the
            // matching project, which also turns on the project checks in print, rePrint and
            // checkDc.
            lotNoLayout.setVisibility(View.VISIBLE);
            fwmLayout.setVisibility(View.VISIBLE);
            wymLayout.setVisibility(View.VISIBLE);
            gdLayout.setVisibility(View.VISIBLE);

        }
    }

    /**
     * 打开蓝牙列表
     */
    public void openBluetoothList() {
        // Request code 1 is passed, but onActivityResult picks its branch by result code, and the
        // device list answers with RESULT_OK.
        Intent intent = new Intent(this, BluetoothDeviceList.class);
        startActivityForResult(intent, 1);
    }

    @Override
    public void finish() {
        // super.finish() sits in finally, so the activity always closes whatever happens in the
        // try block.
        try {
            if (isBlankEntity) {
            }
        } catch (Exception ex) {

        } finally {
            super.finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch is chosen by the result code each picker returns (1013, 1016, 1017 or
        // RESULT_OK), not by the request code. Every picker branch does nothing when return_entity
        // is empty.
        switch (resultCode) {
            // 项目自定义
            case 1013:
                if (!"".equals(data.getStringExtra("return_entity").toString())) {
                    gdBox.setText(data.getStringExtra("return_entity").toString());
                    MoveCursor(gdBox, false);
                    // A synthetic Enter key down and up is sent after the text is set, so the work
                    // order is handled as if it had been typed and confirmed.
                    gdBox.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
                    gdBox.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));

                }
                break;
            case 1016:
                if (!"".equals(data.getStringExtra("return_entity").toString())) {
                    ((UDF_ENTRY_PRINT) this.EntityTask.getEntity()).setDB_SUPPLIER_DID(data.getStringExtra("return_entity0").toString());
                    supplierCodeBox.setText(data.getStringExtra("return_entity").toString());
                    supplierNameBox.setText(data.getStringExtra("return_entity1").toString());
                }
                break;
            case 1017:
                if (!"".equals(data.getStringExtra("return_entity").toString())) {
                    UDF_ENTRY_PRINT entity = (UDF_ENTRY_PRINT) this.EntityTask.getEntity();
                    entity.setDB_ITEM_DID(data.getStringExtra("return_entity0").toString());
                    itemCodeBox.setText(data.getStringExtra("return_entity").toString());
                    itemNameBox.setText(data.getStringExtra("return_entity1"));
                    entity.setREL_ITEM_SPEC(data.getStringExtra("return_entity2"));
                    packQtyBox.setText(data.getStringExtra("return_entity3").toString());
                    // The classification stored here drives the RAW_MATERIAL and gd rules in
                    // print, rePrint and the scan handlers.
                    entity.setUDF_CLASSIFICATION_CODE(data.getStringExtra("return_entity4"));
                    // 原材料默认填入当天日期码
                    if ("RAW_MATERIAL".equals(entity.getUDF_CLASSIFICATION_CODE())) {
                        // Prefills "W" plus the current yyyyMMdd date, a nine-character value that
                        // passes the fwm checks; it is written only for RAW_MATERIAL items.
                        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                        fwmBox.setText("W" + format.format(new Date(System.currentTimeMillis())));
                    }
                }
                break;
            case Activity.RESULT_OK:
                // 连接成功返回
                // 每次连接成功关闭之前的连接
                if (SharedData.getListener() != null) {
                    // Any earlier connection is closed and cleared first, so only one connection
                    // is ever kept in SharedData.
                    SharedData.getListener().disconnect();
                    SharedData.setListener(null);
                }
                // 创建语言
                com.printer.common.PrintLanguage language = com.printer.common.PrintLanguage.CPCL;
                // The device list reports the chosen printer's address in the "address" extra.
                String address = data.getStringExtra("address");
                // 创建配置
                com.printer.config.ConnectionConfig config = new com.printer.config.ConnectionConfig.Builder()
                        .withContext(this)
                        .withType(com.printer.common.ConnectionType.BLUETOOTH)
                        .withMac(address)
                        .withLanguage(language)
                        .withCallback(this)
                        .build();
                // 创建连接
                com.printer.connection.PrinterConnection connection = new com.printer.connection.BluetoothConnection(config);

                //开启连接
                connection.connect();
                // The connection is stored right after connect() is called; OnCreateCompleted and later
                // reconnects read it from SharedData.
                SharedData.setListener(connection);
                if (SharedData.getListener() != null && SharedData.getListener().isConnected()) {
                    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
                    try {
                        // When the device is not among the bonded devices, createBond is invoked
                        // through reflection; any exception from that is caught and the connection
                        // is left as it is.
                        if (bluetoothAdapter.getBondedDevices().size() <= 0 || !bluetoothAdapter.getBondedDevices().contains(device)) {
                            Method createBondMethod = BluetoothDevice.class.getMethod("createBond");
                            createBondMethod.invoke(device);
                        }
                    } catch (Exception e) {

                    }
                }


                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckCommand() {
        // The connection callbacks each write a different status string; none of them except
        // onSuccess writes the conned text that printDataList looks for.
        connStateView.setText(getString(AppResources.StringIds.checking));
    }

    @Override
    public void onConnecting() {
        connStateView.setText(getString(AppResources.StringIds.conning));
    }

    @Override
    public void onDisconnect() {
        // The status text is replaced, so printDataList no longer sees the printer as connected
        // after a disconnect.
        connStateView.setText(getString(AppResources.StringIds.disconnect));
        Toast.makeText(this, getString(AppResources.StringIds.disconnect), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure() {
        connStateView.setText(getString(AppResources.StringIds.conn_fail));
    }

    @Override
    public void onReceive(byte[] bytes) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 300) {
            boolean result = true;
            // The result is an AND over all grants, so one denial keeps the list closed; an empty
            // permissions array leaves result true.
            for (int i = 0; i < permissions.length; i++) {
                result = result && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
            if (result) {
                openBluetoothList();
            }
        }
    }

    @Override
    public void onSuccess(com.printer.config.ConnectionConfig config) {
        // This text is what printDataList checks before it prints labels.
        connStateView.setText(getString(AppResources.StringIds.conned));
    }


}

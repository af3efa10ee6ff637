/*
 * Runs a scan-driven entry screen where three spinners chosen in InitView must all have a
 * non-empty selection before any scan or save is sent. Scans in containerBox, barcodeBox and
 * quantityBox each send the shared EntityTask through ClientInvoker under a command name.
 * AutoViewToEntity copies the views into EntityTask before every call, and each callback adopts
 * the returned task and calls ReBindData, so the entity is the one state carried between steps.
 * The first successful container scan or load-last call locks the spinners through fieldsEditable
 * until resetForm unlocks them. Save resets the form and may open a follow-up activity built from
 * the task's next view.
 */
package android.app.ui.entry;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.entry.UDF_ENTRY_CREATE;
import android.app.ui.AppResources;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
import android.content.Intent;
import android.framework.adapter.SpinnerDataAdapter;
import android.framework.callback.ThrowingRunnable;
import android.framework.entity.EmptySentinel;
import android.framework.exception.FrameworkException;
import android.framework.session.GlobalStore;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.framework.datetime.AskYesNoDialog;
import android.framework.util.StringUtil;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.HashMap;

public class UDF_ENTRY_CREATE_DOCEdit extends BaseActivity {

    Spinner ownerSpinner;
    ImageButton ownerSpinnerButton;
    Spinner warehouseSpinner;
    ImageButton warehouseSpinnerButton;
    Spinner tosSpinner;
    ImageButton tosSpinnerButton;
    EditText remarkBox;
    EditText containerBox;
    EditText barcodeBox;
    EditText quantityBox;
    CheckBox fixedQuantityCheckBox;
    /**
     * Filled by DataBind with the entity's UDF_TIP_LIST on every rebind.
     */
    LinearLayout dynamicPanel;
    /**
     * Single status line, written only through showMessage.
     */
    TextView messageBox;
    Button loadLastButton;
    Button clearButton;
    Button saveButton;
    Button infoButton;
    Button backButton;
    /**
     * True while the three spinners and their image buttons are unlocked. The lock and unlock
     * blocks act only when this flag differs from the wanted state, so repeated successful scans
     * don't redo the work and one resetForm undoes the lock.
     */
    boolean fieldsEditable = true;

    /**
     * Fired when a scan ends in containerBox. The message is cleared, then the owner, warehouse and tos
     * spinners are checked in that order. The first empty one shows its own warning and stops the
     * call, so at most one warning appears. No field text is checked here, so the server command
     * alone judges the scanned value.
     */
    private void scanContainerCode() throws Exception {
        showMessage("", false, 1);
        SpinnerDataAdapter ownerAdapter = (SpinnerDataAdapter) ownerSpinner.getAdapter();
        SpinnerDataAdapter warehouseAdapter = (SpinnerDataAdapter) warehouseSpinner.getAdapter();
        SpinnerDataAdapter tosAdapter = (SpinnerDataAdapter) tosSpinner.getAdapter();

        // A null adapter is treated like an empty selection, and the null test comes first so
        // getSelectedValue is never called on null.
        if (ownerAdapter == null || "".equals(ownerAdapter.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnhz), true, 1);
            return;
        }
        if (warehouseAdapter == null || "".equals(warehouseAdapter.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnck), true, 1);
            return;
        }
        if (tosAdapter == null || "".equals(tosAdapter.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnywlx), true, 1);
            return;
        }

        // AutoViewToEntity runs just before the call so the entity sent holds every field as it
        // stands now. Every callback path hides the progress bar again.
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask(
                "android.app.ui.entry.UDF_ENTRY_CREATE_DOCEdit",
                "ScanContainerCodeOfDoc",
                EntityTask,
                new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task, String result) {
                        // On success the spinners and their buttons are disabled, so owner,
                        // warehouse and tos can't change during the following scans. Focus moves
                        // to barcodeBox for the next scan.
                        if (task.getBoolControllResult()) {
                            showMessage(result, true, 0);
                            EntityTask = task;
                            ReBindData();
                            MoveCursor(barcodeBox);
                            if (fieldsEditable) {
                                ownerSpinner.setClickable(false);
                                ownerSpinner.setEnabled(false);
                                ownerSpinnerButton.setEnabled(false);
                                warehouseSpinner.setClickable(false);
                                warehouseSpinner.setEnabled(false);
                                warehouseSpinnerButton.setEnabled(false);
                                tosSpinner.setClickable(false);
                                tosSpinner.setEnabled(false);
                                tosSpinnerButton.setEnabled(false);
                                fieldsEditable = false;
                            }
                            HideProgressBar();
                        } else {
                            // On failure the returned task is still adopted and rebound, so entity
                            // changes made by the server show up. Focus and the spinner lock are
                            // left as they were.
                            showMessage(result, true, 1);
                            EntityTask = task;
                            ReBindData();
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        showMessage(errorMessage, true, 1);
                        HideProgressBar();
                    }
                });
    }

    /**
     * msgType above zero paints the text red, which every validation failure gets by passing 1.
     * Zero or below uses the fixed color value, which success results get by passing 0. Hiding
     * uses INVISIBLE and empties the text, so the view keeps its place in the layout.
     */
    private void showMessage(String text, Boolean visible, int msgType) {
        if (visible) {
            messageBox.setVisibility(View.VISIBLE);
            messageBox.setText(text);
            if (msgType > 0) {
                messageBox.setTextColor(Color.RED);
            } else {
                messageBox.setTextColor(-16750453);
            }
        } else {
            messageBox.setVisibility(View.INVISIBLE);
            messageBox.setText("");
        }
    }

    /**
     * Fired when a scan ends in barcodeBox. Runs the same spinner checks as scanContainerCode,
     * then also rejects an empty barcode before sending ScanPutAwaySnOfDoc.
     */
    private void scanPutAwaySn() throws Exception {
        showMessage("", false, 1);
        SpinnerDataAdapter ownerAdapter = (SpinnerDataAdapter) ownerSpinner.getAdapter();
        SpinnerDataAdapter warehouseAdapter = (SpinnerDataAdapter) warehouseSpinner.getAdapter();
        SpinnerDataAdapter tosAdapter = (SpinnerDataAdapter) tosSpinner.getAdapter();

        if (ownerAdapter == null || "".equals(ownerAdapter.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnhz), true, 1);
            return;
        }
        if (warehouseAdapter == null || "".equals(warehouseAdapter.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnck), true, 1);
            return;
        }
        if (tosAdapter == null || "".equals(tosAdapter.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnywlx), true, 1);
            return;
        }
        if (StringUtil.isEmpty(barcodeBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnsjtm), true, 1);
            return;
        }

        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask(
                "android.app.ui.entry.UDF_ENTRY_CREATE_DOCEdit",
                "ScanPutAwaySnOfDoc",
                EntityTask,
                new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task, String result) {
                        if (task.getBoolControllResult()) {
                            showMessage(result, true, 0);
                            EntityTask = task;
                            ReBindData();
                            MoveCursor(quantityBox);
                            HideProgressBar();
                            // With the fixed-quantity box ticked and a positive quantity already
                            // present, the quantity step runs at once, so one barcode scan books
                            // the preset amount. For example, quantity 5 with the box ticked sends
                            // ScanPutAwayQtyOfDoc right after this success. Quantity 0, or the box
                            // unticked, waits for a manual quantity scan. Non-numeric quantity
                            // text makes new BigDecimal throw here.
                            if (fixedQuantityCheckBox.isChecked()
                                    && !StringUtil.isEmpty(quantityBox.getText().toString())
                                    && new BigDecimal(quantityBox.getText().toString()).compareTo(new BigDecimal(0)) > 0) {
                                // scanPutAwayQty starts its own request and callback. Any
                                // exception it throws is dropped, so this callback still
                                // completes.
                                try {
                                    scanPutAwayQty();
                                } catch (Exception ignored) {
                                }
                            }
                        } else {
                            showMessage(result, true, 1);
                            EntityTask = task;
                            ReBindData();
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        showMessage(errorMessage, true, 1);
                        HideProgressBar();
                    }
                });
    }

    /**
     * Fired when a scan ends in quantityBox, or chained from a successful barcode scan. After the
     * spinner checks it requires a quantity strictly greater than zero: empty text, 0 or -2 all
     * show the quantity warning. Non-numeric text makes new BigDecimal throw, and that exception
     * leaves the method before the progress bar is shown.
     */
    private void scanPutAwayQty() throws Exception {
        showMessage("", false, 1);
        SpinnerDataAdapter ownerAdapter = (SpinnerDataAdapter) ownerSpinner.getAdapter();
        SpinnerDataAdapter warehouseAdapter = (SpinnerDataAdapter) warehouseSpinner.getAdapter();
        SpinnerDataAdapter tosAdapter = (SpinnerDataAdapter) tosSpinner.getAdapter();

        if (ownerAdapter == null || "".equals(ownerAdapter.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnhz), true, 1);
            return;
        }
        if (warehouseAdapter == null || "".equals(warehouseAdapter.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnck), true, 1);
            return;
        }
        if (tosAdapter == null || "".equals(tosAdapter.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnywlx), true, 1);
            return;
        }
        // isEmpty is tested first, so BigDecimal is never built from empty text.
        if (StringUtil.isEmpty(quantityBox.getText().toString())
                || new BigDecimal(quantityBox.getText().toString()).compareTo(new BigDecimal(0)) <= 0) {
            showMessage(getString(AppResources.StringIds.title_warnsjsl), true, 1);
            return;
        }

        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask(
                "android.app.ui.entry.UDF_ENTRY_CREATE_DOCEdit",
                "ScanPutAwayQtyOfDoc",
                EntityTask,
                new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task, String result) {
                        if (task.getBoolControllResult()) {
                            showMessage(result, true, 0);
                            EntityTask = task;
                            ReBindData();
                            // After a booked quantity the barcode is cleared for the next item.
                            // The quantity is reset to 0 only when the box is unticked, so a
                            // ticked box keeps the preset amount for the next chained call in
                            // scanPutAwaySn.
                            barcodeBox.setText("");
                            if (!fixedQuantityCheckBox.isChecked()) {
                                quantityBox.setText("0");
                            }
                            MoveCursor(barcodeBox);
                            HideProgressBar();
                        } else {
                            showMessage(result, true, 1);
                            EntityTask = task;
                            ReBindData();
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        showMessage(errorMessage, true, 1);
                        HideProgressBar();
                    }
                });
    }

    /**
     * Sends SaveEntryOfDoc after the same spinner checks. Unlike the scan methods, it plays a
     * success or error sound, and on success it always clears the form.
     */
    private void save() throws Exception {
        showMessage("", false, 1);
        SpinnerDataAdapter ownerAdapter = (SpinnerDataAdapter) ownerSpinner.getAdapter();
        SpinnerDataAdapter warehouseAdapter = (SpinnerDataAdapter) warehouseSpinner.getAdapter();
        SpinnerDataAdapter tosAdapter = (SpinnerDataAdapter) tosSpinner.getAdapter();

        if (ownerAdapter == null || "".equals(ownerAdapter.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnhz), true, 1);
            return;
        }
        if (warehouseAdapter == null || "".equals(warehouseAdapter.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnck), true, 1);
            return;
        }
        if (tosAdapter == null || "".equals(tosAdapter.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnywlx), true, 1);
            return;
        }

        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask(
                "android.app.ui.entry.UDF_ENTRY_CREATE_DOCEdit",
                "SaveEntryOfDoc",
                EntityTask,
                new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task, String result) {
                        if (task.getBoolControllResult()) {
                            showMessage(result, true, 0);
                            EntityTask = task;

                            // A non-empty next view opens a follow-up screen. ownerTask takes this
                            // task's command, argument, description and certification id as its
                            // own-command fields. It also gets a parent task holding the command,
                            // own-command data and tag, and takes the next view and next object as
                            // its page and entity.
                            if (task.getNextView() != null && task.getNextView().length() > 0) {
                                Task ownerTask = new Task();
                                ownerTask.setOwnCommandName(task.getCommandName());
                                ownerTask.setOwnCommandArgument(task.getCommandArgument());
                                ownerTask.setOwnDesc(task.getCmdDesc());
                                ownerTask.setCertificationId(task.getCertificationId());

                                Task parentTask = new Task();
                                parentTask.setCommandName(task.getCommandName());
                                parentTask.setCommandArgument(task.getCommandArgument());
                                parentTask.setOwnCommandName(task.getOwnCommandName());
                                parentTask.setOwnCommandArgument(task.getOwnCommandArgument());
                                parentTask.setTag(task.getTag());

                                ownerTask.setParentTask(parentTask);
                                ownerTask.setPageID(task.getNextView());
                                ownerTask.setEntity(task.getNextObject());
                                // The next view and object are cleared on the kept task before
                                // setEntityTask stores it, so only ownerTask leads to the
                                // follow-up screen.
                                task.setNextView("");
                                task.setNextObject(null);

                                setEntityTask(task);
                                // A failure to open the activity is discarded. The form is still
                                // reset and the success sound still plays below.
                                try {
                                    OpenNewActivity(ownerTask);
                                } catch (Exception ignored) {
                                }
                            }

                            // resetForm replaces the entity, so after a save the server's result
                            // remains only in the message box.
                            resetForm();
                            SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                            HideProgressBar();
                        } else {
                            showMessage(result, true, 1);
                            EntityTask = task;
                            ReBindData();
                            SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        showMessage(errorMessage, true, 1);
                        HideProgressBar();
                    }
                });
    }

    /**
     * Starts a fresh entry. The new UDF_ENTRY_CREATE carries over only the fixed-quantity choice
     * from the checkbox, so that setting survives clears and saves while ReBindData empties every
     * other field. Focus returns to containerBox, and the spinners are unlocked if a scan or load had
     * locked them.
     */
    private void resetForm() {
        UDF_ENTRY_CREATE entity = new UDF_ENTRY_CREATE();
        entity.setUDF_IS_FIXNUM(fixedQuantityCheckBox.isChecked());
        EntityTask.setEntity(entity);
        ReBindData();
        MoveCursor(containerBox);
        SetEditable(remarkBox);

        if (!fieldsEditable) {
            ownerSpinner.setClickable(true);
            ownerSpinner.setEnabled(true);
            ownerSpinnerButton.setEnabled(true);
            warehouseSpinner.setClickable(true);
            warehouseSpinner.setEnabled(true);
            warehouseSpinnerButton.setEnabled(true);
            tosSpinner.setClickable(true);
            tosSpinner.setEnabled(true);
            tosSpinnerButton.setEnabled(true);
            fieldsEditable = true;
        }
    }

    /**
     * Sends ClickLoadLastCreateDataOfDoc without the spinner checks the scan and save paths run.
     * On success it locks the spinners like a container scan, but puts focus on containerBox so the
     * user continues from the first scan field.
     */
    private void loadLastCreateData() throws Exception {
        showMessage("", false, 1);
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask(
                "android.app.ui.entry.UDF_ENTRY_CREATE_DOCEdit",
                "ClickLoadLastCreateDataOfDoc",
                EntityTask,
                new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task, String result) {
                        if (task.getBoolControllResult()) {
                            showMessage(result, true, 0);
                            EntityTask = task;
                            ReBindData();
                            MoveCursor(containerBox);
                            SetEditable(remarkBox);
                            if (fieldsEditable) {
                                ownerSpinner.setClickable(false);
                                ownerSpinner.setEnabled(false);
                                ownerSpinnerButton.setEnabled(false);
                                warehouseSpinner.setClickable(false);
                                warehouseSpinner.setEnabled(false);
                                warehouseSpinnerButton.setEnabled(false);
                                tosSpinner.setClickable(false);
                                tosSpinner.setEnabled(false);
                                tosSpinnerButton.setEnabled(false);
                                fieldsEditable = false;
                            }
                            HideProgressBar();
                        } else {
                            showMessage(result, true, 1);
                            EntityTask = task;
                            ReBindData();
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        showMessage(errorMessage, true, 1);
                        HideProgressBar();
                    }
                });
    }

    /**
     * Steps focus back one field from the current box and clears the field being left. From
     * quantityBox it goes to barcodeBox and sets quantity to 0. From barcodeBox it goes to containerBox
     * and clears the barcode. From containerBox it goes to remarkBox and clears the container. Nothing
     * happens when CurrentBox is null.
     */
    private void moveFocusBack() {
        if (CurrentBox == null) {
            return;
        }
        if (AppResources.ViewIds.sjslBox == CurrentBox.getId()) {
            MoveCursor(barcodeBox);
            quantityBox.setText("0");
            return;
        }
        if (AppResources.ViewIds.sjtmBox == CurrentBox.getId()) {
            MoveCursor(containerBox);
            barcodeBox.setText("");
            return;
        }
        if (AppResources.ViewIds.zjrqBox == CurrentBox.getId()) {
            MoveCursor(remarkBox);
            containerBox.setText("");
            return;
        }
        if (AppResources.ViewIds.bzBox == CurrentBox.getId()) {
            if (fieldsEditable) {
            }
            return;
        }
        if (AppResources.ViewIds.lymBox == CurrentBox.getId()) {
            if (fieldsEditable) {
                SetEditable(remarkBox);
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

    @Override
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);
        setContentView(AppResources.LayoutIds.activity_udf_entry_create_docedit);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        DynamicPanel.fillPanel(
                this,
                ((UDF_ENTRY_CREATE) EntityTask.getEntity()).getUDF_TIP_LIST(),
                dynamicPanel,
                0,
                0);
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();
        ownerSpinnerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ownerSpinner.performClick();
            }
        });
        warehouseSpinnerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                warehouseSpinner.performClick();
            }
        });
        tosSpinnerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tosSpinner.performClick();
            }
        });
        RegisterTextBoxScanEnd(remarkBox, new ThrowingRunnable() {
            @Override
            public void run() {
                MoveCursor(containerBox);
                if (fieldsEditable) {
                }
                SetEditable(remarkBox);
            }
        });
        RegisterTextBoxScanEnd(containerBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanContainerCode();
            }
        });
        RegisterTextBoxScanEnd(barcodeBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanPutAwaySn();
            }
        });
        RegisterTextBoxScanEnd(quantityBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanPutAwayQty();
            }
        });
        // Loading the last data overwrites the form, so it runs only after the yes answer; the no
        // branch does nothing.
        RegisterButtonEvent(loadLastButton, new ThrowingRunnable() {
            @Override
            public void run() {
                AskYesNoDialog.show(
                        UDF_ENTRY_CREATE_DOCEdit.this,
                        getString(AppResources.StringIds.title_xw),
                        getString(AppResources.StringIds.title_sfjxjzjl),
                        new ThrowingRunnable() {
                            @Override
                            public void run() throws Exception {
                                loadLastCreateData();
                            }
                        },
                        new ThrowingRunnable() {
                            @Override
                            public void run() {
                            }
                        });
            }
        });
        // Clearing also hides any shown message before the form is reset.
        RegisterButtonEvent(clearButton, new ThrowingRunnable() {
            @Override
            public void run() {
                showMessage("", false, 1);
                resetForm();
            }
        });
        RegisterButtonEvent(saveButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                save();
            }
        });
        // ShowInfo goes through ExecuteCommand instead of ClientInvoker, so none of the spinner
        // checks or the AutoViewToEntity step above run first.
        RegisterButtonEvent(infoButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("ShowInfo");
            }
        });
        // The back button steps focus back one field through moveFocusBack.
        RegisterButtonEvent(backButton, new ThrowingRunnable() {
            @Override
            public void run() {
                moveFocusBack();
            }
        });
    }

    @Override
    protected void InitView() {
        super.InitView();
        ownerSpinner = (Spinner) findViewById(AppResources.ViewIds.hzspinner);
        HashMap<String, String> ownerParams = new HashMap<>();
        ownerParams.put("CurrentUser", GlobalStore.getInstance().get("CurrentUser").toString());
        Controller.bindSpinnerQuery(ownerSpinner, "DDL_SELECT_OWNER_VALID_AUTH", "TSD_NA", "TSD_VAL", ownerParams, false, EmptySentinel.getInstance());

        ownerSpinnerButton = (ImageButton) findViewById(AppResources.ViewIds.hzspinnerbtn);
        warehouseSpinner = (Spinner) findViewById(AppResources.ViewIds.ckspinner);
        HashMap<String, String> warehouseParams = new HashMap<>();
        warehouseParams.put("CurrentUser", GlobalStore.getInstance().get("CurrentUser").toString());
        Controller.bindSpinnerQuery(warehouseSpinner, "DDL_SELECT_WAREHOUSE_AUTH", "TSD_NA", "TSD_VAL", warehouseParams, false, EmptySentinel.getInstance());

        warehouseSpinnerButton = (ImageButton) findViewById(AppResources.ViewIds.ckspinnerbtn);
        tosSpinner = (Spinner) findViewById(AppResources.ViewIds.ywlxspinner);
        HashMap<String, String> tosParams = new HashMap<>();
        tosParams.put("CurrentUser", GlobalStore.getInstance().get("CurrentUser").toString());
        tosParams.put("QRY_TOS_TYPE", "E");
        tosParams.put("QRY_ALLOW_RF_CREATE", "Y");
        Controller.bindSpinnerQuery(tosSpinner, "DDL_SELECT_TOS_VALID_AUTH", "TSD_NA", "TSD_VAL", tosParams, false, EmptySentinel.getInstance());

        tosSpinnerButton = (ImageButton) findViewById(AppResources.ViewIds.ywlxspinnerbtn);
        remarkBox = (EditText) findViewById(AppResources.ViewIds.bzBox);
        containerBox = (EditText) findViewById(AppResources.ViewIds.zjrqBox);
        barcodeBox = (EditText) findViewById(AppResources.ViewIds.sjtmBox);
        quantityBox = (EditText) findViewById(AppResources.ViewIds.sjslBox);
        fixedQuantityCheckBox = (CheckBox) findViewById(AppResources.ViewIds.sdsl_checkBox);
        dynamicPanel = (LinearLayout) findViewById(AppResources.ViewIds.DynamicPanel);
        messageBox = (TextView) findViewById(AppResources.ViewIds.msgBox);
        loadLastButton = (Button) findViewById(AppResources.ViewIds.jzzhjlBtn);
        clearButton = (Button) findViewById(AppResources.ViewIds.clearBtn);
        saveButton = (Button) findViewById(AppResources.ViewIds.saveBtn);
        infoButton = (Button) findViewById(AppResources.ViewIds.cjxxBtn);
        backButton = (Button) findViewById(AppResources.ViewIds.fhsybBtn);
    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        SetReadOnly(barcodeBox);
        SetReadOnly(quantityBox);
        MoveCursor(containerBox);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            default:
                return;
        }
    }
}

/*
 * Runs a screen that receives goods, or reverses their receipt, by serial number. The user picks
 * an operation type, scans or selects a receive document, scans serial numbers and then saves.
 * Each server action first copies the views into the entity with AutoViewToEntity. It then sends
 * EntityTask under a command name through ClientInvoker; on a reply it replaces EntityTask with
 * the returned task and rebinds the views. The shared editable flag is cleared by the first
 * successful serial scan or last-record load, which locks the type and document inputs; resetForm
 * unlocks them.
 */
package android.app.ui.entry;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.entry.UDF_RECEIVE_UNRECGOODS_SN;
import android.app.ui.AppResources;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
import android.content.Intent;
import android.framework.adapter.SpinnerDataAdapter;
import android.framework.callback.ThrowingRunnable;
import android.framework.entity.EmptySentinel;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.framework.util.StringUtil;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * 序列号码收货/逆收货
 */

public class UDF_RECEIVE_UNRECGOODS_SNEdit extends BaseActivity  {
    /**
     * Operation-type choice; its adapter's selected value must be non-empty before the document
     * scan, serial scan or save will send anything.
     */
    Spinner operationTypeSpinner;
    /**
     * Opens the spinner by forwarding a click to it, and is disabled together with the spinner
     * while the form is locked.
     */
    ImageButton operationTypeSpinnerButton;
    /**
     * Receive-document number; finishing a scan here, or picking a document in the selection
     * screen, sends ScanReceiveDoc.
     */
    EditText receiveDocBox;
    Button selectButton;
    /**
     * Serial barcode input; finishing a scan here sends ScanOperationSn, and a successful scan
     * empties it for the next serial.
     */
    EditText barcodeBox;

    /**
     * Rebuilt in DataBind from the entity's tip list.
     */
    LinearLayout dynamicPanel;
    /**
     * Status line, written only through showMessage.
     */
    TextView messageBox;
    Button loadLastButton;
    Button clearButton;

    Button saveButton;
    Button infoButton;
    Button backButton;

    // true while the operation type and receive document can still be changed
    boolean editable = true;


    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    /**
     * Returning true lets every command the base class runs go ahead; nothing is vetoed on this
     * screen.
     */
    @Override
    protected boolean BeforeExecCommand(Task task) {
        return true;
    }

    @Override
    protected void ConfigActivity(){
        // Orientation is set before the layout is inflated.
        OrientationHelper.applyOrientation(this);
        setContentView(AppResources.LayoutIds.activity_udf_receive_unrecgoods_snedit);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        // The base binding runs first, then the panel is refilled from the entity's tip list. The
        // cast holds because resetForm only ever installs a UDF_RECEIVE_UNRECGOODS_SN.
        super.DataBind();

        // 填充动态标签
        DynamicPanel.fillPanel(
                UDF_RECEIVE_UNRECGOODS_SNEdit.this,
                ((UDF_RECEIVE_UNRECGOODS_SN)EntityTask.getEntity()).getUDF_TIP_LIST(),
                dynamicPanel, 0, 0);
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();

        operationTypeSpinnerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image button only forwards its click, so the spinner's own dropdown appears.
                operationTypeSpinner.performClick();
            }
        });

        RegisterTextBoxScanEnd(receiveDocBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                // Runs when a scan into the document box finishes.
                scanReceiveDoc();
            }
        });

        RegisterButtonEvent(selectButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // Opens document selection; the chosen number comes back through onActivityResult.
                ExecuteCommand("ReceiveDocSelect");
            }
        });

        RegisterTextBoxScanEnd(barcodeBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanOperationSn();
            }
        });

        RegisterButtonEvent(loadLastButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                // Asks the server for the last created record and, on success, locks the form.
                loadLastCreateData();
            }
        });

        RegisterButtonEvent(clearButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // Hides the message before resetForm, so no stale text stays after the form is
                // reset and unlocked.
                showMessage("", false, 1);
                resetForm();
            }
        });

        RegisterButtonEvent(saveButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                saveCancelReceive();
            }
        });

        RegisterButtonEvent(infoButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("ShowInfo");
            }
        });

        RegisterButtonEvent(backButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // This button never leaves the screen; it only clears serial input, and only in
                // the case clearBarcodeInput accepts.
                clearBarcodeInput();
            }
        });
    }

    @Override
    protected void InitView() {
        super.InitView();

        operationTypeSpinner = ((Spinner)findViewById(AppResources.ViewIds.czlxspinner));

        // The spinner is bound right after lookup. The adapter it gets is what the scan and save
        // methods later cast to SpinnerDataAdapter to read the selected value.
        Controller.bindSpinnerQuery(operationTypeSpinner,
                "DDL_OPERATION_TYPE",
                "TSD_NA",
                "TSD_VAL",
                null, false, EmptySentinel.getInstance());

        operationTypeSpinnerButton = ((ImageButton)findViewById(AppResources.ViewIds.czlxspinnerbtn));
        receiveDocBox = ((EditText)findViewById(AppResources.ViewIds.shdhBox));
        selectButton = ((Button)findViewById(AppResources.ViewIds.xzBtn));
        barcodeBox = ((EditText)findViewById(AppResources.ViewIds.cztmBox));

        dynamicPanel = (LinearLayout) findViewById(AppResources.ViewIds.DynamicPanel);
        messageBox = ((TextView)findViewById(AppResources.ViewIds.msgBox));
        loadLastButton = ((Button)findViewById(AppResources.ViewIds.jzzhjlBtn));
        clearButton = ((Button)findViewById(AppResources.ViewIds.clearBtn));

        saveButton = ((Button)findViewById(AppResources.ViewIds.saveBtn));
        infoButton = ((Button)findViewById(AppResources.ViewIds.cjxxBtn));
        backButton = ((Button)findViewById(AppResources.ViewIds.fhsybBtn));

    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        // Scanning starts in the serial box once the screen is built.
        MoveCursor(barcodeBox);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The switch is on resultCode, not requestCode; 5001 is the only code handled and all
        // others are ignored.
        switch(resultCode){
            // 收货选择
            case 5001:

            {
                // An empty returned value does nothing. Otherwise the number is shown, the cursor
                // moves to it and the serial box is made editable.
                String shdhResult = data.getStringExtra("return_entity").toString();
                if (!"".equals(shdhResult)) {
                    receiveDocBox.setText(data.getStringExtra("return_entity").toString());
                    MoveCursor(receiveDocBox);

                    SetEditable(barcodeBox);
                    try {
                        // Runs the same document lookup as a scan. An exception it throws is
                        // caught here and nothing further happens.
                        scanReceiveDoc();
                    } catch (Exception e) {

                    }
                }
            }
            break;

            default:
                break;
        }
    }

    /**
     * Sends ScanReceiveDoc with the current entity once an operation type is chosen; otherwise
     * only the operation-type warning is shown and no request is made.
     */
    private void scanReceiveDoc() throws Exception {
        showMessage("", false, 1);
        SpinnerDataAdapter datasource = (SpinnerDataAdapter) operationTypeSpinner.getAdapter();
        if(datasource != null && !"".equals(datasource.getSelectedValue().toString())) {
            ShowProgressBar();
            // Copying the views into the entity first means the server sees the typed document
            // number and chosen type.
            AutoViewToEntity();

            ClientInvoker.executeCommandWithTask(
                    "android.app.ui.entry.UDF_RECEIVE_UNRECGOODS_SNEdit",
                    "ScanReceiveDoc",
                    this.EntityTask,
                    new ClientCallback() {
                        @Override
                        public void onTaskResult(Task task, String result) {
                            // On success the cursor moves to the serial box, and the document box
                            // is made editable again only while the form is still unlocked.
                            if(task.getBoolControllResult()) {
                                UDF_RECEIVE_UNRECGOODS_SNEdit.this.showMessage(result, true, 0);
                                UDF_RECEIVE_UNRECGOODS_SNEdit.this.EntityTask = task;
                                UDF_RECEIVE_UNRECGOODS_SNEdit.this.ReBindData();

                                MoveCursor(barcodeBox);

                                if(editable)
                                {
                                    SetEditable(receiveDocBox);
                                }

                                UDF_RECEIVE_UNRECGOODS_SNEdit.this.HideProgressBar();
                            } else {
                                // Even on failure the returned task replaces EntityTask and is
                                // rebound, so the screen shows whatever state the server returned.
                                UDF_RECEIVE_UNRECGOODS_SNEdit.this.showMessage(result, true, 1);
                                UDF_RECEIVE_UNRECGOODS_SNEdit.this.EntityTask = task;
                                UDF_RECEIVE_UNRECGOODS_SNEdit.this.ReBindData();
                                UDF_RECEIVE_UNRECGOODS_SNEdit.this.HideProgressBar();
                            }

                        }

                        @Override
                        public void onError(String error){
                            // A transport error leaves EntityTask untouched and only shows the
                            // error.
                            UDF_RECEIVE_UNRECGOODS_SNEdit.this.showMessage(error, true, 1);
                            UDF_RECEIVE_UNRECGOODS_SNEdit.this.HideProgressBar();
                        }
                    });
        } else {
            showMessage(getString(AppResources.StringIds.title_warnczlx), true, 1);
        }
    }

    /**
     * Shows or hides the status line. With show true, type above zero picks the colour used for
     * failures and warnings, and zero picks the colour used for successes; callers pass 0 only on
     * a successful reply.
     */
    private void showMessage(String message, Boolean show, int type) {
        if(show) {
            messageBox.setVisibility(View.VISIBLE);
            this.messageBox.setText(message);
            if(type > 0) {
                this.messageBox.setTextColor(Color.RED);
            } else {
                this.messageBox.setTextColor(-16750453);
            }
        } else {
            // View.INVISIBLE keeps the line's space in the layout. The text is also
            // cleared, so the type argument is ignored when hiding.
            messageBox.setVisibility(View.INVISIBLE);
            this.messageBox.setText("");
        }

    }

    /**
     * Sends ScanOperationSn for the serial in the barcode box. It needs a chosen operation type
     * and a non-empty barcode; each missing input gets its own warning and no request.
     */
    private void scanOperationSn() throws Exception {

        showMessage("", false, 1);
        SpinnerDataAdapter datasource = (SpinnerDataAdapter)operationTypeSpinner.getAdapter();
        if(datasource != null && !"".equals(datasource.getSelectedValue().toString())) {
            if(StringUtil.isEmpty(barcodeBox.getText().toString())) {
                showMessage(getString(AppResources.StringIds.title_warncztm), true, 1);
            } else {
                ShowProgressBar();
                AutoViewToEntity();

                ClientInvoker.executeCommandWithTask("android.app.ui.entry.UDF_RECEIVE_UNRECGOODS_SNEdit",
                        "ScanOperationSn",
                        this.EntityTask,
                        new ClientCallback() {
                            @Override
                            public void onTaskResult(Task task, String result) {
                                if(task.getBoolControllResult()) {
                                    UDF_RECEIVE_UNRECGOODS_SNEdit.this.showMessage(result, true, 0);
                                    UDF_RECEIVE_UNRECGOODS_SNEdit.this.EntityTask = task;
                                    UDF_RECEIVE_UNRECGOODS_SNEdit.this.ReBindData();
                                    // Clearing the box after a successful scan readies it for the
                                    // next serial.
                                    UDF_RECEIVE_UNRECGOODS_SNEdit.this.barcodeBox.setText("");

                                    // Only the first successful serial locks the form. For
                                    // example, after a type and document are set, the first good
                                    // serial makes editable false, and later serials skip this
                                    // block.
                                    if(editable)
                                    {
                                        // Spinner 不能只读
                                        operationTypeSpinner.setClickable(false);
                                        // A Spinner has no read-only mode, so it is made
                                        // unclickable and disabled instead.
                                        operationTypeSpinner.setEnabled(false);
                                        operationTypeSpinnerButton.setEnabled(false);

                                        // The text box can be made read-only, but the select
                                        // button has to be disabled.
                                        SetReadOnly(receiveDocBox);
                                        selectButton.setEnabled(false);

                                        editable = false;
                                    }

                                    UDF_RECEIVE_UNRECGOODS_SNEdit.this.HideProgressBar();
                                } else {
                                    UDF_RECEIVE_UNRECGOODS_SNEdit.this.showMessage(result, true, 1);
                                    UDF_RECEIVE_UNRECGOODS_SNEdit.this.EntityTask = task;
                                    UDF_RECEIVE_UNRECGOODS_SNEdit.this.ReBindData();
                                    UDF_RECEIVE_UNRECGOODS_SNEdit.this.HideProgressBar();
                                }

                            }

                            @Override
                            public void onError(String error){
                                UDF_RECEIVE_UNRECGOODS_SNEdit.this.showMessage(error, true, 1);
                                UDF_RECEIVE_UNRECGOODS_SNEdit.this.HideProgressBar();
                            }
                        });
            }
        } else {
            showMessage(getString(AppResources.StringIds.title_warnczlx), true, 1);
        }
    }

    /**
     * Sends SaveCancelReceiveBySn with the current entity, after the same operation-type check as
     * the scans.
     */
    private void saveCancelReceive() throws Exception {
        showMessage("", false, 1);
        SpinnerDataAdapter datasource = (SpinnerDataAdapter) operationTypeSpinner.getAdapter();
        if(datasource != null && !"".equals(datasource.getSelectedValue().toString())) {
            ShowProgressBar();
            AutoViewToEntity();

            ClientInvoker.executeCommandWithTask(
                    "android.app.ui.entry.UDF_RECEIVE_UNRECGOODS_SNEdit",
                    "SaveCancelReceiveBySn",
                    this.EntityTask,
                    new ClientCallback() {
                        @Override
                        public void onTaskResult(Task task, String result) {
                            if(task.getBoolControllResult()) {
                                UDF_RECEIVE_UNRECGOODS_SNEdit.this.showMessage(result, true, 0);
                                UDF_RECEIVE_UNRECGOODS_SNEdit.this.EntityTask = task;
                                // A successful save resets the form, which gives a fresh entity
                                // and unlocks the inputs, and plays the success sound. The
                                // returned task only supplies the EntityTask that resetForm then
                                // refills.
                                UDF_RECEIVE_UNRECGOODS_SNEdit.this.resetForm();
                                SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                                UDF_RECEIVE_UNRECGOODS_SNEdit.this.HideProgressBar();
                            } else {
                                UDF_RECEIVE_UNRECGOODS_SNEdit.this.showMessage(result, true, 1);
                                UDF_RECEIVE_UNRECGOODS_SNEdit.this.EntityTask = task;
                                // A failed save keeps the returned data bound and plays the error
                                // sound; onError plays no sound.
                                UDF_RECEIVE_UNRECGOODS_SNEdit.this.ReBindData();
                                SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                                UDF_RECEIVE_UNRECGOODS_SNEdit.this.HideProgressBar();
                            }
                        }

                        @Override
                        public void onError(String error){
                            UDF_RECEIVE_UNRECGOODS_SNEdit.this.showMessage(error, true, 1);
                            UDF_RECEIVE_UNRECGOODS_SNEdit.this.HideProgressBar();
                        }
                    });
        } else {
            showMessage(getString(AppResources.StringIds.title_warnczlx), true, 1);
        }
    }

    /**
     * Installs a new empty entity in the existing task, rebinds the views and puts the cursor in
     * the serial box. It undoes the lock only if one is set.
     */
    private void resetForm() {
        UDF_RECEIVE_UNRECGOODS_SN currentEntity = new UDF_RECEIVE_UNRECGOODS_SN();
        EntityTask.setEntity(currentEntity);
        ReBindData();
        MoveCursor(barcodeBox);

        // The document box is made editable even when the form is not locked.
        SetEditable(receiveDocBox);
        if(!editable)
        {
            operationTypeSpinner.setClickable(true);
            operationTypeSpinner.setEnabled(true);
            operationTypeSpinnerButton.setEnabled(true);

            SetEditable(receiveDocBox);
            selectButton.setEnabled(true);

            editable = true;
        }
    }

    /**
     * Unlike the other server actions, this one does not check the operation type before sending
     * ClickLoadLastCreateData.
     */
    private void loadLastCreateData() throws Exception {

        showMessage("", false, 1);
        ShowProgressBar();
        AutoViewToEntity();

        ClientInvoker.executeCommandWithTask(
                "android.app.ui.entry.UDF_RECEIVE_UNRECGOODS_SNEdit",
                "ClickLoadLastCreateData",
                this.EntityTask,
                new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task, String result) {
                        if(task.getBoolControllResult()) {
                            UDF_RECEIVE_UNRECGOODS_SNEdit.this.showMessage(result, true, 0);
                            UDF_RECEIVE_UNRECGOODS_SNEdit.this.EntityTask = task;
                            UDF_RECEIVE_UNRECGOODS_SNEdit.this.ReBindData();

                            MoveCursor(barcodeBox);

                            // A successful load locks the form exactly as the first good serial
                            // scan does, and sets editable false so later loads skip this block.
                            if(editable)
                            {
                                // Spinner 不能只读
                                operationTypeSpinner.setClickable(false);
                                operationTypeSpinner.setEnabled(false);
                                operationTypeSpinnerButton.setEnabled(false);

                                SetReadOnly(receiveDocBox);
                                selectButton.setEnabled(false);

                                editable = false;
                            }

                            UDF_RECEIVE_UNRECGOODS_SNEdit.this.HideProgressBar();
                        } else {
                            // The failure path rebinds the returned task but leaves the lock state
                            // as it was.
                            UDF_RECEIVE_UNRECGOODS_SNEdit.this.showMessage(result, true, 1);
                            UDF_RECEIVE_UNRECGOODS_SNEdit.this.EntityTask = task;
                            UDF_RECEIVE_UNRECGOODS_SNEdit.this.ReBindData();
                            UDF_RECEIVE_UNRECGOODS_SNEdit.this.HideProgressBar();
                        }

                    }

                    @Override
                    public void onError(String error){
                        UDF_RECEIVE_UNRECGOODS_SNEdit.this.showMessage(error, true, 1);
                        UDF_RECEIVE_UNRECGOODS_SNEdit.this.HideProgressBar();
                    }
                });
    }

    /**
     * Acts only when the focused box is the serial box and the form is unlocked. It then moves the
     * cursor to the document box, keeps the serial box editable and empties it. With no focused
     * box, another box focused, or a locked form, nothing happens.
     */
    private void clearBarcodeInput() {
        if(CurrentBox != null) {
            if(AppResources.ViewIds.cztmBox == CurrentBox.getId()) {
                if(editable) {
                    MoveCursor(receiveDocBox);
                    SetEditable(barcodeBox);
                    barcodeBox.setText("");
                }
            }
        }
    }
}

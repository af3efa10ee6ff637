/*
 * Runs a putaway screen in which the operator scans an ERP warehouse code, a location, a container
 * barcode, an SN and a quantity in that order, then saves the package relation. Each scan handler
 * first checks the earlier inputs locally. It then calls AutoViewToEntity on the shared EntityTask
 * and sends a named command through ClientInvoker: ErpWarehouseCodeScan, LocationCodeScan, SnScan,
 * QtyScan or SavePackRel. The callback stores the returned task in EntityTask, rebinds the views
 * and moves the cursor to the next box, so the entity held by EntityTask is the state carried from
 * one step to the next. showMessage reports every outcome, resetPutawayEntity starts a fresh
 * record, and restoreCursorFocus walks the cursor backwards.
 */
package android.app.ui.nbjl.entry;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.entry.UDF_INITIAL_PUTAWAY;
import android.app.ui.AppResources;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
import android.framework.activity.BaseActivity;
import android.framework.adapter.SpinnerDataAdapter;
import android.framework.callback.ThrowingRunnable;
import android.framework.entity.EmptySentinel;
import android.framework.exception.FrameworkException;
import android.framework.session.GlobalStore;
import android.framework.tasks.Task;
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

public class UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit extends BaseActivity {
    /**
     * All view fields are assigned in InitView and stay null until then, so every handler and
     * listener below depends on InitView having run first.
     */
    EditText erpCodeBox;
    Spinner ownerSpinner;
    ImageButton ownerSpinnerButton;
    EditText locationCodeBox;
    Spinner snTypeSpinner;
    ImageButton snTypeSpinnerButton;
    /**
     * The owner, SN type and workshop spinners must each have a non-empty selected value before an
     * SN scan, a quantity scan or a save is sent.
     */
    Spinner mesWorkshopSpinner;
    ImageButton mesWorkshopSpinnerButton;
    EditText containerBarcodeBox;
    /**
     * OnCreateCompleted checks this box. After a quantity scan, a checked box keeps the container
     * barcode and returns to the SN box, and an unchecked box clears the container too.
     * resetPutawayEntity also copies its state into UDF_LOCK_PARENT_SN.
     */
    CheckBox lockParentSnCheckBox;
    EditText snBox;
    EditText qtyBox;
    /**
     * This box is made read-only in OnCreateCompleted, and nothing in this class writes to it
     * directly.
     */
    EditText boxCountBox;
    /**
     * DataBind clears nothing here itself but refills this panel from the entity's UDF_TIP_LIST on
     * every bind.
     */
    LinearLayout dynamicPanel;
    /**
     * Only showMessage changes this view's text, colour and visibility.
     */
    TextView messageView;
    Button returnButton;
    Button clearButton;
    Button transferButton;
    Button detailButton;

    /**
     * Called when a scan ends in the ERP box. It hides any old message, and if the box is empty it
     * shows a warning and returns without sending anything or showing the progress bar.
     */
    private void scanErpWarehouseCode() throws Exception {
        showMessage("", false, 1);
        if (StringUtil.isEmpty(erpCodeBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnerpck), true, 1);
        } else {
            // The progress bar is shown only after validation passes, and every callback path
            // hides it again, so a validation failure never leaves it on screen.
            ShowProgressBar();
            // This runs before the command so that the outgoing task is built from what is on
            // screen at this moment.
            AutoViewToEntity();
            ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit", "ErpWarehouseCodeScan", this.EntityTask, new ClientCallback() {
                @Override
                public void onTaskResult(Task task, String message) {
                    // On success the message is shown at level 0, the returned task replaces
                    // EntityTask and is rebound, and the cursor moves on to the location box.
                    if (task.getBoolControllResult()) {
                        UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.showMessage(message, true, 0);
                        UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.EntityTask = task;
                        UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.ReBindData();
                        UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.MoveCursor(UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.locationCodeBox);
                        UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.HideProgressBar();
                        return;
                    }
                    // On failure the returned task is still adopted and rebound, so whatever it
                    // carries reaches the screen, but the cursor stays in the ERP box so the
                    // operator can rescan.
                    UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.showMessage(message, true, 1);
                    UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.EntityTask = task;
                    UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.ReBindData();
                    UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.HideProgressBar();
                }

                @Override
                public void onError(String message) {
                    // A transport error keeps the previous EntityTask, so the entity stays as it
                    // was before the call.
                    UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.showMessage(message, true, 1);
                    UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.HideProgressBar();
                }
            });
        }
    }

    // A level above zero shows the message in red, otherwise in the success colour.
    private void showMessage(String message, Boolean visible, int level) {
        // When hiding, the text is also cleared and level is ignored, which is why callers that
        // only reset the message pass 1 with false.
        if (visible.booleanValue()) {
            this.messageView.setVisibility(View.VISIBLE);
            this.messageView.setText(message);
            if (level > 0) {
                this.messageView.setTextColor(Color.RED);
            } else {
                this.messageView.setTextColor(-16750453);
            }
        } else {
            this.messageView.setVisibility(View.INVISIBLE);
            this.messageView.setText("");
        }
    }

    /**
     * Called when a scan ends in the location box. It requires the ERP code and an owner selection
     * but does not check the SN type or workshop spinners, and sends LocationCodeScan. Success
     * moves the cursor to the container barcode box.
     */
    private void scanLocationCode() throws Exception {
        showMessage("", false, 1);
        if (StringUtil.isEmpty(erpCodeBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnerpck), true, 1);
            return;
        }
        SpinnerDataAdapter ownerAdapter = (SpinnerDataAdapter) ownerSpinner.getAdapter();
        // A spinner with no adapter counts as having nothing selected, just like a selected value
        // whose text is empty.
        if (ownerAdapter == null || "".equals(ownerAdapter.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnhz), true, 1);
        } else if (StringUtil.isEmpty(locationCodeBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnkw), true, 1);
        } else {
            ShowProgressBar();
            AutoViewToEntity();
            ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit", "LocationCodeScan", this.EntityTask, new ClientCallback() {
                @Override
                public void onTaskResult(Task task, String message) {
                    if (task.getBoolControllResult()) {
                        UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.showMessage(message, true, 0);
                        UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.EntityTask = task;
                        UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.ReBindData();
                        // The container barcode itself triggers no command; its scan-end handler
                        // in InitEvent only moves on to the SN box.
                        UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.MoveCursor(UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.containerBarcodeBox);
                        UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.HideProgressBar();
                        return;
                    }
                    UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.showMessage(message, true, 1);
                    UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.EntityTask = task;
                    UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.ReBindData();
                    UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.HideProgressBar();
                }

                @Override
                public void onError(String message) {
                    UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.showMessage(message, true, 1);
                    UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.HideProgressBar();
                }
            });
        }
    }

    /**
     * Called when a scan ends in the SN box. It checks, in order, the ERP code, owner, SN type,
     * workshop and SN text, and the first check that fails shows its own warning and stops there.
     */
    private void scanSnCode() throws Exception {
        showMessage("", false, 1);
        if (StringUtil.isEmpty(erpCodeBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnerpck), true, 1);
            return;
        }
        SpinnerDataAdapter ownerAdapter = (SpinnerDataAdapter) ownerSpinner.getAdapter();
        SpinnerDataAdapter snTypeAdapter = (SpinnerDataAdapter) snTypeSpinner.getAdapter();
        SpinnerDataAdapter workshopAdapter = (SpinnerDataAdapter) mesWorkshopSpinner.getAdapter();
        if (ownerAdapter == null || "".equals(ownerAdapter.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnhz), true, 1);
        } else if (snTypeAdapter == null || "".equals(snTypeAdapter.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warntmlx), true, 1);
        } else if (workshopAdapter == null || "".equals(workshopAdapter.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnmesgd), true, 1);
        } else if (StringUtil.isEmpty(this.snBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warncztm), true, 1);
        } else {
            ShowProgressBar();
            AutoViewToEntity();
            ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit", "SnScan", this.EntityTask, new ClientCallback() {
                @Override
                public void onTaskResult(Task task, String message) {
                    if (task.getBoolControllResult()) {
                        UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.showMessage(message, true, 0);
                        UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.EntityTask = task;
                        UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.ReBindData();
                        // The entity is read only after EntityTask has been replaced, so it is the
                        // one returned by SnScan.
                        UDF_INITIAL_PUTAWAY entity = (UDF_INITIAL_PUTAWAY) UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.EntityTask.getEntity();
                        // UDF_FOCUS from the returned entity picks the next box. "QTY" goes to the
                        // quantity box. "STOCK_SN" clears the SN, sets the quantity to "0" and
                        // returns to the SN box for the next scan. Any other value, null included,
                        // also goes to the quantity box.
                        if ("QTY".equals(entity.getUDF_FOCUS())) {
                            UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.MoveCursor(UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.qtyBox);
                        } else if ("STOCK_SN".equals(entity.getUDF_FOCUS())) {
                            // The "0" written here would fail scanQuantity's positive check, so a
                            // real quantity has to be entered before the next QtyScan can go out.
                            UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.snBox.setText("");
                            UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.qtyBox.setText("0");
                            UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.MoveCursor(UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.snBox);
                        } else {
                            UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.MoveCursor(UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.qtyBox);
                        }
                        // The hint is cleared right after use so it only steers the cursor for
                        // this one response.
                        entity.setUDF_FOCUS(null);
                        // The success sound plays only when UDF_FINISH is "Y". Other successful SN
                        // scans are silent, while a failed one plays the error sound below.
                        if ("Y".equals(entity.getUDF_FINISH())) {
                            SoundPlayer.playSound(UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.getString(AppResources.StringIds.title_sound_suc));
                        }
                        UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.HideProgressBar();
                        return;
                    }
                    UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.showMessage(message, true, 1);
                    UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.EntityTask = task;
                    UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.ReBindData();
                    SoundPlayer.playSound(UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.getString(AppResources.StringIds.title_sound_err));
                    UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.HideProgressBar();
                }

                @Override
                public void onError(String message) {
                    // As with the other scans, a transport error plays no sound and leaves
                    // EntityTask untouched.
                    UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.showMessage(message, true, 1);
                    UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.HideProgressBar();
                }
            });
        }
    }

    /**
     * Called when a scan ends in the quantity box. It runs the same ERP and dropdown checks as
     * scanSnCode, then requires the quantity to be a positive number before sending QtyScan.
     */
    private void scanQuantity() throws Exception {
        showMessage("", false, 1);
        if (StringUtil.isEmpty(erpCodeBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnerpck), true, 1);
            return;
        }
        SpinnerDataAdapter ownerAdapter = (SpinnerDataAdapter) ownerSpinner.getAdapter();
        SpinnerDataAdapter snTypeAdapter = (SpinnerDataAdapter) snTypeSpinner.getAdapter();
        SpinnerDataAdapter workshopAdapter = (SpinnerDataAdapter) mesWorkshopSpinner.getAdapter();
        if (ownerAdapter == null || "".equals(ownerAdapter.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnhz), true, 1);
        } else if (snTypeAdapter == null || "".equals(snTypeAdapter.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warntmlx), true, 1);
        } else if (workshopAdapter == null || "".equals(workshopAdapter.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnmesgd), true, 1);
        } else if (StringUtil.isEmpty(this.qtyBox.getText().toString()) || new BigDecimal(this.qtyBox.getText().toString()).compareTo(new BigDecimal(0)) <= 0) {
            showMessage(getString(AppResources.StringIds.title_warnczsl), true, 1);
        } else {
            ShowProgressBar();
            AutoViewToEntity();
            ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit", "QtyScan", this.EntityTask, new ClientCallback() {
                @Override
                public void onTaskResult(Task task, String message) {
                    if (task.getBoolControllResult()) {
                        UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.showMessage(message, true, 0);
                        UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.EntityTask = task;
                        UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.ReBindData();
                        UDF_INITIAL_PUTAWAY entity = (UDF_INITIAL_PUTAWAY) UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.EntityTask.getEntity();
                        // A checked box keeps the container barcode, clears the SN, sets the
                        // quantity to "0" and returns to the SN box for another item in the same
                        // container. An unchecked box also clears the container barcode and
                        // returns to it.
                        if (UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.lockParentSnCheckBox.isChecked()) {
                            UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.snBox.setText("");
                            UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.qtyBox.setText("0");
                            UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.MoveCursor(UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.snBox);
                        } else {
                            UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.containerBarcodeBox.setText("");
                            UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.snBox.setText("");
                            UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.qtyBox.setText("0");
                            UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.MoveCursor(UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.containerBarcodeBox);
                        }
                        // As after an SN scan, only a UDF_FINISH of "Y" plays the success sound.
                        if ("Y".equals(entity.getUDF_FINISH())) {
                            SoundPlayer.playSound(UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.getString(AppResources.StringIds.title_sound_suc));
                        }
                        UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.HideProgressBar();
                        return;
                    }
                    UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.showMessage(message, true, 1);
                    UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.EntityTask = task;
                    UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.ReBindData();
                    SoundPlayer.playSound(UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.getString(AppResources.StringIds.title_sound_err));
                    UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.HideProgressBar();
                }

                @Override
                public void onError(String message) {
                    UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.showMessage(message, true, 1);
                    UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.HideProgressBar();
                }
            });
        }
    }

    /**
     * Runs from the transfer button. It checks the ERP code and the three dropdowns but not the SN
     * or quantity boxes, then sends SavePackRel.
     */
    private void savePackageRelation() throws Exception {
        showMessage("", false, 1);
        if (StringUtil.isEmpty(erpCodeBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnerpck), true, 1);
            return;
        }
        SpinnerDataAdapter ownerAdapter = (SpinnerDataAdapter) ownerSpinner.getAdapter();
        SpinnerDataAdapter snTypeAdapter = (SpinnerDataAdapter) snTypeSpinner.getAdapter();
        SpinnerDataAdapter workshopAdapter = (SpinnerDataAdapter) mesWorkshopSpinner.getAdapter();
        if (ownerAdapter == null || "".equals(ownerAdapter.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnhz), true, 1);
        } else if (snTypeAdapter == null || "".equals(snTypeAdapter.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warntmlx), true, 1);
        } else if (workshopAdapter == null || "".equals(workshopAdapter.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnmesgd), true, 1);
        } else {
            ShowProgressBar();
            AutoViewToEntity();
            ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit", "SavePackRel", this.EntityTask, new ClientCallback() {
                @Override
                public void onTaskResult(Task task, String message) {
                    if (task.getBoolControllResult()) {
                        UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.showMessage(message, true, 0);
                        UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.EntityTask = task;
                        // On success the returned task is kept but its entity is replaced by a
                        // fresh one. resetPutawayEntity rebinds by itself, which is why ReBindData
                        // is not called on this path.
                        UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.resetPutawayEntity();
                        // Unlike the scans, every successful save plays the success sound.
                        SoundPlayer.playSound(UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.getString(AppResources.StringIds.title_sound_suc));
                        UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.HideProgressBar();
                        return;
                    }
                    UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.showMessage(message, true, 1);
                    UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.EntityTask = task;
                    UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.ReBindData();
                    SoundPlayer.playSound(UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.getString(AppResources.StringIds.title_sound_err));
                    UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.HideProgressBar();
                }

                @Override
                public void onError(String message) {
                    UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.showMessage(message, true, 1);
                    UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.HideProgressBar();
                }
            });
        }
    }

    /**
     * Starts a new record by swapping a new entity into the existing EntityTask. Only the lock
     * flag is carried over, taken from the checkbox. It then rebinds and puts the cursor back in
     * the ERP box. It is called after a successful save and by the clear button.
     */
    private void resetPutawayEntity() {
        UDF_INITIAL_PUTAWAY putaway = new UDF_INITIAL_PUTAWAY();
        if (this.lockParentSnCheckBox.isChecked()) {
            putaway.setUDF_LOCK_PARENT_SN(true);
        } else {
            putaway.setUDF_LOCK_PARENT_SN(false);
        }
        this.EntityTask.setEntity(putaway);
        ReBindData();
        MoveCursor(this.erpCodeBox);
    }

    // Steps the cursor back to the previous input box.
    private void restoreCursorFocus() {
        // CurrentBox is compared by view id, so these checks rely on the id-to-field pairs set in
        // InitView. From quantity it goes to SN with the SN text kept. From SN it goes to the
        // container box with the SN cleared. From the container box it goes to location with the
        // location kept. From location it goes to ERP with the location cleared. From the ERP box,
        // or when CurrentBox is null, nothing happens.
        if (this.CurrentBox != null) {
            if (AppResources.ViewIds.czslBox == this.CurrentBox.getId()) {
                MoveCursor(this.snBox);
            } else if (AppResources.ViewIds.cztmBox == this.CurrentBox.getId()) {
                MoveCursor(this.containerBarcodeBox);
                this.snBox.setText("");
            } else if (AppResources.ViewIds.rqtmBox == this.CurrentBox.getId()) {
                MoveCursor(this.locationCodeBox);
            } else if (AppResources.ViewIds.kwBox == this.CurrentBox.getId()) {
                MoveCursor(this.erpCodeBox);
                this.locationCodeBox.setText("");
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
        setContentView(AppResources.LayoutIds.activity_udf_initial_putaway_semi_finishedit_nbjl);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        DynamicPanel.fillPanel(this, ((UDF_INITIAL_PUTAWAY) this.EntityTask.getEntity()).getUDF_TIP_LIST(), this.dynamicPanel, 0, 0);
    }

    @Override
    protected void InitEvent() {
        // Wires the spinner buttons, then the scan-end handlers in the order the fields are
        // filled, then the four action buttons.
        super.InitEvent();
        // Each image button next to a spinner opens that spinner's dropdown by simulating a click
        // on it.
        this.ownerSpinnerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.ownerSpinner.performClick();
            }
        });
        this.snTypeSpinnerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.snTypeSpinner.performClick();
            }
        });
        this.mesWorkshopSpinnerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.mesWorkshopSpinner.performClick();
            }
        });
        // The scan-end handlers chain the flow: each server-backed scan moves the cursor on itself
        // when it succeeds.
        RegisterTextBoxScanEnd(this.erpCodeBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.scanErpWarehouseCode();
            }
        });
        RegisterTextBoxScanEnd(this.locationCodeBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.scanLocationCode();
            }
        });
        // This is the only scan step with no server command; it just moves the cursor to the SN
        // box.
        RegisterTextBoxScanEnd(this.containerBarcodeBox, new ThrowingRunnable() {
            @Override
            public void run() {
                UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.MoveCursor(UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.snBox);
            }
        });
        RegisterTextBoxScanEnd(this.snBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.scanSnCode();
            }
        });
        RegisterTextBoxScanEnd(this.qtyBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.scanQuantity();
            }
        });
        RegisterButtonEvent(this.transferButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.savePackageRelation();
            }
        });
        RegisterButtonEvent(this.returnButton, new ThrowingRunnable() {
            @Override
            public void run() {
                UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.restoreCursorFocus();
            }
        });
        // Clearing hides the message first and then resets the entity, without contacting the
        // server.
        RegisterButtonEvent(this.clearButton, new ThrowingRunnable() {
            @Override
            public void run() {
                UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.showMessage("", false, 1);
                UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.resetPutawayEntity();
            }
        });
        RegisterButtonEvent(this.detailButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // ShowInfo goes through the base ExecuteCommand rather than ClientInvoker, so no
                // callback in this class handles its result.
                UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit.this.ExecuteCommand("ShowInfo");
            }
        });
    }

    @Override
    protected void InitView() {
        super.InitView();
        this.erpCodeBox = (EditText) findViewById(AppResources.ViewIds.erpckBox);
        this.ownerSpinner = (Spinner) findViewById(AppResources.ViewIds.hzspinner);
        HashMap params = new HashMap();
        // The current user from GlobalStore is the only parameter passed to the owner list query.
        params.put("CurrentUser", GlobalStore.getInstance().get("CurrentUser").toString());
        Controller.bindSpinnerQuery(this.ownerSpinner, "DDL_SELECT_OWNER_VALID_AUTH", "TSD_NA", "TSD_VAL", params, false, EmptySentinel.getInstance());
        this.ownerSpinnerButton = (ImageButton) findViewById(AppResources.ViewIds.hzspinnerbtn);
        this.locationCodeBox = (EditText) findViewById(AppResources.ViewIds.kwBox);
        this.snTypeSpinner = (Spinner) findViewById(AppResources.ViewIds.tmlxspinner);
        // The SN type and workshop spinners are bound with no parameters.
        Controller.bindSpinnerQuery(this.snTypeSpinner, "DDL_SN_TYPE", "TSD_NA", "TSD_VAL", null, false, EmptySentinel.getInstance());
        this.snTypeSpinnerButton = (ImageButton) findViewById(AppResources.ViewIds.tmlxspinnerbtn);
        this.mesWorkshopSpinner = (Spinner) findViewById(AppResources.ViewIds.mesgdspinner);
        Controller.bindSpinnerQuery(this.mesWorkshopSpinner, "DDL_MES_WORKSHOP_TYPE", "TSD_NA", "TSD_VAL", null, false, EmptySentinel.getInstance());
        this.mesWorkshopSpinnerButton = (ImageButton) findViewById(AppResources.ViewIds.mesgdspinnerbtn);
        this.containerBarcodeBox = (EditText) findViewById(AppResources.ViewIds.rqtmBox);
        this.lockParentSnCheckBox = (CheckBox) findViewById(AppResources.ViewIds.sdrq_checkBox);
        // The SN box is cztmBox and the quantity box is czslBox. restoreCursorFocus tests these
        // same ids, so any change to this pairing has to be made there too.
        this.snBox = (EditText) findViewById(AppResources.ViewIds.cztmBox);
        this.qtyBox = (EditText) findViewById(AppResources.ViewIds.czslBox);
        this.boxCountBox = (EditText) findViewById(AppResources.ViewIds.rqbdgsBox);
        this.dynamicPanel = (LinearLayout) findViewById(AppResources.ViewIds.DynamicPanel);
        this.messageView = (TextView) findViewById(AppResources.ViewIds.msgBox);
        this.returnButton = (Button) findViewById(AppResources.ViewIds.fhsybBtn);
        this.clearButton = (Button) findViewById(AppResources.ViewIds.clearBtn);
        this.transferButton = (Button) findViewById(AppResources.ViewIds.dbBtn);
        this.detailButton = (Button) findViewById(AppResources.ViewIds.ckbdmxBtn);
    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        SetReadOnly(this.locationCodeBox);
        SetReadOnly(this.containerBarcodeBox);
        SetReadOnly(this.snBox);
        SetReadOnly(this.qtyBox);
        SetReadOnly(this.boxCountBox);
        MoveCursor(this.erpCodeBox);
        this.lockParentSnCheckBox.setChecked(true);
    }
}

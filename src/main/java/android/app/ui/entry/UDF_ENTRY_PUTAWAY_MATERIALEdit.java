/*
 * Runs a put-away screen where the operator enters a document number, then an item serial, then a
 * location, then a quantity. Each entry is sent as a named command ("ScanDoc", "ScanPutAwaySn",
 * "ScanLocationCode", "ScanPutAwayQty") through ClientInvoker, together with the shared
 * EntityTask. Every callback replaces EntityTask with the returned task, rebinds the views and
 * moves the cursor to the next box, so the task's entity is the only state carried between steps.
 * The location reply's UDF_FOCUS picks the next box, and two check boxes can keep the location or
 * submit the quantity automatically. "Finish" and "Unfinish" act on the whole document and, on
 * success, reset the screen to an empty entity.
 */
package android.app.ui.entry;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.entry.UDF_ENTRY_PUTAWAY_MATERIAL;
import android.app.ui.AppResources;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
import android.content.Intent;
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

import java.math.BigDecimal;

public class UDF_ENTRY_PUTAWAY_MATERIALEdit extends BaseActivity {

    EditText docNoBox;
    Button selectButton;
    EditText putAwaySnBox;
    EditText locationCodeBox;
    /**
     * When checked, the location stays in its box after an item completes. A successful serial
     * scan then resubmits that location without waiting for another scan.
     */
    CheckBox lockLocationCheckBox;
    EditText putAwayQtyBox;
    /**
     * Rebuilt by DataBind from the entity's UDF_TIP_LIST each time binding runs.
     */
    LinearLayout tipPanel;
    /**
     * Shared status line for every command; showMessage is its only writer, and each command
     * clears it first.
     */
    TextView messageView;
    /**
     * When checked, a location reply whose focus is neither "QTY" nor "STOCK_SN" submits the
     * quantity box at once. refreshFocus also reads it to decide whether to reset the quantity to
     * "0".
     */
    CheckBox autoQtyCheckBox;
    Button clearButton;
    Button backButton;
    Button finishButton;
    Button unfinishButton;
    Button snInfoButton;
    Button detailButton;

    /**
     * Requires a non-empty document number. On success the reply is shown and the cursor moves on
     * to the serial box. On failure the returned task is still adopted and rebound, and then the
     * document box is emptied. onError leaves EntityTask unchanged.
     */
    private void scanDocNo() throws Exception {
        // The previous message is hidden before validation, so an old reply never sits next to a
        // new warning; the third argument has no effect when hiding.
        showMessage("", false, 1);
        if (StringUtil.isEmpty(this.docNoBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warndh), true, 1);
        } else {
            ShowProgressBar();
            AutoViewToEntity();
            ClientInvoker.executeCommandWithTask("android.app.ui.entry.UDF_ENTRY_PUTAWAY_MATERIALEdit", "ScanDoc", this.EntityTask, new ClientCallback() {
                @Override
                public void onTaskResult(Task task, String result) {
                    if (task.getBoolControllResult()) {
                        showMessage(result, true, 0);
                        // The returned task is adopted before ReBindData so the views and the next
                        // command both work from the state this command returned.
                        EntityTask = task;
                        ReBindData();
                        MoveCursor(putAwaySnBox);
                        HideProgressBar();
                        return;
                    }
                    showMessage(result, true, 1);
                    EntityTask = task;
                    ReBindData();
                    docNoBox.setText("");
                    HideProgressBar();
                }

                @Override
                public void onError(String error) {
                    showMessage(error, true, 1);
                    HideProgressBar();
                }
            });
        }
    }

    // msgType > 0 shows the message in red, otherwise in the success colour
    private void showMessage(String msg, Boolean isVisible, int msgType) {
        // When isVisible is false the view becomes INVISIBLE rather than GONE, so it keeps its
        // space in the layout and the screen does not shift.
        if (isVisible.booleanValue()) {
            this.messageView.setVisibility(View.VISIBLE);
            this.messageView.setText(msg);
            if (msgType > 0) {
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
     * Requires a serial. On success the cursor moves to the location box. On failure the serial
     * text is left in place and the cursor stays where it was.
     */
    private void scanPutAwaySn() throws Exception {
        showMessage("", false, 1);
        if (StringUtil.isEmpty(this.putAwaySnBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnsjtm), true, 1);
        } else {
            ShowProgressBar();
            AutoViewToEntity();
            ClientInvoker.executeCommandWithTask("android.app.ui.entry.UDF_ENTRY_PUTAWAY_MATERIALEdit", "ScanPutAwaySn", this.EntityTask, new ClientCallback() {
                @Override
                public void onTaskResult(Task task, String result) {
                    if (task.getBoolControllResult()) {
                        showMessage(result, true, 0);
                        EntityTask = task;
                        ReBindData();
                        MoveCursor(locationCodeBox);
                        HideProgressBar();
                        // When the location is locked and its box already holds text, that
                        // location is submitted straight away, so a fixed location needs only one
                        // serial scan per item. This runs after HideProgressBar, and the chained
                        // scanLocationCode shows its own progress bar.
                        if (lockLocationCheckBox.isChecked() && !StringUtil.isEmpty(locationCodeBox.getText().toString())) {
                            try {
                                scanLocationCode();
                                return;
                            } catch (Exception e) {
                                return;
                            }
                        }
                        return;
                    }
                    showMessage(result, true, 1);
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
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
     * Requires a location. On success the entity's UDF_FOCUS picks the next step: "QTY" moves to
     * the quantity box, "STOCK_SN" treats the item as done and resets for the next serial, and any
     * other value, null included, moves to the quantity box. Failures rebind the returned data and
     * play the error sound.
     */
    private void scanLocationCode() throws Exception {
        showMessage("", false, 1);
        if (StringUtil.isEmpty(this.locationCodeBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnkwtm), true, 1);
        } else {
            ShowProgressBar();
            AutoViewToEntity();
            ClientInvoker.executeCommandWithTask("android.app.ui.entry.UDF_ENTRY_PUTAWAY_MATERIALEdit", "ScanLocationCode", this.EntityTask, new ClientCallback() {
                @Override
                public void onTaskResult(Task task, String result) {
                    if (task.getBoolControllResult()) {
                        showMessage(result, true, 0);
                        EntityTask = task;
                        ReBindData();
                        UDF_ENTRY_PUTAWAY_MATERIAL entity = (UDF_ENTRY_PUTAWAY_MATERIAL) EntityTask.getEntity();
                        boolean autoQty = false;
                        // "QTY".equals(...) tolerates a null UDF_FOCUS, so a reply without a focus
                        // value falls through to the last branch.
                        if ("QTY".equals(entity.getUDF_FOCUS())) {
                            MoveCursor(putAwayQtyBox);
                        } else if ("STOCK_SN".equals(entity.getUDF_FOCUS())) {
                            // This is the same reset as a successful quantity scan. The serial is
                            // cleared, the location is kept only when locked, and the quantity
                            // goes back to "0" unless the entity's UDF_LOCK_QTY is set.
                            putAwaySnBox.setText("");
                            if (!lockLocationCheckBox.isChecked()) {
                                locationCodeBox.setText("");
                            }
                            if (!entity.getUDF_LOCK_QTY()) {
                                putAwayQtyBox.setText("0");
                            }
                            MoveCursor(putAwaySnBox);
                        } else {
                            MoveCursor(putAwayQtyBox);
                            // With autoQtyCheckBox checked, whatever quantity is already in the
                            // box is sent immediately. With it unchecked, the operator confirms
                            // the quantity by scanning it.
                            autoQty = autoQtyCheckBox.isChecked();
                        }
                        // Cleared after use, so the entity held by EntityTask goes into the next
                        // command with no focus value set.
                        entity.setUDF_FOCUS(null);
                        // The success sound plays only when UDF_FINISH is exactly "Y"; other
                        // successful scans stay silent.
                        if ("Y".equals(entity.getUDF_FINISH())) {
                            SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                        }
                        HideProgressBar();
                        if (autoQty) {
                            try {
                                scanPutAwayQty();
                            } catch (Exception e) {
                            }
                        }
                        return;
                    }
                    showMessage(result, true, 1);
                    EntityTask = task;
                    ReBindData();
                    SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                    HideProgressBar();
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
     * Rejects an empty box, or any value not greater than zero, before anything is sent. For
     * example "0", "-2" and "0.00" all show the warning, because compareTo ignores scale, while
     * "1.5" passes.
     */
    private void scanPutAwayQty() throws Exception {
        showMessage("", false, 1);
        if (StringUtil.isEmpty(this.putAwayQtyBox.getText().toString()) || new BigDecimal(this.putAwayQtyBox.getText().toString()).compareTo(new BigDecimal(0)) <= 0) {
            showMessage(getString(AppResources.StringIds.title_warnsjsl), true, 1);
            return;
        }
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.entry.UDF_ENTRY_PUTAWAY_MATERIALEdit", "ScanPutAwayQty", this.EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String result) {
                if (task.getBoolControllResult()) {
                    showMessage(result, true, 0);
                    EntityTask = task;
                    ReBindData();
                    UDF_ENTRY_PUTAWAY_MATERIAL entity = (UDF_ENTRY_PUTAWAY_MATERIAL) EntityTask.getEntity();
                    // Success always prepares for the next item. The serial is cleared, the
                    // location is kept only if locked, the quantity is reset to "0" unless
                    // UDF_LOCK_QTY holds, and the cursor returns to the serial box.
                    putAwaySnBox.setText("");
                    if (!lockLocationCheckBox.isChecked()) {
                        locationCodeBox.setText("");
                    }
                    if (!entity.getUDF_LOCK_QTY()) {
                        putAwayQtyBox.setText("0");
                    }
                    MoveCursor(putAwaySnBox);
                    if ("Y".equals(entity.getUDF_FINISH())) {
                        SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                    }
                    HideProgressBar();
                    return;
                }
                showMessage(result, true, 1);
                EntityTask = task;
                ReBindData();
                SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                HideProgressBar();
            }

            @Override
            public void onError(String error) {
                showMessage(error, true, 1);
                HideProgressBar();
            }
        });
    }

    /**
     * Needs only a document number; the "Finish" command carries the whole current entity. On
     * success the returned task is kept but its entity is swapped for an empty one, ready for
     * another document. On failure the returned data is rebound as is.
     */
    private void finishTask() throws Exception {
        showMessage("", false, 1);
        if (StringUtil.isEmpty(this.docNoBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warndh), true, 1);
        } else {
            ShowProgressBar();
            AutoViewToEntity();
            ClientInvoker.executeCommandWithTask("android.app.ui.entry.UDF_ENTRY_PUTAWAY_MATERIALEdit", "Finish", this.EntityTask, new ClientCallback() {
                @Override
                public void onTaskResult(Task task, String result) {
                    if (task.getBoolControllResult()) {
                        showMessage(result, true, 0);
                        EntityTask = task;
                        clearEntity();
                        SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                        HideProgressBar();
                        return;
                    }
                    showMessage(result, true, 1);
                    EntityTask = task;
                    ReBindData();
                    SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                    HideProgressBar();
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
     * Mirrors finishTask with the "Unfinish" command: the same validation, the same success reset
     * and the same sounds.
     */
    private void unfinishTask() throws Exception {
        showMessage("", false, 1);
        if (StringUtil.isEmpty(this.docNoBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warndh), true, 1);
        } else {
            ShowProgressBar();
            AutoViewToEntity();
            ClientInvoker.executeCommandWithTask("android.app.ui.entry.UDF_ENTRY_PUTAWAY_MATERIALEdit", "Unfinish", this.EntityTask, new ClientCallback() {
                @Override
                public void onTaskResult(Task task, String result) {
                    if (task.getBoolControllResult()) {
                        showMessage(result, true, 0);
                        EntityTask = task;
                        clearEntity();
                        SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                        HideProgressBar();
                        return;
                    }
                    showMessage(result, true, 1);
                    EntityTask = task;
                    ReBindData();
                    SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                    HideProgressBar();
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
     * Reuses the current EntityTask and replaces only its entity with a new one. The cursor
     * returns to the document box as the first step of a new cycle. Shared by the clear button and
     * by successful finish and unfinish.
     */
    private void clearEntity() {
        UDF_ENTRY_PUTAWAY_MATERIAL entity = new UDF_ENTRY_PUTAWAY_MATERIAL();
        this.EntityTask.setEntity(entity);
        ReBindData();
        MoveCursor(this.docNoBox);
    }

    /**
     * Steps the cursor back one box, judged by the id of CurrentBox. From the quantity box
     * (sjslBox) it goes to the location box. From the location box (kwtmBox) it goes to the serial
     * box and clears the location. From the serial box (sjtmBox) it goes to the document box and
     * clears the serial. Any other box, or none, leaves the screen unchanged.
     */
    private void refreshFocus() {
        if (this.CurrentBox != null) {
            if (AppResources.ViewIds.sjslBox == this.CurrentBox.getId()) {
                MoveCursor(this.locationCodeBox);
                // Here autoQtyCheckBox, not UDF_LOCK_QTY, decides the reset: when it is unchecked
                // the quantity becomes "0", and when it is checked the typed value is kept.
                if (!this.autoQtyCheckBox.isChecked()) {
                    this.putAwayQtyBox.setText("0");
                }
            } else if (AppResources.ViewIds.kwtmBox == this.CurrentBox.getId()) {
                MoveCursor(this.putAwaySnBox);
                this.locationCodeBox.setText("");
            } else if (AppResources.ViewIds.sjtmBox == this.CurrentBox.getId()) {
                MoveCursor(this.docNoBox);
                this.putAwaySnBox.setText("");
            }
        }
    }

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    @Override
    protected boolean BeforeExecCommand(Task task) {
        // Returns true for every task, so no command is filtered at this level.
        return true;
    }

    @Override
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);
        setContentView(AppResources.LayoutIds.activity_udf_entry_putaway_materialedit);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        // The base binding runs first, then the tip panel is filled from the entity's
        // UDF_TIP_LIST.
        super.DataBind();
        UDF_ENTRY_PUTAWAY_MATERIAL entity = (UDF_ENTRY_PUTAWAY_MATERIAL) this.EntityTask.getEntity();
        DynamicPanel.fillPanel(this, entity.getUDF_TIP_LIST(), this.tipPanel, 0, 0);
    }

    @Override
    protected void InitEvent() {
        // Each input box is submitted by its scan-end event rather than a button, giving the chain
        // document, serial, location, quantity. The buttons cover document selection, reset,
        // stepping back, finish, unfinish and the two information views.
        super.InitEvent();
        RegisterTextBoxScanEnd(this.docNoBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanDocNo();
            }
        });
        RegisterButtonEvent(this.selectButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("QryDocSelect");
            }
        });

        RegisterTextBoxScanEnd(this.putAwaySnBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanPutAwaySn();
            }
        });
        RegisterTextBoxScanEnd(this.locationCodeBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanLocationCode();
            }
        });
        RegisterTextBoxScanEnd(this.putAwayQtyBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanPutAwayQty();
            }
        });
        RegisterButtonEvent(this.clearButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // The message is hidden before the reset so the empty screen shows no leftover
                // reply.
                showMessage("", false, 1);
                clearEntity();
            }
        });
        RegisterButtonEvent(this.backButton, new ThrowingRunnable() {
            @Override
            public void run() {
                refreshFocus();
            }
        });
        RegisterButtonEvent(this.finishButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                finishTask();
            }
        });
        RegisterButtonEvent(this.unfinishButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                unfinishTask();
            }
        });
        RegisterButtonEvent(this.snInfoButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("ShowSnInfo");
            }
        });
        RegisterButtonEvent(this.detailButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("ShowDetInfo");
            }
        });
    }

    @Override
    protected void InitView() {
        // Assigns every widget field. The other handlers use these fields without null checks, so
        // each id must exist in the layout set by ConfigActivity.
        super.InitView();
        this.docNoBox = (EditText) findViewById(AppResources.ViewIds.dhBox);
        this.selectButton = (Button) findViewById(AppResources.ViewIds.xzBtn);
        this.putAwaySnBox = (EditText) findViewById(AppResources.ViewIds.sjtmBox);
        this.locationCodeBox = (EditText) findViewById(AppResources.ViewIds.kwtmBox);
        this.lockLocationCheckBox = (CheckBox) findViewById(AppResources.ViewIds.sdkw_checkBox);
        this.putAwayQtyBox = (EditText) findViewById(AppResources.ViewIds.sjslBox);
        this.tipPanel = (LinearLayout) findViewById(AppResources.ViewIds.DynamicPanel);
        this.messageView = (TextView) findViewById(AppResources.ViewIds.msgBox);
        this.clearButton = (Button) findViewById(AppResources.ViewIds.clearBtn);
        this.backButton = (Button) findViewById(AppResources.ViewIds.fhsybBtn);
        this.finishButton = (Button) findViewById(AppResources.ViewIds.wcBtn);
        this.unfinishButton = (Button) findViewById(AppResources.ViewIds.qxwcBtn);
        this.snInfoButton = (Button) findViewById(AppResources.ViewIds.tmxxBtn);
        this.detailButton = (Button) findViewById(AppResources.ViewIds.mxxxBtn);
        this.autoQtyCheckBox = (CheckBox) findViewById(AppResources.ViewIds.sdsl_checkBox);
    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        // The three boxes after the document number are passed to SetReadOnly before the cursor is
        // placed.
        SetReadOnly(this.putAwaySnBox);
        SetReadOnly(this.locationCodeBox);
        SetReadOnly(this.putAwayQtyBox);
        MoveCursor(this.docNoBox);
        // If docNoBox already holds text when creation completes, the cursor skips straight to the
        // serial box.
        if (!StringUtil.isEmpty(this.docNoBox.getText().toString())) {
            MoveCursor(this.putAwaySnBox);
        }
    }

    @Override
    public void finish() {
        // Result code 1002 goes back to whichever activity started this one. It is the same code
        // onActivityResult accepts from activities this one starts.
        setResult(1002, new Intent());
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 1002:
                // Only result 1002 with a non-empty "return_entity" extra is used. That value
                // becomes the document number and is scanned at once, just as if it had been
                // typed. An empty string leaves the screen as it was.
                if (!"".equals(data.getStringExtra("return_entity").toString())) {
                    this.docNoBox.setText(data.getStringExtra("return_entity").toString());
                    MoveCursor(this.docNoBox);
                    try {
                        scanDocNo();
                        return;
                    } catch (Exception e) {
                        return;
                    }
                }
                return;
            default:
                return;
        }
    }
}

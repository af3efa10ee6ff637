/*
 * Drives a scan-by-scan put-away screen for one bill. The operator enters a document number, then
 * a location code, then a put-away serial, then a quantity. Each scan checks its own box locally,
 * then sends a named command with the shared EntityTask through ClientInvoker. Every callback
 * replaces EntityTask with the returned task and rebinds the views, so that task is the only state
 * carried between steps. Success moves focus to the next box in the order document, location,
 * serial, quantity, and the back button walks that order in reverse. Finish and Unfinish act on
 * the whole bill and reset the screen to a blank entity on success.
 */
package android.app.ui.entry;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.entry.UDF_ENTRY_PUTAWAY_BILL;
import android.app.ui.AppResources;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
import android.content.Intent;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.framework.util.StringUtil;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;

public class UDF_ENTRY_PUTAWAY_BILLEdit extends BaseActivity {
    EditText docNoBox;
    Button queryDocButton;
    EditText locationCodeBox;
    EditText putAwaySnBox;
    EditText barcodeTypeBox;
    EditText qtyBox;
    /**
     * Refilled by DataBind from the entity's tip list on every rebind.
     */
    LinearLayout dynamicPanel;
    TextView messageView;
    /**
     * When checked, the quantity box keeps its last value between serial scans, and the default
     * branch after a good serial scan submits it at once. When unchecked, every reset path writes
     * "0" into the quantity box, so a quantity must be keyed again.
     */
    CheckBox qtyAutoCheckBox;
    Button clearButton;
    Button backButton;
    Button finishButton;
    Button unfinishButton;
    Button snInfoButton;
    Button detailInfoButton;

    /**
     * Sends the ScanDoc command. The message line is cleared first so an old result never sits
     * beside a new request. An empty document box shows the document-number warning and sends
     * nothing.
     */
    private void scanDocNo() throws Exception {
        showMessage("", false, 1);
        if (StringUtil.isEmpty(this.docNoBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warndh), true, 1);
            return;
        }
        // Every callback branch, including onError, hides the progress bar again.
        ShowProgressBar();
        // Called on every command path after validation and right before EntityTask is handed to
        // ClientInvoker.
        AutoViewToEntity();
        // The callback runs later, so nothing after this call can rely on the result.
        ClientInvoker.executeCommandWithTask("android.app.ui.entry.UDF_ENTRY_PUTAWAY_BILLEdit", "ScanDoc", this.EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task taskResult, String message) {
                // getBoolControllResult picks the branch. In both branches message is the text
                // shown to the operator, with msgType 0 on success and 1 on failure.
                if (taskResult.getBoolControllResult()) {
                    UDF_ENTRY_PUTAWAY_BILLEdit.this.showMessage(message, true, 0);
                    UDF_ENTRY_PUTAWAY_BILLEdit.this.EntityTask = taskResult;
                    UDF_ENTRY_PUTAWAY_BILLEdit.this.ReBindData();
                    UDF_ENTRY_PUTAWAY_BILLEdit.this.MoveCursor(UDF_ENTRY_PUTAWAY_BILLEdit.this.locationCodeBox);
                    UDF_ENTRY_PUTAWAY_BILLEdit.this.HideProgressBar();
                    return;
                }
                UDF_ENTRY_PUTAWAY_BILLEdit.this.showMessage(message, true, 1);
                UDF_ENTRY_PUTAWAY_BILLEdit.this.EntityTask = taskResult;
                UDF_ENTRY_PUTAWAY_BILLEdit.this.ReBindData();
                // Runs after ReBindData, so the rebind cannot leave the rejected number in the
                // box, and the operator must rescan.
                UDF_ENTRY_PUTAWAY_BILLEdit.this.docNoBox.setText("");
                UDF_ENTRY_PUTAWAY_BILLEdit.this.HideProgressBar();
            }

            @Override
            public void onError(String error) {
                UDF_ENTRY_PUTAWAY_BILLEdit.this.showMessage(error, true, 1);
                UDF_ENTRY_PUTAWAY_BILLEdit.this.HideProgressBar();
            }
        });
    }

    /**
     * Shows or hides the single message line. With isVisible false the view gets View.INVISIBLE,
     * which hides it but keeps its layout space, the text is blanked, and msgType is ignored. When
     * visible, msgType above zero picks the color every caller uses for warnings and failures, and
     * zero or below picks the other color.
     */
    private void showMessage(String text, Boolean isVisible, int msgType) {
        if (isVisible.booleanValue()) {
            this.messageView.setVisibility(View.VISIBLE);
            this.messageView.setText(text);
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
     * Uses the same request pattern as scanDocNo, but with the ScanLocationCode command and the
     * location warning. Success moves focus to the serial box. On failure nothing is cleared, so
     * the location text stays for correction.
     */
    private void scanLocationCode() throws Exception {
        showMessage("", false, 1);
        if (StringUtil.isEmpty(this.locationCodeBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnkwtm), true, 1);
            return;
        }
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.entry.UDF_ENTRY_PUTAWAY_BILLEdit", "ScanLocationCode", this.EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task taskResult, String message) {
                if (taskResult.getBoolControllResult()) {
                    UDF_ENTRY_PUTAWAY_BILLEdit.this.showMessage(message, true, 0);
                    UDF_ENTRY_PUTAWAY_BILLEdit.this.EntityTask = taskResult;
                    UDF_ENTRY_PUTAWAY_BILLEdit.this.ReBindData();
                    UDF_ENTRY_PUTAWAY_BILLEdit.this.MoveCursor(UDF_ENTRY_PUTAWAY_BILLEdit.this.putAwaySnBox);
                    UDF_ENTRY_PUTAWAY_BILLEdit.this.HideProgressBar();
                    return;
                }
                UDF_ENTRY_PUTAWAY_BILLEdit.this.showMessage(message, true, 1);
                UDF_ENTRY_PUTAWAY_BILLEdit.this.EntityTask = taskResult;
                UDF_ENTRY_PUTAWAY_BILLEdit.this.ReBindData();
                UDF_ENTRY_PUTAWAY_BILLEdit.this.HideProgressBar();
            }

            @Override
            public void onError(String error) {
                UDF_ENTRY_PUTAWAY_BILLEdit.this.showMessage(error, true, 1);
                UDF_ENTRY_PUTAWAY_BILLEdit.this.HideProgressBar();
            }
        });
    }

    /**
     * Sends ScanPutAwaySn, then routes focus by the UDF_FOCUS value in the returned entity. A
     * failure result plays the error sound, while onError only shows the text and plays no sound.
     */
    private void scanPutAwaySn() throws Exception {
        showMessage("", false, 1);
        if (StringUtil.isEmpty(this.putAwaySnBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnsjtm), true, 1);
            return;
        }
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.entry.UDF_ENTRY_PUTAWAY_BILLEdit", "ScanPutAwaySn", this.EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task taskResult, String message) {
                if (taskResult.getBoolControllResult()) {
                    UDF_ENTRY_PUTAWAY_BILLEdit.this.showMessage(message, true, 0);
                    UDF_ENTRY_PUTAWAY_BILLEdit.this.EntityTask = taskResult;
                    UDF_ENTRY_PUTAWAY_BILLEdit.this.ReBindData();
                    UDF_ENTRY_PUTAWAY_BILLEdit.this.HideProgressBar();
                    UDF_ENTRY_PUTAWAY_BILL entity = (UDF_ENTRY_PUTAWAY_BILL) UDF_ENTRY_PUTAWAY_BILLEdit.this.EntityTask.getEntity();
                    // The server decides which field gets the focus next
                    if ("QTY".equals(entity.getUDF_FOCUS())) {
                        // QTY only moves focus to the quantity box, and unlike the default branch
                        // it never auto-submits, even when the checkbox is ticked.
                        UDF_ENTRY_PUTAWAY_BILLEdit.this.MoveCursor(UDF_ENTRY_PUTAWAY_BILLEdit.this.qtyBox);
                    } else if ("LOATION".equals(entity.getUDF_FOCUS())) {
                        // LOATION restarts the cycle at the location. Location, serial and barcode
                        // type are blanked, and the quantity is reset to "0" unless auto quantity
                        // is on.
                        UDF_ENTRY_PUTAWAY_BILLEdit.this.locationCodeBox.setText("");
                        UDF_ENTRY_PUTAWAY_BILLEdit.this.putAwaySnBox.setText("");
                        UDF_ENTRY_PUTAWAY_BILLEdit.this.barcodeTypeBox.setText("");
                        if (!UDF_ENTRY_PUTAWAY_BILLEdit.this.qtyAutoCheckBox.isChecked()) {
                            UDF_ENTRY_PUTAWAY_BILLEdit.this.qtyBox.setText("0");
                        }
                        UDF_ENTRY_PUTAWAY_BILLEdit.this.MoveCursor(UDF_ENTRY_PUTAWAY_BILLEdit.this.locationCodeBox);
                    } else {
                        // Any other value, including null, focuses the quantity box. If auto
                        // quantity is ticked, it also submits the kept quantity at once. That call
                        // still runs its own validation, so a kept "0" shows the quantity warning
                        // instead of sending.
                        UDF_ENTRY_PUTAWAY_BILLEdit.this.MoveCursor(UDF_ENTRY_PUTAWAY_BILLEdit.this.qtyBox);
                        if (UDF_ENTRY_PUTAWAY_BILLEdit.this.qtyAutoCheckBox.isChecked()) {
                            try {
                                UDF_ENTRY_PUTAWAY_BILLEdit.this.scanPutAwayQty();
                            } catch (Exception e) {
                            }
                        }
                    }
                    // Cleared after routing, so the entity held in EntityTask no longer carries
                    // this hint when the next command sends it.
                    entity.setUDF_FOCUS(null);
                    // Only "Y" adds the success sound. Because the constant sits on the left of
                    // equals, null or any other value stays silent without throwing.
                    if ("Y".equals(entity.getUDF_FINISH())) {
                        SoundPlayer.playSound(UDF_ENTRY_PUTAWAY_BILLEdit.this.getString(AppResources.StringIds.title_sound_suc));
                    }
                    return;
                }
                UDF_ENTRY_PUTAWAY_BILLEdit.this.showMessage(message, true, 1);
                UDF_ENTRY_PUTAWAY_BILLEdit.this.EntityTask = taskResult;
                UDF_ENTRY_PUTAWAY_BILLEdit.this.ReBindData();
                SoundPlayer.playSound(UDF_ENTRY_PUTAWAY_BILLEdit.this.getString(AppResources.StringIds.title_sound_err));
                UDF_ENTRY_PUTAWAY_BILLEdit.this.HideProgressBar();
            }

            @Override
            public void onError(String error) {
                UDF_ENTRY_PUTAWAY_BILLEdit.this.showMessage(error, true, 1);
                UDF_ENTRY_PUTAWAY_BILLEdit.this.HideProgressBar();
            }
        });
    }

    /**
     * Sends ScanPutAwayQty after checking the quantity. Empty text or a value not above zero, for
     * example "0" or "-1", shows the quantity warning. "2.50" passes, because compareTo compares
     * by value and ignores scale.
     */
    private void scanPutAwayQty() throws Exception {
        showMessage("", false, 1);
        // Text that BigDecimal cannot parse throws NumberFormatException out of this method before
        // the progress bar is shown.
        if (StringUtil.isEmpty(this.qtyBox.getText().toString()) || new BigDecimal(this.qtyBox.getText().toString()).compareTo(new BigDecimal(0)) <= 0) {
            showMessage(getString(AppResources.StringIds.title_warnsjsl), true, 1);
            return;
        }
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.entry.UDF_ENTRY_PUTAWAY_BILLEdit", "ScanPutAwayQty", this.EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task taskResult, String message) {
                if (taskResult.getBoolControllResult()) {
                    UDF_ENTRY_PUTAWAY_BILLEdit.this.showMessage(message, true, 0);
                    UDF_ENTRY_PUTAWAY_BILLEdit.this.EntityTask = taskResult;
                    UDF_ENTRY_PUTAWAY_BILLEdit.this.ReBindData();
                    UDF_ENTRY_PUTAWAY_BILL entity = (UDF_ENTRY_PUTAWAY_BILL) UDF_ENTRY_PUTAWAY_BILLEdit.this.EntityTask.getEntity();
                    // After a posted quantity the location is kept and only the serial and barcode
                    // type are blanked, so the next serial scan lands in the same location. The
                    // quantity survives only when auto quantity is ticked.
                    UDF_ENTRY_PUTAWAY_BILLEdit.this.putAwaySnBox.setText("");
                    UDF_ENTRY_PUTAWAY_BILLEdit.this.barcodeTypeBox.setText("");
                    if (!UDF_ENTRY_PUTAWAY_BILLEdit.this.qtyAutoCheckBox.isChecked()) {
                        UDF_ENTRY_PUTAWAY_BILLEdit.this.qtyBox.setText("0");
                    }
                    UDF_ENTRY_PUTAWAY_BILLEdit.this.MoveCursor(UDF_ENTRY_PUTAWAY_BILLEdit.this.putAwaySnBox);
                    if ("Y".equals(entity.getUDF_FINISH())) {
                        SoundPlayer.playSound(UDF_ENTRY_PUTAWAY_BILLEdit.this.getString(AppResources.StringIds.title_sound_suc));
                    }
                    UDF_ENTRY_PUTAWAY_BILLEdit.this.HideProgressBar();
                    return;
                }
                UDF_ENTRY_PUTAWAY_BILLEdit.this.showMessage(message, true, 1);
                UDF_ENTRY_PUTAWAY_BILLEdit.this.EntityTask = taskResult;
                UDF_ENTRY_PUTAWAY_BILLEdit.this.ReBindData();
                SoundPlayer.playSound(UDF_ENTRY_PUTAWAY_BILLEdit.this.getString(AppResources.StringIds.title_sound_err));
                UDF_ENTRY_PUTAWAY_BILLEdit.this.HideProgressBar();
            }

            @Override
            public void onError(String error) {
                UDF_ENTRY_PUTAWAY_BILLEdit.this.showMessage(error, true, 1);
                UDF_ENTRY_PUTAWAY_BILLEdit.this.HideProgressBar();
            }
        });
    }

    /**
     * Needs a document number, then sends Finish. On success the returned entity is not rebound:
     * clearEntity swaps in a blank entity, so the screen starts over at the document box. On
     * failure the returned task is rebound and the error sound plays.
     */
    private void finishBill() throws Exception {
        showMessage("", false, 1);
        if (StringUtil.isEmpty(this.docNoBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warndh), true, 1);
            return;
        }
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.entry.UDF_ENTRY_PUTAWAY_BILLEdit", "Finish", this.EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task taskResult, String message) {
                if (taskResult.getBoolControllResult()) {
                    UDF_ENTRY_PUTAWAY_BILLEdit.this.showMessage(message, true, 0);
                    UDF_ENTRY_PUTAWAY_BILLEdit.this.EntityTask = taskResult;
                    UDF_ENTRY_PUTAWAY_BILLEdit.this.clearEntity();
                    SoundPlayer.playSound(UDF_ENTRY_PUTAWAY_BILLEdit.this.getString(AppResources.StringIds.title_sound_suc));
                    UDF_ENTRY_PUTAWAY_BILLEdit.this.HideProgressBar();
                    return;
                }
                UDF_ENTRY_PUTAWAY_BILLEdit.this.showMessage(message, true, 1);
                UDF_ENTRY_PUTAWAY_BILLEdit.this.EntityTask = taskResult;
                UDF_ENTRY_PUTAWAY_BILLEdit.this.ReBindData();
                SoundPlayer.playSound(UDF_ENTRY_PUTAWAY_BILLEdit.this.getString(AppResources.StringIds.title_sound_err));
                UDF_ENTRY_PUTAWAY_BILLEdit.this.HideProgressBar();
            }

            @Override
            public void onError(String error) {
                UDF_ENTRY_PUTAWAY_BILLEdit.this.showMessage(error, true, 1);
                UDF_ENTRY_PUTAWAY_BILLEdit.this.HideProgressBar();
            }
        });
    }

    /**
     * Same flow as finishBill but with the Unfinish command, including the reset to a blank entity
     * and the success sound on success.
     */
    private void unfinishBill() throws Exception {
        showMessage("", false, 1);
        if (StringUtil.isEmpty(this.docNoBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warndh), true, 1);
            return;
        }
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.entry.UDF_ENTRY_PUTAWAY_BILLEdit", "Unfinish", this.EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task taskResult, String message) {
                if (taskResult.getBoolControllResult()) {
                    UDF_ENTRY_PUTAWAY_BILLEdit.this.showMessage(message, true, 0);
                    UDF_ENTRY_PUTAWAY_BILLEdit.this.EntityTask = taskResult;
                    UDF_ENTRY_PUTAWAY_BILLEdit.this.clearEntity();
                    SoundPlayer.playSound(UDF_ENTRY_PUTAWAY_BILLEdit.this.getString(AppResources.StringIds.title_sound_suc));
                    UDF_ENTRY_PUTAWAY_BILLEdit.this.HideProgressBar();
                    return;
                }
                UDF_ENTRY_PUTAWAY_BILLEdit.this.showMessage(message, true, 1);
                UDF_ENTRY_PUTAWAY_BILLEdit.this.EntityTask = taskResult;
                UDF_ENTRY_PUTAWAY_BILLEdit.this.ReBindData();
                SoundPlayer.playSound(UDF_ENTRY_PUTAWAY_BILLEdit.this.getString(AppResources.StringIds.title_sound_err));
                UDF_ENTRY_PUTAWAY_BILLEdit.this.HideProgressBar();
            }

            @Override
            public void onError(String error) {
                UDF_ENTRY_PUTAWAY_BILLEdit.this.showMessage(error, true, 1);
                UDF_ENTRY_PUTAWAY_BILLEdit.this.HideProgressBar();
            }
        });
    }

    /**
     * Keeps the same EntityTask object but gives it a new empty UDF_ENTRY_PUTAWAY_BILL. It then
     * rebinds so the boxes and tip panel follow the empty entity, and focuses the document box.
     * Used by the clear button and by a successful Finish or Unfinish.
     */
    private void clearEntity() {
        this.EntityTask.setEntity(new UDF_ENTRY_PUTAWAY_BILL());
        ReBindData();
        MoveCursor(this.docNoBox);
    }

    // Steps back from the focused input to the previous one
    private void refocusByCurrentBox() {
        // Nothing happens while CurrentBox is null, or when the document box or barcode type box
        // has focus, because no id branch matches them.
        if (this.CurrentBox != null) {
            // Per InitView, sjslBox is the quantity box. Stepping back from it focuses the serial
            // box and resets the quantity to "0" unless auto quantity is on.
            if (AppResources.ViewIds.sjslBox == this.CurrentBox.getId()) {
                MoveCursor(this.putAwaySnBox);
                if (!this.qtyAutoCheckBox.isChecked()) {
                    this.qtyBox.setText("0");
                }
            } else if (AppResources.ViewIds.sjtmBox == this.CurrentBox.getId()) {
                // Stepping back from the serial box focuses the location box and blanks only the
                // serial.
                MoveCursor(this.locationCodeBox);
                this.putAwaySnBox.setText("");
            } else if (AppResources.ViewIds.kwtmBox == this.CurrentBox.getId()) {
                // Stepping back from the location box focuses the document box and blanks only the
                // location. The document number itself is never cleared here.
                MoveCursor(this.docNoBox);
                this.locationCodeBox.setText("");
            }
        }
    }

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    /**
     * Always returns true. Commands started through ExecuteCommand, such as QryDocSelect,
     * ShowSnInfo and ShowDetInfo, therefore pass without a screen-level check. The scan methods
     * check their own boxes because they call ClientInvoker directly.
     */
    @Override
    protected boolean BeforeExecCommand(Task task) {
        return true;
    }

    @Override
    protected void ConfigActivity() {
        // The orientation is applied before setContentView inflates the layout.
        OrientationHelper.applyOrientation(this);
        setContentView(AppResources.LayoutIds.activity_udf_entry_putaway_billedit);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        // The cast here means EntityTask must hold a UDF_ENTRY_PUTAWAY_BILL whenever a rebind
        // happens, including after clearEntity.
        DynamicPanel.fillPanel(this, ((UDF_ENTRY_PUTAWAY_BILL) this.EntityTask.getEntity()).getUDF_TIP_LIST(), this.dynamicPanel, 0, 0);
    }

    @Override
    protected void InitEvent() {
        // The scan-end event of each of the four input boxes drives its own scan method, so one
        // scan per box advances the cycle. The clear button hides the message before resetting.
        // The button held in backButton only steps focus back through refocusByCurrentBox.
        super.InitEvent();
        RegisterTextBoxScanEnd(this.docNoBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                UDF_ENTRY_PUTAWAY_BILLEdit.this.scanDocNo();
            }
        });
        RegisterButtonEvent(this.queryDocButton, new ThrowingRunnable() {
            @Override
            public void run() {
                UDF_ENTRY_PUTAWAY_BILLEdit.this.ExecuteCommand("QryDocSelect");
            }
        });
        RegisterTextBoxScanEnd(this.locationCodeBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                UDF_ENTRY_PUTAWAY_BILLEdit.this.scanLocationCode();
            }
        });
        RegisterTextBoxScanEnd(this.putAwaySnBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                UDF_ENTRY_PUTAWAY_BILLEdit.this.scanPutAwaySn();
            }
        });
        RegisterTextBoxScanEnd(this.qtyBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                UDF_ENTRY_PUTAWAY_BILLEdit.this.scanPutAwayQty();
            }
        });
        RegisterButtonEvent(this.clearButton, new ThrowingRunnable() {
            @Override
            public void run() {
                UDF_ENTRY_PUTAWAY_BILLEdit.this.showMessage("", false, 1);
                UDF_ENTRY_PUTAWAY_BILLEdit.this.clearEntity();
            }
        });
        RegisterButtonEvent(this.backButton, new ThrowingRunnable() {
            @Override
            public void run() {
                UDF_ENTRY_PUTAWAY_BILLEdit.this.refocusByCurrentBox();
            }
        });
        RegisterButtonEvent(this.finishButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                UDF_ENTRY_PUTAWAY_BILLEdit.this.finishBill();
            }
        });
        RegisterButtonEvent(this.unfinishButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                UDF_ENTRY_PUTAWAY_BILLEdit.this.unfinishBill();
            }
        });
        RegisterButtonEvent(this.snInfoButton, new ThrowingRunnable() {
            @Override
            public void run() {
                UDF_ENTRY_PUTAWAY_BILLEdit.this.ExecuteCommand("ShowSnInfo");
            }
        });
        RegisterButtonEvent(this.detailInfoButton, new ThrowingRunnable() {
            @Override
            public void run() {
                UDF_ENTRY_PUTAWAY_BILLEdit.this.ExecuteCommand("ShowDetInfo");
            }
        });
    }

    @Override
    protected void InitView() {
        // Views are looked up after super.InitView. refocusByCurrentBox compares against these
        // same ids, so any change to a box's id has to be made in both places.
        super.InitView();
        this.docNoBox = (EditText) findViewById(AppResources.ViewIds.dhBox);
        this.queryDocButton = (Button) findViewById(AppResources.ViewIds.xzBtn);
        this.locationCodeBox = (EditText) findViewById(AppResources.ViewIds.kwtmBox);
        this.putAwaySnBox = (EditText) findViewById(AppResources.ViewIds.sjtmBox);
        this.barcodeTypeBox = (EditText) findViewById(AppResources.ViewIds.tmlxBox);
        this.qtyBox = (EditText) findViewById(AppResources.ViewIds.sjslBox);
        this.dynamicPanel = (LinearLayout) findViewById(AppResources.ViewIds.DynamicPanel);
        this.messageView = (TextView) findViewById(AppResources.ViewIds.msgBox);
        this.qtyAutoCheckBox = (CheckBox) findViewById(AppResources.ViewIds.sdsl_checkBox);
        this.clearButton = (Button) findViewById(AppResources.ViewIds.clearBtn);
        this.backButton = (Button) findViewById(AppResources.ViewIds.fhsybBtn);
        this.finishButton = (Button) findViewById(AppResources.ViewIds.wcBtn);
        this.unfinishButton = (Button) findViewById(AppResources.ViewIds.qxwcBtn);
        this.snInfoButton = (Button) findViewById(AppResources.ViewIds.tmxxBtn);
        this.detailInfoButton = (Button) findViewById(AppResources.ViewIds.mxxxBtn);
    }

    @Override
    protected void OnCreateCompleted() {
        // Marks the location, serial and quantity boxes with SetReadOnly, then focuses the
        // document box. If the document box already holds text at this point, focus moves on to
        // the location box.
        super.OnCreateCompleted();
        SetReadOnly(this.locationCodeBox);
        SetReadOnly(this.putAwaySnBox);
        SetReadOnly(this.qtyBox);
        MoveCursor(this.docNoBox);
        if (!StringUtil.isEmpty(this.docNoBox.getText().toString())) {
            MoveCursor(this.locationCodeBox);
        }
    }

    @Override
    public void finish() {
        // Every close sets result code 1002 with an empty Intent before delegating, so the
        // starting screen always receives that code.
        setResult(1002, new Intent());
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1002 is handled. A non-empty return_entity extra becomes the document
        // number and is scanned at once, as if the operator had entered it. An empty value or any
        // other code does nothing beyond the super call.
        switch (resultCode) {
            case 1002:
                if (!"".equals(data.getStringExtra("return_entity").toString())) {
                    this.docNoBox.setText(data.getStringExtra("return_entity").toString());
                    MoveCursor(this.docNoBox);
                    try {
                        scanDocNo();
                        return;
                    } catch (Exception e) {
                        return;
                    }
                } else {
                    return;
                }
            default:
                return;
        }
    }
}

/*
 * Drives a scan-by-scan putaway screen in three steps: the user scans a serial, then a position,
 * then a quantity. Each step checks its own box, sends EntityTask to a named command through
 * ClientInvoker.executeCommandWithTask, and in the callback adopts the returned task, rebinds the view and
 * moves the cursor on. The only state the steps share is EntityTask. Its UDF_ENTRY_PUTAWAY_FAST
 * entity carries UDF_FOCUS and UDF_FINISH, which decide the next box and whether a success sound
 * plays. Finish and Unfinish act on the whole bill and then reset the screen to a fresh entity.
 */
package android.app.ui.entry;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.entry.UDF_ENTRY_PUTAWAY_FAST;
import android.app.domain.entry.UDF_ENTRY_PUTAWAY_FAST_BILL_INFO;
import android.app.domain.entry.UDF_RET_SN_ANALYSIS;
import android.app.domain.enumdefine.ENUM_SN_ANALY_SRC;
import android.app.ui.AppResources;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
import android.framework.activity.BaseActivity;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.util.StringUtil;
import android.framework.tasks.Task;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;

/**
 * The view fields stay null until InitView runs. The scan and button handlers read and write their
 * text directly, so InitView must run before any handler fires.
 */
public class UDF_ENTRY_PUTAWAY_FASTEdit extends BaseActivity {
    EditText snBox;
    EditText positionBox;
    /**
     * When checked, the position text is kept after an item completes, and a successful serial
     * scan with a position already present goes straight on to scanPosition.
     */
    CheckBox autoPositionCheckBox;
    /**
     * Set to "0" after each completed item. scanQty rejects values that are not above zero, so
     * this reset blocks a repeat submit until a new quantity is bound or typed.
     */
    EditText qtyBox;
    LinearLayout dynamicPanel;
    /**
     * Written only through showMessage, which controls both its text and its visibility.
     */
    TextView messageBox;
    Button clearButton;
    Button backButton;
    Button finishButton;
    Button cancelFinishButton;
    Button snInfoButton;
    Button detailInfoButton;

    @Override
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);
        setContentView(AppResources.LayoutIds.activity_udf_entry_putaway_fastedit);
    }

    @Override
    protected void InitView() {
        super.InitView();
        snBox = (EditText) findViewById(AppResources.ViewIds.sjtmBox);
        positionBox = (EditText) findViewById(AppResources.ViewIds.wztmBox);
        autoPositionCheckBox = (CheckBox) findViewById(AppResources.ViewIds.sdwz_checkBox);
        qtyBox = (EditText) findViewById(AppResources.ViewIds.sjslBox);
        dynamicPanel = (LinearLayout) findViewById(AppResources.ViewIds.DynamicPanel);
        messageBox = (TextView) findViewById(AppResources.ViewIds.msgBox);
        clearButton = (Button) findViewById(AppResources.ViewIds.clearBtn);
        backButton = (Button) findViewById(AppResources.ViewIds.fhsybBtn);
        finishButton = (Button) findViewById(AppResources.ViewIds.wcBtn);
        cancelFinishButton = (Button) findViewById(AppResources.ViewIds.qxwcBtn);
        snInfoButton = (Button) findViewById(AppResources.ViewIds.tmxxBtn);
        detailInfoButton = (Button) findViewById(AppResources.ViewIds.mxxxBtn);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        // The cast assumes EntityTask always holds a UDF_ENTRY_PUTAWAY_FAST. createEntity keeps
        // that true by only ever setting that type.
        DynamicPanel.fillPanel(this, ((UDF_ENTRY_PUTAWAY_FAST) EntityTask.getEntity()).getUDF_TIP_LIST(), dynamicPanel, 0, 0);
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();
        // Finishing a scan in each box triggers its own step: serial, then position, then
        // quantity.
        RegisterTextBoxScanEnd(snBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanSn();
            }
        });
        RegisterTextBoxScanEnd(positionBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanPosition();
            }
        });
        RegisterTextBoxScanEnd(qtyBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanQty();
            }
        });
        RegisterButtonEvent(clearButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // Hides any message, then swaps in an empty entity, which drops everything scanned
                // so far.
                showMessage("", false, 1);
                createEntity();
            }
        });
        RegisterButtonEvent(backButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // Steps the cursor back one box; see restoreFocus.
                restoreFocus();
            }
        });
        RegisterButtonEvent(finishButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                completeEntry();
            }
        });
        RegisterButtonEvent(cancelFinishButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                markUnfinished();
            }
        });
        RegisterButtonEvent(snInfoButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("ShowSnInfo");
            }
        });
        RegisterButtonEvent(detailInfoButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("ShowDetInfo");
            }
        });
    }

    @Override
    protected boolean BeforeExecCommand(Task task) {
        // Always true, so ExecuteCommand is never blocked here, including for the two info
        // buttons.
        return true;
    }

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        // Only the serial box starts editable, so every item begins with a serial scan.
        SetReadOnly(positionBox);
        SetReadOnly(qtyBox);
        MoveCursor(snBox);
        // A serial already present when the screen opens is scanned at once. Any exception is
        // swallowed so that screen creation still completes.
        if (!StringUtil.isEmpty(snBox.getText().toString())) {
            try {
                scanSn();
            } catch (Exception ignored) { }
        }
    }

    private void scanSn() throws Exception {
        // Clears the previous step's message before validating, so an old error never stays next
        // to a new result.
        showMessage("", false, 1);
        // An empty serial shows a warning and sends nothing, so EntityTask is left unchanged.
        if (StringUtil.isEmpty(snBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnsjtm), true, 1);
            return;
        }
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.entry.UDF_ENTRY_PUTAWAY_FASTEdit", "ScanPutAwaySn", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String message) {
                // On success the returned task replaces EntityTask before ReBindData, so the view
                // shows the entity as the server returned it.
                if (task.getBoolControllResult()) {
                    showMessage(message, true, 0);
                    EntityTask = task;
                    ReBindData();
                    MoveCursor(positionBox);
                    HideProgressBar();
                    // With a fixed position, go on to scan the position right away
                    if (autoPositionCheckBox.isChecked() && !StringUtil.isEmpty(positionBox.getText().toString())) {
                        try {
                            scanPosition();
                        } catch (Exception ignored) { }
                    }
                } else {
                    // A rejected scan still adopts the returned task, so the view reflects the
                    // reply. The cursor stays in the serial box for a rescan.
                    showMessage(message, true, 1);
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String message) {
                // A transport error keeps the old EntityTask; only the message and the progress
                // bar change.
                showMessage(message, true, 1);
                HideProgressBar();
            }
        });
    }

    // A level above zero marks the message as an error
    private void showMessage(String message, Boolean visible, int level) {
        // visible only chooses between showing the text and hiding an emptied box; level matters
        // only when shown. For example, ("", false, 1) hides the box, and (msg, true, 0) shows msg
        // in the fixed non-red colour.
        if (visible) {
            messageBox.setVisibility(View.VISIBLE);
            messageBox.setText(message);
            if (level > 0) {
                messageBox.setTextColor(Color.RED);
            } else {
                messageBox.setTextColor(0xFF00688B);
            }
        } else {
            messageBox.setVisibility(View.INVISIBLE);
            messageBox.setText("");
        }
    }

    private void scanPosition() throws Exception {
        showMessage("", false, 1);
        // An empty position shows a warning and sends nothing.
        if (StringUtil.isEmpty(positionBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnwztm), true, 1);
            return;
        }
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.entry.UDF_ENTRY_PUTAWAY_FASTEdit", "ScanPositionCode", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String message) {
                if (task.getBoolControllResult()) {
                    showMessage(message, true, 0);
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                    UDF_ENTRY_PUTAWAY_FAST entity = (UDF_ENTRY_PUTAWAY_FAST) EntityTask.getEntity();
                    // UDF_FOCUS from the reply picks the next box: "QTY" goes to quantity,
                    // "STOCK_SN" ends the item, and any other value, null included, also goes to
                    // quantity.
                    if ("QTY".equals(entity.getUDF_FOCUS())) {
                        MoveCursor(qtyBox);
                        // Only the first bill and the first serial in its list are checked to see
                        // whether the quantity should be submitted without user input.
                        if (entity.getUDF_BILL_INFO_LIST() != null && entity.getUDF_BILL_INFO_LIST().size() > 0) {
                            UDF_ENTRY_PUTAWAY_FAST_BILL_INFO bill = entity.getUDF_BILL_INFO_LIST().get(0);
                            UDF_RET_SN_ANALYSIS snAnalysis = bill.getUDF_RET_SN_ANALYSIS();
                            if (snAnalysis != null && snAnalysis.getUDF_SN_LIST() != null && snAnalysis.getUDF_SN_LIST().size() > 0 && snAnalysis.getUDF_SN_LIST().firstElement().getUDF_SN_ANALY_SRC() != null) {
                                ENUM_SN_ANALY_SRC source = snAnalysis.getUDF_SN_LIST().firstElement().getUDF_SN_ANALY_SRC();
                                // Serials from the entry itself carry their quantity, so submit it directly
                                if (ENUM_SN_ANALY_SRC.ENTRY_SN.equals(source)) {
                                    try {
                                        // scanQty still checks the rebound quantity, so it sends
                                        // only when the box holds a value above zero.
                                        scanQty();
                                    } catch (Exception ignored) { }
                                }
                            }
                        }
                    } else if ("STOCK_SN".equals(entity.getUDF_FOCUS())) {
                        // "STOCK_SN" completes the item at this step, so the boxes reset the same
                        // way as after a successful quantity scan.
                        snBox.setText("");
                        if (!autoPositionCheckBox.isChecked()) {
                            positionBox.setText("");
                        }
                        qtyBox.setText("0");
                        MoveCursor(snBox);
                    } else {
                        MoveCursor(qtyBox);
                    }
                    // Cleared once it has been read, so the next request goes out without the old
                    // focus value.
                    entity.setUDF_FOCUS(null);
                    // The success sound plays only when UDF_FINISH is "Y". Other successes are
                    // silent.
                    if ("Y".equals(entity.getUDF_FINISH())) {
                        SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                    }
                } else {
                    showMessage(message, true, 1);
                    EntityTask = task;
                    ReBindData();
                    // Every rejected position scan plays the error sound and keeps the cursor
                    // where it is.
                    SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String message) {
                showMessage(message, true, 1);
                HideProgressBar();
            }
        });
    }

    private void scanQty() throws Exception {
        showMessage("", false, 1);
        // Rejects empty text and any value not above zero. For example, "0" and "-2" fail with a
        // warning, while "1.5" is sent.
        if (StringUtil.isEmpty(qtyBox.getText().toString()) || new BigDecimal(qtyBox.getText().toString()).compareTo(new BigDecimal(0)) <= 0) {
            showMessage(getString(AppResources.StringIds.title_warnsjsl), true, 1);
            return;
        }
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.entry.UDF_ENTRY_PUTAWAY_FASTEdit", "ScanPutAwayQty", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String message) {
                if (task.getBoolControllResult()) {
                    showMessage(message, true, 0);
                    EntityTask = task;
                    ReBindData();
                    UDF_ENTRY_PUTAWAY_FAST entity = (UDF_ENTRY_PUTAWAY_FAST) EntityTask.getEntity();
                    // Resets for the next item: serial empty, position cleared unless the checkbox
                    // is checked, quantity "0", cursor on the serial box.
                    snBox.setText("");
                    if (!autoPositionCheckBox.isChecked()) {
                        positionBox.setText("");
                    }
                    qtyBox.setText("0");
                    MoveCursor(snBox);
                    if ("Y".equals(entity.getUDF_FINISH())) {
                        SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                    }
                    // The progress bar is hidden last, after the boxes are reset and any sound is
                    // played.
                    HideProgressBar();
                } else {
                    showMessage(message, true, 1);
                    EntityTask = task;
                    ReBindData();
                    SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String message) {
                showMessage(message, true, 1);
                HideProgressBar();
            }
        });
    }

    private void completeEntry() throws Exception {
        showMessage("", false, 1);
        UDF_ENTRY_PUTAWAY_FAST entity = (UDF_ENTRY_PUTAWAY_FAST) EntityTask.getEntity();
        // Requires that the first bill info exists and has a UDF_ENTRY_DOC. Without it, a warning
        // is shown and no request is sent.
        if (entity.getUDF_BILL_INFO_LIST() == null || entity.getUDF_BILL_INFO_LIST().size() == 0 || StringUtil.isEmpty(entity.getUDF_BILL_INFO_LIST().get(0).getUDF_ENTRY_DOC())) {
            showMessage(getString(AppResources.StringIds.title_warndh), true, 1);
            return;
        }
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.entry.UDF_ENTRY_PUTAWAY_FASTEdit", "Finish", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String message) {
                if (task.getBoolControllResult()) {
                    showMessage(message, true, 0);
                    EntityTask = task;
                    // createEntity puts a fresh entity into the task just adopted, so after a
                    // successful finish the screen starts over at the serial box.
                    createEntity();
                    SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                    HideProgressBar();
                } else {
                    showMessage(message, true, 1);
                    EntityTask = task;
                    // On rejection the returned entity is kept and shown, so the user can fix the
                    // cause and press finish again.
                    ReBindData();
                    SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String message) {
                showMessage(message, true, 1);
                HideProgressBar();
            }
        });
    }

    private void markUnfinished() throws Exception {
        showMessage("", false, 1);
        UDF_ENTRY_PUTAWAY_FAST entity = (UDF_ENTRY_PUTAWAY_FAST) EntityTask.getEntity();
        // Uses the same guard as completeEntry: a bill with a UDF_ENTRY_DOC is required before the
        // Unfinish request is sent.
        if (entity.getUDF_BILL_INFO_LIST() == null || entity.getUDF_BILL_INFO_LIST().size() == 0 || StringUtil.isEmpty(entity.getUDF_BILL_INFO_LIST().get(0).getUDF_ENTRY_DOC())) {
            showMessage(getString(AppResources.StringIds.title_warndh), true, 1);
            return;
        }
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.entry.UDF_ENTRY_PUTAWAY_FASTEdit", "Unfinish", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String message) {
                if (task.getBoolControllResult()) {
                    showMessage(message, true, 0);
                    EntityTask = task;
                    // On success the screen resets just as it does after a successful finish.
                    createEntity();
                    SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                    HideProgressBar();
                } else {
                    showMessage(message, true, 1);
                    EntityTask = task;
                    ReBindData();
                    SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String message) {
                showMessage(message, true, 1);
                HideProgressBar();
            }
        });
    }

    private void createEntity() {
        UDF_ENTRY_PUTAWAY_FAST entity = new UDF_ENTRY_PUTAWAY_FAST();
        // Replaces only the entity inside the current EntityTask and keeps the task itself.
        // ReBindData then clears the bound view.
        EntityTask.setEntity(entity);
        ReBindData();
        MoveCursor(snBox);
    }

    private void restoreFocus() {
        // Moves back one step. From quantity it goes to position; from position it goes to serial
        // and clears the position text. With the serial box or no CurrentBox, nothing happens.
        if (CurrentBox != null) {
            if (AppResources.ViewIds.sjslBox == CurrentBox.getId()) {
                MoveCursor(positionBox);
            } else if (AppResources.ViewIds.wztmBox == CurrentBox.getId()) {
                MoveCursor(snBox);
                positionBox.setText("");
            }
        }
    }
}

/*
 * Drives a scan-by-scan check-out screen. The operator scans a check document, then an SN, then a
 * container SN or a check-off quantity. Each scan end copies the view into the shared EntityTask
 * and sends a named command through ClientInvoker. The callback swaps in the returned task,
 * rebinds the view and moves focus to the next box. The two warehouse buttons and the clear button
 * run framework commands instead, and msgBox reports each outcome in red for failure or a fixed
 * blue for success.
 */
package android.app.ui.nbjl.entry;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.nbjl.entry.UDF_ENTRY_TEMP_CHECK_OUTSTOCK;
import android.app.ui.AppResources;
import android.app.ui.label.OrientationHelper;
import android.framework.activity.BaseActivity;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class UDF_ENTRY_TEMP_CHECK_OUTSTOCKList extends BaseActivity {
    /**
     * entryDocBox and qtyBox are disabled in OnCreateCompleted, so they only show values rebound
     * from the task; the other four boxes are the scan inputs.
     */
    EditText checkDocBox, entryDocBox, snBox, qtyBox, containerSnBox, checkOffQtyBox;
    TextView msgBox;
    Button outWarehouseBtn, inWarehouseBtn, clearBtn;

    @Override
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);
        setContentView(android.app.ui.AppResources.LayoutIds.activity_udf_entry_temp_check_outstocklist);
    }

    @Override
    protected boolean BeforeExecCommand(Task task) {
        // Returning true for every task means no command is ever blocked before it runs.
        return true;
    }

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
        // Only ClearPage gets follow-up handling here, returning focus to the first scan box; the
        // warehouse commands leave focus unchanged.
        switch (EntityTask.getCommandName()) {
            case "ClearPage":
                this.MoveCursor(checkDocBox, false);
                break;
        }
    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
    }

    @Override
    protected void InitView() {
        super.InitView();
        checkDocBox = findViewById(AppResources.ViewIds.checkDocBox);
        // The view ID is spelled enrtyDocBox while the field is entryDocBox, so search for both
        // when renaming.
        entryDocBox = findViewById(AppResources.ViewIds.enrtyDocBox);
        snBox = findViewById(AppResources.ViewIds.snBox);
        qtyBox = findViewById(AppResources.ViewIds.qtyBox);
        containerSnBox = findViewById(AppResources.ViewIds.containerSnBox);
        checkOffQtyBox = findViewById(AppResources.ViewIds.checkOffQtyBox);
        msgBox = findViewById(AppResources.ViewIds.msgBox);
        outWarehouseBtn = findViewById(AppResources.ViewIds.lkckBtn);
        inWarehouseBtn = findViewById(AppResources.ViewIds.lkrkBtn);
        clearBtn = findViewById(AppResources.ViewIds.clearBtn);
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();
        // Each handler fires when a scan ends in its box, but AutoViewToEntity reads every box, so
        // earlier entries go along with each command.
        RegisterTextBoxScanEnd(checkDocBox, this::scanCheckDoc);
        RegisterTextBoxScanEnd(snBox, this::scanCheckSnOut);
        RegisterTextBoxScanEnd(containerSnBox, this::scanContainerSn);
        RegisterTextBoxScanEnd(checkOffQtyBox, this::scanOffSnQty);
        // Both warehouse buttons run framework commands with a null argument rather than a
        // ClientInvoker call, so no progress bar or message handling happens here.
        RegisterButtonEvent(outWarehouseBtn, () -> this.ExecuteCommand("OpenContainerOutWareHourse", null));
        RegisterButtonEvent(inWarehouseBtn, () -> this.ExecuteCommand("OpenBackAutoWareHourse", null));
        RegisterButtonEvent(clearBtn, this::clearPage);
    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        // Focus starts on the check document because every later scan depends on the document
        // loaded by ScanCheckDoc.
        this.MoveCursor(checkDocBox, false);
        entryDocBox.setEnabled(false);
        qtyBox.setEnabled(false);
    }

    private void clearPage() {
        // The old message is hidden before ClearPage runs, so it cannot outlive the cleared
        // fields.
        showMessage("", false, 1);
        this.ExecuteCommand("ClearPage", null);
    }

    private void scanCheckDoc() throws Exception {
        showMessage("", false, 1);
        ShowProgressBar();
        // The view must be copied into the entity before the call, or the command would see the
        // previous scan's text.
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask(UDF_ENTRY_TEMP_CHECK_OUTSTOCKList.class.getName(), "ScanCheckDoc", this.EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String rtnMsg) {
                // Both branches replace EntityTask and rebind so server-side changes show even on
                // failure; only success advances focus to snBox, and failure leaves focus where it
                // was for a rescan.
                if (task.getBoolControllResult()) {
                    showMessage(rtnMsg, true, 0);
                    EntityTask = task;
                    ReBindData();
                    MoveCursor(snBox, false);
                    HideProgressBar();
                } else {
                    showMessage(rtnMsg, true, 1);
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

    private void scanCheckSnOut() throws Exception {
        showMessage("", false, 1);
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask(UDF_ENTRY_TEMP_CHECK_OUTSTOCKList.class.getName(), "ScanCheckSnOut", this.EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String rtnMsg) {
                if (task.getBoolControllResult()) {
                    showMessage(rtnMsg, true, 0);
                    EntityTask = task;
                    ReBindData();
                    // The UDF_FOCUS value set by the command picks the next box: exactly
                    // "CheckOffQty" goes to checkOffQtyBox, and any other value, null included,
                    // goes to containerSnBox, because equals on null returns false.
                    if ("CheckOffQty".equals(((UDF_ENTRY_TEMP_CHECK_OUTSTOCK) EntityTask.getEntity()).getUDF_FOCUS()))
                        MoveCursor(checkOffQtyBox, false);
                    else
                        MoveCursor(containerSnBox, false);
                    HideProgressBar();
                } else {
                    showMessage(rtnMsg, true, 1);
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

    private void scanContainerSn() throws Exception {
        showMessage("", false, 1);
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask(UDF_ENTRY_TEMP_CHECK_OUTSTOCKList.class.getName(), "ScanContainerSn", this.EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String rtnMsg) {
                if (task.getBoolControllResult()) {
                    showMessage(rtnMsg, true, 0);
                    EntityTask = task;
                    ReBindData();
                    // A successful container scan always leads to the check-off quantity box, the
                    // last step of the sequence.
                    MoveCursor(checkOffQtyBox, false);
                    HideProgressBar();
                } else {
                    showMessage(rtnMsg, true, 1);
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

    private void scanOffSnQty() throws Exception {
        showMessage("", false, 1);
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask(UDF_ENTRY_TEMP_CHECK_OUTSTOCKList.class.getName(), "ScanOffSnQty", this.EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String rtnMsg) {
                // As the final step, neither branch moves focus, so the cursor stays in
                // checkOffQtyBox after each submit.
                if (task.getBoolControllResult()) {
                    showMessage(rtnMsg, true, 0);
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                } else {
                    showMessage(rtnMsg, true, 1);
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

    // Type > 0 shows the message as an error (red), otherwise as information.
    private void showMessage(String Message, Boolean show, int Type) {
        // When show is false, Type is ignored and the box is hidden and emptied; for example,
        // showMessage("", false, 1) only clears.
        if (show) {
            msgBox.setVisibility(View.VISIBLE);
            msgBox.setText(Message);
            if (Type > 0)
                msgBox.setTextColor(Color.RED);
            else
                msgBox.setTextColor(Color.rgb(0, 104, 139));
        } else {
            // INVISIBLE keeps the box's layout space, so the inputs do not shift when a message
            // appears or clears.
            msgBox.setVisibility(View.INVISIBLE);
            msgBox.setText("");
        }
    }
}

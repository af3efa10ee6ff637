/*
 * Runs a handheld put-away return screen in which the operator scans a document number, then the
 * sn box, a location and a quantity, in that order. Each step validates its box locally, then
 * sends the inherited EntityTask to a named server command through ClientInvoker. Each callback
 * adopts the returned task and rebinds the form. The returned entity's UDF_FOCUS decides where the
 * cursor goes after a location scan, and UDF_FINISH decides whether a success sound plays. Finish
 * and Unfinish act on the whole document and, on success, reset to an empty entity. A result
 * carrying return_entity feeds a document number back into the same scan path.
 */
package android.app.ui.entry;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.entry.UDF_ENTRY_PUTAWAY_HAND_BACK;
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;

/**
 * Relies on BaseActivity for EntityTask, CurrentBox and the helpers used throughout
 * (ShowProgressBar, MoveCursor, ReBindData, AutoViewToEntity).
 */
public class UDF_ENTRY_PUTAWAY_HAND_BACKEdit extends BaseActivity {

    /**
     * An empty document number stops ScanDoc, Finish and Unfinish before any request is sent.
     */
    EditText docNoBox;
    Button queryButton;

    /**
     * These step boxes are filled in the order sn, location, qty, and each one's scan-end handler
     * sends its own command.
     */
    EditText snBox;
    EditText locationBox;
    EditText qtyBox;

    /**
     * Refilled from the entity's UDF_TIP_LIST whenever DataBind runs.
     */
    LinearLayout dynamicPanel;

    /**
     * This single status line is shared by every action, and each action hides it first so an
     * earlier result never stays beside a new request.
     */
    TextView msgView;
    Button clearButton;
    Button backButton;
    Button finishButton;
    Button unfinishButton;
    Button snInfoButton;
    Button detailButton;

    /**
     * Sends the document number as ScanDoc. On success the cursor moves to snBox. On a controller
     * failure the returned task is still adopted and rebound, and then the document box is emptied
     * for a rescan.
     */
    private void scanDocNo() throws Exception {
        showMessage("", false, 1);

        if (StringUtil.isEmpty(docNoBox.getText().toString())) {
            showMessage(this.getString(AppResources.StringIds.title_warndh), true, 1);
        } else {
            ShowProgressBar();
            AutoViewToEntity();

            // Every command calls AutoViewToEntity just before sending EntityTask, so whatever
            // that transfers from the views is part of the request.
            ClientInvoker.executeCommandWithTask(UDF_ENTRY_PUTAWAY_HAND_BACKEdit.class
                    .getName(), "ScanDoc", EntityTask, new ClientCallback() {
                @Override
                public void onTaskResult(Task task, String message) {
                    // The returned task replaces EntityTask in both branches, so the rebound form
                    // always reflects what the server sent back, even when it rejects the scan.
                    if (task.getBoolControllResult()) {
                        showMessage(message, true, 0);
                        EntityTask = task;
                        ReBindData();
                        MoveCursor(snBox);
                        HideProgressBar();
                    } else {
                        showMessage(message, true, 1);
                        EntityTask = task;
                        ReBindData();
                        docNoBox.setText("");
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
    }

    /*
     * flag > 0 shows the message in red, otherwise in blue
     */
    private void showMessage(String msg, Boolean blnShow, int flag) {
        // When blnShow is false, flag is ignored: the text is cleared and the view becomes
        // INVISIBLE, which keeps its space in the layout.
        if (blnShow) {
            msgView.setVisibility(View.VISIBLE);
            msgView.setText(msg);
            if (flag > 0) {
                msgView.setTextColor(Color.RED);
            } else {
                // Non-error messages use this fixed ARGB color instead of red.
                msgView.setTextColor(0xFF00688B);
            }

        } else {
            msgView.setVisibility(View.INVISIBLE);
            msgView.setText("");
        }
    }

    /**
     * Sends the sn box as ScanPutAwaySn, and on success moves to locationBox. On failure it
     * rebinds but keeps the cursor where it is and plays no sound, unlike the location and
     * quantity steps.
     */
    private void scanPutAwaySn() throws Exception {
        showMessage("", false, 1);

        if (StringUtil.isEmpty(snBox.getText().toString())) {
            showMessage(this.getString(AppResources.StringIds.title_warnsjtm), true, 1);
        } else {
            ShowProgressBar();
            AutoViewToEntity();

            ClientInvoker.executeCommandWithTask(UDF_ENTRY_PUTAWAY_HAND_BACKEdit.class
                    .getName(), "ScanPutAwaySn", EntityTask, new ClientCallback() {
                @Override
                public void onTaskResult(Task task, String message) {
                    if (task.getBoolControllResult()) {
                        showMessage(message, true, 0);
                        EntityTask = task;
                        ReBindData();
                        MoveCursor(locationBox);
                        HideProgressBar();
                    } else {
                        showMessage(message, true, 1);
                        EntityTask = task;
                        ReBindData();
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
    }

    /**
     * Sends ScanLocationCode, then lets the returned entity choose the next step.
     */
    private void scanLocation() throws Exception {
        showMessage("", false, 1);

        if (StringUtil.isEmpty(locationBox.getText().toString())) {
            showMessage(this.getString(AppResources.StringIds.title_warnkwtm), true, 1);
        } else {
            ShowProgressBar();
            AutoViewToEntity();

            ClientInvoker.executeCommandWithTask(UDF_ENTRY_PUTAWAY_HAND_BACKEdit.class
                    .getName(), "ScanLocationCode", EntityTask, new ClientCallback() {
                @Override
                public void onTaskResult(Task task, String message) {
                    if (task.getBoolControllResult()) {
                        showMessage(message, true, 0);
                        EntityTask = task;
                        ReBindData();

                        UDF_ENTRY_PUTAWAY_HAND_BACK entity = (UDF_ENTRY_PUTAWAY_HAND_BACK) EntityTask
                                .getEntity();

                        // UDF_FOCUS routes the cursor. QTY or any other value, null included, goes
                        // to qtyBox. STOCK_SN clears sn and location, sets qty to 0 and goes back
                        // to snBox, so the item is done without a quantity entry.
                        if ("QTY".equals(entity.getUDF_FOCUS())) {
                            MoveCursor(qtyBox);
                        } else if ("STOCK_SN".equals(entity.getUDF_FOCUS())) {
                            snBox.setText("");
                            locationBox.setText("");
                            qtyBox.setText("0");
                            MoveCursor(snBox);
                        } else {
                            MoveCursor(qtyBox);
                        }
                        // Cleared after use because the entity travels with the next command, and
                        // a leftover value would be sent back with it.
                        entity.setUDF_FOCUS(null);

                        // Only a UDF_FINISH of Y plays the success sound, so other successes are
                        // silent, while every controller failure in this step plays the error
                        // sound.
                        if ("Y".equals(entity.getUDF_FINISH())) {
                            SoundPlayer.playSound(UDF_ENTRY_PUTAWAY_HAND_BACKEdit.this
                                    .getString(AppResources.StringIds.title_sound_suc));
                        }
                        HideProgressBar();

                    } else {
                        showMessage(message, true, 1);
                        EntityTask = task;
                        ReBindData();

                        SoundPlayer.playSound(UDF_ENTRY_PUTAWAY_HAND_BACKEdit.this
                                .getString(AppResources.StringIds.title_sound_err));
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
    }

    /**
     * Sends the typed quantity as ScanPutAwayQty and, on success, prepares the boxes for the next
     * item.
     */
    private void scanPutAwayQty() throws Exception {
        showMessage("", false, 1);

        // Empty, zero or negative text shows the warning and sends nothing. For example, the 0
        // written after each item must be replaced before this step can pass. Text that BigDecimal
        // cannot parse throws NumberFormatException out of this method.
        if (StringUtil.isEmpty(qtyBox.getText().toString())
                || new BigDecimal(qtyBox.getText().toString())
                .compareTo(new BigDecimal(0)) <= 0) {
            showMessage(this.getString(AppResources.StringIds.title_warnsjsl), true, 1);
        } else {
            ShowProgressBar();
            AutoViewToEntity();

            ClientInvoker.executeCommandWithTask(UDF_ENTRY_PUTAWAY_HAND_BACKEdit.class
                    .getName(), "ScanPutAwayQty", EntityTask, new ClientCallback() {
                @Override
                public void onTaskResult(Task task, String message) {
                    if (task.getBoolControllResult()) {
                        showMessage(message, true, 0);
                        EntityTask = task;
                        ReBindData();

                        UDF_ENTRY_PUTAWAY_HAND_BACK entity = (UDF_ENTRY_PUTAWAY_HAND_BACK) EntityTask
                                .getEntity();

                        // The step boxes reset for the next item while the document number and
                        // entity stay. For example, after scanning sn, location and quantity 5,
                        // the boxes become empty, empty and 0, and the cursor is back on snBox.
                        snBox.setText("");
                        locationBox.setText("");
                        qtyBox.setText("0");
                        MoveCursor(snBox);

                        if ("Y".equals(entity.getUDF_FINISH())) {
                            SoundPlayer.playSound(UDF_ENTRY_PUTAWAY_HAND_BACKEdit.this
                                    .getString(AppResources.StringIds.title_sound_suc));
                        }
                        HideProgressBar();
                    } else {
                        showMessage(message, true, 1);
                        EntityTask = task;
                        ReBindData();

                        SoundPlayer.playSound(UDF_ENTRY_PUTAWAY_HAND_BACKEdit.this
                                .getString(AppResources.StringIds.title_sound_err));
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
    }

    /**
     * Sends Finish for the whole document. Only the document box is checked, so the step boxes may
     * be empty.
     */
    private void finishDoc() throws Exception {
        showMessage("", false, 1);

        if (StringUtil.isEmpty(docNoBox.getText().toString())) {
            showMessage(this.getString(AppResources.StringIds.title_warndh), true, 1);
        } else {
            ShowProgressBar();
            AutoViewToEntity();

            ClientInvoker.executeCommandWithTask(UDF_ENTRY_PUTAWAY_HAND_BACKEdit.class
                    .getName(), "Finish", EntityTask, new ClientCallback() {
                @Override
                public void onTaskResult(Task task, String message) {
                    if (task.getBoolControllResult()) {
                        showMessage(message, true, 0);
                        // Assigned before resetEntity so the fresh entity is placed on the
                        // returned task, not on the one that was sent.
                        EntityTask = task;
                        resetEntity();
                        SoundPlayer.playSound(UDF_ENTRY_PUTAWAY_HAND_BACKEdit.this
                                .getString(AppResources.StringIds.title_sound_suc));
                        HideProgressBar();
                    } else {
                        showMessage(message, true, 1);
                        EntityTask = task;
                        ReBindData();

                        SoundPlayer.playSound(UDF_ENTRY_PUTAWAY_HAND_BACKEdit.this
                                .getString(AppResources.StringIds.title_sound_err));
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
    }

    /**
     * Same flow as finishDoc but with the Unfinish command. On success it also resets to an empty
     * entity and plays the success sound.
     */
    private void unfinish() throws Exception {
        showMessage("", false, 1);

        if (StringUtil.isEmpty(docNoBox.getText().toString())) {
            showMessage(this.getString(AppResources.StringIds.title_warndh), true, 1);
        } else {
            ShowProgressBar();
            AutoViewToEntity();

            ClientInvoker.executeCommandWithTask(UDF_ENTRY_PUTAWAY_HAND_BACKEdit.class
                    .getName(), "Unfinish", EntityTask, new ClientCallback() {
                @Override
                public void onTaskResult(Task task, String message) {
                    if (task.getBoolControllResult()) {
                        showMessage(message, true, 0);
                        EntityTask = task;
                        resetEntity();
                        SoundPlayer.playSound(UDF_ENTRY_PUTAWAY_HAND_BACKEdit.this
                                .getString(AppResources.StringIds.title_sound_suc));
                        HideProgressBar();
                    } else {
                        showMessage(message, true, 1);
                        EntityTask = task;
                        ReBindData();

                        SoundPlayer.playSound(UDF_ENTRY_PUTAWAY_HAND_BACKEdit.this
                                .getString(AppResources.StringIds.title_sound_err));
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
    }

    /**
     * Puts a new, empty entity on the current EntityTask, rebinds and returns the cursor to the
     * document box. The clear button and successful Finish or Unfinish use this path.
     */
    private void resetEntity() {
        UDF_ENTRY_PUTAWAY_HAND_BACK entity = new UDF_ENTRY_PUTAWAY_HAND_BACK();
        EntityTask.setEntity(entity);
        ReBindData();
        MoveCursor(docNoBox);
    }

    /*
     * Steps the cursor back to the previous input box
     */
    private void moveFocusBack() {
        if (CurrentBox != null) {
            // The box being left is cleared (qty goes back to 0) and the previous box keeps its
            // text, so it can be rescanned. For example, leaving the location box empties it and
            // focuses snBox with its value intact. From the document box, or with CurrentBox null,
            // nothing changes.
            if (AppResources.ViewIds.sjslBox == CurrentBox.getId()) {
                MoveCursor(locationBox);
                qtyBox.setText("0");
            } else if (AppResources.ViewIds.kwtmBox == CurrentBox.getId()) {
                MoveCursor(snBox);
                locationBox.setText("");
            } else if (AppResources.ViewIds.sjtmBox == CurrentBox.getId()) {
                MoveCursor(docNoBox);
                snBox.setText("");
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
        setContentView(AppResources.LayoutIds.activity_udf_entry_putaway_hand_backedit);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        UDF_ENTRY_PUTAWAY_HAND_BACK entity = (UDF_ENTRY_PUTAWAY_HAND_BACK) EntityTask
                .getEntity();
        DynamicPanel.fillPanel(this, entity.getUDF_TIP_LIST(), dynamicPanel, 0, 0);
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();

        RegisterTextBoxScanEnd(docNoBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanDocNo();
            }
        });
        RegisterButtonEvent(queryButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("QryDocSelect");
            }
        });

        RegisterTextBoxScanEnd(snBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanPutAwaySn();
            }
        });
        RegisterTextBoxScanEnd(locationBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanLocation();
            }
        });
        RegisterTextBoxScanEnd(qtyBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanPutAwayQty();
            }
        });

        // Hides the message first, then resets to an empty entity, discarding the current document
        // and any scanned step values.
        RegisterButtonEvent(clearButton, new ThrowingRunnable() {
            @Override
            public void run() {
                showMessage("", false, 1);
                resetEntity();
            }
        });
        RegisterButtonEvent(backButton, new ThrowingRunnable() {
            @Override
            public void run() {
                moveFocusBack();
            }
        });
        RegisterButtonEvent(finishButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                finishDoc();
            }
        });
        RegisterButtonEvent(unfinishButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                unfinish();
            }
        });
        RegisterButtonEvent(snInfoButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("ShowSnInfo");
            }
        });
        RegisterButtonEvent(detailButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("ShowDetInfo");
            }
        });
    }

    @Override
    protected void InitView() {
        super.InitView();

        docNoBox = (EditText) findViewById(AppResources.ViewIds.dhBox);
        queryButton = (Button) findViewById(AppResources.ViewIds.xzBtn);

        snBox = (EditText) findViewById(AppResources.ViewIds.sjtmBox);
        locationBox = (EditText) findViewById(AppResources.ViewIds.kwtmBox);
        qtyBox = (EditText) findViewById(AppResources.ViewIds.sjslBox);

        dynamicPanel = (LinearLayout) findViewById(AppResources.ViewIds.DynamicPanel);

        msgView = (TextView) findViewById(AppResources.ViewIds.msgBox);

        clearButton = (Button) findViewById(AppResources.ViewIds.clearBtn);
        backButton = (Button) findViewById(AppResources.ViewIds.fhsybBtn);
        finishButton = (Button) findViewById(AppResources.ViewIds.wcBtn);
        unfinishButton = (Button) findViewById(AppResources.ViewIds.qxwcBtn);
        snInfoButton = (Button) findViewById(AppResources.ViewIds.tmxxBtn);
        detailButton = (Button) findViewById(AppResources.ViewIds.mxxxBtn);
    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        SetReadOnly(snBox);
        SetReadOnly(locationBox);
        SetReadOnly(qtyBox);
        MoveCursor(docNoBox);
    }

    /*
     * 处理选单关闭后返回的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 1002 is handled. A non-empty return_entity extra is written into the
        // document box and sent through scanDocNo as if it had been scanned.
        switch (resultCode) {
            case 1002:
                if (!"".equals(data.getStringExtra("return_entity").toString())) {
                    docNoBox.setText(data.getStringExtra("return_entity").toString());
                    MoveCursor(docNoBox);
                    try {
                        scanDocNo();
                    } catch (Exception ex) {

                    }
                }

                break;

            default:
                break;
        }
    }
}

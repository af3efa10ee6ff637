/*
 * An Android screen for a scan-driven receiving flow. A document number is scanned or returned
 * from another screen and sent as the QRY_DOC command. Serial numbers are then scanned with
 * ScanRecGoodsSn, and quantities with ScanRecQty. Every command works on the inherited EntityTask:
 * AutoViewToEntity copies the box values into it, and the returned task replaces it and is rebound
 * to the views. The server's reply decides the next focused box, the status text and colour, and
 * the success or error sound.
 */
package android.app.ui.entry;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.entry.UDF_RECEIVE_RECGOODS_SN;
import android.app.ui.AppResources;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
import android.content.Intent;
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

public class UDF_RECEIVE_RECGOODS_SNEdit extends BaseActivity {

    EditText docBox;
    Button selectButton;
    EditText snBox;
    EditText qtyBox;
    LinearLayout dynamicPanel;
    TextView msgBox;
    Button clearButton;
    Button backButton;
    Button snInfoButton;
    Button detailButton;

    @Override
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);
        setContentView(AppResources.LayoutIds.activity_udf_receive_recgoods_snedit);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        // The cast assumes EntityTask always holds a UDF_RECEIVE_RECGOODS_SN, and resetEntity
        // keeps that true. The entity's UDF_TIP_LIST is rendered into dynamicPanel on every bind.
        UDF_RECEIVE_RECGOODS_SN entity = (UDF_RECEIVE_RECGOODS_SN) EntityTask.getEntity();
        DynamicPanel.fillPanel(this, entity.getUDF_TIP_LIST(), dynamicPanel, 0, 0);
    }

    @Override
    protected boolean BeforeExecCommand(Task task) {
        // Returns true for every task without looking at it.
        return true;
    }

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1002 is handled, and any other code is ignored. The returned string
        // becomes the document number, and the query runs as if it had been scanned. Nothing
        // happens when that string is empty.
        switch (resultCode) {
        case 1002:
            if (!"".equals(data.getStringExtra("return_entity").toString())) {
                docBox.setText(data.getStringExtra("return_entity").toString());
                MoveCursor(docBox);
                // Any exception thrown by queryDoc hides the progress bar and is shown as an error
                // message, while focus stays where it was at that point.
                try {
                    queryDoc();
                } catch (Exception e) {
                    HideProgressBar();
                    showMessage(e.getMessage(), true, 1);
                }
            }
            break;
        }
    }

    private void queryDoc() throws Exception {
        // Hides any earlier message before the request starts, so a stale result is never shown
        // next to a new one.
        showMessage("", false, 1);

        if (!StringUtil.isEmpty(docBox.getText().toString())) {
            ShowProgressBar();
            // Copies the current box contents into the entity before the command, so the server
            // sees what is on screen.
            AutoViewToEntity();
            // Runs asynchronously, so the callback fires later. Both branches adopt the returned
            // task and rebind, so the screen shows the server's state even on failure. Only
            // success moves focus on to snBox.
            ClientInvoker.executeCommandWithTask("android.app.ui.entry.UDF_RECEIVE_RECGOODS_SNEdit", "QRY_DOC", EntityTask,
                    new ClientCallback() {
                        @Override
                        public void onTaskResult(Task task, String message) {
                            if (task.getBoolControllResult() == true) {
                                showMessage(message, true, 0);
                                EntityTask = task;
                                ReBindData();
                                MoveCursor(snBox);
                                HideProgressBar();
                            } else {
                                showMessage(message, true, 1);
                                EntityTask = task;
                                ReBindData();
                                HideProgressBar();
                            }
                        }

                        // On a transport-level error EntityTask is not replaced, so the entity
                        // stays as it was before the call.
                        @Override
                        public void onError(String message) {
                            showMessage(message, true, 1);
                            HideProgressBar();
                        }
                    });
        } else {
            // With an empty document box no request is sent, and a warning is shown in red.
            showMessage(getString(AppResources.StringIds.title_warndh), true, 1);
        }
    }

    // a color value above zero shows the message as an error
    private void showMessage(String message, Boolean isShow, int color) {
        if (isShow) {
            msgBox.setVisibility(View.VISIBLE);
            msgBox.setText(message);
            if (color > 0) {
                msgBox.setTextColor(Color.RED);
            } else {
                // A color value of 0 or less shows the fixed blue-teal rgb(0, 104, 139). For
                // example, showMessage(m, true, 0) is teal and showMessage(m, true, 1) is red.
                msgBox.setTextColor(Color.rgb(0, 104, 139));
            }
        } else {
            // When hiding, the color argument is ignored, which is why callers pass 1 there.
            msgBox.setVisibility(View.INVISIBLE);
            msgBox.setText("");
        }
    }

    private void scanSn() throws Exception {
        showMessage("", false, 1);

        if (!StringUtil.isEmpty(snBox.getText().toString())) {
            ShowProgressBar();
            AutoViewToEntity();
            ClientInvoker.executeCommandWithTask("android.app.ui.entry.UDF_RECEIVE_RECGOODS_SNEdit", "ScanRecGoodsSn", EntityTask,
                    new ClientCallback() {
                        @Override
                        public void onTaskResult(Task task, String message) {
                            if (task.getBoolControllResult() == true) {
                                showMessage(message, true, 0);
                                EntityTask = task;
                                ReBindData();
                                UDF_RECEIVE_RECGOODS_SN entity = (UDF_RECEIVE_RECGOODS_SN) EntityTask
                                        .getEntity();

                                // The server's UDF_FOCUS picks the next box. "QTY" moves to
                                // qtyBox. "STOCK_SN" empties snBox and refocuses it for the next
                                // serial. Any other value, including null, also goes to qtyBox.
                                if ("QTY".equals(entity.getUDF_FOCUS()))
                                    MoveCursor(qtyBox);
                                else if ("STOCK_SN".equals(entity.getUDF_FOCUS())) {
                                    snBox.setText("");
                                    MoveCursor(snBox);
                                }
                                else
                                    MoveCursor(qtyBox);

                                // Reset on the held entity after use, so the hint does not linger
                                // into the next command.
                                entity.setUDF_FOCUS(null);

                                // The success sound plays only when UDF_FINISH is exactly "Y". An
                                // ordinary accepted scan stays silent.
                                if ("Y".equals(entity.getUDF_FINISH()))
                                    SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));

                                HideProgressBar();
                            } else {
                                showMessage(message, true, 1);
                                EntityTask = task;
                                ReBindData();
                                // A rejected scan plays the error sound, but onError below plays
                                // none.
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
        } else {
            showMessage(getString(AppResources.StringIds.title_warnshtm), true,
                    1);
        }
    }

    private void scanQty() throws Exception {
        showMessage("", false, 1);

        // The empty check comes first, so the && short-circuit keeps new BigDecimal from ever
        // seeing an empty string. "0" and "-1" get the warning, while "2.5" passes. Non-numeric
        // text throws NumberFormatException out of this method before any request is made.
        if (!StringUtil.isEmpty(qtyBox.getText().toString())
                && new BigDecimal(qtyBox.getText().toString()).compareTo(new BigDecimal(0)) > 0) {
            ShowProgressBar();
            AutoViewToEntity();
            ClientInvoker.executeCommandWithTask("android.app.ui.entry.UDF_RECEIVE_RECGOODS_SNEdit", "ScanRecQty", EntityTask,
                    new ClientCallback() {
                        @Override
                        public void onTaskResult(Task task, String message) {
                            if (task.getBoolControllResult() == true) {
                                showMessage(message, true, 0);
                                EntityTask = task;
                                ReBindData();
                                UDF_RECEIVE_RECGOODS_SN entity = (UDF_RECEIVE_RECGOODS_SN) EntityTask
                                        .getEntity();

                                // After an accepted quantity the boxes are ready for the next
                                // serial. snBox is emptied and qtyBox goes back to "0", which
                                // fails the >0 check until a new quantity is entered.
                                snBox.setText("");
                                qtyBox.setText("0");
                                MoveCursor(snBox);

                                if ("Y".equals(entity.getUDF_FINISH()))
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
        } else {
            showMessage(getString(AppResources.StringIds.title_warnshsl), true,
                    1);
        }
    }

    /**
     * Swaps in a new, empty entity, which discards the queried document. Rebinding then shows the
     * empty entity, and focus goes back to the document box.
     */
    private void resetEntity() {
        UDF_RECEIVE_RECGOODS_SN entity = new UDF_RECEIVE_RECGOODS_SN();
        EntityTask.setEntity(entity);
        ReBindData();
        MoveCursor(docBox);
    }

    /**
     * Steps focus back one box from the inherited CurrentBox. From qtyBox it goes to snBox and
     * resets the quantity to "0". From snBox it goes to docBox and clears the serial. From any
     * other box, or when CurrentBox is null, nothing happens.
     */
    private void focusByBox() {
        if (CurrentBox != null) {
            if (AppResources.ViewIds.shslBox == CurrentBox.getId()) {
                MoveCursor(snBox);
                qtyBox.setText("0");
            } else if (AppResources.ViewIds.shtmBox == CurrentBox.getId()) {
                MoveCursor(docBox);
                snBox.setText("");
            }
        }
    }


    @Override
    protected void InitView() {
        super.InitView();
        docBox = (EditText) findViewById(AppResources.ViewIds.dhBox);
        selectButton = (Button) findViewById(AppResources.ViewIds.xzBtn);
        // snBox is the shtmBox view and qtyBox is the shslBox view, and focusByBox compares
        // against these same ids.
        snBox = (EditText) findViewById(AppResources.ViewIds.shtmBox);
        qtyBox = (EditText) findViewById(AppResources.ViewIds.shslBox);
        dynamicPanel = (LinearLayout) findViewById(AppResources.ViewIds.DynamicPanel);
        msgBox = (TextView) findViewById(AppResources.ViewIds.msgBox);
        clearButton = (Button) findViewById(AppResources.ViewIds.clearBtn);
        backButton = (Button) findViewById(AppResources.ViewIds.fhsybBtn);
        snInfoButton = (Button) findViewById(AppResources.ViewIds.tmxxBtn);
        detailButton = (Button) findViewById(AppResources.ViewIds.mxxxBtn);
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();

        // Each scan-end handler runs one command method. Those methods declare Exception, so any
        // failure is left to the base class's registration wrapper.
        RegisterTextBoxScanEnd(docBox, ()-> {
            queryDoc();
        });

        RegisterButtonEvent(selectButton, ()-> {
            ExecuteCommand("RFSelectQryDoc");
        });

        RegisterTextBoxScanEnd(snBox, ()-> {
            scanSn();
        });

        RegisterTextBoxScanEnd(qtyBox, ()-> {
            scanQty();
        });

        RegisterButtonEvent(clearButton, ()-> {
            // The message is hidden before the reset, so no earlier result stays on the cleared
            // screen.
            showMessage("", false, 1);
            resetEntity();
        });

        RegisterButtonEvent(backButton, ()-> {
            // backButton does not leave the screen. It only moves focus one box back.
            focusByBox();
        });

        RegisterButtonEvent(snInfoButton, ()-> {
            ExecuteCommand("ShowSnInfo");
        });

        RegisterButtonEvent(detailButton, ()-> {
            ExecuteCommand("ShowDetInfo");
        });
    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        // snBox and qtyBox are passed to SetReadOnly once creation finishes. Focus then starts on
        // docBox, so the first scan is always the document number.
        SetReadOnly(snBox);
        SetReadOnly(qtyBox);
        MoveCursor(docBox);
    }
}

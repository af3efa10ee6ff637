/*
 * Runs an off-shelf picking screen as a sequence of scans: a document number, then a car number,
 * then serial numbers. Each scan is sent to the backend through ClientInvoker together with the
 * shared EntityTask, and the answer arrives later in a ClientCallback. On success each step adopts
 * the returned task, rebinds the views and moves the cursor to the next box. On failure it clears
 * the box that was scanned. Finishing sends the whole task and then resets the form to a fresh
 * UDF_OFF_SHELVE_PICK_PARAM, and values chosen on selection screens come back through
 * onActivityResult into the same scan methods.
 */
package android.app.ui.delivery;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.delivery.UDF_OFF_SHELVE_PICK_PARAM;
import android.app.ui.AppResources;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
import android.content.Intent;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.framework.datetime.AskYesNoDialog;
import android.framework.util.StringUtil;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Every server call here follows one pattern: clear the message, validate a box, show the progress
 * bar, push the views into the entity, send a named command, and let the callback hide the
 * progress bar.
 */
public class OffShelvePickForm extends BaseActivity {

    EditText docNoBox;
    Button selectDocButton;
    EditText carNoBox;
    Button selectCarButton;
    EditText snBox;
    CheckBox lowLocationCheckBox;
    /**
     * Filled in DataBind from the entity's UDF_TIP_LIST, so its contents follow whichever entity
     * EntityTask currently holds.
     */
    LinearLayout dynamicPanel;
    /**
     * Single status line driven only by showMessage, which either hides it or shows text in one of
     * two colors.
     */
    TextView messageView;
    Button finishButton;
    Button clearButton;
    Button recordListButton;

    @Override
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);
        setContentView(AppResources.LayoutIds.activity_offshelvepickform);
    }

    @Override
    protected void InitView() {
        super.InitView();
        // Each cast must match the widget type in the layout, otherwise a ClassCastException is
        // thrown when the screen is built.
        docNoBox = (EditText) findViewById(AppResources.ViewIds.ckdhBox);
        selectDocButton = (Button) findViewById(AppResources.ViewIds.xzBtn);
        carNoBox = (EditText) findViewById(AppResources.ViewIds.lchBox);
        selectCarButton = (Button) findViewById(AppResources.ViewIds.xzlcBtn);
        snBox = (EditText) findViewById(AppResources.ViewIds.cztmBox);
        lowLocationCheckBox = (CheckBox) findViewById(AppResources.ViewIds.ld_checkBox);
        dynamicPanel = (LinearLayout) findViewById(AppResources.ViewIds.DynamicPanel);
        messageView = (TextView) findViewById(AppResources.ViewIds.msgBox);
        finishButton = (Button) findViewById(AppResources.ViewIds.wcBtn);
        clearButton = (Button) findViewById(AppResources.ViewIds.clearBtn);
        recordListButton = (Button) findViewById(AppResources.ViewIds.cktljlBtn);
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();

        // The scan-end handlers on the three boxes start the document, car and serial lookups, and
        // each successful lookup moves the cursor to the next box.
        RegisterTextBoxScanEnd(docNoBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanDocNo();
            }
        });

        RegisterButtonEvent(selectDocButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // Opens the document selection by command name, and onActivityResult handles the
                // value that screen returns.
                ExecuteCommand("RFSelectDoc");
            }
        });

        RegisterTextBoxScanEnd(carNoBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanCarNo();
            }
        });

        RegisterButtonEvent(selectCarButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("RFSelectCarNo");
            }
        });

        RegisterTextBoxScanEnd(snBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanSn();
            }
        });

        RegisterButtonEvent(finishButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                finishPick();
            }
        });

        RegisterButtonEvent(clearButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // The message is hidden before the reset because resetForm only replaces the
                // entity and never touches messageView.
                showMessage("", false, 1);
                resetForm();
            }
        });

        RegisterButtonEvent(recordListButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("ShowDeliveryPickInfo");
            }
        });
    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        // Casts the task's entity to UDF_OFF_SHELVE_PICK_PARAM, so EntityTask must always carry
        // that type; resetForm keeps this true by installing a new instance rather than null.
        DynamicPanel.fillPanel(this, ((UDF_OFF_SHELVE_PICK_PARAM) EntityTask.getEntity()).getUDF_TIP_LIST(), dynamicPanel, 0, 0);
    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        // Only the document box stays editable at start, and the cursor begins there so the
        // sequence starts with the document scan.
        SetReadOnly(carNoBox);
        SetReadOnly(snBox);
        MoveCursor(docNoBox);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result codes returned by the selection screens: 1002 for a document number, 1003 for a car number.
        switch (resultCode) {
            case 1002: {
                // An empty returned value means nothing was chosen, so the box keeps its current
                // text and no lookup runs.
                if (!"".equals(data.getStringExtra("return_entity").toString())) {
                    docNoBox.setText(data.getStringExtra("return_entity").toString());
                    MoveCursor(docNoBox);

                    // Runs the same lookup as a manual scan; any exception thrown while starting
                    // it is discarded, so the result handler always completes.
                    try {
                        scanDocNo();
                    } catch (Exception ex) {
                    }
                }
                break;
            }

            case 1003: {
                if (!"".equals(data.getStringExtra("return_entity").toString())) {
                    carNoBox.setText(data.getStringExtra("return_entity").toString());
                    MoveCursor(carNoBox);

                    // Same handling as the document case, but the chosen value feeds the car
                    // lookup.
                    try {
                        scanCarNo();
                    } catch (Exception ex) {
                    }
                }
                break;
            }
        }
    }

    /**
     * Checks the document box, pushes the views into the entity, then sends RFPickScanDoc with
     * EntityTask; the outcome is handled only inside the callback, which is also the only place
     * the progress bar is hidden.
     */
    private void scanDocNo() throws Exception {
        // Clears the previous message so an old result is not left on screen while the new request
        // runs.
        showMessage("", false, 1);

        if (StringUtil.isEmpty(docNoBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnckdh), true, 1);
        } else {
            ShowProgressBar();
            // Views are pushed into the entity before sending, so the request carries the document
            // number now in the box.
            AutoViewToEntity();
            ClientInvoker.executeCommandWithTask("android.app.ui.delivery.OffShelvePickForm", "RFPickScanDoc", EntityTask,
                    new ClientCallback() {
                        @Override
                        public void onTaskResult(Task entityTask, String message) {
                            // In both branches the returned task replaces EntityTask, so whatever
                            // the server put into the entity is kept even when the scan is
                            // rejected.
                            if (entityTask.getBoolControllResult()) {
                                showMessage(message, true, 0);

                                EntityTask = entityTask;
                                ReBindData();
                                MoveCursor(carNoBox);

                                HideProgressBar();
                            } else {
                                showMessage(message, true, 1);

                                EntityTask = entityTask;
                                ReBindData();
                                // The rejected number is cleared after the rebind, so the box ends
                                // up empty for the next scan even if the rebind refilled it from
                                // the entity.
                                docNoBox.setText("");

                                HideProgressBar();
                            }
                        }

                        @Override
                        public void onError(String message) {
                            // A transport-level error leaves EntityTask untouched; only the
                            // message and the progress bar change.
                            showMessage(message, true, 1);
                            HideProgressBar();
                        }
                    });
        }
    }

    /**
     * Same request pattern as scanDocNo, using RFPickScanCarNo; success moves the cursor on to the
     * serial box and failure clears the car box.
     */
    private void scanCarNo() throws Exception {
        showMessage("", false, 1);

        if (StringUtil.isEmpty(carNoBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnlch), true, 1);
        } else {
            ShowProgressBar();
            AutoViewToEntity();
            ClientInvoker.executeCommandWithTask("android.app.ui.delivery.OffShelvePickForm", "RFPickScanCarNo", EntityTask,
                    new ClientCallback() {
                        @Override
                        public void onTaskResult(Task entityTask, String message) {
                            if (entityTask.getBoolControllResult()) {
                                showMessage(message, true, 0);

                                EntityTask = entityTask;
                                ReBindData();
                                MoveCursor(snBox);

                                HideProgressBar();
                            } else {
                                showMessage(message, true, 1);

                                EntityTask = entityTask;
                                ReBindData();
                                carNoBox.setText("");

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
     * A serial scan has three outcomes: a failed command (error message and error sound), an
     * accepted serial with UDF_RESULT true (success message, box cleared, success sound), or
     * UDF_RESULT false, which asks whether to jump to the change-car-position screen.
     */
    private void scanSn() throws Exception {
        showMessage("", false, 1);

        if (StringUtil.isEmpty(snBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warncztm), true, 1);
        } else {
            ShowProgressBar();
            AutoViewToEntity();
            ClientInvoker.executeCommandWithTask("android.app.ui.delivery.OffShelvePickForm", "RFPickScanSn", EntityTask,
                    new ClientCallback() {
                        @Override
                        public void onTaskResult(Task entityTask, String message) {
                            if (entityTask.getBoolControllResult()) {
                                // EntityTask is replaced before UDF_RESULT is read, so the flag
                                // comes from the server's reply and not from the entity that was
                                // sent.
                                EntityTask = entityTask;
                                ReBindData();

                                if (((UDF_OFF_SHELVE_PICK_PARAM) EntityTask.getEntity()).getUDF_RESULT()) {
                                    showMessage(message, true, 0);
                                    // Only the serial box is cleared, so the document and car stay
                                    // in place for scanning the next serial.
                                    snBox.setText("");
                                    SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                                } else {
                                    // Yes runs RFJumpToChangeCarPositon and No does nothing,
                                    // leaving the serial in its box; the progress bar is hidden
                                    // right after the dialog is shown, not after the user answers.
                                    AskYesNoDialog.show(OffShelvePickForm.this, getString(AppResources.StringIds.title_xw), message,
                                            new ThrowingRunnable() {
                                                @Override
                                                public void run() {
                                                    ExecuteCommand("RFJumpToChangeCarPositon");
                                                }
                                            }, new ThrowingRunnable() {
                                                @Override
                                                public void run() {
                                                }
                                            });
                                }

                                HideProgressBar();
                            } else {
                                showMessage(message, true, 1);

                                EntityTask = entityTask;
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
    }

    /**
     * Needs only the document number and sends RFFinish with the whole task; success starts a new
     * pick from an empty entity, while failure keeps the current entity so the user can continue.
     */
    private void finishPick() throws Exception {
        showMessage("", false, 1);

        if (StringUtil.isEmpty(docNoBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnckdh), true, 1);
        } else {
            ShowProgressBar();
            AutoViewToEntity();
            ClientInvoker.executeCommandWithTask("android.app.ui.delivery.OffShelvePickForm", "RFFinish", EntityTask,
                    new ClientCallback() {
                        @Override
                        public void onTaskResult(Task entityTask, String message) {
                            if (entityTask.getBoolControllResult()) {
                                showMessage(message, true, 0);
                                EntityTask = entityTask;
                                // resetForm installs a new entity into the task just adopted, so
                                // the entity in the success reply is discarded.
                                resetForm();
                                SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                                HideProgressBar();
                            } else {
                                showMessage(message, true, 1);
                                EntityTask = entityTask;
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
    }

    /**
     * Replacing the entity rather than clearing each box makes ReBindData refresh every bound view
     * from empty values, and the cursor goes back to the first step.
     */
    private void resetForm() {
        UDF_OFF_SHELVE_PICK_PARAM entity = new UDF_OFF_SHELVE_PICK_PARAM();
        EntityTask.setEntity(entity);
        ReBindData();
        MoveCursor(docNoBox);
    }

    /**
     * When showControl is false the view is hidden and blanked whatever errLevel is. When it is
     * shown, an errLevel above 0 selects 0xFFFF0000 and 0 or below selects 0xFF00688B; for
     * example, showMessage(msg, true, 1) is used for rejections and showMessage(msg, true, 0) for
     * successes.
     */
    private void showMessage(String message, Boolean showControl, int errLevel) {
        if (showControl) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
            if (errLevel > 0) {
                messageView.setTextColor(0xFFFF0000);
            } else {
                messageView.setTextColor(0xFF00688B);
            }
        } else {
            messageView.setVisibility(View.INVISIBLE);
            messageView.setText("");
        }
    }

    @Override
    protected boolean BeforeExecCommand(Task task) {
        return true;
    }

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }
}

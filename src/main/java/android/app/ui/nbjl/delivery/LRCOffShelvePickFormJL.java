/*
 * Runs a scan-by-scan picking screen: the operator scans an operation point, then a document
 * number, a car number, pallet barcodes and, when needed, a storage bin. Each scan is checked for
 * emptiness and then sent as a named command through ClientInvoker, carrying the shared
 * EntityTask. Every callback replaces EntityTask with the returned task and rebinds the views. On
 * success focus moves on to the next box; on failure the scanned box is usually cleared. Flags
 * inside the UDF_OFF_SHELVE_PICK_PARAM entity (UDF_IS_CHANGECAR, UDF_IS_SPLIT, UDF_IS_ASK_FULL,
 * UDF_IS_ASK) decide which yes/no dialogs appear and whether onPickScanned is sent again.
 */
package android.app.ui.nbjl.delivery;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.delivery.UDF_OFF_SHELVE_PICK_PARAM;
import android.app.ui.AppResources;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
import android.content.Intent;
import android.framework.callback.ThrowingRunnable;
import android.framework.datetime.AskYesNoDialog;
import android.framework.exception.FrameworkException;
import android.framework.activity.BaseActivity;
import android.framework.util.StringUtil;
import android.framework.tasks.Task;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cpcl.PrinterHelper;

/**
 * The expected scan order is operation point, document, car, pallet, storage bin. The MoveCursor
 * calls in each success callback drive it forward, and focusCurrentBox walks it back one step at a
 * time.
 */
public class LRCOffShelvePickFormJL extends BaseActivity {
    /**
     * Input boxes and their select buttons. InitView looks them all up, so they are null until it
     * has run, and every handler below depends on them.
     */
    EditText docNoBox;
    Button selectDocButton;
    EditText carNoBox;
    Button selectCarButton;
    EditText palletBarcodeBox;
    CheckBox firstLightCheckBox;
    EditText operatPointBox;
    EditText storageBinBox;

    /**
     * Result area and action buttons; tipPanel is refilled from the entity's tip list in DataBind.
     */
    LinearLayout tipPanel;
    TextView messageView;
    Button finishButton;
    Button clearButton;
    Button viewPickInfoButton;
    Button focusBoxButton;
    Button firstLightOnButton;
    Button firstLightOffButton;
    Button callEmptyCarButton;
    Button changeCarButton;
    Button noOffShelveDetailButton;
    Button offShelveDetailButton;

    /**
     * Sends RFPickScanDoc for the document number. On success focus moves to the car box and the
     * select-document button stops responding to clicks. It is enabled again only by
     * focusCurrentBox (stepping back from the car box) or by resetTaskEntity.
     */
    private void onDocNoScanned() throws Exception {

        // Hides any earlier result first, so a stale message is not left on screen while the
        // request runs.
        showMessage("", false, 1);
        // An empty document number shows a warning and sends nothing, so the progress bar is never
        // shown on this path.
        if (StringUtil.isEmpty(docNoBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnckdh), true, 1);
        } else {
            ShowProgressBar();

            // AutoViewToEntity is called before executeCommandWithTask, so it must stay ahead of
            // the send for the task to go out with whatever it applies.
            AutoViewToEntity();
            ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.delivery.LRCOffShelvePickFormJL", "RFPickScanDoc", EntityTask, new ClientCallback() {
                @Override
                public void onTaskResult(Task oTask, String sResultMsg) {
                    // In both branches oTask is stored as EntityTask and rebound, so the returned
                    // entity always replaces the local one, even on failure.
                    if (oTask.getBoolControllResult()) {
                        showMessage(sResultMsg, true, 0);
                        EntityTask = oTask;
                        ReBindData();

                        MoveCursor(carNoBox);
                        selectDocButton.setClickable(false);
                        HideProgressBar();
                    } else {
                        showMessage(sResultMsg, true, 1);
                        EntityTask = oTask;
                        ReBindData();
                        // The failed document number is cleared so the operator can scan again
                        // straight away. Focus is not moved.
                        docNoBox.setText("");
                        HideProgressBar();
                    }
                }

                @Override
                public void onError(String sErrorMsg) {
                    // On a transport error EntityTask is left as it was, unlike the failure branch
                    // above.
                    showMessage(sErrorMsg, true, 1);
                    HideProgressBar();
                }
            });

        }
    }

    // mode > 0 shows the message as an error (red), otherwise as a success
    private void showMessage(String message, Boolean isVisible, int mode) {
        // When hidden, the text is also cleared and mode is ignored.
        if (isVisible) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
            if(mode > 0){
                messageView.setTextColor(android.graphics.Color.RED);
            }else{
                messageView.setTextColor(android.graphics.Color.rgb(0x00, 0x68, 0x8B));
            }
        } else {
            messageView.setVisibility(View.INVISIBLE);
            messageView.setText("");
        }
    }

    /**
     * Sends RFDeliveryFirstLightOn, but only when a document number is present. Unlike the scan
     * handlers, it neither moves focus nor clears any box on either outcome.
     */
    private void onFirstLightOn() throws Exception {

        showMessage("", false, 1);
        if (StringUtil.isEmpty(docNoBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnckdh), true, 1);
        } else {
            ShowProgressBar();

            AutoViewToEntity();
            ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.delivery.LRCOffShelvePickFormJL", "RFDeliveryFirstLightOn", EntityTask, new ClientCallback() {
                @Override
                public void onTaskResult(Task oTask, String sResultMsg) {
                    if (oTask.getBoolControllResult()) {
                        showMessage(sResultMsg, true, 0);
                        EntityTask = oTask;
                        ReBindData();
                        HideProgressBar();
                    } else {
                        showMessage(sResultMsg, true, 1);
                        EntityTask = oTask;
                        ReBindData();
                        HideProgressBar();
                    }
                }

                @Override
                public void onError(String sErrorMsg) {
                    showMessage(sErrorMsg, true, 1);
                    HideProgressBar();
                }
            });

        }

    }

    /**
     * Sends RFPickScanCarNo. On success focus moves to the pallet box and the select-car button
     * stops responding to clicks, until focusCurrentBox or resetTaskEntity enables it again.
     */
    private void onCarNoScanned() throws Exception {
        showMessage("", false, 1);
        if (StringUtil.isEmpty(carNoBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnlch), true, 1);
        } else {
            ShowProgressBar();

            AutoViewToEntity();
            ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.delivery.LRCOffShelvePickFormJL", "RFPickScanCarNo", EntityTask, new ClientCallback() {
                @Override
                public void onTaskResult(Task oTask, String sResultMsg) {

                    if (oTask.getBoolControllResult()) {
                        showMessage(sResultMsg, true, 0);
                        EntityTask = oTask;
                        ReBindData();


                        MoveCursor(palletBarcodeBox);
                        selectCarButton.setClickable(false);

                        HideProgressBar();
                    } else {
                        showMessage(sResultMsg, true, 1);
                        EntityTask = oTask;
                        ReBindData();
                        // Only the car box is cleared on failure; the document number already
                        // accepted stays.
                        carNoBox.setText("");
                        HideProgressBar();
                    }
                }

                @Override
                public void onError(String sErrorMsg) {
                    showMessage(sErrorMsg, true, 1);
                    HideProgressBar();
                }
            });

        }
    }

    /**
     * First step of the flow: sends RFLRCCheckScanOperatPoint and, on success, moves to the
     * document box. No button is disabled here.
     */
    private void onOperatPointScanned() throws Exception {
        showMessage("", false, 1);
        if (StringUtil.isEmpty(operatPointBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnzykbm), true, 1);
        } else {
            ShowProgressBar();

            AutoViewToEntity();
            ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.delivery.LRCOffShelvePickFormJL", "RFLRCCheckScanOperatPoint", EntityTask, new ClientCallback() {
                @Override
                public void onTaskResult(Task oTask, String sResultMsg) {

                    if (oTask.getBoolControllResult()) {
                        showMessage(sResultMsg, true, 0);
                        EntityTask = oTask;
                        ReBindData();


                        MoveCursor(docNoBox);

                        HideProgressBar();
                    } else {
                        showMessage(sResultMsg, true, 1);
                        EntityTask = oTask;
                        ReBindData();
                        operatPointBox.setText("");
                        HideProgressBar();
                    }
                }

                @Override
                public void onError(String sErrorMsg) {
                    showMessage(sErrorMsg, true, 1);
                    HideProgressBar();
                }
            });

        }
    }

    /**
     * Sends RFLRCCheckScanSn to check the pallet barcode. On success it then chooses one of three
     * paths: a change-car dialog, an immediate pick, or moving on to the storage bin box.
     */
    private void onPalletBarcodeScanned() throws Exception {

        showMessage("", false, 1);
        if (StringUtil.isEmpty(palletBarcodeBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warncztm), true, 1);
        } else {
            ShowProgressBar();

            AutoViewToEntity();
            ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.delivery.LRCOffShelvePickFormJL", "RFLRCCheckScanSn", EntityTask, new ClientCallback() {

                @Override
                public void onTaskResult(Task oTask, String sResultMsg) {

                    if (oTask.getBoolControllResult()) {
                        showMessage(sResultMsg, true, 0);
                        EntityTask = oTask;
                        ReBindData();

                        // The progress bar is hidden before the follow-up choice, so a chained
                        // onPickScanned can show and hide its own.
                        HideProgressBar();

                        // Read from EntityTask after it was replaced by oTask, so the flags come
                        // from the returned entity. The cast requires the entity to be a
                        // UDF_OFF_SHELVE_PICK_PARAM.
                        UDF_OFF_SHELVE_PICK_PARAM pickParam = (UDF_OFF_SHELVE_PICK_PARAM) EntityTask.getEntity();
                        if ("Y".equals(pickParam.getUDF_IS_CHANGECAR())) {
                            // The flag is blanked on the stored entity before the dialog, so a
                            // later pass over the same entity does not see "Y" and ask again.
                            pickParam.setUDF_IS_CHANGECAR("");

                            // Yes runs RFJumpToChangeCarPositon; No does nothing, leaving focus
                            // where it is.
                            AskYesNoDialog.show(LRCOffShelvePickFormJL.this, getString(AppResources.StringIds.title_xw), sResultMsg, new ThrowingRunnable() {
                                @Override
                                public void run() {
                                    ExecuteCommand("RFJumpToChangeCarPositon");
                                }
                            }, new ThrowingRunnable() {
                                @Override
                                public void run() {
                                }
                            });
                        } else if ("1".equals(pickParam.getUDF_TRAY_TYPE())) {
                            // this tray type needs no storage bin, pick right away
                            try{
                                onPickScanned();
                            }catch (Exception ex){

                            }
                        } else {
                            // Any other tray type needs a storage bin scan, which then triggers
                            // onPickScanned through the bin box's scan-end handler.
                            MoveCursor(storageBinBox);
                        }
                    } else {
                        showMessage(sResultMsg, true, 1);
                        EntityTask = oTask;
                        ReBindData();
                        HideProgressBar();
                    }

                }

                @Override
                public void onError(String sErrorMsg) {
                    showMessage(sErrorMsg, true, 1);
                    HideProgressBar();
                }
            });


        }
    }

    /**
     * Sends RFLRCPickScanSn. It validates only the pallet barcode, not the storage bin. The
     * returned task is handled in a fixed priority: a requested next page first, then UDF_RESULT,
     * then the change-car, split and ask-full flags. At most one branch runs per response.
     */
    private void onPickScanned() throws Exception {

        showMessage("", false, 1);
        if (StringUtil.isEmpty(palletBarcodeBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warncztm), true, 1);
        } else {
            ShowProgressBar();

            AutoViewToEntity();
            ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.delivery.LRCOffShelvePickFormJL", "RFLRCPickScanSn", EntityTask, new ClientCallback() {
                @Override
                public void onTaskResult(Task oTask, String sResultMsg) {

                    if (oTask.getBoolControllResult()) {
                        EntityTask = oTask;
                        ReBindData();

                        // A non-empty next view means the response asks for another page. That
                        // page is opened instead of evaluating any of the result flags.
                        if (oTask.getNextView() != null && oTask.getNextView().length() > 0) {
                            // The new task records this command's name, argument, description and
                            // certification id as its own. A separate parent task holds a copy of
                            // the command fields and tag, and the next page gets the returned next
                            // object as its entity.
                            Task nextTask = new Task();
                            nextTask.setOwnCommandName(oTask.getCommandName());
                            nextTask.setOwnCommandArgument(oTask.getCommandArgument());
                            nextTask.setOwnDesc(oTask.getCmdDesc());
                            nextTask.setCertificationId(oTask.getCertificationId());
                            Task tempOwnTask = new Task();
                            tempOwnTask.setCommandName(oTask.getCommandName());
                            tempOwnTask.setCommandArgument(oTask.getCommandArgument());
                            tempOwnTask.setOwnCommandName(oTask.getOwnCommandName());
                            tempOwnTask.setOwnCommandArgument(oTask.getOwnCommandArgument());
                            tempOwnTask.setTag(oTask.getTag());
                            nextTask.setParentTask(tempOwnTask);
                            nextTask.setPageID(oTask.getNextView());
                            nextTask.setEntity(oTask.getNextObject());

                            // The next-view request is erased from oTask before it is stored, so
                            // the kept task no longer points at the page that is being opened.
                            oTask.setNextView("");
                            oTask.setNextObject(null);
                            setEntityTask(oTask);
                            try {
                                OpenNewActivity(nextTask);
                            } catch (Exception ex) {

                            }
                        } else {
                            UDF_OFF_SHELVE_PICK_PARAM pickParam = (UDF_OFF_SHELVE_PICK_PARAM) EntityTask.getEntity();

                            // Successful pick: the pallet box is emptied, the bin box is set to
                            // "0", the success sound plays and focus returns to the pallet box for
                            // the next pallet.
                            if (pickParam.getUDF_RESULT()) {
                                showMessage(sResultMsg, true, 0);

                                MoveCursor(palletBarcodeBox);
                                palletBarcodeBox.setText("");
                                storageBinBox.setText("0");

                                SoundPlayer.playSound(LRCOffShelvePickFormJL.this.getString(AppResources.StringIds.title_sound_suc));
                            } else if ("Y".equals(pickParam.getUDF_IS_CHANGECAR())) {
                                pickParam.setUDF_IS_CHANGECAR("");

                                AskYesNoDialog.show(LRCOffShelvePickFormJL.this, getString(AppResources.StringIds.title_xw), sResultMsg, new ThrowingRunnable() {
                                    @Override
                                    public void run() {
                                        ExecuteCommand("RFJumpToChangeCarPositon");
                                    }
                                }, new ThrowingRunnable() {
                                    @Override
                                    public void run() {
                                    }
                                });
                            } else if ("Y".equals(pickParam.getUDF_IS_SPLIT())) {
                                // Split: Yes opens RFJumpToLRCPickSplit. No sets UDF_IS_ASK to "Y"
                                // and sends the same pick again, which is also what result code
                                // 1020 does in onActivityResult.
                                pickParam.setUDF_IS_SPLIT("");
                                AskYesNoDialog.show(LRCOffShelvePickFormJL.this, getString(AppResources.StringIds.title_xw), sResultMsg, new ThrowingRunnable() {
                                    @Override
                                    public void run() {
                                        ExecuteCommand("RFJumpToLRCPickSplit");
                                    }
                                }, new ThrowingRunnable() {
                                    @Override
                                    public void run() throws Exception {
                                        // pickParam is the entity still held by EntityTask, so the
                                        // "Y" set here travels with the repeated RFLRCPickScanSn.
                                        pickParam.setUDF_IS_ASK("Y");
                                        onPickScanned();
                                    }
                                });
                            } else if ("ASK".equals(pickParam.getUDF_IS_ASK_FULL())) {
                                // Example: the response carries UDF_IS_ASK_FULL = "ASK" and the
                                // dialog appears. Yes changes it to "Y" and calls onPickScanned,
                                // which sends RFLRCPickScanSn again. No leaves "ASK" in the entity
                                // and sends nothing.
                                AskYesNoDialog.show(LRCOffShelvePickFormJL.this, getString(AppResources.StringIds.title_xw), sResultMsg, new ThrowingRunnable() {
                                    @Override
                                    public void run() throws Exception {
                                        pickParam.setUDF_IS_ASK_FULL("Y");
                                        onPickScanned();
                                    }
                                }, new ThrowingRunnable() {
                                    @Override
                                    public void run() {
                                    }
                                });
                            } else if ("Y".equals(pickParam.getUDF_IS_CHANGECAR())) {
                                pickParam.setUDF_IS_CHANGECAR("");

                                AskYesNoDialog.show(LRCOffShelvePickFormJL.this, getString(AppResources.StringIds.title_xw), sResultMsg, new ThrowingRunnable() {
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
                        }

                        // Hidden after whichever branch ran, including when no flag matched and
                        // only the rebind happened.
                        HideProgressBar();
                    } else {
                        showMessage(sResultMsg, true, 1);
                        EntityTask = oTask;
                        ReBindData();


                        // Failure plays the error sound. Unlike the other scans, the pallet box is
                        // kept rather than cleared.
                        SoundPlayer.playSound(LRCOffShelvePickFormJL.this.getString(AppResources.StringIds.title_sound_err));

                        HideProgressBar();
                    }

                }

                @Override
                public void onError(String sErrorMsg) {
                    showMessage(sErrorMsg, true, 1);
                    HideProgressBar();
                }
            });
        }
    }

    /**
     * Sends RFFinish for the current document. On success the form is reset through
     * resetTaskEntity, which keeps the operation point, and the success sound plays.
     */
    private void onFinish() throws Exception {
        showMessage("", false, 1);
        if (StringUtil.isEmpty(docNoBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnckdh), true, 1);
        } else {
            ShowProgressBar();

            AutoViewToEntity();
            ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.delivery.LRCOffShelvePickFormJL", "RFFinish", EntityTask, new ClientCallback() {
                @Override
                public void onTaskResult(Task oTask, String sResultMsg) {

                    if (oTask.getBoolControllResult()) {
                        showMessage(sResultMsg, true, 0);
                        EntityTask = oTask;

                        // resetTaskEntity calls ReBindData itself, which is why this branch does
                        // not call it directly.
                        resetTaskEntity();
                        SoundPlayer.playSound(LRCOffShelvePickFormJL.this.getString(AppResources.StringIds.title_sound_suc));
                        HideProgressBar();
                    } else {
                        showMessage(sResultMsg, true, 1);
                        EntityTask = oTask;
                        ReBindData();


                        SoundPlayer.playSound(LRCOffShelvePickFormJL.this.getString(AppResources.StringIds.title_sound_err));
                        HideProgressBar();
                    }
                }

                @Override
                public void onError(String sErrorMsg) {
                    showMessage(sErrorMsg, true, 1);
                    HideProgressBar();
                }
            });

        }
    }

    // Steps back from the focused input box to the one before it
    private void focusCurrentBox() {
        // With no focused box nothing happens. Examples: from the bin box focus goes to the pallet
        // box, from the pallet box to the car box, from the car box to the document box, and from
        // the document box to the operation point box. Any other box is ignored.
        if (CurrentBox != null) {

            if (AppResources.ViewIds.cwhBox == CurrentBox.getId()) {

                MoveCursor(palletBarcodeBox);
                // SetEditable undoes the SetReadOnly applied in OnCreateCompleted, so the operator
                // can type into the box being returned to.
                SetEditable(palletBarcodeBox);

            } else if (AppResources.ViewIds.cztmBox == CurrentBox.getId()) {
                MoveCursor(carNoBox);
                SetEditable(carNoBox);
                // Re-enables the select-car button that a successful car scan disabled, so a
                // different car can be chosen.
                selectCarButton.setClickable(true);

            } else if (AppResources.ViewIds.lchBox == CurrentBox.getId()) {
                MoveCursor(docNoBox);
                SetEditable(docNoBox);
                // Re-enables the select-document button that a successful document scan disabled.
                selectDocButton.setClickable(true);
            } else if (AppResources.ViewIds.ckdhBox == CurrentBox.getId()) {

                MoveCursor(operatPointBox);
                SetEditable(operatPointBox);
            }
        }
    }

    // Clears the form but keeps the scanned operation point
    private void resetTaskEntity() {
        // Builds a fresh entity and copies only UDF_OPERAT_POINT across. Document, car, pallet,
        // bin and every flag revert to the new object's defaults.
        UDF_OFF_SHELVE_PICK_PARAM pickParam = (UDF_OFF_SHELVE_PICK_PARAM) EntityTask.getEntity();
        UDF_OFF_SHELVE_PICK_PARAM oEntity = new UDF_OFF_SHELVE_PICK_PARAM();
        oEntity.setUDF_OPERAT_POINT(pickParam.getUDF_OPERAT_POINT());
        EntityTask.setEntity(oEntity);

        ReBindData();

        // Focus goes to the document box, not the operation point box, because the operation point
        // is kept.
        MoveCursor(docNoBox);
        // Both select buttons are re-enabled, since a completed scan sequence leaves them
        // unclickable.
        selectDocButton.setClickable(true);
        selectCarButton.setClickable(true);
    }

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    @Override
    protected boolean BeforeExecCommand(Task oTsk) {
        // No pre-check: every ExecuteCommand call in this class is allowed to proceed.
        return true;
    }

    @Override
    protected void ConfigActivity() {
        // Orientation is applied before setContentView, so the layout is inflated in the chosen
        // orientation.
        OrientationHelper.applyOrientation(this);
        setContentView(AppResources.LayoutIds.activity_lrcoffshelvepickformjl_nbjl);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        // After the base binding, the tip panel is refilled from UDF_TIP_LIST of the current
        // entity, so it reflects whatever the last response returned.
        super.DataBind();
        UDF_OFF_SHELVE_PICK_PARAM pickParam = (UDF_OFF_SHELVE_PICK_PARAM) EntityTask.getEntity();
        DynamicPanel.fillPanel(this, pickParam.getUDF_TIP_LIST(), tipPanel, 0, 0);
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();

        // Each box triggers its handler when a scan ends, and each button either calls a local
        // handler or runs a named command through ExecuteCommand.
        RegisterTextBoxScanEnd(docNoBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                onDocNoScanned();
            }
        });

        RegisterButtonEvent(selectDocButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("RFSelectDoc");
            }
        });


        RegisterTextBoxScanEnd(carNoBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                onCarNoScanned();
            }
        });

        RegisterButtonEvent(selectCarButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("RFSelectCarNo");
            }
        });


        RegisterTextBoxScanEnd(palletBarcodeBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                onPalletBarcodeScanned();
            }
        });

        RegisterTextBoxScanEnd(storageBinBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {

                // This is the only storage-bin check, because onPickScanned itself validates just
                // the pallet barcode.
                if (StringUtil.isEmpty(storageBinBox.getText().toString())) {
                    showMessage(getString(AppResources.StringIds.title_warncwh), true, 1);
                }else{
                    onPickScanned();
                }

            }
        });

        RegisterTextBoxScanEnd(operatPointBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                onOperatPointScanned();
            }
        });


        RegisterButtonEvent(finishButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                onFinish();
            }
        });

        RegisterButtonEvent(clearButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // Clear hides the message and resets the form, keeping the scanned operation
                // point.
                showMessage("", false, 1);
                resetTaskEntity();
            }
        });

        RegisterButtonEvent(viewPickInfoButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("LRCShowDeliveryPickInfo");
            }
        });

        RegisterButtonEvent(focusBoxButton, new ThrowingRunnable() {
            @Override
            public void run() {
                focusCurrentBox();
            }
        });

        RegisterButtonEvent(firstLightOnButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                onFirstLightOn();
            }
        });

        RegisterButtonEvent(firstLightOffButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // Light-off, call-empty-car, change-car and the two detail views are handed
                // straight to ExecuteCommand, with no local validation or callback.
                ExecuteCommand("RFDeliveryFirstLightOff");
            }
        });

        RegisterButtonEvent(callEmptyCarButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("RFLRCPickCallEmptyCar");
            }
        });

        RegisterButtonEvent(changeCarButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("RFLRCPickChangeCar");
            }
        });

        RegisterButtonEvent(noOffShelveDetailButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("ShowDistributeNoOffShelveInfo_Pick");
            }
        });

        RegisterButtonEvent(offShelveDetailButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("ShowDistributeOffShelveInfo_Pick");
            }
        });
    }

    @Override
    protected void InitView() {
        super.InitView();

        // Each view is found by a fixed id; focusCurrentBox compares against the same ids to
        // decide where to step back to.
        docNoBox = (EditText) findViewById(AppResources.ViewIds.ckdhBox);
        selectDocButton = (Button) findViewById(AppResources.ViewIds.xzBtn);
        carNoBox = (EditText) findViewById(AppResources.ViewIds.lchBox);
        selectCarButton = (Button) findViewById(AppResources.ViewIds.xzlcBtn);
        palletBarcodeBox = (EditText) findViewById(AppResources.ViewIds.cztmBox);
        operatPointBox = (EditText) findViewById(AppResources.ViewIds.zykBox);
        firstLightCheckBox = (CheckBox) findViewById(AppResources.ViewIds.ld_checkBox);
        storageBinBox = (EditText) findViewById(AppResources.ViewIds.cwhBox);

        tipPanel = (LinearLayout) findViewById(AppResources.ViewIds.DynamicPanel);
        messageView = (TextView) findViewById(AppResources.ViewIds.msgBox);
        finishButton = (Button) findViewById(AppResources.ViewIds.wcBtn);
        clearButton = (Button) findViewById(AppResources.ViewIds.clearBtn);
        viewPickInfoButton = (Button) findViewById(AppResources.ViewIds.cktljlBtn);
        focusBoxButton = (Button) findViewById(AppResources.ViewIds.fhsybBtn);
        firstLightOnButton = (Button) findViewById(AppResources.ViewIds.ldBtn);
        firstLightOffButton = (Button) findViewById(AppResources.ViewIds.mdBtn);
        callEmptyCarButton = (Button) findViewById(AppResources.ViewIds.jkcBtn);
        changeCarButton = (Button) findViewById(AppResources.ViewIds.hcBtn);
        noOffShelveDetailButton = (Button) findViewById(AppResources.ViewIds.dxjmxBtn);
        offShelveDetailButton = (Button) findViewById(AppResources.ViewIds.yxjmxBtn);

    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        // Car, pallet and bin boxes start read-only; in this class only focusCurrentBox makes them
        // editable again. Focus starts on the operation point box.
        SetReadOnly(carNoBox);
        SetReadOnly(palletBarcodeBox);
        SetReadOnly(storageBinBox);

        MoveCursor(operatPointBox);
    }

    @Override
    public void finish() {
        // Any exception from closing the printer port is ignored, so super.finish is always
        // reached.
        try {
            PrinterHelper.portClose();
        } catch (Exception ex) {

        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The switch is on resultCode, not requestCode: 1002 and 1003 return a selected value in
        // the return_entity extra, and 1020 repeats the pick.
        switch (resultCode) {
            // a document was picked from the list
            case 1002:
                // An empty returned value is skipped. Otherwise it is written into the box and
                // processed as if it had been scanned.
                if (!"".equals(data.getStringExtra("return_entity").toString())) {
                    docNoBox.setText(data.getStringExtra("return_entity").toString());
                    MoveCursor(docNoBox);
                    try {
                        onDocNoScanned();
                    } catch (Exception ex) {

                    }
                }
                break;
            // a car was picked from the list
            case 1003:
                if (!"".equals(data.getStringExtra("return_entity").toString())) {
                    carNoBox.setText(data.getStringExtra("return_entity").toString());
                    MoveCursor(carNoBox);
                    try {
                        onCarNoScanned();
                    } catch (Exception ex) {

                    }
                }
                break;
            case 1020:
                // Sets UDF_IS_ASK to "Y" on the current entity and sends RFLRCPickScanSn again,
                // matching the No choice of the split dialog.
                UDF_OFF_SHELVE_PICK_PARAM pickParam = (UDF_OFF_SHELVE_PICK_PARAM) EntityTask.getEntity();
                pickParam.setUDF_IS_ASK("Y");
                try {
                    onPickScanned();
                } catch (Exception ex) {

                }
                break;
            default:
                break;
        }

    }
}

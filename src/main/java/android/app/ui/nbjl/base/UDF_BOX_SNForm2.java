/*
 * Drives a two-field scanning screen that works on one shared Task, EntityTask, whose entity is a
 * UDF_BOX_SN. A scan in the tpmBox field sends PalletSnScan2, and a scan in the rqBox field sends
 * ContainerScan. Buttons send PalletFinish (after a yes/no dialog) or PalletUnFinish, run
 * ShowT_D_BOX_SNInfo, or reset the entity and fields. Each server call follows the same order:
 * clear the message, check the input, show progress, copy the view into the entity with
 * AutoViewToEntity, then send the command under the UDF_BOX_SNForm name. On a result, EntityTask
 * is replaced, ReBindData redraws the screen and the progress bar is hidden.
 */
package android.app.ui.nbjl.base;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.nbjl.delivery.UDF_BOX_SN;
import android.app.ui.AppResources;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.framework.datetime.AskYesNoDialog;
import android.framework.util.StringUtil;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class UDF_BOX_SNForm2 extends BaseActivity {

    /**
     * First scan field; its text must be non-empty before any pallet command is sent.
     */
    EditText tpmBoxInput;
    /**
     * Second scan field; it is made read-only when creation completes and is cleared after each
     * successful ContainerScan.
     */
    EditText rqBoxInput;
    /**
     * Container that DataBind refills from the entity's UDF_TIP_LIST on every rebind.
     */
    LinearLayout dynamicPanel;
    /**
     * Single status line shared by all actions; each action hides it first, so it shows only the
     * latest outcome.
     */
    TextView messageView;

    Button clearButton;
    Button resetBoxButton;
    Button infoButton;
    Button clearAllButton;
    Button finishButton;
    Button unfinishButton;

    /**
     * Sends the tpmBox scan to the server, or warns with an error sound and sends nothing when the
     * field is empty.
     */
    private void submitPalletScan() throws Exception {
        // Hides any earlier message so a stale result cannot be read as the answer to this scan.
        showMessage("", false, 1);
        if (StringUtil.isEmpty(tpmBoxInput.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warntpm), true, 1);
            SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
            return;
        }

        ShowProgressBar();
        // The view must be copied into EntityTask before the call, or the server receives the
        // values from the previous bind.
        AutoViewToEntity();

        ClientInvoker.executeCommandWithTask(
                "android.app.ui.nbjl.base.UDF_BOX_SNForm",
                "PalletSnScan2",
                EntityTask,
                new ClientCallback() {
                    @Override
                    public void onTaskResult(Task result, String errorString) {
                        // The result's control flag picks the branch; errorString carries the
                        // server's text in both cases, shown as info on success and as an error on
                        // failure.
                        if (result.getBoolControllResult()) {
                            showMessage(errorString, true, 0);
                            SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                            EntityTask = result;
                            ReBindData();
                            // On success the cursor moves on to rqBox, so the next scan goes to
                            // the second field; on failure it stays where it was.
                            MoveCursor(rqBoxInput);
                            HideProgressBar();
                        } else {
                            showMessage(errorString, true, 1);
                            SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                            // Even a failed result replaces EntityTask and is rebound, so the
                            // screen always reflects what the server returned.
                            EntityTask = result;
                            ReBindData();
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String errorString) {
                        // A transport or command error leaves EntityTask unchanged; only the
                        // message, the sound and the progress bar are updated.
                        showMessage(errorString, true, 1);
                        SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                        HideProgressBar();
                    }
                }
        );
    }

    // A messageType above zero shows the message as an error (red).
    private void showMessage(String message, Boolean visible, int messageType) {
        // For example, ("done", true, 0) shows "done" in the fixed non-red color, ("bad", true, 1)
        // shows it in red, and ("", false, 1) hides the view and empties it whatever the type.
        if (visible) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
            if (messageType > 0) {
                messageView.setTextColor(Color.RED);
            } else {
                messageView.setTextColor(Color.rgb(0x00, 0x68, 0x8b));
            }
        } else {
            messageView.setVisibility(View.INVISIBLE);
            messageView.setText("");
        }
    }

    /**
     * Same flow as the pallet scan, but it checks rqBox and sends ContainerScan.
     */
    private void scanContainer() throws Exception {
        showMessage("", false, 1);
        if (StringUtil.isEmpty(rqBoxInput.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warntm), true, 1);
            SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
            return;
        }

        ShowProgressBar();
        AutoViewToEntity();

        ClientInvoker.executeCommandWithTask(
                "android.app.ui.nbjl.base.UDF_BOX_SNForm",
                "ContainerScan",
                EntityTask,
                new ClientCallback() {
                    @Override
                    public void onTaskResult(Task result, String errorString) {
                        if (result.getBoolControllResult()) {
                            showMessage(errorString, true, 0);
                            SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                            EntityTask = result;
                            ReBindData();
                            // Clearing only on success readies rqBox for the next container, while
                            // a failed value stays visible for checking.
                            rqBoxInput.setText("");
                            HideProgressBar();
                        } else {
                            showMessage(errorString, true, 1);
                            SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                            EntityTask = result;
                            ReBindData();
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String errorString) {
                        showMessage(errorString, true, 1);
                        HideProgressBar();
                    }
                }
        );
    }

    /**
     * Puts a fresh UDF_BOX_SN into the existing task rather than replacing the task, so DataBind's
     * cast still holds and the panel is redrawn from the empty entity.
     */
    private void startNewBox() {
        UDF_BOX_SN entity = new UDF_BOX_SN();
        EntityTask.setEntity(entity);
        ReBindData();
        MoveCursor(tpmBoxInput);
    }

    /**
     * Empties only the field recorded in CurrentBox; when CurrentBox is null or matches neither
     * field, nothing changes.
     */
    private void clearCurrentInput() {
        if (CurrentBox == null)
            return;

        // Both branches send the cursor back to tpmBox, so even clearing rqBox restarts input at
        // the first field.
        if (AppResources.ViewIds.rqBox == CurrentBox.getId()) {
            MoveCursor(tpmBoxInput);
            rqBoxInput.setText("");
        } else if (AppResources.ViewIds.tpmBox == CurrentBox.getId()) {
            MoveCursor(tpmBoxInput);
            tpmBoxInput.setText("");
        }
    }

    /**
     * Empties both fields and returns to tpmBox, but does nothing at all while CurrentBox is null.
     */
    private void clearInputs() {
        if (CurrentBox == null)
            return;

        MoveCursor(tpmBoxInput);
        tpmBoxInput.setText("");
        rqBoxInput.setText("");
    }

    /**
     * Validates tpmBox before opening the dialog so an empty field never reaches the confirmation;
     * unlike the scan paths, no sound is played.
     */
    private void confirmPalletFinish() {
        showMessage("", false, 1);
        if (StringUtil.isEmpty(tpmBoxInput.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warntpm), true, 1);
            return;
        }

        // palletFinish runs only if the first runnable is chosen; the second is empty, so
        // declining leaves everything as it was.
        AskYesNoDialog.show(
                this,
                getString(AppResources.StringIds.title_xw),
                getString(AppResources.StringIds.title_qrwc),
                new ThrowingRunnable() {
                    @Override
                    public void run() throws Exception {
                        palletFinish();
                    }
                },
                new ThrowingRunnable() {
                    @Override
                    public void run() {
                    }
                }
        );
    }

    /**
     * Repeats the empty check because it runs later, from the dialog, and the field may have
     * changed in between.
     */
    private void palletFinish() throws Exception {
        showMessage("", false, 1);
        if (StringUtil.isEmpty(tpmBoxInput.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warntpm), true, 1);
            return;
        }

        ShowProgressBar();
        AutoViewToEntity();

        // The finish result is rebound before the sound plays, which reverses the order used in
        // the scan callbacks.
        ClientInvoker.executeCommandWithTask(
                "android.app.ui.nbjl.base.UDF_BOX_SNForm",
                "PalletFinish",
                EntityTask,
                new ClientCallback() {
                    @Override
                    public void onTaskResult(Task result, String errorString) {
                        if (result.getBoolControllResult()) {
                            showMessage(errorString, true, 0);
                            EntityTask = result;
                            ReBindData();
                            SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                            HideProgressBar();
                        } else {
                            showMessage(errorString, true, 1);
                            EntityTask = result;
                            ReBindData();
                            SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String errorString) {
                        showMessage(errorString, true, 1);
                        HideProgressBar();
                    }
                }
        );
    }

    /**
     * Mirrors palletFinish with PalletUnFinish but runs at once, with no confirmation dialog.
     */
    private void palletUnFinish() throws Exception {
        showMessage("", false, 1);
        if (StringUtil.isEmpty(tpmBoxInput.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warntpm), true, 1);
            return;
        }

        ShowProgressBar();
        AutoViewToEntity();

        ClientInvoker.executeCommandWithTask(
                "android.app.ui.nbjl.base.UDF_BOX_SNForm",
                "PalletUnFinish",
                EntityTask,
                new ClientCallback() {
                    @Override
                    public void onTaskResult(Task result, String errorString) {
                        if (result.getBoolControllResult()) {
                            showMessage(errorString, true, 0);
                            EntityTask = result;
                            ReBindData();
                            SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                            HideProgressBar();
                        } else {
                            showMessage(errorString, true, 1);
                            EntityTask = result;
                            ReBindData();
                            SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String errorString) {
                        showMessage(errorString, true, 1);
                        HideProgressBar();
                    }
                }
        );
    }

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    /**
     * Returns true unconditionally, so this screen lets every command run without a pre-check.
     */
    @Override
    protected boolean BeforeExecCommand(Task task) {
        return true;
    }

    @Override
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);
        setContentView(AppResources.LayoutIds.activity_udf_box_snform2_nbjl);
    }

    /**
     * Assumes the task's entity is a UDF_BOX_SN; any other type would fail the cast below.
     */
    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        DynamicPanel.fillPanel(
                this,
                ((UDF_BOX_SN) EntityTask.getEntity()).getUDF_TIP_LIST(),
                dynamicPanel,
                0,
                0
        );
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();

        // The scan-end handlers bind each field to its server action; both use fields that
        // InitView must already have assigned.
        RegisterTextBoxScanEnd(tpmBoxInput, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                submitPalletScan();
            }
        });

        RegisterTextBoxScanEnd(rqBoxInput, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanContainer();
            }
        });

        // Hides the message before resetting the entity, so no result from the previous box stays
        // on screen.
        RegisterButtonEvent(clearButton, new ThrowingRunnable() {
            @Override
            public void run() {
                showMessage("", false, 1);
                startNewBox();
            }
        });

        RegisterButtonEvent(resetBoxButton, new ThrowingRunnable() {
            @Override
            public void run() {
                clearCurrentInput();
            }
        });

        RegisterButtonEvent(clearAllButton, new ThrowingRunnable() {
            @Override
            public void run() {
                clearInputs();
            }
        });

        RegisterButtonEvent(infoButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("ShowT_D_BOX_SNInfo");
            }
        });

        // Goes through the confirmation, while the unfinish handler below calls its command
        // directly.
        RegisterButtonEvent(finishButton, new ThrowingRunnable() {
            @Override
            public void run() {
                confirmPalletFinish();
            }
        });

        RegisterButtonEvent(unfinishButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                palletUnFinish();
            }
        });
    }

    @Override
    protected void InitView() {
        super.InitView();

        tpmBoxInput = findViewById(AppResources.ViewIds.tpmBox);
        rqBoxInput = findViewById(AppResources.ViewIds.rqBox);
        dynamicPanel = findViewById(AppResources.ViewIds.DynamicPanel);
        messageView = findViewById(AppResources.ViewIds.msgBox);
        clearButton = findViewById(AppResources.ViewIds.clearBtn);
        resetBoxButton = findViewById(AppResources.ViewIds.fhsybBtn);
        infoButton = findViewById(AppResources.ViewIds.dxcjqdBtn);
        clearAllButton = findViewById(AppResources.ViewIds.nextBtn);
        finishButton = findViewById(AppResources.ViewIds.wcBtn);
        unfinishButton = findViewById(AppResources.ViewIds.qxwcBtn);

        // The unfinish button is removed from the layout, so its registered handler cannot be
        // reached by tapping.
        unfinishButton.setVisibility(View.GONE);
    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        // Starting with the cursor in tpmBox enforces the scan order: pallet first, then
        // container.
        SetReadOnly(rqBoxInput);
        MoveCursor(tpmBoxInput);
    }
}

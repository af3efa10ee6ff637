/*
 * Runs a single-field form that registers a scanned container with the server under the
 * CABINET_CONTAINER_INI command. The container box's scan end and the button run the same steps.
 * An empty box is rejected locally with a red message and an error sound. Otherwise the views are
 * written into the entity, EntityTask is sent through ClientInvoker, and the reply replaces
 * EntityTask before the form rebinds. A success or error sound accompanies each outcome, and
 * showMessage controls the message box's visibility and colour.
 */
package android.app.ui.nbjl.base;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.nbjl.base.T_B_CABINET_CONTAINER;
import android.app.ui.AppResources;
import android.app.ui.label.OrientationHelper;
import android.content.Intent;
import android.framework.activity.BaseActivity;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.ui.ActivityController;
import android.framework.util.StringUtil;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class UDF_CABINET_CONTAINER_INI_FORM extends BaseActivity {

    LinearLayout dynamicPanel;
    TextView messageBox;
    Button cabinetInitButton;
    EditText containerBox;

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    @Override
    protected void AutoEntityToView() throws FrameworkException {
        // Binds from the task currently in EntityTask, which the reply callbacks overwrite before
        // calling ReBindData.
        ActivityController.bindViews(ViewList, EntityTask.getEntity());
    }

    @Override
    protected void AutoViewToEntity() throws Exception {
        // Must run before the request so that the scanned text reaches the entity that is sent.
        ActivityController.saveViews(ViewList, EntityTask.getEntity(), this);
    }

    @Override
    protected boolean BeforeExecCommand(Task task) {
        return true;
    }

    @Override
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);
        setContentView(AppResources.LayoutIds.activity_udf_cabinet_container_ini_form);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        T_B_CABINET_CONTAINER entity = (T_B_CABINET_CONTAINER) EntityTask.getEntity();
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();
    }

    @Override
    protected void InitView() {
        super.InitView();
        dynamicPanel = (LinearLayout) findViewById(AppResources.ViewIds.DynamicPanel);
        messageBox = (TextView) findViewById(AppResources.ViewIds.msgBox);
        cabinetInitButton = (Button) findViewById(AppResources.ViewIds.czBtn);
        containerBox = (EditText) findViewById(AppResources.ViewIds.contianerBox);

        RegisterButtonEvent(cabinetInitButton, () -> {
            initCabinetContainer();
        });

        // A scan end and a button press lead to identical requests, so the operator can submit
        // either by scanning or by tapping.
        RegisterTextBoxScanEnd(containerBox, () -> onContainerScanEnd());
    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        // Focus starts on the only input field, ready for the first scan.
        MoveCursor(containerBox);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No result codes are handled here; everything goes to the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 容器扫码结束事件
     *
     * @throws Exception
     */
    private void onContainerScanEnd() throws Exception {
        showMessage("", false, 1);
        // For example, an empty box shows the title_frqbnwk string in red and plays the error
        // sound. No request is sent, and the progress bar is never shown, so there is nothing to
        // hide.
        if (StringUtil.isEmpty(containerBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_frqbnwk), true, 1);
            SoundPlayer.playSound(this.getString(AppResources.StringIds.title_sound_err));
        } else {
            ShowProgressBar();
            this.AutoViewToEntity();
            ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.base.UDF_CABINET_CONTAINER_INI_FORM", "CABINET_CONTAINER_INI", EntityTask, new ClientCallback() {
                @Override
                public void onTaskResult(Task task, String message) {
                    // Both branches replace EntityTask and rebind; only success returns the cursor
                    // to the container box for the next scan.
                    if (task.getBoolControllResult()) {
                        showMessage(message, true, 0);
                        SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                        EntityTask = task;
                        ReBindData();
                        MoveCursor(containerBox);
                        HideProgressBar();
                    } else {
                        showMessage(message, true, 1);
                        SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                        EntityTask = task;
                        ReBindData();
                        HideProgressBar();
                    }
                }

                @Override
                public void onError(String message) {
                    // A transport error keeps EntityTask and the typed container, so the same scan
                    // can be retried.
                    showMessage(message, true, 1);
                    SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                    HideProgressBar();
                }
            });
        }
    }

    /**
     * The button path repeats the scan-end checks, so pressing it on an empty box gives the same
     * local error without a request.
     */
    private void initCabinetContainer() throws Exception {
        showMessage("", false, 1);
        if (StringUtil.isEmpty(containerBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_frqbnwk), true, 1);
            SoundPlayer.playSound(this.getString(AppResources.StringIds.title_sound_err));
        } else {
            ShowProgressBar();
            this.AutoViewToEntity();
            ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.base.UDF_CABINET_CONTAINER_INI_FORM", "CABINET_CONTAINER_INI", EntityTask, new ClientCallback() {
                @Override
                public void onTaskResult(Task task, String message) {
                    if (task.getBoolControllResult()) {
                        showMessage(message, true, 0);
                        SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                        EntityTask = task;
                        ReBindData();
                        MoveCursor(containerBox);
                        HideProgressBar();
                    } else {
                        showMessage(message, true, 1);
                        SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                        EntityTask = task;
                        ReBindData();
                        HideProgressBar();
                    }
                }

                @Override
                public void onError(String message) {
                    showMessage(message, true, 1);
                    SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                    HideProgressBar();
                }
            });
        }
    }


    private void showMessage(String message, Boolean isShow, int type) {
        // Positive type shows red text and 0 shows the fixed colour literal; hiding uses
        // INVISIBLE, so the box keeps its space in the layout.
        if (isShow) {
            messageBox.setVisibility(View.VISIBLE);
            messageBox.setText(message);
            if (type > 0) {
                messageBox.setTextColor(Color.RED);
            } else {
                messageBox.setTextColor(-16750453);
            }
        } else {
            messageBox.setVisibility(View.INVISIBLE);
            messageBox.setText("");
        }
    }
}

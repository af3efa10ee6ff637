/*
 * Sends a light-on or light-off command for the code typed into codeInput and shows the result in
 * messageView. InitView binds the widgets, and InitEvent wires each button to turnLightOn or
 * turnLightOff. Both of those check that the input is not empty, call AutoViewToEntity, and then
 * pass the inherited EntityTask to ClientInvoker.executeCommandWithTask under their own command
 * name. The callback replaces EntityTask with the returned task, calls ReBindData, plays a success
 * or error sound and hides the progress bar.
 */
package android.app.ui.entry;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.ui.AppResources;
import android.app.ui.label.OrientationHelper;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.framework.util.StringUtil;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class UDF_ENTRY_EMPTYLOCATION_LIGHTEdit extends BaseActivity {
    //region UI 组件
    EditText codeInput;
    /**
     * Written only through showMessage, so its visibility and colour always follow that method's
     * rules.
     */
    TextView messageView;
    Button lightOnButton;
    Button lightOffButton;
    //endregion

    //region View Methods

    @Override
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);
        setContentView(AppResources.LayoutIds.activity_udf_entry_emptylocation_lightedit);
    }

    @Override
    protected void InitView() {
        super.InitView();
        codeInput = (EditText) findViewById(AppResources.ViewIds.hjbmBox);
        messageView = (TextView) findViewById(AppResources.ViewIds.msgBox);
        lightOnButton = (Button) findViewById(AppResources.ViewIds.kkwldBtn);
        lightOffButton = (Button) findViewById(AppResources.ViewIds.kkwmdBtn);
    }

    @Override
    protected void InitEvent() {

        super.InitEvent();

        RegisterTextBoxScanEnd(codeInput, new ThrowingRunnable() {
            @Override
            public void run() {

            }
        });

        RegisterButtonEvent(lightOnButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                turnLightOn();
            }
        });

        RegisterButtonEvent(lightOffButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                turnLightOff();
            }
        });

    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();

    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        // Puts the cursor in codeInput once creation has finished, so the code can be typed or
        // scanned at once.
        MoveCursor(codeInput);
    }


    //endregion

    //region Private Methods

    private void turnLightOn() throws Exception {
        // Clears the previous result first, so an old message never stays on screen beside a new
        // request.
        showMessage("", false, 1);
        // On empty input no progress bar is shown and no command is sent; only the warning
        // appears, in red because msgType is 1.
        if (StringUtil.isEmpty(codeInput.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnhjbm), true, 1);
        } else {
            ShowProgressBar();
            // Runs before the command is sent, so whatever it sets on EntityTask goes out with the
            // request.
            AutoViewToEntity();
            ClientInvoker.executeCommandWithTask("android.app.ui.entry.UDF_ENTRY_EMPTYLOCATION_LIGHTEdit", "EmptyLocationLightOn", EntityTask, new ClientCallback() {
                @Override
                public void onTaskResult(Task task, String message) {
                    // Both branches adopt the returned task and rebind; they differ only in
                    // message colour (msgType 0 or 1) and in the sound resource played.
                    if (task.getBoolControllResult()) {
                        showMessage(message, true, 0);
                        EntityTask = task;
                        ReBindData();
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

                // Transport errors keep the current EntityTask, play no sound and do not rebind.
                @Override
                public void onError(String message) {
                    showMessage(message, true, 1);
                    HideProgressBar();
                }
            });
        }
    }

    /**
     * Same flow as turnLightOn except for the command name "EmptyLocationLightOff"; a change to
     * one usually needs the same change in the other.
     */
    private void turnLightOff() throws Exception {
        showMessage("", false, 1);
        if (StringUtil.isEmpty(codeInput.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnhjbm), true, 1);
        } else {
            ShowProgressBar();
            AutoViewToEntity();
            ClientInvoker.executeCommandWithTask("android.app.ui.entry.UDF_ENTRY_EMPTYLOCATION_LIGHTEdit", "EmptyLocationLightOff", EntityTask, new ClientCallback() {
                @Override
                public void onTaskResult(Task task, String message) {
                    if (task.getBoolControllResult()) {
                        showMessage(message, true, 0);
                        EntityTask = task;
                        ReBindData();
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
    }

    // msgType > 0 shows the message as an error (red)
    private void showMessage(String msg, Boolean visible, int msgType) {
        // When visible is false, msgType is ignored and the text is cleared. INVISIBLE keeps the
        // view's layout space, so the screen does not shift; for example, showMessage("", false,
        // 1) only blanks the line.
        if (visible) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(msg);
            if (msgType > 0)
                messageView.setTextColor(Color.RED);
            else
                messageView.setTextColor(0xff00688b);
        } else {
            messageView.setVisibility(View.INVISIBLE);
            messageView.setText("");
        }
    }

    /**
     * Always returns true, whatever task is passed in.
     */
    @Override
    protected boolean BeforeExecCommand(Task task){
        return true;
    }

    @Override
    protected void AfterExecCommand(){
        super.AfterExecCommand();
    }
    //endregion
}

/*
 * Runs a two-step location scan: the user scans a source location and then a goal location. Each
 * scan end sends the shared EntityTask, which holds a UDF_TRANSFER_LOCATION_PARAM, to a named
 * command through ClientInvoker. Each callback replaces EntityTask with the returned task and
 * rebinds the views, on failure as well as on success. A good source scan moves the cursor to the
 * goal box, and a good goal scan clears both boxes and returns to the source box for the next
 * pair.
 */
package android.app.ui.storage;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.config.storage.UDF_TRANSFER_LOCATION_PARAM;
import android.app.ui.AppResources;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
import android.framework.activity.BaseActivity;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.util.StringUtil;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class OverWarehouseTransferLocation extends BaseActivity {

    EditText sourceLocationBox;
    EditText goalLocationBox;
    LinearLayout dynamicPanel;
    TextView messageView;
    Button clearButton;

    /**
     * Requires a non-empty source location; otherwise it shows its warning and sends nothing.
     */
    private void scanSourceLocation() throws Exception {
        showMessage("", false, 1);
        if(StringUtil.isEmpty(this.sourceLocationBox.getText().toString())){
            showMessage(getString(AppResources.StringIds.title_warnykw),true,1);
            return;
        }
        this.ShowProgressBar();
        // Moves view values into the entity before sending, so the command receives the scanned
        // source.
        this.AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.storage.OverWarehouseTransferLocation", "OverWarehouseTransferLocationScanSourceLocation", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String messageText) {
                // On failure the returned task is still rebound so the screen matches what the
                // command sent back. The cursor is not moved.
                if(!task.getBoolControllResult()){
                    showMessage(messageText,true,1);
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                    return;
                }
                showMessage(messageText,true,0);
                EntityTask = task;
                ReBindData();
                // Only a successful source scan moves on to the goal box.
                MoveCursor(goalLocationBox);
                HideProgressBar();
            }

            @Override
            public void onError(String messageText) {
                showMessage(messageText,true,1);
                HideProgressBar();
            }
        });
    }

    // type > 0 shows the text as an error
    private void showMessage(String text, Boolean show, int type){
        // Hidden with INVISIBLE, so the view keeps its space. A type of 1 or more uses the error
        // color, and anything lower uses the other color.
        if(show){
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(text);
            if(type > 0){
                messageView.setTextColor(0xFFFF0000);
            }else{
                messageView.setTextColor(0xFF00688B);
            }

        }else{
            messageView.setVisibility(View.INVISIBLE);
            messageView.setText("");
        }
    }

    /**
     * Second step: it needs a non-empty goal location. The source text is not checked here and
     * goes with the entity as it is.
     */
    private void scanGoalLocation() throws Exception {
        showMessage("", false, 1);
        if(StringUtil.isEmpty(this.goalLocationBox.getText().toString())){
            showMessage(getString(AppResources.StringIds.title_warnmbkw),true,1);
            return;
        }
        this.ShowProgressBar();
        this.AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.storage.OverWarehouseTransferLocation", "OverWarehouseTransferLocationScanGoalLocation", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String messageText) {
                if(!task.getBoolControllResult()){
                    showMessage(messageText,true,1);
                    EntityTask = task;
                    ReBindData();
                    // The error sound plays only for a failed result, not in onError.
                    SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                    HideProgressBar();
                    return;
                }
                showMessage(messageText,true,0);
                EntityTask = task;
                ReBindData();
                // Both boxes are emptied after ReBindData so the next pair starts blank, with the
                // cursor back on the source box.
                sourceLocationBox.setText("");
                goalLocationBox.setText("");
                MoveCursor(sourceLocationBox);
                SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                HideProgressBar();
            }

            @Override
            public void onError(String messageText) {
                showMessage(messageText,true,1);
                HideProgressBar();
            }
        });
    }

    /**
     * Unlike the put-away screen, nothing carries over: the whole entity, tip list included, is
     * replaced by a blank one.
     */
    private void resetEntity(){
        UDF_TRANSFER_LOCATION_PARAM param = new UDF_TRANSFER_LOCATION_PARAM();
        EntityTask.setEntity(param);
        ReBindData();
        MoveCursor(this.sourceLocationBox);
    }

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    @Override
    protected boolean BeforeExecCommand(Task task) {
        // Always lets the command run.
        return true;
    }

    @Override
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);
        setContentView(AppResources.LayoutIds.activity_overwarehousetransferlocation);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        // Fills dynamicPanel from the current entity's UDF_TIP_LIST after the base binding.
        DynamicPanel.fillPanel(this, ((UDF_TRANSFER_LOCATION_PARAM)EntityTask.getEntity()).getUDF_TIP_LIST(), this.dynamicPanel, 0, 0);
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();

        // A scan end on each box runs that box's step. The clear button below hides the message
        // and then resets the entity.
        this.RegisterTextBoxScanEnd(this.sourceLocationBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanSourceLocation();
            }
        });
        this.RegisterTextBoxScanEnd(this.goalLocationBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanGoalLocation();
            }
        });
        this.RegisterButtonEvent(this.clearButton, new ThrowingRunnable() {
            @Override
            public void run() {
                showMessage("", false, 1);
                resetEntity();
            }
        });
    }

    @Override
    protected void InitView() {
        super.InitView();

        this.sourceLocationBox = (EditText)this.findViewById(AppResources.ViewIds.ykwBox);
        this.goalLocationBox = (EditText)this.findViewById(AppResources.ViewIds.mbkwBox);
        this.dynamicPanel = (LinearLayout)this.findViewById(AppResources.ViewIds.DynamicPanel);
        this.messageView = (TextView)this.findViewById(AppResources.ViewIds.msgBox);
        this.clearButton = (Button)this.findViewById(AppResources.ViewIds.clearBtn);
    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        // The goal box starts read-only and the cursor starts on the source box.
        this.SetReadOnly(this.goalLocationBox);
        this.MoveCursor(this.sourceLocationBox);
    }
}

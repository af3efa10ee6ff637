/*
 * Sends each scanned barcode to the server as the "ScanSnToEndPauseStock" command. The base class
 * calls the overrides in order: ConfigActivity sets the layout, InitView binds four widgets,
 * InitEvent connects the end of a scan and the clear button, and DataBind draws the entity's tip
 * list. Every request carries EntityTask. Whatever the outcome, the task returned by the server
 * replaces it, and the clear button swaps in an empty parameter object.
 */
package android.app.ui.quality;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.quality.UDF_SN_OPEN_PAUSE_END_PARAM;
import android.app.ui.AppResources;
import android.app.ui.label.DynamicPanel;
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
import android.widget.LinearLayout;
import android.widget.TextView;

public class UDF_SN_OPEN_PAUSE_ENDEdit extends BaseActivity {
    @Override
    protected void ConfigActivity()
    {
        // 在这里配置页面方向
        OrientationHelper.applyOrientation(this);

        // 在这里设置layoutid
        this.setContentView(AppResources.LayoutIds.activity_udf_sn_open_pause_endedit);
    }

    /**
     * These widget fields stay null until InitView assigns them.
     */
    EditText scanInput;
    LinearLayout dynamicPanel;
    TextView messageView;
    Button clearButton;

    @Override
    protected void InitView() {
        super.InitView();
        scanInput = (EditText) findViewById(AppResources.ViewIds.cztmBox);
        dynamicPanel = (LinearLayout) findViewById(AppResources.ViewIds.DynamicPanel);
        messageView = (TextView) findViewById(AppResources.ViewIds.msgBox);
        clearButton = (Button) findViewById(AppResources.ViewIds.clearBtn);
    }

    @Override
    protected boolean BeforeExecCommand(Task task) {
        // Always returns true, so this screen never blocks a command.
        return true;
    }

    @Override
    protected void AfterExecCommand()
    {
        super.AfterExecCommand();
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();
        // When a scan completes in scanInput, scanSnToEndPauseStock checks it and sends it.
        RegisterTextBoxScanEnd(scanInput, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanSnToEndPauseStock();
            }
        });
        // Hides any message, then resets the entity so the screen starts fresh.
        RegisterButtonEvent(clearButton, new ThrowingRunnable() {
            @Override
            public void run() {
                showMessage("",false,1);
                resetEntity();
            }
        });
    }

    @Override
    protected void OnCreateCompleted()
    {
        super.OnCreateCompleted();
        MoveCursor(scanInput);
    }

    @Override
    protected void DataBind() throws FrameworkException
    {
        super.DataBind();
        // Rebuilds the dynamic panel from UDF_TIP_LIST. The cast depends on the task holding a
        // UDF_SN_OPEN_PAUSE_END_PARAM, which resetEntity keeps true.
        DynamicPanel.fillPanel(this,((UDF_SN_OPEN_PAUSE_END_PARAM)(EntityTask.getEntity())).getUDF_TIP_LIST(),dynamicPanel,0,0);
    }

    /**
     * An empty scan box gets a red warning and no request. Any other value is sent, and the server
     * decides whether it is accepted.
     */
    private void scanSnToEndPauseStock() throws Exception{
        showMessage("",false,1);
        if (StringUtil.isEmpty(scanInput.getText().toString())){
            showMessage(getString(AppResources.StringIds.title_warncztm), true, 1);
            return;
        }
        // The progress bar is shown here and hidden only in the callbacks, so both reply paths
        // must hide it.
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.quality.UDF_SN_OPEN_PAUSE_ENDEdit", "ScanSnToEndPauseStock", EntityTask, new ClientCallback() {
            @Override
            public void onError(String msg) {
                showMessage(msg,true,1);
                HideProgressBar();
            }

            @Override
            public void onTaskResult(Task task, String msg) {
                // Both branches adopt the returned task as EntityTask and redraw, so the screen
                // reflects the server's entity even after an error. Only the success branch clears
                // scanInput, which keeps a failed code visible.
                if (task.getBoolControllResult())
                {
                    showMessage(msg,true,0);
                    EntityTask = task;
                    ReBindData();
                    scanInput.setText("");
                    SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                    HideProgressBar();
                }
                else
                {
                    showMessage(msg,true,1);
                    EntityTask = task;
                    ReBindData();
                    SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                    HideProgressBar();
                }
            }
        });
    }

    /**
     * When isVisible is false the message is hidden and emptied. Otherwise msg is shown in red
     * when State is greater than 0, and in the other fixed color for a State of 0 on success.
     */
    private void showMessage(String msg, Boolean isVisible, int State){
        if (isVisible){
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(msg);
            if (State > 0){
                messageView.setTextColor(Color.RED);
            } else {
                messageView.setTextColor(0xFF00688B);
            }
        }
        else {
            messageView.setVisibility(View.INVISIBLE);
            messageView.setText("");
        }
    }

    /**
     * Puts a new, empty parameter object into the same task, redraws it, and moves the cursor back
     * to the scan box.
     */
    private void resetEntity(){
        UDF_SN_OPEN_PAUSE_END_PARAM entity = new UDF_SN_OPEN_PAUSE_END_PARAM();
        EntityTask.setEntity(entity);
        ReBindData();
        MoveCursor(scanInput);
    }
}

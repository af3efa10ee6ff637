/*
 * Sends each scanned barcode to the server as the "ScanSnToBeginPauseStock" command. The base
 * class runs the overrides in its lifecycle: ConfigActivity sets the layout, InitView binds the
 * widgets, InitEvent connects the end of a scan and the clear button, and DataBind draws the
 * entity's tip list. All state lives in EntityTask. It is sent with each scan, replaced by the
 * task the server returns on success or failure, and reset by the clear button.
 */
package android.app.ui.quality;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.quality.UDF_SN_OPEN_PAUSE_START_PARAM;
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

public class UDF_SN_OPEN_PAUSE_STARTEdit extends BaseActivity {
    @Override
    protected void ConfigActivity()
    {
        // 在这里配置页面方向
        OrientationHelper.applyOrientation(this);

        // 在这里设置layoutid
        this.setContentView(AppResources.LayoutIds.activity_udf_sn_open_pause_startedit);
    }

    /**
     * These widget fields are assigned only in InitView and are used by every handler below.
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
        // Always returns true, so no command is vetoed by this screen.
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
        // Finishing a scan in scanInput triggers scanSnToBeginPauseStock.
        RegisterTextBoxScanEnd(scanInput, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanSnToBeginPauseStock();
            }
        });
        // Clears the message line first, then swaps in an empty entity.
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
        // Redraws the panel from UDF_TIP_LIST. The cast is valid because resetEntity only installs
        // a UDF_SN_OPEN_PAUSE_START_PARAM.
        DynamicPanel.fillPanel(this,((UDF_SN_OPEN_PAUSE_START_PARAM)(EntityTask.getEntity())).getUDF_TIP_LIST(),dynamicPanel,0,0);
    }

    /**
     * Blocks only an empty scan, showing title_warncztm in red. A non-empty code is always sent,
     * and the server's verdict is then displayed.
     */
    private void scanSnToBeginPauseStock() throws Exception{
        showMessage("",false,1);
        if (StringUtil.isEmpty(scanInput.getText().toString())){
            showMessage(getString(AppResources.StringIds.title_warncztm), true, 1);
            return;
        }
        // The progress bar is visible from here until one of the callbacks below hides it.
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.quality.UDF_SN_OPEN_PAUSE_STARTEdit", "ScanSnToBeginPauseStock", EntityTask, new ClientCallback() {
            @Override
            public void onError(String msg) {
                showMessage(msg,true,1);
                HideProgressBar();
            }

            @Override
            public void onTaskResult(Task task, String msg) {
                // Each branch stores the returned task as EntityTask and redraws. Success also
                // clears scanInput and plays the success sound. Failure keeps the scanned text and
                // plays the error sound.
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
     * A false isVisible hides and blanks the message. Otherwise State above 0 shows red text, and
     * State 0 shows the other fixed color used for success.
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
     * Replaces only the entity held by the task, redraws it, and refocuses the scan box for the
     * next code.
     */
    private void resetEntity(){
        UDF_SN_OPEN_PAUSE_START_PARAM entity = new UDF_SN_OPEN_PAUSE_START_PARAM();
        EntityTask.setEntity(entity);
        ReBindData();
        MoveCursor(scanInput);
    }
}

/*
 * Sends each scanned barcode to the server as the "ScanSnToOpenStock" command. The base class
 * drives the screen: ConfigActivity sets the layout, InitView finds the scan box, panel, message
 * view and clear button, InitEvent connects the end of a scan and the clear button, and DataBind
 * draws the entity's tip list. EntityTask is the only shared state: it is sent with each scan,
 * replaced by the task the server returns, and emptied by the clear button.
 */
package android.app.ui.quality;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.quality.UDF_SN_OPEN_PARAM;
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

public class UDF_SN_OPENEdit extends BaseActivity {
    @Override
    protected void ConfigActivity()
    {
        // 在这里配置页面方向
        OrientationHelper.applyOrientation(this);

        // 在这里设置layoutid
        this.setContentView(AppResources.LayoutIds.activity_udf_sn_openedit);
    }

    /**
     * These widget fields are set only in InitView, and every handler below uses them.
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
        // Always returns true, so commands from this screen are never stopped here.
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
        // Finishing a scan in scanInput calls scanSnToOpenStock, which checks the box before
        // sending anything.
        RegisterTextBoxScanEnd(scanInput, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanSnToOpenStock();
            }
        });
        // Clears the message line and then starts over with an empty entity.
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
        // Redraws the tip list from UDF_TIP_LIST. The cast holds because resetEntity only ever
        // installs a UDF_SN_OPEN_PARAM.
        DynamicPanel.fillPanel(this,((UDF_SN_OPEN_PARAM)(EntityTask.getEntity())).getUDF_TIP_LIST(),dynamicPanel,0,0);
    }

    /**
     * The only local check is that the scan box is non-empty. Anything else is left to the server,
     * whose message is shown as it arrives.
     */
    private void scanSnToOpenStock() throws Exception{
        showMessage("",false,1);
        if (StringUtil.isEmpty(scanInput.getText().toString())){
            showMessage(getString(AppResources.StringIds.title_warncztm), true, 1);
            return;
        }
        // The progress bar stays visible until one of the callbacks below hides it.
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.quality.UDF_SN_OPENEdit", "ScanSnToOpenStock", EntityTask, new ClientCallback() {
            @Override
            public void onError(String msg) {
                showMessage(msg,true,1);
                HideProgressBar();
            }

            @Override
            public void onTaskResult(Task task, String msg) {
                // On success and on failure alike, the returned task becomes EntityTask and is
                // redrawn. Only success empties scanInput, so a rejected code can be checked and
                // scanned again.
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
     * A false isVisible hides the line and blanks it. Otherwise msg is shown in red when State is
     * greater than 0, or in the fixed non-red color when State is 0.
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
     * Replaces only the entity inside the existing task, redraws, and puts the cursor back in the
     * scan box.
     */
    private void resetEntity(){
        UDF_SN_OPEN_PARAM entity = new UDF_SN_OPEN_PARAM();
        EntityTask.setEntity(entity);
        ReBindData();
        MoveCursor(scanInput);
    }
}

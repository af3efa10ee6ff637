/*
 * Rolls back a cabinet delivery by scanning a container code. A finished scan in containerInput
 * calls scanContainer. It rejects an empty code, sends the task under this class's name with the
 * rollback scan command, adopts the returned task and rebinds. It reports the outcome in
 * messageView through showMessage, in red for errors.
 */
package android.app.ui.nbjl.delivery;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.ui.AppResources;
import android.app.ui.label.OrientationHelper;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.framework.util.StringUtil;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.TextView;

public class UDF_CABINET_DELIVERY_ROLLBACK_Edit extends BaseActivity {

    EditText containerInput;
    TextView messageView;

    /**
     * Hides any earlier message first, so a stale result never sits next to a new scan.
     */
    private void scanContainer() throws Exception {
        showMessage("",false,1);
        String sContainer = containerInput.getText().toString();
        // An empty code stops here with a red warning, before the progress bar is shown, so
        // nothing needs hiding.
        if(StringUtil.isEmpty(sContainer)) {
            showMessage(getString(AppResources.StringIds.title_warnrqh),true,1);
            return;
        }
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.delivery.UDF_CABINET_DELIVERY_ROLLBACK_Edit", "RF_CABINET_DELIVERY_ROLLBACK_SCAN_CONTAINER", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String result) {
                // Both outcomes adopt the returned task and rebind; only the message colour
                // differs.
                if(task.getBoolControllResult()) {
                    showMessage(result,true,0);
                    EntityTask=task;
                    ReBindData();
                    HideProgressBar();
                }else
                {

                    showMessage(result,true,1);
                    EntityTask=task;
                    ReBindData();
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String errorMessage) {
                showMessage(errorMessage,true,1);
                HideProgressBar();
            }
        });
    }

    // a messageType above zero marks an error and is shown in red
    private void showMessage(String message,Boolean showDialog,int messageType) {

        // When showDialog is false, messageType is ignored and the view is hidden and emptied.
        if (showDialog) {
            messageView.setVisibility(TextView.VISIBLE);
            messageView.setText(message);
            if (messageType > 0) {
                messageView.setTextColor(Color.RED);
            } else {
                messageView.setTextColor(-16750453);
            }
        } else {
            // INVISIBLE keeps the view's space in the layout, so hiding the message does not shift
            // the screen.
            messageView.setVisibility(TextView.INVISIBLE);
            messageView.setText("");
        }
    }

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    @Override
    protected boolean BeforeExecCommand(Task task) {
        // Always returning true lets every command run with no pre-check.
        return true;
    }

    @Override
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);
        setContentView(AppResources.LayoutIds.activity_udf_cabinet_delivery_rollback_edit_nbjl);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();
        RegisterTextBoxScanEnd(containerInput, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanContainer();
            }
        });
    }

    @Override
    protected void InitView() {
        super.InitView();
        containerInput = (EditText) findViewById(AppResources.ViewIds.rqhBox);
        messageView = (TextView) findViewById(AppResources.ViewIds.msgBox);
    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        // Focus starts in the container box, which is the only input that starts a scan on this
        // screen.
        MoveCursor(containerInput);
    }

}

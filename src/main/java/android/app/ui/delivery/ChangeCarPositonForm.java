/*
 * Runs a two-step car relocation screen: the user scans a target car number, then a target
 * position, and each step sends its own command to the server. Both steps follow the same path:
 * clear the message, reject an empty box, show progress, call AutoViewToEntity, then run the
 * command with the shared EntityTask. When the callback returns a task, it replaces EntityTask and
 * ReBindData refreshes the views. A car scan that succeeds moves the cursor to the position box. A
 * position scan that succeeds shows a toast and closes the screen.
 */
package android.app.ui.delivery;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.delivery.UDF_CHANGE_CAR_POSITION;
import android.app.ui.AppResources;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.framework.util.StringUtil;
import android.framework.util.ToastUtil;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ChangeCarPositonForm extends BaseActivity {

    //region Private Fields
    EditText sourceCarBox;
    /**
     * Bound to layout views in InitView and null until then; OnCreateCompleted makes both source
     * boxes read-only.
     */
    EditText sourcePosBox;
    EditText targetCarBox;
    EditText targetPosBox;
    LinearLayout tipPanel;
    TextView messageView;
    Button clearButton;
    //endregion

    //region Private Methods
    private void scanTargetCar() throws Exception {
        // Hides any earlier message first, so a stale error never stays next to a new result.
        showMessage("", false, 1);
        // An empty box returns here with a red warning, so no command is sent and the progress bar
        // is never shown.
        if (StringUtil.isEmpty(targetCarBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnmblc), true, 1);
            return;
        }
        ShowProgressBar();
        AutoViewToEntity();
        // The command runs through a callback, so this method returns before any result arrives;
        // the callback must hide the progress bar itself.
        ClientInvoker.executeCommandWithTask("android.app.ui.delivery.ChangeCarPositonForm", "RFScanTargetCarNo", this.EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String message) {
                // Both branches adopt the returned task and rebind, so the server's data is shown
                // even on failure. Only success uses the normal colour (param 0) and moves on to
                // the position box.
                if(task.getBoolControllResult()){
                    showMessage(message, true, 0);
                    EntityTask = task;
                    ReBindData();
                    MoveCursor(targetPosBox);
                    HideProgressBar();
                }
                else {
                    showMessage(message,true,1);
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String message) {
                // An error keeps the old EntityTask unchanged; only the message and the progress
                // bar are updated.
                showMessage(message, true, 1);
                HideProgressBar();
            }
        });
    }

    /**
     * Shows or hides the message line; a param above 0 shows it in the error colour.
     */
    private void showMessage(String message, Boolean show, int param) {
        if(show) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
            // Any param above 0 shows red, so 1 gives red and 0 gives rgb(0,104,139).
            if(param > 0)
                messageView.setTextColor(Color.RED);
            else
                messageView.setTextColor(Color.rgb(0,104,139));
        }
        else {
            // INVISIBLE rather than GONE keeps the line's space, so the views below do not shift.
            messageView.setVisibility(View.INVISIBLE);
            messageView.setText("");
        }
    }

    private void scanTargetPosition() throws Exception {
        showMessage("", false, 1);
        if (StringUtil.isEmpty(targetPosBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnmbcw), true, 1);
            return;
        }
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.delivery.ChangeCarPositonForm", "RFScanTargetPosition", this.EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String message) {
                // Success ends the flow: the task is rebound, a toast replaces the on-screen
                // message, and finish() closes the activity.
                if(task.getBoolControllResult()){
                    EntityTask = task;
                    ReBindData();
                    ToastUtil.show(message, 2);
                    finish();
                    HideProgressBar();
                }
                else {
                    // On failure the screen stays open with a red message, so the user can scan
                    // the position again.
                    showMessage(message,true,1);
                    EntityTask = task;
                    ReBindData();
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

    /**
     * Resets the position box to empty. After a clear, scanTargetPosition sees an empty box and
     * sends no command until a position is entered.
     */
    private void clearInputs() {
        MoveCursor(targetCarBox);
        targetCarBox.setText("");
        targetPosBox.setText("");
    }
    //endregion

    //region Override Methods

    /**
     * 界面执行指令后，除向服务器发送信息外，需要本地执行的操作，可以在这里执行
     */
    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    /**
     * 界面执行指令前，除向服务器发送信息外，需要本地执行的操作，可以在这里执行
     *
     * @param task 界面最终向服务器提交的BaseViewTask
     * @return true：交由事务类继续执行 false：阻止事务类执行
     */
    @Override
    protected boolean BeforeExecCommand(Task task) {
        // Always returns true, so this screen never blocks a command.
        return true;
    }

    /**
     * 设置当前Activity的配置
     */
    @Override
    protected void ConfigActivity() {
        // Orientation is applied before the layout is set.
        OrientationHelper.applyOrientation(this);

        //设置默认的layout
        setContentView(AppResources.LayoutIds.activity_changecarpositionform);
    }

    /**
     * 服务器返回数据后，进行绑定本地控件的操作
     *
     * @throws FrameworkException
     */
    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();

        // Casts the entity to UDF_CHANGE_CAR_POSITION, so an entity of any other type throws
        // ClassCastException. Its tip list is redrawn into tipPanel on every bind.
        DynamicPanel.fillPanel(this,((UDF_CHANGE_CAR_POSITION) EntityTask.getEntity()).getUDF_TIP_LIST(),tipPanel,0,0);
    }

    /**
     * 绑定当前界面的事件
     */
    @Override
    protected void InitEvent() {
        super.InitEvent();

        // A scan ending in the target car box starts the first step.
        RegisterTextBoxScanEnd(targetCarBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanTargetCar();
            }
        });
        // A scan ending in the target position box starts the second step.
        RegisterTextBoxScanEnd(targetPosBox,new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanTargetPosition();
            }
        });

        RegisterButtonEvent(clearButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // Hides the message before resetting, so an old result does not stay beside the
                // cleared boxes.
                showMessage("", false, 1);
                clearInputs();
            }
        });
    }

    @Override
    protected void InitView() {
        super.InitView();

        // The casts assume the layout set in ConfigActivity holds these ids with these widget
        // types.
        sourceCarBox = (EditText)this.findViewById(AppResources.ViewIds.ylcBox);
        sourcePosBox = (EditText)this.findViewById(AppResources.ViewIds.ycwBox);
        targetCarBox = (EditText)this.findViewById(AppResources.ViewIds.mblcBox);
        targetPosBox = (EditText)this.findViewById(AppResources.ViewIds.mbcwBox);
        tipPanel = (LinearLayout) this.findViewById(AppResources.ViewIds.DynamicPanel);
        messageView = (TextView)this.findViewById(AppResources.ViewIds.msgBox);
        clearButton = (Button)this.findViewById(AppResources.ViewIds.clearBtn);
    }

    /**
     * 首次生成Activity后的事件
     */
    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();

        //设置控件属性
        SetReadOnly(sourceCarBox);
        SetReadOnly(sourcePosBox);
        SetReadOnly(targetPosBox);

        // The cursor starts in the target car box, the first step of the flow.
        MoveCursor(targetCarBox);
    }
    //endregion
}

/*
 * Drives a scan-then-confirm screen built on an UDF_CABINET_AGV_BANGDING entity held in the
 * inherited EntityTask. Scanning into the container box copies the views into the entity and sends
 * the task as command "ScanContainerCodeDoc". The returned task then replaces EntityTask and the
 * views are redrawn from it. The unbind button runs "UnBandingAgvDoc" through the inherited
 * ExecuteCommand path. The clear button swaps in a blank entity. Every reply is shown in msgBox,
 * red for failures and blue-green for success.
 */
package android.app.ui.nbjl.cabinet;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.nbjl.cabinet.UDF_CABINET_AGV_BANGDING;
import android.app.ui.AppResources;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
import android.framework.activity.BaseActivity;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.ui.ActivityController;
import android.support.annotation.Keep;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

@Keep
public class UDF_CABINET_AGV_DOC_UNBIND extends BaseActivity {
    LinearLayout DynamicPanel;
    TextView msgBox;
    Button clearBtn;
    EditText containerCodeBox;
    Button UnbandingAgvBtn;
    /**
     * Installs a fresh, empty entity in the existing task rather than creating a new task, then
     * redraws from it and returns the cursor to the container box so the next scan starts a new
     * record.
     */
    private void ClearPage() {
        UDF_CABINET_AGV_BANGDING entity = new UDF_CABINET_AGV_BANGDING();
        EntityTask.setEntity(entity);
        ReBindData();
        MoveCursor(containerCodeBox);
    }
    /**
     * With isShow false the level is ignored and the box becomes INVISIBLE, which keeps its layout
     * space so the screen does not shift. With isShow true, level 0 gives blue-green text
     * (0xFF00688B) and any level above 0, such as 1, gives red (0xFFFF0000).
     */
    private void ShowMsg(String msg, Boolean isShow, int level) {
        if(isShow) {
            msgBox.setVisibility(View.VISIBLE);
            msgBox.setText(msg);
            if (level > 0) {
                msgBox.setTextColor(0xFFFF0000); // 设置警告字体色为红色
            }
            else
            {
                msgBox.setTextColor(0xFF00688B); // 设置信息字体色为蓝绿色
            }
        }
        else {
            msgBox.setVisibility(View.INVISIBLE);
            msgBox.setText("");
        }
    }
    /**
     * The order matters: the old message is hidden, the progress bar shown, and the scanned text
     * saved into the entity before the task is sent. Without AutoViewToEntity the command would
     * receive the previous field values. The command is addressed by the
     * UDF_CABINET_AGV_BANGDINGFORM name string, not by this class's name.
     */
    private void doContainerCodeBox_KeyPress() throws Exception{
        ShowMsg("",false,1);
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.cabinet.UDF_CABINET_AGV_BANGDINGFORM","ScanContainerCodeDoc", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String result) {
                // Both outcomes adopt the returned task and redraw, so a failed scan still shows
                // whatever the returned entity carries. Only the message colour differs between
                // the two branches.
                if(task.getBoolControllResult())
                {
                    ShowMsg(result,true,0);
                    EntityTask=task;
                    ReBindData();
                    HideProgressBar();
                }
                else
                {
                    ShowMsg(result,true,1);
                    EntityTask=task;
                    ReBindData();
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String errorMessage) {
                ShowMsg(errorMessage,true,1);
                HideProgressBar();
            }
        });
    }

    /**
     * Goes through the base class command flow instead of ClientInvoker, so BeforeExecCommand and
     * AfterExecCommand below take part in it.
     */
    private void doUnBandingAgvBtnPress() {
        ExecuteCommand("UnBandingAgvDoc");
    }

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    @Override
    protected void AutoEntityToView() throws FrameworkException {
        ActivityController.bindViews(ViewList,EntityTask.getEntity());
    }

    @Override
    protected void AutoViewToEntity() throws Exception {
        ActivityController.saveViews(ViewList,EntityTask.getEntity(),this);
    }

    /**
     * Always approves, so no client-side check ever blocks a command from this screen.
     */
    @Override
    protected boolean BeforeExecCommand(Task task) {
        return true;
    }

    @Override
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);
        setContentView(AppResources.LayoutIds.activity_udf_cabinet_agv_doc_unbind);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        // The cast holds because ClearPage and the scan replies are the only places that set the
        // entity. The tip list from it fills DynamicPanel on every bind.
        UDF_CABINET_AGV_BANGDING entity = (UDF_CABINET_AGV_BANGDING)EntityTask.getEntity();
        android.app.ui.label.DynamicPanel.fillPanel(this,entity.getUDF_TIP_LIST(),DynamicPanel,0,0);
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();
    }

    @Override
    protected void InitView() {
        super.InitView();
        DynamicPanel = (LinearLayout) findViewById(AppResources.ViewIds.DynamicPanel);
        msgBox = (TextView) findViewById(AppResources.ViewIds.msgBox);
        clearBtn = (Button) findViewById(AppResources.ViewIds.clearBtn);
        containerCodeBox = (EditText) findViewById(AppResources.ViewIds.contianerBox);
        UnbandingAgvBtn = (Button) findViewById(AppResources.ViewIds.UnbandingAgvBtn);
        // 绑定扫描仪输入完成事件
        RegisterTextBoxScanEnd(containerCodeBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
              doContainerCodeBox_KeyPress();
            }
        });
        // The views must be looked up above before these handlers are registered, because the
        // handlers read those fields.
        RegisterButtonEvent(UnbandingAgvBtn, new ThrowingRunnable() {
            @Override
            public void run() {
                doUnBandingAgvBtnPress();
            }
        });
        // Hides the message before resetting the page, so a stale result never stays beside an
        // empty form.
        RegisterButtonEvent(clearBtn, new ThrowingRunnable() {
            @Override
            public void run() {
                ShowMsg("",false,1);
                ClearPage();
            }
        });
    }
}

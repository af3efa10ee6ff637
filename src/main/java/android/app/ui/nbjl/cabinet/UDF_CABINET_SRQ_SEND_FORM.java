/*
 * Runs a two-scan screen: a port code and then a container code, each checked by a server command.
 * A successful port scan (ScanAgvPortCode) moves the cursor to the container box, whose scan sends
 * ScanContainerCode. Each command first copies the views into the entity, then swaps the returned
 * task into EntityTask and binds it again. This way the server's values and tip list replace what
 * was shown, and its reply text appears in msgBox, red for failures.
 */
package android.app.ui.nbjl.cabinet;

import android.app.base.ClientInvoker;
import android.app.domain.nbjl.cabinet.UDF_CABINET_SRQ_SEND;
import android.app.ui.R;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
import android.framework.ui.ActivityController;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.app.base.ClientCallback;
import android.support.annotation.Keep;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

@Keep
public class UDF_CABINET_SRQ_SEND_FORM extends BaseActivity{

    Button clearBtn;	//清除按钮
    TextView msgBox;	//提醒信息展示输入框
    EditText portCodeBox;	//端口扫描输入框
    EditText containerCodeBox;	//容器编码扫描扫描输入框

    LinearLayout DynamicPanel;	//动态生成字段的容器

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    @Override
    protected void AutoEntityToView() throws FrameworkException {
        ActivityController.bindViews(ViewList,this.EntityTask.getEntity());
    }

    /**
     * Copies view values into the entity in EntityTask; both scan handlers call it before their
     * command so the scanned code travels with the request.
     */
    @Override
    protected void AutoViewToEntity() throws Exception {
        ActivityController.saveViews(ViewList,this.EntityTask.getEntity(),this);
    }

    @Override
    protected boolean BeforeExecCommand(Task task) {
        return true;
    }

    /**
     * 初始化的相关配置
     * **/
    @Override
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);
        this.setContentView(R.layout.activity_udf_cabinet_srq_send_form);
    }

    /**
     *渲染动态提示字段
     *
     * **/
    @Override
    protected void DataBind() throws FrameworkException {
        // DynamicPanel.fillPanel fills DynamicPanel from the entity's UDF_TIP_LIST, so tips carried in
        // the entity appear as extra fields.
        super.DataBind();
        UDF_CABINET_SRQ_SEND entity = (UDF_CABINET_SRQ_SEND) this.EntityTask.getEntity();
        android.app.ui.label.DynamicPanel.fillPanel(this, entity.getUDF_TIP_LIST(), DynamicPanel, 0, 0);
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();
    }

    @Override
    protected void InitView() {
        super.InitView();
        DynamicPanel = (LinearLayout)this.findViewById(R.id.DynamicPanel);
        this.msgBox = (TextView)this.findViewById(R.id.msgBox);
        this.clearBtn = (Button)this.findViewById(R.id.clearBtn);
        this.containerCodeBox = (EditText)this.findViewById(R.id.contianerBox);
        this.portCodeBox = (EditText)this.findViewById(R.id.portBox);

        // Each scan box runs its own server command when a scan ends; the port is scanned first,
        // and its success hands the cursor to the container box.
        this.RegisterTextBoxScanEnd(containerCodeBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                doContainerCodeBox_KeyPress();
            }
        });
        this.RegisterTextBoxScanEnd(portCodeBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                doPortCodeBox_KeyPress();
            }
        });
        // Clear hides the message first and then replaces the entity.
        this.RegisterButtonEvent(clearBtn, new ThrowingRunnable() {
            @Override
            public void run() {
                ShowMsg("",false,1);
                ClearPage();
            }
        });

    }

    /**
     * 显示或隐藏界面提醒信息
     */
    private void ShowMsg(String msg,Boolean show,int type)
    {
        // A type above 0 gives red error text, otherwise blue; hiding uses INVISIBLE and clears
        // the text, so the layout keeps its space.
        if(show)
        {
            msgBox.setVisibility(View.VISIBLE);
            msgBox.setText(msg);
            if(type>0)
                msgBox.setTextColor(0xffff0000);//红色
            else
                msgBox.setTextColor(0xff00688b);
        }
        else
        {
            msgBox.setVisibility(View.INVISIBLE);
            msgBox.setText("");
        }
    }

    /**
     *清空界面数据
     * **/
    private void ClearPage()
    {
        // The new entity carries no values over, so the port must be scanned again, and the cursor
        // returns to the port box.
        UDF_CABINET_SRQ_SEND newEntity = new UDF_CABINET_SRQ_SEND();
        this.EntityTask.setEntity(newEntity);
        ReBindData();
        MoveCursor(portCodeBox );
    }

    /**
     * 端口码扫描事件
     **/
    private void doPortCodeBox_KeyPress() throws Exception {
        // Hides the old message, shows progress and saves the views, so ScanAgvPortCode receives
        // the scanned port in EntityTask.
        ShowMsg("",false,1);
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask(UDF_CABINET_SRQ_SEND_FORM.class.getName(), "ScanAgvPortCode", this.EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String response) {
                if (task.getBoolControllResult()) {
                    ShowMsg(response,true,0);
                    // The returned task replaces EntityTask on success and failure alike, so the
                    // server's entity is bound either way; only success moves on to the container
                    // box.
                    EntityTask=task;
                    ReBindData();
                    MoveCursor(containerCodeBox);
                    HideProgressBar();
                } else {
                    ShowMsg(response,true,1);
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                }
            }
            @Override
            public void onError(String message) {
                ShowMsg(message,true,1);
                HideProgressBar();
            }
        });
    }

    /**
     * 容器码扫描事件
     **/
    private void doContainerCodeBox_KeyPress() throws Exception {
        // Same sequence with ScanContainerCode, except that the cursor is not moved afterward on
        // either outcome.
        ShowMsg("",false,1);
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask(UDF_CABINET_SRQ_SEND_FORM.class.getName(), "ScanContainerCode", this.EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String response) {
                if (task.getBoolControllResult()) {
                    ShowMsg(response,true,0);
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                } else {
                    ShowMsg(response,true,1);
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                }
            }
            @Override
            public void onError(String message) {
                // Transport errors only show the message and hide progress; EntityTask and the
                // views stay as they were.
                ShowMsg(message,true,1);
                HideProgressBar();
            }
        });
    }
}

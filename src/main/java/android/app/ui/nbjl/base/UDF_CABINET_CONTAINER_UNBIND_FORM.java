/*
 * Runs a scanner-driven form. Scanning a value into the container box copies every bound view into
 * the task's entity and sends that task to the server command ScanContainerCode. Whatever the
 * result, the returned task becomes the form's state and is shown again. The inherited EntityTask
 * is the shared state: the view-entity hooks, data binding and the tip panel all read it, so its
 * entity must be an UDF_CABINET_CONTAINER_UNBIND. The clear button resets that entity and returns
 * focus to the container box.
 */
package android.app.ui.nbjl.base;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.nbjl.base.UDF_CABINET_CONTAINER_UNBIND;
import android.app.ui.AppResources.LayoutIds;
import android.app.ui.AppResources.ViewIds;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.DynamicPanel;
import android.framework.ui.ActivityController;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 货柜解绑定 FORM.
 *
 */
public class UDF_CABINET_CONTAINER_UNBIND_FORM extends BaseActivity {

    EditText containerBox;

    Button clearButton;

    LinearLayout dynamicPanel;

    TextView msgBox;

    /**
     * 扫描货柜编码并解绑定
     */
    private void scanContainer() throws Exception {
        // Hides any earlier message before the call so a stale result is not shown while waiting;
        // with false the type argument has no effect.
        showMessage("", false, 1);
        this.ShowProgressBar();
        // Copies the screen into EntityTask's entity first, so the scanned code travels with the
        // command.
        this.AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.base.UDF_CABINET_CONTAINER_UNBIND_FORM", "ScanContainerCode", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String result) {
                // Both outcomes replace EntityTask with the returned task and rebind; they differ
                // only in message colour, type 0 for success and 1 for failure.
                if (task.getBoolControllResult()) {
                    showMessage(result, true, 0);
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                } else {
                    showMessage(result, true, 1);
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String error) {
                // On a transport error EntityTask is kept and nothing is rebound, so the form
                // still shows what was entered.
                showMessage(error, true, 1);
                HideProgressBar();
            }
        });
    }

    /**
     * 状态和提示信息信息栏
     */
    private void showMessage(String Message, Boolean bolShowBox, int iType) {
        // iType only matters when the box is shown: above 0 gives red, 0 or below gives rgb(0,
        // 104, 139); e.g. showMessage(result, true, 1) is red.
        if (bolShowBox) {
            // INVISIBLE keeps the box's space in the layout.
            msgBox.setVisibility(View.VISIBLE);
            msgBox.setText(Message);
            if (iType > 0) {
                msgBox.setTextColor(Color.RED);
            } else {
                msgBox.setTextColor(Color.rgb(0, 104, 139));
            }
        } else {
            msgBox.setVisibility(View.INVISIBLE);
            msgBox.setText("");
        }
    }

    /**
     * 清空表单
     */
    private void clearForm() {
        // A fresh entity replaces the old one rather than clearing fields, so the tip list and
        // server-set values are dropped too.
        UDF_CABINET_CONTAINER_UNBIND defaultEntity = new UDF_CABINET_CONTAINER_UNBIND();
        EntityTask.setEntity(defaultEntity);
        ReBindData();
        MoveCursor(containerBox);
    }

    /**
     * 执行命令后.
     */
    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    /**
     * 实体转视图.
     */
    @Override
    protected void AutoEntityToView() throws FrameworkException {
        ActivityController.bindViews(ViewList, EntityTask.getEntity());
    }

    /**
     * 视图转实体.
     */
    @Override
    protected void AutoViewToEntity() throws Exception {
        ActivityController.saveViews(ViewList, EntityTask.getEntity(), this);
    }

    /**
     * 执行命令前.
     */
    @Override
    protected boolean BeforeExecCommand(Task task) {
        return true;
    }

    /**
     * 配置Activity并设置布局.
     */
    @Override
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);
        setContentView(LayoutIds.activity_udf_cabinet_container_unbind_form);
    }

    /**
     * 绑定区域
     */
    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        // The cast requires the entity to be UDF_CABINET_CONTAINER_UNBIND; each bind refills
        // dynamicPanel from its tip list.
        DynamicPanel.fillPanel(this, ((UDF_CABINET_CONTAINER_UNBIND) EntityTask.getEntity()).getUDF_TIP_LIST(), dynamicPanel, 0, 0);
    }

    /**
     * 初始化事件.
     */
    @Override
    protected void InitEvent() {
        super.InitEvent();
    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        // Focus goes to the container box once creation completes, so the first scan lands there.
        MoveCursor(containerBox);
    }

    /**
     * 初始化控件
     */
    @Override
    protected void InitView() {
        super.InitView();
        dynamicPanel = (LinearLayout) findViewById(ViewIds.DynamicPanel);
        msgBox = (TextView) findViewById(ViewIds.msgBox);
        clearButton = (Button) findViewById(ViewIds.clearBtn);
        containerBox = (EditText) findViewById(ViewIds.contianerBox);
        // A completed scan, not a button, starts the server call for each container code.
        RegisterTextBoxScanEnd(containerBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanContainer();
            }
        });
        RegisterButtonEvent(clearButton, new ThrowingRunnable() {
            @Override
            public void run() {
                showMessage("", false, 1);
                clearForm();
            }
        });
    }
}

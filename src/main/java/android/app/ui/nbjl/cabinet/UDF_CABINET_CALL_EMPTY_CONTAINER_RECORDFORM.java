/*
 * Drives a multi-field scan form for an UDF_CABINET_CALL_EMPTY_CONTAINER_RECORD entity held in the
 * inherited EntityTask. The container, start-point and end-point boxes each send the whole task as
 * their own command ("ScanContainer", "ScanStartPoint", "ScanEndPointCode"). Each reply task
 * replaces EntityTask and redraws the views. On success the entity's UDF_FOCUS value picks which
 * input the operator fills next, and that value is then cleared. The call button sends
 * "CallEmptyCar" through the base class command path. The clear button resets to a blank entity.
 * Results are shown in msgBox in red or blue-green.
 */
package android.app.ui.nbjl.cabinet;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.nbjl.cabinet.UDF_CABINET_CALL_EMPTY_CONTAINER_RECORD;
import android.app.ui.AppResources;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
import android.framework.activity.BaseActivity;
import android.framework.callback.ThrowingRunnable;
import android.framework.entity.EmptySentinel;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.ui.ActivityController;
import android.support.annotation.Keep;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

@Keep
public class UDF_CABINET_CALL_EMPTY_CONTAINER_RECORDFORM extends BaseActivity {
    LinearLayout DynamicPanel;
    TextView msgBox;
    Button clearBtn;
    EditText containerCodeBox;
    Button CallEmptyAgvBtn;
    EditText StartPointBox;
    EditText EndPointBox;
    Spinner ContainerTypeSpinner;
    ImageButton ContainerTypeSpinnerbtn;
    /**
     * Installs a blank entity in the existing task and redraws from it. This also empties the tip
     * panel and every box, and the cursor returns to the container box as the first field to scan.
     */
    private void ClearPage() {
        UDF_CABINET_CALL_EMPTY_CONTAINER_RECORD entity = new UDF_CABINET_CALL_EMPTY_CONTAINER_RECORD();
        EntityTask.setEntity(entity);
        ReBindData();
        MoveCursor(containerCodeBox);
    }
    /**
     * Hiding ignores the level and uses INVISIBLE so the layout keeps its space. When shown, level
     * 0 gives blue-green (0xFF00688B) and any level above 0 gives red (0xFFFF0000).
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
     * Each scan handler follows the same order: hide the old message, show progress, copy all
     * views into the entity, then send the task. Copying first matters because the command gets
     * the entire entity, including fields typed earlier, not just the scanned box.
     */
    private void doContainerCodeBox_KeyPress() throws Exception{
        ShowMsg("",false,1);
        ShowProgressBar();
        AutoViewToEntity();
        // Commands are addressed by this class's fully qualified name, so renaming or moving the
        // class changes the string sent with every scan.
        ClientInvoker.executeCommandWithTask(UDF_CABINET_CALL_EMPTY_CONTAINER_RECORDFORM.class.getName(),"ScanContainer", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String result) {
                if(task.getBoolControllResult())
                {
                    ShowMsg(result,true,0);
                    EntityTask=task;
                    ReBindData();
                    UDF_CABINET_CALL_EMPTY_CONTAINER_RECORD entity = (UDF_CABINET_CALL_EMPTY_CONTAINER_RECORD) EntityTask.getEntity();
                    // UDF_FOCUS is read only after ReBindData, so moving the cursor happens after
                    // the views are refilled. A null or unrecognised value matches no branch and
                    // leaves focus where it was. For example, a reply with "ENDPOINT" moves the
                    // cursor to EndPointBox.
                    if ("CONTAINER".equals(entity.getUDF_FOCUS())) {
                        MoveCursor(containerCodeBox);
                    }
                    else if ("TYPE".equals(entity.getUDF_FOCUS())) {
                        // The spinner is not an input box, so instead of MoveCursor it is only
                        // made focusable. No cursor is placed on it.
                        ContainerTypeSpinner.setFocusable(true);
                    }
                    else if ("ENDPOINT".equals(entity.getUDF_FOCUS())) {
                        MoveCursor(EndPointBox);
                    }
                    else if ("STARTPOINT".equals(entity.getUDF_FOCUS())) {
                        MoveCursor(StartPointBox);
                    }
                    // The hint is cleared on the live entity after use. The next AutoViewToEntity
                    // and send then carry no leftover focus value from this reply.
                    entity.setUDF_FOCUS(null);
                    HideProgressBar();
                }
                else
                {
                    // A failed reply is still adopted and redrawn, but its focus hint is neither
                    // applied nor cleared. It stays in the entity and goes out with the next
                    // command.
                    ShowMsg(result,true,1);
                    EntityTask=task;
                    ReBindData();
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String errorMessage) {
                // No task comes back on error, so EntityTask keeps the values saved before the
                // scan and the views are not redrawn.
                ShowMsg(errorMessage,true,1);
                HideProgressBar();
            }
        });
    }
    /**
     * Sends the current entity as command "ScanContainerType" and handles the reply exactly like
     * the other scan handlers, including the same UDF_FOCUS routing and clearing.
     */
    private void doContianerTypeBox_KeyPress() throws Exception{
        ShowMsg("",false,1);
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask(UDF_CABINET_CALL_EMPTY_CONTAINER_RECORDFORM.class.getName(),"ScanContainerType", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String result) {
                if(task.getBoolControllResult())
                {
                    ShowMsg(result,true,0);
                    EntityTask=task;
                    ReBindData();
                    UDF_CABINET_CALL_EMPTY_CONTAINER_RECORD entity = (UDF_CABINET_CALL_EMPTY_CONTAINER_RECORD) EntityTask.getEntity();
                    if ("CONTAINER".equals(entity.getUDF_FOCUS())) {
                        MoveCursor(containerCodeBox);
                    }
                    else if ("TYPE".equals(entity.getUDF_FOCUS())) {
                        ContainerTypeSpinner.setFocusable(true);
                    }
                    else if ("ENDPOINT".equals(entity.getUDF_FOCUS())) {
                        MoveCursor(EndPointBox);
                    }
                    else if ("STARTPOINT".equals(entity.getUDF_FOCUS())) {
                        MoveCursor(StartPointBox);
                    }
                    entity.setUDF_FOCUS(null);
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
     * Same flow as the container scan, using the start point command. Its reply may send focus to
     * any of the four inputs, not only the next one.
     */
    private void doStartPointBox_KeyPress() throws Exception{
        ShowMsg("",false,1);
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask(UDF_CABINET_CALL_EMPTY_CONTAINER_RECORDFORM.class.getName(),"ScanStartPoint", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String result) {
                if(task.getBoolControllResult())
                {
                    ShowMsg(result,true,0);
                    EntityTask=task;
                    ReBindData();
                    UDF_CABINET_CALL_EMPTY_CONTAINER_RECORD entity = (UDF_CABINET_CALL_EMPTY_CONTAINER_RECORD) EntityTask.getEntity();
                    if ("CONTAINER".equals(entity.getUDF_FOCUS())) {
                        MoveCursor(containerCodeBox);
                    }
                    else if ("TYPE".equals(entity.getUDF_FOCUS())) {
                        ContainerTypeSpinner.setFocusable(true);
                    }
                    else if ("ENDPOINT".equals(entity.getUDF_FOCUS())) {
                        MoveCursor(EndPointBox);
                    }
                    else if ("STARTPOINT".equals(entity.getUDF_FOCUS())) {
                        MoveCursor(StartPointBox);
                    }
                    entity.setUDF_FOCUS(null);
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
     * Same flow, using command "ScanEndPointCode". The command names differ from box to box and
     * are not built from the box name.
     */
    private void doEndPointBox_KeyPress() throws Exception{
        ShowMsg("",false,1);
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask(UDF_CABINET_CALL_EMPTY_CONTAINER_RECORDFORM.class.getName(),"ScanEndPointCode", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String result) {
                if(task.getBoolControllResult())
                {
                    ShowMsg(result,true,0);
                    EntityTask=task;
                    ReBindData();
                    UDF_CABINET_CALL_EMPTY_CONTAINER_RECORD entity = (UDF_CABINET_CALL_EMPTY_CONTAINER_RECORD) EntityTask.getEntity();
                    if ("CONTAINER".equals(entity.getUDF_FOCUS())) {
                        MoveCursor(containerCodeBox);
                    }
                    else if ("TYPE".equals(entity.getUDF_FOCUS())) {
                        ContainerTypeSpinner.setFocusable(true);
                    }
                    else if ("ENDPOINT".equals(entity.getUDF_FOCUS())) {
                        MoveCursor(EndPointBox);
                    }
                    else if ("STARTPOINT".equals(entity.getUDF_FOCUS())) {
                        MoveCursor(StartPointBox);
                    }
                    entity.setUDF_FOCUS(null);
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
     * Uses the base class command flow, so BeforeExecCommand below is consulted and, as it always
     * returns true, never blocks the call.
     */
    private void doCallEmptyAgvBtnPress() {
       ExecuteCommand("CallEmptyCar");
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

    @Override
    protected boolean BeforeExecCommand(Task task) {
        return true;
    }

    @Override
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);
        setContentView(AppResources.LayoutIds.activity_udf_cabinet_call_empty_container_record);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        // The cast relies on ClearPage and the command replies always supplying this entity type.
        // The tip list then rebuilds DynamicPanel on each bind.
        UDF_CABINET_CALL_EMPTY_CONTAINER_RECORD entity = (UDF_CABINET_CALL_EMPTY_CONTAINER_RECORD)EntityTask.getEntity();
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
        // The view id is used exactly as spelled in the resources, and it differs from the field
        // name.
        containerCodeBox = (EditText) findViewById(AppResources.ViewIds.EmptyContianerBox);
        StartPointBox = (EditText) findViewById(AppResources.ViewIds.StartPointBox);
        EndPointBox = (EditText) findViewById(AppResources.ViewIds.EndPointBox);
        CallEmptyAgvBtn = (Button) findViewById(AppResources.ViewIds.CallEmptyAgvBtn);

        ContainerTypeSpinner = (Spinner) findViewById(AppResources.ViewIds.ContainerTypeSpinner);
        // The spinner is bound to a query by name, with the two column names passed as they stand.
        // This happens before the scan handlers are registered, so the spinner is set up before
        // any reply can target "TYPE".
        Controller.bindSpinnerQuery(ContainerTypeSpinner, "DDL_CABINET_CONTAINER_TYPE", "TSD_NA", "TSD_VAL",null,false, EmptySentinel.getInstance());

        ContainerTypeSpinnerbtn = (ImageButton) findViewById(AppResources.ViewIds.ContainerTypeSpinnerbtn);

        // 绑定扫描仪输入完成事件
        RegisterTextBoxScanEnd(containerCodeBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                doContainerCodeBox_KeyPress();
            }
        });
        // Each box gets its own scan-end handler and command. A scan in one box still submits
        // every field of the form.
        RegisterTextBoxScanEnd(StartPointBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                doStartPointBox_KeyPress();
            }
        });
        RegisterTextBoxScanEnd(EndPointBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                doEndPointBox_KeyPress();
            }
        });

        RegisterButtonEvent(CallEmptyAgvBtn, new ThrowingRunnable() {
            @Override
            public void run() {
                doCallEmptyAgvBtnPress();
            }
        });
        // Hides the message before resetting, so no earlier result remains over the blank form.
        RegisterButtonEvent(clearBtn, new ThrowingRunnable() {
            @Override
            public void run() {
                ShowMsg("",false,1);
                ClearPage();
            }
        });
    }
}

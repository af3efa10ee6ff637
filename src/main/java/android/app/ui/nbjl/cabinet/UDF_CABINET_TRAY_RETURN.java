/*
 * Drives a two-step tray-return scan in which the operator scans a position and then a container
 * code. Each scan copies the bound views into the entity held by EntityTask and sends a named
 * command through ClientInvoker. The reply task then replaces EntityTask, and the views are
 * rebound from it. msgBox shows the reply text, in red on failure. Focus moves from the position
 * box to the container box and back, the container box starts read-only, and the clear button
 * resets everything to an empty entity.
 */
package android.app.ui.nbjl.cabinet;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.nbjl.delivery.UDF_CABINET_DELIVERY;
import android.app.ui.AppResources;
import android.app.ui.label.OrientationHelper;
import android.framework.activity.BaseActivity;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.ui.ActivityController;
import android.graphics.Color;
import android.support.annotation.Keep;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

@Keep
public class UDF_CABINET_TRAY_RETURN extends BaseActivity {
    /**
     * Panel that DataBind passes to the tip-list filler.
     */
    LinearLayout DynamicPanel;
    Button clearBtn;
    EditText positionBox,containerCodeBox;
    Button fhsybBtn;
    TextView msgBox;
    private void ClearPage() {
        // A fresh, empty entity makes ReBindData blank every bound view, so the next scan starts
        // from nothing.
        UDF_CABINET_DELIVERY entity = new UDF_CABINET_DELIVERY();
        this.EntityTask.setEntity(entity);
        this.ReBindData();
        MoveCursor(positionBox);
    }
    //提示显示
    private void ShowMsg(String message, Boolean show, int status) {
        // When show is false, status is ignored and the box is both hidden and emptied; otherwise
        // status 1 gives red text and 0 gives the 0xFF00688B colour.
        if (show) {
            msgBox.setVisibility(View.VISIBLE);
            msgBox.setText(message);//提示内容
            if (status > 0) {
                msgBox.setTextColor(Color.RED);
            } else {
                msgBox.setTextColor(0xFF00688B);
            }
        } else {
            msgBox.setVisibility(View.INVISIBLE);
            msgBox.setText("");
        }
    }

    @Override
    protected void InitView() {
        super.InitView();

        DynamicPanel = (LinearLayout)this.findViewById(AppResources.ViewIds.DynamicPanel);
        msgBox = (TextView) findViewById(AppResources.ViewIds.msgBox);
        clearBtn = (Button) findViewById(AppResources.ViewIds.clearBtn);//清空
        positionBox = (EditText) findViewById(AppResources.ViewIds.positionBox);
        containerCodeBox = (EditText) findViewById(AppResources.ViewIds.contianerBox);//箱号
        fhsybBtn=(Button)findViewById(AppResources.ViewIds.fhsybBtn);//返回使用中按钮
        // Both scan handlers run only when a scan into that box ends, not on each keystroke.
        this.RegisterTextBoxScanEnd(positionBox, new ThrowingRunnable() {
            public void run() throws Exception {
                doPositionBox_KeyPress();
            }
        });
        //箱号框
        this.RegisterTextBoxScanEnd(containerCodeBox, new ThrowingRunnable() {
            public void run() throws Exception {
                doContainerCodeBox_KeyPress();
            }
        });
        //返回使用中按钮(重新选择POSITION按钮)
        this.RegisterButtonEvent(fhsybBtn, new ThrowingRunnable() {
            @Override
            public void run() {
                dofhsybBtnPress();
            }
        });
        this.RegisterButtonEvent(this.clearBtn, new ThrowingRunnable() {
            public void run() {
                // The old message is hidden before the page is reset.
                ShowMsg("", false, 1);
                ClearPage();
            }
        });

    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        // The container code can't be typed until a position scan succeeds and moves focus there.
        this.SetReadOnly(this.containerCodeBox);
        this.MoveCursor(this.positionBox);

    }
    @Override
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);
        this.setContentView(AppResources.LayoutIds.activity_udf_cabinet_tray_return);
    }



    //position框检测
    private void doPositionBox_KeyPress() throws Exception {
        ShowMsg("", false, 1);
        this.ShowProgressBar();
        // View values must be saved into the entity before the request, or the command would see
        // the previous scan.
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.cabinet.UDF_CABINET_TRAY_RETURN", "ScanPosition", this.EntityTask, new ClientCallback() {
            public void onTaskResult(final Task task, String result) {
                // On both success and failure the returned task is adopted and rebound, so any
                // values the command changed appear on screen. Only success locks the position
                // box's clicks and advances focus.
                if (task.getBoolControllResult()) {
                    ShowMsg(result, true, 0);
                    EntityTask = task;
                    ReBindData();
                    positionBox.setClickable(false);
                    MoveCursor(containerCodeBox);
                    HideProgressBar();
                } else {
                    ShowMsg(result, true, 1);
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                }
            }

            // On a transport error EntityTask is left as it was and nothing is rebound.
            public void onError(String body) {
                ShowMsg(body,true,1);
                HideProgressBar();
            }
        });

    }

    //箱号框检测
    private void doContainerCodeBox_KeyPress() throws Exception {
        ShowMsg("", false, 1);
        this.ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.cabinet.UDF_CABINET_TRAY_RETURN", "ScanContainerCode", this.EntityTask, new ClientCallback() {
            public void onTaskResult(final Task task, String result) {
                if (task.getBoolControllResult()) {
                    ShowMsg(result, true, 0);
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                    // A successful container scan sends focus back to the position box for the
                    // next tray.
                    MoveCursor(positionBox);

                } else {
                    ShowMsg(result, true, 1);
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                }
            }

            public void onError(String body) {
                ShowMsg(body,true,1);
                HideProgressBar();
            }
        });


    }

    //返回使用中按钮
    private void dofhsybBtnPress(){

        // Does nothing unless CurrentBox is set; otherwise it reopens the position box and locks
        // the container box again.
        if(CurrentBox!=null){
            MoveCursor(positionBox);
            this.SetEditable(positionBox);
            this.SetReadOnly(containerCodeBox);
        }
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();
    }

    @Override
    protected boolean BeforeExecCommand(Task task) {
        // No pre-check, so every command is allowed to run.
        return true;
    }

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    @Override
    protected void AutoEntityToView() throws FrameworkException {
        ActivityController.bindViews(ViewList, this.EntityTask.getEntity());
    }

    @Override
    protected void AutoViewToEntity() throws Exception {
        ActivityController.saveViews(ViewList, this.EntityTask.getEntity(), this);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        // The cast requires the task entity to be a UDF_CABINET_DELIVERY, as ClearPage sets it.
        UDF_CABINET_DELIVERY entity = (UDF_CABINET_DELIVERY) EntityTask.getEntity();
        // the field DynamicPanel hides the helper class of the same name
        android.app.ui.label.DynamicPanel.fillPanel(this,entity.getUDF_TIP_LIST(),DynamicPanel,0,0);
    }

}

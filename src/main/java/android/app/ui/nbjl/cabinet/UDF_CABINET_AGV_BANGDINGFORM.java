/*
 * Drives a scan-and-bind screen: the operator scans a container code, then a port code, and uses
 * buttons that send IniTask, BandingAgv, UnBandingAgv or GotoTask. Each scan and the IniTask press copy the
 * views into the entity held by EntityTask. They then send that task through ClientInvoker under
 * this class's full name and a command name, and on reply adopt the returned task and rebind the
 * screen. msgBox is the one status line all handlers share through ShowMsg, cleared before each
 * request and filled from the reply. Clear swaps in an empty entity and returns the cursor to the
 * container box.
 */
package android.app.ui.nbjl.cabinet;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.nbjl.cabinet.UDF_CABINET_AGV_BANGDING;
import android.app.ui.AppResources.LayoutIds;
import android.app.ui.AppResources.ViewIds;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
import android.framework.ui.ActivityController;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.graphics.Color;
import android.support.annotation.Keep;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

@Keep
public class UDF_CABINET_AGV_BANGDINGFORM extends BaseActivity {

    /**
     * First scan box; ClearPage returns the cursor here.
     */
    EditText containerCodeBox;
    /**
     * Second scan box; the cursor is moved here only after a successful container scan.
     */
    EditText portCodeBox;
    /**
     * Single status line written only through ShowMsg.
     */
    TextView msgBox;
    Button clearBtn;
    /**
     * Holds the tip rows that DataBind fills from the entity's UDF_TIP_LIST.
     */
    LinearLayout DynamicPanel;
    Button iniTaskBtn;
    Button bandingAgvBtn;
    Button UnbandingAgvBtn;
    Button gotoTaskBtn;

    @Override
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);
        setContentView(LayoutIds.activity_udf_cabinet_agv_bangdingform);
    }


    @Override
    protected void InitEvent() {
        super.InitEvent();

    }


    @Override
    protected void InitView() {
        // The base InitView runs first, then each view is looked up and given a handler; the scan
        // boxes use RegisterTextBoxScanEnd while the buttons use RegisterButtonEvent.
        super.InitView();
        DynamicPanel = (LinearLayout) (findViewById(ViewIds.DynamicPanel));
        msgBox = (TextView) (findViewById(ViewIds.msgBox));
        clearBtn = (Button) (findViewById(ViewIds.clearBtn));
        containerCodeBox = (EditText) (findViewById(ViewIds.contianerBox));
        portCodeBox = (EditText) (findViewById(ViewIds.portBox));
        bandingAgvBtn = (Button) (findViewById(ViewIds.bandingAgvBtn));
        UnbandingAgvBtn = (Button) (findViewById(ViewIds.UnbandingAgvBtn));
        gotoTaskBtn = (Button) (findViewById(ViewIds.gotoTaskBtn));

        iniTaskBtn = (Button) (findViewById(ViewIds.iniTaskBtn));
        RegisterButtonEvent(iniTaskBtn, () -> doIniTaskBtnPress());

        RegisterTextBoxScanEnd(containerCodeBox, () -> doContainerCodeBox_KeyPress());

        RegisterTextBoxScanEnd(portCodeBox, () -> doPortCodeBox_KeyPress());

        RegisterButtonEvent(bandingAgvBtn, () -> doBandingAgvBtnPress());

        RegisterButtonEvent(UnbandingAgvBtn, () -> doUnBandingAgvBtnPress());

        RegisterButtonEvent(gotoTaskBtn, () -> doGotoTaskBtnPress());

        // The message is hidden before ClearPage swaps in an empty entity, so no old reply text
        // stays over the blank form.
        RegisterButtonEvent(clearBtn, () -> {
            ShowMsg("", false, 1);
            ClearPage();
        });
    }

    /**
     * Returns true for every task, so this screen adds no check of its own before a command.
     */
    @Override
    protected boolean BeforeExecCommand(Task task) {
        return true;
    }

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    @Override
    protected void AutoEntityToView() throws FrameworkException {
        // Pushes the current entity's fields into the views listed in ViewList.
        ActivityController.bindViews(ViewList, EntityTask.getEntity());
    }

    @Override
    protected void AutoViewToEntity() throws Exception {
        // Reverse of AutoEntityToView: writes the ViewList views back into the entity, which every
        // ClientInvoker handler does before sending so the request carries what is on screen.
        ActivityController.saveViews(ViewList, EntityTask.getEntity(), UDF_CABINET_AGV_BANGDINGFORM.this);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        // The cast means a task holding another entity type fails here with ClassCastException;
        // the tip list refills DynamicPanel after the base binding.
        android.app.ui.label.DynamicPanel.fillPanel(this, ((UDF_CABINET_AGV_BANGDING) (EntityTask.getEntity())).getUDF_TIP_LIST(), DynamicPanel, 0, 0);
    }


    /*************************************************************************************************************
     *
     * 以下开始是Client用户部分的代码
     *
     ************************************************************************************************************/
    private void doContainerCodeBox_KeyPress() throws Exception {
        // Hides the previous message first so an old reply is not read as this scan's result.
        ShowMsg("", false, 1);
        ShowProgressBar();
        // Copies the screen into the entity before sending; without it the request would carry the
        // values from before the scan.
        AutoViewToEntity();
        // Sends EntityTask with command ScanContainerCode; the reply comes back through the
        // callback below.
        ClientInvoker.executeCommandWithTask(
                "android.app.ui.nbjl.cabinet.UDF_CABINET_AGV_BANGDINGFORM",
                "ScanContainerCode",
                EntityTask,
                new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task, String message) {

                        // getBoolControllResult picks the branch: true shows message at level 0 (not
                        // red), false at level 1 (red); both branches adopt the returned task and
                        // rebind, so returned state shows even on failure.
                        if (task.getBoolControllResult()) {
                            ShowMsg(message, true, 0);
                            EntityTask = task;
                            ReBindData();
                            // Only success advances the cursor to the port box; the failure branch
                            // leaves it where it was.
                            MoveCursor(portCodeBox);
                            HideProgressBar();

                        } else {
                            ShowMsg(message, true, 1);
                            EntityTask = task;
                            ReBindData();
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        // A failed call leaves EntityTask unchanged and only shows the message in
                        // red; the progress bar still has to be hidden here.
                        ShowMsg(message, true, 1);
                        HideProgressBar();
                    }
                });

    }

    /**
     * Same request pattern as the container scan with command ScanAgvPortCode; neither branch
     * moves the cursor.
     */
    private void doPortCodeBox_KeyPress() throws Exception {
        ShowMsg("", false, 1);
        ShowProgressBar();
        AutoViewToEntity();

        ClientInvoker.executeCommandWithTask(
                "android.app.ui.nbjl.cabinet.UDF_CABINET_AGV_BANGDINGFORM",
                "ScanAgvPortCode",
                EntityTask,
                new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task, String message) {

                        if (task.getBoolControllResult()) {
                            ShowMsg(message, true, 0);
                            EntityTask = task;
                            ReBindData();
                            HideProgressBar();

                        } else {
                            ShowMsg(message, true, 1);
                            EntityTask = task;
                            ReBindData();
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        ShowMsg(message, true, 1);
                        HideProgressBar();
                    }
                });
    }

    /**
     * Same request pattern, command IniTask, run from iniTaskBtn.
     */
    private void doIniTaskBtnPress() throws Exception {
        ShowMsg("", false, 1);
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask(
                "android.app.ui.nbjl.cabinet.UDF_CABINET_AGV_BANGDINGFORM",
                "IniTask",
                EntityTask,
                new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task, String message) {

                        if (task.getBoolControllResult()) {
                            ShowMsg(message, true, 0);
                            EntityTask = task;
                            ReBindData();
                            HideProgressBar();

                        } else {
                            ShowMsg(message, true, 1);
                            EntityTask = task;
                            ReBindData();
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        ShowMsg(message, true, 1);
                        HideProgressBar();
                    }
                });
    }

    private void doBandingAgvBtnPress() {
        // Unlike the scans, goes through the inherited ExecuteCommand; no ShowMsg, progress bar or
        // AutoViewToEntity call is made here first.
        ExecuteCommand("BandingAgv");
    }

    private void doUnBandingAgvBtnPress() {
        // Same route as binding, with command UnBandingAgv.
        ExecuteCommand("UnBandingAgv");
    }

    private void doGotoTaskBtnPress() {
        ExecuteCommand("GotoTask");
    }


    /*************************************************************************************************************
     *
     * 以下是常用的工具方法，如ShowMsg
     *
     ************************************************************************************************************/
    private void ShowMsg(String msg, Boolean isBlock, int Level) {
        // isBlock false hides the box and empties it whatever Level is; true shows msg, red when
        // Level > 0, otherwise the parsed hex color, so ShowMsg(message, true, 0) shows message not in
        // red; a null isBlock would throw on unboxing.
        if (isBlock) {
            msgBox.setVisibility(View.VISIBLE);
            msgBox.setText(msg);
            if (Level > 0) {
                msgBox.setTextColor(Color.RED);
            } else {
                int msgBoxColor = Color.parseColor("#00688B");

                msgBox.setTextColor(msgBoxColor);
            }
        } else {
            msgBox.setVisibility(View.INVISIBLE);
            msgBox.setText("");
        }
    }


    private void ClearPage() {
        // Keeps the same task object and replaces only its entity, then rebinds and sends the
        // cursor back to the container box for the next round.
        UDF_CABINET_AGV_BANGDING _entity = new UDF_CABINET_AGV_BANGDING();
        EntityTask.setEntity(_entity);
        ReBindData();
        MoveCursor(containerCodeBox);
    }

}

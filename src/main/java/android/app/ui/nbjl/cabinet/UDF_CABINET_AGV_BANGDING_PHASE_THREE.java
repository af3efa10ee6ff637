/*
 * Drives a second scan-and-bind screen that starts with the cursor in tmrqBox. A successful
 * tmrqBox scan (RF_SCAN_AGV_CONTAINER) moves the cursor to portCodeBox (RF_SCAN_AGV_LOCATION), and
 * two buttons send RF_AGV_LOCATION_BIND or RF_AGV_LOCATION_UNBIND. All four actions share one
 * pattern: clear msgBox, show progress, copy the views into the entity, send EntityTask through
 * ClientInvoker under this class's full name, then adopt the returned task and rebind. Binding and
 * unbinding also go through ClientInvoker, so they get the same message and progress handling as
 * the scans.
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

/**
 * The ClientInvoker calls repeat this fully qualified name as string literals, so moving or
 * renaming the class means changing them too.
 */
@Keep
public class UDF_CABINET_AGV_BANGDING_PHASE_THREE extends BaseActivity {

    /**
     * First scan box: the cursor is placed here at start and after Clear.
     */
    EditText tmrqBox;
    /**
     * Second scan box, reached by the cursor only after a successful tmrqBox scan.
     */
    EditText portCodeBox;
    /**
     * Single status line written only through ShowMsg.
     */
    TextView msgBox;
    Button clearBtn;
    LinearLayout DynamicPanel;
    Button bandingAgvBtn;
    Button UnbandingAgvBtn;

    @Override
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);
        setContentView(LayoutIds.activity_udf_cabinet_agv_bangding_phase_three);
    }


    @Override
    protected void InitEvent() {
        super.InitEvent();

    }


    @Override
    protected void InitView() {
        // After the base InitView, the scan boxes get the scan-end hook and the buttons the click
        // hook; views are looked up before any registration uses them.
        super.InitView();
        DynamicPanel = (LinearLayout) (findViewById(ViewIds.DynamicPanel));
        msgBox = (TextView) (findViewById(ViewIds.msgBox));
        clearBtn = (Button) (findViewById(ViewIds.clearBtn));
        portCodeBox = (EditText) (findViewById(ViewIds.portBox));
        tmrqBox = (EditText) (findViewById(ViewIds.tmrqBox));
        bandingAgvBtn = (Button) (findViewById(ViewIds.bandingAgvBtn));
        UnbandingAgvBtn = (Button) (findViewById(ViewIds.UnbandingAgvBtn));
        RegisterTextBoxScanEnd(portCodeBox, () -> doPortCodeBox_KeyPress());

        RegisterTextBoxScanEnd(tmrqBox, () -> dotmrqBox_KeyPress());

        RegisterButtonEvent(bandingAgvBtn, () -> doBandingAgvBtnPress());

        RegisterButtonEvent(UnbandingAgvBtn, () -> doUnBandingAgvBtnPress());

        // Hides the message before ClearPage, so no old reply stays over the blank form.
        RegisterButtonEvent(clearBtn, () -> {
            ShowMsg("", false, 1);
            ClearPage();
        });
    }

    @Override
    protected boolean BeforeExecCommand(Task task) {
        // Returns true for every task, so this screen adds no check of its own.
        return true;
    }

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    @Override
    protected void AutoEntityToView() throws FrameworkException {
        ActivityController.bindViews(ViewList, EntityTask.getEntity());
    }

    @Override
    protected void AutoViewToEntity() throws Exception {
        // Writes the ViewList views into the entity; each handler calls this before sending so the
        // request carries the scanned values.
        ActivityController.saveViews(ViewList, EntityTask.getEntity(), UDF_CABINET_AGV_BANGDING_PHASE_THREE.this);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        // The cast fails with ClassCastException if the task holds another entity type; the tip
        // list refills DynamicPanel after the base binding.
        android.app.ui.label.DynamicPanel.fillPanel(this, ((UDF_CABINET_AGV_BANGDING) (EntityTask.getEntity())).getUDF_TIP_LIST(), DynamicPanel, 0, 0);
    }


    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();


        // Starts the scan sequence in tmrqBox; this screen passes false to every MoveCursor call.
        MoveCursor(tmrqBox, false);
    }

    /*************************************************************************************************************
     *
     * 以下开始是Client用户部分的代码
     *
     ************************************************************************************************************/
    private void doPortCodeBox_KeyPress() throws Exception {
        // Clearing first keeps an old reply from reading as this scan's result.
        ShowMsg("", false, 1);
        ShowProgressBar();
        // Without this copy the request would carry the entity's values from before the scan.
        AutoViewToEntity();

        // Command RF_SCAN_AGV_LOCATION; neither branch moves the cursor.
        ClientInvoker.executeCommandWithTask(
                "android.app.ui.nbjl.cabinet.UDF_CABINET_AGV_BANGDING_PHASE_THREE",
                "RF_SCAN_AGV_LOCATION",
                EntityTask,
                new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task, String message) {

                        // True shows message at level 0 (not red), false at level 1 (red); both adopt
                        // the returned task and rebind, so returned state shows even on failure.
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
                        // Errors keep the old EntityTask and only show the message in red; the
                        // progress bar must still be hidden.
                        ShowMsg(message, true, 1);
                        HideProgressBar();
                    }
                });
    }

    /**
     * First scan of the sequence, sent with command RF_SCAN_AGV_CONTAINER.
     */
    private void dotmrqBox_KeyPress() throws Exception {
        ShowMsg("", false, 1);
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask(
                "android.app.ui.nbjl.cabinet.UDF_CABINET_AGV_BANGDING_PHASE_THREE",
                "RF_SCAN_AGV_CONTAINER",
                EntityTask,
                new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task, String message) {

                        if (task.getBoolControllResult()) {
                            ShowMsg(message, true, 0);
                            EntityTask = task;
                            ReBindData();
                            // Only success advances the cursor to portCodeBox; the failure branch
                            // leaves it where it was.
                            MoveCursor(portCodeBox, false);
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
     * Bind request with command RF_AGV_LOCATION_BIND; the views are saved first so the entity
     * carries what both scan boxes show.
     */
    private void doBandingAgvBtnPress() throws Exception {
        ShowMsg("", false, 1);
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask(
                "android.app.ui.nbjl.cabinet.UDF_CABINET_AGV_BANGDING_PHASE_THREE",
                "RF_AGV_LOCATION_BIND",
                EntityTask,
                new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task, String message) {

                        // Same branch handling as the scans: message level from
                        // getBoolControllResult, returned task adopted either way.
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
     * Unbind request with command RF_AGV_LOCATION_UNBIND, following the same save, send and rebind
     * steps.
     */
    private void doUnBandingAgvBtnPress() throws Exception {
        ShowMsg("", false, 1);
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask(
                "android.app.ui.nbjl.cabinet.UDF_CABINET_AGV_BANGDING_PHASE_THREE",
                "RF_AGV_LOCATION_UNBIND",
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

    /*************************************************************************************************************
     *
     * 以下是常用的工具方法，如ShowMsg
     *
     ************************************************************************************************************/
    private void ShowMsg(String msg, Boolean isBlock, int Level) {
        // isBlock false hides and empties the box regardless of Level; true shows msg, red when
        // Level > 0, otherwise the parsed hex color, so ShowMsg(message, true, 0) shows message not in
        // red.
        if (isBlock) {
            msgBox.setVisibility(View.VISIBLE);
            msgBox.setText(msg);
            if (Level > 0) {
                msgBox.setTextColor(Color.RED);
            } else {
                int myColor = Color.parseColor("#00688B");

                msgBox.setTextColor(myColor);
            }
        } else {
            msgBox.setVisibility(View.INVISIBLE);
            msgBox.setText("");
        }
    }


    private void ClearPage() {
        // Keeps the same task object and replaces only its entity, then rebinds and returns the
        // cursor to tmrqBox to begin again.
        UDF_CABINET_AGV_BANGDING _entity = new UDF_CABINET_AGV_BANGDING();
        EntityTask.setEntity(_entity);
        ReBindData();
        MoveCursor(tmrqBox, false);
    }

}

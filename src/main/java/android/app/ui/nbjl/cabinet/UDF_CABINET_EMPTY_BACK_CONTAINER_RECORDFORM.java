/*
 * Records the return of an empty container: the operator scans a container code, a start point and
 * an end point, and each scan is sent to the server as a named command. Every scan handler follows
 * the same order: clear the message, show progress, copy the views into the entity held by
 * EntityTask, then send EntityTask. The server's reply replaces EntityTask, is bound back into the
 * views, and moves the cursor to the field named by the entity's UDF_FOCUS. The return button runs
 * the "EmptyCarBack" command through the base activity, and the clear button swaps in a fresh
 * entity. msgBox carries every success or error text.
 */
package android.app.ui.nbjl.cabinet;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.nbjl.cabinet.UDF_CABINET_EMPTY_BACK_CONTAINER_RECORD;
import android.app.ui.AppResources;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
import android.framework.activity.BaseActivity;
import android.framework.entity.EmptySentinel;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.ui.ActivityController;
import android.graphics.Color;
import android.support.annotation.Keep;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * The command calls below pass this class's fully qualified name as a string, so renaming or
 * moving the class means changing those strings as well.
 */
@Keep
public class UDF_CABINET_EMPTY_BACK_CONTAINER_RECORDFORM extends BaseActivity {

    /**
     * 清空按钮
     */
    Button clearBtn;


    /**
     * 空料盒编码
     */
    EditText containerCodeBox;

    /**
     * 现区域
     */
    EditText StartPointBox;

    /**
     * 目标区域
     */
    EditText EndPointBox;

    /**
     * 退空
     */
    Button EmptyBackAgvBtn;

    /**
     * 空料盒类型
     */
    Spinner ContainerTypeSpinner;

    /**
     * 客户端提示框
     */
    TextView msgBox;
    /**
     * Image button beside the container type spinner; InitView disables it together with the
     * spinner.
     */
    ImageButton ContainerTypeSpinnerbtn;
    /**
     * Filled in DataBind from the entity's UDF_TIP_LIST each time the views are rebound.
     */
    LinearLayout DynamicPanel;

    @Override
    protected void ConfigActivity() {
        // The orientation is applied before setContentView, so the layout is inflated with it
        // already in place.
        OrientationHelper.applyOrientation(this);
        setContentView(android.app.ui.AppResources.LayoutIds.activity_udf_cabinet_empty_back_container_record);
    }

    @Override
    protected void InitView() {
        // The base InitView runs first, before this screen looks up its own views and registers
        // its handlers.
        super.InitView();
        DynamicPanel = (LinearLayout) findViewById(AppResources.ViewIds.DynamicPanel);
        msgBox = (TextView) findViewById(AppResources.ViewIds.msgBox);
        clearBtn = (Button) findViewById(AppResources.ViewIds.clearBtn);
        containerCodeBox = (EditText) findViewById(AppResources.ViewIds.EmptyContianerBox);
        StartPointBox = (EditText) findViewById(AppResources.ViewIds.StartPointBox);
        EndPointBox = (EditText) findViewById(AppResources.ViewIds.EndPointBox);
        EmptyBackAgvBtn = (Button) findViewById(AppResources.ViewIds.EmptyBackAgvBtn);
        //数据源BIND
        ContainerTypeSpinner = (Spinner) findViewById(AppResources.ViewIds.ContainerTypeSpinner);
        // Loads the spinner's options from the query source named here. The spinner is then made
        // read-only, so its shown value comes only from the entity as bound after a server reply.
        Controller.bindSpinnerQuery(ContainerTypeSpinner, "DDL_CABINET_CONTAINER_TYPE", "TSD_NA", "TSD_VAL", null, false, EmptySentinel.getInstance());
        //获取对于的控件
        ContainerTypeSpinnerbtn = (ImageButton) findViewById(AppResources.ViewIds.ContainerTypeSpinnerbtn);
        //不可下拉
        ContainerTypeSpinner.setClickable(false);
        // Both the spinner and its button are disabled so the operator cannot change the container
        // type by hand.
        ContainerTypeSpinner.setEnabled(false);
        ContainerTypeSpinnerbtn.setEnabled(false);


        // Each scan box gets its own handler, which runs when a scan ends in that box and sends
        // the command matching that field.
        RegisterTextBoxScanEnd(containerCodeBox, this::doContainerCodeBox_KeyPress);

        RegisterTextBoxScanEnd(StartPointBox, this::doStartPointBox_KeyPress);

        RegisterTextBoxScanEnd(EndPointBox, this::doEndPointBox_KeyPress);

        RegisterButtonEvent(EmptyBackAgvBtn, this::doEmptyBackAgvBtnPress);

        // Clearing hides any message first, then resets the entity and the views.
        RegisterButtonEvent(clearBtn, () -> {
            ShowMsg("", false, 1);
            ClearPage();
        });

    }


    private void ClearPage() {

        // A new empty entity replaces the whole record, including its tip list. ReBindData then
        // pushes those empty values into every bound view and the tip panel, and the cursor
        // returns to the first scan field.
        UDF_CABINET_EMPTY_BACK_CONTAINER_RECORD entity = new UDF_CABINET_EMPTY_BACK_CONTAINER_RECORD();
        EntityTask.setEntity(entity);
        ReBindData();
        MoveCursor(containerCodeBox);
    }

    /**
     * With open false the box is hidden and emptied whatever type is passed. With open true, any
     * type above 0 shows the text in red as an error, and 0 shows it in the fixed RGB color used
     * for success. For example, ShowMsg(msg, true, 0) follows a successful reply.
     */
    private void ShowMsg(String msg, Boolean open, int type) {
        if (open) {

            msgBox.setVisibility(View.VISIBLE);
            msgBox.setText(msg);
            if (type > 0) {
                msgBox.setTextColor(Color.RED);
            } else {
                msgBox.setTextColor(Color.rgb(0, 104, 139));
            }
        } else {

            // INVISIBLE, not GONE, so the message box keeps its space and the layout does not
            // shift when messages come and go.
            msgBox.setVisibility(View.INVISIBLE);
            msgBox.setText("");
        }

    }

    @Override
    protected void InitEvent() {
        super.InitEvent();
    }

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    @Override
    protected boolean BeforeExecCommand(Task task) {
        // This override returns true every time, so no command run through ExecuteCommand on this
        // screen is ever blocked beforehand.
        return true;
    }

    @Override
    protected void AutoEntityToView() throws FrameworkException {
        // Moves values from the entity into the registered views. ReBindData relies on this after
        // every server reply.
        ActivityController.bindViews(ViewList, EntityTask.getEntity());
    }

    @Override
    protected void AutoViewToEntity() throws Exception {
        // Moves the views' current values into the entity; every scan handler calls this before
        // sending EntityTask.
        ActivityController.saveViews(ViewList, EntityTask.getEntity(), this);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        // After the base binding, the tip list of the current entity is rendered into
        // DynamicPanel, so the tips always match the entity most recently returned.
        android.app.ui.label.DynamicPanel.fillPanel(this, ((UDF_CABINET_EMPTY_BACK_CONTAINER_RECORD) EntityTask.getEntity()).getUDF_TIP_LIST(), DynamicPanel, 0, 0);
    }

    private void doContainerCodeBox_KeyPress() throws Exception {
        ShowMsg("", false, 1);
        ShowProgressBar();
        // Copies the just-scanned text into the entity, so the server receives it in EntityTask
        // along with the other fields.
        AutoViewToEntity();
        ClientInvoker
                .executeCommandWithTask("android.app.ui.nbjl.cabinet.UDF_CABINET_EMPTY_BACK_CONTAINER_RECORDFORM", "ScanContainer", EntityTask, new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task, String msg) {
                        if (task.getBoolControllResult()) {
                            ShowMsg(msg, true, 0);
                            // The returned task replaces the local one, so later scans and the
                            // return command work on the server's updated entity.
                            EntityTask = task;
                            ReBindData();
                            UDF_CABINET_EMPTY_BACK_CONTAINER_RECORD entity = (UDF_CABINET_EMPTY_BACK_CONTAINER_RECORD) EntityTask.getEntity();
                            // The server picks the next field through UDF_FOCUS. "CONTAINER",
                            // "STARTPOINT" and "ENDPOINT" move the cursor to the matching box, and
                            // any other value leaves the cursor where it is.
                            if ("CONTAINER".equals(entity.getUDF_FOCUS())) {
                                MoveCursor(containerCodeBox);
                            } else if ("TYPE".equals(entity.getUDF_FOCUS())) {
                            } else if ("STARTPOINT".equals(entity.getUDF_FOCUS())) {
                                MoveCursor(StartPointBox);
                            } else if ("ENDPOINT".equals(entity.getUDF_FOCUS())) {
                                MoveCursor(EndPointBox);
                            }
                            // The focus hint is cleared after the cursor has moved, so this
                            // reply's value is not carried in the entity into the next request.
                            entity.setUDF_FOCUS(null);
                            HideProgressBar();


                        } else {
                            ShowMsg(msg, true, 1);
                            // Even on failure the returned task is adopted and rebound, so the
                            // views show whatever state the server sent back together with the red
                            // message.
                            EntityTask = task;
                            ReBindData();
                            HideProgressBar();

                        }
                    }

                    @Override
                    public void onError(String error) {
                        ShowMsg(error, true, 1);
                        HideProgressBar();
                    }
                });

    }


    private void doContianerTypeBox_KeyPress() throws Exception {

        ShowMsg("", false, 1);
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker
                .executeCommandWithTask("android.app.ui.nbjl.cabinet.UDF_CABINET_EMPTY_BACK_CONTAINER_RECORDFORM", "ScanStartPoint", EntityTask, new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task, String msg) {
                        if (task.getBoolControllResult()) {
                            ShowMsg(msg, true, 0);
                            EntityTask = task;
                            ReBindData();
                            UDF_CABINET_EMPTY_BACK_CONTAINER_RECORD entity = (UDF_CABINET_EMPTY_BACK_CONTAINER_RECORD) EntityTask.getEntity();
                            if ("CONTAINER".equals(entity.getUDF_FOCUS())) {
                                MoveCursor(containerCodeBox);
                            } else if ("TYPE".equals(entity.getUDF_FOCUS())) {
                            } else if ("STARTPOINT".equals(entity.getUDF_FOCUS())) {
                                MoveCursor(StartPointBox);
                            } else if ("ENDPOINT".equals(entity.getUDF_FOCUS())) {
                                MoveCursor(EndPointBox);
                            }
                            entity.setUDF_FOCUS(null);
                            HideProgressBar();


                        } else {
                            ShowMsg(msg, true, 1);
                            EntityTask = task;
                            ReBindData();
                            HideProgressBar();

                        }
                    }

                    @Override
                    public void onError(String error) {
                        ShowMsg(error, true, 1);
                        HideProgressBar();
                    }
                });

    }


    /**
     * Same flow as the container scan, but it sends "ScanStartPoint" after the start point is
     * scanned.
     */
    private void doStartPointBox_KeyPress() throws Exception {

        ShowMsg("", false, 1);
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker
                .executeCommandWithTask("android.app.ui.nbjl.cabinet.UDF_CABINET_EMPTY_BACK_CONTAINER_RECORDFORM", "ScanStartPoint", EntityTask, new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task, String msg) {
                        if (task.getBoolControllResult()) {
                            ShowMsg(msg, true, 0);
                            EntityTask = task;
                            ReBindData();
                            UDF_CABINET_EMPTY_BACK_CONTAINER_RECORD entity = (UDF_CABINET_EMPTY_BACK_CONTAINER_RECORD) EntityTask.getEntity();
                            if ("CONTAINER".equals(entity.getUDF_FOCUS())) {
                                MoveCursor(containerCodeBox);
                            } else if ("TYPE".equals(entity.getUDF_FOCUS())) {
                            } else if ("STARTPOINT".equals(entity.getUDF_FOCUS())) {
                                MoveCursor(StartPointBox);
                            } else if ("ENDPOINT".equals(entity.getUDF_FOCUS())) {
                                MoveCursor(EndPointBox);
                            }
                            entity.setUDF_FOCUS(null);
                            HideProgressBar();


                        } else {
                            ShowMsg(msg, true, 1);
                            EntityTask = task;
                            ReBindData();
                            HideProgressBar();

                        }
                    }

                    @Override
                    public void onError(String error) {
                        ShowMsg(error, true, 1);
                        HideProgressBar();
                    }
                });

    }


    /**
     * Same flow as the container scan, but it sends "ScanEndPoint" after the end point is scanned,
     * using the fields filled by the earlier scans.
     */
    private void doEndPointBox_KeyPress() throws Exception {

        ShowMsg("", false, 1);
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker
                .executeCommandWithTask("android.app.ui.nbjl.cabinet.UDF_CABINET_EMPTY_BACK_CONTAINER_RECORDFORM", "ScanEndPoint", EntityTask, new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task, String msg) {
                        if (task.getBoolControllResult()) {
                            ShowMsg(msg, true, 0);
                            EntityTask = task;
                            ReBindData();
                            UDF_CABINET_EMPTY_BACK_CONTAINER_RECORD entity = (UDF_CABINET_EMPTY_BACK_CONTAINER_RECORD) EntityTask.getEntity();
                            if ("CONTAINER".equals(entity.getUDF_FOCUS())) {
                                MoveCursor(containerCodeBox);
                            } else if ("TYPE".equals(entity.getUDF_FOCUS())) {
                            } else if ("STARTPOINT".equals(entity.getUDF_FOCUS())) {
                                MoveCursor(StartPointBox);
                            } else if ("ENDPOINT".equals(entity.getUDF_FOCUS())) {
                                MoveCursor(EndPointBox);
                            }
                            entity.setUDF_FOCUS(null);
                            HideProgressBar();


                        } else {
                            ShowMsg(msg, true, 1);
                            EntityTask = task;
                            ReBindData();
                            HideProgressBar();

                        }
                    }

                    @Override
                    public void onError(String error) {
                        ShowMsg(error, true, 1);
                        HideProgressBar();
                    }
                });

    }


    private void doEmptyBackAgvBtnPress() {
        // Runs "EmptyCarBack" through the base activity's command path. Since BeforeExecCommand
        // always returns true and AfterExecCommand only calls its base version, this screen adds
        // no check or follow-up of its own around the command.
        ExecuteCommand("EmptyCarBack");
    }
}

/*
 * Drives a scanning form that records a full AGV container: the operator scans a container code
 * and a start point, picks an end point, or sends an empty-car return. Each scan or pick copies
 * the views into the entity held by EntityTask and sends one named command through ClientInvoker.
 * On success or on a handled failure, the returned task replaces EntityTask and the views are
 * rebound from it. After a successful result, the entity's UDF_FOCUS value chooses which box gets
 * the cursor next, and is then cleared. The clear button swaps in a blank record and returns the
 * cursor to the container box.
 */
package android.app.ui.nbjl.cabinet;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.nbjl.cabinet.UDF_CABINET_FULL_AGV_CONTAINER_RECORD;
import android.app.ui.AppResources;
import android.app.ui.label.OrientationHelper;
import android.framework.activity.BaseActivity;
import android.framework.adapter.SpinnerDataAdapter;
import android.framework.callback.ThrowingRunnable;
import android.framework.entity.EmptySentinel;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.ui.ActivityController;
import android.graphics.Color;
import android.support.annotation.Keep;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * The fully qualified class name is also passed as a plain string to ClientInvoker below, so
 * renaming or moving this class would leave those strings out of step.
 */
@Keep
public class UDF_CABINET_FULL_AGV_CONTAINER_RECORDFORM extends BaseActivity {
    /**
     * Container that DataBind refills from the record's tip list on every bind.
     */
    LinearLayout DynamicPanel;
   /**
    * Written only through ShowMsg, which sets its text, colour and visibility together.
    */
   TextView msgBox;
   Button clearBtn;
   /**
    * Bound to the view id EmptyContianerBox in InitView, not to an id named after the field.
    */
   EditText containerCodeBox;
   EditText StartPointBox;
   /**
    * Choosing an item here sends ScanEndPoint, so the end point is submitted by selection rather
    * than by a scan.
    */
   Spinner EndPointSpinner;
    ImageButton EndPointSpinnerbtn;
   Button EmptyBackAgvBtn;

   /**
    * Filled from its dropdown source but disabled in InitView, so the operator can only read it.
    */
   Spinner ContainerTypeSpinner;
    ImageButton ContainerTypeSpinnerbtn;



    /**
     * Returns true for every task; this form adds no check of its own before a command runs.
     */
    @Override
    protected boolean BeforeExecCommand(Task currentTask) {
        return true;
    }

    @Override
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);
        // The orientation is applied before the layout is inflated.
        this.setContentView(AppResources.LayoutIds.activity_udf_cabinet_full_agv_container_record);
    }

    @Override
    protected void DataBind() throws FrameworkException {

        // The base binding runs first, then the tip panel is rebuilt from the current entity.
        super.DataBind();

        // The cast assumes EntityTask always carries this record type, which ClearPage and the
        // callbacks keep true.
        UDF_CABINET_FULL_AGV_CONTAINER_RECORD dto = (UDF_CABINET_FULL_AGV_CONTAINER_RECORD) this.EntityTask.getEntity();
        // the field DynamicPanel hides the helper class of the same name
        android.app.ui.label.DynamicPanel.fillPanel(this, dto.getUDF_TIP_LIST(), DynamicPanel, 0, 0);
    }

    @Override
    protected void InitView() {

        super.InitView();

        DynamicPanel = (LinearLayout) findViewById(AppResources.ViewIds.DynamicPanel);
          msgBox = (TextView) findViewById(AppResources.ViewIds.msgBox);
          clearBtn = (Button) findViewById(AppResources.ViewIds.clearBtn);
          containerCodeBox = (EditText) findViewById(AppResources.ViewIds.EmptyContianerBox);
          StartPointBox = (EditText) findViewById(AppResources.ViewIds.StartPointBox);
          EndPointSpinner = (Spinner) findViewById(AppResources.ViewIds.EndPointSpinner);
          // Fills the list from the DDL_CABINET_AGV_ENDPOINT source, showing the TSD_NA column and
          // holding TSD_VAL as the value.
          Controller.bindSpinnerQuery(EndPointSpinner,"DDL_CABINET_AGV_ENDPOINT","TSD_NA","TSD_VAL", null, true,EmptySentinel.getInstance());
              EndPointSpinnerbtn = (ImageButton) findViewById(AppResources.ViewIds.EndPointSpinnerbtn);
              // The spinner and its side button are both enabled so the end point can be picked by
              // hand.
              EndPointSpinner.setClickable(true);
              EndPointSpinner.setEnabled(true);
              EndPointSpinnerbtn.setEnabled(true);
          EmptyBackAgvBtn = (Button) findViewById(AppResources.ViewIds.EmptyBackAgvBtn);

          ContainerTypeSpinner = (Spinner) findViewById(AppResources.ViewIds.ContainerTypeSpinner);
          Controller.bindSpinnerQuery(ContainerTypeSpinner,"DDL_CABINET_CONTAINER_TYPE","TSD_NA","TSD_VAL", null, false,EmptySentinel.getInstance());
              ContainerTypeSpinnerbtn = (ImageButton) findViewById(AppResources.ViewIds.ContainerTypeSpinnerbtn);
              // Disabled together with its button, so the value can only change when the entity is
              // rebound.
              ContainerTypeSpinner.setClickable(false);
              ContainerTypeSpinner.setEnabled(false);
              ContainerTypeSpinnerbtn.setEnabled(false);

        // The image button opens the spinner's dropdown by forwarding a click to it.
        EndPointSpinnerbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EndPointSpinner.performClick();
            }
        });
        // Android also fires this for the blank entry selected when the list is filled, and
        // whenever a rebind selects the record's own value; neither is a pick, so only a value
        // other than blank and other than the record's sends ScanEndPoint.
        EndPointSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Exceptions raised before the request is sent are only printed; the message box
                // is not updated for them.
                try {
                    Object picked = ((SpinnerDataAdapter) parent.getAdapter()).getSelectedValue();
                    if (picked == null || "".equals(picked.toString())
                            || picked.equals(((UDF_CABINET_FULL_AGV_CONTAINER_RECORD) EntityTask.getEntity()).getUDF_END_POINT())) {
                        return;
                    }
                    doEndPointBox_KeyPress();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Runs the container handler when a scan into this box ends.
        RegisterTextBoxScanEnd(containerCodeBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {

                doContainerCodeBox_KeyPress();
            }
        });



        RegisterTextBoxScanEnd(StartPointBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {

                doStartPointBox_KeyPress();
            }
        });



        RegisterButtonEvent(EmptyBackAgvBtn, new ThrowingRunnable() {
            @Override
            public void run() {

                doEmptyBackAgvBtnPress();
            }
        });



        // Hides any message first, then resets the record and the cursor.
        RegisterButtonEvent(clearBtn, new ThrowingRunnable() {
            @Override
            public void run() {

                ShowMsg("",false,1);
                ClearPage();
            }
        });
    }

    @Override
    protected void InitEvent() {

        super.InitEvent();
    }

    /**
     * Copies each view in ViewList from the matching value on the current entity.
     */
    @Override
    protected void AutoEntityToView() throws FrameworkException {

        ActivityController.bindViews(ViewList, this.EntityTask.getEntity());
    }

    /**
     * Copies the views back into the entity; every command handler calls this before sending, so
     * the request carries what is on screen.
     */
    @Override
    protected void AutoViewToEntity() throws Exception {

        ActivityController.saveViews(ViewList, this.EntityTask.getEntity(),this);
    }

    @Override
    protected void AfterExecCommand() {

        super.AfterExecCommand();
    }

    /**
     * Unlike the scan handlers, this uses the base ExecuteCommand path instead of calling
     * ClientInvoker directly.
     */
    private void doEmptyBackAgvBtnPress() {

        this.ExecuteCommand("EmptyCarBack");
    }

    /**
     * Clears the message, shows progress and copies the views into the entity before sending
     * ScanStartPoint with the current task; the result arrives in the callback.
     */
    private void doStartPointBox_KeyPress() throws Exception {

            ShowMsg("",false,1);
            ShowProgressBar();
            AutoViewToEntity();
             ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.cabinet.UDF_CABINET_FULL_AGV_CONTAINER_RECORDFORM", "ScanStartPoint", this.EntityTask, new ClientCallback() {
                @Override
                public void onTaskResult(Task resultTask, String resultMessage) {
                    // On success the message is shown at level 0 (blue), the returned task
                    // replaces EntityTask and the views are rebound. For example, a result whose
                    // UDF_FOCUS is "STARTPOINT" puts the cursor back in StartPointBox.
                    if (resultTask.getBoolControllResult()) {
                        ShowMsg(resultMessage, true,0);
                        EntityTask = resultTask;
                        ReBindData();
                    UDF_CABINET_FULL_AGV_CONTAINER_RECORD dto =   (UDF_CABINET_FULL_AGV_CONTAINER_RECORD)EntityTask.getEntity();
                        if ("CONTAINER".equals(dto.getUDF_FOCUS())) {
                            MoveCursor(containerCodeBox);
                        }
						else if ("TYPE".equals(dto.getUDF_FOCUS())) {

                        }
						else if ("STARTPOINT".equals(dto.getUDF_FOCUS())) {
                            MoveCursor(StartPointBox);
                        }
						else if ("ENDPOINT".equals(dto.getUDF_FOCUS())) {

						}

						// Cleared after rebinding so the old focus value is not sent back with the
						// next command on this same entity.
						dto.setUDF_FOCUS(null);
                        HideProgressBar();
                    } else {
                        // On failure the returned task still replaces EntityTask and is rebound,
                        // but the cursor is not moved.
                        ShowMsg(resultMessage, true,1);
                        EntityTask = resultTask;
                        ReBindData();
                        HideProgressBar();
                    }
                }

                @Override
                public void onError(String resultMessage) {
                    // On error EntityTask is kept, so the views keep their input; only the message
                    // and progress bar change.
                    ShowMsg(resultMessage, true,1);
                    HideProgressBar();
                }

            });

    }

    /**
     * Puts a blank record into the existing task instead of creating a new task, then rebinds so
     * every bound view empties.
     */
    private void ClearPage() {

        UDF_CABINET_FULL_AGV_CONTAINER_RECORD dto = new UDF_CABINET_FULL_AGV_CONTAINER_RECORD();
        this.EntityTask.setEntity(dto);
        ReBindData();
        this.MoveCursor(containerCodeBox);
    }

    /**
     * An alertLevel above 0 gives red text; 0 or less gives opaque blue 0xFF00688B. INVISIBLE
     * keeps the box's layout space, so hiding a message does not move the other views.
     */
    private void ShowMsg(String Msg, Boolean isShow, int alertLevel) {

        if (isShow) {
            msgBox.setVisibility(View.VISIBLE);
            msgBox.setText(Msg);
            if (alertLevel > 0) {
                msgBox.setTextColor(Color.RED);
            } else {
                msgBox.setTextColor(0xFF00688B);
            }
        } else {
            msgBox.setVisibility(View.INVISIBLE);
            msgBox.setText("");
        }
    }

    /**
     * Sends ScanContainer with the same request and result handling as the start point handler.
     */
    private void doContainerCodeBox_KeyPress() throws Exception {

            ShowMsg("",false,1);
            ShowProgressBar();
            AutoViewToEntity();
             ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.cabinet.UDF_CABINET_FULL_AGV_CONTAINER_RECORDFORM", "ScanContainer", this.EntityTask, new ClientCallback() {

                @Override
                public void onTaskResult(Task resultTask, String resultMessage) {

                    if (resultTask.getBoolControllResult()) {
                        ShowMsg(resultMessage, true,0);
                        EntityTask = resultTask;
                        ReBindData();
                        UDF_CABINET_FULL_AGV_CONTAINER_RECORD dto =   (UDF_CABINET_FULL_AGV_CONTAINER_RECORD)EntityTask.getEntity();
                        if ("CONTAINER".equals(dto.getUDF_FOCUS())) {
                            MoveCursor(containerCodeBox);
                        }
                        else if ("TYPE".equals(dto.getUDF_FOCUS())) {

                        }
                        else if ("STARTPOINT".equals(dto.getUDF_FOCUS())) {
                            MoveCursor(StartPointBox);
                        }
                        else if ("ENDPOINT".equals(dto.getUDF_FOCUS())) {

                        }

                        dto.setUDF_FOCUS(null);
                        HideProgressBar();
                    } else {
                        ShowMsg(resultMessage, true,1);
                        EntityTask = resultTask;
                        ReBindData();
                        HideProgressBar();
                    }
                }

                @Override
                public void onError(String resultMessage) {
                    ShowMsg(resultMessage, true,1);
                    HideProgressBar();
                }
            });

    }

    /**
     * Called from the spinner's selection listener; sends ScanEndPoint and handles the result like
     * the other handlers.
     */
    private void doEndPointBox_KeyPress() throws Exception {

            ShowMsg("",false,1);
            ShowProgressBar();
            AutoViewToEntity();
             ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.cabinet.UDF_CABINET_FULL_AGV_CONTAINER_RECORDFORM", "ScanEndPoint", this.EntityTask, new ClientCallback() {

                @Override
                public void onTaskResult(Task resultTask, String resultMessage) {
                    if (resultTask.getBoolControllResult()) {
                        ShowMsg(resultMessage, true,0);
                        EntityTask = resultTask;
                        ReBindData();
                        UDF_CABINET_FULL_AGV_CONTAINER_RECORD dto =   (UDF_CABINET_FULL_AGV_CONTAINER_RECORD)EntityTask.getEntity();
                        if ("CONTAINER".equals(dto.getUDF_FOCUS())) {
                            MoveCursor(containerCodeBox);
                        }
                        else if ("TYPE".equals(dto.getUDF_FOCUS())) {

                        }
                        else if ("STARTPOINT".equals(dto.getUDF_FOCUS())) {
                            MoveCursor(StartPointBox);
                        }
                        else if ("ENDPOINT".equals(dto.getUDF_FOCUS())) {

                        }

                        dto.setUDF_FOCUS(null);
                        HideProgressBar();
                    } else {
                        ShowMsg(resultMessage, true,1);
                        EntityTask = resultTask;
                        ReBindData();
                        HideProgressBar();
                    }
                }

                @Override
                public void onError(String resultMessage) {
                    ShowMsg(resultMessage, true,1);
                    HideProgressBar();
                }

            });

    }

    /**
     * Follows the same steps as doStartPointBox_KeyPress: it clears the message, shows progress,
     * copies the views and sends the named command with the current task.
     */
    private void doContianerTypeBox_KeyPress() throws Exception {


            ShowMsg("",false,1);
            ShowProgressBar();
            AutoViewToEntity();
             ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.cabinet.UDF_CABINET_FULL_AGV_CONTAINER_RECORDFORM", "ScanStartPoint", this.EntityTask, new ClientCallback() {

                @Override
                public void onTaskResult(Task resultTask, String resultMessage) {

                    if (resultTask.getBoolControllResult()) {
                        ShowMsg(resultMessage, true,0);
                        EntityTask = resultTask;

                        ReBindData();
                        UDF_CABINET_FULL_AGV_CONTAINER_RECORD dto =   (UDF_CABINET_FULL_AGV_CONTAINER_RECORD)EntityTask.getEntity();
                        if ("CONTAINER".equals(dto.getUDF_FOCUS())) {
                            MoveCursor(containerCodeBox);
                        }
                        else if ("TYPE".equals(dto.getUDF_FOCUS())) {

                        }
                        else if ("STARTPOINT".equals(dto.getUDF_FOCUS())) {
                            MoveCursor(StartPointBox);
                        }
                        else if ("ENDPOINT".equals(dto.getUDF_FOCUS())) {

                        }

                        dto.setUDF_FOCUS(null);
                        HideProgressBar();
                    } else {
                        ShowMsg(resultMessage, true,1);
                        EntityTask = resultTask;
                        ReBindData();
                        HideProgressBar();
                    }
                }

                @Override
                public void onError(String resultMessage) {
                    ShowMsg(resultMessage, true,1);
                    HideProgressBar();
                }

            });

    }
}

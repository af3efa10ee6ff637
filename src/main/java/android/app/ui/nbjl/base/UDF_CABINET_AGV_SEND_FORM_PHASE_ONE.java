/*
 * Drives a three-step scan sequence that builds one AGV send request: container code, then begin
 * area, then end area. Each scan copies the views into the entity held by EntityTask and sends a
 * named command to ClientInvoker. The callback then replaces EntityTask with the returned task and
 * rebinds the screen. On success the cursor moves to the next box. A successful end-area step
 * starts a fresh empty entity back at the container box. Picker activities return codes through
 * onActivityResult, which fills the same boxes and, for the end area, asks the same confirmation
 * as a scan.
 */
package android.app.ui.nbjl.base;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.nbjl.base.UDF_CABINET_AGV_SEND;
import android.app.ui.AppResources;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
import android.content.Intent;
import android.framework.ui.ActivityController;
import android.framework.callback.ThrowingRunnable;
import android.framework.entity.EmptySentinel;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.framework.datetime.AskYesNoDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * Screen state lives in the base class's EntityTask and CurrentBox. The fields below only hold
 * view references found in InitView.
 */
public class UDF_CABINET_AGV_SEND_FORM_PHASE_ONE extends BaseActivity {

    /**
     * Filled from the entity's tip list on every DataBind, so it reflects whatever entity
     * EntityTask currently holds.
     */
    LinearLayout dynamicPanel;
    /**
     * Shared result line for all three scan steps. It is written only through showMessage, which
     * also sets its visibility and colour.
     */
    TextView msgBox;
    Button clearBtn, fhsybBtn;
    /**
     * The three scan fields, used strictly in this order. The cursor is moved along them by the
     * scan callbacks and moved back by resetAreaFields.
     */
    EditText containerBox, beginAreaBox, endAreaBox;
    Button sendAgvTaskBtn, gotoTaskBtn, gotoBindCarToPortBtn;
    Button xzqyBtn, xzdwBtn, qsxzqyBtn, qsxzdwBtn, lcbdBtn;
    Spinner sfmcSpinner;
    ImageButton sfmcSpinnerBtn;

    @Override
    protected void ConfigActivity() {
        // Orientation is applied before the layout is inflated, so the layout is created for the
        // chosen orientation.
        OrientationHelper.applyOrientation(this);
        setContentView(AppResources.LayoutIds.activity_udf_cabinet_agv_send_form_phase_one_nbjl);
    }

    @Override
    protected void InitView() {
        super.InitView();

        dynamicPanel = findViewById(AppResources.ViewIds.DynamicPanel);
        msgBox = findViewById(AppResources.ViewIds.msgBox);
        clearBtn = findViewById(AppResources.ViewIds.clearBtn);
        fhsybBtn = findViewById(AppResources.ViewIds.fhsybBtn);
        containerBox = findViewById(AppResources.ViewIds.contianerBox);
        beginAreaBox = findViewById(AppResources.ViewIds.begAreaBox);
        endAreaBox = findViewById(AppResources.ViewIds.endAreaBox);
        sendAgvTaskBtn = findViewById(AppResources.ViewIds.sendAGVTaskBtn);
        gotoTaskBtn = findViewById(AppResources.ViewIds.gotoTaskBtn);
        gotoBindCarToPortBtn = findViewById(AppResources.ViewIds.gotoBindCarToPortBtn);
        xzqyBtn = findViewById(AppResources.ViewIds.xzqyBtn);
        xzdwBtn = findViewById(AppResources.ViewIds.xzdwBtn);
        qsxzqyBtn = findViewById(AppResources.ViewIds.qsxzqyBtn);
        qsxzdwBtn = findViewById(AppResources.ViewIds.qsxzdwBtn);
        lcbdBtn = findViewById(AppResources.ViewIds.lcbdBtn);

        // 扫描容器编号
        this.RegisterTextBoxScanEnd(this.containerBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanContainerCode();
            }
        });
        // 扫描起始位置编号
        this.RegisterTextBoxScanEnd(this.beginAreaBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanBeginAreaCode();
            }
        });
        // 扫描结束位置编号后询问是否呼叫AGV
        this.RegisterTextBoxScanEnd(this.endAreaBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {

                // The end-area scan does not send anything by itself. The command runs only if the
                // operator confirms. The second runnable is empty, so declining leaves the scanned
                // text and the cursor where they are.
                AskYesNoDialog.show(UDF_CABINET_AGV_SEND_FORM_PHASE_ONE.this, "询问", "是否呼叫AGV？", new ThrowingRunnable() {
                    @Override
                    public void run() throws Exception {
                        scanEndAreaCode();
                    }
                }, new ThrowingRunnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        });

        // 发送AGV任务
        this.RegisterButtonEvent(sendAgvTaskBtn, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("SendAGVTask");
            }
        });

        // 前往任务
        this.RegisterButtonEvent(gotoTaskBtn, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("GotoTask");
            }
        });

        // 前往绑定载具与端口的关系
        this.RegisterButtonEvent(gotoBindCarToPortBtn, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("GotoBindCarToPort");
            }
        });

        // 清除
        this.RegisterButtonEvent(clearBtn, new ThrowingRunnable() {
            @Override
            public void run() {
                // Hides the message first, then replaces the entity, so the screen is left blank
                // with the cursor on the container box.
                showMessage("", false, 1);
                resetEntity();
            }
        });

        // 返回上一步
        this.RegisterButtonEvent(fhsybBtn, new ThrowingRunnable() {
            @Override
            public void run() {
                // Steps back one field from wherever the cursor currently is; see resetAreaFields.
                resetAreaFields();
            }
        });

        // 选择区域
        this.RegisterButtonEvent(xzqyBtn, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("SelectAgvArea");
            }
        });
        // 选择位置
        this.RegisterButtonEvent(xzdwBtn, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("SelectAgvLocation");
            }
        });
        // 选择起始区域
        this.RegisterButtonEvent(qsxzqyBtn, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("SelectBeginAgvArea");
            }
        });
        // 选择起始位置
        this.RegisterButtonEvent(qsxzdwBtn, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("SelectBeginAgvLocation");
            }
        });
        // 显示料柜绑定
        this.RegisterButtonEvent(lcbdBtn, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("ShowCabinetBangDing");
            }
        });

        sfmcSpinner = findViewById(AppResources.ViewIds.sfmcspinner);
        Controller.bindSpinnerQuery(sfmcSpinner, "DDL_Y/N", "TSD_NA", "TSD_VAL", null,  true, EmptySentinel.getInstance());
        // InitEvent attaches a click listener to this button, so it must already have been found
        // here when InitEvent runs.
        sfmcSpinnerBtn = findViewById(AppResources.ViewIds.sfmcspinnerbtn);
    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();

        // Only the two area boxes are made read-only. onActivityResult still fills them directly
        // with setText.
        this.SetReadOnly(this.beginAreaBox);
        this.SetReadOnly(this.endAreaBox);

        // The sequence always starts at the container box.
        this.MoveCursor(this.containerBox);
    }

    @Override
    protected void AutoViewToEntity() throws Exception {
        // Runs before every scan command so the entity sent to the server carries the current text
        // of the bound views.
        ActivityController.saveViews(ViewList, this.EntityTask.getEntity(), this);
    }

    @Override
    protected void AutoEntityToView() throws FrameworkException {
        ActivityController.bindViews(ViewList, this.EntityTask.getEntity());
    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();

        UDF_CABINET_AGV_SEND entity = (UDF_CABINET_AGV_SEND) this.EntityTask.getEntity();
        // Rebuilds the dynamic panel from the entity's tip list, so tips returned by a command
        // appear after the task is swapped in.
        DynamicPanel.fillPanel(this, entity.getUDF_TIP_LIST(), dynamicPanel, 0, 0);
    }

    @Override
    protected boolean BeforeExecCommand(Task task) {
        // Always true, so this hook never blocks a command.
        return true;
    }

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();

        sfmcSpinnerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image button only forwards its click to the spinner so the drop-down opens.
                sfmcSpinner.performClick();
            }
        });
    }

    /**
     * Acts only when CurrentBox is the end or begin box. A null CurrentBox, or the container box,
     * does nothing. Example: with the cursor on the end box, the cursor moves to the begin box and
     * the end box is cleared; a second press moves it to the container box and clears the begin
     * box.
     */
    private void resetAreaFields() {

        if (CurrentBox != null) {
            if (AppResources.ViewIds.endAreaBox == CurrentBox.getId()) {

                MoveCursor(beginAreaBox);
                endAreaBox.setText("");

            } else if (AppResources.ViewIds.begAreaBox == CurrentBox.getId()) {

                MoveCursor(containerBox);
                beginAreaBox.setText("");

            }
        }
    }

    /**
     * When isShow is false the text is hidden and cleared whatever errno is. Otherwise errno above
     * zero shows red, and zero or below shows the fixed non-red colour. The callbacks pass 0 for
     * success and 1 for failure or error.
     */
    private void showMessage(String msg, Boolean isShow, int errno) {
        if (isShow) {
            msgBox.setVisibility(View.VISIBLE);
            msgBox.setText(msg);

            if (errno > 0) {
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
     * Final step of the sequence. On success the returned task is bound first and then resetEntity
     * swaps in an empty entity, so the next container scan starts clean. The success message stays
     * visible because resetEntity does not touch msgBox. On failure the returned task is kept and
     * the cursor stays on the end box for a retry.
     */
    private void scanEndAreaCode() throws Exception {

        // Clears the previous result before the request so a stale message is never shown beside
        // the progress bar.
        this.showMessage("", false, 1);
        this.ShowProgressBar();
        this.AutoViewToEntity();

        // The controller name passed to ClientInvoker is this class's own fully qualified name.
        // The three scan methods differ only in the command string and in where the cursor goes on
        // success.
        String agvController = "android.app.ui.nbjl.base.UDF_CABINET_AGV_SEND_FORM_PHASE_ONE";
        String command = "ScanEndAreaCode";

        ClientInvoker.executeCommandWithTask(agvController, command, this.EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String message) {

                if (task.getBoolControllResult()) {
                    showMessage(message, true, 0);

                    // EntityTask is replaced in both branches, so data the server puts on a failed
                    // task is shown too.
                    EntityTask = task;
                    ReBindData();
                    resetEntity();

                    HideProgressBar();
                } else {
                    showMessage(message, true, 1);

                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String errorMessage) {
                // On a transport error EntityTask is left unchanged and nothing is rebound. Only
                // the message and the progress bar change.
                showMessage(errorMessage, true, 1);
                HideProgressBar();
            }
        });
    }

    /**
     * Second step: on success the cursor moves to the end box. On failure it stays on the begin
     * box.
     */
    private void scanBeginAreaCode() throws Exception {

        this.showMessage("", false, 1);
        this.ShowProgressBar();
        this.AutoViewToEntity();

        String agvController = "android.app.ui.nbjl.base.UDF_CABINET_AGV_SEND_FORM_PHASE_ONE";
        String command = "ScanBeginAreaCode";

        ClientInvoker.executeCommandWithTask(agvController, command, this.EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String message) {

                if (task.getBoolControllResult()) {
                    showMessage(message, true, 0);
                    EntityTask = task;
                    ReBindData();

                    MoveCursor(endAreaBox);
                    HideProgressBar();
                } else {
                    showMessage(message, true, 1);
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String errorMessage) {
                showMessage(errorMessage, true, 1);
                HideProgressBar();
            }
        });
    }

    /**
     * First step: on success the cursor moves to the begin box. On failure it stays on the
     * container box.
     */
    private void scanContainerCode() throws Exception {

        this.showMessage("", false, 1);
        this.ShowProgressBar();
        this.AutoViewToEntity();

        String agvController = "android.app.ui.nbjl.base.UDF_CABINET_AGV_SEND_FORM_PHASE_ONE";
        String command = "ScanContainerCode";

        ClientInvoker.executeCommandWithTask(agvController, command, this.EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String message) {

                if (task.getBoolControllResult()) {
                    showMessage(message, true, 0);
                    EntityTask = task;
                    ReBindData();

                    MoveCursor(beginAreaBox);
                    HideProgressBar();
                } else {
                    showMessage(message, true, 1);
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String errorMessage) {
                showMessage(errorMessage, true, 1);
                HideProgressBar();
            }
        });
    }

    /**
     * Replaces the entity inside the existing EntityTask rather than the task itself, then rebinds
     * so every bound view is emptied. Used by the clear button and by a successful end-area step.
     */
    private void resetEntity() {
        UDF_CABINET_AGV_SEND entity = new UDF_CABINET_AGV_SEND();
        this.EntityTask.setEntity(entity);
        this.ReBindData();

        MoveCursor(containerBox);
    }


    /**
     * Dispatches on resultCode rather than requestCode. Each handled code carries the chosen value
     * in the return_entity extra, and any other code is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch(resultCode)
        {

            case 1026:
                // An empty return_entity leaves the container box unchanged.
                if(!"".equals(data.getStringExtra("return_entity").toString())){
                    this.containerBox.setText(data.getStringExtra("return_entity").toString());
                    MoveCursor(containerBox);
                }
                break;
            case 1025:
                if(!"".equals(data.getStringExtra("return_entity").toString())){
                    try {
                        // Only an is_begin extra of exactly "Y" fills the begin box. A missing
                        // extra or any other value fills the end box.
                        if (data.getStringExtra("is_begin") != null && "Y".equals(data.getStringExtra("is_begin").toString())) {
                            this.beginAreaBox.setText(data.getStringExtra("return_entity").toString());
                            MoveCursor(beginAreaBox);
                        } else {
                            this.endAreaBox.setText(data.getStringExtra("return_entity").toString());
                            MoveCursor(endAreaBox);

                            // Picking an end location asks the same confirmation as scanning one.
                            // Confirming runs scanEndAreaCode with the picked text, which
                            // AutoViewToEntity copies into the entity.
                            AskYesNoDialog.show(UDF_CABINET_AGV_SEND_FORM_PHASE_ONE.this, "询问", "是否呼叫AGV？", new ThrowingRunnable() {
                                @Override
                                public void run() throws Exception {
                                    scanEndAreaCode();
                                }
                            }, new ThrowingRunnable() {
                                @Override
                                public void run() {

                                }
                            });
                        }
                    } catch (Exception e) {}
                }
                break;
            // Handled exactly like the code above: same extras, same begin or end choice, same
            // confirmation.
            case 1014:
                if(!"".equals(data.getStringExtra("return_entity").toString())){
                    try {
                        if (data.getStringExtra("is_begin") != null && "Y".equals(data.getStringExtra("is_begin").toString())) {
                            this.beginAreaBox.setText(data.getStringExtra("return_entity").toString());
                            MoveCursor(beginAreaBox);
                        } else {
                            this.endAreaBox.setText(data.getStringExtra("return_entity").toString());
                            MoveCursor(endAreaBox);
                            AskYesNoDialog.show(UDF_CABINET_AGV_SEND_FORM_PHASE_ONE.this, "询问", "是否呼叫AGV？", new ThrowingRunnable() {
                                @Override
                                public void run() throws Exception {
                                    scanEndAreaCode();
                                }
                            }, new ThrowingRunnable() {
                                @Override
                                public void run() {

                                }
                            });
                        }
                    } catch (Exception e) {}
                }
                break;
        }

    }
}

/*
 * Runs a two-step scanner form. A work order number scanned into wonoBox is sent with the whole
 * entity to the server command ScanWoNo. The returned task becomes EntityTask, and its
 * LIST_WO_CARCODE rows fill a selectable grid. The operator then picks rows and sends them, with
 * the current entity, to SendAGVTask; the outcome is shown in msgBox and signalled with a sound.
 * EntityTask is read by binding, the tip panel and both commands. gridBuilder must be built by
 * initGrid in InitView before any scan, send or clear uses it. A value returned to the activity
 * under result code 1013 is handled like a scan.
 */
package android.app.ui.nbjl.base;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.nbjl.base.UDF_MERGECAR_AGV_SEND;
import android.app.domain.nbjl.base.UDF_WO_CARCODE;
import android.app.ui.AppResources.LayoutIds;
import android.app.ui.AppResources.StringIds;
import android.app.ui.AppResources.ViewIds;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.TileSizes;
import android.content.Intent;
import android.framework.ui.ActivityController;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.framework.widget.grid.DataGrid;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Vector;

/**
 * 合车AGV任务发送 FORM.
 *
 */
public class UDF_MERGECAR_AGV_SEND_FORM extends BaseActivity {

    EditText wonoBox;
    EditText endAreaBox;

    Button clearButton;
    Button sendAgvTaskButton;
    Button gotoNextViewButton;

    LinearLayout dynamicPanel;
    LinearLayout gridPanel;

    TextView msgBox;

    Button selectWoDocButton;

    /**
     * Built in initGrid rather than taken from the layout; it holds the car-code rows and the
     * operator's selection that sendAgvTask sends.
     */
    DataGrid gridBuilder;

    //-----扫描条码----------------------------------------------------------------------------------

    /**
     * 扫描终点区域条码后.
     */
    private void onEndAreaScanned() {
    }

    /**
     * 扫描工单编码
     */
    private void scanWoNo() throws Exception {
        showMessage("", false, 1);
        this.ShowProgressBar();
        // Copies the screen into the entity so the scanned work order number is part of the
        // request.
        this.AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.base.UDF_MERGECAR_AGV_SEND_FORM", "ScanWoNo", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String result) {
                if (task.getBoolControllResult()) {
                    showMessage(result, true, 0);
                    EntityTask = task;

                    UDF_MERGECAR_AGV_SEND entity = (UDF_MERGECAR_AGV_SEND) EntityTask.getEntity();
                    // The instanceof check guards the Vector assignment below; a null or other
                    // list type leaves the grid showing its previous rows.
                    if (null != entity.getLIST_WO_CARCODE() && entity.getLIST_WO_CARCODE() instanceof Vector) {
                        Vector<UDF_WO_CARCODE> list = entity.getLIST_WO_CARCODE();
                        if (null != gridBuilder) {
                            gridBuilder.setData(list);
                        }
                        // The task's object result is cleared only after the rows have been handed
                        // to the grid.
                        EntityTask.setObjectResult(null);
                    }
                    ReBindData();
                    // On success focus moves on to endAreaBox; on failure it stays where it was.
                    MoveCursor(endAreaBox);
                    HideProgressBar();
                } else {
                    // A failed scan still adopts the returned task and rebinds, but the grid keeps
                    // its earlier rows.
                    showMessage(result, true, 1);
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String error) {
                showMessage(error, true, 1);
                HideProgressBar();
            }
        });
    }

    /**
     * 发送AGV任务
     */
    private void sendAgvTask() throws Exception {
        showMessage("", false, 1);
        // A null selection and an empty one both lead to the warning branch, so no server call is
        // made without at least one chosen row.
        if (gridBuilder.getSelectedItems() != null && gridBuilder.getSelectedItems().size() != 0) {
            this.ShowProgressBar();
            this.AutoViewToEntity();
            // Unlike scanWoNo, the selected rows go as a list alongside EntityTask, and the reply
            // never replaces EntityTask or touches the grid.
            ClientInvoker.sendCommandWithTaskList("android.app.ui.nbjl.base.UDF_MERGECAR_AGV_SEND_FORM", "SendAGVTask", gridBuilder.getSelectedItems(), EntityTask, new ClientCallback() {
                @Override
                public void onTaskResult(Task task, String result) {
                    if (task.getBoolControllResult()) {
                        showMessage(result, true, 0);
                        // Sound names are read from string resources, one for success and one for
                        // error.
                        SoundPlayer.playSound(getString(StringIds.title_sound_suc));
                        HideProgressBar();
                    } else {
                        showMessage(result, true, 1);
                        SoundPlayer.playSound(getString(StringIds.title_sound_err));
                        HideProgressBar();
                    }
                }

                @Override
                public void onError(String error) {
                    showMessage(error, true, 1);
                    SoundPlayer.playSound(getString(StringIds.title_sound_err));
                    HideProgressBar();
                }
            });
        } else {
            // The progress bar was never shown on this path, so there is none to hide.
            showMessage(getString(StringIds.title_warnmx), true, 1);
            SoundPlayer.playSound(getString(StringIds.title_sound_err));
        }
    }

    /**
     * 状态和提示信息信息栏
     */
    private void showMessage(String msg, Boolean bShowBox, int errorCode) {
        // errorCode above 0 shows red text, 0 or below shows rgb(0, 104, 139).
        if (bShowBox) {
            msgBox.setVisibility(View.VISIBLE);
            msgBox.setText(msg);
            if (errorCode > 0) {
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
        // Resetting rebuilds the grid view. The data is cleared, the old view is removed from
        // gridPanel, and a new default view is added with the same focus blocking as initGrid.
        UDF_MERGECAR_AGV_SEND defaultEntity = new UDF_MERGECAR_AGV_SEND();
        EntityTask.setEntity(defaultEntity);
        gridBuilder.setData(null);
        gridPanel.removeAllViews();
        HorizontalScrollView gestureView = (HorizontalScrollView) gridBuilder.createDefaultView();
        // FOCUS_BLOCK_DESCENDANTS stops grid cells from taking focus away from the text boxes.
        gestureView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        gridPanel.addView(gestureView);
        ReBindData();
        // Puts endAreaBox back to read-only and focus on wonoBox, the same state InitView leaves.
        SetReadOnly(endAreaBox);
        MoveCursor(wonoBox);
    }

    /**
     * 初始化数据展现组件
     */
    private void initGrid() {
        // Headers, cell field names and widths must agree in order and count. For example, column
        // 0 shows REL_AREA_DESC and column 1 shows REL_CONTAINER_SN.
        gridBuilder = new DataGrid(this);
        gridBuilder.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        gridBuilder.setBackgroundColor("#96DEDEDE");
        gridBuilder.setSelectedColor("#87CEFA");

        gridBuilder.setSingleLine(false);
        // Cell and header text sizes are taken from the TileSizes margin values for this activity.
        gridBuilder.setCellTextSize(TileSizes.getTopMargin(this));
        gridBuilder.setHeaderTextSize(TileSizes.getBottomMargin(this));

        gridBuilder.setColumnHeaders(new String[]{
                getString(StringIds.title_qtq),
                getString(StringIds.title_lcm)});
        // The 2 is the column count and matches the two headers.
        gridBuilder.setColumnWidths(TileSizes.getTileSizes2b(this, 2));
        gridBuilder.setCellValues(new String[] {
                "REL_AREA_DESC",
                "REL_CONTAINER_SN"});

        HorizontalScrollView gestureView = (HorizontalScrollView) gridBuilder.createDefaultView();
        gestureView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        gridPanel.addView(gestureView);
    }
    //-----扫描条码----------------------------------------------------------------------------------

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
        // Accepts every task unconditionally.
        return true;
    }

    /**
     * 配置Activity并设置布局.
     */
    @Override
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);
        setContentView(LayoutIds.activity_udf_mergecar_agv_send_form);
    }

    /**
     * 绑定区域
     */
    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        // The cast requires the entity to be UDF_MERGECAR_AGV_SEND; each bind refills dynamicPanel
        // from its tip list.
        DynamicPanel.fillPanel(this, ((UDF_MERGECAR_AGV_SEND) EntityTask.getEntity()).getUDF_TIP_LIST(), dynamicPanel, 0, 0);
    }

    /**
     * 初始化事件.
     */
    @Override
    protected void InitEvent() {
        super.InitEvent();
    }

    /**
     * 初始化控件
     */
    @Override
    protected void InitView() {
        super.InitView();
        wonoBox = (EditText) findViewById(ViewIds.wonoBox);
        endAreaBox = (EditText) findViewById(ViewIds.endAreaBox);
        dynamicPanel = (LinearLayout) findViewById(ViewIds.DynamicPanel);
        msgBox = (TextView) findViewById(ViewIds.msgBox);
        clearButton = (Button) findViewById(ViewIds.clearBtn);
        sendAgvTaskButton = (Button) findViewById(ViewIds.sendAGVTaskBtn);
        gotoNextViewButton = (Button) findViewById(ViewIds.gotoNextViewBtn);
        gridPanel = (LinearLayout) findViewById(ViewIds.gridPanel);
        selectWoDocButton = (Button) findViewById(ViewIds.xzBtn);

        // A completed scan in wonoBox triggers the ScanWoNo call; endAreaBox has its own handler
        // below.
        RegisterTextBoxScanEnd(wonoBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanWoNo();
            }
        });
        RegisterTextBoxScanEnd(endAreaBox, new ThrowingRunnable() {
            @Override
            public void run() {
                onEndAreaScanned();
            }
        });
        RegisterButtonEvent(clearButton, new ThrowingRunnable() {
            @Override
            public void run() {
                showMessage("", false, 1);
                clearForm();
            }
        });
        RegisterButtonEvent(sendAgvTaskButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                sendAgvTask();
            }
        });
        RegisterButtonEvent(gotoNextViewButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // Both navigation buttons go through the inherited ExecuteCommand with a command
                // name instead of a direct server call.
                ExecuteCommand("GotoMERGECARForm");
            }
        });
        RegisterButtonEvent(selectWoDocButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("SelectWoDocRF");
            }
        });

        // initGrid must run after gridPanel is looked up, because it adds the grid view into that
        // panel.
        initGrid();
        SetReadOnly(endAreaBox);
        MoveCursor(wonoBox);
    }

    /**
     * Activity返回值
     *
     * @param requestCode 参数Code
     * @param resultCode  返回Code
     * @param data        返回值
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1013 is acted on; a non-empty return_entity string is put into wonoBox
        // and run through scanWoNo exactly as a scan would be.
        switch (resultCode) {
            case 1013:
                if (!"".equals(data.getStringExtra("return_entity").toString())) {
                    wonoBox.setText(data.getStringExtra("return_entity").toString());
                    MoveCursor(wonoBox);
                    try {
                        scanWoNo();
                    } catch (Exception e) {
                        showMessage(e.getMessage(), true, 1);
                        HideProgressBar();
                    }
                }
                break;
        }
    }
}

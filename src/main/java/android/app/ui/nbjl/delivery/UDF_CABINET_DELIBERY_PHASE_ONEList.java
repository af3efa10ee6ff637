/*
 * Shows one page of cabinet delivery records in a multi-select grid, lets the user page through
 * them and filter by the text boxes, and posts the chosen rows back for confirmation. The shared
 * EntityTask carries the filter values, page index, page size and counts to the server, and is
 * replaced by the task that each reply returns. runCommand is the single path for queries: it
 * copies the boxes into EntityTask, runs the command, adopts the reply and pushes any Vector
 * result into the grid. submitDelivery sends the selected rows as the task tag and then reruns the
 * query, so the grid shows the server's new state. InitView must look up the views before
 * InitEvent wires handlers to them and builds the grid.
 */
package android.app.ui.nbjl.delivery;

import android.app.Dialog;
import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.nbjl.delivery.UDF_CABINET_DELIBERY_PHASE_ONE;
import android.app.ui.AppResources;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.TileSizes;
import android.content.DialogInterface;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.framework.widget.grid.DataGrid;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Vector;

/**
 * 柜式出库第一阶段页面
 * 功能：分页查询出库数据，批量选择后确认出库
 */
public class UDF_CABINET_DELIBERY_PHASE_ONEList extends BaseActivity {
    protected TextView dataCountView; // 数据总数
    protected EditText pageSizeBox; // 页大小输入框
    protected ImageButton firstPageButton; // 首页按钮
    protected ImageButton previousPageButton; // 上一页按钮
    protected ImageButton nextPageButton; // 下一页按钮
    protected ImageButton lastPageButton; // 尾页按钮
    /**
     * Shows a 1-based page number while EntityTask keeps the index 0-based, so refreshPageInfo
     * adds one and the page index dialog subtracts one.
     */
    protected EditText pageIndexBox; // 页索引输入框
    protected TextView pageCountBox; // 总页数
    /**
     * First box in the scan chain: a finished scan moves the cursor to materialCodeBox, then to
     * batchBox, then to warehouseBox, which ends the chain because it has no scan-end handler.
     */
    EditText dateBox;
    EditText materialCodeBox; // 物料编码输入框
    EditText batchBox; // 批次输入框
    EditText warehouseBox;
    Button queryButton; // 查询按钮
    Button confirmButton; // 确认出库按钮
    /**
     * Its handler below selects every grid row rather than cancelling anything.
     */
    Button cancelButton; // 全选按钮
    Button showTaskButton; // 查看任务按钮
    LinearLayout gridPanel; // 数据表格面板
    /**
     * Built in initGrid at the end of InitEvent. runCommand checks it for null before use, while
     * submitDelivery and the select-all handler call it directly.
     */
    DataGrid gridHelper; // 表格工具类

    /**
     * 刷新分页信息显示
     */
    private void refreshPageInfo() {
        // Every value comes from EntityTask, so this reflects whichever task was last adopted;
        // DataBind calls it.
        dataCountView.setText(String.valueOf(EntityTask.getDataCount()));
        pageSizeBox.setText(String.valueOf(EntityTask.getPageSize()));
        pageIndexBox.setText(String.valueOf(EntityTask.getPageIndex() + 1));
        pageCountBox.setText(String.valueOf(EntityTask.getPageCount()));
        // 根据当前页索引控制按钮可用状态
        if (EntityTask.getPageIndex() <= 0) {
            // Index 0 is the first page, so there is nothing before it.
            previousPageButton.setEnabled(false);
        } else {
            previousPageButton.setEnabled(true);
        }
        // Example: with 3 pages, index 2 gives 2 + 1 >= 3 and next is disabled. With 0 pages,
        // index 0 gives 1 >= 0, so next is disabled as well.
        if (EntityTask.getPageIndex() + 1 >= EntityTask.getPageCount()) {
            nextPageButton.setEnabled(false);
        } else {
            nextPageButton.setEnabled(true);
        }
    }

    /**
     * 执行指定命令并处理返回结果
     * @param command 命令名称
     */
    private void runCommand(String command) throws Exception {
        // Every callback branch hides the progress bar again, including onError.
        ShowProgressBar(); // 显示进度条
        // Copies the current filter box contents into EntityTask so they travel to the server with
        // the command.
        AutoViewToEntity(); // 将界面数据绑定到实体
        // The class name string identifies this page to ClientInvoker, and the callback runs when
        // the command finishes.
        ClientInvoker.executeCommandWithTask(
                "android.app.ui.nbjl.delivery.UDF_CABINET_DELIBERY_PHASE_ONEList",
                command, EntityTask, new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task, String message) {
                        if (task.getBoolControllResult()) {
                            // The returned task becomes the shared state, so the page count and
                            // index shown next come from the server.
                            EntityTask = task;
                            ReBindData(); // 重新绑定实体到界面
                            if (EntityTask.getObjectResult() != null
                                    && EntityTask.getObjectResult() instanceof Vector) {
                                Vector datas = (Vector) EntityTask.getObjectResult();
                                if (gridHelper != null)
                                    gridHelper.setData(datas); // 更新表格数据
                                // Cleared so that the task no longer holds the result list once
                                // the grid has it.
                                EntityTask.setObjectResult(null);
                            }
                            HideProgressBar(); // 隐藏进度条
                        } else {
                            // On failure the returned task is still adopted and rebound, so the
                            // page widgets follow the server even though the grid keeps its old
                            // rows.
                            baseHandler.sendRemind(message);
                            EntityTask = task;
                            ReBindData();
                            HideProgressBar();
                        }
                    }
                    @Override
                    public void onError(String message) {
                        // Unlike the failure branch, this path leaves EntityTask unchanged.
                        baseHandler.sendRemind(message);
                        HideProgressBar();
                    }
                });
    }

    /**
     * 弹出消息提示对话框
     */
    private void showMessageDialog(String message, Boolean showError, final int mode) {
        // Builds a plain dialog that holds only the message text and no buttons, and shows it at
        // once.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message); // 设置提示信息
        Dialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 提交出库确认，将选中数据传递到服务端
     */
    private void submitDelivery() throws Exception {
        ShowProgressBar();
        AutoViewToEntity();
        // 收集选中的表格行数据
        ArrayList<UDF_CABINET_DELIBERY_PHASE_ONE> selectedList = (ArrayList<UDF_CABINET_DELIBERY_PHASE_ONE>) gridHelper.getSelectedItems();
        // Copies the records into an ArrayList of Object so that the tag is a plain object list.
        ArrayList<Object> list = new ArrayList<Object>();
        for (UDF_CABINET_DELIBERY_PHASE_ONE data : selectedList) {
            list.add(data);
        }
        // The tag carries the chosen records, while the filter values reach EntityTask fields
        // through AutoViewToEntity above.
        EntityTask.setTag(list);
        ClientInvoker.executeCommandWithTask(
                "android.app.ui.nbjl.delivery.UDF_CABINET_DELIBERY_PHASE_ONEList",
                "RFCabinetDeliveryPhaseOne", EntityTask, new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task, String message) {
                        if (task.getBoolControllResult()) {
                            // Both outcomes show the callback's message text in a dialog; only the
                            // mode argument differs, 0 on success and 1 on failure.
                            showMessageDialog(message, true, 0);
                            EntityTask = task;
                            ReBindData();
                            HideProgressBar();
                        } else {
                            showMessageDialog(message, true, 1);
                            EntityTask = task;
                            ReBindData();
                            HideProgressBar();
                        }
                        // 提交后刷新列表
                        try {
                            // Reloads using the adopted task's page index, so the user stays on
                            // the same page; an exception from the reload is dropped.
                            runCommand("query");
                        } catch (Exception e) {
                        }
                    }
                    @Override
                    public void onError(String message) {
                        // On error a reminder is shown and the list is not reloaded.
                        baseHandler.sendRemind(message);
                        HideProgressBar();
                    }
                });
    }

    // 初始化表格控件
    private void initGrid() {
        // gridPanel must already be found, since the finished view is added to it at the end.
        gridHelper = new DataGrid(this);
        // Multiple choice lets each row click toggle selection, and the select-all handler relies
        // on this.
        gridHelper.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE); // 支持多选
        gridHelper.setBackgroundColor("#96DEDEDE"); // 背景色
        gridHelper.setSelectedColor("#87CEFA"); // 选中行颜色
        gridHelper.setSingleLine(false); // 禁止排序
        gridHelper.setCellTextSize(TileSizes.getTopMargin(this)); // 单元格文字大小
        gridHelper.setHeaderTextSize(TileSizes.getBottomMargin(this)); // 表头文字大小
        // 定义表头
        String[] headers = new String[] {
                getString(AppResources.StringIds.title_rqh), // RQH
                getString(AppResources.StringIds.title_rqgll), // RQGLL
                getString(AppResources.StringIds.title_wlbm), // WLBM
                getString(AppResources.StringIds.title_wlmc), // WLMC
                getString(AppResources.StringIds.title_wlgg), // WLGG
                getString(AppResources.StringIds.title_pch), // PCH
                getString(AppResources.StringIds.title_sl) // SL
        };
        // headers, widths and values are parallel arrays of seven entries. Position i in each one
        // describes the same column, so adding or moving a column means editing all three
        // together.
        gridHelper.setColumnHeaders(headers);
        // 定义列宽
        int[] widths = new int[] { 200, 250, 200, 200, 200, 220, 200 };
        gridHelper.setColumnWidths(widths);
        // 定义数据字段
        String[] values = new String[] {
                "UDF_CONTAINER_CODE", "UDF_CONTAINER_CHAIN", "UDF_ITEM_CODE",
                "UDF_ITEM_NAME", "UDF_ITEM_SPEC", "UDF_BATCH_VALUE", "UDF_QTY"
        };
        // Each entry names the record field shown in that column; for example, column 7 shows
        // UDF_QTY under the title_sl header.
        gridHelper.setCellValues(values);
        // 添加水平滚动视图包装表格
        HorizontalScrollView scrollView = (HorizontalScrollView) gridHelper.createDefaultView();
        // Stops the grid's child views from taking focus.
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        gridPanel.addView(scrollView);
    }

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    @Override
    protected boolean BeforeExecCommand(Task currentTask) {
        // Always lets a command run, with no precondition checked here.
        return true;
    }

    @Override
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this); // 应用屏幕方向
        // Supplies the layout whose view ids InitView looks up.
        setContentView(AppResources.LayoutIds.activity_udf_cabinet_delibery_phase_one);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        // Runs after the base binding so that the page widgets match the current EntityTask.
        refreshPageInfo();
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();
        // 首页按钮事件
        firstPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is set before the call because runCommand sends it inside the task.
                EntityTask.setPageIndex(0);
                try {
                    runCommand("query");
                } catch (Exception e) {
                }
            }
        });
        // 上一页按钮事件
        previousPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // refreshPageInfo disables this button at index 0, so normal clicks never push the
                // index below zero.
                EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
                try {
                    runCommand("prev");
                } catch (Exception e) {
                }
            }
        });
        // 下一页按钮事件
        nextPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // refreshPageInfo disables this button on the last page, so normal clicks stay
                // within pageCount.
                EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
                try {
                    runCommand("next");
                } catch (Exception e) {
                }
            }
        });
        // 尾页按钮事件
        lastPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps to the 0-based last index, so 4 pages gives index 3, and then reloads with
                // a plain query.
                EntityTask.setPageIndex(Math.max(0, EntityTask.getPageCount() - 1));
                try {
                    runCommand("query");
                } catch (Exception e) {
                }
            }
        });
        // 页大小编辑框点击事件，弹出输入对话框
        pageSizeBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditText editText = new EditText(UDF_CABINET_DELIBERY_PHASE_ONEList.this);
                editText.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
                editText.setGravity(Gravity.CENTER);
                AlertDialog.Builder builder = new AlertDialog.Builder(UDF_CABINET_DELIBERY_PHASE_ONEList.this);
                builder.setTitle(AppResources.StringIds.pagemode_dialog_title) // 设置对话框标题
                        .setView(editText) // 设置输入视图
                        .setNegativeButton(AppResources.StringIds.title_qx, null); // 取消按钮
                builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int pageSize;
                        try {
                            // Non-numeric text, an empty box or a value beyond int range throws
                            // NumberFormatException, and the dialog closes with no change.
                            pageSize = Integer.valueOf(editText.getText().toString());
                        } catch (NumberFormatException e) {
                            return;
                        }
                        // Zero or negative sizes are ignored, and a new size is only taken once
                        // the current result has at least one page.
                        if (pageSize > 0 && EntityTask.getPageCount() > 0) {
                            EntityTask.setPageSize(pageSize); // 设置页大小
                            EntityTask.setPageIndex(0);
                            try {
                                runCommand("query");
                            } catch (Exception e) {
                            }
                        }
                    }
                });
                builder.show();
            }
        });
        // 页索引编辑框点击事件，弹出输入对话框
        pageIndexBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditText editText = new EditText(UDF_CABINET_DELIBERY_PHASE_ONEList.this);
                editText.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
                editText.setGravity(Gravity.CENTER);
                AlertDialog.Builder builder = new AlertDialog.Builder(UDF_CABINET_DELIBERY_PHASE_ONEList.this);
                builder.setTitle(AppResources.StringIds.pagemode_dialog_title1)
                        .setView(editText)
                        .setNegativeButton(AppResources.StringIds.title_qx, null);
                builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int pageIndex;
                        try {
                            // Bad input is handled the same way as in the page size dialog:
                            // parsing fails and nothing changes.
                            pageIndex = Integer.valueOf(editText.getText().toString());
                        } catch (NumberFormatException e) {
                            return;
                        }
                        // The user types a 1-based page, so with 5 pages an entry of 3 becomes
                        // index 2, while 0 or 6 is ignored.
                        if (pageIndex > 0 && pageIndex <= EntityTask.getPageCount()) {
                            EntityTask.setPageIndex(pageIndex - 1); // 页索引从0开始
                            try {
                                runCommand("query");
                            } catch (Exception e) {
                            }
                        }
                    }
                });
                builder.show();
            }
        });
        // 查询按钮事件
        RegisterButtonEvent(queryButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // A new query always starts on the first page, because changed filters can change
                // the page count.
                EntityTask.setPageIndex(0);
                try {
                    runCommand("query");
                } catch (Exception e) {
                }
            }
        });
        // 确认出库按钮事件
        RegisterButtonEvent(confirmButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                submitDelivery();
            }
        });
        // 全选按钮事件
        RegisterButtonEvent(cancelButton, new ThrowingRunnable() {
            @Override
            public void run() {
                try {
                    // Only rows not yet selected are clicked, because a click in multiple-choice
                    // mode toggles selection and would clear rows already chosen. Any exception
                    // ends the loop without a message.
                    for (int i = 0; i < gridHelper.getCount(); i++) {
                        View child = gridHelper.getListView().getChildAt(
                                i - gridHelper.getListView().getFirstVisiblePosition());
                        if (!gridHelper.getSelectedRows().contains(i)
                                && (child == null || !child.isSelected())) {
                            gridHelper.getListView().performItemClick(
                                    child, i,
                                    gridHelper.getListView().getItemIdAtPosition(i));
                            // a row off screen has no view to record the click, so it is recorded here
                            gridHelper.getSelectedRows().add(i);
                        }
                    }
                } catch (Exception ex) {
                }
            }
        });
        // 扫码结束后移动到物料编码输入框
        RegisterTextBoxScanEnd(dateBox, new ThrowingRunnable() {
            @Override
            public void run() {
                // Passes false to MoveCursor, as do the other scan-end handlers in this chain.
                MoveCursor(materialCodeBox, false);
            }
        });
        // 物料编码输入框扫码结束后移动到批次输入框
        RegisterTextBoxScanEnd(materialCodeBox, new ThrowingRunnable() {
            @Override
            public void run() {
                MoveCursor(batchBox, false);
            }
        });
        // 批次输入框扫码结束后移动到下一输入框
        RegisterTextBoxScanEnd(batchBox, new ThrowingRunnable() {
            @Override
            public void run() {
                MoveCursor(warehouseBox, false);
            }
        });
        // 查看任务按钮事件
        RegisterButtonEvent(showTaskButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // Runs through the base class's ExecuteCommand, not runCommand.
                ExecuteCommand("RFShowCabinetTaskList");
            }
        });
        // Built last, once every view from InitView is available.
        initGrid(); // 初始化表格
    }

    @Override
    protected void InitView() {
        super.InitView();
        // Every widget field is looked up here, and the handlers in InitEvent use these fields
        // directly.
        dataCountView = (TextView) findViewById(AppResources.ViewIds.dataCountBox);
        pageSizeBox = (EditText) findViewById(AppResources.ViewIds.pageSizeBox);
        firstPageButton = (ImageButton) findViewById(AppResources.ViewIds.firstPageBtn);
        previousPageButton = (ImageButton) findViewById(AppResources.ViewIds.previousPageBtn);
        nextPageButton = (ImageButton) findViewById(AppResources.ViewIds.nextPageBtn);
        lastPageButton = (ImageButton) findViewById(AppResources.ViewIds.lastPageBtn);
        pageIndexBox = (EditText) findViewById(AppResources.ViewIds.pageIndexBox);
        pageCountBox = (TextView) findViewById(AppResources.ViewIds.pageCountBox);
        dateBox = (EditText) findViewById(AppResources.ViewIds.rqBox);
        materialCodeBox = (EditText) findViewById(AppResources.ViewIds.wlbmBox);
        batchBox = (EditText) findViewById(AppResources.ViewIds.pchBox);
        warehouseBox = (EditText) findViewById(AppResources.ViewIds.zykBox);
        queryButton = (Button) findViewById(AppResources.ViewIds.cxBtn);
        confirmButton = (Button) findViewById(AppResources.ViewIds.qdBtn);
        // The qxBtn view becomes cancelButton, whose handler selects all rows.
        cancelButton = (Button) findViewById(AppResources.ViewIds.qxBtn);
        gridPanel = (LinearLayout) findViewById(AppResources.ViewIds.gridPanel);
        // showCabinetTaskBtn backs the button that runs RFShowCabinetTaskList.
        showTaskButton = (Button) findViewById(AppResources.ViewIds.showCabinetTaskBtn);
    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
    }
}

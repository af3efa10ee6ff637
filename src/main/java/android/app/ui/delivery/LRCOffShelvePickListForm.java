/*
 * Lists pick records for an order number in a paged grid and lets the user delete the selected
 * rows. Every query goes through executeCommand. It sends the shared EntityTask to the server
 * command named by its string, adopts the task that comes back, rebinds the views and loads any
 * Vector result into the grid. The paging state (index, size, page count and data count) lives on
 * EntityTask. Navigation handlers change the index before they query, and updatePageInfo shows the
 * state back with a one-based page number. InitView must bind the widgets before InitEvent wires
 * the handlers and builds the grid, and OnCreateCompleted runs the first query.
 */
package android.app.ui.delivery;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.ui.AppResources;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.TileSizes;
import android.content.DialogInterface;
import android.framework.activity.BaseActivity;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.widget.grid.DataGrid;
import android.framework.tasks.Task;
import android.framework.util.ToastUtil;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Vector;

public class LRCOffShelvePickListForm extends BaseActivity {
    protected TextView dataCountView;
    protected EditText pageSizeInput;
    protected ImageButton firstPageButton;
    protected ImageButton previousPageButton;
    protected ImageButton nextPageButton;
    protected ImageButton lastPageButton;
    protected EditText pageIndexInput;
    protected TextView pageCountView;
    EditText orderNoInput;
    Button queryButton;
    Button deleteButton;
    LinearLayout gridPanel;
    /**
     * Built in setupGrid. Query results replace its data, and its selected items are what
     * deleteSelectedRecords sends to the server.
     */
    DataGrid gridController;

    @Override
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);
        setContentView(AppResources.LayoutIds.activity_lrcoffshelvepicklistform);
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();
        // 首页按钮事件
        firstPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page index is zero-based, so the first page is index 0.
                EntityTask.setPageIndex(0);
                try {
                    executeCommand("query");
                } catch (Exception e) {
                }
            }
        });
        // 上页按钮事件
        previousPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This stays in range only because updatePageInfo disables this button at index 0.
                // The command sent is "prev" rather than "query".
                EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
                try {
                    executeCommand("prev");
                } catch (Exception e) {
                }
            }
        });
        // 下页按钮
        nextPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // updatePageInfo disables this button on the last page, which keeps the index
                // below the page count. The command sent is "next".
                EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
                try {
                    executeCommand("next");
                } catch (Exception e) {
                }
            }
        });
        // 末页按钮事件
        lastPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With pageCount 4 this sets index 3, the last zero-based page.
                EntityTask.setPageIndex(Math.max(EntityTask.getPageCount() - 1, 0));
                try {
                    executeCommand("query");
                } catch (Exception e) {
                }
            }
        });

        pageSizeInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditText dialogInput = new EditText(LRCOffShelvePickListForm.this);
                dialogInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                dialogInput.setGravity(Gravity.CENTER);
                new AlertDialog.Builder(LRCOffShelvePickListForm.this).setTitle(AppResources.StringIds.pagemode_dialog_title).setView(dialogInput)
                        .setNegativeButton(AppResources.StringIds.title_qx, null)
                        .setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    // Empty or non-numeric text makes Integer.valueOf throw, and
                                    // the catch drops it, so nothing changes. A size is applied
                                    // only when it is positive and at least one page already
                                    // exists, so with pageCount 0 the entry is ignored; it then
                                    // reloads from the first page.
                                    int size = Integer.valueOf(dialogInput.getText().toString()).intValue();
                                    if ((size > 0) && (EntityTask.getPageCount() > 0)) {
                                        EntityTask.setPageSize(size);
                                        EntityTask.setPageIndex(0);
                                        executeCommand("query");
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }).show();
            }
        });
        // 当前页
        pageIndexInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditText dialogInput = new EditText(LRCOffShelvePickListForm.this);
                dialogInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                dialogInput.setGravity(Gravity.CENTER);
                new AlertDialog.Builder(LRCOffShelvePickListForm.this).setTitle(AppResources.StringIds.pagemode_dialog_title1).setView(dialogInput)
                        .setNegativeButton(AppResources.StringIds.title_qx, null)
                        .setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    int index = Integer.valueOf(dialogInput.getText().toString()).intValue();
                                    // The typed number is one-based. With pageCount 5, typing 3
                                    // stores index 2, while 0 or 6 are ignored and no query runs.
                                    if ((index > 0) && (index <= EntityTask.getPageCount())) {
                                        EntityTask.setPageIndex(index - 1);
                                        executeCommand("query");
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }).show();
            }
        });
        // 需要使用扫描枪扫描回车后触发方法
        RegisterTextBoxScanEnd(orderNoInput, new ThrowingRunnable() {
            @Override
            public void run() {
                // A newly scanned order number restarts at page zero, so the results are not read
                // at an index left over from the previous search.
                EntityTask.setPageIndex(0);
                try {
                    executeCommand("query");
                } catch (Exception e) {
                }
            }
        });
        RegisterButtonEvent(queryButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // A manual query also restarts at the first page, for the same reason as a scan.
                EntityTask.setPageIndex(0);
                try {
                    executeCommand("query");
                } catch (Exception e) {
                }
            }
        });
        RegisterButtonEvent(deleteButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                deleteSelectedRecords();
            }
        });
        // setupGrid adds its view to gridPanel, so InitView must already have assigned gridPanel
        // by this point.
        setupGrid();
    }

    @Override
    protected void InitView() {
        super.InitView();
        dataCountView = (TextView) findViewById(AppResources.ViewIds.dataCountBox);
        pageSizeInput = (EditText) findViewById(AppResources.ViewIds.pageSizeBox);
        firstPageButton = (ImageButton) findViewById(AppResources.ViewIds.firstPageBtn);
        previousPageButton = (ImageButton) findViewById(AppResources.ViewIds.previousPageBtn);
        nextPageButton = (ImageButton) findViewById(AppResources.ViewIds.nextPageBtn);
        lastPageButton = (ImageButton) findViewById(AppResources.ViewIds.lastPageBtn);
        pageIndexInput = (EditText) findViewById(AppResources.ViewIds.pageIndexBox);
        pageCountView = (TextView) findViewById(AppResources.ViewIds.pageCountBox);
        orderNoInput = (EditText) findViewById(AppResources.ViewIds.ckdhBox);
        queryButton = (Button) findViewById(AppResources.ViewIds.cxBtn);
        deleteButton = (Button) findViewById(AppResources.ViewIds.scBtn);
        gridPanel = (LinearLayout) findViewById(AppResources.ViewIds.gridPanel);
    }

    /**
     * 更新分页信息
     */
    private void updatePageInfo() {
        dataCountView.setText(String.valueOf(EntityTask.getDataCount()));
        pageSizeInput.setText(String.valueOf(EntityTask.getPageSize()));
        // The stored index is zero-based and is shown one-based, so index 0 displays as 1.
        pageIndexInput.setText(String.valueOf(EntityTask.getPageIndex() + 1));
        pageCountView.setText(String.valueOf(EntityTask.getPageCount()));
        // With index 0 and pageCount 1, both the previous and next buttons end up disabled.
        if (EntityTask.getPageIndex() <= 0) {
            previousPageButton.setEnabled(false);
        } else {
            previousPageButton.setEnabled(true);
        }
        // When pageCount is 0, next is also disabled, because 0 + 1 >= 0.
        if (EntityTask.getPageIndex() + 1 >= EntityTask.getPageCount()) {
            nextPageButton.setEnabled(false);
        } else {
            nextPageButton.setEnabled(true);
        }
    }

    /**
     * 执行服务器PC RPC 方法的命令
     */
    private void executeCommand(final String command) throws Exception {
        // Each request shows the progress bar and runs AutoViewToEntity before invoking the
        // server. Every callback path below calls HideProgressBar, so the bar is always cleared.
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask(
                "android.app.ui.delivery.LRCOffShelvePickListForm",
                command,
                EntityTask,
                new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task, String msg) {
                        // 调用成功
                        if (task.getBoolControllResult()) {
                            // The returned task replaces EntityTask, so the server's paging values
                            // become the state for the next request and for updatePageInfo.
                            EntityTask = task;
                            ReBindData();
                            if ((EntityTask.getObjectResult() != null)
                                    && (EntityTask.getObjectResult() instanceof Vector)) {
                                Vector data = (Vector) EntityTask.getObjectResult();
                                // The null check guards against a result arriving when the grid
                                // has not been built.
                                if (gridController != null) {
                                    gridController.setData(data);
                                }
                                // The Vector is cleared after it is loaded, so it is not carried
                                // on EntityTask into the next request.
                                EntityTask.setObjectResult(null);
                            }
                            HideProgressBar();
                        } else {
                            baseHandler.sendError(msg);
                            // On a failed result the returned task is still adopted and rebound,
                            // so the views show whatever state the server sent back.
                            EntityTask = task;
                            ReBindData();
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        // A transport error leaves EntityTask unchanged and only reports the
                        // message.
                        baseHandler.sendError(errorMessage);
                        HideProgressBar();
                    }
                }
        );
    }

    /**
     * 删除选中记录
     */
    private void deleteSelectedRecords() throws Exception {
        // When nothing is selected, a warning toast is shown and no request is made.
        if ((gridController.getSelectedItems() == null) || (gridController.getSelectedItems().size() == 0)) {
            ToastUtil.show(getString(AppResources.StringIds.title_warnmx), 2);
            return;
        }
        ShowProgressBar();
        AutoViewToEntity();
        // The selected grid items are sent as a list alongside EntityTask under the
        // "RFLRCDeletePickRecord" command.
        ClientInvoker.sendCommandWithTaskList("android.app.ui.delivery.LRCOffShelvePickListForm", "RFLRCDeletePickRecord", gridController.getSelectedItems(), EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task,
                                     String callBackResult) {
                //调用成功
                if (task.getBoolControllResult()) {
                    ToastUtil.show(callBackResult, 2);
                    // The bar is hidden before the refresh, and executeCommand shows it again. The
                    // refresh keeps the current page index, so the user stays on the same page
                    // after the delete.
                    HideProgressBar();
                    try {
                        executeCommand("query");
                    } catch (Exception e) {
                    }
                }
                //调用失败
                else {
                    // On failure nothing is re-queried, so the grid and its selection stay as they
                    // were.
                    baseHandler.sendError(callBackResult);
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String errorMessage) {
                baseHandler.sendError(errorMessage);
                HideProgressBar();
            }
        });
    }

    /**
     * 初始化表格
     */
    private void setupGrid() {
        gridController = new DataGrid(this);
        gridController.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        gridController.setBackgroundColor("#96DEDEDE");
        gridController.setSelectedColor("#87CEFA");
        gridController.setSingleLine(false);
        gridController.setCellTextSize(TileSizes.getTopMargin(this));
        gridController.setHeaderTextSize(TileSizes.getBottomMargin(this));

        // The headers, the widths for 4 columns and the four field names in setCellValues match by
        // position. Adding or removing a column means changing all three together.
        gridController.setColumnHeaders(
                new String[]{
                        getString(AppResources.StringIds.title_tm),
                        getString(AppResources.StringIds.title_lch),
                        getString(AppResources.StringIds.title_cw),
                        getString(AppResources.StringIds.title_yjm)
                });
        gridController.setColumnWidths(TileSizes.getTileSizes4j(this, 4));
        // 设置要读取的字段名称
        gridController.setCellValues(new String[]{
                "UDF_SN", "UDF_CAR_SN", "UDF_POSITION", "UDF_HARDCODE"});
        // 生成DataGrid的View层
        HorizontalScrollView dataGridView = (HorizontalScrollView)gridController.createDefaultView();
        // FOCUS_BLOCK_DESCENDANTS stops the grid's child views from taking focus.
        dataGridView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        gridPanel.addView(dataGridView);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        // The paging widgets are refreshed every time the base binding runs.
        updatePageInfo();
    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        // The cursor goes to the order number input, and the first page is loaded without waiting
        // for the user.
        MoveCursor(orderNoInput, false);
        try {
            executeCommand("query");
        } catch (Exception e) {

        }
    }

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    @Override
    protected boolean BeforeExecCommand(Task task) {
        // Every task is accepted, so no request is ever stopped at this point.
        return true;
    }
}

/*
 * Lets the user pick one receipt detail row from a paged grid and hands its item code back to the
 * activity that started this one. Queries and paging work through loadData, which sends EntityTask
 * to ClientInvoker under this class's name, adopts the task that comes back and fills the grid
 * from a Vector result. bindPageInfo mirrors EntityTask's paging figures in the pager controls.
 * The receipt number box is made read-only on start, so only the item code box takes input. The
 * confirm button calls returnSelection, which sets the activity result and finishes.
 */
package android.app.ui.entry;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.entry.T_E_ENTRY_DET;
import android.app.ui.AppResources;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.TileSizes;
import android.framework.activity.BaseActivity;
import android.framework.exception.FrameworkException;
import android.framework.widget.grid.DataGrid;
import android.framework.tasks.Task;
import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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

/// <summary>
/// UDF_ENTRY_DETSelect - 入库明细选择
/// </summary>
public class UDF_ENTRY_DETSelect extends BaseActivity {

    protected TextView dataCountView; // 总数量
    protected EditText pageSizeBox; // 页面大小
    protected ImageButton firstPageButton; // 第一页
    protected ImageButton previousPageButton; // 上一页
    protected ImageButton nextPageButton; // 下一页
    protected ImageButton lastPageButton; // 最后一页
    protected EditText pageIndexBox; // 当前页码
    protected TextView pageCountView; // 总页数
    EditText receiptNoBox; // 入库单号
    EditText itemCodeBox; // 物料编码
    Button queryButton; // 查询
    Button confirmButton; // 确认
    LinearLayout gridPanel; // 网格面板
    /**
     * Created in initGrid at the end of InitEvent. It is null until then, so the load callback
     * checks it, while returnSelection reads its data and selection.
     */
    DataGrid gridHelper; // 数据网格

    /**
     * 绑定分页相关数据到界面显示
     */
    private void bindPageInfo() {
        // The index on EntityTask is zero-based and shown plus one, so index 0 appears as page 1.
        dataCountView.setText(String.valueOf(EntityTask.getDataCount()));
        pageSizeBox.setText(String.valueOf(EntityTask.getPageSize()));
        pageIndexBox.setText(String.valueOf(EntityTask.getPageIndex() + 1));
        pageCountView.setText(String.valueOf(EntityTask.getPageCount()));

        // 设置上一页按钮状态
        if (EntityTask.getPageIndex() <= 0) {
            // No earlier page exists at index 0 or below, so the previous arrow is disabled.
            previousPageButton.setEnabled(false);
        } else {
            previousPageButton.setEnabled(true);
        }

        // 设置下一页按钮状态
        if (EntityTask.getPageIndex() + 1 >= EntityTask.getPageCount()) {
            // Next is disabled on the last page: with 4 pages, index 3 gives 3 + 1 >= 4. A page
            // count of 0 disables both arrows, since 0 + 1 >= 0.
            nextPageButton.setEnabled(false);
        } else {
            nextPageButton.setEnabled(true);
        }
    }

    /**
     * 异步加载数据
     */
    private void loadData(String command) throws Exception {
        // The progress bar is hidden only by the callbacks. AutoViewToEntity runs before
        // EntityTask is handed over, so its effect is part of what is sent. Callers adjust the
        // page index on EntityTask first, then pass query, prev or next as the command.
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask(
                "android.app.ui.entry.UDF_ENTRY_DETSelect",
                command,
                EntityTask,
                new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task, String message) {
                        // A successful task becomes the new EntityTask before ReBindData, so
                        // paging shown afterwards is the server's. The grid is refilled only when
                        // the object result is a Vector.
                        if (task.getBoolControllResult()) {
                            EntityTask = task;
                            ReBindData();
                            if (EntityTask.getObjectResult() != null && EntityTask.getObjectResult() instanceof Vector) {
                                Vector result = (Vector) EntityTask.getObjectResult();
                                if (gridHelper != null) {
                                    gridHelper.setData(result);
                                }
                                // Emptying the result keeps the rows out of the task that the next
                                // loadData sends.
                                EntityTask.setObjectResult(null);
                            }
                            HideProgressBar();
                        } else {
                            // On a failed command the message is shown, and the returned task is
                            // still adopted and rebound, but the grid keeps its previous rows.
                            baseHandler.sendRemind(message);
                            EntityTask = task;
                            ReBindData();
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        // No task is returned on error, so EntityTask stays as it was before the
                        // call, its page index back where it was before a prev or next step.
                        if ("prev".equals(command)) {
                            EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
                        } else if ("next".equals(command)) {
                            EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
                        }
                        baseHandler.sendRemind(message);
                        HideProgressBar();
                    }
                });
    }

    /**
     * 返回选中的实体数据到调用页面
     */
    private void returnSelection() {
        // Runs when the confirm button is pressed; the activity closes whether or not a row is
        // selected.
        Intent returnIntent = new Intent();
        // Starts empty so the caller always gets the extra, as an empty string when no rows were
        // loaded or none is selected.
        String entityCode = "";
        if (gridHelper.getData() != null && gridHelper.getSelectedItems() != null) {
            if (gridHelper.getSelectedItems().size() > 0) {
                // Only the first selected row counts. It is cast to T_E_ENTRY_DET, so the grid
                // rows must be of that type, and its item code is passed on as text.
                entityCode = ((T_E_ENTRY_DET) gridHelper.getSelectedItems().get(0)).getDB_ITEM_CODE().toString();
            }
        }
        // The caller reads the code under the key return_entity, with 1019 as the result code it
        // has to match; finish then closes this screen.
        returnIntent.putExtra("return_entity", entityCode);
        setResult(1019, returnIntent);
        finish();
    }

    /**
     * 初始化数据网格
     */
    private void initGrid() {
        // Needs gridPanel from InitView, since the built view is added to it at the end.
        gridHelper = new DataGrid(this);
        gridHelper.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        gridHelper.setBackgroundColor("#96DEDEDE");
        gridHelper.setSelectedColor("#87CEFA");
        gridHelper.setSingleLine(false);
        gridHelper.setCellTextSize(TileSizes.getTopMargin(this));
        gridHelper.setHeaderTextSize(TileSizes.getBottomMargin(this));
        // Headers pair by position with the property names below, so the two arrays must stay six
        // long and in the same order.
        gridHelper.setColumnHeaders(new String[]{
                getString(AppResources.StringIds.title_wlbm),
                getString(AppResources.StringIds.title_wlmc),
                getString(AppResources.StringIds.title_wlgg),
                getString(AppResources.StringIds.title_jhsl),
                getString(AppResources.StringIds.title_yrksl),
                getString(AppResources.StringIds.title_ygzsl)
        });
        // Widths come from getTileSizes6i for six columns. The last column shows DB_POST_QTY,
        // where the list screen shows DB_ERP_POST_QTY.
        gridHelper.setColumnWidths(TileSizes.getTileSizes6i(this, 6));
        gridHelper.setCellValues(new String[]{
                "DB_ITEM_CODE", "REL_ITEM_NAME", "REL_ITEM_SPEC",
                "DB_PLAN_QTY", "DB_PUTAWAY_QTY", "DB_POST_QTY"
        });
        HorizontalScrollView gridView = (HorizontalScrollView) gridHelper.createDefaultView();
        // With descendant focus blocked, the grid cells cannot pull input focus away from the item
        // code box.
        gridView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        gridPanel.addView(gridView);
    }

    /// <summary>
    /// 执行命令后的回调
    /// </summary>
    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    /// <summary>
    /// 执行命令前的验证
    /// </summary>
    @Override
    protected boolean BeforeExecCommand(Task task) {
        // Always allows the command; nothing is checked here.
        return true;
    }

    /// <summary>
    /// 配置Activity
    /// </summary>
    @Override
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);
        // Must run before InitView, whose lookups depend on this layout.
        setContentView(AppResources.LayoutIds.activity_udf_entry_detselect);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        // Called after the base binding so the pager reflects the current EntityTask.
        bindPageInfo();
    }

    /// <summary>
    /// 初始化事件
    /// </summary>
    @Override
    protected void InitEvent() {
        super.InitEvent();
        // 第一页按钮
        firstPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps to index 0 and reruns the query.
                EntityTask.setPageIndex(0);
                try {
                    loadData("query");
                } catch (Exception e) {}
            }
        });
        // 上一页按钮
        previousPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps one page back before sending prev; the arrow is already off at index 0.
                EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
                try {
                    loadData("prev");
                } catch (Exception e) {}
            }
        });
        // 下一页按钮
        nextPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps one page forward before sending next; the arrow is already off on the last
                // page.
                EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
                try {
                    loadData("next");
                } catch (Exception e) {}
            }
        });
        // 最后一页按钮
        lastPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last index is page count minus one, so 6 pages loads index 5 with the query
                // command.
                EntityTask.setPageIndex(Math.max(EntityTask.getPageCount() - 1, 0));
                try {
                    loadData("query");
                } catch (Exception e) {}
            }
        });
        // 页面大小弹出框
        pageSizeBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditText input = new EditText(UDF_ENTRY_DETSelect.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);
                AlertDialog.Builder builder = new AlertDialog.Builder(UDF_ENTRY_DETSelect.this);
                builder.setTitle(AppResources.StringIds.pagemode_dialog_title)
                        .setView(input)
                        .setNegativeButton(AppResources.StringIds.title_qx, null);
                builder.setPositiveButton(AppResources.StringIds.title_qd,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                int pageSize;
                                try {
                                    pageSize = Integer.valueOf(input.getText().toString());
                                } catch (NumberFormatException e) {
                                    return;
                                }
                                // The new size is kept only if it is positive and a previous query
                                // found at least one page. Otherwise the dialog closes and nothing
                                // reloads.
                                if (pageSize > 0 && EntityTask.getPageCount() > 0) {
                                    EntityTask.setPageSize(pageSize);
                                    EntityTask.setPageIndex(0);
                                    try {
                                        loadData("query");
                                    } catch (Exception e) {}
                                }

                            }
                        });
                builder.show();
            }
        });
        // 页码弹出框
        pageIndexBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditText input = new EditText(UDF_ENTRY_DETSelect.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);
                AlertDialog.Builder builder = new AlertDialog.Builder(UDF_ENTRY_DETSelect.this);
                builder.setTitle(AppResources.StringIds.pagemode_dialog_title1)
                        .setView(input)
                        .setNegativeButton(AppResources.StringIds.title_qx, null);
                builder.setPositiveButton(AppResources.StringIds.title_qd,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The dialog takes a one-based page number, like the one shown in
                                // the page box.
                                int pageIndex;
                                try {
                                    pageIndex = Integer.valueOf(input.getText().toString());
                                } catch (NumberFormatException e) {
                                    return;
                                }
                                // Accepted range is 1 to the page count. Entering 2 with 3 pages
                                // stores index 1 and reloads; other numbers are ignored.
                                if (pageIndex > 0 && pageIndex <= EntityTask.getPageCount()) {
                                    EntityTask.setPageIndex(pageIndex - 1);
                                    try {
                                        loadData("query");
                                    } catch (Exception e) {}
                                }
                            }
                        });
                builder.show();
            }
        });
        // 入库单号扫描完成事件
        RegisterTextBoxScanEnd(receiptNoBox, new android.framework.callback.ThrowingRunnable() {
            @Override
            public void run() {
                // Finishing a receipt number scan moves the cursor to the item code box.
                MoveCursor(itemCodeBox, false);
            }
        });
        // 物料编码扫描完成事件
        RegisterTextBoxScanEnd(itemCodeBox, new android.framework.callback.ThrowingRunnable() {
            @Override
            public void run() {
                // An item code scan restarts the query at the first page.
                EntityTask.setPageIndex(0);
                try {
                    loadData("query");
                } catch (Exception e) {}
            }
        });
        // 查询按钮事件
        RegisterButtonEvent(queryButton, new android.framework.callback.ThrowingRunnable() {
            @Override
            public void run() {
                // The query button always restarts at index 0 so new filters never open on an old
                // page.
                EntityTask.setPageIndex(0);
                try {
                    loadData("query");
                } catch (Exception e) {}
            }
        });
        // 确认按钮事件
        RegisterButtonEvent(confirmButton, new android.framework.callback.ThrowingRunnable() {
            @Override
            public void run() {
                // Confirm hands the first selected row's item code back and closes the screen.
                returnSelection();
            }
        });
        // The grid is built after all handlers are wired and before OnCreateCompleted loads the
        // first page.
        initGrid();
    }

    /// <summary>
    /// 初始化控件
    /// </summary>
    @Override
    protected void InitView() {
        // All lookups follow the base view setup. A field whose id is missing from the layout
        // stays null, and the failure appears in InitEvent.
        super.InitView();
        dataCountView = (TextView) this.findViewById(AppResources.ViewIds.dataCountBox);
        pageSizeBox = (EditText) this.findViewById(AppResources.ViewIds.pageSizeBox);
        firstPageButton = (ImageButton) this.findViewById(AppResources.ViewIds.firstPageBtn);
        previousPageButton = (ImageButton) this.findViewById(AppResources.ViewIds.previousPageBtn);
        nextPageButton = (ImageButton) this.findViewById(AppResources.ViewIds.nextPageBtn);
        lastPageButton = (ImageButton) this.findViewById(AppResources.ViewIds.lastPageBtn);
        pageIndexBox = (EditText) this.findViewById(AppResources.ViewIds.pageIndexBox);
        pageCountView = (TextView) this.findViewById(AppResources.ViewIds.pageCountBox);
        receiptNoBox = (EditText) findViewById(AppResources.ViewIds.rkdhBox);
        itemCodeBox = (EditText) findViewById(AppResources.ViewIds.wlbmBox);
        queryButton = (Button) findViewById(AppResources.ViewIds.cxBtn);
        confirmButton = (Button) findViewById(AppResources.ViewIds.qdBtn);
        gridPanel = (LinearLayout) findViewById(AppResources.ViewIds.gridPanel);
    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        // The receipt number box is locked before focus goes to the item code box, so typing and
        // scans land there, and the first page loads at once.
        SetReadOnly(receiptNoBox);
        MoveCursor(itemCodeBox, false);
        try {
            loadData("query");
        } catch (Exception e) {}
    }
}

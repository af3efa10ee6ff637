/*
 * Shows a paged grid of receipt detail rows, filtered by a receipt number box and an item code box
 * that can be typed into or scanned. Every query, page move and page-size change goes through
 * loadData, which sends the shared EntityTask to ClientInvoker under this class's name with a
 * command string. It then adopts the task that comes back, rebinds it and fills the grid from a
 * Vector result. The paging state lives on EntityTask, and bindPageInfo copies it to the pager
 * controls when DataBind runs. InitView must run before InitEvent, and OnCreateCompleted fires the
 * first query.
 */
package android.app.ui.entry;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.ui.AppResources;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.TileSizes;
import android.framework.activity.BaseActivity;
import android.framework.exception.FrameworkException;
import android.framework.widget.grid.DataGrid;
import android.framework.tasks.Task;
import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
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
/// UDF_ENTRY_DETList - 入库明细查询
/// </summary>
public class UDF_ENTRY_DETList extends BaseActivity {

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
    LinearLayout gridPanel; // 网格面板
    /**
     * Built by initGrid at the end of InitEvent and null before that, which is why the load
     * callback checks it before handing rows over.
     */
    DataGrid gridHelper; // 数据网格

    /**
     * 绑定分页相关数据到界面显示
     */
    private void bindPageInfo() {
        // EntityTask keeps a zero-based page index, so the box shows it plus one: index 0 reads as
        // page 1. The page-size and page-index boxes are also the click targets for the two number
        // dialogs set up in InitEvent.
        dataCountView.setText(String.valueOf(EntityTask.getDataCount()));
        pageSizeBox.setText(String.valueOf(EntityTask.getPageSize()));
        pageIndexBox.setText(String.valueOf(EntityTask.getPageIndex() + 1));
        pageCountView.setText(String.valueOf(EntityTask.getPageCount()));

        // 设置上一页按钮状态
        if (EntityTask.getPageIndex() <= 0) {
            // At index 0 there is no earlier page, so the previous button is turned off; a
            // negative index takes the same branch.
            previousPageButton.setEnabled(false);
        } else {
            previousPageButton.setEnabled(true);
        }

        // 设置下一页按钮状态
        if (EntityTask.getPageIndex() + 1 >= EntityTask.getPageCount()) {
            // Next is off once the shown page is the last: with 3 pages, index 2 gives 2 + 1 >= 3.
            // With a page count of 0, index 0 gives 1 >= 0, so both arrows are off when nothing
            // was found.
            nextPageButton.setEnabled(false);
        } else {
            nextPageButton.setEnabled(true);
        }
    }

    /**
     * 异步加载数据
     */
    private void loadData(final String command) throws Exception {
        // The progress bar stays up until one of the two callbacks hides it. AutoViewToEntity runs
        // before EntityTask is handed to the invoker, so whatever it does to the task is part of
        // the request. The handlers pass query, prev or next as the command, and any page index
        // change must be made on EntityTask before this call.
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask(
                "android.app.ui.entry.UDF_ENTRY_DETList",
                command,
                EntityTask,
                new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task, String message) {
                        // On success the returned task replaces EntityTask, so its paging figures
                        // are current before ReBindData. Rows only reach the grid when the object
                        // result is a Vector; otherwise the grid keeps its old rows.
                        if (task.getBoolControllResult()) {
                            EntityTask = task;
                            ReBindData();
                            if (EntityTask.getObjectResult() != null && EntityTask.getObjectResult() instanceof Vector) {
                                Vector result = (Vector) EntityTask.getObjectResult();
                                if (gridHelper != null) {
                                    gridHelper.setData(result);
                                }
                                // Clearing the result means the next loadData sends EntityTask
                                // without the rows just shown.
                                EntityTask.setObjectResult(null);
                            }
                            HideProgressBar();
                        } else {
                            // A failed command still hands back a task, which is adopted and
                            // rebound so the pager reflects it, but the grid is left as it was.
                            baseHandler.sendRemind(message);
                            EntityTask = task;
                            ReBindData();
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        // No task came back here, so EntityTask and the grid keep their previous
                        // state, and only the message and the progress bar change.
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
     * 初始化数据网格
     */
    private void initGrid() {
        // Needs gridPanel from InitView, since the finished view is added to it at the end.
        gridHelper = new DataGrid(this);
        gridHelper.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        gridHelper.setBackgroundColor("#96DEDEDE");
        gridHelper.setSelectedColor("#87CEFA");
        gridHelper.setSingleLine(false);
        gridHelper.setCellTextSize(TileSizes.getTopMargin(this));
        gridHelper.setHeaderTextSize(TileSizes.getBottomMargin(this));
        // Headers and cell values are parallel arrays: the n-th header labels the column filled
        // from the n-th property name. Both must keep six entries in the same order, matching the
        // width count passed below.
        gridHelper.setColumnHeaders(new String[]{
                getString(AppResources.StringIds.title_wlbm),
                getString(AppResources.StringIds.title_wlmc),
                getString(AppResources.StringIds.title_wlgg),
                getString(AppResources.StringIds.title_jhsl),
                getString(AppResources.StringIds.title_yrksl),
                getString(AppResources.StringIds.title_ygzsl)
        });
        gridHelper.setColumnWidths(TileSizes.getTileSizes6h(this, 6));
        // Each name is read from the row objects that arrive in the result Vector.
        gridHelper.setCellValues(new String[]{
                "DB_ITEM_CODE", "REL_ITEM_NAME", "REL_ITEM_SPEC",
                "DB_PLAN_QTY", "DB_PUTAWAY_QTY", "DB_ERP_POST_QTY"
        });
        HorizontalScrollView gridView = (HorizontalScrollView) gridHelper.createDefaultView();
        // Blocking descendant focus keeps the grid cells from taking input focus away from the
        // entry boxes.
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
        // Always allows the command; no check is made here.
        return true;
    }

    /// <summary>
    /// 配置Activity
    /// </summary>
    @Override
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);
        // The layout must be set here, before InitView looks up the controls by id.
        setContentView(AppResources.LayoutIds.activity_udf_entry_detlist);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        // Runs after the base binding, so the pager shows the figures of the current EntityTask.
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
                // First page resets the index to 0 and reruns the query command.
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
                // The index moves back by one before the prev command is sent; bindPageInfo has
                // disabled this button at index 0.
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
                // The index moves forward by one before the next command is sent; bindPageInfo
                // turns this button off on the last page.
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
                // Last page is the page count minus one, so 5 pages gives index 4, which is loaded
                // with the query command.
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
                // A number-only box inside a dialog collects the new page size.
                final EditText input = new EditText(UDF_ENTRY_DETList.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);
                AlertDialog.Builder builder = new AlertDialog.Builder(UDF_ENTRY_DETList.this);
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
                                // A size is applied only if it is above zero and a query has
                                // already found at least one page; in that case the query is rerun
                                // with the new size.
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
                final EditText input = new EditText(UDF_ENTRY_DETList.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);
                AlertDialog.Builder builder = new AlertDialog.Builder(UDF_ENTRY_DETList.this);
                builder.setTitle(AppResources.StringIds.pagemode_dialog_title1)
                        .setView(input)
                        .setNegativeButton(AppResources.StringIds.title_qx, null);
                builder.setPositiveButton(AppResources.StringIds.title_qd,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The typed number is one-based, like the page box it was opened
                                // from.
                                int pageIndex;
                                try {
                                    pageIndex = Integer.valueOf(input.getText().toString());
                                } catch (NumberFormatException e) {
                                    return;
                                }
                                // Only pages 1 to the page count are accepted. Typing 3 with 5
                                // pages sets index 2 and reruns the query; anything outside that
                                // range closes the dialog without a load.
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
                // After a receipt number is scanned, focus moves on to the item code box so the
                // next scan lands there.
                MoveCursor(itemCodeBox, false);
            }
        });
        // 物料编码扫描完成事件
        RegisterTextBoxScanEnd(itemCodeBox, new android.framework.callback.ThrowingRunnable() {
            @Override
            public void run() {
                // Scanning an item code starts a fresh query from the first page.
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
                // A new query always starts at index 0, so a changed filter never opens on an old
                // page index.
                EntityTask.setPageIndex(0);
                try {
                    loadData("query");
                } catch (Exception e) {}
            }
        });
        // The grid is built after the handlers are wired and before OnCreateCompleted issues the
        // first load.
        initGrid();
    }

    /// <summary>
    /// 初始化控件
    /// </summary>
    @Override
    protected void InitView() {
        // Fields are looked up after the base view setup and before InitEvent attaches handlers to
        // them. An id missing from the layout leaves its field null, and the failure shows up in
        // InitEvent.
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
        gridPanel = (LinearLayout) findViewById(AppResources.ViewIds.gridPanel);
    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        // The cursor starts in the receipt number box, the first of the two scan steps, and the
        // first page is loaded straight away.
        MoveCursor(receiptNoBox, false);
        try {
            loadData("query");
        } catch (Exception e) {}
    }
}

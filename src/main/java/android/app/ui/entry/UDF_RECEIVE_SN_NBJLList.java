/*
 * Lists the rows a server command returns for the current task in a paged grid that allows several
 * rows to be selected. Selected rows can be removed in a batch, and every load and delete
 * refreshes the same shared EntityTask. requestPage sends EntityTask under a command id and on
 * success adopts the returned task, rebinds, and fills the grid from a Vector result. It then
 * returns the cursor to trackingNumberBox for the next scan. deleteBatch sends the grid's selected
 * items with the task and, on success, re-runs the query at the current page. Pager buttons and
 * dialogs only change the index or size on EntityTask before calling requestPage, and
 * updatePagerState, run from DataBind, mirrors that state into the pager widgets.
 */
package android.app.ui.entry;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.ui.AppResources;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.TileSizes;
import android.content.DialogInterface;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.util.ToastUtil;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.framework.widget.grid.DataGrid;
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

/**
 * Page state lives on the inherited EntityTask; this class keeps only the index last shown, which
 * onError puts back. Every handler reads and changes it in place.
 */
public class UDF_RECEIVE_SN_NBJLList extends BaseActivity {
    /**
     * 数据总量
     */
    protected TextView dataCountView;

    /**
     * 页面显示数量
     */
    protected EditText pageSizeBox;

    /**
     * 首页
     */
    protected ImageButton firstPageButton;

    /**
     * 上页数
     */
    protected ImageButton previousPageButton;

    /**
     * 下页数
     */
    protected ImageButton nextPageButton;

    /**
     * 尾页数
     */
    protected ImageButton lastPageButton;

    /**
     * 页序号
     */
    protected EditText pageIndexBox;

    /**
     * 页总量
     */
    protected TextView pageCountBox;

    /**
     * Made read-only in OnCreateCompleted; finishing a scan here only sends the cursor on to
     * trackingNumberBox.
     */
    EditText documentNumberBox;
    EditText itemCodeBox;
    /**
     * Middle of the scan chain: cursor comes here from documentNumberBox and goes on to
     * itemCodeBox. After each successful load requestPage also puts the cursor back here.
     */
    EditText trackingNumberBox;
    Button queryButton;
    /**
     * Runs deleteBatch on the rows currently selected in the grid.
     */
    Button deleteButton;
    LinearLayout gridPanel;
    /**
     * Null until initGrid runs at the end of InitEvent; requestPage checks it, but deleteBatch
     * calls it directly and relies on the grid already existing.
     */
    DataGrid gridHelper;
    private int shownPageIndex;

    /**
     * The zero-based index on EntityTask is shown one-based, so index 0 displays as page 1.
     */
    private void updatePagerState() {
        dataCountView.setText(String.valueOf(EntityTask.getDataCount()));
        pageSizeBox.setText(String.valueOf(EntityTask.getPageSize()));
        shownPageIndex = EntityTask.getPageIndex();
        pageIndexBox.setText(String.valueOf(EntityTask.getPageIndex() + 1));
        pageCountBox.setText(String.valueOf(EntityTask.getPageCount()));
        if (EntityTask.getPageIndex() <= 0) {
            previousPageButton.setEnabled(false);
        } else {
            previousPageButton.setEnabled(true);
        }

        // Example: 4 pages at index 3 gives 3 + 1 >= 4, so Next is disabled; index 0 also disables
        // Previous.
        if ((EntityTask.getPageIndex() + 1) >= EntityTask.getPageCount()) {
            nextPageButton.setEnabled(false);
        } else {
            nextPageButton.setEnabled(true);
        }
    }

    /**
     * The caller has already set the page index; commandId only names the command. The progress
     * bar is shown here and hidden in every reply branch, and AutoViewToEntity runs before the
     * task is sent.
     */
    private void requestPage(String commandId) throws Exception {
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask(UDF_RECEIVE_SN_NBJLList.class.getName(), commandId, this.EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task result, String message) {
                if (result.getBoolControllResult()) {
                    // The returned task replaces EntityTask, so its counts and index drive both
                    // the pager and the next request.
                    EntityTask = result;
                    ReBindData();
                    if (EntityTask.getObjectResult() != null && EntityTask.getObjectResult() instanceof Vector) {
                        Vector dt = (Vector) (EntityTask.getObjectResult());
                        if (gridHelper != null) {
                            gridHelper.setData(dt);
                        }
                        // Clearing the rows after the grid takes them keeps them from riding along
                        // in the next request's EntityTask.
                        EntityTask.setObjectResult(null);
                    }

                    // The cursor goes back to trackingNumberBox only after a successful load,
                    // ready for the next scan.
                    MoveCursor(trackingNumberBox,false);
                    HideProgressBar();
                } else {
                    // On a false result the callback's message argument is what gets shown; the
                    // returned task is still adopted and rebound, and the grid is not changed.
                    baseHandler.sendRemind(message);
                    EntityTask = result;
                    ReBindData();
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String msg) {
                // EntityTask is not replaced here; an index already moved by a pager click goes
                // back to the page shown.
                EntityTask.setPageIndex(shownPageIndex);
                baseHandler.sendRemind(msg);
                HideProgressBar();
            }
        });
    }

    /**
     * With no selection, the warning is shown before the progress bar or any request starts, so
     * nothing needs hiding. Otherwise the selected items go out with EntityTask under the
     * batch-delete command.
     */
    private void deleteBatch() throws Exception {
        if ((gridHelper.getSelectedItems() == null) || (gridHelper.getSelectedItems().size() == 0)) {
            ToastUtil.show(getString(AppResources.StringIds.title_warnmx), 2);
            return;
        }

        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.sendCommandWithTaskList(UDF_RECEIVE_SN_NBJLList.class.getName(), "RFBatchDeleteSN", gridHelper.getSelectedItems(), this.EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task result, String message) {
                if (result.getBoolControllResult()) {
                    // On success the callback's message argument is shown as a toast before the
                    // refresh.
                    ToastUtil.show(message, 2);
                    // Hidden before requestPage, which shows the progress bar again for the
                    // refresh.
                    HideProgressBar();
                    //删除后直接查询当前页
                    try {
                        // The page index is not reset, so the refresh reloads the page the rows
                        // were deleted from.
                        requestPage("query");
                    } catch (Exception e) {
                    }
                } else {
                    // When the delete reports false, the message is shown and no refresh follows,
                    // so the grid still shows the rows that were selected.
                    baseHandler.sendRemind(message);
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String msg) {
                // Neither EntityTask nor the grid is touched when the delete call fails.
                baseHandler.sendRemind(msg);
                HideProgressBar();
            }
        });
    }

    private void initGrid() {
        gridHelper = new DataGrid(this);
        // Uses a different choice mode from a one-row list, because the delete handler works on a
        // list of selected items.
        gridHelper.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        gridHelper.setBackgroundColor("#96DEDEDE");
        gridHelper.setSelectedColor("#87CEFA");
        gridHelper.setSingleLine(false);
        gridHelper.setCellTextSize(TileSizes.getTopMargin(this));
        gridHelper.setHeaderTextSize(TileSizes.getBottomMargin(this));//标题字体大小

        // Nine headers paired by position with the nine fields in setCellValues and the nine
        // widths from getTileSizes9c; all three must change together.
        gridHelper.setColumnHeaders(new String[]{
                getString(AppResources.StringIds.title_wltm),
                getString(AppResources.StringIds.title_ystm),
                getString(AppResources.StringIds.title_tmsl),
                getString(AppResources.StringIds.title_wlbm),
                getString(AppResources.StringIds.title_wlmc),
                getString(AppResources.StringIds.title_wlgg),
                getString(AppResources.StringIds.title_rqbm),
                getString(AppResources.StringIds.title_rqgxl),
                getString(AppResources.StringIds.title_zt)

        });
        //宽度
        gridHelper.setColumnWidths(TileSizes.getTileSizes9c(this, 9));//各列的宽度,注意要和列数对应
        //数据绑定
        gridHelper.setCellValues(//
                new String[]{"DB_SN", "DB_ORIGINAL_SN", "DB_QTY", //
                        "DB_ITEM_CODE", "REL_ITEM_NAME", "REL_ITEM_SPEC", //
                        "DB_CONTAINER_SN","DB_CONTAINER_CHAIN","DB_STAUES_Desc"});//与上面优先对应，绑定数据源
        //数据区包装
        HorizontalScrollView hv = (HorizontalScrollView) gridHelper.createDefaultView();
        // Keeps focus out of the grid's cells so it stays with the scan boxes.
        hv.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        //数据区，绑定到layout
        gridPanel.addView(hv);
    }

    /**
     * Adds nothing to the base behaviour after a command.
     */
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    /**
     * Lets every command run without a pre-check.
     */
    protected boolean BeforeExecCommand(Task task) {
        return true;
    }

    /**
     * Orientation is applied before the layout is set; the layout must hold every id InitView
     * looks up, including the delete button and the extra scan box.
     */
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);
        setContentView(AppResources.LayoutIds.activity_udf_receive_sn_nbjllist);
    }

    /**
     * Pager widgets are refreshed only after the base binding has run.
     */
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        updatePagerState();
    }

    protected void InitEvent() {
        super.InitEvent();
        //首页
        firstPageButton.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                EntityTask.setPageIndex(0);
                try {
                    requestPage("query");
                } catch (Exception e) {
                }
            }
        });

        //前页
        previousPageButton.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                // Index is decremented before prev is sent, so the request already carries the
                // target page.
                EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
                try {
                    requestPage("prev");
                } catch (Exception e) {
                }
            }
        });

        //下页
        nextPageButton.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
                try {
                    requestPage("next");
                } catch (Exception e) {
                }
            }
        });

        //末页
        lastPageButton.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                // Last page is index pageCount - 1; for example, 6 pages gives index 5.
                EntityTask.setPageIndex(Math.max(EntityTask.getPageCount() - 1, 0));
                try {
                    requestPage("query");
                } catch (Exception e) {
                }
            }
        });

        pageSizeBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditText input = new EditText(UDF_RECEIVE_SN_NBJLList.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);
                AlertDialog.Builder alert = new AlertDialog.Builder(UDF_RECEIVE_SN_NBJLList.this);
                alert.setTitle(AppResources.StringIds.pagemode_dialog_title).setView(input) //
                        .setNegativeButton(AppResources.StringIds.title_qx, null);
                alert.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        String value = input.getText().toString();
                        int pageSize;
                        try {
                            // Empty text, non-digits or an int overflow throw here, and the dialog
                            // closes with no change.
                            pageSize = Integer.valueOf(value);
                        } catch (NumberFormatException e) {
                            return;
                        }
                        // A page size above 0 is applied only when there is at least one page; the
                        // index returns to the first page for the re-query.
                        if ((pageSize > 0) && (EntityTask.getPageCount() > 0)) {
                            EntityTask.setPageSize(pageSize);
                            EntityTask.setPageIndex(0);
                            try {
                                requestPage("query");
                            } catch (Exception e) {
                            }
                        }
                    }
                });
                alert.show();
            }
        });

        pageIndexBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditText input = new EditText(UDF_RECEIVE_SN_NBJLList.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);
                AlertDialog.Builder alert = new AlertDialog.Builder(UDF_RECEIVE_SN_NBJLList.this);
                alert.setTitle(AppResources.StringIds.pagemode_dialog_title1).setView(input) //
                        .setNegativeButton(AppResources.StringIds.title_qx, null);
                alert.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        String value = input.getText().toString();
                        int pageIndex;
                        try {
                            pageIndex = Integer.valueOf(value);
                        } catch (NumberFormatException e) {
                            return;
                        }
                        // One-based input checked against the page count: with 3 pages, 3 becomes
                        // index 2, while 0 or 4 are ignored.
                        if ((pageIndex > 0) && (pageIndex <= EntityTask.getPageCount())) {
                            EntityTask.setPageIndex(pageIndex - 1);
                            try {
                                requestPage("query");
                            } catch (Exception e) {
                            }
                        }
                    }
                });
                alert.show();
            }
        });

        //处理表头封装的按钮及回车事件
        this.RegisterTextBoxScanEnd(this.documentNumberBox, new ThrowingRunnable() {
            @Override
            public void run() {
                // First scan hands off to trackingNumberBox rather than straight to itemCodeBox.
                MoveCursor(trackingNumberBox, false);
            }
        });

        this.RegisterTextBoxScanEnd(this.trackingNumberBox, new ThrowingRunnable() {
            @Override
            public void run() {
                MoveCursor(itemCodeBox, false);
            }
        });

        this.RegisterTextBoxScanEnd(this.itemCodeBox, new ThrowingRunnable() {
            @Override
            public void run() {
                // Back to page 0 because a new query input can change the page count.
                EntityTask.setPageIndex(0);
                try {
                    requestPage("query");
                } catch (Exception e) {
                }
            }
        });

        this.RegisterButtonEvent(queryButton, new ThrowingRunnable() {
            @Override
            public void run() {
                EntityTask.setPageIndex(0);
                try {
                    requestPage("query");
                } catch (Exception e) {
                }
            }
        });

        // deleteBatch's exceptions are not caught here but go on to RegisterButtonEvent's runnable
        // handling.
        this.RegisterButtonEvent(deleteButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                // Selection check, request and refresh all happen inside deleteBatch.
                deleteBatch();
            }
        });

        //初始化datagrid
        this.initGrid();
    }

    /**
     * Every lookup here must come before InitEvent, DataBind and OnCreateCompleted, which all use
     * these fields.
     */
    protected void InitView() {
        super.InitView();
        dataCountView = (TextView) findViewById(AppResources.ViewIds.dataCountBox);
        pageSizeBox = (EditText) findViewById(AppResources.ViewIds.pageSizeBox);
        //首页
        firstPageButton = (ImageButton) findViewById(AppResources.ViewIds.firstPageBtn);
        //前页
        previousPageButton = (ImageButton) findViewById(AppResources.ViewIds.previousPageBtn);
        //下页
        nextPageButton = (ImageButton) findViewById(AppResources.ViewIds.nextPageBtn);
        //末页
        lastPageButton = (ImageButton) findViewById(AppResources.ViewIds.lastPageBtn);

        pageIndexBox = (EditText) findViewById(AppResources.ViewIds.pageIndexBox);
        pageCountBox = (TextView) findViewById(AppResources.ViewIds.pageCountBox);

        documentNumberBox = (EditText) findViewById(AppResources.ViewIds.shdhBox);
        itemCodeBox = (EditText) findViewById(AppResources.ViewIds.wlbmBox);
        trackingNumberBox = (EditText) findViewById(AppResources.ViewIds.wltmBox);

        queryButton = (Button) findViewById(AppResources.ViewIds.cxBtn);
        deleteButton = (Button) findViewById(AppResources.ViewIds.scBtn);

        gridPanel = (LinearLayout) findViewById(AppResources.ViewIds.gridPanel);
    }

    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        //单据编号只是抬头，不能修改！
        this.SetReadOnly(documentNumberBox);
        // Start in trackingNumberBox, the same box requestPage returns the cursor to after each
        // successful load.
        MoveCursor(trackingNumberBox, false);
        //直接进行第一笔数据读取
        try {
            // The first load keeps the page index and size EntityTask already holds.
            requestPage("query");
        } catch (Exception e) {
        }
    }

}

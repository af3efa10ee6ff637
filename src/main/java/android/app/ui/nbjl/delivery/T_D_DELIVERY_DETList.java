/*
 * Shows the detail rows of one document in a read-only paged grid, fetched through ClientInvoker
 * with EntityTask holding both the request and the paging state. ConfigActivity sets the layout
 * and orientation, and InitView looks up the widgets. InitEvent wires the first, previous, next
 * and last buttons, the page-size and page-number dialogs, the scan and query triggers, and
 * finally builds the grid. OnCreateCompleted starts the first query. Each trigger adjusts
 * EntityTask's page index or size and calls queryData, whose callback swaps in the returned task
 * and rebinds; DataBind then refreshes the paging labels and buttons through bindPageInfo.
 */
package android.app.ui.nbjl.delivery;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.ui.AppResources.LayoutIds;
import android.app.ui.AppResources.StringIds;
import android.app.ui.AppResources.ViewIds;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.TileSizes;
import android.content.DialogInterface;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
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

public class T_D_DELIVERY_DETList extends BaseActivity {
    /** 总记录数文本框 */
    protected TextView dataCountView;
    /** 每页记录数输入框 */
    protected EditText pageSizeBox;
    /** 第一页 */
    protected ImageButton firstPageBtn;
    /** 上一页 */
    protected ImageButton previousPageBtn;
    /** 下一页 */
    protected ImageButton nextPageBtn;
    /** 最后一页 */
    protected ImageButton lastPageBtn;
    /** 页码输入框 */
    protected EditText pageIndexBox;
    /** 总页数文本框 */
    protected TextView pageCountView;

    /**
     * Made read-only in OnCreateCompleted, so the user cannot edit it on this screen.
     */
    EditText ckdhBox;
    /**
     * Gets the cursor when the screen opens; a finished scan here starts a new query from the
     * first page.
     */
    EditText wlbmBox;
    Button queryButton;
    LinearLayout gridPanel;
    /**
     * Null until initGrid runs at the end of InitEvent; the query callback checks for null, so a
     * result that arrives first is not put into the grid but still updates EntityTask.
     */
    DataGrid dataGrid;

    /**
     * EntityTask keeps a zero-based page index, so one is added for display. Example: index 0 with
     * 3 pages shows 1 of 3, disables previous and enables next; index 2 shows 3, and since 2 + 1
     * >= 3, next is disabled. With 0 pages, index 0 gives 1 >= 0, so next is disabled too.
     */
    private void bindPageInfo() {
        dataCountView.setText(String.valueOf(EntityTask.getDataCount()));
        pageSizeBox.setText(String.valueOf(EntityTask.getPageSize()));
        pageIndexBox.setText(String.valueOf(EntityTask.getPageIndex() + 1));
        pageCountView.setText(String.valueOf(EntityTask.getPageCount()));

        if (EntityTask.getPageIndex() <= 0) {
            previousPageBtn.setEnabled(false);
        } else {
            previousPageBtn.setEnabled(true);
        }

        if (EntityTask.getPageIndex() + 1 >= EntityTask.getPageCount()) {
            nextPageBtn.setEnabled(false);
        } else {
            nextPageBtn.setEnabled(true);
        }
    }

    /**
     * Callers set the page index or size on EntityTask first; this sends it and leaves the rest to
     * the callback. Every caller swallows the declared Exception. The progress bar is hidden in
     * all three callback paths.
     */
    private void queryData(final String cmd) throws Exception {
        this.ShowProgressBar();
        // Runs before the task is sent, so whatever it writes into EntityTask from the screen goes
        // with this request.
        this.AutoViewToEntity();
        // The command is addressed by this class's full name plus cmd ("query", "prev" or "next"),
        // with the current EntityTask as payload.
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.delivery.T_D_DELIVERY_DETList", cmd,
                EntityTask, new ClientCallback() {

                    @Override
                    public void onTaskResult(Task task, String result) {
                        if (task.getBoolControllResult()) {
                            // The returned task becomes the new paging state, so its page index,
                            // size and count drive the next navigation and the labels shown by
                            // bindPageInfo.
                            EntityTask = task;
                            ReBindData();
                            // 把查询结果绑定到表格
                            if ((EntityTask.getObjectResult() != null)
                                    && (EntityTask.getObjectResult() instanceof Vector)) {
                                // Only a Vector result is bound to the grid; any other object
                                // result is left on the task untouched.
                                Vector v = (Vector) EntityTask
                                        .getObjectResult();
                                if (dataGrid != null) {
                                    dataGrid.setData(v);
                                }
                                // Cleared after binding so EntityTask, which is sent with the next
                                // request, does not carry the old rows.
                                EntityTask.setObjectResult(null);
                            }

                            HideProgressBar();
                        } else {
                            // On a failed result the message is shown, but the returned task still
                            // replaces EntityTask and the grid keeps its previous rows.
                            baseHandler.sendRemind(result);
                            EntityTask = task;
                            ReBindData();
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String ex) {
                        // On an error EntityTask is not replaced, so a page index or size set
                        // before the call stays in place.
                        baseHandler.sendRemind(ex);
                        HideProgressBar();
                    }
                });

    }

    /**
     * Headers and bound field names are parallel arrays of seven: position i labels field i, e.g.
     * title_wlbm heads DB_ITEM_CODE and title_ycfsl heads DB_OVER_DELIVERY_QTY. The widths are
     * also requested for 7 columns, so adding or removing a column means changing all three
     * together.
     */
    private void initGrid() {
        dataGrid = new DataGrid(this);
        dataGrid.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        dataGrid.setBackgroundColor("#96DEDEDE");// 设置背景颜色
        dataGrid.setSelectedColor("#87CEFA");// 设置选中行颜色
        dataGrid.setSingleLine(false);// 设置不能进行排序
        dataGrid.setCellTextSize(TileSizes.getTopMargin(this));// 设置数据行字体大小
        dataGrid.setHeaderTextSize(TileSizes.getBottomMargin(this));// 设置标题行字体大小
        dataGrid.setColumnHeaders(new String[]{
                this.getString(StringIds.title_wlbm),
                this.getString(StringIds.title_wlmc),
                this.getString(StringIds.title_wlgg),
                this.getString(StringIds.title_xqsl),
                this.getString(StringIds.title_yfpsl),
                this.getString(StringIds.title_yxjsl),
                this.getString(StringIds.title_ycfsl)});// 设置列标题
        dataGrid.setColumnWidths(TileSizes.getTileSizes7g(this, 7));
        dataGrid.setCellValues(new String[]{"DB_ITEM_CODE",
                "REL_ITEM_NAME",
                "REL_ITEM_SPEC",
                "DB_QTY",
                "DB_DISTRIBUTE_QTY",
                "DB_DELIVERY_QTY",
                "DB_OVER_DELIVERY_QTY"
        });// 设置单元格数据绑定字段

        HorizontalScrollView gridView = (HorizontalScrollView) dataGrid
                .createDefaultView();
        // Blocks focus for the grid's child views so focus stays with the input boxes.
        gridView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Needs gridPanel, which InitView assigns.
        gridPanel.addView(gridView);
    }

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    @Override
    protected boolean BeforeExecCommand(Task task) {
        // Returns true for every task, so no check runs before a command.
        return true;
    }

    @Override
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);
        this.setContentView(LayoutIds.activity_t_d_delivery_det_nbjl);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        // Base binding runs first, then the paging widgets are refreshed from the current
        // EntityTask.
        super.DataBind();
        bindPageInfo();
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();

        firstPageBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EntityTask.setPageIndex(0);
                try {
                    queryData("query");
                } catch (Exception e) {
                    // ignored.
                }
            }
        });
        previousPageBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // bindPageInfo disables this button at index 0, so the decrement does not normally
                // go below zero.
                EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
                try {
                    queryData("prev");
                } catch (Exception e) {
                    // ignored.
                }
            }
        });
        nextPageBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
                try {
                    queryData("next");
                } catch (Exception e) {
                    // ignored.
                }
            }
        });
        lastPageBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Jumps to the zero-based last page: with 5 pages the index becomes 4.
                EntityTask.setPageIndex(Math.max(0, EntityTask.getPageCount() - 1));
                try {
                    queryData("query");
                } catch (Exception e) {
                    // ignored.
                }

            }
        });
        // Clicking the box opens a numeric dialog instead of editing in place.
        pageSizeBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final EditText inputBox = new EditText(
                        T_D_DELIVERY_DETList.this);
                inputBox.setInputType(InputType.TYPE_CLASS_NUMBER);
                inputBox.setGravity(Gravity.CENTER);
                AlertDialog.Builder ab = new AlertDialog.Builder(
                        T_D_DELIVERY_DETList.this);
                ab.setTitle(StringIds.pagemode_dialog_title).setView(inputBox)
                        .setNegativeButton(StringIds.title_qx, null);
                ab.setPositiveButton(StringIds.title_qd,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(
                                    DialogInterface dialog,
                                    int which) {
                                int size;
                                try {
                                    // Empty text, non-digits or a value outside int range throw
                                    // NumberFormatException, and the dialog closes with nothing
                                    // changed.
                                    size = Integer.valueOf(inputBox.getText()
                                            .toString());
                                } catch (NumberFormatException e) {
                                    return;
                                }
                                // The size must be positive and at least one page must exist. The
                                // page index is reset to the first page, so the query runs from
                                // page one with the new size.
                                if (size > 0 && EntityTask.getPageCount() > 0) {
                                    EntityTask.setPageSize(size);
                                    EntityTask.setPageIndex(0);

                                    try {
                                        queryData("query");
                                    } catch (Exception e) {
                                        // ignored.
                                    }
                                }
                            }
                        });
                ab.show();
            }
        });
        pageIndexBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final EditText inputBox = new EditText(
                        T_D_DELIVERY_DETList.this);
                inputBox.setInputType(InputType.TYPE_CLASS_NUMBER);
                inputBox.setGravity(Gravity.CENTER);
                AlertDialog.Builder ab = new AlertDialog.Builder(
                        T_D_DELIVERY_DETList.this);
                ab.setTitle(StringIds.pagemode_dialog_title1).setView(inputBox)
                        .setNegativeButton(StringIds.title_qx, null);
                ab.setPositiveButton(StringIds.title_qd,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(
                                    DialogInterface dialog,
                                    int which) {
                                int pageIndex;
                                try {
                                    pageIndex = Integer
                                            .valueOf(inputBox.getText().toString());
                                } catch (NumberFormatException e) {
                                    return;
                                }
                                // Accepts 1 through the page count and converts to zero-based:
                                // entering 3 of 5 sets index 2; entering 0 or 6 does nothing.
                                if (pageIndex > 0
                                        && pageIndex <= EntityTask
                                        .getPageCount()) {
                                    EntityTask.setPageIndex(pageIndex - 1);
                                    try {
                                        queryData("query");
                                    } catch (Exception e) {
                                        // ignored.
                                    }
                                }
                            }
                        });
                ab.show();

            }
        });
        // A new scan restarts at page 0 so the new filter is not applied at an old page index.
        RegisterTextBoxScanEnd(wlbmBox, new ThrowingRunnable() {
            @Override
            public void run() {
                EntityTask.setPageIndex(0);
                try {
                    queryData("query");
                } catch (Exception e) {
                    // ignored.
                }
            }
        });
        RegisterButtonEvent(queryButton, new ThrowingRunnable() {
            @Override
            public void run() {
                EntityTask.setPageIndex(0);
                try {
                    queryData("query");
                } catch (Exception e) {
                    // ignored.
                }
            }
        });
        // Built last, after the listeners are set; it needs gridPanel from InitView.
        initGrid();
    }

    @Override
    protected void InitView() {
        super.InitView();

        // The casts must match the widget types in the layout set by ConfigActivity, or a
        // ClassCastException is thrown here.
        dataCountView = (TextView) findViewById(ViewIds.dataCountBox);
        pageSizeBox = (EditText) findViewById(ViewIds.pageSizeBox);
        firstPageBtn = (ImageButton) findViewById(ViewIds.firstPageBtn);
        previousPageBtn = (ImageButton) findViewById(ViewIds.previousPageBtn);
        nextPageBtn = (ImageButton) findViewById(ViewIds.nextPageBtn);
        lastPageBtn = (ImageButton) findViewById(ViewIds.lastPageBtn);
        pageIndexBox = (EditText) findViewById(ViewIds.pageIndexBox);
        pageCountView = (TextView) findViewById(ViewIds.pageCountBox);

        ckdhBox = (EditText) findViewById(ViewIds.ckdhBox);
        wlbmBox = (EditText) findViewById(ViewIds.wlbmBox);
        queryButton = (Button) findViewById(ViewIds.cxBtn);
        gridPanel = (LinearLayout) findViewById(ViewIds.gridPanel);
    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        // Sets up the input state before the initial query, which is sent without waiting for user
        // input.
        SetReadOnly(ckdhBox);
        MoveCursor(wlbmBox, false);
        try {
            queryData("query");
        } catch (Exception e) {
            // ignored.
        }
    }
}

/*
 * Shows a read-only, paged grid of records that a server-side command returns, with filter boxes
 * and first, previous, next and last page controls. EntityTask holds all paging state (index,
 * size, count). Listeners change it and then call runQuery, which sends the task through
 * ClientInvoker. On reply, runQuery adopts the returned task, rebinds, and loads any Vector result
 * into the grid. DataBind then redraws the page labels and enables the buttons from that task.
 * InitView must find the widgets before InitEvent wires them and builds the grid.
 * OnCreateCompleted runs the first query.
 */
package android.app.ui.nbjl.entry;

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
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Vector;

// 入库临时检验SN列表（分页查询）
public class UDF_ENTRY_TEMP_CHECK_SNList extends BaseActivity {
    /**
     * Bound to bothQryDocBox; a scan end here restarts the query at page 0, and after ClearPage
     * the cursor returns here.
     */
    EditText docBox;
    /**
     * An EditText bound to containerBox; it is wired as a scan box like the other
     * two filters.
     */
    EditText containerBox;
    /**
     * Bound to itemCodeBox; the third filter box that restarts the query at page 0 on scan end.
     */
    EditText itemCodeBox;
    /**
     * Only showMessage shows, colours, hides or clears it.
     */
    TextView messageBox;
    protected TextView dataCountBox;// 记录总数
    protected EditText pageSizeBox;// 页面大小
    protected ImageButton firstPageButton;// 首页
    protected ImageButton previousPageButton;// 前页
    protected ImageButton nextPageButton;// 后页
    protected ImageButton lastPageButton;// 尾页
    protected EditText pageIndexBox;// 当前页索引
    protected TextView pageCountBox;// 页数
    /**
     * Container that setupGrid adds the grid's scroll view to, so it must be found in InitView
     * first.
     */
    LinearLayout gridPanel;
    /**
     * Null until setupGrid runs, which is why the query callback checks it before loading rows.
     */
    DataGrid gridBuilder;
    Button clearButton;
    /**
     * Page index of the rows last loaded, put back on EntityTask when a query fails in transport.
     */
    private int loadedPageIndex;

    /**
     * Page index is zero-based in the task but shown one-based. Example: index 0 of 3 pages shows
     * "1" and "3", disables previous and enables next.
     */
    private void refreshPageInfo() {
        this.dataCountBox.setText(String.valueOf(this.EntityTask.getDataCount()));
        this.pageSizeBox.setText(String.valueOf(this.EntityTask.getPageSize()));
        this.pageIndexBox.setText(String.valueOf(this.EntityTask.getPageIndex() + 1));
        this.pageCountBox.setText(String.valueOf(this.EntityTask.getPageCount()));
        if (this.EntityTask.getPageIndex() <= 0) {
            this.previousPageButton.setEnabled(false);
        } else {
            this.previousPageButton.setEnabled(true);
        }
        // Index 2 of 3 pages gives 3 >= 3, so next is disabled. With 0 pages, 1 >= 0 also disables
        // it, so an empty result never offers a next page.
        if (this.EntityTask.getPageIndex() + 1 >= this.EntityTask.getPageCount()) {
            this.nextPageButton.setEnabled(false);
        } else {
            this.nextPageButton.setEnabled(true);
        }
    }

    /**
     * Callers set the target page index before calling, so the task already holds the wanted page.
     * commandName is passed through as given ("query", "prev" or "next"). The progress bar shown
     * here is hidden on every callback path.
     */
    private void runQuery(String commandName) throws Exception {
        this.ShowProgressBar();
        // Runs before sending so that whatever it copies from the view into EntityTask travels
        // with the command.
        this.AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_ENTRY_TEMP_CHECK_SNList", commandName,
                this.EntityTask, new ClientCallback() {
                    @Override
                    public void onTaskResult(Task taskResult, String message) {
                        // On success the returned task replaces EntityTask, so page count, index
                        // and size come from the reply, not from what was sent.
                        if (taskResult.getBoolControllResult()) {
                            UDF_ENTRY_TEMP_CHECK_SNList.this.EntityTask = taskResult;
                            UDF_ENTRY_TEMP_CHECK_SNList.this.loadedPageIndex = taskResult.getPageIndex();
                            UDF_ENTRY_TEMP_CHECK_SNList.this.ReBindData();
                            if ((UDF_ENTRY_TEMP_CHECK_SNList.this.EntityTask.getObjectResult() != null)
                                    && ((UDF_ENTRY_TEMP_CHECK_SNList.this.EntityTask.getObjectResult() instanceof Vector))) {
                                Vector gridData = (Vector) UDF_ENTRY_TEMP_CHECK_SNList.this.EntityTask
                                        .getObjectResult();
                                if (UDF_ENTRY_TEMP_CHECK_SNList.this.gridBuilder != null) {
                                    UDF_ENTRY_TEMP_CHECK_SNList.this.gridBuilder.setData(gridData);
                                }
                                // Cleared after loading so the row Vector is not kept on the task
                                // that later listeners modify and send again.
                                UDF_ENTRY_TEMP_CHECK_SNList.this.EntityTask.setObjectResult(null);
                            }
                            UDF_ENTRY_TEMP_CHECK_SNList.this.HideProgressBar();
                        } else {
                            // The failure branch still adopts and rebinds the returned task, so
                            // the page labels match the reply, after the error text is shown.
                            UDF_ENTRY_TEMP_CHECK_SNList.this.baseHandler.sendError(message);
                            UDF_ENTRY_TEMP_CHECK_SNList.this.EntityTask = taskResult;
                            UDF_ENTRY_TEMP_CHECK_SNList.this.ReBindData();
                            UDF_ENTRY_TEMP_CHECK_SNList.this.HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        // EntityTask is not replaced here; its page index returns to that of the
                        // rows last loaded, since no rows were loaded for the new one.
                        UDF_ENTRY_TEMP_CHECK_SNList.this.EntityTask
                                .setPageIndex(UDF_ENTRY_TEMP_CHECK_SNList.this.loadedPageIndex);
                        UDF_ENTRY_TEMP_CHECK_SNList.this.baseHandler.sendError(message);
                        UDF_ENTRY_TEMP_CHECK_SNList.this.HideProgressBar();
                    }
                });
    }

    /**
     * show true shows the text, red when style > 0, otherwise in the fixed colour below.
     * show false hides the box and empties it. show is unboxed, so a null value throws
     * NullPointerException.
     */
    private void showMessage(String message, Boolean show, int style) {
        if (show.booleanValue()) {
            this.messageBox.setVisibility(View.VISIBLE);
            this.messageBox.setText(message);
            if (style > 0) {
                this.messageBox.setTextColor(Color.RED);
            } else {
                this.messageBox.setTextColor(0xFF00688B);
            }
        } else {
            // View.INVISIBLE keeps the box's layout space, unlike GONE.
            this.messageBox.setVisibility(View.INVISIBLE);
            this.messageBox.setText("");
        }
    }

    /**
     * Eight titles, eight field names in the same order, and a width set for 8 columns. Keep all
     * three in step when adding or removing a column.
     */
    private void setupGrid() {
        this.gridBuilder = new DataGrid(this);
        this.gridBuilder.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        this.gridBuilder.setBackgroundColor("#96DEDEDE");
        this.gridBuilder.setSelectedColor("#87CEFA");
        this.gridBuilder.setSingleLine(false);
        this.gridBuilder.setCellTextSize(TileSizes.getTopMargin(this));
        this.gridBuilder.setHeaderTextSize(TileSizes.getBottomMargin(this));
        this.gridBuilder
                .setColumnHeaders(new String[]{this.getString(StringIds.title_tm),
                        this.getString(StringIds.title_rkdh),
                        this.getString(StringIds.title_rqtm),
                        this.getString(StringIds.title_wlbm),
                        this.getString(StringIds.title_wlmc),
                        this.getString(StringIds.title_sl),
                        this.getString(StringIds.title_hgsl),
                        this.getString(StringIds.title_bhgsl)});
        this.gridBuilder.setColumnWidths(TileSizes.getTileSizes8c(this, 8));
        this.gridBuilder.setCellValues(new String[]{"UDF_SN", "UDF_DOC",
                "UDF_CONTAINER_SN", "UDF_ITEM_CODE", "UDF_ITEM_NAME",
                "UDF_QTY", "UDF_OK_QTY", "UDF_NG_QTY"});
        // The cast assumes createDefaultView returns a HorizontalScrollView. Any other view type throws
        // ClassCastException here.
        HorizontalScrollView gridView = (HorizontalScrollView) this.gridBuilder
                .createDefaultView();
        // 表格内的控件不获取焦点
        gridView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Needs gridPanel, which InitView assigns.
        gridPanel.addView(gridView);
    }

    @Override
    protected void AfterExecCommand() {
        // Only ClearPage gets extra handling, putting the cursor back in the first filter box.
        // Every command still reaches the base implementation.
        switch (this.EntityTask.getCommandName()) {
            case "ClearPage":
                this.MoveCursor(this.docBox, false);
                break;
        }
        super.AfterExecCommand();
    }

    @Override
    protected boolean BeforeExecCommand(Task currentTask) {
        // Returns true for every task, so this screen never blocks a command.
        return true;
    }

    @Override
    protected void ConfigActivity() {
        // Applied before setContentView, so the layout is inflated with the chosen orientation.
        OrientationHelper.applyOrientation(this);
        this.setContentView(LayoutIds.activity_udf_entry_temp_check_snlist);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        // The base binding runs first, then the page labels and button states are redrawn from the
        // current EntityTask.
        super.DataBind();
        this.refreshPageInfo();
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();
        // Each filter resets the page index to 0 before querying, so a new filter value always
        // starts from the first page. Exceptions from runQuery propagate out of the
        // ThrowingRunnable to whatever runs it.
        this.RegisterTextBoxScanEnd(this.docBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                UDF_ENTRY_TEMP_CHECK_SNList.this.EntityTask.setPageIndex(0);
                UDF_ENTRY_TEMP_CHECK_SNList.this.runQuery("query");
            }
        });
        this.RegisterTextBoxScanEnd(this.containerBox,
                new ThrowingRunnable() {
                    @Override
                    public void run() throws Exception {
                        UDF_ENTRY_TEMP_CHECK_SNList.this.EntityTask
                                .setPageIndex(0);
                        UDF_ENTRY_TEMP_CHECK_SNList.this.runQuery("query");
                    }
                });
        this.RegisterTextBoxScanEnd(this.itemCodeBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                UDF_ENTRY_TEMP_CHECK_SNList.this.EntityTask.setPageIndex(0);
                UDF_ENTRY_TEMP_CHECK_SNList.this.runQuery("query");
            }
        });
        // Hides the message first, then runs ClearPage with no argument. AfterExecCommand moves
        // the cursor once it finishes.
        this.RegisterButtonEvent(clearButton, new ThrowingRunnable() {
            @Override
            public void run() {
                UDF_ENTRY_TEMP_CHECK_SNList.this.showMessage("", false, 1);
                UDF_ENTRY_TEMP_CHECK_SNList.this.ExecuteCommand("ClearPage",
                        null);
            }
        });
        // Sends the plain "query" command with index 0 rather than a dedicated command name.
        this.firstPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UDF_ENTRY_TEMP_CHECK_SNList.this.EntityTask.setPageIndex(0);
                try {
                    UDF_ENTRY_TEMP_CHECK_SNList.this.runQuery("query");
                } catch (Exception e) {
                }
            }
        });
        // Decrements the index, then sends "prev". refreshPageInfo disables this button at index
        // 0, so it is normally only clickable from page 2 onward.
        this.previousPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UDF_ENTRY_TEMP_CHECK_SNList.this.EntityTask
                        .setPageIndex(UDF_ENTRY_TEMP_CHECK_SNList.this.EntityTask
                                .getPageIndex() - 1);
                try {
                    UDF_ENTRY_TEMP_CHECK_SNList.this.runQuery("prev");
                } catch (Exception e) {
                }
            }
        });
        // Increments the index, then sends "next". It is enabled only while index + 1 < page
        // count.
        this.nextPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UDF_ENTRY_TEMP_CHECK_SNList.this.EntityTask
                        .setPageIndex(UDF_ENTRY_TEMP_CHECK_SNList.this.EntityTask
                                .getPageIndex() + 1);
                try {
                    UDF_ENTRY_TEMP_CHECK_SNList.this.runQuery("next");
                } catch (Exception e) {
                }
            }
        });
        // With 5 pages the index becomes 4. With 0 pages it stays 0, and the query is still
        // sent.
        this.lastPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UDF_ENTRY_TEMP_CHECK_SNList.this.EntityTask
                        .setPageIndex(Math.max(0, UDF_ENTRY_TEMP_CHECK_SNList.this.EntityTask
                                .getPageCount() - 1));
                try {
                    UDF_ENTRY_TEMP_CHECK_SNList.this.runQuery("query");
                } catch (Exception e) {
                }
            }
        });
        // Opens a numeric-input dialog for a new page size. The page index returns to 0, so the
        // next query starts from the first page at the new size.
        this.pageSizeBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditText input = new EditText(UDF_ENTRY_TEMP_CHECK_SNList.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);
                AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(
                        UDF_ENTRY_TEMP_CHECK_SNList.this);
                dlgBuilder.setTitle(StringIds.pagemode_dialog_title).setView(input)
                        .setNegativeButton(StringIds.title_qx, null);
                dlgBuilder.setPositiveButton(StringIds.title_qd,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                int pageSize;
                                try {
                                    // Empty text or a number too large for int, such as
                                    // "99999999999", throws NumberFormatException, and the dialog
                                    // then closes without a query.
                                    pageSize = Integer.valueOf(input.getText()
                                            .toString()).intValue();
                                } catch (NumberFormatException e) {
                                    return;
                                }
                                // A size is accepted only if it is positive and at least one page
                                // already exists. Example: "20" with 4 pages sets size 20 and
                                // requeries, while "0" or an empty result set does nothing.
                                if ((pageSize > 0)
                                        && (UDF_ENTRY_TEMP_CHECK_SNList.this.EntityTask
                                        .getPageCount() > 0)) {
                                    UDF_ENTRY_TEMP_CHECK_SNList.this.EntityTask
                                            .setPageIndex(0);
                                    UDF_ENTRY_TEMP_CHECK_SNList.this.EntityTask
                                            .setPageSize(pageSize);
                                    try {
                                        UDF_ENTRY_TEMP_CHECK_SNList.this
                                                .runQuery("query");
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        });
                dlgBuilder.show();
            }
        });
        // Asks for a one-based page number and stores it zero-based.
        this.pageIndexBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditText input = new EditText(UDF_ENTRY_TEMP_CHECK_SNList.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);
                AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(
                        UDF_ENTRY_TEMP_CHECK_SNList.this);
                dlgBuilder.setTitle(StringIds.pagemode_dialog_title1).setView(input)
                        .setNegativeButton(StringIds.title_qx, null);
                dlgBuilder.setPositiveButton(StringIds.title_qd,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                int pageIndex;
                                try {
                                    pageIndex = Integer.valueOf(input
                                            .getText().toString()).intValue();
                                } catch (NumberFormatException e) {
                                    return;
                                }
                                // Accepted range is 1 to page count. Example: 3 of 5 pages sets
                                // index 2 and requeries, while 0 or 6 is ignored.
                                if ((pageIndex > 0)
                                        && (pageIndex <= UDF_ENTRY_TEMP_CHECK_SNList.this.EntityTask
                                        .getPageCount())) {
                                    UDF_ENTRY_TEMP_CHECK_SNList.this.EntityTask
                                            .setPageIndex(pageIndex - 1);
                                    try {
                                        UDF_ENTRY_TEMP_CHECK_SNList.this
                                                .runQuery("query");
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        });
                dlgBuilder.show();
            }
        });
        // Built last in InitEvent, after InitView has filled gridPanel, so the grid exists before
        // the first query reply arrives.
        this.setupGrid();
    }

    @Override
    protected void InitView() {
        // Every cast below must match the widget type in activity_udf_entry_temp_check_snlist, or
        // findViewById's result throws ClassCastException.
        super.InitView();
        this.docBox = ((EditText) findViewById(ViewIds.bothQryDocBox));
        this.containerBox = ((EditText) findViewById(ViewIds.containerBox));
        this.itemCodeBox = ((EditText) findViewById(ViewIds.itemCodeBox));
        this.messageBox = ((TextView) findViewById(ViewIds.msgBox));
        this.dataCountBox = ((TextView) findViewById(ViewIds.dataCountBox));
        this.pageSizeBox = ((EditText) findViewById(ViewIds.pageSizeBox));
        this.firstPageButton = ((ImageButton) findViewById(ViewIds.firstPageBtn));
        this.previousPageButton = ((ImageButton) findViewById(ViewIds.previousPageBtn));
        this.nextPageButton = ((ImageButton) findViewById(ViewIds.nextPageBtn));
        this.lastPageButton = ((ImageButton) findViewById(ViewIds.lastPageBtn));
        this.pageIndexBox = ((EditText) findViewById(ViewIds.pageIndexBox));
        this.pageCountBox = ((TextView) findViewById(ViewIds.pageCountBox));
        this.gridPanel = ((LinearLayout) findViewById(ViewIds.gridPanel));
        this.clearButton = ((Button) findViewById(ViewIds.clearBtn));
    }

    @Override
    protected void OnCreateCompleted() {
        // Loads the first page using whatever index and size EntityTask starts with. No filter is
        // needed for this initial query.
        super.OnCreateCompleted();
        try {
            this.runQuery("query");
        } catch (Exception e) {

        }
    }
}

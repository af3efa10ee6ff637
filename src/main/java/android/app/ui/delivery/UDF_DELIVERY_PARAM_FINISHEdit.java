/*
 * Lists records in a paged, multi-select grid filtered by docNoBox, waybillBox and rqlBox, and
 * sends the selected rows to the server for batch completion. Every query goes through queryPage,
 * which sends a named command with the shared EntityTask, adopts the returned task, rebinds, and
 * loads any Vector result into the grid. Paging state (index, size, count, total) lives on
 * EntityTask. The buttons and dialogs change it first and then call queryPage, and DataBind calls
 * refreshPaging so the controls follow the server's values. After a successful RF_DELIVERY_FINISH
 * the current page is queried again.
 */
package android.app.ui.delivery;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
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
import android.framework.util.ToastUtil;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Iterator;
import java.util.Vector;

public class UDF_DELIVERY_PARAM_FINISHEdit extends BaseActivity {

    /**
     * Paging controls, all written only by refreshPaging from EntityTask.
     */
    protected TextView dataCountBox, pageCountBox;
    protected EditText pageSizeBox, pageIndexBox;
    protected ImageButton firstPageBtn, previousPageBtn, nextPageBtn, lastPageBtn;
    /**
     * Filter boxes. Scans move focus from docNoBox to waybillBox to rqlBox, and a scan in rqlBox
     * runs the query.
     */
    EditText docNoBox, waybillBox, rqlBox;
    Button queryBtn, batchFinishBtn;
    LinearLayout gridPanel;
    /**
     * Created in initGrid, which InitEvent calls last; queryPage checks it for null before loading
     * data.
     */
    DataGrid gridAdapter;

    // region 私有方法
    private void refreshPaging() {
        // The task's page index is 0-based and is shown plus one. For example, index 0 of 3 pages
        // shows 1 of 3, disables the previous button and leaves next enabled.
        dataCountBox.setText(String.valueOf(EntityTask.getDataCount()));
        pageSizeBox.setText(String.valueOf(EntityTask.getPageSize()));
        pageIndexBox.setText(String.valueOf(EntityTask.getPageIndex() + 1));
        pageCountBox.setText(String.valueOf(EntityTask.getPageCount()));
        if (EntityTask.getPageIndex() <= 0) {
            previousPageBtn.setEnabled(false);
        } else {
            previousPageBtn.setEnabled(true);
        }
        // Next is disabled on the last page, and also when pageCount is 0, because 0 + 1 >= 0.
        if (EntityTask.getPageIndex() + 1 >= (EntityTask.getPageCount())) {
            nextPageBtn.setEnabled(false);
        } else {
            nextPageBtn.setEnabled(true);
        }
    }

    /**
     * command is passed through as the server command name; the callers here send query, prev or
     * next.
     */
    private void queryPage(String command) throws Exception {
        ShowProgressBar();
        AutoViewToEntity();

        ClientInvoker.executeCommandWithTask("android.app.ui.delivery.UDF_DELIVERY_PARAM_FINISHEdit", command, EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String resultMsg) {
                if (task.getBoolControllResult()) {
                    // Rows selected on the old page are clicked off before rebinding and before
                    // the grid receives new data.
                    EntityTask = task;
                    clickSelectedRows();
                    ReBindData();
                    if (EntityTask.getObjectResult() != null) {
                        // Only a Vector result replaces the grid rows, and it is then cleared on
                        // the task. Any other result type leaves the grid with its old rows.
                        if (EntityTask.getObjectResult() instanceof Vector) {
                            Vector data = (Vector) EntityTask.getObjectResult();
                            if (gridAdapter != null) {
                                gridAdapter.setData(data);
                            }
                            EntityTask.setObjectResult(null);
                        }
                    }
                    HideProgressBar();
                } else {
                    // The returned task is adopted even on failure, so the paging boxes show what
                    // the server sent back.
                    baseHandler.sendError(resultMsg);
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String exMsg) {
                baseHandler.sendError(exMsg);
                HideProgressBar();
            }
        });
    }

    private void finishDelivery() throws Exception {
        // With nothing selected, a toast is shown and no command is sent.
        if (gridAdapter.getSelectedItems() == null || gridAdapter.getSelectedItems().size() == 0) {
            ToastUtil.show(getString(StringIds.title_warnmx), 2);
            return;
        }

        ShowProgressBar();
        AutoViewToEntity();
        // The selected rows go as a list together with EntityTask. On success the success sound
        // plays and the query runs again with the current filters and page. On failure the error
        // sound plays and the grid is left as it was.
        ClientInvoker.sendCommandWithTaskList("android.app.ui.delivery.UDF_DELIVERY_PARAM_FINISHEdit", "RF_DELIVERY_FINISH", gridAdapter.getSelectedItems(), EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String resultMsg) {
                if (task.getBoolControllResult()) {
                    ToastUtil.show(resultMsg, 2);
                    SoundPlayer.playSound(getString(StringIds.title_sound_suc));
                    HideProgressBar();

                    //查询数据
                    try {
                        queryPage("query");
                    } catch (Exception ex) {

                    }
                } else {
                    baseHandler.sendError(resultMsg);
                    SoundPlayer.playSound(getString(StringIds.title_sound_err));
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String exMsg) {
                baseHandler.sendError(exMsg);
                HideProgressBar();
            }
        });
    }

    private void initGrid() {
        gridAdapter = new DataGrid(this);
        gridAdapter.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        gridAdapter.setBackgroundColor("#96DEDEDE");
        gridAdapter.setSelectedColor("#87CEFA");
        gridAdapter.setSingleLine(false);
        // The TileSizes top and bottom margins are reused as the divider height and the header
        // text size.
        int padding = TileSizes.getTopMargin(this);
        gridAdapter.setDividerHeight(padding);
        padding = TileSizes.getBottomMargin(this);
        gridAdapter.setHeaderTextSize(padding);

        // Headers, field names and widths are parallel arrays: column i shows header i and entity
        // field columns[i], so all three must keep the same length.
        String[] headers = new String[]{getString(StringIds.title_ckdh), getString(StringIds.title_gdh), getString(StringIds.title_ywdh)};
        gridAdapter.setColumnHeaders(headers);
        int column = headers.length;
        int[] widths = TileSizes.getTileSizes3e(this, column);
        gridAdapter.setColumnWidths(widths);
        String[] columns = new String[]{"UDF_DOC", "UDF_WO_DOC", "UDF_BUSYNESS_DOC"};
        gridAdapter.setCellValues(columns);
        HorizontalScrollView hsv = (HorizontalScrollView) gridAdapter.createDefaultView();
        // Blocking descendant focus keeps grid cells from taking focus.
        hsv.setDescendantFocusability(HorizontalScrollView.FOCUS_BLOCK_DESCENDANTS);
        gridPanel.addView(hsv);
    }

    /**
     * Each selected position is removed through the iterator before its row is clicked, so the
     * selection set empties as the loop runs; an exception on one row does not stop the loop.
     */
    private void clickSelectedRows() {
        for (Iterator<Integer> iterator = gridAdapter.getSelectedRows().iterator(); iterator.hasNext(); ) {
            int pos = iterator.next();
            try {
                iterator.remove();
                gridAdapter.getListView().performItemClick(gridAdapter.getListView().getChildAt(pos), pos, gridAdapter
                        .getListView().getItemIdAtPosition(pos));
            } catch (Exception ex) {

            }
        }
    }

    //endregion
    // region 重写父类方法
    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    @Override
    protected boolean BeforeExecCommand(Task task) {
        return true;
    }

    @Override
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);
        setContentView(LayoutIds.activity_udf_delivery_param_finishedit);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        refreshPaging();
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();
        firstPageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first page is index 0 and is fetched with the plain query command.
                EntityTask.setPageIndex(0);
                try {
                    queryPage("query");
                } catch (Exception ex) {
                }
            }
        });
        previousPageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prev and next move the index by one. refreshPaging disables these buttons at the
                // ends of the range.
                EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
                try {
                    queryPage("prev");
                } catch (Exception ex) {
                }
            }
        });
        nextPageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
                try {
                    queryPage("next");
                } catch (Exception ex) {
                }
            }
        });
        lastPageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last page is pageCount - 1 and is fetched with query rather than a separate
                // command.
                EntityTask.setPageIndex(Math.max(EntityTask.getPageCount() - 1, 0));
                try {
                    queryPage("query");
                } catch (Exception ex) {
                }
            }
        });
        pageSizeBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Page-size dialog with a numeric-only input.
                EditText input = new EditText(UDF_DELIVERY_PARAM_FINISHEdit.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);

                AlertDialog.Builder builder = new AlertDialog.Builder(UDF_DELIVERY_PARAM_FINISHEdit.this);
                builder.setTitle(StringIds.pagemode_dialog_title)
                        .setView(input)
                        .setNegativeButton(StringIds.title_qx, null)
                        .setPositiveButton(StringIds.title_qd, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                int rowCount;
                                try {
                                    // Empty or non-numeric input returns with no change.
                                    rowCount = Integer.valueOf(input.getText().toString());
                                } catch (NumberFormatException ex) {
                                    return;
                                }
                                if (rowCount > 0) {
                                    // A positive size is applied only after a query has produced
                                    // at least one page, from the first page; zero or negative
                                    // sizes are ignored.
                                    if (EntityTask.getPageCount() > 0) {
                                        EntityTask.setPageSize(rowCount);
                                        EntityTask.setPageIndex(0);
                                        try {
                                            queryPage("query");
                                        } catch (Exception ex) {
                                        }
                                    }
                                }
                            }
                        });
                builder.show();
            }
        });
        pageIndexBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText input = new EditText(UDF_DELIVERY_PARAM_FINISHEdit.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);

                AlertDialog.Builder builder = new AlertDialog.Builder(UDF_DELIVERY_PARAM_FINISHEdit.this);
                builder.setTitle(StringIds.pagemode_dialog_title1)
                        .setView(input)
                        .setNegativeButton(StringIds.title_qx, null)
                        .setPositiveButton(StringIds.title_qd, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                int pageIndex;
                                try {
                                    pageIndex = Integer.valueOf(input.getText().toString());
                                } catch (NumberFormatException ex) {
                                    return;
                                }
                                // Input is 1-based. With pageCount 5, entering 3 sets index 2,
                                // while 0 or 6 is ignored.
                                if (pageIndex > 0 && pageIndex <= EntityTask.getPageCount()) {
                                    EntityTask.setPageIndex(pageIndex - 1);
                                    try {
                                        queryPage("query");
                                    } catch (Exception ex) {
                                    }
                                }
                            }
                        });
                builder.show();
            }
        });
        RegisterTextBoxScanEnd(docNoBox, new ThrowingRunnable() {
            @Override
            public void run() {
                MoveCursor(waybillBox, false);
            }
        });
        RegisterTextBoxScanEnd(waybillBox, new ThrowingRunnable() {
            @Override
            public void run() {
                MoveCursor(rqlBox, false);
            }
        });
        RegisterTextBoxScanEnd(rqlBox, new ThrowingRunnable() {
            @Override
            public void run() {
                // A search from the filter boxes always starts at the first page.
                EntityTask.setPageIndex(0);
                try {
                    queryPage("query");
                } catch (Exception ex) {
                }
            }
        });
        RegisterButtonEvent(queryBtn, new ThrowingRunnable() {
            @Override
            public void run() {
                // A query from the button also resets to the first page, so old paging does not
                // carry over to new filters.
                EntityTask.setPageIndex(0);
                try {
                    queryPage("query");
                } catch (Exception ex) {
                }
            }
        });
        RegisterButtonEvent(batchFinishBtn, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                finishDelivery();
            }
        });
        // The grid is built last, after InitView has found gridPanel and the listeners are in
        // place.
        initGrid();
    }

    @Override
    protected void InitView() {
        super.InitView();
        dataCountBox = (TextView) findViewById(ViewIds.dataCountBox);
        pageSizeBox = (EditText) findViewById(ViewIds.pageSizeBox);
        firstPageBtn = (ImageButton) findViewById(ViewIds.firstPageBtn);
        previousPageBtn = (ImageButton) findViewById(ViewIds.previousPageBtn);
        nextPageBtn = (ImageButton) findViewById(ViewIds.nextPageBtn);
        lastPageBtn = (ImageButton) findViewById(ViewIds.lastPageBtn);
        pageIndexBox = (EditText) findViewById(ViewIds.pageIndexBox);
        pageCountBox = (TextView) findViewById(ViewIds.pageCountBox);
        docNoBox = (EditText) findViewById(ViewIds.dhBox);
        waybillBox = (EditText) findViewById(ViewIds.wltmBox);
        rqlBox = (EditText) findViewById(ViewIds.rqlBox);
        queryBtn = (Button) findViewById(ViewIds.cxBtn);
        batchFinishBtn = (Button) findViewById(ViewIds.plwcBtn);
        gridPanel = (LinearLayout) findViewById(ViewIds.gridPanel);
    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        // Focus starts on the first filter box.
        MoveCursor(docNoBox, false);
    }
    //endregion
}

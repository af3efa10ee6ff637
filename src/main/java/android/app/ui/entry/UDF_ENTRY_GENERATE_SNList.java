/*
 * Shows a paged list of records in a DataGrid, filtered by the item-code field, and deletes the
 * rows the user selects. EntityTask holds the paging state: a zero-based page index, page size,
 * page count and data count. The paging buttons, the two numeric dialogs, the scan and search
 * handlers all change that state and then call execCommand. execCommand sends EntityTask, adopts
 * the returned task, calls ReBindData and loads any Vector result into snGrid. bindPageInfo
 * mirrors the paging state into the widgets whenever DataBind runs. initGrid runs at the end of
 * InitEvent, so the grid exists before OnCreateCompleted issues the first query. deleteSelected
 * sends the selected rows and then queries again.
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

import java.util.Vector;

public class UDF_ENTRY_GENERATE_SNList extends BaseActivity {
    //region UI组件
    protected TextView dataCountView;
    protected EditText pageSizeInput;
    protected ImageButton firstPageButton;
    protected ImageButton previousPageButton;
    protected ImageButton nextPageButton;
    protected ImageButton lastPageButton;
    /**
     * Shows the page number one-based, while EntityTask stores it zero-based; bindPageInfo adds 1
     * when filling it.
     */
    protected EditText pageIndexInput;
    protected TextView pageCountView;
    EditText receiptNoInput;
    EditText itemCodeInput;
    Button searchButton;
    Button deleteButton;
    LinearLayout gridContainer;
    /**
     * Not taken from the layout: initGrid creates it and adds its view to gridContainer.
     */
    DataGrid snGrid;
    //endregion

    //region View Methods
    @Override
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);
        setContentView(AppResources.LayoutIds.activity_udf_entry_generate_snlist);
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
        receiptNoInput = (EditText) findViewById(AppResources.ViewIds.rkdhBox);
        itemCodeInput = (EditText) findViewById(AppResources.ViewIds.wlbmBox);
        searchButton = (Button) findViewById(AppResources.ViewIds.cxBtn);
        deleteButton = (Button) findViewById(AppResources.ViewIds.scBtn);
        gridContainer = (LinearLayout) findViewById(AppResources.ViewIds.gridPanel);
    }

    @Override
    protected void InitEvent() {

        super.InitEvent();

        firstPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps to index 0 and reloads with the "query" command.
                EntityTask.setPageIndex(0);
                try {
                    execCommand("query");
                } catch (Exception ex) {

                }
            }
        });

        previousPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No lower bound is checked here; bindPageInfo disables this button while the
                // index is 0 or less. The command name sent is "prev".
                EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
                try {
                    execCommand("prev");
                } catch (Exception ex) {

                }
            }
        });

        nextPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bindPageInfo disables this button once index + 1 reaches pageCount. The command
                // name sent is "next".
                EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
                try {
                    execCommand("next");
                } catch (Exception ex) {

                }
            }
        });

        lastPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last page is pageCount - 1; for example, pageCount 5 gives index 4, and
                // pageCount 0 gives index 0.
                EntityTask.setPageIndex(Math.max(0, EntityTask.getPageCount() - 1));
                try {
                    execCommand("query");
                } catch (Exception ex) {

                }
            }
        });

        // Tapping the page-size field opens a numeric dialog rather than editing the field in
        // place.
        pageSizeInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditText input = new EditText(UDF_ENTRY_GENERATE_SNList.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);
                AlertDialog.Builder builder = new AlertDialog.Builder(UDF_ENTRY_GENERATE_SNList.this);
                builder
                        .setTitle(AppResources.StringIds.pagemode_dialog_title)
                        .setView(input)
                        .setNegativeButton(AppResources.StringIds.title_qx, null);
                builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int val;
                        try {
                            // Empty or non-numeric text throws NumberFormatException, and the
                            // handler returns with nothing changed.
                            val = Integer.valueOf(input.getText().toString());
                        } catch (NumberFormatException ex) {
                            return;
                        }
                        // Applies the size only if it is positive and at least one page is already
                        // known. For example, 20 with pageCount 3 sets the size to 20 and queries
                        // from the first page.
                        if (val > 0 && EntityTask.getPageCount() > 0) {
                            EntityTask.setPageSize(val);
                            EntityTask.setPageIndex(0);
                            try {
                                execCommand("query");
                            } catch (Exception ex) {

                            }
                        }
                    }
                });
                builder.show();
            }
        });

        pageIndexInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditText input = new EditText(UDF_ENTRY_GENERATE_SNList.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);
                AlertDialog.Builder builder = new AlertDialog.Builder(UDF_ENTRY_GENERATE_SNList.this);
                builder
                        .setTitle(AppResources.StringIds.pagemode_dialog_title1)
                        .setView(input)
                        .setNegativeButton(AppResources.StringIds.title_qx, null);
                builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int val;
                        try {
                            val = Integer.valueOf(input.getText().toString());
                        } catch (NumberFormatException ex) {
                            return;
                        }
                        // Accepts 1 to pageCount and stores value - 1. For example, with pageCount
                        // 4, entering 4 gives index 3, while entering 5 or 0 is ignored.
                        if (val > 0 && val <= EntityTask.getPageCount()) {
                            EntityTask.setPageIndex(val - 1);
                            try {
                                execCommand("query");
                            } catch (Exception ex) {

                            }
                        }
                    }
                });
                builder.show();
            }
        });

        // A finished scan into the item-code field restarts from the first page, just like the
        // search button.
        RegisterTextBoxScanEnd(itemCodeInput, new ThrowingRunnable() {
            @Override
            public void run() {
                EntityTask.setPageIndex(0);
                try {
                    execCommand("query");
                } catch (Exception ex) {

                }
            }
        });

        RegisterButtonEvent(searchButton, new ThrowingRunnable() {
            @Override
            public void run() {
                EntityTask.setPageIndex(0);
                try {
                    execCommand("query");
                } catch (Exception ex) {

                }
            }
        });

        RegisterButtonEvent(deleteButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                deleteSelected();
            }
        });

        // Must run inside InitEvent so that snGrid exists before OnCreateCompleted runs its first
        // query.
        initGrid();

    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        // Refreshes the paging widgets from EntityTask each time DataBind runs.
        bindPageInfo();
    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        // The receipt number cannot be edited; focus goes to the item-code field instead.
        SetReadOnly(receiptNoInput);
        MoveCursor(itemCodeInput,false);
        try {
            // Loads the first page when the screen opens.
            execCommand("query");
        } catch (Exception ex) {

        }
    }
    //endregion

    //region Private Methods
    private void bindPageInfo() {
        // Example: pageIndex 0, pageCount 3 shows page 1 of 3 with previous disabled and next
        // enabled. With pageCount 0, the check 0 + 1 >= 0 also disables next.
        dataCountView.setText(String.valueOf(EntityTask.getDataCount()));
        pageSizeInput.setText(String.valueOf(EntityTask.getPageSize()));
        pageIndexInput.setText(String.valueOf(EntityTask.getPageIndex() + 1));
        pageCountView.setText(String.valueOf(EntityTask.getPageCount()));
        if (EntityTask.getPageIndex() <= 0) {
            previousPageButton.setEnabled(false);
        } else {
            previousPageButton.setEnabled(true);
        }

        if (EntityTask.getPageIndex() + 1 >= EntityTask.getPageCount()) {
            nextPageButton.setEnabled(false);
        } else {
            nextPageButton.setEnabled(true);
        }
    }

    private void execCommand(String command) throws Exception {
        ShowProgressBar();
        AutoViewToEntity();
        // The command argument is sent as the command name: "query", "prev" or "next".
        ClientInvoker.executeCommandWithTask("android.app.ui.entry.UDF_ENTRY_GENERATE_SNList", command, EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String message) {
                if (task.getBoolControllResult()) {
                    // The returned task is adopted before the grid is filled, so the paging
                    // widgets and the rows come from the same response.
                    EntityTask = task;
                    ReBindData();
                    // Only a Vector result is loaded into the grid. It is then cleared, so the
                    // list does not travel back inside EntityTask on the next command.
                    if (EntityTask.getObjectResult() != null && EntityTask.getObjectResult() instanceof Vector) {
                        Vector list = (Vector) EntityTask.getObjectResult();
                        if (snGrid != null) {
                            snGrid.setData(list);
                        }
                        EntityTask.setObjectResult(null);
                    }
                    HideProgressBar();
                } else {
                    // On failure the returned task is still adopted and rebound, but the grid
                    // keeps its previous rows.
                    baseHandler.sendError(message);
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();

                }
            }

            @Override
            public void onError(String message) {
                if ("prev".equals(command)) {
                    EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
                } else if ("next".equals(command)) {
                    EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
                }
                baseHandler.sendError(message);
                HideProgressBar();
            }
        });
    }

    private void deleteSelected() throws Exception {
        // With no selection a toast is shown and nothing is sent.
        if (snGrid.getSelectedRows() == null || snGrid.getSelectedRows().size() == 0) {
            ToastUtil.show(getString(AppResources.StringIds.title_warnmx), 2);
            return;
        }
        ShowProgressBar();
        AutoViewToEntity();
        // Sends the selected rows together with EntityTask. The reply does not replace EntityTask;
        // instead, success triggers a fresh "query" on the current page index.
        ClientInvoker.sendCommandWithTaskList("android.app.ui.entry.UDF_ENTRY_GENERATE_SNList", "DeleteSn", snGrid.getSelectedItems(), EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String message) {
                if (task.getBoolControllResult()) {
                    ToastUtil.show(message, 2);
                    // The progress bar is hidden first because execCommand shows it again for the
                    // follow-up query.
                    HideProgressBar();
                    try {
                        execCommand("query");
                    } catch (Exception ex) {

                    }
                } else {
                    baseHandler.sendError(message);
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String message) {
                baseHandler.sendError(message);
                HideProgressBar();
            }
        });
    }

    private void initGrid() {
        snGrid = new DataGrid(this);
        snGrid.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        snGrid.setBackgroundColor("#96DEDEDE");
        snGrid.setSelectedColor("#87CEFA");
        snGrid.setSingleLine(false);
        snGrid.setCellTextSize(TileSizes.getTopMargin(this));
        snGrid.setHeaderTextSize(TileSizes.getBottomMargin(this));
        // Headers, widths (8) and cell values are matched by position; all three must keep the
        // same length and order.
        snGrid.setColumnHeaders(new String[]{
                getString(AppResources.StringIds.title_wltm),
                getString(AppResources.StringIds.title_tmsl),
                getString(AppResources.StringIds.title_kw),
                getString(AppResources.StringIds.title_wlbm),
                getString(AppResources.StringIds.title_wlmc),
                getString(AppResources.StringIds.title_wlgg),
                getString(AppResources.StringIds.title_pcz),
                getString(AppResources.StringIds.title_ystm)});
        snGrid.setColumnWidths(TileSizes.getTileSizes8j(this, 8));
        snGrid.setCellValues(new String[]{"UDF_SN", "UDF_QTY", "UDF_LOCATION_CODE", "UDF_ITEM_CODE", "UDF_ITEM_NAME", "UDF_ITEM_SPEC", "XXX", "UDF_ORIGINAL_SN"});
        HorizontalScrollView gridView = (HorizontalScrollView) snGrid.createDefaultView();
        // Blocks focus for every view inside the grid's scroll view.
        gridView.setDescendantFocusability(LinearLayout.FOCUS_BLOCK_DESCENDANTS);
        gridContainer.addView(gridView);
    }

    /**
     * Always returns true, whatever task is passed in.
     */
    @Override
    protected boolean BeforeExecCommand(Task task){
        return true;
    }

    @Override
    protected void AfterExecCommand(){
        super.AfterExecCommand();
    }
    //endregion
}

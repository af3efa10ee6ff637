/*
 * Lists cabinet delivery phase-one rows in a paged, multi-select grid and submits the rows the
 * user picks. Query, paging and search actions all go through executeAction. It sends the shared
 * EntityTask to the server under this class's full name plus an action string. On reply it adopts
 * the returned task and loads any Vector result into the grid. submitDelivery puts the selected
 * rows in the task tag, sends its own command, shows the reply, then re-runs the query. Page
 * index, size and count live in EntityTask, and refreshPageInfo mirrors them into the pager
 * controls.
 */
package android.app.ui.nbjl.delivery;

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

import java.util.ArrayList;

public class UDF_CABINET_DELIBERY_PHASE_ONE_DOCList extends BaseActivity {

    /**
     * Pager controls, kept in step with EntityTask by refreshPageInfo; clicking the two EditTexts
     * opens a number dialog, whose value is checked before it reaches EntityTask.
     */
    protected TextView dataCountView;
    protected EditText pageSizeInput;
    protected ImageButton firstPageButton;
    protected ImageButton previousPageButton;
    protected ImageButton nextPageButton;
    protected ImageButton lastPageButton;
    protected EditText pageIndexInput;
    protected TextView pageCountView;

    EditText orderNoInput;
    EditText dateInput;
    EditText materialCodeInput;
    EditText batchInput;
    EditText remarkInput;
    Button queryButton;
    Button confirmButton;
    Button cancelButton;
    Button showTaskListButton;
    LinearLayout gridPanel;
    /**
     * Created only in initGrid, which runs at the end of InitEvent, so the grid is null until then
     * and executeAction checks for that before loading rows.
     */
    DataGrid gridHelper;

    /**
     * EntityTask's page index is zero-based while the shown page is one-based, so index 0 is
     * displayed as page 1.
     */
    private void refreshPageInfo() {
        dataCountView.setText(String.valueOf(EntityTask.getDataCount()));
        pageSizeInput.setText(String.valueOf(EntityTask.getPageSize()));
        pageIndexInput.setText(String.valueOf(EntityTask.getPageIndex() + 1));
        pageCountView.setText(String.valueOf(EntityTask.getPageCount()));
        // Previous is enabled only past the first page, which keeps the previous handler from
        // lowering the index below zero.
        if (EntityTask.getPageIndex() <= 0) {
            previousPageButton.setEnabled(false);
        } else {
            previousPageButton.setEnabled(true);
        }
        // With 3 pages, index 2 gives 2 + 1 >= 3, so next is disabled on the last page; with a
        // page count of 0, index 0 already gives 1 >= 0 and next stays disabled.
        if (EntityTask.getPageIndex() + 1 >= EntityTask.getPageCount()) {
            nextPageButton.setEnabled(false);
        } else {
            nextPageButton.setEnabled(true);
        }
    }

    /**
     * Callers set the page index on EntityTask before calling, so the request carries the page
     * they want along with the current search values.
     */
    private void executeAction(String action) throws Exception {
        ShowProgressBar();
        AutoViewToEntity();
        // The action string ("query", "prev" or "next") is passed with the whole task, and the
        // reply comes back through the callback below.
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.delivery.UDF_CABINET_DELIBERY_PHASE_ONE_DOCList", action, EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String result) {
                if (task.getBoolControllResult()) {
                    // The returned task replaces the local one, so its page index, size and count
                    // become the state that the rebind and pager read.
                    EntityTask = task;
                    ReBindData();
                    if (EntityTask.getObjectResult() != null) {
                        // Only a Vector result is loaded into the grid; any other non-null object
                        // result is left on the task as it is.
                        if (EntityTask.getObjectResult() instanceof java.util.Vector) {
                            java.util.Vector v = (java.util.Vector) EntityTask.getObjectResult();
                            if (gridHelper != null) {
                                gridHelper.setData(v);
                            }
                            // The row list is removed from the task once the grid holds it, so the
                            // task no longer carries it.
                            EntityTask.setObjectResult(null);
                        }
                    }
                    HideProgressBar();
                } else {
                    baseHandler.sendError(result);
                    EntityTask = task;
                    ReBindData();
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

    private void showMessage(String message, Boolean showDialog, int messageType) {
        AlertDialog.Builder builder = new AlertDialog.Builder(UDF_CABINET_DELIBERY_PHASE_ONE_DOCList.this);
        builder.setMessage(message);
        builder.create().show();
    }

    /**
     * Sends the rows selected in the grid as one batch, then reloads the list whatever the
     * outcome.
     */
    private void submitDelivery() throws Exception {
        ShowProgressBar();
        AutoViewToEntity();
        // The selected items are copied into a fresh untyped list, which becomes the task's tag,
        // so that list is what this command sends.
        java.util.ArrayList list = new java.util.ArrayList();
        ArrayList<UDF_CABINET_DELIBERY_PHASE_ONE> details = (ArrayList<UDF_CABINET_DELIBERY_PHASE_ONE>) gridHelper.getSelectedItems();
        for (UDF_CABINET_DELIBERY_PHASE_ONE udfCabinetDeliberyPhase : details) {
            list.add(udfCabinetDeliberyPhase);
        }
        EntityTask.setTag(list);
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.delivery.UDF_CABINET_DELIBERY_PHASE_ONE_DOCList", "RFCabinetDeliveryPhaseOne", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String result) {
                if (task.getBoolControllResult()) {
                    // The third argument separates success (0) from failure (1); the reply text is
                    // shown in a dialog in both cases.
                    showMessage(result, true, 0);
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                } else {
                    showMessage(result, true, 1);
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                }
                // A fresh "query" follows every reply, so the grid is reloaded from the server
                // after each submit and its selection starts over.
                try{
                    executeAction("query");
                }catch (Exception ex){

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
     * Builds the result grid and places it inside gridPanel, so gridPanel must already be found by
     * InitView.
     */
    private void initGrid() {
        gridHelper = new DataGrid(this);
        // Multiple choice lets confirm send several rows at once and lets the select-all handler
        // mark every row.
        gridHelper.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        gridHelper.setBackgroundColor("#96DEDEDE");
        gridHelper.setSelectedColor("#87CEFA");
        gridHelper.setSingleLine(false);
        gridHelper.setCellTextSize(TileSizes.getTopMargin(this));
        gridHelper.setHeaderTextSize(TileSizes.getBottomMargin(this));
        // Headers, widths and cell field names are parallel arrays matched by position, so a
        // column added or removed must change all three.
        gridHelper.setColumnHeaders(new String[]{getString(AppResources.StringIds.title_rqh), getString(AppResources.StringIds.title_rqgll), getString(AppResources.StringIds.title_wlbm), getString(AppResources.StringIds.title_wlmc), getString(AppResources.StringIds.title_wlgg), getString(AppResources.StringIds.title_pch), getString(AppResources.StringIds.title_sl)});
        gridHelper.setColumnWidths(new int[]{200, 250, 200, 200, 200, 220, 200});
        // Each entry names the row field shown in that column, in the same order as the headers
        // above.
        gridHelper.setCellValues(new String[]{"UDF_CONTAINER_CODE", "UDF_CONTAINER_CHAIN", "UDF_ITEM_CODE", "UDF_ITEM_NAME", "UDF_ITEM_SPEC", "UDF_BATCH_VALUE", "UDF_QTY"});
        HorizontalScrollView hsvGrid1 = (HorizontalScrollView) gridHelper.createDefaultView();
        // Blocking descendant focus stops the grid's child views from taking focus.
        hsvGrid1.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        gridPanel.addView(hsvGrid1);
    }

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
        setContentView(AppResources.LayoutIds.activity_udf_cabinet_delibery_phase_one_doc);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        refreshPageInfo();
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();
        firstPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Jumping to the first page is a plain query with index 0.
                EntityTask.setPageIndex(0);
                try {
                    executeAction("query");
                } catch (Exception ex) {

                }
            }
        });

        previousPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The index is lowered before the request; the button is disabled at index 0, so
                // from page 1 of 3 it stays out of reach.
                EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
                try {
                    executeAction("prev");
                } catch (Exception ex) {

                }
            }
        });

        nextPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The index is raised before the request; on index 2 of 3 pages the button is
                // already disabled by refreshPageInfo.
                EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
                try {
                    executeAction("next");
                } catch (Exception ex) {

                }
            }
        });
        lastPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The last page is pageCount - 1; with 4 pages this sends index 3 as a normal
                // query.
                EntityTask.setPageIndex(Math.max(0, EntityTask.getPageCount() - 1));
                try {
                    executeAction("query");
                } catch (Exception ex) {

                }
            }
        });
        pageSizeInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog's field accepts digits only, which leaves empty text and numbers too
                // large for int as the cases the parse below must catch.
                final EditText input = new EditText(UDF_CABINET_DELIBERY_PHASE_ONE_DOCList.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);
                AlertDialog.Builder builder = new AlertDialog.Builder(UDF_CABINET_DELIBERY_PHASE_ONE_DOCList.this);
                builder.setTitle(AppResources.StringIds.pagemode_dialog_title).setView(input)
                        .setNegativeButton(AppResources.StringIds.title_qx, null);
                builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        int size;
                        try {
                            size = Integer.valueOf(input.getText().toString());
                        } catch (NumberFormatException ex) {
                            // empty or out-of-range input leaves the page size unchanged
                            return;
                        }
                        // A size applies only when it is positive and the task reports at least
                        // one page; 20 with 5 pages re-queries with size 20, while 0, or any size
                        // with a page count of 0, changes nothing.
                        if (size > 0 && EntityTask.getPageCount() > 0) {
                            EntityTask.setPageSize(size);
                            EntityTask.setPageIndex(0);
                            try {
                                executeAction("query");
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
            public void onClick(View view) {
                final EditText input = new EditText(UDF_CABINET_DELIBERY_PHASE_ONE_DOCList.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);
                AlertDialog.Builder builder = new AlertDialog.Builder(UDF_CABINET_DELIBERY_PHASE_ONE_DOCList.this);
                builder.setTitle(AppResources.StringIds.pagemode_dialog_title1).setView(input)
                        .setNegativeButton(AppResources.StringIds.title_qx, null);
                builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        int page;
                        try {
                            page = Integer.valueOf(input.getText().toString());
                        } catch (NumberFormatException ex) {
                            // empty or out-of-range input leaves the page unchanged
                            return;
                        }
                        // Entry is one-based: typing 3 with 5 pages sets index 2 and queries,
                        // while 0 or 6 is ignored and nothing is sent.
                        if (page > 0 && page <= EntityTask.getPageCount()) {
                            EntityTask.setPageIndex(page - 1);
                            try {
                                executeAction("query");
                            } catch (Exception ex) {

                            }
                        }
                    }
                });
                builder.show();
            }
        });
        // A finished scan in the order number box restarts the search from the first page.
        RegisterTextBoxScanEnd(orderNoInput, new ThrowingRunnable() {
            @Override
            public void run() {
                EntityTask.setPageIndex(0);
                try {
                    executeAction("query");
                } catch (Exception ex) {

                }
            }
        });
        RegisterButtonEvent(queryButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // A manual query also resets to the first page, so new search values are never
                // shown from a later page.
                EntityTask.setPageIndex(0);
                try {
                    executeAction("query");
                } catch (Exception ex) {

                }
            }
        });
        // Confirm hands off to submitDelivery, and its exceptions go to the base class's
        // registered handler.
        RegisterButtonEvent(confirmButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                submitDelivery();
            }
        });
        RegisterButtonEvent(cancelButton, new ThrowingRunnable() {
            @Override
            public void run() {
                try {
                    // click every row that is not selected yet, so that all rows end up selected
                    for (int i = 0; i < gridHelper.getCount(); i++) {
                        if (!gridHelper.getSelectedRows().contains(i)) {
                            // The row view's own selected flag is checked as well as the grid's
                            // selected-row list before a click is sent.
                            View row = gridHelper.getListView().getChildAt(i - gridHelper.getListView().getFirstVisiblePosition());
                            if (row == null || !row.isSelected()) {
                                gridHelper.getListView().performItemClick(row, i, gridHelper.getListView().getItemIdAtPosition(i));
                                // a row off screen has no view to record the click, so it is recorded here
                                gridHelper.getSelectedRows().add(i);
                            }
                        }
                    }
                }catch (Exception ex){

                }
            }
        });
        // Scan-end moves focus along date, material code, batch and remark, so a run of scans
        // fills the search boxes in order.
        RegisterTextBoxScanEnd(dateInput, new ThrowingRunnable() {
            @Override
            public void run() {
                MoveCursor(materialCodeInput, false);
            }
        });
        RegisterTextBoxScanEnd(materialCodeInput, new ThrowingRunnable() {
            @Override
            public void run() {
                MoveCursor(batchInput, false);
            }
        });
        RegisterTextBoxScanEnd(batchInput, new ThrowingRunnable() {
            @Override
            public void run() {
                MoveCursor(remarkInput, false);
            }
        });
        RegisterButtonEvent(showTaskListButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // Opens the task list through the base class's ExecuteCommand, not through
                // ClientInvoker like the other actions.
                ExecuteCommand("RFShowCabinetTaskList");
            }
        });
        // Runs after the handlers above, and relies on gridPanel having been found in InitView.
        initGrid();
    }

    @Override
    protected void InitView() {
        // Every field that InitEvent and refreshPageInfo touch is looked up here from the layout
        // set in ConfigActivity.
        super.InitView();
        dataCountView = (TextView) findViewById(AppResources.ViewIds.dataCountBox);
        pageSizeInput = (EditText) findViewById(AppResources.ViewIds.pageSizeBox);
        firstPageButton = (ImageButton) findViewById(AppResources.ViewIds.firstPageBtn);
        previousPageButton = (ImageButton) findViewById(AppResources.ViewIds.previousPageBtn);
        nextPageButton = (ImageButton) findViewById(AppResources.ViewIds.nextPageBtn);
        lastPageButton = (ImageButton) findViewById(AppResources.ViewIds.lastPageBtn);
        pageIndexInput = (EditText) findViewById(AppResources.ViewIds.pageIndexBox);
        pageCountView = (TextView) findViewById(AppResources.ViewIds.pageCountBox);

        orderNoInput = (EditText) findViewById(AppResources.ViewIds.czdhBox);
        dateInput = (EditText) findViewById(AppResources.ViewIds.rqBox);
        materialCodeInput = (EditText) findViewById(AppResources.ViewIds.wlbmBox);
        batchInput = (EditText) findViewById(AppResources.ViewIds.pchBox);
        remarkInput = (EditText) findViewById(AppResources.ViewIds.zykBox);
        queryButton = (Button) findViewById(AppResources.ViewIds.cxBtn);
        confirmButton = (Button) findViewById(AppResources.ViewIds.qdBtn);
        cancelButton = (Button) findViewById(AppResources.ViewIds.qxBtn);
        gridPanel = (LinearLayout) findViewById(AppResources.ViewIds.gridPanel);
        showTaskListButton = (Button) findViewById(AppResources.ViewIds.showCabinetTaskBtn);
    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        // The order number box is disabled, so the user starts at the date box, where the scan
        // chain begins.
        orderNoInput.setEnabled(false);
        MoveCursor(dateInput, false);
    }

}

/*
 * Shows a paged grid of cabinet distribution rows that the user filters, selects from and submits
 * as a batch. requestData is the single path to the server: it copies the screen into the shared
 * EntityTask, sends a named command, then adopts the returned task and pushes any Vector result
 * into the grid. The paging buttons, the page dialogs, the document scan and the query button all
 * change EntityTask's page fields before calling it. submitDistribute puts the selected grid items
 * in the task's tag, sends them, shows the reply and then re-queries. initGrid needs gridPanel,
 * which InitView assigns.
 */
package android.app.ui.nbjl.delivery;

import android.app.base.ClientCallback;
import android.app.domain.nbjl.delivery.UDF_CABINET_DISTRIBUTE;
import android.app.base.ClientInvoker;
import android.app.ui.AppResources;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.TileSizes;
import android.content.DialogInterface;
import android.framework.activity.BaseActivity;
import android.framework.callback.ThrowingRunnable;
import android.framework.entity.EmptySentinel;
import android.framework.exception.FrameworkException;
import android.framework.widget.grid.DataGrid;
import android.framework.tasks.Task;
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
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Holds the paging widgets, the filter inputs and the grid, all driven by the inherited EntityTask
 * that every request sends and replaces.
 */
public class UDF_CABINET_DISTRIBUTEList extends BaseActivity {
    protected TextView dataCountView;
    protected EditText pageSizeInput;
    protected ImageButton firstPageButton;
    protected ImageButton previousPageButton;
    protected ImageButton nextPageButton;
    protected ImageButton lastPageButton;
    protected EditText pageIndexInput;
    protected TextView pageCountView;
    Spinner locationSpinner;
    ImageButton locationSpinnerButton;
    Spinner portSpinner;
    ImageButton portSpinnerButton;
    EditText documentInput;
    Button queryButton, confirmButton, cancelButton;
    LinearLayout gridPanel;
    /**
     * Created in initGrid and read by both callbacks and the buttons, so any grid change must keep
     * it assigned before the first request returns.
     */
    DataGrid gridHelper;

    @Override
    protected void OnCreateCompleted()
    {
        super.OnCreateCompleted();

        MoveCursor(documentInput, false);
    }

    @Override
    protected void DataBind() throws FrameworkException
    {
        super.DataBind();

        updatePagingView();
    }

    /**
     * Shows the zero-based page index as one-based and enables the arrows from it. For example,
     * index 0 of 3 pages shows "1", disables previous and enables next. Index 2 of 3 gives 2 + 1
     * >= 3, so next is disabled. With 0 pages, next is disabled because 1 >= 0.
     */
    private void updatePagingView()
    {
        dataCountView.setText(String.valueOf(EntityTask.getDataCount()));
        pageSizeInput.setText(String.valueOf(EntityTask.getPageSize()));
        pageIndexInput.setText(String.valueOf(EntityTask.getPageIndex() + 1));
        pageCountView.setText(String.valueOf(EntityTask.getPageCount()));

        if (EntityTask.getPageIndex() <= 0) {
            previousPageButton.setEnabled(false);
        }
        else {
            previousPageButton.setEnabled(true);
        }

        if ((EntityTask.getPageIndex() + 1) >= EntityTask.getPageCount()) {
            nextPageButton.setEnabled(false);
        }
        else {
            nextPageButton.setEnabled(true);
        }
    }

    /**
     * requestName tells the server which action to run ("query", "prev" or "next" here). The page
     * index must already be set on EntityTask by the caller, because the task itself is what gets
     * sent.
     */
    private void requestData(String requestName) throws Exception {
        this.ShowProgressBar();
        // Copies the inputs and spinners into the entity before sending, so the filters typed on
        // screen go out with this request.
        this.AutoViewToEntity();

        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.delivery.UDF_CABINET_DISTRIBUTEList", requestName, EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String msg) {
                if (task.getBoolControllResult()) {
                    // The returned task replaces the shared one, carrying the new page index, page
                    // count and data count for the rebind.
                    EntityTask = task;
                    ReBindData();
                    if (EntityTask.getObjectResult() != null && EntityTask.getObjectResult() instanceof Vector) {
                        Vector gridData = (Vector) EntityTask.getObjectResult();
                        if (gridHelper != null)
                            gridHelper.setData(gridData);
                        // Cleared after the rows are handed to the grid, so the next request does
                        // not send them back inside EntityTask.
                        EntityTask.setObjectResult(null);
                    }
                    HideProgressBar();
                } else {
                    UDF_CABINET_DISTRIBUTEList.this.baseHandler.sendRemind(msg);
                    // A failed result is still adopted and rebound, so paging fields reflect the
                    // server's reply rather than the values set before the call.
                    UDF_CABINET_DISTRIBUTEList.this.EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String msg) {
                UDF_CABINET_DISTRIBUTEList.this.baseHandler.sendRemind(msg);
                HideProgressBar();
            }
        });
    }

    /**
     * Only errorMessage reaches the dialog; it shows the text alone.
     */
    private void showDialog(String errorMessage, Boolean ynFlag, int errFlag) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(errorMessage);

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Sends the rows checked in the grid with the "RFCabinetDistribute" command. Whatever the
     * outcome, it shows the reply and then reloads the current page.
     */
    private void submitDistribute() throws Exception {
        this.ShowProgressBar();
        this.AutoViewToEntity();

        // The selection is copied into an untyped list and attached as the task's tag, which is
        // how the selected items travel with the request.
        ArrayList lst = new ArrayList();
        ArrayList<UDF_CABINET_DISTRIBUTE> dis = gridHelper.getSelectedItems();
        for (UDF_CABINET_DISTRIBUTE ddl : dis) {
            lst.add(ddl);
        }
        EntityTask.setTag(lst);

        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.delivery.UDF_CABINET_DISTRIBUTEList", "RFCabinetDistribute", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String msg) {
                if (task.getBoolControllResult()) {
                    // Success and failure differ only in the flag passed to showDialog; both show
                    // the server's msg and adopt the returned task.
                    showDialog(msg, true, 0);
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                } else {
                    showDialog(msg, true, 1);
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                }
                // Re-queries without resetting the page index, so the user stays on the same page
                // after submitting.
                try {
                    requestData("query");
                } catch (Exception ex) {

                }
            }

            @Override
            public void onError(String msg) {
                UDF_CABINET_DISTRIBUTEList.this.baseHandler.sendRemind(msg);
                HideProgressBar();
            }
        });
    }

    /**
     * Builds the grid and puts its view into gridPanel.
     */
    private void initGrid() {
        gridHelper = new DataGrid(this);
        gridHelper.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        gridHelper.setBackgroundColor("#96" + "DEDEDE");
        gridHelper.setSelectedColor("#87CEFA");
        gridHelper.setSingleLine(false);

        int cellTextSize = TileSizes.getTopMargin(this);
        int headerTextSize = TileSizes.getBottomMargin(this);
        gridHelper.setCellTextSize(cellTextSize);
        gridHelper.setHeaderTextSize(headerTextSize);
        // Headers, widths and cell field names are matched by position, seven of each, so a column
        // is added or removed in all three arrays together.
        gridHelper.setColumnHeaders(new String[]{
                getString(AppResources.StringIds.title_ckdh),
                getString(AppResources.StringIds.title_wlbm),
                getString(AppResources.StringIds.title_wlmc),
                getString(AppResources.StringIds.title_wlgg),
                getString(AppResources.StringIds.title_kw),
                getString(AppResources.StringIds.title_cclb),
                getString(AppResources.StringIds.title_czsl)
        });

        gridHelper.setColumnWidths(new int[]{200, 200, 200, 200, 220, 200, 200});

        gridHelper.setCellValues(new String[]{
                "UDF_DOC",
                "UDF_ITEM_CODE",
                "UDF_ITEM_NAME",
                "UDF_ITEM_SPEC",
                "UDF_LOCATION_NAME",
                "UDF_STORAGE_TYPE", "UDF_QTY"
        });

        HorizontalScrollView horizontalScrollView = (HorizontalScrollView) gridHelper.createDefaultView();
        // Keeps the grid's child views from taking focus.
        horizontalScrollView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        gridPanel.addView(horizontalScrollView);
    }

    @Override
    protected void ConfigActivity()
    {
        // Orientation is applied before the layout is inflated.
        OrientationHelper.applyOrientation(this);

        // Inflates the layout that every findViewById in InitView relies on.
        setContentView(AppResources.LayoutIds.activity_udf_cabinet_distributelist);
    }

    @Override
    protected void InitView()
    {
        super.InitView();

        dataCountView = (TextView) findViewById(AppResources.ViewIds.dataCountBox);
        pageSizeInput = (EditText) findViewById(AppResources.ViewIds.pageSizeBox);
        firstPageButton = (ImageButton) findViewById(AppResources.ViewIds.firstPageBtn);
        previousPageButton = (ImageButton) findViewById(AppResources.ViewIds.previousPageBtn);
        nextPageButton = (ImageButton) findViewById(AppResources.ViewIds.nextPageBtn);
        lastPageButton = (ImageButton) findViewById(AppResources.ViewIds.lastPageBtn);

        pageIndexInput = (EditText) findViewById(AppResources.ViewIds.pageIndexBox);
        pageCountView = (TextView) findViewById(AppResources.ViewIds.pageCountBox);

        documentInput = (EditText) findViewById(AppResources.ViewIds.czdhBox);
        queryButton = (Button) findViewById(AppResources.ViewIds.cxBtn);
        confirmButton = (Button) findViewById(AppResources.ViewIds.qdBtn);
        cancelButton = (Button) findViewById(AppResources.ViewIds.qxBtn);
        gridPanel = (LinearLayout) findViewById(AppResources.ViewIds.gridPanel);

        locationSpinner = (Spinner) findViewById(AppResources.ViewIds.czdjspinner);
        // Fills the spinner from the "DDL_CABINET_LOCATION" list, using TSD_NA and TSD_VAL as the
        // two fields, with EmptySentinel passed in as well.
        Controller.bindSpinnerQuery(locationSpinner, "DDL_CABINET_LOCATION", "TSD_NA", "TSD_VAL", null, true, EmptySentinel.getInstance());
        locationSpinnerButton = (ImageButton) findViewById(AppResources.ViewIds.czdjspinnerbtn);

        portSpinner = (Spinner) findViewById(AppResources.ViewIds.portspinner);
        // Bound the same way as the location spinner, from the "DDL_PORT_TYPE" list.
        Controller.bindSpinnerQuery(portSpinner, "DDL_PORT_TYPE", "TSD_NA", "TSD_VAL", null, true, EmptySentinel.getInstance());
        portSpinnerButton = (ImageButton) findViewById(AppResources.ViewIds.portspinnerbtn);
    }

    @Override
    protected void InitEvent()
    {
        super.InitEvent();

        firstPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going to the first or last page sets the index directly and sends "query"; only
                // the arrows send "prev" or "next".
                EntityTask.setPageIndex(0);
                try {
                    requestData("query");
                } catch (Exception ex) {

                }
            }
        });

        previousPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index moves before the request, and updatePagingView disables this button at
                // index 0.
                EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
                try {
                    requestData("prev");
                } catch (Exception ex) {

                }
            }
        });

        nextPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
                try {
                    requestData("next");
                } catch (Exception ex) {

                }
            }
        });

        lastPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index is the page count minus one; for example, 4 pages give index 3.
                EntityTask.setPageIndex(Math.max(0, EntityTask.getPageCount() - 1));
                try {
                    requestData("query");
                } catch (Exception ex) {

                }
            }
        });

        pageSizeInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A numeric-only field inside the dialog collects the new page size.
                final EditText input = new EditText(UDF_CABINET_DISTRIBUTEList.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);

                AlertDialog.Builder builder = new AlertDialog.Builder(UDF_CABINET_DISTRIBUTEList.this);
                builder.setTitle(AppResources.StringIds.pagemode_dialog_title)
                        .setView(input)
                        .setNegativeButton(AppResources.StringIds.title_qx, null);
                builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        int pageSize;
                        try {
                            // Empty or non-numeric text throws NumberFormatException and the
                            // dialog simply closes with nothing changed.
                            pageSize = Integer.valueOf(input.getText().toString());
                        } catch (NumberFormatException ex) {
                            return;
                        }
                        // The size is applied only when it is positive and at least one page
                        // already exists; with no data loaded, nothing is sent.
                        if (pageSize > 0 && EntityTask.getPageCount() > 0) {
                            EntityTask.setPageSize(pageSize);
                            EntityTask.setPageIndex(0);
                            try {
                                requestData("query");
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
                // The page number is entered one-based in a dialog built the same way as the
                // page-size dialog.
                final EditText input = new EditText(UDF_CABINET_DISTRIBUTEList.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);

                AlertDialog.Builder builder = new AlertDialog.Builder(UDF_CABINET_DISTRIBUTEList.this);
                builder.setTitle(AppResources.StringIds.pagemode_dialog_title1).
                        setView(input).
                        setNegativeButton(AppResources.StringIds.title_qx, null);
                builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        int pageIndex;
                        try {
                            pageIndex = Integer.valueOf(input.getText().toString());
                        } catch (NumberFormatException ex) {
                            return;
                        }
                        // Accepts 1 to the page count and stores it zero-based. For example, 3 of
                        // 5 pages stores index 2. Input of 0 or above the count is ignored.
                        if (pageIndex > 0 && pageIndex <= EntityTask.getPageCount()) {
                            EntityTask.setPageIndex(pageIndex - 1);
                            try {
                                requestData("query");
                            } catch (Exception ex) {

                            }
                        }
                    }
                });

                builder.show();
            }
        });

        // When a scan into documentInput ends, paging goes back to the first page and the list is
        // queried with the scanned value.
        this.RegisterTextBoxScanEnd(documentInput, new ThrowingRunnable() {
            @Override
            public void run() {
                EntityTask.setPageIndex(0);
                try {
                    requestData("query");
                } catch (Exception ex) {

                }
            }
        });

        this.RegisterButtonEvent(queryButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // A manual query also starts from the first page, so new filters are never applied
                // to a stale page index.
                EntityTask.setPageIndex(0);
                try {
                    requestData("query");
                } catch (Exception ex) {

                }
            }
        });

        this.RegisterButtonEvent(confirmButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                // Exceptions thrown here propagate to RegisterButtonEvent, unlike the other
                // handlers, which catch them.
                submitDistribute();
            }
        });

        this.RegisterButtonEvent(cancelButton, new ThrowingRunnable() {
            @Override
            public void run() {
                try {
                    // Click every row that is not selected yet
                    for (int i = 0; i < gridHelper.getCount(); i++) {
                        // A row is clicked only if it is missing from getSelectedRows and its
                        // child view is not marked selected. performItemClick then goes through
                        // the same listener path as a user tap.
                        View child = gridHelper.getListView().getChildAt(i - gridHelper.getListView().getFirstVisiblePosition());
                        if (!gridHelper.getSelectedRows().contains(i)
                                && (child == null || !child.isSelected())) {
                            gridHelper.getListView().performItemClick(child, i, gridHelper.getListView().getItemIdAtPosition(i));
                            // a row off screen has no view to record the click, so it is recorded here
                            gridHelper.getSelectedRows().add(i);
                        }
                    }
                } catch (Exception ex) {

                }
            }
        });

        // Runs last, after InitView has assigned gridPanel, which initGrid adds the grid view to.
        initGrid();
    }

    @Override
    protected boolean BeforeExecCommand(Task task)
    {
        // Always returns true, so every command goes ahead with no check from this screen.
        return true;
    }

    @Override
    protected void AfterExecCommand()
    {
        // Adds nothing of its own; it only delegates to the base class.
        super.AfterExecCommand();
    }
}

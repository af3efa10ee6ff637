/*
 * Shows inspection-check serial records in a paged grid and starts stock-out, blank-container
 * entry, stock-in and position commands on them. InitView looks up the controls, and InitEvent
 * attaches the listeners and builds the grid. OnCreateCompleted then loads the first page. Every
 * load goes through queryPage: it sets the page fields on EntityTask and sends the task to the
 * server. The callback adopts the returned task and fills the grid from its result. EntityTask is
 * the shared state, holding the page index, size and count that the paging handlers change before
 * they re-query.
 */
package android.app.ui.nbjl.storage;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.inspection.T_I_INSPECTION_CHECK_SN;
import android.app.ui.AppResources;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.TileSizes;
import android.content.DialogInterface;
import android.content.Intent;
import android.framework.activity.BaseActivity;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.widget.grid.DataGrid;
import android.framework.tasks.Task;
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

/**
 * List screen for T_I_INSPECTION_CHECK_SN rows. InitEvent uses fields that InitView sets, so
 * InitView must run first or the listener setup fails on null views.
 */
public class T_I_INSPECTION_CHECK_SN_DList_NBJL extends BaseActivity {

    // Paging controls
    protected TextView dataCountView;
    protected EditText pageSizeInput;
    protected ImageButton firstPageButton;
    protected ImageButton previousPageButton;
    protected ImageButton nextPageButton;
    protected ImageButton lastPageButton;
    protected EditText pageIndexInput;
    protected TextView pageCountView;

    /**
     * Scan box, action buttons and the container that receives the grid view built in
     * initGridPanel.
     */
    EditText scanInput;
    Button queryButton;
    Button outStockButton;
    Button blankContainerButton;
    Button inStockButton;
    LinearLayout gridPanel;

    // Grid helper
    DataGrid gridHelper;

    // Page index of the rows currently shown in the grid.
    private int loadedPageIndex;

    /**
     * Redraws the paging controls from EntityTask and shows the 0-based page index as 1-based.
     * Example: index 0 of 3 pages shows "1", disables previous and enables next. Index 2 of 3
     * disables next, because 2 + 1 >= 3. The first and last buttons are never disabled here.
     */
    private void refreshPageState()
    {
        dataCountView.setText(String.valueOf(this.EntityTask.getDataCount()));
        pageSizeInput.setText(String.valueOf(this.EntityTask.getPageSize()));
        pageIndexInput.setText(String.valueOf(this.EntityTask.getPageIndex() + 1));
        pageCountView.setText(String.valueOf(this.EntityTask.getPageCount()));

        if (this.EntityTask.getPageIndex() <= 0)
            this.previousPageButton.setEnabled(false);
        else
            this.previousPageButton.setEnabled(true);

        // With a page count of 0 and index 0, this is 1 >= 0, so next is disabled when there are
        // no pages.
        if (this.EntityTask.getPageIndex() + 1 >= this.EntityTask.getPageCount())
            this.nextPageButton.setEnabled(false);
        else
            this.nextPageButton.setEnabled(true);
    }

    /**
     * Sends EntityTask to the server under the given command name. Callers set the page index or
     * size before calling, so the request carries the wanted page.
     */
    private void queryPage(String commandName) throws Exception
    {
        ShowProgressBar();
        AutoViewToEntity();
        ((T_I_INSPECTION_CHECK_SN)this.EntityTask.getEntity()).setSelectStatement("SelectT_I_INSPECTION_CHECK_SN_INSUNSHELVE");
        ClientInvoker.executeCommandWithTask("android.app.ui.storage.T_I_INSPECTION_CHECK_SN_DList", commandName, this.EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task returnTask, String message) {
                loadedPageIndex = returnTask.getPageIndex();
                if (returnTask.getBoolControllResult()) {
                    // The returned task replaces the local one, so the data count, page count and
                    // index shown afterwards come from the server's answer.
                    EntityTask = returnTask;
                    ReBindData();
                    // Only a Vector result reaches the grid; any other result leaves the previous
                    // rows in place.
                    if (EntityTask.getObjectResult() != null && EntityTask.getObjectResult() instanceof Vector) {
                        Vector data = (Vector)EntityTask.getObjectResult();
                        if (gridHelper != null) gridHelper.setData(data);
                        // Cleared after being handed to the grid, so the rows are not sent back
                        // inside the task on the next request.
                        EntityTask.setObjectResult(null);
                    }
                    HideProgressBar();
                } else {
                    // On a failed result, the message is shown and the returned task is still
                    // adopted and rebound, but the grid keeps its old rows.
                    baseHandler.sendRemind(message);
                    EntityTask = returnTask;
                    ReBindData();
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String error) {
                // On a transport error, EntityTask is not replaced; its page index goes back to
                // the page still shown.
                baseHandler.sendRemind(error);
                EntityTask.setPageIndex(loadedPageIndex);
                ReBindData();
                HideProgressBar();
            }
        });
    }

    /**
     * Builds the data grid. Headers, column widths and cellValues field names match by position,
     * ten each, so adding a column means changing all three together.
     */
    private void initGridPanel() {
        gridHelper = new DataGrid(this);
        gridHelper.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        gridHelper.setBackgroundColor("#96DEDEDE");
        gridHelper.setSelectedColor("#87CEFA");
        gridHelper.setSingleLine(false);
        gridHelper.setCellTextSize(TileSizes.getTopMargin(this));
        gridHelper.setHeaderTextSize(TileSizes.getBottomMargin(this));
        gridHelper.setColumnHeaders(new String[]{getString(AppResources.StringIds.title_wltm), getString(AppResources.StringIds.title_kw),
                getString(AppResources.StringIds.title_tmsl),getString(AppResources.StringIds.title_ck), getString(AppResources.StringIds.title_kq),
                getString(AppResources.StringIds.title_wlbm),getString(AppResources.StringIds.title_wlmc),getString(AppResources.StringIds.title_wlgg),
                getString(AppResources.StringIds.title_rql),getString(AppResources.StringIds.title_kczt)});

        gridHelper.setColumnWidths(TileSizes.getTileSizes10(this, 10));
        gridHelper.setCellValues(new String[]{"DB_SN", "REL_LOCATION_CODE", "DB_QTY",  "REL_WAREHOUSE_CODE", "REL_AREA_CODE", "DB_ITEM_CODE", "REL_ITEM_NAME", "REL_ITEM_SPEC",  "DB_CONTAINER_CHAIN", "REF_STATUS_DESC"});

        HorizontalScrollView scrollView = (HorizontalScrollView) gridHelper.createDefaultView();
        // Stops focus from moving into the grid's child views.
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        gridPanel.addView(scrollView);
    }

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    @Override
    protected boolean BeforeExecCommand(Task task) {
        // Always allows the command to run.
        return true;
    }

    @Override
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);

        setContentView(AppResources.LayoutIds.activity_t_i_inspection_check_sn_dlist_nbjl);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        // Runs after the base binding so the paging controls reflect the current EntityTask.
        refreshPageState();
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();

        // First page button
        firstPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EntityTask.setPageIndex(0);
                try {
                    queryPage("query");
                } catch (Exception e) {
                }
            }
        });

        // Previous page button
        previousPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Index 0 cannot reach this, because refreshPageState disables previous on the
                // first page.
                EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
                try {
                    queryPage("prev");
                } catch (Exception e) {
                }
            }
        });

        // Next page button
        nextPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // refreshPageState disables next on the last page, which keeps the index below the
                // page count.
                EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
                try {
                    queryPage("next");
                } catch (Exception e) {
                }
            }
        });

        // Last page button
        lastPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: 5 pages gives index 4.
                EntityTask.setPageIndex(Math.max(0, EntityTask.getPageCount() - 1));
                try {
                    queryPage("query");
                } catch (Exception e) {
                }
            }
        });

        // Page size box
        pageSizeInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final EditText input = new EditText(T_I_INSPECTION_CHECK_SN_DList_NBJL.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

                AlertDialog.Builder builder = new AlertDialog.Builder(T_I_INSPECTION_CHECK_SN_DList_NBJL.this);
                builder.setTitle(AppResources.StringIds.pagemode_dialog_title).setView(input).setNegativeButton(AppResources.StringIds.title_qx, null);
                builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int newPageSize;
                        try {
                            // Text that is not a whole number ends the handler through
                            // NumberFormatException without changing anything.
                            newPageSize = Integer.valueOf(input.getText().toString());
                        } catch (NumberFormatException ex) {
                            return;
                        }
                        // The size is applied only when it is positive and at least one page
                        // exists; the page index goes back to the first page.
                        if (newPageSize > 0 && EntityTask.getPageCount() > 0) {
                            EntityTask.setPageSize(newPageSize);
                            EntityTask.setPageIndex(0);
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

        // Page index box
        pageIndexInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final EditText input = new EditText(T_I_INSPECTION_CHECK_SN_DList_NBJL.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

                AlertDialog.Builder builder = new AlertDialog.Builder(T_I_INSPECTION_CHECK_SN_DList_NBJL.this);
                builder.setTitle(AppResources.StringIds.pagemode_dialog_title1).setView(input).setNegativeButton(AppResources.StringIds.title_qx, null);
                builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int inputPageIndex;
                        try {
                            inputPageIndex = Integer.valueOf(input.getText().toString());
                        } catch (NumberFormatException ex) {
                            return;
                        }
                        // The entry is 1-based. Example: 3 with 5 pages sets index 2, while 6 with
                        // 5 pages is ignored.
                        if (inputPageIndex > 0 && inputPageIndex <= EntityTask.getPageCount()) {
                            EntityTask.setPageIndex(inputPageIndex - 1);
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

        // Scan end on the scan box
        RegisterTextBoxScanEnd(scanInput, new ThrowingRunnable() {
            @Override
            public void run() {
                // A finished scan always restarts from the first page.
                EntityTask.setPageIndex(0);
                try {
                    queryPage("query");
                } catch (Exception e) {
                }
            }
        });

        // Query button
        RegisterButtonEvent(queryButton, new ThrowingRunnable() {
            @Override
            public void run() {
                EntityTask.setPageIndex(0);
                try {
                    queryPage("query");
                } catch (Exception e) {

                }
            }
        });

        // Stock out button
        RegisterButtonEvent(outStockButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                // The screen is copied into the entity first, and the currently selected grid rows
                // travel as the task tag with the stock-out command.
                AutoViewToEntity();
                EntityTask.setTag(gridHelper.getSelectedItems());
                ExecuteCommand("RF_UDF_STOCK_OUT_CABINET");

            }
        });


        // Blank container entry button
        RegisterButtonEvent(blankContainerButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // Sent without setting a tag, unlike stock-out.
                ExecuteCommand("RF_UDF_ENTRY_BLANK_CONTAINER_PARAMEdit");
            }
        });

        // Stock in button
        RegisterButtonEvent(inStockButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("RF_UDF_CABINET_CONTAINER_INSTOCKEdit");
            }
        });

        // Built after the listeners are attached; the handlers read gridHelper only when clicked,
        // by which time it exists.
        initGridPanel();
    }

    @Override
    protected void InitView() {
        super.InitView();

        this.dataCountView = (TextView)findViewById(AppResources.ViewIds.dataCountBox);
        this.pageSizeInput = (EditText)findViewById(AppResources.ViewIds.pageSizeBox);
        this.firstPageButton = (ImageButton)findViewById(AppResources.ViewIds.firstPageBtn);
        this.previousPageButton = (ImageButton)findViewById(AppResources.ViewIds.previousPageBtn);
        this.nextPageButton = (ImageButton)findViewById(AppResources.ViewIds.nextPageBtn);
        this.lastPageButton = (ImageButton)findViewById(AppResources.ViewIds.lastPageBtn);
        this.pageIndexInput = (EditText)findViewById(AppResources.ViewIds.pageIndexBox);
        this.pageCountView = (TextView)findViewById(AppResources.ViewIds.pageCountBox);

        scanInput = (EditText)findViewById(AppResources.ViewIds.jytmBox);
        queryButton = (Button)findViewById(AppResources.ViewIds.cxBtn);
        outStockButton = (Button)findViewById(AppResources.ViewIds.lkckBtn);
        blankContainerButton = (Button)findViewById(AppResources.ViewIds.lkktrkBtn);
        inStockButton = (Button)findViewById(AppResources.ViewIds.lkcrkBtn);
        gridPanel = (LinearLayout)findViewById(AppResources.ViewIds.gridPanel);
    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        MoveCursor(scanInput, false);
        try
        {
            // First load of the list, on page 0 unless EntityTask starts elsewhere.
            loadedPageIndex = EntityTask.getPageIndex();
            queryPage("query");
        }
        catch (Exception ex)
        {
        }
    }

    @Override
    public void finish() {
        // Every close returns result code 1002 with an empty Intent, whatever happened on this
        // screen.
        setResult(1002, new Intent());
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only 5000 is handled; every other result code is ignored.
        switch (resultCode) {
            case 5000:
                try {
                    // If data or its return_entity extra is null, the resulting exception is
                    // caught and no command is sent.
                    String pos = data.getStringExtra("return_entity").toString();
                    ((T_I_INSPECTION_CHECK_SN) this.EntityTask.getEntity()).setUDF_POSITION(pos);
                    // The position from the child screen goes into UDF_POSITION, and the selected
                    // rows ride along as the tag for Scan_Position_Back.
                    this.EntityTask.setTag(gridHelper.getSelectedItems());
                    ExecuteCommand("Scan_Position_Back");
                }catch (Exception ex) {
                    ex.getMessage();
                }
                break;
        }

    }

}

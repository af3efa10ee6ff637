/*
 * Runs a paged list screen: it queries rows from the server, shows them in a seven-column grid,
 * and sends the rows the user selects with the RFAgvCabinetDistribute command. Every server call
 * takes the same path. It shows the progress bar, runs AutoViewToEntity, sends EntityTask under
 * the UDF_CABINET_DISTRIBUTEList name, and on a result adopts the returned task and rebinds.
 * EntityTask is the shared state: the paging controls change its page index and size before each
 * query, and the radio group writes UDF_IS_HT straight into its entity. A location scan runs
 * RF_SCAN_POSITION and then moves the cursor to the delivery number field, whose scan starts a
 * query from the first page.
 */
package android.app.ui.nbjl.delivery;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.nbjl.delivery.UDF_CABINET_DISTRIBUTE;
import android.app.ui.AppResources;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.TileSizes;
import android.content.DialogInterface;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.framework.widget.grid.DataGrid;
import android.framework.util.StringUtil;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.Vector;

/**
 * Also acts as the radio group's change listener, which is registered near the end of InitEvent.
 */
public class UDF_CABINET_AGV_DISTRIBUTEList extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);
        setContentView(AppResources.LayoutIds.activity_udf_cabinet_agv_distributelist);
    }

    /**
     * Paging widgets that refreshPageInfo fills; the page size and page index boxes open a number
     * dialog when clicked.
     */
    protected TextView dataCountView;
    protected EditText pageSizeEdit;
    protected ImageButton firstPageButton;
    protected ImageButton previousPageButton;
    protected ImageButton nextPageButton;
    protected ImageButton lastPageButton;
    protected EditText pageIndexEdit;
    protected TextView pageCountView;

    protected void InitView() {
        super.InitView();
        // Every view must be found here, because the handlers set in InitEvent and refreshPageInfo
        // use these fields without null checks.
        dataCountView = (TextView) findViewById(AppResources.ViewIds.dataCountBox);
        pageSizeEdit = (EditText) findViewById(AppResources.ViewIds.pageSizeBox);
        firstPageButton = (ImageButton) findViewById(AppResources.ViewIds.firstPageBtn);
        previousPageButton = (ImageButton) findViewById(AppResources.ViewIds.previousPageBtn);
        nextPageButton = (ImageButton) findViewById(AppResources.ViewIds.nextPageBtn);
        lastPageButton = (ImageButton) findViewById(AppResources.ViewIds.lastPageBtn);
        pageIndexEdit = (EditText) findViewById(AppResources.ViewIds.pageIndexBox);
        pageCountView = (TextView) findViewById(AppResources.ViewIds.pageCountBox);

        locationEdit = (EditText) findViewById(AppResources.ViewIds.czwzBox);
        deliveryNoEdit = (EditText) findViewById(AppResources.ViewIds.czdhBox);
        queryButton = (Button) findViewById(AppResources.ViewIds.cxBtn);
        confirmButton = (Button) findViewById(AppResources.ViewIds.qdBtn);
        cancelButton = (Button) findViewById(AppResources.ViewIds.qxBtn);
        gridPanel = (LinearLayout) findViewById(AppResources.ViewIds.gridPanel);
        cabinetTaskListButton = (Button) findViewById(AppResources.ViewIds.ckxfrwBtn);
        radioGroup = (RadioGroup) findViewById(AppResources.ViewIds.radioGroup);
        htYesButton = (RadioButton) findViewById(AppResources.ViewIds.rdohtyes);
        htNoButton = (RadioButton) findViewById(AppResources.ViewIds.rdohtno);


    }

    /**
     * Scan inputs, action buttons and the radio group; gridHelper stays null until initGrid runs
     * at the end of InitEvent.
     */
    EditText locationEdit;
    EditText deliveryNoEdit;
    Button queryButton;
    Button confirmButton;
    Button cancelButton;
    LinearLayout gridPanel;
    DataGrid gridHelper;
    Button cabinetTaskListButton;
    RadioGroup radioGroup;
    RadioButton htYesButton;
    RadioButton htNoButton;

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();

        // The scan flow starts in the location field: a successful location scan moves the cursor
        // on to the delivery number field.
        MoveCursor(locationEdit, false);
        UDF_CABINET_DISTRIBUTE entity = (UDF_CABINET_DISTRIBUTE) this.EntityTask.getEntity();
        // Hidden at start, so the check-all handler registered on this button in InitEvent cannot
        // be reached by a tap.
        cancelButton.setVisibility(View.GONE);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        // After the base binding, the paging labels are refreshed so they match the current
        // EntityTask.
        refreshPageInfo();
    }

    /**
     * Shows the zero-based page index as a one-based number and switches the previous and next
     * buttons off at the edges. Example: index 2 of 3 pages shows 3, enables previous and disables
     * next because 2 + 1 >= 3. With 0 pages, index 0 disables both.
     */
    private void refreshPageInfo() {
        dataCountView.setText(String.valueOf(EntityTask.getDataCount()));
        pageSizeEdit.setText(String.valueOf(EntityTask.getPageSize()));
        pageIndexEdit.setText(String.valueOf(EntityTask.getPageIndex() + 1));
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

    protected void InitEvent() {
        super.InitEvent();
        // refreshPageInfo never disables the first and last buttons. Each handler sets the index
        // and reloads, and exceptions from queryPage are caught so the click ends normally.
        this.firstPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EntityTask.setPageIndex(0);
                try {
                    queryPage("query");
                } catch (Exception ex) {

                }
            }
        });
        this.previousPageButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // No lower bound is checked here; keeping the index at 0 or above relies on
                // refreshPageInfo disabling this button on the first page.
                EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
                try {
                    queryPage("prev");
                } catch (Exception ex) {

                }
            }
        });

        this.nextPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The upper bound relies on refreshPageInfo disabling this button on the last
                // page; the command sent is "next" rather than "query".
                EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
                try {
                    queryPage("next");
                } catch (Exception ex) {

                }
            }
        });

        this.lastPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last page's index is pageCount - 1, for example index 4 when there are 5
                // pages.
                EntityTask.setPageIndex(Math.max(0, EntityTask.getPageCount() - 1));
                try {
                    queryPage("query");
                } catch (Exception ex) {

                }
            }
        });

        this.pageSizeEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number is read only when the positive button is pressed. An empty or
                // non-numeric entry throws NumberFormatException, and the handler returns with
                // nothing changed.
                final EditText input = new EditText(UDF_CABINET_AGV_DISTRIBUTEList.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);
                AlertDialog.Builder builder = new AlertDialog.Builder(UDF_CABINET_AGV_DISTRIBUTEList.this);
                builder
                        .setTitle(AppResources.StringIds.pagemode_dialog_title)
                        .setView(input)
                        .setNegativeButton(AppResources.StringIds.title_qx, null);
                builder.setPositiveButton(AppResources.StringIds.title_qd, new AlertDialog.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        int pageSize;
                        try {
                            pageSize = Integer.valueOf(input.getText().toString());
                        } catch (NumberFormatException ex) {
                            return;
                        }
                        // A new size is applied only if it is positive and there is at least one
                        // page; the page index goes back to the first page, so the query loads
                        // that page with the new size.
                        if (pageSize > 0 && EntityTask.getPageCount() > 0) {
                            EntityTask.setPageSize(pageSize);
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

        this.pageIndexEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final EditText input = new EditText(UDF_CABINET_AGV_DISTRIBUTEList.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);
                AlertDialog.Builder builder = new AlertDialog.Builder(UDF_CABINET_AGV_DISTRIBUTEList.this);
                builder
                        .setTitle(AppResources.StringIds.pagemode_dialog_title1)
                        .setView(input)
                        .setNegativeButton(AppResources.StringIds.title_qx, null);
                builder.setPositiveButton(AppResources.StringIds.title_qd, new AlertDialog.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        int pageIndex;
                        try {
                            pageIndex = Integer.valueOf(input.getText().toString());
                        } catch (NumberFormatException ex) {
                            return;
                        }
                        // The typed number is one-based: with 5 pages, entering 2 sets index 1,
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

        //单号回车事件
        this.RegisterTextBoxScanEnd(this.deliveryNoEdit, new ThrowingRunnable() {
            // Runs when a scan in the delivery number field ends. It goes back to the first page
            // and queries, the same as the query button.
            @Override
            public void run() {
                // 查询
                EntityTask.setPageIndex(0);
                try {
                    queryPage("query");
                } catch (Exception ex) {

                }
            }
        });
        //查询
        this.RegisterButtonEvent(this.queryButton, new ThrowingRunnable() {
            // Resets to index 0 before querying so a new search always opens on its first page
            // rather than on a later page of the earlier result.
            @Override
            public void run() {
                // 查询
                EntityTask.setPageIndex(0);
                try {
                    queryPage("query");
                } catch (Exception ex) {

                }
            }
        });
        //分配
        this.RegisterButtonEvent(this.confirmButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                // Sends the selected grid rows; distributeAgvCabinet also reloads the page
                // afterwards.
                distributeAgvCabinet();
            }
        });
        //全选
        this.RegisterButtonEvent(this.cancelButton, new ThrowingRunnable() {
            @Override
            public void run() {
                try {
                    // Marks every grid row through TileSizes; any exception is caught so the
                    // handler ends normally.
                    TileSizes.checkAllItems(gridHelper);
                } catch (Exception ex) {

                }
            }
        });
        //移动位置回车事件
        this.RegisterTextBoxScanEnd(this.locationEdit, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                // scanPosition shows a warning instead of calling the server when the location is
                // empty.
                scanPosition();
            }
        });

        //柜体任务列表
        this.RegisterButtonEvent(this.cabinetTaskListButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // Passes RFShowCabinetTaskList to the base activity's ExecuteCommand; unlike the
                // other actions, this handler shows no progress bar and rebinds nothing itself.
                ExecuteCommand("RFShowCabinetTaskList");
            }
        });
        this.radioGroup.setOnCheckedChangeListener(this);
        // The grid is created only here, which is why queryPage checks gridHelper for null before
        // loading rows.
        initGrid();
    }

    private void initGrid() {
        gridHelper = new DataGrid(this);
        gridHelper.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        gridHelper.setBackgroundColor("#96DEDEDE");
        gridHelper.setSelectedColor("#87CEFA");
        gridHelper.setSingleLine(false);
        // Cell and header text sizes come from TileSizes helpers evaluated for this activity.
        gridHelper.setCellTextSize(TileSizes.getTopMargin(this));
        gridHelper.setHeaderTextSize(TileSizes.getBottomMargin(this));

        // Headers, widths and field names are three parallel arrays of seven entries: the n-th
        // header labels the column filled from the n-th field name. Adding a column means
        // extending all three at the same position.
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
                "UDF_STORAGE_TYPE",
                "UDF_QTY"
        });


        // createDefaultView's result is cast to a horizontal scroll view. Blocking descendant
        // focus stops the grid cells from taking focus away from the scan fields.
        HorizontalScrollView horizontalScrollView = (HorizontalScrollView) gridHelper.createDefaultView();
        horizontalScrollView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        gridPanel.addView(horizontalScrollView);
    }

    /**
     * Sends the given command with the current EntityTask. On a controller success it adopts the
     * returned task and loads any Vector result into the grid. On a controller failure it shows
     * the callback's message string, but still adopts and rebinds the returned task. onError
     * leaves EntityTask unchanged.
     */
    private void queryPage(String command) throws Exception {
        ShowProgressBar();
        this.AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.delivery.UDF_CABINET_DISTRIBUTEList", command, this.EntityTask, new ClientCallback() {

            @Override
            public void onTaskResult(Task taskResult, String message) {
                if (taskResult.getBoolControllResult()) {
                    EntityTask = taskResult;
                    ReBindData();
                    if (EntityTask.getObjectResult() != null && EntityTask.getObjectResult() instanceof Vector) {
                        Vector queryResult = (Vector) EntityTask.getObjectResult();
                        if (gridHelper != null) {
                            gridHelper.setData(queryResult);
                        }
                        // Clearing the row list keeps it off EntityTask, which is sent again with
                        // the next command.
                        EntityTask.setObjectResult(null);
                    }
                    HideProgressBar();
                } else {
                    showMessage(message);
                    EntityTask = taskResult;
                    ReBindData();
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String message) {
                showMessage(message);
                HideProgressBar();
            }
        });
    }

    /**
     * An empty location only shows a warning and sends nothing. Otherwise RF_SCAN_POSITION is
     * sent, and only a successful result moves the cursor to the delivery number field; after a
     * failure the cursor stays where it was.
     */
    private void scanPosition() throws Exception {
        if (StringUtil.isEmpty(this.locationEdit.getText().toString())) {
            this.showMessage(getString(AppResources.StringIds.title_warnczwz));
        } else {
            ShowProgressBar();
            this.AutoViewToEntity();
            ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.delivery.UDF_CABINET_DISTRIBUTEList",
                    "RF_SCAN_POSITION", this.EntityTask, new ClientCallback() {
                        @Override
                        public void onTaskResult(Task taskResult, String message) {
                            if (taskResult.getBoolControllResult()) {
                                EntityTask = taskResult;
                                ReBindData();
                                MoveCursor(deliveryNoEdit, false);
                                HideProgressBar();
                            } else {
                                showMessage(message);
                                EntityTask = taskResult;
                                ReBindData();
                                HideProgressBar();
                            }
                        }

                        @Override
                        public void onError(String message) {
                            showMessage(message);
                            HideProgressBar();
                        }
                    });
        }

    }

    /**
     * Builds a dialog with only the message text; no buttons are added.
     */
    private void showMessage(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(UDF_CABINET_AGV_DISTRIBUTEList.this);
        builder.setMessage(message);
        builder.create().show();
    }

    /**
     * Sends the grid's selected rows together with EntityTask. Both controller outcomes show the
     * returned message and adopt the returned task, then reload the current page; onError skips
     * the reload.
     */
    private void distributeAgvCabinet() throws Exception {
        ShowProgressBar();
        this.AutoViewToEntity();
        ClientInvoker.sendCommandWithTaskList("android.app.ui.nbjl.delivery.UDF_CABINET_DISTRIBUTEList",
                "RFAgvCabinetDistribute", gridHelper.getSelectedItems(), this.EntityTask, new ClientCallback() {
                    @Override
                    public void onTaskResult(Task taskResult, String message) {
                        if (taskResult.getBoolControllResult()) {
                            showMessage(message);
                            EntityTask = taskResult;
                            ReBindData();
                            HideProgressBar();
                        } else {
                            showMessage(message);
                            EntityTask = taskResult;
                            ReBindData();
                            HideProgressBar();
                        }
                        // The reload runs after HideProgressBar, and queryPage shows the progress
                        // bar again for its own call.
                        try {
                            queryPage("query");
                        } catch (Exception ex) {

                        }

                    }

                    @Override
                    public void onError(String message) {
                        showMessage(message);
                        HideProgressBar();
                    }
                });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        UDF_CABINET_DISTRIBUTE entity = (UDF_CABINET_DISTRIBUTE) this.EntityTask.getEntity();
        if (htYesButton.isChecked()) {
            entity.setUDF_IS_HT("Y");
        } else if (htNoButton.isChecked()) {
            entity.setUDF_IS_HT("N");
        } else {
            entity.setUDF_IS_HT(null);
        }
    }

    /**
     * 执行命令后执行
     **/
    protected void AfterExecCommand() {
        // Adds nothing beyond the base behaviour.
        super.AfterExecCommand();
    }

    /**
     * 执行命令前执行
     **/
    protected boolean BeforeExecCommand(Task command) {
        // Always returns true, so this activity never holds back a command.
        ;
        return true; //若需中止执行命令，请返回false
    }
}

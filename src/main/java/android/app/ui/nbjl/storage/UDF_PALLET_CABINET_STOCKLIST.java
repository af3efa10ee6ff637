/*
 * Shows a paged grid of pallet rows fetched from a server command handler and lets the operator
 * scan a workstation, pallet and item, query tasks, and send the selected rows out. EntityTask is
 * the state shared by every call. AutoViewToEntity copies the input views into it before each
 * request. Each reply, success or failure, replaces it, and ReBindData pushes it back into the
 * views. Only onError leaves the old task in place. DataBind is overridden so the paging controls
 * follow the task's page fields. InitView must find the views before InitEvent builds the grid,
 * and OnCreateCompleted issues the first query.
 */
package android.app.ui.nbjl.storage;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.ui.R;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.TileSizes;
import android.content.DialogInterface;
import android.framework.callback.ThrowingRunnable;
import android.framework.entity.EmptySentinel;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.framework.widget.grid.DataGrid;
import android.framework.util.ToastUtil;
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
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Vector;

public class UDF_PALLET_CABINET_STOCKLIST extends BaseActivity {

    protected TextView dataCountView;
    protected EditText pageSizeView;
    protected ImageButton firstPageButton;
    protected ImageButton previousPageButton;
    protected ImageButton nextPageButton;
    protected ImageButton lastPageButton;
    protected EditText pageIndexView;
    protected TextView pageCountView;

    private int shownPageIndex; //last page index bound to the pager

    Spinner dkwSpinner;
    ImageButton dkwSpinnerButton;
    EditText portView, palletView, itemCodeView;
    TextView msgView;
    Button lkckButton, cxrwButton, searchButton;
    LinearLayout gridPanel;
    DataGrid gridHelper;

    /**
     * Page index is zero-based in the task but shown one-based. For example, index 0 of 3 pages
     * shows "1" and disables previous, and index 2 disables next because 2 + 1 >= 3. With a page
     * count of 0, both previous and next end up disabled. The first and last buttons are never
     * disabled here.
     */
    private void updatePageInfo(){
        dataCountView.setText(String.valueOf(EntityTask.getDataCount()));
        pageSizeView.setText(String.valueOf(EntityTask.getPageSize()));
        shownPageIndex = EntityTask.getPageIndex();
        pageIndexView.setText(String.valueOf(EntityTask.getPageIndex() + 1));
        pageCountView.setText(String.valueOf(EntityTask.getPageCount()));

        if(EntityTask.getPageIndex() <= 0){
            previousPageButton.setEnabled(false);
        }else{
            previousPageButton.setEnabled(true);
        }

        // The previous-page handler does no bounds check of its own; it relies on this disabling
        // to keep the index from going below 0.
        if(EntityTask.getPageIndex() + 1 >= EntityTask.getPageCount()){
            nextPageButton.setEnabled(false);
        }else{
            nextPageButton.setEnabled(true);
        }
    }

    /**
     * Callers set the page index on EntityTask before calling, and cmd names the paging action
     * sent with it. Any exception thrown while sending reaches the caller.
     */
    private void loadData(String cmd) throws Exception{
        ShowProgressBar();
        AutoViewToEntity();

        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.storage.UDF_PALLET_CABINET_STOCKLIST",
                cmd,
                EntityTask,
                new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task, String msg) {
                        if (task.getBoolControllResult()) {
                            EntityTask = task;
                            ReBindData();
                            // A result that is not a Vector, or a null result, leaves the grid
                            // showing its previous rows.
                            if (EntityTask.getObjectResult() != null && EntityTask.getObjectResult() instanceof Vector) {
                                Vector data = (Vector) EntityTask.getObjectResult();
                                if (gridHelper != null) {
                                    gridHelper.setData(data);
                                }
                                // The row set is dropped from the task once the grid holds it, so
                                // the next request does not carry it back to the server.
                                EntityTask.setObjectResult(null);
                            }
                            HideProgressBar();
                        } else {
                            // On failure the returned task is still adopted and rebound, so the
                            // views show whatever the server sent back along with the error.
                            baseHandler.sendError(msg);
                            EntityTask = task;
                            ReBindData();
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        baseHandler.sendError(error);
                        EntityTask.setPageIndex(shownPageIndex);
                        HideProgressBar();
                    }
                });
    }

    /**
     * Any errCode above 0 shows red text, and 0 or below shows the normal message colour. Hiding
     * uses INVISIBLE, so the view keeps its layout space, and clears the text. show is a boxed
     * Boolean and is unboxed in the test below.
     */
    private void showMessage(String message, Boolean show,int errCode) {
        if(show) {
            msgView.setVisibility(View.VISIBLE);
            msgView.setText(message);
            if(errCode>0){
                msgView.setTextColor(Color.RED);
            }else {
                msgView.setTextColor(Color.rgb(0x00, 0x68, 0x8B));
            }
        }else {
            msgView.setVisibility(View.INVISIBLE);
            msgView.setText("");
        }
    }

    /**
     * The old message is cleared before the request so that a stale result is not shown while
     * waiting.
     */
    private void scanWorkstation() throws Exception {
        showMessage("", false,1);
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.storage.UDF_PALLET_CABINET_STOCKLIST",
                "ScanWorkstationCode",
                EntityTask,
                new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task, String msg) {
                        if (task.getBoolControllResult()) {
                            showMessage(msg, true,0);
                            EntityTask = task;
                            ReBindData();
                            // Focus moves on to the pallet box only on success. After a failure
                            // the cursor stays where it was, so the operator can rescan the
                            // workstation.
                            MoveCursor(palletView,false);
                            HideProgressBar();
                        } else {
                            showMessage(msg, true,1);
                            EntityTask = task;
                            ReBindData();
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        showMessage(error, true,1);
                        HideProgressBar();
                    }
                });
    }

    /**
     * At least one grid row must be selected. Otherwise a warning toast is shown and nothing is
     * sent. The selected rows go out as a list together with EntityTask. On reply only the task
     * fields are rebound; the grid rows are left as they are.
     */
    private void submitCabinetOut() throws Exception {
        if (gridHelper.getSelectedItems() == null || gridHelper.getSelectedItems().size() == 0) {
            ToastUtil.show(getString(R.string.title_warnmx), 2);
            return;
        }
        showMessage("", false,1);
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.sendCommandWithTaskList("android.app.ui.nbjl.storage.UDF_PALLET_CABINET_STOCKLIST",
                "RFCabinetOut",
                gridHelper.getSelectedItems(),
                EntityTask,
                new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task, String msg) {
                        if (task.getBoolControllResult()) {
                            showMessage(msg, true,0);
                            EntityTask = task;
                            ReBindData();
                            HideProgressBar();
                        } else {
                            showMessage(msg, true,1);
                            EntityTask = task;
                            ReBindData();
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        showMessage(error, true,1);
                        HideProgressBar();
                    }
                });
    }

    private void initGrid(){

        gridHelper = new DataGrid(this);
        gridHelper.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        gridHelper.setBackgroundColor("#96DEDEDE");
        gridHelper.setSelectedColor("#87CEFA");
        gridHelper.setSingleLine(false);

        gridHelper.setCellTextSize(TileSizes.getTopMargin(this));
        gridHelper.setHeaderTextSize(TileSizes.getBottomMargin(this));

        // Headers and cell keys are parallel arrays. The header at position i labels the row field
        // named at the same position in setCellValues, so both arrays need changing together,
        // along with the column count passed to getTileSizes5o.
        gridHelper.setColumnHeaders(new String[]{
                getString(R.string.title_palletCode),
                getString(R.string.title_wlbm),
                getString(R.string.title_wlmc),
                getString(R.string.title_sl),
                getString(R.string.title_sfdkw)
        });

        gridHelper.setColumnWidths(TileSizes.getTileSizes5o(this, 5));

        gridHelper.setCellValues(new String[]{
                "UDF_TOP_CONTAINER",
                "UDF_ITEM_CODE",
                "UDF_ITEM_NAME",
                "UDF_QTY",
                "UDF_LOW_STATUS_DESC"
        });

        View gridView = gridHelper.createDefaultView();
        // The cast assumes createDefaultView returns a HorizontalScrollView. Blocking descendant
        // focus keeps the grid cells from taking focus away from the input boxes.
        HorizontalScrollView scrollView = (HorizontalScrollView) gridView;
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        gridPanel.addView(scrollView);
    }

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    @Override
    protected boolean BeforeExecCommand(Task task) {
        // Returning true lets every ExecuteCommand call proceed with no client-side checks.
        return true;
    }

    @Override
    protected void ConfigActivity() {
        // Orientation is applied before the layout is inflated.
        OrientationHelper.applyOrientation(this);
        setContentView(R.layout.activity_udf_pallet_cabinet_stocklist_nbjl);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();

        // Runs after the base binding, so the paging controls reflect the task fields that were
        // just bound.
        updatePageInfo();
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();

        firstPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Jumping to the first page resends the "query" command with index 0 rather than a
                // dedicated paging command.
                final int oldIndex = EntityTask.getPageIndex();
                EntityTask.setPageIndex(0);
                try {
                    loadData("query");
                } catch (Exception e) {
                    EntityTask.setPageIndex(oldIndex);
                    HideProgressBar();
                    baseHandler.sendError(e.getMessage());
                }
            }
        });

        previousPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The index is changed before the request so the server receives the target page.
                EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
                try {
                    loadData("prev");
                } catch (Exception e) {
                    EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
                    HideProgressBar();
                    baseHandler.sendError(e.getMessage());
                }
            }
        });

        nextPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
                try {
                    loadData("next");
                } catch (Exception e) {
                    EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
                    HideProgressBar();
                    baseHandler.sendError(e.getMessage());
                }
            }
        });

        lastPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The last page is taken from the page count held in the task, for example count 5
                // gives index 4.
                EntityTask.setPageIndex(Math.max(EntityTask.getPageCount() - 1, 0));
                try {
                    loadData("query");
                } catch (Exception e) {

                }
            }
        });

        pageSizeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final EditText input = new EditText(UDF_PALLET_CABINET_STOCKLIST.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);
                AlertDialog.Builder builder = new AlertDialog.Builder(UDF_PALLET_CABINET_STOCKLIST.this);
                builder.setTitle(R.string.pagemode_dialog_title).setView(input).setNegativeButton(R.string.title_qx, null);
                builder.setPositiveButton(R.string.title_qd, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        int pageSize;
                        try {
                            // Integer.valueOf throws NumberFormatException for an empty box or a
                            // number too large for an int, so the dialog just closes.
                            pageSize = Integer.valueOf(input.getText().toString());
                        } catch (NumberFormatException e) {
                            // empty or out-of-range input: keep the current page size
                            return;
                        }
                        // Only a positive size is accepted, and only when there is at least one
                        // page. For example, 20 with 3 pages sets the size to 20 and re-queries
                        // from the first page.
                        if (pageSize > 0 && EntityTask.getPageCount() > 0)  {
                            EntityTask.setPageSize(pageSize);
                            EntityTask.setPageIndex(0);
                            try {
                                loadData("query");
                            } catch (Exception e) {

                            }
                        }
                    }
                });
                builder.show();
            }
        });

        pageIndexView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final EditText input = new EditText(UDF_PALLET_CABINET_STOCKLIST.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);
                AlertDialog.Builder builder = new AlertDialog.Builder(UDF_PALLET_CABINET_STOCKLIST.this);
                builder.setTitle(R.string.pagemode_dialog_title1).setView(input).setNegativeButton(R.string.title_qx, null);
                builder.setPositiveButton(R.string.title_qd, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        int pageIndex;
                        try {
                            pageIndex = Integer.valueOf(input.getText().toString());
                        } catch (NumberFormatException e) {
                            // empty or out-of-range input: stay on the current page
                            return;
                        }
                        // Input is one-based and must lie in 1..pageCount. For example, 3 of 5
                        // sets index 2; 0 or 6 is ignored.
                        if (pageIndex > 0 && pageIndex <= EntityTask.getPageCount())  {
                            EntityTask.setPageIndex(pageIndex - 1);
                            try {
                                loadData("query");
                            } catch (Exception e) {

                            }
                        }
                    }
                });
                builder.show();
            }
        });

        dkwSpinnerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the spinner's dropdown as though the spinner itself had been tapped.
                dkwSpinner.performClick();
            }
        });

        // 扫描区位 end
        this.RegisterTextBoxScanEnd(portView, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                // The server call runs only when a scan in the port box ends.
                scanWorkstation();
            }
        });

        // 扫描托盘 end
        this.RegisterTextBoxScanEnd(palletView, new ThrowingRunnable() {
            @Override
            public void run() {
                // A pallet scan makes no server call; it only moves focus on. The pallet and item
                // values reach the server through AutoViewToEntity on the next request.
                MoveCursor(itemCodeView, false);
            }
        });

        // 按钮 查询任务
        this.RegisterButtonEvent(cxrwButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // Goes through the base ExecuteCommand path, so BeforeExecCommand and
                // AfterExecCommand apply, unlike the direct ClientInvoker calls above.
                ExecuteCommand("QryTask");
            }
        });

        // 按钮 查询
        this.RegisterButtonEvent(searchButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                // Queries at whatever page index the task already holds; the index is not reset to
                // the first page.
                loadData("query");
            }
        });

        // 按钮 出库
        this.RegisterButtonEvent(lkckButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                submitCabinetOut();
            }
        });

        // Runs last, after InitView has found gridPanel. The grid must exist before any load reply
        // arrives, since replies only fill gridHelper when it is non-null.
        initGrid();

    }

    @Override
    protected void InitView() {
        super.InitView();

        dataCountView = (TextView) this.findViewById(R.id.dataCountBox);
        pageSizeView = (EditText) this.findViewById(R.id.pageSizeBox);
        firstPageButton = (ImageButton) this.findViewById(R.id.firstPageBtn);
        previousPageButton = (ImageButton) this.findViewById(R.id.previousPageBtn);
        nextPageButton = (ImageButton) this.findViewById(R.id.nextPageBtn);
        lastPageButton = (ImageButton) this.findViewById(R.id.lastPageBtn);
        pageIndexView = (EditText) this.findViewById(R.id.pageIndexBox);
        pageCountView = (TextView) this.findViewById(R.id.pageCountBox);

        portView = this.findViewById(R.id.portBox);
        palletView = this.findViewById(R.id.palletBox);
        itemCodeView = this.findViewById(R.id.itemCodeBox);

        msgView = this.findViewById(R.id.msgBox);

        cxrwButton = this.findViewById(R.id.cxrwBtn);
        lkckButton = this.findViewById(R.id.lkckBtn);
        searchButton = this.findViewById(R.id.searchBtn);

        dkwSpinner = this.findViewById(R.id.dkwspinner);
        // The spinner is bound during view lookup, so its items are in place before the first load
        // copies views into the task.
        Controller.bindSpinnerQuery(dkwSpinner, "DDL_Y/N", "TSD_NA", "TSD_VAL", null, true, EmptySentinel.getInstance());
        dkwSpinnerButton = this.findViewById(R.id.dkwspinnerbtn);

        gridPanel = this.findViewById(R.id.gridPanel);
    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        // Focus goes to the port box first, so the first scan lands there while the initial query
        // loads the grid.
        MoveCursor(portView, false);
        try {
            loadData("query");
        } catch (Exception e) {
            HideProgressBar();
            baseHandler.sendError(e.getMessage());
        }
    }


}

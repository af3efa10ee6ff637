/*
 * Shows a paged grid of container rows and drives three server commands through ClientInvoker: a
 * page query, a position-code scan and an automatic out-of-warehouse step for the selected rows.
 * Every request sends the shared EntityTask. Each callback replaces EntityTask with the returned
 * task and calls ReBindData, and DataBind then refreshes the paging labels from that task.
 * InitView must look up the views before InitEvent registers the handlers and builds the grid into
 * gridPanel. OnCreateCompleted then runs the first query.
 */
package android.app.ui.nbjl.entry;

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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Vector;

public class UDF_ENTRY_TEMP_CHECK_OUTCONTAINERList extends BaseActivity {

    /**
     * The end of a scan here resets to page 0 and queries again. Focus is moved back here after a
     * successful position scan or out step.
     */
    EditText bothDocBox;

    /**
     * The end of a scan here sends the ScanPositonCode command.
     */
    EditText portCodeBox;

    /**
     * Holds the result text of the scan and out commands. It is cleared before each new request.
     */
    TextView msgBox;

    protected TextView dataCountBox;

    protected EditText pageSizeBox;

    protected ImageButton firstPageBtn;

    protected ImageButton previousPageBtn;

    protected ImageButton nextPageBtn;

    protected ImageButton lastPageBtn;

    protected EditText pageIndexBox;

    protected TextView pageCountBox;

    LinearLayout gridPanel;

    /**
     * The task keeps a zero-based page index but the box shows it one-based. For example, index 0
     * with a page count of 3 shows "1" and "3", disables previous and enables next.
     */
    private void refreshPageInfo() {
        dataCountBox.setText(String.valueOf(EntityTask.getDataCount()));
        pageSizeBox.setText(String.valueOf(EntityTask.getPageSize()));
        pageIndexBox.setText(String.valueOf(EntityTask.getPageIndex() + 1));
        pageCountBox.setText(String.valueOf(EntityTask.getPageCount()));

        if (EntityTask.getPageIndex() <= 0) {
            previousPageBtn.setEnabled(false);
        } else {
            previousPageBtn.setEnabled(true);
        }
        // With a page count of 0, 0 + 1 >= 0 holds, so next is disabled as well. The first and
        // last buttons are never disabled here.
        if ((EntityTask.getPageIndex() + 1) >= EntityTask.getPageCount()) {
            nextPageBtn.setEnabled(false);
        } else {
            nextPageBtn.setEnabled(true);
        }
    }

    /**
     * The direction string is sent as the command name ("query", "prev" or "next"). The caller
     * must set the page index on EntityTask before calling. AutoViewToEntity is called before the
     * send, so anything it writes to EntityTask goes out with the request.
     */
    private void queryData(String direction) throws Exception {
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_ENTRY_TEMP_CHECK_OUTCONTAINERList", direction, EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String message) {
                if (task.getBoolControllResult()) {
                    // Adopting the returned task makes the page index, count and size shown next
                    // come from the server's reply.
                    EntityTask = task;
                    loadedPageIndex = task.getPageIndex();
                    ReBindData();
                    // Only a Vector result reaches the grid; any other result leaves the current
                    // rows in place. Clearing it stops the row list from staying on the shared
                    // task that the next command sends.
                    if (EntityTask.getObjectResult() != null && EntityTask.getObjectResult() instanceof Vector) {
                        Vector data = (Vector) EntityTask.getObjectResult();
                        // The grid exists only after InitEvent has run initGrid.
                        if (gridHelper != null)
                            gridHelper.setData(data);
                        EntityTask.setObjectResult(null);
                    }
                    HideProgressBar();
                } else {
                    // Even on failure the returned task is adopted and rebound, so the paging
                    // state follows the reply while the grid keeps its old rows.
                    baseHandler.sendError(message);
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String message) {
                // A transport error puts back the page index of the rows last loaded.
                EntityTask.setPageIndex(loadedPageIndex);
                baseHandler.sendError(message);
                HideProgressBar();
            }
        });
    }

    Button autoWarehouseBtn;

    Button clearBtn;

    DataGrid gridHelper;
    private int loadedPageIndex;

    /**
     * Headers and cell value keys pair by position, so the first header shows UDF_CONTAINER_SN,
     * the second UDF_ITEM_CODE, and so on. The width array is asked for 4 columns to match.
     * Blocking descendant focus keeps the grid cells from taking focus.
     */
    private void initGrid() {
        gridHelper = new DataGrid(UDF_ENTRY_TEMP_CHECK_OUTCONTAINERList.this);
        gridHelper.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        gridHelper.setBackgroundColor("#96DEDEDE");
        gridHelper.setSelectedColor("#87CEFA");
        gridHelper.setSingleLine(false);
        gridHelper.setCellTextSize(TileSizes.getTopMargin(this));
        gridHelper.setHeaderTextSize(TileSizes.getBottomMargin(this));
        gridHelper.setColumnHeaders(new String[]{getString(AppResources.StringIds.title_rq), getString(AppResources.StringIds.title_wlbm), getString(AppResources.StringIds.title_wlmc), getString(AppResources.StringIds.title_sl)});
        gridHelper.setColumnWidths(TileSizes.getTileSizes4f(this, 4));
        gridHelper.setCellValues(new String[]{"UDF_CONTAINER_SN", "UDF_ITEM_CODE", "UDF_ITEM_NAME", "UDF_QTY"});
        View view = gridHelper.createDefaultView();
        ((HorizontalScrollView) view).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        gridPanel.addView(view);
    }

    /**
     * Callers pass 0 after a successful command and 1 after a failure or when clearing. A positive
     * value picks the first colour and anything else picks the second. Hiding uses INVISIBLE, so
     * the box keeps its layout space.
     */
    private void showMessage(String strMessage, Boolean visible, int level) {
        if (visible) {
            msgBox.setVisibility(View.VISIBLE);
            msgBox.setText(strMessage);
            if(level > 0){
                msgBox.setTextColor(0xFFFF0000);
            }else{
                msgBox.setTextColor(0xFF00688B);
            }
        } else {
            msgBox.setVisibility(View.INVISIBLE);
            msgBox.setText("");
        }
    }

    /**
     * 扫描库位
     *
     * @throws Exception
     */

    private void scanPositionCode() throws Exception {
        showMessage("", false, 1);
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_ENTRY_TEMP_CHECK_OUTCONTAINERList","ScanPositonCode", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String message) {
                if(task.getBoolControllResult()){
                    // Only on success does focus jump to bothDocBox. On failure it stays on the
                    // position box so the code can be scanned again.
                    showMessage(message, true, 0);
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                    MoveCursor(bothDocBox, false);
                }else{
                    showMessage(message, true, 1);
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String message) {
                showMessage(message, true, 1);
                HideProgressBar();
            }
        });
    }

    /**
     * 自动出库
     *
     * @throws Exception
     */

    private void autoOutWarehouse() throws Exception {
        showMessage("", false, 1);
        // With nothing selected, a warning toast is shown and no request is sent.
        if (gridHelper.getSelectedItems() == null || gridHelper.getSelectedItems().size() == 0) {
            ToastUtil.show(getString(AppResources.StringIds.title_warnmx), 2);
        } else {
            ShowProgressBar();
            AutoViewToEntity();
            // The selected rows go with the task, so the server acts only on the rows ticked in
            // the grid.
            ClientInvoker.sendCommandWithTaskList("android.app.ui.nbjl.entry.UDF_ENTRY_TEMP_CHECK_OUTCONTAINERList","ContainerOutAutoWareHourse", gridHelper.getSelectedItems(), EntityTask, new ClientCallback() {
                @Override
                public void onTaskResult(Task task, String resultmessage) {
                    if(task.getBoolControllResult()){
                        showMessage(resultmessage, true, 0);
                        EntityTask = task;
                        ReBindData();
                        HideProgressBar();
                        MoveCursor(bothDocBox, false);
                        // After a successful out step, the list is reloaded from page 0 so the
                        // rows just handled are refreshed. queryData shows the progress bar again.
                        // Its exceptions are dropped, so a failed reload leaves the old rows
                        // showing.
                        EntityTask.setPageIndex(0);
                        try {
                            queryData("query");
                        } catch (Exception e) {

                        }
                    }else{
                        showMessage(resultmessage, true, 1);
                        EntityTask = task;
                        ReBindData();
                        HideProgressBar();
                    }
                }

                @Override
                public void onError(String message) {
                    showMessage(message, true, 1);
                    HideProgressBar();
                }
            });
        }
    }

    @Override
    protected void ConfigActivity() {
        // Orientation is applied before setContentView, while the layout is inflated.
        OrientationHelper.applyOrientation(this);
        setContentView(AppResources.LayoutIds.activity_udf_entry_temp_check_outcontainerlist);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        // Runs after the base binding, so the paging labels read the task as it stands after
        // rebinding.
        super.DataBind();
        refreshPageInfo();
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();
        RegisterTextBoxScanEnd(portCodeBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanPositionCode();
            }
        });

        RegisterTextBoxScanEnd(bothDocBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                // A new document scan always starts from the first page.
                EntityTask.setPageIndex(0);
                queryData("query");
            }
        });

        RegisterButtonEvent(clearBtn, new ThrowingRunnable() {
            @Override
            public void run() {
                showMessage("", false, 1);
                // Runs the ClearPage command with a null argument and hides any old message first.
                ExecuteCommand("ClearPage", null);
            }
        });

        RegisterButtonEvent(autoWarehouseBtn, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                autoOutWarehouse();
            }
        });

        firstPageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EntityTask.setPageIndex(0);
                try {
                    queryData("query");
                } catch (Exception e) {
                }

            }
        });
        previousPageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves back one page from the current index. refreshPageInfo disables this button
                // at index 0, so the index does not go below 0 through it.
                EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
                try {
                    queryData("prev");
                } catch (Exception e) {
                }
            }
        });
        nextPageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // refreshPageInfo disables this button on the last page, for example index 2 of 3.
                EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
                try {
                    queryData("next");
                } catch (Exception e) {
                }
            }
        });
        lastPageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Jumps to the last page. For example, a page count of 5 gives index 4, sent with
                // the plain "query" command.
                EntityTask.setPageIndex(Math.max(EntityTask.getPageCount() - 1, 0));
                try {
                    queryData("query");
                } catch (Exception e) {
                }
            }
        });
        pageSizeBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for a new page size in a number-only field.
                final EditText input = new EditText(UDF_ENTRY_TEMP_CHECK_OUTCONTAINERList.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);
                AlertDialog.Builder builder = new AlertDialog.Builder(UDF_ENTRY_TEMP_CHECK_OUTCONTAINERList.this);
                builder.setTitle(AppResources.StringIds.pagemode_dialog_title).setView(input).setNegativeButton(AppResources.StringIds.title_qx, null);
                builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int pageSize;
                        try {
                            // Empty text, or a number too large for an int, throws
                            // NumberFormatException. The dialog then closes without a change.
                            pageSize = Integer.valueOf(input.getText().toString());
                        } catch (NumberFormatException e) {
                            // empty or non-numeric input: ignore
                            return;
                        }
                        // The size is applied only when it is positive and at least one page
                        // exists. The page index returns to the first page.
                        if (pageSize > 0 && EntityTask.getPageCount() > 0) {
                            EntityTask.setPageSize(pageSize);
                            EntityTask.setPageIndex(0);
                            try {
                                queryData("query");
                            } catch (Exception e) {
                            }
                        }
                    }
                });
                builder.show();
            }
        });

        pageIndexBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final EditText input = new EditText(UDF_ENTRY_TEMP_CHECK_OUTCONTAINERList.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);
                AlertDialog.Builder builder = new AlertDialog.Builder(UDF_ENTRY_TEMP_CHECK_OUTCONTAINERList.this);
                builder.setTitle(AppResources.StringIds.pagemode_dialog_title1).setView(input).setNegativeButton(AppResources.StringIds.title_qx, null);
                builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int pageIndex;
                        try {
                            // The typed page is one-based.
                            pageIndex = Integer.valueOf(input.getText().toString());
                        } catch (NumberFormatException e) {
                            // empty or non-numeric input: ignore
                            return;
                        }
                        // Accepts values from 1 to the page count. For example, with 4 pages an
                        // input of 4 sets index 3, while 0 or 5 is ignored.
                        if (pageIndex > 0 && pageIndex <= EntityTask.getPageCount()) {
                            EntityTask.setPageIndex(pageIndex - 1);
                            try {
                                queryData("query");
                            } catch (Exception e) {
                            }
                        }
                    }
                });
                builder.show();
            }
        });

        // Runs last so gridPanel, looked up in InitView, is ready for the grid view.
        initGrid();
    }

    @Override
    protected void InitView() {
        super.InitView();
        bothDocBox = (EditText) findViewById(AppResources.ViewIds.bothDocBox);
        portCodeBox = (EditText) findViewById(AppResources.ViewIds.portCodeBox);
        msgBox = (TextView) findViewById(AppResources.ViewIds.msgBox);
        dataCountBox = (TextView) findViewById(AppResources.ViewIds.dataCountBox);
        pageSizeBox = (EditText) findViewById(AppResources.ViewIds.pageSizeBox);
        firstPageBtn = (ImageButton) findViewById(AppResources.ViewIds.firstPageBtn);
        previousPageBtn = (ImageButton) findViewById(AppResources.ViewIds.previousPageBtn);
        nextPageBtn = (ImageButton) findViewById(AppResources.ViewIds.nextPageBtn);
        lastPageBtn = (ImageButton) findViewById(AppResources.ViewIds.lastPageBtn);
        pageIndexBox = (EditText) findViewById(AppResources.ViewIds.pageIndexBox);
        pageCountBox = (TextView) findViewById(AppResources.ViewIds.pageCountBox);
        gridPanel = (LinearLayout) findViewById(AppResources.ViewIds.gridPanel);
        // The out-of-warehouse button is looked up by the lkckBtn id.
        autoWarehouseBtn = (Button) findViewById(AppResources.ViewIds.lkckBtn);
        clearBtn = (Button) findViewById(AppResources.ViewIds.clearBtn);
    }

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    /**
     * Returning true lets every command run without a prior check.
     */
    @Override
    protected boolean BeforeExecCommand(Task entityTask) {
        return true;
    }

    @Override
    protected void OnCreateCompleted() {
        // The first query uses whatever page index EntityTask holds at creation. Any exception is
        // dropped, leaving the grid empty.
        super.OnCreateCompleted();
        try {
            queryData("query");
        } catch (Exception e) {

        }
    }
}

/*
 * Shows a paged list of putaway records in a grid and lets the user open a bill-level or
 * material-level detail page for the selected rows. queryData sends the current EntityTask to
 * ClientInvoker under a command text ("query", "prev" or "next"). Its callback replaces EntityTask
 * with the returned task, rebinds, and hands any Vector result to the grid. The paging buttons,
 * page dialogs, scan handlers and the initial load all change the page index on EntityTask first
 * and then call queryData. The two open methods send the grid selection, and when the result names
 * a next view they start a new activity for it.
 */
package android.app.ui.entry;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.ui.AppResources;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.TileSizes;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Vector;

public class UDF_ENTRY_PUTAWAYList extends BaseActivity
{
    // 定义全局变量区
    protected TextView dataCountBox;
    /**
     * The paging text boxes show values read from EntityTask. Clicking pageSizeBox or pageIndexBox
     * opens a numeric-input dialog instead of editing in place.
     */
    protected EditText pageSizeBox;
    protected ImageButton firstPageBtn;
    protected ImageButton previousPageBtn;
    protected ImageButton nextPageBtn;
    protected ImageButton lastPageBtn;
    protected EditText pageIndexBox;
    protected TextView pageCountBox;

    /**
     * Finishing a scan in dhBox moves the cursor to ckbmBox. Finishing a scan in ckbmBox runs a
     * fresh query from the first page.
     */
    EditText dhBox;
    EditText ckbmBox;
    Button queryBtn;
    Button putAwayBillBtn;
    Button putAwayMaterialBtn;
    LinearLayout gridPanel;
    /**
     * Stays null until initGrid runs at the end of InitEvent. queryData checks for null, but
     * openPutAwayBill and openPutAwayMaterial call it without a check.
     */
    DataGrid gridHelper;

    /**
     * EntityTask keeps a zero-based page index, and the box shows it plus one. For example, index
     * 0 with 3 pages shows "1" of "3", disables previous and enables next.
     */
    private void refreshPageInfo()
    {
        dataCountBox.setText(String.valueOf(EntityTask.getDataCount()));
        pageSizeBox.setText(String.valueOf(EntityTask.getPageSize()));
        pageIndexBox.setText(String.valueOf(EntityTask.getPageIndex() + 1));
        pageCountBox.setText(String.valueOf(EntityTask.getPageCount()));

        // The handlers for the previous and next buttons do no bounds checks of their own.
        // Disabling the buttons here is what keeps the index inside 0 to pageCount-1.
        if (EntityTask.getPageIndex() <= 0)
        {
            previousPageBtn.setEnabled(false);
        }
        else
        {
            previousPageBtn.setEnabled(true);
        }

        // When pageCount is 0, 0+1 >= 0 holds, so next is disabled as well.
        if ((EntityTask.getPageIndex() + 1) >= EntityTask.getPageCount())
        {
            nextPageBtn.setEnabled(false);
        }
        else
        {
            nextPageBtn.setEnabled(true);
        }

    }

    /**
     * The command text tells the invoked command which kind of request this is. Callers set the
     * page index on EntityTask before calling, so the request carries that index.
     */
    private void queryData(final String vcmdText) throws Exception
    {
        ShowProgressBar();
        // Runs before the invocation, so anything it does to EntityTask happens before the task is
        // sent.
        AutoViewToEntity();

        ClientInvoker.executeCommandWithTask("android.app.ui.entry.UDF_ENTRY_PUTAWAYList", vcmdText, EntityTask,
                new ClientCallback()
                {

                    @Override
                    public void onTaskResult(Task result, String message)
                    {

                        // Both branches take the returned task as EntityTask and rebind, so the
                        // paging state always follows the last response. Both branches also hide
                        // the progress bar.
                        if (result.getBoolControllResult())
                        {
                            EntityTask = result;
                            ReBindData();

                            // 处理dataGrid中的数据
                            if (EntityTask.getObjectResult() != null
                                    && EntityTask.getObjectResult() instanceof Vector)
                            {
                                Vector vData = (Vector) EntityTask.getObjectResult();
                                if (gridHelper != null)
                                {
                                    // The grid still receives the data only when gridHelper
                                    // exists. Setting the object result to null afterwards stops
                                    // the row Vector from staying on EntityTask, where it would be
                                    // sent again with the next request.
                                    gridHelper.setData(vData);
                                }
                                EntityTask.setObjectResult(null);
                            }

                            HideProgressBar();
                        }
                        else
                        {
                            // On failure the error is shown using message from the callback, not
                            // an error string.
                            baseHandler.sendError(message);

                            EntityTask = result;
                            ReBindData();

                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String errText)
                    {
                        // Transport-level failures leave EntityTask unchanged; a prev or next step
                        // of the page index made before the call is undone.
                        if ("prev".equals(vcmdText))
                        {
                            EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
                        }
                        else if ("next".equals(vcmdText))
                        {
                            EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
                        }
                        baseHandler.sendError(errText);
                        HideProgressBar();
                    }
                });
    }

    private void openPutAwayBill() throws Exception {
        // A null or empty selection only shows a warning toast, and no request is sent.
        if (gridHelper.getSelectedRows() == null || gridHelper.getSelectedRows().size() == 0) {
            ToastUtil.show(getString(AppResources.StringIds.title_warnmx), 2);
        }
        else {
            ShowProgressBar();
            AutoViewToEntity();

            // The selected rows go to the "ShowPutAwayBill" command together with EntityTask.
            ClientInvoker.sendCommandWithTaskList("android.app.ui.entry.UDF_ENTRY_PUTAWAYList", "ShowPutAwayBill", gridHelper.getSelectedItems(), EntityTask,
                new ClientCallback() {
                    @Override
                    public void onTaskResult(Task result, String message)
                    {
                        if (result.getBoolControllResult()) {
                            EntityTask = result;
                            ReBindData();

                            // 打开细节页面
                            if (result.getNextView() != null && result.getNextView().length() > 0) {
                                // The new page's task gets the returned command name and argument
                                // as its own, plus the command description and certification id.
                                Task newTask = new Task();
                                newTask.setOwnCommandName(result.getCommandName());
                                newTask.setOwnCommandArgument(result.getCommandArgument());
                                newTask.setOwnDesc(result.getCmdDesc());
                                newTask.setCertificationId(result.getCertificationId());

                                // The parent task records both the command and the own-command of
                                // the returned task, plus its tag. This gives the child page a
                                // snapshot of the task that opened it.
                                Task parentTask = new Task();
                                parentTask.setCommandName(result.getCommandName());
                                parentTask.setCommandArgument(result.getCommandArgument());
                                parentTask.setOwnCommandName(result.getOwnCommandName());
                                parentTask.setOwnCommandArgument(result.getOwnCommandArgument());
                                parentTask.setTag(result.getTag());

                                newTask.setParentTask(parentTask);
                                newTask.setPageID(result.getNextView());
                                newTask.setEntity(result.getNextObject());

                                // 先将nextPage与相应的object从本task中移除
                                result.setNextView("");
                                result.setNextObject(null);

                                setEntityTask(result);

                                try {
                                    OpenNewActivity(newTask);
                                } catch (Exception ex) {

                                }
                            }

                            HideProgressBar();
                        } else {
                            baseHandler.sendError(message);

                            EntityTask = result;
                            ReBindData();

                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String errText)
                    {
                        baseHandler.sendError(errText);
                        HideProgressBar();
                    }
                });
        }
    }

    /**
     * Has the same flow as openPutAwayBill but sends the "ShowPutAwayMaterial" command. Any change
     * to the hand-off logic has to be made in both methods.
     */
    private void openPutAwayMaterial() throws Exception {
        if (gridHelper.getSelectedRows() == null || gridHelper.getSelectedRows().size() == 0) {
            ToastUtil.show(getString(AppResources.StringIds.title_warnmx), 2);
        }
        else {
            ShowProgressBar();
            AutoViewToEntity();

            ClientInvoker.sendCommandWithTaskList("android.app.ui.entry.UDF_ENTRY_PUTAWAYList", "ShowPutAwayMaterial", gridHelper.getSelectedItems(), EntityTask,
                    new ClientCallback() {
                        @Override
                        public void onTaskResult(Task result, String message) {
                            if (result.getBoolControllResult()) {
                                EntityTask = result;
                                ReBindData();

                                // 打开细节页面
                                if (result.getNextView() != null && result.getNextView().length() > 0) {
                                    Task newTask = new Task();
                                    newTask.setOwnCommandName(result.getCommandName());
                                    newTask.setOwnCommandArgument(result.getCommandArgument());
                                    newTask.setOwnDesc(result.getCmdDesc());
                                    newTask.setCertificationId(result.getCertificationId());

                                    Task parentTask = new Task();
                                    parentTask.setCommandName(result.getCommandName());
                                    parentTask.setCommandArgument(result.getCommandArgument());
                                    parentTask.setOwnCommandName(result.getOwnCommandName());
                                    parentTask.setOwnCommandArgument(result.getOwnCommandArgument());
                                    parentTask.setTag(result.getTag());

                                    newTask.setParentTask(parentTask);
                                    newTask.setPageID(result.getNextView());
                                    newTask.setEntity(result.getNextObject());

                                    // 先将nextPage与相应的object从本task中移除
                                    result.setNextView("");
                                    result.setNextObject(null);

                                    setEntityTask(result);

                                    try {
                                        OpenNewActivity(newTask);
                                    } catch (Exception ex) {

                                    }
                                }

                                HideProgressBar();
                            } else {
                                baseHandler.sendError(message);

                                EntityTask = result;
                                ReBindData();

                                HideProgressBar();
                            }
                        }

                        @Override
                        public void onError(String errText) {
                            baseHandler.sendError(errText);
                            HideProgressBar();
                        }
                    });
        }
    }

    /**
     * Builds the grid and places it in gridPanel. gridPanel is assigned in InitView, so InitView
     * must have run before this.
     */
    private void initGrid()
    {

        gridHelper = new DataGrid(this);
        gridHelper.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        gridHelper.setBackgroundColor("#96DEDEDE");
        gridHelper.setSelectedColor("#87CEFA");
        gridHelper.setSingleLine(false);
        gridHelper.setCellTextSize(TileSizes.getTopMargin(this));
        gridHelper.setHeaderTextSize(TileSizes.getBottomMargin(this));

        // Titles, widths and fields are matched by position. All three lists have eight entries,
        // and TileSizes is asked for eight widths; adding a column means changing all three.
        gridHelper.setColumnHeaders(new String[] {
                getString(AppResources.StringIds.title_rkdh),
                getString(AppResources.StringIds.title_ywdh),
                getString(AppResources.StringIds.title_ckbm),
                getString(AppResources.StringIds.title_ckmc),
                getString(AppResources.StringIds.title_gysbm),
                getString(AppResources.StringIds.title_gysmc),
                getString(AppResources.StringIds.title_khbm),
                getString(AppResources.StringIds.title_khmc)
        });

        gridHelper.setColumnWidths(TileSizes.getTileSizes8h1(this, 8));
        gridHelper.setCellValues(new String[] {
                "UDF_DOC",
                "UDF_BUSINESS_DOC",
                "UDF_WAREHOUSE_CODE",
                "UDF_WAREHOUSE_NAME",
                "UDF_SUPPLIER_CODE",
                "UDF_SUPPLIER_NAME",
                "UDF_CUSTOMER_CODE",
                "UDF_CUSTOMER_NAME"
        });

        // The cast only works if DataGrid.createDefaultView returns a HorizontalScrollView. Any other view
        // type would throw ClassCastException here.
        HorizontalScrollView gridScrollView = (HorizontalScrollView) gridHelper.createDefaultView();
        gridScrollView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS); // 阻止子控件获取焦点
        gridPanel.addView(gridScrollView);
    }

    @Override
    protected void AfterExecCommand()
    {

        super.AfterExecCommand();
    }

    @Override
    protected boolean BeforeExecCommand(Task vTask)
    {
        // Returns true for every task without inspecting it.
        return true;
    }

    @Override
    protected void ConfigActivity()
    {
        // Orientation is applied before the layout is inflated.
        OrientationHelper.applyOrientation(this);
        setContentView(AppResources.LayoutIds.activity_udf_entry_putawaylist);
    }

    @Override
    protected void DataBind() throws FrameworkException
    {
        super.DataBind();

        // Runs after the base binding, so the paging controls are redrawn on every data bind.
        refreshPageInfo();
    }

    @Override
    protected void InitEvent()
    {
        super.InitEvent();

        firstPageBtn.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // The first and last buttons send "query", while previous and next send "prev" and
                // "next".
                EntityTask.setPageIndex(0);

                try
                {
                    queryData("query");
                }
                catch (Exception ex)
                {

                }
            }
        });

        previousPageBtn.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);

                try
                {
                    queryData("prev");
                }
                catch (Exception ex)
                {

                }
            }
        });

        nextPageBtn.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);

                try
                {
                    queryData("next");
                }
                catch (Exception ex)
                {

                }
            }
        });

        lastPageBtn.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Jumps to the zero-based last page; for example, a pageCount of 5 sets index 4.
                EntityTask.setPageIndex(Math.max(0, EntityTask.getPageCount() - 1));

                try
                {
                    queryData("query");
                }
                catch (Exception ex)
                {

                }
            }
        });

        pageSizeBox.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                final EditText input = new EditText(UDF_ENTRY_PUTAWAYList.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);

                AlertDialog.Builder builder = new AlertDialog.Builder(UDF_ENTRY_PUTAWAYList.this);
                // The cancel button has no listener. The confirm button's listener does the work.
                builder.setTitle(AppResources.StringIds.pagemode_dialog_title)
                        .setView(input)
                        .setNegativeButton(AppResources.StringIds.title_qx, null);

                builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener()
                {

                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        int pageSize;
                        try
                        {
                            // Non-numeric or empty input, or a value too large for an int, returns
                            // without any change.
                            pageSize = Integer.valueOf(input.getText().toString());
                        }
                        catch (NumberFormatException ex)
                        {
                            return;
                        }
                        // A new page size is applied only when it is positive and a result with at
                        // least one page is already loaded. The query restarts from the first page.
                        if (pageSize > 0 && EntityTask.getPageCount() > 0)
                        {
                            EntityTask.setPageSize(pageSize);
                            EntityTask.setPageIndex(0);
                            try
                            {
                                queryData("query");
                            }
                            catch (Exception ex)
                            {

                            }
                        }
                    }
                });

                builder.show();
            }
        });

        pageIndexBox.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                final EditText input = new EditText(UDF_ENTRY_PUTAWAYList.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);

                AlertDialog.Builder builder = new AlertDialog.Builder(UDF_ENTRY_PUTAWAYList.this);
                builder.setTitle(AppResources.StringIds.pagemode_dialog_title1)
                        .setView(input)
                        .setNegativeButton(AppResources.StringIds.title_qx, null);

                builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener()
                {

                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        int pageIndex;
                        try
                        {
                            // The user types a one-based page number. For example, entering 3 with
                            // 5 pages sets index 2, while 0 or 6 is ignored.
                            pageIndex = Integer.valueOf(input.getText().toString());
                        }
                        catch (NumberFormatException ex)
                        {
                            return;
                        }
                        if (pageIndex > 0 && pageIndex <= EntityTask.getPageCount())
                        {
                            EntityTask.setPageIndex(pageIndex - 1);
                            try
                            {
                                queryData("query");
                            }
                            catch (Exception ex)
                            {

                            }
                        }
                    }
                });

                builder.show();
            }
        });

        RegisterTextBoxScanEnd(dhBox, new ThrowingRunnable()
        {

            @Override
            public void run() throws Exception
            {
                // Moves focus to the next box so that two scans in a row fill both fields.
                MoveCursor(ckbmBox, false);
            }
        });

        RegisterTextBoxScanEnd(ckbmBox, new ThrowingRunnable()
        {

            @Override
            public void run() throws Exception
            {
                // A new filter always starts again from the first page.
                EntityTask.setPageIndex(0);

                try
                {
                    queryData("query");
                }
                catch (Exception ex)
                {

                }
            }
        });

        RegisterButtonEvent(queryBtn, new ThrowingRunnable()
        {

            @Override
            public void run() throws Exception
            {
                // A query from the button also starts from the first page, so stale page numbers
                // from an earlier filter are not reused.
                EntityTask.setPageIndex(0);

                try
                {
                    queryData("query");
                }
                catch (Exception ex)
                {

                }
            }
        });

        RegisterButtonEvent(putAwayBillBtn, new ThrowingRunnable()
        {

            @Override
            public void run() throws Exception
            {
                // Clicks go through RegisterButtonEvent, which accepts a ThrowingRunnable, so the
                // exceptions declared by the open methods are passed to it.
                openPutAwayBill();
            }
        });

        RegisterButtonEvent(putAwayMaterialBtn, new ThrowingRunnable()
        {

            @Override
            public void run() throws Exception
            {
                openPutAwayMaterial();
            }
        });

        // The grid is created after all listeners are registered. Until this line runs, gridHelper
        // is null.
        initGrid();
    }

    @Override
    protected void InitView()
    {
        super.InitView();

        // Every control must exist in the activity_udf_entry_putawaylist layout set in
        // ConfigActivity. If one is missing, findViewById gives null and later calls fail.
        dataCountBox = (TextView) findViewById(AppResources.ViewIds.dataCountBox);
        pageSizeBox = (EditText) findViewById(AppResources.ViewIds.pageSizeBox);
        firstPageBtn = (ImageButton) findViewById(AppResources.ViewIds.firstPageBtn);
        previousPageBtn = (ImageButton) findViewById(AppResources.ViewIds.previousPageBtn);
        nextPageBtn = (ImageButton) findViewById(AppResources.ViewIds.nextPageBtn);
        lastPageBtn = (ImageButton) findViewById(AppResources.ViewIds.lastPageBtn);
        pageIndexBox = (EditText) findViewById(AppResources.ViewIds.pageIndexBox);
        pageCountBox = (TextView) findViewById(AppResources.ViewIds.pageCountBox);

        dhBox = (EditText) findViewById(AppResources.ViewIds.dhBox);
        ckbmBox = (EditText) findViewById(AppResources.ViewIds.ckbmBox);
        queryBtn = (Button) findViewById(AppResources.ViewIds.cxBtn);
        putAwayBillBtn = (Button) findViewById(AppResources.ViewIds.adsjBtn);
        putAwayMaterialBtn = (Button) findViewById(AppResources.ViewIds.awlsjBtn);
        gridPanel = (LinearLayout)findViewById(AppResources.ViewIds.gridPanel);
    }

    @Override
    protected void OnCreateCompleted()
    {
        super.OnCreateCompleted();

        // Focus starts in dhBox, ready for the first scan. The first query then uses whatever page
        // index EntityTask already holds.
        MoveCursor(dhBox, false);
        try
        {
            queryData("query");
        }
        catch (Exception ex)
        {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 1002 from a child activity reloads the list. Other codes leave the grid
        // as it is.
        switch (resultCode)
        {
            case 1002:
                try
                {
                    // The reload keeps the current page index and page size.
                    queryData("query");
                }
                catch (Exception ex)
                {

                }
                break;
        }
    }
}

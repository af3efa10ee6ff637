/*
 * Pages through container rows fetched from the server into a grid, lets the user select rows, and
 * sends the selected rows back in one "RFAgvDeliveryEmpty" command. Every server call passes the
 * shared EntityTask to ClientInvoker. That task carries the page index, page size and counts. Each
 * callback replaces EntityTask with the returned task and rebinds, and DataBind then refreshes the
 * pager controls through updatePageInfo. The paging buttons and the two number dialogs only change
 * EntityTask's page fields and then call loadPage. InitView must run before InitEvent, because
 * InitEvent uses the controls InitView looks up and builds the grid into gridPanel.
 */
package android.app.ui.nbjl.base;

import android.app.Dialog;
import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.nbjl.cabinet.T_B_AGV_EMPTY_CONTAINER;
import android.app.ui.AppResources;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.TileSizes;
import android.content.DialogInterface;
import android.framework.callback.ThrowingRunnable;
import android.framework.entity.EmptySentinel;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.framework.widget.grid.DataGrid;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Vector;

public class UDF_AGV_EMPTY_CONTAINER_OUTEdit extends BaseActivity
{
    // 页面模式控件声明
    protected TextView dataCountBox;
    /**
     * Pager controls. updatePageInfo writes them from EntityTask. The page size and page index
     * boxes also open input dialogs when clicked.
     */
    protected EditText pageSizeBox;
    protected ImageButton firstPageBtn;
    protected ImageButton previousPageBtn;
    protected ImageButton nextPageBtn;
    protected ImageButton lastPageBtn;
    protected EditText pageIndexBox;
    protected TextView pageCountBox;
// 业务控件声明
    EditText rqBox, slBox, zykBox;
    /**
     * cxBtn starts a fresh query from the first page, and qdBtn submits the selected grid rows.
     * itemSpinnerBtn is looked up in InitView but gets no listener here.
     */
    Button cxBtn, qdBtn;
    ImageButton itemSpinnerBtn;
    Spinner itemSpinner;
    LinearLayout gridPanel;
    /**
     * Built in initGrid and filled in loadPage's callback. It stays null until InitEvent has run,
     * which is why loadPage checks it before setting data.
     */
    DataGrid dataGrid;
    /**
     * The task's page index is zero-based, but it is shown one-based. For example, index 0 of 3
     * pages shows "1", disables previous and enables next (1 < 3). Index 2 shows "3" and disables
     * next (3 >= 3). With 0 pages, both previous and next end up disabled.
     */
    private void updatePageInfo()
    {
        dataCountBox.setText(String.valueOf(EntityTask.getDataCount()));
        pageSizeBox.setText(String.valueOf(EntityTask.getPageSize()));
        pageIndexBox.setText(String.valueOf(EntityTask.getPageIndex() + 1));
        pageCountBox.setText(String
                .valueOf(EntityTask.getPageCount()));
        if (EntityTask.getPageIndex() <= 0) {
            previousPageBtn.setEnabled(false);
        } else {
            previousPageBtn.setEnabled(true);
        }
        if (EntityTask.getPageIndex() + 1 >= EntityTask.getPageCount()) {
            nextPageBtn.setEnabled(false);
        } else {
            nextPageBtn.setEnabled(true);
        }
    }
    /**
     * Sends the given command ("query", "prev" or "next") with the current EntityTask. The caller
     * must set the page index first; this method only sends what the task already holds.
     */
    private void loadPage(String command) throws Exception
    {
        ShowProgressBar();
        // Runs before the call so the task is prepared from the form before it is sent.
        AutoViewToEntity();
        ClientInvoker
                .executeCommandWithTask(
                        "android.app.ui.nbjl.base.UDF_AGV_EMPTY_CONTAINER_OUTEdit",
                        command, EntityTask, new ClientCallback() {
                            @Override
                            public void onTaskResult(Task result,
                                                     String message) {
                                // On success the returned task becomes the new EntityTask, so the
                                // page index and counts the server reports take effect on the
                                // pager.
                                if (result.getBoolControllResult()) {
                                    EntityTask = result;
                                    ReBindData();
                                    // Row data only counts when the result is a Vector; any other
                                    // result type leaves the grid unchanged.
                                    if (EntityTask.getObjectResult() != null
                                            && EntityTask.getObjectResult() instanceof Vector) {
                                        @SuppressWarnings("unchecked")
                                        Vector<Object> data = (Vector<Object>) EntityTask
                                                .getObjectResult();
                                        if (dataGrid != null) {
                                            dataGrid.setData(data);
                                        }
                                        // The same task object is sent with the next command, so
                                        // the row vector is cleared here to keep it from going
                                        // back to the server.
                                        EntityTask.setObjectResult(null);
                                    }
                                    HideProgressBar();
                                } else {
                                    baseHandler.sendRemind(message);
                                    // On failure the returned task is still adopted and rebound,
                                    // so the pager shows whatever page state the server returned
                                    // along with the message.
                                    EntityTask = result;
                                    ReBindData();
                                    HideProgressBar();
                                }
                            }

                            @Override
                            public void onError(String message) {
                                // On a transport error EntityTask is left as it was, so the pager
                                // keeps its previous values.
                                baseHandler.sendRemind(message);
                                HideProgressBar();
                            }
                        });
    }
    /**
     * Shows the server's reply text in a dialog. Both the success and failure paths of
     * submitEmptyContainers use it.
     */
    private void showMessageDialog(String message, Boolean isSuceess, final int status){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        Dialog dialog = builder.create();
        dialog.show();
    }


    /**
     * Collects the selected grid rows, attaches them to the task as its tag, and sends the submit
     * command. It then re-queries whatever outcome comes back.
     */
    private void submitEmptyContainers() throws Exception
    {
        ShowProgressBar();
        AutoViewToEntity();
        ArrayList<T_B_AGV_EMPTY_CONTAINER> list = new ArrayList<T_B_AGV_EMPTY_CONTAINER>();
        // The cast assumes getSelectedItems returns an ArrayList and that every selected row is a
        // T_B_AGV_EMPTY_CONTAINER; anything else throws ClassCastException before any call is
        // made.
        for(Object obj : (ArrayList<?>) dataGrid.getSelectedItems()){
            T_B_AGV_EMPTY_CONTAINER contianer = (T_B_AGV_EMPTY_CONTAINER) obj;
            list.add(contianer);
        }
        // The selection goes to the server as the task tag. An empty selection still sends an
        // empty list.
        EntityTask.setTag(list);
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.base.UDF_AGV_EMPTY_CONTAINER_OUTEdit", "RFAgvDeliveryEmpty", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task result, String message) {
                if (result.getBoolControllResult()) {
                    showMessageDialog(message,true, 0);
                    EntityTask = result;
                    ReBindData();
                    HideProgressBar();
                } else {
                    showMessageDialog(message,true, 1);
                    EntityTask = result;
                    ReBindData();
                    HideProgressBar();
                }

                // Reloads at the current page index, not page 0, so after the submit the grid
                // reflects the server's state for the same page.
                try {
                    loadPage("query");
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(String message) {
                // On error the message is shown and the progress bar is hidden; there is no reload.
                baseHandler.sendRemind(message);
                HideProgressBar();
            }
        });
    }

    /**
     * Builds the five-column grid. Entry i of the headers, widths and cell field names all
     * describe the same column, so the three arrays must stay the same length and order when
     * columns change.
     */
    private void initGrid(){
        // 数据列表设置
        dataGrid = new DataGrid(this);
        dataGrid.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        dataGrid.setBackgroundColor("#96DEDEDE");
        dataGrid.setSelectedColor("#87CEFA");
        dataGrid.setSingleLine(false);
        // 单元格和表头的设置
        dataGrid.setCellTextSize(TileSizes.getTopMargin(this));
        dataGrid.setHeaderTextSize(TileSizes.getBottomMargin(this));
        // 列标题
        String[] hd = new String[] {
                getString(AppResources.StringIds.title_rqh),
                getString(AppResources.StringIds.title_wlbm), getString(AppResources.StringIds.title_wlmc), getString(AppResources.StringIds.title_wlgg), getString(AppResources.StringIds.title_sl)};
        dataGrid.setColumnHeaders(hd);
        // 列宽
        dataGrid.setColumnWidths(new int[] { 200, 200, 200, 200 ,200});
        // 单元格绑定字段
        dataGrid.setCellValues(new String[] {
                "DB_CONTAINER_SN", "DB_ITEM_CODE", "UDF_ITEM_NAME", "UDF_ITEM_SPEC", "DB_QTY" });
        // The default view is cast to HorizontalScrollView. Blocking descendant focus keeps the
        // grid's cells from taking focus away from the scan boxes.
        HorizontalScrollView hdv = (HorizontalScrollView) dataGrid.createDefaultView();
        hdv.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        gridPanel.addView(hdv);
    }


    @Override
    protected void AfterExecCommand()
    {
        super.AfterExecCommand();
    }

    @Override
    protected boolean BeforeExecCommand(Task task)
    {
        return true;
    }

    @Override
    protected void ConfigActivity()
    {
        // The orientation is applied before setContentView, so the layout is inflated for the
        // chosen orientation.
        OrientationHelper.applyOrientation(this);
        setContentView(AppResources.LayoutIds.activity_udf_agv_empty_container_outedit);
    }

    @Override
    protected void DataBind() throws FrameworkException
    {
        super.DataBind();
        // The base binding runs first, then the pager controls are refreshed from the now-current
        // EntityTask. This keeps them in step after every ReBindData.
        updatePageInfo();
    }

    @Override
    protected void InitEvent()
    {
        super.InitEvent();
        firstPageBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v)
            {
                // First and last use the "query" command with an explicit index, while previous
                // and next send "prev" and "next" after moving the index by one.
                EntityTask.setPageIndex(0);
                try {
                    loadPage("query");
                } catch (Exception e) {
                }
            }
        });

        previousPageBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v)
            {
                // Has no lower-bound check of its own. updatePageInfo disabling the button at
                // index 0 is what keeps the index from going negative.
                EntityTask.setPageIndex(EntityTask
                        .getPageIndex() - 1);
                try {
                    loadPage("prev");
                } catch (Exception e) {
                }
            }
        });

        nextPageBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v)
            {
                // updatePageInfo disables this button on the last page, and that is what keeps the
                // index within the page count.
                EntityTask.setPageIndex(EntityTask
                        .getPageIndex() + 1);
                try {
                    loadPage("next");
                } catch (Exception e) {
                }
            }
        });

        lastPageBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v)
            {
                // The last page index is pageCount - 1; with 10 pages this sends index 9.
                EntityTask.setPageIndex(Math.max(EntityTask
                        .getPageCount() - 1, 0));
                try {
                    loadPage("query");
                } catch (Exception e) {
                }
            }
        });

        // Opens a numeric dialog for a new page size.
        pageSizeBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v)
            {
                final EditText input = new EditText(
                        UDF_AGV_EMPTY_CONTAINER_OUTEdit.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        UDF_AGV_EMPTY_CONTAINER_OUTEdit.this);
                builder.setTitle(AppResources.StringIds.pagemode_dialog_title)
                        .setView(input).setNegativeButton(AppResources.StringIds.title_qx, null);
                builder.setPositiveButton(AppResources.StringIds.title_qd,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(
                                    DialogInterface dialog, int which)
                            {
                                int i;
                                try {
                                    // TYPE_CLASS_NUMBER rules out letters, so an empty box or a
                                    // number too large for int is what reaches the catch.
                                    i = Integer.valueOf(input
                                            .getText().toString());
                                } catch (NumberFormatException e) {
                                    // empty or out-of-range input
                                    return;
                                }
                                // The new size applies only when it is positive and at least one
                                // page already exists. Before any data has loaded, the entry is
                                // ignored.
                                if (i > 0) {
                                    if (EntityTask.getPageCount() > 0) {
                                        EntityTask
                                                .setPageSize(i);
                                        EntityTask.setPageIndex(0);
                                        try {
                                            loadPage("query");
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                            }
                        });

                builder.show();
            }
        });

        // Opens a numeric dialog to jump to a page.
        pageIndexBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v)
            {
                final EditText input = new EditText(
                        UDF_AGV_EMPTY_CONTAINER_OUTEdit.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        UDF_AGV_EMPTY_CONTAINER_OUTEdit.this);
                builder.setTitle(AppResources.StringIds.pagemode_dialog_title1).setView(input)
                        .setNegativeButton(AppResources.StringIds.title_qx, null);
                builder.setPositiveButton(AppResources.StringIds.title_qd,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(
                                    DialogInterface dialog, int which)
                            {
                                int i;
                                try {
                                    i = Integer.valueOf(input
                                            .getText().toString());
                                } catch (NumberFormatException e) {
                                    // empty or out-of-range input
                                    return;
                                }
                                // The user types a one-based page number, which is stored
                                // zero-based. With 5 pages, entering 3 sets index 2, while 0 or 6
                                // is ignored.
                                if (i > 0
                                        && i <= EntityTask
                                        .getPageCount()) {
                                    EntityTask.setPageIndex(i - 1);
                                    try {
                                        loadPage("query");
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        });

                builder.show();
            }
        });
        RegisterButtonEvent(cxBtn, new ThrowingRunnable() {
            @Override
            public void run() {
                // Resetting to page 0 means a new search never starts on a page left over from an
                // earlier result.
                EntityTask.setPageIndex(0);
                try {
                    loadPage("query");
                } catch (Exception e) {
                }
            }
        });
        RegisterButtonEvent(qdBtn, new ThrowingRunnable() {
            @Override
            public void run() throws Exception
            {
                // Unlike the paging handlers, this lets exceptions reach RegisterButtonEvent
                // instead of swallowing them.
                submitEmptyContainers();
            }
        });
        // The scan-end handlers chain focus from rqBox to slBox to zykBox, so consecutive scans
        // fill the boxes in that order.
        RegisterTextBoxScanEnd(rqBox, new ThrowingRunnable() {
            @Override
            public void run() {
                MoveCursor(slBox, false);
            }
        });
        RegisterTextBoxScanEnd(slBox, new ThrowingRunnable() {
            @Override
            public void run() {
                MoveCursor(zykBox, false);
            }
        });
        // This runs last because it needs gridPanel from InitView and assigns the dataGrid that
        // loadPage's callback fills.
        initGrid();
    }

    @Override
    protected void InitView()
    {
        super.InitView();
        dataCountBox = (TextView) findViewById(AppResources.ViewIds.dataCountBox);
        pageSizeBox = (EditText) findViewById(AppResources.ViewIds.pageSizeBox);
        firstPageBtn = (ImageButton) findViewById(AppResources.ViewIds.firstPageBtn);
        previousPageBtn = (ImageButton) findViewById(AppResources.ViewIds.previousPageBtn);
        nextPageBtn = (ImageButton) findViewById(AppResources.ViewIds.nextPageBtn);
        lastPageBtn = (ImageButton) findViewById(AppResources.ViewIds.lastPageBtn);
        pageIndexBox = (EditText) findViewById(AppResources.ViewIds.pageIndexBox);
        pageCountBox = (TextView) findViewById(AppResources.ViewIds.pageCountBox);
        itemSpinner = (Spinner) findViewById(AppResources.ViewIds.itemSpinner);
        // Binds the item spinner's options from the "DDL_EMPTY_CONTAINER_ITEM" source, using
        // TSD_NA and TSD_VAL as the field arguments.
        Controller.bindSpinnerQuery(itemSpinner, "DDL_EMPTY_CONTAINER_ITEM", "TSD_NA", "TSD_VAL", null, false, EmptySentinel.getInstance());
        itemSpinnerBtn = (ImageButton) findViewById(AppResources.ViewIds.itemSpinnerbtn);

        rqBox = (EditText) findViewById(AppResources.ViewIds.rqBox);
        zykBox = (EditText) findViewById(AppResources.ViewIds.zykBox);
        slBox = (EditText) findViewById(AppResources.ViewIds.slBox);
        cxBtn = (Button) findViewById(AppResources.ViewIds.cxBtn);
        qdBtn = (Button) findViewById(AppResources.ViewIds.qdBtn);
        gridPanel = (LinearLayout) findViewById(AppResources.ViewIds.gridPanel);
    }

    @Override
    protected void OnCreateCompleted()
    {
        super.OnCreateCompleted();
        // Focus goes to rqBox once creation finishes, so the first scan lands at the start of the
        // rqBox, slBox, zykBox chain.
        MoveCursor(rqBox, false);
    }


}

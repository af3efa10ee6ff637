/*
 * Shows a server-filtered, paged grid of rows and lets the user page through it, change the page
 * size, jump to a page, and send the selected rows on with a follow-up command. Every query or
 * paging action goes through runCommand: the handler first adjusts EntityTask, runCommand sends
 * it, and the reply replaces EntityTask and fills the grid with any returned Vector. Paging state
 * lives only in EntityTask, and refreshPageInfo reads it back into the labels after DataBind.
 * InitView must fill the view fields before InitEvent runs, because InitEvent attaches listeners
 * to them and initGrid adds the grid to gridPanel.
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

public class UDF_RECEIVE_CHECK_DETList extends BaseActivity {
    /**
     * Paging controls. refreshPageInfo writes all of them from EntityTask, and the click handlers
     * in InitEvent read typed values through dialogs opened from the two edit boxes.
     */
    protected TextView dataCountView;
    protected EditText pageSizeBox;
    protected ImageButton firstPageBtn;
    protected ImageButton previousPageBtn;
    protected ImageButton nextPageBtn;
    protected ImageButton lastPageBtn;
    protected EditText pageIndexBox;
    protected TextView pageCountView;

    EditText orderNoBox;
    EditText itemCodeBox;
    Button queryBtn;
    Button confirmBtn;
    LinearLayout gridPanel;

    /**
     * Stays null until initGrid runs at the end of InitEvent; runCommand checks for null before
     * loading rows into it.
     */
    DataGrid gridHelper;

    /**
     * Page index last written to the labels by refreshPageInfo.
     */
    private int shownPageIndex;

    /**
     * EntityTask keeps a zero-based page index but the box shows it one-based. For example, index
     * 2 of 5 pages shows "3", and both previous and next are enabled.
     */
    private void refreshPageInfo() {
        dataCountView.setText(String.valueOf(EntityTask.getDataCount()));
        pageSizeBox.setText(String.valueOf(EntityTask.getPageSize()));
        pageIndexBox.setText(String.valueOf(EntityTask.getPageIndex() + 1));
        shownPageIndex = EntityTask.getPageIndex();
        pageCountView.setText(String.valueOf(EntityTask.getPageCount()));

        // Only the previous and next buttons are toggled; the first and last buttons stay enabled
        // on every page.
        if (EntityTask.getPageIndex() <= 0)
            previousPageBtn.setEnabled(false);
        else
            previousPageBtn.setEnabled(true);

        // With index 4 of 5 pages, 4 + 1 >= 5, so next is disabled. With zero pages, next is
        // disabled even at index 0.
        if (EntityTask.getPageIndex() + 1 >= EntityTask.getPageCount())
            nextPageBtn.setEnabled(false);
        else
            nextPageBtn.setEnabled(true);
    }

    /**
     * The progress bar is shown before the send and hidden on every callback path: a success
     * result, a failure result and an error.
     */
    private void runCommand(String command) throws Exception {
        ShowProgressBar();
        AutoViewToEntity();
        // The screen's class name and the command name are sent together with EntityTask. Page
        // index or size changes must already be on EntityTask before this call, because it is sent
        // as is.
        ClientInvoker.executeCommandWithTask("android.app.ui.entry.UDF_RECEIVE_CHECK_DETList", command, EntityTask,
                new ClientCallback() {

                    @Override
                    public void onTaskResult(Task task, String messages) {
                        // On success the returned task replaces EntityTask and ReBindData runs
                        // before the grid is loaded.
                        if (task.getBoolControllResult()) {
                            EntityTask = task;
                            ReBindData();

                            // Only a Vector result is loaded. It is cleared afterwards so the rows
                            // don't stay on EntityTask, which is sent again with the next command.
                            if (EntityTask.getObjectResult() != null && EntityTask.getObjectResult() instanceof Vector) {
                                Vector data = (Vector) EntityTask.getObjectResult();

                                if (gridHelper != null) {
                                    gridHelper.setData(data);
                                }

                                EntityTask.setObjectResult(null);
                            }

                            HideProgressBar();
                        } else {
                            baseHandler.sendRemind(messages);
                            EntityTask = task;
                            ReBindData();
                            HideProgressBar();
                        }
                    }

                    // On error EntityTask is not replaced; the page index is set back to the one
                    // last shown, so it matches the page the grid keeps.
                    @Override
                    public void onError(String error) {
                        EntityTask.setPageIndex(shownPageIndex);
                        baseHandler.sendRemind(error);
                        HideProgressBar();
                    }
                });
    }

    /**
     * At least one row must be selected. With no selection, or a null selection, only a warning
     * toast is shown and nothing is sent.
     */
    private void showDeleteCheck() throws Exception {
        if (gridHelper.getSelectedItems() == null ||
                gridHelper.getSelectedItems().size() == 0) {
            ToastUtil.show(getString(AppResources.StringIds.title_warnmx), 2);
            return;
        }

        ShowProgressBar();
        AutoViewToEntity();
        // The selected rows travel as a separate list next to EntityTask under the "ShowDelCheck"
        // command.
        ClientInvoker.sendCommandWithTaskList("android.app.ui.entry.UDF_RECEIVE_CHECK_DETList", "ShowDelCheck",
                gridHelper.getSelectedItems(), EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String messages) {
                if (task.getBoolControllResult()) {
                    EntityTask = task;
                    ReBindData();
                    // The result names a follow-up view: open it with a task linked back to this one
                    if (task.getNextView() != null && task.getNextView().length() > 0) {
                        // owntask takes the reply's command name, argument and description as its
                        // own values, plus the certification id. parenttask keeps the reply's
                        // command and own names and its tag, so the opened screen gets both sides.
                        Task owntask = new Task();
                        owntask.setOwnCommandName(task.getCommandName());
                        owntask.setOwnCommandArgument(task.getCommandArgument());
                        owntask.setOwnDesc(task.getCmdDesc());
                        owntask.setCertificationId(task.getCertificationId());

                        Task parenttask = new Task();
                        parenttask.setCommandName(task.getCommandName());
                        parenttask.setCommandArgument(task.getCommandArgument());
                        parenttask.setOwnCommandName(task.getOwnCommandName());
                        parenttask.setOwnCommandArgument(task.getOwnCommandArgument());
                        parenttask.setTag(task.getTag());
                        owntask.setParentTask(parenttask);

                        owntask.setPageID(task.getNextView());
                        owntask.setEntity(task.getNextObject());

                        // The view and object are moved onto owntask and cleared on the stored
                        // task, so the task kept by this screen no longer names a view to open.
                        task.setNextView("");
                        task.setNextObject(null);

                        setEntityTask(task);

                        try {
                            // If opening the activity throws, nothing is shown and the progress
                            // bar is still hidden below.
                            OpenNewActivity(owntask);
                        } catch (Exception e) {

                        }

                    }

                    HideProgressBar();
                } else {
                    baseHandler.sendRemind(messages);
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String error) {
                baseHandler.sendRemind(error);
                HideProgressBar();
            }
        });
    }

    /**
     * Configures a grid with seven columns and adds its scroll view to gridPanel.
     */
    private void initGrid() {
        gridHelper = new DataGrid(this);
        gridHelper.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        gridHelper.setBackgroundColor("#96DEDEDE");
        gridHelper.setSelectedColor("#87CEFA");
        gridHelper.setSingleLine(false);
        gridHelper.setCellTextSize(TileSizes.getTopMargin(this));
        gridHelper.setHeaderTextSize(TileSizes.getBottomMargin(this));

        // headers and values are parallel arrays: the i-th header labels the column filled from
        // the i-th field name. Both hold seven entries, matching the 7 passed to getTileSizes7h,
        // so adding a column means changing all three together.
        String[] headers = new String[]{
                getString(AppResources.StringIds.title_shdh),
                getString(AppResources.StringIds.title_shrq),
                getString(AppResources.StringIds.title_wlbm),
                getString(AppResources.StringIds.title_wlmc),
                getString(AppResources.StringIds.title_wlgg),
                getString(AppResources.StringIds.title_shsl),
                getString(AppResources.StringIds.title_qdsl)
        };

        gridHelper.setColumnHeaders(headers);
        gridHelper.setColumnWidths(TileSizes.getTileSizes7h(this, 7));

        String[] values = new String[]{
                "UDF_RECEIVE_DOC",
                "UDF_DEL_DATE",
                "UDF_ITEM_CODE",
                "UDF_ITEM_NAME",
                "UDF_ITEM_SPEC",
                "UDF_QTY",
                "UDF_CHECK_QTY"
        };

        gridHelper.setCellValues(values);

        HorizontalScrollView wrapper =
                (HorizontalScrollView) gridHelper.createDefaultView();
        // Blocking descendant focus keeps the grid cells from taking focus, so focus stays with
        // the input boxes.
        wrapper.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        gridPanel.addView(wrapper);
    }

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    /**
     * Accepts every task without any checks.
     */
    @Override
    protected boolean BeforeExecCommand(Task task) {
        return true;
    }

    @Override
    protected void ConfigActivity() {
        // The orientation is applied before the layout is set.
        OrientationHelper.applyOrientation(this);
        setContentView(AppResources.LayoutIds.activity_udf_receive_check_detlist);
    }

    @Override
    protected void DataBind() throws FrameworkException {

        // The base binding runs first; the paging labels are then refreshed from EntityTask.
        super.DataBind();

        refreshPageInfo();
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();

        // Jumps to index 0 and re-runs "query".
        firstPageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EntityTask.setPageIndex(0);

                try {
                    runCommand("query");
                } catch (Exception e) {

                }
            }
        });

        // The index is decremented before "prev" is sent, so the command carries the new index.
        // refreshPageInfo disables this button at index 0.
        previousPageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);

                try {
                    runCommand("prev");
                } catch (Exception e) {

                }
            }
        });

        // Same as previous, but the index is incremented before "next" is sent.
        nextPageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);

                try {
                    runCommand("next");
                } catch (Exception e) {

                }
            }
        });

        lastPageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets the index to pageCount - 1; with zero pages it stays at 0.
                EntityTask.setPageIndex(Math.max(0, EntityTask.getPageCount() - 1));

                try {
                    runCommand("query");
                } catch (Exception e) {

                }
            }
        });

        // Opens a numeric input dialog for a new page size. The cancel button has no listener, so
        // cancelling changes nothing.
        pageSizeBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditText input = new EditText(UDF_RECEIVE_CHECK_DETList.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
                final AlertDialog.Builder builder = new AlertDialog.Builder(UDF_RECEIVE_CHECK_DETList.this);
                builder.setTitle(AppResources.StringIds.pagemode_dialog_title).setView(input)
                        .setNegativeButton(AppResources.StringIds.title_qx, null);

                builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int pageSize;
                        // Empty text, or a number too large for int, throws NumberFormatException
                        // and the dialog closes without a change.
                        try {
                            pageSize = Integer.valueOf(input.getText()
                                    .toString());
                        } catch (NumberFormatException e) {
                            return;
                        }
                        // The size applies only when it is positive and at least one page exists.
                        // For example, 20 with 3 pages sets size 20 and re-queries from the first
                        // page.
                        if (pageSize > 0 && EntityTask.getPageCount() > 0) {
                            EntityTask.setPageSize(pageSize);
                            EntityTask.setPageIndex(0);

                            try {
                                runCommand("query");
                            } catch (Exception e) {

                            }
                        }
                    }
                });

                builder.show();
            }
        });

        // Opens the same kind of dialog for a one-based page number.
        pageIndexBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditText input = new EditText(UDF_RECEIVE_CHECK_DETList.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);

                final AlertDialog.Builder builder = new AlertDialog.Builder(UDF_RECEIVE_CHECK_DETList.this);
                builder.setTitle(AppResources.StringIds.pagemode_dialog_title1).setView(input)
                        .setNegativeButton(AppResources.StringIds.title_qx, null);
                builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int pageIndex;
                        try {
                            pageIndex = Integer.valueOf(input.getText().toString());
                        } catch (NumberFormatException e) {
                            return;
                        }
                        // Typing 3 with 5 pages stores index 2 and re-queries; 0 or 6 is ignored.
                        if (pageIndex > 0 && pageIndex <= EntityTask.getPageCount()) {
                            EntityTask.setPageIndex(pageIndex - 1);

                            try {
                                runCommand("query");
                            } catch (Exception e) {

                            }
                        }
                    }
                });
                builder.show();
            }
        });

        // Finishing a scan in the order box moves the cursor to the item box. Finishing one there
        // runs a query from the first page.
        RegisterTextBoxScanEnd(orderNoBox, new ThrowingRunnable() {
            @Override
            public void run() {
                MoveCursor(itemCodeBox, false);
            }
        });

        RegisterTextBoxScanEnd(itemCodeBox, new ThrowingRunnable() {
            @Override
            public void run() {
                EntityTask.setPageIndex(0);
                try {
                    runCommand("query");
                } catch (Exception e) {

                }
            }
        });

        // Query always restarts at the first page.
        RegisterButtonEvent(queryBtn, new ThrowingRunnable() {
            @Override
            public void run() {
                EntityTask.setPageIndex(0);
                try {
                    runCommand("query");
                } catch (Exception e) {

                }
            }
        });

        // This is the only handler whose run is declared to throw; exceptions from showDeleteCheck
        // propagate out of it rather than being caught here.
        RegisterButtonEvent(confirmBtn, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                showDeleteCheck();
            }
        });

        // initGrid runs last, after every listener is set; it needs gridPanel from InitView.
        initGrid();
    }

    @Override
    protected void InitView() {
        super.InitView();

        // Each cast must match the widget type declared in the layout for that id, or
        // findViewById's result fails the cast.
        dataCountView = (TextView) findViewById(AppResources.ViewIds.dataCountBox);
        pageSizeBox = (EditText) findViewById(AppResources.ViewIds.pageSizeBox);
        firstPageBtn = (ImageButton) findViewById(AppResources.ViewIds.firstPageBtn);
        previousPageBtn = (ImageButton) findViewById(AppResources.ViewIds.previousPageBtn);
        nextPageBtn = (ImageButton) findViewById(AppResources.ViewIds.nextPageBtn);
        lastPageBtn = (ImageButton) findViewById(AppResources.ViewIds.lastPageBtn);
        pageIndexBox = (EditText) findViewById(AppResources.ViewIds.pageIndexBox);
        pageCountView = (TextView) findViewById(AppResources.ViewIds.pageCountBox);

        orderNoBox = (EditText) findViewById(AppResources.ViewIds.dhBox);
        itemCodeBox = (EditText) findViewById(AppResources.ViewIds.wlbmBox);
        queryBtn = (Button) findViewById(AppResources.ViewIds.cxBtn);
        confirmBtn = (Button) findViewById(AppResources.ViewIds.qdBtn);
        gridPanel = (LinearLayout) findViewById(AppResources.ViewIds.gridPanel);
    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();

        // Once creation finishes, the cursor is placed in the order box and the first page is
        // queried.
        MoveCursor(orderNoBox, false);
        try {
            runCommand("query");
        } catch (Exception e) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The requery is keyed on resultCode, not requestCode; only 1002 triggers it, and any
        // other result is ignored.
        switch (resultCode) {
            case 1002:
                try {
                    runCommand("query");
                } catch (Exception e) {
                }

                break;
        }
    }
}

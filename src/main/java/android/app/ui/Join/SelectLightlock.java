/*
 * Lists records from the server in a one-column grid with paging, and sends the selected rows back
 * with a command that turns their lights off. Every action funnels into runCommand, which sends a
 * named command together with the shared EntityTask and, on reply, replaces EntityTask with the
 * returned task, rebinds so the paging controls refresh, and loads any returned Vector into the
 * grid. Paging handlers change only the task's page index or size before calling it. turnOffLights
 * sends the grid selection under a separate command and then re-queries. InitView must fill the
 * view fields before InitEvent wires listeners and builds the grid, and OnCreateCompleted issues
 * the first query.
 */
package android.app.ui.Join;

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
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Vector;

public class SelectLightlock extends BaseActivity {

    /**
     * Paging widgets filled by InitView and refreshed by updatePageInfo on every DataBind; the two
     * edit boxes open a dialog on click instead of taking typed text directly.
     */
    protected TextView dataCountView;
    protected EditText pageSizeEdit;
    protected ImageButton firstPageButton;
    protected ImageButton previousPageButton;
    protected ImageButton nextPageButton;
    protected ImageButton lastPageButton;
    protected EditText pageIndexEdit;
    protected TextView pageCountView;
    /**
     * Receives the cursor once creation completes; finishing a scan here re-queries from the first
     * page.
     */
    EditText scanInputEdit;
    Button queryButton;
    Button lightOffButton;
    LinearLayout gridLayout;
    /**
     * Null until initGrid runs at the end of InitEvent; runCommand checks it for null, but
     * turnOffLights uses it unchecked.
     */
    DataGrid grid;

    /**
     * 更新页面相关信息
     */
    private void updatePageInfo() {
        // Shows the page index one-based while EntityTask keeps it zero-based: index 0 of 5 pages
        // displays as 1, and the count stays 5.
        dataCountView.setText(String.valueOf(EntityTask.getDataCount()));
        pageSizeEdit.setText(String.valueOf(EntityTask.getPageSize()));
        pageIndexEdit.setText(String.valueOf(EntityTask.getPageIndex() + 1));
        pageCountView.setText(String.valueOf(EntityTask.getPageCount()));

        // Disabled on the first page so the previous-page handler cannot drop the index below
        // zero; the first and last buttons are never disabled here.
        if (EntityTask.getPageIndex() <= 0)
            previousPageButton.setEnabled(false);
        else
            previousPageButton.setEnabled(true);

        // With index 4 of 5 pages, 4 + 1 >= 5 disables next; with a count of 0 any index disables
        // it, so an empty result cannot page forward.
        if ((EntityTask.getPageIndex() + 1) >= EntityTask.getPageCount())
            nextPageButton.setEnabled(false);
        else
            nextPageButton.setEnabled(true);
    }

    /**
     * 在服务端执行命令
     *
     * @param command
     * @throws Exception
     */
    private void runCommand(final String command) throws Exception {
        // Progress is shown before the call and hidden on every callback path (success, failure
        // and error), so each branch below must keep its HideProgressBar.
        ShowProgressBar();
        try {
        // Must run before executeCommandWithTask, since the task object goes out as it stands at
        // that call.
        AutoViewToEntity();

        // The command name (query, prev or next) is passed through unchanged; callers have already
        // adjusted the page index, so the name itself does not move the page in this code.
        ClientInvoker.executeCommandWithTask("android.app.ui.Join.SelectLightlock", command, EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String message) {
                // On success the returned task replaces EntityTask before ReBindData, so binding
                // reads the new page numbers and count.
                if (task.getBoolControllResult()) {
                    EntityTask = task;
                    ReBindData();
                    // Only a Vector result reaches the grid; any other result type leaves the grid
                    // showing its previous rows.
                    if (EntityTask.getObjectResult() != null && EntityTask.getObjectResult() instanceof Vector) {
                        Vector list = (Vector) EntityTask.getObjectResult();
                        if (grid != null) {
                            grid.setData(list);
                        }
                        // Cleared after loading so the list is not carried on the task sent with
                        // the next command.
                        EntityTask.setObjectResult(null);
                    }
                    HideProgressBar();
                } else {
                    // A failed result still adopts the returned task and rebinds, so the paging
                    // fields follow the returned task even though the grid is not reloaded.
                    baseHandler.sendError(message);
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String err) {
                // On a transport error EntityTask is kept as it is, including any page index the
                // caller just changed, and the paging fields are rebound to show it.
                baseHandler.sendError(err);
                ReBindData();
                HideProgressBar();
            }
        });
        } catch (Exception ex) {
            HideProgressBar();
            baseHandler.sendError(ex.toString());
            throw ex;
        }
    }

    /**
     * 关灯
     *
     * @throws Exception
     */
    private void turnOffLights() throws Exception {
        // A null or empty selection only shows a warning toast and sends nothing.
        if (grid.getSelectedItems() == null || grid.getSelectedItems().size() == 0) {
            ToastUtil.show(getString(AppResources.StringIds.title_warnmx), 2);
            return;
        }

        ShowProgressBar();
        AutoViewToEntity();
        // Sends the selected rows as a list alongside EntityTask under RFSelectLightOff, using the
        // same class name as the queries.
        ClientInvoker.sendCommandWithTaskList("android.app.ui.Join.SelectLightlock", "RFSelectLightOff", grid.getSelectedItems(), EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String message) {
                if (task.getBoolControllResult()) {
                    // On success the message text is what the toast shows, so the server's reply
                    // message appears even when the call succeeded.
                    ToastUtil.show(message, 2);
                    HideProgressBar();

                    try {
                        // Re-queries at the current page so the grid reflects the change; progress
                        // was just hidden and runCommand shows it again.
                        runCommand("query");
                    } catch (Exception e) {
                    }
                } else {
                    baseHandler.sendError(message);
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String err) {
                baseHandler.sendError(err);
                HideProgressBar();
            }
        });
    }

    @Override
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);
        setContentView(AppResources.LayoutIds.activity_selectlightlock);
    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        // Focuses the scan field, then loads the first page; any exception thrown before the send
        // is shown by runCommand and then ignored here.
        MoveCursor(scanInputEdit, false);
        try {
            runCommand("query");
        } catch (Exception e) {
        }
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();

        firstPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets to index 0 and sends query; the last-page handler also sends query, while
                // previous and next send their own command names.
                EntityTask.setPageIndex(0);
                try {
                    runCommand("query");
                } catch (Exception e) {
                }
            }
        });

        previousPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
                try {
                    runCommand("prev");
                } catch (Exception e) {
                }
            }
        });

        nextPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
                try {
                    runCommand("next");
                } catch (Exception e) {
                }
            }
        });

        lastPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A page count of 5 gives index 4; with a count of 0 the index stays at 0 before
                // the query is sent.
                EntityTask.setPageIndex(Math.max(EntityTask.getPageCount() - 1, 0));
                try {
                    runCommand("query");
                } catch (Exception e) {
                }
            }
        });

        pageSizeEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final EditText input = new EditText(SelectLightlock.this);
                // Limits the keyboard to digits, but empty input still reaches the parse below and
                // is ignored there.
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);

                AlertDialog.Builder builder = new AlertDialog.Builder(SelectLightlock.this);
                builder.setTitle(AppResources.StringIds.pagemode_dialog_title)
                        .setView(input)
                        .setNegativeButton(AppResources.StringIds.title_qx, null);

                builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        int newPageSize;
                        try {
                            newPageSize = Integer.valueOf(input.getText().toString());
                        } catch (NumberFormatException e) {
                            // 输入为空或不是有效数字时忽略
                            return;
                        }
                        // Zero or negative sizes are ignored, and so is any size while the page
                        // count is 0, so the page size cannot change on an empty result.
                        if (newPageSize > 0 && EntityTask.getPageCount() > 0) {
                            EntityTask.setPageSize(newPageSize);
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

        pageIndexEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final EditText input = new EditText(SelectLightlock.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);

                AlertDialog.Builder builder = new AlertDialog.Builder(SelectLightlock.this);
                builder.setTitle(AppResources.StringIds.pagemode_dialog_title1)
                        .setView(input)
                        .setNegativeButton(AppResources.StringIds.title_qx, null);

                builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        int newPageIndex;
                        try {
                            newPageIndex = Integer.valueOf(input.getText().toString());
                        } catch (NumberFormatException e) {
                            // 输入为空或不是有效数字时忽略
                            return;
                        }
                        // Input is one-based: typing 3 with 5 pages stores index 2; 0 or anything
                        // above the page count is ignored without a message.
                        if (newPageIndex > 0 && newPageIndex <= EntityTask.getPageCount()) {
                            EntityTask.setPageIndex(newPageIndex - 1);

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

        // Scan completion and the query button both reset to the first page before querying, so a
        // new search never starts on a later page.
        RegisterTextBoxScanEnd(scanInputEdit, new ThrowingRunnable() {
            @Override
            public void run() {
                EntityTask.setPageIndex(0);
                try {
                    runCommand("query");
                } catch (Exception e) {
                }
            }
        });

        RegisterButtonEvent(queryButton, new ThrowingRunnable() {
            @Override
            public void run() {
                EntityTask.setPageIndex(0);
                try {
                    runCommand("query");
                } catch (Exception e) {
                }
            }
        });

        RegisterButtonEvent(lightOffButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                // The run method declares throws Exception so a failure from turnOffLights passes
                // to RegisterButtonEvent instead of being caught here.
                turnOffLights();
            }
        });

        // Built after the listeners are registered; it needs gridLayout, which InitView has
        // already found.
        initGrid();
    }

    /**
     * 构建表格
     */
    private void initGrid() {
        grid = new DataGrid(this);
        grid.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        grid.setBackgroundColor("#96DEDEDE");
        grid.setSelectedColor("#87CEFA");
        grid.setSingleLine(false);
        grid.setCellTextSize(TileSizes.getTopMargin(this));
        grid.setHeaderTextSize(TileSizes.getBottomMargin(this));
        grid.setColumnHeaders(new String[]{getString(AppResources.StringIds.title_ckdh)});
        grid.setColumnWidths(TileSizes.getTileSizesForCount(this, 1));
        // Headers and value keys line up by position: the single title_ckdh column shows each
        // row's DB_DOC value, and TileSizes supplies widths for exactly one column to match.
        grid.setCellValues(new String[]{"DB_DOC"});

        // The cast below relies on createDefaultView returning a HorizontalScrollView; blocking
        // descendant focus stops the grid's cells from taking focus.
        View dgView = grid.createDefaultView();
        ((HorizontalScrollView) dgView).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        gridLayout.addView(dgView);
    }

    @Override
    protected void InitView() {
        super.InitView();

        dataCountView = findViewById(AppResources.ViewIds.dataCountBox);
        pageSizeEdit = findViewById(AppResources.ViewIds.pageSizeBox);
        firstPageButton = findViewById(AppResources.ViewIds.firstPageBtn);
        previousPageButton = findViewById(AppResources.ViewIds.previousPageBtn);
        nextPageButton = findViewById(AppResources.ViewIds.nextPageBtn);
        lastPageButton = findViewById(AppResources.ViewIds.lastPageBtn);
        pageIndexEdit = findViewById(AppResources.ViewIds.pageIndexBox);
        pageCountView = findViewById(AppResources.ViewIds.pageCountBox);

        scanInputEdit = findViewById(AppResources.ViewIds.czdhBox);
        queryButton = findViewById(AppResources.ViewIds.cxBtn);
        lightOffButton = findViewById(AppResources.ViewIds.mdBtn);
        gridLayout = findViewById(AppResources.ViewIds.gridPanel);
    }

    @Override
    protected boolean BeforeExecCommand(Task task) {
        // Always true, so every command proceeds with no client-side check.
        return true;
    }

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    @Override
    protected void DataBind() throws FrameworkException {
        // Base binding runs first and the paging counters after it, so they are refreshed every
        // time binding runs.
        super.DataBind();
        updatePageInfo();
    }
}

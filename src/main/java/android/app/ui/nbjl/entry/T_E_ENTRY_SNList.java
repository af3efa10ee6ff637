/*
 * Shows one page of serial-number rows in a single-column grid and lets the user page through
 * them, change the page size, jump to a page and delete the selected rows. EntityTask is the
 * shared state: the pager handlers change its page index or page size first, then loadPage sends
 * it to the server with a command. The task that comes back replaces EntityTask, and its Vector
 * result is pushed into the grid. refreshPageInfo, called from DataBind, then mirrors the task's
 * counts and index into the pager views. deleteSelected sends the grid selection and reloads the
 * current page when it succeeds.
 */
package android.app.ui.nbjl.entry;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.ui.R;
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

// Paged list of serial numbers; selected rows can be deleted.
public class T_E_ENTRY_SNList extends BaseActivity {
    protected TextView dataCountView;
    protected EditText pageSizeView;

    protected ImageButton firstPageButton, previousPageButton, nextPageButton, lastPageButton;
    protected EditText pageIndexBox;
    protected TextView pageCountView;
    Button deleteButton;
    LinearLayout gridPanel;
    DataGrid gridHelper;
    private int loadedPageIndex;

    /**
     * Shows the zero-based page index as one-based and enables previous and next from it. For
     * example, with 3 pages, index 0 shows "1" with previous off and next on, and index 2 shows
     * "3" with next off. With 0 pages, index 0 turns both off.
     */
    private void refreshPageInfo() {
        dataCountView.setText(String.valueOf(EntityTask.getDataCount()));
        pageSizeView.setText(String.valueOf(EntityTask.getPageSize()));
        pageIndexBox.setText(String.valueOf(EntityTask.getPageIndex() + 1));
        pageCountView.setText(String.valueOf(EntityTask.getPageCount()));

        if (EntityTask.getPageIndex() <= 0)
            previousPageButton.setEnabled(false);
        else
            previousPageButton.setEnabled(true);

        // Uses the same >= test as the display, so next stays off whenever the current page is the
        // last page or beyond it.
        if (EntityTask.getPageIndex() + 1 >= EntityTask.getPageCount()) {
            nextPageButton.setEnabled(false);
        } else {
            nextPageButton.setEnabled(true);
        }
    }

    /**
     * Sends the current EntityTask with the given command and applies the reply. Callers set the
     * page index or size on EntityTask before calling, so the server receives the requested page
     * in the task itself.
     */
    private void loadPage(String command) throws Exception {
        ShowProgressBar();

        // Runs after the progress bar appears and before the request is built, so its work is
        // complete before EntityTask is passed to the invoker.
        AutoViewToEntity();

        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.T_E_ENTRY_SNList", command, EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String strResultInfo) {
                if (task.getBoolControllResult() == true) {
                    // The returned task replaces the local one before rebinding, so the pager
                    // labels reflect the server's counts and index.
                    EntityTask = task;
                    ReBindData();
                    loadedPageIndex = EntityTask.getPageIndex();

                    if (EntityTask.getObjectResult() != null) {
                        if (EntityTask.getObjectResult() instanceof Vector<?>) {
                            Vector<Object> dataSource = (Vector<Object>) EntityTask.getObjectResult();
                            if (gridHelper != null) {
                                gridHelper.setData(dataSource);
                            }
                            // Clears the result once the grid holds it, so a later rebind of the
                            // same task does not carry the row list again.
                            EntityTask.setObjectResult(null);
                        }
                    }
                    HideProgressBar();
                } else {
                    baseHandler.sendError(strResultInfo);
                    // A failed reply still replaces and rebinds the task, so the pager shows
                    // whatever state the server returned with the error.
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String error) {
                EntityTask.setPageIndex(loadedPageIndex);
                baseHandler.sendError(error);
                HideProgressBar();
            }
        });
    }

    /**
     * Sends every selected grid item in one "DeletePackSN" call together with EntityTask.
     */
    private void deleteSelected() throws Exception {
        // An empty or null selection only shows the title_warnmx toast and returns before the
        // progress bar is shown.
        if (gridHelper.getSelectedItems() == null || gridHelper.getSelectedItems().size() == 0) {
            ToastUtil.show(getString(R.string.title_warnmx), 2);
            return;
        }
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.sendCommandWithTaskList("android.app.ui.nbjl.entry.T_E_ENTRY_SNList", "DeletePackSN", gridHelper.getSelectedItems(), EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String msg) {
                if (task.getBoolControllResult() == true) {
                    ToastUtil.show(msg, 2);
                    // The bar is hidden before the reload, because loadPage shows it again for its
                    // own request.
                    HideProgressBar();
                    try {
                        // Reloads with "query" at the unchanged page index, so the counts and rows
                        // reflect the deletion.
                        loadPage("query");
                    } catch (Exception e) {}
                } else {
                    baseHandler.sendError(msg);
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String error) {
                baseHandler.sendError(error);
                HideProgressBar();
            }
        });
    }

    /**
     * Builds the grid as one unsorted column, headed by title_dbtm and filled from each row's
     * DB_SN value. It needs gridPanel, which InitView assigns.
     */
    private void initGrid() {
        gridHelper = new DataGrid(this);
        gridHelper.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        gridHelper.setBackgroundColor("#96DEDEDE");
        gridHelper.setSelectedColor("#87CEFA");
        gridHelper.setSingleLine(false);
        gridHelper.setCellTextSize(TileSizes.getTopMargin(this));
        gridHelper.setHeaderTextSize(TileSizes.getBottomMargin(this));
        gridHelper.setColumnHeaders(new String[] { getString(R.string.title_dbtm) });
        gridHelper.setColumnWidths(TileSizes.getTileSizesForCount(this, 1));
        gridHelper.setCellValues(new String[] { "DB_SN" });

        HorizontalScrollView dataGrid = (HorizontalScrollView) gridHelper.createDefaultView();
        // Keeps focus off the cells inside the grid view.
        dataGrid.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        gridPanel.addView(dataGrid);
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
        setContentView(R.layout.activity_t_e_entry_snlist_nbjl);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        // The base binding runs first, then the pager labels are refreshed from the same
        // EntityTask.
        super.DataBind();
        refreshPageInfo();
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();

        // First and last set the index directly and send "query". Previous and next move it by one
        // and send "prev" or "next".
        firstPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EntityTask.setPageIndex(0);
                try {
                    loadPage("query");
                } catch (Exception e) {}
            }
        });
        previousPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
                try {
                    loadPage("prev");
                } catch (Exception e) {}
            }
        });
        nextPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
                try {
                    loadPage("next");
                } catch (Exception e) {}
            }
        });
        lastPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With 4 pages this sets index 3.
                EntityTask.setPageIndex(Math.max(0, EntityTask.getPageCount() - 1));
                try {
                    loadPage("query");
                } catch (Exception e) {}
            }
        });
        pageSizeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final EditText input = new EditText(T_E_ENTRY_SNList.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);
                AlertDialog.Builder builder = new AlertDialog.Builder(T_E_ENTRY_SNList.this);
                builder.setTitle(R.string.pagemode_dialog_title).setView(input).setNegativeButton(R.string.title_qx, null);
                builder.setPositiveButton(R.string.title_qd, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int pageSize;
                        try {
                            pageSize = Integer.valueOf(input.getText().toString());
                        } catch (NumberFormatException e) {
                            return;
                        }
                        // A non-number entry has already returned above. A size is applied only
                        // when it is positive and the task already reports at least one page. The
                        // page index returns to the first page when the size changes.
                        if (pageSize > 0 && EntityTask.getPageCount() > 0) {
                            EntityTask.setPageSize(pageSize);
                            EntityTask.setPageIndex(0);
                            try {
                                loadPage("query");
                            } catch (Exception e) {}
                        }
                    }
                });
                builder.show();
            }
        });

        pageIndexBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final EditText input = new EditText(T_E_ENTRY_SNList.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);
                AlertDialog.Builder builder = new AlertDialog.Builder(T_E_ENTRY_SNList.this);
                builder.setTitle(R.string.pagemode_dialog_title1).setView(input).setNegativeButton(R.string.title_qx, null);
                builder.setPositiveButton(R.string.title_qd, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The entry is one-based. With 5 pages, entering 5 loads index 4, while 0,
                        // 6 or text that is not a number does nothing.
                        int pageIndex;
                        try {
                            pageIndex = Integer.valueOf(input.getText().toString());
                        } catch (NumberFormatException e) {
                            return;
                        }
                        if (pageIndex <= 0)
                            return;
                        if (pageIndex <= EntityTask.getPageCount()) {
                            EntityTask.setPageIndex(pageIndex - 1);
                            try {
                                loadPage("query");
                            } catch (Exception e) {}
                        }
                    }
                });
                builder.show();
            }
        });

        // The button held in deleteButton deletes the selected rows.
        RegisterButtonEvent(deleteButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                deleteSelected();
            }
        });
        // Built here, after the event wiring, using gridPanel found in InitView.
        initGrid();
    }

    @Override
    protected void InitView() {
        super.InitView();

        dataCountView = (TextView) findViewById(R.id.dataCountBox);
        pageSizeView = (EditText) findViewById(R.id.pageSizeBox);
        firstPageButton = (ImageButton) findViewById(R.id.firstPageBtn);
        previousPageButton = (ImageButton) findViewById(R.id.previousPageBtn);
        nextPageButton = (ImageButton) findViewById(R.id.nextPageBtn);
        lastPageButton = (ImageButton) findViewById(R.id.lastPageBtn);
        pageIndexBox = (EditText) findViewById(R.id.pageIndexBox);
        pageCountView = (TextView) findViewById(R.id.pageCountBox);

        deleteButton = (Button) findViewById(R.id.scBtn);
        gridPanel = (LinearLayout) findViewById(R.id.gridPanel);
    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();

        // Loads the first page as soon as the screen is created; failures to start the request are
        // ignored.
        try {
            loadPage("query");
        } catch (Exception e) {}
    }
}

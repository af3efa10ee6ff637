/*
 * A paged selection screen for UDF_RECEIVE_CHECK_DET rows, filtered by a document number and an
 * item code. Every query, page move or page-size change edits the shared EntityTask and then goes
 * through runCommand, which sends the task with this class name and a command string. The result
 * task replaces EntityTask, the screen is rebound, and any returned Vector fills the grid.
 * DataBind then refreshes the pager from the task. Confirming returns the first selected row's
 * UDF_RECEIVE_DOC to the caller and closes the screen.
 */
package android.app.ui.entry;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.entry.UDF_RECEIVE_CHECK_DET;
import android.app.ui.R;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.TileSizes;
import android.content.DialogInterface;
import android.content.Intent;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.framework.widget.grid.DataGrid;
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

public class UDF_RECEIVE_CHECK_DETSelect extends BaseActivity {

    /**
     * Pager widgets. refreshPaging fills them from EntityTask, and the click handlers in InitEvent
     * act on them.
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
     * Filter inputs and action buttons. A scan into docNumberEdit moves the cursor to
     * itemCodeEdit, and a scan into itemCodeEdit runs a query from the first page.
     */
    EditText docNumberEdit;
    EditText itemCodeEdit;
    Button queryButton;
    Button confirmButton;

    /**
     * gridPanel holds the grid's scroll view. grid stays null until initGrid runs at the end of
     * InitEvent, which is why the task callback checks it for null.
     */
    LinearLayout gridPanel;
    DataGrid grid;

    /**
     * Shows the task's zero-based page index as one-based. For example, index 2 of 3 pages shows
     * "3", and the next button is disabled because 2 + 1 >= 3.
     */
    private void refreshPaging() {
        dataCountView.setText(String.valueOf(EntityTask.getDataCount()));
        pageSizeEdit.setText(String.valueOf(EntityTask.getPageSize()));
        pageIndexEdit.setText(String.valueOf(EntityTask.getPageIndex() + 1));
        pageCountView.setText(String.valueOf(EntityTask.getPageCount()));

        // The previous button is enabled only when the index is above zero. With 0 pages and index
        // 0, both previous and next end up disabled.
        if (EntityTask.getPageIndex() <= 0) {
            previousPageButton.setEnabled(false);
        }
        else {
            previousPageButton.setEnabled(true);
        }
        if (EntityTask.getPageIndex() + 1 >= EntityTask.getPageCount()) {
            nextPageButton.setEnabled(false);
        }
        else {
            nextPageButton.setEnabled(true);
        }
    }

    @Override
    protected void DataBind() throws FrameworkException {
        // The pager is refreshed after the base bind, so it reflects whichever task is current,
        // including one just replaced by runCommand's callback.
        super.DataBind();
        refreshPaging();
    }

    /**
     * Builds the grid and adds its scroll view to gridPanel. InitView must run first so that
     * gridPanel is not null.
     */
    private void initGrid() {
        grid = new DataGrid(this);
        grid.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);

        grid.setBackgroundColor("#96DEDEDE");
        grid.setSelectedColor("#87CEFA");

        grid.setSingleLine(false);

        grid.setCellTextSize(TileSizes.getTopMargin(this));
        grid.setHeaderTextSize(TileSizes.getBottomMargin(this));

        // Headers, cell field names and widths are matched by position. Each list has seven
        // entries: header i labels field i. Adding a column means adding it to all three in the
        // same place.
        grid.setColumnHeaders(new String[]{
                getString(R.string.title_shdh),
                getString(R.string.title_shrq),
                getString(R.string.title_wlbm),
                getString(R.string.title_wlmc),
                getString(R.string.title_wlgg),
                getString(R.string.title_shsl),
                getString(R.string.title_qdsl),
        });
        grid.setColumnWidths(TileSizes.getTileSizes7i(this, 7));

        grid.setCellValues(new String[]{
                "UDF_RECEIVE_DOC",
                "UDF_DEL_DATE",
                "UDF_ITEM_CODE",
                "UDF_ITEM_NAME",
                "UDF_ITEM_SPEC",
                "UDF_QTY",
                "UDF_CHECK_QTY",
        });

        HorizontalScrollView scrollView = (HorizontalScrollView)grid.createDefaultView();
        // Blocking descendant focus keeps the grid's cells from taking focus.
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        gridPanel.addView(scrollView);
    }

    /**
     * The progress bar is shown before the view is copied into the task. All three callback paths
     * hide it again.
     */
    private void runCommand(final String command) throws Exception {
        ShowProgressBar();
        AutoViewToEntity();

        ClientInvoker.executeCommandWithTask("android.app.ui.entry.UDF_RECEIVE_CHECK_DETSelect", command, EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String message) {
                // On success, the returned task becomes EntityTask before ReBindData, so the
                // rebind and the pager show the new state. A Vector result is handed to the grid
                // and then cleared from the task. Any other result leaves the grid as it was.
                if (task.getBoolControllResult()) {
                    EntityTask = task;
                    ReBindData();
                    if(EntityTask.getObjectResult()!=null&&EntityTask.getObjectResult() instanceof Vector) {
                        Vector data = (Vector) EntityTask.getObjectResult();
                        if(grid!=null) {
                            grid.setData(data);
                        }
                        EntityTask.setObjectResult(null);
                    }
                    HideProgressBar();
                }
                else {
                    // On a failed controller result, the error is shown with the message string.
                    // The returned task is still adopted and rebound, so paging values from the
                    // server apply even on failure.
                    baseHandler.sendError(message);
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String errMsg) {
                // A transport-level error keeps the old EntityTask unchanged and only shows the
                // message.
                baseHandler.sendError(errMsg);
                HideProgressBar();
            }
        });
    }

    /**
     * Puts an empty string under "return_entity" when the grid has no data or no selection.
     * Otherwise it puts the first selected row's UDF_RECEIVE_DOC. The screen finishes in both
     * cases.
     */
    private void returnResult() {
        Intent intent = new Intent();
        if(grid.getData()==null||grid.getSelectedItems()==null||grid.getSelectedItems().size()<=0){
            intent.putExtra("return_entity", "");
        }
        else {
            UDF_RECEIVE_CHECK_DET data = (UDF_RECEIVE_CHECK_DET)grid.getSelectedItems().get(0);
            intent.putExtra("return_entity", data.getUDF_RECEIVE_DOC().toString());
        }
        setResult(1002, intent);
        finish();
    }

    @Override
    protected void ConfigActivity() {
        // Orientation is applied before the layout is inflated.
        OrientationHelper.applyOrientation(this);
        setContentView(R.layout.activity_udf_receive_check_detselect);
    }

    @Override
    protected void InitView() {
        super.InitView();

        dataCountView = (TextView)findViewById(R.id.dataCountBox);
        pageSizeEdit = (EditText)findViewById(R.id.pageSizeBox);
        firstPageButton = (ImageButton)findViewById(R.id.firstPageBtn);
        previousPageButton = (ImageButton)findViewById(R.id.previousPageBtn);
        nextPageButton = (ImageButton)findViewById(R.id.nextPageBtn);
        lastPageButton = (ImageButton)findViewById(R.id.lastPageBtn);
        pageIndexEdit = (EditText)findViewById(R.id.pageIndexBox);
        pageCountView = (TextView)findViewById(R.id.pageCountBox);

        docNumberEdit = (EditText)findViewById(R.id.dhBox);
        itemCodeEdit = (EditText)findViewById(R.id.wlbmBox);
        queryButton = (Button)findViewById(R.id.cxBtn);
        confirmButton = (Button)findViewById(R.id.qdBtn);

        gridPanel = (LinearLayout)findViewById(R.id.gridPanel);
    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();

        // The cursor is placed in the document-number box, and an initial query is run with the
        // task's current paging.
        MoveCursor(docNumberEdit, false);

        //需要立即查询一次
        try {
            runCommand("query");
        } catch (Exception e) {
        }
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();

        //分页相关事件
        firstPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First and last set the index directly and send "query". Previous and next adjust
                // it by one and send "prev" or "next". In every case the index changes before
                // runCommand, so the task that is sent already carries the target page.
                EntityTask.setPageIndex(0);
                try {
                    runCommand("query");
                } catch (Exception e) {
                }
            }
        });
        previousPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
                try {
                    runCommand("prev");
                } catch (Exception e) {
                }
            }
        });
        nextPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
                try {
                    runCommand("next");
                } catch (Exception e) {
                }
            }
        });
        lastPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EntityTask.setPageIndex(Math.max(0, EntityTask.getPageCount() - 1));
                try {
                    runCommand("query");
                } catch (Exception e) {
                }
            }
        });
        pageSizeEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditText editText = new EditText(UDF_RECEIVE_CHECK_DETSelect.this);
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText.setGravity(Gravity.CENTER);

                AlertDialog.Builder builder = new AlertDialog.Builder(UDF_RECEIVE_CHECK_DETSelect.this);
                builder.setTitle(R.string.pagemode_dialog_title)
                        .setView(editText)
                        .setNegativeButton(R.string.title_qx, null);
                builder.setPositiveButton(R.string.title_qd, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int pageSize;
                        try {
                            // Text that is not a number closes the dialog with no change. A
                            // positive size is applied only when the task already reports at least
                            // one page. For example, entering 20 with 5 pages sets size 20 and
                            // queries again from the first page.
                            pageSize = Integer.valueOf(editText.getText().toString());
                        } catch (NumberFormatException e) {
                            return;
                        }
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
        pageIndexEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditText editText = new EditText(UDF_RECEIVE_CHECK_DETSelect.this);
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText.setGravity(Gravity.CENTER);

                AlertDialog.Builder builder = new AlertDialog.Builder(UDF_RECEIVE_CHECK_DETSelect.this);
                builder.setTitle(R.string.pagemode_dialog_title1)
                        .setView(editText)
                        .setNegativeButton(R.string.title_qx, null);
                builder.setPositiveButton(R.string.title_qd, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int pageIndex;
                        try {
                            // The user enters a one-based page number. For example, 3 of 5 pages
                            // becomes index 2. Zero, negative or too-large numbers, such as 6 of
                            // 5, are ignored.
                            pageIndex = Integer.valueOf(editText.getText().toString());
                        } catch (NumberFormatException e) {
                            return;
                        }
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

        //扫描枪输入结束后的回调事件
        RegisterTextBoxScanEnd(docNumberEdit, new ThrowingRunnable() {
            @Override
            public void run() {
                MoveCursor(itemCodeEdit, false);
            }
        });
        RegisterTextBoxScanEnd(itemCodeEdit, new ThrowingRunnable() {
            @Override
            public void run() {
                // After a scan into the item code, the query restarts at page zero so the new
                // filter is not read from a stale page index.
                EntityTask.setPageIndex(0);
                try {
                    runCommand("query");
                } catch (Exception e) {
                }
            }
        });

        //普通按钮操作事件定义
        RegisterButtonEvent(queryButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // A manual query also restarts at the first page.
                EntityTask.setPageIndex(0);
                try {
                    runCommand("query");
                } catch (Exception e) {
                }
            }
        });
        RegisterButtonEvent(confirmButton, new ThrowingRunnable() {
            @Override
            public void run() {
                returnResult();
            }
        });

        // The grid is built last, after the base init and all listeners are in place.
        initGrid();
    }

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    @Override
    protected boolean BeforeExecCommand(Task task) {
        // Returns true for every task, adding no check of its own before a command runs.
        return true;
    }

}

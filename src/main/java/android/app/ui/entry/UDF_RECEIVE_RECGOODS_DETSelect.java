/*
 * Runs a paged, single-choice picker over receiving-detail rows and returns the document value of
 * the chosen row to the caller. InitView looks up the widgets, and InitEvent wires the paging
 * buttons, the page dialogs, the scan boxes and the grid. OnCreateCompleted then starts the first
 * query. Every handler first changes the page state held in the inherited EntityTask and then
 * calls executeCommand. That method sends the task and, when the callback arrives, adopts the
 * returned task and pushes any Vector of rows into the grid. The DataBind override redraws the
 * paging widgets from that task, whose page index is zero-based.
 */
package android.app.ui.entry;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.entry.UDF_RECEIVE_RECGOODS_DET;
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
 * Picker screen whose grid content and paging labels always come from the most recently returned
 * EntityTask.
 */
public class UDF_RECEIVE_RECGOODS_DETSelect extends BaseActivity {
    /**
     * Created in setupGrid during InitEvent, so it stays null until then; the callback in
     * executeCommand checks for null for that reason.
     */
    DataGrid gridHelper;

    protected TextView dataCountView, pageCountView;
    protected EditText pageIndexBox, pageSizeBox;
    EditText docNumberBox, materialCodeBox;
    Button queryButton,confirmButton;
    LinearLayout gridContainer;
    protected ImageButton firstPageButton, previousPageButton, nextPageButton, lastPageButton;

    /**
     * Shows the page index one-based. Example: with index 0 and a count of 3, the box reads 1,
     * previous is disabled and next is enabled. At index 2, 2 + 1 >= 3 disables next. A count of 0
     * disables next as well. The first-page and last-page buttons are never disabled here.
     */
    private void refreshPagingInfo() {
        this.dataCountView.setText(String.valueOf(EntityTask.getDataCount()));
        this.pageSizeBox.setText(String.valueOf(EntityTask.getPageSize()));
        this.pageIndexBox.setText(String.valueOf(EntityTask.getPageIndex() + 1));
        this.pageCountView.setText(String.valueOf(EntityTask.getPageCount()));

        if (EntityTask.getPageIndex() <= 0) {
            this.previousPageButton.setEnabled(false);
        } else {
            this.previousPageButton.setEnabled(true);
        }

        if (EntityTask.getPageIndex() + 1 >= EntityTask.getPageCount()) {
            this.nextPageButton.setEnabled(false);
        } else {
            this.nextPageButton.setEnabled(true);
        }
    }

    /**
     * Page index of the most recently adopted task, put back when a send does not complete.
     */
    private int boundPageIndex;

    /**
     * The progress bar is shown before the send and hidden in every callback branch. If this
     * method throws before the callback arrives, the bar is hidden, the page index is put back,
     * and the exception is rethrown; every caller ignores it.
     */
    private void executeCommand(String command) throws Exception {
        ShowProgressBar();
        try {
        AutoViewToEntity();
        // The screen's class name and the command string, either query, prev or next, are passed
        // along with the current task.
        ClientInvoker.executeCommandWithTask("android.app.ui.entry.UDF_RECEIVE_RECGOODS_DETSelect",
                command,
                EntityTask,
                new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task,String message) {
                      // On success the returned task replaces EntityTask, so page count, index and
                      // size now follow what came back.
                      if (task.getBoolControllResult()) {
                            EntityTask = task;
                            boundPageIndex = EntityTask.getPageIndex();

                            ReBindData();
                            // The instanceof test already rejects null; any other result type
                            // leaves the grid showing its earlier rows.
                            if (EntityTask.getObjectResult() != null
                                    && EntityTask.getObjectResult() instanceof Vector) {
                                Vector gridData = (Vector) EntityTask.getObjectResult();
                                if (gridHelper != null) {
                                    gridHelper.setData(gridData);
                                }
                                EntityTask.setObjectResult(null);
                            }
                            HideProgressBar();
                        } else {
                            // On a failed result the text in message is shown, yet the returned task
                            // is still adopted and rebound, so the paging labels match it.
                            baseHandler.sendRemind(message);
                            EntityTask = task;
                            boundPageIndex = EntityTask.getPageIndex();
                            ReBindData();
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // On an error EntityTask is not replaced, and the page index is set back
                        // to the one last adopted.
                        EntityTask.setPageIndex(boundPageIndex);
                        baseHandler.sendRemind(msg);
                        HideProgressBar();
                    }
                });
        } catch (Exception e) {
            HideProgressBar();
            EntityTask.setPageIndex(boundPageIndex);
            baseHandler.sendRemind(String.valueOf(e.getMessage()));
            throw e;
        }
    }

    /**
     * Always finishes with result code 1002. The extra holds the first selected row's
     * UDF_RECEIVE_DOC as text, or an empty string when the grid has no data or no selection.
     */
    private void returnSelection() {
        Intent data = new Intent();
        if (gridHelper.getData() != null && gridHelper.getSelectedItems() != null
                && gridHelper.getSelectedItems().size() > 0) {
            UDF_RECEIVE_RECGOODS_DET selected = (UDF_RECEIVE_RECGOODS_DET) gridHelper.getSelectedItems().get(0);
            data.putExtra("return_entity", selected.getUDF_RECEIVE_DOC().toString());
        } else {
            data.putExtra("return_entity", "");
        }
        setResult(1002, data);
        finish();
    }

    /**
     * The seven header strings, the seven widths and the seven cellValues field names line up by
     * position, so a column added or moved must change all three together.
     */
    private void setupGrid() {
        gridHelper = new DataGrid(this);
        gridHelper.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        gridHelper.setBackgroundColor("#96DEDEDE");
        gridHelper.setSelectedColor("#87CEFA");
        gridHelper.setSingleLine(false);
        gridHelper.setCellTextSize(TileSizes.getTopMargin(this));
        gridHelper.setHeaderTextSize(TileSizes.getBottomMargin(this));

        gridHelper.setColumnHeaders(new String[]{
                getString(AppResources.StringIds.title_shdh),
                getString(AppResources.StringIds.title_wlbm),
                getString(AppResources.StringIds.title_wlmc),
                getString(AppResources.StringIds.title_wlgg),
                getString(AppResources.StringIds.title_shsl),
                getString(AppResources.StringIds.title_shouhsl),
                getString(AppResources.StringIds.title_wssl)});
        gridHelper.setColumnWidths(TileSizes.getTileSizes7k(this, 7));
        gridHelper.setCellValues(new String[]{"UDF_RECEIVE_DOC", "UDF_ITEM_CODE", "UDF_ITEM_NAME", "UDF_ITEM_SPEC", "UDF_DEL_QTY", "UDF_REC_QTY", "UDF_NOT_REC_QTY"});

        HorizontalScrollView scrollView = (HorizontalScrollView) gridHelper.createDefaultView();
        // Blocks focus from reaching the grid's children, so touching the grid does not pull focus
        // away from the scan boxes.
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        gridContainer.addView(scrollView);
    }

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    /**
     * Always returns true, so no check here ever stops a command from running.
     */
    @Override
    protected boolean BeforeExecCommand(Task task) {
        return true;
    }

    @Override
    protected void ConfigActivity() {
        // The orientation is applied before the layout is inflated.
        OrientationHelper.applyOrientation(this);

        setContentView(AppResources.LayoutIds.activity_udf_receive_recgoods_detselect);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        // The base binding runs first and the paging widgets are refreshed after it.
        super.DataBind();

        refreshPagingInfo();
    }

    /**
     * setupGrid is called last and adds the grid to gridContainer, so it relies on InitView having
     * found that container.
     */
    @Override
    protected void InitEvent() {
        super.InitEvent();
        firstPageButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Going to the first page sends query with index 0 rather than a separate command.
                EntityTask.setPageIndex(0);
                try {
                    executeCommand("query");
                } catch (Exception ignored) {
                }
            }
        });

        previousPageButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The index is lowered without a bound check; refreshPagingInfo disables this
                // button at index 0.
                EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
                try {
                    executeCommand("prev");
                } catch (Exception ignored) {
                }
            }
        });

        nextPageButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The index is raised without a bound check; refreshPagingInfo disables this
                // button on the last page.
                EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
                try {
                    executeCommand("next");
                } catch (Exception ignored) {
                }
            }
        });

        lastPageButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The last page is index pageCount - 1, sent as an ordinary query.
                EntityTask.setPageIndex(Math.max(0, EntityTask.getPageCount() - 1));
                try {
                    executeCommand("query");
                } catch (Exception ignored) {
                }
            }
        });

        pageSizeBox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                final EditText pageSizeInput = new EditText(UDF_RECEIVE_RECGOODS_DETSelect.this);
                pageSizeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                pageSizeInput.setGravity(Gravity.CENTER);

                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(UDF_RECEIVE_RECGOODS_DETSelect.this);
                dialogBuilder.setTitle(AppResources.StringIds.pagemode_dialog_title)
                        .setView(pageSizeInput)
                        .setNegativeButton(AppResources.StringIds.title_qx, null);

                dialogBuilder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        int newPageSize;
                        try {
                            // Empty input, or a number too large for an int, throws
                            // NumberFormatException, and the dialog then closes with no change.
                            newPageSize = Integer.valueOf(pageSizeInput.getText().toString());
                        } catch (NumberFormatException e) {
                            return;
                        }
                        // A new size is applied only if it is positive and at least one page
                        // exists. Example: entering 20 sets a page size of 20 and queries again,
                        // keeping the page index unless it would now pass the last page.
                        if (newPageSize > 0 && EntityTask.getPageCount() > 0) {
                            EntityTask.setPageSize(newPageSize);
                            EntityTask.setPageIndex(Math.min(EntityTask.getPageIndex(),
                                    (EntityTask.getDataCount() - 1) / newPageSize));
                            try {
                                executeCommand("query");
                            } catch (Exception ignored) {
                            }
                        }
                    }
                });

                dialogBuilder.show();
            }
        });

        pageIndexBox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                final EditText pageIndexInput = new EditText(UDF_RECEIVE_RECGOODS_DETSelect.this);
                pageIndexInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                pageIndexInput.setGravity(Gravity.CENTER);

                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(UDF_RECEIVE_RECGOODS_DETSelect.this);
                dialogBuilder.setTitle(AppResources.StringIds.pagemode_dialog_title1)
                        .setView(pageIndexInput)
                        .setNegativeButton(AppResources.StringIds.title_qx, null);

                dialogBuilder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        int newPageIndex;
                        try {
                            // The user types a one-based page number.
                            newPageIndex = Integer.valueOf(pageIndexInput.getText().toString());
                        } catch (NumberFormatException e) {
                            return;
                        }
                        // Example: with 5 pages, entering 3 sets index 2; entering 0 or 6 does
                        // nothing.
                        if (newPageIndex > 0 && newPageIndex <= EntityTask.getPageCount()) {
                            EntityTask.setPageIndex(newPageIndex - 1);
                            try {
                                executeCommand("query");
                            } catch (Exception ignored) {
                            }
                        }
                    }
                });

                dialogBuilder.show();
            }
        });

        RegisterTextBoxScanEnd(docNumberBox, new ThrowingRunnable() {
            @Override
            public void run() {
                // Finishing a scan in the document box moves the cursor to the material-code box,
                // so the two fields are scanned in order.
                MoveCursor(materialCodeBox, false);
            }
        });

        RegisterTextBoxScanEnd(materialCodeBox, new ThrowingRunnable() {
            @Override
            public void run() {
                // Finishing a scan in the material-code box starts a search from the first page,
                // so a new filter never opens on a later page.
                EntityTask.setPageIndex(0);
                try {
                    executeCommand("query");
                } catch (Exception ignored) {
                }
            }
        });

        RegisterButtonEvent(queryButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // The query button likewise resets to the first page before searching.
                EntityTask.setPageIndex(0);
                try {
                    executeCommand("query");
                } catch (Exception ignored) {
                }
            }
        });

        RegisterButtonEvent(confirmButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // Confirming returns whatever row is currently selected, or the empty value if
                // none is.
                returnSelection();
            }
        });

        setupGrid();
    }

    @Override
    protected void InitView() {
        super.InitView();

        // Assigns every widget field; the handlers in InitEvent and refreshPagingInfo read these
        // fields.
        dataCountView = findViewById(AppResources.ViewIds.dataCountBox);
        pageSizeBox = findViewById(AppResources.ViewIds.pageSizeBox);
        firstPageButton = findViewById(AppResources.ViewIds.firstPageBtn);
        previousPageButton = findViewById(AppResources.ViewIds.previousPageBtn);
        nextPageButton = findViewById(AppResources.ViewIds.nextPageBtn);
        lastPageButton = findViewById(AppResources.ViewIds.lastPageBtn);
        pageIndexBox = findViewById(AppResources.ViewIds.pageIndexBox);
        pageCountView = findViewById(AppResources.ViewIds.pageCountBox);
        docNumberBox = findViewById(AppResources.ViewIds.dhBox);
        materialCodeBox = findViewById(AppResources.ViewIds.wlbmBox);
        queryButton = findViewById(AppResources.ViewIds.cxBtn);
        confirmButton = findViewById(AppResources.ViewIds.qdBtn);
        gridContainer = findViewById(AppResources.ViewIds.gridPanel);
    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        // Focus is placed in the document box first, so the first scan lands there; the initial
        // query then loads page one.
        MoveCursor(docNumberBox, false);
        try {
            executeCommand("query");
        } catch (Exception ignored) {
        }
    }
}

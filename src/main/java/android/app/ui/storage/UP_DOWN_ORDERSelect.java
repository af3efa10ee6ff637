/*
 * Shows a paged list of up/down orders and returns the chosen document number to the calling
 * screen. Each load copies the view into EntityTask and runs a named command ("query", "prev" or
 * "next") through ClientInvoker. On success it adopts the returned task and rebinds, and DataBind
 * then refreshes the paging controls; a returned Vector is pushed into the DataGrid. The task
 * keeps a zero-based page index, which the screen shows one-based. Navigation buttons and dialogs
 * change the index or size on EntityTask before loading, and the first load runs as soon as
 * creation completes.
 */
package android.app.ui.storage;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.storage.UDF_UP_DOWN_ORDER_PARAM;
import android.app.ui.AppResources;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.TileSizes;
import android.content.DialogInterface;
import android.content.Intent;
import android.framework.activity.BaseActivity;
import android.framework.callback.ThrowingRunnable;
import android.framework.entity.EmptySentinel;
import android.framework.exception.FrameworkException;
import android.framework.widget.grid.DataGrid;
import android.framework.tasks.Task;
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

public class UP_DOWN_ORDERSelect extends BaseActivity {
    protected TextView dataCountView;
    protected EditText pageSizeBox;
    protected ImageButton firstPageButton;
    protected ImageButton previousPageButton;
    protected ImageButton nextPageButton;
    protected ImageButton lastPageButton;
    protected EditText pageIndexBox;
    protected TextView pageCountView;
    private int shownPageIndex; // page index last shown in the pager
    Spinner typeSpinner;
    ImageButton typeSpinnerButton;
    EditText docNoBox;
    Button queryButton;
    Button confirmButton;
    LinearLayout gridPanel;
    DataGrid gridHelper;

    /**
     * Example: with index 0 of 3 pages the box shows 1, previous is disabled and next enabled. At
     * index 2, 2 + 1 >= 3 disables next. With 0 pages both are disabled, while the first and last
     * buttons are never disabled here.
     */
    private void refreshPaging() {
        dataCountView.setText(String.valueOf(EntityTask.getDataCount()));
        pageSizeBox.setText(String.valueOf(EntityTask.getPageSize()));
        shownPageIndex = EntityTask.getPageIndex();
        pageIndexBox.setText(String.valueOf(EntityTask.getPageIndex() + 1));
        pageCountView.setText(String.valueOf(EntityTask.getPageCount()));

        if (EntityTask.getPageIndex() <= 0) {
            previousPageButton.setEnabled(false);
        } else {
            previousPageButton.setEnabled(true);
        }

        if ((EntityTask.getPageIndex() + 1) >= EntityTask.getPageCount()) {
            nextPageButton.setEnabled(false);
        } else {
            nextPageButton.setEnabled(true);
        }
    }

    /**
     * action names the server command. The page index and size must already be set on EntityTask,
     * because AutoViewToEntity and the send use the task as it stands.
     */
    private void loadData(String action) throws Exception {
        ShowProgressBar();
        try {
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask(UP_DOWN_ORDERSelect.class.getName(), action, EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task result_task, String result_msg) {
                if (result_task.getBoolControllResult()) {
                    EntityTask = result_task;
                    ReBindData();

                    // Only a Vector result updates the grid; any other result leaves the rows
                    // already shown.
                    if ((EntityTask.getObjectResult() != null) && (EntityTask.getObjectResult() instanceof Vector)) {
                        Vector dataList = (Vector) EntityTask.getObjectResult();

                        if (gridHelper != null) {
                            gridHelper.setData(dataList);
                        }

                        // The rows are dropped from the task once handed to the grid, so they are
                        // not sent back with the next command.
                        EntityTask.setObjectResult(null);
                    }

                    HideProgressBar();
                } else {
                    // On failure the returned task is still adopted, so the paging controls match
                    // what the server reports.
                    baseHandler.sendError(result_msg);
                    EntityTask = result_task;
                    ReBindData();
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String _msg) {
                // A transport error keeps the previous EntityTask and grid rows, and puts the page
                // index back to the page last shown.
                baseHandler.sendError(_msg);
                EntityTask.setPageIndex(shownPageIndex);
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
     * Returns the UDF_DOC of the first selected item under "return_entity". With no data or no
     * selection it returns an empty string. The result code is 1002 in both cases, and the screen
     * then closes.
     */
    private void returnSelection() {
        Intent intent = new Intent();
        if ((gridHelper.getData() != null) && (gridHelper.getSelectedItems() != null) && (gridHelper.getSelectedItems().size() > 0)) {
            intent.putExtra("return_entity", ((UDF_UP_DOWN_ORDER_PARAM) gridHelper.getSelectedItems().get(0)).getUDF_DOC().toString());
        } else {
            intent.putExtra("return_entity", "");
        }
        setResult(1002, intent);
        finish();
    }

    /**
     * Headers and cell property names pair by position across six columns, with six widths from
     * getTileSizes6b. Adding or removing a column means changing all three together.
     */
    private void initGrid() {
        gridHelper = new DataGrid(this);
        gridHelper.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        gridHelper.setBackgroundColor("#96DEDEDE");
        gridHelper.setSelectedColor("#87CEFA");
        gridHelper.setSingleLine(false);
        gridHelper.setCellTextSize(TileSizes.getTopMargin(this));
        gridHelper.setHeaderTextSize(TileSizes.getBottomMargin(this));
        gridHelper
                .setColumnHeaders(new String[]{getString(AppResources.StringIds.title_dh), getString(AppResources.StringIds.title_zz), getString(AppResources.StringIds.title_hz), getString(AppResources.StringIds.title_ck), getString(AppResources.StringIds.title_cjrq), getString(AppResources
                        .StringIds.title_cjr)});
        gridHelper.setColumnWidths(TileSizes.getTileSizes6b(this, 6));

        gridHelper.setCellValues(new String[]{"UDF_DOC", "UDF_ORGAN_NAME", "UDF_OWNER_NAME", "UDF_WAREHOUSE_NAME", "UDF_CDATE", "UDF_CUSER"});

        HorizontalScrollView scrollView = (HorizontalScrollView) gridHelper.createDefaultView();
        // Blocking descendant focus keeps the grid's cells from taking focus, so the cursor stays
        // where MoveCursor places it.
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        gridPanel.addView(scrollView);
    }

    @Override
    protected void InitView() {
        super.InitView();
        dataCountView = (TextView) findViewById(AppResources.ViewIds.dataCountBox);
        pageSizeBox = (EditText) findViewById(AppResources.ViewIds.pageSizeBox);
        firstPageButton = (ImageButton) findViewById(AppResources.ViewIds.firstPageBtn);
        previousPageButton = (ImageButton) findViewById(AppResources.ViewIds.previousPageBtn);
        nextPageButton = (ImageButton) findViewById(AppResources.ViewIds.nextPageBtn);
        lastPageButton = (ImageButton) findViewById(AppResources.ViewIds.lastPageBtn);
        pageIndexBox = (EditText) findViewById(AppResources.ViewIds.pageIndexBox);
        pageCountView = (TextView) findViewById(AppResources.ViewIds.pageCountBox);
        typeSpinner = (Spinner) findViewById(AppResources.ViewIds.lxspinner);
        Controller.bindSpinnerQuery(typeSpinner, "DDL_WHOLE_ORDER_UPDOWN_TYPE", "TSD_NA", "TSD_VAL", null, true, EmptySentinel.getInstance());
        typeSpinnerButton = (ImageButton) findViewById(AppResources.ViewIds.lxspinnerbtn);
        docNoBox = (EditText) findViewById(AppResources.ViewIds.dhBox);
        queryButton = (Button) findViewById(AppResources.ViewIds.cxBtn);
        confirmButton = (Button) findViewById(AppResources.ViewIds.qdBtn);
        gridPanel = (LinearLayout) findViewById(AppResources.ViewIds.gridPanel);
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();
        typeSpinnerButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                typeSpinner.performClick();
            }
        });
        firstPageButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Jumps back to index 0 and reloads with the plain "query" command.
                EntityTask.setPageIndex(0);
                try {
                    loadData("query");
                } catch (Exception ex) {
                }
            }
        });
        previousPageButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The index is decremented before the "prev" load. The lower bound relies on
                // refreshPaging disabling this button at index 0.
                EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
                try {
                    loadData("prev");
                } catch (Exception ex) {
                }
            }
        });
        nextPageButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The index is incremented before the "next" load, and refreshPaging disables this
                // button on the last page.
                EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
                try {
                    loadData("next");
                } catch (Exception ex) {
                }
            }
        });
        lastPageButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Sets the index to the last page, pageCount - 1, then reloads with "query".
                EntityTask.setPageIndex(Math.max(EntityTask.getPageCount() - 1, 0));
                try {
                    loadData("query");
                } catch (Exception ex) {
                }
            }
        });
        pageSizeBox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final EditText input = new EditText(UP_DOWN_ORDERSelect.this);
                // Input type 2 is the number class and gravity 17 centers the text, so the dialog
                // takes a centered number.
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);

                AlertDialog.Builder builder = new AlertDialog.Builder(UP_DOWN_ORDERSelect.this);

                builder.setTitle(AppResources.StringIds.pagemode_dialog_title)
                        .setView(input)
                        .setNegativeButton(AppResources.StringIds.title_qx, null);

                builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        int newPageSize;
                        try {
                            // Text that is not an integer closes the dialog without changing
                            // anything.
                            newPageSize = Integer.valueOf(input.getText().toString());
                        } catch (NumberFormatException ex) {
                            return;
                        }
                        // The new size is applied only when it is positive and the current result
                        // has at least one page. The page index returns to the first page, and the
                        // reload uses "query".
                        if ((newPageSize > 0) && (EntityTask.getPageCount() > 0)) {
                            EntityTask.setPageSize(newPageSize);
                            EntityTask.setPageIndex(0);
                            try {
                                loadData("query");
                            } catch (Exception ex) {
                            }
                        }
                    }
                });
                builder.show();
            }
        });
        pageIndexBox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final EditText input = new EditText(UP_DOWN_ORDERSelect.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);

                AlertDialog.Builder builder = new AlertDialog.Builder(UP_DOWN_ORDERSelect.this);

                builder.setTitle(AppResources.StringIds.pagemode_dialog_title1)
                        .setView(input)
                        .setNegativeButton(AppResources.StringIds.title_qx, null);

                builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        int newPageIndex;
                        try {
                            newPageIndex = Integer.valueOf(input.getText().toString());
                        } catch (NumberFormatException ex) {
                            return;
                        }
                        // The entry is one-based. With 3 pages, entering 3 sets index 2, while 0
                        // or 4 is ignored without a message.
                        if ((newPageIndex > 0) && (newPageIndex <= EntityTask.getPageCount())) {
                            EntityTask.setPageIndex(newPageIndex - 1);
                            try {
                                loadData("query");
                            } catch (Exception ex) {
                            }
                        }
                    }
                });
                builder.show();
            }
        });
        RegisterTextBoxScanEnd(docNoBox, new ThrowingRunnable() {
            @Override
            public void run() {
                // A scanned document number always restarts the search at the first page.
                EntityTask.setPageIndex(0);
                try {
                    loadData("query");
                } catch (Exception ex) {
                }
            }
        });
        RegisterButtonEvent(queryButton, new ThrowingRunnable() {
            @Override
            public void run() {
                EntityTask.setPageIndex(0);
                try {
                    loadData("query");
                } catch (Exception ex) {
                }
            }
        });
        RegisterButtonEvent(confirmButton, new ThrowingRunnable() {
            @Override
            public void run() {
                returnSelection();
            }
        });
        // The grid is built here, after InitView has found gridPanel to hold it.
        initGrid();
    }

    protected boolean BeforeExecCommand(Task task) {
        return true;
    }

    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);
        setContentView(AppResources.LayoutIds.activity_up_down_orderselect);
    }

    protected void DataBind() throws FrameworkException {
        super.DataBind();
        refreshPaging();
    }

    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        // The type spinner and its button are locked, so the user cannot change the type filter.
        typeSpinner.setClickable(false);
        typeSpinner.setEnabled(false);
        typeSpinnerButton.setEnabled(false);
        MoveCursor(docNoBox, false);
        try {
            // Runs the first query at once, so the list is filled when the screen opens.
            loadData("query");
        } catch (Exception ex) {
        }
    }
}

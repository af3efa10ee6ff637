/*
 * Shows pick records page by page in a grid and lets the user delete the selected ones. Every
 * query goes through queryPage, which sends EntityTask (holding the page index, the page size and
 * the document filter) by command name. On reply it adopts the returned task, rebinds the paging
 * labels and hands a Vector result to the DataGrid. Navigation buttons and the two number dialogs
 * only change the page fields on EntityTask before calling queryPage, and the first page loads as
 * soon as creation completes. Deletion sends the grid's selected rows and then queries the current
 * page again.
 */
package android.app.ui.delivery;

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

public class OffShelvePickListForm extends BaseActivity {

    /**
     * These paging widgets mirror EntityTask in bindPageInfo; pageIndexBox shows a 1-based page
     * number while the task stores a 0-based index.
     */
    protected TextView dataCountBox;
    protected EditText pageSizeBox;
    protected ImageButton firstPageButton;
    protected ImageButton previousPageButton;
    protected ImageButton nextPageButton;
    protected ImageButton lastPageButton;
    protected EditText pageIndexBox;
    protected TextView pageCountBox;
    EditText documentNoBox;
    Button queryButton;
    Button deleteButton;
    LinearLayout gridPanel;

    /**
     * Created in initGrid at the end of InitEvent; queryPage fills it only when it exists.
     */
    DataGrid dataGrid;

    @Override
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);
        setContentView(AppResources.LayoutIds.activity_offshelvepicklistform);
    }

    @Override
    protected void InitView() {
        super.InitView();

        dataCountBox = (TextView) findViewById(AppResources.ViewIds.dataCountBox);
        pageSizeBox = (EditText) findViewById(AppResources.ViewIds.pageSizeBox);
        firstPageButton = (ImageButton) findViewById(AppResources.ViewIds.firstPageBtn);
        previousPageButton = (ImageButton) findViewById(AppResources.ViewIds.previousPageBtn);
        nextPageButton = (ImageButton) findViewById(AppResources.ViewIds.nextPageBtn);
        lastPageButton = (ImageButton) findViewById(AppResources.ViewIds.lastPageBtn);
        pageIndexBox = (EditText) findViewById(AppResources.ViewIds.pageIndexBox);
        pageCountBox = (TextView) findViewById(AppResources.ViewIds.pageCountBox);
        documentNoBox = (EditText) findViewById(AppResources.ViewIds.ckdhBox);
        queryButton = (Button) findViewById(AppResources.ViewIds.cxBtn);
        deleteButton = (Button) findViewById(AppResources.ViewIds.scBtn);
        gridPanel = (LinearLayout) findViewById(AppResources.ViewIds.gridPanel);
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();

        firstPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View theView) {
                // The page index is 0-based, so the first page is 0.
                EntityTask.setPageIndex(0);

                try {
                    queryPage("query");
                } catch (Exception ex) {
                }
            }
        });

        previousPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View theView) {
                // There is no lower bound here; bindPageInfo disables this button whenever the
                // index is 0 or less.
                EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);

                try {
                    // Sends the command named prev, while next sends next and first, last and both
                    // dialogs send query.
                    queryPage("prev");
                } catch (Exception ex) {
                }
            }
        });

        nextPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View theView) {
                // bindPageInfo disables this button when index + 1 >= pageCount, for example at
                // index 4 of 5 pages.
                EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);

                try {
                    queryPage("next");
                } catch (Exception ex) {
                }
            }
        });

        lastPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View theView) {
                // With 5 pages this sets index 4; with 0 pages it sets 0.
                EntityTask.setPageIndex(Math.max(EntityTask.getPageCount() - 1, 0));

                try {
                    queryPage("query");
                } catch (Exception ex) {
                }
            }
        });

        pageSizeBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View theView) {

                // A numeric EditText created on the fly serves as the dialog's input field.
                final EditText input = new EditText(OffShelvePickListForm.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);

                AlertDialog.Builder builder = new AlertDialog.Builder(OffShelvePickListForm.this);
                builder.setTitle(AppResources.StringIds.pagemode_dialog_title).setView(input).setNegativeButton(AppResources.StringIds.title_qx, null);
                builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int pageSize;
                        try {
                            // Empty or unparsable input throws NumberFormatException, and the
                            // dialog then closes without any change.
                            pageSize = Integer.valueOf(input.getText().toString());
                        } catch (NumberFormatException ex) {
                            return;
                        }

                        // The new size is applied only when it is positive and a previous reply
                        // reported at least one page; the page index then restarts at the first page.
                        if (pageSize > 0 && EntityTask.getPageCount() > 0) {
                            EntityTask.setPageSize(pageSize);
                            EntityTask.setPageIndex(0);

                            try {
                                queryPage("query");
                            } catch (Exception ex) {
                            }
                        }
                    }
                });

                builder.show();
            }
        });

        pageIndexBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View theView) {

                final EditText input = new EditText(OffShelvePickListForm.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);

                AlertDialog.Builder builder = new AlertDialog.Builder(OffShelvePickListForm.this);
                builder.setTitle(AppResources.StringIds.pagemode_dialog_title1).setView(input).setNegativeButton(AppResources.StringIds.title_qx, null);
                builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int pageIndex;
                        try {
                            pageIndex = Integer.valueOf(input.getText().toString());
                        } catch (NumberFormatException ex) {
                            return;
                        }

                        // The user enters a 1-based page: with pageCount 5, inputs 1 to 5 are
                        // accepted and stored as 0 to 4, while 0, 6 or a non-number is ignored.
                        if (pageIndex > 0 && pageIndex <= EntityTask.getPageCount()) {
                            EntityTask.setPageIndex(pageIndex - 1);

                            try {
                                queryPage("query");
                            } catch (Exception ex) {
                            }
                        }
                    }
                });

                builder.show();
            }
        });

        RegisterTextBoxScanEnd(documentNoBox, new ThrowingRunnable() {
            @Override
            public void run() {
                // A new document filter always restarts at the first page.
                EntityTask.setPageIndex(0);

                try {
                    queryPage("query");
                } catch (Exception ex) {
                }
            }
        });

        RegisterButtonEvent(queryButton, new ThrowingRunnable() {
            @Override
            public void run() {
                EntityTask.setPageIndex(0);

                try {
                    queryPage("query");
                } catch (Exception ex) {
                }
            }
        });

        RegisterButtonEvent(deleteButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                deleteSelected();
            }
        });

        initGrid();
    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        // Refreshes the paging labels and button states from the task that was just bound.
        bindPageInfo();
    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        MoveCursor(documentNoBox, false);

        try {
            // Loads the first page right away, using whatever page fields EntityTask starts with.
            queryPage("query");
        } catch (Exception e) {
        }
    }

    /**
     * Converts the 0-based index into the 1-based label and enables previous and next from it. For
     * example, index 0 of 3 pages shows 1 of 3 with previous disabled and next enabled, and index
     * 2 shows 3 of 3 with next disabled. With 0 pages both buttons are disabled.
     */
    private void bindPageInfo() {
        dataCountBox.setText(String.valueOf(EntityTask.getDataCount()));
        pageSizeBox.setText(String.valueOf(EntityTask.getPageSize()));
        pageIndexBox.setText(String.valueOf(EntityTask.getPageIndex() + 1));
        pageCountBox.setText(String.valueOf(EntityTask.getPageCount()));

        if (EntityTask.getPageIndex() <= 0) {
            previousPageButton.setEnabled(false);
        } else {
            previousPageButton.setEnabled(true);
        }

        if (EntityTask.getPageIndex() + 1 >= EntityTask.getPageCount()) {
            nextPageButton.setEnabled(false);
        } else {
            nextPageButton.setEnabled(true);
        }
    }

    private void queryPage(String commandName) throws Exception {
        ShowProgressBar();
        // View values, including the document filter, are pushed into the entity before sending.
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.delivery.OffShelvePickListForm", commandName, EntityTask,
                new ClientCallback() {
                    @Override
                    public void onTaskResult(Task entityTask, String message) {
                        if (entityTask.getBoolControllResult()) {
                            // Adopts the returned task so the counts and index shown after the
                            // rebind come from the reply.
                            EntityTask = entityTask;
                            ReBindData();

                            // Only a Vector result updates the grid; any other result leaves the
                            // previous rows on screen.
                            if (EntityTask.getObjectResult() != null && EntityTask.getObjectResult() instanceof Vector) {
                                Vector list = (Vector) EntityTask.getObjectResult();

                                if (dataGrid != null) {
                                    dataGrid.setData(list);
                                }

                                // Clearing the result after handing it to the grid keeps the row
                                // list out of EntityTask, which later requests send again.
                                EntityTask.setObjectResult(null);
                            }

                            HideProgressBar();
                        } else {
                            // A failed query still adopts the returned task, but the grid keeps
                            // its old rows.
                            baseHandler.sendError(message);
                            EntityTask = entityTask;
                            ReBindData();
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        baseHandler.sendError(message);
                        HideProgressBar();
                    }
                });
    }

    /**
     * At least one row must be selected; otherwise a toast is shown and nothing is sent.
     */
    private void deleteSelected() throws Exception {
        if (dataGrid.getSelectedItems() == null || dataGrid.getSelectedItems().size() == 0) {
            ToastUtil.show(getString(AppResources.StringIds.title_warnmx), 2);
            return;
        }

        ShowProgressBar();
        AutoViewToEntity();

        // Sends the selected rows as a list along with EntityTask. This reply does not replace
        // EntityTask, and on success the page at the unchanged index is queried again so the
        // deleted rows disappear.
        ClientInvoker.sendCommandWithTaskList("android.app.ui.delivery.OffShelvePickListForm", "RFDeletePickRecord", dataGrid.getSelectedItems(), EntityTask,
                new ClientCallback() {
                    @Override
                    public void onTaskResult(Task entityTask, String message) {
                        if (entityTask.getBoolControllResult()) {
                            ToastUtil.show(message, 2);
                            HideProgressBar();

                            try {
                                // The progress bar is hidden first because queryPage shows its
                                // own.
                                queryPage("query");
                            } catch (Exception ex) {
                            }
                        } else {
                            baseHandler.sendError(message);
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        baseHandler.sendError(message);
                        HideProgressBar();
                    }
                });
    }

    /**
     * Builds a three-column grid. Headers, widths and cell value keys are matched by position, so
     * UDF_SN sits under the first header, UDF_CAR_SN the second and UDF_POSITION the third;
     * changing one array means changing the others in the same order.
     */
    private void initGrid() {
        dataGrid = new DataGrid(this);
        dataGrid.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        dataGrid.setBackgroundColor("#96DEDEDE");
        dataGrid.setSelectedColor("#87CEFA");
        dataGrid.setSingleLine(false);

        dataGrid.setCellTextSize(TileSizes.getTopMargin(this));
        dataGrid.setHeaderTextSize(TileSizes.getBottomMargin(this));

        dataGrid.setColumnHeaders(new String[]{getString(AppResources.StringIds.title_tm), getString(AppResources.StringIds.title_lch), getString(AppResources.StringIds.title_cw)});
        dataGrid.setColumnWidths(TileSizes.getTileSizes3g(this, 3));
        dataGrid.setCellValues(new String[]{"UDF_SN", "UDF_CAR_SN", "UDF_POSITION"});
        // The cast requires createDefaultView to return a HorizontalScrollView, and that view is
        // what gets added to gridPanel.
        HorizontalScrollView dataGridView = (HorizontalScrollView) dataGrid.createDefaultView();
        // keep focus out of the grid's cells
        dataGridView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        gridPanel.addView(dataGridView);
    }

    @Override
    protected boolean BeforeExecCommand(Task task) {
        return true;
    }

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }
}

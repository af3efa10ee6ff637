/*
 * Lists empty containers in a paged, multi-select grid and submits the chosen ones for delivery.
 * The query button, the page buttons and the page dialogs first set the page index or size on
 * EntityTask and then call execPageAction. That method copies the form into the entity, sends the
 * action name as the command and, on success, hands the returned Vector to the grid; DataBind then
 * refreshes the counters and the previous and next buttons. The confirm button puts the selected
 * rows in the task's tag, sends RFCabinetDeliveryEmpty and then re-queries the current page.
 * InitEvent uses the fields InitView assigns, so InitView must run first.
 */
package android.app.ui.nbjl.cabinet;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.nbjl.cabinet.T_B_CABINET_EMPTY_CONTAINER;
import android.app.ui.R;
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

public class T_B_CABINET_EMPTY_CONTAINER_OUTList extends BaseActivity {
    /**
     * rqBox, quantityBox and zykBox are filled in that order: scan-end on each of the first two
     * moves the cursor to the next.
     */
    EditText rqBox, zykBox;
    EditText quantityBox;
    Spinner itemSpinner;
    ImageButton itemSpinnerBtn;
    Button queryBtn, confirmBtn;
    LinearLayout gridPanel;
    /**
     * Created in initGrid rather than found in the layout, so it stays null until InitEvent has
     * run.
     */
    DataGrid grid;

    /**
     * Paging widgets, refreshed from EntityTask by updatePageInfo after every bind.
     */
    protected TextView dataCountBox;

    protected ImageButton firstPageBtn;
    protected ImageButton previousPageBtn;
    protected ImageButton nextPageBtn;
    protected ImageButton lastPageBtn;

    protected TextView pageCountBox;
    /**
     * A click on either box opens a numeric input dialog that changes the page size or the page
     * index.
     */
    protected EditText pageSizeBox, pageIndexBox;

    @Override
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);
        setContentView(R.layout.activity_udf_cabinet_empty_container_outlist);
    }

    @Override
    protected boolean BeforeExecCommand(Task task) {
        return true;
    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        // Runs after the base bind so the counters show the task returned by the last command.
        updatePageInfo();
    }

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        MoveCursor(rqBox, false);
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();
        // The first page is index 0, reloaded with the plain query command.
        firstPageBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EntityTask.setPageIndex(0);
                try {
                    execPageAction("query");
                } catch (Exception e) {
                }
            }
        });
        // updatePageInfo disables this button on index 0, which keeps the decremented index from
        // going below zero.
        previousPageBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 前一页
                EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
                try {
                    execPageAction("prev");
                } catch (Exception e) {
                }
            }
        });
        // The new index is set before the command, so the server receives the page to load;
        // updatePageInfo disables this button on the last page.
        nextPageBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
                try {
                    execPageAction("next");
                } catch (Exception e) {
                }
            }
        });
        // The last page is index pageCount - 1, reloaded with the plain query command.
        lastPageBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 最后一页
                EntityTask.setPageIndex(Math.max(0, EntityTask.getPageCount() - 1));
                try {
                    execPageAction("query");
                } catch (Exception e) {
                }
            }
        });
        pageSizeBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditText input = new EditText(T_B_CABINET_EMPTY_CONTAINER_OUTList.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        T_B_CABINET_EMPTY_CONTAINER_OUTList.this);
                builder.setTitle(R.string.pagemode_dialog_title).setView(input)
                        .setNegativeButton(R.string.title_qx, null);
                builder.setPositiveButton(R.string.title_qd, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Empty or non-numeric text ends at the NumberFormatException, and a size
                        // of 0 or less, or a task with no pages yet, changes nothing. A new size
                        // restarts at the first page.
                        int pageSize;
                        try {
                            pageSize = Integer.valueOf(input.getText().toString());
                        } catch (NumberFormatException e) {
                            return;
                        }
                        if (pageSize > 0 && EntityTask.getPageCount() > 0) {
                            EntityTask.setPageSize(pageSize);
                            EntityTask.setPageIndex(0);
                            try {
                                execPageAction("query");
                            } catch (Exception e) {
                            }
                        }
                    }
                });
                builder.show();
            }
        });
        pageIndexBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditText input = new EditText(T_B_CABINET_EMPTY_CONTAINER_OUTList.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        T_B_CABINET_EMPTY_CONTAINER_OUTList.this);
                builder.setTitle(R.string.pagemode_dialog_title1).setView(input)
                        .setNegativeButton(R.string.title_qx, null);
                builder.setPositiveButton(R.string.title_qd, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int pageIndex;
                        try {
                            pageIndex = Integer.valueOf(input.getText().toString());
                        } catch (NumberFormatException e) {
                            return;
                        }
                        // The dialog takes a 1-based page number and stores it 0-based: with 5
                        // pages, typing 3 sets index 2, while 0 or 6 is ignored.
                        if (pageIndex > 0 && pageIndex <= EntityTask.getPageCount()) {
                            EntityTask.setPageIndex(pageIndex - 1);
                            try {
                                execPageAction("query");
                            } catch (Exception e) {
                            }
                        }
                    }
                });
                builder.show();
            }
        });
        RegisterButtonEvent(queryBtn, new ThrowingRunnable() {
            @Override
            public void run() {
                // A new query always starts at index 0, so the index cannot be left past the new
                // page count.
                EntityTask.setPageIndex(0);
                try {
                    execPageAction("query");
                } catch (Exception e) {
                }
            }
        });
        RegisterButtonEvent(confirmBtn, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                submitDelivery();
            }
        });
        RegisterTextBoxScanEnd(rqBox, new ThrowingRunnable() {
            @Override
            public void run() {
                MoveCursor(quantityBox, false);
            }
        });
        RegisterTextBoxScanEnd(quantityBox, new ThrowingRunnable() {
            @Override
            public void run() {
                MoveCursor(zykBox, false);
            }
        });
        // The grid is built last, after InitView has found gridPanel.
        initGrid();
    }

    @Override
    protected void InitView() {
        super.InitView();
        dataCountBox = (TextView) findViewById(R.id.dataCountBox);
        pageSizeBox = (EditText) findViewById(R.id.pageSizeBox);
        firstPageBtn = (ImageButton) findViewById(R.id.firstPageBtn);
        previousPageBtn = (ImageButton) findViewById(R.id.previousPageBtn);
        nextPageBtn = (ImageButton) findViewById(R.id.nextPageBtn);
        lastPageBtn = (ImageButton) findViewById(R.id.lastPageBtn);
        pageIndexBox = (EditText) findViewById(R.id.pageIndexBox);
        pageCountBox = (TextView) findViewById(R.id.pageCountBox);

        itemSpinner = (Spinner) findViewById(R.id.itemSpinner);
        Controller.bindSpinnerQuery(itemSpinner, "DDL_EMPTY_CONTAINER_ITEM", "TSD_NA", "TSD_VAL", null, false, EmptySentinel.getInstance());
        itemSpinnerBtn = (ImageButton) findViewById(R.id.itemSpinnerbtn);

        rqBox = (EditText) findViewById(R.id.rqBox);
        zykBox = (EditText) findViewById(R.id.zykBox);
        // These fields are bound to ids that differ from their names: quantityBox to slBox,
        // queryBtn to cxBtn, confirmBtn to qdBtn.
        quantityBox = (EditText) findViewById(R.id.slBox);
        queryBtn = (Button) findViewById(R.id.cxBtn);
        confirmBtn = (Button) findViewById(R.id.qdBtn);

        gridPanel = (LinearLayout) findViewById(R.id.gridPanel);
    }

    /**
     * The task keeps the index 0-based and the box shows it 1-based. With 5 pages, index 0 shows
     * "1" and disables previous; index 4 shows "5" and, since 4 + 1 >= 5, disables next. With no
     * pages both buttons are disabled.
     */
    private void updatePageInfo() {
        dataCountBox.setText(String.valueOf(EntityTask.getDataCount()));
        pageSizeBox.setText(String.valueOf(EntityTask.getPageSize()));
        pageIndexBox.setText(String.valueOf(EntityTask.getPageIndex() + 1));
        pageCountBox.setText(String.valueOf(EntityTask.getPageCount()));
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
     * The action string is the command name: "query", "prev" or "next". The form is copied first,
     * so the page index set by the caller travels with the current filter values. On success the
     * returned task is adopted and rebound; a Vector result becomes the grid data and is then
     * cleared, so the reused task no longer carries it. On failure the error is shown and the
     * returned task is still adopted, but the grid keeps its old rows.
     */
    private void execPageAction(String action) throws Exception {
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask(
                "android.app.ui.nbjl.cabinet.T_B_CABINET_EMPTY_CONTAINER_OUTList",
                action, EntityTask, new ClientCallback() {

                    @Override
                    public void onTaskResult(Task task, String message) {
                        if (task.getBoolControllResult()) {
                            EntityTask = task;
                            ReBindData();
                            if (EntityTask.getObjectResult() != null
                                    && EntityTask.getObjectResult() instanceof Vector<?>) {
                                Vector<?> vt = (Vector<?>) EntityTask.getObjectResult();
                                // Guards the case of a reply arriving before initGrid has built
                                // the grid.
                                if (grid != null) {
                                    grid.setData(vt);
                                }
                                EntityTask.setObjectResult(null);
                            }
                            HideProgressBar();
                        } else {
                            baseHandler.sendError(message);
                            EntityTask = task;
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

    private void showDialog(String errorMsg,Boolean isshow, int flag) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(errorMsg);
        builder.create().show();
    }

    /**
     * The selection must be an ArrayList whose items are T_B_CABINET_EMPTY_CONTAINER, or the casts
     * throw before anything is sent. With nothing selected, an empty list is sent.
     */
    private void submitDelivery() throws Exception {
        ShowProgressBar();
        AutoViewToEntity();
        // the selected grid rows are sent as the task tag
        ArrayList<T_B_CABINET_EMPTY_CONTAINER> dataList = new ArrayList<T_B_CABINET_EMPTY_CONTAINER>();
        Object selObject = grid.getSelectedItems();
        for (Object item : ((ArrayList<?>) selObject)) {
            T_B_CABINET_EMPTY_CONTAINER empty_container = (T_B_CABINET_EMPTY_CONTAINER) item;
            dataList.add(empty_container);
        }

        EntityTask.setTag(dataList);
        ClientInvoker.executeCommandWithTask(
                "android.app.ui.nbjl.cabinet.T_B_CABINET_EMPTY_CONTAINER_OUTList",
                "RFCabinetDeliveryEmpty", EntityTask, new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task, String message) {
                        if (task.getBoolControllResult()) {
                            showDialog(message,true, 0);
                            EntityTask = task;
                            ReBindData();
                            HideProgressBar();
                        } else {
                            showDialog(message,true, 1);
                            EntityTask = task;
                            ReBindData();
                            HideProgressBar();
                        }

                        // Whatever the outcome, the current page is queried again so the grid
                        // shows the rows as they stand after the delivery; execPageAction raises
                        // the progress bar again.
                        try {
                            execPageAction("query");
                        } catch (Exception e) {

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
     * Headers, widths and cell value keys line up by position: the first column is headed
     * title_rqh, is 200 wide and shows DB_CONTAINER_SN. Multiple choice mode lets submitDelivery
     * send several rows at once.
     */
    private void initGrid() {
        grid = new DataGrid(this);
        grid.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        grid.setBackgroundColor("#96DEDEDE");
        grid.setSelectedColor("#87CEFA");
        grid.setSingleLine(false);
        grid.setHeaderTextSize(TileSizes.getTopMargin(this));
        grid.setDividerHeight(TileSizes.getBottomMargin(this));
        grid.setColumnHeaders(new String[]{
                getString(R.string.title_rqh),
                getString(R.string.title_wlbm),
                getString(R.string.title_wlmc),
                getString(R.string.title_wlgg),
                getString(R.string.title_sl)});
        grid.setColumnWidths(new int[]{200, 200, 200, 200, 200});
        grid.setCellValues(new String[]{"DB_CONTAINER_SN",
                "DB_ITEM_CODE", "UDF_ITEM_NAME","UDF_ITEM_SPEC", "DB_QTY"});
        HorizontalScrollView gridView = (HorizontalScrollView) grid
                .createDefaultView();
        // Blocking focus for the grid's children keeps them from taking focus away from the entry
        // boxes.
        gridView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        gridPanel.addView(gridView);
    }


}

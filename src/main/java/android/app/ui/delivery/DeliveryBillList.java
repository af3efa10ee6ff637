/*
 * Shows a paged grid of delivery bill records loaded from the server through ClientInvoker, and
 * lets the user change page, change page size and delete selected rows. All paging state (page
 * index, page size, page count, record count) lives on the shared EntityTask. Click handlers
 * change that state and then call loadPage. The loadPage callback replaces EntityTask with the
 * returned task, rebinds, and passes any returned Vector to the grid. The handlers and setupGrid
 * use the views that InitView looks up, so InitView must run before InitEvent. OnCreateCompleted
 * sends the first "query".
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

import java.util.ArrayList;
import java.util.Vector;

public class DeliveryBillList extends BaseActivity {

    /**
     * Shows the total record count from EntityTask, refreshed on every DataBind.
     */
    protected TextView dataCountText;

    /**
     * Shows the current page size; clicking it opens a dialog to enter a new one.
     */
    protected EditText pageSizeBox;

    protected ImageButton firstPageBtn;

    protected ImageButton previousPageBtn;

    protected ImageButton nextPageBtn;

    protected ImageButton lastPageBtn;

    /**
     * Shows the page number one-based, while EntityTask keeps it zero-based; clicking it opens a
     * dialog to jump to a page.
     */
    protected EditText pageIndexBox;

    protected TextView pageCountBox;

    /**
     * Bound in InitEvent to deleteRecords, so pressing it deletes the selected grid rows.
     */
    Button deleteButton;

    /**
     * Container that setupGrid adds the grid's scroll view to.
     */
    LinearLayout gridPanel;
    /**
     * Null until setupGrid runs, so loadPage checks it before handing over data.
     */
    DataGrid gridHelper;

    /**
     * Zero-based page index last shown in the header by refreshPageInfo.
     */
    private int shownPageIndex;

    /**
     * Copies the paging values from EntityTask into the header widgets and enables or disables the
     * navigation buttons. Example: index 2 with 5 pages shows "3", and both previous and next are
     * enabled. Index 4 of 5 disables next. With 0 pages and index 0, both buttons are disabled.
     */
    private void refreshPageInfo() {
        dataCountText.setText(String.valueOf(EntityTask.getDataCount()));

        pageSizeBox.setText(String.valueOf(EntityTask.getPageSize()));

        pageIndexBox.setText(String.valueOf(EntityTask.getPageIndex() + 1));
        shownPageIndex = EntityTask.getPageIndex();

        pageCountBox.setText(String.valueOf(EntityTask.getPageCount()));

        if (EntityTask.getPageIndex() <= 0) {
            previousPageBtn.setEnabled(false);
        } else {
            previousPageBtn.setEnabled(true);
        }

        if ((EntityTask.getPageIndex() + 1) >= EntityTask.getPageCount()) {
            nextPageBtn.setEnabled(false);
        } else {
            nextPageBtn.setEnabled(true);
        }
    }

    /**
     * Sends cmd with the current EntityTask and shows a progress bar until the callback hides it.
     * Callers set the page index or size on EntityTask before calling, so the server receives the
     * page they asked for.
     */
    private void loadPage(String cmd) throws Exception {
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.delivery.DeliveryBillList",
                cmd, this.EntityTask, new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task, String msg) {
                        if (task.getBoolControllResult()) {
                            // The returned task replaces EntityTask, so the paging values the
                            // server sends back drive the header after ReBindData.
                            EntityTask = task;
                            ReBindData();
                            if (EntityTask.getObjectResult() != null) {
                                if (EntityTask.getObjectResult() instanceof Vector) {
                                    Vector lst = (Vector) EntityTask.getObjectResult();
                                    if (gridHelper != null) {
                                        gridHelper.setData(lst);
                                    }
                                    // Only a Vector result reaches the grid, and it is cleared
                                    // from the task once handed over. Any other result object is
                                    // left on the task.
                                    EntityTask.setObjectResult(null);
                                }
                            }

                            HideProgressBar();
                        } else {
                            baseHandler.sendError(msg);
                            // On a failed result the error is shown, but the returned task is
                            // still adopted and rebound, so the header matches what the server
                            // sent.
                            EntityTask = task;
                            ReBindData();
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // A transport error restores the page index shown in the header and
                        // hides the progress bar.
                        EntityTask.setPageIndex(shownPageIndex);
                        baseHandler.sendError(msg);
                        HideProgressBar();
                    }
                });
    }

    /**
     * An empty or null selection shows a warning toast and sends nothing. Otherwise the selected
     * items go to the server as a list with "DeleteDeliveryBillRecord". On success the server
     * message is shown and the page reloads with "query" at the current page index, so the grid
     * shows the rows that remain.
     */
    private void deleteRecords() throws Exception {
        ArrayList lst = gridHelper.getSelectedItems();
        if (lst == null || lst.size() == 0) {
            ToastUtil.show(getString(AppResources.StringIds.title_warnmx),
                    2);
        } else {
            ShowProgressBar();
            AutoViewToEntity();
            ClientInvoker.sendCommandWithTaskList("android.app.ui.delivery.DeliveryBillList",
                    "DeleteDeliveryBillRecord", lst, this.EntityTask, new ClientCallback() {
                        @Override
                        public void onTaskResult(Task task, String msg) {
                            if (task.getBoolControllResult()) {
                                ToastUtil.show(msg,
                                        2);

                                HideProgressBar();

                                try {
                                    loadPage("query");
                                } catch (Exception ex) {
                                }
                            } else {
                                baseHandler.sendError(msg);
                                HideProgressBar();
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            baseHandler.sendError(msg);
                            HideProgressBar();
                        }
                    });

        }
    }

    private void setupGrid() {
        gridHelper = new DataGrid(this);
        gridHelper.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        gridHelper.setBackgroundColor("#96DEDEDE");
        gridHelper.setSelectedColor("#87CEFA");
        gridHelper.setSingleLine(false);
        gridHelper.setCellTextSize(TileSizes.getTopMargin(this));
        gridHelper.setHeaderTextSize(TileSizes.getBottomMargin(this));
        // Headers and the value keys below are parallel arrays. The i-th header labels the field
        // named by the i-th key, so both must keep the same length and order (five each, matching
        // getTileSizes5).
        gridHelper.setColumnHeaders(new String[]{getString(AppResources.StringIds.title_cztm),
                getString(AppResources.StringIds.title_tmlx),
                getString(AppResources.StringIds.title_sl),
                getString(AppResources.StringIds.title_kw), getString(AppResources.StringIds.title_rq)
        });
        gridHelper.setColumnWidths(TileSizes.getTileSizes5(this, 5));
        gridHelper.setCellValues(new String[]{
                "DB_SCAN_SN",
                "REL_SN_TYPE_NAME",
                "DB_QTY",
                "DB_LOCATION_CODE",
                "DB_CONTAINER_CODE"
        });
        HorizontalScrollView sv = (HorizontalScrollView) gridHelper.createDefaultView();
        // FOCUS_BLOCK_DESCENDANTS stops the grid's child views from taking focus.
        sv.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        this.gridPanel.addView(sv);
    }

    @Override
    protected boolean BeforeExecCommand(Task task) {
        // Every command is allowed to proceed.
        return true;
    }

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    @Override
    protected void ConfigActivity() {

        OrientationHelper.applyOrientation(this);

        this.setContentView(AppResources.LayoutIds.activity_deliverybilllist);
    }

    /**
     * Refreshes the paging header after the base binding, so each rebind after a load updates the
     * counts and buttons.
     */
    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();

        refreshPageInfo();
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();

        firstPageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Jumps to index 0 and reloads with "query".
                EntityTask.setPageIndex(0);
                try {
                    loadPage("query");
                } catch (Exception ex) {
                }
            }
        });

        previousPageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Decrements the index before sending "prev". refreshPageInfo disables this button
                // at index 0.
                EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
                try {
                    loadPage("prev");
                } catch (Exception ex) {
                }
            }
        });

        nextPageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Increments the index before sending "next". refreshPageInfo disables this button
                // on the last page.
                EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
                try {
                    loadPage("next");
                } catch (Exception ex) {
                }
            }
        });

        lastPageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets the index to the last page. Example: pageCount 5 gives index 4.
                EntityTask.setPageIndex(Math.max(0, EntityTask.getPageCount() - 1));
                try {
                    loadPage("query");
                } catch (Exception ex) {
                }
            }
        });

        pageSizeBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final EditText editText = new EditText(DeliveryBillList.this);
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText.setGravity(Gravity.CENTER);
                AlertDialog.Builder builder = new AlertDialog.Builder(DeliveryBillList.this);
                builder.setTitle(AppResources.StringIds.pagemode_dialog_title)
                        .setView(editText)
                        .setNegativeButton(AppResources.StringIds.title_qx, null);
                builder.setPositiveButton(AppResources.StringIds.title_qd,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Empty or non-numeric input raises NumberFormatException and
                                // closes without any change. A new size is applied only if it is
                                // positive and the current result has at least one page. Example:
                                // "20" with 3 pages sets size 20 and reloads from the first
                                // page.
                                int pageSize;
                                try {
                                    pageSize = Integer.valueOf(editText.getText().toString());
                                } catch (NumberFormatException ex) {
                                    return;
                                }
                                if (pageSize > 0 && EntityTask.getPageCount() > 0) {
                                    EntityTask.setPageSize(pageSize);
                                    EntityTask.setPageIndex(0);
                                    try {
                                        loadPage("query");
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
            public void onClick(View view) {
                final EditText editText = new EditText(DeliveryBillList.this);
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText.setGravity(Gravity.CENTER);
                AlertDialog.Builder builder = new AlertDialog.Builder(DeliveryBillList.this);
                builder.setTitle(AppResources.StringIds.pagemode_dialog_title1)
                        .setView(editText)
                        .setNegativeButton(AppResources.StringIds.title_qx, null);
                builder.setPositiveButton(AppResources.StringIds.title_qd,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The entered number is one-based and is accepted only from 1 to
                                // pageCount. Example: "3" with 5 pages stores index 2; "0" or "6"
                                // does nothing.
                                int pageIndex;
                                try {
                                    pageIndex = Integer.valueOf(editText.getText().toString());
                                } catch (NumberFormatException ex) {
                                    return;
                                }
                                if (pageIndex > 0 && pageIndex <= EntityTask.getPageCount()) {
                                    EntityTask.setPageIndex(pageIndex - 1);
                                    try {
                                        loadPage("query");
                                    } catch (Exception ex) {
                                    }
                                }
                            }
                        });
                builder.show();
            }
        });

        RegisterButtonEvent(deleteButton,
                new ThrowingRunnable() {
                    @Override
                    public void run() throws Exception  {
                        deleteRecords();
                    }
                });

        // Runs last, after InitView has found gridPanel.
        setupGrid();
    }

    /**
     * Each cast must match the widget type in activity_deliverybilllist, or findViewById's result
     * fails the cast at runtime.
     */
    @Override
    protected void InitView() {
        super.InitView();

        dataCountText = (TextView) findViewById(AppResources.ViewIds.dataCountBox);

        pageSizeBox = (EditText) findViewById(AppResources.ViewIds.pageSizeBox);

        firstPageBtn = (ImageButton) findViewById(AppResources.ViewIds.firstPageBtn);

        previousPageBtn = (ImageButton) findViewById(AppResources.ViewIds.previousPageBtn);

        nextPageBtn = (ImageButton) findViewById(AppResources.ViewIds.nextPageBtn);

        lastPageBtn = (ImageButton) findViewById(AppResources.ViewIds.lastPageBtn);

        pageIndexBox = (EditText) findViewById(AppResources.ViewIds.pageIndexBox);

        pageCountBox = (TextView) findViewById(AppResources.ViewIds.pageCountBox);

        deleteButton = (Button) findViewById(AppResources.ViewIds.scBtn);

        gridPanel = (LinearLayout) findViewById(AppResources.ViewIds.gridPanel);
    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();

        try {
            // The first load uses whatever page index and size the task starts with.
            loadPage("query");
        } catch (Exception ex) {
        }
    }
}

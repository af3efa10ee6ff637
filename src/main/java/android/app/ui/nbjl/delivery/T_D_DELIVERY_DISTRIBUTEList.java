/*
 * Shows the rows of one document in a read-only paged grid, fetched through ClientInvoker with
 * EntityTask holding both the request and the paging state, and adds a warehouse-type spinner
 * filled from a server lookup. ConfigActivity sets the layout and orientation. InitView looks up
 * the widgets and fills the spinner, reading QRY_DOC from EntityTask's entity. InitEvent wires the
 * spinner button, the paging buttons, the page-size and page-number dialogs, and the scan and
 * query triggers, then builds the grid. OnCreateCompleted starts the first query. Each trigger
 * adjusts EntityTask's page index or size and calls queryData, whose callback swaps in the
 * returned task and rebinds; DataBind then refreshes the paging widgets through bindPageInfo.
 */
package android.app.ui.nbjl.delivery;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.delivery.T_D_DELIVERY_DISTRIBUTE;
import android.app.ui.AppResources.LayoutIds;
import android.app.ui.AppResources.StringIds;
import android.app.ui.AppResources.ViewIds;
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
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Vector;

public class T_D_DELIVERY_DISTRIBUTEList extends BaseActivity {
    /** 总记录数文本框 */
    protected TextView dataCountView;
    /** 每页记录数输入框 */
    protected EditText pageSizeBox;
    /** 第一页 */
    protected ImageButton firstPageBtn;
    /** 上一页 */
    protected ImageButton previousPageBtn;
    /** 下一页 */
    protected ImageButton nextPageBtn;
    /** 最后一页 */
    protected ImageButton lastPageBtn;
    /** 页码输入框 */
    protected EditText pageIndexBox;
    /** 总页数文本框 */
    protected TextView pageCountView;

    /**
     * Made read-only in OnCreateCompleted; a finished scan in it moves the cursor to wlbmBox.
     */
    EditText ckdhBox;
    /**
     * Filled in InitView from the server lookup; the image button next to it opens its list.
     */
    Spinner warehouseTypeSpinner;
    ImageButton warehouseTypeBtn;
    /**
     * Gets the cursor when the screen opens; a finished scan here starts a new query from the
     * first page.
     */
    EditText wlbmBox;
    Button queryButton;
    LinearLayout gridPanel;
    /**
     * Null until initGrid runs at the end of InitEvent; the query callback checks for null, so an
     * earlier result updates EntityTask but not the grid.
     */
    DataGrid dataGrid;

    /**
     * EntityTask keeps a zero-based page index, so one is added for display. Example: index 1 with
     * 4 pages shows 2 of 4, with both previous and next enabled; index 3 gives 3 + 1 >= 4, so next
     * is disabled. With 0 pages, next is disabled as well.
     */
    private void bindPageInfo() {
        dataCountView.setText(String.valueOf(EntityTask.getDataCount()));
        pageSizeBox.setText(String.valueOf(EntityTask.getPageSize()));
        pageIndexBox.setText(String.valueOf(EntityTask.getPageIndex() + 1));
        pageCountView.setText(String.valueOf(EntityTask.getPageCount()));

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
     * Callers set the page index or size on EntityTask first; this sends it and leaves the rest to
     * the callback. Every caller swallows the declared Exception. Each callback path hides the
     * progress bar shown here.
     */
    private void queryData(final String cmd) throws Exception {
        this.ShowProgressBar();
        // Runs before the task is sent, so whatever it writes into EntityTask from the screen,
        // including the spinner, goes with this request.
        this.AutoViewToEntity();
        // The command is addressed by this class's full name plus cmd ("query", "prev" or "next"),
        // with the current EntityTask as payload.
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.delivery.T_D_DELIVERY_DISTRIBUTEList", cmd,
                EntityTask, new ClientCallback() {

                    @Override
                    public void onTaskResult(Task task, String result) {
                        if (task.getBoolControllResult()) {
                            // The returned task becomes the new paging state, so the server's page
                            // index, size and count drive later navigation and the labels.
                            EntityTask = task;
                            ReBindData();
                            // 把查询结果绑定到表格
                            if ((EntityTask.getObjectResult() != null)
                                    && (EntityTask.getObjectResult() instanceof Vector)) {
                                // Only a Vector result is bound to the grid; any other object
                                // result stays on the task.
                                Vector v = (Vector) EntityTask
                                        .getObjectResult();
                                if (dataGrid != null) {
                                    dataGrid.setData(v);
                                }
                                // Cleared after binding so EntityTask, which is sent with the next
                                // request, does not carry the old rows.
                                EntityTask.setObjectResult(null);
                            }

                            HideProgressBar();
                        } else {
                            // A failed result still replaces EntityTask and rebinds, but the grid
                            // keeps the rows it already had.
                            baseHandler.sendRemind(result);
                            EntityTask = task;
                            ReBindData();
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String ex) {
                        // EntityTask is not replaced here, so a page index or size set before the
                        // call stays as it was.
                        baseHandler.sendRemind(ex);
                        HideProgressBar();
                    }
                });

    }

    /**
     * Headers and bound fields are parallel arrays of eight: position i labels field i, e.g.
     * title_kwbm heads DB_LOCATION_CODE and title_kctm heads DB_STOCK_SN. The widths are also
     * requested for 8 columns, so a column change must touch all three together.
     */
    private void initGrid() {
        dataGrid = new DataGrid(this);
        dataGrid.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        dataGrid.setBackgroundColor("#96DEDEDE");// 设置背景颜色
        dataGrid.setSelectedColor("#87CEFA");// 设置选中行颜色
        dataGrid.setSingleLine(false);// 设置不能进行排序
        dataGrid.setCellTextSize(TileSizes.getTopMargin(this));// 设置数据行字体大小
        dataGrid.setHeaderTextSize(TileSizes.getBottomMargin(this));// 设置标题行字体大小
        dataGrid.setColumnHeaders(new String[]{
                this.getString(StringIds.title_wlbm),
                this.getString(StringIds.title_wlmc),
                this.getString(StringIds.title_wlgg),
                this.getString(StringIds.title_kwbm),
                this.getString(StringIds.title_yxjsl),
                this.getString(StringIds.title_sywxjsl),
                this.getString(StringIds.title_pcz),
                this.getString(StringIds.title_kctm)});// 设置列标题
        dataGrid.setColumnWidths(TileSizes.getTileSizes8e(this, 8));
        dataGrid.setCellValues(new String[]{"DB_ITEM_CODE",
                "REL_ITEM_NAME",
                "REL_ITEM_SPEC",
                "DB_LOCATION_CODE",
                "DB_DELIVERY_QTY",
                "DB_RESIDUE_QTY",
                "UDF_BATCH_VALUE",
                "DB_STOCK_SN"
        });// 设置单元格数据绑定字段

        HorizontalScrollView gridView = (HorizontalScrollView) dataGrid
                .createDefaultView();
        // Blocks focus for the grid's child views so focus stays with the input boxes.
        gridView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Needs gridPanel, which InitView assigns.
        gridPanel.addView(gridView);
    }

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    @Override
    protected boolean BeforeExecCommand(Task task) {
        // Returns true for every task, so no check runs before a command.
        return true;
    }

    @Override
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);
        this.setContentView(LayoutIds.activity_t_d_delivery_distributelist_nbjl);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        // Base binding runs first, then bindPageInfo refreshes the paging widgets from the current
        // EntityTask.
        super.DataBind();
        bindPageInfo();
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();


        // Lets the image button open the spinner's list, as if the spinner itself had been tapped.
        warehouseTypeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                warehouseTypeSpinner.performClick();
            }
        });
        firstPageBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EntityTask.setPageIndex(0);
                try {
                    queryData("query");
                } catch (Exception e) {
                    // ignored.
                }
            }
        });
        previousPageBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // bindPageInfo disables this button at index 0, so the decrement does not normally
                // go below zero.
                EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
                try {
                    queryData("prev");
                } catch (Exception e) {
                    // ignored.
                }
            }
        });
        nextPageBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
                try {
                    queryData("next");
                } catch (Exception e) {
                    // ignored.
                }
            }
        });
        lastPageBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Jumps to the zero-based last page: with 6 pages the index becomes 5.
                EntityTask.setPageIndex(Math.max(0, EntityTask.getPageCount() - 1));
                try {
                    queryData("query");
                } catch (Exception e) {
                    // ignored.
                }

            }
        });
        pageSizeBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final EditText inputBox = new EditText(
                        T_D_DELIVERY_DISTRIBUTEList.this);
                inputBox.setInputType(InputType.TYPE_CLASS_NUMBER);
                inputBox.setGravity(Gravity.CENTER);
                AlertDialog.Builder ab = new AlertDialog.Builder(
                        T_D_DELIVERY_DISTRIBUTEList.this);
                ab.setTitle(StringIds.pagemode_dialog_title).setView(inputBox)
                        .setNegativeButton(StringIds.title_qx, null);
                ab.setPositiveButton(StringIds.title_qd,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(
                                    DialogInterface dialog,
                                    int which) {
                                int size;
                                // Empty text, non-digits or a value outside int range throw
                                // NumberFormatException, and the dialog closes with nothing
                                // changed.
                                try {
                                    size = Integer.valueOf(inputBox.getText()
                                            .toString());
                                } catch (NumberFormatException e) {
                                    return;
                                }
                                // Needs a positive size and at least one existing page. The page
                                // index returns to the first page, so the query loads page one
                                // with the new size.
                                if (size > 0 && EntityTask.getPageCount() > 0) {
                                    EntityTask.setPageSize(size);
                                    EntityTask.setPageIndex(0);

                                    try {
                                        queryData("query");
                                    } catch (Exception e) {
                                        // ignored.
                                    }
                                }
                            }
                        });
                ab.show();
            }
        });
        pageIndexBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final EditText inputBox = new EditText(
                        T_D_DELIVERY_DISTRIBUTEList.this);
                inputBox.setInputType(InputType.TYPE_CLASS_NUMBER);
                inputBox.setGravity(Gravity.CENTER);
                AlertDialog.Builder ab = new AlertDialog.Builder(
                        T_D_DELIVERY_DISTRIBUTEList.this);
                ab.setTitle(StringIds.pagemode_dialog_title1).setView(inputBox)
                        .setNegativeButton(StringIds.title_qx, null);
                ab.setPositiveButton(StringIds.title_qd,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(
                                    DialogInterface dialog,
                                    int which) {
                                int pageIndex;
                                try {
                                    pageIndex = Integer
                                            .valueOf(inputBox.getText().toString());
                                } catch (NumberFormatException e) {
                                    return;
                                }
                                // Accepts 1 through the page count and converts to zero-based:
                                // entering 4 of 4 sets index 3; entering 0 or 5 does nothing.
                                if (pageIndex > 0
                                        && pageIndex <= EntityTask
                                        .getPageCount()) {
                                    EntityTask.setPageIndex(pageIndex - 1);
                                    try {
                                        queryData("query");
                                    } catch (Exception e) {
                                        // ignored.
                                    }
                                }
                            }
                        });
                ab.show();

            }
        });

        // Scanning the first box only moves on to the next input and sends no query.
        RegisterTextBoxScanEnd(ckdhBox, new ThrowingRunnable() {
            @Override
            public void run() {
                MoveCursor(wlbmBox, false);
            }
        });
        RegisterTextBoxScanEnd(wlbmBox, new ThrowingRunnable() {
            @Override
            public void run() {
                // A new scan restarts at page 0 so the new filter is not applied at an old page
                // index.
                EntityTask.setPageIndex(0);
                try {
                    queryData("query");
                } catch (Exception e) {
                    // ignored.
                }
            }
        });
        RegisterButtonEvent(queryButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // Same reset as the scan: a manual query always starts on the first page.
                EntityTask.setPageIndex(0);
                try {
                    queryData("query");
                } catch (Exception e) {
                    // ignored.
                }
            }
        });
        // Built last, after the listeners are set; it needs gridPanel from InitView.
        initGrid();
    }

    @Override
    protected void InitView() {
        super.InitView();

        dataCountView = (TextView) findViewById(ViewIds.dataCountBox);
        pageSizeBox = (EditText) findViewById(ViewIds.pageSizeBox);
        firstPageBtn = (ImageButton) findViewById(ViewIds.firstPageBtn);
        previousPageBtn = (ImageButton) findViewById(ViewIds.previousPageBtn);
        nextPageBtn = (ImageButton) findViewById(ViewIds.nextPageBtn);
        lastPageBtn = (ImageButton) findViewById(ViewIds.lastPageBtn);
        pageIndexBox = (EditText) findViewById(ViewIds.pageIndexBox);
        pageCountView = (TextView) findViewById(ViewIds.pageCountBox);

        ckdhBox = (EditText) findViewById(ViewIds.ckdhBox);


        warehouseTypeSpinner = (Spinner) findViewById(ViewIds.cklbspinner);
        // EntityTask and its entity must already exist when InitView runs, and the entity must be
        // a T_D_DELIVERY_DISTRIBUTE, or this cast and call throw.
        HashMap params = new HashMap<>();
        params.put("QRY_DOC",
                ((T_D_DELIVERY_DISTRIBUTE) EntityTask.getEntity()).getQRY_DOC());
        // Fills the spinner from the named server lookup, passing QRY_DOC as its parameter; the
        // two field names pick the values read from each returned row, and the last two arguments
        // are passed as given.
        Controller.bindSpinnerQuery(warehouseTypeSpinner,
                "DDL_SELECT_DISTRIBUTE_CAN_UP_SHELVE_WAREHOUSE_TYPE",
                "TSD_NA", "TSD_VAL", params, true, EmptySentinel.getInstance());
        warehouseTypeBtn = (ImageButton) findViewById(ViewIds.cklbspinnerbtn);
        wlbmBox = (EditText) findViewById(ViewIds.wlbmBox);
        queryButton = (Button) findViewById(ViewIds.cxBtn);

        gridPanel = (LinearLayout) findViewById(ViewIds.gridPanel);
    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();

        // The input state is set up first, and then the initial query is sent without waiting for
        // the user.
        SetReadOnly(ckdhBox);
        MoveCursor(wlbmBox, false);

        try {
            queryData("query");
        } catch (Exception e) {
            // ignored.
        }
    }
}

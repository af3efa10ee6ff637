/*
 * Lets the user filter UDF_ACHIEVEMENT records by order number, date range, shop, line and kitting
 * state, and page through the server's results in a DataGrid. The user then returns the chosen
 * row's REL_WO_NO to the launching activity. InitView looks up the widgets and fills the spinners,
 * and InitEvent then wires the paging, query and confirm handlers and builds the grid; InitEvent
 * needs InitView to have run first. OnCreateCompleted sets the select flag and the default dates.
 * Every fetch goes through queryData, which sends the inherited EntityTask and replaces it with
 * the task that comes back. That shared task holds the filter entity and the paging state that
 * refreshPageInfo shows.
 */
package android.app.ui.nbjl.wo;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.nbjl.delivery.UDF_ACHIEVEMENT;
import android.app.ui.AppResources;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.TileSizes;
import android.content.DialogInterface;
import android.content.Intent;
import android.framework.callback.ThrowingRunnable;
import android.framework.entity.EmptySentinel;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.framework.widget.grid.DataGrid;
import android.framework.util.StringUtil;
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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Vector;

/**
 * Selection screen whose only output is the Intent built in returnSelection; all paging state
 * lives in the inherited EntityTask, not in fields here.
 */
public class T_W_WO_SZZSelect extends BaseActivity {

    /**
     * Paging widgets. refreshPageInfo rewrites their text and enabled state from EntityTask after
     * every data bind.
     */
    protected TextView dataCountView;
    protected EditText pageSizeBox;
    protected ImageButton firstPageBtn;
    protected ImageButton previousPageBtn;
    protected ImageButton nextPageBtn;
    protected ImageButton lastPageBtn;
    protected EditText pageIndexBox;
    protected TextView pageCountBox;
    /**
     * 订单号
     */
    EditText orderNoBox;
    /**
     * 起始日期
     */
    EditText startDateBox;
    /**
     * 结束日期
     */
    EditText endDateBox;
    /**
     * 车间
     */
    Spinner shopSpinner;
    /**
     * 车间
     */
    ImageButton shopSpinnerButton;
    /**
     * 系统
     */
    Spinner lineSpinner;
    /**
     * 系统
     */
    ImageButton lineSpinnerButton;
    /**
     * 配齐齐套
     */
    Spinner kittingSpinner;
    /**
     * 配齐齐套
     */
    ImageButton kittingSpinnerButton;
    /**
     * 查询按钮
     */
    Button queryButton;
    /**
     * 确定按钮
     */
    Button confirmButton;
    /**
     * 数据表格
     */
    LinearLayout gridPanel;
    /**
     * 数据表格
     */
    DataGrid gridHelper;
    private int shownPageIndex; // 已显示的页索引

    /**
     * 刷新控制器的是否可用
     */
    private void refreshPageInfo() {
        // EntityTask counts pages from zero but the box shows them from one, so a page index of 0
        // is displayed as "1".
        dataCountView.setText(String.valueOf(EntityTask.getDataCount()));
        pageSizeBox.setText(String.valueOf(EntityTask.getPageSize()));
        shownPageIndex = EntityTask.getPageIndex();
        pageIndexBox.setText(String.valueOf(EntityTask.getPageIndex() + 1));
        pageCountBox.setText(String.valueOf(EntityTask.getPageCount()));
        // The previous button is off on the first page, which is what keeps its handler from
        // stepping the index below zero.
        if (EntityTask.getPageIndex() <= 0)
            previousPageBtn.setEnabled(false);
        else
            previousPageBtn.setEnabled(true);
        // The next button is off on the last page; with 5 pages and index 4 the check is 5 >= 5.
        // With a page count of 0, index 0 gives 1 >= 0, so it is also off. The first and last
        // buttons are never disabled here.
        if (EntityTask.getPageIndex() + 1 >= EntityTask.getPageCount())
            nextPageBtn.setEnabled(false);
        else
            nextPageBtn.setEnabled(true);
    }

    /**
     * 查询数据
     */
    private void queryData(final String operate) throws Exception {
        // The progress bar is hidden again in both callback branches and in onError.
        this.ShowProgressBar();
        // The view is copied to the entity before the date bounds are set, so the bounds written
        // next are the ones sent. Each yyyy-MM-dd box is widened to a whole day: a start of D
        // becomes D 00:00:00 and an end of D becomes D 23:59:59, so the end day's records are
        // included. If either text does not parse, the exception is caught and the query still
        // runs.
        this.AutoViewToEntity();
        // 处理日期
        try {
            ((UDF_ACHIEVEMENT) EntityTask.getEntity()).setTSAR_DATE_Begin(new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss").parse(startDateBox.getText().toString() + " 00:00:00"));
            ((UDF_ACHIEVEMENT) EntityTask.getEntity()).setTSAR_DATE_End(new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss").parse(endDateBox.getText().toString() + " 23:59:59"));
        } catch (Exception ex) {
        }

        // The command is named by this class's full name plus the operate word ("query", "prev" or
        // "next"). It runs asynchronously, and its result arrives only through the callback below.
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.wo.T_W_WO_SZZSelect", operate, EntityTask,
                new ClientCallback() {

                    @Override
                    public void onTaskResult(Task task, String errorMessage) {
                        // On success the returned task becomes EntityTask, so its page index, page
                        // count and size drive the rebind and the next request.
                        if (task.getBoolControllResult()) {
                            EntityTask = task;
                            ReBindData();
                            if (EntityTask.getObjectResult() != null
                                    && EntityTask.getObjectResult() instanceof Vector) {
                                Vector entitys = (Vector) EntityTask.getObjectResult();
                                if (gridHelper != null)
                                    gridHelper.setData(entitys);
                                // The row Vector is cleared once the grid has it, so the task sent
                                // with the next command no longer carries the previous page's
                                // rows.
                                EntityTask.setObjectResult(null);
                            }
                            HideProgressBar();
                        } else {
                            // On failure the returned task is still adopted and rebound, so the
                            // paging controls match what the server sent back.
                            baseHandler.sendError(errorMessage);
                            EntityTask = task;
                            ReBindData();
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        // On a transport error no task comes back, so EntityTask stays as it was,
                        // but a page index a button already changed goes back to the page shown.
                        EntityTask.setPageIndex(shownPageIndex);
                        baseHandler.sendError(errorMessage);
                        HideProgressBar();
                    }
                });
    }

    /**
     * 返回选择的数据
     */
    private void returnSelection() {
        // Only the first selected entity is used, which fits the single-row selection mode set in
        // initGrid. With no selection the extra is the empty string.
        Intent intent = new Intent();
        if (gridHelper.getData() != null &&
                gridHelper.getSelectedItems() != null &&
                gridHelper.getSelectedItems().size() > 0) {
            intent.putExtra("return_entity",
                    ((UDF_ACHIEVEMENT) gridHelper.getSelectedItems().get(0)).getREL_WO_NO().toString());
        } else
            intent.putExtra("return_entity", "");
        // Result code 1013 and the "return_entity" extra are what the launching activity receives
        // before this screen closes.
        setResult(1013, intent);
        finish();
    }

    /**
     * 初始化表格
     */
    private void initGrid() {
        // The grid is built in code and added to gridPanel, so gridPanel must already be found by
        // InitView.
        gridHelper = new DataGrid(this);
        gridHelper.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        gridHelper.setBackgroundColor("#96DEDEDE");
        gridHelper.setSelectedColor("#87CEFA");
        gridHelper.setSingleLine(false);
        gridHelper.setCellTextSize(TileSizes.getTopMargin(this));
        gridHelper.setHeaderTextSize(TileSizes.getBottomMargin(this));
        // Titles, widths and field names are parallel five-item lists: column i shows field i
        // under title i. All three must change together.
        gridHelper.setColumnHeaders(new String[]{
                getString(AppResources.StringIds.title_gddh),
                getString(AppResources.StringIds.title_pcrq),
                getString(AppResources.StringIds.title_cj),
                getString(AppResources.StringIds.title_xt),
                getString(AppResources.StringIds.title_sfqt)});
        gridHelper.setColumnWidths(TileSizes
                .getTileSizes5p(this, 5));
        // The field names are the UDF_ACHIEVEMENT properties the grid reads from each row of the
        // result Vector.
        gridHelper.setCellValues(new String[]{
                "REL_WO_NO",
                "TSAR_DATE",
                "TSAR_SHOP",
                "TSAR_LINE",
                "REL_KITTING_STATE"
        });
        HorizontalScrollView gridView = (HorizontalScrollView) gridHelper.createDefaultView();
        // Blocking descendant focus stops grid cells from taking focus away from the filter boxes.
        gridView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        gridPanel.addView(gridView);
    }

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    /**
     * 命令调用前处理
     *
     * @param task
     */
    @Override
    protected boolean BeforeExecCommand(Task task) {
        // No pre-checks are made, so every command goes ahead.
        return true;
    }

    @Override
    protected void ConfigActivity() {
        // Orientation is applied before the layout is inflated.
        OrientationHelper.applyOrientation(this);
        setContentView(AppResources.LayoutIds.activity_t_w_woselect_szz);
    }

    /**
     * 绑定数据到界面
     */
    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        // After the base bind, refreshPageInfo re-syncs the paging widgets with the current
        // EntityTask.
        refreshPageInfo();
    }

    /**
     * InitEvent:(初始化所有按钮、控件事件)
     */
    @Override
    protected void InitEvent() {
        super.InitEvent();
        firstPageBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The first page is index 0 and uses the plain "query" operate.
                EntityTask.setPageIndex(0);
                try {
                    queryData("query");
                } catch (Exception ex) {
                }
            }

        });
        previousPageBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // There is no lower-bound check here; the previous button being disabled at index
                // 0 supplies it.
                EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
                try {
                    queryData("prev");
                } catch (Exception ex) {
                }
            }

        });
        nextPageBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Likewise, the next button being disabled on the last page keeps this step within
                // the page count.
                EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
                try {
                    queryData("next");
                } catch (Exception ex) {
                }
            }

        });
        lastPageBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The last page is the page count minus one; for example, 7 pages gives index 6.
                EntityTask.setPageIndex(Math.max(EntityTask.getPageCount() - 1, 0));
                try {
                    queryData("query");
                } catch (Exception ex) {
                }
            }

        });
        pageSizeBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the page-size box opens a numeric dialog instead of allowing inline
                // editing.
                final EditText input = new EditText(T_W_WO_SZZSelect.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);
                AlertDialog.Builder builder = new AlertDialog.Builder(T_W_WO_SZZSelect.this);
                builder.setTitle(AppResources.StringIds.pagemode_dialog_title)
                        .setView(input)
                        .setNegativeButton(AppResources.StringIds.title_qx, null);
                builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (StringUtil.isEmpty(input.getText().toString()))
                            return;
                        int pageSize = Integer.valueOf(input.getText().toString());
                        // A new size is applied only when it is positive and an earlier query has
                        // reported at least one page. Otherwise the dialog closes with no change
                        // and no request.
                        if (pageSize > 0) {
                            if (EntityTask.getPageCount() > 0) {
                                EntityTask.setPageSize(pageSize);
                                EntityTask.setPageIndex(0);
                                try {
                                    queryData("query");
                                } catch (Exception ex) {
                                }
                            }
                        }
                    }
                });
                builder.show();
            }

        });
        pageIndexBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final EditText input = new EditText(T_W_WO_SZZSelect.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);
                AlertDialog.Builder builder = new AlertDialog.Builder(T_W_WO_SZZSelect.this);
                builder.setTitle(AppResources.StringIds.pagemode_dialog_title1)
                        .setView(input)
                        .setNegativeButton(AppResources.StringIds.title_qx, null);
                builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The user enters a one-based page number; with 5 pages, entering 3 sets
                        // index 2, while 0 or 6 is ignored.
                        if (StringUtil.isEmpty(input.getText().toString()))
                            return;
                        int pageIndex = Integer.valueOf(input.getText().toString());
                        if (pageIndex > 0) {
                            if (pageIndex <= EntityTask.getPageCount()) {
                                EntityTask.setPageIndex(pageIndex - 1);
                                try {
                                    queryData("query");
                                } catch (Exception ex) {
                                }
                            }
                        }
                    }
                });
                builder.show();
            }

        });

        // The scan-end handler for the order box is empty, so a scan there does not start a query.
        RegisterTextBoxScanEnd(this.orderNoBox, new ThrowingRunnable() {

            @Override
            public void run() {
            }

        });

        /**
         * RegisterButtonEvent:(注册按钮事件)
         */
        RegisterButtonEvent(queryButton, new ThrowingRunnable() {

            @Override
            public void run() {
                // A new search resets to the first page so that an old index cannot fall beyond
                // the new result's page count.
                EntityTask.setPageIndex(0);
                try {
                    queryData("query");
                } catch (Exception ex) {
                }
            }

        });

        RegisterButtonEvent(confirmButton, new ThrowingRunnable() {

            @Override
            public void run() {
                // Confirming ends the activity through returnSelection, whether or not a row is
                // selected.
                returnSelection();
            }

        });

        shopSpinnerButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Each image button opens the dropdown of the spinner next to it.
                shopSpinner.performClick();
            }

        });
        lineSpinnerButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                lineSpinner.performClick();
            }

        });
        kittingSpinnerButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                kittingSpinner.performClick();
            }

        });

        // The grid is created at the end of event setup, after the paging and button handlers are
        // attached.
        initGrid();
    }

    /**
     * 初始化view信息
     */
    @Override
    protected void InitView() {
        super.InitView();
        // Paging widgets are looked up first; refreshPageInfo and the InitEvent handlers use them.
        dataCountView = (TextView) this.findViewById(AppResources.ViewIds.dataCountBox);
        pageSizeBox = (EditText) this.findViewById(AppResources.ViewIds.pageSizeBox);
        firstPageBtn = ((ImageButton) this.findViewById(AppResources.ViewIds.firstPageBtn));
        previousPageBtn = ((ImageButton) this.findViewById(AppResources.ViewIds.previousPageBtn));
        nextPageBtn = ((ImageButton) this.findViewById(AppResources.ViewIds.nextPageBtn));
        lastPageBtn = ((ImageButton) this.findViewById(AppResources.ViewIds.lastPageBtn));
        pageIndexBox = (EditText) this.findViewById(AppResources.ViewIds.pageIndexBox);
        pageCountBox = (TextView) this.findViewById(AppResources.ViewIds.pageCountBox);

        orderNoBox = (EditText) this.findViewById(AppResources.ViewIds.gddhBox);
        startDateBox = (EditText) this.findViewById(AppResources.ViewIds.pcrqBox);
        endDateBox = (EditText) this.findViewById(AppResources.ViewIds.zBox);
        shopSpinner = (Spinner) this.findViewById(AppResources.ViewIds.cjspinner);
        // The shop spinner is filled from table NBJL_DLL_TSAR_SHOP, showing TBS_SHOP_NAME and
        // using TBS_SHOP_CODE as each item's value.
        Controller.bindSpinnerQuery(
                this.shopSpinner,
                "NBJL_DLL_TSAR_SHOP",
                "TBS_SHOP_NAME", "TBS_SHOP_CODE",
                null, true, EmptySentinel.getInstance());
        shopSpinnerButton = (ImageButton) this.findViewById(AppResources.ViewIds.cjspinnerbtn);
        lineSpinner = (Spinner) this.findViewById(AppResources.ViewIds.xtspinner);
        // The line spinner is filled the same way from NBJL_DLL_TSAR_LINE, showing TBL_NAME with
        // TBL_CODE as the value.
        Controller.bindSpinnerQuery(
                this.lineSpinner,
                "NBJL_DLL_TSAR_LINE",
                "TBL_NAME", "TBL_CODE",
                null, true, EmptySentinel.getInstance());
        lineSpinnerButton = (ImageButton) this.findViewById(AppResources.ViewIds.xtspinnerbtn);
        kittingSpinner = (Spinner) this.findViewById(AppResources.ViewIds.sfqtspinner);
        // Labels and values are parallel arrays: the blank first item maps to "", then the two
        // labels map to "Y" and "N".
        Controller.bindSpinnerArray(
                this.kittingSpinner,
                new String[]{"",
                        getString(AppResources.StringIds.title_yqt),
                        getString(AppResources.StringIds.title_wqt)},
                new String[]{"",
                        "Y",
                        "N"});
        kittingSpinnerButton = (ImageButton) this.findViewById(AppResources.ViewIds.sfqtspinnerbtn);
        queryButton = (Button) this.findViewById(AppResources.ViewIds.cxBtn);
        confirmButton = (Button) this.findViewById(AppResources.ViewIds.qdBtn);
        gridPanel = (LinearLayout) this.findViewById(AppResources.ViewIds.gridPanel);
    }

    /**
     * OnCreateCompleted:(执行Activity创建并能够使用数据后调用的方法)
     */
    @Override
    protected void OnCreateCompleted() {
        // After the base setup, the entity's select operate is set to "Y" before any query can be
        // sent. Focus then moves to the order box.
        super.OnCreateCompleted();
        ((UDF_ACHIEVEMENT) EntityTask.getEntity()).setSelectOperate("Y");
        MoveCursor(orderNoBox, false);

        // Defaults are written only when the start box is empty, so dates already in the boxes are
        // kept.
        if (StringUtil.isEmpty(startDateBox.getText().toString())) {
            // 没有初始化过
            // 起始日期初始值：當前月-1
            // 結束日期初始值：當天
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Calendar startDate = Calendar.getInstance();
            // Going back one month is done by Calendar, which clamps the day: from the 31st, a
            // previous month of 30 days gives its 30th.
            startDate.add(Calendar.MONTH, -1);
            Calendar endDate = Calendar.getInstance();
            // Adding zero days leaves the end date at today; only the yyyy-MM-dd part is shown in
            // the box.
            endDate.add(Calendar.DATE, 0);
            startDateBox.setText(dateFormat.format(startDate.getTime()));
            endDateBox.setText(dateFormat.format(endDate.getTime()));
        }
    }
}

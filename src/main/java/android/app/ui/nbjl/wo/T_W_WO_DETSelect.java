/*
 * Lets the user query, page through and pick work-order detail rows, then returns the picks to the
 * calling activity. The views are found once, the listeners and grid are set up next, and a first
 * "query" runs when creation completes. Every query goes through queryData, which hands the shared
 * EntityTask to ClientInvoker and swaps in the task that comes back, then rebinds the views and
 * the grid rows. The entity's UDF_MULTIPLE_CHOICE flag is read in several places: it sets the
 * grid's select mode, a 1000-row page size, the replay of pending selections, and which extra key
 * holds the result.
 */
package android.app.ui.nbjl.wo;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.nbjl.workorder.T_W_WO_DET;
import android.app.ui.R;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.SharedData;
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

import java.util.Iterator;
import java.util.Vector;

public class T_W_WO_DETSelect extends BaseActivity {

    protected TextView dataCountBox;
    protected EditText pageSizeBox;
    protected ImageButton firstPageBtn;
    protected ImageButton previousPageBtn;
    protected ImageButton nextPageBtn;
    protected ImageButton lastPageBtn;
    protected EditText pageIndexBox;
    protected TextView pageCountBox;
    EditText gddhBox;
    EditText wlbmBox;
    Button queryBtn;
    Button confirmBtn;
    LinearLayout gridPanel;

    /**
     * Stays null until initGrid runs at the end of InitEvent, so the query callback checks it
     * before handing over rows.
     */
    DataGrid gridHelper;
    private int shownPageIndex; //page index last shown in the pager

    /**
     * EntityTask keeps a zero-based page index, and the box shows it one-based. For example, index
     * 2 of 3 pages shows "3" and disables next because 2 + 1 >= 3. With no pages, index 0 disables
     * both buttons.
     */
    private void refreshPageInfo() {
        dataCountBox.setText(String.valueOf(EntityTask.getDataCount()));
        pageSizeBox.setText(String.valueOf(EntityTask.getPageSize()));
        shownPageIndex = EntityTask.getPageIndex();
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
     * AutoViewToEntity copies the input boxes into the entity first, so the request carries the
     * current filters and paging.
     */
    private void queryData(String action) throws Exception {
        ShowProgressBar();
        AutoViewToEntity();

        // The class name and the action ("query", "prev" or "next") go to the invoker with the
        // whole task. The callback replaces EntityTask whether the call succeeds or not.
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.wo.T_W_WO_DETSelect",
                action,
                EntityTask,
                new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task, String message) {

                        if (task.getBoolControllResult()) {
                            EntityTask = task;
                            // Pending row clicks are replayed before ReBindData, and only when
                            // multiple choice is on.
                            if (((T_W_WO_DET) EntityTask.getEntity()).getUDF_MULTIPLE_CHOICE())
                                applyPendingSelections();
                            ReBindData();

                            if (EntityTask.getObjectResult() != null && EntityTask.getObjectResult() instanceof Vector) {
                                Vector gridData = (Vector) EntityTask.getObjectResult();

                                if (gridHelper != null) {
                                    gridHelper.setData(gridData);
                                }
                                // The row Vector is cleared once the grid has it, so a later
                                // rebind or request does not carry the same rows again.
                                EntityTask.setObjectResult(null);
                            }

                            HideProgressBar();
                        } else {
                            baseHandler.sendRemind(message);
                            EntityTask = task;
                            ReBindData();
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        EntityTask.setPageIndex(shownPageIndex);
                        baseHandler.sendRemind(msg);
                        HideProgressBar();
                    }
                });

    }


    /**
     * SharedData always gets the selected items, even when nothing is selected. Multiple-choice
     * mode answers under "return_entity1" and single mode under "return_entity", with an empty
     * string when nothing is picked. Result code 1099 is then set before finish.
     */
    private void returnSelection() {
        Intent returnIntent = new Intent();

        if (gridHelper.getData() == null || gridHelper.getSelectedItems() == null || gridHelper.getSelectedItems().size() <= 0) {
            if (((T_W_WO_DET) EntityTask.getEntity()).getUDF_MULTIPLE_CHOICE()) {
                SharedData.setWorkOrderDetails(gridHelper.getSelectedItems());
                returnIntent.putExtra("return_entity1", "");
            } else {
                SharedData.setWorkOrderDetails(gridHelper.getSelectedItems());
                returnIntent.putExtra("return_entity", "");
            }
        } else {
            if (((T_W_WO_DET) EntityTask.getEntity()).getUDF_MULTIPLE_CHOICE()) {
                SharedData.setWorkOrderDetails(gridHelper.getSelectedItems());
                // In multiple-choice mode the code put in the intent is the query entity's
                // DB_ITEM_CODE, not a row's. Single mode takes the code from the first selected
                // row.
                returnIntent.putExtra("return_entity1", ((T_W_WO_DET) EntityTask.getEntity()).getDB_ITEM_CODE());

            } else {
                SharedData.setWorkOrderDetails(gridHelper.getSelectedItems());
                returnIntent.putExtra("return_entity", ((T_W_WO_DET) gridHelper.getSelectedItems().get(0)).getDB_ITEM_CODE().toString());


            }
        }
        this.setResult(1099, returnIntent);
        finish();
    }

    /**
     * The grid depends on EntityTask's entity and on gridPanel, so it runs only after InitView has
     * found the views. CHOICE_MODE_MULTIPLE is used for multiple choice and CHOICE_MODE_SINGLE
     * otherwise.
     */
    private void initGrid() {
        gridHelper = new DataGrid(this);
        if (((T_W_WO_DET) EntityTask.getEntity()).getUDF_MULTIPLE_CHOICE())
            gridHelper.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        else
            gridHelper.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        //设置网格行颜色
        gridHelper.setBackgroundColor("#96DEDEDE");
        //设置网格选中行颜色
        gridHelper.setSelectedColor("#87CEFA");
        //是否自动调整列宽
        gridHelper.setSingleLine(false);
        //网格位置微调
        gridHelper.setCellTextSize(TileSizes.getTopMargin(this));
        gridHelper.setHeaderTextSize(TileSizes.getBottomMargin(this));

        //设置网格标题
        String[] titles = new String[]{getString(R.string.title_gdh), getString(R.string.title_wlmc),
                getString(R.string.title_wlbm), getString(R.string.title_wlgg), getString(R.string.title_ckfl),
                getString(R.string.title_mrck), getString(R.string.title_lylx), getString(R.string.title_xql),
                getString(R.string.title_yxdl), getString(R.string.title_wll), getString(R.string.title_gdzt)};
        // The 11 titles, the 11 widths and the 11 field names are matched by position. Adding or
        // moving a column means changing all three arrays together.
        gridHelper.setColumnHeaders(titles);

        //设置网格宽度
        gridHelper.setColumnWidths(TileSizes.getTileSizes11(this, 11));
        String[] gridItemNames = new String[]{"DB_DOC", "REL_ITEM_NAME", "DB_ITEM_CODE", "REL_ITEM_SPEC",
                "REL_WAREHOUSE_TYPE_NAME", "REL_WAREHOUSE_NAME", "REL_WIP_TYPE_NAME", "DB_QTY", "DB_ISSUE_QTY",
                "DB_RESIDUE_QTY", "REL_WO_STATUS_NAME"};

        //设置网格字段
        gridHelper.setCellValues(gridItemNames);
        HorizontalScrollView view = (HorizontalScrollView) gridHelper.createDefaultView();
        // FOCUS_BLOCK_DESCENDANTS keeps the grid's inner views from taking focus.
        view.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        gridPanel.addView(view);
    }

    //重新点击待选中的行
    private void applyPendingSelections() {
        // Each position is removed through the iterator before its click is replayed, so a
        // position that fails is not tried again. Any exception is swallowed so the other
        // positions still get their clicks.
        Iterator<Integer> it = gridHelper.getSelectedRows().iterator();
        while (it.hasNext()) {
            int position = it.next();
            try {
                it.remove();
                gridHelper.getListView().performItemClick(gridHelper.getListView().getChildAt(position - gridHelper.getListView().getFirstVisiblePosition()), position, gridHelper.getListView().getItemIdAtPosition(position));
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    @Override
    protected boolean BeforeExecCommand(Task task) {
        // Returning true lets every command go ahead without any check.
        return true;
    }

    @Override
    protected void ConfigActivity() {
        // The orientation is applied before the layout is inflated.
        OrientationHelper.applyOrientation(this);
        this.setContentView(R.layout.activity_t_w_wo_detselect);


    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        // The paging boxes are refreshed after every base rebind, so they follow the task that
        // queryData just stored.
        refreshPageInfo();
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();

        // With multiple choice on, one page holds up to 1000 rows, so picks made on one page are
        // not split across many pages.
        if (((T_W_WO_DET) EntityTask.getEntity()).getUDF_MULTIPLE_CHOICE())
            EntityTask.setPageSize(1000);

        firstPageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each paging button moves EntityTask's index first, then asks the server. Any
                // failure in queryData is swallowed here.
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
                // The last page is pageCount - 1 because the index is zero-based.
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
                final EditText input = new EditText(T_W_WO_DETSelect.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);

                AlertDialog.Builder builder = new AlertDialog.Builder(T_W_WO_DETSelect.this);
                builder.setTitle(R.string.pagemode_dialog_title).setView(input)
                        .setNegativeButton(R.string.title_qx, null);

                builder.setPositiveButton(R.string.title_qd, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Empty or non-numeric input fails Integer.valueOf and closes the dialog
                        // with no change.
                        int size;
                        try {
                            size = Integer.valueOf(input.getText().toString());
                        } catch (NumberFormatException ex) {
                            return;
                        }
                        // A size is only applied when it is above zero and a result with at least
                        // one page is already loaded.
                        if (size <= 0 || EntityTask.getPageCount() <= 0)
                            return;

                        EntityTask.setPageSize(size);
                        EntityTask.setPageIndex(0);
                        try {
                            queryData("query");
                        } catch (Exception ex) {

                        }
                    }
                });

                builder.show();
            }
        });

        pageIndexBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditText input = new EditText(T_W_WO_DETSelect.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);

                AlertDialog.Builder builder = new AlertDialog.Builder(T_W_WO_DETSelect.this);
                builder.setTitle(R.string.pagemode_dialog_title1).setView(input)
                        .setNegativeButton(R.string.title_qx, null);

                builder.setPositiveButton(R.string.title_qd, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int index;
                        try {
                            index = Integer.valueOf(input.getText().toString());
                        } catch (NumberFormatException ex) {
                            return;
                        }
                        // The user types a one-based page that must be between 1 and pageCount.
                        // For example, with 4 pages, typing 4 stores index 3 and typing 5 is
                        // ignored.
                        if (index <= 0 || index > EntityTask.getPageCount())
                            return;

                        EntityTask.setPageIndex(index - 1);
                        try {
                            queryData("query");
                        } catch (Exception ex) {

                        }
                    }
                });

                builder.show();
            }
        });

        // When a scan into gddhBox ends, the cursor moves on to wlbmBox.
        RegisterTextBoxScanEnd(gddhBox, new ThrowingRunnable() {
            @Override
            public void run() {
                MoveCursor(wlbmBox, false);
            }
        });

        RegisterButtonEvent(queryBtn, new ThrowingRunnable() {
            @Override
            public void run() {
                // A new query always starts again at the first page.
                EntityTask.setPageIndex(0);
                try
                {
                    queryData("query");
                }
                catch (Exception ex)
                {
                }
            }
        });

        RegisterButtonEvent(confirmBtn, new ThrowingRunnable() {
            @Override
            public void run() {
                returnSelection();
            }
        });

        // The grid is built last, after the listeners and the page-size change are in place.
        initGrid();
    }

    @Override
    protected void InitView() {
        super.InitView();
        // queryBtn and confirmBtn below are found under the ids cxBtn and qdBtn.
        dataCountBox = (TextView) this.findViewById(R.id.dataCountBox);

        pageSizeBox = (EditText) this.findViewById(R.id.pageSizeBox);

        firstPageBtn = (ImageButton) this.findViewById(R.id.firstPageBtn);

        previousPageBtn = (ImageButton) this.findViewById(R.id.previousPageBtn);

        nextPageBtn = (ImageButton) this.findViewById(R.id.nextPageBtn);

        lastPageBtn = (ImageButton) this.findViewById(R.id.lastPageBtn);

        pageIndexBox = (EditText) this.findViewById(R.id.pageIndexBox);

        pageCountBox = (TextView) this.findViewById(R.id.pageCountBox);

        gddhBox = (EditText) this.findViewById(R.id.gddhBox);

        wlbmBox = (EditText) this.findViewById(R.id.wlbmBox);

        queryBtn = (Button) this.findViewById(R.id.cxBtn);

        confirmBtn = (Button) this.findViewById(R.id.qdBtn);

        gridPanel = (LinearLayout) this.findViewById(R.id.gridPanel);
    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();

        ((T_W_WO_DET) EntityTask.getEntity()).setSelectOperate("Y");

        // The cursor starts in gddhBox, which the scan handler in InitEvent chains to wlbmBox.
        MoveCursor(gddhBox, false);

        try {
            queryData("query");
        } catch (Exception ex) {

        }
    }

}

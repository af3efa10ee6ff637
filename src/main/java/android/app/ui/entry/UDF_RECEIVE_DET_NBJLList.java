/*
 * Shows one page at a time of receive-detail rows in a selectable grid, lets the user move between
 * pages, and sends the chosen rows back to the server with a picked warehouse. Every load goes
 * through queryPage. It copies the form into the shared EntityTask and runs a named server command
 * on it. On success it replaces EntityTask with the returned task, rebinds the paging labels and
 * loads any returned Vector into the grid. The paging buttons and dialogs only change EntityTask's
 * page index or size before calling queryPage, and a warehouse change ends in submitSelected,
 * which reloads the page when the server accepts it.
 */
package android.app.ui.entry;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.entry.T_E_RECEIVE_DET;
import android.app.ui.AppResources;
import android.app.ui.AppResources.StringIds;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.TileSizes;
import android.content.DialogInterface;
import android.content.Intent;
import android.framework.activity.BaseActivity;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.widget.grid.DataGrid;
import android.framework.tasks.Task;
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

/**
 * The listeners set in InitEvent read the widget fields that InitView looks up, so both must have
 * run before any click or scan arrives.
 */
public class UDF_RECEIVE_DET_NBJLList extends BaseActivity {
    protected TextView dataCountView;
    protected EditText pageSizeBox;
    protected ImageButton firstPageButton;
    protected ImageButton previousPageButton;
    protected ImageButton nextPageButton;
    protected ImageButton lastPageButton;
    /**
     * Shows the page number starting at 1, while EntityTask keeps the index starting at 0;
     * bindPageInfo and the jump dialog convert between the two.
     */
    protected EditText pageIndexBox;
    protected TextView pageCountView;
    /**
     * Made read-only in OnCreateCompleted; a scan ending here only moves focus on to goodsCodeBox.
     */
    EditText receiveNoBox;
    EditText goodsCodeBox;
    Button queryButton;
    Button selectWarehouseButton;
    Button selectUnselectedButton;
    Button invertSelectionButton;
    LinearLayout gridPanel;
    /**
     * Created in initGrid at the end of InitEvent, so it stays null until then; the queryPage
     * callback checks for that before loading rows.
     */
    DataGrid gridHelper;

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
        setContentView(AppResources.LayoutIds.activity_udf_receive_det_nbjllist);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        // The paging labels are refreshed after the base binding on every data bind.
        bindPageInfo();
    }

    private void bindPageInfo() {
        dataCountView.setText(String.valueOf(EntityTask.getDataCount()));
        pageSizeBox.setText(String.valueOf(EntityTask.getPageSize()));
        // Index 0 in EntityTask is shown as page 1.
        pageIndexBox.setText(String.valueOf(EntityTask.getPageIndex() + 1));
        pageCountView.setText(String.valueOf(EntityTask.getPageCount()));
        // Previous is disabled on the first page, index 0 or below.
        if (EntityTask.getPageIndex() <= 0) {
            previousPageButton.setEnabled(false);
        } else {
            previousPageButton.setEnabled(true);
        }
        // Next is disabled once the shown page number reaches the page count, e.g. index 4 of 5
        // pages shows 5 and disables it; with 0 pages, index 0 also disables it because 1 >= 0.
        // First and last are never disabled here.
        if (EntityTask.getPageIndex() + 1 >= EntityTask.getPageCount()) {
            nextPageButton.setEnabled(false);
        } else {
            nextPageButton.setEnabled(true);
        }
    }

    @Override
    protected void InitEvent() {
        RegisterButtonEvent(selectWarehouseButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // With nothing selected, a toast warns and no command is sent.
                if(gridHelper.getSelectedItems() ==null || gridHelper.getSelectedItems().size() ==0){
                    ToastUtil.show(getString(StringIds.title_warnmx),2);
                    return;
                }
                // The pick comes back through onActivityResult under result code 1010, where the
                // selection is submitted.
                ExecuteCommand("RFSelectWarehouse");
            }
        });
        RegisterButtonEvent(selectUnselectedButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // Walks every row and clicks only those that are neither in the selected rows nor
                // marked selected on their child view, so rows already chosen are not clicked
                // again.
                for(int i=0;i<gridHelper.getCount();i++){
                    if(!gridHelper.getSelectedRows().contains(i)){
                        View child = gridHelper.getListView().getChildAt(i - gridHelper.getListView().getFirstVisiblePosition());
                        if(child == null || !child.isSelected()){
                            gridHelper.getListView().performItemClick(child, i, gridHelper.getListView().getItemIdAtPosition(i));
                            // a row off screen has no view to record the click, so it is recorded here
                            gridHelper.getSelectedRows().add(i);
                        }
                    }
                }
            }
        });
        RegisterButtonEvent(invertSelectionButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // Clicks every row once through performItemClick, the same path a tap takes.
                for(int i=0;i<gridHelper.getCount();i++){
                    gridHelper.getListView().performItemClick(gridHelper.getListView().getChildAt(i), i, gridHelper.getListView().getItemIdAtPosition(i));
                }
            }
        });

        super.InitEvent();
        firstPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // First page means index 0, loaded with the plain query command.
                EntityTask.setPageIndex(0);
                try {
                    // Exceptions thrown by queryPage are dropped here; server failures reach the
                    // user through the callback's sendError instead.
                    queryPage("query");
                } catch (Exception e) {
                }
            }
        });

        previousPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The index moves back one before the call, and the server command name is prev
                // rather than query.
                EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
                try {
                    queryPage("prev");
                } catch (Exception e) {
                }
            }
        });

        nextPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The index moves forward one, and the command name is next.
                EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
                try {
                    queryPage("next");
                } catch (Exception e) {
                }
            }
        });

        lastPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The last page is pageCount - 1, e.g. 5 pages gives index 4; with 0 pages it is 0.
                EntityTask.setPageIndex(Math.max(0, EntityTask.getPageCount() - 1));
                try {
                    queryPage("query");
                } catch (Exception e) {
                }
            }
        });

        pageSizeBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new page size is typed into a numbers-only box inside an alert dialog;
                // Cancel closes it with no change.
                final EditText input = new EditText(UDF_RECEIVE_DET_NBJLList.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);

                final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(UDF_RECEIVE_DET_NBJLList.this);

                dialogBuilder.setTitle(StringIds.pagemode_dialog_title)
                        .setView(input)
                        .setNegativeButton(StringIds.title_qx, null);

                dialogBuilder.setPositiveButton(StringIds.title_qd, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                int pageSize;
                                try {
                                    pageSize = Integer.valueOf(input.getText().toString());
                                } catch (NumberFormatException e) {
                                    // empty or out-of-range input
                                    return;
                                }
                                // Zero and negatives are rejected, and so is any size while the
                                // current result has no pages, e.g. typing 20 after a query that
                                // returned 0 pages changes nothing.
                                if (pageSize <= 0 || EntityTask.getPageCount() <= 0) {
                                    return;
                                }
                                // The page index is reset, so the new size is loaded from the
                                // first page.
                                EntityTask.setPageSize(pageSize);
                                EntityTask.setPageIndex(0);
                                try {
                                    queryPage("query");
                                } catch (Exception e) {
                                }
                            }
                        });
                dialogBuilder.show();
            }
        });

        pageIndexBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final EditText input = new EditText(UDF_RECEIVE_DET_NBJLList.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);

                final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(UDF_RECEIVE_DET_NBJLList.this);

                dialogBuilder.setTitle(StringIds.pagemode_dialog_title1)
                        .setView(input)
                        .setNegativeButton(StringIds.title_qx, null);

                dialogBuilder.setPositiveButton(StringIds.title_qd, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                int pageIndex;
                                try {
                                    pageIndex = Integer.valueOf(input.getText().toString());
                                } catch (NumberFormatException e) {
                                    // empty or out-of-range input
                                    return;
                                }
                                // The typed number starts at 1: with 5 pages, 1 to 5 pass, while
                                // 0, negatives and 6 return without a query.
                                if (pageIndex <= 0 || pageIndex > EntityTask.getPageCount()) {
                                    return;
                                }

                                // Converted back to the 0-based index, e.g. typing 3 stores index
                                // 2.
                                EntityTask.setPageIndex(pageIndex - 1);
                                try {
                                    queryPage("query");
                                } catch (Exception e) {
                                }
                            }
                        });
                dialogBuilder.show();
            }
        });

        RegisterTextBoxScanEnd(receiveNoBox,new ThrowingRunnable() {
            @Override
            public void run() {
                // The query starts only from the goods code box's scan end, so this scan just
                // hands focus over.
                MoveCursor(goodsCodeBox,false);
            }
        });

        RegisterTextBoxScanEnd(goodsCodeBox, new ThrowingRunnable() {
            @Override
            public void run() {
                // Restarts at index 0 because the filter may have changed.
                EntityTask.setPageIndex(0);
                try {
                    queryPage("query");
                } catch (Exception e) {
                }
            }
        });

        RegisterButtonEvent(queryButton, new ThrowingRunnable() {
            @Override
            public void run() {
                EntityTask.setPageIndex(0);
                try {
                    queryPage("query");
                } catch (Exception e) {
                }
            }
        });

        // The runnables registered above read gridHelper only when clicked, so creating it last is
        // enough.
        initGrid();
    }

    private void initGrid() {
        gridHelper = new DataGrid(this);
        gridHelper.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        gridHelper.setBackgroundColor("#96DEDEDE");
        gridHelper.setSelectedColor("#87CEFA");
        gridHelper.setSingleLine(false);
        gridHelper.setCellTextSize(TileSizes.getTopMargin(this));
        gridHelper.setHeaderTextSize(TileSizes.getBottomMargin(this));

        gridHelper.setColumnHeaders(new String[]{getString(StringIds.title_shck),//收货仓库名称
                getString(StringIds.title_wlbm),//物料编码
                getString(StringIds.title_wlmc),//物料名称
                getString(StringIds.title_wlgg),//物料规格
                getString(StringIds.title_shsl),//收货数量
                getString(StringIds.title_dysl),//打印数量
                getString(StringIds.title_qdsl),
                getString(StringIds.title_cgdh)});//采购单号

        gridHelper.setColumnWidths(TileSizes.getTileSizes8g(this, 8));
        // Cell keys pair with the headers above by position, e.g. the eighth header pairs with
        // DB_PO_DOC; both arrays hold eight entries to match the eight widths from getTileSizes8g.
        gridHelper.setCellValues(new String[]{"REL_WAREHOUSE_NAME",
                "DB_ITEM_CODE",
                "REL_ITEM_NAME",
                "REL_ITEM_SPEC",
                "DB_QTY",
                "DB_PRINT_QTY",
                "DB_CHECK_QTY",
                "DB_PO_DOC"});

        // The grid view is cast to HorizontalScrollView, so wide columns scroll sideways. Blocking
        // descendant focus keeps focus out of the grid's child views, leaving it with the input
        // boxes.
        HorizontalScrollView scrollView = (HorizontalScrollView) gridHelper.createDefaultView();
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
        receiveNoBox = (EditText) findViewById(AppResources.ViewIds.shdhBox);
        goodsCodeBox = (EditText) findViewById(AppResources.ViewIds.wlbmBox);
        queryButton = (Button) findViewById(AppResources.ViewIds.cxBtn);
        selectWarehouseButton = (Button) findViewById(AppResources.ViewIds.ckxzBtn);
        selectUnselectedButton = (Button) findViewById(AppResources.ViewIds.qxmxBtn);
        invertSelectionButton = (Button) findViewById(AppResources.ViewIds.fxmxBtn);
        gridPanel = (LinearLayout) findViewById(AppResources.ViewIds.gridPanel);
    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        // The receive number can't be edited, focus goes to goods code for scanning, and then the
        // first page loads.
        SetReadOnly(receiveNoBox);
        MoveCursor(goodsCodeBox, false);
        try {
            queryPage("query");
        } catch (Exception e) {
        }
    }

    /**
     * Shows the progress bar and copies view values into the entity with AutoViewToEntity. It then
     * sends EntityTask under methodName to the command group named by this class. Every callback
     * path hides the progress bar again.
     */
    private void queryPage(String methodName) throws Exception {
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask(UDF_RECEIVE_DET_NBJLList.class.getName(), methodName,
                EntityTask, new ClientCallback() {
                    @Override
                    public void onTaskResult(Task result, String message) {
                        if (result.getBoolControllResult()) {
                            // The returned task replaces EntityTask before rebinding, so the page
                            // index, size and count shown come from the server's reply.
                            EntityTask = result;
                            ReBindData();
                            // Rows arrive only as a Vector in the object result. They are handed
                            // to the grid and then cleared, so EntityTask no longer holds them
                            // once shown.
                            if (EntityTask.getObjectResult() != null && EntityTask.getObjectResult() instanceof Vector) {
                                Vector objectResult = (Vector) EntityTask.getObjectResult();
                                if (gridHelper != null)
                                    gridHelper.setData(objectResult);
                                EntityTask.setObjectResult(null);
                            }
                            HideProgressBar();
                        } else {
                            baseHandler.sendError(message);
                            // On failure the returned task is still adopted and rebound, but the
                            // grid keeps its earlier rows.
                            EntityTask = result;
                            ReBindData();
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        // A transport error leaves EntityTask unchanged.
                        baseHandler.sendError(errorMessage);
                        HideProgressBar();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code; 1010 is the only case handled.
        switch (resultCode) {
            case 1010:
                T_E_RECEIVE_DET entity = (T_E_RECEIVE_DET) EntityTask.getEntity();
                // A non-empty return value is stored on the entity as the warehouse ID and the
                // selected rows are submitted; an empty value clears the ID and submits nothing.
                if (!"".equals(data.getStringExtra("return_entity").toString())) {
                    entity.setDB_WAREHOUSE_DID(data.getStringExtra("return_entity").toString());//选中仓库ID
                    try {
                        submitSelected("RFChangeWarehouse");
                    } catch (Exception e) {

                    }
                } else {
                    entity.setDB_WAREHOUSE_DID("");//仓库ID为空
                }
                break;
        }
    }

    private void submitSelected(String methodName) throws Exception {
        // The same empty-selection guard as the select button, repeated because this path starts
        // from onActivityResult rather than from the button.
        if(gridHelper.getSelectedItems() ==null || gridHelper.getSelectedItems().size() ==0){
            ToastUtil.show(getString(StringIds.title_warnmx),2);
            return;
        }
        ShowProgressBar();
        AutoViewToEntity();
        // Sends the selected rows as a list along with EntityTask. On success the server's message
        // is shown as a toast and the page reloads with query, keeping the current page index; on
        // failure nothing reloads.
        ClientInvoker.sendCommandWithTaskList(UDF_RECEIVE_DET_NBJLList.class.getName(), methodName, gridHelper.getSelectedItems(), EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task result, String message) {
                if (result.getBoolControllResult()) {
                    ToastUtil.show(message,2);
                    HideProgressBar();
                    try {
                        queryPage("query");
                    } catch (Exception e) {
                    }
                } else {
                    baseHandler.sendError(message);
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String errorMessage) {
                baseHandler.sendError(errorMessage);
                HideProgressBar();
            }
        });
    }
}

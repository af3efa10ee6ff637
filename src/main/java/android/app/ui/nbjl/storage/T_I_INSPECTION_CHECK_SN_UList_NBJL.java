/*
 * Shows a paged grid of inspection serial-number records and lets the user page through them,
 * search by scanned barcode and start related storage commands. Every page change or search first
 * sets the page index or size on the shared EntityTask. loadData then copies the view into the
 * entity, sets its select statement and sends the task to the remote list command. The callback
 * adopts the returned task, rebinds it and feeds any Vector of rows into the grid, while DataBind
 * redraws the page counters and button states from that task. The grid is built once, at the end
 * of InitEvent, using the panel that InitView looked up.
 */
package android.app.ui.nbjl.storage;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.inspection.T_I_INSPECTION_CHECK_SN;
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

public class T_I_INSPECTION_CHECK_SN_UList_NBJL extends BaseActivity {
    protected TextView dataCountView;
    protected EditText pageSizeInput;
    protected ImageButton firstPageButton;
    protected ImageButton previousPageButton;
    protected ImageButton nextPageButton;
    protected ImageButton lastPageButton;
    protected EditText pageIndexInput;
    protected TextView pageCountView;
    EditText barcodeInput;
    Button queryButton;
    Button insShelveButton;
    Button editBlankEntityButton;
    Button cabinetInStockButton;
    Button stockOutCabinetButton;
    LinearLayout gridPanel;
    /**
     * Null until initGrid runs; loadData checks it, so a result that arrives before the grid
     * exists is not pushed into it.
     */
    DataGrid gridHelper;

    /**
     * 刷新分页信息
     */
    private void refreshPageInfo() {
        // The task's page index is zero-based, so it is shown plus one; the total count, page size
        // and page count are shown as the task holds them.
        dataCountView.setText(String.valueOf(EntityTask.getDataCount()));
        pageSizeInput.setText(String.valueOf(EntityTask.getPageSize()));
        pageIndexInput.setText(String.valueOf(EntityTask.getPageIndex() + 1));
        pageCountView.setText(String.valueOf(EntityTask.getPageCount()));

        // Index 0 has no earlier page. Example: with pageCount 3, index 0 disables previous and
        // enables next.
        if (EntityTask.getPageIndex() <= 0) {
            previousPageButton.setEnabled(false);
        } else {
            previousPageButton.setEnabled(true);
        }

        // Example: with pageCount 3 and index 2, 2+1 >= 3 disables next. With no data, pageCount 0
        // and index 0 give 1 >= 0, so next is disabled as well.
        if ((EntityTask.getPageIndex() + 1) >= EntityTask.getPageCount()) {
            nextPageButton.setEnabled(false);
        } else {
            nextPageButton.setEnabled(true);
        }
    }

    /**
     * 加载分页数据. 内部过程
     *
     * @throws Exception
     */
    private void loadData(final String executeCommandName) throws Exception {
        // Every branch of the callback below hides the progress bar again.
        ShowProgressBar();

        try {
        //View->Entity
        AutoViewToEntity();
        ((T_I_INSPECTION_CHECK_SN) EntityTask.getEntity()).setSelectStatement("SelectT_I_INSPECTION_CHECK_SN_INSUNSHELVE");
        // The entity has just been filled from the view and given its select statement, so every
        // request runs the same select whatever the command name ("query", "prev", "next"). The
        // whole EntityTask is sent, including the page index and size the caller set.
        ClientInvoker.executeCommandWithTask("android.app.ui.storage.T_I_INSPECTION_CHECK_SN_DList",
                executeCommandName, EntityTask, new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task, String message) {
                        //成功
                        if (task.getBoolControllResult()) {
                            // Swaps in the returned task so the counters shown next come from the
                            // answer, not from the request.
                            EntityTask = task;
                            //绑定数据
                            ReBindData();

                            //填充Grid数据
                            if (EntityTask.getObjectResult() != null && EntityTask.getObjectResult() instanceof Vector) {
                                // Rows are only taken when the object result is a Vector; any
                                // other result leaves the grid as it was.
                                Vector dataList = (Vector) EntityTask.getObjectResult();
                                if (gridHelper != null) gridHelper.setData(dataList);
                                // Cleared once handed to the grid, so the next request sent with
                                // this task no longer carries the rows.
                                EntityTask.setObjectResult(null);
                            }
                            HideProgressBar();
                        }
                        // 失败
                        else {
                            // On failure the callback's string is shown as the message, and the
                            // returned task is still adopted and rebound so the screen matches its
                            // state.
                            baseHandler.sendRemind(message);
                            EntityTask = task;
                            //绑定数据
                            ReBindData();
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        // On error a one-page step made for this request is undone; the message
                        // is shown and the progress bar hidden.
                        if ("next".equals(executeCommandName)) {
                            EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
                        } else if ("prev".equals(executeCommandName)) {
                            EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
                        }
                        baseHandler.sendRemind(message);
                        HideProgressBar();
                    }
                });
        } catch (Exception e) {
            baseHandler.sendRemind(e.toString());
            HideProgressBar();
            throw e;
        }

    }

    /**
     * 初始化Grid控件
     */

    private void initGrid() {
        // Builds a ten-column grid. Headers and cell field names are parallel arrays: the i-th
        // header labels the i-th field, so the first column shows DB_SN and the fourth
        // REL_WAREHOUSE_CODE. Adding a column means extending both arrays and the width count
        // together.
        gridHelper = new DataGrid(this);
        gridHelper.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        gridHelper.setBackgroundColor("#96DEDEDE");
        gridHelper.setSelectedColor("#87CEFA");
        gridHelper.setSingleLine(false);
        gridHelper.setCellTextSize(TileSizes.getTopMargin(this));
        gridHelper.setHeaderTextSize(TileSizes.getBottomMargin(this));
        String[] gridHeader = new String[]{
                this.getString(AppResources.StringIds.title_wltm),//物流条码
                this.getString(AppResources.StringIds.title_kw),//库位
                this.getString(AppResources.StringIds.title_tmsl),//条码数量
                this.getString(AppResources.StringIds.title_ck),//仓库
                this.getString(AppResources.StringIds.title_kq),//库区
                this.getString(AppResources.StringIds.title_wlbm),//物料编码
                this.getString(AppResources.StringIds.title_wlmc),//物料名称
                this.getString(AppResources.StringIds.title_wlgg),//物料规格
                this.getString(AppResources.StringIds.title_rql),//容器链
                this.getString(AppResources.StringIds.title_kczt)//库存状态
        };
        gridHelper.setColumnHeaders(gridHeader);
        // Widths are requested for 10 columns, matching the header and field arrays.
        int[] gridSize = TileSizes.getTileSizes10(this, 10);
        gridHelper.setColumnWidths(gridSize);
        String[] cellValues = new String[]{"DB_SN", "REL_LOCATION_CODE", "DB_QTY",
                "REL_WAREHOUSE_CODE", "REL_AREA_CODE",
                "DB_ITEM_CODE", "REL_ITEM_NAME", "REL_ITEM_SPEC",
                "DB_CONTAINER_CHAIN",
                "REF_STATUS_DESC"
        };
        gridHelper.setCellValues(cellValues);
        HorizontalScrollView scrollView = (HorizontalScrollView) gridHelper.createDefaultView();
        // 子控件不获取焦点
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Appends the grid's scroll view to the panel found in InitView, so gridPanel must already
        // be set.
        gridPanel.addView(scrollView);

    }

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    @Override
    protected boolean BeforeExecCommand(Task task) {
        // Approves every task without checking it.
        return true;
    }

    @Override
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);

        // Orientation is applied before the layout is inflated.
        setContentView(AppResources.LayoutIds.activity_t_i_inspection_check_sn_ulist_nbjl);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        // After the base binding, the pager fields and arrows are redrawn from whichever task is
        // current when binding runs.
        refreshPageInfo();
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();

        //首页
        firstPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first page is index 0; it reloads with the query command.
                EntityTask.setPageIndex(0);
                try {
                    loadData("query");
                } catch (Exception e) {
                }
            }
        });

        //上一页
        previousPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back one page. refreshPageInfo disables this button at index 0, so this
                // button alone cannot push the index below zero.
                EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
                try {
                    loadData("prev");
                } catch (Exception e) {
                }
            }
        });

        //下一页
        nextPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps forward one page. refreshPageInfo disables this button on the last page,
                // so the index stays below pageCount.
                EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
                try {
                    loadData("next");
                } catch (Exception e) {
                }
            }
        });

        //末页
        lastPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps to the last zero-based index; for example, pageCount 4 gives index 3.
                EntityTask.setPageIndex(Math.max(0, EntityTask.getPageCount() - 1));
                try {
                    loadData("query");
                } catch (Exception e) {
                }
            }
        });

        //配置单页记录数
        pageSizeInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new page size is typed into a centered, numeric-only field placed in a
                // dialog.
                final EditText input = new EditText(T_I_INSPECTION_CHECK_SN_UList_NBJL.this);
                input.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);

                AlertDialog.Builder builder = new AlertDialog.Builder(T_I_INSPECTION_CHECK_SN_UList_NBJL.this);
                builder.setTitle(AppResources.StringIds.pagemode_dialog_title)
                        .setView(input)
                        .setNegativeButton(AppResources.StringIds.title_qx, null);
                builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int pageSize;
                        try {
                            // Empty text, non-numeric text or a number too large for int throws
                            // NumberFormatException, and the handler returns without any change.
                            pageSize = Integer.valueOf(input.getText().toString());
                        } catch (NumberFormatException e) {
                            return;
                        }
                        // 校验
                        if (pageSize > 0 && EntityTask.getPageCount() > 0) {
                            // 设置页面大小
                            EntityTask.setPageSize(pageSize);
                            EntityTask.setPageIndex(0);
                            // Reached only for a positive size while at least one page exists, so
                            // an empty result set keeps its size. The page index is reset, so
                            // the reload starts at the first page.
                            try {
                                loadData("query");
                            } catch (Exception e) {
                            }
                        }
                    }
                });

                builder.show();
            }
        });

        //配置当前页号
        pageIndexInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditText input = new EditText(T_I_INSPECTION_CHECK_SN_UList_NBJL.this);
                input.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);
                AlertDialog.Builder builder = new AlertDialog.Builder(T_I_INSPECTION_CHECK_SN_UList_NBJL.this);
                builder.setTitle(AppResources.StringIds.pagemode_dialog_title1)
                        .setView(input)
                        .setNegativeButton(AppResources.StringIds.title_qx, null);
                builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int pageIndex;
                        try {
                            // A parse failure returns without any change, as in the page-size
                            // dialog.
                            pageIndex = Integer.valueOf(input.getText().toString());
                        } catch (NumberFormatException e) {
                            return;
                        }
                        // 校验
                        if (pageIndex > 0 && pageIndex <= EntityTask.getPageCount()) {
                            // The input is one-based and must lie in 1..pageCount. With 5 pages,
                            // entering 3 sets index 2, while 0 or 6 is ignored.
                            EntityTask.setPageIndex(pageIndex - 1);
                            try {
                                loadData("query");
                            } catch (Exception e) {
                            }
                        }
                    }
                });

                builder.show();
            }
        });

        //扫描后查询
        RegisterTextBoxScanEnd(barcodeInput, new ThrowingRunnable() {
            @Override
            public void run() {
                // A finished scan resets to the first page before querying, so the new search
                // starts at page one.
                EntityTask.setPageIndex(0);
                try {
                    loadData("query");
                } catch (Exception e) {
                }
            }
        });

        //查询
        RegisterButtonEvent(queryButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // Same as a scan: reset to page one, then query.
                EntityTask.setPageIndex(0);
                try {
                    loadData("query");
                } catch (Exception e) {
                }
            }
        });

        RegisterButtonEvent(insShelveButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // Unlike the query paths, these command buttons leave the page index untouched.
                ExecuteCommand("InsShelvePack");
            }
        });

        RegisterButtonEvent(editBlankEntityButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("RF_UDF_CALL_BLANK_ENTITY_Edit");
            }
        });

        //料框入库
        RegisterButtonEvent(cabinetInStockButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("RF_UDF_CABINET_CONTAINER_INSTOCKEdit");
            }
        });

        //出料框
        RegisterButtonEvent(stockOutCabinetButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("RF_UDF_STOCK_OUT_CABINET");
            }
        });

        // Built last, after the listeners are set, and relies on gridPanel from InitView.
        initGrid();

    }

    @Override
    protected void InitView() {
        super.InitView();
        // InitEvent, initGrid and refreshPageInfo all use these fields, which stay null until this
        // method runs.
        dataCountView = (TextView) this.findViewById(AppResources.ViewIds.dataCountBox);
        pageSizeInput = (EditText) this.findViewById(AppResources.ViewIds.pageSizeBox);
        firstPageButton = (ImageButton) this.findViewById(AppResources.ViewIds.firstPageBtn);
        previousPageButton = (ImageButton) this.findViewById(AppResources.ViewIds.previousPageBtn);
        nextPageButton = (ImageButton) this.findViewById(AppResources.ViewIds.nextPageBtn);
        lastPageButton = (ImageButton) this.findViewById(AppResources.ViewIds.lastPageBtn);
        pageIndexInput = (EditText) this.findViewById(AppResources.ViewIds.pageIndexBox);
        pageCountView = (TextView) this.findViewById(AppResources.ViewIds.pageCountBox);
        barcodeInput = (EditText) this.findViewById(AppResources.ViewIds.jytmBox);
        queryButton = (Button) this.findViewById(AppResources.ViewIds.cxBtn);
        insShelveButton = (Button) this.findViewById(AppResources.ViewIds.kndbBtn);
        editBlankEntityButton = (Button) this.findViewById(AppResources.ViewIds.lkktckBtn);
        cabinetInStockButton = (Button) this.findViewById(AppResources.ViewIds.lkcrkBtn);
        stockOutCabinetButton = (Button) this.findViewById(AppResources.ViewIds.lkckBtn);
        gridPanel = (LinearLayout) this.findViewById(AppResources.ViewIds.gridPanel);
    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        //切换焦点
        MoveCursor(barcodeInput, false);
        try {
            // The first load uses whatever page index EntityTask already holds.
            loadData("query");
        } catch (Exception e) {

        }


    }

    @Override
    public void finish() {
        Intent data = new Intent();
        // Every close that goes through finish reports result code 1002, with an empty Intent, to
        // the caller.
        this.setResult(1002, data);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (resultCode) {
            // Only this result code is handled; any other code does nothing beyond the base call.
            case 0x1388:
                String position;
                try {
                    // The returned position string is stored on the entity, and the grid's
                    // selected rows travel as the task tag, so Scan_Position_Back receives both.
                    position = data.getStringExtra("return_entity").toString();
                    ((T_I_INSPECTION_CHECK_SN) EntityTask.getEntity()).setUDF_POSITION(position);
                    EntityTask.setTag(gridHelper.getSelectedItems());
                    ExecuteCommand("Scan_Position_Back");
                } catch (Exception exception) {
                    // Any failure above, such as a null data Intent or a missing extra, ends here,
                    // and the command is not sent.
                    exception.getMessage();
                }
                break;
        }
    }

}

/*
 * Shows paged rows of UDF_RECEIVE_CHECK_DET records fetched from the server under this class's
 * name, and lets the user enter a check quantity for the selected row and submit it. Every load
 * goes through loadData, which sends the shared EntityTask with a command name ("query", "prev" or
 * "next"), adopts the task the server returns, and pushes any Vector result into the grid. The
 * page controls and the item code box only change the page index or size on EntityTask and then
 * reload. The confirm button opens a quantity dialog whose confirm step calls deleteCheck, which
 * submits the selected rows with "DelCheckConfirm" and reloads on success.
 */
package android.app.ui.entry;

import android.app.AlertDialog;
import android.app.base.ClientCallback;
import android.app.domain.entry.UDF_RECEIVE_CHECK_DET;
import android.app.ui.AppResources;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.TileSizes;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.content.DialogInterface;
import android.content.Intent;
import android.framework.activity.BaseActivity;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.widget.grid.DataGrid;
import android.framework.tasks.Task;
import android.framework.util.StringUtil;
import android.framework.util.ToastUtil;
import android.os.Handler;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.Vector;

/**
 * 表UDF_RECEIVE_CHECK_DET的条目编辑窗口
 */
public class UDF_RECEIVE_CHECK_DETEdit extends BaseActivity {

    protected TextView dataCountView;       // 记录数文本框
    protected EditText pageSizeInput;       // 每页行数文本框
    // 第一页按钮
    protected ImageButton firstPageButton;
    // 上一页按钮
    protected ImageButton previousPageButton;
    // 下一页按钮
    protected ImageButton nextPageButton;
    // 最后一页按钮
    protected ImageButton lastPageButton;
    protected EditText pageIndexInput;      // 页码文本框
    protected TextView pageCountView;       // 总页数文本框
    /**
     * Item code input; finishing a scan in it reloads from the first page.
     */
    EditText itemCodeInput;
    Button queryButton;
    Button confirmButton;
    /**
     * Container that receives the grid view built in initGrid; it must be assigned in InitView
     * before InitEvent runs.
     */
    LinearLayout gridPanel;
    /**
     * Stays null until initGrid runs at the end of InitEvent, which is why loadData checks it
     * before setting data.
     */
    DataGrid gridView;

    /**
     * 刷新数据控件
     */
    private void refreshPageInfo() {
        // 设置记录数
        dataCountView.setText(String.valueOf(EntityTask.getDataCount()));
        // 设置每页大小
        pageSizeInput.setText(String.valueOf(EntityTask.getPageSize()));
        // 设置当前页码
        pageIndexInput.setText(String.valueOf(EntityTask.getPageIndex() + 1));
        // 设置总页数
        pageCountView.setText(String.valueOf(EntityTask.getPageCount()));
        // 若是首页
        if (EntityTask.getPageIndex() <= 0) {
            // The page index is zero-based, so index 0 is the first page and there is nothing
            // before it.
            previousPageButton.setEnabled(false);
        } else {
            previousPageButton.setEnabled(true);
        }
        // 若是末页
        if (EntityTask.getPageIndex() + 1 >= EntityTask.getPageCount()) {
            // The display is one-based: index 0 with 3 pages shows "1" of "3", and next stays
            // enabled until index 2. With 0 pages, 0 + 1 >= 0 also disables next.
            nextPageButton.setEnabled(false);
        } else {
            nextPageButton.setEnabled(true);
        }
    }

    private void showKeyboard(EditText v) {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Focus is requested before showSoftInput so the keyboard attaches to this box.
        v.requestFocus();
        inputManager.showSoftInput(v, 0);
    }

    /**
     * 从服务端加载数据
     * @param commandName 命令名
     */
    private void loadData(final String commandName) throws Exception {
        // Order matters: the progress bar is shown, then AutoViewToEntity runs, so its work on
        // EntityTask is done before the task is sent; every callback path hides the progress bar
        // again.
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.entry.UDF_RECEIVE_CHECK_DETEdit", commandName, EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String msg) {
                if (task.getBoolControllResult()) {
                    // The returned task replaces EntityTask, so page index, size, count and data
                    // count all come from the server's reply.
                    EntityTask = task;
                    ReBindData();
                    if (EntityTask.getObjectResult() != null) {
                        if (EntityTask.getObjectResult() instanceof Vector) {
                            Vector listData = (Vector) EntityTask.getObjectResult();
                            if (gridView != null) {
                                gridView.setData(listData);
                            }
                            // The list is cleared from the task once it is in the grid, so later
                            // reads of the task's object result see null rather than the same
                            // list.
                            EntityTask.setObjectResult(null);
                        }
                    }
                    HideProgressBar();
                } else {
                    // On a failed result the message is shown, but the returned task is still
                    // adopted and rebound so the page state follows the server.
                    baseHandler.sendRemind(msg);
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String error_msg) {
                // A transport error keeps the previous EntityTask unchanged; only the message is
                // shown.
                baseHandler.sendRemind(error_msg);
                HideProgressBar();
            }
        });
    }

    /**
     * Quantity dialog shared by showQtyDialog and its button listeners; it is replaced each time
     * the dialog opens.
     */
    AlertDialog dialog;

    private void showQtyDialog() {
        // Needs loaded data and at least one selected row; otherwise a warning toast is shown and
        // no dialog opens.
        if (gridView.getData() == null || (gridView.getSelectedItems() == null || gridView.getSelectedItems().size() <= 0)) {
            ToastUtil.show(getString(AppResources.StringIds.title_warnmx), 2);
            return;
        }
        View qtyView = LayoutInflater.from(this).inflate(AppResources.LayoutIds.dialog_udf_receive_check_detedit, null);
        dialog = new AlertDialog.Builder(this).create();
        dialog.setView(qtyView);
        // The dialog is shown before its views are looked up; the buttons and input come from the
        // inflated layout passed to setView.
        dialog.show();
        final EditText qtyInput = (EditText) qtyView.findViewById(AppResources.ViewIds.qdslBox);
        Button confirmBtn = (Button) qtyView.findViewById(AppResources.ViewIds.qdbtn);
        Button backBtn = (Button) qtyView.findViewById(AppResources.ViewIds.fhbtn);
        // Only the first selected item is edited; the grid is set to single choice in initGrid, so
        // there is at most one.
        final UDF_RECEIVE_CHECK_DET detail = (UDF_RECEIVE_CHECK_DET) gridView.getSelectedItems().get(0);
        // The box starts with the row's current check quantity and is fully selected further down,
        // so typing replaces it.
        qtyInput.setText(detail.getUDF_CHECK_QTY().toString());
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Hiding the keyboard is delayed 100 ms after dismissing, giving the dialog time
                // to close first.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideKeyboard();
                    }
                }, 100);
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isEmpty(qtyInput.getText().toString())) {
                    ToastUtil.show(getString(AppResources.StringIds.title_warnsl), 2);
                } else {
                    // The entered text goes straight into a BigDecimal on the selected row, so the
                    // local row holds the new quantity before it is submitted.
                    try {
                        detail.setUDF_CHECK_QTY(new BigDecimal(qtyInput.getText().toString()));
                    } catch (NumberFormatException e) {
                        ToastUtil.show(getString(AppResources.StringIds.title_warnsl), 2);
                        return;
                    }
                    try {
                        deleteCheck();
                    } catch (Exception e) {
                    }
                    // Redraws the grid so the edited quantity shows at once; a successful submit
                    // then reloads the page through loadData.
                    gridView.getAdapter().notifyDataSetChanged();
                    dialog.dismiss();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideKeyboard();
                        }
                    }, 100);
                }
            }
        });
        qtyInput.selectAll();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Opening the keyboard is delayed 100 ms so the dialog is on screen and the input
                // can take focus.
                showKeyboard(qtyInput);
            }
        }, 100);


        // 扫描结束时不做处理
        RegisterTextBoxScanEnd(qtyInput, new ThrowingRunnable() {
            @Override
            public void run() {
            }
        });
    }

    private void deleteCheck() throws Exception {
        ShowProgressBar();
        AutoViewToEntity();
        // Submits the grid's selected rows as the parameter together with EntityTask; the
        // selection holds the row whose quantity was just set.
        ClientInvoker.sendCommandWithTaskList("android.app.ui.entry.UDF_RECEIVE_CHECK_DETEdit", "DelCheckConfirm", gridView.getSelectedItems(), EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String msg) {
                if (task.getBoolControllResult()) {
                    // On success the server message is toasted, a success sound plays, and the
                    // current page is requested again with "query" so the grid shows the server's
                    // state.
                    ToastUtil.show(msg, 2);
                    SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                    HideProgressBar();
                    try {
                        loadData("query");
                    } catch (Exception e) {
                    }
                } else {
                    // On failure the message goes to baseHandler and an error sound plays; the
                    // grid is not reloaded, so it keeps the locally edited quantity.
                    baseHandler.sendRemind(msg);
                    SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String error_msg) {
                baseHandler.sendRemind(error_msg);
                HideProgressBar();
            }
        });
    }

    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View view = this.getCurrentFocus();
        // Uses the window token of whichever view holds focus at the time the delayed call runs.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    private void initGrid() {
        gridView = new DataGrid(this);
        // Single choice keeps the selection to one row, which showQtyDialog relies on when it
        // takes item 0.
        gridView.setChoiceMode(android.widget.ListView.CHOICE_MODE_SINGLE);
        gridView.setBackgroundColor("#96DEDEDE");
        gridView.setSelectedColor("#87CEFA");
        gridView.setSingleLine(false);
        gridView.setCellTextSize(TileSizes.getTopMargin(this));
        gridView.setHeaderTextSize(TileSizes.getBottomMargin(this));
        // Headers and the cell field names below are parallel arrays: the header at index i labels
        // the field at index i, so both must stay in the same order and length of five, matching
        // the five widths.
        gridView.setColumnHeaders(new String[]{
                getString(AppResources.StringIds.title_shsl),
                getString(AppResources.StringIds.title_qdsl),
                getString(AppResources.StringIds.title_wlbm),
                getString(AppResources.StringIds.title_wlmc),
                getString(AppResources.StringIds.title_wlgg)
        });
        gridView.setColumnWidths(TileSizes.getTileSizes5r(this, 5));
        gridView.setCellValues(new String[]{
                "UDF_QTY",
                "UDF_CHECK_QTY",
                "UDF_ITEM_CODE",
                "UDF_ITEM_NAME",
                "UDF_ITEM_SPEC"
        });
        HorizontalScrollView scrollView = (HorizontalScrollView) gridView.createDefaultView();
        // Blocks focus from moving into the grid's children, so scanning and typing focus is not
        // taken by grid cells.
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        gridPanel.addView(scrollView);
    }


    /**
     * 具体命令执行后的钩子
     */
    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    /**
     * 命令执行之前是否可以执行
     *
     * @return Boolean 返回true则当前命令可以执行
     */
    @Override
    protected boolean BeforeExecCommand(Task task) {
        // Every command is allowed to run; there is no pre-check here.
        return true;
    }

    /**
     * 配置Activity
     */
    @Override
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);
        setContentView(AppResources.LayoutIds.activity_udf_receive_check_detedit);
    }

    /**
     * 显示业务内容实体时的相关数据处理（数据转义等）
     *
     * @throws FrameworkException 抛出异常时，则界面中此业务对象显示数据失败
     */
    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        // After the base binding, the page labels and previous/next buttons are refreshed from
        // EntityTask.
        refreshPageInfo();
    }

    /**
     * 注册界面相关控件的事件
     */
    @Override
    protected void InitEvent() {
        super.InitEvent();
        // 第一页按钮单击事件
        firstPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // First and last pages set the index directly and reload with "query"; previous
                // and next change it by one and send "prev" or "next".
                EntityTask.setPageIndex(0);
                try {
                    loadData("query");
                } catch (Exception e) {
                }
            }
        });
        // 上一页按钮单击事件
        previousPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
                try {
                    loadData("prev");
                } catch (Exception e) {
                }
            }
        });
        // 下一页按钮单击事件
        nextPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
                try {
                    loadData("next");
                } catch (Exception e) {
                }
            }
        });
        // 最后一页按钮单击事件
        lastPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Index of the last page is the page count minus one, e.g. 4 pages gives index 3.
                EntityTask.setPageIndex(Math.max(0, EntityTask.getPageCount() - 1));
                try {
                    loadData("query");
                } catch (Exception e) {
                }
            }
        });
        // 每页行数文本框单击事件
        pageSizeInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 弹出输入框
                final EditText input = new EditText(UDF_RECEIVE_CHECK_DETEdit.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(UDF_RECEIVE_CHECK_DETEdit.this);
                builder.setTitle(AppResources.StringIds.pagemode_dialog_title).setView(input).setNegativeButton(AppResources.StringIds.title_qx, null);
                builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The typed value becomes the new page size only when it is positive and a
                        // page count already exists, i.e. after data has loaded; the page index
                        // returns to the first page.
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
                                loadData("query");
                            } catch (Exception e) {
                            }
                        }
                    }
                });
                builder.show();
            }
        });
        // 页码文本框单击事件
        pageIndexInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 弹出输入框
                final EditText input = new EditText(UDF_RECEIVE_CHECK_DETEdit.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(UDF_RECEIVE_CHECK_DETEdit.this);
                builder.setTitle(AppResources.StringIds.pagemode_dialog_title1).setView(input).setNegativeButton(AppResources.StringIds.title_qx, null);
                builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The typed number is one-based: entering 3 with 3 pages passes the check
                        // and sets index 2. Numbers outside 1 to the page count are ignored.
                        int pageIndex;
                        try {
                            pageIndex = Integer.valueOf(input.getText().toString());
                        } catch (NumberFormatException e) {
                            return;
                        }
                        if (pageIndex > 0 && pageIndex <= EntityTask.getPageCount()) {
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

        RegisterTextBoxScanEnd(itemCodeInput, new ThrowingRunnable() {
            @Override
            public void run() {
                // A new item code search always starts again from the first page.
                EntityTask.setPageIndex(0);
                try {
                    loadData("query");
                } catch (Exception e) {
                }
            }
        });

        RegisterButtonEvent(queryButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // The query button behaves like finishing a scan in the item code box: reset to
                // page 0, then load.
                EntityTask.setPageIndex(0);
                try {
                    loadData("query");
                } catch (Exception e) {
                }
            }
        });

        RegisterButtonEvent(confirmButton, new ThrowingRunnable() {
            @Override
            public void run() {
                showQtyDialog();
            }
        });
        // The grid is built last, after the views from InitView are available and the listeners
        // are registered.
        initGrid();
    }

    /**
     * 初始化控件对象
     */
    @Override
    protected void InitView() {
        super.InitView();
        // Each field is bound to its view here; InitEvent and refreshPageInfo use them, so this
        // must run first.
        dataCountView = (TextView) findViewById(AppResources.ViewIds.dataCountBox);
        pageSizeInput = (EditText) findViewById(AppResources.ViewIds.pageSizeBox);
        firstPageButton = (ImageButton) findViewById(AppResources.ViewIds.firstPageBtn);
        previousPageButton = (ImageButton) findViewById(AppResources.ViewIds.previousPageBtn);
        nextPageButton = (ImageButton) findViewById(AppResources.ViewIds.nextPageBtn);
        lastPageButton = (ImageButton) findViewById(AppResources.ViewIds.lastPageBtn);
        pageIndexInput = (EditText) findViewById(AppResources.ViewIds.pageIndexBox);
        pageCountView = (TextView) findViewById(AppResources.ViewIds.pageCountBox);
        itemCodeInput = (EditText) findViewById(AppResources.ViewIds.wlbmBox);
        queryButton = (Button) findViewById(AppResources.ViewIds.cxBtn);
        confirmButton = (Button) findViewById(AppResources.ViewIds.qdBtn);
        gridPanel = (LinearLayout) findViewById(AppResources.ViewIds.gridPanel);
    }

    /**
     * 初始化结束后，执行的钩子
     */
    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        // Puts the cursor in the item code box, then loads the first result set with "query".
        MoveCursor(itemCodeInput, false);
        try {
            loadData("query");
        } catch (Exception e) {
        }
    }

    @Override
    public void finish() {
        Intent data = new Intent();
        // Every close of this screen reports result code 1002 with an empty Intent to the calling
        // activity.
        setResult(1002, data);
        super.finish();
    }
}

/*
 * Shows a paged stock query screen. InitView looks up the paging controls and query inputs,
 * InitEvent wires the paging buttons, two number-entry dialogs, scan-end focus chaining and the
 * query button to runCommand, and initGrid builds a 14-column grid. runCommand copies the views
 * into EntityTask with AutoViewToEntity and sends a named command to the server. On a reply it
 * replaces EntityTask with the returned task, rebinds, and loads any Vector result into the grid.
 * Paging state lives only in EntityTask, so every handler sets the page index before calling
 * runCommand. runZnjxScan sends its own command and, on success, restarts the query from the first
 * page.
 */
package android.app.ui.storage;

import android.app.ui.AppResources;
import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.TileSizes;
import android.framework.exception.FrameworkException;
import android.framework.activity.BaseActivity;
import android.framework.callback.ThrowingRunnable;
import android.framework.widget.grid.DataGrid;
import android.framework.tasks.Task;
import android.framework.util.StringUtil;
import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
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

import java.util.Vector;

/**
 * 库存列表
 */
public class UDF_STOCKList extends BaseActivity {
    /**
     * Paging controls that refreshPageInfo fills from EntityTask; pageSizeInput and pageIndexInput
     * also serve as click targets for the number-entry dialogs set up in InitEvent.
     */
    protected TextView dataCountView;
    protected EditText pageSizeInput;
    protected ImageButton firstPageButton;
    protected ImageButton previousPageButton;
    protected ImageButton nextPageButton;
    protected ImageButton lastPageButton;
    protected EditText pageIndexInput;
    protected TextView pageCountView;
    private int shownPageIndex; // page index last shown in the pager
    /**
     * Query inputs. runCommand needs text in at least one of kctmInput, kwInput, wlbmInput or
     * pchInput. znjxInput sits inside znjxLayout, which OnCreateCompleted shows only for one
     * cached ProjectName value, and only runCommand's sibling runZnjxScan checks it.
     */
    EditText kctmInput;
    EditText kwInput;
    EditText wlbmInput;
    LinearLayout znjxLayout;
    EditText znjxInput;
    EditText pchInput;

    Button queryButton;
    /**
     * gridPanel receives the grid's scroll view; gridView stays null until initGrid runs at the
     * end of InitEvent, which is why the query callback checks it before binding.
     */
    LinearLayout gridPanel;
    DataGrid gridView;

    @Override
    protected void ConfigActivity() {
        // 设置页面样式
        OrientationHelper.applyOrientation(this);
        // 设置页面
        setContentView(AppResources.LayoutIds.activity_udf_stocklist);
    }

    @Override
    protected void InitView() {
        // Each lookup assumes the layout set in ConfigActivity contains the id; a missing id
        // leaves the field null and the listener setup in InitEvent fails on it.
        super.InitView();
        // 分页记录数
        dataCountView = findViewById(AppResources.ViewIds.dataCountBox);
        // 每页记录数
        pageSizeInput = findViewById(AppResources.ViewIds.pageSizeBox);
        // 首页按钮
        firstPageButton = findViewById(AppResources.ViewIds.firstPageBtn);
        // 上一页按钮
        previousPageButton = findViewById(AppResources.ViewIds.previousPageBtn);
        // 下一页按钮
        nextPageButton = findViewById(AppResources.ViewIds.nextPageBtn);
        // 尾页按钮
        lastPageButton = findViewById(AppResources.ViewIds.lastPageBtn);
        // 跳转页码
        pageIndexInput = findViewById(AppResources.ViewIds.pageIndexBox);
        // 显示页码
        pageCountView = findViewById(AppResources.ViewIds.pageCountBox);
        //QueryBox
        kctmInput = findViewById(AppResources.ViewIds.kctmBox);
        kwInput =findViewById(AppResources.ViewIds.kwBox);
        wlbmInput = findViewById(AppResources.ViewIds.wlbmBox);
        znjxLayout = findViewById(AppResources.ViewIds.znjxlayout);
        znjxInput = findViewById(AppResources.ViewIds.znjxBox);
        pchInput = findViewById(AppResources.ViewIds.pchBox);

        queryButton = findViewById(AppResources.ViewIds.cxBtn);
        gridPanel = findViewById(AppResources.ViewIds.gridPanel);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        // 绑定分页数据
        refreshPageInfo();
    }

    /**
     * 绑定分页信息
     */
    private void refreshPageInfo() {
        // The data count, page size and page count are shown as they are, while the zero-based
        // index is shown plus one.
        dataCountView.setText(String.valueOf(EntityTask.getDataCount()));
        pageSizeInput.setText(String.valueOf(EntityTask.getPageSize()));
        shownPageIndex = EntityTask.getPageIndex();
        // 分页信息中的页码是从0开始的，在界面上的页码应该+1显示
        pageIndexInput.setText(String.valueOf(EntityTask.getPageIndex() + 1));
        pageCountView.setText(String.valueOf(EntityTask.getPageCount()));
        // Previous is enabled only when the zero-based index is above 0, so the first page can
        // never step back.
        if (EntityTask.getPageIndex() <= 0) {
            previousPageButton.setEnabled(false);
        } else {
            previousPageButton.setEnabled(true);
        }
        // Next is disabled once index+1 reaches the page count. Example: 3 pages at index 2 shows
        // page "3" with next disabled; with 0 pages, index 0 disables both buttons because 1 >= 0.
        if ((EntityTask.getPageIndex() + 1) >= EntityTask.getPageCount()) {
            nextPageButton.setEnabled(false);
        } else {
            nextPageButton.setEnabled(true);
        }
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();
        // 首页
        firstPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first and last buttons set an absolute index and send the generic "query"
                // command, while previous and next shift the index by one and send "prev" or
                // "next".
                EntityTask.setPageIndex(0);
                try {
                    runCommand("query");
                } catch (Exception e) {
                }
            }
        });
        // 上一页
        previousPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is changed before the request; refreshPageInfo disables this button on
                // page 0, so the value does not drop below 0 from here.
                EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
                try {
                    runCommand("prev");
                } catch (Exception e) {
                }
            }
        });
        // 下一页
        nextPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
                try {
                    runCommand("next");
                } catch (Exception e) {
                }
            }
        });
        // 尾页
        lastPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Converts the page count to the last zero-based index: a count of 5 gives index
                // 4.
                EntityTask.setPageIndex(Math.max(EntityTask.getPageCount() - 1, 0));
                try {
                    runCommand("query");
                } catch (Exception e) {
                }
            }
        });
        // 每页记录数
        pageSizeInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 构造一个EditView，编辑分页记录数
                final EditText inputBox = new EditText(UDF_STOCKList.this);
                // Only the numeric keyboard is offered, but an empty box still reaches the
                // positive button, where Integer.valueOf throws and the handler returns without
                // change.
                inputBox.setInputType(InputType.TYPE_CLASS_NUMBER);
                inputBox.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                // 弹出页码编辑提示框
                AlertDialog.Builder dialog = new AlertDialog.Builder(UDF_STOCKList.this);
                dialog.setTitle(AppResources.StringIds.pagemode_dialog_title).setView(inputBox).setNegativeButton(AppResources.StringIds.title_qx, null);
                dialog.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int iPageSize;
                        try {
                            iPageSize = Integer.valueOf(inputBox.getText().toString());
                        } catch (NumberFormatException e) {
                            // 输入为空或不是合法数字时不处理
                            return;
                        }
                        // 限制分页记录数必须为正整数
                        if (iPageSize > 0 && EntityTask.getPageCount() > 0) {
                            EntityTask.setPageSize(iPageSize);
                            EntityTask.setPageIndex(0);
                            try {
                                runCommand("query");
                            } catch (Exception e) {
                            }
                        }
                    }
                });
                dialog.show();
            }
        });
        // 当前页码
        pageIndexInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 构造一个EditView，编辑当前页码
                final EditText inputBox = new EditText(UDF_STOCKList.this);
                inputBox.setInputType(InputType.TYPE_CLASS_NUMBER);
                inputBox.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                // 弹出页码编辑提示框
                AlertDialog.Builder dialog = new AlertDialog.Builder(UDF_STOCKList.this);
                dialog.setTitle(AppResources.StringIds.pagemode_dialog_title1).setView(inputBox).setNegativeButton(AppResources.StringIds.title_qx, null);
                dialog.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int iPageIndex;
                        try {
                            iPageIndex = Integer.valueOf(inputBox.getText().toString());
                        } catch (NumberFormatException e) {
                            // 输入为空或不是合法数字时不处理
                            return;
                        }
                        // 限制页码必须在合法的页码范围内（1 ~ Pages）
                        if (iPageIndex > 0 && iPageIndex <= EntityTask.getPageCount()) {
                            EntityTask.setPageIndex(iPageIndex - 1);
                            try {
                                runCommand("query");
                            } catch (Exception e) {
                            }
                        }
                    }
                });
                dialog.show();
            }
        });

        //库存条码扫描完成
        RegisterTextBoxScanEnd(kctmInput, new ThrowingRunnable() {
            @Override
            public void run() {
                //设置焦点到下一个输入框
                MoveCursor(kwInput,false);
            }
        });

        //库位扫描完成
        RegisterTextBoxScanEnd(kwInput, new ThrowingRunnable() {
            @Override
            public void run() {
                //设置焦点到下一个输入框
                MoveCursor(wlbmInput,false);
            }
        });

        //物料条码扫描完成
        RegisterTextBoxScanEnd(wlbmInput, new ThrowingRunnable() {
            @Override
            public void run() {
                //设置焦点到下一个输入框
                Object projectName = DynamicPanel.getCachedValue("ProjectName");
                // Same ProjectName check as in OnCreateCompleted, so focus moves to znjxInput only
                // when its layout is shown; otherwise it skips to pchInput.
                if("ExampleProject".equals(projectName)){
                    MoveCursor(znjxInput,false);
                }else {
                    MoveCursor(pchInput,false);
                }
            }
        });

        //组内节箱条码扫描完成
        RegisterTextBoxScanEnd(znjxInput, new ThrowingRunnable() {
            // Finishing znjxInput sends the separate scan command instead of moving focus.
            @Override
            public void run() throws Exception {
                //执行组内节箱条码扫描命令
                runZnjxScan();
            }
        });

        //批次录入完成
        RegisterTextBoxScanEnd(pchInput, new ThrowingRunnable() {
            @Override
            public void run() {
                //设置当前页为第一页
                EntityTask.setPageIndex(0);
                try {
                    runCommand("query");
                } catch (Exception e) {
                }
            }
        });

        RegisterButtonEvent(queryButton, new ThrowingRunnable() {
            @Override
            public void run() {
                //设置当前页为第一页
                EntityTask.setPageIndex(0);
                try {
                    runCommand("query");
                } catch (Exception e) {
                }
            }
        });
        // 调用初始化Grid方法
        initGrid();
    }

    /**
     * 执行查询命令
     *
     * @param command 命令
     * @throws Exception 异常
     */
    private void runCommand(String command) throws Exception {
        // Guard: at least one of these four inputs must hold text, and znjxInput is not counted.
        // When all four are empty, the warning is shown and no progress bar or request is started.
        if (StringUtil.isEmpty(kctmInput.getText().toString()) &&
                StringUtil.isEmpty(kwInput.getText().toString()) &&
                StringUtil.isEmpty(wlbmInput.getText().toString()) &&
                StringUtil.isEmpty(pchInput.getText().toString())) {
            //弹框提示
            baseHandler.sendRemind(super.getString(AppResources.StringIds.title_warncxtj));
        } else {
            //显示等待框
            ShowProgressBar();
            //自动把视图数据更新到实体中
            AutoViewToEntity();
            // The class name and command string pick the server-side handler. EntityTask is sent
            // with the request, and in both branches the task passed to onTaskResult replaces it.
            ClientInvoker.executeCommandWithTask("android.app.ui.storage.UDF_STOCKList", command, EntityTask, new ClientCallback() {
                @Override
                public void onTaskResult(Task task, String messages) {
                    if (task.getBoolControllResult()) {
                        //把当前任务替换成返回的那个任务
                        EntityTask = task;
                        //重新绑定数据
                        ReBindData();
                        // Only a Vector result is bound to the grid. It is then cleared from the
                        // task so a later rebind or command does not reuse it; a result of any
                        // other type stays on the task.
                        if (EntityTask.getObjectResult() != null &&
                                EntityTask.getObjectResult() instanceof Vector) {
                            @SuppressWarnings("unchecked") Vector<Object> data = (Vector<Object>) EntityTask.getObjectResult();
                            if (gridView != null) {
                                //绑定数据
                                gridView.setData(data);
                            }
                            //动作已经执行，则清空临时返回的对象
                            EntityTask.setObjectResult(null);
                        }
                        //隐藏等待框
                        HideProgressBar();
                    } else {
                        //把提示结果显示提示框中
                        baseHandler.sendRemind(messages);
                        //把当前任务替换成返回的那个任务
                        EntityTask = task;
                        //重新绑定数据
                        ReBindData();
                        //隐藏等待框
                        HideProgressBar();
                    }
                }

                @Override
                public void onError(String message) {
                    // On a transport error EntityTask is not replaced, and a page index set before
                    // the call goes back to the page last shown.
                    baseHandler.sendRemind(message);
                    EntityTask.setPageIndex(shownPageIndex);
                    HideProgressBar();
                }
            });
        }
    }

    /**
     * 组内节箱条码扫描时，执行查询命令
     *
     * @throws Exception 异常
     */
    private void runZnjxScan() throws Exception {
        // Only znjxInput must hold text here. The follow-up "query" still goes through
        // runCommand's guard, so it shows the warning if the other four inputs are all empty.
        if (StringUtil.isEmpty(znjxInput.getText().toString())) {
            //弹框提示
            baseHandler.sendRemind(super.getString(AppResources.StringIds.title_warnznjx));
        } else {
            //显示等待框
            ShowProgressBar();
            //自动把视图数据更新到实体中
            AutoViewToEntity();
            // Sends the "NBJLSnScan" command on the same class endpoint as runCommand, carrying
            // EntityTask with the values copied from the views.
            ClientInvoker.executeCommandWithTask("android.app.ui.storage.UDF_STOCKList", "NBJLSnScan", EntityTask, new ClientCallback() {
                @Override
                public void onTaskResult(Task task, String messages) {
                    if (task.getBoolControllResult()) {
                        //把当前任务替换成返回的那个任务
                        EntityTask = task;
                        //重新绑定数据
                        ReBindData();
                        //隐藏等待框
                        HideProgressBar();
                        //设置当前页为第一页
                        EntityTask.setPageIndex(0);
                        try {
                            runCommand("query");
                        } catch (Exception e) {
                        }
                    } else {
                        //把提示结果显示提示框中
                        baseHandler.sendRemind(messages);
                        //把当前任务替换成返回的那个任务
                        EntityTask = task;
                        //重新绑定数据
                        ReBindData();
                        //隐藏等待框
                        HideProgressBar();
                    }
                }

                @Override
                public void onError(String message) {
                    // As in runCommand, an error keeps the existing EntityTask and skips the
                    // follow-up query.
                    baseHandler.sendRemind(message);
                    HideProgressBar();
                }
            });
        }
    }

    /**
     * 初始化Grid
     */
    private void initGrid() {
        // 定义Grid组件
        gridView = new DataGrid(this);
        // 选择模式是单选
        gridView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // 背景色
        gridView.setBackgroundColor("#96DEDEDE");
        // 选中行的颜色
        gridView.setSelectedColor("#87CEFA");
        // 设置是否可排序
        gridView.setSingleLine(false);
        // 数据行字体大小
        gridView.setCellTextSize(TileSizes.getTopMargin(this));
        // 标题行尺寸
        gridView.setHeaderTextSize(TileSizes.getBottomMargin(this));
        // 标题设置
        gridView.setColumnHeaders(new String[]{
                getString(AppResources.StringIds.title_kctm),
                getString(AppResources.StringIds.title_zksl),
                getString(AppResources.StringIds.title_kw),
                getString(AppResources.StringIds.title_pch),
                getString(AppResources.StringIds.title_hzbm),
                getString(AppResources.StringIds.title_hzmc),
                getString(AppResources.StringIds.title_ck),
                getString(AppResources.StringIds.title_kq),
                getString(AppResources.StringIds.title_lj),
                getString(AppResources.StringIds.title_wlbm),
                getString(AppResources.StringIds.title_wlmc),
                getString(AppResources.StringIds.title_wlgg),
                getString(AppResources.StringIds.title_kczt),
                getString(AppResources.StringIds.title_rql)
        });
        // 定义每列的宽
        gridView.setColumnWidths(TileSizes.getTileSizes14(this, 14));

        // 绑定字段
        gridView.setCellValues(new String[]{
                "UDF_SN",
                "UDF_QTY",
                "UDF_LOCATION_CODE",
                "UDF_BATCH_VALUE",
                "UDF_OWNER_CODE",
                "UDF_OWNER_NAME",
                "UDF_WAREHOUSE_CODE",
                "UDF_AREA_CODE",
                "UDF_RACK_CODE",
                "UDF_ITEM_CODE",
                "UDF_ITEM_NAME",
                "UDF_ITEM_SPEC",
                "UDF_STATUS",
                "UDF_CONTAINER_CHAIN"
        });
        // 创建Grid视图并加入面板
        HorizontalScrollView hsv = (HorizontalScrollView) gridView.createDefaultView();
        // The 14 headers and 14 UDF_ field names above are matched by position, and getTileSizes14
        // is asked for 14 widths; changing one list means changing the others. Blocking descendant
        // focus keeps the grid's cells from receiving focus.
        hsv.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        gridPanel.addView(hsv);
    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        //设置焦点
        MoveCursor(kctmInput,false);
        Object projectName = DynamicPanel.getCachedValue("ProjectName");
        if("ExampleProject".equals(projectName)){
            znjxLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    @Override
    protected boolean BeforeExecCommand(Task task) {
        // Always returns true, so this screen adds no check before a command runs.
        return true;
    }
}

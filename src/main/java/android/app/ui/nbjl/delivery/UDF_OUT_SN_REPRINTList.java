/*
 * Lets an operator enter or pick a delivery document number and an item code, then page through
 * the document's serial-number rows in a grid, select rows and reprint them as labels on a
 * Bluetooth printer. Every server call goes through ClientInvoker with the shared EntityTask.
 * AutoViewToEntity copies the screen fields into EntityTask before each request. On return, the
 * callback adopts the returned task and calls ReBindData, and DataBind then refreshes the paging
 * controls. Printing needs the printer connection kept in SharedData; this activity opens it from
 * the device picked in BluetoothDeviceList and shows its state in connStateView through the
 * PrinterCallback methods.
 */
package android.app.ui.nbjl.delivery;

import android.Manifest;
import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.nbjl.delivery.UDF_OUT_SN_REPRINT;
import android.app.ui.AppResources;
import android.app.ui.label.LabelPrinter;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.PermissionHelper;
import android.app.ui.label.SharedData;
import android.app.ui.label.TileSizes;
import android.app.ui.bluetoothchat.BluetoothDeviceList;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.framework.widget.grid.DataGrid;
import android.framework.util.StringUtil;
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
import android.widget.Toast;

import com.printer.common.ConnectionType;
import com.printer.common.PrintLanguage;
import com.printer.common.PrinterCallback;
import com.printer.config.ConnectionConfig;
import com.printer.connection.BluetoothConnection;
import com.printer.connection.PrinterConnection;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Vector;

/**
 * UI: 出库序列号重新发送打印界面
 */
public class UDF_OUT_SN_REPRINTList extends BaseActivity implements PrinterCallback {

    //分页TextBox，列表视图
    protected TextView dataCountView;
    /**
     * Shows the current page size; tapping it opens a numeric dialog that changes the page size
     * and re-queries.
     */
    protected EditText pageSizeView;
    protected ImageButton firstPageButton;
    protected ImageButton previousPageButton;
    protected ImageButton nextPageButton;
    protected ImageButton lastPageButton;
    /**
     * Shows the page number counted from 1, while EntityTask counts pages from 0; tapping it opens
     * a jump-to-page dialog.
     */
    protected EditText pageIndexView;
    protected TextView pageCountView;
    private int shownPageIndex;


    //单号 列表视图
    EditText docNoInput;
    Button selectDocButton;
    EditText itemCodeInput;
    Button selectItemButton;
    Button searchButton;
    LinearLayout gridPanel;
    /**
     * Created in initGrid, which InitEvent calls, so it is null before that; runCommand checks for
     * null before binding rows.
     */
    DataGrid gridAdapter;

    //蓝牙连接视图
    TextView connStateView;
    Button bluetoothButton;
    Button printButton;

    /**
     * The orientation is applied before the layout is set, so the content is laid out for the
     * chosen orientation.
     */
    @Override
    protected void ConfigActivity() {
        //根据配置设置横屏和竖屏
        OrientationHelper.applyOrientation(this);
        setContentView(AppResources.LayoutIds.activity_udf_out_sn_reprintlist_nbjl);
    }

    /**
     * Receives the task returned by the PintSn command. A null or empty print-data list only shows
     * a warning toast. Otherwise a connection is required, and UDF_SMALL_SN picks the label kind:
     * "Y" prints wrapped labels, and any other value, null included, prints semi-finished labels.
     */
    private void printEntity(final Task task) {
        final UDF_OUT_SN_REPRINT entity = (UDF_OUT_SN_REPRINT) task.getEntity();
        if (entity.getUDF_PRINT_DATAList() == null || entity.getUDF_PRINT_DATAList().size() == 0) {
            Toast.makeText(UDF_OUT_SN_REPRINTList.this, getString(AppResources.StringIds.title_warndysj), Toast.LENGTH_SHORT).show();
        } else {
            // The connection is judged by the label text, not by querying the printer. onSuccess
            // and OnCreateCompleted set the connected text, and onFailure, onConnecting,
            // onCheckCommand and onDisconnect overwrite it, so printing is blocked until the next
            // success.
            if (connStateView.getText().toString().contains(getString(AppResources.StringIds.conned))) {
                // Calling equals on the literal keeps a null UDF_SMALL_SN on the semi-finished
                // branch instead of throwing.
                if("Y".equals(entity.getUDF_SMALL_SN())) {
                    LabelPrinter.printWrappedLabels(entity.getUDF_PRINT_DATAList(), UDF_OUT_SN_REPRINTList.this);
                }else {
                    LabelPrinter.printRawAndSemiFinishedLabels(entity.getUDF_PRINT_DATAList(), UDF_OUT_SN_REPRINTList.this);
                }
            } else {
                Toast.makeText(UDF_OUT_SN_REPRINTList.this, getString(AppResources.StringIds.title_warnBT), Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Runs a paging query, with pageMode as the server command name ("query", "prev" or "next").
     * Callers change EntityTask's page index before calling. If the document number is empty, the
     * method only shows a message and sends no request, and the page index the caller already
     * changed is kept.
     */
    private void runCommand(String pageMode) throws Exception {
        //判断如果发货单据号为空，弹出提示讯息
        if (StringUtil.isEmpty(docNoInput.getText().toString())) {
            baseHandler.sendRemind(getString(AppResources.StringIds.title_warnckdh));
            return;
        }

        ShowProgressBar();
        // The current screen inputs are copied into EntityTask just before it is sent, so the
        // query uses what is shown now.
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.delivery.UDF_OUT_SN_REPRINTList", pageMode,
                EntityTask, new ClientCallback() {
                    @SuppressWarnings({"rawtypes", "unchecked"})
                    @Override
                    public void onTaskResult(Task task, String message) {
                        // On success, the returned task replaces EntityTask. The grid selection is
                        // cleared first because the old row positions no longer match the new
                        // page.
                        if (task.getBoolControllResult()) {
                            EntityTask = task;
                            unselectAllRows();

                            //执行此命令后，重新绑定EntityTask
                            ReBindData();

                            // The page's rows arrive as a Vector in the object result. Afterwards
                            // the result is set to null, so the rows are not kept in the task that
                            // later commands send.
                            if (EntityTask.getObjectResult() != null && EntityTask.getObjectResult() instanceof Vector) {
                                //绑定Grid
                                Vector lst = (Vector) EntityTask.getObjectResult();

                                if (gridAdapter != null) {
                                    gridAdapter.setData(lst);
                                }

                                //清空集合
                                EntityTask.setObjectResult(null);
                            }
                            HideProgressBar();
                        } else {
                            // On a failed result, the task is still adopted and rebound so its
                            // feedback shows on screen; the grid keeps its previous rows.
                            baseHandler.sendRemind(message);
                            //需要把Task返回，因为有Task信息需要反馈显示
                            EntityTask = task;
                            ReBindData();
                            HideProgressBar();
                        }
                    }

                    // On a transport error, EntityTask is not replaced; its page index goes back
                    // to the page shown, the message shows and the progress bar is hidden.
                    @Override
                    public void onError(String message) {
                        EntityTask.setPageIndex(shownPageIndex);
                        baseHandler.sendRemind(message);
                        HideProgressBar();
                    }
                });
    }


    /**
     * 绑定分页数据，列表视图
     */
    private void bindPageInfo() {
        dataCountView.setText(String.valueOf(EntityTask.getDataCount()));
        pageSizeView.setText(String.valueOf(EntityTask.getPageSize()));
        shownPageIndex = EntityTask.getPageIndex();
        pageIndexView.setText(String.valueOf(EntityTask.getPageIndex() + 1));
        pageCountView.setText(String.valueOf(EntityTask.getPageCount()));

        //按钮控制
        if (EntityTask.getPageIndex() <= 0) {
            previousPageButton.setEnabled(false);
        } else {
            previousPageButton.setEnabled(true);
        }

        if ((EntityTask.getPageIndex() + 1) >= EntityTask.getPageCount()) {
            nextPageButton.setEnabled(false);
        } else {
            nextPageButton.setEnabled(true);
        }
    }

    /**
     * Sends the ScanDoc command for the entered document number. On success, focus moves to the
     * item-code input so the next scan lands there. The grid is not rebound here; rows load only
     * through runCommand.
     */
    private void scanDocument() throws Exception {
        if (StringUtil.isEmpty(docNoInput.getText().toString())) {
            baseHandler.sendRemind(getString(AppResources.StringIds.title_warnckdh));
            return;
        }
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.delivery.UDF_OUT_SN_REPRINTList", "ScanDoc",
                EntityTask, new ClientCallback() {
                    @SuppressWarnings({"rawtypes", "unchecked"})
                    @Override
                    public void onTaskResult(Task task, String message) {
                        if (task.getBoolControllResult()) {
                            EntityTask = task;

                            //执行此命令后，重新绑定EntityTask
                            ReBindData();

                            MoveCursor(itemCodeInput, false);
                            HideProgressBar();
                        } else {
                            baseHandler.sendRemind(message);
                            //需要把Task返回，因为有Task信息需要反馈显示
                            EntityTask = task;
                            ReBindData();
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        baseHandler.sendRemind(message);
                        HideProgressBar();
                    }
                });
    }

    /**
     * 补印序列号命令
     *
     * @throws Exception
     */
    private void printSn() throws Exception {
        if (gridAdapter.getSelectedItems() == null || gridAdapter.getSelectedItems().size() == 0) {
            ToastUtil.show(getString(AppResources.StringIds.title_warnmx), 2);
        } else {
            ShowProgressBar();
            AutoViewToEntity();
            //传入选中明细
            ClientInvoker.sendCommandWithTaskList("android.app.ui.nbjl.delivery.UDF_OUT_SN_REPRINTList", "PintSn", gridAdapter.getSelectedItems(),
                    EntityTask, new ClientCallback() {
                        @SuppressWarnings({"rawtypes", "unchecked"})
                        @Override
                        public void onTaskResult(Task task, String message) {
                            if (task.getBoolControllResult()) {
                                // The progress bar is hidden before label printing starts. Any
                                // exception from printEntity is caught here, so the callback
                                // always ends.
                                HideProgressBar();
                                try {
                                    printEntity(task);
                                } catch (Exception ex) {
                                }
                            } else {
                                baseHandler.sendRemind(message);
                                HideProgressBar();
                            }
                        }

                        @Override
                        public void onError(String message) {
                            baseHandler.sendRemind(message);
                            HideProgressBar();
                        }
                    });
        }
    }


    /**
     * The casts must match the view types in the layout set by ConfigActivity, or the lookup
     * throws ClassCastException.
     */
    @Override
    protected void InitView() {
        super.InitView();

        //分页TextBox，列表视图
        dataCountView = (TextView) findViewById(AppResources.ViewIds.dataCountBox);
        pageSizeView = (EditText) findViewById(AppResources.ViewIds.pageSizeBox);
        firstPageButton = (ImageButton) findViewById(AppResources.ViewIds.firstPageBtn);
        previousPageButton = (ImageButton) findViewById(AppResources.ViewIds.previousPageBtn);
        nextPageButton = (ImageButton) findViewById(AppResources.ViewIds.nextPageBtn);
        lastPageButton = (ImageButton) findViewById(AppResources.ViewIds.lastPageBtn);
        pageIndexView = (EditText) findViewById(AppResources.ViewIds.pageIndexBox);
        pageCountView = (TextView) findViewById(AppResources.ViewIds.pageCountBox);


        //发货单号 列表视图
        docNoInput = (EditText) findViewById(AppResources.ViewIds.ckdhBox);
        selectDocButton = (android.widget.Button) findViewById(AppResources.ViewIds.xzBtn);
        itemCodeInput = (EditText) findViewById(AppResources.ViewIds.wlbmBox);
        selectItemButton = (android.widget.Button) findViewById(AppResources.ViewIds.xzwlBtn);
        searchButton = (android.widget.Button) findViewById(AppResources.ViewIds.cxBtn);
        gridPanel = (LinearLayout) findViewById(AppResources.ViewIds.gridPanel);


        //连接状态
        connStateView = (TextView) findViewById(AppResources.ViewIds.tv_connState);
        //蓝牙连接
        bluetoothButton = (android.widget.Button) findViewById(AppResources.ViewIds.btnBT);
        //打印
        printButton = (Button) findViewById(AppResources.ViewIds.dyBtn);

    }

    /**
     * Wires paging, scanning, pickers, Bluetooth and print. Every paging handler first moves
     * EntityTask's page index and then calls runCommand, which sends that index.
     */
    @Override
    protected void InitEvent() {
        super.InitEvent();

        //分页 列表视图
        firstPageButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Returns to page 0 with a plain query.
                EntityTask.setPageIndex(0);
                try {
                    runCommand("query");
                } catch (Exception e) {
                }
            }
        });

        previousPageButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The lower bound relies on bindPageInfo, which disables this button at index 0.
                EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
                try {
                    runCommand("prev");
                } catch (Exception e) {
                }
            }
        });

        nextPageButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
                try {
                    runCommand("next");
                } catch (Exception e) {
                }
            }
        });

        lastPageButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The last page index is the page count minus one; example: 5 pages gives index 4.
                EntityTask.setPageIndex(Math.max(EntityTask.getPageCount() - 1, 0));
                try {
                    runCommand("query");
                } catch (Exception e) {
                }
            }
        });

        pageSizeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entered number becomes the page size, despite the variable name
                // newPageCount. Non-numeric input closes the dialog with no change. The value
                // applies only if it is positive and a previous query has produced at least one
                // page. The page index returns to the first page.
                final EditText pageInput = new EditText(UDF_OUT_SN_REPRINTList.this);
                pageInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                pageInput.setGravity(Gravity.CENTER);
                AlertDialog.Builder libBuilder = new AlertDialog.Builder(UDF_OUT_SN_REPRINTList.this);
                libBuilder.setTitle(AppResources.StringIds.pagemode_dialog_title)
                        .setView(pageInput).setNegativeButton(AppResources.StringIds.title_qx, null)
                        .setPositiveButton(AppResources.StringIds.title_qd,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        int newPageCount;
                                        try {
                                            newPageCount = Integer.valueOf(pageInput.getText().toString());
                                        } catch (NumberFormatException e) {
                                            return;
                                        }
                                        //判断页面上设置的pageCount
                                        if (newPageCount > 0 && EntityTask.getPageCount() > 0) {
                                            EntityTask.setPageSize(newPageCount);
                                            EntityTask.setPageIndex(0);
                                            try {
                                                runCommand("query");
                                            } catch (Exception e) {
                                                //异常
                                            }
                                        }
                                    }
                                });
                libBuilder.show();
            }
        });

        pageIndexView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps to a 1-based page the user types in. It is accepted only from 1 to the
                // current page count and is stored minus one. Example: with 4 pages, entering 4
                // sets index 3, and entering 5 is ignored.
                final EditText pageInput = new EditText(UDF_OUT_SN_REPRINTList.this);
                pageInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                pageInput.setGravity(Gravity.CENTER);
                AlertDialog.Builder libBuilder = new AlertDialog.Builder(UDF_OUT_SN_REPRINTList.this);
                libBuilder.setTitle(AppResources.StringIds.pagemode_dialog_title1)
                        .setView(pageInput).setNegativeButton(AppResources.StringIds.title_qx, null)
                        .setPositiveButton(AppResources.StringIds.title_qd,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        int newPageIndex;
                                        try {
                                            newPageIndex = Integer.valueOf(pageInput.getText().toString());
                                        } catch (NumberFormatException e) {
                                            return;
                                        }
                                        //判断页面上设置的pageCount
                                        if (newPageIndex > 0 && newPageIndex <= EntityTask.getPageCount()) {
                                            EntityTask.setPageIndex(newPageIndex - 1);
                                            try {
                                                runCommand("query");
                                            } catch (Exception e) {
                                                //异常
                                            }
                                        }
                                    }
                                });
                libBuilder.show();
            }
        });


        //发货单号 列表视图
        RegisterTextBoxScanEnd(docNoInput, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanDocument();
            }
        });
        RegisterButtonEvent(selectDocButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("RFSelectDoc");
            }
        });
        // The end of an item-code scan restarts at page 0 and queries. The query still needs a
        // document number, or runCommand only shows a warning.
        RegisterTextBoxScanEnd(itemCodeInput, new ThrowingRunnable() {
            @Override
            public void run() {
                //物料编码触发查询，即进入第一页
                EntityTask.setPageIndex(0);
                try {
                    runCommand("query");
                } catch (Exception e) {
                }
            }
        });
        RegisterButtonEvent(selectItemButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("RFSelectItem");
            }
        });

        // The search button also restarts from the first page, so a new filter never lands on a
        // page that no longer exists.
        RegisterButtonEvent(searchButton, new ThrowingRunnable() {
            @Override
            public void run() {
                //触发查询，即进入第一页
                EntityTask.setPageIndex(0);
                try {
                    runCommand("query");
                } catch (Exception e) {
                }
            }
        });

        // Builds the grid during event setup, so gridAdapter exists before the print button can
        // call printSn.
        initGrid();

        RegisterButtonEvent(bluetoothButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // Request code 300 matches the case in onRequestPermissionsResult, which opens the
                // device list once the missing permissions are granted.
                int requestId = PermissionHelper.requestMissingPermissions(
                        UDF_OUT_SN_REPRINTList.this,
                        new String[]{
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.BLUETOOTH
                        },
                        300,
                        null
                );
                // A result of 0 opens the list right away; any other result waits for the
                // permission callback.
                if (requestId == 0) {
                    openDeviceList();
                }
            }
        });

        //打印
        RegisterButtonEvent(printButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                printSn();
            }
        });
    }

    /**
     * Configures a four-column grid. Header i, width i and property name i describe the same
     * column: barcode to UDF_SN, item code to UDF_ITEM_CODE, quantity to UDF_QTY and work order to
     * UDF_WO_DOC. Adding a column means changing all three arrays and the column count passed to
     * getTileSizes4h.
     */
    private void initGrid() {
        // 实例化数据网格
        gridAdapter = new DataGrid(this);
        // 设定选择模式
        gridAdapter.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        // 设定单元格颜色
        gridAdapter.setBackgroundColor("#96DEDEDE");
        // 设定选择单元格颜色
        gridAdapter.setSelectedColor("#87CEFA");
        // 是否允许排序
        gridAdapter.setSingleLine(false);
        // 设定单元格字体大小
        gridAdapter.setCellTextSize(TileSizes.getTopMargin(this));
        // 设定列头字体大小
        gridAdapter.setHeaderTextSize(TileSizes.getBottomMargin(this));
        // 设定列标题
        gridAdapter.setColumnHeaders(new String[]{
                getString(AppResources.StringIds.title_tm),
                getString(AppResources.StringIds.title_wlbm),
                getString(AppResources.StringIds.title_sl),
                getString(AppResources.StringIds.title_gdh),

        });
        // 设定各列单元格宽度
        gridAdapter.setColumnWidths(TileSizes.getTileSizes4h(this, 4));
        // 设定各列对应的属性名
        gridAdapter.setCellValues(new String[]{
                "UDF_SN",
                "UDF_ITEM_CODE",
                "UDF_QTY",
                "UDF_WO_DOC"
        });
        // The default grid view is used as a HorizontalScrollView, so wide rows scroll sideways
        // inside gridPanel.
        final View view = gridAdapter.createDefaultView();
        HorizontalScrollView hsv = (HorizontalScrollView) view;
        // FOCUS_BLOCK_DESCENDANTS keeps the grid's child views from taking focus, so focus stays
        // with the input boxes.
        hsv.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        gridPanel.addView(hsv);
    }

    /**
     * Clears every selected row. Each index is first removed through the iterator, which allows
     * changing the set while looping. A click is then performed on that row position to toggle its
     * displayed state. An exception on one row is ignored so the remaining rows are still
     * processed.
     */
    private void unselectAllRows() {
        for (java.util.Iterator<Integer> iter = gridAdapter.getSelectedRows().iterator(); iter.hasNext(); ) {
            int row = iter.next();
            try {
                iter.remove();

                // 再触发一次该行选中事件，即为取消选中状态
                // ListView的performItemClick方法可以调用AdapterView重写了的OnItemClickListener
                gridAdapter.getListView().performItemClick(
                        gridAdapter.getListView().getChildAt(row),
                        row,
                        gridAdapter.getListView()
                                .getItemIdAtPosition(row));
            } catch (Exception ex) {
            }
        }
    }

    /**
     * No pre-check is done, so every command issued through the base class runs.
     */
    @Override
    protected boolean BeforeExecCommand(Task entityTask) {
        return true;
    }

    /**
     * Runs the base binding and then refreshes the paging fields and buttons from EntityTask, so
     * they follow every bind.
     */
    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        bindPageInfo();
    }

    /**
     * Restores the connected label from the connection kept in SharedData, so a printer connected
     * on another screen counts here too. Then focus moves to the document-number input, ready for
     * the first scan.
     */
    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        //当从其他Activity关闭后，重新获取连接状态
        try {
            if (SharedData.getListener() != null) {
                if (SharedData.getListener().isConnected()) {
                    connStateView.setText(AppResources.StringIds.conned);
                }
            }
        } catch (Exception ex) {
        }
        // docNoInput获取焦点
        MoveCursor(docNoInput, false);
    }

    /**
     * Adds nothing to the base behaviour after a command.
     */
    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }


    /**
     * 蓝牙连接回调事件
     *
     * @param config
     */
    public void onSuccess(ConnectionConfig config) {
        connStateView.setText(getString(AppResources.StringIds.conned));
    }

    /**
     * 检查打印状态为check状态时回调函数
     */
    public void onCheckCommand() {
        // Overwriting the label here also blocks printing until onSuccess runs again.
        connStateView.setText(getString(AppResources.StringIds.checking));
    }

    /**
     * 连接失败,回调函数
     */
    public void onFailure() {
        // A failed connection replaces the connected text, so printEntity will warn instead of
        // printing.
        connStateView.setText(getString(AppResources.StringIds.conn_fail));
    }

    /**
     * 断开链接回调函数
     */
    public void onDisconnect() {
        connStateView.setText(getString(AppResources.StringIds.disconnect));
        Toast.makeText(this, getString(AppResources.StringIds.disconnect), Toast.LENGTH_SHORT).show();
    }

    /**
     * 正在连接回调函数
     */
    public void onConnecting() {
        // While connecting, the label does not contain the connected text, so print requests are
        // refused.
        connStateView.setText(getString(AppResources.StringIds.conning));
    }

    /**
     * 接收一个byte[] 包括打印指令失败的信息和收到的打印机发送过来的信息
     *
     * @param data
     */
    public void onReceive(final byte[] data) {
    }

    /**
     * 跳转到蓝牙列表
     */
    public void openDeviceList() {
        // Opens the device picker with request code 1. onActivityResult switches on the result
        // code, so the picker's return is recognized as -1, Activity.RESULT_OK.
        Intent intent = new Intent(this, BluetoothDeviceList.class);
        startActivityForResult(intent, 1);
    }

    public void finish() {
        super.finish();
    }


    /**
     * Dispatches on resultCode, not requestCode. 1002 carries a picked document number, 1017 a
     * picked item code, and -1 a picked Bluetooth device; other codes are ignored.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 1002://出库单号弹窗返回的实体
                // An empty returned value leaves the input unchanged and sends nothing. Otherwise
                // the number is loaded exactly as if it had been scanned.
                if (!"".equals(data.getStringExtra("return_entity").toString())) {
                    docNoInput.setText(data.getStringExtra("return_entity").toString());
                    MoveCursor(docNoInput, false);
                    //触发扫描事件
                    try {
                        scanDocument();
                    } catch (Exception ex) {
                    }
                }
                break;
            case 1017://物料编码弹窗返回的实体
                // A picked item code behaves like a scanned one: back to page 0 and query again.
                if (!"".equals(data.getStringExtra("return_entity").toString())) {
                    itemCodeInput.setText(data.getStringExtra("return_entity").toString());
                    MoveCursor(itemCodeInput, false);
                    //触发扫描事件，进入第一页
                    EntityTask.setPageIndex(0);
                    try {
                        runCommand("query");
                    } catch (Exception e) {
                    }
                }
                break;
            // Any previous connection is disconnected and removed from SharedData before the new
            // one is made, so at most one connection is held.
            case RESULT_OK:
                if (SharedData.getListener() != null) {
                    SharedData.getListener().disconnect();
                    SharedData.setListener(null);
                }
                // 获取远程设备的硬件地址
                String address = data.getStringExtra("address");


                // Builds a Bluetooth CPCL connection to the chosen address, with this activity as
                // callback, so the connection's state changes reach the PrinterCallback methods.
                // The new connection is stored in SharedData whether or not connect succeeds.
                ConnectionConfig config = new ConnectionConfig.Builder().withContext(this).withType(ConnectionType.BLUETOOTH).withMac(address).withLanguage(PrintLanguage.CPCL).withCallback(this).build();
                PrinterConnection connection = new BluetoothConnection(config);
                connection.connect();
                SharedData.setListener(connection);
                // Pairing is attempted only when the connection reports itself connected right
                // away. A device that is already bonded returns early; otherwise createBond is
                // invoked through reflection, and any failure of that call is ignored.
                if (SharedData.getListener() != null && SharedData.getListener().isConnected()) {
                    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    BluetoothDevice connectDevice = bluetoothAdapter.getRemoteDevice(address);
                    try {
                        // 未配对时通过反射发起配对
                        if (bluetoothAdapter.getBondedDevices().size() > 0 && bluetoothAdapter.getBondedDevices().contains(connectDevice))
                            return;
                        Method createBondMethod = BluetoothDevice.class.getMethod("createBond");
                        createBondMethod.invoke(connectDevice);
                    } catch (Exception ex) {
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * For request 300, every grant result must equal 0, which is
     * PackageManager.PERMISSION_GRANTED, before the device list opens. Example: results [0, -1]
     * give false. Empty arrays give false.
     */
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,
                permissions,
                grantResults);
        switch (requestCode) {
            case 300: {
                boolean granted = grantResults.length > 0;
                for (int index = 0; index < permissions.length; index++) {
                    granted &= grantResults[index] == PackageManager.PERMISSION_GRANTED;
                }
                if (granted) {
                    openDeviceList();
                }
                break;
            }
        }
    }
}

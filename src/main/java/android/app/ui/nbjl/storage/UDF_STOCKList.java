/*
 * Drives a stock query screen: scanned or typed filters are copied into the shared EntityTask,
 * sent to the server as named commands, and the returned task is bound back to the views, with any
 * row list pushed into a DataGrid. Paging state lives in EntityTask; the page buttons and dialogs
 * change its index or size and then rerun the query. Selected grid rows feed the print,
 * storage-out and delivery commands. A Bluetooth label printer is chosen through a device list
 * activity, its connection is kept in SharedData, and the printer callbacks write the connection
 * state label that printing later checks.
 */
package android.app.ui.nbjl.storage;

import android.Manifest;
import android.app.Activity;
import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.storage.UDF_STOCK;
import android.app.ui.AppResources;
import android.app.ui.AppResources.StringIds;
import android.app.ui.bluetoothchat.BluetoothDeviceList;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.LabelPrinter;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.PermissionHelper;
import android.app.ui.label.SharedData;
import android.app.ui.label.TileSizes;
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
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.printer.config.ConnectionConfig;
import com.printer.connection.BluetoothConnection;
import com.printer.connection.PrinterConnection;
import com.printer.common.ConnectionType;
import com.printer.common.PrintLanguage;
import com.printer.common.PrinterCallback;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Vector;

/**
 * Acts as its own PrinterCallback, so connection events from the printer it connects in
 * onActivityResult update connStateView.
 */
public class UDF_STOCKList extends BaseActivity implements PrinterCallback {
    protected TextView dataCountView; //数据行数

    protected EditText pageSizeView; //分页大小

    protected ImageButton firstPageButton; //首页

    protected ImageButton previousPageButton; //往前翻页

    protected ImageButton nextPageButton; //往后翻页

    protected ImageButton lastPageButton; //末页

    protected EditText pageIndexView; //页索引(即页码)

    protected TextView pageCountView; //总页数

    private int shownPageIndex; //last page index bound to the pager

    /**
     * Scan entry order is stockSnBox, locationBox, materialCodeBox, then znjxScanBox or batchBox;
     * each scan end moves the cursor on, and the last one runs a query.
     */
    EditText stockSnBox; //TEXTBOX
    EditText locationBox; //TEXTBOX
    CheckBox glqckwCheckBox;
    EditText materialCodeBox; //TEXTBOX
    LinearLayout znjxLayout;
    EditText znjxScanBox; //TEXTBOX
    EditText batchBox; //TEXTBOX

    Button queryButton; //BUTTON

    /**
     * Only shown in the phase-three mode; a scan end here sends the location scan command.
     */
    EditText positionBox;

    /**
     * Written only through showMessage, which owns both its visibility and its colour.
     */
    TextView msgView;

    LinearLayout gridPanel;
    LinearLayout positionLayout;
    /**
     * Created in initGrid; its selected rows are the input for printing, storage-out, delivery and
     * the position return.
     */
    DataGrid gridHelper;

    Button deliveryButton; //BUTTON

    LinearLayout cabinetTaskLayout;
    Button cabinetTaskButton; //BUTTON

    LinearLayout inStockLayout;
    Button inStockButton; //BUTTON

    /**
     * Its text doubles as the connection flag: showPrintData prints only when it contains the
     * connected string, which onSuccess and OnCreateCompleted set.
     */
    TextView connStateView;
    Button bluetoothButton;
    Button printButton;

    /**
     * Prints the label data carried by a task returned from the print command. An empty or null
     * print list warns and stops first. Otherwise the printer is treated as connected only if the
     * state label text contains the connected string, so the result depends on the printer
     * callbacks having updated that label.
     */
    private void showPrintData(Task printTask) {
        UDF_STOCK entity = (UDF_STOCK) printTask.getEntity();
        if (entity.getUDF_PRINT_DATAList() == null || entity.getUDF_PRINT_DATAList().size() == 0) {
            Toast.makeText(UDF_STOCKList.this, getString(StringIds.title_warndysj), Toast.LENGTH_SHORT).show();
        } else if (connStateView.getText().toString().contains(getString(StringIds.conned))) {
            LabelPrinter.printLabels(entity.getUDF_PRINT_DATAList(), UDF_STOCKList.this);
        } else {
            Toast.makeText(UDF_STOCKList.this, getString(StringIds.title_warnBT), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Runs a query-style command (query, prev, next) with the current filters and page settings in
     * EntityTask. At least one of the stock SN, location, material code or batch boxes must be
     * filled; the intelligent-feeder and position boxes do not count, so a query with only those
     * filled warns and sends nothing. Callers set the page index before calling.
     */
    private void executeCommand(final String commandName) throws Exception {
        showMessage("", false, 1);
        boolean skip = StringUtil.isEmpty(stockSnBox.getText().toString())
                && StringUtil.isEmpty(locationBox.getText().toString())
                && StringUtil.isEmpty(materialCodeBox.getText().toString())
                && StringUtil.isEmpty(batchBox.getText().toString());
        if (skip) {
            baseHandler.sendRemind(getString(StringIds.title_warncxtj));
            EntityTask.setPageIndex(shownPageIndex);
            return;
        }
        ShowProgressBar();
        // Copies the view values into the entity before it is sent, so the server sees what is on
        // screen now.
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.storage.UDF_STOCKList", commandName, EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task ret, String result) {
                if (ret.getBoolControllResult()) {
                    // The returned task replaces EntityTask in both branches, so paging values and
                    // entity fields always come from the latest server reply.
                    EntityTask = ret;
                    // Selection is cleared before rebinding so row indexes from the previous page
                    // are not kept for the new rows.
                    clearSelection();
                    ReBindData();
                    if (EntityTask.getObjectResult() != null && EntityTask.getObjectResult() instanceof Vector) {
                        Vector dataList = (Vector) EntityTask.getObjectResult();
                        if (gridHelper != null) {
                            gridHelper.setData(dataList);
                        }
                        // The row list is handed to the grid and then removed from the task, so
                        // the task no longer carries it once the grid has it.
                        EntityTask.setObjectResult(null);
                    }
                    HideProgressBar();
                } else {
                    // On failure the returned task is still stored and rebound, so any state the
                    // server changed is shown along with the error; the page index returns to the
                    // last shown page.
                    baseHandler.sendRemind(result);
                    EntityTask = ret;
                    EntityTask.setPageIndex(shownPageIndex);
                    ReBindData();
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String message) {
                baseHandler.sendRemind(message);
                EntityTask.setPageIndex(shownPageIndex);
                HideProgressBar();
            }
        });
    }
    
    /**
     * Shows text in the message view, red when type is greater than 0 and a dark blue otherwise;
     * with showView false it hides and clears the view and type has no effect. Callers pass ("",
     * false, 1) to clear old messages before each server call.
     */
    private void showMessage(String text, Boolean showView, int type) {
        if (showView) { msgView.setVisibility(View.VISIBLE);
            msgView.setText(text);
            if (type > 0) {
                msgView.setTextColor(Color.RED);
            } else {
                msgView.setTextColor(Color.rgb(0x00, 0x68, 0x8B));
            }
        } else {
            msgView.setVisibility(View.INVISIBLE);
            msgView.setText("");
        }
    }

    /**
     * Writes paging values from EntityTask into the pager views and enables the arrow buttons. The
     * page index is zero-based and shown one-based: with index 2 and 3 pages, the box shows 3,
     * previous is enabled and next is disabled because 3 >= 3. With 0 pages both index 0 and the
     * count disable previous and next.
     */
    private void bindPageInfo() {
        dataCountView.setText(String.valueOf(EntityTask.getDataCount()));
        pageSizeView.setText(String.valueOf(EntityTask.getPageSize()));
        shownPageIndex = EntityTask.getPageIndex();
        pageIndexView.setText(String.valueOf(EntityTask.getPageIndex() + 1));
        pageCountView.setText(String.valueOf(EntityTask.getPageCount()));
        if (EntityTask.getPageIndex() <= 0) {
            previousPageButton.setEnabled(false);
        } else {
            previousPageButton.setEnabled(true);
        }
        if (EntityTask.getPageIndex() + 1 >= EntityTask.getPageCount()) {
            nextPageButton.setEnabled(false);
        } else {
            nextPageButton.setEnabled(true);
        }
    }

    /**
     * Sends the scanned intelligent-feeder serial as NBJLSnScan; an empty box warns and sends
     * nothing.
     */
    private void scanZnjxSn() throws Exception {
        showMessage("", false, 1);
        if (StringUtil.isEmpty(znjxScanBox.getText().toString())) {
            baseHandler.sendRemind(getString(StringIds.title_warnznjx));
            return;
        }

        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.storage.UDF_STOCKList", "NBJLSnScan", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task ret, String result) {
                if (ret.getBoolControllResult()) {
                    EntityTask = ret;
                    ReBindData();
                    HideProgressBar();
                    // After a successful scan the list is refreshed from the first page; that
                    // query still needs one of the four filter boxes, or it only warns.
                    EntityTask.setPageIndex(0);
                    try {
                        executeCommand("query");
                    } catch (Exception e) {
                    }
                } else {
                    baseHandler.sendRemind(result);
                    EntityTask = ret;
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
     * Sends the selected grid rows with the PintSn command and prints the labels in the returned
     * task. With no row selected it only shows a toast and makes no call.
     */
    private void printSn() throws Exception {
        showMessage("", false, 1);
        if (gridHelper.getSelectedItems() == null || gridHelper.getSelectedItems().size() == 0) {
            ToastUtil.show(getString(StringIds.title_warnmx), 2);
        } else {
            ShowProgressBar();
            AutoViewToEntity();
            ClientInvoker.sendCommandWithTaskList("android.app.ui.nbjl.storage.UDF_STOCKList", "PintSn", gridHelper.getSelectedItems(), EntityTask, new ClientCallback() {
                @Override
                public void onTaskResult(Task ret, String result) {
                    if (ret.getBoolControllResult()) {
                        HideProgressBar();
                        try {
                            // Uses the returned task, not EntityTask, which keeps the current list
                            // and paging untouched by printing.
                            showPrintData(ret);
                        } catch (Exception e) {
                            baseHandler.sendRemind(e.toString());
                        }
                    } else {
                        baseHandler.sendRemind(result);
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
     * Sends the scanned position with RF_SCAN_LOCATION. The server's result text is shown in the
     * message view, in blue on success and red on failure, and success moves the cursor to the
     * stock SN box for the next scan.
     */
    private void scanPosition() throws Exception {
        showMessage("", false, 1);
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.storage.UDF_STOCKList", "RF_SCAN_LOCATION", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task ret, String result) {
                if (ret.getBoolControllResult()) {
                    showMessage(result, true, 0);
                    EntityTask = ret;
                    ReBindData();
                    MoveCursor(stockSnBox, false);
                    HideProgressBar();
                } else {
                    showMessage(result, true, 1);
                    EntityTask = ret;
                    ReBindData();
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String message) {
                showMessage(message, true, 1);
                HideProgressBar();
            }
        });
    }

    /**
     * Phase-three storage-out: sends the selected rows with RF_AgvStorageOutStock. Rows are not
     * checked here, so an empty selection is still sent and the server's result text, in blue or
     * red, is what the user sees.
     */
    private void agvStorageOut() throws Exception {
        showMessage("", false, 1);
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.sendCommandWithTaskList("android.app.ui.nbjl.storage.UDF_STOCKList",
                "RF_AgvStorageOutStock", gridHelper.getSelectedItems(), EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task ret, String result) {
                if (ret.getBoolControllResult()) {
                    showMessage(result, true, 0);
                    EntityTask = ret;
                    ReBindData();
                    HideProgressBar();
                } else {
                    showMessage(result, true, 1);
                    EntityTask = ret;
                    ReBindData();
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String message) {
                showMessage(message, true, 1);
                HideProgressBar();
            }
        });
    }

    /**
     * Builds the result grid and adds its view to gridPanel. It runs from InitEvent, so gridPanel
     * and EntityTask must already be set. Phase three allows one selected row, all other modes
     * allow many.
     */
    private void initGrid() {
        gridHelper = new DataGrid(this);
        if (EntityTask.getOwnCommandName().equals("UDF_STOCKList_PHASE_THREE")) {
            gridHelper.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        } else {
            gridHelper.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        }
        gridHelper.setBackgroundColor("#96DEDEDE");

        gridHelper.setSelectedColor("#87CEFA");
        gridHelper.setSingleLine(false);
        gridHelper.setCellTextSize(TileSizes.getTopMargin(this));
        gridHelper.setHeaderTextSize(TileSizes.getBottomMargin(this));
        // Headers and the field keys in setCellValues pair by position: the first header shows
        // UDF_SN, the second UDF_QTY, and so on. Adding or reordering a column means changing both
        // arrays, and the width count of 15, together.
        gridHelper.setColumnHeaders(new String[]{
            getString(StringIds.title_kctm),  //库存条码
            getString(StringIds.title_zksl),  //在库数量
            getString(StringIds.title_kw),    //库位
            getString(StringIds.title_kczsl), //库存总数量
            getString(StringIds.title_pch),   //批次号
            getString(StringIds.title_hzbm),  //货主编码
            getString(StringIds.title_hzmc),  //货主名称
            getString(StringIds.title_ck),    //仓库
            getString(StringIds.title_kq),    //库区
            getString(StringIds.title_lj),    //巷道
            getString(StringIds.title_wlbm),  //物料编码
            getString(StringIds.title_wlmc),  //物料名称
            getString(StringIds.title_wlgg),  //物料规格
            getString(StringIds.title_kczt),  //库存状态
            getString(StringIds.title_rql),   //容器链
        });

        gridHelper.setColumnWidths(TileSizes.getTileSizes15(this, 15));
        gridHelper.setCellValues(new String[]{
            "UDF_SN",
            "UDF_QTY",
            "UDF_LOCATION_CODE",
            "UDF_WAREHOUSE_ITEMQTY",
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
            "UDF_CONTAINER_CHAIN",
        });

        HorizontalScrollView view = (HorizontalScrollView) gridHelper.createDefaultView();
        // Blocks focus for the grid's child views, which keeps key focus from moving into the grid
        // rows away from the scan boxes.
        view.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        gridPanel.addView(view);
    }

    /**
     * Empties the grid selection: each selected index is removed from the set and a click is then
     * performed on the row at that position, passing its child view, position and id. An exception
     * for one row is swallowed so the rest are still handled.
     */
    private void clearSelection() {
        Iterator<Integer> it = gridHelper.getSelectedRows().iterator();
        while (it.hasNext()) {
            int pos = it.next();
            try {
                it.remove();
                gridHelper.getListView().performItemClick(
                        gridHelper.getListView().getChildAt(pos),
                        pos, // Position of the item clicked.
                        gridHelper.getListView().getItemIdAtPosition(pos)); // id of the row clicked.
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    @Override
    protected boolean BeforeExecCommand(Task task) {
        return true;
    }

    /**
     * Called by the base activity to set orientation handling and then the layout that InitView
     * reads its views from.
     */
    @Override
    protected void ConfigActivity() {
        //横竖屏自适应配置
        OrientationHelper.applyOrientation(this);

        //最外层的Layout的ID
        setContentView(AppResources.LayoutIds.activity_udf_stocklist_nbjl);
    }

    /**
     * Runs the base binding first and then refreshes the pager, so page numbers and buttons follow
     * every bind of EntityTask.
     */
    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        bindPageInfo();
    }

    /**
     * Wires the pager, the scan chain, the action buttons and the printer connection, and builds
     * the grid. Every pager action changes EntityTask's page values and then reruns a query.
     */
    @Override
    protected void InitEvent() {
        super.InitEvent();
        //first Page
        firstPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View param) {
                EntityTask.setPageIndex(0);
                try { executeCommand("query");} catch (Exception ignored) {}
            }
        });
        //Previous Page
        previousPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View param) {
                // Steps back one page; bindPageInfo disables this button on page index 0, keeping
                // the index from going below zero this way.
                EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
                try { executeCommand("prev");} catch (Exception ignored) {}
            }
        });
        //Next Page
        nextPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View param) {
                EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
                try { executeCommand("next");} catch (Exception ignored) {}
            }
        });
        //Last Page
        lastPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View param) {
                // Jumps to the last page; with 5 pages the index becomes 4.
                EntityTask.setPageIndex(Math.max(0, EntityTask.getPageCount() - 1));
                try { executeCommand("query");} catch (Exception ignored) {}
            }
        });
        //分页大小按钮
        pageSizeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View param) {
                final EditText input = new EditText(UDF_STOCKList.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);
                AlertDialog.Builder builder = new AlertDialog.Builder(UDF_STOCKList.this);
                builder.setTitle(AppResources.StringIds.pagemode_dialog_title).
                        setView(input).
                        setNegativeButton(AppResources.StringIds.title_qx, null);
                builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        int size;
                        try {
                            size = Integer.valueOf(input.getText().toString());
                        } catch (NumberFormatException ignored) {
                            return;
                        }
                        if (size > 0 && EntityTask.getPageCount() > 0) {
                            EntityTask.setPageSize(size);
                            EntityTask.setPageIndex(0);
                            try { executeCommand("query"); } catch (Exception ignored) {}
                        }
                    }
                });
                builder.show();
            }
        });
        //页号按钮
        pageIndexView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View param) {
                final EditText input = new EditText(UDF_STOCKList.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);
                AlertDialog.Builder builder = new AlertDialog.Builder(UDF_STOCKList.this);
                builder.setTitle(AppResources.StringIds.pagemode_dialog_title1).
                        setView(input).
                        setNegativeButton(AppResources.StringIds.title_qx, null);
                builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        int index;
                        try {
                            index = Integer.valueOf(input.getText().toString());
                        } catch (NumberFormatException ignored) {
                            return;
                        }
                        if (index > 0 && index <= EntityTask.getPageCount()) {
                            EntityTask.setPageIndex(index - 1);
                            try { executeCommand("query"); } catch (Exception ignored) {}
                        }
                    }
                });
                builder.show();

            }
        });


        //扫库存条码库位
        RegisterTextBoxScanEnd(stockSnBox, new ThrowingRunnable() {
            @Override
            public void run() {
                MoveCursor(locationBox, false);
            }
        });

        //扫库位
        RegisterTextBoxScanEnd(locationBox, new ThrowingRunnable() {
            @Override
            public void run() {
                MoveCursor(materialCodeBox, false);
            }
        });

        //扫物料编码
        RegisterTextBoxScanEnd(materialCodeBox, new ThrowingRunnable() {
            @Override
            public void run() {
                if ("示例仓储WMS".equals(DynamicPanel.getCachedValue("ProjectName"))) {
                    MoveCursor(znjxScanBox, false);
                } else {
                    MoveCursor(batchBox, false);
                }
            }
        });

        //扫智能吸机
        RegisterTextBoxScanEnd(znjxScanBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanZnjxSn();
            }
        });

        //扫批次号
        RegisterTextBoxScanEnd(batchBox, new ThrowingRunnable() {
            @Override
            public void run() {
                EntityTask.setPageIndex(0);
                try {
                    executeCommand("query");
                } catch (Exception ignored) {
                }
            }
        });

        //查找
        RegisterButtonEvent(queryButton, new ThrowingRunnable() {
            @Override
            public void run() {
                EntityTask.setPageIndex(0);
                try {
                    executeCommand("query");
                } catch (Exception ignored) {
                }
            }
        });

        //立即出库
        RegisterButtonEvent(deliveryButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                if (EntityTask.getOwnCommandName().equals("UDF_STOCKList_PHASE_THREE")) {
                    agvStorageOut();
                } else {
                    AutoViewToEntity();
                    EntityTask.setTag(gridHelper.getSelectedItems());
                    ExecuteCommand("RF_Stock_Cabinet_Delivery");
                }
            }
        });

        // The grid is built here, after the view lookups of InitView, because initGrid adds its
        // view to gridPanel.
        initGrid();

        //Connect Bluetooth
        RegisterButtonEvent(bluetoothButton, new ThrowingRunnable() {
            @Override
            public void run() {
                if (PermissionHelper.requestMissingPermissions(UDF_STOCKList.this,
                        new String[] {
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.BLUETOOTH
                        }, 300, null) == 0) {
                    openBluetoothList();
                }
            }
        });

        //Print Button
        RegisterButtonEvent(printButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                printSn();
            }
        });

        //扫描货位
        RegisterTextBoxScanEnd(positionBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanPosition();
            }
        });

        //出库任务列表
        RegisterButtonEvent(cabinetTaskButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("RFShowCabinetTaskList", null);
            }
        });

        //智能柜入库
        RegisterButtonEvent(inStockButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("RFInstockCabinetTask", null);
            }
        });

    }

    @Override
    protected void InitView() {
        super.InitView();
        dataCountView = findViewById(AppResources.ViewIds.dataCountBox);
        pageSizeView = findViewById(AppResources.ViewIds.pageSizeBox);
        firstPageButton = findViewById(AppResources.ViewIds.firstPageBtn);
        previousPageButton = findViewById(AppResources.ViewIds.previousPageBtn);
        nextPageButton = findViewById(AppResources.ViewIds.nextPageBtn);
        lastPageButton = findViewById(AppResources.ViewIds.lastPageBtn);
        pageIndexView = findViewById(AppResources.ViewIds.pageIndexBox);
        pageCountView = findViewById(AppResources.ViewIds.pageCountBox);

        stockSnBox = findViewById(AppResources.ViewIds.kctmBox);
        locationBox = findViewById(AppResources.ViewIds.kwBox);
        glqckwCheckBox = findViewById(AppResources.ViewIds.glqckw_checkBox);
        materialCodeBox = findViewById(AppResources.ViewIds.wlbmBox);
        znjxLayout = findViewById(AppResources.ViewIds.znjxlayout);
        znjxScanBox = findViewById(AppResources.ViewIds.znjxBox);
        batchBox = findViewById(AppResources.ViewIds.pchBox);

        queryButton = findViewById(AppResources.ViewIds.cxBtn);

        gridPanel = findViewById(AppResources.ViewIds.gridPanel);
        positionLayout = findViewById(AppResources.ViewIds.czwzLinearLayout);
        deliveryButton = findViewById(AppResources.ViewIds.lgckBtn);
        positionBox = findViewById(AppResources.ViewIds.czwzBox);

        connStateView = findViewById(AppResources.ViewIds.tv_connState);
        bluetoothButton = findViewById(AppResources.ViewIds.btnBT);
        printButton = findViewById(AppResources.ViewIds.dyBtn);

        msgView = findViewById(AppResources.ViewIds.msgBox);

        cabinetTaskLayout = findViewById(AppResources.ViewIds.ckxfrwLLY);
        cabinetTaskButton = findViewById(AppResources.ViewIds.ckxfrwBtn);

        inStockLayout = findViewById(AppResources.ViewIds.znrkLLY);
        inStockButton = findViewById(AppResources.ViewIds.znrkBtn);
    }

    /**
     * Sets up the screen once creation is done. The connection label shows connected if a shared
     * printer connection exists and reports connected; any exception in that check is ignored and
     * the label keeps its layout text. The mode then decides which panels are visible and where
     * the cursor starts.
     */
    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        try {
            if (SharedData.getListener() != null) {
                if (SharedData.getListener().isConnected()) {
                    connStateView.setText(AppResources.StringIds.conned);
                }
            }
        } catch (Exception e) {
        }

        if (EntityTask.getOwnCommandName().equals("UDF_STOCKList_PHASE_THREE")) {
            UDF_STOCK entity = (UDF_STOCK) EntityTask.getEntity();
            // In phase three the entity's QRY_GUIDE_TYPE is set to "30" before any query, so every
            // later query in this mode sends that value.
            entity.setQRY_GUIDE_TYPE("30");
            MoveCursor(positionBox, false);
            positionLayout.setVisibility(View.VISIBLE);
            cabinetTaskLayout.setVisibility(View.VISIBLE);
            deliveryButton.setText(getString(AppResources.StringIds.title_znck));
            inStockLayout.setVisibility(View.VISIBLE);
        } else {
            MoveCursor(stockSnBox, false);
            positionLayout.setVisibility(View.GONE);
            cabinetTaskLayout.setVisibility(View.GONE);
            inStockLayout.setVisibility(View.GONE);
        }
        // The intelligent-feeder row is only ever made visible here, never hidden, so in other
        // projects it keeps the visibility from the layout.
        if ("示例仓储WMS".equals(DynamicPanel.getCachedValue("ProjectName"))) {
            znjxLayout.setVisibility(View.VISIBLE);
        }
    }

    //Bluetooth Connect
    public void openBluetoothList() {
        // Opens the device list with request code 1; the chosen device comes back to
        // onActivityResult as the address extra.
        Intent serverIntent = new Intent(this, BluetoothDeviceList.class);
        startActivityForResult(serverIntent, 1);
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Branches on the result code, not the request code: RESULT_OK is handled as a chosen printer
     * address and 5000 as a returned position. Any other result code does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (resultCode) {
            case Activity.RESULT_OK:
                // Any earlier shared connection is disconnected and dropped first, so only one
                // printer connection is kept in SharedData.
                if (SharedData.getListener() != null) {
                    SharedData.getListener().disconnect();
                    SharedData.setListener(null);
                }

                String address = data.getStringExtra("address");
                ConnectionConfig config = (new ConnectionConfig.Builder())
                        .withContext(this)
                        .withType(ConnectionType.BLUETOOTH)
                        .withMac(address)
                        .withLanguage(PrintLanguage.CPCL)
                        .withCallback(this)
                        .build();

                PrinterConnection listener = new BluetoothConnection(config);
                // The connection reports its progress through the callbacks of this activity, set
                // with withCallback(this), which write connStateView.
                listener.connect();
                SharedData.setListener(listener);
                if (SharedData.getListener() != null) {
                    // Bonding is tried only if isConnected reports true right after connect()
                    // returns, and only when the device is not already among the bonded devices;
                    // createBond is called by reflection and any failure is ignored.
                    if (SharedData.getListener().isConnected()) {
                        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                        BluetoothDevice device = adapter.getRemoteDevice(address);
                        try {
                            if (adapter.getBondedDevices().size() <= 0 ||
                                    !adapter.getBondedDevices().contains(device)) {
                                Method method = BluetoothDevice.class.getMethod("createBond");
                                method.invoke(device);
                            }
                        } catch (Exception e) {
                        }
                    }
                }
                break;

            // Handles a returned position: it is stored in the entity and the position box, the
            // selected rows go into the task tag, and Scan_Position_Back is run. Any exception,
            // such as missing extras, stops the step without a message to the user.
            case 5000:
                try {
                    String position = data.getStringExtra("return_entity").toString();
                    UDF_STOCK entity = (UDF_STOCK) EntityTask.getEntity();
                    entity.setUDF_POSITION(position);
                    EntityTask.setTag(gridHelper.getSelectedItems());
                    positionBox.setText(position);
                    ExecuteCommand("Scan_Position_Back");
                } catch (Exception ex) {
                    String s = ex.getMessage();
                }
                break;
        }
    }

    /**
     * The printer callbacks write the state label; the connected text set in onSuccess is what
     * showPrintData looks for before printing.
     */
    @Override
    public void onCheckCommand() {
        connStateView.setText(getString(AppResources.StringIds.checking));
    }

    @Override
    public void onConnecting() {
        connStateView.setText(getString(AppResources.StringIds.conning));
    }

    /**
     * Shows a toast and sets the state label to the disconnected text.
     */
    @Override
    public void onDisconnect() {
        connStateView.setText(getString(AppResources.StringIds.disconnect));
        Toast.makeText(this, getString(AppResources.StringIds.disconnect), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure() {
        connStateView.setText(getString(AppResources.StringIds.conn_fail));
    }

    @Override
    public void onReceive(byte[] arg0) {

    }

    /**
     * Combines every grant result with a bitwise AND starting from 1, so the list opens only when
     * all are granted: with results granted and denied, 1 & 1 gives 1, then 1 & 0 gives 0 and
     * nothing opens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 300) {
            int granted = 1;
            for (int i = 0; i < permissions.length; i++)
                granted = granted & ((grantResults[i] == PackageManager.PERMISSION_GRANTED) ? 1 : 0);
            if (granted != 0) {
                openBluetoothList();
            }
        }
    }

    @Override
    public void onSuccess(ConnectionConfig config) {
        connStateView.setText(getString(AppResources.StringIds.conned));
    }
}

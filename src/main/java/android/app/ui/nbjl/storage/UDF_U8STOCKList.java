/*
 * Lets the user look up stock rows by typing or scanning filter values, pages through the server's
 * results in a multi-column DataGrid, and sends the selected rows to server commands for delivery
 * or label printing on a Bluetooth printer. The BaseActivity hooks run ConfigActivity to set the
 * layout, InitView to look up widgets, InitEvent to wire listeners and build the grid, and
 * DataBind to refresh paging labels. Every server call copies the form into the shared EntityTask
 * with AutoViewToEntity and sends it through ClientInvoker under this class name. The success
 * callbacks usually adopt the returned task as the new EntityTask and rebind. The printer
 * connection lives in SharedData, and the text of connStateView is what printData checks before
 * printing.
 */
package android.app.ui.nbjl.storage;

import android.app.Activity;
import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.storage.UDF_STOCK;
import android.app.ui.AppResources;
import android.app.ui.label.DynamicPanel;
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
import android.framework.entity.EmptySentinel;
import android.framework.exception.FrameworkException;
import android.framework.session.GlobalStore;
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.printer.common.ConnectionType;
import com.printer.common.PrintLanguage;
import com.printer.common.PrinterCallback;
import com.printer.config.ConnectionConfig;
import com.printer.connection.BluetoothConnection;
import com.printer.connection.PrinterConnection;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * Implements PrinterCallback so the Bluetooth connection built in onActivityResult can report its
 * state changes back into connStateView.
 */
public class UDF_U8STOCKList extends BaseActivity implements PrinterCallback {

    /**
     * Paging widgets; bindPageInfo fills them from EntityTask, and the listeners in InitEvent
     * change EntityTask's page index or size before querying again.
     */
    protected TextView dataCountView;
    protected EditText pageSizeBox;
    protected ImageButton firstPageBtn;
    protected ImageButton previousPageBtn;
    protected ImageButton nextPageBtn;
    protected ImageButton lastPageBtn;
    protected EditText pageIndexBox;
    protected TextView pageCountView;

    private int shownPageIndex; //last page index bound to the pager

    /**
     * Filter inputs; queryData needs at least kctmBox or wlbmBox to be non-empty before it sends
     * anything.
     */
    Spinner warehouseSpinner;
    ImageButton warehouseBtn;
    EditText kctmBox;
    EditText kwBox;
    CheckBox glqckwCheckBox;
    EditText wlbmBox;
    LinearLayout znjxLayout;
    EditText znjxBox;
    EditText pchBox;
    Button queryBtn;


    /**
     * gridHelper stays null until initGrid runs near the end of InitEvent; its view is added to
     * gridPanel.
     */
    LinearLayout gridPanel;
    DataGrid gridHelper;


    /**
     * Action buttons; connStateView doubles as the record of whether a printer is connected.
     */
    Button deliverBtn;
    Button cabinetTaskBtn;
    TextView connStateView;
    Button bluetoothBtn;
    Button printBtn;

    @Override
    protected boolean BeforeExecCommand(Task task) {
        return true;
    }
    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    @Override
    protected void InitView() {
        super.InitView();

        dataCountView = (TextView) findViewById(AppResources.ViewIds.dataCountBox);
        pageSizeBox = (EditText) findViewById(AppResources.ViewIds.pageSizeBox);
        firstPageBtn = (ImageButton) findViewById(AppResources.ViewIds.firstPageBtn);
        previousPageBtn = (ImageButton) findViewById(AppResources.ViewIds.previousPageBtn);
        nextPageBtn = (ImageButton) findViewById(AppResources.ViewIds.nextPageBtn);
        lastPageBtn = (ImageButton) findViewById(AppResources.ViewIds.lastPageBtn);
        pageIndexBox = (EditText) findViewById(AppResources.ViewIds.pageIndexBox);
        pageCountView = (TextView) findViewById(AppResources.ViewIds.pageCountBox);

        warehouseSpinner = (Spinner) findViewById(AppResources.ViewIds.ckspinner);
        // Assumes CurrentUser is already set in GlobalStore, because toString() is called on the
        // stored value.
        Map<String, String> additionalParams = new HashMap<String, String>();
        additionalParams.put("CurrentUser", GlobalStore.getInstance().get("CurrentUser").toString());
        // Fills the warehouse spinner from the DDL_SELECT_WAREHOUSE_AUTH source, passing the
        // current user as an extra parameter.
        Controller.bindSpinnerQuery(
                warehouseSpinner,
                "DDL_SELECT_WAREHOUSE_AUTH",
                "TSD_NA",
                "TSD_VAL",
                additionalParams,
                false, EmptySentinel.getInstance()
        );
        warehouseBtn = (ImageButton) findViewById(AppResources.ViewIds.ckspinnerbtn);
        kctmBox = (EditText) findViewById(AppResources.ViewIds.kctmBox);
        kwBox = (EditText) findViewById(AppResources.ViewIds.kwBox);
        glqckwCheckBox = (CheckBox) findViewById(AppResources.ViewIds.glqckw_checkBox);
        wlbmBox = (EditText) findViewById(AppResources.ViewIds.wlbmBox);
        znjxLayout = (LinearLayout) findViewById(AppResources.ViewIds.znjxlayout);
        znjxBox = (EditText) findViewById(AppResources.ViewIds.znjxBox);
        pchBox = (EditText) findViewById(AppResources.ViewIds.pchBox);
        queryBtn = (Button) findViewById(AppResources.ViewIds.cxBtn);

        gridPanel = (LinearLayout) findViewById(AppResources.ViewIds.gridPanel);

        deliverBtn = (Button) findViewById(AppResources.ViewIds.lgckBtn);
        cabinetTaskBtn = (Button) findViewById(AppResources.ViewIds.ckxfrwBtn);
        connStateView = (TextView) findViewById(AppResources.ViewIds.tv_connState);
        bluetoothBtn = (Button) findViewById(AppResources.ViewIds.btnBT);
        printBtn = (Button) findViewById(AppResources.ViewIds.dyBtn);
    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        // Reflects an already open shared printer connection on entry; any exception here leaves
        // the label at its layout default.
        try {
            if (SharedData.getListener() != null && SharedData.getListener().isConnected()) {
                connStateView.setText(AppResources.StringIds.conned);
            }
        } catch (Exception ex) {

        }
        // Focus starts on kctmBox, the first box in the scan chain set up in InitEvent.
        MoveCursor(kctmBox, false);
        String projectName = DynamicPanel.getCachedValue("ProjectName");
        // znjxLayout is shown only for this one ProjectName value. The wlbmBox scan handler tests
        // the same value to send focus to znjxBox, so the two checks must change together.
        if ("示例客户WMS".equals(projectName)) {
            znjxLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void ConfigActivity() {
        // Orientation is applied before setContentView inflates the layout.
        OrientationHelper.applyOrientation(this);
        setContentView(AppResources.LayoutIds.activity_udf_u8stocklist_nbjl);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        // Refreshes the paging labels from EntityTask every time data binding runs.
        bindPageInfo();
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();
        // Opens the warehouse dropdown by forwarding a click to the spinner.
        warehouseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                warehouseSpinner.performClick();
            }
        });
        // Jumps to index 0 and queries; exceptions from queryData are swallowed, so a failed call
        // leaves the screen as it was.
        firstPageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EntityTask.setPageIndex(0);
                try {
                    queryData("query");
                } catch (Exception e) {
                }
            }
        });
        // Moves back one page and sends the "prev" command. bindPageInfo disables this button at
        // index 0, so this path does not go below zero.
        previousPageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
                try {
                    queryData("prev");
                } catch (Exception e) {
                }
            }
        });
        // Moves forward one page and sends the "next" command. bindPageInfo disables this button
        // on the last page.
        nextPageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
                try {
                    queryData("next");
                } catch (Exception e) {
                }
            }
        });
        // Jumps to the last zero-based index; with 5 pages the index becomes 4.
        lastPageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EntityTask.setPageIndex(Math.max(EntityTask.getPageCount() - 1, 0));
                try {
                    queryData("query");
                } catch (Exception e) {
                }
            }
        });
        // Opens a numeric dialog for the page size. Empty or non-numeric input returns without
        // change. A size is applied only if it is positive and at least one page already exists;
        // for example, entering 20 sets the size to 20 and queries again from the first page.
        pageSizeBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditText input = new EditText(UDF_U8STOCKList.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);
                AlertDialog.Builder builder = new AlertDialog.Builder(UDF_U8STOCKList.this);
                builder.setTitle(AppResources.StringIds.pagemode_dialog_title)
                        .setView(input)
                        .setNegativeButton(AppResources.StringIds.title_qx, null);
                builder.setPositiveButton(AppResources.StringIds.title_qd,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                int pageSize;
                                try {
                                    pageSize = Integer.valueOf(input.getText().toString());
                                } catch (NumberFormatException ex) {
                                    return;
                                }
                                if (pageSize > 0 && EntityTask.getPageCount() > 0) {
                                    EntityTask.setPageSize(pageSize);
                                    EntityTask.setPageIndex(0);
                                    try {
                                        queryData("query");
                                    } catch (Exception ex) {
                                    }
                                }
                            }
                        });
                builder.show();
            }
        });
        // Opens a numeric dialog for a one-based page number. Entering 3 with 5 pages sets index 2
        // and queries; 0, 6 or non-numeric input is ignored.
        pageIndexBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditText input = new EditText(UDF_U8STOCKList.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);
                AlertDialog.Builder builder = new AlertDialog.Builder(UDF_U8STOCKList.this);
                builder.setTitle(AppResources.StringIds.pagemode_dialog_title1)
                        .setView(input)
                        .setNegativeButton(AppResources.StringIds.title_qx, null);
                builder.setPositiveButton(AppResources.StringIds.title_qd,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                int pageIndex;
                                try {
                                    pageIndex = Integer.valueOf(input.getText().toString());
                                } catch (NumberFormatException ex) {
                                    return;
                                }
                                if (pageIndex > 0 && pageIndex <= EntityTask.getPageCount()) {
                                    EntityTask.setPageIndex(pageIndex - 1);
                                    try {
                                        queryData("query");
                                    } catch (Exception ex) {
                                    }
                                }
                            }
                        });
                builder.show();
            }
        });

        // Scan chain: finishing a scan in one box moves focus to the next, from kctmBox to kwBox
        // to wlbmBox, then to znjxBox or pchBox.
        RegisterTextBoxScanEnd(kctmBox, new ThrowingRunnable() {
            @Override
            public void run() {
                MoveCursor(kwBox, false);
            }
        });

        RegisterTextBoxScanEnd(kwBox, new ThrowingRunnable() {
            @Override
            public void run() {
                MoveCursor(wlbmBox, false);
            }
        });

        // Sends focus to znjxBox only when the ProjectName value matches the one that made
        // znjxLayout visible; otherwise focus goes to pchBox.
        RegisterTextBoxScanEnd(wlbmBox, new ThrowingRunnable() {
            @Override
            public void run() {
                String projectName = DynamicPanel.getCachedValue("ProjectName");
                if ("示例客户WMS".equals(projectName)) {
                    MoveCursor(znjxBox, false);
                } else {
                    MoveCursor(pchBox, false);
                }
            }
        });

        // A completed scan in znjxBox goes straight to the server through scanSn.
        RegisterTextBoxScanEnd(znjxBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanSn();
            }
        });

        // A completed scan in pchBox, the last box in the chain, runs a fresh query from the first
        // page.
        RegisterTextBoxScanEnd(pchBox, new ThrowingRunnable() {
            @Override
            public void run() {
                EntityTask.setPageIndex(0);
                try {
                    queryData("query");
                } catch (Exception ex) {
                }
            }
        });

        // The query button also restarts at page 0, so a new filter never opens on a stale page
        // index.
        RegisterButtonEvent(queryBtn, new ThrowingRunnable() {
            @Override
            public void run() {
                EntityTask.setPageIndex(0);
                try {
                    queryData("query");
                } catch (Exception ex) {
                }
            }
        });

        // Builds the grid before any query can run, so the callbacks in queryData find gridHelper
        // already set.
        initGrid();



        RegisterButtonEvent(deliverBtn, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                submitDelivery();
            }
        });
        // Hands the RFShowCabinetTaskList command to the base ExecuteCommand.
        RegisterButtonEvent(cabinetTaskBtn, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("RFShowCabinetTaskList");
            }
        });
        RegisterButtonEvent(bluetoothBtn, new ThrowingRunnable() {
            @Override
            public void run() {
                // Request code 300 must match the check in onRequestPermissionsResult. A result of
                // 0 opens the device list at once; otherwise the list opens only from the
                // permission callback once every permission is granted.
                int result = PermissionHelper.requestMissingPermissions(
                        UDF_U8STOCKList.this,
                        new String[]{
                                "android.permission.ACCESS_FINE_LOCATION",
                                "android.permission.BLUETOOTH"
                        },
                        300,
                        null);
                if (result == 0) {
                    openDeviceList();
                }
            }
        });
        RegisterButtonEvent(printBtn, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                printSn();
            }
        });
    }

    /**
     * Sends the command name with EntityTask to the server. On success it adopts the returned
     * task, clears the grid selection, rebinds the form and paging labels, and loads any returned
     * Vector into the grid. On failure it shows the server message but still adopts and rebinds
     * the returned task, so the fields show what the server sent back. The progress bar is hidden
     * on each callback path.
     */
    private void queryData(String command) throws Exception {
        // Refuses to query when both kctmBox and wlbmBox are empty, showing a warning instead.
        if (StringUtil.isEmpty(kctmBox.getText().toString()) &&
                StringUtil.isEmpty(wlbmBox.getText().toString())) {
            baseHandler.sendRemind(getString(AppResources.StringIds.title_warnkctmwlbm));
            EntityTask.setPageIndex(shownPageIndex);
        } else {
            ShowProgressBar();
            AutoViewToEntity();
            ClientInvoker.executeCommandWithTask(
                    "android.app.ui.nbjl.storage.UDF_U8STOCKList",
                    command, EntityTask, new ClientCallback() {
                        @Override
                        public void onTaskResult(Task task, String arg1) {
                            if (task.getBoolControllResult()) {
                                EntityTask = task;
                                // The selection is cleared before the new rows arrive, so selected
                                // positions cannot carry over onto different data.
                                clearSelectedRows();
                                ReBindData();
                                if (EntityTask.getObjectResult() != null &&
                                        EntityTask.getObjectResult() instanceof Vector) {
                                    Vector udf_u8stock_list = (Vector) EntityTask.getObjectResult();
                                    if (gridHelper != null) gridHelper.setData(udf_u8stock_list);
                                    // The result vector is dropped from the task once the grid
                                    // holds it, so a later rebind of EntityTask does not find the
                                    // same list.
                                    EntityTask.setObjectResult(null);
                                }
                                HideProgressBar();
                            } else {
                                baseHandler.sendRemind(arg1);
                                EntityTask = task;
                                ReBindData();
                                HideProgressBar();
                            }
                        }

                        @Override
                        public void onError(String arg0) {
                            baseHandler.sendRemind(arg0);
                            EntityTask.setPageIndex(shownPageIndex);
                            HideProgressBar();
                        }
                    });
        }
    }

    /**
     * Shows the zero-based page index as a one-based number. Previous is disabled at index 0, and
     * Next is disabled when index+1 >= pageCount. For example, index 2 of 3 pages shows "3",
     * enables Previous and disables Next. With 0 pages both buttons are disabled.
     */
    private void bindPageInfo() {
        dataCountView.setText(String.valueOf(EntityTask.getDataCount()));
        pageSizeBox.setText(String.valueOf(EntityTask.getPageSize()));
        shownPageIndex = EntityTask.getPageIndex();
        pageIndexBox.setText(String.valueOf((EntityTask.getPageIndex() + 1)));
        pageCountView.setText(String.valueOf(EntityTask.getPageCount()));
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
     * Sends the znjxBox value as the NBJLSnScan command. On success it rebinds, resets to page 0
     * and reruns queryData, which still needs kctmBox or wlbmBox to hold text, or it only shows
     * its warning.
     */
    private void scanSn() throws Exception {
        if (StringUtil.isEmpty(znjxBox.getText().toString())) {
            baseHandler.sendRemind(getString(AppResources.StringIds.title_warnznjx));
        } else {
            ShowProgressBar();
            AutoViewToEntity();
            ClientInvoker.executeCommandWithTask(
                    "android.app.ui.nbjl.storage.UDF_U8STOCKList",
                    "NBJLSnScan", EntityTask, new ClientCallback() {
                        @Override
                        public void onTaskResult(Task task, String arg1) {
                            if (task.getBoolControllResult()) {
                                EntityTask = task;
                                ReBindData();
                                HideProgressBar();
                                EntityTask.setPageIndex(0);
                                try {
                                    queryData("query");
                                } catch (Exception e) {

                                }
                            } else {
                                baseHandler.sendRemind(arg1);
                                EntityTask = task;
                                ReBindData();
                                HideProgressBar();
                            }
                        }

                        @Override
                        public void onError(String arg0) {
                            baseHandler.sendRemind(arg0);
                            HideProgressBar();
                        }
                    });
        }
    }

    /**
     * Request code 1; onActivityResult acts on any RESULT_OK and does not test the request code.
     */
    public void openDeviceList() {
        Intent intent = new Intent(this, BluetoothDeviceList.class);
        startActivityForResult(intent, 1);
    }





    /**
     * Sets up the grid's look and its columns: 16 header titles, the field names read from each
     * row object, and widths from TileSizes for 16 columns. Sorting is turned off.
     */
    private void initGrid() {
        gridHelper = new DataGrid(this);
        gridHelper.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        gridHelper.setBackgroundColor("#96DEDEDE");
        gridHelper.setSelectedColor("#87CEFA");
        gridHelper.setSingleLine(false);
        gridHelper.setCellTextSize(TileSizes.getTopMargin(this));
        gridHelper.setHeaderTextSize(TileSizes.getBottomMargin(this));
        gridHelper.setColumnHeaders(new String[]{
                getString(AppResources.StringIds.title_kctm),
                getString(AppResources.StringIds.title_zksl),
                getString(AppResources.StringIds.title_u8xcl),
                getString(AppResources.StringIds.title_kwpczyl),
                getString(AppResources.StringIds.title_kw),
                getString(AppResources.StringIds.title_kczsl),
                getString(AppResources.StringIds.title_pch),
                getString(AppResources.StringIds.title_hzbm),
                getString(AppResources.StringIds.title_hzmc),
                getString(AppResources.StringIds.title_ck),
                getString(AppResources.StringIds.title_kq),
                getString(AppResources.StringIds.title_wlbm),
                getString(AppResources.StringIds.title_wlmc),
                getString(AppResources.StringIds.title_wlgg),
                getString(AppResources.StringIds.title_kczt),
                getString(AppResources.StringIds.title_rql)
        });
        gridHelper.setColumnWidths(TileSizes.getTileSizes16(this, 16));
        gridHelper.setCellValues(new String[]{
                "UDF_SN",
                "UDF_QTY",
                "UDF_U8STOCK_QTY",
                "REF_OCCUPY_QTY_SUM",
                "UDF_LOCATION_CODE",
                "UDF_WAREHOUSE_ITEMQTY",
                "UDF_BATCH_VALUE",
                "UDF_OWNER_CODE",
                "UDF_OWNER_NAME",
                "UDF_WAREHOUSE_CODE",
                "UDF_AREA_CODE",
                "UDF_ITEM_CODE",
                "UDF_ITEM_NAME",
                "UDF_ITEM_SPEC",
                "UDF_STATUS",
                "UDF_CONTAINER_CHAIN"
        });
        HorizontalScrollView scrollView = (HorizontalScrollView) gridHelper.createDefaultView();
        // Blocks focus for the grid's child views so they cannot take focus.
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        gridPanel.addView(scrollView);
    }

    /**
     * Removes each selected index through the iterator, which avoids a
     * ConcurrentModificationException, then replays a click on that position through the ListView.
     * Each row is handled in its own try, so a failure on one row does not stop the rest.
     */
    private void clearSelectedRows() {
        Iterator<Integer> iterator = gridHelper.getSelectedRows().iterator();

        while (iterator.hasNext()) {
            final int i = iterator.next();
            try {
                iterator.remove();
                gridHelper.getListView().performItemClick(gridHelper.getListView().getChildAt(i), i, gridHelper.getListView().getItemIdAtPosition(i));
            } catch (Exception e) {

            }
        }
    }

    /**
     * Needs at least one selected row. It sends the selected items together with EntityTask as
     * RF_Stock_Cabinet_Delivery. On success it toasts the server message and reruns the query at
     * the current page index. The returned task is not adopted on this path.
     */
    private void submitDelivery() throws Exception {
        if (gridHelper.getSelectedItems() == null ||
                gridHelper.getSelectedItems().size() == 0) {
            ToastUtil.show(getString(AppResources.StringIds.title_warnmx), 2);
        } else {
            ShowProgressBar();
            AutoViewToEntity();
            ClientInvoker.sendCommandWithTaskList(
                    "android.app.ui.nbjl.storage.UDF_U8STOCKList",
                    "RF_Stock_Cabinet_Delivery",
                    gridHelper.getSelectedItems(),
                    EntityTask,
                    new ClientCallback() {
                        @Override
                        public void onTaskResult(Task task, String arg1) {
                            if (task.getBoolControllResult()) {
                                ToastUtil.show(arg1, 2);
                                HideProgressBar();
                                try {
                                    queryData("query");
                                } catch (Exception ex) {
                                }
                            } else {
                                baseHandler.sendRemind(arg1);
                                HideProgressBar();
                            }
                        }

                        @Override
                        public void onError(String arg0) {
                            baseHandler.sendRemind(arg0);
                            HideProgressBar();
                        }
                    });
        }
    }

    /**
     * Sends the selected rows for the print command. On success only the returned task's entity is
     * passed to printData; EntityTask and the grid stay unchanged.
     */
    private void printSn() throws Exception {
        if (gridHelper.getSelectedItems() == null ||
                gridHelper.getSelectedItems().size() == 0) {
            ToastUtil.show(getString(AppResources.StringIds.title_warnmx), 2);
        } else {
            ShowProgressBar();
            AutoViewToEntity();
            ClientInvoker.sendCommandWithTaskList(
                    "android.app.ui.nbjl.storage.UDF_U8STOCKList",
                    "PintSn",
                    gridHelper.getSelectedItems(),
                    EntityTask,
                    new ClientCallback() {
                        @Override
                        public void onTaskResult(Task task, String arg1) {
                            if (task.getBoolControllResult()) {
                                HideProgressBar();
                                try {
                                    printData(task);
                                } catch (Exception ex) {
                                    baseHandler.sendRemind(ex.toString());
                                }
                            } else {
                                baseHandler.sendRemind(arg1);
                                HideProgressBar();
                            }
                        }

                        @Override
                        public void onError(String arg0) {
                            baseHandler.sendRemind(arg0);
                            HideProgressBar();
                        }
                    });
        }
    }

    /**
     * Needs a returned UDF_STOCK with a non-empty print list. Labels go to the printer only if
     * connStateView's text contains the "conned" string, which OnCreateCompleted and onSuccess set
     * and the other callbacks overwrite.
     */
    private void printData(Task task) {
        UDF_STOCK udf_stock = (UDF_STOCK) task.getEntity();
        if (udf_stock.getUDF_PRINT_DATAList() == null ||
                udf_stock.getUDF_PRINT_DATAList().size() == 0) {
            Toast.makeText(this, getString(AppResources.StringIds.title_warndysj), Toast.LENGTH_SHORT).show();
        } else {
            if (connStateView.getText().toString().contains(getString(AppResources.StringIds.conned))) {
                LabelPrinter.printLabels(udf_stock.getUDF_PRINT_DATAList(), this);
            } else {
                Toast.makeText(this, getString(AppResources.StringIds.title_warnBT), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
    }


    /**
     * On RESULT_OK it closes and clears any previous shared connection before building a new one.
     * The new connection uses Bluetooth and CPCL, with this activity as its callback. After
     * connect it is stored in SharedData, so later screens can reuse it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Activity.RESULT_OK:

                PrinterConnection printerConnection = null;
                if (SharedData.getListener() != null) {
                    SharedData.getListener().disconnect();
                    SharedData.setListener(null);
                }
                // The MAC address comes from the "address" extra set by BluetoothDeviceList.
                String iPorMac = data.getStringExtra("address");
                ConnectionConfig printerConfig = new ConnectionConfig.Builder()
                        .withContext(this)
                        .withType(ConnectionType.BLUETOOTH)
                        .withMac(iPorMac)
                        .withLanguage(PrintLanguage.CPCL)
                        .withCallback(this)
                        .build();
                printerConnection = new BluetoothConnection(
                        printerConfig);

                printerConnection.connect();//连接打印机
                SharedData.setListener(printerConnection);//保存已连接的打印机
                // isConnected is read right after connect returns; if it is false, the bonding
                // step is skipped.
                if (SharedData.getListener() != null && SharedData.getListener().isConnected()) {
                    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    BluetoothDevice device = bluetoothAdapter.getRemoteDevice(iPorMac);
                    try {
                        if (bluetoothAdapter.getBondedDevices().size() > 0) { // 判断是否有配对过的设备
                            if (bluetoothAdapter.getBondedDevices().contains(device)) {//判断是否有配对过的该设备
                                return; //已配对,直接return
                            }
                        }
                        //未配对
                        final Method m = BluetoothDevice.class.getMethod("createBond"); //创建配对
                        m.invoke(device);//设备开始配对
                    } catch (Exception ex) {
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Connection callbacks: onCheckCommand, onConnecting and onFailure each replace the status
     * label text.
     */
    @Override
    public void onCheckCommand() {
        connStateView.setText(getString(AppResources.StringIds.checking));
    }

    @Override
    public void onConnecting() {
        connStateView.setText(getString(AppResources.StringIds.conning));
    }

    @Override
    public void onDisconnect() {
        // Shows a toast and replaces the status label text.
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

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Combines every grant result with AND; for two permissions where one is denied,
        // allGranted ends false and the device list stays closed. An empty permissions array
        // leaves it true.
        if (requestCode == 300) {
            boolean allGranted = true;
            for (int i = 0; i < permissions.length; i++) {
                allGranted = allGranted & (grantResults[i] == PackageManager.PERMISSION_GRANTED);
            }
            if (allGranted) {
                openDeviceList();
            }
        }
    }

    @Override
    public void onSuccess(ConnectionConfig arg0) {
        connStateView.setText(getString(AppResources.StringIds.conned));
    }
}

/*
 * Shows a paged, single-selection grid of records fetched by named commands, and prints labels for
 * selected rows on a Bluetooth printer. Scanning moves focus along the query fields, and the last
 * scan, the query button, the paging buttons and both paging dialogs all go through runQuery,
 * which sends EntityTask and adopts the task that comes back. printSorting sends the selected
 * rows, then printEntries hands the returned print data to LabelPrinter, but only while the
 * connection label shows the connected text. The PrinterCallback methods write that label, and the
 * connection is kept in SharedData.
 */
package android.app.ui.delivery;

import android.Manifest;
import android.app.Activity;
import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.delivery.UDF_OFF_SHELVE_AFTER_SORTING_PARAM;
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
import android.widget.Toast;

import com.printer.common.ConnectionType;
import com.printer.common.PrintLanguage;
import com.printer.config.ConnectionConfig;
import com.printer.connection.BluetoothConnection;
import com.printer.connection.PrinterConnection;

import java.lang.reflect.Method;
import java.util.Set;
import java.util.Vector;

/**
 * The printer connection built in onActivityResult reports its state back through this class's
 * PrinterCallback methods.
 */
public class OpenInSortingForm extends BaseActivity implements com.printer.common.PrinterCallback {
    /**
     * updatePageInfo writes these paging widgets from EntityTask after every bind, and shows the
     * zero-based page index as one-based.
     */
    protected EditText pageIndexInput;
    protected TextView pageCountView;
    protected ImageButton previousPageButton;
    protected EditText pageSizeInput;
    protected TextView dataCountView;
    protected ImageButton nextPageButton;
    protected ImageButton lastPageButton;
    protected ImageButton firstPageButton;
    EditText barcodeInput;
    EditText itemCodeInput;
    EditText docNoInput;
    EditText orderNoInput;
    LinearLayout gridPanel;
    Button printButton;
    Button bluetoothButton;
    /**
     * setupGrid builds this during InitEvent, so it is null before that, and runQuery checks for
     * null before setting data.
     */
    DataGrid gridController;
    Button queryButton;
    /**
     * Its text also stands for the connection state, because printEntries compares it with the
     * connected string before printing.
     */
    TextView connStateView;

    /**
     * The task passed in is the reply to the print command, not EntityTask, and its entity carries
     * the print data list.
     */
    private void printEntries(Task task) {
        UDF_OFF_SHELVE_AFTER_SORTING_PARAM entity = (UDF_OFF_SHELVE_AFTER_SORTING_PARAM) task.getEntity();
        // A missing or empty print list ends with a warning toast and nothing is printed.
        if (entity.getUDF_PRINT_DATAList() != null && entity.getUDF_PRINT_DATAList().size() != 0) {
            String connState = connStateView.getText().toString();
            // The connection is judged only from the label text. After onSuccess sets the
            // connected string the check passes. After onConnecting or onFailure has replaced the
            // text, it fails and a Bluetooth warning toast is shown.
            if (connState.contains(getString(AppResources.StringIds.conned))) {
                LabelPrinter.printLabels(entity.getUDF_PRINT_DATAList(), OpenInSortingForm.this);
            } else {

                Toast.makeText(this, getString(AppResources.StringIds.title_warnBT), Toast.LENGTH_LONG).show();
            }


        } else {
            Toast.makeText(this, getString(AppResources.StringIds.title_warndysj), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the progress bar, runs AutoViewToEntity, then sends the command with EntityTask. The
     * callback is the only place the progress bar is hidden again.
     */
    private void runQuery(String command) throws Exception {
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.delivery.OpenInSortingForm", command, EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String returnValue) {
                // On success the returned task replaces EntityTask and the view is rebound. A
                // Vector result fills the grid and is then cleared from the task.
                if (task.getBoolControllResult()) {
                    EntityTask = task;
                    ReBindData();
                    Vector rltList;
                    if (EntityTask.getObjectResult() != null && EntityTask.getObjectResult() instanceof Vector) {
                        rltList = (Vector) EntityTask.getObjectResult();
                        if (gridController != null) {
                            gridController.setData(rltList);
                        }
                        EntityTask.setObjectResult(null);
                    }
                    HideProgressBar();
                } else {
                    baseHandler.sendRemind(returnValue);
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String s) {
                // Errors leave EntityTask as it was, and only the progress bar is closed.
                baseHandler.sendRemind(s);
                HideProgressBar();
            }
        });
    }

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
        // Applies the orientation, then inflates the layout whose view ids InitView reads.
        OrientationHelper.applyOrientation(OpenInSortingForm.this);
        setContentView(AppResources.LayoutIds.activity_openinsortingform);
    }

    /**
     * Example: index 0 of 3 pages shows page 1 with previous disabled and next enabled. Index 2
     * shows page 3 with next disabled. With 0 pages next is also disabled, because 0 + 1 >= 0.
     */
    private void updatePageInfo() {
        dataCountView.setText(String.valueOf(EntityTask.getDataCount()));
        pageSizeInput.setText(String.valueOf(EntityTask.getPageSize()));
        pageIndexInput.setText(String.valueOf(EntityTask.getPageIndex() + 1));
        pageCountView.setText(String.valueOf(EntityTask.getPageCount()));
        if (EntityTask.getPageIndex() <= 0) previousPageButton.setEnabled(false);
        else previousPageButton.setEnabled(true);
        if (EntityTask.getPageIndex() + 1 >= EntityTask.getPageCount()) nextPageButton.setEnabled(false);
        else nextPageButton.setEnabled(true);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        // The base bind runs first, then the paging widgets are refreshed from the current
        // EntityTask.
        super.DataBind();
        updatePageInfo();
    }

    /**
     * 打印表格中选中的明细
     */
    private void printSorting() throws Exception {
        // A null or empty selection stops with a toast before any progress bar or command is
        // started.
        if (gridController.getSelectedItems() == null) {
            ToastUtil.show(getString(AppResources.StringIds.title_warnmx), 2);
            return;
        }
        if (gridController.getSelectedItems().size() == 0) {
            ToastUtil.show(getString(AppResources.StringIds.title_warnmx), 2);
            return;
        }
        ShowProgressBar();
        AutoViewToEntity();

        // Sends the selected grid rows together with EntityTask under the command name shown. The
        // task in the reply goes to printEntries.
        ClientInvoker.sendCommandWithTaskList("android.app.ui.delivery.OpenInSortingForm", "RFSrortingPrint", gridController.getSelectedItems(), EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String returnValue) {
                if (task.getBoolControllResult()) {

                    // The reply text is toasted and the progress bar closed before labels are
                    // printed. An exception thrown while printing is shown as a reminder.
                    ToastUtil.show(returnValue, 2);
                    HideProgressBar();
                    try {
                        printEntries(task);
                    } catch (Exception ex) {
                        baseHandler.sendRemind(ex.toString());
                    }


                } else {
                    // A failed reply shows its message and prints nothing.
                    baseHandler.sendRemind(returnValue);
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String s) {
                baseHandler.sendRemind(s);
                HideProgressBar();
            }
        });
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();
        // Each paging button sets the zero-based index before querying. updatePageInfo disables
        // previous on the first page and next on the last, which keeps these steps in range.
        firstPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EntityTask.setPageIndex(0);
                try {
                    runQuery("query");
                } catch (Exception e) {
                }
            }
        });
        previousPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
                try {
                    runQuery("prev");
                } catch (Exception e) {
                }
            }
        });
        nextPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
                try {
                    runQuery("next");
                } catch (Exception e) {
                }
            }
        });
        lastPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The last page is pageCount - 1, so 4 pages sets index 3.
                EntityTask.setPageIndex(Math.max(0, EntityTask.getPageCount() - 1));
                try {
                    runQuery("query");
                } catch (Exception e) {
                }
            }
        });
        // Opens a numeric dialog for the number of rows per page. Cancel does nothing.
        pageSizeInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final EditText inputBox = new EditText(OpenInSortingForm.this);
                inputBox.setInputType(InputType.TYPE_CLASS_NUMBER);
                inputBox.setGravity(Gravity.CENTER);
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(OpenInSortingForm.this);
                dialogBuilder.setTitle(AppResources.StringIds.pagemode_dialog_title).setView(inputBox).setNegativeButton(AppResources.StringIds.title_qx, null);
                dialogBuilder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int rowCount;
                        try {
                            // Empty or non-numeric input closes the dialog with no change.
                            rowCount = Integer.valueOf(inputBox.getText().toString());
                        } catch (NumberFormatException e) {
                            return;
                        }
                        // Only a positive size is applied, and only when some page exists. For
                        // example, 20 with 3 pages sets the size to 20 and reloads from the
                        // first page.
                        if (rowCount > 0) {
                            if (EntityTask.getPageCount() > 0) {
                                EntityTask.setPageSize(rowCount);
                                EntityTask.setPageIndex(0);
                                try {
                                    runQuery("query");
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                });
                dialogBuilder.show();
            }
        });
        // Opens a numeric dialog to jump to a page number that the user types one-based.
        pageIndexInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final EditText inputBox = new EditText(OpenInSortingForm.this);
                inputBox.setInputType(InputType.TYPE_CLASS_NUMBER);
                inputBox.setGravity(Gravity.CENTER);
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(OpenInSortingForm.this);
                dialogBuilder.setTitle(AppResources.StringIds.pagemode_dialog_title1).setView(inputBox).setNegativeButton(AppResources.StringIds.title_qx, null);
                dialogBuilder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int pageIndex;
                        try {
                            pageIndex = Integer.valueOf(inputBox.getText().toString());
                        } catch (NumberFormatException e) {
                            return;
                        }
                        // With 5 pages, typing 3 sets index 2. Typing 0 or 6 is ignored and no
                        // query is sent.
                        if (pageIndex > 0) {
                            if (pageIndex <= EntityTask.getPageCount()) {
                                EntityTask.setPageIndex(pageIndex - 1);
                                try {
                                    runQuery("query");
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                });
                dialogBuilder.show();
            }
        });

        // The end of a scan in each field moves focus to the next one: orderNoInput, docNoInput,
        // itemCodeInput, barcodeInput.
        RegisterTextBoxScanEnd(orderNoInput, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                MoveCursor(docNoInput, false);
            }
        });
        RegisterTextBoxScanEnd(docNoInput, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                MoveCursor(itemCodeInput, false);
            }
        });
        RegisterTextBoxScanEnd(itemCodeInput, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                MoveCursor(barcodeInput, false);
            }
        });
        // The last field in the chain starts a fresh query from the first page.
        RegisterTextBoxScanEnd(barcodeInput, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                EntityTask.setPageIndex(0);
                try {
                    runQuery("query");
                } catch (Exception e) {
                }
            }
        });
        RegisterButtonEvent(queryButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                // A manual query also restarts from the first page, so an old index can't go past
                // the new page count.
                EntityTask.setPageIndex(0);
                try {
                    runQuery("query");
                } catch (Exception e) {
                }
            }
        });
        // Builds the grid here, so gridController is null until InitEvent has run.
        setupGrid();
        // 蓝牙打印按钮
        RegisterButtonEvent(bluetoothButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                // Location and Bluetooth permissions are requested before the device list opens.
                String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH};
                // A zero from the helper opens the device list at once. Otherwise the result comes
                // to onRequestPermissionsResult under request code 300, which opens the list.
                if (PermissionHelper.requestMissingPermissions(OpenInSortingForm.this, permissions, 300, null) == 0) {
                    openDeviceList();
                }
            }
        });
        RegisterButtonEvent(printButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                // printSorting checks the selection itself, so the button needs no check here.
                printSorting();
            }
        });
    }

    @Override
    protected void InitView() {
        // InitEvent attaches listeners to these fields, so they have to be bound before it runs.
        super.InitView();
        dataCountView = findViewById(AppResources.ViewIds.dataCountBox);
        pageSizeInput = findViewById(AppResources.ViewIds.pageSizeBox);
        firstPageButton = findViewById(AppResources.ViewIds.firstPageBtn);
        previousPageButton = findViewById(AppResources.ViewIds.previousPageBtn);
        nextPageButton = findViewById(AppResources.ViewIds.nextPageBtn);
        lastPageButton = findViewById(AppResources.ViewIds.lastPageBtn);
        pageIndexInput = findViewById(AppResources.ViewIds.pageIndexBox);
        pageCountView = findViewById(AppResources.ViewIds.pageCountBox);
        orderNoInput = findViewById(AppResources.ViewIds.gdhBox);
        docNoInput = findViewById(AppResources.ViewIds.ckdhBox);
        itemCodeInput = findViewById(AppResources.ViewIds.wlbmBox);
        barcodeInput = findViewById(AppResources.ViewIds.wltmBox);
        queryButton = findViewById(AppResources.ViewIds.cxBtn);
        gridPanel = findViewById(AppResources.ViewIds.gridPanel);
        // This is the label that the printer callbacks write to and that printEntries reads.
        connStateView = (TextView) findViewById(AppResources.ViewIds.tv_connState);
        bluetoothButton = findViewById(AppResources.ViewIds.btnBT);
        printButton = findViewById(AppResources.ViewIds.dyBtn);
    }

    @Override
    protected void OnCreateCompleted() {
        // Restores the connected label when the shared connection is still connected, moves focus
        // to the first scan field and loads the first page.
        super.OnCreateCompleted();
        try {
            // Exceptions from the shared connection check are dropped, so loading goes on even if
            // the check fails.
            if (SharedData.getListener() != null) {
                if (SharedData.getListener().isConnected()) {
                    connStateView.setText(AppResources.StringIds.conned);
                }
            }
        } catch (Exception e) {
        }

        MoveCursor(orderNoInput, false);
        try {
            runQuery("query");
        } catch (Exception e) {
        }
    }

    /*
     * 初始化明细表格
     */
    private void setupGrid() {
        // Creates the grid, styles it, maps its columns and adds its view to gridPanel.
        gridController = new DataGrid(this);
        gridController.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        gridController.setBackgroundColor("#96DEDEDE");
        gridController.setSelectedColor("#87CEFA");
        gridController.setSingleLine(false);
        gridController.setCellTextSize(TileSizes.getTopMargin(this));
        gridController.setHeaderTextSize(TileSizes.getBottomMargin(this));
        // Headers and cell field names are matched by position, five each. A new column must be
        // added at the same place in both arrays.
        gridController.setColumnHeaders(new String[]{getString(AppResources.StringIds.title_ckdh), getString(AppResources.StringIds.title_gdh), getString(AppResources.StringIds.title_wlbm), getString(AppResources.StringIds.title_wltm), getString(AppResources.StringIds.title_wlmc)});
        gridController.setColumnWidths(TileSizes.getTileSizes5l(this, 5));
        gridController.setCellValues(new String[]{"UDF_DOC", "UDF_WO_DOC", "UDF_ITEM_CODE", "UDF_SN", "UDF_ITEMNAME"});
        HorizontalScrollView elm = (HorizontalScrollView) gridController.createDefaultView();
        // Focus is kept from entering the grid's child views.
        elm.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        gridPanel.addView(elm);
    }

    public void openDeviceList() {
        // Starts the device list with request code 1. onActivityResult does not check that code.
        Intent intent = new Intent(OpenInSortingForm.this, BluetoothDeviceList.class);
        startActivityForResult(intent, 1);
    }

    @Override
    public void finish() {
        try {
            // Every close reports result code 3030 with an empty intent to the caller.
            setResult(3030, new Intent());
        } catch (Exception e) {
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Activity.RESULT_OK:
                // Any shared connection is closed and cleared first, so only one printer
                // connection is held at a time.
                if (SharedData.getListener() != null) {
                    SharedData.getListener().disconnect();
                    SharedData.setListener(null);
                }
                // The device list returns the chosen MAC address in the "address" extra, and the
                // connection and the bond check both use it.
                String macAddress = data.getStringExtra("address");
                ConnectionConfig.Builder builder = new ConnectionConfig.Builder().withContext(this)
                        .withType(ConnectionType.BLUETOOTH)
                        .withMac(macAddress)
                        .withLanguage(PrintLanguage.CPCL);
                // 这里可以设置各种回调，这样在事件发生时就能收到通知
                builder.withCallback(OpenInSortingForm.this);
                // The connection is built with the CPCL language and reports state through this
                // activity's callbacks.
                PrinterConnection connection = new BluetoothConnection(builder.build());
                connection.connect();
                SharedData.setListener(connection);

                // The bond check runs only when connect has left the shared connection connected.
                if (SharedData.getListener() == null) {
                    return;
                }
                if (!SharedData.getListener().isConnected()) {
                    return;
                }
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                BluetoothDevice btDev = bluetoothAdapter.getRemoteDevice(macAddress);
                // Set when the chosen device is among the adapter's bonded devices.
                boolean connected = false;
                try {
                    Set<BluetoothDevice> btDeviceList = bluetoothAdapter.getBondedDevices();
                    if (btDeviceList.size() > 0) {
                        for (BluetoothDevice device : btDeviceList) {
                            if (device.equals(btDev)) {
                                connected = true;
                            }
                        }
                    }
                    if (!connected) {
                        // 设备尚未配对时发起配对
                        Method createBondMethod = btDev.getClass().getMethod("createBond");
                        createBondMethod.invoke(btDev);
                    }
                } catch (Exception e) {
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onCheckCommand() {
        // Shows the checking text, which makes printEntries refuse to print until onSuccess runs.
        connStateView.setText(getString(AppResources.StringIds.checking));
    }

    @Override
    public void onConnecting() {
        // Replaces the label while connecting, so printing is blocked for this time.
        connStateView.setText(getString(AppResources.StringIds.conning));
    }

    @Override
    public void onDisconnect() {
        // Shows a toast and replaces the label, so printing is blocked until a later onSuccess.
        connStateView.setText(getString(AppResources.StringIds.disconnect));
        Toast.makeText(this, getString(AppResources.StringIds.disconnect), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure() {
        // The failure text blocks printing until a later onSuccess.
        connStateView.setText(getString(AppResources.StringIds.conn_fail));
    }


    @Override
    public void onReceive(byte[] data) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 300) {
            boolean granted = true;
            // Every permission has to be granted. One denial leaves granted false, and the list is
            // not opened.
            for (int index = 0; index < permissions.length; index++) {
                granted &= grantResults[index] == PackageManager.PERMISSION_GRANTED;
            }
            if (granted == true) {
                openDeviceList();
            }
        }
    }


    @Override
    public void onSuccess(ConnectionConfig config) {
        // Setting the connected string here is what lets printEntries send labels.
        connStateView.setText(getString(AppResources.StringIds.conned));
    }

}

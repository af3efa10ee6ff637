/*
 * Screen that pages through split rows fetched from the server, lets the user confirm each row's
 * split, and prints label data over a Bluetooth printer. Every user action follows the same path:
 * a named command is sent with the shared EntityTask, and the callback swaps in the returned task,
 * rebinds the views and refills the DataGrid. EntityTask is the one piece of state every handler
 * reads and replaces, holding the zero-based page index, page size, page count and the result
 * entity. The printer connection lives in SharedData, and the text of connStateView, set by the
 * PrinterCallback events, decides whether label printing is attempted.
 */
package android.app.ui.delivery;

import android.Manifest;
import android.app.Activity;
import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.delivery.T_D_DELIVERY_SPLIT;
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
import android.framework.adapter.SpinnerDataAdapter;
import android.framework.entity.EmptySentinel;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.activity.BaseActivity;
import android.framework.widget.grid.DataGrid;
import android.framework.util.ToastUtil;
import android.framework.tasks.Task;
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.printer.common.ConnectionType;
import com.printer.common.PrintLanguage;
import com.printer.common.PrinterCallback;
import com.printer.config.ConnectionConfig;
import com.printer.connection.BluetoothConnection;
import com.printer.connection.PrinterConnection;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Implements PrinterCallback so the Bluetooth connection built in onActivityResult reports its
 * progress back here, and those callbacks update connStateView.
 */
public class OffShelvePickSplitForm extends BaseActivity implements PrinterCallback {

    /**
     * The paging widgets below are refreshed from EntityTask by bindPageInfo whenever the base
     * class rebinds data.
     */
    protected TextView dataCountView;
    protected EditText pageSizeInput;
    protected ImageButton firstPageButton, previousPageButton, nextPageButton, lastPageButton;
    protected EditText pageIndexInput;
    protected TextView pageCountView;
    /**
     * Made read-only in OnCreateCompleted, so it only displays what the bound entity holds.
     */
    EditText ckdhInput;
    /**
     * Scan target: the cursor is moved here on start, and a completed scan resets to page 0 and
     * queries.
     */
    EditText ytmInput;
    Spinner sfdySpinner;
    ImageButton sfdySpinnerButton;
    Button queryButton, confirmButton;
    LinearLayout gridPanel;
    /**
     * Stays null until initGrid runs from InitEvent, which is why runCommand checks it before
     * filling rows.
     */
    DataGrid gridHelper;
    /**
     * Its text doubles as the printer state: printDeliveryLabels prints only when it contains the
     * connected string.
     */
    TextView connStateView;
    Button bluetoothButton, printParentButton, printChildButton, printAllButton;

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    @Override
    protected boolean BeforeExecCommand(Task ARG_TASK) {
        // Always returns true, so no task is ever blocked before execution.
        return true;
    }

    @Override
    protected void ConfigActivity() {
        // Applied before setContentView so the layout is inflated in the chosen orientation.
        OrientationHelper.applyOrientation(this);
        setContentView(AppResources.LayoutIds.activity_offshelvepicksplitform);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        // Runs after the base binding so the paging widgets show the values of the task that was
        // just bound.
        bindPageInfo();
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();

        sfdySpinnerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the spinner's dropdown, letting the separate image button act as its
                // trigger.
                sfdySpinner.performClick();
            }
        });

        firstPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Page indices are zero-based inside EntityTask; the views show them plus one.
                EntityTask.setPageIndex(0);
                try {
                    runCommand("query");
                } catch (Exception e) {
                }
            }
        });

        previousPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Relies on bindPageInfo having disabled this button on the first page, so the
                // index is only lowered from 1 or more.
                EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
                try {
                    // Uses the distinct "prev" command with the already adjusted index rather than
                    // "query".
                    runCommand("prev");
                } catch (Exception e) {
                }
            }
        });

        nextPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Counterpart of the previous-page handler; bindPageInfo disables this button on
                // the last page.
                EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
                try {
                    runCommand("next");
                } catch (Exception e) {
                }
            }
        });

        lastPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Jumps to the last zero-based index, e.g. a page count of 4 gives index 3.
                EntityTask.setPageIndex(Math.max(EntityTask.getPageCount() - 1, 0));
                try {
                    runCommand("query");
                } catch (Exception e) {
                }
            }
        });

        pageSizeInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh numeric EditText is built per click and handed to the dialog as its only
                // content.
                final EditText editText = new EditText(OffShelvePickSplitForm.this);
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText.setGravity(Gravity.CENTER);

                AlertDialog.Builder builder = new AlertDialog.Builder(OffShelvePickSplitForm.this);
                builder.setTitle(AppResources.StringIds.pagemode_dialog_title).setView(editText).setNegativeButton(AppResources.StringIds.title_qx, null);

                builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int newPageSize;
                        try {
                            // Empty or non-numeric text throws NumberFormatException, and the
                            // dialog then closes without changing anything.
                            newPageSize = Integer.valueOf(editText.getText().toString());
                        } catch (NumberFormatException e) {
                            return;
                        }
                        // The size is applied only for a positive number and only when a page
                        // count exists, e.g. entering 20 with 3 pages re-queries the first page
                        // with 20 rows per page, while 0 is ignored.
                        if (newPageSize > 0 && EntityTask.getPageCount() > 0) {
                            EntityTask.setPageSize(newPageSize);
                            EntityTask.setPageIndex(0);
                            try {
                                runCommand("query");
                            } catch (Exception e) {
                            }
                        }
                    }
                });
                builder.show();
            }
        });

        pageIndexInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final EditText editText = new EditText(OffShelvePickSplitForm.this);
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText.setGravity(Gravity.CENTER);

                AlertDialog.Builder builder = new AlertDialog.Builder(OffShelvePickSplitForm.this);
                builder.setTitle(AppResources.StringIds.pagemode_dialog_title1).setView(editText).setNegativeButton(AppResources.StringIds.title_qx, null);

                builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int newPageIndex;
                        try {
                            // Non-numeric or empty input ends the handler without any change.
                            newPageIndex = Integer.valueOf(editText.getText().toString());
                        } catch (NumberFormatException e) {
                            return;
                        }
                        // Input is one-based: with 5 pages, entering 3 sets index 2, while 0 or 6
                        // is ignored.
                        if (newPageIndex > 0 && newPageIndex <= EntityTask.getPageCount()) {
                            EntityTask.setPageIndex(newPageIndex - 1);
                            try {
                                runCommand("query");
                            } catch (Exception e) {
                            }
                        }
                    }
                });
                builder.show();
            }
        });

        RegisterTextBoxScanEnd(ytmInput, new ThrowingRunnable() {
            @Override
            public void run() {
                // Each new scan restarts from the first page so the result is not read from a
                // stale page position.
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
                EntityTask.setPageIndex(0);
                try {
                    runCommand("query");
                } catch (Exception e) {
                }
            }
        });

        RegisterButtonEvent(confirmButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                // Starts the row-by-row chain at the first grid row; each later row is sent only
                // after the previous one succeeds.
                confirmPickSplitAt(0);
            }
        });

        // Creates the grid while events are wired, before any handler below can use gridHelper.
        initGrid();

        RegisterButtonEvent(bluetoothButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // Request code 300 must match the check in onRequestPermissionsResult, which opens
                // the device list once the user grants what was missing.
                int denied = PermissionHelper.requestMissingPermissions(OffShelvePickSplitForm.this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.BLUETOOTH}, 300, null);
                // When the helper reports no denied permissions the list opens at once; otherwise
                // opening waits for the permission result.
                if (denied == 0) {
                    openDeviceList();
                }
            }
        });

        RegisterButtonEvent(printParentButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                // Parent and child printing share printSelected and differ only in the command
                // name sent to the server.
                printSelected("PickSplitPrintParent");
            }
        });

        RegisterButtonEvent(printChildButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                printSelected("PickSplitPrintChild");
            }
        });

        RegisterButtonEvent(printAllButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                printAll();
            }
        });
    }

    @Override
    protected void InitView() {
        super.InitView();

        dataCountView = (TextView) findViewById(AppResources.ViewIds.dataCountBox);
        pageSizeInput = (EditText) findViewById(AppResources.ViewIds.pageSizeBox);
        firstPageButton = (ImageButton) findViewById(AppResources.ViewIds.firstPageBtn);
        previousPageButton = (ImageButton) findViewById(AppResources.ViewIds.previousPageBtn);
        nextPageButton = (ImageButton) findViewById(AppResources.ViewIds.nextPageBtn);
        lastPageButton = (ImageButton) findViewById(AppResources.ViewIds.lastPageBtn);
        pageIndexInput = (EditText) findViewById(AppResources.ViewIds.pageIndexBox);
        pageCountView = (TextView) findViewById(AppResources.ViewIds.pageCountBox);
        ckdhInput = (EditText) findViewById(AppResources.ViewIds.ckdhBox);
        ytmInput = (EditText) findViewById(AppResources.ViewIds.ytmBox);
        sfdySpinner = (Spinner) findViewById(AppResources.ViewIds.sfdyspinner);
        // Fills the spinner from the named dropdown source with display and value columns,
        // including an empty entry marked by EmptySentinel.
        Controller.bindSpinnerQuery(sfdySpinner, "DDL_Y/N", "TSD_NA", "TSD_VAL", null, true, EmptySentinel.getInstance());
        sfdySpinnerButton = (ImageButton) findViewById(AppResources.ViewIds.sfdyspinnerbtn);
        queryButton = (Button) findViewById(AppResources.ViewIds.cxBtn);
        confirmButton = (Button) findViewById(AppResources.ViewIds.qrcfBtn);
        gridPanel = (LinearLayout) findViewById(AppResources.ViewIds.gridPanel);
        connStateView = (TextView) findViewById(AppResources.ViewIds.tv_connState);
        bluetoothButton = (Button) findViewById(AppResources.ViewIds.btnBT);
        printParentButton = (Button) findViewById(AppResources.ViewIds.dymtmBtn);
        printChildButton = (Button) findViewById(AppResources.ViewIds.dycftmBtn);
        // The three print buttons are wired in InitEvent to the parent, child and print-all
        // commands.
        printAllButton = (Button) findViewById(AppResources.ViewIds.dyqbcftmBtn);
    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        try {
            // Reflects a printer connection left open by an earlier screen; any exception while
            // checking leaves the default text.
            if (SharedData.getListener() != null && SharedData.getListener().isConnected()) {
                connStateView.setText(AppResources.StringIds.conned);
            }
        } catch (Exception e) {
        }
        SetReadOnly(ckdhInput);
        SpinnerDataAdapter spinnerAdapter = (SpinnerDataAdapter) sfdySpinner.getAdapter();
        try {
            // Presets the spinner to the value "N"; a failure here is ignored so startup still
            // reaches the first query.
            spinnerAdapter.setSelectedValue("N");
        } catch (Exception e) {
        }
        // Puts focus on the scan field so the first scan lands there.
        MoveCursor(ytmInput, false);

        try {
            // Loads the first page as soon as the screen is ready.
            runCommand("query");
        } catch (Exception e) {
        }
    }

    public void openDeviceList() {
        Intent intent = new Intent(this, BluetoothDeviceList.class);
        // Request code 1; the result comes back through onActivityResult, which only looks at the
        // result code.
        startActivityForResult(intent, 1);
    }

    @Override
    public void finish() {
        try {
            // Reports to the caller whether the bound entity is marked finished with "Y"; any
            // exception, such as a missing entity, skips setResult so super.finish still runs.
            if ("Y".equals(((T_D_DELIVERY_SPLIT) EntityTask.getEntity()).getUDF_FINISH())) {
                setResult(3002, new Intent());
            } else {
                setResult(3030, new Intent());
            }
        } catch (Exception e) {
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Branches on the result code, so any child activity returning RESULT_OK with an address
        // extra starts a printer connection.
        switch (resultCode) {
            case Activity.RESULT_OK:
                // An existing connection is closed and cleared first so only one printer
                // connection is held in SharedData.
                if (SharedData.getListener() != null) {
                    SharedData.getListener().disconnect();
                    SharedData.setListener(null);
                }
                String address = data.getStringExtra("address");
                // Builds a Bluetooth CPCL connection to the chosen address and registers this
                // activity for its status callbacks.
                ConnectionConfig config = new ConnectionConfig.Builder()
                        .withContext(this)
                        .withType(ConnectionType.BLUETOOTH)
                        .withMac(address)
                        .withLanguage(PrintLanguage.CPCL)
                        .withCallback(this)
                        .build();
                PrinterConnection connection = new BluetoothConnection(config);
                connection.connect();
                SharedData.setListener(connection);

                // Pairing is attempted only once the connection reports itself connected.
                if (SharedData.getListener() != null && SharedData.getListener().isConnected()) {
                    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                    BluetoothDevice device = adapter.getRemoteDevice(address);
                    try {
                        // 未配对时通过反射发起配对
                        if (adapter.getBondedDevices().size() <= 0 || !adapter.getBondedDevices().contains(device)) {
                            BluetoothDevice.class.getMethod("createBond").invoke(device);
                        }
                    } catch (Exception e) {
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckCommand() {
        // Each connection stage writes its own status text to connStateView, and that text later
        // gates printing.
        connStateView.setText(getString(AppResources.StringIds.checking));
    }

    @Override
    public void onConnecting() {
        connStateView.setText(getString(AppResources.StringIds.conning));
    }

    @Override
    public void onDisconnect() {
        // Shows a toast and replaces the status text, so printing is no longer attempted.
        connStateView.setText(getString(AppResources.StringIds.disconnect));
        Toast.makeText(this, getString(AppResources.StringIds.disconnect), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure() {
        connStateView.setText(getString(AppResources.StringIds.conn_fail));
    }

    @Override
    public void onReceive(byte[] data) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles only the Bluetooth request issued with code 300.
        if (requestCode == 300) {
            boolean allGranted = true;
            for (int i = 0; i < permissions.length; i++) {
                // One denied entry makes the result false; an empty permissions array leaves it
                // true and opens the list.
                allGranted &= grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
            if (allGranted) {
                openDeviceList();
            }
        }
    }

    @Override
    public void onSuccess(ConnectionConfig connectionConfig) {
        // Sets the exact connected string that printDeliveryLabels looks for before printing.
        connStateView.setText(getString(AppResources.StringIds.conned));
    }

    /**
     * 确认拆分：对表格中第 index 行调用 PickSplitConfirm，成功后递归处理下一行。
     */
    private void confirmPickSplitAt(final int index) throws Exception {
        // Sends one row per server call; with 3 rows the chain runs index 0, 1, 2 and ends there
        // because 3 - 1 > 2 is false.
        final Vector data = (Vector) gridHelper.getData();
        // An empty or missing grid stops with a warning before any request is sent.
        if (data == null || data.size() == 0) {
            ToastUtil.show(getString(AppResources.StringIds.title_warnmxsj), 2);
            return;
        }
        ArrayList list = new ArrayList();
        // The list holds only the row at index, so the server confirms rows one at a time.
        list.add(data.get(index));
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.sendCommandWithTaskList("android.app.ui.delivery.OffShelvePickSplitForm",
                "PickSplitConfirm", list, EntityTask,
                new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task, String msg) {
                        if (task.getBoolControllResult()) {
                            // The returned task becomes the shared state and its selection is
                            // cleared before the next row is sent.
                            EntityTask = task;
                            EntityTask.setSelectList(null);
                            ReBindData();
                            HideProgressBar();
                            // Reads the grid data again after ReBindData, so the comparison uses
                            // the rows the grid holds now.
                            if (((Vector) gridHelper.getData()).size() - 1 > index) {
                                try {
                                    confirmPickSplitAt(index + 1);
                                } catch (Exception e) {
                                }
                            } else {
                                // Reached after the last row succeeds: success toast and sound,
                                // then a re-query refreshes the list.
                                ToastUtil.show(getString(AppResources.StringIds.title_cfcg), 2);
                                SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                                try {
                                    runCommand("query");
                                } catch (Exception e2) {
                                }
                            }
                        } else {
                            // A failed row ends the chain; the returned task is still adopted and
                            // the list re-queried so the grid reflects what the server holds.
                            baseHandler.sendError(msg);
                            EntityTask = task;
                            EntityTask.setSelectList(null);
                            ReBindData();
                            SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                            HideProgressBar();
                            try {
                                runCommand("query");
                            } catch (Exception e2) {
                            }
                        }
                    }

                    @Override
                    public void onError(String message) {
                        baseHandler.sendError(message);
                        // A transport error leaves EntityTask in place and does not re-query; only
                        // the selection is cleared.
                        EntityTask.setSelectList(null);
                        HideProgressBar();
                    }
                });
    }

    /**
     * 对选中行执行打印命令，成功后打印返回的标签数据并刷新。
     */
    private void printSelected(final String commandName) throws Exception {
        // Needs at least one selected row; otherwise a warning toast is shown and nothing is sent.
        if (gridHelper.getSelectedItems() != null && gridHelper.getSelectedItems().size() != 0) {
            ShowProgressBar();
            AutoViewToEntity();
            ClientInvoker.sendCommandWithTaskList("android.app.ui.delivery.OffShelvePickSplitForm",
                    commandName, gridHelper.getSelectedItems(), EntityTask,
                    new ClientCallback() {
                        @Override
                        public void onTaskResult(Task task, String msg) {
                            if (task.getBoolControllResult()) {
                                HideProgressBar();
                                try {
                                    // Label data comes from the returned task's entity, while
                                    // EntityTask is not replaced here; a printing exception is
                                    // reported and the re-query still runs.
                                    printDeliveryLabels(task);
                                } catch (Exception e) {
                                    baseHandler.sendError(e.getMessage());
                                }
                                try {
                                    // Refreshes the list after a successful print request, e.g. so
                                    // the printed flag column updates.
                                    runCommand("query");
                                } catch (Exception e) {
                                }
                            } else {
                                baseHandler.sendError(msg);
                                HideProgressBar();
                            }
                        }

                        @Override
                        public void onError(String message) {
                            baseHandler.sendError(message);
                            HideProgressBar();
                        }
                    });
        } else {
            ToastUtil.show(getString(AppResources.StringIds.title_warnmx), 2);
        }
    }

    /**
     * 打印全部：以表格全部行调用 PickSplitPrintAll，成功后打印。
     */
    private void printAll() throws Exception {
        final Vector data = (Vector) gridHelper.getData();
        if (data == null || data.size() == 0) {
            ToastUtil.show(getString(AppResources.StringIds.title_warnmxsj), 2);
            return;
        }
        // Copies every grid row, not just the selection, into the list sent with the command.
        ArrayList list = new ArrayList(data);
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.sendCommandWithTaskList("android.app.ui.delivery.OffShelvePickSplitForm",
                "PickSplitPrintAll", list, EntityTask,
                new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task, String msg) {
                        if (task.getBoolControllResult()) {
                            HideProgressBar();
                            try {
                                // Same success handling as printSelected: print the returned
                                // labels, then re-query.
                                printDeliveryLabels(task);
                            } catch (Exception e) {
                                baseHandler.sendError(e.getMessage());
                            }
                            try {
                                runCommand("query");
                            } catch (Exception e) {
                            }
                        } else {
                            baseHandler.sendError(msg);
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        baseHandler.sendError(message);
                        HideProgressBar();
                    }
                });
    }

    /**
     * 统一命令执行，并把结果数据回填到表格。
     */
    private void runCommand(String commandName) throws Exception {
        // Shared by paging, scanning and refreshing; commandName selects the server command, such
        // as "query", "prev" or "next".
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.delivery.OffShelvePickSplitForm",
                commandName, EntityTask, new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task, String msg) {
                        if (task.getBoolControllResult()) {
                            // Adopting the returned task carries the server's paging values, which
                            // bindPageInfo then shows through ReBindData.
                            EntityTask = task;
                            ReBindData();
                            // Rows arrive as a Vector in the object result; other result types
                            // leave the grid untouched.
                            if (EntityTask.getObjectResult() != null && EntityTask.getObjectResult() instanceof Vector) {
                                Vector vector = (Vector) EntityTask.getObjectResult();
                                if (gridHelper != null) {
                                    gridHelper.setData(vector);
                                }
                                // The row list is cleared from the task once it is in the grid, so
                                // EntityTask no longer carries it.
                                EntityTask.setObjectResult(null);
                            }
                            HideProgressBar();
                        } else {
                            baseHandler.sendError(msg);
                            // On failure the returned task is still adopted and rebound, but the
                            // grid keeps its previous rows.
                            EntityTask = task;
                            ReBindData();
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        baseHandler.sendError(message);
                        HideProgressBar();
                    }
                });
    }

    /**
     * 初始化 DataGrid：11 列。
     */
    private void initGrid() {
        // Built in code and later attached to gridPanel, since the layout only supplies the panel.
        gridHelper = new DataGrid(this);
        gridHelper.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        gridHelper.setBackgroundColor("#96DEDEDE");
        gridHelper.setSelectedColor("#87CEFA");
        gridHelper.setSingleLine(false);
        gridHelper.setCellTextSize(TileSizes.getTopMargin(this));
        gridHelper.setHeaderTextSize(TileSizes.getBottomMargin(this));

        // The eleven headers match cellValues by position, and column i shows field cellValues[i];
        // both arrays and the width count of 11 must change together.
        String[] headers = new String[]{
                getString(AppResources.StringIds.title_gdh),
                getString(AppResources.StringIds.title_wlbm),
                getString(AppResources.StringIds.title_xqzsl),
                getString(AppResources.StringIds.title_wlmc),
                getString(AppResources.StringIds.title_cftm),
                getString(AppResources.StringIds.title_cfsl),
                getString(AppResources.StringIds.title_ckdh),
                getString(AppResources.StringIds.title_ywdh),
                getString(AppResources.StringIds.title_ytm),
                getString(AppResources.StringIds.title_ysl),
                getString(AppResources.StringIds.title_sfdy)};
        gridHelper.setColumnHeaders(headers);
        gridHelper.setColumnWidths(TileSizes.getTileSizes11b(this, 11));

        // Field names are read from each row object to fill the cells, in the same order as the
        // headers.
        String[] cellValues = new String[]{
                "DB_WO_DOC",
                "DB_ITEM_CODE",
                "DB_QTY",
                "REF_ITEM_NAME",
                "DB_SPLIT_SN",
                "DB_SPLIT_QTY",
                "DB_DOC",
                "DB_BUSY_DOC",
                "DB_SOURCE_SN",
                "DB_SOURCE_QTY",
                "DB_IS_PRINT_Desc"};
        gridHelper.setCellValues(cellValues);

        HorizontalScrollView gridView = (HorizontalScrollView) gridHelper.createDefaultView();
        gridView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // The grid's scroll view is added to gridPanel here, so initGrid must run once or the grid
        // would appear twice.
        gridPanel.addView(gridView);
    }

    private void bindPageInfo() {
        dataCountView.setText(String.valueOf(EntityTask.getDataCount()));
        pageSizeInput.setText(String.valueOf(EntityTask.getPageSize()));
        // Displays the zero-based index as one-based, e.g. index 0 shows as page 1.
        pageIndexInput.setText(String.valueOf(EntityTask.getPageIndex() + 1));
        pageCountView.setText(String.valueOf(EntityTask.getPageCount()));
        // On the first page the previous button is disabled, so its handler never lowers index 0.
        if (EntityTask.getPageIndex() <= 0) {
            previousPageButton.setEnabled(false);
        } else {
            previousPageButton.setEnabled(true);
        }
        // With index 2 and 3 pages, 2 + 1 >= 3 disables next; a page count of 0 also disables it.
        if (EntityTask.getPageIndex() + 1 >= EntityTask.getPageCount()) {
            nextPageButton.setEnabled(false);
        } else {
            nextPageButton.setEnabled(true);
        }
    }

    /**
     * Prints the UDF_PRINT_DATA labels of the result entity when a printer is connected.
     */
    private void printDeliveryLabels(Task task) {
        // Reads labels from the task passed in, i.e. the print command's reply, not from
        // EntityTask.
        T_D_DELIVERY_SPLIT entity = (T_D_DELIVERY_SPLIT) task.getEntity();
        // A missing or empty label list produces a warning toast and no printing.
        if (entity.getUDF_PRINT_DATAList() == null || entity.getUDF_PRINT_DATAList().size() == 0) {
            Toast.makeText(this, getString(AppResources.StringIds.title_warndysj), Toast.LENGTH_SHORT).show();
            return;
        }

        // Printing depends on connStateView showing the connected text, as set by onSuccess or at
        // startup.
        if (connStateView.getText().toString().contains(getString(AppResources.StringIds.conned))) {
            // A "Y" in UDF_SMALL_SN selects the short label layout; any other value, including
            // null, uses the standard one.
            if ("Y".equals(entity.getUDF_SMALL_SN())) {
                LabelPrinter.printShortLabels(entity.getUDF_PRINT_DATAList(), this);
            } else {
                LabelPrinter.printLabels(entity.getUDF_PRINT_DATAList(), this);
            }
        } else {
            // Without a connected printer the labels are dropped and the user is told to connect
            // Bluetooth first.
            Toast.makeText(this, getString(AppResources.StringIds.title_warnBT), Toast.LENGTH_LONG).show();
        }
    }
}

/*
 * Drives a paged query screen for diverted work order rows. The scan inputs and the query button
 * copy the views into EntityTask and send a command through ClientInvoker. On reply, the returned
 * task replaces EntityTask, the paging controls are rebound, and any Vector result is loaded into
 * the grid. Selected grid rows go out with a print command, and the print data in that reply is
 * passed to LabelPrinter only while the connection label reads connected. The activity is also the
 * PrinterCallback of the Bluetooth connection it opens after a device is picked, keeping that
 * connection in SharedData and its state in connStateView.
 */
package android.app.ui.wo;

import android.Manifest;
import android.app.Activity;
import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.workorder.T_WO_DIVERT;
import android.app.ui.AppResources;
import android.app.ui.bluetoothchat.BluetoothDeviceList;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.printer.common.ConnectionType;
import com.printer.common.PrintLanguage;
import com.printer.common.PrinterCallback;
import com.printer.config.ConnectionConfig;
import com.printer.connection.BluetoothConnection;
import com.printer.connection.PrinterConnection;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Vector;

/**
 * Implements PrinterCallback so the connection built in onActivityResult reports its progress back
 * to this screen's connection label.
 */
public class DivertToWoNumSplitForm extends BaseActivity implements PrinterCallback {

    protected EditText pageSizeView;
    protected ImageButton firstPageButton;
    protected ImageButton previousPageButton;
    protected ImageButton nextPageButton;
    protected ImageButton lastPageButton;
    protected EditText pageIndexView;
    protected TextView pageCountView;
    /**
     * Scan inputs are filled in a fixed order: finishing a scan in gdhInput moves focus to
     * hbgdhInput, then to tmInput, and finishing tmInput starts a query from the first page.
     */
    EditText gdhInput;
    EditText hbgdhInput;
    EditText tmInput;
    Button queryButton;
    LinearLayout gridPanel;
    /**
     * Created in initGrid during InitEvent; requestData checks it for null before loading rows,
     * but the print methods read its selection directly.
     */
    DataGrid gridHelper;
    private int shownPageIndex; //page index last shown in the pager
    protected TextView dataCountView;
    /**
     * Doubles as the connection flag: printData prints only while this text contains the conned
     * string, which onSuccess and OnCreateCompleted set.
     */
    TextView connStateView;
    Button bluetoothButton;
    Button printButton;
    Button printTmButton;



    @Override
    protected boolean BeforeExecCommand(Task task) {
        // Every task is let through here, so no command is held back by this screen.
        return true;
    }

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();

    }

    @Override
    //抽象方法，UI组件及样式的设置
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);
        setContentView(AppResources.LayoutIds.activity_diverttowonumsplitform);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        // The base binding runs first, then the paging controls are refreshed from the same
        // EntityTask.
        super.DataBind();
        bindPageInfo();

    }

    /**
     * EntityTask keeps a zero-based page index but the box shows it one-based. For index 2 of 5
     * pages the box shows 3, previous is enabled, and next is enabled since 3 < 5. At index 4, 4 +
     * 1 >= 5 disables next. With zero pages both buttons end disabled, because index 0 fails both
     * checks.
     */
    private void bindPageInfo() {
        dataCountView.setText(String.valueOf(EntityTask.getDataCount()));
        pageSizeView.setText(String.valueOf(EntityTask.getPageSize()));//显示的是string型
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


    private void printData(Task task) {
        // Reads the label rows from the reply entity; a null or empty list only shows a warning
        // toast and nothing is printed.
        T_WO_DIVERT entity = (T_WO_DIVERT) task.getEntity();
        if (entity.getUDF_PRINT_DATAList() == null ||  entity.getUDF_PRINT_DATAList().size()==0) {
            Toast.makeText(this, getString(AppResources.StringIds.title_warndysj), Toast.LENGTH_SHORT).show();
            return;
        }
        // The connection state is read from the label text rather than the connection object, so
        // printing depends on the callbacks having set that text.
        if(connStateView.getText().toString().contains(getString(AppResources.StringIds.conned))){
            LabelPrinter.printRawAndSemiFinishedLabels(entity.getUDF_PRINT_DATAList(),this);
        }else{
            Toast.makeText(this, getString(AppResources.StringIds.title_warnBT), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows the progress bar and copies the input views into EntityTask before the call, so the
     * command sees the current scan values and page settings. Every reply path hides the bar
     * again.
     */
    private void requestData(String cmd) throws Exception {
        ShowProgressBar();
        AutoViewToEntity();

        ClientInvoker.executeCommandWithTask("android.app.ui.wo.DivertToWoNumSplitForm", cmd, EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String message) {
                // On success and on failure alike, the returned task replaces EntityTask and the
                // view is rebound, so page count and index follow the reply. Only the success path
                // loads grid rows.
                if (task.getBoolControllResult()) {

                    //执行结束后，设置EntityTask
                    EntityTask = task;
                    ReBindData();
                    //设置Grid
                    if (EntityTask.getObjectResult() != null && EntityTask.getObjectResult() instanceof Vector) {

                        Vector vResult = (Vector) EntityTask.getObjectResult();
                        if (gridHelper != null)
                            gridHelper.setData(vResult);
                        // The rows are cleared from the task once they are in the grid, so
                        // EntityTask no longer holds them.
                        EntityTask.setObjectResult(null);
                    }
                    HideProgressBar();
                } else {
                    baseHandler.sendError(message);

                    //执行结束后，设置EntityTask
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String errorMsg) {
                // A transport error leaves EntityTask untouched, except that the page index the
                // caller changed before sending goes back to the page shown.
                EntityTask.setPageIndex(shownPageIndex);
                baseHandler.sendError(errorMsg);
                HideProgressBar();
            }

        });

    }

    @Override
    protected void InitEvent() {

        super.InitEvent();


        //第一页
        firstPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 0 is sent with the plain query command.
                EntityTask.setPageIndex(0);
                try {
                    requestData("query");
                } catch (Exception exp) {

                }

            }
        });
        //前一页
        previousPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is changed before sending. bindPageInfo disables this button at index
                // 0, which keeps it from going below zero.
                EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
                try {
                    requestData("prev");
                } catch (Exception exp) {

                }

            }
        });
        //下一页
        nextPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bindPageInfo disables this button on the last page, which keeps the index below
                // the page count.
                EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
                try {
                    requestData("next");
                } catch (Exception exp) {

                }

            }
        });
        //最后一页
        lastPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last page is pageCount - 1. With 5 pages this asks for index 4, sent as a
                // query like the first-page button.
                EntityTask.setPageIndex(Math.max(EntityTask.getPageCount() - 1, 0));
                try {
                    requestData("query");
                } catch (Exception exp) {

                }

            }
        });

        // Opens a numeric dialog for a new page size; cancel closes it with no change.
        pageSizeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //输入框及其内容
                final EditText input = new EditText(DivertToWoNumSplitForm.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);
                //Build对象
                final AlertDialog.Builder ad = new AlertDialog.Builder(DivertToWoNumSplitForm.this);
                ad.setTitle(AppResources.StringIds.pagemode_dialog_title).setView(input).setNegativeButton(AppResources.StringIds.title_qx, null);
                //设置“确定”按钮
                ad.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int newPageSize;
                        try {
                            // Integer.valueOf throws NumberFormatException for empty text or a
                            // number beyond int range, so such input closes the dialog with
                            // nothing changed.
                            newPageSize = Integer.valueOf(input.getText().toString());
                        } catch (NumberFormatException exp) {
                            // empty or out-of-range input is ignored
                            return;
                        }
                        // Zero is rejected, and the size changes only once a query has returned at
                        // least one page. The next query starts again at the first page.
                        if (newPageSize > 0 && EntityTask.getPageCount() > 0) {
                            EntityTask.setPageSize(newPageSize);
                            EntityTask.setPageIndex(0);
                            try {
                                requestData("query");
                            } catch (Exception exp) {

                            }

                        }
                    }
                });
                ad.show();

            }
        });

        // Opens a numeric dialog for jumping to a page typed one-based.
        pageIndexView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //输入框及其内容
                final EditText input = new EditText(DivertToWoNumSplitForm.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);
                //Build对象
                final AlertDialog.Builder ad = new AlertDialog.Builder(DivertToWoNumSplitForm.this);
                ad.setTitle(AppResources.StringIds.pagemode_dialog_title1).setView(input).setNegativeButton(AppResources.StringIds.title_qx, null);
                //设置“确定”按钮
                ad.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int newPageIndex;
                        try {
                            newPageIndex = Integer.valueOf(input.getText().toString());
                        } catch (NumberFormatException exp) {
                            // empty or out-of-range input is ignored
                            return;
                        }
                        // The typed number is one-based. With 5 pages, 3 is accepted and stored as
                        // index 2, while 0 or 6 is ignored.
                        if (newPageIndex > 0 && newPageIndex <= EntityTask.getPageCount()) {
                            EntityTask.setPageIndex(newPageIndex - 1);
                            try {
                                requestData("query");
                            } catch (Exception exp) {

                            }

                        }
                    }
                });
                ad.show();

            }
        });

        // Scan completion chains the inputs so the operator can scan all three without touching
        // the screen.
        RegisterTextBoxScanEnd(gdhInput, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {

                MoveCursor(hbgdhInput, false);
            }
        });
        RegisterTextBoxScanEnd(hbgdhInput, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                MoveCursor(tmInput, false);
            }
        });

        RegisterTextBoxScanEnd(tmInput, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {

                // Finishing the last scan starts a fresh query from the first page, whatever page
                // was shown before.
                EntityTask.setPageIndex(0);
                try {
                    requestData("query");
                } catch (Exception exp) {

                }
            }
        });


        RegisterButtonEvent(queryButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // A manual query also resets to the first page, so new filter values never land on
                // a stale page index.
                EntityTask.setPageIndex(0);
                try {
                    requestData("query");
                } catch (Exception exp) {

                }
            }
        });

        //Grid
        initGrid();

        RegisterButtonEvent(bluetoothButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // Asks for location and Bluetooth permissions under request code 300. When the
                // helper returns 0 the device list opens at once; other cases are left to
                // onRequestPermissionsResult for code 300.
                int res = PermissionHelper.requestMissingPermissions(DivertToWoNumSplitForm.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH}, 300,null);
                if(res==0){
                   openDeviceList();
                }
            }
        });

        RegisterButtonEvent(printButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                // Prints labels for the original SNs of the selected rows.
                printSourceSn();
            }
        });
        RegisterButtonEvent(printTmButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                // Prints labels for the new SNs of the selected rows.
                printNewSn();
            }
        });
    }

    /**
     * Sends every selected grid row with the DivertPrintSourceSN command. With nothing selected it
     * warns and sends nothing, and no progress bar is shown.
     */
    private void printSourceSn() throws Exception {

        ArrayList selectedItems = gridHelper.getSelectedItems();

        if (selectedItems == null || selectedItems.size() ==0) {
            ToastUtil.show(getString(AppResources.StringIds.title_warnmx), 2);
            return;
        }

        ShowProgressBar();

        // Input values are copied into EntityTask so they travel with the selected rows.
        AutoViewToEntity();

        ClientInvoker.sendCommandWithTaskList("android.app.ui.wo.DivertToWoNumSplitForm", "DivertPrintSourceSN", selectedItems, EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String message) {
                // The reply task is used only for printing; EntityTask and the grid keep their
                // previous state.
                if (task.getBoolControllResult()) {
                    ToastUtil.show(message, 2);
                    HideProgressBar();
                    try{
                        // printData runs after the bar is hidden, so a missing label list or an
                        // unconnected printer only shows a toast.
                        printData(task);
                    }catch (Exception exp){}

                }else{
                    baseHandler.sendError(message);
                    HideProgressBar();
                }
            }



            @Override
            public void onError(String errorMsg) {
                baseHandler.sendError(errorMsg);
                HideProgressBar();
            }

        });


    }

    /**
     * Same flow as printSourceSn except for the command name, DivertPrintNewSN, which decides
     * which SNs the reply's print data covers.
     */
    private void printNewSn() throws Exception {

        ArrayList selectedItems = gridHelper.getSelectedItems();
        if (selectedItems == null || selectedItems.size() ==0) {
            ToastUtil.show(getString(AppResources.StringIds.title_warnmx), 2);
            return;
        }


        ShowProgressBar();

        AutoViewToEntity();
        ClientInvoker.sendCommandWithTaskList("android.app.ui.wo.DivertToWoNumSplitForm", "DivertPrintNewSN",selectedItems, EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String message) {
                if (task.getBoolControllResult()) {
                    ToastUtil.show(message, 2);
                    HideProgressBar();
                    try{
                        printData(task);
                    }catch (Exception exp){}
                }else{
                    baseHandler.sendError(message);
                    HideProgressBar();
                }
            }



            @Override
            public void onError(String errorMsg) {
                baseHandler.sendError(errorMsg);
                HideProgressBar();
            }

        });
    }


    /**
     * Builds the grid and puts its scrolling view into gridPanel; called once from InitEvent.
     */
    private void initGrid() {
        gridHelper = new DataGrid(this);

        gridHelper.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        gridHelper.setBackgroundColor("#96DEDEDE");
        gridHelper.setSelectedColor("#87CEFA");
//是否支持排序
        gridHelper.setSingleLine(false);

        gridHelper.setCellTextSize(TileSizes.getTopMargin(this));
        gridHelper.setHeaderTextSize(TileSizes.getBottomMargin(this));

        // Headers and cell value keys are paired by position: the first header shows DB_MERGE_DOC,
        // the second DB_WO_DOC, and so on for all eleven. The count also matches the 11 widths
        // asked of TileSizes, so adding a column means changing all three lists together.
        gridHelper.setColumnHeaders(new String[]{
                getString(AppResources.StringIds.title_hbgdh),
                getString(AppResources.StringIds.title_gdh),
                getString(AppResources.StringIds.title_czsl),
                getString(AppResources.StringIds.title_kcsn),
                getString(AppResources.StringIds.title_smsn),
                getString(AppResources.StringIds.title_cftm),
                getString(AppResources.StringIds.title_yhbgdh),
                getString(AppResources.StringIds.title_ygdh),
                getString(AppResources.StringIds.title_lh),
                getString(AppResources.StringIds.title_sysl),
                getString(AppResources.StringIds.title_yuansl)
        });
        gridHelper.setColumnWidths(TileSizes.getTileSizes11c(this, 11));
        gridHelper.setCellValues(new String[]{"DB_MERGE_DOC", "DB_WO_DOC", "DB_OPERATE_QTY", "DB_ORIGINAL_SN", "DB_SN","DB_NEW_SN","DB_SOURCE_MERGE_DOC","DB_SOURCE_WO_DOC","DB_ITEM_CODE","DB_SOURCE_RESIDUE_QTY","DB_SOURCE_QTY"});
        HorizontalScrollView gridView = (HorizontalScrollView) gridHelper.createDefaultView();
        // Descendants of the grid cannot take focus, so focus stays on the input views around it.
        gridView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        gridPanel.addView(gridView);
    }

    @Override
    //初始化UI组件
    protected void InitView() {
        super.InitView();

        // Every view field used by the event and binding methods is looked up here; they stay null
        // until this runs.
        dataCountView = (TextView) findViewById(AppResources.ViewIds.dataCountBox);
        pageSizeView = (EditText) findViewById(AppResources.ViewIds.pageSizeBox);
        firstPageButton = (ImageButton) findViewById(AppResources.ViewIds.firstPageBtn);
        previousPageButton = (ImageButton) findViewById(AppResources.ViewIds.previousPageBtn);
        nextPageButton = (ImageButton) findViewById(AppResources.ViewIds.nextPageBtn);
        lastPageButton = (ImageButton) findViewById(AppResources.ViewIds.lastPageBtn);
        pageIndexView = (EditText) findViewById(AppResources.ViewIds.pageIndexBox);
        pageCountView = (TextView) findViewById(AppResources.ViewIds.pageCountBox);

        gdhInput = (EditText) findViewById(AppResources.ViewIds.gdhBox);
        hbgdhInput = (EditText) findViewById(AppResources.ViewIds.hbgdhBox);
        tmInput = (EditText) findViewById(AppResources.ViewIds.tmBox);
        queryButton = (Button) findViewById(AppResources.ViewIds.cxBtn);
        gridPanel = (LinearLayout) findViewById(AppResources.ViewIds.gridPanel);
        connStateView = (TextView) findViewById(AppResources.ViewIds.tv_connState);

        bluetoothButton = (Button) findViewById(AppResources.ViewIds.btnBT);
        printButton = (Button) findViewById(AppResources.ViewIds.dyBtn);
        printTmButton=(Button) findViewById(AppResources.ViewIds.dycftmBtn);
    }

    /**
     * If SharedData already holds a connected listener, the label is set to connected so printing
     * works without reconnecting. Then focus goes to gdhInput and the first query fills the grid.
     */
    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();

        try{
            if (SharedData.getListener() != null) {
                if (SharedData.getListener().isConnected())
                    connStateView.setText(AppResources.StringIds.conned);
            }
        }catch (Exception exp){}
        MoveCursor(gdhInput, false);
        try {
            requestData("query");
        } catch (Exception exp) {
        }

    }
    /*蓝牙打印相关*/
    public void openDeviceList() {
        // Starts the device picker with request code 1; the chosen address comes back through
        // onActivityResult.
        Intent showDeviceList = new Intent(DivertToWoNumSplitForm.this, BluetoothDeviceList.class);
        startActivityForResult(showDeviceList, 1);
    }
    @Override
    public void finish(){
        try{
            // Result code 3030 with an empty intent is set on every close, for the activity that
            // started this one.
            setResult(3030, new Intent());
        }catch (Exception exp){}
        super.finish();
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only Activity.RESULT_OK is handled; its address extra is the MAC to connect to.
        switch (resultCode) {
            case Activity.RESULT_OK:
                // The current connection is closed and cleared first, so only the new one stays in
                // SharedData.
                if (SharedData.getListener() != null) {
                    SharedData.getListener().disconnect();
                    SharedData.setListener(null);
                }
                String MAC = data.getStringExtra("address");
                // Builds a Bluetooth CPCL connection with this activity as callback, so its
                // progress shows through onConnecting, onSuccess and the other callbacks.
                ConnectionConfig config = (new ConnectionConfig.Builder()).withContext(this).withType(ConnectionType.BLUETOOTH).withMac(MAC).withLanguage(PrintLanguage.CPCL).withCallback(this).build();
                PrinterConnection bluetoothPrinter = new BluetoothConnection(config);
                bluetoothPrinter.connect();
                SharedData.setListener(bluetoothPrinter);
                if (SharedData.getListener() != null) {
                    // Bonding is tried only if the connection reports connected right after
                    // connect returns.
                    if (SharedData.getListener().isConnected()) {
                        BluetoothAdapter ba = BluetoothAdapter.getDefaultAdapter();
                        BluetoothDevice device = ba.getRemoteDevice(MAC);
                        // pair with the printer unless it is already bonded
                        try {
                            // With no bonded devices at all, or when the printer is not among
                            // them, createBond is called by reflection. Any exception from it is
                            // caught and the connection is left as it is.
                            if(ba.getBondedDevices().size()>0){
                                if(!ba.getBondedDevices().contains(device)){
                                    Method createBond = BluetoothDevice.class.getMethod("createBond");
                                    createBond.invoke(device);
                                }
                            }else{
                                Method createBond = BluetoothDevice.class.getMethod("createBond");

                                createBond.invoke(device);
                            }
                        } catch (Exception exp) {
                        }

                    }

                }
                break;
        }
    }

    /**
     * The callback methods only change the label text, and the conned text set by onSuccess is
     * what printData checks before printing.
     */
    @Override
    public void onConnecting() {
        connStateView.setText(getString(AppResources.StringIds.conning));
    }

    @Override
    public void onFailure() {
        connStateView.setText(getString(AppResources.StringIds.conn_fail));
    }

    @Override
    public void onCheckCommand() {
        connStateView.setText(getString(AppResources.StringIds.checking));
    }

    @Override
    public void onReceive(byte[] bytes) {

    }

    @Override
    public void onSuccess(ConnectionConfig config){
        connStateView.setText(getString(AppResources.StringIds.conned));
    }

    /**
     * Shows a toast and sets the label to the disconnect text, so printData no longer prints.
     */
    @Override
    public void onDisconnect() {
        connStateView.setText(getString(AppResources.StringIds.disconnect));
        Toast.makeText(this, getString(AppResources.StringIds.disconnect), Toast.LENGTH_SHORT).show();
    }


    /**
     * For request code 300, the list opens only when every result is
     * PackageManager.PERMISSION_GRANTED. For example, results {0, -1} make granted false and
     * nothing opens, and an empty result array leaves granted false.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode==300) {
            boolean granted = grantResults.length > 0;
            for (int i = 0; i < permissions.length; i++) {
                granted &= grantResults[i]==PackageManager.PERMISSION_GRANTED;
            }
            if(granted){
                openDeviceList();
            }
        }
    }
}

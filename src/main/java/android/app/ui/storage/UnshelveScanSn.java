/*
 * Runs a four-step barcode screen in which scanning into cftmBox, xtmBox, cfslBox and then zykwBox
 * each sends one named command through ClientInvoker with the shared EntityTask. Each result
 * replaces EntityTask, rebinds the views and, on success, moves focus to the next box. The same
 * activity also connects a Bluetooth label printer, keeps the connection in SharedData so other
 * screens reuse it, and prints the entity's print-data list. On finish it hands a result built
 * from the entity back to the caller.
 */
package android.app.ui.storage;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.config.storage.UDF_STOCK_SPLIT_PARAM;
import android.app.ui.AppResources;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.LabelPrinter;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.PermissionHelper;
import android.app.ui.label.SharedData;
import android.app.ui.bluetoothchat.BluetoothDeviceList;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.framework.activity.BaseActivity;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.util.StringUtil;
import android.framework.tasks.Task;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.printer.connection.BluetoothConnection;
import com.printer.connection.PrinterConnection;
import com.printer.common.ConnectionType;
import com.printer.common.PrintLanguage;
import com.printer.common.PrinterCallback;
import com.printer.config.ConnectionConfig;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.Set;

/**
 * The activity passes itself as the PrinterCallback in the connection config built in
 * onActivityResult, so the connection's state changes arrive in the on-methods at the end and
 * rewrite connStateText.
 */
public class UnshelveScanSn extends BaseActivity implements PrinterCallback {
    EditText cftmBox;
    EditText xtmBox;
    EditText cfslBox;
    EditText zykwBox;
    LinearLayout dynamicPanel;
    TextView msgBox;
    Button clearBtn;
    TextView connStateText;
    Button bluetoothBtn;
    Button printBtn;
    /**
     * Set only in OnCreateCompleted when cftmBox already holds text at start-up; finish() sets a
     * result for the caller only while this is true.
     */
    boolean entityLoaded=false;
    /**
     * Starts at zero and is overwritten with the entity's UDF_SPLIT_QTY only when the screen opens
     * with an entity already loaded.
     */
    BigDecimal rukusl = new BigDecimal(0);
    /**
     * Any state above zero paints the text red and zero or below paints it blue; callers pass 1
     * for warnings and errors and 0 for a successful server reply. A false isvisible hides the box
     * and empties it, which every step does first so an old message never sits over a new request.
     */
    private void ShowMessage(String msg, Boolean isvisible, int state) {
        if (isvisible) {
            msgBox.setVisibility(View.VISIBLE);
            msgBox.setText(msg);
            if (state > 0) {
                msgBox.setTextColor(Color.RED);
            } else {
                msgBox.setTextColor(Color.rgb(0, 104, 139));
            }

        } else {
            msgBox.setVisibility(View.INVISIBLE);
            msgBox.setText("");

        }
    }
    /**
     * First step: with an empty cftmBox only a warning is shown and nothing is sent. Otherwise the
     * progress bar goes up and AutoViewToEntity runs before the command, which is sent under this
     * class name with the command name "SplitScanSN".
     */
    private void SplitScanSN() throws Exception {

        ShowMessage("", false, 1);
        if (StringUtil.isEmpty(cftmBox.getText().toString())) {
            ShowMessage(getString(AppResources.StringIds.title_warncftm), true, 1);
        } else {
            ShowProgressBar();
            AutoViewToEntity();
            ClientInvoker.executeCommandWithTask("android.app.ui.storage.UnshelveScanSn", "SplitScanSN", EntityTask, new ClientCallback() {

                @Override
                public void onTaskResult(Task task, String result) {

                    // Both branches adopt the returned task and rebind, so whatever the server
                    // changed in the entity is shown even when the step failed; only success moves
                    // focus on to xtmBox, so a failed scan leaves focus where it was for another
                    // try.
                    if (task.getBoolControllResult()) {
                        ShowMessage(result,true,0);
                        EntityTask=task;
                        ReBindData();
                        MoveCursor(xtmBox);
                        HideProgressBar();
                    }
                    else
                    {
                        ShowMessage(result,true,1);
                        EntityTask=task;
                        ReBindData();
                        HideProgressBar();
                    }
                }

                // On a transport error EntityTask is kept as it was and no rebind happens; only
                // the message is shown and the progress bar hidden.
                @Override
                public void onError(String errorMessage) {
                    ShowMessage(errorMessage, true, 1);
                    HideProgressBar();
                }
            });
        }
    }
    /**
     * Second step, same pattern as SplitScanSN, guarded by a non-empty xtmBox; success moves focus
     * to cfslBox.
     */
    private void ScanNewSN() throws Exception {

        ShowMessage("", false, 1);
        if (StringUtil.isEmpty(xtmBox.getText().toString())) {
            ShowMessage(getString(AppResources.StringIds.title_warnxtm), true, 1);
        } else {
            ShowProgressBar();
            AutoViewToEntity();
            ClientInvoker.executeCommandWithTask("android.app.ui.storage.UnshelveScanSn", "ScanNewSN", EntityTask, new ClientCallback() {

                @Override
                public void onTaskResult(Task task, String result) {

                    if (task.getBoolControllResult()) {
                        ShowMessage(result,true,0);
                        EntityTask=task;
                        ReBindData();
                        MoveCursor(cfslBox);
                        HideProgressBar();
                    }
                    else
                    {
                        ShowMessage(result,true,1);
                        EntityTask=task;
                        ReBindData();
                        HideProgressBar();
                    }
                }

                @Override
                public void onError(String errorMessage) {
                    ShowMessage(errorMessage, true, 1);
                    HideProgressBar();
                }
            });
        }
    }
    private void SplitScanQty() throws Exception {

        ShowMessage("", false, 1);
        // The quantity must be non-blank and above zero: "0" or "-3" give compareTo results of 0
        // and -1 and are rejected, while "2.5" passes. Text that is not a number makes the
        // BigDecimal constructor throw NumberFormatException, which leaves the method before any
        // request is sent.
        if (StringUtil.isEmpty(cfslBox.getText().toString())||new BigDecimal(cfslBox.getText().toString()).compareTo(new BigDecimal(0))<=0) {
            ShowMessage(getString(AppResources.StringIds.title_warnsl2), true, 1);
        } else {
            if(this.entityLoaded)
            {
            }
            ShowProgressBar();
            AutoViewToEntity();
            ClientInvoker.executeCommandWithTask("android.app.ui.storage.UnshelveScanSn", "SplitScanQty", EntityTask, new ClientCallback() {

                @Override
                public void onTaskResult(Task task, String result) {

                    // Unlike the first two steps, this one also plays a success or error sound;
                    // success moves focus to zykwBox. onError plays no sound.
                    if (task.getBoolControllResult()) {
                        ShowMessage(result,true,0);
                        EntityTask=task;
                        ReBindData();
                        MoveCursor(zykwBox);

                        SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));

                        HideProgressBar();
                    }
                    else
                    {
                        ShowMessage(result,true,1);
                        EntityTask=task;
                        ReBindData();
                        SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                        HideProgressBar();
                    }
                }

                @Override
                public void onError(String errorMessage) {
                    ShowMessage(errorMessage, true, 1);
                    HideProgressBar();
                }
            });
        }
    }
    /**
     * Fourth step; note that the command sent is named "SplitTransferLocator", not the method
     * name. Success plays the sound but does not move the cursor, because this is the last box in
     * the chain.
     */
    private void ScanTransferLocator() throws Exception {

        ShowMessage("", false, 1);
        if (StringUtil.isEmpty(zykwBox.getText().toString())) {
            ShowMessage(getString(AppResources.StringIds.title_warnzykw), true, 1);
        } else {
            ShowProgressBar();
            AutoViewToEntity();
            ClientInvoker.executeCommandWithTask("android.app.ui.storage.UnshelveScanSn", "SplitTransferLocator", EntityTask, new ClientCallback() {

                @Override
                public void onTaskResult(Task task, String result) {

                    if (task.getBoolControllResult()) {
                        ShowMessage(result,true,0);
                        EntityTask=task;
                        ReBindData();
                        SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));

                        HideProgressBar();
                    }
                    else
                    {
                        ShowMessage(result,true,1);
                        EntityTask=task;
                        ReBindData();
                        SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                        HideProgressBar();
                    }
                }

                @Override
                public void onError(String errorMessage) {
                    ShowMessage(errorMessage, true, 1);
                    HideProgressBar();
                }
            });
        }
    }
    /**
     * Restarts the sequence by swapping in a new empty UDF_STOCK_SPLIT_PARAM, rebinding so every
     * box and the panel show the empty entity, and putting focus back on cftmBox.
     */
    private void clearEntity() {

        UDF_STOCK_SPLIT_PARAM entity = new UDF_STOCK_SPLIT_PARAM();

        EntityTask.setEntity(entity);
        ReBindData();

        MoveCursor(cftmBox);
    }
    private void printLabels() {
        UDF_STOCK_SPLIT_PARAM entity=(UDF_STOCK_SPLIT_PARAM) EntityTask.getEntity();
        // A null or empty print list stops here with a short toast, so the printer is never called
        // with nothing to print.
        if(entity.getUDF_PRINT_DATAList()==null||entity.getUDF_PRINT_DATAList().size()==0)
        {
            Toast.makeText(this, getString(AppResources.StringIds.title_warndysj), Toast.LENGTH_SHORT).show();
            return;
        }
        // Connection is judged from the displayed text, not by asking the connection, so printing
        // depends on onSuccess or OnCreateCompleted having written the conned string and the other
        // callbacks having replaced it.
        if(connStateText.getText().toString().contains(getString(AppResources.StringIds.conned)))
        {
            // UDF_SMALL_SN equal to "Y" selects printShortLabels; any other value, null included,
            // selects printSemiFinishedLabels.
            if("Y".equals( entity.getUDF_SMALL_SN()))
            {
                LabelPrinter.printShortLabels(entity.getUDF_PRINT_DATAList(),this);
            }
            else {
                LabelPrinter.printRawAndSemiFinishedLabels(entity.getUDF_PRINT_DATAList(), this);
            }
        }
        else
        {
            Toast.makeText(this, getString(AppResources.StringIds.title_warnBT), Toast.LENGTH_LONG).show();
        }
        
    }
    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();

    }

    @Override
    protected boolean BeforeExecCommand(Task task) {
        // Returns true for every task without inspecting it.
        return true;
    }

    @Override
    protected void ConfigActivity() {
        // Orientation is applied before the layout is set.
        OrientationHelper.applyOrientation(this);
        setContentView(AppResources.LayoutIds.activity_unshelvescansn);

    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        // After the base binding, the panel is refilled from the entity's UDF_TIP_LIST; the cast
        // assumes EntityTask always holds a UDF_STOCK_SPLIT_PARAM and throws ClassCastException
        // otherwise.
        DynamicPanel.fillPanel(this, ((UDF_STOCK_SPLIT_PARAM) EntityTask.getEntity()).getUDF_TIP_LIST(), dynamicPanel, 0, 0);

    }

    @Override
    protected void InitEvent() {
        super.InitEvent();
        // Each box's scan-end handler runs one step, and the success branches move the cursor,
        // which together give the cftm, xtm, cfsl, zykw order.
        RegisterTextBoxScanEnd(cftmBox, new ThrowingRunnable() {

            @Override
            public void run() throws Exception {
                SplitScanSN();
            }
        });
        RegisterTextBoxScanEnd(xtmBox, new ThrowingRunnable() {

            @Override
            public void run() throws Exception {
                ScanNewSN();
            }
        });
        RegisterTextBoxScanEnd(cfslBox, new ThrowingRunnable() {

            @Override
            public void run() throws Exception {
                SplitScanQty();
            }
        });
        RegisterTextBoxScanEnd(zykwBox, new ThrowingRunnable() {

            @Override
            public void run() throws Exception {
                ScanTransferLocator();
            }
        });
        RegisterButtonEvent(clearBtn, new ThrowingRunnable() {
            @Override
            public void run() {
                // The message is hidden before the entity is reset so no earlier result stays on
                // screen.
                ShowMessage("", false, 1);
                clearEntity();
            }
        });
        RegisterButtonEvent(bluetoothBtn, new ThrowingRunnable() {
            @Override
            public void run() {
                // Request code 300 is the one onRequestPermissionsResult checks. A return of 0
                // opens the device list at once; any other return leaves opening to that callback.
                int i = PermissionHelper.requestMissingPermissions(
                        UnshelveScanSn.this,
                        new String[]{
                                android.Manifest.permission.ACCESS_FINE_LOCATION,
                                android.Manifest.permission.BLUETOOTH
                        },
                        300,
                        null
                );
                if(i==0)
                {
                    openDeviceList();
                }


            }
        });
        RegisterButtonEvent(printBtn, new ThrowingRunnable() {
            @Override
            public void run() {
                printLabels();

            }
        });
    }

    @Override
    protected void InitView() {
        super.InitView();
        cftmBox = (EditText) findViewById(AppResources.ViewIds.cftmBox);
        xtmBox = (EditText) findViewById(AppResources.ViewIds.xtmBox);
        cfslBox = (EditText) findViewById(AppResources.ViewIds.cfslBox);
        zykwBox = (EditText) findViewById(AppResources.ViewIds.zykwBox);
        dynamicPanel = (LinearLayout) findViewById(AppResources.ViewIds.DynamicPanel);
        msgBox = (TextView) findViewById(AppResources.ViewIds.msgBox);
        clearBtn = (Button) findViewById(AppResources.ViewIds.clearBtn);
        connStateText=(TextView) findViewById(AppResources.ViewIds.tv_connState) ;
        bluetoothBtn=(Button)findViewById(AppResources.ViewIds.btnBT);
        printBtn=(Button)findViewById(AppResources.ViewIds.dyBtn);
    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();

        // Only cftmBox is editable at start; the other three boxes are set read-only.
        SetReadOnly(xtmBox);
        SetReadOnly(cfslBox);
        SetReadOnly(zykwBox);
        MoveCursor(cftmBox);

        // Text already in cftmBox at this point means the screen opened with a loaded entity.
        // Focus skips to xtmBox, the clear button is hidden so that entity cannot be reset,
        // entityLoaded is set and the split quantity is kept.
        if(!StringUtil.isEmpty(cftmBox.getText().toString() ))
        {
            MoveCursor(xtmBox);
            clearBtn.setVisibility(View.GONE);
            this.entityLoaded=true;
            this. rukusl=((UDF_STOCK_SPLIT_PARAM) EntityTask.getEntity()).getUDF_SPLIT_QTY();
            try {
                // The connection lives in SharedData, so a printer connected on another screen
                // shows as connected here without reconnecting; both branches do the same check.
                if (SharedData.getListener() != null&&SharedData.getListener().isConnected()) {
                    connStateText.setText(AppResources.StringIds.conned);

                }
            }
            catch(Exception ex)
            {

            }

        }
        else
        {
            try {
                if (SharedData.getListener() != null&&SharedData.getListener().isConnected()) {
                    connStateText.setText(AppResources.StringIds.conned);

                }
            }
            catch(Exception ex)
            {

            }
        }

    }
    public void openDeviceList() {
        Intent intent = new Intent(this, BluetoothDeviceList.class);
        // Request code 1; onActivityResult switches only on resultCode, so any result from any
        // launched screen reaches that switch.
        startActivityForResult(intent, 1);
    }

    @Override
    public void finish(){
        try {
            // A result is set only when entityLoaded is true; super.finish() sits outside the try
            // and always runs.
            if (this.entityLoaded) {
                UDF_STOCK_SPLIT_PARAM entity = (UDF_STOCK_SPLIT_PARAM) EntityTask.getEntity();

                // With UDF_FINISH "Y", a "CHILD" target returns the split SN and split quantity
                // under code 1002. Any other target returns UDF_SN and the stock left after the
                // split, for example stock 10 minus split 3 gives "7". Any other UDF_FINISH sets
                // code 3030 with an empty intent.
                if ("Y".equals(entity.getUDF_FINISH())) {
                    if ("CHILD".equals(entity.getUDF_TARGETBARCODE())) {
                        Intent intent = new Intent();
                        intent.putExtra("return_entity", entity.getUDF_SPLITSN());
                        intent.putExtra("return_entity1", entity.getUDF_SPLIT_QTY().toString());
                        setResult(1002, intent);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("return_entity", entity.getUDF_SN());
                        intent.putExtra("return_entity1", entity.getUDF_STOCK_QTY().subtract( entity.getUDF_SPLIT_QTY()).toString());
                        setResult(1002, intent);
                    }
                } else {
                    Intent intent = new Intent();
                    setResult(3030, intent);
                }
            }
        }catch(Exception ex)
        {

        }
        super.finish();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // A RESULT_OK from the device list first disconnects and clears any existing shared
        // connection, so only one printer connection is held at a time. The new address is read
        // from the "address" extra.
        switch (resultCode) {
            case RESULT_OK:
                if (SharedData.getListener() != null) {
                    SharedData.getListener().disconnect();
                    SharedData.setListener(null);
                }
                String address = data.getStringExtra("address");

                // The connection uses Bluetooth to that MAC address, CPCL as print language and
                // this activity as callback.
                final ConnectionConfig cfg = new ConnectionConfig.Builder()
                        .withContext(this)
                        .withType(ConnectionType.BLUETOOTH)
                        .withMac(address)
                        .withLanguage(PrintLanguage.CPCL)
                        .withCallback(this)
                        .build();

                PrinterConnection btPrinter = new BluetoothConnection(cfg);
                btPrinter.connect();
                // Stored after connect() so later screens and printLabels' connection state come
                // from the same object.
                SharedData.setListener(btPrinter);

                if (SharedData.getListener() != null&&SharedData.getListener().isConnected()) {

                    BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    //通过MAC地址得到远程蓝牙设备的BluetoothDevice对象
                    BluetoothDevice remoteDevice = mBluetoothAdapter.getRemoteDevice(address);

                    try {
                        //获取所有已经配对的设备
                        Set bondedDevices = mBluetoothAdapter.getBondedDevices();
                        // Bonding is attempted only when the device is not already among the
                        // bonded devices; createBond is looked up and invoked by reflection on the
                        // remote device.
                        if (bondedDevices.size() > 0 && bondedDevices.contains(remoteDevice)) {

                            break;
                        } else {
                            //获取到createBond这个方法
                            Method createBondMethod = BluetoothDevice.class.getMethod("createBond");
                            createBondMethod.invoke(remoteDevice);

                        }

                    } catch (Exception e) {

                    }
                    break;
                }

                break;

            default:
                break;
        }
    }
    @Override
    public void onReceive(byte[] response) {
    }
    @Override
    public void onFailure() {
        // Writes the failure text, which no longer contains the conned string, so printLabels then
        // refuses to print.
        connStateText.setText(getString(AppResources.StringIds.conn_fail));

    }

    @Override
    public void onDisconnect() {
        // Shows a short toast and sets connStateText to the disconnected text.
        connStateText.setText(getString(AppResources.StringIds.disconnect));
        Toast.makeText(this, getString(AppResources.StringIds.disconnect), Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onConnecting() {
        // Shown while connecting; this text does not contain the conned string, so printing is
        // refused until onSuccess.
        connStateText.setText(getString(AppResources.StringIds.conning));

    }

    @Override
    public void onCheckCommand() {
        // Shown while the connection checks the printer, before onSuccess or onFailure replaces
        // it.
        connStateText.setText(getString(AppResources.StringIds.checking));

    }

    @Override
    public void onSuccess(ConnectionConfig connectionConfig) {
        // The conned text written here is the exact string printLabels looks for before printing.
        connStateText.setText(getString(AppResources.StringIds.conned));

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 300, sent by the Bluetooth button, is handled; a single denied
        // permission keeps allGranted false and the device list closed.
        if (requestCode == 300) {
            boolean allGranted = grantResults.length > 0;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {

                    allGranted = false;
                }
            }
            if (allGranted) {
                openDeviceList();
            }
        }
    }
}

/*
 * Drives a handheld screen for splitting stock. The user scans a serial number, then a quantity,
 * and each scan is sent as a server command carrying the shared EntityTask, whose entity is a
 * UDF_STOCK_SPLIT_PARAM. The task that comes back replaces EntityTask and is rebound to the views.
 * After a split, the entity's print data list can be sent to a Bluetooth label printer held in
 * SharedData. Printer state arrives through the PrinterCallback methods, which only change
 * connStateView's text, and printLabels reads that text to decide whether to print. When the
 * serial number is already filled in, the screen starts at the quantity field and reports a result
 * code to its caller on finish.
 */
package android.app.ui.storage;

import android.Manifest;
import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.config.storage.UDF_STOCK_SPLIT_PARAM;
import android.app.ui.AppResources.LayoutIds;
import android.app.ui.AppResources.StringIds;
import android.app.ui.AppResources.ViewIds;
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
import android.framework.adapter.SpinnerDataAdapter;
import android.framework.callback.ThrowingRunnable;
import android.framework.entity.EmptySentinel;
import android.framework.exception.FrameworkException;
import android.framework.util.StringUtil;
import android.framework.tasks.Task;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.printer.config.ConnectionConfig;
import com.printer.connection.BluetoothConnection;
import com.printer.connection.PrinterConnection;
import com.printer.common.ConnectionType;
import com.printer.common.PrintLanguage;
import com.printer.common.PrinterCallback;

import java.lang.reflect.Method;
import java.math.BigDecimal;

/**
 * Acts as the activity and as the PrinterCallback passed to every connection it builds, so
 * connection events update this screen's views.
 */
public class LRCPickStockSplit extends BaseActivity implements PrinterCallback
{
    Spinner dympSpinner;
    ImageButton dympSpinnerButton;

    EditText serialNumberEdit;
    EditText quantityEdit;

    LinearLayout dynamicPanel;
    TextView messageView;
    Button clearButton;

    TextView connStateView;
    Button bluetoothButton;
    Button printButton;

    /**
     * Set true only in OnCreateCompleted when the serial field is already filled. It hides the
     * clear button and lets finish report result 1020.
     */
    boolean snPreset=false;
    /**
     * Starts at zero and is overwritten from the entity's UDF_SPLIT_QTY only in the preset case.
     */
    BigDecimal splitQty=new BigDecimal(0);

    /**
     * Any warningLevel above 0 shows red text, and 0 or below shows blue text. Hiding also clears
     * the text, so an old message never comes back when the view is shown again.
     */
    private void showMessage(String message, Boolean isVisible, int warningLevel)
    {
        if(isVisible) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);

            if (warningLevel > 0)
                messageView.setTextColor(Color.RED);
            else
                messageView.setTextColor(Color.rgb(0, 104, 139));
        } else {
            messageView.setVisibility(View.INVISIBLE);
            messageView.setText("");
        }
    }

    private void scanSerialNumber() throws Exception {
        showMessage("", false, 1);
        // An empty serial stops here, before the progress bar is shown or any command is sent.
        if(StringUtil.isEmpty(serialNumberEdit.getText().toString()))
        {
            showMessage(getString(StringIds.title_warncftm), true, 1);
            return;
        }
        ShowProgressBar();
        AutoViewToEntity();
        // Both outcomes store the returned task and rebind, so fields the server filled in appear
        // even on failure. Only success moves the cursor on to the quantity field.
        ClientInvoker.executeCommandWithTask("android.app.ui.storage.LRCPickStockSplit", "LRCPickSplitScanSN",  EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task  t, String fullResult) {
                if(t.getBoolControllResult())
                {
                    showMessage(fullResult, true, 0);
                    // EntityTask is replaced before ReBindData so the rebind and DataBind read the
                    // returned entity.
                    EntityTask = t;
                    ReBindData();
                    MoveCursor(quantityEdit);
                    HideProgressBar();
                }
                else
                {
                    showMessage(fullResult, true, 1);
                    EntityTask = t;
                    ReBindData();
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String err) {
                // A transport error leaves EntityTask unchanged and the focus where it was.
                showMessage(err, true, 1);
                HideProgressBar();
            }
        });
    }

    private void scanQuantity() throws Exception
    {
        showMessage("", false, 1);

        // Quantity must be present and above zero, so "0" or "-2" shows the warning. Non-numeric
        // text makes the BigDecimal constructor throw NumberFormatException, which leaves
        // scanQuantity through its throws clause.
        if(StringUtil.isEmpty(quantityEdit.getText().toString()) || (new BigDecimal(quantityEdit.getText().toString()).compareTo(new BigDecimal(0))<=0))
        {
            showMessage(getString(StringIds.title_warnsl2), true, 1);
            return;
        }
        if(snPreset)
        {
        }
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.storage.LRCPickStockSplit", "LRCPickSplitScanQty",  EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task  t, String fullResult) {
                if(t.getBoolControllResult())
                {
                    showMessage(fullResult, true, 0);
                    EntityTask = t;
                    ReBindData();
                    // After the server accepts the quantity, the field is locked so the same
                    // quantity cannot be scanned again.
                    SetReadOnly(quantityEdit);
                    // Only the quantity step plays sounds, one for success and another for
                    // failure.
                    SoundPlayer.playSound(getString(StringIds.title_sound_suc));
                    HideProgressBar();
                }
                else
                {
                    showMessage(fullResult, true, 1);
                    EntityTask = t;
                    ReBindData();
                    SoundPlayer.playSound(getString(StringIds.title_sound_err));
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String err) {
                showMessage(err, true, 1);
                HideProgressBar();
            }
        });
    }


    /**
     * Swaps in a fresh, empty entity, which drops everything the server returned, then puts the
     * cursor back on the serial field.
     */
    private void resetEntity() {
        UDF_STOCK_SPLIT_PARAM e = new UDF_STOCK_SPLIT_PARAM();
        EntityTask.setEntity(e);
        ReBindData();
        MoveCursor(serialNumberEdit);
    }

    /**
     * Checks run in order: split serial present, print data not empty, printer connected. The
     * first check that fails shows a toast and stops.
     */
    private void printLabels() {
        UDF_STOCK_SPLIT_PARAM param = (UDF_STOCK_SPLIT_PARAM)EntityTask.getEntity();
        if (StringUtil.isEmpty(param.getUDF_SPLITSN()))
        {
            Toast.makeText(this, this.getString(StringIds.title_wscxtm), Toast.LENGTH_SHORT).show();
            return;
        }

        if (param.getUDF_PRINT_DATAList() == null || param.getUDF_PRINT_DATAList().size() == 0)
        {
            Toast.makeText(this, this.getString(StringIds.title_warndysj), Toast.LENGTH_SHORT).show();
            return;
        }

        // Connection is judged by the text of connStateView, not by the connection object. It
        // passes only after onSuccess or OnCreateCompleted has written the conned string there.
        if (connStateView.getText().toString().contains(this.getString(StringIds.conned))) {
            LabelPrinter.printLabels(param.getUDF_PRINT_DATAList(), this);
        }
        else
        {
            Toast.makeText(this, this.getString(StringIds.title_warnBT), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    @Override
    protected boolean BeforeExecCommand(Task t) {
        // Always returns true, so no command is held back by this screen.
        return true;
    }

    @Override
    protected void ConfigActivity() {
        // Orientation is applied before setContentView inflates the layout.
        OrientationHelper.applyOrientation(this);
        setContentView(LayoutIds.activity_lrcpickstocksplit);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        // Runs after the base binding on every rebind, so the dynamic panel is rebuilt from the
        // current entity's UDF_TIP_LIST each time.
        UDF_STOCK_SPLIT_PARAM param = (UDF_STOCK_SPLIT_PARAM)EntityTask.getEntity();
        DynamicPanel.fillPanel(this, param.getUDF_TIP_LIST(), dynamicPanel,0,0);
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();

        this.dympSpinnerButton.setOnClickListener(new ImageButton.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image button just opens the spinner's own dropdown.
                dympSpinner.performClick();
            }
        });


        this.RegisterTextBoxScanEnd(serialNumberEdit, new ThrowingRunnable()
        {
            public void run() throws  Exception {
                scanSerialNumber();
            }
        });

        this.RegisterTextBoxScanEnd(quantityEdit, new ThrowingRunnable()
        {
            public void run() throws  Exception {
                scanQuantity();
            }
        });


        this.RegisterButtonEvent(clearButton, new ThrowingRunnable()
        {
            public void run() {
                showMessage("", false, 1);
                resetEntity();
            }
        });

        this.RegisterButtonEvent(bluetoothButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // Request code 300 ties this to onRequestPermissionsResult. A status of 0 opens
                // the device list at once; otherwise the list opens only when that request comes
                // back granted.
                int status = PermissionHelper.requestMissingPermissions(LRCPickStockSplit.this, new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.BLUETOOTH,
                }, 300, null);
                if (status == 0) {
                    openBluetoothDeviceList();
                }
            }
        });

        this.RegisterButtonEvent(printButton, new ThrowingRunnable() {
            @Override
            public void run() {
                printLabels();
            }
        });
    }
    @Override
    protected void InitView() {
        super.InitView();
        this.dympSpinner=findViewById(ViewIds.dympspinner);
        // The spinner's items come from the named list, with the TSD_NA column shown and the
        // TSD_VAL column as the value.
        Controller.bindSpinnerQuery(this.dympSpinner, "DDL_Y/N", "TSD_NA", "TSD_VAL", null, false, EmptySentinel.getInstance());
        this.dympSpinnerButton=findViewById(ViewIds.dympspinnerbtn);

        this.serialNumberEdit = findViewById(ViewIds.cftmBox);
        this.quantityEdit = findViewById(ViewIds.cfslBox);
        this.dynamicPanel = findViewById(ViewIds.DynamicPanel);
        this.messageView = findViewById(ViewIds.msgBox);
        this.clearButton = findViewById(ViewIds.clearBtn);

        connStateView = findViewById(ViewIds.tv_connState);
        bluetoothButton = findViewById(ViewIds.btnBT);
        printButton = findViewById(ViewIds.dyBtn);

    }
    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();

        SpinnerDataAdapter adpt1=(SpinnerDataAdapter)this.dympSpinner.getAdapter();
        try {
            // Preselects "N". Any exception is ignored so a missing item cannot stop the screen
            // from opening.
            adpt1.setSelectedValue("N");
        }catch (Exception ex){};
        // Quantity starts read-only, so the serial number is entered first.
        this.SetReadOnly(this.quantityEdit);
        MoveCursor(serialNumberEdit);

        //拆分条码已预先填入
        if (!StringUtil.isEmpty(serialNumberEdit.getText().toString()))
        {
            // In the preset case the serial number is taken as already entered. The clear button
            // is hidden so the preset entity cannot be reset.
            MoveCursor(quantityEdit);
            clearButton.setVisibility(View.GONE);
            snPreset=true;
            splitQty = ((UDF_STOCK_SPLIT_PARAM)EntityTask.getEntity()).getUDF_SPLIT_QTY();

            try {
                // Shows a printer connection that was left open in SharedData, for example one
                // made on another screen. Any exception is ignored and the label stays unchanged.
                if (SharedData.getListener() != null && SharedData.getListener().isConnected()) {
                    connStateView.setText(StringIds.conned);
                }
            } catch (Exception ex) {}
        } else {
            try {
                if (SharedData.getListener() != null && SharedData.getListener().isConnected()) {
                    connStateView.setText(StringIds.conned);
                }
            } catch (Exception ex) {}
        }
    }

    public void openBluetoothDeviceList() {
        Intent i = new Intent(this, BluetoothDeviceList.class);
        // Request code 1 is not checked later; onActivityResult looks only at resultCode.
        this.startActivityForResult(i, 1);
    }

    @Override
    public void finish() {
        try
        {
            // Result 1020 is set only for a preset serial whose split serial is now filled.
            // Exceptions are swallowed so super.finish always runs.
            if(this.snPreset==true)
            {
                UDF_STOCK_SPLIT_PARAM param = (UDF_STOCK_SPLIT_PARAM)EntityTask.getEntity();
                if (!StringUtil.isEmpty(param.getUDF_SPLITSN()))
                {
                    Intent intent = new Intent();
                    setResult(1020, intent);
                }
            }
        }
        catch (Exception ex){}

        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, returned when a device was picked. Any other result code does
        // nothing here.
        switch(resultCode) {
            case RESULT_OK:
                // The old printer connection is closed and cleared before a new one replaces it in
                // SharedData.
                if (SharedData.getListener() != null) {
                    SharedData.getListener().disconnect();
                    SharedData.setListener(null);
                }

                String address = data.getStringExtra("address");
                // Builds a CPCL Bluetooth connection to the chosen address, with this activity as
                // its callback so connection events reach the methods below.
                ConnectionConfig config = (new ConnectionConfig.Builder()).withContext(this).withType(ConnectionType.BLUETOOTH).withMac(address).withLanguage(PrintLanguage.CPCL).withCallback(this).build();
                PrinterConnection bc = new BluetoothConnection(config);
                bc.connect();
                SharedData.setListener(bc);
                // Pairing is tried only when the connection reports connected right after connect
                // returns.
                if (SharedData.getListener() != null && SharedData.getListener().isConnected()) {
                    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                    BluetoothDevice device = adapter.getRemoteDevice(address);

                    try {
                        // 未配对时通过反射发起配对
                        if (adapter.getBondedDevices().size() <= 0 || !adapter.getBondedDevices().contains(device)) {
                            Method m = BluetoothDevice.class.getMethod("createBond");
                            // Failures of the reflective call are ignored, and the connection
                            // already made is kept.
                            m.invoke(device);
                        }
                    } catch (Exception ex) {}
                }
            default:
        }
    }

    @Override
    public void onCheckCommand() {
        // The connection callbacks only replace the status text; printLabels depends on that text.
        connStateView.setText(this.getString(StringIds.checking));
    }

    @Override
    public void onConnecting() {
        connStateView.setText(this.getString(StringIds.conning));
    }

    @Override
    public void onDisconnect() {
        // Shows a toast and sets connStateView to the disconnected text.
        connStateView.setText(this.getString(StringIds.disconnect));
        Toast.makeText(this, this.getString(StringIds.disconnect), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure() {
        connStateView.setText(this.getString(StringIds.conn_fail));
    }

    @Override
    public void onReceive(byte[] data) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 300: {
                // Grants are combined with AND, so one denied permission keeps the list closed.
                // With empty arrays the flag starts false and the list stays closed.
                boolean permissionsGranted = grantResults.length > 0;
                for (int i = 0; i < permissions.length; i++) {
                    permissionsGranted &= (grantResults[i] == PackageManager.PERMISSION_GRANTED);
                }
                if (permissionsGranted) {
                    openBluetoothDeviceList();
                }
            }
        }
    }

    @Override
    public void onSuccess(ConnectionConfig config) {
        // Writes the conned string that printLabels looks for before it prints.
        connStateView.setText(this.getString(StringIds.conned));
    }
}

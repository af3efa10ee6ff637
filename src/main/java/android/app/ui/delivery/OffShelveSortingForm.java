/*
 * Runs a sorting screen that prints labels on a Bluetooth printer. Scanning snBox sends
 * ScanSortingSN; the reply is rebound, and its UDF_WO_QTYList fills the spinner with UDF_WO_DOC
 * values, and picking one copies that entry's quantity into qtyBox. The scan button sends
 * SoringCommit and, on success, prints the entity's print data; the finish button sends
 * SoringFinish and clears the form. All commands share the inherited EntityTask, which every reply
 * replaces. The printer connection lives in SharedData, so it outlasts this activity, and its
 * callbacks write the state label that printLabels reads before printing.
 */
package android.app.ui.delivery;

import android.Manifest;
import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.delivery.UDF_OFF_SHELVE_SORTING_PARAM;
import android.app.domain.delivery.UDF_OFF_SHELVE_SORTING_RECOMMEND_PARAM;
import android.app.ui.AppResources;
import android.app.ui.bluetoothchat.BluetoothDeviceList;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.LabelPrinter;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.PermissionHelper;
import android.app.ui.label.SharedData;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.framework.activity.BaseActivity;
import android.framework.adapter.SpinnerDataAdapter;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.util.StringUtil;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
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

import java.lang.reflect.Method;
import java.util.Vector;

/**
 * PrinterCallback lets the connection built in onActivityResult report its progress to this
 * activity through the callback methods at the end of the class.
 */
public class OffShelveSortingForm extends BaseActivity implements PrinterCallback
{
    Spinner spinner;

    EditText snBox;
    EditText qtyBox;
    EditText ckdhBox;
    EditText cartonBox;
    LinearLayout dynamicPanel;

    TextView messageBox;

    Button scanButton;
    Button finishButton;
    Button unsortedButton;
    Button sortedButton;
    Button clearButton;

    Button bluetoothButton;
    Button printButton;

    ImageButton spinnerButton;
    /**
     * This label's text is the only printer status the form checks: printLabels prints only when
     * the text contains the conned string.
     */
    TextView connectionState;

    @Override
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);
        this.setContentView(AppResources.LayoutIds.activity_offshelvesortingform);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();

        UDF_OFF_SHELVE_SORTING_PARAM entity = (UDF_OFF_SHELVE_SORTING_PARAM)this.EntityTask.getEntity();

        DynamicPanel.fillPanel(this,entity.getUDF_TIP_LIST(),this.dynamicPanel,0,0);

    }

    @Override
    protected void InitView() {
        super.InitView();

        this.snBox = (EditText)this.findViewById(AppResources.ViewIds.fjtmBox);

        spinner = (Spinner) this.findViewById(AppResources.ViewIds.gdhspinner);
        // The spinner starts with one empty entry as both label and value; onItemSelected returns
        // early on an empty value, so this placeholder never changes qtyBox.
        this.Controller.bindSpinnerArray(spinner, new String[]{""}, new String[]{""});
        spinnerButton = (ImageButton) this.findViewById(AppResources.ViewIds.gdhspinnerbtn);

        this.qtyBox = (EditText) findViewById(AppResources.ViewIds.fjslBox);
        this.ckdhBox = (EditText) findViewById(AppResources.ViewIds.ckdhBox);
        this.cartonBox = (EditText) findViewById(AppResources.ViewIds.cftmBox);

        this.dynamicPanel = (LinearLayout)this.findViewById(AppResources.ViewIds.DynamicPanel);
        this.messageBox = (TextView)this.findViewById(AppResources.ViewIds.msgBox);

        this.scanButton = (Button)this.findViewById(AppResources.ViewIds.qrBtn);
        this.finishButton = (Button)this.findViewById(AppResources.ViewIds.ckwcBtn);
        this.unsortedButton = (Button)this.findViewById(AppResources.ViewIds.ckwfjxxBtn);
        this.sortedButton = (Button)this.findViewById(AppResources.ViewIds.ckyfjxxBtn);
        this.clearButton = (Button)this.findViewById(AppResources.ViewIds.clearBtn);

        this.connectionState = (TextView) findViewById(AppResources.ViewIds.tv_connState);
        this.bluetoothButton = (Button)this.findViewById(AppResources.ViewIds.btnBT);
        this.printButton = (Button)this.findViewById(AppResources.ViewIds.dyBtn);
    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();

        // A printer connected on an earlier screen may still be held in SharedData, so the label
        // is set to conned when that connection reports connected; if the check throws, the label
        // keeps its layout text.
        try {
            PrinterConnection connection = SharedData.getListener();

            if (connection != null) {
                if (connection.isConnected()) {
                    this.connectionState.setText(AppResources.StringIds.conned);
                }
            }

        } catch (Exception ex) {

        }

        // qtyBox, ckdhBox and cartonBox go through SetReadOnly, and the cursor goes to snBox so
        // the first scan lands there.
        this.SetReadOnly(qtyBox);
        this.SetReadOnly(ckdhBox);
        this.SetReadOnly(cartonBox);

        this.MoveCursor(this.snBox);
    }


    @Override
    protected boolean BeforeExecCommand(Task task) {
        return true;
    }

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();

        // The image button opens the spinner's dropdown by simulating a click on the spinner
        // itself.
        this.spinnerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinner.performClick();
            }
        });

        this.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View selectedItemView, int position, long id) {
                try {
                    // The selected value is matched against UDF_WO_DOC in the current entity's
                    // list, and the first equal entry's UDF_OPERATE_QTY goes into qtyBox. For
                    // example, with values A and B and B picked, list.get(1)'s quantity is shown.
                    // If nothing matches, qtyBox keeps its text.
                    SpinnerDataAdapter adapter = (SpinnerDataAdapter) adapterView.getAdapter();

                    if ("".equals(adapter.getSelectedValue().toString())) {
                        return;
                    }
                    UDF_OFF_SHELVE_SORTING_PARAM sortingParams = (UDF_OFF_SHELVE_SORTING_PARAM) EntityTask.getEntity();
                    Vector<UDF_OFF_SHELVE_SORTING_RECOMMEND_PARAM> list = sortingParams.getUDF_WO_QTYList();

                    for (int i = 0; i < list.size(); i++) {
                        if (adapter.getSelectedValue().toString().equals(list.get(i).getUDF_WO_DOC())) {
                            qtyBox.setText(list.get(i).getUDF_OPERATE_QTY().toString());
                            break;
                        }
                    }

                }
                catch(Exception ex)
                {

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        this.RegisterTextBoxScanEnd(this.snBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanSortingSn();
            }
        });

        this.RegisterButtonEvent(this.scanButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                commitSorting();
            }
        });

        this.RegisterButtonEvent(this.finishButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                finishSorting();
            }
        });

        this.RegisterButtonEvent(this.clearButton, new ThrowingRunnable() {
            @Override
            public void run() {
                showMessage("",false,1);
                resetEntity();
            }
        });

        this.RegisterButtonEvent(this.unsortedButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("RFOpenUnSortingForm");
            }
        });

        this.RegisterButtonEvent(this.sortedButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("RFOpenInSortingForm");
            }
        });

        this.RegisterButtonEvent(this.bluetoothButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // Status 0 opens the device list at once. Otherwise the list can open later from
                // onRequestPermissionsResult, which matches the same request code 300 passed here.
                String[] permission = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH};
                int status = PermissionHelper.requestMissingPermissions(OffShelveSortingForm.this, permission, 300, null);

                if (status == 0) {
                    openBluetoothList();
                }
            }
        });

        this.RegisterButtonEvent(this.printButton, new ThrowingRunnable() {
            @Override
            public void run() {
                printLabels();
            }
        });
    }

    /**
     * Same rule as the other form: false hides and empties the box, and true shows str in red for
     * intStatus above 0 or in a fixed ARGB colour for 0.
     */
    private void showMessage(String str, Boolean blnMask, int intStatus) {
        if (blnMask) {
            this.messageBox.setVisibility(View.VISIBLE);
            this.messageBox.setText(str);
            if (intStatus > 0) {
                this.messageBox.setTextColor(Color.RED);
            } else {
                this.messageBox.setTextColor(0xFF00688B);
            }
        } else {
            this.messageBox.setVisibility(View.INVISIBLE);
            this.messageBox.setText("");
        }
    }

    /**
     * A blank snBox shows a warning and makes no call. Otherwise the order is progress bar, then
     * copying views into the entity, then ScanSortingSN, with the bar hidden in every outcome.
     */
    private void scanSortingSn() throws Exception {
        showMessage("", false, 1);
        if (StringUtil.isEmpty(this.snBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnfjtm), true, 1);
        } else {
            //显示进度条
            this.ShowProgressBar();
            //将界面上输入的值和实体的属性自动Mapping一下就可以了
            this.AutoViewToEntity();

            ClientInvoker.executeCommandWithTask("android.app.ui.delivery.OffShelveSortingForm", "ScanSortingSN", this.EntityTask, new ClientCallback() {
                @Override
                public void onTaskResult(Task task, String message) {
                    if (task.getBoolControllResult()) {
                        //验证通过
                        showMessage(message, true, 0);

                        //需要将Controller端返回的数据绑定到界面上
                        EntityTask = task;
                        ReBindData();

                        // The spinner is rebuilt from the reply, and each UDF_WO_DOC becomes both
                        // label and value, so a list of 3 gives a 3-entry spinner. A null or empty
                        // list, or a rejected scan, leaves only the empty placeholder, so no stale
                        // entry from an earlier scan stays selectable.
                        UDF_OFF_SHELVE_SORTING_PARAM entity = (UDF_OFF_SHELVE_SORTING_PARAM) EntityTask.getEntity();
                        Vector<UDF_OFF_SHELVE_SORTING_RECOMMEND_PARAM> list = entity.getUDF_WO_QTYList();

                        if (list != null && list.size() > 0) {
                            String[] values = new String[list.size()];

                            for (int i = 0; i < list.size(); i++) {
                                values[i] = list.get(i).getUDF_WO_DOC();
                            }
                            //填充下拉列表
                            Controller.bindSpinnerArray(spinner, values, values);
                        }
                        else
                        {
                            //清空下拉列表
                            Controller.bindSpinnerArray(spinner, new String[]{""}, new String[]{""});
                        }
                        //关闭进度条
                        HideProgressBar();
                    } else {
                        //验证不通过
                        showMessage(message, true, 1);

                        //需要将Controller端返回的数据绑定到界面上
                        EntityTask = task;
                        ReBindData();

                        //清空下拉列表
                        Controller.bindSpinnerArray(spinner, new String[]{""}, new String[]{""});

                        //关闭进度条
                        HideProgressBar();
                    }
                }

                @Override
                public void onError(String result) {
                    showMessage(result, true, 1);
                    //关闭进度条
                    HideProgressBar();
                }
            });
        }
    }


    /**
     * Uses the same snBox guard and call order as scanSortingSn, but sends SoringCommit; success
     * and failure each play their own sound.
     */
    private void commitSorting() throws Exception {

        showMessage("", false, 1);
        if (StringUtil.isEmpty(this.snBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnfjtm), true, 1);
        } else {
            //显示进度条
            this.ShowProgressBar();
            //将界面上输入的值和实体的属性自动Mapping一下就可以了
            this.AutoViewToEntity();

            ClientInvoker.executeCommandWithTask("android.app.ui.delivery.OffShelveSortingForm", "SoringCommit", this.EntityTask, new ClientCallback() {
                @Override
                public void onTaskResult(Task task, String message) {
                    if (task.getBoolControllResult()) {
                        //验证通过
                        showMessage(message, true, 0);

                        //需要将Controller端返回的数据绑定到界面上
                        EntityTask = task;
                        // Printing reads the entity just rebound from the reply, so labels come
                        // from the UDF_PRINT_DATAList the server returned. The success sound plays
                        // and the bar hides even if printing throws.
                        ReBindData();

                        //打印
                        try {
                            printLabels();
                        } catch (Exception ex) {
                            showMessage(ex.toString(), true, 1);
                        }

                        SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                        //关闭进度条
                        HideProgressBar();
                    } else {
                        //验证不通过
                        showMessage(message, true, 1);

                        //需要将Controller端返回的数据绑定到界面上
                        EntityTask = task;
                        // A rejected commit still adopts and shows the reply, so the server's view
                        // of the entity replaces what was sent, and then plays the error sound.
                        ReBindData();

                        SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                        //关闭进度条
                        HideProgressBar();
                    }
                }

                @Override
                public void onError(String result) {
                    showMessage(result, true, 1);
                    //关闭进度条
                    HideProgressBar();
                }
            });
        }
    }

    /**
     * Unlike the other commands, finish has no empty-box guard and sends whatever the views
     * currently hold.
     */
    private void finishSorting() throws Exception {

        showMessage("", false, 1);

        //显示进度条
        this.ShowProgressBar();
        //将界面上输入的值和实体的属性自动Mapping一下就可以了
        this.AutoViewToEntity();

        ClientInvoker.executeCommandWithTask("android.app.ui.delivery.OffShelveSortingForm", "SoringFinish", this.EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String message) {
                if (task.getBoolControllResult()) {
                    //验证通过
                    showMessage(message, true, 0);

                    //需要将Controller端返回的数据绑定到界面上
                    EntityTask = task;
                    // The reply is bound and then replaced by resetEntity, leaving an empty form
                    // and the placeholder spinner while the success message stays visible.
                    ReBindData();

                    //清空界面
                    resetEntity();
                    SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                    //关闭进度条
                    HideProgressBar();
                } else {
                    //验证不通过
                    showMessage(message, true, 1);

                    //需要将Controller端返回的数据绑定到界面上
                    EntityTask = task;
                    ReBindData();

                    SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                    //关闭进度条
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String result) {

                // onError keeps EntityTask as sent and plays no sound; only the message and
                // progress bar change.
                showMessage(result, true, 1);
                //关闭进度条
                HideProgressBar();
            }
        });
    }


    /**
     * Puts an empty entity into the same task, rebinds, focuses snBox and drops the spinner back
     * to the single empty entry, so qtyBox cannot be refilled from an old UDF_WO_DOC.
     */
    private void resetEntity() {
        UDF_OFF_SHELVE_SORTING_PARAM params = new UDF_OFF_SHELVE_SORTING_PARAM();

        this.EntityTask.setEntity(params);
        this.ReBindData();

        this.MoveCursor(this.snBox);

        this.Controller.bindSpinnerArray(spinner, new String[]{""}, new String[]{""});
    }


    /**
     * Two checks run in order. Missing or empty print data shows a short toast and returns. Then a
     * state label without the conned string shows a long toast instead of printing. Otherwise the
     * whole list goes to LabelPrinter with this activity.
     */
    private void printLabels() {
        UDF_OFF_SHELVE_SORTING_PARAM entity = (UDF_OFF_SHELVE_SORTING_PARAM) this.EntityTask.getEntity();

        if (entity.getUDF_PRINT_DATAList() == null || entity.getUDF_PRINT_DATAList().size() == 0) {
            Toast.makeText(this, getString(AppResources.StringIds.title_warndysj), Toast.LENGTH_SHORT).show();
            return;
        }

        if (connectionState.getText().toString().contains(getString(AppResources.StringIds.conned)) == false) {
            Toast.makeText(this, getString(AppResources.StringIds.title_warnBT), Toast.LENGTH_LONG).show();
        } else {
            LabelPrinter.printLabels(entity.getUDF_PRINT_DATAList(), this);
        }
    }


    public void openBluetoothList() {
        // Request code 1 is passed here, but onActivityResult branches on resultCode alone.
        startActivityForResult(new Intent(this, BluetoothDeviceList.class), 1);
    }


    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_OK is taken to mean a device was picked. Any shared connection is disconnected
        // and cleared first, so the old one is closed before a new one takes its place in
        // SharedData.
        switch (resultCode) {
            case RESULT_OK: //bluetooth device data passed back
                //setup a Bluetooth connection to a printer
                if (SharedData.getListener() != null) {
                    SharedData.getListener().disconnect();
                    SharedData.setListener(null);
                }

                // The address extra is used as the MAC. The connection uses CPCL and reports to
                // this activity's PrinterCallback methods, which update connectionState.
                String mac = data.getStringExtra("address");
                ConnectionConfig config = new ConnectionConfig.Builder().withContext(this).withType(ConnectionType.BLUETOOTH).
                        withMac(mac).withLanguage(PrintLanguage.CPCL).withCallback(this).build();

                PrinterConnection connection = new BluetoothConnection(config);
                connection.connect();
                SharedData.setListener(connection);

                // Bonding is tried only when the connection reports connected right after
                // connect() returns. createBond is called by reflection, and only for a device not
                // already in the bonded set; exceptions from it are dropped, so the connection is
                // kept either way.
                if (SharedData.getListener() != null && SharedData.getListener().isConnected()) {
                    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                    BluetoothDevice device = adapter.getRemoteDevice(mac);
                    try {
                        // bond the device unless it is already bonded
                        if (!(adapter.getBondedDevices().size() > 0 && adapter.getBondedDevices().contains(device))) {
                            Method method = BluetoothDevice.class.getMethod("createBond");
                            method.invoke(device);
                        }
                    } catch (Exception ex) {

                    }
                }
                break;

            // Result code 3030 refreshes the label from the shared connection: connected shows
            // conned, and anything else, including no connection, empties it.
            case 3030:
                try {
                    if (SharedData.getListener() != null) {
                        if (SharedData.getListener().isConnected()) {
                            this.connectionState.setText(AppResources.StringIds.conned);
                        } else {
                            this.connectionState.setText("");
                        }
                    } else {
                        this.connectionState.setText("");
                    }
                } catch (Exception ex) {
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onReceive(byte[] bytes) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Every permission must be granted. With two permissions and grants GRANTED, DENIED the
        // AND gives false and the list stays closed. With empty arrays the loop does not run and
        // result stays true.
        if (requestCode == 300) {
            boolean result = true;
            for (int i = 0; i < permissions.length; i++) {
                result &= grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
            if (result) {
                openBluetoothList();
            }
        }
    }

    @Override
    public void onSuccess(ConnectionConfig connectionConfig) {
        // Among these callbacks only onSuccess writes the conned string, so only a successful
        // connection here lets printLabels print; the other states overwrite it with their own
        // text.
        this.connectionState.setText(getString(AppResources.StringIds.conned));
    }

    @Override
    public void onFailure() {
        this.connectionState.setText(getString(AppResources.StringIds.conn_fail));
    }

    @Override
    public void onDisconnect() {

        // A disconnect shows a toast and replaces the connected text in connectionState.
        Toast.makeText(this, getString(AppResources.StringIds.disconnect),Toast.LENGTH_SHORT).show();
        this.connectionState.setText(getString(AppResources.StringIds.disconnect));
    }

    @Override
    public void onConnecting() {
        this.connectionState.setText(getString(AppResources.StringIds.conning));
    }

    @Override
    public void onCheckCommand() {
        this.connectionState.setText(getString(AppResources.StringIds.checking));
    }
}

/*
 * Runs a scanning screen where the operator scans a container barcode, then pack barcodes, and
 * sometimes a quantity. Each scan sends the shared EntityTask to a server command and redraws the
 * screen from the task that comes back. InitView finds the widgets, InitEvent wires the scan-end
 * and button handlers, and OnCreateCompleted sets the starting visibility based on the task's own
 * command name. DataBind refreshes the tip panel and check boxes after each bind. A separate
 * Bluetooth path picks a printer through a device-list activity, and onActivityResult handles the
 * print and connection results that come back from it.
 */
package android.app.ui.nbjl.entry;

import android.app.ProgressDialog;
import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.ui.AppResources;
import android.app.ui.bluetoothchat.Activity_DeviceList_E3plus;
import android.app.ui.bluetoothchat.BluetoothChatHelper;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.framework.datetime.AskYesNoDialog;
import android.framework.util.StringUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.printer.PrinterUtils;
import cpcl.PrinterHelper;

public class UDF_ENTRY_PACK extends BaseActivity {

    /**
     * Both this layout and phaseLayout are hidden in the phase-three screen and shown otherwise,
     * as chosen in OnCreateCompleted.
     */
    LinearLayout statusView;
    LinearLayout phaseLayout;
    /**
     * First field in the flow; if it is empty, both the container scan and the container print
     * stop before anything is sent.
     */
    EditText containerSnBox;
    /**
     * Made read-only in OnCreateCompleted; it is cleared after each pack is accepted so the next
     * pack can be scanned.
     */
    EditText packSnBox;

    /**
     * Mirrors the entity's UDF_LOW_LOCATION_STATUS as "Y" or "N" in both directions.
     */
    CheckBox lowLocationCheckBox;
    /**
     * Only enabled when the entity's pallet flag is exactly "Y" or "N"; its change listener sends
     * a server command each time the operator changes its state.
     */
    CheckBox palletNotFullCheckBox;
    LinearLayout dynamicPanel;
    TextView messageView;
    /**
     * Shown, together with quantityLabel, only after a pack scan whose returned entity asks for a
     * quantity.
     */
    EditText quantityBox;
    TextView quantityLabel;
    Button createContainerButton;
    Button clearButton;
    Button recordListButton;
    Button showPackSnButton;
    Button blankContainerButton;
    Button instockButton;
    Button cabinetTaskButton;
    Button printButton;

    /**
     * Opened and closed around each print in onActivityResult.
     */
    private BluetoothChatHelper bluetoothChatHelper = null;
    private Button bluetoothButton = null;
    private Button printContainerButton = null;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Its text doubles as the connection flag: onActivityResult writes the connected or error
     * string into it, and checkBluetooth looks for the connected string.
     */
    private TextView connectionStatusView = null;
    /**
     * Carries the print outcome from the worker thread back to the UI thread, where it shows a
     * toast and closes the dialog.
     */
    private Handler messageHandler;
    /**
     * Created fresh for each bitmap print in onActivityResult result code 1.
     */
    private ProgressDialog progressDialog;
    /**
     * Set to "Bluetooth" just before the device list is opened.
     */
    private String connectionType = "";
    private boolean updatingCheckBoxes = false;

    /**
     * Copies flags from the current entity into the check boxes; DataBind calls it, so it runs
     * after every rebind. The pallet box has three states: "Y" gives checked and enabled, "N"
     * gives unchecked and enabled, and any other value, null included, gives unchecked and
     * disabled.
     */
    private void bindCheckBoxes() {
        android.app.domain.entry.UDF_ENTRY_PACK entity =(android.app.domain.entry.UDF_ENTRY_PACK)EntityTask.getEntity();
        //低货位警示
        if("Y".equals(entity.getUDF_LOW_LOCATION_STATUS())){
            this.lowLocationCheckBox.setChecked(true);
        }else{
            this.lowLocationCheckBox.setChecked(false);
        }
        //栈板未满
        this.updatingCheckBoxes = true;
        if("Y".equals(entity.getUDF_PALLET_IS_NOTFULL())){
            this.palletNotFullCheckBox.setClickable(true);
            this.palletNotFullCheckBox.setFocusable(true);
            this.palletNotFullCheckBox.setEnabled(true);

            this.palletNotFullCheckBox.setChecked(true);
        }else if("N".equals(entity.getUDF_PALLET_IS_NOTFULL())){
            this.palletNotFullCheckBox.setClickable(true);
            this.palletNotFullCheckBox.setFocusable(true);
            this.palletNotFullCheckBox.setEnabled(true);

            this.palletNotFullCheckBox.setChecked(false);
        }else {
            this.palletNotFullCheckBox.setClickable(false);
            this.palletNotFullCheckBox.setFocusable(false);
            this.palletNotFullCheckBox.setEnabled(false);

            this.palletNotFullCheckBox.setChecked(false);
        }
        this.updatingCheckBoxes = false;
    }

    /**
     * A status above 0 paints the text red, and 0 or below paints it blue. Passing false hides the
     * view and blanks its text. isShow is unboxed, so it must not be null. Every handler calls
     * this with false first so the previous result disappears before a new command runs.
     */
    private void showMessage(String message, Boolean isShow, int status)
    {
        if(isShow)
        {
            this.messageView.setVisibility(TextView.VISIBLE);
            this.messageView.setText(message);
            if(status>0)
                this.messageView.setTextColor(Color.RED);
            else
                this.messageView.setTextColor(Color.rgb(0,104,139));
        }
        else{
            this.messageView.setVisibility(TextView.INVISIBLE);
            this.messageView.setText("");
        }
    }

    /**
     * Reverse of bindCheckBoxes, and it always writes "Y" or "N". A pallet flag that was null
     * becomes "N" even while its box is disabled, and bindCheckBoxes would treat an "N" that comes
     * back unchanged as enabled.
     */
    private void collectCheckBoxes() {
        android.app.domain.entry.UDF_ENTRY_PACK entity =(android.app.domain.entry.UDF_ENTRY_PACK)EntityTask.getEntity();
        //低货位警示
        if(this.lowLocationCheckBox.isChecked()){
            entity.setUDF_LOW_LOCATION_STATUS("Y");
        }else{
            entity.setUDF_LOW_LOCATION_STATUS("N");
        }
        //栈板未满
        if(this.palletNotFullCheckBox.isChecked()){
            entity.setUDF_PALLET_IS_NOTFULL("Y");
        }else{
            entity.setUDF_PALLET_IS_NOTFULL("N");
        }
    }

    /**
     * Sends "ContainerSnScan". Both the success and failure branches adopt the returned task and
     * rebind, so server-side corrections show up either way; only success moves the cursor on to
     * the pack box.
     */
    private void onContainerSnScan() throws Exception {
        showMessage("",false,1);//消息栏
        // Returns before ShowProgressBar, so this early exit has no progress bar to hide.
        if(StringUtil.isEmpty(this.containerSnBox.getText().toString()))//扫描为空
        {
            showMessage(this.getString(AppResources.StringIds.title_warnrqtm),true,1);
            return;
        }
        // Check boxes are written into the entity before AutoViewToEntity and before sending, so
        // the server sees their current state.
        collectCheckBoxes();
        this.ShowProgressBar();
        AutoViewToEntity();

        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_ENTRY_PACK", "ContainerSnScan", this.EntityTask, new ClientCallback(){
            @Override
            public void onTaskResult(Task task, String result) {
                if(task.getBoolControllResult()) {
                    showMessage(result,true,0);
                    // The returned task becomes the shared state that every later command and bind
                    // works from.
                    EntityTask = task;
                    ReBindData();

                    MoveCursor(packSnBox);
                    HideProgressBar();
                } else {
                    showMessage(result,true,1);
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                }
            }
            @Override
            public void onError(String message){
                showMessage(message,true,1);
                HideProgressBar();
            }
        });
    }

    /**
     * Sends "PackSnScan". On success, if the entity asks for a quantity, the quantity box is shown
     * and takes focus; otherwise the pack box is cleared and a success sound plays. On failure
     * with a storage-area flag of "Y", the server message becomes a yes/no question, and yes
     * retries the scan with the continue flag set.
     */
    private void onPackSnScan() throws Exception {
        showMessage("",false,1);//消息栏
        if(StringUtil.isEmpty(this.packSnBox.getText().toString()))//扫描为空
        {
            showMessage(this.getString(AppResources.StringIds.title_warndbtm),true,1);
            return;
        }
        collectCheckBoxes();
        this.ShowProgressBar();
        AutoViewToEntity();

        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_ENTRY_PACK", "PackSnScan", this.EntityTask, new ClientCallback(){
            @Override
            public void onTaskResult(Task task, String result) {
                if(task.getBoolControllResult()) {
                    showMessage(result,true,0);
                    EntityTask = task;
                    ReBindData();
                    android.app.domain.entry.UDF_ENTRY_PACK entity =(android.app.domain.entry.UDF_ENTRY_PACK)EntityTask.getEntity();
                    //是否需要扫描数量
                    if(entity.getUDF_IS_SCAN_QTY()) {
                        quantityBox.setVisibility(View.VISIBLE);
                        quantityLabel.setVisibility(View.VISIBLE);
                        MoveCursor(quantityBox);
                    }
                    else {
                        quantityBox.setVisibility(View.INVISIBLE);
                        quantityLabel.setVisibility(View.INVISIBLE);
                        // The pack box is cleared only when no quantity is needed; with a quantity
                        // it is cleared after ScanQty succeeds instead.
                        packSnBox.setText("");

                        SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                    }

                    HideProgressBar();
                } else {
                    // The task from the failed call is adopted before the storage-area flag is
                    // read, so the flag reflects the server's answer.
                    EntityTask = task;
                    android.app.domain.entry.UDF_ENTRY_PACK entity =(android.app.domain.entry.UDF_ENTRY_PACK)EntityTask.getEntity();
                    // The isEmpty test runs first so that equals is never called on a null flag.
                    if(!StringUtil.isEmpty(entity.getUDF_DEF_STORAGE_AREA_FLAG()))
                    {
                        if(entity.getUDF_DEF_STORAGE_AREA_FLAG().equals("Y"))
                        {
                            AskYesNoDialog.show(UDF_ENTRY_PACK.this, getString(AppResources.StringIds.title_xw),result, new ThrowingRunnable() {
                                @Override
                                public void run() throws Exception {
                                    ((android.app.domain.entry.UDF_ENTRY_PACK)EntityTask.getEntity()).setUDF_DEF_STORAGE_AREA_CONTINUE("Y");
                                    // Calls the whole method again. It re-checks the pack box,
                                    // which still holds the barcode because no failure path clears
                                    // it.
                                    onPackSnScan();
                                }
                            }, new ThrowingRunnable() {
                                @Override
                                public void run() {

                                }
                            });
                        }else {
                            showMessage(result,true,1);
                            SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                            ReBindData();
                        }
                    }else {
                        showMessage(result,true,1);
                        SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                        ReBindData();
                    }

                    // Runs as soon as the dialog is shown, not after the answer; a retry shows its
                    // own progress bar.
                    HideProgressBar();
                }
            }
            @Override
            public void onError(String message){
                showMessage(message,true,1);
                HideProgressBar();
            }
        });
    }

    /**
     * Sends "ScanQty" and follows the same success, dialog and error pattern as the pack scan. It
     * does not call collectCheckBoxes, so the entity keeps whatever check-box values were last
     * collected.
     */
    private void onQtyScan() throws Exception {
        showMessage("",false,1);//消息栏
        if(StringUtil.isEmpty(this.quantityBox.getText().toString()))//扫描为空
        {
            showMessage(this.getString(AppResources.StringIds.title_warnsl2),true,1);
            return;
        }
        this.ShowProgressBar();
        AutoViewToEntity();

        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_ENTRY_PACK", "ScanQty", this.EntityTask, new ClientCallback(){
            @Override
            public void onTaskResult(Task task, String result) {
                if(task.getBoolControllResult()) {
                    showMessage(result,true,0);
                    EntityTask = task;
                    ReBindData();

                    // Success returns the screen to pack scanning, giving the loop pack, then
                    // quantity, then the next pack.
                    quantityBox.setVisibility(View.INVISIBLE);
                    quantityLabel.setVisibility(View.INVISIBLE);
                    packSnBox.setText("");

                    MoveCursor(packSnBox);
                    SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                    HideProgressBar();
                } else {
                    EntityTask = task;
                    android.app.domain.entry.UDF_ENTRY_PACK entity =(android.app.domain.entry.UDF_ENTRY_PACK)EntityTask.getEntity();
                    if(!StringUtil.isEmpty(entity.getUDF_DEF_STORAGE_AREA_FLAG()))
                    {
                        if(entity.getUDF_DEF_STORAGE_AREA_FLAG().equals("Y"))
                        {
                            // Same continue question as the pack scan; yes resends the quantity
                            // with the continue flag set.
                            AskYesNoDialog.show(UDF_ENTRY_PACK.this, getString(AppResources.StringIds.title_xw),result, new ThrowingRunnable() {
                                @Override
                                public void run() throws Exception {
                                    ((android.app.domain.entry.UDF_ENTRY_PACK)EntityTask.getEntity()).setUDF_DEF_STORAGE_AREA_CONTINUE("Y");
                                    onQtyScan();
                                }
                            }, new ThrowingRunnable() {
                                @Override
                                public void run() {

                                }
                            });
                        }else {
                            showMessage(result,true,1);
                            SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                            ReBindData();
                        }
                    }else {
                        showMessage(result,true,1);
                        SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                        ReBindData();
                    }

                    HideProgressBar();
                }
            }
            @Override
            public void onError(String message){
                showMessage(message,true,1);
                HideProgressBar();
            }
        });
    }


    /**
     * Sends "CreateContainer" without checking any barcode field. On success it clears the pack
     * box and sends focus back to the container box for the new container.
     */
    private void onCreateContainer() throws Exception {
        showMessage("",false,1);//消息栏
        collectCheckBoxes();
        this.ShowProgressBar();
        AutoViewToEntity();

        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_ENTRY_PACK", "CreateContainer", this.EntityTask, new ClientCallback(){
            @Override
            public void onTaskResult(Task task, String result) {
                if(task.getBoolControllResult()) {
                    showMessage(result,true,0);
                    EntityTask = task;
                    ReBindData();

                    packSnBox.setText("");
                    MoveCursor(containerSnBox);
                    HideProgressBar();
                } else {
                    showMessage(result,true,1);
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                }
            }
            @Override
            public void onError(String message){
                showMessage(message,true,1);
                HideProgressBar();
            }
        });
    }


    /**
     * Swaps in a brand-new entity, discarding every server value. The batch flag that
     * OnCreateCompleted set on the old entity is set on this one as well.
     */
    private void onClear(){
        android.app.domain.entry.UDF_ENTRY_PACK entity = new android.app.domain.entry.UDF_ENTRY_PACK();
        entity.setUDF_IS_BATCH(true);
        this.EntityTask.setEntity(entity);
        //栈板未满
        this.palletNotFullCheckBox.setClickable(false);
        this.palletNotFullCheckBox.setFocusable(false);
        this.palletNotFullCheckBox.setEnabled(false);
        this.updatingCheckBoxes = true;
        this.palletNotFullCheckBox.setChecked(false);
        this.updatingCheckBoxes = false;
        this.ReBindData();
        MoveCursor(containerSnBox);

        quantityBox.setVisibility(View.INVISIBLE);
        quantityLabel.setVisibility(View.INVISIBLE);
    }

    /**
     * Sends "PrintContainer" only when a container barcode is present. On success it calls
     * checkBluetooth, which at most shows a warning toast; any exception from it is ignored so the
     * progress bar still hides.
     */
    private void onPrintContainer() throws Exception {
        showMessage("",false,1);//消息栏
        if(StringUtil.isEmpty(this.containerSnBox.getText().toString()))//扫描为空
        {
            showMessage(this.getString(AppResources.StringIds.title_warnrqtm),true,1);
            return;
        }
        collectCheckBoxes();
        this.ShowProgressBar();
        AutoViewToEntity();

        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_ENTRY_PACK", "PrintContainer", this.EntityTask, new ClientCallback(){
            @Override
            public void onTaskResult(Task task, String result) {
                if(task.getBoolControllResult()) {
                    showMessage(result,true,0);
                    EntityTask = task;
                    ReBindData();
                    try{
                        checkBluetooth();
                    }catch (Exception e){

                    }
                    HideProgressBar();
                } else {
                    showMessage(result,true,1);
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                }
            }
            @Override
            public void onError(String message){
                showMessage(message,true,1);
                HideProgressBar();
            }
        });
    }


    /**
     * Warns with a toast if the device has no Bluetooth adapter, or if the status text does not
     * contain the connected string that onActivityResult writes after the device list returns.
     */
    private void checkBluetooth(){
        android.app.domain.entry.UDF_ENTRY_PACK entity =(android.app.domain.entry.UDF_ENTRY_PACK)EntityTask.getEntity();
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        if (bluetoothAdapter == null) {
            Toast.makeText(this, getString(AppResources.StringIds.title_nosupprotBT), Toast.LENGTH_LONG).show();
            return;
        }else{
            String chkBT = this.connectionStatusView.getText().toString();
            // Uses contains rather than equals, so any status text that includes the connected
            // string passes.
            if (!chkBT.contains(getString(AppResources.StringIds.activity_main_connected))) {
                Toast.makeText(this, getString(AppResources.StringIds.title_warnBT), Toast.LENGTH_LONG).show();
                return;
            }
        }
    }

    /**
     * If the adapter is off, this only turns it on and returns, so a second tap is needed to open
     * the device list. The list is started with request code 3, but onActivityResult chooses its
     * branch by result code, not request code.
     */
    private void onBluetoothClick(){
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (this.bluetoothAdapter == null) {
            return;
        }
        if (!bluetoothAdapter.isEnabled()) {
            this.bluetoothAdapter.enable();
        }else{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                this.connectionType = "Bluetooth";
                Intent intent = new Intent(this, Activity_DeviceList_E3plus.class);
                startActivityForResult(intent,3);
            }else{
                this.connectionType = "Bluetooth";
                Intent intent = new Intent(this, Activity_DeviceList_E3plus.class);
                startActivityForResult(intent,3);
            }
        }
    }

    /**
     * Only "CreateContainerSn", the print button's command, gets extra handling here: focus moves
     * to the pack box. Other commands change nothing.
     */
    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
        switch (this.EntityTask.getCommandName()){
            case "CreateContainerSn":
                this.MoveCursor(this.packSnBox);
                break;
        }
    }

    /**
     * Collects the check boxes into the entity before a framework command runs, and always returns
     * true, so it never blocks one.
     */
    @Override
    protected boolean BeforeExecCommand(Task task){
        this.collectCheckBoxes();
        return true;
    }

    /**
     * Applies the orientation before setContentView inflates the layout.
     */
    @Override
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);
        setContentView(AppResources.LayoutIds.activity_udf_entry_pack_nbjl);
    }

    /**
     * Fills the dynamic panel from the entity's tip list after the base binding, then brings the
     * check boxes in line with the entity.
     */
    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        //提示
        DynamicPanel.fillPanel(this, ((android.app.domain.entry.UDF_ENTRY_PACK)EntityTask.getEntity()).getUDF_TIP_LIST(),dynamicPanel,0,0);
        this.bindCheckBoxes();
    }

    /**
     * Scan-end hooks on the three text boxes start the scan handlers. The remaining buttons either
     * run local handlers or pass a command name to ExecuteCommand.
     */
    @Override
    protected void InitEvent() {
        super.InitEvent();
        this.RegisterTextBoxScanEnd(containerSnBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                onContainerSnScan();
            }
        });
        this.RegisterTextBoxScanEnd(packSnBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                onPackSnScan();
            }
        });
        this.RegisterTextBoxScanEnd(quantityBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                onQtyScan();
            }
        });

        this.RegisterButtonEvent(createContainerButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                onCreateContainer();
            }
        });
        this.RegisterButtonEvent(clearButton, new ThrowingRunnable() {
            @Override
            public void run() {
                showMessage("",false,1);
                onClear();
            }
        });
        this.RegisterButtonEvent(recordListButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("GoToFastPutaway");
            }
        });
        this.RegisterButtonEvent(showPackSnButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("ShowPackSN");
            }
        });
        this.RegisterButtonEvent(blankContainerButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("RFCallBlankContainerCabinetTask");
            }
        });
        this.RegisterButtonEvent(instockButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("RFSendInstockCabinetTask");
            }
        });
        this.RegisterButtonEvent(cabinetTaskButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("RFShowCabinetTaskList");
            }
        });

        this.RegisterButtonEvent(bluetoothButton, new ThrowingRunnable() {
            @Override
            public void run() {
                onBluetoothClick();
            }
        });
        this.RegisterButtonEvent(printContainerButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                onPrintContainer();
            }
        });
        // Its command, CreateContainerSn, is the one AfterExecCommand reacts to by moving focus to
        // the pack box.
        this.RegisterButtonEvent(printButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("CreateContainerSn");
            }
        });

        // Android calls this listener for any real change of checked state, including setChecked
        // calls in bindCheckBoxes and onClear. Those calls are skipped here, so only an operator
        // change sends ChangePalletOK or ChangePalletNG.
        this.palletNotFullCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(updatingCheckBoxes){
                    return;
                }
                try {
                    // Moves the view values into the entity before the command, so the server gets
                    // the current fields along with the new pallet state.
                    AutoViewToEntity();
                    if(isChecked){
                        ExecuteCommand("ChangePalletOK");
                    }else{
                        ExecuteCommand("ChangePalletNG");
                    }
                } catch (Exception e) {
                    // Failures here are only printed to the log; the operator sees no message.
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Looks up every widget by id, then creates the Bluetooth helper and the print-result handler.
     * Because the handler is built on the UI thread, its messages run there and may touch views.
     */
    @Override
    protected void InitView() {
        super.InitView();
        this.statusView = (LinearLayout) findViewById(AppResources.ViewIds.hjktLLY);
        this.phaseLayout = (LinearLayout) findViewById(AppResources.ViewIds.kssjLLY);
        this.containerSnBox = (EditText) findViewById(AppResources.ViewIds.rqtmBox);
        this.packSnBox = (EditText) findViewById(AppResources.ViewIds.dbtmBox);

        this.lowLocationCheckBox = (CheckBox) findViewById(AppResources.ViewIds.dhwbs_checkBox);
        this.palletNotFullCheckBox = (CheckBox) findViewById(AppResources.ViewIds.bmztp_checkBox);
        this.dynamicPanel = (LinearLayout) findViewById(AppResources.ViewIds.DynamicPanel);
        this.messageView = (TextView) findViewById(AppResources.ViewIds.msgBox);
        this.quantityBox = (EditText) findViewById(AppResources.ViewIds.slBox);
        this.quantityLabel = (TextView) findViewById(AppResources.ViewIds.slTextView);

        this.createContainerButton = (Button) findViewById(AppResources.ViewIds.xrqBtn);
        this.clearButton = (Button) findViewById(AppResources.ViewIds.clearBtn);
        this.recordListButton = (Button) findViewById(AppResources.ViewIds.kssjBtn);
        this.showPackSnButton = (Button) findViewById(AppResources.ViewIds.ckdbxxBtn);
        this.blankContainerButton = (Button) findViewById(AppResources.ViewIds.hjktBtn);
        this.instockButton = (Button) findViewById(AppResources.ViewIds.xflkBtn);
        this.cabinetTaskButton = (Button) findViewById(AppResources.ViewIds.ckxfrwBtn);
        this.printButton = (Button) findViewById(AppResources.ViewIds.scrqBtn);

        this.connectionStatusView = (TextView) findViewById(AppResources.ViewIds.txtTips);
        this.bluetoothButton = (Button) findViewById(AppResources.ViewIds.btnBT);
        this.printContainerButton = (Button) findViewById(AppResources.ViewIds.dyBtn);

        bluetoothChatHelper = new BluetoothChatHelper(this);

        messageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // A message of 1 means printBitmap returned a positive value; any other value,
                // including 0 sent from an exception, is shown as failure.
                if (msg.what == 1){
                    Toast.makeText(UDF_ENTRY_PACK.this, "succeed", Toast.LENGTH_LONG).show();
                    // progressDialog is always assigned in onActivityResult before the worker
                    // thread that sends these messages is started.
                    progressDialog.cancel();
                } else {
                    Toast.makeText(UDF_ENTRY_PACK.this, "failure", Toast.LENGTH_LONG).show();
                    progressDialog.cancel();
                }

            }
        };

    }

    /**
     * Makes the pack box read-only, puts focus on the container box, and turns on the entity's
     * batch flag. It then chooses the layout by the task's own command name and disables the
     * pallet box until a bind enables it.
     */
    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        this.SetReadOnly(this.packSnBox);
        this.MoveCursor(containerSnBox);
        //是否连续刷印象条码
        ((android.app.domain.entry.UDF_ENTRY_PACK)EntityTask.getEntity()).setUDF_IS_BATCH(true);
        quantityBox.setVisibility(View.INVISIBLE);
        quantityLabel.setVisibility(View.INVISIBLE);
        // Only the exact name "UDF_ENTRY_PACK_PHASE_THREE" selects the layout with the print
        // button; every other name gets the status and phase layouts instead.
        if(EntityTask.getOwnCommandName().equals("UDF_ENTRY_PACK_PHASE_THREE")){
            //三期  隐藏掉布局和控件
            this.printButton.setVisibility(View.VISIBLE);
            this.phaseLayout.setVisibility(View.GONE);
            this.statusView.setVisibility(View.GONE);
            instockButton.setText(this.getString(AppResources.StringIds.title_znrk));
        }else{//一期 二期
            //一期 二期  隐藏打印且显示掉布局和提示
            this.printButton.setVisibility(View.GONE);
            this.phaseLayout.setVisibility(View.VISIBLE);
            this.statusView.setVisibility(View.VISIBLE);
        }

        this.palletNotFullCheckBox.setClickable(false);
        this.palletNotFullCheckBox.setFocusable(false);
        this.palletNotFullCheckBox.setEnabled(false);
    }

    /**
     * Closes the printer port before the activity finishes; any exception is ignored so finishing
     * always goes ahead.
     */
    @Override
    public void finish() {
        try {
            PrinterHelper.portClose();
        } catch (Exception e) {

        }
        super.finish();
    }

    /**
     * Switches on the result code. Code 1 prints a bitmap on a worker thread, code 2 prints a file
     * on the UI thread, and codes 3 and 4 update the connection text. Each handled case returns
     * early; an exception falls through to break, and any other code goes straight to the
     * superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data)
    {
        switch (resultCode)
        {
            case 1:
                try {
                    // The dialog is created here so that messageHandler can cancel it when the
                    // worker thread reports back.
                    progressDialog = new ProgressDialog(UDF_ENTRY_PACK.this);
                    progressDialog.setMessage("Printing.....");
                    progressDialog.setProgress(100);
                    progressDialog.show();
                    new Thread() {
                        @Override
                        public void run() {
                            bluetoothChatHelper.start();

                            // Reads the "FilePath" extra inside the thread; if it is missing, the
                            // thread throws before any result message is sent.
                            String filePath = data.getExtras().getString("FilePath");
                            Bitmap mBitmap = BitmapFactory.decodeFile(filePath);
                            int printReturnMsg;

                            try {
                                // A positive return means success; 0 or a negative value, or any
                                // exception, is reported as failure through the handler.
                                printReturnMsg = PrinterUtils.printBitmap(mBitmap, (byte) 0, (byte) 0, 200);

                                if (printReturnMsg > 0){
                                    messageHandler.sendEmptyMessage(1);
                                } else{
                                    messageHandler.sendEmptyMessage(0);
                                }
                            } catch (Exception e) {
                                messageHandler.sendEmptyMessage(0);
                            }
                            bluetoothChatHelper.stop();
                        }
                    }.start();
                    // Returns right after starting the thread, so the superclass does not see this
                    // result.
                    return;
                } catch (Exception e) {
                    Log.e("HPRTSDKSample", "Activity_Main --> onActivityResult " + e.getMessage());
                }
                break;
            case 2:
                try {
                    bluetoothChatHelper.connect();
                    bluetoothChatHelper.start();

                    // Unlike code 1, this reads the file path and prints synchronously, resetting
                    // the helper before opening it.
                    String filePath = data.getExtras().getString("FilePath");

                    System.out.println(filePath);
                    PrinterUtils.printFile(filePath);

                    bluetoothChatHelper.stop();
                    return;
                } catch (Exception e) {
                    Log.e("HPRTSDKSample", "Activity_Main --> onActivityResult " + e.getMessage());
                    bluetoothChatHelper.stop();
                }
                break;
            case 3:
                try {
                    // "NO" gives the error text and any other value gives the connected text,
                    // which is what checkBluetooth later looks for. Missing extras throw, get
                    // logged, and leave the status text unchanged.
                    if (data.getExtras().getString("is_connected").equals("NO")) {
                        connectionStatusView.setText(getString(AppResources.StringIds.activity_main_scan_error));
                    }else{
                        connectionStatusView.setText(getString(AppResources.StringIds.activity_main_connected));
                    }
                    return;
                } catch (Exception e) {
                    Log.e("HPRTSDKSample", "Activity_Main --> onActivityResult " + e.getMessage());
                }
                break;
            case 4:
                try {
                    if (data.getExtras().getString("is_connected").equals("NO")) {
                        connectionStatusView.setText(getString(AppResources.StringIds.activity_main_scan_error));
                    }else{
                        connectionStatusView.setText(getString(AppResources.StringIds.activity_main_connected));
                    }
                    return;
                } catch (Exception e) {
                    Log.e("HPRTSDKSample", "Activity_Main --> onActivityResult " + e.getMessage());
                }
                break;

        }
        // Reached only for unhandled result codes or after a caught exception.
        super.onActivityResult(requestCode, resultCode, data);
    }
}

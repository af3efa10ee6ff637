/*
 * Runs a scan-driven packing screen. The user picks an owner, then scans a keyword, a parent
 * serial, child serials and a container. Each scan posts the entity held in EntityTask to a named
 * command through ClientInvoker and adopts the returned task. The steps are chained by cursor
 * moves: keyword success locks the owner and moves to the parent box, parent success moves to the
 * child box, and child success either jumps to the container box or clears for the next child.
 * Container success returns to the child box. A separate Bluetooth path stores the connection
 * state in a status label and prints files or bitmaps handed back through onActivityResult.
 */
package android.app.ui.storage;

import android.app.ProgressDialog;
import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.config.storage.UDF_PACK_PARAM;
import android.app.domain.entry.UDF_ENTRY_PACK;
import android.app.ui.AppResources;
import android.app.ui.bluetoothchat.Activity_DeviceList_E3plus;
import android.app.ui.bluetoothchat.BluetoothChatHelper;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.framework.activity.BaseActivity;
import android.framework.adapter.SpinnerDataAdapter;
import android.framework.callback.ThrowingRunnable;
import android.framework.entity.EmptySentinel;
import android.framework.exception.FrameworkException;
import android.framework.session.GlobalStore;
import android.framework.tasks.Task;
import android.framework.util.StringUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.printer.PrinterUtils;

import cpcl.PrinterHelper;

import java.util.HashMap;

public class FAST_PACKEdit extends BaseActivity {

    /**
     * The selected value of this spinner gates every scan and the print action. An adapter with an
     * empty selected value blocks them with a warning.
     */
    Spinner ownerSpinner;
    ImageButton ownerSpinnerButton;
    EditText keywordBox;
    EditText parentSnBox;
    /**
     * The parent, child and container boxes are made read-only in OnCreateCompleted. They are
     * filled by scans and driven only through their scan-end handlers.
     */
    EditText childSnBox;
    EditText containerBox;
    EditText quantityBox;
    LinearLayout dynamicPanel;
    TextView messageView;
    Button clearButton;
    Button recordListButton;
    /**
     * Mirrors the entity's low-location status as "Y" or "N". It is written to the entity before
     * each scan and read back after each DataBind.
     */
    CheckBox lowLocationCheckBox;

    private BluetoothAdapter bluetoothAdapter;
    private ProgressDialog progressDialog;
    /**
     * Created in InitView and used only by the print cases in onActivityResult. Those cases
     * prepare it before printing and release it afterwards.
     */
    private BluetoothChatHelper bluetoothConnection = null;
    private Button bluetoothButton = null;
    private Button printButton = null;
    /**
     * Its text doubles as the connection flag. Cases 3 and 4 in onActivityResult set it, and
     * checkBluetooth tests whether it contains the connected string.
     */
    private TextView statusView = null;
    private String connectionType="";

    /**
     * Receives 1 from the bitmap print thread on success and 0 otherwise. Either message cancels
     * progressDialog.
     */
    private Handler messageHandler;


    /**
     * Checks the box only when the status is exactly "Y". A null, empty or other value leaves it
     * unchecked, because "Y".equals(x) is false for all of them.
     */
    private  void  bindLowLocation(){
         UDF_PACK_PARAM param= (UDF_PACK_PARAM) EntityTask.getEntity();
         if ("Y".equals(param.getUDF_LOW_LOCATION_STATUS()))
         {
             lowLocationCheckBox.setChecked(true);
         }
         else
         {
             lowLocationCheckBox.setChecked(false);
         }
    }

    /**
     * When hidden, the view is made INVISIBLE rather than GONE, so it keeps its layout space and
     * the form does not shift. When shown, any error above 0 is drawn red and 0 or less uses the
     * fixed colour.
     */
    private void showMessage(String message, Boolean show,int error){
        if (show)
        {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
            if (error>0)
            {
                messageView.setTextColor(Color.RED);
            }else
            {
                messageView.setTextColor(0xFF00688B);
            }

        }
        else
        {
            messageView.setVisibility(View.INVISIBLE);
            messageView.setText("");
        }
    }

    /**
     * Always writes "Y" or "N", never null, so a following bindLowLocation restores exactly the
     * current box state. Scans call it before sending, and BeforeExecCommand calls it for
     * framework commands.
     */
    private  void  saveLowLocation(){
        UDF_PACK_PARAM param= (UDF_PACK_PARAM) EntityTask.getEntity();
        if (lowLocationCheckBox.isChecked())
        {
            param.setUDF_LOW_LOCATION_STATUS("Y");
        }
        else
        {
            param.setUDF_LOW_LOCATION_STATUS("N");
        }
    }

    /**
     * Order matters here. The message is cleared, the owner and keyword are checked, and the
     * low-location flag is saved before AutoViewToEntity and the command. This way the entity that
     * is sent already carries the flag.
     */
    private void scanKeyword() throws Exception {
        showMessage("", false,1);
        SpinnerDataAdapter dataAdapter =  (SpinnerDataAdapter)ownerSpinner.getAdapter();
        // A null adapter or an empty selected value means no owner is chosen, so the scan stops
        // before any progress bar is shown.
        if (dataAdapter == null || "".equals(dataAdapter.getSelectedValue().toString()) )
        {
            showMessage(this.getString(AppResources.StringIds.title_warnhz), true,1);
            return;
        }

        if(StringUtil.isEmpty(keywordBox.getText().toString()))
        {
            showMessage(this.getString(AppResources.StringIds.title_warnkwtm), true,1);
            return;
        }

        saveLowLocation();
        ShowProgressBar();
        AutoViewToEntity();
        // Both outcomes replace EntityTask with the returned task and rebind. The form therefore
        // shows whatever the command wrote back, even on failure; only the message colour and the
        // follow-up steps differ.
        ClientInvoker.executeCommandWithTask("android.app.ui.storage.FAST_PACKEdit", "PackScanLocation", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String message) {
                if(task.getBoolControllResult())
                {
                    showMessage(message, true,0);
                    EntityTask = task;
                    ReBindData();
                    MoveCursor(parentSnBox);
                    // After a good keyword the owner is locked, so later scans in the session stay
                    // under the same owner. Only clearForm re-enables these controls.
                    ownerSpinner.setClickable(false);
                    ownerSpinner.setEnabled(false);
                    ownerSpinnerButton.setEnabled(false);
                    HideProgressBar() ;
                }
                else
                {
                    showMessage(message, true,1);
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String errorMessage) {
                showMessage(errorMessage, true,1);
                HideProgressBar();
            }
        });
    }

    /**
     * Unlike the keyword and child scans, the parent box is not checked for empty text here. An
     * empty parent scan is still sent once an owner is selected.
     */
    private void scanParentSn() throws Exception {
        showMessage("", false,1);
        SpinnerDataAdapter dataAdapter =  (SpinnerDataAdapter)ownerSpinner.getAdapter();
        if (dataAdapter == null || "".equals(dataAdapter.getSelectedValue().toString()) )
        {
            showMessage(this.getString(AppResources.StringIds.title_warnhz), true,1);
            return;
        }

        saveLowLocation();
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.storage.FAST_PACKEdit", "PackScanParentSn", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String message) {
                if(task.getBoolControllResult())
                {
                    showMessage(message, true,0);
                    EntityTask = task;
                    ReBindData();
                    MoveCursor(childSnBox);
                    HideProgressBar() ;
                }
                else
                {
                    showMessage(message, true,1);
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String errorMessage) {
                showMessage(errorMessage, true,1);
                HideProgressBar();
            }
        });
    }

    /**
     * Requires an owner and a non-empty child serial. It then sends the entity and plays the
     * success or error sound depending on the result.
     */
    private void scanChildSn() throws Exception {
        showMessage("", false,1);
        SpinnerDataAdapter dataAdapter =  (SpinnerDataAdapter)ownerSpinner.getAdapter();
        if (dataAdapter == null || "".equals(dataAdapter.getSelectedValue().toString()) )
        {
            showMessage(this.getString(AppResources.StringIds.title_warnhz), true,1);
            return;
        }

        if(StringUtil.isEmpty(childSnBox.getText().toString()))
        {
            showMessage(this.getString(AppResources.StringIds.title_warndbtm), true,1);
            return;
        }

        saveLowLocation();
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.storage.FAST_PACKEdit", "FastPackScanChildSn", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String message) {
                if(task.getBoolControllResult())
                {
                    showMessage(message, true,0);
                    EntityTask = task;
                    ReBindData();
                    UDF_PACK_PARAM param= (UDF_PACK_PARAM) EntityTask.getEntity();
                    // The returned focus picks the next step. With "CONTAINER" the cursor moves to
                    // the container box. With any other value, including null, the child box is
                    // cleared for the next child scan and the cursor stays where it is.
                    if("CONTAINER".equals(param.getUDF_FOCUS()))
                    {
                        MoveCursor(containerBox);
                    }
                    else
                    {
                        childSnBox.setText("");
                        SoundPlayer.playSound(FAST_PACKEdit.this.getString(AppResources.StringIds.title_sound_suc));
                    }
                    // The focus is reset on the rebound entity. This keeps a stale "CONTAINER"
                    // from being sent with the next request and redirecting the cursor again.
                    param.setUDF_FOCUS(null);
                    HideProgressBar() ;
                }
                else
                {
                    showMessage(message, true,1);
                    EntityTask = task;
                    ReBindData();
                    SoundPlayer.playSound(FAST_PACKEdit.this.getString(AppResources.StringIds.title_sound_err));
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String errorMessage) {
                showMessage(errorMessage, true,1);
                HideProgressBar();
            }
        });
    }

    /**
     * Closes a container cycle. It needs only an owner; an empty container box is not rejected
     * here.
     */
    private void scanContainer() throws Exception {
        showMessage("", false,1);
        SpinnerDataAdapter dataAdapter =  (SpinnerDataAdapter)ownerSpinner.getAdapter();
        if (dataAdapter == null || "".equals(dataAdapter.getSelectedValue().toString()) )
        {
            showMessage(this.getString(AppResources.StringIds.title_warnhz), true,1);
            return;
        }

        saveLowLocation();
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.storage.FAST_PACKEdit", "FastPackContainer", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String message) {
                if(task.getBoolControllResult())
                {
                    showMessage(message, true,0);
                    EntityTask = task;
                    ReBindData();
                    // Clearing both boxes and returning to the child box starts the next
                    // child-then-container cycle. The parent serial is kept.
                    childSnBox.setText("");
                    containerBox.setText("");
                    MoveCursor(childSnBox);
                    SoundPlayer.playSound(FAST_PACKEdit.this.getString(AppResources.StringIds.title_sound_suc));
                    HideProgressBar() ;
                }
                else
                {
                    showMessage(message, true,1);
                    EntityTask = task;
                    ReBindData();
                    SoundPlayer.playSound(FAST_PACKEdit.this.getString(AppResources.StringIds.title_sound_err));
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String errorMessage) {
                showMessage(errorMessage, true,1);
                HideProgressBar();
            }
        });
    }

    /**
     * It does not call saveLowLocation itself, unlike the scan methods. On success it only checks
     * the printer connection state. The printing itself comes through onActivityResult.
     */
    private  void  printContainerSn() throws  Exception{
        showMessage("", false,1);
        SpinnerDataAdapter dataAdapter =  (SpinnerDataAdapter)ownerSpinner.getAdapter();
        if (dataAdapter == null || "".equals(dataAdapter.getSelectedValue().toString()) )
        {
            showMessage(this.getString(AppResources.StringIds.title_warnhz), true,1);
            return;
        }
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.storage.FAST_PACKEdit", "PrintContainerSn", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String message) {
                if(task.getBoolControllResult())
                {
                    showMessage(message, true,0);
                    EntityTask = task;
                    ReBindData();
                    try
                    {
                        // Any exception from the connection check is swallowed, so HideProgressBar
                        // below still runs.
                        checkBluetooth();
                    }catch (Exception e)
                    {

                    }

                    HideProgressBar() ;
                }
                else
                {
                    showMessage(message, true,1);
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String errorMessage) {
                showMessage(errorMessage, true,1);
                HideProgressBar();
            }
        });
    }

    /**
     * Builds a fresh entity that keeps only the owner id and name, so every scan field returns to
     * its default. The owner controls are then unlocked and the cursor goes back to the keyword
     * box. Example: after a full cycle for owner X, the form is empty but X is still selected.
     */
    private  void clearForm() {
        UDF_PACK_PARAM newParam = new UDF_PACK_PARAM();
        newParam.setUDF_OWNER_DID(((UDF_PACK_PARAM) EntityTask.getEntity()).getUDF_OWNER_DID());
        newParam.setUDF_OWNER_NAME(((UDF_PACK_PARAM) EntityTask.getEntity()).getUDF_OWNER_NAME());
        EntityTask.setEntity(newParam);
        ReBindData();
        MoveCursor(keywordBox);
        ownerSpinner.setClickable(true);
        ownerSpinner.setEnabled(true);
        ownerSpinnerButton.setEnabled(true);
    }

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    /**
     * Always returns true, so framework commands such as the record list are never blocked. The
     * low-location flag is stored before they run.
     */
    @Override
    protected boolean BeforeExecCommand(Task task) {
        saveLowLocation();
        return true;
    }

    @Override
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);
        setContentView(AppResources.LayoutIds.activity_fast_packedit);
    }

    /**
     * Runs after the base binding so the tip list and checkbox reflect the freshly bound entity.
     * Every ReBindData therefore refreshes the dynamic panel as well.
     */
    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        DynamicPanel.fillPanel(this,((UDF_PACK_PARAM) EntityTask.getEntity()).getUDF_TIP_LIST(),dynamicPanel,0,0);
        bindLowLocation();
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();
         // The image button only opens the spinner's dropdown. It is disabled together with the
         // spinner while the owner is locked.
         ownerSpinnerButton.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 ownerSpinner.performClick();
             }
         });
        // Copies the selected value and text into the entity as owner id and name. An empty
        // selection resets both to "". Any exception, such as a null adapter, leaves the entity
        // unchanged.
        ownerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try
                {
                    SpinnerDataAdapter dataAdapter = (SpinnerDataAdapter)adapterView.getAdapter();
                    if(!"".equals(dataAdapter.getSelectedValue().toString()))
                    {
                        ((UDF_PACK_PARAM) EntityTask.getEntity()).setUDF_OWNER_DID(dataAdapter.getSelectedValue().toString());
                        ((UDF_PACK_PARAM) EntityTask.getEntity()).setUDF_OWNER_NAME(dataAdapter.getSelectedText().toString());
                    }
                    else
                    {
                        ((UDF_PACK_PARAM) EntityTask.getEntity()).setUDF_OWNER_DID("");
                        ((UDF_PACK_PARAM) EntityTask.getEntity()).setUDF_OWNER_NAME("");
                    }
                }
                catch (Exception err)
                {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Each box fires its scan method when a scan ends. Exceptions thrown by these runnables go
        // to the framework's ThrowingRunnable handling.
        this.RegisterTextBoxScanEnd(keywordBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanKeyword();
            }
        });
        this.RegisterTextBoxScanEnd(parentSnBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanParentSn();
            }
        });
        this.RegisterTextBoxScanEnd(childSnBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanChildSn();
            }
        });
        this.RegisterTextBoxScanEnd(containerBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanContainer();
            }
        });
        this.RegisterButtonEvent(clearButton, new ThrowingRunnable() {
            @Override
            public void run() {
                showMessage("", false,1);
                clearForm();
            }
        });

        this.RegisterButtonEvent(recordListButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // Runs through ExecuteCommand, so BeforeExecCommand stores the low-location flag
                // before the record list command.
                ExecuteCommand("ShowFastScanRecordList");
            }
        });

        this.RegisterButtonEvent(this.bluetoothButton, new ThrowingRunnable() {
            @Override
            public void run() {
                openBluetoothDevices();
            }
        });

        this.RegisterButtonEvent(this.printButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                printContainerSn();
            }
        });

    }

    @Override
    protected void InitView() {
        super.InitView();
        ownerSpinner = (Spinner) findViewById(AppResources.ViewIds.hzspinner);
        HashMap<String,String> query=new HashMap<String,String>();
        // Requires "CurrentUser" in GlobalStore before this screen opens. A missing entry makes
        // toString throw, and the spinner is never bound.
        query.put("CurrentUser",GlobalStore.getInstance().get("CurrentUser").toString());
        // Fills the owner list from the named query, filtered by the current user. The two column
        // names give the item text and value that the selection handlers read back.
        Controller.bindSpinnerQuery(ownerSpinner,"DDL_SELECT_OWNER_VALID_AUTH","TSD_NA","TSD_VAL", query,false, EmptySentinel.getInstance());
        ownerSpinnerButton = (ImageButton)findViewById(AppResources.ViewIds.hzspinnerbtn);
        keywordBox = (EditText) findViewById(AppResources.ViewIds.kwBox);
        parentSnBox = (EditText) findViewById(AppResources.ViewIds.frqBox);
        childSnBox = (EditText) findViewById(AppResources.ViewIds.dbtmBox);
        containerBox = (EditText) findViewById(AppResources.ViewIds.szrqBox);
        quantityBox = (EditText) findViewById(AppResources.ViewIds.ljdbslBox);
        dynamicPanel = (LinearLayout) findViewById(AppResources.ViewIds.DynamicPanel);
        messageView = (TextView) findViewById(AppResources.ViewIds.msgBox);
        lowLocationCheckBox = (CheckBox) findViewById(AppResources.ViewIds.dhwbs_checkBox);
        clearButton = (Button) findViewById(AppResources.ViewIds.clearBtn);
        recordListButton = (Button) findViewById(AppResources.ViewIds.ckcjjlBtn);
        statusView = (TextView) findViewById(AppResources.ViewIds.txtTips);
        this.bluetoothButton = (Button) this.findViewById(AppResources.ViewIds.btnBT);
        this.printButton = (Button) this.findViewById(AppResources.ViewIds.dyBtn);

        bluetoothConnection=new BluetoothChatHelper(this);
        // Created on the thread running InitView and bound to its looper. This lets the background
        // print thread show toasts and cancel the dialog through messages instead of touching
        // views itself.
        messageHandler=new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if(msg.what==1){
                    Toast.makeText(FAST_PACKEdit.this,"succeed",Toast.LENGTH_LONG).show();
                    progressDialog.cancel();
                }else{
                    Toast.makeText(FAST_PACKEdit.this,"failure",Toast.LENGTH_LONG).show();
                    progressDialog.cancel();
                }
            }
        };
    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        // The scan boxes are read-only, and the cursor starts in the keyword box, the first step
        // of the chain.
        SetReadOnly(parentSnBox);
        SetReadOnly(childSnBox);
        SetReadOnly(containerBox);
        MoveCursor(keywordBox);
    }

    /**
     * The printer port is closed on every exit. A failure to close is ignored, so super.finish
     * always runs.
     */
    @Override
    public void finish() {
        try
        {
            PrinterHelper.portClose();
        }
        catch (Exception e)
        {
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // The switch is on resultCode, not requestCode. In effect, 1 prints a bitmap, 2 prints a
        // file, 3 and 4 update the connection label, and 1002 recalculates the sum. Any other code
        // goes to the base class.
        switch (resultCode) {
            case 1:
                try {
                    // The dialog is built before the thread starts, because the handler cancels it
                    // once the thread reports back.
                    progressDialog=new ProgressDialog(this);
                    progressDialog.setMessage("Printing.....");
                    progressDialog.setProgress(100);
                    progressDialog.show();
                    // Printing runs off the UI thread: prepare, decode the file at the "FilePath"
                    // extra, print, then release. A positive return from printBitmap sends 1. A
                    // zero or negative return, or an exception, sends 0.
                    new Thread(){
                        @Override
                        public void run() {
                            bluetoothConnection.start();
                            String filePath = data.getExtras().getString("FilePath");
                            Bitmap bitmap= BitmapFactory.decodeFile(filePath);
                            try{
                                if(PrinterUtils.printBitmap(bitmap,(byte)0,(byte)0, 200)>0){
                                    messageHandler.sendEmptyMessage(1);
                                }else{
                                    messageHandler.sendEmptyMessage(0);
                                }
                            }catch(Exception e){
                                messageHandler.sendEmptyMessage(0);
                            }
                            bluetoothConnection.stop();
                        }
                    }.start();
                } catch (Exception e) {
                    Log.e("HPRTSDKSample", "Activity_Main --> onActivityResult " + e.getMessage());
                    super.onActivityResult(requestCode, resultCode, data);
                }
                break;
            case 2:
                try {
                    // Unlike case 1, this file print opens, prepares, prints and releases on the
                    // calling thread. A failure at any step is logged, the rest of that sequence
                    // is skipped, and the connection is stopped.
                    bluetoothConnection.connect();
                    bluetoothConnection.start();
                    String file = data.getExtras().getString("FilePath");
                    System.out.println(file);
                    PrinterUtils.printFile(file);
                    bluetoothConnection.stop();
                } catch (Exception e) {
                    Log.e("HPRTSDKSample", "Activity_Main --> onActivityResult " + e.getMessage());
                    bluetoothConnection.stop();
                    super.onActivityResult(requestCode, resultCode, data);
                }
                break;
            case 3:
                try{
                    // A missing "is_connected" extra makes getString return null, so equals throws
                    // and the catch logs it. Only an exact "NO" shows the scan-error text; any
                    // other value marks the label as connected.
                    if( data.getExtras().getString("is_connected").equals("NO")){
                        statusView.setText(this.getString(AppResources.StringIds.activity_main_scan_error));
                    }else{
                        statusView.setText(this.getString(AppResources.StringIds.activity_main_connected));
                    }
                }catch(Exception e){
                    Log.e("HPRTSDKSample", "Activity_Main --> onActivityResult " + e.getMessage());
                    super.onActivityResult(requestCode, resultCode, data);
                }
                break;

            case 1002: {
                try {
                    // Result 1002 recalculates the running sum. Any failure here is ignored.
                    resumeSum();
                } catch (Exception e) {
                }
                break;
            }
            // Handled the same way as case 3: the label shows the connected text unless
            // "is_connected" is exactly "NO".
            case 4:
                try{
                    if( data.getExtras().getString("is_connected").equals("NO")){
                        statusView.setText(this.getString(AppResources.StringIds.activity_main_scan_error));
                    }else{
                        statusView.setText(this.getString(AppResources.StringIds.activity_main_connected));
                    }
                }catch(Exception e){
                    Log.e("HPRTSDKSample", "Activity_Main --> onActivityResult " + e.getMessage());
                    super.onActivityResult(requestCode, resultCode, data);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;

        }
    }

    /**
     * Runs without the owner checks the scans use. On failure it reports through
     * baseHandler.showError instead of the message view, but still adopts and rebinds the returned
     * task.
     */
    private  void resumeSum() throws Exception {
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.storage.FAST_PACKEdit", "ReSumFastPackSum", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String message) {
                if(task.getBoolControllResult())
                {
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                }
                else
                {
                    baseHandler.sendError(message);
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String errorMessage) {
                showMessage(errorMessage, true,1);
                HideProgressBar();
            }
        });
    }

    /**
     * Reports only through toasts. A device without an adapter gets the not-supported toast.
     * Otherwise a label that does not contain the connected string gets the connect warning; for
     * example, after a case-3 result of "NO" the label shows the scan-error text, so the warning
     * appears.
     */
    private void checkBluetooth(){
        UDF_PACK_PARAM param = (UDF_PACK_PARAM) EntityTask.getEntity();
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null){
            Toast.makeText(this, this.getString(AppResources.StringIds.title_nosupprotBT), Toast.LENGTH_LONG).show();
        }
        else
        {
            if (!(statusView.getText().toString().contains(this.getString(AppResources.StringIds.activity_main_connected))))
            {
                Toast.makeText(this, this.getString(AppResources.StringIds.title_warnBT), Toast.LENGTH_LONG).show();
                return;
            }
        }
    }

    /**
     * A disabled adapter is only asked to enable and no device list opens, so the user presses the
     * button again once Bluetooth is on. With the adapter enabled, the device list opens with
     * request code 3, and its outcome returns through onActivityResult.
     */
    private  void openBluetoothDevices(){
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if(bluetoothAdapter !=null){
            if (!bluetoothAdapter.isEnabled()){
                bluetoothAdapter.enable();
            }else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    connectionType="Bluetooth";
                    Intent intent=new Intent(this,Activity_DeviceList_E3plus.class);
                    startActivityForResult(intent,3);
                } else {
                    connectionType="Bluetooth";
                    Intent intent=new Intent(this,Activity_DeviceList_E3plus.class);
                    startActivityForResult(intent,3);
                }
            }
        }
    }
}

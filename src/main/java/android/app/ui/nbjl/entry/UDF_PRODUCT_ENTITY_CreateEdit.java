/*
 * Runs a handheld scanning screen that binds product serial numbers to a location and a container,
 * and can also save, release, unbind or exchange positions. Each action copies the on-screen
 * values into the entity held by EntityTask, sends a named server command through ClientInvoker,
 * and on reply replaces EntityTask with the returned task and rebinds the views. The expected scan
 * order is location, then container, then product serial, and the cursor is moved along that path
 * by the reply handlers. On start the screen derives a device id, either from the network hardware
 * address or from a random id stored in preferences, and loads the matching record. The stage
 * radio buttons and the low-location checkbox write their state straight into the same entity, so
 * it is sent with the next command.
 */
package android.app.ui.nbjl.entry;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.nbjl.entry.UDF_PRODUCT_ENTITY;
import android.app.ui.AppResources;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
import android.content.Context;
import android.content.SharedPreferences;
import android.framework.activity.BaseActivity;
import android.framework.callback.ThrowingRunnable;
import android.framework.entity.EmptySentinel;
import android.framework.exception.FrameworkException;
import android.framework.session.GlobalStore;
import android.framework.tasks.Task;
import android.framework.util.StringUtil;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.UUID;

/**
 * EntityTask, CurrentBox and Controller come from BaseActivity; this screen also listens to its
 * own radio group so a stage change updates the entity at once.
 */
public class UDF_PRODUCT_ENTITY_CreateEdit extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    Spinner warehouseSpinner;
    ImageButton warehouseSpinnerButton;

    /**
     * Shows the device id placed in UDF_MAC at start, whether it came from the hardware address or
     * from the stored random id.
     */
    EditText macBox;
    EditText locationBox;
    EditText remarkBox;
    EditText containerSnBox;
    EditText snRemarkBox;

    EditText productSnBox;
    /**
     * Filled from the entity's tip list on every DataBind, so its contents follow the latest
     * server reply.
     */
    LinearLayout dynamicPanel;
    TextView messageBox;
    CheckBox lowLocationCheckBox;

    Button saveButton;
    Button releaseButton;
    Button positionExchangeButton;
    Button cabinetTaskButton;
    Button productSnListButton;
    Button focusButton;
    Button unbindButton;
    Button snChangeQueryButton;

    /**
     * Its checked button decides the UDF_STAGE_CODE value and where focusNextInput sends the
     * cursor from the cjsnBox field.
     */
    RadioGroup stageRadioGroup;
    RadioButton stageOneRadio;
    RadioButton stageThreeRadio;

    /**
     * Hiding uses View.INVISIBLE, so a hidden message still keeps its space in the layout.
     * Any errFlag above zero shows red text and zero shows the other colour;
     * every caller passes a literal showFlag, so the Boolean is never null here.
     */
    private void showMessage(String msg, Boolean showFlag, int errFlag) {
        if (showFlag) {
            messageBox.setVisibility(View.VISIBLE);
            messageBox.setText(msg);

            if (errFlag > 0) {
                messageBox.setTextColor(0xFFFF0000);
            } else {
                messageBox.setTextColor(0xFF00688B);
            }
        } else {
            messageBox.setVisibility(View.INVISIBLE);
            messageBox.setText("");
        }
    }

    /**
     * Only the exact value "Y" checks the box; null, "N" or any other value leaves it unchecked.
     */
    private void bindLowLocationCheckBox() {
        UDF_PRODUCT_ENTITY entity = (UDF_PRODUCT_ENTITY) EntityTask.getEntity();
        if ("Y".equals(entity.getUDF_LOW_LOCATION_STATUS())) {
            lowLocationCheckBox.setChecked(true);
        } else {
            lowLocationCheckBox.setChecked(false);
        }
    }

    /**
     * Always writes "Y" or "N", so once this runs the entity never carries a null low-location
     * status to the server.
     */
    private void applyLowLocationStatus() {
        UDF_PRODUCT_ENTITY entity = (UDF_PRODUCT_ENTITY) EntityTask.getEntity();

        if (lowLocationCheckBox.isChecked()) {
            entity.setUDF_LOW_LOCATION_STATUS("Y");
        } else {
            entity.setUDF_LOW_LOCATION_STATUS("N");
        }
    }

    /**
     * Both result branches take the returned task and rebind, so server-side changes show even on
     * failure; they differ only in message colour. On onError the previous EntityTask is kept
     * unchanged.
     */
    private void fetchProductByMac() throws Exception {
        showMessage("", false, 1);
        ShowProgressBar();
        // Must come before the command so the entity holds the current view values, including the
        // device id set at start.
        AutoViewToEntity();
        // The first argument is this class's full name, passed with the command name and the
        // current task.
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_PRODUCT_ENTITY_CreateEdit", "RF_Product_GetDatabyMAC",
                EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String message) {
                if (task.getBoolControllResult()) {
                    showMessage(message, true, 0);
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                } else {
                    showMessage(message, true, 1);
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String errorMessage) {
                showMessage(errorMessage, true, 1);
                HideProgressBar();
            }
        });
    }

    /**
     * The location box must be non-empty; otherwise a warning is shown and no request is sent or
     * progress bar shown.
     */
    private void scanLocation() throws Exception {
        showMessage("", false, 1);
        if (StringUtil.isEmpty(locationBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnwzm), true, 1);
            return;
        }

        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_PRODUCT_ENTITY_CreateEdit", "RF_Product_Scan_Position",
                EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String message) {
                if (task.getBoolControllResult()) {
                    showMessage(message, true, 0);
                    EntityTask = task;
                    ReBindData();
                    // On success the cursor goes to the container box if it is still empty,
                    // otherwise straight to the product serial box, so a screen that already holds
                    // a container skips that step.
                    if (StringUtil.isEmpty(containerSnBox.getText().toString())) {
                        MoveCursor(containerSnBox);
                    } else {
                        MoveCursor(productSnBox);
                    }
                    HideProgressBar();
                } else {
                    showMessage(message, true, 1);
                    EntityTask = task;
                    ReBindData();
                    // On failure the cursor always goes to the container box, even when the
                    // container box is already filled.
                    MoveCursor(containerSnBox);
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String errorMessage) {
                showMessage(errorMessage, true, 1);
                HideProgressBar();
            }
        });
    }

    /**
     * Unlike location and serial scans there is no empty-input check here, so an empty container
     * value is still sent to the server.
     */
    private void scanContainer() throws Exception {
        showMessage("", false, 1);
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_PRODUCT_ENTITY_CreateEdit", "RF_Product_Scan_Container",
                EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String message) {
                if (task.getBoolControllResult()) {
                    showMessage(message, true, 0);
                    EntityTask = task;
                    ReBindData();
                    MoveCursor(productSnBox);
                    // Cleared after ReBindData so any serial the rebind put back is wiped, leaving
                    // an empty box for the next product scan.
                    productSnBox.setText("");
                    HideProgressBar();
                } else {
                    showMessage(message, true, 1);
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String errorMessage) {
                showMessage(errorMessage, true, 1);
                HideProgressBar();
            }
        });
    }

    /**
     * The serial box must be non-empty; otherwise a warning is shown and no request is sent.
     */
    private void scanProductSn() throws Exception {
        showMessage("", false, 1);
        if (StringUtil.isEmpty(productSnBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warncjsn), true, 1);
            return;
        }

        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_PRODUCT_ENTITY_CreateEdit", "RF_Product_Scan_Sn",
                EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String message) {
                if (task.getBoolControllResult()) {
                    showMessage(message, true, 0);
                    // A sound plays on both outcomes so the operator knows the result without
                    // looking at the screen.
                    SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                    EntityTask = task;
                    ReBindData();
                    // Only a successful scan clears the box; a rejected serial stays visible next
                    // to the red message.
                    productSnBox.setText("");
                    HideProgressBar();
                } else {
                    showMessage(message, true, 1);
                    SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String errorMessage) {
                showMessage(errorMessage, true, 1);
                HideProgressBar();
            }
        });
    }

    /**
     * The button is disabled before sending and re-enabled in both onTaskResult and onError, so a
     * second tap cannot send a second save while one is pending.
     */
    private void saveProduct() throws Exception {
        saveButton.setEnabled(false);
        showMessage("", false, 1);
        ShowProgressBar();
        AutoViewToEntity();
        // Runs after AutoViewToEntity so the checkbox value overwrites whatever the view copy put
        // in the low-location field.
        applyLowLocationStatus();
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_PRODUCT_ENTITY_CreateEdit", "RF_Product_Save", EntityTask,
                new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String message) {
                saveButton.setEnabled(true);
                if (task.getBoolControllResult()) {
                    showMessage(message, true, 0);
                    EntityTask = task;
                    ReBindData();
                    UDF_PRODUCT_ENTITY entity = (UDF_PRODUCT_ENTITY) EntityTask.getEntity();
                    // The server chooses the next input through UDF_FOCUS: "LOCATION" goes to the
                    // location box, "CONTAINER" to the container box, and any other value,
                    // including null, to the product serial box.
                    if ("LOCATION".equals(entity.getUDF_FOCUS())) {
                        MoveCursor(locationBox);
                    } else if ("CONTAINER".equals(entity.getUDF_FOCUS())) {
                        MoveCursor(containerSnBox);
                    } else {
                        MoveCursor(productSnBox);
                    }
                    // Cleared once used so the same focus hint does not stay on the entity for
                    // later requests.
                    entity.setUDF_FOCUS(null);
                    HideProgressBar();
                } else {
                    showMessage(message, true, 1);
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String errorMessage) {
                saveButton.setEnabled(true);
                showMessage(errorMessage, true, 1);
                HideProgressBar();
            }
        });
    }

    private void exchangePosition() throws Exception {
        showMessage("", false, 1);
        ShowProgressBar();
        AutoViewToEntity();
        // Unlike save, release and unbind, this command does not apply the low-location checkbox
        // first.
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_PRODUCT_ENTITY_CreateEdit", "RFExchangePosition", EntityTask,
                new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String message) {
                if (task.getBoolControllResult()) {
                    showMessage(message, true, 0);
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                } else {
                    showMessage(message, true, 1);
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String errorMessage) {
                showMessage(errorMessage, true, 1);
                HideProgressBar();
            }
        });
    }

    /**
     * Same flow as saveProduct without the button lock, except the default cursor target is the
     * location box instead of the product serial box.
     */
    private void releaseProduct() throws Exception {
        showMessage("", false, 1);
        ShowProgressBar();
        AutoViewToEntity();
        applyLowLocationStatus();
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_PRODUCT_ENTITY_CreateEdit", "RF_Product_Release", EntityTask,
                new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String message) {
                if (task.getBoolControllResult()) {
                    showMessage(message, true, 0);
                    EntityTask = task;
                    ReBindData();
                    UDF_PRODUCT_ENTITY entity = (UDF_PRODUCT_ENTITY) EntityTask.getEntity();
                    if ("LOCATION".equals(entity.getUDF_FOCUS())) {
                        MoveCursor(locationBox);
                    } else if ("CONTAINER".equals(entity.getUDF_FOCUS())) {
                        MoveCursor(containerSnBox);
                    } else {
                        MoveCursor(locationBox);
                    }
                    entity.setUDF_FOCUS(null);
                    HideProgressBar();
                } else {
                    showMessage(message, true, 1);
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String errorMessage) {
                showMessage(errorMessage, true, 1);
                HideProgressBar();
            }
        });
    }

    /**
     * Does nothing when no box is current, and also when the current box is neither cjsnBox nor
     * rqsnBox. From cjsnBox the stage picks the next box: stage one goes back to location, any
     * other state goes to the container box. Each branch also makes the matching remark box
     * editable.
     */
    private void focusNextInput() {
        if (CurrentBox == null) {
            return;
        }
        if (AppResources.ViewIds.cjsnBox == CurrentBox.getId()) {
            if (stageOneRadio.isChecked()) {
                MoveCursor(locationBox);
            } else {
                MoveCursor(containerSnBox);
            }
            SetEditable(snRemarkBox);
        } else if (AppResources.ViewIds.rqsnBox == CurrentBox.getId()) {
            MoveCursor(locationBox);
            SetEditable(remarkBox);
        }
    }

    /**
     * Sends the unbind command with the low-location flag applied; both outcomes rebind from the
     * returned task and leave the cursor where it was.
     */
    private void unbindProduct() throws Exception {
        showMessage("", false, 1);
        ShowProgressBar();
        AutoViewToEntity();
        applyLowLocationStatus();
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_PRODUCT_ENTITY_CreateEdit", "RF_Product_Unbind", EntityTask,
                new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String message) {
                if (task.getBoolControllResult()) {
                    showMessage(message, true, 0);
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                } else {
                    showMessage(message, true, 1);
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String errorMessage) {
                showMessage(errorMessage, true, 1);
                HideProgressBar();
            }
        });
    }

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    /**
     * Runs before commands sent through ExecuteCommand, such as the list and query buttons, so
     * those also carry the current low-location flag; it always returns true.
     */
    @Override
    protected boolean BeforeExecCommand(Task task) {
        applyLowLocationStatus();
        return true;
    }

    @Override
    protected void ConfigActivity() {
        // Orientation is set before the layout is inflated so the content is built for the chosen
        // orientation.
        OrientationHelper.applyOrientation(this);
        setContentView(AppResources.LayoutIds.activity_udf_product_entity_createedit_nbjl);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        // The base binding runs first; then the tip panel is rebuilt and the checkbox is synced
        // from the entity.
        super.DataBind();
        UDF_PRODUCT_ENTITY entity = (UDF_PRODUCT_ENTITY) EntityTask.getEntity();
        // The two zero arguments are passed as they stand to DynamicPanel.fillPanel.
        DynamicPanel.fillPanel(this, entity.getUDF_TIP_LIST(), dynamicPanel, 0, 0);
        bindLowLocationCheckBox();
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();

        // The image button only opens the spinner's dropdown, so both controls pick the same
        // warehouse.
        warehouseSpinnerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                warehouseSpinner.performClick();
            }
        });

        // The scan-end handlers follow the scan order: container, location, then product serial,
        // each starting its own server command.
        RegisterTextBoxScanEnd(containerSnBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanContainer();
            }
        });

        RegisterTextBoxScanEnd(locationBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanLocation();
            }
        });

        RegisterTextBoxScanEnd(productSnBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanProductSn();
            }
        });

        // Registered with an empty action, so a scan-end on a remark box starts no command.
        RegisterTextBoxScanEnd(remarkBox, new ThrowingRunnable() {
            @Override
            public void run() {
                // nothing to do when a remark scan ends
            }
        });

        RegisterTextBoxScanEnd(snRemarkBox, new ThrowingRunnable() {
            @Override
            public void run() {
                // nothing to do when a remark scan ends
            }
        });

        RegisterButtonEvent(saveButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                saveProduct();
            }
        });

        RegisterButtonEvent(releaseButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                releaseProduct();
            }
        });

        RegisterButtonEvent(positionExchangeButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                exchangePosition();
            }
        });

        RegisterButtonEvent(cabinetTaskButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // The three list and query buttons use the base ExecuteCommand rather than
                // ClientInvoker, so BeforeExecCommand runs before them.
                ExecuteCommand("RFShowCabinetTaskList");
            }
        });

        RegisterButtonEvent(productSnListButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("RFShowProductScanSnList");
            }
        });

        RegisterButtonEvent(focusButton, new ThrowingRunnable() {
            @Override
            public void run() {
                focusNextInput();
            }
        });

        RegisterButtonEvent(unbindButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                unbindProduct();
            }
        });

        RegisterButtonEvent(snChangeQueryButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("RF_Product_Sn_Change_Query");
            }
        });

        // Registered last, after the click and scan handlers, so stage changes update the entity
        // from then on.
        stageRadioGroup.setOnCheckedChangeListener(this);
    }

    /**
     * Views are looked up before InitEvent registers listeners on them; the field names differ
     * from the layout ids, which are kept as they are.
     */
    @Override
    protected void InitView() {
        super.InitView();
        lowLocationCheckBox = (CheckBox) findViewById(AppResources.ViewIds.dhwbs_checkBox);
        warehouseSpinner = (Spinner) findViewById(AppResources.ViewIds.ckspinner);
        // The warehouse list is filtered by the current user, read from GlobalStore under
        // "CurrentUser".
        HashMap otherparas = new HashMap();
        otherparas.put("CurrentUser", GlobalStore.getInstance().get("CurrentUser").toString());
        // Binds the spinner to the named list query, using TSD_NA as the display column and
        // TSD_VAL as the value, with the shared empty sentinel as the last argument.
        Controller.bindSpinnerQuery(warehouseSpinner, "DDL_SELECT_WAREHOUSE_AUTH_RF", "TSD_NA", "TSD_VAL",
                otherparas, false, EmptySentinel.getInstance());
        warehouseSpinnerButton = (ImageButton) findViewById(AppResources.ViewIds.ckspinnerbtn);
        macBox = (EditText) findViewById(AppResources.ViewIds.macBox);
        locationBox = (EditText) findViewById(AppResources.ViewIds.wzmBox);
        remarkBox = (EditText) findViewById(AppResources.ViewIds.bzBox);
        containerSnBox = (EditText) findViewById(AppResources.ViewIds.rqsnBox);
        snRemarkBox = (EditText) findViewById(AppResources.ViewIds.snbzBox);
        productSnBox = (EditText) findViewById(AppResources.ViewIds.cjsnBox);
        dynamicPanel = (LinearLayout) findViewById(AppResources.ViewIds.DynamicPanel);
        messageBox = (TextView) findViewById(AppResources.ViewIds.msgBox);
        saveButton = (Button) findViewById(AppResources.ViewIds.saveBtn);
        releaseButton = (Button) findViewById(AppResources.ViewIds.fbBtn);
        positionExchangeButton = (Button) findViewById(AppResources.ViewIds.ztBtn);
        cabinetTaskButton = (Button) findViewById(AppResources.ViewIds.ckxfrwBtn);
        productSnListButton = (Button) findViewById(AppResources.ViewIds.ckcjqdBtn);
        focusButton = (Button) findViewById(AppResources.ViewIds.fhsybBtn);
        unbindButton = (Button) findViewById(AppResources.ViewIds.unbindBtn);
        snChangeQueryButton = (Button) findViewById(AppResources.ViewIds.bgtmzhBtn);
        stageRadioGroup = (RadioGroup) findViewById(AppResources.ViewIds.radioGroup);
        stageOneRadio = (RadioButton) findViewById(AppResources.ViewIds.qsyq);
        stageThreeRadio = (RadioButton) findViewById(AppResources.ViewIds.qssq);
    }

    /**
     * Runs once the base setup is done, so views and EntityTask are ready before the device id is
     * written into the entity.
     */
    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        UDF_PRODUCT_ENTITY entity = (UDF_PRODUCT_ENTITY) EntityTask.getEntity();
        String mac = getDeviceMac(this);
        if (StringUtil.isEmpty(mac)) {
            // fall back to a stored random device id when no MAC is available
            SharedPreferences sharedPrefs = getSharedPreferences("UUID_TEXT", Context.MODE_PRIVATE);
            // The stored id is created only once: the first launch without a readable address
            // writes a random UUID, and later launches reuse it, so the same device keeps one id.
            String deviceId = sharedPrefs.getString("unique_id", null);
            if (StringUtil.isEmpty(deviceId)) {
                deviceId = UUID.randomUUID().toString();
                SharedPreferences.Editor editor = sharedPrefs.edit();
                editor.putString("unique_id", deviceId);
                // apply() saves in the background, which is enough here because the id is already
                // held in deviceId for this run.
                editor.apply();
            }
            mac = deviceId;
        }
        entity.setUDF_MAC(mac);
        macBox.setText(mac);
        // The product serial box starts read-only; the initial cursor goes to the location box
        // instead.
        SetReadOnly(productSnBox);

        // Any exception from starting the request is ignored so the cursor still moves to the
        // location box; the reply itself arrives later through the callback.
        try {
            fetchProductByMac();
        } catch (Exception e) {
        }
        // Runs without waiting for the request started above, so the cursor is placed before the
        // device's data arrives.
        MoveCursor(locationBox);
    }

    /**
     * Returns the first address, across all interfaces in enumeration order, that is neither
     * loopback nor link-local; it may be IPv4 or IPv6. Returns null when none exists or when
     * listing interfaces throws, in which case the error text is also shown as a toast.
     */
    public String getLocalIpAddress() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface iface = interfaces.nextElement();
                Enumeration<InetAddress> addresses = iface.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    if (!address.isLoopbackAddress() && !address.isLinkLocalAddress()) {
                        return address.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
        return null;
    }

    /**
     * Resolves the local address, finds the interface that owns it and formats that interface's
     * hardware address. Any exception on the way, for example a missing interface or no hardware
     * address, is caught and leaves mac as the empty string, which OnCreateCompleted treats as a
     * reason to use the stored random id.
     */
    public String getDeviceMac(Context context) {
        String mac = "";
        NetworkInterface netInterface = null;
        try {
            netInterface = NetworkInterface.getByInetAddress(InetAddress.getByName(getLocalIpAddress()));
            byte[] addr = netInterface.getHardwareAddress();
            mac = bytesToHex(addr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mac;
    }

    /**
     * Turns each byte into two lowercase hex digits with no separators, so six bytes give twelve
     * characters. Example: byte -86 becomes 170 after adding 256 and is written as "aa", while
     * byte 5 is padded to "05".
     */
    public String bytesToHex(byte[] bytes) {
        StringBuffer hexString = new StringBuffer(bytes.length);
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            digital = bytes[i];
            if (digital < 0) {
                // Java bytes are signed; adding 256 maps -128..-1 onto 128..255 so the hex output
                // is never negative.
                digital += 256;
            }
            if (digital < 16) {
                hexString.append("0");
            }
            hexString.append(Integer.toHexString(digital));
        }
        return String.valueOf(hexString);
    }

    /**
     * Reads the radio buttons directly rather than checkedId: stage one writes "1", stage three
     * writes "3", and any other state, such as nothing checked, writes null.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        UDF_PRODUCT_ENTITY entity = (UDF_PRODUCT_ENTITY) EntityTask.getEntity();
        if (stageOneRadio.isChecked()) {
            entity.setUDF_STAGE_CODE("1");
        } else if (stageThreeRadio.isChecked()) {
            entity.setUDF_STAGE_CODE("3");
        } else {
            entity.setUDF_STAGE_CODE(null);
        }
    }
}

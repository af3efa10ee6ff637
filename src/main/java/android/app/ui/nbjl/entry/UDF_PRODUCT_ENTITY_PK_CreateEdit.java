/*
 * Lets a user scan product serial numbers against this device's hardware address, then save or
 * unbind the result through server commands. OnCreateCompleted reads the address, falling back to
 * a stored UUID, writes it into the entity held by EntityTask, and loads any bound data for it. It
 * relies on the views that InitView looks up. scanSn, save, unbind and loadEntityByMac share one
 * pattern. Each copies the view into EntityTask, invokes a named command and, on any task result,
 * replaces EntityTask with the returned task and rebinds the view, so the shared EntityTask always
 * reflects the latest server reply.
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
import android.framework.adapter.SpinnerDataAdapter;
import android.framework.callback.ThrowingRunnable;
import android.framework.entity.EmptySentinel;
import android.framework.exception.FrameworkException;
import android.framework.session.GlobalStore;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.framework.util.StringUtil;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.UUID;

public class UDF_PRODUCT_ENTITY_PK_CreateEdit extends BaseActivity {
    Spinner warehouseSpinner;

    ImageButton warehouseSpinnerButton;

    EditText macBox;

    EditText bzBox;

    EditText snBzBox;

    EditText productSnBox;

    LinearLayout dynamicPanel;

    TextView messageBox;

    Button saveButton;

    Button scanListButton;

    Button unbindButton;

    Button changeQueryButton;

    @Override
    protected void InitView() {
        super.InitView();
        // The warehouse spinner is bound to the list named "DDL_SELECT_WAREHOUSE_AUTH_RF", with
        // "TSD_NA" and "TSD_VAL" as its two column names and the current user as a parameter.
        // "CurrentUser" must already be in GlobalStore, or toString throws here before any other
        // view is looked up.
        warehouseSpinner = (Spinner) findViewById(AppResources.ViewIds.ckspinner);
        //加载仓库数据源
        HashMap<String, String> param= new HashMap<String, String>();
        param.put("CurrentUser",GlobalStore.getInstance().get("CurrentUser").toString());
        Controller.bindSpinnerQuery(warehouseSpinner, "DDL_SELECT_WAREHOUSE_AUTH_RF", "TSD_NA",
                "TSD_VAL",param,false, EmptySentinel.getInstance());

        warehouseSpinnerButton = (ImageButton) findViewById(AppResources.ViewIds.ckspinnerbtn);
        macBox = (EditText) findViewById(AppResources.ViewIds.macBox);
        bzBox = (EditText) findViewById(AppResources.ViewIds.bzBox);
        snBzBox = (EditText) findViewById(AppResources.ViewIds.snbzBox);
        productSnBox = (EditText) findViewById(AppResources.ViewIds.cjsnBox);
        dynamicPanel = (LinearLayout) findViewById(AppResources.ViewIds.DynamicPanel);
        messageBox = (TextView) findViewById(AppResources.ViewIds.msgBox);
        saveButton = (Button) findViewById(AppResources.ViewIds.saveBtn);
        scanListButton = (Button) findViewById(AppResources.ViewIds.ckcjqdBtn);
        unbindButton = (Button) findViewById(AppResources.ViewIds.unbindBtn);
        changeQueryButton = (Button) findViewById(AppResources.ViewIds.bgtmzhBtn);
    }


    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        //查询该MAC地址的数据是否已经绑定
        UDF_PRODUCT_ENTITY udf = (UDF_PRODUCT_ENTITY) EntityTask.getEntity();
        // An empty result means no hardware address could be read. In that case a random UUID is
        // created once and kept in private preferences, so later launches reuse the same id
        // instead of making a new one.
        String macId = getMacAddress(this);
        if (StringUtil.isEmpty(macId)) {
            SharedPreferences sPres = getSharedPreferences("UUID_TEXT",
                    Context.MODE_PRIVATE);
            macId = sPres.getString("unique_id", null);
            if (StringUtil.isEmpty(macId)) {
                macId = UUID.randomUUID().toString();
                SharedPreferences.Editor ed = sPres.edit();
                ed.putString("unique_id", macId);
                ed.apply();
            }
        }

        // The id goes both into the entity, which is what loadEntityByMac sends, and into macBox
        // for display.
        udf.setUDF_MAC(macId);
        macBox.setText(macId);
        try {
            // Any exception thrown while starting the load is dropped, so the screen still opens
            // and the cursor still moves to the serial field.
            loadEntityByMac();
        } catch (Exception ignored) {
        }
        MoveCursor(productSnBox);
    }

    /** 获取本机ip地址 */
    public  String getLocalIpAddress() {
        // Scans every interface and returns the first address that is neither loopback nor
        // link-local. Interface order decides which one wins when there are several. It returns
        // null when none qualify or when listing interfaces fails, and a failure also shows a
        // toast.
        try{
            for(Enumeration<NetworkInterface> enList =  NetworkInterface
                    .getNetworkInterfaces(); enList.hasMoreElements();){
                NetworkInterface intf = enList.nextElement();
                for(Enumeration<InetAddress> enumIpAddr =  intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements();){
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if((!inetAddress.isLoopbackAddress()) && (!inetAddress.isLinkLocalAddress())){
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        }catch(SocketException ex){
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
        return null;
    }

    /** 获取Mac地址 */
    public  String getMacAddress(Context context)   {
        String macSerial = "";
        // Any failure on this path, such as no interface matching the IP or a null hardware
        // address reaching bytesToHex, is caught. The initial empty string is then returned, which
        // triggers the UUID fallback.
        try {
            String currentIp = getLocalIpAddress();
            InetAddress inetAddress = InetAddress.getByName(currentIp);
            NetworkInterface netInterface;
            netInterface = NetworkInterface.getByInetAddress(inetAddress);
            byte[] barr = netInterface.getHardwareAddress();
            macSerial = bytesToHex(barr);
        }catch(Exception e){
            e.printStackTrace();
        }
        return macSerial;
    }

    /** byte[]转化为十六进制 */
    public  String bytesToHex(byte[] src){
        StringBuffer stringBuffer = new StringBuffer(src.length);
        //循环读取每个字节
        for (byte aSrc : src) {
            // Masking with 0xFF turns a negative byte into 0..255 before formatting. For example,
            // byte -1 gives 255 and "ff", and byte 10 gives "a", padded to "0a". So {0x0A, 0xFF}
            // yields "0aff" with no separators, and a 6-byte address gives 12 characters.
            String hv = Integer.toHexString(aSrc & 0xFF);
            //为了统一成固定长度 2 字符长度
            if (hv.length() == 1) {
                stringBuffer.append("0").append(hv);
            } else {
                stringBuffer.append(hv);
            }
        }
        return stringBuffer.toString();
    }


    private void scanSn() throws Exception {
        // Clears any previous message first. An empty serial only shows a warning and never
        // reaches the server.
        showMessage("", false, 1);
        SpinnerDataAdapter selectedItem = (SpinnerDataAdapter) warehouseSpinner.getAdapter();
        if (StringUtil.isEmpty(productSnBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warncjsn), true, 1);
        } else {
            ShowProgressBar();
            // Copies the current field values into the entity before the command reads EntityTask.
            AutoViewToEntity();
            ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_PRODUCT_ENTITY_CreateEdit", "RF_Product_Scan_Sn",
                    EntityTask, new ClientCallback() {
                @Override
                public void onTaskResult(Task task, String message) {
                    if (task.getBoolControllResult()) {
                        showMessage(message, true, 0);
                        SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                        // On both success and failure the returned task replaces EntityTask, so
                        // server-side changes show after ReBindData. Only success also clears the
                        // serial field, ready for the next scan.
                        EntityTask = task;
                        //重新绑定数据，绑定到界面上
                        ReBindData();
                        productSnBox.setText("");
                        HideProgressBar();
                    } else {
                        showMessage(message, true, 1);
                        SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                        EntityTask = task;
                        //重新绑定数据，绑定到界面上
                        ReBindData();
                        HideProgressBar();
                    }
                }

                @Override
                public void onError(String message) {
                    // A transport error leaves EntityTask and the fields unchanged and only
                    // reports the message.
                    showMessage(message, true, 1);
                    HideProgressBar();
                }
            });
        }
    }

    private void save() throws Exception {
        showMessage("", false, 1);
        ShowProgressBar();
        AutoViewToEntity();
        // Sends the whole entity to "RF_Product_Save". The reply is handled like a scan, except
        // that success moves the cursor back to the serial field.
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_PRODUCT_ENTITY_CreateEdit", "RF_Product_Save", EntityTask,  new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String message) {
                if (task.getBoolControllResult()) {
                    showMessage(message, true, 0);
                    EntityTask = task;
                    //重新绑定数据，绑定到界面上
                    ReBindData();
                    // The entity is fetched after EntityTask was replaced, so the focus is cleared
                    // on the newly returned entity.
                    UDF_PRODUCT_ENTITY udf = (UDF_PRODUCT_ENTITY) EntityTask.getEntity();
                    MoveCursor(productSnBox);
                    udf.setUDF_FOCUS(null);//强制清空焦点
                    HideProgressBar();
                } else {
                    showMessage(message, true, 1);
                    EntityTask = task;
                    //重新绑定数据，绑定到界面上
                    ReBindData();
                    HideProgressBar();
                }

            }
            @Override
            public void onError(String message) {
                showMessage(message, true, 1);
                HideProgressBar();
            }
        });
    }

    private void unbind() throws Exception {
        showMessage("", false, 1);
        ShowProgressBar();
        AutoViewToEntity();
        // Success and failure differ only in message colour. Both adopt the returned task and
        // rebind.
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_PRODUCT_ENTITY_PK_CreateEdit", "RF_Product_Unbind",  EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String message) {
                if (task.getBoolControllResult()) {
                    showMessage(message, true, 0);
                    EntityTask = task;
                    //重新绑定数据，绑定到界面上
                    ReBindData();
                    HideProgressBar();
                } else {
                    showMessage(message, true, 1);
                    EntityTask = task;
                    //重新绑定数据，绑定到界面上
                    ReBindData();
                    HideProgressBar();
                }
            }
            @Override
            public void onError(String message) {
                showMessage(message, true, 1);
                HideProgressBar();
            }
        });
    }

    /**
     * Unlike the other commands, this one does not call AutoViewToEntity. It sends EntityTask as
     * OnCreateCompleted left it, with the MAC already set on the entity.
     */
    private void loadEntityByMac() {
        ShowProgressBar();
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_PRODUCT_ENTITY_PK_CreateEdit", "RF_Product_GetDatabyMAC", EntityTask, new ClientCallback() {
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
            public void onError(String message) {
                showMessage(message, true, 1);
                HideProgressBar();
            }
        });
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();
        // The image button only opens the spinner's dropdown, as if the spinner itself were
        // tapped.
        warehouseSpinnerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                warehouseSpinner.performClick();
            }
        });
        // Finishing a scan in the serial field submits it at once through scanSn.
        RegisterTextBoxScanEnd(productSnBox, new ThrowingRunnable(){
            @Override
            public void run() throws Exception {
                scanSn();
            }
        });
        
        RegisterButtonEvent(unbindButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                unbind();
            }
        });


        // Finishing input in either of these two boxes only moves the cursor to the serial field,
        // so the next scan lands there. Neither triggers a server call.
        RegisterTextBoxScanEnd(bzBox, new ThrowingRunnable() {
            @Override
            public void run() {
                MoveCursor(productSnBox);
            }
        });
        RegisterTextBoxScanEnd(snBzBox, new ThrowingRunnable() {
            @Override
            public void run() {
                MoveCursor(productSnBox);
            }
        });

        RegisterButtonEvent(saveButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                save();
            }
        });

        RegisterButtonEvent(scanListButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // These two buttons run named commands through the base activity.
                // BeforeExecCommand below lets every command through.
                ExecuteCommand("RFShowProductScanSnList");
            }
        });

        RegisterButtonEvent(changeQueryButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("RF_Product_Sn_Change_Query");
            }
        });


    }

    /**
     * textColor acts as a flag. Any positive value shows red, and zero or below uses a fixed
     * non-red ARGB colour. Callers pass 1 for errors and 0 for success. With visiable false the
     * text is both hidden and emptied, so a stale message cannot reappear.
     */
    private void showMessage(String text, Boolean visiable, int textColor) {
        if (visiable)
        {
            messageBox.setVisibility(View.VISIBLE);
            messageBox.setText(text);
            if (textColor > 0)
            {
                messageBox.setTextColor(Color.RED);
            }
            else
            {
                messageBox.setTextColor(0xFF00688B);
            }
        }
        else
        {
            messageBox.setVisibility(View.INVISIBLE);
            messageBox.setText("");
        }
    }

    @Override
    protected void ConfigActivity() {
        // Orientation is applied before the layout is set.
        OrientationHelper.applyOrientation(this);
        setContentView(AppResources.LayoutIds.activity_udf_product_entity_pk_createedit_nbjl);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        UDF_PRODUCT_ENTITY udf = (UDF_PRODUCT_ENTITY) EntityTask.getEntity();
        // After the base binding, the panel is rebuilt from the entity's tip list. This runs again
        // with every server reply, so the tips track the latest EntityTask.
        DynamicPanel.fillPanel(this, udf.getUDF_TIP_LIST(), dynamicPanel, 0, 0);
    }

    @Override
    protected boolean BeforeExecCommand(Task entityTask){
        // Returns true for every task without checking it.
        return true;
    }

    @Override
    protected void AfterExecCommand(){
        super.AfterExecCommand();
    }
}

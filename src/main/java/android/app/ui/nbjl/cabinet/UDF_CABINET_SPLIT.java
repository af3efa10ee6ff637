/*
 * Runs a handheld screen that splits stock from a source container into a target container and
 * prints parent or child labels on a Bluetooth printer. The operator scans the target container
 * and then enters a split quantity. Each step copies the views into the shared entity and sends a
 * named server command with EntityTask. It then swaps in the returned task and binds its entity
 * back to the views. The print buttons send their own command and pass the returned entity's print
 * rows to LabelPrinter, but only while tvConnState shows the connected text that the
 * PrinterCallback methods set. The printer connection lives in SharedData's listener, and the
 * Bluetooth button requests location and Bluetooth permissions before opening the device list.
 */
package android.app.ui.nbjl.cabinet;

import android.Manifest;
import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.entry.T_E_PRINT_DATA;
import android.app.domain.nbjl.delivery.UDF_CABINET_DELIBERY_STOCK_MOVE;
import android.app.ui.R;
import android.app.ui.label.LabelPrinter;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.PermissionHelper;
import android.app.ui.label.SharedData;
import android.app.ui.bluetoothchat.BluetoothDeviceList;
import android.content.Context;
import android.content.Intent;
import android.framework.ui.ActivityController;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.activity.BaseActivity;
import android.framework.util.StringUtil;
import android.framework.tasks.Task;
import android.support.annotation.Keep;
import android.support.v4.content.PermissionChecker;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.printer.common.ConnectionType;
import com.printer.common.PrintLanguage;
import com.printer.common.PrinterCallback;
import com.printer.config.ConnectionConfig;
import com.printer.connection.BluetoothConnection;
import com.printer.label.LabelBuilder;
import com.printer.label.LabelBuilder.FontType;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.Vector;

/**
 * Implements PrinterCallback so the printer library can report connection progress to this screen;
 * those callbacks and OnCreateCompleted are the only writers of tvConnState.
 */
@Keep
public class UDF_CABINET_SPLIT extends BaseActivity implements PrinterCallback {


    /**
     * Request code passed with the device-list launch in btnBluetoothConn, so a result from that
     * screen can be told apart from other activity results.
     */
    public static final int BLUETOOTH_REQUEST_CODE = 1;

    Button dymtmBtn;             //打印父条码按钮

    Button dycftmBtn;             //打印子条码按钮

    Button clearBtn;             //清除按钮

    TextView msgBox;             //信息提示输入框

    Button btnBT;           //点击跳转蓝牙设备按钮

    TextView tvConnState;           //蓝牙设备显示输入框

    EditText lchBox;            //栈板标签输入框---源容器编码输入框

    EditText xlchBox;           //拆分目标容器条码输入框

    EditText ytmBox;            //源条码输入框

    EditText cfslBox;           //拆分数量输入框

    EditText cftmBox;           //拆分条码输入框

    LinearLayout DynamicPanel;      //动态生成字段的容器

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    @Override
    protected void AutoEntityToView() throws FrameworkException {
        ActivityController.bindViews(ViewList, this.EntityTask.getEntity());
    }

    /**
     * Copies the current view values into the entity held by EntityTask; every command method
     * calls this first so the server command sees what was just scanned or typed.
     */
    @Override
    protected void AutoViewToEntity() throws Exception {
        ActivityController.saveViews(ViewList, this.EntityTask.getEntity(), this);
    }

    @Override
    protected boolean BeforeExecCommand(Task task) {
        return true;
    }

    /**
     * 初始化的相关配置
     **/
    @Override
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);
        this.setContentView(R.layout.activity_cabinet_split);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        UDF_CABINET_DELIBERY_STOCK_MOVE entity = (UDF_CABINET_DELIBERY_STOCK_MOVE) this.EntityTask.getEntity();
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();
    }

    /**
     * 关联对应UI界面并注册事件
     **/
    @Override
    protected void InitView() {
        super.InitView();
        DynamicPanel = (LinearLayout) this.findViewById(R.id.DynamicPanel);
        this.msgBox = (TextView) this.findViewById(R.id.msgBox);
        this.clearBtn = (Button) this.findViewById(R.id.clearBtn);
        this.dymtmBtn = (Button) this.findViewById(R.id.dymtmBtn);
        this.dycftmBtn = (Button) this.findViewById(R.id.dycftmBtn);
        this.lchBox = (EditText) this.findViewById(R.id.lchBox);
        this.xlchBox = (EditText) this.findViewById(R.id.xlchBox);
        this.ytmBox = (EditText) this.findViewById(R.id.ytmBox);
        this.cfslBox = (EditText) this.findViewById(R.id.cfslBox);
        this.cftmBox = (EditText) this.findViewById(R.id.cftmBox);
        this.tvConnState = (TextView) this.findViewById(R.id.tv_connState);
        this.btnBT = (Button) this.findViewById(R.id.btnBT);

        //绑定事件和按钮-设置响应事件  扫码值完成后 程序会自动判断回车
        this.RegisterTextBoxScanEnd(lchBox, new ThrowingRunnable() {
            @Override
            public void run() {
            }
        });
        // Scanning the target container starts a split, and the cursor is placed here on entry; it
        // sends RFCabinetSplitTargetContainer.
        this.RegisterTextBoxScanEnd(xlchBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                doXlchBox_KeyPress();
            }
        });
        this.RegisterTextBoxScanEnd(ytmBox, new ThrowingRunnable() {
            @Override
            public void run() {
            }
        });
        this.RegisterTextBoxScanEnd(cfslBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                doCfslBox_KeyPress();
            }
        });


        // Clearing hides the message before resetting the entity, so no result from the previous
        // split stays on screen.
        this.RegisterButtonEvent(clearBtn, new ThrowingRunnable() {
            @Override
            public void run() {
                ShowMsg("", false, 1);
                ClearPage();
            }
        });

        this.RegisterButtonEvent(btnBT, new ThrowingRunnable() {
            @Override
            public void run() {
                // The device list opens at once only when the helper returns 0; otherwise it is
                // left to onRequestPermissionsResult, which checks the same request code 300.
                if (PermissionHelper.requestMissingPermissions(UDF_CABINET_SPLIT.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH}, 300, null) == 0)
                    btnBluetoothConn();
            }
        });

        // Both print buttons share doDYMTMBtn_KeyPress; only the server command name differs,
        // parent labels here and child labels below.
        this.RegisterButtonEvent(dymtmBtn, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                doDYMTMBtn_KeyPress("SplitPrintParent");     //打印父条码
            }
        });

        this.RegisterButtonEvent(dycftmBtn, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                doDYMTMBtn_KeyPress("SplitPrintChild");      //打印子条码
            }
        });
    }

    /**
     * 显示或隐藏界面提醒信息
     **/
    private void ShowMsg(String msg, Boolean show, int type) {
        // A type above 0 shows the text in red as an error, and 0 or less in the blue used for
        // success. Hiding uses INVISIBLE, so the box keeps its space and the other fields do not
        // shift.
        if (show) {
            msgBox.setVisibility(View.VISIBLE);
            msgBox.setText(msg);
            if (type > 0)
                msgBox.setTextColor(0xffff0000);
            else
                msgBox.setTextColor(0xff00688b);
        } else {
            msgBox.setVisibility(View.INVISIBLE);
            msgBox.setText("");
        }
    }

    /**
     * 初始化蓝牙连接状态及界面不能编辑的文本框
     **/
    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();

        try {
            // The printer listener lives in SharedData rather than in this screen, so a printer
            // already connected is shown as connected on entry; AutoPrintData depends on this
            // text.
            if (SharedData.getListener() != null && SharedData.getListener().isConnected())
                tvConnState.setText(R.string.conned);
        } catch (Exception ex) {
        }

        // These boxes take no direct input, and the target container box gets the cursor because
        // the split starts there.
        SetReadOnly(this.lchBox);
        SetReadOnly(this.ytmBox);
        SetReadOnly(this.cfslBox);
        SetReadOnly(this.cftmBox);
        MoveCursor(this.xlchBox);
    }

    /**
     * 清空界面数据, 保留源容器编码和序列号
     **/
    private void ClearPage() {
        // Builds a fresh entity that carries over only the source container code and serial
        // number, so another split from the same source keeps them. The entity is replaced before
        // ReBindData so the views show the blank values. Then the read-only state and starting
        // cursor are applied again, as in OnCreateCompleted.
        UDF_CABINET_DELIBERY_STOCK_MOVE entity = (UDF_CABINET_DELIBERY_STOCK_MOVE) this.EntityTask.getEntity();
        UDF_CABINET_DELIBERY_STOCK_MOVE newEntity = new UDF_CABINET_DELIBERY_STOCK_MOVE();
        newEntity.setUDF_SOURCE_CONTAINER_CODE(entity.getUDF_SOURCE_CONTAINER_CODE());
        newEntity.setUDF_SN(entity.getUDF_SN());
        this.EntityTask.setEntity(newEntity);
        ReBindData();
        SetReadOnly(this.ytmBox);
        SetReadOnly(this.lchBox);
        SetReadOnly(this.cfslBox);
        SetReadOnly(this.cftmBox);
        MoveCursor(this.xlchBox);
    }

    /**
     * 目标容器码扫描事件-提示信息和数据展示
     **/
    private void doXlchBox_KeyPress() throws Exception {
        // Clears the old message, shows the progress bar and saves the views before calling the
        // server, so the command receives the scanned target code inside EntityTask.
        ShowMsg("", false, 1);
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask(UDF_CABINET_SPLIT.class.getName(), "RFCabinetSplitTargetContainer", this.EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String response) {
                if (task.getBoolControllResult()) {
                    ShowMsg(response, true, 0);
                    // The returned task replaces EntityTask on both success and failure, so the
                    // entity values the server sent back are bound to the views either way.
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                    // On success the target box stops taking clicks and the cursor moves on to the
                    // quantity box for the next step.
                    xlchBox.setClickable(false);
                    MoveCursor(cfslBox);
                } else {
                    ShowMsg(response, true, 1);
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String message) {
                ShowMsg(message, true, 1);
                HideProgressBar();
            }
        });
    }

    //条码拆分数量
    private void doCfslBox_KeyPress() throws Exception {
        // Follows the same pattern as doXlchBox_KeyPress but sends RFCabinetSplitQty, and the
        // server's reply decides where the cursor goes next.
        ShowMsg("", false, 1);
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask(UDF_CABINET_SPLIT.class.getName(), "RFCabinetSplitQty", this.EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String response) {
                if (task.getBoolControllResult()) {
                    ShowMsg(response, true, 0);
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                    // On success the quantity box stops taking clicks and the cursor goes back to
                    // the target box, ready for the next scan.
                    cfslBox.setClickable(false);
                    MoveCursor(xlchBox);
                } else {
                    ShowMsg(response, true, 1);
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String message) {
                ShowMsg(message, true, 1);
                HideProgressBar();
            }
        });
    }

    //打开蓝牙设备列表进行配对连接
    public void btnBluetoothConn() {
        // Reached only after the location and Bluetooth permissions clear, either straight from
        // the btnBT handler or from onRequestPermissionsResult.
        Intent serverIntent = new Intent(this, BluetoothDeviceList.class);
        startActivityForResult(serverIntent, BLUETOOTH_REQUEST_CODE);
    }

    //设备列表返回所选打印机地址后连接, 连接状态由本页的回调显示
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BLUETOOTH_REQUEST_CODE && resultCode == RESULT_OK) {
            if (SharedData.getListener() != null) {
                SharedData.getListener().disconnect();
                SharedData.setListener(null);
            }
            ConnectionConfig config = new ConnectionConfig.Builder().withContext(this).withType(ConnectionType.BLUETOOTH)
                    .withMac(data.getStringExtra("address")).withLanguage(PrintLanguage.CPCL).withCallback(this).build();
            BluetoothConnection connection = new BluetoothConnection(config);
            connection.connect();
            SharedData.setListener(connection);
        }
    }

    //监听
    @Override
    public void onReceive(byte[] receive) {
    }

    /**
     * 权限申请结果回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, java.lang.String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles only request code 300 from the btnBT handler; the device list opens only if
        // every returned permission was granted, since one denial turns the AND-ed flag false.
        if (requestCode == 300) {
            boolean hasAllPermissions = true;
            for (int i = 0; i < permissions.length; i++) {
                hasAllPermissions &= grantResults[i] == PermissionChecker.PERMISSION_GRANTED;
            }
            if (hasAllPermissions) {
                btnBluetoothConn();
            }
        }
    }

    /**
     * Each connection state writes its string into tvConnState; AutoPrintData later prints only
     * while that text contains the R.string.conned value set in onSuccess.
     */
    @Override
    public void onConnecting() {
        tvConnState.setText(getString(R.string.conning));
    }

    @Override
    public void onSuccess(ConnectionConfig connectionConfig) {
        tvConnState.setText(getString(R.string.conned));
    }

    @Override
    public void onDisconnect() {
        tvConnState.setText(getString(R.string.disconnect));
        Toast.makeText(this, getString(R.string.disconnect), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure() {
        tvConnState.setText(getString(R.string.conn_fail));
    }

    @Override
    public void onCheckCommand() {
        tvConnState.setText(getString(R.string.checking));
    }

    /**
     * 打印父条码或子条码事件
     **/
    private void doDYMTMBtn_KeyPress(final String command) throws Exception {
        // Sends the given print command with the saved entity. Unlike the scan steps it writes
        // nothing to msgBox and does not replace EntityTask, so the screen keeps its current
        // values.
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask(UDF_CABINET_SPLIT.class.getName(), command, this.EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String response) {
                if (task.getBoolControllResult()) {
                    HideProgressBar();
                    try {
                        // The print rows come from the entity of the returned task, not from
                        // EntityTask.
                        AutoPrintData(task);
                    } catch (Exception ex) {
                        baseHandler.sendError(ex.toString());
                    }
                } else {
                    // Failures go through baseHandler.sendError instead of msgBox.
                    baseHandler.sendError(response);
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

    //打印数据
    private void AutoPrintData(Task task) {
        // The connection is judged from the label text rather than by asking SharedData's
        // listener, so it reflects the last PrinterCallback state or the check in
        // OnCreateCompleted.
        UDF_CABINET_DELIBERY_STOCK_MOVE entity = (UDF_CABINET_DELIBERY_STOCK_MOVE) task.getEntity();
        if (tvConnState.getText().toString().contains(getString(R.string.conned))) {       //连接蓝牙打印机必须提示蓝牙信息已连接
            // UDF_SMALL_SN equal to "Y" selects the short label layout; any other value, null
            // included, selects the semi-finished layout.
            if ("Y".equals(entity.getUDF_SMALL_SN()))
                LabelPrinter.printShortLabels(entity.getUDF_PRINT_DATAList(), this);
            else
                LabelPrinter.printRawAndSemiFinishedLabels(entity.getUDF_PRINT_DATAList(), this);
        } else {
            Toast.makeText(this, getString(R.string.title_warnBT), Toast.LENGTH_LONG).show();
        }
    }

    //子条码短码打印
    public static void PrintData_Jl_STOCKSPLIT_SMALL(Vector<T_E_PRINT_DATA> dataList, Context ctx) {
        // Prints one short label per row group. Rows arrive as field name and value pairs, several
        // per label, tied together by DB_ROW_GROUP_GUID.
        try {
            //获取行的集合
            HashMap<String, Vector<T_E_PRINT_DATA>> htable = new LinkedHashMap<String, Vector<T_E_PRINT_DATA>>();
            // Groups rows in a LinkedHashMap so labels print in the order each group is first
            // seen; for example, rows with groups A, B, A give two labels, A with two rows first,
            // then B.
            for (T_E_PRINT_DATA data : dataList) {
                String key = data.getDB_ROW_GROUP_GUID();
                if (htable.containsKey(key)) {
                    Vector<T_E_PRINT_DATA> list = htable.get(key);
                    list.add(data);
                } else {
                    Vector<T_E_PRINT_DATA> list = new Vector<T_E_PRINT_DATA>();
                    list.add(data);
                    htable.put(key, list);
                }
            }
            for (String key : htable.keySet()) {
                Vector<T_E_PRINT_DATA> list = htable.get(key);
                // Defaults used when a group lacks a field or its value is empty: code, order
                // number, quantity and serial stay empty, while name and spec keep their caption
                // and colon.
                String UDF_SN = "";
                String UDF_ITEM_CODE = "";
                String UDF_ITEM_NAME = ctx.getString(R.string.title_wlmc) + ":";
                String UDF_ITEM_SPEC = ctx.getString(R.string.title_wlgg) + ":";
                String UDF_WO_DOC = "";
                String UDF_QTY = "";
                // Each row fills at most one field by name and unknown names are skipped; a later
                // non-empty row for the same name overwrites an earlier one.
                for (T_E_PRINT_DATA values : list) {
                    if ("UDF_SN".equals(values.getDB_FIELD_NAME())) {
                        //序列号
                        if (!StringUtil.isEmpty(values.getDB_FIELD_VALUE()))
                            UDF_SN = values.getDB_FIELD_VALUE();
                    } else if ("UDF_ITEM_CODE".equals(values.getDB_FIELD_NAME())) {
                        //物料编码
                        if (!StringUtil.isEmpty(values.getDB_FIELD_VALUE()))
                            UDF_ITEM_CODE = values.getDB_FIELD_VALUE();
                    } else if ("UDF_ITEM_NAME".equals(values.getDB_FIELD_NAME())) {
                        //物料名称
                        if (!StringUtil.isEmpty(values.getDB_FIELD_VALUE()))
                            UDF_ITEM_NAME = ctx.getString(R.string.title_wlmc) + ":" + values.getDB_FIELD_VALUE();
                    } else if ("UDF_ITEM_SPEC".equals(values.getDB_FIELD_NAME())) {
                        //物料规格
                        if (!StringUtil.isEmpty(values.getDB_FIELD_VALUE()))
                            UDF_ITEM_SPEC = ctx.getString(R.string.title_wlgg) + ":" + values.getDB_FIELD_VALUE();
                    } else if ("UDF_WO_DOC".equals(values.getDB_FIELD_NAME())) {
                        //生产单号
                        if (!StringUtil.isEmpty(values.getDB_FIELD_VALUE()))
                            UDF_WO_DOC = values.getDB_FIELD_VALUE();
                    } else if ("UDF_QTY".equals(values.getDB_FIELD_NAME())) {
                        //数量
                        if (!StringUtil.isEmpty(values.getDB_FIELD_VALUE()))
                            UDF_QTY = values.getDB_FIELD_VALUE();
                    }
                }
                // The page, length and text offsets are fixed, so only the text content differs
                // between groups.
                LabelBuilder InstructionLabel = new LabelBuilder();
                InstructionLabel.begin(0, 160, 1);
                InstructionLabel.setPageWidth(560);
                InstructionLabel.drawText(FontType.FONT_0, 2, 10, 10, ctx.getString(R.string.title_wlbm) + ":" + UDF_ITEM_CODE);
                InstructionLabel.drawText(FontType.FONT_0, 2, 390, 10, ctx.getString(R.string.title_sl) + ":" + UDF_QTY);
                InstructionLabel.drawText(FontType.FONT_0, 2, 10, 50, UDF_ITEM_NAME);
                InstructionLabel.drawText(FontType.FONT_0, 2, 10, 90, UDF_ITEM_SPEC);
                InstructionLabel.drawText(FontType.FONT_0, 2, 10, 130, ctx.getString(R.string.title_scdd) + ":" + UDF_WO_DOC);
                // The QR code holding UDF_SN is added as a raw printer command with CRLF line
                // ends, encoded as UTF-8 bytes, before end() is called.
                String qrCodeMsg = new StringBuilder("BARCODE QR 455 50 M 2 U 3\r\n")
                        .append("MA,").append(UDF_SN).append("\r\n")
                        .append("ENDQR\r\n").toString();
                try {
                    InstructionLabel.appendRaw(qrCodeMsg.getBytes("UTF-8"));
                } catch (Exception ex) {
                }
                InstructionLabel.end();
                // Each finished label is written straight to the shared printer listener; with no
                // listener the label is built but not sent, and the loop moves on to the next
                // group.
                try {
                    if (SharedData.getListener() != null)
                        SharedData.getListener().write(InstructionLabel.getData());
                } catch (Exception ex) {
                }

            }
        } catch (Exception ex) {
        }
    }
}

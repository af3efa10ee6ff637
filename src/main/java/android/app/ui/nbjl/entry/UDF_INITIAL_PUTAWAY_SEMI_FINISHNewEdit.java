/*
 * Drives a scan-by-scan entry form: the operator fills an ERP warehouse code, picks an owner, then
 * scans a location, a date code, a source barcode, a material code and a quantity. Each scan-end
 * handler checks the form and sends a named command through ClientInvoker with the shared
 * EntityTask. Each callback replaces EntityTask with the returned task, rebinds the screen, shows
 * the returned message and moves the cursor to the next box, so every step builds on the state
 * left by the one before. A completed quantity records its date code and material, so that a
 * material change under the same date code must be confirmed. The SavePackRel command resets the
 * form but keeps the warehouse code, the DC value and the lock flag.
 */
package android.app.ui.nbjl.entry;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.entry.UDF_INITIAL_PUTAWAY;
import android.app.ui.AppResources;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
import android.content.Intent;
import android.framework.activity.BaseActivity;
import android.framework.adapter.SpinnerDataAdapter;
import android.framework.callback.ThrowingRunnable;
import android.framework.datetime.AskYesNoDialog;
import android.framework.entity.EmptySentinel;
import android.framework.exception.FrameworkException;
import android.framework.session.GlobalStore;
import android.framework.tasks.Task;
import android.framework.util.StringUtil;
import android.graphics.Color;
import android.icu.text.SimpleDateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;

/**
 * Activity whose fields hold the views found in InitView; every server round trip sends the
 * inherited EntityTask, and every callback except onError replaces it with the task it gets back.
 */
public class UDF_INITIAL_PUTAWAY_SEMI_FINISHNewEdit extends BaseActivity {

    // region 属性

    EditText warehouseCodeBox, locationBox, dateCodeBox, operationBarcodeBox, materialCodeBox, orderNoBox, dcBox, operationQtyBox, dateChangeBox;
    /**
     * Owner dropdown, filled in OnCreateCompleted. Every command handler except the warehouse scan
     * refuses to run until this spinner has an adapter with a non-empty selected value.
     */
    Spinner ownerSpinner;
    /**
     * Has no effect of its own; clicking it only opens ownerSpinner.
     */
    ImageButton ownerSpinnerButton;
    /**
     * When checked, a completed quantity keeps the date code for the next item. It is checked by
     * default in OnCreateCompleted, and resetForm copies its state into the new entity.
     */
    CheckBox lockParentSnCheckBox;
    /**
     * Single status line, written only through showMessage.
     */
    TextView messageView;
    /**
     * Rebuilt from the entity's tip list on every DataBind.
     */
    LinearLayout tipPanel;
    Button selectMaterialButton, fhsybButton, clearButton, savePackRelButton, viewDetailButton;

    // last complete record
    String lastChildSn;
    /**
     * Set together with lastChildSn, and only after a successful QtyScan. lastChildSn takes the
     * date-code box text, not the barcode text, and checkMaterialCode compares both values against
     * the current boxes.
     */
    String lastMaterialCode;

    // endregion
    public UDF_INITIAL_PUTAWAY_SEMI_FINISHNewEdit() {
        // Both start as empty strings, so the equals calls in checkMaterialCode never meet a null.
        lastChildSn = "";
        lastMaterialCode = "";
    }
    // region 加载活动

    @Override
    protected void ConfigActivity() {
        // Orientation is applied before the layout is inflated on the next line.
        OrientationHelper.applyOrientation(this);
        setContentView(AppResources.LayoutIds.activity_udf_initial_putaway_semi_finishnewedit_nbjl);
    }

    @Override
    protected void InitView() {
        // The base class runs first. Each lookup below must match an id in the layout set in
        // ConfigActivity; findViewById returns null for a missing id, and the handlers that use
        // that field would then fail.
        super.InitView();

        warehouseCodeBox = (EditText) findViewById(AppResources.ViewIds.erpckBox);
        ownerSpinner = (Spinner) findViewById(AppResources.ViewIds.hzspinner);
        ownerSpinnerButton = (ImageButton) findViewById(AppResources.ViewIds.hzspinnerbtn);

        locationBox = (EditText) findViewById(AppResources.ViewIds.kwBox);
        dateCodeBox = (EditText) findViewById(AppResources.ViewIds.rqtmBox);
        lockParentSnCheckBox = (CheckBox) findViewById(AppResources.ViewIds.sdrq_checkBox);
        operationBarcodeBox = (EditText) findViewById(AppResources.ViewIds.cztmBox);
        materialCodeBox = (EditText) findViewById(AppResources.ViewIds.wlbmBox);
        selectMaterialButton = (Button) findViewById(AppResources.ViewIds.xzwlBtn);
        orderNoBox = (EditText) findViewById(AppResources.ViewIds.gdhBox);
        dcBox = (EditText) findViewById(AppResources.ViewIds.dcBox);
        operationQtyBox = (EditText) findViewById(AppResources.ViewIds.czslBox);
        dateChangeBox = (EditText) findViewById(AppResources.ViewIds.rqbdgsBox);

        // The tip container is looked up under the id DynamicPanel, the same name as the helper
        // class that fills it in DataBind.
        tipPanel = (LinearLayout) findViewById(AppResources.ViewIds.DynamicPanel);
        messageView = (TextView) findViewById(AppResources.ViewIds.msgBox);
        fhsybButton = (Button) findViewById(AppResources.ViewIds.fhsybBtn);
        clearButton = (Button) findViewById(AppResources.ViewIds.clearBtn);
        savePackRelButton = (Button) findViewById(AppResources.ViewIds.dbBtn);
        viewDetailButton = (Button) findViewById(AppResources.ViewIds.ckbdmxBtn);
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();

        // 货主选择
        ownerSpinnerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ownerSpinner.performClick();
            }
        });

        // region 扫描处理

        // ERP仓库扫描完成事件
        RegisterTextBoxScanEnd(warehouseCodeBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                // Handlers are wrapped in ThrowingRunnable, so the scan methods can throw checked
                // exceptions without catching them here.
                scanErpWarehouseCode();
            }
        });

        // 库位扫描完成事件
        RegisterTextBoxScanEnd(locationBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanLocationCode();
            }
        });

        // 日期码扫描完成事件
        RegisterTextBoxScanEnd(dateCodeBox, new ThrowingRunnable() {
            @Override
            public void run() {
                // No command is sent for the date code; scanning it only moves the cursor to the
                // source barcode box.
                MoveCursor(operationBarcodeBox);
            }
        });

        // 来源条码扫描完成事件
        RegisterTextBoxScanEnd(operationBarcodeBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanSn();
            }
        });

        // 上架数量扫描完成事件
        RegisterTextBoxScanEnd(operationQtyBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanQty();
            }
        });

        // 物料代码扫描完成事件
        RegisterTextBoxScanEnd(materialCodeBox, new ThrowingRunnable() {
            @Override
            public void run() {
                // Goes through checkMaterialCode, not straight to scanMaterial, so that a material
                // change under the same date code is confirmed first.
                checkMaterialCode();
            }
        });

        // 选择物料代码
        RegisterButtonEvent(selectMaterialButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // Runs the SelectItem command. A material code coming back under result code 1017
                // is handled in onActivityResult.
                ExecuteCommand("SelectItem");
            }
        });

        // 订单号扫描完成事件
        RegisterTextBoxScanEnd(orderNoBox, new ThrowingRunnable() {
            @Override
            public void run() {
            }
        });

        // DC扫描完成事件
        RegisterTextBoxScanEnd(dcBox, new ThrowingRunnable() {
            @Override
            public void run() {
            }
        });

        // 保存绑定
        RegisterButtonEvent(savePackRelButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                savePackRel();
            }
        });

        // 返回上一步
        RegisterButtonEvent(fhsybButton, new ThrowingRunnable() {
            @Override
            public void run() {
                stepBack();
            }
        });

        // 复位界面
        RegisterButtonEvent(clearButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // The message is hidden before resetForm, which keeps the warehouse code, the DC
                // value and the lock flag and drops everything else.
                showMessage("", false, 1);
                resetForm();
            }
        });

        // 查看上下包绑定情况
        RegisterButtonEvent(viewDetailButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("ShowInfo");
            }
        });
        // endregion
    }

    @Override
    protected boolean BeforeExecCommand(Task task) {
        // Always true, so this class never vetoes a command started by ExecuteCommand.
        return true;
    }

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    // endregion

    // region 函数方法

    /*
      初始化界面
     */
    private void initForm() throws Exception {
        // Called once, from OnCreateCompleted, before the owner list is bound.
        showMessage("", false, 1);
        ShowProgressBar();

        // The DC value is set after AutoViewToEntity and before ReBindData, so it replaces
        // whatever the view held. It becomes the current month as six characters in yyyyMM form.
        AutoViewToEntity();
        ((UDF_INITIAL_PUTAWAY) EntityTask.getEntity()).setUDF_DC(new SimpleDateFormat("yyyyMM").format(new Date()));
        ReBindData();

        HideProgressBar();
    }

    /*
      扫描ERP仓库
     */
    private void scanErpWarehouseCode() throws Exception {
        showMessage("", false, 1);

        // The warehouse code is the only requirement for this scan; the owner and location are
        // checked by the later steps.
        if (StringUtil.isEmpty(warehouseCodeBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnerpck), true, 1);
            return;
        }

        ShowProgressBar();

        AutoViewToEntity();

        // Success moves the cursor to the location box. On failure the returned task still
        // replaces EntityTask and is rebound, so its state and message are shown. onError leaves
        // EntityTask unchanged and only reports the text.
        ClientInvoker.executeCommandWithTask(UDF_INITIAL_PUTAWAY_SEMI_FINISHNewEdit.class.getName(),
                "ErpWarehouseCodeScan", EntityTask, new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task, String s) {
                        if (task.getBoolControllResult()) {
                            showMessage(s, true, 0);
                            EntityTask = task;
                            ReBindData();
                            MoveCursor(locationBox);
                            HideProgressBar();
                        } else {
                            showMessage(s, true, 1);
                            EntityTask = task;
                            ReBindData();
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String s) {
                        showMessage(s, true, 1);
                        HideProgressBar();
                    }
                });
    }

    /*
      扫描库位
     */
    private void scanLocationCode() throws Exception {
        showMessage("", false, 1);

        if (StringUtil.isEmpty(warehouseCodeBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnerpck), true, 1);
            return;
        }

        // The owner counts as chosen only when an adapter is attached and its selected value is
        // not empty. Before bindDropDownList has run, getAdapter gives null and the scan stops
        // here.
        SpinnerDataAdapter adapter = (SpinnerDataAdapter) ownerSpinner.getAdapter();
        if (null == adapter || "".equals(adapter.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnhz), true, 1);
            return;
        }

        if (StringUtil.isEmpty(locationBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnkw), true, 1);
            return;
        }

        ShowProgressBar();

        AutoViewToEntity();

        // Success jumps the cursor to the source barcode box; the date code box is reached only
        // through stepBack or after a quantity completes with the lock unchecked. On failure the
        // cursor stays where it was.
        ClientInvoker.executeCommandWithTask(UDF_INITIAL_PUTAWAY_SEMI_FINISHNewEdit.class.getName(),
                "LocationCodeScan", EntityTask, new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task, String s) {
                        if (task.getBoolControllResult()) {
                            showMessage(s, true, 0);
                            EntityTask = task;
                            ReBindData();
                            MoveCursor(operationBarcodeBox);
                            HideProgressBar();
                        } else {
                            showMessage(s, true, 1);
                            EntityTask = task;
                            ReBindData();
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String s) {
                        showMessage(s, true, 1);
                        HideProgressBar();
                    }
                });
    }

    /*
      扫描来源条码
     */
    private void scanSn() throws Exception {
        showMessage("", false, 1);

        if (StringUtil.isEmpty(warehouseCodeBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnerpck), true, 1);
            return;
        }

        SpinnerDataAdapter adapter = (SpinnerDataAdapter) ownerSpinner.getAdapter();
        if (null == adapter || "".equals(adapter.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnhz), true, 1);
            return;
        }

        // Only the warehouse code, the owner and the barcode itself are checked; the location and
        // date code boxes may still be empty when SnScan is sent.
        if (StringUtil.isEmpty(operationBarcodeBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warncztm), true, 1);
            return;
        }

        ShowProgressBar();

        AutoViewToEntity();

        ClientInvoker.executeCommandWithTask(UDF_INITIAL_PUTAWAY_SEMI_FINISHNewEdit.class.getName(),
                "SnScan", EntityTask, new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task, String s) {
                        // Unlike the other scans, the success branch hides the progress bar before
                        // it decides the next step, because it may chain into scanQty, which shows
                        // the bar again.
                        if (task.getBoolControllResult()) {
                            showMessage(s, true, 0);
                            EntityTask = task;
                            ReBindData();
                            HideProgressBar();

                            // The entity is read from the new task after the rebind; its UDF_FOCUS
                            // field decides where the form goes next.
                            UDF_INITIAL_PUTAWAY putaway = (UDF_INITIAL_PUTAWAY) EntityTask.getEntity();
                            // QTY, and any value other than STOCK_SN, lead to the quantity box. A
                            // returned putaway quantity above zero starts scanQty at once: a
                            // returned 5 sends QtyScan immediately, while 0 waits for the
                            // operator.
                            if ("QTY".equals(putaway.getUDF_FOCUS())) {
                                MoveCursor(operationQtyBox);

                                if(putaway.getUDF_PUTAWAY_QTY().compareTo(new BigDecimal(0)) > 0) {
                                    try {
                                        scanQty();
                                    } catch (Exception ex) {

                                    }
                                }
                            } else if("STOCK_SN".equals(putaway.getUDF_FOCUS())) {
                                // STOCK_SN clears the item fields and returns to the barcode box
                                // while keeping the date code. The quantity box is set to 0, which
                                // scanQty rejects until a positive value is entered.
                                operationBarcodeBox.setText("");
                                materialCodeBox.setText("");
                                orderNoBox.setText("");
                                operationQtyBox.setText("0");
                                MoveCursor(operationBarcodeBox);
                            } else {
                                MoveCursor(operationQtyBox);

                                if(putaway.getUDF_PUTAWAY_QTY().compareTo(new BigDecimal(0)) > 0) {
                                    try {
                                        scanQty();
                                    } catch (Exception ex) {

                                    }
                                }
                            }
                            // The focus value is cleared on the entity only after the branch above
                            // has used it.
                            putaway.setUDF_FOCUS(null);

                            // The success sound plays only when the entity reports Y in
                            // UDF_FINISH, not on every accepted barcode.
                            if ("Y".equals(putaway.getUDF_FINISH())) {
                                SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                            }
                        } else {
                            showMessage(s, true, 1);
                            EntityTask = task;
                            ReBindData();
                            // A rejected barcode moves the cursor to the material code box and
                            // plays the error sound, so the next input is a material code scanned
                            // or picked by hand.
                            MoveCursor(materialCodeBox);
                            SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String s) {
                        showMessage(s, true, 1);
                        HideProgressBar();
                    }
                });
    }

    /*
      扫描物料代码
     */
    private void scanMaterial() throws Exception {
        showMessage("", false, 1);

        if (StringUtil.isEmpty(warehouseCodeBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnerpck), true, 1);
            return;
        }

        SpinnerDataAdapter adapter = (SpinnerDataAdapter) ownerSpinner.getAdapter();
        if (null == adapter || "".equals(adapter.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnhz), true, 1);
            return;
        }

        // Validation matches scanSn, except that the material code box must be filled instead of
        // the barcode box.
        if (StringUtil.isEmpty(materialCodeBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnwlbm), true, 1);
            return;
        }

        ShowProgressBar();

        AutoViewToEntity();

        // MatScan is reached either directly from checkMaterialCode or through its Yes answer; the
        // callback mirrors SnScan without any UDF_FOCUS branching.
        ClientInvoker.executeCommandWithTask(UDF_INITIAL_PUTAWAY_SEMI_FINISHNewEdit.class.getName(),
                "MatScan", EntityTask, new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task, String s) {
                        if (task.getBoolControllResult()) {
                            showMessage(s, true, 0);
                            EntityTask = task;
                            ReBindData();
                            MoveCursor(operationQtyBox);

                            // The three item boxes are made editable again after a material is
                            // accepted, before the cursor waits in the quantity box.
                            SetEditable(materialCodeBox);
                            SetEditable(orderNoBox);
                            SetEditable(dcBox);

                            HideProgressBar();

                            UDF_INITIAL_PUTAWAY putaway = (UDF_INITIAL_PUTAWAY) EntityTask.getEntity();
                            // As in scanSn, a positive returned quantity chains straight into
                            // scanQty. scanQty checks the text in operationQtyBox, not this entity
                            // value.
                            if(putaway.getUDF_PUTAWAY_QTY().compareTo(new BigDecimal(0)) > 0) {
                                try {
                                    scanQty();
                                } catch (Exception ex) {

                                }
                            }
                        } else {
                            showMessage(s, true, 1);
                            EntityTask = task;
                            ReBindData();
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String s) {
                        showMessage(s, true, 1);
                        HideProgressBar();
                    }
                });
    }

    /*
      扫描操作数量
     */
    private void scanQty() throws Exception {
        showMessage("", false, 1);

        if (StringUtil.isEmpty(warehouseCodeBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnerpck), true, 1);
            return;
        }

        SpinnerDataAdapter adapter = (SpinnerDataAdapter) ownerSpinner.getAdapter();
        if (null == adapter || "".equals(adapter.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnhz), true, 1);
            return;
        }

        // An empty box, or a value of zero or less, is refused before anything is sent: "0" and
        // "-2" are refused and "1.5" passes. Text that is not a number makes the BigDecimal
        // constructor throw NumberFormatException out of this method.
        if (StringUtil.isEmpty(operationQtyBox.getText().toString()) ||
                new BigDecimal(operationQtyBox.getText().toString()).compareTo(new BigDecimal(0)) <= 0) {
            showMessage(getString(AppResources.StringIds.title_warnczsl), true, 1);
            return;
        }

        ShowProgressBar();

        AutoViewToEntity();

        // This command is reached from the quantity box scan and also chained from the SnScan and
        // MatScan callbacks. Each path repeats the warehouse and owner checks above.
        ClientInvoker.executeCommandWithTask(UDF_INITIAL_PUTAWAY_SEMI_FINISHNewEdit.class.getName(),
                "QtyScan", EntityTask, new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task, String s) {
                        if (task.getBoolControllResult()) {
                            showMessage(s, true, 0);
                            EntityTask = task;
                            ReBindData();

                            // 记录上一次完成数据
                            lastChildSn = dateCodeBox.getText().toString();
                            // Both values are read after ReBindData and before the boxes are
                            // cleared below, so they hold what the screen showed for the item just
                            // completed.
                            lastMaterialCode = materialCodeBox.getText().toString();
                            UDF_INITIAL_PUTAWAY putaway = (UDF_INITIAL_PUTAWAY) EntityTask.getEntity();

                            // With the lock checked, the date code stays and the cursor returns to
                            // the barcode box for the next item. Unchecked, the date code is
                            // cleared too and scanning restarts at the date code box.
                            if (lockParentSnCheckBox.isChecked()) {
                                operationBarcodeBox.setText("");
                                materialCodeBox.setText("");
                                orderNoBox.setText("");
                                // The quantity box is reset to "0", not to an empty string, in
                                // both branches.
                                operationQtyBox.setText("0");
                                MoveCursor(operationBarcodeBox);
                            } else {
                                dateCodeBox.setText("");
                                operationBarcodeBox.setText("");
                                materialCodeBox.setText("");
                                orderNoBox.setText("");
                                operationQtyBox.setText("0");
                                MoveCursor(dateCodeBox);
                            }

                            if ("Y".equals(putaway.getUDF_FINISH())) {
                                SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                            }

                            HideProgressBar();
                        } else {
                            // A rejected quantity keeps every box as the rebind left it, so the
                            // operator can correct the quantity and scan again.
                            showMessage(s, true, 1);
                            EntityTask = task;
                            ReBindData();
                            SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String s) {
                        showMessage(s, true, 1);
                        HideProgressBar();
                    }
                });
    }

    /*
      保存绑定关系
     */
    private void savePackRel() throws Exception {
        showMessage("", false, 1);

        if (StringUtil.isEmpty(warehouseCodeBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnerpck), true, 1);
            return;
        }

        // Saving checks only the warehouse code and the owner; none of the scan boxes has to be
        // filled.
        SpinnerDataAdapter adapter = (SpinnerDataAdapter) ownerSpinner.getAdapter();
        if (null == adapter || "".equals(adapter.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnhz), true, 1);
            return;
        }

        ShowProgressBar();

        AutoViewToEntity();

        ClientInvoker.executeCommandWithTask(UDF_INITIAL_PUTAWAY_SEMI_FINISHNewEdit.class.getName(),
                "SavePackRel", EntityTask, new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task, String s) {
                        if (task.getBoolControllResult()) {
                            showMessage(s, true, 0);

                            // 清空界面
                            EntityTask = task;
                            // resetForm puts a fresh entity into the returned task. After a
                            // successful save, only the warehouse code, the DC value and the lock
                            // flag carry over.
                            resetForm();
                            SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                            HideProgressBar();
                        } else {
                            showMessage(s, true, 1);
                            // On failure the returned task is bound as it is, so nothing is
                            // cleared and the save can be retried.
                            EntityTask = task;
                            ReBindData();
                            SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String s) {
                        showMessage(s, true, 1);
                        HideProgressBar();
                    }
                });
    }

    /*
      复位界面
     */
    private void resetForm() {
        // 界面用实体重新配置
        UDF_INITIAL_PUTAWAY entity = new UDF_INITIAL_PUTAWAY();
        // These three values are the only ones copied from the screen into the new entity. The DC
        // value comes from dcBox, so the month set by initForm survives only if the box still
        // shows it.
        entity.setUDF_ERP_WAREHOUSE_CODE(warehouseCodeBox.getText().toString());
        entity.setUDF_DC(dcBox.getText().toString());
        if (lockParentSnCheckBox.isChecked()) {
            entity.setUDF_LOCK_PARENT_SN(true);
        } else {
            entity.setUDF_LOCK_PARENT_SN(false);
        }

        // 绑定实体
        EntityTask.setEntity(entity);
        // The new entity replaces the one inside the existing EntityTask, and later commands send
        // it.
        ReBindData();

        // With no warehouse code the cursor goes back to the first box; otherwise scanning resumes
        // at the location.
        if (StringUtil.isEmpty(warehouseCodeBox.getText().toString())) {
            MoveCursor(warehouseCodeBox);
        } else {
            MoveCursor(locationBox);
        }

        SetEditable(materialCodeBox);
        SetEditable(orderNoBox);
        SetEditable(dcBox);
    }

    /*
      光标返回上一个输入框
     */
    private void stepBack() {
        // With no current box there is nothing to step back from, so nothing happens.
        if (null == CurrentBox) {
            return;
        }

        // Quantity and material both step back to the source barcode and make the three item boxes
        // editable. Barcode steps back to the date code and clears the barcode; date code steps
        // back to the location; location steps back to the warehouse and clears the location. Any
        // other box, including the warehouse box, is left unchanged.
        if (AppResources.ViewIds.czslBox == CurrentBox.getId()) {
            MoveCursor(operationBarcodeBox);
            SetEditable(materialCodeBox);
            SetEditable(orderNoBox);
            SetEditable(dcBox);
        } else if (AppResources.ViewIds.wlbmBox == CurrentBox.getId()) {
            MoveCursor(operationBarcodeBox);
            SetEditable(materialCodeBox);
            SetEditable(orderNoBox);
            SetEditable(dcBox);
        } else if (AppResources.ViewIds.cztmBox == CurrentBox.getId()) {
            MoveCursor(dateCodeBox);
            operationBarcodeBox.setText("");
        } else if (AppResources.ViewIds.rqtmBox == CurrentBox.getId()) {
            MoveCursor(locationBox);
        } else if (AppResources.ViewIds.kwBox == CurrentBox.getId()) {
            MoveCursor(warehouseCodeBox);
            locationBox.setText("");
        }
    }

    // endregion

    // region 界面显示

    /*
     绑定数据并显示提示列表
     */
    @Override
    protected void DataBind() throws FrameworkException {
        // The base binding runs first, then the tip panel is rebuilt from the entity's
        // UDF_TIP_LIST. This override runs whenever the base class binds data.
        super.DataBind();

        DynamicPanel.fillPanel(this, ((UDF_INITIAL_PUTAWAY) EntityTask.getEntity()).getUDF_TIP_LIST(), tipPanel, 0, 0);
    }

    /*
      加载完成事件
     */
    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();

        // These boxes start read-only. The warehouse box stays writable and takes the cursor
        // first.
        SetReadOnly(locationBox);
        SetReadOnly(dateCodeBox);
        SetReadOnly(operationBarcodeBox);
        SetReadOnly(operationQtyBox);
        SetReadOnly(dateChangeBox);
        MoveCursor(warehouseCodeBox);

        // The lock starts on, so each completed quantity keeps the date code until the operator
        // unchecks the box.
        lockParentSnCheckBox.setChecked(true);

        // Any exception from initForm is caught here, so the owner dropdown is still bound
        // afterwards.
        try {
            initForm();
        } catch (Exception ex) {

        }

        // 加载货主
        HashMap paraMap = new HashMap();
        // The current user from GlobalStore is the only parameter passed to the
        // DDL_SELECT_OWNER_VALID_AUTH dropdown query.
        paraMap.put("CurrentUser", GlobalStore.getInstance().get("CurrentUser").toString());
        Controller.bindSpinnerQuery(ownerSpinner, "DDL_SELECT_OWNER_VALID_AUTH", "TSD_NA", "TSD_VAL", paraMap, false, EmptySentinel.getInstance());
    }

    // endregion

    // region 界面提示

    /*
      返回结果事件
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The switch tests resultCode, not requestCode. Only 1017 is handled, and any other result
        // is ignored.
        switch (resultCode) {
            case 1017:
                // An empty returned value is ignored. Otherwise it fills the material box and goes
                // through the same check as a scanned material.
                if (!"".equals(data.getStringExtra("return_entity").toString())) {
                    materialCodeBox.setText(data.getStringExtra("return_entity").toString());
                    MoveCursor(materialCodeBox);
                    SetEditable(materialCodeBox);
                    SetEditable(orderNoBox);
                    SetEditable(dcBox);

                    try {
                        checkMaterialCode();
                    } catch (Exception ex) {

                    }
                }
                break;
        }
    }

    // region 快速提示界面

    /*
     同一容器条码下物料代码与上一次不一致时，确认是否继续
      */
    private void checkMaterialCode() {
        // A confirmation is asked only when the date code equals the one recorded by the last
        // completed quantity and the material differs from the one recorded then. For example,
        // after a quantity completes with date code D1 and material M1, entering M2 while D1 is
        // still shown opens the dialog. Entering M1 again, or any material under a different date
        // code, goes straight to scanMaterial.
        if (!StringUtil.isEmpty(lastMaterialCode)
                && dateCodeBox.getText().toString().equals(lastChildSn)
                && !materialCodeBox.getText().toString().equals(lastMaterialCode)) {
            String initMessage =
                    getString(AppResources.StringIds.title_dqwlbm) + materialCodeBox.getText().toString()
                            + getString(AppResources.StringIds.title_lastwlbm) + lastMaterialCode
                            + getString(AppResources.StringIds.title_byz)
                            + "," + getString(AppResources.StringIds.title_qrsfjx);
            // Yes sends MatScan as usual. No leaves the material unsent, returns the cursor to the
            // source barcode box and keeps the item boxes editable.
            AskYesNoDialog.show(this, getString(AppResources.StringIds.title_xw), initMessage,
                    new ThrowingRunnable() {
                        @Override
                        public void run() throws Exception {
                            scanMaterial();
                        }
                    }, new ThrowingRunnable() {
                        @Override
                        public void run() {
                            MoveCursor(operationBarcodeBox);
                            SetEditable(materialCodeBox);
                            SetEditable(orderNoBox);
                            SetEditable(dcBox);
                        }
                    });
        } else {
            try {
                scanMaterial();
            } catch (Exception ex) {

            }
        }
    }

    /*
      格式化提示显示效果
      @param message 提示消息
      @param show 是否显示
      @param level 提示级别，大于0时以红色显示
     */
    private void showMessage(String message, Boolean show, int level) {
        // Hiding uses INVISIBLE, so the message line keeps its space in the layout and the form
        // does not shift.
        if(show) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);

            // Any positive level is shown in red, and zero or below uses the fixed ARGB colour
            // 0xFF00688B. Every server success in this class passes 0, and every validation or
            // server error passes 1.
            if (level > 0) {
                messageView.setTextColor(Color.RED);
            } else {
                messageView.setTextColor(0xFF00688B);
            }
        } else {
            messageView.setVisibility(View.INVISIBLE);
            messageView.setText("");
        }
    }

    // endregion
    // endregion

}

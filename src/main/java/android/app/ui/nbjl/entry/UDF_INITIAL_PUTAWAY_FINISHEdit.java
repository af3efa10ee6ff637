/*
 * Drives a scanner-driven initial putaway screen, where each scanned field is checked on the
 * device and then sent to the server as a named command along with the shared EntityTask. The
 * fields are meant to be filled in order: ERP warehouse, old location, location, container,
 * putaway barcode (SnScan), material (MatScan) and quantity (QtyScan), and SavePackRel finishes
 * the batch. Every callback replaces EntityTask with the task the server returns, rebinds the view
 * and moves the cursor to the next box. lastContainerBarcode and lastMaterialCode remember the
 * last successful quantity scan so that a later material change in the same container can be
 * confirmed first.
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
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * Every view field is looked up in InitView and used by the handlers wired in InitEvent, so a new
 * box needs both a lookup there and, if it is scanned, a RegisterTextBoxScanEnd entry.
 */
public class UDF_INITIAL_PUTAWAY_FINISHEdit extends BaseActivity {
    EditText erpCodeBox; //ERPCode箱
    Spinner ownerSpinner; //货主箱
    ImageButton ownerSpinnerButton;
    EditText oldLocationBox; // 老库位
    EditText locationBox; //库位
    EditText containerBarcodeBox; //容器条码箱
    /**
     * It is ticked by default in OnCreateCompleted. After a successful QtyScan it decides whether
     * the container box is kept for the next item, and refreshEntity copies its state into the new
     * entity.
     */
    CheckBox lockParentSnCheckBox; // 锁定容器SD按钮
    EditText putawayBarcodeBox; //操作条码箱
    EditText materialCodeBox; //物料箱
    Button selectMaterialButton; // 物料选择按钮
    EditText workOrderBox; //工单箱
    EditText dcBox; // DC （英文字母）
    /**
     * Read-only from OnCreateCompleted and reset to "0" after a successful quantity scan or a
     * STOCK_SN focus hint. scanQuantity rejects any value that is not above zero.
     */
    EditText quantityBox; //数量
    /**
     * Only looked up and set read-only; no handler reads it.
     */
    EditText dateCountBox; //日期数
    /**
     * Refilled from the entity's UDF_TIP_LIST on every DataBind.
     */
    LinearLayout dynamicPanel; //提示条显示
    TextView messageView; //提示信息
    Button returnButton; //返回按钮
    Button clearButton;  //清空按钮
    Button submitButton; //完成按钮
    Button viewDetailButton; //查看明细

    /**
     * Both snapshots start empty and change only inside the QtyScan success branch. refreshEntity
     * and the clear button leave them untouched.
     */
    String lastContainerBarcode = "";
    String lastMaterialCode = "";

    /**
     * The confirmation appears only when the container box still holds the last saved container
     * and the material differs. For example, with container C1 saved with material M1, scanning M2
     * into C1 asks first, yes runs MatScan and no sends the cursor back to the putaway barcode
     * box, leaving M2 in the material box. A different container, or the same material, goes
     * straight to scanMaterial.
     */
    private void checkMaterialChange() //判断物料变更事件
    {

        if (!StringUtil.isEmpty(this.lastMaterialCode)
                && this.containerBarcodeBox.getText().toString().equals(this.lastContainerBarcode)) {

            if (!this.materialCodeBox.getText().toString().equals(this.lastMaterialCode)) {

                String msg = getString(AppResources.StringIds.title_dqwlbm) + this.materialCodeBox.getText().toString()
                        + getString(AppResources.StringIds.title_lastwlbm) + this.lastMaterialCode
                        + getString(AppResources.StringIds.title_byz) + "," + getString(AppResources.StringIds.title_qrsfjx);

                AskYesNoDialog.show(this, getString(AppResources.StringIds.title_xw), msg,

                        new ThrowingRunnable() {

                            @Override
                            public void run() throws Exception {
                                scanMaterial();
                            }
                        },

                        new ThrowingRunnable() {

                            @Override
                            public void run() throws Exception {
                                MoveCursor(putawayBarcodeBox);

                                SetEditable(materialCodeBox);
                                SetEditable(workOrderBox);
                                SetEditable(dcBox);
                            }
                        });

                // AskYesNoDialog returns before the user answers, so without this return
                // scanMaterial would also run right away, whatever the answer.
                return;
            }
        }

        try {
            scanMaterial();
        } catch (Exception ex) {
        }
    }

    /**
     * A messageType above zero is drawn in red, and zero or below uses the fixed ARGB colour.
     * Hiding uses INVISIBLE, so the view keeps its layout space. Every command method calls this
     * with visible false first, so a result from an earlier scan is never left on screen while a
     * new one runs.
     */
    private void showMessage(String message, Boolean visible, int messageType) // 消息显示，包括颜色区分
    {
        if (visible) {
            this.messageView.setVisibility(View.VISIBLE);

            this.messageView.setText(message);

            if (messageType > 0) {
                this.messageView.setTextColor(Color.RED);
            } else {
                this.messageView.setTextColor(0xFF00688B);
            }
        } else {
            this.messageView.setVisibility(View.INVISIBLE);
            this.messageView.setText("");
        }
    }

    /**
     * Sends the GetDC command with the current EntityTask when the screen opens. Both outcomes
     * adopt the returned task and rebind, and the cursor is not moved.
     */
    private void loadData() throws Exception //加载数据方法
    {
        showMessage("", false, 1);
        ShowProgressBar();
        AutoViewToEntity();

        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_INITIAL_PUTAWAY_FINISHEdit", "GetDC", this.EntityTask,
                new ClientCallback() {

                    @Override
                    public void onTaskResult(Task task, String resultString) {
                        // Success and failure differ only in message colour, and both replace
                        // EntityTask with the server's task. onError leaves EntityTask as it was
                        // and does not rebind.
                        if (task.getBoolControllResult()) {
                            showMessage(resultString, true, 0);

                            EntityTask = task;
                            ReBindData();
                            HideProgressBar();
                        } else {
                            showMessage(resultString, true, 1);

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
     * It needs only the ERP warehouse code; the owner is not checked at this step. On success the
     * cursor moves to the old location box, and on failure it stays where it is.
     */
    private void scanErpWarehouse() throws Exception //扫描ERP仓库逻辑
    {
        showMessage("", false, 1);

        String value = this.erpCodeBox.getText().toString();
        if (StringUtil.isEmpty(value)) {
            showMessage(getString(AppResources.StringIds.title_warnerpck), true, 1);
            return;
        }
        ShowProgressBar();
        AutoViewToEntity();

        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_INITIAL_PUTAWAY_FINISHEdit",
                "ErpWarehouseCodeScan", this.EntityTask, new ClientCallback() {

                    @Override
                    public void onTaskResult(Task task, String resultString) {
                        if (task.getBoolControllResult()) {
                            showMessage(resultString, true, 0);

                            EntityTask = task;
                            ReBindData();
                            MoveCursor(oldLocationBox);
                            HideProgressBar();
                        } else {
                            showMessage(resultString, true, 1);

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
     * Checks run in a fixed order: ERP code, then owner, then old location. The first empty value
     * shows its warning and stops before any server call.
     */
    private void scanOldLocation() throws Exception //扫描老库位逻辑
    {
        showMessage("", false, 1);

        String value = this.erpCodeBox.getText().toString();
        if (StringUtil.isEmpty(value)) {
            showMessage(getString(AppResources.StringIds.title_warnerpck), true, 1);
            return;
        }
        // The owner counts as missing when the spinner has no adapter yet or when the selected
        // value prints as an empty string. Either case stops the scan.
        SpinnerDataAdapter adapter = (SpinnerDataAdapter) this.ownerSpinner.getAdapter();
        if (adapter != null) {
            if ("".equals(adapter.getSelectedValue().toString())) {
                showMessage(getString(AppResources.StringIds.title_warnhz), true, 1);
                return;
            }
        } else {
            showMessage(getString(AppResources.StringIds.title_warnhz), true, 1);
            return;
        }

        value = this.oldLocationBox.getText().toString();
        if (StringUtil.isEmpty(value)) {
            showMessage(getString(AppResources.StringIds.title_warnlkw), true, 1);
            return;
        }
        ShowProgressBar();
        AutoViewToEntity();

        // On success the cursor moves to the location box.
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_INITIAL_PUTAWAY_FINISHEdit",
                "OldLocationCodeScan", this.EntityTask, new ClientCallback() {

                    @Override
                    public void onTaskResult(Task task, String resultString) {
                        if (task.getBoolControllResult()) {
                            showMessage(resultString, true, 0);

                            EntityTask = task;
                            ReBindData();
                            MoveCursor(locationBox);
                            HideProgressBar();
                        } else {
                            showMessage(resultString, true, 1);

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
     * It follows the same ERP and owner checks as the other scans and then requires a location. On
     * success the cursor goes to the putaway barcode box, not the container box.
     */
    private void scanLocation() throws Exception //扫描库位逻辑
    {
        showMessage("", false, 1);

        String value = this.erpCodeBox.getText().toString();
        if (StringUtil.isEmpty(value)) {
            showMessage(getString(AppResources.StringIds.title_warnerpck), true, 1);
            return;
        }
        SpinnerDataAdapter adapter = (SpinnerDataAdapter) this.ownerSpinner.getAdapter();
        if (adapter != null) {
            if ("".equals(adapter.getSelectedValue().toString())) {
                showMessage(getString(AppResources.StringIds.title_warnhz), true, 1);
                return;
            }
        } else {
            showMessage(getString(AppResources.StringIds.title_warnhz), true, 1);
            return;
        }

        value = this.locationBox.getText().toString();
        if (StringUtil.isEmpty(value)) {
            showMessage(getString(AppResources.StringIds.title_warnkw), true, 1);
            return;
        }
        ShowProgressBar();
        AutoViewToEntity();

        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_INITIAL_PUTAWAY_FINISHEdit",
                "LocationCodeScan", this.EntityTask, new ClientCallback() {

                    @Override
                    public void onTaskResult(Task task, String resultString) {
                        if (task.getBoolControllResult()) {
                            showMessage(resultString, true, 0);

                            EntityTask = task;
                            ReBindData();
                            MoveCursor(putawayBarcodeBox);
                            HideProgressBar();
                        } else {
                            showMessage(resultString, true, 1);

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

    } //扫描库位逻辑

    /**
     * It runs when the putaway barcode box finishes scanning, not the container box. It validates
     * the putaway barcode and sends SnScan, which carries the container barcode along with the
     * rest of EntityTask.
     */
    private void scanContainerBarcode() throws Exception {
        showMessage("", false, 1);

        String value = this.erpCodeBox.getText().toString();
        if (StringUtil.isEmpty(value)) {
            showMessage(getString(AppResources.StringIds.title_warnerpck), true, 1);
            return;
        }
        SpinnerDataAdapter adapter = (SpinnerDataAdapter) this.ownerSpinner.getAdapter();
        if (adapter != null) {
            if ("".equals(adapter.getSelectedValue().toString())) {
                showMessage(getString(AppResources.StringIds.title_warnhz), true, 1);
                return;
            }
        } else {
            showMessage(getString(AppResources.StringIds.title_warnhz), true, 1);
            return;
        }

        value = this.putawayBarcodeBox.getText().toString();
        if (StringUtil.isEmpty(value)) {
            showMessage(getString(AppResources.StringIds.title_warncztm), true, 1);
            return;
        }
        ShowProgressBar();
        AutoViewToEntity();

        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_INITIAL_PUTAWAY_FINISHEdit", "SnScan",
                this.EntityTask, new ClientCallback() {

                    @Override
                    public void onTaskResult(Task task, String resultString) {
                        if (task.getBoolControllResult()) {
                            showMessage(resultString, true, 0);

                            EntityTask = task;
                            ReBindData();

                            HideProgressBar();

                            // UDF_IS_EXCEL "N" is cleared on the entity held by EntityTask before
                            // the prompt opens, so the flag is not sent back with the next
                            // command. The prompt then shows again only if the server sets it once
                            // more.
                            UDF_INITIAL_PUTAWAY entity = (UDF_INITIAL_PUTAWAY) EntityTask.getEntity();
                            if ("N".equals(entity.getUDF_IS_EXCEL())) {
                                entity.setUDF_IS_EXCEL("");

                                // Yes moves the cursor to the material box. No does nothing, so
                                // the cursor stays where the scan left it.
                                String msg = getString(AppResources.StringIds.title_bsydrqd);
                                AskYesNoDialog.show(UDF_INITIAL_PUTAWAY_FINISHEdit.this,
                                        getString(AppResources.StringIds.title_xw),
                                        msg, new ThrowingRunnable() {

                                            @Override
                                            public void run() throws Exception {
                                                MoveCursor(materialCodeBox);
                                            }
                                        },

                                        new ThrowingRunnable() {

                                            @Override
                                            public void run() throws Exception {
                                            }
                                        });
                            } else {
                                // The server's UDF_FOCUS hint picks the next box. "QTY" and any
                                // other value go to quantity, and "STOCK_SN" clears the item
                                // boxes, sets quantity to "0" and returns to the putaway barcode
                                // for the next item.
                                if ("QTY".equals(entity.getUDF_FOCUS())) {
                                    MoveCursor(quantityBox);

                                    // compareTo ignores scale, so 0 and 0.00 both count as no
                                    // preset. If the server returns a preset such as 5,
                                    // scanQuantity sends QtyScan right away and the user does not
                                    // have to confirm it.
                                    if (entity.getUDF_PUTAWAY_QTY().compareTo(new BigDecimal(0)) > 0) {

                                        try {
                                            scanQuantity();
                                        } catch (Exception ex) {
                                        }
                                    }
                                } else if ("STOCK_SN".equals(entity.getUDF_FOCUS())) {
                                    // Only the boxes are cleared here, after ReBindData. The
                                    // entity fields keep what the server returned.
                                    putawayBarcodeBox.setText("");
                                    materialCodeBox.setText("");
                                    workOrderBox.setText("");

                                    quantityBox.setText("0");
                                    MoveCursor(putawayBarcodeBox);
                                } else {
                                    MoveCursor(quantityBox);

                                    if (entity.getUDF_PUTAWAY_QTY().compareTo(new BigDecimal(0)) > 0) {

                                        try {
                                            scanQuantity();
                                        } catch (Exception ex) {
                                        }
                                    }
                                }
                            }

                            // The hint is reset after use so this response's value is not carried
                            // in EntityTask into the next command.
                            entity.setUDF_FOCUS(null);

                            // The success sound plays only when the server marks the entity
                            // finished. The failure branch always plays the error sound.
                            if ("Y".equals(entity.getUDF_FINISH())) {
                                SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                            }
                        } else {
                            showMessage(resultString, true, 1);

                            EntityTask = task;
                            ReBindData();

                            // On a failed SnScan the cursor goes to the material box so the item
                            // can be entered by material code.
                            MoveCursor(materialCodeBox);

                            SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));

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
     * It requires ERP code, owner and material code before sending MatScan. On success it moves to
     * quantity and makes the material, work order and DC boxes editable again. Like SnScan, it
     * sends the quantity at once when the server returns a preset above zero.
     */
    private void scanMaterial() throws Exception //扫描物料方法
    {
        showMessage("", false, 1);

        String value = this.erpCodeBox.getText().toString();
        if (StringUtil.isEmpty(value)) {
            showMessage(getString(AppResources.StringIds.title_warnerpck), true, 1);
            return;
        }
        SpinnerDataAdapter adapter = (SpinnerDataAdapter) this.ownerSpinner.getAdapter();
        if (adapter != null) {
            if ("".equals(adapter.getSelectedValue().toString())) {
                showMessage(getString(AppResources.StringIds.title_warnhz), true, 1);
                return;
            }
        } else {
            showMessage(getString(AppResources.StringIds.title_warnhz), true, 1);
            return;
        }

        value = this.materialCodeBox.getText().toString();
        if (StringUtil.isEmpty(value)) {
            showMessage(getString(AppResources.StringIds.title_warnwlbm), true, 1);
            return;
        }
        ShowProgressBar();
        AutoViewToEntity();

        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_INITIAL_PUTAWAY_FINISHEdit", "MatScan",
                this.EntityTask, new ClientCallback() {

                    @Override
                    public void onTaskResult(Task task, String resultString) {
                        if (task.getBoolControllResult()) {
                            showMessage(resultString, true, 0);

                            EntityTask = task;
                            ReBindData();

                            MoveCursor(quantityBox);

                            SetEditable(materialCodeBox);
                            SetEditable(workOrderBox);
                            SetEditable(dcBox);

                            HideProgressBar();

                            UDF_INITIAL_PUTAWAY entity = (UDF_INITIAL_PUTAWAY) EntityTask.getEntity();
                            if (entity.getUDF_PUTAWAY_QTY().compareTo(new BigDecimal(0)) > 0) {
                                try {
                                    scanQuantity();
                                } catch (Exception ex) {
                                }
                            }
                        } else {
                            showMessage(resultString, true, 1);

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
     * An empty box, "0" or "-1" is rejected with a warning, while "0.5" passes. Text that
     * BigDecimal cannot parse throws NumberFormatException out of this method before any server
     * call.
     */
    private void scanQuantity() throws Exception //扫描数量方法
    {
        showMessage("", false, 1);

        String value = this.erpCodeBox.getText().toString();
        if (StringUtil.isEmpty(value)) {
            showMessage(getString(AppResources.StringIds.title_warnerpck), true, 1);
            return;
        }
        SpinnerDataAdapter adapter = (SpinnerDataAdapter) this.ownerSpinner.getAdapter();
        if (adapter != null) {
            if ("".equals(adapter.getSelectedValue().toString())) {
                showMessage(getString(AppResources.StringIds.title_warnhz), true, 1);
                return;
            }
        } else {
            showMessage(getString(AppResources.StringIds.title_warnhz), true, 1);
            return;
        }

        if (StringUtil.isEmpty(this.quantityBox.getText().toString())
                || new BigDecimal(this.quantityBox.getText().toString())
                .compareTo(new BigDecimal(0)) <= 0) {
            showMessage(getString(AppResources.StringIds.title_warnczsl), true, 1);
            return;
        }
        ShowProgressBar();
        AutoViewToEntity();

        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_INITIAL_PUTAWAY_FINISHEdit", "QtyScan",
                this.EntityTask, new ClientCallback() {

                    @Override
                    public void onTaskResult(Task task, String resultString) {
                        if (task.getBoolControllResult()) {
                            showMessage(resultString, true, 0);

                            EntityTask = task;
                            ReBindData();

                            // The snapshot must be taken before the boxes are cleared below.
                            // Otherwise the container and material would be stored as empty
                            // strings and the material-change check would compare against nothing.
                            lastContainerBarcode = containerBarcodeBox.getText().toString();
                            lastMaterialCode = materialCodeBox.getText().toString();

                            UDF_INITIAL_PUTAWAY entity = (UDF_INITIAL_PUTAWAY) EntityTask.getEntity();
                            // Ticked keeps the container barcode and returns to the putaway
                            // barcode for the next item in the same container. Unticked also
                            // clears the container and returns to the container box.
                            if (lockParentSnCheckBox.isChecked()) {
                                putawayBarcodeBox.setText("");
                                materialCodeBox.setText("");
                                workOrderBox.setText("");

                                quantityBox.setText("0");

                                MoveCursor(putawayBarcodeBox);
                            } else {
                                containerBarcodeBox.setText("");
                                putawayBarcodeBox.setText("");
                                materialCodeBox.setText("");
                                workOrderBox.setText("");

                                quantityBox.setText("0");

                                MoveCursor(containerBarcodeBox);
                            }

                            // The success sound again depends on UDF_FINISH "Y", so a successful
                            // quantity scan that does not finish the entity plays nothing.
                            if ("Y".equals(entity.getUDF_FINISH())) {
                                SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                            }

                            HideProgressBar();
                        } else {
                            showMessage(resultString, true, 1);

                            EntityTask = task;
                            ReBindData();
                            SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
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
     * It checks only ERP code and owner, with no item fields, before sending SavePackRel.
     */
    private void submitPackRel() throws Exception {
        showMessage("", false, 1);

        String value = this.erpCodeBox.getText().toString();
        if (StringUtil.isEmpty(value)) {
            showMessage(getString(AppResources.StringIds.title_warnerpck), true, 1);
            return;
        }
        SpinnerDataAdapter adapter = (SpinnerDataAdapter) this.ownerSpinner.getAdapter();
        if (adapter != null) {
            if ("".equals(adapter.getSelectedValue().toString())) {
                showMessage(getString(AppResources.StringIds.title_warnhz), true, 1);
                return;
            }
        } else {
            showMessage(getString(AppResources.StringIds.title_warnhz), true, 1);
            return;
        }

        ShowProgressBar();
        AutoViewToEntity();

        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_INITIAL_PUTAWAY_FINISHEdit",
                "SavePackRel", this.EntityTask, new ClientCallback() {

                    @Override
                    public void onTaskResult(Task task, String resultString) {
                        if (task.getBoolControllResult()) {
                            showMessage(resultString, true, 0);

                            // On success it skips ReBindData here because refreshEntity replaces
                            // the entity and rebinds itself.
                            EntityTask = task;

                            refreshEntity();

                            SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                            HideProgressBar();
                        } else {
                            showMessage(resultString, true, 1);

                            EntityTask = task;
                            ReBindData();

                            SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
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
     * Builds a fresh entity that keeps only the header values: ERP warehouse, DC, old location,
     * location and the lock flag. Everything else starts at the entity's defaults. It replaces the
     * entity inside the existing EntityTask and rebinds, so the item boxes empty out while the
     * header boxes keep their text. The submit success path and the clear button both use it.
     */
    private void refreshEntity() {
        UDF_INITIAL_PUTAWAY entity = new UDF_INITIAL_PUTAWAY();

        entity.setUDF_ERP_WAREHOUSE_CODE(this.erpCodeBox.getText().toString());
        entity.setUDF_DC(this.dcBox.getText().toString());
        entity.setUDF_OLD_LOCATION_CODE(this.oldLocationBox.getText().toString());
        entity.setUDF_LOCATION_CODE(this.locationBox.getText().toString());

        if (this.lockParentSnCheckBox.isChecked()) {
            entity.setUDF_LOCK_PARENT_SN(true);
        } else {
            entity.setUDF_LOCK_PARENT_SN(false);
        }

        this.EntityTask.setEntity(entity);

        ReBindData();

        // With no ERP code the user must restart at the warehouse box; otherwise the next step is
        // a new container.
        if (StringUtil.isEmpty(this.erpCodeBox.getText().toString())) {
            MoveCursor(this.erpCodeBox);

        } else {

            MoveCursor(this.containerBarcodeBox);
        }

        SetEditable(materialCodeBox);
        SetEditable(workOrderBox);
        SetEditable(dcBox);
    }

    /**
     * Steps the cursor one field back from CurrentBox, which is compared by view id against the
     * ids looked up in InitView. Quantity (czslBox) and material (wlbmBox) go back to the putaway
     * barcode and re-enable the item boxes. The putaway barcode goes back to the container and is
     * cleared, the container goes back to location, and location goes back to the ERP box and is
     * cleared. A null CurrentBox or any other id, including the old location and ERP boxes, does
     * nothing.
     */
    private void focusCurrentBox() // 根据CurrentBox获取move到对应位置和内容
    {
        if (CurrentBox != null) {
            if (AppResources.ViewIds.czslBox == this.CurrentBox.getId()) {
                MoveCursor(putawayBarcodeBox);

                SetEditable(materialCodeBox);
                SetEditable(workOrderBox);
                SetEditable(dcBox);
            } else if (AppResources.ViewIds.wlbmBox == this.CurrentBox.getId()) {
                MoveCursor(putawayBarcodeBox);

                SetEditable(materialCodeBox);
                SetEditable(workOrderBox);
                SetEditable(dcBox);
            } else if (AppResources.ViewIds.cztmBox == this.CurrentBox.getId()) {
                MoveCursor(containerBarcodeBox);
                putawayBarcodeBox.setText("");
            } else if (AppResources.ViewIds.rqtmBox == this.CurrentBox.getId()) {
                MoveCursor(locationBox);
            } else if (AppResources.ViewIds.kwBox == this.CurrentBox.getId()) {
                MoveCursor(erpCodeBox);
                locationBox.setText("");
            }
        }
    }

    /**
     * Adds nothing to the base behaviour.
     */
    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    /**
     * Returns true for every task without inspecting it.
     */
    @Override
    protected boolean BeforeExecCommand(Task task) {
        return true;
    }

    /**
     * Orientation is applied before the layout is inflated.
     */
    @Override
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);

        setContentView(AppResources.LayoutIds.activity_udf_initial_putaway_finishnewedit_nbjl);// 从layout加载UI布局

    }

    /**
     * The cast relies on EntityTask always holding a UDF_INITIAL_PUTAWAY, which refreshEntity
     * keeps by building that type.
     */
    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();

        UDF_INITIAL_PUTAWAY entity = (UDF_INITIAL_PUTAWAY) EntityTask.getEntity();

        DynamicPanel.fillPanel(this, entity.getUDF_TIP_LIST(), this.dynamicPanel, 0, 0);
    }

    @Override
    protected void InitEvent() { //扫描键盘事件
        super.InitEvent();

        // The image button only opens the owner spinner's own drop-down.
        this.ownerSpinnerButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ownerSpinner.performClick();
            }
        });

        RegisterTextBoxScanEnd(this.erpCodeBox, new ThrowingRunnable() { //ERP仓库扫描键盘事件

            @Override
            public void run() throws Exception {
                scanErpWarehouse();
            }
        });

        RegisterTextBoxScanEnd(this.oldLocationBox, new ThrowingRunnable() { // 老库位扫描键盘事件

            @Override
            public void run() throws Exception {
                scanOldLocation();
            }
        });

        RegisterTextBoxScanEnd(this.locationBox, new ThrowingRunnable() { //库位扫描键盘事件

            @Override
            public void run() throws Exception {
                scanLocation();
            }
        });

        // Scanning a container makes no server call. The container value travels with the later
        // SnScan, so this handler only advances to the putaway barcode box.
        RegisterTextBoxScanEnd(this.containerBarcodeBox, new ThrowingRunnable() { //容器条码扫描键盘事件

            @Override
            public void run() throws Exception {
                MoveCursor(putawayBarcodeBox);
            }
        });

        RegisterTextBoxScanEnd(this.putawayBarcodeBox, new ThrowingRunnable() { //操作条码扫描键盘事件

            @Override
            public void run() throws Exception {
                scanContainerBarcode();
            }
        });

        RegisterTextBoxScanEnd(this.quantityBox, new ThrowingRunnable() { //数量扫描键盘事件

            @Override
            public void run() throws Exception {
                scanQuantity();
            }
        });

        // A scanned material goes through the same-container check rather than straight to
        // MatScan.
        RegisterTextBoxScanEnd(this.materialCodeBox, new ThrowingRunnable() { //物料扫描键盘事件

            @Override
            public void run() throws Exception {
                checkMaterialChange();
            }
        });

        RegisterButtonEvent(this.selectMaterialButton, new ThrowingRunnable() { //物料选择键盘事件

            @Override
            public void run() throws Exception {
                ExecuteCommand("SelectItem");
            }
        });

        RegisterTextBoxScanEnd(this.workOrderBox, new ThrowingRunnable() { //工单扫描键盘事件

            @Override
            public void run() throws Exception {
            }
        });

        RegisterTextBoxScanEnd(this.dcBox, new ThrowingRunnable() { //DC（英文字母）扫描键盘事件

            @Override
            public void run() throws Exception {
            }
        });

        RegisterButtonEvent(this.submitButton, new ThrowingRunnable() { //完成按钮注册事件

            @Override
            public void run() throws Exception {
                submitPackRel();
            }
        });

        RegisterButtonEvent(this.returnButton, new ThrowingRunnable() { //返回按钮注册事件

            @Override
            public void run() throws Exception {
                focusCurrentBox();
            }
        });

        // It hides the message and resets to a header-only entity, keeping warehouse, locations,
        // DC and lock state.
        RegisterButtonEvent(this.clearButton, new ThrowingRunnable() { //清空按钮注册事件

            @Override
            public void run() throws Exception {
                showMessage("", false, 1);
                refreshEntity();
            }
        });

        // ShowInfo_Finish is passed to the base ExecuteCommand, and no result is handled in this
        // class.
        RegisterButtonEvent(this.viewDetailButton, new ThrowingRunnable() { //查看明细按钮注册事件

            @Override
            public void run() throws Exception {
                ExecuteCommand("ShowInfo_Finish");
            }
        });

    }

    /**
     * The view ids use their own short names, for example czslBox is the quantity box and cztmBox
     * the putaway barcode box. focusCurrentBox matches against these same ids.
     */
    @Override
    protected void InitView() { //界面视图
        super.InitView();

        this.erpCodeBox = (EditText) findViewById(AppResources.ViewIds.erpckBox);
        this.ownerSpinner = (Spinner) findViewById(AppResources.ViewIds.hzspinner);
        this.ownerSpinnerButton = (ImageButton) findViewById(AppResources.ViewIds.hzspinnerbtn);

        this.oldLocationBox = (EditText) findViewById(AppResources.ViewIds.lkwBox);
        this.locationBox = (EditText) findViewById(AppResources.ViewIds.kwBox);
        this.containerBarcodeBox = (EditText) findViewById(AppResources.ViewIds.rqtmBox);
        this.lockParentSnCheckBox = (CheckBox) findViewById(AppResources.ViewIds.sdrq_checkBox);
        this.putawayBarcodeBox = (EditText) findViewById(AppResources.ViewIds.cztmBox);

        this.materialCodeBox = (EditText) findViewById(AppResources.ViewIds.wlbmBox);
        this.selectMaterialButton = (Button) findViewById(AppResources.ViewIds.xzwlBtn);
        this.workOrderBox = (EditText) findViewById(AppResources.ViewIds.gdhBox);
        this.dcBox = (EditText) findViewById(AppResources.ViewIds.dcBox);
        this.quantityBox = (EditText) findViewById(AppResources.ViewIds.czslBox);
        this.dateCountBox = (EditText) findViewById(AppResources.ViewIds.rqbdgsBox);
        this.dynamicPanel = (LinearLayout) findViewById(AppResources.ViewIds.DynamicPanel);
        this.messageView = (TextView) findViewById(AppResources.ViewIds.msgBox);

        this.returnButton = (Button) findViewById(AppResources.ViewIds.fhsybBtn);
        this.clearButton = (Button) findViewById(AppResources.ViewIds.clearBtn);
        this.submitButton = (Button) findViewById(AppResources.ViewIds.dbBtn);
        this.viewDetailButton = (Button) findViewById(AppResources.ViewIds.ckbdmxBtn);

    }

    /**
     * Startup sets several boxes read-only, puts the cursor on the ERP box, ticks the lock box and
     * runs GetDC. It then fills the owner spinner from DDL_SELECT_OWNER_VALID_AUTH using the
     * current user from GlobalStore. Until that spinner has an adapter with a non-empty selection,
     * every scan after the ERP warehouse stops at the owner check.
     */
    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();

        SetReadOnly(locationBox);
        SetReadOnly(containerBarcodeBox);
        SetReadOnly(putawayBarcodeBox);

        SetReadOnly(quantityBox);
        SetReadOnly(dateCountBox);

        MoveCursor(this.erpCodeBox);

        // Because it starts ticked, the container barcode is kept between quantity scans unless
        // the user unticks it.
        this.lockParentSnCheckBox.setChecked(true); // 将锁定容器SD按钮默认为选中
        try {
            loadData();
        } catch (Exception ex) {
        }

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("CurrentUser", GlobalStore.getInstance().get("CurrentUser").toString());

        // 加载货主下拉列表
        Controller.bindSpinnerQuery(
                this.ownerSpinner,
                "DDL_SELECT_OWNER_VALID_AUTH",
                "TSD_NA",
                "TSD_VAL",
                params, false,
                EmptySentinel.getInstance());
    }

    /**
     * The switch is on resultCode, not requestCode, and only 1017 is handled. An empty
     * return_entity is ignored. Otherwise the material box is filled, the item boxes are
     * re-enabled and checkMaterialChange runs, so a selected material goes through the same
     * confirmation as a scanned one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) { //物料赋值事件
        super.onActivityResult(requestCode, resultCode, data);

        switch (resultCode) {
            case 1017:
                if (!"".equals(data.getStringExtra("return_entity").toString())) {
                    this.materialCodeBox.setText(data.getStringExtra("return_entity").toString());

                    MoveCursor(this.materialCodeBox);

                    SetEditable(this.materialCodeBox);
                    SetEditable(workOrderBox);
                    SetEditable(dcBox);
                    try {
                        checkMaterialChange();
                    } catch (Exception e) {
                    }
                }
                break;
            default:
                break;
        }
    }

}

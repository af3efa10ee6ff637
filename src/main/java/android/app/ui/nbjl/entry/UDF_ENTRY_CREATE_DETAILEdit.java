/*
 * Drives a handheld screen that builds an entry document one line at a time. Each step sends the
 * current EntityTask to a named command and rebinds the screen from the Task that comes back. The
 * operator picks owner, warehouse and business type from spinners, then scans a work order, a
 * reason, an item code and a quantity; each scan-end handler checks its inputs, posts one command
 * and, on success, moves the cursor to the next box. The boolean editable is shared state: a
 * successful item scan or a load of the last record locks the header and sets it false, and both
 * clear methods unlock the header and set it true. Every reply, success or failure, replaces
 * EntityTask, but onError does not. Picker screens hand values back through onActivityResult,
 * which fills a box and reruns the matching scan step.
 */
package android.app.ui.nbjl.entry;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.entry.UDF_ENTRY_CREATE;
import android.app.domain.nbjl.workorder.T_W_WO_DET;
import android.app.ui.AppResources;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.SharedData;
import android.content.Intent;
import android.framework.adapter.SpinnerDataAdapter;
import android.framework.callback.ThrowingRunnable;
import android.framework.entity.EmptySentinel;
import android.framework.exception.FrameworkException;
import android.framework.session.GlobalStore;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.framework.datetime.AskYesNoDialog;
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
import java.util.ArrayList;
import java.util.HashMap;

/**
 * NBJL 自定义进货单 — Edit 页面
 */
public class UDF_ENTRY_CREATE_DETAILEdit extends BaseActivity {

    //region ===== 控件声明 =====

    // 货主
    Spinner ownerSpinner;
    /**
     * Each header ImageButton only opens its spinner through performClick, so it is disabled
     * together with its spinner whenever the header is locked and enabled again on clear.
     */
    ImageButton ownerButton;

    // 仓库
    Spinner warehouseSpinner;
    ImageButton warehouseButton;

    // 业务类型
    Spinner businessTypeSpinner;
    ImageButton businessTypeButton;

    // 工单号
    EditText workOrderBox;
    /**
     * Disabled along with the header spinners once an item scan or a load of the last record
     * succeeds; clearEntry and clearKeepDoc enable it again.
     */
    Button selectWorkOrderBtn;

    // 领用原因
    EditText reasonBox;
    Button selectReasonBtn;

    // 备注
    EditText remarkBox;

    // 物料编码
    EditText itemCodeBox;
    Button selectItemBtn;

    // 实际数量
    EditText actualQtyBox;
    /**
     * When checked, a successful quantity post keeps the typed quantity for the next line; when
     * unchecked, scanPutAwayQty resets actualQtyBox to "0".
     */
    CheckBox qtyCheckBox;

    // 动态面板
    LinearLayout dynamicPanel;

    // 状态提示
    TextView messageView;

    // 功能按钮
    Button loadLastBtn;
    Button clearBtn;
    Button saveBtn;
    Button showInfoBtn;
    Button toSnCollectionBtn;
    Button returnBtn;
    /**
     * Runs the ToT_W_WO_DETSelect command; the 1099 branch of onActivityResult reads work order
     * details from SharedData.
     */
    Button toWorkOrderDetailBtn;

    // 控制标志：货主/仓库/业务类型/工单是否仍可编辑
    boolean editable = true;

    //endregion

    //region ===== 四大模块核心方法 =====

    /**
     * 模块1：处理工单信息
     * 触发时机：工单号扫描完成
     */
    private void loadWoDid() throws Exception {
        // Hides any earlier message before the request; with show false the level argument is
        // ignored and the text is emptied.
        showMessage("", false, 1);
        ShowProgressBar();
        AutoViewToEntity();
        // The command receives the whole EntityTask rather than single box values, and
        // AutoViewToEntity is called just before it; the reply comes back to the callback as a
        // Task plus a message string.
        ClientInvoker.executeCommandWithTask(
                "android.app.ui.nbjl.entry.UDF_ENTRY_CREATE_DETAILEdit",
                "QueryWoDIDByDoc",
                EntityTask,
                new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task, String message) {
                        // getBoolControllResult picks the branch: true shows the message in the
                        // normal colour and moves on, false shows it as an error. In both branches
                        // the returned task replaces EntityTask and the screen is rebound.
                        if (task.getBoolControllResult()) {
                            showMessage(message, true, 0);
                            // The assignment comes before ReBindData so the rebind works from the
                            // returned task, not from the one that was sent.
                            EntityTask = task;
                            ReBindData();
                            MoveCursor(reasonBox);
                            // workOrderBox is made editable again only while the header is
                            // unlocked; after an item scan it stays read-only until a clear.
                            if (editable) {
                                SetEditable(workOrderBox);
                            }
                            SetEditable(reasonBox);
                            SetEditable(remarkBox);
                            HideProgressBar();
                        } else {
                            // A failed reply still replaces EntityTask and rebinds, but the cursor
                            // stays where it was so the operator can rescan the same box.
                            showMessage(message, true, 1);
                            EntityTask = task;
                            ReBindData();
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // onError leaves EntityTask as it was and does no rebind; it only reports
                        // the text and stops the progress bar.
                        showMessage(errorMsg, true, 1);
                        HideProgressBar();
                    }
                });
    }

    /**
     * 显示或隐藏状态提示；level 大于 0 时显示为红色错误提示
     */
    private void showMessage(String message, Boolean show, int level) {
        if (show) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
            // Callers pass 0 for success replies and 1 for local warnings, failed replies and
            // errors.
            if (level > 0) {
                messageView.setTextColor(Color.RED);
            } else {
                messageView.setTextColor(-16750453);
            }
        } else {
            // INVISIBLE rather than GONE keeps the message area's space, so the layout below does
            // not shift when a message appears.
            messageView.setVisibility(View.INVISIBLE);
            messageView.setText("");
        }
    }

    /**
     * 模块2：处理领用原因
     * 触发时机：领用原因扫描完成
     */
    private void loadReason() throws Exception {
        // Same flow as loadWoDid but with QueryReasonDID, and success moves the cursor on to
        // remarkBox instead of reasonBox.
        showMessage("", false, 1);
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask(
                "android.app.ui.nbjl.entry.UDF_ENTRY_CREATE_DETAILEdit",
                "QueryReasonDID",
                EntityTask,
                new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task, String message) {
                        if (task.getBoolControllResult()) {
                            showMessage(message, true, 0);
                            EntityTask = task;
                            ReBindData();
                            MoveCursor(remarkBox);
                            if (editable) {
                                SetEditable(workOrderBox);
                            }
                            SetEditable(reasonBox);
                            SetEditable(remarkBox);
                            HideProgressBar();
                        } else {
                            showMessage(message, true, 1);
                            EntityTask = task;
                            ReBindData();
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        showMessage(errorMsg, true, 1);
                        HideProgressBar();
                    }
                });
    }

    /**
     * 模块3：处理物料编码
     * 触发时机：物料编码扫描完成
     */
    private void scanItemCode() throws Exception {
        showMessage("", false, 1);
        // A null adapter and an empty selected value both count as no choice in the checks below.
        SpinnerDataAdapter owner = (SpinnerDataAdapter) ownerSpinner.getAdapter();
        SpinnerDataAdapter warehouse = (SpinnerDataAdapter) warehouseSpinner.getAdapter();
        SpinnerDataAdapter businessType = (SpinnerDataAdapter) businessTypeSpinner.getAdapter();

        // Checks run in a fixed order and only the first failure is shown. For example, with no
        // owner and an empty item code, only title_warnhz appears and no request is sent.
        if (owner == null || "".equals(owner.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnhz), true, 1);
        } else if (warehouse == null || "".equals(warehouse.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnck), true, 1);
        } else if (businessType == null || "".equals(businessType.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnywlx), true, 1);
        } else if (StringUtil.isEmpty(itemCodeBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnwlbm), true, 1);
        } else {
            // The progress bar and the request only start once all four checks pass.
            ShowProgressBar();
            AutoViewToEntity();
            ClientInvoker.executeCommandWithTask(
                    "android.app.ui.nbjl.entry.UDF_ENTRY_CREATE_DETAILEdit",
                    "ScanItemCode",
                    EntityTask,
                    new ClientCallback() {
                        @Override
                        public void onTaskResult(Task task, String message) {
                            if (task.getBoolControllResult()) {
                                showMessage(message, true, 0);
                                EntityTask = task;
                                ReBindData();
                                MoveCursor(actualQtyBox);
                                // 物料扫描后锁定货主/仓库/业务类型/工单
                                if (editable) {
                                    ownerSpinner.setClickable(false);
                                    ownerSpinner.setEnabled(false);
                                    ownerButton.setEnabled(false);
                                    warehouseSpinner.setClickable(false);
                                    warehouseSpinner.setEnabled(false);
                                    warehouseButton.setEnabled(false);
                                    businessTypeSpinner.setClickable(false);
                                    businessTypeSpinner.setEnabled(false);
                                    businessTypeButton.setEnabled(false);
                                    SetReadOnly(workOrderBox);
                                    selectWorkOrderBtn.setEnabled(false);
                                    // From here until clearEntry or clearKeepDoc the header cannot
                                    // change, so every following line of the document uses the
                                    // same owner, warehouse, business type and work order.
                                    editable = false;
                                }
                                HideProgressBar();
                            } else {
                                showMessage(message, true, 1);
                                EntityTask = task;
                                ReBindData();
                                HideProgressBar();
                            }
                        }

                        @Override
                        public void onError(String errorMsg) {
                            showMessage(errorMsg, true, 1);
                            HideProgressBar();
                        }
                    });
        }
    }

    /**
     * 模块4：处理上架数量
     * 触发时机：实际数量扫描完成
     */
    private void scanPutAwayQty() throws Exception {
        showMessage("", false, 1);
        // Same header checks as scanItemCode, but the fourth check is on the quantity instead of
        // the item code.
        SpinnerDataAdapter owner = (SpinnerDataAdapter) ownerSpinner.getAdapter();
        SpinnerDataAdapter warehouse = (SpinnerDataAdapter) warehouseSpinner.getAdapter();
        SpinnerDataAdapter businessType = (SpinnerDataAdapter) businessTypeSpinner.getAdapter();

        if (owner == null || "".equals(owner.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnhz), true, 1);
        } else if (warehouse == null || "".equals(warehouse.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnck), true, 1);
        } else if (businessType == null || "".equals(businessType.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnywlx), true, 1);
        } else if (StringUtil.isEmpty(actualQtyBox.getText().toString())
                || new BigDecimal(actualQtyBox.getText().toString()).compareTo(new BigDecimal(0)) <= 0) {
            // Reached for empty text or a value at or below zero: "0" and "-1" land here, while
            // "2.5" passes. Text that BigDecimal cannot parse throws NumberFormatException out of
            // the method before any request.
            showMessage(getString(AppResources.StringIds.title_warnsjsl), true, 1);
        } else {
            ShowProgressBar();
            AutoViewToEntity();
            ClientInvoker.executeCommandWithTask(
                    "android.app.ui.nbjl.entry.UDF_ENTRY_CREATE_DETAILEdit",
                    "ScanPutAwayQtyOfDoc",
                    EntityTask,
                    new ClientCallback() {
                        @Override
                        public void onTaskResult(Task task, String message) {
                            if (task.getBoolControllResult()) {
                                showMessage(message, true, 0);
                                EntityTask = task;
                                ReBindData();
                                // Clearing the item code and returning the cursor to it starts the
                                // next line, so the normal loop is item code, quantity, item code.
                                itemCodeBox.setText("");
                                // With qtyCheckBox checked the same quantity stays for the next
                                // scan. Otherwise it is reset to "0", which would fail the
                                // quantity check if posted unchanged.
                                if (!qtyCheckBox.isChecked()) {
                                    actualQtyBox.setText("0");
                                }
                                MoveCursor(itemCodeBox);
                                HideProgressBar();
                            } else {
                                showMessage(message, true, 1);
                                EntityTask = task;
                                ReBindData();
                                HideProgressBar();
                            }
                        }

                        @Override
                        public void onError(String errorMsg) {
                            showMessage(errorMsg, true, 1);
                            HideProgressBar();
                        }
                    });
        }
    }

    //endregion

    //region ===== 按钮操作方法 =====

    /**
     * 保存进货单操作
     */
    private void saveEntry() throws Exception {
        showMessage("", false, 1);
        // Only the three header spinners are checked here, in the same order as the scan methods;
        // item code and quantity are not checked before the save request.
        SpinnerDataAdapter owner = (SpinnerDataAdapter) ownerSpinner.getAdapter();
        SpinnerDataAdapter warehouse = (SpinnerDataAdapter) warehouseSpinner.getAdapter();
        SpinnerDataAdapter businessType = (SpinnerDataAdapter) businessTypeSpinner.getAdapter();
        if (owner != null && !"".equals(owner.getSelectedValue().toString())) {
            if (warehouse != null && !"".equals(warehouse.getSelectedValue().toString())) {
                if (businessType != null && !"".equals(businessType.getSelectedValue().toString())) {
                    ShowProgressBar();
                    AutoViewToEntity();
                    ClientInvoker.executeCommandWithTask(
                            "android.app.ui.nbjl.entry.UDF_ENTRY_CREATE_DETAILEdit",
                            "SaveEntryOfDoc",
                            EntityTask,
                            new ClientCallback() {
                                @Override
                                public void onTaskResult(Task task, String message) {
                                    if (task.getBoolControllResult()) {
                                        showMessage(message, true, 0);
                                        EntityTask = task;
                                        // A non-empty NextView on the reply leads to opening
                                        // another page; nextTask carries that page id and the
                                        // reply's NextObject as its entity.
                                        if (task.getNextView() != null && task.getNextView().length() > 0) {
                                            Task nextTask = new Task();
                                            // nextTask's own-command fields take task's command
                                            // name and argument. queryTask, set as its parent,
                                            // copies both the command and own-command fields plus
                                            // the tag.
                                            nextTask.setOwnCommandName(task.getCommandName());
                                            nextTask.setOwnCommandArgument(task.getCommandArgument());
                                            nextTask.setOwnDesc(task.getCmdDesc());
                                            nextTask.setCertificationId(task.getCertificationId());
                                            Task queryTask = new Task();
                                            queryTask.setCommandName(task.getCommandName());
                                            queryTask.setCommandArgument(task.getCommandArgument());
                                            queryTask.setOwnCommandName(task.getOwnCommandName());
                                            queryTask.setOwnCommandArgument(task.getOwnCommandArgument());
                                            queryTask.setTag(task.getTag());
                                            nextTask.setParentTask(queryTask);
                                            nextTask.setPageID(task.getNextView());
                                            nextTask.setEntity(task.getNextObject());
                                            // NextView and NextObject are cleared before
                                            // setEntityTask, so the stored task no longer carries
                                            // the page and object already handed to nextTask.
                                            task.setNextView("");
                                            task.setNextObject(null);
                                            setEntityTask(task);
                                            // An exception from OpenNewActivity is shown as an
                                            // error; clearKeepDoc and the success sound still run.
                                            try {
                                                OpenNewActivity(nextTask);
                                            } catch (Exception ee) {
                                                showMessage(ee.getMessage(), true, 1);
                                            }
                                        }
                                        // 保存成功后清空
                                        clearKeepDoc();
                                        // The success sound plays after clearKeepDoc has reset the
                                        // entity while keeping UDF_DOC, so the next line goes into
                                        // the same document.
                                        SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                                        HideProgressBar();
                                    } else {
                                        showMessage(message, true, 1);
                                        EntityTask = task;
                                        ReBindData();
                                        // A failed save rebinds from the returned task and plays
                                        // the error sound; onError below plays no sound.
                                        SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                                        HideProgressBar();
                                    }
                                }

                                @Override
                                public void onError(String errorMsg) {
                                    showMessage(errorMsg, true, 1);
                                    HideProgressBar();
                                }
                            });
                } else {
                    showMessage(getString(AppResources.StringIds.title_warnywlx), true, 1);
                }
            } else {
                showMessage(getString(AppResources.StringIds.title_warnck), true, 1);
            }
        } else {
            showMessage(getString(AppResources.StringIds.title_warnhz), true, 1);
        }
    }

    /**
     * 清空整个实体
     */
    private void clearEntry() {
        // A fresh UDF_ENTRY_CREATE drops everything, UDF_DOC included, unlike clearKeepDoc, which
        // carries UDF_DOC across.
        UDF_ENTRY_CREATE entity = new UDF_ENTRY_CREATE();
        EntityTask.setEntity(entity);
        ReBindData();
        MoveCursor(itemCodeBox);
        SetEditable(workOrderBox);
        SetEditable(reasonBox);
        SetEditable(remarkBox);
        // Unlocking is guarded by editable, so it only runs after an item scan or a load of the
        // last record locked the header; afterwards editable is true again.
        if (!editable) {
            ownerSpinner.setClickable(true);
            ownerSpinner.setEnabled(true);
            ownerButton.setEnabled(true);
            warehouseSpinner.setClickable(true);
            warehouseSpinner.setEnabled(true);
            warehouseButton.setEnabled(true);
            businessTypeSpinner.setClickable(true);
            businessTypeSpinner.setEnabled(true);
            businessTypeButton.setEnabled(true);
            SetEditable(workOrderBox);
            selectWorkOrderBtn.setEnabled(true);
            editable = true;
        }
    }

    /**
     * 保存成功后清空（保留单据）
     */
    private void clearKeepDoc() {
        // Only UDF_DOC is copied from the current entity; every other field, UDF_WO_DET_DID
        // included, takes whatever a new UDF_ENTRY_CREATE holds.
        UDF_ENTRY_CREATE tempEntity = new UDF_ENTRY_CREATE();
        UDF_ENTRY_CREATE currentEntity = (UDF_ENTRY_CREATE) EntityTask.getEntity();
        // currentEntity is read without a null check; in this code clearKeepDoc is only called
        // from the save success path, right after EntityTask was replaced by the reply.
        tempEntity.setUDF_DOC(currentEntity.getUDF_DOC());
        EntityTask.setEntity(tempEntity);
        ReBindData();
        MoveCursor(itemCodeBox);
        SetEditable(workOrderBox);
        SetEditable(reasonBox);
        SetEditable(remarkBox);
        if (!editable) {
            ownerSpinner.setClickable(true);
            ownerSpinner.setEnabled(true);
            ownerButton.setEnabled(true);
            warehouseSpinner.setClickable(true);
            warehouseSpinner.setEnabled(true);
            warehouseButton.setEnabled(true);
            businessTypeSpinner.setClickable(true);
            businessTypeSpinner.setEnabled(true);
            businessTypeButton.setEnabled(true);
            SetEditable(workOrderBox);
            selectWorkOrderBtn.setEnabled(true);
            editable = true;
        }
    }

    /**
     * 加载最近创建记录
     */
    private void loadLastCreateData() throws Exception {
        // Runs only after the user confirms in the dialog that InitEvent registers on loadLastBtn.
        showMessage("", false, 1);
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask(
                "android.app.ui.nbjl.entry.UDF_ENTRY_CREATE_DETAILEdit",
                "ClickLoadLastCreateDataOfDoc",
                EntityTask,
                new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task, String message) {
                        if (task.getBoolControllResult()) {
                            showMessage(message, true, 0);
                            EntityTask = task;
                            ReBindData();
                            // On success the loaded record is handled like a scanned item: the
                            // cursor goes to itemCodeBox and the header locks. workOrderBox is not
                            // made editable first, since the lock sets it read-only.
                            MoveCursor(itemCodeBox);
                            SetEditable(reasonBox);
                            SetEditable(remarkBox);
                            if (editable) {
                                ownerSpinner.setClickable(false);
                                ownerSpinner.setEnabled(false);
                                ownerButton.setEnabled(false);
                                warehouseSpinner.setClickable(false);
                                warehouseSpinner.setEnabled(false);
                                warehouseButton.setEnabled(false);
                                businessTypeSpinner.setClickable(false);
                                businessTypeSpinner.setEnabled(false);
                                businessTypeButton.setEnabled(false);
                                SetReadOnly(workOrderBox);
                                selectWorkOrderBtn.setEnabled(false);
                                editable = false;
                            }
                            HideProgressBar();
                        } else {
                            showMessage(message, true, 1);
                            EntityTask = task;
                            ReBindData();
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        showMessage(errorMsg, true, 1);
                        HideProgressBar();
                    }
                });
    }

    /**
     * 焦点切换：回到上一个输入框
     */
    private void focusCurrentBox() {
        // With no current box the method does nothing.
        if (CurrentBox != null) {
            // Each branch steps one box back, matched by the ids bound in InitView. From
            // actualQtyBox it goes to itemCodeBox and resets the quantity to "0". From itemCodeBox
            // it goes to remarkBox and clears the item code. From remarkBox it goes to reasonBox.
            if (AppResources.ViewIds.sjslBox == CurrentBox.getId()) {
                MoveCursor(itemCodeBox);
                actualQtyBox.setText("0");
            } else if (AppResources.ViewIds.wlbmBox == CurrentBox.getId()) {
                MoveCursor(remarkBox);
                itemCodeBox.setText("");
            } else if (AppResources.ViewIds.bzBox == CurrentBox.getId()) {
                MoveCursor(reasonBox);
                if (editable) {
                    SetEditable(workOrderBox);
                }
                SetEditable(reasonBox);
                SetEditable(remarkBox);
            } else if (AppResources.ViewIds.lymBox == CurrentBox.getId() && editable) {
                MoveCursor(workOrderBox);
                SetEditable(workOrderBox);
                SetEditable(reasonBox);
                SetEditable(remarkBox);
            }
        }
    }

    //endregion

    //region ===== Lifecycle =====

    @Override
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);
        setContentView(AppResources.LayoutIds.activity_udf_entry_create_detailedit_nbjl);
    }

    @Override
    protected void InitView() {
        super.InitView();
        ownerSpinner = (Spinner) findViewById(AppResources.ViewIds.hzspinner);
        HashMap ownerFilters = new HashMap<>();
        // Each dropdown query is filtered by the CurrentUser value from GlobalStore, read with
        // toString, so a user must already be in the store when this screen is built.
        ownerFilters.put("CurrentUser", GlobalStore.getInstance().get("CurrentUser").toString());
        Controller.bindSpinnerQuery(ownerSpinner, "DDL_SELECT_OWNER_VALID_AUTH", "TSD_NA", "TSD_VAL", ownerFilters, false, EmptySentinel.getInstance());
        ownerButton = (ImageButton) findViewById(AppResources.ViewIds.hzspinnerbtn);

        warehouseSpinner = (Spinner) findViewById(AppResources.ViewIds.ckspinner);
        HashMap whFilters = new HashMap<>();
        whFilters.put("CurrentUser", GlobalStore.getInstance().get("CurrentUser").toString());
        // The warehouse list follows the same pattern as the owner list and differs only in query
        // name.
        Controller.bindSpinnerQuery(warehouseSpinner, "DDL_SELECT_WAREHOUSE_AUTH", "TSD_NA", "TSD_VAL", whFilters, false, EmptySentinel.getInstance());
        warehouseButton = (ImageButton) findViewById(AppResources.ViewIds.ckspinnerbtn);

        businessTypeSpinner = (Spinner) findViewById(AppResources.ViewIds.ywlxspinner);
        HashMap tosFilters = new HashMap<>();
        tosFilters.put("CurrentUser", GlobalStore.getInstance().get("CurrentUser").toString());
        // Business types get two extra fixed filter values on top of CurrentUser.
        tosFilters.put("QRY_TOS_TYPE", "E");
        tosFilters.put("QRY_ALLOW_RF_CREATE", "Y");
        Controller.bindSpinnerQuery(businessTypeSpinner, "DDL_SELECT_TOS_VALID_AUTH", "TSD_NA", "TSD_VAL", tosFilters, false, EmptySentinel.getInstance());
        businessTypeButton = (ImageButton) findViewById(AppResources.ViewIds.ywlxspinnerbtn);

        // The ids bound from here on are the ones focusCurrentBox compares CurrentBox against.
        workOrderBox = (EditText) findViewById(AppResources.ViewIds.gdBox);
        selectWorkOrderBtn = (Button) findViewById(AppResources.ViewIds.xzgdBtn);

        reasonBox = (EditText) findViewById(AppResources.ViewIds.lymBox);
        selectReasonBtn = (Button) findViewById(AppResources.ViewIds.xzlymBtn);
        remarkBox = (EditText) findViewById(AppResources.ViewIds.bzBox);

        itemCodeBox = (EditText) findViewById(AppResources.ViewIds.wlbmBox);
        selectItemBtn = (Button) findViewById(AppResources.ViewIds.xzwlBtn);
        actualQtyBox = (EditText) findViewById(AppResources.ViewIds.sjslBox);
        qtyCheckBox = (CheckBox) findViewById(AppResources.ViewIds.sdsl_checkBox);

        dynamicPanel = (LinearLayout) findViewById(AppResources.ViewIds.DynamicPanel);

        messageView = (TextView) findViewById(AppResources.ViewIds.msgBox);
        loadLastBtn = (Button) findViewById(AppResources.ViewIds.jzzhjlBtn);
        clearBtn = (Button) findViewById(AppResources.ViewIds.clearBtn);
        saveBtn = (Button) findViewById(AppResources.ViewIds.saveBtn);
        showInfoBtn = (Button) findViewById(AppResources.ViewIds.cjxxBtn);
        toSnCollectionBtn = (Button) findViewById(AppResources.ViewIds.qdcjBtn);
        returnBtn = (Button) findViewById(AppResources.ViewIds.fhsybBtn);
        toWorkOrderDetailBtn = (Button) findViewById(AppResources.ViewIds.yygdmxBtn);
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();

        ownerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // performClick opens the spinner's list as if it had been tapped, so the image
                // button is only a second way to open it.
                ownerSpinner.performClick();
            }
        });
        warehouseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                warehouseSpinner.performClick();
            }
        });
        businessTypeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                businessTypeSpinner.performClick();
            }
        });

        // 模块1：工单信息
        RegisterTextBoxScanEnd(workOrderBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                // Besides this scan end, loadWoDid only runs from the 1013 branch of
                // onActivityResult.
                loadWoDid();
            }
        });
        RegisterButtonEvent(selectWorkOrderBtn, new ThrowingRunnable() {
            @Override
            public void run() {
                // The selection buttons hand a command name to ExecuteCommand and do nothing else
                // here.
                ExecuteCommand("SelectWO");
            }
        });

        // 模块2：领用原因
        RegisterTextBoxScanEnd(reasonBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                loadReason();
            }
        });
        RegisterButtonEvent(selectReasonBtn, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("SelectReason");
            }
        });

        // 备注框回车 → 下一输入框
        RegisterTextBoxScanEnd(remarkBox, new ThrowingRunnable() {
            @Override
            public void run() {
                // Enter on remarkBox sends no request. It only advances to itemCodeBox and
                // re-enables the text boxes, keeping workOrderBox read-only while the header is
                // locked.
                MoveCursor(itemCodeBox);
                if (editable) {
                    SetEditable(workOrderBox);
                }
                SetEditable(reasonBox);
                SetEditable(remarkBox);
            }
        });

        // 模块3：物料编码
        RegisterTextBoxScanEnd(itemCodeBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanItemCode();
            }
        });
        RegisterButtonEvent(selectItemBtn, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("SelectITEM_CODE");
            }
        });

        // 模块4：上架数量
        RegisterTextBoxScanEnd(actualQtyBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanPutAwayQty();
            }
        });

        // 加载最近创建记录（先确认）
        RegisterButtonEvent(loadLastBtn, new ThrowingRunnable() {
            @Override
            public void run() {
                // The yes action calls loadLastCreateData and the no action is empty, so
                // cancelling leaves the screen untouched.
                AskYesNoDialog.show(
                        UDF_ENTRY_CREATE_DETAILEdit.this,
                        getString(AppResources.StringIds.title_xw),
                        getString(AppResources.StringIds.title_sfjxjzjl),
                        new android.framework.callback.ThrowingRunnable() {
                            @Override
                            public void run() throws Exception {
                                loadLastCreateData();
                            }
                        },
                        new android.framework.callback.ThrowingRunnable() {
                            @Override
                            public void run() {
                            }
                        }
                );
            }
        });

        // 清空按钮
        RegisterButtonEvent(clearBtn, new ThrowingRunnable() {
            @Override
            public void run() {
                // clearEntry does not touch the message, so it is hidden here first.
                showMessage("", false, 1);
                clearEntry();
            }
        });

        // 保存按钮
        RegisterButtonEvent(saveBtn, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                // saveEntry does its own spinner checks, so this handler adds none.
                saveEntry();
            }
        });

        // 显示信息
        RegisterButtonEvent(showInfoBtn, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("ShowInfo");
            }
        });

        // 跳转序列号采集
        RegisterButtonEvent(toSnCollectionBtn, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("ToSnCollection");
            }
        });

        // 返回上一输入框
        RegisterButtonEvent(returnBtn, new ThrowingRunnable() {
            @Override
            public void run() {
                // focusCurrentBox steps the cursor back one box from CurrentBox rather than
                // staying on it.
                focusCurrentBox();
            }
        });

        // 工单明细选择
        RegisterButtonEvent(toWorkOrderDetailBtn, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("ToT_W_WO_DETSelect");
            }
        });
    }

    @Override
    protected boolean BeforeExecCommand(Task task) {
        // Returning true lets every command run with no extra check on this screen.
        return true;
    }

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        // actualQtyBox starts read-only and the cursor starts on itemCodeBox, so a session begins
        // with an item scan.
        SetReadOnly(actualQtyBox);
        MoveCursor(itemCodeBox);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        // After the base binding, the entity's UDF_TIP_LIST is drawn into dynamicPanel, so the tip
        // panel is refreshed whenever DataBind runs.
        UDF_ENTRY_CREATE entity = (UDF_ENTRY_CREATE) EntityTask.getEntity();
        DynamicPanel.fillPanel(this, entity.getUDF_TIP_LIST(), dynamicPanel, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on resultCode, not requestCode, so the returned result code alone selects
        // the branch.
        switch (resultCode) {
            case 1013:
                // An empty return_entity skips the branch. A non-empty one fills workOrderBox and
                // reruns loadWoDid as if it had been scanned, and any exception from it is
                // shown as an error.
                if (!"".equals(data.getStringExtra("return_entity").toString())) {
                    workOrderBox.setText(data.getStringExtra("return_entity").toString());
                    MoveCursor(workOrderBox);
                    SetEditable(reasonBox);
                    SetEditable(remarkBox);
                    try {
                        loadWoDid();
                    } catch (Exception x) {
                        showMessage(x.getMessage(), true, 1);
                        HideProgressBar();
                    }
                }
                break;
            case 1014:
                // Same pattern for reasonBox: the returned value is placed in the box and
                // loadReason runs as if it had been scanned.
                if (!"".equals(data.getStringExtra("return_entity").toString())) {
                    reasonBox.setText(data.getStringExtra("return_entity").toString());
                    MoveCursor(reasonBox);
                    if (editable) {
                        SetEditable(workOrderBox);
                    }
                    SetEditable(reasonBox);
                    SetEditable(remarkBox);
                    try {
                        loadReason();
                    } catch (Exception x) {
                    }
                }
                break;
            case 1017:
                // Same pattern for itemCodeBox and scanItemCode, whose header and item checks
                // still apply to the returned value.
                if (!"".equals(data.getStringExtra("return_entity").toString())) {
                    itemCodeBox.setText(data.getStringExtra("return_entity").toString());
                    MoveCursor(itemCodeBox);
                    if (editable) {
                        SetEditable(workOrderBox);
                    }
                    SetEditable(reasonBox);
                    SetEditable(remarkBox);
                    try {
                        scanItemCode();
                    } catch (Exception x) {
                        showMessage(x.getMessage(), true, 1);
                        HideProgressBar();
                    }
                }
                break;
            case 1099:
                // The entity is read once before the loop and changed in place, so UDF_WO_DET_DID
                // is set without any request being sent.
                UDF_ENTRY_CREATE entity = (UDF_ENTRY_CREATE) EntityTask.getEntity();
                ArrayList<T_W_WO_DET> list = SharedData.getWorkOrderDetails();
                // The shared list is cleared right after it is read, so a later 1099 result cannot
                // pick up the same details again.
                SharedData.setWorkOrderDetails(null);
                if (list != null && list.size() > 0) {
                    // Each pass writes into the same two boxes and the same entity field, so after
                    // the loop they hold the last element's item code, quantity and DID.
                    for (int i = 0; i < list.size(); i++) {
                        itemCodeBox.setText(list.get(i).getDB_ITEM_CODE());
                        // The quantity is issue minus returned plus over-issued; for example, 10 -
                        // 2 + 1 = 9, which is shown as "9".
                        BigDecimal res = list.get(i).getDB_ISSUE_QTY()
                                .subtract(list.get(i).getDB_RETURNED_QTY())
                                .add(list.get(i).getDB_OVER_ISSUED_QTY());
                        actualQtyBox.setText(res.toString());
                        entity.setUDF_WO_DET_DID(list.get(i).getDID());
                        MoveCursor(actualQtyBox);
                    }
                }
                break;
        }
    }

    //endregion
}

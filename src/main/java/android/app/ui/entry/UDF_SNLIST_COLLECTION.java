/*
 * Drives a scan-by-scan entry screen that builds up one record of serial number details against an
 * inbound order. Focus moves from the work order box to the location, quantity, inspection date
 * and serial number boxes. Each scan-end handler either checks the input locally and moves focus,
 * or copies the view into EntityTask and sends it to a named server command through ClientInvoker.
 * Every result callback replaces the shared EntityTask and rebinds the screen, then picks the next
 * focused box. InitEvent registers handlers on views that InitView looks up, so InitView must run
 * first; selectEnabled locks order selection once serials are being collected.
 */
package android.app.ui.entry;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.ui.AppResources.LayoutIds;
import android.app.ui.AppResources.StringIds;
import android.app.ui.AppResources.ViewIds;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
import android.content.Intent;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.framework.datetime.AskYesNoDialog;
import android.framework.util.StringUtil;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;

/**
 * 进仓收货-序列号明细采集
 */
public class UDF_SNLIST_COLLECTION extends BaseActivity {

    EditText inboundOrderBox;

    Button selectInboundOrderButton;

    EditText itemCodeBox;

    Button selectItemCodeButton;

    EditText workOrderBox;

    Button selectWorkOrderButton;

    EditText locationBox;

    /**
     * Its text is parsed as a BigDecimal in normalizeQuantity and in the quantity scan handler,
     * and it is reset to "0" rather than emptied, so it always holds a number before any server
     * call.
     */
    EditText quantityBox;

    EditText inspectDateBox;

    EditText serialNoBox;

    /**
     * Refilled in DataBind from the entity's UDF_TIP_LIST each time the screen is bound.
     */
    LinearLayout dynamicPanel;

    /**
     * Shared by every handler through showMessage; each action hides it first so an old result
     * never sits beside a new one.
     */
    TextView messageView;

    Button loadRecordButton;

    Button clearButton;

    Button saveButton;

    Button showRecordButton;

    Button returnButton;

    Button fastPutawayButton;


    /**
     * True while selectInboundOrderButton is enabled. The first successful ScanSN or
     * LoadLastRecord sets it false and disables the button, and resetEntity turns both back on.
     * Checking the flag first means setEnabled only runs when the state actually changes.
     */
    boolean selectEnabled = true;


    /// <summary>
    /// 规范化数量信息，当为空时，或者小于0时设置为0
    /// </summary>
    private void normalizeQuantity() {
        // Empty text, or a value that compares at or below zero, becomes "0". For example, "" and
        // "-3" become "0", "0.00" compares equal to zero and also becomes "0", and "2.5" is left
        // as it is. It runs before AutoViewToEntity in every server call, so the entity always
        // receives the normalized quantity.
        if (StringUtil.isEmpty(quantityBox.getText().toString()) || new BigDecimal(quantityBox.getText().toString()).compareTo(new BigDecimal(0)) <= 0) {
            this.quantityBox.setText("0");
        }
    }

    /// <summary>
    /// 显示相关消息
    /// </summary>
    /// <param name="message">消息</param>
    /// <param name="isVisible">是否可见</param>
    /// <param name="level">错误级别，正常为0，错误为1</param>
    private void showMessage(String message, Boolean isVisible, int level) {
        // Calls with isVisible false clear both visibility and text, whatever level is passed;
        // callers use that form to wipe the previous message.
        if (isVisible) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);

            // Any level above 0 shows red. Level 0 uses the fixed rgb colour below for normal
            // messages.
            if (level > 0) {
                messageView.setTextColor(Color.RED);
            } else {
                messageView.setTextColor(Color.rgb(0, 104, 139));
            }
        } else {
            // INVISIBLE keeps the view's space in the layout, so the screen does not shift when a
            // message appears or goes away.
            messageView.setVisibility(View.INVISIBLE);
            messageView.setText("");
        }
    }

    /// <summary>
    /// 入库单选择事件方法
    /// </summary>
    private void selectInboundOrder() throws Exception {
        //首先消除掉原始的消息
        showMessage("", false, 1);

        //如果入库单为空，则直接告警
        if (StringUtil.isEmpty(this.inboundOrderBox.getText().toString())) {
            // An empty inbound order only shows the warning. No progress bar is shown and no
            // AfterSelectEntry call is made.
            showMessage(getString(StringIds.title_warnrkd), true, 1);
        } else {
            //规范化数量信息
            normalizeQuantity();

            //启用进度条
            ShowProgressBar();

            //将视图绑定到实体上
            AutoViewToEntity();

            //后台执行该方法，然后执行后续的处理方法
            ClientInvoker.executeCommandWithTask("android.app.ui.entry.UDF_SNLIST_COLLECTION", "AfterSelectEntry", EntityTask, new ClientCallback() {
                // Runs after the background AfterSelectEntry command. Both branches replace
                // EntityTask with the returned task before rebinding, so even a failed result
                // becomes the new shared state.
                @Override
                public void onTaskResult(Task result, String message) {

                    // getBoolControllResult picks the branch. The two branches differ only in
                    // message colour and in the failure branch emptying the inbound order box.
                    if (result.getBoolControllResult()) {
                        //如果成功，则显示成功消息
                        showMessage(message, true, 0);

                        //更新EntityTask
                        EntityTask = result;

                        //重新绑定数据
                        ReBindData();

                        //关闭进度条
                        HideProgressBar();
                    } else {
                        //如果失败，则显示失败消息，且释放_inboundOrderBox以便后续重新输入
                        showMessage(message, true, 1);

                        //更新EntityTask
                        EntityTask = result;

                        //重新绑定数据
                        ReBindData();

                        // Cleared after ReBindData, so whatever the rebind put in the box is
                        // overwritten and the user has to pick an order again.
                        inboundOrderBox.setText("");

                        //关闭进度条
                        HideProgressBar();
                    }
                }

                // In onError, EntityTask is not replaced and no rebind happens, so the screen
                // keeps the values the user entered.
                @Override
                public void onError(String message) {
                    showMessage(message, true, 1);

                    //关闭进度条
                    HideProgressBar();
                }
            });
        }
    }

    /// <summary>
    /// 功能描述：检查仓位
    /// </summary>
    private void checkLocation() throws Exception {
        //首先消除掉原始的消息
        showMessage("", false, 1);
        //如果仓位为空，则直接告警
        if (StringUtil.isEmpty(this.locationBox.getText().toString())) {
            // An empty location is rejected locally, and CheckDC is only sent for a non-empty
            // location.
            showMessage(getString(StringIds.title_warndc), true, 1);
        } else {
            //规范化数量信息
            normalizeQuantity();

            //启用进度条
            ShowProgressBar();

            //将视图绑定到实体上
            AutoViewToEntity();

            //后台执行该方法，然后执行后续的处理方法
            ClientInvoker.executeCommandWithTask("android.app.ui.entry.UDF_SNLIST_COLLECTION", "CheckDC", EntityTask, new ClientCallback() {
                @Override
                public void onTaskResult(Task result, String message) {

                    if (result.getBoolControllResult()) {//如果成功，则显示成功消息
                        // On success focus moves on to quantity. On failure focus stays where it
                        // was, so the user can correct the location.
                        showMessage(message, true, 0);
                        //更新EntityTask
                        EntityTask = result;
                        //重绑窗体数据
                        ReBindData();
                        //将光标移至数量TextBox
                        MoveCursor(quantityBox);
                        //关闭进度条
                        HideProgressBar();
                    } else {//如果失败，则显示失败消息
                        showMessage(message, true, 1);
                        //更新EntityTask
                        EntityTask = result;
                        //重绑窗体数据
                        ReBindData();

                        //关闭进度条
                        HideProgressBar();
                    }
                }

                @Override
                public void onError(String message) {
                    showMessage(message, true, 1);
                    //关闭进度条
                    HideProgressBar();
                }
            });
        }
    }

    /**
     * Runs when the inspection date box finishes a scan. It rejects decimal quantities whenever a
     * date is present; otherwise it sends ScanContainerSN and, on success, moves focus to the
     * serial number box.
     */
    private void scanContainer() throws Exception {
        //首先消除掉原始的消息
        showMessage("", false, 1);
        //检验日期不为空且数量为小数时，则直接告警
        if (!StringUtil.isEmpty(this.inspectDateBox.getText().toString()) && this.quantityBox.getText().toString().contains(".")) {
            // The check runs on the raw text before normalizeQuantity. For example, a date with
            // quantity "1.5" is refused and focus returns to quantity. A date with "2" goes ahead,
            // and an empty date with "1.5" also goes ahead.
            showMessage(getString(StringIds.title_warnzjrqwzs), true, 1);
            //换成数量文本框
            MoveCursor(quantityBox);
        } else {
            //规范化数量信息
            normalizeQuantity();

            //启用进度条
            ShowProgressBar();

            //将视图绑定到实体上
            AutoViewToEntity();

            //后台执行该方法，然后执行后续的处理方法
            ClientInvoker.executeCommandWithTask("android.app.ui.entry.UDF_SNLIST_COLLECTION", "ScanContainerSN", EntityTask, new ClientCallback() {
                @Override
                public void onTaskResult(Task result, String message) {
                    if (result.getBoolControllResult()) {//如果成功，则显示成功消息
                        // After a success, focus moves to the serial number box for the next scan.
                        showMessage(message, true, 0);
                        //更新EntityTask
                        EntityTask = result;
                        //重绑窗体数据
                        ReBindData();
                        //将光标移至序列号TextBox
                        MoveCursor(serialNoBox);
                        //关闭进度条
                        HideProgressBar();
                    } else {//如果失败，则显示失败消息
                        showMessage(message, true, 1);
                        //更新EntityTask
                        EntityTask = result;
                        //重绑窗体数据
                        ReBindData();

                        //关闭进度条
                        HideProgressBar();
                    }
                }

                @Override
                public void onError(String message) {
                    showMessage(message, true, 1);
                    //关闭进度条
                    HideProgressBar();
                }
            });
        }
    }

    /// <summary>
    /// 功能描述：扫描序列号
    /// </summary>
    private void scanSerialNo() throws Exception {
        //首先消除掉原始的消息
        showMessage("", false, 1);
        //序列号为空，则直接告警
        if (StringUtil.isEmpty(this.serialNoBox.getText().toString())) {
            // An empty serial number is rejected before any server call.
            showMessage(getString(StringIds.title_warnzjtmxlh), true, 1);
        } else {
            //规范化数量信息
            normalizeQuantity();

            //启用进度条
            ShowProgressBar();

            //将视图绑定到实体上
            AutoViewToEntity();

            //后台执行该方法，然后执行后续的处理方法
            ClientInvoker.executeCommandWithTask("android.app.ui.entry.UDF_SNLIST_COLLECTION", "ScanSN", EntityTask,
                    new ClientCallback() {
                        @Override
                        public void onTaskResult(Task result,
                                                 String message) {

                            if (result.getBoolControllResult()) {//如果成功，则显示成功消息
                                // Success branch of ScanSN: it rebinds from the returned task,
                                // then reads the entity's UDF_FOCUS to decide how much of the form
                                // to clear.
                                showMessage(message, true, 0);
                                //更新EntityTask
                                EntityTask = result;
                                //重新绑定数据
                                ReBindData();

                                // The entity is read back from EntityTask after the reassignment,
                                // so it is the object the server returned.
                                android.app.domain.entry.UDF_SNLIST_COLLECTION actualEntity = (android.app.domain.entry.UDF_SNLIST_COLLECTION) EntityTask.getEntity();

                                // Comparing with the constant first keeps this correct when
                                // UDF_FOCUS is null. When it equals "WORKORDER", every field
                                // except the inbound order is cleared and entry starts again from
                                // the work order.
                                if ("WORKORDER".equals(actualEntity.getUDF_FOCUS())) {//如果需要重新录入工单，将多数信息全部清空，以便输入信息
                                    itemCodeBox.setText("");
                                    workOrderBox.setText("");
                                    locationBox.setText("");
                                    // Quantity is set to "0" rather than emptied, which matches
                                    // what normalizeQuantity would produce.
                                    quantityBox.setText("0");
                                    inspectDateBox.setText("");
                                    serialNoBox.setText("");

                                    //光标需重新移至起始控件workOrderBox
                                    MoveCursor(workOrderBox);
                                } else {//正常走录入其他信息的，只需要清除serialNoBox中原始值
                                    // In the normal case only the serial is cleared, so the same
                                    // work order, location, quantity and date stay in place for
                                    // the next serial scan.
                                    serialNoBox.setText("");
                                }

                                // Resetting the marker on the entity held by EntityTask keeps it
                                // from going back out with the next request that sends this task.
                                actualEntity.setUDF_FOCUS(null);

                                //扫描序列号后，若是第一次，则关闭入库单选择按钮
                                if (selectEnabled) {
                                    // Once a serial has been accepted, the inbound order can no
                                    // longer be changed until resetEntity runs.
                                    selectInboundOrderButton.setEnabled(false);

                                    selectEnabled = false;
                                }

                                //关闭进度条
                                HideProgressBar();
                            } else {//如果失败，则显示失败消息
                                // On failure the serial box keeps its text and selectEnabled is
                                // unchanged.
                                showMessage(message, true, 1);
                                //更新EntityTask
                                EntityTask = result;
                                //重新绑定数据
                                ReBindData();
                                //关闭进度条
                                HideProgressBar();
                            }
                        }

                        @Override
                        public void onError(String message) {
                            showMessage(message, true, 1);
                            //关闭进度条
                            HideProgressBar();
                        }
                    });
        }
    }

    /// <summary>
    /// 功能描述：保存序列号列表信息
    /// </summary>
    private void saveSnList() throws Exception {
        //首先消除掉原始的消息
        showMessage("", false, 1);

        //入库单为空，则直接告警
        if (StringUtil.isEmpty(this.inboundOrderBox.getText().toString())) {
            // Saving needs an inbound order; without one only the warning is shown.
            showMessage(getString(StringIds.title_warnrkd), true, 1);
        } else {
            //规范化数量信息
            normalizeQuantity();

            //启用进度条
            ShowProgressBar();

            //将视图绑定到实体上
            AutoViewToEntity();

            //后台执行该方法，然后执行后续的处理方法
            ClientInvoker.executeCommandWithTask("android.app.ui.entry.UDF_SNLIST_COLLECTION", "SNListSave", EntityTask,
                    new ClientCallback() {
                        @Override
                        public void onTaskResult(Task result,
                                                 String message) {

                            if (result.getBoolControllResult()) {//如果成功，则显示成功消息
                                // On success the returned task is stored and then emptied through
                                // resetEntity, which gives the task a new entity and rebinds,
                                // ready for the next record.
                                showMessage(message, true, 0);
                                //更新EntityTask
                                EntityTask = result;

                                //保存完之后重新清空全部的显示信息
                                resetEntity();

                                // A sound plays only on a controlled success or failure. onError
                                // plays none.
                                SoundPlayer.playSound(getString(StringIds.title_sound_suc));

                                //关闭进度条
                                HideProgressBar();

                            } else {//如果失败，则显示失败消息
                                // On failure the returned data is rebound so the user can see and
                                // correct it without losing the form.
                                showMessage(message, true, 1);
                                //更新EntityTask
                                EntityTask = result;
                                //重绑窗体数据
                                ReBindData();

                                // The error sound plays together with the red message.
                                SoundPlayer.playSound(getString(StringIds.title_sound_err));

                                //关闭进度条
                                HideProgressBar();
                            }

                        }

                        // A transport-level error leaves EntityTask and the form untouched.
                        @Override
                        public void onError(String message) {
                            showMessage(message, true, 1);
                            //关闭进度条
                            HideProgressBar();
                        }
                    });
        }
    }

    /**
     * Gives the current EntityTask a brand-new domain entity instead of replacing the task,
     * rebinds the view from it, and restarts entry at the work order box. It also undoes the
     * selection lock set after a serial scan. Used by save success, the clear button and the
     * result code 1002 branch.
     */
    private void resetEntity() {
        android.app.domain.entry.UDF_SNLIST_COLLECTION entity = new android.app.domain.entry.UDF_SNLIST_COLLECTION();
        EntityTask.setEntity(entity);
        ReBindData();

        MoveCursor(workOrderBox);

        // Only re-enables the inbound order button if a scan or load had disabled it.
        if (!selectEnabled) {
            selectInboundOrderButton.setEnabled(true);

            selectEnabled = true;
        }
    }

    /// <summary>
    /// 功能描述：加载最后录入记录信息
    /// </summary>
    private void loadLastRecord() throws Exception {
        //首先消除掉原始的消息
        showMessage("", false, 1);

        //规范化数量信息
        normalizeQuantity();

        //启用进度条
        ShowProgressBar();

        //将视图绑定到实体上
        AutoViewToEntity();

        //后台执行该方法，然后执行后续的处理方法
        ClientInvoker.executeCommandWithTask("android.app.ui.entry.UDF_SNLIST_COLLECTION", "LoadLastRecord", EntityTask,
                new ClientCallback() {
                    // Unlike the other server calls, loadLastRecord checks no field first, so
                    // LoadLastRecord is sent whatever the form holds.
                    @Override
                    public void onTaskResult(Task result,
                                             String message) {
                        if (result.getBoolControllResult()) {//如果成功，则显示成功消息
                            // Success branch: the loaded record is rebound, and UDF_FOCUS decides
                            // whether focus starts at the work order or the serial number.
                            showMessage(message, true, 0);
                            //更新EntityTask
                            EntityTask = result;
                            //重新绑定数据
                            ReBindData();

                            android.app.domain.entry.UDF_SNLIST_COLLECTION actualEntity = (android.app.domain.entry.UDF_SNLIST_COLLECTION) EntityTask.getEntity();

                            // Unlike the ScanSN handler, this branch leaves UDF_FOCUS set on the
                            // entity.
                            if ("WORKORDER".equals(actualEntity.getUDF_FOCUS())) {//如果需要重新录入工单，将光标移至工单号
                                MoveCursor(workOrderBox);
                            } else {//正常将光标移至序列号
                                MoveCursor(serialNoBox);
                            }

                            //若是第一次，则关闭入库单选择按钮
                            if (selectEnabled) {
                                // Loading a record locks order selection the same way a successful
                                // serial scan does.
                                selectInboundOrderButton.setEnabled(false);

                                selectEnabled = false;
                            }

                            //关闭进度条
                            HideProgressBar();
                        } else {//如果失败，则显示失败消息
                            showMessage(message, true, 1);
                            //更新EntityTask
                            EntityTask = result;
                            //重新绑定数据
                            ReBindData();
                            //关闭进度条
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        showMessage(message, true, 1);
                        //关闭进度条
                        HideProgressBar();
                    }
                });
    }

    /**
     * Handles the return button by stepping back one box. The focused box is cleared and focus
     * moves to the box before it in the scan order: serial to inspection date, inspection date to
     * quantity, quantity to location, location to work order. Any other box, or no CurrentBox,
     * does nothing.
     */
    private void clearCurrentBoxAndFocus() {
        if (CurrentBox != null) {
            //返回时清空当前控件数据，并将光标移至上一个控件
            if (ViewIds.zjtmxlhBox == CurrentBox.getId()) {
                MoveCursor(inspectDateBox);
                serialNoBox.setText("");
            } else if (ViewIds.zjrqBox == CurrentBox.getId()) {
                MoveCursor(quantityBox);
                inspectDateBox.setText("");
            } else if (ViewIds.slBox == CurrentBox.getId()) {
                MoveCursor(locationBox);
                // Quantity goes back to "0", matching the value normalizeQuantity keeps.
                quantityBox.setText("0");
            } else if (ViewIds.dcBox == CurrentBox.getId()) {
                MoveCursor(workOrderBox);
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

    @Override
    protected boolean BeforeExecCommand(Task task) {
        // Returns true for every task, with no extra checks before a command.
        return true;
    }

    @Override
    protected void ConfigActivity() {

        // Orientation is applied before the layout is inflated.
        OrientationHelper.applyOrientation(this);

        setContentView(LayoutIds.activity_udf_snlist_collection);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();

        // After the base binding, the tip list of the current entity is drawn into dynamicPanel,
        // so tips follow every ReBindData.
        DynamicPanel.fillPanel(this, ((android.app.domain.entry.UDF_SNLIST_COLLECTION) EntityTask.getEntity()).getUDF_TIP_LIST(), dynamicPanel, 0, 0);
    }

    @Override
    protected void InitEvent() {
        // Wires the buttons to commands and the scan-end events to the step-by-step checks. Only
        // some handlers reach the server directly; the rest just check input and move focus.
        super.InitEvent();

        //注册入库单按钮点击事件
        RegisterButtonEvent(selectInboundOrderButton, new ThrowingRunnable() {
            // No inbound order check here; the quantity is normalized and the SelectEntry command
            // runs.
            @Override
            public void run() {
                //规范化数量信息
                normalizeQuantity();

                //选择入库单
                ExecuteCommand("SelectEntry");
            }
        });

        //注册物料编码按钮点击事件
        RegisterButtonEvent(selectItemCodeButton, new ThrowingRunnable() {
            @Override
            public void run() {
                //首先消除掉原始的消息
                showMessage("", false, 1);

                //如果入库单为空，则直接告警
                if (StringUtil.isEmpty(inboundOrderBox.getText().toString())) {
                    // Choosing a detail requires an inbound order, so the check runs before
                    // SelectEntryDet.
                    showMessage(getString(StringIds.title_warnrkd), true, 1);
                } else {
                    //规范化数量信息
                    normalizeQuantity();

                    //选择入库单明细
                    ExecuteCommand("SelectEntryDet");
                }
            }
        });

        RegisterTextBoxScanEnd(workOrderBox, new ThrowingRunnable() {
            // The work order is only checked for emptiness here. No server call is made; a
            // non-empty value moves focus to the location box.
            @Override
            public void run() {
                //首先消除掉原始的消息
                showMessage("", false, 1);
                //如果工单号为空，则直接告警
                if (StringUtil.isEmpty(workOrderBox.getText().toString())) {
                    showMessage(getString(StringIds.title_warngdh), true, 1);
                } else {
                    //将光标移至仓位
                    MoveCursor(locationBox);
                }
            }
        });

        //注册工单按钮点击事件
        RegisterButtonEvent(selectWorkOrderButton, new ThrowingRunnable() {
            // Quantity is normalized before the SelectWo command, as with the other commands.
            @Override
            public void run() {
                //规范化数量信息
                normalizeQuantity();
                //选择工单
                ExecuteCommand("SelectWo");
            }
        });

        RegisterTextBoxScanEnd(locationBox, new ThrowingRunnable() {
            // A location scan triggers the CheckDC server check.
            @Override
            public void run() throws Exception {
                //检查仓位
                checkLocation();
            }
        });

        RegisterTextBoxScanEnd(quantityBox, new ThrowingRunnable() {
            // Needs a strictly positive quantity before moving on. For example, "5" moves focus to
            // the inspection date, while "0" or empty shows the title_warnsl warning and keeps
            // focus here.
            @Override
            public void run() {
                //首先消除掉原始的消息
                showMessage("", false, 1);

                //数量大于0时，则将光标移至检验日期，否则告警
                if (!StringUtil.isEmpty(quantityBox.getText().toString()) && new
                        BigDecimal(quantityBox.getText().toString()).compareTo(new BigDecimal(0)) > 0) {
                    MoveCursor(inspectDateBox);
                } else {
                    showMessage(getString(StringIds.title_warnsl), true, 1);
                }
            }
        });

        RegisterTextBoxScanEnd(inspectDateBox, new ThrowingRunnable() {
            // Finishing the inspection date scan triggers the container check.
            @Override
            public void run() throws Exception {
                //扫描容器序列号
                scanContainer();
            }
        });

        RegisterTextBoxScanEnd(serialNoBox, new ThrowingRunnable() {
            // Finishing a serial scan sends it with ScanSN.
            @Override
            public void run() throws Exception {
                //扫描序列号
                scanSerialNo();
            }
        });

        //注册加载最后一条记录按钮点击事件
        RegisterButtonEvent(loadRecordButton, new ThrowingRunnable() {
            // Asks first with a yes/no dialog. The second runnable is empty, so declining only
            // closes the dialog.
            @Override
            public void run() {
                //询问是否加载最后一条记录
                AskYesNoDialog.show(UDF_SNLIST_COLLECTION.this, getString(StringIds.title_xw),
                        getString(StringIds.title_sfjxjzjl),
                        new ThrowingRunnable() {
                            @Override
                            public void run() throws Exception {
                                loadLastRecord();
                            }
                        }, new ThrowingRunnable() {

                            @Override
                            public void run() {
                            }
                        });
            }
        });

        RegisterButtonEvent(clearButton, new ThrowingRunnable() {
            // Wipes the message and the whole record, and also unlocks order selection.
            @Override
            public void run() {
                //首先消除掉原始的消息
                showMessage("", false, 1);
                //重置实体
                resetEntity();
            }
        });

        //注册保存按钮点击事件
        RegisterButtonEvent(saveButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                //保存序列号列表
                saveSnList();
            }
        });

        //注册采集信息按钮点击事件
        RegisterButtonEvent(showRecordButton, new ThrowingRunnable() {
            @Override
            public void run() {
                //规范化数量信息
                normalizeQuantity();

                //显示采集记录
                ExecuteCommand("ShowRecord");
            }
        });

        RegisterButtonEvent(fastPutawayButton, new ThrowingRunnable() {
            // Quantity is normalized before the ChangeToFastPutaway command runs.
            @Override
            public void run() {
                //规范化数量信息
                normalizeQuantity();
                //切换到快速上架
                ExecuteCommand("ChangeToFastPutaway");
            }
        });

        //注册返回事件
        RegisterButtonEvent(returnButton, new ThrowingRunnable() {
            @Override
            public void run() {
                clearCurrentBoxAndFocus();
            }
        });
    }

    @Override
    protected void InitView() {
        // Every field that InitEvent and the handlers use is assigned here from the layout loaded
        // in ConfigActivity.
        super.InitView();

//入库单
        inboundOrderBox = (EditText) findViewById(ViewIds.rkdBox);
        selectInboundOrderButton = (Button) findViewById(ViewIds.xzrkdBtn);
//物料编码
        itemCodeBox = (EditText) findViewById(ViewIds.wlbmBox);
        selectItemCodeButton = (Button) findViewById(ViewIds.xzwlbmBtn);
//工单号
        workOrderBox = (EditText) findViewById(ViewIds.gdhBox);
        selectWorkOrderButton = (Button) findViewById(ViewIds.xzgdhBtn);
//仓位、数量、检验日期、序列号
        locationBox = (EditText) findViewById(ViewIds.dcBox);
        quantityBox = (EditText) findViewById(ViewIds.slBox);
        inspectDateBox = (EditText) findViewById(ViewIds.zjrqBox);
        serialNoBox = (EditText) findViewById(ViewIds.zjtmxlhBox);
        dynamicPanel = (LinearLayout) findViewById(ViewIds.DynamicPanel);
//MessageView
        messageView = (TextView) findViewById(ViewIds.msgBox);
//功能按钮
        loadRecordButton = (Button) findViewById(ViewIds.jzzhjlBtn);
        clearButton = (Button) findViewById(ViewIds.clearBtn);
        saveButton = (Button) findViewById(ViewIds.saveBtn);
        showRecordButton = (Button) findViewById(ViewIds.cjxxBtn);
        returnButton = (Button) findViewById(ViewIds.fhsybBtn);
        fastPutawayButton = (Button) findViewById(ViewIds.kssjBtn);
    }

    @Override
    protected void OnCreateCompleted() {
        // After the base setup, each box except the work order box is passed to SetReadOnly, and
        // focus starts at the work order box.
        super.OnCreateCompleted();

        //将所有界面设置为只读
        SetReadOnly(inboundOrderBox);
        SetReadOnly(itemCodeBox);
        SetReadOnly(locationBox);
        SetReadOnly(quantityBox);
        SetReadOnly(inspectDateBox);
        SetReadOnly(serialNoBox);

        MoveCursor(workOrderBox);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Branches on resultCode, not requestCode. Each case ignores an empty return_entity
        // string.
        switch (resultCode) {
            case 1002:
                // A returned inbound order first resets the record, then fills the box and runs
                // the AfterSelectEntry flow as if the order had been entered.
                if (!("").equals(data.getStringExtra("return_entity").toString())) {
                    resetEntity();
                    // The text is set after resetEntity, so the rebinding done there runs before
                    // the chosen order is placed in the box.
                    inboundOrderBox.setText(data.getStringExtra("return_entity").toString());
                    try {
                        selectInboundOrder();
                    } catch (Exception e) {
                    }
                }
                break;
            case 1013:
                if (!("").equals(data.getStringExtra("return_entity").toString())) {
                    // A returned work order fills its box and moves on to the location, the same
                    // step a work order scan takes.
                    workOrderBox.setText(data.getStringExtra("return_entity").toString());//工单号
                    MoveCursor(locationBox);//仓位
                }
                break;
            case 1019:
                if (!("").equals(data.getStringExtra("return_entity").toString())) {
                    // This value only fills the box; there is no focus move and no server call.
                    itemCodeBox.setText(data.getStringExtra("return_entity").toString());
                }
                break;
            default:
                break;
        }
    }
}

/*
 * Runs a container stock-in screen. A scan or the stock-in button copies the two check boxes into
 * the entity as Y/N flags, copies the view, sends EntityTask to a remote command, then adopts and
 * rebinds the returned task. DataBind works the other way: it fills a tip panel from the entity
 * and sets the check boxes from its flags. A colored message line reports each outcome. The
 * pallet-not-full box starts disabled and becomes usable only once the entity's flag is Y or N;
 * toggling it runs ChangePalletOK or ChangePalletNG.
 */
package android.app.ui.nbjl.storage;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.nbjl.storage.UDF_CABINET_CONTAINER_INSTOCK_ENTITY;
import android.app.ui.AppResources;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class UDF_CABINET_CONTAINER_INSTOCKEdit extends BaseActivity {
    EditText scanInput;
    TextView messageView;
    CheckBox lowLocationCheckBox;
    CheckBox palletNotFullCheckBox;
    Button taskListButton;
    Button stockInButton;
    LinearLayout dynamicPanel;
    private boolean bindingCheckBoxes;

    /**
     * Sends Send_ContainerNo_Instock and otherwise matches scanInstock. The check box states go
     * into the entity before AutoViewToEntity, and the message is cleared before the progress bar
     * shows.
     */
    private void submitInstock() throws Exception {
        copyViewToEntity();
        showMessage("", false, 1);
        ShowProgressBar();
        AutoViewToEntity();

        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.storage.UDF_CABINET_CONTAINER_INSTOCKEdit",
                "Send_ContainerNo_Instock", EntityTask, new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task, String message) {
                        //成功
                        if (task.getBoolControllResult()) {
                            // On success the low-location box is unchecked before the rebind, and
                            // the message uses the normal color (index 0).
                            lowLocationCheckBox.setChecked(false);
                            showMessage(message, true, 0);
                            //绑定数据
                            EntityTask = task;
                            ReBindData();
                            HideProgressBar();
                        }
                        // 失败
                        else {
                            // A failure still adopts and rebinds the returned task, but shows its
                            // message in red.
                            showMessage(message, true, 1);
                            EntityTask = task;
                            //绑定数据
                            ReBindData();
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        // On error the current task is kept, and only a red message is shown.
                        showMessage(message, true, 1);
                        HideProgressBar();
                    }
                });

    }

    /**
     * Any index above zero selects red; zero or below selects rgb(0,104,139). With isAdd false the
     * view is hidden with INVISIBLE, which keeps its space in the layout, and its text is emptied.
     */
    private void showMessage(String message, Boolean isAdd, int index) {
        if (isAdd) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
            if (index > 0) {
                messageView.setTextColor(Color.RED);
            } else {
                messageView.setTextColor(Color.rgb(0, 104, 139));
            }

        } else {
            messageView.setVisibility(View.INVISIBLE);
            messageView.setText("");
        }
    }

    private void updateCheckBoxes() {
        // Maps the entity's flags onto the boxes. Comparing as "Y".equals(...) lets a null flag
        // fall into the unchecked branch.
        UDF_CABINET_CONTAINER_INSTOCK_ENTITY entity = (UDF_CABINET_CONTAINER_INSTOCK_ENTITY) EntityTask.getEntity();
        // 低位快拣
        bindingCheckBoxes = true;
        if ("Y".equals(entity.getUDF_LOW_LOCATION_STATUS())) {
            lowLocationCheckBox.setChecked(true);
        } else {
            lowLocationCheckBox.setChecked(false);
        }
        // 是否是尾盘
        if ("Y".equals(entity.getUDF_PALLET_IS_NOTFULL())) {
            // Y or N makes the pallet box usable, checked or unchecked; any other value, including
            // null, disables and unchecks it.
            palletNotFullCheckBox.setClickable(true);
            palletNotFullCheckBox.setFocusable(true);
            palletNotFullCheckBox.setEnabled(true);
            palletNotFullCheckBox.setChecked(true);
        } else if ("N".equals(entity.getUDF_PALLET_IS_NOTFULL())) {
            palletNotFullCheckBox.setClickable(true);
            palletNotFullCheckBox.setFocusable(true);
            palletNotFullCheckBox.setEnabled(true);
            palletNotFullCheckBox.setChecked(false);
        } else {
            palletNotFullCheckBox.setClickable(false);
            palletNotFullCheckBox.setFocusable(false);
            palletNotFullCheckBox.setEnabled(false);
            palletNotFullCheckBox.setChecked(false);
        }
        bindingCheckBoxes = false;
    }

    private void copyViewToEntity() {
        // The reverse of updateCheckBoxes: each box becomes Y when checked and N otherwise, so a
        // disabled, unchecked pallet box still sends N.
        UDF_CABINET_CONTAINER_INSTOCK_ENTITY entity = (UDF_CABINET_CONTAINER_INSTOCK_ENTITY) EntityTask.getEntity();
        // 低位快拣
        if (lowLocationCheckBox.isChecked()) {
            entity.setUDF_LOW_LOCATION_STATUS("Y");
        } else {
            entity.setUDF_LOW_LOCATION_STATUS("N");
        }
        if (palletNotFullCheckBox.isChecked()) {
            entity.setUDF_PALLET_IS_NOTFULL("Y");
        } else {
            entity.setUDF_PALLET_IS_NOTFULL("N");
        }
    }

    /**
     * Same flow as submitInstock, but sends Scan_ContainerNo_Instock and is started by a finished
     * scan.
     */
    private void scanInstock() throws Exception {
        copyViewToEntity();
        showMessage("", false, 1);
        ShowProgressBar();
        AutoViewToEntity();

        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.storage.UDF_CABINET_CONTAINER_INSTOCKEdit",
                "Scan_ContainerNo_Instock", EntityTask, new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task, String message) {
                        //成功
                        if (task.getBoolControllResult()) {
                            lowLocationCheckBox.setChecked(false);
                            showMessage(message, true, 0);
                            //绑定数据
                            EntityTask = task;
                            ReBindData();
                            HideProgressBar();
                        }
                        // 失败
                        else {
                            showMessage(message, true, 1);
                            EntityTask = task;
                            //绑定数据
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
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    @Override
    protected boolean BeforeExecCommand(Task task) {
        // Approves every task without checking it.
        return true;
    }

    @Override
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);

        setContentView(AppResources.LayoutIds.activity_udf_cabinet_container_instock_edit);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        // The entity's tip list fills the dynamic panel, and the check boxes are set from its
        // flags; both happen before the base binding.
        DynamicPanel.fillPanel(this, ((UDF_CABINET_CONTAINER_INSTOCK_ENTITY) EntityTask.getEntity()).getUDF_TIP_LIST(),
                dynamicPanel, 0, 0);
        updateCheckBoxes();
        super.DataBind();
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();
        // A finished scan in the container field starts scanInstock.
        RegisterTextBoxScanEnd(scanInput, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanInstock();
            }
        });

        RegisterButtonEvent(taskListButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("RFShowCabinetTaskList");
            }
        });

        RegisterButtonEvent(stockInButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                // Clears the message first; submitInstock clears it again before sending.
                showMessage("", false, 1);
                submitInstock();
            }
        });

        // Changes made by updateCheckBoxes while binding are ignored, so only a user toggle runs a
        // pallet command. The view is copied into the entity first, and exceptions are only printed.
        palletNotFullCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (bindingCheckBoxes) {
                    return;
                }
                try {
                    AutoViewToEntity();
                    if (isChecked) {
                        ExecuteCommand("ChangePalletOK");
                    } else {
                        ExecuteCommand("ChangePalletNG");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void InitView() {
        super.InitView();
        scanInput = (EditText) this.findViewById(AppResources.ViewIds.rqhBox);
        messageView = (TextView) this.findViewById(AppResources.ViewIds.msgBox);
        lowLocationCheckBox = (CheckBox) this.findViewById(AppResources.ViewIds.dhwbs_checkBox);
        palletNotFullCheckBox = (CheckBox) this.findViewById(AppResources.ViewIds.bmztp_checkBox);
        taskListButton = (Button) this.findViewById(AppResources.ViewIds.ckxfrwBtn);
        stockInButton = (Button) this.findViewById(AppResources.ViewIds.knrkBtn);
        dynamicPanel = (LinearLayout) this.findViewById(AppResources.ViewIds.DynamicPanel);
    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        //切换焦点
        MoveCursor(scanInput);
        // The pallet box starts disabled until DataBind sees a Y or N flag.
        palletNotFullCheckBox.setClickable(false);
        palletNotFullCheckBox.setFocusable(false);
        palletNotFullCheckBox.setEnabled(false);
    }
}

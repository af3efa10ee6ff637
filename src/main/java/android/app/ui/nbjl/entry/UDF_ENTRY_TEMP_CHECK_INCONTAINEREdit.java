/*
 * Drives a container scan screen with a low-location flag. Scanning a container serial sends the
 * ScanContainerCode command with EntityTask, and the returned task replaces EntityTask and is
 * rebound. The flag is stored on the entity as "Y" or "N": DataBind copies it into the checkbox,
 * and BeforeExecCommand writes the checkbox back before framework commands run, so the two stay in
 * step in both directions.
 */
package android.app.ui.nbjl.entry;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.nbjl.entry.UDF_ENTRY_TEMP_CHECK_INCONTAINER;
import android.app.ui.AppResources;
import android.app.ui.label.OrientationHelper;
import android.framework.activity.BaseActivity;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

public class UDF_ENTRY_TEMP_CHECK_INCONTAINEREdit extends BaseActivity {

    EditText containerSnBox;
    CheckBox lowLocationCheckBox;
    TextView messageView;

    @Override
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);
        setContentView(AppResources.LayoutIds.activity_udf_entry_temp_check_incontaineredit);//指定Layout
    }

    @Override
    protected boolean BeforeExecCommand(Task task) {//可在Command执行前进行一些逻辑检查，返回True，才会继续执行Command，False则不执行Command
        // An unchecked box writes "N", so this path never leaves the field empty; the base class's
        // check still decides whether the command runs.
        UDF_ENTRY_TEMP_CHECK_INCONTAINER thisEntity = (UDF_ENTRY_TEMP_CHECK_INCONTAINER) task.getEntity();
        if (lowLocationCheckBox.isChecked()) {
            thisEntity.setUDF_LOW_LOCATION_STATUS("Y");
        } else {
            thisEntity.setUDF_LOW_LOCATION_STATUS("N");
        }
        return super.BeforeExecCommand(task);
    }

    @Override
    protected void AfterExecCommand() {//Command执行后会执行本过程
        super.AfterExecCommand();
    }

    @Override
    protected void OnCreateCompleted() {//整个OnCreate完成后会执行本过程
        super.OnCreateCompleted();
        // Input starts at the container serial box.
        MoveCursor(containerSnBox, false);
    }

    @Override
    protected void InitView() {
        super.InitView();

        containerSnBox = (EditText) findViewById(AppResources.ViewIds.containerSnBox);
        lowLocationCheckBox = (CheckBox) findViewById(AppResources.ViewIds.dhwbs_checkBox);
        messageView = (TextView) findViewById(AppResources.ViewIds.msgBox);
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();
        RegisterTextBoxScanEnd(containerSnBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanContainerCode();
            }
        });
    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        // Runs after the base binding so the checkbox reflects the entity just bound.
        loadLowLocationStatus();
    }

    private void loadLowLocationStatus() {
        //读取低位状态
        UDF_ENTRY_TEMP_CHECK_INCONTAINER thisEntity = (UDF_ENTRY_TEMP_CHECK_INCONTAINER) EntityTask.getEntity();
        // Only an exact "Y" checks the box; null, "N" or any other value leaves it unchecked.
        if ("Y".equals(thisEntity.getUDF_LOW_LOCATION_STATUS())) {
            lowLocationCheckBox.setChecked(true);
        } else {
            lowLocationCheckBox.setChecked(false);
        }
    }

    /**
     * 消息显示
     */
    private void showMessage(String content, Boolean show, int type) {
        // Red is used for type above zero and a second fixed color for type zero; show false hides
        // and empties the line.
        if (show) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(content);
            if (type > 0) {
                messageView.setTextColor(Color.RED);
            } else {
                messageView.setTextColor(Color.parseColor("#00688B"));
            }

        } else {
            messageView.setVisibility(View.INVISIBLE);
            messageView.setText("");
        }
    }

    /**
     * 扫描容器编码
     */
    private void scanContainerCode() throws Exception {
        // Clears the old message, maps the view into EntityTask and sends it. Both outcomes store
        // the returned task and rebind, differing only in message color, while a transport error
        // keeps the current EntityTask.
        showMessage("", false, 1);
        this.ShowProgressBar();//显示进度条
        AutoViewToEntity();//将界面输入内容映射回Entity
        ((UDF_ENTRY_TEMP_CHECK_INCONTAINER) EntityTask.getEntity()).setUDF_LOW_LOCATION_STATUS(lowLocationCheckBox.isChecked() ? "Y" : "N");
        ClientInvoker.executeCommandWithTask(UDF_ENTRY_TEMP_CHECK_INCONTAINEREdit.class.getName(), "ScanContainerCode", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String msg) {
                if (task.getBoolControllResult()) {
                    showMessage(msg, true, 0);
                    EntityTask = task;
                    ReBindData();//把新结果再绑定到界面上
                    HideProgressBar();//隐藏进度条
                } else {//进行业务逻辑后，认为有错
                    showMessage(msg, true, 1);
                    EntityTask = task;
                    ReBindData();//把新结果再绑定到界面上
                    HideProgressBar();//隐藏进度条
                }
            }

            @Override
            public void onError(String errorMsg) {
                showMessage(errorMsg, true, 1);
                HideProgressBar();//隐藏进度条
            }
        });
    }

}

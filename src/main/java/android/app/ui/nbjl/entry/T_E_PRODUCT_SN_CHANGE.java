/*
 * Submits an SN change for a product. Three code boxes are shown read-only, and the confirm button
 * sends the current EntityTask to RF_Product_Sn_Change_Deal. Replies appear in messageView,
 * colored by showMessage according to success or failure, and the returned task is rebound to the
 * view. On creation the task's entity must be a UDF_PRODUCT_ENTITY, whose UDF_REMARK is shown as
 * the first message.
 */
package android.app.ui.nbjl.entry;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.nbjl.entry.UDF_PRODUCT_ENTITY;
import android.app.ui.AppResources;
import android.app.ui.label.OrientationHelper;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class T_E_PRODUCT_SN_CHANGE extends BaseActivity {

    /**
     * 零散SN调整_小二维码
     */
    EditText macBox;
    /**
     * 零散SN调整_小二维码
     */
    EditText smtmBox;
    /**
     * 零散SN调整_大二维码
     */
    EditText bgtmBox;
    /**
     * 零散SN调整_确定按钮
     */
    Button confirmButton;
    /**
     * 零散SN调整_执行成功或失败信息
     */
    TextView messageView;
    /**
     * 提交修改
     * @throws Exception 
     */
    private void submitChange() throws Exception {
		// The previous message is hidden and cleared before each submit.
		showMessage("",false,1);
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.T_E_PRODUCT_SN_CHANGE",
                "RF_Product_Sn_Change_Deal",EntityTask,new ClientCallback(){
            @Override
            public void onTaskResult(Task task, String rtnMsg) {
                if(task.getBoolControllResult())
                {
    				// Both outcomes adopt and rebind the returned task. Only the message color
    				// differs: 0 for success and 1 for failure.
    				showMessage(rtnMsg,true,0);
                    EntityTask = task;
            		ReBindData();
                	HideProgressBar();
        		}
                else{
    				showMessage(rtnMsg,true,1);
                    //执行失败，则显示错误信息
                    EntityTask = task;
                    ReBindData();
                	HideProgressBar();
            	}

            }
            @Override
            public void onError(String errMsg) {
				// A transport error shows its text but keeps the old EntityTask.
				showMessage(errMsg,true,1);
            	HideProgressBar();
            }
        });
    }
    /**
     *提示消息
     */
    private void showMessage(String text,Boolean visible,int level)
    {
    	// Passing false hides the view and empties its text. When the view is visible, a
    	// level above 0 uses the error color, and 0 or less uses the success color.
    	if(visible)
    	{
                messageView.setVisibility(View.VISIBLE);
                messageView.setText(text);
                if(level>0)
                {
                	messageView.setTextColor(0xffFF0000);
                }
                else
                {
                	messageView.setTextColor(0xff00688B);
                }
    	}
    	else
    	{
            messageView.setVisibility(View.INVISIBLE);
            messageView.setText("");

    	}
    }

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();

    }
    @Override
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);
    	setContentView(AppResources.LayoutIds.activity_t_e_product_sn_change);

    }
    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();


    }
    @Override
    protected void InitEvent() {
        super.InitEvent();

        RegisterButtonEvent(confirmButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
            	submitChange();
            }
        });
        
    }
    @Override
    protected void InitView() {
        super.InitView();
        macBox = (EditText) findViewById(AppResources.ViewIds.macBox);
        smtmBox = (EditText) findViewById(AppResources.ViewIds.smtmBox);
        bgtmBox = (EditText) findViewById(AppResources.ViewIds.bgtmBox);
        confirmButton = (Button) findViewById(AppResources.ViewIds.qdBtn);
        messageView=(TextView)findViewById(AppResources.ViewIds.msgBox);

    }
    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        // The three boxes are disabled, so their values come only from the bound entity and not
        // from typing.
        macBox.setEnabled(false);
        smtmBox.setEnabled(false);
        bgtmBox.setEnabled(false);    
   
        // The cast throws ClassCastException if the task carries a different entity type.
        final UDF_PRODUCT_ENTITY entity=(UDF_PRODUCT_ENTITY) EntityTask.getEntity();
		showMessage(entity.getUDF_REMARK(),true,0);
    }
}

/*
 * Scans an empty container by its code and lets the user choose its container type from a
 * dictionary-backed spinner. When a scan ends in rqbmBox, scanBlankContainer is called. It refuses
 * an empty code locally and otherwise sends EntityTask to SCAN_BLANK_CONTAINER_SN. The reply is
 * shown in messageView in a success or error color. The spinner writes the chosen type into the
 * task's UDF_ENTRY_BLANK_CONTAINER_PARAM entity, so the type must be chosen before scanning for it
 * to be sent. A separate button runs the RFShowCabinetTaskList command.
 */
package android.app.ui.nbjl.entry;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.nbjl.entry.UDF_ENTRY_BLANK_CONTAINER_PARAM;
import android.app.ui.AppResources;
import android.app.ui.label.OrientationHelper;
import android.framework.adapter.SpinnerDataAdapter;
import android.framework.callback.ThrowingRunnable;
import android.framework.entity.EmptySentinel;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.framework.util.StringUtil;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.HashMap;

public class UDF_ENTRY_BLANK_CONTAINER_PARAMEdit extends BaseActivity {

    /**
     * 空盒称重_容器类型
     */
    Spinner containerTypeSpinner;
    /**
     * 空盒称重_弹出框按键
     */
    ImageButton spinnerButton;
    /**
     * 空盒称重_容器编码
     */
    EditText rqbmBox;
    /**
     * 空盒称重_提示信息
     */
    TextView messageView;
    /**
     * 空盒任务查询按钮
     */
    Button taskListButton;
    /**
     * 扫描空盒
     * @throws Exception 
     */
    private void scanBlankContainer() throws Exception {
		showMessage("",false,1);
        // An empty code shows a warning in the error color, and no request is made.
        if (StringUtil.isEmpty(rqbmBox.getText().toString())) {
    		showMessage(getString(AppResources.StringIds.title_warnrqbm),true,1);
        } else {
            ShowProgressBar();
            AutoViewToEntity();
            ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_ENTRY_BLANK_CONTAINER_PARAMEdit",
                    "SCAN_BLANK_CONTAINER_SN",EntityTask,new ClientCallback(){
                @Override
                public void onTaskResult(Task task, String rtnMsg) {
                    // On both success and failure the returned task replaces EntityTask and is
                    // rebound; the message color shows which outcome happened.
                    if(task.getBoolControllResult())
                    {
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
    }
    /**
     *提示消息
     */
    private void showMessage(String text,Boolean visible,int level)
    {
    	// A level above 0 selects the error color and 0 selects the success color; hiding the
    	// view also clears its text.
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
    protected boolean BeforeExecCommand(Task task) {

        return true;  
    }
    @Override
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);
    	setContentView(AppResources.LayoutIds.activity_udf_entry_blank_container_paramedit_nbjl);

    }
    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();

    }
    @Override
    protected void InitEvent() {
        super.InitEvent();

        // The handler fires when input into the code box ends, so scanning a label submits without
        // a button press.
        RegisterTextBoxScanEnd(rqbmBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
				scanBlankContainer();
            }
        });
        // Opens the task list by running the RFShowCabinetTaskList command.
        RegisterButtonEvent(taskListButton, new ThrowingRunnable() {
            @Override
            public void run() {
            	//进入任务列表页面 RFShowCabinetTaskList
            	ExecuteCommand("RFShowCabinetTaskList");
            }
        });

		spinnerButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The image button only opens the spinner's list; it changes no selection itself.
				containerTypeSpinner.performClick();
			}
		});

		containerTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				try {
					SpinnerDataAdapter adapter = (SpinnerDataAdapter) parent.getAdapter();
					// A choice with empty text stores an empty string as the container type. For a
					// non-empty choice, the entity ends up holding the entry's selected value.
					// Exceptions from the adapter or the casts are caught, so a bad selection
					// leaves the entity unchanged.
					if (!"".equals(adapter.getSelectedText().toString())) {
						((UDF_ENTRY_BLANK_CONTAINER_PARAM) EntityTask.getEntity()).setUDF_CONTAINER_TYPE(adapter.getSelectedText().toString());
						((UDF_ENTRY_BLANK_CONTAINER_PARAM) EntityTask.getEntity()).setUDF_CONTAINER_TYPE(adapter.getSelectedValue().toString());
					} else {
						((UDF_ENTRY_BLANK_CONTAINER_PARAM) EntityTask.getEntity()).setUDF_CONTAINER_TYPE("");
						((UDF_ENTRY_BLANK_CONTAINER_PARAM) EntityTask.getEntity()).setUDF_CONTAINER_TYPE("");
					}
				} catch (Exception e) {
				}


			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
    }
    @Override
    protected void InitView() {
        super.InitView();
        containerTypeSpinner = (Spinner) findViewById(AppResources.ViewIds.hzspinner);
        HashMap queryParams = new HashMap<>();
        // The spinner is filled from DDL_CABINET_CONTAINER_TYPE, using the TSD_NA and TSD_VAL
        // field names, an empty parameter map and EmptySentinel. This happens right after the
        // spinner is looked up and before the other views.
        Controller.bindSpinnerQuery(containerTypeSpinner,"DDL_CABINET_CONTAINER_TYPE", "TSD_NA", "TSD_VAL", queryParams, true, EmptySentinel.getInstance());
        spinnerButton=(ImageButton)findViewById(AppResources.ViewIds.hzspinnerbtn);
        rqbmBox=(EditText)findViewById(AppResources.ViewIds.rqbmBox);
        messageView=(TextView)findViewById(AppResources.ViewIds.msgBox);
        taskListButton=(Button)findViewById(AppResources.ViewIds.ckxfrwBtn);
    }
    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        // The cursor starts in the container-code box, ready for the first scan.
        MoveCursor(rqbmBox);  


    }
}

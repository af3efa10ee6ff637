/*
 * Submits one update command from a screen with two text boxes and a message line. When the
 * scan-end event fires on yxjInput, updatePriority hides the message, shows the progress bar,
 * copies view values into the entity and sends "RFUpdatePrioruty" with EntityTask through
 * ClientInvoker. On a result, the callback replaces EntityTask with the returned task and rebinds
 * the views, showing the server message in blue on success or red on failure. On an error, it
 * shows the message in red and keeps the old EntityTask. InitView must fill the widget fields
 * before InitEvent, OnCreateCompleted or showMessage touch them.
 */
package android.app.ui.nbjl.entry;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.ui.R;
import android.app.ui.label.OrientationHelper;
import android.framework.activity.BaseActivity;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class UDF_UPDATE_TASK_PRIORITY extends BaseActivity{
	
	/**
	 * Disabled in OnCreateCompleted and never read directly here; it only takes part through the
	 * framework's view-entity binding.
	 */
	EditText ckrwhInput;
	EditText yxjInput ;
	TextView msgView;//消息显示
	
	private void updatePriority() throws Exception{
		 // Clears any message left from an earlier submit before the new request starts; css is
		 // ignored when bShow is false.
		 showMessage("",false,1);			
			ShowProgressBar();   
			
			/* 自动将视图对象值绑定实体属性 */
			AutoViewToEntity();
			// The first argument is this class's full name and the second the command name;
			// EntityTask carries the entity that AutoViewToEntity has just filled.
			ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_UPDATE_TASK_PRIORITY", "RFUpdatePrioruty", EntityTask, new ClientCallback(){
				@Override
				public void onTaskResult(final Task task, final String message) {
					// Both branches store the returned task and rebind, so values the server set
					// show even on failure; only the colour differs (css 0 blue, 1 red).
					if (task.getBoolControllResult()) {
						showMessage(message,true,0);
						EntityTask = task;
						ReBindData();
						
						HideProgressBar();
					} else {                                                                              
						showMessage(message,true,1);
						EntityTask = task;
						ReBindData();
						
						HideProgressBar();
					}
				}
				@Override
				public void onError(final String message) {
					// EntityTask is not replaced here, so the views keep the values bound before
					// the request.
					showMessage(message,true,1);
					HideProgressBar();
				}	
						
			});
	}
	
	/**
	 * 消息框显示文本
	 * 
	 * @param message
	 * 信息内容
	 * @param bShow
	 * Boolean类型,是否显示文本框
	 * @param css
	 * int类型,样式 0:蓝色 大于0:红色（警告）
	 */
	private void showMessage(final String message, final Boolean bShow, final int css) {
		// css above 0 selects red and anything else the fixed blue: css 1 gives red, css 0 gives
		// blue.
		if ( bShow ) {
		    /* 显示消息 */
		    msgView.setVisibility(View.VISIBLE);
		    msgView.setText(message);
		    /* 样式 */
		    if ( css > 0 )
		    	//字体颜色改成红色
		    	msgView.setTextColor(Color.RED);
		    else
		    	//字体颜色改成蓝色
		        msgView.setTextColor(0xFF00688B);
		    /* 样式 结束 */	
		}
		else {
		    /* 隐藏消息 */
		    msgView.setVisibility(View.INVISIBLE);
		    // INVISIBLE keeps the line's layout space, so the form does not shift when a message
		    // appears.
		    msgView.setText("");
		}
	}
	
	@Override
	protected void AfterExecCommand() {
		
		super.AfterExecCommand();
	}
	
	@Override
	protected void ConfigActivity()
	{
		// Orientation is applied before setContentView inflates the layout.
		OrientationHelper.applyOrientation(this);
		/* 加载界面 */
		setContentView(R.layout.activity_udf_update_task_priority);
		
	}
	
	@Override
	protected void DataBind() throws FrameworkException
	{
		super.DataBind();
		
	}
	
	@Override
	protected void InitEvent() {
		super.InitEvent();
		
		//优先级
		RegisterTextBoxScanEnd(yxjInput, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
				// Each scan end on yxjInput sends one request; nothing here blocks a second scan
				// while a request is running.
				updatePriority();
			}
		});
	}
	
	@Override
	protected void InitView() {
		super.InitView();
		
		ckrwhInput = (EditText)findViewById( R.id.ckrwhBox);
		yxjInput = (EditText)findViewById( R.id.yxjBox); 
		msgView = (TextView)findViewById(R.id.msgBox); //警告消息显示  
	}
	
	
	@Override
	protected void OnCreateCompleted() {
		// ckrwhInput is disabled so only yxjInput takes input, and the cursor starts there.
		super.OnCreateCompleted();
		
		//仓库任务号不可编辑
		ckrwhInput.setEnabled(false); 
		
		//优先级
        MoveCursor(yxjInput,false);
	}
}

/*
 * Drives a three-step unpacking scan against the server: a document scan, then a carton scan, then
 * an optional container scan. Each step clears the message line, validates its input locally,
 * copies the view into EntityTask and sends a named command. The callback then adopts the returned
 * Task, rebinds and moves focus to the next box. After a carton scan, the returned entity decides
 * whether the container step is needed, which shows or hides dateLabel and dateBox. A document
 * value coming back through onActivityResult is scanned the same way as a typed one.
 */
package android.app.ui.entry;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.ui.AppResources;
import android.app.ui.label.OrientationHelper;
import android.content.Intent;
import android.framework.adapter.SpinnerDataAdapter;
import android.framework.callback.ThrowingRunnable;
import android.framework.entity.EmptySentinel;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.framework.util.StringUtil;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

public class UDF_ENTRY_UNPACK extends BaseActivity {

	Spinner typeSpinner;
	ImageButton typeSpinnerBtn;
	/**
	 * cartonBox, docBox and dateBox each send one server command when a scan ends; dateBox is
	 * visible only while a container scan is pending.
	 */
	EditText cartonBox;
	TextView msgTextView;
	TextView dateLabel;
	EditText docBox;
	EditText dateBox;
	
	Button selectBtn;
	Button clearBtn;
	
	private void scanDoc() throws Exception {
		// Clears any earlier message before validating, so an old result is not shown next to a
		// new warning.
		this.showMessage("", false, 1);
		SpinnerDataAdapter typeDataAdapter = (SpinnerDataAdapter) typeSpinner.getAdapter();
        // Both a missing adapter and an empty selected type stop the scan with a red warning and
        // no server call.
        if (typeDataAdapter == null 
        		|| "".equals(typeDataAdapter.getSelectedValue().toString()))
        {
			this.showMessage(getString(AppResources.StringIds.title_warncblx), true, 1);
			return;
        }
        if(StringUtil.isEmpty(docBox.getText().toString()))
        {
            this.showMessage(getString(AppResources.StringIds.title_warndh), true, 1);
            return;
        }
		ShowProgressBar();
		// Screen values are copied into EntityTask just before sending, so the command sees what
		// is on screen at that moment.
		AutoViewToEntity();
		ClientInvoker.executeCommandWithTask("android.app.ui.entry.UDF_ENTRY_UNPACK", "ScanDoc", EntityTask, new ClientCallback() {
			@Override
			public void onTaskResult(Task returnTask, String message) {
				//操作成功后，返回Task对象，主要包含EntityTask对象，用于刷新redaonly数据
				if(returnTask.getBoolControllResult())
				{
					showMessage(message, true, 0);
					EntityTask = returnTask;
					ReBindData();
					// On success, focus moves to the carton box, which is the next step.
					MoveCursor(cartonBox, false);
					//结束，关闭滚动条
					HideProgressBar();
				} else {
					//有异常信息返回
					showMessage(message, true, 1);
					EntityTask = returnTask;
					ReBindData();
					HideProgressBar();
				}
			}
			
			@Override
			public void onError(String errordata) {
				//提示异常信息
				showMessage(errordata, true, 1);
				HideProgressBar();
			}
		});
	}
	
	/**
	 * When visible is true, info is shown, in red if isred > 0 and in the other color otherwise;
	 * when false, the line is hidden and emptied and isred is ignored.
	 */
	private void showMessage(String info, Boolean visible,int isred) {
		if(visible)
		{
			msgTextView.setVisibility(View.VISIBLE);
			msgTextView.setText(info);
			if(isred > 0)
				msgTextView.setTextColor(Color.RED);
			else
				msgTextView.setTextColor(Color.rgb(0, 104, 139));
		}else {
			msgTextView.setVisibility(View.INVISIBLE);
			msgTextView.setText("");
		}
	}
	
	private void scanUnpackSn() throws Exception {
		this.showMessage("", false, 1);
		SpinnerDataAdapter typeDataAdapter = (SpinnerDataAdapter) typeSpinner.getAdapter();
        if(StringUtil.isEmpty(cartonBox.getText().toString()))
        {
            this.showMessage(getString(AppResources.StringIds.title_warncbtm), true, 1);
            return;
        }
		ShowProgressBar();
		AutoViewToEntity();
		ClientInvoker.executeCommandWithTask("android.app.ui.entry.UDF_ENTRY_UNPACK", "UnpackSnScan", EntityTask, new ClientCallback() {
			@Override
			public void onTaskResult(Task returnTask, String message) {
				//操作成功后，返回Task对象，主要包含EntityTask对象，用于刷新redaonly数据
				if(returnTask.getBoolControllResult())
				{
					showMessage(message, true, 0);
					EntityTask = returnTask;
					ReBindData();
					
					// The returned entity's container flag picks the next step: when false, the
					// container fields are hidden and the carton box is cleared for the next
					// carton; when true, they are shown and dateBox takes focus.
					android.app.domain.entry.UDF_ENTRY_UNPACK entity = (android.app.domain.entry.UDF_ENTRY_UNPACK) returnTask.getEntity();
					
					//判断是否需要继续扫描容器
					if(!entity.getUDF_IS_SCANCONTAINER())
					{
						dateLabel.setVisibility(View.INVISIBLE);
						dateBox.setVisibility(View.INVISIBLE);
						cartonBox.setText("");
					}else {
						dateLabel.setVisibility(View.VISIBLE);
						dateBox.setVisibility(View.VISIBLE);
						MoveCursor(dateBox, false);
					}
					
					//结束，关闭滚动条
					HideProgressBar();
				} else {
					//有异常信息返回
					showMessage(message, true, 1);
					EntityTask = returnTask;
					ReBindData();
					HideProgressBar();
				}
			}
			
			@Override
			public void onError(String errordata) {
				//提示异常信息
				showMessage(errordata, true, 1);
				HideProgressBar();
			}
		});
	}
	
	private void scanContainer() throws Exception {
		this.showMessage("", false, 1);
		SpinnerDataAdapter typeDataAdapter = (SpinnerDataAdapter) typeSpinner.getAdapter();
        if(StringUtil.isEmpty(dateBox.getText().toString()))
        {
            this.showMessage(getString(AppResources.StringIds.title_warnrqtm), true, 1);
            return;
        }
		ShowProgressBar();
		AutoViewToEntity();
		ClientInvoker.executeCommandWithTask("android.app.ui.entry.UDF_ENTRY_UNPACK", "UnpackContainerScan", EntityTask, new ClientCallback() {
			@Override
			public void onTaskResult(Task returnTask, String message) {
				//操作成功后，返回Task对象，主要包含EntityTask对象，用于刷新redaonly数据
				if(returnTask.getBoolControllResult())
				{
					showMessage(message, true, 0);
					EntityTask = returnTask;
					ReBindData();
					// After a container scan succeeds, the form goes back to its carton-ready
					// state: both boxes are emptied and the container fields are hidden again.
					MoveCursor(cartonBox, false);
					cartonBox.setText("");
					dateBox.setText("");
					//隐藏容器瞄条框
					dateLabel.setVisibility(View.INVISIBLE);
					dateBox.setVisibility(View.INVISIBLE);
					
					//发出正确声音
					SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
					//结束，关闭滚动条
					HideProgressBar();
				} else {
					//有异常信息返回
					showMessage(message, true, 1);
					EntityTask = returnTask;
					ReBindData();
					//发出提示声音
					SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
					HideProgressBar();
				}
			}
			
			@Override
			public void onError(String errordata) {
				//提示异常信息
				showMessage(errordata, true, 1);
				// Transport errors show the message but neither play a sound nor replace
				// EntityTask.
				HideProgressBar();
			}
		});
	}
	
	private void clearForm()
	{
		// Replacing the entity with a new one and rebinding clears every bound field; the caller
		// clears the message line separately.
		android.app.domain.entry.UDF_ENTRY_UNPACK entity = new android.app.domain.entry.UDF_ENTRY_UNPACK();
		EntityTask.setEntity(entity);
		ReBindData();
		MoveCursor(cartonBox);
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
		setContentView(AppResources.LayoutIds.activity_udf_entry_unpack); //加载布局
	}

	@Override
	protected void DataBind() throws FrameworkException {
		super.DataBind();

	}

	@Override
	protected void InitEvent() {
		super.InitEvent();
		//类型下拉事件
		typeSpinnerBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v)
			{
				// The image button only opens the spinner's dropdown, so touching either view
				// opens the list.
				typeSpinner.performClick();
			}
		});
		
		RegisterTextBoxScanEnd(docBox,new ThrowingRunnable()
        {
			@Override
			public void run() throws Exception
			{
				scanDoc();	  
			}
        });
		
		RegisterTextBoxScanEnd(cartonBox,new ThrowingRunnable()
        {
			@Override
			public void run() throws Exception
			{
				scanUnpackSn();  
			}
        });
		
		RegisterTextBoxScanEnd(dateBox,new ThrowingRunnable()
        {
			@Override
			public void run() throws Exception
			{
				scanContainer();
			}
        });
		
		//选择
		RegisterButtonEvent(selectBtn,new ThrowingRunnable()
        {
			@Override
			public void run()
			{
				ExecuteCommand("QryDocSelect", null);
			}
        });
		
		RegisterButtonEvent(clearBtn,new ThrowingRunnable()
        {
			@Override
			public void run()
			{
				showMessage("", false, 1);
				clearForm(); 
			}
        });
	}

	@Override
	protected void InitView() {
		super.InitView();
		typeSpinner = (Spinner)this.findViewById(AppResources.ViewIds.cblxspinner);
		// Bound to the DDL_PACK_TYPE source; scanDoc later reads its selected value through the
		// adapter and refuses to scan while it is empty.
		Controller.bindSpinnerQuery(typeSpinner, "DDL_PACK_TYPE", "TSD_NA", "TSD_VAL", null, true, EmptySentinel.getInstance());
		typeSpinnerBtn = (ImageButton)this.findViewById(AppResources.ViewIds.cblxspinnerbtn);
		cartonBox = (EditText)this.findViewById(AppResources.ViewIds.cbtmBox);
		docBox = (EditText)this.findViewById(AppResources.ViewIds.docBox);
		dateBox = (EditText)this.findViewById(AppResources.ViewIds.rqtmBox);
		msgTextView = (TextView)this.findViewById(AppResources.ViewIds.msgBox);
		dateLabel = (TextView)this.findViewById(AppResources.ViewIds.rqtmTextView);
		
		selectBtn = (Button)this.findViewById(AppResources.ViewIds.xzBtn);
		clearBtn = (Button)this.findViewById(AppResources.ViewIds.clearBtn);
	}

	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();
		// Work starts at the carton box, and the container fields stay hidden until a carton scan
		// reports that a container must be scanned.
		MoveCursor(cartonBox);
		//隐藏容器瞄条框
		dateLabel.setVisibility(View.INVISIBLE);
		dateBox.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 1002 is handled: its return_entity extra, when not empty, is put into
		// docBox and scanned at once, just as if it had been typed.
		switch(resultCode)
		{
        	case 1002:
        		 if(!"".equals(data.getStringExtra("return_entity").toString()))
        		 {
        			docBox.setText(data.getStringExtra("return_entity").toString());
        			MoveCursor(docBox);
        			try {
						scanDoc();
					} catch (Exception e) {
						this.showMessage(e.getMessage(), true, 1);
						HideProgressBar();
					}
        		 }
        	break;
        	default:
        	break;
		}
	}
}

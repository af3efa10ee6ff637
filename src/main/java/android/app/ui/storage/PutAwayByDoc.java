/*
 * Runs a put-away-by-document screen. A document number is put into a read-only box from an
 * activity result, and each scanned position is posted with the shared EntityTask to
 * PutAwayByDocScanPosition. The select and submit buttons hand off to the SelectPutAwayDoc and
 * PutAwayDocList commands through ExecuteCommand. A successful scan swaps in a blank
 * UDF_PUTAWAY_DOC_PARAM, and a rejected scan keeps and rebinds the entity the server returned.
 */
package android.app.ui.storage;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.storage.UDF_PUTAWAY_DOC_PARAM;
import android.app.ui.AppResources;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
import android.content.Intent;
import android.framework.callback.ThrowingRunnable;
import android.framework.activity.BaseActivity;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.util.StringUtil;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PutAwayByDoc extends BaseActivity {
	EditText docBox;
	Button selectButton;
	EditText positionBox;
	LinearLayout dynamicPanel;
	TextView messageView;
	Button submitButton;
	Button clearButton;
	
	@Override
	protected void ConfigActivity() {
		OrientationHelper.applyOrientation(this);
		setContentView(AppResources.LayoutIds.activity_putawaybydoc);

	}
	
	@Override
	protected void InitView() {
		super.InitView();
		
		docBox = (EditText)findViewById(AppResources.ViewIds.dhBox);
		selectButton = (Button)findViewById(AppResources.ViewIds.xzBtn);
		positionBox = (EditText)findViewById(AppResources.ViewIds.sjwzBox);
		dynamicPanel = (LinearLayout)findViewById(AppResources.ViewIds.DynamicPanel);
		messageView = (TextView)findViewById(AppResources.ViewIds.msgBox);
		submitButton = (Button)findViewById(AppResources.ViewIds.sjqdBtn);
		clearButton = (Button)findViewById(AppResources.ViewIds.clearBtn);
  	}
		
	@Override
	protected void DataBind() throws FrameworkException {
		super.DataBind();
		
		// The cast needs EntityTask to hold a UDF_PUTAWAY_DOC_PARAM here.
		DynamicPanel.fillPanel(this, ((UDF_PUTAWAY_DOC_PARAM)EntityTask.getEntity()).getUDF_TIP_LIST(), dynamicPanel, 0, 0);
	}

	@Override
	protected void InitEvent() {
		super.InitEvent();
		
		RegisterButtonEvent(selectButton, new ThrowingRunnable(){

			@Override
			public void run() {
				// Selection goes through ExecuteCommand rather than this class's own request code.
				ExecuteCommand("SelectPutAwayDoc");				
			}});
		
		RegisterTextBoxScanEnd(positionBox, new ThrowingRunnable(){

			@Override
			public void run() throws Exception {
				scanPosition();	
			}
			
		});
		
		RegisterButtonEvent(submitButton, new ThrowingRunnable(){

			@Override
			public void run() {
				ExecuteCommand("PutAwayDocList");				
			}});
		
		RegisterButtonEvent(clearButton, new ThrowingRunnable(){

			@Override
			public void run() {
				showMessage("", false, 1);
				resetForNextPut();	
			}			
		});

	}
	
	/**
	 * A non-empty document box is checked before a non-empty position box; the first empty one
	 * shows its warning and nothing is sent.
	 */
	private void scanPosition() throws Exception {
		showMessage("", false, 1);
		if(StringUtil.isEmpty(docBox.getText().toString()))
			showMessage(getString(AppResources.StringIds.title_warndh), true, 1);
		else if(StringUtil.isEmpty(positionBox.getText().toString()))
			showMessage(getString(AppResources.StringIds.title_warnsjwz), true, 1);
		else {
			ShowProgressBar();
			AutoViewToEntity();
			ClientInvoker.executeCommandWithTask("android.app.ui.storage.PutAwayByDoc", "PutAwayByDocScanPosition", EntityTask, new ClientCallback() {
				@Override
				public void onTaskResult(Task task, String msg) {
					if(task.getBoolControllResult()) {
						showMessage(msg, true, 0);
						
						EntityTask = task;
						// The returned task is stored, but its entity is replaced at once by a
						// blank one, so after success only the message reflects the reply and the
						// cursor goes back to the position box.
						resetForNextPut();					
						
						SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
						
						HideProgressBar();
					}
					else{
						showMessage(msg, true, 1);
						
						// On rejection the returned entity is kept and rebound, so the user sees
						// what the server sent back and can scan again.
						EntityTask = task;
						ReBindData();
						
				    	SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));	
				    	
				    	HideProgressBar();
					}
				}

			@Override
			public void onError(String msg) {
				showMessage(msg, true, 1);
				HideProgressBar();
			}});
		}
	}
	
	/**
	 * Same rule as the scan-by-item screen: hidden also means emptied, a type above zero shows
	 * red, and zero or below shows the other color.
	 */
	private void showMessage(String msg, Boolean visable, int type) {
		if(visable) {
			messageView.setVisibility(TextView.VISIBLE);
			messageView.setText(msg);
			if(type > 0) {
				messageView.setTextColor(0xffff0000);
			}
			else {
				messageView.setTextColor(0xff00688b);
			}			
		}
		else {
			messageView.setVisibility(TextView.INVISIBLE);
			messageView.setText("");
		}
	}
	
	/**
	 * Unlike the scan-by-item screen, nothing is carried over: the whole entity is replaced by a
	 * new UDF_PUTAWAY_DOC_PARAM.
	 */
	private void resetForNextPut() {
		UDF_PUTAWAY_DOC_PARAM param = new UDF_PUTAWAY_DOC_PARAM();
		EntityTask.setEntity(param);
		
		ReBindData();
		MoveCursor(positionBox);
	}
	
	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();
		
		// docBox is made read-only, so its text comes only through onActivityResult.
		SetReadOnly(docBox);
		
		MoveCursor(positionBox);
	}
	
	@Override
	protected boolean BeforeExecCommand(Task task) {
		return true;
	}
	
	@Override
	protected void AfterExecCommand() {
		super.AfterExecCommand();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only result code 1002 is handled. data is read without a null check, so that result must
		// come with an Intent carrying return_entity, and an empty value leaves docBox as it was.
		switch(resultCode){
			case 1002:
				//屏幕切换赋值
				if(!"".equals(data.getStringExtra("return_entity").toString())) {
					docBox.setText(data.getStringExtra("return_entity").toString());  
				}
				break;
		}
	}

}

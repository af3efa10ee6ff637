/*
 * Runs pallet-then-serial scanning on the shared EntityTask, whose entity is a UDF_BOX_SN. A
 * pallet scan sends PalletSnScan and, on success, moves focus to the serial box. A serial scan
 * sends SnScan and empties that box for the next serial. Complete (after a yes/no prompt) and
 * cancel-complete send PalletFinish and PalletUnFinish for the same pallet. Each command hides the
 * old message, requires a code, shows progress and sends the task, then adopts the returned task,
 * rebinds, and reports in msgBox with a sound; DataBind redraws the entity's tip list into
 * dynamicPanel.
 */
package android.app.ui.nbjl.base;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.nbjl.delivery.UDF_BOX_SN;
import android.app.ui.AppResources;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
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

/**
 * Activity: 序列号扫描
 * EntityType: android.app.domain.nbjl.delivery.UDF_BOX_SN
 */
public class UDF_BOX_SNForm extends BaseActivity{
	
	/**
	 * Bound to the tpmBox and tmBox view ids, which clearTmOrTpm compares against CurrentBox.
	 */
	EditText tpmInput;
	EditText tmInput;
	LinearLayout dynamicPanel;
	TextView msgBox;
	Button clearButton, fhsybButton, dxcjqdButton, nextButton, completeButton, cancelCompleteButton;
	
	/** 设置消息显示 */
	private void showMessage(String msg, Boolean visible, int msgType) {
		// 消息类别： 1 错误 0 成功
		if (visible) {
			msgBox.setVisibility(View.VISIBLE);
			msgBox.setText(msg);
			// Any msgType above 0 counts as an error and turns red, not only 1; 0 and negative
			// values use the fixed ARGB colour.
			if (msgType > 0) {
				msgBox.setTextColor(Color.RED);
			} else {
				msgBox.setTextColor(0xFF00688B);
			}
		} else {
			// INVISIBLE rather than GONE keeps the box's space in the layout, so hiding a message
			// does not shift the controls around it.
			msgBox.setVisibility(View.INVISIBLE);
			msgBox.setText("");
		}
	}
	
	/**
	 * Every call first hides the old message. An empty pallet box stops here with a warning and an
	 * error sound, and no request is sent. On success the returned task replaces EntityTask and
	 * focus moves to tmInput for serial scanning. On a controlled failure the task is still
	 * adopted, but focus stays where it is. onError keeps the old task.
	 */
	private void scanPallet() throws Exception {
        showMessage("", false, 1);
        if (StringUtil.isEmpty(tpmInput.getText().toString())) {
        	showMessage(getString(AppResources.StringIds.title_warntpm), true, 1);
        	SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
            return;
        }
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.base.UDF_BOX_SNForm", "PalletSnScan", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task result, String message) {
            	if(result.getBoolControllResult()){
            		showMessage(message, true, 0);
            		SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                    EntityTask = result;
                    ReBindData();
                    MoveCursor(tmInput);
                    HideProgressBar();
            	}else{
            		showMessage(message, true, 1);
            		SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                    EntityTask = result;
                    ReBindData();
                    HideProgressBar();
            	}
            }

            @Override
            public void onError(String message) {
            	showMessage(message, true, 1);
            	SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                HideProgressBar();
            }
        });
    }
	
	/**
	 * Follows the same pattern as scanPallet, with SnScan and an empty-serial warning. Success
	 * empties tmInput for the next serial and leaves focus where it is; failure keeps the text.
	 * onError shows the message without a sound.
	 */
	private void scanTm() throws Exception {
        showMessage("", false, 1);
        if (StringUtil.isEmpty(tmInput.getText().toString())) {
        	showMessage(getString(AppResources.StringIds.title_warntm), true, 1);
        	SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
            return;
        }
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.base.UDF_BOX_SNForm", "SnScan", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task result, String message) {
            	if(result.getBoolControllResult()){
            		showMessage(message, true, 0);
            		SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                    EntityTask = result;
                    ReBindData();
                    tmInput.setText("");
                    HideProgressBar();
            	}else{
            		showMessage(message, true, 1);
            		SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                    EntityTask = result;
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
	
	/**
	 * Replaces only the entity with a fresh UDF_BOX_SN and keeps the rest of EntityTask. Using
	 * that type keeps DataBind's cast valid, and focus returns to the pallet box.
	 */
	private void resetEntity() {
        UDF_BOX_SN entity = new UDF_BOX_SN();
        EntityTask.setEntity(entity);
        ReBindData();
        MoveCursor(tpmInput);
    }
	
	private void clearTmOrTpm() {
    	// Acts on whichever box CurrentBox reports; with no current box, or one that is neither
    	// input, nothing changes.
    	if (CurrentBox != null) {
            // In both branches focus returns to the pallet box, but only the box that had focus is
            // emptied. Pressing from the serial box therefore keeps the pallet code.
            if (AppResources.ViewIds.tmBox == CurrentBox.getId()) {
            	MoveCursor(tpmInput);
            	tmInput.setText("");
            } else if (AppResources.ViewIds.tpmBox == CurrentBox.getId()) 
            {
            	MoveCursor(tpmInput);
            	tpmInput.setText("");
            }
        }
    }
	
    private void clearInputs() {
        // Empties both inputs only when CurrentBox is set; otherwise the press does nothing.
        if (CurrentBox != null) {
        	MoveCursor(tpmInput);
        	tpmInput.setText("");
        	tmInput.setText("");
        }
    }
    
    /**
     * Validates before asking, so an empty pallet box never opens the dialog; unlike the scans, it
     * plays no sound. Only the yes branch runs palletFinish, which checks the box again because it
     * runs later.
     */
    private void confirmPalletFinish() {
        showMessage("", false, 1);
        if (StringUtil.isEmpty(tpmInput.getText().toString())) {
        	showMessage(getString(AppResources.StringIds.title_warntpm), true, 1);
            return;
        }
        AskYesNoDialog.show(this,
        		getString(AppResources.StringIds.title_xw),
        		getString(AppResources.StringIds.title_qrwc),
                new ThrowingRunnable() {
                    @Override
                    public void run() throws Exception {
                    	palletFinish();
                    }
                },
                new ThrowingRunnable() {
                    @Override
                    public void run() {
                    	// 空表示不处理
                    }
                });
    }
    
    /**
     * Sends PalletFinish. Both outcomes adopt the returned task and rebind before the sound plays;
     * onError leaves EntityTask untouched.
     */
    private void palletFinish() throws Exception {
        showMessage("", false, 1);
        if (StringUtil.isEmpty(tpmInput.getText().toString())) {
        	showMessage(getString(AppResources.StringIds.title_warntpm), true, 1);
            return;
        }
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.base.UDF_BOX_SNForm", "PalletFinish", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task result, String message) {
            	if(result.getBoolControllResult()){
            		showMessage(message, true, 0);
                    EntityTask = result;
                    ReBindData();
                    SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                    HideProgressBar();
            	}else{
            		showMessage(message, true, 1);
                    EntityTask = result;
                    ReBindData();
                    SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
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
    
    /**
     * Mirrors palletFinish with PalletUnFinish and no confirmation dialog, and is reached only
     * from cancelCompleteButton.
     */
    private void palletUnFinish() throws Exception {
        showMessage("", false, 1);
        if (StringUtil.isEmpty(tpmInput.getText().toString())) {
        	showMessage(getString(AppResources.StringIds.title_warntpm), true, 1);
            return;
        }
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.base.UDF_BOX_SNForm", "PalletUnFinish", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task result, String message) {
            	if(result.getBoolControllResult()){
            		showMessage(message, true, 0);
                    EntityTask = result;
                    ReBindData();
                    SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                    HideProgressBar();
            	}else{
            		showMessage(message, true, 1);
            		EntityTask = result;
            		ReBindData();
            		SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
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
		// Always allows commands; nothing is checked here.
		return true;
	}
	
	
	
	@Override
	protected void ConfigActivity() {
		OrientationHelper.applyOrientation(this);
		setContentView(AppResources.LayoutIds.activity_udf_box_snform_nbjl);
	}
	
	
	@Override
	protected void DataBind() throws FrameworkException {
		super.DataBind();
		// The cast assumes EntityTask holds a UDF_BOX_SN. resetEntity keeps that true, and any
		// task adopted from a command result must too, or binding fails with ClassCastException.
		UDF_BOX_SN entity = (UDF_BOX_SN) EntityTask.getEntity();
        // The panel is refilled from the entity's tip list on every DataBind, so it tracks the
        // latest adopted task.
        DynamicPanel.fillPanel(this, entity.getUDF_TIP_LIST(), dynamicPanel, 0, 0);
	}
	
	
	
	@Override
	protected void InitEvent() {
		super.InitEvent();
		
		// A scan end on the pallet box runs scanPallet and one on the serial box runs scanTm; both
		// may throw, which the ThrowingRunnable signature allows.
		RegisterTextBoxScanEnd(this.tpmInput, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
				scanPallet();
			};
		});
		
		RegisterTextBoxScanEnd(this.tmInput, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
				scanTm();
			};
		});
		
		RegisterButtonEvent(this.clearButton, new ThrowingRunnable() {
			@Override
			public void run() {
				showMessage("", false, 1);
				resetEntity();
			}
		});
		
		RegisterButtonEvent(this.fhsybButton, new ThrowingRunnable() {
			@Override
			public void run() {
				clearTmOrTpm();
			}
		});
		
		RegisterButtonEvent(this.nextButton, new ThrowingRunnable() {
			@Override
			public void run() {
				clearInputs();
			}
		});
		
		RegisterButtonEvent(this.dxcjqdButton, new ThrowingRunnable() {
			@Override
			public void run() {
				// Hands off to the base ExecuteCommand under this name instead of sending it
				// through ClientInvoker here.
				ExecuteCommand("ShowT_D_BOX_SNInfo");
			}
		});
		
		RegisterButtonEvent(this.completeButton, new ThrowingRunnable() {
			@Override
			public void run() {
				confirmPalletFinish();
			}
		});
		
		RegisterButtonEvent(this.cancelCompleteButton, new ThrowingRunnable() {
			@Override
			public void run() throws Exception{
				palletUnFinish();
			}
		});
	}
	
	
	
	@Override
	protected void InitView() {
		super.InitView();
		tpmInput = (EditText) findViewById(AppResources.ViewIds.tpmBox);
		tmInput = (EditText) findViewById(AppResources.ViewIds.tmBox);
		dynamicPanel = (LinearLayout) findViewById(AppResources.ViewIds.DynamicPanel);
		msgBox = (TextView) findViewById(AppResources.ViewIds.msgBox);
		clearButton = (Button) findViewById(AppResources.ViewIds.clearBtn);
		fhsybButton = (Button) findViewById(AppResources.ViewIds.fhsybBtn);
		dxcjqdButton = (Button) findViewById(AppResources.ViewIds.dxcjqdBtn);
		nextButton = (Button) findViewById(AppResources.ViewIds.nextBtn);
		completeButton = (Button) findViewById(AppResources.ViewIds.wcBtn);
		cancelCompleteButton = (Button) findViewById(AppResources.ViewIds.qxwcBtn);
		// Starts hidden, and no code in this class makes it visible again, though InitEvent still
		// registers its handler.
		cancelCompleteButton.setVisibility(View.GONE);
    }
	
	
	
	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();
		// The serial box is set read-only through SetReadOnly and focus starts on the pallet box,
		// matching the pallet-first order that scanPallet enforces.
		SetReadOnly(tmInput);
		MoveCursor(tpmInput);
	}
}

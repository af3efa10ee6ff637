/*
 * Drives a step-by-step pick screen that validates a document number, then a car number, then a
 * barcode, and optionally a count box, each through a named server command sent via ClientInvoker.
 * Every command carries the shared EntityTask, whose entity is a UDF_OFF_SHELVE_PICK_PARAM; on
 * reply the returned task replaces EntityTask and ReBindData refreshes the views from it. Flags on
 * the returned entity decide the next step: move focus, pick at once, open a child page, or ask a
 * yes/no question that either runs another command or resends the pick with an answer flag set.
 * The later boxes start read-only, and the back button steps focus to the previous box and makes
 * it editable again.
 */
package android.app.ui.delivery;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.delivery.UDF_OFF_SHELVE_PICK_PARAM;
import android.app.ui.AppResources;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
import android.content.Intent;
import android.framework.activity.BaseActivity;
import android.framework.callback.ThrowingRunnable;
import android.framework.datetime.AskYesNoDialog;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.util.StringUtil;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cpcl.PrinterHelper;

/************************************************************
 *   Description: LRC下架拣货
 ************************************************************/
public class LRCOffShelvePickForm extends BaseActivity{
	
	/**
	 * 出库单号
	 */
	EditText docNoBox;
	/**
	 *选择出库单按钮
	 */
	Button selectDocButton;
	/**
	 * 车号
	 */
	EditText lchBox;
	/**
	 *选择车号按钮
	 */
	Button selectLchButton;
	/**
	 * 条码
	 */
	EditText snBox;
	CheckBox ldCheckBox;
	/**
	 * Bound to cwhBox; a scan end here starts pickScanSn, and after a successful pick it is reset
	 * to "0".
	 */
	EditText warehouseBox;
	/**
	 * 提示列表
	 */
	LinearLayout dynamicPanel;
	/**
	 * 提示信息
	 */
	TextView messageView;
	/**
	 *完成按钮
	 */
	Button finishButton;
	/**
	 * 清除按钮
	 */
	Button clearButton;
	/**
	 * 查看拣货信息
	 */
	Button viewPickInfoButton;
	/**
	 * 返回上一输入框
	 */
	Button backButton;
	
	/**
	 * 扫描出库单号
	 * @throws Exception 
	 */
	private void scanDocNo() throws Exception{
		// Hides and blanks any earlier message first, so a stale error is not left on screen
		// during the empty check or the server call.
		showMessage("", false, 1);//清空错误
		if(StringUtil.isEmpty(docNoBox.getText().toString())){
			showMessage(getString(AppResources.StringIds.title_warnckdh), true, 1);
		}else{
			ShowProgressBar();
			AutoViewToEntity();
			// RFPickScanDoc is sent with the whole EntityTask; the callback receives the task the
			// server returns plus a message.
			ClientInvoker.executeCommandWithTask(LRCOffShelvePickForm.class.getName(),"RFPickScanDoc",
					EntityTask, new ClientCallback() {
				
				@Override
				public void onTaskResult(Task task, String msg) {
					// On success focus moves to the car box and the select-document button stops
					// responding; only moveFocusBack or resetEntity makes it clickable again.
					if( task.getBoolControllResult() == true )
					{
						showMessage(msg, true,0);
						EntityTask = task;
						ReBindData();
						MoveCursor(lchBox);
						selectDocButton.setClickable(false);
						HideProgressBar();
					}
					else
					{
						// On failure the returned task is still adopted and rebound, and the
						// document box is emptied for a fresh scan.
						showMessage(msg, true, 1);
						EntityTask = task;
						ReBindData();
						docNoBox.setText("");
						HideProgressBar();
					}
				}
				
				@Override
				public void onError(String msg) {
					// onError only shows the text; EntityTask is left as it was before the call.
					showMessage(msg, true, 1);
					HideProgressBar();
				}
			});
		}
	}
	
	/**
	 * 显示信息
	 * @param sMessage 显示信息
	 * @param bVisibility 是否显示
	 * @param nLevel 0-Normal,>0-Error
	 */
	private void showMessage(String sMessage, Boolean bVisibility,int nLevel) {
		// With bVisibility false the view is hidden and blanked whatever nLevel is; with true it
		// is shown in red when nLevel is above 0 and in a fixed colour for 0. For example,
		// showMessage("", false, 1) just clears.
		if(bVisibility){
			messageView.setVisibility(View.VISIBLE);
			messageView.setText(sMessage);
			if(nLevel > 0) {
				messageView.setTextColor(Color.RED);
			} else {
				messageView.setTextColor(0xFF00688B);
			}
			
		} else {
			messageView.setVisibility(View.INVISIBLE);
			messageView.setText("");
		}

	}
	
	/**
	 * 扫描车号
	 * @throws Exception 
	 */
	private void scanCarNo() throws Exception{
		showMessage("", false,1);//清空错误
		if(StringUtil.isEmpty(lchBox.getText().toString())){
			showMessage(getString(AppResources.StringIds.title_warnlch), true,1);
		}else{
			ShowProgressBar();
			AutoViewToEntity();
			ClientInvoker.executeCommandWithTask(LRCOffShelvePickForm.class.getName(),"RFPickScanCarNo",
					EntityTask, new ClientCallback() {
				
				@Override
				public void onTaskResult(Task task, String msg) {
					// Same shape as scanDocNo: success moves focus to the barcode box and locks
					// the select-car button.
					if( task.getBoolControllResult() == true )
					{	
						showMessage(msg, true, 0);
						EntityTask = task;
						ReBindData();
						MoveCursor(snBox);
						selectLchButton.setClickable(false);
						HideProgressBar();
					}
					else
					{
						showMessage(msg, true, 1);
						EntityTask = task;
						ReBindData();
						// A rejected car number is cleared so it can be rescanned.
						lchBox.setText("");
						HideProgressBar();
					}
				}
				
				@Override
				public void onError(String msg) {
					showMessage(msg, true, 1);
					HideProgressBar();
				}
			});
		}
	}
	
	/**
	 * 校验扫描的条码
	 * @throws Exception 
	 */
	private void checkScanSn() throws Exception{
		showMessage("", false,1);//清空错误
		if(StringUtil.isEmpty(snBox.getText().toString())){
			showMessage(getString(AppResources.StringIds.title_warncztm), true,1);
		}else{
			ShowProgressBar();
			AutoViewToEntity();
			
			ClientInvoker.executeCommandWithTask(LRCOffShelvePickForm.class.getName(),"RFLRCCheckScanSn",
					EntityTask, new ClientCallback() {
				
				@Override
				public void onTaskResult(Task task, String msg) {
					if( task.getBoolControllResult() == true )
					{	
						showMessage(msg, true, 0);
						EntityTask = task;
						ReBindData();
						HideProgressBar();
						// Flags are read from the entity of the task just returned, which is now
						// EntityTask.
						UDF_OFF_SHELVE_PICK_PARAM p = (UDF_OFF_SHELVE_PICK_PARAM)EntityTask.getEntity();
						// A change-car request is checked before tray type. Setting it to "" on
						// the entity means the next command sent with EntityTask no longer carries
						// "Y".
						if("Y".equals(p.getUDF_IS_CHANGECAR()))
						{
							p.setUDF_IS_CHANGECAR("");
							// Yes runs RFJumpToChangeCarPositon through ExecuteCommand; No does
							// nothing, so focus stays on the barcode box.
							AskYesNoDialog.show(LRCOffShelvePickForm.this, getString(AppResources.StringIds.title_xw), msg, new ThrowingRunnable() {
								
								@Override
								public void run() {
									ExecuteCommand("RFJumpToChangeCarPositon");									
								}
							}, new ThrowingRunnable() {
								
								@Override
								public void run() {		
																		
								}
							});		
						}
												
						else if("1".equals(p.getUDF_TRAY_TYPE()))
						{
							try {
								pickScanSn();
							} catch (Exception e) {
								
							}
						}
						else 
						{					
							// Any other tray type waits for a count; the count box's scan-end
							// handler then calls pickScanSn.
							MoveCursor(warehouseBox);
							
						}
					}
					else
					{
						// Unlike the document and car steps, a rejected barcode is left in its
						// box.
						showMessage(msg, true,1);
						EntityTask = task;
						ReBindData();
						HideProgressBar();
					}
				}
				
				@Override
				public void onError(String msg) {
					showMessage(msg, true,1);
					HideProgressBar();
				}
			});
		}
	}
	
	/**
	 * 扫描条码拣货
	 * @throws Exception 
	 */
	private void pickScanSn() throws Exception{
		showMessage("", false,1);//清空错误
		if(StringUtil.isEmpty(snBox.getText().toString())){
			showMessage(getString(AppResources.StringIds.title_warncztm), true,1);
		}else{
			ShowProgressBar();
			AutoViewToEntity();
			
			ClientInvoker.executeCommandWithTask(LRCOffShelvePickForm.class.getName(),"RFLRCPickScanSn",
					EntityTask, new ClientCallback() {
				
				@Override
				public void onTaskResult(Task task, String msg) {
					if( task.getBoolControllResult() == true )
					{
						EntityTask = task;
						ReBindData();
						// A non-empty next view from the server means this pick continues on
						// another page, so a child task is built and opened instead of checking
						// the result flags.
						if(task.getNextView()!=null && task.getNextView().length()>0)
						{
							// The child task takes this task's command name, argument, description
							// and certification id as its own, while parentTask keeps both the
							// command and own-command pairs and the tag, linking the child page
							// back to this one.
							Task onePageTask = new Task();
							onePageTask.setOwnCommandName(task.getCommandName());
							onePageTask.setOwnCommandArgument(task.getCommandArgument());
							onePageTask.setOwnDesc(task.getCmdDesc());
							onePageTask.setCertificationId(task.getCertificationId());
							
				    		Task parentTask = new Task();
				    		parentTask.setCommandName(task.getCommandName());
				    		parentTask.setCommandArgument(task.getCommandArgument());
							parentTask.setOwnCommandName(task.getOwnCommandName());
							parentTask.setOwnCommandArgument(task.getOwnCommandArgument());
							
							parentTask.setTag(task.getTag());
							onePageTask.setParentTask(parentTask);
							// The page to open and its entity come from the server's next view and
							// next object.
							onePageTask.setPageID(task.getNextView());
							onePageTask.setEntity(task.getNextObject());
							
							// Blanked on the kept task before it is stored with setEntityTask, so
							// the stored task no longer points at the child page.
							task.setNextView("");
							task.setNextObject(null);
							setEntityTask(task); 
							try {
								OpenNewActivity(onePageTask);
							} catch (Exception ie) {
								
							}
						}
						else
						{
							// The flags are tested in a fixed order and only the first match acts.
							// UDF_RESULT true means the pick went through: the barcode box is
							// emptied with focus back on it, the count box is reset to "0", and
							// the success sound plays.
							UDF_OFF_SHELVE_PICK_PARAM po = (UDF_OFF_SHELVE_PICK_PARAM)EntityTask.getEntity();
							if(po.getUDF_RESULT()){
								showMessage(msg, true,0);
								MoveCursor(snBox);
								snBox.setText("");
								warehouseBox.setText("0");
								SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
							}						
							else if("Y".equals(po.getUDF_IS_CHANGECAR()))
							{
								po.setUDF_IS_CHANGECAR("");
								AskYesNoDialog.show(LRCOffShelvePickForm.this, getString(AppResources.StringIds.title_xw), msg, new ThrowingRunnable() {
									
									@Override
									public void run() {
										ExecuteCommand("RFJumpToChangeCarPositon");									
									}
								}, new ThrowingRunnable() {
									
									@Override
									public void run() {
										
									}
								});
							}							
							else if("Y".equals(po.getUDF_IS_SPLIT())){
								po.setUDF_IS_SPLIT("");
								AskYesNoDialog.show(LRCOffShelvePickForm.this, getString(AppResources.StringIds.title_xw), msg, new ThrowingRunnable() {
									
									@Override
									public void run() {
										ExecuteCommand("RFJumpToLRCPickSplit");									
									}
								}, new ThrowingRunnable() {
									
									@Override
									public void run() throws Exception {									
										po.setUDF_IS_ASK("Y");
										pickScanSn();
									}
								});
							}
							else if("ASK".equals(po.getUDF_IS_ASK_FULL())){								
								AskYesNoDialog.show(LRCOffShelvePickForm.this, getString(AppResources.StringIds.title_xw), msg, new ThrowingRunnable() {
									
									@Override
									public void run() throws Exception {
										po.setUDF_IS_ASK_FULL("Y");
										pickScanSn();
									}
								}, new ThrowingRunnable() {
									
									@Override
									public void run() {										
									}
								});
							}
							else if("Y".equals(po.getUDF_IS_CHANGECAR()))
							{
								po.setUDF_IS_CHANGECAR("");
								AskYesNoDialog.show(LRCOffShelvePickForm.this, getString(AppResources.StringIds.title_xw), msg, new ThrowingRunnable() {
									
									@Override
									public void run() {
										ExecuteCommand("RFJumpToChangeCarPositon");									
									}
								}, new ThrowingRunnable() {
									
									@Override
									public void run() {	
																		
									}
								});
							}
						}
						// Runs after every success branch, including after a child page is opened
						// or a dialog is shown.
						HideProgressBar();
					}
					else
					{
						// On failure the error sound plays and the barcode and count stay as
						// entered.
						showMessage(msg, true,1);
						EntityTask = task;
						ReBindData();
						SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
						HideProgressBar();
					}
				}
				
				@Override
				public void onError(String msg) {
					showMessage(msg, true,1);
					HideProgressBar();
				}
			});
		}
	}
	
	/**
	 * 完成出库
	 * @throws Exception 
	 */
	private void finishPick() throws Exception{
		showMessage("", false,1);//清空错误
		// Only the document number is required to finish; the car and barcode boxes are not
		// checked here.
		if(StringUtil.isEmpty(docNoBox.getText().toString())){
			showMessage(getString(AppResources.StringIds.title_warnckdh), true,1);
		}else{
			ShowProgressBar();
			AutoViewToEntity();
			
			ClientInvoker.executeCommandWithTask(LRCOffShelvePickForm.class.getName(),"RFFinish",
					EntityTask, new ClientCallback() {
				
				@Override
				public void onTaskResult(Task task, String msg) {
					if( task.getBoolControllResult() == true )
					{	
						showMessage(msg, true,0);
						EntityTask = task;
						// Success swaps in a fresh entity through resetEntity, so the screen
						// rebinds empty and focus returns to the document box.
						resetEntity();
						SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
						HideProgressBar();
					}
					else
					{
						showMessage(msg, true, 1);
						EntityTask = task;
						ReBindData();
						SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
						HideProgressBar();
					}
				}
				
				@Override
				public void onError(String msg) {
					showMessage(msg, true,1);
					HideProgressBar();
				}
			});
		}
	}

	@Override
	protected boolean BeforeExecCommand(Task task) {
		// Every command is allowed to run unchanged.
		return true;
	}

	@Override
	protected void ConfigActivity() {
		// Orientation is applied before setContentView inflates the layout.
		OrientationHelper.applyOrientation(this);
		setContentView(AppResources.LayoutIds.activity_lrcoffshelvepickform);
	}
	
	@Override
	protected void DataBind() throws FrameworkException {
		super.DataBind();		
		//提示列表
        UDF_OFF_SHELVE_PICK_PARAM po = (UDF_OFF_SHELVE_PICK_PARAM)EntityTask.getEntity();
        DynamicPanel.fillPanel(this, po.getUDF_TIP_LIST(),dynamicPanel,0, 0);
	}

	@Override
	protected void InitEvent() {
		super.InitEvent();
		//扫描单据
		RegisterTextBoxScanEnd(docNoBox, new ThrowingRunnable() {			
			@Override
			public void run() throws Exception {
				scanDocNo();
			}
		});	
		//选择单据
		RegisterButtonEvent(selectDocButton, new ThrowingRunnable() {
			
			@Override
			public void run() {
				// Opens document selection; its result comes back through onActivityResult with
				// result code 1002.
				ExecuteCommand("RFSelectDoc");
			}
		});
		//扫描车号
		RegisterTextBoxScanEnd(lchBox, new ThrowingRunnable() {			
			@Override
			public void run() throws Exception {
				scanCarNo();
			}
		});	
		//选择车号
		RegisterButtonEvent(selectLchButton, new ThrowingRunnable() {						
			@Override
			public void run() {
				// Opens car selection; the chosen value returns through onActivityResult with
				// result code 1003.
				ExecuteCommand("RFSelectCarNo");
			}
		});
		//扫描条码
		RegisterTextBoxScanEnd(snBox, new ThrowingRunnable() {			
			@Override
			public void run() throws Exception {
				checkScanSn();
			}
		});	
		//录入后拣货
		RegisterTextBoxScanEnd(warehouseBox, new ThrowingRunnable() {			
			@Override
			public void run() throws Exception {
				// An empty count is rejected here so pickScanSn is only reached with a value; when
				// tray type is "1", checkScanSn calls pickScanSn directly and this check is
				// skipped.
				if(StringUtil.isEmpty(warehouseBox.getText().toString())){
					showMessage(getString(AppResources.StringIds.title_warncwh), true,1);
				}else{
					pickScanSn();
				}
			}
		});	
		//完成
		RegisterButtonEvent(finishButton, new ThrowingRunnable() {
			
			@Override
			public void run() throws Exception {
				finishPick();
			}
		});		
		//清除
		RegisterButtonEvent(clearButton, new ThrowingRunnable() {		
			@Override
			public void run() {
				// Clearing hides the message and resets the entity, which also unlocks both select
				// buttons.
				showMessage("", false,1);//清空错误
				resetEntity();// 加载实体类，数据填充
				
			}
		});
		//查看拣货信息
		RegisterButtonEvent(viewPickInfoButton, new ThrowingRunnable() {
			
			@Override
			public void run() {
				ExecuteCommand("LRCShowDeliveryPickInfo");
			}
		});
		//返回上一输入框
		RegisterButtonEvent(backButton, new ThrowingRunnable() {
			
			@Override
			public void run() {
				// Steps back one box rather than jumping to the first.
				moveFocusBack();
			}
		});

	}
	
	@Override
	protected void InitView() {
		super.InitView();
		//绑定控件	
		docNoBox = (EditText)findViewById(AppResources.ViewIds.ckdhBox);
		selectDocButton = (Button)findViewById(AppResources.ViewIds.xzBtn);
		lchBox = (EditText)findViewById(AppResources.ViewIds.lchBox);
		selectLchButton = (Button)findViewById(AppResources.ViewIds.xzlcBtn);
		snBox = (EditText)findViewById(AppResources.ViewIds.cztmBox);
		ldCheckBox = (CheckBox)findViewById(AppResources.ViewIds.ld_checkBox);
		warehouseBox = (EditText)findViewById(AppResources.ViewIds.cwhBox);
		dynamicPanel = (LinearLayout)findViewById(AppResources.ViewIds.DynamicPanel);
		messageView = (TextView)findViewById(AppResources.ViewIds.msgBox);
		finishButton = (Button)findViewById(AppResources.ViewIds.wcBtn);
		clearButton = (Button)findViewById(AppResources.ViewIds.clearBtn);
		viewPickInfoButton = (Button)findViewById(AppResources.ViewIds.cktljlBtn);
		backButton = (Button)findViewById(AppResources.ViewIds.fhsybBtn);
	}
	
	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();
		// Only the document box starts editable, so input has to begin there.
		SetReadOnly(lchBox);	
		SetReadOnly(snBox);
		SetReadOnly(warehouseBox);
		MoveCursor(docNoBox);
	}	
	
	/**
	 * 根据当前输入框退回到上一个输入框
	 */
	private void moveFocusBack() {
		// Count box goes back to barcode, barcode to car (unlocking car selection), car to
		// document (unlocking document selection). With focus on the document box, or no current
		// box, nothing happens.
		if(CurrentBox!=null) {
			if(AppResources.ViewIds.cwhBox == CurrentBox.getId()) {
				MoveCursor(snBox);
				SetEditable(snBox);
			} else if(AppResources.ViewIds.cztmBox == CurrentBox.getId()) {
				MoveCursor(lchBox);
				SetEditable(lchBox);
				selectLchButton.setClickable(true);
			} else if (AppResources.ViewIds.lchBox == CurrentBox.getId()) {	
				MoveCursor(docNoBox);
				SetEditable(docNoBox);
				selectDocButton.setClickable(true);
			} 
		}
	}
    
	@Override
	protected void AfterExecCommand() {
		super.AfterExecCommand();
		
	}
	
	/**
	 * 重置实体内容
	 */
	private void resetEntity(){
		// A new empty entity replaces the old one, so every bound field clears on ReBindData.
		UDF_OFF_SHELVE_PICK_PARAM p = new UDF_OFF_SHELVE_PICK_PARAM();
		EntityTask.setEntity(p);
		ReBindData();
		MoveCursor(docNoBox);
		selectDocButton.setClickable(true);
		selectLchButton.setClickable(true);
	}	
	
	@Override 
    public void finish() { 
		try {
			// The printer port is closed before the activity finishes; any exception from it is
			// caught, so super.finish always runs.
			PrinterHelper.portClose();
		} catch (Exception e) {
			
		}
		super.finish(); 
	} 
	
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Branches on resultCode, not requestCode. For 1002 and 1003 a non-empty "return_entity"
		// extra is put into the document or car box and scanned as if typed; other codes, apart
		// from 1020, do nothing beyond the base handling.
		switch(resultCode) {
        case 1002:
        	if(!"".equals(data.getStringExtra("return_entity").toString())){//出库单号
				docNoBox.setText(data.getStringExtra("return_entity").toString());
				MoveCursor(docNoBox);
				try {
					scanDocNo();
				} catch (Exception e) {
					
				}
			}
        	break;
        case 1003:
        	if(!"".equals(data.getStringExtra("return_entity").toString())){//车号
				lchBox.setText(data.getStringExtra("return_entity").toString());
				MoveCursor(lchBox);
				try {
					scanCarNo();
				} catch (Exception e) {
					
				}
			}
        	break;
        case 1020:
        	// For 1020 UDF_IS_ASK is set to "Y" on the current entity and the pick is sent again
        	// with the barcode and count still in their boxes.
        	UDF_OFF_SHELVE_PICK_PARAM po = (UDF_OFF_SHELVE_PICK_PARAM)EntityTask.getEntity();
			po.setUDF_IS_ASK("Y");
			try {
				pickScanSn();
			} catch (Exception e) {
				
			}
			break;
		}
	}
	
}

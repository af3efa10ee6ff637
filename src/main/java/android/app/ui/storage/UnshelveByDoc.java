/*
 * Drives a scanning screen that takes items off shelves against a document, with one shared
 * EntityTask carrying an UDF_UNSHELVE_DOC_PARAM between the screen and the commands. Nothing is
 * sent until an owner is chosen in the spinner. Scanning the stock SN, the location and then the
 * container each sends its own command with EntityTask. When the result comes back, it replaces
 * EntityTask, the screen is rebound, and the cursor moves to the field the result's UDF_FOCUS
 * names. A successful container scan clears the three scan boxes and starts the cycle again at the
 * stock SN box. The other buttons run named commands or reset the entity while keeping the chosen
 * owner.
 */
package android.app.ui.storage;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.storage.UDF_UNSHELVE_DOC_PARAM;
import android.app.ui.AppResources;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
import android.content.Intent;
import android.framework.adapter.SpinnerDataAdapter;
import android.framework.entity.EmptySentinel;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.session.GlobalStore;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.framework.util.StringUtil;
import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.HashMap;

public class UnshelveByDoc extends BaseActivity {

	/**
	 * All widgets are assigned in InitView. The selection in ownerSpinner is checked by every scan
	 * handler before anything is sent.
	 */
	Spinner ownerSpinner;
	ImageButton spinnerButton;
	EditText stockSnBox;
	EditText locationBox;
	EditText containerBox;
	EditText quantityBox;
	EditText orderNoBox;
	Button selectButton;
	LinearLayout dynamicPanel;
	TextView messageView;
	Button submitButton;
	Button putAwayButton;
	Button clearButton;
	
	/**
	 * Sends the stock SN scan only when an owner is selected and the stock SN box is not empty.
	 * Otherwise a red warning is shown and nothing is sent.
	 */
	private void onStockSnScanned() throws Exception {
		
		// Clears any earlier message first, so a warning or result from a previous scan never
		// stays next to a new one.
		showMessage("", false, 1);
		
		SpinnerDataAdapter spinnerData = (SpinnerDataAdapter)ownerSpinner.getAdapter();
		// The owner gate reads the spinner itself, not the entity. A missing adapter or an empty
		// selected value both lead to the warning at the else branch.
		if (spinnerData != null 
				&& !"".equals(spinnerData.getSelectedValue().toString())) {
			
			if (StringUtil.isEmpty(stockSnBox.getText().toString())) {
				showMessage(getString(AppResources.StringIds.title_warnxjtm), 
						true, 1);
			} else {
				
				ShowProgressBar();
				
				// AutoViewToEntity runs before EntityTask is handed to the command, and ReBindData
				// runs after the returned task replaces it. The screen and the task stay in step
				// only through this pairing.
				AutoViewToEntity();
				
				ClientInvoker.executeCommandWithTask("android.app.ui.storage.UnshelveByDoc", 
						"UnshelveByDocScanSN", EntityTask, new ClientCallback() {

							@Override
							public void onTaskResult(Task task, String result) {
								
								if (task.getBoolControllResult()) {
									
									showMessage(result, true, 0);
									
									EntityTask = task;
									ReBindData();
									UDF_UNSHELVE_DOC_PARAM ut = (UDF_UNSHELVE_DOC_PARAM)(EntityTask
											.getEntity());
									
									// For example, a result with UDF_FOCUS "LOCATION" moves the
									// cursor to the location box. "STOCK_SN", null or any other
									// value all leave it on the stock SN box.
									if ("LOCATION".equals(ut.getUDF_FOCUS())) {
										MoveCursor(locationBox);
									} else if ("STOCK_SN".equals(ut.getUDF_FOCUS())) {
										MoveCursor(stockSnBox);
									} else {
										MoveCursor(stockSnBox);
									}
									
									// The focus hint is cleared once it has been used. A later
									// result that sets no focus then falls to the default instead
									// of repeating this move.
									ut.setUDF_FOCUS(null);
									
									// The success sound plays only when the result marks the
									// document finished with "Y". A plain successful scan shows
									// the blue message silently.
									if ("Y".equals(ut.getUDF_FINISH())) {
										SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
									}	
									
									HideProgressBar();
									
								} else {
									
									// A failed result still replaces EntityTask and rebinds, so
									// the screen shows what the command returned. This branch
									// always plays the error sound.
									showMessage(result, true, 1);
									EntityTask = task;
									ReBindData();
									SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
									
									HideProgressBar();
								}
							}

							@Override
							public void onError(String err) {
								// On a transport error EntityTask is not replaced, so it keeps
								// whatever was sent.
								showMessage(err, true, 1);
								HideProgressBar();
							}
		
		});
		
	}
	} else {
			showMessage(getString(AppResources.StringIds.title_warnhz), 
					true, 1);
		}
}

/**
 * When show is true, any type above zero paints the text red and zero paints it blue. When show is
 * false, type is ignored and the view is made invisible (4) with empty text.
 */
private void showMessage(String msg, Boolean show, int type) {
		
		if (show) {
			messageView.setVisibility(View.VISIBLE);
			messageView.setText(msg);
			
			if (type > 0) {
				messageView.setTextColor(Color.RED);
			} else {
				messageView.setTextColor(Color.rgb(0, 104, 139));
			}
			
		} else {
			messageView.setVisibility(View.INVISIBLE);
			messageView.setText("");
		}
	}

/**
 * Follows the same gate, send and rebind steps as the stock SN scan, but requires a non-empty
 * location box.
 */
private void onLocationScanned() throws Exception {
		
		showMessage("", false, 1);
		
		SpinnerDataAdapter spinnerData = (SpinnerDataAdapter)ownerSpinner.getAdapter();
		if (spinnerData != null 
				&& !"".equals(spinnerData.getSelectedValue().toString())) {
			
			if (StringUtil.isEmpty(locationBox.getText().toString())) {
				showMessage(getString(AppResources.StringIds.title_warnkwtm), 
						true, 1);
			} else {
				
				ShowProgressBar();
				
				AutoViewToEntity();
				
				ClientInvoker.executeCommandWithTask("android.app.ui.storage.UnshelveByDoc", 
						"UnshelveByDocScanLocation", EntityTask, new ClientCallback() {

							@Override
							public void onTaskResult(Task task, String result) {
								
								if (task.getBoolControllResult()) {
									
									showMessage(result, true, 0);
									
									EntityTask = task;
									ReBindData();
									UDF_UNSHELVE_DOC_PARAM ut = (UDF_UNSHELVE_DOC_PARAM)(EntityTask
											.getEntity());
									
									// Here the default keeps the cursor on the location box. A
									// "CONTAINER" hint moves it forward to the container box, and
									// a "STOCK_SN" hint moves it back to the stock SN box.
									if ("CONTAINER".equals(ut.getUDF_FOCUS())) {
										MoveCursor(containerBox);
									} else if ("STOCK_SN".equals(ut.getUDF_FOCUS())) {
										MoveCursor(stockSnBox);
									} else {
										MoveCursor(locationBox);
									}
									
									ut.setUDF_FOCUS(null);
									
									if ("Y".equals(ut.getUDF_FINISH())) {
										SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
									}	
									
									HideProgressBar();
									
								} else {

									showMessage(result, true, 1);
									EntityTask = task;
									ReBindData();
									SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
									
									HideProgressBar();
								}
							}

							@Override
							public void onError(String err) {
								showMessage(err, true, 1);
								HideProgressBar();
							}
		
		});
		
	}
	} else {
			showMessage(getString(AppResources.StringIds.title_warnhz), 
					true, 1);
		}
}

/**
 * Unlike the other two scans, only the owner is checked. The command is sent even when the
 * container box is empty.
 */
private void onContainerScanned() throws Exception {
		
		showMessage("", false, 1);
		
		SpinnerDataAdapter spinnerData = (SpinnerDataAdapter)ownerSpinner.getAdapter();
		if (spinnerData != null 
				&& !"".equals(spinnerData.getSelectedValue().toString())) {
		
				ShowProgressBar();
				
				AutoViewToEntity();
				
				ClientInvoker.executeCommandWithTask("android.app.ui.storage.UnshelveByDoc", 
						"UnshelveByDocScanContainer", EntityTask, new ClientCallback() {

							@Override
							public void onTaskResult(Task task, String result) {
								
								if (task.getBoolControllResult()) {
									
									showMessage(result, true, 0);
									
									EntityTask = task;
									ReBindData();
									UDF_UNSHELVE_DOC_PARAM ut = (UDF_UNSHELVE_DOC_PARAM)(EntityTask
											.getEntity());
									
									// These boxes are cleared after ReBindData, so they end up
									// empty whatever the returned entity holds, and the next item
									// starts from the stock SN box.
									stockSnBox.setText("");
									locationBox.setText("");
									containerBox.setText("");
									
									MoveCursor(stockSnBox);
									
									if ("Y".equals(ut.getUDF_FINISH())) {
										SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
									}	
									
									HideProgressBar();
									
								} else {
									
									showMessage(result, true, 1);
									EntityTask = task;
									ReBindData();
									SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
									
									HideProgressBar();
								}
							}

							@Override
							public void onError(String err) {
								showMessage(err, true, 1);
								HideProgressBar();
							}
		
		});
		
	} else {
			showMessage(getString(AppResources.StringIds.title_warnhz), 
					true, 1);
		}
}

	/**
	 * Replaces the entity with a fresh one that carries over only the owner DID and name. Every
	 * scanned value and the tip list are dropped, but later commands still know the owner.
	 */
	private void resetEntity() {
		
		UDF_UNSHELVE_DOC_PARAM ut = new UDF_UNSHELVE_DOC_PARAM();
		
		ut.setUDF_OWNER_DID(((UDF_UNSHELVE_DOC_PARAM)EntityTask.getEntity()).getUDF_OWNER_DID());
		ut.setUDF_OWNER_NAME(((UDF_UNSHELVE_DOC_PARAM)EntityTask.getEntity()).getUDF_OWNER_NAME());
		
		EntityTask.setEntity(ut);
		
		ReBindData();
		MoveCursor(stockSnBox);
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

		setContentView(AppResources.LayoutIds.activity_unshelvebydoc); 

	}

	@Override
	protected void DataBind() throws FrameworkException {

		super.DataBind();
		
		// Rebuilds the dynamic panel from the entity's tip list each time the base binding runs.
		DynamicPanel.fillPanel(this, ((UDF_UNSHELVE_DOC_PARAM)EntityTask.getEntity()).getUDF_TIP_LIST(),
				dynamicPanel, 0, 0);
		
	}

	@Override
	protected void InitEvent() {

		super.InitEvent();

		spinnerButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ownerSpinner.performClick();
			}
		});
		
		// Copies the selected value and text into the entity's owner DID and name. An empty
		// selected value sets both to "", which is also the value the scan handlers treat as "no
		// owner".
		ownerSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				
				try {
					
					SpinnerDataAdapter spinnerData = (SpinnerDataAdapter)parent.getAdapter();
					if (!"".equals(spinnerData.getSelectedValue().toString())) {
						((UDF_UNSHELVE_DOC_PARAM)EntityTask.getEntity()).setUDF_OWNER_DID(spinnerData
								.getSelectedValue().toString());
						
						((UDF_UNSHELVE_DOC_PARAM)EntityTask.getEntity()).setUDF_OWNER_NAME(spinnerData
								.getSelectedText().toString());
					} else {
						((UDF_UNSHELVE_DOC_PARAM)EntityTask.getEntity()).setUDF_OWNER_DID("");
						((UDF_UNSHELVE_DOC_PARAM)EntityTask.getEntity()).setUDF_OWNER_NAME("");
					}
					
				} catch (Exception e) {
					
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		
		// Each handler runs when a scan into its box ends. That one event is the only trigger for
		// sending the matching command.
		RegisterTextBoxScanEnd(stockSnBox, new ThrowingRunnable() {

			@Override
			public void run() throws Exception {
				onStockSnScanned();
			}
			
		});
		
		RegisterTextBoxScanEnd(locationBox, new ThrowingRunnable() {

			@Override
			public void run() throws Exception {
				onLocationScanned();
			}
			
		});
		
		RegisterTextBoxScanEnd(containerBox, new ThrowingRunnable() {

			@Override
			public void run() throws Exception {
				onContainerScanned();
			}
			
		});

		RegisterButtonEvent(selectButton, new ThrowingRunnable() {

			@Override
			public void run() {
				ExecuteCommand("SelectUnshelveDoc");
			}
		});
		
		RegisterButtonEvent(submitButton, new ThrowingRunnable() {

			@Override
			public void run() {
				ExecuteCommand("UnshelveDocList");
			}
		});
		
		RegisterButtonEvent(putAwayButton, new ThrowingRunnable() {

			@Override
			public void run() {
				ExecuteCommand("PutAwayForm");
			}
		});
		
		// Clear hides the message and then resets the entity. It does not send anything to a
		// command.
		RegisterButtonEvent(clearButton, new ThrowingRunnable() {

			@Override
			public void run() {
				showMessage("", false, 1);
				resetEntity();
			}
		});
	}

	@Override
	protected void InitView() {

		super.InitView();
		
		ownerSpinner = (Spinner) findViewById(AppResources.ViewIds.hzspinner);

		// The owner list is filtered by the current user taken from GlobalStore, passed in as the
		// CurrentUser parameter of the spinner query.
		HashMap parameterMapping = new HashMap();
		parameterMapping.put("CurrentUser", GlobalStore.getInstance().get("CurrentUser").toString());

		Controller.bindSpinnerQuery(ownerSpinner, "DDL_SELECT_OWNER_VALID_AUTH",
				"TSD_NA", "TSD_VAL", parameterMapping, false, EmptySentinel.getInstance());

		
		spinnerButton = (ImageButton) findViewById(AppResources.ViewIds.hzspinnerbtn);
		stockSnBox = (EditText) findViewById(AppResources.ViewIds.xjtmBox);
		locationBox = (EditText) findViewById(AppResources.ViewIds.xjkwBox);
		containerBox = (EditText) findViewById(AppResources.ViewIds.zjrqBox);
		quantityBox = (EditText) findViewById(AppResources.ViewIds.xjslzjBox);
		orderNoBox = (EditText) findViewById(AppResources.ViewIds.xjdhBox);
		selectButton = (Button) findViewById(AppResources.ViewIds.xzBtn);
		dynamicPanel = (LinearLayout) findViewById(AppResources.ViewIds.DynamicPanel);
		messageView = (TextView) findViewById(AppResources.ViewIds.msgBox);
		submitButton = (Button) findViewById(AppResources.ViewIds.xjqdBtn);
		putAwayButton = (Button) findViewById(AppResources.ViewIds.zdsjBtn);
		clearButton = (Button) findViewById(AppResources.ViewIds.clearBtn);
	}

	@Override
	protected void OnCreateCompleted() {

		super.OnCreateCompleted();
		
		// Only the stock SN box is left editable at start. The cursor is placed there, so the
		// first scan goes to it.
		SetReadOnly(locationBox);
		SetReadOnly(containerBox);
		SetReadOnly(quantityBox);
		SetReadOnly(orderNoBox);
		
		MoveCursor(stockSnBox);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// The branch is chosen by resultCode, not requestCode. With 1002, a non-empty
		// return_entity extra is written into the order number box, and an empty one leaves the
		// box unchanged.
		switch (resultCode) {
			/* 选择下架单返回 */
			case 1002 : {
				if (!"".equals(data.getStringExtra("return_entity").toString())) {
					orderNoBox.setText(data.getStringExtra("return_entity").toString());
				}
				
				break;
			}
			default : {
				break;
			}
		}
		
	}
	
	}

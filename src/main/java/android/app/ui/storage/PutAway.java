/*
 * Runs a scan-by-item put-away screen. The user picks an owner and a warehouse from two spinners,
 * then scans a serial number, a container and a position, and each scan posts the shared
 * EntityTask to its own server command. Setup is split across BaseActivity overrides:
 * ConfigActivity sets the layout, InitView finds the views and fills the spinners, DataBind draws
 * the tip list, InitEvent wires the listeners, and OnCreateCompleted sets the first focus. Spinner
 * choices write the owner and warehouse id and name straight into the UDF_PUTAWAY_PARAM held by
 * EntityTask. Every server reply replaces EntityTask and rebinds the views from it, and the clear
 * button starts a fresh entity that keeps only the owner and warehouse.
 */
package android.app.ui.storage;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.config.storage.UDF_PUTAWAY_PARAM;
import android.app.ui.AppResources;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
import android.framework.activity.BaseActivity;
import android.framework.adapter.SpinnerDataAdapter;
import android.framework.callback.ThrowingRunnable;
import android.framework.entity.EmptySentinel;
import android.framework.exception.FrameworkException;
import android.framework.session.GlobalStore;
import android.framework.tasks.Task;
import android.framework.util.StringUtil;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.HashMap;

public class PutAway extends BaseActivity {
	Spinner ownerSpinner;
	ImageButton ownerButton;
	Spinner warehouseSpinner;
	ImageButton warehouseButton;
	/**
	 * serialBox feeds PutAwayScanSN, containerBox feeds PutAwayScanContainer and positionBox feeds
	 * PutAwayScanPosition; containerBox and positionBox are made read-only once creation
	 * completes.
	 */
	EditText serialBox;
	EditText containerBox;
	EditText positionBox;
	LinearLayout dynamicPanel;
	TextView messageView;
	Button clearButton;
	
	@Override
	protected void ConfigActivity() {
		OrientationHelper.applyOrientation(this);
		setContentView(AppResources.LayoutIds.activity_putaway);

	}
	
	@Override
	protected void InitView() {
		super.InitView();
		
		ownerSpinner = (Spinner)findViewById(AppResources.ViewIds.hzspinner);
		HashMap map = new HashMap();
		// GlobalStore must already hold CurrentUser when this screen opens, because toString() is
		// called on the stored value with no null check.
		map.put("CurrentUser", GlobalStore.getInstance().get("CurrentUser").toString());
		// The spinner is filled from the named query using the two column names and the user map;
		// its adapter is read back later as a SpinnerDataAdapter by the listeners and by every
		// scan check.
		Controller.bindSpinnerQuery(ownerSpinner, "DDL_SELECT_OWNER_VALID_AUTH", "TSD_NA", "TSD_VAL", map, false, EmptySentinel.getInstance());		
		ownerButton = (ImageButton)findViewById(AppResources.ViewIds.hzspinnerbtn);
		
		warehouseSpinner = (Spinner)findViewById(AppResources.ViewIds.ckspinner);
		// The warehouse query gets its own map, carrying the same CurrentUser parameter.
		HashMap map1 = new HashMap();
		map1.put("CurrentUser", GlobalStore.getInstance().get("CurrentUser").toString());
		Controller.bindSpinnerQuery(warehouseSpinner, "DDL_SELECT_WAREHOUSE_AUTH", "TSD_NA", "TSD_VAL", map1, false, EmptySentinel.getInstance());
		warehouseButton = (ImageButton)findViewById(AppResources.ViewIds.ckspinnerbtn);
		
		serialBox = (EditText)findViewById(AppResources.ViewIds.sjtmBox);
		containerBox = (EditText)findViewById(AppResources.ViewIds.zjrqBox);
		positionBox = (EditText)findViewById(AppResources.ViewIds.sjwzBox);
		dynamicPanel = (LinearLayout)findViewById(AppResources.ViewIds.DynamicPanel);
		messageView = (TextView)findViewById(AppResources.ViewIds.msgBox);
		clearButton = (Button)findViewById(AppResources.ViewIds.clearBtn);
	}
		
	@Override
	protected void DataBind() throws FrameworkException {
		super.DataBind();
		
		// The cast needs EntityTask to hold a UDF_PUTAWAY_PARAM here, and the panel shows whatever
		// tip list the current entity carries.
		DynamicPanel.fillPanel(this, ((UDF_PUTAWAY_PARAM)EntityTask.getEntity()).getUDF_TIP_LIST(), dynamicPanel, 0, 0);
	}

	@Override
	protected void InitEvent() {
		super.InitEvent();
		
		// Each image button only opens the dropdown of the spinner beside it.
		ownerButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ownerSpinner.performClick();
			}
			
		});
		
		warehouseButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				warehouseSpinner.performClick();
			}
			
		});

		ownerSpinner.setOnItemSelectedListener(
			      new AdapterView.OnItemSelectedListener() {
			        @Override
			        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			        	try {
			        		SpinnerDataAdapter adpater = (SpinnerDataAdapter)parent.getAdapter();		            
			        		// A non-empty value copies both the id and the name into the entity,
			        		// and an empty value blanks both, so a blank choice never leaves an
			        		// old owner in the entity; the scans also refuse to run while this
			        		// value is empty.
			        		if(!"".equals(adpater.getSelectedValue().toString())) {
			        			((UDF_PUTAWAY_PARAM)EntityTask.getEntity()).setUDF_OWNER_DID(adpater.getSelectedValue().toString());
			        			((UDF_PUTAWAY_PARAM)EntityTask.getEntity()).setUDF_OWNER_NAME(adpater.getSelectedText().toString());	
			            	}
			        		else{
			        			((UDF_PUTAWAY_PARAM)EntityTask.getEntity()).setUDF_OWNER_DID("");
			        			((UDF_PUTAWAY_PARAM)EntityTask.getEntity()).setUDF_OWNER_NAME("");
			        		}
			        	} catch(Exception e) {
			        		
			        	}
			        }

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
			      });
		
		warehouseSpinner.setOnItemSelectedListener(
			      new AdapterView.OnItemSelectedListener() {
			        @Override
			        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			        	try {
			        		SpinnerDataAdapter adpater = (SpinnerDataAdapter)parent.getAdapter();		            
			            	// This follows the same rule as the owner spinner, but writes the
			            	// warehouse id and name.
			            	if(!"".equals(adpater.getSelectedValue().toString())) {
			            		((UDF_PUTAWAY_PARAM)EntityTask.getEntity()).setUDF_WAREHOUSE_DID(adpater.getSelectedValue().toString());
			                	((UDF_PUTAWAY_PARAM)EntityTask.getEntity()).setUDF_WAREHOUSE_NAME(adpater.getSelectedText().toString());			                	
			            	}
			            	else{
			            		((UDF_PUTAWAY_PARAM)EntityTask.getEntity()).setUDF_WAREHOUSE_DID("");
			                	((UDF_PUTAWAY_PARAM)EntityTask.getEntity()).setUDF_WAREHOUSE_NAME("");	
			            	}
			        	} catch(Exception e) {
			        		
			        	}
			        }

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
			      });
		
		// Each scan box is registered with its own handler, and each handler sends a different
		// server command.
		RegisterTextBoxScanEnd(serialBox, new ThrowingRunnable(){

			@Override
			public void run() throws Exception {
				scanSerialNumber();	
			}
			
		});
		
		RegisterTextBoxScanEnd(containerBox, new ThrowingRunnable(){

			@Override
			public void run() throws Exception {
				scanContainer();	
			}
			
		});
		
		RegisterTextBoxScanEnd(positionBox, new ThrowingRunnable(){

			@Override
			public void run() throws Exception {
				scanPosition();	
			}
			
		});
		
		RegisterButtonEvent(clearButton, new ThrowingRunnable(){

			@Override
			public void run() {
				// Clear hides the message, then rebuilds the entity while keeping the owner and
				// warehouse, so the next item needs no reselection.
				showMessage("", false, 1);
				resetForNextPut();	
			}			
		});
	}
	
	/**
	 * The checks run in order: owner, then warehouse, then a non-empty serial box, and only the
	 * first failing warning is shown. For example, with an owner chosen but the warehouse blank,
	 * only title_warnck appears and no request is sent.
	 */
	private void scanSerialNumber() throws Exception {
		// The earlier message is hidden first, so a stale result never stays on screen next to a
		// new scan.
		showMessage("", false, 1);
		SpinnerDataAdapter ownerAdapter = (SpinnerDataAdapter)ownerSpinner.getAdapter();
		SpinnerDataAdapter warehouseAdapter = (SpinnerDataAdapter)warehouseSpinner.getAdapter();
		// A null adapter counts as no selection, the same as an empty selected value.
		if(ownerAdapter == null || "".equals(ownerAdapter.getSelectedValue().toString())) {
			showMessage(getString(AppResources.StringIds.title_warnhz), true, 1);
		}
		else if(warehouseAdapter == null || "".equals(warehouseAdapter.getSelectedValue().toString())) {
			showMessage(getString(AppResources.StringIds.title_warnck), true, 1);
		}
		else if(StringUtil.isEmpty(serialBox.getText().toString()))
			showMessage(getString(AppResources.StringIds.title_warnsjtm), true, 1);
		else {
			ShowProgressBar();
			AutoViewToEntity();
			ClientInvoker.executeCommandWithTask("android.app.ui.storage.PutAway", "PutAwayScanSN", EntityTask, new ClientCallback() {
				@Override
				public void onTaskResult(Task task, String msg) {
					// On both success and rejection the returned task replaces EntityTask and is
					// rebound, so the server's entity is shown either way; the two branches differ
					// only in message color and cursor movement.
					if(task.getBoolControllResult()) {
						showMessage(msg, true, 0);	
						EntityTask = task;
						ReBindData();
						
						// the server tells which field gets the focus next
		        		String actionCode = ((UDF_PUTAWAY_PARAM)EntityTask.getEntity()).getUDF_FOCUS();
		    			// Only LOCATION jumps to the position box; CONTAINER, a null code and any
		    			// unknown code all go to the container box.
		    			if("CONTAINER".equals(actionCode))
		    				MoveCursor(containerBox);
		    			else if("LOCATION".equals(actionCode))
		    				MoveCursor(positionBox);
		    			else
		    				MoveCursor(containerBox);
		    			
		    			((UDF_PUTAWAY_PARAM)EntityTask.getEntity()).setUDF_FOCUS(null);
		    			
		    			// The focus code has been nulled just above, so it is not sent back with
		    			// the next request.
		    			HideProgressBar();
					}
					else {
						showMessage(msg, true, 1);
						
						EntityTask = task;
						ReBindData();
				    	
				    	HideProgressBar();
					}
				}
	
				@Override
				public void onError(String msg) {
					// On a call error EntityTask is left unchanged and only the message is shown,
					// in red.
					showMessage(msg, true, 1);	
					HideProgressBar();
				}});
		}
	}
	
	/**
	 * Only the owner and warehouse are checked here; unlike the other two scans, an empty
	 * container box is still sent to PutAwayScanContainer. On success the cursor moves on to the
	 * position box.
	 */
	private void scanContainer() throws Exception {
		showMessage("", false, 1);
		SpinnerDataAdapter ownerAdapter = (SpinnerDataAdapter)ownerSpinner.getAdapter();
		SpinnerDataAdapter warehouseAdapter = (SpinnerDataAdapter)warehouseSpinner.getAdapter();
		if(ownerAdapter == null || "".equals(ownerAdapter.getSelectedValue().toString())) {
			showMessage(getString(AppResources.StringIds.title_warnhz), true, 1);
		}
		else if(warehouseAdapter == null || "".equals(warehouseAdapter.getSelectedValue().toString())) {
			showMessage(getString(AppResources.StringIds.title_warnck), true, 1);
		}
		else {
			ShowProgressBar();
			AutoViewToEntity();
			ClientInvoker.executeCommandWithTask("android.app.ui.storage.PutAway", "PutAwayScanContainer", EntityTask, new ClientCallback() {
				@Override
				public void onTaskResult(Task task, String msg) {
					if(task.getBoolControllResult()) {
						showMessage(msg, true, 0);
						
						EntityTask = task;
						ReBindData();
		        		MoveCursor(positionBox);
		        		
		        		HideProgressBar();
					}
					else {
						showMessage(msg, true, 1);
						
						EntityTask = task;
						ReBindData();
				    	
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
	 * This scan finishes one item. After the owner, the warehouse and a non-empty position are
	 * checked, PutAwayScanPosition is sent. Success empties all three boxes and returns the cursor
	 * to the serial box, while the owner and warehouse stay selected; success and failure each
	 * play their own sound, which the other two scans do not.
	 */
	private void scanPosition() throws Exception {
		showMessage("", false, 1);
		SpinnerDataAdapter ownerAdapter = (SpinnerDataAdapter)ownerSpinner.getAdapter();
		SpinnerDataAdapter warehouseAdapter = (SpinnerDataAdapter)warehouseSpinner.getAdapter();
		if(ownerAdapter == null || "".equals(ownerAdapter.getSelectedValue().toString())) {
			showMessage(getString(AppResources.StringIds.title_warnhz), true, 1);
		}
		else if(warehouseAdapter == null || "".equals(warehouseAdapter.getSelectedValue().toString())) {
			showMessage(getString(AppResources.StringIds.title_warnck), true, 1);
		}
		else if(StringUtil.isEmpty(positionBox.getText().toString()))
			showMessage(getString(AppResources.StringIds.title_warnsjwz), true, 1);
		else {
			ShowProgressBar();
			AutoViewToEntity();
			ClientInvoker.executeCommandWithTask("android.app.ui.storage.PutAway", "PutAwayScanPosition", EntityTask, new ClientCallback() {
				@Override
				public void onTaskResult(Task task, String msg) {
					if(task.getBoolControllResult()) {
						showMessage(msg, true, 0);
						
						EntityTask = task;
						ReBindData();
						
						// The boxes are cleared after ReBindData, so they end up empty whatever
						// the returned entity holds.
						serialBox.setText("");
						containerBox.setText("");
						positionBox.setText("");
						MoveCursor(serialBox);
						
						SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
						
		        		HideProgressBar();
					}
					else {
						showMessage(msg, true, 1);
						
						EntityTask = task;
						ReBindData();
						
				    	SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));	
				    	
				    	HideProgressBar();					}
				}
	
				@Override
				public void onError(String msg) {
					showMessage(msg, true, 1);	
					HideProgressBar();
				}});
		}
	}
	
	/**
	 * When visable is false the view is hidden and its text emptied, whatever type is. When it is
	 * shown, a type above zero paints the text opaque red and zero or below uses the other color.
	 * For example, (msg, true, 0) follows an accepted scan and (msg, true, 1) follows a rejected
	 * one.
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
	 * Builds a new UDF_PUTAWAY_PARAM that carries only the owner and warehouse id and name from
	 * the current entity; every other field keeps the new object's defaults, and the spinners
	 * themselves are not touched.
	 */
	private void resetForNextPut() {
		UDF_PUTAWAY_PARAM param = new UDF_PUTAWAY_PARAM();
		param.setUDF_OWNER_DID(((UDF_PUTAWAY_PARAM)EntityTask.getEntity()).getUDF_OWNER_DID());
		param.setUDF_OWNER_NAME(((UDF_PUTAWAY_PARAM)EntityTask.getEntity()).getUDF_OWNER_NAME());
		param.setUDF_WAREHOUSE_DID(((UDF_PUTAWAY_PARAM)EntityTask.getEntity()).getUDF_WAREHOUSE_DID());
		param.setUDF_WAREHOUSE_NAME(((UDF_PUTAWAY_PARAM)EntityTask.getEntity()).getUDF_WAREHOUSE_NAME());
		
		EntityTask.setEntity(param);
		ReBindData();		
		MoveCursor(serialBox);
	}
	
	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();
		
		// Making the container and position boxes read-only and focusing the serial box sets up
		// the scan order: serial, then container, then position.
		SetReadOnly(containerBox);
		SetReadOnly(positionBox);

		MoveCursor(serialBox);
	}
	
	/**
	 * Always returns true and adds no condition of its own.
	 */
	@Override
	protected boolean BeforeExecCommand(Task task) {
		return true;
	}
	
	@Override
	protected void AfterExecCommand() {
		super.AfterExecCommand();
	}

}

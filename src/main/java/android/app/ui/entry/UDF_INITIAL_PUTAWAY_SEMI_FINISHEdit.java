/*
 * Guides a handheld operator through a fixed scan sequence: ERP code, then location, then serial
 * number and quantity, with owner, SN-type and workshop picked from spinners. Each scan step
 * checks its inputs locally, then sends a named command with the shared EntityTask through
 * ClientInvoker. The callback swaps in the returned task, rebinds the views and moves the cursor
 * to the next field. The clear button and moveFocusBack let the operator restart the sequence or
 * step back through it.
 */
package android.app.ui.entry;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.entry.UDF_INITIAL_PUTAWAY;
import android.app.ui.R;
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
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit extends BaseActivity {

	// Message levels: above INFO is shown as an error
	private static final class ErrorLevel {
		static final int INFO = 0;
		static final int ERROR = 1;
	}

	/**
	 * View references are assigned in InitView, so they are null until the framework runs it; each
	 * ImageButton only opens its matching spinner.
	 */
	EditText erpCodeBox;
	Spinner ownerSpinner;
	ImageButton ownerSpinnerButton;
	EditText locationBox;
	Spinner snTypeSpinner;
	ImageButton snTypeSpinnerButton;
	Spinner workshopSpinner;
	ImageButton workshopSpinnerButton;
	EditText snBox;
	EditText qtyBox;
	LinearLayout dynamicPanel;
	TextView messageBox;
	Button backButton;
	Button clearButton;

	/**
	 * @Description 扫描ERP单号
	 */
	private void scanErpCode() throws Exception {
		// Hides any earlier message so a stale success or error text is not left on screen during
		// the new attempt.
		showMessage("", false, ErrorLevel.INFO);
		boolean hasError = false;
		if (hasError || StringUtil.isEmpty(erpCodeBox.getText().toString())) {
			showMessage(getString(R.string.title_warnerpck), true, ErrorLevel.ERROR);
			hasError = true;
		}
		if (hasError) return;
		
		// The progress bar is shown before the call and hidden in every callback branch, including
		// onError.
		ShowProgressBar();
		// The command receives EntityTask, so the field values must be moved into the entity
		// before the call.
		AutoViewToEntity();
		// The command is named by this class name plus a step name; the other scans use the same
		// pattern with LocationCodeScan, SnScan and QtyScan.
		ClientInvoker.executeCommandWithTask("android.app.ui.entry.UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit", "ErpWarehouseCodeScan", EntityTask, new ClientCallback() {
			@Override
			public void onTaskResult(Task taskResult, String message) {
				// getBoolControllResult decides success; only the success path advances the
				// cursor.
				if (taskResult.getBoolControllResult()) {
					showMessage(message, true, ErrorLevel.INFO);
					EntityTask = taskResult;
					ReBindData();
					
					MoveCursor(locationBox);
					HideProgressBar();
				} else {
					showMessage(message, true, ErrorLevel.ERROR);
					// On failure the returned task is still adopted and rebound, so the entity the
					// server sent back is shown even though the cursor stays put.
					EntityTask = taskResult;
					ReBindData();
					HideProgressBar();
				}
			}
			
			@Override
			public void onError(String message) {
				// onError leaves EntityTask untouched; only the message and progress bar change.
				showMessage(message, true, ErrorLevel.ERROR);
				HideProgressBar();
			}
		});
	}
	
	/**
	 * @Description 显示消息
	 */
	private void showMessage(String message, Boolean show, int errLevel) {
		// With show false the message box is hidden and emptied no matter what errLevel is passed.
		if (show) {
			messageBox.setVisibility(View.VISIBLE);
			messageBox.setText(message);
			// Any level above INFO is red, so ERROR (1) gives red and INFO (0) gives the teal
			// rgb(0, 104, 139).
			if (errLevel > ErrorLevel.INFO) {
				messageBox.setTextColor(Color.RED);
			} else {
				messageBox.setTextColor(Color.rgb(0, 104, 139));
			}
		} else {
			// INVISIBLE, not GONE, keeps the box's space in the layout, so the fields below do not
			// shift when messages come and go.
			messageBox.setVisibility(View.INVISIBLE);
			messageBox.setText("");
		}
	}

	/**
	 * @Description 扫描库位条码
	 */
	private void scanLocationCode() throws Exception {
		showMessage("", false, ErrorLevel.INFO);
		boolean hasError = false;
		if (hasError || StringUtil.isEmpty(erpCodeBox.getText().toString())) {
			showMessage(getString(R.string.title_warnerpck), true, ErrorLevel.ERROR);
			hasError = true;
		}
		
		SpinnerDataAdapter ownerDataAdapter = ((SpinnerDataAdapter)ownerSpinner.getAdapter());
		// A null adapter or an empty selected value both count as no owner chosen.
		if (hasError || ownerDataAdapter==null || "".equals(ownerDataAdapter.getSelectedValue().toString())) {
			showMessage(getString(R.string.title_warnhz), true, ErrorLevel.ERROR);
			hasError = true;
		}
		
		
		if (hasError || StringUtil.isEmpty(locationBox.getText().toString())) {
			showMessage(getString(R.string.title_warnkw), true, ErrorLevel.ERROR);
			hasError = true;
		}
		if (hasError) return;
		
		
		ShowProgressBar();
		AutoViewToEntity();
		ClientInvoker.executeCommandWithTask("android.app.ui.entry.UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit", "LocationCodeScan", EntityTask, new ClientCallback() {
			@Override
			public void onTaskResult(Task taskResult, String message) {
				if (taskResult.getBoolControllResult()) {
					showMessage(message, true, ErrorLevel.INFO);
					EntityTask = taskResult;
					ReBindData();
					
					MoveCursor(snBox);
					HideProgressBar();
				} else {
					showMessage(message, true, ErrorLevel.ERROR);
					EntityTask = taskResult;
					ReBindData();
					HideProgressBar();
				}
			}
			
			@Override
			public void onError(String message) {
				showMessage(message, true, ErrorLevel.ERROR);
				HideProgressBar();
			}
		});
	}
	
	/**
	 * @Description 扫描SN
	 */
	private void scanSn() throws Exception {
		showMessage("", false, ErrorLevel.INFO);
		boolean hasError = false;
		if (hasError || StringUtil.isEmpty(erpCodeBox.getText().toString())) {
			showMessage(getString(R.string.title_warnerpck), true, ErrorLevel.ERROR);
			hasError = true;
		}
		
		SpinnerDataAdapter ownerDataAdapter = ((SpinnerDataAdapter)ownerSpinner.getAdapter());
		SpinnerDataAdapter snTypeDataAdapter = ((SpinnerDataAdapter)snTypeSpinner.getAdapter());
		SpinnerDataAdapter MESDataAdapter = ((SpinnerDataAdapter)workshopSpinner.getAdapter());
		// The else-if chain reports only the first missing spinner: with an owner chosen but no SN
		// type, title_warntmlx is shown and the workshop spinner is not checked.
		if (hasError || ownerDataAdapter==null || "".equals(ownerDataAdapter.getSelectedValue().toString())) {
			showMessage(getString(R.string.title_warnhz), true, ErrorLevel.ERROR);
			hasError = true;
		} else if (hasError || snTypeDataAdapter==null || "".equals(snTypeDataAdapter.getSelectedValue().toString())) {
			showMessage(getString(R.string.title_warntmlx), true, ErrorLevel.ERROR);
			hasError = true;
		} else if (hasError || MESDataAdapter==null || "".equals(MESDataAdapter.getSelectedValue().toString())) {
			showMessage(getString(R.string.title_warnmesgd), true, ErrorLevel.ERROR);
			hasError = true;
		}
		
		
		if (hasError || StringUtil.isEmpty(snBox.getText().toString())) {
			showMessage(getString(R.string.title_warncztm), true, ErrorLevel.ERROR);
			hasError = true;
		}
		if (hasError) return;
		
		
		ShowProgressBar();
		AutoViewToEntity();
		ClientInvoker.executeCommandWithTask("android.app.ui.entry.UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit", "SnScan", EntityTask, new ClientCallback() {
			@Override
			public void onTaskResult(Task taskResult, String message) {
				if (taskResult.getBoolControllResult()) {
					showMessage(message, true, ErrorLevel.INFO);
					EntityTask = taskResult;
					ReBindData();
					
					UDF_INITIAL_PUTAWAY entity = (UDF_INITIAL_PUTAWAY)EntityTask.getEntity();
					// The server steers the next field through UDF_FOCUS: "QTY" goes to qtyBox,
					// "STOCK_SN" clears the serial, resets the quantity to "0" and stays on snBox,
					// and any other value also goes to qtyBox.
					if ("QTY".equals(entity.getUDF_FOCUS())) {
						MoveCursor(qtyBox);
					} else if ("STOCK_SN".equals(entity.getUDF_FOCUS())) {
						snBox.setText("");
						qtyBox.setText("0");
						MoveCursor(snBox);
					} else {
						MoveCursor(qtyBox);
					}
					// UDF_FOCUS is cleared because the entity lives on in EntityTask and would
					// otherwise carry the same value into the next command.
					entity.setUDF_FOCUS(null);
					
					// The success sound plays only when the server marks UDF_FINISH as "Y"; a
					// plain accepted scan makes no sound.
					if ("Y".equals(entity.getUDF_FINISH())) {
						SoundPlayer.playSound(getString(R.string.title_sound_suc));
					}
					HideProgressBar();
				} else {
					showMessage(message, true, ErrorLevel.ERROR);
					EntityTask = taskResult;
					ReBindData();
					// The error sound plays only for a rejected result; onError makes no sound.
					SoundPlayer.playSound(getString(R.string.title_sound_err));
					HideProgressBar();
				}
			}
			
			@Override
			public void onError(String message) {
				showMessage(message, true, ErrorLevel.ERROR);
				HideProgressBar();
			}
		});
	}
	
	/**
	 * @Description 扫描数量
	 */
	private void scanQty() throws Exception {
		showMessage("", false, ErrorLevel.INFO);
		boolean hasError = false;
		if (hasError || StringUtil.isEmpty(erpCodeBox.getText().toString())) {
			showMessage(getString(R.string.title_warnerpck), true, ErrorLevel.ERROR);
			hasError = true;
		}
		
		SpinnerDataAdapter ownerDataAdapter = ((SpinnerDataAdapter)ownerSpinner.getAdapter());
		SpinnerDataAdapter snTypeDataAdapter = ((SpinnerDataAdapter)snTypeSpinner.getAdapter());
		SpinnerDataAdapter MESDataAdapter = ((SpinnerDataAdapter)workshopSpinner.getAdapter());
		if (hasError || ownerDataAdapter==null || "".equals(ownerDataAdapter.getSelectedValue().toString())) {
			showMessage(getString(R.string.title_warnhz), true, ErrorLevel.ERROR);
			hasError = true;
		} else if (hasError || snTypeDataAdapter==null || "".equals(snTypeDataAdapter.getSelectedValue().toString())) {
			showMessage(getString(R.string.title_warntmlx), true, ErrorLevel.ERROR);
			hasError = true;
		} else if (hasError || MESDataAdapter==null || "".equals(MESDataAdapter.getSelectedValue().toString())) {
			showMessage(getString(R.string.title_warnmesgd), true, ErrorLevel.ERROR);
			hasError = true;
		}
		
		
		// The quantity must be non-empty and greater than zero: "0" compares equal to zero and is
		// refused, "2.5" passes. Text that is not a number makes the BigDecimal constructor throw
		// NumberFormatException, which leaves the method through its throws clause.
		if (hasError || StringUtil.isEmpty(qtyBox.getText().toString())
				|| new BigDecimal(qtyBox.getText().toString()).compareTo(new BigDecimal(0))<=0) {
			showMessage(getString(R.string.title_warnczsl), true, ErrorLevel.ERROR);
			hasError = true;
		}
		if (hasError) return;
		
		
		ShowProgressBar();
		AutoViewToEntity();
		ClientInvoker.executeCommandWithTask("android.app.ui.entry.UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit", "QtyScan", EntityTask, new ClientCallback() {
			@Override
			public void onTaskResult(Task taskResult, String message) {
				if (taskResult.getBoolControllResult()) {
					showMessage(message, true, ErrorLevel.INFO);
					EntityTask = taskResult;
					ReBindData();
					
					UDF_INITIAL_PUTAWAY entity = (UDF_INITIAL_PUTAWAY)EntityTask.getEntity();
					// After an accepted quantity the serial and quantity boxes are reset and the
					// cursor returns to snBox, ready for the next item on the same location.
					snBox.setText("");
					qtyBox.setText("0");
					MoveCursor(snBox);
					
					if ("Y".equals(entity.getUDF_FINISH())) {
						SoundPlayer.playSound(getString(R.string.title_sound_suc));
					}
					HideProgressBar();
				} else {
					showMessage(message, true, ErrorLevel.ERROR);
					EntityTask = taskResult;
					ReBindData();
					SoundPlayer.playSound(getString(R.string.title_sound_err));
					HideProgressBar();
				}
			}
			
			@Override
			public void onError(String message) {
				showMessage(message, true, ErrorLevel.ERROR);
				HideProgressBar();
			}
		});
    	
	}
	
	@Override
	protected void ConfigActivity() {
		// Orientation is applied before setContentView so the layout is inflated in the chosen
		// orientation.
		OrientationHelper.applyOrientation(this);
		setContentView(R.layout.activity_udf_initial_putaway_semi_finishedit);
	}

	@Override
	protected void InitView() {
		super.InitView();
		
		erpCodeBox = (EditText)findViewById(R.id.erpckBox);
		ownerSpinner = (Spinner)findViewById(R.id.hzspinner);
		Map<String, Object> hzParmas = new HashMap<String, Object>();
		// The owner list query takes the CurrentUser value from GlobalStore, so the owner choices
		// depend on who is logged in.
		hzParmas.put("CurrentUser", GlobalStore.getInstance().get("CurrentUser").toString());
		Controller.bindSpinnerQuery(ownerSpinner, "DDL_SELECT_OWNER_VALID_AUTH", "TSD_NA", "TSD_VAL", hzParmas,  false, EmptySentinel.getInstance());
		ownerSpinnerButton =(ImageButton)findViewById(R.id.hzspinnerbtn);
		locationBox = (EditText)findViewById(R.id.kwBox);
		snTypeSpinner = (Spinner)findViewById(R.id.tmlxspinner);
		// The SN-type and workshop spinners are bound without parameters, unlike the owner
		// spinner.
		Controller.bindSpinnerQuery(snTypeSpinner, "DDL_SN_TYPE", "TSD_NA", "TSD_VAL", null,  false, EmptySentinel.getInstance());
		snTypeSpinnerButton =(ImageButton)findViewById(R.id.tmlxspinnerbtn);
		
		workshopSpinner = (Spinner)findViewById(R.id.mesgdspinner);
		Controller.bindSpinnerQuery(workshopSpinner, "DDL_MES_WORKSHOP_TYPE", "TSD_NA", "TSD_VAL", null,  false, EmptySentinel.getInstance());
		workshopSpinnerButton =(ImageButton)findViewById(R.id.mesgdspinnerbtn);
		
		snBox = (EditText)findViewById(R.id.cztmBox);
		qtyBox = (EditText)findViewById(R.id.czslBox);
		dynamicPanel = (LinearLayout)findViewById(R.id.DynamicPanel);
		messageBox = (TextView)findViewById(R.id.msgBox);
		backButton = (Button)findViewById(R.id.fhsybBtn);
		clearButton = (Button)findViewById(R.id.clearBtn);
	}
	
	@Override
	protected void InitEvent() {
		super.InitEvent();
		
		// The image buttons only call performClick on their spinners, which opens the same
		// dropdown as tapping the spinner itself.
		ownerSpinnerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	ownerSpinner.performClick();
            }
        });
		
		snTypeSpinnerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	snTypeSpinner.performClick();
            }
        });
		
		workshopSpinnerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	workshopSpinner.performClick();
            }
        });
		
		// 扫描ERP入库单号回车事件
		RegisterTextBoxScanEnd(erpCodeBox, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
				scanErpCode();
			}
		});
		
		// 扫描库位码回车事件
		RegisterTextBoxScanEnd(locationBox, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
				scanLocationCode();
			}
		});
		
		// 扫描SN回车事件
		RegisterTextBoxScanEnd(snBox, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
				scanSn();
			}
		});
				
		// 扫描数量回车事件
		RegisterTextBoxScanEnd(qtyBox, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
				scanQty();
			}
		});
		
		// The back button does not leave the screen; it runs moveFocusBack to step back through
		// the fields.
		RegisterButtonEvent(backButton, new ThrowingRunnable() {
			@Override
			public void run() {
				moveFocusBack();
			}
		});
		
		RegisterButtonEvent(clearButton, new ThrowingRunnable() {
			@Override
			public void run() {
				// The message is hidden first, then the entity is replaced, so a clear never
				// leaves an old error next to empty fields.
				showMessage("", false, ErrorLevel.INFO);
				resetEntity();
			}
		});
	}
	
	
	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();
		
		// Location, serial and quantity start read-only, and the cursor starts on erpCodeBox, so
		// the sequence begins with the ERP code.
		SetReadOnly(locationBox);
		SetReadOnly(snBox);
		SetReadOnly(qtyBox);
		MoveCursor(erpCodeBox);
	}
	
	@Override
	protected void DataBind() throws FrameworkException {
		super.DataBind();
		
		UDF_INITIAL_PUTAWAY entity = (UDF_INITIAL_PUTAWAY)EntityTask.getEntity();
		// The entity's UDF_TIP_LIST is rendered into dynamicPanel, so tips sent back by the server
		// appear after each bind.
		DynamicPanel.fillPanel(this, entity.getUDF_TIP_LIST(), dynamicPanel, 0, 0);
	}
	
	@Override
	protected boolean BeforeExecCommand(Task task) {
		// Returning true unconditionally adds no extra pre-command check on this screen; the scan
		// methods do their own validation.
		return true;
	}

	@Override
	protected void AfterExecCommand() {
		super.AfterExecCommand();
	}

	private void resetEntity() {
		// A fresh empty entity replaces the old one inside the same EntityTask; rebinding then
		// empties the bound fields and the sequence restarts at erpCodeBox.
		UDF_INITIAL_PUTAWAY entity = new UDF_INITIAL_PUTAWAY();
		EntityTask.setEntity(entity);
		ReBindData();
		MoveCursor(erpCodeBox);
	}
	
	// Steps the cursor back one field from the currently focused box
	private void moveFocusBack() {
		// Nothing happens when no box has focus or when erpCodeBox has focus, since that is the
		// first field.
		if (CurrentBox != null) {
			// Stepping back from quantity keeps the serial text, while stepping back from serial
			// or location clears the field being left, so it must be scanned again.
			if (R.id.czslBox==CurrentBox.getId()) {
				MoveCursor(snBox);
			} else {
				if (R.id.cztmBox==CurrentBox.getId()) {
					MoveCursor(locationBox);
					snBox.setText("");
				} else {
					if (R.id.kwBox==CurrentBox.getId()) {
						MoveCursor(erpCodeBox);
						locationBox.setText("");
					}
				}
			}
		}
	}
	
}

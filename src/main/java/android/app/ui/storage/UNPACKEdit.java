/*
 * Runs a scan-driven unpack workflow: the user picks an owner, then scans a stock serial, a
 * location and a container in turn. Each scan copies the boxes into the UDF_PACK_PARAM held by
 * EntityTask and sends it as a named command through ClientInvoker. The callback then replaces
 * EntityTask with the returned task, rebinds the views and moves the cursor to the box the result
 * names. The owner chosen in the spinner is written into the entity by the spinner listener and
 * checked again before every scan. Clearing keeps only that owner, and each rebind redraws the tip
 * panel from the entity.
 */
package android.app.ui.storage;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.config.storage.UDF_PACK_PARAM;
import android.app.ui.AppResources;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
import android.framework.activity.BaseActivity;
import android.framework.adapter.SpinnerDataAdapter;
import android.framework.callback.ThrowingRunnable;
import android.framework.entity.EmptySentinel;
import android.framework.exception.FrameworkException;
import android.framework.session.GlobalStore;
import android.framework.util.StringUtil;
import android.framework.tasks.Task;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.HashMap;

public class UNPACKEdit extends BaseActivity {
	Spinner spinner;
	ImageButton spinnerButton;
	EditText stockSnBox;
	EditText locationBox;
	EditText containerBox;
	/**
	 * Filled in DataBind from the entity's tip list, so its content changes on every rebind.
	 */
	LinearLayout dynamicPanel;
	TextView messageBox;
	Button clearButton;

	@Override
	protected void InitView() {
		super.InitView();
		this.spinner = (Spinner) this.findViewById(AppResources.ViewIds.hzspinner);
		HashMap params = new HashMap<>();
		// The owner list is filtered by the current user, passed as the CurrentUser parameter.
		params.put("CurrentUser", GlobalStore.getInstance().get("CurrentUser").toString());
		// TSD_NA is the column shown to the user and TSD_VAL the value read back through
		// getSelectedValue.
		Controller.bindSpinnerQuery(this.spinner, "DDL_SELECT_OWNER_VALID_AUTH", "TSD_NA", "TSD_VAL", params, false,
				EmptySentinel.getInstance());
		this.spinnerButton = (ImageButton) this.findViewById(AppResources.ViewIds.hzspinnerbtn);
		this.stockSnBox = (EditText) this.findViewById(AppResources.ViewIds.cbtmBox);
		this.locationBox = (EditText) this.findViewById(AppResources.ViewIds.kwBox);
		this.containerBox = (EditText) this.findViewById(AppResources.ViewIds.szrqBox);
		this.dynamicPanel = (LinearLayout) this.findViewById(AppResources.ViewIds.DynamicPanel);
		this.messageBox = (TextView) this.findViewById(AppResources.ViewIds.msgBox);
		this.clearButton = (Button) this.findViewById(AppResources.ViewIds.clearBtn);
	}

	@Override
	protected void InitEvent() {
		super.InitEvent();
		this.spinnerButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// A tap on the image button opens the same dropdown as a tap on the spinner
				// itself.
				spinner.performClick();
			}
		});
		this.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				try {
					SpinnerDataAdapter adp = (SpinnerDataAdapter) parent.getAdapter();
					// An empty selected value blanks both owner fields so no earlier owner stays
					// in the entity. Any exception here is swallowed and leaves the entity
					// unchanged.
					if (!"".equals(adp.getSelectedValue().toString())) {
						((UDF_PACK_PARAM) UNPACKEdit.this.EntityTask.getEntity())
								.setUDF_OWNER_DID(adp.getSelectedValue().toString());
						((UDF_PACK_PARAM) UNPACKEdit.this.EntityTask.getEntity())
								.setUDF_OWNER_NAME(adp.getSelectedText().toString());
					} else {
						((UDF_PACK_PARAM) UNPACKEdit.this.EntityTask.getEntity()).setUDF_OWNER_DID("");
						((UDF_PACK_PARAM) UNPACKEdit.this.EntityTask.getEntity()).setUDF_OWNER_NAME("");
					}
				} catch (Exception ex) {
				}
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		// Each box runs its own scan method when a scan ends in it, and each method sends a
		// different command.
		RegisterTextBoxScanEnd(this.stockSnBox, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
				UNPACKEdit.this.scanStockSn();
			}
		});
		RegisterTextBoxScanEnd(this.locationBox, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
				UNPACKEdit.this.scanLocation();
			}
		});
		RegisterTextBoxScanEnd(this.containerBox, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
				UNPACKEdit.this.scanContainer();
			}
		});
		RegisterButtonEvent(this.clearButton, new ThrowingRunnable() {
			@Override
			public void run() {
				// The old message is hidden before the entity is reset, so no stale result is
				// shown beside the blank form.
				showMessage("", false, 1);
				clearEntity();
			}
		});
	}

	protected boolean BeforeExecCommand(Task task) {
		return true;
	}

	protected void AfterExecCommand() {
		super.AfterExecCommand();
	}

	protected void ConfigActivity() {
		OrientationHelper.applyOrientation(this);
		this.setContentView(AppResources.LayoutIds.activity_unpackedit);
	}

	protected void OnCreateCompleted() {
		super.OnCreateCompleted();
		// Only the stock serial box is left writable here, and the cursor starts there because it
		// is the first step of each cycle.
		SetReadOnly(this.locationBox);
		SetReadOnly(this.containerBox);
		MoveCursor(this.stockSnBox);
	}

	private void scanStockSn() throws Exception {
		// Hides any earlier message first, so an old result does not stay on screen while this
		// scan runs.
		showMessage("", false, 1);
		SpinnerDataAdapter adp = (SpinnerDataAdapter) this.spinner.getAdapter();
		// Without a selected owner nothing is sent; title_warnhz is shown instead. The same guard
		// opens all three scan methods.
		if ((adp != null) && !"".equals(adp.getSelectedValue().toString())) {
			if (StringUtil.isEmpty(this.stockSnBox.getText().toString())) {
				showMessage(getString(AppResources.StringIds.title_warncbtm), true, 1);
			} else {
				ShowProgressBar();
				// AutoViewToEntity runs before the command so the entity carries the text just
				// scanned.
				AutoViewToEntity();
				ClientInvoker.executeCommandWithTask(UNPACKEdit.class.getName(), "UnpackScanSn",
						this.EntityTask, new ClientCallback() {
							@Override
							public void onTaskResult(Task task, String result_msg) {
								// On success the message uses type 0, which selects the non-error
								// color in showMessage.
								if (task.getBoolControllResult()) {
									showMessage(result_msg, true, 0);
									EntityTask = task;
									ReBindData();
									// The returned entity decides the next box: LOCATION moves the
									// cursor to the location box, and any other value, including
									// STOCK_SN and null, keeps it on the stock serial box.
									UDF_PACK_PARAM p = (UDF_PACK_PARAM) EntityTask.getEntity();
									// the result names the box that takes the next scan
									if ("LOCATION".equals(p.getUDF_FOCUS())) {
										MoveCursor(locationBox);
									} else if ("STOCK_SN".equals(p.getUDF_FOCUS())) {
										MoveCursor(stockSnBox);
									} else {
										MoveCursor(stockSnBox);
									}
									// The focus hint is cleared after use, so it is not sent back
									// with the next command.
									p.setUDF_FOCUS(null);
									// A success sound plays only when UDF_FINISH is exactly "Y";
									// other successes stay silent.
									if ("Y".equals(p.getUDF_FINISH())) {
										SoundPlayer.playSound(
												getString(AppResources.StringIds.title_sound_suc));
									}
									UNPACKEdit.this.HideProgressBar();
								} else {
									// On failure the returned task is still adopted and rebound,
									// so the views show its state; the error sound then plays.
									showMessage(result_msg, true, 1);
									EntityTask = task;
									ReBindData();
									SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
									UNPACKEdit.this.HideProgressBar();
								}
							}

							@Override
							public void onError(String ex_msg) {
								// A transport error keeps the current EntityTask; only the message
								// is shown and the progress bar hidden.
								showMessage(ex_msg, true, 1);
								UNPACKEdit.this.HideProgressBar();
							}
						});
			}
		} else
			showMessage(getString(AppResources.StringIds.title_warnhz), true, 1);
	}

	/**
	 * Follows the same guard, send and callback steps as scanStockSn, but sends UnpackScanLocation
	 * and reads the focus hint differently.
	 */
	private void scanLocation() throws Exception {
		showMessage("", false, 1);
		SpinnerDataAdapter adp = (SpinnerDataAdapter) this.spinner.getAdapter();
		if ((adp != null) && !"".equals(adp.getSelectedValue().toString())) {
			if (StringUtil.isEmpty(this.locationBox.getText().toString())) {
				showMessage(getString(AppResources.StringIds.title_warnkwtm), true, 1);
			} else {
				ShowProgressBar();
				AutoViewToEntity();
				ClientInvoker.executeCommandWithTask(UNPACKEdit.class.getName(), "UnpackScanLocation",
						this.EntityTask, new ClientCallback() {
							@Override
							public void onTaskResult(Task task, String result_msg) {
								if (task.getBoolControllResult()) {
									showMessage(result_msg, true, 0);
									EntityTask = task;
									ReBindData();
									UDF_PACK_PARAM p = (UDF_PACK_PARAM) EntityTask.getEntity();

									// CONTAINER moves on to the container box and STOCK_SN returns
									// to the stock serial box. Any other value leaves the cursor
									// on the location box so the location can be scanned again.
									if ("CONTAINER".equals(p.getUDF_FOCUS())) {
										MoveCursor(containerBox);
									} else if ("STOCK_SN".equals(p.getUDF_FOCUS())) {
										MoveCursor(stockSnBox);
									} else {
										MoveCursor(locationBox);
									}
									p.setUDF_FOCUS(null);
									if ("Y".equals(p.getUDF_FINISH())) {
										SoundPlayer.playSound(
												getString(AppResources.StringIds.title_sound_suc));
									}
									UNPACKEdit.this.HideProgressBar();
								} else {
									showMessage(result_msg, true, 1);
									EntityTask = task;
									ReBindData();
									SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
									UNPACKEdit.this.HideProgressBar();
								}
							}

							@Override
							public void onError(String ex_msg) {
								showMessage(ex_msg, true, 1);
								UNPACKEdit.this.HideProgressBar();
							}
						});
			}
		} else
			showMessage(getString(AppResources.StringIds.title_warnhz), true, 1);
	}

	/**
	 * Closes the cycle by sending UnpackScanContainer. On success it ignores UDF_FOCUS and always
	 * starts the next cycle at the stock serial box.
	 */
	private void scanContainer() throws Exception {
		showMessage("", false, 1);
		SpinnerDataAdapter adp = (SpinnerDataAdapter) this.spinner.getAdapter();
		if ((adp != null) && !"".equals(adp.getSelectedValue().toString())) {
			if (StringUtil.isEmpty(this.containerBox.getText().toString())) {
				showMessage(getString(AppResources.StringIds.title_warnszrq), true, 1);
			} else {
				ShowProgressBar();
				AutoViewToEntity();
				ClientInvoker.executeCommandWithTask(UNPACKEdit.class.getName(), "UnpackScanContainer",
						this.EntityTask, new ClientCallback() {
							@Override
							public void onTaskResult(Task task, String result_msg) {
								if (task.getBoolControllResult()) {
									showMessage(result_msg, true, 0);
									EntityTask = task;
									ReBindData();

									UDF_PACK_PARAM p = (UDF_PACK_PARAM) EntityTask.getEntity();

									// The boxes are blanked after ReBindData, so these empty
									// values replace whatever the rebind put in them.
									stockSnBox.setText("");
									locationBox.setText("");
									containerBox.setText("");

									MoveCursor(stockSnBox);

									if ("Y".equals(p.getUDF_FINISH())) {
										SoundPlayer.playSound(
												getString(AppResources.StringIds.title_sound_suc));
									}
									UNPACKEdit.this.HideProgressBar();
								} else {
									showMessage(result_msg, true, 1);
									EntityTask = task;
									ReBindData();
									SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
									UNPACKEdit.this.HideProgressBar();
								}
							}

							@Override
							public void onError(String ex_msg) {
								showMessage(ex_msg, true, 1);
								UNPACKEdit.this.HideProgressBar();
							}
						});
			}
		} else
			showMessage(getString(AppResources.StringIds.title_warnhz), true, 1);
	}

	// starts a fresh entity that keeps only the selected owner
	private void clearEntity() {
		UDF_PACK_PARAM p = new UDF_PACK_PARAM();
		p.setUDF_OWNER_DID(((UDF_PACK_PARAM) this.EntityTask.getEntity()).getUDF_OWNER_DID());
		p.setUDF_OWNER_NAME(((UDF_PACK_PARAM) this.EntityTask.getEntity()).getUDF_OWNER_NAME());
		// The new entity replaces the old one on the same task, and ReBindData refreshes the views
		// from it.
		this.EntityTask.setEntity(p);
		this.ReBindData();
		this.MoveCursor(this.stockSnBox);
	}

	/**
	 * A false flag makes the box INVISIBLE (value 4), which keeps its layout space, and blanks its
	 * text. A true flag makes it VISIBLE (value 0); type above 0 picks the error color and 0 or
	 * less the other. Failures here pass 1 and successes pass 0.
	 */
	private void showMessage(String msg, Boolean flag, int type) {
		if (flag) {
			this.messageBox.setVisibility(View.VISIBLE);
			this.messageBox.setText(msg);
			if (type > 0)
				this.messageBox.setTextColor(Color.RED);
			else
				this.messageBox.setTextColor(-16750453);
		} else {
			this.messageBox.setVisibility(View.INVISIBLE);
			this.messageBox.setText("");
		}
	}

	protected void DataBind() throws FrameworkException {
		super.DataBind();
		// The tip list is drawn after the base binding, so it reflects the entity that was just
		// bound.
		DynamicPanel.fillPanel(this, ((UDF_PACK_PARAM) this.EntityTask.getEntity()).getUDF_TIP_LIST(),
				this.dynamicPanel, 0, 0);
	}
}

/*
 * Drives a delivery-bill entry screen: the user picks three header values from spinners, then
 * scans a stock serial, a location, a container and a quantity. Each scan goes through
 * ClientInvoker as a named command carrying the shared EntityTask. Every callback replaces
 * EntityTask with the returned task, rebinds the views and moves the cursor to the next box, and
 * for the serial and location scans the returned record's UDF_FOCUS can redirect that move. The
 * first successful serial scan disables the header selectors. resetForm, run after a successful
 * save or from the clear button, swaps in a fresh record and re-enables them.
 */
package android.app.ui.delivery;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.delivery.T_D_DELIVERY_BILL_RECORD;
import android.app.ui.AppResources.LayoutIds;
import android.app.ui.AppResources.StringIds;
import android.app.ui.AppResources.ViewIds;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * Activity whose lifecycle hooks run through BaseActivity: ConfigActivity sets the layout,
 * InitView finds and binds views, InitEvent wires handlers, and OnCreateCompleted sets the
 * starting focus.
 */
public class DeliveryBill extends BaseActivity {

	/**
	 * Header selectors; each ImageButton next to a spinner only opens that spinner through
	 * performClick, as wired in InitEvent.
	 */
	Spinner ownerSpinner;

	ImageButton ownerButton;

	Spinner warehouseSpinner;

	ImageButton warehouseButton;

	Spinner typeSpinner;

	ImageButton typeButton;

	/**
	 * Scan boxes filled in the order serial, location, container, qty; OnCreateCompleted passes
	 * the last three to SetReadOnly, so input normally starts at stockSnBox.
	 */
	EditText stockSnBox;

	EditText locationBox;

	EditText containerBox;

	EditText qtyBox;

	LinearLayout dynamicPanel;

	TextView messageView;

	Button listButton;

	Button saveButton;

	Button clearButton;

	// True while the header spinners are still editable; set to false once they are locked after a successful scan
	boolean spinnersLocked = true;

	/**
	 * Sends the scanned serial as DeliveryBillScanSN once the header is complete and the serial
	 * box is non-empty; on success it may lock the header selectors.
	 */
	private void scanStockSn() throws Exception {
		showMessage("", false, 1);
		SpinnerDataAdapter ownerSpinnerData = (SpinnerDataAdapter) ownerSpinner.getAdapter();
		SpinnerDataAdapter warehouseSpinnerData = (SpinnerDataAdapter) warehouseSpinner.getAdapter();
		SpinnerDataAdapter TypeSpinnerData = (SpinnerDataAdapter) typeSpinner.getAdapter();

		// Checked in the order owner, warehouse, type; only the first missing selection is
		// reported, and the method returns before the progress bar is shown or any command is
		// sent.
		if (ownerSpinnerData == null || "".equals(ownerSpinnerData.getSelectedValue().toString())) {
			showMessage(getString(StringIds.title_warnhz), true, 1);
			return;
		} else if (warehouseSpinnerData == null
				|| "".equals(warehouseSpinnerData.getSelectedValue().toString())) {
			showMessage(getString(StringIds.title_warnck), true, 1);
			return;
		} else if (TypeSpinnerData == null
				|| "".equals(TypeSpinnerData.getSelectedValue().toString())) {
			showMessage(getString(StringIds.title_warnywlx), true, 1);
			return;
		}

		if (StringUtil.isEmpty(stockSnBox.getText().toString())) {
			showMessage(getString(StringIds.title_warncztm), true, 1);
			return;
		} else {
			ShowProgressBar();
			// Called only after validation has passed, so a rejected input never reaches
			// AutoViewToEntity or the command.
			AutoViewToEntity();
			ClientInvoker.executeCommandWithTask(DeliveryBill.class.getName(),
					"DeliveryBillScanSN", this.EntityTask, new ClientCallback() {
						@Override
						public void onTaskResult(Task task, String message) {
							if (task.getBoolControllResult()) {
								showMessage(message, true, 0);
								// EntityTask is replaced on both success and failure, so the
								// rebound screen always reflects the task the server returned.
								EntityTask = task;
								ReBindData();
								T_D_DELIVERY_BILL_RECORD entity = (T_D_DELIVERY_BILL_RECORD) EntityTask
										.getEntity();

								// Support refocus field
								if ("STOCK_SN".equals(entity
										.getUDF_FOCUS())) {
									MoveCursor(stockSnBox);
								} else if ("LOCATION".equals(entity
										.getUDF_FOCUS())) {
									MoveCursor(locationBox);
								} else if ("QTY".equals(entity
										.getUDF_FOCUS())) {
									MoveCursor(qtyBox);
								}
								else
								{
									MoveCursor(locationBox);
								}
								// Cleared after use so the value held in EntityTask's entity is
								// not carried into the next command.
								entity.setUDF_FOCUS(null);
								
								// Lock spinners after first successful scan
								if (spinnersLocked) {
									ownerSpinner.setClickable(false);
									ownerSpinner.setEnabled(false);
									ownerButton.setEnabled(false);
									warehouseSpinner.setClickable(false);
									warehouseSpinner.setEnabled(false);
									warehouseButton.setEnabled(false);
									typeSpinner.setClickable(false);
									typeSpinner.setEnabled(false);
									typeButton.setEnabled(false);
									spinnersLocked = false;
								}
								
								// The progress bar is hidden on every path, including onError,
								// because ShowProgressBar ran before the asynchronous call.
								HideProgressBar();
							} else {
								showMessage(message, true, 1);
								EntityTask = task;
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
	}

	/**
	 * With visible false the text is cleared and hidden, and iswarn is ignored. Otherwise iswarn
	 * above zero paints the text red and zero uses 0xFF00688B. For example, showMessage(msg, true,
	 * 0) after a successful scan shows msg in the non-red colour.
	 */
	private void showMessage(String msg, Boolean visible, int iswarn) {
		if (visible) {
			messageView.setVisibility(View.VISIBLE);
			messageView.setText(msg);
			if (iswarn > 0) {
				messageView.setTextColor(0xFFFF0000); // RED
			} else {
				messageView.setTextColor(0xFF00688B);
			}
		} else {
			messageView.setVisibility(View.INVISIBLE);
			messageView.setText("");
		}
	}

	/**
	 * Same flow as scanStockSn with the DeliveryBillScanLocation command, but it never touches the
	 * header lock.
	 */
	private void scanLocation() throws Exception {
		showMessage("", false, 1);
		SpinnerDataAdapter ownerSpinnerData = (SpinnerDataAdapter) ownerSpinner.getAdapter();
		SpinnerDataAdapter warehouseSpinnerData = (SpinnerDataAdapter) warehouseSpinner.getAdapter();
		SpinnerDataAdapter TypeSpinnerData = (SpinnerDataAdapter) typeSpinner.getAdapter();

		if (ownerSpinnerData == null || "".equals(ownerSpinnerData.getSelectedValue().toString())) {
			showMessage(getString(StringIds.title_warnhz), true, 1);
			return;
		} else if (warehouseSpinnerData == null
				|| "".equals(warehouseSpinnerData.getSelectedValue().toString())) {
			showMessage(getString(StringIds.title_warnck), true, 1);
			return;
		} else if (TypeSpinnerData == null
				|| "".equals(TypeSpinnerData.getSelectedValue().toString())) {
			showMessage(getString(StringIds.title_warnywlx), true, 1);
			return;
		}

		if (StringUtil.isEmpty(locationBox.getText().toString())) {
			showMessage(getString(StringIds.title_warnczkw), true, 1);
			return;
		} else {
			ShowProgressBar();
			AutoViewToEntity();
			ClientInvoker.executeCommandWithTask(DeliveryBill.class.getName(),
					"DeliveryBillScanLocation", this.EntityTask,
					new ClientCallback() {
						@Override
						public void onTaskResult(Task task, String message) {
							if (task.getBoolControllResult()) {
								showMessage(message, true, 0);
								EntityTask = task;
								ReBindData();
								T_D_DELIVERY_BILL_RECORD entity = (T_D_DELIVERY_BILL_RECORD) EntityTask
										.getEntity();

								// Support refocus field
								if ("STOCK_SN".equals(entity
										.getUDF_FOCUS())) {
									MoveCursor(stockSnBox);
								} else if ("CONTAINER".equals(entity
										.getUDF_FOCUS())) {
									MoveCursor(containerBox);
								} else if ("QTY".equals(entity
										.getUDF_FOCUS())) {
									MoveCursor(qtyBox);
								}
								else
								{
									MoveCursor(containerBox);
								}
								entity.setUDF_FOCUS(null);
								
								HideProgressBar();
							} else {
								showMessage(message, true, 1);
								EntityTask = task;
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
	}

	/**
	 * Unlike the other scans, this one does not check that containerBox has text, so an empty
	 * container is still sent as DeliveryBillScanContainer.
	 */
	private void scanContainer() throws Exception {
		showMessage("", false, 1);
		SpinnerDataAdapter ownerSpinnerData = (SpinnerDataAdapter) ownerSpinner.getAdapter();
		SpinnerDataAdapter warehouseSpinnerData = (SpinnerDataAdapter) warehouseSpinner.getAdapter();
		SpinnerDataAdapter TypeSpinnerData = (SpinnerDataAdapter) typeSpinner.getAdapter();

		if (ownerSpinnerData == null || "".equals(ownerSpinnerData.getSelectedValue().toString())) {
			showMessage(getString(StringIds.title_warnhz), true, 1);
			return;
		} else if (warehouseSpinnerData == null
				|| "".equals(warehouseSpinnerData.getSelectedValue().toString())) {
			showMessage(getString(StringIds.title_warnck), true, 1);
			return;
		} else if (TypeSpinnerData == null
				|| "".equals(TypeSpinnerData.getSelectedValue().toString())) {
			showMessage(getString(StringIds.title_warnywlx), true, 1);
			return;
		}

		ShowProgressBar();
		AutoViewToEntity();
		ClientInvoker.executeCommandWithTask(DeliveryBill.class.getName(),
				"DeliveryBillScanContainer", this.EntityTask,
				new ClientCallback() {
					@Override
					public void onTaskResult(Task task, String message) {
						if (task.getBoolControllResult()) {
							showMessage(message, true, 0);
							EntityTask = task;
							ReBindData();
							// On success the cursor always goes to qtyBox; UDF_FOCUS is neither
							// read nor cleared here.
							MoveCursor(qtyBox);
							HideProgressBar();
						} else {
							showMessage(message, true, 1);
							EntityTask = task;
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
	 * Sends the quantity as DeliveryBillScanQty; a success ends one item and readies the boxes for
	 * the next serial.
	 */
	private void scanQty() throws Exception {
		showMessage("", false, 1);
		SpinnerDataAdapter ownerSpinnerData = (SpinnerDataAdapter) ownerSpinner.getAdapter();
		SpinnerDataAdapter warehouseSpinnerData = (SpinnerDataAdapter) warehouseSpinner.getAdapter();
		SpinnerDataAdapter TypeSpinnerData = (SpinnerDataAdapter) typeSpinner.getAdapter();

		if (ownerSpinnerData == null || "".equals(ownerSpinnerData.getSelectedValue().toString())) {
			showMessage(getString(StringIds.title_warnhz), true, 1);
			return;
		} else if (warehouseSpinnerData == null
				|| "".equals(warehouseSpinnerData.getSelectedValue().toString())) {
			showMessage(getString(StringIds.title_warnck), true, 1);
			return;
		} else if (TypeSpinnerData == null
				|| "".equals(TypeSpinnerData.getSelectedValue().toString())) {
			showMessage(getString(StringIds.title_warnywlx), true, 1);
			return;
		}

		// The isEmpty test short-circuits, so empty text is never parsed. "0" gives compareTo 0
		// and is rejected, while "2.5" gives 1 and passes. Text that is not a number makes the
		// BigDecimal constructor throw out of scanQty before any command is sent.
		if (StringUtil.isEmpty(qtyBox.getText().toString()) || (new BigDecimal(qtyBox.getText().toString())).compareTo(new BigDecimal(0)) <= 0) {
			showMessage(getString(StringIds.title_warnsl2), true, 1);
			return;
		} else {
			ShowProgressBar();
			AutoViewToEntity();
			ClientInvoker.executeCommandWithTask(DeliveryBill.class.getName(),
					"DeliveryBillScanQty", this.EntityTask,
					new ClientCallback() {
						@Override
						public void onTaskResult(Task task, String message) {
							if (task.getBoolControllResult()) {
								showMessage(message, true, 0);
								EntityTask = task;
								ReBindData();
								// Reset all textBox
								stockSnBox.setText("");
								locationBox.setText("");
								containerBox.setText("");
								qtyBox.setText("0");
								MoveCursor(stockSnBox);
								HideProgressBar();
							} else {
								showMessage(message, true, 1);
								EntityTask = task;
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
	}

	/**
	 * Sends SaveDeliveryBill after the same header check; the serial, location, container and qty
	 * boxes are not checked here.
	 */
	private void saveBill() throws Exception {
		showMessage("", false, 1);
		SpinnerDataAdapter ownerSpinnerData = (SpinnerDataAdapter) ownerSpinner.getAdapter();
		SpinnerDataAdapter warehouseSpinnerData = (SpinnerDataAdapter) warehouseSpinner.getAdapter();
		SpinnerDataAdapter TypeSpinnerData = (SpinnerDataAdapter) typeSpinner.getAdapter();

		if (ownerSpinnerData == null || "".equals(ownerSpinnerData.getSelectedValue().toString())) {
			showMessage(getString(StringIds.title_warnhz), true, 1);
			return;
		} else if (warehouseSpinnerData == null
				|| "".equals(warehouseSpinnerData.getSelectedValue().toString())) {
			showMessage(getString(StringIds.title_warnck), true, 1);
			return;
		} else if (TypeSpinnerData == null
				|| "".equals(TypeSpinnerData.getSelectedValue().toString())) {
			showMessage(getString(StringIds.title_warnywlx), true, 1);
			return;
		}

		ShowProgressBar();
		AutoViewToEntity();
		ClientInvoker.executeCommandWithTask(DeliveryBill.class.getName(),
				"SaveDeliveryBill", this.EntityTask,
				new ClientCallback() {
					@Override
					public void onTaskResult(Task task, String message) {
						if (task.getBoolControllResult()) {
							showMessage(message, true, 0);
							// Reset form after successful save
							EntityTask = task;
							// resetForm calls ReBindData itself, so success does not call it
							// directly; the failure branch rebinds so the returned state is shown.
							resetForm();
							// Play success sound
							SoundPlayer.playSound(getString(StringIds.title_sound_suc));
							HideProgressBar();
						} else {
							showMessage(message, true, 1);
							EntityTask = task;
							ReBindData();
							// Play error sound
							SoundPlayer.playSound(getString(StringIds.title_sound_err));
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
	 * Keeps the same EntityTask but gives it a new empty T_D_DELIVERY_BILL_RECORD. It rebinds the
	 * views from that record, puts the cursor back on stockSnBox and re-enables the header
	 * selectors if a serial scan had disabled them.
	 */
	private void resetForm() {
		// Replace the entity with a fresh record
		T_D_DELIVERY_BILL_RECORD currentEntity = new T_D_DELIVERY_BILL_RECORD();
		EntityTask.setEntity(currentEntity);
		ReBindData();
		MoveCursor(stockSnBox);
		
		// Unlock spinners after reset
		if (!spinnersLocked) {
			ownerSpinner.setClickable(true);
			ownerSpinner.setEnabled(true);
			ownerButton.setEnabled(true);
			warehouseSpinner.setClickable(true);
			warehouseSpinner.setEnabled(true);
			warehouseButton.setEnabled(true);
			typeSpinner.setClickable(true);
			typeSpinner.setEnabled(true);
			typeButton.setEnabled(true);
			spinnersLocked = true;
		}
	}

	@Override
	protected void AfterExecCommand() {
		super.AfterExecCommand();
	}

	/**
	 * Returns true for every task without looking at it.
	 */
	@Override
	protected boolean BeforeExecCommand(Task task) {
		return true;
	}

	/**
	 * Orientation is applied before setContentView inflates the layout.
	 */
	@Override
	protected void ConfigActivity() {
		OrientationHelper.applyOrientation(this);
		setContentView(LayoutIds.activity_deliverybill);
	}

	/**
	 * After the base binding, rebuilds dynamicPanel from the current record's UDF_TIP_LIST, so the
	 * panel follows each ReBindData and each fresh record set by resetForm.
	 */
	@Override
	protected void DataBind() throws FrameworkException {
		super.DataBind();
		DynamicPanel.fillPanel(this,
				((T_D_DELIVERY_BILL_RECORD) EntityTask.getEntity())
						.getUDF_TIP_LIST(), dynamicPanel, 0, 0);
	}

	/**
	 * Scan handlers run through RegisterTextBoxScanEnd, one per box, in the order serial,
	 * location, container, qty. Buttons run through RegisterButtonEvent: list runs the
	 * ShowDeliveryBill command, save calls saveBill, and clear hides the message and then calls
	 * resetForm.
	 */
	@Override
	protected void InitEvent() {
		super.InitEvent();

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

		typeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				typeSpinner.performClick();
			}
		});

		RegisterTextBoxScanEnd(stockSnBox, new ThrowingRunnable() {

			@Override
			public void run() throws Exception {
				scanStockSn();
			}
		});

		RegisterTextBoxScanEnd(locationBox, new ThrowingRunnable() {

			@Override
			public void run() throws Exception {
				scanLocation();
			}
		});

		RegisterTextBoxScanEnd(containerBox, new ThrowingRunnable() {

			@Override
			public void run() throws Exception {
				scanContainer();
			}
		});

		RegisterTextBoxScanEnd(qtyBox, new ThrowingRunnable() {

			@Override
			public void run() throws Exception {
				scanQty();
			}
		});

		RegisterButtonEvent(listButton, new ThrowingRunnable() {
			@Override
			public void run() {
				// Unlike the scans, this goes through the base ExecuteCommand rather than
				// ClientInvoker with a callback.
				ExecuteCommand("ShowDeliveryBill");
			}
		});

		RegisterButtonEvent(saveButton, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
				saveBill();
			}
		});

		RegisterButtonEvent(clearButton, new ThrowingRunnable() {
			@Override
			public void run() {
				// The message is hidden here because resetForm does not touch messageView.
				showMessage("", false, 1);
				resetForm();
			}
		});
	}

	/**
	 * Each header spinner is bound through Controller.bindSpinner with a named query, TSD_NA and
	 * TSD_VAL as the two column names, a parameter map holding CurrentUser taken from GlobalStore,
	 * and EmptySentinel. The type query also passes QRY_TOS_TYPE "D" and QRY_ALLOW_RF_CREATE "Y".
	 */
	@Override
	protected void InitView() {
		super.InitView();

		// Owner Query
		ownerSpinner = (Spinner) findViewById(ViewIds.hzspinner);
		HashMap hzParams = new HashMap();
		hzParams.put("CurrentUser",
				GlobalStore.getInstance().get("CurrentUser").toString());
		Controller.bindSpinnerQuery(ownerSpinner,
				"DDL_SELECT_OWNER_VALID_AUTH", "TSD_NA",
				"TSD_VAL", hzParams, false, EmptySentinel.getInstance());

		ownerButton = (ImageButton) findViewById(ViewIds.hzspinnerbtn);

		// Warehouse Query
		warehouseSpinner = (Spinner) findViewById(ViewIds.ckspinner);
		HashMap WarehouseParams = new HashMap();
		WarehouseParams.put(
				"CurrentUser",
				GlobalStore.getInstance().get("CurrentUser").toString());
		Controller.bindSpinnerQuery(warehouseSpinner,
				"DDL_SELECT_WAREHOUSE_AUTH", "TSD_NA",
				"TSD_VAL", WarehouseParams, false, EmptySentinel.getInstance());

		warehouseButton = (ImageButton) findViewById(ViewIds.ckspinnerbtn);

		// Type Query
		typeSpinner = (Spinner) findViewById(ViewIds.ywlxspinner);
		HashMap TypeParams = new HashMap();
		TypeParams.put("CurrentUser",
				GlobalStore.getInstance().get("CurrentUser").toString());
		TypeParams.put("QRY_TOS_TYPE", "D");
		TypeParams.put("QRY_ALLOW_RF_CREATE", "Y");
		Controller.bindSpinnerQuery(typeSpinner, "DDL_SELECT_TOS_VALID_AUTH", "TSD_NA",
				"TSD_VAL", TypeParams, false, EmptySentinel.getInstance());

		typeButton = (ImageButton) findViewById(ViewIds.ywlxspinnerbtn);

		// TextBox
		stockSnBox = (EditText) findViewById(ViewIds.cztmBox);
		locationBox = (EditText) findViewById(ViewIds.czkwBox);
		containerBox = (EditText) findViewById(ViewIds.zjrqBox);
		qtyBox = (EditText) findViewById(ViewIds.xjslBox);

		// Dynamic Panel
		dynamicPanel = (LinearLayout) findViewById(ViewIds.DynamicPanel);

		// Message box
		messageView = (TextView) findViewById(ViewIds.msgBox);

		// Button
		listButton = (Button) findViewById(ViewIds.ckxjqdBtn);
		saveButton = (Button) findViewById(ViewIds.saveBtn);
		clearButton = (Button) findViewById(ViewIds.clearBtn);
	}

	/**
	 * Runs after the base creation steps, so the boxes found in InitView exist before they are
	 * passed to SetReadOnly and focus is placed on stockSnBox.
	 */
	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();

		// Make the location, container and qty boxes read-only
		SetReadOnly(locationBox);
		SetReadOnly(containerBox);
		SetReadOnly(qtyBox);
		MoveCursor(stockSnBox);
	}
}

/*
 * Drives a scanner-based putaway screen, in which the user fills boxes one after another and each
 * scan sends a named command to the server controller. Each scan handler first checks local
 * preconditions: the ERP warehouse box is never empty, and usually an owner is selected. It then
 * copies the views into the entity with AutoViewToEntity and runs the command with EntityTask
 * through ClientInvoker. Every callback replaces EntityTask with the returned task, rebinds the
 * views, shows the server message and moves focus to the next box, so the shared task is the state
 * that carries the flow between steps. The two previous* fields remember the last committed
 * receive barcode and material code for the material-change confirmation.
 */
package android.app.ui.nbjl.entry;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.entry.UDF_INITIAL_PUTAWAY;
import android.app.ui.AppResources;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
import android.content.Intent;
import android.framework.adapter.SpinnerDataAdapter;
import android.framework.callback.ThrowingRunnable;
import android.framework.entity.EmptySentinel;
import android.framework.exception.FrameworkException;
import android.framework.session.GlobalStore;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.framework.datetime.AskYesNoDialog;
import android.framework.util.StringUtil;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * Relies on the inherited EntityTask, CurrentBox and Controller, and on the BaseActivity hooks
 * ConfigActivity, InitView, InitEvent, OnCreateCompleted and DataBind to build and wire the
 * screen.
 */
public class UDF_INITIAL_PUTAWAY_FINISHEdit_EX extends BaseActivity {
	EditText erpWarehouseBox, oldLocationBox, locationBox, receiveBarcodeBox, palletBarcodeBox, materialCodeBox,
			orderNoBox, dcBox, qtyBox, rqbdgsBox;
	Spinner ownerSpinner;
	ImageButton ownerSpinnerButton;
	CheckBox lockParentSnCheckBox;
	Button selectMaterialButton, transferButton, clearButton, viewDetailButton, returnButton;
	TextView messageView;
	LinearLayout dynamicPanel;
	/**
	 * Both start empty and are updated only after a successful QtyScan; confirmMaterialChange
	 * compares the current boxes against them.
	 */
	String previousReceiveBarcode = "";
	String previousMaterialCode = "";

	/**
	 * Asks for confirmation only when the receive barcode matches the last committed one but the
	 * material code differs; for example, after committing R1 with M1, scanning R1 with M2 opens
	 * the dialog. A different barcode, or the same material, goes straight to scanMaterial.
	 */
	private void confirmMaterialChange() {
		if (!StringUtil.isEmpty(previousMaterialCode)
				&& receiveBarcodeBox.getText().toString().equals(previousReceiveBarcode)
				&& !materialCodeBox.getText().toString().equals(previousMaterialCode)) {
			String msg = this.getString(AppResources.StringIds.title_dqwlbm) + materialCodeBox.getText().toString()
					+ this.getString(AppResources.StringIds.title_lastwlbm) + previousMaterialCode
					+ this.getString(AppResources.StringIds.title_byz) + ","
					+ this.getString(AppResources.StringIds.title_qrsfjx);
			// Yes runs MatScan; No skips the server call, returns focus to the pallet barcode box
			// and makes the material, order and dc boxes editable again.
			AskYesNoDialog.show(this, this.getString(AppResources.StringIds.title_xw), msg, new ThrowingRunnable() {
				@Override
				public void run() throws Exception {
					scanMaterial();
				}
			}, new ThrowingRunnable() {
				@Override
				public void run() {
					// 处理N 操作
					// 焦点移到物料包装
					MoveCursor(palletBarcodeBox);
					SetEditable(materialCodeBox);
					SetEditable(orderNoBox);
					SetEditable(dcBox);
				}
			});
		} else {
			// 回车键扫描的处理
			try {
				scanMaterial();
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * Passing isShow false hides the view and clears its text. Otherwise isErr above zero shows
	 * red, and zero or below shows dark blue; callers pass 1 for errors and 0 for success.
	 */
	private void showMessage(String msg, Boolean isShow, int isErr) {
		if (isShow) {
			messageView.setVisibility(View.VISIBLE);
			messageView.setText(msg);
			if (isErr > 0) {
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
	 * Runs GetDC once at startup; both outcomes adopt and rebind the returned task, and only the
	 * message colour differs.
	 */
	private void loadDc() throws Exception {
		this.showMessage("", false, 1);
		ShowProgressBar();
		AutoViewToEntity();
		// The first argument names the server controller and the second the command; the current
		// EntityTask travels with it and the result arrives in the callback.
		ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_INITIAL_PUTAWAY_FINISHEdit", "GetDC",
				EntityTask, new ClientCallback() {
					@Override
					public void onTaskResult(Task task, String result) {
						if (task.getBoolControllResult()) {
							showMessage(result, true, 0);
							// The task is adopted even on failure, so any fields the server filled
							// in still reach the views through ReBindData.
							EntityTask = task;
							ReBindData();
							HideProgressBar();
							startSetLocation();
						} else {
							showMessage(result, true, 1);
							EntityTask = task;
							ReBindData();
							HideProgressBar();
							startSetLocation();
						}
					}

					@Override
					public void onError(String error) {
						// A transport error keeps the old EntityTask and leaves focus where it
						// was.
						showMessage(error, true, 1);
						HideProgressBar();
						startSetLocation();
					}
				});
	}

	/**
	 * Starts GetSetLocation once GetDC has returned, so both replies build on the same task.
	 */
	private void startSetLocation() {
		try {
			loadSetLocation();
		} catch (Exception e) {
		}
	}

	/**
	 * Same pattern as loadDc but with the GetSetLocation command, started after the GetDC reply.
	 */
	private void loadSetLocation() throws Exception {
		this.showMessage("", false, 1);
		ShowProgressBar();
		AutoViewToEntity();
		ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_INITIAL_PUTAWAY_FINISHEdit",
				"GetSetLocation", EntityTask, new ClientCallback() {
					@Override
					public void onTaskResult(Task task, String result) {
						if (task.getBoolControllResult()) {
							showMessage(result, true, 0);
							EntityTask = task;
							ReBindData();
							HideProgressBar();
						} else {
							showMessage(result, true, 1);
							EntityTask = task;
							ReBindData();
							HideProgressBar();
						}
					}

					@Override
					public void onError(String error) {
						showMessage(error, true, 1);
						HideProgressBar();
					}
				});
	}

	/**
	 * First step of the flow: only a non-empty warehouse box is required. On success focus jumps
	 * to the receive barcode box; on failure it stays so the user can rescan.
	 */
	private void scanErpWarehouse() throws Exception {
		this.showMessage("", false, 1);
		if (StringUtil.isEmpty(erpWarehouseBox.getText().toString())) {
			showMessage(this.getString(AppResources.StringIds.title_warnerpck), true, 1);
		} else {
			ShowProgressBar();
			AutoViewToEntity();
			ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_INITIAL_PUTAWAY_FINISHEdit",
					"ErpWarehouseCodeScan", EntityTask, new ClientCallback() {
						@Override
						public void onTaskResult(Task task, String result) {
							if (task.getBoolControllResult()) {
								showMessage(result, true, 0);
								EntityTask = task;
								ReBindData();
								MoveCursor(receiveBarcodeBox);
								HideProgressBar();
							} else {
								showMessage(result, true, 1);
								EntityTask = task;
								ReBindData();
								HideProgressBar();
							}

						}

						@Override
						public void onError(String error) {
							showMessage(error, true, 1);
							HideProgressBar();
						}
					});
		}
	}

	/**
	 * Guards run in a fixed order (warehouse, then owner, then old location), and only the first
	 * failing one is reported. On success focus moves to the location box.
	 */
	private void scanOldLocation() throws Exception {
		this.showMessage("", false, 1);
		if (StringUtil.isEmpty(erpWarehouseBox.getText().toString())) {
			showMessage(this.getString(AppResources.StringIds.title_warnerpck), true, 1);
		} else {
			// An owner counts as missing when the spinner has no adapter yet or its selected value
			// is the empty string.
			SpinnerDataAdapter ownadpt = (SpinnerDataAdapter) (ownerSpinner.getAdapter());
			if (ownadpt == null || "".equals(ownadpt.getSelectedValue().toString())) {
				this.showMessage(this.getString(AppResources.StringIds.title_warnhz), true, 1);
			} else if (StringUtil.isEmpty(oldLocationBox.getText().toString())) {
				showMessage(this.getString(AppResources.StringIds.title_warnlkw), true, 1);
			} else {
				ShowProgressBar();
				AutoViewToEntity();
				ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_INITIAL_PUTAWAY_FINISHEdit",
						"OldLocationCodeScan", EntityTask, new ClientCallback() {
							@Override
							public void onTaskResult(Task task, String result) {
								if (task.getBoolControllResult()) {
									showMessage(result, true, 0);
									EntityTask = task;
									ReBindData();
									MoveCursor(locationBox);
									HideProgressBar();
								} else {
									showMessage(result, true, 1);
									EntityTask = task;
									ReBindData();
									HideProgressBar();
								}
							}

							@Override
							public void onError(String error) {
								showMessage(error, true, 1);
								HideProgressBar();
							}
						});
			}
		}
	}

	/**
	 * Same guard chain, ending with the location box; on success focus moves to the pallet barcode
	 * box.
	 */
	private void scanLocation() throws Exception {
		this.showMessage("", false, 1);
		if (StringUtil.isEmpty(erpWarehouseBox.getText().toString())) {
			showMessage(this.getString(AppResources.StringIds.title_warnerpck), true, 1);
		} else {
			SpinnerDataAdapter ownadpt = (SpinnerDataAdapter) (ownerSpinner.getAdapter());
			if (ownadpt == null || "".equals(ownadpt.getSelectedValue().toString())) {
				this.showMessage(this.getString(AppResources.StringIds.title_warnhz), true, 1);
			} else if (StringUtil.isEmpty(locationBox.getText().toString())) {
				showMessage(this.getString(AppResources.StringIds.title_warnkw), true, 1);
			} else {
				ShowProgressBar();
				AutoViewToEntity();
				ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_INITIAL_PUTAWAY_FINISHEdit",
						"LocationCodeScan", EntityTask, new ClientCallback() {
							@Override
							public void onTaskResult(Task task, String result) {
								if (task.getBoolControllResult()) {
									showMessage(result, true, 0);
									EntityTask = task;
									ReBindData();
									MoveCursor(palletBarcodeBox);
									HideProgressBar();
								} else {
									showMessage(result, true, 1);
									EntityTask = task;
									ReBindData();
									HideProgressBar();
								}
							}

							@Override
							public void onError(String error) {
								showMessage(error, true, 1);
								HideProgressBar();
							}
						});
			}
		}
	}

	/**
	 * Requires a pallet barcode. After a successful SnScan the returned entity's UDF_IS_EXCEL and
	 * UDF_FOCUS fields decide where the flow goes next.
	 */
	private void scanSn() throws Exception {
		this.showMessage("", false, 1);
		if (StringUtil.isEmpty(erpWarehouseBox.getText().toString())) {
			showMessage(this.getString(AppResources.StringIds.title_warnerpck), true, 1);
		} else {
			SpinnerDataAdapter ownadpt = (SpinnerDataAdapter) (ownerSpinner.getAdapter());
			if (ownadpt == null || "".equals(ownadpt.getSelectedValue().toString())) {
				this.showMessage(this.getString(AppResources.StringIds.title_warnhz), true, 1);
			} else if (StringUtil.isEmpty(palletBarcodeBox.getText().toString())) {
				showMessage(this.getString(AppResources.StringIds.title_warncztm), true, 1);
			} else {
				ShowProgressBar();
				AutoViewToEntity();
				ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_INITIAL_PUTAWAY_FINISHEdit",
						"SnScan", EntityTask, new ClientCallback() {
							@Override
							public void onTaskResult(Task task, String result) {
								if (task.getBoolControllResult()) {
									showMessage(result, true, 0);
									EntityTask = task;
									ReBindData();
									HideProgressBar();
									// Read after ReBindData so that it is the entity the server
									// returned, not the one that was sent.
									UDF_INITIAL_PUTAWAY e = (UDF_INITIAL_PUTAWAY) EntityTask.getEntity();

									// For "N" the flag is cleared on the local entity before
									// prompting. Yes moves focus to the material box; No leaves
									// everything as is.
									if ("N".equals(e.getUDF_IS_EXCEL())) {
										// 不是预入清单数据
										e.setUDF_IS_EXCEL("");
										String msg = getString(AppResources.StringIds.title_bsydrqd);
										AskYesNoDialog.show(UDF_INITIAL_PUTAWAY_FINISHEdit_EX.this,
												getString(AppResources.StringIds.title_xw), msg, new ThrowingRunnable() {
													@Override
													public void run() {
														MoveCursor(materialCodeBox);
													}
												}, new ThrowingRunnable() {
													@Override
													public void run() {
														return;
													}
												});
									} else if ("QTY".equals(e.getUDF_FOCUS())) {
										MoveCursor(qtyBox);
										if (e.getUDF_PUTAWAY_QTY().compareTo(new BigDecimal(0)) > 0) {
											try {
												scanQty();
											} catch (Exception ex) {
												// do nothing
											}
										}
									} else if ("STOCK_SN".equals(e.getUDF_FOCUS())) {
										// 清空输入，焦点放回条码框
										palletBarcodeBox.setText("");
										materialCodeBox.setText("");
										orderNoBox.setText("");
										qtyBox.setText("0");
										MoveCursor(palletBarcodeBox);
									} else {
										MoveCursor(qtyBox);
										if (e.getUDF_PUTAWAY_QTY().compareTo(new BigDecimal(0)) > 0) {
											try {
												scanQty();
											} catch (Exception ex) {
												// do nothing
											}
										}

									}
									// The focus hint is cleared on the local entity after it has
									// been acted on.
									e.setUDF_FOCUS(null);
									// The success sound plays only when the server marks the
									// entity finished with "Y"; a plain successful scan is silent.
									if ("Y".equals(e.getUDF_FINISH())) {
										SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
									}
								} else {
									showMessage(result, true, 1);
									EntityTask = task;
									ReBindData();
									MoveCursor(materialCodeBox);
									SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
									HideProgressBar();
								}
							}

							@Override
							public void onError(String error) {
								showMessage(error, true, 1);
								HideProgressBar();
							}
						});
			}
		}
	}

	/**
	 * Requires a material code. On success focus moves to the quantity box and the material, order
	 * and dc boxes become editable; if the server returned a putaway quantity above zero, QtyScan
	 * follows automatically.
	 */
	private void scanMaterial() throws Exception {
		this.showMessage("", false, 1);
		if (StringUtil.isEmpty(erpWarehouseBox.getText().toString())) {
			showMessage(this.getString(AppResources.StringIds.title_warnerpck), true, 1);
		} else {
			SpinnerDataAdapter ownadpt = (SpinnerDataAdapter) (ownerSpinner.getAdapter());
			if (ownadpt == null || "".equals(ownadpt.getSelectedValue().toString())) {
				this.showMessage(this.getString(AppResources.StringIds.title_warnhz), true, 1);
			} else if (StringUtil.isEmpty(materialCodeBox.getText().toString())) {
				showMessage(this.getString(AppResources.StringIds.title_warnwlbm), true, 1);
			} else {
				ShowProgressBar();
				AutoViewToEntity();
				ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_INITIAL_PUTAWAY_FINISHEdit",
						"MatScan", EntityTask, new ClientCallback() {
							@Override
							public void onTaskResult(Task task, String result) {
								if (task.getBoolControllResult()) {
									showMessage(result, true, 0);
									EntityTask = task;
									ReBindData();
									MoveCursor(qtyBox);
									SetEditable(materialCodeBox);
									SetEditable(orderNoBox);
									SetEditable(dcBox);
									HideProgressBar();
									UDF_INITIAL_PUTAWAY e = (UDF_INITIAL_PUTAWAY) EntityTask.getEntity();
									if (e.getUDF_PUTAWAY_QTY().compareTo(new BigDecimal(0)) > 0) {
										try {
											scanQty();
										} catch (Exception ex) {
											// do nothing
										}
									}
								} else {
									showMessage(result, true, 1);
									EntityTask = task;
									ReBindData();
									HideProgressBar();
								}
							}

							@Override
							public void onError(String error) {
								showMessage(error, true, 1);
								HideProgressBar();
							}
						});
			}
		}
	}

	/**
	 * The quantity text must be non-empty and parse to a value above zero: "0" or "-2" show the
	 * quantity warning, while non-numeric text makes the BigDecimal constructor throw
	 * NumberFormatException out of this method.
	 */
	private void scanQty() throws Exception {
		this.showMessage("", false, 1);
		if (StringUtil.isEmpty(erpWarehouseBox.getText().toString())) {
			showMessage(this.getString(AppResources.StringIds.title_warnerpck), true, 1);
		} else {
			SpinnerDataAdapter ownadpt = (SpinnerDataAdapter) (ownerSpinner.getAdapter());
			if (ownadpt == null || "".equals(ownadpt.getSelectedValue().toString())) {
				this.showMessage(this.getString(AppResources.StringIds.title_warnhz), true, 1);
			} else if (StringUtil.isEmpty(qtyBox.getText().toString())
					|| new BigDecimal(qtyBox.getText().toString()).compareTo(new BigDecimal(0)) <= 0) {
				showMessage(this.getString(AppResources.StringIds.title_warnczsl), true, 1);
			} else {
				ShowProgressBar();
				AutoViewToEntity();
				ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_INITIAL_PUTAWAY_FINISHEdit",
						"QtyScan", EntityTask, new ClientCallback() {
							@Override
							public void onTaskResult(Task task, String result) {
								if (task.getBoolControllResult()) {
									showMessage(result, true, 0);
									EntityTask = task;
									ReBindData();
									// These are captured before the boxes are cleared below;
									// reading them afterwards would store empty strings and
									// disable the change confirmation.
									previousReceiveBarcode = receiveBarcodeBox.getText().toString();
									previousMaterialCode = materialCodeBox.getText().toString();
									UDF_INITIAL_PUTAWAY e = (UDF_INITIAL_PUTAWAY) EntityTask.getEntity();
									// With the checkbox ticked (its default from
									// OnCreateCompleted) the receive barcode is kept and the next
									// scan starts at the pallet box; unticked, the receive barcode
									// is cleared too and focus returns to it.
									if (lockParentSnCheckBox.isChecked()) {
										palletBarcodeBox.setText("");
										materialCodeBox.setText("");
										orderNoBox.setText("");
										qtyBox.setText("0");
										MoveCursor(palletBarcodeBox);
									} else {
										receiveBarcodeBox.setText("");
										palletBarcodeBox.setText("");
										materialCodeBox.setText("");
										orderNoBox.setText("");
										qtyBox.setText("0");
										MoveCursor(receiveBarcodeBox);
									}

									if ("Y".equals(e.getUDF_FINISH())) {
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
							public void onError(String error) {
								showMessage(error, true, 1);
								HideProgressBar();
							}
						});
			}
		}
	}

	/**
	 * Checks only the warehouse and owner, then sends SavePackRel. On success the returned entity
	 * is not bound; saveInputToEntity replaces it with a fresh one instead.
	 */
	private void savePackRelation() throws Exception {
		this.showMessage("", false, 1);
		if (StringUtil.isEmpty(erpWarehouseBox.getText().toString())) {
			showMessage(this.getString(AppResources.StringIds.title_warnerpck), true, 1);
		} else {
			SpinnerDataAdapter ownadpt = (SpinnerDataAdapter) (ownerSpinner.getAdapter());
			if (ownadpt == null || "".equals(ownadpt.getSelectedValue().toString())) {
				this.showMessage(this.getString(AppResources.StringIds.title_warnhz), true, 1);
			} else {
				ShowProgressBar();
				AutoViewToEntity();
				ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_INITIAL_PUTAWAY_FINISHEdit",
						"SavePackRel", EntityTask, new ClientCallback() {
							@Override
							public void onTaskResult(Task task, String result) {
								if (task.getBoolControllResult()) {
									showMessage(result, true, 0);
									EntityTask = task;
									saveInputToEntity();
									SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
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
							public void onError(String error) {
								showMessage(error, true, 1);
								HideProgressBar();
							}
						});
			}
		}
	}

	/**
	 * Builds a new entity that carries over only the ERP warehouse, dc, old location, location and
	 * lock flag. It sets that entity on EntityTask and binds it, so every other field of the new
	 * entity reaches the views. Used by the clear button and after a successful SavePackRel.
	 */
	private void saveInputToEntity() {
		UDF_INITIAL_PUTAWAY e = new UDF_INITIAL_PUTAWAY();
		e.setUDF_ERP_WAREHOUSE_CODE(erpWarehouseBox.getText().toString());
		e.setUDF_DC(dcBox.getText().toString());
		e.setUDF_OLD_LOCATION_CODE(oldLocationBox.getText().toString());
		e.setUDF_LOCATION_CODE(locationBox.getText().toString());
		if (lockParentSnCheckBox.isChecked()) {
			e.setUDF_LOCK_PARENT_SN(true);
		} else {
			e.setUDF_LOCK_PARENT_SN(false);
		}
		EntityTask.setEntity(e);
		ReBindData();
		// Focus restarts at the warehouse box when it is empty, because every scan step rejects an
		// empty warehouse; otherwise it restarts at the receive barcode box.
		if (StringUtil.isEmpty(erpWarehouseBox.getText().toString())) {
			MoveCursor(erpWarehouseBox);
		} else {
			MoveCursor(receiveBarcodeBox);
		}
		SetEditable(materialCodeBox);
		SetEditable(orderNoBox);
		SetEditable(dcBox);
	}

	/**
	 * Backs the return button and steps focus back one stage based on the id of CurrentBox.
	 * Quantity or material go to the pallet box; pallet goes to receive barcode and clears the
	 * pallet text; receive barcode goes to location; location goes to the warehouse and clears the
	 * location. Any other box, or a null CurrentBox, does nothing.
	 */
	private void focusCurrentBox() {
		if (CurrentBox != null) {
			if (AppResources.ViewIds.czslBox == CurrentBox.getId()) {
				MoveCursor(palletBarcodeBox);
				SetEditable(materialCodeBox);
				SetEditable(orderNoBox);
				SetEditable(dcBox);
			} else if (AppResources.ViewIds.wlbmBox == CurrentBox.getId()) {
				MoveCursor(palletBarcodeBox);
				SetEditable(materialCodeBox);
				SetEditable(orderNoBox);
				SetEditable(dcBox);
			} else if (AppResources.ViewIds.cztmBox == CurrentBox.getId()) {
				MoveCursor(receiveBarcodeBox);
				palletBarcodeBox.setText("");
			} else if (AppResources.ViewIds.rqtmBox == CurrentBox.getId()) {
				MoveCursor(locationBox);
			} else if (AppResources.ViewIds.kwBox == CurrentBox.getId()) {
				MoveCursor(erpWarehouseBox);
				locationBox.setText("");
			}
		}
	}

	@Override
	protected void AfterExecCommand() {
		super.AfterExecCommand();
	}

	/**
	 * Returns true for every task, so no extra check is made here before ExecuteCommand runs a
	 * command.
	 */
	@Override
	protected boolean BeforeExecCommand(Task task) {
		return true;
	}

	/**
	 * The layout set here supplies every id that InitView looks up, so it must come first.
	 */
	@Override
	protected void ConfigActivity() {
		OrientationHelper.applyOrientation(this);
		this.setContentView(AppResources.LayoutIds.activity_udf_initial_putaway_finishnewedit_nbjl_ex);
	}

	/**
	 * After the base binding, fills the dynamic panel from the entity's UDF_TIP_LIST; this assumes
	 * the entity is a UDF_INITIAL_PUTAWAY.
	 */
	@Override
	protected void DataBind() throws FrameworkException {
		super.DataBind();
		UDF_INITIAL_PUTAWAY e = (UDF_INITIAL_PUTAWAY) this.EntityTask.getEntity();
		DynamicPanel.fillPanel(this, e.getUDF_TIP_LIST(), dynamicPanel, 0, 0);
	}

	/**
	 * Scan-end handlers chain the steps together. The receive barcode box makes no server call and
	 * only moves to the pallet box, while the order and dc handlers are empty.
	 */
	@Override
	protected void InitEvent() {
		super.InitEvent();
		// The image button opens the owner spinner's drop-down.
		ownerSpinnerButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ownerSpinner.performClick();
			}
		});

		RegisterTextBoxScanEnd(erpWarehouseBox, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
				scanErpWarehouse();
			}
		});

		RegisterTextBoxScanEnd(oldLocationBox, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
				scanOldLocation();
			}
		});

		RegisterTextBoxScanEnd(locationBox, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
				scanLocation();
			}
		});

		RegisterTextBoxScanEnd(receiveBarcodeBox, new ThrowingRunnable() {
			@Override
			public void run() {
				MoveCursor(palletBarcodeBox);
			}
		});

		RegisterTextBoxScanEnd(palletBarcodeBox, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
				scanSn();
			}
		});

		RegisterTextBoxScanEnd(qtyBox, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
				scanQty();

			}
		});

		// Material scans pass through confirmMaterialChange rather than calling scanMaterial
		// directly, so a changed material on the same receive barcode is confirmed first.
		RegisterTextBoxScanEnd(materialCodeBox, new ThrowingRunnable() {
			@Override
			public void run() {
				confirmMaterialChange();
			}
		});

		RegisterButtonEvent(selectMaterialButton, new ThrowingRunnable() {
			@Override
			public void run() {
				// The selected item is handled in onActivityResult, which fills the material box
				// when resultCode is 1017.
				ExecuteCommand("SelectItem");
			}
		});

		RegisterTextBoxScanEnd(orderNoBox, new ThrowingRunnable() {
			@Override
			public void run() {
			}
		});

		RegisterTextBoxScanEnd(dcBox, new ThrowingRunnable() {
			@Override
			public void run() {
			}
		});

		RegisterButtonEvent(transferButton, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
				savePackRelation();
			}
		});

		RegisterButtonEvent(returnButton, new ThrowingRunnable() {
			@Override
			public void run() {
				focusCurrentBox();
			}
		});

		RegisterButtonEvent(clearButton, new ThrowingRunnable() {
			@Override
			public void run() {
				// Clears the message and resets the entity through saveInputToEntity, keeping the
				// warehouse, dc, locations and lock flag.
				showMessage("", false, 1);
				saveInputToEntity();
			}
		});

		RegisterButtonEvent(viewDetailButton, new ThrowingRunnable() {
			@Override
			public void run() {
				ExecuteCommand("ShowInfo_Finish");
			}
		});
	}

	/**
	 * Field names differ from the layout ids; focusCurrentBox compares CurrentBox against these
	 * ids, for example czslBox for qtyBox and wlbmBox for materialCodeBox.
	 */
	@Override
	protected void InitView() {
		super.InitView();
		erpWarehouseBox = (EditText) findViewById(AppResources.ViewIds.erpckBox);
		ownerSpinner = (Spinner) findViewById(AppResources.ViewIds.hzspinner);
		ownerSpinnerButton = (ImageButton) findViewById(AppResources.ViewIds.hzspinnerbtn);
		oldLocationBox = (EditText) findViewById(AppResources.ViewIds.lkwBox);
		locationBox = (EditText) findViewById(AppResources.ViewIds.kwBox);
		receiveBarcodeBox = (EditText) findViewById(AppResources.ViewIds.rqtmBox);
		lockParentSnCheckBox = (CheckBox) findViewById(AppResources.ViewIds.sdrq_checkBox);
		palletBarcodeBox = (EditText) findViewById(AppResources.ViewIds.cztmBox);
		materialCodeBox = (EditText) findViewById(AppResources.ViewIds.wlbmBox);
		selectMaterialButton = (Button) findViewById(AppResources.ViewIds.xzwlBtn);
		orderNoBox = (EditText) findViewById(AppResources.ViewIds.gdhBox);
		dcBox = (EditText) findViewById(AppResources.ViewIds.dcBox);
		qtyBox = (EditText) findViewById(AppResources.ViewIds.czslBox);
		rqbdgsBox = (EditText) findViewById(AppResources.ViewIds.rqbdgsBox);
		dynamicPanel = (LinearLayout) findViewById(AppResources.ViewIds.DynamicPanel);
		messageView = (TextView) findViewById(AppResources.ViewIds.msgBox);
		returnButton = (Button) findViewById(AppResources.ViewIds.fhsybBtn);
		clearButton = (Button) findViewById(AppResources.ViewIds.clearBtn);
		transferButton = (Button) findViewById(AppResources.ViewIds.dbBtn);
		viewDetailButton = (Button) findViewById(AppResources.ViewIds.ckbdmxBtn);
	}

	/**
	 * Sets up the initial state: several boxes are read-only, focus is on the warehouse box, and
	 * the lock checkbox is ticked. It then starts GetDC, whose reply starts GetSetLocation, and
	 * each replaces EntityTask when it returns.
	 */
	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();
		SetReadOnly(locationBox);
		SetReadOnly(receiveBarcodeBox);
		SetReadOnly(palletBarcodeBox);
		SetReadOnly(qtyBox);
		SetReadOnly(rqbdgsBox);
		MoveCursor(erpWarehouseBox);
		lockParentSnCheckBox.setChecked(true);
		try {
			loadDc();
		} catch (Exception e) {
		}
		// 初始化货主下拉框
		HashMap<String, String> params = new HashMap<String, String>();
		// The owner list is filtered by the CurrentUser value from the global store, converted
		// with toString.
		params.put("CurrentUser", GlobalStore.getInstance().get("CurrentUser").toString());
		Controller.bindSpinnerQuery(ownerSpinner, "DDL_SELECT_OWNER_VALID_AUTH", "TSD_NA", "TSD_VAL", params, false,
				EmptySentinel.getInstance());
	}

	// 接收选取框返回的料号
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// The switch uses resultCode, not requestCode, so any activity that returns 1017 is
		// treated the same way.
		switch (resultCode) {
		case 1017:
			String sItemCode = "";
			// An empty returned value is ignored. Otherwise the material box is filled and sent
			// through confirmMaterialChange, just like a scanned code.
			sItemCode = intent.getStringExtra("return_entity").toString();
			if (!"".equals(sItemCode)) {
				materialCodeBox.setText(intent.getStringExtra("return_entity").toString());
				MoveCursor(materialCodeBox);
				SetEditable(materialCodeBox);
				SetEditable(orderNoBox);
				SetEditable(dcBox);
				// 料号变更确认
				try {
					confirmMaterialChange();
				} catch (Exception ex) {

				}
			}
			break;
		default:
			break;
		}

	}
}

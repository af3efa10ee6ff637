/*
 * Runs a stock-split screen. The operator scans a split barcode, then check barcodes (or lets auto
 * split do the check), then a split quantity, then a transfer locator. Each scan copies the views
 * into the shared EntityTask, sends it to a server command through ClientInvoker, and rebinds
 * whatever task comes back. Each successful step moves the cursor to the next box, which sets the
 * expected order. The activity is also the PrinterCallback for a Bluetooth label printer kept in
 * SharedData, whose status text gates printing. On finish it hands a serial number and quantity
 * back to the caller.
 */
package android.app.ui.storage;

import android.Manifest;
import android.app.Activity;
import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.config.storage.UDF_STOCK_SPLIT_PARAM;
import android.app.ui.AppResources;
import android.app.ui.bluetoothchat.BluetoothDeviceList;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.LabelPrinter;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.PermissionHelper;
import android.app.ui.label.SharedData;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.framework.activity.BaseActivity;
import android.framework.adapter.SpinnerDataAdapter;
import android.framework.callback.ThrowingRunnable;
import android.framework.entity.EmptySentinel;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.util.StringUtil;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.printer.common.ConnectionType;
import com.printer.common.PrintLanguage;
import com.printer.common.PrinterCallback;
import com.printer.config.ConnectionConfig;
import com.printer.connection.BluetoothConnection;
import com.printer.connection.PrinterConnection;

import java.lang.reflect.Method;
import java.math.BigDecimal;

public class StockSplit2 extends BaseActivity implements PrinterCallback {

	Spinner dympSpinner;
	ImageButton dympSpinnerButton;
	CheckBox autoSplitCheckBox;
	EditText splitBarcodeBox;
	EditText checkBarcodeBox;
	EditText splitQtyBox;
	EditText transferLocatorBox;
	LinearLayout dynamicPanel;
	TextView messageView;
	Button clearButton;
	TextView connStateView;
	Button bluetoothButton;
	Button printButton;


	/**
	 * Set only in OnCreateCompleted, when the split barcode box is already filled on entry. finish
	 * reads it to decide whether to set any result.
	 */
	boolean splitStarted = false;
	/**
	 * Copied from the entity's split quantity when a split starts with a prefilled barcode.
	 */
	BigDecimal originalSplitQty = new BigDecimal(0);

	/**
	 * Counts checks whose reply is exactly the success text. While it is zero the quantity box
	 * stays disabled. The clear button resets it.
	 */
	public int verifiedCount = 0;

	/**
	 * The visible flag decides first: hiding also clears the text and ignores message and iserr.
	 * An iserr above zero paints the text red; zero or less uses the teal info colour.
	 */
	private void showMessage(String message, Boolean visible, int iserr) {
		if (visible) {
			messageView.setVisibility(View.VISIBLE);
			messageView.setText(message);
			if (iserr > 0) {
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
	 * Sends the split barcode to the SplitScanSN command under the StockSplit name. EntityTask is
	 * replaced by the server result in both branches, so returned fields show even when the scan
	 * fails.
	 */
	private void scanSplitSn() throws Exception {
		showMessage("", false, 1);

		if (StringUtil.isEmpty(splitBarcodeBox.getText().toString())) {
			showMessage(getString(AppResources.StringIds.title_warncftm), true,
					1);
			return;
		}

		// AutoViewToEntity must run before the call so the scanned text is inside the entity that
		// is sent.
		ShowProgressBar();
		AutoViewToEntity();

		ClientInvoker.executeCommandWithTask(
				"android.app.ui.storage.StockSplit", "SplitScanSN", EntityTask,
				new ClientCallback() {

					@Override
					public void onTaskResult(Task result, String message) {
						if (result.getBoolControllResult()) {
							showMessage(message, true, 0);
							EntityTask = result;
							ReBindData();
							// In auto split mode the manual inspection is skipped: the check box
							// is cleared and disabled, and checkSplit runs at once on the task
							// just returned.
							if (autoSplitCheckBox.isChecked()) {
								MoveCursor(splitQtyBox);
								checkBarcodeBox.setText("");
								checkBarcodeBox.setEnabled(false);
								try {
									// 拆分条码校验通过
									checkSplit();
								} catch (Exception e) {
								}
							} else {
								// Manual mode sends the cursor to the check barcode box for
								// inspection scans.
								MoveCursor(checkBarcodeBox, false);
							}
							HideProgressBar();
						} else {
							showMessage(message, true, 1);
							EntityTask = result;
							ReBindData();
							HideProgressBar();
						}
					}

					@Override
					public void onError(String errmsg) {
						showMessage(errmsg, true, 1);
						HideProgressBar();
					}

				});
	}

	/**
	 * Runs SplitCheck2 on the current EntityTask without a progress bar and without copying the
	 * views first. Callers must have the entity up to date, as the checkbox listener does by
	 * calling AutoViewToEntity. Success shows no message; failure shows it in red but still
	 * rebinds.
	 */
	private void checkSplit() {
		// 拆包条码校验
		ClientInvoker.executeCommandWithTask(
				"android.app.ui.storage.StockSplit2", "SplitCheck2",
				EntityTask, new ClientCallback() {

					@Override
					public void onTaskResult(Task result, String message) {
						if (result.getBoolControllResult()) {
							EntityTask = result;
							ReBindData();
						} else {
							showMessage(message, true, 1);
							EntityTask = result;
							ReBindData();
						}
					}

					@Override
					public void onError(String errmsg) {
						showMessage(errmsg, true, 1);
					}

				});

	}

	/**
	 * A true controller result only means the command ran. The message then decides pass or fail:
	 * exactly the success text counts, raises verifiedCount and plays the success sound, while any
	 * other text plays the failure sound and is shown in red.
	 */
	private void checkInspectionBarcode() throws Exception {
		showMessage("", false, 1);

		if (StringUtil.isEmpty(checkBarcodeBox.getText().toString())) {
			showMessage(getString(AppResources.StringIds.title_warnjytm), true,
					1);
			return;
		}

		ShowProgressBar();

		AutoViewToEntity();

		ClientInvoker.executeCommandWithTask(
				"android.app.ui.storage.StockSplit2", "SplitCheck",
				EntityTask, new ClientCallback() {

					@Override
					public void onTaskResult(Task result, String message) {
						if (result.getBoolControllResult()) {
							EntityTask = result;
							ReBindData();
							if ("校验成功".equals(message)) {
								verifiedCount++;
								// 播放成功声音
								SoundPlayer.playSound("校验成功");
								showMessage(message, true, 0);
							} else {
								// 播放失败声音
								SoundPlayer.playSound("校验失败");
								showMessage(message, true, 1);
							}

							// The quantity can only be typed after at least one passed check.
							// Example: a first failed scan leaves the count at 0 and the box
							// disabled.
							if (verifiedCount == 0) {
								splitQtyBox.setEnabled(false);
							} else {
								SetEditable(splitQtyBox);
								splitQtyBox.setEnabled(true);
							}
							// Clearing readies the box for the next scan. Locking the auto-split
							// checkbox stops the mode from switching once inspection has begun.
							checkBarcodeBox.setText("");
							autoSplitCheckBox.setClickable(false);
							autoSplitCheckBox.setFocusable(false);
							autoSplitCheckBox.setEnabled(false);
							HideProgressBar();
						} else {
							showMessage(message, true, 1);
							EntityTask = result;
							ReBindData();
							HideProgressBar();
						}
					}

					@Override
					public void onError(String errmsg) {
						showMessage(errmsg, true, 1);
						HideProgressBar();
					}

				});
	}

	/**
	 * Last guard before the SplitScanQty command. A non-numeric entry makes the BigDecimal
	 * constructor throw, so the method leaves before any server call.
	 */
	private void scanSplitQty() throws Exception {
		showMessage("", false, 1);

		// Empty text is tested first so BigDecimal never parses an empty string. Example: "0" and
		// "-3" are rejected, "2.5" passes.
		if (StringUtil.isEmpty(splitQtyBox.getText().toString())
				|| new BigDecimal(splitQtyBox.getText().toString())
						.compareTo(new BigDecimal(0)) <= 0) {
			showMessage(getString(AppResources.StringIds.title_warnsl2), true, 1);
			return;
		}

		if (splitStarted) {
		}

		AutoViewToEntity();

		// 锁定拆分数量大于0且与拆分数量不一致时，不能拆分
		UDF_STOCK_SPLIT_PARAM param = (UDF_STOCK_SPLIT_PARAM) EntityTask.getEntity();
		// When a lock quantity L above zero is set, the split quantity must equal L.
		// Values are compared numerically, so 5 and 5.00 count as equal here.
		if (param.getUDF_LOCK_SPLIT_QTY().compareTo(BigDecimal.ZERO) > 0 && 
				param.getUDF_LOCK_SPLIT_QTY().compareTo(param.getUDF_SPLIT_QTY()) != 0) {
			showMessage(getString(AppResources.StringIds.title_sdcfsl) + param.getUDF_LOCK_SPLIT_QTY().toString(), true, 1);
			return;
		}

		ShowProgressBar();

		ClientInvoker.executeCommandWithTask(
				"android.app.ui.storage.StockSplit", "SplitScanQty",
				EntityTask, new ClientCallback() {

					@Override
					public void onTaskResult(Task result, String message) {
						if (result.getBoolControllResult()) {
							showMessage(message, true, 0);
							EntityTask = result;
							ReBindData();
							// A successful quantity scan hands the cursor to the transfer locator,
							// the final step.
							MoveCursor(transferLocatorBox);

							// 播放成功声音
							SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
							HideProgressBar();
						} else {
							showMessage(message, true, 1);
							EntityTask = result;
							ReBindData();
							// 播放失败声音
							SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
							HideProgressBar();
						}
					}

					@Override
					public void onError(String errmsg) {
						showMessage(errmsg, true, 1);
						HideProgressBar();
					}

				});

	}

	/**
	 * Final step: sends the locator through SplitTransferLocator. Success leaves the cursor where
	 * it is.
	 */
	private void scanTransferLocator() throws Exception {
		showMessage("", false, 1);

		if (StringUtil.isEmpty(transferLocatorBox.getText().toString())) {
			showMessage(getString(AppResources.StringIds.title_warnzykw), true,
					1);
			return;
		}

		ShowProgressBar();

		AutoViewToEntity();

		ClientInvoker.executeCommandWithTask(
				"android.app.ui.storage.StockSplit", "SplitTransferLocator",
				EntityTask, new ClientCallback() {

					@Override
					public void onTaskResult(Task result, String message) {
						if (result.getBoolControllResult()) {
							showMessage(message, true, 0);
							EntityTask = result;
							ReBindData();
							// 播放成功声音
							SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
							HideProgressBar();
						} else {
							showMessage(message, true, 1);
							EntityTask = result;
							ReBindData();
							// 播放失败声音
							SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
							HideProgressBar();
						}
					}

					@Override
					public void onError(String errmsg) {
						showMessage(errmsg, true, 1);
						HideProgressBar();
					}

				});

	}

	/**
	 * A fresh entity rebinds every box and the tip panel to the new object, then the cursor
	 * returns to the split barcode. splitStarted keeps its value; verifiedCount returns to zero and
	 * the quantity box is read-only again.
	 */
	private void resetEntity() {
		verifiedCount = 0;
		SetReadOnly(splitQtyBox);
		UDF_STOCK_SPLIT_PARAM param = new UDF_STOCK_SPLIT_PARAM();
		EntityTask.setEntity(param);
		ReBindData();
		MoveCursor(splitBarcodeBox);
	}

	/**
	 * The checks run in order: a split serial must exist, print data must be non-empty, and the
	 * status text must contain the connected string. Only after all three does it pick a label
	 * layout.
	 */
	private void printLabels() {
		UDF_STOCK_SPLIT_PARAM param = (UDF_STOCK_SPLIT_PARAM) EntityTask
				.getEntity();
		if (StringUtil.isEmpty(param.getUDF_SPLITSN())) {
			Toast.makeText(StockSplit2.this, getString(AppResources.StringIds.title_wscxtm),
					Toast.LENGTH_SHORT).show();
		} else {
			if (param.getUDF_PRINT_DATAList() == null
					|| param.getUDF_PRINT_DATAList().size() == 0) {
				Toast.makeText(StockSplit2.this, getString(AppResources.StringIds.title_warndysj),
						Toast.LENGTH_SHORT).show();
			} else {
				// Connection is judged only by the status text, which the PrinterCallback methods
				// and OnCreateCompleted write.
				if (connStateView.getText().toString().contains(getString(AppResources.StringIds.conned))) {
					
					// A matching ProjectName in the dynamic panel cache selects project labels.
					// Otherwise UDF_SMALL_SN equal to "Y" selects short labels, and anything else,
					// null included, selects semi-finished labels.
					if ("示例客户WMS".equals(DynamicPanel.getCachedValue("ProjectName"))) {
						LabelPrinter.printLabels(param.getUDF_PRINT_DATAList(), StockSplit2.this);
					} else {
						if ("Y".equals(param.getUDF_SMALL_SN())) {
							LabelPrinter.printShortLabels(param.getUDF_PRINT_DATAList(), StockSplit2.this);
						} else {
							LabelPrinter.printRawAndSemiFinishedLabels(param.getUDF_PRINT_DATAList(), StockSplit2.this);
						}
					}
				} else {
					Toast.makeText(StockSplit2.this, getString(AppResources.StringIds.title_warnBT),
							Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	public void openDeviceList() {
		Intent serverIntent = new Intent(StockSplit2.this, BluetoothDeviceList.class);
		// onActivityResult switches on the result code alone, so this request code 1 is not
		// checked there.
		startActivityForResult(serverIntent, 1);
	}

	@Override
	protected boolean BeforeExecCommand(Task param) {
		// Returning true lets every command proceed.
		return true;
	}

	@Override
	protected void AfterExecCommand() {
		super.AfterExecCommand();
	}

	@Override
	protected void ConfigActivity() {
		// Orientation is applied before setContentView so the layout is inflated in the chosen
		// orientation.
		OrientationHelper.applyOrientation(this);
		setContentView(AppResources.LayoutIds.activity_stocksplit2);
	}

	@Override
	protected void DataBind() throws FrameworkException {
		super.DataBind();

		// After the base binding, the tip panel is rebuilt from the entity's UDF_TIP_LIST.
		UDF_STOCK_SPLIT_PARAM param = (UDF_STOCK_SPLIT_PARAM) EntityTask.getEntity();
		
		// 渲染动态信息栏
		DynamicPanel.fillPanel(StockSplit2.this, param.getUDF_TIP_LIST(), dynamicPanel, 0, 0);
	}

	@Override
	protected void InitEvent() {
		super.InitEvent();

		dympSpinnerButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dympSpinner.performClick();
			}
		});

		// Each box's scan-end event runs its own step, which together form the split sequence.
		RegisterTextBoxScanEnd(splitBarcodeBox, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
				scanSplitSn();
			}
		});
		RegisterTextBoxScanEnd(checkBarcodeBox, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
				checkInspectionBarcode();
			}
		});
		RegisterTextBoxScanEnd(splitQtyBox, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
				scanSplitQty();
			}
		});
		RegisterTextBoxScanEnd(transferLocatorBox, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
				scanTransferLocator();
			}
		});

		RegisterButtonEvent(clearButton, new ThrowingRunnable() {
			@Override
			public void run() {
				showMessage("", false, 1);
				resetEntity();
			}
		});
		
		RegisterButtonEvent(bluetoothButton, new ThrowingRunnable() {
			@Override
			public void run() {
				// Request code 300 must match the check in onRequestPermissionsResult. Only a
				// return of 0 opens the list here; otherwise the list opens from the permission
				// result callback.
				String[] permissions = new String[] {
						Manifest.permission.ACCESS_FINE_LOCATION,
						Manifest.permission.BLUETOOTH
				};
				int ret = PermissionHelper.requestMissingPermissions(
						StockSplit2.this, permissions,
						300, null);
				if (ret == 0) {
					openDeviceList();
				}
			}
		});
		
		RegisterButtonEvent(printButton, new ThrowingRunnable() {
			@Override
			public void run() {
				printLabels();
			}
		});

		
		autoSplitCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Turning auto split on needs a split barcode. It then copies the views, runs
				// checkSplit, locks the checkbox and moves to the quantity box, just like the auto
				// branch in scanSplitSn.
				if (isChecked && autoSplitCheckBox.isChecked()) {
					// 文本框为空：
					if("".equals(splitBarcodeBox.getText().toString())){
						showMessage("拆分条码不能为空", true, 1);
					}else{
						// 拆包条码校验
						try {
							AutoViewToEntity();
							checkSplit();
							checkBarcodeBox.setText("");
							autoSplitCheckBox.setClickable(false);
							autoSplitCheckBox.setFocusable(false);
							autoSplitCheckBox.setEnabled(false);
							showMessage("", false, 0);

							MoveCursor(splitQtyBox);
						} catch (Exception e) {
						}
					}
				}
			}
		});

	}

	/**
	 * 初始化控件
	 */
	@Override
	protected void InitView() {
		super.InitView();

		dympSpinner = (Spinner) findViewById(AppResources.ViewIds.dympspinner);
		// The spinner is bound to the DDL_Y/N list, using TSD_NA for display and TSD_VAL as the
		// value.
		Controller.bindSpinnerQuery(dympSpinner, "DDL_Y/N", "TSD_NA", "TSD_VAL", null, false,
				EmptySentinel.getInstance());

		dympSpinnerButton = (ImageButton) findViewById(AppResources.ViewIds.dympspinnerbtn);

		// 外箱解码复选框
		autoSplitCheckBox = (CheckBox) findViewById(AppResources.ViewIds.wxjy_checkBox);
		
		// 拆分条码
		splitBarcodeBox = (EditText)findViewById(AppResources.ViewIds.cftmBox);
		
		// 校验条码
		checkBarcodeBox = (EditText)findViewById(AppResources.ViewIds.jytmBox);
		// 拆分数量
		splitQtyBox = (EditText)findViewById(AppResources.ViewIds.cfslBox);
		// 转移货位
		transferLocatorBox = (EditText)findViewById(AppResources.ViewIds.zykwBox);
		
		// 动态信息栏
		dynamicPanel = (LinearLayout) findViewById(AppResources.ViewIds.DynamicPanel);
		// 消息提示栏
		messageView = (TextView) findViewById(AppResources.ViewIds.msgBox);
		// 清除按钮
		clearButton = (Button)findViewById(AppResources.ViewIds.clearBtn);
		// 蓝牙连接状态
		connStateView = (TextView)findViewById(AppResources.ViewIds.tv_connState);
		// 蓝牙连接按钮
		bluetoothButton = (Button)findViewById(AppResources.ViewIds.btnBT);
		// 打印按钮
		printButton = (Button)findViewById(AppResources.ViewIds.dyBtn);

	}

	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();
		
		// The spinner defaults to "N". The three later boxes are made read-only, so at first only
		// the split barcode accepts input.
		SpinnerDataAdapter adapter = (SpinnerDataAdapter) dympSpinner.getAdapter();
		try {
			adapter.setSelectedValue("N");
		} catch (Exception e1) {
		}

		SetReadOnly(checkBarcodeBox);
		SetReadOnly(splitQtyBox);
		SetReadOnly(transferLocatorBox);

		MoveCursor(splitBarcodeBox);

		// A prefilled split barcode from the caller starts split mode. The cursor skips to the
		// check box, and the clear button is set to View.GONE so the passed barcode cannot be
		// reset.
		if (!StringUtil.isEmpty(splitBarcodeBox.getText().toString())) {
			// 已带入拆分条码
			MoveCursor(checkBarcodeBox);
			// 清理按钮隐藏
			clearButton.setVisibility(View.GONE);

			// 拆分即启动了
			splitStarted = true;

			// 取拆分数量
			UDF_STOCK_SPLIT_PARAM param = (UDF_STOCK_SPLIT_PARAM) EntityTask
					.getEntity();
			originalSplitQty = param.getUDF_SPLIT_QTY();

			try {
				// Both branches pick up a printer connected from another screen, so printing works
				// without reconnecting.
				if (SharedData.getListener() != null
						&& SharedData.getListener().isConnected()) {
					connStateView.setText(AppResources.StringIds.conned);
				}
			} catch (Exception e) {
			}
		} else {
			try {
				if (SharedData.getListener() != null
						&& SharedData.getListener().isConnected()) {
					connStateView.setText(AppResources.StringIds.conned);
				}
			} catch (Exception e) {
			}
		}
		
		// 单证号最长保留40位
		UDF_STOCK_SPLIT_PARAM param = (UDF_STOCK_SPLIT_PARAM) EntityTask.getEntity();
		// Example: a 45-character document number keeps its first 40 characters. Shorter values,
		// null and empty strings are left unchanged.
		String wodoc = param.getUDF_WO_DOC();
		if (wodoc != null && !wodoc.isEmpty() && wodoc.length() > 40) {
			param.setUDF_WO_DOC(wodoc.substring(0, 40));
		}
	}

	/**
	 * 当返回拆分SN时，将此SN拉起，并将拆分数量传到下一页面
	 */
	@Override
	public void finish() {
		// The result is set before super.finish so it reaches the caller. With a split serial and
		// target CHILD, it returns the split serial and split quantity. Otherwise it returns the
		// parent serial and stock minus split quantity, for example 100 minus 30 gives "70". Both
		// use result code 1002. With no split serial it returns 3030 with an empty intent.
		try {
			// 如果拆分未启动，则不用传递给下一页面
			if (splitStarted) {
				UDF_STOCK_SPLIT_PARAM param = (UDF_STOCK_SPLIT_PARAM) EntityTask.getEntity();
				if (!StringUtil.isEmpty(param.getUDF_SPLITSN())) {
					if ("CHILD".equals(param.getUDF_TARGETBARCODE())) {
						// 传值给子码
						Intent intentFinish = new Intent();
						intentFinish.putExtra("return_entity",
								param.getUDF_SPLITSN());
						intentFinish.putExtra("return_entity1",
								param.getUDF_SPLIT_QTY().toString());
						this.setResult(1002, intentFinish);
					} else {
						// 传值给父码
						Intent intentFinish = new Intent();
						intentFinish.putExtra("return_entity", param.getUDF_SN());
						intentFinish.putExtra("return_entity1", param.getUDF_STOCK_QTY()
								.subtract(param.getUDF_SPLIT_QTY()).toString());
						this.setResult(1002, intentFinish);
					}
				} else {
					this.setResult(3030, new Intent());
				}
			}

		} catch (Exception e) {
		}
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled; any other result code does nothing.
		super.onActivityResult(requestCode, resultCode, data);
		// When BluetoothDeviceList returns with a device to connect
		switch (resultCode) {
		case Activity.RESULT_OK: {
			// 已存在连接时，先断开并清除
			if (SharedData.getListener() != null) {
				SharedData.getListener().disconnect();
				SharedData.setListener(null);
			}
			// 获取选择的设备的 MAC address
			String address = data.getStringExtra("address");
			// A CPCL Bluetooth connection to the chosen MAC is built with this activity as its
			// callback, then stored in SharedData.
			ConnectionConfig config = new ConnectionConfig.Builder()
					.withContext(this).withType(ConnectionType.BLUETOOTH)
					.withMac(address).withLanguage(PrintLanguage.CPCL)
					.withCallback(this).build();
			PrinterConnection conn;
			conn = new BluetoothConnection(config);
			conn.connect();
			SharedData.setListener(conn);
			if (SharedData.getListener() != null
					&& SharedData.getListener().isConnected()) {
				BluetoothAdapter bluetoothAdapter = BluetoothAdapter
						.getDefaultAdapter();
				BluetoothDevice bd = bluetoothAdapter.getRemoteDevice(address);
				try {
					// 未配对时发起配对
					if (bluetoothAdapter.getBondedDevices().size() > 0) {
						if (bluetoothAdapter.getBondedDevices().contains(bd))
							return;
					}
					Method method = BluetoothDevice.class
							.getMethod("createBond");
					method.invoke(bd);
				} catch (Exception e) {
				}
			}
			break;
		}
		}
	}

	/**
	 * 回调方法
	 */
	@Override
	public void onConnecting() {
		// The connecting, checking, success and failure callbacks write the status text that
		// printLabels reads.
		connStateView.setText(getString(AppResources.StringIds.conning));
	}

	@Override
	public void onCheckCommand() {
		connStateView.setText(getString(AppResources.StringIds.checking));
	}

	@Override
	public void onSuccess(ConnectionConfig arg0) {
		connStateView.setText(getString(AppResources.StringIds.conned));
	}

	@Override
	public void onFailure() {
		connStateView.setText(getString(AppResources.StringIds.conn_fail));
	}

	@Override
	public void onDisconnect() {
		// A disconnect shows a toast and sets the status text to the disconnected text.
		connStateView.setText(getString(AppResources.StringIds.disconnect));
		Toast.makeText(StockSplit2.this, getString(AppResources.StringIds.disconnect), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onReceive(byte[] arg0) {

	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] results) {
		super.onRequestPermissionsResult(requestCode, permissions, results);
		// The device list opens only if every permission under request 300 was granted. With empty
		// arrays granted starts false and the list stays closed.
		if (requestCode == 300) {
			boolean granted = results.length > 0;
			for (int i = 0; i < permissions.length; i++) {
				granted &= results[i] == PackageManager.PERMISSION_GRANTED;
			}
			if (granted) {
				openDeviceList();
			}
		}
	}
	
}

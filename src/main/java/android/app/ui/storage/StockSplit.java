/*
 * Runs a stock-split screen where the user scans a source barcode, then a target barcode, a split
 * quantity and a transfer locator, with each scan moving focus to the next box. The source,
 * quantity and locator scans copy the views into the entity of the shared EntityTask and send a
 * named command through ClientInvoker. The task that comes back replaces EntityTask and the views
 * are rebound from it. The screen also connects a Bluetooth CPCL printer, kept in SharedData, to
 * print the returned label data, and when opened with a prefilled source barcode it hands the
 * split result back to its caller on finish.
 */
package android.app.ui.storage;

import android.Manifest;
import android.app.Activity;
import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.config.storage.UDF_STOCK_SPLIT_PARAM;
import android.app.ui.AppResources;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.LabelPrinter;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.PermissionHelper;
import android.app.ui.label.SharedData;
import android.app.ui.bluetoothchat.BluetoothDeviceList;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.framework.adapter.SpinnerDataAdapter;
import android.framework.callback.ThrowingRunnable;
import android.framework.entity.EmptySentinel;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.framework.util.StringUtil;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.printer.config.ConnectionConfig;
import com.printer.connection.BluetoothConnection;
import com.printer.connection.PrinterConnection;
import com.printer.common.ConnectionType;
import com.printer.common.PrintLanguage;
import com.printer.common.PrinterCallback;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 库存拆分
 */
public class StockSplit extends BaseActivity implements PrinterCallback{
	/**
	 * Yes/no dropdown bound to the "DDL_Y/N" list; OnCreateCompleted preselects "N".
	 */
	Spinner spinner;
	ImageButton spinnerButton;
	EditText sourceBarcodeBox;
	EditText targetBarcodeBox;
	EditText splitQtyBox;
	EditText transferLocatorBox;
	
	LinearLayout dynamicPanel;
	TextView messageView;
	
	Button clearButton;// 清空
	TextView connStateView;// 蓝牙连接状态
	Button bluetoothButton;// 连接蓝牙
	Button printButton;// 打印标签

	/**
	 * Set only in OnCreateCompleted when the source box already holds text; finish() reads it to
	 * decide whether to set a result for the caller.
	 */
	boolean hasSplitRecord = false; // 是否由其他页面带入拆分条码（回写）
	/**
	 * Copied from the entity's split quantity when hasSplitRecord is set.
	 */
	BigDecimal originalSplitQty = new BigDecimal(0); // 原始拆分数量

	@Override
	protected void ConfigActivity() {
		OrientationHelper.applyOrientation(this);
		setContentView(AppResources.LayoutIds.activity_stocksplit);
	}

	@Override
	protected void InitEvent() {
		super.InitEvent();
		// The image button only opens the spinner's dropdown by simulating a click on it.
		spinnerButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				spinner.performClick();
			}
		});
		// Each scan-end handler drives one step, and the steps advance through MoveCursor calls
		// made by the step before.
		RegisterTextBoxScanEnd(sourceBarcodeBox, new ThrowingRunnable() {

			@Override
			public void run() throws Exception {
				scanSourceBarcode();
			}
		});

		RegisterTextBoxScanEnd(targetBarcodeBox, new ThrowingRunnable() {
			@Override
			public void run() {
				checkTargetBarcode();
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
				clearInput();
			}
		});

		RegisterButtonEvent(bluetoothButton, new ThrowingRunnable() {
			@Override
			public void run() {
				// Request code 300 ties this request to onRequestPermissionsResult; a return of 0
				// connects at once, and any other value leaves connecting to that callback once
				// the user answers.
				String[] perms = new String[] { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH };
				if (PermissionHelper.requestMissingPermissions(StockSplit.this, perms, 300, null) == 0) {
					openDeviceList();
				}
			}
		});

		RegisterButtonEvent(printButton, new ThrowingRunnable() {

			@Override
			public void run() {
				printLabel();
			}
		});
	}

	@Override
	protected void InitView() {
		super.InitView();
		spinner = (Spinner) findViewById(AppResources.ViewIds.dympspinner);
		Controller.bindSpinnerQuery(spinner, "DDL_Y/N", "TSD_NA", "TSD_VAL", null, false, EmptySentinel.getInstance());
		spinnerButton = (ImageButton) findViewById(AppResources.ViewIds.dympspinnerbtn);
		sourceBarcodeBox = (EditText) findViewById(AppResources.ViewIds.cftmBox);
		targetBarcodeBox = (EditText) findViewById(AppResources.ViewIds.mbtmBox);
		splitQtyBox = (EditText) findViewById(AppResources.ViewIds.cfslBox);
		transferLocatorBox = (EditText) findViewById(AppResources.ViewIds.zykwBox);
		dynamicPanel = (LinearLayout) findViewById(AppResources.ViewIds.DynamicPanel);

		messageView = (TextView) findViewById(AppResources.ViewIds.msgBox);
		clearButton = (Button) findViewById(AppResources.ViewIds.clearBtn);
		connStateView = (TextView) findViewById(AppResources.ViewIds.tv_connState);
		bluetoothButton = (Button) findViewById(AppResources.ViewIds.btnBT);
		printButton = (Button) findViewById(AppResources.ViewIds.dyBtn);
	}

	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();
		// An exception from setSelectedValue is swallowed, so a list without "N" keeps the
		// adapter's default selection.
		SpinnerDataAdapter spinnerDataAdapter = (SpinnerDataAdapter) spinner.getAdapter();

		try {
			spinnerDataAdapter.setSelectedValue("N");
		} catch (Exception e) {
		}
		// 设置只读
		SetReadOnly(targetBarcodeBox);
		SetReadOnly(splitQtyBox);
		SetReadOnly(transferLocatorBox);
		// 光标定位到拆分条码
		MoveCursor(sourceBarcodeBox);

		// 回写
		if (!StringUtil.isEmpty(sourceBarcodeBox.getText().toString())) {// 已拆分条码发生拆分回写
			MoveCursor(targetBarcodeBox);
			clearButton.setVisibility(android.view.View.GONE);
			hasSplitRecord = true;
			originalSplitQty = ((UDF_STOCK_SPLIT_PARAM) EntityTask.getEntity()).getUDF_SPLIT_QTY();
			// The printer connection lives in SharedData rather than in this activity, so a
			// printer connected earlier is shown as connected here; exceptions from the status
			// check are ignored.
			try {
				if (SharedData.getListener() != null) {
					if (SharedData.getListener().isConnected()) {
						connStateView.setText(AppResources.StringIds.conned);
					}
				}
			} catch (Exception e) {
			}
		} else {
			try {
				if (SharedData.getListener() != null) {
					if (SharedData.getListener().isConnected()) {
						connStateView.setText(AppResources.StringIds.conned);
					}
				}
			} catch (Exception e) {
			}
		}

	}

	@Override
	protected boolean BeforeExecCommand(Task task) {
		// Never vetoes a command, so every task the base class runs goes ahead.
		return true;
	}

	@Override
	protected void AfterExecCommand() {
		super.AfterExecCommand();
	}

	@Override
	protected void DataBind() throws FrameworkException {
		super.DataBind();
		// 填充提示信息动态面板
		DynamicPanel.fillPanel(this,
				((UDF_STOCK_SPLIT_PARAM) EntityTask.getEntity()).getUDF_TIP_LIST(), dynamicPanel, 0,
				0);
	}

	/**
	 * 显示消息
	 * 
	 * @param msg 消息内容
	 * @param isvisible 是否显示
	 * @param errorgradlevel 大于0时按错误显示
	 */
	private void showMessage(String msg, Boolean isvisible, int errorgradlevel) {
		// Any errorgradlevel above 0 shows red text, and 0 or below shows a dark blue. Hiding uses
		// INVISIBLE, so the view keeps its layout space.
		if (isvisible) {
			messageView.setVisibility(View.VISIBLE);
			messageView.setText(msg);
			if (errorgradlevel > 0) {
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
	 * 扫描原始条码
	 */
	private void scanSourceBarcode() throws Exception {
		showMessage("", false, 1);
		if (StringUtil.isEmpty(sourceBarcodeBox.getText().toString())) {
			showMessage(getString(AppResources.StringIds.title_warncftm), true, 1);
			return;
		}
		ShowProgressBar();
		// The views must be copied into the entity before sending, or the command would carry the
		// previous barcode.
		AutoViewToEntity();
		// On both success and failure the returned task replaces EntityTask and is rebound, so
		// values the server sets show even on failure; only success moves focus to the target box.
		// Every path hides the progress bar.
		ClientInvoker.executeCommandWithTask("android.app.ui.storage.StockSplit", "SplitScanSN", EntityTask,
				new ClientCallback() {
					@Override
					public void onTaskResult(Task task, String returnMessage) {
						if (task.getBoolControllResult()) {
							// 任务处理成功
							showMessage(returnMessage, true, 0);
							EntityTask = task;
							ReBindData();
							MoveCursor(targetBarcodeBox);
							HideProgressBar();
						} else {
							// 任务处理失败
							showMessage(returnMessage, true, 1);
							EntityTask = task;
							ReBindData();
							HideProgressBar();
						}
					}

					@Override
					public void onError(String errorMessage) {
						// 调用失败
						showMessage(errorMessage, true, 1);
						HideProgressBar();
					}
				});
	}

	/**
	 * 校验目标条码，目标条码第一个数据必须与拆分条码第一个数据一致
	 */
	private void checkTargetBarcode() {
		showMessage("", false, 1);
		// An empty target box skips the check and moves straight to the quantity box.
		if (!StringUtil.isEmpty(targetBarcodeBox.getText().toString())) {
			String targetBarcodeStr = targetBarcodeBox.getText().toString();
			// Blank pieces are dropped and the rest trimmed; for example target "A, B" gives [A,
			// B], source "A,C" gives "A", the first values match and focus moves on, while target
			// "B" would be rejected.
			String[] targetBarcodearr = targetBarcodeStr.split(",");
			List<String> targetBarcodeList = new ArrayList<String>();
			for (String str : targetBarcodearr) {
				if (!StringUtil.isEmpty(str.trim())) {
					targetBarcodeList.add(str.trim());
				}
			}

			String sourceBarcodeStr = sourceBarcodeBox.getText().toString();
			String[] sourceBarcodearr = sourceBarcodeStr.split(",");
			String firstTemp = "";
			if (sourceBarcodearr.length > 0) {
				firstTemp = sourceBarcodearr[0].trim();
			}
			String firstValue = targetBarcodeList.get(0);
			if (!firstValue.equals(firstTemp)) {
				showMessage("目标条码第一个数据必须与拆分条码第一个数据一致", true, 1);
				HideProgressBar();
				return;
			}
		}
		MoveCursor(splitQtyBox);
	}

	/**
	 * 扫描拆分数量
	 */
	private void scanSplitQty() throws Exception {
		showMessage("", false, 1);
		// Empty or non-positive input such as "0" or "-2" is rejected with a message. A
		// non-numeric entry makes the BigDecimal constructor throw, which leaves the method before
		// any command is sent.
		if (StringUtil.isEmpty(splitQtyBox.getText().toString())
				|| new BigDecimal(splitQtyBox.getText().toString()).compareTo(new BigDecimal(0)) <= 0) {
			showMessage(getString(AppResources.StringIds.title_warnsl2), true, 1);
			return;
		} else {// 回写
			if (hasSplitRecord) {

			}
		}
		// 校验是否允许拆分
		AutoViewToEntity();
		UDF_STOCK_SPLIT_PARAM entity = (UDF_STOCK_SPLIT_PARAM) EntityTask.getEntity();
		// A positive lock quantity forces the split quantity to equal it. For example, lock 5 with
		// split 3 shows the lock message followed by "5" and sends nothing. A lock of 0 allows any
		// quantity.
		if (entity.getUDF_LOCK_SPLIT_QTY().compareTo(BigDecimal.ZERO) > 0
				&& entity.getUDF_LOCK_SPLIT_QTY().compareTo(entity.getUDF_SPLIT_QTY()) != 0) {
			showMessage(getString(AppResources.StringIds.title_sdcfsl) + entity.getUDF_LOCK_SPLIT_QTY().toString(), true, 1);
			return;
		}
		ShowProgressBar();
		// Success moves focus to the locator box and plays the success sound, and failure plays
		// the error sound; both paths rebind the returned task.
		ClientInvoker.executeCommandWithTask("android.app.ui.storage.StockSplit", "SplitScanQty", EntityTask,
				new ClientCallback() {
					@Override
					public void onTaskResult(Task task, String returnMessage) {
						if (task.getBoolControllResult()) {
							// 任务处理成功
							showMessage(returnMessage, true, 0);
							EntityTask = task;
							ReBindData();
							MoveCursor(transferLocatorBox);
							SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
							HideProgressBar();
						} else {
							// 任务处理失败
							showMessage(returnMessage, true, 1);
							EntityTask = task;
							ReBindData();
							SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
							HideProgressBar();
						}
					}

					@Override
					public void onError(String errorMessage) {
						// 调用失败
						showMessage(errorMessage, true, 1);
						HideProgressBar();
					}
				});
	}

	/**
	 * 扫描转移库位
	 */
	private void scanTransferLocator() throws Exception {
		showMessage("", false, 1);
		if (StringUtil.isEmpty(transferLocatorBox.getText().toString())) {
			showMessage(getString(AppResources.StringIds.title_warnzykw), true, 1);
			return;
		}
		ShowProgressBar();
		AutoViewToEntity();
		// The last step, so success leaves focus where it is instead of moving it.
		ClientInvoker.executeCommandWithTask("android.app.ui.storage.StockSplit", "SplitTransferLocator", EntityTask,
				new ClientCallback() {
					@Override
					public void onTaskResult(Task task, String returnMessage) {
						if (task.getBoolControllResult()) {
							// 任务处理成功
							showMessage(returnMessage, true, 0);
							EntityTask = task;
							ReBindData();
							SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
							HideProgressBar();
						} else {
							// 任务处理失败
							showMessage(returnMessage, true, 1);
							EntityTask = task;
							ReBindData();
							SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
							HideProgressBar();
						}
					}

					@Override
					public void onError(String errorMessage) {
						// 调用失败
						showMessage(errorMessage, true, 1);
						HideProgressBar();
					}
				});

	}

	/**
	 * Replacing the entity with a fresh parameter object and rebinding empties every bound view.
	 * hasSplitRecord is left unchanged.
	 */
	private void clearInput() {
		UDF_STOCK_SPLIT_PARAM temp = new UDF_STOCK_SPLIT_PARAM();
		EntityTask.setEntity(temp);
		ReBindData();
		MoveCursor(sourceBarcodeBox);
	}

	private void printLabel() {

		UDF_STOCK_SPLIT_PARAM entity = (UDF_STOCK_SPLIT_PARAM) EntityTask.getEntity();
		// Printing needs a split serial number and a non-empty print list, both filled by earlier
		// command results.
		if (StringUtil.isEmpty(entity.getUDF_SPLITSN())) {
			String title = getString(AppResources.StringIds.title_wscxtm);
			Toast.makeText(this, title, Toast.LENGTH_SHORT).show();
			return;
		}
		if (entity.getUDF_PRINT_DATAList() == null || entity.getUDF_PRINT_DATAList().size() == 0) {
			String title = getString(AppResources.StringIds.title_warndysj);
			Toast.makeText(this, title, Toast.LENGTH_SHORT).show();
			return;
		}
		// 蓝牙连接打印
		if (connStateView.getText().toString().contains(getString(AppResources.StringIds.conned))) {
			// A specific cached ProjectName value selects the project label layout. Otherwise
			// UDF_SMALL_SN "Y" picks short labels and any other value picks semi-finished labels.
			if ("样例WMS".equals(DynamicPanel.getCachedValue("ProjectName"))) {
				LabelPrinter.printLabels(entity.getUDF_PRINT_DATAList(), this);
			} else {
				if ("Y".equals(entity.getUDF_SMALL_SN())) {
					LabelPrinter.printShortLabels(entity.getUDF_PRINT_DATAList(), this);
				} else {
					LabelPrinter.printRawAndSemiFinishedLabels(entity.getUDF_PRINT_DATAList(), this);
				}
			}

		} else {
			String title = getString(AppResources.StringIds.title_warnBT);
			Toast.makeText(this, title, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 关闭该Activity之前的处理
	 */
	@Override
	public void finish() {
		try {

			// A result is set only in backfill mode. With a split serial, target "CHILD" returns
			// the split serial and split quantity. Otherwise it returns the source serial and the
			// remaining quantity, for example stock 10 minus split 3 gives "7". Both cases use
			// code 1002.
			if (hasSplitRecord) {
				UDF_STOCK_SPLIT_PARAM entity = (UDF_STOCK_SPLIT_PARAM) EntityTask.getEntity();
				if (!StringUtil.isEmpty(entity.getUDF_SPLITSN())) {
					if ("CHILD".equals(entity.getUDF_TARGETBARCODE())) {
						Intent intent = new Intent();
						intent.putExtra("return_entity", entity.getUDF_SPLITSN());
						intent.putExtra("return_entity1", entity.getUDF_SPLIT_QTY().toString());
						// 返回库存拆分 子条码数据
						setResult(1002, intent);
					} else {
						Intent intent = new Intent();
						intent.putExtra("return_entity", entity.getUDF_SN());
						intent.putExtra("return_entity1",
								entity.getUDF_STOCK_QTY().subtract(entity.getUDF_SPLIT_QTY()).toString());

						// 返回库存拆分 母条码数据
						setResult(1002, intent);
					}
				} else {
					// Without a split serial the caller gets code 3030 and an empty intent.
					setResult(3030, new Intent());
				}
			}

		} catch (Exception e) {

		}
		// Exceptions above are swallowed so the activity always closes.
		super.finish();
	}

	public void openDeviceList() {
		Intent serverIntent = new Intent(StockSplit.this, BluetoothDeviceList.class);
		// Request code 1 is not checked later: onActivityResult switches only on resultCode.
		startActivityForResult(serverIntent, 1);
	}

	/**
	 * 回调结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any RESULT_OK is treated as a chosen device and reads the "address" extra from the
		// returned intent.
		switch (resultCode) {
		case Activity.RESULT_OK:
			// The old connection is disconnected and cleared first, so SharedData holds at most
			// one printer connection.
			if (SharedData.getListener() != null) {
				SharedData.getListener().disconnect();
				SharedData.setListener(null);
			}
			// Get the device MAC address
			String address = data.getStringExtra("address");
			// 使用config生成BluetoothConnection对象
			ConnectionConfig config = new ConnectionConfig.Builder().withContext(this)
					.withType(ConnectionType.BLUETOOTH).withMac(address).withLanguage(PrintLanguage.CPCL)
					.withCallback(this).build();
			// Callbacks from this connection come back to this activity, since it is passed as the
			// config's callback.
			PrinterConnection connection = new BluetoothConnection(config);
			connection.connect(); // 连接打印机
			SharedData.setListener(connection);

			// isConnected is read right after connect(), and pairing is only attempted when it
			// already reports true.
			if (SharedData.getListener() != null && SharedData.getListener().isConnected()) {
				BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
				// 根据地址获取远程设备
				BluetoothDevice bluetoothDevice = bluetoothAdapter.getRemoteDevice(address);
				// 未配对时发起配对
				try {
					if (bluetoothAdapter.getBondedDevices().size() == 0
							|| !bluetoothAdapter.getBondedDevices().contains(bluetoothDevice)) {
						// createBond is called through reflection when the device is not among the
						// bonded devices; any failure is ignored.
						Method createBondMethod = BluetoothDevice.class.getMethod("createBond");
						createBondMethod.invoke(bluetoothDevice);
					}
				} catch (Exception e) {

				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCheckCommand() {
		// These callbacks set the status text that printLabel checks: only onSuccess writes the
		// connected string that allows printing.
		connStateView.setText(getString(AppResources.StringIds.checking));
	}

	@Override
	public void onConnecting() {
		connStateView.setText(getString(AppResources.StringIds.conning));
	}

	@Override
	public void onDisconnect() {
		// onDisconnect shows a toast and sets the status text to the disconnected text.
		connStateView.setText(getString(AppResources.StringIds.disconnect));
		Toast.makeText(this, getString(AppResources.StringIds.disconnect), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFailure() {
		connStateView.setText(getString(AppResources.StringIds.conn_fail));
	}

	@Override
	public void onReceive(byte[] arg0) {
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == 300) {
			// 遍历权限申请结果，全部允许才连接蓝牙
			int flag = grantResults.length > 0 ? 1 : 0;
			for (int i = 0; i < permissions.length; i++) {
				flag = flag & (grantResults[i] == PackageManager.PERMISSION_GRANTED ? 1 : 0);
			}
			if (flag == 1) {// 权限申请成功，弹出蓝牙连接框
				openDeviceList();
			}
		}

	}

	@Override
	public void onSuccess(ConnectionConfig config) {
		connStateView.setText(getString(AppResources.StringIds.conned));
	}
}

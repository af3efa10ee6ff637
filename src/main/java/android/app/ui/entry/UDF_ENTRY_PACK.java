/*
 * Drives a packing screen where a container barcode is scanned first, then item barcodes, then a
 * quantity when one is asked for. Each step sends the shared EntityTask to a named client command
 * through ClientInvoker. The callback stores the returned task, rebinds the views from it and
 * moves focus to the next box. Printing a container checks for a connected Bluetooth printer. The
 * device-list activity reports the connection state and print jobs back through onActivityResult.
 * Print outcomes from the background thread reach the UI through messageHandler.
 */
package android.app.ui.entry;

import android.app.ProgressDialog;
import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.ui.AppResources;
import android.app.ui.bluetoothchat.Activity_DeviceList_E3plus;
import android.app.ui.bluetoothchat.BluetoothChatHelper;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.framework.activity.BaseActivity;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.util.StringUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Vector;
import android.app.domain.standard.UdfTip;

import com.printer.PrinterUtils;
import cpcl.PrinterHelper;

/**
 * Overrides the BaseActivity lifecycle hooks; EntityTask, ReBindData, MoveCursor, AutoViewToEntity
 * and the progress-bar helpers are inherited, since this class does not declare them.
 */
public class UDF_ENTRY_PACK extends BaseActivity {

	/**
	 * Container barcode box (view rqtmBox). scanContainer and printContainer refuse to run while
	 * it is empty, and a value starting with CKD sends item scans to scanPackCkd.
	 */
	EditText containerBox;
	/**
	 * Item barcode box (view dbtmBox). OnCreateCompleted makes it read-only, and it is cleared
	 * after each item is finished so the next scan starts empty.
	 */
	EditText packBox;
	LinearLayout dynamicPanel;
	TextView msgTextView;
	/**
	 * Quantity box. It stays hidden until a PackSnScan or PackCKDSnScan result sets
	 * UDF_IS_SCAN_QTY, and is hidden again once ScanQty succeeds.
	 */
	EditText qtyBox;
	TextView qtyLabel;
	Button createContainerBtn;
	Button clearBtn;
	Button fastPutawayBtn;
	private BluetoothChatHelper bluetoothHelper = null;
	private BluetoothAdapter bluetoothAdapter;
	private Button bluetoothBtn = null;
	private Button printContainerBtn = null;
	/**
	 * Shows the printer connection status; onActivityResult writes it and checkBluetooth reads it
	 * back as text.
	 */
	private TextView tipsTextView = null;
	private String connectionMode = "";
	/**
	 * Created only for result code 1 in onActivityResult and cancelled by messageHandler once the
	 * print thread reports back.
	 */
	private ProgressDialog progressDialog;

	/**
	 * Receives 1 when a bitmap print succeeds and 0 otherwise; it is assigned in InitView.
	 */
	@SuppressWarnings("static-access")
	private Handler messageHandler;

	// 装箱容器扫描
	private void scanContainer() throws Exception {
		// Clears the previous result first, so an old success message does not stay on screen when
		// the check below fails.
		this.showMessage("", false, 1);
		if (StringUtil.isEmpty(this.containerBox.getText().toString())) {
			this.showMessage(this.getString(AppResources.StringIds.title_warnrqtm), true, 1);
		} else {
			this.ShowProgressBar();
			// Copies the current box values into the entity before the call, so the command sees
			// what was just scanned.
			AutoViewToEntity();
			// 调用客户端方法
			ClientInvoker.executeCommandWithTask("android.app.ui.entry.UDF_ENTRY_PACK", "ContainerSnScan", EntityTask, new ClientCallback() {
				@Override
				public void onTaskResult(Task task, String message) {
					// On success the message is drawn in the non-error colour and focus jumps to
					// the item box, so the next scan lands there.
					if (task.getBoolControllResult()) {
						UDF_ENTRY_PACK.this.showMessage(message, true, 0);
						// Both branches replace EntityTask with the returned task, so later
						// commands start from the state the command sent back rather than the
						// local one.
						EntityTask = task;
						UDF_ENTRY_PACK.this.ReBindData();
						UDF_ENTRY_PACK.this.MoveCursor(UDF_ENTRY_PACK.this.packBox);
						UDF_ENTRY_PACK.this.HideProgressBar();
					} else {
						UDF_ENTRY_PACK.this.showMessage(message, true, 1);
						EntityTask = task;
						UDF_ENTRY_PACK.this.ReBindData();
						UDF_ENTRY_PACK.this.HideProgressBar();
					}
				}

				@Override
				public void onError(String message) {
					UDF_ENTRY_PACK.this.showMessage(message, true, 1);
					UDF_ENTRY_PACK.this.HideProgressBar();
				}
			});
		}
	}

	/**
	 * errMode 0:提示 1:警告
	 * 
	 * @param message
	 * @param visible
	 * @param errMode
	 */
	private void showMessage(String message, Boolean visible, int errMode) {
		// errMode above 0 shows red text; anything else uses rgb(0,104,139). For example,
		// showMessage(m, true, 1) gives red. Hiding uses INVISIBLE, so the line keeps its space in
		// the layout. A null visible would throw when unboxed.
		if (visible) {
			this.msgTextView.setVisibility(View.VISIBLE);
			this.msgTextView.setText(message);
			if (errMode > 0) {
				this.msgTextView.setTextColor(Color.RED);
			} else {
				this.msgTextView.setTextColor(Color.rgb(0, 104, 139));
			}
		} else {
			this.msgTextView.setVisibility(View.INVISIBLE);
			this.msgTextView.setText("");
		}
	}

	// 商品扫描
	private void scanPack() throws Exception {
		this.showMessage("", false, 1);
		if (StringUtil.isEmpty(this.packBox.getText().toString())) {
			this.showMessage(this.getString(AppResources.StringIds.title_warndbtm), true, 1);
		} else {
			this.ShowProgressBar();
			AutoViewToEntity();
			// 调用客户端方法
			ClientInvoker.executeCommandWithTask("android.app.ui.entry.UDF_ENTRY_PACK", "PackSnScan", EntityTask, new ClientCallback() {
				@Override
				public void onTaskResult(Task task, String message) {
					if (task.getBoolControllResult()) {
						UDF_ENTRY_PACK.this.showMessage(message, true, 0);
						EntityTask = task;
						UDF_ENTRY_PACK.this.ReBindData();
						// The cast requires the returned entity to be the domain UDF_ENTRY_PACK
						// type.
						android.app.domain.entry.UDF_ENTRY_PACK wmsEntity = (android.app.domain.entry.UDF_ENTRY_PACK) EntityTask.getEntity();
						// 如果扫描数量
						if (wmsEntity.getUDF_IS_SCAN_QTY()) {
							UDF_ENTRY_PACK.this.qtyBox.setVisibility(View.VISIBLE);
							UDF_ENTRY_PACK.this.qtyLabel.setVisibility(View.VISIBLE);
							UDF_ENTRY_PACK.this.MoveCursor(UDF_ENTRY_PACK.this.qtyBox);
						} else {
							UDF_ENTRY_PACK.this.qtyBox.setVisibility(View.INVISIBLE);
							UDF_ENTRY_PACK.this.qtyLabel.setVisibility(View.INVISIBLE);
							UDF_ENTRY_PACK.this.packBox.setText("");
							// 播放声音 
							SoundPlayer.playSound(UDF_ENTRY_PACK.this.getString(AppResources.StringIds.title_sound_suc));
						}
						UDF_ENTRY_PACK.this.HideProgressBar();
					} else {
						UDF_ENTRY_PACK.this.showMessage(message, true, 1);
						EntityTask = task;
						UDF_ENTRY_PACK.this.ReBindData();
						// 播放声音 
						SoundPlayer.playSound(UDF_ENTRY_PACK.this.getString(AppResources.StringIds.title_sound_err));
						UDF_ENTRY_PACK.this.HideProgressBar();
					}
				}

				@Override
				public void onError(String message) {
					UDF_ENTRY_PACK.this.showMessage(message, true, 1);
					UDF_ENTRY_PACK.this.HideProgressBar();
				}
			});
		}
	}
	
	// 商品扫描CKD
	private void scanPackCkd() throws Exception {
		this.showMessage("", false, 1);
		if (StringUtil.isEmpty(this.packBox.getText().toString())) {
			this.showMessage(this.getString(AppResources.StringIds.title_warndbtm), true, 1);
		} else {
			this.ShowProgressBar();
			AutoViewToEntity();
			// 调用客户端方法
			ClientInvoker.executeCommandWithTask("android.app.ui.entry.UDF_ENTRY_PACK", "PackCKDSnScan", EntityTask, new ClientCallback() {
				@Override
				public void onTaskResult(Task task, String message) {
					if (task.getBoolControllResult()) {
						UDF_ENTRY_PACK.this.showMessage(message, true, 0);
						EntityTask = task;
						UDF_ENTRY_PACK.this.ReBindData();
						android.app.domain.entry.UDF_ENTRY_PACK wmsEntity = (android.app.domain.entry.UDF_ENTRY_PACK) EntityTask.getEntity();
						// 如果扫描数量
						if (wmsEntity.getUDF_IS_SCAN_QTY()) {
							UDF_ENTRY_PACK.this.qtyBox.setVisibility(View.VISIBLE);
							UDF_ENTRY_PACK.this.qtyLabel.setVisibility(View.VISIBLE);
							UDF_ENTRY_PACK.this.MoveCursor(UDF_ENTRY_PACK.this.qtyBox);
						} else {
							UDF_ENTRY_PACK.this.qtyBox.setVisibility(View.INVISIBLE);
							UDF_ENTRY_PACK.this.qtyLabel.setVisibility(View.INVISIBLE);
							UDF_ENTRY_PACK.this.packBox.setText("");
							// 播放声音 
							SoundPlayer.playSound(UDF_ENTRY_PACK.this.getString(AppResources.StringIds.title_sound_suc));
						}
						UDF_ENTRY_PACK.this.HideProgressBar();
					} else {
						UDF_ENTRY_PACK.this.showMessage(message, true, 1);
						EntityTask = task;
						UDF_ENTRY_PACK.this.ReBindData();
						// 播放声音 
						SoundPlayer.playSound(UDF_ENTRY_PACK.this.getString(AppResources.StringIds.title_sound_err));
						UDF_ENTRY_PACK.this.HideProgressBar();
					}
				}

				@Override
				public void onError(String message) {
					UDF_ENTRY_PACK.this.showMessage(message, true, 1);
					UDF_ENTRY_PACK.this.HideProgressBar();
				}
			});
		}
	}

	// 扫数量
	private void scanQty() throws Exception {
		this.showMessage("", false, 1);
		// Only emptiness is checked here; the typed text is passed on as entered.
		if (StringUtil.isEmpty(this.qtyBox.getText().toString())) {
			this.showMessage(this.getString(AppResources.StringIds.title_warnsl2), true, 1);
		} else {
			this.ShowProgressBar();
			AutoViewToEntity();
			// 调用客户端方法
			ClientInvoker.executeCommandWithTask("android.app.ui.entry.UDF_ENTRY_PACK", "ScanQty", EntityTask, new ClientCallback() {
				@Override
				public void onTaskResult(Task task, String message) {
					if (task.getBoolControllResult()) {
						UDF_ENTRY_PACK.this.showMessage(message, true, 0);
						EntityTask = task;
						UDF_ENTRY_PACK.this.ReBindData();
						// Once the quantity is accepted, the quantity row is hidden and the item
						// box is cleared and focused, ready for the next item.
						UDF_ENTRY_PACK.this.qtyBox.setVisibility(View.INVISIBLE);
						UDF_ENTRY_PACK.this.qtyLabel.setVisibility(View.INVISIBLE);
						UDF_ENTRY_PACK.this.packBox.setText("");
						UDF_ENTRY_PACK.this.MoveCursor(UDF_ENTRY_PACK.this.packBox);
						// 播放声音 
						SoundPlayer.playSound(UDF_ENTRY_PACK.this.getString( AppResources.StringIds.title_sound_suc));
						UDF_ENTRY_PACK.this.HideProgressBar();
					} else {
						UDF_ENTRY_PACK.this.showMessage(message, true, 1);
						EntityTask = task;
						UDF_ENTRY_PACK.this.ReBindData();
						// 播放声音 
						SoundPlayer.playSound(UDF_ENTRY_PACK.this.getString(AppResources.StringIds.title_sound_err));
						UDF_ENTRY_PACK.this.HideProgressBar();
					}
				}

				@Override
				public void onError(String message) {
					UDF_ENTRY_PACK.this.showMessage(message, true, 1);
					UDF_ENTRY_PACK.this.HideProgressBar();
				}
			});
		}
	}

	// 新建容器
	private void createContainer() throws Exception {
		// No local input check; the command itself decides whether a container can be created.
		this.showMessage("", false, 1);
		this.ShowProgressBar();
		AutoViewToEntity();
		// 调用客户端方法
		ClientInvoker.executeCommandWithTask("android.app.ui.entry.UDF_ENTRY_PACK", "CreateContainer", EntityTask, new ClientCallback() {
			@Override
			public void onTaskResult(Task task, String message) {
				if (task.getBoolControllResult()) {
					UDF_ENTRY_PACK.this.showMessage(message, true, 0);
					EntityTask = task;
					UDF_ENTRY_PACK.this.ReBindData();
					// After a new container, the item box is emptied and focus returns to the
					// container box to scan the new one.
					UDF_ENTRY_PACK.this.packBox.setText("");
					UDF_ENTRY_PACK.this.MoveCursor(UDF_ENTRY_PACK.this.containerBox);
					UDF_ENTRY_PACK.this.HideProgressBar();
				} else {
					UDF_ENTRY_PACK.this.showMessage(message, true, 1);
					EntityTask = task;
					UDF_ENTRY_PACK.this.ReBindData();
					UDF_ENTRY_PACK.this.HideProgressBar();
				}
			}

			@Override
			public void onError(String message) {
				UDF_ENTRY_PACK.this.showMessage(message, true, 1);
				UDF_ENTRY_PACK.this.HideProgressBar();
			}
		});
	}

	// 取消 清除数据
	private void resetEntity() {
		// Resets only locally: a fresh entity replaces the current one, the rebind clears the
		// screen, and no command is sent.
		android.app.domain.entry.UDF_ENTRY_PACK wmsEntity = new android.app.domain.entry.UDF_ENTRY_PACK();
		EntityTask.setEntity(wmsEntity);
		this.ReBindData();
		this.MoveCursor(this.containerBox);
	}

	// 打印容器
	private void printContainer() throws Exception {
		this.showMessage("", false, 1);
		if (StringUtil.isEmpty(this.containerBox.getText().toString())) {
			this.showMessage(this.getString(AppResources.StringIds.title_warnrqtm), true, 1);
		} else {
			this.ShowProgressBar();
			AutoViewToEntity();
			// 调用客户端方法
			ClientInvoker.executeCommandWithTask("android.app.ui.entry.UDF_ENTRY_PACK", "PrintContainer", EntityTask, new ClientCallback() {
				@Override
				public void onTaskResult(Task task, String message) {
					if (task.getBoolControllResult()) {
						UDF_ENTRY_PACK.this.showMessage(message, true, 0);
						EntityTask = task;
						UDF_ENTRY_PACK.this.ReBindData();
						// checkBluetooth only shows warnings; the actual printing starts later
						// from onActivityResult.
						try {
							UDF_ENTRY_PACK.this.checkBluetooth();

						} catch (Exception e) {

						}
						UDF_ENTRY_PACK.this.HideProgressBar();
					} else {
						UDF_ENTRY_PACK.this.showMessage(message, true, 1);
						EntityTask = task;
						UDF_ENTRY_PACK.this.ReBindData();
						UDF_ENTRY_PACK.this.HideProgressBar();
					}
				}

				@Override
				public void onError(String message) {
					UDF_ENTRY_PACK.this.showMessage(message, true, 1);
					UDF_ENTRY_PACK.this.HideProgressBar();
				}
			});
		}
	}

	/**
	 * If there is no adapter, warns that Bluetooth is unsupported. Otherwise, warns when the tips
	 * label does not contain the connected string.
	 */
	private void checkBluetooth() {
		android.app.domain.entry.UDF_ENTRY_PACK wmsEntity = (android.app.domain.entry.UDF_ENTRY_PACK) EntityTask.getEntity();
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		// 不支持蓝牙
		if (bluetoothAdapter == null) {
			Toast.makeText(this, this.getString(AppResources.StringIds.title_nosupprotBT), Toast.LENGTH_LONG).show();
		}
		// 没有连接蓝牙
		else {
			// The connection state is read from the label text that onActivityResult set after the
			// last device-list result.
			String tipsMsg = tipsTextView.getText().toString();
			if (!tipsMsg.contains(this.getString(AppResources.StringIds.activity_main_connected))) {
				Toast.makeText(this, this.getString(AppResources.StringIds.title_warnBT), Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * If the adapter is off, enable() only asks for it to be turned on and no device list opens,
	 * so the button must be pressed again. When it is on, Activity_DeviceList_E3plus opens with
	 * request code 3.
	 */
	private void connectBluetooth() {
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if (null != bluetoothAdapter) {
			if (!bluetoothAdapter.isEnabled()) {
				bluetoothAdapter.enable();
			} else {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					connectionMode = "Bluetooth";
					Intent sreachIntent = new Intent(this, Activity_DeviceList_E3plus.class);
					startActivityForResult(sreachIntent, 3);
				}
				else {
					connectionMode = "Bluetooth";
					Intent sreachIntent = new Intent(this, Activity_DeviceList_E3plus.class);
					startActivityForResult(sreachIntent, 3);
				}
			}
		}
	}

	@Override
	protected void AfterExecCommand() {
		super.AfterExecCommand();
	}

	@Override
	protected boolean BeforeExecCommand(Task task) {
		// Lets every command run with no pre-check.
		return true;
	}

	@Override
	protected void ConfigActivity() {
		// Orientation is applied before setContentView inflates the layout.
		OrientationHelper.applyOrientation(this);
		setContentView(AppResources.LayoutIds.activity_udf_entry_pack);
	}

	@Override
	protected void DataBind() throws FrameworkException {
		super.DataBind();
		android.app.domain.entry.UDF_ENTRY_PACK wmsEntity = (android.app.domain.entry.UDF_ENTRY_PACK) EntityTask.getEntity();
		// The tip list from the entity is drawn into dynamicPanel on every bind, so it follows each
		// command result.
		Vector<UdfTip> list = wmsEntity.getUDF_TIP_LIST();
		// 动态输出提示信息
		DynamicPanel.fillPanel(this, list, this.dynamicPanel, 0, 0);
	}

	@Override
	protected void InitEvent() {
		super.InitEvent();

		RegisterTextBoxScanEnd(containerBox, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
				UDF_ENTRY_PACK.this.scanContainer();
			}
		});
		RegisterTextBoxScanEnd(packBox, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
				// 容器条码以CKD开头时使用CKD扫描
				
			     if(containerBox.getText().toString().startsWith("CKD")){
			         scanPackCkd();
			     }else{
			         scanPack();
			     }
				
			}
		});
		RegisterTextBoxScanEnd(qtyBox, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
				UDF_ENTRY_PACK.this.scanQty();
			}
		});
		RegisterButtonEvent(createContainerBtn, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
				UDF_ENTRY_PACK.this.createContainer();
			}
		});
		RegisterButtonEvent(clearBtn, new ThrowingRunnable() {
			@Override
			public void run() {
				// Hides the message before resetting, so Clear leaves no stale text.
				UDF_ENTRY_PACK.this.showMessage("", false, 1);
				UDF_ENTRY_PACK.this.resetEntity();
			}
		});
		RegisterButtonEvent(fastPutawayBtn, new ThrowingRunnable() {
			@Override
			public void run() {
				// Runs through the base ExecuteCommand path rather than ClientInvoker, so no
				// callback here handles its result.
				UDF_ENTRY_PACK.this.ExecuteCommand("GoToFastPutaway");
			}
		});
		RegisterButtonEvent(bluetoothBtn, new ThrowingRunnable() {
			@Override
			public void run() {
				UDF_ENTRY_PACK.this.connectBluetooth();
			}
		});

		RegisterButtonEvent(printContainerBtn, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
				UDF_ENTRY_PACK.this.printContainer();
			}
		});

	}

	@Override
	protected void InitView() {
		super.InitView();
		// Each cast assumes the layout puts a view of that type at the id; a mismatch throws
		// ClassCastException here.
		this.containerBox = (EditText) this.findViewById(AppResources.ViewIds.rqtmBox);
		this.packBox = (EditText) this.findViewById(AppResources.ViewIds.dbtmBox);
		this.dynamicPanel = (LinearLayout) this.findViewById(AppResources.ViewIds.DynamicPanel);
		this.msgTextView = (TextView) this.findViewById(AppResources.ViewIds.msgBox);
		this.qtyBox = (EditText) this.findViewById(AppResources.ViewIds.slBox);
		this.qtyLabel = (TextView) this.findViewById(AppResources.ViewIds.slTextView);
		this.createContainerBtn = (Button) this.findViewById(AppResources.ViewIds.xrqBtn);
		this.clearBtn = (Button) this.findViewById(AppResources.ViewIds.clearBtn);
		this.fastPutawayBtn = (Button) this.findViewById(AppResources.ViewIds.kssjBtn);
		this.tipsTextView = (TextView) this.findViewById(AppResources.ViewIds.txtTips);
		this.bluetoothBtn = (Button) this.findViewById(AppResources.ViewIds.btnBT);
		this.printContainerBtn = (Button) this.findViewById(AppResources.ViewIds.dyBtn);

		// The helper is created once here and then started and stopped around each print in
		// onActivityResult.
		this.bluetoothHelper = new BluetoothChatHelper(this);
		// 初始化打印结果Handler
		messageHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// what 1 shows "succeed" and every other value shows "failure". Both cancel
				// progressDialog, which assumes the dialog from result code 1 exists.
				switch (msg.what) {
				case 1:
					Toast.makeText(UDF_ENTRY_PACK.this, "succeed", Toast.LENGTH_LONG).show();
					UDF_ENTRY_PACK.this.progressDialog.cancel();
					break;
				default:
					Toast.makeText(UDF_ENTRY_PACK.this, "failure", Toast.LENGTH_LONG).show();
					UDF_ENTRY_PACK.this.progressDialog.cancel();
					break;
				}

			}
		};

	}

	// 启动后执行
	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();
		// 禁用编辑框
		this.SetReadOnly(this.packBox);
		this.MoveCursor(this.containerBox);
		// Hidden at start because only a scan result can ask for a quantity.
		this.qtyBox.setVisibility(View.INVISIBLE);
		this.qtyLabel.setVisibility(View.INVISIBLE);
	}

	// 关闭时释放打印机端口
	@Override
	public void finish() {
		// The printer port is closed before super.finish(). Any exception is ignored, so the
		// activity still finishes.
		try {
			PrinterHelper.portClose();
		} catch (Exception ex) {

		}
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			// Branches on the result code the launched activity returned. Codes 3 and 4 both
			// update the tips label from the "is_connected" extra: "NO" shows the error text, and
			// any other value shows the connected text.
			switch (resultCode) {
			// 蓝牙链接后返回数据
			case 3: {
				if (data.getExtras().getString("is_connected").equals("NO")) {
					tipsTextView.setText(this.getString(AppResources.StringIds.activity_main_scan_error));// 连接失败

				} else {
					tipsTextView.setText(this.getString(AppResources.StringIds.activity_main_connected));// 连接成功
				}
			}
				// Each handled case returns here, skipping super.onActivityResult; only unknown
				// codes and caught exceptions reach it.
				return;
			case 4: {
				if (data.getExtras().getString("is_connected").equals("NO")) {
					tipsTextView.setText(this.getString(AppResources.StringIds.activity_main_scan_error));// 连接失败
				} else {
					tipsTextView.setText(this.getString(AppResources.StringIds.activity_main_connected));// 连接成功
				}
			}
				return;
			case 1:{
				  // The dialog is shown on the UI thread before the worker starts, so it is
				  // visible while the bitmap prints.
				  this.progressDialog  = new ProgressDialog(this);
				  this.progressDialog.setMessage("Printing.....");
				  this.progressDialog.setProgress(100);
				  this.progressDialog.show();
				  // Decoding and printing run off the UI thread; the outcome comes back only as a
				  // message to messageHandler, which touches the views.
				  new Thread(){
					  @Override
						public void run(){
						UDF_ENTRY_PACK.this.bluetoothHelper.start();	
						String ImageFilePath = data.getExtras().getString("FilePath");
						Bitmap mBitmap =BitmapFactory.decodeFile(ImageFilePath);
						try{
							// A return value above 0 counts as success; 0, a negative value or an
							// exception sends 0, which shows "failure".
							if(PrinterUtils.printBitmap(mBitmap, (byte)0, (byte)0,200)>0){
							       messageHandler.sendEmptyMessage(1);
							}
							else {
							       messageHandler.sendEmptyMessage(0);
							}
						}
						catch(Exception ex){
							messageHandler.sendEmptyMessage(0);
						}

						// The helper is stopped after the try/catch, so it runs whether the print
						// succeeded or failed.
						UDF_ENTRY_PACK.this.bluetoothHelper.stop();	
					}
				  }.start();
			}
				return;
			case 2: {
                // Unlike code 1, this path connects, prints the file and stops synchronously on
                // the calling thread, with no progress dialog or result message.
                this.bluetoothHelper.connect();
				this.bluetoothHelper .start();
				// 待打印的文件路径
				String strPath = data.getExtras().getString("FilePath");
				System.out.println(strPath);
				try {
					PrinterUtils.printFile(strPath);
				} finally {
					this.bluetoothHelper.stop();
				}
			}
				return;
			default:
				break;
			}
		} catch (Exception e) {
			// Any exception, including a missing extra, is only logged, and control then falls
			// through to super.onActivityResult.
			Log.e("HPRTSDKSample", "Activity_Main --> onActivityResult " + e.getMessage());
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}

/*
 * Prints labels for the entity held by EntityTask on a Bluetooth printer, and manages the printer
 * connection. The Bluetooth button checks permissions and then opens BluetoothDeviceList. The
 * address that list returns is used to build a CPCL Bluetooth connection, which is stored in
 * SharedData. This activity is the PrinterCallback for that connection, so connection events
 * rewrite connStateView. printLabels reads that text to decide whether printing may start. Because
 * the connection lives in SharedData rather than in this activity, OnCreateCompleted can pick up a
 * connection that is still open when the screen opens again.
 */
package android.app.ui.nbjl.delivery;

import android.Manifest;
import android.app.Activity;
import android.app.domain.config.storage.UDF_STOCK_SPLIT_PARAM;
import android.app.ui.AppResources.LayoutIds;
import android.app.ui.AppResources.StringIds;
import android.app.ui.AppResources.ViewIds;
import android.app.ui.label.LabelPrinter;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.PermissionHelper;
import android.app.ui.label.SharedData;
import android.app.ui.bluetoothchat.BluetoothDeviceList;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.printer.config.ConnectionConfig;
import com.printer.common.ConnectionType;
import com.printer.common.PrintLanguage;
import com.printer.common.PrinterCallback;
import com.printer.connection.BluetoothConnection;
import com.printer.connection.PrinterConnection;

import java.lang.reflect.Method;

/**
 * SN标签打印，并管理蓝牙打印机连接
 */
public class OffShelvePrintSNForm extends BaseActivity implements PrinterCallback {
	
	EditText barcodeBox;//条形码输入框
	Button bluetoothButton;//蓝牙按钮
	Button printButton;//打印按钮
	/**
	 * Its text also acts as the connection flag: printLabels allows printing only while it
	 * contains the conned string.
	 */
	TextView connStateView;//显示蓝牙连接成功失败的控件
	LinearLayout dynamicPanel;//动态panel
	TextView messageBox;//提示信息的控件
	
	/**
	 * There are three outcomes: a null or empty print list gives a short warning, no connection
	 * gives a long warning, and otherwise the list is handed to one of two LabelPrinter routines.
	 */
	private void printLabels() {
		UDF_STOCK_SPLIT_PARAM b = (UDF_STOCK_SPLIT_PARAM) EntityTask
				.getEntity();
		if (b.getUDF_PRINT_DATAList() == null
				|| b.getUDF_PRINT_DATAList().size() == 0) {
			Toast.makeText(this, getString(StringIds.title_warndysj),
					Toast.LENGTH_SHORT).show();
		} else {
			// Connection is judged by the status text, not by the connection object, so any
			// callback that rewrites connStateView also changes whether printing is allowed.
			if (connStateView.getText().toString()
					.contains(getString(StringIds.conned))) {
				// Writing the literal first avoids a NullPointerException; a null UDF_SMALL_SN, or
				// any value other than "Y", prints semi-finished labels.
				if ("Y".equals(b.getUDF_SMALL_SN())) {
					LabelPrinter.printShortLabels(b.getUDF_PRINT_DATAList(),this);
				} else {
					LabelPrinter.printRawAndSemiFinishedLabels(b.getUDF_PRINT_DATAList(),this);
				}
			} else {
				Toast.makeText(this, getString(StringIds.title_warnBT),
						Toast.LENGTH_LONG).show();
			}
		}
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
		setContentView(LayoutIds.activity_offshelve_print_sn_form);
	}

	@Override
	protected void DataBind() throws FrameworkException {
		super.DataBind();
	}

	@Override
	protected void InitEvent() {
		super.InitEvent();
		RegisterButtonEvent(bluetoothButton, new ThrowingRunnable() {
			@Override
			public void run() {
				// When the call returns 0 the device list opens at once; otherwise opening waits
				// for onRequestPermissionsResult with the same request code 300.
				if(PermissionHelper.requestMissingPermissions(OffShelvePrintSNForm.this, new String[]{
						Manifest.permission.ACCESS_FINE_LOCATION,
						Manifest.permission.BLUETOOTH }, 300, null) == 0) {
					openBluetoothList();
				}
			}
		});
		RegisterButtonEvent(printButton, new ThrowingRunnable() {
			@Override
			public void run() {
				printLabels();
			}
		});
		
	}

	@Override
	protected void InitView() {
		super.InitView();
		connStateView = (TextView)findViewById(ViewIds.tv_connState);
		dynamicPanel = (LinearLayout)findViewById(ViewIds.DynamicPanel);
		messageBox = (TextView)findViewById(ViewIds.msgBox);
		barcodeBox = (EditText)findViewById(ViewIds.dytmBox);
		bluetoothButton = (Button)findViewById(ViewIds.btnBT);
		printButton = (Button)findViewById(ViewIds.dyBtn);
	}

	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();
		try{
			// A live connection from an earlier visit is shown as connected, so printing works
			// without choosing the device again.
			if(SharedData.getListener()!=null && SharedData.getListener().isConnected()){
				connStateView.setText(StringIds.conned);
			}
		}catch(Exception ex){
			
		}
		SetReadOnly(barcodeBox);
	}


	public void openBluetoothList() {
        Intent i = new Intent(this, BluetoothDeviceList.class);
        // onActivityResult switches only on the result code, so request code 1 is never checked.
        startActivityForResult(i, 1);
    }

	@Override
	public void finish() {
		try {
			// Every exit hands the caller result code 3006, whether the user printed or not.
			setResult(3006, new Intent());
		} catch (Exception ex) {
		}
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case Activity.RESULT_OK:
			// The old connection is disconnected and cleared first, so SharedData holds only one
			// connection at a time.
			if (SharedData.getListener() != null) {
				SharedData.getListener().disconnect();
				SharedData.setListener(null);
			}
			// Assumes the device list always returns data with an address when it reports
			// RESULT_OK.
			String address = data.getStringExtra("address");
			ConnectionConfig config = new ConnectionConfig.Builder()
					.withContext(this).withType(ConnectionType.BLUETOOTH)
					.withMac(address).withLanguage(PrintLanguage.CPCL)
					.withCallback(this).build();
			PrinterConnection listener = new BluetoothConnection(config);
			listener.connect();
			SharedData.setListener(listener);
			// Bonding is attempted only if connect() already reports the connection as live by the
			// time it returns.
			if (SharedData.getListener() != null && SharedData.getListener().isConnected()) {
				BluetoothAdapter mBluetoothAdapter = null;
				mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
				BluetoothDevice device = mBluetoothAdapter
						.getRemoteDevice(address);
				try {
					// 未配对时通过反射发起配对
					if (mBluetoothAdapter.getBondedDevices().size() <= 0
							|| !mBluetoothAdapter
									.getBondedDevices().contains(device)) {
						Method createBondMethod = null;
						createBondMethod = BluetoothDevice.class.getMethod("createBond");
						createBondMethod.invoke(device);
					}
				} catch (Exception e) {
				}

			}
			break;
		}
	}
	
	@Override
	public void onSuccess(ConnectionConfig config) {
		// This writes the conned string that printLabels looks for.
		connStateView.setText(getString(StringIds.conned));
	}

	@Override
	public void onReceive(byte[] content) {
	}
	
	@Override
	public void onDisconnect() {
		// A toast is shown and connStateView is rewritten, so printLabels no longer sees it as
		// connected.
		connStateView.setText(getString(StringIds.disconnect));
		Toast.makeText(this, getString(StringIds.disconnect),
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFailure() {
		connStateView.setText(getString(StringIds.conn_fail));
	}

	@Override
	public void onCheckCommand() {
		connStateView.setText(getString(StringIds.checking));
	}

	@Override
	public void onConnecting() {
		connStateView.setText(getString(StringIds.conning));
	}
	
	@Override
	public void onRequestPermissionsResult( int requestCode,
			String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if(requestCode == 300) {
			boolean success = grantResults.length > 0;
			// Every permission in the request must be granted; for example, location granted but
			// Bluetooth denied leaves success false, and the list stays closed.
			for(int i = 0;i < permissions.length;i++) {
				success &= grantResults[i] == PackageManager.PERMISSION_GRANTED;
			}
			if(success) {
				openBluetoothList();
			}
		}
	}
}

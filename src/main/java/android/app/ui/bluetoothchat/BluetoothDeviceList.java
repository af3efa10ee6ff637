/*
 * The printer picker: lists the paired Bluetooth devices and, after the scan button, the ones
 * found nearby. Picking one returns RESULT_OK with its MAC address in the "address" extra; back
 * returns RESULT_CANCELED. It does not connect: the opening screen does.
 */
package android.app.ui.bluetoothchat;

import android.app.Activity;
import android.app.ui.AppResources;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class BluetoothDeviceList extends Activity {

    private BluetoothAdapter adapter;
    private ArrayAdapter<String> devices;

    // 搜索到的设备加入列表
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each ACTION_FOUND broadcast carries the found device in EXTRA_DEVICE; one without it
            // is skipped.
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (device != null) {
                addDevice(device);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutIds.activity_device_list);
        setTitle(AppResources.StringIds.title_select_device);
        // Setting the result first means that leaving by back, or finishing in any other way
        // without a pick, reports RESULT_CANCELED.
        setResult(Activity.RESULT_CANCELED);

        devices = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView list = (ListView) findViewById(AppResources.ViewIds.lv_devices);
        list.setAdapter(devices);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String item = devices.getItem(position);
                // 每行最后17个字符是MAC地址
                String address = item.substring(item.length() - 17);
                // A running search is stopped before the address is handed on, so it does not hold
                // up the connection made next.
                if (adapter != null && adapter.isDiscovering()) {
                    adapter.cancelDiscovery();
                }
                // Subclasses override this; Activity_DeviceList_E3plus opens the print port
                // instead of returning the address.
                onDevicePicked(address);
            }
        });
        findViewById(AppResources.ViewIds.btn_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A scan starts only when none is running, and found devices reach the list
                // through the receiver.
                if (adapter != null && !adapter.isDiscovering()) {
                    adapter.startDiscovery();
                }
            }
        });

        // Registered before the paired devices are listed and unregistered in onDestroy, so each
        // onCreate is matched by one unregister.
        registerReceiver(receiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
        // Null when the device has no Bluetooth; the list then stays empty and both the scan
        // button and a pick skip the adapter.
        adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            for (BluetoothDevice device : adapter.getBondedDevices()) {
                addDevice(device);
            }
        }
    }

    private void addDevice(BluetoothDevice device) {
        // The address ends the row text, and onItemClick relies on this when it takes the row's
        // last 17 characters.
        String item = device.getName() + "\n" + device.getAddress();
        // A paired device found again by a scan gives the same text, so getPosition finds it and
        // no duplicate row is added.
        if (devices.getPosition(item) < 0) {
            devices.add(item);
        }
    }

    /** Hands the picked printer's address back to the opening screen. */
    protected void onDevicePicked(String address) {
        setResult(Activity.RESULT_OK, new Intent().putExtra("address", address));
        finish();
    }

    @Override
    protected void onDestroy() {
        // A search still running when the screen closes is stopped before the receiver is removed.
        if (adapter != null && adapter.isDiscovering()) {
            adapter.cancelDiscovery();
        }
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}

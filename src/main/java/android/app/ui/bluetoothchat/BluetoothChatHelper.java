/*
 * Brackets one file or picture print on the Bluetooth link of a screen: connect() stops a running
 * device search, which slows the link; start() keeps the screen on while the job is sent and
 * stop() lets it go again. Safe to call from worker threads, and never throws.
 */
package android.app.ui.bluetoothchat;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.view.WindowManager;

public class BluetoothChatHelper {

    private final Activity activity;

    public BluetoothChatHelper(Activity activity) {
        this.activity = activity;
    }

    public void connect() {
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null && adapter.isDiscovering()) {
                adapter.cancelDiscovery();
            }
        } catch (Exception ex) {

        }
    }

    public void start() {
        setKeepScreenOn(true);
    }

    public void stop() {
        setKeepScreenOn(false);
    }

    private void setKeepScreenOn(final boolean on) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (on) {
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else {
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }
        });
    }
}

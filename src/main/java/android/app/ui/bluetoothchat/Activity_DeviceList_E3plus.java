/*
 * The printer picker of the screens that print through the CPCL port (PrinterHelper): picking a
 * device also opens the port to it, and returns result 3 with "is_connected" = "YES", or "NO"
 * when the port could not be opened.
 */
package android.app.ui.bluetoothchat;

import android.content.Intent;

import cpcl.PrinterHelper;

public class Activity_DeviceList_E3plus extends BluetoothDeviceList {

    @Override
    protected void onDevicePicked(String address) {
        boolean opened;
        try {
            PrinterHelper.portClose();
            opened = PrinterHelper.portOpen(address);
        } catch (Exception ex) {
            opened = false;
        }
        setResult(3, new Intent().putExtra("is_connected", opened ? "YES" : "NO"));
        finish();
    }
}

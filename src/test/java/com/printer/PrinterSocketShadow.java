/*
 * Stand-in for the label printer at the other end of a Bluetooth link (a device), for the runs under
 * Robolectric (robolectric.properties registers it): what the app writes to a Bluetooth socket is
 * read as CPCL, and each label, up to its PRINT line, is recorded in order as one row of its
 * command lines joined by " | ", and logged.
 */
package com.printer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Implements(BluetoothSocket.class)
public class PrinterSocketShadow extends ShadowBluetoothSocket {
    private static final List<String> printed = new ArrayList<>();

    /** Switches Bluetooth on with one paired printer at this address, as the device lists find it. */
    public static void pair(String mac) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN);
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance(mac);
        shadowOf(printer).setName("Label printer");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(printer));
    }

    /** The labels printed since the last call, one a row, in order. */
    public static synchronized List<String> take() {
        List<String> rows = new ArrayList<>(printed);
        printed.clear();
        return rows;
    }

    private final ByteArrayOutputStream label = new ByteArrayOutputStream();

    @Implementation
    protected OutputStream getOutputStream() {
        return new OutputStream() {
            @Override
            public void write(int b) {
                label.write(b);
                String text = new String(label.toByteArray(), Charset.forName("GBK"));
                if (text.endsWith("PRINT\r\n")) {
                    String row = text.trim().replace("\r\n", " | ");
                    synchronized (PrinterSocketShadow.class) {
                        printed.add(row);
                    }
                    Log.i("Printer", "printed: " + row);
                    label.reset();
                }
            }
        };
    }
}

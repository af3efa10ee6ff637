/*
 * Stand-in for the CPCL printer port (a device): the port is opened by the device-list screen
 * (Activity_DeviceList_E3plus) and the calls that would reach the printer are recorded instead.
 * Each command is kept as a CPCL line; Print() closes one label, which is added, as one row of
 * its lines joined by " | ", to printed() in order and logged. Each opened port starts a new record.
 */
package cpcl;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class PrinterHelper {
    public static final String TEXT = "TEXT";
    public static final String BARCODE = "BARCODE";

    private static final String TAG = "PrinterHelper";
    private static final List<String> printed = new ArrayList<>();
    private static final List<String> label = new ArrayList<>();
    private static String port;

    /** Opens the port to the printer at this Bluetooth address. */
    public static synchronized boolean portOpen(String mac) {
        port = mac;
        printed.clear();
        Log.i(TAG, "port open " + mac);
        return true;
    }

    public static synchronized boolean IsOpened() {
        return port != null;
    }

    public static synchronized void portClose() {
        if (port != null) {
            Log.i(TAG, "port close " + port);
        }
        port = null;
        label.clear();
    }

    public static synchronized void printAreaSize(String offset, String hRes, String vRes, String height, String qty) {
        label.clear();
        label.add("! " + offset + " " + hRes + " " + vRes + " " + height + " " + qty);
    }

    public static synchronized void Encoding(String charset) {
        label.add("ENCODING " + charset);
    }

    public static synchronized void Text(String command, String font, String size, String x, String y, String text) {
        label.add(command + " " + font + " " + size + " " + x + " " + y + " " + text);
    }

    public static synchronized void PrintQR(String command, String x, String y, String model, String unit, String data) {
        label.add(command + " QR " + x + " " + y + " M " + model + " U " + unit + " MA," + data);
    }

    public static synchronized void Form() {
        label.add("FORM");
    }

    public static synchronized void Print() {
        label.add("PRINT");
        record(String.join(" | ", label));
        label.clear();
    }

    /** What reached the printer since its port was opened, one label (or file or bitmap job) a row, in order. */
    public static synchronized List<String> printed() {
        return new ArrayList<>(printed);
    }

    static synchronized void record(String row) {
        if (port == null) {
            Log.w(TAG, "port not open, dropped: " + row);
            return;
        }
        printed.add(row);
        Log.i(TAG, "printed: " + row);
    }
}

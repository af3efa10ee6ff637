/*
 * Exercises printer selection and printing end to end: a device-list screen picks the paired
 * printer, and a BluetoothConnection reports its progress through a PrinterCallback that records
 * events. LabelPrinter.printLabels then sends grouped T_E_PRINT_DATA rows to the output the test
 * inspects. Every test starts with the fixed MAC paired by the @Before method. The Bluetooth path
 * reads printed text from PrinterSocketShadow.take and the port path from PrinterHelper.printed. A
 * separate test covers the camera scanner screen, whose typed code comes back as its result.
 */
package android.app.ui.bluetoothchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppTestRunner;
import android.app.domain.entry.T_E_PRINT_DATA;
import android.app.ui.AppResources;
import android.app.ui.label.LabelPrinter;
import android.app.ui.label.SharedData;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.alrefen.android.scanner.CaptureActivity;
import com.printer.PrinterSocketShadow;
import com.printer.common.ConnectionType;
import com.printer.common.PrintLanguage;
import com.printer.common.PrinterCallback;
import com.printer.config.ConnectionConfig;
import com.printer.connection.BluetoothConnection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import cpcl.PrinterHelper;

/** Picking a printer, connecting, printing labels through LabelPrinter; the camera scanner. */
@RunWith(AppTestRunner.class)
public class DevicesTest {

    /**
     * The address paired before every test; the device lists are expected to show it as their
     * first row.
     */
    private static final String MAC = "00:11:22:33:44:55";
    /**
     * Callback names in arrival order. JUnit makes a new instance per test, so each test compares
     * the whole sequence from its own connection only.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void pairedPrinter() {
        PrinterSocketShadow.pair(MAC);
    }

    /**
     * Builds and sets up the given device-list activity, clicks its first device and returns the
     * result intent. The list must finish itself on that click, which the assertion checks before
     * the intent is read.
     */
    private Intent pick(Class<? extends BluetoothDeviceList> list) {
        Activity activity = Robolectric.buildActivity(list).setup().get();
        ListView devices = activity.findViewById(AppResources.ViewIds.lv_devices);
        devices.performItemClick(null, 0, 0);
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getResultIntent();
    }

    /**
     * Connects over Bluetooth with the CPCL language and a callback that appends to events. It
     * then idles the main looper so that callbacks posted there have run before the caller checks
     * events or isConnected.
     */
    private BluetoothConnection connect(String mac) {
        ConnectionConfig config = new ConnectionConfig.Builder().withContext(RuntimeEnvironment.getApplication())
                .withType(ConnectionType.BLUETOOTH).withMac(mac).withLanguage(PrintLanguage.CPCL)
                .withCallback(new PrinterCallback() {
                    public void onConnecting() { events.add("connecting"); }
                    public void onCheckCommand() { events.add("checking"); }
                    public void onSuccess(ConnectionConfig c) { events.add("success " + c.getMac()); }
                    public void onReceive(byte[] data) { }
                    public void onFailure() { events.add("failure"); }
                    public void onDisconnect() { events.add("disconnect"); }
                }).build();
        BluetoothConnection connection = new BluetoothConnection(config);
        connection.connect();
        shadowOf(Looper.getMainLooper()).idle();
        return connection;
    }

    /**
     * Turns alternating serial and quantity arguments into print rows, so the argument count must
     * be even. Each pair becomes two rows, UDF_SN and UDF_QTY, sharing the group guid "G" plus the
     * pair's index. For SN-001, 5, SN-002, 7 that gives four rows in groups G0 and G2, which is
     * why two labels are expected.
     */
    private static Vector<T_E_PRINT_DATA> labels(String code, String... snAndQty) {
        Vector<T_E_PRINT_DATA> rows = new Vector<>();
        for (int i = 0; i < snAndQty.length; i += 2) {
            for (String[] field : new String[][]{{"UDF_SN", snAndQty[i]}, {"UDF_QTY", snAndQty[i + 1]}}) {
                T_E_PRINT_DATA row = new T_E_PRINT_DATA();
                row.setDB_ROW_GROUP_GUID("G" + i);
                row.setDB_PRINT_CODE(code);
                row.setDB_FIELD_NAME(field[0]);
                row.setDB_FIELD_VALUE(field[1]);
                rows.add(row);
            }
        }
        return rows;
    }

    @Test
    public void pickedPrinterConnectsAndPrintsOneLabelPerGroup() throws Exception {
        Intent picked = pick(BluetoothDeviceList.class);
        assertEquals(MAC, picked.getStringExtra("address"));

        BluetoothConnection connection = connect(picked.getStringExtra("address"));
        assertTrue(connection.isConnected());
        assertEquals(List.of("connecting", "success " + MAC), events);

        // LabelPrinter gets the connection through SharedData. The listener is set back to null
        // afterwards so it does not outlive this test's connection.
        SharedData.setListener(connection);
        LabelPrinter.printLabels(labels("NBJL_SN_PRINT_TEMPLATE_SEMI_FINISHE_A", "SN-001", "5", "SN-002", "7"),
                RuntimeEnvironment.getApplication());
        // One label per group, in order; each must hold "MA," plus its serial and its quantity
        // followed by " |".
        List<String> printed = PrinterSocketShadow.take();
        assertEquals(2, printed.size());
        assertTrue(printed.get(0), printed.get(0).contains("MA,SN-001") && printed.get(0).contains(":5 |"));
        assertTrue(printed.get(1), printed.get(1).contains("MA,SN-002") && printed.get(1).contains(":7 |"));
        SharedData.setListener(null);
        connection.disconnect();
    }

    @Test
    public void badAddressReachesTheFailureCallback() {
        // An address that is not a MAC goes from onConnecting straight to onFailure, with no
        // success callback and no open connection.
        BluetoothConnection connection = connect("printer-1");
        assertEquals(List.of("connecting", "failure"), events);
        assertTrue(!connection.isConnected());
    }

    @Test
    public void portListOpensThePortAndPrintsTemplateLabels() {
        // Activity_DeviceList_E3plus opens the port itself and reports is_connected as YES.
        // Printing here therefore goes through PrinterHelper rather than the Bluetooth socket, and
        // the port is closed at the end.
        Intent picked = pick(Activity_DeviceList_E3plus.class);
        assertEquals("YES", picked.getStringExtra("is_connected"));
        assertTrue(PrinterHelper.IsOpened());

        LabelPrinter.printLabels(labels("LLP_SN_PRINT_TEMPLATE", "SN-003", "9"), RuntimeEnvironment.getApplication());
        List<String> printed = PrinterHelper.printed();
        assertEquals(1, printed.size());
        assertTrue(printed.get(0), printed.get(0).contains("MA,SN-003") && printed.get(0).contains(":9 |"));
        PrinterHelper.portClose();
    }

    @Test
    public void scannerReturnsTheTypedCode() {
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        // The scanner's views are reached by position. The first child of the content root's
        // layout is the edit box, and the second is the button that returns the text under "data"
        // with result code 100.
        ViewGroup root = (ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) root.getChildAt(0)).setText("BOX-42");
        root.getChildAt(1).performClick();
        assertEquals(100, shadowOf(scanner).getResultCode());
        assertEquals("BOX-42", shadowOf(scanner).getResultIntent().getStringExtra("data"));
    }
}

package android.app.ui.entry;

import static android.app.Program.rows;
import static android.app.Program.scan;
import static android.app.Program.text;
import android.app.Activity;
import android.app.Program;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.shadows.ShadowToast;

import com.printer.PrinterSocketShadow;

import java.util.List;

import cpcl.PrinterHelper;

import t6wms_nbjl_hy.android.app.hand.R;

/** Steps the receiving and put-away tests share: a scan ends with Enter, as the handheld's scanner sends it. */
final class Flow {

    private Flow() {
    }

    /** Waits until the screen's message box shows the stand-in's answer to that command. */
    static void answered(Activity screen, String command) {
        Program.waitFor(() -> text(screen, R.id.msgBox).contains(command), command + " answered");
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        Program.idle();
    }

    /** Waits until the screen's named queries have filled its spinners. */
    static void spinnersLoaded(Activity screen, int... ids) {
        for (int id : ids) {
            Spinner s = screen.findViewById(id);
            Program.waitFor(() -> s.getAdapter() != null && s.getAdapter().getCount() > 0, "spinner filled");
        }
    }

    /** Pairs the stand-in printer and picks it from the screen's device list (its Bluetooth button), as the user does. */
    static void connectPrinter(Activity screen) throws Exception {
        PrinterSocketShadow.pair("00:11:22:33:44:55");
        click(screen, R.id.btnBT);
        Activity devices = Program.next(screen);
        Program.clickRow(Program.find(devices, ListView.class), 0);
        Program.returnResult(devices);
        org.junit.Assert.assertEquals(screen.getString(R.string.activity_main_connected), text(screen, R.id.txtTips));
    }

    /** The labels the printer stand-in (cpcl.PrinterHelper) recorded since the port opened; the port is closed, as the device-list tests leave it. */
    static List<String> takeLabels() {
        List<String> labels = PrinterHelper.printed();
        PrinterHelper.portClose();
        return labels;
    }

    /**
     * Waits for the toast, on the wall clock: the looper's clock stays still, so the keyboard-hiding
     * step a correction dialog posts 100 ms after closing does not run (Robolectric's window reports
     * no focused view, which a device has).
     */
    static void toastContains(String text) throws InterruptedException {
        for (int i = 0; i < 1000 && !String.valueOf(toast()).contains(text); i++) {
            Thread.sleep(10);
            Program.idle();
        }
        org.junit.Assert.assertTrue(text + " toasted", String.valueOf(toast()).contains(text));
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}

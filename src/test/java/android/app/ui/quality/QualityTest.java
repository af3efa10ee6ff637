/*
 * Drives the quality screens through the Program helpers. Each test opens a screen by name, sets
 * spinner positions and scans a barcode into cztmBox. It then checks msgBox, either for the name
 * of the command that answered or for a warning string resource when input is missing. The two
 * static helpers are shared by every test: replied polls msgBox for a command name, and choose
 * waits for a spinner's adapter to be filled before selecting. The baking test also reads back the
 * parameter object the screen sent and the oven picked in T_B_OVENSelect.
 */
package android.app.ui.quality;

import static android.app.Program.scan;
import static android.app.Program.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AppTestRunner;
import android.app.Program;
import android.app.domain.quality.UDF_SN_IN_OVEN_PARAM;
import android.app.ui.base.T_B_OVENSelect;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;

import t6wms_nbjl_hy.android.app.hand.R;

/** Quality jobs: bake barcodes, open-stock control, pack stock by barcode. */
@RunWith(AppTestRunner.class)
public class QualityTest {

    /**
     * Polls msgBox until its text contains the command name. The wait's description names the
     * command, so a timeout shows which reply never came.
     */
    static void replied(Activity screen, String command) {
        Program.waitFor(() -> text(screen, R.id.msgBox).contains(command), command + " answered");
    }

    static void choose(Activity screen, int spinner, int position) {
        Spinner s = screen.findViewById(spinner);
        // Waits until the count exceeds the position before selecting, so position 2 needs at
        // least three entries loaded.
        Program.waitFor(() -> s.getAdapter() != null && s.getAdapter().getCount() > position, "spinner filled");
        s.setSelection(position);
        Program.idle();
    }

    @Test
    public void bakingPutsABarcodeIntoTheChosenOvenAndTakesItOut() throws Exception {
        UDF_SN_IN_OVENEdit in = Program.open("quality.UDF_SN_IN_OVENEdit");
        choose(in, R.id.hklylxspinner, 1);
        choose(in, R.id.hklxspinner, 2);
        in.findViewById(R.id.xzBtn).performClick();
        T_B_OVENSelect ovens = Program.next(in);
        ListView rows = Program.find(ovens, ListView.class);
        // The oven list must hold exactly two rows. Row 1 is the second, and its name and place
        // land in kxBox and kxwzBox once the result is returned.
        Program.waitFor(() -> rows.getAdapter().getCount() == 2, "ovens listed");
        Program.clickRow(rows, 1);
        ovens.findViewById(R.id.qdBtn).performClick();
        // The assertions below depend on the picker's result having been handed back to the
        // in-oven screen.
        Program.returnResult(ovens);
        assertEquals("烤箱二", text(in, R.id.kxBox));
        assertEquals("A-02", text(in, R.id.kxwzBox));
        scan(in, R.id.cztmBox, "SN0001");
        replied(in, "ScanSnInOven");
        UDF_SN_IN_OVEN_PARAM e = Program.sent(in);
        // The four sent fields are joined with spaces so that one assertion checks them all:
        // barcode, oven id, bake source type and bake type id.
        assertEquals("SN0001 V2 IN BK2", e.getUDF_SN() + " " + e.getUDF_OVEN_DID() + " " + e.getUDF_BAKE_SOURCE_TYPE()
                + " " + e.getUDF_BAKE_TYPE_DID());
        // After a successful send the barcode box is emptied, ready for the next scan.
        assertEquals("", text(in, R.id.cztmBox));

        UDF_SN_OUT_OVENEdit out = Program.open("quality.UDF_SN_OUT_OVENEdit");
        scan(out, R.id.cztmBox, "SN0001");
        replied(out, "ScanSnOutOven");
        ((EditText) out.findViewById(R.id.cztmBox)).setText("SN0002");
        out.findViewById(R.id.qzcgBtn).performClick();
        replied(out, "ForceSnOutOven");
    }

    @Test
    public void openStockStartsPausesAndEndsByBarcode() throws Exception {
        // Each row pairs a screen name with the command its barcode scan must produce. All three
        // screens use cztmBox and msgBox, so one loop checks them all.
        String[][] screens = {{"quality.UDF_SN_OPENEdit", "ScanSnToOpenStock"},
                {"quality.UDF_SN_OPEN_PAUSE_STARTEdit", "ScanSnToBeginPauseStock"},
                {"quality.UDF_SN_OPEN_PAUSE_ENDEdit", "ScanSnToEndPauseStock"}};
        for (String[] s : screens) {
            Activity screen = Program.open(s[0]);
            scan(screen, R.id.cztmBox, "SN0001");
            replied(screen, s[1]);
            assertEquals("", text(screen, R.id.cztmBox));
        }
    }

    @Test
    public void packingSendsTheScannedBarcode() throws Exception {
        UDF_SN_PACKEdit p = Program.open("quality.UDF_SN_PACKEdit");
        scan(p, R.id.cztmBox, "SN0001");
        replied(p, "ScanSnToPackStock");
    }

    @Test
    public void aBarcodeIsOnlySentWithEverythingItNeeds() throws Exception {
        UDF_SN_IN_OVENEdit in = Program.open("quality.UDF_SN_IN_OVENEdit");
        choose(in, R.id.hklylxspinner, 1);
        choose(in, R.id.hklxspinner, 1);
        scan(in, R.id.cztmBox, "SN0001");
        // With a source type chosen but no oven picked, the scan shows title_warnkx and no command
        // reply is awaited.
        assertEquals(in.getString(R.string.title_warnkx), text(in, R.id.msgBox));
        // Position 0 of hklylxspinner is treated as no source type, so the same scan now shows
        // title_warnhklylx.
        choose(in, R.id.hklylxspinner, 0);
        scan(in, R.id.cztmBox, "SN0001");
        assertEquals(in.getString(R.string.title_warnhklylx), text(in, R.id.msgBox));

        UDF_SN_PACKEdit p = Program.open("quality.UDF_SN_PACKEdit");
        // An empty scan on the pack screen is refused with title_warncztm.
        scan(p, R.id.cztmBox, "");
        assertEquals(p.getString(R.string.title_warncztm), text(p, R.id.msgBox));
    }
}

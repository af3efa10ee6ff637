/*
 * Drives each smart-cabinet screen end to end through the shared Program helpers. A screen is
 * opened by its menu name, codes are scanned into its boxes, and each step is checked by the
 * command named in the reply (answered), the dialog text, a toast or the box that holds focus.
 * Screens reached by a button are taken with Program.next from the screen that started them, so
 * each step relies on the one before. The split test shares printer state through SharedData and
 * PrinterSocketShadow and tears the listener down at its end, and commandsSent counts progress
 * dialogs to prove that some actions send nothing.
 */
package android.app.ui.nbjl.cabinet;

import static android.app.ui.nbjl.base.AgvAndBoxTest.answered;
import static android.app.Program.rows;
import static android.app.Program.scan;
import static android.app.Program.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AppTestRunner;
import android.app.Program;
import android.app.ui.label.SharedData;
import android.app.ui.nbjl.base.T_B_CABINET_CONTAINERCheck;
import android.app.ui.nbjl.delivery.DeliveryPackingList;
import android.app.ui.nbjl.entry.T_B_AGV_ENTRY_INTERFACE_LOGList;
import android.content.ContextWrapper;
import android.widget.EditText;
import android.widget.Spinner;

import com.printer.PrinterSocketShadow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import t6wms_nbjl_hy.android.app.hand.R;

/** The smart-cabinet jobs, each from its menu tile. */
@RunWith(AppTestRunner.class)
public class CabinetJobsTest {

    @Test
    public void movesStockIntoATargetContainerAndSendsItToAPort() throws Exception {
        UDF_CABINET_DELIBERY_STOCK_MOVEList s = Program.open("nbjl.cabinet.UDF_CABINET_DELIBERY_STOCK_MOVEList");
        // Querying with no source container expects two rows; after CAR01 and SN3002 are scanned,
        // the same query narrows to one.
        s.findViewById(R.id.cxBtn).performClick();
        rows(s, 2);
        scan(s, R.id.lyrqBox, "CAR01");
        scan(s, R.id.wltmBox, "SN3002");
        s.findViewById(R.id.cxBtn).performClick();
        rows(s, 1);
        // Scanning the target container sends the move, and focus goes back to the barcode box so
        // the next barcode can be scanned at once.
        scan(s, R.id.mbrqBox, "CAR05");
        assertTrue(Program.dialogText().contains("RFCabinetMoveTargetContainer"));
        assertTrue(s.findViewById(R.id.wltmBox).hasFocus());

        // The send button opens the port form, which takes the port first and then the container.
        s.findViewById(R.id.dddpsBtn).performClick();
        UDF_CABINET_SRQ_SEND_FORM send = Program.next(s);
        scan(send, R.id.portBox, "PORT1");
        answered(send, "ScanAgvPortCode");
        scan(send, R.id.contianerBox, "CAR05");
        answered(send, "ScanContainerCode");
    }

    @Test
    public void checksCarsFoundByTheirCode() throws Exception {
        UDF_CABINET_DELIBERY_STOCK_MOVEList s = Program.open("nbjl.cabinet.UDF_CABINET_DELIBERY_STOCK_MOVEList");
        s.findViewById(R.id.wlfhBtn).performClick();
        T_B_CABINET_CONTAINERCheck check = Program.next(s);
        // Querying the check screen with an empty container code only shows the warning toast;
        // nothing is listed.
        check.findViewById(R.id.cxBtn).performClick();
        assertEquals(check.getString(R.string.title_warnrqbm), ShadowToast.getTextOfLatestToast());
        ((EditText) check.findViewById(R.id.rqbmBox)).setText("CAR02");
        check.findViewById(R.id.cxBtn).performClick();
        // Only the ticked row is sent, so the toast reports one row.
        Program.clickRow(rows(check, 1), 0);
        check.findViewById(R.id.fhrqBtn).performClick();
        Program.waitFor(() -> "已执行 RFCheckCar（1 行）".equals(ShadowToast.getTextOfLatestToast()), "the ticked car checked");
    }

    @Test
    public void splitsIntoATargetContainerAndPrintsTheChildLabel() throws Exception {
        UDF_CABINET_DELIBERY_STOCK_MOVEList s = Program.open("nbjl.cabinet.UDF_CABINET_DELIBERY_STOCK_MOVEList");
        scan(s, R.id.lyrqBox, "CAR01");
        scan(s, R.id.wltmBox, "SN3002");
        s.findViewById(R.id.tmcfBtn).performClick();
        UDF_CABINET_SPLIT split = Program.next(s);
        // The split screen opens already filled with the source container and barcode scanned on
        // the move screen.
        assertEquals("CAR01", text(split, R.id.lchBox));
        assertEquals("SN3002", text(split, R.id.ytmBox));
        scan(split, R.id.xlchBox, "CAR06");
        answered(split, "RFCabinetSplitTargetContainer");
        scan(split, R.id.cfslBox, "2");
        answered(split, "RFCabinetSplitQty");
        // The child barcode is the parent with a suffix: SN3002 split gives SN3002-01.
        assertEquals("SN3002-01", text(split, R.id.cftmBox));

        // Printing before a printer is connected only shows the connect warning, and nothing
        // reaches the printer.
        split.findViewById(R.id.dycftmBtn).performClick();
        Program.waitFor(() -> split.getString(R.string.title_warnBT).equals(ShadowToast.getTextOfLatestToast()),
                "no printer yet");
        Program.connectPrinter(split);
        split.findViewById(R.id.dycftmBtn).performClick();
        // A one-element array lets the waitFor lambda keep the list it takes from
        // PrinterSocketShadow, since a lambda cannot assign a local variable.
        List<String>[] printed = new List[1];
        Program.waitFor(() -> !(printed[0] = PrinterSocketShadow.take()).isEmpty(), "the child label printed");
        assertEquals(1, printed[0].size());
        // Each button prints exactly one label: the child first, then the parent.
        assertTrue(printed[0].get(0), printed[0].get(0).contains("MA,SN3002-01 |"));
        split.findViewById(R.id.dymtmBtn).performClick();
        Program.waitFor(() -> !(printed[0] = PrinterSocketShadow.take()).isEmpty(), "the parent label printed");
        assertEquals(1, printed[0].size());
        assertTrue(printed[0].get(0), printed[0].get(0).contains("MA,SN3002 |"));
        // Disconnecting and clearing the shared listener keeps this printer connection from
        // carrying into later tests.
        SharedData.getListener().disconnect();
        SharedData.setListener(null);
    }

    @Test
    public void bindsAContainerToAnAgvPortAndUnbindsItsDoc() throws Exception {
        UDF_CABINET_AGV_BANGDINGFORM s = Program.open("nbjl.cabinet.UDF_CABINET_AGV_BANGDINGFORM");
        scan(s, R.id.contianerBox, "CAR01");
        answered(s, "ScanContainerCode");
        scan(s, R.id.portBox, "PORT1");
        answered(s, "ScanAgvPortCode");
        // The task button opens the AGV entry log, which lists two rows.
        s.findViewById(R.id.gotoTaskBtn).performClick();
        rows(Program.<T_B_AGV_ENTRY_INTERFACE_LOGList>next(s), 2);

        UDF_CABINET_AGV_DOC_UNBIND unbind = Program.open("nbjl.cabinet.UDF_CABINET_AGV_DOC_UNBIND");
        scan(unbind, R.id.contianerBox, "CAR01");
        answered(unbind, "ScanContainerCodeDoc");

        // The phase-three form needs the container, then the location, before the bind button
        // sends RF_AGV_LOCATION_BIND.
        UDF_CABINET_AGV_BANGDING_PHASE_THREE point = Program.open("nbjl.cabinet.UDF_CABINET_AGV_BANGDING_PHASE_THREE");
        scan(point, R.id.tmrqBox, "CAR01");
        answered(point, "RF_SCAN_AGV_CONTAINER");
        assertTrue(point.findViewById(R.id.portBox).hasFocus());
        scan(point, R.id.portBox, "P-A01-01");
        answered(point, "RF_SCAN_AGV_LOCATION");
        point.findViewById(R.id.bandingAgvBtn).performClick();
        answered(point, "RF_AGV_LOCATION_BIND");
    }

    @Test
    public void registersEmptyContainersAndSendsTickedOnesOut() throws Exception {
        T_B_CABINET_EMPTY_CONTAINER_INList in = Program.open("nbjl.cabinet.T_B_CABINET_EMPTY_CONTAINER_INList");
        // The quantity is scanned before the container code.
        scan(in, R.id.qtyBox, "3");
        answered(in, "RFCabinetScanQty");
        scan(in, R.id.containerCodeBox, "EC-009");
        answered(in, "RFCabinetScanContainer");

        T_B_CABINET_EMPTY_CONTAINER_OUTList out = Program.open("nbjl.cabinet.T_B_CABINET_EMPTY_CONTAINER_OUTList");
        out.findViewById(R.id.cxBtn).performClick();
        // Ticking the first of two rows and confirming sends RFCabinetDeliveryEmpty.
        Program.clickRow(rows(out, 2), 0);
        out.findViewById(R.id.qdBtn).performClick();
        assertTrue(Program.dialogText().contains("RFCabinetDeliveryEmpty"));
    }

    @Test
    public void sendsAFullContainerOffByAgv() throws Exception {
        UDF_CABINET_FULL_AGV_CONTAINER_RECORDFORM s = Program.open("nbjl.cabinet.UDF_CABINET_FULL_AGV_CONTAINER_RECORDFORM");
        Spinner end = s.findViewById(R.id.EndPointSpinner);
        Spinner type = s.findViewById(R.id.ContainerTypeSpinner);
        // The spinners fill after the screen opens: three end points with the blank one selected,
        // and two container types. The wait must pass before any selection is made.
        Program.waitFor(() -> end.getCount() == 3 && type.getCount() == 2 && end.getSelectedItemPosition() == 0,
                "end points and container types listed");
        // Idling first lets queued work run, so a count of zero shows that the blank end point
        // sent no command, rather than one still pending.
        Program.idle();
        assertEquals("the blank end point sends nothing", 0, commandsSent(s));
        end.setSelection(2);
        answered(s, "ScanEndPoint");
        scan(s, R.id.EmptyContianerBox, "CAR07");
        answered(s, "ScanContainer");
        assertTrue(s.findViewById(R.id.StartPointBox).hasFocus());
        scan(s, R.id.StartPointBox, "P-A01-01");
        answered(s, "ScanStartPoint");
        // The count after the three scans is the baseline; clear must reset the end point to blank
        // without adding to it.
        long sent = commandsSent(s);
        s.findViewById(R.id.clearBtn).performClick();
        Program.waitFor(() -> end.getSelectedItemPosition() == 0, "the end point cleared");
        Program.idle();
        assertEquals("clearing sends nothing", sent, commandsSent(s));
    }

    /** The commands the screen has sent: each shows its progress dialog. */
    private static long commandsSent(Activity screen) {
        // A dialog belongs to the screen when its context wraps that activity. Comparing base
        // contexts by identity separates this screen's dialogs from those of other screens shown
        // in the same run.
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> ((ContextWrapper) d.getContext()).getBaseContext() == screen).count();
    }

    @Test
    public void callsAnEmptyCarAndSendsOneBackFromTheLoadingList() throws Exception {
        DeliveryPackingList list = Program.open("nbjl.delivery.DeliveryPackingList");
        // The loading list opens both the empty-car call form and the empty-car return form. Each
        // walks container, start point and end point, with focus moving to the next box after each
        // reply.
        list.findViewById(R.id.CallEmptyCarBtn).performClick();
        UDF_CABINET_CALL_EMPTY_CONTAINER_RECORDFORM call = Program.next(list);
        scan(call, R.id.EmptyContianerBox, "CAR07");
        answered(call, "ScanContainer");
        assertTrue(call.findViewById(R.id.StartPointBox).hasFocus());
        scan(call, R.id.StartPointBox, "P-A01-01");
        answered(call, "ScanStartPoint");
        assertTrue(call.findViewById(R.id.EndPointBox).hasFocus());
        scan(call, R.id.EndPointBox, "P-A02-01");
        answered(call, "ScanEndPointCode");
        call.findViewById(R.id.CallEmptyAgvBtn).performClick();
        assertTrue(Program.dialogText().contains("CallEmptyCar"));

        list.findViewById(R.id.EmPtyCarBackBtn).performClick();
        UDF_CABINET_EMPTY_BACK_CONTAINER_RECORDFORM back = Program.next(list);
        scan(back, R.id.EmptyContianerBox, "CAR08");
        answered(back, "ScanContainer");
        assertTrue(back.findViewById(R.id.StartPointBox).hasFocus());
        scan(back, R.id.StartPointBox, "P-A02-01");
        answered(back, "ScanStartPoint");
        assertTrue(back.findViewById(R.id.EndPointBox).hasFocus());
        scan(back, R.id.EndPointBox, "P-A01-01");
        answered(back, "ScanEndPoint");
    }

    @Test
    public void returnsATrayToItsPosition() throws Exception {
        UDF_CABINET_TRAY_RETURN s = Program.open("nbjl.cabinet.UDF_CABINET_TRAY_RETURN");
        scan(s, R.id.positionBox, "P-A01-01");
        answered(s, "ScanPosition");
        scan(s, R.id.contianerBox, "TP001");
        answered(s, "ScanContainerCode");
        // After the container, focus goes back to the position box, ready for the next tray.
        assertTrue(s.findViewById(R.id.positionBox).hasFocus());
    }
}

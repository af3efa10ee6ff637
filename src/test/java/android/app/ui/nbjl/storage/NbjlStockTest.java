/*
 * Drives each NBJL stock screen through Program.open, feeds it scans, typed text and clicks, and
 * checks the replies on its message line, the parameter object it sent and how its boxes reset.
 * The helpers replied, shown and loaded wrap Program.waitFor, so a test waits for each
 * asynchronous reply before its next scan, and focus checks come after that wait. sent(screen) is
 * read after the reply of the step whose parameter is checked. Pickers and sub-screens are reached
 * with Program.next, and their result is handed back with Program.returnResult.
 */
package android.app.ui.nbjl.storage;

import static android.app.Program.scan;
import static android.app.Program.sent;
import static android.app.Program.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppTestRunner;
import android.app.Dialog;
import android.app.Program;
import android.app.domain.config.storage.UDF_CHECK_PARAM;
import android.app.domain.config.storage.UDF_PACK_PARAM;
import android.app.domain.config.storage.UDF_UNSHELVE_PARAM;
import android.app.domain.storage.T_S_STOCK_LOG;
import android.app.domain.storage.UDF_STOCK;
import android.app.ui.storage.SelectUnFinishCheckDocForm;
import android.app.ui.storage.StorageTest;
import android.app.ui.storage.T_S_PACK_SNList;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import t6wms_nbjl_hy.android.app.hand.R;

/** The NBJL stock jobs (unshelve, count, pack, unpack, enquiry, cabinet pallets), from the menu against the stand-in. */
@RunWith(AppTestRunner.class)
@SuppressWarnings("unchecked")
public class NbjlStockTest {

    /** Types text into a box and ends it with Enter, as the scanner does. */

    /** Waits until the message line shows the reply of that command. */
    static void replied(Activity screen, String command) {
        // Polls until the message line contains the command name, so the assertion after it sees
        // the state the reply left behind; the second argument names what was awaited.
        Program.waitFor(() -> text(screen, R.id.msgBox).contains(command), command + " answered");
    }

    /** Whether a dialog shown so far names that command. */
    static boolean shown(String command) {
        // Goes through every dialog shown so far, not just the latest, so a reply dialog that was
        // followed by another one still counts.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // A dialog without a window contributes no views, so getDecorView is never called on a
            // null window.
            for (View v : d.getWindow() == null ? new ArrayList<View>() : Program.views(d.getWindow().getDecorView())) {
                // This is a substring match, so any text that contains the command name counts as
                // a hit.
                if (v instanceof TextView && ((TextView) v).getText().toString().contains(command)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Waits until the spinner has at least one entry and then selects the last one; with three
     * entries it selects index 2.
     */
    static void loaded(Activity screen, int spinner) {
        Spinner s = screen.findViewById(spinner);
        Program.waitFor(() -> s.getAdapter() != null && s.getAdapter().getCount() > 0, "spinner filled");
        s.setSelection(s.getAdapter().getCount() - 1);
        // Lets the selection listener run before the test scans anything that depends on the
        // chosen entry.
        Program.idle();
    }

    @Test
    public void unshelveScansSnLocationAndContainerThenStartsOver() throws Exception {
        Unshelve s = Program.open("nbjl.storage.Unshelve");
        // On the plain tile the cabinet row stays hidden; the phase-three test checks that the
        // same screen shows it.
        assertEquals(View.GONE, s.findViewById(R.id.lkrkLLY).getVisibility());
        loaded(s, R.id.hzspinner);
        scan(s, R.id.xjtmBox, "SN0001");
        replied(s, "UnshelveScanSN");
        assertTrue(s.findViewById(R.id.xjkwBox).hasFocus());
        scan(s, R.id.xjkwBox, "A-01-01");
        replied(s, "UnshelveScanLocation");
        assertTrue(s.findViewById(R.id.zjrqBox).hasFocus());
        scan(s, R.id.zjrqBox, "BOX01");
        replied(s, "UnshelveScanContainer");
        // Read after the container reply, so the one parameter object carries all three codes
        // together.
        UDF_UNSHELVE_PARAM e = sent(s);
        assertEquals("SN0001 A-01-01 BOX01", e.getUDF_SN() + " " + e.getUDF_LOCATION_SN() + " " + e.getUDF_CONTAINER_SN());
        // The concatenation is empty only if each of the three boxes was cleared.
        assertEquals("", text(s, R.id.xjtmBox) + text(s, R.id.xjkwBox) + text(s, R.id.zjrqBox));
    }

    @Test
    public void countTakesTheDocFromThePickerAndScansUpToTheQuantity() throws Exception {
        Check_nbjl c = Program.open("nbjl.storage.Check_nbjl");
        c.findViewById(R.id.xzBtn).performClick();
        SelectUnFinishCheckDocForm picker = Program.next(c);
        ListView rows = Program.find(picker, ListView.class);
        // Waits for the two unfinished docs; row index 1 is the second one, whose doc number PD002
        // is then expected in pddhBox.
        Program.waitFor(() -> rows.getAdapter().getCount() == 2, "count docs listed");
        Program.clickRow(rows, 1);
        picker.findViewById(R.id.qdBtn).performClick();
        // Handing the picker's result back fills the doc box, which triggers the CheckScanDoc call
        // that is awaited next.
        Program.returnResult(picker);
        assertEquals("PD002", text(c, R.id.pddhBox));
        replied(c, "CheckScanDoc");
        scan(c, R.id.pdtmBox, "SN0001");
        replied(c, "CheckScanSN");
        scan(c, R.id.pdkwBox, "A-01-01");
        replied(c, "CheckScanLocation");
        scan(c, R.id.zjrqBox, "BOX01");
        replied(c, "CheckScanContainer");
        c.findViewById(R.id.ckrqxxBtn).performClick(); // what the container chain holds
        // Waits until the container-contents screen lists two rows.
        Program.rows(Program.next(c), 2);
        scan(c, R.id.pdslBox, "3");
        replied(c, "CheckScanQty");
        UDF_CHECK_PARAM e = sent(c);
        assertEquals("PD002 SN0001 A-01-01 BOX01 3", e.getUDF_DOC() + " " + e.getUDF_SCAN_SN() + " "
                + e.getUDF_LOCATION_CODE() + " " + e.getUDF_CONTAINER_CODE() + " " + e.getUDF_QTY());
        // After the quantity reply the quantity box goes back to "0" and the SN box is empty,
        // ready for the next barcode.
        assertEquals("0", text(c, R.id.pdslBox));
        assertEquals("", text(c, R.id.pdtmBox));
    }

    @Test
    public void initialCountSendsTheQuantityOnlyAfterConfirming() throws Exception {
        UDF_INITIAL_CHECKEdit s = Program.open("nbjl.storage.UDF_INITIAL_CHECKEdit");
        // Both spinners are filled and set to their last entry before the location scan.
        loaded(s, R.id.ckspinner);
        loaded(s, R.id.hzspinner);
        scan(s, R.id.kwBox, "A-01-01");
        replied(s, "LocationCodeScan");
        scan(s, R.id.cztmBox, "SN0001");
        replied(s, "SnScan");
        // Once the location and the SN have been answered, confirm is enabled.
        assertTrue(s.findViewById(R.id.qrBtn).isEnabled());
        ((EditText) s.findViewById(R.id.czslBox)).setText("5");
        s.findViewById(R.id.qrBtn).performClick();
        Program.idle();
        // Clicking confirm only shows a dialog; the quantity goes out after its yes button, which
        // is why QtyScan is awaited only after this click.
        ShadowDialog.getLatestDialog().findViewById(R.id.yesBtn).performClick();
        replied(s, "QtyScan");
        assertEquals("0", text(s, R.id.czslBox));
        // The reply resets the quantity to "0" and disables confirm again.
        assertFalse(s.findViewById(R.id.qrBtn).isEnabled());
    }

    @Test
    public void packLocksTheOwnerConfirmsAndOpensTheScanRecords() throws Exception {
        PACKEdit p = Program.open("nbjl.storage.PACKEdit");
        loaded(p, R.id.hzspinner);
        scan(p, R.id.kwBox, "A-01-01");
        replied(p, "PackScanLocation");
        // The owner spinner is disabled once the location is accepted.
        assertFalse(p.findViewById(R.id.hzspinner).isEnabled());
        scan(p, R.id.frqBox, "BOX01");
        replied(p, "PackScanParentSn");
        scan(p, R.id.dbtmBox, "SN0001");
        replied(p, "PackScanChildSn");
        // The printer is connected before the print click so that StorageTest.printed can see the
        // carton label.
        Program.connectPrinter(p);
        p.findViewById(R.id.dytmBtn).performClick(); // the carton's label
        StorageTest.printed("BOX01");
        p.findViewById(R.id.dbBtn).performClick();
        replied(p, "ConfirmPack");
        // Confirming the pack clears both the location and the parent box.
        assertEquals("", text(p, R.id.kwBox) + text(p, R.id.frqBox));
        p.findViewById(R.id.ckcjjlBtn).performClick();
        T_S_PACK_SNList records = Program.next(p);
        assertTrue(records != null);
    }

    @Test
    public void unpackScansCartonLocationAndContainer() throws Exception {
        UNPACKEdit u = Program.open("nbjl.storage.UNPACKEdit");
        loaded(u, R.id.hzspinner);
        scan(u, R.id.cbtmBox, "SN0001");
        replied(u, "UnpackScanSn");
        // Each accepted scan moves focus to the next box in the chain: SN, then location, then
        // container.
        assertTrue(u.findViewById(R.id.kwBox).hasFocus());
        scan(u, R.id.kwBox, "A-01-01");
        replied(u, "UnpackScanLocation");
        assertTrue(u.findViewById(R.id.szrqBox).hasFocus());
        scan(u, R.id.szrqBox, "BOX01");
        replied(u, "UnpackScanContainer");
        assertEquals("", text(u, R.id.cbtmBox) + text(u, R.id.szrqBox));
    }

    @Test
    public void stockEnquiryFiltersAndSendsTheChosenStockToACollectionPort() throws Exception {
        UDF_STOCKList s = Program.open("nbjl.storage.UDF_STOCKList");
        ((EditText) s.findViewById(R.id.kctmBox)).setText("SN0002");
        s.findViewById(R.id.cxBtn).performClick();
        ListView rows = Program.find(s, ListView.class);
        // The filter SN0002 narrows the list to one row, whose item code is ITEM2.
        Program.waitFor(() -> rows.getAdapter().getCount() == 1, "one stock row");
        assertEquals("ITEM2", ((UDF_STOCK) rows.getAdapter().getItem(0)).getUDF_ITEM_CODE());
        Program.clickRow(rows, 0);
        Program.connectPrinter(s);
        s.findViewById(R.id.dyBtn).performClick(); // the label of the chosen stock, from the server's answer
        StorageTest.printed("SN0002");
        s.findViewById(R.id.lgckBtn).performClick();
        UDF_STOCK_OUT_CABINET port = Program.next(s);
        scan(port, R.id.jhkBox, "PORT1");
        // Scanning a port sets the result code 5000 on the port screen; returnResult then passes
        // it back, so PORT1 lands in czwzBox and the Scan_Position_Back reply shows in a dialog.
        assertEquals(5000, shadowOf(port).getResultCode());
        Program.returnResult(port);
        assertEquals("PORT1", text(s, R.id.czwzBox));
        assertTrue(Program.dialogText().contains("Scan_Position_Back"));
    }

    @Test
    public void u8StockShowsEachValueUnderItsHeader() throws Exception {
        UDF_U8STOCKList s = Program.open("nbjl.storage.UDF_U8STOCKList");
        ((EditText) s.findViewById(R.id.kctmBox)).setText("SN0001");
        s.findViewById(R.id.cxBtn).performClick();
        ListView rows = Program.rows(s, 1);
        List<String> cells = new ArrayList<>();
        // Builds the first row's view and collects the text of every TextView in layout order.
        for (View v : Program.views(rows.getAdapter().getView(0, null, rows))) {
            if (v instanceof TextView) cells.add(((TextView) v).getText().toString());
        }
        cells.remove(0); // the row number
        // Sixteen cells remain after dropping the row number, one for each column header; the
        // indexes 10 and 11 below are counted after that removal.
        assertEquals(16, cells.size()); // one value a header
        assertEquals("A", cells.get(10)); // 库区
        assertEquals("ITEM1", cells.get(11)); // 物料编码
    }

    @Test
    public void stockLogListsTheMovesOfABarcodeForTheChosenBusinessType() throws Exception {
        UDF_OPSTOCK_QUERYList s = Program.open("nbjl.storage.UDF_OPSTOCK_QUERYList");
        // Selects the last business type before querying, and one move of SN0001 is expected for
        // it.
        loaded(s, R.id.ywlxspinner);
        ((EditText) s.findViewById(R.id.kctmBox)).setText("SN0001");
        s.findViewById(R.id.cxBtn).performClick();
        ListView rows = Program.find(s, ListView.class);
        Program.waitFor(() -> rows.getAdapter().getCount() == 1, "the move of the first business type");
        assertEquals("DOC0001", ((T_S_STOCK_LOG) rows.getAdapter().getItem(0)).getDB_DOC());
    }

    @Test
    public void cabinetPalletsGoOutFromTheListAndAContainerGoesIn() throws Exception {
        UDF_PALLET_CABINET_STOCKLIST s = Program.open("nbjl.storage.UDF_PALLET_CABINET_STOCKLIST"); // listed on opening
        ListView rows = Program.find(s, ListView.class);
        // The pallets are loaded when the screen opens, with no query click; row 0 is chosen
        // before the out button sends RFCabinetOut.
        Program.waitFor(() -> rows.getAdapter().getCount() == 2, "pallets listed");
        Program.clickRow(rows, 0);
        s.findViewById(R.id.lkckBtn).performClick();
        replied(s, "RFCabinetOut");

        UDF_CABINET_CONTAINER_INSTOCKEdit in = Program.open("nbjl.storage.UDF_CABINET_CONTAINER_INSTOCKEdit");
        scan(in, R.id.rqhBox, "PL0003");
        replied(in, "Scan_ContainerNo_Instock");
        CheckBox pallet = in.findViewById(R.id.bmztp_checkBox);
        // The checkbox is set from the Scan_ContainerNo_Instock reply.
        assertTrue(pallet.isChecked()); // a tail pallet, as the reply says: nothing is sent for it
        pallet.performClick(); // the user says it is full
        // shown searches every dialog, because the ChangePalletNG reply need not be the latest
        // dialog; the next line checks that no OK reply appeared.
        Program.waitFor(() -> shown("ChangePalletNG"), "ChangePalletNG answered");
        assertFalse(shown("ChangePalletOK"));
        in.findViewById(R.id.knrkBtn).performClick();
        // The in-stock button sends the container after the pallet change has been answered.
        replied(in, "Send_ContainerNo_Instock");
    }

    @Test
    public void theInspectionListsCallAnEmptyContainerAndSendTheChosenStockOutOfTheCabinet() throws Exception {
        T_I_INSPECTION_CHECK_SN_UList_NBJL u = Program.open("nbjl.storage.T_I_INSPECTION_CHECK_SN_UList_NBJL");
        // The call-empty-container button opens the call screen, where a filled owner spinner and
        // a port scan send Scan_Blank_Position.
        u.findViewById(R.id.lkktckBtn).performClick();
        UDF_CALL_BLANK_ENTITY_Edit call = Program.next(u);
        loaded(call, R.id.hzspinner);
        scan(call, R.id.jhkBox, "PORT1");
        replied(call, "Scan_Blank_Position");

        T_I_INSPECTION_CHECK_SN_DList_NBJL d = Program.open("nbjl.storage.T_I_INSPECTION_CHECK_SN_DList_NBJL"); // listed on opening
        // Rows load on opening; Program.rows waits for two and the first is chosen.
        Program.clickRow(Program.rows(d, 2), 0);
        d.findViewById(R.id.lkckBtn).performClick();
        UDF_STOCK_OUT_CABINET port = Program.next(d);
        scan(port, R.id.jhkBox, "PORT1");
        Program.returnResult(port);
        // The dialog text carries the reply name followed by the chosen row count, here one row.
        assertTrue(Program.dialogText().contains("Scan_Position_Back（1 行）"));
        d.findViewById(R.id.lkcrkBtn).performClick();
        // The cabinet in-stock button opens the same container in-stock screen used in the pallet
        // test.
        assertTrue(Program.next(d) instanceof UDF_CABINET_CONTAINER_INSTOCKEdit);
    }

    @Test
    public void thePhaseThreeTilesShowTheirCabinetSteps() throws Exception {
        Unshelve u = Program.open("nbjl.storage.Unshelve_PHASE_THREE");
        // On the phase-three unshelve tile both cabinet rows are visible, unlike the plain tile.
        assertEquals(View.VISIBLE, u.findViewById(R.id.lkrkLLY).getVisibility());
        assertEquals(View.VISIBLE, u.findViewById(R.id.ckxfrwLLY).getVisibility());

        UNPACKEdit un = Program.open("nbjl.storage.UNPACKEdit_PHASE_THREE");
        assertEquals(View.VISIBLE, un.findViewById(R.id.lkrkLinearLayout).getVisibility());

        Check_nbjl c = Program.open("nbjl.storage.Check_PHASE_THREE");
        assertEquals(View.GONE, c.findViewById(R.id.yqckBtn).getVisibility());
        // The cabinet container button takes its caption from title_znck.
        assertEquals(c.getString(R.string.title_znck), text(c, R.id.btnCabinetContainer));

        PACKEdit p = Program.open("nbjl.storage.PACKEdit_PHASE_THREE"); // no location: the parent barcode first
        // Without the location row, focus starts on the parent box.
        assertEquals(View.GONE, p.findViewById(R.id.kwLLY).getVisibility());
        assertTrue(p.findViewById(R.id.frqBox).hasFocus());
        loaded(p, R.id.hzspinner);
        scan(p, R.id.frqBox, "BOX01");
        replied(p, "PackScanParentSn");
        // The parent scan on this tile carries stage code "3".
        assertEquals("3", ((UDF_PACK_PARAM) sent(p)).getUDF_STAGE_CODE());
        // Clearing returns focus to the parent box, and so does each confirmed pack, so every
        // carton starts at the parent barcode.
        p.findViewById(R.id.clearBtn).performClick(); // 清空, then two cartons: each starts at the parent box again
        assertTrue(p.findViewById(R.id.frqBox).hasFocus());
        scan(p, R.id.frqBox, "CT-9502");
        replied(p, "PackScanParentSn");
        scan(p, R.id.dbtmBox, "SN0001");
        replied(p, "PackScanChildSn");
        p.findViewById(R.id.dbBtn).performClick();
        replied(p, "ConfirmPack");
        assertTrue(p.findViewById(R.id.frqBox).hasFocus());

        UDF_STOCKList q = Program.open("nbjl.storage.UDF_STOCKList_PHASE_THREE"); // the stock goes out of the cabinet
        // This tile puts focus on the position box when it opens.
        assertTrue(q.findViewById(R.id.czwzBox).hasFocus());
        ((EditText) q.findViewById(R.id.kctmBox)).setText("SN0002");
        q.findViewById(R.id.cxBtn).performClick();
        Program.clickRow(Program.rows(q, 1), 0);
        q.findViewById(R.id.lgckBtn).performClick();
        // Here the out button's RF_AgvStorageOutStock reply for the one chosen row is awaited on
        // the message line, while the plain tile's out button opens the port screen.
        replied(q, "RF_AgvStorageOutStock（1 行）");
    }

    @Test
    public void emptyOrZeroInputIsRefusedBeforeAnythingIsSent() throws Exception {
        Unshelve s = Program.open("nbjl.storage.Unshelve");
        loaded(s, R.id.hzspinner);
        // An empty SN scan only puts title_warnxjtm on the message line.
        scan(s, R.id.xjtmBox, "");
        assertEquals(s.getString(R.string.title_warnxjtm), text(s, R.id.msgBox));

        Check_nbjl c = Program.open("nbjl.storage.Check_nbjl");
        scan(c, R.id.pdslBox, "0");
        // A quantity of "0" is refused with title_warnsl2 before any call.
        assertEquals(c.getString(R.string.title_warnsl2), text(c, R.id.msgBox));

        UDF_STOCKList q = Program.open("nbjl.storage.UDF_STOCKList");
        q.findViewById(R.id.cxBtn).performClick();
        // A query with no filter shows title_warncxtj in a dialog rather than on the message line.
        assertTrue(Program.dialogText().contains(q.getString(R.string.title_warncxtj)));

        UDF_U8STOCKList u8 = Program.open("nbjl.storage.UDF_U8STOCKList");
        ((EditText) u8.findViewById(R.id.kwBox)).setText("A-01-01");
        u8.findViewById(R.id.cxBtn).performClick();
        // A location alone is refused with title_warnkctmwlbm.
        assertTrue(Program.dialogText().contains(u8.getString(R.string.title_warnkctmwlbm)));
    }
}

/*
 * Walks each put-away screen, opened from the menu or from the put-away list, through its scans,
 * replies and finish. Flow.click idles the looper after each click, and Flow.answered waits until
 * the reply's command name shows in the message box. Tests check which boxes are cleared, kept or
 * shown between steps, and the lists the screens open from their buttons. Pack and unpack show or
 * hide a quantity or container box according to the reply for the scanned barcode.
 */
package android.app.ui.entry;

import static android.app.ui.entry.Flow.answered;
import static android.app.ui.entry.Flow.click;
import static android.app.Program.rows;
import static android.app.Program.scan;
import static android.app.Program.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.AppTestRunner;
import android.app.Program;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import t6wms_nbjl_hy.android.app.hand.R;

/** Put-away: by document, hand-back, fast, cancel; pack and unpack. */
@RunWith(AppTestRunner.class)
public class PutawayTest {

    @Test
    public void putsAwayABillChosenFromTheList() throws Exception {
        // The list opens with two bills. adsjBtn with none ticked toasts title_warnmx; with the
        // first ticked it opens UDF_ENTRY_PUTAWAY_BILLEdit.
        UDF_ENTRY_PUTAWAYList list = Program.open("entry.UDF_ENTRY_PUTAWAYList");
        rows(list, 2);
        click(list, R.id.adsjBtn);
        assertEquals(list.getString(R.string.title_warnmx), Flow.toast());
        Program.clickRow(rows(list, 2), 0);
        click(list, R.id.adsjBtn);
        UDF_ENTRY_PUTAWAY_BILLEdit bill = Program.next(list);
        // Document, location, barcode and quantity are scanned in that order, and each is waited
        // on by its command name.
        scan(bill, R.id.dhBox, "EN001");
        answered(bill, "ScanDoc");
        scan(bill, R.id.kwtmBox, "L-01-01");
        answered(bill, "ScanLocationCode");
        scan(bill, R.id.sjtmBox, "SN1001");
        answered(bill, "ScanPutAwaySn");
        scan(bill, R.id.sjslBox, "10");
        answered(bill, "ScanPutAwayQty");
        click(bill, R.id.mxxxBtn);
        UDF_ENTRY_DETList det = Program.next(bill);
        rows(det, 2);
        // The page size is kept so it can be compared after both dialogs are dismissed.
        String size = text(det, R.id.pageSizeBox);
        for (int box : new int[] {R.id.pageSizeBox, R.id.pageIndexBox}) { // confirmed empty: the page stays
            // Each box opens an AlertDialog whose positive button is pressed without typing. The
            // looper is then idled so the dialog's handling has run before the next box.
            click(det, box);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Program.idle();
        }
        assertEquals(size, text(det, R.id.pageSizeBox));
        assertEquals("1", text(det, R.id.pageIndexBox));
        // Finishing clears the document box, ready for the next bill.
        click(bill, R.id.wcBtn);
        answered(bill, "Finish");
        assertEquals("", text(bill, R.id.dhBox));
    }

    @Test
    public void putsAwayByMaterial() throws Exception {
        UDF_ENTRY_PUTAWAYList list = Program.open("entry.UDF_ENTRY_PUTAWAYList");
        // Ticking the second row and pressing awlsjBtn opens the by-material screen, where the
        // barcode comes before the location.
        Program.clickRow(rows(list, 2), 1);
        click(list, R.id.awlsjBtn);
        UDF_ENTRY_PUTAWAY_MATERIALEdit s = Program.next(list);
        scan(s, R.id.dhBox, "EN002");
        answered(s, "ScanDoc");
        scan(s, R.id.sjtmBox, "SN1003");
        answered(s, "ScanPutAwaySn");
        scan(s, R.id.kwtmBox, "L-01-02");
        answered(s, "ScanLocationCode");
        scan(s, R.id.sjslBox, "2");
        answered(s, "ScanPutAwayQty");
        assertEquals("", text(s, R.id.sjtmBox));
        // tmxxBtn opens a details list of two rows.
        click(s, R.id.tmxxBtn);
        rows(Program.next(s), 2);
        click(s, R.id.wcBtn);
        answered(s, "Finish");
        assertEquals("", text(s, R.id.dhBox));
    }

    @Test
    public void putsAwayHandedBackGoods() throws Exception {
        UDF_ENTRY_PUTAWAY_HAND_BACKEdit s = Program.open("entry.UDF_ENTRY_PUTAWAY_HAND_BACKEdit");
        click(s, R.id.xzBtn);
        UDF_ENTRY_PUTAWAYSelect pick = Program.next(s);
        // The select screen opened from xzBtn shows a title other than title_rkdcx. Choosing its
        // second row fills dhBox with EN002 and sends the document request.
        assertNotEquals(pick.getString(R.string.title_rkdcx), text(pick, R.id.titleBox));
        Program.clickRow(rows(pick, 2), 1);
        click(pick, R.id.qdBtn);
        Program.returnResult(pick);
        assertEquals("EN002", text(s, R.id.dhBox));
        answered(s, "ScanDoc");
        scan(s, R.id.sjtmBox, "SN1003");
        answered(s, "ScanPutAwaySn");
        scan(s, R.id.kwtmBox, "L-01-02");
        answered(s, "ScanLocationCode");
        scan(s, R.id.sjslBox, "2");
        answered(s, "ScanPutAwayQty");
        click(s, R.id.wcBtn);
        answered(s, "Finish");
        assertEquals("", text(s, R.id.dhBox));
    }

    @Test
    public void putsAwayFastBySn() throws Exception {
        UDF_ENTRY_PUTAWAY_FASTEdit s = Program.open("entry.UDF_ENTRY_PUTAWAY_FASTEdit");
        // Finishing without a document only shows title_warndh.
        click(s, R.id.wcBtn);
        assertEquals(s.getString(R.string.title_warndh), text(s, R.id.msgBox));
        // Ticking sdwz_checkBox keeps the position after the quantity reply, while the barcode box
        // clears.
        click(s, R.id.sdwz_checkBox);
        scan(s, R.id.sjtmBox, "SN1001");
        answered(s, "ScanPutAwaySn");
        scan(s, R.id.wztmBox, "L-01-01");
        answered(s, "ScanPositionCode");
        scan(s, R.id.sjslBox, "10");
        answered(s, "ScanPutAwayQty");
        assertEquals("", text(s, R.id.sjtmBox));
        assertEquals("L-01-01", text(s, R.id.wztmBox));
        click(s, R.id.wcBtn);
        answered(s, "Finish");
    }

    @Test
    public void cancelsAPutaway() throws Exception {
        UDF_ENTRY_CANCEL_PUTAWAYEdit s = Program.open("entry.UDF_ENTRY_CANCEL_PUTAWAYEdit");
        // An empty barcode is refused with title_warntmrq. SN1001 is then cancelled and the box
        // cleared.
        scan(s, R.id.tmrqBox, "");
        assertEquals(s.getString(R.string.title_warntmrq), text(s, R.id.msgBox));
        scan(s, R.id.tmrqBox, "SN1001");
        answered(s, "RFCancelEntryPutaway");
        assertEquals("", text(s, R.id.tmrqBox));
    }

    @Test
    public void packsIntoAContainer() throws Exception {
        UDF_ENTRY_PACK s = Program.open("entry.UDF_ENTRY_PACK");
        scan(s, R.id.rqtmBox, "C001");
        answered(s, "ContainerSnScan");
        scan(s, R.id.dbtmBox, "SN1002");
        answered(s, "PackSnScan");
        // SN1002's reply shows slBox for a count, and the box hides again once the quantity is
        // sent. SN1001 is packed straight away, its box clearing while slBox stays hidden.
        assertEquals(View.VISIBLE, s.findViewById(R.id.slBox).getVisibility());
        scan(s, R.id.slBox, "5");
        answered(s, "ScanQty");
        assertEquals(View.INVISIBLE, s.findViewById(R.id.slBox).getVisibility());
        scan(s, R.id.dbtmBox, "SN1001");
        Program.waitFor(() -> text(s, R.id.dbtmBox).isEmpty(), "packed without a count");
        assertEquals(View.INVISIBLE, s.findViewById(R.id.slBox).getVisibility());
        // xrqBtn creates a container. kssjBtn then opens the fast put-away screen with an empty
        // barcode box.
        click(s, R.id.xrqBtn);
        answered(s, "CreateContainer");
        click(s, R.id.kssjBtn);
        UDF_ENTRY_PUTAWAY_FASTEdit fast = Program.next(s);
        assertEquals("", text(fast, R.id.sjtmBox));
    }

    @Test
    public void unpacksADocumentsCarton() throws Exception {
        UDF_ENTRY_UNPACK s = Program.open("entry.UDF_ENTRY_UNPACK");
        // Scanning the document before choosing a cblxspinner entry is refused with
        // title_warncblx. The spinner is therefore waited on and set to entry 1 before the second
        // scan.
        Flow.spinnersLoaded(s, R.id.cblxspinner);
        scan(s, R.id.docBox, "EN001");
        assertEquals(s.getString(R.string.title_warncblx), text(s, R.id.msgBox));
        ((android.widget.Spinner) s.findViewById(R.id.cblxspinner)).setSelection(1);
        scan(s, R.id.docBox, "EN001");
        answered(s, "ScanDoc");
        scan(s, R.id.cbtmBox, "SN1002");
        answered(s, "UnpackSnScan");
        // SN1002's reply shows rqtmBox for a container, and the box hides again after C001. SN1001
        // is unpacked straight away.
        assertEquals(View.VISIBLE, s.findViewById(R.id.rqtmBox).getVisibility());
        scan(s, R.id.rqtmBox, "C001");
        answered(s, "UnpackContainerScan");
        assertEquals(View.INVISIBLE, s.findViewById(R.id.rqtmBox).getVisibility());
        scan(s, R.id.cbtmBox, "SN1001");
        Program.waitFor(() -> text(s, R.id.cbtmBox).isEmpty(), "unpacked without a container");
        assertEquals(View.INVISIBLE, s.findViewById(R.id.rqtmBox).getVisibility());
    }
}

/*
 * Runs each delivery screen through its scan sequence, opening it from the menu. After each step
 * it checks the message box, the field that becomes CurrentBox, and which fields are cleared.
 * Replies arrive asynchronously, so steps wait until the message box or the latest toast contains
 * the expected command name. Input refused before any request is asserted at once. The pick helper
 * drives the shared picker pattern. Several tests go on into list, split or print screens opened
 * with Program.next, and connect a printer before labels can be recorded.
 */
package android.app.ui.delivery;

import static android.app.Program.rows;
import static android.app.Program.scan;
import static android.app.Program.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AppTestRunner;
import android.app.Program;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import t6wms_nbjl_hy.android.app.hand.R;

/** The delivery jobs, each from the menu against the stand-in server. */
@RunWith(AppTestRunner.class)
public class DeliveryTest {

    static void waitShown(Activity screen, int id, String part) {
        // Polls until the view's text contains part, because a reply's command name only shows
        // once the request has completed.
        Program.waitFor(() -> text(screen, id).contains(part), part + " shown");
    }

    static void waitToast(String part) {
        // String.valueOf turns a missing toast into "null" rather than a null reference, so the
        // check can run before any toast exists.
        Program.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains(part), part + " toast");
    }

    /** Opens the picker behind {@code button}, keeps the rows matching {@code filter}, takes the first, hands it back. */
    static void pick(Activity s, int button, int filterBox, String filter) throws Exception {
        s.findViewById(button).performClick();
        Activity picker = Program.next(s);
        // The picker must first show two rows. The filter must then narrow them to exactly one,
        // which is selected and confirmed with qdBtn before the result is delivered back to s.
        ListView rows = rows(picker, 2);
        ((EditText) picker.findViewById(filterBox)).setText(filter);
        picker.findViewById(R.id.cxBtn).performClick();
        Program.waitFor(() -> rows.getAdapter().getCount() == 1, "rows matching " + filter);
        Program.clickRow(rows, 0);
        picker.findViewById(R.id.qdBtn).performClick();
        Program.returnResult(picker);
    }

    @Test
    public void entersADeliveryBillAndListsItsRecords() throws Exception {
        DeliveryBill s = Program.open("delivery.DeliveryBill");
        Spinner type = s.findViewById(R.id.ywlxspinner);
        Program.waitFor(() -> type.getAdapter().getCount() == 1, "business types loaded");
        // An empty barcode is refused at once with title_warncztm. SN1001 is then sent, moving
        // focus to czkwBox and disabling the type spinner.
        scan(s, R.id.cztmBox, "");
        assertEquals(s.getString(R.string.title_warncztm), text(s, R.id.msgBox));
        scan(s, R.id.cztmBox, "SN1001");
        waitShown(s, R.id.msgBox, "DeliveryBillScanSN");
        assertSame(s.findViewById(R.id.czkwBox), s.CurrentBox);
        assertEquals(false, type.isEnabled()); // the header is fixed once a barcode is in
        scan(s, R.id.czkwBox, "L-01-01");
        waitShown(s, R.id.msgBox, "DeliveryBillScanLocation");
        assertSame(s.findViewById(R.id.zjrqBox), s.CurrentBox);
        scan(s, R.id.zjrqBox, "C001");
        waitShown(s, R.id.msgBox, "DeliveryBillScanContainer");
        // A quantity of 0 is refused locally with title_warnsl2. A quantity of 2 is sent, and the
        // barcode, location and container boxes must then all be empty, which is checked by
        // joining their texts.
        scan(s, R.id.xjslBox, "0");
        assertEquals(s.getString(R.string.title_warnsl2), text(s, R.id.msgBox));
        scan(s, R.id.xjslBox, "2");
        waitShown(s, R.id.msgBox, "DeliveryBillScanQty");
        assertEquals("", text(s, R.id.cztmBox) + text(s, R.id.czkwBox) + text(s, R.id.zjrqBox));
        // Saving re-enables the type spinner, so a new header can be chosen.
        s.findViewById(R.id.saveBtn).performClick();
        waitShown(s, R.id.msgBox, "SaveDeliveryBill");
        assertEquals(true, type.isEnabled());
        // ckxjqdBtn opens the records list, which must show two rows.
        s.findViewById(R.id.ckxjqdBtn).performClick();
        rows(Program.next(s), 2);
    }

    @Test
    public void picksForDeliveryOntoAMaterialCar() throws Exception {
        OffShelvePickForm s = Program.open("delivery.OffShelvePickForm");
        // Document CK002 and then car CAR02 are chosen through the same picker helper. Each reply
        // is awaited before the next step, and focus ends on cztmBox.
        pick(s, R.id.xzBtn, R.id.czdhBox, "CK002");
        assertEquals("CK002", text(s, R.id.ckdhBox));
        waitShown(s, R.id.msgBox, "RFPickScanDoc");
        pick(s, R.id.xzlcBtn, R.id.lchBox, "CAR02");
        assertEquals("CAR02", text(s, R.id.lchBox));
        waitShown(s, R.id.msgBox, "RFPickScanCarNo");
        assertSame(s.findViewById(R.id.cztmBox), s.CurrentBox);

        scan(s, R.id.cztmBox, "SN1001");
        waitShown(s, R.id.msgBox, "RFPickScanSn");
        assertEquals("", text(s, R.id.cztmBox)); // picked (UDF_RESULT), the box ready for the next
        scan(s, R.id.cztmBox, "SN2001");
        // the reply does not mark this pick done (UDF_RESULT false: the car is full): the screen offers to move the car
        Program.waitFor(() -> Program.dialogText().contains("RFPickScanSn"), "move-car question");
        // Answering yes opens ChangeCarPositonForm. clearBtn empties it so CAR03 is sent alone,
        // and then position 2 completes the move and closes the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.yesBtn).performClick();
        ChangeCarPositonForm move = Program.next(s);
        move.findViewById(R.id.clearBtn).performClick();
        scan(move, R.id.mblcBox, "CAR03");
        waitShown(move, R.id.msgBox, "RFScanTargetCarNo");
        assertEquals("", text(move, R.id.mbcwBox)); // cleared, no position sent with the car
        scan(move, R.id.mbcwBox, "2");
        Program.waitFor(move::isFinishing, "car moved, screen closed");

        // The picked-records list opens with two rows and narrows to one after a query on CK001.
        s.findViewById(R.id.cktljlBtn).performClick();
        OffShelvePickListForm picked = Program.next(s);
        ListView records = rows(picked, 2);
        scan(picked, R.id.ckdhBox, "CK001");
        picked.findViewById(R.id.cxBtn).performClick();
        Program.waitFor(() -> records.getAdapter().getCount() == 1, "the records of CK001");
    }

    @Test
    public void lrcPickTakesACountThenPicksOrOffersASplit() throws Exception {
        LRCOffShelvePickForm s = Program.open("delivery.LRCOffShelvePickForm");
        // Here the document and the car are scanned directly, not chosen through a picker.
        scan(s, R.id.ckdhBox, "CK001");
        waitShown(s, R.id.msgBox, "RFPickScanDoc");
        scan(s, R.id.lchBox, "CAR01");
        waitShown(s, R.id.msgBox, "RFPickScanCarNo");
        scan(s, R.id.cztmBox, "SN1001");
        waitShown(s, R.id.msgBox, "RFLRCCheckScanSn");
        // no tray type "1" in the reply: the count comes next, and an empty one is refused
        assertSame(s.findViewById(R.id.cwhBox), s.CurrentBox);
        // An empty count is refused locally with title_warncwh. A count of 2 sends the pick, after
        // which the barcode is cleared and the count box is reset to 0.
        scan(s, R.id.cwhBox, "");
        assertEquals(s.getString(R.string.title_warncwh), text(s, R.id.msgBox));
        scan(s, R.id.cwhBox, "2");
        waitShown(s, R.id.msgBox, "RFLRCPickScanSn");
        assertEquals("", text(s, R.id.cztmBox)); // picked (UDF_RESULT)
        assertEquals("0", text(s, R.id.cwhBox));

        // a barcode the server asks to split first (UDF_IS_SPLIT): yes opens the split screen
        scan(s, R.id.cztmBox, "SN1003");
        waitShown(s, R.id.msgBox, "RFLRCCheckScanSn");
        // SN1003 goes through the same count step, but its reply asks for a split. A dialog
        // therefore appears, and yes opens LRCPickStockSplit from the storage package.
        scan(s, R.id.cwhBox, "2");
        Program.waitFor(() -> Program.dialogText().contains("RFLRCPickScanSn"), "the split question");
        ShadowDialog.getLatestDialog().findViewById(R.id.yesBtn).performClick();
        assertEquals(android.app.ui.storage.LRCPickStockSplit.class, Program.next(s).getClass());
    }

    @Test
    public void offShelvesForADeliveryDocument() throws Exception {
        OffShelveMainForm s = Program.open("delivery.OffShelveMainForm");
        // Pressing xjBtn before any document is scanned only shows title_warnczdh.
        s.findViewById(R.id.xjBtn).performClick();
        assertEquals(s.getString(R.string.title_warnczdh), text(s, R.id.msgBox));
        scan(s, R.id.czdhBox, "CK001");
        waitShown(s, R.id.msgBox, "ScanDoc");
        // The area spinner holds a blank entry plus the document's two areas.
        Spinner areas = s.findViewById(R.id.czkqspinner);
        Program.waitFor(() -> areas.getAdapter().getCount() == 3, "blank and the doc's two areas");
        // the document is not in "Create" state: its goal can't be changed
        assertEquals(false, s.findViewById(R.id.mbkwspinner).isEnabled());

        // With a document loaded, xjBtn now opens the OffShelveForm line screen, which sends its
        // own init request.
        s.findViewById(R.id.xjBtn).performClick();
        OffShelveForm line = Program.next(s);
        waitShown(line, R.id.msgBox, "RFOffShelveInit");
        scan(line, R.id.cztmBox, "SN1001");
        waitShown(line, R.id.msgBox, "RFOffShelveScanSn");
        assertSame(line.findViewById(R.id.kwBox), line.CurrentBox);
        scan(line, R.id.kwBox, "L-01-01");
        waitShown(line, R.id.msgBox, "RFOffShelveScanLocation");
        assertSame(line.findViewById(R.id.czslBox), line.CurrentBox);
        // Quantity 0 is refused with title_warnczsl. Quantity 3 is sent and clears the location
        // box.
        scan(line, R.id.czslBox, "0");
        assertEquals(line.getString(R.string.title_warnczsl), text(line, R.id.msgBox));
        scan(line, R.id.czslBox, "3");
        waitShown(line, R.id.msgBox, "RFOffShelveScanQTY");
        assertEquals("", text(line, R.id.kwBox));
        line.findViewById(R.id.mdBtn).performClick(); // the line's doc came with the screen: its lights go off
        waitShown(line, R.id.msgBox, "RFLightOff");

        // The distribute list opens with two lines and narrows to one when queried on material
        // ITEM2.
        line.findViewById(R.id.dxjmxBtn).performClick();
        T_D_DELIVERY_DISTRIBUTEList lines = Program.next(line);
        ListView rows = rows(lines, 2);
        scan(lines, R.id.wlbmBox, "ITEM2");
        lines.findViewById(R.id.cxBtn).performClick();
        Program.waitFor(() -> rows.getAdapter().getCount() == 1, "the lines of ITEM2");

        line.findViewById(R.id.bjbfxxBtn).performClick();
        OffShelvePickSplitForm split = Program.next(line);
        ListView splits = rows(split, 1); // not yet printed ("N") by default
        Object listed = splits.getAdapter().getItem(0);
        // qrcfBtn confirms the split and the list reloads. The reload is detected by the adapter
        // returning a different row object from the one captured before.
        split.findViewById(R.id.qrcfBtn).performClick();
        waitToast(s.getString(R.string.title_cfcg));
        Program.waitFor(() -> splits.getAdapter().getItem(0) != listed, "the splits listed again"); // which drops the ticks
        Program.clickRow(splits, 0);
        Object ticked = splits.getAdapter().getItem(0);
        // Printing with no printer toasts title_warnBT and reloads the list, which drops the tick.
        // After connectPrinter the row is ticked again before printing, and two labels are
        // expected, the second holding SN1001-1.
        split.findViewById(R.id.dymtmBtn).performClick();
        waitToast(s.getString(R.string.title_warnBT)); // the reply brought labels, but no printer is connected
        Program.waitFor(() -> splits.getAdapter().getItem(0) != ticked, "the splits listed again");
        Program.connectPrinter(split);
        Program.clickRow(splits, 0);
        split.findViewById(R.id.dymtmBtn).performClick();
        List<String> labels = Program.printed();
        assertTrue(labels.toString(), labels.size() == 2 && labels.get(1).contains("SN1001-1"));
    }

    @Test
    public void turnsOffPickLightsOfTheChosenDocuments() throws Exception {
        OffShelveMainForm s = Program.open("delivery.OffShelveMainForm");
        // ldjlBtn opens SelectLightlock with two rows. mdBtn with nothing ticked only toasts
        // title_warnmx; with the second row ticked it sends RFSelectLightOff.
        s.findViewById(R.id.ldjlBtn).performClick();
        android.app.ui.Join.SelectLightlock locks = Program.next(s);
        ListView rows = rows(locks, 2);
        locks.findViewById(R.id.mdBtn).performClick();
        assertEquals(s.getString(R.string.title_warnmx), ShadowToast.getTextOfLatestToast());
        Program.clickRow(rows, 1);
        locks.findViewById(R.id.mdBtn).performClick();
        waitToast("RFSelectLightOff");
    }

    @Test
    public void cancelsAnOffShelveAndKeepsALockedLocation() throws Exception {
        OffShelveCancelForm s = Program.open("delivery.OffShelveCancelForm");
        // CK001 comes from the picker; the container, barcode and quantity are then scanned in
        // that order.
        pick(s, R.id.xzBtn, R.id.czdhBox, "CK001");
        waitShown(s, R.id.msgBox, "RFCancelOffShelveScanDoc");
        scan(s, R.id.zjrqBox, "C001");
        waitShown(s, R.id.msgBox, "RFCancelOffShelveScanContainer");
        scan(s, R.id.cztmBox, "SN1001");
        waitShown(s, R.id.msgBox, "RFCancelOffShelveScanSn");
        assertSame(s.findViewById(R.id.czslBox), s.CurrentBox);
        scan(s, R.id.czslBox, "0");
        assertEquals(s.getString(R.string.title_warnczsl), text(s, R.id.msgBox));
        scan(s, R.id.czslBox, "3");
        waitShown(s, R.id.msgBox, "RFCancelOffShelveScanQTY");
        ((android.widget.CheckBox) s.findViewById(R.id.sdkw_checkBox)).setChecked(true);
        // With sdkw_checkBox ticked, the location stays after the reply, while the barcode clears
        // and the quantity resets to 0.
        scan(s, R.id.kwBox, "L-01-01");
        waitShown(s, R.id.msgBox, "RFCancelOffShelveScanLocation");
        assertEquals("", text(s, R.id.cztmBox));
        assertEquals("0", text(s, R.id.czslBox));
        assertEquals("L-01-01", text(s, R.id.kwBox));
    }

    @Test
    public void confirmsOffShelvedGoods() throws Exception {
        OffShelveConfirmForm s = Program.open("delivery.OffShelveConfirmForm");
        scan(s, R.id.ckdhBox, "CK002");
        waitShown(s, R.id.msgBox, "RFConfirmScanDoc");
        // Focus moves from cztmBox to qrslBox and back to cztmBox, ready for the next barcode.
        assertSame(s.findViewById(R.id.cztmBox), s.CurrentBox);
        scan(s, R.id.cztmBox, "SN2001");
        waitShown(s, R.id.msgBox, "RFConfirmScanSn");
        assertSame(s.findViewById(R.id.qrslBox), s.CurrentBox);
        scan(s, R.id.qrslBox, "2");
        waitShown(s, R.id.msgBox, "RFConfirmScanQTY");
        assertSame(s.findViewById(R.id.cztmBox), s.CurrentBox);
        // The confirm-info list shows two items, and one once queried on CK002.
        s.findViewById(R.id.ckyqrqkBtn).performClick();
        OffShelveConfirmInfoForm info = Program.next(s);
        ListView rows = rows(info, 2);
        scan(info, R.id.ckdhBox, "CK002");
        info.findViewById(R.id.cxBtn).performClick();
        Program.waitFor(() -> rows.getAdapter().getCount() == 1, "the items of CK002");
    }

    @Test
    public void sortsToWorkOrdersPrintsAndListsTheSortedGoods() throws Exception {
        OffShelveSortingForm s = Program.open("delivery.OffShelveSortingForm");
        // Confirming with no sorting barcode gives title_warnfjtm without any request.
        s.findViewById(R.id.qrBtn).performClick();
        assertEquals(s.getString(R.string.title_warnfjtm), text(s, R.id.msgBox));
        scan(s, R.id.fjtmBox, "SN1001");
        waitShown(s, R.id.msgBox, "ScanSortingSN");
        // the reply recommends the orders to sort to (UDF_WO_QTYList); choosing one fills its quantity
        Spinner orders = s.findViewById(R.id.gdhspinner);
        Program.waitFor(() -> orders.getAdapter().getCount() == 2, "the two recommended orders");
        // Selecting the second of the two recommended orders fills fjslBox with that order's
        // quantity, 1 for WO0002.
        orders.setSelection(1);
        Program.waitFor(() -> "1".equals(text(s, R.id.fjslBox)), "the quantity for WO0002");
        s.findViewById(R.id.qrBtn).performClick();
        waitShown(s, R.id.msgBox, "SoringCommit");
        waitToast(s.getString(R.string.title_warnBT)); // labels came back, but no printer yet

        // Once connected, confirming again prints exactly one label, holding SN1001-2.
        Program.connectPrinter(s);
        s.findViewById(R.id.qrBtn).performClick();
        List<String> labels = Program.printed();
        assertTrue(labels.toString(), labels.size() == 1 && labels.get(0).contains("SN1001-2"));

        // The sorted-goods screen narrows to WO0002's single row and reprints that row's label on
        // dyBtn.
        s.findViewById(R.id.ckyfjxxBtn).performClick();
        OpenInSortingForm sorted = Program.next(s);
        ListView rows = rows(sorted, 2);
        ((EditText) sorted.findViewById(R.id.gdhBox)).setText("WO0002");
        sorted.findViewById(R.id.cxBtn).performClick();
        Program.waitFor(() -> rows.getAdapter().getCount() == 1, "the goods sorted to WO0002");
        Program.connectPrinter(sorted);
        Program.clickRow(rows, 0);
        sorted.findViewById(R.id.dyBtn).performClick();
        labels = Program.printed();
        assertTrue(labels.toString(), labels.size() == 1 && labels.get(0).contains("SN1001-2")); // reprinted
        // ckwfjxxBtn opens the unsorted list, which is expected to show two rows.
        s.findViewById(R.id.ckwfjxxBtn).performClick();
        rows(Program.next(s), 2);
    }

    @Test
    public void returnsSortedGoodsToAPosition() throws Exception {
        OffShelveSortingBackForm s = Program.open("delivery.OffShelveSortingBackForm");
        scan(s, R.id.hltmBox, "SN1001");
        waitShown(s, R.id.msgBox, "ScanSortingBackSN");
        assertSame(s.findViewById(R.id.hlwzBox), s.CurrentBox);
        // An empty position is refused with title_warnhlwz before anything is sent.
        scan(s, R.id.hlwzBox, "");
        assertEquals(s.getString(R.string.title_warnhlwz), text(s, R.id.msgBox));
        scan(s, R.id.hlwzBox, "P01");
        waitShown(s, R.id.msgBox, "ScanSortingBackPosition");
    }

    @Test
    public void packsChildContainersIntoAParent() throws Exception {
        DeliveryPack s = Program.open("delivery.DeliveryPack");
        scan(s, R.id.frqBox, "C001");
        waitShown(s, R.id.msgBox, "RFParentContainerCode");
        // Focus stays on zrqBox after the parent and after each child, so several children can be
        // scanned in a row.
        assertSame(s.findViewById(R.id.zrqBox), s.CurrentBox);
        scan(s, R.id.zrqBox, "C002");
        waitShown(s, R.id.msgBox, "PACK");
        assertSame(s.findViewById(R.id.zrqBox), s.CurrentBox);
    }

    @Test
    public void checksADeliveryAndUndoesTheCheck() throws Exception {
        UDF_DELIVERY_CHECKEdit s = Program.open("delivery.UDF_DELIVERY_CHECKEdit");
        // The check screen takes its document from the picker and then SN1002. toSendDetBtn lists
        // the checked rows, and the tmBox query narrows them to one.
        pick(s, R.id.xzBtn, R.id.czdhBox, "CK001");
        assertEquals("CK001", text(s, R.id.dhBox));
        waitShown(s, R.id.msgBox, "RFScanDoc");
        scan(s, R.id.fhtmBox, "SN1002");
        waitShown(s, R.id.msgBox, "RFScanSN");
        s.findViewById(R.id.toSendDetBtn).performClick();
        T_D_DELIVERY_STOCK_CHECKList sent = Program.next(s);
        ListView rows = rows(sent, 2);
        ((EditText) sent.findViewById(R.id.tmBox)).setText("SN1002");
        sent.findViewById(R.id.cxBtn).performClick();
        Program.waitFor(() -> rows.getAdapter().getCount() == 1, "the checked SN1002");

        // The cancel screen refuses an empty document with title_warndh, then takes CK001 and
        // SN1002.
        UDF_DELIVERY_CHECK_CANCELEdit undo = Program.open("delivery.UDF_DELIVERY_CHECK_CANCELEdit");
        scan(undo, R.id.dhBox, "");
        assertEquals(undo.getString(R.string.title_warndh), text(undo, R.id.msgBox));
        scan(undo, R.id.dhBox, "CK001");
        waitShown(undo, R.id.msgBox, "RFScanDoc");
        scan(undo, R.id.fhtmBox, "SN1002");
        waitShown(undo, R.id.msgBox, "RFScanSN");
    }

    @Test
    public void finishesTheChosenDeliveriesInABatch() throws Exception {
        UDF_DELIVERY_PARAM_FINISHEdit s = Program.open("delivery.UDF_DELIVERY_PARAM_FINISHEdit");
        // plwcBtn with nothing ticked only toasts title_warnmx.
        s.findViewById(R.id.plwcBtn).performClick();
        assertEquals(s.getString(R.string.title_warnmx), ShadowToast.getTextOfLatestToast());
        scan(s, R.id.dhBox, "CK002");
        scan(s, R.id.wltmBox, "");
        scan(s, R.id.rqlBox, ""); // the last filter runs the query
        // One row comes back for CK002; ticking it lets plwcBtn send RF_DELIVERY_FINISH.
        ListView rows = rows(s, 1);
        Program.clickRow(rows, 0);
        s.findViewById(R.id.plwcBtn).performClick();
        waitToast("RF_DELIVERY_FINISH");
    }
}

/*
 * Runs each storage screen end to end under AppTestRunner. A test opens a screen by name and,
 * where the screen has an owner spinner, waits for its owners. It then scans values into the boxes
 * in the order the screen expects, and after each scan waits for msgBox to name the command that
 * answered. Pickers are opened by a button, a row is clicked and confirmed, and their result is
 * handed back with Program.returnResult before the calling screen is checked. Tests that print
 * first connect a printer, then call printed, which reads the labels captured by
 * PrinterSocketShadow and drops the printer listener held in SharedData.
 */
package android.app.ui.storage;

import static android.app.Program.rows;
import static android.app.Program.scan;
import static android.app.Program.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppTestRunner;
import android.app.Program;
import android.app.domain.config.storage.UDF_PACK_PARAM;
import android.app.domain.storage.UDF_STOCK;
import android.app.domain.storage.UDF_UNSHELVE_DOC_DET_PARAM;
import android.app.domain.workorder.T_W_WO;
import android.app.domain.workorder.UDF_WO_OPERATION_DET;
import android.app.ui.label.SharedData;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;

import com.printer.PrinterSocketShadow;

import t6wms_nbjl_hy.android.app.hand.R;

/** The stock jobs, each from its menu tile against the stand-in server. */
@RunWith(AppTestRunner.class)
public class StorageTest {

    /** Waits until the screen's message line shows the stand-in's answer to that command. */
    static void answered(Activity screen, int msg, String command) {
        // The condition is re-evaluated until the message text contains the command. Every call in
        // this class passes R.id.msgBox as the box.
        Program.waitFor(() -> text(screen, msg).contains(command), command + " answered");
    }

    /** Waits until the owner spinner holds the stand-in's owners (the first is chosen). */
    static void owners(Activity screen) {
        Spinner owners = screen.findViewById(R.id.hzspinner);
        // The count must be exactly two, so an extra owner also fails the wait. The null check
        // covers the time before the spinner has an adapter.
        Program.waitFor(() -> owners.getAdapter() != null && owners.getAdapter().getCount() == 2, "owners listed");
        Program.idle();
    }

    @Test
    public void putsAnItemAwayAndStartsTheNext() throws Exception {
        PutAway s = Program.open("storage.PutAway");
        owners(s);
        scan(s, R.id.sjtmBox, "SN0001");
        answered(s, R.id.msgBox, "PutAwayScanSN");
        // The accepted barcode stays in sjtmBox while the container and position are scanned; only
        // the position scan clears it.
        assertEquals("SN0001", text(s, R.id.sjtmBox));
        scan(s, R.id.zjrqBox, "BOX01");
        answered(s, R.id.msgBox, "PutAwayScanContainer");
        scan(s, R.id.sjwzBox, "A-01-01");
        answered(s, R.id.msgBox, "PutAwayScanPosition");
        // A finished put-away clears the barcode and position boxes and returns focus to sjtmBox
        // for the next item.
        assertEquals("", text(s, R.id.sjtmBox));
        assertEquals("", text(s, R.id.sjwzBox));
        assertTrue(s.findViewById(R.id.sjtmBox).hasFocus());
    }

    @Test
    public void putAwayScansWaitForTheirInput() throws Exception {
        PutAway s = Program.open("storage.PutAway");
        // Empty scans get a warning and no command reply, and each box has its own warning
        // resource.
        scan(s, R.id.sjtmBox, "");
        assertEquals(s.getString(R.string.title_warnsjtm), text(s, R.id.msgBox));
        scan(s, R.id.sjwzBox, "");
        assertEquals(s.getString(R.string.title_warnsjwz), text(s, R.id.msgBox));
    }

    @Test
    public void putsAwayAgainstAnOrderPickedFromTheList() throws Exception {
        PutAwayByDoc s = Program.open("storage.PutAwayByDoc");
        scan(s, R.id.sjwzBox, "A-01-01");
        // A position scanned before any order number is set shows title_warndh.
        assertEquals(s.getString(R.string.title_warndh), text(s, R.id.msgBox));

        s.findViewById(R.id.xzBtn).performClick();
        UP_DOWN_ORDERSelect picker = Program.next(s);
        // The picker starts with two orders. Querying dhBox for UD002 narrows the list to one row,
        // which is then row 0.
        ListView orders = rows(picker, 2);
        ((EditText) picker.findViewById(R.id.dhBox)).setText("UD002");
        picker.findViewById(R.id.cxBtn).performClick();
        orders = rows(picker, 1);
        Program.clickRow(orders, 0);
        picker.findViewById(R.id.qdBtn).performClick();
        // The picker finishes with result code 1002 on confirm. This is checked before the result
        // goes back to PutAwayByDoc.
        assertEquals(1002, shadowOf(picker).getResultCode());
        Program.returnResult(picker);
        assertEquals("UD002", text(s, R.id.dhBox));

        // The same position scan that was refused before is answered, now that dhBox holds UD002.
        scan(s, R.id.sjwzBox, "A-01-01");
        answered(s, R.id.msgBox, "PutAwayByDocScanPosition");
    }

    @Test
    public void unshelvesByOrderAndListsWhatTheOrderHolds() throws Exception {
        UnshelveByDoc s = Program.open("storage.UnshelveByDoc");
        owners(s);
        ((EditText) s.findViewById(R.id.xjdhBox)).setText("UD002");
        scan(s, R.id.xjtmBox, "SN0002");
        answered(s, R.id.msgBox, "UnshelveByDocScanSN");
        // Each accepted scan moves focus to the next box: barcode, then location, then container.
        assertTrue(s.findViewById(R.id.xjkwBox).hasFocus());
        scan(s, R.id.xjkwBox, "A-01-02");
        answered(s, R.id.msgBox, "UnshelveByDocScanLocation");
        assertTrue(s.findViewById(R.id.zjrqBox).hasFocus());
        // An empty container scan is still answered by UnshelveByDocScanContainer, unlike the
        // empty put-away scans, which are refused.
        scan(s, R.id.zjrqBox, "");
        answered(s, R.id.msgBox, "UnshelveByDocScanContainer");
        assertEquals("", text(s, R.id.xjtmBox));

        s.findViewById(R.id.xjqdBtn).performClick();
        UnshelveByDocList list = Program.next(s);
        // The record list opened by xjqdBtn holds three rows, and row 0 carries SN0001.
        ListView records = rows(list, 3);
        assertEquals("SN0001", ((UDF_UNSHELVE_DOC_DET_PARAM) records.getAdapter().getItem(0)).getUDF_ORIGINAL_SN());
    }

    @Test
    public void unshelvedRecordsNarrowToTheTypedOrder() throws Exception {
        UnshelveByDoc s = Program.open("storage.UnshelveByDoc");
        owners(s);
        s.findViewById(R.id.xjqdBtn).performClick();
        UnshelveByDocList list = Program.next(s);
        rows(list, 3);
        // Scanning UD003 into the list's dhBox narrows the three records to the single one
        // carrying SN0003.
        scan(list, R.id.dhBox, "UD003");
        ListView records = rows(list, 1);
        assertEquals("SN0003", ((UDF_UNSHELVE_DOC_DET_PARAM) records.getAdapter().getItem(0)).getUDF_ORIGINAL_SN());
    }

    @Test
    public void movesStockPrintingItsLabelAndSplitsOffWhatMovedOfABarcodeMovedInPart() throws Exception {
        TransferStock s = Program.open("storage.TransferStock");
        owners(s);
        // The printer is connected before the scans, so the label printed after the quantity is
        // captured.
        Program.connectPrinter(s);
        scan(s, R.id.zytmBox, "SN0001");
        answered(s, R.id.msgBox, "TransferScanSN");
        scan(s, R.id.ykwBox, "A-01-01");
        answered(s, R.id.msgBox, "TransferScanOffLocation");
        scan(s, R.id.mbwzBox, "B-01-01");
        answered(s, R.id.msgBox, "TransferScanOnLocation");
        // After the target location is accepted, focus moves to slBox for the quantity.
        assertTrue(s.findViewById(R.id.slBox).hasFocus());
        scan(s, R.id.slBox, "10");
        answered(s, R.id.msgBox, "TransferScanOnQty");
        // Waits for a label holding SN0001; printed also disconnects the printer.
        printed("SN0001");
        assertEquals("", text(s, R.id.zytmBox));

        scan(s, R.id.zytmBox, "SN0003");
        answered(s, R.id.msgBox, "TransferScanSN");
        scan(s, R.id.ykwBox, "A-01-03");
        answered(s, R.id.msgBox, "TransferScanOffLocation");
        scan(s, R.id.mbwzBox, "B-01-01");
        answered(s, R.id.msgBox, "TransferScanOnLocation");
        scan(s, R.id.slBox, "2"); // part of it moved: the split opens on it
        // The screen started by the partial quantity is taken as a StockSplit, with the barcode
        // being split shown in cftmBox.
        StockSplit split = Program.next(s);
        assertEquals("SN0003", text(split, R.id.cftmBox));
        // The split screen needs its own printer connection, because printed above cleared the
        // listener in SharedData.
        Program.connectPrinter(split);
        // mbtmBox is scanned empty and no reply is awaited for it before the split quantity.
        scan(split, R.id.mbtmBox, "");
        scan(split, R.id.cfslBox, "2");
        answered(split, R.id.msgBox, "SplitScanQty");
        scan(split, R.id.zykwBox, "B-01-01");
        answered(split, R.id.msgBox, "SplitTransferLocator");
        // Pressing dyBtn prints the child label, which must carry SN0003-1.
        split.findViewById(R.id.dyBtn).performClick();
        printed("SN0003-1");
    }

    @Test
    public void movesStockOnTheNbjlScreenAndPrintsItsLabel() throws Exception {
        TransferStock_NBJL s = Program.open("storage.TransferStock_NBJL");
        owners(s);
        Program.connectPrinter(s);
        scan(s, R.id.zytmBox, "SN0002");
        answered(s, R.id.msgBox, "TransferScanSN");
        scan(s, R.id.ykwBox, "A-01-02");
        answered(s, R.id.msgBox, "TransferScanOffLocation");
        scan(s, R.id.mbwzBox, "B-01-01");
        answered(s, R.id.msgBox, "TransferScanOnLocation");
        scan(s, R.id.slBox, "5");
        answered(s, R.id.msgBox, "TransferScanOnQty");
        printed("SN0002");
    }

    @Test
    public void unshelvesPartOfABarcodeUnderANewOneAndPrintsItsLabel() throws Exception {
        UnshelveScanSn s = Program.open("storage.UnshelveScanSn");
        Program.connectPrinter(s);
        scan(s, R.id.cftmBox, "SN0003");
        answered(s, R.id.msgBox, "SplitScanSN");
        // Here the new barcode is scanned into xtmBox and answered by ScanNewSN. The printed label
        // must carry that same barcode.
        scan(s, R.id.xtmBox, "SN0003-1");
        answered(s, R.id.msgBox, "ScanNewSN");
        scan(s, R.id.cfslBox, "2");
        answered(s, R.id.msgBox, "SplitScanQty");
        scan(s, R.id.zykwBox, "B-01-01");
        answered(s, R.id.msgBox, "SplitTransferLocator");
        s.findViewById(R.id.dyBtn).performClick();
        printed("SN0003-1");
    }

    @Test
    public void movesAWholeLocation() throws Exception {
        TransferLocation s = Program.open("storage.TransferLocation");
        // An empty source location is refused with title_warnykw before any command is sent.
        scan(s, R.id.ykwBox, "");
        assertEquals(s.getString(R.string.title_warnykw), text(s, R.id.msgBox));
        scan(s, R.id.ykwBox, "A-01-01");
        answered(s, R.id.msgBox, "TransferLocationScanSourceLocation");
        scan(s, R.id.mbkwBox, "B-01-01");
        answered(s, R.id.msgBox, "TransferLocationScanGoalLocation");
        // A finished whole-location move clears both the source box and the target box.
        assertEquals("", text(s, R.id.ykwBox));
        assertEquals("", text(s, R.id.mbkwBox));
    }

    @Test
    public void countsStockOnADocumentPickedFromTheList() throws Exception {
        Check s = Program.open("storage.Check");
        s.findViewById(R.id.xzBtn).performClick();
        SelectUnFinishCheckDocForm picker = Program.next(s);
        // Row 1 of the two unfinished documents is PD002. Once the result is returned, PD002 fills
        // pddhBox and CheckScanDoc answers.
        Program.clickRow(rows(picker, 2), 1);
        picker.findViewById(R.id.qdBtn).performClick();
        Program.returnResult(picker);
        assertEquals("PD002", text(s, R.id.pddhBox));
        answered(s, R.id.msgBox, "CheckScanDoc");

        scan(s, R.id.pdtmBox, "SN0009"); // under batch control: the batch form opens
        Check_Batch batch = Program.next(s);
        assertEquals("批次录入", text(batch, R.id.top_bar_titleBox)); // titled in words, not by the command
        LinearLayout fields = batch.findViewById(R.id.DynamicPanel);
        // DynamicPanel holds two child rows, each with a valueBox. The first comes filled; the
        // second is typed before saving.
        assertEquals(2, fields.getChildCount());
        assertEquals("2026-01-01", ((EditText) fields.getChildAt(0).findViewById(R.id.valueBox)).getText().toString());
        ((EditText) fields.getChildAt(1).findViewById(R.id.valueBox)).setText("B001");
        batch.findViewById(R.id.saveBtn).performClick();
        // The result code 1003 is polled rather than read once, before the batch values are handed
        // back to Check.
        Program.waitFor(() -> shadowOf(batch).getResultCode() == 1003, "the batch values handed back");
        Program.returnResult(batch);
        assertTrue(s.findViewById(R.id.pdkwBox).hasFocus());
        scan(s, R.id.pdkwBox, "A-01-01");
        answered(s, R.id.msgBox, "CheckScanLocation");
        // A quantity of 0 is refused with title_warnsl2. A quantity of 10 is sent, after which
        // pdslBox resets to 0 and pdtmBox is emptied.
        scan(s, R.id.pdslBox, "0");
        assertEquals(s.getString(R.string.title_warnsl2), text(s, R.id.msgBox));
        scan(s, R.id.pdslBox, "10");
        answered(s, R.id.msgBox, "CheckScanQty");
        assertEquals("0", text(s, R.id.pdslBox));
        assertEquals("", text(s, R.id.pdtmBox));
    }

    @Test
    public void packsChildSerialsUnderAParentAndListsThem() throws Exception {
        PACKEdit s = Program.open("storage.PACKEdit");
        scan(s, R.id.kwBox, "A-01-01");
        answered(s, R.id.msgBox, "PackScanLocation");
        // Once the location is accepted, the owner spinner is disabled.
        assertTrue(!s.findViewById(R.id.hzspinner).isEnabled());
        scan(s, R.id.frqBox, "P0001");
        answered(s, R.id.msgBox, "PackScanParentSn");
        scan(s, R.id.dbtmBox, "SN0001");
        answered(s, R.id.msgBox, "PackScanChildSn");
        // The parent and location boxes stay filled after a child is packed, so later children go
        // under the same parent.
        assertEquals("P0001", text(s, R.id.frqBox));
        assertEquals("A-01-01", text(s, R.id.kwBox));
        Program.connectPrinter(s);
        s.findViewById(R.id.dyBtn).performClick(); // the carton's label
        printed("P0001");

        // The packed-serials list shows two rows. Scanning SN0002 into its dbtmBox narrows it to
        // one row.
        s.findViewById(R.id.ckcjjlBtn).performClick();
        T_S_PACK_SNList list = Program.next(s);
        rows(list, 2);
        scan(list, R.id.dbtmBox, "SN0002");
        rows(list, 1);
    }

    @Test
    public void aBarcodePackedByQuantityAsksForItsQuantityAndSendsItWithTheBarcodeAndContainer() throws Exception {
        PACKEdit s = Program.open("storage.PACKEdit");
        scan(s, R.id.kwBox, "A-01-01");
        answered(s, R.id.msgBox, "PackScanLocation");
        scan(s, R.id.frqBox, "P0001");
        answered(s, R.id.msgBox, "PackScanParentSn");
        scan(s, R.id.dbtmBox, "SN0004");
        answered(s, R.id.msgBox, "PackScanChildSn");
        // SN0004 is packed by quantity, so focus moves to dbslBox instead of staying on the child
        // box.
        assertTrue(s.findViewById(R.id.dbslBox).hasFocus());
        scan(s, R.id.dbslBox, "3");
        answered(s, R.id.msgBox, "PackScanQty");
        UDF_PACK_PARAM e = Program.sent(s);
        // Barcode, parent container and quantity are joined with spaces to check all three sent
        // fields at once. After sending, dbslBox resets to 0.
        assertEquals("SN0004 P0001 3", e.getUDF_STOCK_SN() + " " + e.getUDF_PARENT_CONTAINER_SN() + " " + e.getUDF_PACK_QTY());
        assertEquals("0", text(s, R.id.dbslBox));
    }

    @Test
    public void fastPackSendsAndKeepsTheLowLocationFlag() throws Exception {
        FAST_PACKEdit s = Program.open("storage.FAST_PACKEdit");
        owners(s);
        CheckBox low = s.findViewById(R.id.dhwbs_checkBox);
        // The low-location flag is set before the location scan and must still be set after the
        // scan is answered.
        low.setChecked(true);
        scan(s, R.id.kwBox, "A-01-01");
        answered(s, R.id.msgBox, "PackScanLocation");
        assertTrue(low.isChecked());
        scan(s, R.id.frqBox, "P0001");
        answered(s, R.id.msgBox, "PackScanParentSn");
        // After the parent is accepted, focus moves to dbtmBox for the child barcodes.
        assertTrue(s.findViewById(R.id.dbtmBox).hasFocus());
    }

    @Test
    public void unpacksASerial() throws Exception {
        UNPACKEdit s = Program.open("storage.UNPACKEdit");
        owners(s);
        scan(s, R.id.cbtmBox, "SN0001");
        answered(s, R.id.msgBox, "UnpackScanSn");
        // Focus follows the scans: barcode, then kwBox, then szrqBox. The last accepted scan
        // clears cbtmBox.
        assertTrue(s.findViewById(R.id.kwBox).hasFocus());
        scan(s, R.id.kwBox, "A-01-01");
        answered(s, R.id.msgBox, "UnpackScanLocation");
        assertTrue(s.findViewById(R.id.szrqBox).hasFocus());
        scan(s, R.id.szrqBox, "BOX01");
        answered(s, R.id.msgBox, "UnpackScanContainer");
        assertEquals("", text(s, R.id.cbtmBox));
    }

    @Test
    public void splitsABarcodePrintingTheChildLabelAndRefusesANonPositiveQuantity() throws Exception {
        UDF_SN_SPLITEdit s = Program.open("storage.UDF_SN_SPLITEdit");
        Program.connectPrinter(s);
        scan(s, R.id.mptmBox, "SN0001");
        answered(s, R.id.msgBox, "GetPrintInfo");
        // GetPrintInfo fills tmslBox with the barcode's quantity, which is 10 for SN0001.
        assertEquals("10", text(s, R.id.tmslBox));
        // A quantity of -1 is refused with title_warnsl2, the same warning the count screen gives
        // for 0.
        scan(s, R.id.cfslBox, "-1");
        assertEquals(s.getString(R.string.title_warnsl2), text(s, R.id.msgBox));
        scan(s, R.id.cfslBox, "3");
        answered(s, R.id.msgBox, "SnSplit");
        // Splitting 3 off puts the child barcode SN0001-1 in cftmBox, and its label is printed.
        assertEquals("SN0001-1", text(s, R.id.cftmBox));
        printed("SN0001-1");
    }

    @Test
    public void freezesScannedStock() throws Exception {
        FreezeAndThaw s = Program.open("storage.FreezeAndThaw");
        owners(s);
        scan(s, R.id.tmBox, "SN0001");
        answered(s, R.id.msgBox, "FreezeScanSN");
        ((EditText) s.findViewById(R.id.smBox)).setText("质量问题");
        s.findViewById(R.id.djBtn).performClick();
        answered(s, R.id.msgBox, "FreezeRF");
    }

    @Test
    public void takesStockOffForInspectionAndListsTheCheckedSerials() throws Exception {
        InsUnshelve s = Program.open("storage.InsUnshelve");
        scan(s, R.id.jydhBox, "JY001");
        answered(s, R.id.msgBox, "InsUnShelveCheckDoc");
        scan(s, R.id.xjtmBox, "SN0005");
        answered(s, R.id.msgBox, "InsUnshelveScanSN");
        assertTrue(s.findViewById(R.id.xjslBox).hasFocus());
        scan(s, R.id.xjslBox, "4"); // part of the barcode goes to inspection: the split opens on it
        InsStockSplit split = Program.next(s);
        assertEquals("SN0005", text(split, R.id.cftmBox));

        // The list of checked serials for unshelving, opened from the inspection screen, shows two
        // rows.
        s.findViewById(R.id.ckdxjqdBtn).performClick();
        T_I_INSPECTION_CHECK_SN_DList list = Program.next(s);
        rows(list, 2);
    }

    /** Waits until the printer has printed a label that holds this text; disconnects it. */
    public static void printed(String text) {
        // take() empties the recorded labels on each call. The wait passes once any label read in
        // a single poll holds the text, and labels read on failed polls are gone.
        Program.waitFor(() -> PrinterSocketShadow.take().stream().anyMatch(l -> l.contains(text)), "a label of " + text + " printed");
        // The listener is disconnected and removed from SharedData, so any later print in a test
        // must connect a printer again.
        SharedData.getListener().disconnect();
        SharedData.setListener(null);
    }

    @Test
    public void putsInspectedStockBackOnTheShelfSplittingWhatMustBeSplit() throws Exception {
        InsShelve s = Program.open("storage.InsShelve");
        scan(s, R.id.jydhBox, "JY001");
        answered(s, R.id.msgBox, "InsShelveCheckDoc");
        scan(s, R.id.sjtmBox, "SN0005"); // to be split first: the split opens on it
        InsStockSplit split = Program.next(s);
        assertEquals("SN0005", text(split, R.id.cftmBox));
        Program.connectPrinter(split);
        scan(split, R.id.cfslBox, "4");
        answered(split, R.id.msgBox, "SplitScanQty");
        split.findViewById(R.id.dyBtn).performClick();
        printed("SN0005-1");
        // The split is finished directly. Its result code 5002 then goes back to InsShelve, which
        // shows SN0005-1 in sjtmBox and is answered by InsShelveSynchronizeSplitSn.
        split.finish();
        assertEquals(5002, shadowOf(split).getResultCode());
        Program.returnResult(split);
        assertEquals("SN0005-1", text(s, R.id.sjtmBox));
        answered(s, R.id.msgBox, "InsShelveSynchronizeSplitSn");

        scan(s, R.id.sjtmBox, "SN0005-1");
        answered(s, R.id.msgBox, "InsShelveScanSN");
        scan(s, R.id.sjwzBox, "A-01-01");
        answered(s, R.id.msgBox, "InsShelveScanPosition");
        assertEquals("", text(s, R.id.sjtmBox));
        // The inspection document stays in jydhBox after a put-away, so the next barcode uses the
        // same document.
        assertEquals("JY001", text(s, R.id.jydhBox));

        s.findViewById(R.id.ckdsjqdBtn).performClick();
        T_I_INSPECTION_CHECK_SN_UList list = Program.next(s);
        rows(list, 2);
    }

    @Test
    public void showsStockForAQueryAndAsksForOneFirst() throws Exception {
        UDF_STOCKList s = Program.open("storage.UDF_STOCKList");
        // Querying with no criteria shows a dialog containing title_warncxtj instead of rows.
        s.findViewById(R.id.cxBtn).performClick();
        assertTrue(Program.dialogText().contains(s.getString(R.string.title_warncxtj)));
        ((EditText) s.findViewById(R.id.kwBox)).setText("A-01-02");
        s.findViewById(R.id.cxBtn).performClick();
        ListView stock = rows(s, 1);
        assertEquals("SN0002", ((UDF_STOCK) stock.getAdapter().getItem(0)).getUDF_SN());
        // dataCountBox shows the number of rows, which is 1 for location A-01-02.
        assertEquals("1", text(s, R.id.dataCountBox));
    }

    @Test
    public void issuesMaterialOfTwoOrdersPickedFromTheListAndShowsBothOrdersLinesAndOrders() throws Exception {
        UDF_WO_OPERATIONEdit s = Program.open("storage.UDF_WO_OPERATIONEdit");
        s.findViewById(R.id.cxBtn).performClick();
        // Querying before any work order is chosen shows title_warngd.
        assertEquals(s.getString(R.string.title_warngd), text(s, R.id.msgBox));
        s.findViewById(R.id.xzBtn).performClick();
        android.app.ui.wo.T_W_WOSelect picker = Program.next(s);
        picker.findViewById(R.id.cxBtn).performClick();
        // Two rows are clicked in turn. Both confirmed orders come back in gdhBox, joined by a
        // vertical bar.
        Program.clickRow(rows(picker, 2), 0);
        Program.clickRow(rows(picker, 2), 1);
        picker.findViewById(R.id.qdBtn).performClick();
        Program.returnResult(picker);
        assertEquals("WO0001|WO0002", text(s, R.id.gdhBox));

        s.findViewById(R.id.cxBtn).performClick();
        answered(s, R.id.msgBox, "ScanWoDoc");
        // The query lists three lines across both orders; the last, at index 2, belongs to WO0002.
        ListView lines = rows(s, 3);
        assertEquals("WO0002", ((UDF_WO_OPERATION_DET) lines.getAdapter().getItem(2)).getUDF_DOC());
        s.findViewById(R.id.xdBtn).performClick();
        answered(s, R.id.msgBox, "Issue");
        // gdxxBtn opens the order list, whose second row is WO0002.
        s.findViewById(R.id.gdxxBtn).performClick();
        UDF_WO_Edit orders = Program.next(s);
        assertEquals("WO0002", ((T_W_WO) rows(orders, 2).getAdapter().getItem(1)).getDB_DOC());
    }
}

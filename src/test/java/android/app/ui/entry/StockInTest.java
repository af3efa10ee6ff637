/*
 * Drives the stock-in screens of the entry package under AppTestRunner. Each test opens a screen
 * by its menu name and waits for the spinners it has to load. It then scans boxes in the order the
 * screen asks for, waiting after each scan for the answer to its command. Pickers are handled by
 * ticking a row, confirming with qdBtn and passing the result back with Program.returnResult.
 * Label printing is checked through the list Flow.takeLabels returns after Flow.connectPrinter.
 */
package android.app.ui.entry;

import static android.app.ui.entry.Flow.answered;
import static android.app.ui.entry.Flow.click;
import static android.app.Program.rows;
import static android.app.Program.scan;
import static android.app.Program.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AppTestRunner;
import android.app.Program;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import t6wms_nbjl_hy.android.app.hand.R;

/** Stock-in without a document, entry documents, SN collection, batch finish, labels, initial stock, lights. */
@RunWith(AppTestRunner.class)
public class StockInTest {

    @Test
    public void createsAStockInWithNoDocument() throws Exception {
        UDF_ENTRY_CREATEEdit s = Program.open("entry.UDF_ENTRY_CREATEEdit");
        // All three spinners must be loaded before the first scan.
        Flow.spinnersLoaded(s, R.id.hzspinner, R.id.ckspinner, R.id.ywlxspinner);
        // A blank location scan is refused on the screen with title_warnkwtm, and nothing is sent.
        scan(s, R.id.kwtmBox, "");
        assertEquals(s.getString(R.string.title_warnkwtm), text(s, R.id.msgBox));
        scan(s, R.id.kwtmBox, "L-01-01");
        answered(s, "ScanLocationCode");
        scan(s, R.id.sjtmBox, "SN2001");
        answered(s, "ScanPutAwaySn");
        scan(s, R.id.sjslBox, "4");
        answered(s, "ScanPutAwayQty");
        // After ScanPutAwayQty the quantity box is back at 0. Saving with SaveEntry then clears
        // the location box, and cjxxBtn opens the list of what was collected.
        assertEquals("0", text(s, R.id.sjslBox));
        click(s, R.id.saveBtn);
        answered(s, "SaveEntry");
        assertEquals("", text(s, R.id.kwtmBox));
        click(s, R.id.cjxxBtn);
        rows(Program.next(s), 2);
    }

    @Test
    public void createsAnEntryDocumentByContainer() throws Exception {
        // Same order as the stock-in without a document, but it starts from a container code in
        // zjrqBox and uses the OfDoc commands. Saving clears the container box.
        UDF_ENTRY_CREATE_DOCEdit s = Program.open("entry.UDF_ENTRY_CREATE_DOCEdit");
        Flow.spinnersLoaded(s, R.id.hzspinner, R.id.ckspinner, R.id.ywlxspinner);
        scan(s, R.id.zjrqBox, "C001");
        answered(s, "ScanContainerCodeOfDoc");
        scan(s, R.id.sjtmBox, "SN2002");
        answered(s, "ScanPutAwaySnOfDoc");
        scan(s, R.id.sjslBox, "6");
        answered(s, "ScanPutAwayQtyOfDoc");
        click(s, R.id.saveBtn);
        answered(s, "SaveEntryOfDoc");
        assertEquals("", text(s, R.id.zjrqBox));
    }

    @Test
    public void collectsSnsAgainstAnEntryDocument() throws Exception {
        UDF_SNLIST_COLLECTION s = Program.open("entry.UDF_SNLIST_COLLECTION");
        // The entry document is picked, not scanned. xzrkdBtn opens UDF_ENTRY_PUTAWAYSelect, and
        // returning row 0 fills rkdBox with EN001 and sends AfterSelectEntry.
        click(s, R.id.xzrkdBtn);
        UDF_ENTRY_PUTAWAYSelect pick = Program.next(s);
        Program.clickRow(rows(pick, 2), 0);
        click(pick, R.id.qdBtn);
        Program.returnResult(pick);
        assertEquals("EN001", text(s, R.id.rkdBox));
        answered(s, "AfterSelectEntry");
        // gdhBox and slBox are scanned without waiting for an answer. The date code, container and
        // SN each wait for theirs before the next step, and saveBtn ends with SNListSave.
        scan(s, R.id.gdhBox, "WO0001");
        scan(s, R.id.dcBox, "2401");
        answered(s, "CheckDC");
        scan(s, R.id.slBox, "10");
        scan(s, R.id.zjrqBox, "C001");
        answered(s, "ScanContainerSN");
        scan(s, R.id.zjtmxlhBox, "SN0009");
        answered(s, "ScanSN");
        click(s, R.id.saveBtn);
        answered(s, "SNListSave");
    }

    /** The print-source and SN-collection tiles carry their own command, and the pickers they open key on it. */
    @Test
    public void pickersShowTheVariantOfTheScreenThatOpenedThem() throws Exception {
        UDF_ENTRY_PRINT_SRC print = Program.open("entry.UDF_ENTRY_PRINT_SRC");
        // From the print screen, both the supplier picker (xzgysBtn) and the item picker (xzwlBtn)
        // come up with zzspinner and zzspinnerbtn disabled, and rows is given 2 for each.
        click(print, R.id.xzgysBtn);
        android.app.Activity suppliers = Program.next(print);
        rows(suppliers, 2);
        assertFalse(suppliers.findViewById(R.id.zzspinner).isEnabled());
        assertFalse(suppliers.findViewById(R.id.zzspinnerbtn).isEnabled());
        click(print, R.id.xzwlBtn);
        android.app.Activity items = Program.next(print);
        rows(items, 2);
        assertFalse(items.findViewById(R.id.zzspinner).isEnabled());
        assertFalse(items.findViewById(R.id.zzspinnerbtn).isEnabled());

        UDF_SNLIST_COLLECTION collect = Program.open("entry.UDF_SNLIST_COLLECTION");
        // Opened from SN collection, the putaway picker shows the title_rkdcx title in titleBox.
        click(collect, R.id.xzrkdBtn);
        UDF_ENTRY_PUTAWAYSelect entries = Program.next(collect);
        assertEquals(entries.getString(R.string.title_rkdcx), text(entries, R.id.titleBox));
    }

    @Test
    public void finishesEntryDocumentsInABatch() throws Exception {
        UDF_ENTRY_PARAM_FINISHEdit s = Program.open("entry.UDF_ENTRY_PARAM_FINISHEdit");
        // Ticks row 1 of the query result and finishes it with plwcBtn. The only sign of success
        // is a toast naming RF_ENTRY_FINISH, so the test polls for it.
        click(s, R.id.cxBtn);
        Program.clickRow(rows(s, 2), 1);
        click(s, R.id.plwcBtn);
        Program.waitFor(() -> String.valueOf(Flow.toast()).contains("RF_ENTRY_FINISH"), "documents finished");
    }

    @Test
    public void printsInboundLabelsOfThePickedItem() throws Exception {
        UDF_ENTRY_PRINT_SRC s = Program.open("entry.UDF_ENTRY_PRINT_SRC");
        Flow.spinnersLoaded(s, R.id.dcgsspinner, R.id.hzspinner);
        click(s, R.id.xzwlBtn);
        android.app.Activity pick = Program.next(s);
        Program.clickRow(rows(pick, 2), 0);
        click(pick, R.id.qdBtn);
        Program.returnResult(pick);
        // Returning the first row of the item picker fills wlbmBox with ITEM1.
        assertEquals("ITEM1", text(s, R.id.wlbmBox));
        click(s, R.id.dyBtn);
        // Printing is gated in steps. With no date code, msgBox shows title_warndc. With a date
        // code and quantity but no printer, a title_warnBT toast appears. Only after
        // connectPrinter does dyBtn send Print.
        assertEquals(s.getString(R.string.title_warndc), text(s, R.id.msgBox));
        scan(s, R.id.dcBox, "2401");
        answered(s, "CheckDC");
        scan(s, R.id.slBox, "10");
        click(s, R.id.dyBtn);
        Program.waitFor(() -> s.getString(R.string.title_warnBT).equals(Flow.toast()), "no printer picked");
        Flow.connectPrinter(s);
        click(s, R.id.dyBtn);
        answered(s, "Print");
        List<String> labels = Flow.takeLabels();
        // With quantity 10 this print yields two labels, carrying MA,SN0101 and MA,SN0102 in that
        // order. The label text is passed as the assertion message so a mismatch shows it.
        assertEquals(2, labels.size());
        assertTrue(labels.get(0), labels.get(0).contains("MA,SN0101"));
        assertTrue(labels.get(1), labels.get(1).contains("MA,SN0102"));
    }

    @Test
    public void putsAwayOpeningStock() throws Exception {
        // Opening-stock putaway scans the ERP warehouse code, the location, the SN and the
        // quantity in that order, each waiting for its own answer.
        UDF_INITIAL_PUTAWAYEdit s = Program.open("entry.UDF_INITIAL_PUTAWAYEdit");
        Flow.spinnersLoaded(s, R.id.hzspinner);
        scan(s, R.id.erpckBox, "ERP01");
        answered(s, "ErpWarehouseCodeScan");
        scan(s, R.id.kwBox, "L-01-01");
        answered(s, "LocationCodeScan");
        scan(s, R.id.cztmBox, "SN3001");
        answered(s, "SnScan");
        scan(s, R.id.czslBox, "8");
        answered(s, "QtyScan");
    }

    @Test
    public void putsAwaySemiFinishedOpeningStock() throws Exception {
        // The semi-finished variant needs three spinners loaded, keeps the same scan order, and
        // ends with cztmBox cleared for the next SN.
        UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit s = Program.open("entry.UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit");
        Flow.spinnersLoaded(s, R.id.hzspinner, R.id.tmlxspinner, R.id.mesgdspinner);
        scan(s, R.id.erpckBox, "ERP01");
        answered(s, "ErpWarehouseCodeScan");
        scan(s, R.id.kwBox, "L-01-01");
        answered(s, "LocationCodeScan");
        scan(s, R.id.cztmBox, "SN3002");
        answered(s, "SnScan");
        scan(s, R.id.czslBox, "3");
        answered(s, "QtyScan");
        assertEquals("", text(s, R.id.cztmBox));
    }

    @Test
    public void cancelsAnOpeningPutaway() throws Exception {
        // Cancelling starts from the SN, then the location and the container, and clears cztmBox
        // once ContainerScan is answered.
        UDF_INITIAL_CANCEL_PUTAWAYEdit s = Program.open("entry.UDF_INITIAL_CANCEL_PUTAWAYEdit");
        Flow.spinnersLoaded(s, R.id.hzspinner);
        scan(s, R.id.cztmBox, "SN3001");
        answered(s, "CancelSnScan");
        scan(s, R.id.kwBox, "L-01-01");
        answered(s, "LocationScan");
        scan(s, R.id.rqBox, "C001");
        answered(s, "ContainerScan");
        assertEquals("", text(s, R.id.cztmBox));
    }

    @Test
    public void lightsEmptyLocationsOfAShelf() throws Exception {
        UDF_ENTRY_EMPTYLOCATION_LIGHTEdit s = Program.open("entry.UDF_ENTRY_EMPTYLOCATION_LIGHTEdit");
        // kkwldBtn with an empty hjbmBox is refused with title_warnhjbm. Once R01 is typed, it
        // sends EmptyLocationLightOn, and kkwmdBtn sends EmptyLocationLightOff.
        click(s, R.id.kkwldBtn);
        assertEquals(s.getString(R.string.title_warnhjbm), text(s, R.id.msgBox));
        ((android.widget.EditText) s.findViewById(R.id.hjbmBox)).setText("R01");
        click(s, R.id.kkwldBtn);
        answered(s, "EmptyLocationLightOn");
        click(s, R.id.kkwmdBtn);
        answered(s, "EmptyLocationLightOff");
    }
}

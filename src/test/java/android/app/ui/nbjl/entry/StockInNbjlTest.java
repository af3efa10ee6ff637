/*
 * Runs the NBJL stock-in screens end to end: entry documents and lines, SN collection, putaway by
 * material, packing and unpacking, and opening-stock putaway for raw, semi-finished and finished
 * goods. Each test follows one screen's field order, scanning a value and waiting through
 * Steps.answered for the named reply in msgBox before the next field. Where a field has a warning
 * string, an empty or zero value is tried first. List screens reached by buttons are checked
 * through Program.next and Program.rows, often before and after a filter scan. The phase-three
 * tests open variant screens to check which buttons and panels they show or hide.
 */
package android.app.ui.nbjl.entry;

import static android.app.ui.nbjl.entry.Steps.answered;
import static android.app.ui.nbjl.entry.Steps.click;
import static android.app.Program.rows;
import static android.app.Program.scan;
import static android.app.Program.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AppTestRunner;
import android.app.Program;
import android.view.View;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;

import t6wms_nbjl_hy.android.app.hand.R;

/** Entry documents and lines, SN collection, putaway by material, pack/unpack, initial putaway. */
@RunWith(AppTestRunner.class)
public class StockInNbjlTest {

    @Test
    public void createsAnEntryDocumentInTheAutomatedWarehouse() throws Exception {
        UDF_ENTRY_CREATE_DOCEdit s = Program.open("nbjl.entry.UDF_ENTRY_CREATE_DOCEdit");
        // Three spinners must be filled before the position scan.
        Steps.spinners(s, R.id.hzspinner, R.id.ckspinner, R.id.ywlxspinner);
        // An empty position is refused at once with title_warnzykbm.
        scan(s, R.id.zykBox, "");
        assertEquals(s.getString(R.string.title_warnzykbm), text(s, R.id.msgBox));
        scan(s, R.id.zykBox, "P01");
        answered(s, "ScanPosition_LK");
        scan(s, R.id.zjrqBox, "C001");
        answered(s, "ScanContainerCodeOfDoc");
        scan(s, R.id.sjtmBox, "SN2002");
        answered(s, "ScanPutAwaySnOfDoc");
        scan(s, R.id.sjslBox, "6");
        answered(s, "ScanPutAwayQtyOfDoc_LK");
        click(s, R.id.saveBtn);
        answered(s, "SaveEntryOfDoc_LK");
    }

    @Test
    public void buildsEntryLinesAndListsThem() throws Exception {
        UDF_ENTRY_CREATE_DETAILEdit s = Program.open("nbjl.entry.UDF_ENTRY_CREATE_DETAILEdit");
        Steps.spinners(s, R.id.hzspinner, R.id.ckspinner, R.id.ywlxspinner);
        // The work order and the reason code each get their own server query, answered before the
        // item is scanned.
        scan(s, R.id.gdBox, "WO0001");
        answered(s, "QueryWoDIDByDoc");
        scan(s, R.id.lymBox, "R01");
        answered(s, "QueryReasonDID");
        // An empty remark is scanned with no reply awaited, and the item scan follows straight
        // after.
        scan(s, R.id.bzBox, "");
        scan(s, R.id.wlbmBox, "ITEM1");
        answered(s, "ScanItemCode");
        // A quantity of 0 is refused with title_warnsjsl before 3 is accepted.
        scan(s, R.id.sjslBox, "0");
        assertEquals(s.getString(R.string.title_warnsjsl), text(s, R.id.msgBox));
        scan(s, R.id.sjslBox, "3");
        answered(s, "ScanPutAwayQtyOfDoc");
        click(s, R.id.saveBtn);
        answered(s, "SaveEntryOfDoc");
        // cjxxBtn opens the line list, which shows three rows and one after filtering on ITEM2.
        click(s, R.id.cjxxBtn);
        UDF_ENTRY_DETAILList list = Program.next(s);
        rows(list, 3);
        scan(list, R.id.wlbmBox, "ITEM2");
        rows(list, 1);
    }

    @Test
    public void collectsSnsInPhaseTwo() throws Exception {
        UDF_SNLIST_COLLECTION_PHASE_TWO s = Program.open("nbjl.entry.UDF_SNLIST_COLLECTION_PHASE_TWO");
        // Saving with no entry document chosen is refused with title_warnrkd.
        click(s, R.id.saveBtn);
        assertEquals(s.getString(R.string.title_warnrkd), text(s, R.id.msgBox));
        // The document comes from the picker. Its second row is ticked, confirmed and returned,
        // and AfterSelectEntry follows.
        click(s, R.id.xzrkdBtn);
        android.app.Activity pick = Program.next(s);
        Program.clickRow(rows(pick, 2), 1);
        click(pick, R.id.qdBtn);
        Program.returnResult(pick);
        answered(s, "AfterSelectEntry");
        scan(s, R.id.zykBox, "P01");
        answered(s, "ScanPosition");
        scan(s, R.id.dcBox, "2401");
        answered(s, "CheckDC");
        scan(s, R.id.zjrqBox, "C001");
        answered(s, "ScanContainerSN");
        scan(s, R.id.zjtmxlhBox, "SN0009");
        answered(s, "ScanSN2");
        click(s, R.id.saveBtn);
        answered(s, "SNListSave");
    }

    @Test
    public void collectsSnsAgainstAnEntryDocument() throws Exception {
        UDF_SNLIST_COLLECTION s = Program.open("nbjl.entry.UDF_SNLIST_COLLECTION");
        click(s, R.id.xzrkdBtn);
        android.app.Activity pick = Program.next(s);
        assertEquals(pick.getString(R.string.title_rkdcx), text(pick, R.id.titleBox)); // opened under UDF_SNLIST_COLLECTION
        Program.clickRow(rows(pick, 2), 0);
        click(pick, R.id.qdBtn);
        Program.returnResult(pick);
        answered(s, "AfterSelectEntry");
        // The chosen document, EN001, is filled into rkdBox.
        assertEquals("EN001", text(s, R.id.rkdBox));
        // An empty date code is refused with title_warndc.
        scan(s, R.id.dcBox, "");
        assertEquals(s.getString(R.string.title_warndc), text(s, R.id.msgBox));
        scan(s, R.id.dcBox, "2401");
        answered(s, "CheckDC");
        scan(s, R.id.zjrqBox, "C001");
        answered(s, "ScanContainerSN");
        scan(s, R.id.zjtmxlhBox, "SN0010");
        answered(s, "ScanSN");
        scan(s, R.id.slBox, "2");
        answered(s, "ScanQty");
        assertFalse(s.findViewById(R.id.xzrkdBtn).isEnabled()); // the order stays while its SNs are collected
        click(s, R.id.saveBtn);
        answered(s, "SNListSave");
        // Saving clears rkdBox, freeing the screen for the next document.
        assertEquals("", text(s, R.id.rkdBox));
        click(s, R.id.cjxxBtn);
        // cjxxBtn opens a follow-on screen, and only its opening is checked.
        Program.next(s);
    }

    @Test
    public void putsAwayByMaterial() throws Exception {
        UDF_ENTRY_PUTAWAY_MATERIAL_SELMATEdit s = Program.open("nbjl.entry.UDF_ENTRY_PUTAWAY_MATERIAL_SELMATEdit");
        scan(s, R.id.dhBox, "EN001");
        answered(s, "ScanDoc");
        scan(s, R.id.wlbmBox, "ITEM1");
        answered(s, "ScanItemCode");
        scan(s, R.id.sjtmBox, "SN1001");
        answered(s, "ScanPutAwaySn");
        scan(s, R.id.kwtmBox, "L01-01");
        answered(s, "ScanLocationCode");
        scan(s, R.id.sjslBox, "2");
        answered(s, "ScanPutAwayQty");
        // wcBtn ends the putaway with Finish.
        click(s, R.id.wcBtn);
        answered(s, "Finish");
    }

    @Test
    public void packsIntoAContainerAndListsThePackedSns() throws Exception {
        UDF_ENTRY_PACK s = Program.open("nbjl.entry.UDF_ENTRY_PACK");
        scan(s, R.id.rqtmBox, "");
        assertEquals(s.getString(R.string.title_warnrqtm), text(s, R.id.msgBox));
        scan(s, R.id.rqtmBox, "C001");
        answered(s, "ContainerSnScan");
        scan(s, R.id.dbtmBox, "SN1001");
        answered(s, "PackSnScan");
        // The quantity box shows only once a pack SN has been scanned. After ScanQty it turns
        // INVISIBLE again and the SN box is cleared.
        assertEquals(View.VISIBLE, s.findViewById(R.id.slBox).getVisibility());
        assertEquals(View.GONE, s.findViewById(R.id.scrqBtn).getVisibility()); // phases one and two: no container print
        scan(s, R.id.slBox, "5");
        answered(s, "ScanQty");
        assertEquals("", text(s, R.id.dbtmBox));
        assertEquals(View.INVISIBLE, s.findViewById(R.id.slBox).getVisibility());
        // xrqBtn sends CreateContainer, after which the container box has focus for the next
        // container.
        click(s, R.id.xrqBtn);
        answered(s, "CreateContainer");
        assertEquals(s.findViewById(R.id.rqtmBox), s.CurrentBox); // the next container
        // clearBtn resets the screen between containers. The container is then scanned again to
        // see what the next command carries.
        click(s, R.id.clearBtn);
        scan(s, R.id.rqtmBox, "C001");
        answered(s, "ContainerSnScan");
        assertTrue(Program.<android.app.domain.entry.UDF_ENTRY_PACK>sent(s).getUDF_IS_BATCH()); // still scanning in a batch after clearing
        click(s, R.id.ckdbxxBtn);
        // ckdbxxBtn opens the packed SN list with two rows.
        rows(Program.<T_E_ENTRY_SNList>next(s), 2);
    }

    @Test
    public void unpacksABoxIntoAContainer() throws Exception {
        UDF_ENTRY_UNPACK s = Program.open("nbjl.entry.UDF_ENTRY_UNPACK");
        Steps.spinners(s, R.id.cblxspinner);
        // Scanning the document before an unpack type is chosen is refused with title_warncblx.
        // Position 2 is then selected, and Program.idle lets the selection settle before the
        // document is scanned again.
        scan(s, R.id.docBox, "EN001");
        assertEquals(s.getString(R.string.title_warncblx), text(s, R.id.msgBox));
        ((Spinner) s.findViewById(R.id.cblxspinner)).setSelection(2);
        Program.idle();
        scan(s, R.id.docBox, "EN001");
        answered(s, "ScanDoc");
        scan(s, R.id.cbtmBox, "BX01");
        answered(s, "UnpackSnScan");
        // The container box shows only after a box SN has been unpacked.
        assertEquals(View.VISIBLE, s.findViewById(R.id.rqtmBox).getVisibility());
        scan(s, R.id.rqtmBox, "C009");
        answered(s, "UnpackContainerScan");
        // After the container scan, the box SN field is cleared for the next box.
        assertEquals("", text(s, R.id.cbtmBox));
        assertEquals(View.INVISIBLE, s.findViewById(R.id.lkrkBtn).getVisibility()); // phases one and two: no stock-in
    }

    @Test
    public void phaseThreeTilesPrintTheNewContainerAndStockTheUnpackedBoxIn() throws Exception {
        UDF_ENTRY_PACK pack = Program.open("nbjl.entry.UDF_ENTRY_PACK_PHASE_THREE");
        // The phase-three pack screen hides the kssjLLY and hjktLLY panels and labels xflkBtn with
        // title_znrk.
        assertEquals(View.GONE, pack.findViewById(R.id.kssjLLY).getVisibility());
        assertEquals(View.GONE, pack.findViewById(R.id.hjktLLY).getVisibility());
        assertEquals(pack.getString(R.string.title_znrk), text(pack, R.id.xflkBtn));
        // scrqBtn's CreateContainerSn reply shows in a dialog rather than msgBox, so the wait
        // reads Program.dialogText.
        click(pack, R.id.scrqBtn);
        Program.waitFor(() -> Program.dialogText().contains("CreateContainerSn"), "the container SN made");
        assertEquals(pack.findViewById(R.id.dbtmBox), pack.CurrentBox); // the new container's SNs next
        // The phase-three unpack screen shows lkrkBtn, and pressing it sends RFInstockCabinetTask,
        // also answered in a dialog.
        UDF_ENTRY_UNPACK unpack = Program.open("nbjl.entry.UDF_ENTRY_UNPACK_PHASE_THREE");
        assertEquals(View.VISIBLE, unpack.findViewById(R.id.lkrkBtn).getVisibility());
        click(unpack, R.id.lkrkBtn);
        Program.waitFor(() -> Program.dialogText().contains("RFInstockCabinetTask"), "the cabinet stock-in sent");
    }

    @Test
    public void putsAwayOpeningStock() throws Exception {
        UDF_INITIAL_PUTAWAYEdit s = Program.open("nbjl.entry.UDF_INITIAL_PUTAWAYEdit");
        Steps.spinners(s, R.id.hzspinner);
        scan(s, R.id.erpckBox, "ERP01");
        answered(s, "ErpWarehouseCodeScan");
        scan(s, R.id.kwBox, "L01-01");
        answered(s, "LocationCodeScan");
        scan(s, R.id.cztmBox, "SN3001");
        answered(s, "SnScan");
        // The quantity only goes out after qrBtn and a yes on the question dialog. QtyScan then
        // resets czslBox to 0.
        scan(s, R.id.czslBox, "8");
        click(s, R.id.qrBtn);
        Steps.yes();
        answered(s, "QtyScan");
        assertEquals("0", text(s, R.id.czslBox));
    }

    @Test
    public void putsAwaySemiFinishedOpeningStockAndShowsThePackRelation() throws Exception {
        UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit s = Program.open("nbjl.entry.UDF_INITIAL_PUTAWAY_SEMI_FINISHEdit");
        Steps.spinners(s, R.id.hzspinner, R.id.tmlxspinner, R.id.mesgdspinner);
        scan(s, R.id.erpckBox, "ERP01");
        answered(s, "ErpWarehouseCodeScan");
        scan(s, R.id.kwBox, "L01-01");
        answered(s, "LocationCodeScan");
        // The container is scanned with no reply awaited, and the SN scan comes straight after.
        scan(s, R.id.rqtmBox, "PC001");
        scan(s, R.id.cztmBox, "SN3002");
        answered(s, "SnScan");
        scan(s, R.id.czslBox, "2");
        answered(s, "QtyScan");
        // dbBtn saves the pack relation, and ckbdmxBtn opens its list of two rows.
        click(s, R.id.dbBtn);
        answered(s, "SavePackRel");
        click(s, R.id.ckbdmxBtn);
        rows(Program.<T_E_INITIAL_CONTAINERList>next(s), 2);
    }

    @Test
    public void putsAwaySemiFinishedStockByMaterial() throws Exception {
        // Follows the semi-finished flow up to the quantity, with no pack relation saved
        // afterwards.
        UDF_INITIAL_PUTAWAY_SEMI_FINISHNewEdit s = Program.open("nbjl.entry.UDF_INITIAL_PUTAWAY_SEMI_FINISHNewEdit");
        Steps.spinners(s, R.id.hzspinner);
        scan(s, R.id.erpckBox, "ERP01");
        answered(s, "ErpWarehouseCodeScan");
        scan(s, R.id.kwBox, "L01-01");
        answered(s, "LocationCodeScan");
        scan(s, R.id.rqtmBox, "PC002");
        scan(s, R.id.cztmBox, "SN3003");
        answered(s, "SnScan");
        scan(s, R.id.czslBox, "2");
        answered(s, "QtyScan");
    }

    @Test
    public void putsAwayFinishedOpeningStock() throws Exception {
        UDF_INITIAL_PUTAWAY_FINISHEdit s = Program.open("nbjl.entry.UDF_INITIAL_PUTAWAY_FINISHEdit");
        Steps.spinners(s, R.id.hzspinner);
        scan(s, R.id.erpckBox, "ERP01");
        answered(s, "ErpWarehouseCodeScan");
        // An empty old location is refused with title_warnlkw. L09-01 must be accepted before the
        // new location is scanned.
        scan(s, R.id.lkwBox, "");
        assertEquals(s.getString(R.string.title_warnlkw), text(s, R.id.msgBox));
        scan(s, R.id.lkwBox, "L09-01");
        answered(s, "OldLocationCodeScan");
        scan(s, R.id.kwBox, "L01-01");
        answered(s, "LocationCodeScan");
        scan(s, R.id.rqtmBox, "PC003");
        scan(s, R.id.cztmBox, "FS001");
        answered(s, "SnScan");
        scan(s, R.id.czslBox, "1");
        answered(s, "QtyScan");
        click(s, R.id.ckbdmxBtn);
        rows(Program.<T_E_INITIAL_FINISHE_STOCKList>next(s), 2);
    }

    @Test
    public void putsAwayFinishedOpeningStockWithItsSetLocation() throws Exception {
        UDF_INITIAL_PUTAWAY_FINISHEdit_EX s = Program.open("nbjl.entry.UDF_INITIAL_PUTAWAY_FINISHEdit_EX");
        // The screen asks for its set location on opening, and kwBox then shows L05-01.
        answered(s, "GetSetLocation");
        assertEquals("D2401", text(s, R.id.dcBox)); // GetDC's answer outlives GetSetLocation's
        assertEquals("L05-01", text(s, R.id.kwBox));
        Steps.spinners(s, R.id.hzspinner);
        scan(s, R.id.erpckBox, "ERP01");
        answered(s, "ErpWarehouseCodeScan");
        scan(s, R.id.lkwBox, "L09-01");
        answered(s, "OldLocationCodeScan");
        scan(s, R.id.kwBox, "L01-01");
        answered(s, "LocationCodeScan");
        click(s, R.id.ckbdmxBtn);
        // The bound stock list opens with two rows, the same as on the plain finished screen.
        rows(Program.<T_E_INITIAL_FINISHE_STOCKList>next(s), 2);
    }
}

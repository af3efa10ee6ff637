/*
 * Drives the AGV, cabinet-container, merge-car and boxing screens under AppTestRunner, using two
 * helpers of its own. answered polls msgBox for a command name, and yes waits for a dialog with a
 * yesBtn and clicks it. Tests open screens by menu name, scan into boxes and wait for each answer
 * before the next scan. Screens opened by buttons are fetched with Program.next, and picker
 * choices go back through Program.returnResult after the picker's qdBtn. Focus checks follow the
 * box each screen moves to after a scan.
 */
package android.app.ui.nbjl.base;

import static android.app.Program.rows;
import static android.app.Program.scan;
import static android.app.Program.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppTestRunner;
import android.app.Program;
import android.app.ui.nbjl.cabinet.UDF_CABINET_AGV_BANGDINGFORM;
import android.app.ui.nbjl.entry.T_B_AGV_ENTRY_INTERFACE_LOGList;
import android.app.ui.nbjl.entry.T_B_KS_ENTRY_INTERFACE_LOGList;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import t6wms_nbjl_hy.android.app.hand.R;

/** The AGV, cabinet-container and boxing jobs, each from its menu tile. */
@RunWith(AppTestRunner.class)
public class AgvAndBoxTest {

    /** Waits until the screen's message line shows the stand-in's answer to that command. */
    public static void answered(Activity screen, String command) {
        // Matching is by substring on msgBox's text, so any message containing the command name
        // ends the wait. A timeout reports the command followed by " answered".
        Program.waitFor(() -> text(screen, R.id.msgBox).contains(command), command + " answered");
    }

    /** Answers yes to the confirmation on top. */
    public static void yes() {
        // Both conditions are needed. A dialog can be on top without a yesBtn, and clicking the
        // null that findViewById would then return would throw.
        Program.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.yesBtn) != null, "a question");
        ShadowDialog.getLatestDialog().findViewById(R.id.yesBtn).performClick();
        // The program is idled after the click, before the caller's next check.
        Program.idle();
    }

    @Test
    public void sendsAContainerByAgvToAPickedArea() throws Exception {
        // The container is scanned, then the begin area, and the end area is taken from the area
        // picker. Returning row 1 fills endAreaBox with A02, and the confirmation that follows
        // must be answered yes before ScanEndAreaCode is answered. The container box is then
        // empty.
        UDF_CABINET_AGV_SEND_FORM s = Program.open("nbjl.base.UDF_CABINET_AGV_SEND_FORM");
        scan(s, R.id.contianerBox, "CAR01");
        answered(s, "ScanContainerCode");
        scan(s, R.id.begAreaBox, "A01");
        answered(s, "ScanBeginAreaCode");
        s.findViewById(R.id.xzqyBtn).performClick();
        T_B_AGV_AREASelect areas = Program.next(s);
        areas.findViewById(R.id.cxBtn).performClick();
        Program.clickRow(rows(areas, 2), 1);
        areas.findViewById(R.id.qdBtn).performClick();
        Program.returnResult(areas);
        assertEquals("A02", text(s, R.id.endAreaBox));
        yes();
        answered(s, "ScanEndAreaCode");
        assertEquals("", text(s, R.id.contianerBox));
        // gotoTaskBtn opens T_B_AGV_ENTRY_INTERFACE_LOGList.
        s.findViewById(R.id.gotoTaskBtn).performClick();
        rows(Program.<T_B_AGV_ENTRY_INTERFACE_LOGList>next(s), 2);
    }

    @Test
    public void theBeginPickersFillTheBeginBoxAndTheEndPickerCallsTheAgv() throws Exception {
        // The begin picker (qsxzdwBtn) and the end picker (xzdwBtn) both open
        // T_B_AGV_LOCATIONSelect filtered through dwbmBox. The begin choice fills only begAreaBox
        // and leaves endAreaBox empty. The end choice fills endAreaBox and is followed by a
        // confirmation whose yes leads to ScanEndAreaCode.
        UDF_CABINET_AGV_SEND_FORM_PHASE_ONE s = Program.open("nbjl.base.UDF_CABINET_AGV_SEND_FORM_PHASE_ONE");
        scan(s, R.id.contianerBox, "CAR01");
        answered(s, "ScanContainerCode");
        s.findViewById(R.id.qsxzdwBtn).performClick();
        T_B_AGV_LOCATIONSelect begin = Program.next(s);
        scan(begin, R.id.dwbmBox, "A01-01");
        Program.clickRow(rows(begin, 1), 0);
        begin.findViewById(R.id.qdBtn).performClick();
        Program.returnResult(begin);
        assertEquals("P-A01-01", text(s, R.id.begAreaBox));
        assertEquals("", text(s, R.id.endAreaBox));
        s.findViewById(R.id.xzdwBtn).performClick();
        T_B_AGV_LOCATIONSelect end = Program.next(s);
        scan(end, R.id.dwbmBox, "A02-01");
        Program.clickRow(rows(end, 1), 0);
        end.findViewById(R.id.qdBtn).performClick();
        Program.returnResult(end);
        assertEquals("P-A02-01", text(s, R.id.endAreaBox));
        yes();
        answered(s, "ScanEndAreaCode");
        // gotoBindCarToPortBtn opens the binding form, which takes the same container scan.
        s.findViewById(R.id.gotoBindCarToPortBtn).performClick();
        UDF_CABINET_AGV_BANGDINGFORM bind = Program.next(s);
        scan(bind, R.id.contianerBox, "CAR01");
        answered(bind, "ScanContainerCode");
    }

    @Test
    public void savesAnAgvCallFromAContainerAndItsPositions() throws Exception {
        // This phase answers with RF_ commands. Focus moves to begAreaBox once the container is
        // answered. After the end area is picked, qdpsBtn saves the call with RF_SAVE_CALL_AGV,
        // with no confirmation step, and ckxfrwBtn opens T_B_KS_ENTRY_INTERFACE_LOGList.
        UDF_CABINET_AGV_SEND_FORM_PHASE_THREE s = Program.open("nbjl.base.UDF_CABINET_AGV_SEND_FORM_PHASE_THREE");
        scan(s, R.id.contianerBox, "CAR01");
        answered(s, "RF_AGV_SCAN_CONTAINER");
        assertTrue(s.findViewById(R.id.begAreaBox).hasFocus());
        scan(s, R.id.begAreaBox, "P-A01-01");
        answered(s, "RF_AGV_SCAN_START_POSITION");
        s.findViewById(R.id.xzqyBtn).performClick();
        T_B_AGV_AREASelect areas = Program.next(s);
        areas.findViewById(R.id.cxBtn).performClick();
        Program.clickRow(rows(areas, 2), 1);
        areas.findViewById(R.id.qdBtn).performClick();
        Program.returnResult(areas);
        assertEquals("A02", text(s, R.id.endAreaBox));
        s.findViewById(R.id.qdpsBtn).performClick();
        answered(s, "RF_SAVE_CALL_AGV");
        s.findViewById(R.id.ckxfrwBtn).performClick();
        rows(Program.<T_B_KS_ENTRY_INTERFACE_LOGList>next(s), 2);
    }

    @Test
    public void pickersFilterByWhatIsTyped() throws Exception {
        UDF_CABINET_AGV_SEND_FORM s = Program.open("nbjl.base.UDF_CABINET_AGV_SEND_FORM");
        // Typing ITEM2 into the container picker's wlbmBox and querying narrows the list, and rows
        // is now given 1. Confirming that row returns CAR02 into contianerBox.
        s.findViewById(R.id.xzrqBtn).performClick();
        T_B_CABINET_CONTAINERSelect cars = Program.next(s);
        ((EditText) cars.findViewById(R.id.wlbmBox)).setText("ITEM2");
        cars.findViewById(R.id.cxBtn).performClick();
        Program.clickRow(rows(cars, 1), 0);
        cars.findViewById(R.id.qdBtn).performClick();
        Program.returnResult(cars);
        assertEquals("CAR02", text(s, R.id.contianerBox));

        s.findViewById(R.id.xzdwBtn).performClick();
        T_B_AGV_LOCATIONSelect points = Program.next(s);
        scan(points, R.id.dwbmBox, "A02-01");
        Program.clickRow(rows(points, 1), 0);
        points.findViewById(R.id.qdBtn).performClick();
        // The location picker's result is read before it is returned: result code 1025 with
        // P-A02-01 in return_entity. That is the value the phase-one test sees in its position
        // boxes.
        assertEquals(1025, shadowOf(points).getResultCode());
        assertEquals("P-A02-01", shadowOf(points).getResultIntent().getStringExtra("return_entity"));
    }

    @Test
    public void mergesCarsThenSendsTheMergedCar() throws Exception {
        UDF_MERGECAR_AGV_SEND_FORM s = Program.open("nbjl.base.UDF_MERGECAR_AGV_SEND_FORM");
        // sendAGVTaskBtn with nothing ticked shows title_warnmx in msgBox. A work order is then
        // picked from T_W_WOSelect, and after ScanWoNo one car row is ticked and sent, reported as
        // SendAGVTask for one row.
        s.findViewById(R.id.sendAGVTaskBtn).performClick();
        assertEquals(s.getString(R.string.title_warnmx), text(s, R.id.msgBox));
        s.findViewById(R.id.xzBtn).performClick();
        android.app.ui.nbjl.wo.T_W_WOSelect orders = Program.next(s);
        orders.findViewById(R.id.cxBtn).performClick();
        Program.clickRow(rows(orders, 2), 0);
        orders.findViewById(R.id.qdBtn).performClick();
        Program.returnResult(orders);
        answered(s, "ScanWoNo");
        Program.clickRow(rows(s, 2), 1); // the cars of WO0001
        s.findViewById(R.id.sendAGVTaskBtn).performClick();
        answered(s, "SendAGVTask（1 行）");
        // gotoNextViewBtn opens the merge form: a target car is scanned, then a source car whose
        // cars are merged into it, and rows is then given 2.
        s.findViewById(R.id.gotoNextViewBtn).performClick();
        UDF_MERGECAR_FORM merge = Program.next(s);
        scan(merge, R.id.targetSNBox, "CAR01");
        answered(merge, "ScanTargetSN");
        scan(merge, R.id.sourceCarBox, "CAR02");
        answered(merge, "ScanSourceCarBox");
        rows(merge, 2); // the cars merged into CAR01
        // rdolxhc switches the form to box mode. There a source-car scan moves focus to oldSNBox,
        // and ScanOldSN answers the old box. hkBtn then opens the phase-one send form, which takes
        // a container scan.
        merge.findViewById(R.id.rdolxhc).performClick();
        scan(merge, R.id.sourceCarBox, "CAR02");
        Program.waitFor(() -> merge.findViewById(R.id.oldSNBox).hasFocus(), "box mode asks for the old box");
        scan(merge, R.id.oldSNBox, "BX001");
        answered(merge, "ScanOldSN");
        merge.findViewById(R.id.hkBtn).performClick();
        UDF_MERGECAR_SEND_FORM_PHASE_ONE send = Program.next(merge);
        scan(send, R.id.contianerBox, "CAR01");
        answered(send, "ScanContainerCode");
    }

    @Test
    public void stocksInByAgv() throws Exception {
        UDF_AGV_INSTOCKEdit in = Program.open("nbjl.base.UDF_AGV_INSTOCKEdit");
        // A blank position is refused with title_warnczwz. The position and then the container are
        // answered, xflkBtn sends RF_AGV_INSTOCK, and ckxfrwBtn opens
        // T_B_KS_ENTRY_INTERFACE_LOGList.
        scan(in, R.id.czwzBox, "");
        assertEquals(in.getString(R.string.title_warnczwz), text(in, R.id.msgBox));
        scan(in, R.id.czwzBox, "P-A01-01");
        answered(in, "RF_AGV_SCAN_FROM_POSITION");
        scan(in, R.id.tmrqBox, "CAR01");
        answered(in, "RF_AGV_SCAN_SN");
        rows(in, 2); // the containers at P-A01-01
        in.findViewById(R.id.xflkBtn).performClick();
        answered(in, "RF_AGV_INSTOCK");
        in.findViewById(R.id.ckxfrwBtn).performClick();
        rows(Program.<T_B_KS_ENTRY_INTERFACE_LOGList>next(in), 2);
    }

    @Test
    public void putsEmptyContainersInPositionContainerQuantity() throws Exception {
        UDF_AGV_EMPTY_CONTAINER_INEdit s = Program.open("nbjl.base.UDF_AGV_EMPTY_CONTAINER_INEdit");
        // A blank container code gives title_warnrqtm. Focus moves to slBox after the container's
        // answer and back to rqbmBox after the quantity's, so containers and quantities alternate.
        // xflkBtn then sends RF_AGV_EMPTY_CONTAINER_INSTOCK.
        scan(s, R.id.rqbmBox, "");
        assertEquals(s.getString(R.string.title_warnrqtm), text(s, R.id.msgBox));
        scan(s, R.id.czwzBox, "P-A02-01");
        answered(s, "RF_AGV_EMPTY_CONTAINER_SCAN_FROM_POSITION");
        scan(s, R.id.rqbmBox, "EC-001");
        answered(s, "RF_AGV_EMPTY_CONTAINER_SCAN_SN");
        assertTrue(s.findViewById(R.id.slBox).hasFocus());
        scan(s, R.id.slBox, "2");
        answered(s, "RF_AGV_EMPTY_CONTAINER_SCAN_QTY");
        assertTrue(s.findViewById(R.id.rqbmBox).hasFocus());
        rows(s, 2); // the empty containers at P-A02-01
        s.findViewById(R.id.xflkBtn).performClick();
        answered(s, "RF_AGV_EMPTY_CONTAINER_INSTOCK");
        s.findViewById(R.id.ckxfrwBtn).performClick();
        rows(Program.<T_B_AGV_ENTRY_INTERFACE_LOGList>next(s), 2);
    }

    @Test
    public void anEmptyQuantityIsRefusedNotSentAsThePreviousContainers() throws Exception {
        UDF_AGV_EMPTY_CONTAINER_INEdit s = Program.open("nbjl.base.UDF_AGV_EMPTY_CONTAINER_INEdit");
        // A first container and quantity go through. A second container followed by a blank
        // quantity is stopped on the screen with title_warnsl, and focus stays on slBox.
        scan(s, R.id.rqbmBox, "EC-771");
        answered(s, "RF_AGV_EMPTY_CONTAINER_SCAN_SN");
        scan(s, R.id.slBox, "4");
        answered(s, "RF_AGV_EMPTY_CONTAINER_SCAN_QTY");
        scan(s, R.id.rqbmBox, "EC-772");
        answered(s, "RF_AGV_EMPTY_CONTAINER_SCAN_SN");
        scan(s, R.id.slBox, "");
        assertEquals(s.getString(R.string.title_warnsl), text(s, R.id.msgBox));
        assertTrue(s.findViewById(R.id.slBox).hasFocus());
    }

    @Test
    public void sendsTickedEmptyContainersOutByAgv() throws Exception {
        UDF_AGV_EMPTY_CONTAINER_OUTEdit out = Program.open("nbjl.base.UDF_AGV_EMPTY_CONTAINER_OUTEdit");
        // Ticks row 1 of the query and confirms with qdBtn. The RFAgvDeliveryEmpty command shows
        // up in a dialog's text, not in msgBox.
        out.findViewById(R.id.cxBtn).performClick();
        Program.clickRow(rows(out, 2), 1); // the empty cars (the first item of the spinner)
        out.findViewById(R.id.qdBtn).performClick();
        assertTrue(Program.dialogText().contains("RFAgvDeliveryEmpty"));
    }

    @Test
    public void registersAndUnbindsCabinetContainers() throws Exception {
        UDF_CABINET_CONTAINER_INI_FORM ini = Program.open("nbjl.base.UDF_CABINET_CONTAINER_INI_FORM");
        // A blank container scan gives title_frqbnwk, and CAR09 is then registered with
        // CABINET_CONTAINER_INI. The unbind form then takes the same code.
        scan(ini, R.id.contianerBox, "");
        assertEquals(ini.getString(R.string.title_frqbnwk), text(ini, R.id.msgBox));
        scan(ini, R.id.contianerBox, "CAR09");
        answered(ini, "CABINET_CONTAINER_INI");

        UDF_CABINET_CONTAINER_UNBIND_FORM unbind = Program.open("nbjl.base.UDF_CABINET_CONTAINER_UNBIND_FORM");
        scan(unbind, R.id.contianerBox, "CAR09");
        answered(unbind, "ScanContainerCode");
    }

    @Test
    public void boxesSerialsOntoAPalletAndDeletesTickedOnes() throws Exception {
        UDF_BOX_SNForm s = Program.open("nbjl.base.UDF_BOX_SNForm");
        // A pallet and then a box SN are scanned, and dxcjqdBtn opens the list of boxed SNs. scBtn
        // with none ticked toasts title_warnmx. With row 1 ticked, the deletion toast for DeleteSn
        // on one row is polled for.
        scan(s, R.id.tpmBox, "TP001");
        answered(s, "PalletSnScan");
        scan(s, R.id.tmBox, "BX001");
        answered(s, "SnScan");
        s.findViewById(R.id.dxcjqdBtn).performClick();
        UDF_BOX_SNList list = Program.next(s);
        ListView rows = rows(list, 2);
        list.findViewById(R.id.scBtn).performClick();
        assertEquals(list.getString(R.string.title_warnmx), ShadowToast.getTextOfLatestToast());
        Program.clickRow(rows, 1);
        list.findViewById(R.id.scBtn).performClick();
        Program.waitFor(() -> "已执行 DeleteSn（1 行）".equals(ShadowToast.getTextOfLatestToast()), "the ticked SN deleted");
    }

    @Test
    public void boxesContainersOntoAPalletAndFinishesIt() throws Exception {
        UDF_BOX_SNForm2 s = Program.open("nbjl.base.UDF_BOX_SNForm2");
        // Focus moves to rqBox once the pallet is answered, and rqBox is emptied after
        // ContainerScan. wcBtn asks for confirmation, and only after yes does PalletFinish come
        // back.
        scan(s, R.id.tpmBox, "TP001");
        answered(s, "PalletSnScan2");
        assertTrue(s.findViewById(R.id.rqBox).hasFocus());
        scan(s, R.id.rqBox, "CAR01");
        answered(s, "ContainerScan");
        assertEquals("", text(s, R.id.rqBox));
        s.findViewById(R.id.wcBtn).performClick();
        yes();
        answered(s, "PalletFinish");
    }

    @Test
    public void handsAPalletToThePlatformWithItsWaybill() throws Exception {
        UDF_BOX_PLATFORMForm s = Program.open("nbjl.base.UDF_BOX_PLATFORMForm");
        scan(s, R.id.tpmBox, "TP002"); // a pallet the server hands over without a waybill
        answered(s, "PalletSnScan");
        // A pallet that needs no waybill is done at once: tpmBox is cleared and keeps focus for
        // the next pallet.
        assertEquals("", text(s, R.id.tpmBox));
        assertTrue(s.findViewById(R.id.tpmBox).hasFocus());
        scan(s, R.id.tpmBox, "TP001"); // one that needs its waybill
        answered(s, "PalletSnScan");
        // A pallet that needs a waybill keeps its code and moves focus to wldhBox. After
        // LogisticalNoScan, the pallet box is cleared and refocused.
        assertTrue(s.findViewById(R.id.wldhBox).hasFocus());
        assertEquals("TP001", text(s, R.id.tpmBox));
        scan(s, R.id.wldhBox, "WL001");
        answered(s, "LogisticalNoScan");
        assertEquals("", text(s, R.id.tpmBox));
        assertTrue(s.findViewById(R.id.tpmBox).hasFocus());
        // ytxxBtn opens the platform list. Querying it with wldhBox = WL001 narrows it, and rows
        // is given 1 instead of 2.
        s.findViewById(R.id.ytxxBtn).performClick();
        UDF_BOX_PLATFORMList list = Program.next(s);
        rows(list, 2);
        ((EditText) list.findViewById(R.id.wldhBox)).setText("WL001");
        list.findViewById(R.id.cxBtn).performClick();
        rows(list, 1);
    }
}

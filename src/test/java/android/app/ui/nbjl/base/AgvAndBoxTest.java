package android.app.ui.nbjl.base;

import static android.app.Program.rows;
import static android.app.Program.scan;
import static android.app.Program.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppTestRunner;
import android.app.Dialog;
import android.app.Program;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import t6wms_nbjl_hy.android.app.hand.R;

/** The AGV, cabinet-container and boxing jobs (jobs/storage.md 13-18), each from its menu tile. */
@RunWith(AppTestRunner.class)
public class AgvAndBoxTest {

    /** Waits until the screen's message line shows the stand-in's answer to that command. */
    public static void answered(Activity screen, String command) {
        Program.waitFor(() -> text(screen, R.id.msgBox).contains(command), command + " answered");
    }

    /** Answers yes to the confirmation on top. */
    public static void yes() {
        Dialog d = ShadowDialog.getLatestDialog();
        d.getWindow().getDecorView().findViewById(R.id.yesBtn).performClick();
        Program.idle();
    }

    @Test
    public void sendsAContainerByAgvToAPickedArea() throws Exception {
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
    }

    @Test
    public void pickersFilterByWhatIsTyped() throws Exception {
        UDF_CABINET_AGV_SEND_FORM s = Program.open("nbjl.base.UDF_CABINET_AGV_SEND_FORM");
        s.findViewById(R.id.xzrqBtn).performClick();
        T_B_CABINET_CONTAINERSelect cars = Program.next(s);
        ((EditText) cars.findViewById(R.id.wlbmBox)).setText("ITEM02");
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
        assertEquals(1025, shadowOf(points).getResultCode());
        assertEquals("P-A02-01", shadowOf(points).getResultIntent().getStringExtra("return_entity"));
    }

    @Test
    public void mergesCarsThenSendsTheMergedCar() throws Exception {
        UDF_MERGECAR_AGV_SEND_FORM s = Program.open("nbjl.base.UDF_MERGECAR_AGV_SEND_FORM");
        s.findViewById(R.id.sendAGVTaskBtn).performClick();
        assertEquals(s.getString(R.string.title_warnmx), text(s, R.id.msgBox));
        scan(s, R.id.wonoBox, "WO001");
        answered(s, "ScanWoNo");
        s.findViewById(R.id.gotoNextViewBtn).performClick();
        UDF_MERGECAR_FORM merge = Program.next(s);
        scan(merge, R.id.targetSNBox, "CAR01");
        answered(merge, "ScanTargetSN");
        scan(merge, R.id.sourceCarBox, "CAR02");
        answered(merge, "ScanSourceCarBox");
        merge.findViewById(R.id.rdolxhc).performClick();
        scan(merge, R.id.sourceCarBox, "CAR02");
        Program.waitFor(() -> merge.findViewById(R.id.oldSNBox).hasFocus(), "box mode asks for the old box");
        merge.findViewById(R.id.hkBtn).performClick();
        UDF_MERGECAR_SEND_FORM_PHASE_ONE send = Program.next(merge);
        scan(send, R.id.contianerBox, "CAR01");
        answered(send, "ScanContainerCode");
    }

    @Test
    public void stocksInByAgv() throws Exception {
        UDF_AGV_INSTOCKEdit in = Program.open("nbjl.base.UDF_AGV_INSTOCKEdit");
        scan(in, R.id.czwzBox, "");
        assertEquals(in.getString(R.string.title_warnczwz), text(in, R.id.msgBox));
        scan(in, R.id.czwzBox, "P-A01-01");
        answered(in, "RF_AGV_SCAN_FROM_POSITION");
        scan(in, R.id.tmrqBox, "CAR01");
        answered(in, "RF_AGV_SCAN_SN");
        in.findViewById(R.id.xflkBtn).performClick();
        answered(in, "RF_AGV_INSTOCK");
    }

    @Test
    public void putsEmptyContainersInPositionContainerQuantity() throws Exception {
        UDF_AGV_EMPTY_CONTAINER_INEdit s = Program.open("nbjl.base.UDF_AGV_EMPTY_CONTAINER_INEdit");
        scan(s, R.id.rqbmBox, "");
        assertEquals(s.getString(R.string.title_warnrqtm), text(s, R.id.msgBox));
        scan(s, R.id.czwzBox, "P-A01-01");
        answered(s, "RF_AGV_EMPTY_CONTAINER_SCAN_FROM_POSITION");
        scan(s, R.id.rqbmBox, "EC-001");
        answered(s, "RF_AGV_EMPTY_CONTAINER_SCAN_SN");
        assertTrue(s.findViewById(R.id.slBox).hasFocus());
        scan(s, R.id.slBox, "2");
        answered(s, "RF_AGV_EMPTY_CONTAINER_SCAN_QTY");
        assertTrue(s.findViewById(R.id.rqbmBox).hasFocus());
        s.findViewById(R.id.xflkBtn).performClick();
        answered(s, "RF_AGV_EMPTY_CONTAINER_INSTOCK");
    }

    @Test
    public void anEmptyQuantityIsRefusedNotSentAsThePreviousContainers() throws Exception {
        UDF_AGV_EMPTY_CONTAINER_INEdit s = Program.open("nbjl.base.UDF_AGV_EMPTY_CONTAINER_INEdit");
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
        out.findViewById(R.id.cxBtn).performClick();
        Program.clickRow(rows(out, 2), 1); // the empty cars (the first item of the spinner)
        out.findViewById(R.id.qdBtn).performClick();
        assertTrue(Program.dialogText().contains("RFAgvDeliveryEmpty"));
    }

    @Test
    public void registersAndUnbindsCabinetContainers() throws Exception {
        UDF_CABINET_CONTAINER_INI_FORM ini = Program.open("nbjl.base.UDF_CABINET_CONTAINER_INI_FORM");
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
    public void handsAPalletToThePlatformWithItsWaybill() throws Exception {
        UDF_BOX_PLATFORMForm s = Program.open("nbjl.base.UDF_BOX_PLATFORMForm");
        scan(s, R.id.tpmBox, "TP001");
        answered(s, "PalletSnScan");
        scan(s, R.id.wldhBox, "WL001");
        answered(s, "LogisticalNoScan");
        s.findViewById(R.id.ytxxBtn).performClick();
        UDF_BOX_PLATFORMList list = Program.next(s);
        rows(list, 2);
        ((EditText) list.findViewById(R.id.wldhBox)).setText("WL001");
        list.findViewById(R.id.cxBtn).performClick();
        rows(list, 1);
    }
}

/*
 * Runs the cabinet delivery screens from their menu tiles and checks each through the message box,
 * toasts, spinner counts and the command named in the confirm dialog. The delivery form has the
 * longest path: position, container, a doc from the spinner, then barcode and quantity. A barcode
 * may branch into a split screen or a label print screen, and that screen's result is fed back
 * with Program.returnResult before delivery goes on. The list tests follow one pattern: query,
 * expect a row count, tick rows, confirm.
 */
package android.app.ui.nbjl.delivery;

import static android.app.Program.rows;
import static android.app.Program.scan;
import static android.app.ui.nbjl.delivery.OffShelveTest.waitForMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppTestRunner;
import android.app.Program;
import android.app.domain.nbjl.delivery.UDF_CABINET_DELIBERY_PHASE_ONE;
import android.app.domain.nbjl.delivery.UDF_CABINET_DISTRIBUTE;
import android.app.ui.storage.StockSplit2;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import t6wms_nbjl_hy.android.app.hand.R;

/** The cabinet delivery jobs (NBJL), from the menu against the stand-in server. */
@RunWith(AppTestRunner.class)
public class CabinetTest {

    @Test
    public void deliversABarcodeOfADocOfTheScannedContainer() throws Exception {
        UDF_CABINET_DELIVERY_Edit form = Program.open("nbjl.delivery.UDF_CABINET_DELIVERY_Edit");
        // An empty position only shows the position warning; nothing is sent.
        scan(form, R.id.czwzBox, "");
        waitForMessage(form, form.getString(R.string.title_warnwzm));
        scan(form, R.id.czwzBox, "W01");
        waitForMessage(form, "已执行 RF_CABINET_SCAN_POSTION");
        scan(form, R.id.rqhBox, "RQ001");
        waitForMessage(form, "已执行 RF_CABINET_DELIVERY_SCAN_CONTAINER");
        Spinner docs = form.findViewById(R.id.czdjspinner);
        // The doc spinner holds a blank entry plus the container's two docs, so the wait is for
        // three.
        Program.waitFor(() -> docs.getAdapter().getCount() == 3, "blank and the container's two docs");

        // A barcode scanned while the blank doc is selected is refused with the choose-doc
        // warning; picking index 2 then sends the doc choice.
        scan(form, R.id.cztmBox, "SN1001");
        waitForMessage(form, form.getString(R.string.title_warnczdj));
        docs.setSelection(2);
        waitForMessage(form, "已执行 RF_CABINET_DELIVERY_SELECT_DOC");
        scan(form, R.id.cztmBox, "SN1001");
        Program.waitFor(() -> form.findViewById(R.id.czslBox).hasFocus(), "the quantity next");
        scan(form, R.id.czslBox, "3");
        EditText barcode = form.findViewById(R.id.cztmBox);
        // After delivery the barcode box is emptied and the quantity box is reset to 0.
        Program.waitFor(() -> barcode.getText().length() == 0, "the barcode delivered, the box ready for the next");
        assertEquals("0", ((EditText) form.findViewById(R.id.czslBox)).getText().toString());
    }

    @Test
    public void aBarcodeToSplitOpensTheSplitScreenAndAPalletsParentLabelIsPrintedFirst() throws Exception {
        UDF_CABINET_DELIVERY_Edit form = Program.open("nbjl.delivery.UDF_CABINET_DELIVERY_Edit");
        scan(form, R.id.czwzBox, "W01");
        waitForMessage(form, "已执行 RF_CABINET_SCAN_POSTION");
        scan(form, R.id.rqhBox, "RQ001");
        Spinner docs = form.findViewById(R.id.czdjspinner);
        Program.waitFor(() -> docs.getAdapter().getCount() == 3, "blank and the container's two docs");
        docs.setSelection(1);
        waitForMessage(form, "已执行 RF_CABINET_DELIVERY_SELECT_DOC");

        // SN1003 is to be split first: the reply names StockSplit, the screen opens StockSplit2 with the barcode
        scan(form, R.id.cztmBox, "SN1003");
        StockSplit2 split = Program.next(form);
        assertEquals("SN1003", Program.text(split, R.id.cftmBox));
        ((CheckBox) split.findViewById(R.id.wxjy_checkBox)).setChecked(true); // outer-box decode: no inspection scans
        // Splitting off 4 gives one child label, SN1003-1.
        scan(split, R.id.cfslBox, "4");
        waitForMessage(split, "已执行 SplitScanQty");
        Program.connectPrinter(split);
        split.findViewById(R.id.dyBtn).performClick();
        List<String> labels = Program.printed();
        assertTrue(labels.toString(), labels.size() == 1 && labels.get(0).contains("SN1003-1"));
        split.finish();
        Program.returnResult(split);
        // back with the child barcode and its quantity: the barcode is delivered with that quantity
        assertEquals("SN1003-1", Program.text(form, R.id.cztmBox));
        Program.waitFor(() -> form.findViewById(R.id.czslBox).hasFocus(), "the quantity next");
        assertEquals("4", Program.text(form, R.id.czslBox));
        // The quantity filled in from the split still has to be confirmed by scanning it.
        scan(form, R.id.czslBox, "4");
        Program.waitFor(() -> Program.text(form, R.id.cztmBox).isEmpty(), "the child delivered");

        // SN1004's parent label is not printed yet: its quantity opens the label print screen first
        scan(form, R.id.cztmBox, "SN1004");
        Program.waitFor(() -> form.findViewById(R.id.czslBox).hasFocus(), "the quantity next");
        scan(form, R.id.czslBox, "10");
        OffShelvePrintSNForm print = Program.next(form);
        Program.connectPrinter(print);
        print.findViewById(R.id.dyBtn).performClick();
        labels = Program.printed();
        assertTrue(labels.toString(), labels.size() == 1 && labels.get(0).contains("SN1004"));
        print.finish();
        Program.returnResult(print);
        // printed: the quantity is sent again and the barcode delivered
        Program.waitFor(() -> Program.text(form, R.id.cztmBox).isEmpty(), "SN1004 delivered");
        // No further screen was started: after printing, the resent quantity delivers SN1004
        // without opening the print screen again.
        assertEquals(null, shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void distributesTheSelectedLinesOfTheChosenCabinet() throws Exception {
        UDF_CABINET_DISTRIBUTEList list = Program.open("nbjl.delivery.UDF_CABINET_DISTRIBUTEList");
        Spinner cabinets = list.findViewById(R.id.czdjspinner);
        // The spinner holds a blank entry and two cabinets; index 2 picks the second cabinet,
        // whose single line belongs to doc CK002.
        Program.waitFor(() -> cabinets.getAdapter().getCount() == 3, "blank and two cabinets");
        cabinets.setSelection(2);
        list.findViewById(R.id.cxBtn).performClick();
        ListView rows = rows(list, 1);
        assertEquals("CK002", ((UDF_CABINET_DISTRIBUTE) rows.getAdapter().getItem(0)).getUDF_DOC());
        Program.clickRow(rows, 0);
        list.findViewById(R.id.qdBtn).performClick();
        assertTrue(Program.dialogText().contains("已执行 RFCabinetDistribute"));
    }

    @Test
    public void agvDistributionListsThePositionsLinesOfTheChosenKind() throws Exception {
        UDF_CABINET_AGV_DISTRIBUTEList list = Program.open("nbjl.delivery.UDF_CABINET_AGV_DISTRIBUTEList");
        scan(list, R.id.czwzBox, "W01");
        Program.waitFor(() -> list.findViewById(R.id.czdhBox).hasFocus(), "the doc box after the position");
        // The radio button picks the kind of line, and the empty doc scan then lists that kind for
        // the position.
        list.findViewById(R.id.rdohtno).performClick();
        scan(list, R.id.czdhBox, "");
        ListView rows = rows(list, 1);
        assertEquals("CK002", ((UDF_CABINET_DISTRIBUTE) rows.getAdapter().getItem(0)).getUDF_DOC());
        Program.clickRow(rows, 0);
        list.findViewById(R.id.qdBtn).performClick();
        assertTrue(Program.dialogText().contains("已执行 RFAgvCabinetDistribute"));
    }

    @Test
    public void phaseOneConfirmsTheSelectedContainersOfAnItem() throws Exception {
        UDF_CABINET_DELIBERY_PHASE_ONEList list = Program.open("nbjl.delivery.UDF_CABINET_DELIBERY_PHASE_ONEList");
        ((EditText) list.findViewById(R.id.wlbmBox)).setText("ITEM2");
        list.findViewById(R.id.cxBtn).performClick();
        ListView rows = rows(list, 1);
        assertEquals("RQ002", ((UDF_CABINET_DELIBERY_PHASE_ONE) rows.getAdapter().getItem(0)).getUDF_CONTAINER_CODE());
        Program.clickRow(rows, 0);
        list.findViewById(R.id.qdBtn).performClick();
        assertTrue(Program.dialogText().contains("已执行 RFCabinetDeliveryPhaseOne"));
    }

    @Test
    public void phaseOneSelectAllConfirmsEveryListedContainer() throws Exception {
        UDF_CABINET_DELIBERY_PHASE_ONEList list = Program.open("nbjl.delivery.UDF_CABINET_DELIBERY_PHASE_ONEList");
        list.findViewById(R.id.cxBtn).performClick();
        rows(list, 2);
        list.findViewById(R.id.qxBtn).performClick(); // select all, rows off screen too
        list.findViewById(R.id.qdBtn).performClick();
        // With both rows selected by qxBtn, the confirm reports two rows.
        assertTrue(Program.dialogText().contains("已执行 RFCabinetDeliveryPhaseOne（2 行）"));
    }

    @Test
    public void aDeliveryIsRolledBackByContainerOrToATrayAndItsSnsCancelled() throws Exception {
        UDF_CABINET_DELIVERY_ROLLBACK_Edit back = Program.open("nbjl.delivery.UDF_CABINET_DELIVERY_ROLLBACK_Edit");
        // An empty container only shows the container warning.
        scan(back, R.id.rqhBox, "");
        waitForMessage(back, back.getString(R.string.title_warnrqh));
        scan(back, R.id.rqhBox, "RQ001");
        waitForMessage(back, "已执行 RF_CABINET_DELIVERY_ROLLBACK_SCAN_CONTAINER");

        UDF_CABINET_DELIVERY_ROLLBACK_ZTEdit tray = Program.open("nbjl.delivery.UDF_CABINET_DELIVERY_ROLLBACK_ZTEdit");
        scan(tray, R.id.rqhBox, "RQ001");
        waitForMessage(tray, "已执行 RF_CABINET_DELIVERY_ROLLBACK_ZT_SCAN_CONTAINER");
        scan(tray, R.id.cztmBox, "SN1001");
        waitForMessage(tray, "已执行 RF_CABINET_DELIVERY_ROLLBACK_ZT_SCAN_SN");
        tray.findViewById(R.id.ckztqdBtn).performClick();
        UDF_CABINET_DELIVERY_ROLLBACK_SNList sns = Program.next(tray);
        ListView rows = rows(sns, 2);
        // Cancelling with nothing ticked shows the pick-a-line warning; after the second row is
        // ticked, the same button cancels one SN.
        sns.findViewById(R.id.qxBtn).performClick();
        assertEquals(sns.getString(R.string.title_warnmx), ShadowToast.getTextOfLatestToast());
        Program.clickRow(rows, 1);
        sns.findViewById(R.id.qxBtn).performClick();
        Program.waitFor(() -> "已执行 RF_CABINET_DELIVERY_ROLLBACK_SN_CANCEL（1 行）".equals(ShadowToast.getTextOfLatestToast()), "the ticked SN cancelled");
    }
}

/*
 * Drives the work-order screens with scans, typed text and clicks, waiting on the message line for
 * each reply through replied. Per-row buttons can be clicked only after the ListView has been
 * measured and laid out, which laidOut does, because until then the list has no row views. The
 * order pickers are checked through the result code and the "return_entity" extra they set, and
 * they are chained into other screens with Program.next and Program.returnResult. The last test
 * checks that empty or zero input is refused on the message line.
 */
package android.app.ui.nbjl.wo;

import static android.app.Program.rows;
import static android.app.Program.scan;
import static android.app.Program.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppTestRunner;
import android.app.Dialog;
import android.app.Program;
import android.app.domain.workorder.UDF_WO_OPERATION_DET;
import android.app.ui.nbjl.storage.UDF_WO_OPERATIONEdit;
import android.app.ui.nbjl.storage.UDF_WO_OPERATION_DET_Edit;
import android.app.ui.storage.StorageTest;
import android.app.ui.wo.DivertToWoNumForm;
import android.app.ui.wo.DivertToWoNumSplitForm;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import t6wms_nbjl_hy.android.app.hand.R;

/** Work-order jobs: issue material, divert stock to another order, bind barcodes to a virtual order, the order pickers. */
@RunWith(AppTestRunner.class)
public class WorkOrderTest {

    /**
     * Polls until the message line contains the command name, so the following assertions see what
     * the reply set.
     */
    static void replied(Activity screen, String command) {
        Program.waitFor(() -> text(screen, R.id.msgBox).contains(command), command + " answered");
    }

    @Test
    public void issueLoadsTheOrderCalculatesAndIssues() throws Exception {
        UDF_WO_OPERATIONEdit s = Program.open("nbjl.storage.UDF_WO_OPERATIONEdit");
        assertEquals(View.GONE, s.findViewById(R.id.sfxsgfp_checkBox).getVisibility());
        ((EditText) s.findViewById(R.id.gdhBox)).setText("WO0001");
        s.findViewById(R.id.cxBtn).performClick();
        replied(s, "ScanWoDoc");
        // After ScanWoDoc the screen also loads the order's warehouses; the test waits for that
        // field before reading the two detail rows.
        Program.waitFor(() -> s.warehouseResult != null, "warehouses of the order loaded");
        ListView lines = rows(s, 2);
        assertEquals("ITEM2", ((UDF_WO_OPERATION_DET) lines.getAdapter().getItem(1)).getUDF_ITEM_CODE());
        // Gives the list an exact size of 2000 by 4000 and lays it out so that getChildAt returns
        // row views; without it getChildAt(1) would have no view to click.
        lines.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        lines.layout(0, 0, 2000, 4000);
        // Row 1 is ITEM2, and its button opens the replacement screen, which lists ITEM3.
        lines.getChildAt(1).findViewById(R.id.tdlBtn).performClick(); // the line that has a replacement material
        UDF_WO_OPERATION_DET_Edit replacements = Program.next(s);
        assertEquals("ITEM3", ((UDF_WO_OPERATION_DET) rows(replacements, 1).getAdapter().getItem(0)).getUDF_ITEM_CODE());
        ((EditText) s.findViewById(R.id.cztsBox)).setText("2");
        s.findViewById(R.id.xdjsBtn).performClick();
        replied(s, "CalculateIssue");
        s.findViewById(R.id.xdBtn).performClick();
        replied(s, "Issue");
        s.findViewById(R.id.xzBtn).performClick();
        T_W_WOSelect picker = Program.next(s);
        picker.findViewById(R.id.cxBtn).performClick();
        // The second order in the picker is WO0002, which returnResult writes into the order box.
        Program.clickRow(rows(picker, 2), 1);
        picker.findViewById(R.id.qdBtn).performClick();
        Program.returnResult(picker);
        assertEquals("WO0002", text(s, R.id.gdhBox));
    }

    @Test
    public void aReplacementQuantityThatIsNoNumberLeavesTheRowAsItWas() throws Exception {
        UDF_WO_OPERATIONEdit s = Program.open("nbjl.storage.UDF_WO_OPERATIONEdit");
        ((EditText) s.findViewById(R.id.gdhBox)).setText("WO0001");
        s.findViewById(R.id.cxBtn).performClick();
        replied(s, "ScanWoDoc");
        laidOut(rows(s, 2)).getChildAt(1).findViewById(R.id.tdlBtn).performClick();
        UDF_WO_OPERATION_DET_Edit replacements = Program.next(s);
        ListView list = laidOut(rows(replacements, 1));
        UDF_WO_OPERATION_DET row = (UDF_WO_OPERATION_DET) list.getAdapter().getItem(0);
        BigDecimal before = row.getUDF_OPERATE_QTY();
        list.getChildAt(0).findViewById(R.id.xgBtn).performClick();
        Dialog qty = ShadowDialog.getLatestDialog();
        ((EditText) qty.findViewById(R.id.tdslBox)).setText("1,5");
        qty.findViewById(R.id.qdbtn).performClick();
        Program.idle();
        assertEquals(before, row.getUDF_OPERATE_QTY());
    }

    /**
     * Measures and lays out the list at 2000 by 4000 so that its adapter rows exist as children,
     * and returns the same list so that a call can be chained.
     */
    static ListView laidOut(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 4000);
        return list;
    }

    @Test
    public void theAutoOutTileLetsTheIssueBeDistributedByHand() throws Exception {
        UDF_WO_OPERATIONEdit s = Program.open("nbjl.storage.UDF_WO_OPERATIONEditAutoOut");
        CheckBox byHand = s.findViewById(R.id.sfxsgfp_checkBox);
        // The distribute-by-hand box is visible only on this tile, whereas the plain tile hides
        // it, and it starts unchecked.
        assertEquals(View.VISIBLE, byHand.getVisibility());
        assertFalse(byHand.isChecked());
        byHand.setChecked(true);
        ((EditText) s.findViewById(R.id.gdhBox)).setText("WO0001");
        s.findViewById(R.id.xdBtn).performClick();
        replied(s, "Issue");
        // Stays checked after Issue, since the flag goes out with the request and comes back in
        // the answer.
        assertTrue(byHand.isChecked()); // sent with the issue, and back in the server's answer
    }

    @Test
    public void divertTakesTheTargetOrderFromThePickerAndConfirms() throws Exception {
        DivertToWoNumForm d = Program.open("wo.DivertToWoNumForm");
        d.findViewById(R.id.xzBtn).performClick();
        // The divert form uses the picker from the wo package, not the one in nbjl.wo.
        android.app.ui.wo.T_W_WOSelect picker = Program.next(d);
        picker.findViewById(R.id.cxBtn).performClick();
        Program.clickRow(rows(picker, 2), 1);
        picker.findViewById(R.id.qdBtn).performClick();
        Program.returnResult(picker);
        assertEquals("WO0002", text(d, R.id.mbgdhBox));
        // Returning the picked target order sends DivertScanDoc.
        replied(d, "DivertScanDoc");
        scan(d, R.id.cztmBox, "SN0001");
        replied(d, "DivertScanSn");
        // The SN reply fills the source order of the barcode.
        assertEquals("WO0001", text(d, R.id.ygdhBox)); // the order the barcode comes from
        scan(d, R.id.czslBox, "3");
        replied(d, "DivertScanQTY");
        Program.connectPrinter(d);
        d.findViewById(R.id.qrBtn).performClick();
        replied(d, "DivertConfirm");
        // Confirming prints the label of the new split barcode and then clears the target order
        // and SN boxes.
        StorageTest.printed("SN0001-1"); // the new barcode's label
        assertEquals("", text(d, R.id.mbgdhBox) + text(d, R.id.cztmBox));
        d.findViewById(R.id.ckcfxxBtn).performClick();
        DivertToWoNumSplitForm split = Program.next(d);
        // In the split list the second row is chosen, and its label SN0002-1 is printed.
        Program.clickRow(rows(split, 2), 1);
        Program.connectPrinter(split);
        split.findViewById(R.id.dycftmBtn).performClick();
        StorageTest.printed("SN0002-1");
    }

    @Test
    public void virtualOrderBindsScannedBarcodesAndListsThem() throws Exception {
        UDF_VIRTUAL_WO_BIND b = Program.open("nbjl.wo.UDF_VIRTUAL_WO_BIND");
        scan(b, R.id.gdhBox, "VWO01");
        replied(b, "RFScanVirtualWO");
        scan(b, R.id.tmBox, "SN0001");
        replied(b, "RFScanSN");
        b.findViewById(R.id.tmqdBtn).performClick(); // the barcodes bound to the order so far
        UDF_VIRTUAL_WO_BINDING_LIST bound = Program.next(b);
        // Waits until the bound-barcode list shows two rows.
        rows(bound, 2);
        b.findViewById(R.id.bcBtn).performClick();
        replied(b, "RFSaveBindingSN");
        // Saving the bindings clears the virtual order box.
        assertEquals("", text(b, R.id.gdhBox));
    }

    @Test
    public void pickersReturnTheChosenOrderLineAndAchievement() throws Exception {
        T_W_WOSelect wo = Program.open("nbjl.wo.T_W_WOSelect");
        ((EditText) wo.findViewById(R.id.gddhBox)).setText("WO0002");
        wo.findViewById(R.id.cxBtn).performClick();
        Program.clickRow(rows(wo, 1), 0);
        wo.findViewById(R.id.qdBtn).performClick();
        // The order picker returns with result code 1013 and puts the order code in return_entity;
        // the detail picker uses 1099 and the item code.
        assertEquals(1013, shadowOf(wo).getResultCode());
        assertEquals("WO0002", shadowOf(wo).getResultIntent().getStringExtra("return_entity"));

        T_W_WO_DETSelect det = Program.open("nbjl.wo.T_W_WO_DETSelect");
        Program.clickRow(rows(det, 2), 1);
        det.findViewById(R.id.qdBtn).performClick();
        assertEquals(1099, shadowOf(det).getResultCode());
        assertEquals("ITEM2", shadowOf(det).getResultIntent().getStringExtra("return_entity"));

        T_W_WO_SZZSelect szz = Program.open("nbjl.wo.T_W_WO_SZZSelect");
        Spinner shops = szz.findViewById(R.id.cjspinner);
        // A blank entry followed by two shops; index 2 picks the second shop.
        Program.waitFor(() -> shops.getAdapter().getCount() == 3, "blank and two shops");
        shops.setSelection(2);
        szz.findViewById(R.id.cxBtn).performClick();
        // Each page box opens a dialog, and confirming it with the input left empty keeps the
        // page, so the page index stays "1".
        for (int box : new int[] {R.id.pageSizeBox, R.id.pageIndexBox}) { // confirmed empty: the page stays
            szz.findViewById(box).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Program.idle();
        }
        assertEquals("1", text(szz, R.id.pageIndexBox));
        Program.clickRow(rows(szz, 1), 0);
        szz.findViewById(R.id.qdBtn).performClick();
        assertEquals("WO0002", shadowOf(szz).getResultIntent().getStringExtra("return_entity"));
    }

    @Test
    public void ordersAndQuantitiesAreCheckedBeforeSending() throws Exception {
        UDF_WO_OPERATIONEdit s = Program.open("nbjl.storage.UDF_WO_OPERATIONEdit");
        s.findViewById(R.id.xdBtn).performClick();
        // Issuing with no order is refused with title_warngd.
        assertEquals(s.getString(R.string.title_warngd), text(s, R.id.msgBox));
        ((EditText) s.findViewById(R.id.gdhBox)).setText("WO0001");
        ((EditText) s.findViewById(R.id.cztsBox)).setText("0");
        s.findViewById(R.id.xdjsBtn).performClick();
        // A count of "0" is refused with title_warnczts before CalculateIssue is sent.
        assertEquals(s.getString(R.string.title_warnczts), text(s, R.id.msgBox));

        DivertToWoNumForm d = Program.open("wo.DivertToWoNumForm");
        scan(d, R.id.czslBox, "0");
        // A divert quantity of "0" is refused with title_warnczsl.
        assertEquals(d.getString(R.string.title_warnczsl), text(d, R.id.msgBox));
    }
}

/*
 * Drives the receiving screens end to end under AppTestRunner. Each test opens a screen by its
 * menu name with Program.open, types codes into its boxes with scan, and after each step waits
 * with answered for the reply to the named command before going on. Screens that a button opens
 * are fetched with Program.next. Pickers take a ticked row and a click on their confirm button
 * before Program.returnResult passes the choice back to the screen that opened them, so that order
 * matters. Dialogs and toasts are read through Robolectric's shadows and Flow.
 */
package android.app.ui.entry;

import static android.app.ui.entry.Flow.answered;
import static android.app.ui.entry.Flow.click;
import static android.app.Program.rows;
import static android.app.Program.scan;
import static android.app.Program.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AppTestRunner;
import android.app.Dialog;
import android.app.Program;
import android.app.ui.base.T_B_WAREHOUSESelect;
import android.framework.adapter.SpinnerDataAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import t6wms_nbjl_hy.android.app.hand.R;

/** Receiving: by SN, count-check, corrections, receive/reverse by SN, receipt labels. */
@RunWith(AppTestRunner.class)
public class ReceiveTest {

    /**
     * Scans the receipt number, then an SN, then a quantity. Each scan waits for its command's
     * answer before the next one, so the SN is only checked once QRY_DOC has been handled.
     */
    @Test
    public void receivesGoodsBySnThenReadyForTheNext() throws Exception {
        UDF_RECEIVE_RECGOODS_SNEdit s = Program.open("entry.UDF_RECEIVE_RECGOODS_SNEdit");
        scan(s, R.id.dhBox, "RC001");
        answered(s, "QRY_DOC");
        scan(s, R.id.shtmBox, "SN0001");
        answered(s, "ScanRecGoodsSn");
        scan(s, R.id.shslBox, "5");
        answered(s, "ScanRecQty");
        // Once the quantity is accepted, the SN box is emptied and the quantity box goes back to
        // 0. The receipt number stays, so the next SN can be scanned against the same receipt.
        assertEquals("", text(s, R.id.shtmBox));
        assertEquals("0", text(s, R.id.shslBox));
        assertEquals("RC001", text(s, R.id.dhBox));
        // tmxxBtn opens the SN list of this receipt, and rows is given 2 for it.
        click(s, R.id.tmxxBtn);
        UDF_RECEIVE_SNList sns = Program.next(s);
        rows(sns, 2);
    }

    @Test
    public void receivesBySnThenDeletesReceivedSns() throws Exception {
        // Same scan order as the plain SN screen, but on this variant the receipt query goes out
        // as QRY_DOC_NBJL.
        UDF_RECEIVE_RECGOODS_SN_NBJLEdit s = Program.open("entry.UDF_RECEIVE_RECGOODS_SN_NBJLEdit");
        scan(s, R.id.dhBox, "RC001");
        answered(s, "QRY_DOC_NBJL");
        scan(s, R.id.shtmBox, "SN0002");
        answered(s, "ScanRecGoodsSn");
        scan(s, R.id.shslBox, "5");
        answered(s, "ScanRecQty");
        click(s, R.id.tmxxBtn);
        UDF_RECEIVE_SN_NBJLList sns = Program.next(s);
        // Ticks the second row (index 1) and deletes it. The deletion shows only as a toast naming
        // RFBatchDeleteSN, so the test polls for that toast instead of reading it once.
        Program.clickRow(rows(sns, 2), 1);
        click(sns, R.id.scBtn);
        Program.waitFor(() -> String.valueOf(Flow.toast()).contains("RFBatchDeleteSN"), "SNs deleted");
        // Finish is sent from the receiving screen after returning from the list. Once it is
        // answered, dhBox is cleared, which closes the receipt on this screen.
        click(s, R.id.wcBtn);
        answered(s, "Finish");
        assertEquals("", text(s, R.id.dhBox));
    }

    @Test
    public void selectsEveryLineOfAReceiptForItsWarehouse() throws Exception {
        UDF_RECEIVE_RECGOODS_SN_NBJLEdit s = Program.open("entry.UDF_RECEIVE_RECGOODS_SN_NBJLEdit");
        scan(s, R.id.dhBox, "RC001");
        answered(s, "QRY_DOC_NBJL");
        click(s, R.id.mxxxBtn);
        UDF_RECEIVE_DET_NBJLList det = Program.next(s);
        ListView lines = rows(det, 2);
        click(det, R.id.qxmxBtn); // not every line is drawn yet, as with lines scrolled off a handheld's screen
        // Select-all is checked in two places, the ListView's checked count and gridHelper's
        // selected items, and both must be 2.
        assertEquals(2, lines.getCheckedItemCount());
        assertEquals(2, det.gridHelper.getSelectedItems().size());
        // With every line selected, ckxzBtn opens the warehouse picker T_B_WAREHOUSESelect.
        click(det, R.id.ckxzBtn);
        assertTrue(Program.next(det) instanceof T_B_WAREHOUSESelect);
    }

    @Test
    public void receivingChecksItsBoxesBeforeSending() throws Exception {
        UDF_RECEIVE_RECGOODS_SNEdit s = Program.open("entry.UDF_RECEIVE_RECGOODS_SNEdit");
        // Bad input is refused on the screen itself. A blank receipt number shows title_warndh and
        // a quantity of 0 shows title_warnshsl, each in msgBox.
        scan(s, R.id.dhBox, "");
        assertEquals(s.getString(R.string.title_warndh), text(s, R.id.msgBox));
        scan(s, R.id.shslBox, "0");
        assertEquals(s.getString(R.string.title_warnshsl), text(s, R.id.msgBox));
    }

    @Test
    public void picksTheReceiptToReceive() throws Exception {
        UDF_RECEIVE_RECGOODS_SNEdit s = Program.open("entry.UDF_RECEIVE_RECGOODS_SNEdit");
        // xzBtn opens the receipt picker. Ticking row 1 and confirming with qdBtn sets the result
        // that returnResult hands back. That fills dhBox with RC001 and sends QRY_DOC as if the
        // number had been scanned.
        click(s, R.id.xzBtn);
        UDF_RECEIVE_RECGOODS_DETSelect pick = Program.next(s);
        Program.clickRow(rows(pick, 2), 1);
        click(pick, R.id.qdBtn);
        Program.returnResult(pick);
        assertEquals("RC001", text(s, R.id.dhBox));
        answered(s, "QRY_DOC");
    }

    @Test
    public void countChecksAReceipt() throws Exception {
        // Count-check follows the same pattern with its own boxes: receipt, then SN through
        // ScanCheckSn, then quantity through ScanCheckQty. After that both boxes reset for the
        // next SN.
        UDF_RECEIVE_CHECK_SNEdit s = Program.open("entry.UDF_RECEIVE_CHECK_SNEdit");
        scan(s, R.id.dhBox, "RC001");
        answered(s, "QRY_DOC");
        scan(s, R.id.qdtmBox, "SN0002");
        answered(s, "ScanCheckSn");
        scan(s, R.id.qdslBox, "3");
        answered(s, "ScanCheckQty");
        assertEquals("", text(s, R.id.qdtmBox));
        assertEquals("0", text(s, R.id.qdslBox));
    }

    @Test
    public void correctsAReceivedQuantity() throws Exception {
        UDF_RECEIVE_RECGOODS_DETList list = Program.open("entry.UDF_RECEIVE_RECGOODS_DETList");
        // Picks the first receipt line and opens its edit screen, then picks that screen's first
        // detail row before shBtn, so the dialog has a row to correct.
        Program.clickRow(rows(list, 2), 0);
        click(list, R.id.shBtn);
        UDF_RECEIVE_RECGOODS_DETEdit edit = Program.next(list);
        Program.clickRow(rows(edit, 2), 0);
        click(edit, R.id.shqrBtn);
        Dialog d = ShadowDialog.getLatestDialog();
        // The dialog opens prefilled with the current quantity, 60. The test replaces it with 55
        // and confirms, and the correction shows in a toast containing DelRecGoodsConfirm.
        assertEquals("60", ((EditText) d.findViewById(R.id.shslBox)).getText().toString());
        ((EditText) d.findViewById(R.id.shslBox)).setText("55");
        d.findViewById(R.id.qdbtn).performClick();
        Flow.toastContains("DelRecGoodsConfirm");
    }

    @Test
    public void correctsACheckedQuantity() throws Exception {
        UDF_RECEIVE_CHECK_DETList list = Program.open("entry.UDF_RECEIVE_CHECK_DETList");
        Program.clickRow(rows(list, 2), 0);
        click(list, R.id.qdBtn);
        UDF_RECEIVE_CHECK_DETEdit edit = Program.next(list);
        // qdBtn with no row picked only toasts title_warnmx. The row is picked afterwards, so the
        // second click opens the quantity dialog.
        click(edit, R.id.qdBtn);
        assertEquals(edit.getString(R.string.title_warnmx), Flow.toast());
        Program.clickRow(rows(edit, 2), 0);
        click(edit, R.id.qdBtn);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.qdslBox)).setText(".");
        // "." is not a number, so confirming toasts title_warnsl and leaves the dialog open for
        // another try. 58 is then accepted and reported in a toast containing DelCheckConfirm.
        d.findViewById(R.id.qdbtn).performClick();
        assertEquals(edit.getString(R.string.title_warnsl), Flow.toast());
        assertTrue(d.isShowing());
        ((EditText) d.findViewById(R.id.qdslBox)).setText("58");
        d.findViewById(R.id.qdbtn).performClick();
        Flow.toastContains("DelCheckConfirm");
    }

    @Test
    public void receivesOrReversesBySn() throws Exception {
        UDF_RECEIVE_UNRECGOODS_SNEdit s = Program.open("entry.UDF_RECEIVE_UNRECGOODS_SNEdit");
        // The czlxspinner must have loaded before scanning starts.
        Flow.spinnersLoaded(s, R.id.czlxspinner);
        scan(s, R.id.shdhBox, "RC001");
        answered(s, "ScanReceiveDoc");
        scan(s, R.id.cztmBox, "SN0001");
        answered(s, "ScanOperationSn");
        // saveBtn sends SaveCancelReceiveBySn once the receipt and the SN are answered. cjxxBtn
        // then opens a list that rows is given 2 for.
        click(s, R.id.saveBtn);
        answered(s, "SaveCancelReceiveBySn");
        click(s, R.id.cjxxBtn);
        rows(Program.next(s), 2);
    }

    @Test
    public void printsLabelsForAReceiptLine() throws Exception {
        UDF_RECEIVE_PRINTList list = Program.open("entry.UDF_RECEIVE_PRINTList");
        // The unfiltered query gives the list that rows is given 2 for. Printing with no row
        // ticked only toasts title_warnmx.
        click(list, R.id.cxBtn);
        rows(list, 2);
        click(list, R.id.dyBtn);
        assertEquals(list.getString(R.string.title_warnmx), Flow.toast());
        ((EditText) list.findViewById(R.id.wlbmBox)).setText("ITEM2");
        // Filtering on wlbmBox = ITEM2 narrows the query, and rows is now given 1. That line is
        // ticked and printed, which opens UDF_ENTRY_PRINT_SRC.
        click(list, R.id.cxBtn);
        Program.clickRow(rows(list, 1), 0);
        click(list, R.id.dyBtn);
        UDF_ENTRY_PRINT_SRC print = Program.next(list);
        Flow.spinnersLoaded(print, R.id.dylyspinner, R.id.dcgsspinner);
        // When reached from the receipt print list, the print screen's dylyspinner already has 收货单
        // selected.
        assertEquals("收货单", ((SpinnerDataAdapter) ((Spinner) print.findViewById(R.id.dylyspinner)).getAdapter()).getSelectedText());
        click(print, R.id.xzwlBtn);
        Activity items = Program.next(print);
        Program.clickRow(rows(items, 2), 1);
        click(items, R.id.qdBtn);
        Program.returnResult(items);
        // A reprint needs a date code checked by CheckDC, a quantity, and a connected printer
        // before cxdyBtn. This one yields a single label whose text carries MA,SN0201.
        scan(print, R.id.dcBox, "2401");
        answered(print, "CheckDC");
        scan(print, R.id.slBox, "5");
        Flow.connectPrinter(print);
        click(print, R.id.cxdyBtn);
        answered(print, "RePrint");
        List<String> labels = Flow.takeLabels();
        assertEquals(1, labels.size());
        assertTrue(labels.get(0), labels.get(0).contains("MA,SN0201"));
    }

    @Test
    public void opensThePrintPageForAnEntryLine() throws Exception {
        // The general entry print list opens the same print screen, also with 收货单 selected in
        // dylyspinner.
        UDF_ENTRY_PRINTList list = Program.open("entry.UDF_ENTRY_PRINTList");
        click(list, R.id.cxBtn);
        Program.clickRow(rows(list, 2), 0);
        click(list, R.id.dyBtn);
        UDF_ENTRY_PRINT_SRC print = Program.next(list);
        Flow.spinnersLoaded(print, R.id.dylyspinner);
        assertEquals("收货单", ((SpinnerDataAdapter) ((Spinner) print.findViewById(R.id.dylyspinner)).getAdapter()).getSelectedText());
    }
}

/*
 * Walks two NBJL picking screens. The LRC pick takes an operation point, a picked document, a car,
 * a barcode and a tray, in that order. The difference re-pick takes a barcode and a quantity and
 * then prints the picked label. Where a field has one, an empty or zero value is tried first to
 * check its warning string before the real value is accepted.
 */
package android.app.ui.nbjl.delivery;

import static android.app.Program.scan;
import static android.app.ui.nbjl.delivery.OffShelveTest.waitForMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AppTestRunner;
import android.app.Program;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import t6wms_nbjl_hy.android.app.hand.R;

/** Picking for delivery (LRC) and re-picking a difference, from the menu against the stand-in server. */
@RunWith(AppTestRunner.class)
public class PickTest {

    @Test
    public void lrcPickGoesFromTheOperationPointThroughAPickedDocToTheTrayAndPicks() throws Exception {
        LRCOffShelvePickForm form = Program.open("nbjl.delivery.LRCOffShelvePickForm");
        // An empty operation point is refused with title_warnzykbm before the real point K1 is
        // scanned.
        scan(form, R.id.zykBox, "");
        waitForMessage(form, form.getString(R.string.title_warnzykbm));
        scan(form, R.id.zykBox, "K1");
        waitForMessage(form, "已执行 RFLRCCheckScanOperatPoint");

        // The document comes from a picker activity. Of its two rows the second is chosen,
        // confirmed with qdBtn and its result handed back, after which the form fills ckdhBox with
        // CK002.
        form.findViewById(R.id.xzBtn).performClick();
        Activity picker = Program.next(form);
        ListView docs = Program.find(picker, ListView.class);
        Program.waitFor(() -> docs.getAdapter().getCount() == 2, "the docs to pick");
        Program.clickRow(docs, 1);
        picker.findViewById(R.id.qdBtn).performClick();
        Program.returnResult(picker);
        waitForMessage(form, "已执行 RFPickScanDoc");
        assertEquals("CK002", ((EditText) form.findViewById(R.id.ckdhBox)).getText().toString());

        scan(form, R.id.lchBox, "LC01");
        waitForMessage(form, "已执行 RFPickScanCarNo");
        scan(form, R.id.cztmBox, "SN1001");
        waitForMessage(form, "已执行 RFLRCCheckScanSn");
        // The tray box only takes focus once the barcode reply has been handled, so the test waits
        // for it rather than asserting at once.
        Program.waitFor(() -> form.findViewById(R.id.cwhBox).hasFocus(), "the tray box next");
        scan(form, R.id.cwhBox, "2");
        waitForMessage(form, "已执行 RFLRCPickScanSn");
        assertEquals("", ((EditText) form.findViewById(R.id.cztmBox)).getText().toString()); // picked (UDF_RESULT)
        // Besides the cleared barcode, the tray box is reset to 0, ready for the next pick.
        assertEquals("0", ((EditText) form.findViewById(R.id.cwhBox)).getText().toString());
    }

    @Test
    public void aSecondPickPrintsThePickedLabelAndTakesTheNextScan() throws Exception {
        UDF_OFF_SHELVE_DIFFForm form = Program.open("nbjl.delivery.UDF_OFF_SHELVE_DIFFForm");
        // Pressing dyBtn first checks the guard that stops printing on an empty pick.
        form.findViewById(R.id.dyBtn).performClick();
        assertEquals(form.getString(R.string.title_wscxtm), ShadowToast.getTextOfLatestToast()); // nothing picked yet
        scan(form, R.id.cztmBox, "");
        waitForMessage(form, form.getString(R.string.title_warncztm));
        scan(form, R.id.cztmBox, "SN1001");
        waitForMessage(form, "已执行 SecondPickScanSn");
        assertTrue(form.findViewById(R.id.czslBox).hasFocus());

        // A quantity of 0 is refused with title_warnczsl, and 2 is then accepted and sent as
        // SecondPickQty.
        scan(form, R.id.czslBox, "0");
        waitForMessage(form, form.getString(R.string.title_warnczsl));
        scan(form, R.id.czslBox, "2");
        waitForMessage(form, "已执行 SecondPickQty");
        assertEquals("", ((EditText) form.findViewById(R.id.cztmBox)).getText().toString());
        // the labels of the picked barcode come with the reply to SecondPickQty (rows/T_E_PRINT_DATA_OUT)
        Program.connectPrinter(form);
        // With the printer connected after the labels arrived, exactly one printed label carrying
        // SN1001 is expected.
        form.findViewById(R.id.dyBtn).performClick();
        List<String> labels = Program.printed();
        assertTrue(labels.toString(), labels.size() == 1 && labels.get(0).contains("SN1001"));
        // Scanning SN1002 straight after printing shows the form is back to taking barcodes, with
        // focus again moving to the quantity box.
        scan(form, R.id.cztmBox, "SN1002");
        waitForMessage(form, "已执行 SecondPickScanSn");
        assertTrue(form.findViewById(R.id.czslBox).hasFocus());
    }
}

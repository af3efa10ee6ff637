/*
 * Checks three lookup screens opened from the menu: delivered stock filtered by item, SN reprint
 * by doc and item, and box details filled from the camera screen. Each test waits for the list
 * adapter to reach its expected count before reading rows, since the lists fill after the screen
 * opens. Results from a child screen reach the lookup screen through Program.returnResult.
 */
package android.app.ui.nbjl.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppTestRunner;
import android.app.Program;
import android.app.domain.nbjl.delivery.T_D_BOX_DET;
import android.app.domain.nbjl.delivery.T_D_DELIVERY_STOCK;
import android.app.domain.nbjl.delivery.UDF_OUT_SN_REPRINT;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import t6wms_nbjl_hy.android.app.hand.R;

/** Looking up delivery data (NBJL): delivered stock by item, box details by a camera-scanned number. */
@RunWith(AppTestRunner.class)
public class LookupTest {

    @Test
    public void deliveredStockListsAndFiltersByItem() throws Exception {
        T_D_DELIVERY_STOCKList screen = Program.open("nbjl.delivery.T_D_DELIVERY_STOCKList");
        ListView rows = Program.find(screen, ListView.class);
        Program.waitFor(() -> rows.getAdapter().getCount() == 2, "the delivered stock listed");
        Spinner warehouseTypes = screen.findViewById(R.id.cklbspinner);
        // The warehouse-type spinner shows three entries.
        assertEquals(3, warehouseTypes.getAdapter().getCount());

        ((EditText) screen.findViewById(R.id.wlbmBox)).setText("ITEM2");
        screen.findViewById(R.id.cxBtn).performClick();
        Program.waitFor(() -> rows.getAdapter().getCount() == 1, "one item left");
        assertEquals("SN1002", ((T_D_DELIVERY_STOCK) rows.getAdapter().getItem(0)).getDB_STOCK_SN());
        // The count box follows the filtered list, so one row shows as 1.
        assertEquals("1", ((TextView) screen.findViewById(R.id.dataCountBox)).getText().toString());
    }

    @Test
    public void theSnsOfADocsItemAreListedAndTheChosenOnesSentForReprint() throws Exception {
        UDF_OUT_SN_REPRINTList screen = Program.open("nbjl.delivery.UDF_OUT_SN_REPRINTList");
        // Scanning an item before a doc only raises the doc warning dialog. It is dismissed so
        // that later dialog checks see the next one.
        Program.scan(screen, R.id.wlbmBox, "ITEM2");
        assertTrue(Program.dialogText().contains(screen.getString(R.string.title_warnckdh)));
        ShadowDialog.getLatestDialog().dismiss();

        Program.scan(screen, R.id.ckdhBox, "CK001");
        Program.waitFor(() -> screen.findViewById(R.id.wlbmBox).hasFocus(), "the item box after the doc");
        screen.findViewById(R.id.xzwlBtn).performClick();
        Activity items = Program.next(screen);
        // The item picker lists two items; the second is ticked and confirmed, and the SN list
        // then shows that item's one SN.
        Program.clickRow(Program.rows(items, 2), 1);
        items.findViewById(R.id.qdBtn).performClick();
        Program.returnResult(items);
        ListView rows = Program.find(screen, ListView.class);
        Program.waitFor(() -> rows.getAdapter().getCount() == 1, "the doc's SNs of that item");
        assertEquals("SN1002", ((UDF_OUT_SN_REPRINT) rows.getAdapter().getItem(0)).getUDF_SN());

        // Printing with nothing ticked gives the pick-a-line toast.
        screen.findViewById(R.id.dyBtn).performClick();
        assertEquals(screen.getString(R.string.title_warnmx), ShadowToast.getTextOfLatestToast());
        Program.clickRow(rows, 0);
        Program.connectPrinter(screen);
        screen.findViewById(R.id.dyBtn).performClick();
        // the labels come with the reply to PintSn (rows/T_E_PRINT_DATA_OUT, those of the listed item)
        List<String> labels = Program.printed();
        assertTrue(labels.toString(), labels.size() == 1 && labels.get(0).contains("SN1002"));
    }

    @Test
    public void aCameraScanOfABoxNumberListsItsDetails() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        T_D_BOX_DETList screen = Program.open("nbjl.delivery.T_D_BOX_DETList");
        // The scan button starts the camera screen. Typing the code into its text field and firing
        // the editor action supplies the scanned value, which returnResult hands back to fill the
        // box number.
        screen.findViewById(R.id.smtmBtn).performClick();
        Activity camera = Program.next(screen);
        EditText code = Program.find(camera, EditText.class);
        code.setText("ZX002");
        code.onEditorAction(0);
        Program.returnResult(camera);

        ListView rows = Program.find(screen, ListView.class);
        Program.waitFor(() -> rows.getAdapter().getCount() == 1, "the details of box ZX002");
        assertEquals("ZX002", ((EditText) screen.findViewById(R.id.zxdhBox)).getText().toString());
        assertEquals("40*30*20", ((T_D_BOX_DET) rows.getAdapter().getItem(0)).getUDF_VOLUME());
    }
}

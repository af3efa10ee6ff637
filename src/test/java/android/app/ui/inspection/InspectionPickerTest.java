/*
 * Checks the two inspection document pickers from the shelve screens that open them. A picker's
 * choice, or the lack of one, is read twice: from the result the picker sets on qdBtn, and from
 * jydhBox on the opening screen after Program.returnResult.
 */
package android.app.ui.inspection;

import static android.app.Program.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppTestRunner;
import android.app.Program;
import android.app.ui.storage.InsShelve;
import android.app.ui.storage.InsUnshelve;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;

import t6wms_nbjl_hy.android.app.hand.R;

/** The inspection document pickers, opened by the inspection shelve screens' select buttons. */
@RunWith(AppTestRunner.class)
public class InspectionPickerTest {

    @Test
    public void handsTheChosenInspectionDocumentBack() throws Exception {
        // Filtering on zjdhBox = ZJ002 should leave one row. The query can finish after the click,
        // so the test waits on the adapter count instead of reading it once.
        InsShelve s = Program.open("storage.InsShelve");
        s.findViewById(R.id.xzBtn).performClick();
        SelectFinishInsCheckDocForm picker = Program.next(s);
        ListView rows = rows(picker, 2);
        ((EditText) picker.findViewById(R.id.zjdhBox)).setText("ZJ002");
        picker.findViewById(R.id.cxBtn).performClick();
        Program.waitFor(() -> rows.getAdapter().getCount() == 1, "the document of ZJ002");
        Program.clickRow(rows, 0);
        picker.findViewById(R.id.qdBtn).performClick();
        // Confirming sets result code 1002. Once returned, the choice fills jydhBox with JY002.
        assertEquals(1002, shadowOf(picker).getResultCode());
        Program.returnResult(picker);
        assertEquals("JY002", ((TextView) s.findViewById(R.id.jydhBox)).getText().toString());
    }

    @Test
    public void nothingChosenLeavesTheDocumentEmpty() throws Exception {
        InsUnshelve s = Program.open("storage.InsUnshelve");
        s.findViewById(R.id.xzBtn).performClick();
        SelectUnFinishInsCheckDocForm picker = Program.next(s);
        rows(picker, 2);
        // Confirming with no row ticked still sets a result, with an empty return_entity extra,
        // and jydhBox stays empty.
        picker.findViewById(R.id.qdBtn).performClick();
        assertEquals("", shadowOf(picker).getResultIntent().getStringExtra("return_entity"));
        Program.returnResult(picker);
        assertEquals("", ((TextView) s.findViewById(R.id.jydhBox)).getText().toString());
    }
}

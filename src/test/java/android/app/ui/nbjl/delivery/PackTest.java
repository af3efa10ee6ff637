/*
 * Drives two NBJL delivery screens opened by name through Program: packing scanned children into a
 * parent container, and listing a car's packed lines before calling an empty car. Each step scans
 * one field and then waits for the reply message or checks focus before the next scan, because the
 * screens only take their fields in this order.
 */
package android.app.ui.nbjl.delivery;

import static android.app.Program.scan;
import static android.app.ui.nbjl.delivery.OffShelveTest.waitForMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AppTestRunner;
import android.app.Program;
import android.app.domain.nbjl.delivery.T_D_DELIVERY_PACKING;
import android.app.ui.nbjl.cabinet.UDF_CABINET_CALL_EMPTY_CONTAINER_RECORDFORM;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;

import t6wms_nbjl_hy.android.app.hand.R;

/** Packing a delivery and loading a car (NBJL), from the menu against the stand-in server. */
@RunWith(AppTestRunner.class)
public class PackTest {

    @Test
    public void childrenArePackedIntoTheScannedParent() throws Exception {
        DeliveryPack_NBJL form = Program.open("nbjl.delivery.DeliveryPack_NBJL");
        // The parent code goes in first. Focus then moving to the child box is what makes the next
        // scan count as a child.
        scan(form, R.id.frqBox, "RQ100");
        waitForMessage(form, "已执行 RFParentContainerCode");
        assertTrue(form.findViewById(R.id.zrqBox).hasFocus());
        scan(form, R.id.zrqBox, "SN1001");
        waitForMessage(form, "已执行 PKPACK");
        // Focus staying on the child box after PKPACK shows that further children can be scanned
        // into the same parent in a row.
        assertTrue(form.findViewById(R.id.zrqBox).hasFocus());
    }

    @Test
    public void aContainerLoadedOnACarListsTheCarsLinesAndAnEmptyCarCanBeCalled() throws Exception {
        DeliveryPackingList list = Program.open("nbjl.delivery.DeliveryPackingList");
        Spinner ports = list.findViewById(R.id.fjklxspinner);
        // Waiting for three entries, a blank one plus two port types, keeps the scans below from
        // running before the spinner is filled.
        Program.waitFor(() -> ports.getAdapter().getCount() == 3, "blank and two port types");
        // A container scanned before any car code is refused with a dialog, so the car box must be
        // filled first.
        scan(list, R.id.lxBox, "SN1001");
        assertTrue(Program.dialogText().contains("料车码不能为空"));

        scan(list, R.id.lcmBox, "LC01");
        assertTrue(list.findViewById(R.id.lxBox).hasFocus());
        scan(list, R.id.lxBox, "SN1001");
        ListView rows = Program.find(list, ListView.class);
        // Car LC01 holds two lines; the second row's work order and the count box, which shows 2,
        // both come from the same reply.
        Program.waitFor(() -> rows.getAdapter().getCount() == 2, "the two lines of car LC01");
        assertEquals("WO0002", ((T_D_DELIVERY_PACKING) rows.getAdapter().getItem(1)).getDB_WO_DOC());
        assertEquals("2", ((TextView) list.findViewById(R.id.dataCountBox)).getText().toString());

        // The call-empty-car button opens the cabinet empty-container screen as the next activity.
        list.findViewById(R.id.CallEmptyCarBtn).performClick();
        assertEquals(UDF_CABINET_CALL_EMPTY_CONTAINER_RECORDFORM.class, Program.next(list).getClass());
    }
}

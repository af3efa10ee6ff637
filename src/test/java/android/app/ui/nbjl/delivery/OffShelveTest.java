package android.app.ui.nbjl.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AppTestRunner;
import android.app.Program;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;

import t6wms_nbjl_hy.android.app.hand.R;

/** Off-shelving a delivery doc (NBJL), from the menu against the stand-in server. */
@RunWith(AppTestRunner.class)
public class OffShelveTest {

    /** Types the text into the box and ends it with Enter, as the handheld's scanner does. */
    static void scan(Activity screen, int box, String text) {
        EditText e = screen.findViewById(box);
        e.setText(text);
        e.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Program.idle();
    }

    static void waitForMessage(Activity screen, String text) {
        TextView msg = screen.findViewById(R.id.msgBox);
        Program.waitFor(() -> text.equals(msg.getText().toString()), "message " + text + " (shown: " + msg.getText() + ")");
    }

    @Test
    public void aDocIsScannedThenItsLinesAreOffShelvedBySn() throws Exception {
        OffShelveMainForm main = Program.open("nbjl.delivery.OffShelveMainForm");
        main.findViewById(R.id.xjBtn).performClick();
        waitForMessage(main, main.getString(R.string.title_warnczdh));

        scan(main, R.id.czdhBox, "CK001");
        waitForMessage(main, "已执行 ScanDoc");
        Spinner warehouseTypes = main.findViewById(R.id.cklbspinner);
        Program.waitFor(() -> warehouseTypes.getAdapter().getCount() == 3, "blank and two warehouse types for the doc");

        main.findViewById(R.id.xjBtn).performClick();
        OffShelveForm form = Program.next(main);
        waitForMessage(form, "已执行 RFOffShelveInit");
        scan(form, R.id.cztmBox, "");
        waitForMessage(form, form.getString(R.string.title_warncztm));
        scan(form, R.id.cztmBox, "SN1001");
        waitForMessage(form, "已执行 RFOffShelveScanSn");

        form.findViewById(R.id.dxjmxBtn).performClick();
        T_D_DELIVERY_DISTRIBUTEList lines = Program.next(form);
        ListView rows = Program.find(lines, ListView.class);
        Program.waitFor(() -> rows.getAdapter().getCount() > 0, "the doc's distribution lines listed");
    }

    @Test
    public void offShelvingIntoAContainerOpensPhaseOneOfTheCabinetDelivery() throws Exception {
        OffShelveMainForm main = Program.open("nbjl.delivery.OffShelveMainForm");
        scan(main, R.id.czdhBox, "CK001");
        waitForMessage(main, "已执行 ScanDoc");
        main.findViewById(R.id.xjrqBtn).performClick();
        OffShelveToContainerForm form = Program.next(main);
        waitForMessage(form, "已执行 RFOffShelveInit");

        form.findViewById(R.id.yqckBtn).performClick();
        UDF_CABINET_DELIBERY_PHASE_ONE_DOCList phaseOne = Program.next(form);
        phaseOne.findViewById(R.id.cxBtn).performClick();
        ListView rows = Program.find(phaseOne, ListView.class);
        Program.waitFor(() -> rows.getAdapter().getCount() == 2, "the containers of phase one");
        Program.clickRow(rows, 0);
        phaseOne.findViewById(R.id.qdBtn).performClick();
        assertTrue(Program.dialogText().contains("已执行 RFCabinetDeliveryPhaseOne"));
    }
}

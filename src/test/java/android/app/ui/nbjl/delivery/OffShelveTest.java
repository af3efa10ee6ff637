/*
 * Off-shelving a delivery doc is driven from the main form. A doc is scanned, then a button opens
 * the line form, which takes barcode, location and quantity in turn and prints the out label when
 * printing is ticked. waitForMessage and ownCommand are shared helpers, and CabinetTest reuses
 * waitForMessage to wait on any screen's msgBox text. Further tests cover the finish variant, the
 * phase-three tiles that open the same forms under their own command, the automatic off-shelve
 * started from a work-order issue, and off-shelving into a target container, which leads on to
 * cabinet delivery phase one.
 */
package android.app.ui.nbjl.delivery;

import static android.app.Program.scan;
import static android.app.Program.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppTestRunner;
import android.app.Program;
import android.app.ui.nbjl.storage.UDF_WO_OPERATIONEdit;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;


import java.util.List;

import t6wms_nbjl_hy.android.app.hand.R;

/** Off-shelving a delivery doc (NBJL), from the menu against the stand-in server. */
@RunWith(AppTestRunner.class)
public class OffShelveTest {

    /**
     * Waits until the screen's msgBox shows exactly the given text. The failure description holds
     * the text shown when waiting began, because it is built before waitFor runs.
     */
    static void waitForMessage(Activity screen, String text) {
        TextView msg = screen.findViewById(R.id.msgBox);
        Program.waitFor(() -> text.equals(msg.getText().toString()), "message " + text + " (shown: " + msg.getText() + ")");
    }

    /** The command name the screen keeps as its own (the menu row's COMMAND), as the server receives it. */
    static String ownCommand(Activity screen) throws Exception {
        return Program.task(screen).getOwnCommandName();
    }

    @Test
    public void aDocIsScannedThenALineIsOffShelvedAndItsOutLabelPrinted() throws Exception {
        OffShelveMainForm main = Program.open("nbjl.delivery.OffShelveMainForm");
        // Off-shelving before a doc is scanned only shows the doc warning.
        main.findViewById(R.id.xjBtn).performClick();
        waitForMessage(main, main.getString(R.string.title_warnczdh));
        scan(main, R.id.czdhBox, "CK001");
        waitForMessage(main, "已执行 ScanDoc");
        Spinner warehouseTypes = main.findViewById(R.id.cklbspinner);
        // The spinner holds a blank entry plus the doc's two warehouse types.
        Program.waitFor(() -> warehouseTypes.getAdapter().getCount() == 3, "blank and two warehouse types for the doc");

        main.findViewById(R.id.xjBtn).performClick();
        OffShelveForm form = Program.next(main);
        waitForMessage(form, "已执行 RFOffShelveInit");
        // The printer is connected and out-label printing is ticked before any scan, so the
        // quantity step prints.
        Program.connectPrinter(form);
        ((CheckBox) form.findViewById(R.id.ckdytm_checkBox)).setChecked(true);

        scan(form, R.id.cztmBox, "");
        waitForMessage(form, form.getString(R.string.title_warncztm));
        scan(form, R.id.cztmBox, "SN1001");
        Program.waitFor(() -> form.findViewById(R.id.kwBox).hasFocus(), "the location next");
        scan(form, R.id.kwBox, "L-01-01");
        Program.waitFor(() -> form.findViewById(R.id.czslBox).hasFocus(), "the quantity next");
        // A quantity of 0 is refused with the quantity warning; 2 is then sent.
        scan(form, R.id.czslBox, "0");
        waitForMessage(form, form.getString(R.string.title_warnczsl));
        scan(form, R.id.czslBox, "2");
        waitForMessage(form, "已执行 RFOffShelveScanQTY");
        // Once the quantity is accepted, the location box is cleared for the next line.
        assertEquals("", ((EditText) form.findViewById(R.id.kwBox)).getText().toString());
        // the out-label of the scanned SN comes with the reply to DeliveryOutPrint (rows/T_E_PRINT_DATA_OUT)
        List<String> labels = Program.printed();
        assertEquals(1, labels.size());
        assertTrue(labels.get(0), labels.get(0).contains("SN1001") && labels.get(0).contains("ITEM1"));

        form.findViewById(R.id.dxjmxBtn).performClick();
        T_D_DELIVERY_DISTRIBUTEList lines = Program.next(form);
        ListView rows = Program.find(lines, ListView.class);
        Program.waitFor(() -> rows.getAdapter().getCount() > 0, "the doc's distribution lines listed");
    }

    @Test
    public void theFinishVariantOffShelvesTheDocsLinesAndFinishesIt() throws Exception {
        OffShelveFinishMainForm main = Program.open("nbjl.delivery.OffShelveFinishMainForm");
        scan(main, R.id.czdhBox, "CK001");
        waitForMessage(main, "已执行 ScanDoc");
        main.findViewById(R.id.xjBtn).performClick();
        OffShelveFinishForm form = Program.next(main);
        waitForMessage(form, "已执行 RFOffShelveInit");
        scan(form, R.id.cztmBox, "SN1001");
        Program.waitFor(() -> form.findViewById(R.id.kwBox).hasFocus(), "the location next");
        scan(form, R.id.kwBox, "L-01-01");
        Program.waitFor(() -> form.findViewById(R.id.czslBox).hasFocus(), "the quantity next");
        scan(form, R.id.czslBox, "2");
        waitForMessage(form, "已执行 RFOffShelveScanQTY");
        assertEquals("1", text(form, R.id.czslBox)); // the next line starts at one
        // with the location locked, a line that is not from an imported list (UDF_IS_EXCEL N) goes on by itself:
        // the location is sent again and a quantity of one
        ((CheckBox) form.findViewById(R.id.sdkw_checkBox)).setChecked(true);
        // With the location locked, SN1002 sends its quantity right after the location scan. The
        // location stays in its box, so a second scan of the same barcode sends again without
        // asking for the location.
        scan(form, R.id.cztmBox, "SN1002");
        Program.waitFor(() -> form.findViewById(R.id.kwBox).hasFocus(), "the location next");
        scan(form, R.id.kwBox, "L-01-02");
        waitForMessage(form, "已执行 RFOffShelveScanQTY");
        assertEquals("L-01-02", text(form, R.id.kwBox));
        scan(form, R.id.cztmBox, "SN1002");
        waitForMessage(form, "已执行 RFOffShelveScanQTY");
        form.finish();
        Program.returnResult(form);
        // The finish button is tapped only after the line form is closed and its result returned.
        main.findViewById(R.id.wcBtn).performClick();
        waitForMessage(main, "已执行 RFFinish");
    }

    @Test
    public void thePhaseThreeTilesOpenTheOffShelveFormsUnderTheirOwnCommand() throws Exception {
        OffShelveMainForm main = Program.open("nbjl.delivery.OffShelveMainForm_PHASE_THREE");
        // The phase-three tile opens the same main form class but keeps its own command name and
        // title.
        assertEquals("OffShelveMainForm_PHASE_THREE", ownCommand(main));
        assertEquals("下架(三期)", text(main, R.id.top_bar_titleBox));
        scan(main, R.id.czdhBox, "CK001");
        waitForMessage(main, "已执行 ScanDoc");
        main.findViewById(R.id.xjBtn).performClick();
        waitForMessage(Program.next(main), "已执行 RFOffShelveInit");

        OffShelveFinishMainForm finish = Program.open("nbjl.delivery.OffShelveFinishMainForm_PHASE_THREE");
        assertEquals("OffShelveFinishMainForm_PHASE_THREE", ownCommand(finish));
        assertEquals("下架打印(三期)", text(finish, R.id.top_bar_titleBox));
    }

    @Test
    public void theAutoOutIssueOffShelvesItsDeliveryDocAtOnceUnlessDistributedByHand() throws Exception {
        UDF_WO_OPERATIONEdit issue = Program.open("nbjl.storage.UDF_WO_OPERATIONEditAutoOut");
        CheckBox byHand = issue.findViewById(R.id.sfxsgfp_checkBox);
        // The by-hand distribution check box is shown on this issue screen.
        assertEquals(View.VISIBLE, byHand.getVisibility());
        ((EditText) issue.findViewById(R.id.gdhBox)).setText("WO0003");
        issue.findViewById(R.id.xdBtn).performClick();
        OffShelveMainForm main = Program.next(issue);
        assertEquals("CK001", text(main, R.id.czdhBox));
        OffShelveForm line = Program.next(main); // opened with no tap: the issue's own command is the auto-out one
        waitForMessage(line, "已执行 RFOffShelveInit");

        ((EditText) issue.findViewById(R.id.gdhBox)).setText("WO0004");
        issue.findViewById(R.id.xdBtn).performClick();
        OffShelveFinishMainForm finish = Program.next(issue);
        assertEquals("CK002", text(finish, R.id.czdhBox));
        waitForMessage(Program.next(finish), "已执行 RFOffShelveInit");

        // With by-hand ticked, the main form waits for the user's tap, and only that tap starts a
        // line form.
        byHand.setChecked(true);
        ((EditText) issue.findViewById(R.id.gdhBox)).setText("WO0003");
        issue.findViewById(R.id.xdBtn).performClick();
        OffShelveMainForm byHandMain = Program.next(issue);
        byHandMain.findViewById(R.id.xjBtn).performClick();
        waitForMessage(Program.next(byHandMain), "已执行 RFOffShelveInit");
        assertNull("only the user's off-shelve opened a line", shadowOf(byHandMain).getNextStartedActivity());
    }

    @Test
    public void offShelvingIntoAContainerOpensPhaseOneOfTheCabinetDelivery() throws Exception {
        OffShelveMainForm main = Program.open("nbjl.delivery.OffShelveMainForm");
        scan(main, R.id.czdhBox, "CK001");
        waitForMessage(main, "已执行 ScanDoc");
        main.findViewById(R.id.xjrqBtn).performClick();
        OffShelveToContainerForm form = Program.next(main);
        waitForMessage(form, "已执行 RFOffShelveInit");
        Program.connectPrinter(form);
        ((CheckBox) form.findViewById(R.id.ckdytm_checkBox)).setChecked(true);
        scan(form, R.id.cztmBox, "SN1001");
        waitForMessage(form, form.getString(R.string.title_warnmbrq)); // the target container comes first
        // Once the target container is scanned, the barcode is scanned again and goes on to
        // location and quantity.
        scan(form, R.id.mbrqBox, "RQ100");
        waitForMessage(form, "已执行 RFOffShelveScanTargetContainer");
        scan(form, R.id.cztmBox, "SN1001");
        Program.waitFor(() -> form.findViewById(R.id.kwBox).hasFocus(), "the location next");
        scan(form, R.id.kwBox, "L-01-01");
        Program.waitFor(() -> form.findViewById(R.id.czslBox).hasFocus(), "the quantity next");
        scan(form, R.id.czslBox, "2");
        waitForMessage(form, "已执行 RFOffShelveScanQTY");
        assertTrue(Program.printed().get(0).contains("SN1001"));
        form.findViewById(R.id.mdBtn).performClick(); // the doc came with the screen: its lights go off
        waitForMessage(form, "已执行 RFLightOff");

        // The phase-one button opens the doc's container list; two containers are listed, and the
        // first is ticked and confirmed.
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

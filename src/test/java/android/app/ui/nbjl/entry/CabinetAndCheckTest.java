/*
 * Exercises NBJL entry screens for empty containers, cabinet and AGV task lists, taking check-held
 * stock out, splitting a checked container, returning checked stock and workstation tasks. Each
 * test opens a screen by name and scans fields in the order the screen demands, using
 * Steps.answered or Steps.toasted to wait for each reply before the next step. Empty scans, and
 * clicks made with no row ticked, come first to check the warning each one raises. Screens reached
 * by a button are taken with Program.next and checked by their row count through Program.rows.
 */
package android.app.ui.nbjl.entry;

import static android.app.ui.nbjl.entry.Steps.answered;
import static android.app.ui.nbjl.entry.Steps.click;
import static android.app.Program.rows;
import static android.app.Program.scan;
import static android.app.Program.text;
import static android.app.ui.nbjl.entry.Steps.toasted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AppTestRunner;
import android.app.Program;
import android.app.domain.nbjl.entry.UDF_ENTRY_BLANK_CONTAINER_PARAM;
import android.app.domain.nbjl.entry.UDF_ENTRY_TEMP_CHECK_INCONTAINER;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;

import t6wms_nbjl_hy.android.app.hand.R;

/** Empty containers and cabinet/AGV tasks, check-hold out, split and return, workstation tasks. */
@RunWith(AppTestRunner.class)
public class CabinetAndCheckTest {

    @Test
    public void registersAnEmptyContainerAndOpensTheCabinetTasks() throws Exception {
        UDF_ENTRY_BLANK_CONTAINER_PARAMEdit s = Program.open("nbjl.entry.UDF_ENTRY_BLANK_CONTAINER_PARAMEdit");
        // Steps.spinners waits until hzspinner's adapter is set and not empty, so the scans do not
        // run before the screen's lists load.
        Steps.spinners(s, R.id.hzspinner);
        scan(s, R.id.rqbmBox, "");
        // An empty container code is refused at once with title_warnrqbm in msgBox.
        assertEquals(s.getString(R.string.title_warnrqbm), text(s, R.id.msgBox));
        scan(s, R.id.rqbmBox, "KC001");
        answered(s, "SCAN_BLANK_CONTAINER_SN");
        click(s, R.id.ckxfrwBtn);
        // ckxfrwBtn opens the cabinet task list, which is expected to show two rows.
        rows(Program.<T_B_KS_ENTRY_INTERFACE_LOGList>next(s), 2);
    }

    @Test
    public void callsAnEmptyContainerOnlyWithPortAndContainer() throws Exception {
        UDF_ENTRY_BLANK_CONTAINER_POSITIONPARAMEdit s = Program.open("nbjl.entry.UDF_ENTRY_BLANK_CONTAINER_POSITIONPARAMEdit");
        // Focus starts on the port box. A container scanned before any port is refused with
        // title_warnzykbm, so the port has to come first.
        assertTrue(s.findViewById(R.id.zykBox).hasFocus());
        Steps.spinners(s, R.id.hzspinner);
        ((Spinner) s.findViewById(R.id.hzspinner)).setSelection(2); // 托盘 (data/queries.tsv)
        scan(s, R.id.rqbmBox, "EMB-401");
        assertEquals(s.getString(R.string.title_warnzykbm), text(s, R.id.msgBox));
        scan(s, R.id.zykBox, "PORT-03");
        assertTrue(s.findViewById(R.id.rqbmBox).hasFocus());
        scan(s, R.id.rqbmBox, "");
        assertEquals(s.getString(R.string.title_warnrqbm), text(s, R.id.msgBox));
        scan(s, R.id.rqbmBox, "EMB-401");
        answered(s, "SCAN_BLANK_CONTAINER_SN");
        // The object Program.sent gives back carries the container, the port and PALLET, the type
        // behind spinner position 2.
        UDF_ENTRY_BLANK_CONTAINER_PARAM sent = Program.sent(s);
        assertEquals("EMB-401", sent.getUDF_CONTAINER_SN());
        assertEquals("PORT-03", sent.getUDF_POSITION());
        assertEquals("PALLET", sent.getUDF_CONTAINER_TYPE());
    }

    @Test
    public void managesCabinetTasks() throws Exception {
        T_B_KS_ENTRY_INTERFACE_LOGList s = Program.open("nbjl.entry.T_B_KS_ENTRY_INTERFACE_LOGList");
        rows(s, 2);
        // Changing the priority with no row ticked only toasts title_warnmx.
        click(s, R.id.xgyxjBtn);
        toasted(s.getString(R.string.title_warnmx));
        ((EditText) s.findViewById(R.id.rqhBox)).setText("KC002");
        scan(s, R.id.dhBox, "");
        Program.clickRow(rows(s, 1), 0);
        // Cancelling with that row ticked sends RF_Cancel_CabinetTask. The row is ticked again
        // before the priority screen is opened.
        click(s, R.id.qxxfBtn);
        toasted("RF_Cancel_CabinetTask");
        Program.clickRow(rows(s, 1), 0);
        click(s, R.id.xgyxjBtn);
        UDF_UPDATE_TASK_PRIORITY p = Program.next(s);
        // The priority screen sends 9 as RFUpdatePrioruty.
        scan(p, R.id.yxjBox, "9");
        answered(p, "RFUpdatePrioruty");
    }

    @Test
    public void watchesAgvTasksByContainer() throws Exception {
        T_B_AGV_ENTRY_INTERFACE_LOGList s = Program.open("nbjl.entry.T_B_AGV_ENTRY_INTERFACE_LOGList");
        rows(s, 2);
        ((EditText) s.findViewById(R.id.rqhBox)).setText("AGVC02");
        scan(s, R.id.dhBox, "");
        rows(s, 1);
    }

    @Test
    public void takesStockOutForACheckAndSendsItsContainers() throws Exception {
        UDF_ENTRY_TEMP_CHECK_OUTSTOCKList s = Program.open("nbjl.entry.UDF_ENTRY_TEMP_CHECK_OUTSTOCKList");
        scan(s, R.id.checkDocBox, "CK001");
        answered(s, "ScanCheckDoc");
        scan(s, R.id.snBox, "CS001");
        answered(s, "ScanCheckSnOut");
        // After ScanCheckSnOut, CurrentBox moves to the container box, so this SN is checked off
        // by container.
        assertEquals(s.findViewById(R.id.containerSnBox), s.CurrentBox);
        scan(s, R.id.containerSnBox, "TC009");
        answered(s, "ScanContainerSn");
        scan(s, R.id.checkOffQtyBox, "1");
        answered(s, "ScanOffSnQty");
        // lkckBtn opens the container-out list, which has two rows.
        click(s, R.id.lkckBtn);
        UDF_ENTRY_TEMP_CHECK_OUTCONTAINERList out = Program.next(s);
        rows(out, 2);
        scan(out, R.id.portCodeBox, "P01");
        answered(out, "ScanPositonCode");
        // Sending out with nothing ticked toasts title_warnmx. Filtering on CK002 then leaves one
        // row, which is ticked and sent.
        click(out, R.id.lkckBtn);
        toasted(out.getString(R.string.title_warnmx));
        scan(out, R.id.bothDocBox, "CK002");
        Program.clickRow(rows(out, 1), 0);
        click(out, R.id.lkckBtn);
        answered(out, "ContainerOutAutoWareHourse");
        // Back on the first screen, lkrkBtn opens the container stock-in edit.
        click(s, R.id.lkrkBtn);
        UDF_ENTRY_TEMP_CHECK_INCONTAINEREdit in = Program.next(s);
        CheckBox low = in.findViewById(R.id.dhwbs_checkBox);
        // With dhwbs_checkBox ticked, the sent UDF_LOW_LOCATION_STATUS is Y, and the box is still
        // ticked after the reply.
        low.setChecked(true); // 低位
        scan(in, R.id.containerSnBox, "TC001");
        answered(in, "ScanContainerCode");
        assertEquals("Y", Program.<UDF_ENTRY_TEMP_CHECK_INCONTAINER>sent(in).getUDF_LOW_LOCATION_STATUS());
        assertTrue(low.isChecked());
    }

    @Test
    public void checksOffAnSnWithoutAContainerByQuantity() throws Exception {
        UDF_ENTRY_TEMP_CHECK_OUTSTOCKList s = Program.open("nbjl.entry.UDF_ENTRY_TEMP_CHECK_OUTSTOCKList");
        scan(s, R.id.checkDocBox, "CK002");
        answered(s, "ScanCheckDoc");
        scan(s, R.id.snBox, "CS002"); // the stand-in's reply for this SN: no container, check off by quantity
        answered(s, "ScanCheckSnOut");
        // Here CurrentBox goes to the quantity box instead, and qtyBox shows 5 for this SN.
        assertEquals(s.findViewById(R.id.checkOffQtyBox), s.CurrentBox);
        assertEquals("5", text(s, R.id.qtyBox));
        scan(s, R.id.checkOffQtyBox, "2");
        answered(s, "ScanOffSnQty");
        scan(s, R.id.snBox, "CS001"); // the usual reply: on to the container again
        answered(s, "ScanCheckSnOut");
        assertEquals(s.findViewById(R.id.containerSnBox), s.CurrentBox);
    }

    @Test
    public void splitsACheckedContainer() throws Exception {
        UDF_ENTRY_TEMP_CHECK_SPLIT_CONTAINEREdit s = Program.open("nbjl.entry.UDF_ENTRY_TEMP_CHECK_SPLIT_CONTAINEREdit");
        scan(s, R.id.docBox, "CK001");
        // The split follows a fixed order: document, SN, container, then the split quantity. Each
        // scan waits for its own reply.
        answered(s, "ScanDoc");
        scan(s, R.id.snBox, "CS001");
        answered(s, "ScanSplitSn");
        scan(s, R.id.containerBox, "TC003");
        answered(s, "ScanContainerSn");
        scan(s, R.id.splitBox, "2");
        answered(s, "ScanSplitQty");
        click(s, R.id.dyBtn);
        answered(s, "PrintNewSn");
        assertEquals("CS001-1", text(s, R.id.newSnBox)); // the new SN the reply carries
        toasted(s.getString(R.string.title_warnBT)); // its relabel waits for a printer
        // ctqdBT opens the split SN list. It has two rows, and one after filtering on CK002;
        // snlistBtn then opens an SN list with two rows.
        click(s, R.id.ctqdBT);
        UDF_ENTRY_TEMP_CHECK_SPLIT_CONTAINER_SNList list = Program.next(s);
        rows(list, 2);
        scan(list, R.id.bothQryDocBox, "CK002");
        rows(list, 1);
        click(list, R.id.snlistBtn);
        rows(Program.<UDF_ENTRY_TEMP_CHECK_SNList>next(list), 2);
    }

    @Test
    public void returnsCheckedStock() throws Exception {
        UDF_ENTRY_TEMP_CHECK_STOCKBACKEdit s = Program.open("nbjl.entry.UDF_ENTRY_TEMP_CHECK_STOCKBACKEdit");
        scan(s, R.id.snBox, "CS001");
        // The return takes SN, container and quantity in that order. lkrkBtn then leads to the
        // same container stock-in edit as the check-out path.
        answered(s, "ScanSn");
        scan(s, R.id.containerSnBox, "TC001");
        answered(s, "ScanContainSn");
        scan(s, R.id.backQtyBox, "1");
        answered(s, "ScanBackQty");
        click(s, R.id.lkrkBtn);
        Program.<UDF_ENTRY_TEMP_CHECK_INCONTAINEREdit>next(s);
    }

    @Test
    public void issuesWorkstationTasksOnlyForSelectedLines() throws Exception {
        UDF_ENTRY_TEMP_OUTSTOCKList s = Program.open("nbjl.entry.UDF_ENTRY_TEMP_OUTSTOCKList");
        scan(s, R.id.portCodeBox, "WS01");
        // No msgBox text is awaited here. The workstation reply counts as handled once CurrentBox
        // has moved to docBox.
        Program.waitFor(() -> s.CurrentBox == s.findViewById(R.id.docBox), "ScanWorkstationCode answered");
        scan(s, R.id.docBox, "EN001");
        ListView lines = rows(s, 2); // the document's lines, from the stand-in's rows
        // Issuing with no line ticked toasts title_warnmx.
        click(s, R.id.xdrwBtn);
        toasted(s.getString(R.string.title_warnmx));
        // Both lines are ticked one at a time, and the toast after issuing reports how many ticked
        // lines were sent.
        Program.clickRow(lines, 0);
        Program.clickRow(lines, 1);
        click(s, R.id.xdrwBtn);
        toasted("已执行 IssueTask（2 行）"); // both ticked lines reached the server as the Task's Tag
        scan(s, R.id.docBox, "EN002"); // the next document starts with no ticks: one new tick, one row sent
        Program.clickRow(rows(s, 1), 0);
        click(s, R.id.xdrwBtn);
        toasted("已执行 IssueTask（1 行）");
    }
}

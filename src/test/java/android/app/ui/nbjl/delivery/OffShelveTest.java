package android.app.ui.nbjl.delivery;

import static android.app.Program.scan;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppTestRunner;
import android.app.Program;
import android.app.domain.delivery.UDF_OFF_SHELVE_OPERATE_PARAM;
import android.app.domain.entry.T_E_PRINT_DATA;
import android.app.ui.label.SharedData;
import android.framework.activity.BaseActivity;
import android.framework.tasks.Task;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import com.printer.PrinterSocketShadow;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Vector;

import t6wms_nbjl_hy.android.app.hand.R;

/** Off-shelving a delivery doc (NBJL), from the menu against the stand-in server. */
@RunWith(AppTestRunner.class)
public class OffShelveTest {

    /** Types the text into the box and ends it with Enter, as the handheld's scanner does. */

    static void waitForMessage(Activity screen, String text) {
        TextView msg = screen.findViewById(R.id.msgBox);
        Program.waitFor(() -> text.equals(msg.getText().toString()), "message " + text + " (shown: " + msg.getText() + ")");
    }

    @Test
    public void aDocIsScannedThenALineIsOffShelvedAndItsOutLabelPrinted() throws Exception {
        PrinterSocketShadow.pair("00:11:22:33:44:55");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH);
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
        form.findViewById(R.id.btnBT).performClick();
        Activity devices = Program.next(form);
        Program.clickRow(Program.find(devices, ListView.class), 0);
        Program.returnResult(devices);
        Program.waitFor(() -> ((TextView) form.findViewById(R.id.tv_connState)).getText().toString()
                .equals(form.getString(R.string.conned)), "the printer connected");
        ((CheckBox) form.findViewById(R.id.ckdytm_checkBox)).setChecked(true);
        labelsOnTheReply(form, "SN1001-2");

        scan(form, R.id.cztmBox, "");
        waitForMessage(form, form.getString(R.string.title_warncztm));
        scan(form, R.id.cztmBox, "SN1001");
        Program.waitFor(() -> form.findViewById(R.id.kwBox).hasFocus(), "the location next");
        scan(form, R.id.kwBox, "L-01-01");
        Program.waitFor(() -> form.findViewById(R.id.czslBox).hasFocus(), "the quantity next");
        scan(form, R.id.czslBox, "0");
        waitForMessage(form, form.getString(R.string.title_warnczsl));
        scan(form, R.id.czslBox, "2");
        waitForMessage(form, "已执行 RFOffShelveScanQTY");
        assertEquals("", ((EditText) form.findViewById(R.id.kwBox)).getText().toString());
        Program.waitFor(() -> PrinterSocketShadow.take().stream().anyMatch(l -> l.contains("SN1001-2")), "the out-label printed");
        SharedData.getListener().disconnect();
        SharedData.setListener(null);

        form.findViewById(R.id.dxjmxBtn).performClick();
        T_D_DELIVERY_DISTRIBUTEList lines = Program.next(form);
        ListView rows = Program.find(lines, ListView.class);
        Program.waitFor(() -> rows.getAdapter().getCount() > 0, "the doc's distribution lines listed");
    }

    /** Stands for a reply that carries labels (the stand-in echoes the entity, so the labels ride on it). */
    static void labelsOnTheReply(Activity screen, String sn) throws Exception {
        T_E_PRINT_DATA label = new T_E_PRINT_DATA();
        label.setDB_ROW_GROUP_GUID("G1");
        label.setDB_PRINT_CODE("NBJL_SN_PRINT_TEMPLATE_SEMI_FINISHE_A");
        label.setDB_FIELD_NAME("UDF_SN");
        label.setDB_FIELD_VALUE(sn);
        Field task = BaseActivity.class.getDeclaredField("EntityTask");
        task.setAccessible(true);
        ((UDF_OFF_SHELVE_OPERATE_PARAM) ((Task) task.get(screen)).getEntity()).setUDF_PRINT_DATAList(new Vector<>(List.of(label)));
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
        waitForMessage(form, "已执行 RFOffShelveScanSn");
        form.finish();
        Program.returnResult(form);
        main.findViewById(R.id.wcBtn).performClick();
        waitForMessage(main, "已执行 RFFinish");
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

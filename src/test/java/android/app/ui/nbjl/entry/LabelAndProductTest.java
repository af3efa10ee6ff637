/*
 * Covers NBJL label printing for raw, semi-finished and returned material, product SN binding on a
 * full and a short screen, and photographing an SN. The print screens share pickItem, which takes
 * the first row of the item picker and checks ITEM1 comes back. Each print screen then has its
 * date code and quantity checked before dyBtn, which in these tests toasts title_warnBT while no
 * printer is connected. The photo test plays the camera app's part through Robolectric shadows and
 * writes a real JPEG into the file the screen hands out.
 */
package android.app.ui.nbjl.entry;

import static android.app.ui.nbjl.entry.Steps.answered;
import static android.app.ui.nbjl.entry.Steps.click;
import static android.app.Program.rows;
import static android.app.Program.scan;
import static android.app.Program.text;
import static android.app.ui.nbjl.entry.Steps.toasted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppTestRunner;
import android.app.Program;
import android.app.domain.nbjl.entry.UDF_PRODUCT_ENTITY;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Spinner;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import t6wms_nbjl_hy.android.app.hand.R;

/** Raw, semi-finished and returned-material labels, product SN binding, SN photos. */
@RunWith(AppTestRunner.class)
public class LabelAndProductTest {

    /** Picks the first item in the item picker the screen opens (a print screen: its organisation filter locked). */
    private static void pickItem(Activity s) throws Exception {
        click(s, R.id.xzwlBtn);
        Activity pick = Program.next(s);
        assertFalse(pick.findViewById(R.id.zzspinner).isEnabled());
        // Two rows are expected. The first is ticked, confirmed and its result returned to the
        // calling screen.
        Program.clickRow(rows(pick, 2), 0);
        click(pick, R.id.qdBtn);
        Program.returnResult(pick);
        assertEquals("ITEM1", text(s, R.id.wlbmBox));
    }

    @Test
    public void checksARawMaterialLabelThenPrintsTheLabelsTheServerMakes() throws Exception {
        UDF_ENTRY_PRINT_SRC s = Program.open("nbjl.entry.UDF_ENTRY_PRINT_SRC");
        // Both dcgsspinner and hzspinner must be filled before the first scan.
        Steps.spinners(s, R.id.dcgsspinner, R.id.hzspinner);
        scan(s, R.id.yctmBox, "OS1001");
        answered(s, "AnalyOriginSn");
        pickItem(s);
        // Printing before a date code is scanned is stopped with title_warndc in msgBox.
        click(s, R.id.dyBtn);
        assertEquals(s.getString(R.string.title_warndc), text(s, R.id.msgBox));
        scan(s, R.id.dcBox, "2401");
        answered(s, "CheckDC");
        // No reply is awaited after the quantity; the next dyBtn follows straight on.
        scan(s, R.id.slBox, "10");
        click(s, R.id.dyBtn);
        toasted(s.getString(R.string.title_warnBT)); // the reply's labels wait for a printer
        // Once the printer is connected, a second dyBtn prints the two labels the reply carried.
        // SN5001 comes first and also names ITEM1, then SN5002.
        Program.connectPrinter(s);
        click(s, R.id.dyBtn);
        List<String> printed = Program.printed();
        assertEquals(2, printed.size());
        assertTrue(printed.get(0), printed.get(0).contains("MA,SN5001") && printed.get(0).contains("ITEM1"));
        assertTrue(printed.get(1), printed.get(1).contains("MA,SN5002"));
    }

    @Test
    public void checksASemiFinishedLabelBeforePrinting() throws Exception {
        UDF_ENTRY_PRINT_SRC_SEMI s = Program.open("nbjl.entry.UDF_ENTRY_PRINT_SRC_SEMI");
        Steps.spinners(s, R.id.dcgsspinner);
        pickItem(s);
        scan(s, R.id.dcBox, "2401");
        answered(s, "CheckDC");
        // A quantity of 0 is only caught when dyBtn is pressed, with title_warnsl2.
        scan(s, R.id.slBox, "0");
        click(s, R.id.dyBtn);
        assertEquals(s.getString(R.string.title_warnsl2), text(s, R.id.msgBox));
        scan(s, R.id.slBox, "5");
        click(s, R.id.dyBtn);
        toasted(s.getString(R.string.title_warnBT)); // the reply's labels wait for a printer
    }

    @Test
    public void relabelsReturnedMaterial() throws Exception {
        UDF_ENTRY_PRINT_NBJL_RETURN s = Program.open("nbjl.entry.UDF_ENTRY_PRINT_NBJL_RETURN");
        Steps.spinners(s, R.id.dcgsspinner, R.id.hzspinner);
        // Picking an item before a work order is filled is refused with title_warngd, so gdBox is
        // set directly to WO0001 first.
        click(s, R.id.xzwlBtn);
        assertEquals(s.getString(R.string.title_warngd), text(s, R.id.msgBox));
        ((android.widget.EditText) s.findViewById(R.id.gdBox)).setText("WO0001");
        pickItem(s);
        // With a work order present, picking the item leads to AnalyReturnSn.
        answered(s, "AnalyReturnSn");
        scan(s, R.id.dcBox, "2401");
        answered(s, "CheckDC");
        scan(s, R.id.slBox, "3");
        click(s, R.id.dyBtn);
        toasted(s.getString(R.string.title_warnBT)); // the reply's labels wait for a printer
    }

    @Test
    public void bindsProductSnsToAPositionAndContainer() throws Exception {
        UDF_PRODUCT_ENTITY_CreateEdit s = Program.open("nbjl.entry.UDF_PRODUCT_ENTITY_CreateEdit");
        // The screen sends RF_Product_GetDatabyMAC on opening, so each product test waits for that
        // reply before scanning anything.
        answered(s, "RF_Product_GetDatabyMAC");
        // An empty position is refused with title_warnwzm.
        scan(s, R.id.wzmBox, "");
        assertEquals(s.getString(R.string.title_warnwzm), text(s, R.id.msgBox));
        scan(s, R.id.wzmBox, "P01");
        answered(s, "RF_Product_Scan_Position");
        scan(s, R.id.rqsnBox, "C001");
        answered(s, "RF_Product_Scan_Container");
        scan(s, R.id.cjsnBox, "PS001");
        answered(s, "RF_Product_Scan_Sn");
        click(s, R.id.saveBtn);
        answered(s, "RF_Product_Save");
        // ckcjqdBtn opens the scanned-SN list. Delete with no row ticked toasts title_warnmx; then
        // the second of its two rows is ticked and deleted.
        click(s, R.id.ckcjqdBtn);
        T_E_PRODUCT_SCAN_SN_TEMPList list = Program.next(s);
        click(list, R.id.scBtn);
        toasted(list.getString(R.string.title_warnmx));
        Program.clickRow(rows(list, 2), 1);
        click(list, R.id.scBtn);
        toasted("RF_Product_Delete_Scan_Sn");
        // bgtmzhBtn is pressed on the first screen and opens the SN change screen, whose qdBtn
        // sends RF_Product_Sn_Change_Deal.
        click(s, R.id.bgtmzhBtn);
        T_E_PRODUCT_SN_CHANGE change = Program.next(s);
        click(change, R.id.qdBtn);
        answered(change, "RF_Product_Sn_Change_Deal");
    }

    @Test
    public void sendsTheChosenStage() throws Exception {
        UDF_PRODUCT_ENTITY_CreateEdit s = Program.open("nbjl.entry.UDF_PRODUCT_ENTITY_CreateEdit");
        answered(s, "RF_Product_GetDatabyMAC");
        // After qssq is clicked, the parameters sent with the position scan carry stage code 3.
        click(s, R.id.qssq);
        scan(s, R.id.wzmBox, "P01");
        answered(s, "RF_Product_Scan_Position");
        assertEquals("3", Program.<UDF_PRODUCT_ENTITY>sent(s).getUDF_STAGE_CODE());
    }

    @Test
    public void sendsTheChosenWarehouse() throws Exception {
        UDF_PRODUCT_ENTITY_CreateEdit s = Program.open("nbjl.entry.UDF_PRODUCT_ENTITY_CreateEdit");
        Steps.spinners(s, R.id.ckspinner);
        answered(s, "RF_Product_GetDatabyMAC");
        ((Spinner) s.findViewById(R.id.ckspinner)).setSelection(1); // 仓库二 (data/queries.tsv)
        scan(s, R.id.wzmBox, "P01");
        answered(s, "RF_Product_Scan_Position");
        // The second warehouse entry goes out as WH2.
        assertEquals("WH2", Program.<UDF_PRODUCT_ENTITY>sent(s).getUDF_WAREHOUSE_DID());
    }

    @Test
    public void bindsProductSnsOnTheShortScreen() throws Exception {
        // The short screen needs no position or container. After the opening query, the SN scan
        // and the save are enough.
        UDF_PRODUCT_ENTITY_PK_CreateEdit s = Program.open("nbjl.entry.UDF_PRODUCT_ENTITY_PK_CreateEdit");
        answered(s, "RF_Product_GetDatabyMAC");
        scan(s, R.id.cjsnBox, "PS002");
        answered(s, "RF_Product_Scan_Sn");
        click(s, R.id.saveBtn);
        answered(s, "RF_Product_Save");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the photo is decoded for real, as on the device
    public void photographsAnSnAndUploadsThePhoto() throws Exception {
        T_E_ENTRY_SN_PHOTO_Edit s = Program.open("nbjl.entry.T_E_ENTRY_SN_PHOTO_Edit");
        // Saving before any photo is taken is stopped with title_qxjxpz.
        scan(s, R.id.snBox, "SN1001");
        answered(s, "ScanSn");
        click(s, R.id.saveBtn);
        assertEquals(s.getString(R.string.title_qxjxpz), text(s, R.id.msgBox));
        // a camera app on the device, and the permission granted
        ResolveInfo camera = new ResolveInfo();
        // An activity that resolves the capture intent is registered so the screen finds a camera
        // app to start.
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "camera.Capture";
        shadowOf(s.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(s, R.id.btnTakePhoto);
        // The capture intent is read back. The first file in the app's pictures folder is taken as
        // the one handed to the camera.
        Intent shot = shadowOf(s).getNextStartedActivityForResult().intent;
        File[] shots = s.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        try (OutputStream out = new FileOutputStream(shots[0])) { // what the camera app writes to the file it was given
            // A 40 by 30 JPEG at quality 90 is enough for the screen to decode.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Returning RESULT_OK to the started intent finishes the capture, and the screen answers
        // with the title_pzcg toast.
        shadowOf(s).receiveResult(shot, Activity.RESULT_OK, new Intent());
        toasted(s.getString(R.string.title_pzcg));
        click(s, R.id.saveBtn);
        // Saving uploads the photo with SaveSnPhoto and then clears snBox for the next SN.
        answered(s, "SaveSnPhoto");
        assertEquals("", text(s, R.id.snBox));
    }
}

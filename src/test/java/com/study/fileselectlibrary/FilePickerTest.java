/*
 * Tests the file picker screens over files that put writes into Robolectric's external storage.
 * Rows are found by file name through row, so tap and checked work in any list order. Results pass
 * back through the local returnResult, which round-trips the result Intent through a Parcel before
 * calling Program.returnResult. The Media provider, registered under the authority "media", serves
 * the files in DCIM as picture rows for the pictures tab, and the document test drives
 * DocumentFileFragment directly.
 */
package com.study.fileselectlibrary;

import static android.app.Program.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppTestRunner;
import android.app.Dialog;
import android.app.Program;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcel;
import android.text.format.Formatter;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.TextView;

import com.study.fileselectlibrary.fragment.DocumentFileFragment;
import com.study.fileselectlibrary.model.FileItem;
import com.study.fileselectlibrary.view.ImagePreviewActivity;

import com.facebook.soloader.SoLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import t6wms_nbjl_hy.android.app.hand.R;

/** The file picker, opened from its menu tile, over files the test puts in the device's storage. */
@RunWith(AppTestRunner.class)
public class FilePickerTest {

    /** Fresco's native loader finds no library folder on this host; its test mode loads none. */
    @Before
    public void noNativeLibraries() {
        SoLoader.setInTestMode();
    }

    /**
     * Creates parent folders, then writes the given number of zero bytes. The file's length is
     * what the size limit and the size totals read.
     */
    static File put(String path, int bytes) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[bytes]);
        }
        return f;
    }

    /**
     * Program.returnResult with the result sent as Android sends it, through a Parcel: under
     * Robolectric the picker would otherwise hand back the very list its caller clears.
     */
    static void returnResult(Activity screen) {
        // Writing the Intent out and reading it back gives the caller new FileItem objects, not
        // the list the picker still holds.
        Parcel parcel = Parcel.obtain();
        shadowOf(screen).getResultIntent().writeToParcel(parcel, 0);
        // Rewinds the parcel so that createFromParcel reads from the start of what was written.
        parcel.setDataPosition(0);
        // The result code is kept; only the Intent is replaced by its copy.
        screen.setResult(shadowOf(screen).getResultCode(), Intent.CREATOR.createFromParcel(parcel));
        Program.returnResult(screen);
    }

    static int row(ListView list, String name) {
        // Searches linearly by FileItem name. A missing name fails the test with an AssertionError
        // that names it.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((FileItem) list.getAdapter().getItem(i)).getName())) {
                return i;
            }
        }
        throw new AssertionError("no row " + name);
    }

    static void tap(ListView list, String name) {
        Program.clickRow(list, row(list, name));
    }

    static boolean checked(ListView list, String name) {
        // Reads the FileItem's own selection flag at that row, not the state of the row's view.
        return ((FileItem) list.getAdapter().getItem(row(list, name))).isSelected();
    }

    @Test
    public void twoFilesChosenInAFolderAreCountedAndSentBack() throws Exception {
        File a = put("docs/a.pdf", 1000);
        put("docs/b.xls", 2500);
        AllFileActivity all = Program.open("fileselectlibrary.AllFileActivity");
        // Send is disabled while nothing is chosen.
        assertFalse(all.findViewById(R.id.bt_send).isEnabled());

        all.findViewById(R.id.rl_sd).performClick();
        DeviceFileActivity device = Program.next(all);
        ListView list = device.findViewById(R.id.lv);
        // Tapping a folder row opens it, and the same list view then shows the folder's files.
        tap(list, "docs");
        tap(list, "a.pdf");
        tap(list, "b.xls");
        // The title shows the number of files chosen, two here.
        assertEquals("已选2个", text(device, R.id.tv_title));
        device.findViewById(R.id.bt_send).performClick();
        // On send, the folder list finishes with result code 200.
        assertEquals(200, shadowOf(device).getResultCode());

        returnResult(device);
        assertEquals("已选2个", text(all, R.id.tv_title));
        // The total is 1000 + 2500 = 3500 bytes, formatted with the platform Formatter for
        // comparison.
        assertEquals(Formatter.formatFileSize(all, 3500), text(all, R.id.tv_size));
        all.findViewById(R.id.bt_send).performClick();
        assertEquals(200, shadowOf(all).getResultCode());
        ArrayList<FileItem> sent = shadowOf(all).getResultIntent().getParcelableArrayListExtra("file");
        assertEquals(2, sent.size());
        // The first returned item is a.pdf, checked by its absolute path.
        assertEquals(a.getAbsolutePath(), sent.get(0).getPath());
        assertTrue(all.isFinishing());
    }

    @Test
    public void theFolderPickerRefusesBigFilesAndMoreThanTheLimitAndBackLeavesFolderByFolder() throws Exception {
        // 4000001 bytes is one byte over 4,000,000, so tapping the file brings the toast checked
        // below and chooses nothing.
        put("big/huge.bin", 4000001);
        for (int i = 1; i <= 6; i++) {
            put("many/f" + i + ".txt", 10);
        }
        AllFileActivity all = Program.open("fileselectlibrary.AllFileActivity");
        all.findViewById(R.id.rl_sd).performClick();
        DeviceFileActivity device = Program.next(all);
        ListView list = device.findViewById(R.id.lv);
        tap(list, "big");
        tap(list, "huge.bin");
        assertEquals("选择的单个附件不能超过4兆字节！", ShadowToast.getTextOfLatestToast());
        // The title stays at the plain list title because nothing was chosen.
        assertEquals("文件列表", text(device, R.id.tv_title));

        // tv_back goes up from the big folder to the root so that the many folder can be opened.
        device.findViewById(R.id.tv_back).performClick();
        tap(list, "many");
        for (int i = 1; i <= 6; i++) {
            tap(list, "f" + i + ".txt");
        }
        // Of six taps on six files, the sixth is refused with the toast below, leaving five
        // chosen.
        assertEquals("发送文件数量不可超过5个！", ShadowToast.getTextOfLatestToast());
        assertEquals("已选5个", text(device, R.id.tv_title));
        // Tapping the five chosen files again unselects them, so the choice is empty and send is
        // disabled.
        for (int i = 1; i <= 5; i++) {
            tap(list, "f" + i + ".txt");
        }
        assertEquals("文件列表", text(device, R.id.tv_title));
        assertFalse(device.findViewById(R.id.bt_send).isEnabled());

        // The first back press leaves the many folder without finishing. The second, at the root,
        // finishes with RESULT_CANCELED.
        device.onBackPressed();
        assertFalse(device.isFinishing());
        device.onBackPressed();
        assertTrue(device.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(device).getResultCode());
    }

    /** The media store's pictures: every file under DCIM of the device's storage. */
    public static class Media extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Builds a cursor with exactly the requested columns. _data, _display_name and _size
            // map to path, name and length; any other column gets lastModified divided by 1000 to
            // give seconds.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Each file in DCIM becomes one row, including anim.gif, so any narrowing to pictures
            // is done by the screen.
            for (File f : new File(Environment.getExternalStorageDirectory(), "DCIM").listFiles()) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < row.length; i++) {
                    row[i] = projection[i].equals("_data") ? f.getPath() : projection[i].equals("_display_name") ? f.getName()
                            : projection[i].equals("_size") ? f.length() : f.lastModified() / 1000;
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        /**
         * Only query is used by these tests; the other operations return fixed empty results.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void aPictureIsChosenPreviewedAndSwappedInTheFolderList() throws Exception {
        put("DCIM/p1.jpg", 1200);
        put("DCIM/p2.png", 800);
        put("DCIM/anim.gif", 500);
        Robolectric.setupContentProvider(Media.class, "media");
        AllFileActivity all = Program.open("fileselectlibrary.AllFileActivity");
        all.findViewById(R.id.rl_mine).performClick();
        LocalFileActivity local = Program.next(all);
        assertEquals("我的文件", text(local, R.id.tv_title));
        assertFalse(local.findViewById(R.id.bt_preview).isEnabled());
        ListView pictures = Program.find(local, ListView.class);
        // Three files are in DCIM but exactly two rows are expected, the jpg and the png.
        Program.waitFor(() -> pictures.getAdapter() != null && pictures.getAdapter().getCount() == 2, "the jpg and the png listed");
        tap(pictures, "p1.jpg");
        assertEquals("已选1个", text(local, R.id.tv_title));

        local.findViewById(R.id.bt_preview).performClick();
        ImagePreviewActivity preview = Program.next(local);
        // The toolbar title shows position over total, 1/1 for the one chosen picture.
        assertEquals("1/1", ((Toolbar) preview.findViewById(R.id.toolbar)).getTitle().toString());

        local.findViewById(R.id.tv_filelist).performClick();
        DeviceFileActivity device = Program.next(local);
        ListView files = device.findViewById(R.id.lv);
        tap(files, "DCIM");
        // The picture chosen on the pictures tab already shows as checked in the folder list.
        assertTrue(checked(files, "p1.jpg"));
        // Tapping p1.jpg unchecks it and tapping p2.png checks it. After the result returns, the
        // pictures tab mirrors the swap with one file chosen.
        tap(files, "p1.jpg");
        tap(files, "p2.png");
        device.findViewById(R.id.bt_send).performClick();
        returnResult(device);
        assertEquals("已选1个", text(local, R.id.tv_title));
        assertFalse(checked(pictures, "p1.jpg"));
        assertTrue(checked(pictures, "p2.png"));

        local.findViewById(R.id.bt_send).performClick();
        returnResult(local);
        // Only p2.png is sent, so the size shown is its 800 bytes.
        assertEquals(Formatter.formatFileSize(all, 800), text(all, R.id.tv_size));
    }

    @Test
    public void aPictureChosenInTheFolderListCanBePreviewed() throws Exception {
        put("DCIM/p1.jpg", 1200);
        Robolectric.setupContentProvider(Media.class, "media");
        AllFileActivity all = Program.open("fileselectlibrary.AllFileActivity");
        all.findViewById(R.id.rl_mine).performClick();
        LocalFileActivity local = Program.next(all);
        assertFalse(local.findViewById(R.id.bt_preview).isEnabled());
        local.findViewById(R.id.tv_filelist).performClick();
        DeviceFileActivity device = Program.next(local);
        ListView files = device.findViewById(R.id.lv);
        tap(files, "DCIM");
        tap(files, "p1.jpg");
        device.findViewById(R.id.bt_send).performClick();
        returnResult(device);
        assertEquals("已选1个", text(local, R.id.tv_title));
        // Preview is enabled for a picture chosen from the folder list too, not only from the
        // pictures tab.
        assertTrue(local.findViewById(R.id.bt_preview).isEnabled());
    }

    /** The documents tab (a DocumentFileFragment in the picker) scans the storage for documents. */
    @Test
    public void theDocumentsTabEndsItsScanWithTheDocumentsListed() throws Exception {
        put("docs/report.pdf", 1000);
        put("docs/manual.v2.pdf", 1000);
        AllFileActivity all = Program.open("fileselectlibrary.AllFileActivity");
        all.findViewById(R.id.rl_mine).performClick();
        LocalFileActivity local = Program.next(all);
        DocumentFileFragment documents = new DocumentFileFragment();
        // commitNow attaches the fragment at once, so its scan has started and its loading dialog
        // is the latest one shown.
        local.getSupportFragmentManager().beginTransaction().add(R.id.fl_container, documents).commitNow();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // The loading dialog closes when the scan ends, after which the list can be read.
        Program.waitFor(() -> !loading.isShowing(), "the scan to end its loading");
        ListView list = documents.getView().findViewById(R.id.lv);
        // row throws on a missing name, so these two calls are the assertions. manual.v2.pdf has a
        // second dot in its name.
        row(list, "report.pdf");
        row(list, "manual.v2.pdf");
    }
}

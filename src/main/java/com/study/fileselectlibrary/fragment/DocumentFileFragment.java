/*
 * Lists doc, docx, pdf, xls and xlsx files for selection. initQuery sets the file columns, the
 * layout and useFileScan, so the base class calls startScan instead of loadFiles. startScan reads
 * the selected paths from the LocalFileActivity, shows the loading dialog and hands items and
 * those paths to a FileScanner scan of external storage on a new single-thread executor; the
 * scanner's message to uiHandler hides the dialog and reports items through onFilesLoaded.
 * queryFiles and isValidFile serve the base class's cursor path and limit it to the same five
 * extensions.
 */
package com.study.fileselectlibrary.fragment;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;

import android.app.ui.R;

import com.study.fileselectlibrary.LocalFileActivity;
import com.study.fileselectlibrary.model.FileItem;
import com.study.fileselectlibrary.image.FileScanner;
import com.study.fileselectlibrary.type.FileType;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 文件列表
 */
public class DocumentFileFragment extends BaseFileListFragment {

    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            hideLoading();
            onFilesLoaded(items);
        }
    };
    private HashSet<String> initialSelectedPaths;
    private LocalFileActivity activity2;

    @Override
    public void initQuery() {
        displayNameColumn = MediaStore.Files.FileColumns.DISPLAY_NAME;
        dataColumn = MediaStore.Files.FileColumns.DATA;
        sizeColumn = MediaStore.Files.FileColumns.SIZE;
        dateColumn = MediaStore.Files.FileColumns.DATE_MODIFIED;
        useFileScan = true;
        setLayoutResId(R.layout.fragment_video);
    }

    @Override
    protected Cursor queryFiles() {
        ContentResolver contentResolver = context.getContentResolver();
        Uri contentUri = MediaStore.Files.getContentUri("external");
        String[] proj = {MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.DATE_MODIFIED
        };
        String[] args = new String[]{"text/plain",
                "application/msword",
                "application/pdf",
                "application/vnd.ms-powerpoint",
                "application/vnd.ms-excel",
                "application/vnd.ms-works",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document", //docx
                "application/vnd.openxmlformats-officedocument.presentationml.presentation", //pptx
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"  //xlsx
        };
        // Matching is by path suffix; LIKE '%.doc' does not match .docx, so both are listed
        // separately. Rows come back with the newest first.
        String cmd = "(" + MediaStore.Files.FileColumns.DATA + " LIKE '%.doc'" +
                " or " + MediaStore.Files.FileColumns.DATA + " LIKE '%.pdf'" +
                " or " + MediaStore.Files.FileColumns.DATA + " LIKE '%.xls'" +
                " or " + MediaStore.Files.FileColumns.DATA + " LIKE '%.docx'" +
                " or " + MediaStore.Files.FileColumns.DATA + " LIKE '%.xlsx'" + ")";
        String sortOrder = MediaStore.Files.FileColumns.DATE_MODIFIED + " desc";
        return contentResolver.query(contentUri, proj, cmd, null, sortOrder);
    }

    @Override
    protected void onFilesLoaded(List<FileItem> fileItems) {
        // A null or empty result hides the list and shows the empty view; otherwise the adapter is
        // only notified, because loading refilled the list it was built with.
        if (fileItems != null && fileItems.size() > 0) {
            adapter.notifyDataSetChanged();
        } else {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void startScan() {
        activity2 = (LocalFileActivity) getActivity();
        this.initialSelectedPaths = activity2.getSelectedPaths();
        // A null set becomes an empty one, so the scan always gets a set to check against.
        this.initialSelectedPaths = initialSelectedPaths == null ? new HashSet<String>() : initialSelectedPaths;
        showLoading();
        scanDocuments();
    }

    public void scanDocuments() {
        final String path = Environment.getExternalStorageDirectory().getPath();
        // One category key, document, maps to the accepted extensions, written without the dot.
        final Map<String, Set<String>> filter2 = new HashMap<String, Set<String>>(1);
        Set<String> extensions2 = new HashSet<String>();

        extensions2.add("pdf");
        extensions2.add("doc");
        extensions2.add("docx");
        extensions2.add("xls");
        extensions2.add("xlsx");
        filter2.put("document", extensions2);
        // The scan runs on a fresh single-thread executor, not the calling thread, and is given
        // uiHandler, items and the initial selection.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                new FileScanner.Builder(uiHandler)
                        .setPath(path)
                        .setFilter(filter2)
                        .setFilesAndSelection(items, initialSelectedPaths)
                        .build()
                        .scan();
            }
        });
        executor.shutdown();
    }

    @Override
    protected void setupListView(View view) {
        adapter.setFileType(FileType.DOCUMENT);
        listView.setAdapter(adapter);
    }

    /**
     * Replaces the base check: the file must exist, be non-empty and end in one of the five
     * extensions. endsWith is case-sensitive, so REPORT.PDF is rejected.
     */
    @Override
    public boolean isValidFile(String path) {
        File file = new File(path);
        if (file.exists() && file.length() > 0) {
            String name = file.getName();
            if (name.endsWith(".docx") ||
                    name.endsWith(".doc") ||
                    name.endsWith(".pdf") ||
                    name.endsWith(".xlsx") ||
                    name.endsWith(".xls")) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Shared base for lists of local files that the user picks up to a maximum count, with the running
 * count and total size shown in views obtained from a LocalFileActivity. Subclasses set column
 * names, layout and useFileScan in initQuery. The view step then either runs loadFiles, which
 * turns the rows of queryFiles into FileItem objects in the shared items list and reports through
 * onFilesLoaded, or calls startScan. Clicks add to and remove from the selection list and path set
 * taken from the activity.
 */
package com.study.fileselectlibrary.fragment;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import android.app.ui.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import com.study.fileselectlibrary.LocalFileActivity;
import com.study.fileselectlibrary.adapter.FileListAdapter;
import com.study.fileselectlibrary.model.FileItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public abstract class BaseFileListFragment extends Fragment {
    public Context context;
    public FileListAdapter adapter;
    ListView listView;
    TextView emptyView;
    public ArrayList<FileItem> selectedFiles;
    public HashSet<String> selectedPaths;
    public TextView countView;
    public String defaultHint;
    public Button sendButton;
    public Button clearButton;
    public int maxSelectCount = 5;

    private int layoutResId;
    private Dialog loadingDialog;
    private View rootView;
    private LocalFileActivity activity;
    private TextView sizeView;

    /**
     * Cursor column names stay empty until initQuery assigns them; loadFiles looks up each column
     * by these names.
     */
    public String displayNameColumn = "";
    public String dataColumn = "";
    public String sizeColumn = "";
    public String dateColumn = "";

    /**
     * The adapter is built with this list, and loadFiles clears and refills the same object
     * instead of replacing it, so a notify is enough after a load.
     */
    public List<FileItem> items = new ArrayList<>();
    public int pageSize = 20;
    public int currentPage = 1;
    public int pageCount = 0;
    private long totalSize = 0;
    private File currentFile;

    public boolean useFileScan = false;

    public abstract void initQuery();

    private View inflateLayout(LayoutInflater inflater) {
        if (layoutResId != 0) {
            return inflater.inflate(layoutResId, null);
        }
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        initQuery();
        if (rootView == null) {
            rootView = inflateLayout(inflater);
        }
        if (adapter == null) {
            if (!useFileScan) {
                loadFiles();
            } else {
                startScan();
            }
            adapter = new FileListAdapter(context, items);
        }
        return rootView;
    }

    protected abstract void startScan();


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        activity = (LocalFileActivity) getActivity();
        selectedFiles = activity.getSelectedFiles();
        selectedFiles = selectedFiles == null ? new ArrayList<FileItem>() : selectedFiles;
        selectedPaths = activity.getSelectedPaths();
        selectedPaths = selectedPaths == null ? new HashSet<String>() : selectedPaths;
        countView = activity.getTitleText();
        defaultHint = activity.getDefaultTitle();
        sizeView = activity.getSizeText();
        sendButton = activity.getSendButton();
        clearButton = activity.getPreviewButton();
        maxSelectCount = activity.getMaxCount();
        listView = ((ListView) view.findViewById(R.id.lv));
        emptyView = ((TextView) view.findViewById(R.id.tv_empty));
        setupListView(view);
        updateTotalSize();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FileItem item = items.get(position);
                // Items over 4000000 bytes are refused before any selection change, whether the
                // click would select or deselect.
                if (item.getFileSize() > 4000000) {
                    Toast.makeText(context, "选择的单个附件不能超过4兆字节！", Toast.LENGTH_SHORT).show();
                    return;
                }
                CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb);
                // The new state is the inverse of the item's own flag; loadFiles sets that flag
                // from selectedPaths, so items picked earlier toggle off correctly.
                boolean isChecked = !item.isSelected();
                if (isChecked) {
                    // Only additions are capped: with maxSelectCount 5 and five chosen, a sixth
                    // click is refused, while a deselect always goes through.
                    if (selectedFiles.size() >= maxSelectCount) {
                        Toast.makeText(context, "发送文件数量不可超过" + maxSelectCount + "个！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Paths and items are kept in step; removal matches by path, so a different
                    // FileItem object with the same path is still dropped.
                    selectedPaths.add(item.getPath());
                    selectedFiles.add(item);
                } else {
                    selectedPaths.remove(item.getPath());
                    removeSelected(item.getPath());
                }

                if (selectedFiles.size() > 0) {
                    countView.setText("已选" + selectedFiles.size() + "个");
                    sendButton.setEnabled(true);
                    clearButton.setEnabled(true);

                } else {
                    sendButton.setEnabled(false);
                    clearButton.setEnabled(false);
                    countView.setText(defaultHint);
                }
                // The checkbox and item flag are updated last, after every early return, so a
                // refused click leaves both unchanged.
                updateTotalSize();
                checkBox.setChecked(isChecked);
                item.setSelected(isChecked);
            }

        });

    }

    protected abstract void onFilesLoaded(List<FileItem> items);


    protected abstract void setupListView(View view);

    /**
     * Removes every entry with a matching path, not just the first, and uses the iterator's own
     * remove so the loop does not hit ConcurrentModificationException.
     */
    protected void removeSelected(String path) {
        Iterator<FileItem> iterator = selectedFiles.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getPath().equals(path)) {
                iterator.remove();
            }
        }
    }


    /**
     * The sum is recomputed from scratch each time: selecting files of 1000 and 2500 bytes shows
     * the formatted size of 3500.
     */
    protected void updateTotalSize() {
        Iterator<FileItem> iterator = selectedFiles.iterator();
        totalSize = 0;
        while (iterator.hasNext()) {
            FileItem next = iterator.next();
            totalSize += next.getFileSize();
        }
        sizeView.setText(Formatter.formatFileSize(context, totalSize));
    }

    /**
     * 进度条
     */
    public void showLoading() {
        // The dialog is created once and reused; its content view and settings are reapplied on
        // every call.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(context, R.style.ProgressDialogStyle);
        }
        loadingDialog.setContentView(R.layout.dialog_custom_loading);
        loadingDialog.setCancelable(true);
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ProgressBar progressBar = (ProgressBar) loadingDialog.findViewById(R.id.loading_progress);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            progressBar.setIndeterminateDrawable(context.getApplicationContext().getResources()
                    .getDrawable(R.drawable.progress_loading_v23));
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Shows the loading dialog, then chains callbacks: the first runs queryFiles and passes its
     * cursor on, the second turns the cursor into items, and the last hides the dialog and calls
     * onFilesLoaded with the list, or with null if an error reaches it.
     */
    public void loadFiles() {
        showLoading();
        Observable.create(new ObservableOnSubscribe<Cursor>() {

            @Override
            public void subscribe(ObservableEmitter<Cursor> emitter) {
                Cursor cursor = queryFiles();
                emitter.onNext(cursor);
            }
        }).subscribeOn(Schedulers.io())
                .map(new Function<Cursor, List<FileItem>>() {
                    @Override
                    public List<FileItem> apply(Cursor cursor) {
                        // A null cursor skips the rebuild and returns items unchanged.
                        if (cursor != null) {
                            List<FileItem> loaded = new ArrayList<>();
                            try {
                            while (cursor.moveToNext()) {
                                String name = cursor.getString(cursor.getColumnIndex(displayNameColumn));
                                String path = cursor.getString(cursor.getColumnIndex(dataColumn));
                                long fileSize = cursor.getLong(cursor.getColumnIndex(sizeColumn));
                                long lastModifyTime = cursor.getLong(cursor.getColumnIndex(dateColumn));
                                // Without a display name, the text after the last slash is used:
                                // /sdcard/a/report.pdf gives report.pdf.
                                if (name == null) {
                                    name = path.substring(path.lastIndexOf("/") + 1, path.length());
                                }
                                // Files that are missing, empty or rejected by a subclass override
                                // are dropped before the hidden-file check.
                                if (!isValidFile(path)) {
                                    continue;
                                }
                                if (name.startsWith(".")) {
                                    //不显示隐藏文件
                                    continue;
                                } else {
                                    FileItem fileItem = new FileItem();
                                    if (TextUtils.isEmpty(name)) {
                                        name = path.substring(path.lastIndexOf("/") + 1, path.length());
                                    }
                                    fileItem.setName(name);
                                    fileItem.setFile(true);
                                    fileItem.setPath(path);
                                    fileItem.setFileSize(fileSize);
                                    // MediaStore dates are in seconds, so 1500 becomes 1500000
                                    // milliseconds.
                                    fileItem.setLastModifyTime(lastModifyTime * 1000);
                                    fileItem.setSortByTime(true);
                                    loaded.add(fileItem);}
                            }
                            } finally {
                                cursor.close();
                            }
                            return loaded;
                        }
                        return items;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<FileItem>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        onFilesLoaded(null);
                    }

                    @Override
                    public void onNext(List<FileItem> fileItems) {
                        if (fileItems != items) {
                            items.clear();
                            for (FileItem fileItem : fileItems) {
                                // Paths already selected come back marked, so a reload keeps
                                // earlier picks checked.
                                if (selectedPaths.contains(fileItem.getPath())) {
                                    fileItem.setSelected(true);
                                }
                                items.add(fileItem);
                            }
                        }
                        hideLoading();
                        onFilesLoaded(items);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    protected abstract Cursor queryFiles();

    public void setLayoutResId(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    public boolean isValidFile(String path) {
        currentFile = new File(path);
        return currentFile.exists() && currentFile.length() > 0;
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }
}

/*
 * Browses the device's folders from the root the caller sends in "path" (external storage when it
 * is absent) and picks files in them, up to the "max" limit, starting from the selection sent in
 * "file". A tap on a folder opens it; a tap on a file selects or deselects it, with the rules of
 * the local picker: a file over 4000000 bytes is refused, and a selection is refused once the limit
 * is reached. Back goes up one folder until the root, then leaves without a result. Send returns
 * the selection under "file" and the limit under "max" with result code 200, as the callers expect
 * for request 100; with nothing chosen it stays disabled.
 */
package com.study.fileselectlibrary;

import android.app.ui.R;
import android.app.ui.label.OrientationHelper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.text.format.Formatter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.study.fileselectlibrary.adapter.FileListAdapter;
import com.study.fileselectlibrary.model.FileItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class DeviceFileActivity extends AppCompatActivity {

    TextView backText;
    TextView titleText;
    TextView cancelText;
    TextView pathText;
    ListView listView;
    TextView emptyText;
    TextView sizeText;
    Button sendButton;

    private int maxCount = 5;
    private String defaultTitle = "文件列表";
    private File rootDir;
    private File currentDir;
    private ArrayList<FileItem> selectedFiles;
    private HashSet<String> selectedPaths = new HashSet<>();
    private List<FileItem> items = new ArrayList<>();
    private FileListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OrientationHelper.applyOrientation(this);
        setContentView(R.layout.activity_device_file);

        backText = (TextView) findViewById(R.id.tv_back);
        titleText = (TextView) findViewById(R.id.tv_title);
        cancelText = (TextView) findViewById(R.id.tv_cancel);
        pathText = (TextView) findViewById(R.id.tv_path);
        listView = (ListView) findViewById(R.id.lv);
        emptyText = (TextView) findViewById(R.id.tv_empty);
        sizeText = (TextView) findViewById(R.id.tv_size);
        sendButton = (Button) findViewById(R.id.bt_send);

        Intent it = getIntent();
        maxCount = it.getIntExtra("max", maxCount);
        selectedFiles = it.getParcelableArrayListExtra("file");
        selectedFiles = selectedFiles == null ? new ArrayList<FileItem>() : selectedFiles;
        for (FileItem item : selectedFiles) {
            selectedPaths.add(item.getPath());
        }
        String path = it.getStringExtra("path");
        rootDir = new File(path != null ? path : Environment.getExternalStorageDirectory().getPath());

        adapter = new FileListAdapter(this, items);
        listView.setAdapter(adapter);
        setClickListeners();
        showSelection();
        openDir(rootDir);
    }

    /**
     * Lists the folder's entries, hidden ones left out, sorted by name; entries already chosen come
     * back checked.
     */
    private void openDir(File dir) {
        currentDir = dir;
        pathText.setText(dir.getPath());
        items.clear();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.getName().startsWith(".")) {
                    continue;
                }
                FileItem item = new FileItem();
                item.setName(f.getName());
                item.setFile(f.isFile());
                item.setPath(f.getAbsolutePath());
                item.setFileSize(f.length());
                item.setLastModifyTime(f.lastModified());
                item.setRead(f.canRead());
                item.setSelected(selectedPaths.contains(item.getPath()));
                items.add(item);
            }
        }
        Collections.sort(items);
        adapter.notifyDataSetChanged();
        emptyText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void setClickListeners() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FileItem item = items.get(position);
                if (!item.isFile()) {
                    openDir(new File(item.getPath()));
                    return;
                }
                if (item.getFileSize() > 4000000) {
                    Toast.makeText(DeviceFileActivity.this, "选择的单个附件不能超过4兆字节！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!item.isSelected()) {
                    if (selectedFiles.size() >= maxCount) {
                        Toast.makeText(DeviceFileActivity.this, "发送文件数量不可超过" + maxCount + "个！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    selectedPaths.add(item.getPath());
                    selectedFiles.add(item);
                } else {
                    selectedPaths.remove(item.getPath());
                    Iterator<FileItem> iterator = selectedFiles.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().getPath().equals(item.getPath())) {
                            iterator.remove();
                        }
                    }
                }
                item.setSelected(!item.isSelected());
                adapter.notifyDataSetChanged();
                showSelection();
            }
        });
        backText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("file", selectedFiles);
                intent.putExtra("max", maxCount);
                setResult(200, intent);
                finish();
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });
    }

    /** Count in the title, send enabled only for a non-empty selection, and the total size. */
    private void showSelection() {
        titleText.setText(selectedFiles.size() > 0 ? "已选" + selectedFiles.size() + "个" : defaultTitle);
        sendButton.setEnabled(selectedFiles.size() > 0);
        long size = 0;
        for (FileItem item : selectedFiles) {
            size += item.getFileSize();
        }
        sizeText.setText(Formatter.formatFileSize(this, size));
    }

    @Override
    public void onBackPressed() {
        File parent = currentDir.getParentFile();
        if (!currentDir.equals(rootDir) && parent != null) {
            openDir(parent);
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
    }
}

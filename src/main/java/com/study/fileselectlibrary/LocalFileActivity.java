/*
 * Hosts a tabbed file picker that starts from the FileItem list passed in the launching Intent and
 * hands an updated list back to its caller. onCreate reads the "max" and "file" extras, sets the
 * title and button states, and attaches the fragment list to the ViewPager and TabLayout. The
 * file-list link starts DeviceFileActivity with request code 100 and the same extras. When that
 * activity returns with result code 200, onActivityResult replaces the selection and recomputes
 * the title, send button, picture check states and total size. The send button returns the list
 * with result code 200, and public getters expose the shared selection state and views.
 */
package com.study.fileselectlibrary;

import android.app.ui.AppResources;
import android.app.ui.label.OrientationHelper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.study.fileselectlibrary.adapter.TabPagerAdapter;
import com.study.fileselectlibrary.fragment.BaseFileListFragment;
import com.study.fileselectlibrary.fragment.DocumentFileFragment;
import com.study.fileselectlibrary.fragment.PictureFragment;
import com.study.fileselectlibrary.model.FileItem;
import com.study.fileselectlibrary.view.ImagePreviewActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class LocalFileActivity extends AppCompatActivity {

    TextView backText;
    LinearLayout backLayout;
    TextView titleText;
    TextView cancelText;
    TextView fileListText;
    TabLayout tabLayout;
    TextView emptyText;
    FrameLayout container;
    TextView sizeText;
    Button sendButton;
    Button previewButton;
    ViewPager viewPager;
    DocumentFileFragment pictureFragment;

    /**
     * Upper limit on selections; it is 5 unless the launching Intent carries "max", and it is
     * replaced by any "max" returned from the file list.
     */
    private int maxCount = 5;
    List<BaseFileListFragment> fragments = new ArrayList<>();
    /**
     * Tab labels looked up by position in TabPagerAdapter; the tab count follows the fragment
     * list, so this array needs at least as many entries as there are fragments.
     */
    String[] titles = new String[]{"图片", "文档"};
    private TabPagerAdapter pagerAdapter;
    /**
     * Never null after onCreate; onActivityResult clears and refills this same list rather than
     * replacing it, so references handed out by getSelectedFiles stay current.
     */
    private ArrayList<FileItem> selectedFiles;
    /**
     * Filled only in onCreate, from the incoming list.
     */
    private HashSet<String> selectedPaths = new HashSet<>();
    private String defaultTitle = "我的文件";
    private ArrayList<FileItem> previewFiles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OrientationHelper.applyOrientation(this);
        setContentView(AppResources.LayoutIds.activity_local_file);

        backText = (TextView) this.findViewById(AppResources.ViewIds.tv_back);
        backLayout = (LinearLayout) this.findViewById(AppResources.ViewIds.ll_back);
        titleText = (TextView) this.findViewById(AppResources.ViewIds.tv_title);
        cancelText = (TextView) this.findViewById(AppResources.ViewIds.tv_cancel);
        fileListText = (TextView) this.findViewById(AppResources.ViewIds.tv_filelist);
        tabLayout = (TabLayout) this.findViewById(AppResources.ViewIds.tl);
        emptyText = (TextView) this.findViewById(AppResources.ViewIds.tv_empty);
        container = (FrameLayout) this.findViewById(AppResources.ViewIds.fl_container);
        sizeText = (TextView) this.findViewById(AppResources.ViewIds.tv_size);
        sendButton = (Button) this.findViewById(AppResources.ViewIds.bt_send);
        previewButton = (Button) this.findViewById(AppResources.ViewIds.bt_preview);
        viewPager = (ViewPager) this.findViewById(AppResources.ViewIds.vp);

        Intent it = getIntent();
        maxCount = it.getIntExtra("max", maxCount);
        selectedFiles = it.getParcelableArrayListExtra("file");
        // getParcelableArrayListExtra yields null when the extra is absent, so an empty list is
        // put in its place to keep size() calls and the extras passed to openFileList from seeing
        // null.
        selectedFiles = selectedFiles == null ? new ArrayList<FileItem>() : selectedFiles;

        if (selectedFiles != null && selectedFiles.size() > 0) {
            for (FileItem item : selectedFiles) {
                selectedPaths.add(item.getPath());
            }
            sendButton.setEnabled(true);
            previewButton.setEnabled(true);
        } else {
            sendButton.setEnabled(false);
            previewButton.setEnabled(false);
        }
        // Three incoming files give the title "已选3个"; an empty list falls back to defaultTitle.
        if (selectedFiles.size() > 0) {
            titleText.setText("已选" + selectedFiles.size() + "个");
        } else {
            titleText.setText(defaultTitle);
        }

        // Only the picture fragment is added, so the pager shows one tab labelled titles[0].
        fragments.add(pictureFragment = new PictureFragment());
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's page titles, so the adapter has to
        // be set first.
        tabLayout.setupWithViewPager(viewPager);

        setClickListeners();
    }

    /**
     * Request code 100 is the value onActivityResult checks for; a null path is simply not sent as
     * an extra.
     */
    private void openFileList(String path, Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        if (null != path) {
            intent.putExtra("path", path);
        }
        intent.putExtra("max", maxCount);
        intent.putParcelableArrayListExtra("file", selectedFiles);
        startActivityForResult(intent, 100);
        // Called right after the launch so this animation pair replaces the default transition.
        overridePendingTransition(AppResources.AnimIds.enter, AppResources.AnimIds.exit);
    }

    private void setClickListeners() {
        backText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 后退事务
                onBackPressed();
                // Called after onBackPressed so the same animation pair is used when this activity
                // closes.
                overridePendingTransition(AppResources.AnimIds.enter, AppResources.AnimIds.exit);
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 发送
                finishWithResult();
            }
        });
        previewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //预览
                previewFiles = new ArrayList<>();
                // Only jpg or png extensions in any letter case pass: "IMG.JPG" is kept, while
                // "scan.jpeg" and "notes.pdf" are skipped.
                for (FileItem file : selectedFiles) {

                    if ("jpg".equals(getFileExtension(file.getName()).toLowerCase()) || "png".equals(getFileExtension(file.getName()).toLowerCase())) {//是照片
                        previewFiles.add(file);
                    }
                }
                // Preview opens only when at least one image was found; otherwise the click does
                // nothing.
                if (previewFiles != null && previewFiles.size() > 0) {
                    ImagePreviewActivity.start(LocalFileActivity.this, previewFiles);
                }
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 取消
                onBackPressed();
                overridePendingTransition(AppResources.AnimIds.enter, AppResources.AnimIds.exit);
            }
        });
        fileListText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 文件列表
                openFileList(Environment.getExternalStorageDirectory().getPath(), DeviceFileActivity.class);

            }
        });

    }

    // 完成
    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("file", selectedFiles);
        intent.putExtra("max", maxCount);
        // Uses result code 200 rather than RESULT_OK, so the caller must test for 200, the same
        // code onActivityResult expects back from DeviceFileActivity.
        setResult(200, intent);
        finish();
        overridePendingTransition(AppResources.AnimIds.enter, AppResources.AnimIds.exit);
    }

    /**
     * 获取扩展名(不带".")
     */
    public String getFileExtension(String nameString) {
        // Uses the last dot: "a.tar.gz" gives "gz", "README" gives "", and "photo." gives ""
        // because the substring starts at the end of the string.
        int nDotPos = nameString.lastIndexOf(".");

        return (nDotPos != -1) ? nameString.substring(nDotPos + 1) : "";
    }

    // 以下是参数的getter

    public ArrayList<FileItem> getSelectedFiles() {
        // Returns the live list, so a caller that modifies it changes the selection this activity
        // sends back.
        return selectedFiles;
    }

    public HashSet<String> getSelectedPaths() {
        return selectedPaths;
    }

    public TextView getTitleText() {
        return titleText;
    }

    public String getDefaultTitle() {
        return defaultTitle;
    }

    public TextView getSizeText() {
        return sizeText;
    }

    public Button getSendButton() {
        return sendButton;
    }

    public Button getPreviewButton() {
        return previewButton;
    }

    public int getMaxCount() {
        return maxCount;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a return from openFileList that finished with code 200 is handled. Leaving that
        // screen any other way keeps the current selection.
        if (requestCode == 100 && resultCode == 200) {
            ArrayList<FileItem> selectedFilesList = data.getParcelableArrayListExtra("file");
            maxCount = data.getIntExtra("max", maxCount);

            // Clearing first means that an empty or missing returned list empties the selection.
            selectedFiles.clear();
            if (selectedFilesList != null && selectedFilesList.size() > 0) {
                titleText.setText("已选" + selectedFilesList.size() + "个");
                selectedFiles.addAll(selectedFilesList);
                sendButton.setEnabled(true);
                previewButton.setEnabled(true);
            } else {
                titleText.setText(defaultTitle);
                sendButton.setEnabled(false);
                previewButton.setEnabled(false);
            }
            {
                //更新图片的checkbox的状态
                List<FileItem> picList = pictureFragment.items;
                // Each picture item is unmarked and then marked again if any selected file has the
                // same path, so pictures deselected in the file list lose their check.
                for (int index = 0; index < picList.size(); index++) {
                    picList.get(index).setSelected(false);
                    for (int count = 0; count < selectedFiles.size(); count++) {
                        if (picList.get(index).getPath().equals(selectedFiles.get(count).getPath())) {
                            picList.get(index).setSelected(true);
                        }
                    }
                }
                pictureFragment.adapter.notifyDataSetChanged();
            }
            // Recomputed even when the selection is empty, so the label then shows a zero size.
            long size = 0;
            for (FileItem item : selectedFiles) {
                size += item.getFileSize();
            }
            sizeText.setText(Formatter.formatFileSize(this, size));
        }
    }

}

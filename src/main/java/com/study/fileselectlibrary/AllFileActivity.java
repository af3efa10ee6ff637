/*
 * Hub screen for choosing files. Three entries each open a picker activity for request 100: one
 * with no root, one at "/" and one at external storage. Each picker receives the current selection
 * and limit. When a picker returns result code 200 with data, the selection and the "max" limit
 * are replaced from its extras, and the send button is enabled only for a non-empty list. The
 * total size is then shown. Send returns the selection under "file" with result code 200 and
 * finishes, and cancel goes back. The extra keys "path", "max" and "file" carry data in both
 * directions.
 */
package com.study.fileselectlibrary;

import android.app.ui.AppResources;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.study.fileselectlibrary.image.ImageLoaderConfig;
import com.study.fileselectlibrary.model.FileItem;

import java.util.ArrayList;

public class AllFileActivity extends AppCompatActivity {

    // region Views
    TextView titleText;
    TextView cancelText;
    RelativeLayout mineLayout;
    RelativeLayout deviceLayout;
    RelativeLayout sdLayout;
    TextView sizeText;
    Button sendButton;
    // endregion

    private int maxCount = 5;

    /**
     * Current selection: passed to each picker, returned by send, and replaced as a whole whenever
     * a picker returns successfully.
     */
    private ArrayList<FileItem> selectedFiles = new ArrayList<FileItem>();

    @Override protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutIds.activity_all_file);
        ImageLoaderConfig.init(this);
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).setDownsampleEnabled(true).build());

        titleText = (TextView) this.findViewById(AppResources.ViewIds.tv_title);
        cancelText = (TextView) this.findViewById(AppResources.ViewIds.tv_cancel);
        mineLayout = (RelativeLayout) this.findViewById(AppResources.ViewIds.rl_mine);
        deviceLayout = (RelativeLayout) this.findViewById(AppResources.ViewIds.rl_device);
        sdLayout = (RelativeLayout) this.findViewById(AppResources.ViewIds.rl_sd);
        sizeText = (TextView) this.findViewById(AppResources.ViewIds.tv_size);
        sendButton = (Button) this.findViewById(AppResources.ViewIds.bt_send);

        // The caller may set the selection limit through the "max" extra; without it the limit
        // stays 5.
        maxCount = this.getIntent().getIntExtra("max", maxCount);

        this.bindClickListeners();
    }

    private void bindClickListeners() {
        cancelText.setOnClickListener(new View.OnClickListener() {

            @Override public void onClick(View arg0) {
                // Leaves through back navigation, so no result is set here.
                AllFileActivity.this.onBackPressed();

                AllFileActivity.this.overridePendingTransition(AppResources.AnimIds.enter, AppResources.AnimIds.exit);
            }
        });

        mineLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null root means no "path" extra is sent to the local picker.
                AllFileActivity.this.startPicker(null, LocalFileActivity.class);
            }
        });

        deviceLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AllFileActivity.this.startPicker("/", DeviceFileActivity.class);
            }
        });

        sdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllFileActivity.this.startPicker(Environment.getExternalStorageDirectory().getPath(), DeviceFileActivity.class);
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("file", AllFileActivity.this.selectedFiles);
                // 200 is the success code in this flow; onActivityResult expects the same value
                // from pickers.
                AllFileActivity.this.setResult(200, intent);
                AllFileActivity.this.finish();
                AllFileActivity.this.overridePendingTransition(AppResources.AnimIds.enter, AppResources.AnimIds.exit);
            }
        });
    }

    /**
     * Starts the target activity for result with request code 100, which onActivityResult matches
     * on. The limit and the current selection go with it.
     */
    private void startPicker(String rootPath, Class<?> targetActivity) {
        Intent intent = new Intent(this, targetActivity);
        if (rootPath != null) {
            intent.putExtra("path", rootPath);
        }
        intent.putExtra("max", maxCount);
        intent.putParcelableArrayListExtra("file", selectedFiles);
        this.startActivityForResult(intent, 100);

        this.overridePendingTransition(AppResources.AnimIds.enter, AppResources.AnimIds.exit);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or other results are ignored; only a 200 result for request 100 that carries
        // data changes state.
        if (data != null && requestCode == 100 && resultCode == 200) {
            ArrayList<FileItem> items = data.getParcelableArrayListExtra("file");

            // A picker may hand back a changed limit; without the extra, the current one stays.
            maxCount = data.getIntExtra("max", maxCount);

            // The returned list replaces the selection rather than merging with it. An empty or
            // missing list empties the selection and disables send, and the title keeps its
            // previous text.
            this.selectedFiles.clear();
            if (items != null && items.size() > 0) {
                titleText.setText("已选" + items.size() + "个");
                this.selectedFiles.addAll(items);
                sendButton.setEnabled(true);
            } else {
                sendButton.setEnabled(false);
            }

            // Sums getFileSize over the new selection and shows it in the platform's human-readable
            // size units; an empty selection sums to 0.
            long size = 0L;
            for (FileItem item : selectedFiles) {
                size += item.getFileSize();
            }
            sizeText.setText(Formatter.formatFileSize(this, size));
        }
    }

}

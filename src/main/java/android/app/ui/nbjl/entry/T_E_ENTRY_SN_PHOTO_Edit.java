/*
 * Records a photo against a scanned serial number. Scanning into snBox sends "ScanSn" with
 * EntityTask, and on success the cursor moves to the pack box. The photo button checks the camera
 * permission, then opens the camera with a FileProvider uri for a new file, and onActivityResult
 * previews that uri. Save compresses the file at photoPath and sends the bytes with the entity as
 * "SaveSnPhoto". On success, createNewRecord puts a blank entity in place and deletes the local
 * file. photoPath and photoUri are shared by the camera, preview, save and cleanup steps, and
 * deletePhotoFile always nulls them.
 */
package android.app.ui.nbjl.entry;

import android.app.Activity;
import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.nbjl.entry.T_E_ENTRY_SN_PHOTO;
import android.app.ui.R;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.ImageCompressor;
import android.app.ui.label.OrientationHelper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

// Scans a serial number, takes a photo and uploads it for that serial number.
public class T_E_ENTRY_SN_PHOTO_Edit extends BaseActivity {
    EditText snBox;
    EditText docBox;
    EditText packBox;
    TextView msgView;
    Button clearButton;
    Button backButton;
    Button saveButton;
    LinearLayout dynamicPanel;

    Button takePhotoButton;
    private ImageView photoView;
    private Uri photoUri;
    private String photoPath;

    /**
     * Puts a new empty entity on EntityTask, rebinds the form and deletes the current photo. Any
     * exception from the deletion is ignored.
     */
    private void createNewRecord() {
        T_E_ENTRY_SN_PHOTO newRecord = new T_E_ENTRY_SN_PHOTO();
        EntityTask.setEntity(newRecord);
        ReBindData();
        try {
            deletePhotoFile();
        } catch (Exception e) {}
    }

    /**
     * A positive color_type shows red text; zero or negative shows the dark blue rgb(0, 104, 139).
     * Hiding clears the text and uses INVISIBLE, so the view keeps its space in the layout.
     */
    private void showMessage(String msg, Boolean show, int color_type) {
        if (show) {
            msgView.setVisibility(View.VISIBLE);
            msgView.setText(msg);
            if (color_type > 0) {
                msgView.setTextColor(Color.RED);
            } else {
                msgView.setTextColor(Color.rgb(0, 104, 139));
            }
        } else {
            msgView.setVisibility(View.INVISIBLE);
            msgView.setText("");
        }
    }

    /**
     * Deletes the photo file if a path is set. If the delete fails, it shows title_hczpqlsb and
     * asks the media scanner to rescan the path.
     */
    private void deletePhotoFile() {
        if (photoPath != null) {
            File file = new File(photoPath);
            if (file.exists()) {
                if (!file.delete()) {
                    Toast.makeText(this, getString(R.string.title_hczpqlsb), Toast.LENGTH_SHORT).show();
                    MediaScannerConnection.scanFile(this, new String[] { photoPath }, null, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });
                }
            }
        }

        // These resets run whether or not a file existed or was deleted, so the preview and the
        // stored uri and path are always cleared.
        photoView.setImageDrawable(null);

        photoUri = null;
        photoPath = null;
    }

    /**
     * Uses request code 100, which onRequestPermissionsResult matches. If the permission is
     * already granted, the camera opens at once.
     */
    private void checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.CAMERA}, 100);
        } else {
            openCamera();
        }
    }

    private void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Does nothing when no app on the device can handle the capture intent.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            try {
                File photoFile = createImageFile();
                if (photoFile != null) {
                    if (!photoFile.exists()) {
                        photoFile.getParentFile().mkdirs();
                        photoFile.createNewFile();
                    }

                    // Stored before the camera starts, so savePhoto and deletePhotoFile can reach
                    // the same file later.
                    photoPath = photoFile.getAbsolutePath();

                    photoUri = FileProvider.getUriForFile(this, "t6wms_nbjl_hy.android.app.hand.fileprovider", photoFile);

                    // Gives the camera app read access to the uri passed as EXTRA_OUTPUT; the
                    // picture is written to that file, not returned in the result intent.
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    // Request code 1 is the one onActivityResult checks.
                    startActivityForResult(takePictureIntent, 1);
                }
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, getString(R.string.title_cjwjsb), Toast.LENGTH_SHORT).show();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                Toast.makeText(this, getString(R.string.title_wjpzerr) + e.getMessage(),
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The name prefix is docBox's text, "_", a yyyyMMdd_HHmmss timestamp and "_". createTempFile
     * then adds generated characters and ".jpg", so two shots in the same second still get
     * distinct names. If getExternalFilesDir returns null, createTempFile falls back to the
     * default temporary directory.
     */
    private File createImageFile() throws IOException {
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (storageDir != null && !storageDir.exists()) {
            storageDir.mkdirs();
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        return File.createTempFile(docBox.getText() + "_" + timeStamp + "_", ".jpg", storageDir);
    }

    /**
     * Acts only while CurrentBox is the pack box (id bzBox). It returns the cursor to snBox and
     * clears the pack text.
     */
    private void resetPackBox() {
        if (CurrentBox != null) {
            if (R.id.bzBox == CurrentBox.getId()) {
                MoveCursor(snBox);
                packBox.setText("");
            }
        }
    }

    /**
     * Hides any earlier message, then sends "ScanSn". Success shows the reply in blue and moves
     * the cursor to packBox; failure shows it in red. Both cases replace and rebind EntityTask.
     */
    private void scanSn() throws Exception {
        showMessage("", false, 1);
        ShowProgressBar();
        AutoViewToEntity();

        T_E_ENTRY_SN_PHOTO sn_photo = (T_E_ENTRY_SN_PHOTO) EntityTask.getEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.T_E_ENTRY_SN_PHOTO_Edit", "ScanSn", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String strResultInfo) {
                if (task.getBoolControllResult() == true) {
                    showMessage(strResultInfo, true, 0);
                    EntityTask = task;
                    MoveCursor(packBox);
                    ReBindData();

                    HideProgressBar();
                } else {
                    showMessage(strResultInfo, true, 1);
                    EntityTask = task;
                    ReBindData();

                    HideProgressBar();
                }
            }

            @Override
            public void onError(String error) {
                showMessage(error, true, 1);
                HideProgressBar();
            }
        });
    }

    /**
     * Compresses the photo at photoPath. An empty or null result shows title_qxjxpz and stops
     * before any request is sent.
     */
    private void savePhoto() throws Exception {
        showMessage("", false, 1);

        byte[] imageData = ImageCompressor.compressImage(photoPath, 800, 80);
        if (imageData == null || imageData.length <= 0) {
            showMessage(getString(R.string.title_qxjxpz), true, 1);
            return;
        }

        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.sendCommandWithDataAsync("android.app.ui.nbjl.entry.T_E_ENTRY_SN_PHOTO_Edit", "SaveSnPhoto", "", imageData, EntityTask.getEntity(), new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String msg) {
                if (task.getBoolControllResult() == true) {
                    showMessage(msg, true, 0);
                    EntityTask = task;
                    MoveCursor(snBox);
                    ReBindData();
                    HideProgressBar();

                    // Runs after the server's task has been bound. It then replaces that entity
                    // with a blank one and deletes the local photo, leaving the form ready for the
                    // next serial number.
                    createNewRecord();
                } else {
                    showMessage(msg, true, 1);
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String error) {
                showMessage(error, true, 1);
                HideProgressBar();
            }
        });
    }

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    @Override
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);
        setContentView(R.layout.activity_t_e_entry_sn_photo_edit);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        // The cast assumes the task's entity is a T_E_ENTRY_SN_PHOTO. The entity's UDF_TIP_LIST is
        // drawn into dynamicPanel on every bind.
        DynamicPanel.fillPanel(this, ((T_E_ENTRY_SN_PHOTO) EntityTask.getEntity()).getUDF_TIP_LIST(), dynamicPanel, 0, 0);
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();

        // The scan-end event on snBox, not a button, starts the serial-number lookup.
        RegisterTextBoxScanEnd(snBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanSn();
            }
        });

        this.RegisterButtonEvent(clearButton, new ThrowingRunnable() {
            @Override
            public void run() {
                createNewRecord();
            }
        });

        this.RegisterButtonEvent(saveButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                savePhoto();
            }
        });

        // The back button only resets the pack box, and only when that box has the cursor.
        this.RegisterButtonEvent(backButton, new ThrowingRunnable() {
            @Override
            public void run() {
                resetPackBox();
            }
        });

        this.RegisterButtonEvent(takePhotoButton, new ThrowingRunnable() {
            @Override
            public void run() {
                checkCameraPermission();
            }
        });
    }

    @Override
    protected void InitView() {
        super.InitView();
        snBox = (EditText) findViewById(R.id.snBox);
        docBox = (EditText) findViewById(R.id.docBox);
        packBox = (EditText) findViewById(R.id.bzBox);
        msgView = (TextView) findViewById(R.id.msgBox);
        clearButton = (Button) findViewById(R.id.clearBtn);
        backButton = (Button) findViewById(R.id.fhsybBtn);
        saveButton = (Button) findViewById(R.id.saveBtn);
        dynamicPanel = (LinearLayout) findViewById(R.id.DynamicPanel);
        photoView = (ImageView) findViewById(R.id.imageView);
        takePhotoButton = (Button) findViewById(R.id.btnTakePhoto);
    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();

        // Doc and pack boxes cannot be edited by hand; they are filled only through rebinding.
        docBox.setEnabled(false);
        packBox.setEnabled(false);

        MoveCursor(snBox, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 1 with RESULT_OK previews the photo, and only if photoUri is still set. Any
        // other outcome shows title_qxpz only when it was cancelled, and photoPath is left as it
        // was.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (photoUri != null) {
                photoView.setImageURI(photoUri);
                Toast.makeText(this, getString(R.string.title_pzcg), Toast.LENGTH_SHORT).show();
            }
        } else {
            if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(this, getString(R.string.title_qxpz), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The camera opens only if every returned result is granted. A denial shows nothing;
        // title_xjqxbjj appears only when the result array is empty.
        if (requestCode == 100) {
            if (grantResults.length > 0) {
                boolean allPermissionsGranted = true;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        allPermissionsGranted = false;
                        break;
                    }
                }
                if (allPermissionsGranted) {
                    openCamera();
                }
            } else {
                Toast.makeText(this, getString(R.string.title_xjqxbjj), Toast.LENGTH_SHORT).show();
            }
        }
    }
}

/*
 * Update screen that shows the build label, then sends CheckAndroidUpdate with the token and
 * channel joined by "|". A successful result carrying a version in its tag leads to GetApk for
 * that version. The returned bytes replace any earlier temporary package in private storage, and
 * an install intent is built for the new file. The user is then logged out, and the installer
 * starts from the logout callback. Each failure path calls returnToLogin, which opens
 * Login_Activity with an empty user and finishes this screen.
 */
package android.app.ui.sys;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.ResultCallback;
import android.app.domain.sys.SYS_USER;
import android.app.ui.AppResources;
import android.app.ui.label.OrientationHelper;
import android.content.Context;
import android.content.Intent;
import android.framework.activity.BaseActivity;
import android.framework.config.AppConfig;
import android.framework.exception.ErrorLogger;
import android.framework.tasks.Task;
import android.framework.ui.ActivityController;
import android.framework.util.DateUtil;
import android.framework.util.Logger;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

public class Update_Activity extends BaseActivity {
    private TextView messageBox;
    private TextView buildTimeBox;

    // 收到1000消息时返回登录页
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000:
                    returnToLogin();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void ConfigActivity() {
        this.setAutoBind(false);

        OrientationHelper.applyOrientation(this);

        this.setContentView(AppResources.LayoutIds.activity_update);
    }

    @Override
    protected void InitView() {
        super.InitView();

        messageBox = (TextView) findViewById(AppResources.ViewIds.msgBox);
        buildTimeBox = (TextView) findViewById(AppResources.ViewIds.compileTimeBox);

        // The label combines the channel with AppConfig.tag converted between the two date
        // patterns by DateUtil.
        String msg =  "版本：" + AppConfig.channel + " (" + DateUtil.convertFormat(AppConfig.tag,  "yyyy-MM-dd HH:mm:ss", "yyMMddHHmm") + ")" ;
        buildTimeBox.setText(msg);
    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        checkUpdate();
    }

    /**
     * 查询是否有新版本
     */
    private void checkUpdate() {
        messageBox.setText("正在检测更新...");
        // Both update commands are addressed under Login_Activity's class name, with an empty
        // SYS_USER as the entity.
        ClientInvoker.sendCommandWithErrors(Login_Activity.class.getName(),
                "CheckAndroidUpdate",
                (AppConfig.token + "|" + AppConfig.channel),
                new SYS_USER(),
                new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task, String errors) {
                        // A false result or a missing tag both mean no update; when present, the
                        // tag is the version string passed to GetApk.
                        if (!task.getBoolControllResult() || task.getTag() == null) {
                            Log.i("info", "检测更新结果为false");
                            returnToLogin();
                        } else {
                            Log.i("info", "检测到更新，获取Apk");
                            //有新版本，下载更新
                            String version = (String) task.getTag();
                            downloadApk(version);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        ErrorLogger.log(new Exception(error));
                        returnToLogin();
                    }
                });
    }

    /**
     * 下载更新包，然后安装apk
     */
    private void downloadApk(String version) {
        messageBox.setText("检测到更新，正在获取...");
        ClientInvoker.sendCommandWithErrors(
                Login_Activity.class.getName(),
                "GetApk",
                version,
                new SYS_USER(),
                new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task, String errors) {
                        try {
                            // A failed result or an empty byte array ends the update and goes back
                            // to login.
                            if (!task.getBoolControllResult()) {
                                returnToLogin();
                                return;
                            }
                            byte[] bytes = (byte[]) task.getTag();
                            if (bytes == null || bytes.length <= 0) {
                                returnToLogin();
                                return;
                            }

                            // 先删除所有临时文件
                            String[] fileNames = getApplicationContext().fileList();
                            if (fileNames != null) {
                                for (String fileName : fileNames) {
                                    if (fileName.startsWith("app_apk_tmp"))
                                        getApplicationContext().deleteFile(fileName);
                                }
                            }
                            String tmpName = "app_apk_tmp" + DateUtil.formatDate(new Date(), "yyyyMMddHHmmss") + ".apk";
                            // The name carries a yyyyMMddHHmmss timestamp, and the stream is
                            // closed in finally even if the write fails.
                            FileOutputStream fos = Update_Activity.this.openFileOutput(tmpName, Context.MODE_PRIVATE);
                            try {
                                fos.write(bytes);
                                fos.flush();
                            } finally {
                                fos.close();
                            }

                            File file = getApplicationContext().getFileStreamPath(tmpName);
                            String command = "chmod 644 " + file.getAbsolutePath();
                            // Sets owner read/write and read for everyone else on the file in the
                            // app's private directory, so a plain file Uri can be read by the
                            // installing app.
                            java.lang.Runtime.getRuntime().exec(command);// 修改权限

                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            // From Android 7.0 a plain file Uri cannot be handed to another app,
                            // so a FileProvider content Uri with a read grant is used instead.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                Uri contentUri = FileProvider.getUriForFile(getApplicationContext(), "t6wms_nbjl_hy.android.app.hand.fileprovider", file);
                                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                            } else {
                                intent.setDataAndType(Uri.fromFile(file),
                                        "application/vnd.android.package-archive");
                            }
                            try {
                                Logger.info("======>退出,启动安装");
                                // The installer is started from the logout callback whatever its
                                // outcome. The 2-second sleep delays the finish() in the outer
                                // finally while logout runs.
                                ClientInvoker.sendCommandAsync(Login_Activity.class.getName(),
                                        "AndroidUserLogout", "", null, null, new ResultCallback() {
                                            @Override
                                            public void onResult(Task task, String error) {
                                                startActivity(intent);
                                            }
                                        });
                                Thread.sleep(2 * 1000);
                            } catch (Exception e) {

                            }

                        } catch (Exception e) {
                            ErrorLogger.log(e);
                            returnToLogin();
                        } finally {
                            // Runs on every path, including early returns and errors, so this
                            // screen always finishes once the package response is handled.
                            finish();
                        }
                    }

                    @Override
                    public void onError(String s) {
                        // A download error also returns to login before this screen finishes.
                        returnToLogin();
                        finish();
                    }
                });
    }

    private void returnToLogin() {
        try {
            // The login page is given a user with an empty ID and password as its entity.
            SYS_USER user = new SYS_USER();
            user.setUSERID("");
            user.setPASSWORD("");
            ActivityController.startPage(Login_Activity.class.getName(), user, this, "登录");
            finish();
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }

    }
}

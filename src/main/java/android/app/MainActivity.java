/*
 * Fills the static AppConfig and the session store from saved preferences and resources, then
 * hands over to the update-check page and closes itself. Any exception in that sequence is logged
 * instead of crashing.
 */
package android.app;

import android.app.domain.sys.SYS_USER;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.util.concurrent.Executors;

import android.app.binaryio.BinarySerializer;
import android.app.settings.AppPreferences;
import android.framework.config.AppConfig;
import android.framework.exception.ErrorLogger;
import android.framework.session.GlobalStore;
import android.framework.session.NullSafeHashtable;
import android.framework.ui.ActivityController;
import android.framework.util.DensityUtil;
import t6wms_nbjl_hy.android.app.hand.R;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        try {
            initConfig();
            Intent intent = getIntent();
            // An automatic-boot launch exits the whole process unless the device source from the
            // string resources is "tv"; initConfig must set AppConfig.source before this check.
            if (intent.getBooleanExtra("autoBoot", false) && !"tv".equals(AppConfig.source)) {
                System.exit(0);
            }
            ActivityController.startPage("android.app.ui.sys.Update_Activity", new SYS_USER(), this, "检测更新");
            finish();
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
    }


    /**
     * The server address comes from the preference written by the address screens' Save button;
     * when none was saved, AppConfig.init receives an empty string.
     */
    private void initConfig() throws Exception {
        String url = getSharedPreferences("serverurldata", MODE_PRIVATE).getString("serverUrl", "");
        AppConfig.appContext = getApplicationContext();
        AppConfig.executor = Executors.newCachedThreadPool();
        AppConfig.channel = "1.005";
        AppConfig.version = "release";
        AppConfig.token = "t6wms_nbjl_hy.android.app.hand";
        AppConfig.source = getString(R.string.deviceType);
        AppConfig.tag = getString(R.string.compileTime);
        String language = AppPreferences.getInstance(this).getPreference("language");
        NullSafeHashtable session = new NullSafeHashtable();
        session.put("Language", language);
        GlobalStore.setInstance(session);
        AppConfig.init(this, url, BinarySerializer.getInstance());
        DensityUtil.initDensity(this);
    }
}

/*
 * Switches the app's resource locale to a language code by updating the current Resources
 * configuration in place. A null or empty code leaves the configuration unchanged.
 */
package android.app.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

public class LocaleHelper {

    @SuppressLint("NewApi")
    public static void setLocale(Context context, String language) {
        if (!TextUtils.isEmpty(language)) {
            Resources resources = context.getResources();
            Configuration config = resources.getConfiguration();
            config.setLocale(new Locale(language));
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
    }
}

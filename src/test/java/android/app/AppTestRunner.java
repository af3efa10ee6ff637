package android.app;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric with the app's own classes left as they are. The app lives in android.app.* and
 * android.framework.*, which Robolectric would otherwise instrument like the platform; its
 * serializer and binding read fields and accessors by reflection and would then see
 * Robolectric's own. Every test of the app runs with {@code @RunWith(AppTestRunner.class)}.
 */
public class AppTestRunner extends RobolectricTestRunner {

    private static final String[] APP_PACKAGES = {
            "android.framework.", "android.app.ui.", "android.app.domain.", "android.app.base.",
            "android.app.binaryio.", "android.app.settings.", "com.printer.", "cpcl."};
    private static final String[] APP_CLASSES = {
            "android.app.AddurlActivity", "android.app.MainActivity", "android.app.SettingAddurlActivity",
            "android.app.Urldata", "android.app.UrlListAdapter"};

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        InstrumentationConfiguration.Builder builder =
                new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
        for (String pkg : APP_PACKAGES) builder.doNotInstrumentPackage(pkg);
        for (String cls : APP_CLASSES) builder.doNotInstrumentClass(cls);
        return builder.build();
    }
}

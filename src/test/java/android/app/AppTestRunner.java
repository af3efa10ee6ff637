package android.app;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * The Robolectric runner for the app's tests: {@code @RunWith(AppTestRunner.class)}. Robolectric adds a
 * synthetic field to every class it instruments, so each entity would declare it at every level of its
 * hierarchy, which BinarySerializer and ReflectUtil refuse ("类和父类存在相同的字段"); the Task and entity
 * classes, plain Java, are left uninstrumented.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotInstrumentPackage("android.app.domain")
                .doNotInstrumentPackage("android.framework.entity")
                .doNotInstrumentPackage("android.framework.tasks")
                .doNotInstrumentClass("android.app.base.AuditEntity")
                .doNotInstrumentClass("android.framework.config.PageInfo")
                .build();
    }
}

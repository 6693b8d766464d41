package testsupport;

import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Robolectric, with one part of the Android host that it leaves out by default: installing the
 * manifest's content providers before Application.onCreate, as the system does (Firebase starts
 * from its provider).
 */
public class AppRunner extends RobolectricTestRunner {
    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
        super.beforeTest(sandbox, method, bootstrappedMethod);
        // Dexter keeps its one permission request in a static instance, which outlives a test's app:
        // a request a test left open would refuse every later one, so each test starts without it.
        java.lang.reflect.Field dexter = sandbox.getRobolectricClassLoader()
                .loadClass("com.karumi.dexter.Dexter").getDeclaredField("instance");
        dexter.setAccessible(true);
        dexter.set(null, null);
    }
}

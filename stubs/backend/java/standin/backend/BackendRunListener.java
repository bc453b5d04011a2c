// Stand-in for the app's rental backend (not a real service): starts it once per test JVM.
package standin.backend;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Surefire calls testRunStarted once per fork, before any test class loads, so the server (and the
 * JDK's TLS classes) start before Robolectric installs Conscrypt.
 */
public class BackendRunListener extends RunListener {

    @Override
    public void testRunStarted(Description description) throws Exception {
        Backend.start();
        // Retrofit and OkHttp take the JVM for Android by this name, so Retrofit hands its answers
        // to the main looper as on a device rather than running the screens' callbacks on its own thread.
        System.setProperty("java.vm.name", "Dalvik");
    }
}

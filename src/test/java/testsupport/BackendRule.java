package testsupport;

import android.os.Looper;
import java.io.File;
import java.net.URL;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.rules.ExternalResource;
import org.robolectric.Shadows;
import standin.backend.BackendStandIn;

/**
 * Test support: serves a folder of src/test/resources (e.g. "backend/score") from the backend stand-in and points
 * the app at it through the douqiu.baseUrl setting for the duration of a test.
 */
public class BackendRule extends ExternalResource {
    private final String folder;
    private BackendStandIn server;

    public BackendRule(String folder) {
        this.folder = folder;
    }

    @Override
    protected void before() throws Throwable {
        URL url = BackendRule.class.getClassLoader().getResource(folder);
        server = BackendStandIn.start(url == null ? new File("missing-" + folder) : new File(url.toURI()));
        System.setProperty("douqiu.baseUrl", server.getBaseUrl());
    }

    @Override
    protected void after() {
        System.clearProperty("douqiu.baseUrl");
        server.stop();
    }

    /** What the app sent to this path, in order. */
    public List<BackendStandIn.Recorded> requests(String path) {
        return server.getRequests(path);
    }

    public List<BackendStandIn.Recorded> requests() {
        return server.getRequests();
    }

    /** Runs the main looper until the condition holds (answers come back from io threads), at most 5 s. */
    public static boolean await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return done.getAsBoolean();
    }

    /** Lets pending requests and main-looper work finish (about half a second). */
    public static void settle() {
        for (int i = 0; i < 25; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}

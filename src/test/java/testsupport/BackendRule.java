/*
 * Brackets each test. before() starts a backend on the named resources folder, publishes its URL
 * in the douqiu.baseUrl property, and clears app statics that would carry over between tests. It
 * then starts tracking activities; after() closes the tracked activities newest first and stops
 * the server. Only the lifecycle callback registered at the end of before() fills the activity
 * list, so activities created earlier are never closed here. await and settle are static helpers
 * that pump the Robolectric main looper while io threads finish.
 */
package testsupport;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.os.Bundle;
import android.os.Looper;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import com.fm.openinstall.OpenInstall;
import java.util.ArrayList;
import java.io.File;
import java.net.URL;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.rules.ExternalResource;
import org.robolectric.Shadows;
import standin.backend.BackendStandIn;

/**
 * Test support: serves a folder of src/test/resources (e.g. "backend/score") from the backend stand-in and points
 * the app at it through the douqiu.baseUrl setting for the duration of a test. Activities the test created are
 * destroyed after it, so that their lifecycle-bound LiveEventBus observers (the bus is static) do not react to the
 * events of later test classes. Before a test: logged out, no install data in the OpenInstall stand-in, no
 * response-code listener of an earlier test's main screen.
 */
public class BackendRule extends ExternalResource {
    private final String folder;
    private BackendStandIn server;
    /**
     * Activities created and not yet destroyed, oldest first; track keeps it in step.
     */
    private final List<Activity> activities = new ArrayList<>();
    private final Application.ActivityLifecycleCallbacks track = new Application.ActivityLifecycleCallbacks() {
        public void onActivityCreated(Activity a, Bundle b) { activities.add(a); }
        public void onActivityDestroyed(Activity a) { activities.remove(a); }
        public void onActivityStarted(Activity a) {}
        public void onActivityResumed(Activity a) {}
        public void onActivityPaused(Activity a) {}
        public void onActivityStopped(Activity a) {}
        public void onActivitySaveInstanceState(Activity a, Bundle b) {}
    };

    public BackendRule(String folder) {
        this.folder = folder;
    }

    @Override
    protected void before() throws Throwable {
        // A folder that is not on the classpath still starts a server, on a path that does not
        // exist, instead of failing here on a null URL.
        URL url = BackendRule.class.getClassLoader().getResource(folder);
        server = BackendStandIn.start(url == null ? new File("missing-" + folder) : new File(url.toURI()));
        System.setProperty("douqiu.baseUrl", server.getBaseUrl());
        OpenInstall.setInstallForTest(null);
        rxhttp.RxHttp.setResponseCodeListener(null); // set by an earlier test's MainNewActivity
        com.yb.ballworld.common.manager.LoginManager.logout(); // its cached user outlives the test's stores
        com.yb.ballworld.common.manager.LoginManager.setSendLogoutEvent(false);
        // Clears the static utils field of OpenInstallUtils, so no instance built in an earlier
        // test is kept.
        java.lang.reflect.Field f = com.yb.ballworld.baselib.utils.OpenInstallUtils.class.getDeclaredField("utils");
        f.setAccessible(true);
        f.set(null, null);
        // the app's fast-click guards keep one static last-click time; a tap of the test before must not swallow this test's
        for (Class<?> guard : new Class<?>[]{com.yb.ballworld.common.utils.OnMultiClickListener.class, com.yb.ballworld.common.utils.ButtonUtils.class,
                com.dq17.ballworld.user.utils.ButtonUtils.class, com.dq17.ballworld.material.util.ButtonUtils.class,
                com.yb.ballworld.utils.ViewUtil.class, com.yb.ballworld.utils.ClickQuitUtil.class}) {
            // Each listed class must declare a static lastClickTime field that takes a long, or
            // reflection throws and before() fails; 0 means no earlier click.
            java.lang.reflect.Field last = guard.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.set(null, 0L);
        }
        // Registered last, so only activities created from here on are tracked and closed in
        // after().
        org.robolectric.RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(track);
    }

    @Override
    protected void after() {
        Instrumentation in = new Instrumentation();
        // Copied because onActivityDestroyed removes from activities while the loop runs; reversed
        // so the newest screen is closed first.
        List<Activity> open = new ArrayList<>(activities);
        java.util.Collections.reverse(open);
        for (Activity a : open) {
            // Without a lifecycle the state cannot be read, so such activities are left open;
            // already destroyed ones are skipped.
            if (!(a instanceof LifecycleOwner) || a.isDestroyed()) continue;
            try {
                Lifecycle.State s = ((LifecycleOwner) a).getLifecycle().getCurrentState();
                // Only the steps the state still needs: a RESUMED activity gets pause, stop and
                // destroy, a STARTED one gets stop and destroy, and a CREATED one gets destroy
                // only.
                if (s.isAtLeast(Lifecycle.State.RESUMED)) in.callActivityOnPause(a);
                if (s.isAtLeast(Lifecycle.State.STARTED)) in.callActivityOnStop(a);
                in.callActivityOnDestroy(a);
            } catch (Throwable ignored) {
                // a screen that cannot close cleanly under Robolectric: its observers stay
            }
        }
        // Cleared so a changed base URL, such as SkinSwitchTest's /off, does not reach the next
        // test.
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
        // Deadline of 5000 ms; with 20 ms sleeps between checks, the condition is read at most
        // about 250 times.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            // Idles first, so main-thread callbacks posted by io threads run before the condition
            // is read.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as not met.
                return false;
            }
        }
        // One last check after the deadline, without idling the looper again.
        return done.getAsBoolean();
    }

    /** Lets pending requests and main-looper work finish (about half a second). */
    public static void settle() {
        // 25 rounds of idle plus a 20 ms sleep make about 500 ms, with no condition to end it
        // early.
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

/*
 * Drives the app's update check through UpdateManager.check against a local backend served from
 * the backend/fw resources, and asserts on the request, the result, the started activity and its
 * dialog. Each test first sets the installed version name, because the check compares it with the
 * version the backend returns. check() blocks until a callback fires, so result.get(0) holds
 * either the Boolean from onSuccess or the int code from onFailed. Some tests point the base URL
 * system property at a sub path to get a different response file, and the last test calls
 * UpdateApi.compareVersions directly.
 */
package com.yb.ballworld.common.update;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.activity.UpdateActivity;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.callback.LifecycleCallback;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testsupport.BackendRule;

/** The update check MainNewActivity runs on start (UpdateManager.check(FROM_HOME)). */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    @Rule public BackendRule backend = new BackendRule("backend/fw");
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds one outcome per check: a Boolean, which is true when the installed version is already
     * current as sameVersionShowsNothing asserts, or an Integer failure code.
     */
    private final List<Object> result = new ArrayList<>();

    private void check() {
        UpdateManager.getInstance().check(UpdateManager.FROM_HOME, new LifecycleCallback<Boolean>(null) {
            public void onSuccess(Boolean latest) { result.add(latest); }
            public void onFailed(int code, String msg) { result.add(code); }
        });
        // The callbacks run asynchronously, so the test polls until one has added to result;
        // reading result before that would find it empty.
        assertTrue(BackendRule.await(() -> !result.isEmpty()));
    }

    private void installedVersion(String v) {
        // Changes versionName in the shadowed PackageInfo that the package manager returns for
        // this app, so the code under test reads v as its installed version.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = v;
    }

    @Test
    public void newerVersionShowsUpdateDialog() throws Exception {
        installedVersion("1.0.0");
        check();
        // False means a newer version exists; the backend answers 1.2.0, which the dialog title
        // shows below.
        assertEquals(false, result.get(0));
        String query = backend.requests("/qiutx-support/v1/app/check/upgrade").get(0).query;
        assertTrue(query, query.contains("channel=F44") && query.contains("version=1.0.0"));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric records the intent without launching it, so the activity is built from that
        // intent to create the dialog that ShadowDialog then finds.
        Robolectric.buildActivity(UpdateActivity.class, next).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("1.2.0", ((TextView) dialog.findViewById(R.id.tv_beta_title)).getText().toString());

        // "update now": the package is downloaded from the stand-in and handed to the installer
        File served = new File(getClass().getClassLoader().getResource("backend/fw").toURI());
        new File(served, "dl").mkdirs();
        // Writes 1100 × 1024 = 1,126,400 zero bytes to dl/app.apk.json in the served directory, so
        // the download has a file to fetch.
        Files.write(new File(served, "dl/app.apk.json").toPath(), new byte[1100 * 1024]);
        dialog.findViewById(R.id.tv_confirm).performClick();
        // The download finishes off the calling thread, so the test waits until the install intent
        // has been started.
        assertTrue(BackendRule.await(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.pelrorex.douqiu.fileProvider", install.getData().getAuthority());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void sameVersionShowsNothing() {
        installedVersion("1.2.0");
        check();
        assertEquals(true, result.get(0));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void unknownCheckFallsBackToCodeNamedFileWhichStaysUnreached() {
        installedVersion("1.0.0");
        // Appending /none to the base URL sends the check to a separate response path; the request
        // is logged once, and the callback reports code -1.
        System.setProperty("douqiu.baseUrl", BaseHttpApi.getBaseUrl() + "/none");
        check();
        assertEquals(1, backend.requests("/none/qiutx-support/v1/app/check/upgrade").size());
        assertEquals(-1, result.get(0)); // the file on the code-named host: unknown host, nothing sent
    }
    @Test
    public void obsoleteVersionForcesTheUpdate() {
        installedVersion("1.0.0");
        // The /forced path serves a response that forces the update, so the intent carries
        // KEY_FORCE, the cancel button is hidden and back is ignored.
        System.setProperty("douqiu.baseUrl", BaseHttpApi.getBaseUrl() + "/forced");
        check();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertTrue(next.getBooleanExtra(UpdateActivity.KEY_FORCE, false));
        UpdateActivity screen = Robolectric.buildActivity(UpdateActivity.class, next).setup().get();
        assertEquals(android.view.View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).getVisibility());
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
    }

    @Test
    public void versionsCompareByNumberPerPart() {
        // As these cases assert, compareVersions(a, b) is true only when b is newer; parts compare
        // as numbers, so 9 < 10, and a missing part ranks lower; equal, non-numeric or empty input
        // gives false.
        assertTrue(UpdateApi.compareVersions("1.9", "1.10"));
        assertTrue(UpdateApi.compareVersions("1.2", "1.2.1"));
        assertFalse(UpdateApi.compareVersions("1.2.1", "1.2"));
        assertFalse(UpdateApi.compareVersions("1.2.0", "1.2.0"));
        assertFalse(UpdateApi.compareVersions("1.2", "1.x"));
        assertFalse(UpdateApi.compareVersions("", "2.0"));
    }
}

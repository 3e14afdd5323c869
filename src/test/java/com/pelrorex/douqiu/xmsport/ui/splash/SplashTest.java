/*
 * Exercises SplashActivity started from a launcher intent under Robolectric. launch and seconds
 * are shared helpers that the other splash and push tests also call. The tests cover the agreement
 * dialog on a first start and its absence on the next start, and the launch ad fetched on one
 * start and shown on the next. They also cover declining the agreement and a system proxy that
 * stops the start. Values stored through AndroidSpUtils by the first launch are what let the
 * second launch in the same test skip the dialog.
 */
package com.pelrorex.douqiu.xmsport.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.dq17.ballworld.information.http.InfoHttpApi;
import com.pelrorex.douqiu.R;
import com.pelrorex.douqiu.xmsport.httpapi.SplashHttpApi;
import com.pelrorex.douqiu.xmsport.ui.main.MainNewActivity;
import com.yb.ballworld.common.utils.AndroidSpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.BackendRule;

/** The launcher start of SplashActivity. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Rule
    public BackendRule backend = new BackendRule("backend/startup");

    /**
     * ACTION_MAIN with CATEGORY_LAUNCHER is the intent a home-screen tap sends. setup runs create,
     * start and resume before the activity is returned.
     */
    public static SplashActivity launch() {
        Intent i = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(SplashActivity.class, i).setup().get();
    }

    /**
     * Splits n seconds into n*4 steps of 250 ms and settles BackendRule before each step, so
     * responses are delivered between steps as time passes. For example, seconds(4) runs 16 steps
     * for 4000 ms of main-looper time.
     */
    public static void seconds(int n) {
        for (int i = 0; i < n * 4; i++) {
            BackendRule.settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
    }

    /** the launch ad the backend names: its bean and its picture, served by the stand-in */
    static void serveLaunchAd() throws Exception {
        // Writes the ad files into the backend/startup resource folder that the rule is built on.
        // img.json holds the ad bean: fileType 1 and jumpType 2, with fileUrl and jumpUrl built
        // from the douqiu.baseUrl property. ad.json receives a 90 by 160 PNG.
        File dir = new File(SplashTest.class.getClassLoader().getResource("backend/startup").toURI());
        String url = System.getProperty("douqiu.baseUrl");
        File img = new File(dir, "qiutx-news/app/launch/img.json");
        // mkdirs creates the nested qiutx-news/app/launch folders so the write cannot fail on a
        // missing directory.
        img.getParentFile().mkdirs();
        Files.write(img.toPath(), ("{\"code\":200,\"data\":{\"fileUrl\":\""
                + url + "/ad\",\"fileType\":1,\"jumpType\":2,\"jumpUrl\":\"" + url + "/act\"}}").getBytes());
        try (OutputStream out = new FileOutputStream(new File(dir, "ad.json"))) {
            Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void firstStartAsksAgreementThenNextStartSkipsIt() throws Exception {
        serveLaunchAd();
        SplashActivity a = launch();
        // The agreement dialog is open right after launch. Until it is accepted, no request is
        // recorded even after settling.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        BackendRule.settle();
        assertTrue(backend.requests().isEmpty());
        d.findViewById(R.id.tv_title_publish_sure).performClick(); // box not ticked: stays
        assertEquals("请勾选用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        assertFalse(AndroidSpUtils.getBoolean("KEY_AGREEMENT_STATE", false));
        // Ticking rbReadParent is the precondition: only then does the confirm button close the
        // dialog and store KEY_AGREEMENT_STATE as true.
        d.findViewById(R.id.rbReadParent).performClick();
        d.findViewById(R.id.tv_title_publish_sure).performClick();
        assertFalse(d.isShowing());
        assertTrue(AndroidSpUtils.getBoolean("KEY_AGREEMENT_STATE", false));
        // Acceptance is what starts network work; the menu config request appears only after the
        // confirming click.
        assertTrue(BackendRule.await(() -> !backend.requests(SplashHttpApi.URL_MENU_CONFIG).isEmpty()));
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_timer).getVisibility());
        seconds(4);
        Intent next = shadowOf(a).getNextStartedActivity();
        // A first start goes to GuideActivity because this test never stores SP_APP_GUIDE, unlike
        // PushBundleTest.
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
        // The launch ad is fetched during this first start but shown only on the next launch
        // below.
        assertTrue(BackendRule.await(() -> InfoHttpApi.getLaunchImgCache() != null)); // the ad, kept for the next start

        // reset clears the recorded dialogs, so a null latest dialog proves the second launch
        // opened none.
        ShadowDialog.reset();
        SplashActivity b = launch();
        assertNull(ShadowDialog.getLatestDialog());
        ImageView ad = b.findViewById(R.id.iv_config_bg);
        assertTrue(BackendRule.await(() -> ad.getDrawable() != null));
        // Clicking the ad follows its jumpType 2 link. After the countdown, MainNewActivity
        // receives KEY_START_H5 and a KEY_H5_URL ending in the /act path written into img.json.
        b.findViewById(R.id.layout_video).performClick();
        seconds(4);
        Intent main = shadowOf(b).getNextStartedActivity();
        assertEquals(MainNewActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("KEY_START_H5", false));
        assertTrue(main.getStringExtra("KEY_H5_URL").endsWith("/act"));
    }

    @Test
    public void declineClosesSplashAndSendsNothing() {
        // Cancel finishes the splash. The agreement flag stays false, and no request is recorded
        // even after settling.
        SplashActivity a = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_title_publish_cancel).performClick();
        BackendRule.settle();
        assertTrue(a.isFinishing());
        assertFalse(AndroidSpUtils.getBoolean("KEY_AGREEMENT_STATE", false));
        assertTrue(backend.requests().isEmpty());
    }

    @Test
    public void proxyAbortsStart() {
        AndroidSpUtils.put("KEY_AGREEMENT_STATE", true);
        // With http.proxyHost set, the launch finishes at once with the please_close_vpn toast.
        // The finally block clears the property because system properties outlive a single test.
        System.setProperty("http.proxyHost", "10.0.0.9");
        try {
            SplashActivity a = launch();
            assertTrue(a.isFinishing());
            assertEquals(a.getString(R.string.please_close_vpn), ShadowToast.getTextOfLatestToast());
        } finally {
            System.clearProperty("http.proxyHost");
        }
    }
}

/*
 * Drives a tapped push notification end to end under Robolectric. JPushJumpUtils.forwardSplash
 * starts an activity from the push bundle, and that intent builds SplashActivity. Four simulated
 * seconds let the splash hand off, and the splash's next intent builds MainNewActivity.
 * MainNewActivity's own next started activity is then the screen the push names. A second push,
 * delivered through onNewIntent, covers a payload with no usable id.
 */
package com.pelrorex.douqiu.xmsport.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.dq17.ballworld.score.ui.detail.activity.FootballMatchActivity;
import com.pelrorex.douqiu.xmsport.ui.splash.SplashActivity;
import com.pelrorex.douqiu.xmsport.ui.splash.SplashTest;
import com.yb.ballworld.common.im.jp.push.JPushJumpUtils;
import com.yb.ballworld.common.utils.AndroidSpUtils;
import com.yb.ballworld.common.utils.SpUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import testsupport.BackendRule;

/** A tapped push, relayed through the launcher and the splash, opens its screen from MainNewActivity. */
@RunWith(RobolectricTestRunner.class)
public class PushBundleTest {
    @Rule
    public BackendRule backend = new BackendRule("backend/startup");

    /**
     * Wraps a JSON payload as a string extra under cn.jpush.android.EXTRA. Both pushes in the test
     * are built this way: one is handed to forwardSplash, the other is nested under
     * Android_Push_Extra_Bundle.
     */
    static Bundle push(String extra) {
        Bundle b = new Bundle();
        b.putString("cn.jpush.android.EXTRA", extra);
        return b;
    }

    @Test
    public void pushOpensMatchThroughSplashAndMain() {
        Application app = RuntimeEnvironment.getApplication();
        // Both flags must be stored before the splash is built. SplashTest shows that without them
        // a first start shows the agreement dialog and then GuideActivity instead of reaching
        // MainNewActivity.
        AndroidSpUtils.put("KEY_AGREEMENT_STATE", true);
        SpUtil.put("SP_APP_GUIDE", true);
        JPushJumpUtils.forwardSplash(app, app.getPackageName(), push("{\"id\":9,\"businessType\":1,\"type\":1}"));
        // getNextStartedActivity pops the intent that forwardSplash started, so the splash
        // receives the push extras exactly as they were packed.
        SplashActivity s = Robolectric.buildActivity(SplashActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Four seconds is the same wait SplashTest uses for the splash countdown to end and start
        // the next screen.
        SplashTest.seconds(4);
        ActivityController<MainNewActivity> c = Robolectric.buildActivity(MainNewActivity.class, shadowOf(s).getNextStartedActivity()).setup();
        Intent match = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(FootballMatchActivity.class.getName(), match.getComponent().getClassName());
        // Payload id 9 must arrive as the matchId extra; 0 is only the default returned when the
        // extra is absent.
        assertEquals(9, match.getIntExtra("matchId", 0));
        // a push without an id, arriving while the main screen is open, only brings the main screen forward
        c.newIntent(new Intent().putExtra(BaseCommonConstant.Android_Push_Extra_Bundle, push("{\"id\":0,\"businessType\":1}")));
        Intent main = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(MainNewActivity.class.getName(), main.getComponent().getClassName());
        assertNull(main.getExtras());
    }
}

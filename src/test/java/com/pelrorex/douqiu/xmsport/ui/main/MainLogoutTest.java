/*
 * Logs a user in, opens MainNewActivity against backend/startup/bad and clicks the first tab, so
 * the app sends requests that the backend answers with a device-ban code. The test waits for the
 * logout request and then gives the looper one more second. It then checks that the stored user is
 * gone, the ban toast was shown and the pager is back on index 2.
 */
package com.pelrorex.douqiu.xmsport.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.pelrorex.douqiu.R;
import com.pelrorex.douqiu.xmsport.ui.splash.SplashTest;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.widget.TabSelector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testsupport.BackendRule;

/** Logout: a device-ban code on any answer logs the user out through LoginHelper and returns to the live tab. */
@RunWith(RobolectricTestRunner.class)
public class MainLogoutTest {
    @Rule
    public BackendRule backend = new BackendRule("backend/startup/bad");

    @Test
    public void banCodeLogsOutThroughLoginHelper() {
        LoginManager.setUserInfo(new Gson().fromJson("{\"uid\":7,\"nickName\":\"Tom\",\"token\":\"tk\"}", UserInfo.class));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MainNewActivity.class);
        MainNewActivity a = Robolectric.buildActivity(MainNewActivity.class, i).setup().get();
        ((TabSelector<?>) a.findViewById(R.id.tab_selector)).getChildAt(0).performClick();
        assertTrue(BackendRule.await(() -> !backend.requests("/qiutx-usercenter/v1/logout").isEmpty()));
        // One more looper second lets the handling that follows the logout request finish before
        // the checks.
        SplashTest.seconds(1);
        assertNull(LoginManager.getUserInfo());
        assertTrue(ShadowToast.showedToast("设备异常"));
        assertEquals(2, ((ViewPager) a.findViewById(R.id.vp_main_container)).getCurrentItem());
    }
}

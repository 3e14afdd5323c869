/*
 * Starts the splash against the backend/startup/bad resources with the agreement already accepted,
 * so the menu config yields no usable channel config. After four simulated seconds the splash must
 * show its error layout and a toast instead of moving on. A tap on the retry area must then send
 * the menu config request a second time.
 */
package com.pelrorex.douqiu.xmsport.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.pelrorex.douqiu.R;
import com.pelrorex.douqiu.xmsport.httpapi.SplashHttpApi;
import com.yb.ballworld.common.utils.AndroidSpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.BackendRule;

/** A start without a channel config: the splash waits on its retry layout. */
@RunWith(RobolectricTestRunner.class)
public class SplashErrorTest {
    @Rule
    public BackendRule backend = new BackendRule("backend/startup/bad");

    @Test
    public void missingConfigShowsRetryAndNeverLeaves() {
        AndroidSpUtils.put("KEY_AGREEMENT_STATE", true);
        SplashActivity a = SplashTest.launch();
        SplashTest.seconds(4);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ff_error_layout).getVisibility());
        // null means the splash started no other screen during the whole wait.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(a.getString(R.string.application_is_init_ing), ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.ll_error_layout).performClick();
        // Two recorded requests to URL_MENU_CONFIG: the one sent at start plus the one the tap
        // sent.
        assertTrue(BackendRule.await(() -> backend.requests(SplashHttpApi.URL_MENU_CONFIG).size() == 2));
    }
}

/*
 * Drives MainNewActivity as the splash opens it, with CLEAR_TOP, against backend/startup. The
 * tests cover switching through all five tab fragments with the selected index saved each time,
 * the install-channel and clipboard-code posts, a device-info permission prompt that is asked only
 * until it is answered, and a menu config that hides the live tab. They also cover a tab switch by
 * navigation event, the two-press back exit, and a repeated session-end event that logs out and
 * opens the login screen only once.
 */
package com.pelrorex.douqiu.xmsport.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.model.AppData;
import com.pelrorex.douqiu.R;
import com.yb.ballworld.common.activity.DouWordPromptActivity;
import com.yb.ballworld.common.base.CommonFragmentAdapter;
import com.yb.ballworld.common.utils.ClipboardUtil;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.common.widget.TabSelector;

import android.view.KeyEvent;
import com.dq17.ballworld.user.ui.login.UserLoginActivity;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.pelrorex.douqiu.xmsport.service.HandlerTimerService;
import com.pelrorex.douqiu.xmsport.ui.splash.SplashTest;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.NavigationUtils;
import com.yb.ballworld.config.BaseConfig;
import com.yb.ballworld.config.api.MenuConfigHelper;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import com.pelrorex.douqiu.xmsport.ui.PermissionDialog;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.BackendRule;

/** The main shell as the splash opens it. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {
    @Rule
    public BackendRule backend = new BackendRule("backend/startup");

    /**
     * Builds and fully sets up a new activity, then settles so start-up requests and posted work
     * finish before the caller looks; each call makes a separate instance.
     */
    static MainNewActivity start() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MainNewActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        MainNewActivity a = Robolectric.buildActivity(MainNewActivity.class, i).setup().get();
        BackendRule.settle();
        return a;
    }

    @Test
    public void fiveTabsSwitchAndStartCallsReachBackend() {
        // Granted up front, unlike in deviceInfoPromptShowsOnFirstEntryUntilAnswered, where the
        // activity asks for this permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The install code A77 is what the agent-code post must carry below.
        OpenInstall.setInstallForTest(new AppData("A77"));
        // The copied text holds the code DQ-12: the channel-number post must carry 12, and the
        // clipboard must be empty afterwards.
        ClipboardUtil.copyText(RuntimeEnvironment.getApplication(), "$$Welcome$$##DQ-12##");
        MainNewActivity a = start();
        TabSelector<?> tabs = a.findViewById(R.id.tab_selector);
        ViewPager pager = a.findViewById(R.id.vp_main_container);
        assertEquals(5, tabs.getChildCount());
        assertEquals(2, pager.getCurrentItem()); // opens on the live tab
        String[] kinds = {"MatchHomeFragment", "HomeInformationFragment", "AnchorHomeFragment", "MaterialHomeFragment", "AccountFragment"};
        // For each index i, the pager position, the adapter item's type and the stored
        // KEY_MAIN_TBA_SELECTED must all equal i after a click and a settle; for example, clicking
        // child 4 shows AccountFragment and stores 4.
        for (int i = 0; i < 5; i++) {
            tabs.getChildAt(i).performClick();
            BackendRule.settle();
            Fragment f = ((CommonFragmentAdapter) pager.getAdapter()).getItem(i);
            assertEquals(kinds[i], f.getClass().getSimpleName());
            assertEquals(i, pager.getCurrentItem());
            assertTrue(f.isResumed() && f.getView().isShown());
            assertEquals(i, SpUtil.getInt("KEY_MAIN_TBA_SELECTED", -1));
        }
        // install channel and shared code
        assertTrue(BackendRule.await(() -> !backend.requests("/qiutx-support/v1/app/agent/code").isEmpty()));
        assertEquals("{\"agentCode\":\"A77\"}", backend.requests("/qiutx-support/v1/app/agent/code").get(0).body);
        assertEquals("{\"channelNum\":\"12\"}", backend.requests("/qiutx-support/v1/app/channel/num").get(0).body);
        assertTrue(BackendRule.await(() -> SpUtil.getBoolean("SP_LAUNCH_POST_CHANNEL_SUCCESS")));
        // The code found in the clipboard leads to DouWordPromptActivity, read here as the next
        // started activity.
        Intent prompt = shadowOf(a).getNextStartedActivity();
        assertEquals(DouWordPromptActivity.class.getName(), prompt.getComponent().getClassName());
        assertEquals("", ClipboardUtil.getText(a)); // handled once
    }

    @Test
    public void deviceInfoPromptShowsOnFirstEntryUntilAnswered() {
        MainNewActivity a = start();
        // Takes the first PermissionDialog among all dialogs shown since the last reset; get()
        // throws if none was shown.
        PermissionDialog prompt = (PermissionDialog) ShadowDialog.getShownDialogs().stream().filter(PermissionDialog.class::isInstance).findFirst().get();
        assertTrue(prompt.isShowing());
        // Clicking the open button must close the dialog and request permissions with
        // READ_PHONE_STATE as the first entry.
        prompt.findViewById(R.id.tv_click_open).performClick();
        assertFalse(prompt.isShowing());
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        // Reset so that the check after the second start sees only the dialogs that this start
        // shows.
        ShadowDialog.reset();
        a.finish();
        start();
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(PermissionDialog.class::isInstance)); // answered: not asked again
    }

    @Test
    public void configWithoutLiveTabOpensOnLastTab() {
        // With anchor_show set to 0 the live tab is gone, so four tabs remain and the selection
        // falls on index 3, the last one, which holds AccountFragment.
        MenuConfigHelper.getInstance().saveConfig("{\"anchor_show\":\"0\"}");
        try {
            MainNewActivity a = start();
            TabSelector<?> tabs = a.findViewById(R.id.tab_selector);
            assertEquals(4, tabs.getChildCount());
            assertEquals(3, tabs.getCurrentSelected());
            assertEquals("AccountFragment", ((CommonFragmentAdapter) ((ViewPager) a.findViewById(R.id.vp_main_container)).getAdapter())
                    .getItem(3).getClass().getSimpleName());
        } finally {
            // Runs even when an assertion fails, so the hidden live tab does not carry over into
            // later tests.
            BaseConfig.setValues(null);
        }
    }

    @Test
    public void tabEventSwitchesAndBackTwiceExits() {
        MainNewActivity a = start();
        // Posts the USER tab switch; one looper second lets it arrive, which lands the pager on
        // index 4.
        NavigationUtils.toMain(NavigationUtils.MainTab.USER);
        SplashTest.seconds(1);
        assertEquals(4, ((ViewPager) a.findViewById(R.id.vp_main_container)).getCurrentItem());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // No looper time passes between the two presses: the first only shows the exit toast, and
        // the second finishes the activity and must leave HandlerTimerService no longer live.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(a.getString(R.string.exit_application), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(a.isFinishing());
        assertFalse(HandlerTimerService.getInstance(a).isLive());
    }

    @Test
    public void sessionEndEventLogsOutAndOpensLoginOnce() {
        // A user with a token is stored, so the logout has something to clear.
        LoginManager.setUserInfo(new Gson().fromJson("{\"uid\":7,\"token\":\"tk\"}", UserInfo.class));
        MainNewActivity a = start();
        // Cleared, so only activities started by the logout events are seen.
        shadowOf(a).clearNextStartedActivities();
        LiveEventBus.get("KEY_LOGOUT_CODE_9530__", String.class).post("登录已过期");
        // Posted twice in a row; the single login intent asserted below shows that the second post
        // opens no further screen.
        LiveEventBus.get("KEY_LOGOUT_CODE_9530__", String.class).post("登录已过期");
        BackendRule.settle();
        assertNull(LoginManager.getUserInfo());
        assertTrue(ShadowToast.showedToast("登录已过期"));
        Intent login = shadowOf(a).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
        // Null here means the duplicate event started no second activity.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}

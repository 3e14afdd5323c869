/*
 * Drives the live tab under Robolectric. Most tests build the fragment at router path
 * /LIVE/NewLiveMainFragment, host it through LiveKit.host and wait for the first recommended
 * anchor before checking tabs, lists, badges, dialogs and the requests the BackendRule recorded.
 * Screen text is read back as one flat list from the window's decor view, and pages are switched
 * through the ViewPager with id viewPager_info. Each test starts logged out with one SpUtil key
 * removed, and ends with BaseConfig overrides cleared so a config value set in one test does not
 * reach the next. One test drives LiveLoadDataManager and Preloader directly without any screen.
 */
package com.dq17.ballworld.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dq17.ballworld.main.LiveKit;
import com.dq17.ballworld.main.provider.LiveLoadDataManager;
import com.dq17.ballworld.main.ui.dialog.NotificationDialog;
import com.dq17.ballworld.main.ui.dialog.RegisterMoneyDialog1;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ralnoria.lib.preloader.Preloader;
import com.ralnoria.lib.preloader.entity.PreloaderResult;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.config.BaseConfig;
import com.yb.ballworld.main.R;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import testsupport.BackendRule;

/** The live tab (AnchorHomeFragment as MainNewActivity creates it) and its widgets. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1000dp")
public class AnchorHomeTest {
    /**
     * The rule is pointed at backend/live; tests read back what the screen asked for through
     * backend.requests(path), using each entry's query or body.
     */
    @Rule
    public BackendRule backend = new BackendRule("backend/live");
    /**
     * Set by open() or by a test that builds its own screen; texts(), pager() and dialog() all
     * read it, so one of those must run first.
     */
    private FragmentActivity activity;

    /**
     * Being logged out is what brings up the register teaser and the login redirect; removing the
     * appointment key makes the badge count start from nothing, which is why two posts later store
     * exactly "2".
     */
    @Before
    public void loggedOut() {
        LiveKit.logOut();
        SpUtil.remove("key_appointment_not_red_0");
    }

    /**
     * Clears overrides such as anchor_show_foot_ball so they do not carry into the tests run after
     * this one.
     */
    @After
    public void reset() {
        BaseConfig.setValues(null);
    }

    /**
     * Only the activity window's texts; a dialog has its own window and is read through its own
     * decor view.
     */
    private List<String> texts() {
        return LiveKit.texts(activity.getWindow().getDecorView());
    }

    private ViewPager pager() {
        return activity.findViewById(R.id.viewPager_info);
    }

    /**
     * Builds the tab by router path and hosts it in a new activity, then blocks until the first
     * anchor name of the recommend list shows, so every caller starts with the first page of data
     * on screen and fails here if it never arrives.
     */
    private void open() {
        Fragment f = (Fragment) ARouter.getInstance().build("/LIVE/NewLiveMainFragment").navigation();
        activity = LiveKit.host(f);
        assertTrue(BackendRule.await(() -> texts().contains("球评老张")));
    }

    @Test
    public void liveTabShowsGroupsAndRecommendSections() throws Exception {
        open();
        assertTrue(BackendRule.await(() -> texts().containsAll(Arrays.asList("推荐", "足球", "篮球", "新秀"))));
        assertTrue(BackendRule.await(() -> texts().contains("梅西")));  // hot searches replace the seed hint of the search bar
        assertTrue(BackendRule.await(() -> texts().containsAll(Arrays.asList("皇马", "巴萨", "新人阿强", "新秀开播", "小美", "1.23万"))));
        List<String> t = texts();
        // the anchor without heat shows no heat count
        assertEquals(1, t.stream().filter(s -> s.endsWith("万")).count());
        // Loading the tab leaves the recommend page, index 0, selected.
        assertEquals(0, pager().getCurrentItem());
        // the header of the recommend list wraps its sections, so the hot anchors start on the first screen
        RecyclerView list = (RecyclerView) LiveKit.all(pager(), R.id.recyclerView).get(0);
        // Position 0 is the header, so position 1 is the first anchor row; a null holder means the
        // row was not laid out at all.
        RecyclerView.ViewHolder firstAnchor = list.findViewHolderForAdapterPosition(1);
        assertTrue(firstAnchor != null && firstAnchor.itemView.getTop() < list.getHeight());
        // Writes an image of the whole window under the name live_tab.png through LiveKit.shot.
        LiveKit.shot(activity.getWindow().getDecorView(), "live_tab.png");
    }

    /**
     * The title contrast is checked twice, as the tab opens and after moving to page 1, because
     * each can set the header background.
     */
    @Test
    public void headerArtBehindTheTabTitlesKeepsThemReadable() {
        open();
        assertTitlesReadable();  // as the tab opens
        pager().setCurrentItem(1);
        // Lets the page-change callbacks run before the header background is sampled again.
        BackendRule.settle();
        assertTitlesReadable();  // after the page change sets the header art
    }

    /**
     * The whole background drawable is squeezed into one 1x1 pixel, so the sample is the drawable
     * scaled down to one colour, not the exact spot behind each title. Each named title's current
     * text colour must reach a contrast ratio of at least 4.5 against that pixel, or the assertion
     * reports the ratio found.
     */
    private void assertTitlesReadable() {
        View header = activity.findViewById(R.id.rl_anchor_skin_bg);
        assertTrue(header.getBackground() != null);
        Bitmap px = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        // Bounds of 1x1 make draw() cover exactly the bitmap's single pixel.
        header.getBackground().setBounds(0, 0, 1, 1);
        header.getBackground().draw(new Canvas(px));
        for (String t : Arrays.asList("推荐", "足球")) {
            TextView title = tabTitle(activity.findViewById(R.id.xtablayout_info), t);
            // Color.red, green and blue ignore alpha, so both the background pixel and the text
            // colour are compared as if opaque.
            double ratio = contrast(px.getPixel(0, 0), title.getCurrentTextColor());
            assertTrue(t + " contrast " + ratio, ratio >= 4.5);
        }
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string; contentEquals
     * works on any CharSequence, so styled text matches too. Returns null when no view matches.
     */
    private static TextView tabTitle(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            TextView tv = tabTitle(((ViewGroup) v).getChildAt(i), text);
            if (tv != null) return tv;
        }
        return null;
    }

    /**
     * WCAG contrast ratio: (lighter + 0.05) / (darker + 0.05), from 1 for equal colours up to 21;
     * white on black gives (1.0 + 0.05) / (0.0 + 0.05) = 21.
     */
    private static double contrast(int a, int b) {
        double la = luminance(a), lb = luminance(b);
        return (Math.max(la, lb) + 0.05) / (Math.min(la, lb) + 0.05);
    }

    /**
     * Relative luminance: each channel scaled to 0..1, then linearised, with values up to 0.03928
     * divided by 12.92 and the rest taken as ((v + 0.055) / 1.055)^2.4, then weighted 0.2126,
     * 0.7152 and 0.0722. White gives 1.0, black 0.0, and a grey of 128 gives 0.502 → 0.528^2.4 ≈
     * 0.216.
     */
    private static double luminance(int c) {
        double[] v = {Color.red(c) / 255.0, Color.green(c) / 255.0, Color.blue(c) / 255.0};
        for (int i = 0; i < 3; i++) v[i] = v[i] <= 0.03928 ? v[i] / 12.92 : Math.pow((v[i] + 0.055) / 1.055, 2.4);
        return 0.2126 * v[0] + 0.7152 * v[1] + 0.0722 * v[2];
    }

    /**
     * Page 1 is the first sport group; its anchors come from the live list while the hot-anchor
     * list is still asked for.
     */
    @Test
    public void sportTabListsItsAnchorsUnderTheHotLayout() {
        open();
        pager().setCurrentItem(1);
        assertTrue(BackendRule.await(() -> texts().containsAll(Arrays.asList("英超解说", "曼城对阿森纳", "德甲老王", "拜仁直播"))));
        // Only the first live-list request is checked, and its whole query must be exactly
        // liveType=1, with no other parameters.
        assertEquals("liveType=1", backend.requests("/live-product/anonymous/v6/app/live/list").get(0).query);
        assertFalse(backend.requests("/live-product/anonymous/v1/anchor/hot/list").isEmpty());
    }

    /** The hot-anchor preload the splash starts for the recommend tab, answering success without data. */
    @Test
    public void hotAnchorPreloadWithoutDataStillCountsAsAnswered() throws Exception {
        // The manager comes from getInstance, so whatever this test leaves in it is seen by later
        // callers; the cache is cleared at the end for that reason.
        LiveLoadDataManager m = LiveLoadDataManager.getInstance();
        // A preload that succeeds with null data, the case of a hot-anchor answer without any
        // anchors.
        int id = Preloader.preload(() -> PreloaderResult.buildSucceedObj(null));
        java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        // Waiting for the listener first means the preload's result already exists when the
        // manager starts listening.
        Preloader.listenData(id, r -> done.countDown());
        assertTrue(done.await(5, java.util.concurrent.TimeUnit.SECONDS));
        // The other three load ids are set to 0, so the hot-anchor id is the only one tied to a
        // real preload.
        m.setBannerLoadId(0);
        m.setSubBannerLoadId(0);
        m.setHotMatchLoadId(0);
        m.setHotAnchorLoadId(id);
        m.startListenData();
        // Even with null data the answer moves both count and page number to 1.
        assertEquals(1, m.getCount());
        assertEquals(1, m.getPageNum());
        m.clearRecommendCacheData();
    }

    @Test
    public void switchedOffSportGroupGetsNoTab() {
        // Set before open() so the value is in place when the tabs are built; "0" for this group's
        // key leaves its title out while the other groups stay.
        BaseConfig.setValues(Collections.singletonMap("anchor_show_foot_ball", "0"));
        open();
        assertFalse(texts().contains("足球"));
        assertTrue(texts().contains("篮球"));
    }

    @Test
    public void tabEventsSwitchByTitleAndToTheRookieGroup() {
        open();
        // Posting a tab title selects that tab: with 推荐, 足球, 篮球 and 新秀 as pages 0 to 3, posting 篮球
        // lands on page 2.
        LiveEventBus.get("switch_tab_event", String.class).post("篮球");
        BackendRule.settle();
        assertEquals(2, pager().getCurrentItem());
        // A title with no matching tab leaves the current page at 2.
        LiveEventBus.get("switch_tab_event", String.class).post("网球");
        BackendRule.settle();
        assertEquals(2, pager().getCurrentItem());
        // The rookie event is posted with an empty string and still moves to page 3, the 新秀 group.
        LiveEventBus.get("switch_tab_event_rookie", String.class).post("");
        BackendRule.settle();
        assertEquals(3, pager().getCurrentItem());
    }

    @Test
    public void appointmentBadgeCountsUpAndDownAndIsStored() {
        open();
        View badge = activity.findViewById(R.id.tvAppointment);
        // Each post with state true adds one to the stored count and each with false takes one
        // away: two ons store "2" and show the badge, two offs bring the count back to nothing,
        // stored as an empty string, and hide it.
        Intent on = new Intent().putExtra("key_appointment_match_state", true);
        LiveEventBus.get("KEY_ANCHOR_REFRESH_APPOINTMENT_STATE", Intent.class).post(on);
        LiveEventBus.get("KEY_ANCHOR_REFRESH_APPOINTMENT_STATE", Intent.class).post(on);
        BackendRule.settle();
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", SpUtil.getString("key_appointment_not_red_0"));
        Intent off = new Intent().putExtra("key_appointment_match_state", false);
        LiveEventBus.get("KEY_ANCHOR_REFRESH_APPOINTMENT_STATE", Intent.class).post(off);
        LiveEventBus.get("KEY_ANCHOR_REFRESH_APPOINTMENT_STATE", Intent.class).post(off);
        BackendRule.settle();
        assertEquals(View.GONE, badge.getVisibility());
        assertEquals("", SpUtil.getString("key_appointment_not_red_0"));
    }

    @Test
    public void loggedOutUserGetsRegisterTeaserAndRegisterButtonLeadsToLogin() {
        open();
        // The teaser shows by itself when the tab opens logged out; it is taken as the latest
        // dialog Robolectric saw and dismissed before the button is checked.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof RegisterMoneyDialog1 && d.isShowing());
        d.dismiss();
        // the button and the ads follow the recommend tab once the gift url is known
        View register = activity.findViewById(R.id.iv_register);
        // Page 2 hides the register button; going back to page 0 shows it together with the ad
        // list.
        pager().setCurrentItem(2);
        assertEquals(View.GONE, register.getVisibility());
        pager().setCurrentItem(0);
        assertEquals(View.VISIBLE, register.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rv_advertising).getVisibility());
        LiveKit.tap(register);
        // The next started activity is read from the application's shadow, so a launch from any
        // context within it is found.
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(String.valueOf(next), next.getComponent().getClassName().endsWith("UserLoginActivity"));
    }

    @Test
    public void noticesShowOneByOneAndAreMarkedRead() throws Exception {
        open();
        View bell = activity.findViewById(R.id.notification_button);
        assertTrue(BackendRule.await(() -> bell.getVisibility() == View.VISIBLE));  // 2 unread
        // The bell opens a NotificationDialog fragment; dialog() finds it in the fragment manager
        // once its Dialog exists.
        bell.performClick();
        assertTrue(BackendRule.await(() -> dialog() != null));
        NotificationDialog n = dialog();
        List<String> t = LiveKit.texts(n.getDialog().getWindow().getDecorView());
        assertTrue(t.containsAll(Arrays.asList("维护公告", "今晚维护", "下一条")));
        View next = n.getDialog().findViewById(R.id.tv_bottom_btn);
        // The bottom button pages through the notices: it reads 下一条 on the first and 我知道了 on the
        // last, and pressing it on the last sends both ids in one read request whose body is
        // ["7","8"].
        next.performClick();
        assertTrue(LiveKit.texts(n.getDialog().getWindow().getDecorView()).containsAll(Arrays.asList("新功能", "我知道了")));
        next.performClick();
        assertTrue(BackendRule.await(() -> !backend.requests("/qiutx-sms/api/notice/bells/v1/read").isEmpty()));
        assertEquals("[\"7\",\"8\"]", backend.requests("/qiutx-sms/api/notice/bells/v1/read").get(0).body);
    }

    /** The notice dialog as the live tab shows it, on a screen that is then recreated (as on a rotation). */
    @Test
    public void noticeDialogOpenWhileItsScreenIsRecreatedClosesWithoutACrash() {
        // A bare FragmentActivity rather than the live tab, with the dialog shown for a one-notice
        // list parsed from JSON by Gson.
        org.robolectric.android.controller.ActivityController<FragmentActivity> screen = org.robolectric.Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = screen.get();
        com.yb.ballworld.baselib.data.live.data.entity.Notification notice = new com.google.gson.Gson().fromJson(
                "{\"id\":\"7\",\"title\":\"维护公告\",\"content\":\"今晚维护\"}", com.yb.ballworld.baselib.data.live.data.entity.Notification.class);
        new NotificationDialog(new java.util.ArrayList<>(Arrays.asList(notice))).showDialog(activity.getSupportFragmentManager());
        assertTrue(BackendRule.await(() -> dialog() != null));
        screen.recreate();  // the framework makes the dialog again from its saved state, without its queue
        activity = screen.get();
        // After the recreate no NotificationDialog in the new activity holds a live Dialog, and
        // nothing threw on the way there.
        assertTrue(BackendRule.await(() -> dialog() == null));
    }

    /**
     * First NotificationDialog in the current activity's fragment manager whose Dialog has been
     * created, or null; a dialog fragment without a created Dialog yet is skipped.
     */
    private NotificationDialog dialog() {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof NotificationDialog && ((NotificationDialog) f).getDialog() != null) return (NotificationDialog) f;
        }
        return null;
    }
}

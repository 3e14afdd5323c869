/*
 * Covers the live-room promotion features with user 700 signed in. promotion() hosts the promotion
 * fragment for room 1001 and waits until both banner activities have asked for their data. The
 * tests then click into the register-money page and its JS bridge, the sign-up gift dialog and its
 * claim, the lucky-box countdown inside a live room, and the invite list with its claim. Managers
 * that no screen reaches are built directly. Requests are read back from BackendRule and their
 * queries URL-decoded before comparing.
 */
package com.dq17.ballworld.main.liveroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.fragment.app.FragmentActivity;
import com.dq17.ballworld.main.LiveKit;
import com.dq17.ballworld.main.liveroom.fragment.LivePromotionFragment;
import com.dq17.ballworld.main.manager.LiveActivitiesInviteManager;
import com.dq17.ballworld.main.manager.RegisterActivitiesJsInterface;
import com.dq17.ballworld.main.ui.activity.RegisterInfoWebActivity;
import com.dq17.ballworld.main.widget.AnchorRegisterGiftDialog;
import com.yb.ballworld.baselib.data.live.CommonBannerInfo;
import com.yb.ballworld.launcher.ParamsUtil;
import com.yb.ballworld.launcher.entity.LiveParams;
import com.yb.ballworld.launcher.entity.LiveRoomParams;
import com.yb.ballworld.main.R;
import java.net.URLDecoder;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import testsupport.BackendRule;

/**
 * Live-room activities: the promotion area (LivePromotionFragment, which nothing in the app adds, so it is
 * hosted with the params it reads), the sign-up gifts of its banner, the lucky-box page of its banner in a live room,
 * the invite list and the register-money page with its JS bridge.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
public class LiveActivitiesTest {
    @Rule
    public BackendRule backend = new BackendRule("backend/live");

    @Before
    public void in() {
        // Logging out first drops any user an earlier test left, so 700 is the only one signed in.
        LiveKit.logOut();
        LiveKit.logIn(700);
    }

    @After
    public void out() {
        LiveKit.logOut();
    }

    /** The promotion area of room 1001 once its banners (transit 2: sign-up gifts, transit 1: invites) set up their activities. */
    private FragmentActivity promotion() {
        LiveRoomParams p = new LiveRoomParams();
        p.setAnchorId("1001");
        p.setLiveUUID(55);
        FragmentActivity a = LiveKit.host(LivePromotionFragment.newInstance(p));
        // The fragment asks for the sign-up rules and the invite list as its banners set up; both
        // must have gone out before a test acts, and settle lets their answers render.
        assertTrue(BackendRule.await(() -> !backend.requests("/qiutx-usercenter/activity/reg/rule").isEmpty()
                && !backend.requests("/qiutx-usercenter/activity/share/list").isEmpty()));
        BackendRule.settle();
        return a;
    }

    private static String query(BackendRule b, String path) throws Exception {
        // Only the first request to the path is read; decoding turns escaped characters, such as
        // those of a link passed as a parameter, back into plain text.
        return URLDecoder.decode(b.requests(path).get(0).query, "UTF-8");
    }

    private static java.util.List<String> texts(Dialog d) {
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));  // rows are laid out on the next frame
        return LiveKit.texts(d.getWindow().getDecorView());
    }

    @Test
    public void registerMoneyEntryOpensThePageWithTheBridgeThatEntersTheRoom() throws Exception {
        FragmentActivity a = promotion();
        // The promotion fragment asks for banners of position 4 for both app and H5 clients.
        assertEquals("client=APP/H5&position=4", query(backend, "/qiutx-news/banner/find/position"));
        View entry = a.findViewById(R.id.frame_register_money);
        assertEquals(View.VISIBLE, entry.getVisibility());  // the cash activity has a page
        LiveKit.tap(entry);
        Activity page = LiveKit.startNext();
        assertTrue(page instanceof RegisterInfoWebActivity);
        assertTrue(BackendRule.await(() -> !LiveKit.all(page.getWindow().getDecorView(), R.id.baseWebView).isEmpty()));
        WebView web = (WebView) LiveKit.all(page.getWindow().getDecorView(), R.id.baseWebView).get(0);
        // The page URL is the activity link with channel, user and anchor appended; 700 comes from
        // the sign-in and 1001 from the room params.
        assertEquals("http://h5.test/reg&chanel=1&userId=700&anchorId=1001", Shadows.shadowOf(web).getLastLoadedUrl());
        RegisterActivitiesJsInterface js = (RegisterActivitiesJsInterface) Shadows.shadowOf(web).getJavascriptInterface("android_Js");
        // The bridge hands the page the signed-in user's token, "tk700" from logIn(700).
        assertEquals("tk700", js.toGetAppToken());
        js.toLiveDetailsActivityOnLive("9");  // the page's own id is ignored: the room of the anchor it was opened for
        Intent room = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The room intent carries its LiveParams as a serializable extra under the common params
        // key.
        assertEquals("1001", ((LiveParams) room.getSerializableExtra(ParamsUtil.COMMON_PARAMS_KEY)).getAnchorId());
        js.toCanWebGoBack(0);
        // The back hook called with 0 must finish the page.
        assertTrue(page.isFinishing());
    }

    @Test
    public void signUpBannerShowsTheGiftsAndAClaimedGiftTurnsClaimed() throws Exception {
        FragmentActivity a = promotion();
        // The rule request is keyed by the banner's link and the user id.
        assertTrue(query(backend, "/qiutx-usercenter/activity/reg/rule").contains("activityId=http://h5.test/a&userId=700"));
        // the current page of the banner is its first one (transit 2); pages come with the next frame
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        // The banner's pager sits two levels below the activities view, and its first child is the
        // current page.
        ViewGroup pager = (ViewGroup) ((ViewGroup) ((ViewGroup) a.findViewById(R.id.rvActivities)).getChildAt(0)).getChildAt(0);
        LiveKit.tap(pager.getChildAt(0));
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof AnchorRegisterGiftDialog && d.isShowing());
        assertTrue(texts(d).containsAll(Arrays.asList("登录送球钻", "立即领取", "登录送喇叭", "已领取")));
        // The first claim button must send a claim for reward type 1 of activity 31 for user 700.
        LiveKit.tap(LiveKit.all(d.getWindow().getDecorView(), R.id.rl_receive_tab1).get(0));
        assertTrue(BackendRule.await(() -> !backend.requests("/qiutx-usercenter/activity/reg/receive").isEmpty()));
        assertEquals("activityId=31&rewardType=1&userId=700", query(backend, "/qiutx-usercenter/activity/reg/receive"));
        // texts holds whole strings, so once the claim is done no button may still read the
        // unclaimed text, and the claimed frame shows.
        assertTrue(BackendRule.await(() -> !texts(d).contains("立即领取")));
        assertEquals(View.VISIBLE, d.findViewById(R.id.frame_receive).getVisibility());
    }

    @Test
    public void signUpGiftsAskedForBeforeTheirListHasArrivedOpenWhenItDoes() {
        // the room's advertising manager makes the sign-up manager of a transit-2 banner; here it is shown at once, its first load still out
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonBannerInfo banner = new CommonBannerInfo();
        banner.setLink("http://h5.test/a");
        // onShow runs straight after construction, before the manager's own first load of the
        // rules has answered.
        new com.dq17.ballworld.main.manager.LiveActivitiesRegisterManager(a, "1001", banner, false).onShow();
        // Asked for too early, the dialog must still open once the rules arrive.
        assertTrue(BackendRule.await(() -> ShadowDialog.getLatestDialog() instanceof AnchorRegisterGiftDialog && ShadowDialog.getLatestDialog().isShowing()));
        assertTrue(texts(ShadowDialog.getLatestDialog()).containsAll(Arrays.asList("登录送球钻", "立即领取")));
    }

    /** A signed-in viewer of a live room: the lucky-box page of the promotion banner counts down to the next box. */
    @Test
    public void luckyBoxPageOfTheBannerCountsDownToTheNextBox() {
        // openRoom starts anchor 1001's live room as the app does; the match name appears once the
        // room shows as live.
        Activity room = LiveKit.openRoom("1001");
        assertTrue(BackendRule.await(() -> LiveKit.texts(room.getWindow().getDecorView()).contains("皇马对巴萨")));  // live
        LiveRoomParams p = new LiveRoomParams();
        p.setAnchorId("1001");
        p.setLiveUUID(room.hashCode());  // the room's key, under which the panel asks whether it is live
        FragmentActivity a = LiveKit.host(LivePromotionFragment.newInstance(p));
        // the banner plays its adverts and the lucky-box page after them; the box timer ticks each second
        View banner = a.findViewById(R.id.rvActivities);
        // Returns the countdown of the first lucky-box page that is laid out with its time
        // visible, or an empty string while there is none.
        java.util.function.Supplier<String> countdown = () -> {
            for (View page : LiveKit.all(banner, R.id.layout_lucky_box)) {
                // The page's second child is its time label.
                View time = ((ViewGroup) page).getChildAt(1);
                if (time.getVisibility() == View.VISIBLE && page.getWidth() > 0) return ((android.widget.TextView) time).getText().toString();
            }
            return "";
        };
        // The countdown must reach a mm:ss form such as "04:59"; awaitTicking moves the clock, so
        // the box timer runs while the test waits.
        assertTrue(LiveKit.awaitTicking(() -> countdown.get().matches("\\d\\d:\\d\\d")));
        // The box list must be asked for with the signed-in user's id.
        assertTrue(backend.requests("/live-product/v1/box/list").get(0).query.contains("userId=700"));
    }

    @Test
    public void inviteListShowsItsStepsAndAFinishedStepIsClaimed() throws Exception {
        // nothing in the app shows the invite list (a transit-1 banner tap does nothing), so its manager is made and shown as the promotion banner would
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonBannerInfo banner = new CommonBannerInfo();
        // For the invite manager the banner link holds the activity id, 41, which reappears in its
        // request queries.
        banner.setLink("41");
        new LiveActivitiesInviteManager(a, banner).onShow();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(BackendRule.await(() -> texts(d).contains("SP2· 邀请10位好友注册")));
        assertTrue(texts(d).containsAll(Arrays.asList("SP1· 邀请3位好友注册", "x2", "3/3", "领取", "球钻", "未完成")));
        assertEquals("activityId=41", query(backend, "/qiutx-usercenter/activity/share/list"));
        // the manager loads the list when made and again when shown: both answers are in before a claim
        assertTrue(BackendRule.await(() -> backend.requests("/qiutx-usercenter/activity/share/list").size() == 2));
        BackendRule.settle();
        // The second step is unfinished, so clicking it must send nothing; the single receive
        // request counted below confirms it.
        LiveKit.tap(LiveKit.all(d.getWindow().getDecorView(), R.id.tvReceive).get(1));  // unfinished: nothing is sent
        LiveKit.tap(LiveKit.all(d.getWindow().getDecorView(), R.id.tvReceive).get(0));
        assertTrue(BackendRule.await(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, backend.requests("/qiutx-usercenter/activity/share/receive").size());
        // The claim names the activity, the first step's rule id and the user.
        assertEquals("activityId=41&ruleId=r1&userId=700", query(backend, "/qiutx-usercenter/activity/share/receive"));
        assertTrue(BackendRule.await(() -> texts(d).contains("已领取")));
        // contains compares whole strings, so the claimed text does not match, and no row may
        // still offer a claim.
        assertFalse(texts(d).contains("领取"));
    }
}

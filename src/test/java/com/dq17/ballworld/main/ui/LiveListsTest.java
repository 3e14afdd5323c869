/*
 * Opens four list screens from a plain host activity while user 700 is signed in, waits for one
 * text that proves the backend data arrived, and then checks all visible texts at once. The horn
 * list shows review states and reformatted times. The anchor ranking loads weekly and monthly
 * pages, each padded to ten places, and follows an anchor. The followed-anchor screen shows fans
 * and reservations and unfollows one anchor. The shown field holds the screen under test, so
 * texts() works only after a test assigns it.
 */
package com.dq17.ballworld.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dq17.ballworld.main.LiveKit;
import com.dq17.ballworld.main.ui.activity.LiveRankActivity;
import com.yb.ballworld.main.R;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import testsupport.BackendRule;

/** Horn messages, anchor rankings, followed anchors and reservations. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h900dp")
public class LiveListsTest {
    @Rule
    public BackendRule backend = new BackendRule("backend/live");
    /**
     * The field is set by each test from LiveKit.startNext before texts() is called.
     */
    private Activity shown;

    @Before
    public void signedIn() {
        LiveKit.logIn(700);
    }

    @After
    public void out() {
        LiveKit.logOut();
    }

    private List<String> texts() {
        return LiveKit.texts(shown.getWindow().getDecorView());
    }

    /**
     * Every call builds a new, fully set-up FragmentActivity that serves only as the starting
     * point for navigation.
     */
    private Activity host() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void hornListShowsReviewStateAndReformattedDates() throws Exception {
        ARouter.getInstance().build("/LIVE/TheHornActivity").navigation(host());
        shown = LiveKit.startNext();
        // The comment text is awaited first, and the whole list of expected texts is checked only
        // after it appears.
        assertTrue(BackendRule.await(() -> texts().contains("比赛精彩")));
        List<String> t = texts();
        // Expected texts cover all three review states, a rejection reason, a timestamp rewritten
        // in slash form and a relative day label.
        assertTrue(t.toString(), t.containsAll(Arrays.asList("通过", "2026/12/01 10:00:00", "拒绝", "违规内容", "审核中", "昨天")));
        LiveKit.shot(shown.getWindow().getDecorView(), "horn.png");
    }

    @Test
    public void anchorRankShowsTopThreeAndPadsTheListToTen() throws Exception {
        LiveRankActivity.goLiveRankActivity(host());
        shown = LiveKit.startNext();
        assertTrue(BackendRule.await(() -> texts().contains("德甲老王")));
        List<String> t = texts();
        // The two popularity formats, with and without a space before the number, are both
        // expected, so rows are formatted differently.
        assertTrue(t.toString(), t.containsAll(Arrays.asList("人气主播榜", "壕气达人榜", "周榜", "球评老张", "人气12.3万", "人气9800", "已关注", "人气 5000", "新人阿强")));
        // weekly and monthly pages are both loaded: 4 anchors + 6 free places each
        assertTrue(t.toString(), BackendRule.await(() -> texts().stream().filter("虚位以待"::equals).count() == 12));
        // Only the first rank request is inspected, and it must ask with rankType=2.
        assertTrue(backend.requests("/live-product/anonymous/v1/rank/anchor/list").get(0).query.contains("rankType=2"));
        LiveKit.shot(shown.getWindow().getDecorView(), "rank.png");
        // The follow button on the third spot belongs to anchor 503, as the attention request
        // below shows.
        LiveKit.tap(shown.findViewById(R.id.follow_attention_03));
        assertTrue(BackendRule.await(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, backend.requests("/qiutx-news/app/post/attention/503").size());
        // The count of followed marks rises to 4 once anchor 503 is followed.
        assertEquals(4, texts().stream().filter("已关注"::equals).count());
    }

    @Test
    public void followedAnchorsAndReservationsAndUnfollow() throws Exception {
        ARouter.getInstance().build("/LIVE/MyAnchorListActivity").navigation(host());
        shown = LiveKit.startNext();
        // The two reservation marks are awaited together with the names, because the reservation
        // list can load later than the follows.
        assertTrue(BackendRule.await(() -> texts().containsAll(Arrays.asList("德甲老王", "西甲", "英超"))
                && texts().stream().filter("已预约"::equals).count() == 2));
        List<String> t = texts();
        assertTrue(t.toString(), t.containsAll(Arrays.asList("我的关注", "我的预约", "球评老张", "粉丝数 2.30万", "粉丝数 0", "西甲", "英超")));
        assertEquals(t.toString(), 2, t.stream().filter("已预约"::equals).count());
        LiveKit.shot(shown.getWindow().getDecorView(), "my_anchor.png");
        // Every follow button is visited, and only the one whose parent row contains that anchor's
        // name is tapped.
        for (View f : LiveKit.all(shown.getWindow().getDecorView(), R.id.layout_follow)) {
            if (LiveKit.texts((View) f.getParent()).contains("德甲老王")) LiveKit.tap(f);
        }
        assertTrue(BackendRule.await(() -> "取消关注成功".equals(ShadowToast.getTextOfLatestToast())));
        // Exactly one cancel request for anchor 503 proves that only one button was tapped.
        assertEquals(1, backend.requests("/qiutx-news/app/post/attention/503/cancel").size());
    }
}

/*
 * Checks the live room's tab set and match data panel for a logged-out viewer. Setup saves the
 * stored riskFlag and serviceLinke values, or notes that they were absent, and teardown restores
 * or removes them, because the first test overwrites both in shared storage. The first test checks
 * that with riskFlag false the pager holds the private chat and related videos tabs. It also
 * checks that the private chat web view loads the stored link and that related videos are
 * requested for anchor 1001. The second checks that the sport in the match detail answer selects
 * the basketball score fragment.
 */
package com.dq17.ballworld.main.liveroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import com.dq17.ballworld.main.LiveKit;
import com.dq17.ballworld.main.liveroom.fragment.LiveMatchDetailFragment;
import com.dq17.ballworld.main.liveroom.fragment.LivePrivateChatFragment;
import com.dq17.ballworld.score.ui.detail.fragment.live.LiveScoreBasketballFragment;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.main.R;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import testsupport.BackendRule;

/** Tabs of the PC live room shown with riskFlag off (private chat, related videos) and the match data panel. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
public class LiveRoomTabsTest {
    @Rule
    public BackendRule backend = new BackendRule("backend/live");
    /**
     * Set by open(); the tests read it only after calling open().
     */
    private Activity room;
    /**
     * Boxed so that null records that no value was stored, as distinct from a stored false.
     */
    private Boolean risk;
    private String link;

    @Before
    public void loggedOut() {
        LiveKit.logOut();
        // The default is never taken because contains is checked first.
        risk = SpUtil.contains("riskFlag") ? SpUtil.getBoolean("riskFlag", true) : null;
        link = SpUtil.contains("serviceLinke") ? SpUtil.getString("serviceLinke") : null;
    }

    @After
    public void out() {
        LiveKit.logOut();
        // Restores the value saved in setup, or removes the key when there was none, so later
        // tests see storage as it was.
        if (risk == null) SpUtil.remove("riskFlag"); else SpUtil.put("riskFlag", risk.booleanValue());
        if (link == null) SpUtil.remove("serviceLinke"); else SpUtil.put("serviceLinke", link);
    }

    /**
     * The match title shows only after the room detail is loaded, so the tabs and panel can be
     * read from then on.
     */
    private void open() {
        room = LiveKit.openRoom("1001");
        assertTrue(BackendRule.await(() -> LiveKit.texts(room.getWindow().getDecorView()).contains("皇马对巴萨")));
    }

    @Test
    public void withRiskFlagOffTheRoomShowsPrivateChatAndTheAnchorsRelatedVideos() {
        // stored by InitDataManager.initData (riskFlag, from /qiutx-support/v1/line/service) and MainNewActivity (serviceLinke, its echatUrl)
        SpUtil.put("riskFlag", false);
        SpUtil.put("serviceLinke", "https://chat.example.com/room");
        open();
        ViewPager vp = room.findViewById(R.id.viewPager);
        List<String> titles = new ArrayList<>();
        // Titles are read from the adapter, so pages that have not been created yet are included.
        for (int i = 0; i < vp.getAdapter().getCount(); i++) titles.add(String.valueOf(vp.getAdapter().getPageTitle(i)));
        assertTrue(titles.toString(), titles.containsAll(Arrays.asList("聊天", "私聊", "主播", "排行榜", "相关视频")));
        // the private chat page loads the stored service link
        LivePrivateChatFragment chat = (LivePrivateChatFragment) ((androidx.fragment.app.FragmentStatePagerAdapter) vp.getAdapter()).getItem(titles.indexOf("私聊"));
        assertTrue(BackendRule.await(() -> chat.getWebView() != null
                && "https://chat.example.com/room".equals(Shadows.shadowOf(chat.getWebView()).getLastLoadedUrl())));
        vp.setCurrentItem(titles.indexOf("相关视频"));
        // awaitTicking is used where a result appears only after a delay, as with the three-second
        // score panel below.
        assertTrue(LiveKit.awaitTicking(() -> LiveKit.texts(vp).contains("篮球阿杰")));
        assertTrue(LiveKit.texts(vp).containsAll(Arrays.asList("正在直播", "篮球阿杰", "湖人对勇士", "小七", "英超夜场")));
        // Related videos are asked for with the room's anchor id, 1001.
        assertTrue(backend.requests("/live-product/v2.0/live/recommend/list").get(0).query.contains("anchorId=1001"));
    }

    @Test
    public void matchDataPanelShowsTheScoreOfTheRoomsMatchForItsSport() {
        open();
        FragmentActivity a = (FragmentActivity) room;
        // The panel is looked up by the tag that equals its class name.
        Fragment panel = a.getSupportFragmentManager().findFragmentByTag(LiveMatchDetailFragment.class.getName());
        assertTrue(BackendRule.await(() -> !backend.requests("/qiutx-score/score/match/detail/lite").isEmpty()));
        // The lite match detail is asked for match 9, the match of the room.
        assertTrue(backend.requests("/qiutx-score/score/match/detail/lite").get(0).query.contains("id=9"));
        // sport 2 of the answer: the basketball score panel of the match shows three seconds later
        assertTrue(LiveKit.awaitTicking(() -> panel.getChildFragmentManager().findFragmentById(R.id.flContent) != null));
        Fragment score = panel.getChildFragmentManager().findFragmentById(R.id.flContent);
        assertTrue(score.getClass().getName(), score instanceof LiveScoreBasketballFragment);
        // Match 9 is passed on to the score fragment as its matchId argument.
        assertEquals("9", score.getArguments().getString("matchId"));
        assertEquals(View.VISIBLE, panel.getView().findViewById(R.id.layout_parent).getVisibility());
        assertEquals("数据", ((android.widget.TextView) panel.getView().findViewById(R.id.tvScore)).getText().toString());
    }
}

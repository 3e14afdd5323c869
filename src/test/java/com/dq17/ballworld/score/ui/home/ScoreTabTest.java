/*
 * Robolectric tests that open the score home screen through scoreTab() and answer its requests
 * from the "backend/score-lists" folder via BackendRule. Each test moves the outer sport pager or
 * an inner list pager, lets the main looper run with await, settle or idleFor, then checks the
 * shown texts, MatchHomeDataManager's sport type and list status, or the room held by
 * MatchPushManager. Those managers are reached through getInstance(), so their values carry over
 * between steps of a test. Tests that change the main thread's crash handler or drop the followed
 * table put them back in a finally block.
 */
package com.dq17.ballworld.score.ui.home;

import static com.dq17.ballworld.score.ScoreTestSupport.*;
import static org.junit.Assert.*;

import androidx.viewpager.widget.ViewPager;
import com.dq17.ballworld.score.component.manager.MatchPushManager;
import com.dq17.ballworld.score.ui.home.ui.MatchHomeFragment;
import com.dq17.ballworld.score.ui.match.manager.MatchHomeDataManager;
import com.dq17.ballworld.score.ui.match.scorelist.ui.MatchOtherFragment;
import com.dq17.ballworld.score.ui.match.scorelist.ui.worldcup.WorldCupIndexFragment;
import com.yb.ballworld.common.im.iminterface.PushUtils;
import com.yb.ballworld.score.R;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import testsupport.BackendRule;

/**
 * The qualifiers fix a 360x760dp screen, so the getHeight() > 0 checks measure against a known
 * window size.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h760dp")
public class ScoreTabTest {
    /**
     * The rule records each request, which lets tests check paths, query strings and bodies.
     */
    @Rule
    public BackendRule backend = new BackendRule("backend/score-lists");

    @org.junit.Before
    public void setUp() throws Exception {
        defaults();
    }

    @Test
    public void scoreTabShowsSportTabsAndSwitchesSport() throws Exception {
        MatchHomeFragment home = scoreTab();
        // await returns whether the condition came true, so wrapping it in assertTrue fails here
        // on a timeout instead of later on a partial text list.
        assertTrue(BackendRule.await(() -> texts(home.getView()).contains("阿森纳")));
        List<String> shown = texts(home.getView());
        assertTrue(shown.toString(), shown.containsAll(List.of("足球", "篮球", "电竞", "其他", "完整", "热门", "赛程", "赛果", "收藏", "皇马", "利物浦")));
        screenshot(home.requireActivity().getWindow().getDecorView(), "score-tab.png");

        ViewPager pager = home.getView().findViewById(R.id.viewPager);
        // Outer pages follow the tab order 足球, 篮球, 电竞, 其他, so page 1 is basketball and is expected
        // to set sport type 2.
        pager.setCurrentItem(1, false);
        // The result is not asserted: this only waits until a status query carrying sportType 2 is
        // recorded, and the next line then checks the sport type.
        BackendRule.await(() -> backend.requests("/qiutx-score/v10/queryAllByStatus").stream().anyMatch(r -> r.body.contains("\"sportType\":2")));
        assertEquals(2, MatchHomeDataManager.getInstance().getSportType());

        // Page 3 (其他) maps to sport type 5 rather than 4, as the next assertion requires.
        pager.setCurrentItem(3, false);
        BackendRule.settle();
        assertEquals(5, MatchHomeDataManager.getInstance().getSportType());
        assertTrue(texts(find(home, MatchOtherFragment.class).getView()).containsAll(List.of("网球", "棒球")));
        // the tennis page (the first of 其他) shows its list tabs and its pager has room
        com.dq17.ballworld.score.ui.match.scorelist.ui.tennis.TennisIndexFragment tennis = find(home, com.dq17.ballworld.score.ui.match.scorelist.ui.tennis.TennisIndexFragment.class);
        assertNotNull(tennis);
        assertTrue(texts(tennis.getView()).toString(), texts(tennis.getView()).containsAll(List.of("完整", "进行中", "赛程", "赛果", "收藏")));
        // A height above zero shows that the pager nested inside the other-sports page was given
        // space in layout.
        assertTrue(tennis.getView().findViewById(R.id.viewPagerScore).getHeight() > 0);
    }

    @Test
    public void otherSportsSwitchWithTennisAloneKeepsTheTennisPage() throws Exception {
        // The setting is made before scoreTab(), so the other-sports pager is built with the
        // tennis page only.
        com.yb.ballworld.config.BaseConfig.setValues(java.util.Map.of("match_show_baseball", "0"));
        MatchHomeFragment home = scoreTab();
        ((ViewPager) home.getView().findViewById(R.id.viewPager)).setCurrentItem(3, false);
        BackendRule.settle();
        MatchOtherFragment other = find(home, MatchOtherFragment.class);
        // the floating switch icon, tapped with no baseball page to switch to
        other.getView().findViewById(R.id.ivSwitchIcon).performClick();
        // With no second page to move to, the click must leave the pager on index 0.
        assertEquals(0, ((ViewPager) other.getView().findViewById(R.id.viewpager_other)).getCurrentItem());
    }

    @Test
    public void footballSubTabsSetListStatusAndAttentionBadge() {
        MatchHomeFragment home = scoreTab();
        android.view.View index = find(home, com.dq17.ballworld.score.ui.match.scorelist.ui.football.FootballIndexFragment.class).getView();
        ViewPager sub = index.findViewById(R.id.viewPagerScore);
        // Expected list status per sub-tab: 完整 0, 进行中 5, 赛程 0, 赛果 1, 收藏 3.
        int[] status = {0, 5, 0, 1, 3};
        // Walking from 4 down to 0 makes every call a real page change; setting a ViewPager to its
        // current item fires no selection, so index 0 would go unchecked.
        for (int i = 4; i >= 0; i--) {
            sub.setCurrentItem(i, false);
            assertEquals("tab " + i, status[i], MatchHomeDataManager.getInstance().getCurrMatchBean().sportStatus);
        }
        // A count of 150 is posted so the badge has to cap its text at "99+".
        com.jeremyliao.liveeventbus.LiveEventBus.get("KEY_ATTENTION_COUNT_EVENT", com.dq17.ballworld.score.common.event.AttentionCountEvent.class)
                .post(new com.dq17.ballworld.score.common.event.AttentionCountEvent(150, 1, -1));
        BackendRule.settle();
        android.widget.TextView badge = index.findViewById(R.id.attentionCountTv);
        assertEquals("99+", badge.getText().toString());
        assertEquals(android.view.View.VISIBLE, badge.getVisibility());
        // Moving to sub-page 5 must hide the badge that the event made visible.
        sub.setCurrentItem(5, false);
        assertEquals(android.view.View.GONE, badge.getVisibility());
    }

    @Test
    public void eSportsTabJoinsTheESportsListRoom() {
        MatchHomeFragment home = scoreTab();
        ((ViewPager) home.getView().findViewById(R.id.viewPager)).setCurrentItem(2, false);
        // the list room is joined 300 ms after the tab change
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        // Esports (page 2) must end up in list room 104.
        assertEquals(PushUtils.getInstance().getListRoomId(104), MatchPushManager.getInstance().getCurrentRoomId());
    }

    @Test
    public void otherSportsSwitchToBaseballJoinsTheBaseballListRoom() {
        MatchHomeFragment home = scoreTab();
        ((ViewPager) home.getView().findViewById(R.id.viewPager)).setCurrentItem(3, false);
        BackendRule.settle();
        // The switch icon moves from tennis to baseball, whose list room is that of sport 3.
        find(home, MatchOtherFragment.class).getView().findViewById(R.id.ivSwitchIcon).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        assertEquals(PushUtils.getInstance().getListRoomId(3), MatchPushManager.getInstance().getCurrentRoomId());
    }

    @Test
    public void scoreTabDoesNotCrashWhenTheFollowedLookupFails() {
        // a missing followed table makes the local lookup throw; an exception that reaches the main thread's handler is a crash on a device
        org.greenrobot.greendao.database.Database db = com.yb.ballworld.baselib.manager.DaoManager.getInstance().getSession().getDatabase();
        List<Throwable> crashes = new java.util.ArrayList<>();
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler old = main.getUncaughtExceptionHandler();
        // Robolectric runs the main looper on the test thread, so this handler collects any
        // exception a posted task throws.
        main.setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        com.yb.ballworld.baselib.entity.FollowedEntityDao.dropTable(db, true);
        try {
            scoreTab();
            BackendRule.settle();
        } finally {
            // The table is recreated and the handler restored before asserting, so a failure here
            // does not change later tests.
            com.yb.ballworld.baselib.entity.FollowedEntityDao.createTable(db, true);
            main.setUncaughtExceptionHandler(old);
        }
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    @Test
    public void leagueIndexPageKeepsItsLeagueWhenRecreated() {
        com.yb.ballworld.baselib.api.data.WorldCupBean bean = new com.google.gson.Gson().fromJson("{\"leagueName\":\"世界杯\",\"leagueId\":7,\"sportType\":1}", com.yb.ballworld.baselib.api.data.WorldCupBean.class);
        org.robolectric.android.controller.ActivityController<androidx.fragment.app.FragmentActivity> c = org.robolectric.Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup();
        c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, WorldCupIndexFragment.newInstance(bean)).commitNow();
        BackendRule.settle();
        // Recreating the activity rebuilds its fragments from saved state; the page fetched below
        // is the restored one, not the instance added above.
        c.recreate();
        BackendRule.settle();
        WorldCupIndexFragment f = (WorldCupIndexFragment) c.get().getSupportFragmentManager().getFragments().get(0);
        assertTrue(texts(f.getView()).toString(), texts(f.getView()).containsAll(List.of("完整", "收藏")));
    }
}

/*
 * Opens the e-sports match detail screens the way the app routes to them, and checks the header,
 * the pager's pages, the battle-data charts, the odds and the anchor request against responses
 * from backend/esports. open() asks RouterIntent to start the detail, takes the intent Robolectric
 * recorded in place of a launch, resolves its target class and starts it through Ui.start. The
 * multi-game test rewrites the shared match response file and restores it in a finally block, so
 * later tests read the original. chart() and text() turn the four title/left/right rows of a
 * battle-data chart into strings of the form "title left:right".
 */
package com.yb.ballworld.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.dq17.ballworld.score.ui.detail.fragment.MatchLiveChatFragment;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.match.ui.activity.CsDetailESportsActivity;
import com.yb.ballworld.match.ui.activity.DotaDetailESportsActivity;
import com.yb.ballworld.match.ui.activity.KogDetailESportsActivity;
import com.yb.ballworld.match.ui.activity.LolDetailESportsActivity;
import com.yb.ballworld.match.ui.fragment.MatchOddsESportsFragment;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import testsupport.BackendRule;

/**
 * The qualifiers give a 360 × 1400 dp screen, and native graphics mode lets Ui.shot render the
 * screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ESportsDetailTest {
    @Rule
    public BackendRule backend = new BackendRule("backend/esports");
    @Rule
    public Ui.Clean clean = new Ui.Clean();

    static Activity open(int game) {
        Application app = RuntimeEnvironment.getApplication();
        Ui.unblockTaps();
        // Match id 501 is the id the odds query is later asserted to carry.
        RouterIntent.startESportMatchDetailActivity(app, game, "501", "", true);
        Intent i = Shadows.shadowOf(app).getNextStartedActivity();
        try {
            // The class is resolved from the intent, so each test runs whichever screen the router
            // picked for the game code and fails with an AssertionError if that class cannot be
            // found.
            return Ui.start(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void dotaDetailShowsHeaderBattleDataOddsChatAndAnchors() throws Exception {
        Activity a = open(MatchEnum.DOTA.code);
        assertTrue(a instanceof DotaDetailESportsActivity);
        View root = a.getWindow().getDecorView();
        // battle data of the current game: gold lead 12345 -> 12.3 K against an empty value
        assertTrue(BackendRule.await(() -> Ui.find(root, "12.3") != null));
        List<String> t = Ui.texts(root);
        assertTrue(t.containsAll(List.of("TI 2023", "2023-11-14  22:13  BO3", "Team Spirit", "OG", "赛况", "指数", "联赛")));
        ViewPager vp = a.findViewById(com.yb.ballworld.match.R.id.vp_match_view_pager);
        FragmentStatePagerAdapter pages = (FragmentStatePagerAdapter) vp.getAdapter();
        // Of the eight pages, page 1 is the chat, page 2 issues the anchor request and page 5 is
        // the odds.
        assertEquals(8, pages.getCount());
        assertTrue(pages.getItem(1) instanceof MatchLiveChatFragment);
        // Selecting page 2 creates that page, and its anchors are requested from the live endpoint
        // awaited next.
        vp.setCurrentItem(2);
        // anchors of this match: the e-sports anchor list of the score part
        assertTrue(BackendRule.await(() -> !backend.requests("/live-product/anonymous/app/esport/match/live").isEmpty()));
        vp.setCurrentItem(5);
        View odds = ((MatchOddsESportsFragment) pages.getItem(5)).getView();
        assertTrue(BackendRule.await(() -> Ui.find(odds, "威廉") != null));
        // the whole match (battle 0) comes first, then game 1
        assertTrue(Ui.texts(odds).containsAll(List.of("全局", "第一局", "易胜博", "1.5", "1.6", "2.7")));
        Ui.shot(root, "esports-detail.png");
        // The odds list request carries only the match id.
        assertEquals("matchId=501", backend.requests("/dqiu-esport-score/data/api/v1/odds/list").get(0).query);
    }

    /** Back on a detail screen with nothing playing leaves it. */
    @Test
    public void backLeavesTheDetailScreenWhenNothingPlays() throws Exception {
        com.yb.ballworld.common.utils.SpUtil.put("SP_LIVE_FLOAT_WINDOW_PROMPT", true);
        Activity a = open(MatchEnum.DOTA.code);
        assertTrue(BackendRule.await(() -> Ui.find(a.getWindow().getDecorView(), "Team Spirit") != null));
        // presses within 600 ms of the start are ignored
        Thread.sleep(700);
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    /** CS, LoL and KoG open on the list's route; each charts its own game's counts under its own titles. */
    @Test
    public void csLolAndKogDetailsShowTheirGamesBattleData() throws Exception {
        // Path of the match response file inside the resources; the loop below rewrites its
        // sportId for each game.
        java.nio.file.Path match = java.nio.file.Paths.get(getClass().getClassLoader().getResource("backend/esports/dqiu-esport-score/data/api/v1/matche.json").toURI());
        // The original text is kept so the finally block can write it back.
        String dota = Files.readString(match);
        List<MatchEnum> games = List.of(MatchEnum.CS, MatchEnum.LOL, MatchEnum.KOG);
        List<Class<?>> screens = List.of(CsDetailESportsActivity.class, LolDetailESportsActivity.class, KogDetailESportsActivity.class);
        // missing and empty counts show 0; an empty gold lead 0.0
        List<List<String>> charts = List.of(List.of("歼灭敌人 9:6", "拆除炸弹 2:0", "引爆炸弹 1:0", "时间耗尽 0:0"),
                List.of("大龙 1:0", "小龙 3:0", "推塔 7:3", "水晶 2:0"), List.of("经济K 12.3:0.0", "推塔 7:3", "暴君 3:0", "主宰 1:0"));
        try {
            for (int g = 0; g < 3; g++) {
                // the backend names the match's game (the stand-in ignores the match id)
                Files.writeString(match, dota.replace("\"sportId\":104", "\"sportId\":" + games.get(g).code));
                Activity a = open(games.get(g).code);
                assertEquals(screens.get(g), a.getClass());
                ViewPager vp = a.findViewById(R.id.vp_match_view_pager);
                // The pager's adapter is set only after the match loads, so the test waits before
                // reading page 0.
                assertTrue(BackendRule.await(() -> vp.getAdapter() != null));
                View outs = ((FragmentStatePagerAdapter) vp.getAdapter()).getItem(0).getView();
                List<String> want = charts.get(g);
                // Polls until all rows of the chart on page 0 match, because the counts arrive
                // after the page is first drawn.
                assertTrue(BackendRule.await(() -> want.equals(chart(outs))));
                assertTrue(Ui.texts(a.getWindow().getDecorView()).containsAll(List.of("TI 2023", "Team Spirit", "OG", "赛况", "联赛")));
                // Only the KoG screen's page is checked for a hidden curve layout.
                if (games.get(g) == MatchEnum.KOG) assertEquals(View.GONE, outs.findViewById(R.id.dotaCurveLayout).getVisibility());
                if (games.get(g) == MatchEnum.CS) {
                    // the overall round 22 is round 7 of the second half; host CT, away T; the players of each side
                    assertTrue(Ui.texts(outs).containsAll(List.of("地图 Mirage", "下半场 第7轮", "CT", "T", "12", "9", "Team Spirit 队员数据", "donk", "flameZ")));
                }
                Ui.shot(a.getWindow().getDecorView(), "esports-detail-" + games.get(g).name().toLowerCase() + ".png");
            }
        } finally {
            // Runs even when an assertion fails, so the resource file is never left rewritten.
            Files.writeString(match, dota);
        }
    }

    /**
     * Reads up to four rows and stops at the first missing title view, returning only the rows
     * found so far; a title T with values 7 and 3 gives "T 7:3".
     */
    static List<String> chart(View v) {
        int[][] ids = {{R.id.tv_title_0, R.id.tv_left_num_0, R.id.tv_right_num_0}, {R.id.tv_title_1, R.id.tv_left_num_1, R.id.tv_right_num_1},
                {R.id.tv_title_2, R.id.tv_left_num_2, R.id.tv_right_num_2}, {R.id.tv_title_3, R.id.tv_left_num_3, R.id.tv_right_num_3}};
        List<String> out = new ArrayList<>();
        for (int[] r : ids) {
            if (v.findViewById(r[0]) == null) return out;
            out.add(text(v, r[0]) + " " + text(v, r[1]) + ":" + text(v, r[2]));
        }
        return out;
    }

    static String text(View v, int id) {
        // Throws a NullPointerException when the id is absent, so it is only called for rows whose
        // title view was found.
        return ((android.widget.TextView) v.findViewById(id)).getText().toString();
    }
}

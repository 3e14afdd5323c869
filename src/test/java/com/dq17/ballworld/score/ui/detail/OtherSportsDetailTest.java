/*
 * Opens the match detail screen for basketball, tennis and baseball by rewriting the served match
 * JSON and then starting the activity through the football test's helper. Each test checks that
 * the sport id chose the right activity subclass, and that the expected tab and header texts are
 * present. For basketball and tennis, the tests wait for the statistics requests, settle pending
 * work and lay the window out again before reading bar widths, because sizes are only valid after
 * a layout pass. No user is logged in for any test.
 */
package com.dq17.ballworld.score.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import com.dq17.ballworld.score.Ui;
import com.dq17.ballworld.score.ui.detail.activity.BaseballMatchActivity;
import com.dq17.ballworld.score.ui.detail.activity.BasketballMatchActivity;
import com.dq17.ballworld.score.ui.detail.activity.TennisballMatchActivity;
import com.dq17.ballworld.score.ui.detail.fragment.TennisMatchOutsFragment;
import com.dq17.ballworld.score.ui.detail.widget.LeftRightProgressView;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.score.R;
import java.util.List;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import testsupport.BackendRule;

/** Basketball, tennis and baseball match detail, opened like the football one (sport ids 2, 5, 3). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OtherSportsDetailTest {
    /**
     * The rule records every request by path, which lets the tests wait on requests(...).isEmpty()
     * for the statistics calls.
     */
    @Rule public BackendRule backend = new BackendRule("backend/score-detail/sports");

    @Before
    public void loggedOut() {
        // Logging out before each test keeps a user from an earlier test from changing what the
        // detail pages show.
        LoginManager.logout();
    }

    /** The header answer of a match of this sport (the stand-in serves one file per path). */
    private static FragmentActivity open(int sport, String host, String guest) throws Exception {
        // The default status code of 0 gives a match that has not started.
        return open(sport, host, guest, 0);
    }

    /** statusCode: the match's detailed status (0 = not started: the tennis outs page then loads nothing). */
    private static FragmentActivity open(int sport, String host, String guest, int statusCode) throws Exception {
        // Overwrites match.json in the test resources on disk, so the header answer carries the
        // given sportId, team names and status code, with fixed team ids 21 and 22 and a 3:1
        // score. Every call replaces the previous content, so tests must open one match at a time.
        // Names are spliced into the JSON unescaped, so they must not contain quotes or
        // backslashes.
        java.nio.file.Files.write(new java.io.File(OtherSportsDetailTest.class.getClassLoader().getResource("backend/score-detail/sports/qiutx-score/v5/match/match.json").toURI()).toPath(), ("{\"code\":200,\"msg\":\"ok\",\"data\":{\"matchId\":3001,\"sportId\":" + sport
                + ",\"matchTime\":1700000000000,\"leagueNick\":\"联赛\",\"hostTeamId\":\"21\",\"hostTeamName\":\"" + host + "\",\"hostTeamFullName\":\"" + host
                + "\",\"guestTeamId\":\"22\",\"guestTeamName\":\"" + guest + "\",\"guestTeamFullName\":\"" + guest
                + "\",\"matchStatus\":3,\"matchStatusCode\":" + statusCode + ",\"hostTeamScore\":3,\"guestTeamScore\":1}}").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // The sport id written above is what picks the activity subclass that the callers assert
        // on.
        return FootballMatchActivityTest.open(sport);
    }

    @Test
    public void basketballDetail() throws Exception {
        FragmentActivity a = open(2, "湖人", "勇士", 100);
        assertTrue(a instanceof BasketballMatchActivity);
        List<String> t = Ui.texts(a.getWindow().getDecorView());
        Ui.shot(a, "basketball_detail");
        assertEquals("湖人", Ui.text(a, R.id.tvHostName));
        // basketball tabs (with analysis) and the score bars of the live page, named by their layout tags
        assertTrue(t.toString(), t.containsAll(java.util.Arrays.asList("勇士", "赛况", "分析", "3分得分", "罚球命中%")));
        // the team statistics fill the bars: each bar gets its share of the row's width (4*3 : 2*3 points)
        BackendRule.await(() -> !backend.requests("/qiutx-score/v7/queryBasketballTeamStat").isEmpty());
        BackendRule.settle();
        android.view.View root = a.getWindow().getDecorView();
        // The bar widths below are only meaningful after this relayout at the window's size.
        layout(root);
        LeftRightProgressView pro1 = a.findViewById(R.id.pro1);
        List<String> bar = Ui.texts(pro1);
        assertTrue(bar.toString(), bar.containsAll(java.util.Arrays.asList("3分得分", "12", "6")));
        android.view.View top = pro1.findViewById(R.id.tv_aceBarBgTop);
        assertTrue(pro1.getWidth() > 0);
        // Multiplying before dividing keeps the integer result exact for these numbers; for a 900
        // px bar, the host share is 900*12/18 = 600 px.
        assertEquals(pro1.getWidth() * 12 / 18, top.getWidth());
        assertEquals(android.graphics.Color.parseColor("#ff4343"), ((android.graphics.drawable.ColorDrawable) top.getBackground()).getColor());
        Ui.shot(a, "basketball_detail_stats");
    }

    /** Measures and lays out the window again at its size (layout params that do not fit their parent fail here). */
    static void layout(android.view.View root) {
        // This reuses the window's current size, so a root that was never laid out measures at 0
        // by 0; that is why callers assert a positive width afterwards.
        int w = root.getWidth(), h = root.getHeight();
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(w, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(h, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
    }

    @Test
    public void tennisDetail() throws Exception {
        FragmentActivity a = open(5, "德约科维奇", "纳达尔", 100);
        assertTrue(a instanceof TennisballMatchActivity);
        List<String> t = Ui.texts(a.getWindow().getDecorView());
        // tennis has a statistics tab and no analysis
        assertTrue(t.toString(), t.containsAll(java.util.Arrays.asList("德约科维奇", "纳达尔", "赛况", a.getString(R.string.score_talk_statistics), "指数")));
        assertTrue(!t.contains("分析"));
        // the set scores (tie-break beside the set), the statistics with the first-serve bar, and the games of the first set
        BackendRule.await(() -> !backend.requests("/qiutx-score/v6/match/contrast/tennis/stat").isEmpty()
                && !backend.requests("/qiutx-score/match/tennis/event").isEmpty());
        BackendRule.settle();
        android.view.View root = a.getWindow().getDecorView();
        layout(root);
        android.view.View outs = Ui.fragment(a, TennisMatchOutsFragment.class).getView();
        List<String> hostRow = Ui.texts(outs.findViewById(R.id.ll_host_score));
        // The host row reads 6, 7, 7: the set scores, with the tie-break shown beside its set.
        assertEquals(java.util.Arrays.asList("6", "7", "7"), hostRow);
        List<String> o = Ui.texts(outs);
        assertTrue(o.toString(), o.containsAll(java.util.Arrays.asList("60%", "40%", "7", "3", "30%", "50%", "第1局", "1 : 0", "15-0")));
        android.view.View bg = outs.findViewById(R.id.tv_aceBarBg), ace = outs.findViewById(R.id.tv_aceBarBgTop), pf = outs.findViewById(R.id.tv_pfBarBgTop);
        assertTrue(bg.getWidth() > 0);
        assertEquals(bg.getWidth() * 60 / 100, ace.getWidth());
        // The point-won bar takes 50 of the 30 + 50 total, so an 800 px background gives 800*50/80
        // = 500 px.
        assertEquals(bg.getWidth() * 50 / 80, pf.getWidth());
        // Its right edge matches the background's right edge, so this bar grows from the right.
        assertEquals(bg.getRight(), pf.getRight());
        // the tab of the second set lists its games
        ((android.view.View) Ui.row(outs.findViewById(R.id.ll_titleBar), "2").getParent()).performClick();
        BackendRule.settle();
        layout(root);
        o = Ui.texts(outs.findViewById(R.id.rc_pan));
        assertTrue(o.toString(), o.containsAll(java.util.Arrays.asList("第1局", "第2局", "1 : 1")));
        Ui.shot(a, "tennis_detail");
    }

    @Test
    public void baseballDetail() throws Exception {
        // No status code is passed here, so the baseball match is opened as not started.
        FragmentActivity a = open(3, "洋基", "红袜");
        assertTrue(a instanceof BaseballMatchActivity);
        List<String> t = Ui.texts(a.getWindow().getDecorView());
        assertTrue(t.toString(), t.containsAll(java.util.Arrays.asList("洋基", "红袜", "赛况", "指数")));
    }

    /** The baseball header's rank label of a team whose rank comes without a rank name. */
    @Test
    public void baseballRankWithoutName() {
        // With an empty rank name and an empty third argument, only the rank number is bracketed
        // after the label.
        assertEquals("排名[5]", com.dq17.ballworld.score.common.utils.Utils.getRankStr("", "5", ""));
    }
}

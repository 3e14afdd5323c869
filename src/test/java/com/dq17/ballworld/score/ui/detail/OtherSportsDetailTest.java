package com.dq17.ballworld.score.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import com.dq17.ballworld.score.Ui;
import com.dq17.ballworld.score.ui.detail.activity.BaseballMatchActivity;
import com.dq17.ballworld.score.ui.detail.activity.BasketballMatchActivity;
import com.dq17.ballworld.score.ui.detail.activity.TennisballMatchActivity;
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

/** J30: basketball, tennis and baseball match detail, opened like the football one (sport ids 2, 5, 3). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OtherSportsDetailTest {
    @Rule public BackendRule backend = new BackendRule("backend/score-detail/sports");

    @Before
    public void loggedOut() {
        LoginManager.logout();
    }

    /** The header answer of a match of this sport (the stand-in serves one file per path). */
    private static FragmentActivity open(int sport, String host, String guest) throws Exception {
        java.nio.file.Files.write(new java.io.File(OtherSportsDetailTest.class.getClassLoader().getResource("backend/score-detail/sports/qiutx-score/v5/match/match.json").toURI()).toPath(), ("{\"code\":200,\"msg\":\"ok\",\"data\":{\"matchId\":3001,\"sportId\":" + sport
                + ",\"matchTime\":1700000000000,\"leagueNick\":\"联赛\",\"hostTeamId\":\"21\",\"hostTeamName\":\"" + host + "\",\"hostTeamFullName\":\"" + host
                + "\",\"guestTeamId\":\"22\",\"guestTeamName\":\"" + guest + "\",\"guestTeamFullName\":\"" + guest
                + "\",\"matchStatus\":3,\"hostTeamScore\":3,\"guestTeamScore\":1}}").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return FootballMatchActivityTest.open(sport);
    }

    @Test
    public void basketballDetail() throws Exception {
        FragmentActivity a = open(2, "湖人", "勇士");
        assertTrue(a instanceof BasketballMatchActivity);
        List<String> t = Ui.texts(a.getWindow().getDecorView());
        Ui.shot(a, "basketball_detail");
        assertEquals("湖人", Ui.text(a, R.id.tvHostName));
        // basketball tabs (with analysis) and the score bars of the live page, named by their layout tags
        assertTrue(t.toString(), t.containsAll(java.util.Arrays.asList("勇士", "赛况", "分析", "3分得分", "罚球命中%")));
    }

    @Test
    public void tennisDetail() throws Exception {
        FragmentActivity a = open(5, "德约科维奇", "纳达尔");
        assertTrue(a instanceof TennisballMatchActivity);
        List<String> t = Ui.texts(a.getWindow().getDecorView());
        // tennis has a statistics tab and no analysis
        assertTrue(t.toString(), t.containsAll(java.util.Arrays.asList("德约科维奇", "纳达尔", "赛况", a.getString(R.string.score_talk_statistics), "指数")));
        assertTrue(!t.contains("分析"));
    }

    @Test
    public void baseballDetail() throws Exception {
        FragmentActivity a = open(3, "洋基", "红袜");
        assertTrue(a instanceof BaseballMatchActivity);
        List<String> t = Ui.texts(a.getWindow().getDecorView());
        assertTrue(t.toString(), t.containsAll(java.util.Arrays.asList("洋基", "红袜", "赛况", "指数")));
    }
}

package com.yb.ballworld.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.match.ui.activity.CompetetionTeamDataDetailActivity;
import com.yb.ballworld.match.ui.activity.CompetitionTeamScoreRankingActivity;
import com.yb.ballworld.match.ui.activity.GameDataDetailActivity;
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

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ESportsTeamTest {
    static final String RANK = "/dqiu-esport-score/data/api/v1/team/score/rank";
    @Rule
    public BackendRule backend = new BackendRule("backend/esports");
    @Rule
    public Ui.Clean clean = new Ui.Clean();

    /** The data bank's e-sports entry opens the score ranking; a row opens that team's page. */
    @Test
    public void theDataBankOpensTheScoreRankingAndARowOpensTheTeam() throws Exception {
        FragmentActivity bank = Ui.start(FragmentActivity.class, null);
        RouterIntent.startCompetetionMatchHonorActivity(bank);
        Intent i = Shadows.shadowOf(bank).getNextStartedActivity();
        Activity rank = Ui.start(CompetitionTeamScoreRankingActivity.class, i);
        View root = rank.getWindow().getDecorView();
        assertTrue(BackendRule.await(() -> Ui.find(root, "Tundra") != null));
        // Dota 2 starts on the TI points: its first list, then the world lists are asked for
        assertEquals(List.of("sportId=104&type=2", "sportId=104&type=1"), List.of(backend.requests(RANK + "/type").get(0).query,
                backend.requests(RANK + "/type").get(1).query));
        assertEquals("sportId=104&type=2&rankId=5&pageNum=1&pageSize=20", backend.requests(RANK).get(0).query);
        List<String> t = Ui.texts(root);
        assertTrue(t.containsAll(List.of("DOTA2", "CS:GO", "TI 2023积分", "TI积分", "TI", "世界", "1200")));
        // medals for the first three, then the number; a rise, a fall, no change
        RecyclerView rv = rank.findViewById(R.id.rcv_recycler);
        assertEquals("4", text(rv, 3, R.id.tv_ranking_no));
        assertEquals(View.GONE, rv.getChildAt(3).findViewById(R.id.iv_ranking_pic).getVisibility());
        assertEquals(List.of(0xFFF94A4A, 0xFF2AD24D, 0), List.of(color(rv, 0), color(rv, 1), color(rv, 3)));
        Ui.shot(root, "esports-ranking.png");

        rv.getChildAt(0).performClick();
        Intent team = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CompetetionTeamDataDetailActivity.class.getName(), team.getComponent().getClassName());
        assertEquals(11, team.getIntExtra("leagueId", 0));
        Activity a = Ui.start(CompetetionTeamDataDetailActivity.class, team);
        View page = a.getWindow().getDecorView();
        assertTrue(BackendRule.await(() -> ((TextView) a.findViewById(R.id.tv_center_text)).getText().length() > 0));
        assertEquals("sportId=104&teamId=11&tournamentId=-1&type=1", backend.requests("/dqiu-esport-score/data/api/v1/team/data").get(0).query);
        // a rank of 0 and an empty country show "-", the founding date as a day
        assertEquals(List.of("Team Spirit", "3", "-", "-", "2015-12-01"), List.of(text(a, R.id.tv_center_text), text(a, R.id.tv_rank_no),
                text(a, R.id.tv_score), text(a, R.id.tv_team_area), text(a, R.id.tv_publish_time)));
        Ui.shot(page, "esports-team.png");
    }

    /** The data bank opens a league's page: its head (an open end shown as "?") and the game's tabs. */
    @Test
    public void theDataBankOpensALeagueWithItsHeadAndTabs() {
        FragmentActivity bank = Ui.start(FragmentActivity.class, null);
        RouterIntent.startGameDataDetailActivity(bank, 77, 104, false, new ArrayList<>());
        Intent i = Shadows.shadowOf(bank).getNextStartedActivity();
        Activity a = Ui.start(GameDataDetailActivity.class, i);
        assertTrue(BackendRule.await(() -> text(a, R.id.tv_league_name).length() > 0));
        assertEquals("tournamentId=77&sportId=104", backend.requests("/dqiu-esport-score/data/api/v1/game/tournament/detail").get(0).query);
        assertEquals(List.of("TI 2023", "2023-10-12 - ?", "$3,000,000", "西雅图", "添加"), List.of(text(a, R.id.tv_league_name),
                text(a, R.id.tv_league_time), text(a, R.id.tv_league_reward), text(a, R.id.tv_league_location), text(a, R.id.tv_add)));
        assertTrue(Ui.texts(a.getWindow().getDecorView()).containsAll(List.of("赛况", "比赛", "战队", "数据榜")));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(RecyclerView rv, int row, int id) {
        return ((TextView) rv.getChildAt(row).findViewById(id)).getText().toString();
    }

    static int color(RecyclerView rv, int row) {
        return ((TextView) rv.getChildAt(row).findViewById(R.id.tv_ranking_change)).getCurrentTextColor();
    }
}

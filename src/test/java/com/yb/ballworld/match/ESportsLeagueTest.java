/*
 * Hosts the e-sports league standings and data fragments that RouterIntent builds from a fixed
 * MatchInfo, and checks what they request and how they draw the rows. match() supplies match 501,
 * league 77 and teams 11 and 12, which the fragments send in queries and use to pick the rows to
 * highlight. Ui.host puts each fragment in an activity, BackendRule.await waits for loaded text,
 * and backend.requests returns the recorded queries so their parameters can be asserted.
 */
package com.yb.ballworld.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.common.data.bean.MatchInfo;
import com.yb.ballworld.match.ui.activity.KogDetailESportsActivity;
import java.util.List;
import java.util.function.Function;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import testsupport.BackendRule;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ESportsLeagueTest {
    /**
     * Standings endpoint, shared by the request assertions of the first test.
     */
    static final String LEAGUE = "/dqiu-esport-score/data/api/v1/tournament/league";
    @Rule
    public BackendRule backend = new BackendRule("backend/esports");
    @Rule
    public Ui.Clean clean = new Ui.Clean();

    /**
     * Also used by ESportsOddsTest, so changes to these ids affect its queries too.
     */
    static MatchInfo match() {
        MatchInfo m = new MatchInfo();
        m.setMatchId("501");
        m.setLeagueId("77");
        m.setHostId("11");
        m.setAwayId("12");
        m.setHostName("Team Spirit");
        m.setAwayName("OG");
        return m;
    }

    @Test
    public void eachGameOpensItsLeagueStandings() {
        // The order of this list must match the order of the type values asserted below.
        List<Function<MatchInfo, Fragment>> pages = List.of(RouterIntent::getDotaLeagueFragment, RouterIntent::getLolLeagueFragment,
                RouterIntent::getCsgoLeagueFragment, RouterIntent::getKogLeagueFragment);
        for (Function<MatchInfo, Fragment> page : pages) {
            View v = Ui.host(page.apply(match())).getWindow().getDecorView();
            assertTrue(BackendRule.await(() -> Ui.find(v, "PSG.LGD") != null));
        }
        StringBuilder types = new StringBuilder();
        // The greedy pattern removes everything up to the last "type=", so
        // "tournamentId=77&type=ES_League_Type_Dota2" becomes "ES_League_Type_Dota2".
        for (var r : backend.requests(LEAGUE)) types.append(r.query.replaceAll(".*type=", "")).append(' ');
        // The tournament id is the match's league id 77 set in match().
        assertEquals("tournamentId=77&type=ES_League_Type_Dota2", backend.requests(LEAGUE).get(0).query);
        assertEquals("ES_League_Type_Dota2 ES_League_Type_Lol ES_League_Type_CsGo ES_League_Type_Kog ", types.toString());
    }

    @Test
    public void standingsShowEachGroupTitleOnceAndHighlightTheTwoTeams() throws Exception {
        FragmentActivity a = Ui.host(RouterIntent.getDotaLeagueFragment(match()));
        View root = a.getWindow().getDecorView();
        assertTrue(BackendRule.await(() -> Ui.find(root, "OG") != null));
        // Each group title shows once, although each group holds several rows.
        assertEquals(List.of("A组", "B组"), Ui.texts(root).stream().filter(s -> s.endsWith("组")).toList());
        int[] rowColors = new int[4];
        // Reads the first four laid-out rows of the standings list.
        for (int i = 0; i < 4; i++) rowColors[i] = row(root, i);
        // the match's teams are blue, the others alternate white and grey inside their group
        assertEquals(List.of(0xFFFFFFFF, 0xFFEAF0FF, 0xFFFFFFFF, 0xFFEAF0FF), List.of(rowColors[0], rowColors[1], rowColors[2], rowColors[3]));
        // The match's team names are blue, and the other teams keep dark grey text.
        assertEquals(0xFF387FD2, Ui.find(root, "Team Spirit").getCurrentTextColor());
        assertEquals(0xFF333333, Ui.find(root, "EG").getCurrentTextColor());
        Ui.shot(root, "esports-league.png");
    }

    /**
     * Assumes the row's data layout has a ColorDrawable background; any other drawable throws a
     * ClassCastException, and i counts only the children the RecyclerView has laid out.
     */
    static int row(View root, int i) {
        RecyclerView rv = root.findViewById(com.yb.ballworld.match.R.id.rcv_recycler);
        View data = rv.getChildAt(i).findViewById(com.yb.ballworld.match.R.id.ll_item_data);
        return ((ColorDrawable) data.getBackground()).getColor();
    }

    @Test
    public void kogDataListsHeadToHeadAndRecentRecordsAndOpensAMatch() {
        FragmentActivity a = Ui.host(RouterIntent.getKogDataFragment(match()));
        View root = a.getWindow().getDecorView();
        assertTrue(BackendRule.await(() -> Ui.find(root, "KPL秋季赛") != null));
        List<String> t = Ui.texts(root);
        // titles with the counts, a timestamp shown as a date, a date already formatted kept as is
        assertTrue(t.containsAll(List.of("历史交锋", "近期战绩", "50%", "100%", "2023.11.14", "2023.10.01", "BO7", "KPL春季赛")));
        assertEquals("matchId=501", backend.requests("/dqiu-esport-score/data/api/v1/kog/match/history").get(0).query);
        RecyclerView rv = root.findViewById(com.yb.ballworld.match.R.id.rcv_recycler);
        // The second row is a match, and tapping it opens the KoG detail screen with that row's
        // match id, 801.
        rv.getChildAt(1).performClick();
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(KogDetailESportsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("801", next.getStringExtra("matchId"));
    }
}

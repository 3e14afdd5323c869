/*
 * Robolectric tests of the football match filter screen, with list answers from
 * "backend/score-lists". The screen is reached in one of two ways: through the home tab's filter
 * icon, or by startToMatchFilter from a bare host. In both cases the started intent is captured
 * from Robolectric's shadow and then built into a real activity. Tests first wait for the bottom
 * bar's selected-count label to show all four matches chosen. They then change the selection by
 * tapping a league, inverting or selecting all, and check the label. On confirm, they check which
 * league ids the refreshed list request carries.
 */
package com.dq17.ballworld.score.ui.match.filter;

import static com.dq17.ballworld.score.ScoreTestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.TextView;
import com.dq17.ballworld.score.ui.home.ui.MatchHomeFragment;
import com.yb.ballworld.score.R;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import testsupport.BackendRule;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MatchFilterTest {
    @Rule
    public BackendRule backend = new BackendRule("backend/score-lists");

    @org.junit.Before
    public void setUp() throws Exception {
        defaults();
    }

    /** The football filter as the score list opens it, with all four matches chosen. */
    private static MatchFilterActivity openFootballFilter() {
        // A bare activity serves only as the launch host; startToMatchFilter merely queues an
        // intent on it.
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        MatchFilterActivity.startToMatchFilter(host, 1, 0, "");
        // The filter activity exists only once it is built from the captured intent with setup().
        MatchFilterActivity a = Robolectric.buildActivity(MatchFilterActivity.class, Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        // Waiting for the 4/4 label makes sure every test starts from a fully loaded, fully chosen
        // list.
        assertTrue(BackendRule.await(() -> "已选4/4场".equals(count(a))));
        return a;
    }

    private static String count(MatchFilterActivity a) {
        // Reads the bottom bar label that reports chosen over total matches.
        return ((TextView) a.findViewById(R.id.bottombar_matchCount)).getText().toString();
    }

    @Test
    public void leagueFilterNarrowsTheFootballList() throws Exception {
        MatchHomeFragment home = scoreTab();
        home.getView().findViewById(R.id.ivMatchFilter).performClick();
        // The filter icon's click only starts an intent; the next line creates the activity from
        // it.
        Intent next = Shadows.shadowOf(home.requireActivity()).getNextStartedActivity();
        MatchFilterActivity a = Robolectric.buildActivity(MatchFilterActivity.class, next).setup().get();
        assertTrue(BackendRule.await(() -> "已选4/4场".equals(count(a))));
        List<String> shown = texts(a.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("赛事筛选", "让球", "大小", "国家/地区", "全部", "热门", "英超", "西甲", "澳超")));
        assertFalse(shown.contains("足彩"));
        screenshot(a.getWindow().getDecorView(), "match-filter.png");

        android.view.View west = null;
        // A parent's texts include its children's, so several touchables may match; the last match
        // in getTouchables order is kept.
        for (android.view.View v : a.getWindow().getDecorView().getTouchables()) if (texts(v).contains("西甲")) west = v;
        west.performClick();
        // Unchoosing one league takes its match out, so the count drops from 4/4 to 3/4.
        assertTrue(BackendRule.await(() -> "已选3/4场".equals(count(a))));
        // Earlier list requests are counted first, so the request at index before is the one sent
        // by the confirm.
        int before = backend.requests("/qiutx-score/v10/queryAllByStatus").size();
        a.findViewById(R.id.bottombar_okBtn).performClick();
        // Confirming finishes the filter screen.
        assertTrue(a.isFinishing());
        assertTrue(BackendRule.await(() -> backend.requests("/qiutx-score/v10/queryAllByStatus").size() > before));
        String body = backend.requests("/qiutx-score/v10/queryAllByStatus").get(before).body;
        // The new list request must name leagues 82 and 5 and must not name 120, matching the
        // selection left after the tap.
        assertTrue(body, body.contains("\"leagueIds\":[") && body.contains("\"82\"") && body.contains("\"5\"") && !body.contains("\"120\""));
    }

    @Test
    public void handicapTabNamesTheOddsCompanyAndOpensItsSetting() {
        MatchFilterActivity a = openFootballFilter();
        android.view.View tab = null;
        // Here the first matching touchable is kept, since tab is only set while still null.
        for (android.view.View v : a.getWindow().getDecorView().getTouchables()) if (texts(v).contains("让球") && tab == null) tab = v;
        tab.performClick();
        BackendRule.settle();
        com.dq17.ballworld.score.ui.match.filter.MatchOddsRqFilterFragment rq = com.dq17.ballworld.score.Ui.fragment(a, com.dq17.ballworld.score.ui.match.filter.MatchOddsRqFilterFragment.class);
        assertTrue(texts(rq.getView()).contains("根据您的设置，指数以BET365初盘为准"));
        // the setting entry beside the prompt has a size and opens the odds company setting
        android.view.View set = rq.getView().findViewById(R.id.layout_set_odd);
        assertTrue(set.getWidth() > 0 && set.getHeight() > 0);
        set.performClick();
        Intent opened = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(com.dq17.ballworld.score.ui.match.score.football.ScoreFootballSetActivity.class.getName(), opened.getComponent().getClassName());
        // The extra names the stored key for the handicap odds company, so the settings screen
        // opens on that setting.
        assertEquals("f_odd_company_name_rq", opened.getStringExtra("oddType"));
    }

    @Test
    public void invertThenSelectAllChangeTheChosenCount() {
        MatchFilterActivity a = openFootballFilter();
        // Inverting a full selection leaves none chosen, 0/4; select all then brings it back to
        // 4/4.
        a.findViewById(R.id.bottombar_allUnslt).performClick();
        assertTrue(BackendRule.await(() -> "已选0/4场".equals(count(a))));
        a.findViewById(R.id.bottombar_allSlt).performClick();
        assertTrue(BackendRule.await(() -> "已选4/4场".equals(count(a))));
    }
}

/*
 * Robolectric tests drive the match search screens against canned backend responses. Most tests
 * open HotSearchActivity through open(), type a keyword and fire the keyboard search action
 * through search(), then check the hot-keyword list, the result rows, the requests recorded by the
 * backend rule and the stored history. serve() swaps in a one-off response for the length of a try
 * block. The league search test reaches its screen through an ARouter route instead. The last test
 * calls the hot-match diff callback directly, with no screen involved.
 */
package com.dq17.ballworld.score.ui.home;

import static com.dq17.ballworld.score.ScoreTestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.dq17.ballworld.score.ui.home.ui.HotSearchActivity;
import com.dq17.ballworld.score.ui.home.ui.MatchHomeFragment;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.score.R;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import testsupport.BackendRule;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HotSearchTest {
    /**
     * The rule serves responses from the "backend/score-lists" directory, and tests read back what
     * the screen sent through its requests() method.
     */
    @Rule
    public BackendRule backend = new BackendRule("backend/score-lists");

    @org.junit.Before
    public void setUp() throws Exception {
        // Shared setup from ScoreTestSupport runs before every test, so each test starts from the
        // same state.
        defaults();
    }

    private static HotSearchActivity open(Intent i) {
        // setup() takes the activity through create, start and resume, so its first loads are
        // already queued when settle() runs.
        HotSearchActivity a = Robolectric.buildActivity(HotSearchActivity.class, i).setup().get();
        BackendRule.settle();
        return a;
    }

    private static void search(HotSearchActivity a, String text) {
        // search() takes the same path as a user: it sets the text and then sends
        // IME_ACTION_SEARCH to the field's editor listener.
        EditText input = a.findViewById(R.id.etInput);
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        BackendRule.settle();
    }

    @Test
    public void searchFromScoreTabShowsHotKeywordsResultsAndHistory() throws Exception {
        MatchHomeFragment home = scoreTab();
        // Tapping the search icon on the score tab and opening the intent it started checks that
        // the home screen actually routes to this activity.
        home.getView().findViewById(R.id.iv_match_home_search).performClick();
        Intent next = Shadows.shadowOf(home.requireActivity()).getNextStartedActivity();
        HotSearchActivity a = open(next);
        // The test waits for exactly two hot keywords before comparing them, because the list
        // fills asynchronously after open() returns.
        assertTrue(BackendRule.await(() -> texts(a.findViewById(R.id.rvHot)).size() == 2));
        assertEquals(List.of("英超", "西甲"), texts(a.findViewById(R.id.rvHot)));

        search(a, "阿森纳");
        RecyclerView results = a.findViewById(R.id.recyclerView);
        assertTrue(BackendRule.await(() -> results.getChildCount() == 2));
        // The match search sends the keyword inside a JSON request body, under the "key" field.
        assertTrue(backend.requests("/qiutx-score/v1/app/searchMatch").get(0).body.contains("\"key\":\"阿森纳\""));
        assertTrue(texts(results).containsAll(List.of("利物浦", "切尔西")));
        // a football row holds its final-score line, hidden for a match without stage scores
        assertEquals(android.view.View.GONE, results.getChildAt(1).findViewById(R.id.overtimeLayout).getVisibility());
        // the date group header the list draws is a text showing the group's date
        com.yb.ballworld.common.widget.sticky.PowerfulStickyDecoration sticky = null;
        // The loop keeps the last sticky decoration attached to the list; if none is found, sticky
        // stays null and reading the instance field below throws, failing the test.
        for (int i = 0; i < results.getItemDecorationCount(); i++)
            if (results.getItemDecorationAt(i) instanceof com.yb.ballworld.common.widget.sticky.PowerfulStickyDecoration)
                sticky = (com.yb.ballworld.common.widget.sticky.PowerfulStickyDecoration) results.getItemDecorationAt(i);
        // The group listener is held in the private field "listener", so reflection with
        // setAccessible is the only way to reach it.
        java.lang.reflect.Field f = com.yb.ballworld.common.widget.sticky.PowerfulStickyDecoration.class.getDeclaredField("listener");
        f.setAccessible(true);
        com.yb.ballworld.common.widget.sticky.listener.PowerGroupListener groups = (com.yb.ballworld.common.widget.sticky.listener.PowerGroupListener) f.get(sticky);
        android.view.View header = groups.getGroupView(0);
        assertTrue(header instanceof android.widget.TextView);
        assertEquals(groups.getGroupName(0), ((android.widget.TextView) header).getText().toString());
        assertFalse(groups.getGroupName(0).isEmpty());
        screenshot(a.getWindow().getDecorView(), "match-search.png");

        // A new activity opened with a copy of the same intent must list the earlier keyword,
        // which shows the history outlives the first instance.
        HotSearchActivity again = open(new Intent(next));
        assertTrue(BackendRule.await(() -> texts(again.findViewById(R.id.rvHistory)).contains("阿森纳")));
    }

    @Test
    public void aLiveAnimationResultWithAPipeInItsUrlIsShown() throws Exception {
        // The single live result has lmtMode 1 and an animUrl containing a '|'; the row must still
        // hold its web view and show the league name.
        String json = "{\"code\":200,\"msg\":\"ok\",\"data\":[{\"matchId\":1001,\"sportType\":1,\"leagueName\":\"英超\",\"homeTeamName\":\"阿森纳\","
                + "\"awayTeamName\":\"切尔西\",\"matchTime\":1700000000000,\"status\":2,\"lmtMode\":1,\"animUrl\":\"https://anim.example/live?ids=1001|1002\"}]}";
        // The replacement response lasts only as long as the try block, through the AutoCloseable
        // that serve() returns.
        try (AutoCloseable served = serve("backend/score-lists", "qiutx-score/v1/app/searchMatch.json", json)) {
            HotSearchActivity a = open(new Intent());
            search(a, "阿森纳");
            RecyclerView results = a.findViewById(R.id.recyclerView);
            assertTrue(BackendRule.await(() -> results.getChildCount() == 1));
            assertNotNull(results.getChildAt(0).findViewById(R.id.matchWebView));
            assertTrue(texts(results).contains("英超"));
        }
    }

    @Test
    public void resultsAMonthApartRunFromTheEarliest() throws Exception {
        // The later match is served first: 1702592000000 − 1700000000000 = 2592000000 ms, which is
        // 30 days. The Chelsea match (1001) must still appear as the first row, so the list orders
        // results by time, earliest first, and not in response order.
        String json = "{\"code\":200,\"msg\":\"ok\",\"data\":[{\"matchId\":1003,\"sportType\":1,\"leagueName\":\"英超\",\"homeTeamName\":\"利物浦\",\"awayTeamName\":\"阿森纳\",\"matchTime\":1702592000000,\"status\":1},"
                + "{\"matchId\":1001,\"sportType\":1,\"leagueName\":\"英超\",\"homeTeamName\":\"阿森纳\",\"awayTeamName\":\"切尔西\",\"matchTime\":1700000000000,\"status\":3}]}";
        try (AutoCloseable served = serve("backend/score-lists", "qiutx-score/v1/app/searchMatch.json", json)) {
            HotSearchActivity a = open(new Intent());
            search(a, "阿森纳");
            RecyclerView results = a.findViewById(R.id.recyclerView);
            assertTrue(BackendRule.await(() -> results.getChildCount() == 2));
            assertTrue(texts(results.getChildAt(0)).contains("切尔西"));
        }
    }

    @Test
    public void blankInputIsRefusedAndHistoryKeepsNewestUniqueNames() {
        HotSearchActivity a = open(new Intent());
        // A keyword of two spaces counts as blank: the screen shows a toast and must send no
        // search request.
        search(a, "  ");
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests("/qiutx-score/v1/app/searchMatch").isEmpty());
        // Searching 英超, 西甲 and 英超 again must leave 英超 stored once and ahead of 西甲, so a repeated
        // keyword moves to the front instead of being added a second time.
        for (String s : new String[]{"英超", "西甲", "英超"}) search(a, s);
        String stored = SpUtil.getString("KEY_SEARCH_MATCH_HISTORY__", "");
        // The stored string is passed as the assertion message, so a failure shows the actual
        // history.
        assertTrue(stored, stored.indexOf("英超") < stored.indexOf("西甲") && stored.indexOf("英超") == stored.lastIndexOf("英超"));
    }

    @Test
    public void leagueSearchRouteFindsLeaguesByKeyword() {
        // A plain host activity is enough for ARouter navigation, and its shadow captures the
        // intent that the route resolves to.
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/SCORE/MatchSearchActivity").navigation(host);
        Intent next = Shadows.shadowOf(host).getNextStartedActivity();
        com.dq17.ballworld.score.ui.match.score.activity.MatchSearchActivity a =
                Robolectric.buildActivity(com.dq17.ballworld.score.ui.match.score.activity.MatchSearchActivity.class, next).setup().get();
        BackendRule.settle();
        assertTrue(BackendRule.await(() -> texts(a.findViewById(R.id.rvHot)).contains("西甲")));
        EditText input = a.findViewById(R.id.etInput);
        input.setText("英格兰");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // No settle() call follows the search here, so await() polls until the league name appears
        // anywhere in the window.
        assertTrue(BackendRule.await(() -> texts(a.getWindow().getDecorView()).contains("英格兰冠军联赛")));
        // Unlike the match search, the league search sends its keyword as a query parameter on the
        // followTournament endpoint.
        assertTrue(backend.requests("/qiutx-score/v10/followTournament/key").get(0).query.contains("key="));
    }

    /** The diff of the hot-match rows (nothing in the app runs it yet): a match that went live with the same score and time is rebound. */
    @Test
    public void hotMatchDiffRebindsAMatchThatWentLive() {
        com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean before = new com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean();
        com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean after = new com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean();
        before.matchId = after.matchId = 1001;
        before.status = 1;
        after.status = 2;
        after.statusCode = 2;
        // Both lists hold one item with the same matchId. Only the status fields differ, so
        // areContentsTheSame(0, 0) must return false for the row to be rebound.
        assertFalse(new com.dq17.ballworld.score.ui.match.scorelist.ui.hotmatch.HotMatchDiffCallback(
                List.of(new com.yb.ballworld.score.data.HotMatchScoreBean(before, 1)),
                List.of(new com.yb.ballworld.score.data.HotMatchScoreBean(after, 1))).areContentsTheSame(0, 0));
    }
}

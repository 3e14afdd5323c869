/*
 * Robolectric tests of the score lists, fed from the backend/score-lists fixtures: the football
 * pager's tabs, caching of static match info, tapping a basketball row, and the header count when
 * a match starts. Hosted lists load asynchronously, so each test waits with BackendRule.await
 * until rows or the error placeholder appear, then compares match ids. The rest call
 * MatchListResponseFunction directly on hand-built caret-separated records, and
 * PinYinUtil.sortByAZ on a small list of beans.
 */
package com.dq17.ballworld.score.ui.match.scorelist.ui;

import static com.dq17.ballworld.score.ScoreTestSupport.*;
import static org.junit.Assert.*;

import androidx.viewpager.widget.ViewPager;
import com.dq17.ballworld.score.ui.home.ui.MatchHomeFragment;
import com.dq17.ballworld.score.ui.match.scorelist.ui.football.AllFootballFragment;
import com.dq17.ballworld.score.ui.match.scorelist.ui.football.FootballIndexFragment;
import com.dq17.ballworld.score.ui.match.scorelist.vm.MatchListResponseFunction;
import com.dq17.ballworld.score.ui.match.scorelist.vm.RefreshType;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.baselib.data.response.MatchScheduleTodayResponse;
import com.yb.ballworld.baselib.repository.StaticInfoRepository;
import com.yb.ballworld.score.data.MatchScheduleScoreBean;
import standin.backend.BackendStandIn;
import com.yb.ballworld.score.R;
import java.util.Arrays;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.BackendRule;

@RunWith(RobolectricTestRunner.class)
public class ScoreListTest {
    @Rule
    public BackendRule backend = new BackendRule("backend/score-lists");

    @org.junit.Before
    public void setUp() throws Exception {
        defaults();
    }

    /**
     * Switches without animation, then takes the page's fragment from the adapter. The result of
     * await is ignored, so a page that stays empty surfaces as an id mismatch in the caller's
     * assertion.
     */
    private BaseScoreListFragment page(ViewPager pager, int i) {
        pager.setCurrentItem(i, false);
        BaseScoreListFragment f = (BaseScoreListFragment) ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(i);
        BackendRule.await(() -> !f.getDataList().isEmpty());
        return f;
    }

    @Test
    public void footballListTabsShowTheirMatches() {
        MatchHomeFragment home = scoreTab();
        ViewPager pager = find(home, FootballIndexFragment.class).getView().findViewById(R.id.viewPagerScore);
        assertEquals(Arrays.asList(1001, 1002, 1003), matchIds(page(pager, 0).getDataList()));
        assertEquals(Arrays.asList(1001, 1002, 1003), matchIds(page(pager, 1).getDataList()));
        assertEquals(Arrays.asList(1001), matchIds(page(pager, 2).getDataList()));
        assertEquals(Arrays.asList(1002), matchIds(page(pager, 3).getDataList()));
        assertEquals(Arrays.asList(1003), matchIds(page(pager, 4).getDataList()));
        // At least one list request must have carried filterType "9", sent by one of the tabs
        // loaded above.
        assertTrue(backend.requests("/qiutx-score/v10/queryAllByStatus").stream().anyMatch(r -> r.body.contains("\"filterType\":\"9\"")));
    }

    /**
     * Waits for either rows or the error placeholder, so the same helper serves both the normal
     * backend and the failing one.
     */
    private static AllFootballFragment completeList() {
        AllFootballFragment f = AllFootballFragment.newInstance(0);
        host(f);
        BackendRule.await(() -> !f.getDataList().isEmpty() || f.getPlaceholderView().isShowError());
        return f;
    }

    @Test
    public void staticInfoIsCachedAndMergedIntoTheNextLoad() {
        AllFootballFragment f = completeList();
        // The first load's static info is kept in StaticInfoRepository by match id; the pull
        // refresh that follows merges it into the rows as the English team name and the rank.
        assertTrue(BackendRule.await(() -> StaticInfoRepository.findStaticInfo(Arrays.asList(1001)).containsKey(1001)));
        f.refreshData(RefreshType.PULL_LOADING);
        assertTrue(BackendRule.await(() -> "Arsenal".equals(bean(f, 1001).enHostTeamName)));
        assertEquals("3", bean(f, 1001).hostTeamRank);
        // Counts the info requests made so far; a timer refresh must add none, because the info is
        // already cached.
        int infoRequests = backend.requests("/qiutx-score/v1/app/match/list/info").size();
        f.refreshData(RefreshType.TIMER_LOADING);
        BackendRule.settle();
        assertEquals(infoRequests, backend.requests("/qiutx-score/v1/app/match/list/info").size());
    }

    /**
     * Skips header items and any other item type, and returns the match of the first row with the
     * given id, or null if there is none.
     */
    private static MatchScheduleListItemBean bean(BaseScoreListFragment f, int id) {
        for (Object o : f.getDataList()) if (o instanceof MatchScheduleScoreBean && ((MatchScheduleScoreBean) o).match.matchId == id) return ((MatchScheduleScoreBean) o).match;
        return null;
    }

    @Test
    public void aBasketballRowIsTappedAsAWholeAndOpensItsMatch() throws Exception {
        com.dq17.ballworld.score.ui.match.scorelist.ui.basketball.AllBasketballFragment f =
                com.dq17.ballworld.score.ui.match.scorelist.ui.basketball.AllBasketballFragment.newInstance(0);
        androidx.fragment.app.FragmentActivity a = host(f);
        BackendRule.await(() -> !matchIds(f.getDataList()).isEmpty());
        androidx.recyclerview.widget.RecyclerView rv = f.getRecyclerView();
        // Waits until a row showing the host team's name has been bound in the recycler view.
        BackendRule.await(() -> row(rv, "阿森纳") != null);
        android.view.View root = row(rv, "阿森纳").findViewById(R.id.adapterRoot);
        // A nonzero height shows that the tappable root covers a laid-out row.
        assertTrue(root.getHeight() > 0);
        // Earlier started intents are cleared, so the next one can only come from this tap.
        org.robolectric.Shadows.shadowOf(a).clearNextStartedActivities();
        // lastClickTime is a private static field, so it is set by reflection with a null target.
        java.lang.reflect.Field last = com.yb.ballworld.utils.ClickQuitUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.set(null, 0L); // the app drops taps closer than its fast-click interval
        root.performClick();
        android.content.Intent detail = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        // The intent is printed on failure; only the ending of the target class name is checked.
        assertTrue(String.valueOf(detail), detail != null && detail.getComponent().getClassName().endsWith("BasketballMatchActivity"));
    }

    @Test
    public void aMatchThatStartsIsCountedInTheHeaderAboveIt() {
        BaseScoreListFragment f = com.dq17.ballworld.score.ui.match.scorelist.ui.basketball.AllBasketballFragment.newInstance(0);
        host(f);
        BackendRule.await(() -> matchIds(f.getDataList()).contains(1002));
        java.util.List<com.chad.library.adapter.base.entity.MultiItemEntity> data = f.getAdapter().getData();
        // Walks to the adapter position of match 1002. The loop has no upper bound and would run
        // off the end if 1002 were absent, which the await above rules out.
        int started = 0;
        while (!(data.get(started) instanceof MatchScheduleScoreBean) || ((MatchScheduleScoreBean) data.get(started)).match.matchId != 1002) started++;
        int going = 0;
        // Counts rows of data type 2 before the update, so the header afterwards must show that
        // count plus one.
        for (Object o : data) if (o instanceof MatchScheduleScoreBean && ((MatchScheduleScoreBean) o).dataType == 2) going++;
        // Sets the row at that position to data type 2, the same value counted as going above.
        new MatchStateUpdateHelper(f.getAdapter()).updateItem(started, 2);
        // the last not-started match starts: a header counting it with the going ones tops the list, above its row
        Object top = data.get(0);
        // If the top item is not a MatchScoreRootBean, the item itself is compared, so the failure
        // shows what sits on top instead.
        assertEquals(String.format(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.score_uncoming_count), going + 1),
                top instanceof com.yb.ballworld.score.data.MatchScoreRootBean ? ((com.yb.ballworld.score.data.MatchScoreRootBean) top).value : top);
        assertEquals(1002, ((MatchScheduleScoreBean) data.get(1)).match.matchId);
    }

    @Test
    public void listErrorCodeShowsTheErrorPage() throws Exception {
        BackendStandIn fail = failingBackend();
        try {
            AllFootballFragment f = completeList();
            assertTrue(f.getPlaceholderView().isShowError());
            assertTrue(texts(f.getView()).contains("服务维护中"));
        } finally {
            fail.stop();
        }
    }

    @Test
    public void parserGroupsRecordsAndMovesStartedMatchesToLive() throws Exception {
        // The template fills two numbers with %d; the other fields are constants. Record 1, with
        // time 1000, ends up in going with status 2, and record 2 ends up upcoming.
        String rec = "^联赛^^^^^^^1^%d^%d^^主^^^客^^^^0^0^^^^^^^^1^0^0^^^^^^^";
        // Besides the two records, the array holds "bad" and a short count entry; the id lists
        // below show that only the two records become matches.
        String json = "[\"" + String.format(rec, 1, 1000L) + "\",\"" + String.format(rec, 2, 4102444800000L) + "\",\"bad\",\"0^3^0^0\"]";
        MatchScheduleTodayResponse r = new MatchListResponseFunction(false, 1).apply(json);
        assertEquals(Arrays.asList(1), ids(r.going.getMatches()));
        assertEquals(1, r.going.getCount());
        assertEquals(2, r.going.getMatches().get(0).status);
        assertEquals(Arrays.asList(2), ids(r.uncoming.getMatches()));
        assertEquals(2, r.uncoming.getCount());
        // Input that is not JSON gives an empty response rather than an exception.
        assertTrue(new MatchListResponseFunction(false, 1).apply("not json").isEmpty());
    }

    @Test
    public void matchIdsFollowTheMatchesAfterTheListGrows() throws Exception {
        String rec = "^联赛^^^^^^^1^%d^%d^^主^^^客^^^^0^0^^^^^^^^1^0^0^^^^^^^";
        String json = "[\"" + String.format(rec, 1, 1000L) + "\",\"" + String.format(rec, 2, 4102444800000L) + "\",\"0^2^0^0\"]";
        MatchScheduleTodayResponse r = new MatchListResponseFunction(false, 1).apply(json);
        assertEquals(Arrays.asList(1), r.going.getMatchIds());
        r.going.getMatches().addAll(r.uncoming.getMatches());
        // getMatchIds reflects the current match list, not the list as parsed: after the upcoming
        // matches are added it returns 1 and 2.
        assertEquals(Arrays.asList(1, 2), r.going.getMatchIds());
    }

    @Test
    public void sortByAZOrdersTheBeansByTheirNamesSpelling() {
        java.util.List<com.yb.ballworld.baselib.api.entity.CusDataBean> beans = new java.util.ArrayList<>();
        for (String n : new String[]{"张三", "李四", "王五"}) {
            com.yb.ballworld.baselib.api.entity.CusDataBean b = new com.yb.ballworld.baselib.api.entity.CusDataBean();
            b.setCnName(n);
            beans.add(b);
        }
        // Sorts the list in place by the pinyin of cnName: li, wang, zhang.
        com.dq17.ballworld.score.common.utils.PinYinUtil.sortByAZ(beans);
        assertEquals(Arrays.asList("李四", "王五", "张三"), Arrays.asList(beans.get(0).getCnName(), beans.get(1).getCnName(), beans.get(2).getCnName()));
    }

    /**
     * Collects matchId in list order, for comparing parsed lists.
     */
    private static java.util.List<Integer> ids(java.util.List<MatchScheduleListItemBean> l) {
        java.util.List<Integer> out = new java.util.ArrayList<>();
        for (MatchScheduleListItemBean b : l) out.add(b.matchId);
        return out;
    }
}

package com.dq17.ballworld.score.ui.match.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ExpandableListView;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dq17.ballworld.score.Ui;
import com.dq17.ballworld.score.ui.match.score.activity.MatchLibActivity;
import com.dq17.ballworld.score.ui.match.score.activity.MatchLibDetailActivity;
import com.dq17.ballworld.score.ui.match.score.activity.MatchLibDetailRankActivity;
import com.dq17.ballworld.score.ui.match.score.activity.MatchLibTeamDetailActivity;
import com.dq17.ballworld.score.ui.match.score.basketball.BasketBallPlayerDetailActivity;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.score.R;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import testsupport.BackendRule;

/** The data bank (league home, league detail, rankings, team and player pages). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DataBankTest {
    @Rule public BackendRule backend = new BackendRule("backend/score-detail/lib");

    @Before
    public void loggedOut() {
        LoginManager.logout();
    }

    private static Activity route(com.alibaba.android.arouter.facade.Postcard p) throws Exception {
        Activity host = Ui.host();
        p.navigation(host);
        Activity a = Ui.next(host);
        BackendRule.settle();
        return a;
    }

    @Test
    public void leagueHomeShowsFollowedLeaguesAndGroups() throws Exception {
        Activity a = route(ARouter.getInstance().build("/SCORE/MatchLibActivity"));
        assertTrue(a instanceof MatchLibActivity);
        ExpandableListView list = a.findViewById(R.id.list_view);
        list.expandGroup(0);
        BackendRule.settle();
        List<String> t = Ui.texts(a.getWindow().getDecorView());
        Ui.shot(a, "data_bank_home");
        assertTrue(t.toString(), t.containsAll(Arrays.asList("英超", "西甲", "英格兰", "西班牙", "2个赛事", "1个赛事", "英冠")));
    }

    /** The league page of league 36, season 8, as the data bank opens it. */
    private static Activity openLeague() throws Exception {
        Activity host = Ui.host();
        com.yb.ballworld.base.utils.launcher.ActivityLauncher.matchLibDetailActivity(host,
                new com.yb.ballworld.base.utils.launcher.entity.MatchLibDetailParams(1, "36", "8"));
        Activity a = Ui.next(host);
        BackendRule.settle();
        return a;
    }

    /** The page's tab of this title (league or team page), once its request has been answered; the tab's fragment view. */
    private android.view.View openTab(Activity a, String title, String path, Class<? extends androidx.fragment.app.Fragment> page) {
        Ui.row(a.findViewById(R.id.stl_match_lib_tab_layout), title).performClick();
        BackendRule.await(() -> !backend.requests(path).isEmpty());
        BackendRule.settle();
        return Ui.fragment((androidx.fragment.app.FragmentActivity) a, page).getView();
    }

    private static void assertOpensTeamPage(Activity a) {
        assertEquals(MatchLibTeamDetailActivity.class.getName(), org.robolectric.Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leagueDetailShowsLeagueAndSeason() throws Exception {
        Activity a = openLeague();
        List<String> t = Ui.texts(a.getWindow().getDecorView());
        Ui.shot(a, "league_detail");
        assertTrue(a instanceof MatchLibDetailActivity);
        // an empty player count keeps "--"; the intent's season 8 is listed, so it stays selected
        assertTrue(t.toString(), t.containsAll(Arrays.asList("英格兰超级联赛", "Premier League", "球队20", "球员--", "身价95亿欧元", "22/23")));
        // the follow button and the season picker the screen makes clickable have a size
        assertTrue(a.findViewById(R.id.ll_match_lib_attention).getHeight() > 0 && a.findViewById(R.id.ll_detail_title_season).getHeight() > 0);
        // following the league (isFollow 0) sends the add request and turns the button into "remove"
        a.findViewById(R.id.ll_match_lib_attention).performClick();
        BackendRule.await(() -> !backend.requests("/qiutx-score/add/follow/hot/tournament").isEmpty());
        BackendRule.settle();
        String body = backend.requests("/qiutx-score/add/follow/hot/tournament").get(0).body;
        assertTrue(body, body.contains("\"tournamentId\":\"36\"") && body.contains("\"sportType\":1"));
        assertTrue(Ui.texts(a.getWindow().getDecorView()).contains("- 移除"));
        assertEquals("添加热门成功（3/10)", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leagueDataTabListsTeamsBesideTheirStats() throws Exception {
        Activity a = openLeague();
        android.view.View tab = openTab(a, "数据", "/qiutx-score/data/bank/soccer/data/stat", com.dq17.ballworld.score.ui.match.score.fragment.MatchLibDataFragment.class);
        RecyclerView left = tab.findViewById(R.id.rv_dataLeft);
        RecyclerView right = tab.findViewById(R.id.rv_dataRight);
        // the team names on the left, their stats on the right, row beside row
        assertTrue(Ui.texts(left).toString(), Ui.texts(left).containsAll(Arrays.asList("阿森纳", "利物浦")));
        assertTrue(Ui.texts(right).toString(), Ui.texts(right).containsAll(Arrays.asList("进球", "70", "1.8", "560")));
        assertEquals(3, right.getChildCount());
        int[] l = new int[2], r = new int[2];
        left.getChildAt(1).getLocationInWindow(l);
        right.getChildAt(1).getLocationInWindow(r);
        assertEquals(l[1], r[1]);
        assertTrue(r[0] > l[0] && left.getChildAt(1).getHeight() == right.getChildAt(1).getHeight());
        // a team's row opens its team page
        android.view.View row = left.getChildAt(1).findViewById(R.id.layout_container);
        assertTrue(row.getHeight() > 0);
        row.performClick();
        assertOpensTeamPage(a);
    }

    @Test
    public void leagueBestTabRanksTeamsInTheirValueColumns() throws Exception {
        Activity a = openLeague();
        android.view.View tab = openTab(a, "最佳", "/qiutx-score/data/bank/soccer/best/stat/new", com.dq17.ballworld.score.ui.match.score.fragment.MatchLibFootballBestChildFragment.class);
        RecyclerView list = tab.findViewById(R.id.rcv_best_team_container);
        assertTrue(BackendRule.await(() -> list.getChildCount() == 2));
        // the first statistic of the archive (积分, three columns) is asked for the league's season
        String query = backend.requests("/qiutx-score/data/bank/soccer/best/stat/new").get(0).query;
        assertTrue(query, query.contains("seasonId=8") && query.contains("statType=1"));
        assertTrue(Ui.texts(tab).containsAll(Arrays.asList("积分", "进球", "球队")));
        // the rows come in the server's order and are shown by the first column, descending, and ranked again
        List<String> t = Ui.texts(list.getChildAt(0));
        assertEquals(Arrays.asList("1", "阿森纳", "89", "28", "3"), t);
        assertEquals(Arrays.asList("2", "利物浦", "82", "24", "4"), Ui.texts(list.getChildAt(1)));
        // the three values stand side by side on the row
        android.view.ViewGroup values = list.getChildAt(0).findViewById(R.id.tv_data);
        int[] first = new int[2], third = new int[2];
        values.getChildAt(0).getLocationInWindow(first);
        values.getChildAt(2).getLocationInWindow(third);
        assertTrue(first[1] == third[1] && third[0] > first[0] && values.getChildAt(2).getWidth() > 0);
        // a team's row opens its team page
        list.getChildAt(0).findViewById(R.id.fl_body).performClick();
        assertOpensTeamPage(a);
    }

    @Test
    public void leagueIntegralTabListsTeamsOfAPromotionWithoutColour() throws Exception {
        Activity a = openLeague();
        android.view.View tab = openTab(a, "积分", "/qiutx-score/data/bank/soccer/integral/integralRank", com.dq17.ballworld.score.ui.match.score.fragment.MatchLibIntegralFragmentNewSub.class);
        // the first row's promotion has no colour; the row is still listed
        assertTrue(Ui.texts(tab).toString(), Ui.texts(tab).containsAll(Arrays.asList("英超", "阿森纳", "28/5/5", "89")));
    }

    @Test
    public void leagueRankTabSwitchesRankingsAndOpensTeams() throws Exception {
        Activity a = openLeague();
        android.view.View tab = openTab(a, "资料", "/qiutx-score/data/bank/soccer/info/valueRank", com.dq17.ballworld.score.ui.match.score.fragment.MatchLibRankFragment.class);
        // both switches are shown with their titles; the value ranking lists the team
        assertTrue(Ui.texts(tab).toString(), Ui.texts(tab).containsAll(Arrays.asList("球队身价", "世界俱乐部排名", "阿森纳", "25")));
        android.view.View body = Ui.row(tab, "阿森纳");
        while (body.getId() != R.id.ll_body) body = (android.view.View) body.getParent();
        assertTrue(body.getHeight() > 0);
        body.performClick();
        assertOpensTeamPage(a);
        // the club ranking, with its footer link to the full ranking
        tab.findViewById(R.id.tvCountry).performClick();
        BackendRule.settle();
        assertTrue(Ui.texts(tab).toString(), Ui.texts(tab).contains("曼城"));
        android.view.View more = tab.findViewById(R.id.tv_detail);
        assertTrue(more.getWidth() > 0 && more.getHeight() > 0);
        more.performClick();
        assertEquals(MatchLibDetailRankActivity.class.getName(), org.robolectric.Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fifaRankingListsCountries() throws Exception {
        // opened from the FIFA entry of the data bank's header, as a user opens it
        Activity home = route(ARouter.getInstance().build("/SCORE/MatchLibActivity"));
        android.view.View fifa = home.findViewById(R.id.layout_fifa);
        assertTrue(fifa.getHeight() > 0 && Ui.texts(fifa).contains("FIFA世界排名"));
        fifa.performClick();
        Activity a = Ui.next(home);
        BackendRule.settle();
        assertTrue(a instanceof MatchLibDetailRankActivity);
        List<String> t = Ui.texts(a.getWindow().getDecorView());
        assertTrue(t.toString(), t.containsAll(Arrays.asList("FIFA世界排名", "阿根廷", "1855", "1840", "法国", "2")));
        // the arrow beside the picker has a size and opens the ranking picker
        android.view.View arrow = a.findViewById(R.id.tv_imageCountry);
        assertTrue(arrow.getWidth() > 0 && arrow.getHeight() > 0);
        arrow.performClick();
        assertTrue(Ui.fragment((androidx.fragment.app.FragmentActivity) a, com.dq17.ballworld.score.ui.match.dialog.RankSelectDialog.class) != null);
    }

    @Test
    public void teamPageShowsTeamAndDefaultSeason() throws Exception {
        Activity a = route(ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity").withSerializable("sportId", 1).withSerializable("teamId", 11));
        assertTrue(a instanceof MatchLibTeamDetailActivity);
        // the survey's honours (two of the layout's rows) and the profile below them, from the coach on
        assertTrue(BackendRule.await(() -> Ui.texts(a.getWindow().getDecorView()).contains("阿尔特塔")));
        List<String> t = Ui.texts(a.getWindow().getDecorView());
        Ui.shot(a, "team_page");
        assertTrue(t.toString(), t.containsAll(Arrays.asList("阿森纳", "Arsenal", "2024", "1.3亿/2人", "来自", "1.2亿", "赖斯", "史密斯罗",
                "英超", "冠军-13次", "足总杯", "冠军-14次", "1886年", "酋长球场/60704人")));
    }

    @Test
    public void teamPageLaunchedByItsHelperAsksForTheGivenTeamAndSport() throws Exception {
        Activity host = Ui.host();
        MatchLibTeamDetailActivity.launch(host, "8", "36", 2, 11);
        Activity a = Ui.next(host);
        BackendRule.settle();
        assertTrue(a instanceof MatchLibTeamDetailActivity);
        String path = "/qiutx-score/data/bank/basketball/team/baseInfo";
        assertTrue(BackendRule.await(() -> !backend.requests(path).isEmpty()));
        assertTrue(backend.requests(path).get(0).query, backend.requests(path).get(0).query.contains("teamId=11"));
    }

    @Test
    public void teamPageDoesNotCrashWhenItsBaseInfoRequestFails() throws Exception {
        // an exception that reaches the main thread's handler is a crash on a device
        List<Throwable> crashes = new java.util.ArrayList<>();
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler old = main.getUncaughtExceptionHandler();
        main.setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try (AutoCloseable fail = com.dq17.ballworld.score.ScoreTestSupport.serve("backend/score-detail/lib",
                "qiutx-score/data/bank/soccer/team/baseInfo.json", "{\"code\":500,\"msg\":\"稍后再试\"}")) {
            Activity a = route(ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity").withSerializable("sportId", 1).withSerializable("teamId", 11));
            assertTrue(Ui.texts(a.getWindow().getDecorView()).containsAll(Arrays.asList("概况", "数据")));
        } finally {
            main.setUncaughtExceptionHandler(old);
        }
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    @Test
    public void teamDataTabFillsAveragesAndTables() throws Exception {
        Activity a = route(ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity").withSerializable("sportId", 1).withSerializable("teamId", 11));
        android.view.View tab = openTab(a, "数据", "/qiutx-score/data/bank/soccer/team/data/stat", com.dq17.ballworld.score.ui.match.score.fragment.MatchLibTeamDetailDataFooterBallFragment.class);
        List<String> t = Ui.texts(tab);
        Ui.shot(a, "team_data_tab");
        // the averages by their tags (possession with "%"), and the tables with
        // header and rows (rows total, home, away; riskFlag unset keeps the odds tables out)
        assertTrue(t.toString(), t.containsAll(Arrays.asList("控球率", "55.5%", "1.8", "0.9", "448.0",
                "进球时间", "00~15", "总", "主", "客", "88", "失球时间", "29", "角球分布", "≤7个", "半全场分布", "胜胜", "15")));
        // the table rows and the averages are laid out with a size
        assertTrue(Ui.row(tab, "88").getHeight() > 0 && Ui.row(tab, "55.5%").getHeight() > 0);
    }

    @Test
    public void teamLineupTabListsCoachAndPlayers() throws Exception {
        Activity a = route(ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity").withSerializable("sportId", 1).withSerializable("teamId", 11));
        android.view.View tab = openTab(a, "阵容", "/qiutx-score/data/bank/soccer/team/lineup/player", com.dq17.ballworld.score.ui.match.score.fragment.MatchLibTeamDetailLineupFooterBallFragment.class);
        List<String> t = Ui.texts(tab);
        Ui.shot(a, "team_lineup_tab");
        // the coach, the players of the left table and their stats in the right table (rating, goals, shots, market value)
        assertTrue(t.toString(), t.containsAll(Arrays.asList("阿尔特塔", "胜率58%", "萨卡", "23岁、前锋", "赖斯", "8.12", "16", "88", "95.5M")));
        // a player's stat row lines up with its name row
        RecyclerView left = tab.findViewById(R.id.rc_player);
        RecyclerView right = tab.findViewById(R.id.rc_info);
        assertEquals(3, right.getChildCount());
        assertEquals(left.getChildAt(0).getHeight(), right.getChildAt(0).getHeight());
        assertEquals(left.getChildAt(1).getHeight(), right.getChildAt(1).getHeight());
    }

    @Test
    public void teamTabsKeepTheirPagesWhenTheSeasonTabsRequestFails() throws Exception {
        try (AutoCloseable fail = com.dq17.ballworld.score.ScoreTestSupport.serve("backend/score-detail/lib",
                "qiutx-score/data/bank/soccer/team/tabSelect.json", "{\"code\":500,\"msg\":\"稍后再试\"}")) {
            Activity a = route(ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity").withSerializable("sportId", 1).withSerializable("teamId", 11));
            // the schedule, data and lineup tabs share the failed answer; the data tab keeps its empty page
            android.view.View tab = openTab(a, "数据", "/qiutx-score/data/bank/soccer/team/tabSelect", com.dq17.ballworld.score.ui.match.score.fragment.MatchLibTeamDetailDataFooterBallFragment.class);
            BackendRule.settle();
            assertEquals(android.view.View.VISIBLE, tab.findViewById(R.id.pv_match_lib_placeholder).getVisibility());
            assertEquals(android.view.View.GONE, tab.findViewById(R.id.fl_schedule_round_container).getVisibility());
        }
    }

    @Test
    public void recreatedTeamPageAsksForItsOwnTeam() throws Exception {
        Activity host = Ui.host();
        ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity").withSerializable("sportId", 1).withSerializable("teamId", 11).navigation(host);
        org.robolectric.android.controller.ActivityController<MatchLibTeamDetailActivity> c = org.robolectric.Robolectric.buildActivity(
                MatchLibTeamDetailActivity.class, org.robolectric.Shadows.shadowOf(host).getNextStartedActivity()).setup();
        BackendRule.settle();
        openTab(c.get(), "阵容", "/qiutx-score/data/bank/soccer/team/lineup/player", com.dq17.ballworld.score.ui.match.score.fragment.MatchLibTeamDetailLineupFooterBallFragment.class);
        // the system recreates the page (as after a rotation); its restored lineup tab asks for team 11 again
        String coach = "/qiutx-score/data/bank/soccer/team/lineup/coach";
        int before = backend.requests(coach).size();
        c.recreate();
        assertTrue(BackendRule.await(() -> backend.requests(coach).size() > before));
        BackendRule.settle();
        for (standin.backend.BackendStandIn.Recorded r : backend.requests(coach).subList(before, backend.requests(coach).size())) {
            assertTrue(r.query, r.query.contains("teamId=11"));
        }
    }

    @Test
    public void transfersOfAYearWithoutAnyReplaceTheShownOnes() throws Exception {
        Activity a = route(ARouter.getInstance().build("/SCORE/MatchLibTeamDetailTransferActivity").withSerializable("sportId", 1).withSerializable("teamId", 11));
        assertTrue(Ui.texts(a.getWindow().getDecorView()).contains("赖斯"));
        // the user picks 2023, a year without transfers
        try (AutoCloseable none = com.dq17.ballworld.score.ScoreTestSupport.serve("backend/score-detail/lib",
                "qiutx-score/data/bank/soccer/team/addendum/playerTransfer.json", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"inList\":[],\"outList\":[]}}")) {
            a.findViewById(R.id.tv_session).performClick();
            BackendRule.settle();
            android.view.View dialog = Ui.fragment((androidx.fragment.app.FragmentActivity) a, com.dq17.ballworld.score.ui.match.dialog.TeamSeasonSelectDialog.class).getView();
            ((com.yb.ballworld.common.widget.picker.OptionPickerView<?>) dialog.findViewById(R.id.opv_dialog_date_select)).setOpt1SelectedPosition(1);
            dialog.findViewById(R.id.tv_dialog_season_confirm).performClick();
            BackendRule.await(() -> backend.requests("/qiutx-score/data/bank/soccer/team/addendum/playerTransfer").size() == 2);
            BackendRule.settle();
        }
        assertEquals("2023", Ui.text(a, R.id.tv_session));
        assertTrue(!Ui.texts(a.getWindow().getDecorView()).contains("赖斯"));
    }

    @Test
    public void basketballTeamDataTabFillsAveragesAndPlayerTable() throws Exception {
        Activity a = route(ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity").withSerializable("sportId", 2).withSerializable("teamId", 11));
        android.view.View tab = openTab(a, "数据", "/qiutx-score/data/bank/basketball/team/player/data/stat", com.dq17.ballworld.score.ui.match.score.fragment.MatchLibTeamDetailDataBasketBallFragment.class);
        List<String> t = Ui.texts(tab);
        // the averages by their tags (shooting rates with "%") and the player's row of the table
        assertTrue(t.toString(), t.containsAll(Arrays.asList("得分", "112.4", "108.9", "三分命中率", "36.8%", "库里", "30", "74", "26.4", "92.3")));
        RecyclerView right = tab.findViewById(R.id.rc_info);
        assertEquals(2, right.getChildCount());
        assertTrue(right.getChildAt(1).getHeight() > 0);
    }

    @Test
    public void playerPageShowsPlayer() throws Exception {
        Activity host = Ui.host();
        BasketBallPlayerDetailActivity.startInstance(host, "7001", false);
        Activity a = Ui.next(host);
        BackendRule.settle();
        List<String> t = Ui.texts(a.getWindow().getDecorView());
        Ui.shot(a, "player_page");
        // the header from the player's answer, the first season of the list, the transfer total and
        // the first transfer (time cut at the space, an empty fee shows "-")
        assertTrue(t.toString(), t.containsAll(Arrays.asList("萨卡", "Bukayo Saka", "7", "前锋", "2024", "累计25m", "转会", "2019-07-01", "-")));
    }

    /** The knockout chart as the promotion tab feeds it (list, deepest round), with two first-round pairs whose next matches are not listed yet. */
    @Test
    public void knockoutChartDrawsPairsWhoseNextMatchIsNotListed() {
        com.dq17.ballworld.score.ui.match.widget.PromotionChartFootballView v = new com.dq17.ballworld.score.ui.match.widget.PromotionChartFootballView(Ui.host());
        List<com.yb.ballworld.baselib.api.data.FootballPromotionEntity> list = new java.util.ArrayList<>(Arrays.asList(new com.google.gson.Gson().fromJson(
                "[{\"id\":1,\"parentId\":0,\"roundOrder\":1},{\"id\":2,\"parentId\":8,\"roundOrder\":2,\"lineOrder\":1,\"team1Name\":\"阿森纳\"},"
                        + "{\"id\":3,\"parentId\":8,\"roundOrder\":2,\"lineOrder\":2},{\"id\":4,\"parentId\":9,\"roundOrder\":2,\"lineOrder\":3},"
                        + "{\"id\":5,\"parentId\":9,\"roundOrder\":2,\"lineOrder\":4}]", com.yb.ballworld.baselib.api.data.FootballPromotionEntity[].class)));
        v.setList(list, 2);
        v.layout(0, 0, 600, 800);
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(600, 800, android.graphics.Bitmap.Config.ARGB_8888);
        v.draw(new android.graphics.Canvas(b));
        // the first pair's card is drawn, 13dp in from the top left
        float d = v.getResources().getDisplayMetrics().density;
        assertEquals(0xFFFFFFFF, b.getPixel((int) (20 * d), (int) (20 * d)));
    }
}

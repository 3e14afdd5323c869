/*
 * Opens the football match detail for match 3001 the way the lists do, through
 * RouterIntent.startMatchDetailActivity from a host, waits for the ViewPager adapter and walks the
 * sub-tabs by index: 0 events, 1 chat, 2 anchors, 3 lineup, 4 odds, 5 analysis, 6 tips. Checks
 * cover texts, sizes, colours and the requests the BackendRule recorded, with some tests replacing
 * one backend answer for the length of a try block through ScoreTestSupport.serve. Other tests
 * build their subject directly: the odds view model, the European average helper, the old match
 * web view with a shadow sensor, the live-room score widget and the danger-value strip drawn into
 * a bitmap. Each test starts logged out.
 */
package com.dq17.ballworld.score.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import com.dq17.ballworld.score.Ui;
import com.dq17.ballworld.score.ui.detail.activity.FootballMatchActivity;
import com.dq17.ballworld.score.ui.detail.fragment.AnchorThisFragment;
import com.dq17.ballworld.score.ui.detail.fragment.FootballAnalysisFragment;
import com.dq17.ballworld.score.ui.detail.fragment.FootballMatchBattleArrayFragment;
import com.dq17.ballworld.score.ui.detail.fragment.FootballMatchOutsFragment;
import com.dq17.ballworld.score.ui.detail.fragment.IndexFragment;
import com.dq17.ballworld.score.ui.detail.fragment.MatchTipsFragment;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.webview.MatchWebViewOld;
import com.yb.ballworld.score.R;
import java.util.List;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import testsupport.BackendRule;

/** The football match detail opened the way the lists open it, and its sub-tabs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FootballMatchActivityTest {
    /**
     * Pointed at backend/score-detail/football; requests are read back by path with their query or
     * body.
     */
    @Rule public BackendRule backend = new BackendRule("backend/score-detail/football");

    @Before
    public void loggedOut() {
        LoginManager.logout();
    }

    /**
     * Starts the detail of match 3001 for the given sport from a fresh host, takes the started
     * activity, waits until the ViewPager has an adapter and lets pending work settle before
     * returning it.
     */
    static FragmentActivity open(int sport) throws Exception {
        FragmentActivity host = (FragmentActivity) Ui.host();
        RouterIntent.startMatchDetailActivity(host, 3001, sport);
        FragmentActivity a = Ui.next(host);
        // The await result is not asserted; a missing adapter shows up in the caller's own checks.
        BackendRule.await(() -> ((ViewPager) a.findViewById(R.id.viewPager)).getAdapter() != null);
        BackendRule.settle();
        return a;
    }

    /** Selects tab i and answers the fragment of class c (once its answers arrived). */
    static <T extends Fragment> T tab(FragmentActivity a, int i, Class<T> c) {
        ((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(i);
        // Settling after setCurrentItem lets the pager create the page's fragment and its answers
        // arrive before Ui.fragment looks it up by class.
        BackendRule.settle();
        return Ui.fragment(a, c);
    }

    @Test
    public void routerOpensDetailWithHeader() throws Exception {
        FragmentActivity a = open(1);
        assertTrue(a instanceof FootballMatchActivity);
        assertEquals("阿森纳FC", Ui.text(a, R.id.tvHostName));
        assertEquals("切尔西FC", Ui.text(a, R.id.tvGuestName));
        assertEquals("2", Ui.text(a, R.id.tvMatchHostScore));
        assertEquals("半场1-0", Ui.text(a, R.id.tvMatchHalfScore));
        assertEquals("英超第12轮", Ui.text(a, R.id.tvMatchLeagueName));
        // Eight sub-tabs in all for a football match.
        assertEquals(8, ((ViewPager) a.findViewById(R.id.viewPager)).getAdapter().getCount());
        Ui.shot(a, "football_detail");
    }

    @Test
    public void scorePushWithoutCornersUpdatesScore() throws Exception {
        FragmentActivity a = open(1);
        // a score push of this match that carries no corner-kick counts
        com.jeremyliao.liveeventbus.LiveEventBus.get("soccerScoreStatic_single").post(new com.google.gson.Gson().fromJson(
                "{\"matchId\":3001,\"sportId\":1,\"currentScore\":{\"team1\":3,\"team2\":1}}", com.yb.ballworld.common.im.entity.FootballScore.class));
        // Lets the LiveEventBus post reach its observers before the header is read.
        BackendRule.settle();
        // the header above the tabs follows the new score too
        assertEquals("3", Ui.text(a, R.id.tv_header_host_score));
    }

    @Test
    public void outsTabShowsKeyEvents() throws Exception {
        FragmentActivity a = open(1);
        View outs = tab(a, 0, FootballMatchOutsFragment.class).getView();
        List<String> t = Ui.texts(outs);
        // three events with players and minutes; the empty event (typeId 0, no content) is not shown
        assertTrue(t.toString(), t.containsAll(java.util.Arrays.asList("萨卡", "23'", "恩佐", "黄牌", "帕尔默", "61'")));
        // Only texts made of digits and an apostrophe are minute marks; three events give 3, so
        // the empty event drew no minute.
        assertEquals(3, t.stream().filter(s -> s.matches("\\d+'")).count());
        // the first goal's assist shows its icon beside the name
        assertEquals(View.VISIBLE, ((android.view.ViewGroup) Ui.row(outs, "厄德高").getParent()).getChildAt(1).getVisibility());
    }

    @Test
    public void lineupTabShowsFormationsAndCoaches() throws Exception {
        FragmentActivity a = open(1);
        // The side without coach or formation shows "-" for both, and the referee line falls back
        // to its no-data text.
        List<String> t = Ui.texts(tab(a, 3, FootballMatchBattleArrayFragment.class).getView());
        assertTrue(t.toString(), t.containsAll(java.util.Arrays.asList("同阵型3胜1平0负", "教练：阿尔特塔", "阵型：2-1", "总身价：10亿",
                "教练：-", "阵型：-", "暂无裁判信息")));
    }

    @Test
    public void lineupTabShowsTheOnlyTeamWithALineup() throws Exception {
        // For the length of the try block the lineup answer has the host side only: two starters
        // and one player with substitute 1, while every guest field is absent.
        try (AutoCloseable x = com.dq17.ballworld.score.ScoreTestSupport.serve("backend/score-detail/football", "qiutx-score/soccer/match/lineup/new.json",
                "{\"code\":200,\"data\":{\"hostTeamId\":11,\"guestTeamId\":12,\"hostFormation\":\"2-1\",\"hostCoachName\":\"阿尔特塔\",\"hostEventList\":[],"
                        + "\"hostTeamMatchLineupList\":[{\"playerId\":1,\"playerName\":\"拉亚\",\"position\":0,\"shirtNumber\":\"22\",\"positionOften\":\"门将\",\"teamId\":11,\"matchId\":3001},"
                        + "{\"playerId\":4,\"playerName\":\"萨卡\",\"position\":3,\"shirtNumber\":\"7\",\"positionOften\":\"前锋\",\"teamId\":11,\"matchId\":3001},"
                        + "{\"playerId\":5,\"playerName\":\"哈弗茨\",\"position\":9,\"shirtNumber\":\"29\",\"substitute\":1,\"teamId\":11,\"matchId\":3001}]}}")) {
            FragmentActivity a = open(1);
            View v = tab(a, 3, FootballMatchBattleArrayFragment.class).getView();
            // the substitutes listed below the pitch
            androidx.recyclerview.widget.RecyclerView rv = v.findViewById(R.id.rv_battle_array);
            // Scrolling to the last adapter item lays out the substitute rows, since texts are
            // read only from views that exist.
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            BackendRule.settle();
            assertTrue(Ui.texts(v).toString(), Ui.texts(v).contains("哈弗茨"));
        }
    }

    @Test
    public void oddsTabListsCompanies() throws Exception {
        FragmentActivity a = open(1);
        View v = tab(a, 4, IndexFragment.class).getView();
        List<String> t = Ui.texts(v);
        // handicap rows of both companies ("全部2家"); the unknown play type 77 is skipped
        assertTrue(t.toString(), t.containsAll(java.util.Arrays.asList("让球", "澳门", "立博", "全部2家")));
    }

    /** The texts a MultTextView draws (the odds cells), with their colours. */
    static List<com.yb.ballworld.common.widget.StyleString> cells(View v) throws Exception {
        // Reads MultTextView's private field texts by reflection, as the odds cells are drawn
        // rather than held in child views.
        java.lang.reflect.Field f = com.yb.ballworld.common.widget.MultTextView.class.getDeclaredField("texts");
        f.setAccessible(true);
        return (List<com.yb.ballworld.common.widget.StyleString>) f.get(v);
    }

    /**
     * First direct child of the table whose texts include the given string, or null; a child
     * counts as a row, and its nested views are searched by Ui.texts.
     */
    static View tableRow(android.view.ViewGroup table, String text) {
        for (int i = 0; i < table.getChildCount(); i++) if (Ui.texts(table.getChildAt(i)).contains(text)) return table.getChildAt(i);
        return null;
    }

    @Test
    public void oddsRowOpensChangeHistoryAndCompanyChoiceRelists() throws Exception {
        FragmentActivity a = open(1);
        tab(a, 4, IndexFragment.class);
        View sub = Ui.fragment(a, com.dq17.ballworld.score.ui.detail.fragment.IndexSubFragment.class).getView();
        // the same-odds history row opens the history of the default company; 定制 opens the company choice
        tableRow(sub.findViewById(R.id.table_list2), "全部").performClick();
        android.app.Activity hh = Ui.next(a);
        BackendRule.await(() -> !backend.requests("/qiutx-score/v10/historySameOdd").isEmpty());
        String q = backend.requests("/qiutx-score/v10/historySameOdd").get(0).query;
        // The history asks for the default company, bookId 3, play type 1 and isSameLeague 0.
        assertTrue(q, q.contains("bookId=3") && q.contains("type=1") && q.contains("isSameLeague=0"));
        assertTrue(Ui.texts(hh.getWindow().getDecorView()).toString(), Ui.texts(hh.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("历史相同让球-全场", "澳门")));
        // the head rows leave the history list its room on screen
        View history = hh.findViewById(R.id.smartRefreshLayout);
        assertTrue(history.getHeight() + " at " + history.getTop(), history.getHeight() > 0 && history.getBottom() <= hh.getWindow().getDecorView().getHeight());
        sub.findViewById(R.id.layout_dingzhi).performClick();
        // The company choice is checked only as the next started intent; that screen is not built
        // here.
        assertEquals(com.dq17.ballworld.score.ui.detail.activity.CompanyActivity.class.getName(), org.robolectric.Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // a company row opens the odds changes of that company
        tableRow(sub.findViewById(R.id.table_list), "澳门").performClick();
        // Ui.next builds the next started activity, the odds changes of the clicked company.
        FragmentActivity d = Ui.next(a);
        assertTrue(d instanceof com.dq17.ballworld.score.ui.detail.activity.IndexDetailActivity);
        BackendRule.await(() -> !backend.requests("/qiutx-score/v5/odds/getOddsLog").isEmpty());
        BackendRule.settle();
        // The odds log query carries matchId 3001, bookId 3 and typeId 1 in that order.
        assertTrue(backend.requests("/qiutx-score/v5/odds/getOddsLog").get(0).query, backend.requests("/qiutx-score/v5/odds/getOddsLog").get(0).query.contains("matchId=3001&bookId=3&typeId=1"));
        androidx.recyclerview.widget.RecyclerView rv = d.findViewById(R.id.recyclerView);
        Ui.shot(d, "odds_detail");
        // Three rows are expected on screen; the message shows the adapter's count when fewer were
        // laid out.
        assertEquals("items " + rv.getAdapter().getItemCount(), 3, rv.getChildCount());
        // newest first: handicap flipped ("-0.5"), odds compared with the older row (rising red, falling green), times, live score
        List<com.yb.ballworld.common.widget.StyleString> live = cells(rv.getChildAt(0).findViewById(R.id.mult_tv));
        // The time cell is formatted in the default time zone of the run, so the expected text
        // follows that zone too.
        String time = new java.text.SimpleDateFormat("MM-dd HH:mm").format(new java.util.Date(1700003600000L));
        // Cell order in a row: first odds, handicap, second odds, time and live score.
        assertEquals(java.util.Arrays.asList("0.95", "-0.5", "0.90", time, "1-0"), live.stream().map(Object::toString).collect(java.util.stream.Collectors.toList()));
        // color_ff6060 marks the first odds rising against the older row and color_fff16a854 the
        // second falling; the time cell has the fixed colour 0xff73C966.
        assertEquals(a.getResources().getColor(R.color.color_ff6060), live.get(0).getTextColor());
        assertEquals(a.getResources().getColor(R.color.color_fff16a854), live.get(2).getTextColor());
        assertEquals(0xff73C966, live.get(3).getTextColor());
        // the first pre-match row is marked
        assertEquals(View.GONE, rv.getChildAt(0).findViewById(R.id.tv_score).getVisibility());
        assertEquals(View.VISIBLE, rv.getChildAt(1).findViewById(R.id.tv_score).getVisibility());
        // choosing the other company lists its changes
        try (AutoCloseable x = com.dq17.ballworld.score.ScoreTestSupport.serve("backend/score-detail/football", "qiutx-score/v5/odds/getOddsLog.json",
                "{\"code\":200,\"data\":[{\"typeId\":\"1\",\"oddTime\":\"1699995000000\",\"ovalueSlash\":\"0.25\",\"valueForType1\":\"0.80\",\"valueForType2\":\"1.05\"}]}")) {
            Ui.row(d.findViewById(R.id.selecter), "立博").performClick();
            BackendRule.await(() -> backend.requests("/qiutx-score/v5/odds/getOddsLog").size() == 2);
            BackendRule.settle();
        }
        // The second request asks for bookId 4, and its one row replaces the earlier three.
        assertTrue(backend.requests("/qiutx-score/v5/odds/getOddsLog").get(1).query.contains("bookId=4"));
        assertEquals(1, rv.getChildCount());
        assertEquals("0.80", cells(rv.getChildAt(0).findViewById(R.id.mult_tv)).get(0).toString());
    }

    /** The odds history opened with companies still lists them after a configuration change recreates it. */
    @Test
    public void oddsHistoryCompanyChoiceOpensAfterRecreate() throws Exception {
        FragmentActivity host = (FragmentActivity) Ui.host();
        com.yb.ballworld.score.data.IndexParams p = new com.yb.ballworld.score.data.IndexParams();
        p.setKey("3001");
        p.setMatchId("3001");
        p.setBookId("3");
        p.setBookName("澳门");
        // start only records the intent on the host's shadow; the history screen is then built
        // from that intent, set up and recreated before use.
        com.dq17.ballworld.score.ui.detail.activity.IndexHistoryDetailActivity.start(host, p, java.util.Arrays.asList(
                new com.yb.ballworld.score.data.CompanyWheel("澳门", "3"), new com.yb.ballworld.score.data.CompanyWheel("立博", "4")), "全场");
        FragmentActivity h = org.robolectric.Robolectric.buildActivity(com.dq17.ballworld.score.ui.detail.activity.IndexHistoryDetailActivity.class,
                org.robolectric.Shadows.shadowOf(host).getNextStartedActivity()).setup().recreate().get();
        BackendRule.settle();
        // The company picker must still open after the recreate, so the two companies passed to
        // start have to survive it.
        h.findViewById(R.id.layout_company).performClick();
        BackendRule.settle();
        assertTrue(Ui.fragment(h, com.dq17.ballworld.score.ui.match.dialog.IndexCompanySelectDialog.class) != null);
    }

    @Test
    public void customiseEntryChoosesAndSavesCompanies() throws Exception {
        FragmentActivity a = open(1);
        tab(a, 4, IndexFragment.class);
        View entry = Ui.fragment(a, com.dq17.ballworld.score.ui.detail.fragment.IndexSubFragment.class).getView().findViewById(R.id.layout_dingzhi);
        assertTrue(entry.getHeight() > 0);
        entry.performClick();
        FragmentActivity c = Ui.next(a);
        assertTrue(c instanceof com.dq17.ballworld.score.ui.detail.activity.CompanyActivity);
        // Both the user's companies and all companies are awaited before either list is read.
        BackendRule.await(() -> !backend.requests("/qiutx-score/query/user/book").isEmpty() && !backend.requests("/qiutx-score/query/my/book").isEmpty());
        BackendRule.settle();
        // my companies (with logo and remove mark) and, on the second page, all companies by letter
        androidx.recyclerview.widget.RecyclerView mine = Ui.fragment(c, com.dq17.ballworld.score.ui.detail.fragment.MyCompanyFragment.class).getView().findViewById(R.id.recyclerView);
        // One chosen company at first, with a visible remove mark.
        assertEquals(1, mine.getChildCount());
        assertTrue(Ui.texts(mine).contains("澳门"));
        assertTrue(mine.getChildAt(0).findViewById(R.id.iv_remove).getWidth() > 0);
        ((ViewPager) c.findViewById(R.id.vp_cus)).setCurrentItem(1);
        BackendRule.settle();
        androidx.recyclerview.widget.RecyclerView all = Ui.fragment(c, com.dq17.ballworld.score.ui.detail.fragment.CompanyListFragment.class).getView().findViewById(R.id.recyclerView);
        Ui.shot(c, "company_choice");
        View william = com.dq17.ballworld.score.ScoreTestSupport.row(all, "威廉希尔");
        assertTrue(Ui.texts(all).toString(), william != null && william.getHeight() > 0);
        View edit = william.findViewById(R.id.iv_edit);
        assertTrue(edit.getWidth() > 0 && !edit.isSelected());
        // Selecting a company in the full list adds it to the chosen list, taking it from 1 item
        // to 2, and marks its edit button selected.
        edit.performClick();
        BackendRule.await(() -> mine.getAdapter().getItemCount() == 2);
        BackendRule.settle();
        assertTrue(com.dq17.ballworld.score.ScoreTestSupport.row(all, "威廉希尔").findViewById(R.id.iv_edit).isSelected());
        // leaving asks to save the changed choice; saving sends both companies in order
        c.onBackPressed();
        // Confirming the save dialog sends the update request.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_title_publish_sure).performClick();
        BackendRule.await(() -> !backend.requests("/qiutx-score/update/user/book").isEmpty());
        String body = backend.requests("/qiutx-score/update/user/book").get(0).body;
        // Checked by position in the body: bookId 3 must appear and bookId 7 after it, so the
        // company chosen first stays first.
        assertTrue(body, body.indexOf("\"bookId\":3") >= 0 && body.indexOf("\"bookId\":7") > body.indexOf("\"bookId\":3"));
        BackendRule.settle();
        // Saving finishes the company screen.
        assertTrue(c.isFinishing());
    }

    @Test
    public void analysisTabShowsHeadToHead() throws Exception {
        FragmentActivity a = open(1);
        List<String> t = new java.util.ArrayList<>();
        // Carriage returns inside texts become spaces so the multi-line summary compares as one
        // line.
        for (String s : Ui.texts(tab(a, 5, FootballAnalysisFragment.class).getView())) t.add(s.replace("\r", " "));
        // head-to-head summary computed from the answer: 1 win, 0 draws, 1 loss, goals and rates
        assertTrue(t.toString(), t.containsAll(java.util.Arrays.asList("1胜", "0平", "1负", "进3球 失2球 50%胜 50%赢 -%大 ")));
        // and the rows of the head-to-head table: league, score and half-time score of each match
        assertTrue(t.toString(), t.containsAll(java.util.Arrays.asList("英超", "2-0", "1-0", "足总杯", "2-1", "0-1")));
    }

    /** A failed host features request still asks for the guest's. */
    @Test
    public void analysisTabAsksGuestFeaturesAfterHostFails() throws Exception {
        // The count reaching 2 shows the guest's features request still went out after the host's
        // failed.
        tab(open(1), 5, FootballAnalysisFragment.class);
        BackendRule.await(() -> backend.requests("/qiutx-score/v4/team/uncoming3").size() == 2);
        assertEquals(2, backend.requests("/qiutx-score/v4/team/uncoming3").size());
    }

    /** The European odds average row is the mean over the company rows. */
    @Test
    public void europeanOddsAverageIsMeanOfCompanies() {
        // Three company rows of type 2 with first values 1.50, 1.60 and 2.50; the last row of
        // getMaxmin's result is checked as the average, (1.50 + 1.60 + 2.50) / 3 = 5.60 / 3 =
        // 1.8667, shown to two places as 1.87.
        List<com.yb.ballworld.score.data.MatchIndex> rows = new java.util.ArrayList<>();
        for (String v : new String[]{"1.50", "1.60", "2.50"}) {
            com.yb.ballworld.score.data.MatchIndex m = new com.yb.ballworld.score.data.MatchIndex();
            m.setTypeId("2");
            m.setBookName(v);
            m.setValueForType1(v);
            rows.add(m);
        }
        List<com.yb.ballworld.score.data.MatchIndex> out = com.dq17.ballworld.score.common.utils.MatchIndexUtil.getMaxmin(2, false, rows);
        assertEquals("1.87", out.get(out.size() - 1).getValueForType1());
    }

    @Test
    public void tipsTabShowsFirstEntryAndHidesEmptyRows() throws Exception {
        FragmentActivity a = open(1);
        MatchTipsFragment f = tab(a, 6, MatchTipsFragment.class);
        List<String> t = Ui.texts(f.getView());
        // An entry with no content shows "-", the entry marked 不显示 is left out, and the llBad
        // block is hidden.
        assertTrue(t.toString(), t.containsAll(java.util.Arrays.asList("萨卡状态火热", "-", "主场作战", "客场三连胜")));
        assertFalse(t.contains("不显示"));
        assertEquals(View.GONE, f.getView().findViewById(R.id.llBad).getVisibility());
    }

    @Test
    public void anchorsTabShowsAnchorsOfThisMatch() throws Exception {
        FragmentActivity a = open(1);
        Fragment f = tab(a, 2, AnchorThisFragment.class);
        List<String> t = Ui.texts(f.getView());
        // The list heading is the string resource score_current_match_anchor.
        assertTrue(t.toString(), t.containsAll(java.util.Arrays.asList("球王解说", "小鹿", a.getString(R.string.score_current_match_anchor))));
        // the anchor list has the page's room
        assertEquals(f.getView().getHeight(), f.getView().findViewById(R.id.smart_refresh_layout).getHeight());
    }

    @Test
    public void animationButtonShowsMatchAnimationWhileItLoads() throws Exception {
        // the match live, with both animation lines (flat and stand view)
        String live = new String(java.nio.file.Files.readAllBytes(new java.io.File(getClass().getClassLoader()
                .getResource("backend/score-detail/football/qiutx-score/v5/match/match-live.json").toURI()).toPath()), "UTF-8");
        try (AutoCloseable x = com.dq17.ballworld.score.ScoreTestSupport.serve("backend/score-detail/football", "qiutx-score/v5/match/match.json", live)) {
            FragmentActivity a = open(1);
            View button = a.findViewById(R.id.btnAnimLive);
            assertTrue(button.isShown() && button.getWidth() > 0);
            button.performClick();
            // The line choice lists both views; oneLineTv picks the first.
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertTrue(Ui.texts(d.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("平面视角", "看台视角")));
            d.findViewById(R.id.oneLineTv).performClick();
            // the animation page loads in the match web view, which shows the football Lottie meanwhile
            View web = ((android.view.ViewGroup) a.findViewById(R.id.fl_match_animation_container)).getChildAt(0);
            assertTrue(web instanceof com.yb.ballworld.common.webview.MatchWebView && web.isShown());
            com.airbnb.lottie.LottieAnimationView lottie = web.findViewById(R.id.lottieAnimationView);
            // The Lottie composition is awaited before the animation is checked as shown.
            assertTrue(BackendRule.await(() -> lottie.getComposition() != null));
            assertTrue(lottie.isShown());
        }
    }

    @Test
    public void videoOnlyMatchShowsVideoButton() throws Exception {
        // a live match with a video stream and no animation line
        try (AutoCloseable x = com.dq17.ballworld.score.ScoreTestSupport.serve("backend/score-detail/football", "qiutx-score/v5/match/match.json",
                "{\"code\":200,\"msg\":\"ok\",\"data\":{\"matchId\":3001,\"sportId\":1,\"matchTime\":1700000000000,\"leagueId\":\"36\",\"leagueNick\":\"英超\","
                + "\"hostTeamId\":\"11\",\"hostTeamName\":\"阿森纳\",\"guestTeamId\":\"12\",\"guestTeamName\":\"切尔西\",\"matchStatus\":2,\"matchStatusCode\":1,"
                + "\"timePlayed\":1380,\"liveM3u8Url\":\"https://video.example/3001.m3u8\"}}")) {
            FragmentActivity a = open(1);
            View button = a.findViewById(R.id.btnVideoLive);
            assertTrue(button.isShown() && button.getWidth() > 0);
            // With no animation line the animation button stays hidden.
            assertFalse(a.findViewById(R.id.btnAnimLive).isShown());
        }
    }

    @Test
    public void liveRoomScoreWidgetShowsMatch() throws Exception {
        // The live-room widget is built by router path with match 3001, anchor 501 and a screen
        // width of 320, then added to a host's content with commitNow so its view exists at once.
        Fragment f = (Fragment) com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/SCORE/LiveScoreFootballFragment")
                .withString("matchId", "3001").withString("anchorId", "501").withInt("screenWidth", 320).navigation();
        FragmentActivity a = (FragmentActivity) Ui.host();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        // The widget's match request is awaited and settled before its texts are read.
        BackendRule.await(() -> !backend.requests("/qiutx-score/v5/match/match").isEmpty());
        BackendRule.settle();
        List<String> t = Ui.texts(f.getView());
        Ui.shot(a, "live_widget");
        // the widget's own tabs (no chat inside a live room) and the match events of the answer
        assertTrue(t.toString(), t.containsAll(java.util.Arrays.asList("赛况", "阵容", "指数", "萨卡", "23'", "帕尔默")));
        assertFalse(t.contains("聊球"));
    }

    @Test
    public void leagueBarOpensRelatedMatchesPopup() throws Exception {
        FragmentActivity a = open(1);
        // The bar is tapped only after the league list request has gone out and settled.
        BackendRule.await(() -> !backend.requests("/qiutx-score/v2/app/getLeagueList").isEmpty());
        BackendRule.settle();
        a.findViewById(R.id.rl_scroll_top_layout).performClick();
        android.app.Activity pop = Ui.next(a);
        BackendRule.settle();
        List<String> t = Ui.texts(pop.getWindow().getDecorView());
        Ui.shot(pop, "related_popup");
        // the other matches of the league (going first, then upcoming); the open match is left out
        assertTrue(t.toString(), t.containsAll(java.util.Arrays.asList("利物浦", "埃弗顿", "曼城", "热刺")));
        assertFalse(t.contains("切尔西"));
    }

    @Test
    public void menuReportsTheMatchWithChosenReason() throws Exception {
        // Sets a logged-in user, uid 88, before the screen opens.
        LoginManager.setUserInfo(new com.google.gson.Gson().fromJson("{\"uid\":88,\"token\":\"t88\"}", com.yb.ballworld.baselib.data.UserInfo.class));
        FragmentActivity a = open(1);
        a.findViewById(R.id.ivCollectLayout2).performClick();
        BackendRule.settle();
        // The menu shows a PopupWindow; the application's shadow returns the latest one shown.
        android.widget.PopupWindow bubble = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View report = bubble.getContentView().findViewById(R.id.iv_report);
        assertTrue(report.getWidth() > 0 && report.getHeight() > 0);
        report.performClick();
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        List<String> t = Ui.texts(d.getWindow().getDecorView());
        assertTrue(t.toString(), t.containsAll(java.util.Arrays.asList("比分错误", "赛程错误")));
        Ui.row(d.getWindow().getDecorView(), "赛程错误").performClick();
        BackendRule.await(() -> !backend.requests("/qiutx-news/app/report").isEmpty());
        String body = backend.requests("/qiutx-news/app/report").get(0).body;
        // The report carries match 3001 as reportId, reasonId 2 for the row tapped and type 7.
        assertTrue(body, body.contains("\"reportId\":\"3001\"") && body.contains("\"reasonId\":2") && body.contains("\"type\":7"));
    }

    /**
     * A room message of type 0 from user 9, timed now; room goes into the session id, the field
     * that decides which room the message belongs to.
     */
    private static com.yb.ballworld.baselib.data.live.ChatMsgBody chat(String room, String nick, String text) {
        com.yb.ballworld.baselib.data.live.ChatMsgBody b = new com.yb.ballworld.baselib.data.live.ChatMsgBody();
        b.setMsgType(0);
        b.setSessionId(room);
        b.setNickName(nick);
        b.setUserId("9");
        b.setContent(text);
        b.setSendTime(System.currentTimeMillis());
        return b;
    }

    @Test
    public void chatTabShowsRoomMessagesAndAsksGuestsToLogIn() throws Exception {
        FragmentActivity a = open(1);
        Fragment f = tab(a, 1, com.dq17.ballworld.score.ui.detail.fragment.MatchLiveChatFragment.class);
        // what the IM service posts for verified room messages: two of this room, one without a
        // nickname (dropped) and one of another room
        for (com.yb.ballworld.baselib.data.live.ChatMsgBody b : java.util.Arrays.asList(chat("3001", "球迷甲", "阿森纳加油"),
                chat("3001", "球迷乙", "切尔西必胜"), chat("3001", "", "无名"), chat("3002", "球迷丙", "别的房间")))
            com.jeremyliao.liveeventbus.LiveEventBus.get("KEY_IMReceiveChatMessageObserver").post(b);
        BackendRule.settle();
        List<String> t = Ui.texts(f.getView().findViewById(R.id.msgRecyclerView));
        Ui.shot(a, "match_chat");
        String all = String.join("|", t);
        assertTrue(all, all.contains("阿森纳加油") && all.contains("切尔西必胜"));
        // The message without a nickname and the one for room 3002 are both absent.
        assertFalse(all, all.contains("无名") || all.contains("别的房间"));
        // sending as a guest goes to the login screen; nothing is sent
        ((android.widget.EditText) f.getView().findViewById(R.id.et_chat_input)).setText("好球");
        f.getView().findViewById(R.id.tv_chat_send).performClick();
        android.content.Intent next = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        // A guest's send starts an activity whose class name contains Login; only the started
        // intent is checked.
        assertTrue(String.valueOf(next), next != null && next.getComponent().getClassName().contains("Login"));
    }

    /** The odds answer split by play type: full match keeps types 1/3 (13 and unknown 77 skipped); half time keeps only 13, as handicap. */
    @Test
    public void oddsParseFullAndHalfTime() {
        // Built directly on the application; the observer adds every map indexData posts to got
        // and is never removed within the test.
        com.dq17.ballworld.score.ui.detail.vm.IndexVM vm = new com.dq17.ballworld.score.ui.detail.vm.IndexVM(org.robolectric.RuntimeEnvironment.getApplication());
        java.util.List<java.util.Map<String, List<com.yb.ballworld.score.data.MatchIndex>>> got = new java.util.ArrayList<>();
        vm.indexData.observeForever(r -> got.add(r.getData()));
        // The third argument picks the half: false gives the full-match map and true the half-time
        // map, as the checks below read them.
        vm.loadData("3001", false, false);
        BackendRule.await(() -> got.size() == 1);
        vm.loadData("3001", false, true);
        BackendRule.await(() -> got.size() == 2);
        List<com.yb.ballworld.score.data.MatchIndex> full = got.get(0).get(com.dq17.ballworld.score.ui.detail.vm.IndexVM.KEY_RANG_QIU);
        // Full match: two handicap rows, the first with 0.85, and one over/under row.
        assertEquals(2, full.size());
        assertEquals("0.85", full.get(0).getValueForType1());
        assertEquals(1, got.get(0).get(com.dq17.ballworld.score.ui.detail.vm.IndexVM.KEY_DA_XIAO).size());
        List<com.yb.ballworld.score.data.MatchIndex> half = got.get(1).get(com.dq17.ballworld.score.ui.detail.vm.IndexVM.KEY_RANG_QIU);
        // Half time: the single handicap row is company 澳门 at 0.75, and the over/under list is
        // empty.
        assertEquals(1, half.size());
        assertEquals("澳门", half.get(0).getBookName());
        assertEquals("0.75", half.get(0).getValueForType1());
        assertTrue(got.get(1).get(com.dq17.ballworld.score.ui.detail.vm.IndexVM.KEY_DA_XIAO).isEmpty());
    }

    /** The old match web view's rotation sensor stops when its screen closes. */
    @Test
    public void oldMatchWebViewStopsTheRotationSensorWhenItsScreenCloses() {
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        SensorManager sm = (SensorManager) c.get().getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer is added before the web view exists so the view finds a sensor to
        // register on.
        Shadows.shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        MatchWebViewOld web = new MatchWebViewOld(c.get());
        c.get().setContentView(web);
        web.setVisibility(View.VISIBLE);
        // Making the view visible registers exactly one listener; stopping and destroying the
        // activity must leave none.
        assertEquals(1, Shadows.shadowOf(sm).getListeners().size());
        c.pause().stop().destroy();
        assertTrue(Shadows.shadowOf(sm).getListeners().isEmpty());
    }

    /** Leaving full screen on the old match web view after auto-rotate was turned off puts the player back in the page. */
    @Test
    public void oldMatchWebViewLeavesFullScreenWithAutoRotateOff() {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SensorManager sm = (SensorManager) a.getSystemService(Context.SENSOR_SERVICE);
        Sensor acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Shadows.shadowOf(sm).addSensor(acc);
        MatchWebViewOld web = new MatchWebViewOld(a);
        a.setContentView(web);
        web.setVisibility(View.VISIBLE);
        // The web view's first child is the player, which moves out of the web view while in full
        // screen.
        View player = web.getChildAt(0);
        // the phone turned on its side: the player goes full screen in landscape
        Shadows.shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(acc).setValues(new float[]{9.8f, 0f, 0f}).setTimestamp(1L).build());
        assertTrue(player.getParent() != web);
        // Orientation is switched off before leaving full screen; the player must return to the
        // web view and the activity must ask for portrait.
        web.setEnableOrientation(false);
        web.stopFullScreen();
        assertTrue(player.getParent() == web);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
    }

    /** The danger-value strip (no screen of the app shows it yet), laid out 400x100 and drawn; the pixel 6dp above its axis at 22.5 minutes. */
    private static int stripPixelAbove(com.dq17.ballworld.score.ui.detail.widget.FootballMatchProgressBarView v) {
        v.layout(0, 0, 400, 100);
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(400, 100, android.graphics.Bitmap.Config.ARGB_8888);
        v.draw(new android.graphics.Canvas(b));
        float d = v.getResources().getDisplayMetrics().density;
        // At density 1: x = 40.5 + 1350 * 288.5 / 5400 = 40.5 + 72.125 = 112.625, cut to 112,
        // since 1350 of 5400 is a quarter of the axis; y = 50 + 6.5 - 6 = 50.5, cut to 50.
        return b.getPixel((int) (40 * d + 0.5f + 1350 * (288 * d + 0.5f) / 5400), (int) (50 + 6 * d + 0.5f - 6 * d));
    }

    private static com.yb.ballworld.baselib.api.data.FootballMathDangerValBean danger(int time, int val) {
        // A danger value at a match time in seconds; the first constructor argument is 1 for every
        // point here.
        return new com.yb.ballworld.baselib.api.data.FootballMathDangerValBean(1, time, val);
    }

    @Test
    public void dangerStripDrawsOnlyTheReplacingSeries() {
        com.dq17.ballworld.score.ui.detail.widget.FootballMatchProgressBarView v = new com.dq17.ballworld.score.ui.detail.widget.FootballMatchProgressBarView(Ui.host());
        // Two points at value 100 fill the sample pixel with 0xFF3CB8FF.
        v.setPathPos(java.util.Arrays.asList(danger(0, 100), danger(2700, 100)));
        assertEquals(0xFF3CB8FF, stripPixelAbove(v));
        // a later series of low values replaces it: the high area is no longer filled
        v.setPathPos(java.util.Arrays.asList(danger(0, 10), danger(3000, 10)));
        // The same view is laid out and drawn again; with the value-10 series the sample is no
        // longer fully opaque.
        assertTrue(Integer.toHexString(stripPixelAbove(v)), android.graphics.Color.alpha(stripPixelAbove(v)) < 0xFF);
    }

    @Test
    public void dangerStripKeepsItsSeriesOnAnEmptyList() {
        com.dq17.ballworld.score.ui.detail.widget.FootballMatchProgressBarView v = new com.dq17.ballworld.score.ui.detail.widget.FootballMatchProgressBarView(Ui.host());
        v.setPathPos(java.util.Arrays.asList(danger(0, 100), danger(2700, 100)));
        // An empty list keeps the earlier series, so the sample still reads the filled colour.
        v.setPathPos(java.util.Collections.emptyList());
        assertEquals(0xFF3CB8FF, stripPixelAbove(v));
    }
}

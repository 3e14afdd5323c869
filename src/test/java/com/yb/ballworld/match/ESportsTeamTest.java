package com.yb.ballworld.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.match.ui.fragment.DataRankingFragment;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.match.ui.activity.CompetetionMatchHonorActivity;
import com.yb.ballworld.match.ui.activity.CompetetionTeamDataDetailActivity;
import com.yb.ballworld.match.ui.activity.CompetitionTeamScoreRankingActivity;
import com.yb.ballworld.match.ui.activity.DotaDetailESportsActivity;
import com.yb.ballworld.match.ui.activity.GameDataDetailActivity;
import com.yb.ballworld.match.ui.activity.PlayerDetailActivity;
import com.yb.ballworld.match.model.PlayerDetailHeroData;
import com.yb.ballworld.match.model.PlayerDetailInfoData;
import com.yb.ballworld.match.model.PlayerDetailWeaponData;
import com.yb.ballworld.match.widget.PlayerCommonHeroLayout;
import com.yb.ballworld.match.ui.dialog.CompetetionDropDownDialog;
import com.yb.ballworld.common.widget.xpopup.XPopup;
import com.yb.ballworld.common.widget.xpopup.enums.PopupPosition;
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
        assertTrue(BackendRule.await(() -> Ui.texts(root).containsAll(List.of("DOTA2", "CS:GO", "TI 2023积分", "TI积分", "TI", "世界", "1200"))));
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
        // the data tab: statistics, capability graph, then the hero table, most played first
        ViewPager vp = a.findViewById(R.id.vp_match_sub);
        View data = ((androidx.fragment.app.FragmentStatePagerAdapter) vp.getAdapter()).getItem(0).getView();
        RecyclerView rows = data.findViewById(R.id.rcv_recycler);
        assertTrue(BackendRule.await(() -> rows.getAdapter().getItemCount() == 4));
        rows.scrollToPosition(3);
        assertTrue(BackendRule.await(() -> shown(data, "Pudge", "Invoker")));
    }

    /** A team's coming matches are listed before they have a score. */
    @Test
    public void aTeamsComingMatchesShowWithoutAScore() {
        View coming = teamMatches(1);
        assertTrue(BackendRule.await(() -> Ui.texts(coming).containsAll(List.of("Team Spirit", "- VS -", "Gaimin Gladiators"))));
        assertEquals("sportId=104&teamId=11&type=2&pageNum=1&pageSize=10", backend.requests("/dqiu-esport-score/data/api/v1/team/match/list").get(1).query);
    }

    /** A recent result opens to its games, whatever digit their ids end in. */
    @Test
    public void aTeamsRecentResultOpensToItsGames() {
        View recent = teamMatches(0);
        assertTrue(BackendRule.await(() -> Ui.find(recent, "Tundra") != null));
        Ui.tap(recent, "Tundra");
        assertTrue(BackendRule.await(() -> Ui.texts(recent).containsAll(List.of("第一局", "31-12", "28-19"))));
    }

    /** The team page's match tab on one of its pages: 0 the recent results, 1 the coming matches. */
    static View teamMatches(int page) {
        FragmentActivity bank = Ui.start(FragmentActivity.class, null);
        CompetetionTeamDataDetailActivity.newInstance(bank, 11, MatchEnum.DOTA.code);
        Activity a = Ui.start(CompetetionTeamDataDetailActivity.class, Shadows.shadowOf(bank).getNextStartedActivity());
        ViewPager vp = a.findViewById(R.id.vp_match_sub);
        vp.setCurrentItem(1, false);
        View matches = ((androidx.fragment.app.FragmentStatePagerAdapter) vp.getAdapter()).getItem(1).getView();
        ViewPager pages = matches.findViewById(R.id.vp_match_sub);
        pages.setCurrentItem(page, false);
        return ((androidx.fragment.app.FragmentStatePagerAdapter) pages.getAdapter()).getItem(page).getView();
    }

    /**
     * The data bank opens a league's page: its head (an open end shown as "?") and the game's tabs. The first tab shows
     * the stage's bracket, whose cards open their match, and the standings; the tabs switch pages, 添加 follows the
     * league, back closes the page.
     */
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
        View root = a.getWindow().getDecorView();
        assertTrue(Ui.texts(root).containsAll(List.of("赛况", "比赛", "战队", "数据榜")));
        View bracket = a.findViewById(R.id.container_jjt);
        assertTrue(BackendRule.await(() -> Ui.find(bracket, "决赛") != null));
        assertTrue(Ui.texts(root).containsAll(List.of("淘汰赛-胜者组", "小组赛", "半决赛")));
        Ui.unblockTaps();
        Ui.tap(bracket, "PSG.LGD");
        Intent match = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(DotaDetailESportsActivity.class.getName(), match.getComponent().getClassName());
        assertEquals("602", match.getStringExtra("matchId"));
        Ui.tap(root, "积分榜");
        assertTrue(BackendRule.await(() -> Ui.find(root, "10-2") != null));
        assertTrue(Ui.texts(root).containsAll(List.of("排名", "小分", "Team Spirit", "OG", "16")));

        ViewPager vp = a.findViewById(R.id.vp_match_sub);
        Ui.tap(root, "比赛");
        assertEquals(1, vp.getCurrentItem());
        // the teams tab: each team, and with all names shown its players under it
        Ui.tap(root, "战队");
        assertEquals(2, vp.getCurrentItem());
        View teams = ((androidx.fragment.app.FragmentStatePagerAdapter) vp.getAdapter()).getItem(2).getView();
        assertTrue(BackendRule.await(() -> Ui.find(teams, "OG") != null));
        Ui.tap(teams.findViewById(R.id.cb_show_all_name));
        assertTrue(BackendRule.await(() -> Ui.find(teams, "Yatoro") != null && Ui.find(teams, "Yatoro").getHeight() > 0));
        Ui.tap(root, "数据榜");
        assertEquals(3, vp.getCurrentItem());
        Ui.tap(root, "添加");
        assertTrue(BackendRule.await(() -> "已添加".equals(text(a, R.id.tv_add))));
        assertEquals(1, backend.requests("/qiutx-score/v10/followTournament/set").size());
        Ui.tap(a.findViewById(R.id.iv_common_title_left_back));
        assertTrue(a.isFinishing());
    }

    /** A league's data tab lists the backend's teams, players and heroes (Dota; the maps for CS), each in its first order. */
    @Test
    public void aLeaguesDataTabListsTheTeamPlayerHeroAndMapRankings() throws Exception {
        for (MatchEnum game : List.of(MatchEnum.DOTA, MatchEnum.CS)) {
            FragmentActivity bank = Ui.start(FragmentActivity.class, null);
            RouterIntent.startGameDataDetailActivity(bank, 77, game.code, false, new ArrayList<>());
            Activity a = Ui.start(GameDataDetailActivity.class, Shadows.shadowOf(bank).getNextStartedActivity());
            ViewPager vp = a.findViewById(R.id.vp_match_sub);
            DataRankingFragment data = (DataRankingFragment) ((androidx.fragment.app.FragmentStatePagerAdapter) vp.getAdapter()).getItem(3);
            View v = data.getView();
            ViewPager tabs = v.findViewById(R.id.vp_match_sub);
            // each page loads when first shown: teams by appearances, players by KDA, most first
            vp.setCurrentItem(3);
            assertTrue(BackendRule.await(() -> shown(v, "OG", "Team Spirit")));
            if (game == MatchEnum.DOTA) {
                // the appearances column head has room; a tap turns its order around, a second tap back
                View head = (View) Ui.find(v, "比赛场次").getParent();
                assertTrue(head.getHeight() > 0);
                head.performClick();
                assertTrue(BackendRule.await(() -> shown(v, "Team Spirit", "OG")));
                head.performClick();
                assertTrue(BackendRule.await(() -> shown(v, "OG", "Team Spirit")));
            }
            tabs.setCurrentItem(1);
            assertTrue(BackendRule.await(() -> shown(v, "OG", "Team Spirit", "Collapse", "Yatoro")));
            tabs.setCurrentItem(2);
            if (game == MatchEnum.DOTA) {
                // heroes by appearances (one sent as playCount)
                assertTrue(BackendRule.await(() -> shown(v, "OG", "Team Spirit", "Collapse", "Yatoro", "Invoker", "Pudge")));
                assertTrue(Ui.texts(v).containsAll(List.of("战队榜", "选手榜", "英雄榜")));
            } else {
                assertTrue(BackendRule.await(() -> shown(v, "OG", "Team Spirit", "Collapse", "Yatoro", "Mirage", "Inferno")));
                assertTrue(Ui.texts(v).containsAll(List.of("地图榜", "5场", "52.0%", "48.0%", "44.5%")));
                Ui.later(1000);
                Ui.shot(v, "esports-data-ranking.png");
            }
        }
        assertEquals("tournamentId=77&sportId=104", backend.requests("/dqiu-esport-score/data/api/v1/tournament/rank/hero").get(0).query);
        assertEquals("tournamentId=77", backend.requests("/dqiu-esport-score/data/api/v1/tournament/rank/map").get(0).query);
    }

    /** These names are shown, in this order. */
    static boolean shown(View v, String... names) {
        List<String> want = List.of(names);
        return Ui.texts(v).stream().filter(want::contains).toList().equals(want);
    }

    /** A team's honours: the medal counts, then its placings, medals for the top three only. */
    @Test
    public void honoursShowTheMedalCountsThenThePlacings() {
        FragmentActivity info = Ui.start(FragmentActivity.class, null);
        CompetetionMatchHonorActivity.startActivity(info, 11, 104, "");
        Activity a = Ui.start(CompetetionMatchHonorActivity.class, Shadows.shadowOf(info).getNextStartedActivity());
        View root = a.getWindow().getDecorView();
        assertTrue(BackendRule.await(() -> Ui.find(root, "Riyadh") != null));
        // the list is asked for once the counts came
        assertEquals("sportId=104&teamId=11&pageNum=1&pageSize=10", backend.requests("/dqiu-esport-score/data/api/v1/team/honor/list").get(0).query);
        assertTrue(Ui.texts(root).containsAll(List.of("2", "1", "4", "TI 2021", "$18,208,300", "3rd", "ESL One", "5-8")));
        RecyclerView rv = a.findViewById(R.id.rcv_recycler);
        // row 0 is the head; "3rd" counts as third, a range by its first place
        assertEquals(List.of(R.drawable.icon_champion, R.drawable.icon_2nd_runner_up, R.drawable.icon_common_ranking),
                List.of(icon(rv, 1), icon(rv, 2), icon(rv, 3)));
    }

    /** A member of the team's line-up opens the player: name, team (the full name when no alias), position. */
    @Test
    public void aPlayerShowsNameTeamAndPosition() throws Exception {
        Activity a = openPlayer();
        assertEquals("sportId=104&playerId=31&teamId=11&tournamentId=&type=1", backend.requests("/dqiu-esport-score/data/api/v1/player/detail").get(0).query);
        assertEquals(List.of("Yatoro", "Team Spirit", "Yatoro/一号位", "一号位"), List.of(text(a, R.id.tv_title), text(a, R.id.tv_team_name),
                text(a, R.id.tv_title2), text(a, R.id.tv_player_site)));
        assertTrue(a.findViewById(R.id.iv_match_collection).isSelected());
        Ui.shot(a.getWindow().getDecorView(), "esports-player.png");
    }

    /** Opens player 31 from team 11's line-up and waits for his name. */
    private Activity openPlayer() {
        FragmentActivity team = Ui.start(FragmentActivity.class, null);
        PlayerDetailActivity.start(team, 104, "31", "11");
        Activity a = Ui.start(PlayerDetailActivity.class, Shadows.shadowOf(team).getNextStartedActivity());
        assertTrue(BackendRule.await(() -> text(a, R.id.tv_title).length() > 0));
        return a;
    }

    /** The player's count choice opens its list under the choice and a picked count asks again; a list asked to open above its anchor ends at its top. */
    @Test
    public void aPlayersCountChoiceOpensItsListAndAsksForThatCount() throws Exception {
        Activity a = openPlayer();
        View root = a.getWindow().getDecorView();
        View anchor = a.findViewById(R.id.tv_type_name);
        Ui.tap(a.findViewById(R.id.fl_drop_down));
        BackendRule.settle();
        TextView twenty = Ui.find(root, "近 20 场");
        assertTrue(twenty != null && top(twenty) >= top(anchor) + anchor.getHeight());
        Ui.tap(root, "近 20 场");
        assertTrue(BackendRule.await(() -> backend.requests("/dqiu-esport-score/data/api/v1/player/detail").size() == 2));
        assertTrue(backend.requests("/dqiu-esport-score/data/api/v1/player/detail").get(1).query.contains("type=2"));

        CompetetionDropDownDialog above = new CompetetionDropDownDialog(a).setData(List.of("近 10 场"), 0);
        new XPopup.Builder(a).hasShadowBg(false).atView(anchor).popupPosition(PopupPosition.Top).asCustom(above).show();
        BackendRule.settle();
        View content = Ui.find(above, "近 10 场");
        while (content.getParent() != above) content = (View) content.getParent();
        assertEquals(top(anchor), top(content) + content.getHeight());
    }

    private static int top(View v) {
        int[] loc = new int[2];
        v.getLocationInWindow(loc);
        return loc[1];
    }

    /** A league's coming match can be followed from its first row: the follow icon takes the tap (logged out: to login). */
    @Test
    public void aLeaguesFirstComingMatchTakesTheFollowTap() {
        FragmentActivity bank = Ui.start(FragmentActivity.class, null);
        RouterIntent.startGameDataDetailActivity(bank, 77, 104, false, new ArrayList<>());
        Activity a = Ui.start(GameDataDetailActivity.class, Shadows.shadowOf(bank).getNextStartedActivity());
        View root = a.getWindow().getDecorView();
        assertTrue(BackendRule.await(() -> Ui.find(root, "比赛") != null));
        Ui.tap(root, "比赛");
        assertTrue(BackendRule.await(() -> Ui.find(root, "Gaimin Gladiators") != null));
        View row = (View) Ui.find(root, "Gaimin Gladiators").getParent();
        Ui.tap(row.findViewById(R.id.iv_collect));
        Intent login = Shadows.shadowOf(a).getNextStartedActivity();
        assertTrue(String.valueOf(login), login != null && login.getComponent().getClassName().endsWith("LoginActivity"));
    }

    /** Showing the same player again keeps one title row over the first five heroes (weapons for CS), and the player's lists as they were. */
    @Test
    public void aPlayerShownAgainKeepsOneTitleOverHisCommonHeroes() {
        PlayerCommonHeroLayout view = new PlayerCommonHeroLayout(Ui.start(FragmentActivity.class, null));
        PlayerDetailInfoData data = new PlayerDetailInfoData();
        data.heroList = new ArrayList<>();
        data.weaponList = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            data.heroList.add(new PlayerDetailHeroData());
            data.weaponList.add(new PlayerDetailWeaponData());
        }
        for (int sport : new int[]{MatchEnum.DOTA.code, MatchEnum.CS.code}) {
            view.setData(data, sport);
            view.setData(data, sport);
            List<?> rows = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((RecyclerView) view.findViewById(R.id.rcv_common_hero)).getAdapter()).getData();
            assertEquals(6, rows.size());
            assertEquals(1, rows.stream().filter(r -> ((com.chad.library.adapter.base.entity.MultiItemEntity) r).getItemType() == 0).count());
        }
        assertEquals(List.of(6, 6), List.of(data.heroList.size(), data.weaponList.size()));
    }

    static int icon(RecyclerView rv, int row) {
        ImageView iv = rv.getChildAt(row).findViewById(R.id.iv_head_pic);
        return Shadows.shadowOf(iv.getDrawable()).getCreatedFromResId();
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

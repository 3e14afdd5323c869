/*
 * Hosts the material tab fragment, got from its route, in a bare activity and checks the first
 * screen once the list shows a known tip. It checks banners, pushed matches, the expert ranking,
 * the follow count and the list, along with the filters and sort that change the list query. It
 * also checks the pages opened from each cell, the guest case, and the match-detail tips tab.
 * lastListQuery reads the newest recorded list request, so each check sees the effect of the last
 * change.
 */
package com.dq17.ballworld.material.view.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dq17.ballworld.material.MaterialTests;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.information.data.MaterialParams;
import com.yb.ballworld.information.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import standin.backend.BackendStandIn;
import testsupport.BackendRule;

/** The material tab, created by its route as MainNewActivity does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MaterialHomeTest {
    @Rule public BackendRule backend = new BackendRule("backend/material");

    @Before
    public void setUp() {
        MaterialTests.login();
        MaterialTests.clearStarts();
    }

    private static FragmentActivity tab() {
        // navigation returns the fragment built by the route; it is cast so it can be hosted.
        FragmentActivity a = MaterialTests.host((Fragment) ARouter.getInstance().build("/MATERIAL/MaterialFragment").navigation());
        assertTrue(BackendRule.await(() -> MaterialTests.texts(a).contains("阿森纳稳胜")));
        return a;
    }

    private String lastListQuery() {
        List<BackendStandIn.Recorded> r = backend.requests("/qiutx-news/app/prophecy/2c1/home/list");
        // Takes the last recorded list request; this needs at least one, which tab() ensures by
        // waiting for the list.
        return r.get(r.size() - 1).query;
    }

    @Test
    public void showsBannersMatchesRanksCountAndList() {
        FragmentActivity a = tab();
        String t = MaterialTests.texts(a);
        MaterialTests.shot(a, "material_home");
        assertEquals(View.VISIBLE, a.findViewById(R.id.commonBannerView).getVisibility());
        // pushed matches: the one without tips shows no tip count
        assertTrue(t.contains("英超|有料3|阿森纳|切尔西|"));
        assertTrue(t.contains("西甲|皇马|巴萨|") && !t.contains("有料0"));
        // expert ranking: names cut to six characters, then the entry to the full ranking
        assertTrue(t.contains("老王说球很准|初级专家|小李|初级专家|排行|"));
        assertEquals("5", MaterialTests.text(a, R.id.tv_expert_attention_count));
        // material list of football, ordered by win rate
        assertTrue(t.contains("老王|3连红|10中7|70|阿森纳稳胜|4人已购|18|"));
        assertTrue(t.contains("小李|0中0|免费看大小球|9人已看|免费|"));
        // The default list asks for order type 1, football (sportType 1), and empty pay and play
        // types.
        assertTrue(lastListQuery().startsWith("orderType=1&payType=&playType=&sportType=1&"));
        // a pushed match is a card that opens the match
        MaterialTests.tap(a.getWindow().getDecorView(), "切尔西");
        assertEquals("FootballMatchActivity", MaterialTests.startedName());
    }

    @Test
    public void leagueSortAndSportFiltersChangeTheList() {
        FragmentActivity a = tab();
        View root = a.getWindow().getDecorView();
        View filters = a.findViewById(R.id.layout_filter_Container);
        // the football dropdown lists the leagues of the backend, all selected; one is dropped
        MaterialTests.tap(root, "Football");
        // The dropdown lists every league of the backend, all selected, with a count of two.
        assertTrue(MaterialTests.texts(filters).contains("英超|西甲|全选|反选|已选中2项有料赛事|"));
        // Tapping a league deselects it; confirming then sends only the other league's id.
        MaterialTests.tap(filters, "西甲");
        MaterialTests.tap(filters, a.getString(R.string.mtl_confirm));
        assertTrue(BackendRule.await(() -> lastListQuery().endsWith("leagueIds=36")));
        // sorting by return rate shows the weekly return rate instead of the win rate
        MaterialTests.tap(root, "排序");
        MaterialTests.tap(filters, a.getString(R.string.info_in_return));
        MaterialTests.tap(filters, a.getString(R.string.mtl_confirm));
        // The rate column shows 45 in place of 70 once the list is sorted by return rate.
        assertTrue(BackendRule.await(() -> MaterialTests.texts(a).contains("10中7|45|")));
        assertTrue(lastListQuery().startsWith("orderType=2&"));
        // the basketball tab asks for basketball material
        MaterialTests.tap(root, "Basketball");
        assertTrue(BackendRule.await(() -> lastListQuery().contains("sportType=2")));
    }

    @Test
    public void rankTabsAskForTheirRankingAndCellsOpenPages() {
        FragmentActivity a = tab();
        View root = a.getWindow().getDecorView();
        // The first ranking load, the famous-expert tab, sends labelType=1.
        assertTrue(backend.requests("/qiutx-news/app/prophecy/rank/chosen/page").get(0).query.contains("labelType=1"));
        MaterialTests.tap(root, a.getString(R.string.info_match_win_rate));
        // Tapping the win-rate tab sends a second ranking request, with no label type.
        assertTrue(BackendRule.await(() -> backend.requests("/qiutx-news/app/prophecy/rank/chosen/page").size() == 2));
        String q = backend.requests("/qiutx-news/app/prophecy/rank/chosen/page").get(1).query;
        assertTrue(q.contains("rankTypeEnum=WIN") && !q.contains("labelType"));
        MaterialTests.tap(root, "排行");
        assertEquals("MaterialExpertListActivity", MaterialTests.startedName());
        MaterialTests.tap(root, "小李");
        assertEquals("PersonalHomepageActivity", MaterialTests.startedName());
        // Each of these cells starts its own page, read from the start queue right after the
        // click.
        MaterialTests.click(a.findViewById(R.id.layout_zlk));
        assertEquals("MaterialSpecialSearchActivity", MaterialTests.startedName());
        MaterialTests.click(a.findViewById(R.id.iv_publish_mtl));
        assertEquals("MaterialMatchSelectActivity", MaterialTests.startedName());
        // a pushed match opens its match detail
        MaterialTests.tap(root, "切尔西");
        assertEquals("FootballMatchActivity", MaterialTests.startedName());
    }

    @Test
    public void guestGetsNoAttentionCount() {
        LoginManager.logout();
        FragmentActivity a = tab();
        // As a guest, the follow count is never asked for and its view stays hidden.
        assertTrue(backend.requests("/qiutx-news/app/prophecy/2c1/subscription/count").isEmpty());
        assertFalse(a.findViewById(R.id.tv_expert_attention_count).isShown());
    }

    /** The tips tab of a match detail, created by its route as FootballMatchActivity does: its list gets the room. */
    @Test
    public void matchTabListsTheTipsOfItsMatch() {
        MaterialParams p = new MaterialParams();
        p.setMatchId("11");
        p.setSportType("1");
        // The match time is given as an epoch-millisecond string.
        p.setMatchTime("1800000000000");
        FragmentActivity a = MaterialTests.host((Fragment) ARouter.getInstance().build("/MATERIAL/MaterialMatchFragment")
                .withSerializable("params", p).navigation());
        assertTrue(BackendRule.await(() -> MaterialTests.texts(a).contains("阿森纳让球稳|")));
        MaterialTests.shot(a, "material_match_tab");
        assertTrue(backend.requests("/qiutx-news/app/prophecy/2c1/match/prophecy/list").get(0).query.contains("matchId=11"));
        View row = MaterialTests.find(a.getWindow().getDecorView(), "阿森纳让球稳");
        int[] at = new int[2];
        row.getLocationInWindow(at);
        // The row's bottom must lie within the decor height, so the list got enough room to show
        // the row on screen.
        assertTrue(row.getHeight() > 0 && at[1] + row.getHeight() <= a.getWindow().getDecorView().getHeight());
        // the match has odds and starts later: the expert may publish for it
        View push = a.findViewById(R.id.iv_live_material_push);
        assertTrue(BackendRule.await(push::isShown));
        // Settling after the button is shown lets its layout finish before its height is checked.
        BackendRule.settle();
        assertTrue(push.getHeight() > 0);
        MaterialTests.click(push);
        // Tapping the push button opens the publish page for this match.
        assertEquals("MaterialPublishActivityNew", MaterialTests.startedName());
    }
}

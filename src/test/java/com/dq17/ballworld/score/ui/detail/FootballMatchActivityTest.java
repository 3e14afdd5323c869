package com.dq17.ballworld.score.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
import com.yb.ballworld.score.R;
import java.util.List;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import testsupport.BackendRule;

/** J22-J27, J29: the football match detail opened the way the lists open it, and its sub-tabs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FootballMatchActivityTest {
    @Rule public BackendRule backend = new BackendRule("backend/score-detail/football");

    @Before
    public void loggedOut() {
        LoginManager.logout();
    }

    static FragmentActivity open(int sport) throws Exception {
        FragmentActivity host = (FragmentActivity) Ui.host();
        RouterIntent.startMatchDetailActivity(host, 3001, sport);
        FragmentActivity a = Ui.next(host);
        BackendRule.await(() -> ((ViewPager) a.findViewById(R.id.viewPager)).getAdapter() != null);
        BackendRule.settle();
        return a;
    }

    /** Selects tab i and answers the fragment of class c (once its answers arrived). */
    static <T extends Fragment> T tab(FragmentActivity a, int i, Class<T> c) {
        ((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(i);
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
        assertEquals(8, ((ViewPager) a.findViewById(R.id.viewPager)).getAdapter().getCount());
        Ui.shot(a, "football_detail");
    }

    @Test
    public void outsTabShowsKeyEvents() throws Exception {
        FragmentActivity a = open(1);
        List<String> t = Ui.texts(tab(a, 0, FootballMatchOutsFragment.class).getView());
        // three events with players and minutes; the empty event (typeId 0, no content) is not shown
        assertTrue(t.toString(), t.containsAll(java.util.Arrays.asList("萨卡", "23'", "恩佐", "黄牌", "帕尔默", "61'")));
        assertEquals(3, t.stream().filter(s -> s.matches("\\d+'")).count());
    }

    @Test
    public void lineupTabShowsFormationsAndCoaches() throws Exception {
        FragmentActivity a = open(1);
        List<String> t = Ui.texts(tab(a, 3, FootballMatchBattleArrayFragment.class).getView());
        assertTrue(t.toString(), t.containsAll(java.util.Arrays.asList("同阵型3胜1平0负", "教练：阿尔特塔", "阵型：2-1", "总身价：10亿",
                "教练：-", "阵型：-", "暂无裁判信息")));
    }

    @Test
    public void oddsTabListsCompanies() throws Exception {
        FragmentActivity a = open(1);
        View v = tab(a, 4, IndexFragment.class).getView();
        List<String> t = Ui.texts(v);
        // handicap rows of both companies ("全部2家"); the unknown play type 77 is skipped
        assertTrue(t.toString(), t.containsAll(java.util.Arrays.asList("让球", "澳门", "立博", "全部2家")));
    }

    @Test
    public void analysisTabShowsHeadToHead() throws Exception {
        FragmentActivity a = open(1);
        List<String> t = Ui.texts(tab(a, 5, FootballAnalysisFragment.class).getView());
        // head-to-head summary computed from the answer: 1 win, 0 draws, 1 loss, goals and rates
        assertTrue(t.toString(), t.containsAll(java.util.Arrays.asList("1胜", "0平", "1负", "进3球失2球50%胜50%赢-%大")));
    }

    @Test
    public void tipsTabShowsFirstEntryAndHidesEmptyRows() throws Exception {
        FragmentActivity a = open(1);
        MatchTipsFragment f = tab(a, 6, MatchTipsFragment.class);
        List<String> t = Ui.texts(f.getView());
        assertTrue(t.toString(), t.containsAll(java.util.Arrays.asList("萨卡状态火热", "-", "主场作战", "客场三连胜")));
        assertFalse(t.contains("不显示"));
        assertEquals(View.GONE, f.getView().findViewById(R.id.llBad).getVisibility());
    }

    @Test
    public void anchorsTabShowsAnchorsOfThisMatch() throws Exception {
        FragmentActivity a = open(1);
        List<String> t = Ui.texts(tab(a, 2, AnchorThisFragment.class).getView());
        assertTrue(t.toString(), t.containsAll(java.util.Arrays.asList("球王解说", "小鹿", a.getString(R.string.score_current_match_anchor))));
    }
}

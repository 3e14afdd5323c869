package com.yb.ballworld.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.dq17.ballworld.score.ui.detail.fragment.MatchLiveChatFragment;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.match.ui.activity.DotaDetailESportsActivity;
import com.yb.ballworld.match.ui.fragment.MatchOddsESportsFragment;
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
@Config(qualifiers = "w360dp-h1400dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ESportsDetailTest {
    @Rule
    public BackendRule backend = new BackendRule("backend/esports");
    @Rule
    public Ui.Clean clean = new Ui.Clean();

    static Activity open(int game) {
        Application app = RuntimeEnvironment.getApplication();
        RouterIntent.startESportMatchDetailActivity(app, game, "501", "", true);
        Intent i = Shadows.shadowOf(app).getNextStartedActivity();
        try {
            return Ui.start(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void dotaDetailShowsHeaderBattleDataOddsChatAndAnchors() throws Exception {
        Activity a = open(MatchEnum.DOTA.code);
        assertTrue(a instanceof DotaDetailESportsActivity);
        View root = a.getWindow().getDecorView();
        // battle data of the current game: gold lead 12345 -> 12.3 K against an empty value
        assertTrue(BackendRule.await(() -> Ui.find(root, "12.3") != null));
        List<String> t = Ui.texts(root);
        assertTrue(t.containsAll(List.of("TI 2023", "2023-11-14  22:13  BO3", "Team Spirit", "OG", "赛况", "指数", "联赛")));
        ViewPager vp = a.findViewById(com.yb.ballworld.match.R.id.vp_match_view_pager);
        FragmentStatePagerAdapter pages = (FragmentStatePagerAdapter) vp.getAdapter();
        assertEquals(8, pages.getCount());
        assertTrue(pages.getItem(1) instanceof MatchLiveChatFragment);
        vp.setCurrentItem(2);
        // anchors of this match: the e-sports anchor list of the score part
        assertTrue(BackendRule.await(() -> !backend.requests("/live-product/anonymous/app/esport/match/live").isEmpty()));
        vp.setCurrentItem(5);
        View odds = ((MatchOddsESportsFragment) pages.getItem(5)).getView();
        assertTrue(BackendRule.await(() -> Ui.find(odds, "威廉") != null));
        // the whole match (battle 0) comes first, then game 1
        assertTrue(Ui.texts(odds).containsAll(List.of("全局", "第一局", "易胜博", "1.5", "1.6", "2.7")));
        Ui.shot(root, "esports-detail.png");
        assertEquals("matchId=501", backend.requests("/dqiu-esport-score/data/api/v1/odds/list").get(0).query);
    }
}

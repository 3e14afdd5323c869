/*
 * Builds the news tab through its route, as the main screen does, and checks how the server's tabs
 * and the menu config shape its two levels of pagers. The top pager holds the headlines fragment
 * and the data bank. The headlines fragment fills its own pager only once its tab answer arrives,
 * which is why the tests wait for that adapter. The second test shows that one config value
 * removes the headlines page. It also shows that the data bank's ranking entry opens the ranking
 * screen, and that with two switches off the headlines pager keeps two pages, the second an
 * H5WebFragment.
 */
package com.dq17.ballworld.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yb.ballworld.common.base.H5WebFragment;
import com.yb.ballworld.config.BaseConfig;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import testsupport.BackendRule;

/** The news tab as MainNewActivity creates it; headlines with the server's tabs, data bank, search. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewsTabTest {
    @Rule
    public BackendRule backend = new BackendRule("backend/info");

    @Before
    public void reset() throws Exception {
        InfoTests.reset(0);
    }

    @Test
    public void newsTabShowsServerTabsAndHotList() throws Exception {
        // ARouter creates the fragment from its route, so the test gets the same class and
        // arguments the app would.
        Fragment home = (Fragment) ARouter.getInstance().build("/INFORMATION/HomeInformationFragment").navigation();
        AppCompatActivity a = InfoTests.host(home);
        ViewPager top = home.getView().findViewById(com.yb.ballworld.information.R.id.viewPager_info);
        // With the default menu config, the top pager has two pages.
        assertEquals(2, top.getAdapter().getCount());
        // Page 0 of the top pager is the headlines fragment. Its view and inner pager are filled
        // later, which is why the next line waits for them.
        MainInformationFragment headlines = (MainInformationFragment) home.getChildFragmentManager().getFragments().get(0);
        assertTrue(BackendRule.await(() -> headlines.getView() != null && ((ViewPager) headlines.getView().findViewById(com.yb.ballworld.information.R.id.viewPager_info)).getAdapter() != null));
        ViewPager sub = headlines.getView().findViewById(com.yb.ballworld.information.R.id.viewPager_info);
        // The headlines pager has four pages, counted from the server's tab answer.
        assertEquals(4, sub.getAdapter().getCount());
        assertTrue(BackendRule.await(() -> InfoTests.texts(a.getWindow().getDecorView()).contains("Derby ends 2-1")));
        InfoTests.shot(a.getWindow().getDecorView(), "news_tab");
        List<String> t = InfoTests.texts(a.getWindow().getDecorView());
        assertTrue(t.contains("Derby ends 2-1"));
        home.getView().findViewById(com.yb.ballworld.information.R.id.iv_search).performClick();
        // The search screen is read from the activity's own shadow, because it is the hosting
        // activity that starts it.
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals("com.dq17.ballworld.score.ui.match.score.activity.MatchSearchActivity", next.getComponent().getClassName());
    }

    @Test
    public void menuConfigHidesHeadlinesLeagueAndVideoTabs() throws Exception {
        // Setting index_show_info to "0" leaves only the data bank page in the top pager.
        BaseConfig.setValues(Collections.singletonMap("index_show_info", "0"));
        Fragment home = (Fragment) ARouter.getInstance().build("/INFORMATION/HomeInformationFragment").navigation();
        InfoTests.host(home);
        ViewPager top = home.getView().findViewById(com.yb.ballworld.information.R.id.viewPager_info);
        assertEquals(1, top.getAdapter().getCount());
        assertTrue(home.getChildFragmentManager().getFragments().get(0) instanceof MatchLibFragment);
        // the league database lists its ranking entries; the FIFA one opens its ranking
        View fifa = InfoTests.find(home.getChildFragmentManager().getFragments().get(0).getView(), "FIFA世界排名");
        while (!fifa.isClickable()) fifa = (View) fifa.getParent();
        // fifa now holds the entry's first clickable ancestor; a height above zero shows it was
        // laid out.
        assertTrue(fifa.getHeight() > 0);
        // Drops intents started earlier, so the next read returns the one this tap starts.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        fifa.performClick();
        Intent rank = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(rank.getComponent().getClassName().endsWith("MatchLibDetailRankActivity"));
        // The ranking screen is given type 2 for this entry.
        assertEquals(2, rank.getIntExtra("type", 0));
        Map<String, String> off = new HashMap<>();
        off.put("index_info_show_yc", "0");
        off.put("index_info_show_video", "0");
        BaseConfig.setValues(off);
        MainInformationFragment headlines = MainInformationFragment.newInstance();
        InfoTests.host(headlines);
        ViewPager sub = headlines.getView().findViewById(com.yb.ballworld.information.R.id.viewPager_info);
        assertTrue(BackendRule.await(() -> sub.getAdapter() != null));
        // The config is cleared before the pages are counted, so the count of two shows it was
        // fixed when the adapter was built.
        BaseConfig.setValues(null);
        assertEquals(2, sub.getAdapter().getCount());
        // Page 1 of the headlines pager is an H5WebFragment.
        assertTrue(((FragmentStatePagerAdapter) sub.getAdapter()).getItem(1) instanceof H5WebFragment);
    }
}

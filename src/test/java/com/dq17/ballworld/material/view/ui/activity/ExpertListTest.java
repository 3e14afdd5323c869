/*
 * Starts the expert list with the "tabIndex" extra set to 1 and checks that the pager opens on
 * that page. It then checks the win ranking's rows, the query each ranking tab sends, the switch
 * to the ten-day range, and following the first listed expert. Requests are checked through the
 * rule's recorded requests, looked up by path. BackendRule.await reports whether its condition
 * came true, and settle lets pending answers land.
 */
package com.dq17.ballworld.material.view.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dq17.ballworld.material.MaterialTests;
import com.yb.ballworld.information.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import testsupport.BackendRule;

/** The expert rankings as the material tab opens them (on the rank tab selected there), and following an expert. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExpertListTest {
    /**
     * Serves answers from the backend/material test resources and records every request for the
     * assertions.
     */
    @Rule public BackendRule backend = new BackendRule("backend/material");

    @Before
    public void setUp() {
        MaterialTests.login();
        MaterialTests.clearStarts();
    }

    @Test
    public void rankingsPerTabAndFollow() {
        // tabIndex 1 asks for the second pager page, which is checked right below.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MaterialExpertListActivity.class).putExtra("tabIndex", 1);
        Activity a = MaterialTests.start(MaterialExpertListActivity.class, i);
        ViewPager pager = a.findViewById(R.id.viewpager);
        assertEquals(1, pager.getCurrentItem());
        Fragment win = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(1);
        // Waits until the page's list has loaded before any row text is compared.
        assertTrue(BackendRule.await(() -> MaterialTests.texts(win.getView()).contains("小李")));
        MaterialTests.shot(a, "experts");
        // rows: the follow button, hits of the week and the win rate (empty as 0%)
        assertTrue(MaterialTests.texts(win.getView()).contains("关注|0中0|0%|老王说球很准的|初级专家|关注|0中0|0%|小李|"));
        // each tab asks for its own ranking; the famous-expert tab by label
        StringBuilder all = new StringBuilder();
        // Joins the queries of all ranking requests, each followed by a space, so each tab's
        // parameters can be checked in any order.
        for (standin.backend.BackendStandIn.Recorded r : backend.requests("/qiutx-news/app/prophecy/rank/chosen/page")) all.append(r.query).append(' ');
        // The win tab sends an empty labelType, while the famous-expert tab sends labelType=1 with
        // an empty rankTypeEnum.
        for (String t : new String[]{"rankTypeEnum=WIN&labelType=&", "rankTypeEnum=&labelType=1&", "rankTypeEnum=RESPONSE&", "rankTypeEnum=STREAK&"})
            assertTrue(all.toString(), all.toString().contains(t));
        // The rule request of the leaderboard must carry author type 2.
        assertTrue(backend.requests("/qiutx-news/app/prophecy/2c1/leaderboard/rule").get(0).query.contains("leaderboardAuthorType=2"));
        // the ten-day tab of the win ranking asks for that range
        MaterialTests.tap(win.getView(), a.getString(R.string.info_celebrity_session));
        // Only the newest ranking request is checked, because the earlier ones were the week's.
        assertTrue(BackendRule.await(() -> {
            List<standin.backend.BackendStandIn.Recorded> r = backend.requests("/qiutx-news/app/prophecy/rank/chosen/page");
            return r.get(r.size() - 1).query.contains("TEN");
        }));
        BackendRule.settle(); // the ten-day rows replace the week's before the follow is tapped
        // following the first expert of the win ranking
        View follow = win.getView().findViewById(R.id.flow_expert_attention);
        MaterialTests.click(follow);
        // The attention path ends in the followed expert's id (21), and exactly one such request
        // must be made.
        assertTrue(BackendRule.await(() -> backend.requests("/qiutx-news/app/post/attention/21").size() == 1));
        BackendRule.settle();
        // The follow button's selected state is what marks the expert as followed.
        assertTrue(win.getView().findViewById(R.id.flow_expert_attention).isSelected());
        // the followed expert's button keeps a word, so it keeps its width
        assertTrue("已关注".equals(((android.widget.TextView) win.getView().findViewById(R.id.flow_expert_attention).findViewById(R.id.tv_follow)).getText().toString()) && win.getView().findViewById(R.id.flow_expert_attention).findViewById(R.id.tv_follow).getWidth() > 0);
    }
}

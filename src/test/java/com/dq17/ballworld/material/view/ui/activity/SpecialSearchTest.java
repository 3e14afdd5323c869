/*
 * Covers the expert search page: the hot names shown at first, a search started by tapping one,
 * the history kept for the next visit, and clearing that history. It also covers the
 * followed-experts list opened through the navigation helper. The stored history is emptied before
 * each test, so the first screen holds only the hot names.
 */
package com.dq17.ballworld.material.view.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dq17.ballworld.material.MaterialTests;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.information.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import testsupport.BackendRule;

/** Searching experts (hot names, results, history) from the material tab, and the followed experts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpecialSearchTest {
    @Rule public BackendRule backend = new BackendRule("backend/material");

    @Before
    public void setUp() {
        MaterialTests.login();
        MaterialTests.clearStarts();
        // Empties the saved search history, so an earlier test's searches do not show up.
        SpUtil.put("KEY_SEARCH_MATERIAL_SPECIAL_HISTORY", "");
    }

    @Test
    public void hotNameSearchesAndIsRemembered() {
        Activity a = MaterialTests.start(MaterialSpecialSearchActivity.class, null);
        // The cancel word comes first in the texts, and texts() puts '|' after every entry.
        String cancel = a.getString(R.string.info_cancel) + "|";
        assertEquals(cancel + "老王|小李|", MaterialTests.texts(a));
        // a hot name is searched; one result has no description
        MaterialTests.tap(a.getWindow().getDecorView(), "老王");
        assertTrue(BackendRule.await(() -> MaterialTests.texts(a).contains("王二")));
        MaterialTests.shot(a, "special_search");
        assertEquals("老王|" + cancel + "老王|10中0|初级专家|关注|王二|初级专家|关注|", MaterialTests.texts(a));
        // The name is sent URL-encoded as UTF-8 in the nickname parameter.
        assertEquals("nickname=%E8%80%81%E7%8E%8B", backend.requests("/qiutx-news/app/prophecy/rank/search").get(0).query);
        // Finishing the page lets the next start read the history it saved.
        a.finish();
        // the search is kept in the history shown next time, above the hot names
        Activity b = MaterialTests.start(MaterialSpecialSearchActivity.class, null);
        String clear = b.getString(R.string.info_search_clear_history);
        // The clear word comes first, then the one history entry, then the hot names again.
        assertEquals(cancel + clear + "|老王|老王|小李|", MaterialTests.texts(b));
        // clearing the history leaves the hot names
        MaterialTests.tap(b.getWindow().getDecorView(), clear);
        assertEquals(cancel + "老王|小李|", MaterialTests.texts(b));
    }

    @Test
    public void followedExpertsAreListed() {
        androidx.fragment.app.FragmentActivity tab = org.robolectric.Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        // The helper records the start from a bare activity, and next() runs it.
        com.dq17.ballworld.information.ui.home.utils.NavigateToDetailUtil.navigateToMySubscribe(tab);
        Activity a = MaterialTests.next();
        assertTrue(BackendRule.await(() -> MaterialTests.texts(a).contains("小李")));
        MaterialTests.shot(a, "my_subscribe");
        // the win streak and the week's hits show only where the backend gives them (none for 小李)
        assertTrue(MaterialTests.texts(a).contains("老王|3连红|10中7|初级专家|已关注|小李|初级专家|已关注|"));
        // The first page of followed experts is asked for with 15 rows per page.
        assertEquals("pageSize=15&pageNum=1", backend.requests("/qiutx-news/app/prophecy/focus").get(0).query);
    }
}

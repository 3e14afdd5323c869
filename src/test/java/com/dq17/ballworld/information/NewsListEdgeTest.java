/*
 * Runs the news list and the hot list against the fixtures under "backend/info/x" and checks that
 * each shows the no-data placeholder text.
 */
package com.dq17.ballworld.information;

import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.dq17.ballworld.information.ui.home.view.InfoHotListFragment;
import com.dq17.ballworld.information.ui.home.view.InfoNewsListFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import testsupport.BackendRule;

/** News lists on edge answers: an empty page and a failed request (online) both show the no-data page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewsListEdgeTest {
    /**
     * This fixture root differs from the one the other list tests use, so the same list requests
     * get the edge answers here.
     */
    @Rule
    public BackendRule backend = new BackendRule("backend/info/x");

    @Before
    public void reset() throws Exception {
        InfoTests.reset(0);
    }

    @Test
    public void emptyOrFailedListShowsNoData() throws Exception {
        String noData = RuntimeEnvironment.getApplication().getString(com.yb.ballworld.information.R.string.info_place_holder_no_data);
        AppCompatActivity a = InfoTests.host(InfoNewsListFragment.newInstance("2", 0, "7", "0", "1"));
        assertTrue(BackendRule.await(() -> InfoTests.texts(a.getWindow().getDecorView()).contains(noData)));
        // This second check runs after await has returned and confirms the placeholder is still
        // shown, not replaced by a later answer.
        assertTrue(InfoTests.texts(a.getWindow().getDecorView()).contains(noData));
        // These are the same arguments the hot list gets in NewsListTest, where the other fixture
        // root fills it with cards.
        AppCompatActivity b = InfoTests.host(InfoHotListFragment.newInstance("1", 2, "", "", ""));
        assertTrue(BackendRule.await(() -> InfoTests.texts(b.getWindow().getDecorView()).contains(noData)));
        assertTrue(InfoTests.texts(b.getWindow().getDecorView()).contains(noData));
    }
}

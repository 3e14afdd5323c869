/*
 * Tests the collected-posts list and the day titles it is grouped under. The first test logs in,
 * hosts PostIndexCollectionFragment in an activity and waits for the recorded favourites. It then
 * un-collects the first row and checks that the post leaves the list, that the other post stays
 * and that a removeConcerns request went out for p1. The second test calls
 * PostIndexCollectionVM.getCreateDate directly with full timestamps, today's date, a bare date and
 * null.
 */
package com.dq17.ballworld.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dq17.ballworld.information.ui.community.presenter.PostIndexCollectionVM;
import com.dq17.ballworld.information.ui.community.view.PostIndexCollectionFragment;
import com.yb.ballworld.information.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.Date;

import testsupport.BackendRule;

/** Collected posts grouped by day; removing one from the collection. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollectedPostsTest {
    @Rule
    public BackendRule backend = new BackendRule("backend/info");

    @Before
    public void reset() throws Exception {
        // Tests start from reset with 0; the list test logs in as 5 on its own.
        InfoTests.reset(0);
    }

    @Test
    public void collectedPostsAndRemove() throws Exception {
        InfoTests.login(5);
        AppCompatActivity a = InfoTests.host(PostIndexCollectionFragment.newInstance());
        assertTrue(BackendRule.await(() -> InfoTests.texts(a.getWindow().getDecorView()).contains("Kept post")));
        InfoTests.shot(a.getWindow().getDecorView(), "collected");
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        View first = rv.getChildAt(0);
        // The first row holds 'Who wins tonight?', post p1, so its collect icon removes that post.
        first.findViewById(R.id.iv_collect).performClick();
        assertTrue(BackendRule.await(() -> !InfoTests.texts(a.getWindow().getDecorView()).contains("Who wins tonight?")));
        assertFalse(backend.requests("/qiutx-news/app/post/favorites/removeConcerns/p1").isEmpty());
        // The other collected post must survive the removal.
        assertTrue(InfoTests.texts(a.getWindow().getDecorView()).contains("Kept post"));
    }

    @Test
    public void collectionDayTitles() {
        PostIndexCollectionVM vm = new PostIndexCollectionVM(RuntimeEnvironment.getApplication());
        // A full timestamp becomes its date, ' / ', and the weekday name; the time part is
        // dropped, even at 23:59:59.
        assertEquals("2024-05-06 / 星期一", vm.getCreateDate("2024-05-06 10:00:00"));
        assertEquals("2024-05-12 / 星期日", vm.getCreateDate("2024-05-12 23:59:59"));
        // Today's date is built with the same yyyy-MM-dd pattern, so the today label is checked on
        // any run date; a time without seconds is still accepted.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today + " / 今天", vm.getCreateDate(today + " 08:00"));
        // A bare date with no time part comes back unchanged, and null gives an empty string.
        assertEquals("2024-05-06", vm.getCreateDate("2024-05-06"));
        assertEquals("", vm.getCreateDate(null));
    }
}

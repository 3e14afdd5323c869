/*
 * Drives the news, video and hot list fragments against the "backend/info" fixtures. It checks the
 * request queries the lists send, the rows they lay out and the screens their rows open. The first
 * test follows a sport news list into an article and then likes a video. The second checks the
 * type each hot card gets, and that the headline tabs are fetched only once across two hosts.
 */
package com.dq17.ballworld.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.information.ui.home.view.InfoHotListFragment;
import com.dq17.ballworld.information.ui.home.view.InfoNewsListFragment;
import com.dq17.ballworld.information.ui.home.view.InfoVideoListFragment;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.InfoNews;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import testsupport.BackendRule;

/** A sport's news tab with its filters, and the video tab with a like. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewsListTest {
    @Rule
    public BackendRule backend = new BackendRule("backend/info");

    @Before
    public void reset() throws Exception {
        InfoTests.reset(0);
    }

    @Test
    public void sportNewsAndVideoListWithLike() throws Exception {
        // Logs in before any fragment is hosted, so the lists and the like further down see a
        // logged-in user.
        InfoTests.login(5);
        AppCompatActivity a = InfoTests.host(InfoNewsListFragment.newInstance("2", 0, "7", "0", "1"));
        assertTrue(BackendRule.await(() -> InfoTests.texts(a.getWindow().getDecorView()).contains("Chelsea preview")));
        // The first list request carries the fragment's arguments: "2" as labelId, "7" as
        // categoryId and "1" as sportType.
        String q = backend.requests("/qiutx-news/app/news/list").get(0).query;
        assertTrue(q, q.contains("labelId=2") && q.contains("categoryId=7") && q.contains("sportType=1"));
        // the picture row is laid out with its title and grid, and a tap on the row opens its article
        View title = InfoTests.find(a.getWindow().getDecorView(), "Arsenal sign keeper");
        // From here the loop climbs parents from the title up to the row's baseLayout, which is
        // the view the test taps.
        View row = title;
        while (row.getId() != R.id.baseLayout) row = (View) row.getParent();
        // Both heights being above zero show the row was measured with its image grid, not merely
        // that the text exists.
        assertTrue(title.getHeight() > 0 && row.findViewById(R.id.nineGridView).getHeight() > 0);
        row.performClick();
        Intent article = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The article screen receives the row's id as its NEWS_ID extra; the value n4 comes from
        // the fixture answer.
        assertEquals("n4", article.getStringExtra("NEWS_ID"));
        AppCompatActivity v = InfoTests.host(InfoVideoListFragment.newInstance("3", "", "1", ""));
        assertTrue(BackendRule.await(() -> InfoTests.texts(v.getWindow().getDecorView()).contains("Save of the week")));
        // Besides saving the picture, the shot lays the list out at full size, so the first row is
        // measured before its like area is tapped below.
        InfoTests.shot(v.getWindow().getDecorView(), "video_list");
        ((RecyclerView) v.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.rl_praise_root).performClick();
        assertTrue(BackendRule.await(() -> !backend.requests("/qiutx-news/app/news/like/v1").isEmpty()));
        // The like is sent as a POST. After it, the texts include the count 5.
        assertEquals("POST", backend.requests("/qiutx-news/app/news/like/v1").get(0).method);
        assertTrue(InfoTests.texts(v.getWindow().getDecorView()).contains("5"));
    }

    @Test
    public void hotCardsGroupedAndTabsCached() throws Exception {
        AppCompatActivity a = InfoTests.host(InfoHotListFragment.newInstance("1", 2, "", "", ""));
        assertTrue(BackendRule.await(() -> InfoTests.texts(a.getWindow().getDecorView()).contains("Goal clip")));
        // the video card shows its player area
        InfoTests.shot(a.getWindow().getDecorView(), "hot_list");
        View card = InfoTests.find(a.getWindow().getDecorView(), "Goal clip");
        while (card.getId() != R.id.infoVideoView) card = (View) card.getParent();
        assertTrue(card.findViewById(R.id.player_container).getHeight() > 0);
        // Reads the adapter's backing rows directly to check the type each card was given.
        List<?> rows = ((BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter()).getData();
        List<Integer> shadows = new ArrayList<>();
        for (Object o : rows) shadows.add(((InfoNews) o).getShadowType());
        // The three rows get shadow types 0, 1 and 3, in that order.
        assertEquals("[0, 1, 3]", shadows.toString());
        assertTrue(BackendRule.await(() -> InfoTests.texts(a.getWindow().getDecorView()).contains("Transfer news")));
        InfoTests.host(MainInformationFragment.newInstance());
        // the second tab screen comes after the first has stored its answer
        assertTrue(BackendRule.await(() -> backend.requests("/qiutx-news/app/news/label/list").size() == 1));
        BackendRule.settle();
        InfoTests.host(MainInformationFragment.newInstance());
        BackendRule.settle();
        // The count is still one, because the second host took its tabs from the stored answer.
        assertEquals(1, backend.requests("/qiutx-news/app/news/label/list").size());
    }
}

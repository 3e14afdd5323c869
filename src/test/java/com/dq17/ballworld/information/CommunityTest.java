/*
 * Exercises the community screens hosted through InfoTests.host against backend/info. The tests
 * cover the home fragment's hot and follow tabs through its ViewPager and opening a circle from
 * it. They also cover the hot feed's row order with the guessing circle hidden by config, the
 * admin menu's ban, history and delete actions, and the gallery opened from a post's nine-grid.
 * Each test waits with BackendRule.await for the recorded data to render. It then checks the
 * started intents, the adapter data or the request bodies.
 */
package com.dq17.ballworld.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dq17.ballworld.information.ui.community.view.CommunityHomeFragment;
import com.dq17.ballworld.information.ui.community.view.CommunityHotFragmentNew;
import com.yb.ballworld.config.BaseConfig;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.helper.PersonalInfoHelper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import testsupport.BackendRule;

/** Community home (hot, follow) and a circle from it; admin ban, ban history, delete; the gallery of a post's pictures. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommunityTest {
    @Rule
    public BackendRule backend = new BackendRule("backend/info");

    @Before
    public void reset() throws Exception {
        InfoTests.reset(5);
    }

    @Test
    public void hotAndFollowTabsAndCircleFromHome() throws Exception {
        CommunityHomeFragment home = CommunityHomeFragment.newInstance();
        AppCompatActivity a = InfoTests.host(home);
        assertTrue(BackendRule.await(() -> InfoTests.texts(a.getWindow().getDecorView()).contains("Who wins tonight?")));
        InfoTests.shot(a.getWindow().getDecorView(), "community");
        // The circle 'Derby fans' and 'Best of the week' get their own wait, since the first post
        // showing does not prove they have rendered.
        assertTrue(BackendRule.await(() -> InfoTests.texts(a.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("Derby fans", "Best of the week"))));
        ((ViewPager) home.getView().findViewById(R.id.viewPager_info)).setCurrentItem(1);
        assertTrue(BackendRule.await(() -> InfoTests.texts(a.getWindow().getDecorView()).contains("Followed post")));
        ((ViewPager) home.getView().findViewById(R.id.viewPager_info)).setCurrentItem(0);
        // Back on page 0, settling lets the hot tab rebind before the circle is looked up.
        BackendRule.settle();
        // The circle's text sits inside the clickable item, so the click below goes to its parent.
        View circle = InfoTests.find(a.getWindow().getDecorView(), "Derby fans");
        ((View) circle.getParent()).performClick();
        // peekNextStartedActivity leaves the intent in place so InfoTests.started can still take
        // it; its extra must carry circle id 31.
        Intent i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(31L, i.getLongExtra("circle_id", 0));
        Activity c = InfoTests.started();
        assertTrue(BackendRule.await(() -> InfoTests.texts(c.getWindow().getDecorView()).contains("All about derbies")));
        assertTrue(BackendRule.await(() -> !backend.requests("/qiutx-news/app/circle/post/list").isEmpty()));
        // The circle page's first post-list request must ask for circle 31.
        assertTrue(backend.requests("/qiutx-news/app/circle/post/list").get(0).query.contains("circleId=31"));
    }

    @Test
    public void feedSortedBySectionAndGuessCirclesHidden() throws Exception {
        // The config is set before hosting, so the first load already hides guessing circles, and
        // it is cleared once the feed shows.
        BaseConfig.setValues(Collections.singletonMap("index_community_show_circle_jc", "0"));
        AppCompatActivity a = InfoTests.host(CommunityHotFragmentNew.newInstance());
        assertTrue(BackendRule.await(() -> InfoTests.texts(a.getWindow().getDecorView()).contains("Who wins tonight?")));
        BaseConfig.setValues(null);
        List<?> rows = ((BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter()).getData();
        List<Integer> types = new ArrayList<>();
        for (Object o : rows) types.add(((MultiItemEntity) o).getItemType());
        // Adapter rows must come in item-type order: one of type 0, one of type 1, then two of
        // type 2.
        assertEquals("[0, 1, 2, 2]", types.toString());
        List<String> t = InfoTests.texts(a.getWindow().getDecorView());
        // Neither the guessing circle nor the recorded tip text may show.
        assertFalse(t.contains("竞猜圈") || t.contains("Tip: home win"));
    }

    @Test
    public void adminBansSeesHistoryAndDeletes() throws Exception {
        AppCompatActivity a = InfoTests.host(CommunityHotFragmentNew.newInstance());
        PersonalInfoHelper.getInstance().init(a);
        assertTrue(BackendRule.await(() -> a.findViewById(R.id.ivShowBlock) != null && a.findViewById(R.id.ivShowBlock).isShown()));
        a.findViewById(R.id.ivShowBlock).performClick();
        InfoTests.popup().getContentView().findViewById(R.id.tvBlock).performClick();
        // The sixth entry in llOptions is picked before confirming; the ban request must then
        // carry postId p1 and bannedType 1, both as strings.
        Dialog d = ShadowDialog.getLatestDialog();
        ((ViewGroup) d.findViewById(R.id.llOptions)).getChildAt(5).performClick();
        d.findViewById(R.id.tvSure).performClick();
        assertTrue(BackendRule.await(() -> !backend.requests("/qiutx-news/app/post/banned").isEmpty()));
        String body = backend.requests("/qiutx-news/app/post/banned").get(0).body;
        // The body is the failure message, so a mismatch shows what was sent.
        assertTrue(body, body.contains("\"postId\":\"p1\"") && body.contains("\"bannedType\":\"1\""));
        a.findViewById(R.id.ivShowBlock).performClick();
        InfoTests.popup().getContentView().findViewById(R.id.tvBlock).performClick();
        // The same menu's history entry starts the ban-history screen, which must list the
        // recorded ban's time and its 7天 length.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvHistory).performClick();
        Activity h = InfoTests.started();
        assertTrue(BackendRule.await(() -> InfoTests.texts(h.getWindow().getDecorView()).contains("2024-05-01 10:20")));
        assertTrue(InfoTests.texts(h.getWindow().getDecorView()).contains("7天"));
        a.findViewById(R.id.ivShowBlock).performClick();
        InfoTests.popup().getContentView().findViewById(R.id.tvDelete).performClick();
        // Confirming delete must remove the post from the feed and send itemType 1 to the admin
        // delete path.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        assertTrue(BackendRule.await(() -> !InfoTests.texts(a.getWindow().getDecorView()).contains("Who wins tonight?")));
        String del = backend.requests("/qiutx-news/app/post/admin/delete").get(0).body;
        assertTrue(del, del.contains("\"itemType\":\"1\""));
    }

    @Test
    public void postPictureOpensGallery() throws Exception {
        AppCompatActivity a = InfoTests.host(CommunityHotFragmentNew.newInstance());
        // The nine-grid is used only once it is shown, and then its second picture is tapped.
        assertTrue(BackendRule.await(() -> a.findViewById(R.id.nineGridView) != null && a.findViewById(R.id.nineGridView).isShown()));
        ((ViewGroup) a.findViewById(R.id.nineGridView)).getChildAt(1).performClick();
        Activity g = InfoTests.started();
        TextView index = g.findViewById(R.id.tvIndex);
        // The gallery opens on the tapped picture, so the index reads 2/2, and moving the pager to
        // page 0 must change it to 1/2.
        assertEquals("2/2", index.getText().toString());
        assertEquals(View.VISIBLE, g.findViewById(R.id.ivShare).getVisibility());
        InfoTests.shot(g.getWindow().getDecorView(), "gallery");
        ViewPager pager = g.findViewById(R.id.viewPager);
        pager.setCurrentItem(0);
        assertEquals("1/2", index.getText().toString());
        pager.getChildAt(0).performClick();
        // Tapping a page closes the gallery.
        assertTrue(g.isFinishing());
    }
}

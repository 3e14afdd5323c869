package com.dq17.ballworld.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dq17.ballworld.information.ui.community.view.CommunityHotFragmentNew;
import com.yb.ballworld.config.BaseConfig;
import com.yb.ballworld.information.R;

import com.dq17.ballworld.information.ui.community.view.CommunityHomeFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import testsupport.BackendRule;

/** J68: the community home (hot: circles, best posts, posts; follow) and a circle opened from it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommunityTest {
    @Rule
    public BackendRule backend = new BackendRule("backend/info");

    @Test
    public void hotTabShowsCirclesBestAndPostsAndOpensCircle() throws Exception {
        AppCompatActivity a = InfoTests.host(CommunityHomeFragment.newInstance());
        BackendRule.await(() -> InfoTests.texts(a.getWindow().getDecorView()).contains("Who wins tonight?"));
        InfoTests.shot(a.getWindow().getDecorView(), "j68_community");
        List<String> t = InfoTests.texts(a.getWindow().getDecorView());
        System.out.println(t);
        assertTrue(t.contains("Derby fans"));
        assertTrue(t.contains("Best of the week"));
        View circle = InfoTests.find(a.getWindow().getDecorView(), "Cup talk");
        ((View) circle.getParent()).performClick();
        Intent i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(32L, i.getLongExtra("circle_id", 0));
        Activity c = InfoTests.started();
        BackendRule.await(() -> InfoTests.texts(c.getWindow().getDecorView()).contains("Circle post two"));
        System.out.println(InfoTests.texts(c.getWindow().getDecorView()));
    }

    @Test
    public void feedSortedBySectionAndGuessCirclesHidden() throws Exception {
        BaseConfig.setValues(Collections.singletonMap("index_community_show_circle_jc", "0"));
        AppCompatActivity a = InfoTests.host(CommunityHotFragmentNew.newInstance());
        BackendRule.await(() -> InfoTests.texts(a.getWindow().getDecorView()).contains("Who wins tonight?"));
        BaseConfig.setValues(null);
        List<?> rows = ((BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter()).getData();
        List<Integer> types = new ArrayList<>();
        for (Object o : rows) types.add(((MultiItemEntity) o).getItemType());
        assertEquals("[0, 1, 2, 2]", types.toString());
        List<String> t = InfoTests.texts(a.getWindow().getDecorView());
        assertFalse(t.contains("竞猜圈") || t.contains("Tip: home win"));
    }
}

package com.dq17.ballworld.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.dq17.ballworld.information.ui.community.view.CommunityHotFragmentNew;
import com.yb.ballworld.information.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import testsupport.BackendRule;

/** J72: a post's second picture opens the gallery on it; swiping counts, a tap closes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {
    @Rule
    public BackendRule backend = new BackendRule("backend/info");

    @Test
    public void postPictureOpensGallery() throws Exception {
        AppCompatActivity a = InfoTests.host(CommunityHotFragmentNew.newInstance());
        BackendRule.await(() -> a.findViewById(R.id.nineGridView) != null && a.findViewById(R.id.nineGridView).isShown());
        ((ViewGroup) a.findViewById(R.id.nineGridView)).getChildAt(1).performClick();
        Activity g = InfoTests.started();
        TextView index = g.findViewById(R.id.tvIndex);
        assertEquals("2/2", index.getText().toString());
        assertEquals(View.VISIBLE, g.findViewById(R.id.ivShare).getVisibility());
        InfoTests.shot(g.getWindow().getDecorView(), "j72_gallery");
        ViewPager pager = g.findViewById(R.id.viewPager);
        pager.setCurrentItem(0);
        assertEquals("1/2", index.getText().toString());
        pager.getChildAt(0).performClick();
        assertTrue(g.isFinishing());
    }
}

/*
 * Opens GuideActivity the way the splash does, with FLAG_ACTIVITY_CLEAR_TOP, and pages through its
 * ViewPager. The next-step button must stay hidden until the last of three pages, where the page
 * indicator hides instead. Clicking the button must start MainNewActivity and finish the guide, so
 * going back never returns to it.
 */
package com.pelrorex.douqiu.xmsport.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.pelrorex.douqiu.R;
import com.pelrorex.douqiu.xmsport.ui.main.MainNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The first-run guide as the splash opens it. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    @Test
    public void threePagesThenMain() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        GuideActivity a = Robolectric.buildActivity(GuideActivity.class, i).setup().get();
        ViewPager pager = a.findViewById(R.id.guidePager);
        View next = a.findViewById(R.id.guideNextStep);
        // Pages are indexed 0 to 2, and the button starts invisible on page 0.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.INVISIBLE, next.getVisibility());
        // Passing false for smoothScroll switches pages at once, so the visibility checks need no
        // animation time.
        pager.setCurrentItem(1, false);
        assertEquals(View.INVISIBLE, next.getVisibility());
        pager.setCurrentItem(2, false);
        // On the last page, index 2, the indicator and the button swap visibility.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.guide_indicatorLayout).getVisibility());
        assertEquals(View.VISIBLE, next.getVisibility());
        next.performClick();
        assertEquals(MainNewActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}

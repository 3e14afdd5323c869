package com.dq17.ballworld.score.scratch;

import android.app.Activity;
import androidx.viewpager.widget.ViewPager;
import com.dq17.ballworld.score.Ui;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.score.R;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import testsupport.BackendRule;

/** scratch: not a test to keep */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Explore {
    @Rule public BackendRule backend = new BackendRule(System.getProperty("bk", "backend/score-detail/football"));

    @Test
    public void tabs() throws Exception {
        if (System.getProperty("log") != null) org.robolectric.shadows.ShadowLog.stream = System.out;
        Activity host = Ui.host();
        RouterIntent.startMatchDetailActivity(host, 3001, Integer.getInteger("sport", 1));
        Activity a = Ui.next(host);
        BackendRule.await(() -> ((ViewPager) a.findViewById(R.id.viewPager)).getAdapter() != null);
        BackendRule.settle();
        ViewPager vp = a.findViewById(R.id.viewPager);
        String only = System.getProperty("tab");
        for (int i = 0; i < vp.getAdapter().getCount(); i++) {
            if (only != null && !only.equals("" + i)) continue;
            int n = backend.requests().size();
            vp.setCurrentItem(i);
            BackendRule.settle();
            BackendRule.settle();
            System.out.println("=== TAB " + i + " " + vp.getAdapter().getPageTitle(i));
            for (int k = n; k < backend.requests().size(); k++) System.out.println("REQ " + backend.requests().get(k));
            if (only != null) {
                for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().getFragments()) if (f.getView() != null && f.getClass().getSimpleName().equals(System.getProperty("frag", f.getClass().getSimpleName()))) { System.out.println("## " + f.getClass().getName()); Ui.dump(f.getView(), ""); }
                Ui.shot(a, "explore" + i);
            }
        }
    }
}

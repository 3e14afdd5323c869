package com.dq17.ballworld.main.home;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dq17.ballworld.main.LiveKit;
import com.yb.ballworld.launcher.LiveLauncher;
import com.yb.ballworld.launcher.entity.LiveParams;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import testsupport.BackendRule;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExploreTest {
    @Rule
    public BackendRule backend = new BackendRule("backend/live");
    Activity shown;
    String name;

    @After
    public void report() throws Exception {
        BackendRule.settle();
        if (shown != null) {
            LiveKit.dump(shown.getWindow().getDecorView(), "");
            LiveKit.shot(shown.getWindow().getDecorView(), name + ".png");
        }
        for (Object r : backend.requests()) System.out.println("REQ " + r);
    }

    @Test
    public void home() throws Exception {
        name = "home";
        Fragment f = (Fragment) ARouter.getInstance().build("/LIVE/NewLiveMainFragment").navigation();
        shown = LiveKit.host(f);
        BackendRule.settle();
    }

    @Test
    public void pcLive() throws Exception {
        name = "pclive";
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveParams p = new LiveParams();
        p.setAnchorId("1001");
        LiveLauncher.toLiveActivity(a, p);
        shown = LiveKit.startNext();
        BackendRule.settle();
    }

    private void route(String path, String n) throws Exception {
        name = n;
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ARouter.getInstance().build(path).navigation(a);
        shown = LiveKit.startNext();
        BackendRule.settle();
    }

    @Test
    public void horn() throws Exception {
        route("/LIVE/TheHornActivity", "horn");
    }

    @Test
    public void myAnchor() throws Exception {
        route("/LIVE/MyAnchorListActivity", "myanchor");
    }

    @Test
    public void publish() throws Exception {
        route("/LIVE/AnchorPublishActivity", "publish");
    }

    @Test
    public void applyResult() throws Exception {
        route("/LIVE/AnchorApplyResultActivity", "applyresult");
    }

    @Test
    public void video() throws Exception {
        route("/LIVE/LiveVideoActivity", "video");
    }

    @Test
    public void rank() throws Exception {
        name = "rank";
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        com.dq17.ballworld.main.ui.activity.LiveRankActivity.goLiveRankActivity(a);
        shown = LiveKit.startNext();
    }

    @Test
    public void vip() throws Exception {
        name = "vip";
        shown = Robolectric.buildActivity(com.dq17.ballworld.main.ui.activity.VipHomeActivity.class).setup().get();
    }

    @Test
    public void search() throws Exception {
        name = "search";
        shown = Robolectric.buildActivity(com.dq17.ballworld.main.search.activity.LiveSearchActivity.class).setup().get();
    }

    @Test
    public void mobile() throws Exception {
        name = "mobile";
        shown = Robolectric.buildActivity(com.dq17.ballworld.main.liveroom.activity.MobileLiveActivity.class).setup().get();
    }
}

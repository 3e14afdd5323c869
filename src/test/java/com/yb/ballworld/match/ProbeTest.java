package com.yb.ballworld.match;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.match.ui.activity.*;
import java.util.ArrayList;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import testsupport.BackendRule;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProbeTest {
    @Rule
    public BackendRule backend = new BackendRule("backend/esports");

    @Test
    public void probe() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String w = System.getProperty("probe", "rank");
        Activity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        Intent i;
        switch (w) {
            case "rank": RouterIntent.startCompetetionMatchHonorActivity(host); i = Shadows.shadowOf(host).getNextStartedActivity(); break;
            case "team": com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/E_MATCH/TEAM_DATA_DETAIL_ACTIVITY").withInt("leagueId", 11).withInt("sportId", 104).navigation(host); i = Shadows.shadowOf(host).getNextStartedActivity(); break;
            case "honor": CompetetionMatchHonorActivity.startActivity(host, 11, 104, ""); i = Shadows.shadowOf(host).getNextStartedActivity(); break;
            case "game": RouterIntent.startGameDataDetailActivity(host, 77, 104, true, new ArrayList<>()); i = Shadows.shadowOf(host).getNextStartedActivity(); break;
            case "player": PlayerDetailActivity.start(host, 104, "31", "11"); i = Shadows.shadowOf(host).getNextStartedActivity(); break;
            case "filter": MatchFilterESportsActivity.start(host, 104, "2023-11-14"); i = Shadows.shadowOf(host).getNextStartedActivity(); break;
            case "notice": MatchNoticeConfigESportsActivity.start(host); i = Shadows.shadowOf(host).getNextStartedActivity(); break;
            default: RouterIntent.startESportMatchDetailActivity(app, Integer.parseInt(w), "501", "", true); i = Shadows.shadowOf(app).getNextStartedActivity();
        }
        System.out.println("INTENT " + i);
        Activity a = Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
        BackendRule.settle();
        BackendRule.settle();
        System.out.println(Ui.texts(a.getWindow().getDecorView()));
        for (Object r : backend.requests()) System.out.println("REQ " + r);
        Ui.shot(a.getWindow().getDecorView(), "probe-" + w + ".png");
    }
}

package com.dq17.ballworld.score.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.dq17.ballworld.score.Ui;
import com.dq17.ballworld.score.ui.detail.activity.FootballMatchActivity;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.score.R;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import testsupport.BackendRule;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FootballMatchActivityTest {
    @Rule public BackendRule backend = new BackendRule("backend/score-detail/football");

    @Test
    public void routerOpensDetailWithHeader() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Activity host = Ui.host();
        RouterIntent.startMatchDetailActivity(host, 3001, 1);
        FootballMatchActivity a = Ui.next(host);
        System.out.println("await " + BackendRule.await(() -> !backend.requests("/qiutx-score/v5/match/match").isEmpty()));
        for (java.util.Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) if (e.getKey().getName().startsWith("pool")) { System.out.println(e.getKey()); for (StackTraceElement el : e.getValue()) System.out.println("   " + el); }
        BackendRule.settle();
        Ui.dump(a.getWindow().getDecorView(), "");
        System.out.println(backend.requests());
        Ui.shot(a, "football_detail");
        assertEquals("阿森纳FC", Ui.text(a, R.id.tvHostName));
    }
}

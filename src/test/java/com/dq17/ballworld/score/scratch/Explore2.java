package com.dq17.ballworld.score.scratch;

import android.app.Activity;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dq17.ballworld.score.Ui;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import testsupport.BackendRule;

/** scratch: not a test to keep */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Explore2 {
    @Rule public BackendRule backend = new BackendRule(System.getProperty("bk", "backend/score-detail/lib"));

    @Test
    public void route() throws Exception {
        if (System.getProperty("log") != null) org.robolectric.shadows.ShadowLog.stream = System.out;
        Activity host = Ui.host();
        com.alibaba.android.arouter.facade.Postcard p = ARouter.getInstance().build(System.getProperty("route"));
        String ex = System.getProperty("extras", "");
        for (String kv : ex.split(",")) if (kv.contains("=")) { String[] x = kv.split("="); if (x[1].matches("\\d+")) p.withInt(x[0], Integer.parseInt(x[1])); else p.withString(x[0], x[1]); }
        p.navigation(host);
        Activity a = Ui.next(host);
        BackendRule.settle(); BackendRule.settle();
        System.out.println("ACT " + a.getClass().getName() + " " + a.getIntent().getExtras());
        for (Object r : backend.requests()) System.out.println("REQ " + r);
        System.out.println("TEXTS " + Ui.texts(a.getWindow().getDecorView()));
        Ui.shot(a, "explore2");
    }
}

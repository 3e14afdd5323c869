package com.dq17.ballworld.material.view.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dq17.ballworld.material.MaterialTests;
import com.google.gson.Gson;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.MaterialDetailParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.backend.BackendStandIn;
import testsupport.BackendRule;

/** J78: a material's detail as the material lists open it (route with params), buying and liking it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MaterialDetailTest {
    @Rule public BackendRule backend = new BackendRule("backend/material");
    private BackendStandIn other;

    @Before
    public void setUp() {
        MaterialTests.login();
        MaterialTests.clearStarts();
    }

    @After
    public void tearDown() {
        if (other != null) other.stop();
    }

    private static Activity open() {
        ARouter.getInstance().build("/INFORMATION/MaterialDetailActivity").withSerializable("params", new MaterialDetailParams("101"))
                .navigation(RuntimeEnvironment.getApplication());
        Activity a = MaterialTests.next();
        assertTrue(BackendRule.await(() -> MaterialTests.text(a, R.id.tv_content).equals("阿森纳稳胜")));
        return a;
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).isShown();
    }

    @Test
    public void lockedUntilBoughtThenShowsTheAnalysis() {
        Activity a = open();
        System.out.println("TEXTS " + MaterialTests.texts(a));
        MaterialTests.shot(a, "material_detail_locked");
        assertEquals("支付后解锁推荐详情", MaterialTests.text(a, R.id.tv_lock));
        assertFalse(shown(a, R.id.rl_analysis_content));
        assertTrue(shown(a, R.id.ll_layout_pay));
        MaterialTests.click(a.findViewById(R.id.tv_pay));
        MaterialTests.dialogTap(R.id.tvSure);
        assertTrue(BackendRule.await(() -> shown(a, R.id.rl_analysis_content)));
        assertEquals("prophecyId=101", backend.requests("/qiutx-news/app/prophecy/2c1/buy").get(0).body);
        System.out.println("TEXTS2 " + MaterialTests.texts(a));
        MaterialTests.shot(a, "material_detail_bought");
    }
}

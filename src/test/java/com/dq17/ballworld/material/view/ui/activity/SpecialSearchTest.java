package com.dq17.ballworld.material.view.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dq17.ballworld.material.MaterialTests;
import com.yb.ballworld.common.utils.SpUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import testsupport.BackendRule;

/** J81: searching experts (hot names, results, history) from the material tab, and the followed experts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpecialSearchTest {
    @Rule public BackendRule backend = new BackendRule("backend/material");

    @Before
    public void setUp() {
        MaterialTests.login();
        SpUtil.put("KEY_SEARCH_MATERIAL_SPECIAL_HISTORY", "");
    }

    @Test
    public void hotNameSearchesAndIsRemembered() {
        Activity a = MaterialTests.start(MaterialSpecialSearchActivity.class, null);
        System.out.println("S1 " + MaterialTests.texts(a));
        MaterialTests.tap(a.getWindow().getDecorView(), "老王");
        assertTrue(BackendRule.await(() -> MaterialTests.texts(a).contains("王二")));
        System.out.println("S2 " + MaterialTests.texts(a));
        MaterialTests.shot(a, "special_search");
        assertEquals("nickname=%E8%80%81%E7%8E%8B", backend.requests("/qiutx-news/app/prophecy/rank/search").get(0).query);
        a.finish();
        Activity b = MaterialTests.start(MaterialSpecialSearchActivity.class, null);
        System.out.println("S3 " + MaterialTests.texts(b));
    }

    @Test
    public void subscriptionsListFollowedExperts() {
        Activity a = MaterialTests.start(MySubscribeActivity.class, null);
        System.out.println("SUB " + MaterialTests.texts(a));
        for (standin.backend.BackendStandIn.Recorded r : backend.requests()) System.out.println("SUB REQ " + r.path + "?" + r.query);
    }
}

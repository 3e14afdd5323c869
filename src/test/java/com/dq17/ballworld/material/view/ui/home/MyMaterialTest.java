package com.dq17.ballworld.material.view.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.dq17.ballworld.material.MaterialTests;
import com.dq17.ballworld.user.ui.account.activity.UserMyMaterialActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import testsupport.BackendRule;

/** J92: the me tab's "my material" pages (subscribed and bought material) list the backend's rows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyMaterialTest {
    @Rule public BackendRule backend = new BackendRule("backend/material");

    @Before
    public void setUp() {
        MaterialTests.login();
    }

    @Test
    public void subscribedAndBoughtListsShowRows() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), UserMyMaterialActivity.class).putExtra("user_id", 7L);
        Activity a = MaterialTests.start(UserMyMaterialActivity.class, i);
        assertTrue(BackendRule.await(() -> MaterialTests.texts(a).contains("巴萨必胜")));
        MaterialTests.shot(a, "my_material");
        String t = MaterialTests.texts(a);
        assertTrue(t, t.contains("老王|") && t.contains("巴萨必胜|") && t.contains("曼城让球胜|"));
        assertEquals("focusUserId=7", backend.requests("/qiutx-news/app/prophecy/2c1/space/subscription/list").get(0).query.replaceAll(".*(focusUserId=\\d+).*", "$1"));
    }
}

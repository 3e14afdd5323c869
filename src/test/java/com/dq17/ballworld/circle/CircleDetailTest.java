package com.dq17.ballworld.circle;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.dq17.ballworld.circle.ui.activity.CircleDetailActivity;
import com.dq17.ballworld.material.MaterialTests;
import com.yb.ballworld.information.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import standin.backend.BackendStandIn;
import testsupport.BackendRule;

/** Circles: a circle's page as the community home opens it (CircleDetailActivity.launch), its posts, tabs and sort. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CircleDetailTest {
    @Rule public BackendRule backend = new BackendRule("backend/material");

    @Before
    public void setUp() {
        MaterialTests.login();
        MaterialTests.clearStarts();
    }

    private String lastListQuery() {
        List<BackendStandIn.Recorded> r = backend.requests("/qiutx-news/app/circle/post/list");
        return r.get(r.size() - 1).query;
    }

    @Test
    public void showsCircleAndPostsThenFiltersThem() {
        FragmentActivity home = MaterialTests.start(FragmentActivity.class, null);
        CircleDetailActivity.launch(home, 5L);
        Activity a = MaterialTests.next();
        assertTrue(BackendRule.await(() -> MaterialTests.texts(a).contains("阿森纳夺冠")));
        MaterialTests.shot(a, "circle_detail");
        assertTrue(MaterialTests.texts(a).startsWith("英超圈|聊英超|英超圈|"));
        assertTrue(MaterialTests.texts(a).contains("|球迷甲|阿森纳夺冠|") && MaterialTests.texts(a).contains("|球迷乙|曼城不服|"));
        assertTrue(lastListQuery().contains("circleId=5") && lastListQuery().contains("sort=1") && lastListQuery().contains("recommendStatus=0"));
        // the best-posts tab, then the other order
        MaterialTests.tap(a.getWindow().getDecorView(), a.getString(R.string.info_jin_tie));
        assertTrue(BackendRule.await(() -> lastListQuery().contains("recommendStatus=1")));
        MaterialTests.click(a.findViewById(R.id.llSort));
        assertTrue(BackendRule.await(() -> lastListQuery().contains("sort=0")));
    }
}

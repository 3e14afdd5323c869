/*
 * Drives two circle screens under Robolectric against the recordings served from backend/material:
 * a circle's detail page opened from a bare host activity, and the circle picker opened for a
 * result. Each test starts a plain FragmentActivity as the caller and fires the screen's static
 * launcher. It then takes the started activity from MaterialTests.next and polls with
 * BackendRule.await until the served data shows in the view texts. The detail test reads the query
 * of the latest post-list request to see which filters the tab and sort controls sent. The picker
 * test reads the result code and intent left by a tap.
 */
package com.dq17.ballworld.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.dq17.ballworld.circle.ui.activity.CircleDetailActivity;
import com.dq17.ballworld.circle.ui.activity.CircleSelectActivity;
import com.dq17.ballworld.material.MaterialTests;
import com.yb.ballworld.config.BaseConfig;
import com.yb.ballworld.information.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;
import java.util.List;

import standin.backend.BackendStandIn;
import testsupport.BackendRule;

/** Circles: a circle's page as the community home opens it (CircleDetailActivity.launch), its posts, tabs and sort. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CircleDetailTest {
    /**
     * The rule records each request by path, so backend.requests below can show what the screens
     * sent.
     */
    @Rule public BackendRule backend = new BackendRule("backend/material");

    @Before
    public void setUp() {
        // Logging in and clearing the recorded starts before each test keeps MaterialTests.next on
        // the activity launched by this test.
        MaterialTests.login();
        MaterialTests.clearStarts();
    }

    /**
     * Takes the last element of the recorded post-list requests; with no request recorded yet,
     * r.get(-1) throws, so call it only once the list has loaded.
     */
    private String lastListQuery() {
        List<BackendStandIn.Recorded> r = backend.requests("/qiutx-news/app/circle/post/list");
        return r.get(r.size() - 1).query;
    }

    @Test
    public void showsCircleAndPostsThenFiltersThem() {
        FragmentActivity home = MaterialTests.start(FragmentActivity.class, null);
        CircleDetailActivity.launch(home, 5L);
        Activity a = MaterialTests.next();
        // The first post's title appearing means the header and the post list have both arrived,
        // which the text checks below depend on.
        assertTrue(BackendRule.await(() -> MaterialTests.texts(a).contains("阿森纳夺冠")));
        MaterialTests.shot(a, "circle_detail");
        // The texts string is '|'-separated in view order, so the header must open with these
        // three entries in exactly this order.
        assertTrue(MaterialTests.texts(a).startsWith("英超圈|聊英超|英超圈|"));
        assertTrue(MaterialTests.texts(a).contains("|球迷甲|阿森纳夺冠|") && MaterialTests.texts(a).contains("|球迷乙|曼城不服|"));
        // The first load asks for circle 5 with sort=1 and recommendStatus=0; the steps below flip
        // each filter in turn.
        assertTrue(lastListQuery().contains("circleId=5") && lastListQuery().contains("sort=1") && lastListQuery().contains("recommendStatus=0"));
        // the best-posts tab, then the other order
        MaterialTests.tap(a.getWindow().getDecorView(), a.getString(R.string.info_jin_tie));
        // The request goes out after the tap, so await keeps polling until a list query with
        // recommendStatus=1 is recorded.
        assertTrue(BackendRule.await(() -> lastListQuery().contains("recommendStatus=1")));
        // The llSort toggle must switch the order from sort=1 to sort=0.
        MaterialTests.click(a.findViewById(R.id.llSort));
        assertTrue(BackendRule.await(() -> lastListQuery().contains("sort=0")));
    }

    /** The circle picker (nothing in the app opens it): lists the hot circles without the guessing ones; a pick is the result. */
    @Test
    public void selectCircleReturnsThePick() {
        FragmentActivity home = MaterialTests.start(FragmentActivity.class, null);
        CircleSelectActivity.goCircleSelectActivity(home, 3);
        // The value is set after the launch call but before MaterialTests.next takes the activity,
        // and the finally block resets it so other tests see the default.
        BaseConfig.setValues(Collections.singletonMap("index_community_show_circle_jc", "0"));
        Activity a;
        try {
            a = MaterialTests.next();
            assertTrue(BackendRule.await(() -> MaterialTests.texts(a).contains("英超圈|聊英超")));
        } finally {
            BaseConfig.setValues(null);
        }
        // With index_community_show_circle_jc at 0, the circle 竞猜圈 must not be listed.
        assertFalse(MaterialTests.texts(a).contains("竞猜圈"));
        MaterialTests.tap(a.getWindow().getDecorView(), "英超圈");
        // One tap both finishes the picker and sets RESULT_OK.
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(a).getResultCode());
        Intent r = Shadows.shadowOf(a).getResultIntent();
        // Joining id, name and logo checks all three extras in one assertion; a missing circleId
        // would read as the default 0.
        assertEquals("5|英超圈|logo5", r.getLongExtra("circleId", 0) + "|" + r.getStringExtra("circleName") + "|" + r.getStringExtra("circleLogo"));
    }
}

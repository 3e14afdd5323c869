/*
 * Robolectric tests of the user's material list pages and an expert's space, answered from the
 * backend/material folder. Each test logs in, then opens a screen: either an activity through an
 * intent, or a router fragment hosted in an activity. It waits with BackendRule.await until a
 * known row text appears and saves a screenshot. It then checks the visible texts, which the
 * assertions read as joined by "|", and the query of the request the backend recorded.
 */
package com.dq17.ballworld.material.view.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.dq17.ballworld.material.MaterialTests;
import com.dq17.ballworld.user.ui.account.activity.UserMyMaterialActivity;
import com.yb.ballworld.information.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import testsupport.BackendRule;

/** The me tab's "my material" pages (subscribed and bought material) list the backend's rows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyMaterialTest {
    /**
     * Answers requests from backend/material and records each one, so a test can check both the
     * screen and what the screen asked for, through backend.requests(path).
     */
    @Rule public BackendRule backend = new BackendRule("backend/material");

    @Before
    public void setUp() {
        // Each test starts with a signed-in user.
        MaterialTests.login();
    }

    @Test
    public void subscribedAndBoughtListsShowRows() {
        // User id 7 is the user whose lists are asked for; the last assertion checks that it
        // reaches the request as focusUserId=7.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), UserMyMaterialActivity.class).putExtra("user_id", 7L);
        Activity a = MaterialTests.start(UserMyMaterialActivity.class, i);
        // Waits for the first served row, so the later assertions read a loaded list rather than
        // the empty state.
        assertTrue(BackendRule.await(() -> MaterialTests.texts(a).contains("巴萨必胜")));
        MaterialTests.shot(a, "my_material");
        String t = MaterialTests.texts(a);
        // The trailing "|" pins where each text ends, so a longer text that only starts with the
        // expected words would not pass.
        assertTrue(t, t.contains("老王|") && t.contains("巴萨必胜|") && t.contains("曼城让球胜|"));
        // replaceAll keeps only the focusUserId=digits pair of the query, so other parameters and
        // their order do not matter.
        assertEquals("focusUserId=7", backend.requests("/qiutx-news/app/prophecy/2c1/space/subscription/list").get(0).query.replaceAll(".*(focusUserId=\\d+).*", "$1"));
    }

    /** An expert's space (the route the homepage hosts): analysis rates and ranks, and the recent win/draw/lose trend. */
    @Test
    public void spaceShowsAnalysisAndTrend() {
        // The space route takes a PersonalInfo; only its user id is set, and it comes back as
        // userId=7 in the analysis request.
        com.yb.ballworld.information.data.PersonalInfo p = new com.yb.ballworld.information.data.PersonalInfo();
        p.setUserId("7");
        androidx.fragment.app.FragmentActivity a = MaterialTests.host((androidx.fragment.app.Fragment) com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build("/INFORMATION/MaterialPublishFragment").withSerializable("personalInfo", p).navigation());
        assertTrue(BackendRule.await(() -> MaterialTests.texts(a).contains("75%")));
        MaterialTests.shot(a, "material_space_analysis");
        // empty draw count -> 0; empty win rank -> "-"; trend: results 1,2 win, 5 draw, 7 lose, "" ignored
        String t = MaterialTests.texts(a);
        assertTrue(t, t.contains("3赢   0走   1输|2赢   1走   1输|") && t.contains("|75%|") && t.contains("|120%|") && t.contains("5") && t.contains("8"));
        // The regex needs a dash in the cell between the 75% and 120% cells, which is the
        // placeholder for the empty win rank; (?s) lets .* cross line breaks.
        assertTrue(t, t.matches("(?s).*75%\\|[^|]*-[^|]*\\|120%.*"));
        assertEquals("userId=7", backend.requests("/qiutx-news/app/prophecy/2c1/space/analysis").get(0).query.replaceAll(".*(userId=\\d+).*", "$1"));
        // Opening the space asks for the trend exactly once.
        assertEquals(1, backend.requests("/qiutx-news/app/prophecy/space/trend").size());
        // the list of the expert's material gets the room of the page
        assertTrue(BackendRule.await(() -> MaterialTests.texts(a).contains("巴萨客场不败")));
        android.view.View row = MaterialTests.find(a.getWindow().getDecorView(), "巴萨客场不败");
        // A positive height shows the material list was laid out with room and not collapsed to
        // zero.
        assertTrue(row.getHeight() > 0);
        // the sort entry opens the filter with its play types
        MaterialTests.tap(a.getWindow().getDecorView(), a.getString(R.string.mtl_sort_by));
        // The sort entry opens a dialog, so its texts are read from the latest dialog's window and
        // not from the activity.
        String filter = MaterialTests.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(filter, filter.contains(a.getString(R.string.info_all_play_type) + "|" + a.getString(R.string.info_competition_lottery) + "|"));
    }
}

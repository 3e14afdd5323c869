/*
 * Checks the mission centre opened through ARouter at /BASE/MissionDetailsActivity for a logged-in
 * user. It covers tasks grouped into rows with their rewards, the total earned, where each row's
 * tap leads, and the page shown for an empty list. UserTests logs in before each test and out
 * after it, and supplies the activity navigation started, condition waits, and the name of the
 * next started screen. BackendRule records the requests made against backend/user.
 */
package com.yb.ballworld.mission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dq17.ballworld.user.UserTests;
import com.yb.ballworld.user.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import testsupport.BackendRule;

/** The mission centre the me tab opens (/BASE/MissionDetailsActivity). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MissionCentreTest {
    @Rule public BackendRule backend = new BackendRule("backend/user");

    @Before
    public void setUp() {
        UserTests.login();
    }

    @After
    public void tearDown() {
        UserTests.logout();
    }

    /** The task row showing this title (the row view the adapter gave the table, which takes the taps). */
    private static android.view.View row(Activity a, String title) {
        android.view.View v = find(a.getWindow().getDecorView(), title);
        while (!(v.getParent() instanceof com.yb.ballworld.common.widget.TableList)) v = (android.view.View) v.getParent();
        return v;
    }

    /**
     * Unlike Ui.find, this walk does not skip hidden views; it returns the first match in tree
     * order.
     */
    private static android.view.View find(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.view.View f = find(((android.view.ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    @Test
    public void dailyTasksAreGroupedAndLeadToTheirScreens() {
        ARouter.getInstance().build("/BASE/MissionDetailsActivity").navigation();
        // Navigation was given no context, so the started activity is taken from UserTests.next.
        Activity a = UserTests.next();
        UserTests.waitFor(() -> UserTests.texts(a).contains("签到"));
        UserTests.shot(a, "missions");
        // tasks of a group make one row: done/all, the reward in cents for cash, a done group says so
        String tasks = UserTests.texts(a);
        assertTrue(tasks, tasks.contains("|+2.5现金|去完成|充值(1/2)|+1现金|去完成|邀请好友(0/1)|+10球票|已完成|签到(1/1)|"));
        assertEquals("已获得12.5现金", UserTests.text(a, R.id.tv_mission_get_money));
        // the invite task shows the invitation the server makes for the user
        UserTests.click(row(a, "邀请好友(0/1)"));

        UserTests.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof MissionAddFriendDialog);
        // The invite dialog's request goes out with remark=7 among its query parameters.
        assertTrue(backend.requests("/qiutx-integral/app/integral/v1/mission/addFriend").get(0).query.contains("remark=7"));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        UserTests.click(row(a, "签到(1/1)")); // done: nothing to go to
        assertEquals(null, UserTests.started());
        // the recharge task opens the wallet and leaves
        UserTests.click(row(a, "充值(1/2)"));
        // The wallet screen is reported by its simple class name, and the mission activity
        // finishes as it leaves.
        assertEquals("WalletActivity", UserTests.started());
        assertTrue(a.isFinishing());
    }

    /** A daily list without tasks shows the list's empty page and the amount earned. */
    @Test
    public void anEmptyDailyListShowsItsEmptyPage() throws Exception {
        // serve replaces the mission list reply with a body whose money is "0" and whose task
        // arrays are both empty; the try block limits that to this test.
        try (AutoCloseable x = com.dq17.ballworld.score.ScoreTestSupport.serve("backend/user", "qiutx-integral/app/integral/v1/mission/list.json",
                "{\"code\":200,\"msg\":\"ok\",\"data\":{\"money\":\"0\",\"cash\":[],\"consume\":[]}}")) {
            ARouter.getInstance().build("/BASE/MissionDetailsActivity").navigation();
            Activity a = UserTests.next();
            // Waits until the amount text has been filled from the reply.
            UserTests.waitFor(() -> !UserTests.text(a, R.id.tv_mission_get_money).isEmpty());
            assertEquals("已获得0现金", UserTests.text(a, R.id.tv_mission_get_money));
            // With no tasks, the list's container is hidden entirely.
            assertEquals(android.view.View.GONE, a.findViewById(R.id.ll_mission_has_data_list).getVisibility());
        }
    }
}

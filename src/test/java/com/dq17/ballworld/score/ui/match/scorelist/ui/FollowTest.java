/*
 * Robolectric tests of following football matches from the score list, against answers served from
 * the backend/score-lists resources. Tapping a row's star while logged in sends an att/add
 * request, and tapping it again sends att/cancel; each flips the row bean's focus flag. Tapping
 * the star while logged out opens the login screen for a result and parks a follow task in
 * AppContext, which is sent once a login-success event arrives. The schedule button on pager page
 * 5 opens MatchCollectionListActivity, which shows only today's matches among those the att
 * endpoint returns. Every test starts from defaults().
 */
package com.dq17.ballworld.score.ui.match.scorelist.ui;

import static com.dq17.ballworld.score.ScoreTestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.dq17.ballworld.score.ui.home.ui.MatchHomeFragment;
import com.dq17.ballworld.score.ui.match.scorelist.ui.football.FootballIndexFragment;
import com.dq17.ballworld.user.ui.login.UserLoginActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.repository.FollowedRepository;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.MatchScheduleScoreBean;
import java.util.Arrays;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import testsupport.BackendRule;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h760dp")
public class FollowTest {
    @Rule
    public BackendRule backend = new BackendRule("backend/score-lists");

    @org.junit.Before
    public void logout() throws Exception {
        defaults();
    }

    private BaseScoreListFragment completeList(MatchHomeFragment home) {
        // The list is the first page of the ViewPager inside the FootballIndexFragment that the
        // home fragment hosts.
        ViewPager pager = find(home, FootballIndexFragment.class).getView().findViewById(R.id.viewPagerScore);
        BaseScoreListFragment f = (BaseScoreListFragment) ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(0);
        // The result of await is not asserted here, so a list that never fills only fails at the
        // caller's later row lookups.
        BackendRule.await(() -> f.getRecyclerView().getChildCount() > 0);
        return f;
    }

    private static MatchScheduleScoreBean bean(BaseScoreListFragment f, int matchId) {
        // Returns the first row bean whose match id matches. Header rows and other non-bean items
        // in the data list are skipped, and null comes back when no row matches.
        for (Object o : f.getDataList()) if (o instanceof MatchScheduleScoreBean && ((MatchScheduleScoreBean) o).match.matchId == matchId) return (MatchScheduleScoreBean) o;
        return null;
    }

    private static void tapStar(BaseScoreListFragment f, String team) throws Exception {
        // The guard is a static field, so set(null, …) clears it for every list. It is reset
        // before each tap because starTapsFollow taps the same star twice in quick succession.
        java.lang.reflect.Field last = com.yb.ballworld.utils.ClickQuitUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.set(null, 0L); // the app drops taps closer than its fast-click interval
        row(f.getRecyclerView(), team).findViewById(R.id.hisfrStarIv).performClick();
    }

    @Test
    public void starFollowsAndUnfollowsAMatch() throws Exception {
        // The user is logged in before the list is built, so the first tap follows the match
        // directly instead of opening the login screen.
        login();
        BaseScoreListFragment f = completeList(scoreTab());
        tapStar(f, "皇马");
        assertTrue(BackendRule.await(() -> bean(f, 1002).match.focus == 1));
        assertTrue(((com.yb.ballworld.common.widget.shinebutton.ShineButton) row(f.getRecyclerView(), "皇马").findViewById(R.id.hisfrStarIv)).isChecked());
        // Only the first add request is inspected. The body must carry matchId 1002, the user id
        // 88 as a JSON string, and sportType 1.
        String body = backend.requests("/qiutx-score/v9/match/att/add").get(0).body;
        assertTrue(body, body.contains("\"matchId\":1002") && body.contains("\"userId\":\"88\"") && body.contains("\"sportType\":1"));
        // The second tap on the now-checked star cancels the follow, and exactly one cancel
        // request may be sent.
        tapStar(f, "皇马");
        assertTrue(BackendRule.await(() -> bean(f, 1002).match.focus == 0));
        assertEquals(1, backend.requests("/qiutx-score/v9/match/att/cancel").size());
    }

    @Test
    public void starWhileLoggedOutOpensLoginAndFollowsAfterLogin() throws Exception {
        MatchHomeFragment home = scoreTab();
        BaseScoreListFragment f = completeList(home);
        tapStar(f, "皇马");
        // The login screen is started for a result from the home fragment's activity, so it is
        // read from that activity's shadow, not from the application's.
        Intent login = Shadows.shadowOf(home.requireActivity()).getNextStartedActivityForResult().intent;
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
        // The follow waits in AppContext as a task holding the tapped match id until a login
        // succeeds.
        assertEquals(1002, AppContext.getMatchFollowedTask().matchId);
        login();
        // No login screen runs in this test, so the test posts the login-success event itself,
        // carrying the stored user.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).post(LoginManager.getUserInfo());
        // Delayed main-looper work of the next two seconds runs here, so handling posted by the
        // event subscriber has happened before the request count is awaited.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(BackendRule.await(() -> backend.requests("/qiutx-score/v9/match/att/add").size() == 1));
        // After the task has been sent, it is removed from AppContext.
        assertNull(AppContext.getMatchFollowedTask());
    }

    @Test
    public void followedListShowsTodaysFollowedMatches() throws Exception {
        // Matches 1001 and 1004 get the current time. Match 1005 is set 3 × 86,400,000 ms, three
        // days, earlier and must be left out of the list. Closing the try block ends this answer
        // for the att path.
        long now = System.currentTimeMillis();
        try (AutoCloseable data = serve("backend/score-lists", "qiutx-score/v9/match/att.json", "{\"code\":200,\"msg\":\"ok\",\"data\":["
                + "{\"matchId\":1001,\"sportType\":1,\"leagueName\":\"英超\",\"hostTeamName\":\"阿森纳\",\"guestTeamName\":\"切尔西\",\"matchTime\":" + now + ",\"status\":2},"
                + "{\"matchId\":1004,\"sportType\":1,\"leagueName\":\"德甲\",\"hostTeamName\":\"拜仁\",\"hostTeamFullName\":\"拜仁慕尼黑\",\"guestTeamName\":\"多特\",\"matchTime\":" + now + ",\"status\":1},"
                + "{\"matchId\":1005,\"sportType\":1,\"leagueName\":\"意甲\",\"hostTeamName\":\"国米\",\"guestTeamName\":\"米兰\",\"matchTime\":" + (now - 3 * 86400000L) + ",\"status\":3}]}")) {
            followedList();
        }
    }

    private void followedList() throws Exception {
        login();
        MatchHomeFragment home = scoreTab();
        ViewPager pager = find(home, FootballIndexFragment.class).getView().findViewById(R.id.viewPagerScore);
        // Page 5 of the pager is the one on which the home fragment shows the tvMatchSchedule
        // button.
        pager.setCurrentItem(5, false);
        BackendRule.settle();
        View schedule = home.getView().findViewById(R.id.tvMatchSchedule);
        assertEquals(View.VISIBLE, schedule.getVisibility());
        schedule.performClick();
        // The click starts the screen without a result, so the intent is taken from the activity
        // shadow and the screen is built from that intent.
        Intent open = Shadows.shadowOf(home.requireActivity()).getNextStartedActivity();
        MatchCollectionListActivity a = Robolectric.buildActivity(MatchCollectionListActivity.class, open).setup().get();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // Two rows are expected: the two of today.
        assertTrue(BackendRule.await(() -> rv.getChildCount() == 2));
        assertNotNull(row(rv, "阿森纳"));
        // Match 1004 has a hostTeamFullName, and the row shows that instead of hostTeamName.
        assertNotNull(row(rv, "拜仁慕尼黑"));
        assertNull(row(rv, "国米"));
        // The followed list is requested with the logged-in user's id 88 in the query.
        assertTrue(backend.requests("/qiutx-score/v9/match/att").get(0).query.contains("userId=88"));
        // All three answered matches are stored in FollowedRepository for user 88. The
        // three-day-old match is only dropped when the list is shown.
        assertEquals(3, FollowedRepository.findFollowedAll("88", "", 1).size());
        screenshot(a.getWindow().getDecorView(), "followed-list.png");
    }
}

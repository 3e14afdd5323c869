/*
 * Hosts the score tab's e-sports page and checks its list requests, its row grouping, its date
 * strips, the events it reacts to and following a match after login. open() waits until the first
 * game's list shows its live row, so every test starts from a loaded page. The list endpoint's
 * recorded queries (game, date, type, tournamentIds) show which game, day and sub page each action
 * loaded. day() computes the date strings those queries and strip labels are compared with.
 */
package com.yb.ballworld.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.common.widget.FilterHeaderView;
import com.yb.ballworld.common.widget.shinebutton.ShineButton;
import com.yb.ballworld.match.ui.MatchHomeESportsFragment;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import testsupport.BackendRule;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h900dp")
public class ESportsListTest {
    static final String LIST = "/dqiu-esport-score/data/api/v1/match/list";
    @Rule
    public BackendRule backend = new BackendRule("backend/esports");
    @Rule
    public Ui.Clean clean = new Ui.Clean();

    /**
     * Formats now plus offset × 86,400,000 ms as yyyy-MM-dd in the default locale, so offset -6 is
     * six days before today.
     */
    static String day(int offset) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(System.currentTimeMillis() + offset * 86400000L));
    }

    /** The score tab's e-sports page (created as the score tab creates it), its first game's list loaded. */
    static FragmentActivity open() {
        FragmentActivity a = Ui.host(new MatchHomeESportsFragment());
        assertTrue(BackendRule.await(() -> Ui.find(a.getWindow().getDecorView(), "Team Spirit") != null));
        return a;
    }


    @Test
    public void scoreTabListsTheDayOfTheFirstGameUnderStateHeaders() throws Exception {
        View root = open().getWindow().getDecorView();
        // The first request is for game 104 on today's date with type 0 and no tournament ids.
        assertEquals("game=104&date=" + day(0) + "&type=0&tournamentIds=", backend.requests(LIST).get(0).query);
        List<String> t = Ui.texts(root);
        assertTrue(t.containsAll(List.of("DOTA2", "LOL", "CS:GO", "KOG", "完整", "进行中", "赛程", "赛果", "收藏")));
        // rows in the order live, upcoming, finished, each group under its header
        List<String> rows = t.stream().filter(s -> s.matches("进行中|未开始|已结束|Team Spirit|LGD|Tundra")).toList();
        // Each state header precedes its group, and the live group has two rows before its team
        // name is reached.
        assertEquals(List.of("进行中", "进行中", "Team Spirit", "未开始", "LGD", "已结束", "Tundra"), rows);
        // live row: game in play, hot count capped, the BO; upcoming row "未", finished row "完"
        assertTrue(t.containsAll(List.of("第二局", "9999+", "BO3", "未", "完", "22:13")));
        Ui.shot(root, "esports-list.png");
    }

    @Test
    public void scheduleAndResultsHaveADateStripThatReloadsThePickedDay() {
        View root = open().getWindow().getDecorView();
        ViewPager sub = root.findViewById(com.yb.ballworld.match.R.id.vp_match_sub);
        // a page loads (and shows its strip) when it is first shown
        sub.setCurrentItem(2, false);
        assertTrue(BackendRule.await(() -> backend.requests(LIST).size() == 2));
        assertEquals("game=104&date=" + day(0) + "&type=1&tournamentIds=", backend.requests(LIST).get(1).query);
        FilterHeaderView schedule = Ui.all(sub, FilterHeaderView.class).get(0);
        // schedule: today and the six days after it
        List<String> days = Ui.texts(schedule);
        // substring(5) drops the "yyyy-" prefix to leave MM-dd, and the labels are cut to their
        // first five characters to match it.
        assertEquals(List.of("今天", day(1).substring(5), day(6).substring(5)),
                List.of(days.get(0), days.get(1).substring(0, 5), days.get(6).substring(0, 5)));
        // Tapping the third label, two days ahead, reloads the list for that day.
        Ui.find(schedule, days.get(2)).performClick();
        assertTrue(BackendRule.await(() -> backend.requests(LIST).size() == 3));
        assertEquals("game=104&date=" + day(2) + "&type=1&tournamentIds=", backend.requests(LIST).get(2).query);
        // results: the six days before today, then today
        sub.setCurrentItem(3, false);
        assertTrue(BackendRule.await(() -> backend.requests(LIST).size() == 4));
        // The results page uses type 3 and also starts on today.
        assertEquals("game=104&date=" + day(0) + "&type=3&tournamentIds=", backend.requests(LIST).get(3).query);
        List<FilterHeaderView> strips = Ui.all(sub, FilterHeaderView.class);
        // Both sub pages have been shown by now, so each contributes one strip.
        assertEquals(2, strips.size());
        List<String> results = Ui.texts(strips.get(1));
        assertEquals(List.of(day(-6).substring(5), "今天"), List.of(results.get(0).substring(0, 5), results.get(6)));
    }

    @Test
    public void aJumpEventFromElsewhereSwitchesTheGame() {
        View root = open().getWindow().getDecorView();
        // Posting to this event bus key switches the games pager to index 2, whose list is then
        // requested with game=101.
        LiveEventBus.get("COMMON_JUMP_CS", Boolean.class).post(true);
        // Lets the work posted by the event run before the pager is read.
        BackendRule.settle();
        ViewPager games = root.findViewById(com.yb.ballworld.match.R.id.vp_match_home);
        assertEquals(2, games.getCurrentItem());
        assertTrue(BackendRule.await(() -> backend.requests(LIST).stream().anyMatch(r -> r.query.startsWith("game=101&"))));
    }

    @Test
    public void aScorePushUpdatesTheRowOfItsMatchOnlyOnTheEsportsTabAndGame() {
        View root = open().getWindow().getDecorView();
        String push = "{\"sportId\":%d,\"matchId\":\"501\",\"battle\":{\"hostScore\":\"%s\",\"awayScore\":\"7\"},\"events\":[{\"team\":1,\"type\":1}]}";
        // With the tab value 0 the push for the shown game 104 is ignored.
        SpUtil.put("KEY_MAIN_SCORE_TBA_SELECTED", 0);
        LiveEventBus.get("esportScore", String.class).post(String.format(push, 104, "13"));
        BackendRule.settle();
        SpUtil.put("KEY_MAIN_SCORE_TBA_SELECTED", 1);
        // Tab value 1 but game 101, which is not the game on screen, so the row keeps 12.
        LiveEventBus.get("esportScore", String.class).post(String.format(push, 101, "14"));
        BackendRule.settle();
        assertTrue(Ui.texts(root).contains("12"));
        // Tab value 1 and game 104 both match, so the row's 12 becomes 15.
        LiveEventBus.get("esportScore", String.class).post(String.format(push, 104, "15"));
        assertTrue(BackendRule.await(() -> Ui.find(root, "15") != null));
        assertFalse(Ui.texts(root).contains("12"));
    }

    @Test
    public void theStarAskedForLoggedOutFollowsTheMatchOnceLoggedIn() throws Exception {
        FragmentActivity a = open();
        View root = a.getWindow().getDecorView();
        View star = root.findViewById(com.yb.ballworld.match.R.id.hisfrStarIv);
        // Checks the star has a non-zero size, so the tap below lands on a visible view.
        assertTrue(star.getWidth() > 0 && star.getHeight() > 0); // a star to tap, not a 0 px view
        // While logged out, the tap starts the login screen in place of a follow request.
        star.performClick();
        Intent login = Shadows.shadowOf(a).getNextStartedActivity();
        assertTrue(login.getComponent().getClassName().endsWith("LoginActivity"));
        UserInfo u = new UserInfo();
        u.setUid(7L);
        // Sets the user and posts the login event, after which the follow that was asked for while
        // logged out is sent.
        LoginManager.setUserInfo(u);
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).post(u);
        BackendRule.settle();
        Ui.later(1000);
        String add = "/dqiu-esport-score/data/api/v1/follow/add";
        assertTrue(BackendRule.await(() -> !backend.requests(add).isEmpty()));
        // The follow body carries the game code and the match id.
        assertEquals("{\"game\":104,\"matchId\":\"501\"}", backend.requests(add).get(0).body);
        assertTrue(BackendRule.await(() -> ((ShineButton) root.findViewById(com.yb.ballworld.match.R.id.hisfrStarIv)).isChecked()));
    }
}

/*
 * Robolectric tests of live score alerts on a 360x760dp screen. A push message handed to
 * ImPushParser.pushMsgHandle updates the listed row, and for followed football match 1001 it
 * raises a goal or red-card popup over the score tab. Pushes for another match or sport raise
 * none, and neither does a push after goal alerts are switched off in the stored settings. Because
 * a missing popup cannot be awaited, those tests settle twice before checking for its absence. The
 * baseball test drives the BaseballDataManager singleton through LiveEventBus and reads the score
 * record kept by ScoreAnimationHelper.
 */
package com.dq17.ballworld.score.ui.match.scorelist.ui.anima;

import static com.dq17.ballworld.score.ScoreTestSupport.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;
import com.dq17.ballworld.score.ui.home.ui.MatchHomeFragment;
import com.yb.ballworld.baselib.repository.FollowedRepository;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.score.data.FollowedHttpApi;
import com.yb.ballworld.common.im.ImPushParser;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.score.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import testsupport.BackendRule;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
public class GoalPopupTest {
    @Rule
    public BackendRule backend = new BackendRule("backend/score-lists");

    @Before
    public void reset() throws Exception {
        defaults();
        // Cleared so that only the follow sync in liveScoreTab marks 1001 as followed.
        FollowedRepository.clearMatchIds("", "", 1);
    }

    @After
    public void alertsBackToDefault() {
        com.yb.ballworld.score.utils.Constants.ScoreSetConstant.Companion.setFootball_match_remaind(0); // loaded into a static by startupSettings
    }

    /**
     * Returns null when no view with that id is shown, which the no-popup tests rely on.
     */
    private static String text(View root, int id) {
        TextView t = root.findViewById(id);
        return t == null ? null : t.getText().toString();
    }

    /** The score tab after start-up settings, with its list loaded and the followed match (1001) synced. */
    private static View liveScoreTab() throws Exception {
        // Runs before the tab is built, so the alert settings it loads are in place when pushes
        // arrive.
        startupSettings();
        MatchHomeFragment home = scoreTab();
        new FollowedHttpApi().matchAttention(1, 1, 2); // the follow sync of start-up (InitDataManager.initData)
        // Waits for both the listed row and the stored follow, which is keyed by the device id
        // from BaseHttpApi.
        assertTrue(BackendRule.await(() -> texts(home.getView()).contains("阿森纳")
                && FollowedRepository.checkMatchId("", BaseHttpApi.getDeviceId(), "1001", 1)));
        BackendRule.settle(); // the list's follow-up loads (static info, odds) replace its rows
        return home.requireActivity().getWindow().getDecorView();
    }

    /**
     * Puts sportId and matchId ahead of the given fields in one JSON object.
     */
    private static void push(int sport, int matchId, String body) {
        ImPushParser.pushMsgHandle(1, "{\"sportId\":" + sport + ",\"matchId\":" + matchId + "," + body + "}");
    }

    @Test
    public void goalPushPopsUpOverTheScoreTab() throws Exception {
        View decor = liveScoreTab();
        push(1, 1001, "\"score\":{\"hostTeamScore\":3,\"guestTeamScore\":1}");
        // The popup's host score shows the pushed 3 once the push has been handled.
        assertTrue(BackendRule.await(() -> "3".equals(text(decor, R.id.vsaHostScoreTv))));
        assertEquals("阿森纳", text(decor, R.id.hostTeamNameTv));
        assertEquals("切尔西", text(decor, R.id.guestTeamNameTv));
        View row = row(decor.findViewById(R.id.recyclerView), "阿森纳");
        // The list row shows the new score too, as well as the popup.
        assertEquals("3", text(row, R.id.hisfrMatchScoreLeftTv));
        screenshot(decor, "goal-popup.png");
    }

    @Test
    public void redCardPushPopsUp() throws Exception {
        View decor = liveScoreTab();
        push(1, 1001, "\"redCards\":{\"team1\":0,\"team2\":1,\"time\":70}");
        assertTrue(texts(decor).toString(), BackendRule.await(() -> texts(decor).contains("红牌")));
    }

    @Test
    public void upcomingOrOtherSportPushesRaiseNoPopup() throws Exception {
        View decor = liveScoreTab();
        push(1, 1002, "\"score\":{\"hostTeamScore\":1,\"guestTeamScore\":0}");
        push(2, 1001, "\"score\":{\"hostTeamScore\":5,\"guestTeamScore\":1}");
        // Settles twice, so that work posted while the pushes are handled also runs before the
        // check.
        BackendRule.settle();
        BackendRule.settle();
        assertNull(text(decor, R.id.vsaHostScoreTv));
    }

    @Test
    public void goalAlertsSwitchedOffInSettingsRaiseNoPopup() throws Exception {
        // Stored before startupSettings, so this is the value it loads.
        SpUtil.put("f_football_match_remind", 2);
        View decor = liveScoreTab();
        push(1, 1001, "\"score\":{\"hostTeamScore\":3,\"guestTeamScore\":1}");
        BackendRule.settle();
        BackendRule.settle();
        assertNull(text(decor, R.id.vsaHostScoreTv));
        // Only the popup is suppressed; the row still takes the new score.
        assertEquals("3", text(row(decor.findViewById(R.id.recyclerView), "阿森纳"), R.id.hisfrMatchScoreLeftTv));
    }

    @Test
    public void baseballRunIsRecordedForTheHomeSide() throws Exception {
        // the baseball list's manager and alert helper, as BaseballIndexFragment sets them up, with match 3001 listed
        com.dq17.ballworld.score.component.manager.ScoreAnimationHelper helper = new com.dq17.ballworld.score.component.manager.ScoreAnimationHelper(
                org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get());
        // The manager is a singleton shared across tests, so the finally block destroys it and
        // detaches the helper.
        com.dq17.ballworld.score.ui.match.manager.BaseballDataManager m = com.dq17.ballworld.score.ui.match.manager.BaseballDataManager.getInstance();
        m.setScoreAnimationHelper(helper);
        com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean match = new com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean();
        match.matchId = 3001;
        // A soft-referenced entry in the manager's map makes 3001 a listed match.
        m.getMapData().put(3001, new java.lang.ref.SoftReference<>(match));
        // Must run before the post below, or the event finds no listener in the manager.
        m.onCreate();
        try {
            // the home side scores 2 runs
            com.jeremyliao.liveeventbus.LiveEventBus.get("baseballScore").post(new com.yb.ballworld.common.im.entity.BaseballScore(2, 0, 0, 0, "", "", 3001, 0, 0));
            BackendRule.settle();
            // on record as the home score (2 runs = 2000), so the same score is news for neither side
            assertEquals(0, helper.judgeTotalScoreRecord(2000, 0, 3001, 3, false));
        } finally {
            m.onDestroy();
            m.setScoreAnimationHelper(null);
        }
    }
}

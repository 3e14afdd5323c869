/*
 * Robolectric tests of the football score settings screen, run against the backend/score-lists
 * fixtures. They open the screen either from the settings icon in the score tab or directly. They
 * then change alerts and push choices and check three things: what SpUtil stores, what the labels
 * show and what the push-set request carries. Stored preferences outlive the activity, so
 * reopening the screen with a copy of the same intent shows what the first screen saved. Each test
 * starts from defaults(), and a test that swaps in a failing backend stops it in a finally block.
 */
package com.dq17.ballworld.score.ui.match.score;

import static com.dq17.ballworld.score.ScoreTestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;
import com.dq17.ballworld.score.ui.home.ui.MatchHomeFragment;
import com.dq17.ballworld.score.ui.match.score.baseball.ScoreBaseballSetActivity;
import com.dq17.ballworld.score.ui.match.score.basketball.ScoreBasketballSetActivity;
import com.dq17.ballworld.score.ui.match.score.football.ScoreFootballSetActivity;
import com.dq17.ballworld.score.ui.match.score.tennis.ScoreTennisballSetActivity;
import com.dq17.ballworld.score.ui.match.scorelist.ui.football.FootballIndexFragment;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.score.R;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import testsupport.BackendRule;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScoreSettingsTest {
    /**
     * The rule serves the fixture answers and records every request, which tests read back by path
     * through backend.requests(path).
     */
    @Rule
    public BackendRule backend = new BackendRule("backend/score-lists");

    @org.junit.Before
    public void setUp() throws Exception {
        defaults();
    }

    /**
     * Runs the activity through its full lifecycle with the given intent, then settles the backend
     * so the screen's start-up requests have answered before the caller reads its views.
     */
    private static ScoreFootballSetActivity open(Intent i) {
        ScoreFootballSetActivity a = Robolectric.buildActivity(ScoreFootballSetActivity.class, i).setup().get();
        BackendRule.settle();
        return a;
    }

    /**
     * The dialog is picked up as the latest one shown, so this must run straight after the row
     * click, with no other dialog opened in between.
     */
    private static void switchScorePushOn(ScoreFootballSetActivity a) {
        a.findViewById(R.id.ll_match_push).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.checktv_scoreSwitch).performClick();
        d.dismiss();
    }

    @Test
    public void footballSettingsAreStoredReadBackAndPushSetIsSent() throws Exception {
        MatchHomeFragment home = scoreTab();
        find(home, FootballIndexFragment.class).getView().findViewById(R.id.tvSet).performClick();
        // Reusing the intent the settings icon started opens the screen exactly as the app does.
        Intent next = Shadows.shadowOf(home.requireActivity()).getNextStartedActivity();
        ScoreFootballSetActivity a = open(next);
        // the company list answers after its request: wait for the label and the stored name
        assertTrue(BackendRule.await(() -> "立博".equals(((TextView) a.findViewById(R.id.tv_dds_company)).getText().toString())
                && "立博".equals(SpUtil.getString("f_odd_company_name_rq", ""))));
        // the rows the screen makes clickable are laid out with a size (no plain view takes the screen before them)
        for (int id : new int[]{R.id.titlebar_back, R.id.ll_goal_voice_container, R.id.ll_Language_switch, R.id.linear_index_type,
                R.id.linear_odds_company, R.id.ll_match_remain, R.id.ll_match_push, R.id.tipsInApp, R.id.tipsOutApp}) {
            android.view.View row = a.findViewById(id);
            // The resource entry name is the failure message, so a row with zero width or height
            // names itself.
            assertTrue(a.getResources().getResourceEntryName(id), row.getWidth() > 0 && row.getHeight() > 0);
        }

        ((CheckBox) a.findViewById(R.id.cb_red_voice)).performClick();
        // Reads whatever the checkbox click stored instead of assuming a default, so the reopened
        // screen is compared with the real stored value.
        boolean redVoice = SpUtil.getBoolean("FOOTBALL_RED_VOICE", true);
        switchScorePushOn(a);
        assertTrue(BackendRule.await(() -> "1/7".equals(((TextView) a.findViewById(R.id.tv_score_event_push_count)).getText().toString())));
        String body = backend.requests("/qiutx-score/v1/set/match/push").get(0).body;
        // The body is printed on failure; it must carry the score event as selected (eventType 4,
        // isSelect 1) together with sportId 1.
        assertTrue(body, body.contains("{\"eventType\":4,\"isSelect\":1}") && body.contains("\"sportId\":1"));
        screenshot(a.getWindow().getDecorView(), "score-settings.png");

        // The new Intent copies the first one, so the second screen starts with nothing but the
        // stored settings to go on.
        ScoreFootballSetActivity again = open(new Intent(next));
        assertEquals(redVoice, ((CheckBox) again.findViewById(R.id.cb_red_voice)).isChecked());
        assertTrue(SpUtil.getBoolean("f_attPushScore", false));
        assertEquals("1/7", ((TextView) again.findViewById(R.id.tv_score_event_push_count)).getText().toString());
    }

    @Test
    public void refusedPushSetKeepsStoredSettings() throws Exception {
        standin.backend.BackendStandIn fail = failingBackend();
        try {
            ScoreFootballSetActivity a = open(new Intent(RuntimeEnvironment.getApplication(), ScoreFootballSetActivity.class));
            switchScorePushOn(a);
            BackendRule.settle();
            assertEquals("稍后再试", ShadowToast.getTextOfLatestToast());
            // The default of false means a key that was never written also passes, so this checks
            // only that the refusal stored no true value.
            assertFalse(SpUtil.getBoolean("f_attPushScore", false));
        } finally {
            fail.stop();
        }
    }

    @Test
    public void pushChoicesStoredOnTheServerAreReadBackAtStart() throws Exception {
        startupSettings();
        // Start-up settings arrive asynchronously, so the test waits for the stored count before
        // reading the other keys.
        assertTrue(BackendRule.await(() -> "3/7".equals(SpUtil.getString("f_attPushSwitchNum", ""))));
        assertTrue(SpUtil.getBoolean("f_attPushScore", false) && SpUtil.getBoolean("f_attPushRedcard", false));
        // Each default passed is the opposite of the expected value, so a key that is missing
        // fails: false where true is expected on the line above, true where false is expected
        // here.
        assertFalse(SpUtil.getBoolean("f_attPushLiveup", true));
        ScoreFootballSetActivity a = open(new Intent(RuntimeEnvironment.getApplication(), ScoreFootballSetActivity.class));
        assertEquals("3/7", ((TextView) a.findViewById(R.id.tv_score_event_push_count)).getText().toString());
    }

    @Test
    public void settingsIconOpensTheSettingsOfEachSport() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // Indexed by sport - 1, so sport ids 1 to 5 map to these classes in order; sport 4 opens
        // the football screen again.
        Class<?>[] expected = {ScoreFootballSetActivity.class, ScoreBasketballSetActivity.class, ScoreBaseballSetActivity.class,
                ScoreFootballSetActivity.class, ScoreTennisballSetActivity.class};
        for (int sport = 1; sport <= 5; sport++) {
            ScoreUtils.gotoMatchSettings(sport, a);
            // getNextStartedActivity consumes the intent it returns, so each pass of the loop sees
            // only the intent its own gotoMatchSettings call started.
            assertEquals(expected[sport - 1].getName(), Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }
}

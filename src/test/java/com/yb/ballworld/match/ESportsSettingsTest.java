/*
 * Exercises three e-sports settings flows under Robolectric: the score filter opened from the home
 * list, the notice-settings screen and its dialogs, and a live-score push banner on a Dota detail
 * screen. Each test opens the home list with ESportsListTest.open and triggers a navigation. next
 * then starts the requested activity from the very intent the app built, so its extras arrive as
 * they would in the app. Backend traffic is checked through the queries BackendRule recorded, and
 * asynchronous loads are waited out with BackendRule.await or settle.
 */
package com.yb.ballworld.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.config.NoticeConfig;
import com.yb.ballworld.manager.MatchNoticeManager;
import com.yb.ballworld.match.ui.activity.DotaDetailESportsActivity;
import com.yb.ballworld.match.ui.activity.MatchFilterESportsActivity;
import com.yb.ballworld.match.ui.activity.MatchNoticeConfigESportsActivity;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import testsupport.BackendRule;

/**
 * The fixed 360x900dp screen keeps layouts and the Ui.shot images the same size on every run, and
 * native graphics lets those shots draw real pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h900dp")
public class ESportsSettingsTest {
    /**
     * Its requests(path) list is what every query assertion in this class reads.
     */
    @Rule
    public BackendRule backend = new BackendRule("backend/esports");
    @Rule
    public Ui.Clean clean = new Ui.Clean();


    /**
     * Takes the last intent the source activity asked to start, asserts it names class c, and
     * starts that activity through Ui.start so it is destroyed after the test.
     * getNextStartedActivity consumes the intent, so a second call on the same source sees the one
     * started after it.
     */
    static <T extends Activity> T next(Activity from, Class<T> c) {
        Intent i = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Ui.start(c, i);
    }

    @Test
    public void theScoreToolbarFilterNarrowsTheListToTheChosenLeagues() {
        FragmentActivity home = ESportsListTest.open();
        // Stored before the event is posted, so the value is already in place when the event's
        // observers run.
        SpUtil.put("CUR_HOME_TAB_NAME", "电竞");
        LiveEventBus.get("MATCH_MATCH_FILTER", String.class).post("");
        // Lets the posted event be handled and the filter screen's start be recorded before next
        // reads it.
        BackendRule.settle();
        MatchFilterESportsActivity f = next(home, MatchFilterESportsActivity.class);
        View root = f.getWindow().getDecorView();
        assertTrue(BackendRule.await(() -> Ui.find(root, "ESL One") != null));
        assertEquals("game=104&date=" + ESportsListTest.day(0), backend.requests("/dqiu-esport-score/data/api/v1/match/tournament/filter").get(0).query);
        TextView result = f.findViewById(R.id.tv_filter_select_result);
        // nothing chosen before: every league selected, select-all has nothing left to do
        assertEquals("已选6/6场", result.getText().toString());
        assertFalse(f.findViewById(R.id.tv_filter_all_select).isEnabled());
        ((RecyclerView) f.findViewById(R.id.rcv_filter_list)).getChildAt(1).performClick();
        assertEquals("已选4/6场", result.getText().toString());
        f.findViewById(R.id.tv_filter_reverse_select).performClick();
        assertEquals("已选2/6场", result.getText().toString());
        f.findViewById(R.id.tv_filter_reverse_select).performClick();
        f.findViewById(R.id.btn_filter_confirm).performClick();
        assertTrue(f.isFinishing());
        // Confirming finishes the filter screen and sends a second list request; the first is the
        // one made while the home list opened.
        assertTrue(BackendRule.await(() -> backend.requests(ESportsListTest.LIST).size() == 2));
        // %2C is the URL-encoded comma, so the two leagues kept, 77 and 79, travel as one
        // comma-joined tournamentIds value.
        assertEquals("game=104&date=" + ESportsListTest.day(0) + "&type=0&tournamentIds=77%2C79", backend.requests(ESportsListTest.LIST).get(1).query);
    }

    @Test
    public void noticeSettingsOpenFromTheListAndCountTheSwitchesLeftOn() {
        FragmentActivity home = ESportsListTest.open();
        home.findViewById(R.id.tvSet).performClick();
        BackendRule.settle();
        MatchNoticeConfigESportsActivity n = next(home, MatchNoticeConfigESportsActivity.class);
        TextView dotaPush = n.findViewById(R.id.tv_dota2_notif), dotaInfo = n.findViewById(R.id.tv_match_dota2);
        // Each label reads switches on over switches in the group, so every group starts fully on.
        assertEquals(List.of("5/5", "4/4", "7/7", "2/2"), List.of(dotaPush.getText().toString(), dotaInfo.getText().toString(),
                ((TextView) n.findViewById(R.id.tv_lol_notif)).getText().toString(), ((TextView) n.findViewById(R.id.tv_event_push_count)).getText().toString()));
        View root = n.getWindow().getDecorView();
        Ui.tap(root, "DOTA2 APP内推送");
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("DOTA2-APP内推送设置", ((TextView) d.findViewById(R.id.tv_title)).getText().toString());
        // Turns off the dialog's first switch; the label and the stored config are checked only
        // after dismiss and settle have run.
        d.findViewById(R.id.checktv0).performClick();
        d.dismiss();
        BackendRule.settle();
        assertEquals("4/5", dotaPush.getText().toString());
        // Only the config read with true loses first blood, so this dialog edits that one and
        // leaves the other untouched.
        assertFalse(MatchNoticeManager.getDotaNoticeConfig(true).isFirstBlood());
        assertTrue(MatchNoticeManager.getDotaNoticeConfig(false).isFirstBlood());
        Ui.tap(root, "DOTA2比赛信息显示");
        assertEquals("DOTA2-APP比赛信息显示设置", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        // the reminder scope: its picker lists the choices by name, the row shows the one tapped
        Ui.tap(root, "提醒范围");
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The picker has to be laid out first, because Ui.tap refuses a view with no height.
        assertTrue(BackendRule.await(() -> picker.getHeight() > 0));
        Ui.tap(picker, "仅收藏");
        assertEquals("仅收藏", ((TextView) n.findViewById(R.id.tv_notif_scope)).getText().toString());
        Ui.tap(n.findViewById(R.id.iv_setting_back));
        assertTrue(n.isFinishing());
    }

    @Test
    public void aPushShowsItsBannerOnTheDetailScreenWithoutTheEventsSwitchedOff() throws Exception {
        ESportsListTest.open();
        // First blood is switched off in the config read with true before the detail screen opens,
        // so the push below is filtered by it.
        NoticeConfig c = MatchNoticeManager.getDotaNoticeConfig(true);
        c.setFirstBlood(false);
        MatchNoticeManager.setDotaNoticeConfig(c, true);
        Activity detail = ESportsDetailTest.open(MatchEnum.DOTA.code);
        View root = detail.getWindow().getDecorView();
        SpUtil.put("KEY_MAIN_SCORE_TBA_SELECTED", 1);
        // no animation frames: a banner stays until its leave animation runs
        ShadowChoreographer.setPaused(true);
        // Two events for match 501 arrive in one push. The banner 十杀 must appear, and 一血, the
        // event whose switch was turned off, must never show.
        LiveEventBus.get("esportScore", String.class).post("{\"sportId\":104,\"matchId\":\"501\",\"events\":["
                + "{\"team\":1,\"type\":1,\"hostName\":\"Team Spirit\",\"awayName\":\"OG\",\"hostScore\":\"1\",\"awayScore\":\"0\"},"
                + "{\"team\":2,\"type\":2,\"hostName\":\"Team Spirit\",\"awayName\":\"OG\",\"hostScore\":\"1\",\"awayScore\":\"0\"}]}");
        // Moves the main-looper clock 600 ms forward so delayed banner posts run while animation
        // frames stay paused.
        Ui.later(600);
        assertTrue(BackendRule.await(() -> Ui.find(root, "十杀") != null));
        BackendRule.settle();
        assertFalse(Ui.texts(root).contains("一血"));
        Ui.shot(root, "esports-push.png");
        // Tapping the banner opens the match it is about, with the push's matchId passed as an
        // extra.
        root.findViewById(R.id.ll_anim_content).performClick();
        Intent open = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(DotaDetailESportsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("501", open.getStringExtra("matchId"));
    }
}

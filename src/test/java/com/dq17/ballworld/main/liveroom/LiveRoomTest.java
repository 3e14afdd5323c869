package com.dq17.ballworld.main.liveroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import com.dq17.ballworld.main.LiveKit;
import com.dueeeke.videoplayer.videoview.DanmukuVideoView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.live.ChatMsgBody;
import com.yb.ballworld.main.R;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import testsupport.BackendRule;

/** J45 PC live room opened through LiveLauncher.toLiveActivity; J46 rank tab, J48 chat intake and sending, J51 guessing bar, J55 offline state. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
public class LiveRoomTest {
    @Rule
    public BackendRule backend = new BackendRule("backend/live");
    private Activity room;

    @Before
    public void loggedOut() {
        LiveKit.logOut();
    }

    @After
    public void out() {
        LiveKit.logOut();
    }

    private List<String> texts() {
        return LiveKit.texts(room.getWindow().getDecorView());
    }

    private void open() {
        room = LiveKit.openRoom("1001");
        assertTrue(BackendRule.await(() -> texts().contains("皇马对巴萨")));
    }

    private DanmukuVideoView player() {
        return (DanmukuVideoView) ((android.view.ViewGroup) room.findViewById(R.id.fl_live_video_container)).getChildAt(0);
    }

    @Test
    public void roomShowsDetailHeatTabsAndPlaysTheStream() throws Exception {
        open();
        List<String> t = texts();
        assertTrue(t.containsAll(Arrays.asList("球评老张", "12.35万", "主播ID:1001", "2300", "关注", "聊天", "主播", "排行榜")));
        // logged out: the 高清 address comes first (the key without a definition is skipped)
        assertEquals("live/1001_hd.flv", player().getmUrl());
        assertTrue(player().isPlaying());
        assertEquals("关注主播领福利", ((android.widget.TextView) room.findViewById(R.id.tv_content)).getText().toString());
        assertTrue(backend.requests("/live-product/v1/room/online/amount").get(0).query.contains("roomId=88"));
        LiveKit.shot(room.getWindow().getDecorView(), "live_room.png");
    }

    @Test
    public void signedInViewerGetsOriginalQualityAndFollowsTheAnchor() {
        LiveKit.logIn(700);
        open();
        assertEquals("live/1001_ori.flv", player().getmUrl());
        LiveKit.tap(room.findViewById(R.id.layout_follow_view));
        assertTrue(BackendRule.await(() -> texts().contains("已关注")));
        assertEquals("关注成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(texts().contains("2301"));  // the fans count follows the new state
        assertEquals(1, backend.requests("/qiutx-news/app/post/attention/501").size());
    }

    @Test
    public void rankTabShowsTheDayBoardOfTheAnchor() throws Exception {
        open();
        androidx.viewpager.widget.ViewPager vp = room.findViewById(R.id.viewPager);
        int rank = -1;
        for (int i = 0; i < vp.getAdapter().getCount(); i++) if ("排行榜".equals(String.valueOf(vp.getAdapter().getPageTitle(i)))) rank = i;
        vp.setCurrentItem(rank);
        assertTrue(BackendRule.await(() -> texts().contains("土豪甲")));
        // contributions are sent in cents
        assertTrue(LiveKit.texts(vp).containsAll(Arrays.asList("土豪甲", "150", "粉丝乙", "8")));
        assertTrue(backend.requests("/live-product/anonymous/day/rank").get(0).query.contains("anchorId=1001"));
        LiveKit.shot(room.getWindow().getDecorView(), "room_rank.png");
    }

    private static ChatMsgBody msg(String room, int type, String text) {
        ChatMsgBody m = new ChatMsgBody();
        m.setSessionId(room);
        m.setMsgType(type);
        m.setUserId("9");
        m.setNickName("球迷阿福");
        m.setContent(text);
        m.setRoomRecordId("9");
        return m;
    }

    @Test
    public void chatShowsTextsOfItsRoomAndTheOfflineStatusStopsThePlayer() throws Exception {
        open();
        LiveEventBus.get("KEY_IMReceiveChatMessageObserver", ChatMsgBody.class).post(msg("chat88", 0, "好球"));
        LiveEventBus.get("KEY_IMReceiveChatMessageObserver", ChatMsgBody.class).post(msg("chat99", 0, "别的房间"));
        assertTrue(BackendRule.await(() -> String.join("|", texts()).contains("好球")));
        assertFalse(String.join("|", texts()).contains("别的房间"));
        LiveKit.shot(room.getWindow().getDecorView(), "room_chat.png");
        assertTrue(player().isPlaying());
        LiveEventBus.get("KEY_IMReceiveChatMessageObserver", ChatMsgBody.class).post(msg("chat88", 7, ""));
        BackendRule.settle();
        assertFalse(player().isPlaying());
    }

    @Test
    public void matchGuessingShowsItsBarWithBothStakes() {
        open();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        View bar = room.findViewById(R.id.tv_bet_num_prompt);
        assertEquals("参与竞猜12人", ((android.widget.TextView) bar).getText().toString());
        assertTrue(texts().containsAll(Arrays.asList("皇马", "3000", "巴萨", "1000")));
        assertTrue(backend.requests("/live-product/get/room/match/guessing").get(0).query.contains("roomId=88"));
    }

    @Test
    public void signedInChatTextIsCheckedThenSentToTheRoomAsTheCheckReturnedIt() {
        LiveKit.logIn(700);
        // IM set up as SplashActivity does: the IM SDK, then the service that connects it
        com.pelrorex.douqiu.xmsport.service.InitDataManager.setInitThirdsdkKey(true);
        com.pelrorex.douqiu.xmsport.service.InitDataManager.initIM((com.yb.ballworld.common.baseapp.BaseApplication) org.robolectric.RuntimeEnvironment.getApplication());
        org.robolectric.android.controller.ServiceController<?> im =
                org.robolectric.Robolectric.buildService(com.pelrorex.douqiu.xmsport.service.IMMessageService.class).create();
        assertTrue(BackendRule.await(() -> !backend.requests("/qiutx-support/im/rongyun/token").isEmpty()));
        BackendRule.settle();
        open();
        LiveKit.tap(room.findViewById(R.id.rl_chat_content).findViewById(R.id.et_chat_input));
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) d.findViewById(R.id.et_chat_input)).setText("好球啊");
        LiveKit.tap(d.findViewById(R.id.tv_chat_send));
        assertTrue(BackendRule.await(() -> !io.rong.imlib.RongIMClient.SENT.isEmpty()));
        String body = backend.requests("/live-product/v1/chat/msg/check").get(0).body;
        assertTrue(body, body.contains("\"content\":\"好球啊\"") && body.contains("LIVE_CHAT_ROOM"));
        io.rong.imlib.model.Message sent = io.rong.imlib.RongIMClient.SENT.get(0);
        assertEquals("chat88", sent.getTargetId());
        String text = ((io.rong.message.TextMessage) sent.getContent()).getContent();
        assertTrue(text, text.contains("好球**") && !text.contains("好球啊"));
        assertTrue(String.join("|", texts()).contains("好球**"));
        im.destroy();
    }
}

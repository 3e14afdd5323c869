/*
 * Drives the push path into the live room. With the agreement flag stored, the splash is launched,
 * the started push service is created by hand, and the test waits for the IM client to connect.
 * Room 1001 is then opened and three messages are delivered to the global live room id. The test
 * checks which of them become marquees and that tapping the packet marquee asks for anchor 2002's
 * room through the event bus. No login is used; setup and teardown only log out.
 */
package com.dq17.ballworld.main.liveroom;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.dq17.ballworld.main.LiveKit;
import com.pelrorex.douqiu.xmsport.service.PushMessageService;
import com.yb.ballworld.common.im.iminterface.PushUtils;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Message;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import testsupport.BackendRule;

/** Lucky packets and broadcast marquees of other rooms reach the live room through the push service. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
public class LivePushTest {
    @Rule
    public BackendRule backend = new BackendRule("backend/live");

    @Before
    public void in() {
        LiveKit.logOut();
    }

    @After
    public void out() {
        LiveKit.logOut();
    }

    @Test
    public void luckyPacketAndBroadcastOfAnotherRoomShowAsMarquees() throws Exception {
        // started the way the app does: the splash sets up the push IM and starts the service
        com.yb.ballworld.common.utils.AndroidSpUtils.put("KEY_AGREEMENT_STATE", true);
        // The splash reads the stored agreement flag set just above, so the flag must be put
        // first.
        com.pelrorex.douqiu.xmsport.ui.splash.SplashTest.launch();
        android.content.Intent i;
        // Robolectric records started services without running them, so every started intent is
        // drained and only the push service is built and created with its own intent; the other
        // services are skipped.
        while ((i = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedService()) != null)
            if (PushMessageService.class.getName().equals(i.getComponent().getClassName())) Robolectric.buildService(PushMessageService.class, i).create();
        // Activities the splash asked to start are cleared so they do not mix with the room opened
        // next.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Messages delivered before the IM client connects could be missed, so the test waits for
        // the connection first.
        assertTrue(BackendRule.await(() -> PushUtils.getInstance().getThirdImClient().isConnected()));
        Activity room = LiveKit.openRoom("1001");
        assertTrue(BackendRule.await(() -> LiveKit.texts(room.getWindow().getDecorView()).contains("皇马对巴萨")));
        // The global live room id is the IM target the push service reads, so the test messages
        // below are addressed to it.
        long live = PushUtils.getInstance().getLiveGlobalRoomId();
        // this room's own broadcast comes through its chat, so the push of anchor 1001 is left out
        JMessageClient.deliverForTest(new Message(live, "{\"type\":6,\"data\":{\"anchorId\":\"1001\",\"userName\":\"球迷戊\",\"info\":\"本房间\"}}"));
        // The type 8 message of anchor 2002 is expected to show as the packet marquee text checked
        // below, built from its userName.
        JMessageClient.deliverForTest(new Message(live, "{\"type\":8,\"data\":{\"anchorId\":\"2002\",\"anchorName\":\"小美\",\"userName\":\"土豪丙\",\"qz\":\"8800\",\"levelImg\":{}}}"));
        JMessageClient.deliverForTest(new Message(live, "{\"type\":6,\"data\":{\"anchorId\":\"2002\",\"userName\":\"球迷丁\",\"info\":\"今晚必胜\"}}"));
        // Waiting on the text of the last delivered message gives the earlier ones time to be
        // handled as well.
        assertTrue(BackendRule.await(() -> LiveKit.texts(room.getWindow().getDecorView()).contains("今晚必胜")));
        java.util.List<String> t = LiveKit.texts(room.getWindow().getDecorView());
        assertTrue(t.containsAll(java.util.Arrays.asList("土豪丙:发送一个直播间红包,快来领取吧！", "球迷丁：")));
        // The anchor 1001 message shows nowhere in the room.
        assertFalse(t.contains("本房间"));
        // the packet's marquee is a bar with room; a tap asks for the room of its anchor
        android.view.View text = null;
        for (android.view.View v : LiveKit.all(room.getWindow().getDecorView(), com.yb.ballworld.main.R.id.tv_text))
            if (LiveKit.texts(v).contains("土豪丙:发送一个直播间红包,快来领取吧！")) text = v;
        // The marquee text sits two levels inside its container bar, which is what must have size
        // and take the tap.
        android.view.View bar = (android.view.View) text.getParent().getParent();
        assertTrue(bar.getId() == com.yb.ballworld.main.R.id.layout_container && bar.getWidth() > 0 && bar.getHeight() > 0);
        java.util.List<String> asked = new java.util.ArrayList<>();
        // observeForever needs no lifecycle owner, so every request to open a live detail page is
        // collected as its anchor id.
        com.jeremyliao.liveeventbus.LiveEventBus.get("KEY_START_LIVE_DETAILACTIVITY_", com.yb.ballworld.launcher.entity.LiveParams.class)
                .observeForever(p -> asked.add(p.getAnchorId()));
        bar.performClick();
        assertTrue(BackendRule.await(() -> asked.contains("2002")));
    }
}

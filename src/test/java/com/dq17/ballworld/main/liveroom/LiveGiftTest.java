/*
 * Drives the gift panel of room 1001 against the canned backend under "backend/live", with user
 * 700 logged in. The test opens the room, opens the panel from the room, picks a gift and sends
 * it. It then checks the shown ticket balance, the recorded request body and the room's gift
 * animation. A second send is made to fail by overwriting the canned send answer on disk. That
 * part checks that the balance drops at once and returns to the stored amount after the error
 * toast. Setup and teardown log out so no session carries over between tests.
 */
package com.dq17.ballworld.main.liveroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import com.dq17.ballworld.main.LiveKit;
import com.yb.ballworld.baselib.R;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import testsupport.BackendRule;

/** Gifts of the PC live room: the gift panel, sending, the balance and the gift animation. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
public class LiveGiftTest {
    /**
     * Path of the gift send call, used both to read the recorded requests and to locate the canned
     * answer file that the failure case rewrites.
     */
    private static final String SEND = "/live-product/v1/gift/giveGift";
    @Rule
    public BackendRule backend = new BackendRule("backend/live");

    /**
     * Logging out before logging in makes the login start from a known state even if an earlier
     * test left a session behind.
     */
    @Before
    public void in() {
        LiveKit.logOut();
        LiveKit.logIn(700);
    }

    @After
    public void out() {
        LiveKit.logOut();
    }

    /**
     * Taps every gift cell whose texts contain the name, then the send button; if no cell matches,
     * only send is tapped and whatever gift was picked before goes out.
     */
    private static void send(View panel, String name) {
        for (View v : LiveKit.all(panel, R.id.git_contanner)) if (LiveKit.texts(v).contains(name)) LiveKit.tap(v);
        LiveKit.tap(panel.findViewById(R.id.tv_send));
    }

    @Test
    public void pickedGiftIsSentPlaysAndLowersTheTicketsAndAFailedSendRestoresThem() throws Exception {
        Activity room = LiveKit.openRoom("1001");
        // The gift list must be requested before the panel opens, so the panel has gifts to show.
        assertTrue(BackendRule.await(() -> !backend.requests("/live-product/v1/gift/getGiftList").isEmpty()));
        LiveKit.tap(room.findViewById(com.yb.ballworld.main.R.id.layoutGift));
        // opening the panel asks for the user's tickets again (after the room's own ask); its answer lands before a send
        assertTrue(BackendRule.await(() -> backend.requests("/qiutx-usercenter/v1/user/info/700").size() >= 2));
        BackendRule.settle();
        View panel = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(BackendRule.await(() -> LiveKit.texts(panel).contains("球票120")));  // from the user info
        assertTrue(BackendRule.await(() -> LiveKit.texts(panel).containsAll(Arrays.asList("鲜花", "10球票", "超级火箭", "50球票", "跑车", "5球钻", "球钻3"))));
        LiveKit.shot(panel, "live_gift_panel.png");
        // the gift and pack tabs show their titles, have room and switch the pages
        assertTrue(LiveKit.texts(panel).containsAll(Arrays.asList("礼物", "背包")));
        View packTab = panel.findViewById(R.id.rl_chat_pack);
        assertTrue(packTab.getHeight() > 0);
        LiveKit.tap(packTab);
        assertEquals(View.VISIBLE, panel.findViewById(R.id.rl_live_pack_page).getVisibility());
        LiveKit.tap(panel.findViewById(R.id.rl_chat_gift));
        assertEquals(View.VISIBLE, panel.findViewById(R.id.bannerView).getVisibility());

        send(panel, "超级火箭");
        // 120 tickets minus the rocket's 50 gives 70, shown before the backend answers.
        assertTrue(LiveKit.texts(panel).contains("球票70"));  // taken off at once, before the answer
        assertTrue(BackendRule.await(() -> backend.requests(SEND).size() == 1));
        assertEquals("giftId=12&anchorId=1001&chatId=chat88&count=1&type=1&continuityStatus=0", backend.requests(SEND).get(0).body);
        BackendRule.settle();
        // After settling, the stored user info agrees with the shown 70, so the success answer did
        // not change it again.
        assertEquals(70, com.yb.ballworld.common.manager.LoginManager.getUserInfo().getIntegralAmount());
        List<String> shown = LiveKit.texts(room.getWindow().getDecorView());
        assertTrue(shown.containsAll(Arrays.asList("送给主播 ", "一个超级火箭")));  // the big gift animation

        // The canned answer is read from the test classpath as a real file so it can be rewritten
        // in place; this needs resources served from a directory.
        File f = new File(getClass().getClassLoader().getResource("backend/live" + SEND + ".json").toURI());
        String ok = Files.readString(f.toPath());
        // The finally block writes the saved answer back, so the last checks here and later tests
        // get the successful reply even if an assertion fails.
        try {
            Files.writeString(f.toPath(), "{\"code\":5001,\"msg\":\"球票不足\"}", StandardCharsets.UTF_8);
            send(panel, "鲜花");
            // 70 minus the flower's 10 gives 60, again shown before the error answer arrives.
            assertTrue(LiveKit.texts(panel).contains("球票60"));
            assertTrue(BackendRule.await(() -> "球票不足".equals(ShadowToast.getTextOfLatestToast())));
        } finally {
            Files.writeString(f.toPath(), ok, StandardCharsets.UTF_8);
        }
        // After error code 5001 the panel shows 70, the amount held in user info, instead of the
        // optimistic 60.
        assertTrue(LiveKit.texts(panel).contains("球票70"));  // back to the stored amount
        // The failed send was still made: the second recorded body carries giftId 11 for the
        // flower, where the rocket was 12.
        assertEquals("giftId=11&anchorId=1001&chatId=chat88&count=1&type=1&continuityStatus=0", backend.requests(SEND).get(1).body);
    }
}

/*
 * Launches the splash under Robolectric, takes the service intents it starts and creates
 * IMMessageService and PushMessageService from them, then checks what the IM clients do
 * afterwards. Each test feeds incoming messages into the Rong or JMessage client through
 * deliverForTest and watches LiveEventBus keys to see which texts reach which key: chat room
 * texts, signed gift-return lines, push room anchor messages. The BackendRule's recorded requests
 * let a test check which endpoints were called and with what query. IMUtils, PushUtils,
 * LoginManager and SignKeyHelper are singletons that outlive a test, so setup logs out first and
 * teardown destroys the services it created.
 */
package com.pelrorex.douqiu.xmsport.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.anchor.AnchorInfo;
import com.yb.ballworld.anchor.LiveBroadcastMsg;
import com.yb.ballworld.anchor.LuckyPkgMsg;
import com.yb.ballworld.base.LiveEventBusKey;
import com.pelrorex.douqiu.xmsport.ui.splash.SplashTest;
import com.google.gson.Gson;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.live.ChatMsgBody;
import com.yb.ballworld.common.api.ResourceConfigApi;
import com.yb.ballworld.common.api.SignKeyData;
import com.yb.ballworld.common.api.SignKeyHelper;
import com.yb.ballworld.common.im.RSAUtils;
import com.yb.ballworld.common.im.ThirdImClient;
import com.yb.ballworld.common.im.iminterface.IMUtils;
import com.yb.ballworld.common.im.iminterface.PushUtils;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.AndroidSpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Message;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;
import testsupport.BackendRule;

/** The IM services the splash starts log in with backend tokens, and room texts reach their keys. */
@RunWith(RobolectricTestRunner.class)
public class ImServicesTest {
    @Rule
    public BackendRule backend = new BackendRule("backend/im");

    /**
     * Taken once per test instance; its shadow holds the queue of service intents the splash
     * started.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Only the controllers created in setup, so teardown destroys exactly those and no other
     * service.
     */
    private final List<ServiceController<?>> services = new ArrayList<>();

    @Before
    public void startFromSplash() {
        // Logged out, the token request the chat client sends carries isLogin=0, which the chat
        // room test checks.
        LoginManager.logout();
        // The agreement flag is stored before launch; the assertions below require the splash to
        // have started both services.
        AndroidSpUtils.put("KEY_AGREEMENT_STATE", true);
        SplashTest.launch();
        List<String> started = new ArrayList<>();
        Intent intent;
        // Robolectric records started services instead of running them; getNextStartedService pops
        // the queue until it returns null, and only the two IM services are built, with create()
        // running their onCreate.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            started.add(intent.getComponent().getClassName());
            if (IMMessageService.class.getName().equals(intent.getComponent().getClassName())) {
                services.add(Robolectric.buildService(IMMessageService.class, intent).create());
            } else if (PushMessageService.class.getName().equals(intent.getComponent().getClassName())) {
                services.add(Robolectric.buildService(PushMessageService.class, intent).create());
            }
        }
        // The failure message lists every class that did start, so a missing service shows what
        // came instead.
        assertTrue(started.toString(), started.contains(IMMessageService.class.getName()));
        assertTrue(started.toString(), started.contains(PushMessageService.class.getName()));
    }

    /** The app runs one of each service: stop this test's, so they leave the IM alone in later tests. */
    @After
    public void stopServices() {
        for (ServiceController<?> s : services) s.destroy();
    }

    @Test
    public void chatRoomTextsReachTheChatKeyOnceTheRoomIsEntered() {
        // The connect is asynchronous, so the test waits for the token request before reading its
        // query.
        assertTrue(BackendRule.await(() -> !backend.requests("/qiutx-support/im/rongyun/token").isEmpty()));
        assertTrue(backend.requests("/qiutx-support/im/rongyun/token").get(0).query.contains("isLogin=0"));
        // Lets pending work finish so the connection state is read after the token answer is
        // handled.
        BackendRule.settle();
        assertTrue(IMUtils.getInstance().getThirdImClient().isConnected());
        List<ChatMsgBody> chat = new ArrayList<>();
        // observeForever needs no lifecycle owner, so the callback runs in the test without an
        // activity.
        LiveEventBus.get("KEY_IMReceiveChatMessageObserver", ChatMsgBody.class).observeForever(chat::add);
        IMUtils.getInstance().joinChatRoom("5001", -1, null);

        // Three texts: a well-formed type 0 line in room 5001, an unparseable one, and one sent to
        // the default push room id.
        deliver("5001", "{\"type\":0,\"nickname\":\"Ann\",\"content\":\"hi\",\"userId\":\"9\"}");
        deliver("5001", "not json");
        deliver(String.valueOf(PushUtils.getInstance().getDefaultPushRoomId()), "{\"type\":0,\"content\":\"push\"}");

        // Waits only for the first arrival; the settle after it gives any wrongly routed text time
        // to show up too.
        assertTrue(BackendRule.await(() -> !chat.isEmpty()));
        BackendRule.settle();
        // the push room's text and the broken one stay out (a service of an earlier test may deliver the text twice)
        assertTrue(chat.stream().allMatch(b -> "hi".equals(b.getContent())));
        // The JSON nickname fills getNickName and the room the message was delivered to becomes
        // the session id.
        assertEquals("Ann", chat.get(0).getNickName());
        assertEquals("5001", chat.get(0).getSessionId());
        assertFalse(chat.get(0).isHistoryMsg());
    }

    /** A build whose push IM is 融云 too shares the chat's client: chat and push texts both still arrive. */
    @Test
    public void pushAndChatOnTheSameRongClientBothKeepTheirTexts() {
        // Waits instead of asserting at once, since the chat client may still be connecting.
        assertTrue(BackendRule.await(() -> IMUtils.getInstance().getThirdImClient().isConnected()));
        // Re-initialises push on the RongYunIM client type with the default push room, so both
        // chat and push use that client.
        PushUtils.getInstance().init(ThirdImClient.RongYunIM, PushUtils.getInstance().getDefaultPushRoomId(), app);
        List<String> chat = new ArrayList<>();
        LiveEventBus.get("KEY_IMReceiveChatMessageObserver", ChatMsgBody.class).observeForever(b -> chat.add(b.getContent()));
        List<String> marquee = new ArrayList<>();
        LiveEventBus.get("KEY_IMReceiveAnchorBroadcasteMessageObserver", LiveBroadcastMsg.class).observeForever(m -> marquee.add(m.getInfo()));
        IMUtils.getInstance().joinChatRoom("5001", -1, null);

        deliver("5001", "{\"type\":0,\"nickname\":\"Ann\",\"content\":\"hi\",\"userId\":\"9\"}");
        // A type 6 body in the live global room is expected to reach the broadcast key with its
        // data.info as the text.
        deliver(String.valueOf(PushUtils.getInstance().getLiveGlobalRoomId()), "{\"type\":6,\"data\":{\"info\":\"goal\"}}");

        assertTrue(BackendRule.await(() -> chat.contains("hi") && marquee.contains("goal")));
    }

    /**
     * Delivers with no sender user id.
     */
    private static void deliver(String room, String text) {
        deliver(room, text, null);
    }

    private static void deliver(String room, String text, String sender) {
        // Builds a CHATROOM message for the given room id wrapping a plain TextMessage, the form
        // the chat client receives.
        io.rong.imlib.model.Message m = io.rong.imlib.model.Message.obtain(room, Conversation.ConversationType.CHATROOM,
                TextMessage.obtain(text));
        m.setSentTime(System.currentTimeMillis() + 1000);
        m.setSenderUserId(sender);
        // Hands the message to the Rong client as if it had arrived from the server.
        RongIMClient.deliverForTest(m);
    }

    /** A gift-return line naming the signed-in user is checked unless the user's own account sent it. */
    @Test
    public void giftReturnLineNamingTheUserNeedsTheSignUnlessTheUserSentIt() throws Exception {
        assertTrue(BackendRule.await(() -> IMUtils.getInstance().getThirdImClient().isConnected()));
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        // A fresh 1024-bit pair per run; only this test's public key can verify the sign made with
        // its private key.
        gen.initialize(1024);
        KeyPair keys = gen.generateKeyPair();
        // The public key goes in as Base64 of its X.509 encoding, with infoOpenFlag on and a
        // timeThreshold of 60000.
        SignKeyHelper.getInstance().setSignKey(new Gson().fromJson("{\"infoOpenFlag\":true,\"timeThreshold\":60000,\"infoPublicKey\":\""
                + Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()) + "\"}", SignKeyData.class));
        UserInfo me = new UserInfo();
        me.setUid(700L);
        // Signed in as uid 700, so lines whose userId is 700 name this user.
        LoginManager.setUserInfo(me);
        // The finally clears the sign key and logs out so later tests start without either.
        try {
            List<String> chat = new ArrayList<>();
            LiveEventBus.get("KEY_IMReceiveChatMessageObserver", ChatMsgBody.class).observeForever(b -> chat.add(b.getContent()));
            IMUtils.getInstance().joinChatRoom("5001", -1, null);
            // stamped in server time, as the server does (an earlier test may have set the clock offset)
            String now = String.valueOf(ResourceConfigApi.getCurrentServerTime());
            // Signs the fields in the order content, pushTime, type with the PKCS#8 private key,
            // the same text the app is expected to rebuild and verify.
            String sign = RSAUtils.encrypt("content=signed&pushTime=" + now + "&type=14",
                    Base64.getEncoder().encodeToString(keys.getPrivate().getEncoded()));
            // Bad sign "x" from sender 66: must not arrive. Same bad sign from sender 700, the
            // user: must arrive. Valid sign from 66: must arrive.
            deliver("5001", "{\"type\":14,\"userId\":\"700\",\"content\":\"forged\",\"pushTime\":\"" + now + "\",\"sign\":\"x\"}", "66");
            deliver("5001", "{\"type\":14,\"userId\":\"700\",\"content\":\"own\",\"pushTime\":\"" + now + "\",\"sign\":\"x\"}", "700");
            deliver("5001", "{\"type\":14,\"userId\":\"700\",\"content\":\"signed\",\"pushTime\":\"" + now + "\",\"sign\":\"" + sign + "\"}", "66");
            assertTrue(BackendRule.await(() -> chat.contains("signed") && chat.contains("own")));
            // Absence can only be checked after the pending deliveries have run, hence the settle
            // before the assertFalse.
            BackendRule.settle();
            assertFalse(chat.toString(), chat.contains("forged"));
        } finally {
            SignKeyHelper.getInstance().setSignKey(null);
            LoginManager.logout();
        }
    }

    @Test
    public void pushRoomAnchorMessagesReachTheirKeysByType() throws Exception {
        // a push account stored by an earlier start logs in without asking for a token
        assertTrue(BackendRule.await(() -> PushUtils.getInstance().getThirdImClient().isConnected()));
        // Three keys are observed; each anchor message type is expected on its own key.
        List<String> marquee = new ArrayList<>();
        LiveEventBus.get("KEY_IMReceiveAnchorBroadcasteMessageObserver", LiveBroadcastMsg.class).observeForever(m -> marquee.add(m.getInfo()));
        List<String> anchor = new ArrayList<>();
        LiveEventBus.get("KEY_IMReceiveAnchorInfoMessageObserver", AnchorInfo.class).observeForever(a -> anchor.add(a.getAnchorId()));

        List<String> lucky = new ArrayList<>();
        LiveEventBus.get(LiveEventBusKey.KEY_IMReceiveAnchorLuckyPkgMessageObserver, LuckyPkgMsg.class).observeForever(m -> lucky.add(m.getAnchorId()));

        // All four messages go to the live global room through the JMessage client: type 8 with
        // anchorId 31 to the lucky key, type 6 to the marquee, type 1 with anchorId 12 to anchor
        // info, and type 99 alongside.
        long live = PushUtils.getInstance().getLiveGlobalRoomId();
        JMessageClient.deliverForTest(new Message(live, "{\"type\":8,\"data\":{\"anchorId\":\"31\"}}"));
        JMessageClient.deliverForTest(new Message(live, "{\"type\":6,\"data\":{\"info\":\"goal\"}}"));
        JMessageClient.deliverForTest(new Message(live, "{\"type\":1,\"data\":{\"anchorId\":\"12\"}}"));
        JMessageClient.deliverForTest(new Message(live, "{\"type\":99,\"data\":{}}"));

        // The await needs only the three known types to arrive; nothing is asserted about type 99.
        assertTrue(BackendRule.await(() -> marquee.contains("goal") && anchor.contains("12") && lucky.contains("31")));
    }
}

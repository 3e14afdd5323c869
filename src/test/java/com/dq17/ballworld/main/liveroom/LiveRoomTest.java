/*
 * Runs the main live room scenarios for room 1001 against the canned backend. Most tests run
 * logged out and log in as 700 or 501 only where a user is needed. open() starts the room and
 * waits for the match title. texts() and player() read the room's decor view and the first child
 * of the video container. msg() builds chat lines that are posted on the key the IM layer uses, so
 * the room handles them as incoming chat. Tests then drive taps, dialogs and popups and check
 * shown texts, player state and recorded backend requests. Teardown logs out.
 */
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

/** PC live room opened through LiveLauncher.toLiveActivity; rank and anchor tabs, chat intake, sending and the anchor kicking out or muting a chatter, danmaku, emoji and colour barrage, guessing bar and betting, offline state. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
public class LiveRoomTest {
    @Rule
    public BackendRule backend = new BackendRule("backend/live");
    /**
     * Set by open(); texts() and player() read it, so they may be called only after open().
     */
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
        // Collects the texts shown anywhere in the room window, including dialogs' absent content,
        // so checks do not depend on which view holds a text.
        return LiveKit.texts(room.getWindow().getDecorView());
    }

    private void open() {
        room = LiveKit.openRoom("1001");
        // The match title shows only after the room detail is loaded, which the tests need before
        // reading the room.
        assertTrue(BackendRule.await(() -> texts().contains("皇马对巴萨")));
    }

    private DanmukuVideoView player() {
        // The player is taken as the first child of the video container; the cast fails if another
        // view sits first.
        return (DanmukuVideoView) ((android.view.ViewGroup) room.findViewById(R.id.fl_live_video_container)).getChildAt(0);
    }

    @Test
    public void roomShowsDetailHeatTabsAndPlaysTheStream() throws Exception {
        open();
        List<String> t = texts();
        assertTrue(t.containsAll(Arrays.asList("球评老张", "12.35万", "主播ID:1001", "2300", "关注", "聊天", "主播", "排行榜")));
        // logged out: the 高清 address comes first (the key without a definition is skipped)
        assertEquals("live/1001_hd.flv", player().getmUrl());
        // The stream must be playing once the room is open, with no tap needed.
        assertTrue(player().isPlaying());
        assertTrue(BackendRule.await(() -> "关注主播领福利".equals(((android.widget.TextView) room.findViewById(R.id.tv_content)).getText().toString())));
        // The online amount is asked for with room id 88 from the room detail, not with anchor id
        // 1001.
        assertTrue(backend.requests("/live-product/v1/room/online/amount").get(0).query.contains("roomId=88"));
        LiveKit.shot(room.getWindow().getDecorView(), "live_room.png");
    }

    @Test
    public void signedInViewerGetsOriginalQualityAndFollowsTheAnchor() {
        LiveKit.logIn(700);
        open();
        // A signed-in viewer gets the _ori address where a logged-out viewer gets _hd.
        assertEquals("live/1001_ori.flv", player().getmUrl());
        LiveKit.tap(room.findViewById(R.id.layout_follow_view));
        assertTrue(BackendRule.await(() -> texts().contains("已关注")));
        assertEquals("关注成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The fans count goes from 2300 to 2301 after following.
        assertTrue(texts().contains("2301"));  // the fans count follows the new state
        // The follow request path carries 501, the anchor's user id, while the room is opened as
        // 1001.
        assertEquals(1, backend.requests("/qiutx-news/app/post/attention/501").size());
    }

    @Test
    public void rankTabShowsTheDayBoardOfTheAnchor() throws Exception {
        open();
        androidx.viewpager.widget.ViewPager vp = room.findViewById(R.id.viewPager);
        int rank = -1;
        // The tab is found by its title; if no title matches, rank stays -1 and is passed to
        // setCurrentItem.
        for (int i = 0; i < vp.getAdapter().getCount(); i++) if ("排行榜".equals(String.valueOf(vp.getAdapter().getPageTitle(i)))) rank = i;
        vp.setCurrentItem(rank);
        assertTrue(BackendRule.await(() -> texts().contains("土豪甲")));
        // contributions are sent in cents
        assertTrue(LiveKit.texts(vp).containsAll(Arrays.asList("土豪甲", "150", "粉丝乙", "8")));
        // the day/week picker shows its two boards above them
        assertTrue(LiveKit.texts(vp).containsAll(Arrays.asList("日榜", "周榜")));
        View picker = LiveKit.all(vp, R.id.selector_view).get(0);
        View boards = LiveKit.all(vp, R.id.vp_anchor_rank).get(0);
        // The picker has height and ends at or above the top of the boards pager, so it is laid
        // out above them.
        assertTrue(picker.getHeight() > 0 && picker.getBottom() <= boards.getTop());
        assertTrue(backend.requests("/live-product/anonymous/day/rank").get(0).query.contains("anchorId=1001"));
        LiveKit.shot(room.getWindow().getDecorView(), "room_rank.png");
    }

    private static ChatMsgBody msg(String room, int type, String text) {
        // Every line comes from userId 9 with the same nickname; only the session id, type and
        // content vary, and the session id decides which room shows it.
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
        // A line for session chat99 belongs to another room and must not show here.
        LiveEventBus.get("KEY_IMReceiveChatMessageObserver", ChatMsgBody.class).post(msg("chat99", 0, "别的房间"));
        assertTrue(BackendRule.await(() -> String.join("|", texts()).contains("好球")));
        // Checked after the chat88 line has arrived, so the other room's line has had the same
        // time to show.
        assertFalse(String.join("|", texts()).contains("别的房间"));
        LiveKit.shot(room.getWindow().getDecorView(), "room_chat.png");
        assertTrue(player().isPlaying());
        // msgType 7 with empty content is the offline status; after settling, the player is
        // stopped.
        LiveEventBus.get("KEY_IMReceiveChatMessageObserver", ChatMsgBody.class).post(msg("chat88", 7, ""));
        BackendRule.settle();
        assertFalse(player().isPlaying());
    }

    @Test
    public void giftLineOfAGiftMissingFromTheRoomsListStillShowsInTheChat() {
        open();
        assertTrue(BackendRule.await(() -> !backend.requests("/live-product/v1/gift/getGiftList").isEmpty()));
        BackendRule.settle();
        LiveEventBus.get("KEY_IMReceiveChatMessageObserver", ChatMsgBody.class).post(msg("chat88", 8, "99"));  // the list has gifts 11 to 13
        // The gift line still reaches the chat even though gift 99 is missing from the room's
        // list.
        assertTrue(BackendRule.await(() -> String.join("|", texts()).contains("送给主播")));
    }

    @Test
    public void signedInChatTextIsCheckedThenSentToTheRoomAsTheCheckReturnedIt() {
        LiveKit.logIn(700);
        // IM set up as SplashActivity does: the IM SDK, then the service that connects it
        com.pelrorex.douqiu.xmsport.service.InitDataManager.setInitThirdsdkKey(true);
        com.pelrorex.douqiu.xmsport.service.InitDataManager.initIM((com.yb.ballworld.common.baseapp.BaseApplication) org.robolectric.RuntimeEnvironment.getApplication());
        // The IM service is created by hand because Robolectric does not run services itself; it
        // is destroyed at the end.
        org.robolectric.android.controller.ServiceController<?> im =
                org.robolectric.Robolectric.buildService(com.pelrorex.douqiu.xmsport.service.IMMessageService.class).create();
        // The token request shows that the service has started connecting, so the room can send
        // chat over IM.
        assertTrue(BackendRule.await(() -> !backend.requests("/qiutx-support/im/rongyun/token").isEmpty()));
        BackendRule.settle();
        open();
        // The input inside the chat content area is tapped, which opens the input dialog read just
        // below.
        LiveKit.tap(room.findViewById(R.id.rl_chat_content).findViewById(R.id.et_chat_input));
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) d.findViewById(R.id.et_chat_input)).setText("好球啊");
        LiveKit.tap(d.findViewById(R.id.tv_chat_send));
        // the room may have sent its own entry line (LOGIN_SIGN) first, once 1.5 s have passed since entering
        java.util.function.Supplier<io.rong.imlib.model.Message> chatLine = () -> io.rong.imlib.RongIMClient.SENT.stream()
                .filter(m -> m.getContent() instanceof io.rong.message.TextMessage && ((io.rong.message.TextMessage) m.getContent()).getContent().contains("好球"))
                .findFirst().orElse(null);
        // Matching on the text picks the chat line whether or not an entry line was sent before
        // it.
        assertTrue(BackendRule.await(() -> chatLine.get() != null));
        // Only the check request whose body names LIVE_CHAT_ROOM is the one for this chat text.
        String body = backend.requests("/live-product/v1/chat/msg/check").stream().map(r -> r.body)
                .filter(b -> b.contains("LIVE_CHAT_ROOM")).findFirst().orElse("");
        assertTrue(body, body.contains("\"content\":\"好球啊\""));
        io.rong.imlib.model.Message sent = chatLine.get();
        assertEquals("chat88", sent.getTargetId());
        String text = ((io.rong.message.TextMessage) sent.getContent()).getContent();
        // The line sent to chat88 is the text as the check returned it ("好球**"), not the typed
        // "好球啊", and the room's chat shows the same.
        assertTrue(text, text.contains("好球**") && !text.contains("好球啊"));
        assertTrue(String.join("|", texts()).contains("好球**"));
        // Reached only when every assertion above passed.
        im.destroy();
    }

    @Test
    public void anchorTabShowsTheAnchorHeaderAndItsReservations() throws Exception {
        open();
        androidx.viewpager.widget.ViewPager vp = room.findViewById(R.id.viewPager);
        int tab = -1;
        // The same lookup by title as in the rank test; -1 is left when no title matches.
        for (int i = 0; i < vp.getAdapter().getCount(); i++) if ("主播".equals(String.valueOf(vp.getAdapter().getPageTitle(i)))) tab = i;
        vp.setCurrentItem(tab);
        assertTrue(BackendRule.await(() -> LiveKit.texts(vp).contains("今晚八点西甲")));
        // nickname from the room detail, no profile -> the placeholder, then the zone tabs
        assertTrue(LiveKit.texts(vp).containsAll(Arrays.asList("球评老张", "暂无简介", "主播动态", "直播预告", "直播回放")));
        // The second view with this id under the room pager is taken as the zone pager.
        androidx.viewpager.widget.ViewPager zone = (androidx.viewpager.widget.ViewPager) LiveKit.all(vp, R.id.viewPager).get(1);
        // the anchor's header and the zone tabs come above the zone pages
        View page = zone;
        while (page.findViewById(R.id.tv_nick_name) == null) page = (View) page.getParent();
        View name = page.findViewById(R.id.tv_nick_name);
        int[] at = new int[2], pages = new int[2];
        name.getLocationOnScreen(at);
        zone.getLocationOnScreen(pages);
        // Screen y of the nickname is above the top of the zone pages, and the nickname has
        // height.
        assertTrue(at[1] < pages[1] && name.getHeight() > 0);
        // Page 1 is 直播预告, the second of the zone tab titles checked above.
        zone.setCurrentItem(1);
        // the list is laid out on the next frame
        assertTrue(BackendRule.await(() -> {
            // Each poll idles the main looper for 50 ms so the next frame's layout runs.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            return LiveKit.texts(zone).contains("切尔西");
        }));
        // a future match can be reserved; a cancelled one (status 4) shows 取消 instead of its time
        String shown = String.join("|", LiveKit.texts(zone));
        // Texts are joined with "|" so that neighbouring texts also check their order; a cancelled
        // row reads 英超, 取消, 预约, then the teams.
        assertTrue(shown, shown.contains("西甲|") && shown.contains("皇马|巴萨") && shown.contains("英超|取消|预约|阿森纳|切尔西"));
        assertTrue(backend.requests("/live-product/v1/anchor/order/list").get(0).query.contains("anchorId=1001"));
        LiveKit.shot(room.getWindow().getDecorView(), "room_anchor.png");
    }

    /** The anchor (userId 501 acts as the room's admin) taps the name of 球迷阿福 (userId 9) in the chat: its admin card. */
    private android.app.Dialog adminCardOfAChatter() {
        // Logged in as 501, the user the room's follow request addresses as its anchor.
        LiveKit.logIn(501);
        open();
        ChatMsgBody m = msg("chat88", 0, "好球");
        m.setNobleLevel("0");  // the admin card reads it (level 5 hides 踢出)
        LiveEventBus.get("KEY_IMReceiveChatMessageObserver", ChatMsgBody.class).post(m);
        assertTrue(BackendRule.await(() -> String.join("|", texts()).contains("好球")));
        android.widget.TextView line = null;
        for (View v : LiveKit.all(room.getWindow().getDecorView(), R.id.userMsgContent)) if (((android.widget.TextView) v).getText().toString().contains("好球")) line = (android.widget.TextView) v;
        android.text.Spanned text = (android.text.Spanned) line.getText();
        // The first clickable span of the line is taken as the nickname.
        android.text.style.ClickableSpan name = text.getSpans(0, text.length(), android.text.style.ClickableSpan.class)[0];
        java.util.function.BooleanSupplier card = () -> {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.tv_kickOut) != null;
        };
        name.onClick(line);  // the first tap loads the viewer's own role, unless it is known already
        assertTrue(BackendRule.await(() -> !backend.requests("/live-product/v3.0/chat/chatPopup").isEmpty()));
        // When the first tap only loaded the role and no card showed, a second tap opens it.
        if (!BackendRule.await(card)) name.onClick(line);
        assertTrue(BackendRule.await(card));
        // The card is the latest dialog, as the wait above found it showing with its kick-out
        // button.
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    @Test
    public void anchorKicksAChatterOutFromTheNameInTheChat() {
        // Kick-out opens a confirm dialog that names the chatter.
        LiveKit.tap(adminCardOfAChatter().findViewById(R.id.tv_kickOut));
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("您确定将球迷阿福踢出房间吗？", ((android.widget.TextView) confirm.findViewById(R.id.tv_msg)).getText().toString());
        LiveKit.tap(confirm.findViewById(R.id.tv_title_publish_sure));
        assertTrue(BackendRule.await(() -> "球迷阿福已被踢出房间".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        String q = backend.requests("/live-product/anonymous/v1/room/online/user/operator").get(0).query;
        // The kick goes out as operatorType 3 with the room's chat and room ids, the anchor as
        // operator and userId 9 as the target.
        assertTrue(q, q.contains("chatId=chat88") && q.contains("roomId=88") && q.contains("operatorType=3") && q.contains("operatorUserId=501") && q.contains("setUserId=9"));
    }

    @Test
    public void anchorMutesAChatterForTheTimePickedOnTheWheel() {
        android.app.Dialog card = adminCardOfAChatter();
        assertEquals("禁发言", ((android.widget.TextView) card.findViewById(R.id.bt_left)).getText().toString());
        LiveKit.tap(card.findViewById(R.id.bt_left));
        android.app.Dialog wheel = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Taken by position: child 0 of the root is the title row and child 1 wraps the picker.
        android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) wheel.findViewById(android.R.id.content)).getChildAt(0);
        android.widget.NumberPicker picker = (android.widget.NumberPicker) ((android.view.ViewGroup) root.getChildAt(1)).getChildAt(0);
        assertTrue(LiveKit.texts(root).containsAll(Arrays.asList("取消", "请选择禁言时间", "确定")));
        // an anchor gets the timed choices only (永久 is for platform admins)
        assertEquals(Arrays.asList("5分钟", "30分钟", "1小时", "2小时", "2天", "3天", "7天"), Arrays.asList(picker.getDisplayedValues()));
        // Value 1 selects "30分钟", the second displayed choice.
        picker.setValue(1);
        // The third child of the title row is tapped as the confirm button.
        LiveKit.tap(((android.view.ViewGroup) root.getChildAt(0)).getChildAt(2));
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("是否确定禁止球迷阿福发言?", ((android.widget.TextView) confirm.findViewById(R.id.tv_msg)).getText().toString());
        LiveKit.tap(confirm.findViewById(R.id.tv_title_publish_sure));
        assertTrue(BackendRule.await(() -> "禁言成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        String q = backend.requests("/live-product/anonymous/v1/room/online/user/operator").get(0).query;
        // The mute goes out as operatorType 4 with time=30, the 30 minutes picked.
        assertTrue(q, q.contains("chatId=chat88") && q.contains("roomId=88") && q.contains("operatorType=4") && q.contains("operatorUserId=501") && q.contains("setUserId=9") && q.contains("time=30"));
    }

    @Test
    public void chatOfOthersFliesOverThePlayerUntilDanmakuIsSwitchedOff() {
        open();
        LiveEventBus.get("KEY_IMReceiveChatMessageObserver", ChatMsgBody.class).post(msg("chat88", 0, "好球&nbsp;啊"));
        // The "&nbsp;" in the content is dropped, so "好球&nbsp;啊" flies as "好球啊".
        assertTrue(BackendRule.await(() -> player().getDanmus().contains("好球啊")));
        // the player's danmaku button goes partial -> all -> off
        LiveKit.tap(room.findViewById(R.id.iv_danmu));
        // Two taps: the first moves from partial to all, the second switches danmaku off with a
        // toast.
        LiveKit.tap(room.findViewById(R.id.iv_danmu));
        assertEquals("已关闭弹幕", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(player().getDanmus().isEmpty());
        LiveEventBus.get("KEY_IMReceiveChatMessageObserver", ChatMsgBody.class).post(msg("chat88", 0, "再来一个"));
        assertTrue(BackendRule.await(() -> String.join("|", texts()).contains("再来一个")));
        // The new line still shows in the chat, but nothing flies while danmaku is off.
        assertTrue(player().getDanmus().isEmpty());
    }

    @Test
    public void colourBarrageWithAnEmojiGoesOutAsThePickedBarrage() throws Exception {
        LiveKit.logIn(700);
        open();
        // the emoji icon opens the input with the emoji panel
        LiveKit.tap(room.findViewById(R.id.rl_chat_content).findViewById(R.id.iv_chat_emo_icon));
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The colour list must be loaded before the barrage button is tapped, or the popup would
        // have no choices.
        assertTrue(BackendRule.await(() -> !backend.requests("/live-product/nobility/user/color").isEmpty()));
        BackendRule.settle();
        LiveKit.tap(d.findViewById(R.id.vBarrage));
        android.widget.PopupWindow pop = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(LiveKit.awaitTicking(() -> LiveKit.texts(pop.getContentView()).contains("火焰弹幕")));
        // The parent of the first name row is tapped to pick the first barrage, the 火焰弹幕 choice
        // awaited above.
        LiveKit.tap((View) LiveKit.all(pop.getContentView(), R.id.tv_name).get(0).getParent());
        // The emoji panel is filled only after a barrage is picked, so the test waits for its
        // first emoji.
        assertTrue(LiveKit.awaitTicking(() -> !LiveKit.all(d.findViewById(R.id.layout_emoji2), R.id.tvChatEmoji).isEmpty()));
        android.widget.TextView emoji = (android.widget.TextView) LiveKit.all(d.findViewById(R.id.layout_emoji2), R.id.tvChatEmoji).get(0);
        LiveKit.tap((View) emoji.getParent());
        android.widget.EditText input = d.findViewById(R.id.et_chat_input);
        input.append("冲啊");
        LiveKit.tap(d.findViewById(R.id.tv_chat_send));
        assertTrue(BackendRule.await(() -> !backend.requests("/live-product/v1/use/barrage").isEmpty()));
        String q = java.net.URLDecoder.decode(backend.requests("/live-product/v1/use/barrage").get(0).query, "UTF-8");
        // The expected content is the picked emoji followed by the typed text.
        String content = emoji.getText() + "冲啊";
        // The barrage use query carries articleId 77 of the picked barrage, the content and the
        // room's anchor and chat ids.
        assertTrue(q, q.contains("articleId=77") && q.contains("content=" + content) && q.contains("anchorId=1001") && q.contains("chatId=chat88"));
        String body = backend.requests("/live-product/v2.0/barrage/create").get(0).body;
        // The created barrage record carries the same content and user 700 as its creator.
        assertTrue(body, body.contains("\"barrageContent\":\"" + content + "\"") && body.contains("\"createUserId\":\"700\""));
    }

    @Test
    public void matchGuessingShowsItsBarWithBothStakesAndPlacesABet() {
        LiveKit.logIn(700);
        open();
        // the bar is added half a second after the list arrives
        assertTrue(LiveKit.awaitTicking(() -> room.findViewById(R.id.tv_bet_num_prompt) != null
                && "参与竞猜12人".equals(((android.widget.TextView) room.findViewById(R.id.tv_bet_num_prompt)).getText().toString())));
        // Both stakes show beside their teams: 3000 for 皇马 and 1000 for 巴萨.
        assertTrue(texts().containsAll(Arrays.asList("皇马", "3000", "巴萨", "1000")));
        // The guessing list is asked for with room id 88.
        assertTrue(backend.requests("/live-product/get/room/match/guessing").get(0).query.contains("roomId=88"));
        android.view.ViewGroup bar = room.findViewById(R.id.layout_bet_title);
        // The first child of the bet title bar is tapped to open the bet.
        LiveKit.tap(bar.getChildAt(0));
        // the 按胜负 page of the bet opens; betting on the host side
        assertTrue(LiveKit.awaitTicking(() -> room.findViewById(R.id.cl_bet_match_left_confirm) != null
                && LiveKit.texts(room.findViewById(R.id.layout_live_bet)).contains("主胜")));
        assertTrue(LiveKit.texts(room.findViewById(R.id.layout_live_bet)).containsAll(Arrays.asList("按胜负", "进行中", "系数0.85")));
        LiveKit.tap(room.findViewById(R.id.cl_bet_match_left_confirm));
        assertTrue(LiveKit.awaitTicking(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_bet_dialog_hundred) != null));
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The balance 5000 comes from the backend answer, so the test waits for it.
        assertTrue(BackendRule.await(() -> "5000".equals(((android.widget.TextView) d.findViewById(R.id.tv_bet_dialog_balance)).getText().toString())));
        assertTrue("+100".equals(((android.widget.TextView) d.findViewById(R.id.tv_bet_dialog_hundred)).getText().toString()) && d.findViewById(R.id.tv_bet_dialog_hundred).getWidth() > 0);
        // One tap adds 100 to the stake; sent in cents this becomes money 10000, 100 times 100.
        LiveKit.tap(d.findViewById(R.id.tv_bet_dialog_hundred));
        assertEquals("皇马", ((android.widget.TextView) d.findViewById(R.id.tv_bet_team_name)).getText().toString());
        // The dialog bets on 皇马, the host side checked just above.
        LiveKit.tap(d.findViewById(R.id.tv_bet_dialog_confirm));
        assertTrue(BackendRule.await(() -> "成功竞猜".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        // the stake goes out in cents, for the host side (type 1)
        String body = backend.requests("/live-product/guessing/betting").get(0).body;
        assertTrue(body, body.contains("\"guessingId\":\"31\"") && body.contains("\"money\":10000") && body.contains("\"type\":1"));
    }

    @Test
    public void definitionButtonOpensTheOptionsPanelWithItsDefinitions() {
        open();
        LiveKit.tap(room.findViewById(R.id.fl_controller_resolution));
        BackendRule.settle();
        // The panel opens after one tap on the definition button and a settle.
        View panel = room.findViewById(R.id.rl_controller_resolution_options);
        androidx.recyclerview.widget.RecyclerView list = room.findViewById(R.id.rcv_controller_resolution_container);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertTrue(panel.isShown() && panel.getHeight() > 0);
        // the definitions are listed inside the panel
        assertTrue(list.getParent() == panel && list.getChildCount() > 0 && list.getHeight() > 0);
    }

    /** The lucky packet result dialog as the lucky packet part of a room shows it (no room adds that part yet). */
    @Test
    public void luckyPacketResultShowsTheWonAmountInItsBox() {
        open();
        // The dialog is built directly with the room as its context.
        com.dq17.ballworld.main.widget.LuckyPkgResultDialog d = new com.dq17.ballworld.main.widget.LuckyPkgResultDialog(room);
        // show(true, "5") is expected to fill the tip as "领到5球钻".
        d.show(true, "5");
        BackendRule.settle();
        View box = d.findViewById(R.id.layout_parent);
        // The box width equals the dp_375 dimension in pixels, cut to an int.
        assertEquals((int) room.getResources().getDimension(R.dimen.dp_375), box.getWidth());
        assertEquals("领到5球钻", ((android.widget.TextView) d.findViewById(R.id.tv_tip2)).getText().toString());
        // Dismissed so the dialog does not stay showing over the room.
        d.dismiss();
    }
}

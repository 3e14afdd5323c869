/*
 * Covers horn mode of the chat input dialog in room 1001 for user 700. The first test enters horn
 * mode and checks the empty-content toast. It then sends a horn and checks the recorded query and
 * that the shown count follows the backend answer. The second test posts a chat line on the event
 * bus and long-presses it to reply. It sends a reply horn that carries the replied user's id, then
 * a plain horn from the room's input, and checks that the link fields are empty again. Both tests
 * wait for the horn info request and settle first, so the horn count is loaded before horn mode is
 * entered.
 */
package com.dq17.ballworld.main.liveroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import com.dq17.ballworld.main.LiveKit;
import com.yb.ballworld.baselib.R;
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

/** A horn sent from the live room's chat input. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
public class LiveHornTest {
    @Rule
    public BackendRule backend = new BackendRule("backend/live");

    @Before
    public void in() {
        LiveKit.logOut();
        LiveKit.logIn(700);
    }

    @After
    public void out() {
        LiveKit.logOut();
    }

    @Test
    public void hornIsSentWithTheFirstHornLeftAndTheCountFollowsTheAnswer() throws Exception {
        Activity room = LiveKit.openRoom("1001");
        // Horn info must be answered before horn mode is entered; otherwise the count prefix in
        // the input would not be set yet.
        assertTrue(BackendRule.await(() -> !backend.requests("/live-product/horn/info").isEmpty()));
        BackendRule.settle();
        LiveKit.tap(room.findViewById(R.id.et_chat_input));
        View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        LiveKit.tap(input.findViewById(R.id.ivHorn));
        EditText et = input.findViewById(R.id.et_chat_input);
        // The prefix is an ideographic space followed by "x2 ", where 2 is the horns left from the
        // horn info answer.
        assertEquals("\u3000x2 ", et.getText().toString());  // the horn mode shows the horns left
        LiveKit.tap(input.findViewById(R.id.tv_chat_send));
        // Sending with only the prefix counts as empty and shows a toast without any request.
        assertEquals("发送喇叭不能为空！", ShadowToast.getTextOfLatestToast());
        et.getText().append("全场最佳");
        LiveKit.tap(input.findViewById(R.id.tv_chat_send));
        assertTrue(BackendRule.await(() -> ShadowToast.getTextOfLatestToast().startsWith("已发喇叭待审核")));
        // Exactly one use request: the empty attempt above sent nothing.
        assertEquals(1, backend.requests("/live-product/horn/use").size());
        // the first horn with a count is used
        assertEquals("anchorId=1001&articleId=h8&chatId=chat88&content=全场最佳&linkUserId=&linkNickName=",
                java.net.URLDecoder.decode(backend.requests("/live-product/horn/use").get(0).query, "UTF-8"));
        // After a successful horn the input is emptied and leaves horn mode, so tapping the horn
        // icon again rebuilds the prefix.
        assertEquals("", et.getText().toString());  // back to text mode
        LiveKit.tap(input.findViewById(R.id.ivHorn));
        // The rebuilt prefix shows 1, down from 2.
        assertEquals("\u3000x1 ", et.getText().toString());  // the count the answer gives
    }

    @Test
    public void plainHornAfterAReplyHornIsNotLinkedToTheUserRepliedTo() throws Exception {
        Activity room = LiveKit.openRoom("1001");
        assertTrue(BackendRule.await(() -> !backend.requests("/live-product/horn/info").isEmpty()));
        BackendRule.settle();
        com.yb.ballworld.baselib.data.live.ChatMsgBody line = new com.yb.ballworld.baselib.data.live.ChatMsgBody();
        line.setSessionId("chat88");
        line.setUserId("9");
        line.setNickName("球迷阿福");
        line.setContent("好球");
        line.setRoomRecordId("9");
        // Posting on the key the IM layer uses makes the room handle this as an incoming line of
        // session chat88, the room's chat.
        com.jeremyliao.liveeventbus.LiveEventBus.get("KEY_IMReceiveChatMessageObserver", com.yb.ballworld.baselib.data.live.ChatMsgBody.class).post(line);
        assertTrue(BackendRule.await(() -> String.join("|", LiveKit.texts(room.getWindow().getDecorView())).contains("好球")));
        for (View v : LiveKit.all(room.getWindow().getDecorView(), com.yb.ballworld.main.R.id.userMsgContent)) {
            // A long press on the line opens the input dialog in reply mode, addressed to userId
            // 9.
            if (((android.widget.TextView) v).getText().toString().contains("好球")) v.performLongClick();  // reply to 球迷阿福
        }
        View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        EditText et = input.findViewById(R.id.et_chat_input);
        LiveKit.tap(input.findViewById(R.id.ivHorn));
        et.getText().append("说得对");
        LiveKit.tap(input.findViewById(R.id.tv_chat_send));
        assertTrue(BackendRule.await(() -> backend.requests("/live-product/horn/use").size() == 1));
        // The reply horn carries linkUserId 9, the author of the line replied to.
        assertTrue(java.net.URLDecoder.decode(backend.requests("/live-product/horn/use").get(0).query, "UTF-8").contains("linkUserId=9&"));
        // Settling lets the first send finish before the input is opened again from the room.
        BackendRule.settle();
        // then a horn of its own, from the chat input
        LiveKit.tap(room.findViewById(R.id.et_chat_input));
        // The views captured from the earlier dialog are used again, so this step relies on the
        // room reopening that same input dialog.
        LiveKit.tap(input.findViewById(R.id.ivHorn));
        et.getText().append("全场最佳");
        LiveKit.tap(input.findViewById(R.id.tv_chat_send));
        assertTrue(BackendRule.await(() -> backend.requests("/live-product/horn/use").size() == 2));
        // The second query has empty linkUserId and linkNickName, showing that the reply target
        // did not carry over to the plain horn.
        assertEquals("anchorId=1001&articleId=h8&chatId=chat88&content=全场最佳&linkUserId=&linkNickName=",
                java.net.URLDecoder.decode(backend.requests("/live-product/horn/use").get(1).query, "UTF-8"));
    }
}

/*
 * Singleton that turns chat-room texts into ChatMsgBody objects and fans them out. An IM client
 * calls onReceive, which drops push-room texts, parses the JSON twice, copies the IM's metadata
 * onto the body, and marks the message as history by comparing it with the enter time the client
 * recorded. It then notifies every registered listener. init must run first so that push-room
 * texts can be recognized.
 */
package com.yb.ballworld.common.im.iminterface;

import android.content.Context;

import com.google.gson.Gson;
import com.yb.ballworld.baselib.data.live.ChatMsgBody;
import com.yb.ballworld.common.im.ChatContent;
import com.yb.ballworld.common.im.MsgStatus;
import com.yb.ballworld.common.im.ThirdImClient;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Turns the chat-room texts (ChatContent JSON) into ChatMsgBody and hands them to the listeners;
 * a message sent before the room was entered is history. Texts of the push room are not chat.
 */
public class IMMessageReceive implements IReceiveRoomMessage {
    private static final IMMessageReceive instance = new IMMessageReceive();
    /**
     * A copy-on-write set: duplicate listeners are ignored, and dispatch iterates over a snapshot,
     * so registering during dispatch does not disturb it.
     */
    private final Set<IReceiveChatMessageCallBack> listeners = new CopyOnWriteArraySet<>();
    private final Gson gson = new Gson();
    private String pushRoomId;

    public static IMMessageReceive getInstance() {
        return instance;
    }

    public void init(long pushRoomId, Context context) {
        // Only the push room id is kept, as a string for comparison with incoming room ids. Before
        // init it is null, so only texts with a null room are dropped.
        this.pushRoomId = String.valueOf(pushRoomId);
    }

    public void registerReceiveMessageListener(IReceiveChatMessageCallBack listener) {
        if (listener != null) listeners.add(listener);
    }

    @Override
    public void onReceive(String roomId, long id, String msgUid, String fromAccount, long sendTime, String text) {
        if (roomId == null || roomId.equals(pushRoomId)) return;
        ChatMsgBody body;
        ChatContent content;
        // The same text is read as two types: ChatMsgBody gets its own fields, and ChatContent
        // supplies the type and nickname. A parse error or a null result drops the message.
        try {
            body = gson.fromJson(text, ChatMsgBody.class);
            content = gson.fromJson(text, ChatContent.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (body == null || content == null) return;
        body.setMsgType(content.type);
        body.setNickName(content.nickname);
        body.setSessionId(roomId);
        body.setId(id);
        body.setMsgUid(msgUid);
        body.setFromAccount(fromAccount);
        body.setSendTime(sendTime);
        // Every received text is marked successful, because it already came through the IM.
        body.setStatus(MsgStatus.success);
        Long enterTime = ThirdImClient.enterTimeMap.get(roomId);
        // A room with no recorded enter time counts as history. Otherwise, with an enter time of
        // 1000, a message sent at 990 is history and one sent at 1000 is not.
        body.setHistoryMsg(enterTime == null || sendTime < enterTime);
        for (IReceiveChatMessageCallBack l : listeners) l.onReceive(body);
    }
}

/*
 * Wraps the 融云 SDK behind ThirdImClient as one process-wide instance. init starts the SDK, turns
 * its connection states into the numeric codes, and fans each received text out to every
 * registered receiver. login connects with the token; joins record the room and its join time, so
 * logout can later leave every room joined here. Per-room observers hear join results, and one
 * user observer hears connection changes.
 */
package com.yb.ballworld.common.im.ry;

import android.content.Context;

import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.im.GetPushRoomId;
import com.yb.ballworld.common.im.ThirdImClient;
import com.yb.ballworld.common.im.iminterface.ICallback;
import com.yb.ballworld.common.im.iminterface.IChatRoomOnlineStatus;
import com.yb.ballworld.common.im.iminterface.IIMUserOnlineStatus;
import com.yb.ballworld.common.im.iminterface.ILoginCallback;
import com.yb.ballworld.common.im.iminterface.IReceiveRoomMessage;
import com.yb.ballworld.common.im.iminterface.ISendCallback;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * 融云 chat rooms: connects with the backend's token, joins rooms, sends texts and hands received
 * texts to each receiver (the chat and the push IM share this one client when both use 融云).
 * Status codes as IMMessageService reads them: 0 connected, 1 connecting,
 * 2 disconnected, 4 token incorrect.
 */
public class RyImClient extends ThirdImClient {
    /**
     * One instance, so the chat and the push side add their receivers to the same client and the
     * same connection.
     */
    private static final RyImClient instance = new RyImClient();
    /**
     * Written by the SDK callbacks and read by isConnected on other threads, hence volatile.
     */
    private volatile boolean connected;
    private IIMUserOnlineStatus userOnlineStatus;
    /**
     * Copy-on-write, so receivers can be added while a message is being delivered to the list.
     */
    private final List<IReceiveRoomMessage> receivers = new CopyOnWriteArrayList<>();
    /**
     * At most one join-status observer per room id; a newer observer replaces the older one.
     */
    private final Map<String, IChatRoomOnlineStatus> roomStatus = new ConcurrentHashMap<>();
    /**
     * Room ids joined successfully and not yet left; only the keys are used.
     */
    private final Map<String, Boolean> rooms = new ConcurrentHashMap<>();

    public static RyImClient getInstance() {
        return instance;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // The SDK must be initialised before the listeners below are set and before login or any
        // room call.
        RongIMClient.init(context, AppUtils.getRongyunAppKey());
        RongIMClient.setConnectionStatusListener(status -> {
            // Token-incorrect becomes 4 so it matches the code login reports for that error; every
            // other state passes on the SDK's own value, e.g. 2 when disconnected.
            int code = status == RongIMClient.ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT ? 4 : status.getValue();
            // Only code 0 counts as connected, so connecting or any error state clears the flag.
            connected = code == 0;
            if (userOnlineStatus != null) userOnlineStatus.onStatus(code);
        });
        RongIMClient.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageWrapperListener() {
            @Override
            public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
                // Messages that are not text, and every message while no receiver is registered,
                // are left unhandled and are not written to the push file.
                if (receivers.isEmpty() || !(message.getContent() instanceof TextMessage)) return false;
                String text = ((TextMessage) message.getContent()).getContent();
                writeToPushFile(text);
                // Each receiver gets every text whatever room it came from, so each receiver must
                // tell its own rooms apart by the target id.
                for (IReceiveRoomMessage receiver : receivers) {
                    receiver.onReceive(message.getTargetId(), message.getMessageId(), message.getUId(),
                            message.getSenderUserId(), message.getSentTime(), text);
                }
                return true;
            }
        });
    }

    public void addReceiver(IReceiveRoomMessage receiver) {
        if (!receivers.contains(receiver)) receivers.add(receiver);
    }

    @Override
    public void login(String deviceId, String deviceToken, ILoginCallback iLoginCallback) {
        // deviceToken is the 融云 token; deviceId is used only when the connection already exists.
        RongIMClient.connect(deviceToken, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                connected = true;
                if (iLoginCallback != null) iLoginCallback.onSuccess(userId, deviceToken);
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode code) {
                // already connected: the connection is kept
                if (code == RongIMClient.ConnectionErrorCode.RC_CONNECTION_EXIST) {
                    connected = true;
                    // The SDK gives no user id on this path, so deviceId is passed as the user id.
                    if (iLoginCallback != null) iLoginCallback.onSuccess(deviceId, deviceToken);
                } else if (iLoginCallback != null) {
                    // Errors other than token-incorrect are reported by enum ordinal, not by the
                    // SDK's error value.
                    iLoginCallback.onFail(code == RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT ? 4 : code.ordinal());
                }
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus status) {
            }
        });
    }

    /**
     * Leaves the rooms joined here.
     */
    @Override
    public void logout() {
        // leaveChatRoom removes each id from rooms as the loop runs; a ConcurrentHashMap key set
        // allows that without an exception. The connection itself stays open.
        for (String roomId : rooms.keySet()) leaveChatRoom(roomId, null);
    }

    @Override
    public void joinChatRoom(String roomId, ICallback iCallback) {
        // Without a count, 50 earlier messages are requested.
        joinChatRoom(roomId, 50, iCallback);
    }

    @Override
    public void joinChatRoom(String roomId, int last_message_size, ICallback iCallback) {
        RongIMClient.getInstance().joinChatRoom(roomId, last_message_size, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                // Recorded only on success, so logout never tries to leave a room whose join
                // failed.
                rooms.put(roomId, true);
                // enterTimeMap comes from ThirdImClient and keeps each room's join time in
                // milliseconds.
                enterTimeMap.put(roomId, System.currentTimeMillis());
                IChatRoomOnlineStatus l = roomStatus.get(roomId);
                // 0 tells the observer the join succeeded; a failure passes the SDK's error value
                // instead.
                if (l != null) l.onJoinStatus(0);
                if (iCallback != null) iCallback.onSuccess();
            }

            @Override
            public void onError(RongIMClient.ErrorCode code) {
                IChatRoomOnlineStatus l = roomStatus.get(roomId);
                if (l != null) l.onJoinStatus(code.getValue());
                if (iCallback != null) iCallback.onFail(code.getValue());
            }
        });
    }

    @Override
    public void leaveChatRoom(String roomId, ICallback iCallback) {
        // The id is dropped before the quit result arrives, so a failed quit still leaves the room
        // out of logout's list.
        rooms.remove(roomId);
        RongIMClient.getInstance().quitChatRoom(roomId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                if (iCallback != null) iCallback.onSuccess();
            }

            @Override
            public void onError(RongIMClient.ErrorCode code) {
                if (iCallback != null) iCallback.onFail(code.getValue());
            }
        });
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public int getType() {
        return RongYunIM;
    }

    @Override
    public String getIMName() {
        return "融云";
    }

    @Override
    public void observeChatRoomOnlineStatus(String roomId, IChatRoomOnlineStatus l) {
        // Passing null removes the room's observer.
        if (l == null) roomStatus.remove(roomId);
        else roomStatus.put(roomId, l);
    }

    @Override
    public void observeUserOnlineStatus(IIMUserOnlineStatus l) {
        userOnlineStatus = l;
    }

    @Override
    public void sendChatRoomTextMessage(String roomId, String text, ISendCallback iCallback) {
        // The text is addressed to the room id as a chat-room conversation.
        Message message = Message.obtain(roomId, Conversation.ConversationType.CHATROOM, TextMessage.obtain(text));
        RongIMClient.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                // On success the callback gets the SDK's message id, sender id, unique id and send
                // time.
                if (iCallback != null) iCallback.onSuccess(message.getMessageId(), message.getSenderUserId(), message.getUId(), message.getSentTime());
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode code) {
                if (iCallback != null) iCallback.onFail(code.getValue());
            }
        });
    }

    @Override
    public GetPushRoomId buildGetPushRoomId() {
        // Push room ids are the base id plus the room kind; for example, base 9000 with kind 1000
        // gives room 10000.
        return (pushRoomId, kind) -> pushRoomId + kind;
    }
}

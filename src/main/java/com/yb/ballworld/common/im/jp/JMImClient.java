/*
 * ThirdImClient implementation on JPush IM. init starts JPushImClient and registers this object
 * for its events, and onEvent forwards each room message to the receiver set through setReceiver.
 * login tries to log in, registers the account if that fails, then retries. joinChatRoom records
 * the enter time that IMMessageReceive uses to flag history. connected and the status observers
 * are plain fields updated from the callbacks.
 */
package com.yb.ballworld.common.im.jp;

import android.content.Context;

import com.yb.ballworld.common.im.GetPushRoomId;
import com.yb.ballworld.common.im.ThirdImClient;
import com.yb.ballworld.common.im.iminterface.ICallback;
import com.yb.ballworld.common.im.iminterface.IChatRoomOnlineStatus;
import com.yb.ballworld.common.im.iminterface.IIMUserOnlineStatus;
import com.yb.ballworld.common.im.iminterface.ILoginCallback;
import com.yb.ballworld.common.im.iminterface.IReceiveRoomMessage;
import com.yb.ballworld.common.im.iminterface.ISendCallback;
import com.yb.ballworld.baselib.utils.StringParser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.api.BasicCallback;

/**
 * 极光IM chat rooms (through JPushImClient) for the push rooms: the account is the uid or device id
 * with the backend's token as password, registered on first login. Room texts go to the receiver.
 */
public class JMImClient extends ThirdImClient {
    private boolean connected;
    private IIMUserOnlineStatus userOnlineStatus;
    private IReceiveRoomMessage receiver;
    /**
     * One observer per room id; each observe call replaces it, and passing null removes it.
     */
    private final Map<String, IChatRoomOnlineStatus> roomStatus = new ConcurrentHashMap<>();

    @Override
    public void init(Context context) {
        super.init(context);
        JPushImClient.init(context);
        JPushImClient.registerEventReceiver(this);
    }

    public void setReceiver(IReceiveRoomMessage receiver) {
        this.receiver = receiver;
    }

    /**
     * Message event of a room this client is in.
     */
    public void onEvent(Message message) {
        // Every message is written to the push file, even when no receiver is set yet; in that
        // case it is not delivered.
        writeToPushFile(message.text);
        if (receiver != null) {
            // The server message id fills both id and msgUid (as text); fromID is the sender
            // account and the create time is the send time.
            receiver.onReceive(String.valueOf(message.roomId), message.getServerMessageId(),
                    String.valueOf(message.getServerMessageId()), message.getFromID(), message.getCreateTime(), message.text);
        }
    }

    @Override
    public void login(String deviceId, String deviceToken, ILoginCallback iLoginCallback) {
        // The account name is deviceId and the password is deviceToken.
        JPushImClient.login(deviceId, deviceToken, new BasicCallback() {
            @Override
            public void gotResult(int code, String msg) {
                // Code 0 means success; any other code is treated as an unknown account and leads
                // to registration.
                if (code == 0) {
                    loggedIn(deviceId, deviceToken, iLoginCallback);
                    return;
                }
                // unknown account: register it, then log in
                JPushImClient.register(deviceId, deviceToken, new BasicCallback() {
                    @Override
                    public void gotResult(int regCode, String regMsg) {
                        if (regCode != 0) {
                            // A failed registration reports the code from the first login, not
                            // regCode.
                            iLoginCallback.onFail(code);
                            return;
                        }
                        JPushImClient.login(deviceId, deviceToken, new BasicCallback() {
                            @Override
                            public void gotResult(int c, String m) {
                                // The second login reports its own code on failure.
                                if (c == 0) loggedIn(deviceId, deviceToken, iLoginCallback);
                                else iLoginCallback.onFail(c);
                            }
                        });
                    }
                });
            }
        });
    }

    private void loggedIn(String deviceId, String deviceToken, ILoginCallback iLoginCallback) {
        // Marks the client connected, sends status 0 to the observer, then hands back the same id
        // and token as the IM user id and token.
        connected = true;
        if (userOnlineStatus != null) userOnlineStatus.onStatus(0);
        iLoginCallback.onSuccess(deviceId, deviceToken);
    }

    @Override
    public void logout() {
        JPushImClient.logout();
        // connected and status 2 are set right after logout is requested, without waiting for a
        // result.
        connected = false;
        if (userOnlineStatus != null) userOnlineStatus.onStatus(2);
    }

    @Override
    public void joinChatRoom(String roomId, ICallback iCallback) {
        JPushImClient.enterChatRoom(StringParser.toLong(roomId), new RequestCallback<Conversation>() {
            @Override
            public void gotResult(int code, String message, Conversation result) {
                // The room observer receives the raw code before the callback, whether or not the
                // join succeeded.
                IChatRoomOnlineStatus l = roomStatus.get(roomId);
                if (l != null) l.onJoinStatus(code);
                // On success, the enter time is recorded from System.currentTimeMillis;
                // IMMessageReceive treats messages sent before it as history.
                if (code == 0) enterTimeMap.put(roomId, System.currentTimeMillis());
                // The callback may be null, in which case only the observer and the enter time see
                // the result.
                if (iCallback == null) return;
                if (code == 0) iCallback.onSuccess();
                else iCallback.onFail(code);
            }
        });
    }

    /**
     * Chat rooms here keep no history, so the size is not used.
     */
    @Override
    public void joinChatRoom(String roomId, int last_message_size, ICallback iCallback) {
        joinChatRoom(roomId, iCallback);
    }

    @Override
    public void leaveChatRoom(String roomId, ICallback iCallback) {
        JPushImClient.leaveChatRoom(StringParser.toLong(roomId), new BasicCallback() {
            @Override
            public void gotResult(int code, String message) {
                // A null callback means the leave result goes nowhere.
                if (iCallback == null) return;
                if (code == 0) iCallback.onSuccess();
                else iCallback.onFail(code);
            }
        });
    }

    @Override
    public boolean isConnected() {
        // Set only by loggedIn and logout; no other event here changes it.
        return connected;
    }

    @Override
    public int getType() {
        return JPushIM;
    }

    @Override
    public String getIMName() {
        return "极光IM";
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
        // The ISendCallback is passed as-is, so JPushImClient reports the result.
        JPushImClient.sendMessage(StringParser.toLong(roomId), text, iCallback);
    }

    @Override
    public GetPushRoomId buildGetPushRoomId() {
        // Adds the room kind to the base id: for example, 5000 and 1001 give 6001. PushUtils uses
        // the same sum when it has no client rule.
        return (pushRoomId, kind) -> pushRoomId + kind;
    }
}

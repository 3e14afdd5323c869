/*
 * Keeps one process-wide Rong IM connection and a single current chat room. init registers the
 * listeners. getToken then fetches a token from the server, and connect opens the IM session and
 * rejoins the stored room on success. Failed steps are retried after five seconds through
 * RetryHandler, with token fetch and reconnect kept as separate pending messages. Incoming text
 * messages are parsed by RongParser and posted on LiveEventBus, and sendMsg writes a JSON body
 * into the current room. currentRoomId, joinCallback, currentToken and connectType are shared
 * state read by the SDK callbacks and the retry handler.
 */
package com.yb.ballworld.manager;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zalmebex.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.data.CommonMsgBody;
import com.yb.ballworld.common.data.bean.UserAuth;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.JsonUtil;
import com.yb.ballworld.common.vm.CommonHttpApi;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.lang.ref.WeakReference;

public class RongManager implements NetworkManager.OnNetworkChangeListener {

    public static RongManager instance;
    private final int TYPE_CONNECT_SUCCESS = 0;
    private OnReceiveMessageImpl onReceiveMessage;
    private OnConnectStatusImpl onConnectStatus;
    private Observer<Boolean> loginObserve;
    private Observer<Boolean> logoutObserve;
    private final int CODE_TOKEN_RETRY = 100;
    private final int CODE_RECONNECT = 101;
    private final int TIME_TOKEN_RETRY = 5 * 1000;
    private final int TIME_RECONNECT = 5 * 1000;
    /**
     * Room the app wants to be in. joinRoom sets it even when the join is deferred, and connect
     * rejoins it after every successful connect. An empty value means no room.
     */
    private String currentRoomId = "";
    /**
     * Callback of the last join request, reused when connect rejoins the room after a reconnect.
     */
    private ApiCallback<String> joinCallback;
    /**
     * Last value stored by the connection status listener. It starts at -50, which differs from
     * TYPE_CONNECT_SUCCESS, so joinRoom only records the room until a status has arrived.
     */
    private int connectType = -50;
    /**
     * Built with the no-argument Handler constructor, so it posts to the Looper of the thread that
     * first calls getInstance.
     */
    private final RetryHandler retryHandler = new RetryHandler(new WeakReference<>(this));
    /**
     * True after the last token request succeeded; onNetworkChange refetches only while it is
     * false.
     */
    private boolean isGetRyTokenSuccess = false;
    private boolean isFirstNetworkStatusLoad = true;
    private String currentToken = "";
    /**
     * Cutoff in epoch milliseconds set on a successful join; RongParser treats messages sent
     * before it as history. Zero means no room has been joined yet.
     */
    private long enterChatRoomTime = 0;


    public static RongManager getInstance(){
        if (instance == null){
            synchronized (RongManager.class){
                if (instance == null){
                    instance = new RongManager();
                }
            }
        }
        return instance;
    }

    private RongManager() {
    }

    /**
     * Safe to call again only in part: the client init, network registration and token fetch run
     * on every call, while the status, receive, login and logout observers are created and
     * registered once because of the null checks.
     */
    public void init(Context context) {
        RongIMClient.init(context, AppUtils.getRongyunAppKey());
        if (onConnectStatus == null) {
            onConnectStatus = new OnConnectStatusImpl();
            RongIMClient.setConnectionStatusListener(onConnectStatus);
        }
        if (onReceiveMessage == null) {
            onReceiveMessage = new OnReceiveMessageImpl();
            RongIMClient.setOnReceiveMessageListener(onReceiveMessage);
        }

        if (loginObserve == null) {
            loginObserve = isSuccess -> {
                getToken();
            };
            LiveEventBus.get("USER_LOGIN_SUCCESS", Boolean.class).observeForever(loginObserve);
        }
        if (logoutObserve == null) {
            logoutObserve = isSuccess -> {
                // On logout the current room is quit and a new token is fetched, which connects
                // again with it.
                leaveChatRoom(getCurrentRoomId());
                getToken();
            };
            LiveEventBus.get("USER_LOGOUT", Boolean.class).observeForever(logoutObserve);
        }
        NetworkManager.getInstance().registerListener(this);

        getToken();
    }

    /**
     * Stops network callbacks and quits the current room; currentRoomId is kept, so a later
     * successful connect would rejoin it.
     */
    public void clear() {
        NetworkManager.getInstance().unRegisterListener(this);
        leaveChatRoom(currentRoomId);
    }

    /**
     * Stores every status value into connectType so joinRoom can gate on it. Only TOKEN_INCORRECT
     * triggers an action, a token refetch five seconds later.
     */
    private static class OnConnectStatusImpl implements RongIMClient.ConnectionStatusListener {

        @Override
        public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus) {
            Logan.i0("RongConnectStatusImpl", connectionStatus);
            getInstance().setConnectType(connectionStatus.getValue());
            switch (connectionStatus) {
                case TOKEN_INCORRECT:
                    Logan.i0("TOKEN_INCORRECT");
                    getInstance().retryGetToken();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Only TextMessage content is parsed. Whatever RongParser returns non-null is posted to the
     * KEY_IMReceiveChatMessageObserver channel, and false is returned on every path.
     */
    private static class OnReceiveMessageImpl extends RongIMClient.OnReceiveMessageWrapperListener {
        @Override
        public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
            if (!(message.getContent() instanceof TextMessage)) {
                return false;
            }
            Logan.i0("onReceived receiveMsg", ((TextMessage) message.getContent()).getContent());
            CommonMsgBody ryMessage = RongParser.getRyMessage(message);
            if (ryMessage == null) {
                return false;
            }
            LiveEventBus.get("KEY_IMReceiveChatMessageObserver").post(ryMessage);
            return false;
        }
    }

    public String getCurrentRoomId() {
        return currentRoomId;
    }

    private void setConnectType(int connectType) {
        this.connectType = connectType;
    }

    public long getEnterChatRoomTime() {
        return enterChatRoomTime;
    }

    public void joinChatRoom(String roomId) {
        joinChatRoom(roomId, null);
    }

    /**
     * Quits the room first and then joins it whatever the quit result, since leaveChatRoom reports
     * both outcomes through onSuccess. An empty id does nothing and the callback is never called.
     */
    public void joinChatRoom(String roomId, ApiCallback<String> callback) {
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        leaveChatRoom(roomId, new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                joinRoom(roomId, callback);

            }

            @Override
            public void onFailed(int code, String errorMessage) {
                joinRoom(roomId, callback);
            }
        });
    }

    public void leaveChatRoom(String roomId) {
        leaveChatRoom(roomId, null);
    }

    /**
     * An empty id returns at once without calling back. A quit error is passed to onSuccess with
     * the text failed, so callers cannot tell the outcomes apart by method.
     */
    public void leaveChatRoom(String roomId, ApiCallback<String> callback) {
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        RongIMClient.getInstance().quitChatRoom(roomId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                Logan.i0("leaveChatRoom success");
                if (callback != null) {
                    callback.onSuccess("success");
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Logan.i0("leaveChatRoom onFail code", errorCode);
                if (callback != null) {
                    callback.onSuccess("failed");
                }
            }
        });
    }

    /**
     * Always targets the current chat room, so targetId is empty if no room was ever joined. The
     * body travels as JSON inside a TextMessage, the format RongParser reads back. On success the
     * SDK's id, uid, sent time and room are copied into the body before apiCallback gets it;
     * apiCallback must not be null.
     */
    public void sendMsg(CommonMsgBody commonMsgBody, ApiCallback<CommonMsgBody> apiCallback) {
        String textContent = JsonUtil.toJsonStr(commonMsgBody);
        Logan.i0("发送 textContent", textContent);
        Message chatMessage;
        String targetId;
        Conversation.ConversationType conversationType;
        conversationType = Conversation.ConversationType.CHATROOM;
        targetId = currentRoomId;
        TextMessage messageContent = TextMessage.obtain(textContent);
        chatMessage = Message.obtain(targetId, conversationType, messageContent);
        RongIMClient.getInstance().sendMessage(chatMessage, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                commonMsgBody.setId(message.getMessageId());
                commonMsgBody.setMsgUid(message.getUId());
                commonMsgBody.setSendTime(message.getSentTime());
                commonMsgBody.setRoomId(message.getTargetId());
                Logan.i0("消息发送成功", messageContent);
                apiCallback.onSuccess(commonMsgBody);
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                Logan.i0("消息发送失败", messageContent);
                Logan.i0("消息发送失败", errorCode);
                apiCallback.onFailed(errorCode.getValue(), errorCode.getMessage());
            }
        });
    }

    /**
     * Requests a token for the device id. Success marks the fetch done, cancels any pending token
     * retry and connects with the new token. Failure schedules another fetch, repeating every five
     * seconds until one succeeds.
     */
    private void getToken() {
        CommonHttpApi.getRyToken(LoginManager.getUserDeviceId(), new ApiCallback<UserAuth>() {
            @Override
            public void onSuccess(UserAuth data) {
                Logan.i0("getToken success token", data);
                isGetRyTokenSuccess = true;
                retryHandler.removeMessages(CODE_TOKEN_RETRY);
                currentToken = data.getRongToken();
                connect(currentToken);
            }

            @Override
            public void onFailed(int code, String errorMessage) {
                Logan.i0("getToken onFailed code", code);
                Logan.i0("getToken onFailed errorMsg", errorMessage);
                isGetRyTokenSuccess = false;
                retryGetToken();
            }
        });
    }

    /**
     * On success any pending reconnect is cancelled and the stored room, if any, is joined with
     * the stored callback. Any other error than an existing connection goes through reconnect.
     */
    private void connect(String token) {
        RongIMClient.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String s) {
                Logan.i0("connect onSuccess", s);
                retryHandler.removeMessages(CODE_RECONNECT);
                if (!TextUtils.isEmpty(currentRoomId)) {
                    joinChatRoom(currentRoomId, joinCallback);
                }
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode connectionErrorCode) {
                Logan.i0("connect onError", connectionErrorCode);
                // An already existing connection is treated as usable, so no reconnect is
                // scheduled and the current room is joined again.
                if (connectionErrorCode == RongIMClient.ConnectionErrorCode.RC_CONNECTION_EXIST) {
                    if (!TextUtils.isEmpty(currentRoomId)) {
                        joinChatRoom(currentRoomId, joinCallback);
                    }
                    return;
                }
                reconnect();

            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {

            }
        });
    }


    /**
     * Records the room and callback before the status check, so a join refused here is replayed by
     * connect once it succeeds. A failed SDK join schedules a reconnect rather than a direct
     * rejoin; the rejoin happens in connect's success path.
     */
    private void joinRoom(String roomId, ApiCallback<String> callback) {
        currentRoomId = roomId;
        joinCallback = callback;
        if (connectType != RongManager.getInstance().TYPE_CONNECT_SUCCESS) {
            return;
        }
        RongIMClient.getInstance().joinChatRoom(roomId, 50, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                // The cutoff is two seconds after the join returned. Example: the join succeeds at
                // 10,000 ms, so the cutoff is 12,000; a chat message sent at 11,500 is marked
                // history and one sent at 12,500 is live.
                enterChatRoomTime = System.currentTimeMillis() + 2 * 1000;
                Logan.i0("joinChatRoom success enterChatRoomTime", enterChatRoomTime);
                if (callback != null) {
                    callback.onSuccess(roomId);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Logan.i0("joinChatRoom onFail code", errorCode);

                reconnect();
            }
        });
    }

    /**
     * Dispatches the delayed retries on msg.what. The literals 100 and 101 equal CODE_TOKEN_RETRY
     * and CODE_RECONNECT and must stay in step with them.
     */
    private static class RetryHandler extends Handler {

        WeakReference<RongManager> reference;

        public RetryHandler(WeakReference<RongManager> reference) {
            this.reference = reference;
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                //IM token retry
                case 100:
                    reference.get().getToken();
                    break;
                //IM reconnect
                case 101:
                    String token = reference.get().currentToken;
                    if (TextUtils.isEmpty(token)) {
                        reference.get().retryGetToken();
                    } else {
                        reference.get().connect(token);
                    }
                    break;
            }
        }
    }


    /**
     * 获取 IM token 失败或 token 无效，5秒后重新获取
     */
    private void retryGetToken() {
        // Removing first keeps at most one pending token retry, so several failures within five
        // seconds do not stack into several fetches.
        retryHandler.removeMessages(getInstance().CODE_TOKEN_RETRY);
        retryHandler.sendEmptyMessageDelayed(getInstance().CODE_TOKEN_RETRY, getInstance().TIME_TOKEN_RETRY);
    }

    /**
     * IM Connect 失败了，5秒后用当前 token 重新连接，token 为空则重新获取
     */
    private void reconnect() {
        // Same single-pending rule as retryGetToken, applied to the reconnect message.
        retryHandler.removeMessages(getInstance().CODE_RECONNECT);
        retryHandler.sendEmptyMessageDelayed(getInstance().CODE_RECONNECT, getInstance().TIME_RECONNECT);
    }

    /**
     * The first notification is ignored, since init already starts a fetch. After that, regaining
     * the network refetches only if the last token request failed; losing the network does nothing
     * here.
     */
    @Override
    public void onNetworkChange(boolean isConnect) {
        if (isConnect && !isGetRyTokenSuccess && !isFirstNetworkStatusLoad) {
            getToken();
        }
        isFirstNetworkStatusLoad = false;
    }
}

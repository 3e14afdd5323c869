/*
 * Joins, leaves and talks in one IM chat room for a live room through IMUtils, and passes that
 * room's incoming messages to a ReceiveCallback. The constructor subscribes to three LiveEventBus
 * keys tied to the LifecycleOwner. An IM login success or a rejoin request both call enterRoom,
 * and incoming chat messages are filtered by session id and type before delivery. enterRoom counts
 * successful joins, and that count decides whether history is requested and what isFirstEnter and
 * hasEnter report. Outgoing messages are serialized to JSON, sent as room text, and filled in with
 * server-returned ids before the caller's SendMsgCallback is told.
 */
package com.dq17.ballworld.main.manager;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zalmebex.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.live.ChatMsgBody;
import com.yb.ballworld.baselib.data.live.callback.SendMsgCallback;
import com.yb.ballworld.baselib.entity.MsgType;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.common.api.ResourceConfigApi;
import com.yb.ballworld.common.im.ChatContent;
import com.yb.ballworld.common.im.iminterface.ICallback;
import com.yb.ballworld.common.im.iminterface.IMUtils;
import com.yb.ballworld.common.im.iminterface.ISendCallback;
import com.yb.ballworld.common.manager.LoginManager;

import java.util.Date;

public class LiveChatManager {
    private static final int HISTORY_MSG_COUNT = 50;
    private LifecycleOwner owner;
    private String chatId;
    private ICallback callback;
    private ReceiveCallback receiveCallback;
    private long enterChatRoomTime;
    /**
     * Number of successful joins on this instance; it only grows, and only in the join success
     * callback.
     */
    private int count;

    public LiveChatManager(LifecycleOwner owner, String liveRoomId) {
        this.owner = owner;
        this.chatId = DefaultV.stringV(liveRoomId);
        bindEvent();
    }

    public void setEnterRoomCallback(ICallback enterRoomCallback) {
        this.callback = enterRoomCallback;
    }

    public void setReceiveCallback(ReceiveCallback receiveCallback) {
        this.receiveCallback = receiveCallback;
    }

    private void bindEvent() {
        // Observers are bound to owner, so they stop delivering once that lifecycle ends; a login
        // result other than IMUtils.LOGIN_SUCCESS is ignored.
        LiveEventBus.get("KEY_IMLoginCompleteObserver", Integer.class).observe(owner, new Observer<Integer>() {
            @Override
            public void onChanged(Integer state) {
                if (state.intValue() == IMUtils.LOGIN_SUCCESS) {
                    enterRoom();
                }
            }
        });

        LiveEventBus.get("KEY_IMReceiveChatMessageObserver", ChatMsgBody.class).observe(owner, new Observer<ChatMsgBody>() {
            @Override
            public void onChanged(ChatMsgBody msg) {
                if (msg == null) {
                    return;
                }

                // An empty chatId accepts messages from every session; otherwise the session id
                // must match, ignoring case.
                if (!TextUtils.isEmpty(chatId) && !chatId.equalsIgnoreCase(msg.getSessionId())) {
                    return;
                }

                // When MsgType.toArray() returns a list, message types outside it are dropped.
                if (MsgType.toArray() != null && !MsgType.toArray().contains(msg.getMsgType())) {
                    return;
                }

                if (receiveCallback != null) {
                    receiveCallback.onReceive(msg);
                }
            }
        });

        LiveEventBus.get("KEY_IMRejoinChatRoomObserver", Boolean.class).observe(owner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean reset) {
                // The Boolean payload is not read; any rejoin event triggers a fresh join.
                enterRoom();
            }
        });
    }

    public void enterRoom() {
        // Only before the first successful join is the history count HISTORY_MSG_COUNT (50); every
        // later join passes -1. Because count rises only on success, a failed first attempt still
        // asks for 50 on the retry.
        int defCount = -1;
        if (count == 0) {
            defCount = HISTORY_MSG_COUNT;
        }
        Logan.w1("聊天室/enter", "开始进入聊天室/chatId=" + DefaultV.stringV(chatId) + "defCount=" + defCount);
        IMUtils.getInstance().joinChatRoom(DefaultV.stringV(chatId), defCount, new ICallback() {
            @Override
            public void onSuccess() {
                Logan.w1("聊天室/enter", "进入聊天室成功");
                enterChatRoomTime = new Date().getTime();
                enterChatRoomTime = ResourceConfigApi.getCurrentServerTime();
                count++;
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFail(int code) {
                Logan.w1("聊天室/enter", "进入聊天室失败code=" + code);
                // For codes -4 and 30001 a relogin event is posted with a null payload before the
                // enter callback hears the failure.
                if (code == -4 || code == 30001) {
                    LiveEventBus.get("KEY_RONGYUN_RELOGIN", UserInfo.class).post(null);
                }
                if (callback != null) {
                    callback.onFail(code);
                }
            }
        });
    }

    public void leaveRoom() {
        Logan.w1("聊天室/leave", "开始离开聊天室chatId=" + DefaultV.stringV(chatId));
        IMUtils.getInstance().leaveChatRoom(DefaultV.stringV(chatId), new ICallback() {
            @Override
            public void onSuccess() {
                Logan.w1("聊天室/leave", "离开聊天室成功");
            }

            @Override
            public void onFail(int code) {
                Logan.w1("聊天室/leave", "开始离开聊天室失败code=" + code);
            }
        });
    }

    /**
     * A null message is ignored without touching callback; otherwise callback must be non-null,
     * and onSending fires before the network call.
     */
    public void sendMsg(ChatMsgBody msg, SendMsgCallback callback) {
        if (msg == null) {
            return;
        }
        String content = transfer(msg);
        callback.onSending(msg);
        Logan.w1("聊天室/send", "开始发送消息chatId=" + DefaultV.stringV(chatId));
        IMUtils.getInstance().sendChatRoomTextMessage(DefaultV.stringV(chatId), content, new ISendCallback() {
            @Override
            public void onSuccess(long userId, String account, String uid, long msgId) {
                Logan.w1("聊天室/send", "发送消息成功");
                // Server results are copied onto the same message object: userId into id, account
                // into both userId and fromAccount, uid into msgUid and msgId into sendTime, then
                // that object goes to onSuccess.
                msg.setId(userId);
                msg.setUserId(account);
                msg.setFromAccount(account);
                msg.setMsgUid(uid);
                msg.setSendTime(msgId);
                callback.onSuccess(msg);
            }

            @Override
            public void onFail(int code) {
                Logan.w1("聊天室/send", "发送消息失败code=" + code);
                callback.onFailed(msg, code, "发送消息失败");
            }
        });
    }

    /**
     * Builds the JSON body that sendMsg sends as text: the message's content, type, styling,
     * level, image and link fields are copied into a ChatContent and serialized with Gson.
     */
    private String transfer(ChatMsgBody msg) {
        ChatContent chatContent = new ChatContent();
        chatContent.content = msg.getContent();
        chatContent.type = msg.getMsgType();
        if (msg.getMsgType() == 1 && !TextUtils.isEmpty(msg.getNickName())) {
            chatContent.nickname = msg.getNickName();
        } else {
            UserInfo userInfo = LoginManager.getUserInfo();
            chatContent.nickname = userInfo != null ? DefaultV.stringV(userInfo.getNickName()) : "";
        }
        chatContent.contentColor = msg.getContentColor();
        chatContent.nobleLevel = msg.getNobleLevel();
        chatContent.wealthLevel = msg.getWealthLevel();
        chatContent.leftUrl = msg.getLeftUrl();
        chatContent.centerUrl = msg.getCenterUrl();
        chatContent.rightUrl = msg.getRightUrl();
        chatContent.colorBarrageBotColor = msg.getColorBarrageBotColor();
        chatContent.colorBarrageLogoUrl = msg.getColorBarrageLogoUrl();
        chatContent.headUrl = msg.getHeadUrl();
        chatContent.wealthImgUrl = msg.getWealthImgUrl();
        chatContent.mountUrl = msg.getMountUrl();
        chatContent.mountName = msg.getMountName();
        chatContent.identity = msg.getIdentity();
        chatContent.userId = msg.getUserId();
        chatContent.nickname = msg.getNickName();
        chatContent.sign = msg.getSign();
        chatContent.pushTime = msg.getPushTime();
        chatContent.isLink = msg.getIsLink();
        chatContent.linkUserId = msg.getLinkUserId();
        chatContent.linkNickName = msg.getLinkNickName();
        return DefaultV.stringV(new Gson().toJson(chatContent));
    }

    /**
     * True only right after the first successful join; once a rejoin succeeds count is 2 and this
     * turns false.
     */
    public boolean isFirstEnter() {
        return count == 1;
    }

    /**
     * True once any join has succeeded; it never returns to false, since leaveRoom does not change
     * count.
     */
    public boolean hasEnter() {
        return count > 0;
    }

    public interface ReceiveCallback {
        void onReceive(ChatMsgBody msg);
    }
}

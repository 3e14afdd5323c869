/*
 * Holds the app's one chat IM client and forwards room joins, leaves and text sends to it. init
 * chooses the client from imType, registers IMMessageReceive as its receiver before calling the
 * client's own init, and can be called again to replace the client. While no client is set, each
 * forwarding method fails its callback with -1 at once, so init must run first.
 */
package com.yb.ballworld.common.im.iminterface;

import android.content.Context;

import com.yb.ballworld.common.im.ThirdImClient;
import com.yb.ballworld.common.im.jp.JMImClient;
import com.yb.ballworld.common.im.ry.RyImClient;

/**
 * The IM of the chat rooms (live and match chat): 融云 unless the config names 极光IM. Room texts
 * go to IMMessageReceive.
 */
public class IMUtils {
    public static final int LOGIN_SUCCESS = 0;
    /**
     * Eagerly created singleton; thirdImClient is the shared state behind every forwarding call.
     */
    private static final IMUtils instance = new IMUtils();
    private ThirdImClient thirdImClient;

    public static IMUtils getInstance() {
        return instance;
    }

    /**
     * Calling init again with 融云 does not register the receiver twice, because
     * RyImClient.addReceiver skips a receiver already in its list; the 极光 branch builds a new
     * client on each call.
     */
    public synchronized void init(int imType, Context context) {
        if (imType == ThirdImClient.JPushIM) {
            JMImClient client = new JMImClient();
            client.setReceiver(IMMessageReceive.getInstance());
            thirdImClient = client;
        } else {
            RyImClient.getInstance().addReceiver(IMMessageReceive.getInstance());
            thirdImClient = RyImClient.getInstance();
        }
        // The receiver is attached before the client starts, so no text that arrives during
        // startup lacks a receiver.
        thirdImClient.init(context);
    }

    /**
     * Null until init.
     */
    public ThirdImClient getThirdImClient() {
        return thirdImClient;
    }

    /**
     * Joins a chat room, asking for historyCount earlier messages (-1 none).
     */
    public void joinChatRoom(String roomId, int historyCount, ICallback callback) {
        if (thirdImClient == null) {
            // The callback is called without a null check, so callers must pass one; -1 marks a
            // missing client rather than an IM error code.
            callback.onFail(-1);
            return;
        }
        thirdImClient.joinChatRoom(roomId, historyCount, callback);
    }

    public void leaveChatRoom(String roomId, ICallback callback) {
        if (thirdImClient == null) {
            callback.onFail(-1);
            return;
        }
        thirdImClient.leaveChatRoom(roomId, callback);
    }

    public void sendChatRoomTextMessage(String roomId, String text, ISendCallback callback) {
        if (thirdImClient == null) {
            callback.onFail(-1);
            return;
        }
        thirdImClient.sendChatRoomTextMessage(roomId, text, callback);
    }
}

package com.yb.ballworld.common.im.iminterface;

/**
 * Result of a sent chat-room text: server id, sender account, message uid and send time.
 */
public interface ISendCallback {
    void onSuccess(long id, String fromAccount, String msgUid, long sendTime);

    void onFail(int code);
}

/*
 * Callback contract a sender notifies as a ChatMsgBody moves through sending, success, failure
 * with a code and error text, or deletion.
 */
package com.yb.ballworld.baselib.data.live.callback;

import com.yb.ballworld.baselib.data.live.ChatMsgBody;

/**
 * 发送回调
 *
 */
public interface SendMsgCallback {
    void onSending(ChatMsgBody chatMsgBody);

    void onSuccess(ChatMsgBody chatMsgBody);

    void onFailed(ChatMsgBody chatMsgBody, int code, String error);

    void onDelete(ChatMsgBody chatMsgBody);

}

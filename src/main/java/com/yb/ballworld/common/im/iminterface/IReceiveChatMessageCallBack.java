/*
 * Callback that receives each chat message as a ChatMsgBody.
 */
package com.yb.ballworld.common.im.iminterface;

import com.yb.ballworld.baselib.data.live.ChatMsgBody;

public interface IReceiveChatMessageCallBack {
    void onReceive(ChatMsgBody chatMsgBody);
}

/*
 * Callback carrying the long-pressed message, a type value and its list position.
 */
package com.yb.ballworld.base.event;

import com.yb.ballworld.baselib.data.live.ChatMsgBody;

/**
 * Long click on a chat message.
 */
public interface ILiveLongChatClickListener {
    void onLongClick(ChatMsgBody body, int type, int position);
}

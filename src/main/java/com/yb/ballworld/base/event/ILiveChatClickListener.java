/*
 * Callback carrying the tapped message, which part was tapped and its list position.
 */
package com.yb.ballworld.base.event;

import com.yb.ballworld.baselib.data.live.ChatMsgBody;

/**
 * Click on a part of a chat message (clickType tells which part).
 */
public interface ILiveChatClickListener {
    void onClick(ChatMsgBody body, int clickType, int position);
}

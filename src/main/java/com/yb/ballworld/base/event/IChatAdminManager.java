/*
 * Contract for a chat screen's admin actions: acting on a target message or message list, reacting
 * to login and room-join changes, and releasing resources in onDestroy.
 */
package com.yb.ballworld.base.event;

import com.yb.ballworld.baselib.data.live.ChatMsgBody;

import java.util.List;

/**
 * Chat room administration (mute, lock, delete) of a chat screen.
 */
public interface IChatAdminManager {

    void onLoginStateJoinChatRoom();

    void onLoginStatChange(boolean isJoinRoom);

    void performMuted(ChatMsgBody targetBody);

    void performLockUser();

    void performDelete(ChatMsgBody targetBody, List<ChatMsgBody> targetBodies);

    void onDestroy();
}

/*
 * Chat-room state observer; JMImClient calls onJoinStatus with the raw join result code.
 */
package com.yb.ballworld.common.im.iminterface;

public interface IChatRoomOnlineStatus {
    void onJoinStatus(int status);

    void onlineStatus(int status);
}

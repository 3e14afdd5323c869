package com.yb.ballworld.common.im.iminterface;

/**
 * A text that arrived in a chat room of an IM client, with the IM's message id, uid, sender and
 * send time.
 */
public interface IReceiveRoomMessage {
    void onReceive(String roomId, long id, String msgUid, String fromAccount, long sendTime, String text);
}

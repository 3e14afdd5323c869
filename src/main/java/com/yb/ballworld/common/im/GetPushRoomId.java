/*
 * Single-method interface that maps the base push room and a kind to a room id.
 */
package com.yb.ballworld.common.im;

/**
 * The push room ids of an IM: the room of a kind (sport list, live, switch ...) from the app's
 * base push room.
 */
public interface GetPushRoomId {
    long getRoomId(long pushRoomId, int kind);
}

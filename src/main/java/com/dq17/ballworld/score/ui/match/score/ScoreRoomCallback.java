/*
 * Adds a fixed room id to ICallback, so one implementation can tell which room's join or leave has
 * answered.
 */
package com.dq17.ballworld.score.ui.match.score;

import com.yb.ballworld.common.im.iminterface.ICallback;

/**
 * Join/leave result of a score push room; knows which room it is for.
 */
public abstract class ScoreRoomCallback implements ICallback {
    protected final long roomId;

    public ScoreRoomCallback(long roomId) {
        this.roomId = roomId;
    }
}

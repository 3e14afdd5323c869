/*
 * Common header of every match push bean: public fields, plus getters and setters for the ones
 * that lists use.
 */
package com.yb.ballworld.common.im.entity;

/**
 * Base of the pushed match beans: the header fields BallParser copies in (match, sport, ts, server
 * id, parse time) and the times the score lists compare.
 */
public class PushBean {
    public int matchId;
    public int sportId;
    /**
     * ts and dataTime are kept as unparsed text.
     */
    public String ts;
    public String serverId;
    public String dataTime;
    /**
     * The numeric timestamp that lists compare; it is 0 until set.
     */
    public long updateTimestamp;
    //界面刷新时间
    public String uiShowTime;

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public int getSportId() {
        return sportId;
    }

    public void setSportId(int sportId) {
        this.sportId = sportId;
    }

    public long getUpdateTimestamp() {
        return updateTimestamp;
    }

    public void setUpdateTimestamp(long updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
    }
}

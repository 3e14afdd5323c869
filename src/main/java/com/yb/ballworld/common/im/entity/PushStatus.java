/*
 * Match state change for one match. It is filled either by parsing through the no-arg constructor
 * or all at once by the full constructor, then read and adjusted through getters and setters.
 */
package com.yb.ballworld.common.im.entity;

/**
 * 赛事状态推送: status (1 未开赛, 2 进行中, 3 完场, 4 其他), statusCode and the time played.
 */
public class PushStatus extends PushBean {
    private int status;
    private int statusCode;
    private String statusDesc;
    /**
     * timePlayed is 0 when a push leaves it out.
     */
    private long timePlayed;

    public PushStatus() {
    }

    public PushStatus(int matchId, int sportId, int status, int statusCode, String statusDesc, long timePlayed) {
        // Also sets the inherited header fields, so a bean built here carries its match and sport
        // without further calls.
        this.matchId = matchId;
        this.sportId = sportId;
        this.status = status;
        this.statusCode = statusCode;
        this.statusDesc = statusDesc;
        this.timePlayed = timePlayed;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public long getTimePlayed() {
        return timePlayed;
    }

    public void setTimePlayed(long timePlayed) {
        this.timePlayed = timePlayed;
    }
}

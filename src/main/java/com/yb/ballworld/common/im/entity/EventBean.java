/*
 * Carries one counted match event for alerts: both teams' names in three variants, each side's
 * count after the event with their total, and when it happened. It is built in a single
 * constructor call, and the event kind is set afterwards only when the event is not a red card.
 */
package com.yb.ballworld.common.im.entity;

/**
 * A match event alert (corner, card ...): team 1 host / 2 guest, the counts after it, its time.
 */
public class EventBean {
    public int matchId;
    public int team;
    public String homeTeamName;
    public String tcHostTeamName;
    public String enHomeTeamName;
    public String awayTeamName;
    public String tcAwayTeamName;
    public String enAwayTeamName;
    public int homeNum;
    public int awayNum;
    public int totalNum;
    public long occurTime;
    public long matchTime;
    /** 22 red card (the default: red-card alerts are built without setting it), 30 corner. */
    public int eventType = 22;

    public EventBean(int matchId, int team, String homeTeamName, String tcHostTeamName, String enHomeTeamName,
                     String awayTeamName, String tcAwayTeamName, String enAwayTeamName,
                     int homeNum, int awayNum, long occurTime, long matchTime) {
        this.matchId = matchId;
        this.team = team;
        this.homeTeamName = homeTeamName;
        this.tcHostTeamName = tcHostTeamName;
        this.enHomeTeamName = enHomeTeamName;
        this.awayTeamName = awayTeamName;
        this.tcAwayTeamName = tcAwayTeamName;
        this.enAwayTeamName = enAwayTeamName;
        this.homeNum = homeNum;
        this.awayNum = awayNum;
        // totalNum is computed once here. Later writes to the public homeNum or awayNum do not
        // change it: for example, home 2 and away 1 give 3 until a new bean is built.
        this.totalNum = homeNum + awayNum;
        this.occurTime = occurTime;
        this.matchTime = matchTime;
    }

    public int getMatchId() {
        return matchId;
    }

    public int getHomeNum() {
        return homeNum;
    }

    public int getAwayNum() {
        return awayNum;
    }

    public int getTotalNum() {
        return totalNum;
    }

    /**
     * Call after construction for corner alerts (30); without this call the bean reads as a red
     * card.
     */
    public void setEventType(int eventType) {
        this.eventType = eventType;
    }
}

/*
 * Read-only host/guest count pair, with the time it was reported.
 */
package com.yb.ballworld.common.im.entity;

/**
 * A pair of counts (team1 host, team2 guest) and the match minute it was reported at.
 */
public class ScoreBean {
    private int team1;
    private int team2;
    private long time;

    /**
     * Leaves time at 0; only beans filled from a push carry a time.
     */
    public ScoreBean(int team1, int team2) {
        this.team1 = team1;
        this.team2 = team2;
    }

    public int getTeam1() {
        return team1;
    }

    public int getTeam2() {
        return team2;
    }

    public long getTime() {
        return time;
    }
}

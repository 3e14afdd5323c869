/*
 * Read-only holder of four ints. With no setters and no constructor arguments, instances built in
 * code keep all four at 0.
 */
package com.yb.ballworld.baselib.data;

public class MatchSurvey {
    private int homeTeam;
    private int awayTeam;
    private int type;
    private int isHight;

    public int getHomeTeam() {
        return homeTeam;
    }

    public int getAwayTeam() {
        return awayTeam;
    }

    public int getType() {
        return type;
    }

    public int getIsHight() {
        return isHight;
    }
}

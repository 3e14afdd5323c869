/*
 * The point values are strings so that non-numeric values such as "A" fit; both are read-only and
 * null when absent.
 */
package com.yb.ballworld.score.ui.detail.entity;

/**
 * Point score within a game after one rally, e.g. "30" : "15" or "A" : "40".
 */
public class TennisMatchPointBean {
    String team1;
    String team2;

    public String getTeam1() {
        return team1;
    }

    public String getTeam2() {
        return team2;
    }
}

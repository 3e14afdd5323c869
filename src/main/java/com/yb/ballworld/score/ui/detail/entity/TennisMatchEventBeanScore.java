/*
 * Read-only record filled by parsing, with no setters. team1 and team2 are the two sides' game
 * counts and serve is the serving side's number, each 0 when absent.
 */
package com.yb.ballworld.score.ui.detail.entity;

/**
 * Games score of the set after one game, and who served it (1 first player, 2 second).
 */
public class TennisMatchEventBeanScore {
    int team1;
    int team2;
    int serve;

    public int getTeam1() {
        return team1;
    }

    public int getTeam2() {
        return team2;
    }

    public int getServe() {
        return serve;
    }
}

/*
 * Snapshot of a soccer match's running tallies, each kept as a host/guest ScoreBean pair and read
 * through getters.
 */
package com.yb.ballworld.common.im.entity;

/**
 * 足球比分统计推送 (soccerScoreStatic): scores, cards, corners, overtime and penalties, each as a
 * host/guest pair.
 */
public class FootballScore extends PushBean {
    public String hostTeamName;
    public String guestTeamName;
    /**
     * Each pair stays null when the push leaves it out, so callers check for null before reading
     * team1 or team2.
     */
    private ScoreBean currentScore;
    private ScoreBean halfScore;
    private ScoreBean cornerKicks;
    private ScoreBean yellowCards;
    private ScoreBean redCards;
    private ScoreBean overtime;
    private ScoreBean penalties;

    public ScoreBean getCurrentScore() {
        return currentScore;
    }

    public ScoreBean getHalfScore() {
        return halfScore;
    }

    public ScoreBean getCornerKicks() {
        return cornerKicks;
    }

    public ScoreBean getYellowCards() {
        return yellowCards;
    }

    public ScoreBean getRedCards() {
        return redCards;
    }

    public ScoreBean getOvertime() {
        return overtime;
    }

    public ScoreBean getPenalties() {
        return penalties;
    }
}

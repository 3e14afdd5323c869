/*
 * Score update of one match. It is created either from parsed push data through the no-arg
 * constructor or by code through the convenience constructors, which derive totalScore from the
 * two scores.
 */
package com.yb.ballworld.common.im.entity;

/**
 * 比分推送; hostScore tells which side just scored, totalScore is the sum the score alerts compare.
 */
public class PushScore extends PushBean {
    public String hostTeamName;
    public String tcHostTeamName;
    public String enHostTeamName;
    public String guestTeamName;
    public String tcGuestTeamName;
    public String enGuestTeamName;
    public int hostTeamScore;
    public int guestTeamScore;
    public int totalScore;
    public long timePlayed;
    public long matchTime;
    private boolean hostScore;

    public PushScore() {
    }

    /**
     * totalScore is stored as passed and is not checked against the two scores. The guest score
     * comes before the host score in the parameters.
     */
    public PushScore(int guestTeamScore, int hostTeamScore, int matchId, boolean hostScore, int totalScore) {
        this.guestTeamScore = guestTeamScore;
        this.hostTeamScore = hostTeamScore;
        this.matchId = matchId;
        this.hostScore = hostScore;
        this.totalScore = totalScore;
    }

    public PushScore(String guestTeamName, String hostTeamName, int guestTeamScore, int hostTeamScore, int matchId) {
        // Delegates with hostScore false and the total as the sum: for example, guest 1 and host 2
        // give totalScore 3.
        this(guestTeamScore, hostTeamScore, matchId, false, guestTeamScore + hostTeamScore);
        this.guestTeamName = guestTeamName;
        this.hostTeamName = hostTeamName;
    }

    public PushScore(int guestTeamScore, int hostTeamScore, int matchId, int sportId, long timePlayed, long matchTime) {
        // Derives the total the same way, then adds the sport and the two times, which the other
        // constructors leave at 0.
        this(guestTeamScore, hostTeamScore, matchId, false, guestTeamScore + hostTeamScore);
        this.sportId = sportId;
        this.timePlayed = timePlayed;
        this.matchTime = matchTime;
    }

    public int getHostTeamScore() {
        return hostTeamScore;
    }

    public int getGuestTeamScore() {
        return guestTeamScore;
    }

    public int getTotalScore() {
        return totalScore;
    }

    /**
     * Changes the total on its own; hostTeamScore and guestTeamScore are not touched, so the three
     * values can disagree.
     */
    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public boolean isHostScore() {
        return hostScore;
    }

    public void setHostScore(boolean hostScore) {
        this.hostScore = hostScore;
    }
}

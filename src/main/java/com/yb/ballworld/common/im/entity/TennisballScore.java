/*
 * Tennis score snapshot at three levels: sets, games of the current set, and points of the current
 * game. It is built either by parsing through the no-arg constructor or all at once by the full
 * constructor, then read through getters.
 */
package com.yb.ballworld.common.im.entity;

/**
 * 网球比分推送: sets (team score), games of the current set (current disk), points of the current
 * game, the serving side.
 */
public class TennisballScore extends PushBean {
    private int hostTeamScore;
    private int guestTeamScore;
    private int hostCurrentDisk;
    private int guestCurrentDisk;
    /**
     * Points of the current game are kept as text, unlike the set and game counts, which are ints.
     */
    private String hostGameScore;
    private String guestGameScore;
    /**
     * side is kept exactly as sent; this class does no mapping on it.
     */
    private int side;
    private int statusCode;

    public TennisballScore() {
    }

    /**
     * Parameters run host before guest at each level, with matchId, the serving side and the
     * status code last. The inherited matchId is set here as well.
     */
    public TennisballScore(int hostTeamScore, int guestTeamScore, int hostCurrentDisk, int guestCurrentDisk,
                           String hostGameScore, String guestGameScore, int matchId, int side, int statusCode) {
        this.hostTeamScore = hostTeamScore;
        this.guestTeamScore = guestTeamScore;
        this.hostCurrentDisk = hostCurrentDisk;
        this.guestCurrentDisk = guestCurrentDisk;
        this.hostGameScore = hostGameScore;
        this.guestGameScore = guestGameScore;
        this.matchId = matchId;
        this.side = side;
        this.statusCode = statusCode;
    }

    public int getHostTeamScore() {
        return hostTeamScore;
    }

    public int getGuestTeamScore() {
        return guestTeamScore;
    }

    public int getHostCurrentDisk() {
        return hostCurrentDisk;
    }

    public int getGuestCurrentDisk() {
        return guestCurrentDisk;
    }

    public String getHostGameScore() {
        return hostGameScore;
    }

    public String getGuestGameScore() {
        return guestGameScore;
    }

    public int getSide() {
        return side;
    }

    public int getStatusCode() {
        return statusCode;
    }
}

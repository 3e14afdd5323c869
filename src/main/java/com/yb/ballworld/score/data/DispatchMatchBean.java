/*
 * Mutable holder for one match's live state: identity and sport, status code and text, match and
 * played time, an update timestamp, full, half and current-disk scores of both sides, game scores
 * as strings and a corner-kick ScoreBean. It holds no logic; each field stays 0 or null until a
 * setter or a parser fills it, so an unset score reads as 0 and cannot be told apart from a real
 * score of 0.
 */
package com.yb.ballworld.score.data;

import com.yb.ballworld.common.im.entity.ScoreBean;

/**
 * Score/status snapshot of one match, posted on KEY_DISPATCH_MATCH_PUSH_EVENT in the same shape
 * as a live push (see DispatchPushEvent).
 */
public class DispatchMatchBean {
    /**
     * An int here, while follow records keep match ids as strings, so String.valueOf is needed
     * where the two meet.
     */
    private int matchId;
    private int sportId;
    private int matchStatus;
    private int matchStatusCode;
    private String matchStatusDesc;
    /**
     * matchTime, timePlayed and updateTimestamp are stored as longs exactly as given; no unit
     * conversion happens here.
     */
    private long matchTime;
    private long timePlayed;
    private long updateTimestamp;
    private int side;
    /**
     * Full and half scores are ints for both sides; host and guest values are separate fields, not
     * a pair.
     */
    private int hostTeamScore;
    private int guestTeamScore;
    private int hostHalfScore;
    private int guestHalfScore;
    private int hostCurrentDisk;
    private int guestCurrentDisk;
    private String gameScore;
    /**
     * Per-side game scores are strings, unlike the int full and half scores, so they pass through
     * unparsed.
     */
    private String hostGameScore;
    private String guestGameScore;
    /**
     * Corner kicks are kept as one ScoreBean instead of two ints, and stay null unless set.
     */
    private ScoreBean cornerKicks;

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

    public int getMatchStatus() {
        return matchStatus;
    }

    public void setMatchStatus(int matchStatus) {
        this.matchStatus = matchStatus;
    }

    public int getMatchStatusCode() {
        return matchStatusCode;
    }

    public void setMatchStatusCode(int matchStatusCode) {
        this.matchStatusCode = matchStatusCode;
    }

    public String getMatchStatusDesc() {
        return matchStatusDesc;
    }

    public void setMatchStatusDesc(String matchStatusDesc) {
        this.matchStatusDesc = matchStatusDesc;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(long matchTime) {
        this.matchTime = matchTime;
    }

    public long getTimePlayed() {
        return timePlayed;
    }

    public void setTimePlayed(long timePlayed) {
        this.timePlayed = timePlayed;
    }

    public long getUpdateTimestamp() {
        return updateTimestamp;
    }

    public void setUpdateTimestamp(long updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
    }

    public int getSide() {
        return side;
    }

    public void setSide(int side) {
        this.side = side;
    }

    public int getHostTeamScore() {
        return hostTeamScore;
    }

    public void setHostTeamScore(int hostTeamScore) {
        this.hostTeamScore = hostTeamScore;
    }

    public int getGuestTeamScore() {
        return guestTeamScore;
    }

    public void setGuestTeamScore(int guestTeamScore) {
        this.guestTeamScore = guestTeamScore;
    }

    public int getHostHalfScore() {
        return hostHalfScore;
    }

    public void setHostHalfScore(int hostHalfScore) {
        this.hostHalfScore = hostHalfScore;
    }

    public int getGuestHalfScore() {
        return guestHalfScore;
    }

    public void setGuestHalfScore(int guestHalfScore) {
        this.guestHalfScore = guestHalfScore;
    }

    public int getHostCurrentDisk() {
        return hostCurrentDisk;
    }

    public void setHostCurrentDisk(int hostCurrentDisk) {
        this.hostCurrentDisk = hostCurrentDisk;
    }

    public int getGuestCurrentDisk() {
        return guestCurrentDisk;
    }

    public void setGuestCurrentDisk(int guestCurrentDisk) {
        this.guestCurrentDisk = guestCurrentDisk;
    }

    public void setGameScore(String gameScore) {
        this.gameScore = gameScore;
    }

    public String getHostGameScore() {
        return hostGameScore;
    }

    public void setHostGameScore(String hostGameScore) {
        this.hostGameScore = hostGameScore;
    }

    public String getGuestGameScore() {
        return guestGameScore;
    }

    public void setGuestGameScore(String guestGameScore) {
        this.guestGameScore = guestGameScore;
    }

    public ScoreBean getCornerKicks() {
        return cornerKicks;
    }

    public void setCornerKicks(ScoreBean cornerKicks) {
        this.cornerKicks = cornerKicks;
    }
}

/*
 * Bundles the arguments of an odds detail or history screen: the opening screen fills it through
 * the setters and the target screen reads it back. Because it implements Serializable it can
 * travel as a Serializable extra in an Intent or Bundle. For that to keep working, every field
 * must stay a String, a primitive or another Serializable type.
 */
package com.yb.ballworld.score.data;

import java.io.Serializable;

/**
 * What an odds detail/history screen shows: the match (matchType is the sport), the company, the
 * odds kind (oddsType is a typeId, indexType its numeric form) and whether the half-time odds or
 * only same-league history are wanted. key names the cached odds map of the opening screen.
 */
public class IndexParams implements Serializable {
    /**
     * Strings stay null and numbers 0 until set, and flags stay false, so a reader cannot tell an
     * unset field from a real zero or false.
     */
    private String matchId;
    private String bookId;
    private String bookName;
    private String hostName;
    private String guestName;
    /**
     * oddsType and indexType carry the same choice in two forms, so a caller that changes one must
     * change the other to keep them in step.
     */
    private String oddsType;
    /**
     * Only the name of the cached map travels here, never the map itself, which keeps this object
     * small and serializable.
     */
    private String key;
    private int matchType;
    private int indexType;
    /**
     * The unit is not fixed in this class; the value passes through exactly as set.
     */
    private long matchTime;
    private boolean half;
    private boolean sameHistory;

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getGuestName() {
        return guestName;
    }

    public void setGuestName(String guestName) {
        this.guestName = guestName;
    }

    public String getOddsType() {
        return oddsType;
    }

    public void setOddsType(String oddsType) {
        this.oddsType = oddsType;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getMatchType() {
        return matchType;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public int getIndexType() {
        return indexType;
    }

    public void setIndexType(int indexType) {
        this.indexType = indexType;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(long matchTime) {
        this.matchTime = matchTime;
    }

    public boolean isHalf() {
        return half;
    }

    public void setHalf(boolean half) {
        this.half = half;
    }

    public boolean isSameHistory() {
        return sameHistory;
    }

    public void setSameHistory(boolean sameHistory) {
        this.sameHistory = sameHistory;
    }
}

/*
 * One row of the same-odds history list. Every match fact is a string read from the response, and
 * ovalue is the only one a screen can rewrite.
 */
package com.yb.ballworld.score.data;

/**
 * A past match that opened with the same odds. The first item of a page carries the page
 * (indexHistory) so the header can be filled from the list result.
 */
public class IndexHistoryItem {
    private String leagueName, matchTime, hostTeamName, guestTeamName, hostTeamScore, guestTeamScore, ovalue, ovalueForType1, ovalueForType2, ovalueForTypeX, result;
    /**
     * transient keeps this back-reference out of Java serialization, and Gson skips transient
     * fields by default, so it is never filled from JSON and has to be set with setIndexHistory.
     * It also stops a page and its items from serializing each other in a loop.
     */
    private transient IndexHistoryData indexHistory;

    public IndexHistoryData getIndexHistory() {
        return indexHistory;
    }

    public void setIndexHistory(IndexHistoryData indexHistory) {
        this.indexHistory = indexHistory;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public String getHostTeamScore() {
        return hostTeamScore;
    }

    public String getGuestTeamScore() {
        return guestTeamScore;
    }

    public String getOvalue() {
        return ovalue;
    }

    public void setOvalue(String ovalue) {
        this.ovalue = ovalue;
    }

    public String getOvalueForType1() {
        return ovalueForType1;
    }

    public String getOvalueForType2() {
        return ovalueForType2;
    }

    public String getOvalueForTypeX() {
        return ovalueForTypeX;
    }

    public String getResult() {
        return result;
    }
}

/*
 * Holds one past match as strings only: the time, league, team names, scores and four ovalue
 * fields. It has no setters, so its values are only read.
 */
package com.yb.ballworld.baselib.api.entity;

public class HistoryMatchBean {
    private String matchTime;
    private String leagueName;
    private String hostTeamName;
    private String guestTeamName;
    private String hostTeamScore;
    private String guestTeamScore;
    /**
     * Each of the four ovalue strings is a separate field, and no shared format is enforced here,
     * so a reader must handle any of them being null.
     */
    private String ovalueForType1;
    private String ovalue;
    private String ovalueForTypeX;
    private String ovalueForType2;

    public String getMatchTime() {
        return matchTime;
    }

    public String getLeagueName() {
        return leagueName;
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

    public String getOvalueForType1() {
        return ovalueForType1;
    }

    public String getOvalue() {
        return ovalue;
    }

    public String getOvalueForTypeX() {
        return ovalueForTypeX;
    }

    public String getOvalueForType2() {
        return ovalueForType2;
    }
}

/*
 * Holds one match row of a schedule. It includes the league, the teams, start date and time
 * strings plus a long matchTime, and a state code. It also has normal, full and half scores, red
 * cards, corners, ranks, and several rate and result strings. Only the start date, the start time
 * and the two asia rate strings have setters, so those four values can be rewritten on an existing
 * instance.
 */
package com.yb.ballworld.baselib.api.data;

public class ScheduleMatch {
    private String asiaRateStr;
    private String asiaRate2ndStr;
    /**
     * The time is kept twice: as the long matchTime and as the startDate and startTime strings.
     * The strings can be reset through their setters, so they may drift away from matchTime.
     */
    private long matchTime;
    private String leagueName;
    private String matchId;
    private String hostTeamName;
    private String guestTeamName;
    private String startDate;
    private String startTime;
    private String asiaResult;
    private int matchState;
    private String dxRateStr;
    private String dxResult;
    /**
     * Two score pairs are ints (normal and hostTeamScore/guestTeamScore), while the half scores
     * are strings. A missing half score is therefore null, whereas a missing int score reads 0.
     */
    private int hostTeamNormalScore;
    private int guestTeamNormalScore;
    private String hostTeamHalfScore;
    private String guestTeamHalfScore;
    private int hostTeamScore;
    private int guestTeamScore;
    private int hostRedCard;
    private int guestRedCard;
    /**
     * A combined corners string sits beside separate host and guest corner strings, and nothing
     * here keeps them consistent.
     */
    private String corners;
    private String hostCorner;
    private String guestCorner;
    private int hostTeamRank;
    private int guestTeamRank;

    public String getAsiaRateStr() {
        return asiaRateStr;
    }

    public String getAsiaRate2ndStr() {
        return asiaRate2ndStr;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getAsiaResult() {
        return asiaResult;
    }

    public int getMatchState() {
        return matchState;
    }

    public String getDxRateStr() {
        return dxRateStr;
    }

    public String getDxResult() {
        return dxResult;
    }

    public int getHostTeamNormalScore() {
        return hostTeamNormalScore;
    }

    public int getGuestTeamNormalScore() {
        return guestTeamNormalScore;
    }

    public String getHostTeamHalfScore() {
        return hostTeamHalfScore;
    }

    public String getGuestTeamHalfScore() {
        return guestTeamHalfScore;
    }

    public int getHostTeamScore() {
        return hostTeamScore;
    }

    public int getGuestTeamScore() {
        return guestTeamScore;
    }

    public int getHostRedCard() {
        return hostRedCard;
    }

    public int getGuestRedCard() {
        return guestRedCard;
    }

    public String getCorners() {
        return corners;
    }

    public String getHostCorner() {
        return hostCorner;
    }

    public String getGuestCorner() {
        return guestCorner;
    }

    public int getHostTeamRank() {
        return hostTeamRank;
    }

    public int getGuestTeamRank() {
        return guestTeamRank;
    }

    public void setAsiaRate2ndStr(String asiaRate2ndStr) {
        this.asiaRate2ndStr = asiaRate2ndStr;
    }

    public void setAsiaRateStr(String asiaRateStr) {
        this.asiaRateStr = asiaRateStr;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}

/*
 * Read-only match row with no setters: names, logos and times are text, while ids, scores and
 * flags are ints that read 0 when never set.
 */
package com.dq17.ballworld.information.ui.home.bean;

/**
 * A featured match: teams, score, status and whether it is streamed live (hasLive 1) or as an
 * animation (lmtMode not 0).
 */
public class MatchData {
    private int matchId;
    private int sportId;
    private String leagueName;
    private String matchTime;
    /**
     * matchStatus is the numeric state for logic and matchStatusDesc the text for display; neither
     * is derived from the other here.
     */
    private int matchStatus;
    private String matchStatusDesc;
    private String hostTeamName;
    private String hostTeamLogo;
    private int hostTeamScore;
    private String guestTeamName;
    private String guestTeamLogo;
    private int guestTeamScore;
    /**
     * hasLive and lmtMode are independent ints, so a match can have both a stream and an
     * animation, or neither when both are 0.
     */
    private int hasLive;
    private int lmtMode;

    public int getMatchId() {
        return matchId;
    }

    public int getSportId() {
        return sportId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public int getMatchStatus() {
        return matchStatus;
    }

    public String getMatchStatusDesc() {
        return matchStatusDesc;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public String getHostTeamLogo() {
        return hostTeamLogo;
    }

    public int getHostTeamScore() {
        return hostTeamScore;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }

    public int getGuestTeamScore() {
        return guestTeamScore;
    }

    public int getHasLive() {
        return hasLive;
    }

    public int getLmtMode() {
        return lmtMode;
    }
}

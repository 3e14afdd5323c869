/*
 * Read-only upcoming-match entry of seven strings: match id, tournament name, match time, and each
 * team's name and logo. All stay null unless filled from outside.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

public class NextNoticeMatch {
    private String matchId;
    private String tournamentName;
    /**
     * Kept as text, so sorting or comparing times needs parsing first.
     */
    private String matchTime;
    private String hostTeamName;
    private String guestTeamName;
    private String hostTeamLogo;
    private String guestTeamLogo;

    public String getMatchId() {
        return matchId;
    }

    public String getTournamentName() {
        return tournamentName;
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

    public String getHostTeamLogo() {
        return hostTeamLogo;
    }

    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }
}

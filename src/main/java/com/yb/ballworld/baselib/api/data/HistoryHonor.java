/*
 * Bean for one honour entry: years, tournament logo and name, and times, all as text with getters
 * only.
 */
package com.yb.ballworld.baselib.api.data;

public class HistoryHonor {
    private String years;
    private String tournamentLogo;
    private String tournamentName;
    private String times;

    public String getYears() {
        return years;
    }

    public String getTournamentLogo() {
        return tournamentLogo;
    }

    public String getTournamentName() {
        return tournamentName;
    }

    public String getTimes() {
        return times;
    }
}

/*
 * Bundles a league's standings split into host, guest and combined LeaguePoint lists, plus cup
 * data, a logo URL and four tournament name variants that one getter reduces to a single display
 * name.
 */
package com.yb.ballworld.baselib.api.entity;

import android.text.TextUtils;

import java.util.List;

public class LeaguePointGroup {

    List<LeagueCup> cupAll;

    private List<LeaguePoint> host;

    private List<LeaguePoint> guest;

    private List<LeaguePoint> all;
    String tournamentCnName;
    String tournamentCnAlias;
    String tournamentEnAlias;
    String tournamentEnName;

    /**
     * Takes the first non-empty name in the order Chinese name, Chinese alias, English name,
     * English alias, else "": with only tournamentEnName "Cup" and tournamentEnAlias "C" set, it
     * returns "Cup".
     */
    public String getTournamentCnName() {
        if (!TextUtils.isEmpty(tournamentCnName)) {
            return tournamentCnName;
        } else if (!TextUtils.isEmpty(tournamentCnAlias)) {
            return tournamentCnAlias;
        } else if (!TextUtils.isEmpty(tournamentEnName)) {
            return tournamentEnName;
        } else if (!TextUtils.isEmpty(tournamentEnAlias)) {
            return tournamentEnAlias;
        }
        return "";
    }

    String tournamentLogoUrl;

    public String getTournamentLogoUrl() {
        return tournamentLogoUrl;
    }

    public void setTournamentLogoUrl(String tournamentLogoUrl) {
        this.tournamentLogoUrl = tournamentLogoUrl;
    }

    public List<LeagueCup> getCupAll() {
        return cupAll;
    }

    public void setCupAll(List<LeagueCup> cupAll) {
        this.cupAll = cupAll;
    }

    /**
     * The list getters hand back the stored reference, null if it was never set.
     */
    public List<LeaguePoint> getHost() {
        return host;
    }

    public void setHost(List<LeaguePoint> host) {
        this.host = host;
    }

    public List<LeaguePoint> getGuest() {
        return guest;
    }

    public void setGuest(List<LeaguePoint> guest) {
        this.guest = guest;
    }

    public List<LeaguePoint> getAll() {
        return all;
    }

    public void setAll(List<LeaguePoint> all) {
        this.all = all;
    }
}

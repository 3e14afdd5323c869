/*
 * Carries a league, a season and a sport type, plus a tab index set afterwards, as one
 * Serializable object so it can travel as a single navigation extra.
 */
package com.yb.ballworld.base.utils.launcher.entity;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.DefaultV;

import java.io.Serializable;

/**
 * 赛程库详情
 */

public class MatchLibDetailParams implements Serializable {

    @SerializedName("leagueId")
    private String leagueId;

    @SerializedName("seasonId")
    private String seasonId;

    @SerializedName("sportType")
    private int sportType;

    private int tabIndex;

    public MatchLibDetailParams(int sportType, String leagueId, String seasonId) {
        this.sportType = sportType;
        this.leagueId = leagueId;
        this.seasonId = seasonId;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    /**
     * Returns the field passed through DefaultV.stringV rather than the raw value, as getLeagueId
     * also does, while the setters store exactly what they are given.
     */
    public String getSeasonId() {
        return DefaultV.stringV(seasonId);
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    public String getLeagueId() {
        return DefaultV.stringV(leagueId);
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }
}

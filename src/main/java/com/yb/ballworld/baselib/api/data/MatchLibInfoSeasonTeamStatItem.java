/*
 * Describes one season leader category, with an identity block for a first team and a parallel
 * block for a second team. Every team getter passes its value through DefaultV.stringV, while the
 * name getter returns the raw field. Setters store values unchanged.
 */
package com.yb.ballworld.baselib.api.data;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.DefaultV;

/**
 * Team identifiers are kept as strings, unlike the numeric teamId in MatchLibRankData.
 */
public class MatchLibInfoSeasonTeamStatItem {
    @SerializedName("name")
    private String name;//名称
    @SerializedName("teamId")
    private String teamId;
    @SerializedName("teamName")
    private String teamName;
    @SerializedName("teamLogo")
    private String teamLogo;
    @SerializedName("teamDesc")
    private String teamDesc;

    /**
     * These four fields repeat the first team's id, name, logo and description for a second team,
     * with the same JSON mapping and getter handling.
     */
    @SerializedName("secondTeamId")
    private String secondTeamId;
    @SerializedName("secondTeamName")
    private String secondTeamName;
    @SerializedName("secondTeamLogo")
    private String secondTeamLogo;
    @SerializedName("secondTeamDesc")
    private String secondTeamDesc;

    /**
     * Unlike every other getter in this class, this one skips DefaultV.stringV. It can return null
     * when "name" is missing from the JSON.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The stored value can be null; the getter passes it through DefaultV.stringV instead of
     * returning it directly.
     */
    public String getTeamId() {
        return DefaultV.stringV(teamId);
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getTeamName() {
        return DefaultV.stringV(teamName);
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getTeamLogo() {
        return DefaultV.stringV(teamLogo);
    }

    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }

    public String getTeamDesc() {
        return DefaultV.stringV(teamDesc);
    }

    public void setTeamDesc(String teamDesc) {
        this.teamDesc = teamDesc;
    }

    public String getSecondTeamId() {
        return DefaultV.stringV(secondTeamId);
    }

    public void setSecondTeamId(String secondTeamId) {
        this.secondTeamId = secondTeamId;
    }

    public String getSecondTeamName() {
        return DefaultV.stringV(secondTeamName);
    }

    public void setSecondTeamName(String secondTeamName) {
        this.secondTeamName = secondTeamName;
    }

    public String getSecondTeamLogo() {
        return DefaultV.stringV(secondTeamLogo);
    }

    public void setSecondTeamLogo(String secondTeamLogo) {
        this.secondTeamLogo = secondTeamLogo;
    }

    public String getSecondTeamDesc() {
        return DefaultV.stringV(secondTeamDesc);
    }

    public void setSecondTeamDesc(String secondTeamDesc) {
        this.secondTeamDesc = secondTeamDesc;
    }
}

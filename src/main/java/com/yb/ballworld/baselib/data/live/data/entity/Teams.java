/*
 * Carries one team's record: ids, names, a logo string and win, draw and loss counts, mapped by
 * Gson from the annotated JSON keys, plus a sportId with no annotation. Getters return fields as
 * stored, so the strings may be null and the counts are 0 when absent. Only getSportId changes
 * what it returns.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;

public class Teams {
    @SerializedName("draw")
    int draw;
    @SerializedName("enTeamName")
    String enTeamName;
    @SerializedName("lost")
    int lost;
    @SerializedName("teamId")
    int teamId;
    @SerializedName("teamLogo")
    String teamLogo;
    @SerializedName("teamName")
    String teamName;
    @SerializedName("win")
    int win;
    int sportId;

    /**
     * A stored sportId of 0, the int default when it was never set, reads as 1, while any other
     * value passes through. So setSportId(0) cannot make this getter return 0.
     */
    public int getSportId() {
        return sportId == 0 ? 1 : sportId;
    }

    public void setSportId(int sportId) {
        this.sportId = sportId;
    }

    public int getDraw() {
        return draw;
    }

    public void setDraw(int draw) {
        this.draw = draw;
    }

    public String getEnTeamName() {
        return enTeamName;
    }

    public void setEnTeamName(String enTeamName) {
        this.enTeamName = enTeamName;
    }

    public int getLost() {
        return lost;
    }

    public void setLost(int lost) {
        this.lost = lost;
    }

    public int getTeamId() {
        return teamId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public int getWin() {
        return win;
    }

    public void setWin(int win) {
        this.win = win;
    }
}

/*
 * Carries incremental schedule fields for one match, which Gson maps from JSON keys of the same
 * names: mostly display text, plus a bout number and a middle-match flag. Gson uses the
 * no-argument constructor, while the nine-argument one is for building objects directly.
 */
package com.yb.ballworld.baselib.data.match;

import com.google.gson.annotations.SerializedName;

public class MatchScheduleIncrementBean {
    /**
     * No constructor sets this, so an object built with the nine-argument constructor keeps 0
     * until the field is assigned.
     */
    @SerializedName("matchId")
    public int matchId;
    @SerializedName("isMiddleMatch")
    public int isMiddleMatch;
    @SerializedName("ballArenaName")
    public String ballArenaName;
    @SerializedName("roundCountChineseName")
    public String roundCountChineseName;//决胜局 BO局蓝色,BO场红色显示， 无背景
    @SerializedName("roundCountTypeChineseName")
    public String roundCountTypeChineseName;//统计局角标： 角标文字背景为橙色，局数文字背景为灰色
    @SerializedName("upBoutHostName")
    public String upBoutHostName;
    @SerializedName("upBoutAwayName")
    public String upBoutAwayName;
    @SerializedName("upBoutHostTeamGetScore")
    public String upBoutHostTeamGetScore; //null 隐藏字段
    @SerializedName("upBoutAwayTeamGetScore")
    public String upBoutAwayTeamGetScore;//null 隐藏字段
    @SerializedName("boutNum")
     public int boutNum;//期数

    /**
     * Gson calls this when it deserializes, so every field starts at its Java default (0 or null)
     * and only the keys present in the JSON overwrite it.
     */
    public MatchScheduleIncrementBean() {
        super();
    }

    /**
     * Sets every field except matchId; the parameters follow field order from isMiddleMatch to
     * boutNum.
     */
    public MatchScheduleIncrementBean(
    int isMiddleMatch,
            String ballArenaName,
            String roundCountChineseName,
            String roundCountTypeChineseName,
            String upBoutHostName,
            String upBoutAwayName,
            String upBoutHostTeamGetScore,
                String upBoutAwayTeamGetScore,
                int boutNum) {
        super();
        this.isMiddleMatch = isMiddleMatch;
        this.ballArenaName = ballArenaName;
        this.roundCountChineseName = roundCountChineseName;
        this.roundCountTypeChineseName = roundCountTypeChineseName;
        this.upBoutHostName = upBoutHostName;
        this.upBoutAwayName = upBoutAwayName;
        this.upBoutHostTeamGetScore = upBoutHostTeamGetScore;
        this.upBoutAwayTeamGetScore = upBoutAwayTeamGetScore;
        this.boutNum = boutNum;
    }

    /**
     * Leaves out matchId, so entries for two different matches can print identically; fields are
     * printed raw, with null shown as the text null.
     */
    @Override
    public String toString() {
        return "MatchScheduleIncrementBean{" +
                "isMiddleMatch=" + isMiddleMatch +
                ", ballArenaName='" + ballArenaName + '\'' +
                ", roundCountChineseName='" + roundCountChineseName + '\'' +
                ", roundCountTypeChineseName='" + roundCountTypeChineseName + '\'' +
                ", upBoutHostName='" + upBoutHostName + '\'' +
                ", upBoutAwayName='" + upBoutAwayName + '\'' +
                ", upBoutHostTeamGetScore='" + upBoutHostTeamGetScore + '\'' +
                ", upBoutAwayTeamGetScore='" + upBoutAwayTeamGetScore + '\'' +
                ", boutNum=" + boutNum +
                '}';
    }

}

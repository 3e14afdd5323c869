/*
 * Gson-mapped description of one league: identifiers, Chinese and English names and aliases, logo,
 * format, follow and host flags, counts, value and a marker colour. Each field binds to its JSON
 * key through SerializedName. Most getters return the stored value unchanged, but teamNum,
 * playerNum and playerValue pass through DefaultV.stringV.
 */
package com.yb.ballworld.baselib.api.data;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.DefaultV;

/**
 * 联赛（赛事）基本信息
 */
public class LeagueInfo {
    @SerializedName("id")
    private String id; //联赛ID

    /**
     * Declared as a String, so any numeric id arriving in JSON has to be parsed by callers before
     * it is compared as a number.
     */
    @SerializedName("sportId")
    private String sportId;  //赛事类型

    @SerializedName("categoryId")
    private String categoryId; //国家/赛种
    @SerializedName("currentSeasonId")
    private String currentSeasonId; //当前赛季Id
    @SerializedName("cnName")
    private String cnName; //中文名称搜索使用
    @SerializedName("cnAlias")
    private String cnAlias; //中文别名显示使用
    @SerializedName("enName")
    private String enName; //英文名称搜索使用
    @SerializedName("enAlias")
    private String enAlias; //英文别名显示使用
    @SerializedName("logoUrl")
    private String logoUrl; //联赛LOGO

    /**
     * Kept as a String with no local meaning attached; getType and setType pass it through
     * unchanged.
     */
    @SerializedName("type")
    private String type;

    @SerializedName("periodType")
    private String periodType; //赛制

    /**
     * The JSON key isFollow is bound to followFlag and held as an int rather than a boolean;
     * getFollowFlag and setFollowFlag pass it through without any conversion.
     */
    @SerializedName("isFollow")
    private int followFlag; // 是否关注

    /**
     * Counts are declared as Strings, not numbers, so arithmetic on them needs parsing by the
     * caller.
     */
    @SerializedName("teamNum")
    private String teamNum;
    @SerializedName("playerNum")
    private String playerNum;
    @SerializedName("playerValue")
    private String playerValue; // 价值

    /**
     * Host flag from JSON key isHost, held as an int and returned as stored.
     */
    @SerializedName("isHost")
    private int isHost;
    // 赛事标记颜色
    @SerializedName("leagueColor")
    private String leagueColor;
    @SerializedName("foreignNum")
    private String foreignNum;

    public int getIsHost() {
        return isHost;
    }

    public void setIsHost(int isHost) {
        this.isHost = isHost;
    }

    public String getLeagueColor() {
        return leagueColor;
    }

    public void setLeagueColor(String leagueColor) {
        this.leagueColor = leagueColor;
    }

    /**
     * Returned as stored, unlike teamNum and playerNum, whose getters go through DefaultV.stringV.
     */
    public String getForeignNum() {
        return foreignNum;
    }

    public void setForeignNum(String foreignNum) {
        this.foreignNum = foreignNum;
    }

    // 是否关注
    public int getFollowFlag() {
        return followFlag;
    }

    public void setFollowFlag(int followFlag) {
        this.followFlag = followFlag;
    }

    /**
     * Counts and value are read through DefaultV.stringV, while every other getter in this class
     * returns its raw field, so the two groups can behave differently for the same stored value.
     */
    public String getTeamNum() {
        return DefaultV.stringV(teamNum);
    }

    public void setTeamNum(String teamNum) {
        this.teamNum = teamNum;
    }

    public String getPlayerNum() {
        return DefaultV.stringV(playerNum);
    }

    public void setPlayerNum(String playerNum) {
        this.playerNum = playerNum;
    }

    public String getPlayerValue() {
        return DefaultV.stringV(playerValue);
    }

    public void setPlayerValue(String playerValue) {
        this.playerValue = playerValue;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSportId() {
        return sportId;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCurrentSeasonId() {
        return currentSeasonId;
    }

    public void setCurrentSeasonId(String currentSeasonId) {
        this.currentSeasonId = currentSeasonId;
    }

    public String getCnName() {
        return cnName;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public String getCnAlias() {
        return cnAlias;
    }

    public void setCnAlias(String cnAlias) {
        this.cnAlias = cnAlias;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getEnAlias() {
        return enAlias;
    }

    public void setEnAlias(String enAlias) {
        this.enAlias = enAlias;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPeriodType() {
        return periodType;
    }

    public void setPeriodType(String periodType) {
        this.periodType = periodType;
    }

    /**
     * Debug text covering id through playerValue; teamNum and playerNum are printed without
     * quotes, while the other String fields are quoted.
     */
    @Override
    public String toString() {
        return "LeagueInfo{" +
                "id='" + id + '\'' +
                ", sportId='" + sportId + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", currentSeasonId='" + currentSeasonId + '\'' +
                ", cnName='" + cnName + '\'' +
                ", cnAlias='" + cnAlias + '\'' +
                ", enName='" + enName + '\'' +
                ", enAlias='" + enAlias + '\'' +
                ", logoUrl='" + logoUrl + '\'' +
                ", type='" + type + '\'' +
                ", periodType='" + periodType + '\'' +
                ", followFlag=" + followFlag +
                ", teamNum=" + teamNum +
                ", playerNum=" + playerNum +
                ", playerValue='" + playerValue + '\'' +
                '}';
    }
}

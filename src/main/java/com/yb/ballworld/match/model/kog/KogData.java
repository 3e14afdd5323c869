/*
 * Represents one row of a match-history list, read by Gson and tagged with an itemType so a
 * multi-type list adapter can choose a layout per row. A row can carry header fields (title,
 * titleTeamName, titleTeamLogo), one match (league, time, bo, and both teams' ids, names, scores
 * and logos) or win and loss totals. All of these live in one class, and nothing here ties any set
 * of them to an itemType value. The avgCount, bo, winCount, loseCount and winRate getters pass
 * through DefaultV.string0, and every other getter returns its field as stored.
 */
package com.yb.ballworld.match.model.kog;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.common.utils.DefaultV;

/**
 * Implementing MultiItemEntity lets an adapter from the same library call getItemType on each
 * element to choose its view type.
 */
public class KogData implements MultiItemEntity {
    @SerializedName("matchId")
    private String matchId;

    /**
     * Set from the "itemType" JSON key or later through setItemType, and read by getItemType. A
     * key absent from the JSON leaves it at 0.
     */
    @SerializedName("itemType")
    private int itemType;

    @SerializedName("avgCount")
    private String avgCount;

    /**
     * A primitive, so an absent key reads as false rather than null.
     */
    @SerializedName("hostFlag")
    private boolean hostFlag;

    @SerializedName("titleTeamName")
    private String titleTeamName;

    @SerializedName("titleTeamLogo")
    private String titleTeamLogo;

    /**
     * The three league fields are bound to the tournamentId, tournamentName and tournamentLogo
     * keys. Binding depends only on those annotation strings, so keep them when renaming the
     * fields or accessors.
     */
    @SerializedName("tournamentId")
    private String leagueId;

    @SerializedName("tournamentName")
    private String leagueName;

    @SerializedName("tournamentLogo")
    private String leagueLogo;

    /**
     * Kept as the raw string from the JSON, and this class does no parsing or time-zone handling
     * on it.
     */
    @SerializedName("matchTime")
    private String matchTime;

    @SerializedName("bo")
    private String bo;

    @SerializedName("awayTeamId")
    private String awayTeamId;

    @SerializedName("awayTeamName")
    private String awayTeamName;

    @SerializedName("awayTeamScore")
    private String awayTeamScore;

    @SerializedName("awayTeamLogo")
    private String awayTeamLogo;

    @SerializedName("homeTeamId")
    private String homeTeamId;

    @SerializedName("homeTeamName")
    private String homeTeamName;

    /**
     * Scores are strings returned unchanged, unlike the count getters, so an absent score stays
     * null.
     */
    @SerializedName("homeTeamScore")
    private String homeTeamScore;

    @SerializedName("homeTeamLogo")
    private String homeTeamLogo;

    @SerializedName("title")
    private String title;

    @SerializedName("winCount")
    private String winCount;

    @SerializedName("loseCount")
    private String loseCount;

    @SerializedName("winRate")
    private String winRate;


    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    /**
     * There is no getter beside this setter; the interface method getItemType at the end of the
     * class reads the field.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getAvgCount() {
        // Returns the result of DefaultV.string0 on the field, not the field itself, so callers
        // may receive text other than what was stored.
        return DefaultV.string0(avgCount);
    }

    public void setAvgCount(String avgCount) {
        this.avgCount = avgCount;
    }

    public boolean isHostFlag() {
        return hostFlag;
    }

    public void setHostFlag(boolean hostFlag) {
        this.hostFlag = hostFlag;
    }

    public String getTitleTeamName() {
        return titleTeamName;
    }

    public void setTitleTeamName(String titleTeamName) {
        this.titleTeamName = titleTeamName;
    }

    public String getTitleTeamLogo() {
        return titleTeamLogo;
    }

    public void setTitleTeamLogo(String titleTeamLogo) {
        this.titleTeamLogo = titleTeamLogo;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public String getLeagueLogo() {
        return leagueLogo;
    }

    public void setLeagueLogo(String leagueLogo) {
        this.leagueLogo = leagueLogo;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public String getBo() {
        return DefaultV.string0(bo);
    }

    public void setBo(String bo) {
        this.bo = bo;
    }

    public String getAwayTeamId() {
        return awayTeamId;
    }

    public void setAwayTeamId(String awayTeamId) {
        this.awayTeamId = awayTeamId;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    public void setAwayTeamName(String awayTeamName) {
        this.awayTeamName = awayTeamName;
    }

    public String getAwayTeamScore() {
        return awayTeamScore;
    }

    public void setAwayTeamScore(String awayTeamScore) {
        this.awayTeamScore = awayTeamScore;
    }

    public String getAwayTeamLogo() {
        return awayTeamLogo;
    }

    public void setAwayTeamLogo(String awayTeamLogo) {
        this.awayTeamLogo = awayTeamLogo;
    }

    public String getHomeTeamId() {
        return homeTeamId;
    }

    public void setHomeTeamId(String homeTeamId) {
        this.homeTeamId = homeTeamId;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public void setHomeTeamName(String homeTeamName) {
        this.homeTeamName = homeTeamName;
    }

    public String getHomeTeamScore() {
        return homeTeamScore;
    }

    public void setHomeTeamScore(String homeTeamScore) {
        this.homeTeamScore = homeTeamScore;
    }

    public String getHomeTeamLogo() {
        return homeTeamLogo;
    }

    public void setHomeTeamLogo(String homeTeamLogo) {
        this.homeTeamLogo = homeTeamLogo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWinCount() {
        return DefaultV.string0(winCount);
    }

    public void setWinCount(String winCount) {
        this.winCount = winCount;
    }

    public String getLoseCount() {
        return DefaultV.string0(loseCount);
    }

    public void setLoseCount(String loseCount) {
        this.loseCount = loseCount;
    }

    public String getWinRate() {
        return DefaultV.string0(winRate);
    }

    public void setWinRate(String winRate) {
        this.winRate = winRate;
    }

    @Override
    public String toString() {
        // Leaves out matchId, avgCount and hostFlag and reads the raw fields, so values appear as
        // stored rather than as the string0 getters return them.
        return "KogData{" +
                "leagueId=" + leagueId +
                ", leagueName='" + leagueName + '\'' +
                ", leagueLogo='" + leagueLogo + '\'' +
                ", matchTime='" + matchTime + '\'' +
                ", bo=" + bo +
                ", awayTeamId='" + awayTeamId + '\'' +
                ", awayTeamName='" + awayTeamName + '\'' +
                ", awayTeamScore='" + awayTeamScore + '\'' +
                ", awayTeamLogo='" + awayTeamLogo + '\'' +
                ", homeTeamId='" + homeTeamId + '\'' +
                ", homeTeamName='" + homeTeamName + '\'' +
                ", homeTeamScore='" + homeTeamScore + '\'' +
                ", homeTeamLogo='" + homeTeamLogo + '\'' +
                ", itemType=" + itemType +
                ", winCount=" + winCount +
                ", loseCount=" + loseCount +
                ", winRate='" + winRate + '\'' +
                ", title='" + title + '\'' +
                ", titleTeamName='" + titleTeamName + '\'' +
                ", titleTeamLogo='" + titleTeamLogo + '\'' +
                '}';
    }

    @Override
    public int getItemType() {
        // Returns the stored field as set by Gson or setItemType, and nothing here checks its
        // value.
        return itemType;
    }
}

/*
 * Holds one match row for display, parsed by Gson from the keys in each @SerializedName and usable
 * in a multi-type list adapter through getItemType. Besides home and away team names, logos,
 * scores and values, it carries league data, win, draw and loss counts, a host win flag and
 * several boolean display switches. The count, score, value and bo getters pass the stored text
 * through DefaultV.string0, while the setters and toString use the raw fields, so a getter may not
 * echo exactly what was set.
 */
package com.yb.ballworld.match.model.dota;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.common.utils.DefaultV;

public class DotaDataMatch implements MultiItemEntity {
    /**
     * Returned by getItemType; 0 when the JSON leaves the key out and setItemType is never called.
     */
    @SerializedName("itemType")
    private int itemType;
    /**
     * A plain int with no conversion in this class; 0 when absent.
     */
    @SerializedName("bgColor")
    private int bgColor;


    /**
     * 弱势0，平局1，优势2
     */
    @SerializedName("hostWinFlag")
    private int hostWinFlag;

    /**
     * 平局数
     */

    @SerializedName("drawCount")
    private String drawCount;
    /**
     * The four count fields are Strings, not ints, so Gson accepts them whether the JSON sends
     * text or numbers; no arithmetic is done on them in this class.
     */
    @SerializedName("failCount")
    private String failCount;
    @SerializedName("matchCount")
    private String matchCount;
    @SerializedName("winCount")
    private String winCount;
    @SerializedName("awayTeamLogo")
    private String awayTeamLogo;
    @SerializedName("awayTeamName")
    private String awayTeamName;
    @SerializedName("awayTeamScore")
    private String awayTeamScore;
    @SerializedName("awayValue")
    private String awayValue;
    /**
     * Kept as text; getBo passes it through DefaultV.string0, and toString prints it without the
     * quotes the other text fields get.
     */
    @SerializedName("bo")
    private String bo;
    @SerializedName("homeTeamLogo")
    private String homeTeamLogo;
    @SerializedName("homeTeamName")
    private String homeTeamName;
    @SerializedName("homeTeamScore")
    private String homeTeamScore;
    @SerializedName("homeValue")
    private String homeValue;
    @SerializedName("matchTimeStr")
    private String matchTimeStr;
    @SerializedName("leagueId")
    private String leagueId;
    @SerializedName("leagueLogo")
    private String leagueLogo;
    @SerializedName("leagueName")
    private String leagueName;
    /**
     * A primitive long, so it reads 0 when matchTime is missing; matchTimeStr is a separate field
     * and is not derived from it.
     */
    @SerializedName("matchTime")
    private long matchTime;


    /**
     * 是否是主队
     */
    @SerializedName("hostFlag")
    private boolean hostFlag;

    /**
     * These three booleans default to false when the JSON omits them, and nothing in this class
     * links showFilterLeague, filterLeague and showLeague to each other.
     */
    @SerializedName("showFilterLeague")
    private boolean showFilterLeague;
    @SerializedName("filterLeague")
    private boolean filterLeague;
    @SerializedName("showLeague")
    private boolean showLeague;
    @SerializedName("matchId")
    private String matchId;
    /**
     * titleTeamName and titleTeamLogo are independent of the home and away team fields; no getter
     * falls back from one set to the other.
     */
    @SerializedName("titleTeamLogo")
    private String titleTeamLogo;
    @SerializedName("titleTeamName")
    private String titleTeamName;

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    /**
     * Returns the int as stored with no range check, so values outside those listed on the field
     * reach the caller unchanged.
     */
    public int getHostWinFlag() {
        return hostWinFlag;
    }

    public void setHostWinFlag(int hostWinFlag) {
        this.hostWinFlag = hostWinFlag;
    }

    /**
     * Returns DefaultV.string0(drawCount) rather than the raw field, like the other count getters.
     */
    public String getDrawCount() {
        return DefaultV.string0(drawCount);
    }

    public void setDrawCount(String drawCount) {
        this.drawCount = drawCount;
    }

    public boolean isShowFilterLeague() {
        return showFilterLeague;
    }

    public void setShowFilterLeague(boolean showFilterLeague) {
        this.showFilterLeague = showFilterLeague;
    }

    public boolean isFilterLeague() {
        return filterLeague;
    }

    public void setFilterLeague(boolean filterLeague) {
        this.filterLeague = filterLeague;
    }

    public boolean isShowLeague() {
        return showLeague;
    }

    public void setShowLeague(boolean showLeague) {
        this.showLeague = showLeague;
    }

    public String getTitleTeamLogo() {
        return titleTeamLogo;
    }

    public void setTitleTeamLogo(String titleTeamLogo) {
        this.titleTeamLogo = titleTeamLogo;
    }

    public String getTitleTeamName() {
        return titleTeamName;
    }

    public void setTitleTeamName(String titleTeamName) {
        this.titleTeamName = titleTeamName;
    }

    public boolean isHostFlag() {
        return hostFlag;
    }

    public void setHostFlag(boolean hostFlag) {
        this.hostFlag = hostFlag;
    }

    /**
     * MultiItemEntity hook: the adapter uses this value to choose the row's view type.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(long matchTime) {
        this.matchTime = matchTime;
    }

    public String getAwayTeamLogo() {
        return awayTeamLogo;
    }

    public void setAwayTeamLogo(String awayTeamLogo) {
        this.awayTeamLogo = awayTeamLogo;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    public void setAwayTeamName(String awayTeamName) {
        this.awayTeamName = awayTeamName;
    }

    public String getAwayTeamScore() {
        return DefaultV.string0(awayTeamScore);
    }

    public void setAwayTeamScore(String awayTeamScore) {
        this.awayTeamScore = awayTeamScore;
    }

    public String getAwayValue() {
        return DefaultV.string0(awayValue);
    }

    public void setAwayValue(String awayValue) {
        this.awayValue = awayValue;
    }

    public String getBo() {
        return DefaultV.string0(bo);
    }

    public void setBo(String bo) {
        this.bo = bo;
    }

    public String getHomeTeamLogo() {
        return homeTeamLogo;
    }

    public void setHomeTeamLogo(String homeTeamLogo) {
        this.homeTeamLogo = homeTeamLogo;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public void setHomeTeamName(String homeTeamName) {
        this.homeTeamName = homeTeamName;
    }

    public String getHomeTeamScore() {
        return DefaultV.string0(homeTeamScore);
    }

    public void setHomeTeamScore(String homeTeamScore) {
        this.homeTeamScore = homeTeamScore;
    }

    public String getHomeValue() {
        return DefaultV.string0(homeValue);
    }

    public void setHomeValue(String homeValue) {
        this.homeValue = homeValue;
    }

    public String getMatchTimeStr() {
        return matchTimeStr;
    }

    public void setMatchTimeStr(String matchTimeStr) {
        this.matchTimeStr = matchTimeStr;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public String getLeagueLogo() {
        return leagueLogo;
    }

    public void setLeagueLogo(String leagueLogo) {
        this.leagueLogo = leagueLogo;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public String getFailCount() {
        return DefaultV.string0(failCount);
    }

    public void setFailCount(String failCount) {
        this.failCount = failCount;
    }

    public String getMatchCount() {
        return DefaultV.string0(matchCount);
    }

    public void setMatchCount(String matchCount) {
        this.matchCount = matchCount;
    }

    public String getWinCount() {
        return DefaultV.string0(winCount);
    }

    public void setWinCount(String winCount) {
        this.winCount = winCount;
    }

    /**
     * Labels itself RecentLeagueMatch and prints raw fields, so a null count or score shows as
     * null even where the getter would return a DefaultV.string0 result; bgColor, hostWinFlag,
     * drawCount, matchTime, matchId, the title fields and the boolean flags are not printed.
     */
    @Override
    public String toString() {
        return "RecentLeagueMatch{" +
                "itemType=" + itemType +
                ", awayTeamLogo='" + awayTeamLogo + '\'' +
                ", awayTeamName='" + awayTeamName + '\'' +
                ", awayTeamScore='" + awayTeamScore + '\'' +
                ", awayValue='" + awayValue + '\'' +
                ", bo=" + bo +
                ", homeTeamLogo='" + homeTeamLogo + '\'' +
                ", homeTeamName='" + homeTeamName + '\'' +
                ", homeTeamScore='" + homeTeamScore + '\'' +
                ", homeValue='" + homeValue + '\'' +
                ", matchTimeStr='" + matchTimeStr + '\'' +
                ", leagueId='" + leagueId + '\'' +
                ", leagueLogo='" + leagueLogo + '\'' +
                ", leagueName='" + leagueName + '\'' +
                ", failCount='" + failCount + '\'' +
                ", matchCount='" + matchCount + '\'' +
                ", winCount='" + winCount + '\'' +
                '}';
    }
}

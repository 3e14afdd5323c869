/*
 * Holds one match row from a schedule search response, filled by Gson from the JSON key named in
 * each @SerializedName annotation, or by hand through the long constructor. Every field is public
 * and most also have a plain getter and setter, so reads and writes through either route reach the
 * same storage. The class has no logic of its own: names, scores, status values and the int flags
 * are kept exactly as received. Nothing checks that status, statusCode and statusName agree with
 * each other, or that the scores match the status.
 */
package com.yb.ballworld.baselib.data.match;

import com.google.gson.annotations.SerializedName;

public class SearchScheduleListItemBean {

    /**
     * 客队英文全名
     */
    @SerializedName("guestTeamFullName")
    public String guestTeamFullName;

    /**
     * 主队英文全名
     */
    @SerializedName("hostTeamFullName")
    public String hostTeamFullName;

    /**
     * 原始状态码
     */
    @SerializedName("statusCode")
    public int statusCode;

    /**
     * 比赛已进行时间
     */
    @SerializedName("timePlayed")
    public long timePlayed;

    /**
     * 比赛ID
     */
    @SerializedName("matchId")
    public int matchId;

    /**
     * 动画地址
     */
    @SerializedName("animUrl")
    public String animUrl;

    /**
     * 比赛时间
     */
    @SerializedName("matchTime")
    public long matchTime;

    /**
     * 主队名称
     */
    @SerializedName("homeTeamName")
    public String homeTeamName;

    /**
     * 客队名称
     */
    @SerializedName("awayTeamName")
    public String awayTeamName;

    /**
     * 联赛名称
     */
    @SerializedName("leagueName")
    public String leagueName;

    /**
     * 联赛等级颜色
     */
    @SerializedName("leagueLevelColor")
    public String leagueLevelColor;

    /**
     * 主队得分
     */
    @SerializedName("homeTeamScore")
    public int homeTeamScore;

    /**
     * 客队得分
     */
    @SerializedName("awayTeamScore")
    public int awayTeamScore;

    /**
     * 比赛状态
     */
    @SerializedName("status")
    public int status;

    /**
     * 比赛状态名称
     */
    @SerializedName("statusName")
    public String statusName;

    /**
     * 赛事阶段
     */
    @SerializedName("roundType")
    public String roundType;

    /**
     * Kept as a raw int with no range check, like every other int flag in this class. The
     * constructor and setIshot copy any value unchanged.
     */
    @SerializedName("ishot")
    public int ishot;

    /**
     * 主队头像
     */
    @SerializedName("hostTeamLogo")
    public String hostTeamLogo;

    /**
     * 客队头像
     */
    @SerializedName("guestTeamLogo")
    public String guestTeamLogo;

    /**
     * Passed through unchanged, and nothing in this class reads it to choose a behaviour.
     */
    @SerializedName("lmtMode")
    public int lmtMode;

    /**
     * hasLive, hasVid, hasTips and hasProphecy are ints, not booleans. The class never maps them
     * to true or false, so callers must compare them against the values the server sends.
     */
    @SerializedName("hasLive")
    public int hasLive;

    @SerializedName("hasVid")
    public int hasVid;

    @SerializedName("hasTips")
    public int hasTips;

    @SerializedName("hasProphecy")
    public int hasProphecy;

    /**
     * 主播头像
     */
    @SerializedName("anchorLogo")
    public String anchorLogo;


    /**
     * Each row carries its own sportType, and nothing in this class branches on it.
     */
    @SerializedName("sportType")
    public int sportType;

    /**
     * 是否参加竞彩
     */
    @SerializedName("isJc")
    public int isJc;

    /**
     * 是否参加五大联赛
     */
    @SerializedName("isFive")
    public int isFive;

    /**
     * 竞彩期号
     */
    @SerializedName("jcIssue")
    public String jcIssue;

    /**
     * 竞彩轮次
     */
    @SerializedName("jcRound")
    public String jcRound;

    /**
     * 赔率
     */
    @SerializedName("odds")
    public String odds;

    /**
     * 是否关注
     */
    @SerializedName("focus")
    public int focus;



    /**
     * Leaves every String null and every number 0 until fields are assigned. Gson can build the
     * object through this constructor and then set the fields from JSON, so a key missing from the
     * JSON keeps these defaults.
     */
    public SearchScheduleListItemBean() {}

    /**
     * Copies each argument into the field of the same name. guestTeamFullName, hostTeamFullName,
     * statusCode and timePlayed are not parameters, so an object built here keeps them null or 0.
     * statusCode and timePlayed can then be set through their setters. The two full names have no
     * getter or setter and must be assigned through the public field.
     */
    public SearchScheduleListItemBean(int matchId, String animUrl, long matchTime, String homeTeamName, String awayTeamName, String leagueName,
                                      String leagueLevelColor, int homeTeamScore, int awayTeamScore, int status, String statusName, String roundType,
                                      int ishot, String hostTeamLogo, String guestTeamLogo, int lmtMode, int hasLive, int hasVid, int hasTips,
                                      int hasProphecy, String anchorLogo, int sportType, int isJc, int isFive, String jcIssue, String jcRound, String odds,
                                      int focus) {
        this.matchId = matchId;
        this.animUrl = animUrl;
        this.matchTime = matchTime;
        this.homeTeamName = homeTeamName;
        this.awayTeamName = awayTeamName;
        this.leagueName = leagueName;
        this.leagueLevelColor = leagueLevelColor;
        this.homeTeamScore = homeTeamScore;
        this.awayTeamScore = awayTeamScore;
        this.status = status;
        this.statusName = statusName;
        this.roundType = roundType;
        this.ishot = ishot;
        this.hostTeamLogo = hostTeamLogo;
        this.guestTeamLogo = guestTeamLogo;
        this.lmtMode = lmtMode;
        this.hasLive = hasLive;
        this.hasVid = hasVid;
        this.hasTips = hasTips;
        this.hasProphecy = hasProphecy;
        this.anchorLogo = anchorLogo;
        this.sportType = sportType;
        this.isJc = isJc;
        this.isFive = isFive;
        this.jcIssue = jcIssue;
        this.jcRound = jcRound;
        this.odds = odds;
        this.focus = focus;
    }

    /**
     * odds, jcIssue and jcRound are plain Strings. Their getters return the stored reference,
     * which is null when the JSON lacked the key.
     */
    public String getOdds() {
        return odds;
    }

    public void setOdds(String odds) {
        this.odds = odds;
    }

    public String getJcIssue() {
        return jcIssue;
    }

    public void setJcIssue(String jcIssue) {
        this.jcIssue = jcIssue;
    }

    public String getJcRound() {
        return jcRound;
    }

    public void setJcRound(String jcRound) {
        this.jcRound = jcRound;
    }




    public String getAnimUrl() {
        return animUrl;
    }

    public void setAnimUrl(String animUrl) {
        this.animUrl = animUrl;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    public void setAwayTeamName(String awayTeamName) {
        this.awayTeamName = awayTeamName;
    }

    public int getAwayTeamScore() {
        return awayTeamScore;
    }

    public void setAwayTeamScore(int awayTeamScore) {
        this.awayTeamScore = awayTeamScore;
    }

    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }

    public void setGuestTeamLogo(String guestTeamLogo) {
        this.guestTeamLogo = guestTeamLogo;
    }

    public int getHasLive() {
        return hasLive;
    }

    public void setHasLive(int hasLive) {
        this.hasLive = hasLive;
    }

    public int getHasProphecy() {
        return hasProphecy;
    }

    /**
     * Returns 0 for an object built by the long constructor unless setTimePlayed ran afterwards.
     * Like matchTime it is a long, so values beyond int range are kept.
     */
    public long getTimePlayed() {
        return timePlayed;
    }

    public void setTimePlayed(long timePlayed) {
        this.timePlayed = timePlayed;
    }

    public void setHasProphecy(int hasProphecy) {
        this.hasProphecy = hasProphecy;
    }

    public int getHasTips() {
        return hasTips;
    }

    public void setHasTips(int hasTips) {
        this.hasTips = hasTips;
    }

    public int getHasVid() {
        return hasVid;
    }

    public void setHasVid(int hasVid) {
        this.hasVid = hasVid;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public void setHomeTeamName(String homeTeamName) {
        this.homeTeamName = homeTeamName;
    }

    public int getHomeTeamScore() {
        return homeTeamScore;
    }

    public void setHomeTeamScore(int homeTeamScore) {
        this.homeTeamScore = homeTeamScore;
    }

    public String getHostTeamLogo() {
        return hostTeamLogo;
    }

    public void setHostTeamLogo(String hostTeamLogo) {
        this.hostTeamLogo = hostTeamLogo;
    }

    public int getIsFive() {
        return isFive;
    }

    public void setIsFive(int isFive) {
        this.isFive = isFive;
    }

    public int getIsJc() {
        return isJc;
    }

    public void setIsJc(int isJc) {
        this.isJc = isJc;
    }

    public int getIshot() {
        return ishot;
    }

    public void setIshot(int ishot) {
        this.ishot = ishot;
    }

    public String getLeagueLevelColor() {
        return leagueLevelColor;
    }

    public void setLeagueLevelColor(String leagueLevelColor) {
        this.leagueLevelColor = leagueLevelColor;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public int getLmtMode() {
        return lmtMode;
    }

    public void setLmtMode(int lmtMode) {
        this.lmtMode = lmtMode;
    }

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(long matchTime) {
        this.matchTime = matchTime;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    /**
     * statusCode and status are stored separately. Setting either one updates neither the other
     * nor statusName.
     */
    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getRoundType() {
        return roundType;
    }

    public void setRoundType(String roundType) {
        this.roundType = roundType;
    }

    /**
     * setFocus changes only this object, so any other instance describing the same matchId keeps
     * its old value.
     */
    public int getFocus() {
        return focus;
    }

    public void setFocus(int focus) {
        this.focus = focus;
    }

    public String getAnchorLogo() {
        return anchorLogo;
    }

    public void setAnchorLogo(String anchorLogo) {
        this.anchorLogo = anchorLogo;
    }
}

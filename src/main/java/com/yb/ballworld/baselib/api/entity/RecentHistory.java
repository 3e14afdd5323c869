/*
 * Holds one team's recent-form and league-table figures as a plain data holder: a team info
 * object, a list of match entries, and a set of counts, rates and scores that are all kept as
 * strings. Nothing is computed or checked here; each getter hands back exactly what the matching
 * setter last stored, or null if it was never set. No field depends on another, so they can be
 * filled in any order.
 */
package com.yb.ballworld.baselib.api.entity;

import java.util.List;

public class RecentHistory {

    /**
     * Team the figures describe; it is separate from currTeamId and currTeamName, which are plain
     * strings and are not kept in step with it.
     */
    private MatchTeamInfo teamInfo;

    /**
     * Per-match entries of the same MatchTeamInfo type as teamInfo; the list reference is stored
     * and returned as is, so changes a caller makes to that list show up here too.
     */
    private List<MatchTeamInfo> matches;

    /**
     * 联赛积分榜胜场数
     */
    private String winNum;

    /**
     * 联赛积分榜平场数
     */
    private String drawNum;

    /**
     * 联赛积分榜输场数
     */
    private String loseNum;

    /**
     * winRate and winRateStr are stored separately and nothing here derives one from the other, so
     * a caller that sets one must set the other itself if both are shown.
     */
    private String winRate;
    private String winRateStr;
    /**
     * asiaRateStr and dxRateStr are free text with no format enforced here.
     */
    private String asiaRateStr;
    private String dxRateStr;
    private String currTeamName;
    private String currTeamId;

    /**
     * 累计场次
     */
    private String totalNum;


    /**
     * hostScore and guestScore are free strings with no link to the win, draw or lose counts.
     */
    private String hostScore;

    private String guestScore;


    /**
     * 大的的比赛场次数量
     */
    private String overNum;

    /**
     * 小的的比赛场次数量
     */
    private String underNum;

    /**
     * 场均总分
     */
    private String pointsSumPerGame;

    /**
     * 场均分差
     */
    private String pointsDiffPerGame;

    /**
     * 连续状态
     */
    private String continuousStatus;

    /**
     * 联赛积分榜排行
     */
    private String rank;
    /**
     * 队伍logo
     */
    private String logo;

    private String fullName;


    /**
     * Returns the stored list itself, not a copy, and null when setMatches was never called.
     */
    public List<MatchTeamInfo> getMatches() {
        return matches;
    }

    public void setMatches(List<MatchTeamInfo> matches) {
        this.matches = matches;
    }

    /**
     * Returns the string as stored; nothing checks that winNum, drawNum and loseNum add up to
     * totalNum, so 5, 3 and 2 match a totalNum of 10 only because the supplier sent matching
     * values.
     */
    public String getWinNum() {
        return winNum;
    }

    public void setWinNum(String winNum) {
        this.winNum = winNum;
    }

    public String getDrawNum() {
        return drawNum;
    }

    public void setDrawNum(String drawNum) {
        this.drawNum = drawNum;
    }

    public String getLoseNum() {
        return loseNum;
    }

    public void setLoseNum(String loseNum) {
        this.loseNum = loseNum;
    }

    public String getWinRate() {
        return winRate;
    }

    public void setWinRate(String winRate) {
        this.winRate = winRate;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getHostScore() {
        return hostScore;
    }

    public void setHostScore(String hostScore) {
        this.hostScore = hostScore;
    }

    public String getGuestScore() {
        return guestScore;
    }

    public void setGuestScore(String guestScore) {
        this.guestScore = guestScore;
    }

    public String getOverNum() {
        return overNum;
    }

    public void setOverNum(String overNum) {
        this.overNum = overNum;
    }

    public String getUnderNum() {
        return underNum;
    }

    public void setUnderNum(String underNum) {
        this.underNum = underNum;
    }

    public String getPointsSumPerGame() {
        return pointsSumPerGame;
    }

    public void setPointsSumPerGame(String pointsSumPerGame) {
        this.pointsSumPerGame = pointsSumPerGame;
    }

    public String getPointsDiffPerGame() {
        return pointsDiffPerGame;
    }

    public void setPointsDiffPerGame(String pointsDiffPerGame) {
        this.pointsDiffPerGame = pointsDiffPerGame;
    }

    public String getContinuousStatus() {
        return continuousStatus;
    }

    public void setContinuousStatus(String continuousStatus) {
        this.continuousStatus = continuousStatus;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setTeamInfo(MatchTeamInfo teamInfo) {
        this.teamInfo = teamInfo;
    }

    public MatchTeamInfo getTeamInfo() {
        return teamInfo;
    }

    public String getWinRateStr() {
        return winRateStr;
    }

    public void setWinRateStr(String winRateStr) {
        this.winRateStr = winRateStr;
    }


    public String getAsiaRateStr() {
        return asiaRateStr;
    }

    public void setAsiaRateStr(String asiaRateStr) {
        this.asiaRateStr = asiaRateStr;
    }

    public String getDxRateStr() {
        return dxRateStr;
    }

    public void setDxRateStr(String dxRateStr) {
        this.dxRateStr = dxRateStr;
    }

    public String getCurrTeamName() {
        return currTeamName;
    }

    public void setCurrTeamName(String currTeamName) {
        this.currTeamName = currTeamName;
    }

    public String getCurrTeamId() {
        return currTeamId;
    }

    public void setCurrTeamId(String currTeamId) {
        this.currTeamId = currTeamId;
    }
}

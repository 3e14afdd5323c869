/*
 * Holds one team's row in a basketball league table, with all twelve values kept as Strings.
 * Setters store the argument as is, and every getter passes it through defaultValue, so reads give
 * "" in place of null.
 */
package com.yb.ballworld.baselib.api.entity;

/**
 * 比分直播---篮球（联赛排行）
 */

public class BBRank {

    private String teamId; // 空值是"";

    private String teamName; // 空值是"";

    private String teamFullName; // 空值是"";

    private String enTeamName; // 空值是"";

    private String enTeamFullName; // 空值是"";

    /**
     * rank, winNum and loseNum are text, so sorting them as strings puts "10" before "2"; parse
     * them to numbers before ordering rows.
     */
    private String rank; // 空值是"";

    private String rankName; // 空值是"";

    private String winNum; // 空值是"";

    private String loseNum; // 空值是"";

    private String pointsPerGame; // 空值是"";

    private String lostPointsPerGame; //空值是"";

    /**
     * continuousStatus comes back as whatever text was set; no format is enforced here.
     */
    private String continuousStatus; //空值是"";

    public String getTeamId() {
        return defaultValue(teamId);
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    /**
     * teamName, teamFullName and their en-prefixed forms are four independent fields; no getter
     * falls back from one to another when it is empty.
     */
    public String getTeamName() {
        return defaultValue(teamName);
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getTeamFullName() {
        return defaultValue(teamFullName);
    }

    public void setTeamFullName(String teamFullName) {
        this.teamFullName = teamFullName;
    }

    public String getEnTeamName() {
        return defaultValue(enTeamName);
    }

    public void setEnTeamName(String enTeamName) {
        this.enTeamName = enTeamName;
    }

    public String getEnTeamFullName() {
        return defaultValue(enTeamFullName);
    }

    public void setEnTeamFullName(String enTeamFullName) {
        this.enTeamFullName = enTeamFullName;
    }

    public String getRank() {
        return defaultValue(rank);
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getRankName() {
        return defaultValue(rankName);
    }

    public void setRankName(String rankName) {
        this.rankName = rankName;
    }

    /**
     * Wins and losses are separate strings, so a win rate, for example 30 wins and 10 losses
     * giving 0.75, must be computed by the caller after parsing.
     */
    public String getWinNum() {
        return defaultValue(winNum);
    }

    public void setWinNum(String winNum) {
        this.winNum = winNum;
    }

    public String getLoseNum() {
        return defaultValue(loseNum);
    }

    public void setLoseNum(String loseNum) {
        this.loseNum = loseNum;
    }

    public String getPointsPerGame() {
        return defaultValue(pointsPerGame);
    }

    public void setPointsPerGame(String pointsPerGame) {
        this.pointsPerGame = pointsPerGame;
    }

    public String getLostPointsPerGame() {
        return defaultValue(lostPointsPerGame);
    }

    public void setLostPointsPerGame(String lostPointsPerGame) {
        this.lostPointsPerGame = lostPointsPerGame;
    }

    public String getContinuousStatus() {
        return defaultValue(continuousStatus);
    }

    public void setContinuousStatus(String continuousStatus) {
        this.continuousStatus = continuousStatus;
    }

    /**
     * Maps null to "" and returns any other value unchanged, blank strings included.
     */
    private String defaultValue(String msg) {
        if (msg == null) {
            return "";
        }
        return msg;
    }
}

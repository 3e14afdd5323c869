/*
 * Holds one row of a league standings table, which Gson fills from JSON with each field bound to
 * the key in its @SerializedName. The fields cover recent form, win rate and promotion data, along
 * with the team's table counts: wins, draws, losses, goals, points and rank. The getters and
 * setters only read and write fields, and none of them derives one value from another. Every
 * number shown therefore comes straight from the response or from a caller's setter.
 */
package com.yb.ballworld.baselib.api.data;

import com.google.gson.annotations.SerializedName;

public class ScoreDataBean {
    /**
     * "id"  							球队id								number
     * "leagueId"						赛事id								number
     * "winRate"						胜率								number
     * "recentTen"						近10场							string
     * "recentStatus"					近期状态							string
     * "gameBehind"						胜场差								string
     * "streak"						连胜/连败							string
     * "promotionId"					升降级id   -2， -1 - 降级 0 - 没升降级 ，2 -升级		number
     * "promotionCnName"				升降级名称「中文」						string
     * "promotionEnName"				升降级名称「英文」						string
     * "recentTenWin"					近10场胜场						number
     * "recentTenLose"					近10场败场						number
     * "pointsPerGame"					近10场 场均得分   				number
     * "lostPointsPerGame"				近10场 场均失分				number
     */
    @SerializedName("enName")
    private String enName;

    /**
     * Kept apart from teamId. The two are filled from different keys, and nothing here makes them
     * agree.
     */
    @SerializedName("id")
    private int id;

    /**
     * This field is public, like several fields below, so callers can read or write it directly
     * without the setter; both routes reach the same storage.
     */
    @SerializedName("leagueId")
    public int leagueId;

    /**
     * Stored as sent and never rescaled, so whether 0.6 or 60 arrives, getWinRate returns that
     * same number.
     */
    @SerializedName("winRate")
    private double winRate;

    /**
     * Plain text. recentTenWin and recentTenLose cover the same span as numbers, and neither is
     * parsed from this string.
     */
    @SerializedName("recentTen")
    private String recentTen;

    @SerializedName("recentStatus")
    private String recentStatus;

    @SerializedName("gameBehind")
    private String gameBehind;

    @SerializedName("streak")
    private String streak;

    /**
     * When the key is absent, Gson leaves this int at 0, the same value the promotion coding uses
     * for no movement. A missing key and an unchanged team therefore read alike.
     */
    @SerializedName("promotionId")
    private int promotionId;

    @SerializedName("promotionCnName")
    private String promotionCnName;

    @SerializedName("promotionEnName")
    private String promotionEnName;

    @SerializedName("recentTenWin")
    private int recentTenWin;

    @SerializedName("recentTenLose")
    public int recentTenLose;

    /**
     * These averages are held as strings, so they display exactly as the server formatted them.
     * Any arithmetic needs a parse first, and parsing non-numeric text throws
     * NumberFormatException.
     */
    @SerializedName("pointsPerGame")
    private String pointsPerGame;

    @SerializedName("lostPointsPerGame")
    private String lostPointsPerGame;
    /**
     * "drawNum" 平局数 number
     */
    @SerializedName("drawNum")
    public int drawNum;

    /**
     * "goalAvg" 场均进球 number
     */
    @SerializedName("goalAvg")
    public double goalAvg;
    /**
     * 净胜球
     */
    @SerializedName("goalDifferential")
    private int goalDifferential;

    /**
     * "goals" 得分 number
     */
    @SerializedName("goals")
    public int goals;
    /**
     * "loseGoals" 失分 number
     */
    @SerializedName("loseGoals")
    public int loseGoals;
    /**
     * "loseNum" 输 number
     */
    @SerializedName("loseNum")
    public int loseNum;
    /**
     * "rank" 排名 number
     */
    @SerializedName("rank")
    public int rank;

    /**
     * "score" 积分 number
     */
    @SerializedName("score")
    public int score;
    /**
     * "teamId" 球队id number
     */
    @SerializedName("teamId")
    public int teamId;
    /**
     * "teamLogo" 球队图标 string
     */
    @SerializedName("teamLogo")
    public String teamLogo;

    /**
     * "teamName" 球队名称 string
     */
    @SerializedName("teamName")
    public String teamName;
    /**
     * "totalNum" 总场次 number
     */
    @SerializedName("totalNum")
    public int totalNum;
    /**
     * "winNum" 胜场 number
     */
    @SerializedName("winNum")
    public int winNum;

    public int getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    /**
     * Returns null when the response had no logo key, because Gson leaves absent String fields
     * unset; image loading should allow for that.
     */
    public String getTeamLogo() {
        return teamLogo;
    }

    /**
     * Returns 0 when the key was missing, since Gson leaves unset ints at their default, so rank 0
     * cannot be told apart from no rank.
     */
    public int getRank() {
        return rank;
    }

    public int getWinNum() {
        return winNum;
    }

    public int getDrawNum() {
        return drawNum;
    }

    public int getLoseNum() {
        return loseNum;
    }

    public void setDrawNum(int drawNum) {
        this.drawNum = drawNum;
    }

    public void setGoalAvg(double goalAvg) {
        this.goalAvg = goalAvg;
    }

    /**
     * Returns the stored differential, not goals minus loseGoals. With 30 goals scored and 18
     * conceded, this reads 12 only if the response said so.
     */
    public int getGoalDifferential() {
        return goalDifferential;
    }

    public void setGoalDifferential(int goalDifferential) {
        this.goalDifferential = goalDifferential;
    }

    public void setGoals(int goals) {
        this.goals = goals;
    }

    public void setLoseGoals(int loseGoals) {
        this.loseGoals = loseGoals;
    }

    public void setLoseNum(int loseNum) {
        this.loseNum = loseNum;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setWinNum(int winNum) {
        this.winNum = winNum;
    }


    public double getGoalAvg() {
        return goalAvg;
    }

    /**
     * Not checked against the sum of wins, draws and losses. Counts of 10, 3 and 5 need not come
     * with a total of 18 here.
     */
    public int getTotalNum() {
        return totalNum;
    }

    public int getGoals() {
        return goals;
    }

    public int getLoseGoals() {
        return loseGoals;
    }

    /**
     * Table points as sent, not computed from winNum and drawNum.
     */
    public int getScore() {
        return score;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(int leagueId) {
        this.leagueId = leagueId;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public double getWinRate() {
        return winRate;
    }

    public void setWinRate(double winRate) {
        this.winRate = winRate;
    }

    public String getGameBehind() {
        return gameBehind;
    }

    public void setGameBehind(String gameBehind) {
        this.gameBehind = gameBehind;
    }

    public String getStreak() {
        return streak;
    }

    public void setStreak(String streak) {
        this.streak = streak;
    }

    public int getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(int promotionId) {
        this.promotionId = promotionId;
    }

    public String getPromotionCnName() {
        return promotionCnName;
    }

    public void setPromotionCnName(String promotionCnName) {
        this.promotionCnName = promotionCnName;
    }

    public String getPointsPerGame() {
        return pointsPerGame;
    }

    public void setPointsPerGame(String pointsPerGame) {
        this.pointsPerGame = pointsPerGame;
    }

    public String getPromotionEnName() {
        return promotionEnName;
    }

    public void setPromotionEnName(String promotionEnName) {
        this.promotionEnName = promotionEnName;
    }

    public String getLostPointsPerGame() {
        return lostPointsPerGame;
    }

    public void setLostPointsPerGame(String lostPointsPerGame) {
        this.lostPointsPerGame = lostPointsPerGame;
    }

    /**
     * recentTenLose is public, so this getter and direct field access always see the same value.
     */
    public int getRecentTenLose() {
        return recentTenLose;
    }

    public void setRecentTenLose(int recentTenLose) {
        this.recentTenLose = recentTenLose;
    }

    public int getRecentTenWin() {
        return recentTenWin;
    }

    public void setRecentTenWin(int recentTenWin) {
        this.recentTenWin = recentTenWin;
    }

    public String getRecentStatus() {
        return recentStatus;
    }

    public void setRecentStatus(String recentStatus) {
        this.recentStatus = recentStatus;
    }

    public String getRecentTen() {
        return recentTen;
    }

    public void setRecentTen(String recentTen) {
        this.recentTen = recentTen;
    }
}

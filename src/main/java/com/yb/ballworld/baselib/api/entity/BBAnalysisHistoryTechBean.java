/*
 * Carries one team's per-game basketball figures as nineteen String fields, each with a getter and
 * setter that store and return the value untouched. Unlike BBMatchAVG, nothing here replaces null,
 * so any figure never set reads back as null and callers must check it before display or parsing.
 * Percentages and counts share the String type, and the class does no parsing, rounding or unit
 * handling. The fields are independent; setting one never changes another.
 */
package com.yb.ballworld.baselib.api.entity;

/**
 * 数据统计 –– 赛前/技术统计 message 实体类
 */
public class BBAnalysisHistoryTechBean {

    private String threePointsMadePerGame; // 场均三分命中
    private String freeThrowsMadePerGame; // 场均罚篮命中
    private String possessionRatePerGame; // 场均回合
    private String pointsPerGame; // 场均得分
    private String lostPointsPerGame; // 场均失分
    private String numberOfShotsPerGame; // 场均投篮数
    private String fieldGoalsPerGame; // 场均投篮命中
    private String fieldGoalPercentagePerGame; // 场均投篮命中率
    private String threePointsPerGame; // 场均三分球
    private String threePointPercentagePerGame; // 场均三分球命中率
    private String freeThrowsPerGame; // 场均罚球
    private String freeThrowPercentagePerGame; // 场均罚球命中率
    private String reboundsPerGame; // 场均篮板
    private String offensiveReboundsPerGame; // 场均进攻篮板
    private String defensiveReboundsPerGame; // 场均防守篮板
    private String assistsPerGame; // 场均助攻
    private String stealsPerGame; // 场均抢断
    private String blocksPerGame; // 场均封盖
    private String turnoverPerGame; // 场均失误

    public String getThreePointsMadePerGame() {
        return threePointsMadePerGame;
    }

    /**
     * The parameter is named threePointsMade but the value lands in the per-game field, as do the
     * renamed parameters of setPossessionRatePerGame and setNumberOfShotsPerGame.
     */
    public void setThreePointsMadePerGame(String threePointsMade) {
        this.threePointsMadePerGame = threePointsMade;
    }

    public String getFreeThrowsMadePerGame() {
        return freeThrowsMadePerGame;
    }

    public void setFreeThrowsMadePerGame(String freeThrowsMadePerGame) {
        this.freeThrowsMadePerGame = freeThrowsMadePerGame;
    }

    public String getPossessionRatePerGame() {
        return possessionRatePerGame;
    }

    public void setPossessionRatePerGame(String possessionRate) {
        this.possessionRatePerGame = possessionRate;
    }

    /**
     * Points scored and points conceded are independent strings; any margin between them must be
     * computed by the caller after parsing.
     */
    public String getPointsPerGame() {
        return pointsPerGame;
    }

    public void setPointsPerGame(String pointsPerGame) {
        this.pointsPerGame = pointsPerGame;
    }

    public String getLostPointsPerGame() {
        return lostPointsPerGame;
    }

    public void setLostPointsPerGame(String lostPointsPerGame) {
        this.lostPointsPerGame = lostPointsPerGame;
    }

    /**
     * The field here is numberOfShotsPerGame, while BBMatchAVG spells the same figure
     * numbersOfShotsPerGame; code copying between the two must map the names by hand.
     */
    public String getNumberOfShotsPerGame() {
        return numberOfShotsPerGame;
    }

    public void setNumberOfShotsPerGame(String numberOfShots) {
        this.numberOfShotsPerGame = numberOfShots;
    }

    public String getFieldGoalsPerGame() {
        return fieldGoalsPerGame;
    }

    public void setFieldGoalsPerGame(String fieldGoalsPerGame) {
        this.fieldGoalsPerGame = fieldGoalsPerGame;
    }

    /**
     * The rate is returned exactly as stored, whether "45.6" or "45.6%", so any percent sign or
     * decimal places come from whoever set it.
     */
    public String getFieldGoalPercentagePerGame() {
        return fieldGoalPercentagePerGame;
    }

    public void setFieldGoalPercentagePerGame(String fieldGoalPercentagePerGame) {
        this.fieldGoalPercentagePerGame = fieldGoalPercentagePerGame;
    }

    public String getThreePointsPerGame() {
        return threePointsPerGame;
    }

    public void setThreePointsPerGame(String threePointsPerGame) {
        this.threePointsPerGame = threePointsPerGame;
    }

    public String getThreePointPercentagePerGame() {
        return threePointPercentagePerGame;
    }

    public void setThreePointPercentagePerGame(String threePointPercentagePerGame) {
        this.threePointPercentagePerGame = threePointPercentagePerGame;
    }

    public String getFreeThrowsPerGame() {
        return freeThrowsPerGame;
    }

    public void setFreeThrowsPerGame(String freeThrowsPerGame) {
        this.freeThrowsPerGame = freeThrowsPerGame;
    }

    /**
     * Free-throw attempts, made shots and rate are three separate fields; the rate is never
     * derived from the other two.
     */
    public String getFreeThrowPercentagePerGame() {
        return freeThrowPercentagePerGame;
    }

    public void setFreeThrowPercentagePerGame(String freeThrowPercentagePerGame) {
        this.freeThrowPercentagePerGame = freeThrowPercentagePerGame;
    }

    public String getReboundsPerGame() {
        return reboundsPerGame;
    }

    public void setReboundsPerGame(String reboundsPerGame) {
        this.reboundsPerGame = reboundsPerGame;
    }

    /**
     * Offensive and defensive rebounds are stored apart from reboundsPerGame, and nothing checks
     * that they add up to that total.
     */
    public String getOffensiveReboundsPerGame() {
        return offensiveReboundsPerGame;
    }

    public void setOffensiveReboundsPerGame(String offensiveReboundsPerGame) {
        this.offensiveReboundsPerGame = offensiveReboundsPerGame;
    }

    public String getDefensiveReboundsPerGame() {
        return defensiveReboundsPerGame;
    }

    public void setDefensiveReboundsPerGame(String defensiveReboundsPerGame) {
        this.defensiveReboundsPerGame = defensiveReboundsPerGame;
    }

    public String getAssistsPerGame() {
        return assistsPerGame;
    }

    public void setAssistsPerGame(String assistsPerGame) {
        this.assistsPerGame = assistsPerGame;
    }

    public String getStealsPerGame() {
        return stealsPerGame;
    }

    public void setStealsPerGame(String stealsPerGame) {
        this.stealsPerGame = stealsPerGame;
    }

    public String getBlocksPerGame() {
        return blocksPerGame;
    }

    public void setBlocksPerGame(String blocksPerGame) {
        this.blocksPerGame = blocksPerGame;
    }

    /**
     * Turnovers, like every figure here, are free-form text; an empty string and null are distinct
     * and both pass through.
     */
    public String getTurnoverPerGame() {
        return turnoverPerGame;
    }

    public void setTurnoverPerGame(String turnoverPerGame) {
        this.turnoverPerGame = turnoverPerGame;
    }
}

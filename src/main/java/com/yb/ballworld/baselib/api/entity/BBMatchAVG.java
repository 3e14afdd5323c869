/*
 * Holds sixteen per-game basketball averages as Strings. Setters store the argument untouched,
 * including null, while every getter routes through defaultValue, so reads never return null: an
 * unset or null field comes back as "". The fields are independent and nothing is parsed, so
 * percentages and counts come back in whatever text form they were given.
 */
package com.yb.ballworld.baselib.api.entity;

/**
 * 比分直播---篮球(技术分析)总数据.
 */

public class BBMatchAVG {

    private String numbersOfShotsPerGame;// 空值是"";

    private String fieldGoalsPerGame; // 空值是"";

    private String fieldGoalPercentagePerGame; // 空值是"";

    private String threePointsPerGame; // 空值是"";

    private String threePointPercentagePerGame; // 空值是"";

    private String freeThrowsPerGame; // 空值是"";

    private String freeThrowPercentagePerGame; // 空值是"";

    private String reboundsPerGame; // 空值是""

    private String offensiveReboundsPerGame; // 空值是"";

    private String defensiveReboundsPerGame; // 空值是"";

    private String assistsPerGame; // 空值是"";

    private String stealsPerGame;// 空值是"";

    private String blocksPerGame; // 空值是"";

    private String turnoverPerGame; // 空值是"";

    private String pointsPerGame; // 空值是"";

    private String lostPointsPerGame; // 空值是"";

    /**
     * Returns "" for a never-set value, so a caller parsing it as a number must handle the empty
     * case, since Integer.parseInt or Double.parseDouble on "" throws NumberFormatException.
     */
    public String getPointsPerGame() {
        return defaultValue(pointsPerGame);
    }

    /**
     * Accepts null; the null stays in the field and is only hidden on read by defaultValue.
     */
    public void setPointsPerGame(String pointsPerGame) {
        this.pointsPerGame = pointsPerGame;
    }

    public String getLostPointsPerGame() {
        return defaultValue(lostPointsPerGame);
    }

    public void setLostPointsPerGame(String lostPointsPerGame) {
        this.lostPointsPerGame = lostPointsPerGame;
    }

    /**
     * Named numbersOfShotsPerGame here, while BBAnalysisHistoryTechBean uses numberOfShotsPerGame;
     * the two classes share no code.
     */
    public String getNumbersOfShotsPerGame() {
        return defaultValue(numbersOfShotsPerGame);
    }

    public void setNumbersOfShotsPerGame(String numbersOfShotsPerGame) {
        this.numbersOfShotsPerGame = numbersOfShotsPerGame;
    }

    public String getFieldGoalsPerGame() {
        return defaultValue(fieldGoalsPerGame);
    }

    public void setFieldGoalsPerGame(String fieldGoalsPerGame) {
        this.fieldGoalsPerGame = fieldGoalsPerGame;
    }

    /**
     * The rate string is returned as given; it is not derived from fieldGoalsPerGame and
     * numbersOfShotsPerGame.
     */
    public String getFieldGoalPercentagePerGame() {
        return defaultValue(fieldGoalPercentagePerGame);
    }

    public void setFieldGoalPercentagePerGame(String fieldGoalPercentagePerGame) {
        this.fieldGoalPercentagePerGame = fieldGoalPercentagePerGame;
    }

    public String getThreePointsPerGame() {
        return defaultValue(threePointsPerGame);
    }

    public void setThreePointsPerGame(String threePointsPerGame) {
        this.threePointsPerGame = threePointsPerGame;
    }

    public String getThreePointPercentagePerGame() {
        return defaultValue(threePointPercentagePerGame);
    }

    public void setThreePointPercentagePerGame(String threePointPercentagePerGame) {
        this.threePointPercentagePerGame = threePointPercentagePerGame;
    }

    public String getFreeThrowsPerGame() {
        return defaultValue(freeThrowsPerGame);
    }

    public void setFreeThrowsPerGame(String freeThrowsPerGame) {
        this.freeThrowsPerGame = freeThrowsPerGame;
    }

    public String getFreeThrowPercentagePerGame() {
        return defaultValue(freeThrowPercentagePerGame);
    }

    public void setFreeThrowPercentagePerGame(String freeThrowPercentagePerGame) {
        this.freeThrowPercentagePerGame = freeThrowPercentagePerGame;
    }

    /**
     * Total rebounds are stored apart from the offensive and defensive figures and are not checked
     * against their sum.
     */
    public String getReboundsPerGame() {
        return defaultValue(reboundsPerGame);
    }

    public void setReboundsPerGame(String reboundsPerGame) {
        this.reboundsPerGame = reboundsPerGame;
    }

    public String getOffensiveReboundsPerGame() {
        return defaultValue(offensiveReboundsPerGame);
    }

    public void setOffensiveReboundsPerGame(String offensiveReboundsPerGame) {
        this.offensiveReboundsPerGame = offensiveReboundsPerGame;
    }

    public String getDefensiveReboundsPerGame() {
        return defaultValue(defensiveReboundsPerGame);
    }

    public void setDefensiveReboundsPerGame(String defensiveReboundsPerGame) {
        this.defensiveReboundsPerGame = defensiveReboundsPerGame;
    }

    public String getAssistsPerGame() {
        return defaultValue(assistsPerGame);
    }

    public void setAssistsPerGame(String assistsPerGame) {
        this.assistsPerGame = assistsPerGame;
    }

    public String getStealsPerGame() {
        return defaultValue(stealsPerGame);
    }

    public void setStealsPerGame(String stealsPerGame) {
        this.stealsPerGame = stealsPerGame;
    }

    public String getBlocksPerGame() {
        return defaultValue(blocksPerGame);
    }

    public void setBlocksPerGame(String blocksPerGame) {
        this.blocksPerGame = blocksPerGame;
    }

    /**
     * Every getter calls defaultValue, so a new field needs the same call to keep the no-null
     * rule.
     */
    public String getTurnoverPerGame() {
        return defaultValue(turnoverPerGame);
    }

    public void setTurnoverPerGame(String turnoverPerGame) {
        this.turnoverPerGame = turnoverPerGame;
    }

    /**
     * Replaces only null with ""; any other string, even one of blanks, comes back as the same
     * reference, so null gives "", "" gives "", and " 12.5" keeps its leading space.
     */
    private String defaultValue(String msg) {
        if (msg == null) {
            return "";
        }
        return msg;
    }

}

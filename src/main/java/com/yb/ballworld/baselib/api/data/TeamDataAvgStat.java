/*
 * Holds a team's per-match soccer averages: goals scored and conceded, possession, passes,
 * crosses, corner and goal kicks, shots on target, and cards. Each value is a float with a plain
 * getter and setter. TeamDataBase is its supertype, shared with TeamDataAsiaOdd.
 */
package com.yb.ballworld.baselib.api.data;

public class TeamDataAvgStat extends TeamDataBase {
    //        "accurateCrosses"  传中成功  number
    float accurateCrosses;
    //        "accuratePasses"  接球成功  number
    float accuratePasses;
    //        "ballPossession"	控球率	number
    float ballPossession;
    //        "cornerKicks"	角球	number
    float cornerKicks;
    //        "crosses"		传中	number
    float crosses;
    //        "goal"		进球	number
    float goal;
    //        "goalKicks"	球门球	number
    float goalKicks;
    //        "goalLose"  失球	number
    float goalLose;
    //        "passes"		接球	number
    float passes;
    //        "red"		红卡	number
    float red;
    //        "shotsOnGoal"		射正	number
    float shotsOnGoal;
    //        "yellow"		黄卡	number
    float yellow;

    /**
     * Success counts are kept apart from their totals. A rate, such as 300 of 400 passes giving 75
     * percent, is left to callers to compute.
     */
    public float getAccurateCrosses() {
        return accurateCrosses;
    }

    public float getAccuratePasses() {
        return accuratePasses;
    }

    /**
     * Stored as a float with no range check, so the field holds 0.55 or 55 exactly as set; display
     * code must know which scale it receives.
     */
    public float getBallPossession() {
        return ballPossession;
    }

    /**
     * Float counts allow averages such as 5.5 corners per match rather than whole numbers.
     */
    public float getCornerKicks() {
        return cornerKicks;
    }

    public float getCrosses() {
        return crosses;
    }

    public float getGoal() {
        return goal;
    }

    public float getGoalKicks() {
        return goalKicks;
    }

    /**
     * goalLose is stored separately from goal. The difference, such as 1.8 minus 1.2 giving 0.6,
     * is left to callers.
     */
    public float getGoalLose() {
        return goalLose;
    }

    public float getPasses() {
        return passes;
    }

    public float getRed() {
        return red;
    }

    public float getShotsOnGoal() {
        return shotsOnGoal;
    }

    public float getYellow() {
        return yellow;
    }

    public void setAccurateCrosses(float accurateCrosses) {
        this.accurateCrosses = accurateCrosses;
    }

    public void setAccuratePasses(float accuratePasses) {
        this.accuratePasses = accuratePasses;
    }

    public void setBallPossession(float ballPossession) {
        this.ballPossession = ballPossession;
    }

    public void setCornerKicks(float cornerKicks) {
        this.cornerKicks = cornerKicks;
    }

    public void setCrosses(float crosses) {
        this.crosses = crosses;
    }

    public void setGoal(float goal) {
        this.goal = goal;
    }

    public void setGoalKicks(float goalKicks) {
        this.goalKicks = goalKicks;
    }

    public void setGoalLose(float goalLose) {
        this.goalLose = goalLose;
    }

    public void setPasses(float passes) {
        this.passes = passes;
    }

    public void setRed(float red) {
        this.red = red;
    }

    public void setShotsOnGoal(float shotsOnGoal) {
        this.shotsOnGoal = shotsOnGoal;
    }

    public void setYellow(float yellow) {
        this.yellow = yellow;
    }
}

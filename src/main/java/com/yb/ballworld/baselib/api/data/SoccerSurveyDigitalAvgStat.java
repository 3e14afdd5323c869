/*
 * Per-side average statistics for a survey view, kept in public fields for direct access.
 */
package com.yb.ballworld.baselib.api.data;

import java.io.Serializable;

public class SoccerSurveyDigitalAvgStat implements Serializable {

    public float cornerKicks;

    public float goal;

    public float goalKicks;

    public float red;

    public float shotsOnGoal;

    public float yellow;



    public double assist;

    public double blocks;

    public double fieldGoalMadeRate;

    public double freeThrowRate;

    public double point;

    public double rebound;

    public double steals;

    public double threePointerMadeRate;

    public double turnovers;

    /**
     * Sets only the six float fields. The nine double fields keep 0.0 until a caller assigns them
     * directly, so reading them right after construction gives zeros.
     */
    public SoccerSurveyDigitalAvgStat(float cornerKicks, float goal, float goalKicks, float red, float shotsOnGoal, float yellow) {
        this.cornerKicks = cornerKicks;
        this.goal = goal;
        this.goalKicks = goalKicks;
        this.red = red;
        this.shotsOnGoal = shotsOnGoal;
        this.yellow = yellow;
    }
}

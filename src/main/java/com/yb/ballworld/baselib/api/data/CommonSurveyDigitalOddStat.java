/*
 * Holds counts and percentages for draw, lose and win outcomes as public fields. It implements
 * Serializable so it can be passed in a Bundle or Intent.
 */
package com.yb.ballworld.baselib.api.data;

import java.io.Serializable;

public class CommonSurveyDigitalOddStat implements Serializable {
    public int drawNum;
    public float drawPercent;
    public int loseNum;
    public float losePercent;
    public int winNum;
    public float winPercent;

    /**
     * The arguments are ordered draw, lose, win, each as a count followed by a percent; swapping
     * two of them still compiles because the types repeat.
     */
    public CommonSurveyDigitalOddStat(int drawNum, float drawPercent, int loseNum, float losePercent, int winNum, float winPercent) {
        this.drawNum = drawNum;
        this.drawPercent = drawPercent;
        this.loseNum = loseNum;
        this.losePercent = losePercent;
        this.winNum = winNum;
        this.winPercent = winPercent;
    }
}

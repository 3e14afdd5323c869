/*
 * Bundles match-survey figures: three odds summaries, host and guest average stats, and the
 * finished and total match counts. The constructor sets all of them, and they stay public for
 * direct access.
 */
package com.yb.ballworld.baselib.api.data;

import java.io.Serializable;

public class SoccerSurveyDigital implements Serializable { //足球信息

    public CommonSurveyDigitalOddStat asiaOddStat;

    public CommonSurveyDigitalOddStat dxOddStat;

    public CommonSurveyDigitalOddStat euroOddStat;

    public int finishNum;

    public SoccerSurveyDigitalAvgStat hostAvgStat;

    public SoccerSurveyDigitalAvgStat guestAvgStat;

    public int totalNum;





    /**
     * finishNum and totalNum are stored independently; nothing here keeps finishNum at or below
     * totalNum.
     */
    public SoccerSurveyDigital(CommonSurveyDigitalOddStat asiaOddStat, CommonSurveyDigitalOddStat dxOddStat, CommonSurveyDigitalOddStat euroOddStat, int finishNum, SoccerSurveyDigitalAvgStat hostAvgStat, SoccerSurveyDigitalAvgStat guestAvgStat, int totalNum) {
        this.asiaOddStat = asiaOddStat;
        this.dxOddStat = dxOddStat;
        this.euroOddStat = euroOddStat;
        this.finishNum = finishNum;
        this.hostAvgStat = hostAvgStat;
        this.guestAvgStat = guestAvgStat;
        this.totalNum = totalNum;
    }
}

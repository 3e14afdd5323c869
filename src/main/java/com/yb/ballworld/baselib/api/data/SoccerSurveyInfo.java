/*
 * Carries competition-wide survey data: team and player counts, average age, height and weight,
 * and team value with its unit. It also holds the player and team records that lead each category.
 * An instance can start empty and be filled field by field, or be built in one call with the full
 * constructor.
 */
package com.yb.ballworld.baselib.api.data;

import java.io.Serializable;

public class SoccerSurveyInfo implements Serializable { //足球信息

    public double avgAge;

    public double avgHeight;

    public double avgWeight;

    public CommonSurveyInfoTeam defendingChampionTeam;

    public SoccerSurveyInfoPlayer mostAssistPlayed;

    public CommonSurveyInfoTeam mostChampionTeam;

    public SoccerSurveyInfoPlayer mostGoalPlayed;

    public SoccerSurveyInfoPlayer mostMatchesPlayed;

    public int playerNum;

    public int teamNum;

    /**
     * teamValue is only meaningful together with teamValueUnit; the full constructor sets both in
     * the same call.
     */
    public float teamValue;

    public String teamValueUnit;



    public SoccerSurveyInfo() {
    }

    /**
     * Leaves avgAge, avgHeight and avgWeight at 0.0, so callers must assign them after
     * construction if they are shown.
     */
    public SoccerSurveyInfo(CommonSurveyInfoTeam defendingChampionTeam,
                            SoccerSurveyInfoPlayer mostAssistPlayed,
                            CommonSurveyInfoTeam mostChampionTeam,
                            SoccerSurveyInfoPlayer mostGoalPlayed,
                            SoccerSurveyInfoPlayer mostMatchesPlayed,
                            int playerNum,
                            int teamNum,
                            float teamValue,
                            String teamValueUnit) {
        this.defendingChampionTeam = defendingChampionTeam;
        this.mostAssistPlayed = mostAssistPlayed;
        this.mostChampionTeam = mostChampionTeam;
        this.mostGoalPlayed = mostGoalPlayed;
        this.mostMatchesPlayed = mostMatchesPlayed;
        this.playerNum = playerNum;
        this.teamNum = teamNum;
        this.teamValue = teamValue;
        this.teamValueUnit = teamValueUnit;
    }
}

/*
 * Serializable holder that bundles a match-plan list with two soccer survey objects, all supplied
 * together by the constructor and each replaceable through its own setter.
 */
package com.yb.ballworld.baselib.api.data;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance succeeds only if the list and the MatchPlanBean,
 * SoccerSurveyDigital and SoccerSurveyInfo objects it holds are serializable too; null references
 * are simply written as null.
 */
public class MatchLibFootballBean implements Serializable {

    private List<MatchPlanBean> matchPlanBeans;

    private SoccerSurveyDigital soccerSurveyDigital;

    private SoccerSurveyInfo soccerSurveyInfo;

    public MatchLibFootballBean(List<MatchPlanBean> matchPlanBeans, SoccerSurveyDigital soccerSurveyDigital, SoccerSurveyInfo soccerSurveyInfo) {
        this.matchPlanBeans = matchPlanBeans;
        this.soccerSurveyDigital = soccerSurveyDigital;
        this.soccerSurveyInfo = soccerSurveyInfo;
    }

    public List<MatchPlanBean> getMatchPlanBeans() {
        return matchPlanBeans;
    }

    public void setMatchPlanBeans(List<MatchPlanBean> matchPlanBeans) {
        this.matchPlanBeans = matchPlanBeans;
    }

    public SoccerSurveyDigital getSoccerSurveyDigital() {
        return soccerSurveyDigital;
    }

    public void setSoccerSurveyDigital(SoccerSurveyDigital soccerSurveyDigital) {
        this.soccerSurveyDigital = soccerSurveyDigital;
    }

    public SoccerSurveyInfo getSoccerSurveyInfo() {
        return soccerSurveyInfo;
    }

    public void setSoccerSurveyInfo(SoccerSurveyInfo soccerSurveyInfo) {
        this.soccerSurveyInfo = soccerSurveyInfo;
    }
}

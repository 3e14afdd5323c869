/*
 * Carries one author's pick for a match as plain strings and is reached from MaterialDetailMatch
 * through getAuthorOdds. Each getter passes its field through DefaultV.stringV, and each setter
 * stores the value as given.
 */
package com.dq17.ballworld.material.model.entity;

import com.yb.ballworld.baselib.utils.DefaultV;

public class MaterialDetailAuthorOdd {

    /**
     * handicap, odds, bothOdds, predictionResult and bothPredictionResult share their names with
     * fields of MaterialPublishReq, so a pick can be moved between the two field by field.
     */
    private String handicap;
    private String odds;
    private String bothOdds;
    private String predictionResult;
    private String bothPredictionResult;
    private String prophecyResult;
    private String result;

    public String getHandicap() {
        return DefaultV.stringV(handicap);
    }

    public void setHandicap(String handicap) {
        this.handicap = handicap;
    }

    /**
     * No zero decimal is trimmed here, unlike MaterialDetailOdd.getWin, so "3.00" keeps its zeros.
     */
    public String getOdds() {
        return DefaultV.stringV(odds);
    }

    public void setOdds(String odds) {
        this.odds = odds;
    }

    public String getBothOdds() {
        return DefaultV.stringV(bothOdds);
    }

    public void setBothOdds(String bothOdds) {
        this.bothOdds = bothOdds;
    }

    public String getPredictionResult() {
        return DefaultV.stringV(predictionResult);
    }

    public void setPredictionResult(String predictionResult) {
        this.predictionResult = predictionResult;
    }

    public String getBothPredictionResult() {
        return DefaultV.stringV(bothPredictionResult);
    }

    public void setBothPredictionResult(String bothPredictionResult) {
        this.bothPredictionResult = bothPredictionResult;
    }

    public String getProphecyResult() {
        return DefaultV.stringV(prophecyResult);
    }

    public void setProphecyResult(String prophecyResult) {
        this.prophecyResult = prophecyResult;
    }

    public String getResult() {
        return DefaultV.stringV(result);
    }

    public void setResult(String result) {
        this.result = result;
    }
}

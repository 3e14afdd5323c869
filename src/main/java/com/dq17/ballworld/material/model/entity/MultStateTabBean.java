/*
 * Plain mutable holder for four string values and one nested ProphecyOddsVOBean, each with a
 * getter and setter that store and return the field unchanged, with no defaults or null handling,
 * so an unset field reads back as null.
 */
package com.dq17.ballworld.material.model.entity;

public class MultStateTabBean {
    private String playType;
    private String result;
    private String predictionResult;
    private String prophecyResult;
    /**
     * Kept by reference: the setter stores the given instance, so later changes made to that
     * object show through this bean.
     */
    private ProphecyOddsVOBean prophecyOddsVOBean;

    public String getPlayType() {
        return playType;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getPredictionResult() {
        return predictionResult;
    }

    public void setPredictionResult(String predictionResult) {
        this.predictionResult = predictionResult;
    }

    public String getProphecyResult() {
        return prophecyResult;
    }

    public void setProphecyResult(String prophecyResult) {
        this.prophecyResult = prophecyResult;
    }

    public ProphecyOddsVOBean getProphecyOddsVOBean() {
        return prophecyOddsVOBean;
    }

    public void setProphecyOddsVOBean(ProphecyOddsVOBean prophecyOddsVOBean) {
        this.prophecyOddsVOBean = prophecyOddsVOBean;
    }
}

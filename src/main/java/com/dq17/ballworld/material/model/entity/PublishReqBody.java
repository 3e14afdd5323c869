/*
 * Groups the fields of a single-match publish request, including a nested odds request object. It
 * only has getters, so callers read each value through them.
 */
package com.dq17.ballworld.material.model.entity;

/**
 * Body of the single-match publish request (MaterialApi.publish).
 */
public class PublishReqBody {
    /**
     * Everything except the nested odds request is a string, so price, odds and handicap are sent
     * as text.
     */
    private String matchId;
    private String sportId;
    private String playType;
    private String handicap;
    private String odds;
    private String predictionResult;
    private String labels;
    private String price;
    private String title;
    private String reason;
    /**
     * Nested object that travels inside the same request body as the fields above.
     */
    private ProphecyOddsRequestBean prophecyOddsRequest;

    public String getMatchId() {
        return matchId;
    }

    public String getSportId() {
        return sportId;
    }

    public String getPlayType() {
        return playType;
    }

    public String getHandicap() {
        return handicap;
    }

    public String getOdds() {
        return odds;
    }

    public String getPredictionResult() {
        return predictionResult;
    }

    public String getLabels() {
        return labels;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getReason() {
        return reason;
    }

    public ProphecyOddsRequestBean getProphecyOddsRequest() {
        return prophecyOddsRequest;
    }
}

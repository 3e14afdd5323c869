/*
 * Flat request body for publishing one prediction: author and user, match and league details, the
 * pick with its odds, price and pay type, text content and a nested odds object. Every getter
 * except getProphecyOddsRequest passes its String field through DefaultV.stringV, and every setter
 * stores the value unchecked; no method validates fields or relates them to one another.
 */
package com.dq17.ballworld.material.model.entity;

import com.yb.ballworld.baselib.utils.DefaultV;

public class MaterialPublishReq {

    private String authorName;
    /**
     * bothOdds and bothPredictionResult sit beside odds and predictionResult; the class does not
     * require one pair to be set when the other is.
     */
    private String bothOdds;
    private String bothPredictionResult;
    private String guestTeamName;
    private String handicap;
    private String hostTeamName;
    /**
     * labels is one String, so any number of labels must arrive already joined into a single
     * value.
     */
    private String labels;
    /**
     * leagueId and leagueName are independent; nothing checks that the name belongs to the id.
     */
    private String leagueId;
    private String leagueName;
    private String levelLabel;
    private String matchId;
    /**
     * matchStatus and matchTime are copied in as text; no format is checked here.
     */
    private String matchStatus;
    private String matchTime;
    private String odds;
    /**
     * payType and price are plain strings; MaterialDetailWallet carries fields of the same names,
     * and no conversion happens between them in this class.
     */
    private String payType;
    private String playType;
    private String predictionResult;
    private String price;
    /**
     * The one nested object in the request; its getter returns it without any default, so it is
     * null unless set.
     */
    private MaterialPublishReqMatchOdd prophecyOddsRequest;
    /**
     * The free-text fields reason and title are passed through unchanged, with no length limit in
     * this class.
     */
    private String reason;
    /**
     * sportId and matchId match MaterialPublishMatch's two ids by name and type.
     */
    private String sportId;
    private String title;
    private String userId;

    public String getAuthorName() {
        return DefaultV.stringV(authorName);
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getBothOdds() {
        return DefaultV.stringV(bothOdds);
    }

    public void setBothOdds(String bothOdds) {
        this.bothOdds = bothOdds;
    }

    public String getBothPredictionResult() {
        return DefaultV.stringV(bothPredictionResult);
    }

    public void setBothPredictionResult(String bothPredictionResult) {
        this.bothPredictionResult = bothPredictionResult;
    }

    public String getGuestTeamName() {
        return DefaultV.stringV(guestTeamName);
    }

    public void setGuestTeamName(String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }

    public String getHandicap() {
        return DefaultV.stringV(handicap);
    }

    public void setHandicap(String handicap) {
        this.handicap = handicap;
    }

    public String getHostTeamName() {
        return DefaultV.stringV(hostTeamName);
    }

    public void setHostTeamName(String hostTeamName) {
        this.hostTeamName = hostTeamName;
    }

    public String getLabels() {
        return DefaultV.stringV(labels);
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public String getLeagueId() {
        return DefaultV.stringV(leagueId);
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public String getLeagueName() {
        return DefaultV.stringV(leagueName);
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public String getLevelLabel() {
        return DefaultV.stringV(levelLabel);
    }

    public void setLevelLabel(String levelLabel) {
        this.levelLabel = levelLabel;
    }

    public String getMatchId() {
        return DefaultV.stringV(matchId);
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getMatchStatus() {
        return DefaultV.stringV(matchStatus);
    }

    public void setMatchStatus(String matchStatus) {
        this.matchStatus = matchStatus;
    }

    public String getMatchTime() {
        return DefaultV.stringV(matchTime);
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public String getOdds() {
        return DefaultV.stringV(odds);
    }

    public void setOdds(String odds) {
        this.odds = odds;
    }

    public String getPayType() {
        return DefaultV.stringV(payType);
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPlayType() {
        return DefaultV.stringV(playType);
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public String getPredictionResult() {
        return DefaultV.stringV(predictionResult);
    }

    public void setPredictionResult(String predictionResult) {
        this.predictionResult = predictionResult;
    }

    public String getPrice() {
        return DefaultV.stringV(price);
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Check for null before reading nested odds from the returned object.
     */
    public MaterialPublishReqMatchOdd getProphecyOddsRequest() {
        return prophecyOddsRequest;
    }

    public void setProphecyOddsRequest(MaterialPublishReqMatchOdd prophecyOddsRequest) {
        this.prophecyOddsRequest = prophecyOddsRequest;
    }

    public String getReason() {
        return DefaultV.stringV(reason);
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getSportId() {
        return DefaultV.stringV(sportId);
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }

    public String getTitle() {
        return DefaultV.stringV(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * userId and authorName are set separately; nothing ties the name to the id.
     */
    public String getUserId() {
        return DefaultV.stringV(userId);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

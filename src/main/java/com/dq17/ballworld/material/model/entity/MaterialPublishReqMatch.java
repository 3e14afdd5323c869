/*
 * Describes one match inside a publish request: its league, sport, match identity, teams, status
 * and time, plus the pick made on it as handicap, play type, odds and predicted result. The nested
 * MaterialPublishReqMatchOdd carries win, draw and lose values for the same match. bothOdds and
 * bothPredictionResult are kept apart from odds and predictionResult and are set on their own. As
 * in the other request classes, each String getter routes through DefaultV.stringV, while
 * getMatchOdd returns the nested object as stored.
 */
package com.dq17.ballworld.material.model.entity;

import com.yb.ballworld.baselib.utils.DefaultV;

public class MaterialPublishReqMatch {
    private String leagueId ;//联赛id
    private String leagueName ;//联赛名称
    private String sportId ;//球种id
    private String matchId ;//比赛ID
    private String hostTeamName ;//主队名字
    private String guestTeamName ;//客队名字
    /**
     * Held as a String, unlike the int match status in MtlRecommendPageMatchVOBean, so moving a
     * value between the two needs a conversion.
     */
    private String matchStatus ;//比赛状态
    private String matchTime ;//比赛时间
    private String labels ;//球队类型标签
    /**
     * MaterialPublishReqMatchOdd also has a handicap field. The two are independent, and setting
     * one does not update the other.
     */
    private String handicap ;//盘口
    /**
     * Kept as a String, so compare it against MtlBallType.PlayType constants, which are also
     * Strings, with equals rather than ==.
     */
    private String playType ;//玩法
    private String odds ;//赔率
    private String predictionResult ;//预测结果
    /**
     * Not routed through DefaultV, so getMatchOdd returns null until setMatchOdd is called; check
     * for null before dereferencing it.
     */
    private MaterialPublishReqMatchOdd matchOdd ;
    private String bothOdds ;
    private String bothPredictionResult ;

    public String getLeagueId() {
        return DefaultV.stringV(leagueId) ;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public String getLeagueName() {
        return DefaultV.stringV(leagueName) ;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public String getSportId() {
        return DefaultV.stringV(sportId) ;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }

    public String getMatchId() {
        return DefaultV.stringV(matchId) ;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getHostTeamName() {
        return DefaultV.stringV(hostTeamName) ;
    }

    public void setHostTeamName(String hostTeamName) {
        this.hostTeamName = hostTeamName;
    }

    public String getGuestTeamName() {
        return DefaultV.stringV(guestTeamName) ;
    }

    public void setGuestTeamName(String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }

    public String getMatchStatus() {
        return DefaultV.stringV(matchStatus) ;
    }

    public void setMatchStatus(String matchStatus) {
        this.matchStatus = matchStatus;
    }

    public String getMatchTime() {
        return DefaultV.stringV(matchTime) ;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public String getLabels() {
        return DefaultV.stringV(labels) ;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public String getHandicap() {
        return DefaultV.stringV(handicap) ;
    }

    public void setHandicap(String handicap) {
        this.handicap = handicap;
    }

    public String getPlayType() {
        return DefaultV.stringV(playType) ;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public String getOdds() {
        return DefaultV.stringV(odds) ;
    }

    public void setOdds(String odds) {
        this.odds = odds;
    }

    public String getPredictionResult() {
        return DefaultV.stringV(predictionResult) ;
    }

    public void setPredictionResult(String predictionResult) {
        this.predictionResult = predictionResult;
    }

    public MaterialPublishReqMatchOdd getMatchOdd() {
        return matchOdd;
    }

    public void setMatchOdd(MaterialPublishReqMatchOdd matchOdd) {
        this.matchOdd = matchOdd;
    }

    public String getBothOdds() {
        return DefaultV.stringV(bothOdds) ;
    }

    public void setBothOdds(String bothOdds) {
        this.bothOdds = bothOdds;
    }

    public String getBothPredictionResult() {
        return DefaultV.stringV(bothPredictionResult) ;
    }

    public void setBothPredictionResult(String bothPredictionResult) {
        this.bothPredictionResult = bothPredictionResult;
    }
}

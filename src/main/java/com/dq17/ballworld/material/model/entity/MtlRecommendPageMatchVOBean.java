/*
 * Describes a match shown in a recommendation: ids, league names, teams, logos, scores, time,
 * animation link and live status. Unlike the request classes in this package, its getters return
 * fields exactly as stored, with no default substitution. Any String may come back null, so
 * callers must check before using it. The class implements Serializable, so every stored value
 * must be serializable too.
 */
package com.dq17.ballworld.material.model.entity;

import java.io.Serializable;

public class MtlRecommendPageMatchVOBean implements Serializable {

    //赛事ID
    private String matchId;
    // 联赛简称
    private String leagueNick;
    // 客队名
    private String guestTeamName;
    // 主队名
    private String hostTeamName;
    /**
     * Typed as Object, so the stored value comes back uncast and callers must check its type
     * before casting. A value that is not Serializable breaks serialization of the whole bean.
     */
    private Object groupName;
    private String round;
    // 主队logo
    private String hostTeamLogo;
    // 客队logo
    private String guestTeamLogo;
    // 客队比分
    private String guestTeamScore;
    // 主队比分
    private String hostTeamScore;
    // 开始时间
    private String matchTime;
    // 联赛名
    private String leagueName;
    // 动画地址
    private String animUrl;
    // 状态中文
    private String matchStatusDesc;
    // 状态值
    private int matchStatus;
    // 已进行时间
    private int timePlayed;

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getLeagueNick() {
        return leagueNick;
    }

    public void setLeagueNick(String leagueNick) {
        this.leagueNick = leagueNick;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public void setGuestTeamName(String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public void setHostTeamName(String hostTeamName) {
        this.hostTeamName = hostTeamName;
    }

    public Object getGroupName() {
        return groupName;
    }

    public void setGroupName(Object groupName) {
        this.groupName = groupName;
    }

    public String getRound() {
        return round;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public String getHostTeamLogo() {
        return hostTeamLogo;
    }

    public void setHostTeamLogo(String hostTeamLogo) {
        this.hostTeamLogo = hostTeamLogo;
    }

    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }

    public void setGuestTeamLogo(String guestTeamLogo) {
        this.guestTeamLogo = guestTeamLogo;
    }

    /**
     * Scores are Strings, so adding or comparing them needs parsing first, and a null score must
     * be handled.
     */
    public String getGuestTeamScore() {
        return guestTeamScore;
    }

    public void setGuestTeamScore(String guestTeamScore) {
        this.guestTeamScore = guestTeamScore;
    }

    public String getHostTeamScore() {
        return hostTeamScore;
    }

    public void setHostTeamScore(String hostTeamScore) {
        this.hostTeamScore = hostTeamScore;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public String getAnimUrl() {
        return animUrl;
    }

    public void setAnimUrl(String animUrl) {
        this.animUrl = animUrl;
    }

    public String getMatchStatusDesc() {
        return matchStatusDesc;
    }

    public void setMatchStatusDesc(String matchStatusDesc) {
        this.matchStatusDesc = matchStatusDesc;
    }

    /**
     * An int code kept alongside the text in matchStatusDesc. The two are set separately, and
     * nothing here keeps them in step.
     */
    public int getMatchStatus() {
        return matchStatus;
    }

    public void setMatchStatus(int matchStatus) {
        this.matchStatus = matchStatus;
    }

    /**
     * An int that reads as 0 when never set, so 0 can mean either no time played or no value
     * received.
     */
    public int getTimePlayed() {
        return timePlayed;
    }

    public void setTimePlayed(int timePlayed) {
        this.timePlayed = timePlayed;
    }
}

/*
 * Describes one match: both teams' names, logos and scores, league and round data, status and
 * time, plus two nested odds objects. All twenty-two String fields are read through
 * DefaultV.stringV, while getMatchOdds and getAuthorOdds return their objects as stored, so those
 * two can be null until set. The nested MaterialDetailOdd holds the market line and
 * MaterialDetailAuthorOdd the author's pick for the same match.
 */
package com.dq17.ballworld.material.model.entity;

import com.yb.ballworld.baselib.utils.DefaultV;

public class MaterialDetailMatch {

    private String animUrl;
    private String groupName;
    private String guestTeamLogo;
    private String guestTeamName;
    /**
     * Scores are kept as text, so any arithmetic or comparison on them needs parsing first; as
     * strings, "10" sorts before "9".
     */
    private String guestTeamScore;
    /**
     * hasTips, like isJc below, is a String rather than a boolean, so callers test it by comparing
     * text values.
     */
    private String hasTips;
    private String hostTeamLogo;
    private String hostTeamName;
    private String hostTeamScore;
    /**
     * isJc, jcIssue and jcRound are independent fields; nothing in this class keeps jcIssue or
     * jcRound empty when isJc is unset.
     */
    private String isJc;
    private String jcIssue;
    private String jcRound;
    private String leagueName;
    private String leagueNick;
    /**
     * matchId and sportId are strings, matching the types MaterialPublishMatch uses for the same
     * two values.
     */
    private String matchId;
    private String matchStatus;
    private String matchStatusDesc;
    private String matchTime;
    private String roomId;
    private String round;
    /**
     * timePlayed is stored as text like the scores and needs parsing before any arithmetic.
     */
    private String timePlayed;
    private String sportId;
    /**
     * Market odds for this match; its win, draw and lose getters drop an all-zero decimal part, so
     * "3.00" reads as "3" but "1.50" stays "1.50".
     */
    private MaterialDetailOdd matchOdds;
    /**
     * The author's pick for this match; its getters keep decimals unchanged, so odds here and in
     * matchOdds may print differently for the same number.
     */
    private MaterialDetailAuthorOdd authorOdds;

    public String getAnimUrl() {
        return DefaultV.stringV(animUrl);
    }

    public void setAnimUrl(String animUrl) {
        this.animUrl = animUrl;
    }

    public String getGroupName() {
        return DefaultV.stringV(groupName);
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGuestTeamLogo() {
        return DefaultV.stringV(guestTeamLogo);
    }

    public void setGuestTeamLogo(String guestTeamLogo) {
        this.guestTeamLogo = guestTeamLogo;
    }

    public String getGuestTeamName() {
        return DefaultV.stringV(guestTeamName);
    }

    public void setGuestTeamName(String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }

    public String getGuestTeamScore() {
        return DefaultV.stringV(guestTeamScore);
    }

    public void setGuestTeamScore(String guestTeamScore) {
        this.guestTeamScore = guestTeamScore;
    }

    public String getHasTips() {
        return DefaultV.stringV(hasTips);
    }

    public void setHasTips(String hasTips) {
        this.hasTips = hasTips;
    }

    public String getHostTeamLogo() {
        return DefaultV.stringV(hostTeamLogo);
    }

    public void setHostTeamLogo(String hostTeamLogo) {
        this.hostTeamLogo = hostTeamLogo;
    }

    public String getHostTeamName() {
        return DefaultV.stringV(hostTeamName);
    }

    public void setHostTeamName(String hostTeamName) {
        this.hostTeamName = hostTeamName;
    }

    public String getHostTeamScore() {
        return DefaultV.stringV(hostTeamScore);
    }

    public void setHostTeamScore(String hostTeamScore) {
        this.hostTeamScore = hostTeamScore;
    }

    public String getIsJc() {
        return DefaultV.stringV(isJc);
    }

    public void setIsJc(String isJc) {
        this.isJc = isJc;
    }

    public String getJcIssue() {
        return DefaultV.stringV(jcIssue);
    }

    public void setJcIssue(String jcIssue) {
        this.jcIssue = jcIssue;
    }

    public String getJcRound() {
        return DefaultV.stringV(jcRound);
    }

    public void setJcRound(String jcRound) {
        this.jcRound = jcRound;
    }

    public String getLeagueName() {
        return DefaultV.stringV(leagueName);
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public String getLeagueNick() {
        return DefaultV.stringV(leagueNick);
    }

    public void setLeagueNick(String leagueNick) {
        this.leagueNick = leagueNick;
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

    public String getMatchStatusDesc() {
        return DefaultV.stringV(matchStatusDesc);
    }

    public void setMatchStatusDesc(String matchStatusDesc) {
        this.matchStatusDesc = matchStatusDesc;
    }

    public String getMatchTime() {
        return DefaultV.stringV(matchTime);
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public String getRoomId() {
        return DefaultV.stringV(roomId);
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRound() {
        return DefaultV.stringV(round);
    }

    public void setRound(String round) {
        this.round = round;
    }

    public String getTimePlayed() {
        return DefaultV.stringV(timePlayed);
    }

    public void setTimePlayed(String timePlayed) {
        this.timePlayed = timePlayed;
    }

    public String getSportId() {
        return DefaultV.stringV(sportId);
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }

    /**
     * Returns the stored reference without any default, so check for null before reading odds from
     * it.
     */
    public MaterialDetailOdd getMatchOdds() {
        return matchOdds;
    }

    public void setMatchOdds(MaterialDetailOdd matchOdds) {
        this.matchOdds = matchOdds;
    }

    /**
     * Same rule as getMatchOdds: null is returned as is when no author odds were set.
     */
    public MaterialDetailAuthorOdd getAuthorOdds() {
        return authorOdds;
    }

    public void setAuthorOdds(MaterialDetailAuthorOdd authorOdds) {
        this.authorOdds = authorOdds;
    }
}

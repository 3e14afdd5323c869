/*
 * Describes one recommended match for the hot-anchor area: both teams' names, logos and scores,
 * league and timing fields, the user's follow and appointment flags, and the anchors streaming it.
 * Gson fills the fields from the keys in each @SerializedName. Every String getter routes through
 * defaultValue, so null comes back as "". getList substitutes an empty list. The one boolean,
 * userIsAppointment, is false when the key is absent.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.anchor.AnchorInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 主播热门 推荐
 */
public class AnchorHotMatch {

    /**
     * anchorId
     */
    @SerializedName("anchorId")
    private String anchorId;

    /**
     * guestTeamLogo
     */
    @SerializedName("guestTeamLogo")
    private String guestTeamLogo;

    /**
     * guestTeamName
     */
    @SerializedName("guestTeamName")
    private String guestTeamName;

    /**
     * guestTeamScore
     */
    @SerializedName("guestTeamScore")
    private String guestTeamScore;

    /**
     * hostTeamLogo
     */
    @SerializedName("hostTeamLogo")
    private String hostTeamLogo;

    /**
     * hostTeamName
     */
    @SerializedName("hostTeamName")
    private String hostTeamName;

    /**
     * hostTeamScore
     */
    @SerializedName("hostTeamScore")
    private String hostTeamScore;

    /**
     * isFocus
     */
    @SerializedName("isFocus")
    private String isFocus;

    /**
     * isLive
     */
    @SerializedName("isLive")
    private String isLive;

    /**
     * matchId
     */
    @SerializedName("matchId")
    private String matchId;

    /**
     * openDate
     */
    @SerializedName("openDate")
    private String openDate;

    /**
     * roomId
     */
    @SerializedName("roomId")
    private String roomId;

    /**
     * tcLeagueNick
     */
    @SerializedName("tcLeagueNick")
    private String tcLeagueNick;

    /**
     * matchType
     */
    @SerializedName("matchType")
    private String matchType;

    /**
     * sportType
     */
    @SerializedName("sportType")
    private String sportType;

    /**
     * matchTime
     */
    @SerializedName("matchTime")
    private String matchTime;

    /**
     * 主播
     */
    @SerializedName("list")
    private List<AnchorInfo> list;

    /**
     * status
     */
    @SerializedName("status")
    private String status;

    /**
     * round
     */
    @SerializedName("round")
    private String round;


    /**
     * leagueName
     */
    @SerializedName("leagueName")
    private String leagueName;

    /**
     * userIsAppointment
     */
    @SerializedName("userIsAppointment")
    private boolean userIsAppointment;

    /**
     * leagueName sits apart from tcLeagueNick. Neither getter falls back to the other, so an empty
     * league name stays empty even when a nickname is set.
     */
    public String getLeagueName() {
        return defaultValue(leagueName);
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    /**
     * This match-level anchorId sits beside the per-anchor entries in list; nothing in this class
     * ties the two together.
     */
    public String getAnchorId() {
        return defaultValue(anchorId);
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getGuestTeamLogo() {
        return defaultValue(guestTeamLogo);
    }

    public void setGuestTeamLogo(String guestTeamLogo) {
        this.guestTeamLogo = guestTeamLogo;
    }

    public String getGuestTeamName() {
        return defaultValue(guestTeamName);
    }

    public void setGuestTeamName(String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }

    /**
     * Scores are kept as text, and a missing score reads as "". Any arithmetic needs a parse
     * guarded against the empty case.
     */
    public String getGuestTeamScore() {
        return defaultValue(guestTeamScore);
    }

    public void setGuestTeamScore(String guestTeamScore) {
        this.guestTeamScore = guestTeamScore;
    }

    public String getHostTeamLogo() {
        return defaultValue(hostTeamLogo);
    }

    public void setHostTeamLogo(String hostTeamLogo) {
        this.hostTeamLogo = hostTeamLogo;
    }

    public String getHostTeamName() {
        return defaultValue(hostTeamName);
    }

    public void setHostTeamName(String hostTeamName) {
        this.hostTeamName = hostTeamName;
    }

    public String getHostTeamScore() {
        return defaultValue(hostTeamScore);
    }

    public void setHostTeamScore(String hostTeamScore) {
        this.hostTeamScore = hostTeamScore;
    }

    /**
     * This flag is a String, not a boolean, and an absent value reads as "". A check should
     * compare against a concrete value instead of treating empty as either true or false.
     */
    public String getIsFocus() {
        return defaultValue(isFocus);
    }

    public void setIsFocus(String isFocus) {
        this.isFocus = isFocus;
    }

    /**
     * Same String-flag rule as getIsFocus.
     */
    public String getIsLive() {
        return defaultValue(isLive);
    }

    public void setIsLive(String isLive) {
        this.isLive = isLive;
    }

    public String getMatchId() {
        return defaultValue(matchId);
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getOpenDate() {
        return defaultValue(openDate);
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    public String getRoomId() {
        return defaultValue(roomId);
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getTcLeagueNick() {
        return defaultValue(tcLeagueNick);
    }

    public void setTcLeagueNick(String tcLeagueNick) {
        this.tcLeagueNick = tcLeagueNick;
    }

    public String getMatchType() {
        return defaultValue(matchType);
    }

    public void setMatchType(String matchType) {
        this.matchType = matchType;
    }

    public String getSportType() {
        return defaultValue(sportType);
    }

    public void setSportType(String sportType) {
        this.sportType = sportType;
    }

    /**
     * matchTime and openDate are separate raw strings, neither parsed nor checked here.
     */
    public String getMatchTime() {
        return defaultValue(matchTime);
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    /**
     * Returns a new empty ArrayList when no anchors were parsed, so loops need no null check.
     * Adding to that list does not store it, since list stays null.
     */
    public List<AnchorInfo> getList() {
        return list == null? new ArrayList<>(): list;
    }

    /**
     * Keeps the caller's list by reference, so later changes to it show through getList.
     */
    public void setList(List<AnchorInfo> list) {
        this.list = list;
    }

    public String getStatus() {
        return defaultValue(status);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRound() {
        return defaultValue(round);
    }

    public void setRound(String round) {
        this.round = round;
    }

    /**
     * Primitive boolean, so an absent key leaves it false and it never needs defaulting.
     */
    public boolean isUserIsAppointment() {
        return userIsAppointment;
    }

    public void setUserIsAppointment(boolean userIsAppointment) {
        this.userIsAppointment = userIsAppointment;
    }

    /**
     * Turns null into "" and returns other values unchanged: null gives "" and "2" gives "2".
     */
    private String defaultValue(String v){
        return v == null? "" : v;
    }
}

/*
 * Describes one match as Gson parses it: league, both teams with names, logos and scores, status,
 * match time, and the AnchorInfo2 entries tied to the match. Most String getters run through
 * defalutValue and return "" for null, and getAnchors returns an empty list for null, while
 * getAnchorId goes through DefaultV.stringV and getSportType returns the raw field.
 * enableAppointment works out its answer on each call from matchTime and the current clock through
 * div, so the same object can answer differently as time passes.
 */
package com.yb.ballworld.baselib.data.live.data.anchor.entity;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.baselib.utils.StringParser;

import java.util.ArrayList;
import java.util.List;

public class MatchInfo {
    @SerializedName("matchId")
    private String matchId;
    @SerializedName("leagueName")
    private String leagueName;
    @SerializedName("leagueLogo")
    private String leagueLogo;
    @SerializedName("hostTeamName")
    private String hostTeamName;
    @SerializedName("guestTeamName")
    private String guestTeamName;
    @SerializedName("hostTeamScore")
    private String hostTeamScore;
    @SerializedName("guestTeamScore")
    private String guestTeamScore;
    @SerializedName("hostTeamLogo")
    private String hostTeamLogo;
    @SerializedName("guestTeamLogo")
    private String guestTeamLogo;
    @SerializedName("status")
    private String status;
    @SerializedName("statusCode")
    private String statusCode;
    @SerializedName("timePlayed")
    private String timePlayed;
    @SerializedName("matchTime")
    private String matchTime;
    private String matchDate;
    @SerializedName("anchorId")
    private String anchorId;
    /**
     * Each entry is a full AnchorInfo2, so its getters already turn null strings into "".
     */
    @SerializedName("anchors")
    private List<AnchorInfo2> anchors;
    @SerializedName("isFollow")
    private String isFollow;
    /**
     * A boolean primitive, as are the two appointment flags, so each stays false when its key is
     * absent; the accessors for this one are isLast() and setLast().
     */
    @SerializedName("isLast")
    private boolean isLast;
    @SerializedName("round")
    private String round;
    @SerializedName("sportType")
    private String sportType;
    @SerializedName("userIsAppointment")
    private boolean userIsAppointment;
    @SerializedName("enableAppointment")
    private boolean enableAppointment;
    public String getMatchDate() {
        return defalutValue(matchDate);
    }

    public void setMatchDate(String matchDate) {
        this.matchDate = matchDate;
    }
    public String getMatchId() {
        return defalutValue(matchId);
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getLeagueName() {
        return defalutValue(leagueName);
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public String getLeagueLogo() {
        return defalutValue(leagueLogo);
    }

    public void setLeagueLogo(String leagueLogo) {
        this.leagueLogo = leagueLogo;
    }

    public String getHostTeamName() {
        return defalutValue(hostTeamName);
    }

    public void setHostTeamName(String hostTeamName) {
        this.hostTeamName = hostTeamName;
    }

    public String getGuestTeamName() {
        return defalutValue(guestTeamName);
    }

    public void setGuestTeamName(String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }

    public String getHostTeamScore() {
        return defalutValue(hostTeamScore);
    }

    public void setHostTeamScore(String hostTeamScore) {
        this.hostTeamScore = hostTeamScore;
    }

    public String getGuestTeamScore() {
        return defalutValue(guestTeamScore);
    }

    public void setGuestTeamScore(String guestTeamScore) {
        this.guestTeamScore = guestTeamScore;
    }

    public String getHostTeamLogo() {
        return defalutValue(hostTeamLogo);
    }

    public void setHostTeamLogo(String hostTeamLogo) {
        this.hostTeamLogo = hostTeamLogo;
    }

    public String getGuestTeamLogo() {
        return defalutValue(guestTeamLogo);
    }

    public void setGuestTeamLogo(String guestTeamLogo) {
        this.guestTeamLogo = guestTeamLogo;
    }

    public String getStatus() {
        return defalutValue(status);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusCode() {
        return defalutValue(statusCode);
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getTimePlayed() {
        return defalutValue(timePlayed);
    }

    public void setTimePlayed(String timePlayed) {
        this.timePlayed = timePlayed;
    }

    public String getMatchTime() {
        return defalutValue(matchTime);
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    /**
     * Unlike the other String getters this goes through DefaultV.stringV rather than defalutValue.
     */
    public String getAnchorId() {
        return DefaultV.stringV(anchorId);
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setAnchors(List<AnchorInfo2> anchorInfos) {
        this.anchors=anchorInfos;
    }

    public List<AnchorInfo2> getAnchors(){
        // For a null list this returns a new empty list on each call and does not store it, so
        // adding to it leaves this object unchanged; otherwise the stored list itself is returned,
        // and changes to it do show here.
        return anchors==null?new ArrayList<>():anchors;
    }

    public String getIsFollow() {
        return defalutValue(isFollow);
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public String getRound() {
        return defalutValue(round);
    }

    public void setRound(String round) {
        this.round = round;
    }

    /**
     * Returns the raw field, so callers can receive null here, unlike most other getters.
     */
    public String getSportType() {
        return sportType;
    }

    public void setSportType(String sportType) {
        this.sportType = sportType;
    }

    public boolean isUserIsAppointment() {
        return userIsAppointment;
    }

    public void setUserIsAppointment(boolean userIsAppointment) {
        this.userIsAppointment = userIsAppointment;
    }

    /**
     * Reads through getMatchTime, so a null matchTime reaches div as "" rather than null.
     */
    public boolean enableAppointment(){
        String matchTimeStr = getMatchTime();
        return div(matchTimeStr);
    }

    // true when the match starts more than five minutes from now
    private static boolean div(String matchTimeStr){
        // The parsed value is subtracted from System.currentTimeMillis(), so matchTime is compared
        // as epoch milliseconds.
        long matchTime = StringParser.toLong(matchTimeStr);
        long nowTime = System.currentTimeMillis();
        // 5 * 60 * 1000 is 300,000 ms. With now at 1,000,000 and matchTime at 1,400,000 the gap is
        // 400,000 and the result is true; at 1,300,000 the gap equals 300,000 and the strict >
        // gives false, as does any match time already past.
        return matchTime - nowTime > 5 * 60 * 1000;
    }

    /**
     * Same null-to-"" mapping as in AnchorInfo2, used by most getters in this class.
     */
    private String defalutValue(String value) {
        return value == null ? "" : value;
    }

}

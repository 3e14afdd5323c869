/*
 * Carries one match-appointment entry parsed by Gson: team names and logos, match and order ids,
 * tournament, sport, status and whether the user has booked. Each String getter passes its field
 * through DefaultV.stringV before returning it, while the setters store values untouched, so what
 * a getter returns can differ from the raw field. The boolean flag is returned directly.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.DefaultV;

public class AnchorAppointment {
    @SerializedName("guestTeamLogo")
    private String guestTeamLogo;
    @SerializedName("guestTeamName")
    private String guestTeamName;
    @SerializedName("hostTeamLogo")
    private String hostTeamLogo;
    @SerializedName("hostTeamName")
    private String hostTeamName;
    @SerializedName("matchId")
    private String matchId;
    @SerializedName("matchTime")
    private String matchTime;
    @SerializedName("orderId")
    private String orderId;
    @SerializedName("tournamentName")
    private String tournamentName;
    /**
     * As a primitive, this is false when the JSON has no userIsAppointment key. A missing flag and
     * an explicit false therefore read the same.
     */
    @SerializedName("userIsAppointment")
    private boolean userIsAppointment;
    @SerializedName("sportId")
    private String sportId;
    private String matchDate;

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

    public String getMatchId() {
        return DefaultV.stringV(matchId);
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getMatchTime() {
        return DefaultV.stringV(matchTime);
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public String getOrderId() {
        return DefaultV.stringV(orderId);
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTournamentName() {
        return DefaultV.stringV(tournamentName);
    }

    public void setTournamentName(String tournamentName) {
        this.tournamentName = tournamentName;
    }

    /**
     * Returns the raw primitive with no DefaultV wrapping, unlike the String getters.
     */
    public boolean isUserIsAppointment() {
        return userIsAppointment;
    }

    public void setUserIsAppointment(boolean userIsAppointment) {
        this.userIsAppointment = userIsAppointment;
    }

    public String getSportId() {
        return DefaultV.stringV(sportId);
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }

    public String getMatchDate() {
        return DefaultV.stringV(matchDate);
    }

    public void setMatchDate(String matchDate) {
        this.matchDate = matchDate;
    }

    /**
     * Declared after the methods, but Gson binds fields by their annotations, so position in the
     * class does not affect parsing.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("statusCode")
    private String statusCode;

    public String getStatus() {
        return DefaultV.stringV(status);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusCode() {
        return DefaultV.stringV(statusCode);
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }
}

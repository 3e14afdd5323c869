/*
 * Carries one scheduled match's details: host and guest team names, logos and scores, league
 * nickname, match type, status, round, open date and the userIsAppointment flag. Gson fills the
 * String fields under matching keys, and every String getter reads through the private
 * defaultValue helper. Getters therefore never return null, even though setters store null as
 * given. It implements Serializable, so every field, including the boolean flag, travels with Java
 * serialization.
 */
package com.yb.ballworld.baselib.data.live.data.anchor.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AnchorScheduleInfo implements Serializable
{

    /**
     * Scores are Strings, not numbers, so an absent score reads as "" rather than 0, and any
     * arithmetic needs explicit parsing first.
     */
    @SerializedName("guestTeamLogo")
    private String guestTeamLogo;
    @SerializedName("guestTeamName")
    private String guestTeamName;
    @SerializedName("guestTeamScore")
    private String guestTeamScore;
    @SerializedName("hostTeamLogo")
    private String hostTeamLogo;
    @SerializedName("hostTeamName")
    private String hostTeamName;
    @SerializedName("hostTeamScore")
    private String hostTeamScore;
    @SerializedName("matchId")
    private String matchId;
    @SerializedName("openDate")
    private String openDate;
    @SerializedName("tcLeagueNick")
    private String tcLeagueNick;
    @SerializedName("matchType")
    private String matchType;
    @SerializedName("status")
    private String status;
    @SerializedName("round")
    private String round;
    /**
     * A primitive boolean, so a missing key leaves false.
     */
    @SerializedName("userIsAppointment")
    private boolean userIsAppointment;

    public String getGuestTeamLogo()
    {
        return defaultValue(guestTeamLogo);
    }

    public void setGuestTeamLogo(String guestTeamLogo)
    {
        this.guestTeamLogo = guestTeamLogo;
    }

    public String getGuestTeamName()
    {
        return defaultValue(guestTeamName);
    }

    public void setGuestTeamName(String guestTeamName)
    {
        this.guestTeamName = guestTeamName;
    }

    public String getGuestTeamScore()
    {
        return defaultValue(guestTeamScore);
    }

    public void setGuestTeamScore(String guestTeamScore)
    {
        this.guestTeamScore = guestTeamScore;
    }

    public String getHostTeamLogo()
    {
        return defaultValue(hostTeamLogo);
    }

    public void setHostTeamLogo(String hostTeamLogo)
    {
        this.hostTeamLogo = hostTeamLogo;
    }

    public String getHostTeamName()
    {
        return defaultValue(hostTeamName);
    }

    public void setHostTeamName(String hostTeamName)
    {
        this.hostTeamName = hostTeamName;
    }

    public String getHostTeamScore()
    {
        return defaultValue(hostTeamScore);
    }

    public void setHostTeamScore(String hostTeamScore)
    {
        this.hostTeamScore = hostTeamScore;
    }

    public String getMatchId()
    {
        return defaultValue(matchId);
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getOpenDate()
    {
        return defaultValue(openDate);
    }

    public void setOpenDate(String openDate)
    {
        this.openDate = openDate;
    }

    public String getTcLeagueNick()
    {
        return defaultValue(tcLeagueNick);
    }

    public void setTcLeagueNick(String tcLeagueNick)
    {
        this.tcLeagueNick = tcLeagueNick;
    }

    public String getMatchType()
    {
        return defaultValue(matchType);
    }

    public void setMatchType(String matchType)
    {
        this.matchType = matchType;
    }

    public String getStatus()
    {
        return defaultValue(status);
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public String getRound()
    {
        return defaultValue(round);
    }

    public void setRound(String round)
    {
        this.round = round;
    }

    /**
     * Gson binds this field directly by reflection, so the is-prefixed accessor name has no effect
     * on parsing.
     */
    public boolean isUserIsAppointment()
    {
        return userIsAppointment;
    }

    public void setUserIsAppointment(boolean userIsAppointment)
    {
        this.userIsAppointment = userIsAppointment;
    }

    /**
     * Maps null to the empty string and returns any other value untouched; for example, null gives
     * "" and "2" gives "2". Whitespace is not trimmed.
     */
    private String defaultValue(String v) {
        return v == null ? "" : v;
    }
}

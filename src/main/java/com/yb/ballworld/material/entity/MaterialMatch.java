/*
 * Gson entity for one match in a list. It holds host and guest team ids, names, English names,
 * logos and ranks, plus league data, match time, odds, round and type fields, and a selection
 * flag. String getters replace null with "" through defaultValue, except dateHint and jcRound,
 * which go through DefaultV.stringV. getOdds likewise replaces a null list with a new empty one.
 * Primitive fields read as 0 or false when their key is absent from the JSON.
 */
package com.yb.ballworld.material.entity;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.DefaultV;

import java.util.ArrayList;
import java.util.List;

public class MaterialMatch {

    /**
     * Mapped from and written to JSON under "isSelected" like the data fields, and also changed
     * through setSelected.
     */
    @SerializedName("isSelected")
    private boolean isSelected;

    @SerializedName("enGuestTeamName")
    String enGuestTeamName;
    @SerializedName("enHostTeamName")
    String enHostTeamName;
    @SerializedName("enLeagueName")
    String enLeagueName;
    /**
     * Team, league, season and match ids are ints, so a missing key and an id of 0 read the same.
     */
    @SerializedName("guestTeamId")
    int guestTeamId;
    @SerializedName("guestTeamLogo")
    String guestTeamLogo;
    /**
     * Ranks are kept as strings, so a getter returns "" rather than a number when the rank is
     * absent.
     */
    @SerializedName("guestTeamRank")
    String guestTeamRank;
    @SerializedName("guestTeamName")
    String guestTeamName;
    /**
     * hasTips is a String, not a boolean; getHasTips returns "" when it is absent.
     */
    @SerializedName("hasTips")
    String hasTips;
    @SerializedName("hostTeamId")
    int hostTeamId;
    @SerializedName("hostTeamLogo")
    String hostTeamLogo;
    @SerializedName("hostTeamRank")
    String hostTeamRank;
    @SerializedName("hostTeamName")
    String hostTeamName;
    @SerializedName("informationCount")
    int informationCount;
    @SerializedName("leagueColor")
    String leagueColor;
    @SerializedName("leagueId")
    int leagueId;
    @SerializedName("leagueLogo")
    String leagueLogo;
    @SerializedName("leagueName")
    String leagueName;
    @SerializedName("matchId")
    int matchId;
    @SerializedName("matchTime")
    long matchTime;
    @SerializedName("dateHint")
    private String dateHint;

    /**
     * Stays null when the key is absent; read it through getOdds to avoid the null.
     */
    @SerializedName("odds")
    List<OddsBean> odds;
    @SerializedName("round")
    String round;
    @SerializedName("type")
    int type;
    @SerializedName("seasonId")
    int seasonId;

    @SerializedName("sportType")
    int sportType;
    /**
     * Private like dateHint and read through DefaultV.stringV, while most other fields are
     * package-private and use defaultValue.
     */
    @SerializedName("jcRound")
    private String jcRound;


    /**
     * Gson reads and writes the field directly, so the isSelected and setSelected method names do
     * not affect the JSON key.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Like the other String getters below, returns "" for a missing name, so callers can display
     * it without a null check.
     */
    public String getEnGuestTeamName() {
        return defaultValue(enGuestTeamName);
    }

    public void setEnGuestTeamName(String enGuestTeamName) {
        this.enGuestTeamName = enGuestTeamName;
    }

    public String getEnHostTeamName() {
        return defaultValue(enHostTeamName);
    }

    public void setEnHostTeamName(String enHostTeamName) {
        this.enHostTeamName = enHostTeamName;
    }

    public String getEnLeagueName() {
        return defaultValue(enLeagueName);
    }

    public void setEnLeagueName(String enLeagueName) {
        this.enLeagueName = enLeagueName;
    }

    public int getGuestTeamId() {
        return guestTeamId;
    }

    public void setGuestTeamId(int guestTeamId) {
        this.guestTeamId = guestTeamId;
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

    public int getHostTeamId() {
        return hostTeamId;
    }

    public void setHostTeamId(int hostTeamId) {
        this.hostTeamId = hostTeamId;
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

    public int getInformationCount() {
        return informationCount;
    }

    public void setInformationCount(int informationCount) {
        this.informationCount = informationCount;
    }

    public String getLeagueColor() {
        return defaultValue(leagueColor);
    }

    public void setLeagueColor(String leagueColor) {
        this.leagueColor = leagueColor;
    }

    public int getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(int leagueId) {
        this.leagueId = leagueId;
    }

    public String getLeagueLogo() {
        return defaultValue(leagueLogo);
    }

    public void setLeagueLogo(String leagueLogo) {
        this.leagueLogo = leagueLogo;
    }

    public String getLeagueName() {
        return defaultValue(leagueName);
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(long matchTime) {
        this.matchTime = matchTime;
    }

    /**
     * The empty list built for a null field is not stored, so anything added to it is lost:
     * getOdds().add(x) on a match without odds leaves odds null.
     */
    public List<OddsBean> getOdds() {
        if(odds == null)
            return new ArrayList<>();
        return odds;
    }

    /**
     * Keeps the given reference, so later changes to that list show through getOdds.
     */
    public void setOdds(List<OddsBean> odds) {
        this.odds = odds;
    }

    public String getRound() {
        return defaultValue(round);
    }

    public void setRound(String round) {
        this.round = round;
    }

    public int getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(int seasonId) {
        this.seasonId = seasonId;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getHostTeamRank() {
        return defaultValue( hostTeamRank);
    }

    public void setHostTeamRank(String hostTeamRank) {
        this.hostTeamRank = hostTeamRank;
    }

    public String getGuestTeamRank() {
        return defaultValue( guestTeamRank);
    }

    public void setGuestTeamRank(String guestTeamRank) {
        this.guestTeamRank = guestTeamRank;
    }

    public String getHasTips() {
        return defaultValue( hasTips);
    }

    public void setHasTips(String hasTips) {
        this.hasTips = hasTips;
    }

    /**
     * Uses DefaultV.stringV rather than defaultValue, so what it returns for null depends on that
     * helper.
     */
    public String getDateHint() {
        return DefaultV.stringV( dateHint);
    }

    public void setDateHint(String dateHint) {
        this.dateHint = dateHint;
    }

    public String getJcRound() {
        return DefaultV.stringV(jcRound);
    }

    public void setJcRound(String jcRound) {
        this.jcRound = jcRound;
    }

    /**
     * Only null is replaced; "" and blank strings come back unchanged, so null gives "" and " "
     * gives " ".
     */
    private String defaultValue(String val) {
        return val == null ? "" : val;
    }
}

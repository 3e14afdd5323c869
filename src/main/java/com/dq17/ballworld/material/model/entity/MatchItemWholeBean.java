/*
 * Holds one full match entry for a multi-type list: team and league names in en-prefixed and plain
 * variants, ids, logos, league colour, match time, round, season, sport type, team ranks, a tips
 * flag and a list of odds. String getters replace null with "" through defaultValue, and getOdds
 * replaces a null list with an empty one, while setters store values unchanged. getItemType
 * returns 0 for every instance, which separates these rows from MatchTimeBean rows.
 */
package com.dq17.ballworld.material.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yb.ballworld.material.entity.OddsBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MatchItemWholeBean implements Serializable, MultiItemEntity {
    /**
     * Fields have no access modifier, so classes in this package can read them directly and get
     * the raw value, null included, without the defaults that the getters apply.
     */
    String enGuestTeamName;
    String enHostTeamName;
    String enLeagueName;
    int guestTeamId;
    String guestTeamLogo;
    String guestTeamName;
    int hostTeamId;
    String hostTeamLogo;
    String hostTeamName;
    int informationCount;
    String leagueColor;
    int leagueId;
    String leagueLogo;
    String leagueName;
    int matchId;
    /**
     * Stored as a long with no unit conversion here, so its unit is whatever the setter was given.
     */
    long matchTime;
    /**
     * May hold null, and only getOdds substitutes an empty list.
     */
    List<OddsBean> odds;
    String round;
    int seasonId;
    int sportType;
    int type;
    /**
     * 主队排名
     */
    String hostTeamRank;
    /**
     * 客队排名
     */
    String guestTeamRank;
    //是否有tips  0：没有  1：有
    String hasTips;


    /**
     * Explicit no-argument constructor, after which every int and matchTime start at 0 and every
     * reference field starts at null.
     */
    public MatchItemWholeBean() {
    }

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

    public List<OddsBean> getOdds() {
        // A null field yields a new empty ArrayList on each call that is not stored, so elements
        // added to it are lost; only a list passed to setOdds is kept.
        List<OddsBean> oddsBeans = odds;
        if(oddsBeans == null){
            oddsBeans = new ArrayList<>();
        }
        return oddsBeans;
    }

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

    @Override
    public int getItemType() {
        return 0;
    }

    public String getHostTeamRank() {
        return defaultValue(hostTeamRank);
    }

    public void setHostTeamRank(String hostTeamRank) {
        this.hostTeamRank = hostTeamRank;
    }

    public String getGuestTeamRank() {
        return defaultValue(guestTeamRank);
    }

    public void setGuestTeamRank(String guestTeamRank) {
        this.guestTeamRank = guestTeamRank;
    }

    /**
     * The field comment gives "0" or "1", and a missing value comes back as "". A check for
     * equality with "1" therefore treats a missing value as no tips, but a check against "0" does
     * not.
     */
    public String getHasTips() {
        return defaultValue(hasTips);
    }

    public void setHasTips(String hasTips) {
        this.hasTips = hasTips;
    }

    /**
     * Null guard for every String getter: null becomes "", and other values, "" included, pass
     * through unchanged.
     */
    private String defaultValue(String value){
        if(value == null){
            return "";
        }
        return value;
    }
}

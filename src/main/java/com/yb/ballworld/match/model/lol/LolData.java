/*
 * Carries one match summary that Gson fills: the host and away sides' names, logos, scores and
 * achievement lists, plus the tournament name, match time, time played and winner. It doubles as a
 * MultiItemEntity row, so a multi-type list adapter can choose its layout from getItemType. All
 * accessors are plain reads and writes of the fields with no conversion, so null or default values
 * from the payload reach callers unchanged.
 */
package com.yb.ballworld.match.model.lol;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LolData implements MultiItemEntity {
    /**
     * Filled from JSON like the other fields, and replaceable through setItemType before the
     * adapter binds the row.
     */
    @SerializedName("itemType")
    private int itemType;
    @SerializedName("awayBattleScore")
    private String awayBattleScore;
    @SerializedName("awayLogo")
    private String awayLogo;
    @SerializedName("awayName")
    private String awayName;
    @SerializedName("hostBattleScore")
    private String hostBattleScore;
    @SerializedName("hostLogo")
    private String hostLogo;
    @SerializedName("hostName")
    private String hostName;
    /**
     * Held as a long, so a numeric time too large for an int parses without overflow; an absent
     * key leaves it at 0.
     */
    @SerializedName("matchTime")
    private long matchTime;
    @SerializedName("timePlayed")
    private int timePlayed;
    @SerializedName("tournamentName")
    private String tournamentName;
    /**
     * Primitive int, so a missing key reads as 0; nothing in this class attaches a meaning to its
     * values.
     */
    @SerializedName("winner")
    private int winner;
    /**
     * Null rather than empty when the payload has no such key, so callers iterating either
     * achievement list must check for null first.
     */
    @SerializedName("awayAchieveList")
    private List<Integer> awayAchieveList;
    @SerializedName("hostAchieveList")
    private List<Integer> hostAchieveList;

    public void setItemType(int type) {
        itemType = type;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getAwayBattleScore() {
        return awayBattleScore;
    }

    public void setAwayBattleScore(String awayBattleScore) {
        this.awayBattleScore = awayBattleScore;
    }

    public String getAwayLogo() {
        return awayLogo;
    }

    public void setAwayLogo(String awayLogo) {
        this.awayLogo = awayLogo;
    }

    public String getAwayName() {
        return awayName;
    }

    public void setAwayName(String awayName) {
        this.awayName = awayName;
    }

    public String getHostBattleScore() {
        return hostBattleScore;
    }

    public void setHostBattleScore(String hostBattleScore) {
        this.hostBattleScore = hostBattleScore;
    }

    public String getHostLogo() {
        return hostLogo;
    }

    public void setHostLogo(String hostLogo) {
        this.hostLogo = hostLogo;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(long matchTime) {
        this.matchTime = matchTime;
    }

    public int getTimePlayed() {
        return timePlayed;
    }

    public void setTimePlayed(int timePlayed) {
        this.timePlayed = timePlayed;
    }

    public String getTournamentName() {
        return tournamentName;
    }

    public void setTournamentName(String tournamentName) {
        this.tournamentName = tournamentName;
    }

    public int getWinner() {
        return winner;
    }

    public void setWinner(int winner) {
        this.winner = winner;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it change this object as well;
     * the host list getter behaves the same.
     */
    public List<Integer> getAwayAchieveList() {
        return awayAchieveList;
    }

    public void setAwayAchieveList(List<Integer> awayAchieveList) {
        this.awayAchieveList = awayAchieveList;
    }

    public List<Integer> getHostAchieveList() {
        return hostAchieveList;
    }

    public void setHostAchieveList(List<Integer> hostAchieveList) {
        this.hostAchieveList = hostAchieveList;
    }

    /**
     * The label printed is LolDataInfo, and the two battle scores are printed without the quotes
     * used for the other text fields.
     */
    @Override
    public String toString() {
        return "LolDataInfo{" +
                "itemType=" + itemType +
                ", awayBattleScore=" + awayBattleScore +
                ", awayLogo='" + awayLogo + '\'' +
                ", awayName='" + awayName + '\'' +
                ", hostBattleScore=" + hostBattleScore +
                ", hostLogo='" + hostLogo + '\'' +
                ", hostName='" + hostName + '\'' +
                ", matchTime=" + matchTime +
                ", timePlayed=" + timePlayed +
                ", tournamentName='" + tournamentName + '\'' +
                ", winner=" + winner +
                ", awayAchieveList=" + awayAchieveList +
                ", hostAchieveList=" + hostAchieveList +
                '}';
    }
}

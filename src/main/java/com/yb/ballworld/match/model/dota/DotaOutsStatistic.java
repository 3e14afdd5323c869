/*
 * Holds one side's team totals for a game, filled by Gson from JSON keys that match the field
 * names; camp records which side these totals belong to. The getters for barracks, drakes, gold
 * lead, level, nashors and towers pass the stored value through DefaultV.string0. The getters for
 * assists, deaths, both soldier counts and xpPer return the raw field, which is null if the key
 * was absent.
 */
package com.yb.ballworld.match.model.dota;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.common.utils.DefaultV;

public class DotaOutsStatistic {

    /**
     * Every statistic is kept as a String as received, so comparing or summing values requires
     * parsing them first.
     */
    @SerializedName("assists")
    private String assists;
    @SerializedName("barracks")
    private String barracks;
    @SerializedName("deaths")
    private String deaths;
    @SerializedName("drakes")
    private String drakes;
    @SerializedName("goldLead")
    private String goldLead;
    @SerializedName("level")
    private String level;
    @SerializedName("nashors")
    private String nashors;
    @SerializedName("selfSoldier")
    private String selfSoldier;
    @SerializedName("soldier")
    private String soldier;
    @SerializedName("towers")
    private String towers;
    @SerializedName("xpPer")
    private String xpPer;
    /**
     * The only numeric field here; a missing camp key leaves it at 0.
     */
    @SerializedName("camp")
    private int camp;

    /**
     * Returns the raw field with no DefaultV.string0 wrapping, unlike getLevel and the other
     * defaulted getters.
     */
    public String getXpPer() {
        return xpPer;
    }

    public void setXpPer(String xpPer) {
        this.xpPer = xpPer;
    }

    public int getCamp() {
        return camp;
    }

    public void setCamp(int camp) {
        this.camp = camp;
    }

    public String getAssists() {
        return assists;
    }

    public void setAssists(String assists) {
        this.assists = assists;
    }

    /**
     * One of the wrapped getters; the field itself may still hold null, which toString will show.
     */
    public String getBarracks() {
        return DefaultV.string0(barracks);
    }

    public void setBarracks(String barracks) {
        this.barracks = barracks;
    }

    public String getDeaths() {
        return deaths;
    }

    public void setDeaths(String deaths) {
        this.deaths = deaths;
    }

    public String getDrakes() {
        return DefaultV.string0(drakes);
    }

    public void setDrakes(String drakes) {
        this.drakes = drakes;
    }

    /**
     * The gold lead is wrapped, so callers go through DefaultV.string0 instead of reading a
     * possibly null field.
     */
    public String getGoldLead() {
        return DefaultV.string0(goldLead);
    }

    public void setGoldLead(String goldLead) {
        this.goldLead = goldLead;
    }

    public String getLevel() {
        return DefaultV.string0(level);
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getNashors() {
        return DefaultV.string0(nashors);
    }

    public void setNashors(String nashors) {
        this.nashors = nashors;
    }

    public String getSelfSoldier() {
        return selfSoldier;
    }

    public void setSelfSoldier(String selfSoldier) {
        this.selfSoldier = selfSoldier;
    }

    public String getSoldier() {
        return soldier;
    }

    public void setSoldier(String soldier) {
        this.soldier = soldier;
    }

    public String getTowers() {
        return DefaultV.string0(towers);
    }

    public void setTowers(String towers) {
        this.towers = towers;
    }

    /**
     * toString prints the raw fields, so a missing towers key appears as towers='null' even though
     * getTowers wraps the value.
     */
    @Override
    public String toString() {
        return "DotaOutsStatistic{" +
                "assists='" + assists + '\'' +
                ", barracks='" + barracks + '\'' +
                ", deaths='" + deaths + '\'' +
                ", drakes='" + drakes + '\'' +
                ", goldLead='" + goldLead + '\'' +
                ", level='" + level + '\'' +
                ", nashors='" + nashors + '\'' +
                ", selfSoldier='" + selfSoldier + '\'' +
                ", soldier='" + soldier + '\'' +
                ", towers='" + towers + '\'' +
                ", xpPer='" + xpPer + '\'' +
                ", camp=" + camp +
                '}';
    }
}

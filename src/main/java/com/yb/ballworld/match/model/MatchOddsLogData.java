/*
 * Gson model for one entry in an odds history. It holds ids, the company, type and closing codes,
 * an initial value, a reBack value, home and away values and an update time. Unlike MatchOddsItem,
 * the home and away values are Strings. Two extra unannotated int fields, homeColorRes and
 * awayColorRes, hold a colour value per side that callers can set after parsing.
 */
package com.yb.ballworld.match.model;

import com.google.gson.annotations.SerializedName;

public class MatchOddsLogData {

    @SerializedName(value = "battleId")
    private int battleId;

    @SerializedName(value = "type")
    private int type;

    @SerializedName(value = "companyId")
    private String companyId;

    @SerializedName(value = "companyName")
    private String companyName;

    @SerializedName(value = "id")
    private String id;

    @SerializedName(value = "closing")
    private int closing;

    @SerializedName(value = "initValue")
    private String initValue;

    @SerializedName(value = "reBack")
    private String reBack;

    /**
     * Kept as a String, so whatever text the JSON holds, numeric or not, is stored unparsed, and
     * any arithmetic needs an explicit conversion by the caller.
     */
    @SerializedName(value = "homeValue")
    private String homeValue;

    @SerializedName(value = "awayValue")
    private String awayValue;

    @SerializedName(value = "updateTime")
    private long updateTime;

    @SerializedName(value = "matchId")
    private String matchId;

    /**
     * Both colour fields start from the same constant through field initialisers. Gson calls the
     * implicit no-arg constructor, so these defaults survive deserialization unless the JSON
     * carries keys named homeColorRes or awayColorRes.
     */
    private int homeColorRes = 0XFF333333;
    private int awayColorRes = 0XFF333333;

    public String getAwayValue() {
        return awayValue;
    }

    public void setAwayValue(String awayValue) {
        this.awayValue = awayValue;
    }

    public int getBattleId() {
        return battleId;
    }

    public void setBattleId(int battleId) {
        this.battleId = battleId;
    }

    public int getClosing() {
        return closing;
    }

    public void setClosing(int closing) {
        this.closing = closing;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getHomeValue() {
        return homeValue;
    }

    public void setHomeValue(String homeValue) {
        this.homeValue = homeValue;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInitValue() {
        return initValue;
    }

    public void setInitValue(String initValue) {
        this.initValue = initValue;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getReBack() {
        return reBack;
    }

    public void setReBack(String reBack) {
        this.reBack = reBack;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getHomeColorRes() {
        return homeColorRes;
    }

    /**
     * Stores whatever int the caller passes, with no check; home and away are independent, so
     * changing one leaves the other at its previous value.
     */
    public void setHomeColorRes(int homeColorRes) {
        this.homeColorRes = homeColorRes;
    }

    public int getAwayColorRes() {
        return awayColorRes;
    }

    public void setAwayColorRes(int awayColorRes) {
        this.awayColorRes = awayColorRes;
    }
}

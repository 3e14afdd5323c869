/*
 * Gson model for one odds record. It holds ids for the record, match, company and battle, a type
 * and a closing code, and home and away values, each with a 0-suffixed twin. It also has int
 * fields named homeTeamAOddsUp and awayTeamAOddsUp, again each with a 0-suffixed twin, plus an
 * initial value and create and update times. Every field maps to the JSON key of the same name,
 * and the accessors only read and write it.
 */
package com.yb.ballworld.match.model;

import com.google.gson.annotations.SerializedName;

public class MatchOddsItem {

    /**
     * These four int fields default to 0 when their keys are missing, so a 0 cannot be told apart
     * from an absent key.
     */
    @SerializedName(value = "homeTeamAOddsUp")
    private int homeTeamAOddsUp;

    @SerializedName(value = "homeTeamAOddsUp0")
    private int homeTeamAOddsUp0;

    @SerializedName(value = "awayTeamAOddsUp")
    private int awayTeamAOddsUp;

    @SerializedName(value = "awayTeamAOddsUp0")
    private int awayTeamAOddsUp0;

    /**
     * id and the other String fields stay null if the key is absent, unlike the primitive fields,
     * which fall back to 0.
     */
    @SerializedName(value = "id")
    private String id;

    @SerializedName(value = "closing")
    private int closing;

    @SerializedName(value = "companyId")
    private String companyId;

    @SerializedName(value = "companyName")
    private String companyName;

    /**
     * The value fields are doubles here, so Gson parses JSON numbers, or numeric strings, into
     * them; a non-numeric string makes parsing fail.
     */
    @SerializedName(value = "homeValue")
    private double homeValue;

    @SerializedName(value = "homeValue0")
    private double homeValue0;

    /**
     * initValue is kept as a String, unlike the numeric value fields, so no conversion happens on
     * it.
     */
    @SerializedName(value = "initValue")
    private String initValue;

    @SerializedName(value = "matchId")
    private String matchId;

    @SerializedName(value = "type")
    private int type;

    @SerializedName(value = "awayValue")
    private double awayValue;

    @SerializedName(value = "awayValue0")
    private double awayValue0;

    @SerializedName(value = "battleId")
    private int battleId;

    /**
     * createTime is a String while updateTime is a long, so the two times arrive in different
     * forms and need separate handling by callers.
     */
    @SerializedName(value = "createTime")
    private String createTime;

    /**
     * Stored as a long, so values past int range parse without overflow; an absent key yields 0.
     */
    @SerializedName(value = "updateTime")
    private long updateTime;

    public double getAwayValue() {
        return awayValue;
    }

    public void setAwayValue(double awayValue) {
        this.awayValue = awayValue;
    }

    public double getAwayValue0() {
        return awayValue0;
    }

    public void setAwayValue0(double awayValue0) {
        this.awayValue0 = awayValue0;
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public double getHomeValue() {
        return homeValue;
    }

    public void setHomeValue(double homeValue) {
        this.homeValue = homeValue;
    }

    public double getHomeValue0() {
        return homeValue0;
    }

    public void setHomeValue0(double homeValue0) {
        this.homeValue0 = homeValue0;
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

    public int getHomeTeamAOddsUp() {
        return homeTeamAOddsUp;
    }

    public void setHomeTeamAOddsUp(int homeTeamAOddsUp) {
        this.homeTeamAOddsUp = homeTeamAOddsUp;
    }

    public int getHomeTeamAOddsUp0() {
        return homeTeamAOddsUp0;
    }

    public void setHomeTeamAOddsUp0(int homeTeamAOddsUp0) {
        this.homeTeamAOddsUp0 = homeTeamAOddsUp0;
    }

    public int getAwayTeamAOddsUp() {
        return awayTeamAOddsUp;
    }

    public void setAwayTeamAOddsUp(int awayTeamAOddsUp) {
        this.awayTeamAOddsUp = awayTeamAOddsUp;
    }

    public int getAwayTeamAOddsUp0() {
        return awayTeamAOddsUp0;
    }

    public void setAwayTeamAOddsUp0(int awayTeamAOddsUp0) {
        this.awayTeamAOddsUp0 = awayTeamAOddsUp0;
    }
}

/*
 * Carries one player's match statistics as Gson reads them. Apart from side, every value stays the
 * JSON string it arrived as, behind plain getters and setters with no formatting. Unlike
 * DotaOutsPlayer, no getter here substitutes a default value, so any missing key comes back as
 * null and side comes back as 0. Numeric strings must be parsed by whatever code compares or
 * displays them.
 */
package com.yb.ballworld.match.model.dota;

import com.google.gson.annotations.SerializedName;

/**
 * 比赛球员信息
 */
public class DotaPlayer {

    /**
     * side is the only int field, and it defaults to 0 when the JSON omits it.
     */
    @SerializedName("side")
    private int side;
    /**
     * The picture URL is kept exactly as received; no check is made that it is well formed or
     * non-empty.
     */
    @SerializedName("playerPicUrl")
    private String playerPicUrl;
    @SerializedName("playerName")
    private String playerName;
    /**
     * Unlike DotaOutsPlayer.getKda, this kda is returned raw, so a missing key reaches callers as
     * null.
     */
    @SerializedName("kda")
    private String kda;
    @SerializedName("activeNum")
    private String activeNum;
    @SerializedName("xpm")
    private String xpm;
    @SerializedName("dpr")
    private String dpr;
    @SerializedName("aliveScore")
    private String aliveScore;
    @SerializedName("prop")
    private String prop;
    @SerializedName("warRate")
    private String warRate;
    @SerializedName("gpm")
    private String gpm;
    @SerializedName("kpr")
    private String kpr;
    @SerializedName("jungleNum")
    private String jungleNum;
    @SerializedName("goldDamageRate")
    private String goldDamageRate;
    @SerializedName("goldPer")
    private String goldPer;
    @SerializedName("damageScore")
    private String damageScore;
    @SerializedName("battleDamage")
    private String battleDamage;
    @SerializedName("clearEyes")
    private String clearEyes;
    @SerializedName("pushOnsScore")
    private String pushOnsScore;
    @SerializedName("warScore")
    private String warScore;
    @SerializedName("teamBearDamageRate")
    private String teamBearDamageRate;
    @SerializedName("growthScore")
    private String growthScore;
    /**
     * The last three fields are String counters that, like the rest, are never converted to
     * numbers here.
     */
    @SerializedName("soldierGoldPer")
    private String soldierGoldPer;
    @SerializedName("selfSoldier")
    private String selfSoldier;
    @SerializedName("soldier")
    private String soldier;

    /**
     * The getters are ordered differently from the fields; this has no effect on behavior.
     */
    public String getActiveNum() {
        return activeNum;
    }

    public void setActiveNum(String activeNum) {
        this.activeNum = activeNum;
    }

    public String getAliveScore() {
        return aliveScore;
    }

    public void setAliveScore(String aliveScore) {
        this.aliveScore = aliveScore;
    }

    public String getBattleDamage() {
        return battleDamage;
    }

    public void setBattleDamage(String battleDamage) {
        this.battleDamage = battleDamage;
    }

    public String getClearEyes() {
        return clearEyes;
    }

    public void setClearEyes(String clearEyes) {
        this.clearEyes = clearEyes;
    }

    public String getDamageScore() {
        return damageScore;
    }

    public void setDamageScore(String damageScore) {
        this.damageScore = damageScore;
    }

    public String getDpr() {
        return dpr;
    }

    public void setDpr(String dpr) {
        this.dpr = dpr;
    }

    public String getGoldDamageRate() {
        return goldDamageRate;
    }

    public void setGoldDamageRate(String goldDamageRate) {
        this.goldDamageRate = goldDamageRate;
    }

    public String getGoldPer() {
        return goldPer;
    }

    public void setGoldPer(String goldPer) {
        this.goldPer = goldPer;
    }

    public String getGrowthScore() {
        return growthScore;
    }

    public void setGrowthScore(String growthScore) {
        this.growthScore = growthScore;
    }

    public String getJungleNum() {
        return jungleNum;
    }

    public void setJungleNum(String jungleNum) {
        this.jungleNum = jungleNum;
    }

    /**
     * Returns the stored string directly; a null here means the key was absent from the JSON.
     */
    public String getKda() {
        return kda;
    }

    public void setKda(String kda) {
        this.kda = kda;
    }

    public String getKpr() {
        return kpr;
    }

    public void setKpr(String kpr) {
        this.kpr = kpr;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getPlayerPicUrl() {
        return playerPicUrl;
    }

    public void setPlayerPicUrl(String playerPicUrl) {
        this.playerPicUrl = playerPicUrl;
    }

    public String getProp() {
        return prop;
    }

    public void setProp(String prop) {
        this.prop = prop;
    }

    public String getPushOnsScore() {
        return pushOnsScore;
    }

    public void setPushOnsScore(String pushOnsScore) {
        this.pushOnsScore = pushOnsScore;
    }

    public String getSelfSoldier() {
        return selfSoldier;
    }

    public void setSelfSoldier(String selfSoldier) {
        this.selfSoldier = selfSoldier;
    }

    /**
     * Returns side as stored, so 0 stands both for an explicit 0 and for a missing key.
     */
    public int getSide() {
        return side;
    }

    public void setSide(int side) {
        this.side = side;
    }

    public String getSoldier() {
        return soldier;
    }

    public void setSoldier(String soldier) {
        this.soldier = soldier;
    }

    public String getSoldierGoldPer() {
        return soldierGoldPer;
    }

    public void setSoldierGoldPer(String soldierGoldPer) {
        this.soldierGoldPer = soldierGoldPer;
    }

    public String getTeamBearDamageRate() {
        return teamBearDamageRate;
    }

    public void setTeamBearDamageRate(String teamBearDamageRate) {
        this.teamBearDamageRate = teamBearDamageRate;
    }

    public String getWarRate() {
        return warRate;
    }

    public void setWarRate(String warRate) {
        this.warRate = warRate;
    }

    public String getWarScore() {
        return warScore;
    }

    public void setWarScore(String warScore) {
        this.warScore = warScore;
    }

    public String getXpm() {
        return xpm;
    }

    public void setXpm(String xpm) {
        this.xpm = xpm;
    }

    /**
     * Like getXpm, this returns the raw string with no defaulting.
     */
    public String getGpm() {
        return gpm;
    }

    public void setGpm(String gpm) {
        this.gpm = gpm;
    }
}

/*
 * Holds one player's statistics row, filled by Gson from JSON through the @SerializedName keys and
 * read back through the getters. Because it implements MultiItemEntity, the same object can be an
 * entry in a multi-type list, with getItemType telling the adapter which layout to use. Most stats
 * are strings that the getters return unchanged, while getAdr, getAssists, getDeaths, getFkDiff,
 * getKast and getKills pass their value through DefaultV.string0 first. Nothing is validated or
 * derived, and toString prints the raw fields rather than the getter results.
 */
package com.yb.ballworld.match.model.cs;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.common.utils.DefaultV;

/**
 * There is no explicit constructor and no field initializer, so any key missing from the JSON
 * leaves its field at the Java default: null for String, 0 for int and false for boolean.
 */
public class CsOutsPlayer implements MultiItemEntity {

    /**
     * getItemType returns this, and a multi-type adapter reads it to pick the view for the row.
     * Unless the JSON or setItemType supplies it, it stays 0, so every such row maps to the type
     * registered for 0.
     */
    @SerializedName("itemType")
    private int itemType;

    /**
     * title, hostFlag and colorIndex are mapped by key like the stats, so JSON can fill them.
     * Otherwise they stay null, false and 0 until their setters run.
     */
    @SerializedName("title")
    private String title;

    @SerializedName("hostFlag")
    private boolean hostFlag;

    @SerializedName("colorIndex")
    private int colorIndex;

    /**
     * getAdr reads this through DefaultV.string0, so the getter's result may differ from the
     * stored value that toString prints.
     */
    @SerializedName("adr")
    private String adr;

    /**
     * An absent key gives 0 here, as it does for hasDefusekit, helmet, kevlar and weaponId.
     */
    @SerializedName("alive")
    private int alive;

    @SerializedName("assists")
    private String assists;

    @SerializedName("assistsFlash")
    private String assistsFlash;

    @SerializedName("battleId")
    private String battleId;

    @SerializedName("deaths")
    private String deaths;

    @SerializedName("entryDeaths")
    private String entryDeaths;

    @SerializedName("entryKills")
    private String entryKills;

    /**
     * fkDiff is read through DefaultV.string0, but kdDiff below is returned raw, so a null kdDiff
     * reaches callers unchanged.
     */
    @SerializedName("fkDiff")
    private String fkDiff;

    @SerializedName("hasDefusekit")
    private int hasDefusekit;

    @SerializedName("headshot")
    private String headshot;

    @SerializedName("health")
    private String health;

    @SerializedName("helmet")
    private int helmet;

    @SerializedName("id")
    private String id;

    @SerializedName("kast")
    private String kast;

    @SerializedName("kdDiff")
    private String kdDiff;

    @SerializedName("kevlar")
    private int kevlar;

    @SerializedName("kills")
    private String kills;

    @SerializedName("money")
    private String money;

    @SerializedName("multiKillRounds")
    private String multiKillRounds;

    @SerializedName("oneOnManyWins")
    private String oneOnManyWins;

    @SerializedName("playerCnName")
    private String playerCnName;

    @SerializedName("playerEnName")
    private String playerEnName;

    @SerializedName("playerId")
    private String playerId;

    @SerializedName("playerPicUrl")
    private String playerPicUrl;

    /**
     * Kept as a string and returned raw, so it can be null or non-numeric, and any formatting or
     * parsing is left to the caller.
     */
    @SerializedName("rating20")
    private String rating20;

    @SerializedName("teamId")
    private String teamId;

    @SerializedName("weaponBigImg")
    private String weaponBigImg;

    @SerializedName("weaponId")
    private int weaponId;

    @SerializedName("weaponName")
    private String weaponName;

    @SerializedName("weaponSmallImg")
    private String weaponSmallImg;

    /**
     * Part of MultiItemEntity; the value comes straight from the itemType field, with no mapping.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isHostFlag() {
        return hostFlag;
    }

    public void setHostFlag(boolean hostFlag) {
        this.hostFlag = hostFlag;
    }

    public int getColorIndex() {
        return colorIndex;
    }

    public void setColorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
    }

    /**
     * Passes the stored value through DefaultV.string0 instead of returning the field itself,
     * unlike the plain getters in this class.
     */
    public String getAdr() {
        return DefaultV.string0(adr);
    }

    public void setAdr(String adr) {
        this.adr = adr;
    }

    public int getAlive() {
        return alive;
    }

    public void setAlive(int alive) {
        this.alive = alive;
    }

    /**
     * Wrapped the same way as getAdr.
     */
    public String getAssists() {
        return DefaultV.string0(assists);
    }

    public void setAssists(String assists) {
        this.assists = assists;
    }

    /**
     * Unlike getAssists, this returns the field raw, so a missing key yields null.
     */
    public String getAssistsFlash() {
        return assistsFlash;
    }

    public void setAssistsFlash(String assistsFlash) {
        this.assistsFlash = assistsFlash;
    }

    public String getBattleId() {
        return battleId;
    }

    public void setBattleId(String battleId) {
        this.battleId = battleId;
    }

    /**
     * Wrapped through DefaultV.string0, while getEntryDeaths and getEntryKills below return their
     * fields raw.
     */
    public String getDeaths() {
        return DefaultV.string0(deaths);
    }

    public void setDeaths(String deaths) {
        this.deaths = deaths;
    }

    public String getEntryDeaths() {
        return entryDeaths;
    }

    public void setEntryDeaths(String entryDeaths) {
        this.entryDeaths = entryDeaths;
    }

    public String getEntryKills() {
        return entryKills;
    }

    public void setEntryKills(String entryKills) {
        this.entryKills = entryKills;
    }

    /**
     * Wrapped through DefaultV.string0; getKdDiff is not.
     */
    public String getFkDiff() {
        return DefaultV.string0(fkDiff);
    }

    public void setFkDiff(String fkDiff) {
        this.fkDiff = fkDiff;
    }

    public int getHasDefusekit() {
        return hasDefusekit;
    }

    public void setHasDefusekit(int hasDefusekit) {
        this.hasDefusekit = hasDefusekit;
    }

    public String getHeadshot() {
        return headshot;
    }

    public void setHeadshot(String headshot) {
        this.headshot = headshot;
    }

    public String getHealth() {
        return health;
    }

    public void setHealth(String health) {
        this.health = health;
    }

    public int getHelmet() {
        return helmet;
    }

    public void setHelmet(int helmet) {
        this.helmet = helmet;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Wrapped the same way as getAdr.
     */
    public String getKast() {
        return DefaultV.string0(kast);
    }

    public void setKast(String kast) {
        this.kast = kast;
    }

    public String getKdDiff() {
        return kdDiff;
    }

    public void setKdDiff(String kdDiff) {
        this.kdDiff = kdDiff;
    }

    public int getKevlar() {
        return kevlar;
    }

    public void setKevlar(int kevlar) {
        this.kevlar = kevlar;
    }

    /**
     * Wrapped the same way as getAdr. The remaining string getters, such as money, names, ids and
     * weapon images, all return their fields unchanged.
     */
    public String getKills() {
        return DefaultV.string0(kills);
    }

    public void setKills(String kills) {
        this.kills = kills;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getMultiKillRounds() {
        return multiKillRounds;
    }

    public void setMultiKillRounds(String multiKillRounds) {
        this.multiKillRounds = multiKillRounds;
    }

    public String getOneOnManyWins() {
        return oneOnManyWins;
    }

    public void setOneOnManyWins(String oneOnManyWins) {
        this.oneOnManyWins = oneOnManyWins;
    }

    public String getPlayerCnName() {
        return playerCnName;
    }

    public void setPlayerCnName(String playerCnName) {
        this.playerCnName = playerCnName;
    }

    public String getPlayerEnName() {
        return playerEnName;
    }

    public void setPlayerEnName(String playerEnName) {
        this.playerEnName = playerEnName;
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public String getPlayerPicUrl() {
        return playerPicUrl;
    }

    public void setPlayerPicUrl(String playerPicUrl) {
        this.playerPicUrl = playerPicUrl;
    }

    public String getRating20() {
        return rating20;
    }

    public void setRating20(String rating20) {
        this.rating20 = rating20;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getWeaponBigImg() {
        return weaponBigImg;
    }

    public void setWeaponBigImg(String weaponBigImg) {
        this.weaponBigImg = weaponBigImg;
    }

    public int getWeaponId() {
        return weaponId;
    }

    public void setWeaponId(int weaponId) {
        this.weaponId = weaponId;
    }

    public String getWeaponName() {
        return weaponName;
    }

    public void setWeaponName(String weaponName) {
        this.weaponName = weaponName;
    }

    public String getWeaponSmallImg() {
        return weaponSmallImg;
    }

    public void setWeaponSmallImg(String weaponSmallImg) {
        this.weaponSmallImg = weaponSmallImg;
    }

    /**
     * Builds the text from the fields directly, not from the getters, so wrapped values show as
     * stored, including null.
     */
    @Override
    public String toString() {
        return "CsOutsPlayer{" +
                "itemType=" + itemType +
                ", title='" + title + '\'' +
                ", hostFlag=" + hostFlag +
                ", colorIndex=" + colorIndex +
                ", adr='" + adr + '\'' +
                ", alive=" + alive +
                ", assists='" + assists + '\'' +
                ", assistsFlash='" + assistsFlash + '\'' +
                ", battleId='" + battleId + '\'' +
                ", deaths='" + deaths + '\'' +
                ", entryDeaths='" + entryDeaths + '\'' +
                ", entryKills='" + entryKills + '\'' +
                ", fkDiff='" + fkDiff + '\'' +
                ", hasDefusekit=" + hasDefusekit +
                ", headshot='" + headshot + '\'' +
                ", health='" + health + '\'' +
                ", helmet=" + helmet +
                ", id='" + id + '\'' +
                ", kast='" + kast + '\'' +
                ", kdDiff='" + kdDiff + '\'' +
                ", kevlar=" + kevlar +
                ", kills='" + kills + '\'' +
                ", money='" + money + '\'' +
                ", multiKillRounds='" + multiKillRounds + '\'' +
                ", oneOnManyWins='" + oneOnManyWins + '\'' +
                ", playerCnName='" + playerCnName + '\'' +
                ", playerEnName='" + playerEnName + '\'' +
                ", playerId='" + playerId + '\'' +
                ", playerPicUrl='" + playerPicUrl + '\'' +
                ", rating20='" + rating20 + '\'' +
                ", teamId='" + teamId + '\'' +
                ", weaponBigImg='" + weaponBigImg + '\'' +
                ", weaponId=" + weaponId +
                ", weaponName='" + weaponName + '\'' +
                ", weaponSmallImg='" + weaponSmallImg + '\'' +
                '}';
    }
}

/*
 * Holds one player's record for a single game, filled by Gson from JSON keys that match the field
 * names, and hands it to a multi-type list through MultiItemEntity. Gson writes the fields
 * directly, so the setters only matter to code that builds or edits an instance by hand. Some
 * String getters pass the stored value through DefaultV.string0: kda, gold, gold per minute, hero
 * damage, kill and soldier counts, level, xp per minute, participation rate and bear. The others
 * return the raw field, which is null when the key was absent. toString prints the raw fields and
 * never goes through that wrapping.
 */
package com.yb.ballworld.match.model.dota;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.common.utils.DefaultV;

import java.util.List;

/**
 * Because it implements MultiItemEntity, a BaseRecyclerViewAdapterHelper multi-type adapter can
 * choose each row's layout from getItemType, so one list can mix player rows with other row kinds.
 */
public class DotaOutsPlayer implements MultiItemEntity {

    /**
     * The row type is itself a JSON key, so the server can supply it or a caller can set it
     * afterwards; if the key is absent it stays 0.
     */
    @SerializedName("itemType")
    private int itemType;
    /**
     * A plain flag that is false unless the JSON or setExpandSub sets it; nothing in this class
     * acts on it.
     */
    @SerializedName("expandSub")
    private boolean expandSub;
    @SerializedName("hostFlag")
    private boolean hostFlag;
    @SerializedName("win")
    private boolean win;
    /**
     * An absent key leaves camp at 0, so a stored 0 cannot be told apart from a missing value.
     */
    @SerializedName("camp")
    private int camp;
    @SerializedName("battleId")
    private String battleId;
    @SerializedName("heroId")
    private String heroId;
    @SerializedName("heroImg")
    private String heroImg;
    @SerializedName("id")
    private String id;
    /**
     * isMvp is an int, not a boolean, so callers compare numbers; an absent key reads as 0.
     */
    @SerializedName("isMvp")
    private int isMvp;
    @SerializedName("kda")
    private String kda;
    @SerializedName("playerCnName")
    private String playerCnName;
    @SerializedName("playerEnName")
    private String playerEnName;
    @SerializedName("playerId")
    private String playerId;
    @SerializedName("playerPicUrl")
    private String playerPicUrl;
    /**
     * position, positionx and positiony are ints that default to 0 when their keys are missing;
     * they are stored as received with no range check.
     */
    @SerializedName("position")
    private int position;
    @SerializedName("positionx")
    private int positionx;
    @SerializedName("positiony")
    private int positiony;
    @SerializedName("respawnTimer")
    private String respawnTimer;
    @SerializedName("statAssists")
    private String statAssists;
    @SerializedName("statDeath")
    private String statDeath;
    @SerializedName("statGold")
    private String statGold;
    @SerializedName("statGoldPerMin")
    private String statGoldPerMin;
    @SerializedName("statGoldSpent")
    private String statGoldSpent;
    @SerializedName("statHeroDamage")
    private String statHeroDamage;
    @SerializedName("statHeroHealing")
    private String statHeroHealing;
    @SerializedName("statKill")
    private String statKill;
    @SerializedName("statKillSelfSoldier")
    private String statKillSelfSoldier;
    @SerializedName("statKillSoldier")
    private String statKillSoldier;
    @SerializedName("statLevel")
    private String statLevel;
    @SerializedName("statNetWorth")
    private String statNetWorth;
    @SerializedName("statPlayerScore")
    private String statPlayerScore;
    @SerializedName("statTowerDamage")
    private String statTowerDamage;
    @SerializedName("statXpPerMin")
    private String statXpPerMin;
    @SerializedName("summonerSpellsOne")
    private String summonerSpellsOne;
    @SerializedName("summonerSpellsOneImg")
    private String summonerSpellsOneImg;
    @SerializedName("summonerSpellsTwo")
    private String summonerSpellsTwo;
    @SerializedName("summonerSpellsTwoImg")
    private String summonerSpellsTwoImg;
    @SerializedName("teamId")
    private String teamId;
    @SerializedName("titles")
    private String titles;
    /**
     * Gson leaves this null when the key is missing and an empty list when the JSON array is
     * empty, so callers must handle both cases.
     */
    @SerializedName("equipmentImgList")
    private List<String> equipmentImgList;
    @SerializedName("participationRate")
    private String participationRate;
    @SerializedName("bear")
    private String bear;
    /**
     * PlayerRune objects are built by Gson from the nested JSON array; like the equipment list,
     * this stays null if the key is absent.
     */
    @SerializedName("playerRuneList")
    private List<PlayerRune> playerRuneList;

    /**
     * toString reads every field directly and so skips DefaultV.string0. If kda is absent, for
     * example, the output shows kda='null', whatever getKda would return.
     */
    @Override
    public String toString() {
        // String concatenation turns each null field into the text null; list fields print through
        // the list's own toString.
        return "DotaOutsPlayer{" +
                "itemType=" + itemType +
                ", expandSub=" + expandSub +
                ", hostFlag=" + hostFlag +
                ", win=" + win +
                ", camp=" + camp +
                ", battleId='" + battleId + '\'' +
                ", heroId='" + heroId + '\'' +
                ", heroImg='" + heroImg + '\'' +
                ", id='" + id + '\'' +
                ", isMvp=" + isMvp +
                ", kda='" + kda + '\'' +
                ", playerCnName='" + playerCnName + '\'' +
                ", playerEnName='" + playerEnName + '\'' +
                ", playerId='" + playerId + '\'' +
                ", playerPicUrl='" + playerPicUrl + '\'' +
                ", position=" + position +
                ", positionx=" + positionx +
                ", positiony=" + positiony +
                ", respawnTimer='" + respawnTimer + '\'' +
                ", statAssists='" + statAssists + '\'' +
                ", statDeath='" + statDeath + '\'' +
                ", statGold='" + statGold + '\'' +
                ", statGoldPerMin='" + statGoldPerMin + '\'' +
                ", statGoldSpent='" + statGoldSpent + '\'' +
                ", statHeroDamage='" + statHeroDamage + '\'' +
                ", statHeroHealing='" + statHeroHealing + '\'' +
                ", statKill='" + statKill + '\'' +
                ", statKillSelfSoldier='" + statKillSelfSoldier + '\'' +
                ", statKillSoldier='" + statKillSoldier + '\'' +
                ", statLevel='" + statLevel + '\'' +
                ", statNetWorth='" + statNetWorth + '\'' +
                ", statPlayerScore='" + statPlayerScore + '\'' +
                ", statTowerDamage='" + statTowerDamage + '\'' +
                ", statXpPerMin='" + statXpPerMin + '\'' +
                ", summonerSpellsOne='" + summonerSpellsOne + '\'' +
                ", summonerSpellsOneImg='" + summonerSpellsOneImg + '\'' +
                ", summonerSpellsTwo='" + summonerSpellsTwo + '\'' +
                ", summonerSpellsTwoImg='" + summonerSpellsTwoImg + '\'' +
                ", teamId='" + teamId + '\'' +
                ", titles='" + titles + '\'' +
                ", equipmentImgList=" + equipmentImgList +
                ", participationRate='" + participationRate + '\'' +
                ", bear='" + bear + '\'' +
                ", playerRuneList=" + playerRuneList +
                '}';
    }

    /**
     * The adapter calls this for each row to choose the view type; it returns the stored itemType
     * unchanged, 0 if it was never set.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isExpandSub() {
        return expandSub;
    }

    public void setExpandSub(boolean expandSub) {
        this.expandSub = expandSub;
    }

    public boolean isHostFlag() {
        return hostFlag;
    }

    public void setHostFlag(boolean hostFlag) {
        this.hostFlag = hostFlag;
    }

    public boolean isWin() {
        return win;
    }

    public void setWin(boolean win) {
        this.win = win;
    }

    public int getCamp() {
        return camp;
    }

    public void setCamp(int camp) {
        this.camp = camp;
    }

    public String getBattleId() {
        return battleId;
    }

    public void setBattleId(String battleId) {
        this.battleId = battleId;
    }

    public String getHeroId() {
        return heroId;
    }

    public void setHeroId(String heroId) {
        this.heroId = heroId;
    }

    public String getHeroImg() {
        return heroImg;
    }

    public void setHeroImg(String heroImg) {
        this.heroImg = heroImg;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsMvp() {
        return isMvp;
    }

    public void setIsMvp(int isMvp) {
        this.isMvp = isMvp;
    }

    /**
     * Unlike getStatAssists and getStatDeath, which return raw fields, kda goes through
     * DefaultV.string0, so a missing kda and a missing death count can reach the UI differently.
     */
    public String getKda() {
        return DefaultV.string0(kda);
    }

    public void setKda(String kda) {
        this.kda = kda;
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

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPositionx() {
        return positionx;
    }

    public void setPositionx(int positionx) {
        this.positionx = positionx;
    }

    public int getPositiony() {
        return positiony;
    }

    public void setPositiony(int positiony) {
        this.positiony = positiony;
    }

    public String getRespawnTimer() {
        return respawnTimer;
    }

    public void setRespawnTimer(String respawnTimer) {
        this.respawnTimer = respawnTimer;
    }

    public String getStatAssists() {
        return statAssists;
    }

    public void setStatAssists(String statAssists) {
        this.statAssists = statAssists;
    }

    public String getStatDeath() {
        return statDeath;
    }

    public void setStatDeath(String statDeath) {
        this.statDeath = statDeath;
    }

    /**
     * statGold is wrapped, while the related getStatGoldSpent and getStatNetWorth return their raw
     * fields.
     */
    public String getStatGold() {
        return DefaultV.string0(statGold);
    }

    public void setStatGold(String statGold) {
        this.statGold = statGold;
    }

    public String getStatGoldPerMin() {
        return DefaultV.string0(statGoldPerMin);
    }

    public void setStatGoldPerMin(String statGoldPerMin) {
        this.statGoldPerMin = statGoldPerMin;
    }

    public String getStatGoldSpent() {
        return statGoldSpent;
    }

    public void setStatGoldSpent(String statGoldSpent) {
        this.statGoldSpent = statGoldSpent;
    }

    public String getStatHeroDamage() {
        return DefaultV.string0(statHeroDamage);
    }

    public void setStatHeroDamage(String statHeroDamage) {
        this.statHeroDamage = statHeroDamage;
    }

    public String getStatHeroHealing() {
        return statHeroHealing;
    }

    public void setStatHeroHealing(String statHeroHealing) {
        this.statHeroHealing = statHeroHealing;
    }

    /**
     * The kill count is wrapped, but the assist and death counts next to it are not; keep that in
     * mind when showing the three together.
     */
    public String getStatKill() {
        return DefaultV.string0(statKill);
    }

    public void setStatKill(String statKill) {
        this.statKill = statKill;
    }

    public String getStatKillSelfSoldier() {
        return DefaultV.string0(statKillSelfSoldier);
    }

    public void setStatKillSelfSoldier(String statKillSelfSoldier) {
        this.statKillSelfSoldier = statKillSelfSoldier;
    }

    /**
     * Both soldier counts, this one and getStatKillSelfSoldier, go through the same
     * DefaultV.string0 wrapping.
     */
    public String getStatKillSoldier() {
        return DefaultV.string0(statKillSoldier);
    }

    public void setStatKillSoldier(String statKillSoldier) {
        this.statKillSoldier = statKillSoldier;
    }

    public String getStatLevel() {
        return DefaultV.string0(statLevel);
    }

    public void setStatLevel(String statLevel) {
        this.statLevel = statLevel;
    }

    public String getStatNetWorth() {
        return statNetWorth;
    }

    public void setStatNetWorth(String statNetWorth) {
        this.statNetWorth = statNetWorth;
    }

    public String getStatPlayerScore() {
        return statPlayerScore;
    }

    public void setStatPlayerScore(String statPlayerScore) {
        this.statPlayerScore = statPlayerScore;
    }

    public String getStatTowerDamage() {
        return statTowerDamage;
    }

    public void setStatTowerDamage(String statTowerDamage) {
        this.statTowerDamage = statTowerDamage;
    }

    public String getStatXpPerMin() {
        return DefaultV.string0(statXpPerMin);
    }

    public void setStatXpPerMin(String statXpPerMin) {
        this.statXpPerMin = statXpPerMin;
    }

    public String getSummonerSpellsOne() {
        return summonerSpellsOne;
    }

    public void setSummonerSpellsOne(String summonerSpellsOne) {
        this.summonerSpellsOne = summonerSpellsOne;
    }

    public String getSummonerSpellsOneImg() {
        return summonerSpellsOneImg;
    }

    public void setSummonerSpellsOneImg(String summonerSpellsOneImg) {
        this.summonerSpellsOneImg = summonerSpellsOneImg;
    }

    public String getSummonerSpellsTwo() {
        return summonerSpellsTwo;
    }

    public void setSummonerSpellsTwo(String summonerSpellsTwo) {
        this.summonerSpellsTwo = summonerSpellsTwo;
    }

    public String getSummonerSpellsTwoImg() {
        return summonerSpellsTwoImg;
    }

    public void setSummonerSpellsTwoImg(String summonerSpellsTwoImg) {
        this.summonerSpellsTwoImg = summonerSpellsTwoImg;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getTitles() {
        return titles;
    }

    public void setTitles(String titles) {
        this.titles = titles;
    }

    /**
     * Returns the same list object the field holds, not a copy, so changes made through it change
     * this player.
     */
    public List<String> getEquipmentImgList() {
        return equipmentImgList;
    }

    /**
     * Stores the caller's list reference as it is; later changes to that list show through this
     * object.
     */
    public void setEquipmentImgList(List<String> equipmentImgList) {
        this.equipmentImgList = equipmentImgList;
    }

    /**
     * The participation rate is stored and returned as a String; any parsing into a number is left
     * to the caller.
     */
    public String getParticipationRate() {
        return DefaultV.string0(participationRate);
    }

    public void setParticipationRate(String participationRate) {
        this.participationRate = participationRate;
    }

    /**
     * bear is wrapped in the same way as the other defaulted stats.
     */
    public String getBear() {
        return DefaultV.string0(bear);
    }

    public void setBear(String bear) {
        this.bear = bear;
    }

    /**
     * Returns the live rune list reference, or null when the JSON had no playerRuneList key.
     */
    public List<PlayerRune> getPlayerRuneList() {
        return playerRuneList;
    }

    public void setPlayerRuneList(List<PlayerRune> playerRuneList) {
        this.playerRuneList = playerRuneList;
    }
}

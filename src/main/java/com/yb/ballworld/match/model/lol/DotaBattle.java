/*
 * Holds one row of hero statistics that Gson fills from the keys named in each @SerializedName,
 * and serves as a row for a multi-type list adapter through getItemType. Most statistics are
 * Strings kept as received, while itemType, itemColorIndex, hostFlag and position are primitives
 * that fall back to 0 or false when their key is missing. Five rate getters pass their field
 * through DefaultV.string0 before returning it, whereas every other getter and toString hand back
 * the stored value untouched.
 */
package com.yb.ballworld.match.model.lol;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.common.utils.DefaultV;

public class DotaBattle implements MultiItemEntity {
    /**
     * Bound to the JSON key "itemType", so a value in the payload fills it during parsing and
     * setItemType can overwrite it afterwards; Gson leaves it at 0 when the key is absent.
     */
    @SerializedName("itemType")
    private int itemType;
    @SerializedName("itemColorIndex")
    private int itemColorIndex;
    /**
     * Primitive, so a payload without "hostFlag" yields false rather than null.
     */
    @SerializedName("hostFlag")
    private boolean hostFlag;
    @SerializedName("avg")
    private String avg;
    @SerializedName("ban")
    private String ban;
    @SerializedName("gameCount")
    private String gameCount;
    @SerializedName("heroImg")
    private String heroImg;
    @SerializedName("heroName")
    private String heroName;
    @SerializedName("id")
    private String id;
    @SerializedName("kda")
    private String kda;
    @SerializedName("pick")
    private String pick;
    /**
     * Unlike the other statistics, position is an int, so a missing key reads as 0 and cannot be
     * told apart from an explicit 0.
     */
    @SerializedName("position")
    private int position;
    @SerializedName("roleType")
    private String roleType;
    @SerializedName("winCount")
    private String winCount;
    @SerializedName("winRate")
    private String winRate;
    @SerializedName("fiveKillRate")
    private String fiveKillRate;
    @SerializedName("oneBloodRate")
    private String oneBloodRate;
    @SerializedName("oneTowerRate")
    private String oneTowerRate;
    @SerializedName("tenKillRate")
    private String tenKillRate;

    public void setItemType(int type) {
        itemType = type;
    }

    /**
     * Required by MultiItemEntity; the value returned here decides which layout the adapter uses
     * for this row, so change it before the row is bound.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public int getItemColorIndex() {
        return itemColorIndex;
    }

    public void setItemColorIndex(int itemColorIndex) {
        this.itemColorIndex = itemColorIndex;
    }

    public boolean isHostFlag() {
        return hostFlag;
    }

    public void setHostFlag(boolean hostFlag) {
        this.hostFlag = hostFlag;
    }

    public String getAvg() {
        return avg;
    }

    public void setAvg(String avg) {
        this.avg = avg;
    }

    public String getBan() {
        return ban;
    }

    public void setBan(String ban) {
        this.ban = ban;
    }

    public String getGameCount() {
        return gameCount;
    }

    public void setGameCount(String gameCount) {
        this.gameCount = gameCount;
    }

    public String getHeroImg() {
        return heroImg;
    }

    public void setHeroImg(String heroImg) {
        this.heroImg = heroImg;
    }


    public String getHeroName() {
        return heroName;
    }

    public void setHeroName(String heroName) {
        this.heroName = heroName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKda() {
        return kda;
    }

    public void setKda(String kda) {
        this.kda = kda;
    }

    public String getPick() {
        return pick;
    }

    public void setPick(String pick) {
        this.pick = pick;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getRoleType() {
        return roleType;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public String getWinCount() {
        return winCount;
    }

    public void setWinCount(String winCount) {
        this.winCount = winCount;
    }

    /**
     * Returns the field through DefaultV.string0 rather than raw, so callers get that helper's
     * result for the stored value; the same wrapping applies to the four rate getters below, but
     * not to getAvg, getKda or the other text getters.
     */
    public String getWinRate() {
        return DefaultV.string0(winRate);
    }

    public void setWinRate(String winRate) {
        this.winRate = winRate;
    }

    public String getFiveKillRate() {
        return DefaultV.string0(fiveKillRate);
    }

    public void setFiveKillRate(String fiveKillRate) {
        this.fiveKillRate = fiveKillRate;
    }

    public String getOneBloodRate() {
        return DefaultV.string0(oneBloodRate);
    }

    public void setOneBloodRate(String oneBloodRate) {
        this.oneBloodRate = oneBloodRate;
    }

    public String getOneTowerRate() {
        return DefaultV.string0(oneTowerRate);
    }

    public void setOneTowerRate(String oneTowerRate) {
        this.oneTowerRate = oneTowerRate;
    }

    public String getTenKillRate() {
        return DefaultV.string0(tenKillRate);
    }

    public void setTenKillRate(String tenKillRate) {
        this.tenKillRate = tenKillRate;
    }

    /**
     * Prints the raw fields, not the getters, so the rate values logged here are unwrapped and can
     * differ from what getWinRate and its siblings return.
     */
    @Override
    public String toString() {
        return "DotaBattle{" +
                "itemType=" + itemType +
                ", itemColorIndex=" + itemColorIndex +
                ", hostFlag=" + hostFlag +
                ", avg='" + avg + '\'' +
                ", ban='" + ban + '\'' +
                ", gameCount='" + gameCount + '\'' +
                ", heroImg='" + heroImg + '\'' +
                ", heroName='" + heroName + '\'' +
                ", id='" + id + '\'' +
                ", kda='" + kda + '\'' +
                ", pick='" + pick + '\'' +
                ", position=" + position +
                ", roleType='" + roleType + '\'' +
                ", winCount='" + winCount + '\'' +
                ", winRate='" + winRate + '\'' +
                ", fiveKillRate='" + fiveKillRate + '\'' +
                ", oneBloodRate='" + oneBloodRate + '\'' +
                ", oneTowerRate='" + oneTowerRate + '\'' +
                ", tenKillRate='" + tenKillRate + '\'' +
                '}';
    }
}

/*
 * Holds one side's Dota head-to-head totals, parsed by Gson with each JSON key bound through
 * @SerializedName and every count kept as a String. Five getters pass the stored value through
 * DefaultV.string0 before returning it: first blood, first tower, five kills, ten kills and wins.
 * The other getters return the field as is. Setters store their argument unchanged, so string0
 * acts on each read while the raw value stays in the field.
 */
package com.yb.ballworld.match.model.dota;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.common.utils.DefaultV;

/**
 * Dota历史交战情况—胜负统计战绩*
 */
public class DotaDataAchieve {
    /**
     * bigLongCount and smallLongCount carry no note, and their getters return the raw field rather
     * than a string0 result.
     */
    @SerializedName("bigLongCount")
    private String bigLongCount;
    @SerializedName("firstBloodCount")
    private String firstBloodCount;         //第一滴血总数 次数
    @SerializedName("firstTowerCount")
    private String firstTowerCount;         // 首推总数
    @SerializedName("fiveKillsCount")
    private String fiveKillsCount;          // 5杀总数
    @SerializedName("smallLongCount")
    private String smallLongCount;
    @SerializedName("sumBattle")
    private String sumBattle;       // 交战数
    @SerializedName("sumKillCount")
    private String sumKillCount;           // 击杀总数
    @SerializedName("sumTime")
    private String sumTime;              // 用时
    @SerializedName("tenKillsCount")
    private String tenKillsCount;         // 10杀总数
    @SerializedName("winCount")
    private String winCount;                 // 胜利总场次


    /**
     * Reads the fields directly rather than through the getters, so it shows the stored values
     * without any string0 handling.
     */
    @Override
    public String toString() {
        return "DotaHistoryAchieve{" +
                "bigLongCount='" + bigLongCount + '\'' +
                ", firstBloodCount='" + firstBloodCount + '\'' +
                ", firstTowerCount='" + firstTowerCount + '\'' +
                ", fiveKillsCount='" + fiveKillsCount + '\'' +
                ", smallLongCount='" + smallLongCount + '\'' +
                ", sumBattle='" + sumBattle + '\'' +
                ", sumKillCount='" + sumKillCount + '\'' +
                ", sumTime='" + sumTime + '\'' +
                ", tenKillsCount='" + tenKillsCount + '\'' +
                ", winCount='" + winCount + '\'' +
                '}';
    }

    public String getBigLongCount() {
        return bigLongCount;
    }

    public void setBigLongCount(String bigLongCount) {
        this.bigLongCount = bigLongCount;
    }

    /**
     * Returns DefaultV.string0 of the field, so a caller can get a different value here than
     * toString prints for the same object.
     */
    public String getFirstBloodCount() {
        return DefaultV.string0(firstBloodCount);
    }

    public void setFirstBloodCount(String firstBloodCount) {
        this.firstBloodCount = firstBloodCount;
    }

    public String getFirstTowerCount() {
        return DefaultV.string0(firstTowerCount);
    }

    public void setFirstTowerCount(String firstTowerCount) {
        this.firstTowerCount = firstTowerCount;
    }

    public String getFiveKillsCount() {
        return DefaultV.string0(fiveKillsCount);
    }

    public void setFiveKillsCount(String fiveKillsCount) {
        this.fiveKillsCount = fiveKillsCount;
    }

    public String getSmallLongCount() {
        return smallLongCount;
    }

    public void setSmallLongCount(String smallLongCount) {
        this.smallLongCount = smallLongCount;
    }

    public String getSumBattle() {
        return sumBattle;
    }

    public void setSumBattle(String sumBattle) {
        this.sumBattle = sumBattle;
    }

    public String getSumKillCount() {
        return sumKillCount;
    }

    public void setSumKillCount(String sumKillCount) {
        this.sumKillCount = sumKillCount;
    }

    /**
     * Returned raw, like sumBattle and sumKillCount. It is plain text, and this class fixes no
     * unit or format for it.
     */
    public String getSumTime() {
        return sumTime;
    }

    public void setSumTime(String sumTime) {
        this.sumTime = sumTime;
    }

    public String getTenKillsCount() {
        return DefaultV.string0(tenKillsCount);
    }

    public void setTenKillsCount(String tenKillsCount) {
        this.tenKillsCount = tenKillsCount;
    }

    public String getWinCount() {
        return DefaultV.string0(winCount);
    }

    public void setWinCount(String winCount) {
        this.winCount = winCount;
    }

}

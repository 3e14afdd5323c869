/*
 * Holds one side's win-loss tallies for CS head-to-head history as Gson parses them, with each
 * JSON key bound to its field through @SerializedName. Every count is kept as a String, so callers
 * that add or compare counts must parse them first. The class does no conversion or defaulting of
 * its own.
 */
package com.yb.ballworld.match.model.dota;

import com.google.gson.annotations.SerializedName;

/**
 * CS历史交战情况—胜负统计战绩*
 */
public class CsDataAchieve {
    /**
     * Each key string here matches its field name, and because of the annotation a field renamed
     * in code still reads the same JSON key.
     */
    @SerializedName("r16Count")
    private String r16Count;            // 争夺16强   场数
    @SerializedName("r1Count")
    private String r1Count;             // 争夺决赛   场数
    @SerializedName("sumBattle")
    private String sumBattle;           // 战斗总数
    @SerializedName("win10Count")
    private String win10Count;         // 赢下10胜  场数
    @SerializedName("win5Count")
    private String win5Count;          // 赢下5胜  场数
    @SerializedName("winCount")
    private String winCount;

    /**
     * Prints every field without quotes, so a null count shows as the word null and looks the same
     * as a String holding that text.
     */
    @Override
    public String toString() {
        return "CsHistoryAchieve{" +
                "r16Count=" + r16Count +
                ", r1Count=" + r1Count +
                ", sumBattle=" + sumBattle +
                ", win10Count=" + win10Count +
                ", win5Count=" + win5Count +
                ", winCount=" + winCount +
                '}';
    }

    public String getR16Count() {
        return r16Count;
    }

    public void setR16Count(String r16Count) {
        this.r16Count = r16Count;
    }

    public String getR1Count() {
        return r1Count;
    }

    public void setR1Count(String r1Count) {
        this.r1Count = r1Count;
    }

    public String getSumBattle() {
        return sumBattle;
    }

    public void setSumBattle(String sumBattle) {
        this.sumBattle = sumBattle;
    }

    public String getWin10Count() {
        return win10Count;
    }

    public void setWin10Count(String win10Count) {
        this.win10Count = win10Count;
    }

    public String getWin5Count() {
        return win5Count;
    }

    public void setWin5Count(String win5Count) {
        this.win5Count = win5Count;
    }

    public String getWinCount() {
        return winCount;
    }

    public void setWinCount(String winCount) {
        this.winCount = winCount;
    }
}

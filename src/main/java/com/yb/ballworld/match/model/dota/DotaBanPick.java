/*
 * Holds one team's Dota hero ban/pick result for a game, as Gson parses it. It carries the team's
 * identity and camp, a win flag, a score, the time played, a list of achievement ids and a nested
 * BanPick with the banned and picked lists. Gson fills the outer object and the BanPick in one
 * pass over nested JSON. Neither class does anything beyond storing values.
 */
package com.yb.ballworld.match.model.dota;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 英雄BP*
 */
public class DotaBanPick {
    /**
     * Holds Integers and is null when the key is missing, not an empty list.
     */
    @SerializedName("achieveList")
    private List<Integer> achieveList;//成就列表
    @SerializedName("banPick")
    private BanPick banPick;

    public int getTimePlayed() {
        return timePlayed;
    }

    public void setTimePlayed(int timePlayed) {
        this.timePlayed = timePlayed;
    }

    /**
     * This int is 0 when the key is absent, and toString below does not print it.
     */
    @SerializedName("timePlayed")
    private int timePlayed;

    public List<Integer> getAchieveList() {
        return achieveList;
    }

    public void setAchieveList(List<Integer> achieveList) {
        this.achieveList = achieveList;
    }

    public int getCamp() {
        return camp;
    }

    public void setCamp(int camp) {
        this.camp = camp;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    @SerializedName("camp")
    private int camp;
    /**
     * teamId is a String, while camp, isWinner and score are ints, so any of those ints reads as 0
     * when its key is absent.
     */
    @SerializedName("teamId")
    private String teamId;

    public BanPick getBanPick() {
        return banPick;
    }

    public void setBanPick(BanPick banPick) {
        this.banPick = banPick;
    }

    public int getIsWinner() {
        return isWinner;
    }

    public void setIsWinner(int isWinner) {
        this.isWinner = isWinner;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    @SerializedName("isWinner")
    private int isWinner;
    @SerializedName("score")
    private int score;
    @SerializedName("teamName")
    private String teamName;

    /**
     * Prints banPick through BanPick.toString and leaves out timePlayed.
     */
    @Override
    public String toString() {
        return "DotaBanPick{" +
                "banPick=" + banPick +
                ", isWinner=" + isWinner +
                ", score=" + score +
                ", teamName='" + teamName + '\'' +
                ", teamId=" + teamId +
                ", camp=" + camp +
                ", achieveList=" + achieveList +
                '}';
    }

    /**
     * Declared static, so Gson can build it without an enclosing DotaBanPick instance. Both of its
     * lists hold Strings and stay null when their keys are absent.
     */
    public static class BanPick {
        @SerializedName("teamSmallBanList")
        private List<String> teamSmallBanList;

        public List<String> getTeamSmallBanList() {
            return teamSmallBanList;
        }

        public void setTeamSmallBanList(List<String> teamSmallBanList) {
            this.teamSmallBanList = teamSmallBanList;
        }

        public List<String> getTeamSmallPickList() {
            return teamSmallPickList;
        }

        public void setTeamSmallPickList(List<String> teamSmallPickList) {
            this.teamSmallPickList = teamSmallPickList;
        }

        @SerializedName("teamSmallPickList")
        private List<String> teamSmallPickList;

        @Override
        public String toString() {
            return "BanPick{" +
                    "teamSmallBanList=" + teamSmallBanList +
                    ", teamSmallPickList=" + teamSmallPickList +
                    '}';
        }
    }
}

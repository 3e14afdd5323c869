/*
 * Groups per-side lists of DotaTeamBattle entries from one JSON response. Host and away each carry
 * a TeamBattleRes that sorts their entries into four separate lists, and hostList and awayList
 * carry one more flat list per side. Gson fills each field by its SerializedName key and leaves
 * any absent key as null. Getters return the stored list itself, so callers must check for null,
 * and any change made to a returned list changes this object.
 */
package com.yb.ballworld.match.model.dota;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DotaTeamBattleRes {

    @SerializedName("host")
    private TeamBattleRes host;

    public TeamBattleRes getHost() {
        return host;
    }

    public void setHost(TeamBattleRes host) {
        this.host = host;
    }

    @SerializedName("away")
    private TeamBattleRes away;

    public TeamBattleRes getAway() {
        return away;
    }

    public void setAway(TeamBattleRes away) {
        this.away = away;
    }

    /**
     * Kept apart from host.commonUse and the other grouped lists, and nothing in this class merges
     * the two or checks that they agree.
     */
    @SerializedName("hostList")
    private List<DotaTeamBattle> hostList;

    public List<DotaTeamBattle> getHostList() {
        return hostList;
    }

    public void setHostList(List<DotaTeamBattle> hostList) {
        this.hostList = hostList;
    }

    @SerializedName("awayList")
    private List<DotaTeamBattle> awayList;

    public List<DotaTeamBattle> getAwayList() {
        return awayList;
    }

    public void setAwayList(List<DotaTeamBattle> awayList) {
        this.awayList = awayList;
    }

    @Override
    public String toString() {
        // Each list prints through its elements' own toString, so the output grows with the number
        // of entries.
        return "DotaTeamRes{" +
                "host=" + host +
                ", away=" + away +
                ", hostList=" + hostList +
                ", awayList=" + awayList +
                '}';
    }

    /**
     * Declared static so Gson can create it without an enclosing DotaTeamBattleRes instance, and
     * one type serves both the host and away sides.
     */
    public static class TeamBattleRes {

        @SerializedName("commonUse")
        private List<DotaTeamBattle> commonUse;

        public List<DotaTeamBattle> getCommonUse() {
            return commonUse;
        }

        public void setCommonUse(List<DotaTeamBattle> commonUse) {
            this.commonUse = commonUse;
        }

        @SerializedName("mostUsed")
        private List<DotaTeamBattle> mostUsed;

        public List<DotaTeamBattle> getMostUsed() {
            return mostUsed;
        }

        public void setMostUsed(List<DotaTeamBattle> mostUsed) {
            this.mostUsed = mostUsed;
        }

        @SerializedName("restraint")
        private List<DotaTeamBattle> restraint;

        public List<DotaTeamBattle> getRestraint() {
            return restraint;
        }

        public void setRestraint(List<DotaTeamBattle> restraint) {
            this.restraint = restraint;
        }

        @SerializedName("winHighest")
        private List<DotaTeamBattle> winHighest;

        public List<DotaTeamBattle> getWinHighest() {
            return winHighest;
        }

        public void setWinHighest(List<DotaTeamBattle> winHighest) {
            this.winHighest = winHighest;
        }

        @Override
        public String toString() {
            return "TeamRes{" +
                    "commonUse=" + commonUse +
                    ", mostUsed=" + mostUsed +
                    ", restraint=" + restraint +
                    ", winHighest=" + winHighest +
                    '}';
        }
    }

}

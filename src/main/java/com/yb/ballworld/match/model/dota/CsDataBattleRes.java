/*
 * Wraps the whole CS head-to-head response. For each of host and away it holds a display name, a
 * logo, a CsDataAchieve tally and lists of CsDataBattle rows. Gson fills the nested objects and
 * lists from the same JSON, so CsDataAchieve and CsDataBattle fix the shape of each part. Each
 * side has two lists, a plain battle list and a total battle list, and this class keeps them apart
 * without merging or filtering.
 */
package com.yb.ballworld.match.model.dota;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * CS历史交战情况*
 */
public class CsDataBattleRes {
    /**
     * Every list field here stays null, not empty, when its key is absent from the JSON, so
     * callers must check for null before iterating.
     */
    @SerializedName("awayBattleList")
    private List<CsDataBattle> awayBattleList;
    @SerializedName("awayLogo")
    private String awayLogo;
    @SerializedName("awayName")
    private String awayName;
    @SerializedName("awayTotal")
    private CsDataAchieve awayTotal;
    @SerializedName("hostBattleList")
    private List<CsDataBattle> hostBattleList;
    @SerializedName("hostLogo")
    private String hostLogo;
    @SerializedName("hostName")
    private String hostName;
    @SerializedName("hostTotal")
    private CsDataAchieve hostTotal;

    /**
     * These lists are separate from hostBattleList and awayBattleList above. Their setters replace
     * the list reference outright and do not copy it.
     */
    @SerializedName("totalAwayBattleList")
    private List<CsDataBattle> totalAwayBattleList;
    @SerializedName("totalHostBattleList")
    private List<CsDataBattle> totalHostBattleList;

    /**
     * Leaves out totalAwayBattleList and totalHostBattleList, so its output never shows those two
     * lists. The nested lists and tallies it does print go through their own toString.
     */
    @Override
    public String toString() {
        return "CsHistoryBattleRes{" +
                "awayBattleList=" + awayBattleList +
                ", awayLogo='" + awayLogo + '\'' +
                ", awayName='" + awayName + '\'' +
                ", awayTotal=" + awayTotal +
                ", hostBattleList=" + hostBattleList +
                ", hostLogo='" + hostLogo + '\'' +
                ", hostName='" + hostName + '\'' +
                ", hostTotal=" + hostTotal +
                '}';
    }

    public List<CsDataBattle> getTotalAwayBattleList() {
        return totalAwayBattleList;
    }

    public void setTotalAwayBattleList(List<CsDataBattle> totalAwayBattleList) {
        this.totalAwayBattleList = totalAwayBattleList;
    }

    public List<CsDataBattle> getTotalHostBattleList() {
        return totalHostBattleList;
    }

    public void setTotalHostBattleList(List<CsDataBattle> totalHostBattleList) {
        this.totalHostBattleList = totalHostBattleList;
    }

    public List<CsDataBattle> getAwayBattleList() {
        return awayBattleList;
    }

    public void setAwayBattleList(List<CsDataBattle> awayBattleList) {
        this.awayBattleList = awayBattleList;
    }

    public String getAwayLogo() {
        return awayLogo;
    }

    public void setAwayLogo(String awayLogo) {
        this.awayLogo = awayLogo;
    }

    public String getAwayName() {
        return awayName;
    }

    public void setAwayName(String awayName) {
        this.awayName = awayName;
    }

    public CsDataAchieve getAwayTotal() {
        return awayTotal;
    }

    public void setAwayTotal(CsDataAchieve awayTotal) {
        this.awayTotal = awayTotal;
    }

    public List<CsDataBattle> getHostBattleList() {
        return hostBattleList;
    }

    public void setHostBattleList(List<CsDataBattle> hostBattleList) {
        this.hostBattleList = hostBattleList;
    }

    public String getHostLogo() {
        return hostLogo;
    }

    public void setHostLogo(String hostLogo) {
        this.hostLogo = hostLogo;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public CsDataAchieve getHostTotal() {
        return hostTotal;
    }

    public void setHostTotal(CsDataAchieve hostTotal) {
        this.hostTotal = hostTotal;
    }
}

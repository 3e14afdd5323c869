/*
 * Wraps a two-team battle comparison as parsed by Gson. Each side has a name, a logo, a list of
 * DotaDataBattle entries and a DotaDataAchieve total, and two further total*BattleList lists hold
 * more DotaDataBattle entries; the accessors read and write the fields directly.
 */
package com.yb.ballworld.match.model.dota;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DotaDataBattleRes{

    /**
     * awayName : Tundra
     */

    @SerializedName("awayLogo")
    private String awayLogo;
    @SerializedName("awayName")
    private String awayName;
    @SerializedName("hostLogo")
    private String hostLogo;
    @SerializedName("hostName")
    private String hostName;
    /**
     * List fields stay null when their key is absent, and the getters return the stored reference
     * itself, so callers must check for null and any change to a returned list changes this
     * object's content.
     */
    @SerializedName("awayBattleList")
    private List<DotaDataBattle> awayBattleList;
    @SerializedName("awayTotal")
    private DotaDataAchieve awayTotal;
    @SerializedName("hostBattleList")
    private List<DotaDataBattle> hostBattleList;
    /**
     * hostTotal and awayTotal are parsed separately from the battle lists; nothing here computes a
     * total from the list entries.
     */
    @SerializedName("hostTotal")
    private DotaDataAchieve  hostTotal;
    @SerializedName("totalAwayBattleList")
    private List<DotaDataBattle> totalAwayBattleList;
    @SerializedName("totalHostBattleList")
    private List<DotaDataBattle> totalHostBattleList;

    /**
     * Labels the output BattleRes rather than the class name and prints eight fields, leaving out
     * totalAwayBattleList and totalHostBattleList; DotaDataBattle defines no toString, so list
     * entries print as default Object strings.
     */
    @Override
    public String toString() {
        return "BattleRes{" +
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

    public List<DotaDataBattle> getTotalHostBattleList() {
        return totalHostBattleList;
    }

    public void setTotalHostBattleList(List<DotaDataBattle> totalHostBattleList) {
        this.totalHostBattleList = totalHostBattleList;
    }

    public List<DotaDataBattle> getTotalAwayBattleList() {
        return totalAwayBattleList;
    }

    public void setTotalAwayBattleList(List<DotaDataBattle> totalAwayBattleList) {
        this.totalAwayBattleList = totalAwayBattleList;
    }

    public List<DotaDataBattle> getAwayBattleList() {
        return awayBattleList;
    }

    public void setAwayBattleList(List<DotaDataBattle> awayBattleList) {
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

    public DotaDataAchieve getAwayTotal() {
        return awayTotal;
    }

    public void setAwayTotal(DotaDataAchieve awayTotal) {
        this.awayTotal = awayTotal;
    }

    public List<DotaDataBattle> getHostBattleList() {
        return hostBattleList;
    }

    public void setHostBattleList(List<DotaDataBattle> hostBattleList) {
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

    public DotaDataAchieve getHostTotal() {
        return hostTotal;
    }

    public void setHostTotal(DotaDataAchieve hostTotal) {
        this.hostTotal = hostTotal;
    }
}

/*
 * Holds the host and away teams' names, logo strings and DotaDataMatchRes totals as Gson reads
 * them from keys that match the field names. The host fields and the away fields mirror each other
 * one for one, and any absent key leaves its field null.
 */
package com.yb.ballworld.match.model.dota;

import com.google.gson.annotations.SerializedName;

public class DotaRecentMatchRes {

    @SerializedName("awayLogo")
    private String awayLogo;
    /**
     * Gson builds this nested DotaDataMatchRes from the awayMatchTotal object; it is null when the
     * key is missing.
     */
    @SerializedName("awayMatchTotal")
    private DotaDataMatchRes awayMatchTotal;
    @SerializedName("awayName")
    private String awayName;
    @SerializedName("hostLogo")
    private String hostLogo;
    /**
     * The host-side counterpart of awayMatchTotal, built the same way.
     */
    @SerializedName("hostMatchTotal")
    private DotaDataMatchRes hostMatchTotal;
    @SerializedName("hostName")
    private String hostName;

    public String getAwayLogo() {
        return awayLogo;
    }

    public void setAwayLogo(String awayLogo) {
        this.awayLogo = awayLogo;
    }

    public DotaDataMatchRes getAwayMatchTotal() {
        return awayMatchTotal;
    }

    public void setAwayMatchTotal(DotaDataMatchRes awayMatchTotal) {
        this.awayMatchTotal = awayMatchTotal;
    }

    public String getAwayName() {
        return awayName;
    }

    public void setAwayName(String awayName) {
        this.awayName = awayName;
    }

    public String getHostLogo() {
        return hostLogo;
    }

    public void setHostLogo(String hostLogo) {
        this.hostLogo = hostLogo;
    }

    public DotaDataMatchRes getHostMatchTotal() {
        return hostMatchTotal;
    }

    public void setHostMatchTotal(DotaDataMatchRes hostMatchTotal) {
        this.hostMatchTotal = hostMatchTotal;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    /**
     * The printed label is MatchRecent rather than the class name, so search logs for that string;
     * the nested totals print through their own toString, and null fields print as the text null.
     */
    @Override
    public String toString() {
        return "MatchRecent{" +
                "awayLogo='" + awayLogo + '\'' +
                ", awayMatchTotal=" + awayMatchTotal +
                ", awayName='" + awayName + '\'' +
                ", hostLogo='" + hostLogo + '\'' +
                ", hostMatchTotal=" + hostMatchTotal +
                ", hostName='" + hostName + '\'' +
                '}';
    }
}

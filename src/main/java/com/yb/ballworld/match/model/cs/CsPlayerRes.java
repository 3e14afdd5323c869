/*
 * Groups the two sides for a player comparison: a rank string and a list of CsPlayer for the host
 * team and for the away team, filled by Gson from JSON. The rank getters apply DefaultV.string0,
 * while the lists are handed back as stored.
 */
package com.yb.ballworld.match.model.cs;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.common.utils.DefaultV;

import java.util.List;

public class CsPlayerRes {

    @SerializedName("hostRank")
    private String hostRank;

    @SerializedName("awayRank")
    private String awayRank;

    @SerializedName("hostPlayers")
    private List<CsPlayer> hostPlayers;

    @SerializedName("awayPlayers")
    private List<CsPlayer> awayPlayers;

    /**
     * Both rank getters route through DefaultV.string0, so they may return something other than
     * the raw field.
     */
    public String getHostRank() {
        return DefaultV.string0(hostRank);
    }

    public void setHostRank(String hostRank) {
        this.hostRank = hostRank;
    }

    public String getAwayRank() {
        return DefaultV.string0(awayRank);
    }

    public void setAwayRank(String awayRank) {
        this.awayRank = awayRank;
    }

    /**
     * Returns the stored reference, not a copy, so changes made by a caller affect this object. It
     * is null when the key is absent, and the same holds for getAwayPlayers.
     */
    public List<CsPlayer> getHostPlayers() {
        return hostPlayers;
    }

    public void setHostPlayers(List<CsPlayer> hostPlayers) {
        this.hostPlayers = hostPlayers;
    }

    public List<CsPlayer> getAwayPlayers() {
        return awayPlayers;
    }

    public void setAwayPlayers(List<CsPlayer> awayPlayers) {
        this.awayPlayers = awayPlayers;
    }

    /**
     * Prints the raw rank fields and each list through CsPlayer.toString, which leaves out each
     * player's select flag.
     */
    @Override
    public String toString() {
        return "CsPlayerRes{" +
                "hostRank='" + hostRank + '\'' +
                ", awayRank='" + awayRank + '\'' +
                ", hostPlayers=" + hostPlayers +
                ", awayPlayers=" + awayPlayers +
                '}';
    }
}

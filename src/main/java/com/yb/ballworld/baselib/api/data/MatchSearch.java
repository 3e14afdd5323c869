/*
 * Holds one search result: tournament, season and sport ids plus names, all as text. Each String
 * getter passes its field through DefaultV.stringV instead of returning it raw. tintName is a
 * CharSequence whose getter returns "" in place of null.
 */
package com.yb.ballworld.baselib.api.data;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.DefaultV;

public class MatchSearch {

    @SerializedName("tournamentId")
    private String tournamentId;//联赛ID

    @SerializedName("cnAlias")
    private String cnAlias;
    @SerializedName("cnName")
    private String cnName;//联赛名
    @SerializedName("seasonId")
    private String seasonId;//赛季ID
    @SerializedName("sportId")
    private String sportId;//球类ID
    /**
     * Typed CharSequence, so setTintName accepts any CharSequence, not only a String.
     */
    @SerializedName("tintName")
    private CharSequence tintName;

    /**
     * Returns "" when unset, but the stored field stays null.
     */
    public CharSequence getTintName() {
        return tintName == null ? "" : tintName;
    }

    public void setTintName(CharSequence tintName) {
        this.tintName = tintName;
    }

    public String getTournamentId() {
        return DefaultV.stringV(tournamentId);
    }

    public void setTournamentId(String tournamentId) {
        this.tournamentId = tournamentId;
    }

    public String getCnAlias() {
        return DefaultV.stringV(cnAlias);
    }

    public void setCnAlias(String cnAlias) {
        this.cnAlias = cnAlias;
    }

    public String getCnName() {
        return DefaultV.stringV(cnName);
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public String getSeasonId() {
        return DefaultV.stringV(seasonId);
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    public String getSportId() {
        return DefaultV.stringV(sportId);
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }
}

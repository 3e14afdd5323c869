/*
 * Holds summary counts and a list of TournamentNmVoListDTO entries as parsed by Gson; every getter
 * returns its field as stored.
 */
package com.yb.ballworld.match.model.dota;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DotaDataMatchRes {
    /**
     * The counts are Strings returned raw, unlike DotaDataMatch whose count getters go through
     * DefaultV.string0, so a missing key yields null here.
     */
    @SerializedName("drawCount")
    private String drawCount;
    /**
     * failCount : 0
     * matchCount : 52
     * winCount : 0
     */

    @SerializedName("failCount")
    private String failCount;
    @SerializedName("matchCount")
    private String matchCount;
    /**
     * Null when the key is absent; the getter returns this same list reference.
     */
    @SerializedName("tournamentNmVoList")
    private List<TournamentNmVoListDTO> tournamentNmVoList;
    @SerializedName("winCount")
    private String winCount;

    public String getDrawCount() {
        return drawCount;
    }

    public void setDrawCount(String drawCount) {
        this.drawCount = drawCount;
    }

    public String getFailCount() {
        return failCount;
    }

    public void setFailCount(String failCount) {
        this.failCount = failCount;
    }

    public String getMatchCount() {
        return matchCount;
    }

    public void setMatchCount(String matchCount) {
        this.matchCount = matchCount;
    }

    public List<TournamentNmVoListDTO> getTournamentNmVoList() {
        return tournamentNmVoList;
    }

    public void setTournamentNmVoList(List<TournamentNmVoListDTO> tournamentNmVoList) {
        this.tournamentNmVoList = tournamentNmVoList;
    }

    public String getWinCount() {
        return winCount;
    }

    public void setWinCount(String winCount) {
        this.winCount = winCount;
    }

    /**
     * Labels the output MatchTotalDTO and leaves out drawCount; the list prints through
     * TournamentNmVoListDTO's own toString.
     */
    @Override
    public String toString() {
        return "MatchTotalDTO{" +
                "failCount=" + failCount +
                ", matchCount=" + matchCount +
                ", tournamentNmVoList=" + tournamentNmVoList +
                ", winCount=" + winCount +
                '}';
    }
}

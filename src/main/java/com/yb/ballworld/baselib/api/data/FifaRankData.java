/*
 * Maps one FIFA ranking row from JSON through Gson. Every numeric field, teamId included, is a
 * boxed Double. A missing key therefore yields null. An integer-valued id comes back as a double
 * such as 12.0, so comparisons should go through the numeric value, not through == on the Double
 * objects.
 */
package com.yb.ballworld.baselib.api.data;

import com.google.gson.annotations.SerializedName;

public class FifaRankData {

    /**
     * The fields are public and also have accessors, so they can be written directly as well as
     * through the setters.
     */
    @SerializedName("point")
    public Double point;
    @SerializedName("prePoint")
    public Double prePoint;
    @SerializedName("rank")
    public Double rank;
    /**
     * rankChange is stored as given; this class does not derive it from rank or from point and
     * prePoint.
     */
    @SerializedName("rankChange")
    public Double rankChange;
    /**
     * teamId is a Double, so a map keyed by Integer team ids will not match it without conversion.
     */
    @SerializedName("teamId")
    public Double teamId;
    @SerializedName("teamLogo")
    public String teamLogo;
    @SerializedName("teamName")
    public String teamName;

    public Double getPoint() {
        return point;
    }

    public Double getPrePoint() {
        return prePoint;
    }

    public Double getRank() {
        return rank;
    }

    public Double getRankChange() {
        return rankChange;
    }

    public Double getTeamId() {
        return teamId;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }

    public void setTeamId(Double teamId) {
        this.teamId = teamId;
    }

    public void setRankChange(Double rankChange) {
        this.rankChange = rankChange;
    }

    public void setRank(Double rank) {
        this.rank = rank;
    }

    public void setPrePoint(Double prePoint) {
        this.prePoint = prePoint;
    }

    public void setPoint(Double point) {
        this.point = point;
    }
}

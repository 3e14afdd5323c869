/*
 * Gson model for one team's world-ranking entry: identity, logo and country fields plus score,
 * total score and rank change, with scores and change kept as strings.
 */
package com.yb.ballworld.match.model;

import com.google.gson.annotations.SerializedName;

public class CompetitionTeamWorldRanking {

    @SerializedName("score")
    public String score;
    @SerializedName("changeType")
    public int changeType;
    @SerializedName("teamId")
    public int teamId;
    @SerializedName("teamName")
    public String teamName;
    @SerializedName("teamLogo")
    public String teamLogo;
    @SerializedName("totalScore")
    public String totalScore;
    @SerializedName("rankChange")
    public String rankChange;
    @SerializedName("year")
    public int year;
    @SerializedName("countryId")
    public String countryId;
    @SerializedName("countryLogo")
    public String countryLogo;
}

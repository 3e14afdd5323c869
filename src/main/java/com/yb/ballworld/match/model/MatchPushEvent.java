/*
 * Gson model for one event inside a pushed update: match id and type, host and away names and
 * scores, a team number and an event type. The score getters route the stored String through
 * DefaultV.string0, while the name getters and toString return stored values unchanged.
 */
package com.yb.ballworld.match.model;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.common.utils.DefaultV;

public class MatchPushEvent {

    @SerializedName(value = "matchId")
    private String matchId;

    @SerializedName(value = "matchType")
    private int matchType;

    @SerializedName(value = "hostName")
    private String hostName;

    @SerializedName(value = "awayName")
    private String awayName;

    @SerializedName(value = "hostScore")
    private String hostScore;

    @SerializedName(value = "awayScore")
    private String awayScore;

    /**
     * team and type are ints, so an absent key reads as 0 and cannot be told from an explicit 0.
     */
    @SerializedName(value = "team")
    private int team;

    @SerializedName(value = "type")
    private int type;


    public int getMatchType() {
        return matchType;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getAwayName() {
        return awayName;
    }

    public void setAwayName(String awayName) {
        this.awayName = awayName;
    }

    /**
     * Only the two score getters wrap their value; the setters store the argument as given, so
     * each later get goes through DefaultV.string0 again.
     */
    public String getHostScore() {
        return DefaultV.string0(hostScore);
    }

    public void setHostScore(String hostScore) {
        this.hostScore = hostScore;
    }

    public String getAwayScore() {
        return DefaultV.string0(awayScore);
    }

    public void setAwayScore(String awayScore) {
        this.awayScore = awayScore;
    }

    public int getTeam() {
        return team;
    }

    public void setTeam(int team) {
        this.team = team;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints the raw score fields without quotes, unlike the name fields, so a null score
        // appears as the bare word null.
        return "MatchPushEvent{" +
                "matchId='" + matchId + '\'' +
                ", matchType=" + matchType +
                ", hostName='" + hostName + '\'' +
                ", awayName='" + awayName + '\'' +
                ", hostScore=" + hostScore +
                ", awayScore=" + awayScore +
                ", team=" + team +
                ", type=" + type +
                '}';
    }
}

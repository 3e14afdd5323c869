/*
 * Gson model for one pushed match update. It holds the match id, a sport id, a MatchPushBattle
 * carrying the current host and away scores, and a list of MatchPushEvent entries. toString prints
 * all four fields.
 */
package com.yb.ballworld.match.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MatchPush {

    @SerializedName(value = "battle")
    private MatchPushBattle battle;

    @SerializedName(value = "sportId")
    private int sportId;

    @SerializedName(value = "matchId")
    private String matchId;

    /**
     * This is null rather than an empty list when the events key is absent, so a loop over it
     * throws without a null check.
     */
    @SerializedName(value = "events")
    private List<MatchPushEvent> events;

    public MatchPushBattle getBattle() {
        return battle;
    }

    public void setBattle(MatchPushBattle battle) {
        this.battle = battle;
    }

    public int getSportId() {
        return sportId;
    }

    public void setSportId(int sportId) {
        this.sportId = sportId;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public List<MatchPushEvent> getEvents() {
        return events;
    }

    public void setEvents(List<MatchPushEvent> events) {
        this.events = events;
    }

    @Override
    public String toString() {
        return "MatchPush{" +
                "battle=" + battle +
                ", sportId='" + sportId + '\'' +
                ", matchId='" + matchId + '\'' +
                ", events=" + events +
                '}';
    }
}

/*
 * Identifies one match by match id and sport id, with optional team ranks. Setters return this so
 * calls can be chained, as in new MaterialPublishMatch().setMatchId(id).setSportId(sport).
 */
package com.dq17.ballworld.material.model.entity;

import com.yb.ballworld.baselib.utils.DefaultV;

import java.io.Serializable;

public class MaterialPublishMatch implements Serializable {

    private String matchId;
    private String sportId;
    private String hostTeamRank;
    private String guestTeamRank;

    public MaterialPublishMatch() {
    }

    /**
     * Fills only the two ids; the ranks stay null until their setters run.
     */
    public MaterialPublishMatch(String matchId, String sportId) {
        this.matchId = matchId;
        this.sportId = sportId;
    }

    public String getMatchId() {
        return DefaultV.stringV(matchId);
    }

    public MaterialPublishMatch setMatchId(String matchId) {
        this.matchId = matchId;
        return this;
    }

    public String getSportId() {
        return DefaultV.stringV(sportId);
    }

    public MaterialPublishMatch setSportId(String sportId) {
        this.sportId = sportId;
        return this;
    }

    /**
     * Unlike the id getters, the rank getters return the raw field, so they yield null when no
     * rank was set.
     */
    public String getHostTeamRank() {
        return hostTeamRank;
    }

    public MaterialPublishMatch setHostTeamRank(String hostTeamRank) {
        this.hostTeamRank = hostTeamRank;
        return this;
    }

    public String getGuestTeamRank() {
        return guestTeamRank;
    }

    public MaterialPublishMatch setGuestTeamRank(String guestTeamRank) {
        this.guestTeamRank = guestTeamRank;
        return this;
    }
}

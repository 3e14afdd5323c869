/*
 * Holds a match's fields as strings. Every getter passes its field through DefaultV.stringV, so
 * callers get that helper's fallback instead of the raw field.
 */
package com.dq17.ballworld.material.model.entity;

import com.yb.ballworld.baselib.utils.DefaultV;

import java.io.Serializable;

/**
 * The match of a publish detail ("match"); matchTime is in ms.
 */
public class MatchInfoBean implements Serializable {
    /**
     * There are no setters or constructor, so the fields can only be filled by reflection, as JSON
     * parsers do.
     */
    private String matchId;
    private String sportType;
    private String leagueId;
    private String leagueName;
    private String hostTeamName;
    private String guestTeamName;
    /**
     * Kept as a string; callers must parse it themselves before doing arithmetic with it.
     */
    private String matchTime;
    private String status;
    private String labels;
    private String jcRound;

    public String getMatchId() {
        return DefaultV.stringV(matchId);
    }

    public String getSportType() {
        return DefaultV.stringV(sportType);
    }

    public String getLeagueId() {
        return DefaultV.stringV(leagueId);
    }

    public String getLeagueName() {
        return DefaultV.stringV(leagueName);
    }

    public String getHostTeamName() {
        return DefaultV.stringV(hostTeamName);
    }

    public String getGuestTeamName() {
        return DefaultV.stringV(guestTeamName);
    }

    public String getMatchTime() {
        return DefaultV.stringV(matchTime);
    }

    public String getStatus() {
        return DefaultV.stringV(status);
    }

    public String getLabels() {
        return DefaultV.stringV(labels);
    }

    public String getJcRound() {
        return DefaultV.stringV(jcRound);
    }
}

/*
 * Pairs the host and away DotaTeam profiles from one JSON response, and either side stays null
 * when its key is absent, so callers check before reading.
 */
package com.yb.ballworld.match.model.dota;

import com.google.gson.annotations.SerializedName;

public class DotaTeamRes {
    @SerializedName("host")
    private DotaTeam host;

    public DotaTeam getHost() {
        return host;
    }

    public void setHost(DotaTeam host) {
        this.host = host;
    }

    @SerializedName("away")
    private DotaTeam away;

    public DotaTeam getAway() {
        return away;
    }

    public void setAway(DotaTeam away) {
        this.away = away;
    }


    @Override
    public String toString() {
        return "DotaTeamInfoRes{" +
                "host=" + host +
                ", away=" + away +
                '}';
    }
}

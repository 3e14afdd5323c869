/*
 * Serializable league holder with a name, id, sport type, e-sports flag and sub type. It has
 * getters only and no constructor or setters, so its fields are filled by deserialization or
 * reflection.
 */
package com.yb.ballworld.baselib.api.data;

import java.io.Serializable;

public class WorldCupBean implements Serializable {
    private String leagueName;
    private int leagueId;
    private int sportType;
    private boolean eSports;
    private int subType;

    public String getLeagueName() {
        return leagueName;
    }

    public int getLeagueId() {
        return leagueId;
    }

    public int getSportType() {
        return sportType;
    }

    public boolean isESports() {
        return eSports;
    }

    public int getSubType() {
        return subType;
    }
}

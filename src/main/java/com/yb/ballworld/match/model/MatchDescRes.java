/*
 * Gson-mapped response holding two MatchDesc values under the keys host and away plus a showCenter
 * flag; each field is filled by Gson from the JSON key named in its @SerializedName and read back
 * unchanged through plain getters and setters.
 */
package com.yb.ballworld.match.model;

import com.google.gson.annotations.SerializedName;

public class MatchDescRes {

    @SerializedName(value = "host")
    private MatchDesc host;

    @SerializedName(value = "away")
    private MatchDesc away;

    /**
     * A missing showCenter key leaves the primitive at false.
     */
    @SerializedName(value = "showCenter")
    private boolean showCenter;


    public MatchDesc getHost() {
        return host;
    }

    public void setHost(MatchDesc host) {
        this.host = host;
    }

    public MatchDesc getAway() {
        return away;
    }

    public void setAway(MatchDesc away) {
        this.away = away;
    }

    public boolean isShowCenter() {
        return showCenter;
    }

    public void setShowCenter(boolean showCenter) {
        this.showCenter = showCenter;
    }

    @Override
    public String toString() {
        return "MatchDescRes{" +
                "host=" + host +
                ", away=" + away +
                ", showCenter=" + showCenter +
                '}';
    }
}

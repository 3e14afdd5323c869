/*
 * Pairs two DotaOutsStatistic objects that Gson reads from the JSON keys host and away; either one
 * is null when its key is missing, so callers check before reading.
 */
package com.yb.ballworld.match.model.dota;

import com.google.gson.annotations.SerializedName;

public class DotaOutsStatisticRes {

    @SerializedName("host")
    private DotaOutsStatistic host;
    @SerializedName("away")
    private DotaOutsStatistic away;

    public DotaOutsStatistic getHost() {
        return host;
    }

    public void setHost(DotaOutsStatistic host) {
        this.host = host;
    }

    public DotaOutsStatistic getAway() {
        return away;
    }

    public void setAway(DotaOutsStatistic away) {
        this.away = away;
    }

    @Override
    public String toString() {
        return "DotaOutsStatisticRes{" +
                "host=" + host +
                ", away=" + away +
                '}';
    }
}

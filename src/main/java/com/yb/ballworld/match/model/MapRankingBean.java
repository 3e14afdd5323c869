/*
 * Gson model for one map's statistics row: map id, name and logo URL, match count, and the T-side
 * and CT-side win rates as floats.
 */
package com.yb.ballworld.match.model;

import com.google.gson.annotations.SerializedName;

public class MapRankingBean {

    @SerializedName("matchCount")
    public int matchCount;
    @SerializedName("winRateT")
    public float winRateT;
    @SerializedName("winRateCt")
    public float winRateCt;
    @SerializedName("mapId")
    public int mapId;
    @SerializedName("mapLogoUrl")
    public String mapLogoUrl;
    @SerializedName("mapName")
    public String mapName;
}

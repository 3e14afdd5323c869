/*
 * Describes one match for single-match updates: sport type, match id, a data key, a receive key
 * and an id tag, each mapped to JSON by its Gson field name.
 */
package com.yb.ballworld.common.im.entity;

import com.google.gson.annotations.SerializedName;

public class SingleMatch {

    /**
     * sportType : 1
     * matchId : 4453
     * qttName : matchScoreFootball_single
     * receptKey : mqtt_odds_data
     * idTag :
     */

    @SerializedName("sportType")
    private int sportType;
    /**
     * matchId is a long here, while SingleNodeBean carries matchId as an int.
     */
    @SerializedName("matchId")
    private long matchId;
    /**
     * Per the sample above, qttName holds a key in the "_single" form used by QttName's
     * single-update constants.
     */
    @SerializedName("qttName")
    private String qttName;
    @SerializedName("receptKey")
    private String receptKey;
    @SerializedName("idTag")
    private String idTag;

    /**
     * Stores all five values as given, with no checks; null strings and a zero or negative id are
     * kept.
     */
    public SingleMatch(int sportType, long matchId, String qttName, String receptKey, String idTag) {
        this.sportType = sportType;
        this.matchId = matchId;
        this.qttName = qttName;
        this.receptKey = receptKey;
        this.idTag = idTag;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public long getMatchId() {
        return matchId;
    }

    public void setMatchId(long matchId) {
        this.matchId = matchId;
    }

    public String getQttName() {
        return qttName;
    }

    public void setQttName(String qttName) {
        this.qttName = qttName;
    }

    public String getReceptKey() {
        return receptKey;
    }

    public void setReceptKey(String receptKey) {
        this.receptKey = receptKey;
    }

    public String getIdTag() {
        return idTag;
    }

    public void setIdTag(String idTag) {
        this.idTag = idTag;
    }
}

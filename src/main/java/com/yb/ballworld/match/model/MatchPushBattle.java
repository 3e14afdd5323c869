/*
 * Holds the host and away scores of a pushed update as Strings that Gson reads from hostScore and
 * awayScore.
 */
package com.yb.ballworld.match.model;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.common.utils.DefaultV;

public class MatchPushBattle {

    @SerializedName(value = "hostScore")
    private String hostScore;

    @SerializedName(value = "awayScore")
    private String awayScore;

    /**
     * Returns the raw field as passed through DefaultV.string0, whereas toString prints the stored
     * value as it is.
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

    @Override
    public String toString() {
        return "MatchPushBattle{" +
                "hostScore='" + hostScore + '\'' +
                ", awayScore='" + awayScore + '\'' +
                '}';
    }
}

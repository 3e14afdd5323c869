/*
 * Gson-mapped holder that pairs a match id and sport type with a MatchEventBean; Gson can use the
 * no-argument constructor, and the other constructor sets all three fields.
 */
package com.yb.ballworld.baselib.data.match;

import com.google.gson.annotations.SerializedName;

public class FollowedResultBean {
    @SerializedName("matchId")
    public int matchId;
    @SerializedName("sportType")
    public int sportType;
    @SerializedName("matchEventBean")
    public MatchEventBean matchEventBean;

    public FollowedResultBean() {
    }

    public FollowedResultBean(int matchId, int sportType, MatchEventBean matchEventBean) {
        this.matchId = matchId;
        this.sportType = sportType;
        this.matchEventBean = matchEventBean;
    }

}

/*
 * Groups MatchInfo entries under one startTime as Gson parses them; both getters hand back "" or
 * an empty list in place of null.
 */
package com.yb.ballworld.baselib.data.live.data.anchor.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MatchInfoGroup {
    @SerializedName("startTime")
    private String startTime;

    @SerializedName("matchInfos")
    private List<MatchInfo> matchInfos;

    /**
     * A null list yields a new empty list that is not kept, so adding to it does not change this
     * group.
     */
    public List<MatchInfo> getMatchInfos() {
        return matchInfos==null? new ArrayList<>():matchInfos;
    }

    public void setMatchInfos(List<MatchInfo> matchInfos) {
        this.matchInfos = matchInfos;
    }

    public String getStartTime() {
        return startTime==null?"": startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}

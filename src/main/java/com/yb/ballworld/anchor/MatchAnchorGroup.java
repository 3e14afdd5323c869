/*
 * Groups match anchors from a JSON response into a list of MatchLiveAnchor, a list of AnchorInfo
 * read under "otherMatchList", and a status string. Each getter passes its field through DefaultV
 * instead of returning it directly.
 */
package com.yb.ballworld.anchor;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.DefaultV;

import java.util.List;

public class MatchAnchorGroup {
    /**
     * matchList : []
     * matchStatus : 1
     */

    @SerializedName("matchList")
    private List<MatchLiveAnchor> matchList;
    /**
     * Holds AnchorInfo, not MatchLiveAnchor, and is read from its own JSON key, so its elements
     * have a different shape from those in matchList.
     */
    @SerializedName("otherMatchList")
    private List<AnchorInfo> otherMatchList;
    @SerializedName("matchStatus")
    private String matchStatus;

    public List<MatchLiveAnchor> getMatchList() {
        return DefaultV.listV(matchList);
    }

    public void setMatchList(List<MatchLiveAnchor> matchList) {
        this.matchList = matchList;
    }

    public List<AnchorInfo> getOtherMatchList() {
        return DefaultV.listV(otherMatchList);
    }

    public void setOtherMatchList(List<AnchorInfo> otherMatchList) {
        this.otherMatchList = otherMatchList;
    }

    public String getMatchStatus() {
        return DefaultV.stringV(matchStatus);
    }

    public void setMatchStatus(String matchStatus) {
        this.matchStatus = matchStatus;
    }
}

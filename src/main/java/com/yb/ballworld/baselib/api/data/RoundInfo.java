/*
 * Describes one group, with its name, its id and the list of RoundItem rounds inside it, read by
 * Gson from groupName, groupId and roundList.
 */
package com.yb.ballworld.baselib.api.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RoundInfo {
    @SerializedName("groupName")
    private String groupName;
    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<RoundItem> getRoundList() {
        return roundList;
    }

    public void setRoundList(List<RoundItem> roundList) {
        this.roundList = roundList;
    }

    /**
     * This field is declared after the accessors that use it; field order has no effect in Java or
     * on Gson.
     */
    @SerializedName("roundList")
    private List<RoundItem> roundList;

    @SerializedName("groupId")
    private String groupId;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Prints the round list under the label roundInfo rather than its field name. Each RoundItem
     * appears through the default Object toString, since RoundItem defines none.
     */
    @Override
    public String toString() {
        return "RoundInfo{" +
                "groupName='" + groupName + '\'' +
                ", roundInfo=" + roundList +
                ", groupId='" + groupId + '\'' +
                '}';
    }
}

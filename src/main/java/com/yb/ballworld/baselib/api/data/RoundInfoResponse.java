/*
 * Holds a selection context made of a season id, a level, a group, a round and a bo string, plus
 * the full tree of groups. groupRoundBo lists RoundInfo groups, each RoundInfo lists RoundItem
 * rounds, and each RoundItem lists bo strings, with Gson filling every level from the annotated
 * keys.
 */
package com.yb.ballworld.baselib.api.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RoundInfoResponse {
    @SerializedName("bo")
    private String bo;
    @SerializedName("groupName")
    private String groupName;
    /**
     * seasonId and selectLevel are primitives, so a missing key gives 0 rather than null, while
     * the string fields give null.
     */
    @SerializedName("seasonId")
    private int seasonId;
    @SerializedName("selectLevel")
    private int selectLevel;
    @SerializedName("round")
    private String round;
    @SerializedName("groupId")
    private String groupId;
    @SerializedName("groupRoundBo")
    private List<RoundInfo> groupRoundBo;

    public String getBo() {
        return bo;
    }

    public void setBo(String bo) {
        this.bo = bo;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(int seasonId) {
        this.seasonId = seasonId;
    }

    public int getSelectLevel() {
        return selectLevel;
    }

    public void setSelectLevel(int selectLevel) {
        this.selectLevel = selectLevel;
    }

    public String getRound() {
        return round;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public List<RoundInfo> getGroupRoundBo() {
        return groupRoundBo;
    }

    public void setGroupRoundBo(List<RoundInfo> groupRoundBo) {
        this.groupRoundBo = groupRoundBo;
    }

    /**
     * Prints only round, groupId and the group list, labelling the list as rounds. bo, groupName,
     * seasonId and selectLevel are left out, so logged output does not show them.
     */
    @Override
    public String toString() {
        return "RoundInfoResponse{" +
                "round='" + round + '\'' +
                ", groupId='" + groupId + '\'' +
                ", rounds=" + groupRoundBo +
                '}';
    }
}

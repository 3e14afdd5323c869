/*
 * Carries a schedule response: a group id, group name and round for each of the curr, last and
 * next prefixes, plus a list of ScheduleMatch items. Every value is read by Gson from a JSON key
 * identical to the field name, and toString prints all ten fields.
 */
package com.yb.ballworld.baselib.api.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ScheduleMatchResponse {
    /**
     * The fields form three parallel sets under the prefixes last, curr and next, each with a
     * group name, a group id and a round. The sets are filled independently, so any one of them
     * can be null while the others hold values.
     */
    @SerializedName("lastGroupName")
    private String lastGroupName;
    @SerializedName("nextGroupId")
    private String nextGroupId;
    @SerializedName("currGroupName")
    private String currGroupName;
    @SerializedName("currRound")
    private String currRound;
    @SerializedName("lastRound")
    private String lastRound;
    @SerializedName("nextRound")
    private String nextRound;
    /**
     * Ids here are strings, not ints as seasonId is in RoundInfoResponse, so compare them with
     * equals rather than ==.
     */
    @SerializedName("currGroupId")
    private String currGroupId;
    @SerializedName("lastGroupId")
    private String lastGroupId;
    @SerializedName("nextGroupName")
    private String nextGroupName;
    /**
     * This is null when the matches key is absent and an empty list when the key holds an empty
     * array, so callers must handle both cases.
     */
    @SerializedName("matches")
    private List<ScheduleMatch> matches;

    public String getLastGroupName() {
        return lastGroupName;
    }

    public void setLastGroupName(String lastGroupName) {
        this.lastGroupName = lastGroupName;
    }

    public String getNextGroupId() {
        return nextGroupId;
    }

    public void setNextGroupId(String nextGroupId) {
        this.nextGroupId = nextGroupId;
    }

    public String getCurrGroupName() {
        return currGroupName;
    }

    public void setCurrGroupName(String currGroupName) {
        this.currGroupName = currGroupName;
    }

    public String getCurrRound() {
        return currRound;
    }

    public void setCurrRound(String currRound) {
        this.currRound = currRound;
    }

    public String getLastRound() {
        return lastRound;
    }

    public void setLastRound(String lastRound) {
        this.lastRound = lastRound;
    }

    public String getNextRound() {
        return nextRound;
    }

    public void setNextRound(String nextRound) {
        this.nextRound = nextRound;
    }

    public String getCurrGroupId() {
        return currGroupId;
    }

    public void setCurrGroupId(String currGroupId) {
        this.currGroupId = currGroupId;
    }

    public String getLastGroupId() {
        return lastGroupId;
    }

    public void setLastGroupId(String lastGroupId) {
        this.lastGroupId = lastGroupId;
    }

    public String getNextGroupName() {
        return nextGroupName;
    }

    public void setNextGroupName(String nextGroupName) {
        this.nextGroupName = nextGroupName;
    }

    public List<ScheduleMatch> getMatches() {
        return matches;
    }

    public void setMatches(List<ScheduleMatch> matches) {
        this.matches = matches;
    }

    /**
     * Builds the string by concatenation, where null fields print as null. The matches part uses
     * the list's own toString, which calls toString on each ScheduleMatch.
     */
    @Override
    public String toString() {
        return "ScheduleMatchResponse{" +
                "lastGroupName='" + lastGroupName + '\'' +
                ", nextGroupId='" + nextGroupId + '\'' +
                ", currGroupName='" + currGroupName + '\'' +
                ", currRound='" + currRound + '\'' +
                ", lastRound='" + lastRound + '\'' +
                ", nextRound='" + nextRound + '\'' +
                ", currGroupId='" + currGroupId + '\'' +
                ", lastGroupId='" + lastGroupId + '\'' +
                ", nextGroupName='" + nextGroupName + '\'' +
                ", matches=" + matches +
                '}';
    }
}

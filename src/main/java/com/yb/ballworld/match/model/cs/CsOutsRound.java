/*
 * Describes the outcome of one round: its number, a numeric win reason, the winning team's id and
 * an int for each side's camp, all filled by Gson by key. It holds data only, and absent keys
 * leave the ints at 0 and winTeamId null.
 */
package com.yb.ballworld.match.model.cs;

import com.google.gson.annotations.SerializedName;

public class CsOutsRound {

    @SerializedName("awayCamp")
    private int awayCamp;

    @SerializedName("hostCamp")
    private int hostCamp;

    @SerializedName("round")
    private int round;

    @SerializedName("winReason")
    private int winReason;

    /**
     * A string, so a caller comparing it with a team id must use equals rather than ==.
     */
    @SerializedName("winTeamId")
    private String winTeamId;

    public int getAwayCamp() {
        return awayCamp;
    }

    public void setAwayCamp(int awayCamp) {
        this.awayCamp = awayCamp;
    }

    public int getHostCamp() {
        return hostCamp;
    }

    public void setHostCamp(int hostCamp) {
        this.hostCamp = hostCamp;
    }

    public int getRound() {
        return round;
    }

    public void setRound(int round) {
        this.round = round;
    }

    public int getWinReason() {
        return winReason;
    }

    public void setWinReason(int winReason) {
        this.winReason = winReason;
    }

    public String getWinTeamId() {
        return winTeamId;
    }

    public void setWinTeamId(String winTeamId) {
        this.winTeamId = winTeamId;
    }

    /**
     * Lists round first, in an order different from the field declarations, and prints winTeamId
     * without quotes.
     */
    @Override
    public String toString() {
        return "CsOutsRound{" +
                "round=" + round +
                ", winReason=" + winReason +
                ", winTeamId=" + winTeamId +
                ", awayCamp=" + awayCamp +
                ", hostCamp=" + hostCamp +
                '}';
    }
}

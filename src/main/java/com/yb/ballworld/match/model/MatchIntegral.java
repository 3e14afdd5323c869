/*
 * Row of a standings list. The same class serves as a data row or a title row, distinguished by
 * itemType. The two-argument constructor builds title rows from a display name, and the
 * no-argument one keeps itemType 2 for team rows.
 */
package com.yb.ballworld.match.model;

import com.chad.library.adapternew.base.entity.MultiItemEntity;

/**
 * A team's standing row (itemType 2), or a group title (0) or column title (1) row.
 */
public class MatchIntegral implements MultiItemEntity {
    /**
     * Defaults to 2, so any instance not built by the two-argument constructor is a team row
     * unless setItemType changes it.
     */
    private int itemType = 2;
    private String showStageName;
    private String stageName, partStageName, groupName;
    private int rank;
    private String teamName, teamLogo;
    private int winCount, avgCount, loseCount;
    /**
     * score is text, while totalScore is a separate integer.
     */
    private String score;
    private int roundDif;
    private int totalScore;

    public MatchIntegral() {
    }

    /**
     * For title rows. Only showStageName and itemType are set, and the team fields stay at 0 or
     * null.
     */
    public MatchIntegral(String showStageName, int itemType) {
        this.showStageName = showStageName;
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getShowStageName() {
        return showStageName;
    }

    public void setShowStageName(String showStageName) {
        this.showStageName = showStageName;
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public String getPartStageName() {
        return partStageName;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getRank() {
        return rank;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public int getWinCount() {
        return winCount;
    }

    public int getAvgCount() {
        return avgCount;
    }

    public int getLoseCount() {
        return loseCount;
    }

    public String getScore() {
        return score;
    }

    public int getRoundDif() {
        return roundDif;
    }

    public int getTotalScore() {
        return totalScore;
    }
}

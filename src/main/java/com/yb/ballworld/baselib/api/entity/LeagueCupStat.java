/*
 * A standing row of a cup group in a multi-type list. It holds the rank, the team name and logo,
 * and totalNum, win, draw, loss, goal and score values as strings.
 */
package com.yb.ballworld.baselib.api.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class LeagueCupStat implements MultiItemEntity {
    private int itemType;
    private String teamLogo;
    private String teamName;
    /**
     * An int, unlike the string counts, so an unset rank reads 0 rather than null.
     */
    private int rank;
    private String totalNum;
    private String winNum;
    private String drawNum;
    private String loseNum;
    private String goals;
    private String loseGoals;
    private String score;

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public int getRank() {
        return rank;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public String getWinNum() {
        return winNum;
    }

    public String getDrawNum() {
        return drawNum;
    }

    public String getLoseNum() {
        return loseNum;
    }

    public String getGoals() {
        return goals;
    }

    public String getLoseGoals() {
        return loseGoals;
    }

    public String getScore() {
        return score;
    }

    /**
     * Only itemType, teamLogo and teamName have setters. The rank stays 0 and the count strings
     * stay null unless they are filled from outside these methods.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }
}

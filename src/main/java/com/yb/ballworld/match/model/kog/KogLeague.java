/*
 * Holds one team's standings row, read through getters, plus three transient fields set through
 * setters after loading. Those fields decide whether the group header is drawn above the row,
 * whether the row is highlighted, and its colour.
 */
package com.yb.ballworld.match.model.kog;

/**
 * A team's row in a league's standings; title is its group. showTitle, showSelect (one of the
 * match's teams) and itemColor are set for the list.
 */
public class KogLeague {
    private String title;
    private String teamId, teamName, teamLogo;
    private int rank, winCount, avgCount, loseCount, totalScore;
    private String score;
    /**
     * transient keeps these flags out of serializers that honour the modifier, so they start false
     * and change only through the setters below.
     */
    private transient boolean showTitle, showSelect;
    /**
     * Stays 0 until setItemColor is called.
     */
    private transient int itemColor;

    public String getTitle() {
        return title;
    }

    public String getTeamId() {
        return teamId;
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

    public int getTotalScore() {
        return totalScore;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public boolean isShowSelect() {
        return showSelect;
    }

    public void setShowSelect(boolean showSelect) {
        this.showSelect = showSelect;
    }

    public int getItemColor() {
        return itemColor;
    }

    public void setItemColor(int itemColor) {
        this.itemColor = itemColor;
    }
}

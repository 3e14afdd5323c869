/*
 * Groups several named bar-chart series, each a list of MatchLibInfoBarStatItem entries carrying a
 * name, description and value string. Gson fills each list from the JSON key of the same name. The
 * getters return those same list objects without copying or null checks.
 */
package com.yb.ballworld.baselib.api.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Any series whose key is missing from the JSON stays null, so callers should check a list before
 * iterating it.
 */
public class MatchLibInfoBarStat {
    @SerializedName("goalTime")
    private List<MatchLibInfoBarStatItem> goalTime;//进球时间节点
    @SerializedName("goal")
    private List<MatchLibInfoBarStatItem> goal;//进球数
    @SerializedName("corner")
    private List<MatchLibInfoBarStatItem> corner;//角球数据
    @SerializedName("hotPoint")
    private List<MatchLibInfoBarStatItem> hotPoint;//得热分
    @SerializedName("quarter")
    private List<MatchLibInfoBarStatItem> quarter;//四节得分
    @SerializedName("gap")
    private List<MatchLibInfoBarStatItem> gap;//分差
    @SerializedName("win")
    private List<MatchLibInfoBarStatItem> win;//胜场数
    /**
     * Returns the stored list reference itself, so changes made by the caller affect this object's
     * data.
     */
    public List<MatchLibInfoBarStatItem> getGoalTime() {
        return goalTime;
    }

    public void setGoalTime(List<MatchLibInfoBarStatItem> goalTime) {
        this.goalTime = goalTime;
    }

    public List<MatchLibInfoBarStatItem> getGoal() {
        return goal;
    }

    public void setGoal(List<MatchLibInfoBarStatItem> goal) {
        this.goal = goal;
    }

    public List<MatchLibInfoBarStatItem> getCorner() {
        return corner;
    }

    public void setCorner(List<MatchLibInfoBarStatItem> corner) {
        this.corner = corner;
    }

    public List<MatchLibInfoBarStatItem> getHotPoint() {
        return hotPoint;
    }

    public void setHotPoint(List<MatchLibInfoBarStatItem> hotPoint) {
        this.hotPoint = hotPoint;
    }

    public List<MatchLibInfoBarStatItem> getQuarter() {
        return quarter;
    }

    public void setQuarter(List<MatchLibInfoBarStatItem> quarter) {
        this.quarter = quarter;
    }

    public List<MatchLibInfoBarStatItem> getGap() {
        return gap;
    }

    public void setGap(List<MatchLibInfoBarStatItem> gap) {
        this.gap = gap;
    }

    public List<MatchLibInfoBarStatItem> getWin() {
        return win;
    }

    /**
     * Replaces the series reference. Passing null clears it.
     */
    public void setWin(List<MatchLibInfoBarStatItem> win) {
        this.win = win;
    }
}

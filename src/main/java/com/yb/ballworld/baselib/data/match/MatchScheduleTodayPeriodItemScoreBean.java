/*
 * Keeps each team's score as a nullable Integer so that an absent score and a placeholder stay
 * distinct, while the getters flatten both to a displayable int.
 */
package com.yb.ballworld.baselib.data.match;

import com.google.gson.annotations.SerializedName;

/**
 * 一段比分：主队 team1、客队 team2。null 为未开始；-1 为占位（显示为 0）
 */
public class MatchScheduleTodayPeriodItemScoreBean {
    @SerializedName("team1")
    public Integer team1;
    @SerializedName("team2")
    public Integer team2;

    public MatchScheduleTodayPeriodItemScoreBean(Integer team1, Integer team2) {
        this.team1 = team1;
        this.team2 = team2;
    }

    /**
     * null 或 -1 为 0
     */
    public int getTeam1() {
        // Any negative value reads as 0, not just -1; for example team1 = -1 gives 0, and team1 =
        // 7 gives 7.
        return team1 == null || team1 < 0 ? 0 : team1;
    }

    public void setTeam1(int team1) {
        this.team1 = team1;
    }

    public int getTeam2() {
        return team2 == null || team2 < 0 ? 0 : team2;
    }

    public void setTeam2(int team2) {
        this.team2 = team2;
    }

    /**
     * 比赛已进入该段但还没有比分时，把 null 补成占位 -1，使该段按 0 显示
     */
    public void corrector() {
        // Only null is replaced, so real scores are kept and a second call changes nothing.
        if (team1 == null) team1 = -1;
        if (team2 == null) team2 = -1;
    }
}

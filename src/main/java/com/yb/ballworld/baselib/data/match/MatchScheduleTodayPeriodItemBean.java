/*
 * Adds period, status and name to a two-team score, and inherits the null and -1 handling of team1
 * and team2 from its parent.
 */
package com.yb.ballworld.baselib.data.match;

import com.google.gson.annotations.SerializedName;

/**
 * 一节（局、盘）的比分，在 MatchScheduleTodayPeriodItemScoreBean 之上带该节的编号、状态与名称
 */
public class MatchScheduleTodayPeriodItemBean extends MatchScheduleTodayPeriodItemScoreBean {
    @SerializedName("period")
    public int period;
    @SerializedName("status")
    public int status;
    @SerializedName("name")
    public String name;

    /**
     * Leaves period and status at 0 and name at null, so only the score is filled.
     */
    public MatchScheduleTodayPeriodItemBean(Integer team1, Integer team2) {
        super(team1, team2);
    }

    public MatchScheduleTodayPeriodItemBean(int period, int status, String name, Integer team1, Integer team2) {
        super(team1, team2);
        this.period = period;
        this.status = status;
        this.name = name;
    }
}

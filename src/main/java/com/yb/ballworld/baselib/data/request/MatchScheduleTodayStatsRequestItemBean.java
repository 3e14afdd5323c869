/*
 * Gson writes each field under its SerializedName key, and every value is a primitive int, so none
 * is ever left out as null.
 */
package com.yb.ballworld.baselib.data.request;

import com.google.gson.annotations.SerializedName;

/**
 * 请求一场比赛统计数据时提交的标识
 */
public class MatchScheduleTodayStatsRequestItemBean {
    @SerializedName("leagueId")
    public int leagueId;
    @SerializedName("seasonId")
    public int seasonId;
    @SerializedName("groupId")
    public int groupId;
    @SerializedName("matchId")
    public int matchId;
    @SerializedName("hostTeamId")
    public int hostTeamId;
    @SerializedName("guestTeamId")
    public int guestTeamId;

    /**
     * All six ids are required; no constructor leaves any of them out.
     */
    public MatchScheduleTodayStatsRequestItemBean(int leagueId, int seasonId, int groupId, int matchId, int hostTeamId, int guestTeamId) {
        this.leagueId = leagueId;
        this.seasonId = seasonId;
        this.groupId = groupId;
        this.matchId = matchId;
        this.hostTeamId = hostTeamId;
        this.guestTeamId = guestTeamId;
    }
}

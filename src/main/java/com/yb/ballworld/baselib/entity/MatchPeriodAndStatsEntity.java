/*
 * Pairs a match number with two JSON strings and a nullable row id; the strings are kept as raw
 * text and never parsed here, and MatchPeriodAndStatsEntityDao maps each field to one table
 * column.
 */
package com.yb.ballworld.baselib.entity;

public class MatchPeriodAndStatsEntity {

    /**
     * Boxed so it can be null before insertion; the DAO then lets SQLite assign the key and writes
     * it back.
     */
    public Long id;
    public int matchId;
    public String periodJson;
    public String penaltyJson;

    public MatchPeriodAndStatsEntity() {
    }

    public MatchPeriodAndStatsEntity(Long id, int matchId, String periodJson, String penaltyJson) {
        this.id = id;
        this.matchId = matchId;
        this.periodJson = periodJson;
        this.penaltyJson = penaltyJson;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public String getPeriodJson() {
        return periodJson;
    }

    public void setPeriodJson(String periodJson) {
        this.periodJson = periodJson;
    }

    public String getPenaltyJson() {
        return penaltyJson;
    }

    public void setPenaltyJson(String penaltyJson) {
        this.penaltyJson = penaltyJson;
    }

}

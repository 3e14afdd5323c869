/*
 * Holds one row of the FOLLOWED_ENTITY table for FollowedEntityDao, which fills and reads its six
 * fields column by column; every field is a nullable object type, matching the table's nullable
 * columns.
 */
package com.yb.ballworld.baselib.entity;

/**
 * 本地关注的赛事：登录用户按 userId 记，未登录按 deviceId 记（表 FOLLOWED_ENTITY）
 */
public class FollowedEntity {
    /**
     * Stays null on a newly built object; after an insert the DAO's updateKeyAfterInsert fills it
     * with the row id SQLite assigned.
     */
    private Long id;
    private String matchId;
    private String sportType;
    private String leagueId;
    private String userId;
    private String deviceId;

    public FollowedEntity() {
    }

    /**
     * Argument order matches the column order in which the DAO's readEntity passes cursor values,
     * so this signature and the table layout must change together.
     */
    public FollowedEntity(Long id, String matchId, String sportType, String leagueId, String userId, String deviceId) {
        this.id = id;
        this.matchId = matchId;
        this.sportType = sportType;
        this.leagueId = leagueId;
        this.userId = userId;
        this.deviceId = deviceId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getSportType() {
        return sportType;
    }

    public void setSportType(String sportType) {
        this.sportType = sportType;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}

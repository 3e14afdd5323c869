/*
 * Baseball score model that adds no fields to TennisballScore and only forwards its constructors.
 */
package com.yb.ballworld.common.im.entity;

/**
 * 描述:棒球比分数据
 */
public class BaseballScore extends TennisballScore {
    /**
     * Leaves every inherited field at its default.
     */
    public BaseballScore() {}
   public BaseballScore(int homeTeamScore, int guestTeamScore
           , int homeCurrentDiskScore, int guestCurrentDiskScore
           , String homeGameDiskScore, String guestGameDiskScore
           , int matchId
           , int side, int statusCode) {
        // Passes all nine values through in the same order, so the argument order must match
        // TennisballScore's constructor.
        super(homeTeamScore,guestTeamScore
                ,homeCurrentDiskScore,guestCurrentDiskScore
                ,homeGameDiskScore,guestGameDiskScore
                ,matchId
                ,side
                ,statusCode);
    }

}

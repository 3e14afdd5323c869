/*
 * A plain holder of three String fields with getters and setters. The amount stays text, so a
 * caller converting cents must parse it and handle null or non-numeric values.
 */
package com.yb.ballworld.common.data.bean;

/**
 * A day of the check-in task: the day number, the reward and its type ("2" shown as is, others are amounts in cents).
 */
public class MissionBean {
    private String checkIn;
    private String rewardAmount;
    private String rewardTypeId;

    public String getCheckIn() {
        return checkIn;
    }

    public void setCheckIn(String checkIn) {
        this.checkIn = checkIn;
    }

    public String getRewardAmount() {
        return rewardAmount;
    }

    public void setRewardAmount(String rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public String getRewardTypeId() {
        return rewardTypeId;
    }

    public void setRewardTypeId(String rewardTypeId) {
        this.rewardTypeId = rewardTypeId;
    }

}

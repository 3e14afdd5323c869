/*
 * Holds two text values, time and userId, filled by Gson from the JSON keys of the same names.
 * Both getters return an empty string in place of null, so callers can compare or show them
 * without a null check.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;

public class MuteUser {
    @SerializedName("time")
    private String time;
    @SerializedName("userId")
    private String userId;

    public String getTime() {
        return defaultValue(time);
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUserId() {
        return defaultValue(userId);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    private String defaultValue(String value) {
        if (value == null) {
            value = "";
        }
        return value;
    }
}

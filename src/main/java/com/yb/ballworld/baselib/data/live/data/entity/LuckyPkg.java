/*
 * Describes one lucky packet record bound from JSON by Gson, with its string getters passed
 * through DefaultV.stringV. It also carries a targetTime in milliseconds, which getDuration turns
 * into time left by subtracting SystemClock.elapsedRealtime().
 */
package com.yb.ballworld.baselib.data.live.data.entity;

import android.os.SystemClock;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.DefaultV;

public class LuckyPkg {
    @SerializedName("amount")
    private String amount;
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("id")
    private String id;
    @SerializedName("isLucky")
    private String isLucky;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("userId")
    private String userId;
    @SerializedName("time")
    private String time;
    @SerializedName("type")
    private String type;

    /**
     * 目标时间
     */
    @SerializedName("targetTime")
    private long targetTime;


    public String getAmount() {
        return DefaultV.stringV(amount);
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getUserId() {
        return DefaultV.stringV(userId);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCreateTime() {
        return DefaultV.stringV(createTime);
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getId() {
        return DefaultV.stringV(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsLucky() {
        return DefaultV.stringV(isLucky);
    }

    public void setIsLucky(String isLucky) {
        this.isLucky = isLucky;
    }

    public String getNickname() {
        return DefaultV.stringV(nickname);
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getTime() {
        return DefaultV.stringV(time);
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return DefaultV.stringV(type);
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the stored value as is. A missing key leaves it at 0, because the field is a
     * primitive long.
     */
    public long getTargetTime() {
        return targetTime;
    }

    public void setTargetTime(long targetTime) {
        this.targetTime = targetTime;
    }

    /**
     * 目标时间减去当前开机后的经过的毫秒
     */
    public long getDuration(){
        // elapsedRealtime counts milliseconds since boot, including deep sleep, and ignores
        // wall-clock changes, so targetTime must be on that same base for the result to mean time
        // left. With targetTime 120000 and elapsedRealtime 90000, it returns 30000. Once
        // elapsedRealtime passes 120000, the result turns negative. An unset targetTime of 0 gives
        // a negative result.
        return targetTime - SystemClock.elapsedRealtime();
    }
}

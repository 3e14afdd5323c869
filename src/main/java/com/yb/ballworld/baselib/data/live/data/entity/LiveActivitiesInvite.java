/*
 * Holds one activity-invite record that Gson fills from JSON, with each field bound to the key
 * named in its @SerializedName annotation. Every field is a String, including the counts and the
 * day value, so callers must parse any numbers themselves. The getters pass each stored value
 * through DefaultV.stringV instead of returning the field directly, so reads are normalised in one
 * place, while the setters store exactly what they receive.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.DefaultV;

/**
 * @Description:活动邀请
 */
public class LiveActivitiesInvite {
    /**
     * A key missing from the JSON leaves its String field null until a setter runs, and the
     * getters below are where that value gets passed through DefaultV.
     */
    @SerializedName("activityId")
    private String activityId;
    @SerializedName("colorCount")
    private String colorCount;
    @SerializedName("hornCount")
    private String hornCount;
    @SerializedName("hornId")
    private String hornId;
    @SerializedName("id")
    private String id;
    @SerializedName("nobExpDays")
    private String nobExpDays;
    @SerializedName("nobilityId")
    private String nobilityId;
    @SerializedName("qzCount")
    private String qzCount;
    @SerializedName("regCount")
    private String regCount;
    @SerializedName("requiredRegCount")
    private String requiredRegCount;
    @SerializedName("status")
    private String status;

    /**
     * Each getter in this class follows this pattern, so a change to DefaultV.stringV changes what
     * all of them return.
     */
    public String getActivityId() {
        return DefaultV.stringV(activityId);
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getColorCount() {
        return DefaultV.stringV(colorCount);
    }

    public void setColorCount(String colorCount) {
        this.colorCount = colorCount;
    }

    public String getHornCount() {
        return DefaultV.stringV(hornCount);
    }

    public void setHornCount(String hornCount) {
        this.hornCount = hornCount;
    }

    public String getId() {
        return DefaultV.stringV(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNobExpDays() {
        return DefaultV.stringV(nobExpDays);
    }

    public void setNobExpDays(String nobExpDays) {
        this.nobExpDays = nobExpDays;
    }

    public String getNobilityId() {
        return DefaultV.stringV(nobilityId);
    }

    public void setNobilityId(String nobilityId) {
        this.nobilityId = nobilityId;
    }

    public String getQzCount() {
        return DefaultV.stringV(qzCount);
    }

    public void setQzCount(String qzCount) {
        this.qzCount = qzCount;
    }

    public String getRegCount() {
        return DefaultV.stringV(regCount);
    }

    public void setRegCount(String regCount) {
        this.regCount = regCount;
    }

    /**
     * regCount and requiredRegCount are both text, and comparing them as strings would put "10"
     * before "9", so convert both to numbers before comparing.
     */
    public String getRequiredRegCount() {
        return DefaultV.stringV(requiredRegCount);
    }

    public void setRequiredRegCount(String requiredRegCount) {
        this.requiredRegCount = requiredRegCount;
    }

    public String getStatus() {
        return DefaultV.stringV(status);
    }

    public void setStatus(String status) {
        this.status = status;
    }


}

/*
 * Holds one login reward entry that Gson fills from JSON: an activity id, image fields for app and
 * web, display texts, a prize type and a claim status. The string constants name the expected
 * prizeType values and the int constants the status codes listed on that field. Only getPrizeType
 * turns null into an empty string, while every other getter returns its field as stored.
 */
package com.yb.ballworld.baselib.data.live.data.itemdata;

import com.google.gson.annotations.SerializedName;

public class LoginGift {
    /**
     * Type codes are strings because prizeType is a String, so compare them with equals, e.g.
     * GIFT_TYPE_DIAMOND.equals(gift.getPrizeType()).
     */
    public static final String GIFT_TYPE_DIAMOND = "1";
    public static final String GIFT_TYPE_HRON = "2";
    public static final String GIFT_TYPE_VIP = "3";

    /**
     * These values follow the mapping noted on the status field. Gson leaves an absent int at 0,
     * so a response without status reads as GIFT_STATUS_OK.
     */
    public static final int GIFT_STATUS_OK = 0;
    public static final int GIFT_STATUS_NO = 1;
    public static final int GIFT_STATUS_NOT = 2;
    //活动id
    @SerializedName("activityId")
    private String activityId;
    //app礼物图标
    @SerializedName("appImg")
    private String appImg;
    //app礼物弹窗大图标
    @SerializedName("appOpenImg")
    private String appOpenImg;
    //文案说明
    @SerializedName("copywriting")
    private String copywriting;
    //app礼物弹窗文案
    @SerializedName("openCopywriting")
    private String openCopywriting;
    //礼物类型
    @SerializedName("prizeType")
    private String prizeType;
    //0:可领取, 1:已领取, 2:未达标
    @SerializedName("status")
    private int status;
    //web礼物图标
    @SerializedName("webImg")
    private String webImg;
    //web礼物弹窗大图标
    @SerializedName("webOpenImg")
    private String webOpenImg;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getAppImg() {
        return appImg;
    }

    public void setAppImg(String appImg) {
        this.appImg = appImg;
    }

    public String getAppOpenImg() {
        return appOpenImg;
    }

    public void setAppOpenImg(String appOpenImg) {
        this.appOpenImg = appOpenImg;
    }

    public String getCopywriting() {
        return copywriting;
    }

    public void setCopywriting(String copywriting) {
        this.copywriting = copywriting;
    }

    public String getOpenCopywriting() {
        return openCopywriting;
    }

    public void setOpenCopywriting(String openCopywriting) {
        this.openCopywriting = openCopywriting;
    }

    /**
     * Returns "" instead of null, so a missing prizeType matches none of the GIFT_TYPE constants
     * and calling equals on the result needs no null check.
     */
    public String getPrizeType() {
        return defaultValue(prizeType);
    }

    public void setPrizeType(String prizeType) {
        this.prizeType = prizeType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getWebImg() {
        return webImg;
    }

    public void setWebImg(String webImg) {
        this.webImg = webImg;
    }

    public String getWebOpenImg() {
        return webOpenImg;
    }

    public void setWebOpenImg(String webOpenImg) {
        this.webOpenImg = webOpenImg;
    }

    /**
     * Null-to-empty helper, used only by getPrizeType.
     */
    private String defaultValue(String value) {
        return value == null ? "" : value;
    }

}

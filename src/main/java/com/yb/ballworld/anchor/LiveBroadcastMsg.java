/*
 * Carries a room broadcast message parsed from JSON. It holds the sender's identity, avatar,
 * nobility and wealth badge, plus text, an animation address and an image address. Every getter
 * reads through defaultV, so a consumer never receives null. Setters store the raw value,
 * including null.
 */
package com.yb.ballworld.anchor;

import com.google.gson.annotations.SerializedName;

/**
 * 主播直播间贵族进入直播间广播消息
 */
public class LiveBroadcastMsg {

    @SerializedName("info")
    private String info;
    @SerializedName("animationUrl")
    private String animationUrl;
    @SerializedName("imgUrl")
    private String imgUrl;
    @SerializedName("anchorId")
    private String anchorId;
    @SerializedName("userId")
    private String userId;
    @SerializedName("headUrl")
    private String headUrl;
    /**
     * Kept as a string with no numeric parsing here, so a missing nobility value reads as an empty
     * string rather than 0.
     */
    @SerializedName("userNobility")
    private String userNobility;
    @SerializedName("wealthImgUrl")
    private String wealthImgUrl;
    @SerializedName("userName")
    private String userName;

    public String getInfo() {
        return defaultV(info);
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getAnimationUrl() {
        return defaultV(animationUrl);
    }

    public void setAnimationUrl(String animationUrl) {
        this.animationUrl = animationUrl;
    }

    public String getImgUrl() {
        return defaultV(imgUrl);
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getWealthImgUrl() {
        return defaultV(wealthImgUrl);
    }

    public void setWealthImgUrl(String wealthImgUrl) {
        this.wealthImgUrl = wealthImgUrl;
    }

    public String getAnchorId() {
        return defaultV(anchorId);
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getUserNobility() {
        return defaultV(userNobility);
    }

    public void setUserNobility(String userNobility) {
        this.userNobility = userNobility;
    }

    public String getHeadUrl() {
        return defaultV(headUrl);
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getUserName() {
        return defaultV(userName);
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return defaultV(userId);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Null maps to an empty string and anything else passes through. For example, a missing
     * animationUrl reads as an empty string, which a caller can test with isEmpty before loading.
     */
    private String defaultV(String v) {
        if (v == null) {
            return "";
        }
        return v;
    }
}

/*
 * Carries a gift or red-packet feedback message for a room: sender identity, badges, a multiple
 * and a qz value, all as strings. Getters pass through defaultV, so they never return null.
 * getQzNum passes the normalised qz text to StringUtils.getBlance and returns its result.
 */
package com.yb.ballworld.anchor;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.common.utils.StringUtils;

/**
 * 主播直播间刷礼物/红包等反馈消息
 */
public class LiveGiftFeedback {

    @SerializedName("qz")
    private String qz;
    @SerializedName("headUrl")
    private String headUrl;
    @SerializedName("wealthImgUrl")
    private String wealthImgUrl;
    @SerializedName("anchorId")
    private String anchorId;
    /**
     * Stored as text; this class does no number conversion on it.
     */
    @SerializedName("multiple")
    private String multiple;
    @SerializedName("userId")
    private String userId;
    @SerializedName("userNobility")
    private String userNobility;
    @SerializedName("userName")
    private String userName;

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

    public String getMultiple() {
        return defaultV(multiple);
    }

    public void setMultiple(String multiple) {
        this.multiple = multiple;
    }

    public String getQz() {
        return defaultV(qz);
    }

    /**
     * Calls getQz rather than reading the field, so getBlance always receives a non-null string,
     * which is empty when qz was absent.
     */
    public String getQzNum() {
        return StringUtils.getBlance(getQz());
    }

    public void setQz(String qz) {
        this.qz = qz;
    }

    /**
     * Null becomes an empty string; other values pass through unchanged.
     */
    private String defaultV(String v) {
        if (v == null) {
            return "";
        }
        return v;
    }
}

/*
 * Holds one anchor's detail record read from JSON, with each field bound to the key in its
 * SerializedName annotation so Gson can fill it by reflection without calling the setters. Most
 * getters return the stored value unchanged. getProfile and getLiveCount substitute a default when
 * the server sent null or an empty string, so display code can use them without null checks.
 * anchorId and userId are longs and fans and fansType are ints, while the other counts, dates and
 * flags stay as raw strings and are never parsed here.
 */
package com.dq17.ballworld.user.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * Mutable bean with no validation: every setter stores its argument exactly as given, and defaults
 * are applied only on read.
 */
public class AnchorDetailEntity {
    @SerializedName("anchorId")
    private long anchorId;
    @SerializedName("userId")
    private long userId;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("status")
    private String status;
    @SerializedName("liveType")
    private String liveType;
    /**
     * Numeric follower total; a missing JSON key leaves it at the int default of 0.
     */
    @SerializedName("fans")
    private int fans;
    @SerializedName("profile")
    private String profile;
    @SerializedName("roomStatus")
    private String roomStatus;
    @SerializedName("msgGroupNum")
    private String msgGroupNum;
    @SerializedName("msgGroupStatus")
    private String msgGroupStatus;
    @SerializedName("roomId")
    private String roomId;
    @SerializedName("headImageUrl")
    private String headImageUrl;
    @SerializedName("userName")
    private String userName;
    @SerializedName("liveTitle")
    private String liveTitle;
    @SerializedName("matchType")
    private String matchType;
    /**
     * Dates are kept as the raw strings the server sends; no parsing or format check happens in
     * this class.
     */
    @SerializedName("openDate")
    private String openDate;
    @SerializedName("modifyDate")
    private String modifyDate;
    @SerializedName("registIP")
    private String registIP;
    @SerializedName("email")
    private String email;
    @SerializedName("mobile")
    private String mobile;
    /**
     * Kept as text; read it through getLiveCount to get the zero default instead of null.
     */
    @SerializedName("liveCount")
    private String liveCount;
    @SerializedName("totalTime")
    private String totalTime;
    /**
     * Integer code from the server; this class gives no meaning to any particular value.
     */
    @SerializedName("fansType")
    private int fansType;
    @SerializedName("totalCount")
    private String totalCount;
    @SerializedName("isHot")
    private String isHot;

    public long getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(long anchorId) {
        this.anchorId = anchorId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLiveType() {
        return liveType;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public String getProfile() {
        // TextUtils.isEmpty covers both null and "", so either yields "" rather than null; a
        // whitespace-only profile such as " " is returned as is.
        if (TextUtils.isEmpty(profile)) {
            return "";
        }
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    /**
     * Returns the String field under an Object return type, so callers must cast it or call
     * toString to use it as text.
     */
    public Object getRoomStatus() {
        return roomStatus;
    }

    public void setRoomStatus(String roomStatus) {
        this.roomStatus = roomStatus;
    }

    public String getMsgGroupNum() {
        return msgGroupNum;
    }

    public void setMsgGroupNum(String msgGroupNum) {
        this.msgGroupNum = msgGroupNum;
    }

    public String getMsgGroupStatus() {
        return msgGroupStatus;
    }

    public void setMsgGroupStatus(String msgGroupStatus) {
        this.msgGroupStatus = msgGroupStatus;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public String getMatchType() {
        return matchType;
    }

    public void setMatchType(String matchType) {
        this.matchType = matchType;
    }

    public String getOpenDate() {
        return openDate;
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public String getRegistIP() {
        return registIP;
    }

    public void setRegistIP(String registIP) {
        this.registIP = registIP;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getLiveCount() {
        // A null or empty count reads as "0", for example a response with no liveCount key, while
        // "12" passes through; the stored field itself is left unchanged.
        if (TextUtils.isEmpty(liveCount)) {
            return "0";
        }
        return liveCount;
    }

    public void setLiveCount(String liveCount) {
        this.liveCount = liveCount;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public int getFansType() {
        return fansType;
    }

    public void setFansType(int fansType) {
        this.fansType = fansType;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getIsHot() {
        return isHot;
    }

    public void setIsHot(String isHot) {
        this.isHot = isHot;
    }
}

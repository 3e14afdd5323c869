/*
 * Holds one entry of a hot-anchor list, filled by Gson from the JSON keys named in each
 * @SerializedName. Every String field is read through the private defaultValue helper, so a key
 * that is missing or null in the JSON comes back to callers as an empty string rather than null.
 * Setters store whatever they are given. isGreenLive is the one primitive field and bypasses that
 * helper. Fields only need to be populated before they are read; no other call order or shared
 * state is involved.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 主播热门 热门列表
 */
public class AnchorHot {

    /**
     * 昵称
     */
    @SerializedName("nickName")
    private String nickName;

    /**
     * Unlike the String fields, this int has no null guard. When the JSON lacks the key it stays
     * at 0 and the getter returns that 0 as is, so a caller cannot tell an absent value from an
     * explicit 0.
     */
    @SerializedName("isGreenLive")
    private int isGreenLive;

    /**
     * anchorId
     */
    @SerializedName("anchorId")
    private String anchorId;

    /**
     * userId
     */
    @SerializedName("userId")
    private String userId;

    /**
     * status
     */
    @SerializedName("status")
    private String status;

    /**
     * liveType
     */
    @SerializedName("liveType")
    private String liveType;

    /**
     * fans
     */
    @SerializedName("fans")
    private String fans;

    /**
     * profile
     */
    @SerializedName("profile")
    private String profile;

    /**
     * roomStatus
     */
    @SerializedName("roomStatus")
    private String roomStatus;

    /**
     * msgGroupNum
     */
    @SerializedName("msgGroupNum")
    private String msgGroupNum;

    /**
     * msgGroupStatus
     */
    @SerializedName("msgGroupStatus")
    private String msgGroupStatus;

    /**
     * roomId
     */
    @SerializedName("roomId")
    private String roomId;

    /**
     * headImageUrl
     */
    @SerializedName("headImageUrl")
    private String headImageUrl;

    /**
     * userName
     */
    @SerializedName("userName")
    private String userName;

    /**
     * title
     */
    @SerializedName("title")
    private String title;

    /**
     * matchType
     */
    @SerializedName("matchType")
    private String matchType;

    /**
     * openDate
     */
    @SerializedName("openDate")
    private String openDate;

    /**
     * modifyDate
     */
    @SerializedName("modifyDate")
    private String modifyDate;

    /**
     * registerIp
     */
    @SerializedName("registerIp")
    private String registerIp;

    /**
     * email
     */
    @SerializedName("email")
    private String email;

    /**
     * mobile
     */
    @SerializedName("mobile")
    private String mobile;

    /**
     * liveCount
     */
    @SerializedName("liveCount")
    private String liveCount;

    /**
     * totalTime
     */
    @SerializedName("totalTime")
    private String totalTime;


    /**
     * fansType
     */
    @SerializedName("fansType")
    private String fansType;


    /**
     * totalCount
     */
    @SerializedName("totalCount")
    private String totalCount;

    /**
     * isHot
     */
    @SerializedName("isHot")
    private String isHot;

    /**
     * creatDate
     */
    @SerializedName("creatDate")
    private String creatDate;

    /**
     * Returns the raw primitive; no defaulting is needed since an int can never be null.
     */
    public int getIsGreenLive() {
        return isGreenLive;
    }

    public void setIsGreenLive(int isGreenLive) {
        this.isGreenLive = isGreenLive;
    }

    /**
     * Setters store the argument unchanged, including null. Only the matching getter masks null,
     * so the field itself may still hold null after setAnchorId(null).
     */
    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    /**
     * Goes through defaultValue, so a null anchorId yields "" and callers can call equals or
     * isEmpty without a null check; the id is kept as text and never parsed here.
     */
    public String getAnchorId() {
        return defaultValue(anchorId);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return defaultValue(userId);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return defaultValue(status);
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public String getLiveType() {
        return defaultValue(liveType);
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    /**
     * Counts such as fans stay as strings, and a missing value becomes "". Code that turns this
     * into a number must handle the empty case, because Integer.parseInt("") throws
     * NumberFormatException.
     */
    public String getFans() {
        return defaultValue(fans);
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getProfile() {
        return defaultValue(profile);
    }

    public void setRoomStatus(String roomStatus) {
        this.roomStatus = roomStatus;
    }

    public String getRoomStatus() {
        return defaultValue(roomStatus);
    }

    public void setMsgGroupNum(String msgGroupNum) {
        this.msgGroupNum = msgGroupNum;
    }

    public String getMsgGroupNum() {
        return defaultValue(msgGroupNum);
    }

    public void setMsgGroupStatus(String msgGroupStatus) {
        this.msgGroupStatus = msgGroupStatus;
    }

    public String getMsgGroupStatus() {
        return defaultValue(msgGroupStatus);
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() {
        return defaultValue(roomId);
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public String getHeadImageUrl() {
        return defaultValue(headImageUrl);
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return defaultValue(userName);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return defaultValue(title);
    }

    public void setMatchType(String matchType) {
        this.matchType = matchType;
    }

    public String getMatchType() {
        return defaultValue(matchType);
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    public String getOpenDate() {
        return defaultValue(openDate);
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public String getModifyDate() {
        return defaultValue(modifyDate);
    }

    public void setRegisterIp(String registerIp) {
        this.registerIp = registerIp;
    }

    public String getRegisterIp() {
        return defaultValue(registerIp);
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return defaultValue(email);
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return defaultValue(mobile);
    }

    public void setLiveCount(String liveCount) {
        this.liveCount = liveCount;
    }

    /**
     * Same empty-string fallback as getFans: an absent count reads as "", not "0", unless the
     * caller maps it so.
     */
    public String getLiveCount() {
        return defaultValue(liveCount);
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public String getTotalTime() {
        return defaultValue(totalTime);
    }

    public void setFansType(String fansType) {
        this.fansType = fansType;
    }

    public String getFansType() {
        return defaultValue(fansType);
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getTotalCount() {
        return defaultValue(totalCount);
    }

    public void setIsHot(String isHot) {
        this.isHot = isHot;
    }

    public String getIsHot() {
        return defaultValue(isHot);
    }

    public void setCreatDate(String creatDate) {
        this.creatDate = creatDate;
    }

    /**
     * creatDate, like openDate and modifyDate, is passed through as a raw string with no parsing
     * or format check; an absent date reads as "".
     */
    public String getCreatDate() {
        return defaultValue(creatDate);
    }

    /**
     * nickName's accessors sit after the others but follow the same rule: null reads as "", and
     * anything else, including whitespace, is returned unchanged.
     */
    public String getNickName() {
        return defaultValue(nickName);
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Maps null to "" and returns any other value untouched. For example, defaultValue(null) gives
     * "" and defaultValue("12") gives "12". A literal "null" string stays "null", unlike
     * AnchorItemEntity.getScanCount, which rewrites that case.
     */
    private String defaultValue(String d) {
        return d == null ? "" : d;
    }
}

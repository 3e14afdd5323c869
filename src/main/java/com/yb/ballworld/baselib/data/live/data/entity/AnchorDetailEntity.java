/*
 * Holds an anchor's profile and room details as parsed by Gson: ids, follow state, fan count, room
 * and chat-group data, live statistics and contact fields. Unlike the sibling beans, most getters
 * here return the raw field, so absent String keys come back null. Only getProfile and
 * getLiveCount substitute defaults, using TextUtils.isEmpty, and the long and int fields read 0
 * when their keys are missing.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class AnchorDetailEntity {
    /**
     * A primitive long, so a response without anchorId leaves 0 rather than null.
     */
    @SerializedName("anchorId")
    private long anchorId;//主播id
    @SerializedName("userId")
    private long userId;
    /**
     * An absent fansType key leaves the int at 0, which the inline comment reads as not followed.
     */
    @SerializedName("fansType")
    private int fansType;//0=未关注 1=关注
    @SerializedName("nickname")
    private String nickname;//主播昵称
    @SerializedName("status")
    private String status;//主播状态 0=无效 1=有效
    @SerializedName("liveType")
    private String liveType;//直播类型 1=命令行主播 2=打赏主播 3=apk主播
    @SerializedName("fans")
    private int fans;//粉丝数
    @SerializedName("profile")
    private String profile;//主播介绍
    @SerializedName("roomStatus")
    private String roomStatus;//房间状态 0=未开播 1=热门 2=普通
    /**
     * Held as text "0"/"1" per its comment. getIsHot returns it raw, so callers must handle null
     * when the key is absent.
     */
    @SerializedName("isHot")
    private String isHot;//热门主播 0=非热门 1=热门
    @SerializedName("msgGroupNum")
    private String msgGroupNum;//聊天室群号
    @SerializedName("msgGroupStatus")
    private String msgGroupStatus;//群状态 0=未启用 1=启用
    @SerializedName("liveTitle")
    private String liveTitle;//直播间标题
    @SerializedName("mobile")
    private String mobile;//联系方式
    /**
     * The fields from here on carry no inline description. Each binds to its annotated key and
     * stays null when the key is missing, since their getters add no default except
     * getLiveCount's.
     */
    @SerializedName("roomId")
    private String roomId;
    @SerializedName("headImageUrl")
    private String headImageUrl;
    @SerializedName("matchType")
    private String matchType;
    @SerializedName("openDate")
    private String openDate;
    @SerializedName("liveCount")
    private String liveCount;
    @SerializedName("totalTime")
    private String totalTime;
    @SerializedName("userName")
    private String userName;
    @SerializedName("modifyDate")
    private String modifyDate;
    @SerializedName("registIP")
    private String registIP;
    @SerializedName("email")
    private String email;
    @SerializedName("totalCount")
    private String totalCount;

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

    /**
     * TextUtils.isEmpty is true for both null and "", so this always returns a non-null string. A
     * missing profile and an empty one both give "".
     */
    public String getProfile() {
        if (TextUtils.isEmpty(profile)) return "";
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    /**
     * Declared to return Object even though the field and setter use String. Callers get an
     * Object, null when the key is absent, and must cast it or call toString before comparing it
     * with the 0/1/2 codes in the field comment.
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

    /**
     * Null or "" becomes "0", so a caller parsing the count gets 0 instead of failing on empty
     * input. Any other non-numeric text still passes through unchanged.
     */
    public String getLiveCount() {
        if (TextUtils.isEmpty(liveCount)) return "0";
        return liveCount;
    }

    public void setLiveCount(String liveCount) {
        this.liveCount = liveCount;
    }

    /**
     * Returned raw with no default, unlike getLiveCount, so a missing totalTime gives null.
     */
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

    /**
     * Returned raw as well; a missing totalCount gives null, not "0".
     */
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

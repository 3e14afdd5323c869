/*
 * Holds the detail of one live room, read from JSON by Gson with each field bound to the key in
 * its SerializedName annotation. It exposes plain getters and setters. Nothing is defaulted or
 * checked here, so every field keeps whatever the payload held, and an absent key leaves its field
 * null.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class LiveDetailRoomEntity {
    @SerializedName("animUrl")
    private String animUrl;
    /**聊天id */
    @SerializedName("chatId")
    private String chatId;
    /**可否显示 */
    @SerializedName("isShow")
    private Integer isShow;
    /**赛事id */
    @SerializedName("leagueId")
    private Integer leagueId;
    /**地址 */
    @SerializedName("playAddr")
    private Map<String,String> playAddr;
    /**推流标记 */
    @SerializedName("pushStreamFlag")
    private Boolean pushStreamFlag;
    /**房间记录id */
    @SerializedName("roomRecordId")
    private Integer roomRecordId;
    /**直播状态 */
    @SerializedName("status")
    private Integer status;
    @SerializedName("liveTitle")
    private String liveTitle;

    public String getAnimUrl() {
        return animUrl;
    }

    public void setAnimUrl(String animUrl) {
        this.animUrl = animUrl;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public Integer getIsShow() {
        return isShow;
    }

    public void setIsShow(Integer isShow) {
        this.isShow = isShow;
    }

    public Integer getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(Integer leagueId) {
        this.leagueId = leagueId;
    }

    public Map<String, String> getPlayAddr() {
        return playAddr;
    }

    public void setPlayAddr(Map<String, String> playAddr) {
        this.playAddr = playAddr;
    }

    public Boolean getPushStreamFlag() {
        return pushStreamFlag;
    }

    public void setPushStreamFlag(Boolean pushStreamFlag) {
        this.pushStreamFlag = pushStreamFlag;
    }

    public Integer getRoomRecordId() {
        return roomRecordId;
    }

    public void setRoomRecordId(Integer roomRecordId) {
        this.roomRecordId = roomRecordId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }
}

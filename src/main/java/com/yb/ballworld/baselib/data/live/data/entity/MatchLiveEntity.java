/*
 * Describes one live stream tied to a match: ids, title, type, images, anchor details, a view
 * count and a map of play addresses, all bound from JSON by Gson. Every getter returns its raw
 * field except getScanCount, which replaces empty or placeholder text with "0" before returning
 * it.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class MatchLiveEntity {

    /**
     * liveId, matchId and liveType are ints and roomId is a long, so an absent key reads as 0.
     */
    @SerializedName("liveId")
    private int liveId;
    @SerializedName("matchId")
    private int matchId;
    @SerializedName("anchorId")
    private String anchorId;
    @SerializedName("anchorName")
    private String anchorName;
    @SerializedName("roomId")
    private long roomId;
    @SerializedName("liveTitle")
    private String liveTitle;
    @SerializedName("liveType")
    private int liveType;
    @SerializedName("liveImage")
    private String liveImage;
    @SerializedName("liveHeadImage")
    private String liveHeadImage;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("scanCount")
    private String scanCount;
    /**
     * The getter returns this same map, so a caller's edits to it show up here too. It is null
     * when the payload has no playAddr.
     */
    @SerializedName("playAddr")
    private Map<String,String> playAddr;

    public int getLiveId() {
        return liveId;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public String getLiveImage() {
        return liveImage;
    }

    public void setLiveImage(String liveImage) {
        this.liveImage = liveImage;
    }

    public String getLiveHeadImage() {
        return liveHeadImage;
    }

    public void setLiveHeadImage(String liveHeadImage) {
        this.liveHeadImage = liveHeadImage;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getScanCount() {
        // TextUtils.isEmpty covers both null and "", and equalsIgnoreCase matches "null", "NULL"
        // and any other casing, so each of these becomes "0", while "35" passes through unchanged.
        // The getter writes "0" back into the field, so later reads also see "0".
        if (TextUtils.isEmpty(scanCount) || "null".equalsIgnoreCase(scanCount)) {
            scanCount = "0";
        }
        return scanCount;
    }

    public void setScanCount(String scanCount) {
        this.scanCount = scanCount;
    }

    public Map<String,String> getPlayAddr() {
        return playAddr;
    }

    public void setPlayAddr(Map<String,String> playAddr) {
        this.playAddr = playAddr;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}

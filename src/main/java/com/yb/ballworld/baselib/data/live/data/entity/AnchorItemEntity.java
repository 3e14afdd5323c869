/*
 * Carries one live-stream entry, mapped by Gson and marked Serializable for Java serialization.
 * Unlike the other entities in this package, its getters return fields as they are, so Strings and
 * playAddr may be null. Only getScanCount rewrites its value.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

/**
 * 主播列表
 * 即：直播列表
 */
public class AnchorItemEntity implements Serializable {

    @SerializedName("liveId")
    private int liveId;
    /**
     * matchId and liveId are ints, so a missing key leaves 0, which cannot be told from a real 0.
     */
    @SerializedName("matchId")
    private int matchId;
    @SerializedName("anchorId")
    private String anchorId;
    @SerializedName("roomId")
    private String roomId;
    @SerializedName("liveTitle")
    private String liveTitle;
    @SerializedName("liveType")
    private int liveType;
    @SerializedName("liveImage")
    private String liveImage;
    @SerializedName("liveHeadImage")
    private String liveHeadImage;
    @SerializedName("anchorName")
    private String anchorName;
    @SerializedName("scanCount")
    private String scanCount;
    /**
     * Stream entries are kept as delivered. getPlayAddr returns null when the key is absent, so
     * check it before reading entries.
     */
    @SerializedName("playAddr")//直播流列表
    private Map<String, String> playAddr;
    @SerializedName("nickname")//昵称
    private String nickname;
    /**
     * A long holds group ids beyond the int range; an absent key leaves 0.
     */
    @SerializedName("chatId")//群ID
    private long chatId;
    @SerializedName("streamServerType")//服务商
    private String streamServerType;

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
        // Returned as is, so null passes through, unlike AnchorHot.getAnchorId.
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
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
        // Normalises the field in place: null, "" or "null" in any letter case becomes "0".
        // Because the field itself is overwritten, later reads and serialization see "0". For
        // example, "NULL" gives "0" and "120" is returned unchanged.
        if (TextUtils.isEmpty(scanCount)  || "null".equalsIgnoreCase(scanCount)) scanCount = "0";
        return scanCount;
    }

    public void setScanCount(String scanCount) {
        this.scanCount = scanCount;
    }

    public Map<String, String> getPlayAddr() {
        return playAddr;
    }

    public void setPlayAddr(Map<String, String> playAddr) {
        this.playAddr = playAddr;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public long getChatId() {
        return chatId;
    }

    public void setChatId(long chatId) {
        this.chatId = chatId;
    }

    public String getStreamServerType() {
        return streamServerType;
    }

    public void setStreamServerType(String streamServerType) {
        this.streamServerType = streamServerType;
    }
}

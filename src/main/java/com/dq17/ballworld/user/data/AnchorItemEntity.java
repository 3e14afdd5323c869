/*
 * Describes one live-stream entry from a list response, mapping JSON keys onto fields through
 * SerializedName. It implements Serializable, so every field type must stay serializable or Java
 * serialization fails at run time. getScanCount is the only getter with logic: it normalises the
 * stored count before returning it, while every other accessor reads or writes its field directly.
 */
package com.dq17.ballworld.user.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

public class AnchorItemEntity implements Serializable {

    @SerializedName("liveId")
    private int liveId;
    @SerializedName("matchId")
    private int matchId;
    /**
     * Anchor and room ids are held as strings here, with no numeric check.
     */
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
     * Play addresses keyed by string as sent by the server; null when the key is absent, and the
     * keys are not checked.
     */
    @SerializedName("playAddr")
    private Map<String, String> playAddr;
    @SerializedName("nickname")
    private String nickname;
    /**
     * Numeric chat id; 0 when the JSON key is missing.
     */
    @SerializedName("chatId")
    private long chatId;
    @SerializedName("streamServerType")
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
        // Treats null, "" and the literal text "null" in any letter case, such as "NULL", as no
        // value and writes "0" back into the field, so later reads and Java serialization also see
        // "0"; any other text, numeric or not, is returned unchanged.
        if (TextUtils.isEmpty(scanCount) || "null".equalsIgnoreCase(scanCount)) {
            scanCount = "0";
        }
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

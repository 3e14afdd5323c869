/*
 * Serializable parameter bundle used to open a live room and its chat. Each String field has a
 * getter that passes the value through DefaultV.stringV, while liveUUID and isFromFloatWindow are
 * primitives read as stored. The object implements Serializable, so every field is carried along
 * when it is serialized.
 */
package com.yb.ballworld.information.data;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.DefaultV;

import java.io.Serializable;

/**
 * Each setter stores its value as given; only the String getters route through DefaultV.stringV.
 */
public class LiveChatParams implements Serializable {
    /**
     * 聊天Id
     */
    @SerializedName("chatId")
    private String chatId;
    /**
     * 直播间Id
     */
    @SerializedName("roomId")
    private String roomId;
    /**
     * 主播Id
     */
    @SerializedName("anchorId")
    private String anchorId;
    /**
     *userId主播Id
     */
    @SerializedName("anchorUserId")
    private String anchorUserId;
    /**
     * 主播呢称
     */
    @SerializedName("anchorName")
    private String anchorName;
    /**
     *matchId赛事Id
     */
    @SerializedName("matchId")
    private String matchId;
    /**
     * 运动类型
     */
    @SerializedName("sportId")
    private String sportId;
    /**
     * 等级图标
     */
    @SerializedName("anchorLevelUrl")
    private String anchorLevelUrl;
    /**
     * Plain int, so it reads 0 when the JSON has no liveUUID or the setter was never called.
     */
    @SerializedName("liveUUID")
    private int liveUUID;
    /**
     * 从悬浮球跳到直播间
     */
    @SerializedName("isFromFloatWindow")
    private boolean isFromFloatWindow;
    /**
     * 直播记录Id
     */
    @SerializedName("roomRecordId")
    private String roomRecordId;
    /**
     * 直播间通知
     */
    @SerializedName("roomNotice")
    private String roomNotice;

    /**
     * Like every String getter here, this returns DefaultV.stringV of the field instead of the
     * raw, possibly null, value.
     */
    public String getChatId() {
        return DefaultV.stringV(chatId);
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getRoomId() {
        return DefaultV.stringV(roomId);
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getAnchorId() {
        return DefaultV.stringV(anchorId);
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getAnchorUserId() {
        return DefaultV.stringV(anchorUserId);
    }

    public void setAnchorUserId(String anchorUserId) {
        this.anchorUserId = anchorUserId;
    }

    public String getAnchorName() {
        return DefaultV.stringV(anchorName);
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getMatchId() {
        return DefaultV.stringV(matchId);
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getSportId() {
        return DefaultV.stringV(sportId);
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }

    public String getAnchorLevelUrl() {
        return DefaultV.stringV(anchorLevelUrl);
    }

    public void setAnchorLevelUrl(String anchorLevelUrl) {
        this.anchorLevelUrl = anchorLevelUrl;
    }

    public int getLiveUUID() {
        return liveUUID;
    }

    public void setLiveUUID(int liveUUID) {
        this.liveUUID = liveUUID;
    }

    /**
     * The comment on the field says this marks entry from the floating window; it is false unless
     * set.
     */
    public boolean isFromFloatWindow() {
        return isFromFloatWindow;
    }

    public void setFromFloatWindow(boolean fromFloatWindow) {
        isFromFloatWindow = fromFloatWindow;
    }

    /**
     * The room record id goes through DefaultV.stringV in the same way as the other String
     * getters.
     */
    public String getRoomRecordId() {
        return DefaultV.stringV(roomRecordId);
    }

    public void setRoomRecordId(String roomRecordId) {
        this.roomRecordId = roomRecordId;
    }

    public String getRoomNotice() {
        return DefaultV.stringV(roomNotice);
    }

    public void setRoomNotice(String roomNotice) {
        this.roomNotice = roomNotice;
    }
}

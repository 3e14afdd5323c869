/*
 * Holds the live-detail response for one room as Gson reads it: anchor and room identity, title
 * and cover image, viewer and follower counts, a list of AnchorItemEntity entries and a map of
 * play addresses. Getters return the stored fields as they are, including the same List and Map
 * instances, so changes made through them show up in the entity. canPlay combines the isShow and
 * status codes into one yes/no test.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * @Description:直播详情
 */
public class LiveDetailEntity {
    @SerializedName("anchorId")
    private String anchorId;
    @SerializedName("anchorName")
    private String anchorName;
    /**
     * chatId and fans are longs here, while the basic entity keeps fans as a String, so values
     * from the two classes need converting before they are compared.
     */
    @SerializedName("chatId")
    private long chatId;
    @SerializedName("fans")
    private long fans;
    @SerializedName("fansType")
    private int fansType;
    @SerializedName("focusCount")
    private String focusCount;
    @SerializedName("headImageUrl")
    private String headImageUrl;
    /**
     * isShow and status are primitive ints, so a response missing either key leaves it at 0, and
     * canPlay then returns false.
     */
    @SerializedName("isShow")
    private int isShow;
    @SerializedName("list")
    private List<AnchorItemEntity> list;
    @SerializedName("liveId")
    private int liveId;
    @SerializedName("liveImage")
    private String liveImage;
    @SerializedName("liveTitle")
    private String liveTitle;
    @SerializedName("liveType")
    private int liveType;
    @SerializedName("matchId")
    private int matchId;
    /**
     * Both keys and values are strings, and this class fixes no set of keys, so callers must
     * handle a missing entry, and also a null map when the key is absent from the JSON.
     */
    @SerializedName("playAddr")
    private Map<String,String> playAddr;
    @SerializedName("roomId")
    private String roomId;
    @SerializedName("scanCount")
    private String scanCount;
    @SerializedName("status")
    private int status;
    @SerializedName("userId")
    private String userId;

    /**
     * True only when both codes are exactly 1: isShow 1 with status 1 gives true, isShow 1 with
     * status 0 or 2 gives false, and so does any isShow value other than 1.
     */
    public boolean canPlay() {
        return isShow == 1
                && status == 1;
    }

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

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getScanCount() {
        return scanCount;
    }

    public void setScanCount(String scanCount) {
        this.scanCount = scanCount;
    }

    public String getFocusCount() {
        return focusCount;
    }

    public void setFocusCount(String focusCount) {
        this.focusCount = focusCount;
    }

    public Map<String, String> getPlayAddr() {
        return playAddr;
    }

    public void setPlayAddr(Map<String, String> playAddr) {
        this.playAddr = playAddr;
    }

    /**
     * Returns the list instance itself, or null if the key was absent, so adding or removing items
     * through it changes this entity.
     */
    public List<AnchorItemEntity> getList() {
        return list;
    }

    public void setList(List<AnchorItemEntity> list) {
        this.list = list;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public long getChatId() {
        return chatId;
    }

    public void setChatId(long chatId) {
        this.chatId = chatId;
    }

    public long getFans() {
        return fans;
    }

    public void setFans(long fans) {
        this.fans = fans;
    }

    public int getFansType() {
        return fansType;
    }

    public void setFansType(int fansType) {
        this.fansType = fansType;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

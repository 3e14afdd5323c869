/*
 * Room check result holding a live id and the anchor cover image URL as strings, with getters,
 * setters and a debug toString.
 */
package com.yb.ballworld.common.data.bean;

/**
 * 校验房间信息实体
 */
public class CheckRoomInfo {
    private String liveId;
    private String anchorCoverUrl;

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getAnchorCoverUrl() {
        return anchorCoverUrl;
    }

    public void setAnchorCoverUrl(String anchorCoverUrl) {
        this.anchorCoverUrl = anchorCoverUrl;
    }

    /**
     * Prints both fields in quotes; a null field appears as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "CheckRoomInfo{" +
                "liveId='" + liveId + '\'' +
                ", anchorCoverUrl='" + anchorCoverUrl + '\'' +
                '}';
    }
}

/*
 * Serializable parameters for playing a recorded video. Each String getter passes its field
 * through defaultValue, so a null field reads as an empty string, and leagueId reads 0 when unset.
 */
package com.yb.ballworld.information.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LiveVideoParams implements Serializable {
    /**
     * The empty constructor leaves every String field null and leagueId at 0 until the setters or
     * Gson fill them.
     */
    public LiveVideoParams() {
    }

    /**
     * The getters go through defaultValue, so callers can use the result without a null check.
     */
    public String getRecordId() {
        return defaultValue(recordId);
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getUserId() {
        return defaultValue(userId);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAnchorId() {
        return defaultValue(anchorId);
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getPlayUrl() {
        return defaultValue(playUrl);
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getTitle() {
        return defaultValue(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbUrl() {
        return defaultValue(thumbUrl);
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    /**
     * A primitive int, so an absent league id is indistinguishable from 0.
     */
    public int getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(int leagueId) {
        this.leagueId = leagueId;
    }

    /**
     * 视频记录id
     */
    @SerializedName("recordId")
    private String recordId;
    /**
     * 用户id
     */
    @SerializedName("userId")
    private String userId;
    /**
     * 主播用户id
     */
    @SerializedName("anchorId")
    private String anchorId;
    /**
     * 视频播放地址
     */
    @SerializedName("playUrl")
    private String playUrl;

    /**
     * 视频标题
     */
    @SerializedName("title")
    private String title;

    /**
     * 集锦封面
     */
    @SerializedName("thumbUrl")
    private String thumbUrl;

    /**
     * 关联赛事标识
     */
    @SerializedName("leagueId")
    private int leagueId;

    /**
     * Maps null to an empty string and returns any other value unchanged; it is protected, so
     * subclasses can reuse it.
     */
    protected String defaultValue(String value) {
        return value == null ? "" : value;
    }

}

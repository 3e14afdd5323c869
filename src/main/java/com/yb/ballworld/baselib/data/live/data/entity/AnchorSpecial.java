/*
 * Holds one special entry as Gson fills it from JSON, with every field bound by its
 * @SerializedName key and typed as String. Each getter passes its field through defaultValue, so
 * callers read an empty string where a key was missing or null. Setters store what they are given,
 * null included, and the getters still mask it on the way out.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;

public class AnchorSpecial {

    /**
     * Every value, including sort and browseNum, arrives as text. Parse it before any numeric
     * comparison, because as strings "10" sorts before "9".
     */
    @SerializedName("anchorId")
    private String anchorId;
    @SerializedName("browseNum")
    private String browseNum;
    @SerializedName("id")
    private String id;
    @SerializedName("image")
    private String image;
    @SerializedName("matchId")
    private String matchId;
    @SerializedName("matchType")
    private String matchType;
    @SerializedName("recommendStatus")
    private String recommendStatus;
    @SerializedName("roomId")
    private String roomId;
    @SerializedName("sort")
    private String sort;
    @SerializedName("status")
    private String status;
    @SerializedName("type")
    private String type;
    @SerializedName("newsId")
    private String newsId;
    @SerializedName("newsType")
    private String newsType;
    @SerializedName("url")
    private String url;

    public String getAnchorId() {
        return defaultValue(anchorId);
    }

    /**
     * Setting null is allowed. The field keeps null, and only the getter turns it into "".
     */
    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getBrowseNum() {
        return defaultValue(browseNum);
    }

    public void setBrowseNum(String browseNum) {
        this.browseNum = browseNum;
    }

    public String getId() {
        return defaultValue(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return defaultValue(image);
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getMatchId() {
        return defaultValue(matchId);
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getMatchType() {
        return defaultValue(matchType);
    }

    public void setMatchType(String matchType) {
        this.matchType = matchType;
    }

    public String getRecommendStatus() {
        return defaultValue(recommendStatus);
    }

    public void setRecommendStatus(String recommendStatus) {
        this.recommendStatus = recommendStatus;
    }

    public String getRoomId() {
        return defaultValue(roomId);
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getSort() {
        return defaultValue(sort);
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getStatus() {
        return defaultValue(status);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return defaultValue(type);
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNewsId() {
        return defaultValue(newsId);
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getNewsType() {
        return defaultValue(newsType);
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }

    public String getUrl() {
        return defaultValue(url);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns "" when the argument is null and returns any other string unchanged, including an
     * empty one. For example, a payload without url makes getUrl() return "" rather than null.
     */
    private String defaultValue(String from) {
        return from == null ? "" : from;
    }
}

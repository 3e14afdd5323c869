/*
 * Represents one short video for a multi-type list. Gson fills the private fields from the keys in
 * their @SerializedName annotations, and String getters go through defaultValue so they return ""
 * for null. getUser returns a placeholder MicroVideoUser when the JSON had no user. Counts for
 * likes, comments, shares and views are kept as strings, while width and high are ints.
 */
package com.dq17.ballworld.user.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class MicroVideoList implements MultiItemEntity {
    @SerializedName("coverPicture")
    private String coverPicture;
    @SerializedName("deleted")
    private boolean deleted;
    /**
     * high and width read as 0 when absent, so callers that divide by them must handle 0.
     */
    @SerializedName("high")
    private int high;
    @SerializedName("id")
    private String id;
    @SerializedName("isFavorite")
    private boolean isFavorite;
    @SerializedName("isLike")
    private boolean isLike;
    /**
     * Counts arrive as strings, so a missing count reads back from its getter as "" rather than
     * "0".
     */
    @SerializedName("likeCount")
    private String likeCount;
    @SerializedName("commentCount")
    private String commentCount;
    @SerializedName("pageViews")
    private String pageViews;
    @SerializedName("playUrl")
    private String playUrl;
    @SerializedName("sharesCount")
    private String sharesCount;
    @SerializedName("title")
    private String title;
    @SerializedName("user")
    private MicroVideoUser user;
    @SerializedName("userId")
    private String userId;
    @SerializedName("webShareUrl")
    private String webShareUrl;
    @SerializedName("width")
    private int width;

    public String getTitle() {
        return defaultValue(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverPicture() {
        return defaultValue(coverPicture);
    }

    public void setCoverPicture(String coverPicture) {
        this.coverPicture = coverPicture;
    }

    public String getLikeCount() {
        return defaultValue(likeCount);
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getCommentCount() {
        return defaultValue(commentCount);
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    int itemType;
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getPlayUrl() {
        return defaultValue( playUrl);
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public int getHigh() {
        return high;
    }

    public void setHigh(int high) {
        this.high = high;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public String getWebShareUrl() {
        return defaultValue(webShareUrl);
    }

    public void setWebShareUrl(String webShareUrl) {
        this.webShareUrl = webShareUrl;
    }

    public String getSharesCount() {
        return defaultValue(sharesCount);
    }

    public void setSharesCount(String sharesCount) {
        this.sharesCount = sharesCount;
    }

    public String getUserId() {
        return defaultValue(userId);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public MicroVideoUser getUser() {
        // A new placeholder is created on each call and never stored. Changes made to it are lost,
        // two calls return different objects, and its getId() is 0.
        return user == null ? new MicroVideoUser() : user;
    }

    public void setUser(MicroVideoUser user) {
        this.user = user;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public String getId() {
        return defaultValue( id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPageViews() {
        return defaultValue( pageViews);
    }

    public void setPageViews(String pageViews) {
        this.pageViews = pageViews;
    }

    /**
     * null maps to "" and every other value passes through unchanged.
     */
    private String defaultValue(String s) {
        if (s == null) {
            return "";
        }
        return s;
    }
}

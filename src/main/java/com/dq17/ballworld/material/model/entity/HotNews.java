/*
 * Holds one hot-news entry: string ids, a title, a status, a recommend title and a related id,
 * plus an integer media type and a type. Each String getter passes its field through defaultValue,
 * so callers get "" rather than null, while the int fields read 0 until set.
 */
package com.dq17.ballworld.material.model.entity;

public class HotNews {

    private String id;
    private String newsId;
    private String newsTitle;
    private String status;
    private int mediaType;
    private String recommendTitle;
    private String relatedId;
    private int type;

    /**
     * Setters store the raw value, so a null set here is still stored and is only masked on read.
     */
    public String getId() {
        return defaultValue(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNewsId() {
        return defaultValue(newsId);
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getNewsTitle() {
        return defaultValue(newsTitle);
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public String getStatus() {
        return defaultValue(status);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public String getRecommendTitle() {
        return defaultValue(recommendTitle);
    }

    public void setRecommendTitle(String recommendTitle) {
        this.recommendTitle = recommendTitle;
    }

    public String getRelatedId() {
        return defaultValue(relatedId);
    }

    public void setRelatedId(String relatedId) {
        this.relatedId = relatedId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Shared null guard for the String getters: null becomes "", and any other value, "" included,
     * is returned unchanged.
     */
    private String defaultValue(String value) {
        if (value == null) {
            return "";
        }
        return value;
    }
}

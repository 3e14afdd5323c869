/*
 * Carries one recommended anchor's data as Gson parses it from JSON through the SerializedName
 * keys. LiveDetailEntityV4.build reads its getters to fill one RecommendAnchorBean per entry,
 * keeping the input order.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;

public class LiveDetailRecommendEntity {
    @SerializedName("anchorId")
    private String anchorId;
    @SerializedName("isShow")
    private String isShow;
    @SerializedName("anchorHot")
    private String anchorHot;
    @SerializedName("liveHeadImage")
    private String liveHeadImage;
    @SerializedName("liveImage")
    private String liveImage;
    @SerializedName("liveTitle")
    private String liveTitle;
    /**
     * Boxed Integer, so a missing key leaves it null instead of 0; build does not copy it into the
     * recommendation bean.
     */
    @SerializedName("status")
    private Integer status;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("videoType")
    private String videoType;

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getIsShow() {
        // Kept as text here, unlike the int isShow of the detail entity. It is copied unchanged
        // into the recommendation bean, whose getter then passes it through DefaultV.stringV.
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public String getLiveImage() {
        return liveImage;
    }

    public void setLiveImage(String liveImage) {
        this.liveImage = liveImage;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getAnchorHot() {
        return anchorHot;
    }

    public void setAnchorHot(String anchorHot) {
        this.anchorHot = anchorHot;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLiveHeadImage() {
        return liveHeadImage;
    }

    public void setLiveHeadImage(String liveHeadImage) {
        this.liveHeadImage = liveHeadImage;
    }
}

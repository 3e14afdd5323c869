/*
 * Gson model for a recorded live video item: title, start time, view and barrage counts, cover,
 * anchor name and avatar, duration and quality, all kept as strings, plus a piracy flag and a
 * zone-display switch. Only getCoverPic and getIsHide replace a missing value. The other getters
 * return what Gson read, which may be null.
 */
package com.yb.ballworld.baselib.data.live.data;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.DefaultV;

/**
 * 直播视频数据
 *
 */
public class LiveVideoBean {

    @SerializedName("title")
    private String title;
    @SerializedName("startTime")
    private String startTime;
    @SerializedName("browseNum")
    private String browseNum;
    /**
     * Unlike barrageCount in LiveAboutVideo, which is a long, this count is a string and must be
     * parsed before any arithmetic.
     */
    @SerializedName("barrageNum")
    private String barrageNum;
    @SerializedName("coverPic")
    private String coverPic;
    @SerializedName("anchorNickName")
    private String anchorNickName;
    @SerializedName("anchorAvatar")
    private String anchorAvatar;
    @SerializedName("videoDuration")
    private String videoDuration;
    @SerializedName("videoQuality")
    private String videoQuality;

    @SerializedName("isHide")//是否是盗播
    private String isHide;

    /**
     * The serialized key keeps the "is" prefix while the accessors are isShowZone and setShowZone;
     * a missing key leaves the field false.
     */
    @SerializedName("isShowZone")
    private boolean isShowZone;//是否显示分区


    public boolean isShowZone() {
        return isShowZone;
    }

    public void setShowZone(boolean showZone) {
        isShowZone = showZone;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getBrowseNum() {
        return browseNum;
    }

    public void setBrowseNum(String browseNum) {
        this.browseNum = browseNum;
    }

    public String getBarrageNum() {
        return barrageNum;
    }

    public void setBarrageNum(String barrageNum) {
        this.barrageNum = barrageNum;
    }

    /**
     * Unlike title or avatar, the cover is passed through DefaultV.stringV before it is returned,
     * rather than handed back raw.
     */
    public String getCoverPic() {
        return DefaultV.stringV(coverPic);
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public String getAnchorNickName() {
        return anchorNickName;
    }

    public void setAnchorNickName(String anchorNickName) {
        this.anchorNickName = anchorNickName;
    }

    public String getAnchorAvatar() {
        return anchorAvatar;
    }

    public void setAnchorAvatar(String anchorAvatar) {
        this.anchorAvatar = anchorAvatar;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public String getVideoQuality() {
        return videoQuality;
    }

    public void setVideoQuality(String videoQuality) {
        this.videoQuality = videoQuality;
    }

    /**
     * Null becomes "", so callers can compare the flag text without a null check; any other value,
     * including "", is returned as read.
     */
    public String getIsHide() {
        return isHide == null ? "" : isHide;
    }

    public void setIsHide(String isHide) {
        this.isHide = isHide;
    }
}

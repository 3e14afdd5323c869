/*
 * Gson model for a live room or video entry, holding room, chat, anchor and match ids, titles,
 * images, counts, several int flags and a nested set of stream addresses. Gson fills the fields
 * through their SerializedName keys, and callers then read them through the getters. The setters
 * let code build or patch an entry by hand. The nested PlayAddrBean carries one address per stream
 * protocol.
 */
package com.yb.ballworld.baselib.data.live.data;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.DefaultV;

/**
 * Gson model for a live room or video item. Most getters return the raw field and may return null;
 * only getIsHide, getAnchorHot and getIsGreenLive substitute a default.
 */
public class LiveAboutVideo {

    @SerializedName("roomId")
    private String roomId;
    @SerializedName("chatId")
    private String chatId;
    @SerializedName("anchorId")
    private String anchorId;
    @SerializedName("matchId")
    private String matchId;
    @SerializedName("liveTitle")
    private String liveTitle;
    /**
     * Primitive int flags such as this one read as 0 when their key is absent from the JSON,
     * because Gson leaves the Java default in place.
     */
    @SerializedName("liveType")
    private int liveType;
    @SerializedName("isHot")
    private int isHot;
    @SerializedName("liveHeadImage")
    private String liveHeadImage;
    @SerializedName("nickname")
    private String nickname;
    /**
     * scanCount is kept as a string while barrageCount below is a long, so the two counts need
     * different handling when compared or formatted.
     */
    @SerializedName("scanCount")
    private String scanCount;
    @SerializedName("openDate")
    private String openDate;
    /**
     * Nested object that stays null when the response has no playAddr key, so getPlayAddr callers
     * must check it before reading a stream address.
     */
    @SerializedName("playAddr")
    private PlayAddrBean playAddr;
    @SerializedName("streamServerType")
    private String streamServerType;
    @SerializedName("liveImage")
    private String liveImage;
    @SerializedName("appImage")
    private String appImage;
    @SerializedName("webImage")
    private String webImage;
    @SerializedName("isShow")
    private int isShow;

    /**
     * Held as a string rather than an int flag, so its values are compared as text.
     */
    @SerializedName("isHide")//是否是盗播
    private String isHide;

    @SerializedName("videoType")
    private int videoType;//视频标清高清

    @SerializedName("barrageCount")
    private long barrageCount;//弹幕数量

    @SerializedName("anchorHot")
    private String anchorHot;//主播热度

    @SerializedName("isGreenLive")
    private Integer isGreenLive;

    /**
     * isGreenLive is a boxed Integer because Gson leaves it null when the key is absent; a null
     * field is read here as 0, the same default the other int flags get.
     */
    public int getIsGreenLive() {
        return isGreenLive == null ? 0 : isGreenLive;
    }

    /**
     * Autoboxes the int, so after this call the field is non-null and getIsGreenLive returns
     * exactly the value set; for example, setIsGreenLive(1) then getIsGreenLive() gives 1.
     */
    public void setIsGreenLive(int isGreenLive) {
        this.isGreenLive = isGreenLive;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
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

    /**
     * Returns the nested bean itself, so changes made through its setters show up in this object.
     */
    public PlayAddrBean getPlayAddr() {
        return playAddr;
    }

    public void setPlayAddr(PlayAddrBean playAddr) {
        this.playAddr = playAddr;
    }

    public String getLiveHeadImage() {
        return liveHeadImage;
    }

    public void setLiveHeadImage(String liveHeadImage) {
        this.liveHeadImage = liveHeadImage;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getScanCount() {
        return scanCount;
    }

    public void setScanCount(String scanCount) {
        this.scanCount = scanCount;
    }

    public String getStreamServerType() {
        return streamServerType;
    }

    public void setStreamServerType(String streamServerType) {
        this.streamServerType = streamServerType;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getAppImage() {
        return appImage;
    }

    public void setAppImage(String appImage) {
        this.appImage = appImage;
    }

    public String getWebImage() {
        return webImage;
    }

    public void setWebImage(String webImage) {
        this.webImage = webImage;
    }

    public int getIsHot() {
        return isHot;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public String getOpenDate() {
        return openDate;
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public long getBarrageCount() {
        return barrageCount;
    }

    public void setBarrageCount(long barrageCount) {
        this.barrageCount = barrageCount;
    }

    /**
     * Only null is replaced: a missing isHide gives "", while a present value, including "", is
     * returned unchanged.
     */
    public String getIsHide() {
        return isHide == null ? "" : isHide;
    }

    public void setIsHide(String isHide) {
        this.isHide = isHide;
    }

    /**
     * The value returned for a missing heat comes from DefaultV.stringV; this class does no
     * further formatting.
     */
    public String getAnchorHot() {
        return DefaultV.stringV(anchorHot);
    }

    public void setAnchorHot(String anchorHot) {
        this.anchorHot = anchorHot;
    }
    /**
     * Stream addresses for one room keyed by protocol: rtmp, flv and m3u8. Each getter returns its
     * raw field, so a protocol absent from the JSON yields null.
     */
    public static class PlayAddrBean {

        @SerializedName("rtmp")
        private String rtmp;
        @SerializedName("flv")
        private String flv;
        @SerializedName("m3u8")
        private String m3u8;

        public String getRtmp() {
            return rtmp;
        }

        public void setRtmp(String rtmp) {
            this.rtmp = rtmp;
        }

        public String getFlv() {
            return flv;
        }

        public void setFlv(String flv) {
            this.flv = flv;
        }

        public String getM3u8() {
            return m3u8;
        }

        public void setM3u8(String m3u8) {
            this.m3u8 = m3u8;
        }
    }
}

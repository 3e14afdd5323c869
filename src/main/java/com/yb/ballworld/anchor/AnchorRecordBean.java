/*
 * Models one entry of a recorded-broadcast list parsed from JSON, and serves as a row in a
 * multi-item list adapter through MultiItemEntity. Identifiers and type codes are primitives that
 * stay 0 when absent. String getters route through deafaultValue, so they never return null. Two
 * nested beans hold stream addresses: PlayAddrBean has flv, m3u8 and rtmp, and RecordAddrBean has
 * flv, m3u8 and mp4. Each offers getCanPlayUrl to pick one address. getItemType supplies the view
 * type the adapter uses for the row.
 */
package com.yb.ballworld.anchor;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 主播回放列表对象
 */
public class AnchorRecordBean implements MultiItemEntity {

    @SerializedName("anchorId")
    private long anchorId;
    @SerializedName("barrageCount")
    private String barrageCount;
    @SerializedName("browseNum")
    private String browseNum;
    @SerializedName("endDate")
    private String endDate;
    @SerializedName("headImageUrl")
    private String headImageUrl;
    @SerializedName("id")
    private long id;
    @SerializedName("liveTitle")
    private String liveTitle;
    @SerializedName("liveType")
    private int liveType;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("openDate")
    private String openDate;
    /**
     * Null when the JSON omits it. getPlayAddr substitutes no default, so callers must check it
     * before calling getCanPlayUrl.
     */
    @SerializedName("playAddr")
    private PlayAddrBean playAddr;
    @SerializedName("pushUrl")
    private String pushUrl;
    /**
     * Same as playAddr: it may be null after parsing and is returned unchanged.
     */
    @SerializedName("recordAddr")
    private RecordAddrBean recordAddr;
    @SerializedName("recordImg")
    private String recordImg;
    @SerializedName("roomId")
    private long roomId;
    @SerializedName("status")
    private int status;
    @SerializedName("title")
    private String title;
    @SerializedName("totalTime")
    private String totalTime;
    @SerializedName("userId")
    private long userId;
    @SerializedName("videoType")
    private int videoType;
    /**
     * Primitive int. getItemType's switch reads it, but the value does not change the result.
     */
    @SerializedName("leagueId")
    private int leagueId; // 赛事id

    public int getLeagueId() {
        return leagueId;
    }

    /**
     * Takes a boxed Integer but stores it into a primitive, so passing null throws a
     * NullPointerException during unboxing. getLeagueId returns a plain int.
     */
    public void setLeagueId(Integer leagueId) {
        this.leagueId = leagueId;
    }

    public long getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(long anchorId) {
        this.anchorId = anchorId;
    }

    public String getBarrageCount() {
        return deafaultValue(barrageCount);
    }

    public void setBarrageCount(String barrageCount) {
        this.barrageCount = barrageCount;
    }

    public String getBrowseNum() {
        return deafaultValue(browseNum);
    }

    public void setBrowseNum(String browseNum) {
        this.browseNum = browseNum;
    }

    public String getEndDate() {
        return deafaultValue(endDate);
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getHeadImageUrl() {
        return deafaultValue(headImageUrl);
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLiveTitle() {
        return deafaultValue(liveTitle);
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

    public String getMobile() {
        return deafaultValue(mobile);
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return deafaultValue(nickname);
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getOpenDate() {
        return deafaultValue(openDate);
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    public PlayAddrBean getPlayAddr() {
        return playAddr;
    }

    public void setPlayAddr(PlayAddrBean playAddr) {
        this.playAddr = playAddr;
    }

    public String getPushUrl() {
        return deafaultValue(pushUrl);
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public RecordAddrBean getRecordAddr() {
        return recordAddr;
    }

    public void setRecordAddr(RecordAddrBean recordAddr) {
        this.recordAddr = recordAddr;
    }

    public String getRecordImg() {
        return deafaultValue(recordImg);
    }

    public void setRecordImg(String recordImg) {
        this.recordImg = recordImg;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return deafaultValue(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTotalTime() {
        return deafaultValue(totalTime);
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    /**
     * Null becomes an empty string and any other value is returned unchanged; for example, a
     * missing totalTime reads as an empty string rather than null.
     */
    private String deafaultValue(String v) {
        if (v == null) {
            return "";
        }
        return v;
    }

    @Override
    public int getItemType() {
        switch (leagueId) {
            default:
                return 1;
        }
    }

    /**
     * Live stream addresses keyed by protocol. Fields stay null when missing, and the getters
     * return them unchanged.
     */
    public static class PlayAddrBean {

        @SerializedName("flv")
        private String flv;
        @SerializedName("m3u8")
        private String m3u8;
        @SerializedName("rtmp")
        private String rtmp;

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

        /**
         * Returns the first non-null address in the order m3u8, flv, rtmp, and null when all three
         * are null. For example, with m3u8 null and both flv and rtmp set, it returns the flv
         * address. Only null is tested, so a present but blank m3u8 value is still chosen over
         * flv.
         */
        public String getCanPlayUrl() {
            return m3u8 != null ? m3u8 : flv != null ? flv : rtmp != null ? rtmp : null;
        }
    }

    /**
     * Recorded-file addresses. Unlike PlayAddrBean, it implements Serializable and carries mp4
     * instead of rtmp.
     */
    public static class RecordAddrBean implements Serializable {

        @SerializedName("flv")
        private String flv;
        @SerializedName("m3u8")
        private String m3u8;
        @SerializedName("mp4")
        private String mp4;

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

        public String getMp4() {
            return mp4;
        }

        public void setMp4(String mp4) {
            this.mp4 = mp4;
        }

        /**
         * Uses the same first-non-null rule as PlayAddrBean.getCanPlayUrl, in the order m3u8, flv,
         * mp4. With only mp4 set it returns the mp4 address, and with none set it returns null.
         */
        public String getCanPlayUrl() {
            return m3u8 != null ? m3u8 : flv != null ? flv : mp4 != null ? mp4 : null;
        }
    }
}

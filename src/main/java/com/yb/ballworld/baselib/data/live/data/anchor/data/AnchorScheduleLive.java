/*
 * Models the same live-room payload as AnchorScheduleAnchor, but binds id, userId, chatId, fans,
 * matchId, roomRecordId and totalCount to long and keeps scanCount as a String. Gson fills every
 * field by its key, getters return fields as stored, and only getScreenShotUrl() passes its value
 * through DefaultV.stringV. Playback goes through the nested PlayAddrBean: callers test hasLive()
 * and then take getCanPlayUrl(), which prefers m3u8, then flv, then rtmp. A missing numeric key
 * leaves 0, and a non-numeric value for a long field makes Gson reject the whole response.
 */
package com.yb.ballworld.baselib.data.live.data.anchor.data;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.DefaultV;

public class AnchorScheduleLive
{


    /**
     * id, userId and chatId are longs, so 0 stands for both a missing key and a real 0, and an id
     * outside the long range cannot be parsed.
     */
    @SerializedName("id")
    private long id;
    @SerializedName("userId")
    private long userId;
    @SerializedName("anchorId")
    private String anchorId;
    @SerializedName("title")
    private String title;
    /**
     * liveType, status, isShow and chatRoomStatus are ints that read 0 when their key is missing.
     */
    @SerializedName("liveType")
    private int liveType;
    @SerializedName("status")
    private int status;
    @SerializedName("isShow")
    private int isShow;
    @SerializedName("screenShotUrl")
    private String screenShotUrl;
    /**
     * scanCount is a String here, while AnchorScheduleAnchor holds it as a long; fans goes the
     * opposite way. Code moving values between the two beans must convert these fields.
     */
    @SerializedName("scanCount")
    private String scanCount;
    @SerializedName("fans")
    private long fans;
    @SerializedName("streamServerType")
    private String streamServerType;
    @SerializedName("pushUrl")
    private String pushUrl;
    @SerializedName("chatId")
    private long chatId;
    /**
     * Dates stay as raw strings; no parsing or format check happens here.
     */
    @SerializedName("openDate")
    private String openDate;
    @SerializedName("createDate")
    private String createDate;
    @SerializedName("modifyDate")
    private String modifyDate;
    @SerializedName("nickName")
    private String nickName;
    @SerializedName("desc")
    private String desc;
    @SerializedName("headImageUrl")
    private String headImageUrl;
    @SerializedName("anchorHot")
    private int anchorHot;
    /**
     * Null when the response omits playAddr; check it before calling hasLive() or getCanPlayUrl().
     */
    @SerializedName("playAddr")
    private PlayAddrBean playAddr;
    @SerializedName("roomDesc")
    private String roomDesc;
    @SerializedName("roomRecordDesc")
    private String roomRecordDesc;
    @SerializedName("systemDesc")
    private String systemDesc;
    @SerializedName("roomImg")
    private String roomImg;
    @SerializedName("browseNum")
    private String browseNum;
    @SerializedName("roomRecordId")
    private long roomRecordId;
    /**
     * matchId and roomRecordId read 0 when absent, so callers cannot tell a missing match from one
     * whose id is 0.
     */
    @SerializedName("matchId")
    private long matchId;
    @SerializedName("matchInfo")
    private String matchInfo;
    @SerializedName("chatRoomStatus")
    private int chatRoomStatus;
    @SerializedName("totalCount")
    private long totalCount;


    public int getAnchorHot() {
        return anchorHot;
    }

    public void setAnchorHot(int anchorHot) {
        this.anchorHot = anchorHot;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getBrowseNum() {
        return browseNum;
    }

    public void setBrowseNum(String browseNum) {
        this.browseNum = browseNum;
    }

    public long getChatId() {
        return chatId;
    }

    public void setChatId(long chatId) {
        this.chatId = chatId;
    }

    public int getChatRoomStatus() {
        return chatRoomStatus;
    }

    public void setChatRoomStatus(int chatRoomStatus) {
        this.chatRoomStatus = chatRoomStatus;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public long getFans() {
        return fans;
    }

    public void setFans(long fans) {
        this.fans = fans;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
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

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public long getMatchId() {
        return matchId;
    }

    public void setMatchId(long matchId) {
        this.matchId = matchId;
    }

    public String getMatchInfo() {
        return matchInfo;
    }

    public void setMatchInfo(String matchInfo) {
        this.matchInfo = matchInfo;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getOpenDate() {
        return openDate;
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
        return pushUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public String getRoomDesc() {
        return roomDesc;
    }

    public void setRoomDesc(String roomDesc) {
        this.roomDesc = roomDesc;
    }

    public String getRoomImg() {
        return roomImg;
    }

    public void setRoomImg(String roomImg) {
        this.roomImg = roomImg;
    }

    public String getRoomRecordDesc() {
        return roomRecordDesc;
    }

    public void setRoomRecordDesc(String roomRecordDesc) {
        this.roomRecordDesc = roomRecordDesc;
    }

    public long getRoomRecordId() {
        return roomRecordId;
    }

    public void setRoomRecordId(long roomRecordId) {
        this.roomRecordId = roomRecordId;
    }

    public String getScanCount() {
        return scanCount;
    }

    public void setScanCount(String scanCount) {
        this.scanCount = scanCount;
    }

    /**
     * The only getter in this class that goes through DefaultV.stringV. Every other getter,
     * including those for the image fields headImageUrl and roomImg, returns its field raw and may
     * give null.
     */
    public String getScreenShotUrl() {
        return DefaultV.stringV(screenShotUrl);
    }

    public void setScreenShotUrl(String screenShotUrl) {
        this.screenShotUrl = screenShotUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStreamServerType() {
        return streamServerType;
    }

    public void setStreamServerType(String streamServerType) {
        this.streamServerType = streamServerType;
    }

    public String getSystemDesc() {
        return systemDesc;
    }

    public void setSystemDesc(String systemDesc) {
        this.systemDesc = systemDesc;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Has the same three stream fields and selection logic as AnchorScheduleAnchor.PlayAddrBean,
     * but is a separate type, so a change to one does not reach the other.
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

        public boolean hasLive()
        {
            // Checks the same fields as getCanPlayUrl(), so it returns true exactly when that
            // method returns non-null.
            return flv != null || m3u8 != null || rtmp != null;
        }

        /**
         * 获取可播放的直播流
         * predicated hasLive
         * @return 可播放的直播流
         */
        public String getCanPlayUrl()
        {
            // Returns m3u8 if non-null, else flv, else rtmp, else null. With only rtmp set to "r",
            // the chain falls through both earlier tests and yields "r". A non-null but blank m3u8
            // still wins.
            return m3u8 != null ? m3u8 : (flv != null ? flv : (rtmp != null ? rtmp : null));
        }
    }

}

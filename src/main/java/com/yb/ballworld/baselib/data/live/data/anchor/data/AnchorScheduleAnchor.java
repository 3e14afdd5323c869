/*
 * Models one anchor's live room as parsed by Gson: room and chat ids, title and descriptions,
 * status and visibility flags, counts, timestamps, and a nested PlayAddrBean holding up to three
 * stream addresses. Getters and setters pass fields through unchanged, so any key absent from the
 * JSON reads back as null for object fields and 0 for the int and long fields. Playback goes
 * through getPlayAddr(): callers check hasLive() and then take getCanPlayUrl(), which picks m3u8
 * before flv before rtmp. Ids and counts such as id, userId, chatId, matchId, fans and totalCount
 * are Strings here, whereas AnchorScheduleLive maps the same keys to long.
 */
package com.yb.ballworld.baselib.data.live.data.anchor.data;

import com.google.gson.annotations.SerializedName;

public class AnchorScheduleAnchor
{

    /**
     * Because the ids are Strings, a numeric id from the server is held as its text form, with no
     * long range limit and no numeric parsing.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("chatId")
    private String chatId;
    @SerializedName("anchorId")
    private String anchorId;
    @SerializedName("title")
    private String title;
    /**
     * liveType, status and isShow are plain ints, so a missing key leaves 0, which cannot be told
     * apart from an explicit 0 sent by the server.
     */
    @SerializedName("liveType")
    private int liveType;
    @SerializedName("status")
    private int status;
    @SerializedName("isShow")
    private int isShow;
    @SerializedName("screenShotUrl")
    private String screenShotUrl;
    @SerializedName("fans")
    private String fans;
    @SerializedName("streamServerType")
    private String streamServerType;
    @SerializedName("pushUrl")
    private String pushUrl;
    /**
     * openDate, createDate and modifyDate are kept as raw strings; nothing in this class parses or
     * checks their format.
     */
    @SerializedName("openDate")
    private String openDate;
    @SerializedName("createDate")
    private String createDate;
    @SerializedName("modifyDate")
    private String modifyDate;
    /**
     * The key is nickName with a capital N, unlike the nickname key in AnchorRankBean, so the two
     * beans cannot read this field from the same JSON shape.
     */
    @SerializedName("nickName")
    private String nickName;
    @SerializedName("desc")
    private String desc;
    @SerializedName("headImageUrl")
    private String headImageUrl;
    @SerializedName("anchorHot")
    private int anchorHot;
    /**
     * Null when the response has no playAddr object; callers must check for that before calling
     * hasLive() or getCanPlayUrl() on it.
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
    private String roomRecordId;
    @SerializedName("matchId")
    private String matchId;
    @SerializedName("matchInfo")
    private String matchInfo;
    @SerializedName("totalCount")
    private String totalCount;
    @SerializedName("userId")
    private String userId;
    @SerializedName("chatRoomStatus")
    private int chatRoomStatus;
    /**
     * scanCount is a long, while the neighbouring counts browseNum, fans and totalCount are
     * Strings, so a non-numeric scanCount value makes Gson fail the whole parse rather than just
     * this field.
     */
    @SerializedName("scanCount")
    private long scanCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRoomImg() {
        return roomImg;
    }

    public void setRoomImg(String roomImg) {
        this.roomImg = roomImg;
    }

    public String getScreenShotUrl() {
        return screenShotUrl;
    }

    public void setScreenShotUrl(String screenShotUrl) {
        this.screenShotUrl = screenShotUrl;
    }

    public int getIsShow()
    {
        return isShow;
    }

    public void setIsShow(int isShow)
    {
        this.isShow = isShow;
    }

    public String getFans()
    {
        return fans;
    }

    public void setFans(String fans)
    {
        this.fans = fans;
    }

    public String getStreamServerType() {
        return streamServerType;
    }

    public void setStreamServerType(String streamServerType) {
        this.streamServerType = streamServerType;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public String getBrowseNum()
    {
        return browseNum;
    }

    public void setBrowseNum(String browseNum)
    {
        this.browseNum = browseNum;
    }

    public long getScanCount() {
        return scanCount;
    }

    public void setScanCount(long scanCount) {
        this.scanCount = scanCount;
    }

    public String getRoomRecordId() {
        return roomRecordId;
    }

    public void setRoomRecordId(String roomRecordId) {
        this.roomRecordId = roomRecordId;
    }

    public String getOpenDate()
    {
        return openDate;
    }

    public void setOpenDate(String openDate)
    {
        this.openDate = openDate;
    }

    public String getCreateDate()
    {
        return createDate;
    }

    public void setCreateDate(String createDate)
    {
        this.createDate = createDate;
    }

    public String getModifyDate()
    {
        return modifyDate;
    }

    public void setModifyDate(String modifyDate)
    {
        this.modifyDate = modifyDate;
    }

    public int getChatRoomStatus() {
        return chatRoomStatus;
    }

    public void setChatRoomStatus(int chatRoomStatus) {
        this.chatRoomStatus = chatRoomStatus;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getMatchId()
    {
        return matchId;
    }

    public void setMatchId(String matchId)
    {
        this.matchId = matchId;
    }

    public String getMatchInfo()
    {
        return matchInfo;
    }

    public void setMatchInfo(String matchInfo)
    {
        this.matchInfo = matchInfo;
    }

    public String getRoomDesc() {
        return roomDesc;
    }

    public void setRoomDesc(String roomDesc) {
        this.roomDesc = roomDesc;
    }

    public String getRoomRecordDesc() {
        return roomRecordDesc;
    }

    public void setRoomRecordDesc(String roomRecordDesc) {
        this.roomRecordDesc = roomRecordDesc;
    }

    public String getSystemDesc() {
        return systemDesc;
    }

    public void setSystemDesc(String systemDesc) {
        this.systemDesc = systemDesc;
    }

    public PlayAddrBean getPlayAddr() {
        return playAddr;
    }

    public void setPlayAddr(PlayAddrBean playAddr) {
        this.playAddr = playAddr;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getDesc()
    {
        return desc;
    }

    public void setDesc(String desc)
    {
        this.desc = desc;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public int getAnchorHot() {
        return anchorHot;
    }

    public void setAnchorHot(int anchorHot) {
        this.anchorHot = anchorHot;
    }




    /**
     * Stream addresses for one room in three formats, any of which may be null. This type is
     * separate from AnchorScheduleLive.PlayAddrBean despite identical content, so instances of the
     * two cannot be swapped.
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
         * Tests exactly the three fields that getCanPlayUrl() looks at, so it is true precisely
         * when getCanPlayUrl() returns non-null.
         */
        public boolean hasLive()
        {
            return flv != null || m3u8 != null || rtmp != null;
        }

        /**
         * 获取可播放的直播流
         * predicated hasLive
         * @return 可播放的直播流
         */
        public String getCanPlayUrl()
        {
            // Preference order is m3u8, then flv, then rtmp, and the result is null only when all
            // three are null; for example, m3u8 null, flv "a" and rtmp "b" returns "a". Only null
            // is tested, so any non-null m3u8, even a blank one, wins over a filled flv.
            return m3u8 != null ? m3u8 : (flv != null ? flv : (rtmp != null ? rtmp : null));
        }
    }

}

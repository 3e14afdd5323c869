/*
 * Holds one live room and its anchor's details as plain fields, each set by its own setter and
 * read back by its getter. Most String getters pass the value through getString, so callers get ""
 * instead of null or empty text. getChatId, getMatchInfo, getRoomDesc, getRoomRecordDesc,
 * getSystemDesc and getPlayAddr return the field unchanged and can yield null. Int fields hold
 * codes and read 0 until set. No call order is needed, and nothing is validated or converted on
 * the way in.
 */
package com.yb.ballworld.baselib.api.entity;

import android.text.TextUtils;

/**
 * 描述：关注
 */

public class AnchorThisBean {

    /* 主播联系方式 */
    private String chatId;
    /* 主播id */
    private String id;
    /* 主播id*/
    private String anchorId;
    private String title;
    /* 直播形式 0：av 1：高清画质 */
    private int liveType;
    /* 视频直播状态码：1：直播中 2：未直播 3：即将直播 4：录播 6.直播关闭 */
    private int status;
    /* 视频直播房间封面 */
    private String roomImg;
    /* 主播头像 */
    private String headImageUrl;
    /* 房间截图 */
    private String screenShotUrl;
    /* 是否关注  1：关注 0：未关注 */
    private int isShow;
    /* 用户id */
    private String fans;
    /* 流服务类型 */
    private String streamServerType;
    /**
     * pushUrl, createDate, modifyDate and openDate are kept as raw strings; the dates are never
     * parsed here, so their format is whatever the setter received.
     */
    private String pushUrl;
    private String createDate;
    private String modifyDate;
    private String openDate;
    /*房间观看人数*/
    private String browseNum;
    /*直播记录id*/
    private String roomRecordId;
    /* 聊天室是否打开 */
    private int chatRoomStatus;
    /* 总印象值 */
    private String totalCount;
    /* 球赛 */
    private String matchId;

    private String matchInfo;

    /* 个人简介 */
    private String roomDesc;
    /* 直播记录简介 */
    private String roomRecordDesc;
    /* 系统权限描述 */
    private String systemDesc;

    private String playAddr;
    private String nickName;

    private String desc;

    /**
     * Returns "" when TextUtils.isEmpty reports the value null or of length zero, otherwise the
     * same reference; for example null and "" both become "", while " " (a space) is returned as
     * is because only length is checked.
     */
    private String getString(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return str;
    }

    /**
     * The accessor pair is named HeadImg but reads and writes the headImageUrl field, so search
     * for both names when renaming either.
     */
    public String getHeadImgUrl() {
        return getString(headImageUrl);
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImageUrl = headImgUrl;
    }

    public String getId() {
        return getString(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Unlike most getters here, returns chatId without getString, so an unset value comes back as
     * null.
     */
    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getAnchorId() {
        return getString(anchorId);
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getTitle() {
        return getString(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the stored code as is; an instance never given a liveType reads 0.
     */
    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    /**
     * There is no range check: any int set is returned, and an unset status reads 0, which is not
     * among the listed codes.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRoomImg() {
        return getString(roomImg);
    }

    public void setRoomImg(String roomImg) {
        this.roomImg = roomImg;
    }

    public String getScreenShotUrl() {
        return getString(screenShotUrl);
    }

    public void setScreenShotUrl(String screenShotUrl) {
        this.screenShotUrl = screenShotUrl;
    }

    /**
     * Reads 0 until setIsShow runs, which matches the not-followed value in the field note.
     */
    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public String getFans() {
        return getString(fans);
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public String getStreamServerType() {
        return getString(streamServerType);
    }

    public void setStreamServerType(String streamServerType) {
        this.streamServerType = streamServerType;
    }

    public String getPushUrl() {
        return getString(pushUrl);
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    /**
     * The count is a string, so it must be parsed before any arithmetic; an unset count reads back
     * as "" rather than "0".
     */
    public String getBrowseNum() {
        return getString(browseNum);
    }

    public void setBrowseNum(String browseNum) {
        this.browseNum = browseNum;
    }

    public String getRoomRecordId() {
        return getString(roomRecordId);
    }

    public void setRoomRecordId(String roomRecordId) {
        this.roomRecordId = roomRecordId;
    }

    public String getOpenDate() {
        return getString(openDate);
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    public String getCreateDate() {
        return getString(createDate);
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getModifyDate() {
        return getString(modifyDate);
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public int getChatRoomStatus() {
        return chatRoomStatus;
    }

    public void setChatRoomStatus(int chatRoomStatus) {
        this.chatRoomStatus = chatRoomStatus;
    }

    public String getTotalCount() {
        return getString(totalCount);
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getMatchId() {
        return getString(matchId);
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    /**
     * From here through getPlayAddr the getters return fields directly, so each of them can return
     * null as well as "".
     */
    public String getMatchInfo() {
        return matchInfo;
    }

    public void setMatchInfo(String matchInfo) {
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

    public String getPlayAddr() {
        return playAddr;
    }

    public void setPlayAddr(String playAddr) {
        this.playAddr = playAddr;
    }

    /**
     * nickName and desc go back through getString, so neither ever reads as null.
     */
    public String getNickName() {
        return getString(nickName);
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getDesc() {
        return getString(desc);
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}

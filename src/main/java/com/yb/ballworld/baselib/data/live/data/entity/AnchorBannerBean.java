/*
 * Holds one banner or highlighted live-room entry parsed by Gson, covering anchor, room, stream,
 * match, news and link data, all kept as Strings. Every getter routes through the private
 * defaultValue, so reading never yields null, while setters store values as given. Values that
 * look numeric or boolean, such as sort, browseNum and isShow, stay as text, and callers must
 * parse them.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;

public class AnchorBannerBean {
    /**
     * {
     * 描述: 主播精彩赛事列表
     * status: 活动状态 0 过期 1=可以用
     * image: 活动图片
     * roomId: 房间号
     * zone: 活动地区（英文逗号分隔）
     */
    @SerializedName("id")
    private String id;
    @SerializedName("anchorId")
    private String anchorId;
    @SerializedName("status")
    private String status;
    @SerializedName("image")
    private String image;
    /**
     * Kept as text, so ordering banners by comparing these strings directly puts "10" before "9".
     * Numeric order needs parsing first.
     */
    @SerializedName("sort")
    private String sort;
    @SerializedName("roomId")
    private String roomId;
    @SerializedName("headImageUrl")
    private String headImageUrl;
    @SerializedName("roomStatus")
    private String roomStatus;
    @SerializedName("matchType")
    private String matchType;
    @SerializedName("userName")
    private String userName;
    @SerializedName("nickName")
    private String nickName;
    @SerializedName("openDate")
    private String openDate;
    @SerializedName("playAddr")
    private String playAddr;
    @SerializedName("streamServerType")
    private String streamServerType;
    /**
     * getZone returns the comma-joined string unsplit. When the key is absent it returns "", and
     * "".split(",") gives a one-element array holding "" rather than an empty array.
     */
    @SerializedName("zone")
    private String zone;
    /**
     * A count stored as text; getBrowseNum gives "" rather than "0" when absent, so parsing it as
     * a number must handle the empty string.
     */
    @SerializedName("browseNum")
    private String browseNum;
    @SerializedName("matchId")
    private String matchId;
    @SerializedName("appImage")
    private String appImage;
    @SerializedName("liveTitle")
    private String liveTitle;
    @SerializedName("type")
    private String type;
    /**
     * A flag held as a String rather than a boolean. After defaultValue, an absent isShow and an
     * explicit empty value both read as "".
     */
    @SerializedName("isShow")
    private String isShow;//能否显示
    @SerializedName("url")
    private String url;

    /**
     * Same pattern for every getter below: null becomes "", and any other value, including "" or
     * whitespace, comes back unchanged.
     */
    public String getId() {
        return defaultValue(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAnchorId() {
        return defaultValue(anchorId);
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getStatus() {
        return defaultValue(status);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getImage() {
        return defaultValue(image);
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSort() {
        return defaultValue(sort);
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getRoomId() {
        return defaultValue(roomId);
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getHeadImageUrl() {
        return defaultValue(headImageUrl);
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public String getRoomStatus() {
        return defaultValue(roomStatus);
    }

    public void setRoomStatus(String roomStatus) {
        this.roomStatus = roomStatus;
    }

    public String getMatchType() {
        return defaultValue(matchType);
    }

    public void setMatchType(String matchType) {
        this.matchType = matchType;
    }

    public String getUserName() {
        return defaultValue(userName);
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return defaultValue(nickName);
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getOpenDate() {
        return defaultValue(openDate);
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    public String getPlayAddr() {
        return defaultValue(playAddr);
    }

    public void setPlayAddr(String playAddr) {
        this.playAddr = playAddr;
    }

    public String getStreamServerType() {
        return defaultValue(streamServerType);
    }

    public void setStreamServerType(String streamServerType) {
        this.streamServerType = streamServerType;
    }

    public String getZone() {
        return defaultValue(zone);
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getBrowseNum() {
        return defaultValue(browseNum);
    }

    public void setBrowseNum(String browseNum) {
        this.browseNum = browseNum;
    }

    public String getMatchId() {
        return defaultValue(matchId);
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getAppImage() {
        return defaultValue(appImage);
    }

    public void setAppImage(String appImage) {
        this.appImage = appImage;
    }

    public String getType() {
        return defaultValue(type);
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIsShow() {
        return defaultValue(isShow);
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public String getLiveTitle() {
        return defaultValue(liveTitle);
    }




    /**
     * Declared among the methods. Gson still binds newsId and newsType from their annotations
     * regardless of where they sit in the class.
     */
    @SerializedName("newsId")
    private String newsId;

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

    @SerializedName("newsType")
    private String newsType;
    /**
     * The setter for liveTitle; its getter sits further up, before the news fields.
     */
    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public String getUrl() {
        return defaultValue(url);
    }

    public void setUrl(String url) {
        this.url = url;
    }



    /**
     * Replaces only null with "". It does not trim or check for blank text. AnchorGroup has its
     * own private copy with the same logic.
     */
    private String defaultValue(String d) {
        if (d == null) return "";
        return d;
    }



}

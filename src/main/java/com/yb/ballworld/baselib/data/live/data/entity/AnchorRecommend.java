/*
 * Describes one recommended anchor or match slot, filled by Gson from the keys in each
 * @SerializedName. It covers the schedule window, recommend and room status, images for app and
 * web, stream address and server type, counts and sort order. All fields are Strings. Every getter
 * returns its field through the private defaultValue helper, so a null field always reads as "",
 * while setters store values unchanged, null included. Nothing is parsed or validated here; dates,
 * counts and the sort order stay as the server wrote them.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;

public class AnchorRecommend {

    /**
     * id
     */
    @SerializedName("id")
    private String id;

    /**
     * 主播ID
     */
    @SerializedName("anchorId")
    private String anchorId;

    /**
     * 描述
     */
    @SerializedName("description")
    private String description;

    /**
     * 开始时间
     */
    @SerializedName("startDate")
    private String startDate;

    /**
     * 结束时间
     */
    @SerializedName("endDate")
    private String endDate;

    /**
     * 热门推荐状态
     */
    @SerializedName("recommendStatus")
    private String recommendStatus;

    /**
     * 主播状态
     */
    @SerializedName("status")
    private String status;

    /**
     * 图片
     */
    @SerializedName("image")
    private String image;

    /**
     * 序号
     */
    @SerializedName("sort")
    private String sort;

    /**
     * 房间ID
     */
    @SerializedName("roomId")
    private String roomId;

    /**
     * 头像地址
     */
    @SerializedName("headImageUrl")
    private String headImageUrl;

    /**
     * 房间状态
     */
    @SerializedName("roomStatus")
    private String roomStatus;

    /**
     * 赛事类型
     */
    @SerializedName("matchType")
    private String matchType;

    /**
     * 用户名
     */
    @SerializedName("userName")
    private String userName;

    /**
     * 用户昵称
     */
    @SerializedName("nickName")
    private String nickName;

    /**
     * 开播时间
     */
    @SerializedName("openDate")
    private String openDate;

    /**
     * 直播地址
     */
    @SerializedName("playAddr")
    private String playAddr;

    /**
     * 流服务器类型
     */
    @SerializedName("streamServerType")
    private String streamServerType;

    /**
     * 直播类目
     */
    @SerializedName("zone")
    private String zone;

    /**
     * 浏览数
     */
    @SerializedName("browseNum")
    private String browseNum;

    /**
     * 赛事ID
     */
    @SerializedName("matchId")
    private String matchId;

    /**
     * app图片
     */
    @SerializedName("appImage")
    private String appImage;

    /**
     * web图片
     */
    @SerializedName("webImage")
    private String webImage;

    /**
     * 是否显示
     */
    @SerializedName("isShow")
    private String isShow;

    /**
     * 类型
     */
    @SerializedName("type")
    private String type;

    /**
     * 推荐浏览数
     */
    @SerializedName("recommendScanCount")
    private String recommendScanCount;

    /**
     * 标题
     */
    @SerializedName("liveTitle")
    private String liveTitle;

    /**
     * Setters assign directly, with no trimming or null check.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        // id, anchorId, roomId and matchId are distinct keys kept as strings. None is checked or
        // cross-filled, so an empty roomId stays empty even when anchorId is set.
        return defaultValue(id);
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getAnchorId() {
        return defaultValue(anchorId);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return defaultValue(description);
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * startDate and endDate are raw strings. Nothing here compares them to the clock or to each
     * other, so this class cannot tell whether a recommendation is active.
     */
    public String getStartDate() {
        return defaultValue(startDate);
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEndDate() {
        return defaultValue(endDate);
    }

    public void setRecommendStatus(String recommendStatus) {
        this.recommendStatus = recommendStatus;
    }

    /**
     * recommendStatus and status are separate codes; "" means the key was missing or null, not a
     * particular state.
     */
    public String getRecommendStatus() {
        return defaultValue(recommendStatus);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return defaultValue(status);
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage() {
        return defaultValue(image);
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    /**
     * The sort order is kept as text, so sorting by this string compares characters and "10" comes
     * before "9". Parse it first for numeric order, and handle "" from a missing value.
     */
    public String getSort() {
        return defaultValue(sort);
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() {
        return defaultValue(roomId);
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public String getHeadImageUrl() {
        return defaultValue(headImageUrl);
    }

    public void setRoomStatus(String roomStatus) {
        this.roomStatus = roomStatus;
    }

    public String getRoomStatus() {
        return defaultValue(roomStatus);
    }

    public void setMatchType(String matchType) {
        this.matchType = matchType;
    }

    public String getMatchType() {
        return defaultValue(matchType);
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return defaultValue(userName);
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return defaultValue(nickName);
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    public String getOpenDate() {
        return defaultValue(openDate);
    }

    public void setPlayAddr(String playAddr) {
        this.playAddr = playAddr;
    }

    /**
     * A single address string here, unlike the Map in AnchorItemEntity.playAddr. A missing address
     * reads as "", so check emptiness before using it.
     */
    public String getPlayAddr() {
        return defaultValue(playAddr);
    }

    public void setStreamServerType(String streamServerType) {
        this.streamServerType = streamServerType;
    }

    public String getStreamServerType() {
        return defaultValue(streamServerType);
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getZone() {
        return defaultValue(zone);
    }

    public void setBrowseNum(String browseNum) {
        this.browseNum = browseNum;
    }

    /**
     * browseNum and recommendScanCount are both counts held as text. An absent count reads as "",
     * and Integer.parseInt("") throws NumberFormatException.
     */
    public String getBrowseNum() {
        return defaultValue(browseNum);
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getMatchId() {
        return defaultValue(matchId);
    }

    public void setAppImage(String appImage) {
        this.appImage = appImage;
    }

    /**
     * appImage, webImage and image are independent fields, and none falls back to another.
     * Choosing which to show when one is "" is left to the caller.
     */
    public String getAppImage() {
        return defaultValue(appImage);
    }

    public void setWebImage(String webImage) {
        this.webImage = webImage;
    }

    public String getWebImage() {
        return defaultValue(webImage);
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return defaultValue(type);
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    /**
     * Visibility flag stored as a String. The "" from a missing key matches no explicit value, so
     * compare against a concrete value.
     */
    public String getIsShow() {
        return defaultValue(isShow);
    }

    public void setRecommendScanCount(String recommendScanCount) {
        this.recommendScanCount = recommendScanCount;
    }

    public String getRecommendScanCount() {
        return defaultValue(recommendScanCount);
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public String getLiveTitle() {
        return defaultValue(liveTitle);
    }

    /**
     * Returns "" for null and the argument otherwise: null gives "" and "3" gives "3". An empty or
     * whitespace string is returned unchanged.
     */
    private String defaultValue(String d) {
        return d == null ? "" : d;
    }
}

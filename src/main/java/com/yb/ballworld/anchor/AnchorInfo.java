/*
 * Holds one anchor's live-room entry as parsed from JSON, with each @SerializedName key bound to a
 * field. Most string getters pass through the private defaultValue helper, so callers get an empty
 * string instead of null. isEnvelope and isGuessing go through DefaultV.stringV instead. animUrl,
 * playAddr and mark are returned as stored and may be null. The two int flags stay at 0 when their
 * key is absent. Setters store values unchanged, so any normalisation happens only on read.
 */
package com.yb.ballworld.anchor;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.DefaultV;

/*
 * 主播视频对象
 * */
public class AnchorInfo {
    @SerializedName("animUrl")
    private String animUrl;
    @SerializedName("playAddr")
    private String playAddr;
    @SerializedName("anchorHot")
    private String anchorHot;
    @SerializedName("anchorId")
    private String anchorId;
    @SerializedName("browseNum")
    private String browseNum;
    @SerializedName("chatId")
    private String chatId;
    @SerializedName("fans")
    private String fans;
    @SerializedName("headImageUrl")
    private String headImageUrl;
    @SerializedName("id")
    private String id;
    @SerializedName("isShow")
    private String isShow;
    @SerializedName("liveType")
    private String liveType;
    @SerializedName("matchId")
    private String matchId;
    @SerializedName("matchInfo")
    private String matchInfo;
    @SerializedName("nickName")
    private String nickName;
    @SerializedName("roomImg")
    private String roomImg;
    @SerializedName("status")
    private String status;
    @SerializedName("streamServerType")
    private String streamServerType;
    @SerializedName("systemDesc")
    private String systemDesc;
    @SerializedName("title")
    private String title;
    @SerializedName("userId")
    private String userId;
    @SerializedName("isHide")
    private String isHide;
    @SerializedName("isEnvelope")
    private String isEnvelope;
    /**
     * Nested object rather than a string; getMark returns null when the JSON lacks it, so callers
     * must check it before use.
     */
    @SerializedName("mark")
    private MarkItem mark;
    /**
     * Kept as a primitive int, unlike the string flags beside it, so a missing key reads as 0 and
     * getIsGreenLive can never return null.
     */
    @SerializedName("isGreenLive")
    private int isGreenLive;
    @SerializedName("isRobot")
    private int isRobot;
    @SerializedName("leagueId")
    private String leagueId;
    // 0否 1是 赛事是否竞猜
    @SerializedName("isGuessing")
    private String isGuessing;

    public int getIsGreenLive() {
        return isGreenLive;
    }

    public void setIsGreenLive(int isGreenLive) {
        this.isGreenLive = isGreenLive;
    }

    /**
     * Returned without the empty-string default that most getters below apply, so a null left by
     * parsing reaches the caller.
     */
    public String getAnimUrl() {
        return animUrl;
    }

    public void setAnimUrl(String animUrl) {
        this.animUrl = animUrl;
    }

    /**
     * Like getAnimUrl, this has no null guard and returns the stored address as is.
     */
    public String getPlayAddr() {
        return playAddr;
    }

    public void setPlayAddr(String playAddr) {
        this.playAddr = playAddr;
    }

    /**
     * Normalised by DefaultV.stringV rather than by the local defaultValue helper used by most
     * other getters in this class.
     */
    public String getIsEnvelope() {
        return DefaultV.stringV(isEnvelope);
    }

    public void setIsEnvelope(String isEnvelope) {
        this.isEnvelope = isEnvelope;
    }

    public MarkItem getMark() {
        return mark;
    }

    public void setMark(MarkItem mark) {
        this.mark = mark;
    }

    /**
     * Counts such as this stay strings. The getter only swaps null for an empty string and does no
     * numeric parsing, so a caller converting it must handle empty or non-numeric text.
     */
    public String getAnchorHot() {
        return defaultValue(anchorHot);
    }

    public void setAnchorHot(String anchorHot) {
        this.anchorHot = anchorHot;
    }

    public String getAnchorId() {
        return defaultValue(anchorId);
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getBrowseNum() {
        return defaultValue(browseNum);
    }

    public void setBrowseNum(String browseNum) {
        this.browseNum = browseNum;
    }

    public String getChatId() {
        return defaultValue(chatId);
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getFans() {
        return defaultValue(fans);
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public String getHeadImageUrl() {
        return defaultValue(headImageUrl);
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public String getId() {
        return defaultValue(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsShow() {
        return defaultValue(isShow);
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public String getLiveType() {
        return defaultValue(liveType);
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public String getMatchId() {
        return defaultValue(matchId);
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getMatchInfo() {
        return defaultValue(matchInfo);
    }

    public void setMatchInfo(String matchInfo) {
        this.matchInfo = matchInfo;
    }

    public String getNickName() {
        return defaultValue(nickName);
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRoomImg() {
        return defaultValue(roomImg);
    }

    public void setRoomImg(String roomImg) {
        this.roomImg = roomImg;
    }

    public String getStatus() {
        return defaultValue(status);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStreamServerType() {
        return defaultValue(streamServerType);
    }

    public void setStreamServerType(String streamServerType) {
        this.streamServerType = streamServerType;
    }

    public String getSystemDesc() {
        return defaultValue(systemDesc);
    }

    public void setSystemDesc(String systemDesc) {
        this.systemDesc = systemDesc;
    }

    public String getTitle() {
        return defaultValue(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserId() {
        return defaultValue(userId);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getIsHide() {
        return defaultValue(isHide);
    }

    public void setIsHide(String isHide) {
        this.isHide = isHide;
    }

    public String nickname;
    public String liveImage;
    public String liveTitle;
    public String liveHeadImage;

    /**
     * Primitive like isGreenLive, so an absent key leaves it at 0.
     */
    public int getIsRobot() {
        return isRobot;
    }

    public void setIsRobot(int isRobot) {
        this.isRobot = isRobot;
    }

    public String getIsGuessing() {
        return DefaultV.stringV(isGuessing);
    }

    public void setIsGuessing(String isGuessing) {
        this.isGuessing = isGuessing;
    }

    /**
     * Maps null to an empty string and returns any other value unchanged; for example, null gives
     * an empty string and "12" stays "12". Most getters share it so that reading code can skip
     * null checks.
     */
    private String defaultValue(String v) {
        if (v == null) {
            return "";
        }
        return v;
    }
}

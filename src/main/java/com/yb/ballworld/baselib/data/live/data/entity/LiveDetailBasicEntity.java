/*
 * Holds the basic details of a live room as Gson reads them from JSON: anchor identity and image
 * fields, match and league ids, room and record ids, share and H5 addresses, and numeric show and
 * status codes. Unlike the other entity classes here, its getters return the raw fields, so any
 * String key absent from the response comes back null. The one derived value is getLevelInt, which
 * turns the text level into a number and falls back to zero.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;

public class LiveDetailBasicEntity {

    /**
     * leagueId, liveType and isRobot have no access modifier, so other classes in this package can
     * read and write them directly without going through the accessors.
     */
    @SerializedName("leagueId")
    int leagueId;

    @SerializedName("liveType")
    int liveType;

    @SerializedName("anchorHot")
    private String anchorHot;
    @SerializedName("anchorId")
    private String anchorId;
    @SerializedName("fans")
    private String fans;
    @SerializedName("fansType")
    private String fansType;
    @SerializedName("h5addr")
    private String h5addr;
    @SerializedName("headImageUrl")
    private String headImageUrl;
    /**
     * This field, roomRecordId and status are primitive ints that read 0 when their key is
     * missing, so a real 0 cannot be told apart from an absent value.
     */
    @SerializedName("isShow")
    private int isShow;
    @SerializedName("level")
    private String level;
    @SerializedName("levelImg")
    private String levelImg;
    @SerializedName("matchId")
    private String matchId;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("profile")
    private String profile;
    @SerializedName("roomId")
    private String roomId;
    @SerializedName("roomRecordId")
    private int roomRecordId;
    @SerializedName("shareUrl")
    private String shareUrl;
    @SerializedName("status")
    private int status;
    @SerializedName("stb")
    private String stb;
    @SerializedName("systemDesc")
    private String systemDesc;
    @SerializedName("userId")
    private String userId;
    /**
     * Stored as a String rather than a boolean, so checks on it compare text, and a missing key
     * gives null rather than false.
     */
    @SerializedName("isRobot")
    String isRobot;

    public int getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(int leagueId) {
        this.leagueId = leagueId;
    }

    public String getIsRobot() {
        return isRobot;
    }

    public void setIsRobot(String isRobot) {
        this.isRobot = isRobot;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public String getAnchorHot() {
        return anchorHot;
    }

    public void setAnchorHot(String anchorHot) {
        this.anchorHot = anchorHot;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public String getFansType() {
        return fansType;
    }

    public void setFansType(String fansType) {
        this.fansType = fansType;
    }

    public String getH5addr() {
        return h5addr;
    }

    public void setH5addr(String h5addr) {
        this.h5addr = h5addr;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    /**
     * Returns the raw text, which can be null; use getLevelInt when a number is needed.
     */
    public String getLevel() {
        return level;
    }

    /**
     * Parses the text level as a base-10 int, so "12" gives 12. "12a", " 12" with a leading space,
     * an empty string and a null level all make parseInt throw NumberFormatException, and each
     * ends up as 0.
     */
    public int getLevelInt() {
        try {
            return Integer.parseInt(level);
        } catch (NumberFormatException e) {
            // The failure is only printed and not rethrown, so a bad level never stops the caller
            // and simply reads as level 0.
            e.printStackTrace();
        }
        return 0;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLevelImg() {
        return levelImg;
    }

    public void setLevelImg(String levelImg) {
        this.levelImg = levelImg;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getRoomRecordId() {
        return roomRecordId;
    }

    public void setRoomRecordId(int roomRecordId) {
        this.roomRecordId = roomRecordId;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStb() {
        return stb;
    }

    public void setStb(String stb) {
        this.stb = stb;
    }

    public String getSystemDesc() {
        return systemDesc;
    }

    public void setSystemDesc(String systemDesc) {
        this.systemDesc = systemDesc;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

/*
 * Holds one anchor or room record as Gson fills it from JSON through the @SerializedName keys,
 * with one getter and one setter per field. Nearly every String getter passes its field through
 * defalutValue, so a key missing from the JSON, or a null given to a setter, reads back as an
 * empty string. The exceptions are leagueId, a primitive int that stays 0 when absent, and
 * recordAddr, a nested object returned as stored. Setters store their argument unchanged, so the
 * fields themselves can still hold null; only reads replace it.
 */
package com.yb.ballworld.baselib.data.live.data.anchor.entity;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.data.live.data.entity.LiveDetailEntityV3;

public class AnchorInfo2 {
    @SerializedName("roomRecordId")
    private String roomRecordId;
    @SerializedName("anchorHot")
    private String anchorHot;

    /**
     * Primitive int, so a JSON body without leagueId leaves it at 0, and callers cannot tell an
     * absent league from an actual 0.
     */
    @SerializedName("leagueId")
    private int leagueId;
    public int getLeagueId() {
        return leagueId;
    }
    public void setLeagueId(int leagueId) {
        this.leagueId = leagueId;
    }
    @SerializedName("endDate")
    private String endDate;

    /**
     * Reuses the record-address type nested in LiveDetailEntityV3, so the same JSON object shape
     * parses into the same class in both places.
     */
    @SerializedName("recordAddr")
    private LiveDetailEntityV3.LiveRecordBean.RecordAddrBean recordAddr;

    @SerializedName("id")
    private String id;

    @SerializedName("userId")
    private String userId;

    @SerializedName("roomId")
    private String roomId;

    @SerializedName("anchorId")
    private String anchorId;

    @SerializedName("headImageUrl")
    private String headImageUrl;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("title")
    private String title;

    @SerializedName("liveTitle")
    private String liveTitle;

    @SerializedName("recordImg")
    private String recordImg;

    /**
     * Counts such as this and barrageCount are kept as strings; callers that need numbers must
     * parse them, and an absent count reads as "" rather than "0".
     */
    @SerializedName("browseNum")
    private String browseNum;

    @SerializedName("pushUrl")
    private String pushUrl;

    @SerializedName("liveType")
    private String liveType;

    @SerializedName("openDate")
    private String openDate;

    @SerializedName("status")
    private String status;

    @SerializedName("totalTime")
    private String totalTime;

    @SerializedName("videoType")
    private String videoType;

    /**
     * The value= form gives the same single-key mapping as the plain form used on the other
     * fields.
     */
    @SerializedName(value = "barrageCount")
    private String barrageCount;
    @SerializedName("matchId")
    private String matchId;
    @SerializedName("systemDesc")
    private String systemDesc;
    @SerializedName("roomStatus")
    private String roomStatus;
    @SerializedName("desc")
    private String desc;
    /**
     * Returns "" for null, so callers can call String methods on the result without a null check,
     * but a missing value and an empty one look the same.
     */
    public String getAnchorHot() {
        return defalutValue(anchorHot);
    }

    public void setAnchorHot(String anchorHot) {
        this.anchorHot = anchorHot;
    }

    public String getRoomRecordId() {
        return defalutValue(roomRecordId);
    }

    public void setRoomRecordId(String roomRecordId) {
        this.roomRecordId = roomRecordId;
    }

    public String getId() {
        return defalutValue(id);
    }

    public void setId(String id) {
        this.id = id;
    }


    public String getUserId() {
        return defalutValue(userId);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRoomId() {
        return defalutValue(roomId);
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getAnchorId() {
        return defalutValue(anchorId);
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getHeadImageUrl() {
        return defalutValue(headImageUrl);
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public String getNickname() {
        return defalutValue(nickname);
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return defalutValue(mobile);
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTitle() {
        return defalutValue(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLiveTitle() {
        return defalutValue(liveTitle);
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public String getRecordImg() {
        return defalutValue(recordImg);
    }

    public void setRecordImg(String recordImg) {
        this.recordImg = recordImg;
    }

    public String getBrowseNum() {
        return defalutValue(browseNum);
    }

    public void setBrowseNum(String browseNum) {
        this.browseNum = browseNum;
    }

    public String getPushUrl() {
        return defalutValue(pushUrl);
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public String getLiveType() {
        return defalutValue(liveType);
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public String getOpenDate() {
        return defalutValue(openDate);
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    public String getEndDate() {
        return defalutValue(endDate);
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * status and roomStatus are separate JSON keys, each kept on its own; neither getter falls
     * back to the other when its own value is empty.
     */
    public String getStatus() {
        return defalutValue(status);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTotalTime() {
        return defalutValue(totalTime);
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public String getVideoType() {
        return defalutValue(videoType);
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getBarrageCount() {
        return defalutValue(barrageCount);
    }

    public void setBarrageCount(String barrageCount) {
        this.barrageCount = barrageCount;
    }

    public String getMatchId() {
        return defalutValue(matchId);
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    /**
     * No defalutValue mapping here: this returns null when the JSON had no recordAddr object or
     * null was set, so callers must check before reading it.
     */
    public LiveDetailEntityV3.LiveRecordBean.RecordAddrBean getRecordAddr() {
        return recordAddr;
    }

    public void setRecordAddr(LiveDetailEntityV3.LiveRecordBean.RecordAddrBean recordAddr) {
        this.recordAddr = recordAddr;
    }

    public String getSystemDesc() {
        return defalutValue(systemDesc);
    }

    public void setSystemDesc(String systemDesc) {
        this.systemDesc = systemDesc;
    }

    public String getRoomStatus() {
        return defalutValue(roomStatus);
    }

    public void setRoomStatus(String roomStatus) {
        this.roomStatus = roomStatus;
    }

    public String getDesc() {
        return defalutValue(desc);
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }


    /**
     * Maps null to "" and passes any other value through unchanged, for example null gives "" and
     * "12" gives "12"; blank text or the literal text "null" is left as it is.
     */
    private String defalutValue(String value) {
        return value == null ? "" : value;
    }


}

/*
 * Describes one live room entry in search results, bound from JSON by Gson. Most string getters
 * wrap their field in DefaultV.stringV. getScreenShotUrl and getLeagueId return the raw field
 * instead, so they return null when the key is absent. The nested mark object and tempTime are
 * handed back exactly as stored.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.anchor.MarkItem;
import com.yb.ballworld.baselib.utils.DefaultV;

public class LiveSearchLive {
    @SerializedName("isEnvelope")
    private String isEnvelope;

    @SerializedName("anchorHot")
    private String anchorHot;
    @SerializedName("anchorId")
    private String anchorId;

    public int getIsGreenLive() {
        return isGreenLive;
    }

    public void setIsGreenLive(int isGreenLive) {
        this.isGreenLive = isGreenLive;
    }

    /**
     * isGreenLive is a public primitive int, so it reads 0 when the key is missing and can be
     * changed without its setter.
     */
    @SerializedName("isGreenLive")
    public int isGreenLive;

    @SerializedName("headImageUrl")
    private String headImageUrl;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("roomImg")
    private String roomImg;
    /**
     * screenShotUrl has a getter but no setter, so only deserialization fills it.
     */
    @SerializedName("screenShotUrl")
    private String screenShotUrl;
    @SerializedName("title")
    private String title;

    @SerializedName("leagueId")
    private String leagueId;
    /**
     * tempTime is a primitive long, so a missing key reads as 0. Its getter returns the value with
     * no unit or clock conversion.
     */
    @SerializedName("tempTime")
    private long tempTime;
    /**
     * The getter returns this reference itself, and it is null when the payload has no mark
     * object.
     */
    @SerializedName("mark")
    private MarkItem mark;
    @SerializedName("isGuessing")
    private String isGuessing;

    public String getIsEnvelope() {
        return DefaultV.stringV(isEnvelope);
    }

    public void setIsEnvelope(String isEnvelope) {
        this.isEnvelope = isEnvelope;
    }

    public String getAnchorHot() {
        return DefaultV.stringV(anchorHot);
    }

    public void setAnchorHot(String anchorHot) {
        this.anchorHot = anchorHot;
    }

    public String getAnchorId() {
        return DefaultV.stringV(anchorId);
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getHeadImageUrl() {
        return DefaultV.stringV(headImageUrl);
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public String getNickname() {
        return DefaultV.stringV(nickname);
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRoomImg() {
        return DefaultV.stringV(roomImg);
    }

    public void setRoomImg(String roomImg) {
        this.roomImg = roomImg;
    }

    public String getTitle() {
        return DefaultV.stringV(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getTempTime() {
        return tempTime;
    }

    public void setTempTime(long tempTime) {
        this.tempTime = tempTime;
    }

    public MarkItem getMark() {
        return mark;
    }

    public void setMark(MarkItem mark) {
        this.mark = mark;
    }

    public String getIsGuessing() {
        return DefaultV.stringV(isGuessing);
    }

    public void setIsGuessing(String isGuessing) {
        this.isGuessing = isGuessing;
    }

    /**
     * Unlike most string getters here, this one skips DefaultV.stringV, so a caller must handle
     * null.
     */
    public String getScreenShotUrl() {
        return screenShotUrl;
    }

    /**
     * This getter also returns the raw field without DefaultV.stringV, so an absent leagueId comes
     * back as null.
     */
    public String getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }
}

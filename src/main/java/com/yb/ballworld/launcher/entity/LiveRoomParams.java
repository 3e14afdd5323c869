/*
 * Describes a live room: its ids, the anchor's display data, the room notice, the linked match,
 * the video dimensions and a few flags. Gson fills each field from the JSON key named in its
 * annotation. There is no explicit constructor, so the default constructor runs and the
 * initializer on stb takes effect. Most String getters pass their field through DefaultV.stringV.
 * getStb and getShowImType return their field as stored. Each setter stores its argument without
 * changing it.
 */
package com.yb.ballworld.launcher.entity;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.DefaultV;

import java.io.Serializable;

public class LiveRoomParams implements Serializable {

    @SerializedName("roomId")
    private String roomId;

    //主播ID
    @SerializedName("anchorUserId")
    private String anchorUserId;

    /**
     * anchorId is stored and returned separately from anchorUserId, and nothing in this class
     * keeps the two in step.
     */
    @SerializedName("anchorId")
    private String anchorId;

    @SerializedName("chatId")
    private String chatId;

    @SerializedName("anchorHot")
    private String anchorHot;

    @SerializedName("anchorName")
    private String anchorName;

    @SerializedName("anchorHeadUrl")
    private String anchorHeadUrl;

    @SerializedName("anchorLevelUrl")
    private String anchorLevelUrl;

    @SerializedName("roomRecordId")
    private String roomRecordId;

    @SerializedName("isTest")
    private boolean isTest;

    @SerializedName("showImType")
    private String showImType;

    /**
     * liveUUID is a primitive int, so it reads 0 when the JSON leaves the key out.
     */
    @SerializedName("liveUUID")
    private int liveUUID;

    @SerializedName("roomNotice")
    private String roomNotice;

    /**
     * screenWidth and videoHeight are plain ints that are stored and returned unchanged, with no
     * unit conversion, and both read 0 when unset.
     */
    @SerializedName("screenWidth")
    private int screenWidth;
    @SerializedName("videoHeight")
    private int videoHeight;
    @SerializedName("matchId")
    private String matchId;
    @SerializedName("title")
    private String title;
    @SerializedName("isFromFloatWindow")
    private boolean isFromFloatWindow;
    /**
     * randomUserId is also an int, so it defaults to 0 rather than null.
     */
    @SerializedName("randomUserId")
    private int randomUserId;

    /**
     * stb starts as "" rather than null. getStb does no null handling of its own, so a new
     * instance returns "" until setStb or a JSON value replaces it.
     */
    @SerializedName("stb")
    private String stb = "";

    public String getStb() {
        return stb;
    }

    public void setStb(String stb) {
        this.stb = stb;
    }

    /**
     * The setter stores its raw argument, so the field itself can be null; only the getter routes
     * it through DefaultV.stringV.
     */
    public String getRoomId() {
        return DefaultV.stringV(roomId);
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getAnchorUserId() {
        return DefaultV.stringV(anchorUserId);
    }

    public void setAnchorUserId(String anchorUserId) {
        this.anchorUserId = anchorUserId;
    }

    public String getAnchorId() {
        return DefaultV.stringV(anchorId);
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getChatId() {
        return DefaultV.stringV(chatId);
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getAnchorHot() {
        return DefaultV.stringV(anchorHot);
    }

    public void setAnchorHot(String anchorHot) {
        this.anchorHot = anchorHot;
    }

    public String getAnchorName() {
        return DefaultV.stringV(anchorName);
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getAnchorHeadUrl() {
        return DefaultV.stringV(anchorHeadUrl);
    }

    public void setAnchorHeadUrl(String anchorHeadUrl) {
        this.anchorHeadUrl = anchorHeadUrl;
    }

    public String getAnchorLevelUrl() {
        return DefaultV.stringV(anchorLevelUrl);
    }

    public void setAnchorLevelUrl(String anchorLevelUrl) {
        this.anchorLevelUrl = anchorLevelUrl;
    }

    public String getRoomRecordId() {
        return DefaultV.stringV(roomRecordId);
    }

    public void setRoomRecordId(String roomRecordId) {
        this.roomRecordId = roomRecordId;
    }

    /**
     * The getter and setter are named test, while the field and the JSON key are both isTest; Gson
     * reads the annotation, not these method names.
     */
    public boolean isTest() {
        return isTest;
    }

    public void setTest(boolean test) {
        isTest = test;
    }

    /**
     * This getter returns showImType directly, unlike its String neighbours, so it can return
     * null.
     */
    public String getShowImType() {
        return showImType;
    }

    public void setShowImType(String showImType) {
        this.showImType = showImType;
    }

    public int getLiveUUID() {
        return liveUUID;
    }

    public void setLiveUUID(int liveUUID) {
        this.liveUUID = liveUUID;
    }

    public String getRoomNotice() {
        return DefaultV.stringV(roomNotice);
    }

    public void setRoomNotice(String roomNotice) {
        this.roomNotice = roomNotice;
    }

    public String getMatchId() {
        return DefaultV.stringV(matchId);
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getTitle() {
        return DefaultV.stringV(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public boolean isFromFloatWindow() {
        return isFromFloatWindow;
    }

    public void setFromFloatWindow(boolean fromFloatWindow) {
        isFromFloatWindow = fromFloatWindow;
    }

    public int getRandomUserId() {
        return randomUserId;
    }

    public void setRandomUserId(int randomUserId) {
        this.randomUserId = randomUserId;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }


}

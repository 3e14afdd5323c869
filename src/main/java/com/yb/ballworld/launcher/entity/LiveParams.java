/*
 * Holds the parameters for opening a live stream by anchor, and Gson maps each field to the JSON
 * key of the same name. Unset int and boolean fields keep their Java defaults of 0 and false.
 * getAnchorId and getTabName pass the stored value through defaultValue, so they return "" instead
 * of null. All other getters return the field exactly as stored.
 */
package com.yb.ballworld.launcher.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 开播带参数
 */
public class LiveParams implements Serializable {
    @SerializedName("flag")
    private int flag;

    @SerializedName("pauseStatus")
    private boolean pauseStatus; //播放开关状态

    @SerializedName("muteStatus")
    private boolean muteStatus; //静音开关状态

    @SerializedName("anchorId")
    private String anchorId;//主播Id

    @SerializedName("tabName")
    private String tabName;//tab名字

    @SerializedName("from")
    private int from;

    @SerializedName("isOpenFullScreen")
    private boolean isOpenFullScreen;//是否直接全屏

    @SerializedName("requestCode")
    private int requestCode;

    @SerializedName("type")
    private int type;


    /**
     * Gson uses this no-arg constructor when one is present, so each field starts at its Java
     * default until the JSON fills it.
     */
    public LiveParams() {
    }

    /**
     * tabName stays null here, but getTabName still returns "" for it.
     */
    public LiveParams(String anchorId) {
        this.anchorId = anchorId;
    }

    public LiveParams(String anchorId, String tabName) {
        this.anchorId = anchorId;
        this.tabName = tabName;
    }

    public boolean isPauseStatus() {
        return pauseStatus;
    }

    public void setPauseStatus(boolean pauseStatus) {
        this.pauseStatus = pauseStatus;
    }

    public boolean isMuteStatus() {
        return muteStatus;
    }

    public void setMuteStatus(boolean muteStatus) {
        this.muteStatus = muteStatus;
    }

    /**
     * A null anchorId, whether never set or set through setAnchorId(null), comes back as "", so
     * callers can compare or concatenate without a null check.
     */
    public String getAnchorId() {
        return defaultValue(anchorId);
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getTabName() {
        return defaultValue(tabName);
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public boolean isOpenFullScreen() {
        return isOpenFullScreen;
    }

    /**
     * The setter name has no "is" prefix, yet it writes isOpenFullScreen; the JSON key comes from
     * the annotation, not from this method name.
     */
    public void setOpenFullScreen(boolean openFullScreen) {
        isOpenFullScreen = openFullScreen;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Only null is replaced, so any other value, including "", is returned unchanged; it is
     * protected, so subclasses can reuse the same null-to-empty rule.
     */
    protected String defaultValue(String value) {
        if (value == null) {
            return "";
        }
        return value;
    }
}

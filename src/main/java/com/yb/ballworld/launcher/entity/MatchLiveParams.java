/*
 * Holds the parameters for opening the live stream of a match, identified by an int match id and a
 * sport type. It carries the same launch flags as the anchor-based parameters, plus playback
 * fields: a play type, a start animation URL, the is45 flag, a play URL and a string-to-string
 * map. Gson maps each field to the JSON key named in its annotation. Only getTabName replaces null
 * with ""; startAnimUrl, playUrl and map are returned as stored and can be null.
 */
package com.yb.ballworld.launcher.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

/**
 * 赛事开播
 */
public class MatchLiveParams implements Serializable {
    @SerializedName("flag")
    private int flag;

    @SerializedName("pauseStatus")
    private boolean pauseStatus; //播放开关状态

    @SerializedName("muteStatus")
    private boolean muteStatus; //静音开关状态

    /**
     * matchId is an int here, while LiveRoomParams stores its matchId as a String; it reads 0 when
     * unset.
     */
    @SerializedName("matchId")
    private int matchId;//赛事Id

    @SerializedName("sportType")
    private int sportType;//运动类型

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

    @SerializedName("playType")
    private int playType;

    @SerializedName("startAnimUrl")
    private String startAnimUrl;

    /**
     * The explicit false matches the boolean default, and the accessor for it is isIs45.
     */
    @SerializedName("is45")
    private boolean is45 = false;

    @SerializedName("playUrl")
    private String playUrl; //播放地址

    /**
     * Java serialization of this object succeeds only if the Map instance held here is itself
     * serializable, because the declared Map type does not ensure that.
     */
    @SerializedName("map")
    private Map<String, String> map;

    /**
     * Gson uses this constructor when one is present, so the is45 initializer runs before the JSON
     * values are applied.
     */
    public MatchLiveParams() {
    }

    /**
     * tabName stays null here, and getTabName turns that into "".
     */
    public MatchLiveParams(int matchId, int sportType) {
        this.matchId = matchId;
        this.sportType = sportType;
    }

    public MatchLiveParams(int matchId, int sportType, String tabName) {
        this.matchId = matchId;
        this.sportType = sportType;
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

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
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

    public int getPlayType() {
        return playType;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public String getStartAnimUrl() {
        return startAnimUrl;
    }

    public void setStartAnimUrl(String startAnimUrl) {
        this.startAnimUrl = startAnimUrl;
    }

    public boolean isIs45() {
        return is45;
    }

    public void setIs45(boolean is45) {
        this.is45 = is45;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    /**
     * This has the same null-to-empty logic as the method in LiveParams; the two classes do not
     * share code.
     */
    protected String defaultValue(String value) {
        if (value == null) {
            return "";
        }
        return value;
    }

    /**
     * The getter returns the stored reference itself, so any change a caller makes to the returned
     * map is also seen through this object.
     */
    public Map<String, String> getMap() {
        return map;
    }

    /**
     * The caller's map reference is stored as given, not copied.
     */
    public void setMap(Map<String, String> map) {
        this.map = map;
    }

}

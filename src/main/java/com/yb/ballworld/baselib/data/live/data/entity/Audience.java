/*
 * Holds one audience member's profile as Gson maps it from JSON: name, avatar, noble, wealth and
 * anchor level data, plus an int identity. Getters return the raw fields, so a missing string key
 * gives null and a missing int key leaves 0. toString prints every field for logging.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;

public class Audience {
    /**
     * Three distinct role codes, 1 to 3. The value 0, which an unset int holds by default, matches
     * none of them.
     */
    public static final int FLAG_ANCHOR = 1;
    public static final int FLAG_ADMIN = 2;
    public static final int FLAG_ROOM_MANAGER = 3;

    @SerializedName("headImgUrl")
    private String headImgUrl;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("nobleImg")
    private String nobleImg;
    @SerializedName("nobleLevel")
    private int nobleLevel;
    @SerializedName("userId")
    private String userId;
    @SerializedName("wealthImg")
    private String wealthImg;
    @SerializedName("wealthLevel")
    private int wealthLevel;
    @SerializedName("wealthName")
    private String wealthName;
    @SerializedName("anchorLevel")
    private int anchorLevel;
    @SerializedName("anchorLevelImg")
    private String anchorLevelImg;
    /**
     * Stored as a plain int with no check, so a payload value outside 1 to 3 is kept as it is.
     */
    @SerializedName("identity")
    private int identity;

    /**
     * Unlike the entities that default strings to "", this getter and the other string getters
     * here can return null, so callers must check before use.
     */
    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNobleImg() {
        return nobleImg;
    }

    public void setNobleImg(String nobleImg) {
        this.nobleImg = nobleImg;
    }

    /**
     * Levels are ints. An absent key leaves 0, which cannot be told apart from an explicit level
     * 0.
     */
    public int getNobleLevel() {
        return nobleLevel;
    }

    public void setNobleLevel(int nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getWealthImg() {
        return wealthImg;
    }

    public void setWealthImg(String wealthImg) {
        this.wealthImg = wealthImg;
    }

    public int getWealthLevel() {
        return wealthLevel;
    }

    public void setWealthLevel(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }

    public String getWealthName() {
        return wealthName;
    }

    public void setWealthName(String wealthName) {
        this.wealthName = wealthName;
    }

    public int getAnchorLevel() {
        return anchorLevel;
    }

    public void setAnchorLevel(int anchorLevel) {
        this.anchorLevel = anchorLevel;
    }

    public String getAnchorLevelImg() {
        return anchorLevelImg;
    }

    public void setAnchorLevelImg(String anchorLevelImg) {
        this.anchorLevelImg = anchorLevelImg;
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    /**
     * Strings are printed in single quotes and ints without them. A null field prints as null
     * inside the quotes, e.g. nickname='null'.
     */
    @Override
    public String toString() {
        return "Audience{" +
                "headImgUrl='" + headImgUrl + '\'' +
                ", nickname='" + nickname + '\'' +
                ", nobleImg='" + nobleImg + '\'' +
                ", nobleLevel=" + nobleLevel +
                ", userId='" + userId + '\'' +
                ", wealthImg='" + wealthImg + '\'' +
                ", wealthLevel=" + wealthLevel +
                ", wealthName='" + wealthName + '\'' +
                ", anchorLevel=" + anchorLevel +
                ", anchorLevelImg='" + anchorLevelImg + '\'' +
                ", identity=" + identity +
                '}';
    }
}

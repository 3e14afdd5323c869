/*
 * Describes one chat bullet message as Gson maps it from JSON: its int type, text, color, three
 * bubble background URLs, gift data, and the user and anchor names. Most string getters return ""
 * for a missing value, content through getDefault and the rest through inline checks, while
 * getColor returns the raw field. BubbleBG is a separate holder for three Bitmaps that Gson does
 * not touch.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

import android.graphics.Bitmap;

import com.google.gson.annotations.SerializedName;

public class ChatDanma {

    @SerializedName("type")
    private int type;
    @SerializedName("content")
    private String content;
    @SerializedName("color")
    private String color;
    @SerializedName("leftBGUrl")
    private String leftBGUrl;
    @SerializedName("centerBGUrl")
    private String centerBGUrl;
    @SerializedName("rightBGUrl")
    private String rightBGUrl;
    /**
     * The annotation string must match the payload key exactly as it is spelled. The Java field
     * name can change without affecting parsing.
     */
    @SerializedName("gitfInfo")
    private String gitfInfo;
    @SerializedName("giftUrl")
    private String giftUrl;
    @SerializedName("giftBgUrl")
    private String giftBgUrl;//礼物气泡背景url
    @SerializedName("userName")
    private String userName;
    @SerializedName("anchorName")
    private String anchorName;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return getDefault(content);
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * This is the only string getter here without a null check. A missing color comes back as
     * null, so check for null before parsing it.
     */
    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getLeftBGUrl() {
        return leftBGUrl == null ? "" : leftBGUrl;
    }

    public void setLeftBGUrl(String leftBGUrl) {
        this.leftBGUrl = leftBGUrl;
    }

    public String getCenterBGUrl() {
        return centerBGUrl == null ? "" : centerBGUrl;
    }

    public void setCenterBGUrl(String centerBGUrl) {
        this.centerBGUrl = centerBGUrl;
    }

    public String getRightBGUrl() {
        return rightBGUrl == null ? "" : rightBGUrl;
    }

    public void setRightBGUrl(String rightBGUrl) {
        this.rightBGUrl = rightBGUrl;
    }

    public String getGitfInfo() {
        return gitfInfo == null ? "" : gitfInfo;
    }

    public void setGitfInfo(String gitfInfo) {
        this.gitfInfo = gitfInfo;
    }

    public String getGiftUrl() {
        return giftUrl == null ? "" : giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public String getGiftBgUrl() {
        return giftBgUrl == null ? "" : giftBgUrl;
    }

    public void setGiftBgUrl(String giftBgUrl) {
        this.giftBgUrl = giftBgUrl;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAnchorName() {
        return anchorName == null ? "" : anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    /**
     * A static nested holder with three public Bitmap slots. It is not a field of ChatDanma, so
     * Gson never creates or fills it, and callers set the bitmaps themselves.
     */
    public static class BubbleBG {
        public Bitmap leftBitmap;
        public Bitmap centerBitmap;
        public Bitmap rightBitmap;
    }

    private String getDefault(String from) {
        return from == null ? "" : from;
    }
}

/*
 * Carries a winning notice parsed from JSON: who won, the room's anchor, qz, the luck and envelope
 * flags, and a nested anchor level. All string getters pass through DefaultV.stringV. getLevelImg
 * never returns null and hands back a fresh AnchorLevel when the JSON lacks one. Flags such as
 * isLucky, envelopeType and isAnchor stay strings, so callers compare text rather than numbers.
 */
package com.yb.ballworld.anchor;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.DefaultV;

/**
 * 主播开单之后中奖通知
 */
public class LuckyPkgMsg {

    @SerializedName("userId")
    private String userId; //抢到用户的id
    @SerializedName("userName")
    private String userName;
    @SerializedName("headUrl")
    private String headUrl;
    @SerializedName("userNobility")
    private String userNobility;
    @SerializedName("anchorId")
    private String anchorId;//谁的直播间
    @SerializedName("wealthImgUrl")
    private String wealthImgUrl;
    /**
     * Kept as raw text; this class applies nothing beyond DefaultV.stringV on read.
     */
    @SerializedName("qz")
    private String qz;
    @SerializedName("isLucky")
    private String isLucky; //    0是系统未中奖,1中奖了
    @SerializedName("envelopeType")
    private String envelopeType; //红包类型 1为大红包 0普通红包
    /**
     * Nested object that may be null after parsing; getLevelImg hides that null from callers.
     */
    @SerializedName("levelImg")
    private AnchorLevel levelImg; //主播等级
    @SerializedName("anchorName")
    private String anchorName; //主播昵称
    @SerializedName("isAnchor")
    private String isAnchor; //是否为主播  0否 1是

    public String getUserId() {
        return DefaultV.stringV(userId);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return DefaultV.stringV(userName);
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadUrl() {
        return DefaultV.stringV(headUrl);
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getUserNobility() {
        return DefaultV.stringV(userNobility);
    }

    public void setUserNobility(String userNobility) {
        this.userNobility = userNobility;
    }

    public String getAnchorId() {
        return DefaultV.stringV(anchorId);
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getWealthImgUrl() {
        return DefaultV.stringV(wealthImgUrl);
    }

    public void setWealthImgUrl(String wealthImgUrl) {
        this.wealthImgUrl = wealthImgUrl;
    }

    public String getQz() {
        return DefaultV.stringV(qz);
    }

    public void setQz(String qz) {
        this.qz = qz;
    }

    public String getIsLucky() {
        return DefaultV.stringV(isLucky);
    }

    public void setIsLucky(String isLucky) {
        this.isLucky = isLucky;
    }

    public String getEnvelopeType() {
        return DefaultV.stringV(envelopeType);
    }

    public void setEnvelopeType(String envelopeType) {
        this.envelopeType = envelopeType;
    }

    /**
     * The fallback is a new instance on every call and is never stored, so values set on it are
     * lost and two calls never return the same object. Its img and level are unset, so reading
     * them relies on DefaultV.stringV.
     */
    public AnchorLevel getLevelImg() {
        return levelImg == null ? new AnchorLevel() : levelImg;
    }

    public void setLevelImg(AnchorLevel levelImg) {
        this.levelImg = levelImg;
    }

    public String getAnchorName() {
        return DefaultV.stringV(anchorName);
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getIsAnchor() {
        return DefaultV.stringV(isAnchor);
    }

    public void setIsAnchor(String isAnchor) {
        this.isAnchor = isAnchor;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing LuckyPkgMsg. Code outside
     * this class needs an existing message to write message.new AnchorLevel(), which getLevelImg
     * does implicitly through this.
     */
    public class AnchorLevel {
        @SerializedName("img")
        private String img;
        @SerializedName("level")
        private String level;

        public String getImg() {
            return DefaultV.stringV(img);
        }

        public void setImg(String img) {
            this.img = img;
        }

        /**
         * The level is text, not a number; ordering levels needs an explicit parse.
         */
        public String getLevel() {
            return DefaultV.stringV(level);
        }

        public void setLevel(String level) {
            this.level = level;
        }
    }
}

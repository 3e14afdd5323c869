/*
 * Describes one anchor entry in search results, bound from JSON by Gson. Every string getter
 * passes its field through DefaultV.stringV instead of returning it raw. isGreenLive is a public
 * int that can be read and written both directly and through its accessors. Setters store values
 * unchanged, so any normalising happens only on read.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.DefaultV;

public class LiveSearchAnchor {
    @SerializedName("anchorHot")
    private String anchorHot;
    @SerializedName("anchorId")
    private String anchorId;
    @SerializedName("anchorLevel")
    private String anchorLevel;
    @SerializedName("anchorLevelImg")
    private String anchorLevelImg;

    public int getIsGreenLive() {
        return isGreenLive;
    }

    public void setIsGreenLive(int isGreenLive) {
        this.isGreenLive = isGreenLive;
    }

    /**
     * isGreenLive is a primitive int, so a missing key leaves it at 0. Because it is public, code
     * can change it without going through setIsGreenLive.
     */
    @SerializedName("isGreenLive")
    public int isGreenLive;
    @SerializedName("fans")
    private String fans;
    @SerializedName("headImageUrl")
    private String headImageUrl;
    /*是否关注(1-关注,0-未关注)*/
    @SerializedName("isAttention")
    private String isAttention;
    /*是否直播(1-直播,0-未直播)*/
    @SerializedName("isLive")
    private String isLive;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("userId")
    private String userId;


    /**
     * Reads go through DefaultV.stringV, but the stored field keeps the raw value, so Gson or a
     * setter can still leave it null.
     */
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

    public String getAnchorLevel() {
        return DefaultV.stringV(anchorLevel);
    }

    public void setAnchorLevel(String anchorLevel) {
        this.anchorLevel = anchorLevel;
    }

    public String getAnchorLevelImg() {
        return DefaultV.stringV(anchorLevelImg);
    }

    public void setAnchorLevelImg(String anchorLevelImg) {
        this.anchorLevelImg = anchorLevelImg;
    }

    public String getFans() {
        return DefaultV.stringV(fans);
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public String getHeadImageUrl() {
        return DefaultV.stringV(headImageUrl);
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public String getIsAttention() {
        return DefaultV.stringV(isAttention);
    }

    public void setIsAttention(String isAttention) {
        this.isAttention = isAttention;
    }

    public String getIsLive() {
        return DefaultV.stringV(isLive);
    }

    public void setIsLive(String isLive) {
        this.isLive = isLive;
    }

    public String getNickname() {
        return DefaultV.stringV(nickname);
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUserId() {
        return DefaultV.stringV(userId);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

/*
 * Holds one VIP seat occupant as Gson maps it from JSON, in five string fields. Each getter reads
 * its field through defaultV, so a missing value comes out as "".
 */
package com.yb.ballworld.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;

public class AnchorVipSeat {

    /**
     * Setters keep null as given; only the getters replace it with "".
     */
    @SerializedName(value = "userId")
    private String userId;

    @SerializedName(value = "nickname")
    private String nickname;

    @SerializedName(value = "nobility")
    private String nobility;
    // 头像
    @SerializedName(value = "headImgUrl")
    private String headImgUrl;
    @SerializedName(value = "badgeUrl")
    private String badgeUrl;

    public String getUserId() {
        return defaultV(userId);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return defaultV(nickname);
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNobility() {
        return defaultV(nobility);
    }

    public void setNobility(String nobility) {
        this.nobility = nobility;
    }

    public String getHeadImgUrl() {
        return defaultV(headImgUrl);
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getBadgeUrl() {
        return defaultV(badgeUrl);
    }

    public void setBadgeUrl(String badgeUrl) {
        this.badgeUrl = badgeUrl;
    }

    /**
     * Unlike the private helper in AnchorSpecial, this one is public, so other code can call it.
     * It returns "" for null and returns any other string as it is.
     */
    public String defaultV(String from) {
        return from == null ? "" : from;
    }
}

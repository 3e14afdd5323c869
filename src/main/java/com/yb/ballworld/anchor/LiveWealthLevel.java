/*
 * Carries a wealth-level push for a room, with the user's identity, nobility, avatar, badge image
 * and new level. All getters go through defaultV, which maps null to an empty string, so each
 * field reads as non-null text. Setters keep whatever they are given.
 */
package com.yb.ballworld.anchor;

import com.google.gson.annotations.SerializedName;

/*
 * 财富等级变化推送给当前直播间
 * 1用户进入直播间schoolAdmin
 * 2用户进入直播间anchor room  3经验值变化anchor room
 */
public class LiveWealthLevel {

    @SerializedName("wealthImgUrl")
    private String wealthImgUrl;
    @SerializedName("anchorId")
    private String anchorId;
    @SerializedName("userNobility")
    private String userNobility;
    @SerializedName("headUrl")
    private String headUrl;
    @SerializedName("userName")
    private String userName;
    @SerializedName("userId")
    private String userId;
    /**
     * The level arrives as a string and is returned as text. Comparing levels needs an explicit
     * parse that can cope with an empty value.
     */
    @SerializedName("wealthLevel")
    private String wealthLevel;

    public String getWealthImgUrl() {
        return defaultV(wealthImgUrl);
    }

    public void setWealthImgUrl(String wealthImgUrl) {
        this.wealthImgUrl = wealthImgUrl;
    }

    public String getAnchorId() {
        return defaultV(anchorId);
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getUserNobility() {
        return defaultV(userNobility);
    }

    public void setUserNobility(String userNobility) {
        this.userNobility = userNobility;
    }

    public String getHeadUrl() {
        return defaultV(headUrl);
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getUserName() {
        return defaultV(userName);
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return defaultV(userId);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getWealthLevel() {
        return defaultV(wealthLevel);
    }

    public void setWealthLevel(String wealthLevel) {
        this.wealthLevel = wealthLevel;
    }

    /**
     * For example, a push without headUrl makes getHeadUrl return an empty string, not null.
     */
    private String defaultV(String v) {
        if (v == null) {
            return "";
        }
        return v;
    }
}

/*
 * Gson model for one user's entry in an anchor contribution ranking, holding identity,
 * contribution, fan, noble and wealth fields. The getters for id, nickname and avatar turn a null
 * or empty value into "", and the contribution getter turns it into "0", so callers can show these
 * values without null checks. The int fields and the noble and wealth strings pass through exactly
 * as Gson read them.
 */
package com.yb.ballworld.baselib.data.live.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class AnchorContribution {
    /**
     * Marker text for an entry that fills a ranking slot without a real user; nothing in this
     * class sets or checks it.
     */
    public final static String NOT_USER = "没有用户,占位置用的";

    @SerializedName("nickname")
    private String nickname;  //昵称

    @SerializedName("userId")
    private String userId;   //用户Id

    /**
     * Kept as a string, so the contribution reaches callers as the text Gson read, not parsed into
     * a number.
     */
    @SerializedName("anchorContribution")
    private String anchorContribution;    //贡献值

    @SerializedName("headImgUrl")
    private String headImgUrl;  //头像

    @SerializedName("level")
    private int level;  //等级

    @SerializedName("focusStatus")
    private int focusStatus;   //关注状态

    @SerializedName("fansCount")
    private int fansCount;  //粉丝数量

    @SerializedName("rankType")
    private int rankType;   //排行榜类型

    @SerializedName("nobleImg")
    private String nobleImg; //贵族图片

    @SerializedName("nobleLevel")
    private int nobleLevel;  //贵族等级

    @SerializedName("wealthLevel")
    private int wealthLevel; //财富等级

    @SerializedName("wealthName")
    private String wealthName; //财富等级名称

    @SerializedName("wealthImg")
    private String wealthImg; //财富等级的图片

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

    public String getWealthImg() {
        return wealthImg;
    }

    public void setWealthImg(String wealthImg) {
        this.wealthImg = wealthImg;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public void setNobleLevel(int nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    public String getNobleImg() {
        return nobleImg;
    }

    public void setNobleImg(String nobleImg) {
        this.nobleImg = nobleImg;
    }

    public int getRankType() {
        return rankType;
    }

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getFocusStatus() {
        return focusStatus;
    }

    public void setFocusStatus(int focusStatus) {
        this.focusStatus = focusStatus;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getUserId() {
        // TextUtils.isEmpty is true for both null and "", so an id missing from the JSON comes
        // back as "" rather than null; nickname and avatar below follow the same rule.
        return !TextUtils.isEmpty(userId) ? userId : "";
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return !TextUtils.isEmpty(nickname) ? nickname : "";
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadImgUrl() {
        return !TextUtils.isEmpty(headImgUrl) ? headImgUrl : "";
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    /**
     * Unlike the other getters this writes the default back: a null or empty value is replaced by
     * "0" in the field itself, so later reads and any later Gson serialization of this object also
     * see "0".
     */
    public String getAnchorContribution() {
        if (TextUtils.isEmpty(anchorContribution)) {
            anchorContribution = "0";
        }
        return anchorContribution;
    }

    public void setAnchorContribution(String anchorContribution) {
        this.anchorContribution = anchorContribution;
    }
}

/*
 * Holds an anchor name and id, a user name and id, and a wealth image link from one JSON record
 * that Gson reads. Each getter maps a null field to "" through the private defaultV.
 */
package com.yb.ballworld.anchor;

import com.google.gson.annotations.SerializedName;

public class VipOpenEmperor {

    @SerializedName("anchorId")
    private String anchorId;
    @SerializedName("anchorName")
    private String anchorName;
    /**
     * The key is "wealthImgUrl", shorter than the "wealthImageUrl" key that
     * VipBigGiftGlobalMarquee uses.
     */
    @SerializedName("wealthImgUrl")
    private String wealthImgUrl;
    @SerializedName("userName")
    private String userName;
    @SerializedName("userId")
    private String userId;

    public String getAnchorId() {
        return defaultV(anchorId);
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getAnchorName() {
        return defaultV(anchorName);
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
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

    public String getWealthImgUrl() {
        return defaultV(wealthImgUrl);
    }

    public void setWealthImgUrl(String wealthImgUrl) {
        this.wealthImgUrl = wealthImgUrl;
    }


    /**
     * Returns val when it is non-null and "" otherwise. The setters store null as given, so the
     * mapping happens only when a value is read.
     */
    private String defaultV(String val) {
        return val == null ? "" : val;
    }

}

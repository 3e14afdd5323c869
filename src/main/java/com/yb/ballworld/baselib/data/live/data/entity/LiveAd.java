/*
 * Carries one live-room advertisement read by Gson: text content, background and font colours, a
 * position, a browse type, a link URL and a hidden flag. The String getters pass their field
 * through DefaultV.stringV, while the boolean is returned as stored.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.DefaultV;

/**
 * @Description:直播间广告
 */
public class LiveAd {
    @SerializedName("bgColor")
    private String bgColor;
    @SerializedName("browseType")
    private String browseType;
    @SerializedName("content")
    private String content;
    @SerializedName("ftColor")
    private String ftColor;
    /**
     * A primitive boolean, so a response without isHidden deserialises as false and the ad counts
     * as visible.
     */
    @SerializedName("isHidden")
    private boolean isHidden;
    @SerializedName("position")
    private String position;
    @SerializedName("url")
    private String url;

    public String getContent() {
        return DefaultV.stringV(content);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPosition() {
        return DefaultV.stringV(position);
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getBrowseType() {
        return DefaultV.stringV(browseType);
    }

    public void setBrowseType(String browseType) {
        this.browseType = browseType;
    }

    public String getBgColor() {
        return DefaultV.stringV(bgColor);
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getFtColor() {
        return DefaultV.stringV(ftColor);
    }

    public void setFtColor(String ftColor) {
        this.ftColor = ftColor;
    }

    public String getUrl() {
        return DefaultV.stringV(url);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns the raw primitive; unlike the String getters above, it is not passed through
     * DefaultV.
     */
    public boolean isHidden() {
        return isHidden;
    }

    public void setHidden(boolean hidden) {
        isHidden = hidden;
    }


}

/*
 * Holds another configuration response, mapped by Gson from the JSON keys in each @SerializedName,
 * with plain getters and setters. Almost every field uses a boxed type (Integer or Boolean), so an
 * absent key leaves null. Writing something like if (getShowLive()) then throws
 * NullPointerException on unboxing, so callers need a null check. showRecharge is the one
 * primitive and reads false when missing, and getIsShowOdds is the only getter that substitutes a
 * default.
 */
package com.yb.ballworld.mission;

import com.google.gson.annotations.SerializedName;

public class LineServiceData2 {
    /**
     * Boxed, so a missing id is null rather than 0.
     */
    @SerializedName("id")
    private Integer id;
    @SerializedName("channel")
    private String channel;
    @SerializedName("version")
    private String version;
    /**
     * Boxed like id; a missing key yields null.
     */
    @SerializedName("clientType")
    private Integer clientType;
    @SerializedName("echatUrl")
    private String echatUrl;
    /**
     * showLive, showVideo, showAnimation, activeUserSwitch and riskFlag are all Boolean, so each
     * of them has three states: true, false and null when absent.
     */
    @SerializedName("showLive")
    private Boolean showLive;
    @SerializedName("showVideo")
    private Boolean showVideo;
    @SerializedName("showAnimation")
    private Boolean showAnimation;
    @SerializedName("activeUserSwitch")
    private Boolean activeUserSwitch;
    @SerializedName("riskFlag")
    private Boolean riskFlag;
    /**
     * The key is spelled "lableIds" and must stay exactly as the server sends it; changing the
     * annotation value would leave the field null.
     */
    @SerializedName("lableIds")
    private String lableIds;
    /**
     * Kept as a single String, as it arrives in the JSON.
     */
    @SerializedName("lableNames")
    private String lableNames;
    /**
     * anchorNum and leagueNum are Integer, so they are null, not 0, when absent.
     */
    @SerializedName("anchorNum")
    private Integer anchorNum;
    /**
     * Primitive boolean: an absent key and an explicit false both read as false.
     */
    @SerializedName("showRecharge")
    private boolean showRecharge;
    /**
     * Stored boxed, but read through getIsShowOdds, which never returns null.
     */
    @SerializedName("isShowOdds")
    private Integer isShowOdds;
    @SerializedName("markLogo")
    private String markLogo;
    @SerializedName("showLiveCover")
    private Boolean showLiveCover;
    @SerializedName("leagueNum")
    private Integer leagueNum;

    public Boolean getActiveUserSwitch() {
        return activeUserSwitch;
    }

    public void setActiveUserSwitch(Boolean activeUserSwitch) {
        this.activeUserSwitch = activeUserSwitch;
    }

    public String getMarkLogo() {
        return markLogo;
    }

    public void setMarkLogo(String markLogo) {
        this.markLogo = markLogo;
    }

    public boolean isShowRecharge() {
        return showRecharge;
    }

    public void setShowRecharge(boolean showRecharge) {
        this.showRecharge = showRecharge;
    }

    public Integer getAnchorNum() {
        return anchorNum;
    }

    public void setAnchorNum(Integer anchorNum) {
        this.anchorNum = anchorNum;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public Integer getClientType() {
        return clientType;
    }

    public void setClientType(Integer clientType) {
        this.clientType = clientType;
    }

    public String getEchatUrl() {
        return echatUrl;
    }

    public void setEchatUrl(String echatUrl) {
        this.echatUrl = echatUrl;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getIsShowOdds() {
        // Maps a missing value to 0: an absent key gives 0, and 1 from the server gives 1.
        return isShowOdds == null ? 0 : isShowOdds;
    }

    public void setIsShowOdds(Integer isShowOdds) {
        this.isShowOdds = isShowOdds;
    }

    public String getLableIds() {
        return lableIds;
    }

    public void setLableIds(String lableIds) {
        this.lableIds = lableIds;
    }

    public String getLableNames() {
        return lableNames;
    }

    public void setLableNames(String lableNames) {
        this.lableNames = lableNames;
    }

    public Integer getLeagueNum() {
        return leagueNum;
    }

    public void setLeagueNum(Integer leagueNum) {
        this.leagueNum = leagueNum;
    }

    public Boolean getRiskFlag() {
        return riskFlag;
    }

    public void setRiskFlag(Boolean riskFlag) {
        this.riskFlag = riskFlag;
    }

    public Boolean getShowAnimation() {
        return showAnimation;
    }

    public void setShowAnimation(Boolean showAnimation) {
        this.showAnimation = showAnimation;
    }

    public Boolean getShowLive() {
        return showLive;
    }

    public void setShowLive(Boolean showLive) {
        this.showLive = showLive;
    }

    public Boolean getShowVideo() {
        return showVideo;
    }

    public void setShowVideo(Boolean showVideo) {
        this.showVideo = showVideo;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Boxed Boolean, so it is null when the key is missing.
     */
    public Boolean getShowLiveCover() {
        return showLiveCover;
    }

    public void setShowLiveCover(Boolean showLiveCover) {
        this.showLiveCover = showLiveCover;
    }
}

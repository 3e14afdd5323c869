/*
 * Holds a configuration response that Gson fills from the JSON keys named in each @SerializedName.
 * The getters for echatUrl, echatJumpType, staticResourceUrl, isRechargeEntrance and historyFlag
 * pass the field through DefaultV.stringV. skinSwitch, h5Url, geeTestFourId and ssrUrl are
 * returned raw, so they are null when their key is missing. The 0/1 switches are kept as strings,
 * so callers compare text such as "1" rather than numbers.
 */
package com.yb.ballworld.mission;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.DefaultV;

public class LineServiceData {
    /**
     * The key strings must match the server JSON exactly; the Java field names do not affect the
     * mapping.
     */
    @SerializedName("skinSwitch")
    private String skinSwitch;//皮肤效果0关闭.1打开
    @SerializedName("echatUrl")
    private String echatUrl;//客服地址
    @SerializedName("echatJumpType")
    private String echatJumpType;//客服地址跳转方式0直接跳转客服地址;1以默认浏览器打开客服地址
    @SerializedName("staticResourceUrl")
    private String staticResourceUrl;//地址
    @SerializedName("isRechargeEntrance")
    private String isRechargeEntrance;//提款首页是否显示充值 0 不显示、1显示
    /**
     * The initializer keeps this false when the key is absent, because Gson builds the object
     * through the implicit no-arg constructor.
     */
    @SerializedName("weightFlag")
    private boolean weightFlag = false;
    @SerializedName("historyFlag")
    private String historyFlag;
    @SerializedName("h5Url")
    private String h5Url;
    @SerializedName("geeTestFourId")
    private String geeTestFourId;
    @SerializedName("ssrUrl")
    private String ssrUrl;

    /**
     * Unlike the other switch getters, this one does not go through DefaultV.stringV and can
     * return null.
     */
    public String getSkinSwitch() {
        return skinSwitch;
    }

    public void setSkinSwitch(String skinSwitch) {
        this.skinSwitch = skinSwitch;
    }

    /**
     * The stored field stays raw; only the value read through the getter is passed through
     * DefaultV.stringV.
     */
    public String getEchatUrl() {
        return DefaultV.stringV(echatUrl);
    }

    public void setEchatUrl(String echatUrl) {
        this.echatUrl = echatUrl;
    }

    public String getEchatJumpType() {
        return DefaultV.stringV(echatJumpType);
    }

    public void setEchatJumpType(String echatJumpType) {
        this.echatJumpType = echatJumpType;
    }

    public String getStaticResourceUrl() {
        return DefaultV.stringV(staticResourceUrl);
    }

    public void setStaticResourceUrl(String staticResourceUrl) {
        this.staticResourceUrl = staticResourceUrl;
    }

    public String getIsRechargeEntrance() {
        return DefaultV.stringV(isRechargeEntrance);
    }

    public void setIsRechargeEntrance(String isRechargeEntrance) {
        this.isRechargeEntrance = isRechargeEntrance;
    }

    public boolean isWeightFlag() {
        return weightFlag;
    }

    public void setWeightFlag(boolean weightFlag) {
        this.weightFlag = weightFlag;
    }

    public String getHistoryFlag() {
        return DefaultV.stringV(historyFlag);
    }

    public void setHistoryFlag(String historyFlag) {
        this.historyFlag = historyFlag;
    }

    /**
     * h5Url, geeTestFourId and ssrUrl are returned unchanged, so callers must handle null.
     */
    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public String getGeeTestFourId() {
        return geeTestFourId;
    }

    public void setGeeTestFourId(String geeTestFourId) {
        this.geeTestFourId = geeTestFourId;
    }

    public String getSsrUrl() {
        return ssrUrl;
    }

    public void setSsrUrl(String ssrUrl) {
        this.ssrUrl = ssrUrl;
    }
}

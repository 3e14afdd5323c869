/*
 * Carries the data for one gift broadcast, which Gson reads from JSON: sender and anchor
 * identities, a count, cover, gift, SVGA and animation links, gift name, nobility, head image and
 * a wealth image link. Every getter passes its field through the private defaultV, so a caller
 * gets "" rather than null for any key missing from the JSON.
 */
package com.yb.ballworld.anchor;

import com.google.gson.annotations.SerializedName;

public class VipBigGiftGlobalMarquee {

    @SerializedName("userName")
    private String userName;
    @SerializedName("anchorId")
    private String anchorId;
    @SerializedName("anchorName")
    private String anchorName;
    /**
     * The count arrives as a string, so parse it before using it as a number, and expect "" when
     * it is absent.
     */
    @SerializedName("num")
    private String num;
    @SerializedName("coverUrl")
    private String coverUrl;
    @SerializedName("giftUrl")
    private String giftUrl;
    @SerializedName("svgaUrl")
    private String svgaUrl;
    @SerializedName("giftName")
    private String giftName;
    @SerializedName("userNobility")
    private String userNobility;
    @SerializedName("headUrl")
    private String headUrl;
    @SerializedName("userId")
    private String userId;
    @SerializedName("bigAnimationUrl")
    private String bigAnimationUrl;
   /**
    * The key is "wealthImageUrl" here, while VipOpenEmperor reads the same kind of link under
    * "wealthImgUrl". The two classes therefore expect different JSON keys for it.
    */
   @SerializedName("wealthImageUrl")
    private String wealthImageUrl;

    /**
     * Here and in every getter below, null becomes "", but an empty or blank string from the JSON
     * passes through unchanged.
     */
    public String getUserName() {
        return defaultV(userName);
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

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

    public String getNum() {
        return defaultV(num);
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getCoverUrl() {
        return defaultV(coverUrl);
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getGiftUrl() {
        return defaultV(giftUrl);
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public String getSvgaUrl() {
        return defaultV(svgaUrl);
    }

    public void setSvgaUrl(String svgaUrl) {
        this.svgaUrl = svgaUrl;
    }

    public String getGiftName() {
        return defaultV(giftName);
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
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

    public String getUserId() {
        return defaultV(userId);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBigAnimationUrl() {
        return defaultV(bigAnimationUrl);
    }

    public void setBigAnimationUrl(String bigAnimationUrl) {
        this.bigAnimationUrl = bigAnimationUrl;
    }

    public String getWealthImageUrl() {
        return defaultV(wealthImageUrl);
    }

    public void setWealthImageUrl(String wealthImageUrl) {
        this.wealthImageUrl = wealthImageUrl;
    }

    /**
     * Returns val unchanged when it is non-null, else "". The same helper exists separately in
     * VipOpenEmperor, so changing the default here does not change that class.
     */
    private String defaultV(String val) {
        return val == null ? "" : val;
    }


}

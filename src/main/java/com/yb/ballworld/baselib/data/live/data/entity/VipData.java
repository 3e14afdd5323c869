/*
 * Describes one entry of the VIP list that VipConfig carries: image and animation URLs, prices,
 * ordering, status and display settings, read by Gson from the annotated keys. It implements
 * Serializable, and its fields are Strings, ints, a boolean and a List of String. Every String
 * getter turns null into an empty string and getColorList turns null into an empty list, so reads
 * never yield null. The setters store exactly what they are given, null included.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VipData implements Serializable {
    @SerializedName("animationUrl")
    private String animationUrl;
    @SerializedName("badgeUrl")
    private String badgeUrl;
    @SerializedName("discount")
    private String discount;
    /**
     * Prices, discount, sort order, status and valid count are all kept as text. A null field
     * reads as an empty string, which Integer.parseInt or Double.parseDouble rejects with
     * NumberFormatException, so check before parsing.
     */
    @SerializedName("firstPrice")
    private String firstPrice;
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("renewalPrice")
    private String renewalPrice;
    @SerializedName("sorted")
    private String sorted;
    @SerializedName("status")
    private String status;
    @SerializedName("validCount")
    private String validCount;
    @SerializedName("mount")
    private String mount; //坐骑
    @SerializedName("noble")
    private String noble; //贵族爵位
    @SerializedName("talk")
    private String talk;
    @SerializedName("colorList")
    private List<String> colorList;
    @SerializedName("seat")
    private String seat;
    @SerializedName("broadCast")
    private String broadCast;
    /**
     * False when the key is absent, since a primitive boolean cannot be null.
     */
    @SerializedName("horn")
    private boolean horn; //开启喇叭
    /**
     * Unlike its neighbours it has no SerializedName annotation and no defaulting getter. It reads
     * 0 until something assigns it, for example setTrumpetNum.
     */
    private int trumpetNum; //喇叭数量
    /**
     * An int, so an absent key leaves 0 rather than null.
     */
    @SerializedName("picResId")
    private int picResId;

    public int getTrumpetNum() {
        return trumpetNum;
    }

    public void setTrumpetNum(int trumpetNum) {
        this.trumpetNum = trumpetNum;
    }

    public int getPicResId() {
        return picResId;
    }

    public void setPicResId(int picResId) {
        this.picResId = picResId;
    }

    public String getAnimationUrl() {
        return defaultV(animationUrl);
    }

    public void setAnimationUrl(String animationUrl) {
        this.animationUrl = animationUrl;
    }

    public String getBadgeUrl() {
        return defaultV(badgeUrl);
    }

    public void setBadgeUrl(String badgeUrl) {
        this.badgeUrl = badgeUrl;
    }

    public String getDiscount() {
        return defaultV(discount);
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getFirstPrice() {
        return defaultV(firstPrice);
    }

    public void setFirstPrice(String firstPrice) {
        this.firstPrice = firstPrice;
    }

    public String getId() {
        return defaultV(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return defaultV(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRenewalPrice() {
        return defaultV(renewalPrice);
    }

    public void setRenewalPrice(String renewalPrice) {
        this.renewalPrice = renewalPrice;
    }

    public String getSorted() {
        return defaultV(sorted);
    }

    public void setSorted(String sorted) {
        this.sorted = sorted;
    }

    public String getStatus() {
        return defaultV(status);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getValidCount() {
        return defaultV(validCount);
    }

    public void setValidCount(String validCount) {
        this.validCount = validCount;
    }

    public String getMount() {
        return defaultV(mount);
    }

    /**
     * The parameter named animationText is stored in mount and read back by getMount. It does not
     * touch animationUrl.
     */
    public void setMount(String animationText) {
        this.mount = animationText;
    }

    public String getNoble() {
        return defaultV(noble);
    }

    public void setNoble(String noble) {
        this.noble = noble;
    }

    public String getTalk() {
        return defaultV(talk);
    }

    public void setTalk(String talk) {
        this.talk = talk;
    }

    /**
     * A null colorList yields a new empty ArrayList on each call that is not kept, so additions to
     * it vanish. A non-null list is returned itself, and edits to it stick.
     */
    public List<String> getColorList() {
        if (this.colorList == null) {
            return new ArrayList<>();
        }
        return colorList;
    }

    public void setColorList(List<String> colorList) {
        this.colorList = colorList;
    }

    public String getSeat() {
        return defaultV(seat);
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }

    public String getBroadCast() {
        return defaultV(broadCast);
    }

    public void setBroadCast(String broadCast) {
        this.broadCast = broadCast;
    }

    public boolean isHorn() {
        return horn;
    }

    public void setHorn(boolean horn) {
        this.horn = horn;
    }

    /**
     * Shared by every String getter here. It returns the argument unchanged unless it is null.
     */
    private String defaultV(String value) {
        if (value == null) {
            value = "";
        }
        return value;
    }
}

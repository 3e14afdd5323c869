/*
 * Describes one lucky box with its prices, timing and open state, filled by Gson from the keys
 * named in its annotations. Every String getter runs its field through the private getDefault, so
 * those reads never return null, and an absent key reads as the empty string. The ints countdown
 * and index and the booleans isNext and isLast fall back to 0 and false. Setters store values as
 * given, including null, and the substitution happens only on read.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;

public class LuckyBox {
    @SerializedName("id")
    private String id;
    @SerializedName("imgUrl")
    private String imgUrl;
    @SerializedName("name")
    private String name;
    @SerializedName("propGiftId")
    private String propGiftId;
    @SerializedName("propGiftNumber")
    private String propGiftNumber;
    @SerializedName("type")
    private String type;
    @SerializedName("unit")
    private String unit;
    /**
     * duration, nextDuration, price, currentTime and openTime are all strings, so any arithmetic
     * on them needs parsing first. An absent key reaches that parse as "" through getDefault.
     */
    @SerializedName("duration")
    private String duration;
    @SerializedName("nextDuration")
    private String nextDuration;
    @SerializedName("openStatus")
    private String openStatus;
    @SerializedName("price")
    private String price;
    @SerializedName("status")
    private String status;
    @SerializedName("currentTime")
    private String currentTime;
    @SerializedName("openTime")
    private String openTime;
    /**
     * index reads 0 both when the payload sends 0 and when the key is missing, so those two cases
     * cannot be told apart.
     */
    @SerializedName("index")
    private int index;
    @SerializedName("key")
    private String key;
    @SerializedName("countdown")
    private int countdown;// 倒计时多少秒

    /**
     * The accessors for these flags are named isNext/setNext and isLast/setLast. The JSON keys
     * stay isNext and isLast because the annotations fix them.
     */
    @SerializedName("isNext")
    private boolean isNext;//是否下一个
    @SerializedName("isLast")
    private boolean isLast;//是否最后一个

    public String getImgUrl() {
        return getDefault(imgUrl);
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getName() {
        return getDefault(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPropGiftId() {
        return getDefault(propGiftId);
    }

    public void setPropGiftId(String propGiftId) {
        this.propGiftId = propGiftId;
    }

    public String getPropGiftNumber() {
        return getDefault(propGiftNumber);
    }

    public void setPropGiftNumber(String propGiftNumber) {
        this.propGiftNumber = propGiftNumber;
    }

    public String getType() {
        return getDefault(type);
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUnit() {
        return getDefault(unit);
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getId() {
        return getDefault(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDuration() {
        return getDefault(duration);
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getNextDuration() {
        return getDefault(nextDuration);
    }

    public void setNextDuration(String nextDuration) {
        this.nextDuration = nextDuration;
    }

    public String getOpenStatus() {
        return getDefault(openStatus);
    }

    public void setOpenStatus(String openStatus) {
        this.openStatus = openStatus;
    }

    public String getPrice() {
        return getDefault(price);
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStatus() {
        return getDefault(status);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isNext() {
        return isNext;
    }

    public void setNext(boolean next) {
        isNext = next;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public String getOpenTime() {
        return getDefault(openTime);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getCurrentTime() {
        return getDefault(currentTime);
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getKey() {
        return getDefault(key);
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getCountdown() {
        return countdown;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    /**
     * Maps null to "" and returns any other value unchanged, so "abc" stays "abc". An empty string
     * sent in the payload is kept as is and looks the same as a missing key.
     */
    private String getDefault(String v) {
        return null != v ? v : "";
    }
}

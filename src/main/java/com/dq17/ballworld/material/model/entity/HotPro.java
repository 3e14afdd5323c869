/*
 * Holds one profile entry (nickname, head image URL, description, fan, red and negative counts,
 * response rates) in which every value except the attention flag is a String. Getters route
 * through defaultValue so a missing value reads as "" instead of null, and setters store whatever
 * they receive.
 */
package com.dq17.ballworld.material.model.entity;

public class HotPro {

    /**
     * Counts such as continuousRed, fansAmount and redNumber are Strings, so a caller doing
     * arithmetic must parse them and handle the "" that a missing value produces.
     */
    private String continuousRed;
    private String createTime;
    private String fansAmount;
    private String headImgUrl;
    private String id;
    private String informationCount;
    /**
     * The only field that is not a String; it defaults to false and does not go through
     * defaultValue.
     */
    private boolean isAttention;
    /**
     * Rates are kept as the text received, with no parsing or formatting applied here.
     */
    private String monthResponseRate;
    private String negativeNumber;
    private String nickname;
    private String personalDesc;
    private String quarterResponseRate;
    private String redNumber;
    private String userId;
    private String weekResponseRate;

    /**
     * After setContinuousRed(null) this returns "", and after setContinuousRed("5") it returns
     * "5".
     */
    public String getContinuousRed() {
        return defaultValue(continuousRed);
    }

    public void setContinuousRed(String continuousRed) {
        this.continuousRed = continuousRed;
    }

    /**
     * The creation time is returned exactly as received, with no date parsing here.
     */
    public String getCreateTime() {
        return defaultValue(createTime);
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFansAmount() {
        return defaultValue(fansAmount);
    }

    public void setFansAmount(String fansAmount) {
        this.fansAmount = fansAmount;
    }

    public String getHeadImgUrl() {
        return defaultValue(headImgUrl);
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getId() {
        return defaultValue(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInformationCount() {
        return defaultValue(informationCount);
    }

    public void setInformationCount(String informationCount) {
        this.informationCount = informationCount;
    }

    public boolean isAttention() {
        return isAttention;
    }

    public void setAttention(boolean attention) {
        isAttention = attention;
    }

    public String getMonthResponseRate() {
        return defaultValue(monthResponseRate);
    }

    public void setMonthResponseRate(String monthResponseRate) {
        this.monthResponseRate = monthResponseRate;
    }

    public String getNegativeNumber() {
        return defaultValue(negativeNumber);
    }

    public void setNegativeNumber(String negativeNumber) {
        this.negativeNumber = negativeNumber;
    }

    public String getNickname() {
        return defaultValue(nickname);
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPersonalDesc() {
        return defaultValue(personalDesc);
    }

    public void setPersonalDesc(String personalDesc) {
        this.personalDesc = personalDesc;
    }

    public String getQuarterResponseRate() {
        return defaultValue(quarterResponseRate);
    }

    public void setQuarterResponseRate(String quarterResponseRate) {
        this.quarterResponseRate = quarterResponseRate;
    }

    public String getRedNumber() {
        return defaultValue(redNumber);
    }

    public void setRedNumber(String redNumber) {
        this.redNumber = redNumber;
    }

    public String getUserId() {
        return defaultValue(userId);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getWeekResponseRate() {
        return defaultValue(weekResponseRate);
    }

    public void setWeekResponseRate(String weekResponseRate) {
        this.weekResponseRate = weekResponseRate;
    }

    /**
     * Null guard shared by the fourteen String getters: null yields "", and every other value is
     * returned as it is.
     */
    private String defaultValue(String value) {
        if (value == null) {
            return "";
        }
        return value;
    }
}

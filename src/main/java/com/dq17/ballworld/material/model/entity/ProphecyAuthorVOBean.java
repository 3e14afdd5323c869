/*
 * Serializable holder for author profile data: twenty-two fields, each with a plain getter and
 * setter that store and return values unchanged. Unlike OddInfoBean, no getter guards against
 * null, so any String field left unset reads back as null, while the three int fields and the
 * boolean read back as 0 and false.
 */
package com.dq17.ballworld.material.model.entity;

import java.io.Serializable;

public class ProphecyAuthorVOBean implements Serializable {

    private String id;
    private String userId;
    private String personalDesc;
    /**
     * Stored as text exactly as given; nothing here parses it, so any formatting is left to
     * callers.
     */
    private String createTime;
    private String informationCount;
    private String nickname;
    private String headImgUrl;
    /**
     * One of only three int fields; an absent value stays 0, which callers cannot tell apart from
     * a real zero.
     */
    private int continuousRed;
    /**
     * Counts such as this one, redNumber, negativeNumber and the champion counts are kept as
     * strings, so arithmetic needs parsing by the caller and a null must be handled first.
     */
    private String fansAmount;
    /**
     * The accessors are named isIsAttention and setIsAttention, built from the field name as it
     * stands.
     */
    private boolean isAttention;
    private String redNumber;
    private String negativeNumber;
    /**
     * The week, month and quarter rates are three independent strings; nothing here keeps them
     * consistent with one another.
     */
    private String weekResponseRate;
    private String monthResponseRate;
    private String quarterResponseRate;
    /**
     * Int code of the kind PlatformLabel.getPlatform accepts; there the default 0 matches DEFAULT,
     * and any unlisted code also falls back to DEFAULT.
     */
    private int platformLabel;
    /**
     * Plain int with no lookup in this file; an unset value reads as 0.
     */
    private int levelLabel;
    private String weekChampionCount;
    private String monthChampionCount;
    private String weekNum;
    private String weekWin;
    private String newCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPersonalDesc() {
        return personalDesc;
    }

    public void setPersonalDesc(String personalDesc) {
        this.personalDesc = personalDesc;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getInformationCount() {
        return informationCount;
    }

    public void setInformationCount(String informationCount) {
        this.informationCount = informationCount;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public int getContinuousRed() {
        return continuousRed;
    }

    public void setContinuousRed(int continuousRed) {
        this.continuousRed = continuousRed;
    }

    public String getFansAmount() {
        return fansAmount;
    }

    public void setFansAmount(String fansAmount) {
        this.fansAmount = fansAmount;
    }

    public boolean isIsAttention() {
        return isAttention;
    }

    public void setIsAttention(boolean isAttention) {
        this.isAttention = isAttention;
    }

    public String getRedNumber() {
        return redNumber;
    }

    public void setRedNumber(String redNumber) {
        this.redNumber = redNumber;
    }

    public String getNegativeNumber() {
        return negativeNumber;
    }

    public void setNegativeNumber(String negativeNumber) {
        this.negativeNumber = negativeNumber;
    }

    public String getWeekResponseRate() {
        return weekResponseRate;
    }

    public void setWeekResponseRate(String weekResponseRate) {
        this.weekResponseRate = weekResponseRate;
    }

    public String getMonthResponseRate() {
        return monthResponseRate;
    }

    public void setMonthResponseRate(String monthResponseRate) {
        this.monthResponseRate = monthResponseRate;
    }

    public String getQuarterResponseRate() {
        return quarterResponseRate;
    }

    public void setQuarterResponseRate(String quarterResponseRate) {
        this.quarterResponseRate = quarterResponseRate;
    }

    public int getPlatformLabel() {
        return platformLabel;
    }

    public void setPlatformLabel(int platformLabel) {
        this.platformLabel = platformLabel;
    }

    public int getLevelLabel() {
        return levelLabel;
    }

    public void setLevelLabel(int levelLabel) {
        this.levelLabel = levelLabel;
    }

    public String getWeekChampionCount() {
        return weekChampionCount;
    }

    public void setWeekChampionCount(String weekChampionCount) {
        this.weekChampionCount = weekChampionCount;
    }

    public String getMonthChampionCount() {
        return monthChampionCount;
    }

    public void setMonthChampionCount(String monthChampionCount) {
        this.monthChampionCount = monthChampionCount;
    }

    public String getNewCount() {
        return newCount;
    }

    public void setNewCount(String newCount) {
        this.newCount = newCount;
    }

    public String getWeekWin() {
        return weekWin;
    }

    public void setWeekWin(String weekWin) {
        this.weekWin = weekWin;
    }

    public String getWeekNum() {
        return weekNum;
    }

    public void setWeekNum(String weekNum) {
        this.weekNum = weekNum;
    }
}

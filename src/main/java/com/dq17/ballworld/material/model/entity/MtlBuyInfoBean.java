/*
 * Holds what a purchase view needs about one material: the author's seven-day record, level, red
 * streak and platform, the price, and the match's league, teams and time. No String getter returns
 * null or empty text. prophecyResult falls back to "0", while sevenWin, sevenNum and the fields
 * read through checkNull fall back to "-". TextUtils.isEmpty drives these fallbacks, so both null
 * and "" trigger them. isFinishMatch builds on getProphecyResult, and the int and boolean fields
 * read as 0 and false until set.
 */
package com.dq17.ballworld.material.model.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class MtlBuyInfoBean implements Serializable {

    private String sevenWin;
    private String prophecyResult;

    public String getProphecyResult() {
        // Example: null or "" yields "0", and "3" yields "3". The fallback "0" is the same string
        // as MtlBallType.MatchState.NO_START.
        return !TextUtils.isEmpty(prophecyResult) ? prophecyResult : "0";
    }

    public void setProphecyResult(String prophecyResult) {
        this.prophecyResult = prophecyResult;
    }

    /**
     * True for any stored result other than "0". Because a missing or empty value reads back as
     * "0", an unset result counts as not finished.
     */
    public boolean isFinishMatch(){
        return  !"0".equals(getProphecyResult());
    }

    public void setSevenWin(String sevenWin) {
        this.sevenWin = sevenWin;
    }

    public void setSevenNum(String sevenNum) {
        this.sevenNum = sevenNum;
    }

    private String sevenNum;

    private String hasMoney;
    private int level;
    /**
     * A plain int, so an unset streak reads as 0 rather than the "-" the text fields show.
     */
    private int continueRed;
    private String sevenPercent;
    private int platform;

    private String price;
    private String headImgUrl;
    private String userName;
    private String matchTimeRound;
    private String matchTime;
    private String matchLegName;
    private String matchHostTeamName;
    private String matchguestTeamName;

    public String getSevenWin() {
        return !TextUtils.isEmpty(sevenWin) ? sevenWin : "-";
    }

    public String getSevenNum() {
        return !TextUtils.isEmpty(sevenNum) ? sevenNum : "-";
    }

    /**
     * Starts false when the object is built and stays false until setSevenDayReturn(true) is
     * called.
     */
    public boolean isSevenDayReturn() {
        return isSevenDayReturn;
    }

    public void setSevenDayReturn(boolean sevenDayReturn) {
        isSevenDayReturn = sevenDayReturn;
    }

    private boolean isSevenDayReturn;

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getHasMoney() {
        return checkNull(hasMoney);
    }

    public String getPrice() {
        return checkNull(price);
    }

    public String getHeadImgUrl() {
        return checkNull(headImgUrl);
    }

    public String getUserName() {
        return checkNull(userName);
    }

    public int getContinueRed() {
        return continueRed;
    }

    public String getSevenPercent() {
        return checkNull(sevenPercent);
    }

    public String getMatchTimeRound() {
        return checkNull(matchTimeRound);
    }

    public String getMatchTime() {
        return checkNull(matchTime);
    }

    public String getMatchLegName() {
        return checkNull(matchLegName);
    }

    public String getMatchHostTeamName() {
        return checkNull(matchHostTeamName);
    }

    public String getMatchguestTeamName() {
        return checkNull(matchguestTeamName);
    }

    /**
     * Example: null gives "-", "" gives "-", and " " gives " ", since TextUtils.isEmpty treats
     * only null and zero length as empty.
     */
    private String checkNull(String str){
        return TextUtils.isEmpty(str) ? "-" : str;
    }

    public void setHasMoney(String hasMoney) {
        this.hasMoney = hasMoney;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setContinueRed(int continueRed) {
        this.continueRed = continueRed;
    }

    public void setSevenPercent(String sevenPercent) {
        this.sevenPercent = sevenPercent;
    }

    public void setMatchTimeRound(String matchTimeRound) {
        this.matchTimeRound = matchTimeRound;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public void setMatchLegName(String matchLegName) {
        this.matchLegName = matchLegName;
    }

    public void setMatchHostTeamName(String matchHostTeamName) {
        this.matchHostTeamName = matchHostTeamName;
    }

    public void setMatchguestTeamName(String matchguestTeamName) {
        this.matchguestTeamName = matchguestTeamName;
    }
}

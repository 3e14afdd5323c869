/*
 * Holds the author block of a material detail: labels, avatar, streak, and weekly, monthly and
 * quarterly counts and rates. Every field is a String and every getter passes through
 * DefaultV.stringV, so values are shown as sent, with no parsing or arithmetic. It repeats
 * MaterialData.AuthorVo's fields and adds month, quarter, champion, red and negative counts plus
 * userId. The two classes share no type, so a change to a common field has to be made in both.
 */
package com.dq17.ballworld.material.model.entity;

import com.yb.ballworld.baselib.utils.DefaultV;

public class MaterialDetailAuthor {
    private String continuousRed;//连红
    private String headUrl;//用户头像
    private String informationCount;//题材数量
    /**
     * MaterialConfigUtil.getLevelLabelStr and getLevelLabelIcon turn codes "0" to "3" into text
     * and a background. Other values give "" and 0.
     */
    private String levelLabel;//等级标签
    private String monthChampionCount;//本月冠军个数
    private String monthResponseRate;//本月响应率
    /**
     * Kept apart from redNumber. No rate or ratio is computed from the two here.
     */
    private String negativeNumber;//近期负数
    private String nickname;//昵称
    /**
     * MaterialConfigUtil's platform lookups handle "1" to "3". "0" gives empty text and icon 0.
     */
    private String platformLabel;//平台标签
    private String quarterResponseRate;//季度响应率
    private String redNumber;//走红数
    /**
     * An independent copy of the author id that is not kept in step with MaterialDetail.userId.
     * Setting one leaves the other unchanged.
     */
    private String userId;//用户id
    private String weekChampionCount;//本周冠军个数
    private String weekNum;//本周预测的数量
    private String weekResponseRate;//近七天响应
    /**
     * A ready-made string that is not derived from weekWinCount and weekNum.
     */
    private String weekWin;//近七天胜率
    private String weekWinCount;//本周预测中奖的数量

    public String getContinuousRed() {
        return DefaultV.stringV(continuousRed);
    }

    public void setContinuousRed(String continuousRed) {
        this.continuousRed = continuousRed;
    }

    public String getHeadUrl() {
        return DefaultV.stringV(headUrl);
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getInformationCount() {
        return DefaultV.stringV(informationCount);
    }

    public void setInformationCount(String informationCount) {
        this.informationCount = informationCount;
    }

    public String getLevelLabel() {
        return DefaultV.stringV(levelLabel);
    }

    public void setLevelLabel(String levelLabel) {
        this.levelLabel = levelLabel;
    }

    public String getMonthChampionCount() {
        return DefaultV.stringV(monthChampionCount);
    }

    public void setMonthChampionCount(String monthChampionCount) {
        this.monthChampionCount = monthChampionCount;
    }

    public String getMonthResponseRate() {
        return DefaultV.stringV(monthResponseRate);
    }

    public void setMonthResponseRate(String monthResponseRate) {
        this.monthResponseRate = monthResponseRate;
    }

    public String getNegativeNumber() {
        return DefaultV.stringV(negativeNumber);
    }

    public void setNegativeNumber(String negativeNumber) {
        this.negativeNumber = negativeNumber;
    }

    public String getNickname() {
        return DefaultV.stringV(nickname);
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPlatformLabel() {
        return DefaultV.stringV(platformLabel);
    }

    public void setPlatformLabel(String platformLabel) {
        this.platformLabel = platformLabel;
    }

    public String getQuarterResponseRate() {
        return DefaultV.stringV(quarterResponseRate);
    }

    public void setQuarterResponseRate(String quarterResponseRate) {
        this.quarterResponseRate = quarterResponseRate;
    }

    public String getRedNumber() {
        return DefaultV.stringV(redNumber);
    }

    public void setRedNumber(String redNumber) {
        this.redNumber = redNumber;
    }

    public String getUserId() {
        return DefaultV.stringV(userId);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getWeekChampionCount() {
        return DefaultV.stringV(weekChampionCount);
    }

    public void setWeekChampionCount(String weekChampionCount) {
        this.weekChampionCount = weekChampionCount;
    }

    public String getWeekNum() {
        return DefaultV.stringV(weekNum);
    }

    public void setWeekNum(String weekNum) {
        this.weekNum = weekNum;
    }

    public String getWeekResponseRate() {
        return DefaultV.stringV(weekResponseRate);
    }

    public void setWeekResponseRate(String weekResponseRate) {
        this.weekResponseRate = weekResponseRate;
    }

    public String getWeekWin() {
        return DefaultV.stringV(weekWin);
    }

    public void setWeekWin(String weekWin) {
        this.weekWin = weekWin;
    }

    public String getWeekWinCount() {
        return DefaultV.stringV(weekWinCount);
    }

    public void setWeekWinCount(String weekWinCount) {
        this.weekWinCount = weekWinCount;
    }
}

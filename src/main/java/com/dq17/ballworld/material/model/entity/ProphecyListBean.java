/*
 * Defines the ranking response by binding ResponseListBean's type parameter to RankingBean, the
 * type of one ranked user's row. Gson fills each row from the JSON keys named in SerializedName,
 * writing straight into public fields. The getters then smooth over gaps for display. Several
 * String getters turn null into an empty string, continuousRed is offered both as a parsed int and
 * as text, and sumCount goes through DefaultV.stringV. Setters only store values, and rows share
 * no state.
 */
package com.dq17.ballworld.material.model.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.common.data.bean.ResponseListBean;

/**
 * @Description 排行榜数据类
 */
public class ProphecyListBean extends ResponseListBean<ProphecyListBean.RankingBean> {


    /**
     * One ranking entry for a user. The fields are public and carry SerializedName keys, so Gson
     * writes them directly. Reading a field directly skips the null-to-empty handling that some
     * getters add.
     */
    public static class RankingBean {
        /**
         * Holds RESPONSE unless the JSON supplies a type key. Gson builds this class through its
         * no-argument constructor, so the field initializer stays in place for an absent key.
         */
        @SerializedName("type")
        public String type = "RESPONSE";
        @SerializedName("personalDesc")
        public String personalDesc;//个人简介
        @SerializedName("responseRate")
        public String responseRate;//响应率
        /**
         * Kept as text from the JSON. getContinuousRed parses it to an int, and
         * getContinuousRedStr returns it as text. The two can disagree on non-numeric input.
         */
        @SerializedName("continuousRed")
        public String continuousRed;//当前的连红
        @SerializedName("maxStreakCount")
        public int maxStreakCount;//最高连红数量
        @SerializedName("headImgUrl")
        public String headImgUrl;
        @SerializedName("isAttention")
        public boolean isAttention;
        /**
         * Read and written through getNegativeNumber and setNegativeNumber rather than through
         * accessors named after the field.
         */
        @SerializedName("lostCount")
        public int lostCount;//负方
        @SerializedName("nickname")
        public String nickname;
        @SerializedName("userId")
        public String userId;
        @SerializedName("newCount")
        public int newCount;
        @SerializedName("platformLabel")
        public int platformLabel;// 平台标签
        @SerializedName("levelLabel")
        public int levelLabel;// 等级
        @SerializedName("sumCount")
        public String sumCount;// 总数
        @SerializedName("weekChampionCount")
        public int weekChampionCount;// 周总冠军数
        @SerializedName("monthChampionCount")
        public int monthChampionCount;// 月总冠军数
        @SerializedName("winRate")
        public String winRate;// 准确率
        @SerializedName("drawCount")
        public String drawCount;// 走方总数
        @SerializedName("winCount")
        public int winCount;// 赢

        /**
         * Returns the raw value, so this getter can give null. The getters for nickname, userId,
         * headImgUrl, winRate and responseRate pass through defaultValue instead.
         */
        public String getPersonalDesc() {
            return personalDesc;
        }

        public void setPersonalDesc(String personalDesc) {
            this.personalDesc = personalDesc;
        }

        public String getResponseRate() {
            return defaultValue(responseRate);
        }

        public void setResponseRate(String responseRate) {
            this.responseRate = responseRate;
        }

        /**
         * Parses the stored text with Integer.parseInt and falls back to 0 on null, empty or
         * unparsable input. For example, "7" gives 7, while "", "7.5", "abc" and "3000000000"
         * (beyond int range) all give 0.
         */
        public int getContinuousRed() {
            if (TextUtils.isEmpty(continuousRed)) {
                return 0;
            }
            try {
                return Integer.parseInt(continuousRed);
            } catch (Exception e) {
                return 0;
            }
        }
        /**
         * Only null or empty text becomes "0", and any other text is returned unchanged. So "abc"
         * comes back as "abc" here, although getContinuousRed gives 0 for it.
         */
        public String getContinuousRedStr() {
            if (TextUtils.isEmpty(continuousRed)) {
                return "0";
            }
            return continuousRed;
        }

        public void setContinuousRed(String continuousRed) {
            this.continuousRed = continuousRed;
        }

        public int getMaxStreakCount() {
            return maxStreakCount;
        }

        public void setMaxStreakCount(int maxStreakCount) {
            this.maxStreakCount = maxStreakCount;
        }

        public String getHeadImgUrl() {
            return defaultValue(headImgUrl);
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        public boolean isAttention() {
            return isAttention;
        }

        public void setAttention(boolean attention) {
            isAttention = attention;
        }

        public int getNegativeNumber() {
            return lostCount;
        }

        public void setNegativeNumber(int lostCount) {
            this.lostCount = lostCount;
        }

        public String getNickname() {
            return defaultValue(nickname);
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getUserId() {
            return defaultValue(userId);
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getNewCount() {
            return newCount;
        }

        public void setNewCount(int newCount) {
            this.newCount = newCount;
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

        public int getWeekChampionCount() {
            return weekChampionCount;
        }

        public void setWeekChampionCount(int weekChampionCount) {
            this.weekChampionCount = weekChampionCount;
        }

        public int getMonthChampionCount() {
            return monthChampionCount;
        }

        public void setMonthChampionCount(int monthChampionCount) {
            this.monthChampionCount = monthChampionCount;
        }

        public String getWinRate() {
            return defaultValue(winRate);
        }

        public void setWinRate(String winRate) {
            this.winRate = winRate;
        }

        /**
         * Unlike the other String getters in this class, this one uses DefaultV.stringV instead of
         * the local defaultValue helper.
         */
        public String getSumCount() {
            return DefaultV.stringV(sumCount);
        }

        public void setSumCount(String sumCount) {
            this.sumCount = sumCount;
        }

        public int getWinCount() {
            return winCount;
        }

        public void setWinCount(int winCount) {
            this.winCount = winCount;
        }

        /**
         * Maps null to an empty string and returns every other value as it is, including an empty
         * string. It never trims or checks the content.
         */
        private String defaultValue(String value) {
            if (value == null) {
                return "";
            } else {
                return value;
            }
        }
    }
}

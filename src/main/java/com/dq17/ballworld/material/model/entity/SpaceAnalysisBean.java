/*
 * Models a user's prediction statistics as parsed by Gson. It holds win, loss and draw totals,
 * response and win rates with their ranks, and streak values, plus five lists of breakdowns held
 * in the nested classes. Gson writes the private fields using the keys in SerializedName. Nearly
 * every numeric value, even counts and ranks, arrives as a String. Only the outer winCount and
 * continuousRed, and winCount in PlayStatistics, MatchStatistics and OddsDistributions, pass
 * through DefaultV.stringV; every other getter returns its field unchanged.
 */
package com.dq17.ballworld.material.model.entity;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.DefaultV;

import java.util.List;

/**
 * Top-level summary object. A missing list key leaves its field null rather than an empty list,
 * and the list setters store the given list reference.
 */
public class SpaceAnalysisBean {

    /**
     * Totals are kept as text. getWinCount passes through DefaultV.stringV, while getLostCount and
     * getDrawCount return the raw field, which is null when the key is absent.
     */
    @SerializedName("winCount")
    private String winCount;
    @SerializedName("lostCount")
    private String lostCount;
    @SerializedName("drawCount")
    private String drawCount;
    @SerializedName("responseRate")
    private String responseRate;
    /**
     * Ranks are kept as text like the rates, with no parsing in this class.
     */
    @SerializedName("responseRank")
    private String responseRank;
    @SerializedName("winRate")
    private String winRate;
    @SerializedName("winRank")
    private String winRank;
    /**
     * Both streak values are Strings here, unlike the int maxStreakCount in
     * ProphecyListBean.RankingBean, so moving a value between the two beans needs a conversion.
     */
    @SerializedName("maxStreakCount")
    private String maxStreakCount;
    @SerializedName("continuousRed")
    private String continuousRed;
    @SerializedName("maxStreakRank")
    private String maxStreakRank;
    /**
     * Five breakdown lists. matchResponseRateStatistics and matchWinRateStatistics share the
     * MatchStatistics type and differ only by their JSON key.
     */
    @SerializedName("trendStatistics")
    private List<TrendStatistics> trendStatistics;
    @SerializedName("playStatistics")
    private List<PlayStatistics> playStatistics;
    @SerializedName("matchResponseRateStatistics")
    private List<MatchStatistics> matchResponseRateStatistics;
    @SerializedName("matchWinRateStatistics")
    private List<MatchStatistics> matchWinRateStatistics;
    @SerializedName("oddsStatistics")
    private List<OddsDistributions> oddsStatistics;

    public String getWinCount() {
        return DefaultV.stringV(winCount);
    }

    public void setWinCount(String winCount) {
        this.winCount = winCount;
    }

    /**
     * Returns the raw field. Unlike getWinCount, there is no DefaultV.stringV step, so an absent
     * key yields null.
     */
    public String getLostCount() {
        return lostCount;
    }

    public void setLostCount(String lostCount) {
        this.lostCount = lostCount;
    }

    public String getDrawCount() {
        return drawCount;
    }

    public void setDrawCount(String drawCount) {
        this.drawCount = drawCount;
    }

    public String getResponseRate() {
        return responseRate;
    }

    public void setResponseRate(String responseRate) {
        this.responseRate = responseRate;
    }

    public String getResponseRank() {
        return responseRank;
    }

    public void setResponseRank(String responseRank) {
        this.responseRank = responseRank;
    }

    public String getWinRate() {
        return winRate;
    }

    public void setWinRate(String winRate) {
        this.winRate = winRate;
    }

    public String getWinRank() {
        return winRank;
    }

    public void setWinRank(String winRank) {
        this.winRank = winRank;
    }

    public String getMaxStreakCount() {
        return maxStreakCount;
    }

    public void setMaxStreakCount(String maxStreakCount) {
        this.maxStreakCount = maxStreakCount;
    }

    public String getMaxStreakRank() {
        return maxStreakRank;
    }

    public void setMaxStreakRank(String maxStreakRank) {
        this.maxStreakRank = maxStreakRank;
    }

    /**
     * Returns the list Gson built, or null if the key was absent. The list itself is handed out,
     * so any change the caller makes to it affects this bean.
     */
    public List<TrendStatistics> getTrendStatistics() {
        return trendStatistics;
    }

    public void setTrendStatistics(List<TrendStatistics> trendStatistics) {
        this.trendStatistics = trendStatistics;
    }

    public List<PlayStatistics> getPlayStatistics() {
        return playStatistics;
    }

    public void setPlayStatistics(List<PlayStatistics> playStatistics) {
        this.playStatistics = playStatistics;
    }

    public List<MatchStatistics> getMatchResponseRateStatistics() {
        return matchResponseRateStatistics;
    }

    public void setMatchResponseRateStatistics(List<MatchStatistics> matchResponseRateStatistics) {
        this.matchResponseRateStatistics = matchResponseRateStatistics;
    }

    public List<MatchStatistics> getMatchWinRateStatistics() {
        return matchWinRateStatistics;
    }

    public void setMatchWinRateStatistics(List<MatchStatistics> matchWinRateStatistics) {
        this.matchWinRateStatistics = matchWinRateStatistics;
    }

    public List<OddsDistributions> getOddsStatistics() {
        return oddsStatistics;
    }

    public void setOddsStatistics(List<OddsDistributions> oddsStatistics) {
        this.oddsStatistics = oddsStatistics;
    }

    public String getContinuousRed() {
        return DefaultV.stringV(continuousRed);
    }

    public void setContinuousRed(String continuousRed) {
        this.continuousRed = continuousRed;
    }

    /**
     * 走势统计
     */
    public static class TrendStatistics {

        /**
         * One point of the trend series: an int id, a date text and the two rates for that point,
         * all returned unchanged by the getters. Because id is an int, a missing key gives 0.
         */
        @SerializedName("id")
        private int id;
        @SerializedName("date")
        private String date;
        @SerializedName("responseRate")
        private String responseRate;
        @SerializedName("winRate")
        private String winRate;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getResponseRate() {
            return responseRate;
        }

        public void setResponseRate(String responseRate) {
            this.responseRate = responseRate;
        }

        public String getWinRate() {
            return winRate;
        }

        public void setWinRate(String winRate) {
            this.winRate = winRate;
        }
    }

    /**
     * 玩法统计
     */
    public static class PlayStatistics {

        /**
         * playType is an int code and is 0 when the key is absent. The other values stay as text.
         */
        @SerializedName("playType")
        private int playType;
        @SerializedName("responseRate")
        private String responseRate;
        @SerializedName("winRate")
        private String winRate;
        /**
         * count and winCount are both text. Only getWinCount passes through DefaultV.stringV, so
         * getCount can return null.
         */
        @SerializedName("count")
        private String count;
        @SerializedName("winCount")
        private String winCount;

        public int getPlayType() {
            return playType;
        }

        public void setPlayType(int playType) {
            this.playType = playType;
        }

        public String getResponseRate() {
            return responseRate;
        }

        public void setResponseRate(String responseRate) {
            this.responseRate = responseRate;
        }

        public String getWinRate() {
            return winRate;
        }

        public void setWinRate(String winRate) {
            this.winRate = winRate;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getWinCount() {
            return DefaultV.stringV(winCount);
        }

        public void setWinCount(String winCount) {
            this.winCount = winCount;
        }
    }

    /**
     * 竞赛统计
     */
    public static class MatchStatistics {

        /**
         * Rows are keyed by a name string rather than a numeric code. The same shape fills both
         * match lists of the outer class.
         */
        @SerializedName("name")
        private String name;
        @SerializedName("responseRate")
        private String responseRate;
        @SerializedName("winRate")
        private String winRate;
        @SerializedName("count")
        private String count;
        /**
         * As in PlayStatistics, only the winCount getter goes through DefaultV.stringV.
         */
        @SerializedName("winCount")
        private String winCount;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getResponseRate() {
            return responseRate;
        }

        public void setResponseRate(String responseRate) {
            this.responseRate = responseRate;
        }

        public String getWinRate() {
            return winRate;
        }

        public void setWinRate(String winRate) {
            this.winRate = winRate;
        }

        public String getWinCount() {
           return DefaultV.stringV(winCount);
        }

        public void setWinCount(String winCount) {
            this.winCount = winCount;
        }
    }

    /**
     * 盘口统计
     */
    public static class OddsDistributions {
        /**
         * One odds bucket, identified by a name string, with its count, wins and rates.
         */
        @SerializedName("name")
        private String name;
        @SerializedName("count")
        private String count;
        /**
         * This field has no SerializedName, so Gson maps it through its field naming policy, which
         * by default uses the name winCount unchanged.
         */
        private String winCount;
        @SerializedName("responseRate")
        private String responseRate;
        @SerializedName("winRate")
        private String winRate;

        /**
         * The only getter in this class that goes through DefaultV.stringV. The count, name and
         * rates come back as stored.
         */
        public String getWinCount(){
            return DefaultV.stringV(winCount);
        }
        public void setWinCount(String winCount){
            this.winCount=winCount;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getResponseRate() {
            return responseRate;
        }

        public void setResponseRate(String responseRate) {
            this.responseRate = responseRate;
        }

        public String getWinRate() {
            return winRate;
        }

        public void setWinRate(String winRate) {
            this.winRate = winRate;
        }
    }

}

/*
 * Carries a basketball score-difference series: the host's and guest's largest leads, a period
 * type code, and a list of per-point entries. The nested ScoreDiff type stores each entry's id,
 * score text, signed or unsigned diff value and status label. All members are plain accessors.
 */
package com.yb.ballworld.baselib.api.data;

import java.util.List;

public class BasketballScoreDiff {

    /**
     * The int fields default to 0 when unset, so an absent lead reads as 0, not as missing.
     */
    private int maxLeadHost;
    private int maxLeadGuest;
    private int periodType;
    /**
     * list is not initialised here and stays null until setList is called or a deserializer fills
     * it.
     */
    private List<ScoreDiff> list;

    public int getMaxLeadHost() {
        return maxLeadHost;
    }

    public void setMaxLeadHost(int maxLeadHost) {
        this.maxLeadHost = maxLeadHost;
    }

    public int getMaxLeadGuest() {
        return maxLeadGuest;
    }

    public void setMaxLeadGuest(int maxLeadGuest) {
        this.maxLeadGuest = maxLeadGuest;
    }

    public int getPeriodType() {
        return periodType;
    }

    public void setPeriodType(int periodType) {
        this.periodType = periodType;
    }

    public List<ScoreDiff> getList() {
        return list;
    }

    public void setList(List<ScoreDiff> list) {
        this.list = list;
    }

    /**
     * One point in the series; scores is kept as raw text and diff as an int, with no parsing or
     * cross-check between them.
     */
    public static class ScoreDiff {

        private long id;
        private String scores;
        private int diff;
        private String statusName;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getScores() {
            return scores;
        }

        public void setScores(String scores) {
            this.scores = scores;
        }

        public int getDiff() {
            return diff;
        }

        public void setDiff(int diff) {
            this.diff = diff;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }
    }
}

/*
 * Gson model for a tennis score push. It holds one PeriodBean per numbered period (Period1 to
 * Period5), one per tie-break of each, one for the current state, and the data key in mqttName.
 * Each PeriodBean holds two team values, a serving side and period metadata. The match id lives in
 * the inherited PushBean field, which the overridden accessors read and write directly. Any period
 * missing from the JSON stays null, so callers must check each one before use.
 */
package com.yb.ballworld.common.im.entity;

import com.google.gson.annotations.SerializedName;

public class TennisMatchScore extends PushBean {
    /**
     * Period2 : {"side":1,"team1":4,"team2":0}
     * Period1 : {"side":1,"team1":6,"team2":4}
     * Period3 : {"side":1,"team1":4,"team2":0}
     * matchId : 5204
     * Current : {"side":1,"team1":40,"team2":40}
     */

    @SerializedName("Period2")
    private PeriodBean Period2;
    @SerializedName("Period1")
    private PeriodBean Period1;
    @SerializedName("Period3")
    private PeriodBean Period3;
    @SerializedName("Period4")
    private PeriodBean Period4;
    @SerializedName("Period5")
    private PeriodBean Period5;
    /**
     * Tie-break entries are separate from their period; a period can be present while its
     * tie-break is null.
     */
    @SerializedName("Period1TieBreak")
    private PeriodBean Period1TieBreak;
    @SerializedName("Period2TieBreak")
    private PeriodBean Period2TieBreak;
    @SerializedName("Period3TieBreak")
    private PeriodBean Period3TieBreak;
    @SerializedName("Period4TieBreak")
    private PeriodBean Period4TieBreak;
    @SerializedName("Period5TieBreak")
    private PeriodBean Period5TieBreak;
    /**
     * Current uses the same PeriodBean shape; in the sample it carries 40 and 40, values passed
     * through unchanged as ints.
     */
    @SerializedName("Current")
    private PeriodBean Current;
    /**
     * Gson fills this from the "mqttName" key, the same string as QttName.MQTTNAME.
     */
    @SerializedName("mqttName")
    private String mqttName;

    /**
     * Getters and setters here only read and write fields; none copies or validates the
     * PeriodBean.
     */
    public PeriodBean getPeriod1TieBreak() {
        return Period1TieBreak;
    }

    public void setPeriod1TieBreak(PeriodBean period1TieBreak) {
        Period1TieBreak = period1TieBreak;
    }

    public PeriodBean getPeriod5TieBreak() {
        return Period5TieBreak;
    }

    public void setPeriod5TieBreak(PeriodBean period5TieBreak) {
        Period5TieBreak = period5TieBreak;
    }

    public PeriodBean getPeriod4TieBreak() {
        return Period4TieBreak;
    }

    public void setPeriod4TieBreak(PeriodBean period4TieBreak) {
        Period4TieBreak = period4TieBreak;
    }

    public PeriodBean getPeriod3TieBreak() {
        return Period3TieBreak;
    }

    public void setPeriod3TieBreak(PeriodBean period3TieBreak) {
        Period3TieBreak = period3TieBreak;
    }

    public PeriodBean getPeriod2TieBreak() {
        return Period2TieBreak;
    }

    public void setPeriod2TieBreak(PeriodBean period2TieBreak) {
        Period2TieBreak = period2TieBreak;
    }

    public PeriodBean getPeriod5() {
        return Period5;
    }

    public void setPeriod5(PeriodBean Period5) {
        this.Period5 = Period5;
    }

    public PeriodBean getPeriod4() {
        return Period4;
    }

    public void setPeriod4(PeriodBean Period4) {
        this.Period4 = Period4;
    }

    public PeriodBean getPeriod3() {
        return Period3;
    }

    public void setPeriod3(PeriodBean Period3) {
        this.Period3 = Period3;
    }

    public PeriodBean getPeriod2() {
        return Period2;
    }

    public void setPeriod2(PeriodBean Period2) {
        this.Period2 = Period2;
    }

    public PeriodBean getPeriod1() {
        return Period1;
    }

    public void setPeriod1(PeriodBean Period1) {
        this.Period1 = Period1;
    }

    public PeriodBean getCurrent() {
        return Current;
    }

    public void setCurrent(PeriodBean Current) {
        this.Current = Current;
    }

    /**
     * Shared by all period and tie-break fields; its matchId is separate from the outer class's
     * inherited match id.
     */
    public static class PeriodBean {
        /**
         * periodType : 1
         * typeCode : qiu
         * side : 1
         * team1 : 4
         * team2 : 0
         */

        @SerializedName("matchId")
        private int matchId;
        @SerializedName("typeId")
        private int typeId;
        @SerializedName("typeCode")
        private String typeCode;

        //1本 2盘 3局 4决胜局
        @SerializedName("periodType")
        private int periodType;
        //1:客队发球 2:主队发球
        @SerializedName("side")
        Integer side;

        public int getPeriodType() {
            return periodType;
        }

        /**
         * Returns the boxed Integer, which is null when the JSON had no side; unboxing it into an
         * int then throws NullPointerException.
         */
        public Integer getSide() {
            return side;
        }

        /**
         * Takes a primitive int and autoboxes it, so this setter cannot restore a null side.
         */
        public void setSide(int side) {
            this.side = side;
        }

        public void setPeriodType(int periodType) {
            this.periodType = periodType;
        }

        /**
         * team1 and team2 default to 0 when absent, so a missing value reads the same as a real
         * zero.
         */
        @SerializedName("team1")
        private int team1;
        @SerializedName("team2")
        private int team2;

        public int getMatchId() {
            return matchId;
        }

        public void setMatchId(int matchId) {
            this.matchId = matchId;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public String getTypeCode() {
            return typeCode;
        }

        public void setTypeCode(String typeCode) {
            this.typeCode = typeCode;
        }

        public int getTeam1() {
            return team1;
        }

        public void setTeam1(int team1) {
            this.team1 = team1;
        }

        public int getTeam2() {
            return team2;
        }

        public void setTeam2(int team2) {
            this.team2 = team2;
        }
    }

    public String getMqttName() {
        return mqttName;
    }

    public void setMqttName(String mqttName) {
        this.mqttName = mqttName;
    }

    /**
     * Reads the matchId field inherited from PushBean rather than one declared here.
     */
    @Override
    public int getMatchId() {
        return matchId;
    }

    @Override
    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }
}

/*
 * Gson model for a baseball score update pushed over MQTT. It carries mqttName, a Normaltime
 * total, a Current score and Period1 to Period10, each a team1/team2 pair tagged with typeCode and
 * matchId. Unlike BaseballAllScore, it does not use the basketball base or the match data beans
 * and defines its own nested types instead. The outer matchId comes from PushBean through the
 * overridden accessors. Missing keys leave objects null and ints 0.
 */
package com.yb.ballworld.common.im.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 描述:棒球mqtt比分数据
 */
public class BaseballMatchScore extends PushBean {

    /**
     * Stored as received; nothing here interprets it.
     */
    @SerializedName("mqttName")
    private String mqttName;
    /**
     * JSON keys are capitalised, so field names mirror them and each annotation must keep that
     * exact spelling.
     */
    @SerializedName("Normaltime")
    private NormaltimeBean Normaltime;
    /**
     * Fields are declared from Period10 down to Period1; Gson matches them by key name, so
     * declaration order has no effect.
     */
    @SerializedName("Period10")
    private PeriodBean Period10;
    @SerializedName("Period9")
    private PeriodBean Period9;
    @SerializedName("Period8")
    private PeriodBean Period8;
    @SerializedName("Period7")
    private PeriodBean Period7;
    @SerializedName("Period6")
    private PeriodBean Period6;
    @SerializedName("Period5")
    private PeriodBean Period5;
    @SerializedName("Period4")
    private PeriodBean Period4;
    @SerializedName("Period3")
    private PeriodBean Period3;
    @SerializedName("Period2")
    private PeriodBean Period2;
    @SerializedName("Period1")
    private PeriodBean Period1;
    /**
     * Live score pair, kept apart from the per-period entries.
     */
    @SerializedName("Current")
    private CurrentBean Current;

    public PeriodBean getPeriod10() {
        return Period10;
    }

    public void setPeriod10(PeriodBean Period10) {
        this.Period10 = Period10;
    }

    public PeriodBean getPeriod9() {
        return Period9;
    }

    public void setPeriod9(PeriodBean Period9) {
        this.Period9 = Period9;
    }

    public PeriodBean getPeriod8() {
        return Period8;
    }

    public void setPeriod8(PeriodBean Period8) {
        this.Period8 = Period8;
    }

    public PeriodBean getPeriod7() {
        return Period7;
    }

    public void setPeriod7(PeriodBean Period7) {
        this.Period7 = Period7;
    }

    public PeriodBean getPeriod6() {
        return Period6;
    }

    public void setPeriod6(PeriodBean Period6) {
        this.Period6 = Period6;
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

    public NormaltimeBean getNormaltime() {
        return Normaltime;
    }

    public void setNormaltime(NormaltimeBean Normaltime) {
        this.Normaltime = Normaltime;
    }

    public String getMqttName() {
        return mqttName;
    }

    public void setMqttName(String mqttName) {
        this.mqttName = mqttName;
    }

    public CurrentBean getCurrent() {
        return Current;
    }

    public void setCurrent(CurrentBean Current) {
        this.Current = Current;
    }

    /**
     * These overrides only read and write the matchId field inherited from PushBean; each nested
     * bean has its own matchId, which Gson fills separately.
     */
    @Override
    public int getMatchId() {
        return matchId;
    }

    @Override
    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    /**
     * Static, so Gson can create it without an enclosing BaseballMatchScore. The three nested
     * beans have the same four fields but are separate types, so a change to one is not reflected
     * in the others.
     */
    public static class NormaltimeBean {

        /**
         * team1 and team2 are ints, so a score missing from the payload reads as 0, the same as a
         * real zero.
         */
        @SerializedName("team1")
        private int team1;
        @SerializedName("team2")
        private int team2;
        /**
         * Kept as received; no code here assigns meaning to its values.
         */
        @SerializedName("typeCode")
        private String typeCode;
        /**
         * Match id for this bean alone, separate from the outer matchId.
         */
        @SerializedName("matchId")
        private int matchId;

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

        public String getTypeCode() {
            return typeCode;
        }

        public void setTypeCode(String typeCode) {
            this.typeCode = typeCode;
        }

        public int getMatchId() {
            return matchId;
        }

        public void setMatchId(int matchId) {
            this.matchId = matchId;
        }
    }

    /**
     * Same shape as NormaltimeBean, used for each of Period1 to Period10.
     */
    public static class PeriodBean {

        @SerializedName("team1")
        private int team1;
        @SerializedName("team2")
        private int team2;
        @SerializedName("typeCode")
        private String typeCode;
        @SerializedName("matchId")
        private int matchId;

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

        public String getTypeCode() {
            return typeCode;
        }

        public void setTypeCode(String typeCode) {
            this.typeCode = typeCode;
        }

        public int getMatchId() {
            return matchId;
        }

        public void setMatchId(int matchId) {
            this.matchId = matchId;
        }
    }

    /**
     * Same shape again, used only for Current.
     */
    public static class CurrentBean {

        @SerializedName("team1")
        private int team1;
        @SerializedName("team2")
        private int team2;
        @SerializedName("typeCode")
        private String typeCode;
        @SerializedName("matchId")
        private int matchId;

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

        public String getTypeCode() {
            return typeCode;
        }

        public void setTypeCode(String typeCode) {
            this.typeCode = typeCode;
        }

        public int getMatchId() {
            return matchId;
        }

        public void setMatchId(int matchId) {
            this.matchId = matchId;
        }
    }
}

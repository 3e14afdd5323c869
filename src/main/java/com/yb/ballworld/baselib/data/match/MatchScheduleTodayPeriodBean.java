/*
 * Groups one match's per-period results and summary scores, which Gson maps from keys such as
 * Period1 to Period10, Normaltime, Overtime, Current, Aggregated, Extra1, Penalties, ot, pt and
 * penalty. Periods use MatchScheduleTodayPeriodItemBean, summary scores use
 * MatchScheduleTodayPeriodItemScoreBean, and penalty uses the stats response item bean. Gson goes
 * through the no-argument constructor, which passes all nulls to the period-first twelve-argument
 * constructor. Any key absent from the JSON therefore leaves its field null, or 0 for matchId. The
 * getters and setters return and store the same object reference, without copying.
 */
package com.yb.ballworld.baselib.data.match;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.data.response.MatchScheduleTodayStatsResponseItemBean;

public class MatchScheduleTodayPeriodBean {
    /**
     * Period8 to Period10 are set only from JSON, their setters or the public fields, because
     * neither twelve-argument constructor takes them.
     */
    @SerializedName("Period8")
    public MatchScheduleTodayPeriodItemBean Period8;
    @SerializedName("Period9")
    public MatchScheduleTodayPeriodItemBean Period9;
    @SerializedName("Period10")
    public MatchScheduleTodayPeriodItemBean Period10;
    /**
     * A primitive long, so a missing key leaves 0; outside Gson, only the matchId-first
     * constructor and setMatchId set it.
     */
    @SerializedName("matchId")
    public long matchId;

    @SerializedName("Period1")
    public MatchScheduleTodayPeriodItemBean Period1;

    @SerializedName("Period2")
    public MatchScheduleTodayPeriodItemBean Period2;

    @SerializedName("Period3")
    public MatchScheduleTodayPeriodItemBean Period3;

    @SerializedName("Period4")
    public MatchScheduleTodayPeriodItemBean Period4;

    @SerializedName("Period5")
    public MatchScheduleTodayPeriodItemBean Period5;

    @SerializedName("Period6")
    public MatchScheduleTodayPeriodItemBean Period6;

    @SerializedName("Period7")
    public MatchScheduleTodayPeriodItemBean Period7;
    /**
     * Both twelve-argument constructors take this as their last parameter, after Penalties, which
     * differs from the order of the declarations here.
     */
    @SerializedName("Normaltime") //用于普通时间赛果
    public MatchScheduleTodayPeriodItemScoreBean Normaltime;

    @SerializedName("Overtime")  //计算加时赛果
    public MatchScheduleTodayPeriodItemScoreBean Overtime;

    @SerializedName("Current") //用于实时赛果显示
    public MatchScheduleTodayPeriodItemScoreBean Current;

    @SerializedName("Aggregated") //用于总赛果 即 合计赛果
    public MatchScheduleTodayPeriodItemScoreBean Aggregated;

    /**
     * Like ot, pt and penalty, no constructor sets this; it is filled only from JSON, its setter
     * or the public field.
     */
    @SerializedName("Extra1")
    public MatchScheduleTodayPeriodItemScoreBean Extra1;//电竞

    @SerializedName("Penalties")  //点球
    public MatchScheduleTodayPeriodItemScoreBean Penalties;



    @SerializedName("ot") //电竞 加时
    public MatchScheduleTodayPeriodItemScoreBean ot;

    @SerializedName("pt") //电竞 点球
    public MatchScheduleTodayPeriodItemScoreBean pt;

    /**
     * Typed as a stats response item rather than a score bean, and mapped from the lowercase
     * penalty key, so it and the Penalties score can both be present at once.
     */
    @SerializedName("penalty")
    public MatchScheduleTodayStatsResponseItemBean penalty;


    public MatchScheduleTodayPeriodItemBean getPeriod1() {
        return Period1;
    }

    public void setPeriod1(MatchScheduleTodayPeriodItemBean period1) {
        Period1 = period1;
    }

    public MatchScheduleTodayPeriodItemBean getPeriod2() {
        return Period2;
    }

    public void setPeriod2(MatchScheduleTodayPeriodItemBean period2) {
        Period2 = period2;
    }

    public MatchScheduleTodayPeriodItemBean getPeriod3() {
        return Period3;
    }

    public void setPeriod3(MatchScheduleTodayPeriodItemBean period3) {
        Period3 = period3;
    }

    public MatchScheduleTodayPeriodItemBean getPeriod4() {
        return Period4;
    }

    public void setPeriod4(MatchScheduleTodayPeriodItemBean period4) {
        Period4 = period4;
    }

    public MatchScheduleTodayPeriodItemBean getPeriod5() {
        return Period5;
    }

    public void setPeriod5(MatchScheduleTodayPeriodItemBean period5) {
        Period5 = period5;
    }

    public MatchScheduleTodayPeriodItemBean getPeriod6() {
        return Period6;
    }

    public void setPeriod6(MatchScheduleTodayPeriodItemBean period6) {
        Period6 = period6;
    }


    public MatchScheduleTodayPeriodItemScoreBean getOvertime() {
        return Overtime;
    }

    public void setOvertime(MatchScheduleTodayPeriodItemScoreBean overtime) {
        Overtime = overtime;
    }

    public MatchScheduleTodayPeriodItemScoreBean getCurrent() {
        return Current;
    }

    public void setCurrent(MatchScheduleTodayPeriodItemScoreBean current) {
        Current = current;
    }

    public MatchScheduleTodayPeriodItemScoreBean getAggregated() {
        return Aggregated;
    }

    public void setAggregated(MatchScheduleTodayPeriodItemScoreBean aggregated) {
        Aggregated = aggregated;
    }

    public MatchScheduleTodayPeriodItemScoreBean getPenalties() {
        return Penalties;
    }

    public void setPenalties(MatchScheduleTodayPeriodItemScoreBean penalties) {
        Penalties = penalties;
    }

    public MatchScheduleTodayPeriodItemScoreBean getNormaltime() {
        return Normaltime;
    }

    public void setNormaltime(MatchScheduleTodayPeriodItemScoreBean normaltime) {
        Normaltime = normaltime;
    }

    /**
     * Passes twelve nulls; since null cannot become a long, Java picks the period-first overload
     * rather than the matchId-first one. All object fields therefore start null, and matchId
     * starts at 0, before Gson overwrites the ones present in the JSON.
     */
    public MatchScheduleTodayPeriodBean() {
        this(null,null,null,null,null,null,null,null,null,null,null,null);
    }

    public long getMatchId() {
        return matchId;
    }

    public void setMatchId(long matchId) {
        this.matchId = matchId;
    }

    /**
     * Sets Period1 to Period7 and the five main score beans, while Period8 to Period10, Extra1,
     * ot, pt, penalty and matchId keep their defaults. The score parameters come in the order
     * Overtime, Current, Aggregated, Penalties, Normaltime. All five share one type, so passing
     * them in declaration order would store them in the wrong fields with no compile error.
     */
    public MatchScheduleTodayPeriodBean(
            MatchScheduleTodayPeriodItemBean period1,
            MatchScheduleTodayPeriodItemBean period2,
                                        MatchScheduleTodayPeriodItemBean period3,
                                        MatchScheduleTodayPeriodItemBean period4,
                                        MatchScheduleTodayPeriodItemBean period5,
                                        MatchScheduleTodayPeriodItemBean period6,
                                        MatchScheduleTodayPeriodItemBean period7,
            MatchScheduleTodayPeriodItemScoreBean Overtime,
            MatchScheduleTodayPeriodItemScoreBean Current,
            MatchScheduleTodayPeriodItemScoreBean Aggregated,
                                        MatchScheduleTodayPeriodItemScoreBean Penalties,
                                        MatchScheduleTodayPeriodItemScoreBean Normaltime) {
        super();
        this.Period1 = period1;
        this.Period2 = period2;
        this.Period3 = period3;
        this.Period4 = period4;
        this.Period5 = period5;
        this.Period6 = period6;
        this.Period7 = period7;
        this.Overtime = Overtime;
        this.Current = Current;
        this.Aggregated = Aggregated;
        this.Penalties = Penalties;
        this.Normaltime = Normaltime;
    }

    /**
     * Takes matchId first but only six periods, so Period7 stays null, unlike the other
     * twelve-argument overload; new MatchScheduleTodayPeriodBean(42L, p1, p2, p3, p4, p5, p6, a,
     * b, c, d, e) gives matchId 42 and getPeriod7() == null.
     */
    public MatchScheduleTodayPeriodBean(
            long matchId,
    MatchScheduleTodayPeriodItemBean period1,
    MatchScheduleTodayPeriodItemBean period2,
    MatchScheduleTodayPeriodItemBean period3,
    MatchScheduleTodayPeriodItemBean period4,
    MatchScheduleTodayPeriodItemBean period5,
    MatchScheduleTodayPeriodItemBean period6,
    MatchScheduleTodayPeriodItemScoreBean Overtime,
    MatchScheduleTodayPeriodItemScoreBean Current,
    MatchScheduleTodayPeriodItemScoreBean Aggregated,
            MatchScheduleTodayPeriodItemScoreBean Penalties,
            MatchScheduleTodayPeriodItemScoreBean Normaltime) {
        super();
        this.matchId = matchId;
        this.Period1 = period1;
        this.Period2 = period2;
        this.Period3 = period3;
        this.Period4 = period4;
        this.Period5 = period5;
        this.Period6 = period6;
        this.Overtime = Overtime;
        this.Current = Current;
        this.Aggregated = Aggregated;
        this.Penalties = Penalties;
        this.Normaltime = Normaltime;
    }

    /**
     * Returns null for an object made by the matchId-first constructor, unless setPeriod7 or the
     * JSON supplied a value.
     */
    public MatchScheduleTodayPeriodItemBean getPeriod7() {
        return Period7;
    }

    public void setPeriod7(MatchScheduleTodayPeriodItemBean period7) {
        Period7 = period7;
    }

    public MatchScheduleTodayPeriodItemBean getPeriod8() {
        return Period8;
    }

    public void setPeriod8(MatchScheduleTodayPeriodItemBean period8) {
        Period8 = period8;
    }

    public MatchScheduleTodayPeriodItemBean getPeriod9() {
        return Period9;
    }

    public void setPeriod9(MatchScheduleTodayPeriodItemBean period9) {
        Period9 = period9;
    }

    public MatchScheduleTodayPeriodItemBean getPeriod10() {
        return Period10;
    }

    public void setPeriod10(MatchScheduleTodayPeriodItemBean period10) {
        Period10 = period10;
    }

    public MatchScheduleTodayPeriodItemScoreBean getExtra1() {
        return Extra1;
    }

    public void setExtra1(MatchScheduleTodayPeriodItemScoreBean extra1) {
        Extra1 = extra1;
    }

    /**
     * ot and pt are fields of their own, separate from Overtime and Penalties; getOvertime() and
     * getPenalties() never return these values.
     */
    public MatchScheduleTodayPeriodItemScoreBean getOt() {
        return ot;
    }

    public void setOt(MatchScheduleTodayPeriodItemScoreBean ot) {
        this.ot = ot;
    }

    public MatchScheduleTodayPeriodItemScoreBean getPt() {
        return pt;
    }

    public void setPt(MatchScheduleTodayPeriodItemScoreBean pt) {
        this.pt = pt;
    }

    public MatchScheduleTodayStatsResponseItemBean getPenalty() {
        return penalty;
    }

    public void setPenalty(MatchScheduleTodayStatsResponseItemBean penalty) {
        this.penalty = penalty;
    }

    /**
     * Prints nested beans through their own toString and null members as the text null, and lists
     * every field, including those that no constructor sets.
     */
    @Override
    public String toString() {
        return "MatchScheduleTodayPeriodBean{" +
                "matchId=" + matchId +
                ", Period1=" + Period1 +
                ", Period2=" + Period2 +
                ", Period3=" + Period3 +
                ", Period4=" + Period4 +
                ", Period5=" + Period5 +
                ", Period6=" + Period6 +
                ", Period7=" + Period7 +
                ", Period8=" + Period8 +
                ", Period9=" + Period9 +
                ", Period10=" + Period10 +
                ", Normaltime=" + Normaltime +
                ", Overtime=" + Overtime +
                ", Current=" + Current +
                ", Aggregated=" + Aggregated +
                ", Extra1=" + Extra1 +
                ", Penalties=" + Penalties +
                ", ot=" + ot +
                ", pt=" + pt +
                ", penalty=" + penalty +
                '}';
    }
}

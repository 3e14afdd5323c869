/*
 * Gson maps a match statistics payload into plain string fields, arranged in four groups: a block
 * of goal and per-game averages, then win/draw/loss, handicap and over/under groups that each hold
 * three counts and three percentages. Every value is kept as text, and each getter and setter only
 * reads or writes its own field. Nothing derived is computed here, and the fields share no state
 * or ordering rules.
 */
package com.yb.ballworld.baselib.api.data;

import com.google.gson.annotations.SerializedName;

/**
 * Gson fills this through its implicit no-arg constructor, so the field initialisers run before
 * any JSON is read. Because every field is a String, Gson's string adapter also accepts JSON
 * numbers, so a value such as 12 is stored as the text "12".
 */
public class MatchLibInfo {
    @SerializedName("totalNum")
    private String totalNum;//进球数分析累计赛事
    /**
     * Count fields have no initialiser, so a key missing from the JSON leaves null here.
     */
    @SerializedName("goalNum")
    private String goalNum;
    /**
     * The averages are stored exactly as the server formats them; no rounding or parsing happens
     * in this class.
     */
    @SerializedName("avgGoal")
    private String avgGoal;
    /**
     * The point, rebound, assist, steal and block averages use the same plain-string mapping as
     * the goal fields above them.
     */
    @SerializedName("avgPoint")
    private String avgPoint;
    @SerializedName("avgRebound")
    private String avgRebound;
    @SerializedName("avgAssist")
    private String avgAssist;
    @SerializedName("avgSteal")
    private String avgSteal;
    @SerializedName("avgBlock")
    private String avgBlock;



    //胜负数据
    @SerializedName("homeWinNum")
    private String homeWinNum;
    /**
     * Home, guest and draw counts are independent strings; nothing here checks that they add up to
     * the total.
     */
    @SerializedName("guestWinNum")
    private String guestWinNum;
    @SerializedName("drawNum")
    private String drawNum;
    /**
     * The "-" initial value stays when the key is absent from the JSON. An explicit JSON null
     * still overwrites it with null, so callers cannot rely on a non-null percentage.
     */
    @SerializedName("homeWinPercent")
    private String homeWinPercent = "-";
    @SerializedName("drawPercent")
    private String drawPercent = "-";
    @SerializedName("guestWinPercent")
    private String guestWinPercent = "-";
    //亚盘数据
    @SerializedName("overAsiaNum")
    private String overAsiaNum;
    /**
     * This group mirrors the win/draw/loss layout: three counts with no default, then three
     * percentages that default to "-".
     */
    @SerializedName("underAsiaNum")
    private String underAsiaNum;
    @SerializedName("drawAsiaNum")
    private String drawAsiaNum;
    @SerializedName("overAsiaPercent")
    private String overAsiaPercent = "-";
    @SerializedName("underAsiaPercent")
    private String underAsiaPercent = "-";
    @SerializedName("drawAsiaPercent")
    private String drawAsiaPercent = "-";
    //大小盘数据
    @SerializedName("overDxNum")
    private String overDxNum;
    /**
     * The over/under group uses the same count and percentage layout and the same defaults as the
     * groups above.
     */
    @SerializedName("underDxNum")
    private String underDxNum;
    @SerializedName("drawDxNum")
    private String drawDxNum;
    @SerializedName("overDxPercent")
    private String overDxPercent = "-";
    @SerializedName("underDxPercent")
    private String underDxPercent = "-";
    @SerializedName("drawDxPercent")
    private String drawDxPercent = "-";

    /**
     * Getters return the stored value as is, unlike the item classes that pass values through
     * DefaultV.stringV. A count read here can therefore be null.
     */
    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getGoalNum() {
        return goalNum;
    }

    public void setGoalNum(String goalNum) {
        this.goalNum = goalNum;
    }

    public String getAvgGoal() {
        return avgGoal;
    }

    public void setAvgGoal(String avgGoal) {
        this.avgGoal = avgGoal;
    }

    public String getAvgPoint() {
        return avgPoint;
    }

    public void setAvgPoint(String avgPoint) {
        this.avgPoint = avgPoint;
    }

    public String getAvgRebound() {
        return avgRebound;
    }

    public void setAvgRebound(String avgRebound) {
        this.avgRebound = avgRebound;
    }

    public String getAvgAssist() {
        return avgAssist;
    }

    public void setAvgAssist(String avgAssist) {
        this.avgAssist = avgAssist;
    }

    public String getAvgSteal() {
        return avgSteal;
    }

    public void setAvgSteal(String avgSteal) {
        this.avgSteal = avgSteal;
    }

    public String getAvgBlock() {
        return avgBlock;
    }

    public void setAvgBlock(String avgBlock) {
        this.avgBlock = avgBlock;
    }

    public String getHomeWinNum() {
        return homeWinNum;
    }

    public void setHomeWinNum(String homeWinNum) {
        this.homeWinNum = homeWinNum;
    }

    public String getGuestWinNum() {
        return guestWinNum;
    }

    public void setGuestWinNum(String guestWinNum) {
        this.guestWinNum = guestWinNum;
    }

    public String getDrawNum() {
        return drawNum;
    }

    public void setDrawNum(String drawNum) {
        this.drawNum = drawNum;
    }

    public String getHomeWinPercent() {
        return homeWinPercent;
    }

    public void setHomeWinPercent(String homeWinPercent) {
        this.homeWinPercent = homeWinPercent;
    }

    public String getDrawPercent() {
        return drawPercent;
    }

    public void setDrawPercent(String drawPercent) {
        this.drawPercent = drawPercent;
    }

    public String getGuestWinPercent() {
        return guestWinPercent;
    }

    public void setGuestWinPercent(String guestWinPercent) {
        this.guestWinPercent = guestWinPercent;
    }

    public String getOverAsiaNum() {
        return overAsiaNum;
    }

    public void setOverAsiaNum(String overAsiaNum) {
        this.overAsiaNum = overAsiaNum;
    }

    public String getUnderAsiaNum() {
        return underAsiaNum;
    }

    public void setUnderAsiaNum(String underAsiaNum) {
        this.underAsiaNum = underAsiaNum;
    }

    public String getDrawAsiaNum() {
        return drawAsiaNum;
    }

    public void setDrawAsiaNum(String drawAsiaNum) {
        this.drawAsiaNum = drawAsiaNum;
    }

    public String getOverDxNum() {
        return overDxNum;
    }

    public void setOverDxNum(String overDxNum) {
        this.overDxNum = overDxNum;
    }

    public String getUnderDxNum() {
        return underDxNum;
    }

    public void setUnderDxNum(String underDxNum) {
        this.underDxNum = underDxNum;
    }

    public String getDrawDxNum() {
        return drawDxNum;
    }

    public void setDrawDxNum(String drawDxNum) {
        this.drawDxNum = drawDxNum;
    }

    public String getOverAsiaPercent() {
        return overAsiaPercent;
    }

    public void setOverAsiaPercent(String overAsiaPercent) {
        this.overAsiaPercent = overAsiaPercent;
    }

    public String getUnderAsiaPercent() {
        return underAsiaPercent;
    }

    public void setUnderAsiaPercent(String underAsiaPercent) {
        this.underAsiaPercent = underAsiaPercent;
    }

    public String getDrawAsiaPercent() {
        return drawAsiaPercent;
    }

    public void setDrawAsiaPercent(String drawAsiaPercent) {
        this.drawAsiaPercent = drawAsiaPercent;
    }

    public String getOverDxPercent() {
        return overDxPercent;
    }

    public void setOverDxPercent(String overDxPercent) {
        this.overDxPercent = overDxPercent;
    }

    public String getUnderDxPercent() {
        return underDxPercent;
    }

    public void setUnderDxPercent(String underDxPercent) {
        this.underDxPercent = underDxPercent;
    }

    public String getDrawDxPercent() {
        return drawDxPercent;
    }

    /**
     * A setter stores whatever it is given, including null, which replaces the "-" default.
     */
    public void setDrawDxPercent(String drawDxPercent) {
        this.drawDxPercent = drawDxPercent;
    }
}

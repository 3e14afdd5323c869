/*
 * Holds goals conceded, bucketed by match minute, plus a single goal figure, for one split
 * selected by hostGuestType. It mirrors TeamDataGoalTime field for field, but the two are separate
 * classes with no shared code, so a change to one layout is not carried to the other.
 */
package com.yb.ballworld.baselib.api.data;

public class TeamDataLoseTime extends TeamDataBase{
    int hostGuestType;//0 总的失球时间 1 主场对阵客场失球时间 2 客场对阵主场失球时间 3 场均失球时间
    int goal;//失球时间(分钟)
    /**
     * A goal conceded in minute 50 falls in range60 (46 to 60). The ranges end at 90, and no field
     * counts later minutes.
     */
    int range15;//0-15分钟的失球数
    int range30;//16-30分钟的失球数
    int range45;//31-45分钟的失球数
    int range60;//46-60分钟的失球数
    int range75;//61-75分钟的失球数
    int range90;//76-90分钟的失球数

    /**
     * Values are returned exactly as stored. With nothing set, every range reads 0.
     */
    public int getGoal() {
        return goal;
    }

    public void setGoal(int goal) {
        this.goal = goal;
    }

    public int getHostGuestType() {
        return hostGuestType;
    }

    public void setHostGuestType(int hostGuestType) {
        this.hostGuestType = hostGuestType;
    }

    public int getRange15() {
        return range15;
    }

    public void setRange15(int range15) {
        this.range15 = range15;
    }

    public int getRange30() {
        return range30;
    }

    public void setRange30(int range30) {
        this.range30 = range30;
    }

    public int getRange45() {
        return range45;
    }

    public void setRange45(int range45) {
        this.range45 = range45;
    }

    public int getRange60() {
        return range60;
    }

    public void setRange60(int range60) {
        this.range60 = range60;
    }

    public int getRange75() {
        return range75;
    }

    public void setRange75(int range75) {
        this.range75 = range75;
    }

    public int getRange90() {
        return range90;
    }

    public void setRange90(int range90) {
        this.range90 = range90;
    }
}

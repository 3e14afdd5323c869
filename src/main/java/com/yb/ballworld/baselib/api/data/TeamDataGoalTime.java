/*
 * Holds goals scored, bucketed by match minute, plus a single goal figure, for one split selected
 * by hostGuestType. The fields are plain storage, read and written through accessors with no
 * computation.
 */
package com.yb.ballworld.baselib.api.data;

public class TeamDataGoalTime extends TeamDataBase{
    int hostGuestType;//0 总的进球时间 1 主场对阵客场进球时间 2 客场对阵主场进球时间 3 场均进球时间
    int goal;//进球时间(分钟)
    /**
     * The six ranges start at minutes 0, 16, 31, 46, 61 and 76 and end at 90. A goal in minute 38
     * therefore belongs in range45, and no field holds minutes beyond 90.
     */
    int range15;//0-15分钟的进球数
    int range30;//16-30分钟的进球数
    int range45;//31-45分钟的进球数
    int range60;//46-60分钟的进球数
    int range75;//61-75分钟的进球数
    int range90;//76-90分钟的进球数

    /**
     * Getters return stored values as they are. With nothing set, every range and the goal figure
     * read 0.
     */
    public int getGoal() {
        return goal;
    }

    public int getHostGuestType() {
        return hostGuestType;
    }

    public int getRange15() {
        return range15;
    }

    public int getRange30() {
        return range30;
    }

    public int getRange45() {
        return range45;
    }

    public int getRange60() {
        return range60;
    }

    public int getRange75() {
        return range75;
    }

    public int getRange90() {
        return range90;
    }

    public void setGoal(int goal) {
        this.goal = goal;
    }

    public void setHostGuestType(int hostGuestType) {
        this.hostGuestType = hostGuestType;
    }

    public void setRange15(int range15) {
        this.range15 = range15;
    }

    public void setRange30(int range30) {
        this.range30 = range30;
    }

    public void setRange45(int range45) {
        this.range45 = range45;
    }

    public void setRange60(int range60) {
        this.range60 = range60;
    }

    public void setRange75(int range75) {
        this.range75 = range75;
    }

    public void setRange90(int range90) {
        this.range90 = range90;
    }

}

/*
 * Holds a goal-count distribution over matchSize reference matches, with one object per split
 * picked by hostGuestType. Values are only set and read back through accessors, with nothing
 * derived.
 */
package com.yb.ballworld.baselib.api.data;

public class TeamDataGoal extends TeamDataBase{
    int hostGuestType;// 0 总的进球, 1 主场进球, 2 客场进球
    int matchSize;//参考场次
    /**
     * Eight buckets cover every whole goal total. A 2-goal match belongs in goal2 and a 9-goal
     * match in goalMoreOrEqual7, so for consistent data goal0 through goalMoreOrEqual7 add up to
     * matchSize.
     */
    int goal0;//进球 = 0的场数
    int goal1;//进球 = 1的场数
    int goal2;//进球 = 2的场数
    int goal3;//进球 = 3的场数
    int goal4;//进球 = 4的场数
    int goal5;//进球 = 5的场数
    int goal6;//进球 = 6的场数
    int goalMoreOrEqual7;//进球 ≥ 7的场数

    /**
     * Every field defaults to 0 until set, so an object that was never filled reads as a
     * distribution with no matches in any bucket.
     */
    public void setGoal0(int goal0) {
        this.goal0 = goal0;
    }

    public void setGoal1(int goal1) {
        this.goal1 = goal1;
    }

    public void setGoal2(int goal2) {
        this.goal2 = goal2;
    }

    public void setGoal3(int goal3) {
        this.goal3 = goal3;
    }

    public void setGoal4(int goal4) {
        this.goal4 = goal4;
    }

    public void setGoal5(int goal5) {
        this.goal5 = goal5;
    }

    public void setGoal6(int goal6) {
        this.goal6 = goal6;
    }

    public void setGoalMoreOrEqual7(int goalMoreOrEqual7) {
        this.goalMoreOrEqual7 = goalMoreOrEqual7;
    }

    public void setHostGuestType(int hostGuestType) {
        this.hostGuestType = hostGuestType;
    }

    public void setMatchSize(int matchSize) {
        this.matchSize = matchSize;
    }

    public int getGoal0() {
        return goal0;
    }

    public int getGoal1() {
        return goal1;
    }

    public int getGoal2() {
        return goal2;
    }

    public int getGoal3() {
        return goal3;
    }

    public int getGoal4() {
        return goal4;
    }

    public int getGoal5() {
        return goal5;
    }

    public int getGoal6() {
        return goal6;
    }

    public int getGoalMoreOrEqual7() {
        return goalMoreOrEqual7;
    }

    public int getHostGuestType() {
        return hostGuestType;
    }

    public int getMatchSize() {
        return matchSize;
    }

}

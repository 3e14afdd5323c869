/*
 * Mutable holder of three ints (team, time and dangerVal), filled together by the constructor and
 * changed one at a time by the setters; the file puts no range on any of them.
 */
package com.yb.ballworld.baselib.api.data;

public class FootballMathDangerValBean {
    private int team;
    private int time;
    private int dangerVal;

    public FootballMathDangerValBean(int team, int time, int dangerVal) {
        this.team = team;
        this.time = time;
        this.dangerVal = dangerVal;
    }

    public int getTeam() {
        return team;
    }

    public void setTeam(int team) {
        this.team = team;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getDangerVal() {
        return dangerVal;
    }

    public void setDangerVal(int dangerVal) {
        this.dangerVal = dangerVal;
    }
}

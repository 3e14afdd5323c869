/*
 * Holds one team's corner-count distribution over a set of reference matches, with one object per
 * split chosen by hostGuestType. Callers fill it through the setters and read it back through the
 * getters. Nothing here computes, totals or checks the figures.
 */
package com.yb.ballworld.baselib.api.data;

public class TeamDataCorner extends TeamDataBase{
    int hostGuestType;//0 总的角球 , 1 主场角球 , 2 客场角球
    int matchSize;//参考场次
    /**
     * The six buckets cover every whole corner total. A match with 13 corners counts only in
     * cornerMoreOrEqual12, and one with 5 counts only in cornerLessOrEqual7. So for consistent
     * data the six counts add up to matchSize, but that sum is kept by whoever sets them.
     */
    int cornerLessOrEqual7;//角球 ≤ 7的场数
    int corner8;//角球 = 8的场数
    int corner9;//角球 = 9的场数
    int corner10;//角球 = 10的场数
    int corner11;//角球 = 11的场数
    int cornerMoreOrEqual12;//角球 ≥ 12的场数

    public int getCorner10() {
        return corner10;
    }

    public int getCorner11() {
        return corner11;
    }

    public int getCorner8() {
        return corner8;
    }

    public int getCorner9() {
        return corner9;
    }

    public int getCornerLessOrEqual7() {
        return cornerLessOrEqual7;
    }

    public int getCornerMoreOrEqual12() {
        return cornerMoreOrEqual12;
    }

    public int getHostGuestType() {
        return hostGuestType;
    }

    public int getMatchSize() {
        return matchSize;
    }

    public void setCorner10(int corner10) {
        this.corner10 = corner10;
    }

    public void setCorner11(int corner11) {
        this.corner11 = corner11;
    }

    public void setCorner8(int corner8) {
        this.corner8 = corner8;
    }

    public void setCorner9(int corner9) {
        this.corner9 = corner9;
    }

    public void setCornerLessOrEqual7(int cornerLessOrEqual7) {
        this.cornerLessOrEqual7 = cornerLessOrEqual7;
    }

    public void setCornerMoreOrEqual12(int cornerMoreOrEqual12) {
        this.cornerMoreOrEqual12 = cornerMoreOrEqual12;
    }

    public void setHostGuestType(int hostGuestType) {
        this.hostGuestType = hostGuestType;
    }

    public void setMatchSize(int matchSize) {
        this.matchSize = matchSize;
    }

}

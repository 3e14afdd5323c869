/*
 * Holds a team's overDxNum, drawDxNum, underDxNum and noneDxNum tallies, two threshold counts and
 * a raw recentList array, with one object per split picked by hostGuestType. All values are plain
 * fields, written and read through accessors with no derivation.
 */
package com.yb.ballworld.baselib.api.data;

public class TeamDataDxOdd extends TeamDataBase{
    int hostGuestType;//0 总的大小球, 1 主场大小球, 2 客场大小球
    int matchSize;//近几场交战
    int overDxNum;//大
    /**
     * overDx3 and underDx2 are stored apart from overDxNum and underDxNum and are never subtracted
     * from or added to them here. Any relation between these counts is up to the code that sets
     * them.
     */
    int overDx3;//大3.5的场数
    int drawDxNum;//走
    int underDx2;//小2.5的场数
    int underDxNum;//小
    int noneDxNum;//-
    /**
     * The array is stored and handed back by reference, so editing the array returned by
     * getRecentList changes this object's data. It stays null until setRecentList is called.
     */
    int[] recentList;

    public int getDrawDxNum() {
        return drawDxNum;
    }

    public int getHostGuestType() {
        return hostGuestType;
    }

    public int getMatchSize() {
        return matchSize;
    }

    public int getNoneDxNum() {
        return noneDxNum;
    }

    public int getOverDx3() {
        return overDx3;
    }

    public int getOverDxNum() {
        return overDxNum;
    }

    public int[] getRecentList() {
        return recentList;
    }

    public int getUnderDx2() {
        return underDx2;
    }

    public int getUnderDxNum() {
        return underDxNum;
    }

    public void setDrawDxNum(int drawDxNum) {
        this.drawDxNum = drawDxNum;
    }

    public void setHostGuestType(int hostGuestType) {
        this.hostGuestType = hostGuestType;
    }

    public void setMatchSize(int matchSize) {
        this.matchSize = matchSize;
    }

    public void setNoneDxNum(int noneDxNum) {
        this.noneDxNum = noneDxNum;
    }

    public void setOverDx3(int overDx3) {
        this.overDx3 = overDx3;
    }

    public void setOverDxNum(int overDxNum) {
        this.overDxNum = overDxNum;
    }

    public void setRecentList(int[] recentList) {
        this.recentList = recentList;
    }

    public void setUnderDx2(int underDx2) {
        this.underDx2 = underDx2;
    }

    public void setUnderDxNum(int underDxNum) {
        this.underDxNum = underDxNum;
    }

}

/*
 * Summarises handicap results over a run of matches. It holds counts and percentages for won,
 * drawn, lost and void outcomes, the bookmaker stance, and a short list of recent results. It
 * extends the empty TeamDataBase and only stores what a caller sets.
 */
package com.yb.ballworld.baselib.api.data;

public class TeamDataAsiaOdd extends TeamDataBase {
    //        "matchSize" 数量
    int matchSize;
    //        "drawAsia" 和盘数
    int drawAsia;
    //        "drawAsiaNum" 和盘百分比
    int drawAsiaNum;
    //        "hostGuestType" 庄家立场 1 - 庄
    int hostGuestType;
    //        "noneAsia" 输赢无效数
    int noneAsia;
    //        "noneAsiaNum" 输赢无效百分比
    int noneAsiaNum;
    //        "overAsia" 赢盘数
    int overAsia;
    //        "overAsiaNum" 赢盘百分比
    int overAsiaNum;
    //        "recentList" "[1,1,0,-1,1]" 「1 庄 -1 闲 0 走」
    int[] recentList;
    //        "underAsia" 输盘数
    int underAsia;
    //        "underAsiaNum" 输盘百分比
    int underAsiaNum;

    /**
     * Nothing ties matchSize to overAsia + drawAsia + underAsia + noneAsia. Ten matches might
     * split as 5, 2, 2 and 1, but these fields hold whatever was set.
     */
    public int getMatchSize() {
        return matchSize;
    }

    public int getDrawAsia() {
        return drawAsia;
    }

    /**
     * Percentages are ints, so a share such as 33.3 must arrive already rounded, for example to
     * 33.
     */
    public int getDrawAsiaNum() {
        return drawAsiaNum;
    }

    public int getHostGuestType() {
        return hostGuestType;
    }

    public int getNoneAsia() {
        return noneAsia;
    }

    public int getNoneAsiaNum() {
        return noneAsiaNum;
    }

    public int getOverAsia() {
        return overAsia;
    }

    public int getOverAsiaNum() {
        return overAsiaNum;
    }

    /**
     * Returns the array itself, so writing to an element changes this object's data. Entries
     * follow the 1, -1, 0 coding above, and the array is null when unset.
     */
    public int[] getRecentList() {
        return recentList;
    }

    public int getUnderAsia() {
        return underAsia;
    }

    public int getUnderAsiaNum() {
        return underAsiaNum;
    }

    public void setMatchSize(int matchSize) {
        this.matchSize = matchSize;
    }

    public void setDrawAsia(int drawAsia) {
        this.drawAsia = drawAsia;
    }

    public void setDrawAsiaNum(int drawAsiaNum) {
        this.drawAsiaNum = drawAsiaNum;
    }

    public void setHostGuestType(int hostGuestType) {
        this.hostGuestType = hostGuestType;
    }

    public void setNoneAsia(int noneAsia) {
        this.noneAsia = noneAsia;
    }

    public void setNoneAsiaNum(int noneAsiaNum) {
        this.noneAsiaNum = noneAsiaNum;
    }

    public void setOverAsia(int overAsia) {
        this.overAsia = overAsia;
    }

    public void setOverAsiaNum(int overAsiaNum) {
        this.overAsiaNum = overAsiaNum;
    }

    public void setRecentList(int[] recentList) {
        this.recentList = recentList;
    }

    public void setUnderAsia(int underAsia) {
        this.underAsia = underAsia;
    }

    public void setUnderAsiaNum(int underAsiaNum) {
        this.underAsiaNum = underAsiaNum;
    }
}

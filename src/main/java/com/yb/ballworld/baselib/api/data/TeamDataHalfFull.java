/*
 * Holds a team's first-result/second-result combination counts over matchSize reference matches,
 * with one object per split selected by hostGuestType, including a recent-matches split. Each
 * getter returns its field as set and each setter overwrites it. No totals are computed or
 * checked.
 */
package com.yb.ballworld.baselib.api.data;

public class TeamDataHalfFull extends TeamDataBase{
    int hostGuestType;//0 总的半全场 , 1 主场半全场 , 2 客场半全场 , 3 近5场半全场
    int matchSize;//参考场次
    /**
     * The nine fields form a 3×3 grid of first result then second result; winAndDraw, for example,
     * counts matches whose first result is a win and second a draw. For consistent data the nine
     * counts add up to matchSize.
     */
    int winAndWin;//胜胜
    int winAndDraw;//胜平
    int winAndLose;//胜负
    int drawAndWin;//平胜
    int drawAndDraw;//平平
    int drawAndLose;//平负
    int loseAndWin;//负胜
    int loseAndDraw;//负平
    int loseAndLose;//负负

    /**
     * All nine counts default to 0, so an object that was never filled reports zero matches in
     * every cell rather than failing.
     */
    public int getDrawAndDraw() {
        return drawAndDraw;
    }

    public void setDrawAndDraw(int drawAndDraw) {
        this.drawAndDraw = drawAndDraw;
    }

    public int getDrawAndLose() {
        return drawAndLose;
    }

    public void setDrawAndLose(int drawAndLose) {
        this.drawAndLose = drawAndLose;
    }

    public int getDrawAndWin() {
        return drawAndWin;
    }

    public void setDrawAndWin(int drawAndWin) {
        this.drawAndWin = drawAndWin;
    }

    public int getHostGuestType() {
        return hostGuestType;
    }

    public void setHostGuestType(int hostGuestType) {
        this.hostGuestType = hostGuestType;
    }

    public int getLoseAndDraw() {
        return loseAndDraw;
    }

    public void setLoseAndDraw(int loseAndDraw) {
        this.loseAndDraw = loseAndDraw;
    }

    public int getLoseAndLose() {
        return loseAndLose;
    }

    public void setLoseAndLose(int loseAndLose) {
        this.loseAndLose = loseAndLose;
    }

    public int getLoseAndWin() {
        return loseAndWin;
    }

    public void setLoseAndWin(int loseAndWin) {
        this.loseAndWin = loseAndWin;
    }

    public int getMatchSize() {
        return matchSize;
    }

    public void setMatchSize(int matchSize) {
        this.matchSize = matchSize;
    }

    public int getWinAndDraw() {
        return winAndDraw;
    }

    public void setWinAndDraw(int winAndDraw) {
        this.winAndDraw = winAndDraw;
    }

    public int getWinAndLose() {
        return winAndLose;
    }

    public void setWinAndLose(int winAndLose) {
        this.winAndLose = winAndLose;
    }

    public int getWinAndWin() {
        return winAndWin;
    }

    public void setWinAndWin(int winAndWin) {
        this.winAndWin = winAndWin;
    }
}

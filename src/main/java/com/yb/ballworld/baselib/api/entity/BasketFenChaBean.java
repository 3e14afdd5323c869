/*
 * Holds home and away win, loss and total figures plus a gap value, all as Strings. Every getter
 * passes its field to DefaultV.stringV with "-" as the fallback argument, and every setter stores
 * its argument unchanged, including null.
 */
package com.yb.ballworld.baselib.api.entity;

import com.yb.ballworld.baselib.utils.DefaultV;

public class BasketFenChaBean {
    private String awayLose;
    private String awayTotal;
    private String awayWin;
    private String gap;
    private String homeLose;
    private String homeTotal;
    private String homeWin;

    public String getAwayLose() {
        return DefaultV.stringV(awayLose,"-");
    }

    public void setAwayLose(String awayLose) {
        this.awayLose = awayLose;
    }

    public String getAwayTotal() {
        return DefaultV.stringV(awayTotal,"-");
    }

    public void setAwayTotal(String awayTotal) {
        this.awayTotal = awayTotal;
    }

    public String getAwayWin() {
        return DefaultV.stringV(awayWin,"-");
    }

    public void setAwayWin(String awayWin) {
        this.awayWin = awayWin;
    }

    /**
     * gap is stored on its own and is never computed from the home or away figures.
     */
    public String getGap() {
        return DefaultV.stringV(gap,"-");
    }

    public void setGap(String gap) {
        this.gap = gap;
    }

    public String getHomeLose() {
        return DefaultV.stringV(homeLose,"-");
    }

    public void setHomeLose(String homeLose) {
        this.homeLose = homeLose;
    }

    public String getHomeTotal() {
        return DefaultV.stringV(homeTotal,"-");
    }

    public void setHomeTotal(String homeTotal) {
        this.homeTotal = homeTotal;
    }

    /**
     * Code parsing any of these getters as numbers must be ready for the "-" fallback text as well
     * as real values.
     */
    public String getHomeWin() {
        return DefaultV.stringV(homeWin,"-");
    }

    public void setHomeWin(String homeWin) {
        this.homeWin = homeWin;
    }
}

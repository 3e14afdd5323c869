package com.dq17.ballworld.material.model.entity;

import android.text.TextUtils;

import com.yb.ballworld.baselib.utils.DefaultV;

/**
 * Holds the market odds for one match. The win, draw and lose getters shorten values whose decimal
 * part is all zeros.
 */
public class MaterialDetailOdd {

    private String draw;
    private String handicap;
    private String lose;
    private String matchId;
    private String playType;
    private String prophecyId;
    private String win;

    /**
     * Any value whose decimal part is all zeros keeps only the part before its dot. For example,
     * "2.0" becomes "2", while "2.05" and "2.5" stay as they are.
     */
    public String getDraw() {
        String s = DefaultV.stringV(draw);
        // The isEmpty check keeps an empty default string out of split.
        if (!TextUtils.isEmpty(s) && s.matches("[^.]*\\.0+")) {
            s = s.split("\\.")[0];
        }
        return s;
    }

    public void setDraw(String draw) {
        this.draw = draw;
    }

    public String getHandicap() {
        return DefaultV.stringV(handicap);
    }

    public void setHandicap(String handicap) {
        this.handicap = handicap;
    }

    /**
     * Lose uses the same trimming as getDraw, so "3.0" becomes "3".
     */
    public String getLose() {
        String s = DefaultV.stringV(lose);
        if (!TextUtils.isEmpty(s) && s.matches("[^.]*\\.0+")) {
            s = s.split("\\.")[0];
        }
        return s;
    }

    public void setLose(String lose) {
        this.lose = lose;
    }

    public String getMatchId() {
        return DefaultV.stringV(matchId);
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getPlayType() {
        return DefaultV.stringV(playType);
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public String getProphecyId() {
        return DefaultV.stringV(prophecyId);
    }

    public void setProphecyId(String prophecyId) {
        this.prophecyId = prophecyId;
    }

    /**
     * Win uses the same trimming as getDraw, so "1.0" becomes "1".
     */
    public String getWin() {
        String s = DefaultV.stringV(win);
        if (!TextUtils.isEmpty(s) && s.matches("[^.]*\\.0+")) {
            s = s.split("\\.")[0];
        }
        return s;
    }

    public void setWin(String win) {
        this.win = win;
    }
}

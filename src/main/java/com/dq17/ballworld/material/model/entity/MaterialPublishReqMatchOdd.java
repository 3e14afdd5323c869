/*
 * Holds the win, draw and lose values for one match together with the handicap and play type they
 * belong to. Every getter passes its field through DefaultV.stringV, and every setter stores its
 * argument unchanged.
 */
package com.dq17.ballworld.material.model.entity;

import com.yb.ballworld.baselib.utils.DefaultV;

public class MaterialPublishReqMatchOdd {
    private String win ;//胜
    private String draw ;//平
    private String lose ;//负
    /**
     * Separate from MaterialPublishReqMatch's handicap; the parent never copies its own value in
     * here.
     */
    private String handicap ;
    private String playType ;//玩法

    public String getDraw() {
        return DefaultV.stringV(draw) ;
    }

    public void setDraw(String draw) {
        this.draw = draw;
    }

    public String getHandicap() {
        return DefaultV.stringV(handicap) ;
    }

    public void setHandicap(String handicap) {
        this.handicap = handicap;
    }

    public String getLose() {
        return DefaultV.stringV(lose) ;
    }

    public void setLose(String lose) {
        this.lose = lose;
    }

    public String getPlayType() {
        return DefaultV.stringV(playType) ;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public String getWin() {
        return DefaultV.stringV(win) ;
    }

    public void setWin(String win) {
        this.win = win;
    }
}

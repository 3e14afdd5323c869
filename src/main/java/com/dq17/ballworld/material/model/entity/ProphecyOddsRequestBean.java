/*
 * Holds one set of odds for a prophecy request as plain Strings: the win, draw and lose values,
 * the handicap and the play type. Each getter returns exactly what the matching setter stored,
 * with no defaults, so an unset field reads as null.
 */
package com.dq17.ballworld.material.model.entity;

public class ProphecyOddsRequestBean {
    private String draw;// 平
    private String handicap;// 让球
    private String lose;// 负
    private String playType;// 玩法
    private String win;// 胜

    public String getDraw() {
        return draw;
    }

    public void setDraw(String draw) {
        this.draw = draw;
    }

    public String getHandicap() {
        return handicap;
    }

    public void setHandicap(String handicap) {
        this.handicap = handicap;
    }

    public String getLose() {
        return lose;
    }

    public void setLose(String lose) {
        this.lose = lose;
    }

    public String getPlayType() {
        return playType;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public String getWin() {
        return win;
    }

    public void setWin(String win) {
        this.win = win;
    }
}

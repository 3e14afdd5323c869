/*
 * Carries the same win, draw, lose, handicap and play-type strings as ProphecyOddsRequestBean,
 * plus a prophecyId. It implements Serializable, so instances can go through Java serialization.
 * The accessors store and return values unchanged, so an unset field reads as null.
 */
package com.dq17.ballworld.material.model.entity;

import java.io.Serializable;

public class ProphecyOddsVOBean implements Serializable {

    private String draw;// 平
    private String handicap;// 让球
    private String lose;// 负
    private String playType;// 玩法
    /**
     * The only field not found in ProphecyOddsRequestBean. It ties these odds to one prophecy.
     */
    private String prophecyId;// 竞猜ID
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

    public String getProphecyId() {
        return prophecyId;
    }

    public void setProphecyId(String prophecyId) {
        this.prophecyId = prophecyId;
    }

    public String getWin() {
        return win;
    }

    public void setWin(String win) {
        this.win = win;
    }

}

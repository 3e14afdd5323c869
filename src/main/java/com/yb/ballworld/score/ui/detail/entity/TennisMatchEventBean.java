/*
 * Mutable holder for a game number, a score object and a list of point objects; the setters store
 * the given references as they are and the getters return them, with no checks.
 */
package com.yb.ballworld.score.ui.detail.entity;

import java.util.List;

public class TennisMatchEventBean {
    int game;
    TennisMatchEventBeanScore score;
    List<TennisMatchPointBean> points;

    public int getGame() {
        return game;
    }

    public void setGame(int game) {
        this.game = game;
    }

    public TennisMatchEventBeanScore getScore() {
        return score;
    }

    public void setScore(TennisMatchEventBeanScore score) {
        this.score = score;
    }

    public List<TennisMatchPointBean> getPoints() {
        return points;
    }

    public void setPoints(List<TennisMatchPointBean> points) {
        this.points = points;
    }
}

/*
 * Pairs a score with a quarter label for the score-list pop-up.
 */
package com.yb.ballworld.common.im.entity;

/**
 * A quarter end of a basketball match for the score list's pop-up: the score and the quarter text.
 */
public class PushScoreBasketball {
    public PushScore pushScore;
    public String basketBallChapter;
    public int matchId;

    public PushScoreBasketball(PushScore pushScore, String basketBallChapter) {
        this.pushScore = pushScore;
        this.basketBallChapter = basketBallChapter;
        // Throws NullPointerException when pushScore is null. matchId is a copy, so later changes
        // to pushScore.matchId do not reach it.
        this.matchId = pushScore.matchId;
    }

    public int getMatchId() {
        return matchId;
    }
}

/*
 * Pairs a score with a set or inning label for the score-list pop-up.
 */
package com.yb.ballworld.common.im.entity;

/**
 * A set/inning end of a tennis or baseball match for the score list's pop-up: the score and the
 * period text.
 */
public class PushScoreTennis {
    public PushScore pushScore;
    public String chapterDes;
    public int matchId;

    public PushScoreTennis(PushScore pushScore, String chapterDes) {
        this.pushScore = pushScore;
        this.chapterDes = chapterDes;
        // A null pushScore throws here. matchId is copied once and does not follow later changes
        // to the score bean.
        this.matchId = pushScore.matchId;
    }

    public int getMatchId() {
        return matchId;
    }
}

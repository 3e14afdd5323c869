/*
 * One half of a CS:GO map. It holds its number, each team's side, the half score as text and the
 * round list.
 */
package com.yb.ballworld.match.model.cs;

import java.util.List;

/**
 * A half (1, 2; 3 overtime) of a CS:GO map: its rounds, score and sides.
 */
public class CsOutsHalf {
    private int half;
    private int hostCamp, awayCamp;
    private String hostHalfScore, awayHalfScore;
    /**
     * Can be replaced through setRounds.
     */
    private List<CsOutsRound> rounds;

    public int getHalf() {
        return half;
    }

    public int getHostCamp() {
        return hostCamp;
    }

    public int getAwayCamp() {
        return awayCamp;
    }

    public String getHostHalfScore() {
        return hostHalfScore;
    }

    public String getAwayHalfScore() {
        return awayHalfScore;
    }

    public List<CsOutsRound> getRounds() {
        return rounds;
    }

    public void setRounds(List<CsOutsRound> rounds) {
        this.rounds = rounds;
    }
}

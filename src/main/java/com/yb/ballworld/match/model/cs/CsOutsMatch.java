/*
 * Live state of one CS:GO map: current half and round, each team's side and score, achievements
 * and per-half data. The failed flag is transient and is set only by the boolean constructor. The
 * no-argument constructor, and so any instance built normally, reports false.
 */
package com.yb.ballworld.match.model.cs;

import java.util.List;

/**
 * One CS:GO map in play: map, half and round, sides, score, achievements and halves. failed
 * marks the stand-in for a failed request.
 */
public class CsOutsMatch {
    private String mapName;
    private int currentHalf, currentRound;
    private int hostCamp, awayCamp;
    private String hostBattleScore, awayBattleScore;
    /**
     * Achievement codes as Integers, one list per team.
     */
    private List<Integer> hostAchieveList, awayAchieveList;
    private List<CsOutsHalf> halfList;
    private transient boolean failed;

    public CsOutsMatch() {
    }

    /**
     * Only this constructor sets failed, and all data fields stay null or 0.
     */
    public CsOutsMatch(boolean failed) {
        this.failed = failed;
    }

    public boolean isFailed() {
        return failed;
    }

    public String getMapName() {
        return mapName;
    }

    public int getCurrentHalf() {
        return currentHalf;
    }

    public int getCurrentRound() {
        return currentRound;
    }

    public int getHostCamp() {
        return hostCamp;
    }

    public int getAwayCamp() {
        return awayCamp;
    }

    public String getHostBattleScore() {
        return hostBattleScore;
    }

    public String getAwayBattleScore() {
        return awayBattleScore;
    }

    public List<Integer> getHostAchieveList() {
        return hostAchieveList;
    }

    public List<Integer> getAwayAchieveList() {
        return awayAchieveList;
    }

    public List<CsOutsHalf> getHalfList() {
        return halfList;
    }
}

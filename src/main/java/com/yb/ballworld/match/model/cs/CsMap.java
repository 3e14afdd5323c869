/*
 * One map of a CS:GO match: its names, ban/pick and the team that chose it. It also holds each
 * team's win rate and win count on that map, as text.
 */
package com.yb.ballworld.match.model.cs;

/**
 * A map of a CS:GO match: ban/pick (banPick 1 pick) by bpTeam (1 host, 2 away, 3 decider) and
 * both teams' win record on it.
 */
public class CsMap {
    private String mapName, mapEnName;
    private int bpTeam, banPick;
    private String hostWinnerRate, hostWinnerNum, awayWinnerRate, awayWinnerNum;

    /**
     * Null becomes "", so this name can be used without a null check. The other fields may still
     * be null.
     */
    public String getMapName() {
        return mapName == null ? "" : mapName;
    }

    public String getMapEnName() {
        return mapEnName;
    }

    public int getBpTeam() {
        return bpTeam;
    }

    public int getBanPick() {
        return banPick;
    }

    public String getHostWinnerRate() {
        return hostWinnerRate;
    }

    public String getHostWinnerNum() {
        return hostWinnerNum;
    }

    public String getAwayWinnerRate() {
        return awayWinnerRate;
    }

    public String getAwayWinnerNum() {
        return awayWinnerNum;
    }
}

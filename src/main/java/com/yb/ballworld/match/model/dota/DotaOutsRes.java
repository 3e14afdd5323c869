/*
 * One team's side of a MOBA game: team id, camp, win flag and the player rows of that team.
 */
package com.yb.ballworld.match.model.dota;

import java.util.List;

/**
 * A team's players in one MOBA game, its side and whether it won.
 */
public class DotaOutsRes {
    private String teamId;
    /**
     * Side as an int code, as received.
     */
    private int camp;
    private boolean win;
    private List<DotaOutsPlayer> mobaBattlePlayers;

    public String getTeamId() {
        return teamId;
    }

    public int getCamp() {
        return camp;
    }

    public boolean isWin() {
        return win;
    }

    public List<DotaOutsPlayer> getMobaBattlePlayers() {
        return mobaBattlePlayers;
    }
}

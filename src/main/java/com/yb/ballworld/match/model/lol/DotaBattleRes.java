/*
 * Pairs a teamId with the DotaBattle lineup entries of that team in one game.
 */
package com.yb.ballworld.match.model.lol;

import java.util.List;

/**
 * A team's hero lineup in one MOBA game.
 */
public class DotaBattleRes {
    private String teamId;
    private List<DotaBattle> mobaMatchLineupVO;

    public String getTeamId() {
        return teamId;
    }

    public List<DotaBattle> getMobaMatchLineupVO() {
        return mobaMatchLineupVO;
    }
}

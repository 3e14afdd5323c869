/*
 * One team in a CS:GO map. Players, totals and ids come from the server. totalList is a transient
 * display list, null until setTotalList.
 */
package com.yb.ballworld.match.model.cs;

import java.util.List;

/**
 * A team's players in one CS:GO map and its round totals; totalList is the list shown (title
 * row and players).
 */
public class CsOutsPlayerRes {
    private String teamId, teamName;
    private List<CsOutsPlayer> players;
    private BattleTotalVO battleTotalVO;
    /**
     * Separate from players, so the shown list can hold extra rows without touching the received
     * players.
     */
    private transient List<CsOutsPlayer> totalList;

    public String getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public List<CsOutsPlayer> getPlayers() {
        return players;
    }

    public BattleTotalVO getBattleTotalVO() {
        return battleTotalVO;
    }

    public List<CsOutsPlayer> getTotalList() {
        return totalList;
    }

    public void setTotalList(List<CsOutsPlayer> totalList) {
        this.totalList = totalList;
    }
}

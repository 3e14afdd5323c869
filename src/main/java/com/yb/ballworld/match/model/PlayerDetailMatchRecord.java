/*
 * Node of a player's match record tree. Match rows expand into their games, and title rows carry
 * only the day and tournament.
 */
package com.yb.ballworld.match.model;

import com.chad.library.adapternew.base.entity.node.BaseExpandNode;
import com.chad.library.adapternew.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

/**
 * A match of a player's record (itemType 1) with its games as children, or a title row of a day
 * and tournament (0). matchTime is "yyyy-MM-dd HH:mm:ss".
 */
public class PlayerDetailMatchRecord extends BaseExpandNode {
    public int itemType;
    public String matchId, matchTime, tournamentName;
    public String homeTeamName, hostLogo, hostScore;
    public String awayTeamName, awayLogo, awayScore;
    public List<PlayerDetailMatchBattleInfo> battleList;

    @Override
    public List<BaseNode> getChildNode() {
        // Builds a new list on each call. Null when there are no battles, which is always the case
        // for title rows.
        return battleList == null ? null : new ArrayList<>(battleList);
    }
}

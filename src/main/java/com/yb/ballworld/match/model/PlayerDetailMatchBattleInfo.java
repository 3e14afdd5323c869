/*
 * One game of a match in a player's record, as a leaf of the node tree. Either its CS:GO fields or
 * its MOBA fields are used, depending on the game.
 */
package com.yb.ballworld.match.model;

import com.chad.library.adapternew.base.entity.node.BaseNode;

import java.util.List;

/**
 * A player's statistics in one game of a match (CS:GO or MOBA fields).
 */
public class PlayerDetailMatchBattleInfo extends BaseNode {
    public int matchType;
    public String matchId, battleId;
    public boolean win;
    public String kd, avg, kpr, dpr, rating, adr;
    public String heroName, heroImg, kda, statKill, statDeath, statAssists, statLevel;
    public String summonerSpellsOneImg, summonerSpellsTwoImg;
    public List<String> equipmentImgList;

    /**
     * Returns null, so a game row never expands further.
     */
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}

/*
 * One event of a CS:GO match log. The event type doubles as the adapter item type, so each event
 * kind can have its own row layout. The log entry also carries the players involved, the side and
 * both scores.
 */
package com.yb.ballworld.match.model.cs;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A CS:GO match log event; its type (1 join ... 11 bomb defused) is its row type.
 */
public class CsLogData implements MultiItemEntity {
    private int typeId;
    private String playerNick, victimNick, assistsNick, playerSide;
    private String winner;
    /**
     * Running CT and T scores at this event.
     */
    private int ctScore, tscore;

    /**
     * Returns typeId unchanged, so every distinct typeId needs its own layout registered in the
     * adapter.
     */
    @Override
    public int getItemType() {
        return typeId;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getPlayerNick() {
        return playerNick;
    }

    public String getVictimNick() {
        return victimNick;
    }

    public String getAssistsNick() {
        return assistsNick;
    }

    public String getPlayerSide() {
        return playerSide;
    }

    /**
     * The side ("ct" or "t") that won the round, or of the killer.
     */
    public String getWinner() {
        return winner;
    }

    public int getCtScore() {
        return ctScore;
    }

    public int getTscore() {
        return tscore;
    }
}

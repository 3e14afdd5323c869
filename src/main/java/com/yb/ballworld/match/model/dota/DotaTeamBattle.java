/*
 * One row of a team's hero statistics list. itemType, returned through MultiItemEntity, picks the
 * row layout in a multi-type adapter, so a title row uses title while a hero row uses logo, name
 * and the stat strings.
 */
package com.yb.ballworld.match.model.dota;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A hero in a team's hero statistics (pick, ban, win rate, KDA), or a title row.
 */
public class DotaTeamBattle implements MultiItemEntity {
    private int itemType;
    private String title;
    private int itemColorIndex;
    /**
     * The stats are kept as strings and are only read back through the getters below, with no
     * parsing here.
     */
    private String logo, name, pick, ban, winRate, kda;

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public int getItemColorIndex() {
        return itemColorIndex;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getPick() {
        return pick;
    }

    public String getBan() {
        return ban;
    }

    public String getWinRate() {
        return winRate;
    }

    public String getKda() {
        return kda;
    }
}

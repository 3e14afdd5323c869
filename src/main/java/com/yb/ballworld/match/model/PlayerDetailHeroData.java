/*
 * Per-hero statistics row for a player, held as public String fields, that a
 * BaseRecyclerViewAdapterHelper multi-type adapter can show through MultiItemEntity.
 */
package com.yb.ballworld.match.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PlayerDetailHeroData implements MultiItemEntity {

    /**
     * Starts at 1, and the no-arg constructor keeps it, so Gson-built or default objects report
     * type 1; the int constructor picks another row type.
     */
    public int itemType = 1;

    public String heroName;
    public String heroLogo;
    public String heroId;

    public String playCount;
    public String ptime;
    public String kda;
    public String kpr;
    public String dpr;
    public String apr;
    public String dprCount;
    public String kprCount;
    public String aprCount;

    public String firstBloodsRate;
    public String firstBloodsCount;
    public String teamFirstTowerRate;
    public String teamFirstTowerCount;
    public String teamFiveKillRate;
    public String teamFiveKillCount;
    public String teamTenKillRate;
    public String teamTenKillCount;
    public String winRate;
    public String winNum;
    public String loseNum;
    public String timeCount;

    public PlayerDetailHeroData() {
    }

    public PlayerDetailHeroData(int itemType) {
        this.itemType = itemType;
    }

    /**
     * The adapter reads this to choose which layout to use for the row.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}

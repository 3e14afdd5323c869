/*
 * A weapon row of a player's weapon list, or the list's title row, as chosen by itemType.
 */
package com.yb.ballworld.match.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A weapon a player uses (itemType 1), or the title row (0).
 */
public class PlayerDetailWeaponData implements MultiItemEntity {
    /**
     * Defaults to 1, so only the itemType constructor makes title rows.
     */
    public int itemType = 1;
    public String weaponName, weaponLogo, killCount, killRate;

    public PlayerDetailWeaponData() {
    }

    public PlayerDetailWeaponData(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}

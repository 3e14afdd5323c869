/*
 * Serves both row kinds: getItemType returns the same type field, so setType(0) with a letter
 * passed to setZhName turns an instance into a divider.
 */
package com.dq17.ballworld.user.ui.areacode;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the area-code list: an area (type 1, parsed from raw area_no) or a letter divider
 * (type 0, the letter in zhName).
 */
public class UserAreaCode implements MultiItemEntity {
    private String zhName;
    private String stateCode;
    /**
     * New instances start as area rows.
     */
    private int type = 1;

    public String getZhName() {
        return zhName;
    }

    public void setZhName(String zhName) {
        this.zhName = zhName;
    }

    /**
     * There is no setter, so stateCode is only ever filled by parsing.
     */
    public String getStateCode() {
        return stateCode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }
}

/*
 * A row model of a ranking list for a multi-type adapter, where itemType selects the row layout. A
 * row holds a position, a logo and name, up to three display values, and the team and sport it
 * belongs to. Every field has a setter, so a caller builds a row field by field. The fields
 * pageIndex, statausIndex and statausValue keep paging and status numbers beside the row data.
 */
package com.yb.ballworld.baselib.api.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MatchLibRankDataModel implements MultiItemEntity {
    private int itemType;
    private int index;
    private int sportId;
    private String logo;
    private String name;
    private String value1;
    private String value2;
    private String value3;
    private int teamId;
    /**
     * Boxed, so it can be null, which is distinct from every color value; an int field would read
     * 0 when never set.
     */
    private Integer value3Color;
    private int pageIndex;
    /**
     * Stored as an int rather than a boolean; this class defines no values for it.
     */
    private int isCountry;
    private int statausIndex;
    private int statausValue;
    /**
     * Float sort key, matching the order fields of the other library models.
     */
    private float order;

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public int getIndex() {
        return index;
    }

    public String getValue1() {
        return value1;
    }

    public String getValue2() {
        return value2;
    }

    public String getValue3() {
        return value3;
    }

    public Integer getValue3Color() {
        return value3Color;
    }

    public int getSportId() {
        return sportId;
    }

    public int getTeamId() {
        return teamId;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getIsCountry() {
        return isCountry;
    }

    public int getStatausIndex() {
        return statausIndex;
    }

    public int getStatausValue() {
        return statausValue;
    }

    public float getOrder() {
        return order;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setSportId(int sportId) {
        this.sportId = sportId;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue1(String value1) {
        this.value1 = value1;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }

    public void setValue3(String value3) {
        this.value3 = value3;
    }

    public void setValue3Color(Integer value3Color) {
        this.value3Color = value3Color;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public void setOrder(float order) {
        this.order = order;
    }

    public void setStatausIndex(int statausIndex) {
        this.statausIndex = statausIndex;
    }

    public void setStatausValue(int statausValue) {
        this.statausValue = statausValue;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setIsCountry(int isCountry) {
        this.isCountry = isCountry;
    }
}

/*
 * A row of a multi-type list (MultiItemEntity), where getItemType returns itemType to pick the row
 * layout. A row carries either column headers in list, or a ranked line of total strings with a
 * name, team id, rank and order.
 */
package com.yb.ballworld.baselib.api.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MatchLibData implements MultiItemEntity {
    private int itemType;
    /**
     * Column headers for a header row; each MatchLibDataTab2 pairs a column name with its sort
     * state.
     */
    private List<MatchLibDataTab2> list;
    private List<String> total;
    private float order;
    private int rank;
    private String name;
    private String teamId;

    public List<String> getTotal() {
        return total;
    }

    public float getOrder() {
        return order;
    }

    public int getRank() {
        return rank;
    }

    public String getName() {
        return name;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getTeamId() {
        return teamId;
    }

    public List<MatchLibDataTab2> getList() {
        return list;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setList(List<MatchLibDataTab2> list) {
        this.list = list;
    }

    public void setOrder(float order) {
        this.order = order;
    }
}

/*
 * Row for a single-column lineup list. The item type set at construction picks one of the constant
 * layouts. A row may carry a MatchLineupItemBean, a MatchLineupEventItem and an isHurt flag.
 * toString prints all of this state, including the nested items' own text.
 */
package com.yb.ballworld.baselib.api.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class FootballSubstituteLineup2 implements MultiItemEntity {

    /**
     * Constants run from -1 to 7. From 0 upward they come in pairs: an even header value followed
     * by its odd data value, such as HEADER_STOP 4 and HEADER_STOP_DATA 5.
     */
    public static final int HEADER_TITLE = -1;
    public static final int HEADER_MAIN = 0;
    public static final int HEADER_MAIN_DATA = 1;
    public static final int HEADER_BACKUP = 2;
    public static final int HEADER_BACKUP_DATA = 3;
    public static final int HEADER_STOP = 4;
    public static final int HEADER_STOP_DATA = 5;
    public static final int HEADER_EVENT = 6;
    public static final int HEADER_EVENT_DATA = 7;
    /**
     * itemType has no setter, so a row's layout is fixed once it is constructed.
     */
    private int itemType;
    private boolean isHurt = false;
    private boolean isMain = false;
    private MatchLineupItemBean dataItem;
    private MatchLineupEventItem matchLineupEventItem;

    public FootballSubstituteLineup2(int itemType) {
        this.itemType = itemType;
    }

    public MatchLineupItemBean getDataItem() {
        return dataItem;
    }

    public void setDataItem(MatchLineupItemBean dataItem) {
        this.dataItem = dataItem;
    }

    @Override
    public int getItemType() {
        // RecyclerView的每种布局必须独一无二
        return this.itemType;
    }

    /**
     * isHurt starts false and changes only through this setter.
     */
    public void setIsHurt(boolean b) {
        this.isHurt = b;
    }

    public boolean getIsHurt() {
        return isHurt;
    }

    public MatchLineupEventItem getMatchLineupEventItem() {
        return matchLineupEventItem;
    }

    public void setMatchLineupEventItem(MatchLineupEventItem matchLineupEventItem) {
        this.matchLineupEventItem = matchLineupEventItem;
    }

    @Override
    public String toString() {
        return "FootballSubstituteLineup2{" +
                "itemType=" + itemType +
                ", isHurt=" + isHurt +
                ", isMain=" + isMain +
                ", dataItem=" + dataItem +
                ", matchLineupEventItem=" + matchLineupEventItem +
                '}';
    }
}

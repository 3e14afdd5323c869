/*
 * Row for a two-column substitute list, with an item type fixed at construction. A row may carry a
 * host and a guest MatchLineupItemBean side by side, plus an isHurt flag that defaults to false.
 */
package com.yb.ballworld.baselib.api.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class FootballSubstituteLineup implements MultiItemEntity {

    /**
     * Values 1 to 3 mark the three header kinds and 4 marks content rows; getItemType returns
     * whichever value the constructor received.
     */
    public static final int Header_Stop = 1;
    public static final int Header_Hurt = 2;
    public static final int Header_Doubt = 3;
    public static final int CONTENT = 4;
    private int itemType;
    private boolean isHurt = false;
    private MatchLineupItemBean hostItem;
    private MatchLineupItemBean guestItem;

    public FootballSubstituteLineup(int itemType) {
        this.itemType = itemType;
    }

    public MatchLineupItemBean getHostItem() {
        return hostItem;
    }

    public void setHostItem(MatchLineupItemBean hostItem) {
        this.hostItem = hostItem;
    }

    public MatchLineupItemBean getGuestItem() {
        return guestItem;
    }

    public void setGuestItem(MatchLineupItemBean guestItem) {
        this.guestItem = guestItem;
    }

    @Override
    public int getItemType() {
        // RecyclerView的每种布局必须独一无二
        return this.itemType;
    }

    public void setIsHurt(boolean b) {
        this.isHurt = b;
    }

    public boolean getIsHurt() {
        return isHurt;
    }
}

/*
 * Row model for a multi-type list that pairs a host entry and a guest entry side by side, each
 * with a picture URL, name, number and position text; getItemType hands the row kind to the
 * adapter.
 */
package com.yb.ballworld.baselib.api.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MatchBattleArrayItem implements MultiItemEntity {
    /**
     * Row kinds passed to the constructor and returned by getItemType: HEADER 1, DIVIDER 2,
     * CONTENT 3.
     */
    public static final int HEADER = 1;
    public static final int DIVIDER= 2;
    public static final int CONTENT = 3;
    /**
     * Host and guest fields stay null until their setters are called, so rows that never set them
     * hold nulls.
     */
    private String hostPicUrl;
    private String hostName;
    private String hostNum;
    private String hostPositionOften;

    private String guestPicUrl;
    private String guestName;
    private String guestNum;
    private String guestPositionOften;

    /**
     * The row kind is fixed at construction and has no setter, so changing kind means building a
     * new row. Any int is accepted, not only the three constants.
     */
    public MatchBattleArrayItem(int itemType){
        this.itemType = itemType;
    }

    private int itemType;
    @Override
    public int getItemType() {
        return itemType;
    }

    public String getHostPicUrl() {
        return hostPicUrl;
    }

    public void setHostPicUrl(String hostPicUrl) {
        this.hostPicUrl = hostPicUrl;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getHostNum() {
        return hostNum;
    }

    public void setHostNum(String hostNum) {
        this.hostNum = hostNum;
    }

    public String getHostPositionOften() {
        return hostPositionOften;
    }

    public void setHostPositionOften(String hostPositionOften) {
        this.hostPositionOften = hostPositionOften;
    }

    public String getGuestPicUrl() {
        return guestPicUrl;
    }

    public void setGuestPicUrl(String guestPicUrl) {
        this.guestPicUrl = guestPicUrl;
    }

    public String getGuestName() {
        return guestName;
    }

    public void setGuestName(String guestName) {
        this.guestName = guestName;
    }

    public String getGuestNum() {
        return guestNum;
    }

    public void setGuestNum(String guestNum) {
        this.guestNum = guestNum;
    }

    public String getGuestPositionOften() {
        return guestPositionOften;
    }

    public void setGuestPositionOften(String guestPositionOften) {
        this.guestPositionOften = guestPositionOften;
    }
}

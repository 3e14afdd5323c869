/*
 * Describes one click on a filter item: the item id, a refresh type code, the filter id, the size
 * of the selected data, and whether the item is now selected. All fields are private and change
 * through setters.
 */
package com.dq17.ballworld.score.common.event;

public class MatchFilterSingleEvent {
    private String id; //赛事id
    private int isRefreshType; //刷新类型
    private int fitlerId; //filterId
    private int size; //选中数据size
    private boolean isSelected; //点击item 是否选择

    public MatchFilterSingleEvent(String id, int isRefreshType, int fitlerId, int size, boolean isSelected) {
        this.id = id;
        this.isRefreshType = isRefreshType;
        this.fitlerId = fitlerId;
        this.size = size;
        this.isSelected = isSelected;
    }

    /**
     * Leaves fitlerId at 0, so a receiver reading it gets 0 rather than a filter id.
     */
    public MatchFilterSingleEvent(String id, int isRefreshType, int size, boolean isSelected) {
        this.id = id;
        this.isRefreshType = isRefreshType;
        this.size = size;
        this.isSelected = isSelected;
    }

    public int getIsRefreshType() {
        return isRefreshType;
    }

    public void setIsRefreshType(int isRefreshType) {
        this.isRefreshType = isRefreshType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getFitlerId() {
        return fitlerId;
    }

    public void setFitlerId(int fitlerId) {
        this.fitlerId = fitlerId;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Produces e.g. MatchFilterSingleEvent{id='12', isRefreshType=1, fitlerId=0, size=3,
     * isSelected=true}; a null id prints as id='null'.
     */
    @Override
    public String toString() {
        return "MatchFilterSingleEvent{" +
                "id='" + id + '\'' +
                ", isRefreshType=" + isRefreshType +
                ", fitlerId=" + fitlerId +
                ", size=" + size +
                ", isSelected=" + isSelected +
                '}';
    }
}

/*
 * Wraps the hot circles as one row, which CommunityHotAdapter shows as a horizontal nested list
 * whose taps open each circle. Its type comes from setItemViewType and defaults to 0, the type the
 * adapter registers for this layout.
 */
package com.dq17.ballworld.information.ui.community.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dq17.ballworld.circle.model.entity.CircleHotItemBean;

import java.util.List;

/**
 * The hot-circles block of the hot tab as one list row.
 */
public class CommunityHotCircle implements MultiItemEntity {
    private List<CircleHotItemBean> hotCircleList;
    private int itemViewType;

    public List<CircleHotItemBean> getHotCircleList() {
        return hotCircleList;
    }

    public void setHotCircleList(List<CircleHotItemBean> hotCircleList) {
        this.hotCircleList = hotCircleList;
    }

    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }

    @Override
    public int getItemType() {
        return itemViewType;
    }
}

/*
 * One cell of a multi-type list: getItemType chooses the layout, getSpanSize gives the number of
 * columns the cell takes, and getData gives the HotMatchEntity it shows. All three values are set
 * once in the constructor.
 */
package com.yb.ballworld.baselib.data.live.data.itemdata;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yb.ballworld.baselib.data.live.data.entity.HotMatchEntity;

/**
 * 赛事列表的一格：布局类型、所占列数与赛事
 */
public class RoomMatchItem implements MultiItemEntity {
    private int itemType;
    private int spanSize;
    private HotMatchEntity data;

    public RoomMatchItem(int itemType, int spanSize, HotMatchEntity data) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.data = data;
    }

    public HotMatchEntity getData() {
        return data;
    }

    public int getSpanSize() {
        return spanSize;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}

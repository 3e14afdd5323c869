/*
 * Wraps any payload object together with the item type that a multi-type adapter reads through
 * getItemType and the number of columns the cell spans. data is an untyped Object, so callers cast
 * it according to the item type.
 */
package com.yb.ballworld.baselib.data.live.data.itemdata;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 热门赛事页的一格：itemType 1 推荐、2 栏目入口、3 直播赛事、4 赛事；spanSize 为所占列数；
 * basePos 为该栏第一项在整个列表中的位置
 */
public class HotMatchDataItem implements MultiItemEntity {
    private int basePos;
    private int itemType;
    private int spanSize;
    private Object data;

    public HotMatchDataItem(int itemType, int spanSize, Object data) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.data = data;
    }

    /**
     * Adds basePos on top of the three-argument form, which leaves basePos at 0.
     */
    public HotMatchDataItem(int basePos, int itemType, int spanSize, Object data) {
        this(itemType, spanSize, data);
        this.basePos = basePos;
    }

    public Object getData() {
        return data;
    }

    public int getBasePos() {
        return basePos;
    }

    public int getSpanSize() {
        return spanSize;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}

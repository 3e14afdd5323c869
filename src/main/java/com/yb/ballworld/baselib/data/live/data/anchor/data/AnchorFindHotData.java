/*
 * Multi-type list entry carrying only its item type, which has no setter and starts at 0.
 */
package com.yb.ballworld.baselib.data.live.data.anchor.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AnchorFindHotData implements MultiItemEntity {
    private int itemType;

    public int getItemType() {
        return itemType;
    }
}

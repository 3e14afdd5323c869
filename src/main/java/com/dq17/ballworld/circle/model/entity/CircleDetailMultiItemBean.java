/*
 * A list item with no data of its own that always reports adapter item type 0.
 */
package com.dq17.ballworld.circle.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CircleDetailMultiItemBean implements MultiItemEntity {

    @Override
    public int getItemType() {
        return 0;
    }

}

/*
 * Holds one circle's id, icon, name, brief introduction and background image as mapped by Gson,
 * and is Serializable.
 */
package com.dq17.ballworld.circle.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CircleHotItemBean implements Serializable, MultiItemEntity {
    @SerializedName("id")
    public long id;
    @SerializedName("icon")
    public String icon;
    @SerializedName("circleName")
    public String circleName;
    @SerializedName("circleBriefIntroduction")
    public String circleBriefIntroduction;
    @SerializedName("backgroundMap")
    public String backgroundMap;

    /**
     * Returned as the adapter item type. It defaults to 0 and is set from JSON when an
     * itemViewType field is present, or by callers through setItemViewType.
     */
    @SerializedName("itemViewType")
    private int itemViewType;

    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }

    @Override
    public int getItemType() {
        return itemViewType;
    }
}

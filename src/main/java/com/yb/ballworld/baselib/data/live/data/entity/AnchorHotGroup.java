/*
 * Groups hot anchors with a section title as one row of a multi-type list, whose layout is chosen
 * through getItemType.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.utils.AnchorTitleBuilder;

import java.util.ArrayList;
import java.util.List;

public class AnchorHotGroup implements MultiItemEntity {

    public static final int ANCHOR_HOT = 8;

    @SerializedName("hots")
    List<AnchorHot> hots;

    public List<AnchorHot> getHots() {
        // Returns a fresh empty list when hots is null, so callers can iterate without a null
        // check; items added to that fresh list are not kept, since it is not stored in hots.
        return hots == null? new ArrayList<>(): hots;
    }

    public void setHots(List<AnchorHot> hots) {
        this.hots = hots;
    }

    @SerializedName("titleInfo")
    private TitleInfo titleInfo;

    public TitleInfo getTitleInfo() {
        // Falls back to the result of AnchorTitleBuilder.createBasketball() when no titleInfo was
        // parsed, so this getter never hands back null itself.
        return titleInfo == null? AnchorTitleBuilder.createBasketball(): titleInfo;
    }

    public void setTitleInfo(TitleInfo titleInfo) {
        this.titleInfo = titleInfo;
    }

    @Override
    public int getItemType() {
        return ANCHOR_HOT;
    }
}

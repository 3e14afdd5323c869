/*
 * Wraps recommendations as one row of a multi-type list; getItemType reports 3 so the adapter can
 * pick its layout.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 主播 推荐（主播及赛程）
 */
public class AnchorRecommendGroup implements MultiItemEntity {

    public static final int ANCHOR_RECOMMEND = 3;
    @SerializedName("recommends")
    List<AnchorRecommend> recommends;

    public List<AnchorRecommend> getRecommends() {
        // Returns a fresh empty list when recommends is null; that list is not stored back.
        return recommends == null? new ArrayList<>(): recommends;
    }

    public void setRecommends(List<AnchorRecommend> recommends) {
        this.recommends = recommends;
    }

    @Override
    public int getItemType() {
        return ANCHOR_RECOMMEND;
    }
}

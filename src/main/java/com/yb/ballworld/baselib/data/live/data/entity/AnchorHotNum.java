/*
 * Holds two anchor counts as strings; both getters pass the raw field through DefaultV.stringV
 * before returning it.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.DefaultV;

/**
 * 主播热门 主播 热门
 */
public class AnchorHotNum {

    /**
     * 热播主播数量
     */
    @SerializedName("anchorHot")
    private String anchorHot;

    /**
     * anchorQz has no description and is handled exactly like anchorHot.
     */
    @SerializedName("anchorQz")
    private String anchorQz;

    public String getAnchorHot() {
        return DefaultV.stringV(anchorHot);
    }

    public void setAnchorHot(String anchorHot) {
        this.anchorHot = anchorHot;
    }

    public String getAnchorQz() {
        return DefaultV.stringV(anchorQz);
    }

    public void setAnchorQz(String anchorQz) {
        this.anchorQz = anchorQz;
    }
}

/*
 * Wraps hot matches as one row, reporting type 13 from getItemType and inheriting the rest from
 * LevelComparable.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.common.data.bean.LevelComparable;

import java.util.ArrayList;
import java.util.List;

public class AnchorHotMatchGroup extends LevelComparable {

    public static final int ANCHOR_HOT_MATCH = 13;

    @SerializedName("hotMatchs")
    List<AnchorHotMatch> hotMatchs;

    public List<AnchorHotMatch> getHotMatchs() {
        // Returns a fresh empty list, which is not stored, when hotMatchs is null.
        return hotMatchs == null? new ArrayList<>(): hotMatchs;
    }

    public void setHotMatchs(List<AnchorHotMatch> hotMatchs) {
        this.hotMatchs = hotMatchs;
    }

    @Override
    public int getItemType() {
        return ANCHOR_HOT_MATCH;
    }
}
